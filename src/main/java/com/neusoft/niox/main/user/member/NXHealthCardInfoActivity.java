/*
 * Shows a patient's health card (sex, age, blood type, height, weight, allergies, medical and
 * family history) from the in-memory cache entry "personalInfoCachePatientDto", and writes each
 * edit straight back into that PatientDto. On every onStart, init re-reads the cached patient,
 * updateUI2 fills the views, and setObservers then attaches Rx listeners. Text fields copy their
 * whole text into the patient after each change, and the blood type dialog stores the chosen row
 * index. These listeners share the patient, the blood type index and the last focused field.
 * Leaving through the back arrow or Back returns the patient as a result only when the launcher
 * passed IS_FROM equal to FROM.
 */
package com.neusoft.niox.main.user.member;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.utils.DateUtils;
import com.neusoft.niox.utils.InputMethodUtils;
import com.telralor.api1.tf.resp.PatientDto;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.NXCacheUtils;
import com.telralor.logic.utils.NXThriftUtils;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class NXHealthCardInfoActivity extends NXBaseActivity {
	
	private static LogUtils log = LogUtils.getLog();
	
	/**
	 * Result-bundle key under which the edited PatientDto is returned to the caller.
	 */
	public static final String BUNDLE_PATIENT = "bundlePatient";
	
	/**
	 * Value of the IS_FROM extra that makes this screen return the patient on exit; any other
	 * value, or none, finishes without setting a result.
	 */
	public static final String FROM = "fromSymptomConsult";
	/**
	 * Intent extra key that init copies into fromSource.
	 */
	public static final String IS_FROM = "isFrom";
	
	/**
	 * 性别
	 */
	@ViewInject(R.id.tv_sex_input)
	private TextView tvSex;
	
	/**
	 * 年龄
	 */
	@ViewInject(R.id.tv_age_input)
	private TextView tvAge;
	
	/**
	 * 血型
	 */
	@ViewInject(R.id.tv_blood_input)
	private TextView tvBlood;
	
	/**
	 * 身高
	 */
	@ViewInject(R.id.et_height_input)
	private EditText etHeight;
	
	/**
	 * 身高清除按钮
	 */
	@ViewInject(R.id.iv_height_cancel)
	private ImageView ivHeightCancel;
	
	/**
	 * 体重
	 */
	@ViewInject(R.id.et_weight_input)
	private EditText etWeight;
	
	/**
	 * 体重清除按钮
	 */
	@ViewInject(R.id.iv_weight_cancel)
	private ImageView ivWeightCancel;
	
	/**
	 * 血型
	 */
	@ViewInject(R.id.ll_blood)
	private AutoScaleLinearLayout llBlood;
	
	/**
	 * 过敏源输入框
	 */
	@ViewInject(R.id.et_allergy_input)
	private EditText etAllergy;
	
	/**
	 * 过敏源清除按钮
	 */
	@ViewInject(R.id.iv_allergy_cancel)
	private ImageView ivAllergyCancel;
	
	/**
	 * 疾病史输入框
	 */
	@ViewInject(R.id.et_medical_history_input)
	private EditText etMedicalHistory;
	
	/**
	 * 疾病史清除按钮
	 */
	@ViewInject(R.id.iv_medical_history_cancel)
	private ImageView ivMedicalHistoryCancel;
	
	/**
	 * 家族史输入框
	 */
	@ViewInject(R.id.et_family_history_input)
	private EditText etFamilyHistory;
	
	/**
	 * 家族史清除按钮
	 */
	@ViewInject(R.id.iv_family_history_cancel)
	private ImageView ivFamilyHistoryCancel;
	
	/**
	 * 返回按钮布局
	 */
	@ViewInject(R.id.layout_previous)
	private AutoScaleLinearLayout layoutPrevious;

	/**
	 * Taken from the IS_FROM extra only when that extra is non-empty; otherwise stays empty and no
	 * result is returned.
	 */
	private String fromSource = "";
	/**
	 * Patient shown and edited here; null until init runs, and every write-back listener checks it
	 * for null before setting a field.
	 */
	private PatientDto patient = null;
	/**
	 * Set by bindFocusListener when a field gains focus and never reset to null, so it can point
	 * at a field that has already lost focus; used only to hide the keyboard before the dialog or
	 * exit.
	 */
	private EditText focusedEditText = null;	// 当前获得焦点的EditText
	/**
	 * Index into R.array.bloodTypes; the patient stores this index as a decimal string, not the
	 * type's name, and updateUI2, the dialog and its confirm button all read or write it.
	 */
	private int bloodTypeIndex = 0;
	/**
	 * This is null until a row is tapped in the blood type dialog that is open.
	 */
	private String bloodType = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_health_card_info);
		// Only binds the @ViewInject fields here; data and listeners are set up later in onStart
		// through init.
		ViewUtils.inject(this);
	}
	
	/**
	 * Height field: values above 1000 are trimmed and the text is saved as the patient's stature
	 * (type 1); the clear icon empties it.
	 */
	private void observeHeight() {
		try {
			setMaxLimit2(etHeight, 1);
			
			bindClearButton(ivHeightCancel, etHeight);
		} catch (Exception e) {
			log.e("NXHealthCardInfoActivity", "in setOberver4Height(), ERROR !!", e);
		}
	}
	
	/**
	 * Same as observeHeight, but the text is saved as the patient's weight (type 2).
	 */
	private void observeWeight() {
		try {
			setMaxLimit2(etWeight, 2);
			
			bindClearButton(ivWeightCancel, etWeight);
		} catch (Exception e) {
			log.e("NXHealthCardInfoActivity", "in setOberver4Weight()", e);
		}
	}
	
	private void observeBlood() {
		log.d("NXHealthCardInfoActivity", "in setOberver4Blood()");
		
		// throttleFirst passes the first tap and drops further taps for 500 ms, so a double tap
		// opens one dialog; the keyboard is hidden before the dialog appears.
		RxView.clicks(llBlood)
				.throttleFirst(500, TimeUnit.MILLISECONDS)
				.compose(bindToLifecycle())
				.subscribe(new Action1<Void>() {

					@Override
					public void call(Void event) {
						if (null != focusedEditText) {
							InputMethodUtils.hide(focusedEditText);
						}
						
						showBloodTypeDialog2();
					}
				});
	}
	
	private void observeAllergy() {
		// Every text change, including one caused by the clear icon, overwrites the patient's
		// allergic history with the whole current text; an empty field stores an empty string.
		RxTextView.afterTextChangeEvents(etAllergy)
				.compose(bindToLifecycle())
				.subscribe(new Action1<TextViewAfterTextChangeEvent>() {

					@Override
					public void call(TextViewAfterTextChangeEvent event) {
						try {
							Editable editable = event.editable();
							String inputStr = editable.toString();
							log.d("NXHealthCardInfoActivity", "in setOberver4Allergy(), inputStr=" + inputStr);
							if (null != patient) {
								patient.setAllergicHistory(inputStr);
							}
						} catch (Exception e) {
							log.e("NXHealthCardInfoActivity", "etAllergyInput ERROR !!", e);
						}
					}
				});
		
		bindClearButton(ivAllergyCancel, etAllergy);
		
		bindFocusListener(etAllergy);
	}
	
	private void observeMedicalHistory() {
		// Writes the whole text to the patient's critical illness field on each change, as
		// observeAllergy does for allergies.
		RxTextView.afterTextChangeEvents(etMedicalHistory)
				.compose(bindToLifecycle())
				.subscribe(new Action1<TextViewAfterTextChangeEvent>() {

					@Override
					public void call(TextViewAfterTextChangeEvent event) {
						try {
							Editable editable = event.editable();
							String inputStr = editable.toString();
							if (null != patient) {
								patient.setCriticalIllness(inputStr);
							}
						} catch (Exception e) {
							log.e("NXHealthCardInfoActivity", "etAllergyInput ERROR !!", e);
						}
					}
				});
		
		bindClearButton(ivMedicalHistoryCancel, etMedicalHistory);
		
		bindFocusListener(etMedicalHistory);
	}
	
	private void observeFamilyHistory() {
		// Writes the whole text to the patient's family history field on each change.
		RxTextView.afterTextChangeEvents(etFamilyHistory)
				.compose(bindToLifecycle())
				.subscribe(new Action1<TextViewAfterTextChangeEvent>() {
	
					@Override
					public void call(TextViewAfterTextChangeEvent event) {
						try {
							Editable editable = event.editable();
							String inputStr = editable.toString();
							if (null != patient) {
								patient.setFamilyHistory(inputStr);
							}
						} catch (Exception e) {
							log.e("NXHealthCardInfoActivity", "etAllergyInput ERROR !!", e);
						}
					}
				});
		
		bindClearButton(ivFamilyHistoryCancel, etFamilyHistory);
		
		bindFocusListener(etFamilyHistory);
	}
	
	private void observePrevious() {
		// Hides the keyboard, then applies the same result rule as onBackPressed before finishing.
		RxView.clicks(layoutPrevious)
				.throttleFirst(500, TimeUnit.MILLISECONDS)
				.compose(bindToLifecycle())
				.subscribe(new Action1<Void>() {

					@Override
					public void call(Void event) {
						if (null != focusedEditText) { // 如果当前有焦点
							InputMethodUtils.hide(focusedEditText);
						}
						
						// Only a launch with IS_FROM set to FROM gets the edited patient back,
						// under BUNDLE_PATIENT with the BACK_FROM_HEALTH_CARD code.
						if (!TextUtils.isEmpty(fromSource) && FROM.equals(fromSource)) {
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
						    bundle.putSerializable(BUNDLE_PATIENT, patient);
						    intent.putExtras(bundle);
						    setResult(ActivityResultCode.BACK_FROM_HEALTH_CARD, intent);
						}
						finish();
					}
					
				});
	}
	
	/**
	 * Either argument null makes this a no-op.
	 */
	private void bindClearButton(final ImageView icon, final EditText editText) {
		if (null == icon || null == editText) {
			return;
		}
		
		RxView.clicks(icon)
				.throttleFirst(500, TimeUnit.MILLISECONDS)
				.compose(bindToLifecycle())
				.subscribe(new Action1<Void>() {

					@Override
					public void call(Void event) {
						// Emptying the text fires that field's after-text-change listener, which
						// then stores an empty string in the patient.
						editText.setText("");
					}
					
				});
	}
	
	private void bindFocusListener(final EditText editText) {
		// Gaining focus shows the keyboard and records the field in focusedEditText; losing focus
		// hides the keyboard but leaves focusedEditText unchanged.
		RxView.focusChanges(editText)
				.compose(bindToLifecycle())
				.subscribe(new Action1<Boolean>() {

					@Override
					public void call(Boolean aBoolean) {
						log.d("NXHealthCardInfoActivity", "focusChanges, aBoolean=" + aBoolean);
						if (aBoolean) { // 获得焦点
							InputMethodUtils.show(editText);
							
							focusedEditText = editText;
						} else {
							InputMethodUtils.hide(editText);
						}
					}
					
				});
	}
	
	/**
	 * One try wraps all the calls, so an exception in one observe method skips every one after it.
	 */
	private void setObservers() {
		try {
			observeHeight();
			
			observeWeight();
			
			observeBlood();
			
			observeAllergy();
			
			observeMedicalHistory();
			
			observeFamilyHistory();
			
			observePrevious();
		} catch (Exception e) {
			log.e("NXHealthCardInfoActivity", "in setObserver(), ERROR !!", e);
		}
	}
	
	private void showBloodTypeDialog2() {
		// A stored, parsable index preselects that row, an unparsable one falls back to row 0, and
		// an empty one keeps whatever bloodTypeIndex already holds.
		String typedVal = NXThriftUtils.getTypedValue(patient, "bloodType", "");
		if (!TextUtils.isEmpty(typedVal)) {
			try {
				bloodTypeIndex = Integer.parseInt(typedVal);
			} catch (Exception e) {
				log.e("NXHealthCardInfoActivity", "in showBloodTypeDialog(), ERROR !! bloodType=" + typedVal, e);
				bloodTypeIndex = 0;
			}
		}
		// Cleared so confirm can tell whether a row was tapped in this dialog; if not, confirm
		// uses the preselected index.
		bloodType = null;
		
		new AlertDialog.Builder(this)
				.setTitle(R.string.health_card_blood)
				.setSingleChoiceItems(R.array.bloodTypes, bloodTypeIndex, new DialogInterface.OnClickListener() {
	
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String[] bloodTypes = getResources().getStringArray(R.array.bloodTypes);
						// Tapping a row only records the choice; nothing reaches the patient or
						// the label until confirm.
						bloodType = bloodTypes[which];
						bloodTypeIndex = which;
						log.d("NXHealthCardInfoActivity", "in onClickSexuality(), which=" + which + ", bloodType=" + bloodType);
					}
					
				})
				.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String[] bloodTypes = getResources().getStringArray(R.array.bloodTypes);
						// Example: the patient stored "2" and the user confirms without tapping,
						// so bloodTypeIndex is 2, bloodType becomes bloodTypes[2] and the patient
						// keeps "2".
						if (null == bloodType) {
							bloodType = bloodTypes[bloodTypeIndex];
						}
						
						log.d("NXHealthCardInfoActivity", "in onClickHosp(), which=" + which + ", bloodType=" + bloodType);
						
						if (null != patient) {
							// Stores the index as text, e.g. "3", while tvBlood shows the name at
							// that index.
							patient.setBloodType("" + bloodTypeIndex);
						}
						
						dialog.dismiss();
						
						tvBlood.setText(bloodType);
					}
				})
				.show();
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		try {
			// Runs on every start, so returning to this screen re-reads the patient from the cache
			// and refills the views.
			this.init();
		} catch (Exception e) {
			log.e("NXHealthCardInfoActivity", "init ERROR !!!", e);
		}
	}
	
	/**
	 * 初始化数据和UI
	 */
	private void init() {
		try {
			if (!TextUtils.isEmpty(getIntent().getStringExtra(IS_FROM))) {
				fromSource = getIntent().getStringExtra(IS_FROM);
			}
			
			// Replaces any patient from an earlier start with the current cache entry.
			patient = (PatientDto) NXCacheUtils.getValue("personalInfoCachePatientDto");
			
			// Views are filled before setObservers subscribes, so these setText calls are not
			// routed through the write-back listeners.
			updateUI2();
			
			this.setObservers();
		} catch (Exception e) {
		}
	}
	
	private void updateUI2() {
		try {
			// A missing gender defaults to "1" and shows as male; any value other than "1" shows
			// as female.
			String gender = NXThriftUtils.getTypedValue(patient, "gender", "1");
			if ("1".equals(gender)) { // 男
				tvSex.setText(R.string.man);
			} else { // 女
				tvSex.setText(R.string.woman);
			}
			
			// 年龄
			String bornDate = NXThriftUtils.getTypedValue(patient, "bornDate", "");
			log.d("NXHealthCardInfoActivity", "in updateUI(), bornDate=" + bornDate);
			
			// With papers type "1" and a non-empty number, age comes from the birth date inside
			// the ID number; otherwise updateAge uses the bornDate field.
			if (patient.isSetPapersTypeId() && "1".equals(patient.getPapersTypeId())
					&& !TextUtils.isEmpty(patient.getPapersNo())) { // 身份证
				Date birthDate = NXHealthCardInfoActivity.parseBirthDate(patient.getPapersNo());
				DateUtils dateUtils = DateUtils.getInstance();
				// Reformats to a yyyyMMdd string, the same form updateAge passes to
				// getAge4HealthCard.
				String birthday = dateUtils.getStringFromeDateByFormat(birthDate, "yyyyMMdd");
				String age = dateUtils.getAge4HealthCard(birthday, getApplicationContext());
				tvAge.setText(age);
			} else { // 其他证件或者无证件
				this.updateAge();
			}
			
			// 身高
			String stature = NXThriftUtils.getTypedValue(patient, "stature", "");
			etHeight.setText(stature);
			
			// 体重
			String weight = NXThriftUtils.getTypedValue(patient, "weight", "");
			etWeight.setText(weight);
			
			// 血型
			String typedVal = NXThriftUtils.getTypedValue(patient, "bloodType", "");
			if (!TextUtils.isEmpty(typedVal)) {
				// The stored index string picks the label, e.g. "1" shows the second entry of
				// R.array.bloodTypes.
				bloodTypeIndex = Integer.parseInt(typedVal);
				String[] bloodTypes = getResources().getStringArray(R.array.bloodTypes);
				String bloodType = bloodTypes[bloodTypeIndex];
				tvBlood.setText(bloodType);
			}
			
			// 过敏源
			String allergicHistory = NXThriftUtils.getTypedValue(patient, "allergicHistory", "");
			etAllergy.setText(allergicHistory);
			
			// 疾病史
			String criticalIllness = NXThriftUtils.getTypedValue(patient, "criticalIllness", "");
			etMedicalHistory.setText(criticalIllness);
			
			// 家族史
			String familyHistory = NXThriftUtils.getTypedValue(patient, "familyHistory", "");
			etFamilyHistory.setText(familyHistory);
		} catch (Exception e) {
			log.e("NXHealthCardInfoActivity", "in updateUI(), ERROR !!", e);
		}
	}
	
	
	/**
	 * Reads the birth date segment of a resident ID number: 15 characters use positions 6 to 11 as
	 * yyMMdd, 18 characters use 6 to 13 as yyyyMMdd. Example: an 18-character number whose
	 * characters 6 to 13 are 19850312 gives 12 March 1985. Null, any other length or an unparsable
	 * segment returns null.
	 */
	private static Date parseBirthDate(String idNo) {
	    Date birthday = null;
	    
	    try {
	        String birthdayStr = null;
	        SimpleDateFormat sdf = null;
	        
	        if (null != idNo) {
	            if (15 == idNo.length()) { // 15位身份证
	                birthdayStr = idNo.substring(6, 12);
	                // SimpleDateFormat resolves two-digit years to a date within 80 years before
	                // and 20 years after now.
	                sdf = new SimpleDateFormat("yyMMdd", Locale.CHINA);
	            } else if (18 == idNo.length()) { // 18位身份证
	                birthdayStr = idNo.substring(6, 14);
	                sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
	            } else {
	                return birthday;
	            }
	            
	            birthday = sdf.parse(birthdayStr);
	        }
	    } catch (Exception e) {
	        log.e("NXHealthCardInfoActivity", "in getBirth() ERROR !!", e);
	    }
	    
	    return birthday;
	}
	
	private void updateAge() {
		// An empty bornDate leaves tvAge as it was.
		String bornDate = NXThriftUtils.getTypedValue(patient, "bornDate", "");
		if (!TextUtils.isEmpty(bornDate)) { // 出生年月日
			DateUtils dateUtils = DateUtils.getInstance();
			dateUtils.getDateByYYYYMMDDString(bornDate);
			String age = dateUtils.getAge4HealthCard(bornDate, getApplicationContext());
			tvAge.setText(age);
		}
	}
	
	/**
	 * type selects the patient field: 1 writes stature, 2 writes weight, and any other value
	 * writes nothing.
	 */
	private void setMaxLimit2(EditText editText, final int type) {
		RxTextView.afterTextChangeEvents(editText)
				.compose(bindToLifecycle())
				.subscribe(new Action1<TextViewAfterTextChangeEvent>() {

					@Override
					public void call(TextViewAfterTextChangeEvent event) {
						try {
							Editable editable = event.editable();
							String inputStr = editable.toString();
							
							try {
								// Caps the value at 1000 by dropping the last character: typing
								// "10005" gives 10005 > 1000, so the text becomes "1000". The
								// deletion fires this listener again, and the shorter text is
								// checked anew. Text that does not parse, such as ".", is logged
								// and kept.
								if (!TextUtils.isEmpty(inputStr) && 1000 < Double.parseDouble(inputStr)) {
									int length = inputStr.length();
									editable.delete(length - 1, length);
								}
							} catch (Exception e) {
								log.e("NXHealthCardInfoActivity", "in afterTextChanged() ERROR!!", e);
							}
							
							log.d("NXHealthCardInfoActivity", "in setMaxLimit(), type=" + type + ", s=" + editable.toString());
							
							if (null != patient) {
								if (1 == type) { // 身高
									// Reads editable again so the saved text is the one left after
									// any trimming.
									patient.setStature(editable.toString());
								} else if (2 == type) { // 体重
									patient.setWeight(editable.toString());
								} 
							}
						} catch (Exception e) {
							log.e("NXHealthCardInfoActivity", "in setMaxLimit(), ERROR !!", e);
						}
					}
					
				});
		
		bindFocusListener(editText);
	}

	/** 
	 * 向前翻页
	 */
	@Override
	public void onBackPressed() {
		// Same result rule as the back arrow in observePrevious; super is not called, and finish
		// ends the screen directly.
		if (!TextUtils.isEmpty(fromSource) && FROM.equals(fromSource)) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
		    bundle.putSerializable(BUNDLE_PATIENT, patient);
		    intent.putExtras(bundle);
		    setResult(ActivityResultCode.BACK_FROM_HEALTH_CARD, intent);
		}
		finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Umeng page tracking under the personal_record name, ended under the same name in
		// onPause.
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(getString(R.string.personal_record));
	}
	

	@Override
    protected void onPause() {
		super.onPause();
		
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(getString(R.string.personal_record));
	}

}
