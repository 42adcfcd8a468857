/*
 * User feedback with a user id and text, supplied as the "userId" and "content" form parameters by
 * toNameValuePairs, e.g. for HttpExecutor.postMapObject.
 */
package com.neusoft.healthcarebao.setting.model;

import com.neusoft.healthcarebao.base.model.DtoBase;
import com.neusoft.healthcarebao.base.model.NameValuePairAware;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 用户反馈
 */
public class FeedDetailDto extends DtoBase implements NameValuePairAware {

	private static final long serialVersionUID = 1L;

	private String userId;
	private String content;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public List<NameValuePair> toNameValuePairs() {
		// A new list on each call, so a caller may append to it; null fields go in as null values.
		List<NameValuePair> valuePairs = new ArrayList<NameValuePair>();
		valuePairs.add(new BasicNameValuePair("userId", getUserId()));
		valuePairs.add(new BasicNameValuePair("content", getContent()));
		return valuePairs;
	}
}
