/*
 * Shows one patient record in a PatientDto and lets the user edit it (static entryMode 0) or add
 * it as a new family member (1). onCreate runs init, which takes the record from the NXCacheUtils
 * cache, the KEY_PATIENT_DTO extra or a relation in KEY_RELATION, then draws the views and wires
 * the observers. updateMedCards then swaps in the server's copy. Text observers write edits into
 * patientDto, and the originalValues snapshot decides when leaving or binding a card must first
 * offer to save. Saving validates on the main thread and sends the request on io. The reply
 * follows pendingCardType to bind a card, reopen a fragment, or close.
 */
package com.neusoft.niox.main.user.member;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;
import com.jakewharton.rxbinding.widget.TextViewEditorActionEvent;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.treatment.NXFragmentTreatment;
import com.neusoft.niox.main.treatment.NXTreatmentActivity;
import com.neusoft.niox.main.treatment.selectpatient.NXSelectPatientAdapter;
import com.neusoft.niox.main.user.imageselection.NXImageSelectorActivity;
import com.neusoft.niox.main.user.medicalcard.NXMedicalCardActivity;
import com.neusoft.niox.main.user.member.idcertificate.NXIdCertificateActivity;
import com.neusoft.niox.main.user.modify.NXSelectAvatarActivity;
import com.neusoft.niox.main.user.modify.clipimage.ClipImageActivity;
import com.neusoft.niox.utils.ActionSheetUtils;
import com.neusoft.niox.utils.DateUtils;
import com.neusoft.niox.utils.InputMethodUtils;
import com.neusoft.niox.utils.NXBitmapUtils;
import com.neusoft.niox.utils.NXStartCameraUtils;
import com.neusoft.niox.utils.ToastUtils;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.AddPatientResp;
import com.telralor.api1.tf.resp.ModifyPatientResp;
import com.telralor.api1.tf.resp.PatientDto;
import com.telralor.api1.tf.resp.PatientHeadResp;
import com.telralor.api1.tf.resp.QueryPatientsResp;
import com.telralor.api1.tf.resp.RemovePatientResp;
import com.telralor.db.utils.FileUtils;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.logic.utils.JPushUtil;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.NXCacheUtils;
import com.telralor.logic.utils.NXThriftUtils;
import com.telralor.logic.utils.ValidateIdentification;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.telralor.ui.layout.AutoScaleRelativeLayout;
import com.tencent.TIMCallBack;
import com.tencent.TIMFriendshipManager;

import java.io.File;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func5;
import rx.schedulers.Schedulers;

/**
 * 绑定的就诊人，健康卡信息界面
 */
public class NXPersonalInfoActivity extends NXBaseActivity {
    private static final String TAG = "NXPersonalInfoActivity";

    private static LogUtils logger = LogUtils.getLog();

    /**
     * Request code for the relation chooser started from setupRelationClick. onActivityResult
     * applies the chosen relation only when this request code comes back together with
     * RESULT_CODE_RELATION, so the chooser must finish with that result code for a change to take
     * effect.
     */
    public static final int REQUSET_CODE_RELATION = 6699;
    public static final int RESULT_CODE_RELATION = 9966;

    /**
     * Static, so the mode chosen by one instance is still set when the next instance starts and
     * when init takes its cached branch, which reads this value instead of setting it. 0 edits an
     * existing member and 1 adds one; setupSubmitObserver wires no save action for any other
     * value.
     */
    private static int entryMode = 0;

    public static final String KEY_RELATION = "keyRelation";
    /**
     * Intent extra carrying the PatientDto of an existing member; setupCardFragments also puts the
     * record into the card fragments' arguments under this key.
     */
    public static final String KEY_PATIENT_DTO = "keyPatientDto";
    /**
     * Key into NXCacheUtils for the current record. init reads it before any intent extra, so
     * whenever the cache returns a record under this key, KEY_PATIENT_DTO is ignored and
     * KEY_RELATION is read only to redraw add mode.
     */
    public static final String KEY_CACHE_PATIENT_DTO = "personalInfoCachePatientDto";
    public static final String KEY_FROM_CONSULT = "keyFromConsult";

    /**
     * Extra names in the relation chooser's result; onActivityResult reads RELATION_ID into
     * pendingRelationId and PIC_RES_ID into relationPicResId.
     */
    public static final String RELATION_ID = "relationId";
    public static final String PIC_RES_ID = "relationPicResId";
    public static final String REL_DESC_RES_ID = "relDescResId";

    /**
     * Boolean extra set to true on every intent that opens the relation chooser from this screen.
     */
    public static final String IS_FROM_PATIENT_INFO = "isFromPatientInfo";

    // 以下为UI控件声明

    @ViewInject(R.id.tv_relation)
    private TextView relationText;

    @ViewInject(R.id.iv_relation)
    private ImageView relationIcon;

    /**
     * updateClientPicture first sets a relation-based default drawable here, then draws a local
     * cropped picture or the server head URL over it.
     */
    @ViewInject(R.id.iv_avatar)
    private ImageView avatarImage;

    @ViewInject(R.id.et_name_input)
    private EditText nameInput;

    /**
     * Clear button for the name; it is hidden whenever hasCards is true, because the name is
     * locked then.
     */
    @ViewInject(R.id.iv_name_cancel)
    private ImageView nameCancelIcon;

    /**
     * Tapping this icon opens the contact picker, whose result fills both the name and the phone.
     */
    @ViewInject(R.id.iv_name)
    private ImageView nameIcon;

    /**
     * May hold a masked number produced by maskPhoneNumber; the phone observer never copies text
     * containing '*' into patientDto.
     */
    @ViewInject(R.id.et_phone_input)
    private EditText phoneInput;

    @ViewInject(R.id.iv_phone_cancel)
    private ImageView phoneCancelIcon;

    /**
     * May hold a masked ID produced by maskIdNumber; as with the phone, masked text is never
     * written into patientDto.
     */
    @ViewInject(R.id.et_id_input)
    private EditText idInput;

    @ViewInject(R.id.iv_id_cancel)
    private ImageView idCancelIcon;

    /**
     * Shows either a formatted positive card count or the none_till_now text, never a zero.
     */
    @ViewInject(R.id.tv_card_cnt)
    private TextView cardCountText;

    /**
     * Inpatient-number count, formatted the same way as cardCountText.
     */
    @ViewInject(R.id.tv_inhospital_num)
    private TextView inhospitalNumText;

    /**
     * Back row. onBackPressed forwards here, so the hardware back key and this row share the
     * unsaved-changes check in setupPreviousObserver.
     */
    @ViewInject(R.id.layout_previous)
    private AutoScaleLinearLayout previousLayout;

    /**
     * Save button. Besides user taps, the save dialogs call performClick on it, which runs the
     * whole submit chain, validation included, with whatever pendingCardType the caller left set.
     */
    @ViewInject(R.id.btn_add)
    private TextView addButton;

    /**
     * The medical-card and inpatient rows are hidden in add mode; bindMedCard also starts nothing
     * until the record has a positive patient id.
     */
    @ViewInject(R.id.ll_card_cnt)
    private AutoScaleLinearLayout cardCountLayout;

    @ViewInject(R.id.ll_inhospital_num)
    private AutoScaleLinearLayout inhospitalNumLayout;

    /**
     * Avatar row; only edit mode wires a click on it.
     */
    @ViewInject(R.id.ll_avatar)
    private AutoScaleLinearLayout avatarLayout;

    @ViewInject(R.id.iv_avatar_arrow)
    private ImageView avatarArrow;

    /**
     * Relation row, disabled by setupRelationClick for relation 1 and, in edit mode, for members
     * that already have cards.
     */
    @ViewInject(R.id.ll_relation)
    private AutoScaleLinearLayout relationLayout;

    @ViewInject(R.id.ll_real_name)
    private AutoScaleLinearLayout realNameLayout;

    /**
     * Opens the health-card screen; setupHealthCardObservers switches its clickability on and off
     * as the form becomes valid or invalid.
     */
    @ViewInject(R.id.ll_health_card)
    private AutoScaleLinearLayout healthCardLayout;

    @ViewInject(R.id.tv_health_card)
    private TextView healthCardText;

    /**
     * Holds the under-14 checkbox; only add mode shows it.
     */
    @ViewInject(R.id.ll_add_age_leq_14)
    private AutoScaleLinearLayout ageLeq14Layout;

    /**
     * When checked, a missing ID number is accepted as long as a birth date and a gender are
     * picked, and addPatientRequest then sends the picked values and a child flag.
     */
    @ViewInject(R.id.cb_age_leq_14)
    private CheckBox ageLeq14Check;

    /**
     * The birth-date and gender rows are shown only for children: isChild "1" in edit mode, or the
     * under-14 box in add mode.
     */
    @ViewInject(R.id.ll_born_date)
    private AutoScaleLinearLayout bornDateLayout;

    @ViewInject(R.id.tv_real_name)
    private TextView realNameText;

    /**
     * Tapping this row hides the soft keyboard and then shows or hides the inline bornDatePicker.
     */
    @ViewInject(R.id.ll_born_date_item)
    private AutoScaleLinearLayout bornDateItemLayout;

    /**
     * Progress marker next to the real-name status; it is hidden once the status text reads as
     * authorized.
     */
    @ViewInject(R.id.verifying_icon)
    private View verifyingIcon;

    /**
     * Shows either the health_card_must placeholder or a date as yyyy-MM-dd. Many methods detect
     * "no date picked" by comparing this text with that placeholder string, so an empty state must
     * keep exactly that text.
     */
    @ViewInject(R.id.tv_born_date)
    private TextView bornDateText;

    /**
     * Inline picker limited to the last 14 years up to today; each change rewrites bornDateText.
     */
    @ViewInject(R.id.dp_born_date)
    private DatePicker bornDatePicker;

    @ViewInject(R.id.ll_gender)
    private AutoScaleLinearLayout genderLayout;

    /**
     * Shows the health_card_must placeholder or the man or woman string; the chosen gender is read
     * back by comparing this text with those strings.
     */
    @ViewInject(R.id.tv_gender)
    private TextView genderText;

    // 以下为业务逻辑代码

    // 保存的相关数据
    long patientId;
    /**
     * Relation id returned by the chooser; onResume shows it through updateRelationText while
     * relationChanged is set.
     */
    private int pendingRelationId;
    /**
     * Text returned by the ID certificate screen; onResume puts it into idInput once
     * identityVerified is true.
     */
    private String verifyText;


    @ViewInject(R.id.tv_title)
    private TextView titleText;

    /**
     * Delete button; hidden in add mode and for relation 1.
     */
    @ViewInject(R.id.btn_delete_member)
    private Button deleteButton;

    /**
     * Default-patient toggle; its activated state mirrors isDefaultClient.
     */
    @ViewInject(R.id.layout_default_client)
    private AutoScaleRelativeLayout defaultClientLayout;

    /**
     * Drawable returned by the relation chooser. updateRelationText shows it as the avatar once
     * relationChanged is true; the value is -1 until then.
     */
    private int relationPicResId = -1;

    /**
     * Hospital id reported by the last card click in a stacked-cards fragment; bindMedCard passes
     * it on to NXMedicalCardActivity.
     */
    private String hospId = "";
    /**
     * Created by setupCardFragments, which runs only for a record from KEY_PATIENT_DTO or after
     * result code 4096; otherwise both fragments stay null.
     */
    private NXFragmentStackedCards medCardsFragment = null;
    private NXFragmentStackedCards inpCardsFragment = null;

    /**
     * Index a fragment reported through addCard. After a successful save with pendingCardType 0,
     * index 1 reopens the medical-card fragment's hospital choice and index 2 the inpatient
     * fragment's.
     */
    private int cardIndex = -1;
    /** 关系Id*/
    private int relationId = -1;

    /**
     * Child flag copied from patientDto.getIsChild() as "0" or "1". A value of "1" lets a missing
     * ID number pass checkAndSelectCard and the edit-mode save filter, and makes modifyPatient
     * take birth date and gender from the screen.
     */
    private String isChild="0";//是否是儿童
    /** 关系是否改变 */
    private boolean relationChanged = false;
    /**
     * 实名认证页面已返回结果
     */
    private boolean identityVerified = false;

    /**
     * Snapshot taken when the record is loaded or saved. Comparing it with patientDto is how this
     * screen tells whether there are unsaved edits.
     */
    private ValueHolder originalValues = null;
    /**
     * The record being shown and edited. Observers write into it directly, and the same object is
     * stored in the cache under KEY_CACHE_PATIENT_DTO.
     */
    private PatientDto patientDto = null;

    /**
     * Card action waiting on a save: -1 none, 0 reopen a fragment's hospital choice (see
     * cardIndex), 1 bind a medical card, 2 bind an inpatient number. It is set before asking to
     * save, read when the save reply arrives, and reset to -1 once acted on.
     */
    private int pendingCardType = -1;

    /**
     * Name as loaded by initHealthyCardView, put into the certificate intent; the later "name"
     * extra on the same intent replaces it.
     */
    private String patientName;

    /**
     * Copy of twelve text fields of a PatientDto. Relation, patient id, child flag and ID type are
     * not part of it, so changing only those never counts as an unsaved edit.
     */
    public class ValueHolder {
        String name;
        String phoneNo;
        String papersNo;
        String patientHead;
        String gender;
        String bornDate;
        String stature;
        String weight;
        String allergicHistory;
        String criticalIllness;
        String familyHistory;
        String bloodType;

        /**
         * Reads every field with "" as the fallback, so each field holds a string and isSameAs can
         * call equals on it.
         */
        ValueHolder(PatientDto dto) {
            name = NXThriftUtils.getTypedValue(dto, "name", "");
            phoneNo = NXThriftUtils.getTypedValue(dto, "phoneNo", "");
            papersNo = NXThriftUtils.getTypedValue(dto, "papersNo", "");
            patientHead = NXThriftUtils.getTypedValue(dto, "patientHead", "");
            gender = NXThriftUtils.getTypedValue(dto, "gender", "");
            bornDate = NXThriftUtils.getTypedValue(dto, "bornDate", "");
            stature = NXThriftUtils.getTypedValue(dto, "stature", "");
            weight = NXThriftUtils.getTypedValue(dto, "weight", "");
            allergicHistory = NXThriftUtils.getTypedValue(dto, "allergicHistory", "");
            criticalIllness = NXThriftUtils.getTypedValue(dto, "criticalIllness", "");
            familyHistory = NXThriftUtils.getTypedValue(dto, "familyHistory", "");
            bloodType = NXThriftUtils.getTypedValue(dto, "bloodType", "");
        }

        /**
         * Reads each field of dto with the same fallbacks as the constructor and compares the
         * fields in order. The && chain stops at the first field that differs, and a snapshot
         * compared right after being taken from the same object is equal.
         */
        boolean isSameAs(PatientDto dto) {
            logger.d(TAG, "in isSame(), dto=" + dto);
            return name.equals(NXThriftUtils.getTypedValue(dto, "name", ""))
                    && phoneNo.equals(NXThriftUtils.getTypedValue(dto, "phoneNo", ""))
                    && papersNo.equals(NXThriftUtils.getTypedValue(dto, "papersNo", ""))
                    && patientHead.equals(NXThriftUtils.getTypedValue(dto, "patientHead", ""))
                    && gender.equals(NXThriftUtils.getTypedValue(dto, "gender", ""))
                    && bornDate.equals(NXThriftUtils.getTypedValue(dto, "bornDate", ""))
                    && stature.equals(NXThriftUtils.getTypedValue(dto, "stature", ""))
                    && weight.equals(NXThriftUtils.getTypedValue(dto, "weight", ""))
                    && allergicHistory.equals(NXThriftUtils.getTypedValue(dto, "allergicHistory", ""))
                    && criticalIllness.equals(NXThriftUtils.getTypedValue(dto, "criticalIllness", ""))
                    && familyHistory.equals(NXThriftUtils.getTypedValue(dto, "familyHistory", ""))
                    && bloodType.equals(NXThriftUtils.getTypedValue(dto, "bloodType", ""));
        }

        /**
         * Undoes edits by writing the twelve snapshot values back through the setters. Views are
         * not touched, so callers that want the screen to match must redraw, as
         * showSaveConfirmDialog does with init.
         */
        public void reset(PatientDto dto) {
            dto.setName(name);
            dto.setPhoneNo(phoneNo);
            dto.setPapersNo(papersNo);
            dto.setPatientHead(patientHead);
            dto.setGender(gender);
            dto.setBornDate(bornDate);
            dto.setStature(stature);
            dto.setWeight(weight);
            dto.setAllergicHistory(allergicHistory);
            dto.setCriticalIllness(criticalIllness);
            dto.setFamilyHistory(familyHistory);
            dto.setBloodType(bloodType);
        }
    }

    /**
     * Positions follow the order in which showActionSheet adds its items: 0 default avatars, 1
     * camera, 2 photo album. A missing permission shows a toast and stops; the permission is not
     * requested from here.
     */
    private ActionSheetUtils.MenuItemClickListener avatarMenuListener = new ActionSheetUtils.MenuItemClickListener() {

        @Override
        public void onItemClick(int itemPosition) {
            switch (itemPosition) {
                case 0:
                    Intent intent = new Intent(NXPersonalInfoActivity.this, NXSelectAvatarActivity.class);
                    // Request code 27 is handled in onActivityResult together with the crop
                    // result, and both are read from the "result_byte" extra.
                    startActivityForResult(intent, 27);
                    break;
                case 1:
                    // Runtime permissions exist only from API 23; older versions hold whatever the
                    // manifest grants, so these checks are skipped there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(NXPersonalInfoActivity.this,
                                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ToastUtils.showLongToast(NXPersonalInfoActivity.this, "未获取到相机权限，请到设置里打开权限后使用");
                            // break leaves the switch, so openCamera is never reached without the
                            // permission.
                            break;
                        }

                        if (ContextCompat.checkSelfPermission(NXPersonalInfoActivity.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ToastUtils.showLongToast(NXPersonalInfoActivity.this, "未获取到存储权限，请到设置里打开权限后使用");
                            break;
                        }

                        if (ContextCompat.checkSelfPermission(NXPersonalInfoActivity.this,
                                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ToastUtils.showLongToast(NXPersonalInfoActivity.this, "未获取到存储权限，请到设置里打开权限后使用");
                            break;
                        }
                    }
                    // The camera also needs storage permission, because its output goes to a file
                    // on external storage (see TMP_PATH).
                    openCamera();
                    break;
                case 2:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(NXPersonalInfoActivity.this,
                                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ToastUtils.showLongToast(NXPersonalInfoActivity.this, "未获取到存储权限，请到设置里打开权限后使用");
                            break;
                        }
                    }

                    openImageSelector();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Keeps patientDto's phone in step with the field and the clear icon in step with emptiness,
     * and shows or hides the keyboard on focus changes. All subscriptions end with the activity's
     * lifecycle.
     */
    private void setupPhoneObservers() {
        RxTextView.afterTextChangeEvents(phoneInput)
                .compose(this.<TextViewAfterTextChangeEvent>bindToLifecycle())
                .subscribe(new Action1<TextViewAfterTextChangeEvent>() {

                    @Override
                    public void call(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                        try {
                            Editable s = textViewAfterTextChangeEvent.editable();
                            String inputStr = s.toString();
                            // Masked text has the same length as the stored number, so any edit to
                            // it changes the length and clears the field, forcing a full new
                            // number. Example: stored 10123456789 shows as 101****6789 (11
                            // characters); typing one more digit gives 12 characters, so the field
                            // is emptied, which fires this observer again with empty text.
                            if (! TextUtils.isEmpty(inputStr) && inputStr.contains("*")) {
                                if ((TextUtils.isEmpty(originalValues.phoneNo) ? 0 : originalValues.phoneNo.length())
                                        != inputStr.length()) {
                                    s.delete(0, inputStr.length());
                                }
                            }
                            logger.d(TAG, "etPhoneInput! inputStr=" + inputStr + ", s=" + s.toString());
                            String phoneNoStr = s.toString();
                            if (! TextUtils.isEmpty(phoneNoStr)) {
                                phoneCancelIcon.setVisibility(View.VISIBLE);
                            } else {
                                phoneCancelIcon.setVisibility(View.GONE);
                            }
                            // Masked text is left out, so patientDto keeps the real number while
                            // the mask is on screen and isSameAs still matches.
                            if (null != patientDto && ! phoneNoStr.contains("*")) {
                                patientDto.setPhoneNo(phoneNoStr);
                            }
                        } catch (Exception e) {
                            logger.e(TAG, "in setupObserver4Phone() ERROR", e);
                        }
                    }
                });
        // Gaining focus shows the soft keyboard for this field, and losing it hides the keyboard.
        RxView.focusChanges(phoneInput)
                .compose(this.<Boolean>bindToLifecycle())
                .subscribe(new Action1<Boolean>() {

                    @Override
                    public void call(Boolean aBoolean) {
                        try {
                            if (aBoolean) {
                                InputMethodUtils.show(phoneInput);
                            } else {
                                InputMethodUtils.hide(phoneInput);
                            }
                        } catch (Exception e) {
                            logger.e(TAG, "etPhoneInput focusChanges, ERROR !!", e);
                        }
                    }
                });
        setupClearButton(phoneCancelIcon, phoneInput);
    }

    /**
     * Offers man and woman and stores "1" or "0" in patientDto; validateInput, the request
     * builders and initHealthyCardView read those same codes back. The ActionSheet theme is set
     * before the sheet is built, as the avatar menu also does.
     */
    private void showGenderMenu() {
        setTheme(R.style.ActionSheet);
        ActionSheetUtils actionSheet = new ActionSheetUtils(this);
        actionSheet.setCancelButtonTitle(getString(R.string.cancle));
        actionSheet.addItems(getString(R.string.man),
                getString(R.string.woman));
        actionSheet.setItemClickListener(new ActionSheetUtils.MenuItemClickListener() {

            @Override
            public void onItemClick(int position) {

                switch (position) {
                    case 0:
                        genderText.setText(getString(R.string.man));
                        patientDto.setGender("1");//男
                        break;
                    case 1:
                        genderText.setText(getString(R.string.woman));
                        patientDto.setGender("0");//女
                        break;
                    default:
                        break;
                }

            }
        });
        actionSheet.setCancelableOnTouchMenuOutside(true);
        actionSheet.showMenu();
    }

    /**
     * Shown when a card fragment is tapped while patientDto differs from the snapshot. Confirm
     * saves through addButton, and the save reply goes on with the card action held in
     * pendingCardType. Giving up restores the snapshot and runs init to redraw every field from
     * it.
     */
    private void showSaveConfirmDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.personal_dialog_title)
                .setMessage(R.string.personal_save_or_not)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        addButton.performClick();
                    }
                })
                .setNegativeButton(R.string.personal_give_up, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        originalValues.reset(patientDto);
                        init();
                    }
                }).create();
        dialog.show();
    }

    /**
     * The selector returns a list under "outputList"; onActivityResult crops the first path.
     */
    private void openImageSelector() {
        Intent intent = new Intent(NXPersonalInfoActivity.this, NXImageSelectorActivity.class);
        startActivityForResult(intent, ActivityRequestCode.START_ALBUM_REQUESTCODE);
    }

    /**
     * The photo goes to TMP_PATH in the external storage root. onActivityResult builds the same
     * path again to crop it, so both places must use the same name.
     */
    private void openCamera() {
        NXStartCameraUtils.startCameraByPath(NXPersonalInfoActivity.this,
                ActivityRequestCode.CAMERA_WITH_DATA_REQUESTCODE,
                new File(Environment.getExternalStorageDirectory(), TMP_PATH));
    }

    /**
     * Request code 0x103 routes the picked contact to getContactInfo2.
     */
    private void openContactPicker() {
        Intent intent2 = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(intent2, 0x103);
    }

    /**
     * Fetches all patients on an io thread and, on the main thread, finds the entry whose
     * patientId equals the current record's. With countsOnly, only the two count texts are
     * refreshed; otherwise that entry replaces patientDto and the cache entry, and the screen is
     * redrawn for the current entryMode. A null reply completes without onNext and onError does
     * nothing, so in both cases the screen keeps its data.
     */
    void updateMedCards(final boolean countsOnly) {
        logger.d(TAG, "in updateMedCard()");
        Observable.create(new Observable.OnSubscribe<QueryPatientsResp>() {

            @Override
            public void call(Subscriber<? super QueryPatientsResp> subscriber) {
                // Runs the network call synchronously on the subscribing io thread.
                QueryPatientsResp resp = queryPatients();

                if (null != resp && !subscriber.isUnsubscribed()) {
                    subscriber.onNext(resp);
                    subscriber.onCompleted();
                } else {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onCompleted();
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QueryPatientsResp>() {

                    @Override
                    public void onCompleted() {
                        // Runs after every delivery, so the progress dialog closes whether or not
                        // a reply came.
                        hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(QueryPatientsResp resp) {
                        try {
                            RespHeader header = resp.getHeader();
                            logger.d(TAG, "in updateMedCard(), subscribe thread= " + Thread.currentThread().getName()
                                    + ", header=" + header);

                            // Status 0 is the only value treated as success here; any other status
                            // leaves the screen unchanged.
                            if (null != header && 0 == header.getStatus()) {
                                List<PatientDto> patients2 = resp.getPatients();
                                for (PatientDto dto : patients2) {
                                    if (null != patientDto) {
                                        logger.d(TAG, "in updateMedCard(), patientId=" + patientDto.getPatientId()
                                                + ", dto.getPatientId()=" + dto.getPatientId());
                                        if (patientDto.getPatientId().equals(dto.getPatientId())) {
                                            // A card bound or unbound in the stacked cards: only the
                                            // counts are new; the member being edited is kept.
                                            if (countsOnly) {
                                                // A positive count is formatted and zero shows the
                                                // none text, as in initHealthyCardView.
                                                showCount(cardCountText, dto.getCardCount());
                                                showCount(inhospitalNumText, dto.getInpatientCount());
                                                continue;
                                            }
                                            // 保存一份最新的对象
                                            patientDto = dto;

                                            //替换缓存
                                            NXCacheUtils.setValue(KEY_CACHE_PATIENT_DTO, patientDto);

                                            // initHealthyCardView runs before the snapshot is
                                            // replaced, so its masking compares the server values
                                            // with the previous snapshot. A phone or ID unchanged
                                            // since then is shown masked and a changed one in
                                            // full; only afterwards does the snapshot take the
                                            // server values.
                                            if (0 == NXPersonalInfoActivity.entryMode) {
                                                initHealthyCardView(patientDto);
                                                originalValues = new ValueHolder(patientDto);
                                            } else if (1 == NXPersonalInfoActivity.entryMode) {
                                                // Add mode writes the relation from the intent over
                                                // the server copy's relation before the new snapshot
                                                // is taken, then draws the add layout again.
                                                Serializable serializable = getIntent().getSerializableExtra(KEY_RELATION);
                                                if (serializable instanceof ChooseRelationAdapter.Relation) {
                                                    ChooseRelationAdapter.Relation relation =
                                                            (ChooseRelationAdapter.Relation)serializable;
                                                    patientDto.setRelationId(String.valueOf(relation.relationId));
                                                    originalValues = new ValueHolder(patientDto);
                                                    initAddFamilyMemberView(relation.relationId);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            logger.e(TAG, "in updateMedCard(), ERROR !!", e);
                        }
                    }
                });
    }

    /**
     * Parses count and shows personal_card_count formatted with it when it is positive, otherwise
     * none_till_now. Example: "3" gives the formatted text with 3 and "0" gives none_till_now. A
     * null or non-numeric count throws to the caller.
     */
    private void showCount(TextView text, String count) {
        text.setText(0 < Integer.parseInt(count) ? String.format(getString(R.string.personal_card_count),
                Integer.parseInt(count)) : getString(R.string.none_till_now));
    }

    /**
     * Returns true only when there is nothing to save. Otherwise it asks
     * first and returns false, so the caller's click is dropped and the save path decides what
     * happens next.
     */
    @NonNull
    private Boolean checkUnsaved() {
        try {
            // Starts from the snapshot comparison; add mode adds one more rule below.
            Boolean isSame = originalValues.isSameAs(patientDto);
            if (1 == entryMode) {
                String strPatientId = patientDto.getPatientId();
                if (!TextUtils.isEmpty(strPatientId)) {
                    // In add mode, a negative id such as "-1" counts as unsaved even when no field
                    // was edited.
                    if (0 > Long.parseLong(strPatientId)) {
                        isSame = false;
                    }
                }
            }
            logger.d(TAG, "in setObserver4Previous(), isSame=" + isSame);
            if (!isSame) {
                // Confirm saves through addButton while the caller's pendingCardType is still set,
                // so the save reply goes on to bindMedCard. Give up only restores the snapshot;
                // the dropped click is not repeated.
                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setTitle(R.string.personal_dialog_title)
                        .setMessage(R.string.personal_save_or_not)
                        .setNegativeButton(R.string.personal_give_up, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                originalValues.reset(patientDto);
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                addButton.performClick();
                            }
                        }).show();
            }
            return isSame;
        } catch (Exception e) {
            logger.e(TAG, "in verifyNP(), ERROR !!", e);
            // An exception also drops the click.
            return false;
        }
    }

    /**
     * Blocking network call that shows the wait indicator first; callers run it on an io thread
     * and hide the indicator on the main thread.
     */
    private PatientHeadResp uploadPatientHead(String patientId, byte[] imageByteBuffer) {
        PatientHeadResp resp = null;
        showPleaseWait();
        resp = netService.uploadPatientHead(patientId, imageByteBuffer);
        return resp;
    }

    /**
     * Sends the back key through previousLayout's click chain and skips super, so the screen
     * closes only through that chain's finish calls.
     */
    @Override
    public void onBackPressed() {
        previousLayout.performClick();
    }

    /**
     * Left-pads a one-character number with "0" for dates: 3 gives "03" and 12 stays "12".
     */
    private String padTwoDigits(int value) {
        String ret = "" + value;
        if (1 == ret.length()) {
            ret = "0" + ret;
        }
        return ret;
    }


    /**
     * Looks up the file path of a content URI in the MediaStore DATA column. Any failure gives "",
     * for example a null cursor, a missing column, or an empty result where getString after a
     * failed moveToFirst throws. The cursor is closed in every case.
     */
    private String getFilePathByUri2(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        String path = "";
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(
                    MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            logger.d(TAG, cursor.getString(column_index) + " : in getFilePathByUri");
            path = cursor.getString(column_index);
        } catch (Exception e) {
            logger.e(TAG, "in getFilePathByUri(), ERROR !!", e);
            return "";
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Fills the name and phone from a picked contact. The contact id comes from the returned URI,
     * that contact's phone rows are queried, and each number is reduced to its digits, so "(101)
     * 2345-6789" becomes 10123456789.
     */
    private void getContactInfo2(Intent data) {
        Cursor cursor = null;
        String phoneNo = null;
        String name = null;
        try {

            Uri contactData = data.getData();
            long contactId = ContentUris.parseId(contactData);
            cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER,
                            ContactsContract.CommonDataKinds.Phone.TYPE,}, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId, null, null);
            // Each row overwrites name and phoneNo. The loop stops at the first mobile number with
            // digits; otherwise the last row's values remain.
            while (null != cursor && cursor.moveToNext()) {
                name = cursor.getString(1);
                phoneNo = cursor.getString(2);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < phoneNo.length(); i++) {
                    if (Character.isDigit(phoneNo.charAt(i))) {
                        sb.append(phoneNo.charAt(i));
                    }
                }
                phoneNo = sb.toString();
                int type = cursor.getInt(3);
                if (!TextUtils.isEmpty(phoneNo)) {
                    if (ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE == type) {
                        logger.d(TAG, "in getContactInfo(), displayName=" + name + ", phoneNo=" + phoneNo);
                        break;
                    }
                }
            }

            // Empty values are skipped, so a contact without a number leaves the phone field
            // alone. Setting the fields also fires their text observers, which copy the text into
            // patientDto again.
            if (!TextUtils.isEmpty(name)) {
                if (null != patientDto) {
                    patientDto.setName(name);
                }
                nameInput.setText(name);
            }
            if (!TextUtils.isEmpty(phoneNo)) {
                if (null != patientDto) {
                    patientDto.setPhoneNo(phoneNo);
                }
                phoneInput.setText(phoneNo);
            }
        } catch (Exception e) {
            logger.e(TAG, "getContactInfo ERROR!!", e);
        } finally {
            if (null != cursor) {
                try {
                    cursor.close();
                } catch (Exception e2) {
                    logger.e(TAG, "getContactInfo ERROR!!", e2);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views are injected before init uses them.
        setContentView(R.layout.activity_personal_info);
        ViewUtils.inject(this);
        try {
            init();
        } catch (Exception e) {
            logger.e(TAG, "init ERROR !!!", e);
        }
        // Runs last, so the server's copy of the record replaces what init drew.
        updateMedCards(false);
    }

    /**
     * Makes an input read-only: not focusable, grey text, no clear icon. No code in this class
     * makes a field focusable again.
     */
    private void lockField(EditText nameInput2, ImageView nameCancelIcon) {
        nameInput2.setFocusable(false);
        nameInput2.setTextColor(ContextCompat.getColor(NXPersonalInfoActivity.this, R.color.text_gray_color));
        nameCancelIcon.setVisibility(View.GONE);
    }

    /**
     * Wires a 500 ms throttled click on the icon that empties the input; the emptied text then
     * flows through the field's own afterTextChange observer into patientDto. Null arguments make
     * it a no-op.
     */
    private void setupClearButton(final ImageView cancleIcon, final EditText input) {
        if (null == cancleIcon || null == input) {
            return;
        }

        try {
            RxView.clicks(cancleIcon)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .compose(this.<Void>bindToLifecycle())
                    .subscribe(new Action1<Void>() {

                        @Override
                        public void call(Void aVoid) {
                            input.setText("");
                        }
                    });
        } catch (Exception e) {
            logger.e(TAG, "in setObservable4Cancel(), ERROR !!", e);
        }
    }

    /**
     * Picks a default avatar from relation, which callers pass as relationId - 1. Indices 0 and 7
     * to 10 follow gender (0 gives the female picture, 1 the male one, other values leave the
     * image unchanged), and indices 1 to 6 have fixed pictures. Example: relationId 1 with gender
     * 0 gives index 0 and pic_female_me. A local picture in avatarBytes, else the head URL, is
     * then drawn over the default.
     */
    private void updateClientPicture(ImageView ivAvatar, String headUrl, int relation, int gender) {
        try {
            logger.d(TAG, "in updateClientPic4HealthyCard(), headUrl=" + headUrl
                    + ", relationIndex=" + relation
                    + ", gender=" + gender);
            switch (relation) {
                case 0:
                    if (0 == gender) {
                        ivAvatar.setImageResource(R.drawable.pic_female_me);
                    } else if (1 == gender) {
                        ivAvatar.setImageResource(R.drawable.pic_male_me);
                    }
                    break;
                case 1:
                    ivAvatar.setImageResource(R.drawable.pic_grandma);
                    break;
                case 2:
                    ivAvatar.setImageResource(R.drawable.pic_grandpa);
                    break;
                case 3:
                    ivAvatar.setImageResource(R.drawable.pic_male_me);
                    break;
                case 4:
                    ivAvatar.setImageResource(R.drawable.pic_female_me);
                    break;
                case 5:
                    ivAvatar.setImageResource(R.drawable.pic_boy);
                    break;
                case 6:
                    ivAvatar.setImageResource(R.drawable.pic_girl);
                    break;
                case 7:
                    if (0 == gender) {
                        ivAvatar.setImageResource(R.drawable.pic_female_me);
                    } else if (1 == gender) {
                        ivAvatar.setImageResource(R.drawable.pic_male_me);
                    }
                    break;
                case 8:
                    if (0 == gender) {
                        ivAvatar.setImageResource(R.drawable.pic_female_me);
                    } else if (1 == gender) {
                        ivAvatar.setImageResource(R.drawable.pic_male_me);
                    }
                    break;
                case 9:
                    if (0 == gender) {
                        ivAvatar.setImageResource(R.drawable.pic_female_me);
                    } else if (1 == gender) {
                        ivAvatar.setImageResource(R.drawable.pic_male_me);
                    }
                    break;
                case 10:
                    if (0 == gender) {
                        ivAvatar.setImageResource(R.drawable.pic_female_me);
                    } else if (1 == gender) {
                        ivAvatar.setImageResource(R.drawable.pic_male_me);
                    }
                    break;
                default:
                    break;
            }
            logger.d(TAG, "in updateClientPic4HealthyCard(), actionType=1");
            // In add mode, the gender used for the picture is written into patientDto and into the
            // snapshot at once, so this default never counts as an unsaved edit.
            if (1 == entryMode) {
                logger.d(TAG, "in updateClientPic4HealthyCard(), gender=" + gender);
                patientDto.setGender("" + gender);
                originalValues.gender = NXThriftUtils.getTypedValue(patientDto, "gender", "");
            }

            // Local bytes take priority over the URL, so a freshly cropped picture shows even
            // before, or without, an upload.
            if (null != avatarBytes) {
                Bitmap bitmap = getBitmapFromBytes(avatarBytes);
                if (null != bitmap) {
                    ivAvatar.setImageBitmap(NXBitmapUtils.toRoundBitmap(bitmap));
                }
            } else if (!TextUtils.isEmpty(headUrl)) {
                loadImage(headUrl, ivAvatar);
            }
        } catch (Exception e) {
            logger.e(TAG, "in updateClientPic4HealthyCard(), ERROR !!", e);
        }
    }

    /**
     * Before a card fragment picks a hospital, requires a name and, unless isChild is "1", an ID
     * number. It reads the input fields rather than patientDto, and a missing value shows a toast
     * and stops. On success the pending card action is cleared.
     */
    private void checkAndSelectCard(NXFragmentStackedCards cardFragment, boolean isMedCard) {
        // 添加就诊卡或住院号前先校验姓名和证件号是否为空
        try {
            if (TextUtils.isEmpty(nameInput.getText().toString())) {
                Toast.makeText(NXPersonalInfoActivity.this, R.string.name_none, Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (NullPointerException e) {
            Toast.makeText(NXPersonalInfoActivity.this, R.string.name_none, Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            if (TextUtils.isEmpty(idInput.getText().toString()) && !"1".equals(isChild)) {
                Toast.makeText(NXPersonalInfoActivity.this, R.string.card_none, Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (NullPointerException e) {
            Toast.makeText(NXPersonalInfoActivity.this, R.string.card_none, Toast.LENGTH_SHORT).show();
            return;
        }

        cardFragment.selectBindCardHosp(isMedCard);
        pendingCardType = -1;
    }

    /**
     * 初始化 UI 显示
     */
    private void initHealthyCardView(PatientDto patientDto) {
        // Fills the screen from dto: relation, avatar, name, phone and ID (masked when unchanged
        // from the snapshot), real-name status, card counts, child fields, field locks and the
        // default toggle. It also sets patientName, isChild, authStatus, identityNo,
        // patientIdText, hasCards and, unless verification already returned, the ID pictures. It
        // reads originalValues, so the snapshot must exist first. Any exception ends it early and
        // is only logged.
        logger.d(TAG, "in init4HealthyCard(), patientDto=" + patientDto);
        try {

            // 界面标题
            titleText.setText(R.string.personal_info);

            // 默认的和患者的关系的显示
            relationId = NXThriftUtils.getTypedValue(patientDto, "relationId", -1);
            updateRelationText(relationId);
            relationIcon.setVisibility(View.GONE);

            // 默认的患者的头像图片
            String genderStr = NXThriftUtils.getTypedValue(patientDto, "gender", "1");
            int gender = 1;
            try {
                gender = Integer.parseInt(genderStr);
            } catch (Exception e) {
                logger.e(TAG, "in init4HealthyCard(), gender", e);
            }
            String headUrl = NXThriftUtils.getTypedValue(patientDto, "patientHead", "");

            // Relation 11 takes its gender from NXFamilyMemberActivity.oppositeGender instead: 0
            // stays 0 and any other value becomes 1.
            if (11 == relationId) {
                gender = NXFamilyMemberActivity.oppositeGender == 0 ? 0 : 1;
            }

            // Relation ids start at 1 and the picture switch starts at 0, hence the -1.
            updateClientPicture(avatarImage, headUrl, relationId - 1, gender);

            // 姓名
            this.patientName = NXThriftUtils.getTypedValue(patientDto, "name", "");
            nameInput.setText(patientName);

            // 手机号码
            String phoneNo = NXThriftUtils.getTypedValue(patientDto, "phoneNo", "");
            // A number equal to the snapshot's is shown masked, so 10123456789 appears as
            // 101****6789. A number that differs, such as one edited but not yet saved, is shown
            // in full.
            if (!phoneNo.equals(originalValues.phoneNo)) {
                phoneInput.setText(phoneNo);
            } else {
                phoneInput.setText(maskPhoneNumber(originalValues.phoneNo));
            }

            //是否是儿童
            if(!TextUtils.isEmpty(patientDto.getIsChild())){
                isChild = patientDto.getIsChild();
            }

            // AUTHORIZING ("1") shows the verifying text, AUTHORIZE ("2") the authorized text, and
            // any other value or none the unauthorized text. setupRealNameClick later compares the
            // row text with the authorized string.
            if (!TextUtils.isEmpty(patientDto.getAuthStatus())) {
                authStatus = patientDto.getAuthStatus();
                switch (patientDto.getAuthStatus()) {
                    case AUTHORIZING:
                        realNameText.setText(getString(R.string.verifying));
                        break;

                    case AUTHORIZE:
                        realNameText.setText(getString(R.string.authorize));
                        break;

                    default:
                        realNameText.setText(getString(R.string.unauthorized));
                        break;
                }
            } else {
                realNameText.setText(getString(R.string.unauthorized));
            }
            // Needs at least two pictures, front then back. Once the certificate screen has
            // returned, its pictures are kept instead of the server's.
            List<String> papersPics = patientDto.getPapersPics();
            if (null != papersPics) {
                if (papersPics.size() > 1) {
                    if (!identityVerified) {
                        frontPapersPic = papersPics.get(0);
                        backPapersPic = papersPics.get(1);
                    }
                }
            }

            // 身份证号码
            boolean hasIdNumber = false;
            // Only ID type "1" is shown. An ID equal to the snapshot's is masked, and its raw
            // value and the patient id are kept for the certificate screen; a different ID is
            // shown in full. Every other case empties the field.
            if (patientDto.isSetPapersTypeId()) {
                if ("1".equals(patientDto.getPapersTypeId())) {
                    if (!TextUtils.isEmpty(patientDto.getPapersNo())) {
                        String papersNo = patientDto.getPapersNo();
                        if (!papersNo.equals(originalValues.papersNo)) {
                            idInput.setText(papersNo);
                        } else {
                            patientIdText = patientDto.getPatientId();
                            identityNo = originalValues.papersNo;
                            idInput.setText(maskIdNumber(originalValues.papersNo));
                        }
                        hasIdNumber = true;
                    }
                }
            }
            if (!hasIdNumber) {
                idInput.setText("");
            }

            // Both count texts start as the none text and are replaced below only when the count
            // is positive.
            String noneStr = getResources().getString(R.string.none_till_now);
            // 就诊卡数量
            String cardCountStr = NXThriftUtils.getTypedValue(patientDto, "cardCount", noneStr);
            cardCountText.setText(noneStr);

            // 住院信息数量
            String inpatientCountStr = NXThriftUtils.getTypedValue(patientDto, "inpatientCount", noneStr);
            inhospitalNumText.setText(noneStr);

            try {
                //是否是儿童
                if("1".equals(patientDto.getIsChild())){
                    bornDateLayout.setVisibility(View.VISIBLE);
                    genderLayout.setVisibility(View.VISIBLE);
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    SimpleDateFormat format2 = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
                    bornDateText.setText(format.format(format2.parse(patientDto.getBornDate())));
                    if (patientDto.isSetGender()) {
                        genderText.setText(patientDto.getGender().equals("1") ? getString(R.string.man) : getString(R.string.woman));
                    }
                }else {
                    bornDateLayout.setVisibility(View.GONE);
                    genderLayout.setVisibility(View.GONE);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Birth date and gender can be edited only while the member has no medical cards: a
            // card count of 0 or less wires the date toggle, the picker and the gender menu. A
            // positive count wires nothing, and an empty count falls through to the same test on
            // the inpatient count below.
            if (!TextUtils.isEmpty(patientDto.getCardCount())) {
                if (Integer.valueOf(patientDto.getCardCount()) <= 0) {
                    RxView.clicks(bornDateItemLayout)
                            .throttleFirst(500, TimeUnit.MILLISECONDS)
                            .compose(this.<Void>bindToLifecycle())
                            .subscribe(new Action1<Void>() {
                                @Override
                                public void call(Void aVoid) {
                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    // Hides the soft keyboard before showing or hiding the picker.
                                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                    if (bornDatePicker.getVisibility() == View.VISIBLE){
                                        bornDatePicker.setVisibility(View.GONE);
                                    }else {
                                        bornDatePicker.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                    // A date is already shown, so the picker starts on it. The text is split by
                    // position: year from characters 0 to 3, month between index 5 and the last
                    // '-', day after it. Example: YYYY-03-07 gives month 3 and day 7, and the
                    // picker gets month 2 because its months count from 0.
                    if(!bornDateText.getText().toString().equals(getString(R.string.health_card_must))){
                        Calendar nowCalendar = Calendar.getInstance();
                        Calendar limitCalendar = Calendar.getInstance();
                        // The earliest selectable date is today's month and day 14 years back; the
                        // latest is now.
                        limitCalendar.set(nowCalendar.get(Calendar.YEAR) - 14, nowCalendar.get(Calendar.MONTH), nowCalendar.get(Calendar.DAY_OF_MONTH));
                        bornDatePicker.setMinDate(limitCalendar.getTimeInMillis());
                        bornDatePicker.setMaxDate(System.currentTimeMillis());
                        int year = Integer.valueOf(bornDateText.getText().toString().substring(0,4));
                        int month = Integer.valueOf(bornDateText.getText().toString().substring(5,bornDateText.getText().toString().lastIndexOf("-")));
                        int day = Integer.valueOf(bornDateText.getText().toString().substring(bornDateText.getText().toString().lastIndexOf("-")+1));
                        bornDatePicker.init(year,month-1,day, new DatePicker.OnDateChangedListener() {
                            @Override
                            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                                bornDateText.setText(String.format(("%1$s-%2$s-%3$s"), year, padTwoDigits(monthOfYear + 1), padTwoDigits(dayOfMonth)));
                            }
                        });
                        // Because a date is shown, this stores its text without dashes as
                        // yyyyMMdd, so YYYY-03-07 becomes YYYY0307.
                        patientDto.setBornDate(!bornDateText.getText().toString().equals(getString(R.string.health_card_must))?bornDateText.getText().toString().replace("-","").trim():patientDto.getPapersNo().substring(6,14));
                    }else {
                        // No date yet: the picker starts on today, with the same 14-year range.
                        Calendar nowCalendar = Calendar.getInstance();
                        Calendar limitCalendar = Calendar.getInstance();
                        limitCalendar.set(nowCalendar.get(Calendar.YEAR) - 14, nowCalendar.get(Calendar.MONTH), nowCalendar.get(Calendar.DAY_OF_MONTH));
                        bornDatePicker.setMinDate(limitCalendar.getTimeInMillis());
                        bornDatePicker.setMaxDate(System.currentTimeMillis());
                        int year = nowCalendar.get(Calendar.YEAR);
                        int month = nowCalendar.get(Calendar.MONTH);
                        int day = nowCalendar.get(Calendar.DAY_OF_MONTH);

                        bornDatePicker.init(year, month, day, new DatePicker.OnDateChangedListener() {
                            @Override
                            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                                bornDateText.setText(String.format(("%1$s-%2$s-%3$s"), year, padTwoDigits(monthOfYear + 1), padTwoDigits(dayOfMonth)));
                            }
                        });
                        // Here bornDateText still shows the placeholder, so the ternary takes
                        // characters 6 to 13 of papersNo, the yyyyMMdd part of an 18-digit ID.
                        patientDto.setBornDate(!bornDateText.getText().toString().equals(getString(R.string.health_card_must))?bornDateText.getText().toString().replace("-","").trim():patientDto.getPapersNo().substring(6,14));
                    }

                    // The gender menu is wired only while the birth date is editable.
                    RxView.clicks(genderLayout)
                            .throttleFirst(500, TimeUnit.MILLISECONDS)
                            .compose(this.<Void>bindToLifecycle())
                            .subscribe(new Action1<Void>() {
                                @Override
                                public void call(Void aVoid) {
                                    showGenderMenu();
                                }
                            });
                }
            }else {
                // Same wiring as above, reached when the card count is empty and the inpatient
                // count is 0 or less.
                if(!TextUtils.isEmpty(patientDto.getInpatientCount())) {
                    if (Integer.valueOf(patientDto.getInpatientCount()) <= 0) {
                        RxView.clicks(bornDateItemLayout)
                                .throttleFirst(500, TimeUnit.MILLISECONDS)
                                .compose(this.<Void>bindToLifecycle())
                                .subscribe(new Action1<Void>() {
                                    @Override
                                    public void call(Void aVoid) {
                                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                        if (bornDatePicker.getVisibility() == View.VISIBLE) {
                                            bornDatePicker.setVisibility(View.GONE);
                                        } else {
                                            bornDatePicker.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                        if (!bornDateText.getText().toString().equals(getString(R.string.health_card_must))) {
                            Calendar nowCalendar = Calendar.getInstance();
                            Calendar limitCalendar = Calendar.getInstance();
                            limitCalendar.set(nowCalendar.get(Calendar.YEAR) - 14, nowCalendar.get(Calendar.MONTH), nowCalendar.get(Calendar.DAY_OF_MONTH));
                            bornDatePicker.setMinDate(limitCalendar.getTimeInMillis());
                            bornDatePicker.setMaxDate(System.currentTimeMillis());
                            int year = Integer.valueOf(bornDateText.getText().toString().substring(0,4));
                            int month = Integer.valueOf(bornDateText.getText().toString().substring(5,bornDateText.getText().toString().lastIndexOf("-")));
                            int day = Integer.valueOf(bornDateText.getText().toString().substring(bornDateText.getText().toString().lastIndexOf("-")+1));
                            bornDatePicker.init(year, month - 1, day, new DatePicker.OnDateChangedListener() {
                                @Override
                                public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                                    bornDateText.setText(String.format(("%1$s-%2$s-%3$s"), year, padTwoDigits(monthOfYear + 1), padTwoDigits(dayOfMonth)));
                                }
                            });
                            patientDto.setBornDate(!bornDateText.getText().toString().equals(getString(R.string.health_card_must))?bornDateText.getText().toString().replace("-","").trim():patientDto.getPapersNo().substring(6,14));
                        }else {
                            Calendar nowCalendar = Calendar.getInstance();
                            Calendar limitCalendar = Calendar.getInstance();
                            limitCalendar.set(nowCalendar.get(Calendar.YEAR) - 14, nowCalendar.get(Calendar.MONTH), nowCalendar.get(Calendar.DAY_OF_MONTH));
                            bornDatePicker.setMinDate(limitCalendar.getTimeInMillis());
                            bornDatePicker.setMaxDate(System.currentTimeMillis());
                            int year = nowCalendar.get(Calendar.YEAR);
                            int month = nowCalendar.get(Calendar.MONTH);
                            int day = nowCalendar.get(Calendar.DAY_OF_MONTH);

                            bornDatePicker.init(year, month, day, new DatePicker.OnDateChangedListener() {
                                @Override
                                public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                                    bornDateText.setText(String.format(("%1$s-%2$s-%3$s"), year, padTwoDigits(monthOfYear + 1), padTwoDigits(dayOfMonth)));
                                }
                            });
                            patientDto.setBornDate(!bornDateText.getText().toString().equals(getString(R.string.health_card_must))?bornDateText.getText().toString().replace("-","").trim():patientDto.getPapersNo().substring(6,14));
                        }

                        RxView.clicks(genderLayout)
                                .throttleFirst(500, TimeUnit.MILLISECONDS)
                                .compose(this.<Void>bindToLifecycle())
                                .subscribe(new Action1<Void>() {
                                    @Override
                                    public void call(Void aVoid) {
                                        showGenderMenu();
                                    }
                                });
                    }
                }
            }

            try {
                // 就诊卡数量
                if (!cardCountStr.equals(noneStr) && 0 < Integer.parseInt(cardCountStr)) {
                    this.hasCards = true;
                    cardCountStr = String.format(getString(R.string.personal_card_count), Integer.parseInt(cardCountStr));
                    cardCountText.setText(cardCountStr);
                }

                // 住院信息数量
                if (!inpatientCountStr.equals(noneStr) && 0 < Integer.parseInt(inpatientCountStr)) {
                    this.hasCards = true;
                    inpatientCountStr = String.format(getString(R.string.personal_card_count), Integer
                            .parseInt(inpatientCountStr));
                    inhospitalNumText.setText(inpatientCountStr);
                }

                // 如果存在 就诊卡或住院信息 就不能改 姓名和 身份证号码
                if (this.hasCards) {
                    // 姓名部分
                    nameIcon.setVisibility(View.GONE);
                    lockField(nameInput, nameCancelIcon);

                    // 身份证号码
                    if (patientDto.isSetIsChild()) {
                        if(patientDto.getIsChild().equals("0")) {
                            lockField(idInput , idCancelIcon);
                        }
                    }else {
                        lockField(idInput , idCancelIcon);
                    }
                }
            } catch (Exception e) {
                logger.e(TAG, "in init4HealthyCard(), ERROR !!", e);
            }

            // 默认就诊人
            long patientId = Long.parseLong(NXThriftPrefUtils.getPatientId(getApplicationContext()));
            long curPatientId = NXThriftUtils.getTypedValue(patientDto, "patientId", -1L);

            if (-1 != patientId && patientId == curPatientId) {
                defaultClientLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            logger.e(TAG, "in init4HealthyCard(), ERROR !!", e);
        }
    }

    /**
     * Reuses initHealthyCardView for the shared fields, then switches to the add layout. Add mode
     * has its own title and always shows the phone and ID in full. It hides the count rows, delete
     * button and real-name row, shows the default toggle and under-14 box, and wires the date
     * picker and gender menu without the card-count condition.
     */
    private void initAddFamilyMemberView(int relationId) {
        try {
            logger.d(TAG, "in init4AddFamilyMember(), patientDto=" + patientDto + ", relationId=" + relationId);
            initHealthyCardView(patientDto);
            titleText.setText(R.string.add_family_member);

            String phoneNo = NXThriftUtils.getTypedValue(patientDto, "phoneNo", "");
            // Shown in full, not masked as in initHealthyCardView.
            phoneInput.setText(phoneNo);

            if (patientDto.isSetPapersTypeId()) {
                if ("1".equals(patientDto.getPapersTypeId())) {
                    if (! TextUtils.isEmpty(patientDto.getPapersNo())) {
                        String papersNo = patientDto.getPapersNo();
                        idInput.setText(papersNo);
                    }
                }
            }

            cardCountLayout.setVisibility(View.GONE);
            inhospitalNumLayout.setVisibility(View.GONE);
            defaultClientLayout.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);

            ageLeq14Layout.setVisibility(View.VISIBLE);
            RxView.clicks(bornDateItemLayout)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .compose(this.<Void>bindToLifecycle())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            if (bornDatePicker.getVisibility() == View.VISIBLE) {
                                bornDatePicker.setVisibility(View.GONE);
                            } else {
                                bornDatePicker.setVisibility(View.VISIBLE);
                            }
                        }
                    });

            // Checking shows the date and gender rows with the picker folded away, so the picker
            // opens only from the date row. Unchecking hides both rows but keeps what was picked.
            ageLeq14Check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if(ageLeq14Check.isChecked()){
                        bornDateLayout.setVisibility(View.VISIBLE);
                        bornDatePicker.setVisibility(View.GONE);
                        genderLayout.setVisibility(View.VISIBLE);
                    }else {
                        bornDateLayout.setVisibility(View.GONE);
                        genderLayout.setVisibility(View.GONE);
                    }
                }
            });

            Calendar nowCalendar = Calendar.getInstance();
            Calendar limitCalendar = Calendar.getInstance();
            limitCalendar.set(nowCalendar.get(Calendar.YEAR) - 14, nowCalendar.get(Calendar.MONTH), nowCalendar.get(Calendar.DAY_OF_MONTH));
            bornDatePicker.setMinDate(limitCalendar.getTimeInMillis());
            bornDatePicker.setMaxDate(System.currentTimeMillis());
            int year = nowCalendar.get(Calendar.YEAR);
            int month = nowCalendar.get(Calendar.MONTH);
            int day = nowCalendar.get(Calendar.DAY_OF_MONTH);

            // Starts on today. Each change writes the date text and, because that text is then
            // never the placeholder, stores it without dashes as patientDto's birth date.
            bornDatePicker.init(year, month, day, new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                    bornDateText.setText(String.format(("%1$s-%2$s-%3$s"), year, padTwoDigits(monthOfYear + 1), padTwoDigits(dayOfMonth)));
                    patientDto.setBornDate(!bornDateText.getText().toString().equals(getString(R.string.health_card_must))?bornDateText.getText().toString().replace("-","").trim():patientDto.getPapersNo().substring(6,14));
                }
            });
            RxView.clicks(genderLayout)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .compose(this.<Void>bindToLifecycle())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            showGenderMenu();
                        }
                    });
            realNameLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            logger.e(TAG, "in init4AddFamilyMember(), ERROR !!", e);
        }
    }

    /**
     * Opens NXMedicalCardActivity for pendingCardType 1 (mode 1, medical card) or 2 (mode 2,
     * inpatient number). Request code 260 makes its return refresh the record through
     * updateMedCards. A patient id of 0 or less, such as "-1" for a member not yet saved, starts
     * nothing. pendingCardType is cleared in every case that does not throw.
     */
    private void bindMedCard() {
        try {
            if (1 == pendingCardType) {
                String name = NXThriftUtils.getTypedValue(patientDto, "patientId", "-1");
                long patientId = Long.parseLong(name);
                logger.d(TAG, "in bindMedCard(), patientId=" + patientId);
                if (0 < patientId) {
                    Intent i = new Intent(getApplicationContext(), NXMedicalCardActivity.class);
                    i.putExtra("patientId", patientId);
                    i.putExtra("is_from", NXMedicalCardActivity.initIsFrom.PERSONAL_INFO);
                    i.putExtra("hospId",hospId);
                    i.putExtra("mode", 1); // mode 1: 绑定就诊卡，2绑定住院号
                    startActivityForResult(i, 260);
                }
            } else if (2 == pendingCardType) {
                String strPatientId = NXThriftUtils.getTypedValue(patientDto, "patientId", "-1");
                long patientId = Long.parseLong(strPatientId);
                logger.d(TAG, "in setObserver4InhospitalNum(), patientId=" + patientId);
                if (0 < patientId) {
                    Intent i = new Intent(getApplicationContext(), NXMedicalCardActivity.class);
                    i.putExtra("patientId", patientId);
                    i.putExtra("hospId",hospId);
                    i.putExtra("is_from", NXMedicalCardActivity.initIsFrom.PERSONAL_INFO);
                    // mode 1: 绑定就诊卡，2绑定住院号
                    i.putExtra("mode", 2);
                    startActivityForResult(i, 260);
                }
            }
            pendingCardType = -1;
        } catch (Exception e) {
            logger.e(TAG, "in bindMedCard(), ERROR !!", e);
        }
    }

    /**
     * Creates the medical-card and inpatient fragments and puts each into its container with its
     * own mode and cardTarget. A card click records hospId and binds directly, or offers to save
     * first when there are unsaved edits. An add click does the same with checkAndSelectCard.
     * pendingCardType and cardIndex carry the request across that save.
     */
    private void setupCardFragments() {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Bundle args = new Bundle();
        try {
            // The id is parsed as an int; a missing or non-numeric id, or one beyond int range,
            // stores -1.
            patientId = Integer.parseInt(patientDto.getPatientId());
        } catch (Exception e) {
            patientId = -1;
        }
        args.putLong("patientId", patientId);
        args.putInt("mode", 1);
        args.putInt("cardTarget", 0);
        args.putString("patientName", patientDto.getName());
        args.putBoolean("attached", true);
        // Because the same Bundle is reused below, the inpatient fragment also receives this
        // KEY_PATIENT_DTO entry.
        args.putSerializable(KEY_PATIENT_DTO, patientDto);

        medCardsFragment = new NXFragmentStackedCards();
        medCardsFragment.setArguments(args);
        medCardsFragment.setOnCertainCardClickListener(new NXFragmentStackedCards.OnCertainCardClickListener() {
            @Override
            public void onCertainCardClick(String hospId) {
                NXPersonalInfoActivity.this.hospId = hospId;
                pendingCardType = 1;
                // pendingCardType 1 makes the save reply call bindMedCard in medical-card mode.
                if (!originalValues.isSameAs(patientDto)) {
                    showSaveConfirmDialog();
                } else {
                    bindMedCard();
                }
            }
        });
        medCardsFragment.setAddCardListener(new NXFragmentStackedCards.AddCardListener() {
            @Override
            public void addCard(int index) {
                // pendingCardType 0 makes the save reply reopen the hospital choice of the
                // fragment given by cardIndex instead of binding directly.
                pendingCardType = 0;
                cardIndex = index;

                if (!originalValues.isSameAs(patientDto)) {
                    showSaveConfirmDialog();
                } else {
                    checkAndSelectCard(medCardsFragment, true);
                }
            }
        });
        transaction.replace(R.id.fl_med_cards, medCardsFragment);
        transaction.commit();

        // NXFragmentStackedCards.setArguments reads the values at once, so the same Bundle is
        // reused for the second fragment and each fragment keeps its own mode and cardTarget.
        args.putLong("patientId", patientId);
        args.putInt("mode", 2);
        args.putInt("cardTarget", 1);
        args.putString("patientName", patientDto.getName());
        args.putBoolean("attached", true);

        inpCardsFragment = new NXFragmentStackedCards();
        inpCardsFragment.setArguments(args);
        inpCardsFragment.setOnCertainCardClickListener(new NXFragmentStackedCards.OnCertainCardClickListener() {
            @Override
            public void onCertainCardClick(String hospId) {
            NXPersonalInfoActivity.this.hospId = hospId;
                // pendingCardType 2 binds an inpatient number after any needed save.
                pendingCardType = 2;
                if (!originalValues.isSameAs(patientDto)) {
                    showSaveConfirmDialog();
                } else {
                    bindMedCard();
                }
            }
        });
        inpCardsFragment.setAddCardListener(new NXFragmentStackedCards.AddCardListener() {
            @Override
            public void addCard(int index) {
                pendingCardType = 0;
                cardIndex = index;

                if (!originalValues.isSameAs(patientDto)) {
                    showSaveConfirmDialog();
                } else {
                    checkAndSelectCard(inpCardsFragment, false);
                }
            }
        });
        // Each fragment is committed in its own transaction.
        FragmentTransaction transaction1 = fragmentManager.beginTransaction();
        transaction1.replace(R.id.fl_inp_cards, inpCardsFragment);
        transaction1.commit();
    }

    /**
     * A file URI already holds the path; any other URI is looked up in the MediaStore.
     */
    public String getFilePath(Uri uri) {
        if (uri.getScheme().equals("file")) {
            return uri.getPath();
        }

        return getFilePathByUri2(uri);
    }

    /**
     * Builds the add-patient request from patientDto on the calling thread, which the save chain
     * keeps on io. A parse failure ends the reading early, but the request is still sent with the
     * values read so far. medInsureance and address are always null.
     */
    private AddPatientResp addPatientRequest() {
        int relationId = 0;
        String name = null;
        int gender = 0;
        String phoneNo = null;
        String papersNo = null;
        String medInsureance = null;
        double stature = -1;
        double weight = -1;
        String bornDate = null;
        String address = null;
        String criticalIllness = null;
        String allergicHistory = null;
        String familyHistory = null;
        int bloodType = -1;
        int isChildParms = 0;
        try {
            showPleaseWait();

            // relationId, gender and bloodType fall back to "-1" when missing.
            String relationIdStr = NXThriftUtils.getTypedValue(patientDto, "relationId", "-1");
            relationId = Integer.parseInt(relationIdStr);
            name = NXThriftUtils.getTypedValue(patientDto, "name", "");
            String genderStr = NXThriftUtils.getTypedValue(patientDto, "gender", "-1");
            gender = Integer.parseInt(genderStr);
            phoneNo = NXThriftUtils.getTypedValue(patientDto, "phoneNo", "");
            papersNo = NXThriftUtils.getTypedValue(patientDto, "papersNo", "");
            String staturStr = NXThriftUtils.getTypedValue(patientDto, "stature", "0");
            // An empty stature or weight sends 0, and a missing one reads as "0" anyway.
            if (!(TextUtils.isEmpty(staturStr))) {
                stature = Double.parseDouble(staturStr);
            } else {
                stature = 0;
            }
            String weightStr = NXThriftUtils.getTypedValue(patientDto, "weight", "0");
            if (!(TextUtils.isEmpty(weightStr))) {
                weight = Double.parseDouble(weightStr);
            } else {
                weight = 0;
            }
            bornDate = NXThriftUtils.getTypedValue(patientDto, "bornDate", "");
            criticalIllness = NXThriftUtils.getTypedValue(patientDto, "criticalIllness", "");
            allergicHistory = NXThriftUtils.getTypedValue(patientDto, "allergicHistory", "");
            familyHistory = NXThriftUtils.getTypedValue(patientDto, "familyHistory", "");
            String bloodTypeStr = NXThriftUtils.getTypedValue(patientDto, "bloodType", "-1");
            bloodType = Integer.parseInt(bloodTypeStr);

            // 勾选未满14岁且无证件号时使用选择的出生日期，否则根据身份证号解析出生日期
            if (ageLeq14Check.isChecked() && TextUtils.isEmpty(papersNo)
                    && !bornDateText.getText().toString().equals(getString(R.string.health_card_must))) {
                try {
                    // The picker's yyyy-MM-dd text is reformatted to yyyyMMdd; a parse failure
                    // keeps the stored birth date.
                    SimpleDateFormat format0 = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
                    SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    bornDate = format0.format(format1.parse(bornDateText.getText().toString()));
                } catch (ParseException e) {
                    logger.e(TAG, e.getMessage());
                }
            } else {
                // Otherwise the date comes from the ID: 18 digits give characters 6 to 13, and 15
                // digits give "19" plus characters 6 to 11, so YYMMDD becomes 19YYMMDD. Other
                // lengths keep the stored birth date.
                if(!TextUtils.isEmpty(papersNo)){
                    if(papersNo.length() == 18){
                        bornDate = papersNo.substring(6,14);
                    }else if(papersNo.length() == 15){
                        bornDate =  "19" + papersNo.substring(6,12);
                    }
                }
            }

            // A checked under-14 box with no ID takes the gender from the picked text: man gives 1
            // and woman gives 0. The placeholder keeps dto's gender.
            if (ageLeq14Check.isChecked()) {
                if (TextUtils.isEmpty(papersNo)) {
                    if(!genderText.getText().toString().equals(getString(R.string.health_card_must))){
                        if (genderText.getText().toString().equals(getString(R.string.man))) {
                            gender = 1;
                        } else {
                            gender = 0;
                        }
                    }
                }
            }

            // Child flag 1 needs the box checked, no ID and a picked date.
            if (ageLeq14Check.isChecked()) {
                if(!bornDateText.getText().toString().equals(getString(R.string.health_card_must))){
                    if (TextUtils.isEmpty(papersNo)) {
                        isChildParms = 1;
                    }
                }
            }


            //如果根据身份证号判断
            if(!TextUtils.isEmpty(papersNo)) {
                if(!TextUtils.isEmpty(papersNo)){
                    if(papersNo.length() == 18){
                        // With an 18-digit ID, the flag is recomputed from the ID's birth date and
                        // overrides the value above: born after the day 14 years back gives 1,
                        // otherwise 0. Both instants keep the current time of day, so the
                        // comparison is by calendar day, and someone born exactly 14 years ago
                        // today gets 0.
                        Calendar nowCalendar = Calendar.getInstance();
                        Calendar limitCalendar = Calendar.getInstance();
                        limitCalendar.set(nowCalendar.get(Calendar.YEAR)-14,nowCalendar.get(Calendar.MONTH),nowCalendar.get(Calendar.DAY_OF_MONTH));
                        long limitData = limitCalendar.getTimeInMillis();
                        limitCalendar.set(Integer.parseInt(papersNo.substring(6,10)),Integer.parseInt(papersNo.substring(10,12))-1,Integer.parseInt(papersNo.substring(12,14)));
                        long papersData = limitCalendar.getTimeInMillis();
                        isChildParms = papersData > limitData? 1 : 0;
                    }
                }
            }
        } catch (Exception e) {
            logger.e(TAG, "in addPatient(), ERROR !!", e);
        }

        // A child flag of 1 sends ID type -1; otherwise the type is 1.
        int papersTypeId = 1;
        if (isChildParms == 1) {
            papersTypeId = -1;
        }

        logger.d(TAG, "in addPatient(), relationId=" + relationId
                + ", name=" + name
                + ", gender=" + gender
                + ", phoneNo=" + phoneNo
                + ", papersNo=" + papersNo
                + ", papersTypeId=" + papersTypeId
                + ", medInsureance=" + medInsureance
                + ", stature=" + stature
                + ", weight=" + weight
                + ", bornDate=" + bornDate
                + ", address=" + address
                + ", criticalIllness=" + criticalIllness
                + ", allergicHistory=" + allergicHistory
                + ", familyHistory=" + familyHistory
                + ", bloodType=" + bloodType
                + ",isChild=" + isChildParms);

        // Blocking network call; the save chain runs it on the io scheduler.
        return netService.addPatient(relationId, name, gender, phoneNo, papersNo, papersTypeId, medInsureance,
                stature, weight, bornDate, address, criticalIllness, allergicHistory, familyHistory,
                bloodType, isChildParms);
    }

    /**
     * Uploads the cropped avatar for a member that has just been created. On a successful reply it
     * continues as a save without avatar would: bindMedCard when a card action waits, otherwise a
     * success toast, RESULT_OK and finish. With no bytes or a null reply the stream completes
     * without onNext, so nothing further happens on screen.
     */
    private void uploadAvatarForAddMember(final String patientId) {
        Observable.create(new Observable.OnSubscribe<PatientHeadResp>() {
            @Override
            public void call(Subscriber<? super PatientHeadResp> subscriber) {
                try {
                    if (null != avatarBytes) {
                        PatientHeadResp resp = uploadPatientHead(patientId, avatarBytes);
                        if (null != resp && !subscriber.isUnsubscribed()) {
                            subscriber.onNext(resp);
                            subscriber.onCompleted();
                        } else {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onCompleted();
                            }
                        }
                    } else {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onCompleted();
                        }
                    }
                } catch (Exception e) {
                    logger.e(TAG, "in uploadAvater4AddMember(), ERROR !!", e);
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PatientHeadResp>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(PatientHeadResp resp) {
                        try {
                            // Closes the wait indicator that uploadPatientHead showed.
                            hideProgressDialog();
                            RespHeader header = resp.getHeader();
                            logger.d(TAG, "in uploadAvater4AddMember(), subscribe thread= "
                                    + Thread.currentThread().getName()
                                    + ", header=" + header);

                            if (null != header && 0 == header.getStatus()) {
                                if (pendingCardType > 0) {
                                    bindMedCard();
                                } else {
                                    JPushUtil.showToast(getString(R.string.health_card_add_success), getApplicationContext());
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                }
                            }
                        } catch (Exception e) {
                            logger.e(TAG, "in uploadAvater4AddMember(), ERROR !!", e);
                        }
                    }
                });
    }

    /**
     * Loads the record from, in order, the cache, the KEY_PATIENT_DTO extra (edit mode) or a
     * relation in KEY_RELATION (add mode, with a new empty record). It then draws the matching
     * layout and wires all observers. showSaveConfirmDialog also runs it to redraw after edits are
     * given up. Every exception is swallowed.
     */
    private void init() {
        logger.d(TAG, "in init()");
        try {

            // A cached record takes precedence over the intent, and entryMode then keeps its
            // previous value.
            patientDto = (PatientDto)NXCacheUtils.getValue(KEY_CACHE_PATIENT_DTO);

            if (null == patientDto) {
                logger.d(TAG, "null == patientDto");
                Serializable serializable = getIntent().getSerializableExtra(KEY_PATIENT_DTO);
                if (serializable instanceof PatientDto) {
                    this.patientDto = (PatientDto)serializable;
                    // The id is kept for the certificate screen.
                    this.patientIdText = patientDto.getPatientId();
                    // The snapshot is taken before drawing because initHealthyCardView masks the
                    // values equal to it.
                    originalValues = new ValueHolder(patientDto);

                    //缓存
                    NXCacheUtils.setValue(KEY_CACHE_PATIENT_DTO, patientDto);
                    entryMode = 0;
                    //已有就诊人
                    initHealthyCardView(patientDto);
                    // The card fragments are created only on this path.
                    setupCardFragments();
                } else {
                        // Add mode accepts six Relation classes from different callers, and each
                        // branch does the same work. It creates a new record with the relation and
                        // ID type "1", snapshots that empty state, caches it, sets entryMode 1 and
                        // draws the add layout.
                        Serializable serializable2 = getIntent().getSerializableExtra(KEY_RELATION);
                        if (null != serializable2) {
                            if (serializable2 instanceof ChooseRelationAdapter.Relation) {
                                ChooseRelationAdapter.Relation relation = (ChooseRelationAdapter.Relation) serializable2;
                                this.patientDto = new PatientDto();
                                patientDto.setRelationId(String.valueOf(relation.relationId));
                                // ID type "1" is the only type whose number initHealthyCardView
                                // shows.
                                patientDto.setPapersTypeId("1");
                                originalValues = new ValueHolder(patientDto);
                                NXCacheUtils.setValue(KEY_CACHE_PATIENT_DTO, patientDto);

                                // 初始化新增就诊人
                                entryMode = 1;
                                relationId = relation.relationId;
                                initAddFamilyMemberView(relation.relationId);
                            } else if (serializable2 instanceof NXFamilyMemberActivity.Relation) {
                                // 家庭成员界面点击 新增成员
                                NXFamilyMemberActivity.Relation relation = (NXFamilyMemberActivity.Relation) serializable2;
                                this.patientDto = new PatientDto();
                                patientDto.setRelationId(String.valueOf(relation.relationId));
                                patientDto.setPapersTypeId("1");
                                originalValues = new ValueHolder(patientDto);
                                NXCacheUtils.setValue(KEY_CACHE_PATIENT_DTO, patientDto);

                                // 初始化添加就诊人
                                entryMode = 1;
                                relationId = relation.relationId;
                                initAddFamilyMemberView(relation.relationId);
                            } else if (serializable2 instanceof NXFragmentTreatment.Relation) {
                                // 就诊界面 添加就诊人
                                NXFragmentTreatment.Relation relation = (NXFragmentTreatment.Relation) serializable2;
                                this.patientDto = new PatientDto();
                                patientDto.setRelationId(String.valueOf(relation.relationId));
                                patientDto.setPapersTypeId("1");
                                originalValues = new ValueHolder(patientDto);
                                NXCacheUtils.setValue(KEY_CACHE_PATIENT_DTO, patientDto);

                                // 初始化添加就诊人
                                entryMode = 1;
                                relationId = relation.relationId;
                                initAddFamilyMemberView(relation.relationId);
                            } else if (serializable2 instanceof NXTreatmentActivity.Relation) {
                                // 就诊界面 添加就诊人
                                NXTreatmentActivity.Relation relation = (NXTreatmentActivity.Relation) serializable2;
                                this.patientDto = new PatientDto();
                                patientDto.setRelationId(String.valueOf(relation.relationId));
                                patientDto.setPapersTypeId("1");
                                originalValues = new ValueHolder(patientDto);
                                NXCacheUtils.setValue(KEY_CACHE_PATIENT_DTO, patientDto);

                                // 初始化添加就诊人
                                entryMode = 1;
                                relationId = relation.relationId;
                                initAddFamilyMemberView(relation.relationId);
                            } else if (serializable2 instanceof NXSelectPatientAdapter.Relation) {
                                // 选择就诊人 医疗流程页面 选择就诊人页面 添加就诊人
                                NXSelectPatientAdapter.Relation relation = (NXSelectPatientAdapter.Relation) serializable2;
                                this.patientDto = new PatientDto();
                                patientDto.setRelationId(String.valueOf(relation.relationId));
                                patientDto.setPapersTypeId("1");
                                originalValues = new ValueHolder(patientDto);
                                NXCacheUtils.setValue(KEY_CACHE_PATIENT_DTO, patientDto);

                                // 初始化添加就诊人
                                entryMode = 1;
                                relationId = relation.relationId;
                                initAddFamilyMemberView(relation.relationId);
                            } else if (serializable2 instanceof NXHealthyCardActivity.Relation) {
                                // 健康卡界面 添加就诊人
                                NXHealthyCardActivity.Relation relation = (NXHealthyCardActivity.Relation) serializable2;
                                this.patientDto = new PatientDto();
                                patientDto.setRelationId(String.valueOf(relation.relationId));
                                patientDto.setPapersTypeId("1");
                                originalValues = new ValueHolder(patientDto);
                                NXCacheUtils.setValue(KEY_CACHE_PATIENT_DTO, patientDto);

                                // 初始化添加就诊人
                                entryMode = 1;
                                relationId = relation.relationId;
                                initAddFamilyMemberView(relation.relationId);
                            }
                        }
                }
            } else {
                logger.d(TAG, "null != patientDto");
                // Cached record: the stored mode decides the layout. Edit mode redraws without
                // recreating the card fragments.
                if (0 == entryMode) {
                    initHealthyCardView(patientDto);
                } else if (1 == entryMode) {
                    Serializable serializable = getIntent().getSerializableExtra(KEY_RELATION);
                    if (null != serializable) {
                        if (serializable instanceof ChooseRelationAdapter.Relation) {
                            ChooseRelationAdapter.Relation relation = (ChooseRelationAdapter.Relation) serializable;
                            patientDto.setRelationId(String.valueOf(relation.relationId));
                            // An existing snapshot is kept, so edits made before this redraw still
                            // count as unsaved.
                            if (null == originalValues) {
                                originalValues = new ValueHolder(patientDto);
                            }
                            initAddFamilyMemberView(relation.relationId);
                        } else if (serializable instanceof NXFamilyMemberActivity.Relation) {
                            // 家庭成员界面点击 新增成员
                            NXFamilyMemberActivity.Relation relation = (NXFamilyMemberActivity.Relation) serializable;
                            patientDto.setRelationId(String.valueOf(relation.relationId));
                            if (null == originalValues) {
                                originalValues = new ValueHolder(patientDto);
                            }
                            initAddFamilyMemberView(relation.relationId);
                        } else if (serializable instanceof NXFragmentTreatment.Relation) {
                            // 就诊界面 添加就诊人
                            NXFragmentTreatment.Relation relation = (NXFragmentTreatment.Relation) serializable;
                            patientDto.setRelationId(String.valueOf(relation.relationId));
                            if (null == originalValues) {
                                originalValues = new ValueHolder(patientDto);
                            }
                            initAddFamilyMemberView(relation.relationId);
                        } else if (serializable instanceof NXTreatmentActivity.Relation) {
                            // 就诊界面 添加就诊人
                            NXTreatmentActivity.Relation relation = (NXTreatmentActivity.Relation) serializable;
                            patientDto.setRelationId(String.valueOf(relation.relationId));
                            if (null == originalValues) {
                                originalValues = new ValueHolder(patientDto);
                            }
                            initAddFamilyMemberView(relation.relationId);
                        } else if (serializable instanceof NXSelectPatientAdapter.Relation) {
                            // 选择就诊人 医疗流程页面 选择就诊人页面 添加就诊人
                            NXSelectPatientAdapter.Relation relation = (NXSelectPatientAdapter.Relation) serializable;
                            patientDto.setRelationId(String.valueOf(relation.relationId));
                            if (null == originalValues) {
                                originalValues = new ValueHolder(patientDto);
                            }
                            initAddFamilyMemberView(relation.relationId);
                        } else if (serializable instanceof NXHealthyCardActivity.Relation) {
                            // 健康卡界面 添加就诊人
                            NXHealthyCardActivity.Relation relation = (NXHealthyCardActivity.Relation) serializable;
                            patientDto.setRelationId(String.valueOf(relation.relationId));
                            if (null == originalValues) {
                                originalValues = new ValueHolder(patientDto);
                            }
                            initAddFamilyMemberView(relation.relationId);
                        }
                    }
                }
            }

            // Runs after drawing on every path.
            setupObservers();
        } catch (Exception e) {
        }
    }

    /**
     * Uploads the cropped avatar at once in edit mode; add mode does nothing here and uploads
     * after the member is created. The reply is handled on the main thread: for relation 1 the
     * returned head URL is also set through TIMFriendshipManager.setFaceUrl, and the wait
     * indicator closes.
     */
    private void uploadAvatarForModify(final String patientId) {
        if (0 == entryMode) {
            Observable.create(new Observable.OnSubscribe<PatientHeadResp>() {
                @Override
                public void call(Subscriber<? super PatientHeadResp> subscriber) {
                    try {
                        if (null != avatarBytes) {
                            PatientHeadResp resp = uploadPatientHead(patientId, avatarBytes);
                            if (null != resp && !subscriber.isUnsubscribed()) {
                                subscriber.onNext(resp);
                                subscriber.onCompleted();
                            } else {
                                if (!subscriber.isUnsubscribed()) {
                                    subscriber.onCompleted();
                                }
                            }
                        } else {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onCompleted();
                            }
                        }
                    } catch (Exception e) {
                        logger.e(TAG, "in uploadAvater4AddMember(), ERROR !!", e);
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(e);
                        }
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<PatientHeadResp>() {

                        @Override
                        public void call(PatientHeadResp resp) {
                            // relationId here is the activity field, set when the record was drawn
                            // or the relation extra was read, not the chooser's pending value.
                            if (relationId == 1) {
                                TIMFriendshipManager.getInstance().setFaceUrl(resp.getPatientHead(), new TIMCallBack() {
                                    @Override
                                    public void onError(int i, String s) {
                                        logger.d(TAG, "setFaceUrl error");
                                    }

                                    @Override
                                    public void onSuccess() {
                                        logger.d(TAG, "setFaceUrl success");
                                    }
                                });
                            }
                                logger.d(TAG, "in uploadAvater4ModifyMember(), subscribe thread= "
                                        + Thread.currentThread().getName());
                                hideProgressDialog();
                        }
                    });
        }
    }

    /**
     * Builds the modify request from patientDto as addPatientRequest does, adding the patient id.
     * A missing gender is taken from the ID through ValidateIdentification.getGender: the woman
     * string gives 0 and anything else 1. For a child with no ID, the birth date and gender come
     * from the on-screen picks instead.
     */
    private ModifyPatientResp modifyPatient() {
        long patientId = 0;
        int relationId = 0;
        String name = null;
        int gender = -1;
        String phoneNo = null;
        String papersNo = null;
        String medInsureance = null;
        double stature = -1;
        double weight = -1;
        String bornDate = null;
        String address = null;
        String criticalIllness = null;
        String allergicHistory = null;
        String familyHistory = null;
        int bloodType = -1;
        int isChildParms = 0;
        try {
            showPleaseWait();
            // A missing id sends -1.
            String patientIdStr = NXThriftUtils.getTypedValue(patientDto, "patientId", "-1");
            patientId = Long.parseLong(patientIdStr);

            String relationIdStr = NXThriftUtils.getTypedValue(patientDto, "relationId", "-1");
            relationId = Integer.parseInt(relationIdStr);

            name = NXThriftUtils.getTypedValue(patientDto, "name", "");
            String genderStr = NXThriftUtils.getTypedValue(patientDto, "gender", "-1");
            if (!TextUtils.isEmpty(genderStr)) {
                gender = Integer.parseInt(genderStr);
            } else {
                gender = -1;
            }
            phoneNo = NXThriftUtils.getTypedValue(patientDto, "phoneNo", "");
            papersNo = NXThriftUtils.getTypedValue(patientDto, "papersNo", "");
            if (-1 == gender) {
                String gender4IdNo = ValidateIdentification.getGender(papersNo);
                if (getString(R.string.woman).equals(gender4IdNo)) {
                    gender = 0;
                } else {
                    gender = 1;
                }
            }
            String staturStr = NXThriftUtils.getTypedValue(patientDto, "stature", "0");
            if (!(TextUtils.isEmpty(staturStr))) {
                stature = Double.parseDouble(staturStr);
            } else {
                stature = 0;
            }
            String weightStr = NXThriftUtils.getTypedValue(patientDto, "weight", "0");
            if (!(TextUtils.isEmpty(weightStr))) {
                weight = Double.parseDouble(weightStr);
            } else {
                weight = 0;
            }
            bornDate = NXThriftUtils.getTypedValue(patientDto, "bornDate", "");
            criticalIllness = NXThriftUtils.getTypedValue(patientDto, "criticalIllness", "");
            allergicHistory = NXThriftUtils.getTypedValue(patientDto, "allergicHistory", "");
            familyHistory = NXThriftUtils.getTypedValue(patientDto, "familyHistory", "");
            String bloodTypeStr = NXThriftUtils.getTypedValue(patientDto, "bloodType", "-1");
            bloodType = Integer.parseInt(bloodTypeStr);

            // Uses isChild from the loaded record rather than the under-14 box, which edit mode
            // does not show.
            if ("1".equals(isChild)) {
                if(!bornDateText.getText().toString().equals(getString(R.string.health_card_must))&&TextUtils.isEmpty(papersNo)) {
                    try {
                        SimpleDateFormat format0 = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
                        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        bornDate = format0.format(format1.parse(bornDateText.getText().toString()));
                    } catch (ParseException e) {
                        logger.e(TAG, e.getMessage());
                    }
                }
            }

            if ("1".equals(isChild)) {
                if (!genderText.getText().toString().equals(getString(R.string.health_card_must))){
                    if(TextUtils.isEmpty(papersNo)) {
                        if (genderText.getText().toString().equals(getString(R.string.man))) {
                            gender = 1;
                        } else {
                            gender = 0;
                        }
                    }
                }
            }

            if (isChild.equals("1")) {
                if(TextUtils.isEmpty(papersNo)) {
                    if (!genderText.getText().toString().equals(getString(R.string.health_card_must))){
                        if (genderText.getText().toString().equals(getString(R.string.man))) {
                            gender = 1;
                        } else {
                            gender = 0;
                        }
                    }
                }
            }

            // A set child flag is sent as stored. Otherwise an 18-digit ID decides it with the
            // same 14-year comparison as addPatientRequest, and other lengths send 0.
            if (patientDto.isSetIsChild()) {
                isChildParms = Integer.parseInt(patientDto.getIsChild());
            }else {
                if(papersNo.length() == 18) {
                    Calendar nowCalendar = Calendar.getInstance();
                    Calendar limitCalendar = Calendar.getInstance();
                    limitCalendar.set(nowCalendar.get(Calendar.YEAR) - 14, nowCalendar.get(Calendar.MONTH), nowCalendar.get(Calendar.DAY_OF_MONTH));
                    long limitData = limitCalendar.getTimeInMillis();
                    limitCalendar.set(Integer.parseInt(papersNo.substring(6, 10)), Integer.parseInt(papersNo.substring(10, 12)) - 1, Integer.parseInt(papersNo.substring(12, 14)));
                    long papersData = limitCalendar.getTimeInMillis();
                    isChildParms = papersData > limitData ? 1 : 0;
                }
            }
        } catch (Exception e) {
            logger.e(TAG, "in modifyPatient() ERROR !!", e);
        }
        // ID type -1 for a child, otherwise 1.
        int papersTypeId = 1;
        if (isChildParms == 1) {
            papersTypeId = -1;
        }
        logger.d(TAG, "in modifyPatient(), patientId=" + patientId
                + ", relationId=" + relationId
                + ", name=" + name
                + ", gender=" + gender
                + ", phoneNo=" + phoneNo
                + ", papersNo=" + papersNo
                + ", papersTypeId=" + papersTypeId
                + ", medInsureance=" + medInsureance
                + ", stature=" + stature
                + ", weight=" + weight
                + ", bornDate=" + bornDate
                + ", address=" + address
                + ", criticalIllness=" + criticalIllness
                + ", allergicHistory=" + allergicHistory
                + ", familyHistory=" + familyHistory
                + ", bloodType=" + bloodType
                +",isChild" + isChildParms);
        // Blocking network call made on the save chain's io thread.
        return netService.modifyPatient(patientId, relationId, name, gender, phoneNo, papersNo, papersTypeId,
                medInsureance,
                stature, weight, bornDate, address, criticalIllness, allergicHistory, familyHistory,
                bloodType, isChildParms);
    }

    /**
     * Returns the message id of the first problem found, or -1 when there is none; callers treat
     * any positive value as a message. Name, phone and ID errors return at once. The later age
     * checks only set checkCard, so the last check that applies wins.
     */
    private int validateInput() {
        int okCheck = -1;
        int checkCard = -1;
        try {
            String patientName = patientDto.getName();
            if (TextUtils.isEmpty(patientName)) {
                return R.string.invalid_name;
            }
            // More than 20 characters is too long; exactly 20 passes.
            if (20 < patientName.length()) {
                return R.string.invalid_name_long;
            }
            String phoneNo = patientDto.getPhoneNo();
            if (TextUtils.isEmpty(phoneNo)) {
                return R.string.invalid_phone_enter;
            } else if (!isMobileNumber(phoneNo)) {
                return R.string.telephone_error_hint;
            }

            String papersNo = patientDto.getPapersNo();
            // With no ID, the input is accepted only when the under-14 box is checked and both a
            // date and a gender are picked, and -1 is returned at once. Without the box the result
            // is invalid_id_enter, which the edit-mode filter lets through when isChild is "1".
            if (TextUtils.isEmpty(papersNo)) {
                if(ageLeq14Check.isChecked()){
                    if(bornDateText.getText().toString().equals(getString(R.string.health_card_must))){
                        return R.string.born_date_isempty;
                    }else if(genderText.getText().toString().equals(getString(R.string.health_card_must))){
                        return R.string.sex_isempty;
                    }
                    return okCheck;
                }
                return R.string.invalid_id_enter;
            } else {
                if (!ValidateIdentification.validate(papersNo)) {
                    return R.string.invalid_id;
                }
            }
            // Compares the gender encoded in the ID with the record's gender. The record's "0"
            // maps to the woman string and anything else to the man string; an empty gender leaves
            // "-1".
            String gender = ValidateIdentification.getGender(papersNo);
            String textGender = patientDto.getGender();
            String vukGender = "-1";
            if (!TextUtils.isEmpty(textGender)) {
                if ("0".equals(textGender)) {
                    vukGender = getString(R.string.woman);
                } else {
                    vukGender = getString(R.string.man);
                }
            }

            int relationId = NXThriftUtils.getTypedValue(patientDto, "relationId", -1);
            logger.d(TAG, "in setObserver4Add(), filter, gender=" + textGender
                    + ", idGender=" + gender
                    + ", relationId=" + relationId);
            if (!gender.equals(vukGender)) {
                // Relations 1, 8, 9 and 10 skip the gender check.
                if (1 != relationId && 8 != relationId && 9 != relationId && 10 != relationId) {
                    return R.string.invalid_sex;
                }
            }

            int age = -1;
            String textBornDate = NXThriftUtils.getTypedValue(patientDto, "bornDate", "");

            // With a stored birth date, the age comes from that date. A child record with an ID
            // must also have that date equal to characters 6 to 13 of the ID.
            if (!TextUtils.isEmpty(textBornDate)) {
                Date bornDate = DateUtils.getInstance().getDateByYYYYMMDDString(textBornDate);
                age = DateUtils.getAge(bornDate);
                if(patientDto.isSetIsChild()){

                    if (patientDto.getIsChild().equals("1") && !TextUtils.isEmpty(patientDto.getPapersNo())) {
                        String papersTextBornDate = patientDto.getPapersNo().substring(6, 14);
                        if (!TextUtils.isEmpty(patientDto.getBornDate())) {
                            if (!textBornDate.equals(papersTextBornDate)) {
                                checkCard = R.string.id_conflict_with_gender_or_born_date;
                            }
                        }
                    }
                }
            } else {
                // Without a stored date, an ID of type "1" supplies the date through getBirthDate.
                if (patientDto.isSetPapersTypeId() && "1".equals(patientDto.getPapersTypeId())) {
                    if (!TextUtils.isEmpty(patientDto.getPapersNo())) {
                        Date bornDate = getBirthDate(patientDto.getPapersNo());
                        if (null != bornDate) {
                            age = DateUtils.getAge(bornDate);
                        }
                    }
                }
            }
            // 勾选了未满14岁，但证件号显示年龄超过14岁
            if (getAgeFromId(patientDto.getPapersNo()) > 14) {
                if (ageLeq14Check.isChecked())
                    checkCard = R.string.under_fourteen;
            }
            // An age left at -1, or otherwise negative, gives invalid_age_enter.
            if (0 > age) {
                checkCard = R.string.invalid_age_enter;
            }
            logger.d(TAG, "in setObserver4Add(), filter, age=" + age);
        } catch (Exception e) {
            logger.e(TAG, "in getStrId(), ERROR !!", e);
        }
        // -1 when every check passed, or when an exception stopped the checks early.
        return checkCard;
    }

    /**
     * Loads url into view with BitmapUtils and draws it as a round bitmap; on failure the default
     * picture stays.
     */
    private void loadImage(String url, ImageView view) {
        BitmapUtils fb = new BitmapUtils(this);
        fb.display(view,
                url,
                new BitmapLoadCallBack<ImageView>() {

                    @Override
                    public void onLoadCompleted(ImageView arg0, String arg1, Bitmap bitmap, BitmapDisplayConfig arg3,
                                                BitmapLoadFrom arg4) {
                        arg0.setImageBitmap(NXBitmapUtils.toRoundBitmap(bitmap));
                    }

                    @Override
                    public void onLoadFailed(ImageView arg0, String arg1, Drawable arg2) {
                    }
                });
    }

    /**
     * Wires the save button for the current mode: a 500 ms throttled click, a validation filter on
     * the main thread, the network request on io and the reply on the main thread. Edit mode sends
     * modifyPatient, then continues with the card action in pendingCardType or closes. Add mode
     * sends addPatientRequest, stores the new id, then continues with the avatar upload or the
     * card action, or closes with RESULT_OK. Any other mode wires nothing.
     */
    private void setupSubmitObserver() {
        addButton.requestFocus();

        Observable observable;
        Subscriber subscriber;
        if (0 == entryMode) {
            observable
                    = RxView.clicks(addButton)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .filter(new Func1<Void, Boolean>() {

                        @Override
                        public Boolean call(Void aVoid) {
                            logger.d(TAG, "in setObserver4Add(), filter thread= " + Thread.currentThread().getName());
                            int resId = validateInput();
                            // For a child record, a missing ID is not an error here, even though
                            // validateInput reports it.
                            if(resId == R.string.invalid_id_enter&&"1".equals(isChild)){
                               return true;
                            }
                            // validateInput's -1 means no problem, so only positive ids stop the
                            // save.
                            if (0 < resId) {
                                JPushUtil.showToast(getString(resId), getApplicationContext());
                                return false;
                            }
                            return true;
                        }
                    })
                    .observeOn(Schedulers.io())
                    .map(new Func1<Void, ModifyPatientResp>() {

                        @Override
                        public ModifyPatientResp call(Void aVoid) {
                            logger.d(TAG, "in setObserver4Add(), map thread= " + Thread.currentThread().getName());
                            return modifyPatient();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<ModifyPatientResp>bindToLifecycle());

            subscriber = new Subscriber<ModifyPatientResp>() {

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(ModifyPatientResp resp) {
                    try {
                        hideProgressDialog();
                        if (null != resp) {
                            RespHeader header = resp.getHeader();
                            logger.d(TAG, "in setObserver4Add(), HEALTHY_CARD, subscribe thread= "
                                    + Thread.currentThread().getName()
                                    + ", header=" + header);

                            if (null != header && 0 == header.getStatus()) {
                                logger.d(TAG, "in setObserver4Add(), HEALTHY_CARD, subscribe thread= "
                                        + Thread.currentThread().getName()
                                        + ", header=" + header);
                                // Only a saved record with a positive id can become the stored
                                // default.
                                long patientId = NXThriftUtils.getTypedValue(patientDto, "patientId", -1L);
                                if (0 < patientId) {
                                    if (isDefaultClient) {
                                        logger.d(TAG, "in setObserver4Add(), patientId=" + patientId);
                                        NXThriftPrefUtils.putPatientId(getApplicationContext(),"" + patientId);
                                    }
                                }
                                // The saved values become the new snapshot, so nothing counts as
                                // unsaved afterwards.
                                originalValues = new ValueHolder(patientDto);
                                if (pendingCardType > 0) {
                                    bindMedCard();
                                } else if (0 == pendingCardType) {
                                    // pendingCardType 0 reopens the hospital choice of the
                                    // fragment given by cardIndex; any other index only clears the
                                    // action.
                                    if (1 == cardIndex) {
                                        medCardsFragment.selectBindCardHosp(true);
                                    } else if (2 == cardIndex) {
                                        inpCardsFragment.selectBindCardHosp(false);
                                    }
                                    pendingCardType = -1;
                                } else {
                                    // 保存成功
                                    JPushUtil.showToast(getString(R.string.health_card_modify_success),
                                            getApplicationContext());
                                    finish();
                                }
                            }
                        }
                    } catch (Exception e) {
                        logger.e(TAG, "in setObserver4Add(), ERROR !!", e);
                    }
                }
            };
        } else if (1 == entryMode) {
            observable
                    = RxView.clicks(addButton)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .filter(new Func1<Void, Boolean>() {

                        @Override
                        public Boolean call(Void aVoid) {
                            logger.d(TAG, "in setObserver4Add(), filter thread= "
                                    + Thread.currentThread().getName());
                            int resId = validateInput();
                            Boolean aBoolean = false;
                            // With the under-14 box checked, a missing ID also passes; otherwise
                            // any positive id shows a toast and drops the click.
                            if(ageLeq14Check.isChecked()) {
                                if (R.string.invalid_id_enter == resId) {
                                    aBoolean = true;
                                } else {
                                    if (0 < resId) {
                                        JPushUtil.showToast(getString(resId), getApplicationContext());
                                    } else {
                                        aBoolean = true;
                                    }

                                }
                            }else {
                                    if (0 < resId) {
                                        JPushUtil.showToast(getString(resId), getApplicationContext());
                                    } else {
                                        aBoolean = true;
                                    }
                            }
                            return aBoolean;
                        }
                    })
                    .observeOn(Schedulers.io())
                    .map(new Func1<Void, AddPatientResp>() {

                        @Override
                        public AddPatientResp call(Void aVoid) {
                            return addPatientRequest();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<AddPatientResp>bindToLifecycle());

            subscriber = new Subscriber<AddPatientResp>() {

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(AddPatientResp resp) {
                    try {
                        hideProgressDialog();
                        RespHeader header = resp.getHeader();
                        logger.d(TAG, "in setObserver4Add(), ADD_MEMBER, subscribe thread= "
                                + Thread.currentThread().getName()
                                + ", header=" + header);

                        if (null != header && 0 == header.getStatus()) {
                            try {
                                // The server's new id is stored in patientDto so that bindMedCard
                                // and later saves see a positive id.
                                String strPatientId = resp.getPatient().getPatientId();
                                logger.d(TAG, "in setObserver4Add(), ADD_MEMBER, strPatientId=" + strPatientId);
                                if (!TextUtils.isEmpty(strPatientId)) {
                                    long patientId = Long.parseLong(strPatientId);
                                    if (0 < patientId) {
                                        logger.d(TAG, "in setObserver4Add(), ADD_MEMBER, patientId=" + patientId);
                                        patientDto.setPatientId(strPatientId);
                                        if (isDefaultClient) {
                                            NXThriftPrefUtils.putPatientId(getApplicationContext(),"" + patientId);
                                        }
                                    }
                                }

                                // A picked avatar is uploaded first and the upload's reply
                                // continues the flow; otherwise the flow continues here.
                                if (null != avatarBytes) {
                                    uploadAvatarForAddMember(strPatientId);
                                } else {
                                    if (pendingCardType > 0) {
                                        bindMedCard();
                                    } else {
                                        JPushUtil.showToast(getString(R.string.add_member_success),
                                                getApplicationContext());
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                }
                            } catch (Exception e2) {
                                logger.e(TAG, "addPatient ERROR!!!", e2);
                            }
                        }
                    } catch (Exception e1) {
                        logger.e(TAG, "addPatient ERROR !!", e1);
                    }
                }
            };
        } else {
            return;
        }
        observable.subscribe(subscriber);
    }

    /**
     * Medical-card row: sets pendingCardType 1 and lets the click through only when checkUnsaved
     * finds no edits. When it offers to save instead, the save reply binds the card, because
     * pendingCardType is still 1.
     */
    private void setupMedCardClick() {
        RxView.clicks(cardCountLayout)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .filter(new Func1<Void, Boolean>() {

                    @Override
                    public Boolean call(Void aVoid) {
                        pendingCardType = 1;
                        Boolean isSame = checkUnsaved();
                        return isSame;
                    }
                })
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Action1<Void>() {

                    @Override
                    public void call(Void aVoid) {
                        bindMedCard();
                    }
                });
    }

    /**
     * Set by the default-patient toggle. It is read after a save and when leaving edit mode, and a
     * positive patient id is then stored as the default.
     */
    private boolean isDefaultClient = false;

    private void setupDefaultClientClick() {
        // 就诊人 -- 是否默认选中
        RxView.clicks(defaultClientLayout)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Action1<Void>() {

                    @Override
                    public void call(Void aVoid) {
                        try {
                            // Activated becomes false and anything else true, so this toggles the
                            // activated state.
                            isDefaultClient
                                    = defaultClientLayout.isActivated() ? !defaultClientLayout.isActivated() : true;
                            defaultClientLayout.setActivated(isDefaultClient);
                        } catch (Exception e) {
                            logger.e(TAG, "onSetDefaultClient ERROR !!", e);
                        }
                    }
                });
    }

    /**
     * Requests every patient, with -1 and empty strings as the filter arguments; blocks and may
     * return null.
     */
    private QueryPatientsResp queryPatients() {
        QueryPatientsResp resp = netService.queryPatients(-1L, "", "", -1);
        return resp;
    }

    /**
     * Delete button: a confirmation dialog, then removal on an io thread using patientDto's id. On
     * success, a stored default equal to the removed patient is reset to -1, and the dialog and
     * the screen close. A null reply completes without onNext, so the screen stays open.
     */
    private void setupDeleteClick() {
        // 就诊人删除
        RxView.clicks(deleteButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Action1<Void>() {

                    @Override
                    public void call(Void aVoid) {
                        final AlertDialog dialog = new AlertDialog.Builder(NXPersonalInfoActivity.this)
                                .setTitle(R.string.personal_dialog_title)
                                .setMessage(R.string.delete_tip)
                                .setNegativeButton(R.string.delete_cancel, new
                                        DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                .setPositiveButton(R.string.delete_confirm, new
                                        DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(final DialogInterface di, int which) {
                                                Observable.create(new Observable.OnSubscribe<RemovePatientResp>() {
                                                    @Override
                                                    public void call(Subscriber<? super RemovePatientResp> subscriber) {
                                                        try {
                                                            String patientIdStr = NXThriftUtils.getTypedValue(patientDto, "patientId", "-1");
                                                            long patientId = Long.parseLong(patientIdStr);
                                                            RemovePatientResp resp = removePatient(patientId);
                                                            if (null != resp && !subscriber.isUnsubscribed()) {
                                                                subscriber.onNext(resp);
                                                                subscriber.onCompleted();
                                                            } else {
                                                                if (!subscriber.isUnsubscribed()) {
                                                                    subscriber.onCompleted();
                                                                }
                                                            }
                                                        } catch (Exception e) {
                                                            logger.e(TAG, "in setObserver4DeleteMember(), ERROR !!", e);
                                                            if (!subscriber.isUnsubscribed()) {
                                                                subscriber.onError(e);
                                                            }
                                                        }
                                                    }
                                                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(new Subscriber<RemovePatientResp>() {

                                                            @Override
                                                            public void onCompleted() {
                                                            }

                                                            @Override
                                                            public void onError(Throwable e) {
                                                            }

                                                            @Override
                                                            public void onNext(RemovePatientResp resp) {
                                                                try {
                                                                    hideProgressDialog();
                                                                    RespHeader header = resp.getHeader();
                                                                    if (null != header && 0 == header.getStatus()) {
                                                                        long patientId1 = Long.parseLong(NXThriftPrefUtils.getPatientId(getApplicationContext()));
                                                                        String patientIdStr2 = NXThriftUtils.getTypedValue(patientDto, "patientId", "-1");
                                                                        long patientId2 = Long.parseLong(patientIdStr2);
                                                                        // Only a positive stored default that matches the
                                                                        // removed patient is cleared.
                                                                        if (0 < patientId1 && patientId1 == patientId2) {
                                                                            NXThriftPrefUtils.putPatientId(getApplicationContext(),"-1");
                                                                        }
                                                                        di.dismiss();
                                                                        finish();
                                                                    }
                                                                } catch (Exception e) {
                                                                    logger.e(TAG, "in setObserver4DeleteMember(), ERROR !!", e);
                                                                }
                                                            }
                                                        });
                                            }
                                        })
                                .show();
                    }
                });
    }

    /**
     * Blocking; shows the wait indicator, which the removal reply closes.
     */
    private RemovePatientResp removePatient(long patientId) {
        RemovePatientResp resp = null;
        showPleaseWait();
        resp = netService.removePatient(patientId);
        return resp;
    }

    /**
     * A tap on the health-card row opens NXHealthCardInfoActivity. The row's clickability and text
     * color follow the combined validity of five inputs, recomputed whenever any of them changes
     * its text.
     */
    private void setupHealthCardObservers() {

        RxView.clicks(healthCardLayout)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Action1<Void>() {

                    @Override
                    public void call(Void aVoid) {
                        try {
                            logger.d(TAG, "in setObserver4HealthCard(), click llHealthCard, isClickable="
                                    + healthCardLayout.isClickable());
                            {
                                Intent intent = new Intent(getApplicationContext(), NXHealthCardInfoActivity.class);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            logger.e(TAG, "in setObserver4HealthCard(), click llHealthCard, ERROR !!", e);
                        }
                    }
                });
        // combineLatest emits only once every field has emitted. textChanges emits the current
        // text on subscribe, so the first result arrives at once.
        Observable<Boolean> combineLatest = Observable.combineLatest(RxTextView.textChanges(nameInput),
                RxTextView.textChanges(phoneInput), RxTextView.textChanges(idInput),RxTextView.textChanges(bornDateText),RxTextView.textChanges(genderText),
                new Func5<CharSequence, CharSequence, CharSequence, CharSequence,CharSequence,Boolean>() {

                    //nameInput phoneInput idInput bornDateText genderText
                    @Override
                    public Boolean call(CharSequence name, CharSequence phoneNo,
                                        CharSequence text, CharSequence bornDate,CharSequence gender) {
                        boolean nameValid = false, phoneNoValid = false, textValid = false;

                        try {
                            if (null != name) {
                                logger.d(TAG, "in setObserver4HealthCard,name" + name);
                                nameValid = !TextUtils.isEmpty(name.toString());
                            }
                            if (null != phoneNo) {
                                logger.d(TAG, "in setObserver4HealthCard(), phoneNo=" + phoneNo);
                                // A masked phone or ID counts as valid, since masks are shown only
                                // for values equal to the snapshot.
                                phoneNoValid = phoneNo.toString().contains("*") ? true : isMobileNumber(phoneNo.toString());
                            }

                            if (null != text) {
                                logger.d(TAG, "in setObserver4HealthCard(), papersNo=" + text);
                                textValid = text.toString().contains("*") ? true : ValidateIdentification
                                        .validate(text.toString());
                            }

                            // With no ID and either the under-14 box or a child record, a picked
                            // date and gender replace the ID requirement.
                            if (TextUtils.isEmpty(text) && (ageLeq14Check.isChecked() || patientDto.getIsChild().equals("1"))) {
                                boolean born4Gender = !bornDate.toString().equals(getString(R.string.health_card_must));
                                boolean genderValid = !gender.toString().equals(getString(R.string.health_card_must));
                                return !(!nameValid || !phoneNoValid || !born4Gender || !genderValid);
                            }
                            return !(!nameValid || !phoneNoValid || !textValid);
                        } catch (Exception e) {
                            logger.e(TAG, "in setObserver4HealthCard.combineLatest(), ERROR !!", e);
                        }
                        // An exception leaves the row disabled.
                        return false;
                    }
                });
        combineLatest
                .compose(bindToLifecycle())
                .subscribe(new Action1<Boolean>() {

                    @Override
                    public void call(Boolean aBoolean) {
                        logger.d(TAG, "in setObserver4HealthCard(), subscribe(), aBoolean=" + aBoolean);
                        try {
                            // setClickable(false) stops the click above from firing until the
                            // inputs become valid again.
                            healthCardLayout.setClickable(aBoolean);
                            int colorId = aBoolean
                                    ? ContextCompat.getColor(getApplicationContext(), R.color.text_dark_color)
                                    : ContextCompat.getColor(getApplicationContext(), R.color.text_gray_color);
                            healthCardText.setTextColor(colorId);
                        } catch (Exception e) {
                            logger.e(TAG, "in setObserver4HealthCard(), subscribe(), ERROR !!", e);
                        }
                    }
                });
    }

    /**
     * The item order here fixes the positions avatarMenuListener switches on.
     */
    private void showActionSheet() {
        ActionSheetUtils actionSheet = new ActionSheetUtils(this);
        actionSheet.setCancelButtonTitle(getString(R.string.cancle));
        actionSheet.addItems(
                getString(R.string.default_avatars),
                getString(R.string.camera),
                getString(R.string.select_from_photo));
        actionSheet.setItemClickListener(avatarMenuListener);
        actionSheet.setCancelableOnTouchMenuOutside(true);
        actionSheet.showMenu();
    }

    /**
     * Only edit mode wires the avatar menu; add mode hides the arrow and leaves the row without a
     * click.
     */
    private void setupAvatarClick() {
        if (0 == entryMode) {
            RxView.clicks(avatarLayout)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .compose(this.<Void>bindToLifecycle())
                    .subscribe(new Action1<Void>() {

                        @Override
                        public void call(Void aVoid) {
                            setTheme(R.style.ActionSheet);
                            showActionSheet();
                        }
                    });
        } else if (1 == entryMode) {
            avatarArrow.setVisibility(View.GONE);
        }
    }

    /**
     * Inpatient row: same as the medical-card row, with pendingCardType 2.
     */
    private void setupInpatientClick() {
        RxView.clicks(inhospitalNumLayout)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .filter(new Func1<Void, Boolean>() {

                    @Override
                    public Boolean call(Void aVoid) {
                        pendingCardType = 2;
                        Boolean isSame = checkUnsaved();
                        return isSame;
                    }
                })
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        bindMedCard();
                    }
                });
    }

    /**
     * Age from the ID's birth year alone (characters 6 to 9), subtracted from the current year, so
     * the birthday within the year is ignored. Anyone born in the calendar year 14 years back
     * counts as 14 for the whole current year. A null or shorter input throws.
     */
    private int getAgeFromId(String papersNo) {
        Calendar calendar = Calendar.getInstance();// 获取当前日期
        String age = papersNo.substring(6, 10);
        int ages = calendar.get(Calendar.YEAR) - Integer.valueOf(age);
        return ages;
    }

    /**
     * Shows the relation name from the family_member_relation array at index relationId - 1 and
     * hides the delete button for relation 1. An index outside the array throws and is only
     * logged. Once the chooser has returned, its picture replaces the avatar.
     */
    private void updateRelationText(int relationId) {
        try {
            if (0 < relationId) {
                if (1 == relationId) {
                    deleteButton.setVisibility(View.GONE);
                }
                String[] relations = getResources().getStringArray(R.array.family_member_relation);
                int index = relationId - 1;
                String relation = relations[index];
                logger.d(TAG, "in updateClientRelation4HealthyCard(), index=" + index
                        + ", relation=" + relation);
                relationText.setText(relation);
            }

            if (relationChanged) {
                avatarImage.setImageResource(relationPicResId);
            }
        } catch (Exception e) {
            logger.e(TAG, "in updateClientRelation4HealthyCard(), ERROR !!", e);
        }
    }

    /**
     * Wires the relation row to open NXChooseRelationActivity with the spouse gender and
     * IS_FROM_PATIENT_INFO. Relation "1" disables the row in both modes, and edit mode also
     * disables it when the member has any card or inpatient number. A disabled row sends no
     * clicks.
     */
    private void setupRelationClick() {
        if(1 == entryMode){
            if(patientDto.getRelationId().equals("1")){
                relationLayout.setEnabled(false);
            }else {
                relationLayout.setEnabled(true);
            }
            RxView.clicks(relationLayout)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .compose(this.<Void>bindToLifecycle())
                    .subscribe(new Action1<Void>() {

                        @Override
                        public void call(Void aVoid) {
                            Intent intent = new Intent(getApplicationContext(), NXChooseRelationActivity.class);
                            intent.putExtra("keySpouseGender", NXFamilyMemberActivity.oppositeGender);
                            intent.putExtra(IS_FROM_PATIENT_INFO,true);
                            startActivityForResult(intent, REQUSET_CODE_RELATION);
                        }
                    });
        }else if(0 ==entryMode){
            if(patientDto.getRelationId().equals("1")
                    || (!TextUtils.isEmpty(patientDto.getCardCount()) && Integer.valueOf(patientDto.getCardCount())>0)
                    || (!TextUtils.isEmpty(patientDto.getInpatientCount()) && Integer.valueOf(patientDto.getInpatientCount())>0)){
                relationLayout.setEnabled(false);
            }else {
                relationLayout.setEnabled(true);
            }
            RxView.clicks(relationLayout)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .compose(this.<Void>bindToLifecycle())
                    .subscribe(new Action1<Void>() {

                        @Override
                        public void call(Void aVoid) {
                            Intent intent = new Intent(getApplicationContext(), NXChooseRelationActivity.class);
                            intent.putExtra("keySpouseGender", NXFamilyMemberActivity.oppositeGender);
                            intent.putExtra(IS_FROM_PATIENT_INFO,true);
                            startActivityForResult(intent, REQUSET_CODE_RELATION);
                        }
                    });
        }
    }

    /**
     * Server value of the real-name status, passed to the certificate screen while no verification
     * has returned.
     */
    private String authStatus;
    private String frontPapersPic;
    private String backPapersPic;
    /**
     * patientIdText is filled on the intent path or when the ID is shown masked. identityNo, the
     * unmasked number, is filled only when the ID is shown masked in initHealthyCardView.
     */
    private String patientIdText;
    private String identityNo;
    /**
     * Set when either count is positive; it locks the name, usually the ID, and keeps their clear
     * icons hidden.
     */
    private boolean hasCards = false;
    /**
     * Values of PatientDto.getAuthStatus compared in initHealthyCardView.
     */
    public static final String AUTHORIZING = "1";
    public static final String AUTHORIZE = "2";

    /**
     * Real-name row: once the status text is the authorized string, the progress marker is hidden
     * and taps are ignored. Otherwise a tap opens NXIdCertificateActivity with the record's name,
     * raw ID, id, status, ID pictures, phone and relation, using request code 0x9f.
     */
    private void setupRealNameClick() {
        if (getString(R.string.authorize).equals(realNameText.getText())) {
            verifyingIcon.setVisibility(View.INVISIBLE);
        }
        RxView.clicks(realNameLayout).throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        try {
                            if (getString(R.string.authorize).equals(realNameText.getText())) {
                                return;
                            }
                            String id = NXThriftUtils.getTypedValue(patientDto, "name", "");
                            // The second "name" extra replaces the first, so the screen receives
                            // patientDto's current name. State "1" is sent once a verification has
                            // returned.
                            Intent intent = new Intent(getApplicationContext(), NXIdCertificateActivity.class)
                                    .putExtra("name", patientName)
                                    .putExtra("identity", identityNo)
                                    .putExtra("pId", patientIdText)
                                    .putExtra("state", identityVerified ? "1" : authStatus)
                                    .putExtra("front", frontPapersPic)
                                    .putExtra("back", backPapersPic)
                                    .putExtra("phoneNo", patientDto.getPhoneNo())
                                    .putExtra("reId", patientDto.getRelationId())
                                    .putExtra("name", patientDto.getName());
                            startActivityForResult(intent, 0x9f);
                        } catch (Exception e) {
                            //no-op
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        // Analytics page timing, paired with onPause.
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getString(R.string.nx_healthy_card_activity));
        // After a relation change, the cached record, where onActivityResult stored the new
        // relation, is reloaded and the relation text refreshed.
        if (relationChanged) {
            patientDto
                    = (PatientDto)NXCacheUtils.getValue(KEY_CACHE_PATIENT_DTO);
            updateRelationText(pendingRelationId);
        }
        // After verification has returned, the ID field shows the returned text and becomes
        // read-only, and the status reads as verifying.
        if (identityVerified) {
            idInput.setText(verifyText);
            idInput.setFocusable(false);
            idCancelIcon.setVisibility(View.GONE);
            realNameText.setText(getString(R.string.verifying));
            patientDto
                    = (PatientDto)NXCacheUtils.getValue(KEY_CACHE_PATIENT_DTO);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getString(R.string.nx_healthy_card_activity));
    }

    /**
     * Dispatches results. With RESULT_OK, album and camera pictures go to cropping, crop and
     * default-avatar results are read into avatarBytes, and a picked contact fills the form;
     * result code 4096 rebuilds the card fragments. The relation, card-binding and certificate
     * results are then checked separately, whatever matched before. onActivityResult runs before
     * onResume, so flags set here are applied there.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.d(TAG, "in onActivityResult(), requestCode=" + requestCode + ", resultCode=" + resultCode);
        try {
            if (Activity.RESULT_OK == resultCode) {
                String path = "";
                switch (requestCode) {
                    case ActivityRequestCode.START_ALBUM_REQUESTCODE:
                        // Only the first selected path is used.
                        path = data.getStringArrayListExtra("outputList").get(0);
                        startClipImage(path);
                        break;
                    case ActivityRequestCode.CAMERA_WITH_DATA_REQUESTCODE:
                        path = Environment.getExternalStorageDirectory() + "/" + TMP_PATH;
                        startClipImage(path);
                        break;
                    case 27:
                    case ActivityRequestCode.CROP_RESULT_CODE:
                        // The extra holds a file path, not bytes; loadAvatarBytes reads the file.
                        path = data.getStringExtra("result_byte");
                        loadAvatarBytes(path);
                        break;
                    case 0x103: //选择联系人
                        getContactInfo2(data);
                        break;
                    default:
                        break;
                }
            } else {
                // 4096 is checked only when the result is not RESULT_OK.
                if (4096 == resultCode) {
                    setupCardFragments();
                }
            }

            // Stores the chosen relation in the record and the cache; onResume shows it.
            if (REQUSET_CODE_RELATION == requestCode
                    && RESULT_CODE_RELATION == resultCode) {
                try {
                    pendingRelationId = data.getIntExtra(RELATION_ID, -1);
                    relationPicResId = data.getIntExtra(PIC_RES_ID, -1);
                    patientDto.setRelationId(String.valueOf(pendingRelationId));
                    NXCacheUtils.setValue(KEY_CACHE_PATIENT_DTO, patientDto);
                    relationChanged = true;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // Returning from NXMedicalCardActivity (request 260), or any result code 1
            // (RESULT_FIRST_USER), reloads the record from the server.
            if (260 == requestCode || 1 == resultCode) {
                updateMedCards(false);
            }

            // Certificate screen result: keeps its text and pictures, which onResume applies.
            if (0x9f == requestCode && 0x3b7 == resultCode) {
                identityVerified = true;
                verifyText = data.getStringExtra("txt");
                frontPapersPic = data.getStringExtra("front");
                backPapersPic = data.getStringExtra("back");
                data.getStringExtra("idNoResult");
            }
        } catch (Exception e) {
            logger.e(TAG, "in onActivityResult(), ERROR !!", e);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * File name under the external storage root, shared by openCamera and the camera result.
     */
    public static final String TMP_PATH = "clip_temp.png";


    /**
     * Request codes 1, 2 and 3 reopen the camera, the album and the contact picker once granted;
     * only the first grant result is checked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        }
        if (requestCode == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openImageSelector();
        }
        if (requestCode == 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openContactPicker();
        }
    }

    /**
     * Returns null for null bytes or for data BitmapFactory cannot decode.
     */
    public Bitmap getBitmapFromBytes(byte[] bytes) {
        Bitmap bitmap = null;
        if (null != bytes) {
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        return bitmap;
    }

    /**
     * Cropped avatar bytes. Non-null means a local picture exists: it is drawn instead of the head
     * URL and, in add mode, uploaded once the member is created.
     */
    private byte[] avatarBytes = null;

    /**
     * The crop screen's result comes back with CROP_RESULT_CODE as request code.
     */
    private void startClipImage(String path) {
        ClipImageActivity.startActivity(NXPersonalInfoActivity.this, path, ActivityRequestCode.CROP_RESULT_CODE);
    }

    /**
     * Reads the cropped file; edit mode uploads it at once, and add mode keeps it for after the
     * member is created.
     */
    private void loadAvatarBytes(String path) {
        avatarBytes = FileUtils.getByteArray(path);
        uploadAvatarForModify(patientDto.getPatientId());
    }

    /**
     * Parses the birth date in a 15- or 18-digit ID: characters 6 to 11 as yyMMdd or 6 to 13 as
     * yyyyMMdd. Any other length, null, or a parse failure gives null. With yy, SimpleDateFormat
     * places the year within 80 years before and 20 years after now, unlike the fixed "19" prefix
     * the request builders use.
     */
    private static Date getBirthDate(String idNumber) {
        Date birthDate = null;
        try {
            if (null != idNumber) {
                String strDate = "";
                SimpleDateFormat format;
                if (15 == idNumber.length()) {
                    format = new SimpleDateFormat("yyMMdd", Locale.CHINA);
                    strDate = idNumber.substring(6, 12);
                } else if (18 == idNumber.length()) {
                    format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
                    strDate = idNumber.substring(6, 14);
                } else {
                    return null;
                }
                birthDate = format.parse(strDate);
            }
        } catch (Exception e) {
            logger.e(TAG, "in getBirth() ERROR !!", e);
            birthDate = null;
        }
        return birthDate;
    }

    /**
     * Strips whitespace, then requires exactly 11 digits starting with 1: "101 2345 6789" passes,
     * while a leading '+' or a 12th digit fails. Null input throws inside and gives false.
     */
    private static boolean isMobileNumber(String mobileNum) {
        boolean isValid = false;
        try {
            mobileNum = mobileNum.replaceAll("\\s*", "");
            Pattern p = Pattern.compile("^1([\\d]{10})$");
            Matcher m = p.matcher(mobileNum);
            isValid = m.matches();
        } catch (Exception e) {
            logger.e(TAG, "in isMobile() ERROR !!!", e);
        }
        return isValid;
    }

    /**
     * Masks the birth-date part of a valid ID while keeping its length: 15 digits keep characters
     * 0 to 5 and 12 onward with six stars between, and 18 digits keep 0 to 5 and 14 onward with
     * eight stars. The unchanged length matters because the ID observer clears masked text only
     * when its length differs from the stored number. Invalid or null input is returned as given.
     */
    private static String maskIdNumber(String idNumber) {
        String maskStr = idNumber;
        try {
            if (null != idNumber) {
                if (ValidateIdentification.validate(idNumber)) {
                    if (15 == idNumber.length()) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(idNumber.substring(0, 6));
                        builder.append("******");
                        builder.append(idNumber.substring(12));
                        maskStr = builder.toString();
                    } else if (18 == idNumber.length()) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(idNumber.substring(0, 6));
                        builder.append("********");
                        builder.append(idNumber.substring(14));
                        maskStr = builder.toString();
                    }
                }
            }
        } catch (Exception e) {
            logger.e(TAG, "in maskIdBirth(), ERROR !!", e);
        }

        logger.d(TAG, "in maskIdBirth(), id=" + idNumber + ", maskStr=" + maskStr);
        return maskStr;
    }

    /**
     * Masks characters 3 to 6 of a valid mobile number and keeps its 11-character length, so
     * 10123456789 becomes 101****6789. Any other input is returned unchanged.
     */
    private static String maskPhoneNumber(String phoneNo) {
        String maskStr = phoneNo;
        try {
            if (null != phoneNo) {
                if (isMobileNumber(phoneNo)) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(phoneNo.substring(0, 3));
                    builder.append("****");
                    builder.append(phoneNo.substring(7, phoneNo.length()));
                    maskStr = builder.toString();
                }
            }
        } catch (Exception e) {
            logger.e(TAG, "in maskPhoneNo(), ERROR !!", e);
        }

        logger.d(TAG, "in maskPhoneNo(), phoneNo=" + phoneNo + ", maskStr=" + maskStr);
        return maskStr;
    }

    /**
     * Back row: in edit mode a toggled default is stored first, even without saving. Unsaved edits
     * then open a dialog whose cancel-labelled button discards them and closes, and whose
     * confirm-labelled button saves through addButton; the save reply closes the screen when no
     * card action waits. With no edits the click passes and the screen closes.
     */
    private void setupPreviousObserver() {
        RxView.clicks(previousLayout)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .filter(new Func1<Void, Boolean>() {

                    @Override
                    public Boolean call(Void aVoid) {
                        try {
                            if (0 == entryMode) {
                                long patientId = NXThriftUtils.getTypedValue(patientDto, "patientId", -1L);
                                if (0 < patientId) {
                                    if (isDefaultClient) {
                                        logger.d(TAG, "in setObserver4Previous(), patientId=" + patientId);
                                        NXThriftPrefUtils.putPatientId(getApplicationContext(),"" + patientId);
                                    }
                                }
                            }
                            boolean isSame = originalValues.isSameAs(patientDto);
                            logger.d(TAG, "in setObserver4Previous(), isSame=" + isSame);
                            if (!isSame) {
                                AlertDialog dialog = new AlertDialog.Builder(NXPersonalInfoActivity.this)
                                        .setTitle(R.string.personal_dialog_title)
                                        .setMessage(R.string.personal_save_or_not)
                                        .setNegativeButton(R.string.delete_cancel, new
                                                DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        originalValues.reset(patientDto);
                                                        dialog.dismiss();
                                                        finish();
                                                    }
                                                })
                                        .setPositiveButton(R.string.delete_confirm, new
                                                DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        addButton.performClick();
                                                    }
                                                })
                                        .show();
                            }
                            // The click passes only when nothing is unsaved.
                            return isSame;
                        } catch (Exception e) {
                            logger.e(TAG, "in setObserver4Previous(), ERROR !!", e);
                            return false;
                        }
                    }
                })
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        finish();
                    }
                });
    }

    /**
     * Copies every name change into patientDto and shows the clear icon only for a non-empty name
     * without cards. The IME next action moves to the phone field, focus shows or hides the
     * keyboard, and the contact icon opens the picker after checking the storage and contacts
     * permissions.
     */
    private void setupNameObservers() {
        RxTextView.afterTextChangeEvents(nameInput)
                .compose(this.<TextViewAfterTextChangeEvent>bindToLifecycle())
                .subscribe(new Action1<TextViewAfterTextChangeEvent>() {

                    @Override
                    public void call(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                        try {
                            Editable s = textViewAfterTextChangeEvent.editable();
                            String errMsg = s.toString();
                            String nameStr = s.toString();
                            if (null != patientDto) {
                                patientDto.setName(nameStr);
                            }
                            {
                                if (!TextUtils.isEmpty(nameStr)) {
                                    if (0 < nameStr.length()) {
                                        if (hasCards) {
                                            nameCancelIcon.setVisibility(View.GONE);
                                        } else {
                                            nameCancelIcon.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        nameCancelIcon.setVisibility(View.GONE);
                                    }
                                } else {
                                    nameCancelIcon.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            logger.e(TAG, "in setupObserver4Name(), ERROR", e);
                        }
                    }
                });
        RxTextView.editorActionEvents(nameInput)
                .compose(this.<TextViewEditorActionEvent>bindToLifecycle())
                .subscribe(new Action1<TextViewEditorActionEvent>() {

                    @Override
                    public void call(TextViewEditorActionEvent textViewEditorActionEvent) {
                        if (EditorInfo.IME_ACTION_NEXT == textViewEditorActionEvent.actionId()) {
                            phoneInput.requestFocus();
                        }
                    }
                });
        RxView.focusChanges(nameInput)
                .compose(this.<Boolean>bindToLifecycle())
                .subscribe(new Action1<Boolean>() {

                    @Override
                    public void call(Boolean aBoolean) {
                        try {
                            if (aBoolean) {
                                InputMethodUtils.show(nameInput);
                            } else {
                                InputMethodUtils.hide(nameInput);
                            }
                        } catch (Exception e) {
                            logger.e(TAG, "in focusChanges(), ERROR !!", e);
                        }
                    }
                });
        setupClearButton(nameCancelIcon, nameInput);
        // 姓名 获取通讯录的联系人
        RxView.clicks(nameIcon)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Action1<Void>() {

                    @Override
                    public void call(Void aVoid) {
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (ContextCompat.checkSelfPermission(NXPersonalInfoActivity.this,
                                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    ToastUtils.showLongToast(NXPersonalInfoActivity.this, "未获取到手机状态权限，请到设置里打开权限后使用");
                                    return;
                                }
                                if (ContextCompat.checkSelfPermission(NXPersonalInfoActivity.this,
                                        Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                                    ToastUtils.showLongToast(NXPersonalInfoActivity.this, "未获取到手机通讯录权限，请到设置里打开权限后使用");
                                    return;
                                }
                            }
                            openContactPicker();
                        } catch (Exception e) {
                            logger.e(TAG, "onClickName ERROR !!!", e);
                        }

                    }
                });
    }

    /**
     * ID observers: masked-text handling and copying into patientDto as for the phone, plus birth
     * date and gender derived from a valid ID when adding a member.
     */
    private void setupIdObservers() {
        RxTextView.afterTextChangeEvents(idInput)

                .compose(this.<TextViewAfterTextChangeEvent>bindToLifecycle())
                .subscribe(new Action1<TextViewAfterTextChangeEvent>() {

                    @Override
                    public void call(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                        try {
                            Editable s = textViewAfterTextChangeEvent.editable();
                            String inputStr = s.toString();
                            // As with the phone, editing a masked ID changes its length and clears
                            // the field: an 18-character mask that becomes 17 characters empties
                            // it.
                            if (!TextUtils.isEmpty(inputStr) && inputStr.contains("*")) {
                                if ((TextUtils.isEmpty(originalValues.papersNo) ? 0 : originalValues.papersNo.length())
                                        != inputStr.length()) {
                                    s.delete(0, inputStr.length());
                                }
                            }
                            logger.d(TAG, "etIdInput! inputStr=" + inputStr + ", s=" + s.toString());
                            String papersNoStr = s.toString();
                            if (!TextUtils.isEmpty(papersNoStr)) {
                                if (!hasCards) {
                                    idCancelIcon.setVisibility(View.VISIBLE);
                                } else {
                                    idCancelIcon.setVisibility(View.GONE);
                                }
                            } else {
                                idCancelIcon.setVisibility(View.GONE);
                            }
                            // A typed ID always sets ID type "1" along with the number.
                            if (null != patientDto && !papersNoStr.contains("*")) {
                                patientDto.setPapersTypeId("1");
                                patientDto.setPapersNo(papersNoStr);
                            }
                            boolean isValid = false;
                            if (papersNoStr != null) {
                                // A masked ID counts as valid.
                                isValid = papersNoStr.contains("*") ? true : ValidateIdentification.validate(papersNoStr);
                            }
                            if (isValid) {
                                // With cards, the birth-date and gender rows stay editable.
                                // Without cards, add mode fills them from the ID and locks them,
                                // while edit mode keeps them editable.
                                if(!TextUtils.isEmpty(patientDto.getCardCount())){
                                    if(Integer.valueOf(patientDto.getCardCount())>0){
                                        bornDateItemLayout.setEnabled(true);
                                        genderLayout.setEnabled(true);
                                    }else {
                                        //根据身份证号填写出生日期和性别
                                        if(1 == entryMode) {
                                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                                            SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
                                            // 18 digits take characters 6 to 13, and 15 digits
                                            // take "19" plus characters 6 to 11; the result is
                                            // shown as yyyy-MM-dd.
                                            bornDateText.setText(format.format(format1.parse(papersNoStr.length() == 18 ? papersNoStr.substring(6, 14) : "19" + papersNoStr.substring(6, 12))));
                                            if(papersNoStr.length() == 18){
                                                // In an 18-digit ID, an odd digit at index 16 means
                                                // male and an even digit means female. In a 15-digit
                                                // ID, the last digit (index 14) decides the same
                                                // way.
                                                if(Integer.parseInt(papersNoStr.substring(16,17))%2 == 1){
                                                    genderText.setText(getString(R.string.man));
                                                    patientDto.setGender("1");
                                                }else {
                                                    genderText.setText(getString(R.string.woman));
                                                    patientDto.setGender("0");
                                                }
                                            }else {
                                                if(Integer.parseInt(papersNoStr.substring(14,15))%2 == 1){
                                                    genderText.setText(getString(R.string.man));
                                                    patientDto.setGender("1");
                                                }else {
                                                    genderText.setText(getString(R.string.woman));
                                                    patientDto.setGender("0");
                                                }
                                            }
                                            // The derived values are locked, so they cannot
                                            // disagree with the ID.
                                            bornDatePicker.setVisibility(View.GONE);
                                            bornDateItemLayout.setEnabled(false);
                                            genderLayout.setEnabled(false);
                                        }else {
                                            bornDateItemLayout.setEnabled(true);
                                            genderLayout.setEnabled(true);
                                        }
                                    }
                                }else {
                                    // An empty card count is handled the same way as the zero-card
                                    // case above.
                                    if (1 == entryMode) {
                                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                                        SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
                                        bornDateText.setText(format.format(format1.parse(papersNoStr.length() == 18 ? papersNoStr.substring(6, 14) : "19" + papersNoStr.substring(6, 12))));
                                        if(papersNoStr.length() == 18){
                                            if(Integer.parseInt(papersNoStr.substring(16,17))%2 == 1){
                                                genderText.setText(getString(R.string.man));
                                                patientDto.setGender("1");
                                            }else {
                                                genderText.setText(getString(R.string.woman));
                                                patientDto.setGender("0");
                                            }
                                        }else {
                                            if(Integer.parseInt(papersNoStr.substring(14,15))%2 == 1){
                                                genderText.setText(getString(R.string.man));
                                                patientDto.setGender("1");
                                            }else {
                                                genderText.setText(getString(R.string.woman));
                                                patientDto.setGender("0");
                                            }
                                        }
                                        bornDatePicker.setVisibility(View.GONE);
                                        bornDateItemLayout.setEnabled(false);
                                        genderLayout.setEnabled(false);
                                    }else {
                                        bornDateItemLayout.setEnabled(true);
                                        genderLayout.setEnabled(true);
                                    }
                                }
                            }else {
                                // Invalid input unlocks the rows again.
                                bornDateItemLayout.setEnabled(true);
                                genderLayout.setEnabled(true);
                            }

                        } catch (Exception e){
                            logger.e(TAG,"in setupObserver4Id(), ERROR",e);
                        }
                    }
                });

        RxView.focusChanges(idInput)
                .compose(this.<Boolean>bindToLifecycle())
                .subscribe(new Action1<Boolean>() {

                    @Override
                    public void call(Boolean aBoolean) {
                        logger.d(TAG, "etIdInput focusChanges, aBoolean=" + aBoolean);
                        try {
                            if (aBoolean) {
                                InputMethodUtils.show(idInput);
                            } else {
                                InputMethodUtils.hide(idInput);
                            }
                        } catch (Exception e) {
                            logger.e(TAG, "etIdInput focusChanges, ERROR !!", e);
                        }
                    }
                });
        setupClearButton(idCancelIcon, idInput);
    }

    /**
     * Wires every observer in a fixed order inside one try, so an exception in one setup skips all
     * the setups after it.
     */
    private void setupObservers() {
        try {
            setupSubmitObserver();
            setupPreviousObserver();
            setupNameObservers();
            setupIdObservers();
            setupPhoneObservers();
            setupMedCardClick();
            setupInpatientClick();
            setupAvatarClick();
            setupRelationClick();
            setupDefaultClientClick();
            setupDeleteClick();
            setupHealthCardObservers();
            setupRealNameClick();
        } catch (Exception e) {
            logger.e(TAG, "in setupObserver(), !! ERROR !!", e);
        }
    }
}
