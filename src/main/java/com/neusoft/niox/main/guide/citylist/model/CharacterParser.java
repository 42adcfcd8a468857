/*
 * Singleton that turns a string into pinyin one character at a time with Char2Pinyin and joins the
 * results; null input returns an empty string.
 */
package com.neusoft.niox.main.guide.citylist.model;

import com.neusoft.niox.utils.Char2Pinyin;

/**
 * 汉字转拼音，用于按拼音排序、取首字母
 */
public class CharacterParser {

	/**
	 * Created eagerly when the class loads and shared by every caller.
	 */
	private static final CharacterParser instance = new CharacterParser();

	private CharacterParser() {
	}

	public static CharacterParser getInstance() {
		return instance;
	}

	/**
	 * 整个字符串转成拼音（各字拼音直接相连），非汉字原样保留；null返回空串
	 */
	public String getSelling(String chs) {
		if (chs == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < chs.length(); i++) {
			sb.append(Char2Pinyin.str2Pinyin(chs.charAt(i)));
		}
		return sb.toString();
	}
}
