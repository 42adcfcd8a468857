/*
 * Shows the user's patients in a gallery header and, for the chosen patient, a paged list of
 * medical records. Up to 9 records flagged isEmrOut 1 can be picked from the list and submitted.
 * Startup queries patients first; that result rebuilds the header and, when the saved patient id
 * matches one of the patients, starts a refresh of page 1 of records, which
 * TreatmentMedInfoListener and MedInfosUpdateRunnable handle. The loadingMedInfos and
 * queryingPatients flags keep the two requests from overlapping, because each call returns at once
 * while the other is in flight. Submitting sends one authorisation entry per picked record and, on
 * success, returns the picks to the caller and finishes.
 */
package com.neusoft.niox.main.treatment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.user.member.NXPersonalInfoActivity;
import com.neusoft.niox.ui.recyclerview.CommonAdapter;
import com.neusoft.niox.ui.recyclerview.MultiItemTypeAdapter;
import com.neusoft.niox.ui.recyclerview.base.ViewHolder;
import com.neusoft.niox.ui.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.neusoft.niox.ui.recyclerview.wrapper.LoadMoreWrapper;
import com.neusoft.niox.ui.widget.NXSwipeRefreshLayout;
import com.neusoft.niox.utils.DateUtils;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.req.AuthPmrDto;
import com.telralor.api1.tf.resp.AuthPmrResp;
import com.telralor.api1.tf.resp.GetMedInfosResp;
import com.telralor.api1.tf.resp.MedInfoDto;
import com.telralor.api1.tf.resp.PatientDto;
import com.telralor.api1.tf.resp.QueryPatientsResp;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.NXCacheUtils;
import com.telralor.logic.utils.TaskScheduler;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.telralor.ui.layout.TreatmentAutoScaleRelativeLayout;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NXTreatmentActivity extends NXBaseActivity {

	@ViewInject(R.id.layout_previous)
	private AutoScaleLinearLayout layoutPrevious;

	@ViewInject(R.id.list_treatment)
	private RecyclerView recyclerView;
	/**
	 * Package-visible, like several fields below, so that RefreshStopRunnable and
	 * MedInfosUpdateRunnable can update it.
	 */
	NXSwipeRefreshLayout swipeRefresh;



	/**
	 * Backing list shared with treatmentAdapter. Adapter positions are offset by
	 * headerFooterWrapper's header count, so record i sits at position i plus the number of
	 * headers.
	 */
	List<MedInfoDto> medInfos = new ArrayList<MedInfoDto>();
	private CommonAdapter<MedInfoDto> treatmentAdapter;
	private HeaderAndFooterWrapper headerFooterWrapper;
	/**
	 * Outermost adapter given to the RecyclerView. MedInfosUpdateRunnable notifies it after
	 * changing medInfos.
	 */
	LoadMoreWrapper loadMoreWrapper;
	/**
	 * Read from the starting intent's timId extra and copied into every submitted AuthPmrDto.
	 */
	private String timId ;
	//底部的一些控件

	View footerView;
	TextView footerTipView;
	View footerCenterView;
	/**
	 * True from the start of a record request until its listener runs. It also makes
	 * callQueryPatientsApi return without querying.
	 */
	boolean loadingMedInfos = false;
	/**
	 * Page sent by getMedInfos. A refresh forces it to 1, and the update runnable then moves it
	 * on.
	 */
	int pageIndex =1;
	/**
	 * Gate for load-more requests. It stays false until a refresh result sets it.
	 */
	boolean hasMorePages = false;

	View emptyView;
	private SimpleDateFormat dateFormat ;
	/**
	 * Tracks whether emptyView is showing, so MedInfosUpdateRunnable can switch it only on a
	 * change.
	 */
	boolean emptyShown=false;


	//下面是头部
	private PatientHeadAdapter patientGalleryAdapter;
	/**
	 * Holds the queried patients. When fewer than 9 were returned, it also holds a trailing
	 * placeholder with id -100, which the gallery treats as the personal-info entry.
	 */
	private List<PatientDto> patients = new ArrayList<PatientDto>();
	@ViewInject(R.id.tv_patient_med_name)
	private TextView patientNameView;
	/**
	 * Id used by getMedInfos. It is set only when the saved default patient appears in a query
	 * result; otherwise it keeps its earlier value.
	 */
	private String queryPatientId = null;
	private String defaultPatientId = null;
	private String patientName = null;
	private int relationId = -1;
	/**
	 * Set only when the relation id is 1: gender "1" (or an empty gender) stores 0, and gender "0"
	 * stores 1.
	 */
	private int selfGender;
	static LogUtils logger = LogUtils.getLog();
	/**
	 * True when the last entry of patients is the placeholder, which changes how the gallery
	 * handles its last position.
	 */
	private boolean hasSelfEntry = false;
	private boolean queryingPatients = false;
	/**
	 * Current gallery header, replaced on each patient query. Touch interception is switched on
	 * while a request runs and off when it ends.
	 */
	TreatmentAutoScaleRelativeLayout headerLayout;

	/**
	 * Picked records. The item click handler caps them at 9; each refresh clears them, and a
	 * successful submit sends them back to the caller.
	 */
	List<MedInfoDto> selectedMedInfos = new ArrayList<MedInfoDto>();
	/**
	 * Result code passed to setResult, with the selection stored under selectedExtraKey.
	 */
	private int resultCode = 12;
	private String selectedExtraKey = "is_selected";
	@ViewInject(R.id.btn_send)
	Button btnSend;
	/**
	 * Latest limit dialog, kept so that its OK view can dismiss it.
	 */
	Dialog maxDialog = null;
	public static final String IS_STINSPAID = "isStInsPaid";

	/**
	 * Sets up the evaluation area for the record at dataPosition. Records with isEmrOut 1 always
	 * show it, labelled med. Other records show it when the check-in status is "0", or when
	 * checked in with a doctor, a status id from 102 to 105 and an eval status other than 2. In
	 * every other case it is hidden.
	 */
	private void updateActionButtons(
			AutoScaleLinearLayout goToEvalLayout,
			int dataPosition,
			View horizontalLine, TextView evaluateStatusView, int isEmrOut) {
		boolean flag = true;
		MedInfoDto medInfoDto = medInfos.get(dataPosition);

		if (1 == isEmrOut) {
			//表明是就诊记录
			horizontalLine.setVisibility(View.VISIBLE);
			goToEvalLayout.setVisibility(View.VISIBLE);
			goToEvalLayout.setEnabled(true);
			evaluateStatusView.setText(getResources().getString(R.string.med));
			evaluateStatusView.setTextColor(getResources().getColor(R.color.primary_color));
		} else {
			if (!TextUtils.isEmpty(medInfoDto.getCheckInStatus()) && medInfoDto.getCheckInStatus().equals("0")) {
				//未签到
				horizontalLine.setVisibility(View.VISIBLE);
				goToEvalLayout.setVisibility(View.VISIBLE);
				evaluateStatusView.setText(getResources().getString(R.string.un_check_in));
				evaluateStatusView.setTextColor(getResources().getColor(R.color.primary_color));
				goToEvalLayout.setEnabled(true);

			} else  {
				flag = false;
			}
			if (!flag) {
				//已经签到了
				if (!TextUtils.isEmpty(medInfoDto.getDr())) {
					// Example: status id 104 with eval status 1 shows the evaluation link, but the
					// same record with eval status 2 hides the whole area.
					if ((105 == medInfoDto.getStatusId() || 104 == medInfoDto.getStatusId() || 103 == medInfoDto.getStatusId() || 102 == medInfoDto.getStatusId()) && medInfoDto.getEvalStatus() != 2) {
						//去评价,但是当已经点击一次评价之后,就不允许再次评价了
						horizontalLine.setVisibility(View.VISIBLE);
						goToEvalLayout.setVisibility(View.VISIBLE);
						goToEvalLayout.setEnabled(true);
						evaluateStatusView.setText(getResources().getString(R.string.go_to_evaluation));
					} else  {
						//普通状态
						horizontalLine.setVisibility(View.GONE);
						goToEvalLayout.setVisibility(View.GONE);
					}
				} else  {
					//科室预约
					horizontalLine.setVisibility(View.GONE);
					goToEvalLayout.setVisibility(View.GONE);
				}
			}
		}
	}




	/**
	 * 提交选中的treatment
	 */
	private void submitSelectedTreatments() {
		// Shows the wait dialog, then builds one AuthPmrDto per selected record from timId and the
		// record's patient and registration ids. authList is final so the subscribe block can read
		// it.
		showPleaseWait();
		final List<AuthPmrDto> authList=new ArrayList<>();
		for(MedInfoDto dto:selectedMedInfos){
			AuthPmrDto authDto=new AuthPmrDto();
			authDto.setTimId(timId);
			authDto.setPatientId(dto.getPatientId());
			authDto.setRegId(dto.getRegId());
			authList.add(authDto);
		}
		// Nothing runs until subscribe below, and a subscriber that has already unsubscribed gets
		// no call at all.
		Observable<AuthPmrResp> observable = Observable.create(new Observable.OnSubscribe<AuthPmrResp>() {
			@Override
			public void call(Subscriber<? super AuthPmrResp> subscriber) {
				// Exceptions from the network call are passed on to the subscriber's onError.
				if (!subscriber.isUnsubscribed()) {
					try {
						subscriber.onNext(netService.AuthPmr(authList));
						subscriber.onCompleted();
					} catch (Exception e) {
						subscriber.onError(e);

					}
				}
			}
		});

		// The network call runs on an io thread and its result is handled on the main thread.
		// bindToLifecycle ends the subscription together with the activity.
		observable.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(this.bindToLifecycle())
				.subscribe(new Subscriber<AuthPmrResp>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						// On failure only the dialog is hidden, so the selection stays in place
						// and the user can send again.
						hideProgressDialog();

					}

					@Override
					public void onNext(AuthPmrResp authPmrResp) {
						hideProgressDialog();
						// Only a header status of 0 counts as success. Any other status leaves the
						// screen open with the dialog hidden.
						if (authPmrResp != null && authPmrResp.getHeader() != null && authPmrResp.getHeader().getStatus() == 0) {
							Intent intent = new Intent();
							// selectedMedInfos is an ArrayList, which is Serializable, so it can
							// go into the result intent.
							intent.putExtra(selectedExtraKey, (Serializable) selectedMedInfos);
							setResult(resultCode, intent);
							finish();
						}
					}
				});
	}

	/**
	 * Inflates a new header on every call, stores it in headerLayout and binds a
	 * PatientHeadAdapter over patients. The patient count is captured now, so the listeners'
	 * non-empty check uses the size at creation time.
	 */
	private View createGalleryHeader() {
		LayoutInflater inflater = LayoutInflater.from(this);
		headerLayout = (TreatmentAutoScaleRelativeLayout) inflater.inflate(R.layout.gallery_heaader_view, null, false);
		final int patientCount = patients.size();
		final Gallery gallery = (Gallery) headerLayout.findViewById(R.id.gallery);
		gallery.setCallbackDuringFling(false);
		patientGalleryAdapter = new PatientHeadAdapter(this, patients, hasSelfEntry);
		gallery.setAdapter(patientGalleryAdapter);
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (patientCount != 0) {
					// When the placeholder is present it is the last item. Tapping it opens the
					// personal-info screen with request code 0, and a RESULT_OK from that screen
					// triggers a new patient query in onActivityResult.
					if(hasSelfEntry&&position==patients.size()-1){
						//点击进入个人信息
						Intent intent;
						try {
							intent = new Intent(NXTreatmentActivity.this,NXPersonalInfoActivity.class);
							Relation relation = new Relation();
							relation.setRelationId(8);
							relation.setRelDescResId(8);
							relation.setPicResId(R.drawable.pic_male_me);
							intent.putExtra("keyRelation", relation);
							NXCacheUtils.remove("personalInfoCachePatientDto");
							NXTreatmentActivity.this.startActivityForResult(intent,0);
						} catch (Exception e) {
							logger.e("NXFragmentTreatment", "", e);
						}
					}

				}
			}
		});
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (patientCount != 0) {
					// Selecting the placeholder by scrolling snaps back to the item before it. For
					// example, with 3 patients plus the placeholder, position 3 selects position
					// 2.
					if(hasSelfEntry&&position==patients.size()-1){
						patientGalleryAdapter.setSelectedPosition(position - 1);
						gallery.setSelection(position - 1);

					}else {
						((PatientHeadAdapter) parent.getAdapter()).setSelectedPosition(position);
						//保存下patientID
						String patientId = patientGalleryAdapter.getItem(position).getPatientId();
						// The chosen id becomes the saved default. A fresh patient query then
						// rebuilds the header and reloads the records for that patient.
						NXThriftPrefUtils.putPatientId(NXTreatmentActivity.this, patientId);
						callQueryPatientsApi();
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});


		// Preselects each item whose id equals the saved default. If none matches, no selection is
		// set here.
		defaultPatientId = NXThriftPrefUtils.getPatientId(this);
		for (int i=0;i<patients.size();i++) {
			if (patients.get(i).getPatientId().equals(defaultPatientId)) {
				patientGalleryAdapter.setSelectedPosition(i);
				gallery.setSelection(i);
			}
		}
		return headerLayout;
	}



	/**
	 * Starts a record request unless a record request or a patient query is already running. A
	 * refresh asks for page 1; a load-more reuses pageIndex, which the previous result has already
	 * advanced. TreatmentMedInfoListener clears loadingMedInfos when the result arrives.
	 */
	public void callGetMedInfosApi(final boolean refresh) {
		if (!loadingMedInfos&&!queryingPatients) {
			loadingMedInfos = true;
			if (headerLayout != null) {
				headerLayout.setInterceptTouchEvent(true);
			}
			pageIndex =refresh ?  1 : pageIndex;
			TaskScheduler.Builder builder = new TaskScheduler.Builder(this,"getMedInfos",
					new TreatmentMedInfoListener(this, refresh));
			builder.execute();
		}
	}



	/**
	 * Skipped while either request is running. Otherwise it shows the wait dialog and queries
	 * patients under the task name queryPatients.
	 */
	public void callQueryPatientsApi() {
		if (!queryingPatients&&!loadingMedInfos) {
			queryingPatients = true;
			if (headerLayout != null) {
				headerLayout.setInterceptTouchEvent(true);
			}
			showPleaseWait();
			final TaskScheduler.Builder builder = new TaskScheduler.Builder(this,
					"queryPatients", new TaskScheduler.OnResultListener() {

				@Override
				public void onResultCreated(TaskScheduler taskScheduler) {
					final Object result = taskScheduler.getResult();
					// Cleared first, so the callGetMedInfosApi(true) call further down is not
					// blocked by its own guard.
					queryingPatients = false;
					if (headerLayout != null) {
						headerLayout.setInterceptTouchEvent(false);
					}


					if (result instanceof QueryPatientsResp) {

						QueryPatientsResp resp = (QueryPatientsResp) result;
						logger.d("NXFragmentTreatment", "QueryPatientResp=" + resp);
						List<PatientDto> tmpList = resp.getPatients();
						patients.clear();

						if (tmpList != null) {
							patients.addAll(tmpList);
						}

						//如果所有的就诊人少于9个，则显示一个添加成员按钮

						if(patients.size() < 9 ){
							PatientDto patient = new PatientDto() ;
							// The id -100 only marks this entry; hasSelfEntry tells the header
							// that the last item is the placeholder.
							patient.setPatientId("-100");
							patients.add(patient) ;
							hasSelfEntry = true;
						}else {
							hasSelfEntry= false;
						}

						// Header views are changed on the UI thread. All existing headers are
						// removed before one new gallery header is added, so exactly one header
						// remains.
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								if (headerLayout != null) {
									headerLayout.setInterceptTouchEvent(false);
								}
								if (headerFooterWrapper != null) {
									while (headerFooterWrapper.getHeadersCount() > 0) {
										headerFooterWrapper.removeFirstHeaderView();
									}
									headerFooterWrapper.addHeaderView(createGalleryHeader());
								}

							}
						});
						defaultPatientId = NXThriftPrefUtils.getPatientId(NXTreatmentActivity.this);
						logger.d("NXFragmentTreatment", "patient default=="
								+ defaultPatientId);
						RespHeader header = resp.getHeader();
						// Only a header status of 0 leads on to loading records. Any other status,
						// or a result of another type, just hides the dialog.
						if (header != null && header.getStatus() == 0) {
							if(!TextUtils.isEmpty(defaultPatientId)){
								// Every patient is checked, so if several share the default id the
								// last match wins. The matched name is shown on the UI thread.
								for (PatientDto patientDto : patients) {
									if (defaultPatientId.equals(patientDto.getPatientId())) {
										queryPatientId = defaultPatientId;
										patientName = patientDto.getName();
										if (!TextUtils.isEmpty(patientDto.getRelationId())) {
											relationId = Integer.parseInt(patientDto.getRelationId());
											//存储一下本人的性别|为本人时，性别为男
											String localGender = "" ;
											// An empty gender is read as "1", so for relation 1 it
											// stores selfGender 0.
											localGender = TextUtils.isEmpty(patientDto.getGender()) ? "1" : patientDto.getGender()  ;
											if(relationId == 1 ){
												switch (Integer.valueOf(localGender)) {
													//性别为1时,为男
													case 1:
														selfGender = 0;
														break;

													//当性别为0时,为女
													case 0:
														selfGender = 1;
														break;
												}
											}
										}

										logger.d("NXFragmentTreatment", "patientName = "+patientName) ;
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												if (!TextUtils.isEmpty(patientName)) {
													patientNameView.setVisibility(View.VISIBLE);
													patientNameView.setText(patientName);
												}
											}
										});
									}
								}
							}

							logger.d("NXFragmentTreatment", "patientId=" + queryPatientId);
							// With no matching default patient, no record load starts, so the wait
							// dialog from above is hidden here.
							if (queryPatientId != null) {
								pageIndex = 1;
								callGetMedInfosApi(true);
							} else {
								hideProgressDialog();
							}

						} else {
							hideProgressDialog();
						}
					} else {
						hideProgressDialog();
					}
				}
			});
			builder.execute();
		}
	}

	/**
	 * Synchronous netService call that returns the patient list. callQueryPatientsApi reaches
	 * patients through the queryPatients task rather than by calling this directly.
	 */
	public QueryPatientsResp queryPatients() {
		return netService.queryPatients(-1L, "", "", -1);
	}

	/**
	 * Requests page pageIndex for queryPatientId, which must hold a numeric string because
	 * Integer.parseInt is applied to it.
	 */
	public GetMedInfosResp getMedInfos() {
		return netService.getMedInfos(Integer.parseInt(queryPatientId), pageIndex);
	}


	/**
	 * Serializable holder of resource ids and a relation id, passed to NXPersonalInfoActivity as
	 * the keyRelation extra. The gallery's personal-info entry sets all three to fixed values.
	 */
	public static class Relation implements Serializable {
		public int picResId;
		public int relDescResId;
		public int relationId;

		public int getPicResId() {
			return picResId;
		}

		public int getRelDescResId() {
			return relDescResId;
		}

		public int getRelationId() {
			return relationId;
		}

		public void setPicResId(int picResId) {
			this.picResId = picResId;
		}

		public void setRelDescResId(int relDescResId) {
			this.relDescResId = relDescResId;
		}

		public void setRelationId(int relationId) {
			this.relationId = relationId;
		}

		@Override
		public String toString() {
			return "Relation{" +
					"picResId=" + picResId +
					", relDescResId=" + relDescResId +
					'}';
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 0){
			if(resultCode == RESULT_OK){
				callQueryPatientsApi();
			}
		}
		switch (resultCode){
			case 2:
				logger.d("NXFragmentTreatment","刷新");
				callQueryPatientsApi();
				break;
			case 3:
				callQueryPatientsApi();
				break;
			case ActivityResultCode.BACK_FROM_TREATMENT_DETAIL_CODE:
			case ActivityResultCode.BACK_FROM_EVALUATION:
				logger.d("NXFragmentTreatment", "刷新");
				callQueryPatientsApi();
				break ;
			default:break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_treatment_activity);
		// ViewUtils.inject fills the @ViewInject fields, so btnSend, layoutPrevious and
		// recyclerView are usable only after this call.
		ViewUtils.inject(this);

		timId = getIntent().getStringExtra("timId");
		// throttleFirst keeps only the first click in each 500 ms window, so a double tap sends
		// one request. The subscription ends with the activity.
		RxView.clicks(btnSend).throttleFirst(500L, TimeUnit.MILLISECONDS).compose(this.<Void>bindToLifecycle()).subscribe(new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				submitSelectedTreatments();
			}
		});

		RxView.clicks(layoutPrevious).throttleFirst(500L, TimeUnit.MILLISECONDS).compose(this.<Void>bindToLifecycle()).subscribe(new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				NXTreatmentActivity.this.finish();
			}
		});
		 // Short date pattern for the record's med date, e.g. 15 March 2017 prints as 17-03-15.
		 dateFormat = new SimpleDateFormat(
				"yy-MM-dd");
		emptyView = findViewById(R.id.empty_layout);

		recyclerView.setLayoutManager(new LinearLayoutManager(this));

		// Starts with a count of 0 and disabled, matching the empty selection.
		btnSend.setText(String.format(getString(R.string.send_treatment),"0"));
		btnSend.setEnabled(false);
		treatmentAdapter = new CommonAdapter<MedInfoDto>(this, R.layout.list_treatment_item, medInfos) {

			@Override
			protected void convert(ViewHolder holder, final MedInfoDto treatMentItem, final int position) {
				// position counts headerFooterWrapper's header rows, so subtracting them gives the
				// medInfos index. With one gallery header, position 1 is record 0.
				final int dataPosition = position-headerFooterWrapper.getHeadersCount();

				TextView reg_time = holder.getView(R.id.tv_treat_time);

				TextView statusTextView = holder.getView(R.id.tv_state);

				TextView yearTextView = holder.getView(R.id.tv_diver_year);
				final CheckBox checkBox = holder.getView(R.id.cb_select);
				// The selected flag is reset before the lookup because holders are reused across
				// rows. It is set again only if this record equals an entry in selectedMedInfos.
				checkBox.setSelected(false);
				try {

					for(MedInfoDto dto : selectedMedInfos){

						if(dto.equals(medInfos.get(dataPosition))){
							checkBox.setSelected(true);

						}

					}
				} catch(Exception e){

				}

				RelativeLayout tvYearDivider = holder.getView(R.id.layout_diver_year);

				AutoScaleLinearLayout layout = holder.getView(R.id.ll_go_to_evaluation);
				//去评价的地方
				TextView evaluateStatusTextView = holder.getView(R.id.tv_reg_status);
				View view = holder.getView(R.id.tv_horizontal_line);
				TextView minstatusTextView = holder.getView(R.id.tv_evaluate_status);


				LinearLayout ll_number= holder.getView(R.id.ll_number);
				ImageView img_icon= holder.getView(R.id.iv_med_icon);
				TextView tv_time = holder.getView(R.id.tv_time_med);
				ImageView tv_circle = holder.getView(R.id.tv_circle);

				// The risk indicator shows only when isStInsPaid is 1, and is hidden again below
				// for records with isEmrOut 1.
				if( 1 == treatMentItem.getIsStInsPaid() ){
					holder.getView(R.id.ll_risk_of_stopping).setVisibility(View.VISIBLE);
				} else {
					holder.getView(R.id.ll_risk_of_stopping).setVisibility(View.GONE);
				}
				int  isEmrOut = treatMentItem.getIsEmrOut();

				// Records with isEmrOut 1 can be picked. They get the active checkbox background,
				// a type icon chosen by reg type "0" to "3", and the point name in place of the
				// order time.
				if (1 == isEmrOut) {
					holder.getView(R.id.cb_select).setBackgroundResource(R.drawable.checkbox_selector);
					holder.getView(R.id.ll_risk_of_stopping).setVisibility(View.GONE);
					ll_number.setVisibility(View.GONE);
					reg_time.setVisibility(View.GONE);
					evaluateStatusTextView.setVisibility(View.GONE);
					if(!TextUtils.isEmpty(treatMentItem.getRegType())){
						img_icon.setVisibility(View.VISIBLE);
						if("0".equals(treatMentItem.getRegType())){
							img_icon.setBackgroundResource(R.drawable.outpatient);
						}else if("1".equals(treatMentItem.getRegType())){
							img_icon.setBackgroundResource(R.drawable.emergency_treatment);
						}else if("2".equals(treatMentItem.getRegType())){
							img_icon.setBackgroundResource(R.drawable.hospitalization);
						}else if("3".equals(treatMentItem.getRegType())){
							img_icon.setBackgroundResource(R.drawable.internet_icon_an);
						}else{
							img_icon.setVisibility(View.GONE);
						}
					}else{
						img_icon.setVisibility(View.GONE);
					}
					if(!TextUtils.isEmpty(treatMentItem.getPointName())){
						tv_time.setVisibility(View.VISIBLE);
						tv_time.setText(treatMentItem.getPointName());
					}else{
						tv_time.setVisibility(View.GONE);
					}

				} else {
					// Other records get the disabled checkbox background and show the order time,
					// the card number and a registration status text for reg status "1" to "4".
					// Only reg type "3" shows an icon.
					holder.getView(R.id.cb_select).setBackgroundResource(R.drawable.btn_check_off_disable);
					tv_time.setVisibility(View.GONE);

					reg_time.setVisibility(View.VISIBLE);
					evaluateStatusTextView.setVisibility(View.VISIBLE);
					img_icon.setVisibility(View.GONE);
					if(!TextUtils.isEmpty(treatMentItem.getRegType())&&"3".equals(treatMentItem.getRegType())){
						img_icon.setVisibility(View.VISIBLE);
						img_icon.setBackgroundResource(R.drawable.internet_icon_an);

					}else{
						img_icon.setVisibility(View.GONE);
					}

					ll_number.setVisibility(View.GONE);
					if(!TextUtils.isEmpty(treatMentItem.getCardNo())){
						holder.getView(R.id.tv_treat_number).setVisibility(View.VISIBLE);
						((TextView)holder.getView(R.id.tv_treat_number)).setText(treatMentItem.getCardNo());
					}else{
						((TextView)holder.getView(R.id.tv_treat_number)).setVisibility(View.GONE);
					}

					if(!TextUtils.isEmpty(treatMentItem.getRegStatus())){
						if( treatMentItem.getRegStatus().equals("1")){
							evaluateStatusTextView.setText(getString(R.string.reg_status1));
						} else if( treatMentItem.getRegStatus().equals("2")){
							evaluateStatusTextView.setText(getResources().getString(R.string.reg_status2));
						} else if( treatMentItem.getRegStatus().equals("3")){
							evaluateStatusTextView.setText(getResources().getString(R.string.reg_status3));
						} else if( treatMentItem.getRegStatus().equals("4")){
							evaluateStatusTextView.setText(getResources().getString(R.string.reg_status4));
						}
					}else{
						evaluateStatusTextView.setText("");
					}
				}
				// A med date that fails to parse hides tv_time rather than showing a partial
				// value.
				if (!TextUtils.isEmpty(treatMentItem.getMedDate())) {
					Date date;
					try {
						date = DateUtils.getInstance()
								.getDateByYYYYMMDDHHMMSSString(
										treatMentItem.getMedDate());
						String datestring = dateFormat.format(date);
						((TextView) holder.getView(R.id.tv_time)).setText(datestring);
					} catch (Exception e) {
						((TextView) holder.getView(R.id.tv_time)).setVisibility(View.GONE);
					}
				}
				if(!TextUtils.isEmpty(treatMentItem.getDistrictName())) {
					((TextView)holder.getView(R.id.tv_city)).setText(treatMentItem.getDistrictName());
				} else {
					((TextView)holder.getView(R.id.tv_city)).setText("");
				}

				if (!TextUtils.isEmpty(treatMentItem.getHospName())) {
					((TextView)holder.getView(R.id.tv_hosp)).setText(treatMentItem.getHospName());
				} else {
					((TextView)holder.getView(R.id.tv_hosp)).setText("");
				}

				if (!TextUtils.isEmpty(treatMentItem.getDept())) {
					((TextView)holder.getView(R.id.tv_office)).setText(treatMentItem.getDept());
				} else {
					((TextView)holder.getView(R.id.tv_office)).setText("");
				}

				// An empty doctor name shows the department-appointment text instead.
				if (!TextUtils.isEmpty(treatMentItem.getDr())) {
					((TextView)holder.getView(R.id.tv_doctor)).setText(treatMentItem.getDr());
				} else if (TextUtils.isEmpty(treatMentItem.getDr())) {
					String deseString = getResources().getString(R.string.dept_appointment);
					((TextView)holder.getView(R.id.tv_doctor)).setText(deseString);
				}

				if (!TextUtils.isEmpty(treatMentItem.getFee())) {
					((TextView)holder.getView(R.id.tv_pay)).setText(treatMentItem.getFee());
				} else {
					((TextView)holder.getView(R.id.tv_pay)).setText("");
				}

				if (!TextUtils.isEmpty(treatMentItem.getOrderDate())) {
					String monthLiterialString = DateUtils.getInstance().getMonthAndDate(treatMentItem.getOrderDate(), NXTreatmentActivity.this);//月份日期


					// The month marker string is replaced by "/" and the day marker is removed,
					// turning the localized month-day text into a month/day form.
					String date_month = monthLiterialString.replaceAll(getResources().getString(R.string.month), "/");
					String monthDay = date_month.replaceAll(getResources().getString(R.string.day), "");

					logger.d("NXFragmentTreatment", "monthDay = "+monthDay);

					// orderDate is read by fixed positions and must be at least 12 characters
					// long. Characters 0–4 are the year, and 8–10 and 10–12 are the hour and
					// minute, e.g. 201703151430 gives 2017 and 14:30.
					String date = treatMentItem.getOrderDate().substring(8,10);
					String hourMin = treatMentItem.getOrderDate().substring(10,12);
					String year = treatMentItem.getOrderDate().substring(0,4);
					reg_time.setText(monthDay +" "+date + ":" + hourMin);
					yearTextView.setText(year + "年");
					if (dataPosition >0) {
						int  yearThis = Integer.parseInt(treatMentItem.getOrderDate().substring(0,4));
						logger.d("NXFragmentTreatment","yearThis ="+ yearThis);
						int  yearNext = Integer.parseInt(medInfos.get(dataPosition -1).getOrderDate().substring(0,4));
						logger.d("NXFragmentTreatment","yearNext ="+ yearNext);
						tvYearDivider.setVisibility(View.GONE);
					} else if ( 0 == dataPosition) {
						int currentYear = Calendar.getInstance().get(Calendar.YEAR);
						logger.d("NXFragmentTreatment","currentYear = "+ currentYear);
						int  yearThis = Integer.parseInt(treatMentItem.getOrderDate().substring(0,4));
						tvYearDivider.setVisibility(View.GONE);
					}


				}
				if (!TextUtils.isEmpty(treatMentItem.getStatus())) {
					int color;
					// This literal status text gets the red state color; every other status uses
					// the dark text color. The status is shown in brackets.
					if (treatMentItem.getStatus().equals("未支付")) {
						color = getResources().getColor(R.color.b1_red_state_default);
					} else {
						color = getResources().getColor(R.color.text_dark_color);
					}
					statusTextView.setTextColor(color);
					statusTextView.setText("(" + treatMentItem.getStatus() + ")");
				}
			// The action area is set last, using the same header-adjusted index as the checkbox
			// lookup.
			updateActionButtons(layout, dataPosition, view, minstatusTextView,	treatMentItem.getIsEmrOut());
			}

		};
		// Adapter chain: treatmentAdapter is wrapped first for header rows, then for the load-more
		// footer, and only the outer wrapper goes to the RecyclerView.
		headerFooterWrapper = new HeaderAndFooterWrapper<>(treatmentAdapter);
		loadMoreWrapper = new LoadMoreWrapper(headerFooterWrapper);
		footerView = LayoutInflater.from(this).inflate(
				R.layout.activity_treatment_footer_loadmore, null, false);
		footerView.findViewById(R.id.blank_view).setVisibility(View.GONE);
		footerTipView = (TextView) footerView
				.findViewById(R.id.tv_foot_tip_message);
		footerCenterView=footerView.findViewById(R.id.layout_center);
		// The footer's centre area starts hidden; a refresh result shows it.
		footerCenterView.setVisibility(View.GONE);

		loadMoreWrapper.setLoadMoreView(footerView);
		// setHasMore stays true here; loading actually stops through hasMorePages in the listener
		// below.
		loadMoreWrapper.setHasMore(true);
		loadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {

			@Override
			public void onLoadMoreRequested() {
				// Load-more fires only while hasMorePages is true, and callGetMedInfosApi still
				// drops the call if any request is running.
				if (hasMorePages) {
					callGetMedInfosApi(false);
				}
			}
		});

		recyclerView.setAdapter(loadMoreWrapper);
		treatmentAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
				// Same header offset as in convert: position minus the header count indexes
				// medInfos.
				int dataPosition = position-headerFooterWrapper.getHeadersCount();
				MedInfoDto treatment = medInfos.get(dataPosition);
				// Only records with isEmrOut 1 toggle; taps on other records do nothing.
				if (treatment != null && 1 == treatment.getIsEmrOut()) {
					try {
						CheckBox checkBox = ((ViewHolder) holder).getView(R.id.cb_select);
						// The checkbox's selected flag, not its checked state, tracks the pick.
						// Deselecting removes every equal entry through the iterator, which avoids
						// a concurrent modification error, and updates the count.
						if (checkBox.isSelected()) {
							checkBox.setSelected(false);
							Iterator<MedInfoDto> iterator = selectedMedInfos.iterator();
							while (iterator.hasNext()) {
								MedInfoDto selectedTreatment = iterator.next();
								if (selectedTreatment.equals(medInfos.get(dataPosition))) {
									iterator.remove();
									btnSend.setText(String.format(getString(R.string.send_treatment),  "" + selectedMedInfos.size()));
									if (selectedMedInfos.size() > 0) {
										btnSend.setEnabled(true);
									} else {
										btnSend.setEnabled(false);
									}
								}
							}

						} else {
							//当选择的数值达到9的时候，提示择的数量已达上限
							if(selectedMedInfos.size() == 9){
								// At the limit nothing is added. A dialog with the max-treatment
								// text is built on each such tap, and its OK view dismisses it.
								AlertDialog.Builder builder=new AlertDialog.Builder(NXTreatmentActivity.this);
								View dialogView = getLayoutInflater().inflate(R.layout.dialog_photograph, null);
								TextView tv_no = (TextView) dialogView.findViewById(R.id.tv_no);
								TextView tv_ok = (TextView) dialogView.findViewById(R.id.tv_ok);
								tv_ok.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if (null != maxDialog && maxDialog.isShowing()) {
											maxDialog.dismiss();
										}
									}
								});
								tv_no.setText(R.string.max_treatment);
								builder.setView(dialogView);
								maxDialog = builder.create();
								maxDialog.show();

							}else {
								// Below the limit the record is added and the count rises, e.g.
								// going from 3 to 4 shows 4 on the button and keeps it enabled.
								checkBox.setSelected(true);
								selectedMedInfos.add(medInfos.get(dataPosition));
								btnSend.setText(String.format(getString(R.string.send_treatment), "" + selectedMedInfos.size()));
								if (selectedMedInfos.size() > 0) {
									btnSend.setEnabled(true);
								} else {
									btnSend.setEnabled(false);
								}
							}

						}
					} catch(Exception e){

					}
				}

			}

			@Override
			public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
				return false;
			}
		});

		swipeRefresh = (NXSwipeRefreshLayout) findViewById(R.id.treatment_refresh_layout);

		// Pull-to-refresh reloads page 1 for the current queryPatientId. RefreshStopRunnable stops
		// the spinner when the result comes in.
		swipeRefresh.setOnRefreshListener(new NXSwipeRefreshLayout.OnRefreshListener() {


			@Override
			public void onStart() {
				callGetMedInfosApi(true);
			}
		});

		// Starts the chain: the patient query, then the header rebuild, then a refresh of the
		// records if the saved patient is found.
		callQueryPatientsApi();
	}
}
