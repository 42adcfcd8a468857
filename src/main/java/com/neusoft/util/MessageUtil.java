/*
 * Turns failures into user-facing text on Android: the Toast methods show a long toast at once,
 * while showExceptionMessage only maps a server error code to a message string and leaves display
 * to the caller. Network error codes resolve to string resources or literal text, with a generic
 * network message as the fallback.
 */
package com.neusoft.util;

import android.content.Context;
import android.widget.Toast;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.exception.NetworkException;

/**
 * 显示提示信息，封装Toast
 */
public class MessageUtil {
	// 显示错误信息
	public static void showErrorMessage(Context context, Exception e) {
		// Shows the exception's fully qualified class name and message; a null message is
		// concatenated as the text null.
		Toast.makeText(context, "系统错误：" + e.getClass().getName() + ","
				+ e.getMessage(), Toast.LENGTH_LONG).show();
	}
	// 显示网络错误信息
	public static void showNetworkErrorMessage(Context context,
			NetworkException e) {
		// Routes through the int overload with the exception's error code, so both overloads show
		// the same text for the same code.
		showNetworkErrorMessage(context, e.getErrorCode());
	}
	// 显示错误信息
	public static void showErrorMessage(Context context, int errorCode,
			String errorMessage) {
		Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
	}
	// 显示网络错误信息
	public static void showNetworkErrorMessage(Context context, int errorCode) {
		// Each branch tests a distinct code, so branch order does not change the result: 1 and 2
		// go to the connection and timeout helpers, 3 to 6 to string resources, 7 and 8 to literal
		// text, and any other value, such as 0 or 9, falls through to the generic network message.
		if (errorCode == 1) {
			showNetworkNotConnectedMessage(context);
		} else if (errorCode == 2) {
			showNetworkTimeoutMessage(context);
		} else if (errorCode == 4) {
			Toast.makeText(context, R.string.hint_server_no_access,Toast.LENGTH_LONG).show();
		} else if (errorCode == 5) {
			Toast.makeText(context, R.string.hint_server_no_function,Toast.LENGTH_LONG).show();
		} else if (errorCode == 3) {
			Toast.makeText(context, R.string.hint_server_function_exception,Toast.LENGTH_LONG).show();
		} else if (errorCode == 6) {
			Toast.makeText(context, R.string.hint_timestamp_exception,Toast.LENGTH_LONG).show();
		} else if (errorCode == 7) {
			Toast.makeText(context, "服务器请求失败！", Toast.LENGTH_LONG).show();
		} else if (errorCode == 8) {
			Toast.makeText(context, "服务器异常，请稍后再试！", Toast.LENGTH_LONG).show();
		} else {
			showNetworkOtherMessage(context);
		}
	}

	// 显示没有网络连接信息
	private static void showNetworkNotConnectedMessage(Context context) {
		// The int overload of makeText treats the argument as a string resource id, so the text
		// comes from the app's resources.
		Toast.makeText(context, R.string.network_connect_error,
				Toast.LENGTH_LONG).show();
	}

	// 显示网络连接超时信息
	private static void showNetworkTimeoutMessage(Context context) {
		Toast.makeText(context, R.string.network_timeout_error,
				Toast.LENGTH_LONG).show();
	}

	// 显示网络未知错误
	private static void showNetworkOtherMessage(Context context) {
		// Reached for every code outside 1 to 8, so a new code shows this text until it gets its
		// own branch.
		Toast.makeText(context, R.string.network_other_error, Toast.LENGTH_LONG)
				.show();
	}
	// 服务器错误
	public static String showExceptionMessage(String errorCode) {
		// Starts empty so that a code without a branch, such as 10012, returns an empty string
		// rather than null.
		String errorString = "";
		// Calls equals on errorCode, so the argument must not be null; matching is exact, so 04
		// does not match 4.
		if (errorCode.equals("-1")) {
			errorString = "服务器异常，请稍后再试！";
		} else if (errorCode.equals("2")) {
			errorString = "访问服务失败，请检测手机设置的时间是否准确或退出重启应用程序！";
		} else if (errorCode.equals("3")) {
			errorString = "同一时间访问IP过多，请稍后再访问！";
		} else if (errorCode.equals("4")) {
			errorString = "同一时间访问次数过多，请稍后再访问！";
		} else if (errorCode.equals("10")) {
			errorString = "最大记录数超限！";
		} else if (errorCode.equals("10001")) {
			errorString = "电话号码已经注册,请重新登录或绑定！";
		} else if (errorCode.equals("10002")) {
			errorString = "发送验证码失败！";
		} else if (errorCode.equals("10003")) {
			errorString = "一天内获取验证码次数过多！";
		} else if (errorCode.equals("10004")) {
			errorString = "验证码没找到！";
		} else if (errorCode.equals("10005")) {
			errorString = "验证码已过期！";
		} else if (errorCode.equals("10006")) {
			errorString = "用户名或密码错误！";
		} else if (errorCode.equals("10007")) {
			errorString = "用户名已经存在！";
		} else if (errorCode.equals("10008")) {
			errorString = "旧密码错误！";
		} else if (errorCode.equals("10009")) {
			errorString = "验证码验证失败！";
		} else if (errorCode.equals("10011")) {
			errorString = "已经注册！";
		} else if (errorCode.equals("10010")) {
			errorString = "一天内找回密码次数过多！";
		} else if (errorCode.equals("13001")) {
			errorString = "您填写的门诊号信息有误!";
		} else if (errorCode.equals("13003")) {
			errorString = "您填写的住院号信息有误!";
		} else if (errorCode.equals("14001")) {
			errorString = "支付订单提交错误!";
		} else if (errorCode.equals("14002")) {
			errorString = "App插件启动所需报文生成错误!";
		} else if (errorCode.equals("14003")) {
			errorString = "号点已经被占用!";
		} else if (errorCode.equals("14004")) {
			errorString = "成人不能挂儿童号!";
		} else if (errorCode.equals("14005")) {
			errorString = "儿童不能挂成人号!";
		} else if (errorCode.equals("14006")) {
			errorString = "男性不能预约妇产科!";
		} else if (errorCode.equals("14007")) {
			errorString = "女性不能预约科室！";
		} else if (errorCode.equals("14008")) {
			errorString = "男性不能预约此医生！";
		} else if (errorCode.equals("14009")) {
			errorString = "女性不能预约此医生！";
		} else if (errorCode.equals("14017")) {
			errorString = "同一个医生一天仅能预约1次！";
		} else if (errorCode.equals("14018")) {
			errorString = "同一个科室一天仅能预约2次";
		} else if (errorCode.equals("14010")) {
			errorString = "挂号医院hisHospital不匹配！";
		} else if (errorCode.equals("14011")) {
			errorString = "身份证为空或不正确！";
		} else if (errorCode.equals("14016")) {
			errorString = "挂号用户信息未找到！";
		} else if (errorCode.equals("14013")) {
			errorString = "已经取号，先到窗口退号再到进行退费！";
		} else if (errorCode.equals("14014")) {
			errorString = "医院退号不成功！";
		} else if (errorCode.equals("14015")) {
			errorString = "预约当天无法退号，请明天再退！";
		} else if (errorCode.equals("14400")) {
			errorString = "无法预约当天的号！";
		} else if (errorCode.equals("14401")) {
			errorString = "此日期未找到医生！";
		} else if (errorCode.equals("16001")) {
			errorString = "查询成功，但支付状态是失败！";
		} else if (errorCode.equals("16002")) {
			errorString = "查询未成功！";
		} else if (errorCode.equals("17001")) {
			errorString = "短信调用超限！";
		}
		return errorString;
	}
}
