/*
 * Runs the guided-diagnosis home screen. Four entry buttons, two "more" links and the city label
 * open the search and selection screens. onLoadData fetches hospital and doctor lists for the
 * current city, parses them and calls setMessage(1), and onHandleMessage then binds them to a
 * height-fitted list and a one-row grid. On the first load it also compares the installed version
 * code with the server's and calls setMessage(11) to offer an update. The city lives in static
 * fields shared by every instance, and each change to the city label's text triggers a refresh
 * through its text watcher.
 */
package com.neusoft.healthcarebao.guidDiagnosis.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.model.DoctorNewDto;
import com.neusoft.healthcarebao.appointment.model.HospitalNewDto;
import com.neusoft.healthcarebao.appointment.view.DectorDetailActivity;
import com.neusoft.healthcarebao.appointment.view.HospitalNewIntroActivity;
import com.neusoft.healthcarebao.appointment.view.SelectCityActivity;
import com.neusoft.healthcarebao.appointment.view.SelectDoctorActivity;
import com.neusoft.healthcarebao.appointment.view.SelectHospActivity;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.downLoad.DownloadUtil;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.guidDiagnosis.controller.IComService;
import com.neusoft.healthcarebao.search.SearchNewActivity;
import com.neusoft.util.AppExitManager;
import com.ta.utdid2.android.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新导诊－首页
 * 
 */
public class NewGuidDiagnosisActivity extends HealthcarebaoNetworkActivity
		implements View.OnClickListener {
	/**
	 * Read from the server's update info; "1" means declining the update exits all activities,
	 * otherwise the prompt just closes.
	 */
	private String forceUpdate = "0";
	/**
	 * Taken from "androidUrl" and used as the download source in showDownloadDialog.
	 */
	private String updateUrl = "";
	/**
	 * Limits the update check to the first onLoadData of this instance.
	 */
	private boolean isFirst = true;
	private GridView gridview_doctor;
	private TextView tv_doctor_more;
	private TextView tv_hospital_more;
	private Button guid_zhaoyiyuan;
	private Button guid_xuankeshi;
	private Button guid_zhaoyisheng;
	private Button guid_chabingzheng;
	public static TextView tv_city;
	private String hospitals;
	private String doctors;
	private ImageView iv_location;
	private ListView listview_hospital;
	/**
	 * Filled in onLoadData; the handler and both item-click listeners index these lists by adapter
	 * position.
	 */
	private List<HospitalNewDto> hospitaltList;
	private List<DoctorNewDto> doctorList;

	/**
	 * Static, so the chosen city and the first recommended hospital's id outlive this activity
	 * instance; all stay empty until a city is picked or saved.
	 */
	public static String sCityCode = "";
	public static String sCity = "";
	public static String sRecommendHospId = "";

	@Override
	public void onClick(View v) {
		int id = v.getId();
		Intent intent = new Intent();
		// The main hospital and doctor buttons send isRecommend "0", while the "more" links send
		// "1"; the doctor "more" link also sets isExpert "1".
		if (id == R.id.guid_zhaoyiyuan) {
			intent.setClass(this, SelectHospActivity.class);
			intent.putExtra("cityId", sCityCode);
			intent.putExtra("cityName", sCity);
			intent.putExtra("isRecommend", "0");
			startActivity(intent);
		} else if (id == R.id.guid_xuankeshi) {
			intent.setClass(this, SelectComDeptActivity.class);
			startActivity(intent);
		} else if (id == R.id.guid_zhaoyisheng) {
			intent.setClass(this, SelectDoctorActivity.class);
			intent.putExtra("cityId", sCityCode);
			intent.putExtra("isRecommend", "0");
			intent.putExtra("isExpert", "0");
			intent.putExtra("cityName", sCity);
			startActivity(intent);
		} else if (id == R.id.guid_chabingzheng) {
			intent.setClass(this, SeachSymptomActivity.class);
			startActivity(intent);
		} else if (id == R.id.tv_city || id == R.id.iv_location) {
			intent.setClass(this, SelectCityActivity.class);
			// Request code 5 is the one onActivityResult accepts as a city choice.
			startActivityForResult(intent, 5);
		} else if (id == R.id.tv_hospital_more) {
			intent.setClass(this, SelectHospActivity.class);
			intent.putExtra("cityId", sCityCode);
			intent.putExtra("cityName", sCity);
			intent.putExtra("isRecommend", "1");
			startActivity(intent);
		} else if (id == R.id.tv_doctor_more) {
			intent.setClass(this, SelectDoctorActivity.class);
			intent.putExtra("cityId", sCityCode);
			intent.putExtra("cityName", sCity);
			intent.putExtra("isRecommend", "1");
			intent.putExtra("isExpert", "1");
			startActivity(intent);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Analytics are reported only when the isRelease resource string is exactly "true".
		if (getString(R.string.isRelease).equals("true")) {
			MobclickAgent.onPageEnd("新导诊");
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (getString(R.string.isRelease).equals("true")) {
			MobclickAgent.onPageStart("新导诊");
			MobclickAgent.onResume(this);
		}
		// Setting the text also fires the watcher added in onInit, which calls onRefresh too.
		tv_city.setText(sCity);
		onRefresh(new OnRefreshLoadListener() {

			@Override
			public void onComplete() {

			}
		});
	}

	@Override
	protected int onGetLayout() {
		return R.layout.activity_newguiddiagnosis;
	}

	@Override
	protected void onInit() {
		/** 找医院 **/
		guid_zhaoyiyuan = (Button) findViewById(R.id.guid_zhaoyiyuan);
		/** 选科室 **/
		guid_xuankeshi = (Button) findViewById(R.id.guid_xuankeshi);
		/** 找医生 **/
		guid_zhaoyisheng = (Button) findViewById(R.id.guid_zhaoyisheng);
		/** 查病症 **/
		guid_chabingzheng = (Button) findViewById(R.id.guid_chabingzheng);

		tv_city = (TextView) findViewById(R.id.tv_city);
		listview_hospital = (ListView) findViewById(R.id.listview_hospital);
		gridview_doctor = (GridView) findViewById(R.id.gridview_doctor);
		tv_doctor_more = (TextView) findViewById(R.id.tv_doctor_more);
		tv_hospital_more = (TextView) findViewById(R.id.tv_hospital_more);

		iv_location = (ImageView) findViewById(R.id.iv_location);

		iv_location.setOnClickListener(this);
		tv_doctor_more.setOnClickListener(this);
		tv_hospital_more.setOnClickListener(this);
		guid_zhaoyiyuan.setOnClickListener(this);
		guid_xuankeshi.setOnClickListener(this);
		guid_zhaoyisheng.setOnClickListener(this);
		guid_chabingzheng.setOnClickListener(this);
		tv_city.setOnClickListener(this);
		// 已保存城市时显示当前城市
		if (!StringUtils.isEmpty(settings.getString("city", ""))) {
			tv_city.setText(sCity);
		}
		// 修改首次状态
		SharedPreferences.Editor editor = settings.edit();
		// Marks the first launch as done; commit writes synchronously before continuing.
		editor.putBoolean("isFirstIn", false);
		editor.commit();

		// With no city known, a location broadcast is sent and the label stays empty until a city
		// is set.
		if (StringUtils.isEmpty(sCity)) {
			// 通知定位
			Intent intent = new Intent();
			intent.setAction("com.neusoft.niox.location");
			sendBroadcast(intent, null);
		}
		tv_city.setText(sCity);
		// The watcher is attached after the initial setText, so that text does not trigger a
		// reload; every later change, from onResume or the city picker, calls onRefresh.
		tv_city.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				onRefresh(new OnRefreshLoadListener() {

					@Override
					public void onComplete() {

					}
				});
				
			}
		});
	}

	@Override
	protected void onLoadData() throws NetworkException {
		IComService dataManage = app.getServiceFactory().CreateComService();
		// Both queries send the city code and the label's current text; the other arguments are
		// empty or fixed strings.
		hospitals = dataManage.findHosps(sCityCode,
				tv_city.getText() + "", "", "", "", "", "", "1", "", "", "5");
		doctors = dataManage.findDoctors(sCityCode,
				tv_city.getText() + "", "", "", "", "", "", "1", "", "1", "1",
				"", "", "5");
		try {
			// Each response carries its list as a JSON string under "content"; if either parse
			// throws JSONException, setMessage(1) is skipped and the previous lists stay bound.
			JSONObject hospitalObject = new JSONObject(hospitals);
			hospitaltList = HospitalNewDto
					.parseList(hospitalObject
							.optString("content"));
			// An empty hospital list leaves the recommended id as ""; otherwise the first
			// hospital's id is used.
			sRecommendHospId = hospitaltList.isEmpty() ? ""
					: hospitaltList.get(0).getId();
			JSONObject doctorJobject = new JSONObject(doctors);
			doctorList = DoctorNewDto.parseList(doctorJobject
					.optString("content"));
			setMessage(1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		int versionManifestCode = 0;
		try {
			PackageManager manager;
			PackageInfo info = null;
			// If this package is not installed, NameNotFoundException leaves versionManifestCode
			// at 0, so any server code above 0 prompts an update.
			String packageName = "com.neusoft.niox";
			manager = this.getPackageManager();
			info = manager.getPackageInfo(packageName,
					PackageManager.GET_CONFIGURATIONS);
			versionManifestCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (isFirst) {
			// Cleared before the request, so the check is not retried on later loads even if it
			// fails.
			isFirst = false;
			String updataInfo = dataManage.getUpdata();
			try {
				JSONObject updataObject = new JSONObject(updataInfo);
				String updataVersionCode = updataObject
						.getString("versionCode");
				forceUpdate = updataObject.getString("forceUpdate");
				// An empty versionCode skips the check; for example installed 12 and server "13"
				// gives 12 < 13 and sends message 11.
				if (!updataVersionCode.equals("")) {
					updateUrl = updataObject.getString("androidUrl");
					if (versionManifestCode < Integer
							.parseInt(updataVersionCode)) {
						setMessage(11);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onHandleMessage(Message msg) {
		if (msg.what == 1) {
			final GuidHospAdapter adapter = new GuidHospAdapter(this,
					hospitaltList, listview_hospital);

			listview_hospital.setAdapter(adapter);
			// 按全部条目高度设置列表高度
			int totalHeight = 0;
			for (int i = 0; i < adapter.getCount(); i++) {
				View listItem = adapter.getView(i, null, listview_hospital);
				listItem.measure(
						View.MeasureSpec.makeMeasureSpec(0,
								View.MeasureSpec.UNSPECIFIED),
						View.MeasureSpec.makeMeasureSpec(0,
								View.MeasureSpec.UNSPECIFIED));
				totalHeight += listItem.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = listview_hospital.getLayoutParams();
			params.height = totalHeight
					+ (listview_hospital.getDividerHeight() * (adapter
							.getCount() - 1));
			listview_hospital.setLayoutParams(params);
			listview_hospital.requestLayout();
			adapter.notifyDataSetChanged();
			listview_hospital
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> a, View v,
								int position, long id) {
							Intent intent = new Intent(
									NewGuidDiagnosisActivity.this,
									HospitalNewIntroActivity.class);
							// Position indexes hospitaltList directly, so the adapter must keep
							// the list's order.
							intent.putExtra("hospId", hospitaltList.get(
									position).getId());
							intent.putExtra("from",
									"NewGuidDiagnosisActivity");
							startActivity(intent);
						}
					});
			Display display = getWindowManager().getDefaultDisplay();
			int displayWidth = display.getWidth();
			// For a 1080 px display each column is 270 px; 5 doctors give a 1350 px grid with 5
			// columns, all in one row.
			int columnWidth = displayWidth / 4; // 每列宽度为屏幕宽度的四分之一
			int gridviewWidth = columnWidth * doctorList.size();

			LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
					gridviewWidth, LinearLayout.LayoutParams.FILL_PARENT);
			gridview_doctor.setLayoutParams(params3);
			gridview_doctor.setColumnWidth(columnWidth);
			// NO_STRETCH keeps each column at exactly columnWidth so the columns fill the computed
			// grid width.
			gridview_doctor.setStretchMode(GridView.NO_STRETCH);
			gridview_doctor.setNumColumns(doctorList.size());
			GuidDoctorAdapter adapter2 = new GuidDoctorAdapter(this,
					doctorList, gridview_doctor);
			gridview_doctor.setAdapter(adapter2);
			gridview_doctor.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					Intent intent = new Intent(NewGuidDiagnosisActivity.this,
							DectorDetailActivity.class);
					// arg2 is the clicked position, matching doctorList's order.
					intent.putExtra("drId",
							doctorList.get(arg2).getDocId());
					startActivity(intent);

				}
			});
		} else {
			if (msg.what == 11) {
				// Message 11 comes only from the update check in onLoadData.
				showNoticeDialog();
			}
		}
	}

	/**
	 * Does the same as clicking the city label and uses the same request code 5.
	 */
	public void onClickCity(View v) {
		Intent intent = new Intent();
		intent.setClass(this, SelectCityActivity.class);
		startActivityForResult(intent, 5);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the city picker's result (request 5) changes the city. Setting the
		// text then fires the TextWatcher, which reloads the lists.
		if (requestCode == 5 && SelectCityActivity.RESULT_CITY == resultCode) {
			// The code is stored before the label changes, so the reload fired by setText already
			// sees the new city code.
			sCityCode = data.getStringExtra("cityCode");
			sCity = data.getStringExtra("cityName");
			tv_city.setText(sCity);
		}
	}

	/**
	 * 提示框
	 */
	private void showNoticeDialog() {
		// 构造对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("软件版本更新");
		builder.setMessage("有最新的软件包，请下载！");
		// 下载
		builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				showDownloadDialog();
			}
		});
		// 稍后
		builder.setNegativeButton("以后再说",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// With forceUpdate "1" declining the update closes every activity through
						// AppExitManager.
						if (forceUpdate.equals("1")) {
							AppExitManager.exitAllActivity(NewGuidDiagnosisActivity.this);
						}
					}
				});
		noticeDialog = builder.create();
		noticeDialog.show();
	}

	/**
	 * 显示正在下载进度
	 */
	private void showDownloadDialog() {
		// 构造软件下载对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("软件版本更新");
		// 给下载对话框增加进度条
		final LayoutInflater inflater = LayoutInflater.from(this);
		// The progress layout supplies both the bar and the percentage text view.
		View v = inflater.inflate(R.layout.progress, null);
		mProgress = (ProgressBar) v.findViewById(R.id.progress);
		builder.setView(v);
		downloadDialog = builder.create();
		downloadDialog.show();
		downloadDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				dialog.dismiss();
				// Any key event on the dialog dismisses it and calls delete on the downloader;
				// returning false lets the event continue.
				mDownloadUtil.delete();
				return false;
			}
		});
		total = (TextView) v.findViewById(R.id.textView_total);
		String localPath = Environment.getExternalStorageDirectory()
				.getAbsolutePath();
		// The APK is saved as niox.apk in the external storage root; downloadEnd rebuilds the same
		// path to install it.
		mDownloadUtil = new DownloadUtil(2, localPath,
				"niox.apk", updateUrl, this);
		mDownloadUtil.setOnDownloadListener(new DownloadUtil.OnDownloadListener() {

			@Override
			public void downloadStart(int size) {
				// max holds the total size from downloadStart and is the divisor for every
				// progress update.
				max = size;
				mProgress.setMax(max);
			}

			@Override
			public void downloadProgress(int downloadedSize) {
				// 设置进度条位置
				mProgress.setProgress(downloadedSize);
				// Multiplying by 100 before dividing keeps the integer percentage exact, e.g. 512
				// of 2048 gives 51200 / 2048 = 25%.
				total.setText((100 * downloadedSize / max) + "%");
			}

			@Override
			public void downloadEnd() {
				// 隐藏当前下载对话框
				downloadDialog.dismiss();
				// 安装 APK 文件
				String saveFileName = localPath + "/niox.apk";
				installApk(saveFileName);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				mDownloadUtil.delete();
			}
		});
		// Started only after the listener is registered, so downloadStart is not missed.
		mDownloadUtil.start();
	}

	/**
	 * Shared between the two dialog methods and their listeners; each download creates a new
	 * DownloadUtil and progress bar.
	 */
	private DownloadUtil mDownloadUtil;
	private ProgressBar mProgress;
	private Dialog noticeDialog;
	private Dialog downloadDialog;
	private TextView total;
	private int max;

	/**
	 * 安装APK文件
	 **/
	protected void installApk(String savePath) {
		File apkfile = new File(savePath);
		// Installs only when the file exists and its signature check passes; otherwise nothing
		// happens and no message is shown.
		if (apkfile.exists() && hasSameSignature(apkfile)) {
			Intent it = new Intent("android.intent.action.VIEW")
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			it.setAction(Intent.ACTION_VIEW);
			it.setDataAndType(Uri.parse("file://" + apkfile.toString()),
					"application/vnd.android.package-archive");
			startActivity(it);
		}
	}

	private boolean hasSameSignature(File apkfile) {
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(
				apkfile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		// An unreadable archive or one without signatures returns false.
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			// Both the package name and the whole signature array must match; Arrays.equals
			// compares element by element in order, so a different count or order fails.
			return getPackageName().equals(archive.packageName)
					&& Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Opens the search screen with no extras.
	 */
	public void onClickSearch(View v) {
		Intent intent = new Intent(this,SearchNewActivity.class);
		startActivity(intent);
	}

	

}
