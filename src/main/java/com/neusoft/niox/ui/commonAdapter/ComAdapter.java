/*
 * Generic RecyclerView adapter configured by chained setters. Each setter returns the adapter, so
 * one expression can set the data, the row layout, the bind callback and the click callback.
 * loadGridVertical then attaches it with a vertical grid. Drawing rows and handling clicks are
 * left to the two callbacks, which receive items as Object.
 */
package com.neusoft.niox.ui.commonAdapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表适配器，链式设置：
 * new ComAdapter&lt;T&gt;(context).setData(list).setItemView(layoutId).setShowItem(..)
 * .setOnItemClickListener(..).loadGridVertical(recyclerView, spanCount)
 * <p>
 * 持有调用者的数据列表本身（不复制），列表变化后调用 notifyDataSetChanged。
 */
public class ComAdapter<T> extends RecyclerView.Adapter<ComRecyclerViewHolder> {

	/**
	 * 条目显示
	 */
	public interface ShowItem {
		void show(ComRecyclerViewHolder holder, Object item);
	}

	/**
	 * 条目点击
	 */
	public interface OnItemClickListener {
		void onItemClick(int position, Object item);
	}

	private final Context context;
	private List<T> data = new ArrayList<T>();
	private int itemViewId;
	private ShowItem showItem;
	private OnItemClickListener onItemClickListener;

	public ComAdapter(Context context) {
		this.context = context;
	}

	public ComAdapter<T> setData(List<T> data) {
		// Null becomes a new empty list, so getItemCount and the click check never meet null.
		this.data = data == null ? new ArrayList<T>() : data;
		return this;
	}

	public ComAdapter<T> setItemView(int layoutId) {
		this.itemViewId = layoutId;
		return this;
	}

	public ComAdapter<T> setShowItem(ShowItem showItem) {
		this.showItem = showItem;
		return this;
	}

	public ComAdapter<T> setOnItemClickListener(OnItemClickListener listener) {
		this.onItemClickListener = listener;
		return this;
	}

	/**
	 * 以纵向网格显示在recyclerView中
	 */
	public ComAdapter<T> loadGridVertical(RecyclerView recyclerView, int spanCount) {
		// A span count of 3 with 7 items gives rows of 3, 3 and 1; any earlier layout manager is
		// replaced.
		recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false));
		recyclerView.setAdapter(this);
		return this;
	}

	@Override
	public ComRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// setItemView must have been called before the first row is created.
		View view = LayoutInflater.from(context).inflate(itemViewId, parent, false);
		final ComRecyclerViewHolder holder = new ComRecyclerViewHolder(view);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int position = holder.getAdapterPosition();
				// The position is read at click time; -1 for a row being removed, or an index past
				// the end of a shrunk list, is ignored.
				if (onItemClickListener != null && position >= 0 && position < data.size()) {
					onItemClickListener.onItemClick(position, data.get(position));
				}
			}
		});
		return holder;
	}

	@Override
	public void onBindViewHolder(ComRecyclerViewHolder holder, int position) {
		// Without a bind callback the row stays as inflated.
		if (showItem != null) {
			showItem.show(holder, data.get(position));
		}
	}

	@Override
	public int getItemCount() {
		return data.size();
	}
}
