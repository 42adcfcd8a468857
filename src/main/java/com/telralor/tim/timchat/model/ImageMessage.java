/*
 * Wraps an image chat message, built either around a received TIMMessage or from a local file. The
 * local file is shrunk to a temporary JPEG unless the original is wanted. When shown, it puts a
 * bounded ImageView into the bubble, showing a default picture until the image loads. Local files
 * are decoded directly and other addresses are loaded through BitmapUtils. Tapping the bubble
 * broadcasts the image's address.
 */
package com.telralor.tim.timchat.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.neusoft.niox.R;
import com.telralor.tim.timchat.adapter.MessageAdapter.ChatViewHolder;
import com.tencent.TIMImageElem;
import com.tencent.TIMMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 图片消息
 */
public class ImageMessage extends Message {

	// 非原图时长边压缩到这个像素以内
	private static final int MAX_SIDE = 1280;
	/**
	 * The largest width or height of the thumbnail, in pixels. adjustViewBounds keeps the aspect
	 * ratio inside that box.
	 */
	private static final int THUMB_SIDE = 400;

	public ImageMessage(TIMMessage message, Context context) {
		this.message = message;
		this.mContext = context;
	}

	/**
	 * @param isOri 是否发送原图，否则发送压缩后的图片
	 */
	public ImageMessage(String path, boolean isOri) {
		// This constructor leaves mContext unset. showMessage fills it from its own context
		// argument when it is still null.
		message = new TIMMessage();
		TIMImageElem elem = new TIMImageElem();
		elem.setPath(isOri ? path : compress(path));
		message.addElement(elem);
	}

	/**
	 * 把图片缩小后存成jpg放在临时目录，失败时用原图
	 */
	private static String compress(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int side = Math.max(options.outWidth, options.outHeight);
		if (side <= MAX_SIDE) {
			return path;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = 1;
		// Doubles the sample size while half of the current scaled side still reaches MAX_SIDE.
		// For a 5000-pixel side, 5000/2 = 2500 passes and 5000/4 = 1250 does not, so inSampleSize
		// ends at 2 and the decoded side is about 2500 pixels.
		while (side / (options.inSampleSize * 2) >= MAX_SIDE) {
			options.inSampleSize *= 2;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		try {
			File file = File.createTempFile("img", ".jpg");
			FileOutputStream out = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			} finally {
				out.close();
			}
			return file.getAbsolutePath();
		} catch (IOException e) {
			return path;
		} finally {
			// Recycled on every path, whether the JPEG was written or the write failed, since the
			// decoded pixels are not used again.
			bitmap.recycle();
		}
	}

	/**
	 * 图片地址：服务器上的优先，否则本地路径
	 */
	private String getUrl() {
		// Only element 0 is used, and of its image list only the first entry's URL.
		TIMImageElem elem = (TIMImageElem) message.getElement(0);
		if (elem.getImageList().size() > 0) {
			return elem.getImageList().get(0).getUrl();
		}
		return elem.getPath();
	}

	@Override
	public void showMessage(ChatViewHolder viewHolder, Context context, List<Message> list) {
		clearView(viewHolder);
		if (mContext == null) {
			mContext = context;
		}
		final String url = getUrl();
		ImageView imageView = new ImageView(context);
		imageView.setAdjustViewBounds(true);
		imageView.setMaxWidth(THUMB_SIDE);
		imageView.setMaxHeight(THUMB_SIDE);
		imageView.setImageResource(R.drawable.chat_image_default);
		if (!TextUtils.isEmpty(url)) {
			// An existing local file is decoded at a quarter of each side, so a 1280-pixel image
			// becomes 320 pixels, which is within THUMB_SIDE.
			if (new File(url).isFile()) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 4;
				Bitmap bitmap = BitmapFactory.decodeFile(url, options);
				if (bitmap != null) {
					imageView.setImageBitmap(bitmap);
				}
			} else {
				// Anything that is not a local file, such as a server URL, is handed to
				// BitmapUtils. BitmapUtils loads it in the background and reports success or
				// failure through this callback.
				new BitmapUtils(context).display(imageView, url, new BitmapLoadCallBack<ImageView>() {
					@Override
					public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap,
							BitmapDisplayConfig config, BitmapLoadFrom from) {
						container.setImageBitmap(bitmap);
					}

					@Override
					public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
						container.setImageResource(R.drawable.chat_image_default);
					}
				});
			}
		}
		getBubbleView(viewHolder).addView(imageView);
		// 点击看大图，由聊天界面收集所有图片
		getBubbleView(viewHolder).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// url is final, so each listener sends the address computed for its own message.
				v.getContext().sendBroadcast(new Intent(ACTION_VIEW_IMAGES).putExtra(CURRENT_IMAGE_URL, url));
			}
		});
		showStatus(viewHolder);
	}

	@Override
	public String getSummary() {
		return mContext.getString(R.string.summary_image);
	}

	@Override
	public void save() {
	}
}
