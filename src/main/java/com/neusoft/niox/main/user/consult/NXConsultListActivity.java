/*
 * Shows the user's consultations in a RecyclerView under a fixed title. Each onResume fetches the
 * list again through TaskScheduler, which runs the public getConsultsResp method by name and
 * passes its response to GetConsultsCallback. The back button only finishes the screen.
 */
package com.neusoft.niox.main.user.consult;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.telralor.logic.utils.TaskScheduler;
import com.telralor.api1.tf.resp.GetConsultsResp;

public class NXConsultListActivity extends NXBaseActivity {

	@ViewInject(R.id.title_textview)
	private TextView titleView;

	@ViewInject(R.id.consult_list)
	RecyclerView consultList;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.consult_list);
		ViewUtils.inject(this);
		titleView.setText(R.string.consult_title);
	}

	@OnClick({
			R.id.title_btn_back
	} ) public void
	onclick ( View v ) {
		switch ( v.getId() ) {
			case R.id.title_btn_back:
				finish ();
				break;
		}
	}

	@Override protected void onResume() {
		super.onResume();
		// The fetch runs on every resume rather than once in onCreate, so returning from another
		// screen shows fresh status.
		loadConsults();
	}

	private void loadConsults() {

		showWaitingDialog();
		// The string names the public getConsultsResp method below; keep them identical.
		TaskScheduler.Builder builder = new TaskScheduler.Builder(this,
														"getConsultsResp",
														null,
														new GetConsultsCallback(this));
		builder.execute();

	}


	public GetConsultsResp getConsultsResp() {
		// Both arguments are null here, while the message screen passes its consultId as the
		// second one.
		return netService.getConsults(null, null);
	}
}
