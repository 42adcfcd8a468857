/*
 * Home screen of the mall. It builds an action bar with back, profile and cart buttons, a search
 * entry, a banner carousel and a three-column grid of product categories. onCreate wires these up
 * and requests home data from NMLogic. The response refills the banner and category lists, which
 * the carousel and grid adapter read from, and it also clears the loading indicator. Banner taps
 * route by banner type, and category taps open that category's product list. Every resume
 * refreshes the cart badge from the cache and then from the server, and it reports page start and
 * end to the analytics agent.
 */
package com.telralor.emart.business.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.telralor.emart.R;
import com.telralor.emart.business.logic.NMLogic;
import com.telralor.emart.business.logic.event.NMDataArgs;
import com.telralor.emart.business.logic.event.NMHomeArgs;
import com.telralor.emart.business.thrift.resp.BannersDto;
import com.telralor.emart.business.thrift.resp.MerDto;
import com.telralor.emart.business.thrift.resp.ProCatDto;
import com.telralor.emart.business.thrift.resp.ProDto;
import com.telralor.emart.business.ui.commodity.NMCommodityDetailActivity;
import com.telralor.emart.business.ui.commodity.NMCommodityListActivity;
import com.telralor.emart.business.ui.home.adapter.NMHomeItemsAdapter;
import com.telralor.emart.business.ui.merchant.NMMerchantActivity;
import com.telralor.emart.business.ui.order.NMShopCartActivity;
import com.telralor.emart.framework.base.NMBaseActivity;
import com.telralor.emart.framework.component.actionbar.NMCommonActionBar;
import com.telralor.emart.framework.configure.NMCache;
import com.telralor.emart.framework.event.NMEventArgs;
import com.telralor.emart.framework.event.NMEventId;
import com.telralor.emart.framework.event.NMEventListener;
import com.telralor.emart.framework.util.NMAlertUtil;

import java.util.ArrayList;

/**
 * 首页
 */

public class NMHomeActivity extends NMBaseActivity {

    private NMCommonActionBar actionBar;
    private NMHomeItemsAdapter adapter;


    /**
     * Both lists are created once and then refilled in place, and the grid adapter is constructed
     * around the same category list object.
     */
    private ArrayList<BannersDto> banners;
    private ArrayList<ProCatDto> proCatDtos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emart_home_layout);

        initActionBar();
        LinearLayout llMartSrh = (LinearLayout) findViewById(R.id.emart_search_layout);
        BGABanner bannerContainer = (BGABanner) findViewById(R.id.emart_home_banner);
        RecyclerView rvItems = (RecyclerView) findViewById(R.id.rv_items);

        llMartSrh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NMHomeActivity.this, NMSearchActivity.class);
                startActivity(intent);
            }
        });
        // Must run before getHomeInfo, because these calls create the lists and the adapter that
        // the response callback clears, fills and notifies.
        initBanner(bannerContainer);
        initRecyclerView(rvItems);
        getHomeInfo(bannerContainer);

    }

    private void initActionBar() {
        actionBar = (NMCommonActionBar) findViewById(R.id.nm_action_bar);
        actionBar.setBackImageResource(R.drawable.emart_return_an)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        actionBar.setNextImageResource(R.drawable.emart_personal_image)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(NMHomeActivity.this, NMSelfActivity.class));
                    }
                });
        actionBar.setCartImageSrc(R.drawable.emart_cart_blue)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(NMHomeActivity.this, NMShopCartActivity.class);
                        startActivity(intent);
                    }
                });
        actionBar.setTitle(getString(R.string.title_emart_home));
    }

    private void initBanner(BGABanner banner) {
        banners = new ArrayList<>();
        //加载条目的点击监听
        banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                startForBanner((BannersDto) model);
            }
        });
        banner.setAdapter(new BGABanner.Adapter<ImageView, BannersDto>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, BannersDto model, int position) {
                DrawableTypeRequest<String> requestBuilder = Glide.with(NMHomeActivity.this).load(model.getImgUrl());
                // The placeholder drawable shows while the image loads.
                requestBuilder.placeholder(R.drawable.emart_banner_default_failure);
                requestBuilder.into(itemView);
            }
        });

    }

    /**
     * Type 0 opens a merchant, type 1 opens a product detail and type 2 opens a web link. Any
     * other type is ignored.
     */
    private void startForBanner(BannersDto model) {
        Intent intent = null;
        switch (model.getType()) {
            case 0:// 商家
                intent = new Intent(this, NMMerchantActivity.class);
                // The extra's key is the Thrift field name of the merchant id. bizId must parse as
                // a long: for example, "42" becomes 42L, and any non-numeric text throws
                // NumberFormatException.
                intent.putExtra(MerDto._Fields.MER_ID.getFieldName(), Long.parseLong(model.getBizId()));
                break;
            case 1:// 商品
                intent = new Intent(this, NMCommodityDetailActivity.class);
                intent.putExtra(ProDto._Fields.PRO_ID.getFieldName(), Long.parseLong(model.getBizId()));
                break;
            case 2:// 链接
                intent = new Intent();
                // A VIEW intent with the link's URI lets the system pick an app to open it. If no
                // installed app can handle it, startActivity throws ActivityNotFoundException.
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(model.getLink());
                intent.setData(content_url);
                break;
            // Unknown types return here, so startActivity is never reached with a null intent.
            default:
                return;
        }
        startActivity(intent);
    }

    private void initRecyclerView(RecyclerView rvItems) {
        proCatDtos = new ArrayList<>();
        rvItems.setLayoutManager(new GridLayoutManager(this, 3));
        // Tells the RecyclerView that changes to its items do not change its own size.
        rvItems.setHasFixedSize(true);
        adapter = new NMHomeItemsAdapter(proCatDtos);
        rvItems.setAdapter(adapter);
        adapter.setOnItemClickListener(new NMHomeItemsAdapter.onItemClickedListener() {
            @Override
            public void onItemClicked(ProCatDto proCatDto) {
                Intent intent = new Intent(NMHomeActivity.this, NMCommodityListActivity.class);
                // Category id and name are passed under their Thrift field names as extra keys.
                intent.putExtra(ProCatDto._Fields.CAT_ID.getFieldName(), proCatDto.getCatId());
                intent.putExtra(ProCatDto._Fields.NAME.getFieldName(), proCatDto.getName());
                startActivity(intent);
            }

            @Override
            public void onCheckMore() {

            }
        });
    }

    private void getHomeInfo(final BGABanner banner) {
        NMLogic.getInstance().getHomeInfos(new NMEventListener() {
            @Override
            public void onEvent(NMEventId eventId, NMEventArgs args) {
                // The loading indicator is stopped first, so it clears on both success and
                // failure.
                stopLoading();
                // Status 0 is treated as success, and any other status shows the error message as
                // a toast.
                if (args.getStatus() == 0) {
                    banners.clear();
                    banners.addAll(((NMHomeArgs) args).getBannersDtos());
                    // If the response has no banners, the carousel keeps whatever it was showing
                    // before, even though the list has been emptied.
                    if (banners.size() != 0) {
                        //加载网络数据
                        banner.setData(banners,null);
                    }

                    // Cleared and refilled in place because the adapter holds this same list
                    // object, then notified so the grid redraws.
                    proCatDtos.clear();
                    proCatDtos.addAll(((NMHomeArgs) args).getProCatDtos());
                    adapter.notifyDataSetChanged();

                } else {
                    NMAlertUtil.Toast(NMHomeActivity.this, args.getErrorMsg());
                }

            }
        });
        // The loading indicator starts after the request is issued, and the callback's stopLoading
        // ends it.
        startLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the cached count immediately, before the server call below refreshes it.
        actionBar.updateCartNum(NMCache.getInstance().getCartNumCache());
        callGetMtCartProsCntApi();

        // Paired with onPageEnd in onPause, so each visible period of the screen is reported as
        // one analytics page view.
        MobclickAgent.onPageStart(getString(R.string.NMUMAnalytic_HomePage));
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getString(R.string.NMUMAnalytic_HomePage));
    }

    private void callGetMtCartProsCntApi() {
        NMLogic.getInstance().callGetMtCartProsCntApi(
                createUIEventListener(new NMEventListener() {
                    @Override
                    public void onEvent(NMEventId eventId, NMEventArgs args) {
                        if (args.getStatus() == 0) {
                            // The count is cached first and the badge is then drawn from the
                            // cache, so later screens reading the cache see the same number.
                            NMDataArgs<Integer> entity = (NMDataArgs<Integer>) args;
                            NMCache.getInstance().setCartNumCache(entity.getData());
                            actionBar.updateCartNum(NMCache.getInstance().getCartNumCache());
                        } else {
                            // On failure the badge keeps the cached count and only the error toast
                            // is shown.
                            NMAlertUtil.Toast(NMHomeActivity.this, args.getErrorMsg());
                        }
                    }
                }));
    }

}
