/*
 * Reads every image path and date-added value from the external MediaStore on a new background
 * thread. It groups the images by parent directory and hands the folder list to the listener on
 * the UI thread. The result list always starts with an "all images" folder that holds every image,
 * followed by one folder per directory. Because the query is sorted newest first and the map keeps
 * insertion order, a directory's position follows its newest image. Any type other than TYPE_IMAGE
 * yields an empty list, which is still delivered.
 */
package com.neusoft.niox.utils;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.neusoft.niox.R;
import com.neusoft.niox.main.user.imageselection.models.LocalMedia;
import com.neusoft.niox.main.user.imageselection.models.LocalMediaFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地图片加载器
 * <p>
 * 在后台线程中从媒体库读取本机图片（新的在前），按所在文件夹分组；第一个文件夹是“全部图片”。
 * 结果在主线程中通过 {@link LocalMediaLoadListener} 返回，每次加载的文件夹顺序相同。
 */
public class LocalMediaLoader {

	/** 图片 */
	public static final int TYPE_IMAGE = 1;

	/**
	 * Column order matters: queryImages reads the path at index 0 and the date at index 1.
	 */
	private static final String[] IMAGE_PROJECTION = {
			MediaStore.Images.Media.DATA,
			MediaStore.Images.Media.DATE_ADDED };

	private final Activity activity;
	private final int type;

	/**
	 * 加载结果回调
	 */
	public interface LocalMediaLoadListener {
		void loadComplete(List<LocalMediaFolder> folders);
	}

	public LocalMediaLoader(Activity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	/**
	 * 加载全部图片
	 */
	public void loadAllImage(final LocalMediaLoadListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// A type other than TYPE_IMAGE skips the query but still calls the listener, with
				// an empty list.
				final List<LocalMediaFolder> folders = type == TYPE_IMAGE ? queryImages()
						: new ArrayList<LocalMediaFolder>();
				// The listener always runs on the UI thread, even though the query ran on the
				// worker thread.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						listener.loadComplete(folders);
					}
				});
			}
		}).start();
	}

	private List<LocalMediaFolder> queryImages() {
		// The combined folder gets an empty directory path, since it belongs to no single
		// directory.
		LocalMediaFolder allFolder = new LocalMediaFolder(activity.getString(R.string.all_images), "");
		// Insertion order is kept, so directories appear in the order their newest image was met
		// in the descending query.
		Map<String, LocalMediaFolder> folderMap = new LinkedHashMap<String, LocalMediaFolder>();
		Cursor cursor = null;
		try {
			cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					IMAGE_PROJECTION, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
			while (cursor != null && cursor.moveToNext()) {
				String path = cursor.getString(0);
				// Skips rows whose path is empty or whose file no longer exists on disk.
				if (TextUtils.isEmpty(path) || !new File(path).exists()) {
					continue;
				}
				LocalMedia media = new LocalMedia(path, cursor.getLong(1));
				File parent = new File(path).getParentFile();
				String dir = parent.getAbsolutePath();
				LocalMediaFolder folder = folderMap.get(dir);
				if (folder == null) {
					folder = new LocalMediaFolder(parent.getName(), dir);
					folderMap.put(dir, folder);
				}
				folder.addImage(media);
				// The same LocalMedia object is added to both its own directory folder and the
				// combined folder.
				allFolder.addImage(media);
			}
		} finally {
			if (cursor != null) {
				// The cursor is closed in finally, so it is released even if a row throws.
				cursor.close();
			}
		}
		List<LocalMediaFolder> folders = new ArrayList<LocalMediaFolder>();
		// The combined folder is always first, even when no images were found and it is empty.
		folders.add(allFolder);
		folders.addAll(folderMap.values());
		return folders;
	}
}
