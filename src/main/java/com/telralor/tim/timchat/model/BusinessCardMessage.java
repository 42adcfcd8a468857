/*
 * Shows a doctor's business card as a custom chat message. The inherited setup fills model for
 * BusinessCardModel, the card layout is populated from it, and doShowMessage places the view in
 * the holder. Tapping the card opens the doctor home page for the card's doctor number.
 */
package com.telralor.tim.timchat.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.neusoft.niox.R;
import com.neusoft.niox.main.guide.doctormainpage.NXDoctorHomePageActivityNew;
import com.telralor.tim.timchat.adapter.MessageAdapter;
import com.tencent.TIMMessage;

import java.util.List;

import org.json.JSONObject;

public class BusinessCardMessage extends NXCustomMessage<BusinessCardModel>{


    public BusinessCardMessage(TIMMessage message, Context context, JSONObject customMessageJsonObject) {
        super(message, context, customMessageJsonObject);
    }

    @Override
    public void showMessage(MessageAdapter.ChatViewHolder holder, final Context context, List<Message> messageList) {

        // Must run before model is read, since the model field comes from the superclass setup for
        // this class.
        doBeforeShowMessage(holder, BusinessCardModel.class);

        View view = LayoutInflater.from(context).inflate(R.layout.item_chat_businesscard,null,false);

        // With no model, the empty card layout is still passed to doShowMessage.
        if(model != null) {

            ImageView imageView = (ImageView) view.findViewById(R.id.photo);
            // Gender "0" picks the female placeholder, and any other value including null picks
            // the male one; it stays as the background while the icon loads.
            imageView.setBackgroundResource("0".equals(model.getGender()) ? R.drawable.doctor_woman : R.drawable.doctor_man);
            if (!TextUtils.isEmpty(model.getIconUrl())) {
                BitmapUtils bitmapUtils = new BitmapUtils(context);
                bitmapUtils.display(imageView, model.getIconUrl(), new BitmapLoadCallBack<ImageView>() {

                    @Override
                    public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap,
                                                BitmapDisplayConfig config, BitmapLoadFrom from) {
                        container.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
                        // A failed load falls back to the same gender placeholder.
                        container.setBackgroundResource("0".equals(model.getGender()) ? R.drawable.doctor_woman : R.drawable.doctor_man);
                    }
                });
            }

            TextView name = (TextView)view.findViewById(R.id.name);
            name.setText(model.getDrName());
            TextView hospital = (TextView)view.findViewById(R.id.hospital);
            // Hospital and department are joined by the whipptree string resource.
            hospital.setText(model.getHospName() + context.getString(R.string.whipptree) + model.getDeptName());

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The doctor number is passed in the "docId" extra.
                    context.startActivity(new Intent(context, NXDoctorHomePageActivityNew.class)
                            .putExtra("docId", model.getDrNo()));
                }
            });

        }

        doShowMessage(holder, view);

    }

}
