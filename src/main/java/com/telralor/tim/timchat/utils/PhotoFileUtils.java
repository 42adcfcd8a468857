/*
 * Creates an empty jpg file named after the current time, ready for a camera app to write into.
 */
package com.telralor.tim.timchat.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 拍照用的图片文件
 */
public class PhotoFileUtils {

	/**
	 * 在应用的图片目录新建一个以时间命名的jpg文件，失败返回null
	 */
	public static File createImageFile(Context context) {
		File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		// getExternalFilesDir returns null when external storage is unavailable, and the internal
		// files directory is used instead.
		if (dir == null) {
			dir = context.getFilesDir();
		}
		if (!dir.exists() && !dir.mkdirs()) {
			return null;
		}
		// Names have one-second resolution, so two calls in the same second get the same name.
		String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".jpg";
		File file = new File(dir, name);
		try {
			// An existing file of that name is accepted as-is; a failed or throwing create returns
			// null.
			if (file.exists() || file.createNewFile()) {
				return file;
			}
		} catch (IOException e) {
		}
		return null;
	}
}
