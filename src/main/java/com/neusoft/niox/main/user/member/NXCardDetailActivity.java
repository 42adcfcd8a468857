/*
 * Shows the card detail layout and reads the hospital id, patient id and name, card id, default
 * flag and hospital name from the starting intent; the back control closes the screen.
 */
package com.neusoft.niox.main.user.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;

public class NXCardDetailActivity extends NXBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_details);
		ViewUtils.inject(this);
		
		Intent intent = getIntent();
		
		// hospId and patientId arrive as strings, so a missing or non-numeric extra leaves -1
		// because the parse exception is ignored.
		int hospId = -1;
		try {
			String strHospId = intent.getStringExtra("hospId");
			hospId = Integer.parseInt(strHospId);
		} catch(Exception e) {
			;
		}
		
		long patientId = -1;
		try {
			String strPatientId = intent.getStringExtra("patientId");
			patientId = Long.parseLong(strPatientId);
		} catch(Exception e) {
			;
		}
		
		String patientName = intent.getStringExtra("patientName");
		
		// Unlike the two ids above, cardId and isDefault are read as primitive extras that default
		// to -1.
		long cardId = intent.getLongExtra("cardId", -1);
		
		int isDefault = intent.getIntExtra("isDefault", -1);
		
		String hospName = intent.getStringExtra("hospName");
	}
	
	@OnClick({R.id.rl_hospital, R.id.rl_delete, R.id.ll_previous})
	public void cardDetailOnClick(View v) {
		switch(v.getId()) {
		case R.id.ll_previous:
			finish();
			break;
		case R.id.rl_hospital:
			break;
		case R.id.rl_delete:
			break;
		}
	}
	
}
