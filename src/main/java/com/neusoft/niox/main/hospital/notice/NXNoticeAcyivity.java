/*
 * Shows a hospital's announcements in a paged list. onCreate reads the hospital id from the
 * launching intent, attaches a scroll listener and asks for the first page. callHospAnnApi runs a
 * background task and, on the UI thread, merges the returned announcements into the announcements
 * list that NXNoticeAdapter displays. The scroll listener works out the next page from how many
 * items are loaded and the server total, and loadingMore limits it to one request at a time. Once
 * every item is loaded, a non-selectable footer is appended.
 */
package com.neusoft.niox.main.hospital.notice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.dorvoria.mall.tf.base.Page;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.GetHospAnnResp;
import com.telralor.api1.tf.resp.HospAnnDto;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.TaskScheduler;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 医院公告的Activity
 * 
 */
public class NXNoticeAcyivity extends NXBaseActivity {
	
	public static final String HOSPID = "hospid";
	@ViewInject(R.id.lst_notice)
	private ListView listView;
	private NXNoticeAdapter adapter;
	/**
	 * The adapter holds this same list, so it is changed in place and notifyDataSetChanged is
	 * enough to refresh the view.
	 */
	private List<HospAnnDto> announcements = new ArrayList<HospAnnDto>();
	/**
	 * Page number sent with each request, starting at 1; page 1 replaces the list and later pages
	 * append to it.
	 */
	private int pageIndex = 1;
	private boolean loadingMore;
	private int hospId;
	/**
	 * Total count from the server's page info; the scroll listener compares it with listSize to
	 * decide whether more pages exist.
	 */
	private int totalCount;
	private int listSize;
	private View footerView;

	private static LogUtils logger = LogUtils.getLog();
	
	public void callHospAnnApi() {
		showPleaseWait();
		new TaskScheduler.Builder(this, "getHospAnn",
				new TaskScheduler.OnResultListener() {

					@Override
					public void onResultCreated(TaskScheduler task) {
						hideProgressDialog();
						final Object result = task.getResult();
						NXNoticeAcyivity.this.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								// Cleared before any check, so an error or an unexpected result
								// still lets the next scroll retry.
								loadingMore = false;
								if (result instanceof GetHospAnnResp) {
									final GetHospAnnResp resp = (GetHospAnnResp) result;
									RespHeader respHeader = resp.getHeader();
									Page page = resp.getPage();
									// The total is stored even when the header then reports a
									// failure.
									if (page != null) {
										totalCount = (int) page.getTotal();
										logger.d("NXNoticeAcyivity", "toTal = " + totalCount);
									}
									// A status other than 0 leaves the list and the adapter
									// untouched.
									if (respHeader == null || respHeader.getStatus() != 0) {
										return;
									}
									
									NXNoticeAcyivity.this.runOnUiThread(new Runnable() {

										@Override
										public void run() {
											// With an empty list and pageIndex 1, the page is
											// taken as is. With pageIndex 1 and items present, the
											// list is replaced. With pageIndex above 1, the page
											// is appended. An empty list with pageIndex above 1
											// adds nothing.
											if ((announcements.size() == 0) && (pageIndex == 1)) {
												announcements.addAll(resp.getHospAnn());
											} else if ((announcements.size() > 0) && (pageIndex == 1)) {
												announcements.clear();
												announcements.addAll(resp.getHospAnn());
											} else if ((announcements.size() > 0) && (pageIndex > 1)) {
												announcements.addAll(resp.getHospAnn());
											}
											
											logger.d("NXNoticeAcyivity", "list = " + announcements);
											
											// Cached for the scroll listener, which reads it to
											// pick the next page.
											listSize = announcements.size();
											
											if (listSize == 0) {
												listView.setVisibility(View.GONE);
											} else if (listSize != 0) {
												listView.setVisibility(View.VISIBLE);
											}
											
											// The adapter is created on the first successful
											// response and only notified after that.
											if (adapter == null) {
												adapter = new NXNoticeAdapter(NXNoticeAcyivity.this, announcements);
												listView.setAdapter(adapter);
											} else {
												adapter.notifyDataSetChanged();
											}
										}
									});
								}
							}
						});
					}
				}).execute();
	}

	public GetHospAnnResp getHospAnn() {
		GetHospAnnResp resp = null;
		// Page size is 10; the divisor in the scroll listener must stay equal to it.
		resp = netService.getHospAnn(hospId, pageIndex, 10);
		return resp;
	}

	@OnClick(R.id.iv_back_medication_detail)
	public void onClickCity(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice);
		ViewUtils.inject(this);

        footerView = getLayoutInflater().inflate(R.layout.activity_load_footer, null);
		Intent intent = getIntent();
		String hospIdXtra = intent.getStringExtra("hospid");
		
		// Throws NumberFormatException if the "hospid" extra is missing or not numeric.
		hospId = Integer.parseInt(hospIdXtra);

		bindEmptyView(listView, getString(R.string.no_announcement_count));
		// Must run after ViewUtils.inject, which fills listView.
		onLoadMore();
		callHospAnnApi();
	}

	public void onLoadMore() {
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView arg0,
					int scrollState) {
				// Acts only when scrolling stops with the last row visible.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						&& arg0.getLastVisiblePosition() == arg0.getCount() - 1) {
					
					logger.d("NXNoticeAcyivity", "listSize = " + listSize + " || toTal = " + totalCount);
					
					if ((listSize != totalCount) && ((listSize - totalCount) < 10)) {
						if (!loadingMore) {
							loadingMore = true;
							// Example: 20 items loaded gives 20 / 10 + 1 = page 3.
							pageIndex = listSize / 10 + 1;
							callHospAnnApi();
						}
					} else if ((listSize == totalCount) && (listView.getFooterViewsCount() == 0)) {
						listView.addFooterView(footerView, null, false);
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(getString(R.string.nx_notice_activity));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(getString(R.string.nx_notice_activity));		
	}
}
