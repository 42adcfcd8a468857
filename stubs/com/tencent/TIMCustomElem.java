// Stand-in for the Tencent IM SDK (com.tencent.TIMCustomElem), which no registry serves:
// a part carrying the app's own bytes and a description.
package com.tencent;

public class TIMCustomElem extends TIMElem {

	private byte[] data;
	private String desc;

	public TIMCustomElem() {
		super(TIMElemType.Custom);
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
