// Stand-in for the Tencent IM SDK (com.tencent.TIMImageElem), which no registry serves:
// an image part. There is no upload server in process, so the image list stays empty and the
// local path is what the callers fall back to.
package com.tencent;

import java.util.ArrayList;

public class TIMImageElem extends TIMElem {

	private String path;
	private final ArrayList<TIMImage> images = new ArrayList<>();

	public TIMImageElem() {
		super(TIMElemType.Image);
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public ArrayList<TIMImage> getImageList() {
		return images;
	}
}
