package com.neusoft.niox.main.hospital.inhospitals;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.pay.ZYFRechargeActivity;
import com.telralor.api1.tf.resp.GetInpatientInfoResp;
import com.telralor.api1.tf.resp.InpatientInfo;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 住院预交金：显示本次住院的预交金、已用费用和余额，可继续缴纳预交金。
 * 调用方传入 keyPatientId、keyHospId，以及 keyInpatientInfo 或 inpatientRecordId。
 */
public class NXPrepaidFeeActivity extends NXBaseActivity {

	private InpatientInfo inpatientInfo = null;
	private long patientId = -1;
	private int hospId = -1;
	private long recordId = -1;

	private TextView seriNoText;
	private TextView deptText;
	private TextView prePaymentText;
	private TextView totalCostText;
	private TextView balanceText;

	/** 从缴费页面返回时重新查询 */
	private boolean refresh = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		patientId = getIntent().getLongExtra("keyPatientId", -1L);
		hospId = getIntent().getIntExtra("keyHospId", -1);
		recordId = getIntent().getLongExtra("inpatientRecordId", -1L);
		Object info = getIntent().getSerializableExtra("keyInpatientInfo");
		if (info instanceof InpatientInfo) {
			inpatientInfo = (InpatientInfo) info;
			try {
				recordId = Long.parseLong(inpatientInfo.getRecordId());
			} catch (Exception e) {
				// 没有住院记录id时只显示传入的信息
			}
		}

		float density = getResources().getDisplayMetrics().density;
		int padding = (int) (12 * density);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);

		// 标题栏：返回 + 标题
		LinearLayout titleBar = new LinearLayout(this);
		titleBar.setGravity(Gravity.CENTER_VERTICAL);
		TextView backView = new TextView(this);
		backView.setText("返回");
		backView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		backView.setPadding(padding, 0, padding, 0);
		backView.setGravity(Gravity.CENTER_VERTICAL);
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleBar.addView(backView, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
		TextView titleView = new TextView(this);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		titleView.setTextColor(Color.BLACK);
		titleView.setGravity(Gravity.CENTER);
		titleView.setPadding(0, 0, padding * 4, 0);
		titleView.setText("住院预交金");
		titleBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));

		seriNoText = addRow(root, "住院号", padding);
		deptText = addRow(root, "科室", padding);
		prePaymentText = addRow(root, "预交金总额", padding);
		totalCostText = addRow(root, "已用费用", padding);
		balanceText = addRow(root, "余额", padding);

		Button payButton = new Button(this);
		payButton.setText("缴纳预交金");
		payButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				refresh = true;
				ZYFRechargeActivity.start(NXPrepaidFeeActivity.this, hospId);
			}
		});
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		buttonParams.setMargins(padding, padding * 2, padding, 0);
		root.addView(payButton, buttonParams);
		setContentView(root);

		showInpatientInfo();
		// 消息进入时只带住院记录id，需要查询
		if (inpatientInfo == null) {
			loadInpatientInfo();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (refresh) {
			refresh = false;
			loadInpatientInfo();
		}
	}

	private TextView addRow(LinearLayout root, String label, int padding) {
		LinearLayout row = new LinearLayout(this);
		row.setPadding(padding, padding, padding, padding);
		TextView labelView = new TextView(this);
		labelView.setText(label);
		labelView.setTextColor(Color.GRAY);
		row.addView(labelView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		TextView valueView = new TextView(this);
		valueView.setTextColor(Color.BLACK);
		valueView.setGravity(Gravity.END);
		row.addView(valueView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return valueView;
	}

	private void showInpatientInfo() {
		if (inpatientInfo == null) {
			return;
		}
		seriNoText.setText(textOf(inpatientInfo.getInpatientSeriNo()));
		deptText.setText(textOf(inpatientInfo.getDeptName()));
		prePaymentText.setText(feeOf(inpatientInfo.getPrePayment()));
		totalCostText.setText(feeOf(inpatientInfo.getTotalCost()));
		balanceText.setText(feeOf(inpatientInfo.getBalance()));
	}

	private String textOf(String value) {
		return TextUtils.isEmpty(value) ? "--" : value;
	}

	private String feeOf(String value) {
		return TextUtils.isEmpty(value) ? "--" : "￥" + value;
	}

	/**
	 * 按住院记录查询最新的住院信息
	 */
	private void loadInpatientInfo() {
		if (patientId < 0 || hospId < 0 || recordId < 0) {
			return;
		}
		showPleaseWait();
		Observable.create(new Observable.OnSubscribe<GetInpatientInfoResp>() {
			@Override
			public void call(Subscriber<? super GetInpatientInfoResp> subscriber) {
				if (subscriber.isUnsubscribed()) {
					return;
				}
				try {
					subscriber.onNext(netService.getInpatientInfo(patientId, hospId, recordId));
					subscriber.onCompleted();
				} catch (Exception e) {
					subscriber.onError(e);
				}
			}
		})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(this.<GetInpatientInfoResp>bindToLifecycle())
				.subscribe(new Subscriber<GetInpatientInfoResp>() {
					@Override
					public void onCompleted() {
						hideProgressDialog();
					}

					@Override
					public void onError(Throwable e) {
						hideProgressDialog();
					}

					@Override
					public void onNext(GetInpatientInfoResp resp) {
						if (resp.getHeader().getStatus() == 0) {
							inpatientInfo = resp.getInpatientInfo();
							showInpatientInfo();
						}
					}
				});
	}
}
