/*
 * Checks Chinese ID numbers by format, embedded birth date and, for 18-digit numbers, the weighted
 * check digit. It also reads gender from the sequence digit, matches an area code against a list
 * and checks amount strings. All methods are static, most trim their input, and null or empty
 * input counts as invalid.
 */
package com.telralor.logic.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 身份证号校验、按身份证号取性别、行政区划级别、金额格式校验
 */
public class ValidateIdentification {

	/**
	 * 18位身份证前17位的加权因子
	 */
	private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
	/**
	 * 校验码，按加权和除以11的余数取
	 */
	private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

	private static final Pattern ID_15 = Pattern.compile("^\\d{15}$");
	private static final Pattern ID_18 = Pattern.compile("^\\d{17}[\\dXx]$");
	private static final Pattern MONEY = Pattern.compile("^(0|[1-9]\\d*)(\\.\\d{1,2})?$");

	/**
	 * 校验身份证号：15位或18位，出生日期有效，18位的校验码正确
	 */
	public static boolean validate(String idNo) {
		if (TextUtils.isEmpty(idNo)) {
			return false;
		}
		String id = idNo.trim();
		if (ID_15.matcher(id).matches()) {
			// A 15-digit number holds a yyMMdd birth date at positions 6-11, read as 19yy.
			return isValidDate("19" + id.substring(6, 12));
		}
		if (!ID_18.matcher(id).matches()) {
			return false;
		}
		if (!isValidDate(id.substring(6, 14))) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * WEIGHTS[i];
		}
		// Example: a weighted sum of 200 gives 200 % 11 = 2, so the last character must be X or x.
		return Character.toUpperCase(id.charAt(17)) == CHECK_CODES[sum % 11];
	}

	/**
	 * 出生日期（yyyyMMdd）是否存在且不晚于今天
	 */
	private static boolean isValidDate(String yyyyMMdd) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
		// Strict parsing rejects dates such as 19990230 instead of rolling them into March.
		format.setLenient(false);
		try {
			Date date = format.parse(yyyyMMdd);
			// Dates after today and years before 1900 both fail.
			return !date.after(new Date()) && Integer.parseInt(yyyyMMdd.substring(0, 4)) >= 1900;
		} catch (ParseException e) {
			return false;
		}
	}

	/**
	 * 按身份证号取性别：顺序码（18位第17位、15位第15位）为奇数是“男”，偶数是“女”；号码无效时返回空串
	 */
	public static String getGender(String idNo) {
		if (TextUtils.isEmpty(idNo)) {
			return "";
		}
		String id = idNo.trim();
		char code;
		if (id.length() == 18) {
			// Only the length and this one digit are checked, not the whole number, so an invalid
			// ID can still yield a gender; for example, a 17th character of 3 gives 男.
			code = id.charAt(16);
		} else if (id.length() == 15) {
			code = id.charAt(14);
		} else {
			return "";
		}
		if (!Character.isDigit(code)) {
			return "";
		}
		return (code - '0') % 2 == 1 ? "男" : "女";
	}

	/**
	 * 行政区划代码是否属于按区县处理的城市列表
	 */
	public static boolean isCountryLevel(String adCode, String[] countryLevelCities) {
		if (TextUtils.isEmpty(adCode) || countryLevelCities == null) {
			return false;
		}
		for (String code : countryLevelCities) {
			// Exact, case-sensitive match; null entries in the list never match.
			if (adCode.equals(code)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 金额格式：非负数，最多两位小数
	 */
	public static boolean true_money(String money) {
		// Accepts 0, 12 and 3.50; rejects 01, 1., .5 and negative values.
		return !TextUtils.isEmpty(money) && MONEY.matcher(money.trim()).matches();
	}
}
