/*
 * Shows a fixed "expect" image with a throttled back control that finishes the screen, using the
 * live list layout.
 */
package com.neusoft.niox.main.guide.livebroadcast;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.concurrent.TimeUnit;

public class NXLiveBroadcastEmptyActivity extends NXBaseActivity {

    @ViewInject(R.id.ll_previous)
    private AutoScaleLinearLayout previousLayout;

    @ViewInject(R.id.image)
    private ImageView imageView;

    /**
     * Decoding catches OutOfMemoryError as well as exceptions, so a failed decode leaves the image
     * view empty instead of ending the app.
     */
    private void showExpectImage() {
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.live_expect);
            imageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets the first click through and drops repeats for 500 ms, bound to the activity lifecycle.
     */
    private void bindThrottledClick(View view, rx.functions.Action1<Void> action) {
        com.jakewharton.rxbinding.view.RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS).compose(bindToLifecycle()).subscribe(action);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_broadcast_list);
        ViewUtils.inject(this);

        bindThrottledClick(previousLayout, new rx.functions.Action1<Void>() {

            @Override
            public void call(Void param) {
                finish();
            }
        });

        // 显示期待图片
        showExpectImage();
    }
}
