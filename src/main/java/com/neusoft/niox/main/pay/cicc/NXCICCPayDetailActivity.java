/*
 * Shows the bank cards bound to the current merchant number, lets the user pick one, and starts
 * payment verification with that card and the order data. loadCards fetches bindings on a new
 * thread and hands them to showCards on the main thread; it runs at startup and again when the
 * add-card or pay-result screens return. Adding a card first queries patients and finds the one
 * whose id matches the stored owner id. If that patient has a name, the add-card screen opens at
 * once; otherwise a dialog collects name and ID number, saves them through modifyPatient, then
 * opens add-card. The dialog fills the patient fields that callModifyPatientApi reads, so it must
 * run before that call.
 */
package com.neusoft.niox.main.pay.cicc;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.dorvoria.mall.tf.resp.BindingDto;
import com.dorvoria.mall.tf.resp.GetMtBindingsResp;
import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.pay.cicc.model.NXChooseCardModel;
import com.neusoft.niox.ui.widget.NXClearEditText;
import com.neusoft.niox.utils.NXShowFeeUtils;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.ModifyPatientResp;
import com.telralor.api1.tf.resp.PatientDto;
import com.telralor.api1.tf.resp.QueryPatientsResp;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.logic.utils.JPushUtil;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.ValidateIdentification;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 选择支付方式界面
 */
public class NXCICCPayDetailActivity extends NXBaseActivity {
    /** TAG */
    public static final String TAG = "NXCICCPayDetailActivity";

    /** LOG */
    private static LogUtils log = LogUtils.getLog();

    /** 卡列表 */
    private List<NXChooseCardModel> cards = new ArrayList<NXChooseCardModel>();

    /** 适配器 */
    private NXCICCDetailAdapter adapter = null;

    /**
     * Owner patient id read from preferences when the patient query returns, then compared with
     * each patient's id string.
     */
    private String ownerPatientId = "";

    /**
     * Parsed from the patient's id string in the dialog; if parsing fails it keeps its earlier
     * value, 0 at first.
     */
    private long patientId;

    /**
     * Parsed from the patient's relation id in the dialog; if parsing fails it keeps its earlier
     * value.
     */
    private int relationId;

    /**
     * Name typed in the dialog, sent to modifyPatient and passed on as the add-card name.
     */
    private String patientName = "";

    private String phoneNo = "";

    /**
     * ID number typed in the dialog after format validation, sent to modifyPatient and passed on
     * as the add-card ID.
     */
    private String cardId = "";

    /** 判断患者是否为小孩 */
    private int childFlag;

    /** 返回 */
    @ViewInject(R.id.layout_previous)
    private AutoScaleLinearLayout layoutPrevious;

    /**　标题 */
    @ViewInject(R.id.normal_action_bar_title)
    private TextView actionBarTitle;

    /**
     * Enabled once a card list with entries is shown or a card row is tapped.
     */
    @ViewInject(R.id.btn_pay)
    private Button payButton;

    /** 支付方式选择列表 */
    @ViewInject(R.id.lst_pay_ways)
    private ListView payWaysList;

    /**
     * A tap starts the patient query that leads to the add-card screen.
     */
    @ViewInject(R.id.rl_add_card)
    private AutoScaleRelativeLayout addCardLayout;

    /**
     * Shows the formatted total fee, set only when a fee extra was passed in.
     */
    @ViewInject(R.id.tv_pay_count)
    private TextView payCountView;

    /**
     * Complete-info dialog, kept in a field so the button listeners created with it can dismiss
     * it.
     */
    private AlertDialog dialog;

    /**
     * Service type from the launching intent, default 0, forwarded to the verification screen.
     */
    private int srvType;

    /**
     * Fee as a string from the launching intent, shown here and forwarded unchanged.
     */
    private String totalFee;

    /**
     * Hospital id string; it is replaced by "-1" when empty because the patient query parses it as
     * an int.
     */
    private String hospId;

    private String orderNo;

    /**
     * Read from preferences in init, then replaced by the extra returned from the add-card screen;
     * used for the bindings query and forwarded to later screens.
     */
    private String merchantNo;

    public static final String SRV_TYPE = "srvType";

    public static final String MERCHANT_NO = "merchantNo";

    public static final String MARK_ID = "markId";

    /**
     * The layout must be set before ViewUtils.inject so the annotated view fields resolve, and
     * init needs those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhongjin_pay_detail);
        ViewUtils.inject(this);
        log.d(TAG, "onCreate");
        init();
    }

    /**
     * 限制500毫秒内只能点击一次
     */
    private void bindClick(View trigger, Action1<Void> clickAction) {
        // throttleFirst passes the first click and drops any others within the next 500 ms; taps
        // at 0, 200 and 600 ms fire the action at 0 and 600.
        RxView.clicks(trigger).throttleFirst(500, TimeUnit.MILLISECONDS).compose(bindToLifecycle()).subscribe(clickAction);
    }

    /**
     * 展示已绑定的卡列表
     */
    private void showCards(GetMtBindingsResp data) {
        // A null response leaves the current list and button state untouched.
        if (data != null) {
            // Cleared first so a reload replaces the list instead of appending to it.
            cards.clear();
            if (data.getBindings() != null && data.getBindings().size() > 0) {
                for (BindingDto li : data.getBindings()) {
                    NXChooseCardModel chooseCardModel = new NXChooseCardModel(li);
                    cards.add(chooseCardModel);
                }
            }
            // The first card is preselected so paying works without a tap; with no cards the
            // button keeps its earlier enabled state.
            if (cards != null && cards.size() > 0) {
                cards.get(0).setIsSelected(true);
                payButton.setEnabled(true);
            }
            adapter = new NXCICCDetailAdapter(NXCICCPayDetailActivity.this, cards);
            payWaysList.setAdapter(adapter);
            // The list's height is set to the sum of all row heights so every row shows without
            // the list scrolling; three rows of 120 px give a height of 360 px.
            int itemCount = adapter.getCount();
            int totalHeight = 0;
            for (int i = 0; i < itemCount; i++) {
                View listItem = adapter.getView(i, null, payWaysList);
                // measure needs layout params on the row, so a placeholder is set when the adapter
                // gave none.
                if (listItem.getLayoutParams() == null) {
                    listItem.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
                }
                listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                totalHeight += listItem.getMeasuredHeight();
            }
            // Uses LinearLayout params, which assumes the list's parent is a LinearLayout.
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, totalHeight);

            payWaysList.setLayoutParams(params);
            payWaysList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Positions past the card list, such as footer rows, are ignored.
                    if (position < cards.size()) {
                        NXChooseCardModel bindingDto = cards.get(position);
                        if (bindingDto != null) {
                            payButton.setEnabled(true);

                            // 如果被选中直接返回
                            if (bindingDto.isSelected()) {
                                return;
                            }
                            // 把其他的选中都设为非选中状态
                            for (NXChooseCardModel card : cards) {
                                card.setIsSelected(false);
                            }
                            // 设为选中
                            bindingDto.setIsSelected(true);
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Only the name is checked; a null or empty name counts as missing, while the ID number is not
     * checked here.
     */
    private boolean isNameMissing(PatientDto patient) {
        if (TextUtils.isEmpty(patient.getName())) {
            return true;
        }
        return false;
    }

    /**
     * 显示姓名证件号未补充提示对话框
     */
    private void showCompleteInfoDialog(final PatientDto patient) {
        // The dialog is shown before its views are wired, and its input fields are prefilled with
        // any existing name and ID number.
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_complete_info, null);

        // 创建 Alert dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(NXCICCPayDetailActivity.this);
        // 输出内容布局
        builder.setView(dialogView);
        // 创建 Alert 对话框
        dialog = builder.create();
        // 显示对话框
        dialog.show();

        // 设置点击外部可取消
        dialog.setCanceledOnTouchOutside(true);

        final RelativeLayout rel_cancel = (AutoScaleRelativeLayout)dialogView.findViewById(R.id.rl_cancel);

        final NXClearEditText et_card_name = (NXClearEditText)dialogView.findViewById(R.id.et_card_name);

        final NXClearEditText et_card_id = (NXClearEditText)dialogView.findViewById(R.id.et_card_id);

        Button btn_next = (Button)dialogView.findViewById(R.id.btn_next);

        // 如果已有姓名或证件号，则回显
        if (!TextUtils.isEmpty(patient.getName())) {
            et_card_name.setText(patient.getName());
        }
        if (!TextUtils.isEmpty(patient.getPapersNo())) {
            et_card_id.setText(patient.getPapersNo());
        }

        // Checks run in order: empty name, name over 20 characters (21 fails), empty ID, then ID
        // format. Each failure shows a toast and returns, leaving the dialog open for correction.
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // 获取输入框中的就诊人姓名
                    String name = et_card_name.getText().toString();
                    if (TextUtils.isEmpty(name)) {
                        // 提示输入名字
                        JPushUtil.showToast(NXCICCPayDetailActivity.this.getString(R.string.name_none),
                            NXCICCPayDetailActivity.this);
                        return;
                    }
                    // 绑卡名字长度校验
                    if (20 < name.length()) {

                        // 姓名输入过长
                        JPushUtil.showToast(NXCICCPayDetailActivity.this.getString(R.string.invalid_name_long),
                            NXCICCPayDetailActivity.this);
                        return;

                    }
                    // 获取当前输入框中的证件号
                    if (TextUtils.isEmpty(et_card_id.getText().toString())) {

                        // 证件号必填
                        JPushUtil.showToast(NXCICCPayDetailActivity.this.getString(R.string.card_none),
                            NXCICCPayDetailActivity.this);
                        return;

                    }
                    boolean valid = false;
                    // 校验证件号格式
                    try {
                        // Any exception from the validator counts as an invalid ID, so odd input
                        // shows the same toast instead of leaving the handler.
                        valid = ValidateIdentification.validate(et_card_id.getText().toString());
                    }
                    catch (Exception e) {
                        valid = false;
                    }
                    if (!valid) {
                        // 身份证号无效
                        JPushUtil.showToast(NXCICCPayDetailActivity.this.getString(R.string.card_not_validate),
                            NXCICCPayDetailActivity.this);
                        return;
                    }
                    // The dialog closes only after every check has passed.
                    dialog.dismiss();
                    // The patient id is parsed only when the field is set; a parse failure is
                    // logged and the earlier patientId stays.
                    if (patient.isSetPatientId()) {
                        // 如果patientId存在且不为空值
                        try {
                            patientId = Long.parseLong(patient.getPatientId());
                        }
                        catch (NumberFormatException e) {
                            log.d(TAG, "error in patientId from String to int");
                        }
                    }
                    if (!TextUtils.isEmpty(patient.getRelationId())) {
                        try {
                            relationId = Integer.parseInt(patient.getRelationId());
                        }
                        catch (NumberFormatException e) {
                            log.d(TAG, "error in relationId from String to int");
                        }
                    }
                    // The name comes from the input field, not the patient record, so an edited
                    // name is what gets saved.
                    patientName = et_card_name.getText().toString();
                    if (!TextUtils.isEmpty(patient.getPhoneNo())) {
                        phoneNo = patient.getPhoneNo();
                    }
                    cardId = et_card_id.getText().toString();
                    if (!TextUtils.isEmpty(patient.getIsChild())) {
                        try {
                            childFlag = Integer.parseInt(patient.getIsChild());
                        }
                        catch (NumberFormatException e) {
                            log.d(TAG, "error in isChild from String to int");
                        }
                    }
                    // Relies on the fields assigned just above; every value it sends comes from
                    // them.
                    callModifyPatientApi();// 补充信息
                }
                catch (Exception e) {

                }
            }
        });
        rel_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The name is always passed; the ID number and merchant number are added only when non-empty.
     * The result comes back through onActivityResult, which reloads cards.
     */
    private void openAddCard(PatientDto patient) {
        try {
            Intent intent = new Intent(NXCICCPayDetailActivity.this, NXCICCAddCardActivity.class);
            intent.putExtra("addCardName", patient.getName());
            if (!TextUtils.isEmpty(patient.getPapersNo())) {
                intent.putExtra("addCardId", patient.getPapersNo());
            }
            if (!TextUtils.isEmpty(merchantNo)) {
                intent.putExtra("merchantNo", merchantNo);
            }

            startActivityForResult(intent, ActivityRequestCode.REQUEST_CODE_ZHONGJIN_ADD_CARD);
        }
        catch (Exception e) {
            log.e(TAG, "tvAddCard clicks, ERROR !!", e);
        }

    }

    /**
     * Runs modifyPatient on a new thread with the dialog values, passing the fixed -1, 1 and null
     * arguments as they stand. Only a response with header status 0 is emitted; a null response or
     * other status just completes, so the user sees the wait dialog close and nothing else.
     */
    private void callModifyPatientApi() {
        Observable.create(new Observable.OnSubscribe<ModifyPatientResp>() {

            @Override
            public void call(Subscriber<? super ModifyPatientResp> subscriber) {
                try {
                    showPleaseWait();
                    // 更新联系人基本信息
                    ModifyPatientResp data = netService.modifyPatient(patientId, relationId, patientName, -1, phoneNo,
                        cardId, 1, null, -1.0, -1.0, null, null, null, null, null, -1, childFlag);
                    if (data != null) {
                        // check the resp header

                        RespHeader header = data.getHeader();

                        if (null != header && 0 == header.getStatus()) {
                            // Each emit checks isUnsubscribed so nothing is delivered after the
                            // subscription ends.
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(data);
                                subscriber.onCompleted();
                            }
                        }
                        else {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onCompleted();
                            }
                        }

                    }
                    else {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onCompleted();
                        }
                    }
                }
                catch (Exception e) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }
            }

        }).subscribeOn(Schedulers.newThread()).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<ModifyPatientResp>() {

                @Override
                public void onCompleted() {
                    hideProgressDialog();
                }

                @Override
                public void onError(Throwable e) {
                    hideProgressDialog();
                }

                @Override
                public void onNext(ModifyPatientResp data) {
                    hideProgressDialog();

                    // Unlike openAddCard, this path does not pass the merchant number to the
                    // add-card screen.
                    Intent intent = new Intent(NXCICCPayDetailActivity.this, NXCICCAddCardActivity.class);
                    intent.putExtra("addCardName", patientName);
                    intent.putExtra("addCardId", cardId);
                    startActivityForResult(intent, ActivityRequestCode.REQUEST_CODE_ZHONGJIN_ADD_CARD);
                }
            });
    }

    /**
     * Shows the wait dialog on the calling thread, then runs the patient query on a new thread and
     * handles the result on the main thread.
     */
    private void callQueryPatientsApi() {
        // 查询联系人数据
        showPleaseWait();
        Observable.create(new Observable.OnSubscribe<QueryPatientsResp>() {

            @Override
            public void call(Subscriber<? super QueryPatientsResp> subscriber) {
                try {
                    QueryPatientsResp data = null;

                    // An empty hospital id becomes "-1"; a non-numeric one makes parseInt throw,
                    // which reaches onError and only hides the wait dialog.
                    if (TextUtils.isEmpty(hospId)) {
                        hospId = "-1";
                    }
                    data = netService.queryPatients(-1L, "", "", Integer.parseInt(hospId));

                    if (data != null) {
                        // response
                        RespHeader header = data.getHeader();
                        if (header != null && 0 == header.getStatus()) {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(data);
                                subscriber.onCompleted();
                            }
                        }
                        else {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onCompleted();
                            }
                        }
                    }
                    else {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onCompleted();
                        }
                    }
                }
                catch (Exception e) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }
            }

        }).subscribeOn(Schedulers.newThread()).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<QueryPatientsResp>() {

                @Override
                public void onCompleted() {
                    hideProgressDialog();
                }

                @Override
                public void onError(Throwable e) {
                    hideProgressDialog();
                }

                @Override
                public void onNext(QueryPatientsResp data) {
                    hideProgressDialog();// 把自己家的联系人找出来并操作

                    List<PatientDto> patientList = data.getPatients();
                    // The owner id is read when the result arrives, so it reflects current
                    // preferences.
                    ownerPatientId = NXThriftPrefUtils.getOwnerPatientId(getApplicationContext());

                    // Patients without an id are skipped and only the first match is handled; if
                    // none matches, nothing happens after the wait dialog hides.
                    for (PatientDto li : patientList) {
                        if (li.isSetPatientId()) {
                            if (li.getPatientId().equals(ownerPatientId)) {
                                handlePatient(li);// 处理联系人
                                break;
                            }
                        }
                    }
                }
            });
    }

    /**
     * Routes the owner patient: a missing name goes to the dialog, otherwise straight to the
     * add-card screen.
     */
    private void handlePatient(PatientDto patient) {
        if (patient == null) {
            return;
        }
        if (isNameMissing(patient)) {// 姓名未补充
            showCompleteInfoDialog(patient);
        }
        else {// 姓名存在，进行下一步
            openAddCard(patient);
        }
    }

    /**
     * Registers the three click handlers, reads the intent extras and preferences, then loads
     * cards. Everything sits in one try block, so an exception silently skips the remaining steps,
     * including the card load.
     */
    private void init() {
        try {

            // 点击toolbar左侧，返回按钮执行事件
            bindClick(layoutPrevious, new Action1<Void>() {
                @Override
                public void call(Void v) {
                    // The back button sets the same result code as onBackPressed before finishing.
                    setResult(ActivityResultCode.BACK_FROM_CICC_PAY_DETAIL);
                    finish();
                }
            });

            bindClick(payButton, new Action1<Void>() {

                @Override
                public void call(Void t) {
                    try {
                        // With no cards the tap does nothing.
                        if (cards != null && cards.size() > 0) {
                            Intent intent = new Intent(NXCICCPayDetailActivity.this, NXCICCPayVerification.class);
                            if (!TextUtils.isEmpty(merchantNo)) {
                                intent.putExtra(MERCHANT_NO, merchantNo);
                            }
                            if (!TextUtils.isEmpty(totalFee)) {
                                intent.putExtra("totalFee", totalFee);
                            }
                            intent.putExtra(SRV_TYPE, srvType);
                            intent.putExtra("orderNo", orderNo);
                            Bundle bundle = new Bundle();
                            // Each selected card is put under the same key; since only one card is
                            // ever selected, exactly one card is passed.
                            for (int i = 0; i < cards.size(); i++) {
                                if (cards.get(i).isSelected()) {
                                    bundle.putSerializable("bindingCard", (Serializable) cards.get(i));
                                }
                            }
                            intent.putExtras(bundle);

                            // Started with request code 0; onActivityResult switches on the result
                            // code, so the pay-result return triggers a reload.
                            startActivityForResult(intent, 0);
                        }

                    }
                    catch (Exception e) {
                        log.e(TAG, "btnPay clicks, ERROR !!", e);
                    }
                }
            });

            bindClick(addCardLayout, new Action1<Void>() {

                @Override
                public void call(Void t) {
                    callQueryPatientsApi();
                }
            });

            actionBarTitle.setText(getResources().getString(R.string.pay_detail));

            // Missing service type defaults to 0.
            srvType = getIntent().getIntExtra(SRV_TYPE, 0);
            totalFee = getIntent().getStringExtra("totalFee");
            merchantNo = NXThriftPrefUtils.getMerchantNo(NXCICCPayDetailActivity.this);
            if (!TextUtils.isEmpty(totalFee)) {
                // The formatted fee is used as plain text, with the yuan sign and a space in
                // front.
                SpannableString ssb = NXShowFeeUtils.format(totalFee, payCountView);
                String convertFee = ssb.toString();
                payCountView.setText("￥ " + convertFee);
            }

            hospId = getIntent().getStringExtra("hospId");

            orderNo = getIntent().getStringExtra("orderNo");
            // Must follow the merchant number read above, because the bindings query uses it.
            loadCards();

        }
        catch (Exception e) {

        }
    }

    /**
     * Fetches bindings for the current merchant number on a new thread. Only a response with
     * header status 0 reaches showCards; a null response, other status or exception just hides the
     * wait dialog and leaves the old list on screen.
     */
    private void loadCards() {

        showPleaseWait();
        Observable.create(new Observable.OnSubscribe<GetMtBindingsResp>() {
            @Override
            public void call(Subscriber<? super GetMtBindingsResp> subscriber) {
                try {
                    GetMtBindingsResp result = netServiceEmark.getMtBindings(merchantNo);
                    if (result != null) {
                        com.telralor.api1.tf.base.RespHeader header = result.getHeader();
                        if (header != null && 0 == header.getStatus()) {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(result);
                                subscriber.onCompleted();
                            }

                        }
                        else {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onCompleted();
                            }
                        }

                    }
                    else {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onCompleted();
                        }
                    }
                }
                catch (Exception e) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }
            }
        }).subscribeOn(Schedulers.newThread()).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<GetMtBindingsResp>() {

                @Override
                public void onCompleted() {
                    hideProgressDialog();
                }

                @Override
                public void onError(Throwable e) {
                    hideProgressDialog();
                }

                @Override
                public void onNext(GetMtBindingsResp result) {
                    hideProgressDialog();
                    showCards(result);
                }
            });
    }

    /**
     * Dispatches on the result code, not the request code. Returning from add-card replaces the
     * merchant number with the returned extra before reloading, so the new binding is queried;
     * returning from pay results reloads with the current number.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ActivityResultCode.BACK_FROM_ZHONGJIN_ADD_CARD) {
            merchantNo = data.getStringExtra(MERCHANT_NO);
            loadCards();
        }
        else if (resultCode == ActivityResultCode.BACK_FROM_CICC_PAY_RESULT) {
            loadCards();
        }
    }

    /**
     * 捕获back键返回前一页事件
     */
    @Override
    public void onBackPressed() {
        // Result 28 is set before super.onBackPressed, which finishes the page.
        setResult(ActivityResultCode.BACK_FROM_CICC_PAY_DETAIL);
        super.onBackPressed();
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends analytics tracking for this page, named by the same string resource that onResume
        // starts it with.
        MobclickAgent.onPageEnd(getResources().getString(R.string.nx_zhongjin_pay_detail));

        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts analytics page tracking, paired with the page end in onPause.
        MobclickAgent.onPageStart(getResources().getString(R.string.nx_zhongjin_pay_detail));

        MobclickAgent.onResume(this);
    }
}
