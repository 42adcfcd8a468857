/*
 * Shows the signed-in user's own health card and relatives' cards as swipeable pages of a
 * ViewFlipper, with one inflated form page per patient, and saves new or edited patients.
 * onLoadData fetches the patient list and posts message 3 or 5; onHandleMessage fills the first
 * page from it and adds one page per further patient. The widget fields are shared and always
 * refer to whichever page was last passed to init, so each page change rebinds them and refills
 * them through onLoadInfo. The save button validates the form and sets the static type (2 add, 3
 * modify), which onSave and the message handler read. phoneNoSub and cardNoSub hold the digits
 * hidden behind "****" so that masked text can be restored before validation and sending.
 */
package com.neusoft.healthcarebao.user.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.setting.view.SettingActivity;
import com.neusoft.healthcarebao.user.controller.IUserService;
import com.neusoft.healthcarebao.user.model.PatientInfoDto;
import com.neusoft.util.RelationShip;
import com.telralor.logic.utils.ValidateIdentification;
import com.neusoft.util.ValidateUiInputType;
import com.neusoft.util.ValidateUiIput;
import com.umeng.analytics.MobclickAgent;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

@SuppressLint({ "NewApi", "DefaultLocale" })
public class NewHealthCardActivity extends HealthcarebaoNetworkActivity
		implements View.OnClickListener, View.OnTouchListener,
		GestureDetector.OnGestureListener, Handler.Callback {

	private IUserService userService;
	// Static, so it outlives any one activity instance; 2 means a new relative is being added and
	// 3 means a saved patient is being modified, and onHandleMessage uses it to pick the success
	// toast after message 4.
	public static int type = 0;
	private TextView tv_location1, tv_location2, tv_location3, tv_location4;
	private ToggleButton toggle_health;
	private EditText et_mobile, et_name, et_age, et_cordNo, et_med, more_heig,
			more_weig, allergic, disease, fimally_disease;
	private Spinner et_relation;
	private TextView create;
	private LinearLayout layout_more, linearlayout, relation_layout;
	private ImageView handle;
	private GestureDetector detector;
	// Tracks whether the extra-details section of the bound page is expanded; init forces it to
	// true when that section is already visible.
	private boolean flag = false;
	private ViewFlipper flipper;
	// Holds only patients known to the server, in page order, so index i matches flipper child i;
	// a flipper with more children than list entries means its last page is an unsaved new card.
	private List<PatientInfoDto> patientList;// 就诊人列表
	private Boolean isFirstIn = false;
	// Index of the page the fields should bind to; addView binds to the child at this index, not
	// to the page it adds, so callers set it first when the new page must be bound.
	private int showNo = 0;
	private Button markNo;
	private PatientInfoDto patientDto;// 返回值
	private List<Map<String, String>> relationList;// 关系值
	// Id of the relation chosen in the spinner, from 2 to 11; onSave sends "1" while it is empty,
	// and swiping back to the first page resets it to "1".
	private String relationId;
	private String userId;
	private SharedPreferences share;
	private ImageView jksetting = null;
	// The four ID characters shown as "****": positions 10 to 13 of an 18-character number or 8 to
	// 11 of a 15-character one.
	private String cardNoSub;
	// The four digits at positions 3 to 6 of an 11-digit phone number, shown as "****"; for
	// "13812345678" it holds "1234" and the field shows "138****5678".
	private String phoneNoSub;

	// Registered for its action in registerBoradcastReceiver during onInit and unregistered in
	// onDestroy, so the two calls stay paired over the activity's life.
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			intent.getAction().equals("com.neusoft.niox");
		}
	};

	@Override
	protected void onPause() {
		super.onPause();
		// Analytics page tracking runs only when the isRelease string resource is exactly "true";
		// onResume applies the same test, so start and end calls stay paired.
		if (getString(R.string.isRelease).equals("true")) {
			MobclickAgent.onPageEnd("健康卡");
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (getString(R.string.isRelease).equals("true")) {
			MobclickAgent.onPageStart("健康卡");
			MobclickAgent.onResume(this);
		}
	}

	@Override
	protected int onGetLayout() {
		return R.layout.activity_new_healthcard;
	}

	// 初始化函数
	@Override
	protected void onInit() {
		// The flipper must be looked up before addView, because addView adds to it and binds every
		// widget field to its page.
		registerBoradcastReceiver();
		tv_location1 = (TextView) findViewById(R.id.tv_location1);
		tv_location2 = (TextView) findViewById(R.id.tv_location2);
		tv_location3 = (TextView) findViewById(R.id.tv_location3);
		tv_location4 = (TextView) findViewById(R.id.tv_location4);
		jksetting = (ImageView) findViewById(R.id.jksetting);
		jksetting.setOnClickListener(this);
		tv_location3.setOnClickListener(this);

		detector = new GestureDetector(this);
		flipper = (ViewFlipper) findViewById(R.id.Flipper);
		addView();

		// With only the page just added this displays child 0; further pages are added only after
		// the patient list arrives.
		flipper.setDisplayedChild(flipper.getChildCount() - 1);

		share = getSharedPreferences("User", MODE_PRIVATE);
		// Read from the "User" preferences with a default of true; when true the ui_frame_screen
		// overlay is hidden, otherwise it is shown.
		isFirstIn = share.getBoolean("isFirstIn", true);
		if (app.isLogin()){
			
		}else{
			// Without login the settings icon is hidden; when logged in it stays as the layout
			// defines it.
			jksetting.setVisibility(View.GONE);
		}
		RelativeLayout ui_frame_screen = (RelativeLayout) this
				.findViewById(R.id.ui_frame_screen);

		if (isFirstIn) {
			ui_frame_screen.setVisibility(View.GONE);
		} else {
			ui_frame_screen.setVisibility(View.VISIBLE);
		}
	}

	// 页面操作函数
	private void addView() {
		// Each page gets this activity as its click and touch listener, so taps on it reach
		// onClick and drags reach the gesture detector that drives onFling.
		LayoutInflater lif = LayoutInflater.from(this);
		View view = lif.inflate(R.layout.activity_health_card, null);
		view.setOnClickListener(this);
		view.setOnTouchListener(this);
		flipper.addView(view);
		// Binds the child at showNo, which is the new page only when the caller set showNo to the
		// old child count; during the initial fill showNo stays 0, so the fields stay on the first
		// page.
		init(flipper.getChildAt(showNo));
	}

	// 初始化页面控件
	private void init(View view) {
		// Rebinds every widget field to the given page and rebuilds the relation spinner's adapter
		// and listener; text already typed stays in that page's views, but all later reads and
		// writes go through these fields.
		relation_layout = (LinearLayout) view.findViewById(R.id.layout_relation);
		et_relation = (Spinner) view.findViewById(R.id.et_relation);
		layout_more = (LinearLayout) view.findViewById(R.id.layout_more);
		linearlayout = (LinearLayout) view.findViewById(R.id.content);
		et_mobile = (EditText) view.findViewById(R.id.et_mobile);
		et_mobile.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Deleting one character from the 11-character masked number leaves 10 with "****"
				// still inside; the field is then cleared so that a half-masked number is retyped
				// in full rather than saved.
				if (et_mobile.getText().length() == 10
						&& (et_mobile.getText() + "").contains("****")) {
					et_mobile.setText("");
				}
			}
		});
		et_name = (EditText) view.findViewById(R.id.et_name);
		et_age = (EditText) view.findViewById(R.id.et_age);
		et_cordNo = (EditText) view.findViewById(R.id.et_cordNo);
		et_cordNo.addTextChangedListener(watcher);
		et_med = (EditText) view.findViewById(R.id.et_med);
		more_heig = (EditText) view.findViewById(R.id.more_heig);
		more_weig = (EditText) view.findViewById(R.id.more_weig);
		allergic = (EditText) view.findViewById(R.id.allergic);
		disease = (EditText) view.findViewById(R.id.disease);
		fimally_disease = (EditText) view.findViewById(R.id.fimally_disease);
		create = (TextView) view.findViewById(R.id.savesavesave);
		toggle_health = (ToggleButton) view.findViewById(R.id.toggle_health);
		toggle_health.setOnClickListener(this);
		handle = (ImageView) view.findViewById(R.id.hand);
		layout_more.setOnClickListener(this);
		create.setOnClickListener(this);
		markNo = (Button) view.findViewById(R.id.markNo);
		markNo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The displayed page index doubles as the patientList index; a patient without an
				// id cannot open the card-binding list, and the toast shown depends on login
				// state, otherwise name and id are passed on.
				if (StringUtils.isEmpty(patientList.get(flipper
						.getDisplayedChild()).getPatientId())) {
					if (app.isLogin()) {
						Toast.makeText(NewHealthCardActivity.this, "请先建立亲友卡",
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(NewHealthCardActivity.this,
								"账户信息失效，请重新验证", Toast.LENGTH_SHORT).show();
					}
				} else {
					Intent intent = new Intent(NewHealthCardActivity.this,
							BindMedCardListActivity.class);
					intent.putExtra(
							"patientName",
							patientList.get(flipper.getDisplayedChild()).getName());
					intent.putExtra("patientId", patientList.get(
							flipper.getDisplayedChild()).getPatientId());
					startActivity(intent);
				}
			}
		});

		// 动态加入关系值
		relationList = new ArrayList<Map<String, String>>();
		// Ten entries with ids 2 to 11, so spinner position p holds id p + 2; id 1 is not offered
		// here and is what onSave sends when nothing was chosen.
		for (int i = 2; i < 12; i++) {
			Map<String, String> relationMap = new HashMap<String, String>();
			relationMap.put("id", i + "");
			relationMap.put("name", RelationShip.parseById(i).getName());
			relationList.add(relationMap);
		}
		SimpleAdapter adapter = new SimpleAdapter(NewHealthCardActivity.this,
				relationList, android.R.layout.simple_list_item_1,
				new String[] { "name" },
				new int[] { android.R.id.text1 });
		et_relation.setAdapter(adapter);
		et_relation.setGravity(Gravity.CENTER_VERTICAL);
		et_relation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The root of simple_list_item_1 is a TextView, which is why the selected view can
				// be cast; the chosen id is kept for onSave.
				TextView tv = (TextView) view;
				tv.setTextSize(16);
				tv.setGravity(Gravity.CENTER_VERTICAL);
				tv.setText(relationList.get(position).get("name"));
				relationId = relationList.get(position).get("id");
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// Only relatives' pages, index above 0, show the relation picker; page 0 is the user's own
		// card.
		if (flipper.getDisplayedChild() > 0) {
			relation_layout.setVisibility(View.VISIBLE);
			

		} else {
			relation_layout.setVisibility(View.GONE);

		}
		// This keeps the expand flag in step with a section that the layout already shows.
		if (linearlayout.getVisibility() == View.VISIBLE) {
			flag = true;
		}
	}

	// 数据加载函数
	@Override
	protected void onLoadData() throws NetworkException {
		// Without login the list stays empty and no message is posted. A first entry carrying both
		// errCode and errMsg marks the whole query as failed (message 5); any other non-empty
		// reply posts 3; an empty or null reply posts nothing.
		userService = app.getServiceFactory().CreateUserService();
		patientList = new ArrayList<PatientInfoDto>();
		if (app.isLogin()) {
			userId = settings.getString("userId", "");
			patientList = userService
					.queryPatients("", userId, "", "", "");
			if (patientList != null && patientList.size() > 0) {
				if (!StringUtils.isEmpty(patientList.get(0).getErrCode())
						&& !StringUtils.isEmpty(patientList.get(0).getErrMsg())) {// 查询失败
					Message msg = new Message();
					msg.what = 5;
					msg.obj = patientList.get(0);
					this.setMessage(msg);
				} else {
					this.setMessage(3);
				}
			}
		}
	}

	// 数据显示函数
	@Override
	protected void onHandleMessage(Message msg) {
		// Message 3 fills the fields, still bound to page 0, from the first patient; 4 refreshes
		// the bound page from the reply onSave stored; 5 goes to showError; 6 reports an ID that
		// failed validation.
		if (msg.what == 3) {// 查询成功
			patientDto = patientList.get(0);
			String phoneNo = patientDto.getPhoneNo();
			if (phoneNo.length() == 11) {
				phoneNoSub = phoneNo.substring(3, 7);
				String strPhone = phoneNo.replace(phoneNoSub, "****");
				et_mobile.setText(strPhone);
			} else {
				et_mobile.setText(phoneNo);
			}
			// An 18-character ID hides characters 10 to 13 and a 15-character one hides 8 to 11;
			// any other length is shown unmasked and cardNoSub keeps its earlier value.
			if (patientDto.getPapersNo().length() == 18) {
				cardNoSub = patientDto.getPapersNo().substring(10, 14);

				String strPapersNo = patientDto.getPapersNo().replace(
						cardNoSub, "****");
				et_cordNo.setText(strPapersNo);

			} else if (patientDto.getPapersNo().length() == 15) {
				cardNoSub = patientDto.getPapersNo().substring(8, 12);
				String strPapersNo = patientDto.getPapersNo().replace(
						cardNoSub, "****");
				et_cordNo.setText(strPapersNo);
			} else {
				et_cordNo.setText(patientDto.getPapersNo());
			}

			et_name.setText(patientDto.getName());
			String birthday = patientDto.getBornDate();
			et_age.setText(getAgeFromString(birthday));
			et_med.setText(patientDto.getMedInsureance());
			more_heig.setText(patientDto.getStature());
			more_weig.setText(patientDto.getWeight());
			allergic.setText(patientDto.getAllergicHistory());
			disease.setText(patientDto.getCriticalIllness());
			fimally_disease.setText(patientDto.getFamilyHistory());
			// Gender "0" checks the toggle and shows the nv drawable; any other value unchecks it,
			// matching what onSave sends back.
			if (patientDto.getGender().equals("0")) {
				toggle_health.setChecked(true);
				toggle_health.setBackgroundResource(R.drawable.nv);
			} else {
				toggle_health.setChecked(false);
				toggle_health.setBackgroundResource(R.drawable.nan);
			}

			tv_location2.setText("健康卡");
			tv_location1.setVisibility(View.GONE);
			// The next-card indicator is shown only when there is at least one relative's page to
			// swipe to.
			if (patientList.size() > 1) {
				tv_location4.setVisibility(View.VISIBLE);
			} else {
				tv_location4.setVisibility(View.GONE);
			}
			relation_layout.setVisibility(View.GONE);
			markNo.setVisibility(View.VISIBLE);// 默认显示健康卡，按钮可见
			// 让viewflipper带有就诊人数量的view
			for (int i = 1; i < patientList.size(); i++) {
				// Adds one page per remaining patient; showNo is still 0, so each call rebinds the
				// fields to page 0 and the added pages are filled only when swiped to.
				addView();
			}
		} else {
			if (msg.what == 4) {// 添加修改成功
				// Passing true makes onLoadInfo use patientDto, the reply onSave just stored,
				// rather than re-reading the list entry.
				onLoadInfo(showNo, true);
				if (type == 2) {
					Toast.makeText(NewHealthCardActivity.this, "亲友信息添加成功",
							Toast.LENGTH_SHORT).show();
				}
				if (type == 3) {
					Toast.makeText(NewHealthCardActivity.this, "信息修改成功",
							Toast.LENGTH_SHORT).show();
				}

			} else {
				if (msg.what == 5) {
					// 提示错误信息不为空
					PatientInfoDto dto = (PatientInfoDto) msg.obj;
					showError(dto);
				}else{
					if (msg.what == 6) {// 身份证号不正确
						Toast.makeText(NewHealthCardActivity.this,
								"请输入正确身份证", Toast.LENGTH_SHORT).show();
					}

				}
			}

		}

	}

	// 显示错误信息，账户失效时跳转登录
	private void showError(PatientInfoDto dto) {
		// Error codes "-3" and "-4" are handled as an invalid account: login state is dropped,
		// LoginActivity opens and the bound page is emptied; any other error only shows errMsg
		// when it is not blank. The settings icon is hidden in both cases.
		jksetting.setVisibility(View.GONE);
		if ((dto.getErrCode().equals("-3") || dto.getErrCode().equals("-4"))){
			app.setLogin(false);
			Toast.makeText(NewHealthCardActivity.this, "您的账户信息失效，请重新验证。", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(NewHealthCardActivity.this, LoginActivity.class);
			startActivity(intent);
			cleanData();
			
		}else{
			if(StringUtils.isNotBlank(dto.getErrMsg())){
				Toast.makeText(NewHealthCardActivity.this, dto.getErrMsg(), Toast.LENGTH_SHORT).show();
			}
		}
		
		
	}

	private void cleanData() {
		// Empties only the fields currently bound, that is the page on screen, and resets the
		// gender toggle to unchecked.
		markNo.setVisibility(View.GONE);
		et_mobile.setText("");
		et_name.setText("");
		et_age.setText("");
		et_cordNo.setText("");
		et_med.setText("");
		more_heig.setText("");
		more_weig.setText("");
		allergic.setText("");
		disease.setText("");
		fimally_disease.setText("");
		toggle_health.setChecked(false);
		toggle_health.setBackgroundResource(R.drawable.nan);	
		
	}

	// 按钮响应事件
	@Override
	public void onClick(View v) {
		// Checked stands for gender "0" and shows the nv drawable, the same mapping onSave and
		// onLoadInfo use.
		if (v.getId() == R.id.toggle_health) {
			if (toggle_health.isChecked()) {
				toggle_health.setBackgroundResource(R.drawable.nv);
			} else {
				toggle_health.setBackgroundResource(R.drawable.nan);
			}
		}
		if (v.getId() == R.id.jksetting) {
			Intent i = new Intent(NewHealthCardActivity.this,SettingActivity.class);
			// The phone number is passed to settings only once a patient has been loaded.
			if(patientDto != null){
				i.putExtra("phoneNo", patientDto.getPhoneNo());
			}
			startActivity(i);
		}else{
			if (v.getId() == R.id.tv_location3) {
				// More pages than saved patients means an unsaved new card already exists, so a
				// second one is refused until it is saved.
				if (flipper.getChildCount() > patientList.size()) {
					Toast.makeText(NewHealthCardActivity.this, "请先保存后再创建新的亲友卡",
							Toast.LENGTH_SHORT).show();
				} else {
					type = 2;
					tv_location2.setText("亲友卡");
					// Set to the old child count before addView so that init binds the page being
					// added.
					showNo = flipper.getChildCount();
					addView();
					// The flipper wraps an index equal to the child count round to 0, and
					// showPrevious from 0 wraps to the last child, so these two calls land on the
					// new page; with 3 children after adding, 3 becomes 0 and then 2.
					flipper.setDisplayedChild(flipper.getChildCount());
					flipper.showPrevious();
					tv_location1.setVisibility(View.VISIBLE);
					tv_location4.setVisibility(View.GONE);
					relation_layout.setVisibility(View.VISIBLE);
					markNo.setVisibility(View.GONE);

				}
	
			}else{
				if (v.getId() == R.id.layout_more) {
					if (flag == false) {
						handle.setImageResource(R.drawable.arrow1);
						linearlayout.setVisibility(View.VISIBLE);
						flag = true;
					} else {
						handle.setImageResource(R.drawable.more_down);
						linearlayout.setVisibility(View.GONE);
						flag = false;
					}
				}else{
					if (v.getId() == R.id.savesavesave) {
						// Checks run in order and stop at the first failure: empty phone, phone
						// format given the masked digits, empty name, empty ID, then the ID check
						// on the upper-cased number with any mask restored. Only when logged in is
						// the type chosen and save called; otherwise a valid form does nothing.
						ValidateUiIput vu = new ValidateUiIput(this);
						if ("".equals(et_mobile.getText() + "")) {
							Toast.makeText(NewHealthCardActivity.this, "电话号码不能为空",
									Toast.LENGTH_SHORT).show();
						} else if (!vu.validatePhone(et_mobile,
								ValidateUiInputType.phone, phoneNoSub == null ? "" : phoneNoSub)) {// 验证手机号码
							Toast.makeText(NewHealthCardActivity.this, "请输入正确的手机号",
									Toast.LENGTH_SHORT).show();
						} else if ("".equals(et_name.getText() + "")) {
							Toast.makeText(NewHealthCardActivity.this, "姓名不能为空",
									Toast.LENGTH_SHORT).show();
						} else if ("".equals(et_cordNo.getText() + "")) {
							Toast.makeText(NewHealthCardActivity.this, "身份证号不能为空",
									Toast.LENGTH_SHORT).show();
						} else if (et_cordNo.getText().toString().contains("****")) {// 包含*号验证
							String cardNo = et_cordNo.getText().toString()
									.toUpperCase().replace("****", cardNoSub);
							if (!ValidateIdentification.validate(cardNo)) {
								Toast.makeText(NewHealthCardActivity.this, "身份证号不正确",
										Toast.LENGTH_SHORT).show();
							} else if (app.isLogin()) {
								// A displayed index below the list size is a saved patient and is
								// modified (3); the unsaved last page is added (2).
								if (flipper.getDisplayedChild() < patientList.size()) {
									type = 3;
								} else {
									type = 2;
								}
								save();
							}

						} else if (!(et_cordNo.getText().toString()
								.contains("****"))) {
							if (!ValidateIdentification.validate(et_cordNo
									.getText().toString().toUpperCase())) {
								Toast.makeText(NewHealthCardActivity.this, "身份证号不正确",
										Toast.LENGTH_SHORT).show();
							} else if (app.isLogin()) {
								if (flipper.getDisplayedChild() < patientList.size()) {
									type = 3;
								} else {
									type = 2;
								}
								save();
							}
						} else if (app.isLogin()) {
							if (flipper.getDisplayedChild() < patientList.size()) {
								type = 3;
							} else {
								type = 2;
							}
							save();
						}
					}
				}
			}
		}


	}

	/**
	 * 处理服务器交互
	 */
	@Override
	protected void onSave() throws NetworkException {
		// Builds the request from the currently bound fields, restoring masked phone and ID digits
		// from phoneNoSub and cardNoSub, then branches on type; results go back to onHandleMessage
		// as 4 (saved), 5 (service error) or 6 (ID rejected).
		super.onSave();
		IUserService userService = app.getServiceFactory().CreateUserService();
		// 编辑就诊人信息
		final PatientInfoDto dto = new PatientInfoDto();
		dto.setName(et_name.getText() + "");
		dto.setPhoneNo(phoneNoSub == null ? (et_mobile.getText() + "")
				: (et_mobile.getText() + "").replace("****", phoneNoSub));
		// With no relation chosen "1" is sent, the value the first page also resets relationId to.
		if (StringUtils.isEmpty(relationId)) {
			dto.setRelationId("1");
		} else {
			dto.setRelationId(relationId);
		}
		dto.setDevice(1);
		if (!(et_cordNo.getText()).toString().contains("****")) {
			dto.setPapersNo(et_cordNo.getText() + "");
		} else {
			dto.setPapersNo((et_cordNo.getText() + "")
					.replace("****", cardNoSub));
		}
		dto.setAge(et_age.getText() + "");
		dto.setPapersTypeId("1");
		dto.setMedInsureance(et_med.getText() + "");
		dto.setFamilyHistory(fimally_disease.getText() + "");
		dto.setAllergicHistory(allergic.getText() + "");
		dto.setCriticalIllness(disease.getText() + "");
		dto.setStature(more_heig.getText() + "");
		dto.setWeight(more_weig.getText() + "");
		// Checked toggle sends gender "0", unchecked sends "1".
		if (toggle_health.isChecked()) {
			dto.setGender("0");
		} else {
			dto.setGender("1");
		}

		// A type other than 2 or 3 sends nothing and posts no message.
		switch (type) {
		case 2:
			// 新建就诊人
			if (!(et_cordNo.getText()).toString().equals("")) {
				// Re-validates the ID with the mask restored; on failure message 6 is posted and
				// break skips the add request.
				String typedNo = et_cordNo.getText().toString().toUpperCase();
				if (!ValidateIdentification.validate(cardNoSub == null ? typedNo
						: typedNo.replace("****", cardNoSub))) {
					Message msg = new Message();
					msg.what = 6;
					msg.obj = patientDto;
					setMessage(msg);
					break;
				}

			}
			dto.setUserId(userId);
			patientDto = userService.addPatient(dto);
			// The reply is added to the list only when it carries no error, so patientList grows
			// by one only for a saved patient.

			if (!StringUtils.isEmpty(patientDto.getErrCode())
					&& !StringUtils.isEmpty(patientDto.getErrMsg())) {// 保存失败
				Message msg = new Message();
				msg.what = 5;
				msg.obj = patientDto;
				this.setMessage(msg);
			} else {
				patientList.add(patientDto);
				this.setMessage(4);
			}
			break;
		case 3:
			// A masked ID is restored from cardNoSub before validation; the patient id comes from
			// patientList at showNo, so showNo must point at the displayed saved page.
			if ((et_cordNo.getText() + "").contains("****")) {
				if (!((et_cordNo.getText() + "").equals(""))) {
					if (!ValidateIdentification.validate(((et_cordNo.getText())
							.toString().toUpperCase())
							.replace("****", cardNoSub))) {
						Message msg = new Message();
						msg.what = 6;
						msg.obj = patientDto;
						setMessage(msg);
						break;
					}
				}
				dto.setUserId(userId);
				dto.setPatientId(patientList.get(showNo).getPatientId());
				patientDto = userService.modifyPatient(dto);
				// The reply replaces the entry at showNo whether or not it carries an error,
				// keeping list and pages the same length.
				patientList.remove(showNo);
				patientList.add(showNo, patientDto);
				if (!StringUtils.isEmpty(patientDto.getErrCode())
						&& !StringUtils.isEmpty(patientDto.getErrMsg())) {// 保存失败
					Message msg = new Message();
					msg.what = 5;
					msg.obj = patientDto;
					this.setMessage(msg);
				} else {
					this.setMessage(4);
				}

			} else {
				// For an unmasked ID an empty field skips the check; a failed check posts 6 and
				// sends nothing.
				if (!((et_cordNo.getText() + "").equals(""))
						&& !ValidateIdentification.validate((et_cordNo.getText()
								+ "").toUpperCase())) {
					Message msg = new Message();
					msg.what = 6;
					msg.obj = patientDto;
					setMessage(msg);
				} else {
					dto.setUserId(userId);
					dto.setPatientId(patientList.get(showNo)
							.getPatientId());
					patientDto = userService.modifyPatient(dto);
					patientList.remove(showNo);
					patientList.add(showNo, patientDto);
					if (!StringUtils.isEmpty(patientDto.getErrCode())
							&& !StringUtils.isEmpty(patientDto.getErrMsg())) {// 保存失败
						Message msg = new Message();
						msg.what = 5;
						msg.obj = patientDto;
						this.setMessage(msg);
					} else {
						this.setMessage(4);
					}
				}
			}
			break;

		}

	}

	// 使用身份证获取出生年月日
	public String getBorthdate(String cardNo) {
		// Returns "" for a number that fails validation. For 15 characters, positions 6 to 11 hold
		// a two-digit year, month and day, so "19" is prefixed to make eight digits; for 18
		// characters positions 6 to 13 are taken as they are. The eight digits are split 4-2-2
		// with hyphens, the yyyy-MM-dd form getAgeFromString parses.
		String birthDayNum = "";
		if (ValidateIdentification.validate(cardNo)) {
			if (cardNo.length() == 15) {
				birthDayNum = "19" + cardNo.substring(6, 12);
			} else if (cardNo.length() == 18) {
				birthDayNum = cardNo.substring(6, 14).toString();
			}
			birthDayNum = birthDayNum.substring(0, 4) + "-"
					+ birthDayNum.substring(4, 6) + "-"
					+ birthDayNum.substring(6, 8);
		}
		return birthDayNum;
	}

	// 显示就诊人信息
	private void onLoadInfo(int position, boolean newData) {
		// Positions at or past the list end, the unsaved page, are left untouched. With newData
		// true patientDto is kept as it is instead of being taken from the list.
		if (position < patientList.size()) {

			if (!newData)
				patientDto = patientList.get(position);
			markNo.setVisibility(View.VISIBLE);
			String phoneNo = patientDto.getPhoneNo();
			// Empty numbers and numbers of any other length are shown as they are, without
			// masking.
			if (!StringUtils.isEmpty(phoneNo) && phoneNo.length() == 11) {
				phoneNoSub = phoneNo.substring(3, 7);
				String strPhone = phoneNo.replace(phoneNoSub, "****");
				et_mobile.setText(strPhone);
			} else {
				et_mobile.setText(phoneNo);
			}
			if (patientDto.getPapersNo() != null
					&& patientDto.getPapersNo().length() == 18) {
				cardNoSub = patientDto.getPapersNo().substring(10, 14);
				String strPapersNo = patientDto.getPapersNo().replace(
						cardNoSub, "****");
				et_cordNo.setText(strPapersNo);

			} else if (patientDto.getPapersNo() != null
					&& patientDto.getPapersNo().length() == 15) {
				cardNoSub = patientDto.getPapersNo().substring(8, 12);
				String strPapersNo = patientDto.getPapersNo().replace(
						cardNoSub, "****");
				et_cordNo.setText(strPapersNo);
			} else {
				et_cordNo.setText(patientDto.getPapersNo());
			}
			et_name.setText(patientDto.getName());
			et_age.setText(getAgeFromString(patientDto.getBornDate()));
			et_med.setText(patientDto.getMedInsureance());
			more_heig.setText(patientDto.getStature());
			more_weig.setText(patientDto.getWeight());
			allergic.setText(patientDto.getAllergicHistory());
			disease.setText(patientDto.getCriticalIllness());
			fimally_disease.setText(patientDto.getFamilyHistory());
			if (patientDto.getGender().equals("0")) {
				toggle_health.setChecked(true);
				toggle_health.setBackgroundResource(R.drawable.nv);
			} else {
				toggle_health.setChecked(false);
				toggle_health.setBackgroundResource(R.drawable.nan);
			}
			// Only relatives' pages pick a relation: the ten entries are scanned for the patient's
			// relation id and its position selected, falling back to position 0 (id 2); relation
			// "5", for example, selects position 3.
			if (flipper.getDisplayedChild() > 0) {
				int no = 0;
				for (int i = 0; i < 10; i++) {
					if (patientDto.getRelationId().equals(
							relationList.get(i).get("id"))) {
						no = i;
					}
				}
				et_relation.setSelection(no);
			}
		}

	}

	public boolean onDown(MotionEvent e) {
		return false;
	}

	// A fling counts only when horizontal travel exceeds 100 pixels: start x more than 100 greater
	// than end x moves to the next page, more than 100 smaller moves to the previous one; shorter
	// moves and missing events return false.
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		if (e1 != null && e2 != null) {
			if (e1.getX() - e2.getX() > 100) {
				// 向右滑动
				flipper.setInAnimation(AnimationUtils.loadAnimation(this,
						R.anim.slide_right_in));
				flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
						R.anim.slide_left_out));
				// Moves only when not already on the last page, then rebinds the fields to that
				// page with init and fills them from the list.
				if (flipper.getDisplayedChild() < flipper.getChildCount() - 1) {
					flipper.showNext();

					tv_location1.setVisibility(View.VISIBLE);

					showNo = flipper.getDisplayedChild();
					tv_location2.setText("亲友卡");

					init(flipper.getChildAt(showNo));
					onLoadInfo(showNo, false);
				}
				if (flipper.getDisplayedChild() == flipper.getChildCount() - 1) {
					tv_location4.setVisibility(View.GONE);
				}
				// The card-binding button is hidden on the unsaved page, whose index has no
				// patientList entry.
				if (flipper.getDisplayedChild() >= patientList.size()) {
					markNo.setVisibility(View.GONE);
				} else {
					markNo.setVisibility(View.VISIBLE);
				}
				return true;
			} else if (e1.getX() - e2.getX() < -100) {
				// 向左滑动
				flipper.setInAnimation(AnimationUtils.loadAnimation(this,
						R.anim.slide_left_in));
				flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
						R.anim.slide_right_out));
				// Moves back only from an index above 0, rebinding and refilling the fields as the
				// forward branch does.
				if (flipper.getDisplayedChild() > 0) {
					flipper.showPrevious();

					tv_location4.setVisibility(View.VISIBLE);
					init(flipper.getChildAt(flipper.getDisplayedChild()));
					onLoadInfo(flipper.getDisplayedChild(), false);
				}
				showNo = flipper.getDisplayedChild();
				// On page 0 the header returns to the own card and relationId resets to "1"; after
				// a move to page 0 patientDto is the first patient, set by onLoadInfo, and its
				// phone, ID, name, age and insurance are shown again with masking.
				if (flipper.getDisplayedChild() == 0) {
					tv_location1.setVisibility(View.GONE);
					tv_location2.setText("健康卡");
					showNo = 0;
					relation_layout.setVisibility(View.GONE);
					relationId = "1";
					if (patientDto != null && patientDto.getPhoneNo().length()==11) {
						String phoneNo = patientDto.getPhoneNo();
						phoneNoSub = phoneNo.substring(3, 7);
						String strPhone = phoneNo.replace(phoneNoSub, "****");
						et_mobile.setText(strPhone);
					} else {
						et_mobile.setText(patientDto.getPhoneNo());
					}
					if (patientDto.getPapersNo().length() == 18) {
						cardNoSub = patientDto.getPapersNo().substring(10, 14);
						String strPapersNo = patientDto.getPapersNo().replace(cardNoSub,
								"****");
						et_cordNo.setText(strPapersNo);

					} else if (patientDto.getPapersNo().length() == 15) {
						cardNoSub = patientDto.getPapersNo().substring(8, 12);
						String strPapersNo = patientDto.getPapersNo().replace(cardNoSub,
								"****");
						et_cordNo.setText(strPapersNo);
					} else {
						et_cordNo.setText(patientDto.getPapersNo());
					}
					et_name.setText(patientDto.getName());
					et_age.setText(getAgeFromString(patientDto.getBornDate()));
					et_med.setText(patientDto.getMedInsureance());
				}
				markNo.setVisibility(View.VISIBLE);
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	// 长按函数
	public void onLongPress(MotionEvent e) {

	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent me) {
		// Touches on the activity itself also go to the gesture detector, so flings work outside
		// the pages too.
		return this.detector.onTouchEvent(me);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Touches on each page go to the same detector, which calls onFling.
		return detector.onTouchEvent(event);
	}

	// 动态注册广播
	public void registerBoradcastReceiver() {
		// Uses the same action string the receiver's onReceive compares against.
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.neusoft.niox");
		// 注册广播
		registerReceiver(mBroadcastReceiver, myIntentFilter);
	}

	// 输入监听函数
	TextWatcher watcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Same rule as the phone field: deleting one character from a masked 18-character ID
			// leaves 17, and from a masked 15-character ID leaves 14; with "****" still inside,
			// the field is cleared for a full retype.
			if (et_cordNo.getText().length() == 17
					&& (et_cordNo.getText() + "").contains("****")) {
				et_cordNo.setText("");
			} else if (et_cordNo.getText().length() == 14
					&& (et_cordNo.getText() + "").contains("****")) {
				et_cordNo.setText("");
			}

		}
	};

	@Override
	public boolean handleMessage(Message msg) {
		// As a Handler.Callback, returning false leaves every message to the handler's own
		// handling.
		return false;
	}

	@Override
	protected void onDestroy() {
		// Unregisters the receiver that onInit registered, keeping the pair balanced.
		super.onDestroy();
		if (mBroadcastReceiver != null) {
			unregisterReceiver(mBroadcastReceiver);
		}
	}

	// Age is the year difference, reduced by one when this year's birthday has not yet come: born
	// on day 20 of month 5, today being day 19 of month 5 gives one less, while day 20 does not.
	// Months are taken one-based, though only their comparison matters.
	public static String getAge(Date birthDay) throws Exception {
		Calendar cal = Calendar.getInstance();
		if (cal.before(birthDay)) {
			throw new IllegalArgumentException(
					"The birthDay is before Now.It's unbelievable!");
		}
		int yearNow = cal.get(Calendar.YEAR);
		int monthNow = cal.get(Calendar.MONTH) + 1;
		int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
		cal.setTime(birthDay);
		int yearBirth = cal.get(Calendar.YEAR);
		int monthBirth = cal.get(Calendar.MONTH) + 1;
		int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);
		int age = yearNow - yearBirth;
		if (monthNow <= monthBirth) {
			if (monthNow == monthBirth) {
				if (dayOfMonthNow < dayOfMonthBirth) {
					age--;
				}
			} else {
				age--;
			}
		}
		return age + "";
	}

	public String getAgeFromString(String birthday) {
		// Expects yyyy-MM-dd text; any parse or age failure, such as malformed text, is printed
		// and returns "", which leaves the age field blank.
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date date;
		try {
			date = format.parse(birthday);
			String age = NewHealthCardActivity.getAge(date);
			return age;
		} catch (ParseException e1) {
			e1.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}
