/*
 * Shows either the hospital profile text passed in the intent or the medical guide fetched over
 * the network, and the intent's "title" extra chooses which one. A profile title fills the text in
 * onInit. A guide title makes onLoadData fetch the guide by hospId, and the case 1 branch of
 * onHandleMessage then displays it.
 */
package com.neusoft.healthcarebao.appointment.view;

import android.os.Message;
import android.view.View;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.diagnosis.controller.ITreatService;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.widget.ActionBar;
import com.neusoft.niox.main.ui.JustifyTextView;

/**
 * 医院简介
 * 
 */
public class HospitalIntroActivity extends HealthcarebaoNetworkActivity {
	private String title;
	private String content;
	private String hospId;
	private String notice;
	private JustifyTextView text;

	@Override
	protected int onGetLayout() {
		return R.layout.activity_hospital_intro;
	}

	@Override
	protected void onInit() {

		text = (JustifyTextView) findViewById(R.id.text);
		title = getIntent().getStringExtra("title");
		content = getIntent().getStringExtra("content");
		hospId = getIntent().getStringExtra("hospId");
		// The "title" extra is required here; for the profile, the text is prefixed with
		// full-width spaces as a first-line indent.
		if (title.equals("医院简介")) {
			text.setText("　　" + content);
		}
		// 初始化ActionBar
		initActionBar();
	}

	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle(title);
		actionBar.setLeftAction(new ActionBar.BackAction() {

			@Override
			public void performAction(View view) {

				finish();
			}
		});
	}

	@Override
	protected void onLoadData() throws NetworkException {
		// Any other title loads nothing, so the text view keeps its layout default.
		if (title.equals("就医指南")) {
			ITreatService treatService = app.getServiceFactory()
					.CreateTreatService();
			notice = treatService.getGuide(hospId);
			// The 1 here pairs with the case 1 branch of onHandleMessage, which displays notice.
			setMessage(1);
		}
	}

	@Override
	protected void onHandleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			text.setText("　　" + notice);
			break;
		}
	}
}
