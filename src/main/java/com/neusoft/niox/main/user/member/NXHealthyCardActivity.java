/*
 * Shows one form that either edits an existing patient's health card or adds a new family member.
 * init() picks the mode from the intent: a PatientDto extra gives modify mode (actionType 0) and a
 * ChooseRelationAdapter.Relation extra gives add mode (actionType 1). onCreate only injects views,
 * and onStart runs init() every time the screen becomes visible. Edits, saved state and contact
 * picks go into fields such as papersNo, phoneNo, inputAge, displayName and the history strings,
 * and each new init() prefers those fields over the PatientDto values. Child screens are started
 * with request codes 0x100–0x104 and their results are read back in onActivityResult. onClickAdd
 * validates the form and sends a modify or add task through TaskScheduler, and onDeleteMember
 * sends a remove task.
 */
package com.neusoft.niox.main.user.member;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.user.mymedcards.NXMyMedCardsActivity;
import com.neusoft.niox.ui.widget.NXClearEditText;
import com.neusoft.niox.utils.DateUtils;
import com.neusoft.niox.utils.InputMethodUtils;
import com.neusoft.niox.utils.NXBitmapUtils;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.AddPatientResp;
import com.telralor.api1.tf.resp.ModifyPatientResp;
import com.telralor.api1.tf.resp.PatientDto;
import com.telralor.api1.tf.resp.QueryPatientsResp;
import com.telralor.api1.tf.resp.RemovePatientResp;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.logic.utils.JPushUtil;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.NXCacheUtils;
import com.telralor.logic.utils.NXThriftUtils;
import com.telralor.logic.utils.TaskScheduler;
import com.telralor.logic.utils.ValidateIdentification;
import com.telralor.ui.layout.AutoScaleFrameLayout;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NXHealthyCardActivity extends NXBaseActivity {

    /**
     * Intent extra key for the relation. init() reads a ChooseRelationAdapter.Relation under it,
     * and the relation row puts this file's nested Relation under the same key when it opens
     * NXPersonalInfoActivity.
     */
    public static final String KEY_RELATION = "keyRelation";
    /**
     * Intent extra key for a PatientDto. When init() finds a PatientDto here it takes the modify
     * path and does not look at KEY_RELATION.
     */
    public static final String KEY_PATIENT_DTO = "keyPatientDto";
    /**
     * Boolean intent extra. When it is true, init() hides the full form and fills the compact
     * patient summary views from patientDto.
     */
    public static final String KEY_FROM_CONSULT = "keyFromConsult";
    /**
     * Static, so it outlives this activity instance. The relation row's click handler fills it
     * just before opening NXPersonalInfoActivity. The next init4AddFamilyMember2 run copies it
     * back into the form and sets it to null, so each draft is restored once.
     */
    private static HealthyCardDraft draftCache;
    private static LogUtils log = LogUtils.getLog();

    @ViewInject(R.id.ll_inhospital_num)
    private AutoScaleLinearLayout inhospitalNumLayout;

    @ViewInject(R.id.et_height_input)
    private NXClearEditText heightInput;

    @ViewInject(R.id.et_weight_input)
    private NXClearEditText weightInput;

    @ViewInject(R.id.tv_blood_input)
    private TextView bloodView;

    @ViewInject(R.id.ll_blood)
    private AutoScaleLinearLayout bloodLayout;

    @ViewInject(R.id.tv_allergy_input)
    private TextView allergyView;

    @ViewInject(R.id.ll_allergy)
    private AutoScaleLinearLayout allergyLayout;

    @ViewInject(R.id.tv_medical_history_input)
    private TextView medicalHistoryView;

    @ViewInject(R.id.ll_criticalIllness)
    private AutoScaleLinearLayout criticalIllnessLayout;

    @ViewInject(R.id.tv_family_medical_history_input)
    private TextView familyHistoryView;

    @ViewInject(R.id.ll_family_history)
    private AutoScaleLinearLayout familyHistoryLayout;

    @ViewInject(R.id.layout_default_client)
    private AutoScaleLinearLayout defaultClientLayout;

    @ViewInject(R.id.btn_delete_member)
    private Button deleteMemberButton;

    @ViewInject(R.id.base_info)
    private AutoScaleLinearLayout baseInfoLayout;

    @ViewInject(R.id.patient_info)
    private AutoScaleLinearLayout patientInfoLayout;

    @ViewInject(R.id.patient_name)
    private TextView patientNameView;

    @ViewInject(R.id.patient_sex)
    private ImageView patientSexView;

    @ViewInject(R.id.patient_age)
    private TextView patientAgeView;

    @ViewInject(R.id.fl_relation)
    private AutoScaleFrameLayout relationLayout;

    @ViewInject(R.id.ll_sex)
    private AutoScaleLinearLayout sexLayout;

    /**
     * Created in onCreate. loadImage depends on it, so updateImage must not run before onCreate.
     */
    private BitmapUtils bitmapUtils;

    @ViewInject(R.id.iv_sex_select)
    private ImageView sexArrowView;

    @ViewInject(R.id.tv_title)
    private TextView titleView;

    @ViewInject(R.id.tv_relation_desc)
    private TextView relationDescView;

    @ViewInject(R.id.iv_relation_arrow)
    private ImageView relationArrowView;

    @ViewInject(R.id.iv_relation_pic)
    private ImageView relationPicView;

    @ViewInject(R.id.et_name_input)
    private EditText nameInput;

    @ViewInject(R.id.iv_name)
    private ImageView nameIcon;

    @ViewInject(R.id.tv_sex_input)
    private TextView sexInput;

    @ViewInject(R.id.et_id_input)
    private EditText idInput;

    @ViewInject(R.id.et_age_input)
    private EditText ageInput;

    @ViewInject(R.id.et_phone_input)
    private EditText phoneInput;

    @ViewInject(R.id.tv_card_cnt)
    private TextView cardCountView;

    @ViewInject(R.id.ll_card_cnt)
    private AutoScaleLinearLayout cardCountLayout;

    @ViewInject(R.id.tv_inhospital_num)
    private TextView inhospitalNumView;

    /**
     * inputAge, inputHeight and inputWeight get their values only in onSaveInstanceState and
     * onRestoreInstanceState. When they are non-empty, init4HealthyCard2 prefers them over the
     * DTO's stature and weight and over the age derived from the id.
     */
    private String inputAge = "";
    private String inputHeight = "";
    private String inputWeight = "";

    /**
     * Snapshots of bloodTypeIndex and sexIndex that are written into the Bundle and read back from
     * it.
     */
    private int savedBloodIndex = 0;
    private int savedSexIndex = 0;

    /**
     * Shared focus handler. It shows the soft keyboard when a field gains focus and hides it when
     * the field loses focus. The cast means it may only be attached to EditText views.
     */
    private OnFocusChangeListener focusListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            log.d("NXHealthyCardActivity", "in onFocusChange(), hasFocus=" + hasFocus);
            EditText editText = (EditText) v;
            if (hasFocus) {
                InputMethodUtils.show(editText);
            }else {
                InputMethodUtils.hide(editText);
            }
        }
    };

    /**
     * Every callback is empty, so attaching this watcher to nameInput in init() leaves the name
     * text untouched.
     */
    private TextWatcher emptyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Patient id to store as the default patient; -1 means none. It is taken from patientId in
     * modify mode, or from the add response's patient id after a successful add.
     */
    private long defaultPatientId = -1;
    /**
     * Mirrors the activated state of the default-client row. onSetDefaultClient flips it, and the
     * add-success callback reads it.
     */
    private boolean isDefaultClient = false;

    /**
     * Attached to idInput in init(). While the user types, it keeps papersNo in step with the
     * field and auto-fills gender and age from a valid id.
     */
    private TextWatcher idTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable id) {
            try {
                if (null == id) {
                    return;
                }

                String strInputId = id.toString();
                // The assignment is skipped only when the input is a 15/18-char id equal to the
                // current papersNo, and then the two already match. So in every case papersNo ends
                // up equal to the raw input text.
                String strInputIdCard = filterIdCard(strInputId);
                if (null == strInputIdCard || !strInputIdCard.equals(filterIdCard(papersNo))) {
                    papersNo = strInputId;
                }
                log.d("NXHealthyCardActivity", "in idTextWatcher.afterTextChanged(), papersNo=" + papersNo
                        + ", id=" + strInputId);

                // The 15/18 length gate runs before ValidateIdentification.validate, so shorter
                // partial input never reaches the validator.
                boolean isIdNoMatched = !TextUtils.isEmpty(strInputId);
                int length = 0;
                if (isIdNoMatched) {
                    length = strInputId.length();
                    isIdNoMatched = (15 == length || 18 == length);
                }

                if (isIdNoMatched) {
                    if (ValidateIdentification.validate(strInputId)) {
                        // The gender is taken from the id only for relation ids 8, 9 and 10. These
                        // are the ids init4AddFamilyMember2 assigns to the relative, friend and
                        // other choices, which are also the add-mode relations that get the sex
                        // chooser. The other relations keep the gender fixed by their relation.
                        if (8 == relationId || 9 == relationId || 10 == relationId) {
                            String gender = ValidateIdentification.getGender(strInputId);
                            sexInput.setText(gender);
                            // The gender text is compared with the man string. Any other value
                            // selects the female picture and sets genderCode 0.
                            if (NXHealthyCardActivity.this.getString(R.string.man).equals(gender)) {
                                genderCode = 1;
                                relationPicView.setImageResource(R.drawable.pic_male_me);
                            }
                            else {
                                genderCode = 0;
                                relationPicView.setImageResource(R.drawable.pic_female_me);
                            }
                        }

                        // getBirthDate returns null for an unparsable birth segment. A negative
                        // age, which would mean a birth date in the future, is not written to
                        // ageInput.
                        Date birth = getBirthDate(strInputId);
                        if (null != birth) {
                            int age = DateUtils.getInstance().getAge(birth);
                            log.d("NXHealthyCardActivity", "in idTextWatcher.afterTextChanged(), age=" + age + ", birth=" + birth
                                    + ", length=" + length);
                            if (-1 < age) {
                                ageInput.setText(String.valueOf(age));
                            }
                        }
                    }
                }

            } catch (Exception e) {
                // Any failure is logged at debug level and swallowed, so a bad keystroke cannot
                // crash the form.
                log.d("NXHealthyCardActivity", "", e);
            }
        }
    };

    /**
     * Attached only by init4HealthyCard2, so phone tracking through this watcher runs in modify
     * mode only.
     */
    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                if (null == s) {
                    return;
                }

                String strInputPhone = s.toString();
                // Clearing the field returns here and leaves phoneNo at its last non-empty value.
                // Submission prefers phoneNo over the field text, so that old value is still sent.
                if (TextUtils.isEmpty(strInputPhone)) {
                    return;
                }

                // Same rule as the id watcher, with an 11-char gate. Whenever the input is
                // non-empty, phoneNo ends up equal to it.
                String strInputPhoneNo = filterPhone(strInputPhone);
                if (null == strInputPhoneNo || !strInputPhoneNo.equals(filterPhone(phoneNo))) {
                    phoneNo = strInputPhone;
                    log.d("NXHealthyCardActivity", "in afterTextChanged(), strPhoneNo=" + phoneNo);
                }

            } catch (Exception e) {
                log.e("NXHealthyCardActivity", "", e);
            }
        }
    };

    /**
     * init() adds this single instance to both heightInput and weightInput, so the 1000 cap
     * applies to both fields.
     */
    private TextWatcher heightWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The forward always goes to heightInput, including when the event comes from
            // weightInput.
            heightInput.onTextChanged(s, start, before, count);
        }

        @Override
        public void afterTextChanged(Editable editStr) {
            if (null == editStr) {
                return;
            }

            String strEdit = editStr.toString();
            if (!TextUtils.isEmpty(strEdit)) {
                try {
                    Double height = Double.parseDouble(strEdit);
                    // A value above 1000 loses its last typed character. For example, typing
                    // "10005" becomes "1000". Deleting from the Editable fires this watcher again,
                    // and "1000" then passes. Text that does not parse, such as ".", is logged and
                    // left as it is.
                    if (1000.0 < height) {
                        int index = strEdit.length();
                        editStr.delete(index - 1, index);
                    }
                } catch (Exception e) {
                    log.e("NXHealthyCardActivity", "in afterTextChanged() ERROR!!", e);
                }
            }
        }
    };

    /**
     * Set only in modify mode. queryPatientsFromServer matches server results by this DTO's
     * patient id, and the from-consult summary reads from it.
     */
    private PatientDto patientDto = null;
    private int actionType = 0; // 0, modify client; 1, add client

    /**
     * Parsed from the DTO's patient id in modify mode and left at -1 in add mode. It is sent as
     * the target of modifyPatient and removePatient.
     */
    private long patientId = -1;
    /**
     * The id number that submission uses in preference to idInput's text. It is fed by
     * idTextWatcher, onIdChanged, onClickName and saved state.
     */
    private String papersNo = "";
    private String phoneNo = "";
    /**
     * Computed only in the modify branch of onClickAdd. The add request always sends 0.
     */
    private int isChild = 0;
    /**
     * init() resets this to -1 before each setup. The fall-through switch in init4AddFamilyMember2
     * relies on that, so only the first matching case assigns a value.
     */
    private int relationId = -1;
    /**
     * -1 means no gender chosen yet. validateRequiredItem2 treats -1 as matching any id gender.
     */
    private int genderCode = -1; // 0 - women; 1 - man
    /**
     * null means the field was not edited this session, so init4HealthyCard2 falls back to the DTO
     * value. An empty string counts as edited.
     */
    private String allergicHistory = null;
    private String criticalIllness = null;
    private String familyHistory = null;
    private String displayName = "";
    private String contactPhoneNo = "";
    /**
     * The text the user chose for blood type this session. When it is set, init4HealthyCard2 skips
     * the DTO's blood type.
     */
    private String bloodTypeChoice = null;
    /**
     * Index into R.array.bloodTypes. The blood dialog uses it as the preselected item, and both
     * requests send it as the bloodType argument.
     */
    private int bloodTypeIndex = 0;
    private String sexuality = null;
    /**
     * Index into R.array.sexuality and the preselected item of the sex dialog.
     * onRestoreInstanceState and updateClientSex treat index 1 as woman.
     */
    private int sexIndex = 0; // default MAN
    /**
     * The field is written only by validateRequiredItem2 through calcBornDate, so the value sent
     * always comes from the latest validation. The local of the same name in init4HealthyCard2 is
     * separate.
     */
    private String bornDate = null;

    /**
     * Plain snapshot of the add form's text, held in the static draftCache while
     * NXPersonalInfoActivity is open.
     */
    private static class HealthyCardDraft {
        String displayName;
        String phoneNo;
        String papersNo;
        String inputAge;
        String inputHeight;
        String inputWeight;
        String allergicHistory;
        String criticalIllness;
        String familyHistory;
        String bloodType;
    }

    /**
     * Called for result code 0x103 with the picked contact's URI. It walks that contact's phone
     * rows and keeps each row's name and digits-only number, stopping at the first non-empty
     * mobile number. If no row qualifies, the values from the last row remain. The results also go
     * into displayName and contactPhoneNo, so later init() runs and saved state use them too.
     */
    private void readContact(Intent data) {
        Cursor cursor = null;
        try {
            Uri uri = data.getData();
            ContentResolver resolver = getContentResolver();

            // The trailing numeric id of the returned contact URI selects the phone rows through a
            // contact_id filter.
            long contactId = ContentUris.parseId(uri);
            cursor = resolver.query(Phone.CONTENT_URI, new String[] { ContactsContract.Data.CONTACT_ID,
                    Phone.DISPLAY_NAME, Phone.NUMBER, Phone.TYPE }, "contact_id=" + contactId, null, null);
            while (null != cursor && cursor.moveToNext()) {
                displayName = cursor.getString(1);

                contactPhoneNo = cursor.getString(2);
                // Only digits are kept. For example, "(010) 1234-5678" becomes "01012345678",
                // which the later 11-digit checks can accept.
                StringBuilder phoneNumberBuf = new StringBuilder();
                for (int i = 0; i < contactPhoneNo.length(); i++) {
                    char ch = contactPhoneNo.charAt(i);
                    if (Character.isDigit(ch)) {
                        phoneNumberBuf.append(contactPhoneNo.charAt(i));
                    }
                }
                contactPhoneNo = phoneNumberBuf.toString();

                int type = cursor.getInt(3);
                if (!TextUtils.isEmpty(contactPhoneNo) && Phone.TYPE_MOBILE == type) {
                    log.d("NXHealthyCardActivity", "in getContactInfo(), displayName=" + displayName + ", phoneNo="
                            + contactPhoneNo);
                    break;
                }
            }

            // Empty results leave the current name and phone fields as they are rather than
            // clearing them.
            if (!TextUtils.isEmpty(displayName)) {
                nameInput.setText(displayName);
            }

            if (!TextUtils.isEmpty(contactPhoneNo)) {
                phoneInput.setText(contactPhoneNo);
            }

        } catch (Exception e) {
            log.e("NXHealthyCardActivity", "getContactInfo ERROR!!", e);
        } finally {
            // The cursor is closed even when the query or a row read throws, and a close failure
            // is only logged.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    log.e("NXHealthyCardActivity", "getContactInfo ERROR!!", e);
                }
            }
        }
    }

    /**
     * Makes a row open NXHealthyCardEditActivity with a title and starting text, and the result
     * comes back under requestCode. content is captured when the row is bound. init() rebinds on
     * every onStart, so the editor opens with whatever value the latest init() passed in.
     */
    private void bindEditAction(View layout, final int titleResId, final String content, final int requestCode) {
        log.d("NXHealthyCardActivity",
                "in initOnClickListener4View(), title=" + getString(titleResId) + ", content=" + content);
        // A null layout or a non-positive string id skips binding, so the row stays without a
        // click handler.
        if (null == layout || titleResId <= 0) {
            return;
        }

        final String title = getString(titleResId);
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                log.d("NXHealthyCardActivity",
                        "in onClickListener.onClick(), editTitle=" + title + ", editContent=" + content);

                Intent intent = new Intent(NXHealthyCardActivity.this, NXHealthyCardEditActivity.class);
                intent.putExtra("keyEditTitle", title);
                intent.putExtra("keyEditContent", content);
                NXHealthyCardActivity.this.startActivityForResult(intent, requestCode);
            }
        });
    }

    /**
     * Wires a field's focus handler and IME keys. NEXT moves focus to nextInput, or hides the
     * keyboard when nextInput is null. DONE hides the keyboard. Any other action returns false so
     * the default handling still runs.
     */
    private void bindEditorNext(EditText input, final EditText nextInput, OnFocusChangeListener listener) {
        input.setOnFocusChangeListener(listener);
        input.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (EditorInfo.IME_ACTION_NEXT == actionId) {
                    if (null != nextInput) {
                        nextInput.requestFocus();
                    }
                    else {
                        InputMethodUtils.hide((EditText) v);
                    }
                    return true;
                }
                else if (EditorInfo.IME_ACTION_DONE == actionId) {
                    InputMethodUtils.hide((EditText) v);
                    return true;
                }

                return false;
            }
        });
    }

    /**
     * Displays prefilled content. Every caller in this class passes null for image. With isSet
     * true and non-empty text, the view gets the text in the dark color and the method returns.
     * Otherwise only EditText views fall through and get the Next/Done wiring with no next field.
     * When isSet is true but the text is empty, the view's previous text is left as it is.
     */
    private void updateTextView4HealthyCard2(TextView view, ImageView image, boolean isSet, String editText) {
        if (null != image) {
            image.setVisibility(View.INVISIBLE);
        }

        if (isSet && null != view) {
            log.d("NXHealthyCardActivity", "in updateTextView4HealthyCard(), content=" + editText);
            if (!TextUtils.isEmpty(editText)) {
                view.setText(editText);
                view.setTextColor(ContextCompat.getColor(this, R.color.text_dark_color));
                // an input that already has content keeps its listeners
                return;
            }
        }
        else {
            // A plain TextView with isSet false has nothing to display and nothing to wire, so the
            // method stops here.
            if (!(view instanceof EditText)) {
                return;
            }
        }

        if (view instanceof EditText) {
            EditText input = (EditText) view;
            bindEditorNext(input, null, focusListener);
        }
    }

    /**
     * Sets up add mode from the chosen relation. It sets the title and relation picture, fixes the
     * relation id and gender, wires the field chain name → id → age → phone → height → weight, and
     * restores any draft left by the relation row. It hides the card-count, inpatient and delete
     * views and shows the default-client toggle.
     */
    private void init4AddFamilyMember2(ChooseRelationAdapter.Relation relation) {
        log.d("NXHealthyCardActivity", "in init4AddFamilyMember()");

        titleView.setText(R.string.add_family_member);

        relationDescView.setText(relation.relDescResId);
        relationPicView.setImageResource(relation.picResId);

        // Tapping the relation snapshots the whole form into draftCache first, so the next init()
        // can restore it when this screen becomes visible again.
        relationLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                try {
                    if (null == draftCache) {
                        draftCache = new HealthyCardDraft();
                    }
                    draftCache.displayName = nameInput.getText().toString();
                    draftCache.papersNo = idInput.getText().toString();
                    draftCache.inputAge = ageInput.getText().toString();
                    draftCache.phoneNo = phoneInput.getText().toString();
                    draftCache.inputHeight = heightInput.getText().toString();
                    draftCache.inputWeight = weightInput.getText().toString();
                    String medicalHistory = medicalHistoryView.getText().toString().trim();
                    String allergy = allergyView.getText().toString().trim();
                    String familyHistory = familyHistoryView.getText().toString().trim();
                    // The register_opt placeholder text is saved as "", so the restored draft does
                    // not show the placeholder as real content.
                    draftCache.criticalIllness = getString(R.string.register_opt).equals(medicalHistory) ? "" : medicalHistory;
                    draftCache.allergicHistory = getString(R.string.register_opt).equals(allergy) ? "" : allergy;
                    draftCache.familyHistory = getString(R.string.register_opt).equals(familyHistory) ? "" : familyHistory;
                    draftCache.bloodType = bloodView.getText().toString();
                    log.d("NXHealthyCardActivity", "in flRelation(), displayName=" + displayName + ", papersNo="
                            + papersNo + ", inputAge=" + inputAge + ", phoneNo=" + contactPhoneNo + ", inputHeight="
                            + inputHeight + ", inputWeight=" + inputWeight);
                } catch (Exception e) {
                    log.e("NXHealthyCardActivity", "in onSaveInstanceState(), ERROR !! ", e);
                    // A failed snapshot aborts the tap, so the navigation below does not happen
                    // without a saved draft.
                    return;
                }

                try {
                    // Opens NXPersonalInfoActivity with a Relation that has relationId 8 and the
                    // male picture. The cache entry is removed first. Failures while launching are
                    // swallowed.
                    Intent intent = new Intent(NXHealthyCardActivity.this, NXPersonalInfoActivity.class);
                    Relation relation = new Relation();
                    relation.setRelationId(8);
                    relation.setRelDescResId(8);
                    relation.setPicResId(R.drawable.pic_male_me);
                    intent.putExtra(KEY_RELATION, relation);
                    NXCacheUtils.remove("personalInfoCachePatientDto");
                    NXHealthyCardActivity.this.startActivity(intent);
                } catch (Exception e) {
                }
            }
        });

        nameIcon.setVisibility(View.VISIBLE);
        nameInput.setText(displayName);

        // The cases fall through on purpose. With relationId -1, relation_mom sets 2. The daughter
        // and sister checks then see a non-negative id and skip, and the shared tail sets woman
        // with genderCode 0. Starting at relation_sister sets 5 directly. The male group (dad 3,
        // son 6, brother 4) works the same way.
        switch (relation.relDescResId) {
        case R.string.relation_mom:
            if (0 > relationId) {
                relationId = 2;
            }
        case R.string.relation_daughter:
            if (0 > relationId) {
                relationId = 7;
            }
        case R.string.relation_sister:
            if (0 > relationId) {
                relationId = 5;
            }
            sexInput.setText(R.string.woman);
            genderCode = 0;

            bindEditorNext(nameInput, idInput, focusListener);
            break;
        case R.string.relation_dad:
            if (0 > relationId) {
                relationId = 3;
            }
        case R.string.relation_son:
            if (0 > relationId) {
                relationId = 6;
            }
        case R.string.relation_brother:
            if (0 > relationId) {
                relationId = 4;
            }
            sexInput.setText(R.string.man);
            genderCode = 1;

            bindEditorNext(nameInput, idInput, focusListener);
            break;

        // other, friend and relative get ids 10, 9 and 8. They preset no gender and show the sex
        // chooser instead, so genderCode stays as it was, which is -1 on a new form, until the
        // dialog or a valid id sets it.
        case R.string.relation_other:
            if (0 > relationId) {
                relationId = 10;
            }
        case R.string.reletion_friend:
            if (0 > relationId) {
                relationId = 9;
            }
        case R.string.relation_rel:
            if (0 > relationId) {
                relationId = 8;
            }

            sexArrowView.setVisibility(View.VISIBLE);
            sexLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSexDialog();
                }
            });

            bindEditorNext(nameInput, idInput, focusListener);
            break;

        /*---------夫妻不需要选择性别------------*/
        case R.string.relation_spouse:
            // The spouse's gender is 0 (woman) when NXFamilyMemberActivity.oppositeGender is 0,
            // and man otherwise. relationId is set to 11 unconditionally, whatever value it held
            // before.
            if (0 == NXFamilyMemberActivity.oppositeGender) {
                sexInput.setText(R.string.woman);
                genderCode = 0;
            }
            else {
                sexInput.setText(R.string.man);
                genderCode = 1;
            }
            bindEditorNext(nameInput, idInput, focusListener);
            relationId = 11;
            break;
        default:
            log.e("NXHealthyCardActivity",
                    "INVALID relation!!! relDescResId=" + relation.relDescResId);
            break;
        }

        idInput.setText(papersNo);
        // Losing focus calls onIdChanged, which re-derives gender and age from the id as it stands
        // when editing ends.
        idInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText editText = (EditText) v;
                if (hasFocus) {
                    InputMethodUtils.show(editText);
                }
                else {
                    InputMethodUtils.hide(editText);
                    NXHealthyCardActivity.this.onIdChanged();
                }
            }
        });
        // Next on the id field runs the same onIdChanged step before moving focus to the age
        // field.
        idInput.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (EditorInfo.IME_ACTION_NEXT == actionId) {
                    NXHealthyCardActivity.this.onIdChanged();
                    ageInput.requestFocus();
                    return true;
                }
                return false;
            }
        });

        // These fields come from saved state or a contact pick and may be empty on a fresh form.
        ageInput.setText(inputAge);

        bindEditorNext(ageInput, phoneInput, focusListener);

        bindEditorNext(phoneInput, heightInput, focusListener);

        phoneInput.setText(contactPhoneNo);

        // The card-count and inpatient rows are hidden in add mode.
        cardCountLayout.setVisibility(View.GONE);
        inhospitalNumLayout.setVisibility(View.GONE);

        bindEditorNext(heightInput, weightInput, focusListener);

        bindEditorNext(weightInput, null, focusListener);

        bloodLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               showBloodDialog();
            }
        });

        // A pending draft overrides the values set above. The history strings are also copied into
        // their fields, so the bindEditAction calls below open the editor with the drafted text.
        if (null != draftCache) {
            nameInput.setText(draftCache.displayName);
            ageInput.setText(draftCache.inputAge);
            idInput.setText(draftCache.papersNo);
            phoneInput.setText(draftCache.phoneNo);
            heightInput.setText(draftCache.inputHeight);
            weightInput.setText(draftCache.inputWeight);
            allergyView.setText(draftCache.allergicHistory);
            allergicHistory = draftCache.allergicHistory;
            medicalHistoryView.setText(draftCache.criticalIllness);
            criticalIllness = draftCache.criticalIllness;
            familyHistoryView.setText(draftCache.familyHistory);
            familyHistory = draftCache.familyHistory;

            bloodView.setText(draftCache.bloodType);

            draftCache = null;
        }

        // Request codes 0x100, 0x101 and 0x102 must stay in step with the matching cases in
        // onActivityResult.
        bindEditAction(allergyLayout, R.string.health_card_allergy, allergicHistory, 0x100);

        bindEditAction(criticalIllnessLayout, R.string.health_card_medical_history, criticalIllness, 0x101);

        bindEditAction(familyHistoryLayout, R.string.health_card_family_medical_history, familyHistory, 0x102);

        defaultClientLayout.setVisibility(View.VISIBLE);

        deleteMemberButton.setVisibility(View.GONE);
    }

    /**
     * 就诊人卡数量或住院号大于0时，姓名、证件号、性别无法修改（对应的图片和文字变灰色）。
     * 
     * 就诊人手机号、身高、体重、血型、过敏史、重大疾病史、家庭病史始终可编辑。
     */
    private void init4HealthyCard2(final PatientDto patientDto) {
        // Modify mode. Values edited this session (displayName, papersNo, inputAge,
        // contactPhoneNo, inputHeight, inputWeight, bloodTypeChoice and the history strings) win
        // over the DTO. queryPatientsFromServer also re-runs this method with a fresh DTO.
        log.d("NXHealthyCardActivity", "in init4HealthyCard(), patientDto=" + patientDto);

        titleView.setText(R.string.health_card);

        // A non-numeric patient id throws here, and init()'s catch swallows the exception, leaving
        // the rest of the form unset.
        if (!TextUtils.isEmpty(patientDto.getPatientId())) {
            patientId = Long.parseLong(patientDto.getPatientId());
        }

        relationArrowView.setVisibility(View.INVISIBLE);

        // Returns relationId - 1, or -1 when the DTO has no relation. updateImage switches on this
        // index, not on the relation id itself.
        int relIndex = updateClientRelation(patientDto);

        genderCode = updateClientSex(patientDto);

        updateImage(patientDto.getPatientHead(), relIndex, genderCode);

        // The name is cleared first. When both displayName and the DTO name are empty, isSetName
        // is false and the field stays blank instead of keeping stale text.
        boolean isSetName = !TextUtils.isEmpty(displayName) || !TextUtils.isEmpty(patientDto.getName());
        String name = TextUtils.isEmpty(displayName) ? patientDto.getName() : displayName;
        nameInput.setText("");
        updateTextView4HealthyCard2(nameInput, null, isSetName, name);
        nameIcon.setVisibility(View.VISIBLE);

        log.d("NXHealthyCardActivity",
                "in init4HealthyCard(), papersNo=" + papersNo + ", inputAge=" + inputAge);
        // A non-empty papersNo (from saved state, typing or onClickName) wins. The age then comes
        // from inputAge rather than from the id.
        if (!TextUtils.isEmpty(papersNo)) {
            idInput.setText(papersNo);

            updateTextView4HealthyCard2(ageInput, null, true, inputAge);
        }
        else if (patientDto.isSetPapersTypeId()) {

            // Only papers type "1" is read as a 15/18-char id with a birth date. filterIdCard
            // gives null for other lengths, so the id field then gets no text from the DTO.
            if ("1".equals(patientDto.getPapersTypeId())) {

                if (!TextUtils.isEmpty(patientDto.getPapersNo())) {
                    papersNo = patientDto.getPapersNo();

                    updateTextView4HealthyCard2(idInput, null, patientDto.isSetPapersTypeId(),
                            filterIdCard(papersNo));

                    Date birth = getBirthDate(papersNo);
                    if (null != birth) {
                        int age = DateUtils.getInstance().getAge(birth);
                        if (-1 < age) {
                            updateTextView4HealthyCard2(ageInput, null, true, String.valueOf(age));
                        }
                    }
                }
            }
        }
        else {
            idInput.setText("");
        }
        // Replaces any focus handler set before, so losing focus on the id field runs onIdChanged
        // in modify mode as well.
        idInput.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                try {
                    EditText idTextView = (EditText) view;
                    if (hasFocus) {
                        InputMethodUtils.show(idTextView);
                    }
                    else {
                        InputMethodUtils.hide(idTextView);
                        NXHealthyCardActivity.this.onIdChanged();
                    }
                } catch (Exception e) {
                    log.e("NXHealthyCardActivity", "id Input ERROR !!", e);
                }
            }
        });
        idInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId,
                                          KeyEvent event) {
                // 5 is the value of EditorInfo.IME_ACTION_NEXT. Next runs onIdChanged and then
                // moves focus to the age field.
                if (actionId == 5) { // defined in EditorInfo
                    try {
                        NXHealthyCardActivity.this.onIdChanged();
                        NXHealthyCardActivity.this.ageInput.requestFocus();
                        return true;
                    } catch (Exception e) {
                        log.e("NXHealthyCardActivity", "id Input ERROR !!", e);
                    }
                }
                return false;
            }
        });

        // The DTO's bornDate is read through NXThriftUtils.getTypedValue with "" as the fallback.
        // When present, the age it gives overwrites any age set above from the id or from
        // inputAge.
        String bornDate = NXThriftUtils.getTypedValue(patientDto, "bornDate", "");
        if (!TextUtils.isEmpty(bornDate)) {
            Date birth = DateUtils.getInstance().getDateByYYYYMMDDString(bornDate);
            int age = DateUtils.getInstance().getAge(birth);
            ageInput.setText(String.valueOf(age));
        }

        // A contact picked this session wins over the stored phone. The result also seeds phoneNo,
        // which submission sends in preference to the field text.
        phoneNo = TextUtils.isEmpty(contactPhoneNo) ? patientDto.getPhoneNo() : contactPhoneNo;
        log.d("NXHealthyCardActivity",
                "in init4HealthyCard(), strPhoneNo=" + phoneNo + ", phoneNo=" + contactPhoneNo);
        phoneInput.setText(phoneNo);
        phoneInput.addTextChangedListener(this.phoneWatcher);
        // On blur, phoneNo is updated from the trimmed text by the same rule as phoneWatcher, so
        // it ends up equal to any non-empty input. Empty input also replaces it here.
        phoneInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                try {
                    EditText editText = (EditText) v;
                    if (hasFocus) {
                        InputMethodUtils.show(editText);
                    }
                    else {
                        InputMethodUtils.hide(editText);

                        String inputStr = ((EditText) v).getText().toString().trim();
                        log.d("NXHealthyCardActivity", "inputStr=" + inputStr + ", strPhoneNo=" + phoneNo);

                        String strInputPhoneNo = filterPhone(inputStr);
                        if (null == strInputPhoneNo || !strInputPhoneNo.equals(filterPhone(phoneNo))) {
                            phoneNo = inputStr;
                        }
                    }
                } catch (Exception e) {
                    log.e("NXHealthyCardActivity", "phoneInput ERROR !!", e);
                }
            }
        });
        // Next on the phone field applies the same phoneNo update and moves focus to height.
        phoneInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId,
                                          KeyEvent event) {
                if (actionId == 5) {
                    try {
                        String inputStr = ((EditText) textView).getText().toString().trim();
                        log.d("NXHealthyCardActivity", "inputStr=" + inputStr + ", strPhoneNo=" + phoneNo);

                        String strInputPhoneNo = filterPhone(inputStr);
                        if (null == strInputPhoneNo || !strInputPhoneNo.equals(filterPhone(phoneNo))) {
                            phoneNo = inputStr;
                        }

                        heightInput.requestFocus();

                        return true;
                    } catch (Exception e) {
                        log.e("NXHealthyCardActivity", "phoneInput ERROR !!", e);
                    }
                }
                return false;
            }
        });

        log.d("NXHealthyCardActivity", "isSetMedInsureance=" + patientDto.isSetMedInsureance()
                + ", getMedInsureance()=" + patientDto.getMedInsureance());
        // 医保卡信息可能为空，保证不报错
        String cardCount = !TextUtils.isEmpty(patientDto.getCardCount()) ? patientDto.getCardCount()
                : getResources().getString(R.string.none_till_now);
        // An empty or "0" count is shown as the none_till_now text. For example, cardCount "0" is
        // displayed as that text, and "3" is displayed as is.
        String inpatientCount = !TextUtils.isEmpty(patientDto.getInpatientCount()) ? patientDto
                .getInpatientCount() : getResources().getString(R.string.none_till_now);

        if (cardCount.equals("0")) {
            cardCount = getResources().getString(R.string.none_till_now);
        }
        if (inpatientCount.equals("0")) {
            inpatientCount = getResources().getString(R.string.none_till_now);
        }

        log.d("NXHealthyCardActivity",
                "patientDto.getCardCount()=" + patientDto.getCardCount() + ", isSet="
                        + !TextUtils.isEmpty(patientDto.getCardCount()) + ", cardCount=" + cardCount);
        // Both rows use the card-count presence as their isSet flag, so an empty card count leaves
        // the inpatient text unset too.
        boolean isSetCardInfo = !TextUtils.isEmpty(patientDto.getCardCount());
        updateTextView4HealthyCard2(cardCountView, null, isSetCardInfo, cardCount);
        updateTextView4HealthyCard2(inhospitalNumView, null, isSetCardInfo, inpatientCount);

        // Opens the med-card screen only when the DTO itself, not the form, has a name, papers
        // number and born date. Otherwise the user gets a fill_message toast. Mode 1 lists cards.
        // Result code 0x104 makes onActivityResult reload the patient.
        cardCountLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((!TextUtils.isEmpty(patientDto.getName())) && (!TextUtils.isEmpty(patientDto.getPapersNo()))
                        && (!TextUtils.isEmpty(patientDto.getBornDate()))) {
                    Intent intent = new Intent(NXHealthyCardActivity.this, NXMyMedCardsActivity.class);
                    intent.putExtra("patientId", patientId);
                    intent.putExtra("mode", 1);
                    NXHealthyCardActivity.this.startActivityForResult(intent, 0x104);
                }
                else {
                    Activity App = NXHealthyCardActivity.this;
                    Toast.makeText(App, App.getResources().getString(R.string.fill_message), Toast.LENGTH_LONG).show();
                }
            }
        });
        // Same guard as the card row, but with mode 2 and the patient name added.
        inhospitalNumLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((!TextUtils.isEmpty(patientDto.getName())) && (!TextUtils.isEmpty(patientDto.getPapersNo()))
                        && (!TextUtils.isEmpty(patientDto.getBornDate()))) {
                    Intent intent = new Intent(NXHealthyCardActivity.this, NXMyMedCardsActivity.class);
                    intent.putExtra("patientId", patientId);
                    intent.putExtra("mode", 2);
                    intent.putExtra("patientName", patientDto.getName());
                    NXHealthyCardActivity.this.startActivityForResult(intent, 0x104);
                }
                else {
                    Activity App = NXHealthyCardActivity.this;
                    Toast.makeText(App, App.getResources().getString(R.string.fill_message), Toast.LENGTH_LONG).show();
                }
            }
        });

        // Text that is not all digits, such as the none_till_now text, becomes "0" so that
        // parseInt below cannot throw.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(cardCount);
        if (!isNum.matches()) {
            cardCount = "0";
        }

        isNum = pattern.matcher(inpatientCount);
        if (!isNum.matches()) {
            inpatientCount = "0";
        }

        // With at least one card or inpatient record, the name, id and sex become read-only.
        // Clearing the key listener stops typing, removing the id listeners stops onIdChanged from
        // firing, and clearing the sex row's click listener stops the dialog.
        if ((!TextUtils.isEmpty(cardCount) && Integer.parseInt(cardCount) > 0)
                || (!TextUtils.isEmpty(inpatientCount) && Integer.parseInt(inpatientCount) > 0)) {
            nameInput.setKeyListener(null);
            nameInput.setTextColor(ContextCompat.getColor(this, R.color.text_gray_color));

            nameIcon.setVisibility(View.INVISIBLE);

            idInput.setKeyListener(null);
            idInput.setOnFocusChangeListener(null);
            idInput.setOnEditorActionListener(null);
            idInput.setTextColor(ContextCompat.getColor(this, R.color.text_gray_color));

            sexArrowView.setVisibility(View.INVISIBLE);
            View.OnClickListener listener4Sex = null;
            sexLayout.setOnClickListener(listener4Sex);

            sexInput.setTextColor(ContextCompat.getColor(this, R.color.text_gray_color));
        }

        // A saved height wins over the DTO's stature. The field is cleared first so that an empty
        // value does not leave stale text.
        boolean heightIsSet = !TextUtils.isEmpty(inputHeight)
                || !TextUtils.isEmpty(patientDto.getStature());
        inputHeight = TextUtils.isEmpty(inputHeight) ? patientDto.getStature() : inputHeight;
        heightInput.setText("");
        updateTextView4HealthyCard2(heightInput, null, heightIsSet, inputHeight);

        boolean weightIsSet = !TextUtils.isEmpty(inputWeight)
                || !TextUtils.isEmpty(patientDto.getWeight());
        inputWeight = TextUtils.isEmpty(inputWeight) ? patientDto.getWeight() : inputWeight;
        weightInput.setText("");
        updateTextView4HealthyCard2(weightInput, null, weightIsSet, inputWeight);

        bloodLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showBloodDialog();
            }
        });

        // Without a choice this session, the DTO's blood type string is parsed as an index into
        // R.array.bloodTypes (for example "2" gives the third entry). bloodTypeIndex is updated
        // too, so the dialog and the request use it.
        if (TextUtils.isEmpty(bloodTypeChoice)) {
            String bloodTypeStr = null;
            if (!TextUtils.isEmpty(patientDto.getBloodType())) {
                bloodTypeIndex = Integer.parseInt(patientDto.getBloodType());
                bloodTypeStr = getResources().getStringArray(R.array.bloodTypes)[bloodTypeIndex];
            }
            updateTextView4HealthyCard2(bloodView, null, patientDto.isSetBloodType(), bloodTypeStr);
        }
        else {
            bloodView.setText(bloodTypeChoice);
        }

        // The editor is bound with the DTO's text, but the row displays the session value when one
        // exists. A non-null session value, even an empty one, counts as set.
        bindEditAction(allergyLayout, R.string.health_card_allergy, patientDto.getAllergicHistory(), 0x100);
        boolean isSetAllergy = null != allergicHistory || !TextUtils.isEmpty(patientDto.getAllergicHistory());
        String allergy = null == allergicHistory ? patientDto.getAllergicHistory() : allergicHistory;
        updateTextView4HealthyCard2(allergyView, null, isSetAllergy, allergy);

        bindEditAction(criticalIllnessLayout, R.string.health_card_medical_history, patientDto.getCriticalIllness(), 0x101);
        boolean isSetCriticalIllness = null != criticalIllness || !TextUtils.isEmpty(patientDto.getCriticalIllness());
        String illness = null == criticalIllness ? patientDto.getCriticalIllness() : criticalIllness;
        updateTextView4HealthyCard2(medicalHistoryView, null, isSetCriticalIllness, illness);

        bindEditAction(familyHistoryLayout, R.string.health_card_family_medical_history, patientDto.getFamilyHistory(),
                0x102);
        boolean isSetFamilyHistory = null != familyHistory || !TextUtils.isEmpty(patientDto.getFamilyHistory());
        String history = null == familyHistory ? patientDto.getFamilyHistory() : familyHistory;
        updateTextView4HealthyCard2(familyHistoryView, null, isSetFamilyHistory, history);

        // The saved default patient id is compared with this patient. A match hides the
        // default-client toggle, since this patient is already the default.
        long cachedPatientId = Long.parseLong(NXThriftPrefUtils.getPatientId(getApplicationContext()));
        if (-1 != cachedPatientId && cachedPatientId == patientId) {
            defaultClientLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the relation picture by array index. Indexes 0 and 7–10 use the gender picture and
     * enable the sex chooser, and 1–6 use fixed pictures. Any other index, including -1, leaves
     * the picture as it is. After that, loadImage may replace the picture with the patient's head
     * image.
     */
    private void updateImage(String imageFullName, int relationId, int genderCode) {
        switch (relationId) {
        case 0:
            if (0 == genderCode) {
                relationPicView.setImageResource(R.drawable.pic_female_me);
            }
            else if (1 == genderCode){
                relationPicView.setImageResource(R.drawable.pic_male_me);
            }

            sexArrowView.setVisibility(View.VISIBLE);
            sexLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSexDialog();
                }
            });
            break;
        case 1:
            relationPicView.setImageResource(R.drawable.pic_grandma);
            break;
        case 2:
            relationPicView.setImageResource(R.drawable.pic_grandpa);
            break;
        case 3:
            relationPicView.setImageResource(R.drawable.pic_male_me);
            break;
        case 4:
            relationPicView.setImageResource(R.drawable.pic_female_me);
            break;
        case 5:
            relationPicView.setImageResource(R.drawable.pic_boy);
            break;
        case 6:
            relationPicView.setImageResource(R.drawable.pic_girl);
            break;
        case 7:
        case 8:
        case 9:
        case 10:
            if (0 == genderCode) {
                relationPicView.setImageResource(R.drawable.pic_female_me);
            } else if (1 == genderCode) {
                relationPicView.setImageResource(R.drawable.pic_male_me);
            }

            sexArrowView.setVisibility(View.VISIBLE);
            sexLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSexDialog();
                }
            });
            break;
        }

        loadImage(imageFullName, relationPicView);
    }

    /**
     * Maps the DTO's relation id to its text. Relation id 1 also hides the delete button. For
     * example, relationId 3 reads entry 2 of R.array.family_member_relation.
     */
    private int updateClientRelation(PatientDto patientDto) {
        int relIndex = -1;
        if (!TextUtils.isEmpty(patientDto.getRelationId())) {
            relationId = Integer.parseInt(patientDto.getRelationId());
            if (1 == relationId) {
                deleteMemberButton.setVisibility(View.GONE);
            }

            relIndex = relationId - 1;
            String relation = getResources().getStringArray(R.array.family_member_relation)[relIndex];
            log.d("NXHealthyCardActivity", "in updateClientRelation4HealthyCard(), index=" + relIndex
                    + ", relation=" + relation);
            relationDescView.setText(relation);
        }

        return relIndex;
    }

    /**
     * Sex comes first from a dialog choice made this session, which keeps the existing genderCode,
     * then from the DTO's gender, where "0" is woman and also preselects index 1 in the dialog.
     * With neither, it defaults to man with code 1.
     */
    private int updateClientSex(PatientDto patientDto) { // 0 - women; 1 - man
        int sex = 1;
        log.d("NXHealthyCardActivity", "in updateClientSex4HealthyCard(), sexuality=" + sexuality);

        if (!TextUtils.isEmpty(sexuality)) {
            sexInput.setText(sexuality);
            sex = genderCode;
        }
        else if (!TextUtils.isEmpty(patientDto.getGender())) {
            sex = Integer.parseInt(patientDto.getGender());
            if (0 == sex) {
                sexIndex = 1;
                sexInput.setText(R.string.woman);
            }
            else {
                sexInput.setText(R.string.man);
            }
        }
        else {
            sexInput.setText(R.string.man);
        }
        genderCode = sex;

        return sex;
    }

    /**
     * Returns a yyyyMMdd birth date for the request, or "" when the id is empty, invalid or fails.
     * When the entered age agrees with the age from the id, the id's own birth date is used.
     */
    private static String calcBornDate(int age, String strID) {
        String bornDate = "";
        try {
            if (!TextUtils.isEmpty(strID) && ValidateIdentification.validate(strID)) {
                Date birth = getBirthDate(strID);
                if (null != birth) {
                    int idAge = DateUtils.getInstance().getAge(birth);
                    if (age == idAge) {
                        bornDate = getBirthDateFromCard(strID);
                    }
                    else {
                        // keep month and day from the id card, derive the year from the entered age
                        String monthDay = "0101";
                        if (15 == strID.length()) {
                            monthDay = strID.substring(8, 12);
                        }
                        else if (18 == strID.length()) {
                            monthDay = strID.substring(10, 14);
                        }
                        Calendar birthCalendar = Calendar.getInstance();
                        birthCalendar.setTime(birth);
                        Calendar nowCalendar = Calendar.getInstance();
                        nowCalendar.setTime(new Date());
                        // The birthday has not come yet this year, so the person was born one year
                        // earlier than the current year minus the age. For example, in year Y with
                        // age 30, today at day-of-year 100 and a birthday at day 200, age becomes
                        // 31 and the year is Y-31.
                        if (nowCalendar.get(Calendar.DAY_OF_YEAR) < birthCalendar.get(Calendar.DAY_OF_YEAR)) {
                            age++;
                        }
                        bornDate = String.format("%04d", nowCalendar.get(Calendar.YEAR) - age) + monthDay;
                    }
                    log.d("NXHealthyCardActivity",
                            "in getBornDate(), age=" + age + ", t=" + idAge + ", bornDate=" + bornDate);
                }
            }
        } catch (Exception e) {
            log.e("NXHealthyCardActivity", "in getBornDate()", e);
        }
        return bornDate;
    }

    /**
     * Reads the birth segment of an id: characters 6–11 as yyMMdd for 15 chars, or 6–13 as
     * yyyyMMdd for 18 chars. Other lengths, null and parse errors give null. SimpleDateFormat is
     * lenient by default, so an out-of-range month or day rolls over instead of failing.
     */
    private static Date getBirthDate(String strID) {
        Date birth = null;
        SimpleDateFormat format = null;
        try {
            if (null == strID) {
                return birth;
            } else if (15 == strID.length()) {
                String strBirth = strID.substring(6, 12);
                format = new SimpleDateFormat("yyMMdd", Locale.CHINA);
                birth = format.parse(strBirth);
            } else if (18 == strID.length()) {
                String strBirth = strID.substring(6, 14);
                format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
                birth = format.parse(strBirth);
            }
        } catch (Exception e) {
            log.e("NXHealthyCardActivity", "in getBirth() ERROR !!", e);
        }
        return birth;
    }

    /**
     * Strips all whitespace and then requires a 1 followed by exactly ten digits. For example, "1
     * 2345 678 901" passes and "2345678901" fails. A null number throws inside the try and yields
     * false.
     */
    private static boolean isMobile3(String phoneNo) {
        boolean isValid = false;
        try {
            String regex = "^1([\\d]{10})$";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(phoneNo.replaceAll("\\s*", ""));
            isValid = m.matches(); // true表示符合
        } catch (Exception e) {
            log.e("NXHealthyCardActivity", "in isMobile() ERROR !!!", e);
        }

        return isValid;
    }

    /**
     * Returns the value only when its length is 15 or 18, and null otherwise. The watchers and
     * onIdChanged use it as a length gate when comparing ids.
     */
    private static String filterIdCard(String papersNo) {
        String strPapersNo = null;
        if (null != papersNo
                && (15 == papersNo.length() || 18 == papersNo.length())) {
            strPapersNo = papersNo;
        }
        return strPapersNo;
    }

    /**
     * @param cardNo
     *            ,身份证号码
     * @return 出生日期 例如：20130530
     */
    public static String getBirthDateFromCard(String cardNo) {
        // Builds yyyyMMdd from the id's digits. Any length other than 18 is read by the 15-char
        // layout.
        String ageStr = cardNo.trim();
        if (ageStr.length() == 18) {
            String yearStr = ageStr.substring(6, 10);
            String monthStr = ageStr.substring(10, 12);
            if(monthStr.length() == 1){
                monthStr = "0" + monthStr;
            }
            String dayStr = ageStr.substring(12, 14);
            if(dayStr.length() == 1){
                dayStr = "0" + dayStr;
            }
            return (yearStr + monthStr + dayStr);
        } else {
            String yearStr = ageStr.substring(6, 8);
            String monthStr = ageStr.substring(8, 10);
            if(monthStr.length() == 1){
                monthStr = "0" + monthStr;
            }
            String dayStr = ageStr.substring(10, 12);
            if(dayStr.length() == 1){
                dayStr = "0" + dayStr;
            }

            // The 15-char layout holds a two-digit year, and "19" is always prepended. For
            // example, the segment 800101 gives "19800101".
            return ("19" + yearStr + monthStr + dayStr);
        }
    }

    /**
     * Same idea as filterIdCard: only an 11-character string is passed through, and anything else
     * becomes null.
     */
    private static String filterPhone(String phone) {
        String strPhone = null;
        if (null != phone
                && (11 == phone.length())) {
            strPhone = phone;
        }
        return strPhone;
    }

    /**
     * Runs on every onStart. It resets relationId, runs the modify or add setup, then attaches the
     * text watchers. On the first run the watchers are attached after the setup's setText calls,
     * so those initial fills do not reach them. Any exception ends the setup silently.
     */
    private void init() {
        log.d("NXHealthyCardActivity", "in init()");
        relationId = -1;

        try {

            // A PatientDto extra takes priority. KEY_RELATION is read only when that extra is
            // absent.
            Serializable o2 = getIntent().getSerializableExtra(KEY_PATIENT_DTO);
            if (o2 instanceof PatientDto) {

                PatientDto patientDto = (PatientDto) o2;
                this.patientDto = patientDto;
                init4HealthyCard2(patientDto);

                actionType = 0; // modify client
            }
            else {
                Serializable o = getIntent().getSerializableExtra(KEY_RELATION);
                if (o instanceof ChooseRelationAdapter.Relation) {
                    ChooseRelationAdapter.Relation relation = (ChooseRelationAdapter.Relation) o;
                    init4AddFamilyMember2(relation);

                    actionType = 1; // add client
                }
            }

            nameInput.addTextChangedListener(this.emptyWatcher);
            idInput.addTextChangedListener(this.idTextWatcher);
            heightInput.addTextChangedListener(this.heightWatcher);
            weightInput.addTextChangedListener(this.heightWatcher);

            // The from-consult summary reads patientDto directly. Without one, the dereference
            // throws and the catch below swallows it.
            if (getIntent().getBooleanExtra(KEY_FROM_CONSULT, false)) {
                deleteMemberButton.setVisibility(View.GONE);
                titleView.setText(R.string.patient_card);
                baseInfoLayout.setVisibility(View.GONE);
                patientInfoLayout.setVisibility(View.VISIBLE);
                patientNameView.setText(patientDto.getName());
                // Gender "0" shows the woman icon, and every other value shows the man icon.
                if (patientDto.getGender().equals("0")) {
                    patientSexView.setBackgroundResource(R.drawable.woman);
                }
                else {
                    patientSexView.setBackgroundResource(R.drawable.man);
                }

                String bornDate = patientDto.getBornDate();
                if (!TextUtils.isEmpty(bornDate)) {
                    Date birth = DateUtils.getInstance().getDateByYYYYMMDDString(bornDate);
                    int age = DateUtils.getInstance().getAge(birth);
                    patientAgeView.setText(String.format(getString(R.string.age), String.valueOf(age)));
                }
            }

        } catch (Exception e) {

        }
    }

    /**
     * Tapping an item updates bloodTypeChoice and bloodTypeIndex right away. Closing the dialog
     * without confirming keeps the new index for submission even though bloodView still shows the
     * old text. Confirm falls back to the entry at the current index when nothing was tapped.
     */
    private void showBloodDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.health_card_blood)
                .setSingleChoiceItems(R.array.bloodTypes, bloodTypeIndex, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String bloodType = getResources().getStringArray(R.array.bloodTypes)[which];
                        bloodTypeChoice = bloodType;
                        bloodTypeIndex = which;
                        log.d("NXHealthyCardActivity", "in onClickSexuality(), which=" + which + ", bloodType=" + bloodType);
                    }
                })
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String[] blood = getResources().getStringArray(R.array.bloodTypes);
                        if (null == bloodTypeChoice) {
                            bloodTypeChoice = blood[bloodTypeIndex];
                        }
                        log.d("NXHealthyCardActivity",
                                "in onClickHosp(), which=" + which + ", bloodType=" + bloodTypeChoice);
                        dialog.dismiss();
                        updateTextView4HealthyCard2(bloodView, null, true, bloodTypeChoice);
                    }
                }).show();
    }

    /**
     * Works like the blood dialog. On confirm, the sex text decides the picture and genderCode:
     * the man string gives 1, and anything else gives 0.
     */
    private void showSexDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.health_card_sex).setSingleChoiceItems(R.array.sexuality, sexIndex, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String sexChoice = getResources().getStringArray(R.array.sexuality)[which];
                sexuality = sexChoice;
                sexIndex = which;
                log.d("NXHealthyCardActivity", "in onClickSexuality(), which=" + which + ", ChoiceItem=" + sexChoice);
            }
        })
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String[] sexStrings = getResources().getStringArray(R.array.sexuality);
                if (null == sexuality) {
                    sexuality = sexStrings[sexIndex];
                }
                log.d("NXHealthyCardActivity", "in onClickSexuality() P, which=" + which + ", sexuality="
                        + sexuality);
                dialog.dismiss();
                if (NXHealthyCardActivity.this.getString(R.string.man).equals(sexuality)) {
                    relationPicView.setImageResource(R.drawable.pic_male_me);
                    genderCode = 1;
                }
                else {
                    relationPicView.setImageResource(R.drawable.pic_female_me);
                    genderCode = 0;
                }
                updateTextView4HealthyCard2(sexInput, null, true, sexuality);
            }
        })
                .show();
    }

    /**
     * When the download completes, the image is cropped to a round bitmap. On failure the picture
     * chosen by updateImage stays.
     */
    private void loadImage(final String url, final ImageView imageView) {
        bitmapUtils.display(imageView, url, new BitmapLoadCallBack<ImageView>() {

            @Override
            public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config,
                                        BitmapLoadFrom from) {
                Bitmap photo = NXBitmapUtils.toRoundBitmap(bitmap);
                container.setImageBitmap(photo);
            }

            @Override
            public void onLoadFailed(ImageView container, String uri, Drawable drawable) {

            }
        });
    }

    /**
     * Runs when editing of the id ends. The whitespace-stripped text is checked: a valid id sets
     * gender for relations 1, 8, 9 and 10 and sets the age. An invalid one of a length other than
     * 15/18 (for example "12345") becomes papersNo. An invalid 15/18-char text leaves papersNo
     * unchanged.
     */
    private void onIdChanged() {
        String strID = this.idInput.getText().toString().trim().replaceAll("\\s*", "");
        if (null != strID) {
            if (ValidateIdentification.validate(strID)) {

                if (1 == relationId || 8 == relationId || 9 == relationId || 10 == relationId) {
                    String gender = ValidateIdentification.getGender(strID);
                    sexInput.setText(gender);
                    if (NXHealthyCardActivity.this.getString(R.string.man).equals(gender)) {
                        genderCode = 1;
                        relationPicView.setImageResource(R.drawable.pic_male_me);
                    }
                    else {
                        genderCode = 0;
                        relationPicView.setImageResource(R.drawable.pic_female_me);
                    }
                }

                Date birth = getBirthDate(strID);
                if (null != birth) {
                    int age = DateUtils.getInstance().getAge(birth);
                    if (-1 < age) {
                        ageInput.setText(String.valueOf(age));
                    }
                }
            }
            else if (!strID.equals(filterIdCard(strID))) {
                papersNo = strID;
            }
        }
    }

    /**
     * Checks the required fields in this order: name, id present, id valid, sex agreeing with the
     * id, age, phone present, phone format. Only the first failure is shown as a toast. Before any
     * check, it computes bornDate from the age and id as a side effect.
     */
    private boolean validateRequiredItem2() {
        boolean isValid = true;

        try {
            // A tracked papersNo wins over the field text, matching what onClickAdd sends in
            // modify mode.
            String strID = TextUtils.isEmpty(papersNo) ? this.idInput.getText().toString().trim()
                    .replaceAll("\\s*", "") : papersNo;

            String age = ageInput.getText().toString().trim().replaceAll("\\s*", "");
            try{
                if(!TextUtils.isEmpty(age)){
                    int ageInt = Integer.parseInt(age);
                    bornDate = calcBornDate(ageInt , strID);
                }
            }catch(Exception e){
                log.e("NXHealthyCardActivity", "in validateRequiredItem(), age=" + age, e);
            }
            String phone = TextUtils.isEmpty(phoneNo) ? phoneInput.getText().toString().trim().replaceAll("\\s*", "") : phoneNo;

            String id = "";
            if (!TextUtils.isEmpty(strID)) {
                if (ValidateIdentification.validate(strID)) {
                    id = ValidateIdentification.getGender(strID);
                }
            }

            // With genderCode 0 or 1, the id's gender text must equal the woman or man string.
            // With -1 (nothing chosen yet), the sex is taken as matching.
            boolean isSexMatched = false;
            if (0 <= genderCode && 1 >= genderCode) {
                isSexMatched = id.equals(0 == genderCode ? getString(R.string.woman) : getString(R.string.man));
            }
            else if (-1 == genderCode) {
                isSexMatched = true;
            }
            String name = nameInput.getText().toString().trim();

            int errorTipResId = -1;

            log.d("NXHealthyCardActivity",
                    "in validateRequiredItem(), id=" + strID + ", age=" + age + ", phoneNo=" + phone
                            + ", paperNo=" + papersNo + ", strPhoneNo=" + phoneNo
                            + ", sex=" + id + ", name=" + name + ", gender" + genderCode);

            if (TextUtils.isEmpty(name)) {
                errorTipResId = R.string.invalid_name;
            }
            else if (TextUtils.isEmpty(strID)) {
                errorTipResId = R.string.invalid_id_enter;
            }
            else if (!ValidateIdentification.validate(strID)) {
                errorTipResId = R.string.invalid_id;
            }
            else if (!sexInput.getText().equals(id) || !isSexMatched) {
                errorTipResId = R.string.invalid_sex;
            }
            else if (TextUtils.isEmpty(age)) {
                errorTipResId = R.string.invalid_age_enter;
            }
            else if (TextUtils.isEmpty(phone)) {
                errorTipResId = R.string.invalid_phone_enter;
            }
            else if (!isMobile3(phone)) {
                errorTipResId = R.string.telephone_error_hint;
            }

            if (0 < errorTipResId) {
                String tipMsg = getString(errorTipResId);
                JPushUtil.showToast(tipMsg, NXHealthyCardActivity.this);
                isValid = false;
            }
        } catch (Exception e) {
            log.e("NXHealthyCardActivity", "in validateRequiredItem(), ERROR !!", e);
        }

        return isValid;
    }

    /**
     * Shows a progress dialog and fetches the patient list. On success it re-runs
     * init4HealthyCard2 with the server copy whose id equals the current patientDto's.
     * this.patientDto itself is not replaced.
     */
    private void queryPatientsFromServer() {
        showPleaseWait();
        NXThriftUtils.OnResultListener4Thrift listener = new NXThriftUtils.OnResultListener4Thrift<QueryPatientsResp>() {
            @Override
            public void refreshUiOnError(RespHeader header) {
                hideProgressDialog();
            }

            @Override
            public void refreshUIOnSuccess(QueryPatientsResp resp) {
                hideProgressDialog();

                List<PatientDto> patients = resp.getPatients();

                for (PatientDto p : patients) {

                    if (patientDto != null) {
                        log.d("NXHealthyCardActivity",
                                "in queryPatientsFromServer(), patientId=" + patientDto.getPatientId());
                        if (patientDto.getPatientId().equals(p.getPatientId())) {
                            init4HealthyCard2(p);
                        }
                    }
                }
            }
        };
        new TaskScheduler.Builder(this, "queryPatients", listener).execute();
    }

    /**
     * Matches the "queryPatients" task name used above. The fixed arguments are passed through to
     * netService unchanged.
     */
    public QueryPatientsResp queryPatients() {
        return netService.queryPatients(-1L, "", "", -1);
    }

    /**
     * Argument order matches the 16-element params array built in the add branch of onClickAdd,
     * with isChild last.
     */
    public AddPatientResp addPatient(int relationId, String name, int gender, String phoneNo,
                                     String papersNo, int papersTypeId, String medInsureance, double stature, double weight, String bornDate,
                                     String address, String criticalIllness, String allergicHistory, String familyHistory, int bloodType,int isChild) {

        log.d("NXHealthyCardActivity", "in addPatient(), relationId=" + relationId + ", name=" + name
                + ", gender=" + gender + ", phoneNo=" + phoneNo + ", papersNo=" + papersNo
                + ", papersTypeId=" + papersTypeId + ", medInsureance=" + medInsureance
                + ", stature=" + stature + ", weight=" + weight + ", bornDate=" + bornDate
                + ", address=" + address + ", criticalIllness=" + criticalIllness
                + ", allergicHistory=" + allergicHistory + ", familyHistory=" + familyHistory
                + ", bloodType=" + bloodType);

        return netService.addPatient( relationId,  name,  gender,  phoneNo,
                papersNo,  papersTypeId,   medInsureance,  stature,  weight,  bornDate,
                 address, criticalIllness, allergicHistory, familyHistory,  bloodType,isChild);
    }

    /**
     * Argument order matches the 17-element params array in the modify branch of onClickAdd, with
     * patientId first.
     */
    public ModifyPatientResp modifyPatient(long patientId, int relationId, String name, int gender, String phoneNo,
                                           String papersNo, int papersTypeId, String medInsureance, double stature, double weight,
                                           String bornDate, String address, String criticalIllness, String allergicHistory,
                                           String familyHistory, int bloodType, int isChild) {
        log.d("NXHealthyCardActivity", "in modifyPatient(), patientId=" + patientId + ", relationId=" + relationId
                + ", name=" + name + ", gender=" + gender + ", phoneNo=" + phoneNo + ", papersNo=" + papersNo
                + ", papersTypeId=" + papersTypeId + ", medInsureance=" + medInsureance + ", stature=" + stature
                + ", weight=" + weight + ", bornDate=" + bornDate + ", address=" + address + ", criticalIllness="
                + criticalIllness + ", allergicHistory=" + allergicHistory + ", familyHistory=" + familyHistory
                + ", bloodType=" + bloodType+",isChild="+isChild);

        return netService.modifyPatient(patientId,  relationId,  name,  gender,  phoneNo,
                papersNo,  papersTypeId,   medInsureance,  stature,  weight,  bornDate,
                 address, criticalIllness, allergicHistory, familyHistory,  bloodType,isChild);
    }

    public RemovePatientResp removePatient(long patientId) {
        return netService.removePatient(patientId);
    }

    /**
     * History edits (0x100–0x102) and contact picks (0x103) are applied only on RESULT_OK. Missing
     * data leaves editContent null. The med-card screen (0x104) triggers a reload whatever its
     * result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        log.d("NXHealthyCardActivity", "in onActivityResult(), requestCode=" + requestCode + ", resultCode="
                + resultCode);

        if (Activity.RESULT_OK == resultCode) {
            String editContent = null;
            if (null != data) {
                editContent = data.getStringExtra("keyResultContent");
                log.d("NXHealthyCardActivity", "in onActivityResult(), content=" + editContent);
            }

            switch (requestCode) {
            // The session field is set as well as the view, so the next init() shows this edit in
            // preference to the DTO value.
            case 0x100:
                allergicHistory = editContent;
                updateTextView4HealthyCard2(allergyView, null, true, editContent);
                break;
            case 0x101:
                criticalIllness = editContent;
                updateTextView4HealthyCard2(medicalHistoryView, null, true, editContent);
                break;
            case 0x102:
                familyHistory = editContent;
                updateTextView4HealthyCard2(familyHistoryView, null, true, editContent);
                break;
            case 0x103:
                readContact(data);
                break;
            default:
                break;
            }
        }

        if (0x104 == requestCode) {
            queryPatientsFromServer();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.back_layout)
    public void onClickPrevious(View v) {
        log.d("NXHealthyCardActivity", "in onClickPrevious()");
        finish();
    }

    /**
     * The current id text is saved into papersNo before the contacts picker opens, so the id
     * survives when init() runs again on return. The pick comes back as 0x103.
     */
    @OnClick(2131297027)
    public void onClickName(View v) {
        try {
            papersNo = idInput.getText().toString().trim().replaceAll("\\s*", "");
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(intent, 0x103);
        } catch (Exception e) {
            log.e("NXHealthyCardActivity", "onClickName ERROR !!!", e);
        }
    }

    /**
     * Validates the form, then sends modifyPatient (actionType 0) or addPatient (actionType 1)
     * through TaskScheduler. A non-zero status returns without any message. A null response is
     * ignored.
     */
    @OnClick(R.id.btn_add)
    public void onClickAdd(View v) {

        try {
            if (!validateRequiredItem2()) {
                return;
            }

            if (0 == actionType) {
                TaskScheduler.OnResultListener listener = new TaskScheduler.OnResultListener() {
                    @Override
                    public void onResultCreated(TaskScheduler scheduler) {
                        log.d("NXHealthyCardActivity", "in onResultCreated(), for modifyPatient");

                        ModifyPatientResp resp = (ModifyPatientResp) scheduler.getResult();
                        if (null != resp) {
                            if (resp.getHeader().getStatus() != 0) {
                                log.d("NXHealthyCardActivity", "NetServiceImplByThrift Status ERROR !!");
                                return;
                            }

                            JPushUtil.showToast(getString(R.string.health_card_modify_success),
                                    NXHealthyCardActivity.this);

                            finish();
                        }
                    }
                };

                String name = nameInput.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    name = "";
                }

                // An empty height or weight is sent as -1, and text that does not parse also
                // leaves -1.
                String inputStature = heightInput.getText().toString().trim().replaceAll("\\s*", "");
                if (TextUtils.isEmpty(inputStature)) {
                    inputStature = "-1";
                }

                double stature = -1;
                try {
                    stature = Double.parseDouble(inputStature);
                } catch (Exception e) {
                }

                String inputWeight = weightInput.getText().toString().trim().replaceAll("\\s*", "");
                if (TextUtils.isEmpty(inputWeight)) {
                    inputWeight = "-1";
                }

                double weight = -1;
                try {
                    weight = Double.parseDouble(inputWeight);
                } catch (Exception e) {
                }

                String criticalIllness = medicalHistoryView.getText().toString().trim();
                String allergicHistory = allergyView.getText().toString().trim();
                String familyHistory = familyHistoryView.getText().toString().trim();

                // Modify mode sends the tracked phoneNo and papersNo when they are set, and falls
                // back to the field text otherwise.
                phoneNo = !TextUtils.isEmpty(phoneNo) ? phoneNo : phoneInput.getText().toString().trim()
                        .replaceAll("\\s*", "");
                String strID = !TextUtils.isEmpty(papersNo) ? papersNo : idInput.getText().toString()
                        .trim().replaceAll("\\s*", "");
                papersNo = strID;
                if(!TextUtils.isEmpty(strID)) {
                    // Used only when the intent says isChild and the id has 18 chars. The id's
                    // birth date (month minus 1 because Calendar months start at 0) is compared
                    // with today's date moved back 14 years, and a later birth gives 1. In that
                    // branch an older birth date leaves isChild unchanged.
                    if (strID.length() == 18 && getIntent().getBooleanExtra("isChild", false)) {
                        // a child is younger than 14 years
                        Calendar calendar = Calendar.getInstance();
                        Calendar compaCalendar = Calendar.getInstance();
                        compaCalendar.set(calendar.get(Calendar.YEAR) - 14, calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
                        long compareTime = compaCalendar.getTimeInMillis();
                        compaCalendar.set(Integer.parseInt(strID.substring(6, 10)), Integer.parseInt(strID.substring(10, 12)) - 1, Integer.parseInt(strID.substring(12, 14)));
                        if (compaCalendar.getTimeInMillis() > compareTime)
                            isChild = 1;
                    }
                    else {
                        isChild = 0;
                    }
                }
                // Gender is 1 only when the displayed sex equals the man string, and 0 otherwise.
                // History fields still showing the register_opt placeholder are sent as "".
                Object[] params = { patientId, relationId,
                        name, getString(R.string.man).equals(sexInput.getText().toString()) ? 1 : 0, phoneNo,
                        strID, 1, "", stature, weight, bornDate, "",
                        getString(R.string.register_opt).equals(criticalIllness) ? "" : criticalIllness,
                        getString(R.string.register_opt).equals(allergicHistory) ? "" : allergicHistory,
                        getString(R.string.register_opt).equals(familyHistory) ? "" : familyHistory, bloodTypeIndex,isChild
                };
                TaskScheduler.Builder builder = new TaskScheduler.Builder(this, "modifyPatient",
                        params, listener);
                builder.execute();
            }
            else if (1 == actionType) {
                TaskScheduler.OnResultListener listener = new TaskScheduler.OnResultListener() {
                    @Override
                    public void onResultCreated(TaskScheduler scheduler) {
                        log.d("NXHealthyCardActivity", "in onResultCreated(), for addPatient");

                        AddPatientResp resp = (AddPatientResp) scheduler.getResult();
                        if (null != resp) {
                            if (resp.getHeader().getStatus() != 0) {
                                log.d("NXHealthyCardActivity", "NetServiceImplByThrift Status ERROR !!");
                                return;
                            }

                            JPushUtil.showToast(getString(R.string.health_card_add_success),
                                    NXHealthyCardActivity.this);

                            String patientIdStr = null;
                            try {
                                patientIdStr = resp.getPatient().getPatientId();
                            } catch (Exception e) {
                                log.e("NXHealthyCardActivity", "addPatient ERROR!!!", e);
                            }
                            // The new patient's id is stored as the default only when the toggle
                            // is on and the response carried a positive id.
                            if (!TextUtils.isEmpty(patientIdStr)) {
                                defaultPatientId = Long.parseLong(patientIdStr);
                            }

                            if (0 < defaultPatientId && isDefaultClient) {
                                NXThriftPrefUtils.putPatientId(getApplicationContext(), "" + defaultPatientId);
                            }

                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    }
                };

                String name = nameInput.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    name = "";
                }

                String phone = phoneInput.getText().toString().trim().replaceAll("\\s*", "");
                if (TextUtils.isEmpty(phone)) {
                    phone = "";
                }

                // Add mode reads name, phone and id straight from the fields rather than the
                // tracked phoneNo and papersNo, and always sends isChild 0.
                String strID = idInput.getText().toString().trim().replaceAll("\\s*", "");
                if (TextUtils.isEmpty(strID)) {
                    strID = "";
                }

                String inputStature = heightInput.getText().toString().trim().replaceAll("\\s*", "");
                if (TextUtils.isEmpty(inputStature)) {
                    inputStature = "-1";
                }

                double stature = -1;
                try {
                    stature = Double.parseDouble(inputStature);
                } catch (Exception e) {
                }

                String inputWeight = weightInput.getText().toString().trim().replaceAll("\\s*", "");
                if (TextUtils.isEmpty(inputWeight)) {
                    inputWeight = "-1";
                }

                double weight = -1;
                try {
                    weight = Double.parseDouble(inputWeight);
                } catch (Exception e) {
                }

                String criticalIllness = medicalHistoryView.getText().toString().trim();
                String allergicHistory = allergyView.getText().toString().trim();
                String familyHistory = familyHistoryView.getText().toString().trim();

                Object[] params = { relationId, name, getString(R.string.man)
                        .equals(sexInput.getText().toString()) ? 1 : 0, phone, strID, 1, "", stature, weight,
                        bornDate, "", getString(R.string.register_opt).equals(criticalIllness) ? "" : criticalIllness,
                        getString(R.string.register_opt).equals(allergicHistory) ? "" : allergicHistory,
                        getString(R.string.register_opt).equals(familyHistory) ? "" : familyHistory, bloodTypeIndex,0
                };
                TaskScheduler.Builder builder = new TaskScheduler.Builder(this, "addPatient", params,
                        listener);
                builder.execute();
            }
            else {
                log.e("NXHealthyCardActivity", "in onClickAdd(), ERROR!! actionType=" + actionType);
            }
        } catch (Exception e) {
            log.e("NXHealthyCardActivity", "in onClickAdd(), ERROR!! actionType=" + actionType, e);
        }
    }

    /**
     * Asks for confirmation, then removes the patient. If the removed patient was the saved
     * default, the default is reset to "-1". Dismissing and finishing go through runOnUiThread so
     * they run on the main thread whichever thread delivers the result. A null response fails
     * inside the try and is only logged.
     */
    @OnClick(R.id.btn_delete_member)
    public void onDeleteMember(View v) {
        new AlertDialog.Builder(this).setTitle(R.string.health_card_delete).setMessage(R.string.delete_tip)
                .setNegativeButton(R.string.delete_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(R.string.delete_confirm, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int which) {

                        TaskScheduler.OnResultListener listener = new TaskScheduler.OnResultListener() {
                            @Override
                            public void onResultCreated(TaskScheduler scheduler) {
                                RemovePatientResp resp = (RemovePatientResp) scheduler.getResult();
                                try{
                                    if (resp.getHeader().getStatus() != 0) {
                                        log.d("NXHealthyCardActivity", "NetServiceImplByThrift Status ERROR !!");
                                        return;
                                    }

                                    long cachedPatientId = Long.parseLong(NXThriftPrefUtils
                                            .getPatientId(getApplicationContext()));
                                    if (0 < cachedPatientId && cachedPatientId == patientId) {
                                        NXThriftPrefUtils.putPatientId(getApplicationContext(), "-1");
                                    }

                                    NXHealthyCardActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                            finish();
                                        }
                                    });

                                }catch (Exception e){
                                    log.e("NXHealthyCardActivity", "delete member ERROR!!!", e);
                                }

                            }

                        };
                        Object[] params = { patientId };
                        TaskScheduler.Builder builder = new TaskScheduler.Builder(NXHealthyCardActivity.this,
                                "removePatient", params, listener);
                        builder.execute();
                    }
                })
                .show();
    }

    /**
     * Flips the row's activated state. In modify mode, turning it on saves this patient as the
     * default at once. In add mode, saving waits for the add response. Turning it off does not
     * clear a saved default.
     */
    @OnClick(R.id.layout_default_client)
    public void onSetDefaultClient(View v) {

        try {
            boolean activated = false;
            if (v.isActivated()) {
                v.setActivated(false);
            }
            else {
                activated = true;
                v.setActivated(true);
            }

            isDefaultClient = activated;

            if (actionType == 0) {
                if (0 < patientId) {
                    defaultPatientId = patientId;
                }

                if (0 < defaultPatientId && isDefaultClient) {
                    NXThriftPrefUtils.putPatientId(getApplicationContext(), "" + defaultPatientId);
                }
            }
        } catch (Exception e) {
            log.e("NXHealthyCardActivity", "onSetDefaultClient ERROR !!", e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_healthy_card);
        // Views must be injected before init() runs in onStart, because every setup step
        // dereferences them.
        ViewUtils.inject(this);
        bitmapUtils = new BitmapUtils(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // init() runs on every start, so the form is rebuilt after each child screen closes.
            // This is why the session fields take precedence over the DTO.
            init();
        } catch (Exception e) {
            log.e("NXHealthyCardActivity", "init ERROR !!!", e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The analytics pause and page-end calls pair with the resume and page-start calls in
        // onResume, using the same page name.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getString(R.string.nx_healthy_card_activity));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getString(R.string.nx_healthy_card_activity));
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        try {
            log.d("NXHealthyCardActivity", "in onRestoreInstanceState(), displayName=" + displayName
                    + ", papersNo=" + papersNo + ", inputAge=" + inputAge + ", phoneNo=" + contactPhoneNo + ", inputHeight="
                    + inputHeight + ", inputWeight=" + inputWeight);

            // The fields and views are restored directly from the Bundle. The blood index reads
            // R.array.bloodTypes, so an out-of-range saved index would throw and be logged. Sex
            // index 1 shows woman, and any other index shows man.
            savedBloodIndex = savedInstanceState.getInt("savedBloodIndex");
            savedSexIndex = savedInstanceState.getInt("savedSexIndex");
            displayName = savedInstanceState.getString("displayName");
            papersNo = savedInstanceState.getString("papersNo");
            inputAge = savedInstanceState.getString("inputAge");
            contactPhoneNo = savedInstanceState.getString("contactPhoneNo");
            inputHeight = savedInstanceState.getString("inputHeight");
            inputWeight = savedInstanceState.getString("inputWeight");
            bloodTypeIndex = savedBloodIndex;
            String bloodType = getResources().getStringArray(R.array.bloodTypes)[bloodTypeIndex];
            bloodView.setText(bloodType);

            sexIndex = savedSexIndex;
            if (1 == sexIndex) {
                sexInput.setText(R.string.woman);
            }
            else {
                sexInput.setText(R.string.man);
            }

            nameInput.setText(displayName);
            idInput.setText(papersNo);
            ageInput.setText(inputAge);
            phoneInput.setText(contactPhoneNo);
            heightInput.setText(inputHeight);
            weightInput.setText(inputWeight);
        } catch (Exception e) {
            log.e("NXHealthyCardActivity", "in onRestoreInstanceState(), ERROR !! ", e);
        }

        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * The values go into instance fields and the Bundle, so they survive a recreation of this
     * activity. init() and onRestoreInstanceState read them back. In modify mode the tracked phoneNo
     * is kept rather than the raw input.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        try {
            savedBloodIndex = bloodTypeIndex;
            savedSexIndex = sexIndex;

            displayName = nameInput.getText().toString();
            papersNo = idInput.getText().toString();
            inputAge = ageInput.getText().toString();
            // In modify mode the tracked phoneNo is saved under contactPhoneNo, so
            // init4HealthyCard2 restores it in preference to the DTO phone.
            contactPhoneNo = actionType == 0 ? phoneNo : phoneInput.getText().toString();
            inputHeight = heightInput.getText().toString();
            inputWeight = weightInput.getText().toString();

            outState.putInt("savedBloodIndex", savedBloodIndex);
            outState.putInt("savedSexIndex", savedSexIndex);
            outState.putString("displayName", displayName);
            outState.putString("papersNo", papersNo);
            outState.putString("inputAge", inputAge);
            outState.putString("contactPhoneNo", contactPhoneNo);
            outState.putString("inputHeight", inputHeight);
            outState.putString("inputWeight", inputWeight);

            log.d("NXHealthyCardActivity", "in onSaveInstanceState(), displayName=" + displayName
                    + ", papersNo=" + papersNo + ", inputAge=" + inputAge + ", phoneNo=" + contactPhoneNo + ", inputHeight="
                    + inputHeight + ", inputWeight=" + inputWeight);

        } catch (Exception e) {
            log.e("NXHealthyCardActivity", "in onSaveInstanceState(), ERROR !! ", e);
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * Serializable carrier for a relation choice passed under KEY_RELATION. Its toString omits
     * relationId.
     */
    public static class Relation implements Serializable {

        public int relationId;

        public int picResId;
        public int relDescResId;

        public int getPicResId() {
            return picResId;
        }

        public int getRelDescResId() {
            return relDescResId;
        }

        public int getRelationId() {
            return relationId;
        }

        public void setPicResId(int picResId) {
            this.picResId = picResId;
        }

        public void setRelDescResId(int relDescResId) {
            this.relDescResId = relDescResId;
        }

        public void setRelationId(int relationId) {
            this.relationId = relationId;
        }

        @Override
        public String toString() {
            return "Relation{" +
                    "picResId=" + picResId +
                    ", relDescResId=" + relDescResId +
                    '}';
        }
    }
}
