/*
 * Shows a finished physical-exam report: it reads a hospital id and an exam id from the launching
 * intent, fetches the report on an IO thread, and on the main thread turns each combo into a view.
 * Each combo view goes into the regular, LIS or PACS section according to its report type.
 * addItemViews fills each combo with one row per item, using a lab layout for types 0 and 1 and an
 * imaging layout for type 2. The hasRegular, hasLis and hasPacs flags are reset before each fetch
 * and set while combos are added, and they decide which section headers and containers are shown.
 */
package com.neusoft.niox.main.user.physicalExam;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.PhysicalComboInfo;
import com.telralor.api1.tf.resp.PhysicalItemInfo;
import com.telralor.api1.tf.resp.PhysicalReportDetail;
import com.telralor.api1.tf.resp.PhysicalReportResp;
import com.telralor.logic.utils.LogUtils;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 查看已出检验报告activity
 * 
 */
public class NXPhysExamReportDetailActivity extends NXBaseActivity {
	
	/**
	 * log
	 */
	private static LogUtils log = LogUtils.getLog();
	
	/**
	 * 返回键
	 */
	@ViewInject(R.id.layout_previous)
	private AutoScaleLinearLayout mPrevious;
	
	/**
	 * 常规容器HeaderView
	 */
	@ViewInject(R.id.ll_header_regular)
	private AutoScaleLinearLayout mRegularHeaderView;
	
	/**
	 * 常规容器ReportView
	 */
	@ViewInject(R.id.ll_report_regular)
	private AutoScaleLinearLayout mRegularReportView;
	
	/**
	 * HIS - lis容器HeaderView
	 */
	@ViewInject(R.id.ll_header_lis)
	private AutoScaleLinearLayout mLisHeaderView;
	
	/**
	 * HIS - lis容器ReportView
	 */
	@ViewInject(R.id.ll_report_lis)
	private AutoScaleLinearLayout mLisReportView;
	
	/**
	 * 分隔View
	 */
	@ViewInject(R.id.vw_big_divider)
	private View mBigDivider;
	
	/** HIS - PACS容器HeaderView */
	@ViewInject(R.id.ll_header_pacs)
	private AutoScaleLinearLayout mPacsHeaderView;
	
	/** 
	 * HIS - PACS容器ReportView 
	 * */
	@ViewInject(R.id.ll_report_pacs)
	private AutoScaleLinearLayout mPacsReportView;
	
	/**
	 * 标题
	 */
	private String mReportTitle = null;
	
	/**
	 * 医院ID
	 */
	private String hospId = null;
	
	/**
	 * 体检ID
	 */
	private String physicalId = null;
	
	/**
	 * One holder is shared by every combo view: it is re-injected for each inflated combo and set
	 * as that view's tag, so it only points at the most recently built combo, and every combo view
	 * carries the same tag object.
	 */
	private ComboHolder comboHolder = new ComboHolder();
	
	/**
	 * Reused the same way for every lab-style item row: re-injected per inflated row, so its
	 * fields refer to the row being built at that moment.
	 */
	private NXPhysExamReportActivity.LisHolder lisHolder = new NXPhysExamReportActivity.LisHolder();
	
	private NXPhysExamReportActivity.PacsHolder pacsHolder = new NXPhysExamReportActivity.PacsHolder();
	
	/**
	 * Assigned in init; createComboView and addItemViews both use it, so they must not run before
	 * init.
	 */
	private LayoutInflater inflater = null;
	
	/** 是否存在常规内容 */
	private boolean hasRegular = false;
	/** 是否存在LIS内容 */
	private boolean hasLis = false;
	/** 是否存在PACS内容  */
	private boolean hasPacs = false;
	/** 格式化 */
	private DecimalFormat decimalFormat = null;

	/**
	 * Inflates one combo with no parent, fills its name (blank when empty), rebuilds its item rows
	 * and tags the result with the combo's report type so showReport can route it to a section.
	 */
	@SuppressLint("InflateParams")
	private ComboView createComboView(PhysicalComboInfo comboInfo) {
		View view = inflater.inflate(R.layout.detail_item_combo, null);
		view.setTag(comboHolder);
		ViewUtils.inject(comboHolder, view);
		String comboName = comboInfo.getComboName();
		if (!TextUtils.isEmpty(comboName)) {
			comboHolder.comboName.setText(comboName);
		} else {
			comboHolder.comboName.setText("");
		}
		comboHolder.itemsContainer.removeAllViews();
		List<PhysicalItemInfo> itemInfos = comboInfo.getItemInfos();
		int reportType = comboInfo.getReportType();
		addItemViews(itemInfos, comboHolder.itemsContainer, reportType);
		ComboView comboView = new ComboView();
		comboView.setType(reportType);
		comboView.setView(view);
		return comboView;
	}
	
	/**
	 * clicks
	 *
	 * @param view
	 * @param action1
	 */
	private void bindClick(View view, Action1<Void> action1) {
		// throttleFirst lets the first click in each 500 ms window through and drops the rest, so
		// a quick double tap on back calls finish once; the lifecycle binding ends the
		// subscription with the activity.
		RxView.clicks(view)
			  .throttleFirst(500, TimeUnit.MILLISECONDS)
			  .compose(NXPhysExamReportDetailActivity.this.<Void> bindToLifecycle())
			  .subscribe(action1);
	}
	
	/**
	 * A null detail or a null combo list returns early, leaving every section hidden as
	 * callGetPhysicalReportApi left it.
	 */
	private void showReport(PhysicalReportDetail reportDetail) {
		if (reportDetail == null) {
			return;
		}
		List<PhysicalComboInfo> comboInfos = reportDetail.getComboInfos();
		if (comboInfos == null) {
			return;
		}
		// 首先移除已存在的Views，以免重复
		mRegularReportView.removeAllViews();
		mLisReportView.removeAllViews();
		mPacsReportView.removeAllViews();
		// No scheduler is applied here, so the whole list is mapped and added synchronously on the
		// calling (main) thread, and every flag is final before the visibility checks below.
		Observable.from(comboInfos)
				.map(new Func1<PhysicalComboInfo, ComboView>() {

					@Override
					public ComboView call(PhysicalComboInfo info) {
						return createComboView(info);
					}
				})
				.subscribe(new Action1<ComboView>() {

					@Override
					public void call(ComboView comboView) {
						int type = comboView.getType();
						View view = comboView.getView();
						// Types other than 0, 1 and 2 are built but never attached, and set no
						// flag.
						if (type == 0) {
							mRegularReportView.addView(view);
							hasRegular = true;
						} else if (1 == type) {
							mLisReportView.addView(view);
							hasLis = true;
						} else if (2 == type) {
							mPacsReportView.addView(view);
							hasPacs = true;
						}
					}
				});
		
		// The flags are only ever set to true in this method and rely on the reset in
		// callGetPhysicalReportApi; e.g. combos of types 0 and 2 show the regular and PACS
		// sections and hide LIS together with the divider.
		if (hasRegular) {
			mRegularHeaderView.setVisibility(View.VISIBLE);
			mRegularReportView.setVisibility(View.VISIBLE);
		} else {
			mRegularHeaderView.setVisibility(View.GONE);
			mRegularReportView.setVisibility(View.GONE);
		}
		
		if (hasLis) {
			mLisHeaderView.setVisibility(View.VISIBLE);
			// The big divider follows the LIS section only, not the other two.
			mBigDivider.setVisibility(View.VISIBLE);
			mLisReportView.setVisibility(View.VISIBLE);
		} else {
			mLisHeaderView.setVisibility(View.GONE);
			mBigDivider.setVisibility(View.GONE);
			mLisReportView.setVisibility(View.GONE);
		}
		
		if (hasPacs) {
			mPacsHeaderView.setVisibility(View.VISIBLE);
			mPacsReportView.setVisibility(View.VISIBLE);
		} else {
			mPacsHeaderView.setVisibility(View.GONE);
			mPacsReportView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Clears the container first, so a null item list leaves it empty. Types 0 and 1 share the lab
	 * row layout and type 2 uses the imaging layout; any other type yields a null view that the
	 * subscriber skips.
	 */
	@SuppressLint("InflateParams")
	private void addItemViews(List<PhysicalItemInfo> itemInfos, final AutoScaleLinearLayout container,
			final int reportType) {
		container.removeAllViews();
		if (itemInfos == null) {
			return;
		}
		Observable.from(itemInfos).map(new Func1<PhysicalItemInfo, View>() {

			@Override
			public View call(PhysicalItemInfo info) {
				View itemView = null;
				if (1 == reportType || 0 == reportType) { // lis HIS
					itemView = inflater.inflate(R.layout.item_combo_item_lis_decorated, null);
					itemView.setTag(lisHolder);
					ViewUtils.inject(lisHolder, itemView);
					String itemName = info.getItemName();
					if (!TextUtils.isEmpty(itemName)) {
						lisHolder.tvItemName.setText(itemName);
					} else {
						lisHolder.tvItemName.setText("");
					}
					
					String itemResult = info.getItemResult();
					String itemUnit = info.getItemUnit();
					if (!TextUtils.isEmpty(itemResult)) {
						// The unit is dropped when blank or already inside the result, e.g. result
						// "5.6 mmol/L" with unit "mmol/L" is shown without a second unit.
						if (TextUtils.isEmpty(itemUnit) || itemResult.contains(itemUnit)) {
							itemUnit = "";
						}
						lisHolder.tvResult.setText(getString(R.string.result_lis, itemResult, itemUnit));	
					} else {
						lisHolder.tvResult.setText("");
					}
					
					double downValue = 0.0D;
					double upValue = 0.0D;
					// The range is shown only when both bounds are set, always low to high: down
					// 6.1 and up 3.9 display as "3.90" and "6.10". Equal bounds hide the range.
					if (info.isSetUpValue() && info.isSetDownValue()) {
						upValue = info.getUpValue();
						downValue = info.getDownValue();
						String strUp = decimalFormat.format(upValue);
						String strDown = decimalFormat.format(downValue);
						if (downValue < upValue) {
							lisHolder.llReference.setVisibility(View.VISIBLE);
							lisHolder.tvReference.setText(getString(R.string.reference_lis, strDown, strUp));
						} else if (downValue > upValue) {
							lisHolder.llReference.setVisibility(View.VISIBLE);
							lisHolder.tvReference.setText(getString(R.string.reference_lis, strUp, strDown));
						} else {
							lisHolder.llReference.setVisibility(View.GONE);
						}
					} else {
						lisHolder.llReference.setVisibility(View.GONE);
					}
					/**
					 * //异常标示 0-正常，1–异常不知偏高还是偏低，2-异常偏高，3-异常偏低
					 */
					String itemFlag = info.getItemFlag();
					// A null flag is not "0", so it enters this branch and falls to the final
					// else, which hides every marker. Flag "1" shows the marker with no arrow; "2"
					// and "3" show a red up or green down arrow, and vwAssist turns INVISIBLE so
					// it keeps its layout space.
					if (!"0".equals(itemFlag)) {
						lisHolder.vwAbnormal.setVisibility(View.VISIBLE);
						if ("1".equals(itemFlag)) {
							lisHolder.vwIndicator.setVisibility(View.GONE);
							lisHolder.vwAssist.setVisibility(View.GONE);
						} else if ("2".equals(itemFlag)) {
							lisHolder.vwIndicator.setBackgroundResource(R.drawable.arrow_up_red_an);
							lisHolder.vwIndicator.setVisibility(View.VISIBLE);
							lisHolder.vwAssist.setVisibility(View.INVISIBLE);
						} else if ("3".equals(itemFlag)) {
							lisHolder.vwIndicator.setBackgroundResource(R.drawable.arrow_down_green_an);
							lisHolder.vwIndicator.setVisibility(View.VISIBLE);
							lisHolder.vwAssist.setVisibility(View.INVISIBLE);
						} else {
							lisHolder.vwAbnormal.setVisibility(View.GONE);
							lisHolder.vwIndicator.setVisibility(View.GONE);
							lisHolder.vwAssist.setVisibility(View.GONE);
						}
					} else {
						lisHolder.vwAbnormal.setVisibility(View.GONE);
						lisHolder.vwIndicator.setVisibility(View.GONE);
						lisHolder.vwAssist.setVisibility(View.GONE);
					}
					// The container's background is set once per item; all items of a combo share
					// its report type, so lab combos end up white.
					container.setBackgroundColor(ContextCompat.getColor(NXPhysExamReportDetailActivity.this, R.color.white));
				} else if (2 == reportType) { // PACS拍片
					itemView = inflater.inflate(R.layout.item_combo_item_pacs_decorated, null);
					itemView.setTag(pacsHolder);
					ViewUtils.inject(pacsHolder, itemView);
					String itemResult = info.getItemResult();
					if (!TextUtils.isEmpty(itemResult)) {
						pacsHolder.tvDescription.setText(itemResult);
					} else {
						// Blank description or diagnosis shows the "none" string instead of an
						// empty field.
						pacsHolder.tvDescription.setText(R.string.none);
					}
					String itemDiag = info.getItemDiag();
					if (!TextUtils.isEmpty(itemDiag)) {
						pacsHolder.tvDiagnose.setText(itemDiag);
					} else {
						pacsHolder.tvDiagnose.setText(R.string.none);
					}
					// 异常标示 1、2、3 为异常

					String itemFlag = info.getItemFlag();
					// Any of flags 1, 2 or 3 shows both abnormal markers; PACS rows carry no up or
					// down direction.
					if ("1".equals(itemFlag) || "2".equals(itemFlag) || "3".equals(itemFlag)) {
						// 异常
						pacsHolder.vwAbnormal1.setVisibility(View.VISIBLE);
						pacsHolder.vwAbnormal2.setVisibility(View.VISIBLE);
					} else {
						pacsHolder.vwAbnormal1.setVisibility(View.GONE);
						pacsHolder.vwAbnormal2.setVisibility(View.GONE);
					}
					container.setBackgroundResource(R.drawable.gray_border);
				}
				
				return itemView;
			}
			
		}).subscribe(new Action1<View>() {

			@Override
			public void call(View view) {
				// Filters the null view produced for unknown report types.
				if (view != null) {
					container.addView(view);
				}
			}
			
		});
		
	}
	
	/**
	 * 调用获取体检报告接口
	 */
	private void callGetPhysicalReportApi() {
		// Resets all flags and hides every section before the request, so a repeated fetch starts
		// from an empty screen rather than showing stale sections.
		hasRegular = false;
		hasLis = false;
		hasPacs = false;
		mRegularHeaderView.setVisibility(View.GONE);
		mRegularReportView.setVisibility(View.GONE);
		mLisHeaderView.setVisibility(View.GONE);
		mLisReportView.setVisibility(View.GONE);
		mBigDivider.setVisibility(View.GONE);
		mPacsHeaderView.setVisibility(View.GONE);
		mPacsReportView.setVisibility(View.GONE);
		showPleaseWait();
		// 异步处理数据
		Observable.create(new Observable.OnSubscribe<PhysicalReportResp>() {

			@Override
			public void call(Subscriber<? super PhysicalReportResp> subscriber) {
				// Skips the network call when the subscriber has already gone, e.g. after the
				// activity was destroyed.
				if (!subscriber.isUnsubscribed()) {
					try{
						// Runs on the IO scheduler. A missing or non-numeric hospId makes parseInt
						// throw inside the try, which goes to onError, so the screen only loses
						// its progress dialog.
						PhysicalReportResp resp = netService.getPhysicalReport(Integer.parseInt(hospId), physicalId);
						subscriber.onNext(resp);
						subscriber.onCompleted();
					} catch (Exception e) {
						subscriber.onError(e);
					}
				}
			}
		}).compose(this.<PhysicalReportResp>bindToLifecycle()) // 绑定生命周期在onDestory时自动解除订阅
		  .subscribeOn(Schedulers.io()) // 使subscribe()函数执行于IO线程
		  .observeOn(AndroidSchedulers.mainThread()) // 使onNext，onError，onCompleted执行于UI线程
		  .subscribe(new Subscriber<PhysicalReportResp>() {

			@Override
			public void onCompleted() {
				// The progress dialog is dismissed on both completion and error; errors are not
				// shown to the user.
				hideProgressDialog();
			}

			@Override
			public void onError(Throwable e) {
				hideProgressDialog();
			}

			@Override
			public void onNext(PhysicalReportResp resp) {
				// A null response, null header or non-zero status ends quietly with all sections
				// still hidden; onCompleted still dismisses the dialog.
				if (resp == null) {
					return;
				}
				RespHeader header = resp.getHeader();
				if (header == null) {
					return;
				}
				int status = header.getStatus();
				if (status != 0) {
					return;
				}
				PhysicalReportDetail physicalReportDetail = resp.getPhysicalReportDetail();
				showReport(physicalReportDetail);
			}
		});
	}

	/**
	 * 初始化
	 */
	public void init() {
		
		// Used only as the analytics page name in onPause and onResume.
		mReportTitle = getString(R.string.report_details);
		inflater = getLayoutInflater();
		// Two fixed decimals for reference bounds, e.g. 3.9 becomes "3.90".
		decimalFormat = new DecimalFormat("0.00");
		
		Intent intent = getIntent();
		if (intent != null) {
			hospId = intent.getStringExtra("hospId");
			physicalId = intent.getStringExtra("physicalId");
		}
		// A failure while binding the back button is logged instead of propagating, so the report
		// is still requested below.
		try {
			bindClick(mPrevious, new Action1<Void>() {

				@Override
				public void call(Void v) {
					NXPhysExamReportDetailActivity.this.finish();
				}
				
			});
		} catch (Exception e) {
			log.e("NXPhysExamReportDetailActivity", "in init(), ERROR !!", e);
		}
		
		callGetPhysicalReportApi();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before injection so the @ViewInject fields resolve, and
		// injection must come before init, which uses them.
		setContentView(R.layout.activity_phys_exam_report_detail);
		ViewUtils.inject(this);
		init();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// 页面埋点 页面离开
		MobclickAgent.onPause(this);
		// Page end and the page start in onResume use the same title so the analytics pair
		// matches.
		MobclickAgent.onPageEnd(mReportTitle);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// 页面埋点 页面进入
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(mReportTitle);
	}
	
	/**
	 * Fields are filled by ViewUtils.inject from the combo layout each time a combo is built.
	 */
	private static class ComboHolder {
		@ViewInject(R.id.tv_combo_name)
		private TextView comboName;
		@ViewInject(R.id.ll_combo_items)
		private AutoScaleLinearLayout itemsContainer;
	}
	
	/**
	 * Pairs a built combo view with its report type (0 regular, 1 LIS, 2 PACS) so showReport can
	 * choose the container.
	 */
	private static class ComboView {
		
		private int type;
		private View view;
		
		public int getType() {
			return type;
		}
		
		public void setType(int type) {
			this.type = type;
		}
		
		public void setView(View view) {
			this.view = view;
		}
		
		public View getView() {
			return view;
		}
	}
}
