/*
 * Shows one patient's medical cards or inpatient cards fetched through netService. From this
 * screen the user can open a card's detail or edit screen, switch patient, add a card through
 * hospital selection, change the default card and start a recharge. onCreate reads the owner
 * patient id from preferences, then the intent extras, binds clicks and calls loadCards, which
 * fetches on an io thread and hands the response to showMedCards when mode is 1 or to
 * showInpatientCards when mode is 2. Several results coming back from other screens call loadCards
 * again. Both charge paths share hospId, patientId, cardId, markTypeIdValue, markNoValue and
 * passwordValue: a card that needs a password stores its fields, showPasswordDialog collects the
 * text, and verifyPassword checks it before opening the recharge screen with those stored fields.
 */
package com.neusoft.niox.main.user.medicalcard;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.WriterException;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.guide.findDoctors.adapter.LA;
import com.neusoft.niox.main.guide.findDoctors.adapter.LAI;
import com.neusoft.niox.main.guide.findDoctors.adapter.VH;
import com.neusoft.niox.main.guide.getHosps.NXGetHospsActivity;
import com.neusoft.niox.main.hospital.inhospitals.NXInHospitalCardActivity;
import com.neusoft.niox.main.treatment.selectpatient.NXSelectPatientActivity;
import com.neusoft.niox.main.user.editentitycard.NXEditEntityMedCardActivity;
import com.neusoft.niox.main.user.member.NXFragmentStackedCards;
import com.neusoft.niox.utils.ZXingCodeUtil;
import com.telralor.api1.tf.resp.GetChargeBalanceResp;
import com.telralor.api1.tf.resp.GetMedCardsResp;
import com.telralor.api1.tf.resp.InpatientCardDto;
import com.telralor.api1.tf.resp.MedCardDto;
import com.telralor.api1.tf.resp.SetDefaultCardResp;
import com.neusoft.niox.utils.NXAESEncryptUtils;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 我的就诊卡
 * 
 */
public class NXMedicalCardActivity extends NXBaseActivity {

    /**
     * Extra key read into mode by readIntentExtras; loadCards renders medical cards for 1,
     * inpatient cards for 2, and neither list for any other value.
     */
    public static final String MODE = "mode";

    /**
     * Extra key read into isFrom and compared against the initIsFrom constants.
     */
    public static final String IS_FROM = "is_from";

    /**
     * Extra key under which the clicked card's isDefault value is handed to the edit screen.
     */
    public static final String IS_DEFAULT = "is_default";

    public static final String BAR_CODE = "bar_code";

    public static final String PWD = "pwd";

    public static final String CARD_ID = "card_id";

    public static final String MARK_TYPE = "mark_type";

    /**
     * Stays -1 when the extra is absent. It picks the title, decides whether requestMedCards
     * filters by hospital, and decides whether leaving the screen sets a result.
     */
    private int isFrom;

    /**
     * Set by initDialogWidth from the screen height.
     */
    private float screenScale;

    /**
     * Assigned only in showPasswordDialog. verifyPassword and the dialog's buttons use it, so they
     * depend on that dialog having been shown first.
     */
    InputMethodManager inputMethodManager;

    /**
     * Holds the isFrom values this screen branches on.
     */
    public class initIsFrom {
        /* isForm 取值状态 */

        public static final int HOME_HOSP = 0; // 首页医院砖石跳转

        public static final int PERSONAL_INFO = 1; // 就诊人信息更新时
    }

    /**
     * Replaced by the response list in showMedCards. List clicks and the card picker read it by
     * row position, so it must match what is on screen.
     */
    List<MedCardDto> medCards = new ArrayList<MedCardDto>();

    /**
     * Replaced by the response list in showInpatientCards and read by position in that list's
     * click handler.
     */
    List<InpatientCardDto> inpatientCards = new ArrayList<InpatientCardDto>();

    private String patientName = "";

    /**
     * Starts at -1, is overwritten from preferences in onCreate, and for PERSONAL_INFO is
     * overwritten again from the intent. Every request sends it.
     */
    private long patientId = -1;

    /**
     * Stays -1 unless the intent's hospId string parses as an int.
     */
    private int hospId = -1;

    /**
     * This initializer is replaced in readIntentExtras, where a missing extra yields -1.
     */
    private int mode = 1;

    /**
     * Rebuilt on each showMedCards call that has cards.
     */
    NXMedicalCardAdapter medicalCardAdapter;

    @ViewInject(R.id.ll_previous)
    private AutoScaleLinearLayout previousLayout; // 返回按钮的一块布局

    @ViewInject(R.id.ll_medical_card)
    private AutoScaleLinearLayout medicalCardLayout; // 默认的就诊人选择框

    /**
     * Title text, set from readIntentExtras and again when onActivityResult reports a new patient.
     */
    @ViewInject(R.id.tv_medical_card)
    private TextView medMedicalCard;

    /**
     * Shared by both modes; each show method installs its own adapter and item click listener on
     * it.
     */
    @ViewInject(R.id.lv_medical_card_list)
    private ListView medicalCardListView;

    /**
     * Made visible only by showMedCards when the card list is empty; both show methods hide it
     * once cards arrive.
     */
    @ViewInject(R.id.ll_no_card)
    private AutoScaleLinearLayout noCardLayout;

    /**
     * Together with addCardsText, it opens hospital selection through selectBindCardHosp.
     */
    @ViewInject(R.id.ll_add_cards)
    private AutoScaleLinearLayout addCardsLayout;

    @ViewInject(R.id.tv_add_cards)
    private TextView addCardsText;

    /**
     * Hidden for PERSONAL_INFO, where switching patient is disabled.
     */
    @ViewInject(R.id.iv_med_cards)
    private ImageView medCardsImage;

    /** 申请就诊卡中的布局 */
    @ViewInject(R.id.card_new_ll)
    private View card_new_ll;

    /** 条形码文字 */
    @ViewInject(R.id.tv_bar_code)
    private TextView tv_bar_code;

    /** 条形码 */
    @ViewInject(R.id.iv_bar_code)
    private ImageView iv_bar_code;

    /** 二维码 */
    @ViewInject(R.id.iv_bar_code2)
    private ImageView iv_bar_code2;

    /** 切换卡 */
    @ViewInject(R.id.layout_card_change)
    private View layout_card_change;

    /**
     * 充值按钮
     */
    @ViewInject(R.id.btn)
    private View mChargeButton;

    /**
     * Rebuilt on each showInpatientCards call that has cards.
     */
    NXInpatientCardAdapter inpatientCardAdapter;

    /**
     * Copied from the clicked inpatient card and passed to the inpatient detail screen.
     */
    private String inpatientNo;

    private String cardNo;

    private String hospName;

    /**
     * -1 means no card has been read. Set by both charge paths and by the list click, then sent to
     * the recharge and edit screens.
     */
    private long cardId = -1;

    /**
     * Holds the card fields that verifyPassword sends to getChargeBalanceResp. They must be set
     * before showPasswordDialog runs, so that the check and the later recharge use the card the
     * user picked.
     */
    private String markTypeIdValue = "";

    private String markNoValue = "";

    /**
     * Only overwritten when the clicked card has a non-empty bar code, so an earlier click's value
     * can remain.
     */
    private String barCode;

    /**
     * Starts at -1 and is copied from the clicked card when that card has the field set.
     */
    private int isDefault = -1;

    /**
     * 用于首页获取推荐的就诊卡
     */
    private boolean fromHome = false;

    /**
     * These dialog views are looked up again each time showPasswordDialog inflates a new layout.
     */
    private EditText passwordEdit;

    private TextView okText;

    private TextView cancelText;

    private AlertDialog passwordDialog;

    /**
     * Holds the last text confirmed in the password dialog. Every recharge intent encrypts
     * whatever it holds at that moment.
     */
    private String passwordValue = "";

    /**
     * Together with pageOffset, these are paging arguments passed unchanged into getMedCards.
     */
    private int pageNo = 1;

    private int pageOffset = 0;

    /**
     * Computed by initDialogWidth in onCreate and applied to the password dialog's window.
     */
    private int dialogWidth;

    /**
     * Request code for the detail and edit screens. onActivityResult reloads when this code
     * returns NXFragmentStackedCards.MODIFY_DETAILS_SUCCESS.
     */
    public static final int CARD_DETAILS = 8888; /* 跳转到个卡详情页面 */

    private String title;

    /**
     * 设置默认卡
     * newCardId
     */
    private void setDefaultCard(final long newCardId) {

        // The progress dialog is hidden in onError. On success loadCards shows it again and hides
        // it when its own request ends.
        showPleaseWait();

        // setDefaultCard runs on a new thread, and the callbacks run on the main thread.
        Observable.create(new Observable.OnSubscribe<SetDefaultCardResp>() {

            @Override
            public void call(Subscriber<? super SetDefaultCardResp> subscriber) {

                // The network call is skipped when the subscriber has already gone.
                if (!subscriber.isUnsubscribed()) {

                    try {
                        subscriber.onNext(netService.setDefaultCard(hospId, patientId, newCardId, 1));

                    } catch (Exception e) {
                        subscriber.onError(e);
                    }

                    subscriber.onCompleted();
                }
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SetDefaultCardResp>() {

                    // The response body is not inspected; success is only acted on through
                    // onCompleted.
                    @Override
                    public void onNext(SetDefaultCardResp setDefaultCardResp) {

                    }

                    @Override
                    public void onCompleted() {
                        // Reloading redraws the list and the default card panel with the server's
                        // new default.
                        loadCards();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the progress dialog is hidden, and the screen keeps its
                        // current cards.
                        hideProgressDialog();
                    }
                });
    }

    /**
     * 展示住院证详情
     * @param resp
     */
    private void showInpatientCards(GetMedCardsResp resp) {
        // A null or empty response returns before any view changes, so whatever the list view
        // already shows stays.
        if (resp == null || resp.getInpatientCards() == null || 0 == resp.getInpatientCards().size()) {
            return;
        }

        noCardLayout.setVisibility(View.GONE);

        // Swapped for the response list so that the click handler below indexes the rows now
        // displayed.
        inpatientCards = resp.getInpatientCards();

        inpatientCardAdapter = new NXInpatientCardAdapter(this, inpatientCards);

        medicalCardListView.setAdapter(inpatientCardAdapter);
        // Removes the row divider.
        medicalCardListView.setDivider(null);

        // Copies each non-empty field of the clicked card into the shared fields. A field that is
        // empty on this card keeps the value from an earlier click.
        medicalCardListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {

                if (!TextUtils.isEmpty(inpatientCards.get(position).getPatientId()))
                    patientId = Long.valueOf(inpatientCards.get(position).getPatientId());
                if (!TextUtils.isEmpty(inpatientCards.get(position).getHospId()))
                    hospId = Integer.valueOf(inpatientCards.get(position).getHospId());
                if (!TextUtils.isEmpty(inpatientCards.get(position).getPatientName()))
                    patientName = inpatientCards.get(position).getPatientName();
                if (!TextUtils.isEmpty(inpatientCards.get(position).getHospName()))
                    hospName = inpatientCards.get(position).getHospName();
                if (!TextUtils.isEmpty(inpatientCards.get(position).getInpatientNo()))
                    inpatientNo = inpatientCards.get(position).getInpatientNo();

                // Opens the inpatient detail screen. Its result comes back under CARD_DETAILS.
                Intent intent = new Intent(NXMedicalCardActivity.this, NXInHospitalCardActivity.class);
                intent.putExtra("keyPatientId", patientId);
                intent.putExtra("keyHospId", hospId);
                intent.putExtra("MODE", 3);
                intent.putExtra("keyPatientName", patientName);
                intent.putExtra("keyHospName", hospName);
                intent.putExtra("inpatientNo", inpatientNo);
                startActivityForResult(intent, CARD_DETAILS);
            }
        });

    }

    /**
     * 展示默认就诊卡的条形码与二维码
     * @param list
     */
    private void showDefaultCard(final List<MedCardDto> list) {
        // The barcode panel appears only when the screen was opened with the fromH flag and there
        // is at least one card; otherwise it is hidden.
        if (fromHome && list != null && 0 != list.size()) {

            card_new_ll.setVisibility(View.VISIBLE);

            // Every card with isDefault 1 is drawn in turn. If several are marked, the last one's
            // codes and charge listener are the ones left.
            for (MedCardDto item : list) {
                if (item.getIsDefault() == 1) {//默认就诊卡

                    // The bar code wins over the card number. For example, cardNo "123" with
                    // barCode "456" shows "456", and with an empty barCode it shows "123".
                    String content = item.getCardNo();
                    if (!TextUtils.isEmpty(item.getBarCode())) {
                        content = item.getBarCode();
                    }
                    if (TextUtils.isEmpty(content)) {
                        finish();
                    }

                    // 二维码与条形码
                    tv_bar_code.setText(content);
                    try {
                        // Both the one-dimensional code and the QR code encode the same text. On
                        // WriterException the trace is printed and the images keep what they had.
                        iv_bar_code.setImageBitmap(ZXingCodeUtil.CreateOneDCode3(content));
                        iv_bar_code2.setImageBitmap(ZXingCodeUtil.CreateTwoDCode3(content));
                    } catch (WriterException e) {
                        e.printStackTrace();
                    }

                    //切换就诊卡
                    layout_card_change.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showCardPicker();
                        }
                    });

                    //充值
                    if (1 == item.getCanCharge()) {

                        mChargeButton.setVisibility(View.VISIBLE);

                        // Captured so that the button acts on this card even after the list
                        // changes.
                        final MedCardDto finalItem = item;

                        mChargeButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The card's fields are read into locals first; only the password
                                // path copies them into the shared fields, because verifyPassword
                                // reads those later.
                                if (null != finalItem) {

                                    //读取卡的信息

                                    long bufarCardId = -1;
                                    String bufmarkTypeId = "";
                                    String bufmarkNo = "";
                                    int needPwd = 0;

                                    if (finalItem.isSetCardId()) {
                                        bufarCardId = finalItem.getCardId();
                                    }

                                    if (!TextUtils.isEmpty(finalItem.getMarkTypeId())) {
                                        bufmarkTypeId = finalItem.getMarkTypeId();
                                    }

                                    if (!TextUtils.isEmpty(finalItem.getMarkNo())) {
                                        bufmarkNo = finalItem.getMarkNo();
                                    }

                                    Intent intent = null;
                                    // Only a card whose needPwd is set and equals 1 goes through
                                    // the password dialog. When the field is unset or holds
                                    // another value, the recharge screen opens directly.
                                    if (finalItem.isSetNeedPwd()) {//该就诊卡是否需要密码

                                        needPwd = finalItem.getNeedPwd();
                                        if (1 == needPwd) {
                                            // 密码校验后的充值使用这张卡的信息
                                            cardId = bufarCardId;
                                            markTypeIdValue = bufmarkTypeId;
                                            markNoValue = bufmarkNo;
                                            showPasswordDialog();
                                            return;

                                        } else {//不需要密码
                                            intent = new Intent(NXMedicalCardActivity.this, NXRechargeActivity.class);
                                        }

                                    } else {//不存在密码需要否属性
                                        intent = new Intent(NXMedicalCardActivity.this, NXRechargeActivity.class);
                                    }

                                    // These extras come from the local copies, while the password
                                    // comes from passwordValue encrypted with NXAESEncryptUtils.
                                    intent.putExtra("hospId", hospId);
                                    intent.putExtra("patientId", patientId);
                                    intent.putExtra("mark_type", bufmarkTypeId);
                                    intent.putExtra("mark_no", bufmarkNo);
                                    String aesPassword = NXAESEncryptUtils.encrypt(passwordValue);
                                    intent.putExtra("pwd", aesPassword);
                                    intent.putExtra("card_id", bufarCardId);

                                    startActivity(intent);
                                }
                            }
                        });
                    }
                }
            }

        } else {
            card_new_ll.setVisibility(View.GONE);
        }
    }

    /**
     * 就诊卡列表
     * @param resp
     */
    private void showMedCards(GetMedCardsResp resp) {
        // A null response is ignored and nothing on screen changes.
        if (resp == null) {
            return;
        }

        // With no cards, the panels are switched but the adapter is not replaced, and medCards is
        // not reassigned.
        if (resp.getMedCards() == null || 0 == resp.getMedCards().size()) {
            noCardLayout.setVisibility(View.VISIBLE);
            card_new_ll.setVisibility(View.GONE);
            return;
        }

        noCardLayout.setVisibility(View.GONE);
        medCards = resp.getMedCards();

        // The default card panel is drawn from the same list before the adapter is attached.
        showDefaultCard(medCards);

        medicalCardAdapter = new NXMedicalCardAdapter(this, medCards);
        medicalCardListView.setAdapter(medicalCardAdapter);
        medicalCardListView.setDivider(null);

        // Called by the adapter when a row's charge action is used.
        medicalCardAdapter.setRechargeListener(new NXMedicalCardAdapter.RechargeListener() {
            @Override
            public void onCharge(MedCardDto medCardDto) {

                // Unlike the default-card button, this path writes the card fields straight into
                // the shared fields, and a field that is empty on this card is cleared first.
                if (null != medCardDto) {//读取卡的信息

                    cardId = -1;
                    markTypeIdValue = "";
                    markNoValue = "";

                    if (medCardDto.isSetCardId()) {
                        cardId = medCardDto.getCardId();
                    }

                    if (!TextUtils.isEmpty(medCardDto.getMarkTypeId())) {
                        markTypeIdValue = medCardDto.getMarkTypeId();
                    }

                    if (!TextUtils.isEmpty(medCardDto.getMarkNo())) {
                        markNoValue = medCardDto.getMarkNo();
                    }

                    Intent intent = null;
                    // Same rule as the default card button: needPwd 1 opens the password dialog,
                    // and anything else goes straight to recharge.
                    if (medCardDto.isSetNeedPwd()) {//该就诊卡是否需要密码

                        int needPwd = medCardDto.getNeedPwd();

                        if (1 == needPwd) {
                            // The shared fields were just filled, so verifyPassword checks this
                            // card.
                            showPasswordDialog();
                            return;
                        } else {//不需要密码
                            intent = new Intent(NXMedicalCardActivity.this, NXRechargeActivity.class);
                        }

                    } else {//不存在密码需要否属性
                        intent = new Intent(NXMedicalCardActivity.this, NXRechargeActivity.class);
                    }

                    intent.putExtra("hospId", hospId);
                    intent.putExtra("patientId", patientId);
                    intent.putExtra("mark_type", markTypeIdValue);
                    intent.putExtra("mark_no", markNoValue);
                    String aesPassword = NXAESEncryptUtils.encrypt(passwordValue);
                    intent.putExtra("pwd", aesPassword);
                    intent.putExtra("card_id", cardId);

                    startActivity(intent);
                }

            }
        });

        // Copies each non-empty field of the clicked card into the shared fields, then opens the
        // edit screen with them.
        medicalCardListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {

                if (!TextUtils.isEmpty(medCards.get(position).getHospId()))
                    hospId = Integer.valueOf(medCards.get(position).getHospId());
                if (!TextUtils.isEmpty(medCards.get(position).getPatientId()))
                    patientId = Long.valueOf(medCards.get(position).getPatientId());
                if (!TextUtils.isEmpty(medCards.get(position).getPatientName()))
                    patientName = medCards.get(position).getPatientName();
                if (medCards.get(position).isSetCardId())
                    cardId = medCards.get(position).getCardId();
                if (medCards.get(position).isSetIsDefault())
                    isDefault = medCards.get(position).getIsDefault();
                if (!TextUtils.isEmpty(medCards.get(position).getHospName()))
                    hospName = medCards.get(position).getHospName();

                if (!TextUtils.isEmpty(medCards.get(position).getCardNo()))
                    cardNo = medCards.get(position).getCardNo();
                if (!TextUtils.isEmpty(medCards.get(position).getBarCode()))
                    barCode = medCards.get(position).getBarCode();

                // hospId and patientId go out as strings here, while cardId and isDefault go out
                // as numbers.
                Intent intent = new Intent(NXMedicalCardActivity.this, NXEditEntityMedCardActivity.class);

                intent.putExtra("hospId", String.valueOf(hospId));
                intent.putExtra("patientId", String.valueOf(patientId));
                intent.putExtra("patientName", patientName);
                intent.putExtra(CARD_ID, cardId);
                intent.putExtra(IS_DEFAULT, isDefault);
                intent.putExtra("mode", mode);
                intent.putExtra("hospName", hospName);
                intent.putExtra("card_no", cardNo);
                intent.putExtra("bar_code", barCode);
                startActivityForResult(intent, CARD_DETAILS);
            }
        });
    }

    /**
     * 显示密码输入框
     */
    private void showPasswordDialog() {

        // A fresh layout is inflated on each call, so the dialog view fields always refer to the
        // newest dialog.
        View passwordDialogView = getLayoutInflater().inflate(R.layout.dialog_pass_word, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(NXMedicalCardActivity.this);
        builder.setView(passwordDialogView);
        builder.create();

        // show() returns the dialog, and the width from dialogWidth is applied to its window after
        // it is shown.
        passwordDialog = builder.show();
        WindowManager.LayoutParams lp = passwordDialog.getWindow().getAttributes();
        lp.width = dialogWidth;
        passwordDialog.getWindow().setAttributes(lp);
        // Touches outside do not close it; the OK and cancel buttons close it.
        passwordDialog.setCanceledOnTouchOutside(false);

        passwordEdit = (EditText) passwordDialogView.findViewById(R.id.et_password);

        okText = (TextView) passwordDialogView.findViewById(R.id.tv_ok);
        cancelText = (TextView) passwordDialogView.findViewById(R.id.tv_cancel);

        passwordEdit.setFocusable(true);
        inputMethodManager = (InputMethodManager) passwordEdit.getContext().getSystemService(INPUT_METHOD_SERVICE);
        // Forces the soft keyboard up so the user can type at once.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Empty input clears the field and closes the dialog without a check. Non-empty
                // input is kept in passwordValue and sent to verifyPassword.
                passwordValue = passwordEdit.getText().toString();
                if (!TextUtils.isEmpty(passwordValue)) {
                    verifyPassword();
                } else {
                    passwordEdit.setText(null);
                    inputMethodManager.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0);
                    passwordDialog.dismiss();
                }
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel hides the keyboard and closes the dialog; passwordValue is left as it
                // was.
                inputMethodManager.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0);
                passwordDialog.dismiss();
            }
        });
    }

    private void initDialogWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The float division keeps the fraction. For example, a height of 1920 gives 1.5 and a
        // width of 975, while a height of 1280 gives 1.0 and a width of 650.
        screenScale = Float.valueOf(dm.heightPixels) / 1280;
        dialogWidth = Math.round(screenScale * 650);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from a detail or edit screen with a successful change reloads the list and
        // stops here.
        if (requestCode == CARD_DETAILS && resultCode == NXFragmentStackedCards.MODIFY_DETAILS_SUCCESS) {
            loadCards();
            return;
        }

        //更换当前就诊人
        if (requestCode == 0 && resultCode == 2) {
            loadCards();
        }
        //单次更换就诊人
        if (requestCode == 0 && resultCode == 1) {
            loadCards();
        } else if (requestCode == 0 && resultCode == NXSelectPatientActivity.RESULT_TO_MEDICAL_CARD) {//就诊人变化了切换列表
            try {
                // A missing or non-numeric patientId extra makes Long.valueOf throw
                // NumberFormatException. That is caught, and the title and list are then left
                // unchanged.
                patientName = data.getStringExtra("patientName");
                patientId = Long.valueOf(data.getStringExtra("patientId"));

                if (!TextUtils.isEmpty(patientName)) {
                    // The owner patient gets the "my cards" title; anyone else gets the patient's
                    // name joined with the "of" and "cards" strings.
                    if (NXThriftPrefUtils.getOwnerPatientId(this, " ").equals(patientId + "")) {
                        medMedicalCard.setText(getString(R.string.my_med_cards));
                    } else {
                        medMedicalCard.setText(patientName + getString(R.string.of)
                                + getString(R.string.med_cards));
                    }
                }

                // Emptied first so that, if the new patient has no cards, showMedCards leaves this
                // list empty instead of holding the previous patient's cards.
                medCards.clear();
                loadCards();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_card);
        ViewUtils.inject(this);

        try {
            // A non-numeric stored id is caught and leaves patientId at -1.
            patientId = Long.valueOf(NXThriftPrefUtils.getOwnerPatientId(this, "0"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // The order matters. Injection must come first because readIntentExtras touches injected
        // views, and readIntentExtras must come before loadCards because mode, isFrom, patientId
        // and hospId feed the request.
        initDialogWidth();
        readIntentExtras();
        bindClicks();
        loadCards();
    }

    private void bindClicks() {

        // 切换当前就诊人
        RxView.clicks(medicalCardLayout).throttleFirst(500L, TimeUnit.MILLISECONDS).compose(bindToLifecycle())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent(NXMedicalCardActivity.this, NXSelectPatientActivity.class);
                        intent.putExtra("is_from", NXSelectPatientActivity.RESULT_TO_MEDICAL_CARD);
                        // Opened with request code 0; onActivityResult handles the new patient it
                        // returns.
                        startActivityForResult(intent, 0);
                    }
                });

        // 返回
        RxView.clicks(previousLayout).throttleFirst(500L, TimeUnit.MILLISECONDS).compose(bindToLifecycle()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Result 4096 is set only when the screen was opened from personal info, the same
                // as in onKeyDown.
                if (isFrom == initIsFrom.PERSONAL_INFO) {
                    setResult(4096);
                }
                finish();
            }
        });

        // 看病申请新的就诊卡
        RxView.clicks(addCardsText).throttleFirst(500L, TimeUnit.MILLISECONDS).compose(bindToLifecycle()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                NXMedicalCardActivity.this.selectBindCardHosp();
            }
        });

        RxView.clicks(addCardsLayout).throttleFirst(500L, TimeUnit.MILLISECONDS).compose(bindToLifecycle()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                NXMedicalCardActivity.this.selectBindCardHosp();
            }
        });
    }

    private void readIntentExtras() {
        try {
            Intent intent = getIntent();
            // Missing int extras become -1, so mode then matches neither list in loadCards.
            mode = intent.getIntExtra(MODE, -1);
            isFrom = intent.getIntExtra(IS_FROM, -1);
            fromHome = intent.getBooleanExtra("fromH", false);


            // HOME_HOSP shows the owner's cards. PERSONAL_INFO takes the patient from the intent,
            // hides the arrow and disables the patient switcher, and switches to the inpatient
            // title when mode is 2.
            if (isFrom == initIsFrom.HOME_HOSP) {
                pageOffset = 0;
                title = getString(R.string.my_med_cards);
            } else if (initIsFrom.PERSONAL_INFO == isFrom) {
                title = getString(R.string.med_cards);
                // Overrides the id read from preferences in onCreate, and becomes -1 if the extra
                // is absent.
                patientId = intent.getLongExtra("patientId", -1);
                medCardsImage.setVisibility(View.GONE);
                medicalCardLayout.setEnabled(false);
                if (2 == mode) {
                    pageOffset = 0;
                    title = getString(R.string.inp_cards);
                }
            } else {
                title = getString(R.string.med_cards);
            }

            medMedicalCard.setText(title);
            // Read last: patient info's 就诊卡 row hands on no hospital (""), and the member read above
            // must stay when this throws.
            hospId = Integer.valueOf(intent.getStringExtra("hospId"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 从网络上加载就诊卡信息
     */
    private void loadCards() {

        // The progress dialog is hidden in both onCompleted and onError.
        showPleaseWait();
        // The request runs on an io thread and its result is handled on the main thread.
        Observable.create(new Observable.OnSubscribe<GetMedCardsResp>() {

            @Override
            public void call(Subscriber<? super GetMedCardsResp> subscriber) {

                if (!subscriber.isUnsubscribed()) {
                    try {
                        GetMedCardsResp resp = requestMedCards();
                        // The response is passed on as is; onNext skips a null one, so the list is
                        // left unchanged and only the progress dialog is hidden.
                        subscriber.onNext(resp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.<GetMedCardsResp> bindToLifecycle()).subscribe(new Subscriber<GetMedCardsResp>() {

            @Override
            public void onCompleted() {
                hideProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                hideProgressDialog();
            }

            @Override
            public void onNext(GetMedCardsResp getMedCardsResp) {

                if (getMedCardsResp != null) {

                    // The mode picks which renderer receives the response; both read the same
                    // GetMedCardsResp.
                    if (mode == 1) {
                        showMedCards(getMedCardsResp);
                    }

                    if (mode == 2) {
                        showInpatientCards(getMedCardsResp);
                    }
                }

            }
        });
    }

    /**
     * 校验密码
     */
    private void verifyPassword() {

        // The keyboard is hidden before the wait dialog appears.
        inputMethodManager.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0);
        showPleaseWait();

        Observable.create(new Observable.OnSubscribe<GetChargeBalanceResp>() {

            @Override
            public void call(Subscriber<? super GetChargeBalanceResp> subscriber) {

                if (!subscriber.isUnsubscribed()) {
                    try {
                        // Uses the card fields stored by the charge path and the plain
                        // passwordValue; only the intents carry it encrypted.
                        GetChargeBalanceResp resp = netService.getChargeBalanceResp(hospId, patientId, markTypeIdValue, markNoValue, passwordValue);
                        subscriber.onNext(resp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.<GetChargeBalanceResp> bindToLifecycle()).subscribe(new Subscriber<GetChargeBalanceResp>() {

            @Override
            public void onCompleted() {
                hideProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                hideProgressDialog();
            }

            @Override
            public void onNext(GetChargeBalanceResp getMedCardsResp) {

                if (getMedCardsResp != null) {

                    if (!TextUtils.isEmpty(getMedCardsResp.getPwdStatus())) {
                        // Only the status "0" opens the recharge screen, and the dialog is then
                        // closed below.
                        if ("0".equals(getMedCardsResp.getPwdStatus())) {

                            Intent intent = new Intent(NXMedicalCardActivity.this, NXRechargeActivity.class);

                            intent.putExtra("hospId", hospId);
                            intent.putExtra("patientId", patientId);
                            intent.putExtra("mark_type", markTypeIdValue);
                            intent.putExtra("mark_no", markNoValue);
                            String aesPassword = NXAESEncryptUtils.encrypt(passwordValue);
                            intent.putExtra("pwd", aesPassword);
                            intent.putExtra("card_id", cardId);

                            startActivity(intent);

                        } else {

                            // Any other non-empty status clears the field, shows the error hint
                            // and returns with the dialog still open, so the user can retry.
                            passwordEdit.setText(null);
                            passwordEdit.setHint(getString(R.string.password_error));

                            inputMethodManager.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0);
                            return;
                        }
                    }

                    // Reached after recharge starts or when the status is empty. A null response
                    // or an error leaves the dialog open.
                    inputMethodManager.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0);
                    passwordDialog.dismiss();
                }

            }
        });
    }

    private GetMedCardsResp requestMedCards() {
        // Only the HOME_HOSP entry filters by hospital. For example, isFrom 0 with hospId 12 sends
        // 12, while isFrom 1 sends -1.
        int hospIdOrFalse = isFrom == initIsFrom.HOME_HOSP ? hospId : -1;
        GetMedCardsResp getMedCardsResp = netService.getMedCards(patientId, hospIdOrFalse, mode, pageNo, pageOffset);
        return getMedCardsResp;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sets the result and closes the screen; other keys get the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Same result as the back layout's handler in bindClicks.
        if (isFrom == initIsFrom.PERSONAL_INFO) {
            setResult(4096);
        }
        finish();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void selectBindCardHosp() { // 跳转选择医院页面
        // Uses request code 0, the same as the patient switcher, so results 1 or 2 from here
        // reload the cards.
        Intent intent = new Intent(this, NXGetHospsActivity.class);
        intent.putExtra("patientId", patientId);
        intent.putExtra("mode", mode);
        intent.putExtra("patientName", patientName);
        intent.putExtra("from", 1);//面板为选择医院
        startActivityForResult(intent, 0);
    }

    private void showCardPicker() { // 弹出切换默认就诊卡的列表
        // A new bottom-anchored dialog is built on each call; its close button only dismisses it.
        final Dialog dialog = new Dialog(this);

        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_card, null);
        TextView button = (TextView) view.findViewById(R.id.btn);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        //设置弹出位置
        window.setGravity(Gravity.BOTTOM);
        // A ColorDrawable with no color is transparent, which removes the default dialog
        // background.
        window.setBackgroundDrawable(new ColorDrawable());
        ListView listView = (ListView) view.findViewById(R.id.listview);

        final LAI renderer = new LAI() {

            // Shows the bar code, or the card number when there is none, and makes the marker
            // visible only for the default card.
            public View renderItem(VH vh, List<MedCardDto> list, MedCardDto item, Context context, int position, View parentView, LayoutInflater inflater, ViewGroup parent) {
                TextView titleView = (TextView) vh.get(R.id.title);
                String content = item.getCardNo();
                if (!TextUtils.isEmpty(item.getBarCode())) {
                    content = item.getBarCode();
                }
                if (TextUtils.isEmpty(content)) {
                    NXMedicalCardActivity.this.finish();
                }
                titleView.setText(String.format(NXMedicalCardActivity.this.getString(R.string.inpatient_no), content));
                TextView contentView = (TextView) vh.get(R.id.content);
                String recordNo = TextUtils.isEmpty("") ? NXMedicalCardActivity.this.getString(R.string.none_till_now) : "";
                contentView.setText(String.format(NXMedicalCardActivity.this.getString(R.string.record_no), recordNo));
                View imageView = vh.get(R.id.image);
                if (item.getIsDefault() == 1) {
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the marker's space, so the rows stay
                    // aligned.
                    imageView.setVisibility(View.INVISIBLE);
                }
                return parentView;
            }

            @Override
            public View getView(VH vh, List list, Object item, Context context, int position, View parentView, LayoutInflater inflater, ViewGroup parent) {
                // Casts the item to MedCardDto and returns the same row view it was given.
                renderItem(vh, list, (MedCardDto) item, context, position, parentView, inflater, parent);
                return parentView;
            }
        };

        listView.setAdapter(new LA(renderer, medCards, this, R.layout.item_dialog_card));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // The dialog closes first, then the picked card's id goes to setDefaultCard, which
                // reloads the list when it completes.
                dialog.dismiss();
                setDefaultCard(medCards.get(pos).getCardId());

            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }
}
