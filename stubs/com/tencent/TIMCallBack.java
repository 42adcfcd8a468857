// Stand-in for the Tencent IM SDK (com.tencent.TIMCallBack), which no registry serves:
// the outcome of a call that returns no value.
package com.tencent;

public interface TIMCallBack {

	void onError(int code, String desc);

	void onSuccess();
}
