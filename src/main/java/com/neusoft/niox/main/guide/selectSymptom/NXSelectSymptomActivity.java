/*
 * Shows the diseases and related symptoms the server finds for a key symptom, and lets the user
 * narrow the search by adding symptoms. onCreate sizes the gallery items from the screen width.
 * init then reads the key symptom, crown id and body part from the intent and wires the symptom
 * bar, and loadData sends those values to netService on a background thread. The response comes
 * back on the main thread, where showDetail splits the associated symptoms into ViewPager pages
 * and fills the cover-flow gallery with diagnoses. When a symptom is added, callGetSymptoms
 * replaces symptomNames with the bar's list and loads again, so symptomNames, crownId, bodyPartId
 * and pageNumber are shared state read by every request.
 */
package com.neusoft.niox.main.guide.selectSymptom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.guide.selfdiagnosis.NXSelfdiagnosisDiseaseActivity;
import com.neusoft.niox.ui.coverflowgallery.NXCoverFlow;
import com.neusoft.niox.ui.widget.NXSelectSymptomViewPager;
import com.telralor.api1.tf.resp.DiagDto;
import com.telralor.api1.tf.resp.GetAutognosisDetailResp;
import com.telralor.logic.utils.LogUtils;
import com.telralor.ui.layout.AutoScaleFrameLayout;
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
 * 显示被检查出来的症状信息的Activity.
 */
public class NXSelectSymptomActivity extends NXBaseActivity implements
		ViewPager.OnPageChangeListener, NXSelectSymptomViewPager.AddSymptomCallback {

    private static LogUtils logger = LogUtils.getLog();

	/**
	 * showGallery passes this negative value to setSpacing, so neighbouring cover-flow items
	 * overlap by that many pixels.
	 */
	private static int gallerySpacing = -240;// CoverFlow形式的Gallery的分割条宽度

	@ViewInject(R.id.symptom_pager)
	private ViewPager symptomPager;// 存放症状图标的ViewPager

	@ViewInject(R.id.layout_pager)
	private AutoScaleFrameLayout pagerLayout;

	@ViewInject(R.id.tv_tip)
	private TextView tipText;

	private SymptomViewPagerAdapter pagerAdapter;

	@ViewInject(R.id.cover_flow)
	private NXCoverFlow coverFlow;// 滚动画廊

	private SymptomGalleryAdapter galleryAdapter;

	private List<View> pages;// 存放症状分页信息内容的View，将View添加到symptomPager中

	@ViewInject(R.id.layout_previous)
	private AutoScaleLinearLayout previousLayout;// 返回上一页的图标

	@ViewInject(R.id.layout_nodata)
	private AutoScaleRelativeLayout noDataLayout;// 无数据时显示的图标

	@ViewInject(R.id.layout_content)
	private AutoScaleLinearLayout contentLayout;

	private Point screenSize;
	private int screenWidth;

	/**
	 * 添加症状包含的元素
	 */
	private AutoScaleLinearLayout containerLayout;

	private NXSelectSymptomView symptomView;
	private List<String> symptomNames;
	private String keySymptom = null;
	/**
	 * Sent as the page number of every request; nothing in this class changes it.
	 */
	private int pageNumber = 1;

	/**
	 * The -1 defaults match the fallbacks init passes to getIntExtra, so a missing extra leaves
	 * the same value.
	 */
	private int crownId = -1;
	private int bodyPartId = -1;
	private String bodyPartName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_symptom);

		ViewUtils.inject(this);

		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		screenSize = new Point();
		Display display = wm.getDefaultDisplay();
		display.getSize(screenSize);
		screenWidth = screenSize.x;

		// Items are 70% of the screen width, and the height keeps a 355:390 ratio; a 1080-pixel
		// screen gives 756 x 830. These statics must be set before showGallery builds the adapter,
		// because its constructor reads them.
		SymptomGalleryAdapter.itemWidth = (screenWidth * 7) / 10;
		SymptomGalleryAdapter.itemHeight = (SymptomGalleryAdapter.itemWidth * 390) / 355;

		// Runs after ViewUtils.inject, because init uses the injected views such as
		// previousLayout.
		init();
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int index) {
		// index is zero-based, so the first page shows as 1 of pages.size().
		tipText.setText(getResources().getString(R.string.select_symptom_tips, String.valueOf(index + 1),
                String.valueOf(pages.size())));
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	/**
	 * Serves page views that showSymptomPages built in advance; the view itself is the key object,
	 * which is why isViewFromObject compares by identity.
	 */
	public class SymptomViewPagerAdapter extends PagerAdapter {

		public SymptomViewPagerAdapter(List<View> pageViews) {
			super();
			this.pageViews = pageViews;
		}

		private List<View> pageViews;

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pageViews.get(position));
		}

		@Override
		public int getCount() {
			return pageViews == null ? 0 : pageViews.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pageViews.get(position),0);
			logger.d("NXSelectSymptomActivity", "in NXSelectSymptomActivity instantiateItem position = " + position);
			return pageViews.get(position);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}

	/**
	 * Every page, including those created partway through the loop in showSymptomPages, gets the
	 * same symptom view, this activity as add callback, and a two-line limit.
	 */
	private void configurePager(NXSelectSymptomViewPager pager) {
		pager.setSelectSymptomView(symptomView);
		pager.setAddSymptomCallback(this);
		pager.setVerticalSpacing(21);
		pager.setHorizontalSpacing(21);
		pager.setPadding(42, 44, 42, 0);
		pager.setMaxLines(2);
	}

	/**
	 * 返回诊疗详情项
	 */
	public GetAutognosisDetailResp getAutognosisDetail() {
		logger.d("NXSelectSymptomActivity", "crownId = " + crownId + " : symptoms = " + symptomNames);
		GetAutognosisDetailResp resp = this.netService.getAutognosisDetail(crownId, symptomNames, pageNumber,
                bodyPartId, bodyPartName);
		return resp;
	}

	// 把症状信息显示到界面
	private void showDetail(GetAutognosisDetailResp resp) {
		// A null response leaves the screen as it was.
		if (resp != null) {
			logger.d("NXSelectSymptomActivity", (resp.getAssoSymptoms() == null ? "null"
					: String.valueOf(resp.getAssoSymptoms().size())) + " : resp.getAssoSymptoms().size ");
			showSymptomPages(resp.getAssoSymptoms());
			showGallery(resp.getDiagDtos());
		}
	}

	// 显示症状信息的分页数据
	private void showSymptomPages(List<String> symptoms) {
		// With a null or empty list, the pager area collapses to 18 pixels and no pages are built.
		AutoScaleLinearLayout.LayoutParams params = new AutoScaleLinearLayout.LayoutParams(
				AutoScaleLinearLayout.LayoutParams.MATCH_PARENT, 18);

		if (symptoms == null) {
			logger.d("NXSelectSymptomActivity", "symptoms is null");
			pagerLayout.setLayoutParams(params);
			return;
		}

		if (symptoms.size() <= 0) {
			pagerLayout.setLayoutParams(params);
			return;
		} else {
			// The height scales with width, for example 346 on a 1080-pixel-wide screen.
			params = new AutoScaleLinearLayout.LayoutParams(
					AutoScaleLinearLayout.LayoutParams.MATCH_PARENT, screenWidth * 346 / 1080);
			pagerLayout.setLayoutParams(params);
		}

		logger.d("NXSelectSymptomActivity", "symptoms.size = " + symptoms.size());
		pagerLayout.setVisibility(View.VISIBLE);

		// Pages are rebuilt from scratch on every load, so earlier pages are dropped.
		pages = new ArrayList<View>();
		pages.clear();
		NXSelectSymptomViewPager pager = new NXSelectSymptomViewPager(this);
		configurePager(pager);

		// 每页最多占8格, 超过3个字的症状占2格
		int a = 0;
		// Counts the cells used on the current page in a: a short symptom takes one cell and a
		// long one two. For example, lengths 2,2,2,5 give a = 1,2,3, then 4 (skip), then 6.
		for (String symptom : symptoms) {
			// Rows are four cells wide. A two-cell symptom arriving at cell 3 or 7 skips a cell so
			// it does not straddle a row end; at 7 the skip pushes it onto a new page.
			if ((a == 3 && textLength(symptom) > 3) || (a == 7 && textLength(symptom) > 3)) {
				a++;
			}

			if (textLength(symptom) > 3) {
				a += 2;
			} else {
				a++;
			}

			// The symptom fits, so it goes on the current page.
			if (a <= 8) {
				pager.add(symptom);
			}
			// The page is exactly full, so it is closed and counting restarts on a fresh page.
			if (a == 8) {
				pages.add(pager);
				pager = new NXSelectSymptomViewPager(this);
				configurePager(pager);
				a = 0;
			} else if (a > 8) {
				pages.add(pager);
				pager = new NXSelectSymptomViewPager(this);
				configurePager(pager);
				pager.add(symptom);
				if (textLength(symptom) > 3) {
					a = 2;
				} else {
					a = 1;
				}
			}
		}
		// Adds the last, partly filled page. A page closed inside the loop was already replaced by
		// a fresh pager, and isEmpty skips that pager when nothing followed.
		if (!pages.contains(pager) && !pager.isEmpty()) {
			pages.add(pager);
			pager.requestLayout();
		}

		AutoScaleLinearLayout viewGroup = (AutoScaleLinearLayout) findViewById(R.id.viewGroup);

		// The tip resets to page 1 because setCurrentItem(0) follows.
		tipText.setText(getResources().getString(R.string.select_symptom_tips, "1", String.valueOf(pages.size())));

		pagerAdapter = new SymptomViewPagerAdapter(pages);
		symptomPager.setAdapter(pagerAdapter);
		// Registering this activity makes onPageSelected keep the tip in step with swiping.
		symptomPager.setOnPageChangeListener(this);
		symptomPager.setCurrentItem(0);
		pagerAdapter.notifyDataSetChanged();
	}

	/**
	 * Counts characters; a length over 3 makes a symptom take two cells.
	 */
	private int textLength(String text) {
		return text.length();
	}

    // 显示症状信息的滚动画廊部分
	private void showGallery(List<DiagDto> diagsDtos) {
		// 设置CoverFlow分割线的宽度
		coverFlow.setSpacing(gallerySpacing);

		if (diagsDtos != null) {
			logger.d("NXSelectSymptomActivity", "gnosisDetail.size = " + diagsDtos.size());
		}
		// A new adapter is built on each load. A null list gives an empty gallery.
		galleryAdapter = new SymptomGalleryAdapter(this, diagsDtos);
		coverFlow.setAdapter(galleryAdapter);

		coverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				logger.d("NXSelectSymptomActivity", "onclick in nxselectsymptomactivity" + position + " : "
						+ coverFlow.getSelectedItemPosition());

				// Only a tap on the item that is already selected opens the disease screen; a tap
				// on a side item does nothing here.
				if (coverFlow.getSelectedItemPosition() == position) {

					DiagDto diagsDtos = (DiagDto) arg0.getItemAtPosition(position);

					// The disease id and name go to the detail screen as the "id" and "name"
					// extras.
					startActivity(
							new Intent(NXSelectSymptomActivity.this, NXSelfdiagnosisDiseaseActivity.class)
									.putExtra("id", diagsDtos.getDiseaseId())
									.putExtra("name", diagsDtos.getDiseaseName()));
				}
			}
		});
	}

	/**
	 * The order matters: the back button is bound first, the key symptom seeds symptomNames, the
	 * extras are read, and the symptom bar is wired before loadData sends them. Any exception is
	 * only logged, which can leave the screen without data.
	 */
	private void init() {
		try {

			bindPreviousButton();
			symptomNames = new ArrayList<String>();

			Intent intent = getIntent();
			// If the extra is absent this is null, and it is still added to symptomNames.
			keySymptom = intent.getStringExtra("keySymptomName");
			symptomNames.add(keySymptom);

			this.crownId = intent.getIntExtra("keyCrownId", -1);
			this.bodyPartId = intent.getIntExtra("keyBodyPartId", -1);
			this.bodyPartName = intent.getStringExtra("keyBodyPartName");

			containerLayout = (AutoScaleLinearLayout) findViewById(R.id.ll_container);

			symptomView = new NXSelectSymptomView(this, keySymptom);
			// Called for its effect of finding the bar, setting the callback and adding the key
			// symptom; the returned view is not used.
			symptomView.getView();

			loadData();

		} catch (Exception e) {
			logger.e("NXSelectSymptomActivity", "in init(), ERROR !!", e);
		}
	}

	private void loadData() {

		logger.d("NXSelectSymptomActivity", "getData is running");
		// 问诊症状的后台联网处理, 通过rxjava网络请求,在Subscriber的机制里面返回数据, 同时不会影响其他UI的调用了
		showPleaseWait();
		// The request runs on a new thread, and its results are delivered on the main thread,
		// where the views can be touched.
		Observable.create(new Observable.OnSubscribe<GetAutognosisDetailResp>() {
			@Override
			public void call(Subscriber<? super GetAutognosisDetailResp> subscriber)
			 {
				try {
					// A null response, a missing header or a nonzero status ends the stream with
					// onCompleted only. The dialog closes, but neither data nor the no-data layout
					// is shown.
					GetAutognosisDetailResp gnosisDetail = NXSelectSymptomActivity.this.netService.getAutognosisDetail(
							crownId, symptomNames, pageNumber, bodyPartId, bodyPartName);

					// 请求失败
					if (gnosisDetail == null || gnosisDetail.getHeader() == null
							|| gnosisDetail.getHeader().getStatus() != 0) {

						if (!subscriber.isUnsubscribed()) {
							subscriber.onCompleted();
						}
						return;
					}

					// Emits nothing if the subscriber has already unsubscribed.
					if (!subscriber.isUnsubscribed()) {
						subscriber.onNext(gnosisDetail);
						subscriber.onCompleted();
					}

				} catch (Exception e) {
					logger.e("NXSelectSymptomActivity", "error", e);

					// A thrown exception goes to onError, which hides the dialog and switches to
					// the no-data layout.
					if (!subscriber.isUnsubscribed()) {
						subscriber.onError(e);// 联网出错
					}
				}

			}
		}).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<GetAutognosisDetailResp>() {
					@Override
					public void onNext(GetAutognosisDetailResp resp) {
						showDetail(resp);
					}

					@Override
					public void onCompleted() {

						// Also runs after onNext on success, so the dialog closes once the data is
						// shown.
						hideProgressDialog();
					}

					@Override
					public void onError(Throwable e) {

						hideProgressDialog();
						logger.d("NXSelectSymptomActivity", "onerror");
						showNoData();
					}
				});
	}

	private void bindPreviousButton() {
		// throttleFirst ignores repeat taps within 500 ms, and the subscription is tied to the
		// activity lifecycle through bindToLifecycle.
		RxView.clicks(previousLayout).throttleFirst(500, TimeUnit.MILLISECONDS).compose(this.<Void>bindToLifecycle())
				.subscribe(new Action1<Void>() {
					@Override
					public void call(Void aVoid) {
						logger.d("NXSelectSymptomActivity", "ivPrevious");
						NXSelectSymptomActivity.this.finish();
					}
				});
	}

	private void showNoData() {
		// Swaps the whole content area for the no-data layout; nothing here switches it back.
		noDataLayout.setVisibility(View.VISIBLE);
		contentLayout.setVisibility(View.GONE);
	}

	@Override
	public void callGetSymptoms() {
		// 再次从服务器获取确切疾病症状信息
		symptomNames = symptomView.getSymptoms();
		loadData();
	}

}
