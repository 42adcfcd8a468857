/*
 * Shows a web page inside the app, taking the page address and the bar title from the
 * INSURANCE_URL and INSURANCE_TITLE intent extras. onCreate sets the layout and injects the views
 * before init reads the extras, because init uses those views. The hardware back key steps back
 * through the web view's history and closes the screen only when there is no earlier page to
 * return to.
 */
package com.neusoft.niox.main.user.assurance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.ui.NeusoftWebView;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import rx.functions.Action1;

public class NXInsuranceTradeActivity extends NXBaseActivity implements NeusoftWebView.PageFinished {


    public static final String INSURANCE_TITLE = "insuranceTitle";
    public static final String INSURANCE_URL = "insuranceUrl";
    @ViewInject(R.id.wv_trade)
    private NeusoftWebView webView;

    @ViewInject(R.id.tv_title)
    private TextView titleView;
    @ViewInject(R.id.back_advice)
    private AutoScaleLinearLayout backAdvice;

    private void init() {
        Intent intent = this.getIntent();
        String url = intent.getStringExtra(INSURANCE_URL);
        String tilt = intent.getStringExtra(INSURANCE_TITLE);
        // A missing or empty title leaves the layout's default text, and a missing or empty URL
        // leaves the web view without a page.
        if (!TextUtils.isEmpty(tilt)){
            titleView.setText(tilt);
        }
        if (!TextUtils.isEmpty(url)){
            webView.loadUrl(url);
        }
        webView.setOnPageFinished(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_trade);
        ViewUtils.inject(this);
        init();
        // The back area in the bar closes the screen directly and skips the web history.
        initClick(backAdvice, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (webView.canGoBack()) {
                webView.goBack();
            }else {
                finish();
            }
            // Consumes the key so the default back handling does not also close the screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageFinished() {

    }
}
