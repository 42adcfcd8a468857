// Stand-in for the Tencent IM SDK (com.tencent.TIMGroupSystemElem), which no registry serves:
// a group notice such as the deletion of the group.
package com.tencent;

public class TIMGroupSystemElem extends TIMElem {

	private final TIMGroupSystemElemType subtype;

	public TIMGroupSystemElem(TIMGroupSystemElemType subtype) {
		super(TIMElemType.GroupSystem);
		this.subtype = subtype;
	}

	public TIMGroupSystemElemType getSubtype() {
		return subtype;
	}
}
