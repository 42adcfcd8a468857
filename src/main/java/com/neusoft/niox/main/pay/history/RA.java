/*
 * RecyclerView adapter that shows a caller-owned list plus one footer row whose text follows a
 * load state. refresh and onBottom move the state to refreshing or loading, then ask the
 * DataController for data and hand it a new DataReceiver. The receiver changes the list in place
 * and sets the next state, and each state change redraws the whole list. Tapping the footer after
 * a failed refresh or load retries it.
 */
package com.neusoft.niox.main.pay.history;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.niox.main.guide.findDoctors.adapter.VH;

import java.util.List;

/**
 * 带“加载更多”底栏的列表适配器：数据项用给定的布局，最后一行是显示加载状态的底栏。
 * 底栏状态：0 上拉加载更多，1 正在刷新，2 刷新失败，3 正在加载，4 已全部加载，5 加载失败。
 * 数据由 DataController 提供，结果经 DataReceiver 交回。
 */
public class RA<T> extends RecyclerView.Adapter<RA.ViewHolder> {

	public static final int STATE_NORMAL = 0;
	public static final int STATE_REFRESHING = 1;
	public static final int STATE_REFRESH_FAILED = 2;
	public static final int STATE_LOADING = 3;
	public static final int STATE_LOAD_ALL = 4;
	public static final int STATE_LOAD_FAILED = 5;

	private static final int TYPE_LOAD_MORE = -1;

	/**
	 * Binds each data row; only rows before the footer reach it.
	 */
	private RAI<T> rai;
	private Context context;
	/**
	 * The caller's list, changed in place on refresh and on load more.
	 */
	private List<T> list;
	private List<Integer> itemLayoutIds;
	private int loadMoreLayoutId;
	private int loadMoreTextId;
	private int state = STATE_NORMAL;
	/**
	 * Footer text for each state; a state with no tip set shows no text.
	 */
	private SparseArray<String> tips = new SparseArray<String>();
	private DataController<T> dataController;
	private OnItemClickListener<T> onItemClickListener;

	/**
	 * 绑定一个数据项
	 */
	public interface RAI<T> {
		void onBindViewHolder(VH holder, T item, List<T> list, int itemIndex, ViewHolder viewHolderForAdapter);
	}

	/**
	 * 刷新与加载更多的数据来源
	 */
	public interface DataController<T> {
		void onRefresh(DataReceiver<T> dataReceiver);

		void onLoadMore(DataReceiver<T> dataReceiver);
	}

	public interface OnItemClickListener<T> {
		void onItemClickListener(T item, int itemIndex, List<T> list, VH viewHolderForAdapter, View view,
				ViewHolder viewHolderForLoadMoreAdapter);
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		private VH vh;

		public ViewHolder(View itemView) {
			super(itemView);
			// The VH wraps the row view; it is created once per holder and reused on each rebind.
			vh = new VH(itemView);
		}

		public VH getVH() {
			return vh;
		}
	}

	/**
	 * 接收数据源的结果；数据为null表示失败
	 */
	public static class DataReceiver<T> {
		private final RA<T> ra;

		DataReceiver(RA<T> ra) {
			this.ra = ra;
		}

		public void receiveRefreshData(List<T> data) {
			if (data == null) {
				ra.setState(STATE_REFRESH_FAILED);
				return;
			}
			// A refresh replaces all rows; a null list counts as a failure and keeps the old rows.
			ra.list.clear();
			ra.list.addAll(data);
			ra.setState(STATE_NORMAL);
		}

		public void receiveLoadMoreData(List<T> data) {
			if (data == null) {
				ra.setState(STATE_LOAD_FAILED);
				return;
			}
			// This sets the normal state, so noMore has to be called after it to show that
			// everything is loaded.
			ra.list.addAll(data);
			ra.setState(STATE_NORMAL);
		}

		public void hasMore() {
			ra.setState(STATE_NORMAL);
		}

		public void noMore() {
			ra.setState(STATE_LOAD_ALL);
		}
	}

	public RA(RAI<T> rai, Context context, List<T> list, List<Integer> itemLayoutIds, int loadMoreLayoutId,
			int loadMoreTextId) {
		this.rai = rai;
		this.context = context;
		this.list = list;
		this.itemLayoutIds = itemLayoutIds;
		this.loadMoreLayoutId = loadMoreLayoutId;
		this.loadMoreTextId = loadMoreTextId;
	}

	public void setDataController(DataController<T> dataController) {
		this.dataController = dataController;
	}

	public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	/**
	 * 设置某个底栏状态显示的提示文字
	 */
	public void setLoadMoreTips(int state, String tip) {
		tips.put(state, tip);
	}

	private void setState(int state) {
		this.state = state;
		notifyDataSetChanged();
	}

	/**
	 * 从头刷新（正在刷新或加载时不重复请求）
	 */
	public void refresh() {
		// A refresh requested while a refresh or a load is running is ignored.
		if (state == STATE_REFRESHING || state == STATE_LOADING) {
			return;
		}
		setState(STATE_REFRESHING);
		dataController.onRefresh(new DataReceiver<T>(this));
	}

	/**
	 * 列表滑到底部：还有数据或上次加载失败时加载下一页
	 */
	public void onBottom() {
		// Only the normal and load-failed states start a load, so reaching the bottom does nothing
		// after everything is loaded, after a failed refresh, or while a request is running.
		if (state != STATE_NORMAL && state != STATE_LOAD_FAILED) {
			return;
		}
		setState(STATE_LOADING);
		dataController.onLoadMore(new DataReceiver<T>(this));
	}

	@Override
	public int getItemCount() {
		// One extra row for the footer: a list of 10 items gives 11 rows, with the footer at
		// position 10.
		return list.size() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		// All data rows use type 0, so onCreateViewHolder only ever uses the first entry of
		// itemLayoutIds.
		return position < list.size() ? 0 : TYPE_LOAD_MORE;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		int layoutId = viewType == TYPE_LOAD_MORE ? loadMoreLayoutId : itemLayoutIds.get(viewType);
		return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		if (position >= list.size()) {
			TextView tipView = holder.getVH().get(loadMoreTextId);
			tipView.setText(tips.get(state));
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The footer retries only after a failure; in any other state, a tap does
					// nothing.
					if (state == STATE_REFRESH_FAILED) {
						refresh();
					} else if (state == STATE_LOAD_FAILED) {
						onBottom();
					}
				}
			});
			return;
		}
		// index is captured at bind time, and the click reports it with the item that was bound
		// then.
		final int index = position;
		final T item = list.get(index);
		rai.onBindViewHolder(holder.getVH(), item, list, index, holder);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onItemClickListener.onItemClickListener(item, index, list, holder.getVH(), v, holder);
			}
		});
	}
}
