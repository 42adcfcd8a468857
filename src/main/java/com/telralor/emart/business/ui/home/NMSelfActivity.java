/*
 * Profile screen that shows the signed-in user's name, formatted phone number and avatar, with
 * entries to the order list and the address screen. onCreate sets up the action bar and views
 * once, while onResume calls initUserInfo every time, so a login made elsewhere shows when the
 * user returns. onClick opens a screen only for a logged-in user; otherwise it sends the login
 * broadcast.
 */
package com.telralor.emart.business.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import com.telralor.emart.R;
import com.telralor.emart.business.ui.address.NMAddressOperationActivity;
import com.telralor.emart.business.ui.order.NMMyOrderListActivity;
import com.telralor.emart.framework.base.NMBaseActivity;
import com.telralor.emart.framework.component.actionbar.NMCommonActionBar;
import com.telralor.emart.framework.configure.NMCache;
import com.telralor.emart.framework.configure.NMEnvironment;
import com.telralor.emart.framework.util.NMStringUtil;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

/**
 * 我的Activity
 */
public class NMSelfActivity extends NMBaseActivity implements View.OnClickListener {

    private AutoScaleLinearLayout userInfoLinear;
    private AutoScaleLinearLayout infoExistenceLayout; //用户信息已存在布局
    private AutoScaleLinearLayout infoLoseLayout;      //用户信息不存在布局
    private TextView userNameTextView;
    private TextView telephoneTextView;
    private ImageView portraitImageView;


    private void init() {
        userInfoLinear = (AutoScaleLinearLayout) findViewById(R.id.emart_linear_user_info);
        AutoScaleRelativeLayout myOrderRela = (AutoScaleRelativeLayout) findViewById(R.id.emart_relative_my_order);
        AutoScaleRelativeLayout myAddressRela = (AutoScaleRelativeLayout) findViewById(R.id.emart_relative_my_address);
        infoExistenceLayout = (AutoScaleLinearLayout) findViewById(R.id.user_info_information);
        infoLoseLayout = (AutoScaleLinearLayout) findViewById(R.id.user_info_no_info);
        userNameTextView = (TextView) findViewById(R.id.emart_self_name);
        telephoneTextView = (TextView) findViewById(R.id.emart_self_cell_num);
        portraitImageView = (ImageView) findViewById(R.id.emart_self_portrait);

        // A guest is sent to login as soon as the screen is created.
        if (!isUserLogin()) {
            sendLoginBroadCast();
        }

        // The header listener is set here, then removed or set again by initUserInfo on each
        // resume depending on login state.
        userInfoLinear.setOnClickListener(this);
        myOrderRela.setOnClickListener(this);
        myAddressRela.setOnClickListener(this);

    }

    private void initActionBar() {
        NMCommonActionBar actionBar = (NMCommonActionBar) findViewById(R.id.nm_action_bar);
        actionBar.mBackImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        actionBar.setTitle(getString(R.string.emart_title_mine));
    }

    private void initUserInfo(){
        // In debug mode only the no-info layout is made visible and the rest of the method is
        // skipped, so no user data is shown.
        if (NMCache.getInstance().isDebug()) {
            infoLoseLayout.setVisibility(View.VISIBLE);
            return;
        }

        if (isUserLogin()) {
            // A logged-in user's header is not clickable; its listener only serves to send a guest
            // to login.
            userInfoLinear.setOnClickListener(null);
            infoLoseLayout.setVisibility(View.GONE);
            infoExistenceLayout.setVisibility(View.VISIBLE);
            // An empty user name falls back to the registered-by-telephone label.
            if (TextUtils.isEmpty(NMEnvironment.getUserName())) {
                userNameTextView.setText(R.string.emart_telephone_register_user);
            } else {
                userNameTextView.setText(NMEnvironment.getUserName());
            }
            // 设置手机号
            telephoneTextView.setText(NMStringUtil.formatTelphone(NMEnvironment.getPhoneNumber()));
            // 设置用户头像
            int gender = NMEnvironment.getGender();
            DrawableTypeRequest<String> glides = Glide.with(this).load(NMEnvironment.getAvatarUrl());
            // Gender 0 shows the female placeholder and any other value the male one, until the
            // avatar URL loads.
            glides.placeholder(gender == 0 ? R.drawable.emart_female_me : R.drawable.emart_male_me);
            glides.into(portraitImageView);
        } else {
            infoLoseLayout.setVisibility(View.VISIBLE);
            infoExistenceLayout.setVisibility(View.GONE);
            userInfoLinear.setOnClickListener(this);
            // A guest always gets the male portrait, loaded as a resource id through Glide.
            Glide.with(this).load(Integer.valueOf(R.drawable.emart_male_me)).into(portraitImageView);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are routed by view id only for logged-in users. Any click from a guest, including
        // on the header, sends the login broadcast.
        if (isUserLogin()) {
            Intent intent;
            switch (v.getId()) {
                case R.id.emart_relative_my_order:
                    intent = new Intent(this, NMMyOrderListActivity.class);
                    startActivity(intent);
                    break;
                case R.id.emart_relative_my_address:
                    intent = new Intent(this, NMAddressOperationActivity.class);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        } else {
            sendLoginBroadCast();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emart_self);
        initActionBar();
        // initActionBar and init run before onResume, so initUserInfo finds the views already
        // bound.
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initUserInfo();
        // Paired with onPageEnd in onPause for the profile page's analytics.
        MobclickAgent.onPageStart(getString(R.string.NMUMAnalytic_MyPage));

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getString(R.string.NMUMAnalytic_MyPage));
    }
}
