// Stand-in for the Tencent IM SDK (com.tencent.TIMConversationType), which no registry serves.
package com.tencent;

public enum TIMConversationType {
	C2C, Group
}
