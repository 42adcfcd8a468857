/*
 * Pulls the resultStatus value out of a semicolon-separated payment result; it stays an empty
 * string for null input or when no part starts with resultStatus, and the last matching part wins.
 */
package com.neusoft.util;

/**
 * 支付宝客户端返回结果的解析，形如 resultStatus={9000};memo={...};result={...}
 */
public class Result {
	private String resultStatus = "";

	public Result(String rawResult) {
		if (rawResult == null) {
			return;
		}
		String[] resultParams = rawResult.split(";");
		for (String resultParam : resultParams) {
			if (resultParam.startsWith("resultStatus")) {
				resultStatus = gatValue(resultParam, "resultStatus");
			}
		}
	}

	/**
	 * Returns the text between key={ and the last closing brace, e.g. resultStatus={9000} gives
	 * 9000; with no closing brace after the prefix it returns everything after it.
	 */
	private String gatValue(String content, String key) {
		String prefix = key + "={";
		int start = content.indexOf(prefix);
		if (start < 0) {
			return "";
		}
		start += prefix.length();
		int end = content.lastIndexOf("}");
		if (end < start) {
			return content.substring(start);
		}
		return content.substring(start, end);
	}

	/**
	 * 结果码，9000为支付成功
	 */
	public String resultStatus() {
		return resultStatus;
	}
}
