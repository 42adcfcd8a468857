/*
 * Lets the user enter a refund reason for one order and submit it from the action bar's right-hand
 * text. The order number comes from the launching intent's "order_no_key" extra and is sent with
 * the trimmed reason. On success it is returned in the result intent under the same key with
 * RESULT_OK and the screen closes; on failure the server message is shown as a toast and the
 * screen stays open. A reason of 100 characters or more is refused with a toast before any request
 * is made.
 */
package com.telralor.emart.business.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;

import com.telralor.emart.R;
import com.telralor.emart.business.logic.NMLogic;
import com.telralor.emart.business.logic.event.NMOrderEventArgs;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.emart.framework.base.NMBaseActivity;
import com.telralor.emart.framework.component.actionbar.NMCommonActionBar;
import com.telralor.emart.framework.event.NMEventArgs;
import com.telralor.emart.framework.event.NMEventId;
import com.telralor.emart.framework.event.NMEventListener;
import com.telralor.emart.framework.util.NMAlertUtil;

/**
 * 退款Activity
 * <p/>
 * 使用要点：
 * startActivity时，要给intent传入orderNo对象
 */
public class NMRefundActivity extends NMBaseActivity {

    /**
     * Null if the launching intent lacks the extra. It is passed as-is to the refund call.
     */
    private String orderNo;

    private EditText refundEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nmrefund);

        //获取传过来的参数
        orderNo = getIntent().getStringExtra("order_no_key");

        //获取控件
        refundEditText = (EditText) findViewById(R.id.emart_et_refund);
        initActionBar();
    }

    private void initActionBar() {
        NMCommonActionBar actionBar = (NMCommonActionBar) findViewById(R.id.nm_action_bar);
        actionBar.setTitle(getResources().getString(R.string.emart_title_refund));
        actionBar.mBackImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Made visible here and used as the submit control; its text is the save string.
        actionBar.mRightText.setVisibility(View.VISIBLE);
        actionBar.mRightText.setText(getString(R.string.emart_preserve));
        actionBar.mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //获取退款理由
                String refundString = refundEditText.getText().toString().trim();

                //退款理由为空或少于100字时才提交
                if (TextUtils.isEmpty(refundString) || refundString.length() < 100) {
                    //发送请求，处理结果，关闭页面
                    NMLogic.getInstance().callMtRefundApi(orderNo, refundString, createUIEventListener(
                            new NMEventListener() {
                                @Override
                                public void onEvent(NMEventId eventId, NMEventArgs data) {
                                    // Loading is cleared on every response before the status is
                                    // checked.
                                    stopLoading();
                                    // The response is cast to NMOrderEventArgs, and status 0 in
                                    // its RespHeader means success.
                                    NMOrderEventArgs args = (NMOrderEventArgs) data;
                                    RespHeader ret = args.getRespHeader();
                                    if (ret.getStatus() == 0) {
                                        Intent intent = new Intent();
                                        // Hands the caller back the order number under the same
                                        // key it used when launching this screen.
                                        intent.putExtra("order_no_key", orderNo);
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    } else {
                                        NMAlertUtil.Toast(NMRefundActivity.this, ret.getMsg());
                                    }
                                }
                            }));
                    startLoading();
                } else {
                    // Example: a trimmed reason of exactly 100 characters fails the length check
                    // and lands here, while an empty reason or one of 99 characters is submitted.
                    NMAlertUtil.Toast(NMRefundActivity.this, getString(R.string.emart_refund_reason_too_long));
                }

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume under the same refund analytics page name.
        MobclickAgent.onPageEnd(getString(R.string.NMUMAnalytic_Refund));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getString(R.string.NMUMAnalytic_Refund));
    }
}
