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
import com.neusoft.niox.main.hospital.inhospitals.discharged.NXDischargedActivity;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.api1.tf.resp.GetInpatientInfosResp;
import com.telralor.api1.tf.resp.InpatientInfo;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 住院记录列表：当前就诊人在该医院的住院记录，点击进入住院费用
 */
public class NXInHospitalsActivity extends NXBaseActivity {

	private final List<InpatientInfo> inpatientInfos = new ArrayList<InpatientInfo>();
	private InHospitalsAdapter adapter;
	private String hospId;
	private long patientId = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hospId = getIntent().getStringExtra(IntentExtraKey.HOSP_ID);
		String hospName = getIntent().getStringExtra(IntentExtraKey.HOSP_NAME);

		float density = getResources().getDisplayMetrics().density;
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);

		// 标题栏：返回 + 医院名
		LinearLayout titleBar = new LinearLayout(this);
		titleBar.setGravity(Gravity.CENTER_VERTICAL);
		int padding = (int) (12 * density);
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
		titleView.setSingleLine(true);
		titleView.setPadding(0, 0, padding * 4, 0);
		titleView.setText(TextUtils.isEmpty(hospName) ? "住院记录" : hospName);
		titleBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));

		// 列表，外面包一层以便空数据时显示提示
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
				// 已出院（status 1）的记录打开出院信息，其余打开住院费用
				Intent intent = new Intent(NXInHospitalsActivity.this, "1".equals(info.getStatus())
						? NXDischargedActivity.class : NXInHospitalExpensesActivity.class);
				intent.putExtra("keyInpatientInfo", info);
				intent.putExtra("keyPatientId", patientId);
				intent.putExtra("keyHospId", parseHospId());
				startActivity(intent);
			}
		});

		loadInpatientInfos();
	}

	private int parseHospId() {
		try {
			return Integer.parseInt(hospId);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/**
	 * 按当前就诊人查询住院记录
	 */
	private void loadInpatientInfos() {
		try {
			patientId = Long.parseLong(NXThriftPrefUtils.getPatientId(this, ""));
		} catch (NumberFormatException e) {
			patientId = -1;
		}
		if (patientId < 0 || parseHospId() < 0) {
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
					subscriber.onNext(netService.getInpatientInfos(parseHospId(), patientId, ""));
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
