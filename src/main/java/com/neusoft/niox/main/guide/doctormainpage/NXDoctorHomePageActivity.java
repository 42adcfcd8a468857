/*
 * Shows a doctor's profile page: it reads a doctor id or code from the launching intent, fetches
 * the doctor on an IO thread, fills the header, services, specialties, job places and teams on the
 * main thread, and only after that request completes does it fetch the first page of patient
 * evaluations. The numeric docId field is shared by every step: onCreate sets it from the intent,
 * bindDoctorInfo overwrites it from the response, and the evaluation request, the favorite call
 * and the intents built here all read it afterwards. Clicks arrive through throttled RxView
 * streams that expand or collapse sections by resizing layouts with the screen-scaled heights from
 * computeScreenScale, toggle the favorite state, or open pay, consult, booking, evaluation and
 * team screens. A scroll listener fades in the title bar and shows the doctor's name once the
 * header has scrolled away.
 */
package com.neusoft.niox.main.guide.doctormainpage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.AppCompatRatingBar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.guide.patientEvaluate.NXEvaluateOfPatientActivity;
import com.neusoft.niox.main.hospital.appointment.doctorTimePoint.NXDoctorTimePointActivity;
import com.neusoft.niox.main.hospital.symptom.NXSymptomConsultActivity;
import com.neusoft.niox.main.pay.NXPayActivity;
import com.neusoft.niox.main.user.familydoctor.NXSignActivity;
import com.neusoft.niox.main.user.familydoctor.NXSignTeamActivity;
import com.neusoft.niox.ui.widget.NXLableView;
import com.neusoft.niox.utils.NXBitmapUtils;
import com.neusoft.niox.utils.NXNumberUtil;
import com.neusoft.niox.utils.UmengClickAgentUtil;
import com.dorvoria.mall.tf.base.Page;
import com.telralor.api1.tf.req.GetDrReq;
import com.telralor.api1.tf.req.GetEvaluatesReq;
import com.telralor.api1.tf.resp.DrTeamDto;
import com.telralor.api1.tf.resp.FavorDrResp;
import com.telralor.api1.tf.resp.GetDrResp;
import com.telralor.api1.tf.resp.GetEvaluatesResp;
import com.telralor.api1.tf.resp.JobPlaceDto;
import com.telralor.api1.tf.resp.ServiceDto;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.TaskScheduler;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.telralor.ui.layout.AutoScaleRelativeLayout;
import com.telralor.ui.layout.AutoScaleScrollView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Screen for one doctor, driven by the intent extras "docId", "isFromTimePoint" and
 * SHOW_TEAM_INFO; all view fields are filled by ViewUtils.inject in onCreate, so none may be
 * touched before that call.
 */
public class NXDoctorHomePageActivity extends NXBaseActivity {

	/**
	 * Intent extra key; when the extra is false the doctor team section stays hidden even if the
	 * response carries teams, and when absent it defaults to true.
	 */
	public static final String SHOW_TEAM_INFO = "need_show_team";
	@ViewInject(R.id.ll_main)
	private AutoScaleLinearLayout mainLayout;
	@ViewInject(R.id.ll_main_direction)
	private AutoScaleLinearLayout mainDirectionLayout;
	@ViewInject(R.id.tv_main_direction)
	private TextView mainDirectionText;
	@ViewInject(R.id.iv_main_direction)
	private ImageView mainDirectionArrow;
	@ViewInject(R.id.ll_image_text_consult)
	private AutoScaleLinearLayout imageTextConsultLayout;
	@ViewInject(R.id.tv_image_text_consult)
	private TextView imageTextConsultText;
	@ViewInject(R.id.ll_online_reading)
	private AutoScaleLinearLayout onlineReadingLayout;
	@ViewInject(R.id.tv_online_reading)
	private TextView onlineReadingText;
	@ViewInject(R.id.ll_video_consult)
	private AutoScaleLinearLayout videoConsultLayout;
	@ViewInject(R.id.tv_video_consult)
	private TextView videoConsultText;
	@ViewInject(R.id.scroll_view)
	private AutoScaleScrollView scrollView;
	@ViewInject(R.id.ll_job_place)
	private AutoScaleLinearLayout jobPlaceLayout;
	@ViewInject(R.id.ll_work)
	private AutoScaleLinearLayout workContainer;
	@ViewInject(R.id.ll_work_space)
	private AutoScaleLinearLayout workSpaceToggleLayout;
	@ViewInject(R.id.iv_work_space)
	private ImageView workSpaceArrow;
	@ViewInject(R.id.ll_good_disease)
	private AutoScaleLinearLayout goodDiseaseLayout;
	@ViewInject(R.id.ll_introduction)
	private AutoScaleLinearLayout introductionToggleLayout;
	@ViewInject(R.id.iv_introduction)
	private ImageView introductionArrow;
	@ViewInject(R.id.label_show)
	private NXLableView diseaseLabelView;
	@ViewInject(R.id.tv_introduction)
	private TextView introductionText;
	@ViewInject(R.id.rb_level)
	private AppCompatRatingBar levelRatingBar;
	@ViewInject(R.id.rb_good)
	private AppCompatRatingBar goodRatingBar;
	@ViewInject(R.id.iv_doctor_head)
	private ImageView doctorHeadView;
	@ViewInject(R.id.ll_evaluate)
	private AutoScaleLinearLayout evaluateLayout;
	@ViewInject(R.id.tv_doctor_name)
	private TextView doctorNameView;
	@ViewInject(R.id.iv_collection)
	private ImageView collectionView;
	@ViewInject(R.id.tv_department_name)
	private TextView departmentNameView;
	@ViewInject(R.id.tv_evaluate_num)
	private TextView evaluateNumText;
	@ViewInject(R.id.rl_evaluate_of_patient)
	private AutoScaleRelativeLayout evaluateOfPatientLayout;
	@ViewInject(R.id.tv_accepts_num)
	private TextView acceptsNumView;
	@ViewInject(R.id.tv_visits_num)
	private TextView visitsNumView;
	@ViewInject(R.id.ll_booking_register)
	private AutoScaleLinearLayout bookingRegisterLayout;
	@ViewInject(R.id.ll_collection)
	private AutoScaleLinearLayout collectionLayout;
	@ViewInject(R.id.tv_title_doc_name)
	private TextView titleDocNameView;
	@ViewInject(R.id.ll_more)
	private AutoScaleLinearLayout moreLayout;
	@ViewInject(R.id.ll_open_services)
	private AutoScaleLinearLayout openServicesLayout;
	@ViewInject(R.id.ll_title)
	private AutoScaleLinearLayout titleLayout;
	@ViewInject(R.id.iv_status)
	private ImageView titleStatusView;
	@ViewInject(R.id.iv_doctor_head_status)
	private ImageView doctorHeadStatusView;
	@ViewInject(R.id.ll_previous)
	private AutoScaleLinearLayout previousLayout;
	@ViewInject(R.id.iv_good_disease)
	private ImageView goodDiseaseView;
	@ViewInject(R.id.layout_introduction)
	private AutoScaleLinearLayout introductionContainer;
	@ViewInject(R.id.ll_disease)
	private AutoScaleLinearLayout diseaseLayout;
	@ViewInject(R.id.ll_doctor_team)
	private AutoScaleLinearLayout doctorTeamLayout;
	@ViewInject(R.id.ll_doctor_team_container)
	private AutoScaleLinearLayout doctorTeamContainer;
	/**
	 * Injected from the same id as diseaseLabelView, so both names reach one view; the height set
	 * through this name governs the labels added through the other.
	 */
	@ViewInject(R.id.label_show)
	private NXLableView diseaseLabelBox;
	/**
	 * Hidden in onCreate and shown again only after a doctor response arrives that carries a
	 * non-empty name.
	 */
	@ViewInject(R.id.ll_no_data_display)
	AutoScaleLinearLayout noDataLayout;
	public LogUtils logUtils = LogUtils.getLog();
	private String headImageUrl;
	private int hospId;
	/**
	 * Service entries from the last doctor response; bindDoctorInfo reads them by srvType to set
	 * the three consult prices.
	 */
	private List<ServiceDto> serviceList;
	private List<JobPlaceDto> jobPlaceList;
	/**
	 * Paging sent with the evaluation request; only the first page of five is ever requested here,
	 * and the full list opens in another screen.
	 */
	private int pageNo = 1;
	private int pageSize = 5;
	/**
	 * Doctor id used by every request and outgoing intent; 0 until the intent or response sets it,
	 * and a non-positive value makes loadDoctor query by docCode instead.
	 */
	private long docId = 0;
	/**
	 * Raw "docId" extra kept only when it is not a number, so the doctor can be looked up by code.
	 */
	private String docCode = null;
	private String docName = "";
	/**
	 * Layout params of the disease label box and the job place container, captured in
	 * bindDoctorInfo and reused by the expand and collapse click handlers; they stay null when
	 * those sections had no data.
	 */
	private ViewGroup.LayoutParams diseaseLabelLayoutParams;
	private ViewGroup.LayoutParams jobPlaceLayoutParams;
	/**
	 * Expanded state of each collapsible section; each click handler flips its flag and swaps the
	 * arrow image to match.
	 */
	private boolean jobPlaceExpanded = false;
	private boolean mainDirectionExpanded = false;
	private boolean diseaseExpanded = false;
	private boolean introductionExpanded = false;
	private boolean fromDocMainPage = true;
	private boolean showTeamInfo = true;
	/**
	 * Prices as received from the service list, or "0" for an enabled service with no price; the
	 * click handlers parse them to choose between the pay screen and the free consult screen.
	 */
	private String imageTextPrice;
	private String onlineReadingPrice;
	private String videoConsultPrice;
	/**
	 * Number of job places in the response; expanding the job place section sizes it to this many
	 * item heights.
	 */
	private int jobPlaceCount = 0;
	/**
	 * Upper bound on evaluations shown inline; lowered to the response size when fewer arrive.
	 */
	private int evaluateShowCount = 5;
	/**
	 * Base heights in pixels for a 1280-pixel-tall screen; computeScreenScale rescales them once,
	 * so calling it again would scale them twice.
	 */
	private int jobPlaceItemHeight = 135;
	private int diseaseLabelHeight = 75;
	private float screenScale;
	private String hospName = null;
	private String gender = null;
	/**
	 * Favorite state as "1" or "0"; set from the response, flipped locally on each click, then
	 * sent to the server by favorDr.
	 */
	private String favorFlag = "0";
	private TaskScheduler.Builder favorTaskBuilder;
	private String deptId = "0";
	/**
	 * Sent as "targetType" to the booking time point screen, together with deptId, which stays
	 * "0".
	 */
	private int targetType = 1;
	private int payType = 0;
	/**
	 * True when this screen was opened from the time point screen; the booking button then just
	 * closes this screen instead of opening another time point screen.
	 */
	private boolean fromTimePoint;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doctor_home_page);
		ViewUtils.inject(this);
		Intent intent = getIntent();
		// A numeric extra becomes docId; anything else goes to docCode with a negative docId, so
		// loadDoctor takes the code branch. With no extra at all, docId stays 0 and docCode null,
		// which also takes the code branch.
		if (!TextUtils.isEmpty(intent.getStringExtra("docId"))) {
			try {
				docId = Long.parseLong(intent.getStringExtra("docId"));
			} catch (NumberFormatException e) {
				docId = -18488;
				docCode = intent.getStringExtra("docId");
			}

			logUtils.d("NXDoctorHomePageActivity", "patientUrl in mainpage = " + String.valueOf(docId));
		}
		fromTimePoint = intent.getBooleanExtra("isFromTimePoint", false);
		// Read before loadDoctor so bindDoctorInfo sees the final value when deciding whether to
		// show teams.
		showTeamInfo = intent.getBooleanExtra(SHOW_TEAM_INFO, true);
		noDataLayout.setVisibility(View.GONE);
		computeScreenScale();
		// The scroll listener reads screenScale, which is set by computeScreenScale just above,
		// so these two calls keep this order.
		setupScrollListener();
		// Click streams are wired before the data request, so early clicks see the default prices
		// and flags; the consult handlers parse a null price in that case.
		bindClicks();
		// Starts the chain doctor request, then bind, then evaluation request; see loadDoctor.
		loadDoctor(); 
	}

	/**
	 * Ends the analytics page timing; paired with onPageStart in onResume under the same string
	 * resource, so both must keep using the same name.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(getString((R.string.nx_doctor_main_page_activity)));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(getString(R.string.nx_doctor_main_page_activity));
	}

	/**
	 * 根据屏幕高度计算缩放比例
	 */
	private void computeScreenScale() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenScale = Float.valueOf(displayMetrics.heightPixels) / 1280;

		jobPlaceItemHeight = Math.round(jobPlaceItemHeight * screenScale);
		diseaseLabelHeight = Math.round(diseaseLabelHeight * screenScale);
	}

	/**
	 * 绑定医生信息
	 * 
	 * @param response
	 */
	private void bindDoctorInfo(final GetDrResp response) {
		if (response == null) {
			return;
		}

		if (response.getHeader() == null) {
			return;
		}
		if (response.getHeader().getStatus() != 0) {
			return;
		}
		ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		LayoutInflater inflater = LayoutInflater.from(this);
		// The response id replaces the one from the intent, so a doctor opened by code gets its
		// numeric id here before loadEvaluates runs; an unparsable id gives the same negative
		// value as in onCreate.
		try {
			docId = Long.parseLong(response.getDocId());
		} catch (Exception e) {
			docId = -18488;
		}
		try {
		    // The favorite icon and favorFlag are only changed when the response sets the field,
		    // so an absent value keeps the initial "0".
		    if (response.isSetIsFavor()) {
		        if ("1".equals(response.getIsFavor())) {
		            collectionView.setImageResource(R.drawable.collection_checked);
		            favorFlag = "1";
		        } else {
		            collectionView.setImageResource(R.drawable.collection_normal);
		            favorFlag = "0";
		        }
		    }
		    if (!TextUtils.isEmpty(response.getTitleStatus())) {
		        if (response.getTitleStatus().equals("1")) {
		            titleStatusView.setVisibility(View.VISIBLE);
		        } else {
		            titleStatusView.setVisibility(View.GONE);
		        }
		    }
		    if (!TextUtils.isEmpty(response.getQualStatus())) {
		            if (response.getQualStatus().equals("1")) {
		            doctorHeadStatusView.setVisibility(View.VISIBLE);
		        } else {
		            doctorHeadStatusView.setVisibility(View.GONE);
		        }
		    }
		    // The gender placeholder is drawn first so something shows while the head image loads;
		    // "0" selects the female drawing and any other non-empty value the male one.
		    if (!TextUtils.isEmpty(response.getGender())) {
		        if ("0".equals(response.getGender())) {
		            doctorHeadView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.doctor_woman));
		        } else {
		            doctorHeadView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.doctor_man));
		        }
		    }
		    // The head image URL is forced to end in ".png": a value without it gets the suffix
		    // appended, one that already ends with it is used as is, and the same URL is later
		    // passed to the booking screen.
		    if (!TextUtils.isEmpty(response.getHeadImg())) {
		        if (response.getHeadImg().endsWith(".png")) {
		            headImageUrl = response.getHeadImg();
		            loadImage(doctorHeadView, response.getHeadImg(), response);
		        } else {
		            headImageUrl = response.getHeadImg() + ".png";
		            loadImage(doctorHeadView, response.getHeadImg() + ".png", response);
		        }
		    }
		    if (response.isSetHospId()) {
		        hospId = response.getHospId();
		    }
		    if (!TextUtils.isEmpty(response.getLevelName())) {
		        response.getLevelName();
		    }
		    if (!TextUtils.isEmpty(response.getHospName())) {
		        hospName = response.getHospName();
		    }
		    if (!TextUtils.isEmpty(response.getGender())) {
		        gender = response.getGender();
		    }
		    if (!TextUtils.isEmpty(response.getEvalNumber())) {
		        evaluateNumText.setText("（" + response.getEvalNumber() + "）");
		    }
		    if (!TextUtils.isEmpty(response.getDiamonds())) {
		        // Server values are halved for the rating bars, so a diamonds value of "8" shows
		        // as 4 stars.
		        levelRatingBar.setRating(Float.valueOf(response.getDiamonds()) / 2);
		    }
		    if (!TextUtils.isEmpty(response.getEvalScores())) {
		        goodRatingBar.setRating(Float.valueOf(response.getEvalScores()) / 2);
		    }
		    if (!TextUtils.isEmpty(response.getName())) {
		        doctorNameView.setText(response.getName());
		        docName = response.getName();
		    }
		    if (!TextUtils.isEmpty(response.getDeptName())) {
		        departmentNameView.setText(response.getDeptName());
		        response.getDeptName();
		    }
		    // Both counters fall back to "0" when missing; present values are formatted by
		    // NXNumberUtil with the "0.0" pattern.
		    if (!TextUtils.isEmpty(response.getTotalVisits())) {
		        acceptsNumView.setText(NXNumberUtil.format(NXDoctorHomePageActivity.this, response.getTotalVisits(), "0.0"));
		    } else {
		        acceptsNumView.setText("0");
		    }
		    if (response.isSetConsVisits()) {
		    visitsNumView.setText(NXNumberUtil.format(NXDoctorHomePageActivity.this, String.valueOf(response.getConsVisits()), "0.0"));
		    } else {
		        visitsNumView.setText("0");
		    }
		    if (!TextUtils.isEmpty(response.getDesc())) {
		        introductionText.setText(response.getDesc());
		    } else {
		        introductionContainer.setVisibility(View.GONE);
		    }
		    if (!TextUtils.isEmpty(response.getSpecialNote())) {
		        mainDirectionText.setText(response.getSpecialNote());
		    } else {
		        mainLayout.setVisibility(View.GONE);
		    }

		    // Labels are added with 15-pixel margins on every side; the box starts at one scaled
		    // line high, and the specialty toggle grows it line by line.
		    if (response.getDiseasesSize() > 0 && response.getDiseases() != null) {
		        diseaseLabelLayoutParams = diseaseLabelBox.getLayoutParams();
		        diseaseLabelLayoutParams.height = diseaseLabelHeight;
		        diseaseLabelBox.setLayoutParams(diseaseLabelLayoutParams);
		        response.getDiseases();
		        layoutParams.leftMargin = 15;
		        layoutParams.rightMargin = 15;
		        layoutParams.topMargin = 15;
		        layoutParams.bottomMargin = 15;
		        diseaseLabelView.setIsTop(false);
		        for (int i = 0; i < response.getDiseasesSize(); i++) {
		            View item = inflater.inflate(R.layout.label_text, null, false);
		            TextView label = (TextView) item.findViewById(R.id.tv_label_content);
		            label.setText(response.getDiseases().get(i));
		            label.setBackgroundResource(R.drawable.label_up_background);
		            label.setTag(i);
		            diseaseLabelView.addView(item, layoutParams);
		        }
		    } else {
		        diseaseLayout.setVisibility(View.GONE);
		    }
		    // The booking entry is hidden only when the flag is present and false; an absent flag
		    // leaves it visible.
		    if (response.isSetIsRegisted() && !response.isIsRegisted()) {
		        bookingRegisterLayout.setVisibility(View.GONE);
		    }
		    // Each service entry updates one block by srvType: 1 for image text consult, 2 for
		    // online reading, 3 for video consult, and other types are ignored. Status "0" hides
		    // the block; a positive price shows it; an empty price with status "1" makes the
		    // service free with price "0", and an empty price with any other status hides it. A
		    // zero price keeps the block's existing visibility.
		    if (response.getServicesSize() > 0 && response.getServices() != null) {
		        serviceList = response.getServices();
		        for (int i = 0; i < serviceList.size(); i++) {
		            if (serviceList.get(i).getSrvType() == 1) {
		                if (serviceList.get(i).getStatus().equals("0")) {
		                    imageTextConsultLayout.setVisibility(View.GONE);
		                } else {
		                    if (!TextUtils.isEmpty(serviceList.get(i).getPrice())) {
		                        if (Float.valueOf(serviceList.get(i).getPrice()) > 0) {
		                            imageTextConsultLayout.setVisibility(View.VISIBLE);
		                        }
		                        imageTextPrice = serviceList.get(i).getPrice();
		                        imageTextConsultText.setText(imageTextPrice);
		                    } else {
		                        if (serviceList.get(i).getStatus().equals("1")) {
		                            imageTextPrice = "0";
		                            imageTextConsultText.setText(imageTextPrice);
		                        } else {
		                            imageTextConsultLayout.setVisibility(View.GONE);
		                        }
		                    }
		                }
		            } else if (serviceList.get(i).getSrvType() == 2) {
		                if (serviceList.get(i).getStatus().equals("0")) {
		                    onlineReadingLayout.setVisibility(View.GONE);
		                } else {
		                    if (!TextUtils.isEmpty(serviceList.get(i).getPrice())) {
		                        if (Float.valueOf(serviceList.get(i).getPrice()) > 0) {
		                            onlineReadingLayout.setVisibility(View.VISIBLE);
		                        }
		                        onlineReadingPrice = serviceList.get(i).getPrice();
		                        onlineReadingText.setText(onlineReadingPrice);
		                    } else {
		                        if (serviceList.get(i).getStatus().equals("1")) {
		                            onlineReadingPrice = "0";
		                            onlineReadingText.setText(onlineReadingPrice);
		                        } else {
		                            onlineReadingLayout.setVisibility(View.GONE);
		                        }
		                    }
		                }
		            } else if (serviceList.get(i).getSrvType() == 3) {
		                if (serviceList.get(i).getStatus().equals("0")) {
		                    videoConsultLayout.setVisibility(View.GONE);
		                } else {
		                    if (!TextUtils.isEmpty(serviceList.get(i).getPrice())) {
		                        if (Float.valueOf(serviceList.get(i).getPrice()) > 0) {
		                            videoConsultLayout.setVisibility(View.VISIBLE);
		                        }
		                        videoConsultPrice = serviceList.get(i).getPrice();
		                        videoConsultText.setText(videoConsultPrice);
		                    } else {
		                        if (serviceList.get(i).getStatus().equals("1")) {
		                            videoConsultPrice = "0";
		                            videoConsultText.setText(videoConsultPrice);
		                        } else {
		                            videoConsultLayout.setVisibility(View.GONE);
		                        }
		                    }
		                }
		            }
		        }
		    } else {
		            openServicesLayout.setVisibility(View.GONE);
		        }
		    // Collapsed height is one item for a single place and two items for more; with 4
		    // places at 203 pixels each it starts at 406 and the toggle expands it to 812.
		    if (response.getJobPlacesSize() > 0 && response.getJobPlaces() != null) {
		        jobPlaceLayoutParams = workContainer.getLayoutParams();
		        jobPlaceCount = response.getJobPlacesSize();
		        if (response.getJobPlacesSize() > 1) {
		            jobPlaceLayoutParams.height = jobPlaceItemHeight * 2;
		            workContainer.setLayoutParams(jobPlaceLayoutParams);
		        } else {
		            jobPlaceLayoutParams.height = jobPlaceItemHeight;
		            workContainer.setLayoutParams(jobPlaceLayoutParams);
		        }
		        jobPlaceList = response.getJobPlaces();
		        for (int i = 0; i < jobPlaceList.size(); i++) {
		            View item = inflater.inflate(R.layout.item_job_place, null, false);
		            TextView hosptialNameView = (TextView) item.findViewById(R.id.tv_hospital);
		            TextView departmentView = (TextView) item.findViewById(R.id.tv_department);
		            if (!TextUtils.isEmpty(jobPlaceList.get(i).getHospName()))
		                hosptialNameView.setText(jobPlaceList.get(i).getHospName());
		            if (!TextUtils.isEmpty(jobPlaceList.get(i).getDeptName()))
		                departmentView.setText(jobPlaceList.get(i).getDeptName());
		            // Job place rows reuse the margin params built for the disease labels, whose
		            // margins are set only when diseases exist.
		            workContainer.addView(item, layoutParams);
		        }
		    } else {
		        jobPlaceLayout.setVisibility(View.GONE);
		    }

		    // The team section shows only when the intent allows it and the response has at least
		    // one team.
		    if (showTeamInfo && response.getDrTeams() != null && response.getDrTeams().size() > 0) {
		        doctorTeamLayout.setVisibility(View.VISIBLE);
		        doctorTeamContainer.setVisibility(View.VISIBLE);
		    } else {
		        doctorTeamLayout.setVisibility(View.GONE);
		        doctorTeamContainer.setVisibility(View.GONE);
		    }

		    if (showTeamInfo && response.getDrTeams() != null && response.getDrTeams().size() > 0) {
		        // Existing team rows are cleared first, so binding a second response does not
		        // duplicate them; the disease and job place containers are not cleared this way.
		        doctorTeamLayout.removeAllViews();
		        int size = response.getDrTeams().size();
		        for (int i = 0; i < size; i++) {
		            final DrTeamDto drTeam = response.getDrTeams().get(i);
		            View view = LayoutInflater.from(this)
		                    .inflate(R.layout.item_doctor_team_info, doctorTeamLayout, false);
		            ImageView headPhoto = (ImageView) view.findViewById(R.id.iv_team_photo);
		            TextView teamName = (TextView) view.findViewById(R.id.tv_team_name);
		            TextView sign = (TextView) view.findViewById(R.id.tv_sign);
		            TextView text = (TextView) view.findViewById(R.id.tv_team_profile);
		            LinearLayout teamProfile = (AutoScaleLinearLayout) view.findViewById(R.id.ll_team_profile);

		            setText(teamName, drTeam.getTeamName());
		            setText(text, drTeam.getTeamDesc());
		            // Each row captures its own team object, so the profile and sign buttons open
		            // the screen for that team, with the current hospId and docId.
		            teamProfile.setOnClickListener(new View.OnClickListener() {
		                @Override
		                public void onClick(View v) {
		                    Intent intent = new Intent(NXDoctorHomePageActivity.this, NXSignTeamActivity.class);
		                    intent.putExtra("team_dto", drTeam);
		                    intent.putExtra("hospId", hospId);
		                    intent.putExtra("docId", docId);
		                    startActivity(intent);
		                }
		            });
		            sign.setOnClickListener(new View.OnClickListener() {
		                @Override
		                public void onClick(View v) {
		                    Intent intent = new Intent(NXDoctorHomePageActivity.this, NXSignActivity.class);
		                    intent.putExtra("team_dto", drTeam);
		                    intent.putExtra("hospId", hospId); // 就诊医院Id
		                    intent.putExtra("docId", docId);
		                    // Started for a result with request code 1.
		                    startActivityForResult(intent, 1);
		                }
		            });
		            doctorTeamLayout.addView(view);
		        }
		    }
		} catch (NumberFormatException e) {
		    e.printStackTrace();
		}
	}

	/**
	 * Sets an empty string instead of null or empty text so the view never shows stale content
	 * from the inflated layout.
	 */
	public void setText(TextView textView, String text) {
		textView.setText(TextUtils.isEmpty(text) ? "" : text);
	}

	/**
	 * 收藏
	 */
	public void callFavorDrApi() {
		showPleaseWait();
		favorTaskBuilder = new TaskScheduler.Builder(
		        this, "favorDr", new TaskScheduler.OnResultListener() {
		            @Override
		            public void onResultCreated(TaskScheduler scheduler) {
		                Object result = scheduler.getResult();
		                if (result instanceof FavorDrResp) {
		            FavorDrResp response = (FavorDrResp) result;
		            if (response.getHeader() != null
		                            && response.getHeader().getStatus() == 0) {
		                // The result listener may run off the main thread, so the toast is posted
		                // to the UI thread.
		                runOnUiThread(new Runnable() {
		                    @Override
		                    public void run() {
		                        if ("1".equals(favorFlag)) {
		                            Toast.makeText(
		                                    NXDoctorHomePageActivity.this,
		                                            getString(R.string.collect_success), Toast.LENGTH_SHORT).show();
		                        }
		                    }
		                });

		            }
		        }
		                hideProgressDialog();
		            }
		        });
		favorTaskBuilder.execute();

	}

	/**
	 * Makes the network call with the doctor id and the new favorite state; it reads the fields at
	 * call time, so later clicks change what is sent.
	 */
	public FavorDrResp favorDr() {
		return netService.favorDr(docId, favorFlag);
	}

	/**
	 * 加载图片
	 * 
	 * @param imageView
	 * @param imageUrl
	 */
	public void loadImage(ImageView imageView, String imageUrl, final GetDrResp response) {
		BitmapUtils bitmapUtils = new BitmapUtils(NXDoctorHomePageActivity.this);
		bitmapUtils.display(imageView, imageUrl, new BitmapLoadCallBack<ImageView>() {

			@Override
			public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
				if (!TextUtils.isEmpty(response.getGender())) {
					if ("0".equals(response.getGender())) {
						doctorHeadView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.doctor_woman));
					} else {
						doctorHeadView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.doctor_man));
					}
				}
			}

			@Override
			public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config,
			        BitmapLoadFrom from) {
				Bitmap roundBitmap = NXBitmapUtils.toRoundBitmap(bitmap);
				container.setImageBitmap(roundBitmap);
			}
		});
	}

	/**
	 * 绑定医生评价
	 * 
	 * @param response
	 */
	private void bindEvaluates(GetEvaluatesResp response) {
		if (response == null) {
			return;
		}

		if (response.getHeader() == null) {
			return;
		}
		if (response.getHeader().getStatus() != 0) {
			return;
		}
		LayoutInflater inflater = LayoutInflater.from(this);
		ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		if (response.getEvaluatesSize() > 0 && response.getEvaluates() != null) {
			// With 3 evaluations the count drops to 3; with 5 or more it stays 5, which matches
			// the page size requested.
			if (response.getEvaluatesSize() < 5) {
				evaluateShowCount = response.getEvaluatesSize();
			}
			for (int i = 0; i < evaluateShowCount; i++) {
				View item = inflater.inflate(R.layout.item_patient_evaluate, null, false);
				TextView evaluateTextView = (TextView) item.findViewById(R.id.tv_evaluate);
				TextView nickNameView = (TextView) item.findViewById(R.id.tv_name);
				TextView evaluateTimeText = (TextView) item.findViewById(R.id.tv_date);
				AppCompatRatingBar ratingBar = (AppCompatRatingBar) item.findViewById(R.id.rb_good);

				if (!TextUtils.isEmpty(response.getEvaluates().get(i).getMessage())) {
					evaluateTextView.setText(response.getEvaluates().get(i).getMessage());
				}
				if (!TextUtils.isEmpty(response.getEvaluates().get(i).getPatientName())) {
					nickNameView.setText(response.getEvaluates().get(i).getPatientName().substring(0, 1) + "**");
				}
				if (!TextUtils.isEmpty(response.getEvaluates().get(i).getEvalDate())) {
					SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd", Locale.CHINA);
					SimpleDateFormat minDateFormat = new SimpleDateFormat("yyyyMMddhhmmss", Locale.CHINA);
					try {
						Date date = minDateFormat.parse(response.getEvaluates().get(i).getEvalDate());
						evaluateTimeText.setText(sdf.format(date));
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
				if (!TextUtils.isEmpty(response.getEvaluates().get(i).getGeneral())) {
					ratingBar.setRating(Float.parseFloat(response.getEvaluates().get(i).getGeneral()) / 2);
				}
				evaluateLayout.addView(item, layoutParams);
			}
		} else {
			evaluateOfPatientLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 加载医生评价
	 */
	private void loadEvaluates() {
		showPleaseWait();
		GetEvaluatesReq req = new GetEvaluatesReq();
		Page page = new Page();
		page.setPageNo(pageNo);
		page.setPageSize(pageSize);
		req.setPage(page);
		req.setDocId(docId);

		Observable<GetEvaluatesResp> obb = Observable.create(new Observable.OnSubscribe<GetEvaluatesResp>() {

			@Override
			public void call(Subscriber<? super GetEvaluatesResp> subscriber) {
				if (subscriber.isUnsubscribed()) {
					return;
				}

				try {
					Object result = netService.getEvaluatesResp(docId, pageNo, pageSize);

					subscriber.onNext(result instanceof GetEvaluatesResp ? (GetEvaluatesResp) result : null);
					subscriber.onCompleted();
				} catch (Exception ex) {
					subscriber.onError(ex);
				}
			}
		});

		obb.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.<GetEvaluatesResp>bindToLifecycle())
		        .subscribe(new Subscriber<GetEvaluatesResp>() {

			        @Override
			        public void onCompleted() {
				        hideProgressDialog();
			        }

			        @Override
			        public void onError(Throwable e) {
				        hideProgressDialog();
			        }

			        @Override
			        public void onNext(GetEvaluatesResp response) {
				        if (response == null) {
					        return;
				        }
				        try {
					        bindEvaluates(response);
				        } catch (Exception e) {
					        e.printStackTrace();
				        }

			        }
		        });
	}

	/**
	 * 加载医生信息
	 */
	private void loadDoctor() {

		showPleaseWait();
		GetDrReq req = new GetDrReq();
		req.setDrId(docId);
		Observable<GetDrResp> obb = Observable.create(new Observable.OnSubscribe<GetDrResp>() {

			@Override
			public void call(Subscriber<? super GetDrResp> subscriber) {
				if (subscriber.isUnsubscribed()) {
					return;
				}

				try {
					Object result;
					if (docId > 0) {
						result = netService.getDr(docId, 1);
						logUtils.d("NXDoctorHomePageActivity", "getDr with docId");
					} else {
						result = netService.getDr(docCode);
						logUtils.d("NXDoctorHomePageActivity", "getDr with dcId");
					}

					subscriber.onNext(result instanceof GetDrResp ? (GetDrResp) result : null);
					subscriber.onCompleted();
				} catch (Exception ex) {
					subscriber.onError(ex);
				}
			}
		});

		obb.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.<GetDrResp>bindToLifecycle())
		        .subscribe(new Subscriber<GetDrResp>() {

			        @Override
			        public void onCompleted() {
				        loadEvaluates();
			        }

			        @Override
			        public void onError(Throwable e) {
				        hideProgressDialog();
			        }

			        @Override
			        public void onNext(GetDrResp response) {
				        hideProgressDialog();
				        if (response == null) {
					        return;
				        }
				        try {
					        bindDoctorInfo(response);
					        // The no-data layout is made visible only when the response names a
					        // doctor.
					        if (!TextUtils.isEmpty(response.getName())) {
						        noDataLayout.setVisibility(View.VISIBLE);
					        }
				        } catch (Exception e) {
					        e.printStackTrace();
				        }

			        }
		        });
	}

	/**
	 * 点击事件
	 */
	private void bindClicks() {
		RxView.clicks(moreLayout).throttleFirst(1000, TimeUnit.MILLISECONDS).compose(this.<Void>bindToLifecycle())
		        .subscribe(new Action1<Void>() {

			        @Override
			        public void call(Void aVoid) {
				        try {
					        Intent intent = new Intent(NXDoctorHomePageActivity.this, NXEvaluateOfPatientActivity.class);
					        intent.putExtra("docId", String.valueOf(docId));
					        startActivity(intent);
				        } catch (Exception e) {
					        e.printStackTrace();
				        }

			        }
		        });
		RxView.clicks(imageTextConsultLayout).throttleFirst(1000, TimeUnit.MILLISECONDS).compose(this.<Void>bindToLifecycle())
		        .subscribe(new Action1<Void>() {

			        @Override
			        public void call(Void aVoid) {

				        try {
					        // Paid consults go to the pay screen with hospId as a string, free
					        // ones to the consult screen with hospId as an int; a price such as
					        // "20" goes to pay and "0" to consult. A price that fails to parse is
					        // caught and nothing opens.
					        if (isLoggedIn()) {
						        Intent intent = new Intent();
						        if (Float.valueOf(imageTextPrice) > 0) {
							        intent.setClass(NXDoctorHomePageActivity.this, NXPayActivity.class);
							        intent.putExtra("hospId", String.valueOf(hospId));
						        } else {
							        intent.setClass(NXDoctorHomePageActivity.this, NXSymptomConsultActivity.class);
							        intent.putExtra("hospId", hospId);
						        }
						        intent.putExtra("payType", payType);
						        intent.putExtra("totalFee", imageTextPrice);
						        intent.putExtra("docName", docName);
						        // is_from tells the receiving screen which service was chosen:
						        // CONSULT for image text here, ONLINE_READING below.
						        intent.putExtra("is_from", NXSymptomConsultActivity.IsSymptomConsult.CONSULT);
						        intent.putExtra("docId", String.valueOf(docId));
						        startActivity(intent);
					        } else {
						        gotoLogin();
					        }
				        } catch (NumberFormatException e) {
					        e.printStackTrace();
				        }

			        }
		        });
		RxView.clicks(onlineReadingLayout).throttleFirst(1000, TimeUnit.MILLISECONDS).compose(this.<Void>bindToLifecycle())
		        .subscribe(new Action1<Void>() {

			        @Override
			        public void call(Void aVoid) {

				        try {
					        if (isLoggedIn()) {
						        Intent intent = new Intent();
						        if (Float.valueOf(onlineReadingPrice) > 0) {
							        intent.setClass(NXDoctorHomePageActivity.this, NXPayActivity.class);
							        intent.putExtra("hospId", String.valueOf(hospId));
						        } else {
							        intent.setClass(NXDoctorHomePageActivity.this, NXSymptomConsultActivity.class);
							        intent.putExtra("hospId", hospId);
						        }
						        intent.putExtra("payType", payType);
						        intent.putExtra("totalFee", onlineReadingPrice);
						        intent.putExtra("docName", docName);
						        intent.putExtra("is_from", NXSymptomConsultActivity.IsSymptomConsult.ONLINE_READING);
						        intent.putExtra("docId", String.valueOf(docId));
						        startActivity(intent);
					        } else {
						        gotoLogin();
					        }
				        } catch (NumberFormatException e) {
					        e.printStackTrace();
				        }

			        }
		        });
		RxView.clicks(videoConsultLayout).throttleFirst(1000, TimeUnit.MILLISECONDS).compose(this.<Void>bindToLifecycle())
		        .subscribe(new Action1<Void>() {

			        @Override
			        public void call(Void aVoid) {
			        }
		        });
		RxView.clicks(titleLayout).throttleFirst(1000, TimeUnit.MILLISECONDS).compose(this.<Void>bindToLifecycle())
		        .subscribe(new Action1<Void>() {

			        @Override
			        public void call(Void aVoid) {
			        }
		        });
		// Opens the time point screen with the doctor, hospital, head image and gender collected
		// in bindDoctorInfo, so clicks before the doctor loads send the field defaults.
		RxView.clicks(bookingRegisterLayout).throttleFirst(1000, TimeUnit.MILLISECONDS).compose(this.<Void>bindToLifecycle())
		        .subscribe(new Action1<Void>() {

			        @Override
			        public void call(Void aVoid) {
				        try {
					        if (fromTimePoint) {
						        finish();
					        } else {
						        Intent intent = new Intent(NXDoctorHomePageActivity.this, NXDoctorTimePointActivity.class);
						        intent.putExtra("deptId", deptId);
						        intent.putExtra("targetType", String.valueOf(targetType));
						        intent.putExtra("targetId", String.valueOf(docId));
						        intent.putExtra("docName", docName);
						        intent.putExtra("hospName", hospName);
						        intent.putExtra("docId", String.valueOf(docId));
						        intent.putExtra("hospId", String.valueOf(hospId));
						        intent.putExtra("docImg", headImageUrl);
						        intent.putExtra("gender", gender);
						        intent.putExtra("isFromDocMainPage", fromDocMainPage);
						        startActivity(intent);
					        }
				        } catch (Exception e) {
					        e.printStackTrace();
				        }
			        }
		        });
		RxView.clicks(collectionLayout).throttleFirst(1000, TimeUnit.MILLISECONDS).compose(this.<Void>bindToLifecycle())
		        .subscribe(new Action1<Void>() {

			        @Override
			        public void call(Void aVoid) {
				        // Logs the click before the login check, so the event counts clicks from
				        // logged-out users too.
				        UmengClickAgentUtil.onEvent(NXDoctorHomePageActivity.this, R.string.like_doc);
				        if (isLoggedIn()) {
					        if ("0".equals(favorFlag)) {
						        favorFlag = "1";
						        collectionView.setImageResource(R.drawable.collection_checked);
					        } else {
						        favorFlag = "0";
						        collectionView.setImageResource(R.drawable.collection_normal);
					        }

					        callFavorDrApi();
				        } else {
					        gotoLogin();
				        }
			        }
		        });
		RxView.clicks(introductionToggleLayout).throttleFirst(1000, TimeUnit.MILLISECONDS).compose(this.<Void>bindToLifecycle())
		        .subscribe(new Action1<Void>() {

			        @Override
			        public void call(Void aVoid) {

				        // Expanded shows all lines of the introduction; collapsed limits it to 3.
				        if (!introductionExpanded) {
					        introductionText.setMaxLines(Integer.MAX_VALUE);
					        introductionExpanded = !introductionExpanded;
					        introductionArrow.setImageResource(R.drawable.arrow_up_med);
				        } else {
					        introductionText.setMaxLines(3);
					        introductionExpanded = !introductionExpanded;
					        introductionArrow.setImageResource(R.drawable.arrow_down_med);
				        }
			        }
		        });
		RxView.clicks(mainDirectionLayout).throttleFirst(1000, TimeUnit.MILLISECONDS).compose(this.<Void>bindToLifecycle())
		        .subscribe(new Action1<Void>() {

			        @Override
			        public void call(Void aVoid) {

				        // Same toggle for the specialty note, but collapsing to 2 lines.
				        if (!mainDirectionExpanded) {
					        mainDirectionText.setMaxLines(Integer.MAX_VALUE);
					        mainDirectionExpanded = !mainDirectionExpanded;
					        mainDirectionArrow.setImageResource(R.drawable.arrow_up_med);
				        } else {
					        mainDirectionText.setMaxLines(2);
					        mainDirectionExpanded = !mainDirectionExpanded;
					        mainDirectionArrow.setImageResource(R.drawable.arrow_down_med);
				        }
			        }
		        });
		RxView.clicks(workSpaceToggleLayout).throttleFirst(1000, TimeUnit.MILLISECONDS).compose(this.<Void>bindToLifecycle())
		        .subscribe(new Action1<Void>() {

			        @Override
			        public void call(Void aVoid) {

				        try {
					        // Collapsing restores the height set in bindDoctorInfo, two items or
					        // one; expanding sizes the container to every job place and does
					        // nothing when no row was added.
					        if (jobPlaceExpanded) {
						        if (jobPlaceCount > 1) {
							        jobPlaceLayoutParams.height = jobPlaceItemHeight * 2;
							        workContainer.setLayoutParams(jobPlaceLayoutParams);
							        workSpaceArrow.setImageResource(R.drawable.arrow_down_med);
							        jobPlaceExpanded = !jobPlaceExpanded;
						        } else {
							        jobPlaceLayoutParams.height = jobPlaceItemHeight;
							        workContainer.setLayoutParams(jobPlaceLayoutParams);
							        workSpaceArrow.setImageResource(R.drawable.arrow_down_med);
							        jobPlaceExpanded = !jobPlaceExpanded;
						        }
					        } else {
						        if (workContainer.getChildCount() < 1) {
							        return;
						        }
						        jobPlaceLayoutParams.height = jobPlaceItemHeight * jobPlaceCount;
						        workContainer.setLayoutParams(jobPlaceLayoutParams);
						        workSpaceArrow.setImageResource(R.drawable.arrow_up_med);
						        jobPlaceExpanded = !jobPlaceExpanded;
					        }
				        } catch (Exception e) {
					        e.printStackTrace();
				        }
			        }
		        });
		RxView.clicks(goodDiseaseLayout).throttleFirst(1000, TimeUnit.MILLISECONDS).compose(this.<Void>bindToLifecycle())
		        .subscribe(new Action1<Void>() {

			        @Override
			        public void call(Void aVoid) {
				        try {

					        // When the labels fit on one line only the arrow and flag change;
					        // otherwise the box is sized to one scaled line when collapsing or to
					        // lineCount lines when expanding, so 3 lines at 113 pixels give 339.
					        if (diseaseExpanded) {
						        if (diseaseLabelView.getLineCount() == 1) {
							        diseaseExpanded = !diseaseExpanded;
							        goodDiseaseView.setImageResource(R.drawable.arrow_down_med);
						        } else {
							        diseaseLabelLayoutParams.height = diseaseLabelHeight;
							        diseaseLabelBox.setLayoutParams(diseaseLabelLayoutParams);
							        goodDiseaseView.setImageResource(R.drawable.arrow_down_med);
							        diseaseExpanded = !diseaseExpanded;
						        }
					        } else {
						        if (diseaseLabelView.getLineCount() == 1) {
							        diseaseExpanded = !diseaseExpanded;
							        goodDiseaseView.setImageResource(R.drawable.arrow_up_med);
						        } else {
							        diseaseLabelLayoutParams.height = diseaseLabelHeight * diseaseLabelView.getLineCount();
							        diseaseLabelBox.setLayoutParams(diseaseLabelLayoutParams);
							        goodDiseaseView.setImageResource(R.drawable.arrow_up_med);
							        diseaseExpanded = !diseaseExpanded;
						        }
					        }
				        } catch (Exception e) {
					        e.printStackTrace();
				        }
			        }
		        });
		RxView.clicks(previousLayout).throttleFirst(1000, TimeUnit.MILLISECONDS).compose(this.<Void>bindToLifecycle())
		        .subscribe(new Action1<Void>() {

			        @Override
			        public void call(Void aVoid) {
				        finish();
			        }
		        });
	}

	/**
	 * 设置滑动效果
	 */
	private void setupScrollListener() {
		scrollView.setOnScrollListener(new AutoScaleScrollView.OnScrollListener() {

			@Override
			public void onScrollChangedListener(View view, int l, int t, int oldl, int oldt) {
				float alpha = 255;
				float scrollPercent;

				// Scrolling at or above the top gives a fully transparent title and no name.
				if (t <= 0) {
					alpha = 0;
					scrollPercent = 0;
				} else if (t > 0 && t < (doctorHeadView.getHeight() - titleLayout.getHeight() + (150 * screenScale))) {
					scrollPercent = t / (doctorHeadView.getHeight() - titleLayout.getHeight() + (150 * screenScale));
					alpha = alpha * scrollPercent;
				} else {
					scrollPercent = 1;
				}
				if (scrollPercent < 1) {
					titleDocNameView.setText("");
				} else {
					titleDocNameView.setText(docName);
				}
				titleLayout.setBackgroundColor(Color.argb((int) alpha, 0xfff, 0xfff, 0xfff));
			}
		});
	}

}
