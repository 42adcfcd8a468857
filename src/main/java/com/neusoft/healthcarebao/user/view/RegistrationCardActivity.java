/*
 * Shows the visit and cancellation notes screen, whose guide link opens HospitalIntroActivity with
 * a fixed title and the hospId this activity received. It loads no data and handles no messages.
 */
package com.neusoft.healthcarebao.user.view;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.view.HospitalIntroActivity;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.widget.ActionBar;

public class RegistrationCardActivity extends HealthcarebaoNetworkActivity {

	private String hospId = null;

	@Override
	protected int onGetLayout() {
		return R.layout.activity_registration_card;
	}

	@Override
	protected void onInit() {
		initActionBar();
		final TextView registration_guide = (TextView) findViewById(R.id.registration_guide);

		// Read once when the screen starts and passed on unchanged; it is null if the caller sent
		// no hospId extra.
		hospId = getIntent().getStringExtra("hospId");
		registration_guide.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent launchIntroSvc = new Intent(
						RegistrationCardActivity.this,
						HospitalIntroActivity.class);
				launchIntroSvc.putExtra("title", "就医指南");
				launchIntroSvc.putExtra("hospId", hospId);
				startActivity(launchIntroSvc);
			}
		});

	}

	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("就诊、退号说明");
		actionBar.setLeftAction(new ActionBar.BackAction() {

			@Override
			public void performAction(View view) {
				finish();
			}
		});

	}

	/**
	 * Nothing is loaded here, because the screen's content comes entirely from the layout.
	 */
	@Override
	protected void onLoadData() throws NetworkException {

	}

	@Override
	protected void onHandleMessage(Message msg) {

	}

}
