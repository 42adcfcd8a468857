/*
 * Converts a single Chinese character to lowercase, toneless pinyin through pinyin4j, using one
 * shared output format. ü is written as v. Characters with no pinyin come back unchanged as a
 * one-character string.
 */
package com.neusoft.niox.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（用于按首字母排序、分组）
 */
public class Char2Pinyin {

	/**
	 * Shared and set up once in the static block below; it is only read afterwards.
	 */
	private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

	static {
		FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	/**
	 * 汉字返回小写无声调拼音（多音字取第一个读音），其他字符原样返回
	 */
	public static String str2Pinyin(char c) {
		try {
			// Returns null for characters that are not Chinese, which leads to the fallback below.
			String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
			if (pinyins != null) {
				// For a character with several readings, only the first one listed is used.
				return pinyins[0];
			}
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			e.printStackTrace();
		}
		return String.valueOf(c);
	}
}
