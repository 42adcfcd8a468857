/*
 * Checks text typed into EditText fields against per-type rules (email, mobile number, 18-digit ID
 * card, name length, card-number length) and reports failures by Toast and sometimes setError.
 * validate and validatePhone trim the field, write it back if trimming changed it, then dispatch
 * on ValidateUiInputType to one private checker. The NoHint checkers give the same verdict without
 * a Toast. Messages and length bounds come from resources read through the static mycontext, so an
 * instance must be constructed before any method runs.
 */
package com.neusoft.util;

import android.content.Context;
import android.widget.EditText;
import android.widget.Toast;

import com.neusoft.healthcarebao.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 功能：输入的字符串合法性验证
 */
public class ValidateUiIput {

    /**
     * Only the application context of the first context passed in is kept; later instances
     * reuse it.
     */
    public ValidateUiIput(Context context) {
    	if(mycontext == null)
    		mycontext = context.getApplicationContext();
	}

	/**
	 * Shared by all instances and null until the first constructor call; the checkers that show a
	 * Toast or read a length resource dereference it.
	 */
	private static Context mycontext = null;

	/**
	 * 验证输入内容
	 * @param validateUiInputType 校验类型
	 * @return true验证成功 false失败
	 */
	public boolean validatePhone(EditText eTnputView,ValidateUiInputType validateUiInputType, String domainCode) {
		boolean returnValue = false;
		String input = eTnputView.getText().toString().trim();
		// The length comparison shows whether trim removed anything, so the field is re-set only
		// when surrounding whitespace was stripped.
		if (eTnputView.getText().length() != input.length()) {
			eTnputView.setText(input);
		}
		// A null type throws NullPointerException here; a type with no case below leaves the
		// result false.
		switch (validateUiInputType) {
		case email:
			returnValue = validateEmail(input);
			break;
		case phone:	
			// Masked digits are restored before checking: input 138****5678 with domainCode 1234
			// becomes 13812345678, which passes.
			returnValue = validateidPhone(input.replace("****", domainCode));
			break;
		case idCard:
			returnValue = validateidCard(input);
			break;
		case realName:
			returnValue = validateidRealName (input);
			break;
		case cardNo:
			returnValue = validateidCardNo(input);
			break;
		case phoneNoHint:
			returnValue = validateidPhoneNoHint(input);
			break;
		case realNameNoHint:
			returnValue = validateidRealNameNoHint (input);
			break;
		}

		return returnValue;
	}
	
	/**
	 * 验证输入内容
	 * @param validateUiInputType 校验类型
	 * @return true验证成功 false失败
	 */
	public boolean validate(EditText eTnputView,ValidateUiInputType validateUiInputType, String ...domainCode) {
		boolean returnValue = false;
		String input = eTnputView.getText().toString().trim();
		if (eTnputView.getText().length() != input.length()) {
			eTnputView.setText(input);
		}
		switch (validateUiInputType) {
		case email:
			returnValue = validateEmail(input);
			break;
		case phone:	
			returnValue = validateidPhone(input);
			break;
		case idCard:
			returnValue = validateidCard(input);
			break;
		case realName:
			returnValue = validateidRealName (input);
			break;
		case cardNo:
			returnValue = validateidCardNo(input);
			break;
		case phoneNoHint:
			returnValue = validateidPhoneNoHint(input);
			break;
		case realNameNoHint:
			returnValue = validateidRealNameNoHint (input);
			break;
		}

		return returnValue;
	}

	/**
	 * Counts the untrimmed text, so spaces count toward the minimum; on failure the minimum is
	 * formatted into the resource string and shown both as the field error and as a Toast.
	 */
	public boolean validateMinLength(EditText eTnputView,int minLength) {
		boolean returnValue = true;
		if(eTnputView.length() < minLength){
			String hint = mycontext.getString(R.string.error_hint_smallerthanmin);
			hint = String.format(hint, Integer.toString(minLength));
			eTnputView.setError(hint);
			Toast.makeText(mycontext, hint, Toast.LENGTH_LONG).show();
			returnValue = false;
		}
		return returnValue;
	}
	
	
	/**
	 * Returns true when the field is empty or holds any whitespace that the stripping removes, and
	 * false only for non-empty text without such whitespace. For example, " ab" (3) versus "ab"
	 * (2) shows the contains-space Toast and returns true without touching the field; only a truly
	 * empty field reaches the required-input branch.
	 */
	public boolean validateRequireIsNull(EditText eTnputView) {
		boolean returnValue = true;
		String input = eTnputView.getText().toString().trim();
		input = input.replace(" ", "");
		if (eTnputView.getText().length() != input.length()) {
			String hint = mycontext.getString(R.string.error_hint_include_null);
			Toast.makeText(mycontext, hint, Toast.LENGTH_LONG).show();
		} else if (input.length() == 0) {
			String hint = mycontext.getString(R.string.error_hint_requireinput);
			returnValue = true;
			eTnputView.setText(input);
			eTnputView.setError(hint);
			Toast.makeText(mycontext, hint, Toast.LENGTH_LONG).show();
		} else {
			returnValue = false;
		}

		return returnValue;
		
		
	}
	
	/**
	 * Trims and writes the field back either way; true means the optional field was left blank.
	 */
	public boolean validateNoRequireIsNull(EditText eTnputView){
		String input = eTnputView.getText().toString().trim();
		boolean returnValue;
		if(input.length()==0){
			returnValue=true;
			eTnputView.setText(input);
		}else{
			eTnputView.setText(input);
			returnValue=false;
		}
		return returnValue;
	}

	/**
	 * 功能：检测Email是否合法
	 * 
	 * @param email
	 * @return true 合法；  false 不合法
	 */
	private  boolean validateEmail(String email) {
		boolean isMatchedEmail = true;
		String checkemail = "[\\w-]+@([\\w-]+\\.)+[\\w-]+";
		Pattern regexemail = Pattern.compile(checkemail);
		Matcher matcheremail = regexemail.matcher(email.trim());
		isMatchedEmail = matcheremail.matches();
		if (!isMatchedEmail) {
			Toast.makeText(mycontext,
					mycontext.getString(R.string.error_hint_email),
					Toast.LENGTH_LONG).show();
		}
		return isMatchedEmail;
	}

	/**
	 * 校验用户名是否合法
	 * @param realName
	 * @return true 合法；  false 不合法
	 */
	private boolean validateidRealName(String realName){

		boolean returnValue = true;
		// Counts bytes in the default charset, which is UTF-8 on Android, so two Chinese
		// characters count as 6 and "Tom" as 3; both bounds are inclusive.
		int length = realName.getBytes().length;

		int maxLength = mycontext.getResources().getInteger(
				R.integer.realname_maxLength);
		int minLength = mycontext.getResources().getInteger(
				R.integer.realname_minLength);

		String hint;
		// 长度验证
		if (length > maxLength || length<minLength) {
			hint = mycontext.getString(R.string.error_hint_realName);
			Toast.makeText(mycontext, hint, Toast.LENGTH_LONG).show();
			returnValue = false;
		}

		return returnValue;
	}
	/**
	 * 校验用户名是否合法
	 * @param realName
	 * @return true 合法；  false 不合法
	 */
	private boolean validateidRealNameNoHint(String realName){

		boolean returnValue = true;
		int length = realName.getBytes().length;

		int maxLength = mycontext.getResources().getInteger(
				R.integer.realname_maxLength);
		int minLength = mycontext.getResources().getInteger(
				R.integer.realname_minLength);

		// 长度验证
		if (length > maxLength || length<minLength) {
			returnValue = false;
		}

		return returnValue;
	}

	/**
	 * 校验卡号
	 * @param cardNo
	 * @return true 合法；  false 不合法
	 */
	private boolean validateidCardNo(String cardNo){

		boolean returnValue = true;
		// Counts characters rather than bytes, unlike the name check; both bounds are inclusive.
		int length = cardNo.length();

		int maxLength = mycontext.getResources().getInteger(
				R.integer.cardNo_maxLength);
		int minLength = mycontext.getResources().getInteger(
				R.integer.cardNo_minLength);

		String hint;
		// 长度验证
		if (length > maxLength || length<minLength) {
			hint = mycontext.getString(R.string.error_hint_cardNo);
			Toast.makeText(mycontext, hint, Toast.LENGTH_LONG).show();
			returnValue = false;
		}

		return returnValue;
	}
	/**
	 * 功能：判断（18位）身份证是否合法
	 * 
	 * @param idCard
	 */
	private boolean validateidCard(String idCard) {
		// 转换为大写
		idCard = idCard.toUpperCase();
		boolean isMatched = true;
		// Each of the first 17 digits is multiplied by its weight, and the sum mod 11 picks the
		// expected last character. For example, seventeen 1s sum to 100, 100 % 11 = 1 and
		// checkid[1] is "0", so 111111111111111110 passes. The toUpperCase above lets a lowercase
		// x match "X".
		if (idCard.trim().length() == 18) {
			// 前17位的加权因子及对应的校验码
			int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
			String[] checkid = {"1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2"};
			int sum = 0;					
			try {
				for (int i = 0; i < idCard.length() - 1; i++) {
					String bit = idCard.substring(i, i + 1);
					// A non-digit among the first 17 characters throws NumberFormatException,
					// which is caught below as a failure; the last character is never parsed, so
					// it may be X.
					int interBit = new Integer(bit).intValue() ;
					int key = weights[i];
					sum += interBit*key;
				}		
				sum = sum % 11;
				if (checkid[sum].equals(idCard.substring(idCard.length() - 1,
						idCard.length()))) {
					isMatched = true;
				} else {
					isMatched = false;
				}
			} catch (NumberFormatException e) {
				// 前17位含有非数字字符
				isMatched = false;
			}
		} else {
			isMatched = false;
		}
		if (!isMatched) {
			Toast.makeText(mycontext, mycontext.getString(R.string.error_hint_idcard),
					Toast.LENGTH_LONG).show();
		}
		return isMatched;
	}
	
	/**
	 * 功能：检测号码是否合法
	 * 
	 * @param phone
	 */
	public  boolean validateidPhone(String phone) {
		// Accepts exactly 11 digits starting 13, 14, 15, 17 or 18, e.g. 13812345678. It shows no
		// Toast, so callers report failures themselves.
		String check = "^((13[0-9])|(14[0-9])|(15[0-9])|(17[0-9])|(18[0-9]))\\d{8}$";
		Pattern regex = Pattern.compile(check);
		Matcher matcher = regex.matcher(phone.trim());
		boolean isMatched = matcher.matches();
		return isMatched;
	}
	
	/**
	 * 功能：检测号码是否合法
	 * 
	 * @param phone
	 */
	private  boolean validateidPhoneNoHint(String phone) {
		String check = "^((13[0-9])|(14[0-9])|(15[0-9])|(17[0-9])|(18[0-9]))\\d{8}$";
		Pattern regex = Pattern.compile(check);
		Matcher matcher = regex.matcher(phone.trim());
		boolean isMatched = matcher.matches();
		return isMatched;
	}
	
}
