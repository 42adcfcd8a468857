/*
 * Shows a bitmap over a blurred copy of itself, using two stacked ImageViews inflated from a
 * layout into this view. The constructors call initView, which finds the two image views and reads
 * an XML attribute that picks the NORMAL or THUMBNAIL style. THUMBNAIL turns the blur off and
 * gives the back view a stroke background. setImage then fills both views, blurring only while
 * blurEnabled is true.
 */
package com.neusoft.niox.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.neusoft.niox.R;
import com.neusoft.niox.utils.BlurUtils;
import com.telralor.ui.layout.AutoScaleLinearLayout;

public class NXImageView extends AutoScaleLinearLayout {

	public static enum ImageBackground {
		NORMAL, THUMBNAIL
	}

	/**
	 * Maps the integer attribute value to a style: 0 is NORMAL and 1 is THUMBNAIL.
	 */
	private static final ImageBackground[] BACKGROUNDS = { ImageBackground.NORMAL, ImageBackground.THUMBNAIL };

	private ImageView blurImageView;
	private ImageView imageView;

	private boolean blurEnabled = true;
	private ImageBackground background = ImageBackground.NORMAL;

	public NXImageView(Context context) {
		super(context);
		initView(context, null);
	}

	public NXImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	public NXImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context, attrs);
	}

	private void initView(Context context, AttributeSet attrs) {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View rootView = inflater.inflate(R.layout.layout_nximage_view, this);

		blurImageView = (ImageView) rootView.findViewById(R.id.blur_image_view);
		imageView = (ImageView) rootView.findViewById(R.id.image_view);

		if (attrs != null) {
			TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.nx_image_view);

			// Reads the first attribute of the styleable; -1 means it is absent, which keeps the
			// NORMAL default.
			int bg = array.getInt(0, -1);
			if (bg >= 0) {
				background = BACKGROUNDS[bg];
			}

			switch (background) {
				case NORMAL:
					break;
				//缩略图样式：不做模糊，显示描边背景
				case THUMBNAIL:
					blurEnabled = false;
					blurImageView.setBackgroundResource(R.drawable.image_stroke_bg);
					break;
				default:
					break;
			}
			array.recycle();
		}
	}

	/**
	 * 显示图片
	 * @param bitmap
	 */
	public void setImage(Bitmap bitmap) {
		setPadding(1, 1, 1, 1);
		if (bitmap == null) {
			// A null bitmap clears both views, and in THUMBNAIL style the stroke background stays
			// behind them.
			blurImageView.setImageBitmap(null);
			imageView.setImageBitmap(null);
		} else {
			if (blurEnabled) {
				// The blur works on a mutable ARGB_8888 copy, so the bitmap shown in the front
				// view is not the one handed to BlurUtils.
				Bitmap blurBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
				blurBitmap = BlurUtils.fastblur(getContext(), blurBitmap, 20);
				blurImageView.setImageBitmap(blurBitmap);
			}
			imageView.setImageBitmap(bitmap);
		}
	}

}
