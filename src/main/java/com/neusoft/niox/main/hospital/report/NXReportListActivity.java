/*
 * Lists one patient's medical reports for one hospital, filtered by time span, report type and
 * status. Start-up reads the hospital from the Intent, sets a one-month window and queries the
 * account's patients; the patient whose id matches the stored one is either sent to a screen to
 * bind a card or complete details, or becomes selectedPatient and has its reports fetched. Both
 * requests run through TaskScheduler under the names "queryPatients" and "report", which match the
 * methods below, and their results reach the views through runOnUiThread. Every filter change and
 * every successful return from a child screen clears the list and starts again from the patient
 * query, while pull-to-refresh reloads reports for the current selectedPatient only.
 */
package com.neusoft.niox.main.hospital.report;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.hospital.NXHospServiceCode;
import com.neusoft.niox.main.hospital.register.NXBindMedCardActivity;
import com.neusoft.niox.main.hospital.register.NXCompletePersonInfoActivity;
import com.neusoft.niox.main.treatment.selectpatient.NXSelectPatientActivity;
import com.neusoft.niox.ui.widget.NXRecyclerView;
import com.neusoft.niox.ui.widget.NXSwipeRefreshLayout;
import com.neusoft.niox.ui.widget.OnWheelViewClickListener;
import com.neusoft.niox.utils.UmengClickAgentUtil;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.GetReportsResp;
import com.telralor.api1.tf.resp.PatientDto;
import com.telralor.api1.tf.resp.QueryPatientsResp;
import com.telralor.api1.tf.resp.ReportDto;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.logic.utils.EllipsizeUtils;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.TaskScheduler;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 查看/查询报告信息
 *
 */
public class NXReportListActivity extends NXBaseActivity {
	
	private static LogUtils logger = LogUtils.getLog();
	
	/**
	 * Stays 0 when the "hospId" extra is absent, since getIntExtra defaults to 0 too.
	 */
	private int hospitalId = 0;
	private String hospName;
	
	private List<ReportDto> reports = new ArrayList<ReportDto>();
	
	private NXReportListAdapter adapter;
		
	/**
	 * Wheel choices from string arrays; the filter handlers map the chosen index, not the text, to
	 * query values.
	 */
	private String[] time;
	private String[] type;
	private String[] status;
	/**
	 * Both in yyyyMMdd form; both become empty strings when the "all" time choice is made.
	 */
	private String fromDate;
	private String toDate;
	private SimpleDateFormat dateFormat;
	/** "LIS"、"PACS"，空字符串为全部 */
	private String reportTypeFilter;
	/**
	 * -1 means no status filter; the status handler maps wheel index 2 to -1 and passes 0 or 1
	 * through as the status.
	 */
	private int statusFilter = -1;

	@ViewInject(R.id.report_title)
	private TextView title;
	@ViewInject(R.id.tv_filter_report_time)
	private TextView filter_report_time;
	@ViewInject(R.id.tv_filter_report_type)
	private TextView filter_report_type;
	@ViewInject(R.id.tv_filter_report_status)
	private TextView filter_report_status;
	@ViewInject(R.id.report_list)
    private NXRecyclerView reportList;
	@ViewInject(R.id.sr_refresh)
	private NXSwipeRefreshLayout swipeRefreshLayout;
	@ViewInject(R.id.tv_no_data_message)
	private TextView messageText;
	@ViewInject(R.id.no_date_layout)
	private AutoScaleRelativeLayout no_data_layout;
	
	/**
	 * Set only when the patient query finds the stored patient with full details and a card;
	 * refresh uses it, and null ends a refresh at once.
	 */
	private PatientDto selectedPatient;
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report_list);
		ViewUtils.inject(this);
		init();
	}
	
	@Override
    public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(getResources().getString(R.string.nx_report_list_activity));
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(getResources().getString(R.string.nx_report_list_activity));
	}
	
	private void init() {
		title.setText(R.string.report_title);
		messageText.setText(R.string.no_report);
		
		Intent intent = getIntent();
		hospitalId = intent.getIntExtra("hospId", 0);
		hospName = intent.getStringExtra("hospName");
		
		time = getResources().getStringArray(R.array.report_time);
		type = getResources().getStringArray(R.array.report_type);
		status = getResources().getStringArray(R.array.report_status);
		dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    	Calendar mCalendar = Calendar.getInstance();
    	// toDate is today and fromDate one month earlier; if today is the 31st and the previous
    	// month is shorter, Calendar moves fromDate to that month's last day.
    	toDate = dateFormat.format(mCalendar.getTime());
    	mCalendar.add(Calendar.MONTH, -1);
    	fromDate = dateFormat.format(mCalendar.getTime());
    	LogUtils.getLog().d("NXReportListActivity", "fromDate = "+fromDate+", toDate = "+toDate);
		
		// Reports load only after this query picks a patient, so the list starts empty.
		callQueryPatientsApi();
		
		// Refresh reuses selectedPatient and so skips the patient query and every redirect.
		swipeRefreshLayout.setOnRefreshListener(new NXSwipeRefreshLayout.OnRefreshListener(){
			@Override
			public void onStart() {
				callGetReportApi(selectedPatient);
			}
		});
		
	}
	
	private boolean isPatientSupported(PatientDto patient) {

		// True only with a name and a hospital that supports NO_ID_CARD_REGISTER; its negation
		// sends a patient without papers number to complete details.
		return !TextUtils.isEmpty(patient.getName())
				&& NXHospServiceCode.NO_ID_CARD_REGISTER
						.isSupport(hospitalId);
	}
	
	public void callGetReportApi(PatientDto selectedPatient) {
		// A null patient stops the refresh spinner and returns without any request.
		if(selectedPatient == null) {
			swipeRefreshLayout.setRefreshing(false);
			return;
		}
		try {
			showPleaseWait();
		    logger.d("NXReportListActivity", "callGetReportApi");
		    new TaskScheduler.Builder(NXReportListActivity.this, "report",
                    new String[] {selectedPatient.getPatientId()},
                    new TaskScheduler.OnResultListener() {
                        @Override
                        public void onResultCreated(TaskScheduler scheduler) {
                        	// The progress dialog and the spinner close before the result is
                        	// checked, so they close on errors and wrong result types as well.
                        	hideProgressDialog();
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                            });
                            Object result = scheduler.getResult();
                            if (result instanceof GetReportsResp) {
                                GetReportsResp resp = (GetReportsResp) result;
                                RespHeader rh = resp.getHeader();
                                // Only status 0 changes the screen; any other status keeps the old
                                // rows.
                                if (rh != null && rh.getStatus() == 0) {
                                	final List<ReportDto> list = resp.getReports();
                                    runOnUiThread(new Runnable() { 
                						public void run() {
                							// A null list shows the no-data layout, while an empty
                							// non-null list hides it and shows an empty list.
                							if (list != null) {
                								no_data_layout.setVisibility(View.GONE);
                								reportList.setVisibility(View.VISIBLE);
                								synchronized (this) {  
                									// The adapter holds this same list object, so it is
                									// refilled in place rather than replaced.
                									if (reports != null && reports.size() > 0) {
                										reports.clear();
                									}
                									for (ReportDto item : list) {
                	                                    reports.add(item);
                	                                }
                								}
                								// The first successful load creates the adapter,
                								// click handler and layout manager; later loads only
                								// notify the existing adapter.
                								if(adapter == null) {
	                								adapter = new NXReportListAdapter(NXReportListActivity.this, reports);
	                								adapter.setOnRecyclerViewItemClickListener(new NXReportListAdapter.OnRecyclerViewItemClickListener() {
	                				                    @Override
	                				                    public void onItemClicked(NXReportListAdapter adapter, int position) {
	                				                    	ReportDto report = reports.get(position);
															// Only reports with status "0" open; type "1" also
															// logs an analytics event before the detail screen
															// gets name, id, type and hospital id.
															if ("0".equals(report.getStatus())) {
																if("1".equals(report.getReportType())){
                                                                    UmengClickAgentUtil.onEvent(NXReportListActivity.this, R.string.click_CT_report);
                                                                }
																Intent intent = new Intent(NXReportListActivity.this, NXReportDetailActivity.class);
																intent.putExtra("report_name",report.getReportName());
																intent.putExtra("report_id",report.getReportId());
																intent.putExtra("report_type",report.getReportType());
																intent.putExtra("hospId", hospitalId);
																startActivity(intent);
															 }
	                				                    }
	                				                });
	                								reportList.setHasFixedSize(true);
	                                                reportList.setAdapter(adapter);
	                                                reportList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
	                                            	reportList.setItemAnimator(new DefaultItemAnimator());
                                                } else {
													adapter.notifyDataSetChanged();
													swipeRefreshLayout.setRefreshing(false);
                                                }
                							} else {
                								no_data_layout.setVisibility(View.VISIBLE);
                								reportList.setVisibility(View.GONE);
                							}
                						}
                					});
                                }
                            }
                        }
                    }).execute();
		} catch (Exception e) {
            e.printStackTrace();
		}
	}

	/**
	 * Empties the shared list and notifies the adapter so old rows disappear before a new query
	 * answers.
	 */
	private void clearReports(){
		if (reports != null && reports.size() > 0) {
			reports.clear();
		}
		if(adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
	
	public QueryPatientsResp queryPatients() {
		return netService
				.queryPatients(-1L, "", "",
						hospitalId);
	}
	
	/**
	 * 返回查询列表信息
	 * @param userId 患者Id
	 * @return
	 */
	public GetReportsResp report(String userId) {

		// Long.valueOf throws NumberFormatException for a non-numeric id; the filters and dates
		// are read at call time, so the latest choices apply.
		return netService.getReports(-1L, hospitalId,
				Long.valueOf(userId), reportTypeFilter, fromDate, toDate, statusFilter);
	}
	
	public void callQueryPatientsApi() {
	    showPleaseWait();
	    logger.d("NXReportListActivity", "callQueryPatientsApi");
	    new TaskScheduler.Builder(NXReportListActivity.this, "queryPatients", null,
                new TaskScheduler.OnResultListener() {

                    @Override
                    public void onResultCreated(TaskScheduler scheduler) {
                        hideProgressDialog();
                        Object result = scheduler.getResult();
                        if (result != null && result instanceof QueryPatientsResp) {
                            QueryPatientsResp resp = (QueryPatientsResp) result;
                            RespHeader rh = resp.getHeader();
                            if (rh != null) {
                                if (rh.getStatus() == 0) {
                                	final List<PatientDto> patients = resp.getPatients();
                                	// No patient list ends the callback with no redirect and no
                                	// report load.
                                	if (patients == null) {
                                		return;
                                	}
                                	for (final PatientDto patient : patients) {
        								// The stored patient id, read with an empty default; only
        								// the patient with a matching id is handled, and with no
        								// match nothing happens.
        								String patientId = NXThriftPrefUtils
        										.getPatientId(getApplicationContext(), "");
        								if (patient.getPatientId().equals(patientId)) {
        									runOnUiThread(new Runnable() {
        										public void run() {
        											// Relation "1" keeps the plain title; any other
        											// patient gets the patient title with the name,
        											// shortened by EllipsizeUtils with a limit of 7.
        											if ("1".equals(patient.getRelationId())) {
        												title.setText(R.string.report_title);
													} else {
														title.setText(EllipsizeUtils
																.getEllipsizeString(String
																		.format(getString(R.string.patient_title),
																				patient.getName()), 7));
													}
        											// With name and papers number, a card loads reports
        											// and no card opens card binding. Otherwise an
        											// unsupported patient completes details, a supported
        											// one without a card binds a card, and the rest load
        											// reports; for example a named patient without
        											// papers number, at a supporting hospital and with a
        											// card, reaches the last branch.
        											if (!TextUtils.isEmpty(patient.getName()) && !TextUtils.isEmpty(patient.getPapersNo())) {
												    	if (!TextUtils.isEmpty(patient.getCardNo())) {
												    		//查询报告
												    		selectedPatient = patient;
												    		callGetReportApi(selectedPatient);
												    	} else {
												    		Intent intent = new Intent();
												    		intent.setClass(NXReportListActivity.this, NXBindMedCardActivity.class);
            												intent.putExtra("hospId", hospitalId);
            												// Integer.valueOf throws NumberFormatException if
            												// the patient id is not a whole number in int range.
            												intent.putExtra("patientId", Integer.valueOf(patient.getPatientId()));
            												intent.putExtra("hospName", hospName);
            												intent.putExtra("patientName", patient.getName());
            												// Every child screen uses request code 0, so
            												// onActivityResult tells them apart by result code
            												// only.
            												startActivityForResult(intent, 0);
												    	}
        											} else if (!isPatientSupported(patient)) {
        												Intent intent = new Intent();
          							                	intent.setClass(NXReportListActivity.this, NXCompletePersonInfoActivity.class);
          							                	intent.putExtra("keyPatientDto", patient);
          							                	startActivityForResult(intent, 0);
											        } else if (TextUtils.isEmpty(patient.getCardNo())) {
											        	Intent intent = new Intent();
											    		intent.setClass(NXReportListActivity.this, NXBindMedCardActivity.class);
        												intent.putExtra("hospId", hospitalId);
        												intent.putExtra("patientId", Integer.valueOf(patient.getPatientId()));
        												intent.putExtra("hospName", hospName);
        												intent.putExtra("patientName", patient.getName());
        												startActivityForResult(intent, 0);
											        } else {
											        	selectedPatient = patient;
											        	callGetReportApi(selectedPatient);
											        }
        										}
        									});
        								}
        							}
                                }
                            }
                        }
                    }
                }).execute();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The success codes of the card, login, patient and info screens clear the list and query
		// patients again. Any other code, including a plain back press, keeps the current list.
		if (resultCode == ActivityResultCode.BIND_CARD_RESULT_CODE_SUCCESS || resultCode == ActivityResultCode.LOGIN_SUCCESS_RESULT_CODE || resultCode == ActivityResultCode.SELECT_PATIENT_RESULT_CODE ) {
			clearReports();
			callQueryPatientsApi();
		} else if (resultCode == ActivityResultCode.PERSON_INFO_RESULT_CODE_SUCCESS) {
			clearReports();
			callQueryPatientsApi();
		}
	}

	/**
	 * 筛选条件及标题栏点击
	 */
	@OnClick({R.id.report_title,R.id.layout_filter_report_time, R.id.layout_filter_report_type, R.id.layout_filter_report_status, R.id.layout_previous})
	public void onclick(View v) {
		// Each filter dialog has a confirm listener that applies the choice and a second one that
		// only dismisses it.
		switch (v.getId()) {
		// 可点击的View
		case R.id.layout_filter_report_time:
			showWheelView(time, new OnWheelViewClickListener() {
				@Override
				public void onWheelClickListener(Dialog dialog, int position) {
						filter_report_time.setText(time[position]);
						Calendar mCalendar = Calendar.getInstance();
						Date date = null;
						// Positions 0 to 3 reset only fromDate, counted back from now by 7 days, 1
						// month, 6 months or 1 year; position 4 empties both ends.
						if (position == 0) {
							mCalendar.add(Calendar.DATE, -7);
							date = mCalendar.getTime();
							fromDate = dateFormat.format(date);
						} else if (position == 1) {
							mCalendar.add(Calendar.MONTH, -1);
							date = mCalendar.getTime();
							fromDate = dateFormat.format(date);
						} else if (position == 2) {
							mCalendar.add(Calendar.MONTH, -6);
							date = mCalendar.getTime();
							fromDate = dateFormat.format(date);
						}  else if (position == 3) {
							mCalendar.add(Calendar.YEAR, -1);
							date = mCalendar.getTime();
							fromDate = dateFormat.format(date);
						} else if (position == 4) {
							fromDate = "";
							toDate = "";
						} 
						LogUtils.getLog().d("NXReportListActivity", "fromDate = "+fromDate+", toDate = "+toDate);
						dialog.dismiss();
						// Restarting from the patient query means a new filter reaches getReports
						// only through that path, and the patient checks and redirects run again.
						clearReports();
						callQueryPatientsApi();
				}
			}, new OnWheelViewClickListener() {
				@Override
				public void onWheelClickListener(Dialog dialog, int position) {
					dialog.dismiss();
				}
			});

			break;
		case R.id.layout_filter_report_type:
			showWheelView(type, new OnWheelViewClickListener() {
				@Override
				public void onWheelClickListener(Dialog dialog, int position) {
					filter_report_type.setText(type[position]);
					// Index 0 is "LIS", 1 is "PACS" and 2 the empty string for all types.
					if (position == 0) {
						reportTypeFilter = "LIS";
					} else if (position == 1) {
						reportTypeFilter = "PACS";
					} else if (position == 2) {
						reportTypeFilter = "";
					}
					LogUtils.getLog().d("NXReportListActivity", "type = "+reportTypeFilter);
					dialog.dismiss();
					clearReports();
					callQueryPatientsApi();
				}
			}, new OnWheelViewClickListener() {
				@Override
				public void onWheelClickListener(Dialog dialog, int position) {
					dialog.dismiss();
				}
			});
			break;
		case R.id.layout_filter_report_status:
			showWheelView(status, new OnWheelViewClickListener() {
				@Override
				public void onWheelClickListener(Dialog dialog, int position) {
					filter_report_status.setText(status[position]);
					// Index 2 is the "all" choice and maps to -1; the other indexes pass through
					// as the status code.
					if (position == 2) {
						statusFilter = -1;
					} else {
						statusFilter = position;
					}
					LogUtils.getLog().d("NXReportListActivity", "status = "+statusFilter);
					dialog.dismiss();
					clearReports();
					callQueryPatientsApi();
				}
			}, new OnWheelViewClickListener() {
				@Override
				public void onWheelClickListener(Dialog dialog, int position) {
					dialog.dismiss();
				}
			});
			break;
		case R.id.layout_previous:
			finish();
			break;
		case R.id.report_title:
			// Opens patient selection; a return with SELECT_PATIENT_RESULT_CODE clears the list
			// and queries patients again.
			Intent intent = new Intent(this,NXSelectPatientActivity.class);
			startActivityForResult(intent, 0);
			break;
		default:
			break;
		}
	}
}
