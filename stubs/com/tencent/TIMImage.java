// Stand-in for the Tencent IM SDK (com.tencent.TIMImage), which no registry serves:
// one uploaded size of an image.
package com.tencent;

public class TIMImage {

	private final String url;

	public TIMImage(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
}
