// Stand-in for the Tencent AV SDK (com.tencent.av.sdk.AVVideoCtrl), which no registry serves:
// turns this device's cameras on and off. A camera id the device does not have fails with
// error 1; callbacks run on the main thread.
package com.tencent.av.sdk;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

public class AVVideoCtrl {

	public static class EnableCameraCompleteCallback {
		protected void onComplete(boolean result, int errCode) {
		}
	}

	public static class SwitchCameraCompleteCallback {
		protected void onComplete(int cameraId, int result) {
		}
	}

	public static class CameraPreviewChangeCallback {
		public void onCameraPreviewChangeCallback(int cameraId) {
		}
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private CameraPreviewChangeCallback previewCallback;

	public void setCameraPreviewChangeCallback(CameraPreviewChangeCallback cb) {
		previewCallback = cb;
	}

	/**
	 * This only checks that the id exists and opens no camera; the AV SDK's enableCamera turns the
	 * camera on.
	 */
	public int enableCamera(final int cameraId, final boolean enable, final EnableCameraCompleteCallback cb) {
		final int err = hasCamera(cameraId) ? 0 : 1;
		handler.post(new Runnable() {
			@Override
			public void run() {
				cb.onComplete(enable, err);
				if (err == 0 && enable && previewCallback != null) previewCallback.onCameraPreviewChangeCallback(cameraId);
			}
		});
		return err;
	}

	public int switchCamera(final int cameraId, final SwitchCameraCompleteCallback cb) {
		final int err = hasCamera(cameraId) ? 0 : 1;
		handler.post(new Runnable() {
			@Override
			public void run() {
				cb.onComplete(cameraId, err);
				if (err == 0 && previewCallback != null) previewCallback.onCameraPreviewChangeCallback(cameraId);
			}
		});
		return err;
	}

	private static boolean hasCamera(int cameraId) {
		return cameraId >= 0 && cameraId < Camera.getNumberOfCameras();
	}
}
