/*
 * Takes a hospital pre-payment amount, patient name and inpatient number, creates an order on the
 * server and hands it to the payment screen. On creation it loads the dictionary entries, applies
 * the first one as the amount limits, then loads charge history to prefill name and number from
 * the latest prepayment or from a mapping matching the stored patient id, falling back to the
 * patient list. Each network call runs on an RxJava io thread and reports back on the main thread.
 * The recordId and suppressTextWatch fields tie a chosen mapping to the submitted order until the
 * user edits the fields.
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
import com.telralor.api1.tf.req.InpatientPrePaymentReq;
import com.telralor.api1.tf.resp.BizInpatientMapping;
import com.telralor.api1.tf.resp.ChargeHistoryResp;
import com.telralor.api1.tf.resp.DictData;
import com.telralor.api1.tf.resp.GetDictDataResp;
import com.telralor.api1.tf.resp.InpatientPrePaymentDto;
import com.telralor.api1.tf.resp.InpatientPrePaymentResp;
import com.telralor.api1.tf.resp.PatientDto;
import com.telralor.api1.tf.resp.QueryPatientsResp;
import com.neusoft.niox.utils.NXThriftPrefUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * All fields are read and written on the main thread, except recordId and inputAmount, which the
 * submit request also reads on the io thread.
 */
public class ZYFRechargeActivity extends NXBaseActivity {

    @ViewInject(R.id.sure)
    private View sureButton;

    @ViewInject(R.id.title)
    private TextView titleText;
    @ViewInject(R.id.name)
    private TextView nameText;
    @ViewInject(R.id.number)
    private EditText numberEdit;
    @ViewInject(R.id.money)
    private EditText moneyEdit;
    /**
     * Set by submitPrePayment before the request starts so the success callback can pass the same
     * amount to the payment screen.
     */
    private double inputAmount;

    private String patientName;
    private String hisInpatientNo;
    /**
     * These limits are defaults only; applyDictData replaces them with the server values once the
     * dictionary loads.
     */
    private double minPayment = 0.01;
    private double maxPayment = 100000;
    private String cardNoInputRule = "";
    //判断是否抑制EditTextWather
    private boolean suppressTextWatch = true;

    //记录ID(更新记录信息时使用)
    private long recordId = -1;

    /**
     * Possible values of the dictType extra; MARK_TYPE selects history type "2" and anything else
     * type "1".
     */
    public static final String JZK = "MARK_TYPE";
    public static final String ZYF = "PRE_PAYMENT";

    //当前项目
    private DictData dictData;
    //所有项目
    private List<DictData> dictDataList;
    //住院信息
    private InpatientPrePaymentDto inpatientDto;
    //历史记录
    private List<InpatientPrePaymentDto> inpatientList;
    //历史记录Mapping
    private List<BizInpatientMapping> mappingList;
    //唯一记录
    private BizInpatientMapping mapping;
    //所有Patients
    private List<PatientDto> patients;
    //PatientId
    private String patientId;

    /**
     * Built on first use and reused; the button titles are refreshed on every show.
     */
    private ActionSheet.Builder actionSheet;

    /**
     * Holds -1 when the launching intent carries no hospId extra.
     */
    private int hospId;
    private String dictType;

    //初始化界面
    private void initViews() {
        setContentView(R.layout.activity_zhuyuanfeiyujiao);
        ViewUtils.inject(this);

        Intent intent = getIntent();
        dictType = intent.getStringExtra("dictType");
        hospId = intent.getIntExtra("hospId", -1);

        titleText.setText("住院费预交");
        //获取PatientId
        patientId = NXThriftPrefUtils.getPatientId(this);
        //初始化当前项目数据
        dictDataList = new ArrayList<>();

        //设置充值金额的监听
        moneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                validateAmount();
            }
        });

        //为姓名和住院号加入监听，内容改变时，清除记录ID
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Lets programmatic setText calls fill the fields without dropping the record they
                // came from.
                if (suppressTextWatch) {
                    return;
                }
                // A manual edit means the fields no longer match the mapping, so the order is
                // submitted without a record id.
                recordId = -1;
            }
        };

        nameText.addTextChangedListener(textWatcher);
        numberEdit.addTextChangedListener(textWatcher);

        //加载当前账户类型
        loadDictData();
    }

    //使用Mapping填充信息
    private void fillFromMapping(BizInpatientMapping mapping) {
        // Sets the fields but does not touch the views; callers must run showPatientInfo to
        // display them.
        recordId = mapping.getId();
        suppressTextWatch = true;
        this.mapping = mapping;
        hisInpatientNo = this.mapping.getHisInpatientNo();
        patientName = this.mapping.getPatientName();
        suppressTextWatch = false;
    }

    //处理住院费缴费历史纪录
    private void handleHistory(ChargeHistoryResp resp) {
        inpatientList = resp.getInpatient();
        mappingList = resp.getBizInpatientMapping();
        if (inpatientList != null && inpatientList.size() > 0) {
            // The last element of the list is used as the prefill source.
            fillFromPrePayment(inpatientList.get(inpatientList.size() - 1));
        } else if (mappingList != null && mappingList.size() > 0) {
            //TODO 解析从数据库中选择的限定的patientId的BizInpatientMapping记录
            if (TextUtils.isEmpty(patientId)) {
                patientId = "wocao";
            }
            // There is no break, so when several mappings share the patient id, the last one wins.
            for (BizInpatientMapping mapping : mappingList) {
                if (patientId.equals("" + mapping.getPatientId())) {
                    fillFromMapping(mapping);
                }
            }
            // No mapping matched the patient id, so the name comes from the patient list and the
            // first dictionary entry is reapplied.
            if (TextUtils.isEmpty(hisInpatientNo)) {
                loadPatients();
                applyDictData(dictDataList.size() > 0 ? dictDataList.get(0) : null);
                return;
            }
        }

        // Also reached when both lists are null or empty, because then patientName is still unset.
        if (TextUtils.isEmpty(patientName)) {
            loadPatients();
            applyDictData(dictDataList.size() > 0 ? dictDataList.get(0) : null);
            return;
        }

        //界面显示住院费用
        showPatientInfo();
    }

    //使用dictData来填充信息
    private void applyDictData(DictData data) {
        if (data == null) {
            return;
        }

        this.dictData = data;
        minPayment = dictData.getMinPayment();
        // Only negative minimums are replaced; a minimum of zero is kept, which would let an empty
        // amount (parsed as 0) pass validateAmount.
        if (minPayment < 0) {
            minPayment = 0.01;
        }
        maxPayment = dictData.getMaxPayment();

        cardNoInputRule = dictData.getCardNoInputRule();
        if (TextUtils.isEmpty(cardNoInputRule)) {
            cardNoInputRule = "请输入" + (dictData.getName().endsWith("号") ? dictData.getName() : dictData.getName() + "号");
        }
        cardNoInputRule = "请输入住院号";

        // With a minimum of 0.01 and a maximum of 100000 this builds "最低0.01元，最高100000.0元", since
        // the double maximum is printed with a trailing ".0"; a maximum of 0 or less leaves the
        // upper part out.
        String hint = "最低" + minPayment + "元";
        if (maxPayment > 0) {
            hint += "，最高" + maxPayment + "元";
        }
        moneyEdit.setHint(hint);
        // Rechecks the current text, because the new limits can turn an accepted amount into a
        // rejected one.
        validateAmount();
    }

    //使用住院充值历史填充信息
    private void fillFromPrePayment(InpatientPrePaymentDto dto) {
        // A prepayment record is not a mapping, so any earlier mapping id is dropped.
        recordId = -1;
        inpatientDto = dto;
        hisInpatientNo = inpatientDto.getHisInpatientNo();
        patientName = inpatientDto.getName();
    }

    //界面显示住院费用
    private void showPatientInfo() {
        // The previous flag is restored rather than set to false, so the watcher state chosen by
        // fillFromMapping survives the refill.
        boolean previousSuppress = suppressTextWatch;
        suppressTextWatch = true;
        numberEdit.setText(hisInpatientNo);
        nameText.setText(patientName);
        suppressTextWatch = previousSuppress;
    }

    private void handleOtherHistory(ChargeHistoryResp resp) {

    }

    //加载缴费历史记录
    private void loadChargeHistory() {
        showWaitingDialog();
        // A null response, a missing header or a non-zero header status all become onError;
        // bindToLifecycle ties the subscription to this activity's lifecycle.
        Observable.create((Observable.OnSubscribe<ChargeHistoryResp>) subscriber -> {
            try {
                ChargeHistoryReq req = new ChargeHistoryReq();
                req.setHospId(hospId);
                // start() always passes PRE_PAYMENT, so on that path the request uses type "1".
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
        }).subscribeOn(Schedulers.io()).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ChargeHistoryResp>() {
            @Override
            public void onNext(ChargeHistoryResp resp) {
                // Only the pre-payment type prefills the form; other types go to
                // handleOtherHistory.
                if (ZYF.equals(dictType)) {
                    handleHistory(resp);
                } else {
                    handleOtherHistory(resp);
                }
            }

            @Override
            public void onCompleted() {
                hideWaitingDialog();
            }

            @Override
            public void onError(Throwable throwable) {
                hideWaitingDialog();
                Toast.makeText(getApplicationContext(), getString(R.string.neterr), Toast.LENGTH_SHORT).show();
            }
        });
    }

    //加载当前账户类型
    private void loadDictData() {
        // The same waiting dialog stays up through the following history load, because onCompleted
        // starts loadChargeHistory instead of hiding it.
        showWaitingDialog();
        Observable.create((Observable.OnSubscribe<GetDictDataResp>) subscriber -> {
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
        }).subscribeOn(Schedulers.io()).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<GetDictDataResp>() {
            @Override
            public void onNext(GetDictDataResp resp) {
                //获取到住院费的所有可能区域
                dictDataList.clear();
                List<DictData> serverDictList = resp.getDictDatas();
                if (serverDictList != null) {
                    dictDataList.addAll(serverDictList);
                }
                //默认填入第一个数据
                if (dictDataList.size() > 0) {
                    //设置first为当前的dict
                    applyDictData(dictDataList.get(0));
                }
            }

            @Override
            public void onCompleted() {
                // Runs only after a successful dictionary load; on error the history is never
                // requested.
                loadChargeHistory();
            }

            @Override
            public void onError(Throwable throwable) {
                hideWaitingDialog();
                Toast.makeText(getApplicationContext(), getString(R.string.neterr), Toast.LENGTH_SHORT).show();
            }
        });
    }

    //加载病人信息
    private void loadPatients() {
        showWaitingDialog();
        Observable.create((Observable.OnSubscribe<QueryPatientsResp>) subscriber -> {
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
        }).subscribeOn(Schedulers.io()).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<QueryPatientsResp>() {
            @Override
            public void onNext(QueryPatientsResp resp) {
                patients = resp.getPatients();
                if (patients != null) {
                    for (PatientDto dto : patients) {
                        // A patient whose id matches the stored id takes priority; the method
                        // returns as soon as one is found.
                        if (patientId != null && patientId.equals(dto.getPatientId())) {
                            patientName = dto.getName();
                            nameText.setText(patientName);
                            return;
                        }
                    }
                    // The first patient is used only when no matching patient was found and no
                    // name was set earlier.
                    if (TextUtils.isEmpty(patientName)) {
                        if (patients != null && patients.size() > 0) {
                            //默认取第一个数据
                            patientName = patients.get(0).getName();
                            nameText.setText(patientName);
                        }
                    }
                }
            }

            @Override
            public void onCompleted() {
                hideWaitingDialog();
            }

            @Override
            public void onError(Throwable throwable) {
                hideWaitingDialog();
                Toast.makeText(getApplicationContext(), getString(R.string.neterr), Toast.LENGTH_SHORT).show();
            }
        });
    }

    //展示病人dict信息
    private void showDictSheet() {
        if (actionSheet == null) {
            actionSheet = ActionSheet.createBuilder(this, getSupportFragmentManager()).setCancelButtonTitle("取消").setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {
                @Override
                public void onDismiss(ActionSheet actionSheet, boolean isCancle) {

                }

                @Override
                public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                    // The index lines up with dictDataList because getDictNames builds the titles
                    // in the same order.
                    applyDictData(dictDataList.get(index));
                }
            });
        }
        actionSheet.setOtherButtonTitles(getDictNames());
        actionSheet.show();
    }

    //获取所有项目名称
    private String[] getDictNames() {
        // An empty dictionary gives an empty title array, so the sheet shows only the cancel
        // button.
        String[] ret = new String[dictDataList.size()];
        for (int i = 0; i < dictDataList.size(); i++) {
            ret[i] = dictDataList.get(i).getName();
        }
        return ret;
    }

    //检查输入住院费用
    private boolean validateAmount() {
        String amountStr = moneyEdit.getText().toString();
        int idx = amountStr.indexOf('.');
        // Counts the characters after the dot: "1.234" has idx 1 and length 5, so 4 exceeds 3 and
        // is rejected. The button is disabled in this case.
        if (idx != -1 && amountStr.length() - idx > 3) {
            //不符合两位小数点的规则
            sureButton.setEnabled(false);
            return false;
        }

        // An empty or unparsable string leaves the amount at 0, which is below any positive
        // minimum, so the button is disabled; for example "" with minimum 0.01 fails.
        double amount = 0;
        try {
            amount = Double.valueOf(amountStr);
        } catch (Exception e) {
        }

        // A maximum of 0 or less means no upper limit: with minimum 0.01 and maximum 0, an amount
        // of 5000 passes.
        if (!(amount >= minPayment && (amount <= maxPayment || maxPayment <= 0))) {
            sureButton.setEnabled(false);
            return false;
        }

        sureButton.setEnabled(true);
        return true;
    }

    private void submitPrePayment() {
        final String amountStr = moneyEdit.getText().toString();
        inputAmount = 0;
        try {
            inputAmount = Double.parseDouble(amountStr);
        } catch (Exception e) {
        }

        // The amount is checked again here because this method only rejects values at or below
        // zero, not the dictionary limits.
        if (inputAmount <= 0) {
            Toast.makeText(this, "充值金额无效", Toast.LENGTH_SHORT).show();
            return;
        }

        final String name = nameText.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请填写姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        final String number = numberEdit.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            // The toast reuses the number field's hint as its message.
            Toast.makeText(this, numberEdit.getHint(), Toast.LENGTH_SHORT).show();
            return;
        }

        showWaitingDialog();
        Observable.create((Observable.OnSubscribe<InpatientPrePaymentResp>) subscriber -> {
            try {
                InpatientPrePaymentReq req = new InpatientPrePaymentReq();
                req.setHospId(hospId);
                req.setName(name);
                req.setTotalFee(inputAmount);
                req.setHisInpatientNo(number);
                // Links the order to the mapping chosen earlier; left out once the user has edited
                // name or number.
                if (recordId != -1) {
                    req.setRecordId(recordId);
                }
                InpatientPrePaymentResp resp = netService.inpatientPrePayment(req);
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
        }).subscribeOn(Schedulers.io()).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<InpatientPrePaymentResp>() {
            @Override
            public void onNext(InpatientPrePaymentResp resp) {
                // With no payment payload nothing happens, and onCompleted still hides the waiting
                // dialog.
                if (resp.getInpatientPrePayment() == null) {
                    return;
                }
                com.telralor.api1.tf.resp.InpatientPrePayment dto = resp.getInpatientPrePayment();
                String orderId = dto.getOrderId();

                //跳转到支付界面
                Intent intent = new Intent(ZYFRechargeActivity.this, NXPayActivity.class);
                intent.putExtra("hospId", String.valueOf(hospId));
                // The amount is sent as a string of the double, so 5000 becomes "5000.0".
                intent.putExtra("totalFee", String.valueOf(inputAmount));
                intent.putExtra("payType", 6);
                intent.putExtra("appointment_confirm", 1);
                intent.putExtra("orderId", orderId);
                startActivityForResult(intent, 1638);

            }

            @Override
            public void onCompleted() {
                hideWaitingDialog();
            }

            @Override
            public void onError(Throwable throwable) {
                hideWaitingDialog();
                Toast.makeText(getApplicationContext(), getString(R.string.neterr), Toast.LENGTH_SHORT).show();
            }
        });
    }

    //启动本Activity
    public static void start(Activity activity, int hospId) {
        Intent intent = new Intent(activity, ZYFRechargeActivity.class);
        intent.putExtra("dictType", ZYF);
        intent.putExtra("hospId", hospId);
        // Always launches with the pre-payment dictType; the caller receives this activity's
        // result under request code 888.
        activity.startActivityForResult(intent, 888);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 888 and result code 999 are handled; the "dto" extra may
        // be either record type, and any other object type only refreshes the views.
        if (requestCode == 888 && resultCode == 999) {
            //更新名字和住院号后返回
            Intent intent = data;
            Serializable object = intent.getSerializableExtra("dto");
            if (object != null) {
                if (object instanceof InpatientPrePaymentDto) {
                    fillFromPrePayment((InpatientPrePaymentDto) object);
                } else if (object instanceof BizInpatientMapping) {
                    fillFromMapping((BizInpatientMapping) object);
                }
                //更新病人信息
                showPatientInfo();
            }
        }
    }


    @OnClick({R.id.jine1000, R.id.jine2000, R.id.jine5000, R.id.sure, R.id.layout_previous, R.id.xuanzelianxiren, R.id.card_layout, R.id.card_name})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.layout_previous:
                finish();
                break;
            case R.id.card_layout:
            case R.id.card_name:
                showDictSheet();
                break;
            case R.id.xuanzelianxiren:
                // Opens the history picker with the same type code as the charge-history request.
                ZYFRechargeHistoryActivity.start(this, null, null, hospId, JZK.equals(dictType) ? "2" : "1");
                break;
            case R.id.jine1000:
                // Setting the text fires the amount watcher, so the preset is validated against
                // the current limits at once.
                moneyEdit.setText("1000");
                break;
            case R.id.jine2000:
                moneyEdit.setText("2000");
                break;
            case R.id.jine5000:
                moneyEdit.setText("5000");
                break;
            case R.id.sure:
                submitPrePayment();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Everything, including the first network calls, starts here; no state is restored from
        // savedInstanceState.
        initViews();
    }
}
