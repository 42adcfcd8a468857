/*
 * Keeps one MediaPlayer for the whole process, so at most one voice message plays at a time. play
 * first stops and releases any current player. Completion, setup failure and explicit calls all go
 * through stop, which notifies the single registered listener.
 */
package com.telralor.tim.timchat.utils;

import android.media.MediaPlayer;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * 语音消息播放，同一时间只播放一条
 */
public class AudioPlayer {

	private static AudioPlayer instance = new AudioPlayer();

	/**
	 * Null whenever nothing is playing; stop relies on this to notify only once per playback.
	 */
	private MediaPlayer mediaPlayer;
	private PlayStopListener playStopListener;

	public static AudioPlayer getInstance() {
		return instance;
	}

	private AudioPlayer() {
	}

	/**
	 * 停止正在播放的语音，然后播放stream
	 */
	public void play(FileInputStream stream) {
		stop();
		try {
			mediaPlayer = new MediaPlayer();
			// The player reads through the stream's descriptor; finally closes the stream once
			// prepare and start return or fail.
			mediaPlayer.setDataSource(stream.getFD());
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					stop();
				}
			});
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (IOException e) {
			// A failed setup also releases the half-built player and fires the listener.
			stop();
		} finally {
			try {
				stream.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * 停止播放并通知监听者
	 */
	public void stop() {
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			mediaPlayer.release();
			mediaPlayer = null;
			// The listener fires only when a player existed, so calling stop while idle is silent.
			if (playStopListener != null) {
				playStopListener.onStop();
			}
		}
	}

	public void setPlayStopListener(PlayStopListener listener) {
		playStopListener = listener;
	}

	public interface PlayStopListener {
		void onStop();
	}
}
