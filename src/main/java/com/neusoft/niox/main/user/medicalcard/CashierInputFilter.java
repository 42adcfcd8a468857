/*
 * Amount input filter: text other than digits and dots is dropped, a second dot is refused, and
 * once the field holds a dot, input is rejected when its end position lies more than two past the
 * dot.
 */
package com.neusoft.niox.main.user.medicalcard;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用于处理圈存中的金额输入判断
 */
public class CashierInputFilter implements InputFilter {

	Pattern numberPattern = Pattern.compile("([0-9]|\\.)*");

	  /*
     * source：新输入的字符串
     * start：新输入部分在source中的起始下标
     * end：新输入部分在source中的结束下标（不包含）
     * dest：输入之前文本框内容
     * dstart：dest中被替换部分的起始下标
     * dend：dest中被替换部分的结束下标（不包含）
     */
	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		
		//source  0-9  . 不能在开头输入！
		String sourceText = source.toString();
		String destText = dest.toString();
		
		if(TextUtils.isEmpty(sourceText)){
			return "";
		}
		Matcher matcher=numberPattern.matcher(source);
		boolean dotContained=destText.contains(".");
		boolean isNumber=matcher.matches();
		if(dotContained){
			if(!isNumber){
				return "";
			}

			// . 后不能再输入 .
			if (".".equals(sourceText)) {
				return "";
			}
			
			// 判断小数点后面输入了几位
			int index = destText.indexOf(".");
			// Example: in "12.3" the dot is at 2, and typing at the end gives dend 4, so 4 - 2 = 2
			// is accepted; in "12.34" dend 5 gives 3, so the empty replaced range is returned and
			// the key is dropped.
			if (dend - index > 2) {
				return dest.subSequence(dstart, dend);
			}
		}else{
			if(!isNumber){
				return "";
			}

			if (".".equals(source)) {
				if (TextUtils.isEmpty(destText)) {
					return "";
				}
			}
		}
		
		return dest.subSequence(dstart, dend)+sourceText;
	}
}
