/*
 * Shows a filterable list of medical reports for one of the account's patients at one hospital,
 * and asks the user to bind or apply for a medical card when that patient has none on file.
 * onLoadData loads the patients and card types and picks a patient index, userNo. It then either
 * fetches the last month's reports or passes codes to setMessage that match the cases
 * onHandleMessage checks: 1 to render, 2 and 4 for card prompts, 5 for account errors. The time,
 * type and status buttons share one wheel dialog whose chosen index lands in value; seachData then
 * refetches on a worker thread and posts to handler. The card dialogs run service calls on worker
 * threads and report through a second Handler, handle, with its own codes.
 */
package com.neusoft.healthcarebao.report.view;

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
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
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

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.controller.IAppointmentService;
import com.neusoft.healthcarebao.appointment.model.MedCardsDto;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.niox.main.hospital.paylist.ArrayWheelAdapter;
import com.neusoft.healthcarebao.outvisit.view.OnWheelChangedListener;
import com.neusoft.healthcarebao.report.controller.IReportService;
import com.neusoft.healthcarebao.report.controller.ReportListSimpleAdapter;
import com.neusoft.healthcarebao.report.model.NewReportInfoDto;
import com.neusoft.healthcarebao.user.controller.IUserService;
import com.neusoft.healthcarebao.user.model.PatientInfoDto;
import com.neusoft.healthcarebao.user.view.LoginActivity;
import com.neusoft.healthcarebao.user.view.SelectPatientActivity;
import com.neusoft.util.RelationShip;
import com.telralor.logic.utils.ValidateIdentification;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.WheelView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class NewReportListActivity extends HealthcarebaoNetworkActivity {

	private ListView report_list;
	private ReportListSimpleAdapter adapter;
	/**
	 * Replaced wholesale by each fetch. Row clicks index into it by list position, so it must be
	 * the same list the current adapter was built from.
	 */
	private List<NewReportInfoDto> reportList;
	/**
	 * Shared by waitseach and seachData and nulled whenever dismissed, so every later null check
	 * safely skips a second dismiss.
	 */
	private ProgressDialog progressDialog;
	private String hospId;
	private Button time, type, status, no_treats_button;
	/**
	 * Replaced each time a filter button opens a wheel; the confirm and cancel listeners dismiss
	 * whichever dialog is current.
	 */
	private Dialog wheelDialog;
	private ImageView no_treats_picture;
	/**
	 * yyyyMMdd strings set only by the time picker's confirm button; onLoadData uses its own
	 * locals, so these stay unset until a time is chosen.
	 */
	private String startTime, endTime;
	private TextView textview;
	private IReportService reportService;
	private String userId;
	private IUserService userService;
	private List<PatientInfoDto> patientsList = new ArrayList<PatientInfoDto>();
	private ActionBar actionBar;
	/**
	 * Empty until onLoadData first picks a patient; the selection loop there tests for this empty
	 * value to run only once.
	 */
	private String patientId = "";
	private LayoutInflater inflater = null;
	private Dialog cardDialog;
	/**
	 * Id of the card type last picked in showCardNo's spinner, sent by onSave.
	 */
	private String markType;
	private List<MedCardsDto> medCardTypesList;
	private IAppointmentService appointmentService;
	private PatientInfoDto selfUser;
	/**
	 * Card number from the bind dialog, re-read from the text box when bind is pressed.
	 */
	private String newCardNo;
	private String listHospSrv;
	/**
	 * Index order must match the branches of the time confirm handler: 0 to 3 move the start back
	 * by a week, a month, six months and a year, and 4 clears it.
	 */
	private String[] timeArray = { "一周内", "一月内", "半年内", "一年内", "时间不限" };
	/**
	 * Indexes map to the report type codes "LIS", "PACS" and empty in the type confirm handler.
	 */
	private String[] typeArray = { "检验报告", "影像学报告", "类型不限" };
	/**
	 * Indexes map to the status codes "0", "1" and empty in the status confirm handler.
	 */
	private String[] statusArray = { "已出", "未出", "状态不限" };
	/**
	 * Wheel index last reported by the open wheel; reset to 0 each time a wheel dialog opens.
	 */
	private int value = 0;
	private String typeStr = "";
	private String statusStr = "";
	/**
	 * Index into patientsList of the shown patient; updateTitleBar treats 0 as the account's own
	 * reports.
	 */
	private int userNo = 0;
	private String defaultPatientId;
	private String hospName = "";

	@Override
	protected void onResume() {
		super.onResume();
		// Page statistics are recorded only when the isRelease string resource is exactly "true".
		if (getString(R.string.isRelease).equals("true")) {
			MobclickAgent.onPageStart("查报告页面"); // 统计页面
			MobclickAgent.onResume(this);
		}
	}

	@Override
	protected int onGetLayout() {

		return R.layout.activity_newreport_lis;
	}

	@Override
	protected void onInit() {
		this.initActionBar();
		// listHospSrv, hospId and hospName come from the launching intent; showCardNo reads
		// listHospSrv and hospName later.
		listHospSrv = getIntent().getStringExtra("listHospSrv");
		hospId = getIntent().getStringExtra("hospId");
		report_list = (ListView) this.findViewById(R.id.report_list);
		time = (Button) findViewById(R.id.time);
		type = (Button) findViewById(R.id.type);
		textview = (TextView) findViewById(R.id.textview);
		no_treats_button = (Button) findViewById(R.id.no_treats_button);
		no_treats_picture = (ImageView) findViewById(R.id.no_treats_picture);
		status = (Button) findViewById(R.id.status);
		inflater = LayoutInflater.from(this);
		userId = settings.getString("userId", "");
		defaultPatientId = settings.getString("defaultPatientId", "");
		hospName = getIntent().getStringExtra("hospName");
		reportList = new ArrayList<NewReportInfoDto>();

		// The empty-state button simply closes this screen.
		no_treats_button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				NewReportListActivity.this.finish();

			}
		});

		time.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// showWheelListener resets value to 0, so confirming without scrolling picks the
				// first option.
				View view = showWheelListener(timeArray);

				Button queding = (Button) view.findViewById(R.id.queding);
				queding.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						wheelDialog.dismiss();
						time.setText(timeArray[value]);
						// endTime is always today. The chosen branch moves the same calendar back;
						// for example, index 0 subtracts 7 days, so the query spans the last week
						// up to today.
						Calendar c = Calendar.getInstance();
						SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
						Date date1 = c.getTime();
						endTime = sdf.format(date1);
						if (value == 0) {
							c.add(Calendar.DAY_OF_MONTH, -7);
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
							// An empty start leaves the lower bound open, while endTime is still
							// today.
							startTime = "";
						}
						// The query reuses the current type and status codes, so filters combine.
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

		type.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				View view = showWheelListener(typeArray);

				Button queding = (Button) view.findViewById(R.id.queding);
				queding.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						wheelDialog.dismiss();
						type.setText(typeArray[value]);
						// The code sent as the report type; the third option sends an empty
						// string.
						if (value == 0) {
							typeStr = "LIS";
						} else if (value == 1) {
							typeStr = "PACS";
						} else if (value == 2) {
							typeStr = "";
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
						// Status codes "0" and "1" for the first two options; the third sends
						// empty.
						if (value == 0) {
							statusStr = "0";
						} else if (value == 1) {
							statusStr = "1";
						} else if (value == 2) {
							statusStr = "";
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

		report_list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only rows whose status is "0" open the detail screen; clicks on other rows do
				// nothing.
				if (reportList.get(position).getStatus().equals("0")) {
					Intent intent = new Intent(NewReportListActivity.this,
							ReportLisDetailActivity.class);
					intent.putExtra("reportId",
							reportList.get(position).getReportID());
					intent.putExtra("hospId", hospId);
					intent.putExtra("userId", userId);
					intent.putExtra("patientId",
							reportList.get(position).getPatientID());
					intent.putExtra("reportName",
							reportList.get(position).getReportName());
					intent.putExtra("reportType",
							reportList.get(position).getReportType());
					startActivity(intent);
				}
			}
		});
	}

	private void waitseach() {
		// Indeterminate and not cancelable, so only the back key listener below, or a handle
		// message, closes it.
		progressDialog = ProgressDialog.show(this, "提示", "请稍候...", true, false);
		progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// Back dismisses the dialog and clears the field; returning false leaves the key
				// event unconsumed.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (null != progressDialog) {
						progressDialog.dismiss();
						progressDialog = null;
					}
				}
				return false;
			}

		});

	}

	@Override
	protected void onLoadData() throws NetworkException {
		// Settings are re-read on every load, so a changed login or default patient is picked up.
		userId = settings.getString("userId", "");
		defaultPatientId = settings.getString("defaultPatientId", "");
		userService = app.getServiceFactory().CreateUserService();
		reportService = app.getServiceFactory().CreateReportService();
		// Every later step indexes this list, and an error is carried on its first entry rather
		// than thrown.
		patientsList = userService.queryPatients("", userId, "", "", hospId);

		appointmentService = app.getServiceFactory().CreateAppointmentService();
		// Card types for the spinner in showCardNo.
		medCardTypesList = appointmentService.getDictData(hospId, "MARK_TYPE");
		// The last patient whose id matches defaultPatientId wins, on the first load only, so a
		// patient picked later stays chosen. With no match, or no default, userNo keeps its
		// previous value, 0 on first load.
		for (int i = 0; i < patientsList.size(); i++) {
			if (StringUtils.isNotBlank(defaultPatientId) && "".equals(patientId)) {
				if (defaultPatientId.equals(patientsList.get(i).getPatientId())) {
					userNo = i;
				}
			}
		}
		// An error code and message on the first entry mean the whole patient query failed; that
		// entry goes to showError through code 5.
		if (patientsList.size() > 0
				&& !StringUtils.isEmpty(patientsList.get(0).getErrCode())
				&& !StringUtils.isEmpty(patientsList.get(0).getErrMsg())) {
			Message msg = new Message();
			msg.what = 5;
			msg.obj = patientsList.get(0);
			setMessage(msg);
		} else {
			if (patientsList != null && patientsList.size() > 0) {
				patientId = patientsList.get(userNo).getPatientId();

				// No card number: with both name and ID number on file, code 2 opens the bind
				// dialog directly; otherwise code 4 first asks for the missing details.
				if (StringUtils.isBlank(patientsList.get(userNo).getCardNo())) {
					if ((StringUtils.isNotBlank(patientsList.get(userNo)
							.getName())) && (StringUtils.isNotBlank(patientsList.get(userNo)
											.getPapersNo()))) {
						setMessage(2);
					} else {
						setMessage(4);
					}
				} else {
					// Default window of one month back to today with no type or status filter,
					// held in locals so the picker's fields stay untouched.
					Calendar c = Calendar.getInstance();
					SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
					Date date1 = c.getTime();
					String endTime = sdf.format(date1);

					c.add(Calendar.MONTH, -1);
					Date date2 = c.getTime();
					String startTime = sdf.format(date2);
					reportList = reportService.getNewReports(userId, patientId,
							hospId, "", startTime, endTime, "");
					Message msg = new Message();
					msg.what = 1;
					setMessage(msg);
				}
			}
		}
	}

	@Override
	protected void onHandleMessage(Message msg) {
		// Code 1 chooses among three views: an error on the first report gives the empty state
		// plus a toast, an empty list gives the empty state alone, and otherwise a fresh adapter
		// shows the list.
		if (msg.what == 1) {
			updateTitleBar();
			if (reportList.size() > 0
					&& StringUtils.isNotEmpty(reportList.get(0).getError())) {
				updateTitleBar();
				no_treats_picture.setVisibility(View.VISIBLE);
				no_treats_button.setVisibility(View.VISIBLE);
				textview.setVisibility(View.VISIBLE);
				report_list.setVisibility(View.GONE);
				Toast.makeText(this, reportList.get(0).getError(),
						Toast.LENGTH_SHORT).show();
			} else if (reportList.size() == 0) {
				updateTitleBar();
				no_treats_picture.setVisibility(View.VISIBLE);
				no_treats_button.setVisibility(View.VISIBLE);
				textview.setVisibility(View.VISIBLE);
				report_list.setVisibility(View.GONE);
			} else {
				updateTitleBar();
				adapter = new ReportListSimpleAdapter(this, reportList,
						R.layout.report_listitem);
				report_list.setAdapter(adapter);

				no_treats_picture.setVisibility(View.GONE);
				no_treats_button.setVisibility(View.GONE);
				textview.setVisibility(View.GONE);
				report_list.setVisibility(View.VISIBLE);
			}

		} else if (msg.what == 2) {
			no_treats_picture.setVisibility(View.VISIBLE);
			no_treats_button.setVisibility(View.VISIBLE);
			textview.setVisibility(View.VISIBLE);
			report_list.setVisibility(View.GONE);
			updateTitleBar();
			if (StringUtils.isBlank(patientsList.get(userNo).getCardNo())) {
				showCardNo("", "", false,userNo);
			}
		} else if (msg.what == 4) {
			updateTitleBar();
			if (StringUtils.isBlank(patientsList.get(userNo).getName())
					|| StringUtils.isBlank(patientsList.get(userNo)
							.getPapersNo())) {
				showNewCardNo(userNo);
			}
		} else if (msg.what == 5) {
			PatientInfoDto dto = (PatientInfoDto) msg.obj;
			showError(dto);
		}
	}

	/**
	 * Index 0 always titles the screen as the user's own reports. Other patients use their name,
	 * or, when that is blank, the name of their relation, parsed from a numeric relation id; a
	 * non-numeric id makes Integer.parseInt throw.
	 */
	private void updateTitleBar() {
		if (userNo == 0) {
			actionBar.setTitle("我的报告");
		} else {
			if (StringUtils.isNotBlank(patientsList.get(userNo).getName())) {
				actionBar.setTitle(patientsList.get(userNo).getName() + "的报告");
			} else {
				String relationName = RelationShip.parseById(
						Integer.parseInt(patientsList.get(userNo)
								.getRelationId())).getName();
				actionBar.setTitle(relationName + "的报告");
			}
		}
	}

	/**
	 * The guard stops a second card dialog from opening over one already showing; cardDialog is
	 * shared with showCardNo.
	 */
	private void showNewCardNo(final int position) {
		if (cardDialog == null || cardDialog.isShowing() != true) {
			cardDialog = new Dialog(this);
			// A transparent background lets the inflated layout draw its own frame.
			cardDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			cardDialog.show();
			cardDialog.setCanceledOnTouchOutside(false);
			Window mWindow = cardDialog.getWindow();
			LayoutParams params = mWindow.getAttributes();
			params.height = LayoutParams.WRAP_CONTENT;
			// Full width and wrapped height take effect only after show has created the window.
			params.width = LayoutParams.MATCH_PARENT;
			mWindow.setAttributes(params);

			View view = inflater
					.inflate(R.layout.bind_madcard_name_dialog, null);
			cardDialog.setContentView(view);
			final EditText card_name = (EditText) view
					.findViewById(R.id.card_name);
			final EditText card_id = (EditText) view
					.findViewById(R.id.card_id);
			Button btn_next = (Button) view.findViewById(R.id.btn_next);
			btn_next.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// First branch: the ID number is missing, was typed and fails validation.
					// Second: the name is missing, a name was typed, and an ID is on file or
					// typed. Third: the ID is missing, one was typed, and a name is on file or
					// typed. For example, with a name on file and a valid ID typed, only the third
					// branch passes.
					if (StringUtils.isBlank(patientsList.get(position)
							.getPapersNo())
							&& StringUtils.isNotBlank(card_id.getText()
									.toString())
							&& !ValidateIdentification.validate(card_id
									.getText().toString())) {
						Toast.makeText(NewReportListActivity.this, "身份证号不正确",
								Toast.LENGTH_SHORT).show();
					} else
						if (StringUtils.isBlank(patientsList.get(position).getName())
							&& StringUtils.isNotBlank(card_name.getText()
									.toString())
							&& (StringUtils.isNotBlank(patientsList.get(
									position).getPapersNo()) || StringUtils
									.isNotBlank(card_id.getText().toString()))) {
						// Dismissed first because showCardNo's guard skips building a dialog while
						// cardDialog is still showing.
						cardDialog.dismiss();
						showCardNo(card_name.getText().toString(), card_id
								.getText().toString(), true,position);
						onResume();

					}else if (StringUtils.isBlank(patientsList.get(position)
							.getPapersNo())
							&& StringUtils.isNotBlank(card_id.getText()
									.toString())
							&& (StringUtils.isNotBlank(patientsList.get(
									position).getName()) || StringUtils
									.isNotBlank(card_name.getText().toString()))) {
						cardDialog.dismiss();
						showCardNo(card_name.getText().toString(), card_id
									.getText().toString(), true,position);
						onResume();

					} else {
						Toast.makeText(NewReportListActivity.this, "请完善内容后提交",
								Toast.LENGTH_SHORT).show();
						onResume();
					}

				}
			});
		}
	}

	private void initActionBar() {
		actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("我的报告");
		actionBar.setLeftAction(new ActionBar.BackAction() {

			@Override
			public void performAction(View view) {
				NewReportListActivity.this.finish();

			}
		});

		actionBar.setTitleAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				Intent intent = new Intent(NewReportListActivity.this,
						SelectPatientActivity.class);
				// The current index lets the picker mark the shown patient; request code 1 is
				// matched in onActivityResult.
				intent.putExtra("position", userNo);
				startActivityForResult(intent, 1);
			}

		});
		actionBar.setTitleDrawShow();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 1 && data != null) {
			// Because patientId is already set, onLoadData's selection loop leaves this index
			// alone on the reload.
			userNo = data.getIntExtra("position", 0);
			onRefresh((new HealthcarebaoNetworkActivity.OnRefreshLoadListener() {

				@Override
				public void onComplete() {
					// Once the refresh completes, the first patient's error fields are blanked.
					patientsList.get(0).setErrCode("");
					patientsList.get(0).setErrMsg("");
				}
			}));
		}
	}

	private void seachData() {
		// Same progress dialog and back key handling as waitseach.
		progressDialog = ProgressDialog.show(this, "提示", "请稍候...", true, false);
		progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (null != progressDialog) {
						progressDialog.dismiss();
						progressDialog = null;
					}
				}
				return false;
			}

		});

		// Both queries run off the UI thread. The result goes to handler as message 1, which also
		// dismisses the progress dialog. On NetworkException handle's message 2 dismisses it and
		// shows the network error.
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// Patients are queried again so updateTitleBar reads current names.
					patientsList = userService.queryPatients("", userId, "",
							"", hospId);

					// Uses all current filters; startTime and endTime are still unset if the time
					// picker was never confirmed.
					reportList = reportService.getNewReports(userId, patientId,
							hospId, typeStr, startTime, endTime, statusStr);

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
	 * Only code 1 is used, sent by seachData; network failures go through handle.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				if (null != progressDialog) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				updateTitleBar();
				if (reportList.size() > 0
						&& StringUtils.isNotEmpty(reportList.get(0).getError())) {
					updateTitleBar();
					no_treats_picture.setVisibility(View.VISIBLE);
					no_treats_button.setVisibility(View.VISIBLE);
					textview.setVisibility(View.VISIBLE);
					report_list.setVisibility(View.GONE);
					Toast.makeText(NewReportListActivity.this,
							reportList.get(0).getError(), Toast.LENGTH_SHORT)
							.show();
				} else if (reportList.size() == 0) {
					updateTitleBar();
					no_treats_picture.setVisibility(View.VISIBLE);
					no_treats_button.setVisibility(View.VISIBLE);
					textview.setVisibility(View.VISIBLE);
					report_list.setVisibility(View.GONE);
				} else {
					updateTitleBar();
					adapter = new ReportListSimpleAdapter(
							NewReportListActivity.this, reportList,
							R.layout.report_listitem);
					report_list.setAdapter(adapter);

					no_treats_picture.setVisibility(View.GONE);
					no_treats_button.setVisibility(View.GONE);
					textview.setVisibility(View.GONE);
					report_list.setVisibility(View.VISIBLE);
				}
			}
		}
	};

	private View showWheelListener(String[] array) {
		// Resetting here means the index always belongs to this wheel's array, never to a previous
		// one.
		value = 0;
		wheelDialog = new Dialog(NewReportListActivity.this);
		wheelDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		wheelDialog.show();

		Window mWindow = wheelDialog.getWindow();
		LayoutParams params = mWindow.getAttributes();
		params.height = LayoutParams.WRAP_CONTENT;
		params.width = LayoutParams.MATCH_PARENT;
		mWindow.setAttributes(params);

		View view = inflater.inflate(R.layout.dialog_old_drap, null);
		wheelDialog.setContentView(view);
		WheelView wheel = (WheelView) view.findViewById(R.id.wheelView);
		// Seven rows visible, no wrap-around, starting at the first entry to match value = 0.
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

		// The caller wires its own confirm and cancel buttons on this view.
		return view;
	}

	private void showError(PatientInfoDto dto) {
		// Error codes "-3" and "-4" clear the login flag and replace this screen with the login
		// screen; any other error only toasts its message, if it has one.
		if (dto.getErrCode().equals("-3") || dto.getErrCode().equals("-4")) {
			Toast.makeText(this, "您的账户信息失效，请重新验证。", Toast.LENGTH_SHORT)
					.show();
			app.setLogin(false);
			Intent intent = new Intent(this, LoginActivity.class);
			this.startActivity(intent);
			this.finish();
		} else if (StringUtils.isNotBlank(dto.getErrMsg())) {
			Toast.makeText(this, dto.getErrMsg(), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * input_name and input_card are the details typed in showNewCardNo; isUpdateName true means
	 * the patient is modified on the server before any card step. selfUser starts as the cached
	 * entry at position.
	 */
	private void showCardNo(final String input_name, final String input_card,
			final boolean isUpdateName, final int position) {
		if (cardDialog == null || cardDialog.isShowing() != true) {
			selfUser = patientsList.get(position);
			cardDialog = new Dialog(this);
			cardDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			cardDialog.show();
			cardDialog.setCanceledOnTouchOutside(false);
			Window mWindow = cardDialog.getWindow();
			LayoutParams params = mWindow.getAttributes();
			params.height = LayoutParams.WRAP_CONTENT;
			params.width = LayoutParams.MATCH_PARENT;
			mWindow.setAttributes(params);

			View view = inflater.inflate(R.layout.bind_madcard_dialog, null);
			cardDialog.setContentView(view);
			TextView tips_title = (TextView) view.findViewById(R.id.tips_title);
			LinearLayout layout_name = (LinearLayout) view
					.findViewById(R.id.layout_name);
			final LinearLayout layout_cardno = (LinearLayout) view
					.findViewById(R.id.layout_cardno);
			final TextView view1 = (TextView) view.findViewById(R.id.tips);
			final EditText et_cardNo = (EditText) view
					.findViewById(R.id.et_cardNo);
			Button btn_bind = (Button) view.findViewById(R.id.btn_bind);
			Button apply_cardNo = (Button) view
					.findViewById(R.id.apply_cardNo);

			final Spinner card_type = (Spinner) view
					.findViewById(R.id.card_type);
			RelativeLayout apply_cardnum = (RelativeLayout) view
					.findViewById(R.id.apply_cardnum);

			// The option to apply for a new card is hidden when the hospital's service list
			// contains "AUTOOUTPATIENT".
			if (listHospSrv.toString().contains("AUTOOUTPATIENT")) {
				apply_cardnum.setVisibility(View.GONE);
				apply_cardNo.setVisibility(View.GONE);
			} else {
				apply_cardnum.setVisibility(View.VISIBLE);
				apply_cardNo.setVisibility(View.VISIBLE);
			}

			String text = String.format(
					getResources().getString(R.string.bind_madcard_tips),
					patientsList.get(position).getName(), hospName);

			// Each name is colored blue from its first position in the formatted text; a
			// 3-character name found at index 4 colors the range 4 to 7.
			int[] index = { text.indexOf(patientsList.get(position).getName()),
					text.indexOf(hospName) };

			SpannableStringBuilder style = new SpannableStringBuilder(text);
			style.setSpan(
					new ForegroundColorSpan(Color.BLUE),
					index[0],
					index[0] + patientsList.get(position).getName().length(),
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			style.setSpan(new ForegroundColorSpan(Color.BLUE), index[1],
					index[1] + hospName.length(),
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

			tips_title.setText(style);
			layout_name.setVisibility(View.GONE);
			layout_cardno.setVisibility(View.GONE);
			// Each map has an "id" and a "name"; the spinner shows names, and selecting one stores
			// its id in markType.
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
			card_type.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					// The selected view can be cast because simple_list_item_1 is a single
					// TextView; it is restyled to gray, centered, 16 size.
					TextView tv = (TextView) view;
					tv.setTextColor(getResources().getColor(R.color.gray));
					tv.setTextSize(16);
					tv.setGravity(Gravity.CENTER);
					tv.setText(typesList.get(position).get("name"));
					markType = typesList.get(position).get("id");

				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});
			// Read while the box is still untouched; the bind click reads it again.
			newCardNo = et_cardNo.getText() + "";

			apply_cardNo.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The progress dialog is closed later by a handle message (2, 7 or 8).
					waitseach();

					Thread t = new Thread(new Runnable() {

						@Override
						public void run() {
							try {

								if (isUpdateName) {
									selfUser.setName(input_name);
									selfUser.setPapersNo(input_card);
									selfUser.setUserId(userId);
									selfUser.setPatientId(patientId);
									// The cached entry at userNo gets the new name and ID number
									// before the server call.
									PatientInfoDto tempDto = patientsList.get(userNo);
									tempDto.setName(selfUser.getName());
									tempDto.setPapersNo(selfUser.getPapersNo());
									selfUser = userService
											.modifyPatient(selfUser);

									if (StringUtils.isEmpty(selfUser
											.getErrCode())) {
										// A card is applied for only if the modify reply has no
										// error code; otherwise its message goes out as code 2.
										applyCardNo();
									} else {
										Message msg = new Message();
										msg.what = 2;
										msg.obj = selfUser.getErrMsg();
										handle.sendMessage(msg);
									}
									// The patient list is queried again after either path.
									patientsList = userService.queryPatients(
											"", userId, "", "", hospId);

								} else {
									applyCardNo();
									patientsList = userService.queryPatients(
											"", userId, "", "", hospId);

								}

							} catch (NetworkException e) {
								e.printStackTrace();
								handle.sendMessage(handle.obtainMessage(2, getString(R.string.network_other_error)));
							}

						}
					});
					t.start();

				}
			});
			btn_bind.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// An empty ID number skips validation; a typed one must pass.
					if (!"".equals(input_card)
							&& !ValidateIdentification.validate(input_card)) {
						Toast.makeText(NewReportListActivity.this, "身份证号不正确",
								Toast.LENGTH_SHORT).show();
					} else {
						// The number is taken at click time and read by onSave.
						newCardNo = et_cardNo.getText() + "";

						Thread t = new Thread(new Runnable() {
							@Override
							public void run() {
								try {

									if (isUpdateName) {
										selfUser.setName(input_name);
										selfUser.setPapersNo(input_card);
										selfUser.setUserId(userId);
										selfUser.setPatientId(patientId);
										selfUser = userService
												.modifyPatient(selfUser);

										PatientInfoDto tempDto = patientsList.get(userNo);
										tempDto.setName(selfUser.getName());
										tempDto.setPapersNo(selfUser.getPapersNo());
										patientsList = userService
												.queryPatients("", userId, "",
														"", hospId);
										if (StringUtils.isEmpty(selfUser
												.getErrCode())) {
											if (!StringUtils.isEmpty(newCardNo)) {
												// Looper.loop blocks this worker thread until its
												// looper quits, so the dismiss after it waits until
												// then.
												Looper.prepare();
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
											// A modify error goes out as code 1 with the patient
											// entry, whose error code picks the reaction in
											// handle.
											Message msg = new Message();
											msg.what = 1;
											msg.obj = selfUser;
											handle.sendMessage(msg);
										}

									} else {
										if (!StringUtils.isEmpty(newCardNo)) {
											Looper.prepare();
											save();
											Looper.loop();
											cardDialog.dismiss();
										} else {
											// An empty card number reaches the user only as a code
											// 2 toast.
											Message msg = new Message();
											msg.what = 2;
											msg.obj = "请输入卡号";
											handle.sendMessage(msg);
										}
										patientsList = userService.queryPatients(
												"", userId, "", "", hospId);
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
	 * Runs on a worker thread. A reply containing the error marker text goes out as code 8; any
	 * other reply is the new card number, sent as code 7.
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
		// The card dialog is closed whatever the result.
		cardDialog.dismiss();
	}

	/**
	 * Codes: 1 handles a patient error (-3 returns to login, -4 asks the user to check the device
	 * time, anything else toasts the message), 2 toasts msg.obj, 4 reports a bound card and closes
	 * the card dialog, 7 reports an applied card, 8 shows a server error. All of them close the
	 * progress dialog first.
	 */
	Handler handle = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				if (null != progressDialog) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				final PatientInfoDto dto = (PatientInfoDto) msg.obj;
				if (dto.getErrCode().equals("-3")) {
					Intent intent = new Intent(NewReportListActivity.this,
							LoginActivity.class);
					startActivity(intent);
					NewReportListActivity.this.finish();
				} else if (dto.getErrCode().equals("-4")) {
					Toast.makeText(NewReportListActivity.this, "请检查本地时间设置",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(NewReportListActivity.this, dto.getErrMsg(),
							Toast.LENGTH_SHORT).show();
				}

			} else if (msg.what == 2) {
				if (null != progressDialog) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				Toast.makeText(NewReportListActivity.this, msg.obj + "",
						Toast.LENGTH_SHORT).show();
			} else if (msg.what == 4) {
				if (null != progressDialog) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				Toast.makeText(NewReportListActivity.this, "就诊卡绑定成功",
						Toast.LENGTH_SHORT).show();
				if (cardDialog != null) {
					cardDialog.dismiss();
				}
			} else if (msg.what == 7) {
				if (null != progressDialog) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				Toast.makeText(NewReportListActivity.this, "申请就诊卡成功",
						Toast.LENGTH_SHORT).show();
			} else if (msg.what == 8) {
				if (null != progressDialog) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				// Shows only the text after the first full-width colon, so "错误信息：X" shows "X";
				// with no colon, indexOf gives -1 and the whole string is shown.
				final int index = msg.obj.toString().indexOf("：");
				Toast.makeText(NewReportListActivity.this,
						msg.obj.toString().substring(index + 1),
						Toast.LENGTH_SHORT).show();
			}
		}

	};

	@Override
	protected void onSave() throws NetworkException {

		super.onSave();
		// Sends the card type picked in the spinner and the typed number for the current patient.
		MedCardsDto medCardDto = new MedCardsDto();
		medCardDto.setHospId(hospId);
		medCardDto.setUserId(userId);
		medCardDto.setPatientId(patientId);
		medCardDto.setMarkTypeId(markType);
		medCardDto.setMarkNo(newCardNo);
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
			// On success the returned string is stored as the shown patient's card number, so
			// later checks see a card on file without a new query.
			final PatientInfoDto patientInfoDto = patientsList.get(userNo);
			patientInfoDto.setCardNo(no);

		}

	}

}
