/*
 * Loads the hospital maps for the hospId passed in the intent and lists their titles, or shows an
 * empty-state text when the list comes back empty. callGetHospMapApi hands getHospMaps to a
 * TaskScheduler by method name. Its listener then checks the response and fills the list on the UI
 * thread. The mapList field is shared between the adapter setup and the item click handler. A
 * click opens NXShowHospMapActivity with that entry's map URL and title as extras.
 */
package com.neusoft.niox.main.hospital.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.base.NXBaseAdapter;
import com.telralor.api1.tf.resp.GetHospMapsResp;
import com.telralor.api1.tf.resp.HospMapDto;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.TaskScheduler;

import java.util.List;

/**
 * Description: 医院导航 title 页<br>
 */
public class NXHospNavigationActivity extends NXBaseActivity {
    private LogUtils logger = LogUtils.getLog();
    /**
     * Extra keys whose values match NXShowHospMapActivity's constants of the same names, so both
     * sides read the same extras.
     */
    public static final String HOSPMAPURL = "HOSP_URL";
    public static final String TITLENAME = "TITLE_NAME";

    @ViewInject(R.id.lv_hospnavigationtitle)
    private ListView listView;
    @ViewInject(R.id.tv_hospnavigationtitle)
    private TextView emptyText;
    private GetHospMapsResp mapsResp;
    private String hospId;
    private List<HospMapDto> mapList;

    /**
     * TaskScheduler calls this method by its name "getHospMaps" with no arguments, so the name,
     * the public access and the empty parameter list must stay as they are. A null or non-numeric
     * hospId makes Integer.parseInt throw.
     */
    public GetHospMapsResp getHospMaps() {
        logger.d("NXHospNavigationActivity", Integer.parseInt(hospId) + " : hospId in getHospMaps");
        return netService.getHospMaps(Integer.parseInt(hospId));
    }

    public void callGetHospMapApi() {
        TaskScheduler taskScheduler = new TaskScheduler();
        taskScheduler.setTarget(NXHospNavigationActivity.this);
        // The wait dialog shown here is closed only inside the result listener.
        showPleaseWait();
        taskScheduler.setFunc("getHospMaps");
        taskScheduler.setArgs(null);
        taskScheduler.setOnResultListener(new TaskScheduler.OnResultListener() {
            @Override
            public void onResultCreated(TaskScheduler ts) {
                // The dialog is hidden before any check, so it also closes when the result is
                // rejected.
                hideProgressDialog();
                Object result = ts.getResult();
                // A result that is not a GetHospMapsResp, including null, is dropped with no
                // change to the views.
                if (!(result instanceof GetHospMapsResp)) {
                    return;
                }
                mapsResp = (GetHospMapsResp)result;
                if (mapsResp.getHeader() == null) {
                    return;
                }
                // Only status 0 updates the screen, and any other status leaves the views as they
                // were.
                if (mapsResp.getHeader() != null && mapsResp.getHeader().getStatus() == 0) {
                    // The views are touched on the UI thread.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                // A null map list leaves both views unchanged, and an empty list
                                // shows emptyText instead of the list.
                                if (mapsResp.getHospitalMaps() != null) {
                                    // This field has to be set before the adapter is created,
                                    // because the click listener in init indexes it by position.
                                    mapList = mapsResp.getHospitalMaps();
                                    if (mapList.size() != 0) {
                                        emptyText.setVisibility(View.GONE);
                                        listView.setVisibility(View.VISIBLE);
                                        listView.setAdapter(new HospMapListAdapter(mapList, NXHospNavigationActivity.this));
                                    } else {
                                        emptyText.setVisibility(View.VISIBLE);
                                        listView.setVisibility(View.GONE);
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            }
        });
        taskScheduler.execute();
    }

    /**
     * Keeps its own mapList field, which shadows the activity's field. At creation both point to
     * the same list.
     */
    class HospMapListAdapter extends NXBaseAdapter {
        @Override
        public int getCount() {
            return mapList.size();
        }

        @Override
        public Object getItem(int position) {
            return mapList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        private List<HospMapDto> mapList = null;
        private LayoutInflater inflater;

        public HospMapListAdapter(List<HospMapDto> list, Context context) {
            this.mapList = list;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is not reused.
            convertView = inflater.inflate(R.layout.activity_navigation_list, parent, false);
            ((TextView)convertView.findViewById(R.id.tv_hosp_name)).setText(mapList.get(position).getTitle());
            return convertView;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ViewUtils.inject, and init must run after it,
        // because init uses the injected listView.
        setContentView(R.layout.activity_hospnavigationtitle);
        ViewUtils.inject(this);
        init();
    }

    private void init() {
        try {
            // A missing extra leaves hospId null, which later fails in getHospMaps.
            hospId = getIntent().getStringExtra("hospId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The position indexes the activity's mapList, the same list the adapter shows.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(NXHospNavigationActivity.this, NXShowHospMapActivity.class);
                intent.putExtra(HOSPMAPURL, mapList.get(position).getMapUrl());
                intent.putExtra(TITLENAME, mapList.get(position).getTitle());
                startActivity(intent);
            }
        });
        callGetHospMapApi();
    }

    /**
     * 
     * pagetracker
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Starts MobclickAgent session and page tracking, which onPause ends.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getString(R.string.nx_hosp_navigation_activity));
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getString(R.string.nx_hosp_navigation_activity));
    }

    @OnClick(R.id.layout_previous)
    public void OnClick(View view) {
        // Only the back layout is handled, and it closes the screen.
        switch (view.getId()) {
        case R.id.layout_previous: {
            finish();
            break;
        }
        default:
            break;
        }
    }

}
