// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi.IWXAPI), which no registry serves.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {

	boolean registerApp(String appId);

	/** Returns whether the request reached WeChat. */
	boolean sendReq(PayReq req);
}
