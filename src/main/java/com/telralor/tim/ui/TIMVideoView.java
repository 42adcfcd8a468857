/*
 * VideoView that can drop its player and later resume. releasePlayback saves the position and
 * stops playback. start reopens the stored URI and seeks back when the view has been released.
 */
package com.telralor.tim.ui;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 直播视频：离开界面时释放播放器，再次开始时从原来的位置接着播
 */
public class TIMVideoView extends VideoView {

	private Uri uri;
	private boolean released = false;
	private int position = 0;

	public TIMVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setVideoURI(Uri uri) {
		this.uri = uri;
		released = false;
		position = 0;
		super.setVideoURI(uri);
	}

	/**
	 * 记下播放位置并释放播放器
	 */
	public void releasePlayback() {
		// A second call would overwrite the saved position with that of the stopped view.
		if (released) {
			return;
		}
		position = getCurrentPosition();
		stopPlayback();
		released = true;
	}

	@Override
	public void start() {
		if (released && uri != null) {
			// The position is copied first because setVideoURI resets it to 0 and clears released.
			int resumeAt = position;
			setVideoURI(uri);
			seekTo(resumeAt);
		}
		super.start();
	}
}
