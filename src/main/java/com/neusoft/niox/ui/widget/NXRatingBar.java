/*
 * Turns a GridLayout into a touch rating bar with one star per column. The constructor reads the
 * star layout and the empty and full images, then builds the stars. After the first layout pass,
 * the star width is the view width divided by the star count. A touch turns its x position into a
 * fractional rating and fills that many stars; setStars does the same from code.
 */
package com.neusoft.niox.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.neusoft.niox.R;

import java.util.ArrayList;
import java.util.List;

public class NXRatingBar extends GridLayout implements
	android.view.View.OnTouchListener {

	private int starLayoutRes = 0;
	private int emptyStarRes = 0;
	private int fullStarRes = 0;

	private LayoutInflater inflater = null;
	private int starCount = 0;
	private float rating;
	private int starWidth;
	private List<ImageView> starViews = new ArrayList<ImageView>();

	public NXRatingBar(Context context) {
		this(context, null);
	}

	public NXRatingBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NXRatingBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Attributes are read without a namespace, so they must be declared as plain attributes; a
		// null attrs from the one-argument constructor leaves the defaults.
		if (attrs != null) {
			starLayoutRes = attrs.getAttributeResourceValue(null, "starLayout", 0);
			emptyStarRes = attrs.getAttributeResourceValue(null, "emptyStar", 0);
			attrs.getAttributeResourceValue(null, "halfStar", 0);
			fullStarRes = attrs.getAttributeResourceValue(null, "fullStar", 0);
		}
		inflater = LayoutInflater.from(context);
		initStars();
	}

	private void initStars() {
		setOnTouchListener(this);
		starViews.clear();
		// The column count, read from XML by the GridLayout constructor, fixes the star count;
		// starLayout must be given when that count is above 0.
		starCount = getColumnCount();
		for (int i = 0; i < starCount; i++) {
			View starLayout = inflater.inflate(starLayoutRes, null);
			ImageView imageView = (ImageView) starLayout
				.findViewById(R.id.iv_star);
			imageView.setBackgroundResource(emptyStarRes);
			starViews.add(imageView);
			this.addView(starLayout);
		}
		// Posted because the width is still 0 while the constructor runs.
		post(new Runnable() {
			@Override
			public void run() {
				if (starCount > 0) {
					starWidth = getWidth() / starCount;
				}
			}
		});
	}

	public float getRating() {
		return rating;
	}

	/**
	 * 返回评论的分值
	 * @return
	 */
	public int getStars() {
		// Rounds up after taking off 0.1, then clamps to 0..starCount, so 2.05 gives 2 and 2.5
		// gives 3.
		int stars = (int) Math.ceil(rating - 0.1F);
		if (stars < 0) {
			stars = 0;
		} else if (stars > starCount) {
			stars = starCount;
		}
		return stars;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		try {
			// With stars 100 pixels wide, a touch at x = 250 gives a rating of 2.5 and ceil(2.4) =
			// 3 filled stars; at x = 205, ceil(1.95) = 2.
			rating = event.getX() / starWidth;
			int stars = (int) Math.ceil(rating - 0.1F);
			for (int i = 0; i < stars; i++) {
				starViews.get(i).setBackgroundResource(fullStarRes);
			}

			for (int i = stars; i < starCount; i++) {
				starViews.get(i).setBackgroundResource(emptyStarRes);
			}
		} catch (Exception e) {
		}
		// Returning true consumes the down event, so move events keep updating the stars.
		return true;
	}

	public void setRating(float rating) {
		this.rating = rating;
	}

	/**
	 * stars must lie in 0..starCount for the list indexes below.
	 */
	public void setStars(int stars) {
		setRating(stars);
		for (int i = 0; i < stars; i++) {
			starViews.get(i).setBackgroundResource(fullStarRes);
		}

		for (int i = stars; i < starCount; i++) {
			starViews.get(i).setBackgroundResource(emptyStarRes);
		}
	}
}
