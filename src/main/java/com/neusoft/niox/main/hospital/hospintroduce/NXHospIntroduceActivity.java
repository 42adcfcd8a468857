/*
 * Shows a hospital's details passed in through the launching intent: address, phone, description,
 * coordinates and id. From the hospital id it then requests three sections: featured doctors
 * through TaskScheduler, and the guide and registered departments through RxJava on the io
 * scheduler, observed on the main thread. Each response shows or hides its own section. Clicks
 * open the expert list, in-hospital navigation or department selection, the last carrying the
 * loaded departments and location. A phone click splits the phone text on ';' into action-sheet
 * entries, and the chosen entry's text after its colon is offered in a dial confirmation dialog.
 */
package com.neusoft.niox.main.hospital.hospintroduce;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.guide.doctormainpage.NXDoctorHomePageActivity;
import com.neusoft.niox.main.hospital.experts.NXExpertsActivity;
import com.neusoft.niox.main.hospital.navigation.NXHospNavigationActivity;
import com.neusoft.niox.main.hospital.register.NXSelectAllDeptActivity;
import com.neusoft.niox.utils.ActionSheetUtils;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.Dept;
import com.telralor.api1.tf.resp.FindDoctorOutput;
import com.telralor.api1.tf.resp.FindDoctorsResp;
import com.telralor.api1.tf.resp.GetGuideResp;
import com.telralor.api1.tf.resp.GetRegistedDeptResp;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.TaskScheduler;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 医院详细及医生列表
 */
public class NXHospIntroduceActivity extends NXBaseActivity implements ActionSheetUtils.MenuItemClickListener,
		Serializable {

	/**
	 * Extra set to true when opening department selection, so that screen can tell where it was
	 * launched from.
	 */
	public static final String IS_FROM_HOSP_INTRODUCE = "isFromHospIntroduce";

	@ViewInject(R.id.address)
	private TextView addressText;

	@ViewInject(R.id.tv_phone_num)
	private TextView phoneText;

	@ViewInject(R.id.gridview_doctor)
	private GridView doctorGrid;

	@ViewInject(R.id.tv_guide)
	private TextView guideText;

	@ViewInject(R.id.layout_expert)
	private AutoScaleLinearLayout expertLayout;

	@ViewInject(R.id.ll_guide)
	private AutoScaleLinearLayout guideLayout;

	@ViewInject(R.id.tv_tip)
	private TextView tipText;

	private String hospName;

	@ViewInject(R.id.rl_department_introduce)
	private AutoScaleRelativeLayout departmentLayout;

	private String address;
	private String longitude;
	private String latitude;
	/**
	 * Entries of the currently shown action sheet; onItemClick indexes into this list, so
	 * showPhoneOptions must fill it before the sheet appears.
	 */
	private List<String> itemNames;
	private LogUtils logger = LogUtils.getLog();
	/**
	 * Stays -1 until init reads the intent, and -1 is also the fallback when the extra is missing;
	 * every request uses this value.
	 */
	private int hospId = -1;
	private void showActionSheet(List<String> items) {
		setTheme(R.style.ActionSheet);
		ActionSheetUtils actionmenu = new ActionSheetUtils(this);
		actionmenu.setCancelButtonTitle(getString(R.string.cancle));
		actionmenu.addItems(items);
		actionmenu.setItemClickListener(this);
		actionmenu.setCancelableOnTouchMenuOutside(true);
		actionmenu.showMenu();
	}

	/**
	 * Each column is a quarter of the screen width, and the grid is that width times count: a
	 * 1080px screen gives 270px columns and a 1080px grid for count 4. NO_STRETCH keeps the
	 * columns at exactly that width.
	 */
	private void showDoctorGrid(final List<FindDoctorOutput> doctors, int count) {
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int gridviewWidth = dm.widthPixels >> 2;
		int totalWidth = (gridviewWidth) * count;

		LinearLayout.LayoutParams params = new AutoScaleLinearLayout.LayoutParams(totalWidth,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 23, 0, 30);
		doctorGrid.setColumnWidth(gridviewWidth);
		doctorGrid.setStretchMode(GridView.NO_STRETCH);
		// 根据医生个数固定gridview列数
		doctorGrid.setNumColumns(count);
		doctorGrid.setLayoutParams(params);

		NXDoctorAdapter doctorAdapter = new NXDoctorAdapter(this, doctors, doctorGrid);
		doctorGrid.setAdapter(doctorAdapter);
		doctorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(NXHospIntroduceActivity.this, NXDoctorHomePageActivity.class);
				// The click position indexes the same list the adapter displays, and the doctor's
				// id is passed on as "docId".
				intent.putExtra("docId", doctors.get(position).getDocId());
				startActivity(intent);
			}

		});
	}

	private CharSequence[] splitItems(String items) {
		// For example, "A:123;B:456" becomes two entries, while text without ';' becomes a single
		// entry.
		return (CharSequence[]) items.split(";");
	}

	/** 返回第一个冒号（半角或全角）之后的内容 */
	private String extractAfterColon(String item) {
		// The half-width colon is checked first; for example, "总机:123" yields "123". With no colon
		// the index stays -1, so substring(0) returns the whole item, and an item ending in a
		// colon yields an empty string that onItemClick ignores.
		int cmdIndex = -1;
		if (item.contains(":")) {
			cmdIndex = item.indexOf(":");
		} else if (item.contains("：")) {
			cmdIndex = item.indexOf("：");
		}
		int length = item.length();
		return item.substring(cmdIndex + 1, length);
	}

	/**
	 * Shows the wait dialog and loads the hospital guide. The guide section
	 * is shown only for a non-null response whose header has status 0 and whose guide text is
	 * non-empty.
	 */
	private void loadGuide() {
		showPleaseWait();
		// The request is composed with the base activity's lifecycle binding, runs on the io
		// scheduler and delivers on the main thread.
		Observable.create(new Observable.OnSubscribe<GetGuideResp>() {
			@Override
			public void call(Subscriber<? super GetGuideResp> subscriber) {
				// Nothing is emitted once unsubscribed, and a thrown exception goes to onError,
				// which still hides the dialog.
				if (!subscriber.isUnsubscribed()) {
					try {
						subscriber.onNext(netService.getGuide(hospId));
						subscriber.onCompleted();
					} catch (Exception e) {
						subscriber.onError(e);
					}
				}
			}
		}).compose(this.<GetGuideResp> bindToLifecycle()).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<GetGuideResp>() {
					@Override
					public void onNext(GetGuideResp resp) {
						if (null == resp) {
							guideLayout.setVisibility(View.GONE);
							return;
						}
						RespHeader header = resp.getHeader();
						if (null == header) {
							guideLayout.setVisibility(View.GONE);
							return;
						}
						if (header.getStatus() != 0) {
							guideLayout.setVisibility(View.GONE);
							return;
						}
						String guide = resp.getGuide();
						if (TextUtils.isEmpty(guide)) {
							guideLayout.setVisibility(View.GONE);
							return;
						} else {
							guideLayout.setVisibility(View.VISIBLE);
							tipText.setText(guide);
						}
					}

					// The dialog is hidden in onCompleted and onError rather than in onNext, so
					// both the success path and the failure path close it.
					@Override
					public void onCompleted() {
						hideProgressDialog();
					}

					@Override
					public void onError(Throwable e) {
						hideProgressDialog();
					}

				});
	}

	
	/**
	 * Fields are filled from the intent before any request starts, because all three requests read
	 * hospId.
	 */
	private void init() {
		Intent intent = getIntent();

		address = intent.getStringExtra("address");
		hospName = intent.getStringExtra("hospName");
		longitude = intent.getStringExtra("longitude");
		latitude = intent.getStringExtra("latitude");
		
		//医院指南隐藏
		guideLayout.setVisibility(View.GONE);
		
		addressText.setText(address);

		String phoneNum = intent.getStringExtra("tel");
		if (TextUtils.isEmpty(phoneNum)) {
			// The placeholder string is shown when there is no number, and onClick compares
			// against the same string so the placeholder is never offered for dialing.
			phoneText.setText(getString(R.string.noneaddr));
		} else {
			phoneText.setText(phoneNum);
		}
		
		hospId = intent.getIntExtra("hospId", -1);
		logger.d("NXHospIntroduceActivity", hospId + " : hospId in NXHospIntroduceActivity init");
		// The intent's "desc" goes into guideText, while the server guide from loadGuide goes into
		// tipText.
		guideText.setText(intent.getStringExtra("desc"));

		showPleaseWait();
		callFindExpertApi();
		loadGuide();
		loadDepartments();
	}

	/**
	 * Starts as an empty list and is replaced only by a non-empty server list, then passed to
	 * department selection.
	 */
	private List<Dept> depts = new ArrayList<>();

	private void loadDepartments() {
		showPleaseWait();
		Observable.create(new Observable.OnSubscribe<GetRegistedDeptResp>() {
			@Override
			public void call(Subscriber<? super GetRegistedDeptResp> subscriber) {
				GetRegistedDeptResp resp;
				try {
					if (!subscriber.isUnsubscribed()) {
						resp = netService.getRegistedDept(hospId);
						subscriber.onNext(resp instanceof GetRegistedDeptResp ? resp : null);
						subscriber.onCompleted();
					}
				} catch (Exception e) {
					subscriber.onError(e);
				}
			}
		}).compose(this.<GetRegistedDeptResp> bindToLifecycle()).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<GetRegistedDeptResp>() {
					@Override
					public void onCompleted() {
						hideProgressDialog();
					}

					@Override
					public void onError(Throwable e) {
						hideProgressDialog();
					}

					@Override
					public void onNext(GetRegistedDeptResp resp) {
						// The section is hidden for a null response, a null list or an empty list,
						// and depts then keeps its previous value.
						if (resp == null || resp.getDepts() == null || resp.getDepts().size() == 0) {
							departmentLayout.setVisibility(View.GONE);
						} else {
							depts = resp.getDepts();
							departmentLayout.setVisibility(View.VISIBLE);
						}
					}
				});
	}

	void showPhoneOptions(String phoneNum) {
		CharSequence[] items = splitItems(phoneNum);
		// convert CharSequence[] to List<String>
		itemNames = new ArrayList<String>();
		for (CharSequence item : items) {
			itemNames.add(item.toString());
		}
		showActionSheet(itemNames);
	}

	public void callFindExpertApi() {
		// The task is named "findExperts", matching the public method below that performs the
		// request.
		new TaskScheduler.Builder(this, "findExperts", null, new TaskScheduler.OnResultListener() {

			@Override
			public void onResultCreated(TaskScheduler scheduler) {

				// The dialog is hidden on any result before its type is checked. A
				// non-FindDoctorsResp result or a non-zero status leaves the expert section as it
				// was.
				hideProgressDialog();

				Object obj = scheduler.getResult();
				if (obj instanceof FindDoctorsResp) {
					final FindDoctorsResp findDoctorsResp = (FindDoctorsResp) obj;
					RespHeader header = findDoctorsResp.getHeader();

					if (header != null && header.getStatus() == 0) {
						// View changes are posted to the UI thread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								List<FindDoctorOutput> doctors = findDoctorsResp.getFindDoctorOutputs();

								if (doctors != null && doctors.size() > 0) {
									expertLayout.setVisibility(View.VISIBLE);
									// Four columns are used whatever the list size, while the
									// adapter itself shows up to five cells.
									showDoctorGrid(doctors, 4);
								} else {
									logger.d("NXHospIntroduceActivity", "没有知名专家");
									expertLayout.setVisibility(View.GONE);
								}
							}
						});
					}
				}
			}
		}).execute();
	}

	/** 调用 医院 推荐医生 接口 */
	public FindDoctorsResp findExperts() {
		// hospId is the only value taken from this activity, and all other arguments are fixed.
		return netService.findDoctors("", "", -1, -1, -1, -1, 1, -1, -1, -1, "", hospId, 0, 1, 4);
	}

	@OnClick({ 2131297262, 2131297182, 2131297206, 2131297255, 2131297207, 2131297894 })
	public void onClick(View view) {
		Intent intent = null;

		// The phone, back and unmatched branches return early, and the other three branches build
		// an intent and fall through to the shared startActivity.
		switch (view.getId()) {
		/** 点击拨打电话 */
		case R.id.layout_phone:
			String phoneNum = "";
			if (null != phoneText) {
				phoneNum = phoneText.getText().toString();
			}
			// Empty text, or the no-number placeholder, shows no sheet.
			if (!TextUtils.isEmpty(phoneNum) && !phoneNum.equals(getString(R.string.noneaddr))) {
				showPhoneOptions(phoneNum);
			}
			return;

		case R.id.layout_previous:
			this.finish();
			return;

		case R.id.layout_doc_more:
			intent = new Intent(NXHospIntroduceActivity.this, NXExpertsActivity.class);
			intent.putExtra("hospId", hospId);
			break;

		case R.id.layout_in_hosp_map:
			intent = new Intent(NXHospIntroduceActivity.this, NXHospNavigationActivity.class);
			logger.d("NXHospIntroduceActivity", hospId + " : hospId in layout_in_hosp_map");
			// hospId goes out as a String here, while the expert list receives it as an int.
			intent.putExtra("hospId", hospId + "");
			break;

		case R.id.rl_department_introduce:
			intent = new Intent(NXHospIntroduceActivity.this, NXSelectAllDeptActivity.class);
			// The list is cast to Serializable so it can travel as the "dto" extra.
			intent.putExtra("dto", (Serializable) depts);
			intent.putExtra("hospId", hospId + "");
			intent.putExtra("hospName", hospName);
			intent.putExtra("latitude", latitude);
			intent.putExtra("longitude", longitude);
			intent.putExtra(IS_FROM_HOSP_INTRODUCE, true);
			break;

		default:
			return;
		}
		startActivity(intent);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hosp_info);
		ViewUtils.inject(this);
		init();
	}

	@Override
	public void onItemClick(int itemPosition) {
		// Entries come from itemNames, so the position refers to the sheet built by the last
		// showPhoneOptions.
		String item = itemNames.get(itemPosition);
		if (TextUtils.isEmpty(item)) {
			return;
		}
		final String number = extractAfterColon(item);
		if (TextUtils.isEmpty(number)) {
			return;
		}
		new AlertDialog.Builder(this).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				return;
			}
		}).setPositiveButton(getString(R.string.certify), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// ACTION_DIAL opens the dialer with the number filled in and does not place the
				// call itself, and it runs only after the user confirms.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
				startActivity(intent);
				return;
			}
		}).setTitle(getString(R.string.custom_tel_tip)).setMessage(number).show();
		return;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Analytics sessions and page timing are paired, ending here and starting again in
		// onResume.
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(getString(R.string.nx_hosp_introduce_activity));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(getString(R.string.nx_hosp_introduce_activity));
	}

}
