// Stand-in for the Tencent IM SDK (com.tencent.TIMGroupDetailInfo), which no registry serves.
package com.tencent;

public class TIMGroupDetailInfo {

	private final long memberNum;

	TIMGroupDetailInfo(long memberNum) {
		this.memberNum = memberNum;
	}

	public long getMemberNum() {
		return memberNum;
	}
}
