/*
 * Replaces the chat input with a closed-consultation panel once a consultation has ended, and
 * updates that panel after the evaluation screen returns. createPanel inserts the panel into the
 * input's parent and returns it. The caller keeps that view and passes it to handleResult.
 * handleResult re-reads the consultation on a TaskScheduler thread and switches the link to the
 * evaluated state once the server reports evaluation status 2.
 */
package com.telralor.tim.consult.view.panel;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.neusoft.niox.main.user.consult.NXConsultationEvaluateActivity;
import com.telralor.api1.tf.resp.GetConsultsResp;
import com.telralor.logic.net.NetServiceImplByThrift;
import com.telralor.logic.utils.TaskScheduler;
import com.telralor.tim.ui.ChatInput;

/**
 * 咨询的底部面板：咨询进行中显示输入栏；咨询结束后换成“咨询已结束”，未评价时可以去评价
 */
public class ChatPanelHelper {

	// 咨询进行中
	private static final int STATUS_RUNNING = 2;
	// 待评价（已评价为 2）
	private static final int EVAL_WAITING = 1;
	private static final int EVALUATED = 2;
	/**
	 * Request code for starting the evaluation screen, delivered back with its result to the host
	 * activity's onActivityResult.
	 */
	private static final int REQUEST_EVALUATE = 900;

	/**
	 * 不是咨询（status为-1）或咨询进行中时返回null，输入栏照常显示
	 */
	public static View createPanel(final Activity activity, int status, int evalStatus, ListView listView,
			ChatInput chatInput, final String conId, final String docId, final String patientName) {
		// Any other status counts as ended: the input is hidden and the panel built.
		if (status == -1 || status == STATUS_RUNNING) {
			return null;
		}
		chatInput.setVisibility(View.GONE);
		LinearLayout panel = new LinearLayout(activity);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setGravity(Gravity.CENTER);
		// 12 dp in pixels; at density 2.0 this is 24 px, and the evaluation link's top padding is
		// half that, 12 px.
		int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
		panel.setPadding(padding, padding, padding, padding);
		panel.setBackgroundResource(R.color.white);

		TextView closed = new TextView(activity);
		closed.setText(R.string.consult_closed);
		panel.addView(closed);

		TextView evaluate = new TextView(activity);
		evaluate.setId(R.id.consult_evaluate);
		evaluate.setPadding(padding, padding / 2, padding, 0);
		// Any evalStatus other than 1 shows the evaluated text with no click handler.
		evaluate.setText(evalStatus == EVAL_WAITING ? R.string.consult_to_evaluate : R.string.is_evaluated);
		if (evalStatus == EVAL_WAITING) {
			evaluate.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(activity, NXConsultationEvaluateActivity.class);
					intent.putExtra("bizId", conId);
					intent.putExtra("docId", docId);
					intent.putExtra("patientName", patientName);
					activity.startActivityForResult(intent, REQUEST_EVALUATE);
				}
			});
		}
		panel.addView(evaluate);

		// 面板放在消息列表下方，占输入栏的位置
		ViewGroup parent = (ViewGroup) chatInput.getParent();
		// Inserting at the input's index puts the panel where the hidden input was and pushes the
		// input after it.
		parent.addView(panel, parent.indexOfChild(chatInput),
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return panel;
	}

	/**
	 * 评价界面返回（它不带结果结束）：重新查询这次咨询，已评价后不能再评价
	 */
	public static void handleResult(final Activity activity, ListView listView, final View panelView, int resultCode,
			ChatInput chatInput) {
		// Requires TaskScheduler.start(); the conId comes from the activity's own intent, not from
		// the evaluation screen.
		new TaskScheduler.Builder(NetServiceImplByThrift.getInstance(activity), "getConsults",
				new Object[]{null, activity.getIntent().getStringExtra("conId")}, new TaskScheduler.OnResultListener() {
					@Override
					public void onResultCreated(TaskScheduler scheduler) {
						// A failed call leaves a null result, so the panel stays as it is.
						if (!(scheduler.getResult() instanceof GetConsultsResp)) {
							return;
						}
						final GetConsultsResp resp = (GetConsultsResp) scheduler.getResult();
						// The listener runs on the pool thread, so view changes are posted to the
						// UI thread.
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Only the first consultation in the response is checked.
								if (resp.getConsultations().get(0).getEvalStatus() == EVALUATED) {
									TextView evaluate = (TextView) panelView.findViewById(R.id.consult_evaluate);
									evaluate.setText(R.string.is_evaluated);
									evaluate.setOnClickListener(null);
								}
							}
						});
					}
				}).execute();
	}
}
