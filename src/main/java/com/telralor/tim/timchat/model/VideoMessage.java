/*
 * Wraps a video chat message, built either from a received TIMMessage or from a local file path.
 * It draws the video's first frame into the message bubble and opens the file in an external
 * player on tap. The video element is always read as element 0; the path constructor adds exactly
 * one element, so that index holds for messages built here.
 */
package com.telralor.tim.timchat.model;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.neusoft.niox.R;
import com.telralor.tim.timchat.adapter.MessageAdapter.ChatViewHolder;
import com.tencent.TIMMessage;
import com.tencent.TIMVideoElem;

import java.io.File;
import java.util.List;

/**
 * 视频消息：气泡里显示首帧，点击用系统播放器播放
 */
public class VideoMessage extends Message {

	/**
	 * Wraps an existing message; mContext is kept so getSummary can resolve its string later.
	 */
	public VideoMessage(TIMMessage message, Context context) {
		this.message = message;
		this.mContext = context;
	}

	/**
	 * Builds an outgoing message whose only element carries the local video path.
	 */
	public VideoMessage(String path, Context context) {
		message = new TIMMessage();
		mContext = context;
		TIMVideoElem elem = new TIMVideoElem();
		elem.setVideoPath(path);
		message.addElement(elem);
	}

	@Override
	public void showMessage(ChatViewHolder viewHolder, final Context context, List<Message> list) {
		// The holder is reused across rows, so the previous bubble's views are cleared before new
		// ones are added.
		clearView(viewHolder);
		final String path = ((TIMVideoElem) message.getElement(0)).getVideoPath();
		ImageView imageView = new ImageView(context);
		// A null path, or a file the system cannot make a thumbnail from, falls back to the
		// default chat image.
		Bitmap thumb = path == null ? null
				: ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
		if (thumb != null) {
			imageView.setImageBitmap(thumb);
		} else {
			imageView.setImageResource(R.drawable.chat_image_default);
		}
		getBubbleView(viewHolder).addView(imageView);
		getBubbleView(viewHolder).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The file is checked on tap rather than on bind, because it can disappear after
				// the row was drawn.
				if (path == null || !new File(path).isFile()) {
					Toast.makeText(context, context.getString(R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show();
					return;
				}
				try {
					context.startActivity(new Intent(Intent.ACTION_VIEW)
							.setDataAndType(Uri.fromFile(new File(path)), "video/*"));
				} catch (ActivityNotFoundException e) {
					Toast.makeText(context, context.getString(R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show();
				}
			}
		});
		showStatus(viewHolder);
	}

	@Override
	public String getSummary() {
		// Uses the context stored by the constructor, not the one passed to showMessage.
		return mContext.getString(R.string.summary_video);
	}

	/**
	 * Left empty, so this type stores nothing.
	 */
	@Override
	public void save() {
	}
}
