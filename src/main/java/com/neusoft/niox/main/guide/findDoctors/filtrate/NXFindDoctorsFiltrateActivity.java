/*
 * Lets the user pick a level, a type and a department, and returns the picks as the activity
 * result. Three tabs switch between three ListViews. Level and type rows come from string
 * resources, while department rows are built from the GetComDeptsResp result of a TaskScheduler
 * task. Each list click stores the tapped position through NXThriftPrefUtils and calls
 * notifyDataSetChanged. The adapters read that stored position back in getView to place the check
 * icon, so the preferences are the state the activity and adapters share. Confirm reads the stored
 * values and returns them, and reset writes zeros to all four preferences and rebuilds every list.
 */
package com.neusoft.niox.main.guide.findDoctors.filtrate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.guide.findDoctors.NXFindDoctorsActivity;
import com.telralor.api1.tf.resp.ComDeptDto;
import com.telralor.api1.tf.resp.GetComDeptsResp;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.TaskScheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NXFindDoctorsFiltrateActivity extends NXBaseActivity {

    // controls
    @ViewInject(R.id.tv_level)
    private TextView levelTab;
    @ViewInject(R.id.tv_type)
    private TextView typeTab;
    @ViewInject(R.id.tv_dept)
    private TextView deptTab;
    @ViewInject(R.id.lst_level)
    private ListView levelListView;
    @ViewInject(R.id.lst_type)
    private ListView typeListView;
    @ViewInject(R.id.lst_dept)
    private ListView deptListView;

    // local
    private NXFindDoctorsFiltrateLevelAdapter levelAdapter;
    private NXFindDoctorsFiltrateTypeAdapter typeAdapter;
    private NXFindDoctorsFiltrateBaseAdapter deptAdapter;
    /**
     * -1 means nothing chosen. Level and type hold row positions, while deptSelected holds a
     * parsed comDeptId. onClickEnsure overwrites all three from preferences before sending, so the
     * stored values are what the caller gets.
     */
    public int levelSelected = -1;
    public int typeSelected = -1;
    public int deptSelected = -1;

    public static final int TYPE = 0;
    private static LogUtils logger = LogUtils.getLog();
    /**
     * Builder of the latest department request; each callApiDept call replaces it.
     */
    protected TaskScheduler.Builder deptTaskBuilder;

    /**
     * Only the level list is filled here. The type and department lists stay empty until their tab
     * is tapped or reset is pressed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_doctors_filtrate);
        ViewUtils.inject(this);
        levelList();
    }

    /**
     * Highlights the tapped tab white, greys the other two, shows only the level list, and builds
     * a new level adapter so the icon matches the stored level position.
     */
    @OnClick(R.id.tv_level)
    public void onClickLevel(View v) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                levelTab.setBackgroundResource(R.color.white);
                typeTab.setBackgroundResource(R.color.background_divider_color);
                deptTab.setBackgroundResource(R.color.background_divider_color);
                levelListView.setVisibility(View.VISIBLE);
                typeListView.setVisibility(View.GONE);
                deptListView.setVisibility(View.GONE);
                levelList();
            }
        });
    }

    @OnClick(R.id.rl_pre)
    public void onClickPre(View v) {
        finish();
    }

    /**
     * Ends the analytics page that onResume starts; both use the same string resource as the page
     * name, so start and end pair up.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getString(R.string.nx_find_doctors_filtrate_activity));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getString(R.string.nx_find_doctors_filtrate_activity));
    }

    /**
     * Same tab switch as onClickLevel, for the type list; each tap creates a new type adapter.
     */
    @OnClick(R.id.tv_type)
    public void onClickType(View v) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                typeTab.setBackgroundResource(R.color.white);
                levelTab.setBackgroundResource(R.color.background_divider_color);
                deptTab.setBackgroundResource(R.color.background_divider_color);
                levelListView.setVisibility(View.GONE);
                typeListView.setVisibility(View.VISIBLE);
                deptListView.setVisibility(View.GONE);
                typeList();
            }
        });
    }

    /**
     * Unlike the other two tabs, each tap on this one shows the wait dialog and requests the
     * department list again.
     */
    @OnClick(R.id.tv_dept)
    public void onClickDept(View v) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                deptTab.setBackgroundResource(R.color.white);
                levelTab.setBackgroundResource(R.color.background_divider_color);
                typeTab.setBackgroundResource(R.color.background_divider_color);
                levelListView.setVisibility(View.GONE);
                typeListView.setVisibility(View.GONE);
                deptListView.setVisibility(View.VISIBLE);
                callApiDept("getComDepts");
            }

        });
    }

    /**
     * Writes 0 to the level, type and department positions and to the department filter, so row 0
     * (no_limit in each list) gets the check icon. It then rebuilds all three lists. It leaves the
     * int fields and the visible tab as they were.
     */
    @OnClick(R.id.rl_recover)
    public void onClickRecover(View v) {
        NXThriftPrefUtils.putDeptSelected(getApplicationContext(), 0);
        NXThriftPrefUtils.putLevelSeleced(getApplicationContext(), 0);
        NXThriftPrefUtils.putTypeSelected(getApplicationContext(), 0);
        NXThriftPrefUtils.putDeptFiltrate(getApplicationContext(), 0);
        levelList();
        typeList();
        callApiDept("getComDepts");
    }

    @OnClick(R.id.rl_ensure)
    public void onClickEnsure(View v) {
        // Each value defaults to -1 if it was never stored. For example, picking the third type
        // row returns typeSelected 2.
        levelSelected = NXThriftPrefUtils.getLevelSeleced(getApplicationContext(), -1);
        typeSelected = NXThriftPrefUtils.getTypeSelected(getApplicationContext(), -1);
        deptSelected = NXThriftPrefUtils.getDeptFiltrate(getApplicationContext(), -1);
        Intent intent = new Intent(this, NXFindDoctorsActivity.class);
        intent.putExtra("levelSelected", levelSelected);
        intent.putExtra("typeSelected", typeSelected);
        intent.putExtra("deptSelected", deptSelected);

        // FILTRATE_DOCTOR_RESULT_CODE is what the caller gets back; it must match the code the
        // receiving activity checks.
        setResult(ActivityResultCode.FILTRATE_DOCTOR_RESULT_CODE, intent);
        finish();
    }

    /**
     * Builds seven rows, each a map with only a "name" key. Position 0 is no_limit, and positions
     * 1 to 6 are level_three_top, level_three, level_two_top, level_two, level_one_top and
     * level_one. The stored position is the only record of the choice, so reordering this array
     * changes what a saved number means.
     */
    public void levelList() {
        String levelOne;
        String levelTwo;
        String levelThree;
        String levelOneTop;
        String levelTwoTop;
        String levelThreeTop;
        String noUse;
        ArrayList<HashMap<String, String>> listLevel = new ArrayList<HashMap<String, String>>();
        noUse = getResources().getString(R.string.no_limit);
        levelOneTop = getResources().getString(R.string.level_three_top);
        levelOne = getResources().getString(R.string.level_three);
        levelTwoTop = getResources().getString(R.string.level_two_top);
        levelTwo = getResources().getString(R.string.level_two);
        levelThreeTop = getResources().getString(R.string.level_one_top);
        levelThree = getResources().getString(R.string.level_one);

        String[] fenLevel = { noUse, levelOneTop, levelOne, levelTwoTop, levelTwo, levelThreeTop, levelThree };
        for (int i = 0; i < fenLevel.length; i++) {
            HashMap levelList = new HashMap<String, String>();
            levelList.put("name", fenLevel[i]);
            listLevel.add(levelList);
            logger.d("NXFindDoctorsFiltrateActivity", "leveList = " + listLevel);
        }
        logger.d("NXFindDoctorsFiltrateActivity", "levelListAll = " + listLevel);

        levelAdapter = new NXFindDoctorsFiltrateLevelAdapter(NXFindDoctorsFiltrateActivity.this, listLevel);

        levelListView.setAdapter(levelAdapter);
        // Setting the listener again replaces the one from any earlier call.
        levelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick( // 参数说明 parent 发生单击动作的AdapterView view 在AdapterView中被点击的视图（它是由adapter提供的一个视图）
                                     // position 视图在adapter中的位置 id 被点击元素的行id
                    AdapterView<?> parent, View view, int position, long id) {
                // Store first, then notify: the adapter's getView reads the stored position, so
                // notifying before the write would redraw the old check.
                NXThriftPrefUtils.putLevelSeleced(getApplicationContext(), position);
                levelAdapter.notifyDataSetChanged();
                levelSelected = position;
            }
        });
    }

    /**
     * Builds 23 rows: no_limit at position 0, then 22 type names in the order of fenType. As with
     * levels only the position is stored, so the order fixes the meaning of a saved value.
     */
    public void typeList() {
        String infectious;
        String nationalHealth;
        String gynaecology;
        String integrativeMedical;
        String noUse;
        String others;
        String children;
        String childrenBaby;
        String tumour;
        String recovered;
        String skinVd;
        String oral;
        String ocularized;
        String neurology;
        ArrayList<HashMap<String, String>> listTypeAll = new ArrayList<HashMap<String, String>>();
        noUse = getResources().getString(R.string.no_limit);
        gynaecology = getResources().getString(R.string.gynaecology);
        children = getResources().getString(R.string.childrend);
        childrenBaby = getResources().getString(R.string.women_child);
        String traditional = getResources().getString(R.string.traditional);
        tumour = getResources().getString(R.string.tumour);
        skinVd = getResources().getString(R.string.skin);
        oral = getResources().getString(R.string.mouths);
        ocularized = getResources().getString(R.string.eyes);
        neurology = getResources().getString(R.string.nerve);
        String respiratoryDisease = getResources().getString(R.string.chest);
        String locomotorSystem = getResources().getString(R.string.orthopedics);
        String dermatosis = getResources().getString(R.string.skin_disease);
        String bloodSystem = getResources().getString(R.string.blood);
        String cardiovascular = getResources().getString(R.string.angiocardiopathy);
        String phthisiology = getResources().getString(R.string.tuberculosis);
        infectious = getResources().getString(R.string.infection);
        String thematicTreatment = getResources().getString(R.string.occupational);
        integrativeMedical = getResources().getString(R.string.integrative_medical);
        String helmet = getResources().getString(R.string.otorhinolaryngology);
        recovered = getResources().getString(R.string.recovered);
        nationalHealth = getResources().getString(R.string.national);
        others = getResources().getString(R.string.others);

        String[] fenType = { noUse, gynaecology, children, childrenBaby, traditional, tumour, skinVd, oral,
                ocularized, neurology,
                respiratoryDisease, locomotorSystem, dermatosis, bloodSystem, cardiovascular, phthisiology, infectious,
                thematicTreatment,
                integrativeMedical, helmet, recovered, nationalHealth, others };
        for (int i = 0; i < fenType.length; i++) {
            HashMap level = new HashMap<String, String>();
            level.put("name", fenType[i]);
            listTypeAll.add(level);
        }
        logger.d("NXFindDoctorsFiltrateActivity", "levelListAll = " + listTypeAll);
        typeAdapter = new NXFindDoctorsFiltrateTypeAdapter(NXFindDoctorsFiltrateActivity.this, listTypeAll);
        typeListView.setAdapter(typeAdapter);
        typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick( // 参数说明 parent 发生单击动作的AdapterView view 在AdapterView中被点击的视图（它是有adapter提供的一个视图）
                                     // position 视图在adapter中的位置 id 被点击元素的行id
                    AdapterView<?> parent, View view, int position, long id) {
                // Same store-then-notify order as the level list.
                NXThriftPrefUtils.putTypeSelected(getApplicationContext(), position);
                typeAdapter.notifyDataSetChanged();
                typeSelected = position;
            }
        });
    }

    /**
     * Uses netService inherited from the base activity. Every callApiDept call in this class
     * passes this method's name as the uri.
     */
    public GetComDeptsResp getComDepts() {
        return netService.getComDepts(false, 0);
    }

    /**
     * Shows the wait dialog, builds a TaskScheduler task for uri with a result listener, and
     * starts it. The listener turns a GetComDeptsResp with status 0 into department rows.
     */
    public void callApiDept(String uri) {
        showPleaseWait();
        deptTaskBuilder = new TaskScheduler.Builder(this, uri,
                new TaskScheduler.OnResultListener() {
                    @Override
                    public void onResultCreated(TaskScheduler scheduler) {
                        final Object taskResult = scheduler.getResult();
                        // A null result fails instanceof, so it also lands here. The status is
                        // read only after the type check passes. For example, status 0 skips this
                        // branch and the dialog is hidden on the success path.
                        if (!(taskResult instanceof GetComDeptsResp)
                                || ((GetComDeptsResp) taskResult).getHeader().getStatus() != 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideProgressDialog();
                                }
                            });
                        }
                        if (taskResult != null) {
                            final GetComDeptsResp dto = (GetComDeptsResp) taskResult;
                            if (taskResult instanceof GetComDeptsResp) {
                                if (dto.getHeader()
                                        .getStatus() == 0) {
                                    // The progress dialog is hidden here on this path; a null
                                    // result or a non-zero status hides it above, and an exception
                                    // leaves it showing.
                                    runOnUiThread(new Runnable() {
                                        // runOnUiThread runs the block at once when already on the
                                        // UI thread, and otherwise posts it there, so the adapter
                                        // and ListView are always changed on the UI thread.
                                        @Override
                                        public void run() {
                                            hideProgressDialog();
                                            List<ComDeptDto> listCom = dto.getComDepts();
                                            // An empty department list sets no adapter or click
                                            // listener, so the ListView keeps what it had.
                                            if (listCom.size() != 0) {
                                                ArrayList<HashMap<String, String>> listDept = new ArrayList<HashMap<String, String>>();
                                                HashMap listNoUseDept = new HashMap<String, String>();
                                                logger.d("NXFindDoctorsFiltrateActivity", "dto.size() = " + listCom.size());
                                                for (int i = 0; i < listCom.size(); i++) {
                                                    // Each row keeps the display name and the comDeptId.
                                                    // The id must be a String, because the click handler
                                                    // casts it before parsing.
                                                    HashMap level = new HashMap<String, String>();
                                                    level.put("name", listCom.get(i)
                                                            .getComDeptName());
                                                    level.put("comDeptId", listCom.get(i)
                                                            .getComDeptId());
                                                    listDept.add(level);
                                                    logger.d("NXFindDoctorsFiltrateActivity", "getComList = " + listDept);
                                                }
                                                listNoUseDept.put("name", getResources().getString(R.string.no_limit));
                                                listNoUseDept.put("comDeptId", "-1");
                                                // The no_limit row goes in at index 0 after the
                                                // loop, which shifts server rows down by one. For
                                                // example, departments A (id "12") and B (id "7")
                                                // give rows [no_limit -1, A 12, B 7]; tapping B
                                                // stores position 2 and filter 7.
                                                listDept.add(0, listNoUseDept);
                                                logger.d("NXFindDoctorsFiltrateActivity", "getComList = " + listDept);
                                                deptAdapter = new NXFindDoctorsFiltrateBaseAdapter(
                                                        NXFindDoctorsFiltrateActivity.this, listDept);
                                                deptListView.setAdapter(deptAdapter);
                                                logger.d("NXFindDoctorsFiltrateActivity", "getComList = " + listDept);

                                                deptListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(AdapterView<?> parent, View view,
                                                            int position, long id) {
                                                        // This position drives the check icon in
                                                        // NXFindDoctorsFiltrateBaseAdapter. The comDeptId
                                                        // stored below is what onClickEnsure returns.
                                                        NXThriftPrefUtils.putDeptSelected(getApplicationContext(),
                                                                position);
                                                        logger.d("NXFindDoctorsFiltrateActivity",
                                                                "position = " + position);
                                                        deptAdapter.notifyDataSetChanged();
                                                        HashMap mapOut = new HashMap<String, String>();
                                                        // mapOut ends as the row at the tapped position.
                                                        for (int i = 0; i < listDept.size(); i++) {
                                                            mapOut = listDept.get(position);
                                                            logger.d("NXFindDoctorsFiltrateActivity",
                                                                    "mapOut = " + mapOut);
                                                        }
                                                        // parseInt throws NumberFormatException for a
                                                        // non-numeric id; the no_limit row parses to -1.
                                                        deptSelected = Integer.parseInt((String) mapOut.get("comDeptId"));
                                                        NXThriftPrefUtils.putDeptFiltrate(getApplicationContext(),
                                                                deptSelected);
                                                    }
                                                });
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }
                });
        deptTaskBuilder.execute();

    }

}
