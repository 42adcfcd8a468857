/*
 * Base for the RecyclerView adapters here: it holds the context and the data list, counts rows
 * from the list, and dispatches clicks and long clicks to a single listener. Subclasses call
 * setListener once for each new ViewHolder. The position is read from the holder when the click
 * happens, so it follows rows that moved after binding.
 */
package com.neusoft.niox.ui.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.neusoft.niox.ui.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 列表适配器基类：保存数据并分发条目的点击、长按事件。
 * 回调中的position是条目在RecyclerView中的位置（包含包装器添加的头部）。
 */
public abstract class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
	protected Context mContext;
	protected List<T> mDatas;
	protected OnItemClickListener mOnItemClickListener;

	public interface OnItemClickListener {
		void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

		boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
	}

	public MultiItemTypeAdapter(Context context, List<T> datas) {
		mContext = context;
		mDatas = datas;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		mOnItemClickListener = onItemClickListener;
	}

	/**
	 * 给条目设置点击、长按监听
	 */
	protected void setListener(final ViewHolder viewHolder) {
		// The listener field is read on each click, so a listener set after the holders exist
		// still takes effect.
		viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onItemClick(v, viewHolder, viewHolder.getAdapterPosition());
				}
			}
		});
		viewHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (mOnItemClickListener != null) {
					// The listener's result decides whether the long press is consumed; with no
					// listener, false leaves it unconsumed.
					return mOnItemClickListener.onItemLongClick(v, viewHolder, viewHolder.getAdapterPosition());
				}
				return false;
			}
		});
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty.
		return mDatas == null ? 0 : mDatas.size();
	}

	public List<T> getDatas() {
		return mDatas;
	}
}
