/*
 * A RecyclerView holder that keeps the item view and the context, and caches child views by id so
 * repeated binds do not search the view tree again.
 */
package com.neusoft.niox.ui.recyclerview.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 通用ViewHolder，按id缓存子View
 */
public class ViewHolder extends RecyclerView.ViewHolder {
	private final SparseArray<View> views = new SparseArray<View>();
	private final View convertView;
	private final Context context;

	public ViewHolder(Context context, View itemView) {
		super(itemView);
		this.context = context;
		this.convertView = itemView;
	}

	public static ViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
		View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		return new ViewHolder(context, itemView);
	}

	public static ViewHolder createViewHolder(Context context, View itemView) {
		return new ViewHolder(context, itemView);
	}

	/**
	 * 按id取子View，取到后缓存
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		View view = views.get(viewId);
		if (view == null) {
			// A missing id stores null, which the next call treats as not cached, so it searches
			// again.
			view = convertView.findViewById(viewId);
			views.put(viewId, view);
		}
		// The cast is unchecked; asking for the wrong view type fails with ClassCastException
		// where the caller assigns the result.
		return (T) view;
	}

	public View getConvertView() {
		return convertView;
	}

	public Context getContext() {
		return context;
	}
}
