/*
 * Hosts the product list for one category. The launching intent's category name becomes the action
 * bar title, and its extras are forwarded as the arguments of a NMCommodityListFragment. Before
 * forwarding, the from-type is marked as FROM_PRO_CAT so the fragment reads a category id and not
 * a merchant id. Analytics page tracking starts in onResume and ends in onPause.
 */
package com.telralor.emart.business.ui.commodity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import com.telralor.emart.R;
import com.telralor.emart.business.thrift.resp.ProCatDto;
import com.telralor.emart.business.ui.home.NMSelfActivity;
import com.telralor.emart.framework.base.NMBaseActivity;
import com.telralor.emart.framework.component.actionbar.NMCommonActionBar;

/**
 * 商品列表
 */
public class NMCommodityListActivity extends NMBaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_emart_commodity_list);

        initActionBar(getIntent().getStringExtra(ProCatDto._Fields.NAME.getFieldName()));

        NMCommodityListFragment fragment = new NMCommodityListFragment();

        // The fragment receives every extra from the launching intent, including the category id
        // that it reads in category mode.
        Bundle bundle = getIntent().getExtras();
        bundle.putInt("pros_from_type_key", NMCommodityListFragment.FROM_PRO_CAT);
        fragment.setArguments(bundle);
        // Replacing the container's content means the fragment is the only one shown in it.
        getFragmentManager().beginTransaction()
                .replace(R.id.emart_commodity_container, fragment)
                .commit();

    }

    /**
     * 初始化ActionBar
     */
    private void initActionBar(String title) {
        NMCommonActionBar actionBar = (NMCommonActionBar) findViewById(R.id.nm_action_bar);

        actionBar.setTitle(title);

        // The back arrow closes this screen, and the next icon opens the personal page.
        actionBar.setBackImageResource(R.drawable.emart_return_an).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        actionBar.setNextImageResource(R.drawable.emart_personal_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(NMCommodityListActivity.this, NMSelfActivity.class));
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();

        // Pairs with onPageStart in onResume under the same page name.
        MobclickAgent.onPageEnd(getString(R.string.NMUMAnalytic_CommodityPage));
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onPageStart(getString(R.string.NMUMAnalytic_CommodityPage));
    }
}
