/*
 * Payment channels with int ids and display names; ids are not contiguous, as variants of one
 * provider extend its base id, such as 2 and 21 or 3, 31 and 32.
 */
package com.neusoft.util;

public enum PayWays implements IdNameEnumable {
	UNIONPAY_ONLINE_PAY(1, "银联在线支付"),
	ALIPAY_MOBILE_PAY(2, "支付宝移动支付"),
	ALIPAY_WEB_PAY(21, "支付宝手机网页支付"),
	WEIXIN_MOBILE_PAY(3, "微信移动支付"),
	WEIXIN_PAY(31, "微信支付"),
	WEIXIN_WEB_PAY(32, "微信网页支付"),
	ICBC_PAY(4, "工商银行手机支付"),
	CMB_PAY(5, "招商银行手机支付"),
	UN_NIOX_PAY(6, "非大象就医平台支付"),
	NEW_UNIONPAY_ONLINE_PAY(11, "新版银联在线支付");
	
	private int id;
	private String name;
	
	@Override
	public int getId() {
		return id;
	}
	@Override
	public String getName() {
		return name;
	}
	
	private PayWays(int id, String name){
		this.id = id;
		this.name = name;
	}
	
	public static PayWays parseById(int id){
		return (PayWays)EnumUtils.parseById(id, PayWays.class);
	}

}
