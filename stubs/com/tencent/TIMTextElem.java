// Stand-in for the Tencent IM SDK (com.tencent.TIMTextElem), which no registry serves: a text part.
package com.tencent;

public class TIMTextElem extends TIMElem {

	private String text;

	public TIMTextElem() {
		super(TIMElemType.Text);
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
