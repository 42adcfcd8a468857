package com.neusoft.niox.main.video.models;

/**
 * 退出房间时回传的直播信息
 */
public class LiveInfoJson {

	private final String hostId;
	private final int roomNum;

	public LiveInfoJson(String hostId, int roomNum) {
		this.hostId = hostId;
		this.roomNum = roomNum;
	}

	public String getHostId() {
		return hostId;
	}

	public int getRoomNum() {
		return roomNum;
	}
}
