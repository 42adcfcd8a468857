/*
 * Lets the user browse diseases under one of three groupings: crowd, department or body part. A
 * left title list shows the groups, and a right content list shows the diseases. onLoadData
 * fetches the first disease list and fills the title list with crowd rows. onHandleMessage binds
 * both lists and attaches the tab and row listeners. Tab and title taps call getDiseasesClassList,
 * which queries on a new thread and returns the result to mHandler as message 1. The department
 * tab first loads departments on another thread and returns them as message 2. isSelect decides
 * which query argument a title id fills.
 */
package com.neusoft.healthcarebao.guidDiagnosis.view;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.controller.IAppointmentService;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.guidDiagnosis.controller.IComService;
import com.neusoft.healthcarebao.guidDiagnosis.controller.ListContentSimpleAdapter;
import com.neusoft.healthcarebao.guidDiagnosis.controller.ListTitleSimpleAdapter;
import com.neusoft.healthcarebao.guidDiagnosis.model.ComDeptDto;
import com.neusoft.healthcarebao.pay.model.DiseasesDto;
import com.neusoft.util.BodyPartLevel;
import com.neusoft.util.CrowdLevel;
import com.neusoft.widget.ActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ClassName  SeachSymptomActivity
 * Desciption  查症状Activity
 */
public class SeachSymptomActivity extends HealthcarebaoNetworkActivity {

    private Button people, department, part;//选择人群、科室、部位按钮
    private ListView list_title, list_content;//显示listview
    /**
     * Each row holds "name" for display and "id", which a content tap forwards to
     * ShowSymptomActivity as the diseaseId extra.
     */
    private List<Map<String, String>> listContent;//症状listView内容
    private List<DiseasesDto> listDiseases;//查寻症状Dto
    /**
     * Rows of the current tab, each with "name" and "id". showCrowdList, showBodyPartList or
     * message 2 rebuild it, and a title tap reads it by the tapped position.
     */
    private List<Map<String, String>> listTitle;//列表listView内容
    /**
     * Created in onLoadData and reused by every later disease query.
     */
    private IAppointmentService appointmentService;
    private List<ComDeptDto> deptList;
    private ListTitleSimpleAdapter listAdapterTitle;
    private ListContentSimpleAdapter listAdapterContent;
    /**
     * Set back to null whenever it is dismissed, so the null checks below skip a second dismiss.
     */
    private ProgressDialog progressDialog;
    /**
     * The current tab: "people", "department" or "part". A title tap passes it to
     * getDiseasesClassList as the tab that selects the query argument.
     */
    private String isSelect = "people";
    /**
     * Gate that lets only one title-list query run at a time; cleared on a title tap and set again
     * when a symptom result arrives as message 1 or the query fails.
     */
    private boolean isItemClick = true;
    /**
     * 处理异步加载结果：1为症状列表，2为科室列表
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The user may already have closed the dialog with back, which nulls the
                    // field, so the check is needed.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                    listContent = new ArrayList<Map<String, String>>();
                    // A failed request sends no message, so this case runs only on success; a
                    // NetworkException is handled by a posted runnable instead.
                    listDiseases = (List<DiseasesDto>) msg.obj;
                    // Turns each DiseasesDto into a name/id map so the adapter can bind "name" to
                    // text1.
                    for (int j = 0; j < listDiseases.size(); j++) {
                        Map<String, String> map = new HashMap<>();
                        map.put("name", listDiseases.get(j).getName());
                        map.put("id", listDiseases.get(j).getId());
                        listContent.add(map);
                    }
                    // Each result gets a new adapter instead of updating the old adapter's data.
                    listAdapterContent = new ListContentSimpleAdapter(SeachSymptomActivity.this, listContent,
                            R.layout.select_title_adapter1,
                            new String[]{"name"}, new int[]{R.id.text1});
                    list_content.setAdapter(listAdapterContent);
                    // Reopens title taps, which the list_title listener closed.
                    isItemClick = true;
                    break;
                case 2:
                    listTitle = new ArrayList<Map<String, String>>();
                    // Kept in deptList as well, and each department's comDeptId becomes the row id
                    // that later queries receive.
                    deptList = (List<ComDeptDto>) msg.obj;
                    for (int i = 0; i < deptList.size(); i++) {
                        Map<String, String> map = new HashMap<>();
                        map.put("name", deptList.get(i).getComDeptName());
                        map.put("id", deptList.get(i).getComDeptId());
                        listTitle.add(map);
                    }
                    listAdapterTitle = new ListTitleSimpleAdapter(SeachSymptomActivity.this, listTitle,
                            R.layout.select_title_adapter,
                            new String[]{"name"}, new int[]{R.id.text1});
                    // The department tab always highlights its first row and queries
                    // listTitle.get(0) once the department list has arrived.
                    listAdapterTitle.setSelectedPosition(0);
                    list_title.setAdapter(listAdapterTitle);
                    // An empty department list leaves the title list blank and sends no query, so
                    // the content list keeps its previous rows.
                    if (!listTitle.isEmpty()) {
                        getDiseasesClassList("department", listTitle.get(0).get("id"));
                    }
                    break;
            }
        }
    };

    /**
     * 得到layout路径
     */
    protected int onGetLayout() {
        return R.layout.activity_seach_symptom;
    }

    /**
     * 初始化布局
     */
    protected void onInit() {
        initActionBar();
        people = (Button) findViewById(R.id.people);
        department = (Button) findViewById(R.id.department);
        part = (Button) findViewById(R.id.part);
        list_title = (ListView) findViewById(R.id.list_title);
        list_content = (ListView) findViewById(R.id.list_content);
    }

    @Override
    protected void onLoadData() throws NetworkException {
        appointmentService = app.getServiceFactory().CreateAppointmentService();
        // This is the same query that getDiseasesClassList makes for the people tab with id "0",
        // so it matches crowd row 0, which onHandleMessage shows as selected.
        listDiseases = appointmentService.getDiseases("", "0", "", "", "", Integer.MAX_VALUE + "");
        // Crowd rows make the first title list because isSelect starts as "people".
        showCrowdList();
        listContent = new ArrayList<Map<String, String>>();
        // Builds the rows in the same way as message 1, so the first binding and later results use
        // the same map keys.
        for (int j = 0; j < listDiseases.size(); j++) {
            Map<String, String> map = new HashMap<>();
            map.put("name", listDiseases.get(j).getName());
            map.put("id", listDiseases.get(j).getId());
            listContent.add(map);
        }
    }

    @Override
    protected void onHandleMessage(Message msg) {
        // Binds the lists that onLoadData prepared and selects title row 0. All five listeners
        // below are attached only here.
        listAdapterTitle = new ListTitleSimpleAdapter(SeachSymptomActivity.this, listTitle,
                R.layout.select_title_adapter,
                new String[]{"name"}, new int[]{R.id.text1});
        listAdapterTitle.setSelectedPosition(0);
        list_title.setAdapter(listAdapterTitle);
        listAdapterContent = new ListContentSimpleAdapter(SeachSymptomActivity.this, listContent,
                R.layout.select_title_adapter1,
                new String[]{"name"}, new int[]{R.id.text1});
        list_content.setAdapter(listAdapterContent);
        people.setOnClickListener(new View.OnClickListener() {

            @SuppressWarnings({"deprecation", "deprecation"})
            @Override
            public void onClick(View v) {
                // Each tab handler restyles all three buttons so only the tapped one uses the
                // selected colours.
                people.setBackgroundResource(R.color.seach_background);
                people.setTextColor(getResources().getColor(R.color.select_bg));
                department.setBackgroundColor(getResources().getColor(R.color.seach_background_df));
                department.setTextColor(getResources().getColor(R.color.text_color));
                part.setBackgroundColor(getResources().getColor(R.color.seach_background_df));
                part.setTextColor(getResources().getColor(R.color.text_color));
                // Rebuilds listTitle before the new adapter wraps it, so the adapter shows the
                // crowd rows.
                showCrowdList();
                listAdapterTitle = new ListTitleSimpleAdapter(SeachSymptomActivity.this, listTitle,
                        R.layout.select_title_adapter,
                        new String[]{"name"}, new int[]{R.id.text1});
                listAdapterTitle.setSelectedPosition(0);
                list_title.setAdapter(listAdapterTitle);
                // Tab switches call the query directly, without checking or clearing isItemClick.
                getDiseasesClassList("people", "0");
                // The worker thread uses its own tab argument, so setting isSelect after the query
                // starts does not change where the query is routed.
                isSelect = "people";
            }
        });
        department.setOnClickListener(new View.OnClickListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                people.setBackgroundResource(R.color.seach_background_df);
                people.setTextColor(getResources().getColor(R.color.text_color));
                department.setBackgroundColor(getResources().getColor(R.color.seach_background));
                department.setTextColor(getResources().getColor(R.color.select_bg));
                part.setBackgroundColor(getResources().getColor(R.color.seach_background_df));
                part.setTextColor(getResources().getColor(R.color.text_color));
                // Loads departments on a worker thread; message 2 later replaces listTitle,
                // rebinds the title list and queries the first department.
                showDeptList();
                // From here on, title taps route their ids to the department argument.
                isSelect = "department";
            }
        });
        part.setOnClickListener(new View.OnClickListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                people.setBackgroundResource(R.color.seach_background_df);
                people.setTextColor(getResources().getColor(R.color.text_color));
                department.setBackgroundColor(getResources().getColor(R.color.seach_background_df));
                department.setTextColor(getResources().getColor(R.color.text_color));
                part.setBackgroundColor(getResources().getColor(R.color.seach_background));
                part.setTextColor(getResources().getColor(R.color.select_bg));
                // Body-part rows replace listTitle before the adapter is rebuilt.
                showBodyPartList();
                listAdapterTitle = new ListTitleSimpleAdapter(SeachSymptomActivity.this, listTitle,
                        R.layout.select_title_adapter,
                        new String[]{"name"}, new int[]{R.id.text1});
                listAdapterTitle.setSelectedPosition(0);
                list_title.setAdapter(listAdapterTitle);
                // Queries body-part id "0", the row this handler shows as selected.
                getDiseasesClassList("part", "0");
                isSelect = "part";
            }
        });
        list_title.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // 选择分类
                if (isItemClick) {
                    // Closing the gate before the query means further taps are ignored until
                    // message 1 or a failure reopens it.
                    isItemClick = false;
                    // For example, on the part tab, tapping the fourth row passes id "3", which
                    // getDiseasesClassList puts in the first query argument.
                    getDiseasesClassList(isSelect, "" + listTitle.get(position).get("id"));
                    // The highlight moves right away, before the result arrives.
                    listAdapterTitle.setSelectedPosition(position);
                    listAdapterTitle.notifyDataSetChanged();
                }
            }
        });
        list_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Highlights the tapped disease, then opens ShowSymptomActivity with its id and
                // name as the extras diseaseId and name.
                listAdapterContent.setSelectedPosition(position);
                listAdapterContent.notifyDataSetChanged();
                Intent intent = new Intent(SeachSymptomActivity.this, ShowSymptomActivity.class);
                intent.putExtra("diseaseId", listContent.get(position).get("id"));
                intent.putExtra("name", listContent.get(position).get("name"));
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化actionBar
     */
    private void initActionBar() {
        ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
        actionBar.setTitle("查病症");
        actionBar.setLeftAction(new ActionBar.BackAction() {

            @Override
            public void performAction(View view) {
                finish();
            }
        });
    }

    /**
     * Shows a progress dialog, then runs the disease query for tab on a new thread. position is
     * the title row's id, not its list index; for crowd and body-part rows the two are equal.
     */
    private void getDiseasesClassList(final String tab, final String position) {
        // The final false makes the dialog non-cancelable, so only the back key, handled below,
        // can close it early.
        progressDialog = ProgressDialog.show(SeachSymptomActivity.this, "提示", "请稍候...", true, false);
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                // Returning false leaves the key event unconsumed.
                return false;
            }
        });
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // For example, tab "department" with id "12" calls getDiseases("", "", "12",
                    // ...); "people" puts the id second and "part" puts it first.
                    if (tab.equals("people")) {
                        listDiseases = appointmentService.getDiseases("", position, "", "", "",
                                Integer.MAX_VALUE + "");
                    } else if (tab.equals("department")) {
                        listDiseases = appointmentService.getDiseases("", "", position, "", "",
                                Integer.MAX_VALUE + "");
                    } else if (tab.equals("part")) {
                        listDiseases = appointmentService.getDiseases(position, "", "", "", "",
                                Integer.MAX_VALUE + "");
                    }
                    // A tab that matches no branch skips the query and resends the previous
                    // listDiseases as message 1.
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = listDiseases;
                    mHandler.sendMessage(msg);
                } catch (NetworkException e) {
                    // On failure the dialog is closed and title taps are reopened on the UI
                    // thread.
                    e.printStackTrace();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                                progressDialog = null;
                            }
                            isItemClick = true;
                        }
                    });
                }
            }
        };
        // 必须是异步请求数据
        Thread payThread = new Thread(payRunnable);
        // Returns at once; the dialog stays up until message 1, a failure or the back key closes
        // it.
        payThread.start();
    }

    /**
     * Builds one title row per BodyPartLevel value. The loop index is the id, and parseById(index)
     * supplies the name, so row 2 has id "2". Every index from 0 to values().length - 1 must be
     * accepted by parseById.
     */
    private void showBodyPartList() {
        listTitle = new ArrayList<Map<String, String>>();
        for (int i = 0; i < BodyPartLevel.values().length; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("name", BodyPartLevel.parseById(i).getName());
            map.put("id", i + "");
            listTitle.add(map);
        }
    }

    /**
     * Same layout as showBodyPartList but over CrowdLevel, so crowd ids are also 0-based indexes.
     */
    private void showCrowdList() {
        listTitle = new ArrayList<Map<String, String>>();
        for (int i = 0; i < CrowdLevel.values().length; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("name", CrowdLevel.parseById(i).getName());
            map.put("id", i + "");
            listTitle.add(map);
        }
    }

    /**
     * Fetches departments off the UI thread and posts them as message 2. A NetworkException is
     * only printed, so the title list and dialog stay as they were.
     */
    private void showDeptList() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A new service is created for each call, separate from appointmentService.
                    IComService comService = app.getServiceFactory().CreateComService();
                    deptList = comService.getComDepts();
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = deptList;
                    mHandler.sendMessage(msg);
                } catch (NetworkException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }
}
