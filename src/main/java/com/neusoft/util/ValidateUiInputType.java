/*
 * Kinds of form input the UI validates; the constants carry no data.
 */
package com.neusoft.util;

public enum ValidateUiInputType {
	email, phone, idCard, userName, realName, cardNo, phoneNoHint, realNameNoHint
	
}
