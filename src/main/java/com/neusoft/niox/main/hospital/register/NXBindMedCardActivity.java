/*
 * Lets a user bind a hospital medical card to a patient, either by typing or scanning a card
 * number under a chosen card type, or by asking the hospital to issue a number. onCreate injects
 * the views and runs init, which reads the launching intent's extras and starts the card-type
 * request; the first onResume then fetches the hospital record to refresh the displayed name. Each
 * network call gives a TaskScheduler this activity and the name of one of its public methods; a
 * listener then hides the progress dialog and posts UI changes with runOnUiThread. The spinner's
 * card-type id and the patient record are state shared with the click handler, and both bind paths
 * end by setting BIND_CARD_RESULT_CODE_SUCCESS and finishing.
 */
package com.neusoft.niox.main.hospital.register;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.guide.qrCode.NXQRCodeScanActivity;
import com.neusoft.niox.main.hospital.NXHospServiceCode;
import com.neusoft.niox.ui.widget.NXClearEditText;
import com.neusoft.niox.ui.widget.ShowPicView;
import com.neusoft.niox.utils.ToastUtils;
import com.neusoft.niox.utils.UmengClickAgentUtil;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.BindMedCardResp;
import com.telralor.api1.tf.resp.DictData;
import com.telralor.api1.tf.resp.GetDictDataResp;
import com.telralor.api1.tf.resp.GetHospResp;
import com.telralor.api1.tf.resp.PatientDto;
import com.telralor.api1.tf.resp.RegCardNoResp;
import com.telralor.logic.utils.EllipsizeUtils;
import com.telralor.logic.utils.JPushUtil;
import com.telralor.logic.utils.TaskScheduler;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

import java.io.Serializable;
import java.util.List;

/**
 * 绑定就诊卡的activity
 *
 */
public class NXBindMedCardActivity extends NXBaseActivity {

	@ViewInject(R.id.normal_action_bar_title)
	TextView actionBarTitle;

	@ViewInject(R.id.about_layout)
	AutoScaleRelativeLayout aboutLayout;
	@ViewInject(R.id.tv_about)
	TextView aboutText;

	@ViewInject(R.id.bind_spinner)
	Spinner bindSpinner;
	@ViewInject(R.id.show_more)
	ImageView showMore;

	@ViewInject(R.id.et_input_card_number)
	NXClearEditText cardNumberInput;

	@ViewInject(R.id.exp_layout)
	AutoScaleRelativeLayout expLayout;

	@ViewInject(R.id.btn_bind)
	Button bindButton;

	@ViewInject(R.id.bottom_layout)
	AutoScaleLinearLayout bottomLayout;

	@ViewInject(R.id.guide_layout)
	AutoScaleRelativeLayout guideLayout;
	@ViewInject(R.id.guide_text)
	TextView guideText;

	/**
	 * Id of the selected card type, sent with the card number when binding; the bind button
	 * refuses to proceed while it is empty.
	 */
	private String dictId;
	private String markNo;

	public static final String MED_CARD_NO = "medCardNo";

	public static final int SCAN_QR_CODE_REQUEST = 4;

	public static final int SCAN_QR_CODE_SUCCESSFUL = 8;
	/**
	 * -1 is the default when the intent has no hospId extra, and it is passed unchanged to every
	 * request.
	 */
	private int hospId = -1;
	private int patientId;

	private String patientName;
	private String hospName;
	private String medCardImage;

	private View contentView;
	private ShowPicView picView;

	private String markTypeName;
	/**
	 * One of TYPE_HOSP, TYPE_PER or TYPE_CHAN, read from the from_type extra, defaulting to
	 * TYPE_HOSP; TYPE_CHAN preloads an existing card for updating.
	 */
	private int fromType;

	public static final int TYPE_HOSP = 0;
	public static final int TYPE_PER = 1;
	public static final int TYPE_CHAN = 2;
	private String cardNo;
	private boolean fromMed = false;
	/**
	 * Ensures the hospital request runs only on the first onResume, after init has read hospId.
	 */
	private boolean firstResume = true;
    /**
     * Optional; when set and lacking a papers number, both bind paths first route through the
     * complete-info screen, whose result replaces this object.
     */
    PatientDto patient = null;

	private SpannableStringBuilder buildAboutText(String patientName,
			String hostName) {
		// The span offsets assume the formatted bind_about text puts the patient name at index 3
		// and the hospital name one character after it. For a 2-character name and a 4-character
		// hospital, the spans cover [3,5) and [6,10).
		int nameLength = patientName.length();
		int hospLength = hostName.length();
		String aboutString = String.format(
				getString(R.string.bind_about), patientName, hostName);
		SpannableStringBuilder builder = new SpannableStringBuilder(
				aboutString);
		builder.setSpan(new ForegroundColorSpan(getResources().getColor(
				R.color.primary_color)), 3, 3 + nameLength,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		builder.setSpan(new ForegroundColorSpan(getResources().getColor(
				R.color.primary_color)), 3 + nameLength + 1, 3 + nameLength + 1
				+ hospLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		return builder;
	}

	private void updateSampleImage(DictData dictData) {
		// The sample link is shown only when the type has sample == 1. medCardImage changes only
		// in that branch, so it keeps the last shown image while the link is hidden.
		if (dictData.isSetSample() && dictData.getSample() == 1) {
			expLayout.setVisibility(View.VISIBLE);
			medCardImage = dictData.getMedCardImage();
		} else {
			expLayout.setVisibility(View.GONE);
		}
	}


	@OnClick({ R.id.layout_previous, R.id.btn_bind, R.id.reg_card,
			R.id.exp_layout, R.id.ll_scan })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.layout_previous:
			finish();
			break;
		case R.id.exp_layout:
			showPic();
			break;
		case R.id.btn_bind:
			// Checks run in order: a card number, then a card type, then the patient's papers
			// number.
			if (TextUtils.isEmpty(cardNumberInput.getText().toString())) {
				JPushUtil.showToast(getString(R.string.no_card_no), this);
				return;
			}
			if (TextUtils.isEmpty(dictId)) {
				JPushUtil.showToast(getString(R.string.no_card_type), this);
				return;
			}
			if (patient != null) {
				try {
					// With no papers number, and a hospital not flagged for registration without
					// an ID card, the user completes their details first (request 0). Binding is
					// not retried afterwards, so the user must tap again. An exception from this
					// check falls through to binding.
					if (TextUtils.isEmpty(patient.getPapersNo())
							&& !NXHospServiceCode.NO_ID_CARD_REGISTER
									.isSupport(Integer.valueOf(hospId))) {
						Intent intent = new Intent();
						intent.setClass(this, NXCompletePersonInfoActivity.class);
						intent.putExtra("keyPatientDto",patient);
						startActivityForResult(intent, 0);
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			((InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(cardNumberInput.getWindowToken(),0); 
			UmengClickAgentUtil.onEvent(NXBindMedCardActivity.this,
					R.string.bind_card);
			callBindMedCardApi();
			break;
		case R.id.ll_scan:
			// From API 23 each permission is checked in turn (camera, write storage, read
			// storage); the first missing one shows a toast and the scanner is not opened. No
			// permission request is made here.
			if (Build.VERSION.SDK_INT >= 23) {
				if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
						!=  PackageManager.PERMISSION_GRANTED) {
					ToastUtils.showLongToast(this,"未获取到相机权限，请到设置里打开权限后使用");
				}else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
						!=  PackageManager.PERMISSION_GRANTED) {
					ToastUtils.showLongToast(this,"未获取到存储权限，请到设置里打开权限后使用");
				}else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
						!=  PackageManager.PERMISSION_GRANTED) {
					ToastUtils.showLongToast(this,"未获取到存储权限，请到设置里打开权限后使用");
				}else {
					openQrCodeScanner();
				}
			} else {
				openQrCodeScanner();
			}
			break;

		case R.id.reg_card:
			// Uses the same papers-number check as the bind button before asking the hospital to
			// issue a card number.
			if (patient != null) {
				try {
					if (TextUtils.isEmpty(patient.getPapersNo())
							&& !NXHospServiceCode.NO_ID_CARD_REGISTER
									.isSupport(Integer.valueOf(hospId))) {
						Intent intent = new Intent();
						intent.setClass(this, NXCompletePersonInfoActivity.class);
						intent.putExtra("keyPatientDto",patient);
						startActivityForResult(intent, 0);
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			UmengClickAgentUtil.onEvent(NXBindMedCardActivity.this,
					R.string.auto_card);
			callRegCardNoApi();
			break;
		}
	}

	// Opens the QR code scanner to read the card number
	private void openQrCodeScanner() {
		// Launches under SCAN_QR_CODE_REQUEST; onActivityResult copies the MED_CARD_NO extra into
		// the input when the scanner returns SCAN_QR_CODE_SUCCESSFUL. A failure to start shows
		// camera_fail_msg instead.
		try {
			Intent intent = new Intent(NXBindMedCardActivity.this,
					NXQRCodeScanActivity.class);
			NXBindMedCardActivity.this.startActivityForResult(intent,
					SCAN_QR_CODE_REQUEST);
		} catch (Exception e) {
			Toast.makeText(NXBindMedCardActivity.this,
					getString(R.string.camera_fail_msg), Toast.LENGTH_LONG)
					.show();
		}
		
	}
	private void init() {
		Intent intent = getIntent();
		Serializable s = intent
				.getSerializableExtra("keyPatientDto");
		if (s instanceof PatientDto) {
			patient = (PatientDto) s;
		}
		hospId = intent.getIntExtra("hospId", -1);
		patientId = intent.getIntExtra("patientId", -1);
		patientName = intent.getStringExtra("patientName");
		hospName = intent.getStringExtra("hospName");
		fromType = intent.getIntExtra("from_type", 0);
		cardNo = intent.getStringExtra("card_no");
		fromMed = intent.getBooleanExtra("from_med", false);
		// The about line needs both names; it is rebuilt after getHosp returns a fresh hospital
		// name.
		if (TextUtils.isEmpty(hospName) || TextUtils.isEmpty(patientName)) {
			aboutLayout.setVisibility(View.GONE);
		} else {
			aboutLayout.setVisibility(View.VISIBLE);
			aboutText.setText(buildAboutText(patientName, hospName));
		}
		if (!TextUtils.isEmpty(hospName) && fromMed) {
			actionBarTitle.setText(EllipsizeUtils.getEllipsizeString(hospName,7));
		}

		// The bottom layout is hidden when the hospital supports AUTOOUTPATIENT, when a card
		// number is already present, or for TYPE_CHAN.
		if (NXHospServiceCode.AUTOOUTPATIENT.isSupport(hospId)) {
			bottomLayout.setVisibility(View.GONE);
		} else {
			bottomLayout.setVisibility(View.VISIBLE);
		}

		if (!TextUtils.isEmpty(cardNo) || !TextUtils.isEmpty(markNo)) {
			bottomLayout.setVisibility(View.GONE);
		}
		switch (fromType) {
		case TYPE_HOSP:
			break;
		case TYPE_PER:
			if (!TextUtils.isEmpty(hospName)) {
				actionBarTitle.setText(hospName);
			}
			break;
		case TYPE_CHAN:
			// For TYPE_CHAN, the existing mark number and type are preloaded. The type id and name
			// let the card-type callback preselect the matching spinner entry.
			markNo = intent.getStringExtra("mark_no");
			cardNumberInput.setText(markNo);
			dictId = intent.getStringExtra("mark_type_id");
			markTypeName = intent.getStringExtra("mark_type_name");
			bottomLayout.setVisibility(View.GONE);
			aboutLayout.setVisibility(View.GONE);
			bindButton.setText(getString(R.string.bind_update));
			break;
		}
		// Runs last so the card-type callback sees the dictId and markTypeName set above.
		callGetDictDataApi();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		contentView = LayoutInflater.from(this).inflate(
				R.layout.activity_bind_entitycards, null, false);
		setContentView(contentView);
		ViewUtils.inject(this);
		init();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(getResources().getString(R.string.nx_bind_med_card_activity));
	}

	@Override
	public void onResume() {
		super.onResume();
		if (firstResume) {
			firstResume = false;
			callGetHospApi();
		}
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(getResources().getString(R.string.nx_bind_med_card_activity));
	}

	/** 下拉选择适配器 */
	class DictDataAdapter extends BaseAdapter {

		/**
		 * Backs the card-type spinner; the list comes straight from the dictionary response, and
		 * each row shows only the entry name.
		 */
		List<DictData> dictDatas;

		public DictDataAdapter(List<DictData> dictDatas) {
			this.dictDatas = dictDatas;
		}

		@Override
		public int getCount() {
			return dictDatas.size();
		}

		@Override
		public Object getItem(int position) {
			return dictDatas.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, since entries have no numeric key here.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DictData dictData = dictDatas.get(position);
			// Reuses a recycled row when the spinner supplies one and inflates only otherwise.
			if (convertView == null) {
				convertView = LayoutInflater.from(getApplicationContext())
						.inflate(R.layout.activity_showcardlist, parent, false);
			}
			TextView textView = (TextView) convertView
					.findViewById(R.id.tv_showcardname);
			textView.setText(dictData.getName());
			return convertView;
		}

	}

	/**
	 * Runs inside the scheduler named "bindMedCard". It reads the card number from the input at
	 * call time, so the validated text is what gets sent.
	 */
	public BindMedCardResp bindMedCard() {
		BindMedCardResp resp = netService.bindMedCard(hospId, patientId,
				dictId, cardNumberInput.getText().toString());
		return resp;
	}

	public void callBindMedCardApi() {
		TaskScheduler scheduler = new TaskScheduler();
		scheduler.setTarget(this);
		showPleaseWait();
		// The string must match the public method name above, so renaming either breaks the call.
		scheduler.setFunc("bindMedCard");
		scheduler.setArgs(null);
		scheduler.setOnResultListener(new TaskScheduler.OnResultListener() {

			@Override
			public void onResultCreated(TaskScheduler scheduler) {
				hideProgressDialog();
				BindMedCardResp resp = (BindMedCardResp) scheduler.getResult();
				if (resp == null || !(resp instanceof BindMedCardResp))
					return;
				RespHeader header = resp.getHeader();
				// A null response or a non-zero header status ends quietly after the dialog is
				// hidden; the screen stays open and no error is shown.
				if ((header == null) || (header.getStatus() != 0))
					return;
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// BIND_CARD_RESULT_CODE_SUCCESS tells the caller that a card was bound.
						resultCode = ActivityResultCode.BIND_CARD_RESULT_CODE_SUCCESS;
						setResult(resultCode);
						JPushUtil.showToast(getString(R.string.bind_ok),
								NXBindMedCardActivity.this);
						finish();
					}
				});

			}
		});
		scheduler.execute();
	}

	public GetDictDataResp getDictData() {
		// "MARK_TYPE" selects the hospital's list of card types shown in the spinner.
		GetDictDataResp resp = netService.getDictData(hospId, "MARK_TYPE");
		return resp;
	}

	public void callGetDictDataApi() {
		TaskScheduler scheduler = new TaskScheduler();
		scheduler.setTarget(this);
		showPleaseWait();
		scheduler.setFunc("getDictData");
		scheduler.setArgs(null);
		scheduler.setOnResultListener(new TaskScheduler.OnResultListener() {

			@Override
			public void onResultCreated(TaskScheduler scheduler) {
				hideProgressDialog();
				final GetDictDataResp resp = (GetDictDataResp) scheduler
						.getResult();
				// A null response stops here; an empty or missing list returns before the adapter,
				// sample link or guide text are touched.
				if (resp == null || !(resp instanceof GetDictDataResp))
					return;
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						final List<DictData> dictDatas = resp.getDictDatas();
						if (dictDatas == null || dictDatas.size() <= 0) {
							return;
						}
						DictDataAdapter adapter = new DictDataAdapter(dictDatas);
						bindSpinner.setAdapter(adapter);

						// With one type there is nothing to choose, so the arrow is hidden and
						// that type's id is stored directly.
						if (dictDatas.size() == 1) {
							showMore.setVisibility(View.GONE);
							DictData dictData = dictDatas.get(0);
							updateSampleImage(dictData);
							dictId = dictData.getDictId();
						} else if (dictDatas.size() > 1) {
							showMore.setVisibility(View.VISIBLE);
							updateSampleImage(dictDatas.get(0));
							// Preselects the entry whose name matches the preloaded type name. If
							// names repeat, the last match wins.
							if (!TextUtils.isEmpty(markTypeName)
									&& !TextUtils.isEmpty(dictId)) {
								for (int i = 0; i < dictDatas.size(); i++) {
									if (markTypeName.equals(dictDatas.get(i)
											.getName())) {
										bindSpinner.setSelection(i);
									}
								}
							}

							// Each later pick updates dictId and the sample link together, so the
							// bound type and the sample shown stay in step.
							AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
								@Override
								public void onItemSelected(
										AdapterView<?> parent, View view,
										int position, long id) {
									DictData dictData = dictDatas.get(position);
									dictId = dictData.getDictId();
									updateSampleImage(dictData);
								}

								@Override
								public void onNothingSelected(
										AdapterView<?> parent) {
								}
							};
							bindSpinner
									.setOnItemSelectedListener(onItemSelectedListener);
						}
						// The guide text comes with the dictionary response and is hidden when
						// empty.
						if (TextUtils.isEmpty(resp.getMedCardGuide())) {
							guideLayout.setVisibility(View.GONE);
						} else {
							guideLayout.setVisibility(View.VISIBLE);
							guideText.setText(resp.getMedCardGuide());
						}
					}
				});

			}
		});
		scheduler.execute();
	}

	public GetHospResp getHosp() {
		GetHospResp hospResp = netService.getHosp(hospId);
		return hospResp;
	}

	/**
	 * Built with TaskScheduler.Builder rather than the setters, but it follows the same pattern:
	 * "getHosp" names the public method above.
	 */
	public void callGetHospApi() {
		showPleaseWait();
		new TaskScheduler.Builder(NXBindMedCardActivity.this, "getHosp",
				new TaskScheduler.OnResultListener() {

					@Override
					public void onResultCreated(TaskScheduler scheduler) {
						hideProgressDialog();

						Object result = scheduler.getResult();
						if (result == null || !(result instanceof GetHospResp))
							return;
						final GetHospResp hospResp = (GetHospResp) result;
						RespHeader header = hospResp.getHeader();
						if ((header == null) || (header.getStatus() != 0))
							return;
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								// A successful response overwrites the name taken from the intent,
								// then the about line and title are rebuilt with the same rules
								// init uses.
								hospName = hospResp.getName();
								if (TextUtils.isEmpty(hospName)
										|| TextUtils.isEmpty(patientName)) {
									aboutLayout.setVisibility(View.GONE);
								} else {
									aboutLayout.setVisibility(View.VISIBLE);
									aboutText.setText(buildAboutText(
											patientName, hospName));
								}
								if(!TextUtils.isEmpty(hospName) && fromMed){
									actionBarTitle.setText(EllipsizeUtils.getEllipsizeString(hospName,7));
								}
							}
						});

					}

				}).execute();
	}

	@Override
	public void onBackPressed() {
		// While the sample image overlay is up, back dismisses it instead of leaving the screen.
		if (picView != null && picView.isShown()) {
			picView.dismiss();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions,
			@NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case 1:
				// Request code 1 reopens the scanner once the first requested permission is
				// granted.
				if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					openQrCodeScanner();
				}
				break;
			default:
				break;
		}
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 0 is the complete-info screen. Only PERSON_INFO_RESULT_CODE_SUCCESS carries an
		// updated patient.
		if(requestCode == 0 && resultCode == ActivityResultCode.PERSON_INFO_RESULT_CODE_SUCCESS){
			Serializable s = data
					.getSerializableExtra("keyPatientDto");
			if (s instanceof PatientDto) {
				patient = (PatientDto) s;
			}
		}else if(requestCode == SCAN_QR_CODE_REQUEST){
			// Only a successful scan fills the input; the catch also covers a null data intent.
			if(SCAN_QR_CODE_SUCCESSFUL == resultCode){
				try {
					String result = data.getStringExtra(MED_CARD_NO);
					cardNumberInput.setText(result);
				} catch (Exception e) {
				}
			}
		}
	};
	
	public RegCardNoResp regCardNo() {
		// Sends only the hospital and patient ids; no typed card number or card type is needed for
		// an issued number.
		RegCardNoResp resp = netService.regCardNo(hospId,patientId);
		return resp;
	}
	public void callRegCardNoApi() {
		TaskScheduler scheduler = new TaskScheduler();
		scheduler.setTarget(this);
		showPleaseWait();
		scheduler.setFunc("regCardNo");
		scheduler.setArgs(null);
		scheduler.setOnResultListener(new TaskScheduler.OnResultListener() {

			@Override
			public void onResultCreated(TaskScheduler scheduler) {
				hideProgressDialog();
				RegCardNoResp resp = (RegCardNoResp) scheduler.getResult();
				// Failure handling matches the bind call: a null response or non-zero status
				// returns without feedback.
				if (resp == null || !(resp instanceof RegCardNoResp))
					return;
				RespHeader header = resp.getHeader();
				if ((header == null) || (header.getStatus() != 0))
					return;
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// A successful issue reports the same BIND_CARD_RESULT_CODE_SUCCESS as a
						// manual bind.
						resultCode = ActivityResultCode.BIND_CARD_RESULT_CODE_SUCCESS;
						setResult(resultCode);
						JPushUtil.showToast(getString(R.string.bind_ok),
								NXBindMedCardActivity.this);
						finish();
					}
				});

			}
		});
		scheduler.execute();
	}
	public void showPic() {
    	// The exp_layout link is visible only after updateSampleImage stored an image, so
    	// medCardImage is set by the time a tap reaches here; a new overlay is created for each
    	// tap.
    	picView = new ShowPicView(this, contentView, medCardImage);
    	picView.show();
    }
}
