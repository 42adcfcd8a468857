/*
 * Shows the physical-exam reports of one patient at one hospital; hospId comes from the launching
 * intent and the patient id from stored preferences. init wires the views and calls
 * callQueryPatientsApi. That method fetches the account's patients on an io thread and picks the
 * stored patient, or the first patient if none matches. It saves the name, papers number, gender
 * and age to preferences, sets the title and then calls loadReports, which fetches the reports for
 * hospId and patientId and either fills PEReportAdapter or shows the no-data layout. Tapping the
 * title opens patient selection, and onActivityResult repeats the patient query with the new
 * choice; pull-to-refresh reruns only loadReports.
 */
package com.neusoft.niox.main.user.physicalExam;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.hospital.register.NXCompletePersonInfoActivity;
import com.neusoft.niox.main.treatment.selectpatient.NXSelectPatientActivity;
import com.neusoft.niox.ui.widget.NXSwipeRefreshLayout;
import com.neusoft.niox.utils.NXMappingUtils;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.PatientDto;
import com.telralor.api1.tf.resp.PhysicalReportInfo;
import com.telralor.api1.tf.resp.PhysicalRptInfoResp;
import com.telralor.api1.tf.resp.QueryPatientsResp;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.Calendar;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 体检中心主页面
 * 
 */
public class NXPEReportActivity extends NXBaseActivity{

	@ViewInject(R.id.ll_previous)
	private AutoScaleLinearLayout previousLayout; 
	@ViewInject(R.id.tv_title)
	private TextView titleView;
	@ViewInject(R.id.srf_container)
	private NXSwipeRefreshLayout refreshLayout;
	@ViewInject(R.id.rcl_reports)
	private RecyclerView reportList;
	@ViewInject(R.id.ll_no_data)
	private AutoScaleLinearLayout noDataLayout;
	
	/**
	 * Created in init and filled only by loadReports; tapping a report with status 0 opens the
	 * report detail.
	 */
	private PEReportAdapter reportAdapter = null;
	/**
	 * Page name passed to the analytics page start and end calls in onResume and onPause.
	 */
	private String pageTitle = null;
	/**
	 * Starts as the id stored in preferences. callQueryPatientsApi replaces it with the first
	 * patient's id when no patient matches, and loadReports parses it as a long.
	 */
	private String patientId = null;
	/**
	 * Parsed as an int by loadReports, so a missing or non-numeric extra makes the report request
	 * fail.
	 */
	private String hospId = null;
	/**
	 * Head image of the chosen patient, passed on to the report detail screen.
	 */
	private String headUrl = null;
	/**
	 * Holds each patient in turn during the search and ends holding the chosen one, which is sent
	 * to NXCompletePersonInfoActivity when details are missing.
	 */
	PatientDto patient = null;
	
	/**
	 * Relation id "1" gets the fixed own-exam title. Otherwise a non-empty name is used; only when
	 * the name is empty does the relation mapping decide, and the generic title is used if that
	 * mapping throws.
	 */
	private void updateTitle(String userName, String selRelationId) {
		if ("1".equals(selRelationId)) {
			titleView.setText(R.string.my_physical_exam_title);
			return;
		}
		if (!TextUtils.isEmpty(userName)) {
			try {
				// Names of four or more characters are cut to three plus "...", so "Zhangsan"
				// becomes "Zha..."; shorter names make substring(0, 4) throw and are kept whole.
				userName = userName.substring(0, 4).substring(0, 3) + "...";
			}
			catch (StringIndexOutOfBoundsException e) {
				// do nothing
			}
			titleView.setText(getString(R.string.physical_exam_of, userName));
			return;
		}
		try {
			String relation = getString(NXMappingUtils.getRelation(selRelationId));
			titleView.setText(getString(R.string.physical_exam_of, relation));
		}
		catch (Exception e) {
			titleView.setText(R.string.phys_exam_report);
		}
	}
	
	/**
	 * Swaps the refreshable list and the no-data layout so that exactly one of them is visible.
	 */
	private void showNoData(boolean showOrNot) {
        if (showOrNot) {
        	refreshLayout.setVisibility(View.GONE);
        	noDataLayout.setVisibility(View.VISIBLE);
        } else {
        	refreshLayout.setVisibility(View.VISIBLE);
        	noDataLayout.setVisibility(View.GONE);
        }
    }
	
    private void callQueryPatientsApi() {
    	// The no-data layout is shown before the request so that every failure path, including
    	// onError, leaves it visible.
    	showNoData(true);
    	showPleaseWait();
        // The network call runs on the io scheduler and the result is delivered on the main
        // thread; the chain is composed with the base activity's bindToLifecycle.
        Observable.create(new Observable.OnSubscribe<QueryPatientsResp>() {
            @Override
            public void call(Subscriber<? super QueryPatientsResp> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    try {
                        subscriber.onNext(netService.queryPatients(-1, null, null, -1));
                        subscriber.onCompleted();
                    }
                    catch (Exception e) {
                        // An exception from queryPatients is passed to onError instead of being
                        // thrown.
                        subscriber.onError(e);
                    }
                }
            }
        }).compose(this.<QueryPatientsResp>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QueryPatientsResp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Only the progress dialog is hidden; the no-data layout shown at the
                        // start stays visible.
                        hideProgressDialog();
                    }

                    @Override
                    public void onNext(QueryPatientsResp queryPatientsResp) {
                        hideProgressDialog();
                        if (queryPatientsResp == null) {
                        	showNoData(true);
                        	return;
                        }
                        RespHeader header = queryPatientsResp.getHeader();
                        if (header == null) {
                        	showNoData(true);
                            return;
                        }
                        if (header.getStatus() == 0) {
                            List<PatientDto> patients = queryPatientsResp.getPatients();
                            if (patients == null) {
                            	showNoData(true);
                                return;
                            }

                            int size = patients.size();
                            if (size == 0) {
                            	showNoData(true); // 无就诊人数据
                                return;
                            }

                            boolean getMatchedPatient = false;
                            String userName = null;
                            String gender = ""; // 初始性别设为未知
                            String papersNo = null;
                            String phoneNo = null;
                            String selRelationId = null;
                            String bornDate = null;
                            // 检查是否有匹配默认就诊人
                            for (int i = 0; i < size; i++) {
                                patient = patients.get(i);
                                // patientId comes from preferences and may be null. A null value
                                // matches no patient, so the first patient is used below.
                                if (patientId != null && patientId.equals(patient.getPatientId())) {
                                	userName = patient.getName();
                                	gender = patient.getGender();
                                	papersNo = patient.getPapersNo();
                                	phoneNo = patient.getPhoneNo();
                                	selRelationId = patient.getRelationId();
                                	bornDate = patient.getBornDate();
                                	headUrl = patient.getHeadImg();
                                    getMatchedPatient = true;
                                    break;
                                }
                            }
                            
                            // If no patient matches, the first patient is chosen and its id
                            // replaces patientId, so loadReports and later queries use that
                            // patient.
                            if (!getMatchedPatient) {
                            	patient = patients.get(0);
                            	patientId = patient.getPatientId();
                            	userName = patient.getName();
                            	gender = patient.getGender();
                            	papersNo = patient.getPapersNo();
                            	phoneNo = patient.getPhoneNo();
                            	selRelationId = patient.getRelationId();
                            	bornDate = patient.getBornDate();
                            	headUrl = patient.getHeadImg();
                            }

                            // A patient missing a name or papers number is sent to
                            // NXCompletePersonInfoActivity with request code 2. Reports are loaded
                            // only after onActivityResult receives result code 4 and runs this
                            // query again.
                            if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(papersNo)) {
                                Intent intent = new Intent(NXPEReportActivity.this, NXCompletePersonInfoActivity.class);
                                intent.putExtra("keyPatientDto", patient);
                                startActivityForResult(intent, 2);
                                return;
                            }
                            
                            NXThriftPrefUtils.putPatientName(NXPEReportActivity.this, userName);
                            NXThriftPrefUtils.putPapersNo(NXPEReportActivity.this, papersNo);
                            try {
                                // A gender that is null or not an integer is stored as 1.
                                int genderInt = Integer.parseInt(gender);
                                NXThriftPrefUtils.putGender(NXPEReportActivity.this, genderInt);
                            }
                            catch (Exception e) {
                                NXThriftPrefUtils.putGender(NXPEReportActivity.this, 1);
                            }
                            try {
                                // Reads characters 6 to 9 of papersNo as a birth year and
                                // subtracts it from the current year; if those characters are
                                // "1990", the stored age is the current year minus 1990. A
                                // papersNo that is too short or not numeric stores -1.
                                String bornYearStr = papersNo.substring(6, 10);
                                int age = Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(bornYearStr);
                                NXThriftPrefUtils.putAge(NXPEReportActivity.this, age);
                            }
                            catch (Exception e) {
                                NXThriftPrefUtils.putAge(NXPEReportActivity.this, -1);
                            }
                            // 更新标题
                            updateTitle(userName, selRelationId); // 姓名，关系ID

                            // Reports are requested only after a patient is resolved, because the
                            // request needs patientId.
                            loadReports();
                        }
                        else {
                            showNoData(true);
                        }
                    }
                });
    }
	
	private void loadReports() {
		// During pull-to-refresh the current list stays visible and no dialog is shown; otherwise
		// the list is hidden until the reports arrive.
		if (!refreshLayout.isRefreshing()) {
			showNoData(true);
			showPleaseWait();
		}
		
		Observable.create(new Observable.OnSubscribe<PhysicalRptInfoResp>() {
			@Override
			public void call(Subscriber<? super PhysicalRptInfoResp> subscriber) {
				if (!subscriber.isUnsubscribed()) {
					try {
						// hospId and patientId are parsed inside the try, so a null or non-numeric
						// value goes to onError instead of crashing.
						subscriber.onNext(netService.getPhysicalRptInfos(Integer.parseInt(hospId), Long.parseLong(patientId)));
						subscriber.onCompleted();
					}
					catch (Exception e) {
						subscriber.onError(e);
					}
				}
			}
		}).compose(this.<PhysicalRptInfoResp>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Subscriber<PhysicalRptInfoResp>() {

			@Override
			public void onCompleted() {
				// Both final callbacks hide the dialog and stop the refresh spinner, because
				// onNext does neither.
				hideProgressDialog();
				refreshLayout.setRefreshing(false);
			}

			@Override
			public void onError(Throwable e) {
				hideProgressDialog();
				refreshLayout.setRefreshing(false);
			}

			@Override
			public void onNext(PhysicalRptInfoResp physicalRptInfoResp) {
				if (physicalRptInfoResp == null) {
					showNoData(true);
					return;
				}
				RespHeader header = physicalRptInfoResp.getHeader();
				if (header == null) {
					showNoData(true);
					return;
				}
				if (header.getStatus() == 0) {
					List<PhysicalReportInfo> reports = physicalRptInfoResp.getPhysicalReports();
					if (reports == null) {
						showNoData(true);
						return;
					}
					int size = reports.size();
					if (size == 0) {
						showNoData(true);
						return;
					}
					// The list is shown only for a status-0 response with at least one report;
					// every other outcome shows the no-data layout.
					showNoData(false);
					reportAdapter.setData(reports);
				}
				else {
					showNoData(true);
				}
			}

		});
	}
	
	private void init() {
		try {
			pageTitle = getString(R.string.my_physical_exam);
			titleView.setText(R.string.phys_exam_report);
			// Read here, before callQueryPatientsApi matches it against the returned patients.
			patientId = NXThriftPrefUtils.getPatientId(this);
			hospId = getIntent().getStringExtra("hospId");
			
			reportAdapter = new PEReportAdapter(this);
			reportAdapter.setOnReportClickListener(new PEReportAdapter.OnReportClickListener() {
				@Override
				public void onReportClick(PEReportAdapter adapter, int position) {
					PhysicalReportInfo report = adapter.getReport(position);
					// Only status 0 opens the report; taps on reports with any other status are
					// ignored.
					int type = report.getReportStatus();
					if (type == 0) {
						Intent intent = new Intent(NXPEReportActivity.this, NXPhysExamReportActivity.class);
						intent.putExtra("hospId", hospId);
						intent.putExtra("physicalId", report.getPhysicalID());
						intent.putExtra("titleDate", report.getPhysicalDate());
						intent.putExtra("headUrl", headUrl);
						startActivity(intent);
					}
				}
			});
			reportList.setAdapter(reportAdapter);
			reportList.setLayoutManager(new LinearLayoutManager(this));
			
			// Back finishes the activity; tapping the title opens patient selection with request
			// code 1.
			initClick(previousLayout, new Action1<Void>() {
				@Override
				public void call(Void nothing) {
					finish();
				}
			});
			initClick(titleView, new Action1<Void>() {
				@Override
				public void call(Void nothing) {
					Intent intent = new Intent(NXPEReportActivity.this, NXSelectPatientActivity.class);
	                startActivityForResult(intent, 1);
				}
			});
			
			refreshLayout.setOnRefreshListener(new NXSwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onStart() {
					// A refresh reloads the reports for the current patient without querying the
					// patients again.
					loadReports();
				}
			});
			
			callQueryPatientsApi();
		}
		catch (Exception e) {
			
		}
	}
	
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        // After patient selection the id is read again from preferences, and the query runs
        // whatever the result code, matching whichever id is stored now.
        if (1 == requestCode) {
        	patientId = NXThriftPrefUtils.getPatientId(this);
        	callQueryPatientsApi();
        }
        else if (2 == requestCode && 4 == resultCode) {
        	callQueryPatientsApi();
        }
    }
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ViewUtils.inject, and inject before init, because init
        // uses the injected views.
        setContentView(R.layout.activity_my_physical_exam);
        ViewUtils.inject(this);
        init();
    }
    
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this); // 统计页面                            
        // pageTitle is set by init during onCreate, so it is available to both analytics calls.
        MobclickAgent.onPageEnd(pageTitle);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); // 统计页面                  
        MobclickAgent.onPageStart(pageTitle);
    }
}
