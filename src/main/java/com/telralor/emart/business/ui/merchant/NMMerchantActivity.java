/*
 * Shows one merchant's storefront. onCreate reads the merchant id from the launching intent,
 * builds the views and embeds a commodity list fragment filtered by that id, then requests the
 * merchant record. A successful callback stores the record in mer and fills in the name, logo and
 * banner. mer stays null until then, so the detail link checks it before opening
 * NMMerchantDetailActivity. The action bar links to the user's own page and the cart, and
 * resume/pause mark the page for analytics.
 */
package com.telralor.emart.business.ui.merchant;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.telralor.emart.R;
import com.telralor.emart.business.logic.NMLogic;
import com.telralor.emart.business.logic.event.NMMerArgs;
import com.telralor.emart.business.thrift.resp.MerDto;
import com.telralor.emart.business.ui.commodity.NMCommodityListFragment;
import com.telralor.emart.business.ui.home.NMSelfActivity;
import com.telralor.emart.business.ui.order.NMShopCartActivity;
import com.telralor.emart.framework.base.NMBaseActivity;
import com.telralor.emart.framework.component.actionbar.NMCommonActionBar;
import com.telralor.emart.framework.configure.NMCache;
import com.telralor.emart.framework.event.NMEventArgs;
import com.telralor.emart.framework.event.NMEventId;
import com.telralor.emart.framework.event.NMEventListener;
import com.telralor.emart.framework.util.NMAlertUtil;

public class NMMerchantActivity extends NMBaseActivity
{
    private TextView tvMerName;

    private ImageView ivMerLogo;

    private BGABanner ivmerBg;

    /**
     * Merchant record from the last successful request; null before it arrives or if the response
     * carries none.
     */
    private MerDto mer;

    /**
     * Sends the merchant request and shows the loading indicator. The callback hides the indicator
     * either way, then fills the page (status 0 with a non-null record) or shows the server's
     * error message as a toast.
     */
    private void getMerInfo(final long merId)
    {
        NMEventListener listener = new NMEventListener()
        {
            @Override
            public void onEvent(NMEventId ev, NMEventArgs args)
            {
                stopLoading();
                if (args.getStatus() == 0)
                {
                    mer = ((NMMerArgs)args).getMer();
                    if (mer != null)
                    {
                        initData(mer);
                    }
                }
                else
                {
                    NMAlertUtil.Toast(NMMerchantActivity.this, args.getErrorMsg());
                }
            }
        };

        NMLogic.getInstance().callGetMerInfo(listener, merId);
        startLoading();
    }

    private void initActionBar()
    {
        NMCommonActionBar actionBar = (NMCommonActionBar)findViewById(R.id.nm_action_bar);
        actionBar.transparent();
        actionBar.hideTitle();

        actionBar.setBackImageResource(R.drawable.emart_backward_an).setOnClickListener(
            new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    NMMerchantActivity.this.finish();
                }
            });

        actionBar.setNextImageResource(R.drawable.emart_mine_an).setOnClickListener(
            new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(NMMerchantActivity.this, NMSelfActivity.class);
                    startActivity(intent);
                }
            });
        actionBar.setCartImageSrc(R.drawable.emart_cart_gray).setOnClickListener(
            new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(NMMerchantActivity.this, NMShopCartActivity.class);
                    startActivity(intent);
                }
            });
        // The cart badge count is read from the cache once, so it reflects the cache as it was
        // when the activity was created.
        actionBar.updateCartNum(NMCache.getInstance().getCartNumCache());
    }

    /**
     * Fills the header from a fetched record. With no background images the banner is left
     * untouched. With exactly one image it is shown without auto-play, and with two or more (e.g.
     * 3) it cycles. The banner adapter must already be set, which onCreate does before requesting
     * data.
     */
    private void initData(MerDto mer)
    {
        tvMerName.setText(mer.getName());
        if (mer.getBackImgsSize() != 0)
        {
            ivmerBg.setAutoPlayAble(mer.getBackImgsSize() != 1);
            ivmerBg.setData(mer.getBackImgs(), null);
        }
        Glide.with(getApplicationContext()).load(mer.getLogo()).into(ivMerLogo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The merchant id arrives under MerDto's MER_ID field name. A missing extra yields -1,
        // which is still passed to both the fragment and the request.
        long merId = intent.getLongExtra(MerDto._Fields.MER_ID.getFieldName(), -1L);
        setContentView(R.layout.activity_emart_merchant_layout);
        initActionBar();
        TextView tvMerDetailInto = (TextView)findViewById(R.id.merchant_detail_into);
        tvMerName = (TextView)findViewById(R.id.tv_mer_name);
        ivMerLogo = (ImageView)findViewById(R.id.iv_mer_image);
        ivmerBg = (BGABanner)findViewById(R.id.iv_mer_bg_image);
        NMCommodityListFragment fragment = new NMCommodityListFragment();
        Bundle bundle = new Bundle();
        // FROM_PRO_MER tells the list fragment that its commodities come from a merchant,
        // filtered by the id put alongside it.
        bundle.putInt("pros_from_type_key", NMCommodityListFragment.FROM_PRO_MER);
        bundle.putLong(MerDto._Fields.MER_ID.getFieldName(), merId);
        fragment.setArguments(bundle);
        getFragmentManager().beginTransaction().replace(R.id.merchant_commodities_container,
            fragment).commit();

        // Each banner model is cast to String and loaded as an image URL, so the background image
        // list must hold URL strings.
        ivmerBg.setAdapter(new BGABanner.Adapter()
        {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, Object model, int position)
            {
                Glide.with(getApplicationContext()).load((String)model).into(((ImageView)itemView));
            }
        });
        tvMerDetailInto.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mer != null)
                {
                    Intent intent =
                        new Intent(NMMerchantActivity.this, NMMerchantDetailActivity.class);
                    // The whole serializable record is passed under the MER_ID key, which is the
                    // key NMMerchantDetailActivity reads it back from.
                    intent.putExtra(MerDto._Fields.MER_ID.getFieldName(), mer);
                    startActivity(intent);
                }
                else
                {
                    NMAlertUtil.Toast(NMMerchantActivity.this,
                        getString(R.string.toast_waiting_data_load));
                }
            }
        });

        // Called last, after the views, fragment and banner adapter exist, because the callback
        // writes into them.
        getMerInfo(merId);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so each visit is timed by
        // analytics.
        MobclickAgent.onPageStart(getString(R.string.NMUMAnalytic_MerchantsPage));
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd(getString(R.string.NMUMAnalytic_MerchantsPage));
    }
}
