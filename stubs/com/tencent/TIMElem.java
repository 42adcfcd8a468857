// Stand-in for the Tencent IM SDK (com.tencent.TIMElem), which no registry serves:
// one part of a message; each subclass names its type.
package com.tencent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public abstract class TIMElem {

	private final TIMElemType type;

	protected TIMElem(TIMElemType type) {
		this.type = type;
	}

	public TIMElemType getType() {
		return type;
	}

	/**
	 * Hands over the bytes of an element: those it holds, else the file at its path. A missing
	 * file is reported through onError.
	 */
	static void readContent(final byte[] data, final String path, final TIMValueCallBack<byte[]> cb) {
		TIMManager.post(new Runnable() {
			@Override
			public void run() {
				if (data != null) {
					cb.onSuccess(data);
					return;
				}
				if (path == null || !new File(path).isFile()) {
					cb.onError(6004, "file not found: " + path);
					return;
				}
				try (FileInputStream in = new FileInputStream(path)) {
					byte[] bytes = new byte[(int) new File(path).length()];
					int off = 0;
					while (off < bytes.length) {
						int n = in.read(bytes, off, bytes.length - off);
						if (n < 0) break;
						off += n;
					}
					cb.onSuccess(bytes);
				} catch (IOException e) {
					cb.onError(6004, e.getMessage());
				}
			}
		});
	}
}
