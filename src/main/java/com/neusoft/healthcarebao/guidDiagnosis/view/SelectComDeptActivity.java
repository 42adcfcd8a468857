/*
 * Shows the department list in a sticky-header list with a side index bar. It narrows the list by
 * name prefix whenever the text changes or the search icon is tapped. onLoadData fetches all
 * departments into deptList and signals message 1, and onHandleMessage then binds them. Each
 * filter pass builds a new list from deptList and leaves deptList unchanged. The city name and id
 * from the launching intent go to every adapter.
 */
package com.neusoft.healthcarebao.guidDiagnosis.view;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.neusoft.healthcarebao.R;
import com.neusoft.niox.main.guide.citylist.SideBar;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.guidDiagnosis.controller.IComService;
import com.neusoft.healthcarebao.guidDiagnosis.model.ComDeptDto;
import com.neusoft.widget.ActionBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * ClassName  SelectComDeptActivity
 * Desciption  选择科室 Activity
 */
public class SelectComDeptActivity extends HealthcarebaoNetworkActivity {

    private StickyListHeadersListView stickyList;
    /**
     * The full department list and the source of every filter pass. It is null until onLoadData
     * has loaded it.
     */
    private List<ComDeptDto> deptList;
    private SelectComDeptAdapter mAdapter;
    /**
     * Read from the intent extras "city" and "cityId" in onInit and passed unchanged to each
     * SelectComDeptAdapter.
     */
    private String cityName;
    private String cityId;
    private EditText et_select_dept;
    private ImageView button;

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics page tracking runs only when the isRelease string resource equals "true";
        // onResume uses the same check.
        if (getString(R.string.isRelease).equals("true")) {
            MobclickAgent.onPageEnd("选科室");
            MobclickAgent.onPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getString(R.string.isRelease).equals("true")) {
            MobclickAgent.onPageStart("选科室");
            MobclickAgent.onResume(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stickyList = (StickyListHeadersListView) findViewById(R.id.list);
        // Keeps section headers pinned while the rows scroll beneath them.
        stickyList.setDrawingListUnderStickyHeader(true);
        stickyList.setAreHeadersSticky(true);

    }

    protected int onGetLayout() {
        return R.layout.activity_select_all_dept;
    }

    protected void onInit() {
        initActionBar();
        cityName = getIntent().getStringExtra("city");
        cityId = getIntent().getStringExtra("cityId");
        et_select_dept = (EditText) findViewById(R.id.et_select_dept);
        button = (ImageView) findViewById(R.id.btn_search);
        et_select_dept.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // 按科室名称前缀筛选
                List<ComDeptDto> deptList1 = new ArrayList<ComDeptDto>();
                int a;
                // deptList is null until onLoadData finishes, so there is nothing to filter before that.
                if (deptList == null) {
                    return;
                }
                for (int i = 0; i < deptList.size(); i++) {

                    // Sets a to the shorter of the name length and the query length, so
                    // subSequence never runs past the end of the name.
                    if (deptList.get(i).getComDeptName().length() >
                            et_select_dept.getText().toString().length()) {

                        a = et_select_dept.getText().toString().length();
                    } else {
                        a = deptList.get(i).getComDeptName().length();
                    }
                    // Worked example: the query "内科" keeps "内科门诊" (a = 2, prefixes equal) and
                    // drops "内" (a = 1, "内" is not "内科"). This makes the test a startsWith, and an
                    // empty query gives a = 0 and keeps every department.
                    if (deptList.get(i).getComDeptName().subSequence(0, a)
                            .equals(et_select_dept.getText().toString())) {
                        deptList1.add(deptList.get(i));
                    }
                }
                // Each edit builds a new adapter and reattaches the side bar, because the list's
                // adapter has changed.
                mAdapter = new SelectComDeptAdapter(SelectComDeptActivity.this, deptList1, cityName, cityId);
                stickyList.setAdapter(mAdapter);
                SideBar indexBar = (SideBar) findViewById(R.id.sideBar);
                indexBar.setListView(stickyList);
            }
        });

        // The search tap repeats the same prefix filter on the current text.
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                List<ComDeptDto> deptList1 = new ArrayList<ComDeptDto>();
                int a;
                if (deptList == null) {
                    return;
                }
                for (int i = 0; i < deptList.size(); i++) {

                    if (deptList.get(i).getComDeptName().length() >
                            et_select_dept.getText().toString().length()) {

                        a = et_select_dept.getText().toString().length();
                    } else {
                        a = deptList.get(i).getComDeptName().length();
                    }
                    if (deptList.get(i).getComDeptName().subSequence(0, a)
                            .equals(et_select_dept.getText().toString())) {
                        deptList1.add(deptList.get(i));
                    }
                }
                mAdapter = new SelectComDeptAdapter(SelectComDeptActivity.this, deptList1, cityName, cityId);
                stickyList.setAdapter(mAdapter);
                SideBar indexBar = (SideBar) findViewById(R.id.sideBar);
                indexBar.setListView(stickyList);
            }
        });
    }

    /**
     * 初始化actionBar
     */
    private void initActionBar() {
        ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
        actionBar.setTitle(R.string.title_activity_select_all_dept);
        actionBar.setLeftAction(new ActionBar.BackAction() {

            @Override
            public void performAction(View view) {
                SelectComDeptActivity.this.finish();
            }
        });
    }

    /**
     * Back finishes the activity and still passes the key on to the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onLoadData() throws NetworkException {
        IComService comService = app.getServiceFactory().CreateComService();
        // Network failures propagate as NetworkException, and in that case message 1 is not
        // signalled.
        deptList = comService.getComDepts();
        setMessage(1);
    }

    @Override
    protected void onHandleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Binds the full list and connects the SideBar index to it.
                mAdapter = new SelectComDeptAdapter(SelectComDeptActivity.this, deptList, cityName, cityId);
                stickyList.setAdapter(mAdapter);
                SideBar indexBar = (SideBar) findViewById(R.id.sideBar);
                indexBar.setListView(stickyList);
                break;

        }
    }
}
