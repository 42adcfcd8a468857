/*
 * Shows a patient's visit records ten per request, appending each page to one list. init reads the
 * code and hospital id from the launching intent, adds a footer and calls getVisitsList, which
 * fetches a page on an IO thread and appends it to visitRecords on the main thread. A scroll
 * listener asks for the next page when the list rests at its last row while fewer records are
 * loaded than the server total. The loading flag keeps a second page request from starting until
 * the current one ends. Tapping a record opens NXFollowUpInfoActivity with that record attached
 * under VISITS_RECORD_DTO.
 */
package com.neusoft.niox.main.user.healthrecord;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.dorvoria.mall.tf.base.Page;
import com.telralor.api1.tf.resp.GetVisitListResp;
import com.telralor.api1.tf.resp.VisitRecordDto;
import com.neusoft.niox.utils.NXThriftPrefUtils;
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
 * 就诊记录列表界面类
 */
public class NXVisitListActivity extends NXBaseActivity {
	@ViewInject(R.id.layout_previous)
	private AutoScaleLinearLayout previousLayout;

	@ViewInject(R.id.rv_follow_up_record)
	private ListView followUpRecordList;

	@ViewInject(R.id.normal_action_bar_title)
	private TextView titleText;

	@ViewInject(R.id.load_more)
	private TextView loadMoreText;

	/** 点击事件间隔 */
	private int clickIntervalMs = 500;

	NXFollowUpRecordAdapter adapter;

	private List<VisitRecordDto> visitRecords = new ArrayList<VisitRecordDto>();

	private int pageNo = 1;

	private int loadedCount;

	private int totalCount;

	Long patientId;
	String code;
	String lastCode;
	private String hospId;
	private boolean loading = false;

	public static final String VISITS_RECORD_DTO = "VisitRecordDto";

	/**
	 * 绑定控件点击事件到rxbinding
	 * @param view
	 * @param callback
	 */
	private void bindClick(View view, Action1<Void> callback) {
		// throttleFirst lets the first click through and drops any further clicks in the next 500
		// ms, so a double tap fires the callback once.
		RxView.clicks(view).throttleFirst(clickIntervalMs, TimeUnit.MILLISECONDS)
				.compose(bindToLifecycle())
				.subscribe(callback);
	}

	/**
	 * activity初始化
	 */
	private void init() {
		try {
			// 初始化intent信息
			Intent intent = getIntent();
			code = intent.getStringExtra("code");
			hospId = intent.getStringExtra("hospId");
			// lastCode starts equal to code; both are sent with every page request.
			lastCode=code;
			// 显示标题栏
			titleText.setText(R.string.follow_up_note);
			// 注册"更多"监听器
			LayoutInflater layoutInflater = getLayoutInflater();
			View footer = layoutInflater.inflate(R.layout.load_more, null);
			// Injecting from the footer view binds loadMoreText to the text inside this footer.
			ViewUtils.inject(this, footer);
			footer.setEnabled(false);
			loadMoreText.setEnabled(false);
			followUpRecordList.addFooterView(footer);

			bindEmptyView(followUpRecordList, getString(R.string.no_health_note));
			// 获取随访信息
			getVisitsList();
			// 注册滚动加载监听器
			followUpRecordList.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScroll(AbsListView view, int firstVisibleItem,
						int visibleItemCount, int totalItemCount) {
				}

				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
					try {
						// 当不滚动时
						if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
							// 判断是否滚动到底部
							if (view.getLastVisiblePosition() == view.getCount() - 1) {
								//加载更多功能的代码
								if (loadedCount < totalCount) {
									if (!loading) {
										// pageNo is advanced before the call because getVisitsList
										// reads it to build the Page; loading stays true until the
										// response or error clears it.
										pageNo++;
										loading = true;
										getVisitsList();
									}
								} else {
									// Once every record the server reported is loaded, the "load
									// more" text is hidden instead of requesting again.
									loadMoreText.setVisibility(View.GONE);
								}
							}

						}
					}
					catch (Exception ex) {

					}
				}
			});
			// 注册"上一步"监听器
			bindClick(previousLayout, new Action1<Void>() {
				@Override
				public void call(Void aVoid) {
					finish();
				}
			});
			// 注册列表项监听器
			RxAdapterView.itemClicks(followUpRecordList)
					.throttleFirst(clickIntervalMs, TimeUnit.MILLISECONDS)
					.compose(bindToLifecycle())
					.subscribe(new Action1<Integer>() {
						public void call(Integer index) {
							// 进入随访详细页面
							Intent intent = new Intent(NXVisitListActivity.this, NXFollowUpInfoActivity.class);
							// The index is the list position; when the adapter has no record
							// there, the current page is requested again instead of opening the
							// detail page.
							VisitRecordDto visitRecord = (VisitRecordDto) adapter.getItem(index);
							if (visitRecord == null) {
								// 重新刷新
								getVisitsList();
							} else {
								intent.putExtra(VISITS_RECORD_DTO, visitRecord);
								startActivity(intent);
							}
						}
					});
		}
		catch (Exception ex) {

		}
	}

	/**
	 * 加载随访信息
	 */
	public void getVisitsList() {
		// A new Page is built on each call from the current pageNo, with a fixed size of 10.
		final Page page = new Page();
		page.setPageNo(pageNo);
		page.setPageSize(10);
		// The patient id is read from preferences on every call, defaulting to "0"; a non-numeric
		// value throws here on the calling thread, before any request starts.
		patientId = Long.parseLong(NXThriftPrefUtils.getPatientId(this, "0"));
		showPleaseWait();
		Observable.create(new Observable.OnSubscribe<GetVisitListResp>() {
			@Override
			public void call(Subscriber<? super GetVisitListResp> subscriber) {
				// The blocking call is skipped when the subscriber has already unsubscribed.
				if (!subscriber.isUnsubscribed()) {
					try {
						// hospId is parsed inside the try, so a null or non-numeric id reaches
						// onError like a network failure.
						GetVisitListResp resp = netService.getVisitList(patientId, page, code,
								lastCode, Integer.parseInt(hospId));
						subscriber.onNext(resp);
						subscriber.onCompleted();
					} catch (Exception e) {
						subscriber.onError(e);
					}
				}
			}
		})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(NXVisitListActivity.this.<GetVisitListResp> bindToLifecycle())
				.subscribe(new Subscriber<GetVisitListResp>() {
					@Override
					public void onNext(GetVisitListResp resp) {
						// A header status of 0 marks success; any other status or missing header
						// goes to the else branch.
						if (resp != null && resp.getHeader() != null && resp.getHeader().getStatus() == 0) {
							// 将访问记录结果添加到集合中
							visitRecords.addAll(resp.getVisitRecords());
							// With a server total of 25, the counts run 10, 20 and 25 across three
							// pages; after the third, loadedCount equals totalCount and the footer
							// text is hidden.
							loadedCount = visitRecords.size();
							totalCount = (int) resp.getPage().getTotal();
							if (loadedCount < totalCount) {
								loadMoreText.setText(R.string.load_more);
							}
							else {
								loadMoreText.setVisibility(View.GONE);
							}
							// 如果适配器为空
							if (adapter == null) {
								// 新建适配器
								adapter = new NXFollowUpRecordAdapter(NXVisitListActivity.this, visitRecords);
								// The adapter is created once over the same visitRecords list, so
								// later pages only need notifyDataSetChanged after addAll.
								followUpRecordList.setAdapter(adapter);
							}
							adapter.notifyDataSetChanged();
							loading = false;
						} else {
							loading = false;
							// Undoes the increment made by the scroll listener, so the next scroll
							// to the bottom asks for the same page.
							pageNo--;
						}
					}

					@Override
					public void onCompleted() {
						// onCompleted runs only after a successful emission, so the wait dialog is
						// hidden here or in onError.
						NXVisitListActivity.this.hideProgressDialog();
					}

					@Override
					public void onError(Throwable e) {
						// On error the dialog is hidden and a pending load-more is rolled back,
						// so the next scroll to the bottom requests the same page again.
						NXVisitListActivity.this.hideProgressDialog();
						// loading is true only when the scroll listener started the request, so
						// the initial load and the item-click reload leave pageNo unchanged on
						// error.
						if (loading) {
							loading = false;
							pageNo--;
						}
					}
				});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doctor_team);
		// Injection must run after setContentView so the annotated fields find their views, and
		// before init, which uses them.
		ViewUtils.inject(this);
		// 初始化activity信息
		init();
	}

	@Override protected void onPause() {
		super.onPause();
		// Ends the analytics page session started in onResume.
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(getString(R.string.page_visits_list));
	}

	@Override protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(getString(R.string.page_visits_list));
	}
}
