/*
 * A RecyclerView adapter that shows an optional header row, then either the data rows or a single
 * empty-state row, then an optional footer row, each built from a layout id. getItemCount and
 * getItemViewType work out the row layout from the same state: the layout ids and whether the data
 * list is null or empty. onCreateViewHolder inflates the layout for each type, and
 * onBindViewHolder hands data rows to the subclass's convert. Binding the footer counts as
 * reaching the bottom and, unless canNotReadBottom is set, queues a call to the bottom listener.
 */
package com.neusoft.niox.ui.commonAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.niox.R;

import java.util.List;

/**
 * 通用RecyclerView适配器：可选的头部、脚部和空数据布局；滑到脚部时回调OnBottom加载下一页。
 * 点击回调中的position是数据列表中的序号（不含头部）。
 */
public abstract class ComRecyclerAdapter<T> extends RecyclerView.Adapter<ComRecyclerViewHolder> {

	/**
	 * View type codes; onCreateViewHolder maps each one to one of the four layout ids.
	 */
	private static final int TYPE_ITEM = 0;
	private static final int TYPE_HEADER = 1;
	private static final int TYPE_FOOTER = 2;
	private static final int TYPE_EMPTY = 3;

	protected Context mContext;
	protected List<T> mDatas;
	protected int mItemLayoutId;
	protected LayoutInflater mInflater;

	/**
	 * Layout ids; a value of zero or below, such as the default -1, turns that row off.
	 */
	private int headViewId = -1;
	private int footViewId = -1;
	private int emptyViewId = -1;
	private String emptyMessage = null;

	/**
	 * 为true时正在加载（或不再加载），滑到底部不再回调OnBottom
	 */
	protected boolean canNotReadBottom = false;

	private OnItemClickListener onItemClickListener;
	private OnRecyclerViewBottomListener onRecyclerViewBottomListener;

	public interface OnItemClickListener {
		void onClick(View view, int position);
	}

	public interface OnRecyclerViewBottomListener {
		void OnBottom();
	}

	public ComRecyclerAdapter(Context context, List<T> datas, int itemLayoutId) {
		this.mContext = context;
		this.mDatas = datas;
		this.mItemLayoutId = itemLayoutId;
		this.mInflater = LayoutInflater.from(context);
	}

	/**
	 * 条目赋值
	 */
	public abstract void convert(ComRecyclerViewHolder holder, T t);

	/**
	 * 头部赋值
	 */
	public void convertHeader(ComRecyclerViewHolder holder) {
	}

	/**
	 * 脚部赋值
	 */
	public void convertFooter(ComRecyclerViewHolder holder) {
	}

	public void setHeadViewId(int headViewId) {
		this.headViewId = headViewId;
	}

	public void setFootViewId(int footViewId) {
		this.footViewId = footViewId;
	}

	/**
	 * 数据为空时显示的布局，不大于0表示不显示
	 */
	public void setEmptyView(int emptyViewId) {
		this.emptyViewId = emptyViewId;
	}

	/**
	 * 数据为空时显示的布局和提示文字
	 */
	public void setEmptyView(int emptyViewId, String message) {
		this.emptyViewId = emptyViewId;
		this.emptyMessage = message;
	}

	public boolean isCanNotReadBottom() {
		return canNotReadBottom;
	}

	public void setCanNotReadBottom(boolean canNotReadBottom) {
		this.canNotReadBottom = canNotReadBottom;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public void setOnRecyclerViewBottomListener(OnRecyclerViewBottomListener listener) {
		this.onRecyclerViewBottomListener = listener;
	}

	private boolean hasHeader() {
		return headViewId > 0;
	}

	private boolean isDataEmpty() {
		return mDatas == null || mDatas.isEmpty();
	}

	private boolean showEmpty() {
		return isDataEmpty() && emptyViewId > 0;
	}

	/**
	 * The footer is hidden whenever the list is null or empty, so an empty list never triggers the
	 * bottom listener.
	 */
	private boolean hasFooter() {
		return footViewId > 0 && !isDataEmpty();
	}

	private int getHeaderCount() {
		return hasHeader() ? 1 : 0;
	}

	@Override
	public int getItemCount() {
		// Example: with a header, five items and a footer, the count is 1 + 5 + 1 = 7. An empty
		// list with an empty view and a header gives 1 + 1 = 2. An empty list without an empty
		// view gives just the header count.
		int count = getHeaderCount();
		if (showEmpty()) {
			count++;
		} else if (mDatas != null) {
			count += mDatas.size();
		}
		if (hasFooter()) {
			count++;
		}
		return count;
	}

	@Override
	public int getItemViewType(int position) {
		if (hasHeader() && position == 0) {
			return TYPE_HEADER;
		}
		// While the empty row is shown, every position after the header gets this type, and
		// getItemCount limits that to exactly one row.
		if (showEmpty()) {
			return TYPE_EMPTY;
		}
		if (hasFooter() && position == getItemCount() - 1) {
			return TYPE_FOOTER;
		}
		return TYPE_ITEM;
	}

	@Override
	public ComRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		int layoutId;
		switch (viewType) {
			case TYPE_HEADER:
				layoutId = headViewId;
				break;
			case TYPE_FOOTER:
				layoutId = footViewId;
				break;
			case TYPE_EMPTY:
				layoutId = emptyViewId;
				break;
			default:
				layoutId = mItemLayoutId;
				break;
		}
		// Passing the parent with attachToRoot false lets the layout's root params apply while
		// RecyclerView attaches the view itself.
		View view = mInflater.inflate(layoutId, parent, false);
		return new ComRecyclerViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final ComRecyclerViewHolder holder, int position) {
		switch (getItemViewType(position)) {
			case TYPE_HEADER:
				convertHeader(holder);
				break;
			case TYPE_FOOTER:
				convertFooter(holder);
				// 滑到底部，通知加载下一页（放到下一帧，避免在绑定过程中刷新列表）
				if (!canNotReadBottom && onRecyclerViewBottomListener != null) {
					// The flag and the listener are checked again when the posted task runs, since
					// either can change between binding and the next frame.
					holder.itemView.post(new Runnable() {
						@Override
						public void run() {
							if (!canNotReadBottom && onRecyclerViewBottomListener != null) {
								onRecyclerViewBottomListener.OnBottom();
							}
						}
					});
				}
				break;
			case TYPE_EMPTY:
				// The message is set only if the empty layout's view with this id is a TextView;
				// otherwise the layout shows as inflated.
				if (!TextUtils.isEmpty(emptyMessage)) {
					View msgView = holder.getView(R.id.tv_no_data_message);
					if (msgView instanceof TextView) {
						((TextView) msgView).setText(emptyMessage);
					}
				}
				break;
			default:
				// Example: with a header, adapter position 3 is data index 2. The index is fixed
				// at bind time and reused by the click callback, so the callback gets the list
				// index, not the adapter position.
				final int dataPosition = position - getHeaderCount();
				convert(holder, mDatas.get(dataPosition));
				holder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (onItemClickListener != null) {
							onItemClickListener.onClick(v, dataPosition);
						}
					}
				});
				break;
		}
	}
}
