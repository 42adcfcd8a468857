/*
 * Holds one hospital row for the selection list: the server fields copied by the activity plus
 * sortLetters, which is a single uppercase letter or "#" and drives sorting, section lookup and
 * the letter bar. Fields stay null unless the activity received a non-empty value for them. An
 * opened value of "1" lets a tap open the next screen, and "0" shows the not-open mark on the row.
 */
package com.neusoft.niox.main.user.selectbindcardhosp;

public class SortHospDto {
	
	private String hospId;
	private String hospLogo;
	private String imgUrl;
	private String name;
	private String pinyin;
	private String sortLetters;
	private String opened;
	private String remark;
	private String level;
	private String serviceCode;
	public String getHospId() {
		return hospId;
	}
	public String getHospLogo() {
		return hospLogo;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public String getLevel() {
		return level;
	}
	public String getName() {
		return name;
	}
	public String getOpened() {
		return opened;
	}
	public String getPinyin() {
		return pinyin;
	}
	public String getRemark() {
		return remark;
	}
	public String getServiceCode() {
		return serviceCode;
	}
	public String getSortLetters() {
		return sortLetters;
	}
	public void setHospId(String hospId) {
		this.hospId = hospId;
	}
	public void setHospLogo(String hospLogo) {
		this.hospLogo = hospLogo;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setOpened(String opened) {
		this.opened = opened;
	}
	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}
	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

}
