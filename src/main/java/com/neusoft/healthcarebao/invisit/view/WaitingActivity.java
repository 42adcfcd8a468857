/*
 * Shows a logged-in user's waiting-queue entries at one hospital for a chosen patient, and opens
 * dialogs to complete that patient's real-name data and to bind or apply for a medical card when
 * these are missing. onLoadData loads the services, the patient list and the card types, picks the
 * selected patient and hands a result code (1–5) to setMessage; onHandleMessage uses the same
 * codes to draw the list, show the empty view or open a dialog. Background threads in seachData
 * and in the dialog buttons call the services and post codes to handler (queue rendering) or
 * handle (card results and errors). patientsList, userNo, patientId, infoList, progressDialog and
 * cardDialog are shared fields read and replaced by both the UI thread and those worker threads.
 */
package com.neusoft.healthcarebao.invisit.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.controller.IAppointmentService;
import com.neusoft.healthcarebao.appointment.model.MedCardsDto;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.invisit.controller.IWaitingService;
import com.neusoft.healthcarebao.invisit.model.NewWaitingInfoDto;
import com.neusoft.healthcarebao.user.controller.IUserService;
import com.neusoft.healthcarebao.user.model.PatientInfoDto;
import com.neusoft.healthcarebao.user.view.LoginActivity;
import com.neusoft.healthcarebao.user.view.SelectPatientActivity;
import com.neusoft.util.RelationShip;
import com.telralor.logic.utils.ValidateIdentification;
import com.neusoft.widget.ActionBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class WaitingActivity extends HealthcarebaoNetworkActivity {
	private ListView list;
	private TextView textview;
	/**
	 * Row maps for the queue list; each row uses the keys deptName, queueNo, position, manCount
	 * and manCountTime, plus currentNo and roomName, which the adapter does not bind.
	 */
	private List<Map<String, String>> data;
	/**
	 * Written by onLoadData or by the seachData worker before code 1 or 2 is posted; both list
	 * builders read it.
	 */
	private List<NewWaitingInfoDto> infoList;
	private IWaitingService waitingService;
	private ImageView no_treats_picture;
	private Button no_treats_button;// 无候诊信息时关闭页面
	// 查询进度
	private ProgressDialog progressDialog;
	// 用户id
	private String userId;
	// 默认就诊人
	private String defaultPatientId;
	// 就诊人id
	private String patientId = "";
	// 就诊人列表信息
	private List<PatientInfoDto> patientsList;
	/**
	 * Index into patientsList of the selected patient. It starts at 0, which gives the generic
	 * title, and is set from the stored default patient in onLoadData or from the
	 * SelectPatientActivity result.
	 */
	private int userNo = 0;
	// 就诊人服务
	private IUserService userService;
	private ActionBar actionBar;
	// 医院id
	private String hospId;
	/**
	 * Assigned in initActionBar, which onInit calls first, so both card dialogs can inflate their
	 * layouts.
	 */
	private LayoutInflater inflater = null;
//	实名化对话框
	private Dialog cardDialog;
	// 预约服务
	private IAppointmentService appointmentService;
	// 诊疗卡类型List<MedCardsDto>
	private List<MedCardsDto> medCardTypesList;
	// 诊疗卡类型
	private String markType;
	// 诊疗卡号码
	private String newCardNo;			
	// 设置当前选中的病人
	private PatientInfoDto selfUser;
	/**
	 * Static and overwritten by each onInit from the hospName extra; showCardNo formats it into
	 * the card tip and colours it.
	 */
	public static String hospName = "";	
//	医院支持诊疗
	private String listHospSrv;

//	没有和有数据
	Handler handler = new Handler() {
		// 没有和有数据View显示
		@Override
		public void handleMessage(Message msg) {

			// Code 1 is posted by the seachData worker when the queue query returned rows; it
			// repeats the list rendering in onHandleMessage.
			if (msg.what == 1) {
				// 取消进度条
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				// 有数据

				data = new ArrayList<Map<String, String>>();
				// A fresh map is created on each pass so rows never share one instance; this first
				// map is replaced before use.
				Map<String, String> map = new HashMap<String, String>();
				for (int i = 0; i < infoList.size(); i++) {
					map = new HashMap<String, String>();
					map.put("queueNo", infoList.get(i).getQueueNo());
					map.put("currentNo", infoList.get(i).getCurrentNo());
					map.put("roomName", infoList.get(i).getRoomName());
					// A blank position falls back to the fixed placeholder text.
					if (StringUtils.isNotBlank(infoList.get(i).getPosition())) {
						map.put("position", infoList.get(i).getPosition());
					} else {
						map.put("position", "请在院内咨询");
					}
					map.put("deptName", infoList.get(i).getDeptName());
					// A count other than "0" is shown with a suffix, and the wait is estimated at
					// 15 minutes a person, so "3" gives "3人" and "约45分钟". For "0" the count cell
					// shows the room name and the time shows the immediate marker. A non-numeric
					// count makes Integer.parseInt throw NumberFormatException.
					if (!infoList.get(i).getManCount().equals("0")) {
						map.put("manCount", infoList.get(i).getManCount()
								+ "人");
						map.put("manCountTime", "约"
								+ Integer.parseInt(infoList.get(i)
										.getManCount()) * 15 + "分钟");
					} else {
						map.put("manCount", infoList.get(i).getRoomName());
						map.put("manCountTime", "立即");
					}
					data.add(map);
				}
				// The from-keys and to-ids pair by position, so deptName fills R.id.deptId and
				// manCountTime fills R.id.manCountTime.
				SimpleAdapter adapter = new SimpleAdapter(WaitingActivity.this,
						data, R.layout.waiting_item, new String[] { "deptName",
								"queueNo", "position", "manCount",
								"manCountTime" }, new int[] { R.id.deptId,
								R.id.queueNo, R.id.position, R.id.manCount,
								R.id.manCountTime });

				list.setAdapter(adapter);
				// 隐藏加载失败信息
				no_treats_picture.setVisibility(View.GONE);
				no_treats_button.setVisibility(View.GONE);
				textview.setVisibility(View.GONE);
				// 显示候诊信息
				list.setVisibility(View.VISIBLE);
			} else if (msg.what == 2) {
				// 取消进度条
				if (progressDialog != null) {
					// Code 2 means the query returned no rows; the empty text, picture and close
					// button are shown and the list is hidden.
					progressDialog.dismiss();
					progressDialog = null;
				}
				// 无数据
				textview.setVisibility(View.VISIBLE);
				no_treats_picture.setVisibility(View.VISIBLE);
				no_treats_button.setVisibility(View.VISIBLE);
				// 隐藏候诊信息
				list.setVisibility(View.GONE);
			}
		}

	};
	
// 就诊卡绑定、申请结果及错误提示
	Handler handle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Codes handled: 1 carries a PatientInfoDto with an error, 2 a plain message, 4 a bind
			// success, 7 an apply success and 8 a service string with an error marker. Each branch
			// first closes any progress dialog.
			super.handleMessage(msg);
			// 取消进度条
			if (msg.what == 1) {
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				// Error code "-3" opens the login screen and closes this activity, "-4" only shows
				// a toast about the device clock, and any other code shows the DTO's own errMsg.
				if (((PatientInfoDto) msg.obj).getErrCode().equals("-3")) {
					// 需要重新登录
					Intent intent = new Intent(WaitingActivity.this,
							LoginActivity.class);
					startActivity(intent);
					finish();
				}else if(((PatientInfoDto) msg.obj).getErrCode().equals("-4")){
					Toast.makeText(WaitingActivity.this,"请检查本地时间设置",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(WaitingActivity.this,
							((PatientInfoDto) msg.obj).getErrMsg(),
							Toast.LENGTH_SHORT).show();
				}
//				提示信息
			}else if(msg.what == 2){
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				// The empty-string concatenation turns a null obj into the text "null" instead of
				// failing.
				Toast.makeText(WaitingActivity.this,""+ msg.obj,
						Toast.LENGTH_SHORT).show();
//			就诊卡绑定成功	
			}else if(msg.what == 4){
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				Toast.makeText(WaitingActivity.this,"就诊卡绑定成功",
						Toast.LENGTH_SHORT).show();
				// After a bind succeeds, the patients and queue are queried again so the new card
				// takes effect.
				seachData();
			}else if(msg.what == 7){
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				Toast.makeText(WaitingActivity.this,"申请就诊卡成功",
						Toast.LENGTH_SHORT).show();
				seachData();
//			错误信息弹出提示
			}else if(msg.what == 8){
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				// Shows only the text after the first full-width colon; for "prefix：detail" the
				// toast reads "detail". With no colon indexOf returns -1, so substring(0) shows
				// the whole text.
				int index = msg.obj.toString().indexOf("：");
				Toast.makeText(WaitingActivity.this,msg.obj
						.toString().substring(index + 1),
						Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	@Override
	protected int onGetLayout() {
		return R.layout.activity_waiting;
	}

	@Override
	protected void onInit() {
		initActionBar();
		list = (ListView) findViewById(R.id.list);
		data = new ArrayList<Map<String, String>>();
		textview = (TextView) findViewById(R.id.textview);
		no_treats_picture = (ImageView) findViewById(R.id.no_treats_picture);
		no_treats_button = (Button) findViewById(R.id.no_treats_button);

		// listHospSrv is searched for "AUTOOUTPATIENT" in showCardNo to hide the card-application
		// option.
		hospId = getIntent().getStringExtra("hospId");
		hospName = getIntent().getStringExtra("hospName");
		listHospSrv = getIntent().getStringExtra("listHospSrv");
		no_treats_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();

			}
		});

	}

	/**
	 * Back closes the activity. Tapping the title opens SelectPatientActivity with the current
	 * userNo under request code 1, which onActivityResult handles.
	 */
	private void initActionBar() {
		inflater = LayoutInflater.from(this);

		actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("我的候诊");
		actionBar.setLeftAction(new ActionBar.BackAction() {

			@Override
			public void performAction(View view) {
				finish();
			}
		});
		actionBar.setTitleAction(new ActionBar.BackAction() {

			@Override
			public void performAction(View view) {
				Intent intent = new Intent(WaitingActivity.this,
						SelectPatientActivity.class);
				intent.putExtra("position", userNo);
				startActivityForResult(intent, 1);

			}
		});
		actionBar.setTitleDrawShow();

	}

	// 完成从就诊人列表的返回信息判断确认是否用哪个就诊人操作
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 1 is handled. A null result intent, for example when the picker is left
		// without a result, leaves userNo unchanged. Here only the title is redrawn; patientId and
		// the list are left as they are.
		if (requestCode == 1) {
			if (data != null) {
				this.userNo = data.getIntExtra("position", 0);
				updateTItleBar();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Analytics page tracking runs only when the isRelease string resource is exactly "true".
		if (this.getString(R.string.isRelease).equals("true")) {
			MobclickAgent.onPageStart("候诊排队");
			MobclickAgent.onResume(this);
		}
		// The refresh runs only for a logged-in user. On completion the first patient's error
		// fields are cleared, because onLoadData reads the first entry's errCode to decide on
		// error code 5.
		if (app.isLogin()) {
			onRefresh(new OnRefreshLoadListener() {

				@Override
				public void onComplete() {
					// 刷新完成后清除错误信息
					if (patientsList != null && patientsList.size() > 0) {
						patientsList.get(0).setErrCode("");
						patientsList.get(0).setErrMsg("");
					}
				}
			});
		}
	}
	
//	加载动画 
	private void waitseach() {
		// The dialog is indeterminate and not cancelable, so the key listener is the only way the
		// user can close it early. Setting the field to null lets every handler branch skip
		// dismissal safely afterwards.
		progressDialog = ProgressDialog.show(this, "提示", "请稍候...", true, false);
		progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (progressDialog != null) {
						progressDialog.dismiss();
						progressDialog = null;
					}
				}
				// Returning false leaves the back key to normal handling after the dialog is
				// dismissed.
				return false;
			}

		});
	}
	
	/**
	 * Shows the progress dialog, then re-queries patients and the queue for the current patientId
	 * on a worker thread and posts code 1 or 2 to handler.
	 */
	private void seachData() {
		progressDialog = ProgressDialog.show(this, "提示", "请稍候...", true, false);
		progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (progressDialog != null) {
						progressDialog.dismiss();
						progressDialog = null;
					}
				}
				return false;
			}

		});
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					patientsList = userService.queryPatients("", userId, "", "",
							hospId);
					// If the patient list is empty, or a NetworkException is caught, nothing is
					// posted, so the progress dialog closes only through the back key.
					if (patientsList != null && patientsList.size() > 0) {
						infoList = waitingService.getQue(userId, patientId,
								hospId);
						if (infoList != null && infoList.size() > 0) {
							handler.sendEmptyMessage(1);
						} else {
							handler.sendEmptyMessage(2);
						}
					}
				} catch (NetworkException e) {
					e.printStackTrace();
				}
			}
		});
		thread.start();
	}

	@Override
	protected void onLoadData() throws NetworkException {

		waitingService = app.getServiceFactory().CreateWaitingService();
		userId = settings.getString("userId", "");
		defaultPatientId = settings.getString("defaultPatientId", "");
		userService = app.getServiceFactory().CreateUserService();
		// The patients and the MARK_TYPE dictionary are loaded here before any dialog needs them;
		// showCardNo builds its card-type spinner from medCardTypesList.
		patientsList = userService.queryPatients("", userId, "", "", hospId);
		appointmentService = app.getServiceFactory().CreateAppointmentService();
		medCardTypesList = appointmentService.getDictData(hospId, "MARK_TYPE");

		// 需要获取就诊人
		// 初始化当前查询人的信息
		for (int i = 0; i < patientsList.size(); i++) {
			// The default patient is applied only while patientId is still empty, that is before
			// the first successful selection; later loads keep the chosen userNo. If the default
			// id is at index 2, userNo becomes 2; with no match userNo keeps its value.
			if (StringUtils.isNotBlank(defaultPatientId) && "".equals(patientId)) {
				if (defaultPatientId.equals(patientsList.get(i).getPatientId())) {
					userNo = i;
				}
			}
		}
		// A non-empty errCode on the first entry marks the whole query as failed and yields code
		// 5.
		if (patientsList.size() > 0
				&& (!patientsList.get(0).getErrCode().equals(""))) {
			// 查询就诊人出错时显示错误信息
			setMessage(5);
		} else if (patientsList != null && patientsList.size() > 0) {
			// Decision: name and papersNo present with a card number leads to the queue query (1
			// with rows, 2 without), no card number to 3, and a missing name or papersNo to 4.
			patientId = patientsList.get(userNo).getPatientId();
//			 判断当前就诊人身份证信息是否填写
			if (StringUtils.isNotBlank(patientsList.get(userNo).getName())
					&& StringUtils.isNotBlank(patientsList.get(userNo)
							.getPapersNo())) {
//				判断就诊人是否具有诊疗卡号，如果没有就无法进行查询
				if(StringUtils.isNotBlank(patientsList.get(userNo).getCardNo())){
					// 获取候诊信息
					infoList = waitingService.getQue(userId, patientId, hospId);
					if (infoList != null && infoList.size() > 0) {
						setMessage(1);
					} else {
						setMessage(2);
					}
				}else{
//					填写诊疗卡
					setMessage(3);
				}
			} else {
				// 进行就诊人实名信息填写
				setMessage(4);
			}
		}
	}

	/**
	 * The message codes here are the same numbers onLoadData passes to setMessage.
	 */
	@Override
	protected void onHandleMessage(Message msg) {
		// 查询成功
		if (msg.what == 1) {
			// 有数据
			updateTItleBar();
			data = new ArrayList<Map<String, String>>();
			Map<String, String> map = new HashMap<String, String>();
			for (int i = 0; i < infoList.size(); i++) {
				map = new HashMap<String, String>();
				map.put("queueNo", infoList.get(i).getQueueNo());
				map.put("currentNo", infoList.get(i).getCurrentNo());
				map.put("roomName", infoList.get(i).getRoomName());
				if (StringUtils.isNotBlank(infoList.get(i).getPosition())) {
					map.put("position", infoList.get(i).getPosition());
				} else {
					map.put("position", "请在院内咨询");
				}
				map.put("deptName", infoList.get(i).getDeptName());
				if (!infoList.get(i).getManCount().equals("0")) {
					map.put("manCount", infoList.get(i).getManCount() + "人");
					map.put("manCountTime", "约"
							+ Integer.parseInt(infoList.get(i).getManCount())
							* 15 + "分钟");
				} else {
					map.put("manCount", infoList.get(i).getRoomName());
					map.put("manCountTime", "立即");
				}
				data.add(map);
			}
			SimpleAdapter adapter = new SimpleAdapter(this, data,
					R.layout.waiting_item, new String[] { "deptName",
							"queueNo", "position", "manCount", "manCountTime" },
					new int[] { R.id.deptId, R.id.queueNo, R.id.position,
							R.id.manCount, R.id.manCountTime });

			list.setAdapter(adapter);
			// 隐藏加载失败信息
			textview.setVisibility(View.GONE);
			no_treats_picture.setVisibility(View.GONE);
			no_treats_button.setVisibility(View.GONE);
			// 显示候诊信息
			list.setVisibility(View.VISIBLE);
		} else if (msg.what == 2) {
			// 没有数据
			updateTItleBar();
			textview.setVisibility(View.VISIBLE);
			no_treats_picture.setVisibility(View.VISIBLE);
			no_treats_button.setVisibility(View.VISIBLE);
			// 隐藏候诊信息
			list.setVisibility(View.GONE);
		}else if(msg.what == 3){
//			填写诊疗卡
			updateTItleBar();
			// The card is re-checked before the bind dialog opens with no new name or id input and
			// isUpdateName false.
			if (StringUtils.isBlank(patientsList.get(userNo).getCardNo())) {
				this.showCardNo("", "", false, userNo);
			}
		}else if(msg.what == 4){
//			进行就诊人实名信息填写
			updateTItleBar();
			// Opens the real-name dialog only when the name or the ID number is still blank.
			if (StringUtils.isBlank(patientsList.get(userNo).getName())
					|| StringUtils.isBlank(patientsList.get(userNo)
							.getPapersNo())) {
				this.showNewCardNo(userNo);
			}
		}else if(msg.what == 5){
			// Error code 5 reports the first entry's error, as set in onLoadData.
			this.showError(patientsList.get(0));
		}
	}

	/**
	 * 当选定就诊人后重新查询后绘制标题
	 */
	private void updateTItleBar() {
		// Index 0 keeps the generic title. Other indexes use the patient's name, or, when it is
		// blank, the name RelationShip.parseById gives for the numeric relationId.
		if (userNo == 0) {
			actionBar.setTitle("我的候诊");
		} else {
			String name = "";
			if (StringUtils.isNotBlank(patientsList.get(userNo).getName())) {
				name = patientsList.get(userNo).getName();
				actionBar.setTitle(name + "的候诊");
			} else {
				name = RelationShip.parseById(
						Integer.parseInt(patientsList.get(userNo)
								.getRelationId())).getName();
				actionBar.setTitle(name + "的候诊");
			}
		}
	}

	/**
	 * 创建 就诊人实名化数据 显示 输入姓名和身份证
	 */
	private void showNewCardNo(final int position) {
		// The guard stops a second dialog from stacking on one that is showing. The window is
		// transparent, full width and fitted to its content, and touching outside does not close
		// it.
		if (cardDialog == null || !cardDialog.isShowing()) {
			cardDialog = new Dialog(this);
			cardDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			cardDialog.show();
			cardDialog.setCanceledOnTouchOutside(false);
			Window mWindow = cardDialog.getWindow();
			WindowManager.LayoutParams params = mWindow.getAttributes();
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			mWindow.setAttributes(params);

			View view = inflater.inflate(R.layout.bind_madcard_name_dialog,
					null);
			cardDialog.setContentView(view);
			final EditText card_name = (EditText) view
					.findViewById(R.id.card_name);
			final EditText card_id = (EditText) view.findViewById(R.id.card_id);
			Button btn_next = (Button) view.findViewById(R.id.btn_next);
			btn_next.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Branch 1 rejects an entered ID that fails validation when none is stored.
					// Branch 2 accepts a new name when an ID exists, stored or entered. Branch 3
					// accepts a new ID when a name exists, stored or entered. Anything else asks
					// for more input. With nothing stored, name "A" and a valid ID reach branch 2.
					if (StringUtils.isBlank(patientsList.get(position)
							.getPapersNo())
							&& StringUtils.isNotBlank(card_id.getText()
									.toString())
							&& !ValidateIdentification.validate(card_id
									.getText().toString())) {
						Toast.makeText(WaitingActivity.this, "身份证号不正确",
								Toast.LENGTH_SHORT).show();

					} else if (StringUtils.isBlank(patientsList.get(
							position).getName())
							&& StringUtils.isNotBlank(card_name.getText()
									.toString())
							&& (StringUtils.isNotBlank(patientsList.get(
									position).getPapersNo()) || StringUtils
									.isNotBlank(card_id.getText().toString()))) {
						// Dismissing first is required because showCardNo builds its dialog only
						// when cardDialog is not showing.
						cardDialog.dismiss();
						showCardNo(card_name.getText().toString(), card_id
								.getText().toString(), true, position);
						// Calling onResume directly starts another refresh while the entered data
						// goes to the card dialog with isUpdateName true.
						onResume();
					} else if (StringUtils.isBlank(patientsList.get(position)
							.getPapersNo())
							&& StringUtils.isNotBlank(card_id.getText()
									.toString())
							&& (StringUtils.isNotBlank(patientsList.get(
									position).getName()) || StringUtils
									.isNotBlank(card_name.getText().toString()))) {
						cardDialog.dismiss();
						showCardNo(card_name.getText().toString(), card_id
								.getText().toString(), true, position);
						onResume();
					} else {
						Toast.makeText(WaitingActivity.this, "请完善内容后提交",
								Toast.LENGTH_SHORT).show();
						onResume();
					}
				}
			});

		}
	}

//	时间不正确和长时间未操作需要重新登录
	private void showError(PatientInfoDto dto) {
		// Codes "-3" and "-4" both mark the user as logged out and open the login screen. Other
		// errors show errMsg only when it is not blank.
		if (dto.getErrCode().equals("-3")
				|| dto.getErrCode().equals("-4")) {
			Toast.makeText(this, "您的账户信息失效，请重新验证。",
					Toast.LENGTH_SHORT).show();
			app.setLogin(false);
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
			finish();
		} else {
			if (StringUtils.isNotBlank(dto.getErrMsg())) {
				Toast.makeText(this, dto.getErrMsg(), Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	/**
	 * 创建 就诊人诊疗卡号 对话框，可绑定或申请诊疗卡；isUpdateName 为真时先更新就诊人姓名和身份证
	 */
	private void showCardNo(final String input_name, final String input_card,
			final boolean isUpdateName, final int position) {
		// selfUser is taken from the patient at position, and both button threads update and send
		// that object.
		if (cardDialog == null || !cardDialog.isShowing()) {
			selfUser = patientsList.get(position);
			cardDialog = new Dialog(this);
			cardDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			cardDialog.show();
			cardDialog.setCanceledOnTouchOutside(false);
			Window mWindow = cardDialog.getWindow();
			WindowManager.LayoutParams params = mWindow.getAttributes();
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			mWindow.setAttributes(params);

			View view = inflater.inflate(R.layout.bind_madcard_dialog, null);
			cardDialog.setContentView(view);
			final TextView tips_title = (TextView) view
					.findViewById(R.id.tips_title);
			LinearLayout layout_name = (LinearLayout) view
					.findViewById(R.id.layout_name);
			LinearLayout layout_cardno = (LinearLayout) view
					.findViewById(R.id.layout_cardno);
			TextView tips = (TextView) view.findViewById(R.id.tips);
			final ToggleButton button = (ToggleButton) view.findViewById(R.id.tb_auto_apply);
			final EditText et_cardNo = (EditText) view
					.findViewById(R.id.et_cardNo);
			Button btn_bind = (Button) view.findViewById(R.id.btn_bind);
			Button apply_cardNo = (Button) view.findViewById(R.id.apply_cardNo);
			final Spinner card_type = (Spinner) view
					.findViewById(R.id.card_type);
				// Formats the patient name and hospital name into the tip and colours the first
				// occurrence of each blue. For a name found at offset 3 with length 2, the span
				// covers 3 to 5.
				String text = String.format(
						getResources().getString(R.string.bind_madcard_tips),
						patientsList.get(position).getName(), hospName);
				int[] index = new int[2];
				index[0] = text.indexOf(patientsList.get(position).getName());
				index[1] = text.indexOf(hospName);
				SpannableStringBuilder style = new SpannableStringBuilder(text);
				style.setSpan(new ForegroundColorSpan(Color.BLUE), index[0],
						index[0] + patientsList.get(position).getName().length(),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				style.setSpan(new ForegroundColorSpan(Color.BLUE), index[1],
						index[1] + hospName.length(),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				tips_title.setText(style);

				RelativeLayout apply_cardnum=(RelativeLayout) view
						.findViewById(R.id.apply_cardnum);
				// Hospitals whose service list contains AUTOOUTPATIENT do not get the
				// apply-for-card option.
				if (listHospSrv.toString().contains("AUTOOUTPATIENT")) {
					apply_cardnum.setVisibility(View.GONE);
					apply_cardNo.setVisibility(View.GONE);
				} else {
					apply_cardnum.setVisibility(View.VISIBLE);
					apply_cardNo.setVisibility(View.VISIBLE);
				}
				// The name, card-number and tips sections of this layout are always hidden in this
				// dialog.
				layout_name.setVisibility(View.GONE);
				layout_cardno.setVisibility(View.GONE);
				tips.setVisibility(View.GONE);
			// 设置卡类型
			final List<Map<String, String>> typesList = new ArrayList<Map<String, String>>();
			for (int i = 0; i < medCardTypesList.size(); i++) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("id", medCardTypesList.get(i).getId());
				map.put("name", medCardTypesList.get(i).getName());
				typesList.add(map);
			}
			SimpleAdapter adapter = new SimpleAdapter(this, typesList,
					android.R.layout.simple_list_item_1, new String[] { "name" },
					new int[] { android.R.id.text1 });
			card_type.setAdapter(adapter);
			card_type
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view,int position,long id) {
							TextView tv = (TextView) view;
							tv.setTextColor(getResources().getColor(
									R.color.gray));
							tv.setTextSize(16.0f);
							tv.setGravity(android.view.Gravity.CENTER);
							tv.setText(typesList.get(position).get("name"));
							markType = typesList.get(position).get("id");
						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {

						}
					});
			// At this point the text field is still empty; the bind click reads it again before
			// use.
			newCardNo = et_cardNo.getText() + "";

			apply_cardNo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Apply flow: if isUpdateName, the worker first saves the entered name and ID
					// through modifyPatient, copies them into the cached entry at userNo and
					// applies only when no error code came back. In every case it then reloads
					// patientsList.
					waitseach();				
					Thread t = new Thread(new Runnable() {

							@Override
							public void run() {
								try {
									if (isUpdateName) {
										selfUser.setName(input_name);
										selfUser
												.setPapersNo(input_card);
										selfUser.setUserId(userId);
										selfUser.setPatientId(patientId);
										// selfUser is replaced by the object the service returns,
										// so its errCode reflects this update.
										selfUser = userService
												.modifyPatient(selfUser);
										PatientInfoDto tempDto = patientsList
												.get(userNo);
										tempDto.setName(selfUser.getName());
										tempDto.setPapersNo(selfUser
												.getPapersNo());// 完成就诊人信息的更新
										if (StringUtils.isEmpty(selfUser
												.getErrCode())) {
											applyCardNo();
										} else {
											Message msg = new Message();
											msg.what = 2;
											msg.obj = selfUser.getErrMsg();
											handle.sendMessage(msg);
										}
										patientsList = userService
												.queryPatients("", userId, "",
														"", hospId);
									} else {
										// 申请就诊卡
										applyCardNo();
										patientsList = userService
												.queryPatients("", userId, "",
														"", hospId);
									}
								} catch (NetworkException e) {
									e.printStackTrace();
								}
							}
						});
						t.start();
				}
			});

			// Bind flow: an entered ID must pass validation. The worker then optionally updates
			// the patient, and binds only if selfUser has no error and a card number was typed. A
			// missing number posts code 2 and an update error posts code 1.
			btn_bind.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// 如果身份证号不为空，进行身份证号的验证，不正确就返回
					if (!""
							.equals(input_card)
							&& !ValidateIdentification
									.validate(input_card)) {
						Toast.makeText(WaitingActivity.this, "身份证号不正确",
								Toast.LENGTH_SHORT).show();
					} else {
						newCardNo = et_cardNo.getText() + "";
						Thread t = new Thread(new Runnable() {

							@Override
							public void run() {
								try {
									if (isUpdateName) {
										selfUser.setName(input_name);
										selfUser
												.setPapersNo(input_card);
										selfUser
												.setUserId(userId);
										selfUser.setPatientId(patientId);
										selfUser = userService
												.modifyPatient(selfUser);
										PatientInfoDto tempDto = patientsList
												.get(userNo);
										tempDto.setName(selfUser.getName());
										tempDto.setPapersNo(selfUser
												.getPapersNo());// 完成就诊人信息的更新

										patientsList = userService
												.queryPatients("", userId, "",
														"", hospId);
									}
									// 绑定就诊卡
									if (StringUtils.isEmpty(selfUser
											.getErrCode())) {
										if (StringUtils
												.isNotEmpty(newCardNo)) {
											// Looper.prepare gives this worker thread a message
											// queue before save() runs on it. Looper.loop then
											// processes that queue and does not return unless the
											// looper is quit.
											Looper.prepare();
											// 提交绑定就诊卡
											save();
											cardDialog.dismiss();

											Looper.loop();
										} else {
											// No progress dialog is opened on the bind path, so
											// handle's null checks skip dismissal.
											Message msg = new Message();
											msg.what = 2;
											msg.obj = "请输入卡号";
											handle.sendMessage(msg);
										}
									} else {
										// 修改就诊人信息失败
										Message msg = new Message();
										msg.what = 1;
										msg.obj = selfUser;
										handle.sendMessage(msg);
									}
								} catch (NetworkException e) {
									e.printStackTrace();
								}
							}
						});
						t.start();
					}
				}
			});

		}
	}

	/**
	 * Requests a new card for the current patient. A reply containing the error marker is posted
	 * as code 8 and shown after the colon; otherwise code 7 triggers a success toast and a
	 * re-query. The dialog is dismissed even after a caught NetworkException.
	 */
	private void applyCardNo() {
		MedCardsDto dto = new MedCardsDto();
		dto.setUserId(userId);
		dto.setHospId(hospId);
		dto.setPatientId(patientId);
		try {
			String no = appointmentService.regCardNo(dto);
			if(no.contains("错误信息：")){
				Message msg = new Message();
				msg.what = 8;
				msg.obj = no;
				handle.sendMessage(msg);
			}else{
				Message msg = new Message();
				msg.what = 7;
				msg.obj = no;
				handle.sendMessage(msg);
			}
		} catch (NetworkException e) {
			e.printStackTrace();
		}
		cardDialog.dismiss();
	}



	// 保存就诊卡
	@Override
	protected void onSave() throws NetworkException {
		// Binds the typed number with the spinner's markType for the current patient. On success
		// it posts code 4 and stores the returned number as the cardNo of the cached patient at
		// userNo; a reply with the error marker posts code 8 and changes nothing locally.
		super.onSave();
		MedCardsDto medCardDto = new MedCardsDto();
		medCardDto.setHospId(hospId);
		medCardDto.setUserId(userId);
		medCardDto.setPatientId(patientId);
		medCardDto.setMarkTypeId(markType);
		medCardDto.setMarkNo(newCardNo);// 保存填写就诊卡号
		String  no= appointmentService.bindMedCard(medCardDto);

		//在本地就诊人信息中保存就诊号
		if(no.contains("错误信息：")){
			Message msg = new Message();
			msg.what = 8;
			msg.obj = no;
			handle.sendMessage(msg);
		}else{
			Message msg = new Message();
			msg.what = 4;
			msg.obj = no;
			handle.sendMessage(msg);
			PatientInfoDto patientInfoDto = patientsList.get(userNo);
			patientInfoDto.setCardNo(no);
		}
	}
}
