/*
 * Launches the system camera and tells it to write the photo to the given file. The caller then
 * reads that file when onActivityResult arrives with the same request code.
 */
package com.neusoft.niox.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 启动系统相机拍照，照片保存到指定文件；结果在调用者的 onActivityResult(requestCode) 中返回
 */
public class NXStartCameraUtils {

	public static void startCameraByPath(Activity activity, int requestCode, File file) {
		File parent = file.getParentFile();
		// The parent directory is created first so the camera app has a place to write the output
		// file.
		if (!parent.exists()) {
			parent.mkdirs();
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT the full-size photo goes to this file, so the caller reads the file
		// rather than the result intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		activity.startActivityForResult(intent, requestCode);
	}
}
