/*
 * Shows a gallery of the patients returned by queryPatients as a list header and, below it, the
 * paged treatment records of the selected patient. Loading runs in two chained background tasks:
 * callQueryPatientsApi fetches patients, rebuilds the header and, once the stored default patient
 * is found, starts callGetMedInfosApi(true), whose GetMedInfosCallback posts ApplyMedInfosRunnable
 * to fill medInfos. The querying and loading flags keep the tasks apart, since each call returns
 * at once while either is set. Picking a patient or coming back with one of several result codes
 * reruns the patient query, while pulling to refresh reloads only the records.
 */
package com.neusoft.niox.main.treatment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.base.NXBaseFragment;
import com.neusoft.niox.main.treatment.medicaloutputpatient.NXMedicalOutputPatientActivity;
import com.neusoft.niox.main.treatment.treatmentdetail.NXTreatmentDetailActivity;
import com.neusoft.niox.main.treatment.treatmentdetail.NXTreatmentEvaluationActivity;
import com.neusoft.niox.main.user.member.NXPersonalInfoActivity;
import com.neusoft.niox.ui.recyclerview.CommonAdapter;
import com.neusoft.niox.ui.recyclerview.MultiItemTypeAdapter;
import com.neusoft.niox.ui.recyclerview.base.ViewHolder;
import com.neusoft.niox.ui.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.neusoft.niox.ui.recyclerview.wrapper.LoadMoreWrapper;
import com.neusoft.niox.ui.widget.NXSwipeRefreshLayout;
import com.neusoft.niox.utils.DateUtils;
import com.telralor.api1.tf.base.RespHeader;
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
import java.util.List;

public class NXFragmentTreatment extends NXBaseFragment {

	@ViewInject(R.id.list_treatment)
	private RecyclerView treatmentList;

	/**
	 * Binds medInfos rows; it is wrapped twice, and only loadMoreWrapper is set on the
	 * RecyclerView.
	 */
	private CommonAdapter<MedInfoDto> treatmentAdapter;
	/**
	 * Holds the gallery header; its header count is subtracted from adapter positions to index
	 * medInfos.
	 */
	private HeaderAndFooterWrapper headerWrapper ;
	/**
	 * Package-private so ApplyMedInfosRunnable can notify it after changing medInfos.
	 */
	LoadMoreWrapper loadMoreWrapper;
	
	private View footerView;
	/**
	 * Footer status line and its container, set by ApplyMedInfosRunnable to the load-more, done or
	 * health-tip text, or blanked.
	 */
	TextView footerTipText;
	View footerCenterLayout;
	
	/**
	 * Shown in place of records when a refresh returns none; emptyShown mirrors its visibility.
	 */
	View emptyLayout;
	
	/**
	 * Backing list of the record adapter, cleared and appended by ApplyMedInfosRunnable and read
	 * by index in convert, item clicks and updateActionButton.
	 */
	List<MedInfoDto> medInfos = new ArrayList<MedInfoDto>();
	private List<PatientDto> patients = new ArrayList<PatientDto>();

	private SimpleDateFormat dateFormat;
	@ViewInject(R.id.tv_patient_med_name)
	private TextView patientNameText;
	@ViewInject(R.id.layout_previous)
	private AutoScaleLinearLayout previousLayout;
	
	private View rootView;

	private int patientGender;
	
	private PatientHeadAdapter galleryAdapter;

	/**
	 * Patient whose records getMedInfos requests; it is parsed as an int there.
	 */
	private String selectedPatientId = null;
	private String defaultPatientId = null;
	private String patientName = null;
	private int relationId = -1;

	/**
	 * True while a records task runs; GetMedInfosCallback clears it.
	 */
	boolean loading = false;
	/**
	 * Next page to request: reset to 1 on refresh, then raised by ApplyMedInfosRunnable after each
	 * accepted page.
	 */
	int pageIndex = 1;
	/**
	 * Gates load-more requests; false until a refresh succeeds, and it stays true only while pages
	 * come back with 10 or more records.
	 */
	boolean hasMore = false;
	boolean emptyShown = false;
	NXSwipeRefreshLayout refreshLayout;
	/**
	 * Gallery header built by createHeaderView; each request switches it to intercept touches and
	 * the matching callback switches it back.
	 */
	TreatmentAutoScaleRelativeLayout headerLayout;
	/**
	 * True when an entry with id "-100" ends the patient list, which makes the last gallery
	 * position the add entry.
	 */
	private boolean hasAddButton = false;
	static LogUtils log = LogUtils.getLog();
	/**
	 * True while the patient query runs.
	 */
	private boolean querying = false;
	
	public static final String IS_STINSPAID = "isStInsPaid";

	/**
	 * Serializable so it can travel as the "keyRelation" intent extra to the personal info screen.
	 */
	public static class Relation implements Serializable{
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
	protected View createContentView(View convertView, LayoutInflater inflater, ViewGroup container) {
			// The view tree is inflated and injected only once; later calls, such as the one from
			// onActivityResult with null arguments, reuse rootView, so null inflater and container
			// are harmless only then.
			if (this.rootView == null){
				this.rootView = inflater.inflate(R.layout.fragment_treatment, container, false);
				ViewUtils.inject(this, this.rootView);
				this.dateFormat = new SimpleDateFormat("yy-MM-dd");
				this.previousLayout.setVisibility(View.GONE);
			}
			emptyLayout = this.rootView.findViewById(R.id.empty_layout);

			// Everything from here runs on each call: adapters, wrappers and listeners are rebuilt
			// over the same medInfos list, and the patient query is started again.
			this.treatmentList.setLayoutManager(new LinearLayoutManager(getActivity()));
			this.treatmentAdapter = new CommonAdapter<MedInfoDto>(getActivity(), R.layout.list_treatment_item, this.medInfos) {
				@Override
				protected void convert(ViewHolder viewHolder, MedInfoDto medInfoDto, int position) {
					// Adapter positions count the gallery header rows; with one header, position 1
					// is medInfos index 0.
					int pos = position - headerWrapper.getHeadersCount();
	        		
	        		CheckBox delete = (CheckBox) viewHolder.getView(R.id.cb_select);
	        		delete.setVisibility(View.GONE);
					TextView timeText = (TextView) viewHolder.getView(R.id.tv_treat_time);
					TextView stateText = (TextView) viewHolder.getView(R.id.tv_state);
					TextView divYearText = (TextView) viewHolder.getView(R.id.tv_diver_year);
					RelativeLayout layoutDiveYear = (RelativeLayout) viewHolder.getView(R.id.layout_diver_year);
					AutoScaleLinearLayout mlyGoToEvaluation = (AutoScaleLinearLayout) viewHolder.getView(R.id.ll_go_to_evaluation);
					TextView tvOrderStatus = (TextView) viewHolder.getView(R.id.tv_reg_status);
					View horizontalLine = viewHolder.getView(R.id.tv_horizontal_line);
					TextView tvEvaluateStatus = (TextView) viewHolder.getView(R.id.tv_evaluate_status);
					LinearLayout llNumber = (AutoScaleLinearLayout) viewHolder.getView(R.id.ll_number);
					ImageView ivMedIcon = (ImageView) viewHolder.getView(R.id.iv_med_icon);
					TextView tvTimeMed = (TextView) viewHolder.getView(R.id.tv_time_med);
					// The risk row shows for isStInsPaid 1, but EMR-out records hide it again just
					// below.
					if(1==medInfoDto.getIsStInsPaid()) {
						viewHolder.getView(R.id.ll_risk_of_stopping).setVisibility(View.VISIBLE);
					} else {
						viewHolder.getView(R.id.ll_risk_of_stopping).setVisibility(View.GONE);
					}

					// EMR-out records hide number, registration status and time, show a type icon
					// for regType "0" to "3" plus the point name, and hide the icon for any other
					// regType.
					if(1==medInfoDto.getIsEmrOut()) {
						viewHolder.getView(R.id.ll_risk_of_stopping).setVisibility(View.GONE);
						llNumber.setVisibility(View.GONE);
						tvOrderStatus.setVisibility(View.GONE);
						timeText.setVisibility(View.GONE);
						if (!TextUtils.isEmpty(medInfoDto.getRegType())){
							ivMedIcon.setVisibility(View.VISIBLE);
							if ("0".equals(medInfoDto.getRegType())) {
								ivMedIcon.setBackgroundResource(R.drawable.outpatient);
							}
							else if ("1".equals(medInfoDto.getRegType())){
								ivMedIcon.setBackgroundResource(R.drawable.emergency_treatment);
							}
							else if ("2".equals(medInfoDto.getRegType())) {
								ivMedIcon.setBackgroundResource(R.drawable.hospitalization);
							}
							else if ("3".equals(medInfoDto.getRegType())){
								ivMedIcon.setBackgroundResource(R.drawable.internet_icon_an);
							}
							else {
								ivMedIcon.setVisibility(View.GONE);
							}
						}else {
							ivMedIcon.setVisibility(View.GONE);
						}

						if(!TextUtils.isEmpty(medInfoDto.getPointName())) {
							tvTimeMed.setVisibility(View.VISIBLE);
							tvTimeMed.setText(medInfoDto.getPointName());
						} else {
							tvTimeMed.setVisibility(View.GONE);
						}
					} else {
						// Other records show time and registration status, and an icon only for
						// regType "3".
						tvTimeMed.setVisibility(View.GONE);
						timeText.setVisibility(View.VISIBLE);
						tvOrderStatus.setVisibility(View.VISIBLE);

						ivMedIcon.setVisibility(View.GONE);
						if (!TextUtils.isEmpty(medInfoDto.getRegType()) && "3".equals(medInfoDto.getRegType())){
							ivMedIcon.setVisibility(View.VISIBLE);
							ivMedIcon.setBackgroundResource(R.drawable.internet_icon_an);
						}else {
							ivMedIcon.setVisibility(View.GONE);
						}

						llNumber.setVisibility(View.GONE);
						if (!TextUtils.isEmpty(medInfoDto.getCardNo())){
							((TextView) viewHolder.getView(R.id.tv_treat_number)).setVisibility(View.VISIBLE);
							((TextView) viewHolder.getView(R.id.tv_treat_number)).setText(medInfoDto.getCardNo());
						}else {
							((TextView) viewHolder.getView(R.id.tv_treat_number)).setVisibility(View.GONE);
						}

						// Registration status codes "1" to "4" each map to a string resource.
						if (!TextUtils.isEmpty(medInfoDto.getRegStatus())){
							if (medInfoDto.getRegStatus().equals("1")){
								tvOrderStatus.setText(getActivity().getString(R.string.reg_status1));
							}else if (medInfoDto.getRegStatus().equals("2")){
								tvOrderStatus.setText(getActivity().getResources().getString(R.string.reg_status2));
							}else if (medInfoDto.getRegStatus().equals("3")){
								tvOrderStatus.setText(getActivity().getResources().getString(R.string.reg_status3));
							}else if (medInfoDto.getRegStatus().equals("4")){
								tvOrderStatus.setText(getActivity().getResources().getString(R.string.reg_status4));
							}
						}else {
							tvOrderStatus.setText("");
						}
					}

					// medDate is parsed by DateUtils and reformatted with dateFormat (yy-MM-dd);
					// if parsing throws, the date view is hidden.
					if (!TextUtils.isEmpty(medInfoDto.getMedDate())){
						try {
							Date medDates = DateUtils.getInstance().getDateByYYYYMMDDHHMMSSString(medInfoDto.getMedDate());
							String dateStr = dateFormat.format(medDates);
							((TextView) viewHolder.getView(R.id.tv_time)).setText(dateStr);
						} catch (Exception e) {
							((TextView) viewHolder.getView(R.id.tv_time)).setVisibility(View.GONE);
						}
					}
					if (!TextUtils.isEmpty(medInfoDto.getDistrictName())){
						((TextView) viewHolder.getView(R.id.tv_city)).setText(medInfoDto.getDistrictName());
					}else {
						((TextView) viewHolder.getView(R.id.tv_city)).setText("");
					}
					if (!TextUtils.isEmpty(medInfoDto.getHospName())){
						((TextView) viewHolder.getView(R.id.tv_hosp)).setText(medInfoDto.getHospName());
					}else {
						((TextView) viewHolder.getView(R.id.tv_hosp)).setText("");
					}
					if (!TextUtils.isEmpty(medInfoDto.getDept())){
						((TextView) viewHolder.getView(R.id.tv_office)).setText(medInfoDto.getDept());
					}else {
						((TextView) viewHolder.getView(R.id.tv_office)).setText("");
					}
					// Without a doctor name the row reads as a department appointment.
					if (!TextUtils.isEmpty(medInfoDto.getDr())){
						((TextView) viewHolder.getView(R.id.tv_doctor)).setText(medInfoDto.getDr());
					}else if (TextUtils.isEmpty(medInfoDto.getDr())){
						String text1 = getActivity().getResources().getString(R.string.dept_appointment);
						((TextView) viewHolder.getView(R.id.tv_doctor)).setText(text1);
					}
					if (!TextUtils.isEmpty(medInfoDto.getFee())){
						((TextView) viewHolder.getView(R.id.tv_pay)).setText(medInfoDto.getFee());
					}else {
						((TextView) viewHolder.getView(R.id.tv_pay)).setText("");
					}

					// orderDate is read by fixed offsets: characters 0-4 are the year, 8-10 the
					// hour and 10-12 the minute, so a string shorter than 12 characters throws
					// here.
					if (!TextUtils.isEmpty(medInfoDto.getOrderDate())){
						String orderDate = DateUtils.getInstance().getMonthAndDate(medInfoDto.getOrderDate(), getActivity());
						// The localized month marker becomes "/" and the day marker is dropped,
						// leaving a month/day text.
						orderDate = orderDate.replaceAll(getActivity().getResources().getString(R.string.month), "/").replaceAll(getActivity().getResources().getString(R.string.day), "");
						log.d("NXFragmentTreatment", "monthDay = " + orderDate);
						String hour =  medInfoDto.getOrderDate().substring(8, 10);
						String minute = medInfoDto.getOrderDate().substring(10, 12);
						String year = medInfoDto.getOrderDate().substring(0, 4);
						String scheduleYear = getActivity().getResources().getString(R.string.schedule_year);
						timeText.setText(orderDate+" "+hour+":"+minute);
						divYearText.setText(year+scheduleYear);

						// The year divider marks where the year drops: it shows only when this
						// record's year is below the previous record's, e.g. one less than the row
						// above; the first row is compared with the current year instead.
						if (pos>0){
							int yearThis = Integer.parseInt(medInfoDto.getOrderDate().substring(0, 4));
							log.d("NXFragmentTreatment", "yearThis =" + yearThis);

							int yearNext = Integer.parseInt(medInfos.get(pos - 1).getOrderDate().substring(0, 4));
							log.d("NXFragmentTreatment", "yearNext =" + yearNext);

							if (yearThis>=yearNext){
								layoutDiveYear.setVisibility(View.GONE);
							}else {
								layoutDiveYear.setVisibility(View.VISIBLE);
							}
						}else if (pos==0){
							Calendar cal = Calendar.getInstance();
							int currentYear = cal.get(Calendar.YEAR);
							log.d("NXFragmentTreatment", "currentYear = " + currentYear);

							int yearThis = Integer.parseInt(medInfoDto.getOrderDate().substring(0, 4));
							if (yearThis >= currentYear) {
								layoutDiveYear.setVisibility(View.GONE);
							}else {
								layoutDiveYear.setVisibility(View.VISIBLE);
							}
						}
					}

					int color;
					// Status text equal to the not-paid string is drawn in red, any other status
					// in the dark text colour, and it is shown in parentheses.
					if (!TextUtils.isEmpty(medInfoDto.getStatus())){
						if (medInfoDto.getStatus().equals(getActivity().getResources().getString(R.string.not_pay))){
							color = getActivity().getResources().getColor(R.color.b1_red_state_default);
						}else {
							color = getActivity().getResources().getColor(R.color.text_dark_color);
						}
						stateText.setTextColor(color);
						stateText.setText("(" + medInfoDto.getStatus() + ")");
					}
					
					
					// pos, not the adapter position, is passed because updateActionButton indexes
					// medInfos.
					updateActionButton(mlyGoToEvaluation, pos, horizontalLine, tvEvaluateStatus, medInfoDto.getIsEmrOut());
				}
			};
			
			// construct the HeaderAndFooterWrapper
			this.headerWrapper = new HeaderAndFooterWrapper<MedInfoDto>(treatmentAdapter);
			
			// construct the loadmore wrapper
	        loadMoreWrapper = new LoadMoreWrapper<MedInfoDto>(headerWrapper);
			// here set footer view
			footerView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_treatment_footer_loadmore, null, false);
			footerTipText = (TextView) footerView.findViewById(R.id.tv_foot_tip_message);
			footerCenterLayout = footerView.findViewById(R.id.layout_center);
			footerCenterLayout.setVisibility(View.INVISIBLE);
			// The footer starts hidden; ApplyMedInfosRunnable makes it visible with the right
			// text.
			loadMoreWrapper.setLoadMoreView(footerView);
			loadMoreWrapper.setHasMore(true);
	        loadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
				@Override
				public void onLoadMoreRequested() {
					if (hasMore)
						callGetMedInfosApi(false);
					
				}
			});
			this.treatmentList.setAdapter(loadMoreWrapper);
	        
			this.treatmentAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
					// Same header offset as in convert; the record type picks the screen, and only
					// set or non-empty fields become extras.
					int pos = position - headerWrapper.getHeadersCount();
					MedInfoDto medInfoDtoList = medInfos.get(pos);
					
					log.d("NXFragmentTreatment", "the checked position medInfoDtoList ="
							+ medInfoDtoList);
					if (medInfoDtoList != null) {
						Intent intent = null;
						if (1==medInfoDtoList.getIsEmrOut()){
							intent = new Intent(getActivity(), NXMedicalOutputPatientActivity.class);
							if (medInfoDtoList.isSetRegId()) {
								intent.putExtra("regId", medInfoDtoList.getRegId());
							}

							if (medInfoDtoList.isSetHospId()) {
								intent.putExtra("hospId", medInfoDtoList.getHospId());
							}

							if (medInfoDtoList.isSetPatient()) {
								intent.putExtra("patientId", medInfoDtoList.getPatientId());
							}

							if (medInfoDtoList.isSetIsStInsPaid()){
								intent.putExtra(IS_STINSPAID, medInfoDtoList.getIsStInsPaid());
							}

						}else {
							intent = new Intent(getActivity(), NXTreatmentDetailActivity.class);

							if (!TextUtils.isEmpty(medInfoDtoList.getHisRegNo())) {
								intent.putExtra("hisReqNo",
										medInfoDtoList.getHisRegNo());
							}

							if (!TextUtils.isEmpty(medInfoDtoList.getStatus())) {
								intent.putExtra("status",
										medInfoDtoList.getStatus());
							}

							if (!TextUtils.isEmpty(medInfoDtoList.getPatient())) {
								intent.putExtra("patient",
										medInfoDtoList.getPatient());
							}

							if (!TextUtils.isEmpty(medInfoDtoList.getCardNo())) {
								intent.putExtra("cardNo",
										medInfoDtoList.getCardNo());
							}

							if (!TextUtils.isEmpty(medInfoDtoList.getHospName())) {
								intent.putExtra("hospName",
										medInfoDtoList.getHospName());
							}

							if (!TextUtils.isEmpty(medInfoDtoList.getDept())) {
								intent.putExtra("dept",
										medInfoDtoList.getDept());
							}
							log.d("NXFragmentTreatment", medInfoDtoList.getDr() + " : in 诊疗 in doctoname");
							if (!TextUtils.isEmpty(medInfoDtoList.getDr())) {
								intent.putExtra("dr",
										medInfoDtoList.getDr());
							}

							if (!TextUtils.isEmpty(medInfoDtoList.getMedDate())) {
								intent.putExtra("medDate",
										medInfoDtoList.getMedDate());
							}

							if (!TextUtils.isEmpty(medInfoDtoList.getFee())) {
								intent.putExtra("fee",
										medInfoDtoList.getFee());
							}

							if (medInfoDtoList.isSetHospId()) {
								intent.putExtra("hospId", medInfoDtoList.getHospId());
							}

							if (medInfoDtoList.isSetRegId()) {
								intent.putExtra("regId", medInfoDtoList.getRegId());
							}

							if (medInfoDtoList.isSetOrderId()) {
								intent.putExtra("orderId",
										medInfoDtoList.getOrderId());
							}

							if (medInfoDtoList.isSetStatusId()) {
								intent.putExtra("statusId",
										medInfoDtoList.getStatusId());
							}

							if (medInfoDtoList.isSetPatientId()) {
								intent.putExtra("patientId",
										medInfoDtoList.getPatientId());
							}

							if (medInfoDtoList.isSetIsStInsPaid()) {
								intent.putExtra(IS_STINSPAID,
										medInfoDtoList.getIsStInsPaid());
							}
						}
						// Request code 0 is the one onActivityResult checks before rebuilding the
						// view.
						startActivityForResult(intent, 0);
					}

				}

				@Override
				public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
					return false;
				}
			});

			this.refreshLayout = (NXSwipeRefreshLayout) this.rootView.findViewById(R.id.treatment_refresh_layout);
			this.refreshLayout.setOnRefreshListener(new NXSwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onStart() {
					// A pull reloads page 1 of the current patient without querying patients
					// again.
					callGetMedInfosApi(true);
				}
			});

			callQueryPatientsApi();

			return this.rootView;
	}

	public void callGetMedInfosApi(boolean refresh) {
		// Refuses while either task runs, so a pull or a load-more during the patient query does
		// nothing.
		if (loading || querying)
			return;

		loading = true;
		if (headerLayout != null){
			headerLayout.setInterceptTouchEvent(true);
		}

		// A refresh restarts at page 1; a load-more asks for the current pageIndex.
		if (refresh)
			pageIndex = 1;

		// The task name matches getMedInfos below, which reads selectedPatientId and pageIndex.
		new TaskScheduler.Builder(this, "getMedInfos", new GetMedInfosCallback(this,refresh)).execute();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Rebuilds adapters and listeners and re-queries patients; rootView already exists here,
		// so the null arguments are never used for inflating.
		if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
			createContentView(null, null, null);
		}

		// These result codes re-query patients, which in turn reloads records of the default
		// patient; callQueryPatientsApi returns early while another task is still running.
		switch (resultCode) {

		case 2:
			log.d("NXFragmentTreatment", "刷新");
			callQueryPatientsApi();
			break;
			
			case 3:
			callQueryPatientsApi();

			break;
			
		case NXBaseActivity.ActivityResultCode.BACK_FROM_EVALUATION:
			log.d("NXFragmentTreatment", "刷新");
			callQueryPatientsApi();
			break;

            case NXBaseActivity.ActivityResultCode.BACK_FROM_TREATMENT_DETAIL_CODE:
                log.d("NXFragmentTreatment", "刷新");
                callQueryPatientsApi();
			default:
				break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with onPageStart in onResume so the analytics agent records time spent on this
		// screen.
		MobclickAgent.onPageEnd(getString(R.string.nx_fragment_treatment));
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getString(R.string.nx_fragment_treatment));
	}

	public GetMedInfosResp getMedInfos() {
		// Integer.parseInt throws if selectedPatientId is null or not numeric.
		return netService.getMedInfos(Integer.parseInt(this.selectedPatientId), pageIndex);
	}
	
	public QueryPatientsResp queryPatients() {
		return netService.queryPatients(-1L, "", "", -1);
	}

//	Set the listener for patient gallery
	private View createHeaderView() {
		// count is fixed when this header is built; the listeners below compare against it, while
		// patients and hasAddButton are read at event time.
		final int count = this.patients.size();
		LayoutInflater mInflater = LayoutInflater.from(this.getActivity());
		headerLayout = (TreatmentAutoScaleRelativeLayout) mInflater.inflate(R.layout.gallery_heaader_view, null, false);
		final Gallery gallery = (Gallery) headerLayout.findViewById(R.id.gallery);  
		gallery.setCallbackDuringFling(false);
		
	       this.galleryAdapter = new PatientHeadAdapter(this.getActivity(), this.patients,this.hasAddButton);
	       gallery.setAdapter(galleryAdapter);
           gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
               @Override
               public void onItemClick(AdapterView<?> parent, View view,
                                       int position, long id) {
                   // count is 0 only for a header built before any patient result, since every
                   // result list gets at least the "-100" entry or holds 9 or more patients.
                   if (count == 0)
                       return;
                   // The last entry opens the personal info screen with relation 8 and clears its
                   // cached patient; a RESULT_OK return for request 0 rebuilds the view and
                   // re-queries.
                   if (hasAddButton && position == patients.size() - 1) {
                       try {
                           final Intent intent = new Intent(getActivity(), NXPersonalInfoActivity.class);
                           final Relation relation = new Relation();
                           relation.setRelationId(8);
                           relation.setRelDescResId(8);
                           relation.setPicResId(R.drawable.pic_male_me);
                           intent.putExtra("keyRelation", relation);
                           NXCacheUtils.remove("personalInfoCachePatientDto");
                           startActivityForResult(intent, 0);
                       } catch (Exception e) {
                           log.e("NXFragmentTreatment", "", e);
                       }
                   }
               }
           });
           gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
               @Override
               public void onItemSelected(AdapterView<?> parent, View view,
                                          int position, long id) {
                   if (count == 0)
                       return;
                   // Selecting the add entry, e.g. by flinging to it, moves the selection back one
                   // so a real patient stays selected.
                   if (hasAddButton && position == patients.size() - 1) {
                       galleryAdapter.setSelectedPosition(position - 1);
                       gallery.setSelection(position - 1);
                   } else {
                       ((PatientHeadAdapter) parent.getAdapter())
                               .setSelectedPosition(position);
                       String pId = galleryAdapter.getItem(position)
                               .getPatientId();
                       // The rebuilt header selects the default patient again; that selection
                       // must not rerun the query, or header and records reload without end.
                       if (pId.equals(NXThriftPrefUtils.getPatientId(getActivity())))
                           return;
                       // The saved id becomes the default that the re-query looks up and loads
                       // records for.
                       NXThriftPrefUtils.putPatientId(getActivity(), pId);
                       callQueryPatientsApi();
                   }
               }

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// Marks the stored default patient as selected in the new header.
		defaultPatientId = NXThriftPrefUtils.getPatientId(getActivity());
		for (int i = 0; i < this.patients.size(); i++) {
			if (this.patients.get(i).getPatientId().equals(defaultPatientId)) {
				galleryAdapter.setSelectedPosition(i);
				gallery.setSelection(i);
			}
		}
		return headerLayout;
	}

	/**
	 * Runs the patient query unless a task is running and shows the wait dialog; a status 0 answer
	 * with a known default patient goes on to load records, and the other paths below hide the
	 * dialog.
	 */
	public void callQueryPatientsApi(){
		if (querying ||loading)
			return;
		querying = true;
		if (headerLayout != null)
			headerLayout.setInterceptTouchEvent(true);
		showPleaseWait();
		new TaskScheduler.Builder(this,"queryPatients",new TaskScheduler.OnResultListener() {
			@Override
			public void onResultCreated(TaskScheduler task) {
				final Object object = task.getResult();
				// Cleared before anything else so the chained callGetMedInfosApi below is not
				// refused.
				querying = false;
				if (headerLayout != null)
					headerLayout.setInterceptTouchEvent(false);
				// The tab was left before the answer came: a detached fragment has nothing to show.
				final Activity activity = getActivity();
				if (activity == null)
					return;
				if(object instanceof QueryPatientsResp){
					QueryPatientsResp queryPatientsResp = (QueryPatientsResp) object;
					log.d("NXFragmentTreatment","QueryPatientResp="+queryPatientsResp);
					
					List<PatientDto> patientsList = queryPatientsResp.getPatients();
					// Filled aside and then swapped in: this runs off the UI thread, where the
					// gallery on screen may be reading the current list.
					List<PatientDto> patients = new ArrayList<PatientDto>();
					if (patientsList != null)
						patients.addAll(patientsList);
					// Fewer than 9 patients get the "-100" add entry, e.g. 3 patients give 4
					// gallery items with the add entry at index 3; 9 or more get none.
					if(patients.size()< 9) {
						PatientDto pq = new PatientDto();
						pq.setPatientId("-100");
						patients.add(pq);
						hasAddButton = true;
					} else
						hasAddButton = false;
					NXFragmentTreatment.this.patients = patients;

					// Header changes go to the UI thread; all headers are removed first so exactly
					// one gallery sits above the records.
					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							if (headerLayout != null)
								headerLayout.setInterceptTouchEvent(false);
							if (headerWrapper != null) {
								while(headerWrapper.getHeadersCount() > 0)
									headerWrapper.removeFirstHeaderView();
								headerWrapper.addHeaderView(createHeaderView());
							}
						}
					});
					
					
					defaultPatientId = NXThriftPrefUtils.getPatientId(activity);
					log.d("NXFragmentTreatment","patient default=="+defaultPatientId);
					RespHeader header = queryPatientsResp.getHeader();
					// Only a status 0 answer selects a patient; the name goes to the UI thread and
					// the records request follows.
					if(header != null && header.getStatus() == 0) {
						if(!TextUtils.isEmpty(defaultPatientId)) {
							for (PatientDto patientDto : patients) {
								if(defaultPatientId.equals(patientDto.getPatientId()))
								{
									selectedPatientId = defaultPatientId;
									patientName = patientDto.getName();
									if (!TextUtils.isEmpty(patientDto.getRelationId())){
										relationId = Integer.parseInt(patientDto.getRelationId());
										String gender = "1";
										if (!TextUtils.isEmpty(patientDto.getGender())){
											gender = patientDto.getGender();
										}

										// For relation 1, gender "0" sets patientGender to 1 and
										// "1" sets it to 0; a missing gender counts as "1".
										if (relationId == 1) {
											int genderValue = Integer.valueOf(gender);
											if (genderValue == 0) {
												patientGender = 1;
											} else if (genderValue == 1) {
												patientGender = 0;
											}
										}
									}
									log.d("NXFragmentTreatment","patientName = "+patientName);
									activity.runOnUiThread(new Runnable() {

										@Override
										public void run() {
											if (!TextUtils.isEmpty(patientName)) {
												patientNameText.setVisibility(View.VISIBLE);
												patientNameText.setText(patientName);
											}
										}
									});
								}
							}
						}
						log.d("NXFragmentTreatment","patientId="+selectedPatientId);
						// The records request restarts at page 1, and the wait dialog stays up
						// until GetMedInfosCallback hides it.
						if(selectedPatientId != null) {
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
		}).execute();
	}
	
	/**
	 * Sets the action under a record: EMR-out records always get the med button, records with
	 * check-in status "0" a check-in button, and records with a doctor and statusId 102 to 105 an
	 * evaluation button unless evalStatus is 2; every other record hides the button and its line.
	 */
	private void updateActionButton(AutoScaleLinearLayout mlyGoToEvaluation,
			final int position, View horizontalLine, TextView tvEvaluateStatus, int isEmrOut) {
		// position is already the medInfos index, shifted past the header.
		final MedInfoDto med = medInfos.get(position);
		if (1==isEmrOut){
			horizontalLine.setVisibility(View.VISIBLE);
			mlyGoToEvaluation.setVisibility(View.VISIBLE);
			mlyGoToEvaluation.setEnabled(true);
			mlyGoToEvaluation.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), NXMedicalOutputPatientActivity.class);
					if (med.isSetRegId()) {
						intent.putExtra("regId", med.getRegId());
					}

					if (med.isSetHospId()) {
						intent.putExtra("hospId", med.getHospId());
					}

					if (med.isSetPatient()) {
						intent.putExtra("patientId", med.getPatientId());
					}
					getActivity().startActivityForResult(intent, 0);
				}
			});
			tvEvaluateStatus.setText(getActivity().getResources().getString(R.string.med));
			tvEvaluateStatus.setTextColor(getActivity().getResources().getColor(R.color.primary_color));
		}else {
			if (!TextUtils.isEmpty(med.getCheckInStatus())&&  med.getCheckInStatus().equals("0")) {
				horizontalLine.setVisibility(View.VISIBLE);
				mlyGoToEvaluation.setVisibility(View.VISIBLE);
				tvEvaluateStatus.setText(getActivity().getResources().getString(R.string.un_check_in));
				tvEvaluateStatus.setTextColor(getActivity().getResources().getColor(R.color.primary_color));
				mlyGoToEvaluation.setEnabled(true);
				mlyGoToEvaluation.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							// Looked up again at click time, so it reads whatever record then sits
							// at this index.
							MedInfoDto medInfoDto = medInfos.get(position);
							if(medInfoDto != null) {
								Intent intent = new Intent(getActivity(), NXTreatmentDetailActivity.class);
								
								if(!TextUtils.isEmpty(medInfoDto.getHisRegNo())) {
									intent.putExtra("hisReqNo", medInfoDto.getHisRegNo());
								}
								
								if(!TextUtils.isEmpty(medInfoDto.getStatus())) {
									intent.putExtra("status", medInfoDto.getStatus());
								}
								
								if(!TextUtils.isEmpty(medInfoDto.getPatient())) {
									intent.putExtra("patient", medInfoDto.getPatient());
								}
								
								if(!TextUtils.isEmpty(medInfoDto.getCardNo())) {
									intent.putExtra("cardNo", medInfoDto.getCardNo());
								}
								
								if(!TextUtils.isEmpty(medInfoDto.getHospName())) {
									intent.putExtra("hospName", medInfoDto.getHospName());
								}
								
								if(!TextUtils.isEmpty(medInfoDto.getDept())) {
									intent.putExtra("dept", medInfoDto.getDept());
								}
								log.d("NXFragmentTreatment", medInfoDto.getDr() + " : in 诊疗 in doctoname");
								if(!TextUtils.isEmpty(medInfoDto.getDr())) {
									intent.putExtra("dr", medInfoDto.getDr());
								}
								
								if(!TextUtils.isEmpty(medInfoDto.getMedDate())) {
									intent.putExtra("medDate", medInfoDto.getMedDate());
								}
								
								if(!TextUtils.isEmpty(medInfoDto.getFee())) {
									intent.putExtra("fee", medInfoDto.getFee());
								}
								
								if (medInfoDto.isSetHospId()) {
									intent.putExtra("hospId", medInfoDto.getHospId());
								}
								
								if (medInfoDto.isSetRegId()) {
									intent.putExtra("regId", medInfoDto.getRegId());
								}
								
								if (medInfoDto.isSetOrderId()) {
									intent.putExtra("orderId", medInfoDto.getOrderId());
								}
								
								if (medInfoDto.isSetStatusId()) {
									intent.putExtra("statusId", medInfoDto.getStatusId());
								}
								
								if (medInfoDto.isSetPatientId()) {
									intent.putExtra("patientId", medInfoDto.getPatientId());
								}
								getActivity().startActivityForResult(intent, 0);
							}
						} 	 catch (ClassCastException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			} else {
				if (!TextUtils.isEmpty(med.getDr())) {
					int statusId = med.getStatusId();
					// e.g. statusId 103 with evalStatus 1 shows the evaluation button, while
					// evalStatus 2 or statusId 101 hides it.
					if (105 == statusId || 104 == statusId || 103 == statusId
							|| 102 == statusId) {
						int evalStatus = med.getEvalStatus();
						if (evalStatus != 2) {
							horizontalLine.setVisibility(View.VISIBLE);
							mlyGoToEvaluation.setVisibility(View.VISIBLE);
							mlyGoToEvaluation.setEnabled(true);
							tvEvaluateStatus.setText(getActivity().getResources().getString(R.string.go_to_evaluation));
							mlyGoToEvaluation.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									try {
										MedInfoDto medInfos2 = medInfos
												.get(position);
										Intent intent = new Intent(getActivity(), NXTreatmentEvaluationActivity.class);

										intent.putExtra("regId", medInfos2.getRegId());
										intent.putExtra("patientName", medInfos2.getPatient());
										intent.putExtra("docId", medInfos2.getDrId());
										intent.putExtra("docName", medInfos2.getDr());
										getActivity().startActivityForResult(intent, 0);
									} catch (ClassCastException e) {
										e.printStackTrace();
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
						} else {
							horizontalLine.setVisibility(View.GONE);
							mlyGoToEvaluation.setVisibility(View.GONE);
						}
					} else {
						horizontalLine.setVisibility(View.GONE);
						mlyGoToEvaluation.setVisibility(View.GONE);
					}
				} else {
					horizontalLine.setVisibility(View.GONE);
					mlyGoToEvaluation.setVisibility(View.GONE);
				}
			}
		}
	}
	
}
