/*
 * Lays out a pool of selectable symptom tags in a flow layout, using column sizes copied from
 * NXSelectSymptomBar's static fields at construction. add() stores each text and inflates a view
 * one or two columns wide, depending on the text's character count. The first tag is marked
 * original and drawn activated. Tapping a tag forwards its text to the attached
 * NXSelectSymptomView and asks AddSymptomCallback to refresh. It then removes the tag here,
 * reports the remaining tags through ICallback and rebuilds the views. remove() drops a tag by
 * text without notifying anyone.
 */
package com.neusoft.niox.ui.widget;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.neusoft.niox.R;
import com.neusoft.niox.main.guide.selectSymptom.NXSelectSymptomView;
import com.neusoft.niox.utils.TextMeasureUtil;
import com.telralor.logic.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class NXSelectSymptomViewPager extends NXFlowLayout {

	private static final String TAG = "NXSelectSymptomViewPager";
	private static LogUtils logger = LogUtils.getLog();

	private Context context;
	private int screenWidth = -1;
	private int tagWidth = -1;
	private int tagSpacing = -1;
	private List<SymptomTag> tagList = new ArrayList<SymptomTag>();
	private ICallback callback = null;
	public NXSelectSymptomView selectSymptomView;
	private AddSymptomCallback addSymptomCallback;

	public NXSelectSymptomViewPager(Context context) {
		super(context);
		init(context, null, -1);
	}

	public NXSelectSymptomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, -1);
	}

	public NXSelectSymptomViewPager(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}

	/**
	 * Reads NXSelectSymptomBar's statics, so the values are those of the last bar constructed.
	 * Before any bar exists, tagWidth becomes -12 and tagSpacing becomes 0. Each column here is 12
	 * narrower than in the bar.
	 */
	private void init(Context context, AttributeSet attrs, int defStyle) {
		this.context = context;

		tagWidth = NXSelectSymptomBar.maxTagWidth - 12;
		tagSpacing = NXSelectSymptomBar.verticalSpacing;
		tagList.clear();
	}

	/**
	 * 删除症状。
	 */
	private void removeTag(SymptomTag removedItem) {
		// Matches the first entry with equal text. Unlike remove(String), it passes the remaining
		// texts to callback before rebuilding.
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

				if (callback != null)
					callback.onItemClicked(newTags);

				// Rebuilding through add() reassigns isOriginal, so removing the first tag makes
				// the next one activated.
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

	/**
	 * Adds the text to the attached view first. It then calls that view's getView() only if the
	 * view reports zero tags. With no view attached, a tap just removes the tag here.
	 */
	private void forwardToSymptomView(String tagText) {
		if (selectSymptomView != null) {
			selectSymptomView.add(tagText);
			if (selectSymptomView.getTagListSize() == 0)
				selectSymptomView.getView();
		}
	}

	/**
	 * Counts the string's UTF-16 chars, not its drawn width.
	 */
	private int textLength(String text) {
		return text.length();
	}

	private void inflateTagView3(SymptomTag item) {
		try {
			View view = View.inflate(getContext(),
					R.layout.item_select_symptom_viewpager, null);
			setClickObserver(view);

			view.setTag(item);
			TextView tvSymptom = (TextView) view.findViewById(R.id.tv_symptom);
			tvSymptom.getPaddingLeft();
			tvSymptom.setText(item.tag);
			TextMeasureUtil.getTextWidth(tvSymptom);

			// Width follows character count, not measured pixels. With tagWidth 228 and spacing
			// 20, a text of four or more chars gets 2 * 228 + 20 = 476, and three or fewer get
			// 228.
			if (textLength(tvSymptom.getText().toString()) > 3) {
				tvSymptom.setWidth(tagWidth * 2 + tagSpacing);
			} else {
				tvSymptom.setWidth(tagWidth);
			}

			if (item.isOriginal) {
				view.setActivated(true);
			} else {
				view.setActivated(false);
			}
			addView(view);

		} catch (Exception e) {
			logger.e(TAG, "in inflateTagView(), ERROR !!", e);
		}
	}

	/**
	 * Recomputes the sizes from the screen width only when either copied value is not positive. It
	 * uses the bar's four-column formula without the 12 reduction.
	 */
	private void getWidths() {
		if (tagWidth <= 0 || tagSpacing <= 0) {
			WindowManager wm = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			Point point = new Point();
			display.getSize(point);
			this.screenWidth = point.x;

			logger.d(TAG, "in NXSelectSymptomViewPager screenWidth = "
					+ screenWidth + " getVerticalSpacing(getLayoutParams()) = "
					+ getVerticalSpacing() + " getPaddingLeft() = "
					+ getPaddingLeft());

			tagWidth = (screenWidth - getVerticalSpacing() * 3 - getPaddingLeft() * 2) / 4;
			tagSpacing = getVerticalSpacing();
		}
	}

	private void setClickObserver(final View tagView) {
		// throttleFirst handles the first click and ignores further clicks for 500 ms.
		RxView.clicks(tagView).throttleFirst(500, TimeUnit.MILLISECONDS)
				.subscribe(new Action1<Void>() {
					@Override
					public void call(Void nothing) {
						try {
							TextView tvSymptom = (TextView) tagView
									.findViewById(R.id.tv_symptom);

							logger.d(TAG, "tvSymptom = " + tvSymptom.getText());

							if (tvSymptom != null) {
								forwardToSymptomView(tvSymptom.getText()
										.toString());
							}

							// The refresh callback runs while the tapped tag is still in this
							// layout. Removal and the ICallback notice come afterwards.
							if (addSymptomCallback != null) {
								addSymptomCallback.callGetSymptoms();
							}

							SymptomTag item = (SymptomTag) tagView.getTag();
							removeTag(item);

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
				// Only a tag added to an empty list becomes the original and is drawn activated.
				if (null != tagList && tagList.size() == 0) {
					item.isOriginal = true;
				} else {
					item.isOriginal = false;
				}
				tagList.add(item);
				inflateTagView3(item);
			}
		} catch (Exception e) {
			logger.e(TAG, "in add(), ERROR !!", e);
		}
	}

	/**
	 * By operator precedence this parses as null == tagList ? true : (tagList != null &&
	 * tagList.size() == 0). So it is true for a null or empty list and false otherwise.
	 */
	public boolean isEmpty() {
		return null == tagList ? true : false
				|| tagList != null && tagList.size() == 0 ? true : false;
	}

	/**
	 * Does nothing for null or empty text or when no entry matches. Only the first match is
	 * removed, and unlike a tap, neither callback fires.
	 */
	public void remove(String tag) {
		try {
			if (!TextUtils.isEmpty(tag)) {
				SymptomTag item = new SymptomTag();
				item.tag = tag;
				// Matches stored entries by text via compareTo, then rebuilds the remaining views.
				int index = -1;
				for (int i = 0; i < tagList.size(); i++) {
					if (item.compareTo(tagList.get(i)) == 0) {
						index = i;
						break;
					}
				}
				if (index >= 0) {
					tagList.remove(index);
					List<SymptomTag> lists = new ArrayList<SymptomTag>(tagList);
					this.removeAllViews();
					this.tagList.clear();
					for (int i = 0; i < lists.size(); i++) {
						this.add(lists.get(i).tag);
					}
				}
			}
		} catch (Exception e) {
			logger.e(TAG, "in add(), ERROR !!", e);
		}
	}

	public void setAddSymptomCallback(AddSymptomCallback callback) {
		this.addSymptomCallback = callback;
	}

	public void setCallback(ICallback callback) {
		this.callback = callback;
	}

	/**
	 * Taps forward their text only while this is set; the field is also public and can be assigned
	 * directly.
	 */
	public void setSelectSymptomView(NXSelectSymptomView selectSymptomView) {
		this.selectSymptomView = selectSymptomView;
	}

	public interface AddSymptomCallback {
		public void callGetSymptoms();
	}

	/**
	 * Used only within this class; removal matches by text alone and ignores isOriginal.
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

	/**
	 * Receives the remaining texts in display order after a tap removes a tag.
	 */
	public interface ICallback {
		void onItemClicked(List<String> newTags);
	}

}
