/*
 * A hidden overlay shown while recording: an animated image above a line of hint text.
 * showRecording starts the animation with the slide-up hint, and release stops it and resets it to
 * the first frame.
 */
package com.telralor.tim.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.niox.R;

/**
 * 录音时浮在聊天界面上的提示：动画和一行说明
 */
public class VoiceSendingView extends LinearLayout {

	private ImageView imageView;
	private TextView textView;

	public VoiceSendingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		// It starts hidden, and no method here changes visibility, so the host must show and hide
		// it.
		setVisibility(GONE);
		imageView = new ImageView(context);
		imageView.setBackgroundResource(R.drawable.voice_animation_to_show);
		addView(imageView);
		textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		addView(textView);
	}

	public void setText(int resId) {
		textView.setText(resId);
	}

	/**
	 * 开始录音：播放动画，提示上滑取消
	 */
	public void showRecording() {
		textView.setText(R.string.chat_up_finger);
		Drawable background = imageView.getBackground();
		// It animates only when the background resource is an AnimationDrawable; otherwise the
		// image stays static.
		if (background instanceof AnimationDrawable) {
			((AnimationDrawable) background).start();
		}
	}

	/**
	 * 结束录音：停下动画
	 */
	public void release() {
		Drawable background = imageView.getBackground();
		// selectDrawable(0) makes the next showRecording start from the first frame.
		if (background instanceof AnimationDrawable) {
			((AnimationDrawable) background).stop();
			((AnimationDrawable) background).selectDrawable(0);
		}
	}
}
