/*
 * Wraps another RecyclerView adapter and places header views before its rows and footer views
 * after them. Each added view gets its own view type, which serves both as its key in a
 * SparseArray and as its row type, so onCreateViewHolder can find the view from the type alone.
 * Any other type goes to the inner adapter. Positions are split using the header count and the
 * inner item count, and any change the inner adapter reports causes a full refresh here.
 */
package com.neusoft.niox.ui.recyclerview.wrapper;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.neusoft.niox.ui.recyclerview.base.ViewHolder;

/**
 * 给列表加头部和脚部View的包装适配器；内部适配器的数据变化会同步到本适配器
 */
public class HeaderAndFooterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Header types count up from 100000 and footer types from 200000. An inner view type equal to
	 * a key currently held would get that header or footer view instead of an inner row.
	 */
	private static final int BASE_ITEM_TYPE_HEADER = 100000;
	private static final int BASE_ITEM_TYPE_FOOTER = 200000;

	private final SparseArray<View> headerViews = new SparseArray<View>();
	private final SparseArray<View> footViews = new SparseArray<View>();
	/**
	 * 每个加入的View用新的类型值，移除后再加入的View不会复用旧的ViewHolder
	 */
	private int nextHeaderType = BASE_ITEM_TYPE_HEADER;
	private int nextFooterType = BASE_ITEM_TYPE_FOOTER;

	private final RecyclerView.Adapter innerAdapter;

	public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
		innerAdapter = adapter;
		// Each inner change becomes notifyDataSetChanged rather than a range call, because inner
		// positions are shifted here by the header count.
		innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			@Override
			public void onChanged() {
				notifyDataSetChanged();
			}

			@Override
			public void onItemRangeChanged(int positionStart, int itemCount) {
				notifyDataSetChanged();
			}

			@Override
			public void onItemRangeInserted(int positionStart, int itemCount) {
				notifyDataSetChanged();
			}

			@Override
			public void onItemRangeRemoved(int positionStart, int itemCount) {
				notifyDataSetChanged();
			}

			@Override
			public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
				notifyDataSetChanged();
			}
		});
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = headerViews.get(viewType);
		if (view == null) {
			view = footViews.get(viewType);
		}
		if (view != null) {
			// A view without layout params gets full width and wrap-content height.
			if (view.getLayoutParams() == null) {
				view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			return ViewHolder.createViewHolder(parent.getContext(), view);
		}
		return innerAdapter.onCreateViewHolder(parent, viewType);
	}

	@Override
	public int getItemViewType(int position) {
		if (isHeaderViewPos(position)) {
			// SparseArray keeps its keys sorted, and types only increase, so keyAt follows the
			// order in which the headers were added.
			return headerViews.keyAt(position);
		} else if (isFooterViewPos(position)) {
			// Example: 2 headers, 5 inner items and 1 footer make 8 rows. Positions 0-1 are
			// headers, 2-6 map to inner 0-4, and position 7 is footer index 7 - 2 - 5 = 0.
			return footViews.keyAt(position - getHeadersCount() - getRealItemCount());
		}
		return innerAdapter.getItemViewType(position - getHeadersCount());
	}

	private int getRealItemCount() {
		return innerAdapter.getItemCount();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (isHeaderViewPos(position) || isFooterViewPos(position)) {
			// Header and footer views arrive already built, so there is nothing to bind.
			return;
		}
		innerAdapter.onBindViewHolder(holder, position - getHeadersCount());
	}

	@Override
	public int getItemCount() {
		return getHeadersCount() + getFootersCount() + getRealItemCount();
	}

	private boolean isHeaderViewPos(int position) {
		return position < getHeadersCount();
	}

	private boolean isFooterViewPos(int position) {
		return position >= getHeadersCount() + getRealItemCount();
	}

	public void addHeaderView(View view) {
		// The post-increment gives this view a new type and moves the counter on.
		headerViews.put(nextHeaderType++, view);
		notifyDataSetChanged();
	}

	public void addFootView(View view) {
		footViews.put(nextFooterType++, view);
		notifyDataSetChanged();
	}

	/**
	 * 移除第一个头部
	 */
	public void removeFirstHeaderView() {
		if (headerViews.size() > 0) {
			// Index 0 holds the smallest key, which belongs to the earliest header still present.
			headerViews.removeAt(0);
			notifyDataSetChanged();
		}
	}

	/**
	 * 移除所有脚部
	 */
	public void removeFootView() {
		if (footViews.size() > 0) {
			footViews.clear();
			notifyDataSetChanged();
		}
	}

	public int getHeadersCount() {
		return headerViews.size();
	}

	public int getFootersCount() {
		return footViews.size();
	}
}
