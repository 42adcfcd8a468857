// Stand-in for the UnionPay UPOMP plugin (com.unionpay.upomp.lthj.util.PluginHelper), which no
// registry serves. Payment is billing: nothing is paid; the handler gets the plugin's answer XML
// with a respCode other than "0000" (cancelled by the user).
package com.unionpay.upomp.lthj.util;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import java.nio.charset.StandardCharsets;

public class PluginHelper {

	public static void LaunchPlugin(Activity activity, Handler handler, Bundle bundle) {
		String reply = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><upomp application=\""
				+ bundle.getString("action_cmd") + "\"><respCode>9999</respCode><respDesc>用户取消</respDesc></upomp>";
		handler.obtainMessage(0, reply.getBytes(StandardCharsets.UTF_8)).sendToTarget();
	}
}
