// Stand-in for the Tencent IM SDK (com.tencent.TIMSoundElem), which no registry serves:
// a voice part, recorded to a file or held as bytes, with its duration.
package com.tencent;

public class TIMSoundElem extends TIMElem {

	private String path;
	private byte[] data;
	private long duration;

	public TIMSoundElem() {
		super(TIMElemType.Sound);
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	/** Gives the sound's bytes: those set, else the recorded file's content. */
	public void getSound(TIMValueCallBack<byte[]> cb) {
		readContent(data, path, cb);
	}
}
