/*
 * Lists the stored chat messages of the user, newest first, each labelled read or unread, and lets
 * the user open or delete one. onInit creates the database helper and the backing list. initUi
 * binds the adapter and click handlers, and RefreshListView fills the list from the database for
 * the userId kept in the User preferences. A tap marks the message read and opens MessageActivity
 * with its time and text; a long press asks for confirmation before deleting.
 */
package com.neusoft.healthcarebao.im;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.activity.SplashActivity;
import com.neusoft.healthcarebao.base.model.MyApp;
import com.neusoft.healthcarebao.entity.ChatMsgEntity;
import com.neusoft.healthcarebao.sqlite.MessageSqlLiteDataBase;
import com.neusoft.widget.ActionBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class MessageListActivity extends BaseMessageActivity {
	public static MessageListActivity instance;
	private ListView mListView;
	private MessageListAdapter listAdapter;

	/**
	 * isForeground follows onResume and onPause, while ACTIVE follows onStart and onStop, so
	 * ACTIVE stays true while the screen is visible but paused.
	 */
	public static boolean isForeground = false;

	private List<HashMap<String, Object>> list;
	private MyApp app;
	private MessageSqlLiteDataBase messageSqlLiteDataBase;
	/**
	 * Static, and reloaded on every RefreshListView call.
	 */
	public static SharedPreferences settings;
	@Override
	public void onStart() {
		super.onStart();
		ACTIVE = true;
	}

	@Override
	public void onStop() {
		super.onStop();
		ACTIVE = false;

	}
	public static boolean ACTIVE = false;

	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("消息查看");

		actionBar.setHomeAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		isForeground = true;
		// RefreshListView appends to the list, so it is cleared first; otherwise every message
		// would show twice after returning from another screen.
		list.clear();
		RefreshListView();
		super.onResume();
	}

	@Override
	protected void onPause() {
		isForeground = false;
		super.onPause();
	}

	private void initUi() {
		Application app = getApplication();
		listAdapter = new MessageListAdapter(app, list);
		mListView.setAdapter(listAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// Cancels the notification with id 0, when the app has a notification manager,
				// before opening the message.
				MyApp app = (MyApp) getApplicationContext();
				if (null != app.getNotificationManager()) {
					app.getNotificationManager().cancel(0);
				}
				// position indexes list directly, and list holds the reversed, newest-first order
				// the adapter shows.
				HashMap<String, Object> map = list.get(position);

				Intent intent = new Intent(MessageListActivity.this, MessageActivity.class);
				intent.putExtra("ItemTime", map.get("ItemTime").toString());
				intent.putExtra("ItemMsg", map.get("ItemMsg").toString());
				// 标记为已读
				messageSqlLiteDataBase.updateChatMessageByWeixinId(map.get("ItemId").toString());
				startActivity(intent);

			}
		});
		mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

				// arg2 is the pressed position. The id is captured as final so the dialog callback
				// deletes the row chosen when pressed.
				final String id = list.get(arg2).get("ItemId").toString();
				new AlertDialog.Builder(MessageListActivity.this).setTitle("删除消息").setMessage("确认删除该消息？")
						.setPositiveButton("确认", new DialogInterface.OnClickListener() {
							@Override
							public void onClick( DialogInterface dialog,  int which) {
								messageSqlLiteDataBase.deleteChatMessageByWeixinId(id);
								// The list is rebuilt from the database rather than having one
								// entry removed, which also refreshes the read labels.
								list.clear();
								RefreshListView();
							}
						}).setNegativeButton("取消", null).show();
				// Returning true consumes the long press so the click listener does not also fire.
				return true;
			}
		});

	}

	@Override
	protected int onGetLayout() {
		return R.layout.activity_messagelist;
	}

	@Override
	protected void onInit() {
		instance = this;
		initActionBar();
		mListView = (ListView) findViewById(R.id.messageList);
		app = (MyApp) getApplication();

		messageSqlLiteDataBase = new MessageSqlLiteDataBase(app);
		list = new ArrayList<HashMap<String, Object>>();

	}

	/**
	 * Builds local time as year-month-day hour:minute with no zero padding. For example, MONTH 2,
	 * day 5, hour 9 and minute 7 give a string ending in -3-5 9:7.
	 */
	private String getDate() {
		Calendar c = Calendar.getInstance();
		String year = String.valueOf(c.get(Calendar.YEAR));
		String month = String.valueOf(c.get(Calendar.MONTH) + 1);// 月份从0开始
		String day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
		String hour = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
		String mins = String.valueOf(c.get(Calendar.MINUTE));
		StringBuffer sbBuffer = new StringBuffer();
		sbBuffer.append(year + "-" + month + "-" + day + " " + hour + ":" + mins);
		return sbBuffer.toString();
	}

	@Override
	protected void onInitViews() {
		RefreshListView();
	}

	@Override
	protected void onInitData() {
		initUi();
	}

	@Override
	protected void onMessageReceived(Message2Dto dto) {

		// Messages arriving while logged out or in the background are not stored by this screen.
		if (app.isLogin() && isForeground) {
			ReceiveMessage(dto);
		}
	}

	private void ReceiveMessage(Message2Dto dto) {
		// The stored entry gets the local receive time rather than the dto's sendTime and starts
		// unread; fromUser is not copied.
		app.getNotification(dto);

		ChatMsgEntity entity = new ChatMsgEntity();
		entity.setText(dto.getContent());
		entity.setReadFlag(false);
		entity.setDate(getDate());
		entity.setToUser(dto.getToUser());
		entity.setMessageType(dto.getMessageType());
		messageSqlLiteDataBase.insertMessage(entity);
		list.clear();
		RefreshListView();

	}

	public void RefreshListView() {

		try {
			// The userId saved under User selects which history is loaded; it defaults to an empty
			// string when absent.
			settings = getSharedPreferences("User", MODE_PRIVATE);

			String userId = settings.getString("userId", "");
			List<ChatMsgEntity> chatHistoryList = messageSqlLiteDataBase.findChatHistory(userId);
			if (chatHistoryList.size() >= 0) {

				for (ChatMsgEntity chatMsgEntity : chatHistoryList) {

					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("ItemImage", R.drawable.logo);
					map.put("ItemTime", chatMsgEntity.getDate());
					map.put("ItemMsg", chatMsgEntity.getText());
					map.put("ItemId", chatMsgEntity.getId());
					if (chatMsgEntity.isReadFlag()) {
						map.put("ItemCount", "已读");
					} else {
						map.put("ItemCount", "未读");
					}
					list.add(map);

				}
				// 最新的消息在前
				Collections.reverse(list);
				listAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
			startActivity(intent);
			finish();
		}

	}
}
