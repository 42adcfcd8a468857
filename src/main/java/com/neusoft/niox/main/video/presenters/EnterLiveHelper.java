/*
 * Drives entering and leaving a live room. startEnterRoom makes sure the AV context exists, then
 * on the main thread reports entry to the view and broadcasts room events under a permission.
 * quiteAVRoom clears the video members and reports the quit once. onDestroy drops the view, the
 * context and any posted work, so callbacks that were still waiting never reach the view.
 */
package com.neusoft.niox.main.video.presenters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.neusoft.niox.main.video.controllers.QavsdkControl;
import com.neusoft.niox.main.video.models.CurLiveInfo;
import com.neusoft.niox.main.video.models.LiveInfoJson;
import com.neusoft.niox.main.video.models.MySelfInfo;
import com.neusoft.niox.main.video.presenters.viewinterfaces.EnterQuiteRoomView;

import java.util.ArrayList;

/**
 * 进入、退出直播房间。结果回调给EnterQuiteRoomView，房间事件以广播通知直播界面。
 */
public class EnterLiveHelper extends Presenter {

	private static final String PERMISSION = "com.neusoft.niox.SEND_NET_INFO";

	private Context mContext;
	private EnterQuiteRoomView roomView;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * True from a completed entry until a quit starts; the quit passes this value to the view.
	 */
	private boolean inRoom = false;
	/** 退出只处理一次，重复调用忽略 */
	private boolean quitting = false;

	public EnterLiveHelper(Context context, EnterQuiteRoomView view) {
		this.mContext = context;
		this.roomView = view;
	}

	/**
	 * 进入CurLiveInfo中的房间。发起者(身份1)等画面就绪后打开摄像头；受邀者(身份0)请求主持人的画面。
	 */
	public void startEnterRoom() {
		QavsdkControl.getInstance().startContext(mContext);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (roomView == null || mContext == null) {
					return;
				}
				inRoom = true;
				int idStatus = MySelfInfo.getInstance().getIdStatus();
				roomView.enterRoomComplete(idStatus, true);
				mContext.sendBroadcast(new Intent("com.tencent.qcloud.suixinbo.ACTION_SURFACE_CREATED"), PERMISSION);

				String hostId = CurLiveInfo.getHostID();
				// Only an invited user asks for the host's picture, and only when a host id is
				// known and is not the user's own.
				if (idStatus == 0 && !TextUtils.isEmpty(hostId)
						&& !hostId.equals(MySelfInfo.getInstance().getId())) {
					ArrayList<String> ids = new ArrayList<String>();
					ids.add(hostId);
					Intent intent = new Intent("com.tencent.qcloud.suixinbo.ACTION_CAMERA_OPEN_IN_LIVE");
					intent.putStringArrayListExtra("ids", ids);
					mContext.sendBroadcast(intent, PERMISSION);
				}
			}
		});
	}

	/**
	 * 画面显示在该视图上
	 */
	public void initAvUILayer(View view) {
		QavsdkControl.getInstance().initAvUILayer(view);
	}

	/**
	 * 退出房间，完成后回调quiteRoomComplete
	 */
	public void quiteAVRoom() {
		// quitting is never reset, so one helper handles one quit only; later calls return at
		// once.
		if (quitting) {
			return;
		}
		quitting = true;
		// Read before clearing so the view learns whether an entry had completed.
		final boolean wasInRoom = inRoom;
		inRoom = false;
		QavsdkControl.getInstance().clearVideoMembers();
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (roomView != null) {
					roomView.quiteRoomComplete(MySelfInfo.getInstance().getIdStatus(), wasInRoom, new LiveInfoJson());
				}
			}
		});
	}

	@Override
	public void onDestroy() {
		// Removing posted runnables stops pending entry or quit callbacks from reaching a
		// destroyed view.
		handler.removeCallbacksAndMessages(null);
		roomView = null;
		mContext = null;
	}
}
