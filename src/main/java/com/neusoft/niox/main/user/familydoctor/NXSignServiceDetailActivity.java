/*
 * Reuses the activity_sign_protocol layout to show a title and a body text passed in as the
 * SERVICE_TITLE and SERVICE_DETAIL extras, with a back control that closes the screen. A missing
 * extra shows as empty text, and any exception during setup is caught and ignored, leaving the
 * screen as inflated.
 */
package com.neusoft.niox.main.user.familydoctor;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import rx.functions.Action1;

public class NXSignServiceDetailActivity extends NXBaseActivity {

    public static final String SERVICE_TITLE = "service_title";
    public static final String SERVICE_DETAIL = "service_detail";

    @ViewInject(R.id.ui_frame_actionbar_home_text)
    private TextView actionbarTitle;

    @ViewInject(R.id.tv_sign_protocol)
    private TextView protocolText;

    @ViewInject(R.id.layout_previous)
    private AutoScaleLinearLayout layoutPrevious;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_protocol);
        // Injection fills the three view fields that the setup below reads.
        ViewUtils.inject(this);

        try {

            String serviceTitle = getIntent().getStringExtra(SERVICE_TITLE);
            String serviceDetail = getIntent().getStringExtra(SERVICE_DETAIL);

            setText(actionbarTitle, serviceTitle);
            setText(protocolText, serviceDetail);

            initClick(layoutPrevious, new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    finish();
                }
            });


        }catch (Exception e) {}

    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a missing extra shows as blank text instead
     * of handing null to setText.
     */
    public void setText(TextView view, String text) {
        view.setText(TextUtils.isEmpty(text) ? "" : text);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Page tracking pairs with onResume: the page named by the sign_service_detail string
        // starts on resume and ends on pause.
        MobclickAgent.onPageEnd(getString(R.string.sign_service_detail));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getString(R.string.sign_service_detail));
    }
}
