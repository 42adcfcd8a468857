/*
 * Collects a consultation rating, two star bars and a comment, and sends it to the server.
 * onCreate injects the views and reads consult_id and docId from the Intent. The submit button
 * checks that both bars are above zero, then starts a TaskScheduler task that runs the public
 * addEvaluate method by name and passes its response to EvaluateCallback. addEvaluate turns each
 * rating into an integer score and fills the remaining score arguments with 0.
 */
package com.neusoft.niox.main.user.consult;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatRatingBar;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.utils.LogUtils;
import com.telralor.logic.utils.TaskScheduler;
import com.telralor.api1.tf.resp.AddEvaluateResp;

public class NXEvaluateActivity extends NXBaseActivity {
	private String consultId;
	private String patientId;
	private long docId;
	private String hospCode;

	@ViewInject(R.id.consult_add_describe_content)
	EditText contentEdit;

	@ViewInject(R.id.attitude_rating)
	AppCompatRatingBar attitudeBar;
	@ViewInject(R.id.effect_rating)
	AppCompatRatingBar effectBar;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.consult_evaluate_layout);
		ViewUtils.inject(this);
		loadIntentExtras();
	}

	private void loadIntentExtras() {
		Intent intent = getIntent();
		consultId = intent.getStringExtra("consult_id");
		// docId is read as a long and is 0 when the extra is absent.
		docId = intent.getLongExtra("docId", 0);

	}

	private void submitEvaluate(){
		// The string names the public addEvaluate method below; keep them identical.
		TaskScheduler.Builder builder = new TaskScheduler.Builder(this,
				"addEvaluate",
				null,
				new EvaluateCallback(this));
		builder.execute();
	}

	public AddEvaluateResp addEvaluate() {
		// The cast applies to the rating before doubling, so half stars are dropped: 3.5 becomes 3
		// and then 6, and 5 becomes 10.
		int attitude = (int) (attitudeBar.getRating())*2;
		int effect = (int) (effectBar.getRating())*2;
		// The pro, service and rapid scores are always sent as 0.
		int pro = 0;
		int service = 0;
		int rapid = 0;
		// A null editor text is sent as an empty string.
		String content = contentEdit.getText() != null ? contentEdit.getText().toString() : "";
		LogUtils.getLog().d("NXEvaluateActivity", new StringBuilder().append("attitude = ").append(attitude)
				.append(" effect = ").append(effect).toString());
		return netService.addEvaluate(1, consultId, patientId, docId, hospCode, content, "", attitude, pro, rapid, service, effect);
	}

	@OnClick({
			R.id.title_btn_back,
			R.id.consult_evaluate_button
	}) public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_btn_back:
				finish();
				break;
			case R.id.consult_evaluate_button:
				// Attitude is checked first, so at most one toast shows per tap, and the task
				// starts only when both ratings are above zero.
				if(attitudeBar.getRating()==0){
					Toast.makeText(this, getString(R.string.evaluate_attitude), Toast.LENGTH_SHORT).show();
				}else if(effectBar.getRating()==0){
					Toast.makeText(this, getString(R.string.evaluate_effect), Toast.LENGTH_SHORT).show();
				}else{
					submitEvaluate();
				}
				break;
		}
	}
}
