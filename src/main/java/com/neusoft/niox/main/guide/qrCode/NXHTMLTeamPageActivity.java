/*
 * Shows the web page named by the caller's "url" extra in a WebView, with a sign button and a back
 * control. onCreate sets the layout, injects the annotated views and runs init, which sets up the
 * WebView, starts the load and wires both buttons. A progress dialog is shown while each page
 * loads. The sign button opens NXSignActivity and the back control closes this screen.
 */
package com.neusoft.niox.main.guide.qrCode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.user.familydoctor.NXSignActivity;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 家庭医生签约
 */
public class NXHTMLTeamPageActivity extends NXBaseActivity {
    @ViewInject(R.id.btn_sign)
    private Button signButton;
    /**
     * 返回
     */
    @ViewInject(R.id.layout_pre)
    AutoScaleLinearLayout teamPageBackLayout;
    @ViewInject(R.id.wv_team_page)
    private WebView teamPageWebView;

    //页面url
    private String teamPageUrl = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html_team_page);
        // Fills the @ViewInject fields from the layout just set; init reads those fields, so this
        // must run before it.
        ViewUtils.inject(this);
        init();
    }

    private void init() {
        // All setup runs inside one try whose catch is empty, so an exception at any step skips
        // every step after it, for example leaving the buttons without click handlers.
        try {
            teamPageUrl = this.getIntent().getStringExtra("url");
            // Removes these named JavaScript interfaces so that script in the loaded page cannot
            // reach objects under those names.
            teamPageWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            teamPageWebView.removeJavascriptInterface("accessibility");
            teamPageWebView.removeJavascriptInterface("accessibilityTraversal");
            WebSettings webSettings = teamPageWebView.getSettings();
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            // JavaScript is turned on so the page's own script runs.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setUseWideViewPort(false);
            webSettings.setSupportZoom(true);
            // The WebView stores neither passwords nor form input typed into the page.
            webSettings.setSavePassword(false);
            webSettings.setSaveFormData(false);
            teamPageWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedSslError(WebView view,
                                               SslErrorHandler handler, SslError error) {
                    handler.cancel();
                }
            });
            teamPageWebView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Closes the dialog opened in onPageStarted; each navigation inside the page
                    // repeats this show and hide pair.
                    hideProgressDialog();
                    super.onPageFinished(view, url);
                }

                @Override
                public void onPageStarted(WebView view, String url,
                                          Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    showPleaseWait();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // The default returns false, so links inside the page load in this same
                    // WebView.
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });
            teamPageWebView.loadUrl(teamPageUrl);
            // throttleFirst keeps the first tap and drops any tap in the next 500 ms, so a double
            // tap opens NXSignActivity only once; bindToLifecycle ties the click stream to this
            // activity's lifecycle.
            RxView.clicks(signButton).throttleFirst(500, TimeUnit.MILLISECONDS).compose(NXHTMLTeamPageActivity.this.<Void>bindToLifecycle()).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    Intent intent = new Intent();
                    intent.setClass(NXHTMLTeamPageActivity.this, NXSignActivity.class);
                    startActivity(intent);
                }
            });
            RxView.clicks(teamPageBackLayout).throttleFirst(500, TimeUnit.MILLISECONDS).compose(this.<Void>bindToLifecycle()).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    finish();
                }
            });
        }catch (Exception e){
        }

    }
}
