/*
 * Crop flow: onCreate decodes the source path at reduced size into the bitmap field and shows it.
 * Confirm runs clip, which cuts the centered square, scales it down to at most MAX_SIZE, writes it
 * as PNG to one fixed cache file and returns its path. Cancel or a failed clip finishes without
 * RESULT_OK, so the caller sees a canceled result.
 */
package com.neusoft.niox.main.user.modify.clipimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.telralor.logic.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 头像裁剪
 * <p>
 * 显示传入的图片，确定时从中间裁出正方形（边长最多 {@link #MAX_SIZE}），保存为 PNG，
 * 以 RESULT_OK 返回，文件路径在 "result_byte" 中。
 */
public class ClipImageActivity extends NXBaseActivity {

	/** 源图片路径 */
	public static final String EXTRA_PATH = "path";
	/** 裁剪结果（文件路径） */
	public static final String RESULT = "result_byte";

	/**
	 * Also bounds decoding: decode picks a sample size that keeps the short side at this size or
	 * more, so clip still has enough pixels.
	 */
	private static final int MAX_SIZE = 640;
	/**
	 * Every crop overwrites this same file, so a caller must read or copy it before starting
	 * another crop.
	 */
	private static final String RESULT_FILE = "clip_result.png";

	private Bitmap bitmap;

	/**
	 * 打开裁剪界面
	 */
	public static void startActivity(Activity activity, String path, int requestCode) {
		Intent intent = new Intent(activity, ClipImageActivity.class);
		intent.putExtra(EXTRA_PATH, path);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clip_image);
		bitmap = decode(getIntent().getStringExtra(EXTRA_PATH));
		((ImageView) findViewById(R.id.iv_clip_image)).setImageBitmap(bitmap);
		findViewById(R.id.tv_clip_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.tv_clip_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String path = clip();
				if (path != null) {
					Intent intent = new Intent();
					intent.putExtra(RESULT, path);
					setResult(RESULT_OK, intent);
				}
				finish();
			}
		});
	}

	/**
	 * 按显示需要缩小读取图片
	 */
	private Bitmap decode(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A bounds-only decode fills outWidth and outHeight without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// The sample doubles while the short side divided by twice the sample stays at least
		// MAX_SIZE. For a 4000x3000 image: 3000/2 = 1500 gives 2, 3000/4 = 750 gives 4, and 3000/8
		// = 375 stops, so the decode is about 1000x750.
		while (Math.min(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIZE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * 裁出中间的正方形并保存，返回文件路径，失败时返回 null
	 */
	private String clip() {
		if (bitmap == null) {
			return null;
		}
		// For a 1000x750 bitmap, side is 750, the x offset is 125 and the y offset is 0.
		int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
				(bitmap.getHeight() - side) / 2, side, side);
		// Only larger squares are scaled, so the saved side is min(side, MAX_SIZE); a smaller
		// image is not enlarged.
		if (side > MAX_SIZE) {
			square = Bitmap.createScaledBitmap(square, MAX_SIZE, MAX_SIZE, true);
		}
		File file = new File(getCacheDir(), RESULT_FILE);
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument is ignored.
			square.compress(Bitmap.CompressFormat.PNG, 100, out);
			return file.getAbsolutePath();
		} catch (Exception e) {
			LogUtils.getLog().e("ClipImageActivity", "in clip(), ERROR!!!", e);
			return null;
		}
	}
}
