/*
 * Shows a paged list of hospitals that match the search name passed in the intent, ten per
 * request, and opens a hospital's page when one is tapped. onCreate reads the area code and city
 * from preferences and requests page 1. Every request goes through callGdSearchApi, which runs the
 * search in the background and merges the result into the shared hospitals list on the UI thread.
 * The adapter is created on the first successful result, and this activity registers as its end
 * listener, so onRecyclerViewEnd requests the next page while the paging fields allow it. The
 * isLoading, noMorePages, listSize, total and pageIndex fields carry that paging state between
 * calls.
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
import com.neusoft.niox.main.hospital.NXHospitalActivity;
import com.dorvoria.mall.tf.base.Page;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.FindHospOutput;
import com.telralor.api1.tf.resp.GDSearchResp;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.TaskScheduler;
import com.telralor.logic.utils.ValidateIdentification;

import java.util.ArrayList;
import java.util.List;

public class NXGdHospitalMoreActivity extends NXBaseActivity implements NXGdHospitalMoreAdapter.OnRecyclerViewEndListener {
    @ViewInject(R.id.normal_action_bar_title)
    private TextView titleText;
    @ViewInject(R.id.lst_gd_search_more)
    private RecyclerView recyclerView;
    private NXGdHospitalMoreAdapter adapter;
    private List<FindHospOutput> hospitals = new ArrayList<FindHospOutput>();
    /**
     * Intent extra key under which the caller passes the search text.
     */
    public static final String SEARCH_NAME = "searchname";
    private String searchName;
    private String cityName;
    private String adCode;
    /**
     * Page to request next, starting at 1; it is raised before a request for more and lowered
     * again if that request fails.
     */
    private int pageIndex = 1;
    private int total;
    private int listSize;
    private boolean isLoading;
    private boolean noMorePages;
    private static LogUtils logger = LogUtils.getLog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gd_search_more);
        ViewUtils.inject(this);
        titleText.setText(getResources().getString(R.string.hospital_more));
        adCode = NXThriftPrefUtils.getAdCode(this);
        cityName = NXThriftPrefUtils.getCityName(getApplicationContext());
        Intent intent = getIntent();
        searchName = intent.getStringExtra(SEARCH_NAME);
        callGdSearchApi();
    }

    @OnClick(R.id.layout_previous)
    public void onclick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.layout_previous:
                finish();
                break;
            default:
                break;
        }
    }

    public GDSearchResp gdSearch() {
		// An area code that is not in the country-level cities resource is cleared before the
		// call, and the field keeps the cleared value for later pages.
		if (!ValidateIdentification
				.isCountryLevel(adCode, getResources().getStringArray(
						R.array.country_level_cities))) {
			adCode = "";
		}
        // Asks for page pageIndex with ten results per page.
        return netService.gdSearch(adCode, cityName, searchName, 0, pageIndex, 10);
    }


    @Override
    public void onRecyclerViewEnd() {
        // A new page is requested only when no request is running, the last page wasn't empty and
        // fewer items are held than the server total. With total 25 and 20 held, 20 - 25 = -5 is
        // below 10, so page 3 is requested.
        if (!isLoading && !noMorePages && listSize != total && listSize - total < 10) {
            pageIndex++;
            callGdSearchApi();
        }
    }

    public boolean isLoadFinish() {
        logger.d("NXGdHospitalMoreActivity", "listsize = " + listSize + "   total = " + total);
        // Mirrors the check in onRecyclerViewEnd: loading counts as finished when the held count
        // equals total or exceeds it by ten or more; with 20 held and total 25 it returns false.
        if (listSize == total || listSize - total >= 10) {
            return true;
        } else
            return false;
    }

    private void onLoadFailed() {
        // Undoes the page increment so the next end-of-list event retries the same page; page 1 is
        // never lowered.
        if (pageIndex > 1)
            pageIndex--;
        isLoading = false;
    }

    private void callGdSearchApi() {

        showPleaseWait();
        // isLoading stops onRecyclerViewEnd from starting a second request until this one succeeds
        // or fails.
        isLoading = true;
        // The scheduler is given the name "gdSearch", the same as the public method above, and its
        // result comes back in onResultCreated.
        TaskScheduler ts = new TaskScheduler.Builder(
                this, "gdSearch",
                new TaskScheduler.OnResultListener() {

                    @Override
                    public void onResultCreated(TaskScheduler ts) {
                        // The dialog is closed first so that it goes away on every outcome,
                        // including the failure returns below.
                        hideProgressDialog();
                        Object result = ts.getResult();
                        // A result that is not a GDSearchResp, null included, counts as a failure.
                        if (!(result instanceof GDSearchResp)) {
                            onLoadFailed();
                            return;
                        }
                            final GDSearchResp resp = (GDSearchResp) result;
                            RespHeader header = resp.getHeader();
                            // total is taken before the status check, so a failed response can
                            // still update it when it carries hospital output.
                            Page page = resp.getHospOutput() != null ? resp.getHospOutput().getPage() : null;
                            if (page != null)
                                total = (int) page.getTotal();
                            // A missing header is treated the same as a non-zero status.
                            if (header == null || header.getStatus() != 0) {
                                // 异常状态不处理
                                onLoadFailed();
                                return;
                            }
                            // The list and the adapter are changed on the UI thread because the
                            // RecyclerView reads them from there.
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    // Page 1 replaces whatever the list held, and a later page is
                                    // appended to it.
                                    if (hospitals.size() == 0 && pageIndex == 1) {
                                        hospitals.addAll(resp.getHospOutput().getHosps());
                                    } else if (hospitals.size() > 0 && pageIndex == 1) {
                                        hospitals.clear();
                                        hospitals.addAll(resp.getHospOutput().getHosps());
                                    } else if (hospitals.size() > 0 && pageIndex > 1) {
                                        hospitals.addAll(resp.getHospOutput().getHosps());
                                    }
                                    // listSize is updated before the adapter sees the list, so
                                    // isLoadFinish and onRecyclerViewEnd compare the new count
                                    // with total.
                                    listSize = hospitals.size();
                                    isLoading = false;
                                    // An empty page stops all further paging for this activity,
                                    // since noMorePages is never cleared.
                                    if (resp.getHospOutput().getHosps().isEmpty()) {
                                        noMorePages = true;
                                    }
                                    if (hospitals != null) {
                                        // The adapter is built once around this same hospitals
                                        // list, so later pages only need notifyDataSetChanged.
                                        if (adapter == null) {
                                            adapter = new NXGdHospitalMoreAdapter(NXGdHospitalMoreActivity.this, hospitals);
                                            adapter.setOnRecyclerViewEndListener(NXGdHospitalMoreActivity.this);
                                            recyclerView.setHasFixedSize(true);
                                            recyclerView.setAdapter(adapter);
                                            recyclerView.setLayoutManager(new LinearLayoutManager(NXGdHospitalMoreActivity.this));
                                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                                            adapter.setOnRecyclerViewItemClickListener(new NXGdHospitalMoreAdapter.OnRecyclerViewItemClickListener() {
                                                @Override
                                                public void onItemClicked(NXGdHospitalMoreAdapter adapter, int position) {
                                                    // position indexes the hospitals list directly; the
                                                    // hospital id is saved to preferences and is also
                                                    // passed, with the name, to NXHospitalActivity.
                                                    FindHospOutput output = hospitals.get(position);
                                                    NXThriftPrefUtils.putHospId(getApplicationContext(), output.getHospId());
                                                    Intent intent = new Intent(NXGdHospitalMoreActivity.this, NXHospitalActivity.class);
                                                    intent.putExtra("hospId", output.getHospId());
                                                    intent.putExtra("hospName", output.getName());
                                                    startActivity(intent);
                                                }
                                            });
                                        } else {
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            });
                    }
                });
        ts.execute();
    }
}
