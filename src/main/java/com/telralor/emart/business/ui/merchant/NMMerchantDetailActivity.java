/*
 * Shows a merchant's full details from a MerDto passed in the launching intent, with no network
 * request of its own. onCreate reads the record, binds the views and then calls initData. initData
 * loads the circular logo, name, description, the first background image and one image per
 * credential. Resume and pause mark the page for analytics.
 */
package com.telralor.emart.business.ui.merchant;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.umeng.analytics.MobclickAgent;

import com.telralor.emart.R;
import com.telralor.emart.business.thrift.resp.MerDto;
import com.telralor.emart.framework.base.NMBaseActivity;
import com.telralor.emart.framework.component.actionbar.NMCommonActionBar;

import java.util.List;

public class NMMerchantDetailActivity extends NMBaseActivity
{
    private LinearLayout aslCredentialContainer;

    private ImageView ivBgImage;

    private ImageView ivMerchantImage;

    private TextView tvMerchantName;

    private TextView tvMerchantDes;

    private MerDto mer;

    /**
     * Inflates one item view per URL, loads the image into it and appends it to the parent in list
     * order; nothing is removed first, so the items add to whatever the container already holds.
     */
    private void createCredentialView(LinearLayout parent, List<String> imageList)
    {
        for (String url : imageList)
        {
            View view =
                LayoutInflater.from(NMMerchantDetailActivity.this).inflate(R.layout.item_pro_brief_images, null);
            ImageView iv = (ImageView)view.findViewById(R.id.item_brief_image);
            Glide.with(NMMerchantDetailActivity.this).load(url).into(iv);
            parent.addView(view);
        }
    }

    private void initActionBar()
    {
        NMCommonActionBar actionBar = (NMCommonActionBar)findViewById(R.id.emart_action_bar);
        actionBar.setTitle(getString(R.string.title_mer_detail));
        // The back button is reached directly through the action bar's field and closes this
        // screen.
        actionBar.mBackImageButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                NMMerchantDetailActivity.this.finish();
            }
        });
    }

    private void initData(MerDto mer)
    {
        // Loading as a bitmap means the custom target below receives the decoded image rather than
        // a drawable, so it can be wrapped in a rounded drawable.
        BitmapTypeRequest<String> builder =
            Glide.with(getBaseContext()).load(mer.getLogo()).asBitmap();
        builder.centerCrop();
        // Show the merchant logo as a circle
        builder.into(new BitmapImageViewTarget(ivMerchantImage)
        {
            @Override
            protected void setResource(Bitmap resource)
            {
                RoundedBitmapDrawable drawable =
                    RoundedBitmapDrawableFactory.create(getBaseContext().getResources(), resource);
                drawable.setCircular(true);
                ivMerchantImage.setImageDrawable(drawable);
            }
        });
        tvMerchantName.setText(mer.getName());
        tvMerchantDes.setText(mer.getDesc());
        // Only the first background image is shown, unlike the rotating banner on the merchant
        // page.
        if (mer.getBackImgsSize() != 0)
        {
            Glide.with(NMMerchantDetailActivity.this).load(mer.getBackImgs().get(0))
                .into(ivBgImage);
        }
        if (mer.getPapersImgsSize() != 0)
        {
            createCredentialView(aslCredentialContainer, mer.getPapersImgs());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Reads back the record that NMMerchantActivity stores under MerDto's MER_ID field name.
        mer = (MerDto)intent.getSerializableExtra(MerDto._Fields.MER_ID.getFieldName());
        setContentView(R.layout.activity_emart_merchant_detail);
        initActionBar();

        aslCredentialContainer =
            (LinearLayout)findViewById(R.id.asl_mer_credential_container);
        tvMerchantDes = (TextView)findViewById(R.id.tv_merchant_des);
        tvMerchantName = (TextView)findViewById(R.id.tv_merchant_name);
        ivMerchantImage = (ImageView)findViewById(R.id.iv_merchant_image);
        ivBgImage = (ImageView)findViewById(R.id.iv_mer_bg_image);
        // Runs only after every view above is bound, since initData writes into each of them.
        initData(mer);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd(getString(R.string.NMUMAnalytic_MerchantsPageForDetails));
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart(getString(R.string.NMUMAnalytic_MerchantsPageForDetails));
    }
}
