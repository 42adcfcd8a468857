/*
 * Lists the messages stored in the local database for the userId saved in settings, and opens a
 * detail screen when a row is tapped. onLoadData passes code 1 to setMessage, and
 * onHandleMessage's case 1 queries DBManager, binds a new MessageNewAdapter to the ListView and
 * attaches the click handler. onResume repeats the query and rebinding but sets no click listener.
 * A tap hides the row's blue marker, marks the row read by its hyphen-free guid and routes on the
 * messageType string.
 */
package com.neusoft.healthcarebao.message.view;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.message.controller.MessageNewAdapter;
import com.neusoft.healthcarebao.outvisit.view.TreatmentCardActivity;
import com.neusoft.healthcarebao.report.view.ReportDetailActivity;
import com.neusoft.util.DBManager;
import com.neusoft.widget.ActionBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MessageNewActivity extends HealthcarebaoNetworkActivity {
	private ListView lv;
	private MessageNewAdapter adapter;
	/**
	 * Rows backing the list, one column-name map per message; the click handler indexes it by
	 * position, so it must stay the list the current adapter was built from.
	 */
	private List<Map<String, Object>> data;
	/**
	 * Unread marker of the most recently tapped row, set only inside the click handler.
	 */
	private ImageView img_blue;
	@Override
	protected int onGetLayout() {
		return R.layout.activity_message_new;
	}

	@Override
	protected void onInit() {
		//初始化标题样式
		this.initActionBar();
	}

	/*
	 * 初始化标题样式
	 */
	private void initActionBar() {
		ActionBar ab = (ActionBar) this.findViewById(R.id.ab_title);
		ab.setTitle("消息");
	}

	@Override
	protected void onLoadData() throws NetworkException {
		// Code 1 is the only what value onHandleMessage acts on.
		this.setMessage(1);
	}

	protected void onPause() {
		super.onPause();
		// The page name must match the one passed to onPageStart in onResume so the analytics page
		// visit is paired.
		MobclickAgent.onPageEnd("消息列表");
		MobclickAgent.onPause(this);
 
	}
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("消息列表");
		MobclickAgent.onResume(this);
           data = new ArrayList<Map<String,Object>>();
			DBManager dbManager = new DBManager(this);
			// A missing userId queries with an empty string.
			data = dbManager.query(settings.getString("userId", ""));

			adapter = new MessageNewAdapter(this, data);
			lv = (ListView) this.findViewById(R.id.lv_message_new);
			// Taps on rows respond only once onHandleMessage has attached its listener.
			lv.setAdapter(adapter);
	}




	@Override
	protected void onHandleMessage(Message msg) {
		// Only what == 1 is handled; any other code is ignored.
		switch (msg.what) {
 		case 1:
			data = new ArrayList<Map<String, Object>>();
			DBManager dbManager = new DBManager(this);
			data = dbManager.query(settings.getString("userId", ""));
			adapter = new MessageNewAdapter(this, data);
			lv = (ListView) this.findViewById(R.id.lv_message_new);
			lv.setAdapter(adapter);
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					img_blue = (ImageView) arg1.findViewById(R.id.img_little_blue);
					img_blue.setVisibility(View.GONE);
					// Prefixing with an empty string turns a null column into the text "null"
					// instead of throwing.
					String guid = "" + data.get(arg2).get("guid");
					String messageType = ""+data.get(arg2).get("messageType");
					DBManager dbManager = new DBManager(MessageNewActivity.this);
					// Hyphens are stripped, so "1a-2b" becomes "1a2b"; the same stripped guid is
					// sent to TreatmentCardActivity below.
					dbManager.updateIsRead(guid.replaceAll("-", ""));
					// messageType is compared as a string, so a null column, which became "null",
					// matches no branch.
					if (messageType.equals("0")) {
						// 医生回复
						 
						Intent intent = new Intent(MessageNewActivity.this,
								TreatmentCardActivity.class);
						// 传递病人ID和医生网上就诊序号
						intent.putExtra("orderId",
								"" + data.get(arg2).get("orderId"));
						intent.putExtra("userId",
								"" + data.get(arg2).get("userId"));
						intent.putExtra("patientId",
								"" + data.get(arg2).get("patientId"));
						intent.putExtra("guid", ("" + data.get(arg2).get("guid"))
								.replaceAll("-", ""));
						// Sent as the string "true", not as a boolean extra.
						intent.putExtra("message", "true");
						// Only type 0 also carries hospId and regId; type 3 below sends the other
						// extras without them.
						intent.putExtra("hospId",
								"" + data.get(arg2).get("hospId"));
						intent.putExtra("regId",
								"" + data.get(arg2).get("regId"));
						startActivity(intent);
					} else if (messageType.equals("1")) {
						// 挂号
	
					} else if (messageType.equals("2")) {
						// 候诊
					
					} else if (messageType.equals("4")) {
						// 报告单
						Intent intent = new Intent(MessageNewActivity.this,
								ReportDetailActivity.class);
						intent.putExtra("reportId", "reportId");

						startActivity(intent);
					} else if (messageType.equals("3")) {
						// 定时器到数
						Intent intent = new Intent(MessageNewActivity.this,
								TreatmentCardActivity.class);
						// 传递病人ID和医生网上就诊序号
						intent.putExtra("orderId",
								"" + data.get(arg2).get("orderId"));
						intent.putExtra("userId",
								"" + data.get(arg2).get("userId"));
						intent.putExtra("patientId",
								"" + data.get(arg2).get("patientId"));
						intent.putExtra("guid", ("" + data.get(arg2).get("guid"))
								.replaceAll("-", ""));
						intent.putExtra("message", "true");

						startActivity(intent);
					} else if (messageType.equals("6")) {
						// 确认接诊回复
					
					}
				}
			});
			break;
}
			
	}

}
