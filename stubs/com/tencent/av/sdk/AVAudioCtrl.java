// Stand-in for the Tencent AV SDK (com.tencent.av.sdk.AVAudioCtrl), which no registry serves:
// switches this device's microphone and speaker through the AudioManager.
package com.tencent.av.sdk;

import android.content.Context;
import android.media.AudioManager;

public class AVAudioCtrl {

	private final AudioManager audioManager;

	AVAudioCtrl(Context context) {
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	}

	/** Returns false when the device has no audio service. */
	public boolean enableMic(boolean enable) {
		if (audioManager == null) return false;
		audioManager.setMicrophoneMute(!enable);
		return true;
	}

	public boolean enableSpeaker(boolean enable) {
		if (audioManager == null) return false;
		audioManager.setSpeakerphoneOn(enable);
		return true;
	}
}
