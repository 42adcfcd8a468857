/*
 * Shows a QR code for a share link. onCreate binds the views, then init builds the link, encodes
 * it with ZXingCodeUtil, displays the bitmap and makes the back layout finish the screen.
 * pageTitle, set in init, is the page name reported to MobclickAgent in onResume and onPause.
 */
package com.neusoft.niox.main.user.setting;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.utils.ZXingCodeUtil;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import rx.functions.Action1;

public class NXShareQRCodeActivity extends NXBaseActivity {

    @ViewInject(R.id.ll_previous) private AutoScaleLinearLayout backLayout;
    @ViewInject(R.id.iv_qr_code) private ImageView qrCodeImage;

    /**
     * Stays null until init runs from onCreate; the Activity lifecycle calls onResume after
     * onCreate, so the analytics calls see the set value.
     */
    private String pageTitle = null;
    private String shareUrl = null;

    /**
     * With an empty or null token the plain share_title_url string is returned. Otherwise
     * qr_code_format gets that string and the stored user id as its format arguments.
     */
    private String buildShareUrl() {
        String title = getString(R.string.share_title_url);
        String userId = NXThriftPrefUtils.getUserId(this);
        String token = NXThriftPrefUtils.getToken(this);
        if (!TextUtils.isEmpty(token)) {
            title = getString(R.string.qr_code_format, title, userId);
        }

        return title;
    }

    private void init() {
        pageTitle = getString(R.string.nx_share_qr_code_activity);
        shareUrl = buildShareUrl();
        // Any exception from encoding is caught here, which leaves the image view without a code.
        try {
            Bitmap bitmap = ZXingCodeUtil.CreateTwoDCode(shareUrl);
            qrCodeImage.setImageBitmap(bitmap);
        } catch (Exception e) {

        }

        // initClick comes from NXBaseActivity and here makes the back layout close this screen.
        initClick(backLayout, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_qr_code);
        // The fields are null until injection runs, so init must come after it.
        ViewUtils.inject(this);
        init();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(pageTitle);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(pageTitle);
    }

}
