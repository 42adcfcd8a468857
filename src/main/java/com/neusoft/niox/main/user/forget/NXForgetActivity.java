/*
 * Hosts the forgot-password flow. The activity sets its layout, then places the phone-number
 * fragment into the content container, and that fragment later stacks the code-and-password
 * fragment on top.
 */
package com.neusoft.niox.main.user.forget;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.telralor.logic.utils.LogUtils;

/**
 * 说明: 忘记密码界面，承载输入手机号的Fragment
 */
public class NXForgetActivity extends NXBaseActivity {

    private static LogUtils log = LogUtils.getLog();

    private void init() {
        try {
            FragmentManager fm = getFragmentManager();

            // When the activity is recreated, the FragmentManager restores the earlier fragment
            // into this container, so adding only when the container is empty keeps a single
            // phone-number fragment.
            if (fm.findFragmentById(R.id.layout_forget_content) == null) {
                NXFragmentForget fragment = new NXFragmentForget();
                FragmentTransaction ft = fm.beginTransaction();

                ft.add(R.id.layout_forget_content, fragment, "NXFragmentForget");
                ft.commit();
            }

        } catch (Exception e) {
            log.e("NXForgetActivity", "", e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forget);

        init();
    }
}
