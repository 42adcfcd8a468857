/*
 * Shows the message thread of one consultation, whose id is read from the "consult_id" extra. Each
 * onResume refetches that consult by id through TaskScheduler and GetConsultsForMsgCallback, while
 * loadConsultMsgs and sendConsultMsg start the message fetch and the send through their own
 * callbacks. All three tasks name a public method here that calls netService with consultId. The
 * resize, touch and editor-action listeners attached in initViews are built with this activity,
 * and scrollToBottom defers a scroll of the list once an adapter exists.
 */
package com.neusoft.niox.main.user.consult;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.neusoft.niox.ui.layout.NXResizeLayout;
import com.telralor.logic.utils.TaskScheduler;
import com.telralor.api1.tf.resp.AddConsultMsgResp;
import com.telralor.api1.tf.resp.GetConsultMsgsResp;
import com.telralor.api1.tf.resp.GetConsultsResp;

import java.util.ArrayList;
import java.util.List;

public class NXConsultMsgActivity extends NXBaseActivity {

	@ViewInject(R.id.title_textview)
	private TextView titleView;

	@ViewInject(R.id.consult_msg_list)
	RecyclerView msgList;

	@ViewInject(R.id.consult_msg_input)
	EditText inputEdit;

	@ViewInject(R.id.consult_msg_main)
	private NXResizeLayout resizeLayout;

	@ViewInject(R.id.consult_msg_bottom_layout)
	AutoScaleLinearLayout bottomLayout;

	NXConsultMsgAdapter msgAdapter;

	/**
	 * Message list kept on the activity; it is not filled in this class.
	 */
	List msgs = new ArrayList();

	private String consultId;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.consult_msg_layout);
		ViewUtils.inject(this);
		initViews();
	}

	private void initViews() {
		titleView.setText(R.string.consult_msg_title);
		// consultId is read once here and used by every network method below; NXEvaluateActivity
		// reads the same key.
		consultId = getIntent().getStringExtra("consult_id");
		resizeLayout.setOnResizeListener(new MsgResizeListener(this));
		msgList.setOnTouchListener(new MsgTouchListener(this));
		inputEdit.setOnEditorActionListener(new MsgEditorActionListener(this));
	}

	final void scrollToBottom() {
		// Without an adapter there is nothing to scroll; post queues the scroll on the UI thread
		// instead of running it during the current call.
		if (msgAdapter != null) {
			msgList.post(new ScrollToBottomTask(this));
		}
	}

	@Override protected void onResume() {
		super.onResume();
		// The consult is fetched again on every resume; messages are loaded separately through
		// loadConsultMsgs.
		loadConsult();
	}

	private void loadConsult(){
		TaskScheduler.Builder builder = new TaskScheduler.Builder(this,
				"getConsultsResp",
				null,
				new GetConsultsForMsgCallback(this));
		builder.execute();
	}

	@OnClick({
			R.id.title_btn_back
	}) public void
	onclick(View v) {
		switch (v.getId()) {
			case R.id.title_btn_back:
				finish();
				break;
		}
	}

	/**
	 * Package-private and not called in this class, so other classes in this package can start the
	 * message fetch.
	 */
	final void loadConsultMsgs() {
		TaskScheduler.Builder builder = new TaskScheduler.Builder(this,
				"getConsultMsgs",
				null,
				new GetConsultMsgsCallback(this));
		builder.execute();

	}

	final void sendConsultMsg(String content) {
		TaskScheduler.Builder builder = new TaskScheduler.Builder(this,
				"addConsultMsgResp",
				new Object[]{content},
				new SendConsultMsgCallback(this));
		builder.execute();
	}

	public AddConsultMsgResp addConsultMsgResp(String content) {
		return netService.addConsultMsg(consultId, 0, content);
	}

	public GetConsultMsgsResp getConsultMsgs() {
		return netService.getConsultMsgs(consultId);
	}

	public GetConsultsResp getConsultsResp() {
		// Passing consultId as the second argument asks for this one consult, where the list
		// screen passes null.
		return netService.getConsults(null, consultId);
	}
}
