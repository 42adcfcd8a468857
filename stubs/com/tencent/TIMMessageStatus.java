// Stand-in for the Tencent IM SDK (com.tencent.TIMMessageStatus), which no registry serves.
package com.tencent;

public enum TIMMessageStatus {
	Sending, SendSucc, SendFail, HasDeleted
}
