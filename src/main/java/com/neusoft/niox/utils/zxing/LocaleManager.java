/*
 * Picks the language code for the help asset directory: the default locale's language, or "en"
 * when that is empty.
 */
package com.neusoft.niox.utils.zxing;

import java.util.Locale;

/**
 * 帮助页面所用的语言
 */
public final class LocaleManager {

	private LocaleManager() {

	}

	/**
	 * 帮助页面资源目录（html-语言）的语言：取系统默认语言，取不到时用英文
	 */
	public static String getTranslatedAssetLanguage() {
		String language = Locale.getDefault().getLanguage();
		// An empty language code from the default locale falls back to "en".
		return language.length() == 0 ? "en" : language;
	}
}
