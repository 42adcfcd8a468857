package com.neusoft.niox.main.hospital.inhospitals;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.telralor.api1.tf.resp.GetInpatientInfosResp;
import com.telralor.api1.tf.resp.InpatientInfo;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 住院卡详情：就诊人、医院、住院号，以及该住院号下的住院记录，点击进入住院费用
 */
public class NXInHospitalCardActivity extends NXBaseActivity {

	private final List<InpatientInfo> inpatientInfos = new ArrayList<InpatientInfo>();
	private InHospitalsAdapter adapter;
	private long patientId = -1;
	private int hospId = -1;
	private String inpatientNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		patientId = getIntent().getLongExtra("keyPatientId", -1L);
		hospId = getIntent().getIntExtra("keyHospId", -1);
		inpatientNo = getIntent().getStringExtra("inpatientNo");
		String patientName = getIntent().getStringExtra("keyPatientName");
		String hospName = getIntent().getStringExtra("keyHospName");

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
		titleView.setText("住院卡");
		titleBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));

		// 卡片信息
		TextView cardView = new TextView(this);
		cardView.setPadding(padding, padding, padding, padding);
		cardView.setTextColor(Color.BLACK);
		cardView.setText("就诊人：" + textOf(patientName) + "\n医院：" + textOf(hospName)
				+ "\n住院号：" + textOf(inpatientNo));
		root.addView(cardView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		// 住院记录列表，外面包一层以便空数据时显示提示
		LinearLayout listContainer = new LinearLayout(this);
		listContainer.setOrientation(LinearLayout.VERTICAL);
		ListView listView = new ListView(this);
		listContainer.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		root.addView(listContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);

		adapter = new InHospitalsAdapter(this, inpatientInfos);
		listView.setAdapter(adapter);
		bindEmptyView(listView, getString(R.string.no_data_for_now));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				InpatientInfo info = adapter.getItem(position);
				Intent intent = new Intent(NXInHospitalCardActivity.this, NXInHospitalExpensesActivity.class);
				intent.putExtra("keyInpatientInfo", info);
				intent.putExtra("keyPatientId", patientId);
				intent.putExtra("keyHospId", hospId);
				startActivity(intent);
			}
		});

		loadInpatientInfos();
	}

	private String textOf(String value) {
		return TextUtils.isEmpty(value) ? "--" : value;
	}

	/**
	 * 按住院号查询住院记录
	 */
	private void loadInpatientInfos() {
		if (patientId < 0 || hospId < 0) {
			return;
		}
		showPleaseWait();
		Observable.create(new Observable.OnSubscribe<GetInpatientInfosResp>() {
			@Override
			public void call(Subscriber<? super GetInpatientInfosResp> subscriber) {
				if (subscriber.isUnsubscribed()) {
					return;
				}
				try {
					subscriber.onNext(netService.getInpatientInfos(hospId, patientId,
							inpatientNo == null ? "" : inpatientNo));
					subscriber.onCompleted();
				} catch (Exception e) {
					subscriber.onError(e);
				}
			}
		})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(this.<GetInpatientInfosResp>bindToLifecycle())
				.subscribe(new Subscriber<GetInpatientInfosResp>() {
					@Override
					public void onCompleted() {
						hideProgressDialog();
					}

					@Override
					public void onError(Throwable e) {
						hideProgressDialog();
					}

					@Override
					public void onNext(GetInpatientInfosResp resp) {
						if (resp.getHeader().getStatus() == 0) {
							inpatientInfos.clear();
							inpatientInfos.addAll(resp.getInpatientInfos());
							adapter.notifyDataSetChanged();
						}
					}
				});
	}
}
