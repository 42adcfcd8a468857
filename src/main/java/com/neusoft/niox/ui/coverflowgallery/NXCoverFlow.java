/*
 * A Gallery that tilts each child and pushes it back according to how far its centre lies from the
 * gallery's centre. Enabling static transformations makes the framework ask
 * getChildStaticTransformation for each child as it draws. That method turns the offset into an
 * angle and a depth, and transformImage builds the matrix with the shared Camera.
 */
package com.neusoft.niox.ui.coverflowgallery;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * CoverFlow形式的画廊：居中的一项原样显示，两侧的项按离中心的距离缩小、后退并略微转向。
 */
@SuppressWarnings("deprecation")
public class NXCoverFlow extends Gallery {

	/** 两侧的项最多转动的角度 */
	private static final int MAX_ROTATION_ANGLE = 30;
	/** 两侧的项最多后退的距离 */
	private static final int MAX_ZOOM = -200;

	private final Camera camera = new Camera();
	private int centerOfCoverflow;

	public NXCoverFlow(Context context) {
		super(context);
		init();
	}

	public NXCoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public NXCoverFlow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setStaticTransformationsEnabled(true);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// This is the centre of the content area, used for each child's offset. Example: width 600
		// with left and right padding 20 and 40 gives (600 - 60) / 2 + 20 = 290.
		centerOfCoverflow = (w - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		int childCenter = child.getLeft() + child.getWidth() / 2;
		int childWidth = child.getWidth();
		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);
		// A zero width would divide by zero below; both this case and an exactly centred child get
		// no rotation and no depth.
		if (childWidth == 0 || childCenter == centerOfCoverflow) {
			transformImage(child, t, 0, 0f);
		} else {
			// 离中心的距离与一项宽度之比，最多为1
			float ratio = (float) (centerOfCoverflow - childCenter) / childWidth;
			if (ratio > 1f) {
				ratio = 1f;
			} else if (ratio < -1f) {
				ratio = -1f;
			}
			transformImage(child, t, (int) (ratio * MAX_ROTATION_ANGLE), Math.abs(ratio));
		}
		return true;
	}

	private void transformImage(View child, Transformation t, int rotationAngle, float distance) {
		// save and restore keep the shared Camera from carrying state from one child to the next.
		camera.save();
		Matrix matrix = t.getMatrix();
		int height = child.getLayoutParams() == null ? child.getHeight() : child.getLayoutParams().height;
		int width = child.getLayoutParams() == null ? child.getWidth() : child.getLayoutParams().width;
		camera.translate(0f, 0f, -MAX_ZOOM * distance);
		camera.rotateY(rotationAngle);
		camera.getMatrix(matrix);
		// Shifting to the child's centre before, and back after, makes the rotation and depth act
		// about the centre rather than the top-left corner.
		matrix.preTranslate(-(width / 2f), -(height / 2f));
		matrix.postTranslate(width / 2f, height / 2f);
		camera.restore();
	}
}
