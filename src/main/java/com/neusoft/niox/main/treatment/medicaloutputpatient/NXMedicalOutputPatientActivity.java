/*
 * Shows the electronic medical record of one outpatient visit. onResume calls init, which reads
 * the registration, patient and hospital ids from the launching Intent, clears the row container
 * and the prescription accumulators, wires the header buttons and starts loadEmrInfo. loadEmrInfo
 * fetches a GetEmrInfoResp through netService on a new thread and hands a successful response to
 * showEmrInfo on the main thread. showEmrInfo copies diagnosis, advice, reports and recipes into
 * fields, then calls showPatientInfo before showRegInfo, because showRegInfo reads the history
 * fields that showPatientInfo fills. showRegInfo appends the record's rows to containerLayout in a
 * fixed order: history, examination, reports, diagnosis, prescriptions, advice, then online
 * prescription items.
 */
package com.neusoft.niox.main.treatment.medicaloutputpatient;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.hospital.report.NXReportDetailActivity;
import com.neusoft.niox.main.treatment.treatmentdetail.NXRecipeImagesActivity;
import com.neusoft.niox.utils.DateUtils;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.EmrPatientDto;
import com.telralor.api1.tf.resp.EmrRegDto;
import com.telralor.api1.tf.resp.GetEmrInfoResp;
import com.telralor.api1.tf.resp.RecipeDto;
import com.telralor.api1.tf.resp.RecipeItemDto;
import com.telralor.api1.tf.resp.ReportDto;
import com.telralor.ui.layout.AutoScaleFrameLayout;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 门诊患者就诊信息页面
 */
public class NXMedicalOutputPatientActivity extends NXBaseActivity {
    /**
     * Keys for Intent extras. REG_ID, PATIENT_ID and HOSP_ID are read in init from the Intent that
     * started this screen. REG_FEE and RECIPE_DTO are written when the total-fee row opens
     * NXTotalFeeActivity.
     */
    public static final String RECIPE_DTO = "recipeDto";
    public static final String REG_FEE = "regFee";
    public static final String REG_ID = "regId";
    public static final String PATIENT_ID = "patientId";
    public static final String HOSP_ID = "hospId";

    @ViewInject(R.id.iv_med_type)
    /**
     * 医疗状态icon
     */
    private ImageView medTypeIcon;

    @ViewInject(R.id.iv_head)
    /**
     * 患者头像icon
     */
    private ImageView headIcon;

    @ViewInject(R.id.iv_patient_sex)
    /**
     * 患者性别icon
     */
    private ImageView sexIcon;

    @ViewInject(R.id.tv_patient_name)
    /**
     * 患者姓名
     */
    private TextView patientNameView;

    @ViewInject(R.id.tv_patient_age)
    /**
     * 患者年龄
     */
    private TextView ageView;

    @ViewInject(R.id.tv_med_type)
    /**
     * (初/复)诊
     */
    private TextView medTypeView;

    @ViewInject(R.id.tv_patient_marriage)
    /**
     * 婚姻状态
     */
    private TextView marriageView;

    @ViewInject(R.id.tv_patient_med_id)
    /**
     * 就诊ID
     */
    private TextView medIdView;

    @ViewInject(R.id.tv_patient_med_time)
    /**
     * 就诊时间
     */
    private TextView medTimeView;


    @ViewInject(R.id.tv_med_hospital)
    /**
     * 就诊医院
     */
    private TextView hospitalView;


    @ViewInject(R.id.tv_med_office)
    /**
     * 医生科室
     */
    private TextView officeView;


    @ViewInject(R.id.tv_med_doctor)
    /**
     * 就诊医生
     */
    private TextView doctorView;


    @ViewInject(R.id.ll_treat_count)
    /**
     * 总费用
     */
    private AutoScaleLinearLayout treatCountLayout;

    @ViewInject(R.id.tv_treat_count)
    /**
     * 总费用
     */
    private TextView treatCountView;

    @ViewInject(R.id.layout_previous)
    /**
     * 返回
     */
    private AutoScaleRelativeLayout backLayout;

    @ViewInject(R.id.ll_share)
    /**
     * 分享
     */
    private AutoScaleLinearLayout shareLayout;

    @ViewInject(R.id.ll_container)
    /**
     * 信息容器
     */
    private AutoScaleLinearLayout containerLayout;

    @ViewInject(R.id.ll_share_container)
    /**
     * 分享 浮动层
     */
    private AutoScaleFrameLayout shareContainer;

    private AutoScaleLinearLayout shareDoctorLayout;

    private AutoScaleLinearLayout weChatLayout;

    private AutoScaleLinearLayout mailLayout;

    /**
     * qq分享
     **/
    private AutoScaleLinearLayout qqLayout;

    private AutoScaleLinearLayout cancelLayout;

    private AutoScaleLinearLayout cancelButtonLayout;

    /**
     * Replaced by a new SimpleDateFormat at each use. The pattern is "yyyyMMdd" when parsing a
     * birth date and "yyyy-MM-dd " when formatting a visit date, so neither pattern carries over
     * into the other use.
     */
    private SimpleDateFormat dateFormat;

    private View shareView;

    private Animation slideUpAnim;

    private Animation slideDownAnim;

    /**
     * traditionalMed, westernMed and guideText are accumulators that showRegInfo builds by
     * appending. Medicine names are joined with single spaces, and guide lines are joined with
     * newlines. init resets all three to empty before each load.
     */
    String traditionalMed = "";

    String westernMed = "";

    String guideText = "";

    /**
     * Written by the reports loop in showRegInfo. Their values are copied into per-row final
     * locals before each row's click handler is bound.
     */
    private String reportId = "";

    private String reportType = "";

    private String reportName = "";

    // 挂号费
    private String regFee = "";

    /**
     * regId, patientId and hospId are read from Intent extras in init and default to 0 when an
     * extra is absent. They are the three arguments of the getEmrInfo call in loadEmrInfo.
     */
    private long regId = 0;

    private long patientId = 0;

    private int hospId = 0;

    // 收费类别（西药:P      中药：PCC、PCZ）
    public static final String feeTypeP = "P";

    /**
     * feeTypeP, feeTypePcc and feeTypePcz are compared with equals against
     * RecipeItemDto.getFeeType. Items of type "P" go into the western list. Items of type "PCC"
     * and "PCZ" both go into the traditional list, in the order they appear.
     */
    public static final String feeTypePcc = "PCC";

    public static final String feeTypePcz = "PCZ";

    /**
     * Starts at -1. showPatientInfo first sets it to 0 and then to the computed age when a birth
     * date parses. A value of 0 or less produces no age text.
     */
    private int age = -1;

    // 处方及检查、检验报告
    private List<RecipeDto> recipes = new ArrayList<RecipeDto>();

    /**
     * Replaced in showEmrInfo by the response's reports list, which may be null. Each reader in
     * showRegInfo checks for null before calling size.
     */
    private List<ReportDto> reports = new ArrayList<ReportDto>();

    // 分享浮动
    private boolean shareShown = false;

    /**
     * presentIllness, allergicHistory, familyHistory and physiqueFeature are copied from the
     * patient DTO in showPatientInfo; priDiagnosis and medAdvice are copied from the response in
     * showEmrInfo. Each field is assigned only from a non-empty source value, so an empty source
     * leaves the field unchanged.
     */
    private String presentIllness = "";

    private String allergicHistory = "";

    private String familyHistory = "";

    private String physiqueFeature = "";

    private String priDiagnosis = "";

    private String medAdvice = "";

    // 是否是网上处方
    private boolean hasInternetRecipe = false;

    /**
     * 点击事件绑定
     *
     * @param target
     * @param action
     */
    private void bindClick(View target, Action1<Void> action) {
        try {
            // throttleFirst lets the first click through and drops any further clicks for 500 ms.
            // For example, a double tap with the taps 200 ms apart runs the action once. The
            // stream is composed with the base class's bindToLifecycle transformer. Any exception
            // thrown while subscribing is swallowed, leaving the view without a handler.
            RxView.clicks(target).throttleFirst(500, TimeUnit.MILLISECONDS).compose(this.<Void>bindToLifecycle()).subscribe(action);
        } catch (Exception e) {

        }
    }

    /**
     * 初始化患者信息
     *
     * @param patientDto
     */
    private void showPatientInfo(EmrPatientDto patientDto) {
        // The three history fields are assigned only from non-empty values. showRegInfo reads them
        // later to count history items and decide how the history rows are laid out.
        if (!TextUtils.isEmpty(patientDto
                .getPresentIllness())) {
            presentIllness = patientDto
                    .getPresentIllness();
        }

        if (!TextUtils.isEmpty(patientDto
                .getAllergicHistory())) {
            allergicHistory = patientDto
                    .getAllergicHistory();
        }

        if (!TextUtils.isEmpty(patientDto
                .getFamilyHistory())) {
            familyHistory = patientDto
                    .getFamilyHistory();
        }

        if (!TextUtils.isEmpty(patientDto.getPatientName())) {
            patientNameView.setText(patientDto
                    .getPatientName());
        }

        // Gender "0" selects the female sex and head icons. Any other non-empty value, and an
        // empty gender, both fall back to the male icons.
        if (!TextUtils.isEmpty(patientDto.getGender())) {
            String sex = patientDto.getGender();
            if ("0".equals(patientDto.getGender())) {
                sexIcon.setBackgroundResource(R.drawable.patient_woman);
                headIcon.setBackgroundResource(R.drawable.female_med);
            } else {
                sexIcon.setBackgroundResource(R.drawable.patient_man);
                headIcon.setBackgroundResource(R.drawable.male_med);
            }
        } else {
            sexIcon.setBackgroundResource(R.drawable.patient_man);
            headIcon.setBackgroundResource(R.drawable.male_med);
        }

        // 年龄
        age = 0;
        // ageStr stays empty unless the birth date parses and DateUtils.getAge returns a positive
        // number. For a result of 30, the text becomes "30" followed by the med_age string
        // resource.
        String ageStr = "";
        if (!TextUtils.isEmpty(patientDto.getBornDate())) {
            try {
                // The birth date is parsed as eight digits in year, month, day order. If the parse
                // fails, age stays at 0, so no age text is built.
                dateFormat = new SimpleDateFormat("yyyyMMdd");
                Date bornDate = dateFormat.parse(patientDto.getBornDate());
                age = DateUtils
                        .getAge(bornDate);
            } catch (Exception e) {
                ageView
                        .setText(patientDto.getBornDate());
            }

            if (age > 0) {


                ageStr = age + getString(R.string.med_age);

            }
        }
        ageView
                .setText(ageStr);

        // Marriage "0" shows the unmarried string and "1" shows the married string. Any other
        // value, and an empty field, both show the unknown string.
        if (!TextUtils.isEmpty(patientDto.getMarriage())) {

            marriageView.setVisibility(View.VISIBLE);
            if ("0".equals(patientDto.getMarriage())) {
                marriageView.setText(getResources().getString(R.string.un_married));
            } else if ("1".equals(patientDto.getMarriage())) {
                marriageView.setText(getResources().getString(R.string.married));
            } else {
                marriageView.setText(getResources().getString(R.string.un_know));
            }
        } else {
            marriageView.setText(getResources().getString(R.string.un_know));
        }

        if (!TextUtils.isEmpty(patientDto.getPhysiqueFeature())) {
            physiqueFeature = patientDto.getPhysiqueFeature();
        }
    }

    /**
     * Builds every row of the record, in order. It reads fields that showEmrInfo and
     * showPatientInfo set first (the history texts, physiqueFeature, priDiagnosis, medAdvice,
     * reports and recipes), so it must run after them. Each call appends new views to
     * containerLayout and removes none, which is why init clears the container before each load.
     */
    private void showRegInfo(EmrRegDto regInfoDto) {
        if (!TextUtils.isEmpty(regInfoDto.getRegFee())) {
            regFee = regInfoDto.getRegFee();
        }

        // 门诊类型
        if (!TextUtils.isEmpty(regInfoDto.getRegType())) {
            // Registration types "0", "1" and "2" choose the outpatient, emergency and
            // hospitalization icons. Type "3" shows the online icon and sets hasInternetRecipe,
            // which switches the prescription section below from grouped medicine text to a list
            // of online items. Any other value hides the icon.
            medTypeIcon.setVisibility(View.VISIBLE);
            if ("0".equals(regInfoDto.getRegType())) {
                medTypeIcon.setBackgroundResource(R.drawable.outpatient);
            } else if ("1".equals(regInfoDto.getRegType())) {
                medTypeIcon.setBackgroundResource(R.drawable.emergency_treatment);
            } else if ("2".equals(regInfoDto.getRegType())) {
                medTypeIcon.setBackgroundResource(R.drawable.hospitalization);
            } else if ("3".equals(regInfoDto.getRegType())) {
                hasInternetRecipe = true;
                medTypeIcon.setBackgroundResource(R.drawable.internet_icon_an);
            } else {
                medTypeIcon.setVisibility(View.GONE);
            }
        } else {
            medTypeIcon.setVisibility(View.GONE);
        }

        // 初诊:0 复诊:1
        if (!TextUtils.isEmpty(regInfoDto.getMedType())) {
            // Visit kind "1" labels a return visit and "0" a first visit. Any other value, and an
            // empty one, hide the label.
            medTypeView.setVisibility(View.VISIBLE);
            if ("1".equals(regInfoDto.getMedType())) {
                medTypeView.setText(getResources().getString(R.string.re_med));
            } else if ("0".equals(regInfoDto.getMedType())) {
                medTypeView.setText(getResources().getString(R.string.first_med));
            } else {
                medTypeView.setVisibility(View.GONE);
            }
        } else {
            medTypeView.setVisibility(View.GONE);
        }

        // 就诊医院
        if (!TextUtils.isEmpty(regInfoDto.getHospName())) {
            hospitalView.setText(regInfoDto.getHospName());
        }

        // 报到科室
        if (!TextUtils.isEmpty(regInfoDto.getDeptName())) {
            officeView.setText(regInfoDto.getDeptName());
        }

        // 就诊医生
        if (!TextUtils.isEmpty(regInfoDto.getDrName())) {
            // Without a doctor name, the department-appointment string is shown in the doctor
            // field instead.
            doctorView.setText(regInfoDto.getDrName());
        } else {
            doctorView.setText(getResources().getString(R.string.dept_appointment));
        }

        // 就诊人ID
        if (!TextUtils.isEmpty(regInfoDto.getRegNo())) {
            medIdView.setText(regInfoDto.getRegNo());
        } else {
            medIdView.setText("");
        }

        // 就诊时间
        if (!TextUtils.isEmpty(regInfoDto.getMedDate())) {
            // The visit date is parsed by DateUtils.getDateByYYYYMMDDHHMMSSString and printed with
            // the "yyyy-MM-dd " pattern. The pattern's trailing space separates the date from the
            // point name, so a point name "AM" gives the date, a space, then "AM". Any exception
            // during parsing or formatting hides the time view.
            medTimeView.setVisibility(View.VISIBLE);
            dateFormat = new SimpleDateFormat("yyyy-MM-dd ");
            try {
                Date bornDate = DateUtils.getInstance()
                        .getDateByYYYYMMDDHHMMSSString(regInfoDto.getMedDate());
                String datestr = "";
                datestr = dateFormat.format(bornDate);
                String time = "";
                if (!TextUtils.isEmpty(regInfoDto.getPointName())) {
                    time = regInfoDto.getPointName();
                }
                medTimeView.setText(datestr + time);
            } catch (Exception e) {
                medTimeView.setVisibility(View.GONE);
            }
        } else {
            medTimeView.setVisibility(View.GONE);
        }

        // One layout params object, full width with wrapped height, is shared by every row this
        // method adds.
        ViewGroup.MarginLayoutParams mp;
        mp = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        LayoutInflater inflater = LayoutInflater.from(this);
        // 自诉，现病史，过敏史，家族史
        if (!TextUtils.isEmpty(regInfoDto.getSymptom())
                || !TextUtils
                .isEmpty(presentIllness)
                || !TextUtils
                .isEmpty(allergicHistory)
                || !TextUtils.isEmpty(familyHistory)) {
            // historyNum counts the non-empty items among symptom, present illness, allergic
            // history and family history, and chooses the layout. One item gives a plain row with
            // its arrow hidden. Two or more give a collapsible group. Zero skips the history
            // section entirely.
            int historyNum = 0;
            if (!TextUtils.isEmpty(regInfoDto.getSymptom())) {
                historyNum++;
            }
            if (!TextUtils.isEmpty(presentIllness)) {
                historyNum++;
            }
            if (!TextUtils.isEmpty(allergicHistory)) {
                historyNum++;
            }
            if (!TextUtils.isEmpty(familyHistory)) {
                historyNum++;
            }
            // With exactly one item, the if-else chain below reaches that item, because the other
            // three are empty.
            if (1 == historyNum) {
                View itemView = inflater.inflate(
                        R.layout.item_medical_output_patient, null, false);
                ImageView openIV = (ImageView) itemView
                        .findViewById(R.id.iv_open);
                openIV.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(regInfoDto.getSymptom())) {
                    addItemRow(containerLayout, mp, itemView,
                            getResources().getString(R.string.symptom_self),
                            regInfoDto.getSymptom());
                } else if (!TextUtils
                        .isEmpty(presentIllness)) {
                    addItemRow(containerLayout, mp, itemView,
                            getResources().getString(R.string.present_illness),
                            presentIllness);
                } else if (!TextUtils
                        .isEmpty(allergicHistory)) {
                    addItemRow(containerLayout, mp, itemView,
                            getResources().getString(R.string.allergic_history),
                            allergicHistory);
                } else if (!TextUtils.isEmpty(familyHistory)) {
                    addItemRow(containerLayout, mp, itemView,
                            getResources().getString(R.string.family_history),
                            familyHistory);
                }
            } else if (1 < historyNum) {
                // The first non-empty item, in the order symptom, present illness, allergic
                // history, family history, becomes the always-visible header row. It is followed
                // in containerLayout by a container from item_med_container that receives the
                // remaining items.
                View itemView = inflater.inflate(
                        R.layout.item_medical_output_patient, null, false);
                final TextView titleTV = (TextView) itemView
                        .findViewById(R.id.tv_tittle);
                final TextView contentTV = (TextView) itemView
                        .findViewById(R.id.tv_content);
                final ImageView openIV = (ImageView) itemView
                        .findViewById(R.id.iv_open);
                openIV.setVisibility(View.VISIBLE);
                openIV.setBackgroundResource(R.drawable.arrow_down_med);
                // The Tag records whether the group is collapsed. true means collapsed, shown with
                // the down arrow; false means expanded, shown with the up arrow. The click handler
                // below reads the Tag and flips it.
                openIV.setTag(true);
                // 隐藏信息容器
                View tempView = inflater.inflate(
                        R.layout.item_med_container, null, false);
                final AutoScaleLinearLayout container = (AutoScaleLinearLayout) tempView
                        .findViewById(R.id.ll_med_container);
                // 自诉-缩略
                if (!TextUtils.isEmpty(regInfoDto.getSymptom())) {
                    titleTV.setText(getResources().getString(
                            R.string.symptom_self));
                    contentTV
                            .setText(regInfoDto.getSymptom());
                    containerLayout.addView(itemView, mp);
                    containerLayout.addView(tempView, mp);
                } else if (!TextUtils
                        .isEmpty(presentIllness)) {
                    titleTV.setText(getResources().getString(
                            R.string.present_illness));
                    contentTV
                            .setText(presentIllness);
                    containerLayout.addView(itemView, mp);
                    containerLayout.addView(tempView, mp);
                } else if (!TextUtils
                        .isEmpty(allergicHistory)) {
                    titleTV.setText(getResources().getString(
                            R.string.allergic_history));
                    contentTV
                            .setText(allergicHistory);
                    containerLayout.addView(itemView, mp);
                    containerLayout.addView(tempView, mp);
                } else if (!TextUtils.isEmpty(familyHistory)) {
                    titleTV.setText(getResources().getString(
                            R.string.family_history));
                    contentTV.setText(familyHistory);
                    containerLayout.addView(itemView, mp);
                    containerLayout.addView(tempView, mp);
                }
                // 自诉，现病史，过敏史，家族史满足2个时，显示多余部分
                // 现病史
                View preItemView = inflater.inflate(
                        R.layout.item_medical_output_patient, null, false);
                // The three candidate rows are inflated up front, so the click handler can refer
                // to them as finals even when some are never added to the container.
                final View presentIllnessItemView = preItemView;
                // 过敏史
                View allItemView = inflater.inflate(
                        R.layout.item_medical_output_patient, null, false);
                final View allergicHistoryItemView = allItemView;
                // 家族史
                View famItemView = inflater.inflate(
                        R.layout.item_medical_output_patient, null, false);
                final View familyHistoryItemView = famItemView;
                // Items after the header are added to the hidden-items container, each set to
                // GONE. For example, with symptom and family history present, symptom is the
                // header and only the family history row goes into the container, staying hidden
                // until the arrow is tapped.
                if (!TextUtils.isEmpty(regInfoDto.getSymptom())) {
                    // 现病史
                    if (!TextUtils.isEmpty(presentIllness)) {
                        addItemRow(container, mp, presentIllnessItemView,
                                getResources().getString(
                                        R.string.present_illness),
                                presentIllness);
                        presentIllnessItemView.setVisibility(View.GONE);
                    }

                    // 过敏史
                    if (!TextUtils.isEmpty(allergicHistory)) {
                        addItemRow(container, mp, allergicHistoryItemView,
                                getResources().getString(
                                        R.string.allergic_history),
                                allergicHistory);
                        allergicHistoryItemView.setVisibility(View.GONE);
                    }

                    // 家族史
                    if (!TextUtils.isEmpty(familyHistory)) {
                        addItemRow(container, mp, familyHistoryItemView,
                                getResources().getString(
                                        R.string.family_history),
                                familyHistory);
                        familyHistoryItemView.setVisibility(View.GONE);
                    }
                } else if (!TextUtils
                        .isEmpty(presentIllness)) {
                    // 过敏史
                    if (!TextUtils.isEmpty(allergicHistory)) {
                        addItemRow(container, mp, allergicHistoryItemView,
                                getResources().getString(
                                        R.string.allergic_history),
                                allergicHistory);
                        allergicHistoryItemView.setVisibility(View.GONE);
                    }
                    // 家族史
                    if (!TextUtils.isEmpty(familyHistory)) {
                        addItemRow(container, mp, familyHistoryItemView,
                                getResources().getString(
                                        R.string.family_history),
                                familyHistory);
                        familyHistoryItemView.setVisibility(View.GONE);
                    }
                } else if (!TextUtils
                        .isEmpty(allergicHistory)) {
                    // 家族史
                    if (!TextUtils.isEmpty(familyHistory)) {
                        addItemRow(container, mp, familyHistoryItemView,
                                getResources().getString(
                                        R.string.family_history),
                                familyHistory);
                        familyHistoryItemView.setVisibility(View.GONE);
                    }
                }
                // 箭头点击
                bindClick(openIV, new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Expanding sets each non-empty history row to VISIBLE. When present
                        // illness is itself the header, its spare row was never added to a
                        // container, so changing that row's visibility changes nothing on screen.
                        if ((boolean) openIV.getTag()) {
                            openIV.setBackgroundResource(R.drawable.arrow_up_med);
                            openIV.setTag(false);

                            if (!TextUtils
                                    .isEmpty(presentIllness)) {
                                presentIllnessItemView
                                        .setVisibility(View.VISIBLE);
                            }

                            if (!TextUtils
                                    .isEmpty(allergicHistory)) {
                                allergicHistoryItemView
                                        .setVisibility(View.VISIBLE);
                            }

                            if (!TextUtils
                                    .isEmpty(familyHistory)) {
                                familyHistoryItemView
                                        .setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Collapsing restores the down arrow with Tag true and hides the spare
                            // rows that are currently visible.
                            openIV.setBackgroundResource(R.drawable.arrow_down_med);
                            openIV.setTag(true);
                            if (presentIllnessItemView.getVisibility() == View.VISIBLE) {
                                presentIllnessItemView.setVisibility(View.GONE);
                            }
                            if (allergicHistoryItemView.getVisibility() == View.VISIBLE) {
                                allergicHistoryItemView.setVisibility(View.GONE);
                            }
                            if (familyHistoryItemView.getVisibility() == View.VISIBLE) {
                                familyHistoryItemView.setVisibility(View.GONE);
                            }
                        }
                    }
                });

            }
        }

        // The examination row uses the report_tip title and also serves as the heading for the
        // report rows that follow it.
        View phyView = inflater.inflate(
                R.layout.item_medical_output_patient, null, false);
        // 体格检查
        if (!TextUtils.isEmpty(physiqueFeature)) {
            // When examination text exists, the row's divider line is hidden. When there is no
            // text and no reports, the row is not added at all.
            View lineView = phyView.findViewById(R.id.view_line);
            lineView.setVisibility(View.GONE);
        }
        // 初始化检验检查内容布局
        if (TextUtils.isEmpty(physiqueFeature)) {
            // With empty examination text but at least one report, the row is still added so the
            // reports have their heading. addItemRow hides the row's empty content view.
            if (reports != null && reports.size() != 0) {
                addItemRow(containerLayout, mp, phyView,
                        getResources().getString(R.string.report_tip),
                        physiqueFeature);
            }
        } else {
            addItemRow(containerLayout, mp, phyView,
                    getResources().getString(R.string.report_tip),
                    physiqueFeature);
        }

        // 检查、检验报告
        if (reports != null && reports.size() != 0) {
            // One item_medical_report row is appended per report, in list order. Tapping a row
            // opens NXReportDetailActivity for that report.
            for (int i = 0; i < reports.size(); i++) {
                // reportStatus and pteId are worked out for each report. A patient id that
                // Long.parseLong rejects leaves pteId at 0 without raising an error.
                String reportStatus = "0";
                if (!TextUtils.isEmpty(reports.get(i).getReportId())) {
                    reportId = reports.get(i).getReportId();
                }
                Long pteId = 0L;
                if (!TextUtils.isEmpty(reports.get(i).getPatientId())) {
                    try {
                        pteId = Long.parseLong(reports.get(i)
                                .getPatientId());
                    } catch (Exception e) {

                    }
                }
                if (!TextUtils.isEmpty(reports.get(i).getReportType())) {
                    reportType = reports.get(i).getReportType();
                }
                if (!TextUtils.isEmpty(reports.get(i).getStatus())) {
                    reportStatus = reports.get(i).getStatus();
                }
                if (!TextUtils.isEmpty(reports.get(i).getReportName())) {
                    reportName = reports.get(i).getReportName();
                }
                View reportView = inflater.inflate(
                        R.layout.item_medical_report, null, false);
                TextView nameTV = (TextView) reportView
                        .findViewById(R.id.tv_report_name);
                // 初始化检查、检验报告名
                if (!TextUtils.isEmpty(reportName)) {
                    nameTV.setText(reportName);
                } else {
                    nameTV.setText(reportName);
                }

                containerLayout.addView(reportView, mp);
                // 每条报告点击时使用本条的报告信息
                final String itemReportType = reportType;
                final String itemReportId = reportId;
                final String itemReportName = reportName;
                // 报告详情
                bindClick(reportView, new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent(
                                NXMedicalOutputPatientActivity.this,
                                NXReportDetailActivity.class);
                        // Each extra is added only when its value is non-empty, so the detail
                        // screen receives only the keys this row has.
                        if (!TextUtils.isEmpty(itemReportType)) {
                            intent.putExtra("report_type",
                                    itemReportType);
                        }

                        if (!TextUtils.isEmpty(itemReportId)) {
                            intent.putExtra("report_id",
                                    itemReportId);
                        }

                        if (!TextUtils.isEmpty(itemReportName)) {
                            intent.putExtra("report_name",
                                    itemReportName);
                        }

                        // hospId is forwarded only when init found a non-zero HOSP_ID extra.
                        if (hospId != 0) {
                            intent.putExtra("hospId", hospId);
                        }

                        startActivity(intent);
                    }
                });
            }
        }

        // 主诊断
        if (!TextUtils.isEmpty(priDiagnosis)) {
            // The diagnosis row is added only when showEmrInfo copied a non-empty primary
            // diagnosis from the response.
            View priDiagView = inflater.inflate(
                    R.layout.item_medical_output_patient, null, false);
            addItemRow(containerLayout, mp, priDiagView,
                    getResources().getString(R.string.pri_diagnosis),
                    priDiagnosis);
        }

        // 中医、西医、嘱托内容
        if (recipes != null && !hasInternetRecipe) {
            // This grouped text is built only for visits not marked online. Every item of every
            // recipe is scanned, and an item contributes only when its recipe type is "1" and both
            // its name and fee type are non-empty.
            if (recipes != null && recipes.size() != 0) {
                for (int i = 0; i < recipes.size(); i++) {
                    // items is reassigned to the result of getRecipeItems, which may be null; the
                    // check below covers that case.
                    List<RecipeItemDto> items = new ArrayList<RecipeItemDto>();
                    items = recipes.get(i).getRecipeItems();
                    if (items != null && items.size() != 0) {
                        for (int j = 0; j < items.size(); j++) {
                            // 判断处方类型是非网上处方
                            // 1:非网上 0:网上
                            if (!TextUtils.isEmpty(items.get(j)
                                    .getRecipeType())
                                    && "1".equals(items.get(j)
                                    .getRecipeType())) {
                                if (!TextUtils.isEmpty(items.get(j)
                                        .getItemName())
                                        && !TextUtils.isEmpty(items.get(j).getFeeType())) {
                                    // 西药组合P 中药组合PCC 中药组合PCZ
                                    if (feeTypeP.equals(items.get(j).getFeeType())) {
                                        // Names are joined with single spaces. For example,
                                        // western items "A" then "B" produce westernMed "A B". PCC
                                        // and PCZ names share traditionalMed in the order they are
                                        // met.
                                        westernMed = TextUtils.isEmpty(
                                                westernMed) ? items.get(j)
                                                .getItemName() : westernMed
                                                + " "
                                                + items.get(j)
                                                .getItemName();
                                    } else if (feeTypePcc.equals(items.get(j).getFeeType())) {
                                        traditionalMed = TextUtils.isEmpty(
                                                traditionalMed) ? items.get(j)
                                                .getItemName()
                                                : traditionalMed
                                                + " "
                                                + items.get(j)
                                                .getItemName();
                                    } else if (feeTypePcz.equals(items.get(j).getFeeType())) {
                                        traditionalMed = TextUtils.isEmpty(
                                                traditionalMed) ? items.get(j)
                                                .getItemName()
                                                : traditionalMed
                                                + " "
                                                + items.get(j)
                                                .getItemName();
                                    }

                                    // Each P, PCC or PCZ item adds one line to guideText, built
                                    // from name, usage, frequency, dosage and specification, with
                                    // empty parts dropped. Every part except the specification
                                    // carries a trailing space, so name "A", usage "u", frequency
                                    // "f", dosage "d" and specification "s" give "A u f d s".
                                    if (feeTypeP.equals(items.get(j).getFeeType())
                                            || feeTypePcc.equals(items.get(j).getFeeType())
                                            || feeTypePcz.equals(items.get(j).getFeeType())) {
                                        /** 处方嘱咐信息拼装 **/
                                        try {
                                            // 处方项目名
                                            String prName = TextUtils.isEmpty(items.get(j).getItemName()) ? ""
                                                    : items.get(j).getItemName() + " ";
                                            // 用法
                                            String prUsage = TextUtils.isEmpty(items.get(j).getUsage()) ? ""
                                                    : items.get(j).getUsage() + " ";
                                            // 频次
                                            String prFrequency = TextUtils.isEmpty(items.get(j).getFrequency()) ? ""
                                                    : items.get(j).getFrequency() + " ";
                                            // 剂量
                                            String prDosage = TextUtils.isEmpty(items.get(j).getDosage()) ? ""
                                                    : items.get(j).getDosage() + " ";
                                            // 规格
                                            String prDosageSpec = TextUtils.isEmpty(items.get(j)
                                                    .getDosageSpec()) ? ""
                                                    : items.get(j).getDosageSpec();

                                            // A newline is inserted only before the second and
                                            // later lines, so a single item leaves guideText with
                                            // no leading newline.
                                            if (TextUtils.isEmpty(guideText)) {
                                                guideText = prName + prUsage + prFrequency + prDosage + prDosageSpec;
                                            } else {
                                                guideText = guideText
                                                        + "\n"
                                                        + prName
                                                        + prUsage
                                                        + prFrequency
                                                        + prDosage
                                                        + prDosageSpec;
                                            }

                                        } catch (NullPointerException e) {
                                            // "嘱咐异常"
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }

        // Section labels are prefixed only after every item has been joined. For example, "A B"
        // becomes the med_western string, a space, then "A B".
        if (!TextUtils.isEmpty(traditionalMed)) {
            traditionalMed = getResources().getString(R.string.med_traditional)
                    + " " + traditionalMed;
        }

        if (!TextUtils.isEmpty(westernMed)) {
            westernMed = getResources().getString(R.string.med_western) + " "
                    + westernMed;
        }


        // item_medical_dosage holds the prescription title, both medicine lists and the advice
        // text in one block.
        View dosageView = inflater.inflate(
                R.layout.item_medical_dosage, null, false);
        /** 处方 **/
        TextView titleView = (TextView) dosageView
                .findViewById(R.id.tv_tittle);
        /** 处方提示 **/
        TextView medTipTV = (TextView) dosageView
                .findViewById(R.id.tv_med_tip);
        /** 处方西药内容 **/
        TextView westernTV = (TextView) dosageView
                .findViewById(R.id.tv_med_content_western);
        /** 处方中药内容 **/
        TextView traditionalMedTV = (TextView) dosageView
                .findViewById(R.id.tv_med_content_traditional);
        /** 处方无内容提示 **/
        TextView medContentTV = (TextView) dosageView
                .findViewById(R.id.tv_med_content);
        /** 嘱托提示 **/
        TextView guideTipTV = (TextView) dosageView
                .findViewById(R.id.tv_guide_tip);
        /** 嘱托内容 **/
        TextView guideTV = (TextView) dosageView
                .findViewById(R.id.tv_guide_content);

        titleView.setText(getResources().getString(R.string.med_medical));

        // When there are no medicine names at all, the tip, both lists and the empty-content hint
        // are hidden. Otherwise only the non-empty lists are made visible and filled.
        if (TextUtils.isEmpty(traditionalMed)
                && TextUtils.isEmpty(westernMed)) {
            medTipTV.setVisibility(View.GONE);
            westernTV.setVisibility(View.GONE);
            traditionalMedTV.setVisibility(View.GONE);
            medContentTV.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(westernMed)) {
                westernTV.setVisibility(View.VISIBLE);
                westernTV.setText(westernMed);
            }

            if (!TextUtils.isEmpty(traditionalMed)) {
                traditionalMedTV.setVisibility(View.VISIBLE);
                traditionalMedTV.setText(traditionalMed);
            }
        }

        // guideText controls its own tip and text, independently of the medicine lists above.
        if (!TextUtils.isEmpty(guideText)) {
            guideTipTV.setVisibility(View.VISIBLE);
            guideTV.setVisibility(View.VISIBLE);
            guideTV.setText(guideText);
        } else {
            guideTipTV.setVisibility(View.GONE);
            guideTV.setVisibility(View.GONE);
        }

        // The block is attached only when at least one of westernMed, traditionalMed and guideText
        // is non-empty.
        if (!TextUtils.isEmpty(westernMed)
                || !TextUtils.isEmpty(traditionalMed)
                || !TextUtils.isEmpty(guideText)) {
            containerLayout.addView(dosageView, mp);
        }
        // 医嘱
        if (!TextUtils.isEmpty(medAdvice)) {
            // addItemRow sets this row's title and content to the same values and appends the row.
            View medView = inflater.inflate(
                    R.layout.item_medical_output_patient, null, false);
            TextView titTV = (TextView) medView
                    .findViewById(R.id.tv_tittle);
            TextView contentTV = (TextView) medView
                    .findViewById(R.id.tv_content);
            titTV.setText(getResources().getString(R.string.med_advice));
            contentTV.setText(medAdvice);
            addItemRow(containerLayout, mp, medView, getResources()
                    .getString(R.string.med_advice), medAdvice);
        }

        // 网上处方
        if (recipes != null && hasInternetRecipe
                && recipes.size() != 0) {
            // Online items are listed only when registration type "3" has set hasInternetRecipe.
            // Each item whose recipe type is "0" gets its own item_medical_receipe_detail row.
            for (int i = 0; i < recipes.size(); i++) {
                if (recipes.get(i).getRecipeItems() != null) {
                    List<RecipeItemDto> recipeItems = recipes.get(i).getRecipeItems();
                    if (recipeItems.size() != 0) {
                        for (int j = 0; j < recipeItems.size(); j++) {
                            /** 网上处方非网上处方  区分 : 0--网上处方 1--非网上处方 **/
                            if (!TextUtils.isEmpty(recipeItems.get(j).getRecipeType())
                                    && "0".equals(recipeItems.get(j).getRecipeType())) {
                                View itemView = LayoutInflater.from(this).inflate(R.layout.item_medical_receipe_detail, null, false);
                                /** 处方名称 **/
                                TextView itemName = (TextView) itemView.findViewById(R.id.itemName);
                                /** 处方费用 **/
                                TextView itemFee = (TextView) itemView.findViewById(R.id.itemFee);
                                /** 处方详情 **/
                                AutoScaleLinearLayout detailLayout = (AutoScaleLinearLayout) itemView.findViewById(R.id.layout_detail);
                                /** 处方数量 **/
                                AutoScaleLinearLayout numLayout = (AutoScaleLinearLayout) itemView.findViewById(R.id.layout_num);
                                /** 处方用法 **/
                                AutoScaleLinearLayout useLayout = (AutoScaleLinearLayout) itemView.findViewById(R.id.layout_usage);
                                /** 处方规格 **/
                                AutoScaleLinearLayout dosageLayout = (AutoScaleLinearLayout) itemView.findViewById(R.id.layout_dosage);
                                /** 处方单详情 **/
                                ImageView iv_pics = (ImageView) itemView.findViewById(R.id.iv_pics);

                                // The detail, specification, quantity, usage and fee parts of the
                                // row are hidden, leaving the item name and the picture icon.
                                detailLayout.setVisibility(View.GONE);
                                dosageLayout.setVisibility(View.GONE);
                                numLayout.setVisibility(View.GONE);
                                useLayout.setVisibility(View.GONE);
                                itemFee.setVisibility(View.GONE);

                                // When an item has at least one picture, the row uses the primary
                                // text color and shows the picture icon, and a tap opens
                                // NXRecipeImagesActivity with the list as the "pics" extra.
                                // Without pictures, the row uses the dark text color and gets no
                                // click handler.
                                if (recipeItems.get(j).getPics() != null) {
                                    final List<String> pics = recipeItems.get(j).getPics();
                                    if (pics.size() != 0) {
                                        iv_pics.setVisibility(View.VISIBLE);
                                        itemName.setTextColor(getResources().getColor(R.color.primary_color));
                                        bindClick(itemView, new Action1<Void>() {
                                            @Override
                                            public void call(Void aVoid) {
                                                Intent intent = new Intent(NXMedicalOutputPatientActivity.this, NXRecipeImagesActivity.class);
                                                intent.putStringArrayListExtra("pics", (ArrayList<String>) pics);
                                                startActivity(intent);
                                            }
                                        });
                                    } else {
                                        iv_pics.setVisibility(View.GONE);
                                        itemName.setTextColor(getResources().getColor(R.color.text_dark_color));
                                    }
                                } else {
                                    iv_pics.setVisibility(View.GONE);
                                    itemName.setTextColor(getResources().getColor(R.color.text_dark_color));
                                }
                                // 处方名称
                                setText(itemName, recipeItems.get(j).getItemName());

                                containerLayout.addView(itemView, mp);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies response values into fields before any rendering, because showRegInfo reads
     * priDiagnosis, medAdvice, reports and recipes. A null response leaves the page as init left
     * it.
     */
    private void showEmrInfo(GetEmrInfoResp getEmrInfoResp) {
        if (getEmrInfoResp != null) {
            // 总费用
            if (!TextUtils.isEmpty(getEmrInfoResp.getTotalFee())) {
                // The total-fee text is the fee_rmb string, a space, then the fee value. The view
                // is hidden when the fee is empty.
                treatCountView.setVisibility(View.VISIBLE);
                treatCountView.setText(getResources().getString(
                        R.string.fee_rmb)
                        + " "
                        + getEmrInfoResp.getTotalFee());
            } else {
                treatCountView.setVisibility(View.GONE);
            }

            // 主诊断
            if (!TextUtils.isEmpty(getEmrInfoResp
                    .getPriDiagnosis())) {
                priDiagnosis = getEmrInfoResp
                        .getPriDiagnosis();
            }
            if (!TextUtils.isEmpty(getEmrInfoResp.getMedAdvice())) {
                medAdvice = getEmrInfoResp.getMedAdvice();
            }
            EmrPatientDto patientDto = getEmrInfoResp.getPatient();

            EmrRegDto regInfoDto = getEmrInfoResp.getRegInfo();

            // reports is replaced even when the response has none, which can make it null. recipes
            // is replaced only when the response's list is non-null.
            reports = getEmrInfoResp.getReports();

            if (getEmrInfoResp.getRecipes() != null) {
                recipes = getEmrInfoResp.getRecipes();
            }

            // showPatientInfo must run first so the history fields are filled before showRegInfo
            // counts them. A null patient skips only the patient header. A null registration skips
            // showRegInfo, so no rows are added to the container.
            if (patientDto != null) {
                showPatientInfo(patientDto);
            }

            if (regInfoDto != null) {
                showRegInfo(regInfoDto);
            }
        }
    }

    /**
     * Fills a row that has tv_tittle, tv_content and iv_open, hides the content view when the text
     * is empty, and appends the row to the given container with the given layout params. It sets
     * the arrow's background and Tag but not its visibility, so an arrow the caller hid stays
     * hidden.
     */
    private void addItemRow(AutoScaleLinearLayout container,
                            ViewGroup.MarginLayoutParams mp, View itemView, String titleStr,
                            String contentStr) {
        TextView titleTV = (TextView) itemView.findViewById(R.id.tv_tittle);
        TextView contentTV = (TextView) itemView
                .findViewById(R.id.tv_content);
        ImageView openIV = (ImageView) itemView.findViewById(R.id.iv_open);

        titleTV.setText(titleStr);
        // 内容文字区分
        if (!TextUtils.isEmpty(contentStr)) {
            contentTV.setVisibility(View.VISIBLE);
            contentTV.setText(contentStr);
        } else {
            contentTV.setVisibility(View.GONE);
        }
        openIV.setBackgroundResource(R.drawable.blue_more);
        openIV.setTag(true);
        container.addView(itemView, mp);
    }

    // 加载电子病历信息
    private void loadEmrInfo() {
        // The fetch runs on a new thread, and its result is delivered on the main thread, where
        // the views are touched.
        Observable
                .create(new Observable.OnSubscribe<GetEmrInfoResp>() {
                    @Override
                    public void call(
                            Subscriber<? super GetEmrInfoResp> subscriber) {
                        try {
                            showPleaseWait();
                            // getEmrInfo may throw. Any exception is caught below and passed to
                            // onError.
                            GetEmrInfoResp getEmrInfoResp = netService.getEmrInfo(regId, hospId, patientId);
                            if (getEmrInfoResp != null) {
                                RespHeader header = getEmrInfoResp
                                        .getHeader();
                                // Only a response with a non-null header whose status is 0 reaches
                                // onNext. A null response or any other status completes without a
                                // value, leaving the container empty as init cleared it.
                                if (header != null
                                        && header
                                        .getStatus() == 0) {
                                    // Nothing is emitted once the subscriber has unsubscribed.
                                    if (!subscriber.isUnsubscribed()) {
                                        subscriber.onNext(getEmrInfoResp);
                                        subscriber.onCompleted();
                                        return;
                                    }
                                }
                            }

                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onCompleted();
                            }
                        } catch (Exception e) {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onError(e);
                            }
                        }
                    }
                })
                .subscribeOn(Schedulers.newThread()).compose(NXMedicalOutputPatientActivity.this.<GetEmrInfoResp>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetEmrInfoResp>() {
                    // Each of the three callbacks hides the progress dialog, so it is dismissed
                    // after success, after an empty or non-zero status, and after an exception.
                    @Override
                    public void onNext(GetEmrInfoResp getEmrInfoResp) {
                        hideProgressDialog();
                        showEmrInfo(getEmrInfoResp);
                    }

                    @Override
                    public void onCompleted() {
                        hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable arg0) {
                        hideProgressDialog();
                    }
                });

    }

    /**
     * Runs on every onResume, so each return to this screen clears the rows and reloads the record
     * from the network.
     */
    private void init() {
        Intent intent = getIntent();
        // Clearing all views first keeps rows from an earlier load from stacking up with rows from
        // the new one.
        containerLayout.removeAllViews();
        // 重新加载前清空已拼装的处方内容
        traditionalMed = "";
        westernMed = "";
        guideText = "";
        // 现场
        regId = intent.getLongExtra(REG_ID, 0);
        patientId = intent.getLongExtra(PATIENT_ID, 0);
        hospId = intent.getIntExtra(HOSP_ID, 0);
        String isFrom = intent.getStringExtra("is_from");

        // The share entry is hidden on every init.
        shareLayout.setVisibility(View.GONE);
        initAnimations();
        // This starts the background load of the record. Every row on the page
        // is built when that load answers, not here.
        loadEmrInfo();

        // 返回上一页
        bindClick(backLayout, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });

        // 分享
        bindClick(shareLayout, new Action1<Void>() {
            // Each tap inflates a fresh view_med_share view and points the six option fields at
            // it. shareShown decides whether this tap adds the new view to shareContainer and
            // binds its actions, or removes the view stored from the previous show.
            @Override
            public void call(Void aVoid) {
                View shareView = LayoutInflater.from(NXMedicalOutputPatientActivity.this)
                        .inflate(R.layout.view_med_share, null, false);
                ViewGroup.MarginLayoutParams mp;
                mp = new ViewGroup.MarginLayoutParams(
                        ViewGroup.MarginLayoutParams.MATCH_PARENT,
                        ViewGroup.MarginLayoutParams.MATCH_PARENT);
                shareDoctorLayout = (AutoScaleLinearLayout) shareView
                        .findViewById(R.id.ll_doctor);
                weChatLayout = (AutoScaleLinearLayout) shareView
                        .findViewById(R.id.ll_we_chat);
                mailLayout = (AutoScaleLinearLayout) shareView
                        .findViewById(R.id.ll_mail);
                qqLayout = (AutoScaleLinearLayout) shareView
                        .findViewById(R.id.ll_qq);
                cancelLayout = (AutoScaleLinearLayout) shareView
                        .findViewById(R.id.ll_cancel);
                cancelButtonLayout = (AutoScaleLinearLayout) shareView
                        .findViewById(R.id.ll_cancel_button);
                // The view stored in the shareView field is the one later removed by the hide
                // branch and by the cancel handlers. The local view inflated on a hide tap is
                // never attached.
                if (!shareShown) {
                    shareContainer.addView(shareView, mp);
                    NXMedicalOutputPatientActivity.this.shareView = shareView;
                    shareShown = true;
                    bindShareActions();
                } else {
                    shareContainer.removeView(NXMedicalOutputPatientActivity.this.shareView);
                    shareShown = false;
                }
            }
        });

        // 总费用点击
        bindClick(treatCountLayout, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // NXTotalFeeActivity receives the registration fee under REG_FEE only when it is
                // non-empty. It receives the recipe list under RECIPE_DTO in a Bundle, cast to
                // Serializable.
                Intent intent = new Intent(
                        NXMedicalOutputPatientActivity.this,
                        NXTotalFeeActivity.class);
                Bundle b = new Bundle();

                if (!TextUtils.isEmpty(regFee)) {
                    intent.putExtra(REG_FEE, regFee);
                }

                if (recipes != null) {
                    b.putSerializable(RECIPE_DTO, (Serializable) recipes);
                }

                intent.putExtras(b);
                startActivity(intent);
            }
        });

    }

    /**
     * slideUpAnim moves a view from one full own height below its place up to its place, over 300
     * ms. slideDownAnim moves it from its place down by its own height, over the same time.
     */
    private void initAnimations() {
        slideUpAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF,
                1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        slideUpAnim.setDuration(300L);
        slideDownAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF,
                1.0F);
        slideDownAnim.setDuration(300L);
    }

    /**
     * Binds to the option views found in the most recently inflated share view, so it must run
     * after the share handler has assigned those fields. Both cancel targets remove the stored
     * shareView while shareShown is true.
     */
    private void bindShareActions() {
        // 取消分享
        bindClick(cancelLayout, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (shareShown) {
                    shareContainer.removeView(shareView);
                }
            }
        });

        bindClick(cancelButtonLayout, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (shareShown) {
                    shareContainer.removeView(shareView);
                }
            }
        });

        // 分享给医生

        bindClick(shareDoctorLayout, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

            }
        });

        // 微信

        bindClick(weChatLayout, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

            }
        });

        // 邮箱

        bindClick(mailLayout, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

            }
        });

        // QQ

        bindClick(qqLayout, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

            }
        });

    }


    /**
     * Leaves the view's current text, such as the layout default, in place when str is empty.
     */
    private void setText(TextView view, String str) {
        if (!TextUtils.isEmpty(str)) {
            view.setText(str);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_output_patient);
        // 控件初始化
        ViewUtils.inject(this);

    }

    /**
     * MobclickAgent records the pause and the page end under the same page name that onResume uses
     * for the page start.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

        MobclickAgent.onPageEnd(getString(R.string.nx_medical_output_patient_activity));
    }

    /**
     * init runs before the analytics calls, so the record reloads on every resume, including the
     * first one after onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();

        init();
        MobclickAgent.onResume(this);

        MobclickAgent.onPageStart(getString(R.string.nx_medical_output_patient_activity));
    }

}
