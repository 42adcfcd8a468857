// Stand-in for the Tencent AV SDK (com.tencent.av.sdk.AVContext), which no registry serves:
// the entry to the room, the camera and the audio of this device.
package com.tencent.av.sdk;

import android.content.Context;

public class AVContext {

	private final AVRoomMulti room = new AVRoomMulti();
	private final AVVideoCtrl videoCtrl = new AVVideoCtrl();
	private final AVAudioCtrl audioCtrl;

	public AVContext(Context context) {
		audioCtrl = new AVAudioCtrl(context);
	}

	public AVRoomMulti getRoom() {
		return room;
	}

	public AVVideoCtrl getVideoCtrl() {
		return videoCtrl;
	}

	public AVAudioCtrl getAudioCtrl() {
		return audioCtrl;
	}
}
