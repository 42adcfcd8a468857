// Stand-in for the Tencent IM SDK (com.tencent.TIMFileElem), which no registry serves:
// a file part, read back from its path.
package com.tencent;

public class TIMFileElem extends TIMElem {

	private String path;
	private String fileName;

	public TIMFileElem() {
		super(TIMElemType.File);
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * Reads the local path, where the SDK downloads the file from the server.
	 */
	public void getFile(TIMValueCallBack<byte[]> cb) {
		readContent(null, path, cb);
	}
}
