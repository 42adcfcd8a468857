/*
 * Subclass of the ShareSDK one-key share that only keeps whether this is a treatment-record share,
 * the record itself and a site URL, each set through the constructor or its own setter.
 */
package com.neusoft.healthcarebao.share;

import com.neusoft.healthcarebao.diagnosis.model.TreatDto;

/**
 * 旧版的一键分享：在ShareSDK的一键分享之上记下站点地址和所分享的就诊记录
 */
public class OnekeyShare extends cn.sharesdk.onekeyshare.OnekeyShare {
	/**
	 * 是否分享就诊记录（送花后的分享）
	 */
	private boolean isTreatShare;
	private TreatDto treatDto;
	private String siteUrl;

	public OnekeyShare(boolean isTreatShare) {
		this.isTreatShare = isTreatShare;
	}

	public void setTreatDto(TreatDto treatDto) {
		this.treatDto = treatDto;
	}

	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}
}
