/*
 * Shows a separate empty view in place of the list while the adapter has no items. An observer on
 * the current adapter, along with both setters, rechecks the item count and swaps the visibility
 * of the two views.
 */
package com.neusoft.niox.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * RecyclerView的空布局显示
 */
public class NXRecyclerView extends RecyclerView {
	private View emptyView;

	public NXRecyclerView(Context context) {	super(context); }

	public NXRecyclerView(Context context, AttributeSet attrs) { super(context, attrs); }

	public NXRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Only notifications that can change the item count are handled; range changes and moves leave
	 * it as it was.
	 */
	final private AdapterDataObserver observer = new AdapterDataObserver() {

		@Override
		public void onChanged() {
			updateEmptyView();
		}

		@Override
		public void onItemRangeInserted(int positionStart, int itemCount) {
			updateEmptyView();
		}

		@Override
		public void onItemRangeRemoved(int positionStart, int itemCount) {
			updateEmptyView();
		}
	};

	void updateEmptyView() {
		if (emptyView != null && getAdapter() != null) {
			boolean emptyViewVisible = getAdapter().getItemCount() == 0;
			emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
			// The list hides itself while empty, so the empty view must be a separate view.
			setVisibility(emptyViewVisible ? GONE : VISIBLE);
		}
	}

	@Override
	public void setAdapter(Adapter adapter) {
		final Adapter oldAdapter = getAdapter();
		if (oldAdapter != null) {
			// Detaching from the old adapter stops its later changes from toggling the views.
			oldAdapter.unregisterAdapterDataObserver(observer);
		}
		super.setAdapter(adapter);
		if (adapter != null) {
			adapter.registerAdapterDataObserver(observer);
		}
		updateEmptyView();
	}

	public void setEmptyView(View emptyView) {
		this.emptyView = emptyView;
		updateEmptyView();
	}
}
