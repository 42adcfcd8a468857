package com.neusoft.niox.main.guide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseAdapter;
import com.telralor.api1.tf.resp.BannerDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the guide banner pager; each page is a full-size ImageView showing one BannerDto
 * image.
 */
public class NXGuidBannerAdapter extends NXBaseAdapter {

    private Context context;
    private List<BannerDto> banners=new ArrayList<>();
    private BitmapUtils bitmapUtils;

    private boolean infiniteLoop;

    /**
     * With infinite looping on, the pager position wraps into the data range, e.g. with 3 banners
     * position 7 maps to 7 % 3 = 1. The list's current size is used, and getCount reports no pages
     * while the list is empty.
     */
    private int toRealPosition(int position) {
        return infiniteLoop ? position % banners.size() : position;
    }

    public NXGuidBannerAdapter(Context context, List<BannerDto> data){
        this.context=context;
        this.banners = data;

        infiniteLoop = false;
        this.bitmapUtils = new BitmapUtils(context);
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.banner_no);
        bitmapUtils.configDefaultLoadingImage(R.drawable.banner_no);
    }

    @Override
    public int getCount() {
        // Looping reports Integer.MAX_VALUE pages so the user can keep swiping; otherwise, or while
        // the list is empty, the real size is used, and a null list throws here.
        return infiniteLoop && !banners.isEmpty() ? Integer.MAX_VALUE : banners.size();

    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public boolean isInfiniteLoop(){
        return infiniteLoop;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder2 holder;

        if (view == null) {
            holder = new ViewHolder2();
            view=new ImageView(context);
            holder.imageView=(ImageView)view;
            holder.imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setTag(holder);

        } else {
            holder = (ViewHolder2)view.getTag();
        }

        // The image is reloaded on every call, because a recycled view may still hold the previous
        // banner's image.
        BannerDto ad = banners.get(toRealPosition(position));
        loadImage(ad.getImage(), holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BannerDto ad = banners.get(toRealPosition(position));
                // Banners of type 0 whose funcCode is not "1" return early; a live banner with a
                // bizId and a web banner open their page, as the single banner does.
                if(ad.isSetBanType()){
                    if(ad.getBanType()==0) {
                        if (!"1".equals(ad.getFuncCode())) {
                            return;
                        }
                        if (!TextUtils.isEmpty(ad.getBizId())) {
                            context.startActivity(NXFragmentGuideNew.bannerIntent(context, ad));
                        }
                    }else if(1==ad.getBanType()){
                        context.startActivity(NXFragmentGuideNew.bannerIntent(context, ad));
                    }

                }
             }
        });


        return view;
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public NXGuidBannerAdapter setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
        return this;
    }

    private static class ViewHolder2{
        ImageView imageView;
    }

    /**
     * The failed-load callback is empty, so the default failed image set in the constructor is the
     * only visible result.
     */
    public void loadImage(String path, final ImageView img){
        bitmapUtils.display(img, path, new BitmapLoadCallBack<ImageView>() {

            @Override
            public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
                container.setImageBitmap(bitmap);
            }

            @Override
            public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
            }
        });
    }




}
