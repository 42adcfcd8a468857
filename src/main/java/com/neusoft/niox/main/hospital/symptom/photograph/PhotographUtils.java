/*
 * Reads the device's image list from the MediaStore and provides an API level check.
 */
package com.neusoft.niox.main.hospital.symptom.photograph;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册工具
 */
public class PhotographUtils {

	/**
	 * 读取本机全部图片，新添加的在前
	 */
	public static List<ImageModel> getImages(Context context) {
		List<ImageModel> images = new ArrayList<ImageModel>();
		String[] projection = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA };
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
			if (cursor != null) {
				while (cursor.moveToNext()) {
					String id = cursor.getString(0);
					String path = cursor.getString(1);
					// Rows without a path are skipped.
					if (path != null) {
						images.add(new ImageModel(id, path));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return images;
	}

	public static boolean hasHoneycomb() {
		// True from API 11 (Honeycomb) up.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}
}
