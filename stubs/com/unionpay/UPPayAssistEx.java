// Stand-in for the UnionPay SDK (com.unionpay.UPPayAssistEx), which no registry serves:
// opens the given payment screen for the order (tn) in the given mode ("00" live, "01" test).
// With the stand-in PayActivity that screen answers "cancel", so nothing is paid.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {

	private static final int REQUEST_CODE = 10;

	public static void startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider,
			String tn, String mode) {
		Intent intent = new Intent(activity, payActivity);
		intent.putExtra("tn", tn);
		intent.putExtra("mode", mode);
		activity.startActivityForResult(intent, REQUEST_CODE);
	}
}
