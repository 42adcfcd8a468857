/*
 * Wraps another RecyclerView adapter and, once a load-more view is set, appends it as one extra
 * last row. Binding that row counts as reaching the end: if hasMore is true and a listener is set,
 * onLoadMoreRequested is posted to run on the row's view. All other positions, types and binds
 * pass straight to the inner adapter, and any change it reports becomes a full refresh here.
 */
package com.neusoft.niox.ui.recyclerview.wrapper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.neusoft.niox.ui.recyclerview.base.ViewHolder;

/**
 * 在列表末尾加“加载更多”View的包装适配器：该View显示出来且还有更多数据时回调onLoadMoreRequested
 */
public class LoadMoreWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Row type of the load-more view; an inner view type with this value would be treated as the
	 * load-more row.
	 */
	private static final int ITEM_TYPE_LOAD_MORE = Integer.MAX_VALUE - 2;

	private final RecyclerView.Adapter innerAdapter;
	private View loadMoreView;
	private boolean hasMore = true;
	private OnLoadMoreListener onLoadMoreListener;

	public interface OnLoadMoreListener {
		void onLoadMoreRequested();
	}

	public LoadMoreWrapper(RecyclerView.Adapter adapter) {
		innerAdapter = adapter;
		// Inner positions are not shifted, but the extra row's position moves with the item count,
		// so each change refreshes everything.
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

	private boolean hasLoadMoreView() {
		return loadMoreView != null;
	}

	private boolean isLoadMorePos(int position) {
		// Example: 10 inner items with a view set give 11 rows, and only position 10 matches;
		// without a view no position matches.
		return hasLoadMoreView() && position >= innerAdapter.getItemCount();
	}

	@Override
	public int getItemViewType(int position) {
		if (isLoadMorePos(position)) {
			return ITEM_TYPE_LOAD_MORE;
		}
		return innerAdapter.getItemViewType(position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == ITEM_TYPE_LOAD_MORE) {
			// Gives the view full width and wrap-content height if it has no layout params.
			if (loadMoreView.getLayoutParams() == null) {
				loadMoreView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			return ViewHolder.createViewHolder(parent.getContext(), loadMoreView);
		}
		return innerAdapter.onCreateViewHolder(parent, viewType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (isLoadMorePos(position)) {
			// 滑到末尾，在下一帧请求更多数据，避免在绑定过程中刷新列表
			if (hasMore && onLoadMoreListener != null) {
				holder.itemView.post(new Runnable() {
					@Override
					public void run() {
						// Checked again when the task runs, since setHasMore(false) or a new
						// listener may arrive before the next frame.
						if (hasMore && onLoadMoreListener != null) {
							onLoadMoreListener.onLoadMoreRequested();
						}
					}
				});
			}
			return;
		}
		innerAdapter.onBindViewHolder(holder, position);
	}

	@Override
	public int getItemCount() {
		return innerAdapter.getItemCount() + (hasLoadMoreView() ? 1 : 0);
	}

	/**
	 * Returns this so it can be chained with setOnLoadMoreListener.
	 */
	public LoadMoreWrapper setLoadMoreView(View view) {
		loadMoreView = view;
		return this;
	}

	/**
	 * 为false时仍显示加载更多View，但不再回调onLoadMoreRequested
	 */
	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}

	public LoadMoreWrapper setOnLoadMoreListener(OnLoadMoreListener listener) {
		onLoadMoreListener = listener;
		return this;
	}
}
