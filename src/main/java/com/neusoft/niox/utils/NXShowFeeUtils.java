package com.neusoft.niox.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * 金额显示：“¥”加两位小数的金额，小数部分与货币符号用较小的字号
 */
public class NXShowFeeUtils {

	private static final String YUAN = "¥";

	/**
	 * @param fee  金额（元），不是数字时原样显示
	 * @param view 显示金额的控件，按它的字号计算小字号
	 */
	public static SpannableString format(String fee, TextView view) {
		String amount = fee == null ? "" : fee.trim();
		try {
			if (!TextUtils.isEmpty(amount)) {
				amount = new DecimalFormat("0.00").format(Double.parseDouble(amount));
			}
		} catch (NumberFormatException e) {
			// 不是数字：原样显示
		}
		SpannableString sp = new SpannableString(YUAN + amount);
		if (view == null) {
			return sp;
		}
		int smallSize = (int) (view.getTextSize() * 0.6f);
		sp.setSpan(new AbsoluteSizeSpan(smallSize), 0, YUAN.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		int dot = amount.indexOf('.');
		if (dot >= 0) {
			sp.setSpan(new AbsoluteSizeSpan(smallSize), YUAN.length() + dot, sp.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return sp;
	}
}
