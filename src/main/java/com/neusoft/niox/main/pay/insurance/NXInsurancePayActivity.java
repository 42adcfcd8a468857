/*
 * Pays for an insurance order identified by the `regId` and `messageId` extras. `onCreate` injects
 * the views, then `init`/`initData` request the order. The order reply fills in the premium and a
 * list of pay ways with the first one preselected. The pay button runs `submitPay`, which takes
 * the selected way's type id, disables the button and calls `requestStInsPayInfo`. That reply
 * stores `payUrl` and `orderId`; for pay way type 32 it opens `NXInsuranceAlipayActivity`, whose
 * result code 11 leads to the success page. A second route runs the SDK `PayTask` through
 * `TaskScheduler`, parses its string with `AliPayResult` and then reports payment with
 * `clientPaid`. These steps share `payModels`, `payWayTypeId`, `payUrl`, `orderId` and the pay
 * button's enabled state.
 */
package com.neusoft.niox.main.pay.insurance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.pay.NXPayAdapter;
import com.neusoft.niox.main.pay.NXPayDataModel;
import com.neusoft.niox.main.pay.NXPaySuccessActivity;
import com.neusoft.niox.utils.UmengClickAgentUtil;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.ClientPaidResp;
import com.telralor.api1.tf.resp.GetStInsPayInfoResp;
import com.telralor.api1.tf.resp.OrderStInsResp;
import com.telralor.api1.tf.resp.PayWayDto;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.TaskScheduler;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NXInsurancePayActivity extends NXBaseActivity {

    private static LogUtils logger = LogUtils.getLog();
    
    @ViewInject(R.id.layout_previous)
    private AutoScaleLinearLayout previousLayout;
    @ViewInject(R.id.normal_action_bar_title)
    private TextView actionBarTitle;
    @ViewInject(R.id.tv_total_fee)
    private TextView totalFeeView;
    @ViewInject(R.id.tv_pay)
    private Button payButton;
    @ViewInject(R.id.lst_pay_ways)
	private ListView payWaysList;

    /**
     * Result code compared in `onActivityResult`. Receiving it counts as a successful payment.
     */
    public static final int ALIPAY_URL_RESULT = 11;

    /**
     * Shared by the adapter, the item-click handler and `submitPay`. The click handler keeps at
     * most one entry selected.
     */
    private List<NXPayDataModel> payModels = new ArrayList<>();
    private NXPayAdapter payAdapter = null;
    private String messageId = "";//消息id
    /**
     * Set in `submitPay` from the selected pay way, then parsed to an int in `requestStInsPayInfo`
     * and its `onNext`.
     */
    private String payWayTypeId = "";//支付id
    /**
     * Read from the intent and sent with both the order request and the pay info request. It is -1
     * when the extra is missing.
     */
    private long regId = -1;
    private String premium = "";//保费
    /**
     * Set from the pay info reply and used both as the extra for the Alipay screen and as the
     * order string for `PayTask.pay`.
     */
    private String payUrl = "";
    /**
     * Set from the pay info reply. `clientPaid` parses it as a long, so it must be numeric by
     * then.
     */
    private String orderId = "";

    /**
     * A null reply changes nothing. The premium text changes only when the reply carries a
     * non-empty premium, so otherwise the view keeps its layout text.
     */
    private void showOrderInfo(OrderStInsResp orderStInsResp) {
        if (null == orderStInsResp) {
            return;
        }

        if (!TextUtils.isEmpty(orderStInsResp.getPremium())) {
            premium = orderStInsResp.getPremium();
            totalFeeView.setText(premium);
        }

        if (!TextUtils.isEmpty(orderStInsResp.getProposalNo())) {
            String proposalNo = orderStInsResp.getProposalNo();
        }

        final List<PayWayDto> payWays = orderStInsResp.getPayWays();
        runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// The rebuild is queued on the list's message queue, so it runs on the main thread
				// after work already pending for the view.
				payWaysList.post(new Runnable() {
		            @Override
		            public void run() {
		            	// Clearing first means a repeated order reply replaces the rows instead of
		            	// appending to them.
		            	payModels.clear();
		            	if (null != payWays) for(PayWayDto payWayDto : payWays){
		            		NXPayDataModel payDataModel = new NXPayDataModel(payWayDto);
		            		payModels.add(payDataModel);
		            	}
		            	
		                // Preselecting row 0 lets `submitPay` find a selection without a tap. With
		                // no pay ways nothing is selected.
		                if (payModels.size() > 0) {
		                    //默认选择中第一项
		                    payModels.get(0).setIsSelected(true);
		                }

		                payAdapter = new NXPayAdapter(NXInsurancePayActivity.this, payModels, 1);
		                payWaysList.setAdapter(payAdapter);

		                // Each row is built and measured with UNSPECIFIED specs and the heights
		                // are summed. The list is then given that exact height with width -1
		                // (MATCH_PARENT), so every row is laid out at once; for example three rows
		                // of 120 px give 360 px.
		                int totalHeight = 0;
		                for (int i = 0, len = payAdapter.getCount(); i < len; i++) {
		                    View listItem = payAdapter.getView(i, null, payWaysList);
		                    // Rows inflated without layout params get a 0×0 params object, so each
		                    // measured row has one set.
		                    if (listItem.getLayoutParams() == null) {
		                        listItem.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
		                    }
		                    // 计算子项View 的宽高
		                    listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
		                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		                    // 统计所有子项的总高度
		                    totalHeight += listItem.getMeasuredHeight();
		                }

		                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, totalHeight);
		                payWaysList.setLayoutParams(params);
		            }
		        });
			}
		});
    }

    // 0: success, 1: failure, 2: cancelled
    private void handlePayResult(int resultApiFlag) {
        // Case 0 opens the success page and leaves the pay button disabled. Cases 1 and 2 open the
        // result page with that status and re-enable the button. Any other value does nothing.
        switch (resultApiFlag) {
            case 0:
                showPaySuccessPage();
                break;

            case 1:
                showPayResultPage(1);
                payButton.setEnabled(true);
                break;

            case 2:
                showPayResultPage(2);
                payButton.setEnabled(true);
                break;

            default:
                break;
        }
    }

    /**
     * `initData` starts the order request before the listeners are bound. An exception anywhere
     * here skips the remaining bindings.
     */
    private void init() {
        try {
            initData();
            payWaysList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Tapping the row already selected does nothing. Any other tap clears every
                    // row and selects the tapped one, which keeps the selection single.
                    if (position < payModels.size()) {
                        NXPayDataModel m = payModels.get(position);
                        if (null != m) {
                            if (m.isSelected()) {
                                return;
                            }

                            for (NXPayDataModel model : payModels) {
                                model.setIsSelected(false);
                            }
                            m.setIsSelected(true);
                            if (null != payAdapter) {
                                payAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            });
            bindClicks();
        } catch (Exception e) {

        }
    }

    private void initData() {
        actionBarTitle.setText(getResources().getString(R.string.appointment_pay));
        messageId = getIntent().getStringExtra("messageId");
        regId = getIntent().getLongExtra("regId", -1);
        requestOrderInfo();
    }

    /**
     * The type id becomes -1 when it is empty or not numeric. On failure the pay button is
     * re-enabled in every branch: a non-zero status re-enables it at once and again in
     * `onCompleted`, a null reply reaches `onCompleted` with `received` false, and an exception
     * reaches `onError`.
     */
    private void requestStInsPayInfo() {
        Observable.create(new Observable.OnSubscribe<GetStInsPayInfoResp>() {

            @Override
            public void call(Subscriber<? super GetStInsPayInfoResp> subscriber) {
                try {
                    showPleaseWait();
                    int intPayWayTypeId = -1;
                    if (!TextUtils.isEmpty(payWayTypeId)) {
                        try {
                            intPayWayTypeId = Integer.parseInt(payWayTypeId);
                        } catch (Exception e) {

                        }
                    }
                    GetStInsPayInfoResp response = netService.getStInsPayInfo(intPayWayTypeId, regId);
                    if (response != null) {
                        RespHeader header = response.getHeader();
                        if (header != null && header.getStatus() == 0) {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(response);
                                subscriber.onCompleted();
                                return;
                            }
                        } else {
                            // This runs on the worker thread, so enabling the button is posted to
                            // the main thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    payButton.setEnabled(true);
                                }
                            });
                        }
                    }

                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onCompleted();
                    }
                } catch (Exception e) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .compose(this.<GetStInsPayInfoResp>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetStInsPayInfoResp>() {
                    // Tells a completion that followed a value from one that did not. After a
                    // value the button stays disabled while the payment step runs.
                    private boolean received = false;

                    @Override
                    public void onCompleted() {
                        hideProgressDialog();
                        if (!received) {
                            payButton.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                        payButton.setEnabled(true);
                    }

                    @Override
                    public void onNext(GetStInsPayInfoResp response) {
                        received = true;
                        hideProgressDialog();
                        // Only non-empty values replace the stored URL and order id, so an empty
                        // field keeps the earlier value.
                        if (!TextUtils.isEmpty(response.getPayurl())) {
                            payUrl = response.getPayurl();
                            logger.d("NXInsurancePayActivity", "payUrl in pay = " + payUrl);
                        }

                        if (!TextUtils.isEmpty(response.getOrderId())) {
                            orderId = response.getOrderId();
                        }

                        if (!TextUtils.isEmpty(response.getPremium())) {
                            String premium = response.getPremium();
                        }

                        int payWayApiType = Integer.parseInt(payWayTypeId);
                        // Only type 32 opens the Alipay screen, with request code 0. Its result
                        // comes back through `onActivityResult`. Any other type stops here.
                        if (payWayApiType == 32) {
                            UmengClickAgentUtil.onEvent(NXInsurancePayActivity.this, R.string.insurance_pay);
                            //跳转到支付宝页面
                            Intent intent = new Intent(NXInsurancePayActivity.this, NXInsuranceAlipayActivity.class);
                            intent.putExtra("alipayUrl", payUrl);
                            startActivityForResult(intent, 0);
                        }
                    }
                });
    }

    /**
     * 根据regId获取订单信息
     */
    private void requestOrderInfo() {
        // Unlike the other requests, the wait dialog is shown on the calling thread before
        // subscribing. A non-zero status completes with no value, so the list stays empty.
        showPleaseWait();
        Observable.create(new Observable.OnSubscribe<OrderStInsResp>() {

            @Override
            public void call(Subscriber<? super OrderStInsResp> subscriber) {
                try {
                    OrderStInsResp response = netService.orderStIns(regId, messageId);
                    if (response != null) {
                        RespHeader header = response.getHeader();

                        if (header != null && header.getStatus() == 0) {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(response);
                                subscriber.onCompleted();
                                return;
                            }
                        }
                    }

                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onCompleted();
                    }
                } catch (Exception e) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .compose(this.<OrderStInsResp>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OrderStInsResp>() {
                    @Override
                    public void onCompleted() {
                        hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onNext(OrderStInsResp response) {
                        hideProgressDialog();
                        showOrderInfo(response);
                    }
                });
    }

    /**
     * Both streams use `throttleFirst(1000 ms)`, so repeated taps within a second start only one
     * payment or close.
     */
    private void bindClicks() {
        RxView.clicks(payButton).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        submitPay();
                    }
                });
        RxView.clicks(previousLayout).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        NXInsurancePayActivity.this.finish();
                    }
                });
    }

    private void showPaySuccessPage(){
        Intent intent = new Intent(NXInsurancePayActivity.this, NXPaySuccessActivity.class);
        // Same extras as `showPayResultPage(0)`.
        intent.putExtra("isPayFrom", 4);
        intent.putExtra("payStatus", 0);
        startActivity(intent);
    }

	/**
	 * Takes the first selected model. With none selected, `payWayTypeId` keeps its previous value
	 * (empty at first), the button stays enabled, and the request is still sent with -1 when the
	 * id is empty.
	 */
	private void submitPay() {
        try {
            for (NXPayDataModel model : payModels) {
                if (model.isSelected()) {
                    payWayTypeId = model.getPayWayDto().getPayWayTypeId();
                    payButton.setEnabled(false);
                    break;
                }
            }

            requestStInsPayInfo();
        } catch (Exception e) {

        }
    }

    void showPayResultPage(int payResult) {
        Intent intent = new Intent(NXInsurancePayActivity.this, NXPaySuccessActivity.class);
        intent.putExtra("isPayFrom", 4);
        // `payResult` is passed through as given: 1 or 2 from `handlePayResult`.
        intent.putExtra("payStatus", payResult);
        startActivity(intent);
    }

    /**
     * 支付宝
     */
    public String alipay() {
        // `PayTask.pay` blocks until the payment finishes, so this must be called off the main
        // thread.
        String result = "";
        PayTask alipay = new PayTask(this);
        // 调用支付接口，获取支付结果
        result = alipay.pay(payUrl, true);
        return result;
    }

    /**
     * 调用支付宝支付接口
     */
    public void callAlipayApi(){
        // The SDK's result string is parsed into a status. "9000" reports the payment to the
        // server and then shows success, "6001" is treated as cancelled, and any other status as
        // failure. A result that is not a String only re-enables the button.
        new TaskScheduler.Builder(this, "alipay", new TaskScheduler.OnResultListener() {

            @Override
            public void onResultCreated(TaskScheduler runner) {
                hideProgressDialog();

                Object response = runner.getResult();
                if (response instanceof String) {
                    String result = (String) response;
                    AliPayResult aliPayResult = new AliPayResult(result);
                    if ("9000".equalsIgnoreCase(aliPayResult.resultStatus())) {
                        callClientPaidApi();
                        handlePayResult(0);
                        // Returning here skips the re-enable below, so after success the button
                        // stays disabled.
                        return;
                    } else {
                        if ("6001".equalsIgnoreCase(aliPayResult.resultStatus())) {
                            //取消
                            handlePayResult(2);
                        } else {
                            //失败
                            handlePayResult(1);
                        }
                    }
                }
                payButton.setEnabled(true);
            }
        }).execute();
    }

    /**
     * 获得支付成功或失败并上传
     */
    public void callClientPaidApi(){
        new TaskScheduler.Builder(this, "clientPaid", new TaskScheduler.OnResultListener() {

            @Override
            public void onResultCreated(TaskScheduler runner) {
                hideProgressDialog();
                // A null reply is handled by the null check before the header is read.
                ClientPaidResp response = (ClientPaidResp) runner.getResult();
                RespHeader header = null == response ? null : response.getHeader();
                if (header != null) {
                    header.getStatus();
                }
            }
        }).execute();
    }

    /**
     * 获得支付结果
     */
    public ClientPaidResp clientPaid() {
        // Throws `NumberFormatException` if `orderId` is still empty or not numeric.
        ClientPaidResp response = netService.clientPaid(Long.parseLong(orderId));
        return response;
    }

    /**
     * Splits the raw result on ';' into parts shaped like `key={value}`. Fields whose key never
     * appears stay null. Any exception during parsing is caught and printed, leaving the fields
     * parsed so far.
     */
    public class AliPayResult {
        String resultStatusValue;
        String resultValue;
        String memo;

        public AliPayResult(String rawResult) {
            try {
                String[] resultParams = rawResult.split(";");
                for (String resultParam : resultParams) {
                    if (resultParam.startsWith("resultStatus")) {
                        resultStatusValue = gatValue(resultParam, "resultStatus");
                    }
                    if (resultParam.startsWith("result")) {
                        resultValue = gatValue(resultParam, "result");
                    }
                    if (resultParam.startsWith("memo")) {
                        memo = gatValue(resultParam, "memo");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public String gatValue(String content, String key) {
            String prefix = key + "={";
            // Takes the text between the end of "key={" and the last '}'; for example
            // "memo={done}" with key "memo" gives "done".
            return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
        }

        public String resultStatus() {
            return resultStatusValue;
        }

        @Override
        public String toString() {
            return "resultStatus : " + resultStatusValue + ", result = " + resultValue + ", memo = " + memo;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 11 (ALIPAY_URL_RESULT) counts as success whatever the request code. Any
        // other result code re-enables the pay button.
        if (ALIPAY_URL_RESULT == resultCode) {
            handlePayResult(0);
        } else {
            payButton.setEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_pay);
        // Fills the `@ViewInject` fields from the layout set just above. This must come before
        // `init`, which uses them.
        ViewUtils.inject(this);
        init();
    }
}
