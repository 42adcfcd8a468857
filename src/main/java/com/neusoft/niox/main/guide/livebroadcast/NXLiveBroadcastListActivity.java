/*
 * Shows a paged list of live broadcasts, either the current/preview list (listType 0) or the
 * history list (listType 1). loadActs fetches pages through netService.getActs on a new thread,
 * and showActs renders them on the main thread. Page state is shared by loadActs, showActs and the
 * listeners: pageIndex, listType, actList, adapter, totalCount and isLoadComplete, which is
 * cleared when a request starts and set again when it ends. Switching type or pulling to refresh
 * resets to page 1 and drops the adapter so the next response builds a new one. Reaching the
 * bottom appends the next page, and tapping a row opens the detail screen with its actId.
 */
package com.neusoft.niox.main.guide.livebroadcast;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.ui.commonAdapter.ComRecyclerAdapter;
import com.neusoft.niox.ui.widget.NXRecyclerView;
import com.neusoft.niox.ui.widget.NXSwipeRefreshLayout;
import com.neusoft.niox.utils.UmengClickAgentUtil;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.ActThumbnailDto;
import com.telralor.api1.tf.resp.GetActsResp;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 类描述：视频直播的历史/预览列表
 */
public class NXLiveBroadcastListActivity extends NXBaseActivity{
	/**
	 * 是否数据为空
	 */
	public static final String IS_CONTENT_NULL = "isContentNull";

	/**
	 * Message shown when page 1 comes back empty; its text depends on listType.
	 */
	@ViewInject(R.id.tv_live_no)
	private TextView emptyText;

	/**
	 * Container for the empty message, shown in place of recyclerView.
	 */
	@ViewInject(R.id.ll_live_no)
	private AutoScaleLinearLayout emptyLayout;

	/**
	 * 返回键
	 */
	@ViewInject(R.id.rl_previous)
	private AutoScaleRelativeLayout previousLayout;

	/**
	 * 主动刷新的视图
	 */
	@ViewInject(R.id.swipe_refresh)
	private NXSwipeRefreshLayout refreshLayout;

	/**
	 * 直播信息列表
	 */
	@ViewInject(R.id.lst_live)
	private NXRecyclerView recyclerView;

	/**
	 * 历史列表按钮
	 */
	@ViewInject(R.id.ll_history_new)
	private AutoScaleLinearLayout historyLayout;

	/**
	 * 历史列表按钮的文字
	 */
	@ViewInject(R.id.tv_history_new)
	private TextView historyText;

	/**
	 * 适配器
	 */
	private NXLiveBroadcastListAdapter adapter = null;

	/**
	 * 直播的列表
	 */
	private List<ActThumbnailDto> actList = new ArrayList<ActThumbnailDto>();

	/**
	 * 列表的类型
	 * 0：列表
	 * 1：历史列表
	 */
	private int listType = 0;

	/**
	 * 查询的页的下标
	 */
	private int pageIndex = 1;

	/**
	 * 总记录数量
	 */
	private int totalCount = 0;

	/**
	 * 判断用于可不可以滚动加载。
	 */
	private boolean isLoadComplete = true;

	/**
	 * Derived in showActs from totalCount by rounding up to pages of 10.
	 */
	private int pageCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_broadcast_list);
		ViewUtils.inject(this);
		// initListeners also starts the first load, so it must run after injection has filled the
		// view fields.
		initListeners();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The analytics calls are paired with those in onResume and use the same page name string.
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(getString(R.string.nx_live_broadcast_list_activity));
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(getString(R.string.nx_live_broadcast_list_activity));
	}

	private void initListeners() {
		bindClick(previousLayout, new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				finish();
			}
		});

		// The press is ignored while a load is running, so a response for the old type is never
		// merged into the new list. Each branch relabels the button with the other list's name,
		// drops adapter and actList so showActs starts fresh, and restarts at page 1.
		bindClick(historyLayout, new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				UmengClickAgentUtil.onEvent(NXLiveBroadcastListActivity.this, R.string.broadcast_filter_history);
				if(0 == listType && isLoadComplete) {
					historyText.setText(getString(R.string.live_pre_look));
					listType = 1;
					adapter = null;
					actList = null;
					pageIndex = 1;
					// Setting the null adapter blanks the visible list until the new response
					// arrives.
					recyclerView.setAdapter(adapter);
					showPleaseWait();
					loadActs();
				}else if(1 == listType && isLoadComplete){
					historyText.setText(getString(R.string.live_old_time));
					listType = 0;
					adapter = null;
					actList = null;
					pageIndex = 1;
					recyclerView.setAdapter(adapter);
					showPleaseWait();
					loadActs();
				}
			}
		});

		showPleaseWait();
		loadActs();
		//下拉加载，
		refreshLayout.setOnRefreshListener(new NXSwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onStart() {
				if(isLoadComplete){//防止上次加载没加载完就可以在刷了
					pageIndex = 1;
					adapter = null;
					actList = null;
					loadActs();
					recyclerView.setAdapter(adapter);
				}
			}
		});
	}

	/**
	 * Clicks within 500 ms of an accepted one are dropped, and the subscription ends with the
	 * activity lifecycle.
	 */
	private void bindClick(View view, Action1<Void> call) {
		RxView.clicks(view)
				.throttleFirst(500L, TimeUnit.MILLISECONDS)
				.compose(bindToLifecycle()).subscribe(call);
	}

	/**
	 * 展示数据
	 *
	 * @param getActsResp
	 */
	private void showActs(GetActsResp getActsResp) {
		refreshLayout.setRefreshing(false);//刷新关闭…………
		if (getActsResp != null) {
			if (getActsResp.getActThumbnailDto() != null) {
				if (getActsResp.getActThumbnailDto().size() != 0) {
					emptyLayout.setVisibility(View.GONE);
					recyclerView.setVisibility(View.VISIBLE);
					if (actList == null) {
						actList = new ArrayList<ActThumbnailDto>();
						// The response's own list becomes the backing list, so later pages are
						// appended to that object; the new ArrayList is replaced at once.
						actList = getActsResp.getActThumbnailDto();
					} else if (getActsResp.getActThumbnailDto() != null) {
						actList.addAll(getActsResp.getActThumbnailDto());
					}
					//总页数
					if (getActsResp.getPage() != null) {
						// Page size is 10, rounded up: a total of 23 gives 23 / 10 = 2, plus 1 for
						// the remainder, so 3.
						totalCount = (int) (getActsResp.getPage()).getTotal();
						pageCount = totalCount / 10;
						if(totalCount % 10 != 0){
							pageCount += 1;
						}
					}
					//整个列表
					if (adapter == null) {
						adapter = new NXLiveBroadcastListAdapter(
								NXLiveBroadcastListActivity.this, actList, R.layout.item_live_broadcast_list);
						adapter.setFootViewId(R.layout.activity_load_footer);
						recyclerView.setLayoutManager(new LinearLayoutManager(NXLiveBroadcastListActivity.this));
						recyclerView.setAdapter(adapter);
					}
					// Clearing the flag makes the footer show the load_done text until another
					// page is requested.
					adapter.setCanNotReadBottom(false);
					adapter.notifyDataSetChanged();

					//列表的点击
					adapter.setOnItemClickListener(new ComRecyclerAdapter.OnItemClickListener() {
						@Override
						public void onClick(View view, int position) {
							UmengClickAgentUtil.onEvent(NXLiveBroadcastListActivity.this, R.string.broadcast_select_broadcast);
							ActThumbnailDto actThumbnailDto = actList.get(position);
							Intent intent = new Intent(NXLiveBroadcastListActivity.this, NXLiveBroadcastDetailActivity.class);
							intent.putExtra("actId", actThumbnailDto.getActId());
							startActivity(intent);
						}
					});
					//滑到最下方，加载更多。
					adapter.setOnRecyclerViewBottomListener(new ComRecyclerAdapter.OnRecyclerViewBottomListener() {
						@Override
						public void OnBottom() {
							// More pages are requested only while fewer items are held than the
							// server total and no load is running.
							if (isLoadComplete && actList != null && actList.size() < totalCount) {
								// The footer switches to the load_more text while the next page
								// loads. With totalCount 23 and 20 items held, page 3 is
								// requested.
								adapter.setCanNotReadBottom(true);
								pageIndex++;
								loadActs();
							}
						}
					});
				} else {
					if(1 == pageIndex) {//如果总记录数为0
						emptyLayout.setVisibility(View.VISIBLE);
						recyclerView.setVisibility(View.GONE);
						if (listType == 0) {
							emptyText.setText(getResources().getString(R.string.live_new_no));
						} else if (1 == listType) {
							emptyText.setText(getResources().getString(R.string.live_history_no));
						}
					}
				}
			}else {
				if(1 == pageIndex){//如果总记录数为0
					emptyLayout.setVisibility(View.VISIBLE);
					recyclerView.setVisibility(View.GONE);
					if(listType == 0){
						emptyText.setText(getResources().getString(R.string.live_new_no));
					}else if(1 == listType){
						emptyText.setText(getResources().getString(R.string.live_history_no));
					}
				}
			}
		}else {
			if(1 == pageIndex){//如果总记录数为0
				emptyLayout.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
				if(listType == 0){
					emptyText.setText(getResources().getString(R.string.live_new_no));
				}else if(1 == listType){
					emptyText.setText(getResources().getString(R.string.live_history_no));
				}
			}
		}
		// Every path through showActs ends here, including empty or null responses.
		isLoadComplete = true;
	}

	/**
	 * 请求接口获取直播列表
	 */
	private void loadActs() {
		// Cleared before the request, so the toggle, refresh and bottom handlers ignore input
		// until onNext, onCompleted or onError sets it back.
		isLoadComplete = false;
		// The request runs on a new thread and its result is delivered on the main thread.
		// bindToLifecycle ends the subscription with the activity, and the isUnsubscribed checks
		// then skip emitting.
		Observable.create(new Observable.OnSubscribe<GetActsResp>() {
			@Override
			public void call(Subscriber<? super GetActsResp> sub) {
				try {
					// pageIndex and listType are read on the background thread when the request
					// actually runs.
					GetActsResp resp = netService.getActs("", pageIndex, listType);
					if (null != resp) {
						RespHeader header = resp.getHeader();
						// Only status 0 emits the response. A missing response or header, or a
						// non-zero status, completes without onNext, so showActs is skipped.
						if (null != header && 0 == header.getStatus()) {
							if (!sub.isUnsubscribed()) {
								sub.onNext(resp);
								sub.onCompleted();
							}
						} else {
							if (!sub.isUnsubscribed())
								sub.onCompleted();
						}
					} else {
						if (!sub.isUnsubscribed())
							sub.onCompleted();
					}
				} catch (Exception e) {
					if (!sub.isUnsubscribed())
						sub.onError(e);
				}
			}
		}).subscribeOn(Schedulers.newThread())
				.compose(this.bindToLifecycle())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<GetActsResp>() {
					@Override
					public void onNext(GetActsResp aVoid) {
						hideProgressDialog();
						showActs(aVoid);
					}

					@Override
					public void onCompleted() {
						hideProgressDialog();
						// After a successful response this follows onNext; on a non-zero status it
						// is the only callback that clears the busy state.
						isLoadComplete = true;
						refreshLayout.setRefreshing(false);
					}

					@Override
					public void onError(Throwable throwable) {
						hideProgressDialog();
						// Undoes the increment made by the bottom listener: a failure on page 3
						// returns pageIndex to 2.
						if (pageIndex > 1) {
							pageIndex--;
						}
						// A later bottom event asks for the same page again.
						if (adapter != null) {
							adapter.setCanNotReadBottom(false);
						}
						isLoadComplete = true;
						refreshLayout.setRefreshing(false);
					}
				});
	}
}
