/*
 * Runs the settings page, where a click listener either opens another screen, confirms and
 * performs logout, or starts a version check. The check runs on a worker thread that fetches
 * update JSON from the common service and compares its versionCode with the installed one. It then
 * posts message 11 or 12 to the main-thread handler. Message 11 leads to a notice dialog, then a
 * progress dialog that drives DownloadUtil and installs the saved APK when the download ends.
 */
package com.neusoft.healthcarebao.setting.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.downLoad.DownloadUtil;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.expert.view.MyCollectActivity;
import com.neusoft.healthcarebao.guidDiagnosis.controller.IComService;
import com.neusoft.healthcarebao.user.view.AboutElephantActivity;
import com.neusoft.healthcarebao.user.view.ChangePwdActivity;
import com.neusoft.healthcarebao.user.view.LoginActivity;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置页
 */
public class SettingActivity extends HealthcarebaoNetworkActivity implements
		View.OnClickListener {
	/**
	 * Reused for every navigation click. setClass only changes the target, so the phoneNo extra
	 * added for the password screen stays on this intent for later launches.
	 */
	private Intent intent;
	private String phoneNo;
	/**
	 * Overwritten by the version check with the forceUpdate value from the update JSON.
	 */
	private String forceUpdate = "0";
	/**
	 * Set by the worker thread during the version check and read when the download dialog builds
	 * DownloadUtil. The dialog is only reached through message 11, which is posted after this is
	 * set.
	 */
	private String updataUrl = "";
	/* 记录进度条数量 */
	private int progress;
	/**
	 * File size reported by downloadStart; it is the divisor for the percentage in
	 * downloadProgress.
	 */
	private int max;
	/* 下载线程 */
	private Thread downLoadThread;
	/* 软件安装包下载 */
	private DownloadUtil mDownloadUtil;
	private Dialog downloadDialog;
	/** 下载进度 */
	private ProgressBar mProgress;
	/** 下载进度显示值 */
	private TextView total;
	private Dialog noticeDialog;

	private Runnable Runnable;

	/**
	 * Built with the default constructor while the activity is created, so messages run on the
	 * main thread. This lets the worker thread trigger UI: 11 shows the update notice, and 12
	 * shows an up-to-date toast.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 11:
				showNoticeDialog();
				break;
			case 12:
				Toast.makeText(SettingActivity.this, "您已经是最新版本！", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}

		}

	};

	/**
	 * 提示下载对话框
	 */
	private void showNoticeDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
		builder.setTitle("软件版本更新");
		builder.setMessage("有最新的软件包，请下载！");
		builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				showDownloadDialog();
			}
		});
		builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		noticeDialog = builder.create();
		noticeDialog.show();
	}

	/**
	 * 显示下载进度
	 */
	private void showDownloadDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
		builder.setTitle("软件版本更新");
		final LayoutInflater inflater = LayoutInflater.from(this);
		final View v = inflater.inflate(R.layout.progress, null);
		mProgress = (ProgressBar) v.findViewById(R.id.progress);

		builder.setView(v); // 设置自定义的下载度视图

		downloadDialog = builder.create();
		downloadDialog.show();
		/** 监听按键, 任意按键都会关闭对话框并删除下载 */
		downloadDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Any key, including back, closes the dialog and deletes the download. Returning
				// false leaves the key event unconsumed.
				dialog.dismiss();
				mDownloadUtil.delete();
				return false;
			}
		});
		total = (TextView) v.findViewById(R.id.textView_total);
		final String localPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		// Saves the file as niox.apk in the external storage root. downloadEnd rebuilds the same
		// path to install it.
		mDownloadUtil = new DownloadUtil(2, localPath, "niox.apk",
				updataUrl, this);

		mDownloadUtil.setOnDownloadListener(new DownloadUtil.OnDownloadListener() {

			@Override
			public void downloadStart(int fileSize) {
				max = fileSize;
				mProgress.setMax(max);
			}

			@Override
			public void downloadProgress(int downloadedSize) {
				mProgress.setProgress(downloadedSize);
				// Multiplying before dividing keeps integer precision: 512 of 2048 gives 51200 /
				// 2048 = 25, shown as "25%".
				total.setText((downloadedSize * 100 / max) + "%");
			}

			@Override
			public void downloadEnd() {
				downloadDialog.dismiss();

				 // Must match the directory and file name handed to DownloadUtil above.
				 String saveFileName = localPath + "/niox.apk";
				 installApk(saveFileName);
			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				mDownloadUtil.delete();;
			}
		});

		mDownloadUtil.start();
	}
	
	protected void installApk(String saveFileName) {
		File apkfile = new File(saveFileName);
		// Does nothing if the file is missing. Otherwise, ACTION_VIEW with the package-archive
		// MIME type hands the APK to the system installer.
		if (apkfile.exists()) {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
					"application/vnd.android.package-archive");
			startActivity(i);
		}
	}

	@Override
	protected int onGetLayout() {
		return R.layout.activity_old_setting;
	}

	@Override
	protected void onInit() {
		// Only forwarded to ChangePwdActivity. It is null when the caller passed no extra.
		phoneNo = getIntent().getStringExtra("phoneNo");
		TextView about = (TextView) findViewById(R.id.about);
		TextView tv_change_login_password = (TextView) findViewById(R.id.tv_change_login_password);
		TextView tv_gesture_pass = (TextView) findViewById(R.id.tv_gesture_pass);
		TextView tv_restore_doc = (TextView) findViewById(R.id.tv_restore_doc);
		/** 退出当前当前账号 */
		TextView btn_logout = (TextView) findViewById(R.id.btn_logout);
		ImageView back = (ImageView) findViewById(R.id.back);
		/** 版本更新 */
		TextView updade = (TextView) findViewById(R.id.updade);
		if (!app.isLogin()) {
			// 如果没有登录,则隐藏 修改密码 收藏的医生 退出当前登录帐号.
			tv_change_login_password.setVisibility(View.GONE);
			tv_restore_doc.setVisibility(View.GONE);
			btn_logout.setVisibility(View.GONE);
		}
		updade.setOnClickListener(this);
		back.setOnClickListener(this);
		tv_change_login_password.setOnClickListener(this);
		tv_gesture_pass.setOnClickListener(this);
		tv_restore_doc.setOnClickListener(this);
		btn_logout.setOnClickListener(this);
		about.setOnClickListener(this);
		intent = new Intent();
	}

	@Override
	protected void onLoadData() throws NetworkException {

	}

	@Override
	protected void onHandleMessage(Message msg) {

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		/**
		 * 返回健
		 */
		case R.id.back:
			finish();
			break;
		/** 修改登录密码 */
		case R.id.tv_change_login_password:
			intent.setClass(this, ChangePwdActivity.class);
			intent.putExtra("phoneNo", phoneNo);
			startActivity(intent);
			break;
		/** 恢复收藏的医生 */
		case R.id.tv_restore_doc:
			intent.setClass(this, MyCollectActivity.class);
			startActivity(intent);
			break;
		/** 版本更新 */
		case R.id.updade:
			// The service call does network I/O, so it runs off the main thread and reports back
			// only through handler messages.
			final Thread threat = new Thread(new Runnable() {
				@Override
				public void run() {
					IComService comService = app.getServiceFactory()
							.CreateComService();
					try {
						String updata = comService.getUpdata();
						int androidVersionCode = 0;
						try {
							String pName = "com.neusoft.niox";
							PackageInfo pinfo = SettingActivity.this
									.getPackageManager().getPackageInfo(
											pName,
											PackageManager.GET_CONFIGURATIONS);
							// Stays 0 if the package is not found, so any positive remote
							// versionCode then prompts an update.
							androidVersionCode = pinfo.versionCode;
						} catch (PackageManager.NameNotFoundException e) {
							e.printStackTrace();
						}
						JSONObject json = new JSONObject(updata);
						String updataVersionCode = json.getString("versionCode");
						forceUpdate = json.getString("forceUpdate");

						// An empty versionCode posts no message at all. Otherwise, installed 5 and
						// remote "7" gives 5 < 7 and message 11, while remote "5" gives message
						// 12.
						if (!updataVersionCode.equals("")) {
							updataUrl = json.getString("androidUrl");
							if (androidVersionCode < Integer
									.parseInt(updataVersionCode)) {
								handler.sendEmptyMessage(11);
							} else {
								handler.sendEmptyMessage(12);
							}
						}
					} catch (JSONException e) {
						// A failed request or a JSON error is only printed, and no message reaches
						// the handler, so the user sees no result.
						e.printStackTrace();
					} catch (NetworkException e) {
						e.printStackTrace();
					}
				}
			});
			threat.start();
			break;
		/** 退出当前当前账号 */
		case R.id.btn_logout:
			// The logout row is already hidden when the user is not logged in; this check also
			// skips the dialog in that case.
			if(app.isLogin()){
				new AlertDialog.Builder(this)
				.setTitle("提示").setMessage("您确定要退出当前账户？")
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
	
					}
				})
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						logOut();
					}
				}).show();
			}
			break;
		/**
		 * 手势密码
		 */
		case R.id.tv_gesture_pass:
			intent.setClass(this, GestureActivity.class);
			startActivity(intent);
			break;
		/** 关于象医 */
		case R.id.about:
			intent.setClass(this, AboutElephantActivity.class);
			startActivity(intent);
			break;
		default:

		}

	}

	/** 退出登录 */
	private void logOut() {
		app.getServiceFactory().CreateUserService();
		// The login screen starts and this activity finishes before the stored session is cleared
		// below; finish does not stop the rest of this method.
		Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
		startActivity(intent);
		SettingActivity.this.finish();

		// Clears the logged-in flag, overwrites the stored userId, token and signingKey, and
		// resets the JPush alias and tags. commit writes the preferences synchronously.
		SharedPreferences.Editor editor = settings.edit();
		app.setLogin(false);
		editor.putString("userId", "");
		editor.putString("token", "");
		editor.putString("signingKey",
				"YOUR_SIGNING_KEY");
		JPushInterface.setAliasAndTags(getApplicationContext(), "", null, null);
		editor.commit();
	}
}
