/*
 * Shows the user's chosen symptoms as fixed-width tags in a flow layout with four columns per row.
 * add() stores each text in tagList and inflates a view for it. The first tag added is marked
 * original and drawn activated. Tapping a non-original tag removes it, reports the remaining texts
 * through ICallback, rebuilds every view from the remaining tags and then asks AddSymptomCallback
 * to refresh. Tapping the original tag finishes the host Activity. The column width is computed in
 * each constructor and kept in static fields that NXSelectSymptomViewPager reads.
 */
package com.neusoft.niox.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.neusoft.niox.R;
import com.neusoft.niox.utils.TextMeasureUtil;
import com.telralor.logic.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class NXSelectSymptomBar extends NXFlowLayout {

	private static final String TAG = "NXSelectSymptomBar";
	private static LogUtils logger = LogUtils.getLog();
	/** 标签间隔 */
	public static int verticalSpacing;
	/** 标签最大宽度 */
	public static int maxTagWidth;
	/**
	 * Holds the tags in display order, with index 0 as the original. Order matters because a
	 * rebuild re-adds the entries in this order, and only the first one regains isOriginal.
	 */
	private List<SymptomTag> tagList = new ArrayList<SymptomTag>();
	private ICallback itemClickCallback = null;
	private NXSelectSymptomViewPager.AddSymptomCallback addSymptomCallback;

	private Context context;
	private int screenWidth;

	public NXSelectSymptomBar(Context context) {
		super(context);
		initScreenMetrics(context, null, -1);
	}

	public NXSelectSymptomBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScreenMetrics(context, attrs, -1);
	}

	public NXSelectSymptomBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initScreenMetrics(context, attrs, -1);
	}

	private void finishHostActivity(Context context) {
		if (context instanceof Activity)
			((Activity) context).finish();
	}

	/**
	 * The results go into static fields, so each new bar overwrites them. NXSelectSymptomViewPager
	 * copies them in its constructor, so until a bar has been built it sees the int default of 0.
	 */
	private void initScreenMetrics(Context context, AttributeSet attrs,
			int style) {
		this.context = context;
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point point = new Point();
		display.getSize(point);
		this.screenWidth = point.x;

		logger.d(TAG, "screenWidth = " + screenWidth
				+ " getVerticalSpacing(getLayoutParams()) = "
				+ getVerticalSpacing() + " getPaddingLeft() = "
				+ getPaddingLeft());

		// Fits four columns with three gaps between them. For example, a 1080 screen with spacing
		// 20 and padding 30 gives (1080 - 60 - 60) / 4 = 240.
		maxTagWidth = (screenWidth - getVerticalSpacing() * 3 - getPaddingLeft() * 2) / 4;
		verticalSpacing = getVerticalSpacing();
	}

	/**
	 * Finds the first entry with equal text, so with duplicate texts the earliest one goes. If
	 * nothing matches, nothing changes and no callback fires.
	 */
	private void removeTag(SymptomTag removedItem) {
		int index = -1;

		try {
			for (int i = 0; i < tagList.size(); i++) {
				if (removedItem.compareTo(tagList.get(i)) == 0) {
					index = i;
					break;
				}
			}

			logger.d(TAG, "in handle(), removedItem=" + removedItem
					+ ", index=" + index + ", tagList.size=" + tagList.size()
					+ ", tagList=" + tagList);
			if (index >= 0) {
				tagList.remove(index);
				List<String> newTags = new ArrayList<String>();
				for (int i = 0; i < tagList.size(); i++)
					newTags.add(tagList.get(i).tag);

				if (itemClickCallback != null)
					itemClickCallback.onItemClicked(newTags);

				// Copies the remaining tags before clearing, because add() appends to tagList and
				// sets isOriginal from its size. Re-adding inflates fresh views, each with its own
				// click observer.
				List<SymptomTag> lists = new ArrayList<SymptomTag>(tagList);
				logger.d(TAG, "in remove(), after remove, lists=" + lists);
				this.removeAllViews();
				this.tagList.clear();

				for (int i = 0; i < lists.size(); i++) {
					this.add(lists.get(i).tag);
				}
			}

		} catch (Exception e) {
			logger.e(TAG, "in remove(), ERROR !!", e);
		}
	}

	private void inflateTagView2(SymptomTag item) {
		try {
			View view = View.inflate(getContext(),
					R.layout.item_select_symptom, null);
			view.setTag(item);
			setClickObserver(view);

			TextView tvSymptom = (TextView) view.findViewById(R.id.tv_symptom);
			// Text wider than the column, minus the left padding counted on both sides, gets a
			// double tag. A double tag spans two columns plus the gap, e.g. 2 * 240 + 20 = 500
			// with the numbers above.
			int maxTwo = maxTagWidth - tvSymptom.getPaddingLeft() * 2;

			tvSymptom.setText(item.tag);

			logger.d(TAG, "in bar maxTagWidth = " + maxTagWidth);
			if (TextMeasureUtil.getTextWidth(tvSymptom) > maxTwo) {
				tvSymptom.setWidth(maxTagWidth * 2 + verticalSpacing);
			} else {
				tvSymptom.setWidth(maxTagWidth);
			}

			ImageView imageView = (ImageView) view
					.findViewById(R.id.iv_symptom);
			if (item.isOriginal) {
				view.setActivated(true);
				imageView.setActivated(true);
			} else {
				view.setActivated(false);
				imageView.setActivated(false);
			}

			addView(view);

		} catch (Exception e) {
			logger.e(TAG, "in inflateTagView(), ERROR !!", e);
		}
	}

	private void setClickObserver(final View tagView) {
		// throttleFirst handles the first click and drops any further clicks within 500 ms, so a
		// quick double tap acts once.
		RxView.clicks(tagView).throttleFirst(500, TimeUnit.MILLISECONDS)
				.subscribe(new Action1<Void>() {
					@Override
					public void call(Void nothing) {
						try {
							TextView tvSymptom = (TextView) tagView
									.findViewById(R.id.tv_symptom);

							SymptomTag item = (SymptomTag) tagView.getTag();
							if (!item.isOriginal) {
								removeTag(item);

								if (addSymptomCallback != null) {
									addSymptomCallback.callGetSymptoms();
								}
							} else {
								// The original tag cannot be removed by tapping. The tap closes
								// the screen instead, and only when the context is an Activity.
								finishHostActivity(context);
							}

						} catch (Exception e) {
							logger.e(TAG, "in setClickObserver(), ERROR !!", e);
						}
					}
				});

	}

	public void add(String tag) {
		try {
			if (!TextUtils.isEmpty(tag)) {
				SymptomTag item = new SymptomTag();
				item.tag = tag;
				// Only a tag added to an empty list becomes the original.
				if (null != tagList && tagList.size() == 0) {
					item.isOriginal = true;
				} else {
					item.isOriginal = false;
				}
				tagList.add(item);

				inflateTagView2(item);
			}
		} catch (Exception e) {
			logger.e(TAG, "in add(), ERROR !!", e);
		}
	}

	/**
	 * Builds a new list of the texts in display order, so changing it does not affect the bar.
	 */
	public List<String> getSymptoms() {
		List<String> symptoms = new ArrayList<String>();

		logger.d(TAG, "fdadafads tagList.size = " + this.tagList.size());
		for (SymptomTag item : this.tagList) {
			symptoms.add(item.tag);
		}
		return symptoms;
	}

	public int getTagListSize() {
		return tagList == null ? 0 : tagList.size();
	}

	public void setAddSymptomCallback(NXSelectSymptomViewPager.AddSymptomCallback callback) {
		this.addSymptomCallback = callback;
	}

	public void setCallback(ICallback callback) {
		this.itemClickCallback = callback;
	}

	public interface ICallback {
		void onItemClicked(List<String> newTags);
	}

	/**
	 * compareTo compares texts only and ignores isOriginal. It throws NullPointerException if
	 * either text is null, but add() stores only non-empty texts.
	 */
	static class SymptomTag implements Comparable<SymptomTag> {
		boolean isOriginal = false;
		String tag = null;

		@Override
		public int compareTo(SymptomTag item) {
			return this.tag.compareTo(item.tag);
		}

		@Override
		public String toString() {
			return "TagHolder[isOriginal=" + isOriginal + ", tag=" + tag + "]";
		}
	}

}
