// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi.WXAPIFactory), which no registry serves.
// Payment is billing: the WeChat app can't be reached from here, so a request is never sent and
// nothing is paid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return id != null && !id.isEmpty();
			}

			@Override
			public boolean sendReq(PayReq req) {
				return false;
			}
		};
	}
}
