/*
 * Shows one combined search screen: it sends the keyword to a single backend search and splits the
 * answer into hospital, doctor and disease sections, each previewing at most two entries. onCreate
 * reads the keyword and the saved location, wires the search box through search(), then calls
 * callGdSearchApi. That method runs the "gdSearch" task through TaskScheduler. On a status-0 reply
 * it saves the keyword to history and rebuilds every section on the UI thread. The full result
 * lists and the two-entry preview lists are fields shared with the click handlers, which open
 * detail screens by index or pass the keyword to the matching "see more" screen.
 */
package com.neusoft.niox.main.guide.multidimensionsearch;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.AppCompatRatingBar;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.guide.doctormainpage.NXDoctorHomePageActivity;
import com.neusoft.niox.main.guide.getDiseases.NXShowSymptomActivity;
import com.neusoft.niox.main.guide.multidimensionsearch.gdsearchmore.NXGdDiseaseMoreActivity;
import com.neusoft.niox.main.guide.multidimensionsearch.gdsearchmore.NXGdDoctorMoreActivity;
import com.neusoft.niox.main.guide.multidimensionsearch.gdsearchmore.NXGdHospitalMoreActivity;
import com.neusoft.niox.main.hospital.NXHospitalActivity;
import com.neusoft.niox.ui.widget.NXClearEditText;
import com.neusoft.niox.utils.NXBitmapUtils;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.DiseaseDto;
import com.telralor.api1.tf.resp.FindDoctorOutput;
import com.telralor.api1.tf.resp.FindHospOutput;
import com.telralor.api1.tf.resp.GDSearchResp;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.logic.utils.TaskScheduler;
import com.telralor.logic.utils.ValidateIdentification;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends NXBaseActivity, which supplies netService, showPleaseWait and hideProgressDialog used
 * here. Every view field below is filled by ViewUtils.inject in onCreate, so none may be touched
 * before that call.
 */
public class NXGdSearchActivity extends NXBaseActivity  {

    /**
     * Area code read from preferences once at creation. gdSearch sends it only when it passes the
     * country-level check and sends null otherwise; later searches on this screen reuse the same
     * value.
     */
    private String adCode;
    /**
     * City name read once in onCreate and passed unchanged to every search request this screen
     * makes.
     */
    private String cityName;
    /**
     * Image loader for doctor head pictures, created in onCreate and reused for every doctor row
     * across searches.
     */
    private BitmapUtils bitmapUtils;
    /**
     * Current search text. It is set from the launching intent and replaced when the user submits
     * the search box. It is then used for the request, all highlighting, department matching, the
     * saved history and the "see more" screens.
     */
    private String keyword;

    /**
     * Search box; it shows the starting keyword, and its editor action starts a new search.
     */
    @ViewInject(R.id.et_search)
    private NXClearEditText searchEdit;
    /**
     * Shown only when a response holds no hospitals, no doctors and no diseases; any non-empty
     * section hides it again.
     */
    @ViewInject(R.id.tv_no_content)
    private TextView noContentText;


    // 医院
    @ViewInject(R.id.ll_hospital)
    private AutoScaleLinearLayout hospitalLayout; //医院布局
    /**
     * First hospital preview row; a click opens entry 0 of shownHospitals.
     */
    @ViewInject(R.id.ll_hospital_item1)
    private AutoScaleLinearLayout hospitalItem1Layout; //医院一布局

    @ViewInject(R.id.tv_hosp_name)
    private TextView hospNameText; // 医院名

    @ViewInject(R.id.tv_level)
    private TextView levelText; // 等级

    @ViewInject(R.id.tv_tip)
    private TextView tipText; // 实力 || 擅长

    @ViewInject(R.id.tv_tip_content)
    private TextView tipContentText; // 内容

    /**
     * Second hospital preview row, made visible only when two hospitals are previewed; a click
     * opens entry 1.
     */
    @ViewInject(R.id.ll_hospital_item2)
    private AutoScaleLinearLayout hospitalItem2Layout; //医院二布局

    @ViewInject(R.id.tv_hosp_name1)
    private TextView hospName2Text; // 医院名

    @ViewInject(R.id.tv_level1)
    private TextView level2Text; // 等级

    @ViewInject(R.id.tv_tip1)
    private TextView tip2Text; // 实力 || 擅长

    @ViewInject(R.id.tv_tip_content1)
    private TextView tipContent2Text; // 内容

    /**
     * Made visible only when the response has more than two hospitals.
     */
    @ViewInject(R.id.ll_hospital_more)
    private AutoScaleLinearLayout hospitalMoreLayout; // 查看更多-to 搜索医院


    // 医生
    @ViewInject(R.id.ll_doctor)
    private AutoScaleLinearLayout doctorLayout; //医生布局

    /**
     * Container that is emptied and refilled with one inflated row per previewed doctor on each
     * non-empty response.
     */
    @ViewInject(R.id.ll_doctors)
    private AutoScaleLinearLayout doctorsLayout; //医生列表布局

    /**
     * Made visible only when the response has more than two doctors.
     */
    @ViewInject(R.id.ll_doctor_more)
    private AutoScaleLinearLayout doctorMoreLayout; // 查看更多-to 搜索医生


    // 疾病
    @ViewInject(R.id.ll_disease)
    private AutoScaleLinearLayout diseaseLayout; //疾病布局
    /**
     * First disease preview row; a click opens entry 0 of shownDiseases.
     */
    @ViewInject(R.id.ll_disease_item1)
    private AutoScaleLinearLayout diseaseItem1Layout; //疾病一布局

    @ViewInject(R.id.tv_disease)
    private TextView diseaseText; // 疾病名

    @ViewInject(R.id.tv_depart)
    private TextView departText; // 科

    @ViewInject(R.id.tv_disease_content)
    private TextView diseaseContentText; //疾病描述


    /**
     * Second disease preview row, made visible only when two diseases are previewed; a click opens
     * entry 1.
     */
    @ViewInject(R.id.ll_disease_item2)
    private AutoScaleLinearLayout diseaseItem2Layout; //疾病二布局

    @ViewInject(R.id.tv_disease1)
    private TextView disease2Text; // 疾病名

    @ViewInject(R.id.tv_depart1)
    private TextView depart2Text; // 科

    @ViewInject(R.id.tv_disease_content2)
    private TextView diseaseContent2Text; //疾病描述


    /**
     * Made visible only when the response has more than two diseases.
     */
    @ViewInject(R.id.ll_disease_more)
    private AutoScaleLinearLayout diseaseMoreLayout; // 查看更多-to 搜索疾病


    /**
     * Intent extra key under which a launching screen passes the starting keyword to this one.
     */
    public static final String SEARCHNAME = "searchName";

    /**
     * Set when a previewed hospital has a department containing the keyword. While it is true,
     * remark ("good at") text is not shown. It is reset at the start of each response.
     */
    private boolean deptMatched = false;

    /**
     * Full result lists from the last successful response, cleared and refilled each time.
     */
    private List<FindHospOutput> hospitals = new ArrayList<>();
    private List<FindDoctorOutput> doctors = new ArrayList<>();
    private List<DiseaseDto> diseases = new ArrayList<>();

    /**
     * Preview lists holding at most the first two entries, and the item click handlers index into
     * these. When a full list has two or fewer entries, the preview field is assigned that list
     * object itself rather than a copy.
     */
    private List<FindHospOutput> shownHospitals = new ArrayList<>();
    private List<FindDoctorOutput> shownDoctors = new ArrayList<>();
    private List<DiseaseDto> shownDiseases = new ArrayList<>();

    /**
     * Last department name that matched the keyword in the department loops; each match overwrites
     * it.
     */
    private String department;


    /**
     * The back arrow closes this screen.
     */
    @OnClick(R.id.iv_back)
    public void onClick(View v){
        finish();
    }


    /**
     * 医院1布局
     * @param v
     */
    @OnClick(R.id.ll_hospital_item1)
    public void onClickHospitalItem1(View v) {
        // Saves the hospital id to preferences, then opens the hospital page with the id and name
        // as extras. It reads entry 0 of the preview list from the last response; this row is only
        // made visible once that list has an entry.
        NXThriftPrefUtils.putHospId(getApplicationContext(), shownHospitals.get(0).getHospId());
        Intent it=new Intent(this,NXHospitalActivity.class);
        it.putExtra("hospId",shownHospitals.get(0).getHospId());
        it.putExtra("hospName",shownHospitals.get(0).getName());
        startActivity(it);
    }


    /**
     * 医院2布局
     * @param v
     */
    @OnClick(R.id.ll_hospital_item2)
    public void onClickHospitalItem2(View v) {
        // Same as the first row but for preview entry 1, which exists whenever a response has made
        // this row visible.
        NXThriftPrefUtils.putHospId(getApplicationContext(), shownHospitals.get(1).getHospId());
        Intent it=new Intent(this,NXHospitalActivity.class);
        it.putExtra("hospId",shownHospitals.get(1).getHospId());
        it.putExtra("hospName",shownHospitals.get(1).getName());
        startActivity(it);
    }

    /**
     * 医院 查看更多-to 搜索医院
     * @param v
     */
    @OnClick(R.id.ll_hospital_more)
    public void onClickHospital(View v) {
        // Hands the current keyword to the full hospital search under the literal extra key
        // "searchname", not the SEARCHNAME constant this screen reads.
        Intent it=new Intent(this,NXGdHospitalMoreActivity.class);
        it.putExtra("searchname",keyword);
        startActivity(it);
    }


    /**
     * 医生 查看更多-to 搜索医生
     * @param v
     */
    @OnClick(R.id.ll_doctor_more)
    public void onClickDoctor(View v) {
        // Same hand-off for doctors, with the same "searchname" key.
        Intent it=new Intent(this,NXGdDoctorMoreActivity.class);
        it.putExtra("searchname",keyword);
        startActivity(it);
    }

    /**
     * 疾病1布局
     * @param v
     */
    @OnClick(R.id.ll_disease_item1)
    public void onClickDiseaseItem1(View v) {
        // Opens the symptom page for preview disease 0, passing its id and name.
        Intent it=new Intent(this,NXShowSymptomActivity.class);
        it.putExtra("id",shownDiseases.get(0).getDiseaseId());
        it.putExtra("name",shownDiseases.get(0).getName());
        startActivity(it);
    }


    /**
     * 疾病2布局
     * @param v
     */
    @OnClick(R.id.ll_disease_item2)
    public void onClickDiseaseItem2(View v) {
        // Same for preview disease 1, which exists whenever a response has made this row visible.
        Intent it=new Intent(this,NXShowSymptomActivity.class);
        it.putExtra("id",shownDiseases.get(1).getDiseaseId());
        it.putExtra("name",shownDiseases.get(1).getName());
        startActivity(it);
    }

    /**
     * 疾病 查看更多-to 搜索疾病
     * @param v
     */
    @OnClick(R.id.ll_disease_more)
    public void onClickDisease(View v) {
        // Hands the keyword to the full disease search, again under "searchname".
        Intent it=new Intent(this,NXGdDiseaseMoreActivity.class);
        it.putExtra("searchname",keyword);
        startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gd_search);
        // Binds the @ViewInject fields and @OnClick handlers; every view access after this depends
        // on it having run.
        ViewUtils.inject(this);
        // Clears any progress dialog; callGdSearchApi shows its own wait dialog before the request
        // starts.
        hideProgressDialog();

        // Location values are read only here, so searches submitted later from the box reuse them.
        adCode = NXThriftPrefUtils.getAdCode(this);
        cityName = NXThriftPrefUtils.getCityName(getApplicationContext());

        // Starting keyword supplied by the launching screen under SEARCHNAME.
        keyword = getIntent().getStringExtra(SEARCHNAME);
        // Removes focus from the search box so the screen does not open with it focused.
        searchEdit.clearFocus();

        bitmapUtils=new BitmapUtils(this);

        // onCreate already runs on the UI thread, so Activity.runOnUiThread runs this block at
        // once. It fills the box and moves the cursor to the end, e.g. after index 3 for a
        // three-character keyword.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                searchEdit.setText(keyword);
                searchEdit.setSelection(keyword.length());
            }
        });
        // search() only installs the editor listener; the first request is the explicit call that
        // follows.
        search();
        callGdSearchApi();
    }

    /**
     * Shows the wait dialog, then builds a TaskScheduler task for this activity named "gdSearch",
     * the same name as the method below, and executes it. The listener reads the outcome through
     * getResult(). Each call starts a fresh request, and submissions from the search box come back
     * here too.
     */
    public void callGdSearchApi() {
        showPleaseWait();
        new TaskScheduler.Builder(NXGdSearchActivity.this, "gdSearch", new TaskScheduler.OnResultListener() {
            @Override
            public void onResultCreated(TaskScheduler scheduler) {
                // The dialog is hidden for every outcome. Results that are not a GDSearchResp, or
                // that carry a missing header or a non-zero status, leave the screen and history
                // unchanged.
                hideProgressDialog();
                Object obj = scheduler.getResult();
                if (obj instanceof GDSearchResp) {
                    final GDSearchResp resp = (GDSearchResp) obj;
                    RespHeader header = resp.getHeader();
                    // Only a present header with status 0 leads to saving history and rebuilding
                    // the sections.
                    if (header != null && header.getStatus() == 0) {

                        // History is saved before the UI update, outside the runOnUiThread block,
                        // using the keyword as it stands when the reply arrives.
                        saveSearchHistory();

                        // All list and view changes run inside runOnUiThread, which runs the block
                        // at once if already on the UI thread and otherwise posts it there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Every piece of state from the previous response is reset first,
                                // so stale entries never mix with new ones.
                                deptMatched = false;
                                hospitals.clear();
                                doctors.clear();
                                diseases.clear();
                                shownHospitals.clear();
                                // shownDoctors gets a new list instead of clear(). After an
                                // earlier response with two or fewer doctors it is the same object
                                // as doctors, which was just cleared.
                                shownDoctors = new ArrayList<>();
                                shownDiseases.clear();

                                // Each section list is copied out of its own sub-output of the
                                // response.
                                hospitals.addAll(resp.getHospOutput().getHosps());
                                doctors.addAll(resp.getDoctorOutput().getDoctors());
                                diseases.addAll(resp.getDiseaseOutput().getDiseases());


                                // With all three lists empty, every section is hidden and the
                                // no-content text is shown. The section blocks below then only
                                // hide their own sections again.
                                if (0 == hospitals.size() && 0 == doctors.size() && 0 == diseases.size()) {
                                    hospitalLayout.setVisibility(View.GONE);
                                    doctorLayout.setVisibility(View.GONE);
                                    diseaseLayout.setVisibility(View.GONE);
                                    noContentText.setVisibility(View.VISIBLE);
                                }

                                // 医院列表
                                if (0 != hospitals.size()) {
                                    // Any hospital hides the no-content text and shows the
                                    // hospital section.
                                    noContentText.setVisibility(View.GONE);
                                    hospitalLayout.setVisibility(View.VISIBLE);

                                    // With more than two hospitals, the first two are copied into
                                    // the preview and "see more" is shown; for three results the
                                    // preview is entries 0 and 1. With one or two, the preview
                                    // becomes the full list object and "see more" stays hidden.
                                    if (2 < hospitals.size()) {
                                        for (int i = 0; i < 2; i++) {
                                            shownHospitals.add(hospitals.get(i));
                                        }
                                        hospitalMoreLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        shownHospitals = hospitals;
                                        hospitalMoreLayout.setVisibility(View.GONE);
                                    }

                                    /**
                                     * 有1个医院
                                     */
                                    if (1 == shownHospitals.size()) {
                                        // One hospital: only the first row is visible, and "see
                                        // more" is hidden.
                                        hospitalItem1Layout.setVisibility(View.VISIBLE);
                                        hospitalItem2Layout.setVisibility(View.GONE);
                                        hospitalMoreLayout.setVisibility(View.GONE);

                                        FindHospOutput oneHosp = shownHospitals.get(0);
                                        // The tip rows start hidden and are shown only when a
                                        // department match or a remark is found below.
                                        tipText.setVisibility(View.GONE);
                                        tipContentText.setVisibility(View.GONE);

                                        // An empty name leaves whatever text the view already had.
                                        if (!TextUtils.isEmpty(oneHosp.getName())) {
                                            SpannableStringBuilder hospName = SearchHighlighter
                                                    .highlight(oneHosp.getName(), keyword);
                                            hospNameText.setText(hospName);
                                        }

                                        // Department match takes priority over remark. The remark
                                        // branch runs only when the hospital has no departments. A
                                        // hospital with departments but no match shows no tip row.
                                        if (null != oneHosp.getDepts() && 0 != oneHosp.getDepts().size()) {
                                            List<String> depts = oneHosp.getDepts();
                                            String dept = "";

                                            // Collects every department containing the keyword,
                                            // each prefixed with "、". Example: keyword "Surgery"
                                            // with departments [General Surgery, Cardiology, Hand
                                            // Surgery] gives "、General Surgery、Hand Surgery". The
                                            // test is a case-sensitive String.contains.
                                            for (int j = 0; j < depts.size(); j++) {
                                                if (depts.get(j).contains(keyword)) {
                                                    NXGdSearchActivity.this.department = depts.get(j);
                                                    dept += "、" + department;
                                                }
                                            }

                                            if (!TextUtils.isEmpty(dept)) {
                                                // Drops the leading one-character separator, leaving
                                                // "General Surgery、Hand Surgery" in the example.
                                                dept = dept.substring(1);
                                            }
                                            // Still non-empty means at least one department
                                            // matched, so the row shows the department label and
                                            // the joined names, both highlighted.
                                            if (!TextUtils.isEmpty(dept)) {
                                                deptMatched = true;
                                                tipText.setVisibility(View.VISIBLE);
                                                tipContentText.setVisibility(View.VISIBLE);

                                                SpannableStringBuilder textViewString = SearchHighlighter
                                                        .highlight(getResources().getString(R.string.department), keyword);
                                                tipText.setText(textViewString);
                                                SpannableStringBuilder deptString = SearchHighlighter
                                                        .highlight(dept, keyword);
                                                tipContentText.setText(deptString);
                                            }
                                        } else if (!TextUtils.isEmpty(oneHosp.getRemark())) {
                                            // deptMatched was reset for this response, and the
                                            // one-hospital path sets it only in the branch above.
                                            // So it is false here, and the remark is shown under
                                            // the good-at label.
                                            if (!deptMatched) {
                                                tipText.setVisibility(View.VISIBLE);
                                                tipContentText.setVisibility(View.VISIBLE);

                                                SpannableStringBuilder textViewString = SearchHighlighter
                                                        .highlight(getResources().getString(R.string.good_at), keyword);
                                                tipText.setText(textViewString);
                                                SpannableStringBuilder goodAt = SearchHighlighter
                                                        .highlight(oneHosp.getRemark(), keyword);
                                                tipContentText.setText(goodAt);
                                            }
                                        } else if (TextUtils.isEmpty(oneHosp.getRemark()) && !deptMatched) {
                                            // No departments and no remark, so the tip rows stay
                                            // hidden as set earlier.
                                            tipText.setVisibility(View.GONE);
                                            tipContentText.setVisibility(View.GONE);
                                        }

                                        // Level codes "1" to "6" pick one of six level strings,
                                        // from level_three_top down to level_one. Any other
                                        // non-empty code makes the view visible with its text
                                        // unchanged. An empty code leaves both visibility and text
                                        // as they were.
                                        if(!TextUtils.isEmpty(oneHosp.getHospLevel())) {
                                            levelText.setVisibility(View.VISIBLE);
                                            if(oneHosp.getHospLevel().equals("1")) {
                                                SpannableStringBuilder level_three_top = SearchHighlighter
                                                        .highlight(getResources().getString(R.string.level_three_top),
                                                                keyword);
                                                levelText.setText(level_three_top);
                                            } else if(oneHosp.getHospLevel().equals("2")) {
                                                SpannableStringBuilder level_three = SearchHighlighter
                                                        .highlight(getResources().getString(R.string.level_three), keyword);
                                                levelText.setText(level_three);
                                            } else if(oneHosp.getHospLevel().equals("3")) {
                                                SpannableStringBuilder level_two_top = SearchHighlighter
                                                        .highlight(getResources().getString(R.string.level_two_top), keyword);
                                                levelText.setText(level_two_top);
                                            } else if(oneHosp.getHospLevel().equals("4")) {
                                                SpannableStringBuilder level_two = SearchHighlighter
                                                        .highlight(getResources().getString(R.string.level_two), keyword);
                                                levelText.setText(level_two);
                                            } else if(oneHosp.getHospLevel().equals("5")) {
                                                SpannableStringBuilder level_one_top = SearchHighlighter
                                                        .highlight(getResources().getString(R.string.level_one_top), keyword);
                                                levelText.setText(level_one_top);
                                            } else if(oneHosp.getHospLevel().equals("6")) {
                                                SpannableStringBuilder level_one = SearchHighlighter
                                                        .highlight(getResources().getString(R.string.level_one), keyword);
                                                levelText.setText(level_one);
                                            }
                                        }
                                    } else if (2 <=shownHospitals.size()) {
                                        /**
                                         * 有2个医院
                                         */
                                        hospitalItem1Layout.setVisibility(View.VISIBLE);
                                        // Two hospitals in the preview, which never holds more
                                        // than two: both rows are visible, and "see more" keeps
                                        // the state set above.
                                        hospitalItem2Layout.setVisibility(View.VISIBLE);

                                        // oneHosp fills the first row's views and twoHosp the
                                        // second's. The department and remark logic below is per
                                        // row, except for the shared deptMatched flag.
                                        FindHospOutput oneHosp = shownHospitals.get(0);
                                        FindHospOutput twoHosp = shownHospitals.get(1);
                                        // All four tip views start hidden for this response.
                                        tipText.setVisibility(View.GONE);
                                        tipContentText.setVisibility(View.GONE);
                                        tip2Text.setVisibility(View.GONE);
                                        tipContent2Text.setVisibility(View.GONE);


                                        if (!TextUtils.isEmpty(oneHosp.getName())) {
                                            SpannableStringBuilder hospName1 = SearchHighlighter
                                                    .highlight(oneHosp.getName(), keyword);
                                            hospNameText.setText(hospName1);
                                        }

                                        if (!TextUtils.isEmpty(twoHosp.getName())) {
                                            SpannableStringBuilder hospName2 = SearchHighlighter
                                                    .highlight(twoHosp.getName(), keyword);
                                            hospName2Text.setText(hospName2);
                                        }

                                        // Department matching for the first hospital, using the
                                        // same join and separator trim as the one-hospital case.
                                        if (null != oneHosp.getDepts() && 0 != oneHosp.getDepts().size()) {
                                            List<String> depts = oneHosp.getDepts();

                                            String dept = "";
                                            for (int j = 0; j < depts.size(); j++) {
                                                if (depts.get(j).contains(keyword)) {
                                                    NXGdSearchActivity.this.department = depts.get(j);
                                                    dept += "、" + department;
                                                }
                                            }

                                            if (!TextUtils.isEmpty(dept)) {
                                                dept = dept.substring(1);
                                            }
                                            if (!TextUtils.isEmpty(dept)) {
                                                deptMatched = true;
                                                tipText.setVisibility(View.VISIBLE);
                                                tipContentText.setVisibility(View.VISIBLE);

                                                SpannableStringBuilder textViewString = SearchHighlighter
                                                        .highlight(getResources().getString(R.string.department), keyword);
                                                tipText.setText(textViewString);
                                                SpannableStringBuilder deptString = SearchHighlighter
                                                        .highlight(dept, keyword);
                                                tipContentText.setText(deptString);
                                            }
                                        }

                                        // Same matching for the second hospital, writing to its
                                        // own tip row and also setting the shared deptMatched
                                        // flag.
                                        if (null != twoHosp.getDepts() && 0 != twoHosp.getDepts().size()) {
                                            List<String> depts = twoHosp.getDepts();

                                            String dept = "";
                                            for (int j = 0; j < depts.size(); j++) {
                                                if (depts.get(j).contains(keyword)) {
                                                    NXGdSearchActivity.this.department = depts.get(j);
                                                    dept += "、" + department;
                                                }
                                            }

                                            if (!TextUtils.isEmpty(dept)) {
                                                dept = dept.substring(1);
                                            }
                                            if (!TextUtils.isEmpty(dept)) {
                                                deptMatched = true;
                                                tip2Text.setVisibility(View.VISIBLE);
                                                tipContent2Text.setVisibility(View.VISIBLE);

                                                SpannableStringBuilder textViewString = SearchHighlighter
                                                        .highlight(getResources().getString(R.string.department), keyword);
                                                tip2Text.setText(textViewString);
                                                SpannableStringBuilder deptString = SearchHighlighter
                                                        .highlight(dept, keyword);
                                                tipContent2Text.setText(deptString);
                                            }
                                        }

                                        // Remarks are checked only after both department passes,
                                        // and deptMatched is one flag for both rows. A department
                                        // match in either hospital therefore keeps both remark
                                        // rows from showing, while a matched row keeps its
                                        // department tip because the else branch also needs
                                        // !deptMatched. A hospital whose departments exist but do
                                        // not match can still show its remark here.
                                        if (!TextUtils.isEmpty(oneHosp.getRemark()) && !deptMatched) {
                                            tipText.setVisibility(View.VISIBLE);
                                            tipContentText.setVisibility(View.VISIBLE);
                                            SpannableStringBuilder textViewString = SearchHighlighter
                                                    .highlight(getResources().getString(R.string.good_at), keyword);
                                            tipText.setText(textViewString);
                                            SpannableStringBuilder goodAt = SearchHighlighter
                                                    .highlight(oneHosp.getRemark(), keyword);
                                            tipContentText.setText(goodAt);
                                        } else if (TextUtils.isEmpty(oneHosp.getRemark()) && !deptMatched) {
                                            tipText.setVisibility(View.GONE);
                                            tipContentText.setVisibility(View.GONE);
                                        }


                                        // Same remark rule for the second row, writing to tip2Text
                                        // and tipContent2Text.
                                        if (!TextUtils.isEmpty(twoHosp.getRemark()) && !deptMatched) {
                                            tip2Text.setVisibility(View.VISIBLE);
                                            tipContent2Text.setVisibility(View.VISIBLE);
                                            SpannableStringBuilder textViewString = SearchHighlighter
                                                    .highlight(getResources().getString(R.string.good_at), keyword);
                                            tip2Text.setText(textViewString);
                                            SpannableStringBuilder goodAt = SearchHighlighter
                                                    .highlight(twoHosp.getRemark(), keyword);
                                            tipContent2Text.setText(goodAt);
                                        } else if (TextUtils.isEmpty(twoHosp.getRemark()) && !deptMatched) {
                                            tip2Text.setVisibility(View.GONE);
                                            tipContent2Text.setVisibility(View.GONE);
                                        }

                                        // Level text for the first row, using the same
                                        // code-to-string mapping as the one-hospital case.
                                        if(!TextUtils.isEmpty(oneHosp.getHospLevel())) {
                                            levelText.setVisibility(View.VISIBLE);
                                            if(oneHosp.getHospLevel().equals("1")) {
                                                SpannableStringBuilder level_three_top = SearchHighlighter
                                                        .highlight(getResources().getString(R.string.level_three_top),
                                                                keyword);
                                                levelText.setText(level_three_top);
                                            } else if(oneHosp.getHospLevel().equals("2")) {
                                                SpannableStringBuilder level_three = SearchHighlighter
                                                        .highlight(getResources().getString(R.string.level_three), keyword);
                                                levelText.setText(level_three);
                                            } else if(oneHosp.getHospLevel().equals("3")) {
                                                SpannableStringBuilder level_two_top = SearchHighlighter
                                                        .highlight(getResources().getString(R.string.level_two_top), keyword);
                                                levelText.setText(level_two_top);
                                            } else if(oneHosp.getHospLevel().equals("4")) {
                                                SpannableStringBuilder level_two = SearchHighlighter
                                                        .highlight(getResources().getString(R.string.level_two), keyword);
                                                levelText.setText(level_two);
                                            } else if(oneHosp.getHospLevel().equals("5")) {
                                                SpannableStringBuilder level_one_top = SearchHighlighter
                                                        .highlight(getResources().getString(R.string.level_one_top), keyword);
                                                levelText.setText(level_one_top);
                                            } else if(oneHosp.getHospLevel().equals("6")) {
                                                SpannableStringBuilder level_one = SearchHighlighter
                                                        .highlight(getResources().getString(R.string.level_one), keyword);
                                                levelText.setText(level_one);
                                            }
                                        }

                                        // Level text for the second row, written to level2Text
                                        // with the same mapping.
                                        if(!TextUtils.isEmpty(twoHosp.getHospLevel())) {
                                            level2Text.setVisibility(View.VISIBLE);
                                            if(twoHosp.getHospLevel().equals("1")) {
                                                SpannableStringBuilder level_three_top = SearchHighlighter
                                                        .highlight(getResources().getString(R.string.level_three_top),
                                                                keyword);
                                                level2Text.setText(level_three_top);
                                            } else if(twoHosp.getHospLevel().equals("2")) {
                                                SpannableStringBuilder level_three = SearchHighlighter
                                                        .highlight(getResources().getString(R.string.level_three), keyword);
                                                level2Text.setText(level_three);
                                            } else if(twoHosp.getHospLevel().equals("3")) {
                                                SpannableStringBuilder level_two_top = SearchHighlighter
                                                        .highlight(getResources().getString(R.string.level_two_top), keyword);
                                                level2Text.setText(level_two_top);
                                            } else if(twoHosp.getHospLevel().equals("4")) {
                                                SpannableStringBuilder level_two = SearchHighlighter
                                                        .highlight(getResources().getString(R.string.level_two), keyword);
                                                level2Text.setText(level_two);
                                            } else if(twoHosp.getHospLevel().equals("5")) {
                                                SpannableStringBuilder level_one_top = SearchHighlighter
                                                        .highlight(getResources().getString(R.string.level_one_top), keyword);
                                                level2Text.setText(level_one_top);
                                            } else if(twoHosp.getHospLevel().equals("6")) {
                                                SpannableStringBuilder level_one = SearchHighlighter
                                                        .highlight(getResources().getString(R.string.level_one), keyword);
                                                level2Text.setText(level_one);
                                            }
                                        }
                                    }
                                } else if (0 == hospitals.size()) {
                                    // No hospitals, so the whole hospital section is hidden.
                                    hospitalLayout.setVisibility(View.GONE);
                                }


                                // 医生列表
                                if (0 != doctors.size()) {
                                    // Any doctor hides the no-content text and shows the doctor
                                    // section.
                                    noContentText.setVisibility(View.GONE);
                                    doctorLayout.setVisibility(View.VISIBLE);

                                    // Same two-entry preview rule as for hospitals; with two or
                                    // fewer, shownDoctors becomes the doctors list object.
                                    if (2 < doctors.size()) {
                                        for (int i = 0; i < 2; i++) {
                                            shownDoctors.add(doctors.get(i));
                                        }
                                        doctorMoreLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        shownDoctors = doctors;
                                        doctorMoreLayout.setVisibility(View.GONE);
                                    }

                                    // Rows from the previous response are removed so repeated
                                    // searches do not stack rows.
                                    doctorsLayout.removeAllViews();

                                    // Loops over the preview, so at most two doctor rows are
                                    // built.
                                    for (final FindDoctorOutput doctor : shownDoctors) {
                                        // Each previewed doctor gets a freshly inflated row; no
                                        // row views are reused between searches.
                                        View item = LayoutInflater.from(NXGdSearchActivity.this).inflate(R.layout.item_find_doctors, null, false);

                                        final ImageView doctorPhoto = (ImageView) item.findViewById(R.id.iv_doctor_img);
                                        TextView doctorName = (TextView) item.findViewById(R.id.tv_doctor_name);
                                        TextView doctorPosition = (TextView) item.findViewById(R.id.tv_doctor_position);
                                        ImageView doctorConsult = (ImageView) item.findViewById(R.id.iv_consult);
                                        RatingBar doctorRatingBar = (AppCompatRatingBar)item.findViewById(R.id.rb_evaluate);
                                        TextView doctorTreatNum = (TextView)item.findViewById(R.id.tv_treat_num);
                                        TextView doctorHospital = (TextView) item.findViewById(R.id.tv_hosp_name);
                                        TextView doctorDepartment = (TextView)item.findViewById(R.id.tv_department);
                                        TextView doctorRemark = (TextView) item.findViewById(R.id.tv_remark);
                                        TextView doctorLine = (TextView) item.findViewById(R.id.tv_line);
                                        TextView doctorRemarkTitle = (TextView) item.findViewById(R.id.tv_remark_title);
                                        ImageView doctorYes = (ImageView)item.findViewById(R.id.iv_authentication);
                                        ImageView doctorV = (ImageView)item.findViewById(R.id.doctor_v);

                                        // The male avatar is the default. Gender "0" switches to
                                        // the female one, and any other value, including null,
                                        // keeps the default.
                                        doctorPhoto.setBackgroundResource(R.drawable.doctor_man);
                                        if ("1".equals(doctor.getGender())) {
                                            doctorPhoto.setBackgroundResource(R.drawable.doctor_man);
                                        } else if ("0".equals(doctor.getGender())) {
                                            doctorPhoto.setBackgroundResource(R.drawable.doctor_woman);
                                        }

                                        // A set head image is loaded from its value with ".png"
                                        // appended, and the loaded bitmap goes through
                                        // NXBitmapUtils.toRoundBitmap before being set. The
                                        // failure callback does nothing, so the avatar background
                                        // stays.
                                        if (doctor.isSetHeadImg()) {
                                            bitmapUtils.display(doctorPhoto, doctor.getHeadImg() + ".png", new BitmapLoadCallBack<ImageView>() {
                                                @Override
                                                public void onLoadCompleted(ImageView imageView, String s, Bitmap bitmap, BitmapDisplayConfig bitmapDisplayConfig, BitmapLoadFrom bitmapLoadFrom) {
                                                    imageView.setImageBitmap(NXBitmapUtils.toRoundBitmap(bitmap));
                                                }

                                                @Override
                                                public void onLoadFailed(ImageView imageView, String s, Drawable drawable) {
                                                }
                                            });
                                        }

                                        // Empty text fields are written as "" here rather than
                                        // left alone.
                                        if (!TextUtils.isEmpty(doctor.getDocName())) {
                                            doctorName.setText(doctor.getDocName());
                                        } else {
                                            doctorName.setText("");
                                        }

                                        if (!TextUtils.isEmpty(doctor.getLevelName())) {
                                            doctorPosition.setText(doctor.getLevelName());
                                        } else {
                                            doctorPosition.setText("");
                                        }

                                        // The consult icon defaults to the not-available image,
                                        // and only the exact value "11" picks the available one.
                                        // An empty value leaves the icon's visibility as the
                                        // layout defines it but still sets the default image.
                                        int consult_true = R.drawable.consultation_false; //不可以
                                        if(!TextUtils.isEmpty(doctor.getIsConsulted())) {
                                            doctorConsult.setVisibility(View.VISIBLE);
                                            if(doctor.getIsConsulted().equals("11")) {
                                                consult_true = R.drawable.consultation_true;//可以
                                            }
                                        }
                                        doctorConsult.setBackgroundResource(consult_true);
                                        //认证
                                        doctorYes.setVisibility(View.GONE);
                                        // Each badge is hidden first and shown only for status
                                        // "1".
                                        if ("1".equals(doctor.getQualStatus())) {
                                            doctorYes.setVisibility(View.VISIBLE);
                                        }
                                        //v认证
                                        doctorV.setVisibility(View.GONE);
                                        if("1".equals(doctor.getTitleStatus())) {
                                            doctorV.setVisibility(View.VISIBLE);
                                        }

                                        // The evaluation is halved for the rating bar, e.g. "9"
                                        // gives 4.5. An empty value gives 0, and a non-numeric
                                        // value makes Float.parseFloat throw
                                        // NumberFormatException.
                                        float ratingBar = !TextUtils.isEmpty(doctor.getEvaluation()) ?
                                                Float.parseFloat(doctor.getEvaluation()) / 2 : 0;
                                        doctorRatingBar.setRating(ratingBar);

                                        // The visit count falls back to "0" when empty.
                                        if(!TextUtils.isEmpty(doctor.getTotalVisits())){
                                            doctorTreatNum.setText(doctor.getTotalVisits());
                                        }else if(TextUtils.isEmpty(doctor.getTotalVisits())){
                                            doctorTreatNum.setText("0");
                                        }

                                        if (!TextUtils.isEmpty(doctor.getHospName())) {
                                            doctorHospital.setText(doctor.getHospName());
                                        } else {
                                            doctorHospital.setText("");
                                        }
                                        // Without a department name, both the department text and
                                        // its separator line are hidden.
                                        if(!TextUtils.isEmpty(doctor.getDeptName())){
                                            doctorDepartment.setText(doctor.getDeptName());
                                        }else{
                                            if(TextUtils.isEmpty(doctor.getDeptName())){
                                                doctorDepartment.setVisibility(View.GONE);
                                                doctorLine.setVisibility(View.GONE);
                                            }
                                        }

                                        // The remark and its title are shown or hidden together.
                                        if(!TextUtils.isEmpty(doctor.getRemark())){
                                            doctorRemark.setVisibility(View.VISIBLE);
                                            doctorRemarkTitle.setVisibility(View.VISIBLE);
                                            doctorRemark.setText(doctor.getRemark());
                                        } else {
                                            doctorRemark.setVisibility(View.GONE);
                                            doctorRemarkTitle.setVisibility(View.GONE);
                                        }

                                        // The separator shows only when both the hospital and
                                        // department names are present. This runs last, so it
                                        // decides the line's final visibility.
                                        if (TextUtils.isEmpty(doctor.getHospName())
                                                || TextUtils.isEmpty(doctor.getDeptName())) {
                                            doctorLine.setVisibility(View.GONE);
                                        } else {
                                            doctorLine.setVisibility(View.VISIBLE);
                                        }

                                        //设置事件监听
                                        item.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // A row click opens the doctor home page with this
                                                // doctor's id, captured per row through the final
                                                // loop variable.
                                                Intent intent = new Intent(NXGdSearchActivity.this, NXDoctorHomePageActivity.class);
                                                intent.putExtra("docId", doctor.getDocId());
                                                startActivity(intent);
                                            }
                                        });
                                        // Rows are added in preview order.
                                        doctorsLayout.addView(item);
                                    }
                                } else if (0 == doctors.size()) {
                                    // No doctors, so the doctor section is hidden; its old rows
                                    // stay in the container until the next non-empty response.
                                    doctorLayout.setVisibility(View.GONE);
                                }


                                // 疾病列表
                                if (0 != diseases.size()) {
                                    // The disease section follows the hospital pattern: a
                                    // two-entry preview, with "see more" shown only beyond two.
                                    noContentText.setVisibility(View.GONE);
                                    diseaseLayout.setVisibility(View.VISIBLE);

                                    if (2 < diseases.size()) {
                                        for (int i = 0; i < 2; i++) {
                                            shownDiseases.add(diseases.get(i));
                                        }
                                        diseaseMoreLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        shownDiseases = diseases;
                                        diseaseMoreLayout.setVisibility(View.GONE);
                                    }

                                    // One disease: only the first row is shown. Name, recommended
                                    // departments and description are highlighted, and an empty
                                    // value clears its text.
                                    if (1 == shownDiseases.size()) {
                                        diseaseItem1Layout.setVisibility(View.VISIBLE);
                                        diseaseItem2Layout.setVisibility(View.GONE);

                                        DiseaseDto diseaseOutput = shownDiseases.get(0);

                                        if (!TextUtils.isEmpty(diseaseOutput.getName())) {
                                            SpannableStringBuilder diseaseName = SearchHighlighter
                                                    .highlight(diseaseOutput.getName(), keyword);
                                            diseaseText.setText(diseaseName);
                                        } else {
                                            diseaseText.setText("");
                                        }

                                        if (!TextUtils.isEmpty(diseaseOutput.getRecomDepts())) {
                                            SpannableStringBuilder recDept = SearchHighlighter
                                                    .highlight(diseaseOutput.getRecomDepts(), keyword);
                                            departText.setText(recDept);
                                        } else {
                                            departText.setText("");
                                        }

                                        if (!TextUtils.isEmpty(diseaseOutput.getDesc())) {
                                            SpannableStringBuilder intro = SearchHighlighter
                                                    .highlight(diseaseOutput.getDesc(), keyword);
                                            diseaseContentText.setText(intro);
                                        } else {
                                            diseaseContentText.setText("");
                                        }


                                    } else if (2 <= shownDiseases.size()) {
                                        // Two diseases: both rows are filled the same way, the
                                        // second into disease2Text, depart2Text and
                                        // diseaseContent2Text.
                                        DiseaseDto diseaseOutput1 = shownDiseases.get(0);
                                        DiseaseDto diseaseOutput2 = shownDiseases.get(1);

                                        diseaseItem1Layout.setVisibility(View.VISIBLE);
                                        diseaseItem2Layout.setVisibility(View.VISIBLE);


                                        if (!TextUtils.isEmpty(diseaseOutput1.getName())) {
                                            SpannableStringBuilder diseaseName = SearchHighlighter
                                                    .highlight(diseaseOutput1.getName(), keyword);
                                            diseaseText.setText(diseaseName);
                                        } else {
                                            diseaseText.setText("");
                                        }

                                        if (!TextUtils.isEmpty(diseaseOutput1.getRecomDepts())) {
                                            SpannableStringBuilder recDept = SearchHighlighter
                                                    .highlight(diseaseOutput1.getRecomDepts(), keyword);
                                            departText.setText(recDept);
                                        } else {
                                            departText.setText("");
                                        }

                                        if (!TextUtils.isEmpty(diseaseOutput1.getDesc())) {
                                            SpannableStringBuilder desc = SearchHighlighter
                                                    .highlight(diseaseOutput1.getDesc(), keyword);
                                            diseaseContentText.setText(desc);
                                        } else {
                                            diseaseContentText.setText("");
                                        }

                                        if (!TextUtils.isEmpty(diseaseOutput2.getName())) {
                                            SpannableStringBuilder diseaseName = SearchHighlighter
                                                    .highlight(diseaseOutput2.getName(), keyword);
                                            disease2Text.setText(diseaseName);
                                        } else {
                                            disease2Text.setText("");
                                        }

                                        if (!TextUtils.isEmpty(diseaseOutput2.getRecomDepts())) {
                                            SpannableStringBuilder recDept = SearchHighlighter
                                                    .highlight(diseaseOutput2.getRecomDepts(), keyword);
                                            depart2Text.setText(recDept);
                                        } else {
                                            depart2Text.setText("");
                                        }

                                        if (!TextUtils.isEmpty(diseaseOutput2.getDesc())) {
                                            SpannableStringBuilder desc = SearchHighlighter
                                                    .highlight(diseaseOutput2.getDesc(), keyword);
                                            diseaseContent2Text.setText(desc);
                                        } else {
                                            diseaseContent2Text.setText("");
                                        }
                                    }

                                } else if (0 == diseases.size()) {
                                    // No diseases, so the disease section is hidden.
                                    diseaseLayout.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                }
            }
        }).execute();
    }

    /**
     * Blocking request whose name the task in callGdSearchApi carries; no code in this class calls
     * it directly. The area code is sent only when ValidateIdentification.isCountryLevel accepts
     * it against the country_level_cities array, otherwise null. The city name and current keyword
     * are always sent, along with the fixed values 0, 1 and 10.
     */
    public  GDSearchResp gdSearch() {

        String validAdCode = ValidateIdentification.isCountryLevel(adCode, getResources()
                .getStringArray(R.array.country_level_cities))? adCode:null;
        GDSearchResp resp = netService.gdSearch(validAdCode, cityName, keyword, 0, 1, 10);
        return resp;
    }

    /**
     * Installs the editor-action listener on the search box. It must run after view injection, and
     * onCreate calls it once.
     */
    public void search() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the keyboard search action or an Enter key, but only on key-down or when
                // there is no event. A hardware Enter, which sends down then up, therefore starts
                // one search, not two.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                        && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // The box text replaces the keyword before the request, so results,
                    // highlighting and history all use the new text.
                    keyword = searchEdit.getText().toString();
                    // The soft keyboard is hidden before the new request.
                    hideSoftKeyboard();
                    callGdSearchApi();
                    // Returning true consumes the action; any other action returns false and gets
                    // default handling.
                    return true;
                }
                return false;
            }
        });
    }

    // hides the soft keyboard
    private void hideSoftKeyboard() {
        // Hides the keyboard only when the input method is active and a focused view with a window
        // token exists; otherwise it does nothing.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Keeps search history as one comma-separated string in preferences, moving the current
     * keyword to the end without duplicates. Example: stored "a,b," with keyword "a" splits to [a,
     * b], keeps "b," and appends "a,", saving "b,a,".
     */
    private void saveSearchHistory() {
        String gdSearchString = NXThriftPrefUtils.getGdSearch(getApplicationContext());
        StringBuilder gdsearch = new StringBuilder(gdSearchString);
        // String.split drops trailing empty strings, but an empty stored string still splits to
        // one empty element. That element is kept and yields a leading comma, which is removed
        // below.
        String array[] = gdsearch.toString().split(",");

        StringBuilder str = new StringBuilder();
        for (int i = 0; i < array.length; i++) {
            if (!keyword.equals(array[i])) {
                str.append(array[i] + ",");
            }
        }
        // Appending after the loop puts the keyword last, so the newest search is always at the
        // end.
        str.append(keyword + ",");

        String search = str.toString();
        // The string always ends with the keyword plus a comma, so it is never empty and
        // substring(0, 1) is in range. Example: stored "" with keyword "a" becomes ",a," and is
        // trimmed here to "a,".
        String subString = search.substring(0, 1);
        if (subString.equals(",")) {
            search = search.substring(1);
        }

        // Overwrites the stored history with the rebuilt string.
        NXThriftPrefUtils.putGdSearch(getApplicationContext(), search);
    }

}
