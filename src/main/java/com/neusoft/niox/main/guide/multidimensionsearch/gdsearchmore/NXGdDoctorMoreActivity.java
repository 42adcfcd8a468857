/*
 * Pages through doctor search results ten at a time and shows them with NXGdDoctorMoreAdapter.
 * onCreate reads the area code and city from preferences and the search text from the intent.
 * callGdSearchApi then sets loading, runs the task named gdSearch and, on a status-0 reply, merges
 * the doctor page into the doctors list on the UI thread. That list goes to the adapter, which
 * gets this activity as its end listener; onRecyclerViewEnd moves pageIndex on and requests again
 * while loading, noMorePages and the counts allow. Tapping a row opens that doctor's home page
 * with its docId.
 */
package com.neusoft.niox.main.guide.multidimensionsearch.gdsearchmore;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.guide.doctormainpage.NXDoctorHomePageActivity;
import com.dorvoria.mall.tf.base.Page;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.FindDoctorOutput;
import com.telralor.api1.tf.resp.GDSearchResp;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.logic.utils.TaskScheduler;

import java.util.ArrayList;
import java.util.List;

public class NXGdDoctorMoreActivity extends NXBaseActivity implements NXGdDoctorMoreAdapter.OnRecyclerViewEndListener{
    public static final String SEARCH_NAME = "searchname";
    @ViewInject(R.id.normal_action_bar_title)
    private TextView titleView;
    @ViewInject(R.id.lst_gd_search_more)
    private RecyclerView recyclerView;
    private String adCode;
    private String cityName;
    private String searchName;
    /**
     * The 1-based page passed to gdSearch; page 1 replaces the list and later pages append to it.
     */
    private int pageIndex = 1;
    /**
     * Total from the reply's page info; it is 0 until a reply carries one and stays unchanged by
     * replies without it.
     */
    private int totalCount;
    private NXGdDoctorMoreAdapter adapter;
    /**
     * The same list object is given to the adapter, so changes made here show after
     * notifyDataSetChanged.
     */
    private List<FindDoctorOutput> doctors = new ArrayList<>();
    /**
     * Size of doctors after the last merged page; onRecyclerViewEnd and isLoadFinish compare it
     * with totalCount.
     */
    private int loadedCount;
    /**
     * volatile because the task callback and the UI-thread Runnable both write it.
     */
    private volatile boolean loading;
    /**
     * Set by the first empty page and cleared nowhere in this class, so paging stops for the rest
     * of the screen's life.
     */
    private boolean noMorePages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gd_search_more);
        ViewUtils.inject(this);
        titleView.setText(getResources().getString(R.string.doctor_more));
        adCode = NXThriftPrefUtils.getAdCode(this);
        cityName = NXThriftPrefUtils.getCityName(getApplicationContext());
        searchName = getIntent().getStringExtra(SEARCH_NAME);
        callGdSearchApi();


    }

    private void callGdSearchApi() {
        // Marked before the request so that onRecyclerViewEnd ignores footer binds until this call
        // finishes.
        loading = true;
        showPleaseWait();
        // Built under the name "gdSearch", matching the public method below that sends the request
        // for the current page.
        new TaskScheduler.Builder(this, "gdSearch", new TaskScheduler.OnResultListener() {
            @Override
            public void onResultCreated(TaskScheduler task) {
                hideProgressDialog();

                Object result = task.getResult();
                // A result that is not a GDSearchResp is treated as a failure. Stepping pageIndex
                // back lets the next end-of-list call retry the same page: a failed page 2 returns
                // pageIndex to 1, and the retry moves it to 2 again.
                if (!(result instanceof GDSearchResp)) {
                    if (pageIndex > 1) {
                        pageIndex -= 1;
                    }
                    loading = false;
                    return;
                }
                final GDSearchResp resp = (GDSearchResp) result;
                RespHeader header = resp.getHeader();
                // totalCount keeps its old value when no doctor output or no page comes back.
                Page page = resp.getDoctorOutput() != null ? resp.getDoctorOutput().getPage() : null;
                if (page!=null) {
                    totalCount = (int) page.getTotal();
                }
                // Only status 0 changes the list; other statuses or a missing header only clear
                // loading.
                if (header != null && 0 == header.getStatus()) {
                    // The list and adapter change on the UI thread, where RecyclerView expects
                    // data changes.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loading = false;

                            // Page 1 fills or replaces the list and later pages append; an empty
                            // list with pageIndex above 1 matches no branch, so that page is not
                            // added.
                            if (doctors.size()==0&&pageIndex==1) {
                                doctors.addAll(resp.getDoctorOutput().getDoctors());
                            } else if (doctors.size()>0&&pageIndex==1) {
                                doctors.clear();
                                doctors.addAll(resp.getDoctorOutput().getDoctors());
                            } else if (doctors.size()>0&&pageIndex>1) {
                                doctors.addAll(resp.getDoctorOutput().getDoctors());
                            }

                            loadedCount = doctors.size();
                            // An empty page sets noMorePages so that onRecyclerViewEnd sends no
                            // more requests.
                            if (resp.getDoctorOutput().getDoctors().isEmpty()) {
                                noMorePages = true;
                            }
                            if (doctors != null) {
                                // The adapter and layout manager are set up on the first
                                // successful reply; later replies only notify the existing
                                // adapter.
                                if (adapter == null)  {
                                    adapter = new NXGdDoctorMoreAdapter(NXGdDoctorMoreActivity.this,doctors);
                                    adapter.setOnRecyclerViewEndListener(NXGdDoctorMoreActivity.this);
                                    recyclerView.setHasFixedSize(true);
                                    recyclerView.setAdapter(adapter);
                                    recyclerView.setLayoutManager(new LinearLayoutManager(NXGdDoctorMoreActivity.this));
                                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                                    adapter.setOnRecyclerViewItemClickListener(new NXGdDoctorMoreAdapter.OnRecyclerViewItemClickListener() {
                                        @Override
                                        public void onItemClicked(NXGdDoctorMoreAdapter adapter, int position) {
                                            // position indexes the list the adapter shows, so it
                                            // picks the tapped doctor.
                                            FindDoctorOutput doctor = doctors.get(position);
                                            Intent intent = new Intent(NXGdDoctorMoreActivity.this, NXDoctorHomePageActivity.class);
                                            intent.putExtra("docId",doctor.getDocId());
                                            startActivity(intent);
                                        }
                                    });
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });
                } else {
                    loading = false;
                }

            }
        }).execute();
    }

    /**
     * The page size of 10 here matches the 10 used by isLoadFinish and onRecyclerViewEnd.
     */
    public GDSearchResp gdSearch() {
        return netService.gdSearch(this.adCode,
                this.cityName, this.searchName, 0, pageIndex, 10);
    }
    /**
     * True when every result is loaded or the count is 10 or more above the total. For example, 18
     * of 18 gives true and 10 of 18 gives false.
     */
    public boolean isLoadFinish(){
        int listSize = this.loadedCount;
        int toTal = this.totalCount;
        // 按照每页10来分
        int psize = 10;
        if (listSize == toTal || (listSize - toTal) >= psize) {
            return true;
        }
        return false;
    }
    @OnClick(R.id.layout_previous)
    public void onclick(View view){
        switch (view.getId()){
            case R.id.layout_previous:
                finish();
                break;
        }
    }
    @Override
    public void onRecyclerViewEnd() {
        // A request goes out while none is pending, no empty page has come back, and the count
        // differs from the total and is less than 10 above it.
        // Example: loaded 10 with total 18 asks for page 2.
        if (!loading && !noMorePages && loadedCount!=totalCount) {
            if (loadedCount-totalCount<10){
                pageIndex+=1;
                //使用api直接调用接口
                callGdSearchApi();
            }
        }

    }

}
