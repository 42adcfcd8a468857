// Stand-in for the UnionPay plugin's payment screen (com.unionpay.uppay.PayActivity), which no
// registry serves. Payment is billing: nothing is paid here; the screen returns at once with the
// "cancel" result that the callers read from the "pay_result" extra.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_OK, new Intent().putExtra("pay_result", "cancel"));
		finish();
	}
}
