// Stand-in for the utdid2 library's com.ta.utdid2.android.utils.StringUtils, which no registry
// serves.
package com.ta.utdid2.android.utils;

public class StringUtils {

	/** True for null or "". */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
