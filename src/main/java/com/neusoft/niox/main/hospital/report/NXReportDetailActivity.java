/*
 * Shows one lab (LIS) or imaging (PACS) report for the current patient, plus a list of ads.
 * onCreate injects the views and runs init, which blanks the fields, reads the report type, id,
 * name and hospital from the Intent, maps the type to a code and builds the listener for the
 * report response. That listener must exist before onResume, which reads the patient id from
 * preferences, starts the "getReport" task with it and then the "getAdvertis" task. When the
 * report arrives, the type code picks showLisReport (one row per test item, colored and arrowed by
 * its result mark) or showPacsReport (text sections and, where the hospital supports it, an image
 * fetched on an io thread). The image bytes are kept in imgData, so the magnifier click can hand
 * them to the full-screen viewer.
 */
package com.neusoft.niox.main.hospital.report;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.hospital.NXHospServiceCode;
import com.neusoft.niox.utils.DateUtils;
import com.neusoft.niox.utils.UmengClickAgentUtil;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.AdvertisDto;
import com.telralor.api1.tf.resp.GetAdvertisResp;
import com.telralor.api1.tf.resp.GetPacsImgResp;
import com.telralor.api1.tf.resp.GetReportResp;
import com.telralor.api1.tf.resp.LisItemDto;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.TaskScheduler;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NXReportDetailActivity extends NXBaseActivity {

	@ViewInject(R.id.ll_lis)
	private AutoScaleLinearLayout lisLayout;
	@ViewInject(R.id.tv_report_item)
	private TextView itemView;
	@ViewInject(R.id.ll_lis_container)
	private AutoScaleLinearLayout lisContainer;

	@ViewInject(R.id.report_detail_ct_imag)
	private ImageView ctImageView;
	@ViewInject(R.id.ll_pacs)
	private AutoScaleLinearLayout pacsLayout;
	@ViewInject(R.id.tv_pacs_summer)
	private TextView pacsSummerView;
	@ViewInject(R.id.tv_pacs_diag)
	private TextView pacsDiagView;
	@ViewInject(R.id.tv_pacs_desc)
	private TextView pacsDescView;

	@ViewInject(R.id.report_detail_name)
	private TextView nameView;

	@ViewInject(R.id.report_detail_search)
	private ImageView searchView;

	@ViewInject(R.id.tv_report_patient)
	private TextView patientView;

	@ViewInject(R.id.tv_report_check)
	private TextView checkDoctorView;

	@ViewInject(R.id.tv_report_date)
	private TextView dateView;

	@ViewInject(R.id.tv_report_verify)
	private TextView confirmDoctorView;

	@ViewInject(R.id.tv_toolbar)
	private TextView toolbarTitle;
	@ViewInject(R.id.ll_report_pacs)
	private AutoScaleLinearLayout reportPacsLayout;
	@ViewInject(R.id.ll_pacs_desc)
	private AutoScaleLinearLayout pacsDescLayout;
	@ViewInject(R.id.ll_pacs_diag)
	private AutoScaleLinearLayout pacsDiagLayout;
	@ViewInject(R.id.ll_pacs_summer)
	private AutoScaleLinearLayout pacsSummerLayout;
	@ViewInject(R.id.ll_pace_diag_view)
	private View pacsDiagBlock;

	private static LogUtils logger = LogUtils.getLog();

	/**
	 * Holds "LIS", "PACS" or another string from the Intent; init turns it into reportTypeCode,
	 * whose -1 default means no report section is shown.
	 */
	String reportType = "";
	private String reportId;
	private String reportName = "";
	int hospId;
	/**
	 * Copied from hospId in onResume and sent with the report request.
	 */
	int reqHospId;
	private int reportTypeCode = -1;
	private String adId = "";

	/**
	 * Stays -1 until onResume parses the patient id, then equals hospId; it is used both for the
	 * ad request and for the ad page extra.
	 */
	private int adHospId = -1;

	// 用户病历号
	long patientId;

	// 列出广告的list
	@ViewInject(R.id.lv_advertis)
	private ListView advertisList;

	@ViewInject(R.id.rl2)
	private AutoScaleRelativeLayout adsLayout;

	/**
	 * Built in init and handed to the getReport task in onResume, so init has to run first.
	 */
	TaskScheduler.OnResultListener resultListener;

	/**
	 * Leaves the view's current text untouched when the value is null or empty, which is why init
	 * and showPacsReport blank views with setText("") first.
	 */
	private void setTextIfNotEmpty(TextView tv, final String value) {
		if (tv != null) {
			if (!TextUtils.isEmpty(value)) {
				tv.setText(value);
			}
		}
	}

	/**
	 * Unlike setTextIfNotEmpty, an empty value hides the view entirely instead of keeping old
	 * text.
	 */
	private void setTextOrHide(TextView tv, final String value) {
		if (tv != null) {
			int visibility = View.GONE;
			if (!TextUtils.isEmpty(value)) {
				tv.setText(value);
				visibility = View.VISIBLE;
			}
			tv.setVisibility(visibility);
		}
	}

	/**
	 * Last PACS image bytes; null until loadPacsImage gets a non-empty image, and sent as the
	 * "PACSR" extra when the magnifier is tapped.
	 */
	byte[] imgData;

	/**
	 * 加载PACS图片.
	 */
	private void loadPacsImage() {
		// Each of the three subscriber callbacks hides this dialog, so it closes on success, on an
		// empty reply and on error.
		showPleaseWait();

		// The network call runs on the io scheduler and the results are delivered on the main
		// thread, where the views are changed.
		Observable.create(new Observable.OnSubscribe<GetPacsImgResp>() {

			@Override
			public void call(final Subscriber<? super GetPacsImgResp> subscriber) {
				try {
					if (!subscriber.isUnsubscribed()) {
						logger.d("NXReportDetailActivity", "Patieanid=" + patientId);
						GetPacsImgResp resp = netService.getPacsImgResp(patientId, reportId, hospId);
						// A missing header or a non-zero status is sent as null rather than as an
						// error, so onNext can hide the image section.
						if (resp != null && resp.getHeader() != null && resp.getHeader().getStatus() == 0) {
							subscriber.onNext(resp);
						} else {
							subscriber.onNext(null);
						}
						subscriber.onCompleted();
					}
				} catch (Exception e) {
					// Errors are passed on only while someone is subscribed, but they are always
					// logged.
					if (!subscriber.isUnsubscribed()) {
						subscriber.onError(e);
					}
					logger.e("NXReportDetailActivity", "Error", e);
				}
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<GetPacsImgResp>() {

			@Override
			public void onCompleted() {
				hideProgressDialog();
			}

			@Override
			public void onError(Throwable e) {
				hideProgressDialog();
			}

			@Override
			public void onNext(final GetPacsImgResp resp) {
				hideProgressDialog();
				try {
					if (resp == null) {
						reportPacsLayout.setVisibility(View.GONE);
						return;
					}

					imgData = resp.getImgData();
					// An empty byte array is treated like a missing image, and the whole PACS
					// image block is hidden.
					if (imgData != null && imgData.length != 0) {
						Bitmap bitmap = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
						ctImageView.setImageBitmap(bitmap);
					} else {
						reportPacsLayout.setVisibility(View.GONE);
					}

				} catch (Exception e) {
					logger.e("NXReportDetailActivity", "Error", e);
				}
			}
		});
	}

	@OnClick(R.id.ib_back)
	public void onClickPrevious(View view) {
		logger.d("NXReportDetailActivity", "in onClickPrevious()");
		finish();
	}

	/**
	 * Resets the views to blank or hidden before the report arrives, so nothing stale from the
	 * layout shows during loading.
	 */
	private void init() {

		// 初始化Lis相关默认展示
		itemView.setText("");

		// 初始化Dto相关默认展示
		patientView.setText("");
		dateView.setText("");

		// 初始化Lis相关默认展示（不显示）
		lisLayout.setVisibility(View.GONE);
		// 初始化Pacs相关默认展示（不显示）
		pacsLayout.setVisibility(View.GONE);

		// 初始化check医生和verify医生的numne
		checkDoctorView.setText("");
		confirmDoctorView.setText("");

		Intent intent = getIntent();

		// Absent extras come back as null; type and id are normalized below, while reportName may
		// stay null.
		reportType = intent.getStringExtra("report_type");
		reportId = intent.getStringExtra("report_id");
		reportName = intent.getStringExtra("report_name");
		hospId = intent.getIntExtra("hospId", -1);
		logger.d("NXReportDetailActivity", "in init(), reportName=" + reportName);

		try {
			// For example "LIS" gives 0 and "PACS" gives 1, while any other value keeps -1 and
			// only the header fields get filled.
			if (!TextUtils.isEmpty(reportType)) {
				if (reportType.equals("LIS")) {
					reportTypeCode = 0;
				} else if (reportType.equals("PACS")) {
					reportTypeCode = 1;
				}
			} else {
				reportType = "";
			}
			// A missing id becomes "" so the request receives a non-null id.
			if (TextUtils.isEmpty(reportId)) {
				reportId = "";
			}
		} catch (Exception e) {
			logger.e("NXReportDetailActivity", "ERROR: reportType=" + reportType + ", reportId=" + reportId, e);
			return;
		}

		resultListener = new TaskScheduler.OnResultListener() {

			@Override
			public void onResultCreated(TaskScheduler apiTask) {
				hideProgressDialog();
				// 请求数据返回后执行
				final GetReportResp resp = (GetReportResp) apiTask.getResult();
				// A null reply or a non-zero status leaves every field at the blank state set
				// above.
				if (resp != null) {
					RespHeader header = resp.getHeader();
					if (header != null && header.getStatus() == 0) {
						// The view updates are posted to the UI thread because the listener's
						// calling thread is not fixed here.
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								try {
									logger.d("NXReportDetailActivity", "in onResultCreated(), for getReport !! resp= " + String.valueOf(resp));

									setTextIfNotEmpty(patientView, resp.getPatientName());

									DateUtils dateUtils = DateUtils.getInstance();
									// checkTime is parsed through DateUtils and written back in
									// the yyyy-MM-dd HH:mm pattern, dropping seconds; an empty
									// result leaves dateView blank.
									String dateStr = dateUtils.getStringFromeDateByFormat(dateUtils.getDateByYYYYMMDDHHMMSSString(resp.getCheckTime()), "yyyy-MM-dd HH:mm");
									setTextIfNotEmpty(dateView, dateStr);

									// 0: LIS, 1: PACS
									switch (reportTypeCode) {
									case 0:
										showLisReport(resp);
										break;
									case 1:
										showPacsReport(resp);
										break;
									}

									if (!TextUtils.isEmpty(resp.getCheckDoctorName())) {
										setTextIfNotEmpty(checkDoctorView, resp.getCheckDoctorName());
									} else {
										setTextIfNotEmpty(checkDoctorView, "");
									}

									if (!TextUtils.isEmpty(resp.getConfirmDoctorName())) {
										setTextIfNotEmpty(confirmDoctorView, resp.getConfirmDoctorName());
									} else {
										setTextIfNotEmpty(confirmDoctorView, "");
									}

								} catch (Exception e) {
									logger.e("NXReportDetailActivity", "in onResultCreated(), ERROR !!!", e);
								}
							}
						});
					}
				}
			}
		};

	}

	/**
	 * 绑定查看图片.
	 */
	private void bindPacsImageClick() {
		// throttleFirst passes the first tap and drops any further taps within 500 ms, so a double
		// tap opens the viewer only once.
		RxView.clicks(searchView).throttleFirst(500L, TimeUnit.MILLISECONDS).compose(this.<Void> bindToLifecycle()).subscribe(new Action1<Void>() {
			@Override
			public void call(Void paramT1) {
				UmengClickAgentUtil.onEvent(NXReportDetailActivity.this, R.string.click_picture_report);

				Intent intent = new Intent(NXReportDetailActivity.this, NXReportDetailPacsActivity.class);
				// imgData is whatever loadPacsImage last stored, so it is null if the image has
				// not loaded.
				intent.putExtra("PACSR", imgData);
				startActivity(intent);
			}
		});
	}

	/**
	 * 显示影像报告.
	 */
	private void showPacsReport(GetReportResp resp) {

		toolbarTitle.setText(R.string.report_datail_check_top);

		// 设置PACS默认展示
		pacsLayout.setVisibility(View.VISIBLE);
		pacsDescView.setText("");
		pacsDiagView.setText("");
		pacsSummerView.setText("");
		nameView.setText("");

		if (resp != null) {
			// The image is fetched only for hospitals that support PACS_PHOTO; otherwise the image
			// block and the diagnosis block are hidden.
			if (NXHospServiceCode.PACS_PHOTO.isSupport(hospId)) {
				this.loadPacsImage();
				if (!TextUtils.isEmpty(reportName)) {
					// The caption is the report name followed by the image label, or the label
					// alone when there is no name.
					setTextIfNotEmpty(nameView, reportName + getString(R.string.report_detail_ct_image));
				} else {
					nameView.setText(R.string.report_detail_ct_image);
				}
			} else {
				//图片不显示
				reportPacsLayout.setVisibility(View.GONE);
				pacsDiagBlock.setVisibility(View.GONE);
			}

			setTextIfNotEmpty(itemView, reportName);

			// 现实报告描述
			if (!TextUtils.isEmpty(resp.getDesc())) {
				setTextOrHide(pacsDescView, resp.getDesc());
			} else {
				pacsDescLayout.setVisibility(View.GONE);
				pacsDiagBlock.setVisibility(View.GONE);
			}

			// 显示诊察信息
			if (!TextUtils.isEmpty(resp.getDiagnosis())) {
				setTextOrHide(pacsDiagView, resp.getDiagnosis());
			} else {
				pacsDiagLayout.setVisibility(View.GONE);
			}

			// 显示小结信息
			if (!TextUtils.isEmpty(resp.getSummary())) {
				setTextOrHide(pacsSummerView, resp.getSummary());
			} else {
				pacsSummerLayout.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * 显示LIS检测报告.
	 */
	private void showLisReport(GetReportResp resp) {

		toolbarTitle.setText(R.string.report_detail_inspect_top);

		lisLayout.setVisibility(View.VISIBLE);

		setTextIfNotEmpty(itemView, reportName);

		// getReport runs on every onResume, so the old rows are cleared to avoid stacking
		// duplicates.
		lisContainer.removeAllViews();

		List<LisItemDto> items = resp.getLisItems();
		for (LisItemDto dto : items) {
			logger.d("NXReportDetailActivity", "in init4Lis, dto=" + dto);
			View view = View.inflate(this, R.layout.report_detail_middle_lis_item, null);

			// 处理异常结果, 比如指标高于或低于参考值
			View lisItemLayout = view.findViewById(R.id.ll_lis_item);
			// mark defaults to 0 and stays 0 when the row layout is missing, the mark is empty or
			// it does not parse, so no color and no arrow are applied.
			int mark = 0;
			if (lisItemLayout != null) {
				String markStr = dto.getResultMark();
				if (!TextUtils.isEmpty(markStr)) {
					try {
						mark = Integer.parseInt(markStr);
						// "1" tints the row with the higher color and "-1" with the lower color;
						// other numbers keep the default background.
						if (1 == mark) {
							lisItemLayout.setBackgroundResource(R.color.report_higher);
						} else if (-1 == mark) {
							lisItemLayout.setBackgroundResource(R.color.report_lower);
						}
					} catch (Exception e) {
						logger.e("NXReportDetailActivity", "mark=" + markStr, e);
					}
				}
			}

			TextView reportContentView = (TextView) view.findViewById(R.id.tv_report_lis_check_item);
			if (reportContentView != null) {
				reportContentView.setText("");
				setTextIfNotEmpty(reportContentView, dto.getItemName());
			}

			reportContentView = (TextView) view.findViewById(R.id.tv_report_lis_check_result);
			if (reportContentView != null) {
				reportContentView.setText("");
				String arrow = "";
				// 1 adds an up arrow and 0 none, while every other parsed value, including -1,
				// adds a down arrow.
				if (1 == mark) {
					arrow = " " + getString(R.string.up_arrow);
				} else if (0 == mark) {
					arrow = "";
				} else {
					arrow = " " + getString(R.string.down_arrow);
				}
				setTextIfNotEmpty(reportContentView, dto.getItemValue() + arrow);
			}

			reportContentView = (TextView) view.findViewById(R.id.tv_report_lis_check_ref);
			if (reportContentView != null) {
				reportContentView.setText("");
				setTextIfNotEmpty(reportContentView, dto.getRefValue());
			}

			reportContentView = (TextView) view.findViewById(R.id.tv_report_lis_check_unit);
			if (reportContentView != null) {
				reportContentView.setText("");
				setTextIfNotEmpty(reportContentView, dto.getItemUnit());
			}
			// Rows are appended in the order of the response list.
			lisContainer.addView(view);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report_detail);
		ViewUtils.inject(this);

		// A failure while setting up is logged instead of crashing, but the screen then stays in
		// its blank state.
		try {
			init();
			bindPacsImageClick();
		} catch (Exception e) {
			logger.e("NXReportDetailActivity", "init ERROR !!!", e);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// 当有效的就诊人非空的时候，请求后台数据
		String patientIdStr = NXThriftPrefUtils.getPatientId(this.getApplicationContext());
		try {
			reqHospId = hospId;
			patientId = Long.parseLong(patientIdStr);
			adHospId = reqHospId;

		} catch (Exception e) {

			logger.e("NXReportDetailActivity", "patientId=" + patientIdStr + ", hospId=" + hospId, e);
			return;
		}

		logger.d("NXReportDetailActivity","我是标记");
		// The values follow the order of getReport's parameters: patient id, report id, report
		// type and hospital id.
		Object[] params = new Object[] { patientId, reportId, reportType, reqHospId };

		// Because this runs on each resume, coming back to the screen reloads the report.
		new TaskScheduler.Builder(this, "getReport", params, resultListener).execute();

		callGetAdvertisApi();

		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(getString(R.string.nx_report_detail_activity));
	}

	public void callGetAdvertisApi() {
		// This local listener hides the field of the same name; ads are shown only for a reply
		// with status 0, and otherwise adsLayout keeps its current visibility.
		TaskScheduler.OnResultListener resultListener = new TaskScheduler.OnResultListener() {
			@Override
			public void onResultCreated(TaskScheduler apiTask) {
				GetAdvertisResp resp = (GetAdvertisResp) apiTask.getResult();
				if (resp != null && resp.getHeader() != null && resp.getHeader().getStatus() == 0) {
					// 处理广告列表
					NXReportDetailActivity.this.showAdvertis(resp);
				}
			}
		};

		new TaskScheduler.Builder(this, "getAdvertis", resultListener).execute();
	}

	private void showAdvertis(GetAdvertisResp resp) {

		// The list is read before the UI work is posted, and the runnable works on that local
		// copy.
		final List<AdvertisDto> ads = resp.getAds();
		runOnUiThread(new Runnable() {
			public void run() {
				if (ads != null && ads.size() > 0) {
					adsLayout.setVisibility(View.VISIBLE);
					NXReportDetailAdvertisAdapter adapter = new NXReportDetailAdvertisAdapter(NXReportDetailActivity.this, ads);

					// 计算每一项的高度
					View listItem;
					// The list height is set to the sum of its rows so all ads show without
					// scrolling; for example, 3 rows of 120 px with a 2 px divider give 360 + 2 ×
					// 2 = 364 px.
					int totalUnScrollableHeight = 0;
					for (int i = 0; i < adapter.getCount(); ++i) {
						listItem = adapter.getView(i, null, advertisList);
						// measure needs layout params, so rows that have none get a 0 by 0
						// placeholder first.
						if (listItem.getLayoutParams() == null) {
							listItem.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
						}
						// An UNSPECIFIED spec lets each row report its natural height, not limited
						// by the list's current size.
						listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
						totalUnScrollableHeight += listItem.getMeasuredHeight();
					}

					ViewGroup.LayoutParams params = advertisList.getLayoutParams();
					// 重新设置列表的高度
					params.height = totalUnScrollableHeight + advertisList.getDividerHeight() * (adapter.getCount() - 1);
					advertisList.setLayoutParams(params);
					advertisList.requestLayout();

					advertisList.setAdapter(adapter);
					adapter.notifyDataSetChanged();

					advertisList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							AdvertisDto clickedAd = (AdvertisDto) parent.getItemAtPosition(position);
							Intent intent = new Intent(NXReportDetailActivity.this, NXAdPageActivity.class);

							intent.putExtra(NXAdPageActivity.URLINTENT, clickedAd.getAdsUrl());
							intent.putExtra(NXAdPageActivity.TITLE, clickedAd.getTitle());
							// The field is updated so the clicked ad's id is the one passed to the
							// ad page.
							adId = clickedAd.getAdId();
							intent.putExtra(NXAdPageActivity.ADID, adId);
							// This is the hospital id copied in onResume, or -1 if onResume
							// returned early.
							intent.putExtra(NXAdPageActivity.HOSPID, adHospId);
							startActivity(intent);
						}
					});
				} else {
					adsLayout.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * This depends on adHospId, which onResume sets before it calls callGetAdvertisApi.
	 */
	public GetAdvertisResp getAdvertis() {
		logger.d("NXReportDetailActivity", adHospId + " : in getAdvertis");

		return netService.getAdvertis(adHospId);
	}

	public GetReportResp getReport(long patientId, String reportId, String reportType, int hospId) {
		logger.d("NXReportDetailActivity", "in getReport(), patientId=" + patientId + ", reportId=" + reportId + ", reportType=" + reportType + ", hospId=" + hospId);
		// Passes the task's parameters straight through to the service and returns the reply
		// unchanged, which may be null.
		GetReportResp resp = netService.getReport(patientId, reportId, reportType, hospId);
		return resp;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the calls at the end of onResume to close the analytics page period.
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(getString(R.string.nx_report_detail_activity));
	}

}
