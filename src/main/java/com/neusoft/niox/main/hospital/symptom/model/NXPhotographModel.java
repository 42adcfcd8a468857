/*
 * Holds the state of one photo message as a serializable bean: a message id, the remote file name,
 * a running count of downloaded bytes, an upload status string and a custom path, each read and
 * written through its own accessor.
 */
package com.neusoft.niox.main.hospital.symptom.model;

import java.io.Serializable;

public class NXPhotographModel implements Serializable {
	private String msgId;// 消息ID
	private String remoteFilename;// 图片路径
	/**
	 * A long that starts at 0, so byte counts above Integer.MAX_VALUE still fit.
	 */
	private long downloadSize;// 已下载文件大小
	private byte[] fileContent;// 文件流
	private String upLoadStatus;// 上传状态
	private String path;// 自定义路径

	public long getDownloadSize() {
		return downloadSize;
	}

	/**
	 * Returns the stored array itself, so any change to its bytes is seen by every holder of this
	 * model.
	 */
	public byte[] getFileContent() {
		return fileContent;
	}

	public String getMsgId() {
		return msgId;
	}

	public String getPath() {
		return path;
	}

	public String getRemoteFilename() {
		return remoteFilename;
	}

	public String getUpLoadStatus() {
		return upLoadStatus;
	}

	public void setDownloadSize(long downloadSize) {
		this.downloadSize = downloadSize;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setRemoteFilename(String remoteFilename) {
		this.remoteFilename = remoteFilename;
	}

	public void setUpLoadStatus(String upLoadStatus) {
		this.upLoadStatus = upLoadStatus;
	}

}
