/*
 * Shows a cached splash image stretched to the screen, then closes itself when a countdown ends or
 * the timer label is tapped. `onCreate` opens the "dynamicBitmap" disk cache and reads entry
 * stream 0 under the `uri` extra as the key. It decodes and rescales the image, then closes the
 * snapshot and cache in `finally`. A `SplashCountDownTimer` of 3500 ms with an 800 ms interval
 * writes the remaining seconds into the label and finishes with a fade-out. Taps on the label also
 * finish, throttled and tied to the activity's lifecycle. Back presses are ignored, and
 * `onDestroy` cancels the timer.
 */
package com.neusoft.niox.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.cache.LruDiskCache;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.utils.NXLruDiskCacheUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class NXDynamicSplashActivity extends NXBaseActivity {

    /**
     * The same extra value is used as the lookup key in the disk cache.
     */
    public static final String KEY_URI = "uri";

    @ViewInject(R.id.dynamic_img)
    private ImageView dynamicImage;
    @ViewInject(R.id.splash_timer)
    private TextView splashTimer;
    private SplashCountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is swallowed, and the screen is closed.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_dynamic_pic);
            ViewUtils.inject(this);
            Intent intent = getIntent();
            String uri = intent.getStringExtra(KEY_URI);
            //获取屏幕分辨率
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            LruDiskCache lruDiskCache = null;
            LruDiskCache.Snapshot snapshot = null;
            try {
                lruDiskCache = NXLruDiskCacheUtil.createLruDiskCache(getBaseContext(), "dynamicBitmap");
                // On a cache miss `snapshot` stays null and no bitmap is set on the image view.
                snapshot = lruDiskCache.get(uri);
                if (snapshot != null) {
                    // If decoding fails and returns null, the scaling below throws. The outer
                    // `catch (Exception)` then closes the screen, after `finally` has released the
                    // cache.
                    Bitmap sourceBitmap = BitmapFactory.decodeStream(snapshot.getInputStream(0));
                    Bitmap fitBitmap = FitTheScreenSizeImage(sourceBitmap, screenWidth, screenHeight);
                    dynamicImage.setImageBitmap(fitBitmap);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                finish();
            } finally {
                // The snapshot is closed before the cache it was read from.
                if (snapshot != null) {
                    snapshot.close();
                }
                if (lruDiskCache != null) {
                    try {
                        lruDiskCache.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            //倒计时
            countDownTimer = new SplashCountDownTimer(3500,800);
            // Ticks come about every 800 ms until about 3500 ms have passed, then `onFinish`
            // closes the screen.
            countDownTimer.start();
            // `throttleFirst` keeps only the first tap in each 500 ms window, so a double tap
            // calls `finish` once.
            RxView.clicks(splashTimer).throttleFirst(500,TimeUnit.MILLISECONDS)
                    .compose(this.<Void>bindToLifecycle())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            finish();
                            // 渐变展示启动屏
                            overridePendingTransition(0, android.R.anim.fade_out);
                        }
                    });
        } catch (Exception e) {
            // exceptions during splash setup close the splash
            finish();
        }

    }

    /**
     * Scales width and height independently to fill the screen exactly, so the aspect ratio is not
     * preserved. For example, a 720x1920 image on a 1080x1920 screen gets i=1.5 and j=1.0.
     */
    public static Bitmap FitTheScreenSizeImage(Bitmap sourceImg, int screenWidth, int screenHeight) {
        //与屏幕分辨率宽高对比
        float i, j;//设i为x轴放大倍数，j为y轴放大倍数
        //缩放比率算法

        i = (float) screenWidth / sourceImg.getWidth();
        j = (float) screenHeight / sourceImg.getHeight();

        Matrix matrix = new Matrix();
        matrix.postScale(i, j);
        // The last argument, true, turns on filtering so the scaled pixels are smoothed.
        return Bitmap.createBitmap(sourceImg, 0, 0, sourceImg.getWidth(),
                sourceImg.getHeight(), matrix, true);
    }

    @Override
    public void onBackPressed() {
        // do nothing.
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops `onTick` and `onFinish` from running against a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Declared as an inner class so it can call the activity's `finish` and reach `splashTimer`.
     */
    class SplashCountDownTimer extends CountDownTimer {

        /**
         *
         * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
         *                          until the countdown is done and {@link #onFinish()} is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public SplashCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            finish();
            overridePendingTransition(0, android.R.anim.fade_out);
        }

        @Override
        public void onTick(final long millisUntilFinished) {
            Log.d("NXDynamicSplashActivity", "millisUntilFinished : " + millisUntilFinished);
            // The label update is posted to the UI thread, where views must be touched.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Integer division truncates: 3499 ms shows 3, 2699 shows 2, and 999 shows 0.
                    splashTimer.setText(String.format(getString(R.string.splash_timer),millisUntilFinished/1000));

                }
            });
        }
    }
}
