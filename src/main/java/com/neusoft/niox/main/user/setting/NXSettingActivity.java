/*
 * Shows the settings screen and routes each tapped row to an action: opening another screen,
 * composing a mail, logging out or checking for an app update. The password and logout rows are
 * visible only when a user is logged in at creation time. Logout sends a broadcast, then runs the
 * sign-out request on an IO thread through RxJava bound to the activity lifecycle. It opens the
 * login screen when the reply is non-null. The update check runs getLatestVer through a
 * TaskScheduler with an UpdateResultListener; downloads are queued with the system
 * DownloadManager, and a failure to queue shows a dialog.
 */
package com.neusoft.niox.main.user.setting;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.user.login.NXLoginActivity;
import com.neusoft.niox.main.user.profile.NXChangePwdActivity;
import com.neusoft.niox.utils.UmengClickAgentUtil;
import com.telralor.api1.tf.resp.GetLatestVerResp;
import com.telralor.api1.tf.resp.SignOutResp;
import com.telralor.logic.utils.TaskScheduler;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NXSettingActivity extends NXBaseActivity {

	/**
	 * Both injected rows are shown in onCreate when a user is logged in and set to GONE otherwise.
	 */
	@ViewInject(R.id.ll_change_pwd) private AutoScaleLinearLayout changePwdLayout;
	@ViewInject(R.id.btn_logout) private TextView logoutButton;

	/**
	 * One handler serves all listed ids; an id removed from this list no longer reaches its case
	 * below, even if the case remains.
	 */
	@OnClick({
            R.id.qr_code,
            R.id.about,
            R.id.ll_change_pwd,
            R.id.ll_feedback,
            R.id.btn_logout,
            R.id.update,
            R.id.layout_pre,
            R.id.rl_business_cooperation
    })
	public void OnClick(View view) {
		// Used only by the cases that start an activity inline; the other cases delegate to helper
		// methods.
		Intent intent;
		switch (view.getId()) {
			case R.id.ll_change_pwd:
				openChangePwdPage();
				break;
			case R.id.about:
			    openAboutPage();
				break;
			case R.id.ll_feedback:
				intent = new Intent(this, NXAdviceActivity.class);
				startActivity(intent);
				break;
			case R.id.btn_logout:
                confirmLogout();
				break;
            case R.id.update:
                checkUpdate();
                break;
            case R.id.layout_pre:
            	finish();
                break;
            case R.id.qr_code:
				intent = new Intent(this, NXShareQRCodeActivity.class);
				startActivity(intent);
				break;
			case R.id.rl_business_cooperation:
				// The click is logged to analytics before the mail composer opens.
				UmengClickAgentUtil.onEvent(this,R.string.mine_business_cooperation);
				sendBusinessEmail();
				break;
			default:
				break;
		}
	}

    void openAboutPage() {
	    Intent intent = new Intent(NXSettingActivity.this, NXAboutElephantActivity.class);
        startActivity(intent);
    }

    void openChangePwdPage() {
		// The phone number is forwarded from the intent that opened this screen; if that intent
		// lacks the extra, null is forwarded.
		String phoneNo = getIntent().getStringExtra("phone_no");
		Intent intent = new Intent(this, NXChangePwdActivity.class);
		intent.putExtra("phone_no", phoneNo);
		startActivity(intent);
	}
	void confirmLogout() {
		// A logged-out user gets no dialog at all; onCreate also hides the logout button in that
		// case.
		if (NioxApplication.getInstance(this).isLogin()) {
			new AlertDialog.Builder(this).setTitle(R.string.tips).setMessage(R.string.insure)
					.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					}).setPositiveButton(R.string.certify, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					callSignOutApi();
				}
			}).show();
		}
	}

	private void sendBusinessEmail(){
		Uri uri = Uri.parse("mailto:business@mail.example");
		// ACTION_SENDTO with a mailto URI offers only mail apps; the CC address comes from a
		// string resource.
		Intent it = new Intent(Intent.ACTION_SENDTO, uri);
		it.putExtra(Intent.EXTRA_CC,getResources().getString(R.string.business_email));
		startActivity(it);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		// Views must be injected before the visibility checks below, or the fields would still be
		// null.
		ViewUtils.inject(this);
		// Login state is read once here, so a change while the screen is open does not update the
		// rows until the activity is recreated.
		if (NioxApplication.getInstance(this).isLogin()) {
			changePwdLayout.setVisibility(View.VISIBLE);
			logoutButton.setVisibility(View.VISIBLE);
		} else {
			changePwdLayout.setVisibility(View.GONE);
			logoutButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(getString(R.string.nx_setting_activity));
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(getString(R.string.nx_setting_activity));
	}

	public void callSignOutApi() {
		Intent logoutIntent = new Intent("tencentImLogout");
		// The broadcast goes out before the request is made, whatever its outcome.
		sendBroadcast(logoutIntent);
		showPleaseWait();
        Observable.create(new Observable.OnSubscribe<SignOutResp>() {
            @Override
            public void call(Subscriber<? super SignOutResp> subscriber) {
                try {
                    // Checking isUnsubscribed keeps anything from being emitted after the
                    // lifecycle binding below has dropped the subscriber.
                    if (!subscriber.isUnsubscribed()) {
                        // Because of subscribeOn(Schedulers.io()), this blocking call runs off the
                        // main thread, while the callbacks run on the main thread through
                        // observeOn.
                        subscriber.onNext(netService.signOut());
                        subscriber.onCompleted();
                    }
                } catch (Exception ex) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(ex);
                    }
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<SignOutResp>bindToLifecycle())
                .subscribe(new rx.Subscriber<SignOutResp>() {
                    @Override
                    public void onNext(SignOutResp resp) {
                        // A null reply leaves the user on this screen; only a non-null reply opens
                        // the login page and finishes this one.
                        if (resp != null) {
                            Intent intent = new Intent(NXSettingActivity.this,
                                    NXLoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // The dialog is closed on both completion and error, so it comes down
                        // however the request ends.
                        hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                    }
                });
	}
    public void checkUpdate() {
        showPleaseWait();
	    // Runs getLatestVer by name with no arguments; the UpdateResultListener receives its
	    // result.
	    new TaskScheduler.Builder(this, "getLatestVer", null, new UpdateResultListener(this)).execute();
	}

	/**
	 * Both buttons start the download: the positive one limits it to Wi-Fi, and the negative one
	 * also allows mobile data.
	 */
	void showWifiDownloadDialog(final String downloadUrl, final String apkName) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(NXSettingActivity.this);
		builder.setTitle(getString(R.string.alert_dialog_title));
		builder.setMessage(getString(R.string.network_is_mobile));
		builder.setPositiveButton(getString(R.string.later_wifi_download), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				downloadNewApp(downloadUrl, apkName, false);
			}
		}).setNegativeButton(getString(R.string.network_continue), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				downloadNewApp(downloadUrl, apkName, true);
			}
		});
		builder.create().show();
	}

    public void downloadNewApp(final String downloadUrl, final String apkName, boolean isMobileNet) {
        try {
			String savePath = getApplicationContext().getFilesDir().getAbsolutePath();
            DownloadManager manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(downloadUrl);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // 设置在通知栏中显示的通知信息的标题
            request.setTitle(apkName);
            // When isMobileNet is false, only Wi-Fi is allowed, so DownloadManager holds the
            // download until Wi-Fi is available.
            if (isMobileNet) {
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
            } else {
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
            }
            // The notification shows during the download and stays after it completes.
            request.setNotificationVisibility(
                    DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setVisibleInDownloadsUi(true);
			ensureDirectory(savePath);
            // Without external storage no destination is set, so DownloadManager falls back to its
            // default location.
            if (hasSDCard()) {
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, apkName);
            }
            manager.enqueue(request);
        } catch (Exception ex) {
			showDownloadFailDialog();
        }

    }

    /**
     * Creates dirName and any missing parents when the path does not exist or is not a directory.
     */
    private void ensureDirectory(String dirName) {
		File file = new File(dirName);
		if (!file.exists() || !file.isDirectory()) {
			file.mkdirs();
		}
	}

	/**
	 * Called through TaskScheduler by the name given in checkUpdate, so renaming it breaks that
	 * call without a compile error.
	 */
	public GetLatestVerResp getLatestVer() {
		GetLatestVerResp resp = netService.getLatestVer();
		return resp;
	}

    private void showDownloadFailDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(getString(R.string.download_fail_title));
        builder.setMessage(getString(R.string.download_fail_message));
        // Confirm closes the dialog and calls toWebsite; cancel only closes it.
        builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
				toWebsite();
            }
        }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
