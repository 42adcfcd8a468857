/*
 * Truncates a string to the given number of characters and appends "..." when it is longer;
 * shorter strings come back unchanged and empty ones as "".
 */
package com.telralor.logic.utils;

/**
 * 省略字符串工具类
 *
 */
public class EllipsizeUtils
{
	static String TAG = EllipsizeUtils.class.getSimpleName();

	static LogUtils logUtils = LogUtils.getLog();

	/**
	 * 获取省略后的字符串
	 *
	 * @param s
	 *            待处理的字符串
	 * @param length
	 *            保留的字符串长度
	 * @return 省略后的字符串
	 */
	public static String getEllipsizeString(String s, int length)
	{
		logUtils.d(TAG, s.length() + " : s.length() in EllipsizeUtils");
		String result = "";

		if (s.length() == 0)
		{
			return result;
		}
		else if (s.length() > length)
		{
			// For "abcdef" with length 3 this yields "abc...".
			result = s.substring(0, length) + "...";
		}
		else
			result = s;
		return result;

	}

}
