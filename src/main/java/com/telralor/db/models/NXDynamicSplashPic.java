/*
 * Database row for one splash image, kept in tb_dynamic_splash_pic with one column per field.
 * Values are set through setters, and only time, url and uri have getters to read them back.
 */
package com.telralor.db.models;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 动态启动图：服务器下发的图片及其显示时段；uri是图片下载到磁盘缓存后的key，未下载时为空
 */
@Table(name = "tb_dynamic_splash_pic")
public class NXDynamicSplashPic {

	/**
	 * Not auto-incremented, so setId must supply the id before the row is saved.
	 */
	@Id(column = "id")
	@NoAutoIncrement
	private int id;

	/**
	 * 开始显示时间（毫秒）
	 */
	@Column(column = "start_time")
	private long startTime;

	/**
	 * 结束显示时间（毫秒）
	 */
	@Column(column = "end_time")
	private long endTime;

	/**
	 * 图片版本
	 */
	@Column(column = "time")
	private String time;

	/**
	 * Address the image is fetched from, as opposed to uri, which holds the disk-cache key once
	 * downloaded.
	 */
	@Column(column = "url")
	private String url;

	@Column(column = "uri")
	private String uri;

	public void setId(int id) {
		this.id = id;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}
}
