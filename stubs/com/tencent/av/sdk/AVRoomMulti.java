// Stand-in for the Tencent AV SDK (com.tencent.av.sdk.AVRoomMulti), which no registry serves.
// There is no AV server, so every member the app asks for counts as present and each requested
// video is granted.
package com.tencent.av.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Arrays;

public class AVRoomMulti {

	public interface RequestViewListCompleteCallback {
		void OnComplete(String[] identifiers, AVView[] views, int videoSrcType, int result);
	}

	public AVEndpoint getEndpointById(String id) {
		return TextUtils.isEmpty(id) ? null : new AVEndpoint();
	}

	/** Grants the first count views and answers with their identifiers; returns 0. */
	public int requestViewList(String[] identifiers, AVView[] views, int count, final RequestViewListCompleteCallback cb) {
		final String[] ids = Arrays.copyOf(identifiers, count);
		final AVView[] granted = Arrays.copyOf(views, count);
		final int srcType = count > 0 && granted[0] != null ? granted[0].videoSrcType : 0;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				cb.OnComplete(ids, granted, srcType, 0);
			}
		});
		return 0;
	}
}
