/*
 * Shows up to three recommended items, fetched from the network, in a ViewPager that advances by
 * itself every two seconds, with a row of dots marking the selected page. onCreate injects the
 * views and calls init, which wires throttled click handlers and starts getRecomOpts. The response
 * arrives on the main thread and goes to handleRecomOpts, which stores the items and their
 * business ids and then calls setupPager. The pager, the dots, the adapter and the scroll handler
 * share optDtos and the same three-item cap, so they must stay in step. Tapping a page opens the
 * insurance detail screen with that page's business id.
 */
package com.neusoft.niox.main.user.prefer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.guide.physicalExam.NXPhysicalExamHospActivity;
import com.neusoft.niox.main.user.assurance.NXInsuranceActivity;
import com.neusoft.niox.main.user.assurance.NXInsuranceDetailActivity;
import com.neusoft.niox.ui.widget.NXImageView;
import com.telralor.api1.tf.resp.GetRecomOptsResp;
import com.telralor.api1.tf.resp.OptDto;
import com.telralor.logic.utils.LogUtils;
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

public class NXPreferredActivity extends NXBaseActivity implements
		ViewPager.OnPageChangeListener {
	private static LogUtils logger = LogUtils.getLog();
	@ViewInject(R.id.view_pager)
	private ViewPager viewPager;
	@ViewInject(R.id.view_group)
	private AutoScaleLinearLayout viewGroup;
	/**
	 * Business ids in the same order as optDtos, so the adapter can look one up by page position;
	 * filled only when the response has at least one item.
	 */
	private List<String> bizIds;

	private List<OptDto> optDtos;
	/**
	 * One dot per shown page, rebuilt by setupPager each time a response is handled.
	 */
	private ImageView[] indicators;
	private ViewPagerAdapter adapter;
	@ViewInject(R.id.layout_previous)
	private AutoScaleLinearLayout layoutPrevious;
	@ViewInject(R.id.rl_physical_exam)
	private AutoScaleRelativeLayout layoutPhysicalExam;
	@ViewInject(R.id.layout_insurance)
	private AutoScaleRelativeLayout layoutInsurance;

	private BitmapUtils bitmapUtils;
	/**
	 * Cleared in onDestroy so scrollHandler stops posting itself again.
	 */
	private boolean autoScroll = true;

	/**
	 * Marks only the dot at index as focused and every other dot unfocused, so exactly one dot is
	 * focused whenever index is in range.
	 */
	private void selectIndicator(int index) {
		for (int i = 0; i < indicators.length; i++) {
			if (i == index) {
				indicators[i]
						.setBackgroundResource(R.drawable.page_indicator_insurance_focused);
			} else {
				indicators[i]
						.setBackgroundResource(R.drawable.page_indicator_insurance_unfocused);
			}
		}
	}

	/**
	 * throttleFirst drops clicks that come within 500 ms of an accepted one, and bindToLifecycle
	 * ends the subscription with the activity.
	 */
	private void bindClick(View view, final Action1<Void> action) {
		RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS)
				.compose(this.<Void> bindToLifecycle()).subscribe(action);
	}

	/**
	 * Each message moves the pager one page forward and wraps at the capped count; with five items
	 * size is 3, so page 2 goes to (2 + 1) % 3 = 0. The what value is ignored, and every run posts
	 * the next message 2000 ms later.
	 */
	private Handler scrollHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);
			if (NXPreferredActivity.this.optDtos != null
					&& NXPreferredActivity.this.optDtos.size() > 0) {
				int size = NXPreferredActivity.this.optDtos.size() > 3 ? 3
						: NXPreferredActivity.this.optDtos.size();
				int currentItem = (NXPreferredActivity.this.viewPager
						.getCurrentItem() + 1) % size;
				NXPreferredActivity.this.viewPager.setCurrentItem(currentItem);
			}
			// A message already queued still runs once after onDestroy, but it no longer posts
			// another.
			if (autoScroll) {
				scrollHandler.sendEmptyMessageDelayed(0, 2000);
			}
		}

	};

	private void handleRecomOpts(GetRecomOptsResp resp) {
		// The field is assigned before the empty check, so a null or empty list is stored and the
		// pager is simply not built.
		List<OptDto> optDtos = resp.getOptDtos();
		this.optDtos = optDtos;
		if (optDtos == null || optDtos.size() <= 0)
			return;
		this.bizIds = new ArrayList<String>();
		// Ids are collected for every item, not only the first three that get shown.
		for (int i = 0; i < optDtos.size(); i++) {
			OptDto optDto = optDtos.get(i);
			this.bizIds.add(optDto.getBizId());
		}
		setupPager();
	}

	private void dispatchRecomOpts(GetRecomOptsResp resp) {
		handleRecomOpts(resp);
	}

	/**
	 * Any exception thrown while wiring clicks or starting the request is logged and dropped.
	 */
	private void init() {
		bitmapUtils = new BitmapUtils(this);
		try {
			bindClick(layoutPrevious, new Action1<Void>() {
				@Override
				public void call(Void aVoid) {
					finish();
				}
			});

			bindClick(layoutPhysicalExam, new Action1<Void>() {

				@Override
				public void call(Void aVoid) {
					logger.d("NXPreferredActivity", "click rlPhysExam");
					Intent intent = new Intent(getApplicationContext(),
							NXPhysicalExamHospActivity.class);
					startActivity(intent);
				}
			});
			bindClick(layoutInsurance, new Action1<Void>() {

				@Override
				public void call(Void aVoid) {
					logger.d("NXPreferredActivity", "click layoutInsurance");
					Intent intent = new Intent(getApplicationContext(),
							NXInsuranceActivity.class);
					startActivity(intent);
				}
			});

			getRecomOpts();
		} catch (Exception e) {
			logger.e("NXPreferredActivity", "in init(), ERROR !!", e);
		}

	}

	private void setupPager() {
		// Same cap as getCount and scrollHandler: min(size, 3), or 0 when there is no list.
		int len = this.optDtos == null ? 0 : this.optDtos.size() > 3 ? 3
				: this.optDtos.size();
		this.indicators = new ImageView[len];
		this.viewGroup.removeAllViews();
		for (int i = 0; i < this.indicators.length; i++) {
			ImageView imageView = new ImageView(this);
			LinearLayout.LayoutParams params = new AutoScaleLinearLayout.LayoutParams(
					-2, -2);
			// Margins are given in pixels.
			params.setMargins(22, 0, 22, 0);
			imageView.setLayoutParams(params);
			this.indicators[i] = imageView;
			if (i == 0) {
				this.indicators[i]
						.setBackgroundResource(R.drawable.page_indicator_insurance_focused);
			} else {
				this.indicators[i]
						.setBackgroundResource(R.drawable.page_indicator_insurance_unfocused);
			}

			// A single page hides the whole dot row; this is true only when len is 1.
			if (this.indicators.length == 1) {
				this.viewGroup.setVisibility(View.GONE);
			}
			this.viewGroup.addView(imageView);
		}
		this.adapter = new ViewPagerAdapter(this.optDtos);
		this.viewPager.setAdapter(this.adapter);
		this.viewPager.setOnPageChangeListener(this);
		this.viewPager.setCurrentItem(0);
		this.adapter.notifyDataSetChanged();
		// Auto-scroll starts only with three pages, so with one or two pages they change only by
		// swiping.
		if (this.indicators.length > 2)
			scrollHandler.sendEmptyMessageDelayed(1, 2000);
	}

	public void getRecomOpts() {
		// The wait dialog shown here is hidden in onCompleted or onError.
		showPleaseWait();
		Observable.create(new Observable.OnSubscribe<GetRecomOptsResp>() {

			@Override
			public void call(
					Subscriber<? super GetRecomOptsResp> subscriber) {
				try {
					if (!subscriber.isUnsubscribed()) {
						// This network call runs on the io scheduler, and the result is delivered
						// on the main thread.
						GetRecomOptsResp resp = netService.getRecomOpts();
						// A null resp is still passed on and then ignored in onNext, and
						// onCompleted hides the dialog.
						subscriber.onNext(resp);
						subscriber.onCompleted();
					}
				} catch (Exception e) {
					// Errors are reported only while still subscribed; onError just hides the
					// dialog and shows no message.
					if (!subscriber.isUnsubscribed())
						subscriber.onError(e);
				}
			}

		}).compose(this.<GetRecomOptsResp> bindToLifecycle())
				.subscribeOn(Schedulers.io())// 设置事件发射的线程
				.observeOn(AndroidSchedulers.mainThread())// 设置事件处理的线程
				.subscribe(new Subscriber<GetRecomOptsResp>() {

					@Override
					public void onCompleted() {
						hideProgressDialog();
					}

					@Override
					public void onError(Throwable e) {
						hideProgressDialog();
					}

					@Override
					public void onNext(GetRecomOptsResp resp) {
						if (resp != null) {
							dispatchRecomOpts(resp);
						}
					}
				});

	}

	/**
	 * Builds one image view per page on demand; the item list is the same one the activity keeps
	 * in optDtos.
	 */
	public class ViewPagerAdapter extends PagerAdapter {
		private List<OptDto> items;

		public ViewPagerAdapter(List<OptDto> items) {
			this.items = items;
		}

		@Override
		public void destroyItem(View container, int position, Object item) {
			((ViewPager) container).removeView((View) item);
		}

		// 判断ximageview是否达到三条
		@Override
		public int getCount() {
			int count = this.items == null ? 0 : this.items.size() > 3 ? 3
					: this.items.size();
			return count;
		}

		@Override
		public Object instantiateItem(View container, final int position) {
			NXImageView imageView = new NXImageView(NXPreferredActivity.this);
			// The image loads asynchronously, so the view is added to the pager before its bitmap
			// arrives.
			loadImage(this.items.get(position).getImgUrl(), imageView);
			((ViewPager) container).addView(imageView, 0);
			logger.d("NXPreferredActivity",
					"in NXPreferredActivity instantiateItem position = "
							+ position);

			imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(NXPreferredActivity.this,
							NXInsuranceDetailActivity.class);
					// position is below getCount, which is at most items.size(), so the modulo
					// leaves it unchanged; the id string is parsed into an int extra.
					intent.putExtra("packageId", Integer.parseInt(bizIds
							.get(position % items.size())));
					startActivity(intent);
				}
			});

			return imageView;
		}

		@Override
		public boolean isViewFromObject(View view, Object item) {
			return view == item;
		}
	}

	/**
	 * A successful load sets the bitmap through NXImageView.setImage; a failed load is only
	 * logged.
	 */
	public void loadImage(String uri, final NXImageView imageView) {
		bitmapUtils.display(imageView, uri,
				new BitmapLoadCallBack<NXImageView>() {

					@Override
					public void onLoadCompleted(NXImageView container,
							String uri, Bitmap bitmap, BitmapDisplayConfig config,
							BitmapLoadFrom from) {
						imageView.setImage(bitmap);
						logger.d("NXPreferredActivity", "scuess");
					}

					@Override
					public void onLoadFailed(NXImageView container, String uri,
							Drawable drawable) {
						logger.d("NXPreferredActivity", "Failed");
					}
				});

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_prefer);
		// Views must be injected before init, which uses them.
		ViewUtils.inject(this);
		init();
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the auto-scroll loop once any queued message has run.
		autoScroll = false;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		// Keeps the dots in step for both swipes and automatic page changes.
		selectIndicator(arg0);
	}

}
