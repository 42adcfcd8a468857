/*
 * Shows one medical card's details and lets the user make it the primary card or delete it.
 * onCreate reads hospital, patient and card data from the launching Intent. It draws a 1D bar code
 * and a 2D code from the bar code extra, or from the card number when that extra is empty, then
 * sets the description and title by mode. The click handler leads to setDefaultCard or, after a
 * confirmation dialog, to removeCard; both call netService on a new thread and update the UI on
 * the main thread. cardChanged is set after a successful primary-card change and decides whether
 * the back key and the previous button return MODIFY_DETAILS_SUCCESS.
 */
package com.neusoft.niox.main.user.editentitycard;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.WriterException;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.user.member.NXFragmentStackedCards;
import com.neusoft.niox.utils.ZXingCodeUtil;
import com.telralor.api1.tf.resp.RemoveMedCardResp;
import com.telralor.api1.tf.resp.SetDefaultCardResp;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 编辑就诊卡类
 */

public class NXEditEntityMedCardActivity extends NXBaseActivity {

    @ViewInject(R.id.normal_action_bar_title)
    private TextView titleView;

    @ViewInject(R.id.tv_card_description)
    private TextView cardDescriptionView; // 描述

    @ViewInject(R.id.tv_card_no)
    private TextView cardNoView; // 卡片号码

    @ViewInject(R.id.iv_check)
    private ImageView checkImage; // 选择符

    @ViewInject(R.id.iv_bar_code)
    private ImageView barCodeImage; // 条码图片

    @ViewInject(R.id.iv_bar_code2)
    private ImageView barCodeImage2; // 2维码图片

    @ViewInject(R.id.tv_bar_code)
    private TextView barCodeText; // 条码

    @ViewInject(R.id.ll_bar_code)
    private AutoScaleLinearLayout barCodeLayout; // 条码部分

    private int hospId; // 医院id

    private long patientId; // 家庭成员id
    private String patientName;

    private long cardId; // 用户卡片id
    private int mode; // 1:就诊卡详情，2:住院卡列表
    private int isDefault; // 默认卡, 1：true

    private String hospName; // 医院名称
    private String cardNo; // 卡号
    private String cardDescription = null; // 描述
    /**
     * Set only by a successful setDefaultCard; read on exit to decide whether
     * MODIFY_DETAILS_SUCCESS is returned to the caller.
     */
    private boolean cardChanged = false; // 主卡标志
    /**
     * Overwritten in onCreate by the BAR_CODE extra, which may be null; when it is null or empty,
     * the card number is encoded instead.
     */
    private String barCode = ""; // 条码

    /**
     * Intent extra key for the bar code string; the other extras are read in onCreate under
     * literal keys.
     */
    public static final String BAR_CODE = "bar_code";

    /**
     * 删除就诊卡
     */
    private void removeCard() {
        // Removes this card on a fresh background thread and delivers the result on the main
        // thread. It is only called from the delete confirmation.
        showPleaseWait();
        Observable.create(new Observable.OnSubscribe<RemoveMedCardResp>() {
            @Override
            public void call(Subscriber<? super RemoveMedCardResp> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    // The response is passed on without being inspected, so onNext closes the
                    // screen whenever the service call returns a value.
                    subscriber.onNext(netService.removeMedCard(hospId, patientId, cardId));
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RemoveMedCardResp>() {
                    @Override
                    public void onCompleted() {
                        hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onNext(RemoveMedCardResp removeMedCardResp) {
                        // Returns MODIFY_DETAILS_SUCCESS to the caller and closes the screen right
                        // away, without checking cardChanged.
                        setResult(NXFragmentStackedCards.MODIFY_DETAILS_SUCCESS);
                        NXEditEntityMedCardActivity.this.finish();
                    }
                });
    }

    /**
     * 设置主卡
     */
    private void setDefaultCard() {
        showPleaseWait();
        Observable.create(new Observable.OnSubscribe<SetDefaultCardResp>() {

            @Override
            public void call(Subscriber<? super SetDefaultCardResp> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    try {
                        subscriber.onNext(netService.setDefaultCard(hospId, patientId, cardId, 1));
                    } catch (Exception e) {
                        // Errors from the service call reach onError, which only hides the
                        // progress dialog, so no toast is shown and no state changes.
                        subscriber.onError(e);
                    }
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SetDefaultCardResp>() {

                    @Override
                    public void onCompleted() {
                        hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onNext(SetDefaultCardResp setDefaultCardResp) {
                        Toast.makeText(NXEditEntityMedCardActivity.this, R.string.successfully_set, Toast.LENGTH_SHORT)
                                .show();
                        // Marks the change so that leaving through back or the previous button
                        // returns MODIFY_DETAILS_SUCCESS, and shows the check mark for the new
                        // primary card.
                        cardChanged = true;
                        checkImage.setVisibility(View.VISIBLE);
                    }
                });
    }

    @OnClick({R.id.layout_set_main, R.id.layout_delete, R.id.layout_previous})
    public void editCardsOnClick(View v) {
        switch (v.getId()) {
            case R.id.layout_set_main: {
                // The mode check comes first, so a mode 2 card shows no_primary_for_inp even when
                // isDefault is 1.
                if (2 == mode) {
                    Toast.makeText(NXEditEntityMedCardActivity.this, R.string.no_primary_for_inp, Toast.LENGTH_SHORT)
                            .show();
                } else if (1 == isDefault) { // 已是主卡，则提示
                    Toast.makeText(NXEditEntityMedCardActivity.this, R.string.already_primary, Toast.LENGTH_SHORT)
                            .show();
                } else {
                    setDefaultCard();
                }
                break;
            }
            case R.id.layout_delete: {
                if (2 == mode) {
                    Toast.makeText(NXEditEntityMedCardActivity.this, R.string.cannot_delete_inp, Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // The dialog is made non-cancelable, so only its two buttons close it, and the
                    // delete request starts only from the positive button.
                    AlertDialog dialog = new AlertDialog.Builder(this)
                            .setMessage(getString(R.string.determine_to_delete_card))
                            .setPositiveButton(getString(R.string.delete_confirm), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    removeCard();
                                }
                            })
                            .setNegativeButton(getString(R.string.delete_cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create();
                    dialog.setCancelable(false);
                    dialog.show();
                }
                break;
            }
            case R.id.layout_previous: {
                // Same exit rule as onKeyDown: when no primary change succeeded, no result is set
                // explicitly.
                if (cardChanged) {
                    setResult(NXFragmentStackedCards.MODIFY_DETAILS_SUCCESS);
                }
                finish();
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_entitycards);
        ViewUtils.inject(this);

        // 获取参数
        Intent intent = getIntent();
        try {
            // These extras arrive as strings; a missing or non-numeric value makes the parse throw
            // (a null gives NumberFormatException), and the id falls back to -1.
            hospId = Integer.parseInt(intent.getStringExtra("hospId"));
        } catch (Exception e) {
            hospId = -1;
        }
        try {
            patientId = Long.parseLong(intent.getStringExtra("patientId"));
        } catch (Exception e) {
            patientId = -1;
        }

        patientName = intent.getStringExtra("patientName");

        // Card id, default flag and mode arrive as typed extras and default to -1 when absent; a
        // mode of -1 matches neither title branch below, so the layout's title stays.
        cardId = intent.getLongExtra("card_id", -1);
        isDefault = intent.getIntExtra("is_default", -1);
        mode = intent.getIntExtra("mode", -1);
        // The check mark is visible only for a primary card in mode 1; in mode 2 it stays hidden
        // even when is_default is 1.
        if (1 == mode && 1 == isDefault) {
            checkImage.setVisibility(View.VISIBLE);
        } else {
            checkImage.setVisibility(View.INVISIBLE);
        }

        hospName = intent.getStringExtra("hospName");
        cardNo = intent.getStringExtra("card_no");
        barCode = intent.getStringExtra(BAR_CODE);
        cardNoView.setText(cardNo);

        try {
            // Encodes the BAR_CODE extra when present, else the card number. For example, an empty
            // bar code with card number 123 both draws and labels 123.
            if (TextUtils.isEmpty(barCode)) {  // 条码
                barCodeText.setText(cardNo); // 设置条码字符
                Bitmap bitmap = ZXingCodeUtil.CreateOneDCode(cardNo);
                barCodeImage.setImageBitmap(bitmap);
            } else {
                barCodeText.setText(barCode); // 设置条码字符
                Bitmap bitmap = ZXingCodeUtil.CreateOneDCode(barCode);
                barCodeImage.setImageBitmap(bitmap);
            }

            Bitmap bitmap2;
            if (TextUtils.isEmpty(barCode)) {  // 二维码
                // The 2D code uses the same fallback, so both images encode the same text.
                bitmap2 = ZXingCodeUtil.CreateTwoDCode3(cardNo);
                barCodeImage2.setImageBitmap(bitmap2);
            } else {
                bitmap2 = ZXingCodeUtil.CreateTwoDCode3(barCode);
                barCodeImage2.setImageBitmap(bitmap2);
            }
        } catch (WriterException e) {
        } finally {
            // Runs even when encoding throws, giving the bar code image a fully transparent
            // background.
            barCodeImage.setBackgroundColor(0x00FFFFFF);
        }

        // 设置卡号描述
        String atPart = getString(R.string.at);
        String part = getString(R.string.card_of);
        cardDescription = getString(R.string.card_description);
        // card_description is a format string filled in order with the patient name, the at text,
        // the hospital name and the card_of text; the result is parsed as HTML, so the resource
        // can carry markup.
        String describeString = String.format(cardDescription, patientName, atPart, hospName, part);
        cardDescriptionView.setText(Html.fromHtml(describeString));

        // 设置标题
        if (1 == mode) {
            titleView.setText(getString(R.string.detail));
        } else if (2 == mode) {
            // Mode 2 hides the whole bar code section, including both codes generated above.
            barCodeLayout.setVisibility(View.GONE);
            titleView.setText(getString(R.string.my_inp_cards));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and consumes the event; other keys get the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (cardChanged) {
            setResult(NXFragmentStackedCards.MODIFY_DETAILS_SUCCESS);
        }
        finish();
        return true;
    }
}
