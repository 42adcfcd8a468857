/*
 * A single-layout adapter built on MultiItemTypeAdapter. Every row, whatever its view type, is
 * inflated from mLayoutId and gets the click and long-click listeners when it is created. Binding
 * passes the row's item and its RecyclerView position to the subclass's convert.
 */
package com.neusoft.niox.ui.recyclerview;

import android.content.Context;
import android.view.ViewGroup;

import com.neusoft.niox.ui.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 单一布局的列表适配器，子类实现convert给条目赋值
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
	protected int mLayoutId;

	public CommonAdapter(Context context, int layoutId, List<T> datas) {
		super(context, datas);
		mLayoutId = layoutId;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, mLayoutId);
		setListener(holder);
		return holder;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// position传给convert时用条目在RecyclerView中的位置，与点击回调一致
		int adapterPosition = holder.getAdapterPosition();
		// The item is looked up by the bind position, while convert gets getAdapterPosition; when
		// that is -1 (no position yet, e.g. during a pending update) the bind position is used
		// instead.
		convert(holder, mDatas.get(position), adapterPosition == -1 ? position : adapterPosition);
	}

	/**
	 * 条目赋值
	 *
	 * @param position 条目在RecyclerView中的位置（包含头部）
	 */
	protected abstract void convert(ViewHolder holder, T t, int position);
}
