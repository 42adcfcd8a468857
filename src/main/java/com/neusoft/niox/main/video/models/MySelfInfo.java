/*
 * Process-wide singleton holding the current user's messaging id, the user's role in the call and
 * how the room was entered.
 */
package com.neusoft.niox.main.video.models;

/**
 * 当前用户在视频通话中的身份：即时通信id、身份(1 发起者，0 受邀者)和进房方式。
 */
public class MySelfInfo {

	private static final MySelfInfo instance = new MySelfInfo();

	private String id = "";
	private int idStatus = 0;
	/** true：自己创建房间；false：加入别人的房间 */
	private boolean joinRoomWay = false;

	public static MySelfInfo getInstance() {
		return instance;
	}

	public String getId() {
		return id;
	}

	/**
	 * 登录即时通信后写入
	 */
	public void setId(String id) {
		// Null becomes empty, so getId and getMyRoomNum never see null.
		this.id = id == null ? "" : id;
	}

	public int getIdStatus() {
		return idStatus;
	}

	public void setIdStatus(int idStatus) {
		this.idStatus = idStatus;
	}

	public void setJoinRoomWay(boolean joinRoomWay) {
		this.joinRoomWay = joinRoomWay;
	}

	public boolean isCreateRoom() {
		return joinRoomWay;
	}

	/**
	 * 自己的房间号，由即时通信id算出，同一用户每次相同(10000~99999)
	 */
	public int getMyRoomNum() {
		// Masking clears the sign bit before the modulo; id "a" has hash 97, which gives room
		// 10097.
		return 10000 + (id.hashCode() & 0x7fffffff) % 90000;
	}
}
