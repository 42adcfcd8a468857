/*
 * Hosts the hospital list fragment and routes what comes out of it. onCreate reads the intent
 * extras (patient, department, distance, origin code `from`, mode) and copies them into the
 * fragment's arguments, then sets the title. The search row opens hospital search with request
 * code 521. onActivityResult then either closes this screen with result 1, or goes on to card
 * binding, an in-hospital card, a stored hospital id, or the hospital page. The back key first
 * clears the fragment's sort, then its filter, before it closes the screen.
 */
package com.neusoft.niox.main.guide.getHosps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.guide.finddepartment.findHosps.NXFragmentFindHosps;
import com.neusoft.niox.main.guide.getHosps.searchhosp.NXSearchHospitalActivity;
import com.neusoft.niox.main.hospital.NXHospitalActivity;
import com.neusoft.niox.main.hospital.inhospitals.NXInHospitalCardActivity;
import com.neusoft.niox.main.hospital.register.NXBindMedCardActivity;
import com.telralor.api1.tf.resp.PatientDto;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.logic.utils.LogUtils;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class NXGetHospsActivity extends NXBaseActivity {

	/**
	 * The first five match the literal keys used for extras and fragment arguments below.
	 */
	public static final String DISTANCE = "distance";
	public static final String FROM = "from";
	public static final String ISOPENNET = "isOpenNet";
	public static final String MODE = "mode";
	public static final String ORDER_BY = "order_by";
	public static final String WHERE = "where";

	@ViewInject(R.id.tv_find_hosps_top)
	private TextView titleText;
	@ViewInject(R.id.layout_pre)
	private AutoScaleLinearLayout previousLayout;
	@ViewInject(R.id.ll_search)
	private AutoScaleLinearLayout searchLayout;

	private String deptId;

	private String deptName;
	private boolean openNet = false;
	/**
	 * Becomes 2 when the distance extra is "2", otherwise -1, and is passed to the fragment as
	 * "order_by".
	 */
	private int orderBy = -1;
	private boolean fromHospTitle = false;
	private boolean fromHosp = false;
	/**
	 * Origin code: 1 and 3 send patient details to search and pick where a chosen hospital leads;
	 * 2 and 4 pass only the code; -1 when absent.
	 */
	private int from = -1;
	private long patientId = -1;
	private String patientName = "";
	private int mode = -1;
	private String distance;

	/**
	 * Set in init to the most recently created instance.
	 */
	public static NXGetHospsActivity activity;
	/**
	 * The manager and transaction are taken when the instance is built and are used once, in init.
	 */
	private FragmentManager fragmentManager = getSupportFragmentManager();
	private FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

	/**
	 * The same fragment instance is queried for city, sort and filter by the click and key
	 * handlers.
	 */
	private NXFragmentFindHosps findHospsFragment = new NXFragmentFindHosps();
	PatientDto patientDto = null;
	private static LogUtils log = LogUtils.getLog();

	private void init() {
		activity = this;

		// Extras must be read before the title and arguments are built from them.
		readIntentExtras();
		titleName();

		Bundle bundle = new Bundle();

		if (patientDto != null) {
			bundle.putSerializable("keyPatientDto", patientDto);
		}
		// 是否在网医院
		bundle.putBoolean("isOpenNet", openNet);
		// The intent key is "deptId", but the fragment receives the value as "comDeptId".
		bundle.putString("comDeptId", deptId);
		bundle.putBoolean("fromHosp", fromHosp);
		bundle.putBoolean("fromHospTitle", fromHospTitle);

		bundle.putInt("from", from);
		bundle.putLong("patientId", patientId);
		bundle.putString("patientName", patientName);

		bundle.putInt("mode", mode);
		bundle.putInt("order_by", orderBy);

		bundle.putString("distance", distance);
		findHospsFragment.setArguments(bundle);
		fragmentTransaction.replace(R.id.hops_frame, findHospsFragment);
		// commitAllowingStateLoss lets the replace go through even if state was already saved.
		fragmentTransaction.commitAllowingStateLoss();
		// init runs on the UI thread, so titleName's runnable has already run and this text
		// replaces whatever it set.
		if (openNet) {
			titleText.setText(R.string.online_hospital);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_hosps);
		ViewUtils.inject(this);

		// A failure during setup is logged, and the activity stays open.
		try {
			bindClickListeners();
			init();

		} catch (Exception e) {
			log.e("NXGetHospsActivity", "", e);
		}

	}

	private void bindClickListeners() {
		try {
			// throttleFirst drops further clicks for 500 ms after one is taken; bindToLifecycle
			// ties the subscription to this activity's lifecycle.
			RxView.clicks(previousLayout).throttleFirst(500, TimeUnit.MILLISECONDS).compose(bindToLifecycle())
					.subscribe(new Action1<Void>() {
				@Override
				public void call(Void aVoid) {
					log.d("NXGetHospsActivity", "ivPrevious");
					finish();
				}
			});
			RxView.clicks(searchLayout).throttleFirst(500, TimeUnit.MILLISECONDS).compose(bindToLifecycle())
					.subscribe(new Action1<Void>() {
				@Override
				public void call(Void aVoid) {
					Intent intent = new Intent(NXGetHospsActivity.this, NXSearchHospitalActivity.class);
					intent.putExtra("city_name", findHospsFragment.getCityName());
					// The search screen gets the fragment's current city, plus patient details
					// only for origins 1 and 3.
					if (1 == from || 3 == from) {
						intent.putExtra("from", from);
						intent.putExtra("mode", mode);

						intent.putExtra("patientId", patientId);
						intent.putExtra("patientName", patientName);

					} else if (2 == from || 4 == from) {
						intent.putExtra("from", from);
					}

					startActivityForResult(intent, 521);
				}

			});
		} catch (Exception e) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// RESULT_OK or 1 from any request closes this screen with result 1, before the request
		// code is looked at.
		if (RESULT_OK == resultCode || 1 == resultCode) {
			setResult(1);
			finish();
			return;
		}

		if (521 == requestCode) {
			// Routing uses the "from" returned in the result data, not this activity's own from
			// field.
			if (521 == resultCode) {
				Intent intent = new Intent();

				String hospName = data.getStringExtra("hospName");
				int hospId = data.getIntExtra("hospId", -1);
				int from = data.getIntExtra("from", -1);

				int mode = data.getIntExtra("MODE", -1);

				intent.putExtra("MODE", mode);
				if (1 == from) {
					intent.setClass(NXGetHospsActivity.this, NXBindMedCardActivity.class);
					intent.putExtra("hospId", hospId);
					// The long patient id is narrowed to int for the card-binding screen.
					intent.putExtra("patientId", (int) patientId);
					intent.putExtra("patientName", patientName);
					intent.putExtra("hospName", hospName);
					startActivity(intent);

				} else if (3 == from) {
					intent.setClass(NXGetHospsActivity.this, NXInHospitalCardActivity.class);
					intent.putExtra("keyPatientId", patientId);
					intent.putExtra("keyPatientName", patientName);
					intent.putExtra("keyHospId", hospId);
					intent.putExtra("keyHospName", hospName);
					startActivity(intent);

				}
				finish();
			}

			// 2222 stores the chosen hospital id so it is picked again next time, then closes.
			if (521 == requestCode && 2222 == resultCode) {
				String hospId = data.getStringExtra("hospId");
				// 下次获取上次选中的医院
				NXThriftPrefUtils.putHospId(NXGetHospsActivity.this, hospId);
				Log.d("asdasd", "onActivityResult: 找医院");
				finish();
			}

			// 2223 stores the id and opens the hospital page before closing.
			if (521 == requestCode && 2223 == resultCode) {
				String hospId = data.getStringExtra("hospId");
				NXThriftPrefUtils.putHospId(NXGetHospsActivity.this, hospId);
				// 进入医院主页
				Intent intent = new Intent(NXGetHospsActivity.this, NXHospitalActivity.class);
				startActivity(intent);
				finish();
			}
		}
	}

	/*
	 * 设置标题名
	 */
	public void titleName() {
		runOnUiThread(new Runnable() {
			public void run() {
				try {

					// A department title needs both a deptId and a deptName. Without a deptId,
					// distance "1" or "2" picks the title, and from == 1 overrides all of them.
					if (!TextUtils.isEmpty(deptId)) {
						if (!TextUtils.isEmpty(deptName)) {
							titleText.setText(deptName);
						}
					} else if (!TextUtils.isEmpty(distance) && distance.equals("1")) {
						titleText.setText(getResources().getString(R.string.appointment));
					} else if (!TextUtils.isEmpty(distance) && distance.equals("2")) {
						titleText.setText(getResources().getString(R.string.nearest_doctor));
					}
					if (1 == from) {
						titleText.setText(getString(R.string.hosp_list));
					}

				} catch (Exception e) {
					log.e("NXGetHospsActivity", "", e);
				}
			}
		});
	}

	/*
	 * 读取传入的参数
	 */
	private void readIntentExtras() {
		try {

			Intent intent = getIntent();

			// With no intent, every field keeps its declared default.
			if (intent == null) {
				return;
			}

			Serializable serializable = getIntent().getSerializableExtra("keyPatientDto");
			if (serializable instanceof PatientDto) {
				patientDto = (PatientDto) serializable;
			}
			openNet = intent.getBooleanExtra("isOpenNet", false);
			deptId = intent.getStringExtra("deptId");
			deptName = intent.getStringExtra("deptName");
			fromHosp = getIntent().getBooleanExtra("fromHosp", false);
			fromHospTitle = intent.getBooleanExtra("fromHospTitle", false);

			intent.getStringExtra("latitude");
			intent.getStringExtra("longitude");
			distance = intent.getStringExtra("distance");
			// Only distance "2" sets a sort order.
			if (!TextUtils.isEmpty(distance) && distance.equals("2")) {
				orderBy = 2;
			} else {
				orderBy = -1;
			}

			from = intent.getIntExtra("from", -1);
			patientId = intent.getLongExtra("patientId", -1);
			// A missing extra sets patientName to null, replacing the "" default.
			patientName = intent.getStringExtra("patientName");
			mode = intent.getIntExtra("mode", -1);
		} catch (Exception e) {
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A first back press clears an active sort (orderBy 0); a later one clears an active
		// filter (filtrate 0); only then does the screen close.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// 获取选择的排序方式
			int orderBy = findHospsFragment.getOrderBy();
			// 获取城市/科室筛选
			int filtrate = findHospsFragment.getFiltrate();
			if (orderBy == 0) {
				findHospsFragment.setOrderBy(-1, 1);
			} else if (filtrate == 0) {
				findHospsFragment.setFiltrate(-100, -100, "", "", 1);
			} else {
				finish();
			}
		}
		// Returns false for every key, and super.onKeyDown is never called.
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(getString(R.string.nx_get_hosps_activity));
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(getString(R.string.nx_get_hosps_activity));
	}
}
