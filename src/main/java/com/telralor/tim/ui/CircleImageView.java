/*
 * ImageView that clips all drawing to the largest circle centred in the view.
 */
package com.telralor.tim.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：按控件内切圆裁剪图片
 */
public class CircleImageView extends ImageView {

	private final Path clipPath = new Path();

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		clipPath.reset();
		// The radius is the smaller half-side, so a 200x100 view gets radius 50 centred at (100,
		// 50).
		clipPath.addCircle(cx, cy, Math.min(cx, cy), Path.Direction.CW);
		// Save and restore keep the clip from affecting later drawing on the same canvas.
		int count = canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restoreToCount(count);
	}
}
