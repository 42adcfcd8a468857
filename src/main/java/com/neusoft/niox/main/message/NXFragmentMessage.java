/*
 * Message-center list. On every resume, findMessages runs in the background through TaskScheduler,
 * which finds the method by name, and returns the newest message and unread count for each
 * category; the result reaches the UI thread through MessageListUpdater. Deleting a category is a
 * two-step contract: the caller first sets the category field, then calls deleteMsgsTask, whose
 * background deleteMsgs reads that field, and DeleteResultListener handles the outcome.
 */
package com.neusoft.niox.main.message;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.exception.DbException;
import com.neusoft.niox.R;
import com.neusoft.niox.db.NXDbManager;
import com.neusoft.niox.main.base.NXBaseFragment;
import com.neusoft.niox.main.message.model.NXMessageInfo;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.TaskScheduler;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息：每类消息显示最新一条和未读条数，点击进入该类消息，长按删除该类消息
 */
public class NXFragmentMessage extends NXBaseFragment {

	LogUtils logger = LogUtils.getLog();
	String logTag = "NXFragmentMessage";

	RecyclerView recyclerView;
	View emptyView;

	/**
	 * 要删除的消息类别，删除任务执行前设置
	 */
	String category;

	/**
	 * 消息类别：0 平台消息，1 就诊，2 在线咨询，3 其他，4 住院，5 保险，6 商城，7 家庭医生
	 */
	private static final String[] CATEGORIES = {"0", "1", "2", "3", "4", "5", "6", "7"};

	@Override
	protected View createContentView(View layout, LayoutInflater inflater, ViewGroup container) {
		View rootView = inflater.inflate(R.layout.fragment_message, container, false);
		recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_message);
		emptyView = rootView.findViewById(R.id.empty_layout);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading on every resume keeps the latest messages and unread counts current after
		// returning from another screen.
		loadMessages();
	}

	/**
	 * 在后台读取各类最新消息和未读数，读完后刷新列表
	 */
	private void loadMessages() {
		new TaskScheduler.Builder(this, "findMessages", new TaskScheduler.OnResultListener() {
			@Override
			public void onResultCreated(TaskScheduler scheduler) {
				final Activity activity = getActivity();
				// The fragment can be detached by the time the background task finishes; in that
				// case the result is dropped.
				if (activity == null) {
					return;
				}
				Object[] values = (Object[]) scheduler.getResult();
				List messages = (List) values[0];
				// counts[i] belongs to CATEGORIES[i], so counts[3] (other) moves behind counts[4]
				// and counts[5] in the call below; for example, the hospitalization count
				// counts[4] becomes the fourth count argument.
				int[] counts = (int[]) values[1];
				// 适配器参数顺序：平台、就诊、咨询、住院、保险、其他、商城、家庭医生
				activity.runOnUiThread(new MessageListUpdater(NXFragmentMessage.this, messages,
						counts[0], counts[1], counts[2], counts[4], counts[5], counts[3], counts[6], counts[7]));
			}
		}).execute();
	}

	/**
	 * 由TaskScheduler按名字调用：返回 {每类最新一条消息的列表, 每类未读数}
	 */
	Object[] findMessages() {
		// The list holds at most one message per category and skips empty categories, so it can
		// have fewer than eight entries, while counts always has eight slots.
		List<NXMessageInfo> messages = new ArrayList<NXMessageInfo>();
		int[] counts = new int[CATEGORIES.length];
		NXDbManager dbManager = NXDbManager.getInstance();
		String userId = NXThriftPrefUtils.getUserId(getActivity(), "");
		for (int i = 0; i < CATEGORIES.length; i++) {
			// A database error in one category is logged and leaves that category's count at 0,
			// while the remaining categories still load.
			try {
				NXMessageInfo last = dbManager.findLastByUserId(userId, CATEGORIES[i]);
				if (last != null) {
					messages.add(last);
				}
				// The unread lookup takes only the category, not the user id; a null result counts
				// as 0.
				List notRead = dbManager.findElephantNotReadMsgs(CATEGORIES[i]);
				counts[i] = notRead == null ? 0 : notRead.size();
			} catch (DbException e) {
				logger.e(logTag, "find messages failed, category=" + CATEGORIES[i], e);
			}
		}
		return new Object[]{messages, counts};
	}

	/**
	 * 删除category类的全部消息，完成后在界面上移除该行
	 */
	void deleteMsgsTask(DialogInterface dialog, NXMessageListAdapter adapter, int position, List messages) {
		new TaskScheduler.Builder(this, "deleteMsgs",
				new DeleteResultListener(this, dialog, messages, position, adapter)).execute();
	}

	/**
	 * 由TaskScheduler按名字调用
	 */
	Boolean deleteMsgs() {
		try {
			// The returned Boolean becomes the scheduler's result: true after the delete, false
			// when a DbException was logged.
			NXDbManager.getInstance().deleteAllMsgsByCategory(category);
			return true;
		} catch (DbException e) {
			logger.e(logTag, "delete messages failed, category=" + category, e);
			return false;
		}
	}
}
