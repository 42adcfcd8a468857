/*
 * Each service constant owns one distinct power-of-two bit of a long, so a hospital's enabled
 * services pack into one mask: getSrvCode builds a mask, getHospSrvs unpacks one, and isSupport
 * tests a single constant against it.
 */
package com.neusoft.util;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public enum HospSrv {

	//预约挂号
	REG_REGISTER(1,"预约挂号"),
	//挂号支付
	REG_PAY(2,"挂号支付"),
	//候诊通知
	WAITING(4,"候诊通知"),
	//检查报告
	REPORT(8,"检查报告"),
	//处方支付
	RECIPE_PAY(16,"处方支付"),
	//住院
	IN_PATIENT(32,"住院"),
	//诊前症状
	SYMPTOM_DESC(64,"诊前症状"),
	//院内地图
	HOSP_MAP(128,"院内地图"),
	//病例图片
	MEDICAL_IMG(256,"病例图片"),
	//医患沟通
	DR_PATIENT_COMM(512,"医患沟通"),
	//消息推送
	MSG_PUSH(1024,"消息推送"),
	//在线退费
	ONLINE_REFUND(2048,"在线退费"),
	//当天退号
	TODAY_REFUND(4096,"当天退号"),
	//处方查看
	SEE_PRESCRIPTION(8192,"处方查看"),
	//住院预交金支付
	INVISIT_MONEY(16384,"住院预交金支付"),
	//线下不使用门诊号
	NO_CARD_NO(1<<15,"线下不使用门诊号"),
	// 一键120
	SHORTCUT_120(1<<16,"一键120"),
	// 未支付前显示处方项目
	NOPAYSHOWITEM(1<<17,"未支付前显示处方项目"),
	// 不支持自动生成门诊号
	AUTOOUTPATIENT(1<<18,"不支持自动生成门诊号");

	private long code;
	private String desc;
	
	private HospSrv(long serviceCode, String desc) {
		this.code = serviceCode;
		this.desc = desc;
	}
	
	/**
	 * True when every bit of this code is set in srvCode; REG_PAY (2) against mask 6 gives 6 & 2 =
	 * 2, true, and against mask 5 gives 0, false.
	 */
	public final boolean isSupport(long srvCode){
		if((this.code & srvCode)==this.code){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Returns constants in declaration order; a mask of 0 yields an empty list.
	 */
	public static List<HospSrv> getHospSrvs(long srvCode){
		Set<HospSrv> allServices = EnumSet.allOf(HospSrv.class);
		List<HospSrv> openServices = new ArrayList<HospSrv>();
		for (HospSrv hospSrv : allServices) {
			if(hospSrv.isSupport(srvCode)){
				openServices.add(hospSrv);
			}
		}
		return openServices;
	}
	
	/**
	 * No arguments give 0, and repeated constants leave the mask unchanged.
	 */
	public static long getSrvCode(HospSrv... hospSrvs){
		long srvCode = 0;
		for (HospSrv hospSrv : hospSrvs) {
			srvCode = srvCode | hospSrv.code;
		}
		return srvCode;
	}
}
