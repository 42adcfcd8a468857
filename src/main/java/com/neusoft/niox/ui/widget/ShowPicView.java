/*
 * Shows one image, loaded from a URL, in a full-screen popup over a dark backdrop, and closes it
 * when the image is tapped. The constructor builds the image view and the popup once. After that,
 * show, isShown and dismiss all work on that same popup. The parent view is used only as the
 * window anchor for show.
 */
package com.neusoft.niox.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;

/**
 * 在页面上方全屏显示一张网络图片（如就诊卡示例图），点击图片关闭
 */
public class ShowPicView {

	private final View parent;
	private final PopupWindow popupWindow;

	public ShowPicView(Context context, View parent, String imageUrl) {
		this.parent = parent;
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// 0xCC in the alpha byte makes the black backdrop about 80% opaque, so the page behind
		// stays faintly visible.
		imageView.setBackgroundColor(0xCC000000);
		// With a null or empty URL nothing is loaded, but the popup can still be shown as a bare
		// dark backdrop.
		if (!TextUtils.isEmpty(imageUrl)) {
			Glide.with(context).load(imageUrl).into(imageView);
		}
		// The last argument makes the popup focusable, so it takes touch and key input while it is
		// showing.
		popupWindow = new PopupWindow(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public void show() {
		// The popup is centered on screen and fills it, so the offsets are zero whatever the
		// parent's position.
		popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	public boolean isShown() {
		return popupWindow.isShowing();
	}

	public void dismiss() {
		popupWindow.dismiss();
	}
}
