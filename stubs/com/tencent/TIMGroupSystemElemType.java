// Stand-in for the Tencent IM SDK (com.tencent.TIMGroupSystemElemType), which no registry serves.
package com.tencent;

public enum TIMGroupSystemElemType {
	TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE
}
