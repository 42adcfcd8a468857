/*
 * Normalizes an amount string to two decimal places and shrinks the part from the decimal point
 * onward to 60% of the given view's text size. Input that is not numeric is shown trimmed and
 * unchanged, and it is only reduced in size if it contains a dot.
 */
package com.neusoft.niox.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * 金额显示：两位小数的金额，小数部分用较小的字号（货币符号由调用者加在前面）
 */
public class NXShowFeeUtils {

	/**
	 * @param fee  金额（元），不是数字时原样显示
	 * @param view 显示金额的控件，按它的字号计算小字号
	 */
	public static SpannableString format(String fee, TextView view) {
		// A null amount becomes an empty string, which gives an empty result with no span.
		String amount = fee == null ? "" : fee.trim();
		try {
			if (!TextUtils.isEmpty(amount)) {
				// "12.5" becomes "12.50" and "3" becomes "3.00"; longer fractions are rounded to
				// two places.
				amount = new DecimalFormat("0.00").format(Double.parseDouble(amount));
			}
		} catch (NumberFormatException e) {
			// 不是数字：原样显示
		}
		SpannableString sp = new SpannableString(amount);
		// With a 20px text size, the decimal part is drawn at 12px.
		int smallSize = (int) (view.getTextSize() * 0.6f);
		int dot = amount.indexOf('.');
		// For "12.50" the span runs from index 2 to the end and covers ".50".
		if (dot >= 0) {
			sp.setSpan(new AbsoluteSizeSpan(smallSize), dot, sp.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return sp;
	}
}
