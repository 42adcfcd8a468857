/*
 * Guides the user through photographing the front and then the back of an ID card on a full-screen
 * landscape camera screen, then returns where the two pictures were stored. A step counter from 0
 * to 3 drives the flow: takePhoto shoots or retakes the current side, next advances or finishes,
 * and updateViews redraws the title, buttons and guide frame for the current step. CameraPreview
 * reports each picture's URL through its callback, keyed by the same step number that was passed
 * to takePicture. Once the window has focus and the views are laid out, the guide frame's bounds
 * are handed to the preview as a clip region.
 */
package com.neusoft.niox.main.user.member.idcertificate;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.user.member.realnameauthentication.camera.BitmapClipParams;
import com.neusoft.niox.main.user.member.realnameauthentication.camera.CameraPreview;

/**
 * Description: 用户信息 - 实名认证 - 摄像头拍照 <br/>
 */
public class NXGetPhotoActivity extends NXBaseActivity {

    /**
     * 取消拍照
     */
    public static final int RESULT_GETPHOTO_CANCEL = 7;
    /**
     * 拍照成功
     */
    public static final int RESULT_GETPHOTO_SUCCESS = 8;

    @ViewInject(R.id.sv)
    private CameraPreview cameraPreview;
    @ViewInject(R.id.iv_center)
    private ImageView centerImage;

    @ViewInject(R.id.iv_next)
    private ImageView nextButton;
    @ViewInject(R.id.iv_take_photo)
    private ImageView takePhotoButton;
    @ViewInject(R.id.tv_head)
    private TextView headView;

    /**
     * Covers the screen while a shot is processed. setCoverVisible(true) sets it GONE and false
     * sets it VISIBLE, so the buttons pass false and the preview callback passes true.
     */
    @ViewInject(R.id.view_cover)
    private View coverView;

    /**
     * Set by the preview callback for steps 1 and 2, and cleared when that side is retaken.
     */
    private String frontPicUrl;
    private String backPicUrl;

    /**
     * 0 means the front is not yet shot, 1 the front is shot, 2 the back is not yet shot, and 3
     * the back is shot.
     */
    private int step = 0;

    private void setCoverVisible(boolean visible) {
        coverView.setVisibility(visible ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    /**
     * finish() only schedules closing, so onCreate carries on after this call.
     */
    private void finishForMissingCameraPermission() {

        Toast.makeText(NXGetPhotoActivity.this, getString(R.string.please_open_camera_per), Toast.LENGTH_SHORT).show();

        finish();

    }

    private void initView() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // 设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature must come before setContentView, which throws otherwise. Views are
        // injected only after the layout exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_idcertificate_getphoto);
        ViewUtils.inject(NXGetPhotoActivity.this);
        // setByte ignores the buffer, setUrl files the URL under the side named by its step, and
        // canGoOn removes the cover whatever value it receives.
        cameraPreview.setCallback(new CameraPreview.ImgByteCallback() {
            @Override
            public void setByte(byte[] buffer) {

            }

            @Override
            public void setUrl(int step, String url) {
                if (step == 1) {
                    frontPicUrl = url;
                } else if (step == 2) {
                    backPicUrl = url;
                }
            }

            @Override
            public void canGoOn(int whatHappened) {
                setCoverVisible(true);
            }

        });

    }

    /**
     * Used by the back arrow and by the system back key, which passes null because the view is not
     * read.
     */
    @OnClick(R.id.iv_back)

    public void cancel(View view) {
        setResult(RESULT_GETPHOTO_CANCEL);
        finish();
    }

    /**
     * Step 1 restarts the preview and moves on to the back. Step 3 returns both URLs as picKeyOne
     * and picKeyTwo with RESULT_GETPHOTO_SUCCESS. Steps 0 and 2 only advance the counter.
     */
    @OnClick(R.id.iv_next)

    public void next(View view) {
        setCoverVisible(false);
        switch (step) {
            case 1:
                cameraPreview.reStartPreview();
                step++;
                updateViews();
                break;
            case 2:
                step++;
                updateViews();
                break;
            case 3:
                Intent intent = new Intent();
                intent.putExtra("picKeyOne", frontPicUrl);
                intent.putExtra("picKeyTwo", backPicUrl);
                setResult(RESULT_GETPHOTO_SUCCESS, intent);
                finish();
                break;
            default:
                step++;
                updateViews();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Routing through cancel gives the caller RESULT_GETPHOTO_CANCEL.
        cancel(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        try {
            // Opening and at once releasing the camera checks that it can be used before the
            // preview needs it. Any failure is treated as missing camera permission.
            Camera.open().release();
        } catch (Exception e) {
            e.printStackTrace();
            finishForMissingCameraPermission();
        }
        try {
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateViews();
        // The cover is removed about one second later. The work is posted back through
        // runOnUiThread because views may only be changed on the UI thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    public void run() {
                        setCoverVisible(true);
                    }
                });
            }
        }.start();

    }

    @Override
    protected void onPause() {
        super.onPause();

        // The page name passed to onPageEnd matches the one given to onPageStart in onResume.
        MobclickAgent.onPause(this);//页面统计
        MobclickAgent.onPageEnd(getString(R.string.page_patient_id_certificate_photo));
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);//页面统计
        MobclickAgent.onPageStart(getString(R.string.page_patient_id_certificate_photo));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Views have positions and sizes only after layout, so the guide frame's bounds are read
        // when the window gains focus. They are in the parent's coordinates and become the
        // preview's clip area.
        if (hasFocus) {
            BitmapClipParams bcp = new BitmapClipParams();
            bcp.setX((int) centerImage.getX());
            bcp.setY((int) centerImage.getY());
            bcp.setWidth(centerImage.getWidth());
            bcp.setHeight(centerImage.getHeight());
            cameraPreview.setBitmapClipParams(bcp);
            // The preview is also given its own measured size.
            cameraPreview.setHeight(cameraPreview.getHeight());
            cameraPreview.setWidth(cameraPreview.getWidth());
        }
    }

    @OnClick(R.id.iv_take_photo)

    public void takePhoto(View view) {
        // The cover appears while the camera works, and the preview's canGoOn removes it.
        setCoverVisible(false);
        // Example: at step 0 the button shoots the front and moves to 1. At step 1 the same button
        // means retake: it clears frontPicUrl, restarts the preview and returns to 0. Steps 2 and
        // 3 do the same for the back.
        switch (step) {
            case 0:
                cameraPreview.takePicture(1);
                step++;
                break;
            case 1:
                frontPicUrl = null;
                cameraPreview.reStartPreview();
                step--;
                break;
            case 2:
                cameraPreview.takePicture(2);
                step++;
                break;
            case 3:
                backPicUrl = null;
                cameraPreview.reStartPreview();
                step--;
                break;
        }
        updateViews();
    }

    public void updateViews() {
        // Even steps show the shoot icon and hide next, while odd steps show the retake icon and
        // next. A step outside 0 to 3 leaves the views unchanged.
        switch (step) {
            case 0:
                headView.setText(getString(R.string.shoot_idcard_front));
                takePhotoButton.setBackgroundResource(R.drawable.shoot);
                nextButton.setVisibility(View.INVISIBLE);
                centerImage.setBackgroundResource(R.drawable.head_camera);
                break;
            case 1:
                headView.setText(getString(R.string.shoot_idcard_front));
                takePhotoButton.setBackgroundResource(R.drawable.again);
                nextButton.setVisibility(View.VISIBLE);
                centerImage.setBackgroundResource(R.drawable.head_camera);
                break;
            case 2:
                headView.setText(getString(R.string.shoot_idcard_back));
                takePhotoButton.setBackgroundResource(R.drawable.shoot);
                nextButton.setVisibility(View.INVISIBLE);
                centerImage.setBackgroundResource(R.drawable.id_card_back);
                break;
            case 3:
                headView.setText(getString(R.string.shoot_idcard_back));
                takePhotoButton.setBackgroundResource(R.drawable.again);
                nextButton.setVisibility(View.VISIBLE);
                centerImage.setBackgroundResource(R.drawable.id_card_back);
                break;
        }
    }
}
