// Stand-in for the WeChat SDK (com.tencent.mm.sdk.modelbase.BaseResp), which no registry serves:
// an answer from WeChat; getType names the kind of request answered (5 for a payment).
package com.tencent.mm.sdk.modelbase;

/**
 * This has no errCode or errStr fields, unlike the WeChat SDK's BaseResp.
 */
public abstract class BaseResp {

	public abstract int getType();
}
