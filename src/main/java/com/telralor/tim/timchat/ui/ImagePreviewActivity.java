/*
 * Shows a picked image before sending and returns it together with a send-original flag. The path
 * arrives as the "imagePath" extra and goes back under the same key, with "fullImage" holding the
 * checkbox state, through setResult.
 */
package com.telralor.tim.timchat.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.niox.R;

import java.io.File;

/**
 * 发送图片前预览，可选择是否发送原图
 */
public class ImagePreviewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_image_preview);
		final String path = getIntent().getStringExtra("imagePath");
		ImageView imageView = (ImageView) findViewById(R.id.image);
		final CheckBox fullImage = (CheckBox) findViewById(R.id.is_ori);
		TextView send = (TextView) findViewById(R.id.btn_send);

		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode reads only the dimensions into options, without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// 预览不需要全尺寸
		options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 1280);
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		imageView.setImageBitmap(bitmap);
		// Size is shown in whole kilobytes, truncated, so a 1500-byte file shows 1K.
		long size = new File(path).length();
		fullImage.setText(getString(R.string.chat_full_image) + "(" + (size / 1024) + "K)");

		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("imagePath", path);
				intent.putExtra("fullImage", fullImage.isChecked());
				// Only send sets RESULT_OK. Cancel just finishes, so the caller gets the default
				// canceled result and no data.
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
