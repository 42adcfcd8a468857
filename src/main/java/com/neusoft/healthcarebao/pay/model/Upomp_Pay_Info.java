package com.neusoft.healthcarebao.pay.model;

/**
 * 银联手机支付插件的调用参数
 */
public class Upomp_Pay_Info {
	/**
	 * 启动支付插件时"action_cmd"的取值
	 */
	public static final String CMD_PAY_PLUGIN = "cmd_pay_plugin";
}
