/*
 * Lists a patient's bound medical cards (mode 1) or inpatient numbers (mode 2), chosen by the mode
 * and patientId intent extras. init sets the title and the empty-state text for the mode, installs
 * an item click handler that opens the card-binding or inpatient-card screen with the tapped
 * item's fields, and then fetches the cards. onResume fetches again. callMedCardsApi runs a
 * "getMedCards" task through TaskScheduler, and a successful response is drawn on the UI thread by
 * showMedCards.
 */
package com.neusoft.niox.main.user.mymedcards;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.hospital.inhospitals.NXInHospitalCardActivity;
import com.neusoft.niox.main.hospital.register.NXBindMedCardActivity;
import com.neusoft.niox.main.user.selectbindcardhosp.NXSelectBindCardHospActivity;
import com.telralor.api1.tf.resp.GetMedCardsResp;
import com.telralor.api1.tf.resp.InpatientCardDto;
import com.telralor.api1.tf.resp.MedCardDto;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.TaskScheduler;

public class NXMyMedCardsActivity extends NXBaseActivity {
	LogUtils logger = LogUtils.getLog();
	public static final String PATIENTID = "patientId";
	public static final String MODE = "mode";
	public static final String INPATIENTNO = "inpatientNo";
	public static final String PATIENTNAME = "patientName";
	/**
	 * -1 marks an extra that was not supplied. A mode other than 1 or 2 leaves the title unchanged
	 * and makes item clicks do nothing.
	 */
	private long patientId = -1;
	private int mode = -1;
	private String patientName;
	
	@ViewInject(R.id.lv_bind_med_card_list)
	private ListView medCardList;
	
	@ViewInject(R.id.tv_no_content)
	private TextView tvNoContent;
	
	@ViewInject(R.id.tv_title)
	private TextView tvTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_medcards);
		ViewUtils.inject(this);
		this.init();
	}

	private void init() {
		// Any exception during setup is caught and ignored, and the steps after it, including the
		// first fetch, are skipped.
		try {
			Intent intent = getIntent();
			if (intent != null) {
				patientId = intent.getLongExtra(PATIENTID, -1);
				mode = intent.getIntExtra(MODE, -1);
			}
			
			if (1 == mode) {
				tvTitle.setText(this.getResources().getString(R.string.my_med_cards));
				tvNoContent.setText(this.getResources().getString(R.string.no_medcard_message));
			} else if (2 == mode) {
				tvTitle.setText(this.getResources().getString(R.string.my_inhospital_number));
				tvNoContent.setText(this.getResources().getString(R.string.no_inhospital_message));
				patientName = getIntent().getStringExtra(PATIENTNAME);
			}

			medCardList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					if (1 == mode) {
						MedCardDto medCard = (MedCardDto) parent.getItemAtPosition(position);
						if (medCard == null) {
							return;
						}
						Intent intent = new Intent();
						intent.setClass(NXMyMedCardsActivity.this, NXBindMedCardActivity.class);
						if(!TextUtils.isEmpty(medCard.getHospId())) {
							logger.d("NXBaseActivity", medCard.getHospId()+" :hospId in NXMyMedCardsActivity");
							// hospId and patientId must be numeric strings. This handler runs
							// outside init's try block, so a parse failure is not caught here.
							intent.putExtra("hospId", Integer.parseInt(medCard.getHospId()));
						}
						if(!TextUtils.isEmpty(medCard.getHospName())) {
							intent.putExtra("hospName", medCard.getHospName());
						}
						if(!TextUtils.isEmpty(medCard.getCardNo())) {
							intent.putExtra("card_no", medCard.getCardNo());
						}
						if(!TextUtils.isEmpty(medCard.getPatientId())) {
							intent.putExtra("patientId", Integer.valueOf(medCard.getPatientId()));
						}
						// A card with a mark number is sent with from_type 2 and its mark type
						// extras. A card without one is sent with from_type 0.
						if(!TextUtils.isEmpty(medCard.getMarkNo())) {
							intent.putExtra("mark_no", medCard.getMarkNo());
							intent.putExtra("from_type", 2);
							if(!TextUtils.isEmpty(medCard.getMarkTypeName())){
								intent.putExtra("mark_type_name", medCard.getMarkTypeName());
							}
							if(!TextUtils.isEmpty(medCard.getMarkTypeId())){
								intent.putExtra("mark_type_id", medCard.getMarkTypeId());
							}
						} else {
							intent.putExtra("from_type", 0);
						}
						intent.putExtra("from_med", true);
						startActivityForResult(intent, 0);

					} else if(2 == mode) {
						InpatientCardDto inCard = (InpatientCardDto) parent.getItemAtPosition(position);
						if(inCard == null) {
							return;
						}

						Intent intent = new Intent(NXMyMedCardsActivity.this, NXInHospitalCardActivity.class);
						intent.putExtra("MODE", 3);
						if(!TextUtils.isEmpty(inCard.getInpatientNo())) {
							intent.putExtra(INPATIENTNO, inCard.getInpatientNo());
						}
						if(!TextUtils.isEmpty(inCard.getHospId())) {
							intent.putExtra("keyHospId", Integer.parseInt(inCard.getHospId()));
						}
						if(!TextUtils.isEmpty(inCard.getHospName())) {
							intent.putExtra("keyHospName", inCard.getHospName());
						}
						if(!TextUtils.isEmpty(inCard.getPatientId())) {
							intent.putExtra("keyPatientId", Long.parseLong(inCard.getPatientId()));
						}
						// patientName is read from the intent only in mode 2. Without it, the tap
						// returns before the inpatient card screen is started.
						if(TextUtils.isEmpty(patientName)) {
							return;
						}
						intent.putExtra("keyPatientName", patientName);
						startActivityForResult(intent, 0);
					} else {
						return;
					}
				}
			});

			callMedCardsApi();
		} catch (Exception exp) {
			
		}
	}

	public void callMedCardsApi() {
		showPleaseWait();
		new TaskScheduler.Builder(this, "getMedCards", new TaskScheduler.OnResultListener() {

			@Override
			public void onResultCreated(TaskScheduler scheduler) {
				Object object = scheduler.getResult();
				// A result that is not a GetMedCardsResp, or one with a non-zero header status,
				// leaves the list as it was. The progress dialog is hidden in every case.
				if (object instanceof GetMedCardsResp) {
					final GetMedCardsResp resp = (GetMedCardsResp) object;
					if (resp.getHeader().getStatus() == 0) {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								showMedCards(resp);
							}
						});
					}
				}
				hideProgressDialog();
			}
		}).execute();
	}

	private void showMedCards(GetMedCardsResp resp) {
		// The adapter receives both card lists plus the mode. It is attached only when the list
		// for the current mode is non-empty; otherwise the no-content text replaces the list.
		NXMyMedCardsAdapter adapter = new NXMyMedCardsAdapter(this, resp.getMedCards(), resp.getInpatientCards(), medCardList, mode);
		logger.d("NXBaseActivity","result.getMedCardSize = "+resp.getMedCardsSize()
				+"  result.getInpatientCardSize = "+resp.getInpatientCardsSize());
		if ((1 == mode && resp.getMedCardsSize() > 0) 
				|| (2 == mode && resp.getInpatientCardsSize() > 0)) {
			tvNoContent.setVisibility(View.GONE);
			medCardList.setVisibility(View.VISIBLE);
			medCardList.setAdapter(adapter);
		} else {
			tvNoContent.setVisibility(View.VISIBLE);
			medCardList.setVisibility(View.GONE);
		}
	}

	public GetMedCardsResp getMedCards() {
		return netService.getMedCards(patientId, -1, mode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(getString(R.string.nx_my_med_cards_activity));
		// Refetching on every resume shows cards bound in a launched screen after returning.
		// Because onResume follows onCreate, the first open fetches twice.
		this.callMedCardsApi();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(getString(R.string.nx_my_med_cards_activity));
	}

	
	@OnClick({R.id.layout_previous,R.id.ib_add_bind_med_card })
	public void onClick(View view){
		switch (view.getId()) {
		case R.id.layout_previous:
			this.finish();
			break;
		case R.id.ib_add_bind_med_card:

			// The add button opens hospital selection with patientId and mode, and adds
			// patientName in mode 2.
			Intent intentToSelectHosp = new Intent(
					NXMyMedCardsActivity.this,
					NXSelectBindCardHospActivity.class);
					intentToSelectHosp.putExtra("patientId", patientId);
					intentToSelectHosp.putExtra(MODE, mode);
			if (2 == mode) {
				intentToSelectHosp.putExtra("patientName", patientName);
			}

			startActivityForResult(intentToSelectHosp, 0);
			break;
		default:
			break;
		}
	}
}
