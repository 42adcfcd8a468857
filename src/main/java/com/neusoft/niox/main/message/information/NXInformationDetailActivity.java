/*
 * Shows a web page in an in-app WebView, with the page address and screen title both taken from
 * the launching intent. The back key and the back layout step back through the page's history
 * first and close the screen only when no history is left.
 */
package com.neusoft.niox.main.message.information;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.ui.NeusoftWebView;
import com.telralor.logic.utils.LogUtils;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class NXInformationDetailActivity extends NXBaseActivity{

    @ViewInject(R.id.wv_information) private NeusoftWebView webView;
    @ViewInject(R.id.ui_frame_actionbar_home_text) private TextView titleView;
    @ViewInject(R.id.layout_pre) private AutoScaleLinearLayout backLayout;
    private LogUtils logger = LogUtils.getLog();

    String url = "";
    String title = "";

    @Override protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_information_detail);
        ViewUtils.inject(this);

        init();
    }

    @OnClick({R.id.layout_pre}) public void onClick(View v){
        switch (v.getId()){
            case R.id.layout_pre:
                finish();
                break;
            default:
                break;
        }

    }

    @Override protected void onResume(){
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getString(R.string.information_detail));
    }

    @Override protected void onPause(){
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getString(R.string.information_detail));
    }

    private void init(){
        Intent intent = getIntent();
        // Only the url and title extras are used. A missing or empty title leaves the existing
        // title text, and a missing or empty url leaves the WebView unloaded.
        url = intent.getStringExtra("anymedurl");
        title = intent.getStringExtra("anymedtitle");
        intent.getStringExtra("anymedsummary");
        intent.getStringExtra("anymedpic");

        // Allows images to load over the network in the page.
        webView.getSettings().setBlockNetworkImage(false);
        if (!TextUtils.isEmpty(title)){
            titleView.setText(title);
        }

        if (!TextUtils.isEmpty(url)){
            logger.d(NXInformationDetailActivity.class.getSimpleName(), "web = " + url);
            webView.loadUrl(url);
        }

        // 默认返回按钮
        RxView.clicks(backLayout)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Action1<Void>(){
                    @Override public void call(Void aVoid){
                        if (webView.canGoBack()){
                            webView.goBack();
                        }else{
                            finish();
                        }
                    }
                });

    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event){
        // The back key is handled only on ACTION_DOWN. For example, after following two links, two
        // presses step back to the first page and a third press closes the screen. Other keys get
        // the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)){
            if (webView.canGoBack()){
                webView.goBack();
            }else{
                finish();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
