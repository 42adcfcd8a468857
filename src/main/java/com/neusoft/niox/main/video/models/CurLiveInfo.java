/*
 * Static fields shared by the whole process describe one live room at a time, and setting them
 * overwrites the previous room's values. EnterLiveHelper reads the host id from here to ask for
 * the host's picture.
 */
package com.neusoft.niox.main.video.models;

import android.graphics.Bitmap;

/**
 * 当前直播间信息，进入直播前由接收器写入，直播界面读取。
 * 聊天室id就是房间号。
 */
public class CurLiveInfo {

	private static String hostID = "";
	private static String hostName = "";
	private static String hostAvator = "";
	private static String title = "";
	private static String address = "";
	/**
	 * 0 until setRoomNum is called.
	 */
	private static int roomNum = 0;
	private static int members = 0;
	private static int admires = 0;
	private static int currentRequestCount = 0;
	private static Bitmap docImg = null;

	public static String getHostID() {
		return hostID;
	}

	public static void setHostID(String hostID) {
		// A null host id is stored as empty, so getHostID never returns null; the other setters
		// store null as given.
		CurLiveInfo.hostID = hostID == null ? "" : hostID;
	}

	public static void setHostName(String hostName) {
		CurLiveInfo.hostName = hostName;
	}

	public static void setHostAvator(String hostAvator) {
		CurLiveInfo.hostAvator = hostAvator;
	}

	public static void setTitle(String title) {
		CurLiveInfo.title = title;
	}

	public static void setAddress(String address) {
		CurLiveInfo.address = address;
	}

	public static int getRoomNum() {
		return roomNum;
	}

	public static void setRoomNum(int roomNum) {
		CurLiveInfo.roomNum = roomNum;
	}

	/**
	 * 聊天室id与房间号相同
	 */
	public static String getChatRoomId() {
		// Room 12345 gives the chat room id "12345".
		return "" + roomNum;
	}

	public static void setMembers(int members) {
		CurLiveInfo.members = members;
	}

	public static void setAdmires(int admires) {
		CurLiveInfo.admires = admires;
	}

	public static void setCurrentRequestCount(int currentRequestCount) {
		CurLiveInfo.currentRequestCount = currentRequestCount;
	}

	public static Bitmap getDocImg() {
		return docImg;
	}

	public static void setDocImg(Bitmap docImg) {
		// The bitmap stays referenced by this static field until it is replaced.
		CurLiveInfo.docImg = docImg;
	}
}
