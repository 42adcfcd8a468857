/*
 * Lists one patient's prescriptions at one hospital, filtered by a time range and a payment status
 * and grouped by registration number, and lets the user pay for the ones they pick. onLoadData and
 * seachData fetch the patients and prescriptions. groupByRegNo, posted to handler, rebuilds
 * recipeInfoPairList, and message code 1 then builds a new list adapter over it. updatePayStatus
 * turns the checked prescriptions into recipeIds, regNo and the fee line, and the pay button sends
 * those fields as one order before opening the payment screen. If the selected patient lacks a
 * name, ID number or card number, dialogs collect them, update the patient, apply for or bind a
 * card, and search again.
 */
package com.neusoft.healthcarebao.appointment.view;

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
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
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
import com.neusoft.healthcarebao.appointment.model.HospitalInfoDto;
import com.neusoft.healthcarebao.appointment.model.MedCardsDto;
import com.neusoft.healthcarebao.appointment.model.OrderRecipeRequstDto;
import com.neusoft.healthcarebao.appointment.model.OrderRecipeResultDto;
import com.neusoft.healthcarebao.appointment.model.RecipeInfoDto;
import com.neusoft.healthcarebao.appointment.model.RecipeInfoPair;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.base.view.HomeWatcher;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.niox.main.hospital.paylist.ArrayWheelAdapter;
import com.neusoft.healthcarebao.outvisit.view.OnWheelChangedListener;
import com.neusoft.healthcarebao.pay.view.PayNewActivity;
import com.neusoft.healthcarebao.user.controller.IUserService;
import com.neusoft.healthcarebao.user.model.PatientInfoDto;
import com.neusoft.healthcarebao.user.view.LoginActivity;
import com.neusoft.healthcarebao.user.view.SelectPatientActivity;
import com.neusoft.util.RelationShip;
import com.telralor.logic.utils.ValidateIdentification;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.WheelView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class PrescriptionListActivity extends HealthcarebaoNetworkActivity {
	private ActionBar actionBar;
	
	private static final String TAG = "PrescriptionListActivity";
	// 共享信息
	private String userId;
	private String defaultPatientId;
	// 用户信息接口
	private IUserService userService;
	private IAppointmentService appointmentService;
	// 处方单列表
	private ListView prescription_list;
	private PrescriptionAdapter adapter;
	/**
	 * Raw result of the last prescription query. Worker threads write it and both handlers read
	 * it. Each check for a query-wide error code looks at its first element.
	 */
	private List<RecipeInfoDto> recipeInfoList;
	// 用户信息列表
	private List<PatientInfoDto> patientsList;
	// 时间与状态
	private Button time, status;
	// 进度条
	private ProgressDialog progressDialog;
	// 当前就诊人id
	private String patientId = "";
	// 弹出框实例
	private Dialog wheelDialog;
	/**
	 * Only one card dialog exists at a time. showCardNo and showNewCardNo do nothing while it is
	 * showing, and each of them replaces this field.
	 */
	private Dialog cardDialog;
	// 当前的填充实例
	private LayoutInflater inflater = null;
	// 支付相关view
	private LinearLayout select_hos_pay;
	/**
	 * Uses the same view id as bottomBar, so both fields show or hide the same bottom bar.
	 */
	private RelativeLayout relativeLayout;
	// 返回
	private Button return_doctor_list3;
	// 底部栏
	private View bottomBar;
	// 金额计算
	private TextView total_fee;
	private Button btn_pay;
	
	private HospitalInfoDto hospitalInfo;
	
	/**
	 * Static, so every instance of this screen shares the hospital id and name. onInit overwrites
	 * both from each launching intent.
	 */
	public static String hospId;
	public static String hospName = "";
	// 时间数据
	private String[] timeArray = { "一周内", "一月内", "半年内", "一年内", "时间不限" };
	//状态数据
	private String[] statusArray = { "未缴费", "已缴费", "不限" };
	// 滚动条当前的值
	private int value = 0;
	// 用户的当前选择的时间
	private String startTime;
	/**
	 * Query bounds as yyyyMMdd strings. Both are empty when the time wheel's last item, no limit,
	 * is chosen.
	 */
	private String endTime;
	// 当前就诊人选择的状态
	private String statusStr = "0";
	// 当前用户
	private PatientInfoDto selfUser;
	/* 用户列表的下标 */
	private int userNo = 0;
	/**
	 * Card number typed in the card dialog. onSave reads it when binding.
	 */
	private String newCardNo;
	// 医院支持的服务
	private String listHospSrv;
	// 按regNo分组的处方单
	private List<RecipeInfoPair> recipeInfoPairList = new ArrayList<RecipeInfoPair>();
	
	/**
	 * Id of the card type picked in the spinner. It stays null until a selection event sets it.
	 */
	private String markType; // 就诊卡的类型
	// 就诊卡类型列表
	private List<MedCardsDto> medCardTypesList;
	@Override
	protected int onGetLayout() {
		return R.layout.activity_prescription_list;
	}

	/**
	 * Binds views, reads the hospital and service-list extras and the stored user ids, and wires
	 * the pay, time and status buttons. No request is sent until one of those buttons is pressed.
	 */
	@Override
	protected void onInit() {
		
		initHomeWatcher();
		
		initActionBar();
		
		inflater = LayoutInflater.from(PrescriptionListActivity.this);
		select_hos_pay = (LinearLayout) findViewById(R.id.select_hos_pay);
		relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
		return_doctor_list3 = (Button) findViewById(R.id.return_doctor_list3);
		return_doctor_list3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// showCardNo calls hospName.length(), so this extra must be present before that dialog
		// opens.
		hospId = getIntent().getStringExtra("hospId");
		hospName = getIntent().getStringExtra("hospName");
		userId = settings.getString("userId", "");
		defaultPatientId = settings.getString("defaultPatientId", "");
		time = (Button) findViewById(R.id.time);
		status = (Button) findViewById(R.id.status);
		prescription_list = (ListView) findViewById(R.id.prescription_list);
		bottomBar = findViewById(R.id.relativeLayout);
		total_fee = (TextView) findViewById(R.id.total_fee);
		btn_pay = (Button) findViewById(R.id.btn_pay);
		// Later code searches listHospSrv for RECIPE_PAY and AUTOOUTPATIENT and dereferences it to
		// do so, so this extra must not be null.
		listHospSrv = getIntent().getStringExtra("listHospSrv");
		btn_pay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// A modal progress dialog that cannot be cancelled. The key listener still lets
				// Back dismiss it and nulls the field, so later dismiss checks skip it.
				progressDialog = ProgressDialog.show(
						PrescriptionListActivity.this, "提示", "请稍候...", true, false);
				progressDialog.setOnKeyListener(new Dialog.OnKeyListener() {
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
				Thread t = new Thread() {
					public void run() {
						// An order is sent only after updatePayStatus has filled regNo and at
						// least one recipe id. With nothing selected, the thread ends without
						// posting any message.
						if (appointmentService != null && regNo != null
								&& recipeIds != null && recipeIds.size() > 0) {

							OrderRecipeRequstDto requestDto = new OrderRecipeRequstDto();
							requestDto.setHospId(hospId);
							requestDto.setUserId(userId);
							requestDto.setPatientId(patientId); // 当前就诊人id
							requestDto.setRegNo(regNo);
							requestDto.setRecipeIds(recipeIds);

							try {
								OrderRecipeResultDto resultDto = appointmentService
										.orderRecipe(requestDto);

								// A blank error code means the order was created. The payment
								// screen gets its fee and order id, and message 1 runs handler's
								// list reset, which clears the fee and disables pay.
								if (resultDto != null
										&& StringUtils.isBlank(resultDto
												.getErrCode())) {
									Intent intent = new Intent(
											PrescriptionListActivity.this, PayNewActivity.class);
									intent.putExtra("payType", "recipe"); // 处方单支付
									intent.putExtra("hospId", hospId);
									intent.putExtra("hospitalName", hospName);
									intent.putExtra("totalfee",
											resultDto.getFee());
									intent.putExtra("orderId",
											resultDto.getOrderId());
									startActivity(intent);
									handler.sendEmptyMessage(1);
								} else {
									// Codes -3 and -4 open login. Every other failure, including a
									// null result, goes to handler as code 2 carrying the result
									// object.
									if (resultDto != null
											&& (resultDto.getErrCode().equals(
													"-3") || resultDto
													.getErrCode().equals("-4"))) {
										Intent intent = new Intent(
												PrescriptionListActivity.this,
												LoginActivity.class);
										startActivity(intent);
									} else {
										Message m = new Message();
										m.what = 2;
										m.obj = resultDto;
										handler.sendMessage(m);
									}
								}
							} catch (NetworkException e) {
								// Both catch paths send code 2 with no object, which handler shows
								// as the generic network error.
								e.printStackTrace();
								handler.sendEmptyMessage(2);
							} catch (Exception e) {
								e.printStackTrace();
								handler.sendEmptyMessage(2);
							}
						}
					};
				};
				t.start();
			}
		});
		time.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// showWheelListener opens the wheel and returns its view, so each caller wires its
				// own confirm and cancel buttons.
				View view = showWheelListener(timeArray);
				Button queding = (Button) view.findViewById(R.id.queding);
				queding.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						wheelDialog.dismiss();
						// value is the wheel index left by the change listener. Index 0 means
						// seven days, 1 one month, 2 six months, 3 one year and 4 no limit, each
						// counted back from today.
						time.setText(timeArray[value]);
						Calendar c = Calendar.getInstance();
						// endTime is today. For example, index 1 subtracts one calendar month from
						// today to get startTime, in the same format.
						SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
						Date date1 = c.getTime();
						endTime = sdf.format(date1);
						if (value == 0) {
							c.add(Calendar.DATE, -7);
							Date date2 = c.getTime();
							startTime = sdf.format(date2);
						} else if (value == 1) {
							c.add(Calendar.MONTH, -1);
							Date date2 = c.getTime();
							startTime = sdf.format(date2);
						} else if (value == 2) {
							c.add(Calendar.MONTH, -6);
							Date date2 = c.getTime();
							startTime = sdf.format(date2);
						} else if (value == 3) {
							c.add(Calendar.YEAR, -1);
							Date date2 = c.getTime();
							startTime = sdf.format(date2);
						} else if (value == 4) {
							// Empty strings for both bounds ask for prescriptions of any date.
							startTime = "";
							endTime = "";
						}
						seachData();
					}
				});
				Button quxiao = (Button) view.findViewById(R.id.quxiao);
				quxiao.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						wheelDialog.dismiss();
					}
				});
			}
		});
		status.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				View view = showWheelListener(statusArray);
				Button queding = (Button) view.findViewById(R.id.queding);
				queding.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						wheelDialog.dismiss();
						status.setText(statusArray[value]);
						// Status 0 is unpaid and the empty string is any status; both keep the pay
						// bar shown. Status 1, paid, hides it.
						if (value == 0) {
							statusStr = "0";
							bottomBar.setVisibility(View.VISIBLE);
						} else if (value == 1) {
							statusStr = "1";
							bottomBar.setVisibility(View.GONE);
						} else if (value == 2) {
							statusStr = "";
							bottomBar.setVisibility(View.VISIBLE);
						}
						seachData();
					}
				});
				Button quxiao = (Button) view.findViewById(R.id.quxiao);
				quxiao.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						wheelDialog.dismiss();
					}
				});
			}
		});
	}
	
	/**
	 * The left action closes the screen. Tapping the title opens SelectPatientActivity with the
	 * current index, and onActivityResult reads the chosen index back under request code 1.
	 */
	private void initActionBar() {
		actionBar = ((ActionBar)findViewById(R.id.ab_title));
		actionBar.setTitle("我的缴费");
		actionBar.setLeftAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				PrescriptionListActivity.this.finish();
			}
		});
		actionBar.setTitleAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				Intent intent = new Intent(PrescriptionListActivity.this, SelectPatientActivity.class);
				intent.putExtra("position", userNo);
				startActivityForResult(intent, 1);
			}
		});
		actionBar.setTitleDrawShow();
	}
	
	/**
	 * Shows the same Back-dismissable progress dialog as the pay and search paths, but starts no
	 * work. The apply button calls it before starting its own thread.
	 */
	private void waitseach(){
		progressDialog = ProgressDialog.show(
				PrescriptionListActivity.this, "提示", "请稍候...", true, false);
		progressDialog.setOnKeyListener(new Dialog.OnKeyListener() {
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
	}
	/**
	 * 弹出就诊卡输入框
	 */
	private void showCardNo(final String input_name,
			final String input_card,
			final boolean isUpdateName,final int position) {
		// Skips building a new dialog while one is already showing, so repeated messages do not
		// stack dialogs.
		if (!(cardDialog != null && cardDialog.isShowing())) {

			// selfUser is the patient at position. The apply and bind threads modify this object
			// and send it.
			selfUser = patientsList.get(position);
			cardDialog = new Dialog(PrescriptionListActivity.this);
			cardDialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));
			cardDialog.show();
			cardDialog.setCanceledOnTouchOutside(false);
			Window mWindow = cardDialog.getWindow();
			WindowManager.LayoutParams params = mWindow.getAttributes();
			params.height = LayoutParams.WRAP_CONTENT;
			params.width = LayoutParams.MATCH_PARENT;
			mWindow.setAttributes(params);
			View view = inflater.inflate(R.layout.bind_madcard_dialog, null);
			cardDialog.setContentView(view);
			TextView tips_title = (TextView) view.findViewById(R.id.tips_title);
			LinearLayout layout_name = (LinearLayout) view
					.findViewById(R.id.layout_name);
			LinearLayout layout_cardno = (LinearLayout) view
					.findViewById(R.id.layout_cardno);
			TextView view1 = (TextView) view.findViewById(R.id.tips);
			ToggleButton button = (ToggleButton) view
					.findViewById(R.id.tb_auto_apply);
			final EditText et_cardNo = (EditText) view.findViewById(R.id.et_cardNo);
			Button btn_bind = (Button) view.findViewById(R.id.btn_bind);
			Button apply_cardNo = (Button) view.findViewById(R.id.apply_cardNo);
			Spinner card_type = (Spinner) view.findViewById(R.id.card_type);
			
			RelativeLayout apply_cardnum = (RelativeLayout) view
					.findViewById(R.id.apply_cardnum);
			 // If the hospital's service list contains AUTOOUTPATIENT, the card application
			 // controls are hidden and only binding remains.
			 if (listHospSrv.toString()
			 .contains("AUTOOUTPATIENT")) {
			apply_cardnum.setVisibility(View.GONE);
			apply_cardNo.setVisibility(View.GONE);
			 } else {
			 apply_cardnum.setVisibility(View.VISIBLE);
			 apply_cardNo.setVisibility(View.VISIBLE);
			 }
			// The tip embeds the patient name and the hospital name. Their first positions in the
			// formatted text bound the blue spans, so both must occur in that text for the span
			// ranges to be valid.
			String text = String
					.format(getResources().getString(
							R.string.bind_madcard_tips),
							patientsList.get(position).getName(), hospName);
			int[] index = new int[2];

			index[0] = text.indexOf(patientsList.get(position).getName());
			index[1] = text.indexOf(hospName);
			SpannableStringBuilder style = new SpannableStringBuilder(text);
			style.setSpan(
					new ForegroundColorSpan(Color.BLUE),
					index[0],
					index[0] + patientsList.get(position).getName().length(),
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			style.setSpan(new ForegroundColorSpan(Color.BLUE), index[1],
					index[1] + hospName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			tips_title.setText(style);
			layout_name.setVisibility(View.GONE);
			layout_cardno.setVisibility(View.GONE);
			// 就诊卡类型数据
			final List<Map<String, String>> typesList = new ArrayList<Map<String, String>>();
			for (int i = 0; i < medCardTypesList.size(); i++) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("id", medCardTypesList.get(i).getId());
				map.put("name", medCardTypesList.get(i).getName());
				typesList.add(map);
			}
			// spinner类型
			SimpleAdapter adapter = new SimpleAdapter(this,
					typesList, android.R.layout.simple_list_item_1,
					new String[] { "name" }, new int[] { android.R.id.text1 });
			card_type.setAdapter(adapter);
			card_type.setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					TextView tv = (TextView) view;
					tv.setTextColor(getResources().getColor(R.color.gray));
					tv.setTextSize(16);
					tv.setGravity(Gravity.CENTER);
					tv.setText(typesList.get(position).get("name"));
					markType = typesList.get(position).get("id");
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});
			// This runs when the dialog is built, so it holds the field's starting text. The bind
			// button reads the field again when pressed.
			newCardNo = et_cardNo.getText() + "";
			apply_cardNo.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					waitseach();
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
							// With isUpdateName, the typed name and ID go to modifyPatient first.
							// The reply replaces selfUser, and its name and ID are copied into the
							// list entry at userNo. A card is applied for only if that reply has
							// no error code.
							if (isUpdateName) {
									selfUser.setName(input_name);
									selfUser.setPapersNo(input_card);
									selfUser.setUserId(userId);
									selfUser.setPatientId(patientId);
									selfUser = userService.modifyPatient(selfUser);
									PatientInfoDto tempDto = patientsList.get(userNo);
									tempDto.setName(selfUser.getName());
									tempDto.setPapersNo(selfUser.getPapersNo());
									if(StringUtils.isEmpty(selfUser.getErrCode())){
										applyCardNo();
									} else {
										Message msg = new Message();
										msg.what = 2;
										msg.obj = selfUser.getErrMsg();
										handle.sendMessage(msg);
									}

									// Patients are queried again after either branch, so later
									// reads of patientsList see the change.
									patientsList = userService.queryPatients("", userId, "", "",
											hospId);
								} else {
									applyCardNo();
										patientsList = userService.queryPatients("", userId, "", "",
												hospId);
								}
							} catch (NetworkException e) {
								e.printStackTrace();
								handle.sendMessage(handle.obtainMessage(2, getString(R.string.network_other_error)));
							}
						}
					}).start();
				}

			});
			btn_bind.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// An empty ID number skips validation. A non-empty one must pass
					// ValidateIdentification before anything is sent.
					if (!"".equals(input_card) && !ValidateIdentification.validate(input_card)) {
						Toast.makeText(PrescriptionListActivity.this, "身份证号不正确", Toast.LENGTH_SHORT).show();
						return;
					}
					// The card number is read at press time. An empty value is reported as 请输入卡号
					// (enter a card number) through handle code 2 instead of being bound.
					newCardNo = et_cardNo.getText() + "";
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
							if (isUpdateName) {
									selfUser.setName(input_name);
									selfUser.setPapersNo(input_card);
									selfUser.setUserId(userId);
									selfUser.setPatientId(patientId);
									selfUser = userService.modifyPatient(selfUser);
							
									PatientInfoDto tempDto = patientsList.get(userNo);
									tempDto.setName(selfUser.getName());
									tempDto.setPapersNo(selfUser.getPapersNo());
									
									
									if (StringUtils.isEmpty(selfUser.getErrCode())) {
										if (!StringUtils.isEmpty(newCardNo)) {
											Looper.prepare();
											// 保存当前就诊卡号信息
											save();
											Looper.loop();
											cardDialog.dismiss();
										} else {
											Message msg = new Message();
											msg.what = 2;
											msg.obj = "请输入卡号";
											handle.sendMessage(msg);
										}
									} else {
										// A modifyPatient error goes to handle as code 1 with the
										// patient object. handle sends -3 and -4 to login and
										// toasts any other message.
										Message msg = new Message();
										msg.what = 1;
										msg.obj = selfUser;
										handle.sendMessage(msg);
									}
								
								patientsList = userService.queryPatients("", userId, "", "", hospId);
							} else {
								if (!StringUtils.isEmpty(newCardNo)) {
									Looper.prepare();
									// 保存当前就诊卡号信息
									save();
									Looper.loop();
									cardDialog.dismiss();
								} else {
									Message msg = new Message();
									msg.what = 2;
									msg.obj = "请输入卡号";
									handle.sendMessage(msg);
								}
								patientsList = userService.queryPatients("", userId, "", "", hospId);
							}
							} catch (NetworkException e) {
								e.printStackTrace();
							}
						}
					}).start();
				}
			});
			// Any key on the card dialog hides the list, resets the fee text and disables pay.
			// Returning false lets the dialog still handle the key itself.
			cardDialog.setOnKeyListener(new Dialog.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface arg0, int arg1,
						KeyEvent arg2) {
					prescription_list.setVisibility(View.GONE);
					total_fee.setText(getResources().getString(
							R.string.default_total_fee));
					btn_pay.setEnabled(false);
					return false;
				}
			});
		}
	}
	/**
	 * Asks the service to register a new card for the current patient. A reply containing 错误信息： is
	 * an error text and goes as code 8; any other reply is the new number and goes as code 7. A
	 * network failure sends code 2, and the card dialog is dismissed afterwards in each case.
	 */
	private void applyCardNo() {
		MedCardsDto dto = new MedCardsDto();
		dto.setUserId(userId);
		dto.setHospId(hospId);
		dto.setPatientId(patientId);
		try {
			String no = appointmentService.regCardNo(dto);
			if (no.contains("错误信息：")) {
				Message msg = new Message();
				msg.what = 8;
				msg.obj = no;
				handle.sendMessage(msg);
			} else {
				Message msg = new Message();
				msg.what = 7;
				msg.obj = no;
				handle.sendMessage(msg);
			}
		} catch (NetworkException e) {
			e.printStackTrace();
			handle.sendMessage(handle.obtainMessage(2, getString(R.string.network_other_error)));
		}
		cardDialog.dismiss();
	}
	/**
	 * If the home button was pressed, the reload is skipped once and the flag cleared, so the
	 * current list stays. Otherwise both services are created, patients and card types loaded, and
	 * userNo chosen. Then one of the same codes that onHandleMessage branches on is passed to
	 * setMessage: 5 for an error on the first patient, 4 for a missing name or ID, 2 for a missing
	 * card number, and 1 once prescriptions are loaded.
	 */
	@Override
	protected void onLoadData() throws NetworkException {
		// A local that shadows the userId field with the stored value. The field itself is set in
		// onInit.
		String userId = settings.getString("userId", "");
		if (isHomePressed == false) {
			defaultPatientId = settings.getString("defaultPatientId", "");
			userService = app.getServiceFactory().CreateUserService();
			patientsList = userService.queryPatients("", userId, "", "", hospId);
			appointmentService = app.getServiceFactory().CreateAppointmentService();
			// 获取就就诊卡类型
			medCardTypesList = appointmentService.getDictData(hospId, "MARK_TYPE");
			// The first patient's error code stands for the whole patient query.
			if (patientsList.size() > 0 && !patientsList.get(0).getErrCode().equals("")) {
				setMessage(5);
			}
			// userNo becomes the index of the stored default patient, on the first load only, so a
			// patient picked later stays chosen. If no patient matches, it keeps its previous
			// value, which starts at 0.
			for (int i = 0; i < patientsList.size(); i++) {
				if (StringUtils.isNotBlank(defaultPatientId) && "".equals(patientId)
						&& defaultPatientId.equals(patientsList.get(i)
								.getPatientId())) {
					userNo = i;
				}
			}
			// A patient id on the first entry is taken to mean the list is usable. The selected
			// entry's id then becomes patientId, which later queries and card requests send.
			if (patientsList.size() > 0 && StringUtils.isNotEmpty(patientsList.get(0).getPatientId())) {
				patientId = patientsList.get(userNo).getPatientId();
				if (StringUtils.isNotBlank(patientsList.get(userNo).getName())
						&& StringUtils.isNotBlank(patientsList.get(userNo)
								.getPapersNo())) {
					if (StringUtils.isNotEmpty(patientsList.get(userNo)
							.getCardNo())) {
						// 第一次加载默认是一周内的
						Calendar c = Calendar.getInstance();
						SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
						Date date1 = c.getTime();
						endTime = sdf.format(date1);
						c.add(Calendar.DATE, -7);
						Date date2 = c.getTime();
						startTime = sdf.format(date2);
						// 查询处方单数据
						recipeInfoList = appointmentService
								.getNewRecipeInfos(userId, patientId, hospId,
										statusStr, startTime, endTime);
						// 按regNo对处方列表分组
						handler.post(new Runnable() {
							@Override
							public void run() {
								groupByRegNo(recipeInfoList);
							}
						});
						setMessage(1);
					} else {
						setMessage(2);// 就诊卡信息未输入
					}
				} else {
					setMessage(4);
				}
			}
		} else {
			Log.d(TAG, "in onLoadData(), isHomePressed=" + isHomePressed);
			isHomePressed = false;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A missing position extra falls back to 0. The title is updated, and onRefresh is asked
		// to reload with an empty completion callback.
		if (requestCode == 1 && data != null) {
			userNo = data.getIntExtra("position", 0);
			updateTitleBar();
			onRefresh(new OnRefreshLoadListener() {
				@Override
				public void onComplete() {
				}
			});
		}
	}
	/**
	 * 新输入的卡号
	 */
	private void showNewCardNo(final int position) {
		// Collects a missing name or ID number for the patient at position. It then passes both
		// typed values to showCardNo with isUpdateName true, which saves them before any card
		// action.
		if (!(cardDialog != null && cardDialog.isShowing())) {
			cardDialog = new Dialog(PrescriptionListActivity.this);
			cardDialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));
			cardDialog.show();
			cardDialog.setCanceledOnTouchOutside(false);
			Window mWindow = cardDialog.getWindow();
			WindowManager.LayoutParams params = mWindow.getAttributes();
			params.height = LayoutParams.WRAP_CONTENT;
			params.width = LayoutParams.MATCH_PARENT;
			mWindow.setAttributes(params);
			View view = inflater
					.inflate(R.layout.bind_madcard_name_dialog, null);
			cardDialog.setContentView(view);
			final EditText card_name = (EditText) view
					.findViewById(R.id.card_name);
			final EditText card_id = (EditText) view.findViewById(R.id.card_id);
			Button btn_next = (Button) view.findViewById(R.id.btn_next);
			btn_next.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					 // The cases are checked in this order. A missing stored ID with an invalid
					 // typed one is rejected. A missing name that was typed, with an ID stored or
					 // typed, moves on. A missing ID that was typed, with a name stored or typed,
					 // moves on. Anything else asks the user to fill in the form.
					 if (StringUtils.isBlank(patientsList.get(position).getPapersNo())
							 && StringUtils.isNotBlank(card_id.getText().toString()) 
							 && !ValidateIdentification.validate(card_id.getText().toString())) {
						Toast.makeText(PrescriptionListActivity.this, "身份证号不正确", Toast.LENGTH_SHORT).show();
						return;
					} else  if (StringUtils.isBlank(patientsList.get(position)
							.getName())
							&& StringUtils.isNotBlank(card_name.getText()
									.toString())
							&& (StringUtils.isNotBlank(patientsList
									.get(position).getPapersNo()) || StringUtils
									.isNotBlank(card_id.getText().toString()))) {
						cardDialog.dismiss();
						showCardNo(card_name.getText().toString(), card_id
								.getText().toString(), true,position);
						// Calling onResume directly re-runs updatePayStatus on the last list, then
						// the base resume.
						onResume();
					 } else  if (StringUtils.isBlank(patientsList
							.get(position).getPapersNo())
							&& StringUtils.isNotBlank(card_id
									.getText().toString())
							&& (StringUtils.isNotBlank(patientsList
									.get(position).getName()) || StringUtils
									.isNotBlank(card_name.getText().toString()))) {
						cardDialog.dismiss();
						showCardNo(card_name.getText().toString(), card_id
								.getText().toString(), true,position);
						onResume();
					} else {
						Toast.makeText(PrescriptionListActivity.this,
								"请完善内容后提交", Toast.LENGTH_SHORT).show();
						onResume();
					}
				}
			});
		}
	}
	/* 按regNo将处方列表分组，保存到recipeInfoPairList中。
	 */
	private void groupByRegNo(List<RecipeInfoDto> list) {
		//1.先清除表recipeInfoPairList内容
		int cnt = recipeInfoPairList.size();
		int tmpi;
		// Empties each old pair's inner list, then removes the pair, working from index 0. The
		// same recipeInfoPairList object ends up empty rather than being replaced.
		for(int i = 0; i < cnt; i ++) {
			List<RecipeInfoDto> tmp = recipeInfoPairList.get(0).getList();
			tmpi = tmp.size();
			for(int j = 0; j < tmpi; j ++) {
				tmp.remove(0);
			}
			recipeInfoPairList.remove(0);
		}
		//2.分组
		for(RecipeInfoDto item: list){
			// Items keep their query order. The first item with a new regNo starts a pair, and
			// later items with that regNo join it. For regNos A, B, A the result is A with items 1
			// and 3, then B with item 2.
			String recipeRegNo = item.getRegNo();
			boolean isInserted = false;
			for(RecipeInfoPair pair: recipeInfoPairList){
				if(pair.getRegNo().equals(recipeRegNo)) {
					List<RecipeInfoDto> dtoList = pair.getList();
					dtoList.add(item);
					isInserted = true;
					break;
				}
			}
			if(isInserted == false) { //新加的RecipeInfoPair
				RecipeInfoPair pair = new RecipeInfoPair();
				pair.setRegNo(recipeRegNo);
				List<RecipeInfoDto> dtoList = new ArrayList<RecipeInfoDto>();
				dtoList.add(item);
				pair.setList(dtoList);
				recipeInfoPairList.add(pair);
			}
		}
	}
	
	/**
	 * 查询数据
	 */
	private void seachData() {
		// Queries patients and prescriptions again on a new thread, using the current patientId,
		// statusStr and time bounds.
		updateTitleBar();
		progressDialog = ProgressDialog.show(PrescriptionListActivity.this,
				"提示", "请稍候...", true, false);
		progressDialog.setOnKeyListener(new Dialog.OnKeyListener() {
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
					recipeInfoList = appointmentService.getNewRecipeInfos(
							userId, patientId, hospId, statusStr, startTime,
							endTime);
					// Codes -3 and -4 on the first entry open login. Otherwise the grouping is
					// posted before message 1 is sent to the same handler, so the queue runs the
					// grouping first and the adapter is built from the new pairs.
					if (recipeInfoList.size() > 0) {
						String errorCode = recipeInfoList.get(0).getErrorCode();
						if (errorCode != null
								&& (errorCode.equals("-3") || errorCode
										.equals("-4"))) {
							Intent intent = new Intent(
									PrescriptionListActivity.this,
									LoginActivity.class);
							startActivity(intent);
						} else {
							handler.post(new Runnable() {
								@Override
								public void run() {
									groupByRegNo(recipeInfoList);
								}
							});
						}
					}
					// Sent even after a login redirect or an empty result; handler's code 1 branch
					// decides what to show.
					handler.sendEmptyMessage(1);
				} catch (NetworkException e) {
					e.printStackTrace();
					handle.sendMessage(handle.obtainMessage(2, getString(R.string.network_other_error)));
				}
			}
		});
		thread.start();
	}

	/**
	 * Code 1 resets the fee and disables pay. It then shows the empty-hospital view for no
	 * results, a toast for an error entry, or a new adapter over recipeInfoPairList, and hides the
	 * list otherwise. Code 2 opens the card dialog and code 4 the name and ID dialog, each only
	 * while the selected patient still lacks that data. Code 5 shows the first patient's error.
	 */
	@Override
	protected void onHandleMessage(Message msg) {
		if (msg.what == 1) {
			updateTitleBar();
			total_fee.setText(getResources().getString(
					R.string.default_total_fee));
			btn_pay.setEnabled(false);
			if (recipeInfoList == null || recipeInfoList.size() == 0) {
				select_hos_pay.setVisibility(View.VISIBLE);
				relativeLayout.setVisibility(View.GONE);
				prescription_list.setVisibility(View.GONE);
			} else if (recipeInfoList.size() > 0 && StringUtils.isNotEmpty(recipeInfoList.get(0).getErrorCode())) {
				Toast.makeText(PrescriptionListActivity.this, recipeInfoList.get(0).getErrorMsg(), Toast.LENGTH_SHORT).show();
			} else if (recipeInfoPairList != null && recipeInfoPairList.size() > 0) {
				adapter = new PrescriptionAdapter(PrescriptionListActivity.this, recipeInfoPairList);
				select_hos_pay.setVisibility(View.GONE);
				prescription_list.setVisibility(View.VISIBLE);
				relativeLayout.setVisibility(View.VISIBLE);
				prescription_list.setAdapter(adapter);
				prescription_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			} else {
				prescription_list.setVisibility(View.GONE);
			}
		} else if (msg.what == 2) {
			if (StringUtils.isBlank(patientsList.get(userNo)
					.getCardNo())) {
				showCardNo("", "", false, userNo);
			}
		} else if (msg.what == 4) {
			if (StringUtils.isBlank(patientsList.get(userNo)
					.getName())
					|| StringUtils.isBlank(patientsList.get(userNo)
							.getPapersNo())) {
				showNewCardNo(userNo);
			}
		} else if (msg.what == 5) {
			showError(patientsList.get(0));
		}
	}
/**
 * Index 0 keeps the plain title. Other indexes show the patient's name or, if that is blank, the
 * relation name looked up from relationId, which must parse as an integer.
 */
private void updateTitleBar() {
		
		if (userNo == 0) {
			actionBar.setTitle("我的缴费");
		} else if(StringUtils.isNotBlank(patientsList.get(userNo).getName())){
			actionBar.setTitle(patientsList.get(userNo).getName() + "的缴费");
		} else {
			String relationName = RelationShip.parseById(Integer.parseInt(patientsList.get(userNo).getRelationId())).getName();
			actionBar.setTitle(relationName + "的缴费");
		}
	}
	/**
	 * 显示日期或状态的滚动条
	 */
	private View showWheelListener(String[] array) {
		// Resets value and puts the wheel at item 0, so confirming without scrolling picks the
		// first entry. The time and status wheels share value.
		value = 0;
		wheelDialog = new Dialog(PrescriptionListActivity.this);
		Window mWindow = wheelDialog.getWindow();
		wheelDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		wheelDialog.show();
		WindowManager.LayoutParams params = mWindow.getAttributes();
		params.height = LayoutParams.WRAP_CONTENT;
		params.width = LayoutParams.MATCH_PARENT;
		mWindow.setAttributes(params);
		View view = inflater.inflate(R.layout.dialog_old_drap, null);
		wheelDialog.setContentView(view);
		WheelView wheel = (WheelView) view.findViewById(R.id.wheelView);
		// Shows seven rows with no wrap-around. Each change stores the new index in value for the
		// confirm button.
		wheel.setVisibleItems(7);
		wheel.setCyclic(false);
		wheel.setAdapter(new ArrayWheelAdapter<String>(array));
		wheel.setCurrentItem(0);
		wheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				value = newValue;
			}
		});
		return view;
	}
	
	/**
	 * 错误码提示
	 */
	private void showError(PatientInfoDto dto) {
		// Codes -3 and -4 mean the account data is no longer valid: a toast is shown, login opens
		// and this screen closes. For any other code, a non-blank message is toasted.
		if (dto.getErrCode().equals("-3") || dto.getErrCode().equals("-4")) {
			Toast.makeText(PrescriptionListActivity.this, "您的账户信息失效，请重新验证。", Toast.LENGTH_SHORT)
					.show();
			Intent intent = new Intent(PrescriptionListActivity.this,
					LoginActivity.class);
			startActivity(intent);
			finish();
		} else {
			if (StringUtils.isNotBlank(dto.getErrMsg())) {
				Toast.makeText(PrescriptionListActivity.this, dto.getErrMsg(), Toast.LENGTH_SHORT)
					.show();
			}
		}
	}
	/**
	 * Binds the typed card number and the chosen card type to the current patient. A reply
	 * containing 错误信息： goes to handle as code 8. Any other reply is taken as the bound number: it
	 * is sent as code 4 and written into the selected patient, so later getCardNo checks see it. A
	 * NetworkException passes to the caller.
	 */
	@Override
	protected void onSave() throws NetworkException {
		super.onSave();
		MedCardsDto medCardDto = new MedCardsDto();
		medCardDto.setHospId(hospId);
		medCardDto.setUserId(userId);
		medCardDto.setPatientId(patientId);
		medCardDto.setMarkTypeId(markType); // 就诊卡类型
		medCardDto.setMarkNo(newCardNo); // 就诊卡号
		String no = appointmentService.bindMedCard(medCardDto);
		if (no.contains("错误信息：")) {
			Message msg = new Message();
			msg.what = 8;
			msg.obj = no;
			handle.sendMessage(msg);
		} else {
			Message msg = new Message();
			msg.what = 4;
			msg.obj = no;
			handle.sendMessage(msg);
			PatientInfoDto patientInfoDto = patientsList.get(userNo);
			patientInfoDto.setCardNo(no);
		}
	}
	
	// 当前选择的处方单Id列表
	private List<String> recipeIds;
	// 当前选择的处方单的挂号号
	private String regNo;
	/**
	 * The summed fee must compare above this for pay to be enabled.
	 */
	private BigDecimal zero = new BigDecimal("0");
	private List<RecipeInfoDto> currentRecipeInfoList = null;
	/**
	 * Rebuilds the selection from the given list. recipeIds is emptied in place and refilled with
	 * the id of each checked item, and regNo keeps the regNo of the last checked item. Fees are
	 * summed as BigDecimal. For example, checked fees 12.5 and 3.25 total 15.75, shown after the
	 * money sign as 15.75. Pay is enabled only for a positive total when the service list contains
	 * RECIPE_PAY.
	 */
	void updatePayStatus(List<RecipeInfoDto> list) {
		currentRecipeInfoList = list;
		// 准备好要支付的处方总费用
		if (recipeIds == null) {
			// 处方单ID列表
			recipeIds = new ArrayList<String>();
		} else { 
			int cnt = recipeIds.size();
			for(int i = 0; i < cnt; i ++) recipeIds.remove(0);
		}
		// 计算总费用
		BigDecimal totalFee = new BigDecimal("0");
		for (RecipeInfoDto item : list) {
			if (item.isChecked()) {
				// getRecipeFee must be a decimal string; a null or non-numeric value makes the
				// BigDecimal constructor throw.
				BigDecimal recipeFee = new BigDecimal(item.getRecipeFee());
				totalFee = totalFee.add(recipeFee);
				// 保存regNo
				regNo = item.getRegNo();
				// 保存要支付的处方单的recipeId，供后面生成订单时使用
				recipeIds.add(item.getRecipeId());
			}
		}
		if (total_fee != null) {
			String result = String.format("%.2f", totalFee.floatValue());
			total_fee.setText(getResources().getString(
					R.string.money_sign) + result);
		}
		if (btn_pay != null) {
			int val = totalFee.compareTo(zero);
			if (listHospSrv.toString().contains("RECIPE_PAY")) {
			btn_pay.setEnabled(val > 0 ? true : false);
			} else {
			btn_pay.setEnabled(false);
			}
		}
	}

	@Override
	protected void onResume() {
		// Re-applies the last selection, so the fee and pay button match it when the screen
		// resumes.
		if (currentRecipeInfoList != null) updatePayStatus(currentRecipeInfoList);
		super.onResume();
	}
	
	// 就诊人信息与就诊卡相关的消息
	Handler handle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Code 1 carries a PatientInfoDto from a failed modify. Code 2 carries text to toast,
			// 4 marks a successful bind, 7 a successful card application, and 8 carries error
			// text. Each branch first closes the progress dialog.
			if (msg.what == 1) {
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				PatientInfoDto dto = (PatientInfoDto) msg.obj;
				if (dto.getErrCode().equals("-3") || dto.getErrCode().equals("-4")) {
					Intent intent = new Intent(PrescriptionListActivity.this, LoginActivity.class);
					startActivity(intent);
					finish();
				} else {
					if (StringUtils.isNotBlank(dto.getErrMsg())) {
						Toast.makeText(PrescriptionListActivity.this, dto.getErrMsg(), Toast.LENGTH_SHORT).show();
					}
				}
			} else if (msg.what == 2) {
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				Toast.makeText(PrescriptionListActivity.this, "" + msg.obj, Toast.LENGTH_SHORT).show();
			} else if (msg.what == 4) {
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
					//就诊卡绑定成功
					Toast.makeText(PrescriptionListActivity.this, "就诊卡绑定成功",
							Toast.LENGTH_SHORT).show();
					if (cardDialog != null)	cardDialog.dismiss();
					// Searches again, so the list loads now that the patient has a card.
					seachData();
			
			} else if (msg.what == 7) {
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
					//申请就诊卡成功
					Toast.makeText(PrescriptionListActivity.this, "申请就诊卡成功",
							Toast.LENGTH_SHORT).show();
					seachData();
			}else if (msg.what == 8) {
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				// Shows only the text after the first full-width colon, so 错误信息：abc shows abc.
				// With no colon, indexOf gives -1 and the whole text is shown.
				int indexs = msg.obj.toString().indexOf("：");
				Toast.makeText(PrescriptionListActivity.this,
						msg.obj.toString().substring(indexs+1), Toast.LENGTH_SHORT)
						.show();
			}
		}
	};
	
	// 处方单查询与下单相关的消息
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Code 1 follows a search or a placed order. Code 2 carries an OrderRecipeResultDto or
			// null.
			if (msg.what == 1) {
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				// After every query the fee display is reset and pay is disabled, as the recipes
				// chosen before are no longer listed. Choosing one again enables it.
				total_fee.setText(getResources().getString(
						R.string.default_total_fee));
				btn_pay.setEnabled(false);
				// An error code on the first entry hides the list. -3 and -4 open login, and other
				// codes toast the message.
				if (recipeInfoList.size() > 0 
						&& StringUtils.isNotEmpty(recipeInfoList.get(0).getErrorCode())) {
					if (recipeInfoList.get(0).getErrorCode().equals("-3") 
							|| recipeInfoList.get(0).getErrorCode().equals("-4")) {
						Intent intent = new Intent(PrescriptionListActivity.this, LoginActivity.class);
						startActivity(intent);
					} else {
						Toast.makeText(PrescriptionListActivity.this, recipeInfoList.get(0).getErrorMsg(), Toast.LENGTH_SHORT).show();
					}
					prescription_list.setVisibility(View.GONE);
				} else {
				updateTitleBar();
				// The adapter is built from recipeInfoPairList, which the grouping posted before
				// this message has already refilled.
				if (recipeInfoList != null && recipeInfoList.size() > 0) {
					prescription_list.setVisibility(View.VISIBLE);
					relativeLayout.setVisibility(View.VISIBLE);
					select_hos_pay.setVisibility(View.GONE);
					adapter = new PrescriptionAdapter(PrescriptionListActivity.this, recipeInfoPairList);
					prescription_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
					prescription_list.setAdapter(adapter);
				}else if(recipeInfoList == null || recipeInfoList.size() == 0){
					prescription_list.setVisibility(View.GONE);
					select_hos_pay.setVisibility(View.VISIBLE);
					relativeLayout.setVisibility(View.GONE);
				}
			}
			} else if (msg.what == 2) {
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				OrderRecipeResultDto resultDto = (OrderRecipeResultDto)msg.obj;
				// A null object comes from the exception paths or from a null order result, and
				// shows the generic network error.
				if (resultDto == null) {
					Toast.makeText(PrescriptionListActivity.this, R.string.network_other_error, Toast.LENGTH_SHORT).show();
				} else if (StringUtils.isNotBlank(resultDto.getErrMsg())) {
					Toast.makeText(PrescriptionListActivity.this, resultDto.getErrMsg(), Toast.LENGTH_SHORT).show();
				}
			}
		}
	};
	
	/**
	 * Stops the home watcher. It also empties, in place, the list last passed to updatePayStatus,
	 * which empties that same object for anything else that holds it, and then drops the
	 * reference.
	 */
	@Override
	protected void onDestroy() { // Activity销毁
		super.onDestroy();
		Log.d(TAG, "in onDestroy()");
		
		mHomeWatcher.stopWatch();
		mHomeWatcher = null;
		
		if(currentRecipeInfoList != null) {
			int cnt = currentRecipeInfoList.size();
			for(int i = 0; i < cnt; i ++) currentRecipeInfoList.remove(0);
			currentRecipeInfoList = null;
		}
	}
	
	private HomeWatcher mHomeWatcher = null;
	/**
	 * The home watcher sets this flag. onLoadData reads it, skips one reload and clears it.
	 */
	private boolean isHomePressed = false;
	
	/**
	 * Called first in onInit, so the flag starts false for each new screen.
	 */
	private void initHomeWatcher() {
		Log.d(TAG, "in initHomeWatcher()");
		isHomePressed = false;
		mHomeWatcher = new HomeWatcher(this);
		mHomeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
			@Override
			public void onHomePressed() {
				Log.d(TAG, "onHomePressed");
				isHomePressed = true;
			}
			@Override
			public void onHomeLongPressed() {
				Log.d(TAG, "onHomeLongPressed");
				isHomePressed = true;
			}
		});
		mHomeWatcher.startWatch();
	}
}
