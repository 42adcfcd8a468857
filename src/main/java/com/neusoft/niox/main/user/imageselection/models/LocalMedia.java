/*
 * Serializable record of one local image, holding its file path and the modification time passed
 * in; only the path can be read back.
 */
package com.neusoft.niox.main.user.imageselection.models;

import java.io.Serializable;

/**
 * 本地图片：文件路径和最后修改时间（秒）
 */
public class LocalMedia implements Serializable {

	private static final long serialVersionUID = 1L;

	private String path;
	private long lastUpdateAt;

	public LocalMedia(String path, long lastUpdateAt) {
		this.path = path;
		this.lastUpdateAt = lastUpdateAt;
	}

	public String getPath() {
		return path;
	}
}
