/*
 * Grid adapter over a list of department DTOs. getView recycles cells through a tagged holder,
 * then sets each cell's name and icon. loadImage fetches the department picture asynchronously
 * with xUtils BitmapUtils. On success the picture is drawn as a round bitmap. On failure, or when
 * the picture path is empty, a fallback drawable is used as the background instead.
 */
package com.neusoft.niox.main.guide.consultList;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.neusoft.niox.R;
import com.neusoft.niox.utils.NXBitmapUtils;
import com.telralor.api1.tf.resp.ComDeptDto;

import java.util.List;

public class NXOnlineConsultListAdapter extends BaseAdapter {
    LayoutInflater inflater;
    Context context;
    private List<ComDeptDto> depts;

    /**
     * A single shared holder reference. It is reassigned on every getView and is meaningful only
     * during that call.
     */
    private ViewHolder2 holder;

    private class ViewHolder2 {
        public ImageView icon;
        public TextView label;
    }

    /**
     * Stores the list reference as given, with no copy. Later changes the caller makes to that
     * list appear in getCount and getView.
     */
    NXOnlineConsultListAdapter(Context context, List<ComDeptDto> depts) {
        this.context = context;
        this.depts = depts;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return depts.size();
    }

    @Override
    public Object getItem(int position) {
        return depts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_department_list, null);
            holder = new ViewHolder2();

            holder.label = (TextView) convertView.findViewById(R.id.tv_deparment);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_department);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }


        ComDeptDto hospital = depts.get(position);
        // The label is set only for a non-empty name. With an empty name, a recycled cell keeps
        // the text of the department it showed before.
        if (!TextUtils.isEmpty(hospital.getComDeptName())) {
            holder.label.setText(hospital.getComDeptName());
        }
        // Both image and background are cleared first, so a recycled cell does not show the
        // previous department's picture while the new one loads.
        holder.icon.setImageBitmap(null);
        holder.icon.setBackgroundResource(0);
        if (!TextUtils.isEmpty(hospital.getComDeptPic())) {
            loadImage(holder.icon, hospital.getComDeptPic());
        } else {
            holder.icon.setBackgroundResource(R.drawable.general);
        }

        return convertView;
    }

    public void loadImage(ImageView imageView, String imagePath) {
        // A new BitmapUtils instance is created for every image request.
        BitmapUtils bitmapUtils = new BitmapUtils(context);
        bitmapUtils.display(imageView,
                imagePath,
                new BitmapLoadCallBack<ImageView>() {
                    @Override
                    public void onLoadCompleted(
                            ImageView imageView,
                            String s, Bitmap bitmap,
                            BitmapDisplayConfig bitmapDisplayConfig,
                            BitmapLoadFrom bitmapLoadFrom
                    ) {
                        // The loaded bitmap is passed through NXBitmapUtils.toRoundBitmap before
                        // it is shown.
                        imageView.setImageBitmap(NXBitmapUtils.toRoundBitmap(bitmap));
                    }

                    @Override
                    public void onLoadFailed(
                            ImageView imageView,
                            String s,
                            Drawable drawable
                    ) {
                        // Same fallback as an empty picture path. It is set as the background,
                        // which the earlier clear in getView leaves empty.
                        imageView.setBackgroundResource(R.drawable.general);
                        Log.d("Aasfasd", "onLoadFailed: ");
                    }
                });
    }
}
