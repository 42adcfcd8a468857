/*
 * Horizontal list built on HorizontalScrollView. A single horizontal LinearLayout holds one view
 * for each adapter item, so all items exist at once and nothing is recycled while scrolling. A
 * DataSetObserver rebuilds the whole row on every change or invalidation and hands old children
 * back as convertViews by index. Visible positions are worked out from the scroll offset and each
 * child's left and right edges. Item clicks go to an OnItemClickListener.
 */
package com.neusoft.niox.main.common.hlistview.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * 横向列表的基类：把适配器的每一项依次横向排在一个可左右滑动的容器中，
 * 数据变化（notifyDataSetChanged）时重新生成各项。
 */
public abstract class AdapterView<T extends Adapter> extends HorizontalScrollView {

	protected LinearLayout itemContainer;
	protected T adapter;
	private OnItemClickListener itemClickListener;

	/**
	 * The same observer instance is used to register and to unregister, so swapping adapters
	 * detaches the old one.
	 */
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillItems();
		}

		@Override
		public void onInvalidated() {
			fillItems();
		}
	};

	public AdapterView(Context context) {
		super(context);
		init(context);
	}

	public AdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AdapterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		setHorizontalScrollBarEnabled(false);
		itemContainer = new LinearLayout(context);
		itemContainer.setOrientation(LinearLayout.HORIZONTAL);
		// The scroll view holds this one row; WRAP_CONTENT width lets the row grow wider than the
		// screen so it can scroll.
		addView(itemContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public T getAdapter() {
		return adapter;
	}

	public void setAdapter(T adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		// Precondition: adapter must not be null, since it is used here without a check.
		adapter.registerDataSetObserver(observer);
		fillItems();
	}

	/**
	 * 按适配器重新生成全部的项，旧的项作为convertView交还给适配器
	 */
	protected void fillItems() {
		int oldCount = itemContainer.getChildCount();
		// Children are copied before removeAllViews so they can be passed back to the adapter as
		// convertViews.
		View[] oldViews = new View[oldCount];
		for (int i = 0; i < oldCount; i++) {
			oldViews[i] = itemContainer.getChildAt(i);
		}
		itemContainer.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			// The old view at the same index is reused; old views past the new count are dropped.
			View convertView = i < oldCount ? oldViews[i] : null;
			View item = adapter.getView(i, convertView, itemContainer);
			// Reuse is by index, so a reused view whose earlier listener was kept already carries
			// this same position.
			final int position = i;
			// 项自己有点击处理（如排序条的项）时，点击交给它，不再当作列表项点击
			if (!item.hasOnClickListeners()) {
				item.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// adapter is read at click time, so the current adapter supplies the id.
						performItemClick(v, position, adapter.getItemId(position));
					}
				});
			}
			itemContainer.addView(item);
		}
		onItemsChanged();
	}

	protected void onItemsChanged() {
	}

	public boolean performItemClick(View view, int position, long id) {
		if (itemClickListener != null) {
			itemClickListener.onItemClick(this, view, position, id);
			return true;
		}
		return false;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

	public int getCount() {
		return adapter == null ? 0 : adapter.getCount();
	}

	/** 第一个（部分）可见项的位置 */
	public int getFirstVisiblePosition() {
		int scrollX = getScrollX();
		for (int i = 0; i < itemContainer.getChildCount(); i++) {
			// Returns the first child whose right edge is past the scroll offset. With 100 px
			// items and scrollX 250 this gives 2, since its right edge is 300.
			if (itemContainer.getChildAt(i).getRight() > scrollX) {
				return i;
			}
		}
		return 0;
	}

	/** 最后一个（部分）可见项的位置 */
	public int getLastVisiblePosition() {
		int right = getScrollX() + getWidth();
		int last = getFirstVisiblePosition();
		// Keeps the highest index whose left edge is before the view's right edge. In the example
		// above, a width of 400 gives a right edge of 650 and a last position of 6 (left edge
		// 600).
		for (int i = last; i < itemContainer.getChildCount(); i++) {
			if (itemContainer.getChildAt(i).getLeft() < right) {
				last = i;
			}
		}
		return last;
	}

	/** 滚动到指定项（还没有项时不动） */
	public void setSelection(int position) {
		View child = getItemView(position);
		if (child != null) {
			scrollTo(child.getLeft(), 0);
		}
	}

	public void smoothScrollToPosition(int position) {
		View child = getItemView(position);
		if (child != null) {
			smoothScrollTo(child.getLeft(), 0);
		}
	}

	private View getItemView(int position) {
		// getChildAt returns null for an index out of range, and the callers then skip scrolling.
		return itemContainer.getChildAt(position);
	}

	public interface OnItemClickListener {
		void onItemClick(AdapterView<?> parent, View view, int position, long id);
	}
}
