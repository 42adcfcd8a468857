/*
 * Feeds a RecyclerView listing one insurer's products under a header about the insurer. Rows are
 * laid out as one header (view type 99) at position 0, one row per product (type 101) at positions
 * 1 through the list size, and one last row (type 100) whose holder creation is left to
 * NXLoadMoreAdapter. getItemCount, getItemViewType, onCreateViewHolder and onBindViewHolder all
 * rely on this layout, so the one-position shift between rows and list entries must stay in step
 * across them. Images load asynchronously through a BitmapUtils instance created per adapter, and
 * product-row clicks go to optional listeners.
 */
package com.neusoft.niox.main.user.assurance;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.ui.widget.NXImageView;
import com.neusoft.niox.ui.widget.NXLoadMoreAdapter;
import com.telralor.api1.tf.resp.InsCompanyDto;
import com.telralor.api1.tf.resp.InsDto;
import com.telralor.logic.utils.LogUtils;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.List;

public class NXInsuranceStoreAdapter extends NXLoadMoreAdapter {

    private BitmapUtils bitmapUtils;// 加载图片本类
    private Context context;// 上下文
    /**
     * Source of the header row; when null, the header's views are left unfilled.
     */
    InsCompanyDto company;
    /**
     * Products in display order; when null, the adapter reports no rows at all, header included.
     */
    private List<InsDto> insurances;

    public NXInsuranceStoreAdapter(Context context,List<InsDto> insurances,InsCompanyDto company) {
        LogUtils.getLog();
        this.insurances = insurances;
        this.context=context;
        this.bitmapUtils= new BitmapUtils(context);
        this.company=company;
    }

    @Override
    public int getItemCount() {
        // Adds two slots around the list: one before it for the header and one after it. For
        // example, three products give a count of 5, with the header at 0, products at 1 to 3 and
        // the final row at 4.
        return (insurances == null ? 0 : insurances.size()+2);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0){
            return 99;
        }
        // Only positions from 1 up reach this check; with three products, positions 1 to 3 are
        // product rows and position 4 falls through to type 100.
        if (position <= insurances.size()){
            return 101;
        }
        return 100;
    }

    /**
     * Shows the bitmap only on success. A failed load leaves the view as it was, which for product
     * rows is the empty image set just before the call.
     */
    public void loadImage(String url,NXImageView imageView){
        bitmapUtils.display(imageView, url, new BitmapLoadCallBack<NXImageView>() {
            @Override
            public void onLoadCompleted(NXImageView imageView, String url, Bitmap bitmap,BitmapDisplayConfig bitmapDisplayConfig, BitmapLoadFrom bitmapLoadFrom) {
                    imageView.setImage(bitmap);
            }
            @Override
            public void onLoadFailed(NXImageView imageView, String url, Drawable drawable) {
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position)==101){
            // Steps past the header, so position 1 reads the first product.
            int i = position -1;
            InsuranceViewHolder h = null;
            if (holder instanceof InsuranceViewHolder) {
                h = (InsuranceViewHolder) holder;
            }
            if (h != null) {
                // Clears the image before the asynchronous load, so a recycled holder does not
                // show the previous product's picture in the meantime.
                h.imageView.setImage(null);
                loadImage(insurances.get(i).getImgUrl(),h.imageView);
                setTextOrEmpty(h.titleView, insurances.get(i).getInsName());
                setTextOrEmpty(h.typeView, insurances.get(i).getCompName());
                // Builds text made of the currency symbol, the price, a slash and the price
                // duration, all read from the same product.
                setTextOrEmpty(h.priceView, context.getResources().getString(R.string.rmb_symbol)+insurances.get(i).getPrice()+"/"+insurances.get(i).getPriceDuration());
                setTextOrEmpty(h.favCountView, insurances.get(i).getFavCnt()+"");
            }
        }else if(getItemViewType(position)==99){
            HeaderViewHolder h = null;
            if (holder instanceof HeaderViewHolder) {
                h = (HeaderViewHolder) holder;
            }
            if (h != null) {
                // Without a company, the header's views keep whatever they already show.
                if (company!=null) {
                    loadImage(company.getLogoUrl(),h.logoView);

                    setTextOrEmpty(h.introduceView,company.getDesc());
                    setTextOrEmpty(h.creditView,company.getEval()+"");
                    setTextOrEmpty(h.salesView,company.getSoldCnt()+"");
                }

            }

        }
        // Runs for every position, after the type-specific binding above.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if(viewType==99){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_insurance_store_headview, parent, false);
            HeaderViewHolder headerViewHolder = new HeaderViewHolder(view);
            return headerViewHolder;
        }

        // Any type other than 99 and 100 gets a product row; type 100 is created by the
        // superclass.
        if (viewType != 100) {// 非footer
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_insurance, parent, false);
            InsuranceViewHolder insuranceViewHolder = new InsuranceViewHolder(view);
            return insuranceViewHolder;
        }
       return super.onCreateViewHolder(parent, viewType);

    }

    /**
     * Both listeners are optional; when one is unset, the matching gesture on a product row does
     * nothing.
     */
    OnRecyclerViewItemClickListener itemClickListener;
    OnRecyclerViewItemLongClickListener itemLongClickListener;

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    public void setOnRecyclerViewItemLongClickListener(OnRecyclerViewItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public interface OnRecyclerViewItemClickListener{
        void onItemClicked(NXInsuranceStoreAdapter adapter, int position);
    }

    public interface OnRecyclerViewItemLongClickListener{
        void onItemLongClicked(NXInsuranceStoreAdapter adapter, int position);
    }

    public class InsuranceViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener,View.OnLongClickListener {
        public InsuranceViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView, so it must run before layoutLike is used
            // below.
            ViewUtils.inject(this,itemView);
            itemView.setTag(this);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            // Giving the like area its own listener makes it clickable, so taps on it are consumed
            // there and do not reach the row's onClick.
            layoutLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                }
            });

        }

        @ViewInject(R.id.tv_title)
        private TextView titleView;
        @ViewInject(R.id.tv_middle_price)
        private TextView priceView;
        @ViewInject(R.id.tv_middle_type)
        private TextView typeView;
        @ViewInject(R.id.tv_bottom_buy)
        private TextView favCountView;
        @ViewInject(R.id.iv_insurance_img)
        public NXImageView imageView;
        @ViewInject(R.id.layout_like)
        public AutoScaleLinearLayout layoutLike;
        @Override
        public void onClick(View v) {
            if(itemClickListener!=null){
                // Reports the adapter position, which counts the header, so the first product
                // arrives as 1 and the listener must subtract one to index the product list.
                itemClickListener.onItemClicked(NXInsuranceStoreAdapter.this, getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if(itemLongClickListener!=null){
                itemLongClickListener.onItemLongClicked(NXInsuranceStoreAdapter.this, getAdapterPosition());
            }
            // Always consumes the long press, whether or not a listener is set, so it is not also
            // handled as a plain click.
            return true;
        }

    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder{


        @ViewInject(R.id.iv_logo)
        private NXImageView logoView;
        @ViewInject(R.id.tv_introduce)
        private TextView introduceView;
        @ViewInject(R.id.tv_credit_num)
        private TextView creditView;
        @ViewInject(R.id.tv_sales_num)
        private TextView salesView;


        public HeaderViewHolder(View itemView) {
            super(itemView);
            ViewUtils.inject(this,itemView);
        }
    }


    /**
     * Shows an empty string for both null and empty text.
     */
    private void setTextOrEmpty(TextView view, String text) {
        view.setText(TextUtils.isEmpty(text) ? "" : text);
    }
}
