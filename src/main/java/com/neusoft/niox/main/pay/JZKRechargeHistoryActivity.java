/*
 * Shows a screen for picking a recharge account from two lists, recent recharge orders and linked
 * patient cards, and returns the pick to the caller. start launches it for a result with a
 * hospital id and dict type. onCreate builds both lists and adapters over empty backing lists, and
 * each onResume fetches charge history on an io thread and fills the lists on the main thread.
 * Tapping a row returns the chosen object under the extra "dto" with result code 999 and finishes.
 * After each load, the sections, scroll view and empty view are shown or hidden by which lists
 * have entries.
 */
package com.neusoft.niox.main.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.guide.findDoctors.adapter.LA;
import com.neusoft.niox.main.guide.findDoctors.adapter.LAI;
import com.neusoft.niox.main.guide.findDoctors.adapter.VH;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.req.ChargeHistoryReq;
import com.telralor.api1.tf.resp.BizPatientMedMapping;
import com.telralor.api1.tf.resp.ChargeHistoryResp;
import com.telralor.api1.tf.resp.OrderChargeDto;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class JZKRechargeHistoryActivity extends NXBaseActivity {

	@ViewInject(R.id.title)
	private TextView titleView;

	@ViewInject(R.id.list)
	private ListView listView;

	@ViewInject(R.id.list2)
	private ListView listView2;

	@ViewInject(R.id.content)
	private TextView contentView;

	@ViewInject(R.id.recent)
	private View v1;

	@ViewInject(R.id.family)
	private View v2;

	@ViewInject(R.id.empty_view)
	private View emptyView;

	@ViewInject(R.id.scroll_view)
	private View scrollView;

	/**
	 * Backing list for adapter; onNext appends to it in place, and the list view sees the change
	 * after notifyDataSetChanged.
	 */
	private List<OrderChargeDto> orderList;

	private List<BizPatientMedMapping> patientList;

	private LA<OrderChargeDto> adapter;

	private LA<BizPatientMedMapping> adapter2;

	public static int requestCounter;

	/**
	 * Sent as the request's hospital id; stays -1 when the launching intent has no "hospitalId"
	 * extra.
	 */
	private int hospitalId = -1;

	/**
	 * Sent as the request type; null when the intent has no "dictType" extra.
	 */
	private String dictType = null;

	private void initView() {
		setContentView(R.layout.activity_jzk_recharge_history);
		// Must run after setContentView so the annotated fields find their views; the setText
		// calls below need them.
		ViewUtils.inject(this);
		titleView.setText("\u9009\u62e9\u5145\u503c\u8d26\u6237");

		contentView.setText("\u6682\u65e0");

		orderList = new ArrayList<OrderChargeDto>();
		patientList = new ArrayList<BizPatientMedMapping>();
		Intent in = getIntent();
		List<OrderChargeDto> dto = (List<OrderChargeDto>) in.getSerializableExtra("list");
		List<BizPatientMedMapping> dto2 = (List<BizPatientMedMapping>) in.getSerializableExtra("list2");

		hospitalId = in.getIntExtra("hospitalId", -1);
		dictType = in.getStringExtra("dictType");

		adapter = new LA<OrderChargeDto>(new LAI<OrderChargeDto>() {
			@Override
			public View getView(VH holder, List<OrderChargeDto> data, OrderChargeDto item, Context context,
			    int position, View convertView, LayoutInflater inflater, ViewGroup parent) {
				TextView name = (TextView) holder.get(R.id.name);
				TextView no = (TextView) holder.get(R.id.number);
				name.setText(item.getName());
				// Order rows pass the card number through CardNumberUtil, while patient rows show
				// markNo unchanged.
				no.setText(CardNumberUtil.getCardNo(item.getMarkNo()));
				return convertView;
			}
		}, orderList, this, R.layout.item_jzk_recharge_history);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent();
				// position indexes orderList directly, which lines up because the adapter was
				// built over this same list.
				i.putExtra("dto", orderList.get(position));
				// Both lists return code 999, so the caller must tell them apart by the type of
				// the "dto" extra.
				JZKRechargeHistoryActivity.this.setResult(999, i);
				JZKRechargeHistoryActivity.this.finish();
			}
		});

		adapter2 = new LA<BizPatientMedMapping>(new LAI<BizPatientMedMapping>() {

			@Override
			public View getView(VH holder, List<BizPatientMedMapping> data, BizPatientMedMapping item,
			    Context context, int position, View convertView, LayoutInflater inflater, ViewGroup parent) {
				TextView name = (TextView) holder.get(R.id.name);
				TextView no = (TextView) holder.get(R.id.number);
				name.setText(item.getPatientName());
				no.setText(item.getMarkNo());
				return convertView;
			}
		}, patientList, this, R.layout.item_jzk_recharge_history);
		listView2.setAdapter(adapter2);
		listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent();
				i.putExtra("dto", patientList.get(position));
				JZKRechargeHistoryActivity.this.setResult(999, i);
				JZKRechargeHistoryActivity.this.finish();
			}
		});

	}

	private void loadData() {
		showWaitingDialog();
		Observable.create(new Observable.OnSubscribe<ChargeHistoryResp>() {
			@Override
			public void call(Subscriber<? super ChargeHistoryResp> subscriber) {
				try {
                    ChargeHistoryReq req = new ChargeHistoryReq();
                    req.setHospId(hospitalId);
                    req.setType(dictType);
                    ChargeHistoryResp resp = netService.getChargeHistory(req);
					// A null response, or a header that is null or has a nonzero status, goes to
					// onError with a bare Exception.
					if (resp != null) {
						RespHeader header = resp.getHeader();
						if (header != null && header.getStatus() == 0) {
							// Each emission checks isUnsubscribed first, so nothing is delivered
							// once the subscription has been dropped.
							if (!subscriber.isUnsubscribed()) {
								subscriber.onNext(resp);
								subscriber.onCompleted();
							}
							return;
						}
					}
					if (!subscriber.isUnsubscribed()) {
						subscriber.onError(new Exception());
						subscriber.onCompleted();
					}
				} catch (Exception e) {
					if (!subscriber.isUnsubscribed()) {
						subscriber.onError(e);
						subscriber.onCompleted();
					}
				}
			}
		}).subscribeOn(rx.schedulers.Schedulers.io()).compose(this.<ChargeHistoryResp> bindToLifecycle()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber<ChargeHistoryResp>() {

			@Override
			public void onNext(ChargeHistoryResp resp) {
				List<OrderChargeDto> list1 = resp.getOrderChargel();
				List<BizPatientMedMapping> list2 = resp.getBizPatientMedMapping();
				if (list1 != null) {
					// newest first, distinct card numbers, at most five entries
					for (int i = list1.size() - 1; i > -1; i--) {
						OrderChargeDto o = list1.get(i);
						if (TextUtils.isEmpty(o.getName())) {
							continue;
						}
						boolean isNew = true;
						for (OrderChargeDto old : orderList) {
							// A null card number counts as a duplicate only if orderList already
							// holds an entry; on an empty list this loop body never runs.
							if (o.getMarkNo() == null || o.getMarkNo().equals(old.getMarkNo())) {
								isNew = false;
								break;
							}
						}
						if (isNew) {
							orderList.add(o);
						}
						// Checked after each kept or rejected candidate, so the list stops at
						// five. For example, eight entries with distinct names and cards add
						// indices 7 down to 3, then the loop stops.
						if (orderList.size() == 5) {
							break;
						}
					}
				}
				adapter.notifyDataSetChanged();
				// Without this clear, each resume would append the same patients again.
				patientList.clear();
				if (list2 != null) {
				for (BizPatientMedMapping o : list2) {

						// Patients lacking either a card number or a name are left out, so they
						// never show or become selectable.
						if (TextUtils.isEmpty(o.getMarkNo()) || TextUtils.isEmpty(o.getPatientName())) {
							continue;
						}
						patientList.add(o);
				}
			}
			adapter2.notifyDataSetChanged();

				// Each section is hidden on its own when its list is empty, so one populated list
				// still shows alone.
				if (orderList.size() == 0) {
					v1.setVisibility(View.GONE);
				} else {
					v1.setVisibility(View.VISIBLE);
				}

				if (patientList.size() == 0) {
					v2.setVisibility(View.GONE);
				} else {
					v2.setVisibility(View.VISIBLE);
				}

				// The empty view replaces the whole scroll view only when both lists are empty
				// after filtering.
				if (orderList.size() == 0 && patientList.size() == 0) {
					scrollView.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
				} else {
					scrollView.setVisibility(View.VISIBLE);
					emptyView.setVisibility(View.GONE);
				}

			}

			@Override
			public void onCompleted() {
				hideWaitingDialog();
			}

			@Override
			public void onError(Throwable throwable) {
				hideWaitingDialog();
				// onError also hides the waiting dialog, so it closes on failure as well as on
				// completion.
				Toast.makeText(getApplicationContext(), getString(R.string.neterr), Toast.LENGTH_SHORT).show();
			}

		});

	}

	@OnClick({ R.id.layout_previous })
	public void onViewClick(View view) {
		switch (view.getId()) {
			case R.id.layout_previous:
				finish();
				break;
		}
	}

	/**
	 * Takes an Activity because the screen is started for a result; the caller's onActivityResult
	 * sees request code 888.
	 */
	public static void start(Activity context, ArrayList<OrderChargeDto> list, ArrayList<BizPatientMedMapping> list2,
		 int hospId, String dict_type) {
		Intent intent = new Intent(context, JZKRechargeHistoryActivity.class);
		intent.putExtra("list", list);
		intent.putExtra("list2", list2);
        intent.putExtra("hospitalId", hospId);
        intent.putExtra("dictType", dict_type);
		context.startActivityForResult(intent, 888);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume; the patient list is refilled from each response, while recent
		// entries from earlier loads stay.
		loadData();
	}
}
