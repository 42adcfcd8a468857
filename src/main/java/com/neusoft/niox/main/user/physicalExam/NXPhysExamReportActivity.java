/*
 * Shows one physical exam report summary. init reads patient data from preferences and the launch
 * intent, fills the header, wires the clicks and requests the report from netService on an IO
 * thread. On the main thread, a response with status 0 goes to showDetail, which fills the
 * conclusion and suggestion, keeps only combos that still hold items flagged 1, 2 or 3 via
 * filterItems, and passes them to showCombos. showCombos inflates one view per combo and calls
 * showItems, which picks a LIS or PACS row layout by report type. onResume and onPause report page
 * start and end to Umeng analytics.
 */
package com.neusoft.niox.main.user.physicalExam;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.utils.DisplayUtils;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.PhysicalComboInfo;
import com.telralor.api1.tf.resp.PhysicalItemInfo;
import com.telralor.api1.tf.resp.PhysicalReportDetail;
import com.telralor.api1.tf.resp.PhysicalReportResp;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.logic.utils.LogUtils;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NXPhysExamReportActivity extends NXBaseActivity {

    private static final LogUtils logger = LogUtils.getLog();

    @ViewInject(R.id.layout_previous)
    private AutoScaleLinearLayout layoutPrevious;

    @ViewInject(R.id.ll_phys_exam_report_detail)
    private AutoScaleLinearLayout reportDetailLayout;

    /**
     * Intent extra key for the raw report date string, which init parses into the title and uses
     * for the age.
     */
    public static final String TITLE_DATE = "titleDate";
    @ViewInject(R.id.tv_phys_exam_title_name)
    private TextView titleNameText;

    @ViewInject(R.id.tv_conclusion)
    private TextView conclusionText;

    @ViewInject(R.id.tv_suggestion)
    private TextView suggestionText;

    @ViewInject(R.id.tv_none)
    private TextView noneText;

    @ViewInject(R.id.ll_abnormal_indices)
    private AutoScaleLinearLayout abnormalIndicesLayout;

    @ViewInject(R.id.tv_patient_name)
    private TextView patientNameText;

    @ViewInject(R.id.iv_gender)
    private ImageView genderIcon;

    @ViewInject(R.id.tv_age)
    private TextView ageText;

    @ViewInject(R.id.iv_patient_image)
    private ImageView patientImage;

    private LayoutInflater layoutInflater = null;

    /**
     * Intent extra key for the report id; init reads it and the detail click forwards it.
     */
    public static final String PHYSICAL_ID = "physicalId";
    private String physicalId;

    /**
     * Taken from the "hospId" intent extra as a string and parsed with Integer.parseInt only when
     * the report is requested.
     */
    private String hospId;

    /**
     * One holder of each kind serves every inflated row: ViewUtils.inject repoints its fields at
     * the newest view each time, so afterwards the fields refer only to the last view built.
     */
    private ComboHolder comboHolder = new ComboHolder();
    private LisHolder lisHolder = new LisHolder();
    private PacsHolder pacsHolder = new PacsHolder();

    private DisplayUtils displayUtils = null;
    /**
     * Formats reference bounds with exactly two decimals, e.g. 10 becomes "10.00"; init creates it
     * before any row can be built.
     */
    private DecimalFormat decimalFormat = null;
    /**
     * Page name for the analytics start and end calls, loaded from a string resource in init.
     */
    private String reportSummaryTitle ;

    /**
     * Keeps only items whose flag is "1", "2" or "3"; any other flag, null included, maps to null
     * and the subscriber drops it. Observable.from emits synchronously here, so the list is
     * complete before its size is checked. The combo is changed in place and returned when at
     * least one item survives; null items or no surviving item yield null. Example: flags "0",
     * "2", "3" leave two items.
     */
    private PhysicalComboInfo filterItems(PhysicalComboInfo combo) {
        final List<PhysicalItemInfo> filteredItems = new ArrayList<PhysicalItemInfo>();
        final List<PhysicalItemInfo> items = combo.getItemInfos();
        if (null != items) {
            final Observable<PhysicalItemInfo> observable = Observable.from(items)
                    .map(new Func1<PhysicalItemInfo, PhysicalItemInfo>() {
                        @Override
                        public PhysicalItemInfo call(PhysicalItemInfo item) {
                            final String flag = item.getItemFlag();
                            if (!("1".equals(flag) || "2".equals(flag) || "3".equals(flag))) {
                                return null;
                            } else {
                                return item;
                            }
                        }
                    });
            observable.subscribe(new Action1<PhysicalItemInfo>() {
                @Override
                public void call(PhysicalItemInfo item) {
                    if (null != item) {
                        filteredItems.add(item);
                    }
                }
            });

            final int itemCount = filteredItems.size();
            if (itemCount > 0) {
                combo.setItemInfos(filteredItems);
                return combo;
            }
        }
        return null;
    }

    /**
     * Passes on only the first click in each 500 ms window, so a double tap finishes or opens a
     * screen only once.
     */
    private void bindClick(View button, Action1<Void> action) {
        RxView.clicks(button).throttleFirst(500, TimeUnit.MILLISECONDS).compose(bindToLifecycle())
              .subscribe(action);
    }

    /**
     * A null detail leaves every view untouched; a null or empty summary or suggestion clears its
     * text rather than keeping the old value.
     */
    private void showDetail(PhysicalReportDetail detail) {
        if (null == detail) {
            return;
        }

        {
            final String summary = detail.getSummary();
            if (!TextUtils.isEmpty(summary)) {
                conclusionText.setText(summary);
            } else {
                conclusionText.setText("");
            }
        }

        {
            final String suggestion = detail.getSuggestion();
            if (!TextUtils.isEmpty(suggestion)) {
                suggestionText.setText(suggestion);
            } else {
                suggestionText.setText("");
            }
        }

        // Cleared first so that a repeated call never stacks rows; if getComboInfos returns null,
        // the visibility of the list and the empty label stays as it was.
        abnormalIndicesLayout.removeAllViews();
        {
            List<PhysicalComboInfo> combos = detail.getComboInfos();
            if (null != combos) {

                // 如果comboInfo 内没有异常item,过滤掉该combo
                final List<PhysicalComboInfo> filteredCombos = new ArrayList<PhysicalComboInfo>();
                final Observable<PhysicalComboInfo> observable = Observable.from(combos)
                        .map(new Func1<PhysicalComboInfo, PhysicalComboInfo>() {
                            @Override
                            public PhysicalComboInfo call(PhysicalComboInfo combo) {
                                return filterItems(combo);
                            }
                        });

                observable.subscribe(new Action1<PhysicalComboInfo>() {
                    @Override
                    public void call(PhysicalComboInfo combo) {
                        if (null != combo) {
                            filteredCombos.add(combo);
                        }
                    }
                });

                // At least one surviving combo shows the list and hides the empty label; none
                // shows only the label.
                final int comboCount = filteredCombos.size();
                if (comboCount > 0) {
                    abnormalIndicesLayout.setVisibility(View.VISIBLE);
                    noneText.setVisibility(View.GONE);
                    showCombos(filteredCombos);
                } else {
                    abnormalIndicesLayout.setVisibility(View.GONE);
                    noneText.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    /**
     * Builds one view per combo in list order and appends it to abnormalIndicesLayout. The mapping
     * and adding run synchronously per element, so each view is filled right after its holder is
     * injected and before the next inflate repoints the holder.
     */
    @SuppressLint("InflateParams")
    private void showCombos(final List<PhysicalComboInfo> combos) {
        abnormalIndicesLayout.removeAllViews();

        final Observable<PhysicalComboInfo> observable = Observable.from(combos);
        final Observable<View> observable2 = observable.map(new Func1<PhysicalComboInfo, View>() {
            @SuppressWarnings("ConstantConditions")
            @Override
            public View call(PhysicalComboInfo physicalComboInfo) {
                final View view = layoutInflater.inflate(R.layout.item_combo, null);
                view.setTag(comboHolder);
                ViewUtils.inject(comboHolder, view);

                {
                    final String name = physicalComboInfo.getComboName();
                    if (!TextUtils.isEmpty(name)) {
                        comboHolder.comboNameText.setText(name);
                    } else {
                        comboHolder.comboNameText.setText("");
                    }
                }

                {
                    // These items are already filtered to flags 1 to 3, and the combo's report
                    // type decides the row layout.
                    showItems(physicalComboInfo.getItemInfos(), comboHolder.itemsLayout,
                            physicalComboInfo.getReportType());
                }

                return view;
            }
        });
        observable2.subscribe(new Action1<View>() {
            @Override
            public void call(View view) {
                abnormalIndicesLayout.addView(view);
            }
        });
    }

    /**
     * Turns each item into a row according to reportType: 0 and 1 use the LIS layout and 2 the
     * PACS layout. Any other value leaves the view null, which the subscriber skips, so such a
     * combo shows its name with no rows.
     */
    @SuppressLint("InflateParams")
    private void showItems(final List<PhysicalItemInfo> items, final AutoScaleLinearLayout layout,
            final int reportType) {
        layout.removeAllViews();

        final Observable<PhysicalItemInfo> observable = Observable.from(items);
        final Observable<View> observable2 = observable.map(new Func1<PhysicalItemInfo, View>() {
            @Override
            public View call(PhysicalItemInfo itemInfo) {
                View itemView = null;
                if ((1 == reportType) || (0 == reportType)) {
                    // LIS
                    itemView = layoutInflater.inflate(R.layout.item_combo_item_lis_decorated, null);
                    itemView.setTag(lisHolder);
                    ViewUtils.inject(lisHolder, itemView);
                    {
                        // Item 名称
                        final String name = itemInfo.getItemName();
                        if (!TextUtils.isEmpty(name)) {
                            lisHolder.tvItemName.setText(name);
                        } else {
                            lisHolder.tvItemName.setText("");
                        }
                    }

                    {
                        // Item 的 异常标志
                        final String flag = itemInfo.getItemFlag();
                        // Flag 1 shows only the abnormal marker. Flags 2 and 3 add a red up arrow
                        // or a green down arrow and set vwAssist INVISIBLE so it keeps its space.
                        // Any other flag hides all three views.
                        if ("1".equals(flag)) {
                            // 1 阳性
                            lisHolder.vwAbnormal.setVisibility(View.VISIBLE);
                            lisHolder.vwIndicator.setVisibility(View.GONE);
                            lisHolder.vwAssist.setVisibility(View.GONE);
                        } else if ("2".equals(flag)) {
                            // 2 ↑
                            lisHolder.vwAbnormal.setVisibility(View.VISIBLE);
                            lisHolder.vwIndicator.setBackgroundResource(
                                    R.drawable.arrow_up_red_an);
                            lisHolder.vwIndicator.setVisibility(View.VISIBLE);
                            lisHolder.vwAssist.setVisibility(View.INVISIBLE);
                        } else if ("3".equals(flag)) {
                            // 3 ↓
                            lisHolder.vwAbnormal.setVisibility(View.VISIBLE);
                            lisHolder.vwIndicator.setBackgroundResource(R.drawable.arrow_down_green_an);
                            lisHolder.vwIndicator.setVisibility(View.VISIBLE);
                            lisHolder.vwAssist.setVisibility(View.INVISIBLE);
                        } else {
                            // 其他 正常
                            lisHolder.vwAbnormal.setVisibility(View.GONE);
                            lisHolder.vwIndicator.setVisibility(View.GONE);
                            lisHolder.vwAssist.setVisibility(View.GONE);
                        }
                    }

                    {
                        // 结果, 带单位
                        final String result = itemInfo.getItemResult();
                        final String unit0 = itemInfo.getItemUnit();
                        final String unit;
                        // The unit is appended only when it is present and not already inside the
                        // result text; e.g. result "5.2 mmol/L" with unit "mmol/L" gives an empty
                        // unit. An empty result shows the none string instead.
                        if (!TextUtils.isEmpty(result)) {
                            if (TextUtils.isEmpty(unit0) || result.contains(unit0)) {
                                unit = "";
                            } else {
                                unit = unit0;
                            }
                            lisHolder.tvResult.setText(
                                    getString(R.string.result_lis, result, unit));
                        } else {
                            lisHolder.tvResult.setText(R.string.none);
                        }
                    }

                    // 参考
                    if (itemInfo.isSetUpValue() && itemInfo.isSetDownValue()) {
                        {
                            final double upValue0 = itemInfo.getUpValue();
                            final double downValue0 = itemInfo.getDownValue();
                            final String upValue = decimalFormat.format(upValue0);
                            final String downValue = decimalFormat.format(downValue0);
                            if (downValue0 < upValue0) {
                                lisHolder.llReference.setVisibility(View.VISIBLE);
                                lisHolder.tvReference.setText(
                                        getString(R.string.reference_lis, downValue, upValue));
                            } else if (downValue0 > upValue0) {
                                lisHolder.llReference.setVisibility(View.VISIBLE);
                                lisHolder.tvReference.setText(
                                        getString(R.string.reference_lis, upValue, downValue));
                            } else {
                                lisHolder.llReference.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        lisHolder.llReference.setVisibility(View.GONE);
                    }

                } else if (2 == reportType) {
                    // PACS
                    itemView = layoutInflater.inflate(R.layout.item_combo_item_pacs_decorated, null);
                    itemView.setTag(pacsHolder);
                    ViewUtils.inject(pacsHolder, itemView);

                    // PACS rows always show both abnormal markers, without looking at the item
                    // flag.
                    pacsHolder.vwAbnormal1.setVisibility(View.VISIBLE);
                    pacsHolder.vwAbnormal2.setVisibility(View.VISIBLE);

                    {
                        // 描述信息
                        final String description = itemInfo.getItemResult();
                        if (!TextUtils.isEmpty(description)) {
                            pacsHolder.tvDescription.setText(description);
                        } else {
                            pacsHolder.tvDescription.setText(R.string.none);
                        }
                    }

                    {
                        // 诊断意见
                        final String diagnose = itemInfo.getItemDiag();
                        if (!TextUtils.isEmpty(diagnose)) {
                            pacsHolder.tvDiagnose.setText(diagnose);
                        } else {
                            pacsHolder.tvDiagnose.setText(R.string.none);
                        }
                    }
                }
                return itemView;
            }
        });
        observable2.subscribe(new Action1<View>() {
            @Override
            public void call(View view) {
                if (null != view) {
                    layout.addView(view);
                }
            }
        });
    }

    /**
     * Fields that ViewUtils.inject fills from an item_combo view: the combo title and the
     * container that showItems fills.
     */
    private static class ComboHolder {
        @ViewInject(R.id.tv_combo_name)
        public TextView comboNameText;

        @ViewInject(R.id.ll_combo_items)
        public AutoScaleLinearLayout itemsLayout;
    }

    /**
     * Fields injected from a LIS row: name, result with unit, the three flag views and the
     * reference range row.
     */
    public static class LisHolder {
        @ViewInject(R.id.tv_item_name)
        public TextView tvItemName;

        @ViewInject(R.id.tv_result)
        public TextView tvResult;

        @ViewInject(R.id.vw_abnormal)
        public View vwAbnormal;

        @ViewInject(R.id.vw_indicator)
        public View vwIndicator;

        @ViewInject(R.id.vw_assist)
        public View vwAssist;

        @ViewInject(R.id.tv_reference)
        public TextView tvReference;

        @ViewInject(R.id.ll_reference)
        public AutoScaleLinearLayout llReference;
    }

    /**
     * Fields injected from a PACS row: description, diagnosis and the two abnormal markers.
     */
    public static class PacsHolder {
        @ViewInject(R.id.tv_description)
        public TextView tvDescription;

        @ViewInject(R.id.tv_diagnose)
        public TextView tvDiagnose;

        @ViewInject(R.id.vw_abnormal_1)
        public View vwAbnormal1;

        @ViewInject(R.id.vw_abnormal_2)
        public View vwAbnormal2;
    }

    /**
     * Builds 16 sample combos of four items each. index % 2 + 1 gives report type 1 (LIS) for even
     * indexes and 2 (PACS) for odd ones.
     */
    public static List<PhysicalComboInfo> testData() {
        final List<PhysicalComboInfo> combos = new ArrayList<PhysicalComboInfo>();
        for (int index = 0; index < 16; index++) {
            final PhysicalComboInfo combo = new PhysicalComboInfo();
            final List<PhysicalItemInfo> items = new ArrayList<PhysicalItemInfo>();
            combo.setComboName("Combo-Name-" + index);
            final int rType = index % 2 + 1;
            combo.setReportType(rType);

            if (1 == rType) {
                // LIS
                final int count = 4;
                for (int i = 0; i < count; i++) {
                    final PhysicalItemInfo item = new PhysicalItemInfo();
                    item.setItemName("Name-" + i);
                    item.setItemUnit("UNIT");
                    double d1 = (i % 2);
                    double d2 = i;
                    int f = 3 - (i % 2);
                    item.setUpValue(10 * i);
                    item.setDownValue(-10 * i);
                    // The LIS sample results alternate in sign: i=1 gives (1-0.5)*1*22 = 11.0 and
                    // i=2 gives (0-0.5)*2*22 = -22.0, with bounds of plus and minus 10*i.
                    item.setItemResult(String.valueOf((d1 - 0.5) * d2 * 22.0));

                    // 设置为正常异常值
                    if (0 == i) {
                        item.setItemFlag("0");
                    } else {
                        item.setItemFlag(String.valueOf(f));
                    }
                    item.setItemFlag("0");
                    items.add(item);
                }

            } else if (2 == rType) {
                // PACS
                final int count = 4;
                for (int i = 0; i < count; i++) {
                    final PhysicalItemInfo item = new PhysicalItemInfo();
                    // The PACS samples set the suggestion content and the diagnosis but no item
                    // result, so their description row shows the none string.
                    item.setSuggContent("Description-" + i);
                    item.setItemDiag("Diagnose-" + i);

                    // 设置为异常值
                    if (0 == i) {
                        item.setItemFlag("0");
                    } else {
                        item.setItemFlag("1");
                    }
                    item.setItemFlag("0");
                    items.add(item);
                }
            }

            combo.setItemInfos(items);
            combos.add(combo);
        }
        return combos;
    }

    /**
     * Shows the wait dialog, runs netService.getPhysicalReport on the IO scheduler and delivers
     * the result on the main thread. A null or non-numeric hospId makes parseInt throw; that
     * exception and any request failure go to onError, which only hides the dialog.
     */
    public void callGetPhysicalReportApi() {
        showPleaseWait();
        final Observable<PhysicalReportResp> observable = Observable.create(
                new Observable.OnSubscribe<PhysicalReportResp>() {
                    @Override
                    public void call(Subscriber<? super PhysicalReportResp> subscriber) {
                        // Skips the network call when the subscriber has already unsubscribed.
                        if (!subscriber.isUnsubscribed()) {
                            try {
                                PhysicalReportResp resp = netService.getPhysicalReport(
                                        Integer.parseInt(hospId), physicalId);
                                subscriber.onNext(resp);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        }
                    }
                });
        observable.compose(bindToLifecycle()).subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Subscriber<PhysicalReportResp>() {
                      @Override
                      public void onCompleted() {
                          hideProgressDialog();
                      }

                      @Override
                      public void onError(Throwable e) {
                          hideProgressDialog();
                      }

                      @Override
                      public void onNext(PhysicalReportResp resp) {
                          // A null response, a missing header or any status other than 0 is
                          // dropped without a message, so the screen keeps its current content.
                          if (null == resp) {
                              return;
                          }

                          final RespHeader header = resp.getHeader();
                          if (null == header) {
                              return;
                          }

                          if (!(0 == header.getStatus())) {
                              return;
                          }

                          showDetail(resp.getPhysicalReportDetail());
                      }
                  });
    }

    /**
     * Must run after ViewUtils.inject, since it writes to the injected views. displayUtils,
     * decimalFormat, layoutInflater, hospId and physicalId are all set before
     * callGetPhysicalReportApi, which depends on them. An exception in the outer body is logged
     * and skips the rest of the setup, including the request.
     */
    @SuppressLint("SimpleDateFormat")
    public void init() {
        displayUtils = DisplayUtils.getInstance(this);
        decimalFormat = new DecimalFormat("0.00");

        try {
            reportSummaryTitle = getString(R.string.report_summary);
            layoutInflater = getLayoutInflater();

            {
                final String patientName = NXThriftPrefUtils.getPatientName(this);
                if (!TextUtils.isEmpty(patientName)) {
                    patientNameText.setText(patientName);
                } else {
                    patientNameText.setText("");
                }
            }

            final int genderBackImg;
            final int genderHead;
            // Gender 0 picks the woman and female_med drawables; any other value picks man and
            // male_med. genderHead is used again for the patient image below.
            final int gender = NXThriftPrefUtils.getGender(this);
            if (0 == gender) {
                genderBackImg = R.drawable.woman;
                genderHead = R.drawable.female_med;
            } else {
                genderBackImg = R.drawable.man;
                genderHead = R.drawable.male_med;
            }
            genderIcon.setBackgroundResource(genderBackImg);

            {
                final Intent intent = getIntent();
                if (null != intent) {
                    {
                        // With a head URL, the image loads through displayUtils and genderHead is
                        // passed along; without one, genderHead is set as the background directly.
                        final String headUrl = intent.getStringExtra("headUrl");
                        if (!TextUtils.isEmpty(headUrl)) {
                            displayUtils.loadImage(headUrl, patientImage, genderHead);
                        } else {
                            patientImage.setBackgroundResource(genderHead);
                        }
                    }

                    hospId = intent.getStringExtra(
                            "hospId");

                    physicalId = intent.getStringExtra(PHYSICAL_ID);

                    {
                        String titleDate = intent.getStringExtra(TITLE_DATE);
                        /**
                         * 日期解析
                         */
                        final String formatterStr = getString(R.string.pe_report_date);

                        // Only lengths 8 and 14 are parsed, each with its own server format
                        // string, and the result is reformatted with pe_report_date. Null, empty,
                        // any other length or a parse failure clears the title.
                        final int dateLength = null == titleDate ? 0 : titleDate.length();
                        if (0 == dateLength) {
                            titleNameText.setText("");
                        } else if (8 == dateLength) {
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                                    getString(R.string.server_date_format_8));
                            try {
                                Date parsedDate = simpleDateFormat.parse(titleDate);
                                simpleDateFormat = new SimpleDateFormat(formatterStr);
                                titleNameText.setText(simpleDateFormat.format(parsedDate));
                            } catch (ParseException pe) {
                                titleNameText.setText("");
                            }
                        } else if (14 == dateLength) {
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                                    getString(R.string.server_date_format_14));
                            try {
                                Date parsedDate = simpleDateFormat.parse(titleDate);
                                simpleDateFormat = new SimpleDateFormat(formatterStr);
                                titleNameText.setText(simpleDateFormat.format(parsedDate));
                            } catch (ParseException pe) {
                                titleNameText.setText("");
                            }
                        } else {
                            titleNameText.setText("");
                        }
                        /**
                         * 年龄解析
                         */
                        int patientAge;
                        // The age is the first four characters of titleDate as a number minus
                        // characters 6 to 9 of the papers number: "20190315" with "1980" in that
                        // position gives 39. A null titleDate uses the stored age, and so does any
                        // exception, such as a short or missing papers number or a non-digit.
                        try {
                            if (null != titleDate) {
                                final String cardNumber = NXThriftPrefUtils.getPapersNo(this);
                                patientAge = Integer.parseInt(titleDate.substring(0, 4)) - Integer
                                        .parseInt(cardNumber.substring(6, 10));
                            } else {
                                patientAge = NXThriftPrefUtils.getAge(this);
                            }
                        } catch (Exception e) {
                            patientAge = NXThriftPrefUtils.getAge(this);
                        }
                        ageText.setText(getString(R.string.personal_age_year, patientAge));
                    }
                }
            }

            try {
                // The back row finishes the activity, and the detail row opens
                // NXPhysExamReportDetailActivity with the same hospId and physicalId extras. A
                // failure here is logged, and the request below still runs.
                bindClick(layoutPrevious, new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        finish();
                    }
                });
                bindClick(reportDetailLayout, new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        final Intent intent = new Intent(
                                NXPhysExamReportActivity.this, NXPhysExamReportDetailActivity.class);
                        intent.putExtra("hospId", hospId);
                        intent.putExtra(PHYSICAL_ID, physicalId);
                        startActivity(intent);
                    }
                });
            } catch (Exception e) {
                logger.e("NXPhysExamReportActivity", "in init(), ERROR !!", e);
            }

            /**
             * 获取服务端数据
             */
            callGetPhysicalReportApi();
        } catch (Exception e) {
            logger.e("NXPhysExamReportActivity", "init of Activity, ERROR !!", e);
        }
    }

    /**
     * The layout and injection come before init because init reads and fills the injected views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phys_exam_report);
        ViewUtils.inject(this);
        init();
    }

    /**
     * onPause and onResume pair the Umeng session calls and use the same reportSummaryTitle for
     * the page end and the page start.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(reportSummaryTitle);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(reportSummaryTitle);
    }
}
