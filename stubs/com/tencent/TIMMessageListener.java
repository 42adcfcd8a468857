// Stand-in for the Tencent IM SDK (com.tencent.TIMMessageListener), which no registry serves:
// told of each message that the in-process IM delivers.
package com.tencent;

import java.util.List;

public interface TIMMessageListener {

	/** Returns true when the listener has consumed the messages. */
	boolean onNewMessages(List<TIMMessage> msgs);
}
