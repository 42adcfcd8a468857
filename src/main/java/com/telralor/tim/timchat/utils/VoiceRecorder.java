/*
 * Records AMR-NB audio from the microphone into a temp file and measures its length in whole
 * seconds. startRecording first ends any running recording. stopRecording sets the duration and
 * releases the recorder. After that, getFilePath and getTimeInterval describe the last recording.
 */
package com.telralor.tim.timchat.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * 录制语音消息（AMR），记录录音时长
 */
public class VoiceRecorder {

	private MediaRecorder recorder;
	private String filePath;
	private long startTime;
	private long timeInterval;

	/**
	 * 试着打开麦克风，能录音才算有权限
	 */
	public static boolean hasPermission() {
		AudioRecord audioRecord = null;
		try {
			// Probes with 8 kHz mono 16-bit audio and a buffer of at least 1024 bytes.
			int size = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
			audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_IN_MONO,
					AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 1024));
			// Both a recorder that fails to initialize and one that does not enter the recording
			// state count as no permission.
			if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
				return false;
			}
			audioRecord.startRecording();
			// The state is read before stop, because stop changes it; finally releases the
			// recorder on every path.
			boolean recording = audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
			audioRecord.stop();
			return recording;
		} catch (Exception e) {
			return false;
		} finally {
			if (audioRecord != null) {
				audioRecord.release();
			}
		}
	}

	public void startRecording() {
		stopRecording();
		// The duration is reset first, so a failed start leaves it at 0.
		timeInterval = 0;
		try {
			// 临时目录即应用的缓存目录
			filePath = File.createTempFile("voice", ".amr").getAbsolutePath();
			recorder = new MediaRecorder();
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(filePath);
			recorder.prepare();
			recorder.start();
			startTime = System.currentTimeMillis();
		} catch (IOException e) {
			// On failure the recorder is released, so a later stopRecording returns early and the
			// duration stays 0.
			release();
		}
	}

	public void stopRecording() {
		if (recorder == null) {
			return;
		}
		try {
			recorder.stop();
			// Whole seconds, truncated, so 2900 ms gives 2.
			timeInterval = (System.currentTimeMillis() - startTime) / 1000;
		} catch (RuntimeException e) {
			// 录音太短时没有数据
			timeInterval = 0;
		}
		release();
	}

	private void release() {
		if (recorder != null) {
			recorder.release();
			recorder = null;
		}
	}

	public String getFilePath() {
		return filePath;
	}

	/**
	 * 上次录音的秒数
	 */
	public long getTimeInterval() {
		return timeInterval;
	}
}
