/*
 * Runs a screen for either card recharge or inpatient fee prepayment, chosen by the dictType
 * extra. On creation it loads the card types from the server and then the charge history. In card
 * mode, check() fills the card type, card number and patient name from the newest charge record,
 * or from a card mapping that matches the stored patient, and falls back to the patient list for
 * the name. The amount is validated against the limits of the selected type. submit() then creates
 * an order on a background thread and opens the payment screen with the returned order id.
 * patMedId carries a chosen card's id into that order; selectType clears it, and so do edits to
 * name or number once a record has been applied.
 */
package com.neusoft.niox.main.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.actionsheet.ActionSheet;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.req.ChargeHistoryReq;
import com.telralor.api1.tf.req.OrderChargeReq;
import com.telralor.api1.tf.resp.BizPatientMedMapping;
import com.telralor.api1.tf.resp.ChargeHistoryResp;
import com.telralor.api1.tf.resp.DictData;
import com.telralor.api1.tf.resp.GetDictDataResp;
import com.telralor.api1.tf.resp.OrderChargeDto;
import com.telralor.api1.tf.resp.OrderChargeResp;
import com.telralor.api1.tf.resp.PatientDto;
import com.telralor.api1.tf.resp.QueryPatientsResp;
import com.neusoft.niox.utils.NXThriftPrefUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class JZKRechargeActivity extends NXBaseActivity {
    @ViewInject(R.id.title)
    private TextView title; // 标题
    @ViewInject(R.id.money)
    private EditText money; // 充值金额
    @ViewInject(R.id.sure)
    private View sure; // 确定
    @ViewInject(R.id.card_layout)
    private View v_card; // 卡类型区域
    @ViewInject(R.id.card_name)
    private TextView card_name; // 卡名称
    @ViewInject(R.id.name)
    private TextView name; // 姓名
    @ViewInject(R.id.number)
    private EditText number; // 卡号

    /**
     * Built once on the first pickType() call and reused after that; only its button titles are
     * replaced on each show.
     */
    private ActionSheet.Builder sheet;

    private List<PatientDto> pats;
    private String patName;
    private String patId;
    private int hospId;
    /**
     * Holds the card types for the hospital, and each dict-data response replaces the whole list.
     * pickType() maps sheet clicks to positions in this list.
     */
    private List<DictData> typeData;
    private String markType; // 卡号类型
    private String markNo; // 卡号
    /**
     * Holds the currently selected card type; only selectType() sets it.
     */
    private DictData td;
    /**
     * Both limits stay at -1 until a type is selected. A maximum of zero or below means
     * validateAmount() applies no upper limit.
     */
    private double minPayment = -1;
    private double maxPayment = -1;
    private String numberHint = "";
    /**
     * Parsed in submit() before the order request starts, then read again when the payment screen
     * is opened.
     */
    private double amount;
    /**
     * Read from the intent. A value equal to JZK means card recharge; anything else, including
     * null, means fee prepayment.
     */
    private String dictType;
    private OrderChargeDto orderCharge = null; // 卡号来源
    private List<OrderChargeDto> charges;
    private List<BizPatientMedMapping> bizPatientMedMappings;
    private BizPatientMedMapping bizPatientMedMapping;
    /**
     * While this is true, the name and number watchers leave patMedId alone, so the setText calls
     * in refresh() do not drop a chosen card id.
     */
    private boolean noClear = true;
    private long patMedId = -1; // 选择卡的时候给patMedId赋值，在以下两种情况下patMedId置为-1：1
    // 、修改了姓名 2、修改了卡号

    public static final String ZYF = "PRE_PAYMENT";
    public static final String JZK = "MARK_TYPE";

    private void addListener() {
        // Every change to the amount revalidates it, and that includes the preset buttons, which
        // go through setText.
        money.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                validateAmount();
            }
        });
        // Shared by the name and number fields. Once a record has been applied (noClear false),
        // any edit clears patMedId.
        TextWatcher textW = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!noClear) {
                    patMedId = -1;
                }
            }
        };
        name.addTextChangedListener(textW);
        number.addTextChangedListener(textW);
    }

    /**
     * Takes the card type, number, name and card id from a stored card mapping without touching
     * the views; refresh() is what shows them. It exits with noClear false, so a later edit of
     * name or number clears patMedId.
     */
    private void applyMapping(BizPatientMedMapping bizPatientMedMapping) {
        patMedId = bizPatientMedMapping.getId();
        noClear = true;
        this.bizPatientMedMapping = bizPatientMedMapping;
        markType = this.bizPatientMedMapping.getMarkType();
        markNo = this.bizPatientMedMapping.getMarkNo();
        patName = this.bizPatientMedMapping.getPatientName();
        noClear = false;
    }

    /**
     * Decides where the form's first values come from. The last element of the charge list wins.
     * Otherwise, every mapping whose patient id, as text, equals patId is applied in turn, so the
     * last match wins. If type or number is still empty, or no name was found, the name is fetched
     * from the patient list and the first card type is selected instead of calling refresh().
     */
    private void check(ChargeHistoryResp resp) {
        // Keeps patId non-null for the equals call in the mapping loop below.
        if (TextUtils.isEmpty(patId)) {
            patId = "wocao";
        }
        charges = resp.getOrderChargel();

        bizPatientMedMappings = resp.getBizPatientMedMapping();
        if (charges != null && charges.size() > 0) {
            // 有缴费记录
            applyCharge(charges.get(charges.size() - 1));
        } else if (bizPatientMedMappings != null && bizPatientMedMappings.size() > 0) { // 没有缴费记录，但是有充值记录
            for (BizPatientMedMapping b : bizPatientMedMappings) {
                if (patId.equals(b.getPatientId() + ""))
                    applyMapping(b);
            }
            if (TextUtils.isEmpty(markType) || TextUtils.isEmpty(markNo)) {
                // 没有缴费记录，也没有找到通过patId找到一条记录
                loadPatients();
                // Guarded by size because the dict response may have held no types;
                // selectType(null) returns without changing anything.
                selectType(typeData.size() > 0 ? typeData.get(0) : null);
                return;
            }
        }
        // Also reached when both lists were empty; in that case patName holds whatever was set
        // earlier.
        if (TextUtils.isEmpty(patName)) { // 缴费记录中没有名字，则从联系人中取名字
            loadPatients();
            selectType(typeData.size() > 0 ? typeData.get(0) : null);
        } else {
            refresh();
        }

    }

    /**
     * Applies a card type. It clears patMedId, copies the type's limits and input rule into the
     * hints, and revalidates the current amount. For example, a minimum of 0.01 and a maximum of
     * 5000 give the amount hint 最低0.01元，最高5000.0元.
     */
    private void selectType(DictData selected) {
        if (selected == null)
            return;
        patMedId = -1;
        td = selected;
        card_name.setText(td.getName());
        markType = td.getDictId();
        minPayment = td.getMinPayment();
        // A negative minimum from the server becomes 0.01, so once this type is chosen an amount
        // of zero cannot pass validateAmount().
        if (minPayment < 0)
            minPayment = 0.01;
        maxPayment = td.getMaxPayment();
        numberHint = td.getCardNoInputRule();
        if (TextUtils.isEmpty(numberHint)) {
            // Without an input rule, the hint is built from the type name, adding 号 unless the
            // name already ends with it.
            numberHint = "请输入" + (td.getName().endsWith("号") ? td.getName() : td.getName() + "号");
        }
        number.setHint(numberHint);
        String hint = "最低" + minPayment + "元";
        if (maxPayment > 0) {
            hint += "，最高" + maxPayment + "元";
        }
        money.setHint(hint);
        validateAmount();
    }

    /**
     * Copies the type, number and name from a past charge record. No card id is taken from it, so
     * patMedId is cleared and the order is sent without a card id.
     */
    private void applyCharge(OrderChargeDto orderCharge) {
        patMedId = -1;
        this.orderCharge = orderCharge;
        markType = this.orderCharge.getMarkType();
        markNo = this.orderCharge.getMarkNo();
        patName = this.orderCharge.getName();
    }

    /**
     * Selects the type whose dictId equals the given type and returns its name. An unknown type
     * falls back to the first entry. A null type or null list returns an empty string and leaves
     * the selection unchanged.
     */
    private String refreshNumberHint(String type) {
        if (typeData != null && type != null) {
            for (DictData data : typeData) {
                if (type.equals(data.getDictId())) {
                    selectType(data);
                    return data.getName();
                }
            }
            if (typeData.size() > 0) {
                selectType(typeData.get(0));
                return td.getName();
            }
        }
        return "";
    }

    /**
     * Pushes markType, markNo and patName into the views. selectType() clears patMedId and the
     * setText calls fire the watchers, so the id is saved first, noClear is held true during the
     * updates, and the id is restored at the end.
     */
    private void refresh() {

        long id = patMedId;
        noClear = true;
        refreshNumberHint(markType);
        card_name.setText(refreshNumberHint(markType));
        number.setText(markNo);
        name.setText(patName);
        noClear = false;
        patMedId = id;
    }

    /**
     * Fetches the hospital's previous charges and card mappings. Type "2" is sent in card mode and
     * "1" otherwise, the same codes passed to the history screen.
     */
    private void loadChargeHistory() {
        showWaitingDialog();
        // Runs the request on an IO thread. Only a response whose header status is 0 is emitted; a
        // null response, a null header, any other status or an exception ends in onError, which
        // hides the dialog and shows a network-error toast.
        Observable.create(new Observable.OnSubscribe<ChargeHistoryResp>() {

            @Override
            public void call(Subscriber<? super ChargeHistoryResp> subscriber) {
                try {
                    ChargeHistoryReq req = new ChargeHistoryReq();
                    req.setHospId(hospId);
                    req.setType(JZK.equals(dictType) ? "2" : "1");
                    ChargeHistoryResp resp = netService.getChargeHistory(req);
                    if (resp != null) {
                        RespHeader header = resp.getHeader();

                        if (header != null && header.getStatus() == 0) {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(resp);
                                subscriber.onCompleted();
                                return;
                            }
                        }
                    }
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(new Exception());
                        subscriber.onCompleted();
                    }
                } catch (Exception e) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                        subscriber.onCompleted();
                    }
                }
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ChargeHistoryResp>() {

                    @Override
                    public void onCompleted() {
                        hideWaitingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideWaitingDialog();
                        Toast.makeText(getApplicationContext(), getString(R.string.neterr), Toast.LENGTH_SHORT)
                                .show();
                    }

                    @Override
                    public void onNext(ChargeHistoryResp resp) {
                        // Only card mode fills the form from the history.
                        if (JZK.equals(dictType)) {
                            check(resp);
                        } else {
                            handleHistoryResp(resp);
                        }
                    }
                });
    }

    private void handleHistoryResp(ChargeHistoryResp response) {

    }

    /**
     * First step of the start-up chain. Its onCompleted starts loadChargeHistory(), so history is
     * processed only after typeData has been filled. An error stops the chain before the history
     * request.
     */
    private void loadDictData() {
        showWaitingDialog();
        Observable.create(new Observable.OnSubscribe<GetDictDataResp>() {

            @Override
            public void call(Subscriber<? super GetDictDataResp> subscriber) {
                try {
                    GetDictDataResp resp = netService.getDictData(hospId, dictType);
                    if (resp != null) {
                        RespHeader header = resp.getHeader();
                        if (header != null && header.getStatus() == 0) {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(resp);
                                subscriber.onCompleted();
                                return;
                            }
                        }
                    }
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(new Exception());
                        subscriber.onCompleted();
                    }
                } catch (Exception e) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                        subscriber.onCompleted();
                    }
                }
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetDictDataResp>() {

                    @Override
                    public void onCompleted() {
                        // The waiting dialog stays up here; loadChargeHistory() shows it again and
                        // hides it when that request completes or fails.
                        loadChargeHistory();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideWaitingDialog();
                        Toast.makeText(getApplicationContext(), getString(R.string.neterr), Toast.LENGTH_SHORT)
                                .show();
                    }

                    @Override
                    public void onNext(GetDictDataResp resp) {
                        // Clearing first makes a repeated load replace the types rather than
                        // append to them.
                        typeData.clear();
                        List<DictData> datas = resp.getDictDatas();
                        if (datas != null)
                            typeData.addAll(datas);
                        if (typeData.size() > 0) {
                            selectType(typeData.get(0));
                        }
                    }
                });
    }

    /**
     * Fetches the patient list to fill in a missing name. A patient whose id equals patId wins;
     * otherwise the first patient's name is used, but only if patName is still empty.
     */
    private void loadPatients() {
        showWaitingDialog();
        Observable.create(new Observable.OnSubscribe<QueryPatientsResp>() {

            @Override
            public void call(Subscriber<? super QueryPatientsResp> subscriber) {
                try {
                    QueryPatientsResp resp = netService.queryPatients(-1L, "", "", hospId);
                    if (resp != null) {
                        RespHeader header = resp.getHeader();

                        if (header != null && header.getStatus() == 0) {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(resp);
                                subscriber.onCompleted();
                                return;
                            }
                        }
                    }
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(new Exception());
                        subscriber.onCompleted();
                    }
                } catch (Exception e) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                        subscriber.onCompleted();
                    }
                }
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QueryPatientsResp>() {

                    @Override
                    public void onCompleted() {
                        hideWaitingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideWaitingDialog();
                        Toast.makeText(getApplicationContext(), getString(R.string.neterr), Toast.LENGTH_SHORT)
                                .show();
                    }

                    @Override
                    public void onNext(QueryPatientsResp resp) {
                        pats = resp.getPatients();
                        if (pats != null) {
                            for (PatientDto pat : pats) {
                                if (patId != null && patId.equals(pat.getPatientId())) {
                                    patName = pat.getName();
                                    name.setText(patName);
                                    return;
                                }
                            }
                            // 没有找到与之匹配的，就直接取第一个联系人的名字
                            if (TextUtils.isEmpty(patName) && pats != null && pats.size() > 0) {
                                patName = pats.get(0).getName();
                                name.setText(patName);
                            }
                        }
                    }
                });
    }

    /**
     * Reads the mode and hospital from the intent, with hospId defaulting to -1 when absent. It
     * sets the title, shows the card-type area only in card mode, and starts the load chain.
     * typeData and the listeners must exist before loadDictData(), because its callbacks fill the
     * list and trigger validation.
     */
    private void initView() {
        setContentView(R.layout.activity_jiuzhenkachongzhi);
        ViewUtils.inject(this);
        Intent i = getIntent();
        dictType = i.getStringExtra("dictType");
        hospId = i.getIntExtra("hospId", -1);
        if (JZK.equals(dictType)) {
            title.setText("就诊卡充值");
            v_card.setVisibility(View.VISIBLE);
        } else {
            title.setText("住院费预交");
            v_card.setVisibility(View.GONE);
        }
        // check() and loadPatients() match records against this stored patient id.
        patId = NXThriftPrefUtils.getPatientId(this);
        typeData = new ArrayList<DictData>();
        addListener();

        loadDictData();
    }

    @OnClick({R.id.layout_previous, R.id.sure, R.id.jine100, R.id.jine200, R.id.jine500, R.id.card_layout,
            R.id.card_name, R.id.xuanzelianxiren})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.jine100:
                money.setText("100");
                break;
            case R.id.jine200:
                money.setText("200");
                break;
            case R.id.jine500:
                money.setText("500");
                break;
            case R.id.layout_previous:
                finish();
                break;
            // Passes the charge and mapping lists from the last history response, together with
            // the same type code that request used.
            case R.id.xuanzelianxiren:
                // 去选择充值历史
                JZKRechargeHistoryActivity.start(this, (ArrayList<OrderChargeDto>) charges,
                        (ArrayList<BizPatientMedMapping>) bizPatientMedMappings, hospId,
                        JZK.equals(dictType) ? "2" : "1");
                break;
            case R.id.sure:
                // 确定
                submit();
                break;
            case R.id.card_layout:
            case R.id.card_name:
                // 弹出卡类型选择
                pickType();
                break;
        }
    }

    private void pickType() {
        if (sheet == null) {
            sheet = ActionSheet.createBuilder(this, getSupportFragmentManager()).setCancelButtonTitle("取消")
                    .setCancelableOnTouchOutside(true)
                    .setListener(new ActionSheet.ActionSheetListener() {

                        @Override
                        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                            selectType(typeData.get(index));
                        }

                        @Override
                        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                        }
                    });
        }
        // Titles are rebuilt from typeData on every show, so a click index always addresses the
        // matching entry even after the list was reloaded.
        sheet.setOtherButtonTitles(types());
        sheet.show();
    }

    /**
     * Returns the type names in typeData order; an empty list gives an empty array.
     */
    private String[] types() {
        String[] type = new String[typeData.size()];
        for (int i = 0; i < typeData.size(); i++) {
            type[i] = typeData.get(i).getName();
        }
        return type;
    }

    /**
     * Enables the confirm button only for an amount within the selected type's range, and returns
     * the same verdict. Text that is not a number, including an empty field, counts as 0. For
     * example, with a minimum of 0.01 and a maximum of 500, "100" enables the button while "600"
     * and "" disable it. Before any type is chosen both limits are -1, so even 0 passes here, and
     * submit() rejects it instead.
     */
    private boolean validateAmount() {
        String s = money.getText().toString();
        int point = s.indexOf('.');
        // More than two digits after the decimal point is rejected and the button is disabled;
        // for example "1.234" has 3 characters after the point.
        if (point != -1 && s.length() - point > 3) {
            sure.setEnabled(false);
            return false;
        }
        double am = 0;
        try {
            am = Double.valueOf(s);
        } catch (Exception e) {
        }
        if (am >= minPayment && (am <= maxPayment || maxPayment <= 0)) {
            sure.setEnabled(true);
            return true;
        } else {
            sure.setEnabled(false);
            return false;
        }
    }

    /**
     * Checks the amount, then the name, then the card number, showing a toast and stopping at the
     * first failure. It then sends the order request in the background and, on success, opens the
     * payment screen.
     */
    private void submit() {
        String sa = money.getText().toString();
        amount = 0;
        try {
            amount = Double.parseDouble(sa);
        } catch (Exception e) {
        }
        if (amount <= 0) {
            Toast.makeText(this, "充值金额无效", Toast.LENGTH_SHORT).show();
            return;
        }
        // These locals shadow the name view and the markNo field. The request uses the typed text,
        // while markType still comes from the last type selection.
        final String name = this.name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请填写姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        final String markNo = number.getText().toString().trim();
        if (TextUtils.isEmpty(markNo)) {
            // The number field's hint serves as the error message, so it names the number expected
            // for the current type.
            Toast.makeText(this, number.getHint(), Toast.LENGTH_SHORT).show();
            return;
        }
        showWaitingDialog();
        Observable.create(new Observable.OnSubscribe<OrderChargeResp>() {

            @Override
            public void call(Subscriber<? super OrderChargeResp> subscriber) {
                try {
                    OrderChargeReq req = new OrderChargeReq();
                    req.setHospId(hospId);
                    req.setMarkNo(markNo);
                    req.setMarkType(markType);
                    req.setPatientName(name);
                    req.setPaymentFee(amount);
                    // A card id is sent only while one applied from a mapping has not been cleared
                    // since.
                    if (patMedId > 0)
                        req.setCardId(patMedId);
                    OrderChargeResp resp = netService.orderCharge(req);
                    if (resp != null) {
                        RespHeader header = resp.getHeader();

                        if (header != null && header.getStatus() == 0) {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(resp);
                                subscriber.onCompleted();
                                return;
                            }
                        }
                    }
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(new Exception());
                        subscriber.onCompleted();
                    }
                } catch (Exception e) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                        subscriber.onCompleted();
                    }
                }
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OrderChargeResp>() {

                    @Override
                    public void onCompleted() {
                        hideWaitingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideWaitingDialog();
                        Toast.makeText(getApplicationContext(), getString(R.string.neterr), Toast.LENGTH_SHORT)
                                .show();
                    }

                    @Override
                    public void onNext(OrderChargeResp resp) {
                        String orderId = resp.getOrderId();
                        Intent intent = new Intent(JZKRechargeActivity.this, NXPayActivity.class);
                        // The hospital id and the amount are passed as strings; for example, an
                        // amount of 100 becomes "100.0".
                        intent.putExtra("hospId", String.valueOf(hospId));
                        intent.putExtra("totalFee", String.valueOf(amount));
                        intent.putExtra("payType", 6);
                        intent.putExtra("appointment_confirm", 1);
                        intent.putExtra("orderId", orderId);
                        startActivityForResult(intent, 1638);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 888 with result 999 is handled. The "dto" extra is applied as a charge
        // record or a mapping, and refresh() runs for any non-null extra.
        if (requestCode == 888 && resultCode == 999) {
            Serializable ser = data.getSerializableExtra("dto");
            if (ser != null) {
                if (ser instanceof OrderChargeDto)
                    applyCharge((OrderChargeDto) ser);
                else if (ser instanceof BizPatientMedMapping)
                    applyMapping((BizPatientMedMapping) ser);
                refresh();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Launches this screen for a result with request code 888, passing the two extras that
     * initView() reads.
     */
    public static void start(Activity ctx, String dictType, int hospId) {
        Intent i = new Intent(ctx, JZKRechargeActivity.class);
        i.putExtra("dictType", dictType);
        i.putExtra("hospId", hospId);
        ctx.startActivityForResult(i, 888);
    }
}
