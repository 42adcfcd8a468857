// Stand-in for the Tencent IM SDK (com.tencent.TIMVideoElem), which no registry serves:
// a video element of the in-process IM, the path of the video file.
package com.tencent;

public class TIMVideoElem extends TIMElem {

	private String videoPath;

	public TIMVideoElem() {
		super(TIMElemType.Video);
	}

	public String getVideoPath() {
		return videoPath;
	}

	public void setVideoPath(String videoPath) {
		this.videoPath = videoPath;
	}
}
