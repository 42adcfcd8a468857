/*
 * Pages through disease search results ten at a time and shows them with NXGdDiseaseAdapter.
 * onCreate reads the area code and city from preferences and the search text from the intent, then
 * calls callGdSearchApi. That method sets loading, runs the task named gdSearch, and merges the
 * returned page into the diseases list on the UI thread. The adapter shares that list; when its
 * footer is bound it calls onRecyclerViewEnd, which bumps pageIndex and requests again while
 * loading, noMorePages and the counts allow. The adapter's footer reads isLoadFinish, and tapping
 * a row opens the symptom screen for that disease.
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
import com.neusoft.niox.main.guide.getDiseases.NXShowSymptomActivity;
import com.dorvoria.mall.tf.base.Page;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.DiseaseDto;
import com.telralor.api1.tf.resp.GDSearchResp;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.TaskScheduler;

import java.util.ArrayList;
import java.util.List;

public class NXGdDiseaseMoreActivity extends NXBaseActivity implements NXGdDiseaseAdapter.OnRecyclerViewEndListener {
    public static final String SEARCH_NAME ="searchname";
    private static LogUtils logger = LogUtils.getLog();
    @ViewInject(R.id.normal_action_bar_title)
    private TextView titleView;
    @ViewInject(R.id.lst_gd_search_more)
    private RecyclerView recyclerView;
    /**
     * Size of diseases after the last merged page; it is compared with totalCount to decide
     * whether more pages remain.
     */
    private int loadedCount;
    private String adCode;
    private String cityName;
    private String searchName;
    private NXGdDiseaseAdapter adapter;
    /**
     * Total hit count from the server's page info; it stays 0 until a response carries a page.
     */
    private int totalCount;
    /**
     * The 1-based page that gdSearch requests; page 1 replaces the list and later pages append to
     * it.
     */
    private int pageIndex = 1;
    private List<DiseaseDto> diseases = new ArrayList<>();
    /**
     * volatile because it is written both in the task callback and inside the UI-thread Runnable,
     * and it is read when the footer binds.
     */
    private volatile boolean loading;
    /**
     * Set once a page comes back empty; nothing in this class clears it, so paging stops for the
     * life of the screen.
     */
    private boolean noMorePages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gd_search_more);
        ViewUtils.inject(this);
        titleView.setText(getResources().getString(R.string.disease_more));
        adCode = NXThriftPrefUtils.getAdCode(this);
        cityName = NXThriftPrefUtils.getCityName(getApplicationContext());
        searchName = getIntent().getStringExtra(SEARCH_NAME);
        callGdSearchApi();


    }

    private void callGdSearchApi() {
        // Set before the task starts so that a footer bind during the request cannot start a
        // second one.
        loading = true;
        showPleaseWait();
        // The task is created under the name "gdSearch", the same name as the public method below
        // that sends the request for the current pageIndex.
        new TaskScheduler.Builder(this, "gdSearch", new TaskScheduler.OnResultListener() {
            @Override
            public void onResultCreated(TaskScheduler task) {

                hideProgressDialog();
                Object result = task.getResult();
                // Any result other than a GDSearchResp counts as a failed request. Rolling
                // pageIndex back makes the next footer bind ask for the same page again: a failed
                // page 3 leaves pageIndex at 2, and the next end-of-list call moves it back to 3.
                if (!(result instanceof GDSearchResp)) {
                    if (pageIndex > 1) {
                        pageIndex -= 1;
                    }
                    loading = false;
                    return;
                }
                final GDSearchResp resp = (GDSearchResp) result;
                RespHeader header = resp.getHeader();
                // totalCount keeps its old value when no disease output or no page comes back.
                Page page = resp.getDiseaseOutput() != null ? resp.getDiseaseOutput().getPage() : null;
                if (page!=null) {
                    totalCount = (int) page.getTotal();
                }
                // Only status 0 merges data; any other status, or a missing header, just clears
                // loading and leaves the list as it is.
                if (header != null && 0 == header.getStatus()) {
                    // The list and adapter are changed only on the UI thread, where RecyclerView
                    // must see data changes.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loading = false;
                            // Page 1 fills or replaces the list and later pages append; if the
                            // list is empty while pageIndex is above 1, no branch matches and that
                            // page is not added.
                            if(diseases.size()==0&&pageIndex==1) {
                                diseases.addAll(resp.getDiseaseOutput().getDiseases());
                            } else if(diseases.size() > 0&&pageIndex==1){
                                diseases.clear();
                                diseases.addAll(resp.getDiseaseOutput().getDiseases());
                            } else if (diseases.size()>0 && pageIndex>1) {
                                diseases.addAll(resp.getDiseaseOutput().getDiseases());
                            }
                            loadedCount = diseases.size();
                            // An empty page means the server has nothing further, so
                            // onRecyclerViewEnd stops asking.
                            if (resp.getDiseaseOutput().getDiseases().isEmpty()) {
                                noMorePages = true;
                            }
                            if (diseases != null) {
                                // The adapter is built on the first successful response, so the
                                // RecyclerView has no adapter until then; later responses only
                                // refresh it.
                                if (adapter == null)  {
                                    adapter = new NXGdDiseaseAdapter(NXGdDiseaseMoreActivity.this,diseases);
                                    adapter.setOnRecyclerViewEndListener(NXGdDiseaseMoreActivity.this);
                                    recyclerView.setHasFixedSize(true);
                                    recyclerView.setAdapter(adapter);
                                    recyclerView.setLayoutManager(new LinearLayoutManager(NXGdDiseaseMoreActivity.this));
                                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                                    adapter.setOnRecyclerViewItemClickListener(new NXGdDiseaseAdapter.OnRecyclerViewItemClickListener() {
                                        @Override
                                        public void onItemClicked(NXGdDiseaseAdapter adapter, int position) {
                                            // position comes from the adapter and indexes the same
                                            // list the adapter shows, so it names the tapped
                                            // disease.
                                            DiseaseDto dto = diseases.get(position);
                                            Intent intent = new Intent(NXGdDiseaseMoreActivity.this,NXShowSymptomActivity.class);
                                            intent.putExtra("id",dto.getDiseaseId());
                                            intent.putExtra("name",dto.getName());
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
     * The page size of 10 here must match the 10 used in isLoadFinish and onRecyclerViewEnd.
     */
    public GDSearchResp gdSearch() {
        return netService.gdSearch(this.adCode,
                this.cityName, this.searchName, 0, pageIndex, 10);
    }

    /**
     * True when loadedCount equals totalCount or exceeds it by 10 or more. For example, 20 loaded
     * of 20 gives true, 10 of 25 gives false, and 25 loaded with a total of 12 gives true.
     */
    public boolean isLoadFinish() {
        int listSize = this.loadedCount;
        int toTal = this.totalCount;
        logger.d("NXGdDiseaseMoreActivity","listSize = "+listSize +"toTal = " + toTal);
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
        // A request goes out only while none is pending, no empty page has come back, and the
        // count differs from the total and is less than 10 above it. Example: loaded 10 with total
        // 25 moves pageIndex to 2.
        if (!loading && !noMorePages && loadedCount!=totalCount) {
            if (loadedCount - totalCount < 10) {
                pageIndex += 1;
                callGdSearchApi();
            }
        }
    }
}
