/*
 * Lists hospitals in a sticky-header list so one can be picked for card binding, starting with the
 * hospitals of the city saved in the "User" preferences. onLoadData fetches that list into
 * hospitaltList and posts message 1, and onHandleMessage rebuilds the adapter from it. The
 * nationwide button fetches again on a worker thread and posts to the local handler, which hides
 * the button and shows the new list. The text watcher and the search icon both filter
 * hospitaltList by name prefix without replacing it. The button relies on onLoadData having
 * already created appointmentService.
 */
package com.neusoft.healthcarebao.user.view;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.controller.IAppointmentService;
import com.neusoft.healthcarebao.appointment.model.HospitalListDto;
import com.neusoft.healthcarebao.appointment.view.SelectBindMedHospAdapter;
import com.neusoft.niox.main.guide.citylist.SideBar;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.widget.ActionBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 选择医院
 */
public class SelectBindMedCardHospActivity extends
		HealthcarebaoNetworkActivity {

	/**
	 * Created only in onLoadData; the nationwide button's worker thread reuses it.
	 */
	private IAppointmentService appointmentService; // 预约Service

	private StickyListHeadersListView stickyList;
	private SelectBindMedHospAdapter mAdapter;
	/**
	 * Holds the last full load. Filtering builds separate lists and never overwrites this field,
	 * so clearing the query shows every loaded hospital again.
	 */
	private List<HospitalListDto> hospitaltList;
	/**
	 * Replaced by the "patientId" intent extra in onInit and passed to every adapter built here.
	 */
	private String patientId = ""; // 就诊人id
	private ImageView button; // 医院搜索

	private static String hospId = "", hospName = ""; // 医院id和医院名
	private EditText et_select_hosp; // 输入查询医院
	private Button quanguo; // 全国医院
	private SharedPreferences sp = null;

	@Override
	protected void onPause() {
		super.onPause();
		// Analytics are reported only when the isRelease string resource reads exactly "true";
		// onResume uses the same check.
		if (getString(R.string.isRelease).equals("true")) {
			MobclickAgent.onPageEnd("选择医院");
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (getString(R.string.isRelease).equals("true")) {
			MobclickAgent.onPageStart("选择医院");
			MobclickAgent.onResume(this);
		}
	}

	public SelectBindMedCardHospActivity() {
		super();
	}

	@Override
	protected int onGetLayout() {
		return R.layout.activity_select_bindmedcard_hospital;
	}

	@Override
	protected void onInit() {
		initActionBar();
		stickyList = (StickyListHeadersListView) findViewById(R.id.select_hosp_list);

		stickyList.setDrawingListUnderStickyHeader(true);
		stickyList.setAreHeadersSticky(true);
		button = (ImageView) findViewById(R.id.btn_search);
		patientId = getIntent().getStringExtra("patientId");

		et_select_hosp = (EditText) findViewById(R.id.et_select_hospital);
		quanguo = (Button) findViewById(R.id.quanguo);
		quanguo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Thread thread = new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							// Sends an empty city code and name instead of the saved city. On a
							// NetworkException only the stack trace is printed, so the list and
							// the button stay as they were.
							hospitaltList = appointmentService.getHosps("", "");
							// This runs on the worker thread, so the list is rebuilt through the
							// handler rather than directly.
							handler.sendEmptyMessage(1);
						} catch (NetworkException e) {
							e.printStackTrace();
						}
					}
				});
				thread.start();
			}
		});
		// 添加文本改变监听
		et_select_hosp.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {
				// Keeps a hospital when the first min(name length, query length) characters of its
				// name equal the whole query. Example: query "ab" against "abc" gives length 2,
				// "ab" equals "ab", so it is kept; against "a" it gives length 1, "a" differs from
				// "ab", so it is dropped. An empty query gives length 0, so every hospital
				// matches.
				int length;
				List<HospitalListDto> hospitaltList1 = new ArrayList<HospitalListDto>();
				// Typing before any load has finished leaves the list untouched.
				if (hospitaltList == null) {
					return;
				}
				for (int i = 0; i < hospitaltList.size(); i++) {
					if (hospitaltList.get(i).getName().length() > et_select_hosp
							.getText().toString().length()) {
						length = et_select_hosp.getText().toString().length();
					} else {
						length = hospitaltList.get(i).getName().length();
					}
					if (hospitaltList.get(i).getName().subSequence(0, length)
							.equals(et_select_hosp.getText().toString())) {
						hospitaltList1.add(hospitaltList.get(i));
					}

				}
				// A new adapter is built on each change, and the side bar is pointed at the list
				// again so its index follows the filtered data.
				mAdapter = new SelectBindMedHospAdapter(
						SelectBindMedCardHospActivity.this, hospitaltList1,
						patientId);
				stickyList.setAdapter(mAdapter);
				SideBar indexBar = (SideBar) findViewById(R.id.sideBar);
				indexBar.setListView(stickyList);
			}
		});

		// 添加点击搜索后动作
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Runs the same prefix filter as the text watcher on the current text, so tapping
				// it after typing shows the same result.
				int length;
				List<HospitalListDto> hospitaltList1 = new ArrayList<HospitalListDto>();
				if (hospitaltList == null) {
					return;
				}
				for (int i = 0; i < hospitaltList.size(); i++) {
					if (hospitaltList.get(i).getName().length() > et_select_hosp
							.getText().toString().length()) {
						length = et_select_hosp.getText().toString().length();
					} else {
						length = hospitaltList.get(i).getName().length();
					}
					if (hospitaltList.get(i).getName().subSequence(0, length)
							.equals(et_select_hosp.getText().toString())) {
						hospitaltList1.add(hospitaltList.get(i));
					}

				}
				mAdapter = new SelectBindMedHospAdapter(
						SelectBindMedCardHospActivity.this, hospitaltList1,
						patientId);
				stickyList.setAdapter(mAdapter);
				SideBar indexBar = (SideBar) findViewById(R.id.sideBar);
				indexBar.setListView(stickyList);
			}
		});

	}

	private void initActionBar() {
		final ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("医院列表");
		actionBar.setLeftAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				SelectBindMedCardHospActivity.this.finish();
			}
		});

	}

	@Override
	protected void onLoadData() throws NetworkException {
		appointmentService = app.getServiceFactory()
				.CreateAppointmentService();
		sp = getSharedPreferences("User", MODE_PRIVATE);
		// Both values default to empty strings when the preferences have no saved city.
		String cityCode = sp.getString("cityCode", "");
		String cityName = sp.getString("city", "");
		hospitaltList = appointmentService.getHosps(cityCode, cityName);
		// Message 1 reaches onHandleMessage, which shows the full loaded list whatever is typed in
		// the search field.
		setMessage(1);
	}

	@Override
	protected void onHandleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// 根据城市加载医院数据
			changeMessageList();
			break;
		}
	}

	/**
	 * 设置数据
	 */
	private void changeMessageList() {
		// The adapter gets the full hospitaltList, which replaces any filtered view.
		mAdapter = new SelectBindMedHospAdapter(this, hospitaltList, patientId);
		stickyList.setAdapter(mAdapter);

		// 设置右方滚动条
		SideBar indexBar = (SideBar) findViewById(R.id.sideBar);
		indexBar.setListView(stickyList);
	}

	/**
	 * Created as a field initializer while the activity is constructed, so its messages are
	 * handled on the thread that built the activity.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Hidden once the nationwide list is shown, so it cannot be requested again from
				// this screen.
				quanguo.setVisibility(View.GONE);
				changeMessageList();
				break;
			}
		}
	};

}
