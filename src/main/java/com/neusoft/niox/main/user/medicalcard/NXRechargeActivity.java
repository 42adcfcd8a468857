/*
 * Lets the user top up a medical card: it reads the hospital, patient and card details from the
 * starting intent, fetches the current balance in the background and shows it, and enables the
 * recharge button only once the typed amount reaches 50. A tap on the button creates a charge
 * order through netService and, when an order id comes back, opens NXPayActivity with the amount
 * and that id. Returning from that screen with BACK_FROM_PAY runs the balance query again. The
 * amount field is shared: the text watcher writes it and the order request reads it.
 */
package com.neusoft.niox.main.user.medicalcard;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.pay.NXPayActivity;
import com.telralor.api1.tf.resp.GetChargeBalanceResp;
import com.telralor.api1.tf.resp.OrderChargeResp;
import com.neusoft.niox.utils.NXAESEncryptUtils;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 个人中心就诊卡充值Activity
 */
public class NXRechargeActivity extends NXBaseActivity {

    @ViewInject(R.id.ll_previous) private AutoScaleLinearLayout previousLayout;  // 返回上一页
    @ViewInject(R.id.et_amount) private EditText amountInput;  // 充值金额
    @ViewInject(R.id.tv_charge_balance) private TextView balanceView;  // 就诊卡发卡院区的余额
    @ViewInject(R.id.btn_recharge) private Button rechargeButton;  // 充值按钮

    /**
     * The defaults of -1 and the empty string stay only if reading the intent fails before that
     * field is reached; a missing string extra stores null, not the empty string.
     */
    private int hospitalId = -1;  // 院区ID
    private long patientId = -1L;  // 患者ID
    private String markType = "";  // 卡类型
    private String markNo = "";  // 就诊卡,社保卡号
    private String password = "";  // 卡密码
    private long cardId = -1L;  // 就诊卡ID

    /** 充值金额 */
    private double amount;
    /** 充值订单ID */
    private String orderId;
    /** 充值请求码 */
    public static final int RECHARGE_REQUEST_CODE = 1638;

    /**
     * Intent data is read before queryBalance, which sends those ids to the server, and the filter
     * is installed before the watcher so afterTextChanged only sees text the filter allowed.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        // 父类
        super.onCreate(savedInstanceState);

        // 视图布局
        setContentView(R.layout.activity_recharge);

        // View注入
        ViewUtils.inject(NXRechargeActivity.this);

        // 使用自定义InputFilter组件监控用户输入
        InputFilter[] filterArray = {new CashierInputFilter()};
        // setFilters replaces the whole filter array, so any filters declared for this field in
        // the layout no longer apply.
        amountInput.setFilters(filterArray);

        // 绑定单击事件
        bindClicks();

        // 读取前一页Activity传递过来的Intent数据
        readIntentArgs();

        // 监控充值金额输入框里面的内容
        setupAmountWatcher();
        
        // 查询余额
        queryBalance();
    }

    @Override protected void onResume() {
        // 父类
        super.onResume();
    }

    // ******************************************** 子类实现方法 ********************************************

    /**
     * 从前一页Activity读取界面所需数据
     */
    private void readIntentArgs() {
        // Any exception stops reading at that point and is ignored, leaving the later fields at
        // their initial values; the card password arrives in the "pwd" extra and is passed through
        // NXAESEncryptUtils.decrypt before it is stored.
        try {
            Intent from = getIntent();
            this.hospitalId = from.getIntExtra("hospId", -1);
            this.patientId = from.getLongExtra("patientId", -1L);
            this.markType = from.getStringExtra("mark_type");
            this.markNo = from.getStringExtra("mark_no");
            this.password = NXAESEncryptUtils.decrypt(from.getStringExtra("pwd"));
            this.cardId = from.getLongExtra("card_id", -1L);
        } catch (Exception e) {
        }
    }

    /**
     * 监控充值金额输入框里面的内容
     */
    private void setupAmountWatcher() {
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override public void afterTextChanged(Editable s) {
                // An empty field resets amount to 0, while text that does not parse leaves amount
                // at its previous value.
                if (TextUtils.isEmpty(amountInput.getText().toString())) {
                    amount = 0;
                } else {
                    try {
                        amount = Double.valueOf(amountInput.getText().toString());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                // The button is enabled only for 50 or more: "49.9" disables it, "50" enables it,
                // and clearing the field, as submitOrder does, disables it again.
                rechargeButton.setEnabled((amount < 50 ? false : true));
            }
        });
    }

    /**
     * 绑定单击事件
     */
    private void bindClicks() {
        /** 返回上一页响应会单击事件 */
        RxView.clicks(previousLayout).throttleFirst(500, TimeUnit.MILLISECONDS).compose(this.<Void>bindToLifecycle()).
                subscribe(new Action1<Void>() {
                    @Override public void call(Void aVoid) {
                        finish();
                    }
                });

        /** 充值按钮响应会单击事件 */
        RxView.clicks(rechargeButton).throttleFirst(500, TimeUnit.MILLISECONDS).compose(this.<Void>bindToLifecycle()).
                subscribe(new Action1<Void>() {
                    @Override public void call(Void aVoid) {
                        // throttleFirst passes only the first tap in each 500 ms window, so a
                        // quick double tap sends one order, not two.
                        submitOrder();
                    }
                });
    }

    /**
     * 查询就诊卡/社保卡余额的耗时操作，为了防止用户长时间等待，需要对用户进行友好界面提示
     */
    private void queryBalance() {
        // The wait dialog shown here is hidden in both onError and onCompleted, so it closes
        // whether or not the request succeeds.
        showPleaseWait();
        Observable.create(new Observable.OnSubscribe<GetChargeBalanceResp>() {
            @Override public void call(Subscriber<? super GetChargeBalanceResp> subscriber) {
                // The blocking netService call is skipped if the subscriber has already
                // unsubscribed; subscribeOn(Schedulers.io()) runs it off the main thread and
                // observeOn moves the callbacks back to the main thread for the view updates.
                if (!subscriber.isUnsubscribed()) {
                    try {
                        GetChargeBalanceResp result = netService.getChargeBalanceResp(hospitalId, patientId, markType, markNo, password);
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    } catch (Exception e) { subscriber.onError(e); }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.<GetChargeBalanceResp>bindToLifecycle()).
                subscribe(new Subscriber<GetChargeBalanceResp>() {
                    @Override public void onNext(GetChargeBalanceResp result) {
                        // A null response or an empty balance shows the unknown text; otherwise
                        // the currency symbol is put in front, so "12.50" is shown as the symbol
                        // followed by 12.50. On error the previous text stays as it was.
                        if (result == null || TextUtils.isEmpty(result.getBalance())) {
                            balanceView.setText(getString(R.string.unknown));
                        } else {
                            balanceView.setText(getString(R.string.rmb_symbol) + result.getBalance());
                        }
                    }

                    @Override public void onError(Throwable e) { hideProgressDialog(); }

                    @Override public void onCompleted() { hideProgressDialog(); }
                });
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        showPleaseWait();
        Observable.create(new Observable.OnSubscribe<OrderChargeResp>() {
            @Override public void call(Subscriber<? super OrderChargeResp> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    try {
                        // amount is read on the io thread when the request runs, so it is the
                        // value the watcher last stored before the tap.
                        OrderChargeResp result = netService.orderChargeResp(cardId, amount);
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    } catch (Exception e) { subscriber.onError(e); }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.<OrderChargeResp>bindToLifecycle()).
                subscribe(new Subscriber<OrderChargeResp>() {
                    @Override public void onNext(OrderChargeResp result) {
                        // Only a response with a non-empty order id leads to payment; any other
                        // response just ends with the dialog hidden.
                        if (result != null && !TextUtils.isEmpty(result.getOrderId())) {
                            // 成功返回订单ID
                            orderId = result.getOrderId();
                            Intent to = new Intent(NXRechargeActivity.this, NXPayActivity.class);
                            // hospId and totalFee are sent as strings; String.valueOf on the
                            // double turns an amount of 50 into "50.0".
                            to.putExtra("hospId", String.valueOf(hospitalId));
                            to.putExtra("totalFee", String.valueOf(amount));    // 充值金额
                            to.putExtra("payType", 6);
                            to.putExtra("appointment_confirm", 1);
                            to.putExtra("orderId", orderId);  // 订单ID
                            startActivityForResult(to, RECHARGE_REQUEST_CODE);
                            // 清空输入框
                            amountInput.setText("");
                        }
                    }

                    @Override public void onError(Throwable e) { hideProgressDialog(); }

                    @Override public void onCompleted() { hideProgressDialog(); }
                });
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The balance is fetched again only when the pay screen returns BACK_FROM_PAY for this
        // request code; any other result leaves the shown balance unchanged.
        if (requestCode == RECHARGE_REQUEST_CODE && resultCode == ActivityResultCode.BACK_FROM_PAY) {
            // 重新查询余额
            queryBalance();
        }
    }

}
