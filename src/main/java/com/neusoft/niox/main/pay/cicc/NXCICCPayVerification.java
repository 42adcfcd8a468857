/*
 * Second step of a bound-card payment: the screen asks the server to send an SMS code, fills the
 * code in when a matching SMS arrives, and pays with the entered code. init reads the order
 * number, merchant number, service type, amount and bound card from the launching Intent. A click
 * on the code area runs requestVerificationCode; its success registers the SMS receiver, starts a
 * 60-second countdown and enables the pay button. The receiver passes an extracted code through
 * messageHandler into the input. pay() opens the success screen when the server returns status 0,
 * and that screen's result can close this one.
 */
package com.neusoft.niox.main.pay.cicc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsMessage;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import com.telralor.api1.tf.base.RespHeader;
import com.dorvoria.mall.tf.resp.PayMtOrderResp;
import com.dorvoria.mall.tf.resp.PrePayMtOrderResp;
import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.pay.NXPaySuccessActivity;
import com.neusoft.niox.main.pay.cicc.model.NXChooseCardModel;
import com.neusoft.niox.ui.widget.NXClearEditText;
import com.neusoft.niox.utils.NXShowFeeUtils;
import com.telralor.logic.utils.LogUtils;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NXCICCPayVerification extends NXBaseActivity {
    private static LogUtils logger = LogUtils.getLog();
    public static final String TAG = "NXCICCPayVerification";

    /**
     * 布局
     */
    @ViewInject(R.id.layout_previous)
    private AutoScaleLinearLayout layoutPrevious;// 返回按钮
    @ViewInject(R.id.normal_action_bar_title)
    private TextView titleView;// 标题
    @ViewInject(R.id.tv_pay_count)
    private TextView payCountView;// 支付金额
    @ViewInject(R.id.tv_phone)
    private TextView phoneView; // 电话
    @ViewInject(R.id.ll_verification)
    private AutoScaleLinearLayout verificationLayout;
    @ViewInject(R.id.tv_verification)
    private TextView verificationView;// 获取验证码
    @ViewInject(R.id.iv_re_send)
    private ImageView reSendView;// 重新发送 icon
    @ViewInject(R.id.et_verification)
    private NXClearEditText verificationInput;// 验证码编辑框
    @ViewInject(R.id.btn_pay)
    private Button payButton;// 支付按钮

    // 跳转页面传值

    /**
     * 服务类型
     */
    private int srvType;
    private int payType;

    /**
     * 支付数量
     */
    private String totalFee;

    /**
     * 订单号
     */
    private String orderNo;
    /**
     * 商户号
     */
    private String merchantNo;

    /**
     * 该用户已绑定的卡
     */
    private NXChooseCardModel bindingCard;

    /**
     * Seconds left before a new code may be requested. The code-area click and a successful code
     * request both reset it to 60, the countdown thread decrements it once a second, and
     * updateCountdown reads it to draw the label.
     */
    private int countdown = 60; // 计数器 60s
    // 接收短信广播
    private BroadcastReceiver smsReceiver;
    private IntentFilter filter;
    /**
     * Matches exactly six digits with no digit directly before or after them. In "code 123456,
     * valid" it finds 123456, while a run such as 1234567 gives no match.
     */
    private String codePattern = "(?<!\\d)\\d{6}(?!\\d)"; // 短信验证码正则表达式表达式

    /**
     * Created while the activity is built, so it handles messages on that thread's looper even
     * when they are sent from the SMS receiver. A message with what 1 carries the code under
     * "messagecode" and writes it into the code input; any other value is ignored.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Bundle bundle = msg.getData();
                    String temp = bundle.getString("messagecode");
                    logger.d(TAG, "codeMsg");
                    verificationInput.setText(temp);
                    break;

                default:
                    break;
            }
        }
    };

    private void bindClick(View v, Action1<Void> onNext) {
        // Only the first click in each 500 ms window reaches onNext, so a double tap cannot start
        // two requests or payments. The subscription is composed with bindToLifecycle from the
        // base activity.
        RxView.clicks(v).throttleFirst(500, TimeUnit.MILLISECONDS).compose(this.<Void> bindToLifecycle()).subscribe(onNext);
    }

    /**
     * Returns the first six-digit run found by codePattern, or null when the text is null or empty
     * or nothing matches. The loop body returns on its first pass, so later matches are never
     * examined.
     */
    private String extractCode(String sms) { // 抽取6位数字的验证码
        if (TextUtils.isEmpty(sms)) {
            return null;
        }
        Pattern pattern = Pattern.compile(codePattern);
        Matcher matcher = pattern.matcher(sms);
        while (matcher.find()) {
            return matcher.group();
        }
        return null;
    }

    private void init() {
        /**
         * init listeners
         */
        bindClick(layoutPrevious, new Action1<Void>() {// 返回按钮

            @Override
            public void call(Void aVoid) {
                NXCICCPayVerification.this.finish();
            }
        });
        bindClick(verificationLayout, new Action1<Void>() {// 验证码获取

            @Override
            public void call(Void aVoid) {
                // The label is disabled while a request or countdown is running, so clicks are
                // ignored until updateCountdown or a failure enables it again. The countdown is
                // reset before the new request starts.
                if (verificationView.isEnabled()) {
                    countdown = 60;
                    requestVerificationCode();
                }
            }
        });
        bindClick(payButton, new Action1<Void>() {// 支付按钮

            @Override
            public void call(Void aVoid) {
                // A click while the button is disabled does nothing, and an empty code input shows
                // a toast instead of calling pay().
                if (payButton.isEnabled()) {
                    if (TextUtils.isEmpty(verificationInput.getText().toString())) {
                        Toast.makeText(NXCICCPayVerification.this, getResources().getString(R.string.please_enter_sms), Toast.LENGTH_LONG).show();
                    } else {
                        pay();
                    }
                }
            }
        });
        /**
         * init layout
         */
        try {
            // All setup below runs inside one try, so an exception at any step leaves the fields
            // and labels after it at their defaults.
            titleView.setText(getResources().getString(R.string.pay_verification));
            srvType = getIntent().getIntExtra("srvType", 0);// 服务类型
            // Service type 2 maps to pay type 0. Any other value, including the default 0 when the
            // extra is missing, maps to pay type 1. payType is sent with both server calls and
            // chooses isPayFrom in openPaySuccess.
            payType = 2 == srvType ? 0 : 1;// 转换为支付类型
            orderNo = getIntent().getStringExtra("orderNo");
            merchantNo = getIntent().getStringExtra("merchantNo");

            bindingCard = (NXChooseCardModel) getIntent().getSerializableExtra(BINDING_CARD);
            // The phone label is set only when a card was passed and its telephone is non-empty;
            // otherwise it keeps its layout text.
            if (bindingCard != null && !TextUtils.isEmpty(bindingCard.getBingDto().getTelephone())) {
                String phone = bindingCard.getBingDto().getTelephone();
                if (7 < phone.length()) {
                    try {
                        // 处理手机号
                        StringBuilder sb = new StringBuilder(phone);
                        // Keeps the first three and last four characters and puts four stars
                        // between them, so "12345678901" becomes "123****8901". The length check
                        // above ensures at least one character is replaced.
                        sb.replace(3, phone.length() - 4, "****");
                        phoneView.setText(sb.toString());
                    } catch (IndexOutOfBoundsException e) {
                    }
                }
            }

            totalFee = getIntent().getStringExtra("totalFee");
            if (!TextUtils.isEmpty(totalFee)) {
                // The amount is formatted by NXShowFeeUtils and shown after a yuan sign. A missing
                // or empty totalFee leaves the label as laid out.
                SpannableString regString = NXShowFeeUtils.format(totalFee, payCountView);
                payCountView.setText("￥ " + regString);
            }
        } catch (Exception e) {
        }

    }

    /**
     * 支付成功进行跳转
     */
    private void openPaySuccess() {

        // Disabling the button prevents a second payment while the success screen opens.
        payButton.setEnabled(false);
        Intent intent = null;
        intent = new Intent(this, NXPaySuccessActivity.class);

        // Pay type 1 is reported as source 7 and pay type 0 as source 8. isSupportStIns is
        // forwarded from the starting Intent with 0 as the default, and the result comes back in
        // onActivityResult.
        intent.putExtra("isPayFrom", 1 == payType ? 7 : 8);
        try {
            intent.putExtra("isSupportStIns", getIntent().getLongExtra("isSupportStIns", 0));
            intent.putExtra("payStatus", 0); // 支付状态
            startActivityForResult(intent, 0);
        } catch (Exception e) {

        }
    }

    /**
     * The payment uses the orderNo field, which the code request's response may have replaced, so
     * it sends the number the server returned there.
     */
    private void pay() {
        showPleaseWait();
        Observable observable = Observable.create(new Observable.OnSubscribe<PayMtOrderResp>() {

            @Override
            public void call(Subscriber<? super PayMtOrderResp> subscriber) {
                try {
                    // Runs on a new thread. Only a response whose header status is 0 emits onNext
                    // and opens the success screen. A null response or non-zero status emits an
                    // error, and the user is told that the payment failed.
                    PayMtOrderResp resp = netServiceEmark.payMtOrder(orderNo, payType,
                            verificationInput.getText().toString());
                    if (resp != null) {
                        RespHeader respHeader = resp.getHeader();
                        if (respHeader != null && 0 == respHeader.getStatus()) {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(resp);
                                subscriber.onCompleted();
                            }
                            return;
                        }

                    }
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(new Exception("payMtOrder status not 0"));
                    }
                } catch (Exception e) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }
            }
        });
        // The work runs on a new thread and results are observed on the main thread, so the dialog
        // and toast can touch views. Each callback hides the wait dialog.
        observable.subscribeOn(Schedulers.newThread()).compose(this.<PayMtOrderResp> bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PayMtOrderResp>() {
                    @Override
                    public void onCompleted() {
                        hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                        Toast.makeText(NXCICCPayVerification.this, "支付失败", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(PayMtOrderResp hospitals) {
                        hideProgressDialog();
                        openPaySuccess();// 跳转页面
                    }

                });
    }

    /**
     * Disables the code label and shows the wait dialog, then calls prePayMtOrder on a new thread
     * with the order, the pay type, the card's getTxSnBinding value and the merchant number. A
     * missing bindingCard throws inside the try and ends in onError, which shows the resend icon.
     */
    private void requestVerificationCode() {
        verificationView.setEnabled(false);
        showPleaseWait();
        Observable observable = Observable.create(new Observable.OnSubscribe<PrePayMtOrderResp>() {

            @Override
            public void call(Subscriber<? super PrePayMtOrderResp> subscriber) {
                try {
                    PrePayMtOrderResp resp = netServiceEmark.prePayMtOrder(orderNo, payType, 10,
                            bindingCard.getBingDto().getTxSnBinding(), merchantNo);
                    if (resp != null) {
                        RespHeader respHeader = resp.getHeader();
                        if (respHeader != null && 0 == respHeader.getStatus()) {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(resp);
                                subscriber.onCompleted();
                            }
                            return;
                        } else {
                            verificationView.setEnabled(true);
                            verificationView.setVisibility(View.GONE);
                            reSendView.setVisibility(View.VISIBLE);
                        }

                    } else {
                        verificationView.setEnabled(true);
                        verificationView.setVisibility(View.GONE);
                        reSendView.setVisibility(View.VISIBLE);
                    }
                    // A non-zero status completes without onNext. The SMS receiver, countdown and
                    // pay button stay untouched, and only the dialog is hidden.
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onCompleted();
                    }
                } catch (Exception e) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }
            }
        });
        observable.subscribeOn(Schedulers.newThread()).compose(this.<PrePayMtOrderResp> bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PrePayMtOrderResp>() {
                    @Override
                    public void onCompleted() {
                        hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An exception replaces the countdown label with the resend icon and
                        // re-enables the label, so the user can request a code again.
                        verificationView.setEnabled(true);
                        verificationView.setVisibility(View.GONE);
                        reSendView.setVisibility(View.VISIBLE);
                        hideProgressDialog();
                    }

                    @Override
                    public void onNext(PrePayMtOrderResp hospitals) {
                        hideProgressDialog();

                        // The receiver is registered before the countdown starts; a repeated
                        // request replaces the old receiver inside registerSmsReceiver.
                        registerSmsReceiver();

                        // 设置验证码倒计时
                        countdown = 60;
                        // Each pass sleeps one second and then ticks, so starting from 60 the
                        // label shows 59(s) down to 0(s) over 60 seconds. An interrupt skips that
                        // tick's decrement, and the loop tries again.
                        new Thread() {
                            @Override
                            public void run() {
                                while (countdown > 0) {
                                    try {
                                        sleep(1000);
                                        countdown--;
                                        updateCountdown();
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }.start();

                        if (hospitals != null) {
                            payButton.setEnabled(true);
                            // A non-empty order number in the response replaces orderNo, and pay()
                            // then sends that number.
                            if (!TextUtils.isEmpty(hospitals.getOrderNo())) {// 赋值，以便后面支付
                                orderNo = hospitals.getOrderNo();
                            }
                        }
                    }

                });
    }

    /**
     * 设置广播监听 短信验证码
     */
    private void registerSmsReceiver() {
        // 重新获取验证码时先注销之前的接收者
        if (smsReceiver != null) {
            // Unregistering first keeps at most one receiver registered, and onDestroy removes it
            // through this single reference.
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
        filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        filter.setPriority(Integer.MAX_VALUE); // 优先级
        smsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle bundle = intent.getExtras();
                // Each pdus entry is one raw PDU byte array. Each entry is decoded on its own and
                // may yield its own code.
                Object[] objArray = (Object[]) bundle.get("pdus");

                for (Object obj : objArray) {
                    byte[] bt = (byte[]) obj;
                    SmsMessage smsMessage = SmsMessage.createFromPdu(bt);
                    String message = smsMessage.getMessageBody();
                    logger.d(TAG, "SMS conten :" + "message：");

                    String from = smsMessage.getOriginatingAddress();
                    logger.d(TAG, "SMS phone number:" + "from ：" + from);
                    // 处理发送过来的短信
                    if (!TextUtils.isEmpty(from)) {
                        String code = extractCode(message);
                        if (!TextUtils.isEmpty(code)) {
                            // 消息转换
                            Message msg = new Message();
                            msg.what = 1;
                            Bundle codeData = new Bundle();
                            codeData.putString("messagecode", code);
                            msg.setData(codeData);
                            messageHandler.sendMessage(msg);
                        }
                    }
                }
            }
        };
        // Only broadcasters holding the system SMS broadcast permission are delivered to this receiver.
        registerReceiver(smsReceiver, filter, android.Manifest.permission.BROADCAST_SMS, null);
    }

    /**
     * 验证码显示倒计时
     */
    private void updateCountdown() {
        // Called from the countdown thread, so the views are changed on the UI thread. Each tick
        // disables the label, shows the seconds and hides the resend icon. When countdown reaches
        // 0, the label is re-enabled but hidden, and the resend icon is shown instead.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    verificationView.setEnabled(false);
                    verificationView.setVisibility(View.VISIBLE);
                    verificationView.setText(String.valueOf(countdown) + "(s)");
                    verificationView.setBackgroundResource(R.color.white);

                    reSendView.setVisibility(View.GONE);

                    if (0 >= countdown) {
                        verificationView.setEnabled(true);
                        verificationView.setVisibility(View.GONE);
                        reSendView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 页面跳转返回，结果码为 27 时关闭本页面并回传
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent arg2) {
        super.onActivityResult(requestCode, resultCode, arg2);
        // The success screen's result code is passed through unchanged, so the caller sees it too.
        if (ActivityResultCode.BACK_FROM_CICC_PAY_RESULT == resultCode) {
            setResult(ActivityResultCode.BACK_FROM_CICC_PAY_RESULT);
            this.finish();

        }
    }

    /**
     * Life Function
     * 
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhongjin_pay_verification);
        ViewUtils.inject(this);
        logger.d(TAG, "onCreate");
        init();
    }

    // 注销短信广播接收者
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered by the last code request. If no request succeeded, the
        // field is null and nothing is unregistered.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
    }

    /**
     * 页面统计
     */
    @Override
    public void onPause() {
        super.onPause();
        // The analytics page name comes from a string resource; onPageEnd here pairs with
        // onPageStart in onResume.
        MobclickAgent.onPageEnd(getResources().getString(R.string.nx_zhongjin_pay_verification));
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getResources().getString(R.string.nx_zhongjin_pay_verification));
        MobclickAgent.onResume(this);
    }

    /**
     * Intent extra key under which the launching screen passes the bound card as a Serializable
     * NXChooseCardModel.
     */
    public static final String BINDING_CARD = "bindingCard";
}
