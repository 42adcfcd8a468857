/*
 * Hosts a bridge-enabled WebView that loads a payment page from the "Url" intent extra and reports
 * the payment status back to the caller. onCreate resets the shared status, injects the views and
 * calls init. init configures the WebView, clears cookies, loads the page and registers the
 * "initCmbSignNetPay" handler, through which pages write their status into the static resultCode.
 * The back key, the on-screen back control and navigation to a URL starting with DAXIANG_HTTP all
 * finish the activity with result code 134 and the status under "pay_result".
 */
package com.neusoft.niox.main.pay.cmb;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import cmb.pb.util.CMBKeyboardFunc;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.pay.cmb.jsbridge.BridgeHandler;
import com.neusoft.niox.main.pay.cmb.jsbridge.BridgeWebView;
import com.neusoft.niox.main.pay.cmb.jsbridge.CallBackFunction;
import com.neusoft.niox.main.pay.cmb.jsbridge.DefaultHandler;

import org.json.JSONObject;

/**
 * 招商银行支付界面
 */
public class CmbBankWebActivity extends Activity {

    /**
     * This field is static, so it is shared by every instance for the life of the process, and it
     * holds one of the RESULT_ codes below.
     */
    public static String resultCode = "0";
    public final static String RESULT_SUCCESS = "2";
    public final static String RESULT_FAILED = "1";
    public final static String RESULT_KEY = "pay_status";
    public final static String RESULT_PAYING = "0";

    /**
     * Any page whose URL starts with this prefix ends the flow in onPageStarted.
     */
    private static final String DAXIANG_HTTP = "http://ts1.merchant.example";


    /**
     * Result code passed to setResult on every exit path.
     */
    private final static int FROM_CMB_PAY = 134;

    /**
     * Compared by exact equality against URLs that CMBKeyboardFunc reports as handled. A match
     * reloads the starting page.
     */
    private static final String HTTP = "http://CMBNPRM/";
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    private String http;

    private ProgressDialog progressDialog;
    private Context mContext;

    private static final String URL = "Url";
    private static final String UNION_PAY_RESULT = "pay_result";

    private BridgeWebView web;

    /**
     * Removes all cookies before loading, so no cookies from earlier sessions are sent. Any
     * failure during cookie setup is ignored, and loading still proceeds.
     */
    private void LoadUrl() {
        try {
            CookieSyncManager.createInstance(getApplicationContext());
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();
        } catch (Exception localException) {
        }
        web.requestFocus();
        web.loadUrl(http);

    }

    public void init() {
        tvTitle.setText(R.string.cmd_pay);
        // getStringExtra gives null if the caller omitted the extra. LoadUrl later loads whatever
        // value is stored here.
        http = getIntent().getStringExtra(URL);
        // The same dialog is shown again at every page start and cancelled at every page finish.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.waiting));
        web = (BridgeWebView) findViewById(R.id.cmbView);

        WebSettings webSetting = web.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setSaveFormData(false);
        webSetting.setSavePassword(false);
        webSetting.setSupportZoom(false);
        web.setDefaultHandler(new DefaultHandler());

        web.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

        });

        web.setOnShouldOverrideUrlLoading(new BridgeWebView.OnShouldOverrideUrlLoading() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (progressDialog.isShowing()) {
                    progressDialog.cancel();
                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Packs the current resultCode into the result and finishes the activity as soon
                // as the matched page starts loading.
                if (url.startsWith(DAXIANG_HTTP)) {
                    //拦截掉WebView页面,直接进行返回
                    Intent mIntent = new Intent();
                    mIntent.putExtra(UNION_PAY_RESULT, resultCode);
                    setResult(FROM_CMB_PAY, mIntent);
                    finish();
                }
                progressDialog.show();

            }

            @Override
            public boolean onShouldOverrideUrlLoading(WebView view, String url) {

                CMBKeyboardFunc kb = new CMBKeyboardFunc(CmbBankWebActivity.this);
                boolean ret = false;
                // A new CMBKeyboardFunc is created for each URL. When it reports the URL as
                // handled, returning true stops the WebView from loading that URL. The exception
                // is the exact HTTP value, which reloads http and falls through to return false.
                ret = kb.HandleUrlCall(web, url);

                if (ret) {
                    if (url.equals(HTTP))
                        web.loadUrl(http);
                    else
                        return true;
                }

                return false;
            }
        });

        LoadUrl();

        // Example: data {"pay_status":"2"} sets resultCode to "2". A missing or empty pay_status
        // gives "0". Malformed JSON leaves the previous value unchanged.
        web.registerHandler("initCmbSignNetPay", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    resultCode = new JSONObject(data).optString(RESULT_KEY);
                    if (TextUtils.isEmpty(resultCode)) {
                        resultCode = RESULT_PAYING;
                    }
                } catch (Exception localException) {
                }
            }
        });

    }

    @OnClick(R.id.rl_btn_back)
    public void onClickPrevious(View v) {
        Intent mIntent = new Intent();
        mIntent.putExtra(UNION_PAY_RESULT, resultCode);
        setResult(FROM_CMB_PAY, mIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cmb_web);
        mContext = this;
        // The status is reset to paying only on a fresh start, so a restored instance keeps the
        // status already reported.
        if (savedInstanceState == null) {
            resultCode = RESULT_PAYING;
        }
        // Injection must run before init, because init writes to tvTitle.
        ViewUtils.inject(this);
        init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the page has history, a successful status exits at once with the result; any other
        // status steps back through the web history. Without history, back always exits with the
        // current status.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && web.canGoBack()) {
            if (RESULT_SUCCESS.equals(resultCode)) {
                Intent mIntent = new Intent();
                mIntent.putExtra(UNION_PAY_RESULT, resultCode);
                setResult(FROM_CMB_PAY, mIntent);
                finish();
            } else {
                web.goBack();
            }
            return true;
        } else if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            Intent mIntent = new Intent();
            mIntent.putExtra(UNION_PAY_RESULT, resultCode);
            setResult(FROM_CMB_PAY, mIntent);
            finish();
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

}
