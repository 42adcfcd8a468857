/*
 * Shows a paged, pull-to-refresh list of products, fetched either by category or by merchant
 * depending on the from-type argument. One Page object is shared by the first load, refresh,
 * load-more and the adapter: refresh resets it to page 1, and load-more advances it. getDatas
 * handles every response. Page 1 replaces the list and later pages are appended, while a failed
 * later page steps the number back. The adapter is built on the same pros list, so getDatas
 * changes it in place and then notifies the adapter.
 */
package com.telralor.emart.business.ui.commodity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telralor.emart.R;
import com.telralor.emart.business.logic.NMLogic;
import com.telralor.emart.business.logic.event.NMProsArgs;
import com.dorvoria.mall.tf.base.Page;
import com.telralor.emart.business.thrift.resp.MerDto;
import com.telralor.emart.business.thrift.resp.ProCatDto;
import com.telralor.emart.business.thrift.resp.ProDto;
import com.telralor.emart.business.ui.commodity.adapter.NMCommodityListAdapter;
import com.telralor.emart.framework.base.NMBaseFragment;
import com.telralor.emart.framework.event.NMEventArgs;
import com.telralor.emart.framework.event.NMEventId;
import com.telralor.emart.framework.event.NMEventListener;
import com.telralor.emart.framework.util.NMAlertUtil;
import com.neusoft.niox.ui.widget.NXSwipeRefreshLayout;

import java.util.ArrayList;

/**
 * 商品列表
 */
public class NMCommodityListFragment extends NMBaseFragment {

    private NXSwipeRefreshLayout refreshLayout;
    private NMCommodityListAdapter proListAdapter;
    private int catId;
    private long merId;
    private Page page;
    /**
     * The adapter holds this same list instance, so it is cleared and filled in place and never
     * replaced.
     */
    private ArrayList<ProDto> pros = new ArrayList<>();
    private int fromType;

    /**
     * 默认从商品分类跳转
     */
    public static final int FROM_PRO_CAT = 0;

    /**
     * 从商家界面直接跳转
     */
    public static final int FROM_PRO_MER = 1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bundle.getInt returns 0 for a missing key, so arguments without a from-type fall back to
        // category mode.
        fromType = getArguments().getInt("pros_from_type_key");
        if (fromType == FROM_PRO_CAT) {

            catId = getArguments().getInt(ProCatDto._Fields.CAT_ID.getFieldName());
        } else if (fromType == FROM_PRO_MER) {

            merId = getArguments().getLong(MerDto._Fields.MER_ID.getFieldName());
        }

        // The list starts at page number 1, the same number a refresh resets to, so the first
        // response replaces the list.
        page = new Page(1, 20);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_commodity_list, null);


        initView(view);
        return view;
    }

    /**
     * 初始化商品列表
     */
    private void initView(final View view) {

        refreshLayout = (NXSwipeRefreshLayout) view.findViewById(R.id.pro_refresh_layout);
        refreshLayout.setOnRefreshListener(new NXSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onStart() {
                // Resetting to page 1 makes getDatas clear the old items before adding the new
                // ones.
                page.setPageNo(1);
                getProducts(page);
            }
        });

        RecyclerView rvProList = (RecyclerView) view.findViewById(R.id.emart_commodity_list);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvProList.setLayoutManager(llm);
        // The list is declared to keep a fixed size as its contents change.
        rvProList.setHasFixedSize(true);
        proListAdapter = new NMCommodityListAdapter(pros, getActivity());
        rvProList.setAdapter(proListAdapter);

        proListAdapter.setClickedListener(new NMCommodityListAdapter.ItemClickedListener() {
            @Override
            public void onClicked(long proId) {

                Intent intent = new Intent(getActivity(), NMCommodityDetailActivity.class);
                // The product id is keyed by the ProDto PRO_ID field name, which
                // NMCommodityDetailActivity reads.
                intent.putExtra(ProDto._Fields.PRO_ID.getFieldName(), proId);
                startActivity(intent);
            }

            @Override
            public void onLoadMore(boolean hasMore) {
                if (hasMore) {

                    // The page number is advanced before the request. If that request fails, the
                    // response handler steps it back so the next load-more retries the same page.
                    page.setPageNo(page.getPageNo() + 1);
                    getProducts(page);

                } else {

                    NMAlertUtil.Toast(getActivity(), getString(R.string.toast_no_more_data));
                }
            }
        });

        // The first load runs as soon as the views exist.
        getProducts(page);
    }

    /**
     * 获取商品列表
     */
    private void getProducts(Page page) {

        // Any from-type other than FROM_PRO_MER, including a missing one, fetches by category.
        if (fromType == FROM_PRO_MER) {

            // 从商家列表跳转而来的
            getProductsByMer(page);

        } else {
            getProductsByCat(page);
        }
    }

    private void getProductsByCat(Page page) {
        NMLogic.getInstance().callGetProDuctsByCat(catId, page, new NMEventListener() {
            @Override
            public void onEvent(NMEventId eventId, NMEventArgs args) {

                getDatas(args);
            }
        });

        // During pull-to-refresh the layout already shows its own indicator, so the loading
        // indicator is started only for the first load and load-more.
        if (!refreshLayout.isRefreshing()) {
            startLoading();
        }
    }

    private void getProductsByMer(Page page) {
        NMLogic.getInstance().callGetProDuctsByMer(merId, page, new NMEventListener() {
            @Override
            public void onEvent(NMEventId eventId, NMEventArgs args) {

                getDatas(args);
            }
        });

        if (!refreshLayout.isRefreshing()) {
            startLoading();
        }
    }

    /**
     * 获取数据响应
     */
    private void getDatas(NMEventArgs args) {

        // Both indicators are cleared whatever the outcome, so neither stays on after a failure.
        stopLoading();
        refreshLayout.setRefreshing(false);

        if (args.getStatus() == 0) {

            NMProsArgs nmProsArgs = (NMProsArgs) args;

            // The adapter is handed the shared Page after each successful load.
            proListAdapter.setPage(page);

            // 如果是onRefresh的数据要先清空
            if (page.getPageNo() == 1) {

                // For example, a refresh (page 1) replaces the list, while page 3 from load-more
                // is added after pages 1 and 2.
                pros.clear();
            }

            pros.addAll(nmProsArgs.getProDtos());
            proListAdapter.notifyDataSetChanged();

        } else {

            // For example, if page 3 fails, the number drops to 2. A failed page 1 is left as it
            // is, so the number never drops below 1.
            if (page.getPageNo() > 1) {
                page.setPageNo(page.getPageNo() - 1);
                // lets the adapter ask for that page again when the end of the list binds again
                proListAdapter.setPage(page);
            }
            NMAlertUtil.Toast(getActivity(), args.getErrorMsg());
        }
    }
}
