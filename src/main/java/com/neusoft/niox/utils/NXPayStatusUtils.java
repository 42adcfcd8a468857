/*
 * Turns a numeric payment or visit status string into display text from string resources, using
 * the context given to the constructor.
 */
package com.neusoft.niox.utils;

import android.content.Context;

import com.neusoft.niox.R;

public class NXPayStatusUtils {
	private Context context = null;
	
	public NXPayStatusUtils(Context context){
		this.context = context;
	}
	
	/**
	 * 转换成用户可以看到的字符串
	 * @param status
	 * @return
	 */
	public String displayedStatus(String status){
		// The result stays unknown_status for codes with no case (6, 14 to 100, and above 105). It
		// also stays unknown_status for null or non-numeric input, because parseInt throws
		// NumberFormatException and the empty catch keeps this default.
		int resId = R.string.unknown_status;
		try {
			switch (Integer.parseInt(status)) {				
				case 0:
					resId = R.string.status_unpaid;
					break;
				
				case 1:					
					resId = R.string.status_on_handle;
					break;
					
				case 2:
					resId = R.string.status_paid;
					break;
					
				case 3:
					resId = R.string.status_refund_on_handle;
					break;
					
				case 4:
					resId = R.string.status_refunded;
					break;
					
				case 5:
					resId = R.string.status_cancelled;
					break;
					
				case 7:
					resId = R.string.status_failure;
				break;

				case 8:
					resId = R.string.status_refund_failure;
				break;

				case 9:
					resId = R.string.exception_manual_handle_needed;
				break;
					
				case 10:
					resId = R.string.refund_exception_manual_handle_needed;
				break;
				case 11:
					resId = R.string.deal_closed;
				break;
				case 12:
					resId = R.string.refund_existing;
				break;
				case 13:
					resId = R.string.book_success;
				break;

				// Codes from 101 to 105 describe visit progress rather than payment.
				case 101:
					resId = R.string.registered;
					break;
				case 102:
					resId = R.string.waiting_for_treatment;
					break;
				case 103:
					resId = R.string.treating;
					break;
				case 104:
					resId = R.string.waiting_for_report;
					break;
				case 105:
					resId = R.string.treatment_finished;
					break;
					default:
						break;
			}
		} catch (NumberFormatException e) {									
			
		}
		
		// context must be non-null, because getString is called on it for every input, including
		// unknown codes.
		return context.getString(resId);		
	}
}
