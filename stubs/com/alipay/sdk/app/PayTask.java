// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask), which no registry serves.
// Payment is billing: no order is paid here; pay answers the status the callers treat as
// cancelled by the user (6001). Only a test may set another answer.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	private static final String UNPAID = "resultStatus={6001};memo={用户中途取消};result={}";
	private static java.util.function.Function<String, String> testAnswer;

	public PayTask(Activity activity) {
	}

	/**
	 * For tests only: pay answers each order with what the function gives for its order info (the
	 * test may first settle the order as the channel would); null restores the unpaid answer.
	 */
	public static void setAnswerForTest(java.util.function.Function<String, String> answer) {
		testAnswer = answer;
	}

	public String pay(String orderInfo) {
		return pay(orderInfo, false);
	}

	public String pay(String orderInfo, boolean showLoading) {
		if (testAnswer != null) {
			return testAnswer.apply(orderInfo);
		}
		return UNPAID;
	}
}
