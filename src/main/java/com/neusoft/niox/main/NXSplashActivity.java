/*
 * Runs the launch screen: on creation it records the screen size, starts app-wide setup and fades
 * the root view from 0.6 to full opacity over 1800 ms. When the fade ends, showSplashScreen looks
 * up a dynamic splash picture valid for the current time. If that picture's image is already in
 * the disk cache, it goes home through openHome; otherwise it starts the picture-loading service
 * with the screen size and calls enterHomeIfAgreed. Both home paths first read the agreement
 * version from the "agreement" preferences and show the agreement dialog instead when it is not
 * 204. Accepting the dialog stores 204 and runs showSplashScreen again, so the second pass reaches
 * the home screen.
 */
package com.neusoft.niox.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import cn.jpush.android.api.JPushInterface;

import com.lidroid.xutils.cache.LruDiskCache;
import com.lidroid.xutils.exception.DbException;
import com.neusoft.niox.R;
import com.neusoft.niox.main.hospital.NWebViewActivity;
import com.neusoft.niox.service.NXPicLoadServiceSub;
import com.neusoft.niox.utils.NXLruDiskCacheUtil;
import com.neusoft.niox.utils.ScreenUtils;
import com.neusoft.niox.db.NXDbManager;
import com.telralor.db.models.NXDynamicSplashPic;
import com.telralor.logic.utils.LogUtils;

import java.io.IOException;
import java.util.Date;

/**
 * 开屏动画界面Activity
 **/
public class NXSplashActivity extends Activity {

    /**
     * Shared logger for the debug messages written during launch.
     */
    private static LogUtils logger = LogUtils.getLog();

    /**
     * Kept as fields so the button listeners can dismiss them; agreementDialog is created in
     * showAgreementDialog, while confirmDialog exists only after the agreement dialog's cancel
     * button is pressed.
     */
    AlertDialog confirmDialog, agreementDialog;

    /**
     * 已同意协议时打开首页并传入目标页面uri，否则弹出协议对话框
     *
     * @param destPageUri 目标页面uri
     */
    private void openHome(String destPageUri) {

		// Any stored value other than 204, including the default 0 returned on a first run, counts
		// as not accepted; both accept paths in showAgreementDialog write 204 before calling
		// showSplashScreen again.
		if (getAgreementVersion() != 204){
			showAgreementDialog();
			return;
		}

        try {
            Intent intent = new Intent(this, NXHomeActivity.class);
            // Unlike enterHomeIfAgreed, this path passes the cached splash picture's uri to the
            // home activity under the "uri" key.
            intent.putExtra("uri", destPageUri);
            // Only the presence of a homeTabIndex extra matters: any value other than -1 makes the
            // home screen open with tab index 2, whatever number was passed in.
            if (getIntent().getIntExtra("homeTabIndex", -1) != -1){
                intent.putExtra("homeTabIndex", 2);
            }
            startActivity(intent);
            // Finishing removes the splash screen from the back stack, so Back from the home
            // screen does not return here.
            finish();
        } catch (Exception e) {
        }
    }

	/**
	 * 有已缓存的动态启动图时直接打开首页，否则启动图片加载服务后进入首页
	 */
	private void showSplashScreen() {
		Date nowDate = new Date();
		NXDynamicSplashPic nxDynamicSplashPic = null;
		try {
			// Asks the database for a splash picture whose time range covers the current time in
			// milliseconds; a DbException is printed and handled as if no picture exists.
			nxDynamicSplashPic = NXDbManager.getInstance()
					.findDynamicStartPicByTime(nowDate.getTime());
		} catch (DbException e) {
			e.printStackTrace();
		}

		if (nxDynamicSplashPic != null) {
			if (!TextUtils.isEmpty(nxDynamicSplashPic.getUri())) {
				String strUri = nxDynamicSplashPic.getUri();
				// Opens the "dynamicBitmap" disk cache; a non-null snapshot for the picture's uri
				// means its image was stored on an earlier launch.
				LruDiskCache lruDiskCache = NXLruDiskCacheUtil
						.createLruDiskCache(this.getBaseContext(),
								"dynamicBitmap");
				try {
					LruDiskCache.Snapshot snapshot = lruDiskCache.get(strUri);
					if (snapshot != null) {
						// On a cache hit the loading service is not started; the snapshot and the
						// cache are closed and the method returns.
						openHome(strUri);
						snapshot.close();
						lruDiskCache.close();
						return;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// Reached when there is no picture, no uri or no cached image: the display size in pixels
		// is measured and passed to the loading service as extras.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;

		logger.d("NXSplashActivity", "screenWidth : " + screenWidth
				+ " screenHeight : " + screenHeight);

		Intent intent = new Intent(this, NXPicLoadServiceSub.class);
		intent.putExtra("screenWidth", screenWidth);
		intent.putExtra("screenHeight", screenHeight);
		startService(intent);

		// 已同意协议则进入首页，否则弹出协议对话框
		enterHomeIfAgreed();
	}

    /**
     * Called from onCreate. The screen size is stored before NioxApplication.startUp runs, and the
     * fade is started last because its end drives the rest of the launch.
     */
    private void initAndAnimate(View root) {
        storeScreenSize();

        // 初始化网络接口
        NioxApplication.startUp(this);

        // start animate
        startFadeAnimation(root);
    }

    /**
     * The ranges 107–113 and 114–120 are character offsets into the literal text and must cover
     * the two link titles, so any edit to the text means moving them. Each range gets an
     * underline, a click that opens the matching web page in NWebViewActivity with its title, and
     * the font_blue colour.
     */
    private SpannableString buildAgreementText(){
        SpannableString spannableString = new SpannableString("1.请你务必审慎阅读、充分理解'服务协议和隐私政策'各条款，包含但不限于向你提供查询，内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在'我的'中查看、变更、删除个人信息并管理你的授权。你可阅读《用户协议》和《隐私政策》了解详细信息。如您同意，请点击'同意'开始接受我们的服务。\n 2.为了保证您的正常使用，示例健康app可能需要获取相机、存储空间、地理位置等权限，并在需要开启对应功能时，再提醒您进行授权操作。");
        UnderlineSpan underlineSpan = new UnderlineSpan();
        spannableString.setSpan(underlineSpan, 107, 113, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //点击事件
                NWebViewActivity.start(NXSplashActivity.this,"https://docs.patient-app.example/patient/agreement/user_agreement.html", "用户协议");
            }
        }, 107, 113, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_blue)), 107, 113, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), 114, 120, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //点击事件

                NWebViewActivity.start(NXSplashActivity.this, "https://docs.patient-app.example/patient/agreement/privacy_policy.html", "隐私政策");
            }
        }, 114, 120, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_blue)), 114, 120, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

	/**
	 * Returns 0 when no version has been stored yet.
	 */
	private int getAgreementVersion(){
        SharedPreferences sharedPreferences = getSharedPreferences("agreement", MODE_PRIVATE);
        return sharedPreferences.getInt("agreement_version", 0);
    }

	/**
	 * Publishes the display size through the ScreenUtils setters so other code can read it.
	 */
	private void storeScreenSize() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		ScreenUtils.setScreenWidth(screenWidth);
		ScreenUtils.setScreenHeight(screenHeight);
	}

	private void showAgreementDialog() {
		final View agreementView =
            LayoutInflater.from(this).inflate(R.layout.dialog_agreement, null);
		final Button cancelButton = (Button) agreementView.findViewById(R.id.btn_cancel);
		final Button okButton = (Button) agreementView.findViewById(R.id.btn_ok);

		TextView txtView = agreementView.findViewById(R.id.txt);
		txtView.setText(buildAgreementText());
        // LinkMovementMethod is what lets the ClickableSpans in the text receive taps.
        txtView.setMovementMethod(LinkMovementMethod.getInstance());

		// Declining does not leave at once: it closes the agreement dialog and shows a second,
		// non-cancelable confirmation dialog.
		cancelButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                agreementDialog.dismiss();

                final View confirmView = LayoutInflater.from(NXSplashActivity.this).
                    inflate(R.layout.dialog_agreement_confirm, null);
                AlertDialog.Builder dialogBuilder = null;
                final Button cancelButton =
                    (Button) confirmView.findViewById(R.id.btn_cancel);
                final Button okButton = (Button) confirmView.findViewById(R.id.btn_ok);
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancelling the confirmation closes the splash activity without storing
                        // any version.
                        NXSplashActivity.this.finish();
                    }
                });
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
						// Accepting from the confirmation has the same effect as the main OK
						// button: it stores 204 and reruns showSplashScreen, which now passes the
						// version check.
						confirmDialog.dismiss();
						SharedPreferences shp = getSharedPreferences("agreement", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = shp.edit();
						editor.putInt("agreement_version", 204);
						// commit writes synchronously, so the version check reached through
						// showSplashScreen already sees 204.
						editor.commit();
						showSplashScreen();
                    }
                });
                dialogBuilder = new AlertDialog.Builder(
                        NXSplashActivity.this).setView(confirmView);
                confirmDialog = dialogBuilder.create();

				// Not cancelable, so Back or a tap outside cannot close the dialog; the user must
				// choose a button.
				confirmDialog.setCancelable(false);
                confirmDialog.show();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Same storing step as the confirmation's OK button, followed by the same rerun of
                // the launch flow.
                agreementDialog.dismiss();
                //跳转
				SharedPreferences shp = getSharedPreferences("agreement", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = shp.edit();
				editor.putInt("agreement_version", 204);
				editor.commit();

                showSplashScreen();
            }
        });
		AlertDialog.Builder dialogBuilder =
            new AlertDialog.Builder(this).setView(agreementView);
		agreementDialog = dialogBuilder.create();
		// Not cancelable, so the agreement dialog can only be left through its two buttons.
		agreementDialog.setCancelable(false);
		agreementDialog.show();
	}

    /**
     * Used after the loading service has been started; it behaves like openHome but passes no uri
     * extra.
     */
    private void enterHomeIfAgreed() {
        if (getAgreementVersion() != 204){
            showAgreementDialog();
        }else {
            try {
                Intent intent = new Intent(this, NXHomeActivity.class);
                if (getIntent().getIntExtra("homeTabIndex", -1) != -1){
                    intent.putExtra("homeTabIndex", 2);
                }
                startActivity(intent);
                finish();
            } catch (Exception e) {
            }
        }
    }

	void startFadeAnimation(View rootView) {
		// The fade runs from 60% to full opacity; its listener's onAnimationEnd continues the
		// launch through showSplashScreen.
		AlphaAnimation animation = new AlphaAnimation(0.6f, 1.f);
		animation.setDuration(1800);
		rootView.startAnimation(animation);

		animation.setAnimationListener(new Animation.AnimationListener() {
			// 动画开始
			@Override
			public void onAnimationStart(Animation animation) {
			}

			// 动画结束后继续启动流程
			@Override
			public void onAnimationEnd(Animation animation) {
				logger.d("NXSplashActivity", "in onAnimationEnd() ");
				showSplashScreen();
			}

			// 动画重复
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final View rootView = View.inflate(this, R.layout.activity_splash, null);
        setContentView(rootView);
        initAndAnimate(rootView);

        // Writes the push registration ID to the log at error level under the "SplashDebug" tag.
        Log.e("SplashDebug", "---------------" + JPushInterface.getRegistrationID(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Pause and resume forward to JPush and to MobclickAgent, which also marks the page start
        // and end under the nx_splash_activity string.
        JPushInterface.onPause(this);
        super.onPause();

        MobclickAgent.onPause(this);
        String pageName = getString(R.string.nx_splash_activity);
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    protected void onResume() {
        JPushInterface.onResume(this);

        super.onResume();

        MobclickAgent.onResume(this);
        String pageName = getString(R.string.nx_splash_activity);
        MobclickAgent.onPageStart(pageName);
    }


}
