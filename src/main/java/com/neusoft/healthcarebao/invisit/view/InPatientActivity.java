/*
 * Shows one patient's inpatient records for a hospital, and walks the user through completing
 * patient details and binding an inpatient number when either is missing. onLoadData queries the
 * account's patients and picks the one at index userNo. It then calls setMessage with a code that
 * onHandleMessage handles: open the name dialog, open the binding dialog, or switch to the list.
 * The dialogs chain from showInitName to showCardNo to updateInPatient, whose worker thread
 * reports to the handler field; a successful binding there calls seachData, whose result reaches
 * the same handler, which builds the list rows and their click targets. The fields patientsList,
 * userNo, patientId, inpatientNo, progressDialog and cardDialog carry state between these steps.
 */
package com.neusoft.healthcarebao.invisit.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.controller.IAppointmentService;
import com.neusoft.healthcarebao.appointment.model.MedCardsDto;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.user.controller.IUserService;
import com.neusoft.healthcarebao.user.model.PatientInfoDto;
import com.neusoft.healthcarebao.user.view.LoginActivity;
import com.neusoft.healthcarebao.user.view.SelectPatientActivity;
import com.neusoft.thrift.impl.NioxApiImplByThrift;
import com.neusoft.util.RelationShip;
import com.telralor.logic.utils.ValidateIdentification;
import com.neusoft.widget.ActionBar;
import com.telralor.api1.tf.req.GetInpatientInfosReq;
import com.telralor.api1.tf.resp.GetInpatientInfosResp;
import com.telralor.api1.tf.resp.InpatientInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class InPatientActivity extends HealthcarebaoNetworkActivity {
	private ActionBar actionBar;
	
	private ProgressDialog progressDialog;
	private TextView textview;
	private Button inhospital_button;
	private ImageView inhospital_picture;
	private ListView listView;// 列表
	/**
	 * Static, but assigned from the client's singleton in onInit each time the activity
	 * initializes; both onLoadData and seachData send their record requests through it.
	 */
	private static NioxApiImplByThrift nioxApi = null;
	private IUserService userService;
	private IAppointmentService appointmentService;
	/**
	 * Both are read from settings at the start of each onLoadData; userId then goes into every
	 * patient query and into the binding request.
	 */
	private String userId, defaultPatientId;
	private String hospId; // 机构ID
	private List<PatientInfoDto> patientsList = new ArrayList<PatientInfoDto>();
	private static final String TAG = "InPatientActivity";
	/**
	 * Holds whichever dialog was opened last, the name dialog or the binding dialog, so the
	 * dismiss calls reach only that one.
	 */
	private Dialog cardDialog;
	private LayoutInflater inflater = null;

	/**
	 * The patient being edited in showCardNo; modifyPatient's return value replaces it, and its
	 * error code decides whether binding goes on.
	 */
	private PatientInfoDto selfUser;
	private String hospName = "";// 机构名
	/**
	 * Empty until a load picks a patient; onLoadData relies on the empty value to apply the stored
	 * default patient only on the first load. Must parse as a long for the record request.
	 */
	private String patientId = "";// 就诊人id
	/**
	 * Set from the patient list on load and from the bound card number in the handler, then sent
	 * with every record request.
	 */
	private String inpatientNo = "";// 住院号
	/**
	 * Index into patientsList of the shown patient; 0 gives the generic title, and this value is
	 * what goes to and comes back from SelectPatientActivity as position.
	 */
	private int userNo =0;
       
        @Override
        protected int onGetLayout() {
            return R.layout.activity_inhospital;
        }
        
        @Override
        protected void onResume() {
            // Only calls super; the name dialog calls onResume directly after each click, so
            // anything added here also runs then.
            super.onResume();
        }

        @Override
        protected void onInit() {
            initActionBar();
            // hospId must be a decimal integer string, since both record requests parse it with
            // Integer.parseInt; hospName is later formatted into the binding tip and searched for
            // there.
            hospId = getIntent().getStringExtra("hospId");
            listView = (ListView) findViewById(R.id.list);
            inflater = LayoutInflater.from(this);
            hospName = getIntent().getStringExtra("hospName");

            nioxApi = NioxApiImplByThrift.getSingleton(this);

            inhospital_picture = (ImageView) findViewById(R.id.inhospital_picture);
            textview = (TextView) findViewById(R.id.textview);
            inhospital_button = (Button) findViewById(R.id.inhospital_button);

            // The button shown in the empty state just closes the screen.
            inhospital_button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    finish();
                }
            });
        }
	
        private void initActionBar() {
            actionBar = (ActionBar)findViewById(R.id.ab_title);
            actionBar.setTitle("我的住院记录");
            // The left action closes the screen; the title action opens the patient picker under
            // request code 1, which onActivityResult matches, passing the current index as
            // position.
            actionBar.setLeftAction(new ActionBar.BackAction(){
                @Override
                public void performAction(View view) {
                    InPatientActivity.this.finish();
                }
            });
            actionBar.setTitleAction(new ActionBar.BackAction(){
                @Override
                public void performAction(View view) {
                    Intent intent = new Intent(InPatientActivity.this, SelectPatientActivity.class);
                    intent.putExtra("position", userNo);
                    startActivityForResult(intent, 1);
                }
            });
            actionBar.setTitleDrawShow();
        }

    	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	    super.onActivityResult(requestCode, resultCode, data);
    	    
    	    // Only request code 1, the patient picker, is handled; a null Intent, as when the
    	    // picker closes without a result, keeps the current patient.
    	    if (requestCode == 1) {
    	        if (data == null) {
    	            return;
    	        }
    	        // A result without the extra falls back to index 0. The title changes at once,
    	        // then onRefresh is called, and nothing runs when it completes.
    	        userNo = data.getIntExtra("position", 0);
    	        updateTitleBar();
    	        onRefresh(new OnRefreshLoadListener() {
                    @Override
                    public void onComplete() {
                    }});
    	    }
    	}


    	private void updateTitleBar() {
            // Index 0 keeps the generic title; any other index uses that patient's name, or when
            // the name is blank the relation looked up from relationId, which must parse as an
            // int. Example: userNo 2 with a blank name and relationId "3" titles the bar with the
            // name of RelationShip.parseById(3).
            if (userNo == 0) {
                actionBar.setTitle("我的住院记录");
            } else {
                if (StringUtils.isNotBlank(patientsList.get(userNo).getName())) {
                    actionBar.setTitle(patientsList.get(userNo).getName() + "的住院记录");
                } else {
                    String relationName = RelationShip.parseById(Integer.parseInt(patientsList.get(userNo).getRelationId())).getName();
                    actionBar.setTitle(relationName + "的住院记录");
                }
            }
        }
    	
	@Override
	protected void onLoadData() throws NetworkException {

	    // Empty defaults mean no stored user or default patient; the query filters by userId and
	    // hospId with the other filters left empty.
	    userId = settings.getString("userId", "");
        defaultPatientId = settings.getString("defaultPatientId", "");
        userService = app.getServiceFactory().CreateUserService();
        patientsList = userService.queryPatients("", userId, "", "", hospId);
            
		// The last match wins, on the first load only, so a patient picked later stays chosen. If
		// nothing matches, userNo keeps its previous value, 0 on first load.
		for (int i = 0; i < patientsList.size(); i++) {
		    if (StringUtils.isNotBlank(defaultPatientId) && "".equals(patientId) && (defaultPatientId.equals(patientsList.get(i).getPatientId()))) {
		        userNo = i;
		    }
		}

		appointmentService = app.getServiceFactory().CreateAppointmentService();

		// An empty list takes this branch and is stopped by the size check below. The
		// list counts as valid when either the error code or the error message is empty.
		if (patientsList.isEmpty() || StringUtils.isEmpty(patientsList.get(0).getErrCode()) || StringUtils.isEmpty(patientsList.get(0).getErrMsg())) {
			if (patientsList != null && patientsList.size() > 0) {
				// userNo must be a valid index here: 0, the default match found above, or the
				// position returned by the picker.
				patientId = patientsList.get(userNo).getPatientId();// 默认就诊人id
				// Three outcomes follow: code 1 when name or ID number is missing (name dialog),
				// code 2 when no inpatient number is stored (binding dialog), code 3 when records
				// can be fetched (list view and title).
				if (StringUtils.isEmpty(patientsList.get(userNo).getName()) || StringUtils.isEmpty(patientsList.get(userNo).getPapersNo())) {
					setMessage(1);
				} else {
					if (StringUtils.isEmpty(patientsList.get(userNo).getInpatientNo())) {// 没有卡号
						setMessage(2);
					} else {
						inpatientNo = patientsList.get(userNo).getInpatientNo();// 查询数据
						setMessage(3);
						// 获取详细数据列表
						GetInpatientInfosReq req = new GetInpatientInfosReq();
						// Unlike seachData, this call uses requestService with true and starts no
						// thread of its own; status 0 goes straight to the handler field, whose
						// branch 2 builds the list, and any other status goes to its branch 98
						// with the server message.
						req.setHospId(Integer.parseInt(hospId));
						req.setPatientId(Long.parseLong(patientId));
						req.setInpatientNo(inpatientNo);

						GetInpatientInfosResp resp = (GetInpatientInfosResp) nioxApi
								.requestService("getInpatientInfos", req, true);
						int result = resp.getHeader().getStatus();
						if (result == 0) {
							Message msg = new Message();
							msg.what = 2;
							msg.obj = resp;
							handler.sendMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = 98;
							msg.obj = resp.getHeader().getMsg();
							handler.sendMessage(msg);
						}
					}
				}
			}

		} else {
			// Error codes -3 and -4 send code 99, which logs the user out and opens the login
			// screen; any other error shows its message through code 98.
			if (StringUtils.isNotEmpty(patientsList.get(0).getErrCode()) && patientsList.size() > 0) {
				if (patientsList.get(0).getErrCode().equals("-3") || patientsList.get(0).getErrCode().equals("-4"))
					setMessage(99);
				else {
					Message msg = new Message();
					msg.what = 98;
					msg.obj = patientsList.get(0).getErrMsg();
					setMessage(msg);
				}
			}
		}

	}

	private void waitseach() {
		// Indeterminate and not cancelable, so only the back-key listener below or a handler
		// branch closes it.
		progressDialog = ProgressDialog.show(InPatientActivity.this, "提示", "请稍候...", true, false);
		progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Back dismisses and clears the field, which is why every later dismiss checks for
				// null first; returning false leaves the key event unconsumed.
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

	@Override
	protected void onHandleMessage(Message msg) {
		// Codes 1 and 2 show the empty-state picture, button and text and hide the list before
		// opening the name dialog or, with isUpdateName false, the binding dialog; code 3 reverses
		// the visibility and refreshes the title.
		if (msg.what == 1) {
			inhospital_picture.setVisibility(View.VISIBLE);
			inhospital_button.setVisibility(View.VISIBLE);
			textview.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);

			showInitName(userNo);// 完善就诊人信息
		} else if (msg.what == 2) {// 没有卡号
			inhospital_picture.setVisibility(View.VISIBLE);
			inhospital_button.setVisibility(View.VISIBLE);
			textview.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);

			showCardNo("", "", false, userNo);// 绑定住院卡号
		} else if (msg.what == 3) {// 查询数据
			inhospital_picture.setVisibility(View.GONE);
			inhospital_button.setVisibility(View.GONE);
			textview.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			updateTitleBar();
		} else if (msg.what == 98) {
			// Concatenation with "" turns a null obj into the text "null" instead of failing.
			Toast.makeText(InPatientActivity.this, "" + msg.obj, Toast.LENGTH_SHORT).show();
		} else if (msg.what == 99) {
			Toast.makeText(this, "您的账户信息失效，请重新验证。", Toast.LENGTH_SHORT).show();
			// Marks the app logged out, opens the login screen and closes this one.
			app.setLogin(false);
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
			finish();
			// 请退出重新登陆
		}
	}

	/**
	 * Built with the no-argument constructor, so it is bound to the looper of the thread that
	 * creates the activity; worker threads post their results here so views are changed on that
	 * thread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
			    // Code 1 is a successful binding: both dialogs close, msg.obj carries the bound
			    // card number, and seachData then shows a fresh progress dialog and requests the
			    // records.
			    if (progressDialog != null) {
			        progressDialog.dismiss();
			        progressDialog = null;
			    }
			    if (cardDialog != null)
                    cardDialog.dismiss();
                Toast.makeText(InPatientActivity.this, "住院卡绑定成功", Toast.LENGTH_SHORT).show();
			    inpatientNo=msg.obj.toString();
				seachData(true); // 查询列表
			} else if (msg.what == 2) {
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}

				// Code 2 carries a GetInpatientInfosResp; each record becomes one row map holding
				// every field, so the click listener can pass them all on.
				inhospital_picture.setVisibility(View.GONE);
				inhospital_button.setVisibility(View.GONE);
				textview.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				updateTitleBar();

				GetInpatientInfosResp resp = (GetInpatientInfosResp) msg.obj;

				List<InpatientInfo> inpatientInfos = resp.getInpatientInfos();

				Log.e("2222", inpatientInfos.toString());

				final List<Map<String, String>> list = new ArrayList<Map<String, String>>();

				Map<String, String> map = null;
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
				SimpleDateFormat formatter2 = new SimpleDateFormat("yyyyMMddHHmmss");
				try {
					for (int i = 0; i < inpatientInfos.size(); i++) {
						map = new HashMap<String, String>();
						map.put("recordId", inpatientInfos.get(i).getRecordId());
						map.put("inpatientSeriNo", inpatientInfos.get(i).getInpatientSeriNo());
						// Status "1" is labelled discharged and any other value in hospital; the
						// label, not the raw status, later chooses the detail screen.
						if (inpatientInfos.get(i).getStatus().equals("1"))
							map.put("status", "已出院");
						else
							map.put("status", "住院中");
						map.put("deptName", inpatientInfos.get(i).getDeptName());
						// Ward and bed numbers are joined with one space.
						map.put("bedNo", inpatientInfos.get(i).getWardNo() + " " + inpatientInfos.get(i).getBedNo());
						map.put("startTime", inpatientInfos.get(i).getStartTime());
						map.put("endTime", inpatientInfos.get(i).getEndTime());
						map.put("prePayment", inpatientInfos.get(i).getPrePayment());
						map.put("balance", inpatientInfos.get(i).getBalance());
						map.put("totalCost", inpatientInfos.get(i).getTotalCost() + "");// 总费用

						map.put("ownCost", inpatientInfos.get(i).getOwnCost());
						map.put("payCost", inpatientInfos.get(i).getPayCost());
						map.put("pubCost", inpatientInfos.get(i).getPubCost());
						map.put("othCost", inpatientInfos.get(i).getOthCost());

						map.put("inDiagnose", inpatientInfos.get(i).getInDiagnose());// 入院诊断
						map.put("outDiagnose", inpatientInfos.get(i).getOutDiagnose());

						map.put("summary", inpatientInfos.get(i).getSummary());

						// The start time must match yyyyMMddHHmmss; a blank end time means the
						// stay is still open, and the current time is used instead.
						Date date = formatter2.parse(inpatientInfos.get(i).getStartTime());
						Date date2 = null;
						if (StringUtils.isNotBlank(inpatientInfos.get(i).getEndTime()))
							date2 = formatter2.parse(inpatientInfos.get(i).getEndTime());
						else
							date2 = new Date();
						// Whole days between the two times, rounded down, plus one, so a same-day
						// stay counts as 1. Example: a 47-hour stay is 169,200,000 ms, which
						// divided by 86,400,000 gives 1, so cycleDays is "2".
						String cycleDays = (date2.getTime() - date.getTime()) / (24 * 60 * 60 * 1000) + 1 + "";

						SimpleDateFormat formatters = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
						map.put("cycleDays", cycleDays);
						map.put("inPatientDay", formatters.format(date));
						map.put("outPatientDay", formatters.format(date2));

						// Discharged rows show both dates; others show the start date followed by
						// "今" in place of the end date.
						if (inpatientInfos.get(i).getStatus().equals("1"))
							map.put("time", formatter.format(date) + "至" + formatter.format(date2) + "  共" + cycleDays + "天");
						else
							map.put("time", formatter.format(date) + "至" + "今" + "  共" + cycleDays + "天");

						list.add(map);

					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// Only five keys are bound to the row layout, and totalCost is shown in the view
				// with id balance.
				SimpleAdapter adapter = new SimpleAdapter(InPatientActivity.this, list, R.layout.inpatient_list_item,
						new String[] { "status", "totalCost", "deptName", "bedNo", "time" },
						new int[] { R.id.status, R.id.balance, R.id.dept, R.id.bedNo, R.id.time });
				listView.setAdapter(adapter);

				Log.e("list", list.toString());
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// The row's label picks the screen: discharged rows go to
						// DischargedActivity with diagnoses and summary, in-hospital rows to
						// InpatientingDetailActivity without outDiagnose or summary. patientId and
						// hospId are the field values at click time.
						if (list.get(position).get("status").equals("已出院")) {
							Intent intent = new Intent(InPatientActivity.this, DischargedActivity.class);
							intent.putExtra("status", list.get(position).get("status"));

							intent.putExtra("deptName", list.get(position).get("deptName"));
							intent.putExtra("time", list.get(position).get("time"));

							intent.putExtra("inDiagnose", list.get(position).get("inDiagnose"));
							intent.putExtra("outDiagnose", list.get(position).get("outDiagnose"));

							intent.putExtra("cycleDays", list.get(position).get("cycleDays"));
							intent.putExtra("inPatientDay", list.get(position).get("inPatientDay"));
							intent.putExtra("outPatientDay", list.get(position).get("outPatientDay"));
							intent.putExtra("totalCost", list.get(position).get("totalCost"));

							intent.putExtra("balance", list.get(position).get("balance"));
							intent.putExtra("recordId", list.get(position).get("recordId"));

							intent.putExtra("patientId", patientId);
							intent.putExtra("hospId", hospId);
							intent.putExtra("ownCost", list.get(position).get("ownCost"));
							intent.putExtra("pubCost", list.get(position).get("pubCost"));
							intent.putExtra("othCost", list.get(position).get("othCost"));
							intent.putExtra("prePayment", list.get(position).get("prePayment"));
							intent.putExtra("payCost", list.get(position).get("payCost"));

							intent.putExtra("bedNo", list.get(position).get("bedNo"));
							intent.putExtra("summary", list.get(position).get("summary"));

							startActivity(intent);
						} else if (list.get(position).get("status").equals("住院中")) {
							Intent intent = new Intent(InPatientActivity.this, InpatientingDetailActivity.class);
							intent.putExtra("status", list.get(position).get("status"));

							intent.putExtra("deptName", list.get(position).get("deptName"));
							intent.putExtra("time", list.get(position).get("time"));
							intent.putExtra("inDiagnose", list.get(position).get("inDiagnose"));

							intent.putExtra("totalCost", list.get(position).get("totalCost"));
							intent.putExtra("balance", list.get(position).get("balance"));
							intent.putExtra("recordId", list.get(position).get("recordId"));

							intent.putExtra("patientId", patientId);
							intent.putExtra("hospId", hospId);

							intent.putExtra("ownCost", list.get(position).get("ownCost"));
							intent.putExtra("pubCost", list.get(position).get("pubCost"));
							intent.putExtra("othCost", list.get(position).get("othCost"));
							intent.putExtra("prePayment", list.get(position).get("prePayment"));
							intent.putExtra("payCost", list.get(position).get("payCost"));
							intent.putExtra("bedNo", list.get(position).get("bedNo"));
							intent.putExtra("cycleDays", list.get(position).get("cycleDays"));
							intent.putExtra("inPatientDay", list.get(position).get("inPatientDay"));
							intent.putExtra("outPatientDay", list.get(position).get("outPatientDay"));

							startActivity(intent);
						}
					}
				});

				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
			} else if (msg.what == 98) {
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				Toast.makeText(InPatientActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			} else if (msg.what == 99) {
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				// Code 99 here comes from a failed binding. The toast shows the text after the
				// first full-width colon, or the whole text when there is none, since indexOf then
				// gives -1 and substring(0) keeps everything.
				int index = msg.obj.toString().indexOf("：");
				Toast.makeText(InPatientActivity.this, msg.obj.toString().substring(index + 1), Toast.LENGTH_SHORT)
						.show();
			}
		}

	};

	// 查询住院信息
	private void seachData(boolean showProgressDialog) {
	    // The dialog is optional; it is built like waitseach's and is closed by each handler
	    // branch this method's thread can reach.
	    if (showProgressDialog) {
	        progressDialog = ProgressDialog.show(InPatientActivity.this, "提示", "请稍候...", true, false);
	        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
	            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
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
		// The request runs on its own thread through requestSslService; hospId and patientId must
		// parse as numbers, and inpatientNo must already be set.
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				GetInpatientInfosReq getInpatientInfosReq = new GetInpatientInfosReq();
				getInpatientInfosReq.setHospId(Integer.parseInt(hospId));
				getInpatientInfosReq.setPatientId(Long.parseLong(patientId));
				getInpatientInfosReq.setInpatientNo(inpatientNo);

				GetInpatientInfosResp resp = (GetInpatientInfosResp) nioxApi
						.requestSslService("getInpatientInfos", getInpatientInfosReq);
				if (resp == null) {
					// A failed request returns null; 98 closes the progress dialog and says so.
					handler.sendMessage(handler.obtainMessage(98, getString(R.string.network_other_error)));
					return;
				}
				int result = resp.getHeader().getStatus();
				// Status 0 goes to branch 2, which builds the list; any other status goes to 98
				// with the header message.
				if (result == 0) {
					Message msg = new Message();
					msg.what = 2;
					Log.e("2222", resp.toString());
					msg.obj = resp;
					handler.sendMessage(msg);
				} else {
					Message msg = new Message();
					Log.e("9898", resp.toString());
					msg.what = 98;
					msg.obj = resp.getHeader().getMsg();
					handler.sendMessage(msg);
				}
			}
		});
		thread.start();
	}

	/**
	 * 完善就诊人姓名和身份证号
	 */
	private void showInitName(final int position) {
		// The dialog has a transparent background, full width and wrapped height, and ignores
		// touches outside it.
		cardDialog = new Dialog(this);
		cardDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		cardDialog.show();
		cardDialog.setCanceledOnTouchOutside(false);
		Window mWindow = cardDialog.getWindow();
		WindowManager.LayoutParams params = mWindow.getAttributes();
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		mWindow.setAttributes(params);
		final View view = inflater.inflate(R.layout.bind_madcard_name_dialog, null);
		cardDialog.setContentView(view);
		final EditText card_name = (EditText) view.findViewById(R.id.card_name);
		final EditText card_id = (EditText) view.findViewById(R.id.card_id);
		Button btn_next = (Button) view.findViewById(R.id.btn_next);
		btn_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Order matters: a non-blank ID number that fails validation is rejected first.
				// The dialog then moves on when the stored name is blank, a name was typed, and an
				// ID number exists stored or typed; or when the stored ID number is blank, one was
				// typed, and a name exists stored or typed. Example: stored name blank, stored ID
				// set, typed name filled, typed ID blank passes the first of these tests.
				if (StringUtils.isNotBlank(card_id.getText().toString())
						&& !ValidateIdentification.validate(card_id.getText().toString())) {
					Toast.makeText(InPatientActivity.this, "身份证号不正确", Toast.LENGTH_SHORT).show();
				} else if (StringUtils.isBlank(patientsList.get(position).getName())
						&& StringUtils.isNotBlank(card_name.getText().toString())
						&& (StringUtils.isNotBlank(patientsList.get(position).getPapersNo())
								|| StringUtils.isNotBlank(card_id.getText().toString()))) {
					cardDialog.dismiss();
					// The typed values are passed on as typed, blanks included, with isUpdateName
					// true so showCardNo saves them before binding.
					showCardNo(card_name.getText().toString(), card_id.getText().toString(), true, position);
					InPatientActivity.this.onResume();
				} else if (StringUtils.isBlank(patientsList.get(position).getPapersNo())
						&& StringUtils.isNotBlank(card_id.getText().toString())
						&& (StringUtils.isNotBlank(patientsList.get(position).getName())
								|| StringUtils.isNotBlank(card_name.getText().toString()))) {
					cardDialog.dismiss();
					showCardNo(card_name.getText().toString(), card_id.getText().toString(), true, position);
					InPatientActivity.this.onResume();
				} else {
					// Any other combination leaves the dialog open for more input.
					Toast.makeText(InPatientActivity.this, "请完善内容后提交", Toast.LENGTH_SHORT).show();
					InPatientActivity.this.onResume();
				}
			}
		});
	}

	/**
	 * 绑定住院卡号
	 * 
	 * @param cardName 姓名
	 * @param cardId   身份证号
	 * @param isUpdateName 是否更新姓名
	 * @param position 就诊人下标
	 */
	private void showCardNo(final String cardName, final String cardId, final boolean isUpdateName, final int position) {
		// selfUser refers to the list entry at position, so the setters in the click listener
		// change that entry until the list is replaced.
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
		final View view = inflater.inflate(R.layout.bind_inpatient_dialog, null);
		cardDialog.setContentView(view);

		TextView tips_title = (TextView) view.findViewById(R.id.tips_title);
		TextView tips = (TextView) view.findViewById(R.id.tips);
		final EditText et_cardNo = (EditText) view.findViewById(R.id.et_cardNo);
		Button btn_bind = (Button) view.findViewById(R.id.btn_bind);

		// A stored name takes precedence over the typed one.
		String showName = StringUtils.isNotBlank(patientsList.get(position).getName())
				? patientsList.get(position).getName() : cardName;
		String sTips = String.format(getResources().getString(R.string.bind_madcard_tips),
				showName, hospName);
		// The tip text must contain the shown name and hospName. Text
		// that is not found gives index -1, which makes setSpan throw.
		int[] iTextLength = {  
                sTips.indexOf(showName),  
                sTips.indexOf(hospName) };  

		SpannableStringBuilder style=new SpannableStringBuilder(sTips);    
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.BLUE);    
        // Both the name and the hospital name are coloured blue.
        style.setSpan(redSpan, iTextLength[0], iTextLength[0] + showName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.BLUE);  
        style.setSpan(blueSpan, iTextLength[1], iTextLength[1] + hospName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tips_title.setText(style);    
		
		// Only the title tip is used; the second tip view is hidden.
		tips.setVisibility(View.GONE);

		btn_bind.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    
				// The progress dialog opens before any work; each path below dismisses it, either
				// in a handler branch or, for a blank card number, in updateInPatient.
				waitseach();
				
				try {
					// With isUpdateName, the typed name and ID number, userId and the current
					// patientId are saved with modifyPatient, and the patient list is re-queried
					// before binding; these calls run inside the click listener before any thread
					// starts.
					if (isUpdateName) {
						selfUser.setName(cardName);
						selfUser.setPapersNo(cardId);
						selfUser.setUserId(userId);
						selfUser.setPatientId(patientId);

						selfUser = userService.modifyPatient(selfUser);
						patientsList = userService.queryPatients("", userId, "", "", hospId);

						// An empty error code means the save worked; the inpatient number from the
						// refreshed list is stored at once, and handler branch 1 later replaces it
						// with the bound card number.
						if (StringUtils.isEmpty(selfUser.getErrCode())) {
							updateInPatient(et_cardNo.getText().toString());
							inpatientNo = patientsList.get(position).getInpatientNo();
						} else {
							handler.sendMessage(handler.obtainMessage(98, "" + selfUser.getErrMsg()));
						}
					} else
						updateInPatient(et_cardNo.getText().toString());
				} catch (NetworkException e) {
					e.printStackTrace();
					handler.sendMessage(handler.obtainMessage(98, getString(R.string.network_other_error)));
				}
			}
		});
	}

	// 绑定住院卡号
	private void updateInPatient(final String cardNo) {
		// A blank number closes only the progress dialog and keeps the binding dialog open for
		// another try.
		if (StringUtils.isNotBlank(cardNo)) {
			cardDialog.dismiss();
			// The binding call runs on its own thread with an empty mark type and mark number;
			// only the inpatient number carries the typed card number.
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						MedCardsDto medCards = new MedCardsDto();
						medCards.setHospId(hospId);
						medCards.setUserId(userId);
						medCards.setPatientId(patientId);
						medCards.setMarkTypeId("");
						medCards.setMarkNo("");
						medCards.setInpatientNo(cardNo);

						// 提交住院绑定
						String result = appointmentService.bindInpatientNo(medCards);
						// A reply containing "错误信息：" counts as failure and goes to handler branch
						// 99; anything else refreshes patientsList from this thread and sends
						// branch 1 with the card number.
						if (result.contains("错误信息：")) {
							Message msg = new Message();
							msg.what = 99;
							msg.obj = result;
							handler.sendMessage(msg);
						} else {
							patientsList = userService.queryPatients("", userId, "", "", hospId);
							Message msg = new Message();
							msg.what = 1;
							msg.obj=cardNo;
							handler.sendMessage(msg);
						}
					} catch (NetworkException e) {
						// A network failure is printed and posted to the handler as 98, which
						// closes the progress dialog and shows a toast.
						e.printStackTrace();
						Message msg = new Message();
						msg.what = 98;
						msg.obj = getString(R.string.network_other_error);
						handler.sendMessage(msg);
					}
				}
			});
			t.start();

		} else if (StringUtils.isBlank(cardNo)) {
		    if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
			Toast.makeText(this, "请填写住院卡号", Toast.LENGTH_SHORT).show();
		}
	}

}
