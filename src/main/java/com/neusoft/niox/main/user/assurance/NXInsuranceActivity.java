/*
 * Shows a paged list of insurance packages and opens a detail screen for a tapped item. init
 * starts the first request. getInsInfos then fetches page pageIndex on an IO thread and, back on
 * the main thread, appends the results to the shared insurances list and hands that list to
 * showInsurances. showInsurances creates the adapter once and afterwards only refreshes it.
 * Reaching the bottom bumps pageIndex and requests again while fewer than totalCount items are
 * loaded, and a failed load-more steps pageIndex back.
 */
package com.neusoft.niox.main.user.assurance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.ui.widget.NXLoadMoreAdapter;
import com.neusoft.niox.ui.widget.NXRecyclerView;
import com.telralor.api1.tf.resp.GetInsInfosResp;
import com.telralor.api1.tf.resp.InsDto;
import com.telralor.logic.utils.LogUtils;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 保险列表
 */
public class NXInsuranceActivity extends NXBaseActivity {
	/**
	 * Intent extra keys under which a tapped item's company id and insurance id are passed to
	 * NXInsuranceDetailActivity.
	 */
	public static final String COMPANY_ID = "companyId";
	public static final String PACKAGE_ID = "packageId";
	@ViewInject(R.id.layout_previous)
	private AutoScaleLinearLayout previousLayout;

	private NXInsuranceAdapter adapter;

	@ViewInject(R.id.recyclerView)
	private NXRecyclerView recyclerView;
	private View footerView;
	/**
	 * totalCount comes from each successful response. pageIndex is one-based and names the page
	 * the next getInsInfos asks for. loadedCount is the list size last shown to the adapter.
	 */
	private long totalCount;
	private List<InsDto> insurances;
	private int pageIndex = 1;
	int loadedCount = 0;
	@ViewInject(R.id.frontView)
	View frontView;
	private static LogUtils logger = LogUtils.getLog();

	/**
	 * Only the first click in each 500 ms window reaches action1, so a double tap 200 ms apart
	 * runs it once; the subscription ends with the activity lifecycle.
	 */
	private void bindThrottledClick(View view,
			Action1<Void> action1) {
		RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS)
				.compose(this.<Void> bindToLifecycle()).subscribe(action1);
	}

	private void showInsurances(final List<InsDto> insurances) {
		try {
			// The adapter keeps this same list object, so later appends to it appear once
			// notifyDataSetChanged is called below.
			if (adapter == null) {
				adapter = new NXInsuranceAdapter(NXInsuranceActivity.this,
						insurances);
				loadedCount = insurances.size();
				recyclerView.setAdapter(adapter);
				recyclerView
						.setLayoutManager(new LinearLayoutManager(
								NXInsuranceActivity.this));
				adapter.setFooterView(footerView);
				adapter.setLoadMoreStr(
						getResources().getString(R.string.load_more),
						getResources().getString(R.string.load_done));

			}
			adapter.setCallBackStatus(false);

			// Example: with totalCount 25, sizes 10 and 20 keep hasMore on, and 25 turns it off.
			if (insurances.size() == totalCount) {
				adapter.setHasMore(false);
				Log.d("NXInsuranceActivity", "refreshUI: complete");
			} else {
				adapter.setHasMore(true);
				Log.d("NXInsuranceActivity", "refreshUI: more");

			}

			// Notifies only when the list grew since the last call; loadedCount 10 and size 20
			// give one refresh and set loadedCount to 20.
			if (loadedCount < insurances.size()) {
				adapter.notifyDataSetChanged();
				loadedCount = insurances.size();
			}

			// set click，点击项目进入保险详情
			adapter.setOnRecyclerViewItemClickListener(new NXInsuranceAdapter.OnRecyclerViewItemClickListener() {
				@Override
				public void onItemClicked(NXInsuranceAdapter adapter,
						int position) {
					Intent intent = new Intent(NXInsuranceActivity.this,
							NXInsuranceDetailActivity.class);
					intent.putExtra(COMPANY_ID, insurances.get(position).getCompId());
					intent.putExtra(PACKAGE_ID, insurances.get(position).getInsId());
					startActivity(intent);
				}
			});

			// set load more
			adapter.setOnRecyclerViewBottom(new NXLoadMoreAdapter.onRecyclerViewBottom() {
				@Override
				public void onRecyclerViewBottom() {
					Log.d("NXInsuranceActivity", "onRecyclerViewBottom: ");
					// No request is made once every item is loaded; the true status set here is
					// cleared again by showInsurances or by a failed response.
					if (insurances != null
							&& insurances.size() < totalCount) {
						adapter.setCallBackStatus(true);
						pageIndex++;
						showPleaseWaitNonCancelable();
						getInsInfos();

					}

				}
			});
		} catch (Exception e) {
			// Any exception while setting up the adapter is only logged.
			logger.d("NXInsuranceActivity", e.getMessage());
		}
	}

	private void bindPreviousClick() {
		bindThrottledClick(previousLayout, new Action1<Void>() {

			@Override
			public void call(Void v) {
				finish();
			}
		});
	}

	private void init() {

		bindEmptyView(recyclerView,
				this.getString(R.string.no_insurance_data));
		insurances = new ArrayList<InsDto>();
		bindPreviousClick();
		createFooterView();
		// The first page uses a cancelable wait dialog and load-more a non-cancelable one; the
		// dialog is hidden when the request ends.
		showPleaseWait();
		getInsInfos();
	}

	private void createFooterView() {
		footerView = View.inflate(this, R.layout.activity_load_footer, null);
		AutoScaleLinearLayout.LayoutParams layoutParams = new AutoScaleLinearLayout.LayoutParams(
				AutoScaleLinearLayout.LayoutParams.MATCH_PARENT,
				AutoScaleLinearLayout.LayoutParams.WRAP_CONTENT);
		// Full width and content height; the view becomes the adapter's footer when the adapter is
		// created.
		footerView.setLayoutParams(layoutParams);
	}

	public void frontClick(View view) {
		Log.d("NXInsuranceActivity", "myClick: ");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_insurance);
		ViewUtils.inject(this);
		init();
	}

	public void getInsInfos() {
		Observable.create(new Observable.OnSubscribe<GetInsInfosResp>() {
			@Override
			public void call(Subscriber<? super GetInsInfosResp> subscriber) {
				try {
					// Nothing is fetched or emitted once the subscriber has unsubscribed, such as
					// after the lifecycle binding ends.
					if (!subscriber.isUnsubscribed()) {

						GetInsInfosResp getInsInfosResp = netService
								.getInsInfos(pageIndex, 10, -1);
						subscriber.onNext(getInsInfosResp);
						subscriber.onCompleted();
					}
				} catch (Exception e) {
					if (!subscriber.isUnsubscribed()) {
						subscriber.onError(e);
					}
				}
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.compose(NXInsuranceActivity.this.<GetInsInfosResp> bindToLifecycle())
				.subscribe(new Subscriber<GetInsInfosResp>() {
					@Override
					public void onCompleted() {
						hideProgressDialog();
					}

					@Override
					public void onError(Throwable e) {
						// Mirrors the failed-response path in onNext: the page step is undone only
						// when the adapter already exists, that is, for load-more.
						if (adapter != null) {
							adapter.setCallBackStatus(false);
							pageIndex--;
						}
						hideProgressDialog();
					}

					@Override
					public void onNext(GetInsInfosResp resp) {

						// A null or unsuccessful response undoes the page increment, so the next
						// scroll to the bottom retries the same page. This only happens once an
						// adapter exists, which means only for load-more requests.
						if (resp == null || resp.getHeader().getStatus() != 0) {
							if (adapter != null) {
								adapter.setCallBackStatus(false);
								pageIndex--;
							}
						}

						if (resp != null && resp.getHeader().getStatus() == 0) {

							// 得到总条目数
							totalCount = resp.getPage().getTotal();
							// 如果是第一页，就重新生成
							if (insurances == null || pageIndex == 1) {
								insurances = new ArrayList<InsDto>();
							}

							if (resp.getIncPkgs() != null) {
								insurances.addAll(resp.getIncPkgs());
								if (insurances.size() > 0) {
									frontView.setVisibility(View.GONE);
								}
							}

							showInsurances(insurances);
						}
						hideProgressDialog();
					}
				});
	}

}
