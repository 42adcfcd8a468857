/*
 * Shows the prepaid deposit records and balance for one hospital stay, identified by ids read from
 * the launching intent in onInit. onLoadData sends getPrePaymentDetail, plus getInpatientInfo when
 * refresh is set, and reduces the outcome to a code from 1 to 4 passed to setMessage.
 * onHandleMessage branches on the same code in msg.what. Code 2 fills the labels and builds one
 * list row per deposit. The pay button sets refresh, so that coming back through onResume reloads
 * and shows the server's current balance.
 */
package com.neusoft.healthcarebao.user.view;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.model.MyApp;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.util.BillStatus;
import com.neusoft.util.HospSrv;
import com.neusoft.util.PayWays;
import com.neusoft.widget.ActionBar;
import com.telralor.api1.tf.req.GetInpatientInfoReq;
import com.telralor.api1.tf.req.GetPrePaymentDetailReq;
import com.telralor.api1.tf.resp.GetInpatientInfoResp;
import com.telralor.api1.tf.resp.GetPrePaymentDetailResp;
import com.telralor.api1.tf.resp.InpatientInfo;
import com.telralor.api1.tf.resp.PrePaymentInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class PrepaidFeeActivity extends HealthcarebaoNetworkActivity {

	private TextView balance;
	private TextView amount_num;
	private Button payment_bt;
	private ListView prepaid_amount_list;
	private String recordId;
	private String patientId;
	private String hospId;
	private String balanceStr;
	private String totalCost;
	private String prePayment;
	private List<PrePaymentInfo> prePaymentInfo;
	private GetPrePaymentDetailResp paymentDetail;
	private TextView paid_times;
	/**
	 * True from a pay-button click until the reloaded inpatient info has been displayed; it drives
	 * both the reload in onResume and the extra request in onLoadData.
	 */
	private boolean refresh = false;
	/**
	 * Assigned only by the refresh request, so it stays null until the first return from paying
	 * and keeps the last response afterwards.
	 */
	private GetInpatientInfoResp getInpatientInfoResp;
	private InpatientInfo inpatientInfo;

	@Override
	protected void onResume() {
		super.onResume();
		// refresh is false on the first resume, so only a return after the pay button triggers
		// this reload.
		if (refresh) {
			onRefresh(new OnRefreshLoadListener() {

				@Override
				public void onComplete() {
				}

			});
		}
	}

	@Override
	protected int onGetLayout() {
		return R.layout.prepaid_amount;
	}

	@Override
	protected void onInit() {
		initActionBar();
		balance = (TextView) findViewById(R.id.balance);
		amount_num = (TextView) findViewById(R.id.amount_num);
		payment_bt = (Button) findViewById(R.id.payment_bt);
		paid_times = (TextView) findViewById(R.id.paid_times);
		prepaid_amount_list = (ListView) findViewById(R.id.prepaid_amount_list);
		// All values arrive as strings; recordId, patientId and hospId must be numeric, since
		// onLoadData parses them and a missing or non-numeric extra throws NumberFormatException
		// there.
		recordId = getIntent().getStringExtra("recordId");
		patientId = getIntent().getStringExtra("patientId");
		hospId = getIntent().getStringExtra("hospId");
		balanceStr = getIntent().getStringExtra("balance");
		totalCost = getIntent().getStringExtra("totalCost");
		prePayment = getIntent().getStringExtra("prePayment");
	}

	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("预交金额");
		actionBar.setLeftAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				finish();
			}
		});

	}

	@Override
	protected void onLoadData() throws NetworkException {
		GetPrePaymentDetailReq req = new GetPrePaymentDetailReq();
		// The hospital id is sent as an int, while the patient and record ids are sent as longs.
		req.setHospId(Integer.parseInt(hospId));
		req.setPatientId(Long.parseLong(patientId));
		req.setRecordId(Long.parseLong(recordId));
		paymentDetail = (GetPrePaymentDetailResp) nioxApi.requestSslService(
				"getPrePaymentDetail", req);
		// The inpatient info is fetched only after a return from paying, because the balance and
		// prepaid amount passed in by the caller are stale by then.
		if (refresh) {
			GetInpatientInfoReq getInpatientInfoReq = new GetInpatientInfoReq();
			getInpatientInfoReq.setHospId(Integer.parseInt(hospId));
			getInpatientInfoReq.setPatientId(Long.parseLong(patientId));
			getInpatientInfoReq.setRecordId(Long.parseLong(recordId));
			getInpatientInfoResp = (GetInpatientInfoResp) nioxApi
					.requestService("getInpatientInfo", getInpatientInfoReq,
							true);
		}
		// Status -3 or -4 wins over every other check and leads to re-login. A failed detail
		// request is checked before the inpatient one, so when both fail only the detail message
		// is shown.
		if (paymentDetail.getHeader().getStatus() == -3
				|| paymentDetail.getHeader().getStatus() == -4) {
			setMessage(1);
		} else if (paymentDetail.getHeader().getStatus() != 0) {
			setMessage(3);
		} else if ((getInpatientInfoResp != null)
				&& (getInpatientInfoResp.getHeader().getStatus() != 0)) {
			setMessage(4);
		} else {
			setMessage(2);
		}
	}

	@Override
	protected void onHandleMessage(Message msg) {
		if (msg.what == 2) {
			prePaymentInfo = new ArrayList<PrePaymentInfo>();
			prePaymentInfo = paymentDetail.getPrePaymentInfos();
			// Start with the caller's values; when a refresh response exists, the lines below
			// overwrite them with the server's balance and prepaid amount.
			balance.setText(balanceStr);
			amount_num.setText(prePayment);
			paid_times.setText(prePaymentInfo.size() + "次");
			if (getInpatientInfoResp != null) {
				inpatientInfo = getInpatientInfoResp.getInpatientInfo();
				balance.setText(inpatientInfo.getBalance());
				amount_num.setText(inpatientInfo.getPrePayment());
				paid_times.setText(prePaymentInfo.size() + "次");
				// Clearing the flag stops the next onResume from reloading again.
				refresh = false;
			}
			// 取出预交金列表中的数据，并添加到容器中
			List<Map<String, Object>> prepaid_amount = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < prePaymentInfo.size(); i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				// 99 marks a blank bill status; like every status except 0 and 1, it takes the
				// else branches and shows the trade serial number and trade date. For example,
				// status "1" shows the order number and the generate time instead.
				int billStatusId = 99;
				String billStatus = "";
				if (StringUtils.isNotBlank(prePaymentInfo.get(i)
						.getBillStatus())) {
					billStatusId = Integer.parseInt(prePaymentInfo.get(i)
							.getBillStatus());
					// A non-blank but non-numeric status throws NumberFormatException here.
					billStatus = BillStatus.parseById(billStatusId).getName();
				}
				map.put("way", billStatus);
				map.put("amount", prePaymentInfo.get(i).getAmount());
				if (billStatusId == 0 || billStatusId == 1) {
					map.put("number", prePaymentInfo.get(i).getOrderNo());
					map.put("serial_name", "单号　　　");
					map.put("time_name", "创建时间");
				} else {
					map.put("number", prePaymentInfo.get(i).getTradeSerialNo());
					map.put("serial_name", "医院流水号");
					map.put("time_name", "缴费时间");
				}
				// The server sends 14-digit yyyyMMddHHmmss timestamps, which are re-rendered with
				// Chinese year, month and day markers. If a timestamp is blank or fails to parse,
				// the time column stays an empty string.
				SimpleDateFormat formatter = new SimpleDateFormat(
						"yyyyMMddHHmmss");
				SimpleDateFormat fm1 = new SimpleDateFormat(
						"yyyy年MM月dd日 HH:mm:ss");
				String dateStr = "";
				try {
					if (billStatusId == 0 || billStatusId == 1) {
						if (StringUtils.isNotBlank(prePaymentInfo.get(i)
								.getGenetateTime())) {
							Date date = formatter.parse(prePaymentInfo.get(i)
									.getGenetateTime());
							dateStr = fm1.format(date);
						}
					} else {
						if (StringUtils.isNotBlank(prePaymentInfo.get(i)
								.getTradeDate())) {
							Date date = formatter.parse(prePaymentInfo.get(i)
									.getTradeDate());
							dateStr = fm1.format(date);
						}
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
				map.put("time", dateStr);
				// Defaults to "未知" (unknown) when the server gives no pay way.
				String payWay = "未知";
				if (StringUtils.isNotBlank(prePaymentInfo.get(i).getPayWay())) {
					int payWayId = Integer.parseInt(prePaymentInfo.get(i)
							.getPayWay());
					payWay = PayWays.parseById(payWayId).getName();
				}
				map.put("payway", payWay);
				prepaid_amount.add(map);
			}
			// The key array and the view-id array pair up by position, so "way" fills
			// payment_processing, "amount" fills payment_processing_amount, and so on; both arrays
			// must keep the same order.
			SimpleAdapter adapter = new SimpleAdapter(this, prepaid_amount,
					R.layout.prepaid_item, new String[] { "way", "amount",
							"number", "payway", "time", "serial_name",
							"time_name" }, new int[] { R.id.payment_processing,
							R.id.payment_processing_amount,
							R.id.serial_number, R.id.pay_way, R.id.pay_time,
							R.id.serial_name, R.id.time_name });
			prepaid_amount_list.setAdapter(adapter);
			// 判断是否开通住院预交金服务
			List<HospSrv> listHospSrv = new ArrayList<HospSrv>();
			// An empty service code leaves the list empty, which hides the pay button below.
			if (StringUtils.isNotEmpty(MyApp.serviceCode)) {
				long srvCode = Long.parseLong(MyApp.serviceCode);
				listHospSrv = HospSrv.getHospSrvs(srvCode);
			}
			// The test matches the name inside the list's string form, so it relies on HospSrv's
			// toString including INVISIT_MONEY.
			if (!listHospSrv.toString().contains("INVISIT_MONEY")) {
				payment_bt.setVisibility(View.GONE);
			} else {
				payment_bt.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Set before leaving, so that onResume on return reloads and onLoadData
						// also fetches fresh inpatient info.
						refresh = true;
						Intent intent = new Intent(PrepaidFeeActivity.this,
								PrepaidHospFeeActivity.class);
						intent.putExtra("recordId", recordId);
						intent.putExtra("hospId", hospId);
						intent.putExtra("patientId", patientId);
						startActivity(intent);
					}
				});
			}
		} else if (msg.what == 1) {
			// Code 1: the account needs re-verification. The toast says so, and finishing keeps
			// Back from returning to this screen.
			Toast.makeText(PrepaidFeeActivity.this, "您的账户信息失效，请重新验证",
					Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
			finish();
		} else if (msg.what == 3) {
			// Code 3: the server's message is shown only when non-blank; otherwise the failure
			// passes silently.
			if (StringUtils.isNotBlank(paymentDetail.getHeader().getMsg())) {
				Toast.makeText(this, paymentDetail.getHeader().getMsg(),
						Toast.LENGTH_SHORT).show();
			}
		} else if (msg.what == 4) {
			// Code 4 is reached only when the refresh request was made, so getInpatientInfoResp is
			// non-null here.
			if (StringUtils
					.isNotBlank(getInpatientInfoResp.getHeader().getMsg())) {
				Toast.makeText(this, getInpatientInfoResp.getHeader().getMsg(),
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
