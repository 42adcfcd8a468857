/*
 * Keeps one shared set of audio/video state: the AVContext, whether the local user sends video,
 * which remote members send video, and the view that shows the pictures. Each setter that changes
 * this state calls refreshUILayer, which shows or hides that view and flips it for mirroring. The
 * view must therefore be set through initAvUILayer before these changes have any visible effect.
 */
package com.neusoft.niox.main.video.controllers;

import android.content.Context;
import android.view.View;

import com.tencent.av.sdk.AVContext;

import java.util.ArrayList;

/**
 * 音视频控制：持有AVContext，记录房间内有画面的成员和显示画面的视图层。
 */
public class QavsdkControl {

	private static final QavsdkControl instance = new QavsdkControl();

	private AVContext avContext = null;
	private View avUILayer = null;
	private String selfId = "";
	private boolean localHasVideo = false;
	private boolean mirror = true;
	private boolean paused = false;
	/** 有画面的远端成员 */
	private final ArrayList<String> remoteVideoIds = new ArrayList<String>();

	public static QavsdkControl getInstance() {
		return instance;
	}

	/**
	 * 创建AVContext，已创建时不重复创建
	 */
	public void startContext(Context context) {
		if (avContext == null) {
			avContext = new AVContext(context.getApplicationContext());
		}
	}

	public AVContext getAVContext() {
		return avContext;
	}

	/**
	 * 设置显示画面的视图层
	 */
	public void initAvUILayer(View layer) {
		avUILayer = layer;
		refreshUILayer();
	}

	public void setSelfId(String id) {
		selfId = id;
	}

	public void setLocalHasVideo(boolean hasVideo, String id) {
		// 只有自己的id才算本地画面
		if (id != null && id.equals(selfId)) {
			localHasVideo = hasVideo;
			refreshUILayer();
		}
	}

	/**
	 * videoSrcType is not used; the contains check keeps each id in the list at most once.
	 */
	public void setRemoteHasVideo(boolean hasVideo, String id, int videoSrcType) {
		if (hasVideo) {
			if (!remoteVideoIds.contains(id)) {
				remoteVideoIds.add(id);
			}
		} else {
			remoteVideoIds.remove(id);
		}
		refreshUILayer();
	}

	/**
	 * 返回列表本身，调用方可直接追加
	 */
	public ArrayList<String> getRemoteVideoIds() {
		return remoteVideoIds;
	}

	/**
	 * 前置摄像头时镜像显示本地画面
	 */
	public void setMirror(boolean mirror) {
		this.mirror = mirror;
		if (avUILayer != null && localHasVideo) {
			// Mirroring is applied only while local video is on; otherwise the flag is kept for
			// the next refresh.
			avUILayer.setScaleX(mirror ? -1f : 1f);
		}
	}

	public void clearVideoMembers() {
		remoteVideoIds.clear();
		localHasVideo = false;
		refreshUILayer();
	}

	public void onPause() {
		paused = true;
		refreshUILayer();
	}

	public void onResume() {
		paused = false;
		refreshUILayer();
	}

	/**
	 * 退出直播：释放视图层，成员清空
	 */
	public void onDestroy() {
		remoteVideoIds.clear();
		localHasVideo = false;
		// The view is dropped without a refresh, so it keeps its last visibility and scale.
		avUILayer = null;
	}

	/**
	 * 有画面且未暂停时显示视图层
	 */
	private void refreshUILayer() {
		if (avUILayer == null) {
			return;
		}
		boolean hasVideo = localHasVideo || !remoteVideoIds.isEmpty();
		// With no local video, one remote id and no pause, the view is visible with scale 1;
		// pausing makes it invisible.
		avUILayer.setVisibility(hasVideo && !paused ? View.VISIBLE : View.INVISIBLE);
		avUILayer.setScaleX(localHasVideo && mirror ? -1f : 1f);
	}
}
