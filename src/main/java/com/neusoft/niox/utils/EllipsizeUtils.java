/*
 * Shortens any string longer than maxlength to its first maxlength characters followed by "...".
 * For example, "abcdef" with 3 gives "abc...", and shorter strings come back unchanged.
 */
package com.neusoft.niox.utils;

public class EllipsizeUtils {

	static String tag = "EllipsizeUtils";
	static LogUtils log = LogUtils.getLog();

	public static String getEllipsizeString(String s, int maxlength) {
		log.d(tag, s.length() + " : s.length() in EllipsizeUtils");
		if (s.length() == 0) {
			s = "";
		} else if (s.length() > maxlength) {
			s = s.substring(0, maxlength) + "...";
		}
		return s;
	}

}
