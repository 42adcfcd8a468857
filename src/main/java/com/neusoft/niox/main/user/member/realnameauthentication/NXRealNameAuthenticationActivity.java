/*
 * Shows the real-name authentication screen by loading the activity_authentication layout after
 * the base activity's own setup.
 */
package com.neusoft.niox.main.user.member.realnameauthentication;

import android.os.Bundle;

import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;

/**
 * 描述：真实姓名认证页
 *
 */
public class NXRealNameAuthenticationActivity extends NXBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
    }
}
