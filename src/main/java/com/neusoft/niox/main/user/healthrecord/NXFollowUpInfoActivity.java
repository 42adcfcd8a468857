/*
 * Loads one follow-up visit record from the network service and fills a read-only detail page with
 * it: a patient header, then either the hypertension or the diabetes section. onCreate binds the
 * views, copies the chid, visit type and hospital id from the VisitRecordDto extra into fields,
 * and calls callApi. callApi fetches on an IO thread and hands a non-null response to
 * showVisitDetail on the main thread, which picks showFhbVisit or showFhdVisit by visit type. Each
 * of those hides the other kind's layouts and stores the medication list in visitDetails, which
 * VisitDetailAdapter then reads. Every text write goes through setText, which turns null into an
 * empty string.
 */
package com.neusoft.niox.main.user.healthrecord;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.neusoft.niox.main.user.familydoctor.ui.InfiniteHeightRecyclerView;
import com.neusoft.niox.ui.widget.NXLableView;
import com.neusoft.niox.utils.NXBitmapUtils;
import com.telralor.api1.tf.resp.FHBVisitDto;
import com.telralor.api1.tf.resp.FHDVisitDto;
import com.telralor.api1.tf.resp.GetVisitDetailResp;
import com.telralor.api1.tf.resp.VisitDetailDto;
import com.telralor.api1.tf.resp.VisitRecordDto;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * One layout serves both record kinds; which blocks appear depends only on which show method runs,
 * since each one hides the views that belong to the other kind.
 */
public class NXFollowUpInfoActivity extends NXBaseActivity {

    @ViewInject(R.id.iv_followup_patient_sex)
    private ImageView patientSex;
    @ViewInject(R.id.iv_followup_patient_head)
    private ImageView patientHead;
    @ViewInject(R.id.tv_followup_patient_age)
    private TextView patientAge;
    @ViewInject(R.id.tv_followup_patient_name)
    private TextView patientName;
    @ViewInject(R.id.tv_record_men)
    private TextView recordMen; // 记录人
    @ViewInject(R.id.tv_followup_doctor)
    private TextView followupDoctor; // 随访医生
    @ViewInject(R.id.tv_followup_number)
    private TextView followupNumber; // 随访编号
    @ViewInject(R.id.tv_followup_way)
    private TextView followupWay; // 随访方式
    @ViewInject(R.id.tv_symptom)
    private TextView symptom; // 症状
    @ViewInject(R.id.tv_follow_variable)
    private TextView followVariable; // 随访变异
    @ViewInject(R.id.tv_symptom_other)
    private TextView symptomOther; // 其他症状

    @ViewInject(R.id.tv_systolic)
    private TextView systolic; // 收缩压
    @ViewInject(R.id.tv_diastolic)
    private TextView diastolic; // 舒张压
    @ViewInject(R.id.tv_height)
    private TextView height; // 身高
    @ViewInject(R.id.tv_weight)
    private TextView weight; // 体重
    @ViewInject(R.id.tv_fat_index)
    private TextView fatIndex; // 体质指数
    @ViewInject(R.id.tv_heart_rate)
    private TextView heartRate; // 心率
    @ViewInject(R.id.tv_physical_other_situation)
    private TextView physicalOtherSituation; // 体征补充

    @ViewInject(R.id.tv_smoke_suggest)
    private TextView smokeSuggest; // 吸烟--建议
    @ViewInject(R.id.tv_smoke_fact)
    private TextView smokeFact; // 吸烟--事实
    @ViewInject(R.id.tv_drink_suggest)
    private TextView drinkSuggest; // 饮酒--建议
    @ViewInject(R.id.tv_drink_fact)
    private TextView drinkFact; // 饮酒--事实
    @ViewInject(R.id.tv_sport_suggest_week)
    private TextView sportSuggestWeek; // 运动--每周
    @ViewInject(R.id.tv_sport_suggest_time)
    private TextView sportSuggestTime; // 运动--每次
    @ViewInject(R.id.tv_sport_fact_week)
    private TextView sportFactWeek; // 运动--每周
    @ViewInject(R.id.tv_sport_fact_time)
    private TextView sportFactTime; // 运动--每次
    @ViewInject(R.id.tv_salt_weight)
    private TextView saltWeight; // 目前食盐摄入量
    @ViewInject(R.id.tv_heart_adjust)
    private TextView heartAdjust; // 调整
    @ViewInject(R.id.tv_medical_comply)
    private TextView medicalComply; // 服药依从性
    @ViewInject(R.id.tv_medical_not_fit)
    private TextView medicalNotFit; // 药物不良反应
    @ViewInject(R.id.tv_medical_not_fit_detail)
    private TextView medicalNotFitDetail; // 药物不良反应 详情
    /**
     * Lists the combined medications from visitDetails; it is hidden when that list is null or
     * empty, so no adapter is attached in that case.
     */
    @ViewInject(R.id.rv_medical) // 联合用药
    private InfiniteHeightRecyclerView medicalRecycler;
    @ViewInject(R.id.tv_listen_doctor)
    private TextView listenDoctor; // 遵从医嘱
    @ViewInject(R.id.tv_assistance_exam)
    private TextView assistanceExam; // 辅助检查
    @ViewInject(R.id.tv_blood_glucose)
    private TextView bloodGlucose; // 空腹血糖
    @ViewInject(R.id.tv_hemoglobin)
    private TextView hemoglobin; // 糖化血红蛋白
    @ViewInject(R.id.tv_checked_date)
    private TextView checkedDate; // 检查日期
    @ViewInject(R.id.tv_health_guide_suggestion)
    private TextView healthGuideSuggestion; // 健康指导建议
    @ViewInject(R.id.ll_hypoglycemia)
    private AutoScaleRelativeLayout hypoglycemiaLayout; // 辅助检查--低血糖
    @ViewInject(R.id.tv_hypoglycemia)
    private TextView hypoglycemia; // 辅助检查--低血糖
    @ViewInject(R.id.tv_pri_suggestion)
    private TextView priSuggestion; // 主食--建议
    @ViewInject(R.id.tv_pri_fact)
    private TextView priFact;      // 主食--事实
    @ViewInject(R.id.tv_vege_suggestion)
    private TextView vegeSuggestion; // 蔬果--建议
    @ViewInject(R.id.tv_vege_fact)
    private TextView vegeFact;     // 蔬果--事实
    @ViewInject(R.id.tv_fish_suggestion)
    private TextView fishSuggestion; // 肉蛋--建议
    @ViewInject(R.id.tv_fish_fact)
    private TextView fishFact;     // 肉蛋--事实
    @ViewInject(R.id.tv_milk_suggestion)
    private TextView milkSuggestion; // 奶--建议
    @ViewInject(R.id.tv_milk_fact)
    private TextView milkFact;     // 奶--事实
    @ViewInject(R.id.tv_oil_suggestion)
    private TextView oilSuggestion; // 油--建议
    @ViewInject(R.id.tv_oil_fact)
    private TextView oilFact;      // 油--事实
    @ViewInject(R.id.tv_bean_suggestion)
    private TextView beanSuggestion; // 豆类--建议
    @ViewInject(R.id.tv_bean_fact)
    private TextView beanFact;     // 豆类--事实
    @ViewInject(R.id.tv_fruit_suggestion)
    private TextView fruitSuggestion; // 水果--建议
    @ViewInject(R.id.tv_fruit_fact)
    private TextView fruitFact;    // 水果--事实
    @ViewInject(R.id.tv_heat_suggestion)
    private TextView heatSuggestion; // 热量最高-建议
    @ViewInject(R.id.tv_heat_fact)
    private TextView heatFact;     // 热量最高-事实
    @ViewInject(R.id.ll_physical_activity)
    private AutoScaleRelativeLayout physicalActivityLayout; // 体力活动
    @ViewInject(R.id.tv_physical_activity)
    private TextView physicalActivity; // 体力活动
    @ViewInject(R.id.ll_foot_beat) // 足背动脉搏动
    private AutoScaleRelativeLayout footBeatLayout;
    @ViewInject(R.id.tv_foot_beat)
    private TextView footBeat;
    @ViewInject(R.id.ll_heart_rate)   // 心率
    private AutoScaleRelativeLayout heartRateLayout;
    @ViewInject(R.id.ll_bp_need)
    private AutoScaleLinearLayout bpNeedLayout;         // 高血压特有
    @ViewInject(R.id.ll_fd_need)
    private AutoScaleLinearLayout fdNeedLayout;        // 糖尿病特有的一些布局
    @ViewInject(R.id.rl_salt_situation)
    private AutoScaleRelativeLayout saltSituationLayout; // 糖尿病观察不需要盐的摄入量
    @ViewInject(R.id.ll_food) // 饮食情况
    AutoScaleLinearLayout foodLayout;
    @ViewInject(R.id.ll_other)
    AutoScaleLinearLayout otherLayout;

    @ViewInject(R.id.layout_pre)
    private AutoScaleLinearLayout preLayout;

    @ViewInject(R.id.ll_fat_index)
    private AutoScaleRelativeLayout fatIndexLayout; // 体质指数

    @ViewInject(R.id.ll_assistance_exam)
    private AutoScaleRelativeLayout assistanceExamLayout; // 辅助检查

    /**
     * Container for the symptom chips; showLabels clears it and then adds one inflated label per
     * symptom text.
     */
    @ViewInject(R.id.label_all)
    private NXLableView allLabels;

    /**
     * Code-to-text lookups for follow-up way, symptoms, adherence and similar coded fields, built
     * in onCreate with this activity as its argument.
     */
    private NXFollowUpInfoUtils utils;
    /**
     * Shared between the show methods and VisitDetailAdapter: it is assigned before the adapter is
     * built, and the adapter reads it on every count and bind call.
     */
    private List<VisitDetailDto> visitDetails = null;

    /**
     * These three keep their defaults when the Intent has no VisitRecordDto, and callApi then
     * sends a null chid and -1 for type and hospital id.
     */
    String visitChid = null;
    /**
     * The service is asked with this value, but the section shown is chosen from the response's
     * own visit type, not from this field.
     */
    int visitType = -1;
    int hospId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Any exception thrown from here down is caught by the empty handler, so a failure
            // such as a non-numeric hospital id ends onCreate without an error and without calling
            // callApi.
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_followup_info);
            ViewUtils.inject(this);
            // This has to run after ViewUtils.inject so that preLayout is already bound.
            bindPreviousClick();
            // Must exist before callApi, because the show methods call it when the response
            // arrives.
            utils = new NXFollowUpInfoUtils(this);

            // The caller must put the record under the key "VisitRecordDto"; a missing extra gives
            // null and leaves the default field values.
            VisitRecordDto mVisitRecord
                    = (VisitRecordDto) getIntent().getSerializableExtra("VisitRecordDto");
            if (null != mVisitRecord) {
                visitChid = mVisitRecord.getChid();
                visitType = mVisitRecord.getVisitType();
                // Integer.parseInt throws NumberFormatException on a null or non-numeric id, which
                // jumps to the catch below and skips the request.
                hospId = Integer.parseInt(mVisitRecord.getHospId());
            }

            // Runs last, once the views, the helper and the request fields are all ready.
            callApi();
        } catch (Exception e) {

        }

    }


    /**
     * 计算BMI 体质指数		BMI=体重（kg）/[身高（m）]的平方
     *
     * @param height 身高 单位 cm
     */
    private String calcBmi(double height, double weight) {
        // Returns "" when either value is zero, negative or NaN, because the negated test is true
        // for all of these.
        if (!(height > 0 && weight > 0)) return "";
        // Converts centimetres to metres; for example 170 cm and 65 kg give 65 / (1.7 × 1.7) = 65
        // / 2.89 ≈ 22.49 before formatting.
        double m_height = height / 100.0;
        // The number pattern comes from the double_two string resource, so the shown precision is
        // set there and not in this method.
        DecimalFormat df = new DecimalFormat(getString(R.string.double_two));
        return df.format(weight / (m_height * m_height));
    }

    /**
     * 高血压随访记录
     */
    private void showFhbVisit(FHBVisitDto mFHBVisit) {

        //糖尿病需要显示的东西 隐藏
        fdNeedLayout.setVisibility(View.GONE);
        // Hides the diabetes-only parts: physical activity, foot pulse, diet, the other block and
        // hypoglycemia; the diabetes layout above is hidden as well.
        physicalActivityLayout.setVisibility(View.GONE);
        footBeatLayout.setVisibility(View.GONE);
        foodLayout.setVisibility(View.GONE);
        otherLayout.setVisibility(View.GONE);
        hypoglycemiaLayout.setVisibility(View.GONE);

        // 随访编号
        setText(followupNumber, mFHBVisit.getCode());
        // 症状
        setText(symptom, getString(R.string.fhb));
        // 随访方式
        setText(followupWay, utils.getFollowWay(mFHBVisit.getVisitTypeCode()));
        // 随访医生
        setText(followupDoctor, mFHBVisit.getVisitDoctor());
        // 记录人
        setText(recordMen, mFHBVisit.getVisitDoctor());
        // 症状备注
        setText(symptomOther, (!TextUtils.isEmpty(mFHBVisit.getSymptomOther()))
                ? mFHBVisit.getSymptomOther() : getString(R.string.none));
        // 收缩压
        if (mFHBVisit.isSetSystolic())
            setText(systolic, mFHBVisit.getSystolic() + "");
        // 舒张压
        if (mFHBVisit.isSetDiastolic())
            setText(diastolic, mFHBVisit.getDiastolic() + "");
        // 身高
        if (mFHBVisit.isSetHeight())
            setText(height, mFHBVisit.getHeight() + "");
        // 体重
        if (mFHBVisit.isSetWeight())
            setText(weight, mFHBVisit.getWeight() + "");
        // 体质指数
        if (!TextUtils.isEmpty(mFHBVisit.getHeight()) && !TextUtils.isEmpty(mFHBVisit.getWeight()))
            setText(fatIndex, calcBmi(Double.parseDouble(mFHBVisit.getHeight()), Double.parseDouble(mFHBVisit.getWeight())));
        //症状
        showLabels(utils.getSymptomsHypertension(mFHBVisit.getSymptomCode()));
        // 心率
        setText(heartRate, mFHBVisit.getHeartRate() + "");
        // heartRate is written once just above without any isSet check, then written again here
        // only when the value is set.
        if (mFHBVisit.isSetHeartRate())
            setText(heartRate, mFHBVisit.getHeartRate() + "");
        // 体征补充
        setText(physicalOtherSituation, mFHBVisit.getSignsOther());
        // 吸烟--建议
        if (mFHBVisit.isSetSmokeAdv())
            setText(smokeSuggest, mFHBVisit.getSmokeAdv() + "");
        // 吸烟--事实
        if (mFHBVisit.isSetSmoke())
            setText(smokeFact, mFHBVisit.getSmoke() + "");
        // 饮酒--建议
        if (mFHBVisit.isSetDrinkAdv())
            setText(drinkSuggest, mFHBVisit.getDrinkAdv() + "");
        // 饮酒--事实
        if (mFHBVisit.isSetDrink())
            setText(drinkFact, mFHBVisit.getDrink() + "");
        // 运动--每周
        if (mFHBVisit.isSetSportWeeklyAdv())
            setText(sportSuggestWeek, mFHBVisit.getSportWeeklyAdv() + "");
        // 运动--每次
        if (mFHBVisit.isSetSportEverytimeAdv())
            setText(sportSuggestTime, mFHBVisit.getSportEverytimeAdv() + "");
        // 运动--每周
        if (mFHBVisit.isSetSportWeekly())
            setText(sportFactWeek, mFHBVisit.getSportWeekly() + "");
        // 运动--每次
        if (mFHBVisit.isSetSportEverytime())
            setText(sportFactTime, mFHBVisit.getSportEverytime() + "");
        // 食盐摄入量
        setText(saltWeight, utils.getSalt(mFHBVisit.getSaltCode()));
        // 调整
        setText(heartAdjust, utils.getAdjustment(mFHBVisit.getAdjustmentCode()));
        // 遵从医嘱
        setText(listenDoctor, utils.getAtmedical(mFHBVisit.getAtmedicalCode()));
        // 药物不良反应
        if (!TextUtils.isEmpty(mFHBVisit.getEffect())) {
            // The visibility is set on both branches, so an earlier state of this view never
            // carries over.
            medicalNotFitDetail.setVisibility(View.VISIBLE);
            setText(medicalNotFitDetail,
                    String.format(getString(R.string.exam_medical_not_fit_and), mFHBVisit.getEffect()));
        } else {
            medicalNotFitDetail.setVisibility(View.GONE);
        }
        // The yes/no flag text is written whether or not effect detail text exists.
        setText(medicalNotFit, utils.getEffectYNCode(mFHBVisit.getEffectYNCode()));
        // 服药依从性
        setText(medicalComply, utils.getAtmedication(mFHBVisit.getAtmedicationCode()));
        // 辅助检查 备注
        setText(assistanceExam, (!TextUtils.isEmpty(mFHBVisit.getAuxiliary()))
                ? String.format(getString(R.string.exam_tip_and), mFHBVisit.getAuxiliary())
                : getString(R.string.none));

        // 联合用药
        visitDetails = mFHBVisit.getVisitDetails();
        // The adapter is built only for a non-empty list, so getItemCount never runs on a null
        // visitDetails.
        if (null != visitDetails && visitDetails.size() > 0) {
            VisitDetailAdapter medicalAdapter = new VisitDetailAdapter();
            medicalRecycler.setLayoutManager(new LinearLayoutManager(this));
            medicalRecycler.setAdapter(medicalAdapter);
        } else {
            // With no medications the whole list is hidden instead of showing an empty area.
            medicalRecycler.setVisibility(View.GONE);
        }

        // 健康指导建议
        if (!TextUtils.isEmpty(mFHBVisit.getHealthTemplate())) {
            setText(healthGuideSuggestion, mFHBVisit.getHealthTemplate());
        } else {
            // Writes the none resource directly instead of going through setText, because there is
            // no string value to pass.
            healthGuideSuggestion.setText(R.string.none);
        }

        // 随访变异
        setText(followVariable, utils.getVisitDo(mFHBVisit.getVisitDoCode()));

    }

    /**
     * 糖尿病随访记录
     */
    private void showFhdVisit(FHDVisitDto mFHDVisit) {
        // 高血压 需要加载的东西
        assistanceExamLayout.setVisibility(View.GONE);
        // Hides the hypertension-only parts: the auxiliary exam row and its text, the blood
        // pressure block, the BMI row and the heart rate row.
        assistanceExam.setVisibility(View.GONE);

        // The BMI and heart rate rows are hidden, yet fatIndex and heartRate are still filled
        // further down; they just stay out of sight.
        bpNeedLayout.setVisibility(View.GONE);
        fatIndexLayout.setVisibility(View.GONE);
        heartRateLayout.setVisibility(View.GONE);

        // 随访编号
        setText(followupNumber, mFHDVisit.getCode());
        // 症状
        setText(symptom, getString(R.string.fhd));
        // 随访方式
        setText(followupWay, utils.getFollowWay(mFHDVisit.getVisitTypeCode()));
        // 随访医生
        setText(followupDoctor, mFHDVisit.getVisitDoctor());
        // 症状备注
        setText(symptomOther, (!TextUtils.isEmpty(mFHDVisit.getSymptomOther()))
                ? mFHDVisit.getSymptomOther() : getString(R.string.none));
        // 收缩压
        if (mFHDVisit.isSetSystolic())
            setText(systolic, mFHDVisit.getSystolic() + "");
        // 舒张压
        if (mFHDVisit.isSetDiastolic())
            setText(diastolic, mFHDVisit.getDiastolic() + "");
        // 身高
        if (mFHDVisit.isSetHeight())
            setText(height, mFHDVisit.getHeight() + "");
        // 体重
        if (mFHDVisit.isSetWeight())
            setText(weight, mFHDVisit.getWeight() + "");
        // 体质指数
        if (!TextUtils.isEmpty(mFHDVisit.getHeight()) && !TextUtils.isEmpty(mFHDVisit.getWeight()))
            setText(fatIndex, calcBmi(Double.parseDouble(mFHDVisit.getHeight()), Double.parseDouble(mFHDVisit.getWeight())));
        // 心率
        if (mFHDVisit.isSetHeartRate())
            setText(heartRate, mFHDVisit.getHeartRate() + "");
        // 体征补充
        setText(physicalOtherSituation, mFHDVisit.getSignsOther());
        // 吸烟--建议
        if (mFHDVisit.isSetSmokeAdv())
            setText(smokeSuggest, mFHDVisit.getSmokeAdv() + "");
        // 吸烟--事实
        if (mFHDVisit.isSetSmoke())
            setText(smokeFact, mFHDVisit.getSmoke() + "");
        // 饮酒--建议
        if (mFHDVisit.isSetDrinkAdv())
            setText(drinkSuggest, mFHDVisit.getDrinkAdv() + "");
        // 饮酒--事实
        if (mFHDVisit.isSetDrink())
            setText(drinkFact, mFHDVisit.getDrink() + "");
        // 运动--每周
        if (mFHDVisit.isSetSportWeeklyAdv())
            setText(sportSuggestWeek, mFHDVisit.getSportWeeklyAdv() + "");
        // 运动--每次
        if (mFHDVisit.isSetSportEveryTimeDav())
            setText(sportSuggestTime, mFHDVisit.getSportEveryTimeDav() + "");
        // 运动--每周
        if (mFHDVisit.isSetSportWeekly())
            setText(sportFactWeek, mFHDVisit.getSportWeekly() + "");
        // 运动--每次
        if (mFHDVisit.isSetSportEveryTime())
            setText(sportFactTime, mFHDVisit.getSportEveryTime() + "");
        // 食盐摄入
        saltSituationLayout.setVisibility(View.GONE);
        // 调整
        setText(heartAdjust, utils.getAdjustment(mFHDVisit.getAdjustmentCode()));
        // 遵从医嘱
        setText(listenDoctor, utils.getAtmedical(mFHDVisit.getAtMedicalCode()));
        // 药物不良反应
        if (!TextUtils.isEmpty(mFHDVisit.getEffect())) {
            // Same rule as for hypertension: the detail line is shown only when effect text
            // exists, and is hidden otherwise.
            medicalNotFitDetail.setVisibility(View.VISIBLE);
            setText(medicalNotFitDetail,
                    String.format(getString(R.string.exam_medical_not_fit_and), mFHDVisit.getEffect()));
        } else {
            medicalNotFitDetail.setVisibility(View.GONE);
        }
        setText(medicalNotFit, utils.getEffectYNCode(mFHDVisit.getEffectYNCode()));
        // 服药依从性
        setText(medicalComply, utils.getAtmedication(mFHDVisit.getAtMedicationCode()));
        // 低血糖
        setText(hypoglycemia, utils.getHypoglycemia(mFHDVisit.getHypoglycemiaCode()));
        // 辅助检查 备注
        setText(assistanceExam, (!TextUtils.isEmpty(mFHDVisit.getAuxiiliary()))
                ? String.format(getString(R.string.exam_tip_and), mFHDVisit.getAuxiiliary())
                : getString(R.string.none));

        // 空腹血糖
        if (mFHDVisit.isSetFastingGlucose()) {
            // Adds the unit to the number; for example 6.1 becomes "6.1mmol/L". When the value is
            // not set, the view keeps its layout text.
            setText(bloodGlucose, mFHDVisit.getFastingGlucose() + "mmol/L");
        }

        // 糖化血红蛋白
        if (mFHDVisit.isSetHemoglobin())
            setText(hemoglobin, mFHDVisit.getHemoglobin() + "%");
        // 检查日期
        setText(checkedDate, mFHDVisit.getCheckDate());
        // The raw date written just above is replaced in every case below: by the reformatted
        // date, or by "" when the length does not match or parsing fails.
        String mCheckDate = mFHDVisit.getCheckDate();
        String appointTimeFormat = getString(R.string.appointment_order_time_format);
        try {
            // 按日期字符串长度选择解析格式，无法解析时清空
            switch (null == mCheckDate ? 0 : mCheckDate.length()) {
                // Both parse branches write their output using the same
                // appointment_order_time_format pattern.
                case 14:
                    SimpleDateFormat from14Sdf = new SimpleDateFormat(getString(R.string.server_date_format_14));
                    Date from14Date = from14Sdf.parse(mCheckDate);
                    SimpleDateFormat toSdf = new SimpleDateFormat(appointTimeFormat);
                    checkedDate.setText(toSdf.format(from14Date));
                    break;
                case 8:
                    SimpleDateFormat from8Sdf = new SimpleDateFormat(getString(R.string.server_date_format_8));
                    Date from8Date = from8Sdf.parse(mCheckDate);
                    SimpleDateFormat to8Sdf = new SimpleDateFormat(appointTimeFormat);
                    checkedDate.setText(to8Sdf.format(from8Date));
                    break;
                // Any length other than 14 or 8, including an empty string, gives a blank check
                // date.
                default:
                    checkedDate.setText("");
                    break;
            }
        } catch (ParseException e) {
            // A string of the right length that still fails its pattern is blanked too, so raw
            // server text is never left in the view.
            checkedDate.setText("");
        }

        // 联合用药
        visitDetails = mFHDVisit.getVisitDetails();
        // Same rule as in the hypertension path: list hidden when empty, adapter and linear layout
        // manager attached otherwise.
        if (null != visitDetails && visitDetails.size() > 0) {
            VisitDetailAdapter medicalAdapter = new VisitDetailAdapter();
            medicalRecycler.setLayoutManager(new LinearLayoutManager(this));
            medicalRecycler.setAdapter(medicalAdapter);
        } else {
            medicalRecycler.setVisibility(View.GONE);
        }

        // 健康指导建议
        if (!TextUtils.isEmpty(mFHDVisit.getHealthTemplate())) {
            // Falls back to the none resource when the health guidance template is null or empty.
            setText(healthGuideSuggestion, mFHDVisit.getHealthTemplate());
        } else {
            healthGuideSuggestion.setText(R.string.none);
        }

        // 主食--事实
        if (mFHDVisit.isSetStapleFood())
            setText(priFact, "" + mFHDVisit.getStapleFood());
        // 主食--建议
        if (mFHDVisit.isSetStapleFoodAdv())
            setText(priSuggestion, "" + mFHDVisit.getStapleFoodAdv());
        // 蔬果--建议
        if (mFHDVisit.isSetVegaFoodAdv())
            setText(vegeSuggestion, "" + mFHDVisit.getVegaFoodAdv());
        // 蔬果--事实
        if (mFHDVisit.isSetVegaFood())
            setText(vegeFact, "" + mFHDVisit.getVegaFood());
        // 肉蛋--建议
        if (mFHDVisit.isSetFishFoodAdv())
            setText(fishSuggestion, "" + mFHDVisit.getFishFoodAdv());
        // 肉蛋--事实
        if (mFHDVisit.isSetFishFood())
            setText(fishFact, "" + mFHDVisit.getFishFood());
        // 奶--建议
        if (mFHDVisit.isSetMilkFoodAdv())
            setText(milkSuggestion, mFHDVisit.getMilkFoodAdv());
        // 奶--事实
        setText(milkFact, mFHDVisit.getMilkFood());
        // 油--建议
        setText(oilSuggestion, mFHDVisit.getOilFoodAdv());
        // 油--事实
        setText(oilFact, mFHDVisit.getOilFood());
        // 豆类--建议
        setText(beanSuggestion, mFHDVisit.getBeanFoodAdv());
        // 豆类--事实
        setText(beanFact, mFHDVisit.getBeanFood());
        // 水果--建议
        setText(fruitSuggestion,mFHDVisit.getFruitFoodAdv());
        // 水果--事实
        setText(fruitFact, mFHDVisit.getFruitFood());
        // 热量最高-建议
        setText(heatSuggestion, mFHDVisit.getTotalCaloriesAdv());
        // 热量最高-事实
        setText(heatFact, mFHDVisit.getTotalCalories());

        // 随访变异
        setText(followVariable, utils.getVisitDo(mFHDVisit.getVisitDoCode()));

        //症状
        showLabels(utils.getSymptomsDiabetes(mFHDVisit.getSymptomCode()));
        //足背动脉搏动
        setText(footBeat, utils.getFootBeat(mFHDVisit.getFootBeatCode()));
        //体力活动
        setText(physicalActivity, utils.getPhysical(mFHDVisit.getPhysicalActivity()));
    }

    /**
     * 处理VisitDetail
     */
    private void showVisitDetail(GetVisitDetailResp result) {
        //男
        int resId = R.drawable.patient_man;
        // resId starts as the man icon and stays so when gender is unset or "1"; any other set
        // gender switches the sex icon to the woman icon.
        if (result.isSetGender()) {
            // Puts a rounded local picture in the head view right away; loadImage below replaces
            // it once the remote image loads or fails.
            if ("1".equals(result.getGender())) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pic_female_me);
                Bitmap roundBitmap = NXBitmapUtils.toRoundBitmap(bitmap);
                patientHead.setImageBitmap(roundBitmap);
            } else {
                // Both branches decode and round the same drawable here; only resId differs
                // between them.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pic_female_me);
                Bitmap roundBitmap = NXBitmapUtils.toRoundBitmap(bitmap);
                patientHead.setImageBitmap(roundBitmap);
                resId = R.drawable.patient_woman;
            }
        }

        // Written after the gender check so the icon matches the resId that check chose.
        patientSex.setImageResource(resId);
        // The gender is passed along so a failed download can choose a fallback picture by gender.
        loadImage(patientHead, result.getPatientHead(), result.getGender());
        // 用户名
        setText(patientName, result.getName());
        // 年龄
        setText(patientAge, String.format(getString(R.string.age), result.getAge()));

        // Type 1 shows the hypertension section and type 2 the diabetes section; any other value
        // leaves only the patient header filled.
        if (result.getVisitType() == 1) {
            // 高血压记录
            showFhbVisit(result.getFHBVisit());
        } else if (result.getVisitType() == 2) {
            // 糖尿病记录
            showFhdVisit(result.getFHDVisit());
        }
    }

    /**
     * 显示症状标签
     */
    private void showLabels(List reasons) {
        // Margins are raw pixel counts and are not scaled by screen density; one params object is
        // reused for every label added.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = 0;
        params.rightMargin = 10;
        params.topMargin = 5;
        params.bottomMargin = 5;
        // Cleared first so that a repeated call replaces the chips instead of stacking new ones
        // after the old.
        allLabels.removeAllViews();

        // Each element is shown through toString, so the list may hold any objects whose string
        // form is the label text.
        if (reasons.size() != 0) {
            LayoutInflater inflater = LayoutInflater.from(this);
            for (int i = 0; i < reasons.size(); i++) {
                View view = inflater.inflate(R.layout.label_text, null, false);
                TextView reason = (TextView) view.findViewById(R.id.tv_label_content);
                reason.setText(reasons.get(i).toString());
                reason.setBackgroundResource(R.drawable.label_background);
                reason.setTextColor(getResources().getColor(R.color.text_primary_color));
                // The container is tagged false and the inner TextView gets its position index;
                // nothing in this class reads either tag.
                view.setTag(false);
                reason.setTag(i);
                allLabels.addView(view, params);
            }
        }
    }

    /**
     * 调用API、设置显示随访详情
     */
    private void callApi() {
        // The wait dialog is closed only in onCompleted or onError, so every path that emits one
        // of them closes it.
        showPleaseWait();
        // The blocking network call runs inside the subscribe function, which subscribeOn moves to
        // the IO scheduler.
        Observable.create(new Observable.OnSubscribe<GetVisitDetailResp>() {
                    @Override
                    public void call(Subscriber<? super GetVisitDetailResp> subscriber) {
                        try {
                            if (!subscriber.isUnsubscribed()) {
                                // The patient id is read from preferences with "0" as default and
                                // parsed as a long; a non-numeric value throws and is delivered to
                                // onError.
                                GetVisitDetailResp mGetVisitDetailResp = netService.getVisitDetail(visitChid, visitType,
                                        Long.parseLong(NXThriftPrefUtils.getPatientId(NXFollowUpInfoActivity.this, "0")),
                                        hospId
                                );
                                // onNext comes before onCompleted, so the page is filled before
                                // the dialog is closed.
                                subscriber.onNext(mGetVisitDetailResp);
                                subscriber.onCompleted();
                            }
                        } catch (Exception e) {
                            // The unsubscribe check stops an error from being delivered after the
                            // lifecycle binding has already cut the subscription.
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onError(e);
                            }
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<GetVisitDetailResp>bindToLifecycle())
                .subscribe(new Subscriber<GetVisitDetailResp>() {
                    // Closes the dialog after a successful emit and display.
                    @Override
                    public void onCompleted() {
                        hideProgressDialog();
                    }

                    // On failure the dialog is closed and the page stays with its layout defaults;
                    // the error is not shown to the user.
                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onNext(GetVisitDetailResp result) {
                        // A null response is ignored, so the page keeps its layout defaults.
                        if (null != result) {
                            showVisitDetail(result);
                        }
                    }
                });
    }

    /**
     * Inner class so it can read the activity's visitDetails field and setText; it holds no copy
     * of the list.
     */
    class VisitDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            // Reads the field at call time, so replacing visitDetails after the adapter is
            // attached changes what the list reports.
            return visitDetails.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever returns VisitDetailViewHolder.
            VisitDetailViewHolder visitDetailviewHolder = (VisitDetailViewHolder) holder;
            VisitDetailDto visitDetail = visitDetails.get(position);
            // 药名
            setText(visitDetailviewHolder.medicineName, visitDetail.getMedicineName());
            // 用法
            if (!TextUtils.isEmpty(visitDetail.getMedicineMethod())) {
                // When the method text is empty this view is not written, so a recycled holder
                // keeps whatever text it showed before.
                setText(visitDetailviewHolder.medicineMethod,
                        String.format(getString(R.string.time_per_day), visitDetail.getMedicineMethod()));
            }
            // 剂量
            setText(visitDetailviewHolder.medicineUnit,
                    visitDetail.getMedicineDosage() + visitDetail.getMedicineUnit());
            // 备注
            setText(visitDetailviewHolder.remarks, visitDetail.getRemarks());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflated with the parent and attachToRoot false, so the item's layout params come
            // from the RecyclerView.
            View view = LayoutInflater.from(NXFollowUpInfoActivity.this).inflate(R.layout.item_visit_detail, parent, false);
            return new VisitDetailViewHolder(view);
        }

        /**
         * Fields are bound by annotation, so each id must exist in item_visit_detail.
         */
        class VisitDetailViewHolder extends RecyclerView.ViewHolder {
            @ViewInject(R.id.tv_medical_name)
            TextView medicineName;
            @ViewInject(R.id.tv_medical_method)
            TextView medicineMethod;
            @ViewInject(R.id.tv_medical_unit)
            TextView medicineUnit;
            @ViewInject(R.id.tv_medical_remark)
            TextView remarks;

            public VisitDetailViewHolder(View itemView) {
                super(itemView);
                // Binds the annotated fields to views inside itemView and not inside the activity.
                ViewUtils.inject(this, itemView);
            }
        }
    }

    // 点击返回区域关闭页面
    private void bindPreviousClick() {
        // throttleFirst lets only the first tap in each 500 ms window through, so a double tap
        // calls finish once.
        RxView.clicks(preLayout)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Closing the page ends the lifecycle, which also cuts this click
                        // subscription and any request still running.
                        finish();
                    }
                });
    }

    /**
     * Null and empty both become "", so a missing server field never shows as the text "null".
     */
    private void setText(TextView tv, String str){
        tv.setText(TextUtils.isEmpty(str) ? "" : str);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page timing with the same page_visits_info name that onResume used to start it,
        // so the two calls pair up.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getString(R.string.page_visits_info));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause, so each visible stretch of the page is counted as one page view.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getString(R.string.page_visits_info));
    }

    /**
     * A new BitmapUtils is made on each call; the view is only updated when the load finishes
     * through one of the callbacks below.
     */
    public void loadImage(ImageView view, final String url,final String gender){
        BitmapUtils utils1 =
                new BitmapUtils(this);

        // The url may be null or empty; in that case the result depends on BitmapUtils, and if it
        // fails, onLoadFailed handles it.
        utils1.display(view, url, new BitmapLoadCallBack<ImageView>() {
            @Override
            public void onLoadCompleted(ImageView imageView, String s, Bitmap bitmap, BitmapDisplayConfig bitmapDisplayConfig, BitmapLoadFrom bitmapLoadFrom) {
                // Rounds the downloaded bitmap so it matches the rounded placeholder set earlier
                // in showVisitDetail.
                Bitmap roundBitmap2 = NXBitmapUtils.toRoundBitmap(bitmap);
                imageView.setImageBitmap(roundBitmap2);
            }

            @Override
            public void onLoadFailed(ImageView imageView, String s, Drawable drawable) {
                // Gender "0" gives the female picture and any other value, null included, gives
                // the male picture.
                if("0".equals(gender)){
                    imageView.setImageResource(R.drawable.pic_female_me);
                }
                else{
                    imageView.setImageResource(R.drawable.pic_male_me);
                }
                Log.d("Aasfasd","onLoadFailed: ");
            }
        });
    }


}
