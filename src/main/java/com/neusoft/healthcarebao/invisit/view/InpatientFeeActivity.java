/*
 * Shows an inpatient's fee breakdown for one day, starting with today and moving one day back or
 * forward when the side panels are tapped. The intent supplies the patient, record and hospital
 * ids plus the admission time; onLoadData fetches the first day, and toOtherDay fetches later days
 * on a worker thread. Both store the returned list in a shared field, then post code 1 (refresh),
 * 98 (account no longer valid) or 99 (show a message). refreshUI reads the list for the day held
 * in feeDate, the yyyyMMdd string that drives both the request and the date label.
 */
package com.neusoft.healthcarebao.invisit.view;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.invisit.controller.InpatientingDetailSimpleAdapter;
import com.neusoft.healthcarebao.user.view.LoginActivity;
import com.neusoft.widget.ActionBar;
import com.telralor.api1.tf.req.GetInpatientFeeDetailReq;
import com.telralor.api1.tf.resp.GetInpatientFeeDetailResp;
import com.telralor.api1.tf.resp.InpatientDetailFee;
import com.telralor.api1.tf.resp.InpatientTypeFee;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 住院费用明细类，显示流水账
 * 
 */
public class InpatientFeeActivity extends HealthcarebaoNetworkActivity {

	private String todayTime = "";
	private String feeDate;// 组件需要使用的时间
	private String hospId;
	private String patientId;
	private String recordId;
	/**
	 * Both the requested day and the day in each returned entry use this yyyyMMdd form, so entries
	 * are matched by plain string comparison.
	 */
	private SimpleDateFormat sdfymd = new SimpleDateFormat("yyyyMMdd");// 返回时间使用
	SimpleDateFormat sdf1 = new SimpleDateFormat("MM月dd日");//页面展示使用
	private LinearLayout before_layout;
	private LinearLayout after_layout;
	private TextView today_time;
	private TextView before_cost;
	private TextView after_cost;
	private TextView today_cost;
	private ListView listView;

	private int addDateNum = 0;
	// 把String转换成Date
	SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
	private String inPatientDay = "";// 入院时间
	ProgressDialog progressDialog;
	/**
	 * Written on the loading thread just before code 1 is posted and read by refreshUI on the UI
	 * thread, so it always holds the latest response's entries.
	 */
	List<InpatientDetailFee> getInpatientFeeListResp;

	/**
	 * Receives the results of toOtherDay's worker thread; every code first closes the waiting
	 * dialog if one is still open.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				// 数据加载完成后刷新界面
				refreshUI();
			} else if (msg.what == 98) {
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				// Codes -3 and -4 from the service end here: the login flag is cleared, the login
				// screen opens and this screen closes.
				Toast.makeText(InpatientFeeActivity.this, "您的账户信息失效，请重新验证。",
						Toast.LENGTH_SHORT).show();
				app.setLogin(false);
				Intent intent = new Intent(InpatientFeeActivity.this,
						LoginActivity.class);
				startActivity(intent);
				finish();
			} else if (msg.what == 99) {
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				Toast.makeText(InpatientFeeActivity.this, "" + msg.obj,
						Toast.LENGTH_SHORT).show();
			}

		};
	};

	@Override
	protected int onGetLayout() {
		return R.layout.activity_inpatient_fee;
	}

	@Override
	protected void onInit() {
		initActionBar();
		inPatientDay = getIntent().getStringExtra("inPatientDay");
		Date now = new Date();
		feeDate = sdfymd.format(now);

		todayTime = getIntent().getStringExtra("todayTime");
		recordId = getIntent().getStringExtra("recordId");
		patientId = getIntent().getStringExtra("patientId");
		hospId = getIntent().getStringExtra("hospId");

		before_layout = (LinearLayout) findViewById(R.id.before_layout);
		after_layout = (LinearLayout) findViewById(R.id.after_layout);
		today_time = (TextView) findViewById(R.id.today_time);
		before_cost = (TextView) findViewById(R.id.before_cost);
		after_cost = (TextView) findViewById(R.id.after_cost);
		today_cost = (TextView) findViewById(R.id.today_cost);
		LinearLayout layout = (LinearLayout) findViewById(R.id.layout);
		layout.setVisibility(View.VISIBLE);

		listView = (ListView) findViewById(R.id.listView);

		// Going back stops at the admission day: the step runs only while the shown label differs
		// from that day. If the admission time can't be parsed, the tap does nothing.
		before_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					if (!today_time
							.getText()
							.toString()
							.equals(sdf1.format(sdf2.parse(inPatientDay)))) {
						addDateNum = -1;
						toOtherDay(addDateNum);
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		});
		// Going forward stops at today: the step runs only while the label differs from the
		// current day's MM月dd日.
		after_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!today_time.getText().toString()
						.equals(sdf1.format(new Date()))) {
					addDateNum = 1;
					toOtherDay(addDateNum);
				}
			}
		});
	}
	@Override
	protected void onLoadData() throws NetworkException {
		GetInpatientFeeDetailReq req = new GetInpatientFeeDetailReq();
		// patientId and recordId must be numeric strings or parsing throws; a blank hospId is sent
		// as 0.
		req.setPatientId(Long.parseLong(patientId));
		req.setHospId(Integer.parseInt(StringUtils.isNotBlank(hospId) ? hospId
				: "0"));
		req.setRecordId(Long.parseLong(recordId));
		req.setFeeDate(feeDate);
		GetInpatientFeeDetailResp resp = (GetInpatientFeeDetailResp) nioxApi
				.requestService("getInpatientFeeDetail", req, true);
		// A null response means the request itself failed, so a generic network error is posted
		// under code 99.
		if (resp == null) {
			Message msg = new Message();
			msg.what = 99;
			msg.obj = getString(R.string.network_other_error);
			setMessage(msg);
			return;
		}
		if (resp.getHeader().getStatus() == 0) {
			Message msg = new Message();
			msg.what = 1;
			getInpatientFeeListResp = resp.getDetailFees();
			setMessage(msg);
		} else if (resp.getHeader().getStatus() == -3
				|| resp.getHeader().getStatus() == -4) {
			setMessage(98);
		} else {
			Message msg = new Message();
			msg.what = 99;
			msg.obj = resp.getHeader().getMsg();
			setMessage(msg);
		}
	}
	/**
	 * Handles the same codes as the handler for the first load, with no waiting dialog to close.
	 */
	@Override
	protected void onHandleMessage(Message msg) {
		if (msg.what == 1) {
			// 数据加载完成后刷新界面
			refreshUI();
		} else if (msg.what == 98) {
			Toast.makeText(this, "您的账户信息失效，请重新验证。", Toast.LENGTH_SHORT).show();
			app.setLogin(false);
			Intent intent = new Intent(InpatientFeeActivity.this,
					LoginActivity.class);
			startActivity(intent);
			finish();
		} else if (msg.what == 99) {
			Toast.makeText(this, "" + msg.obj, Toast.LENGTH_SHORT).show();
		}
	}
	// 界面展示
	private void refreshUI() {
		// 根据日期，取得对应的天数
		try {
			// The label is rebuilt from feeDate, so it always shows the day that was requested.
			today_time.setText(sdf1.format(sdfymd.parse(feeDate)));
		} catch (ParseException e1) {
			e1.printStackTrace();
		}			
		// The previous day's amounts and list are cleared first, so an empty or null list shows none.
		today_cost.setText("");
		before_cost.setText("");
		after_cost.setText("");
		listView.setAdapter(null);
		if (getInpatientFeeListResp != null && getInpatientFeeListResp.size() > 0) {
			List<InpatientTypeFee> typeFees1 = new ArrayList<InpatientTypeFee>();
			String feeSum = "0";
			// One pass sorts the entries by their day. The entry for feeDate supplies the type
			// breakdown and today's total, with a blank total shown as 0. The entries for the day
			// before and the day after only fill the side totals. Entries with a blank day are
			// skipped.
			for (int i = 0; i < getInpatientFeeListResp.size(); i++) {
				if (StringUtils.isNotBlank(getInpatientFeeListResp.get(i)
						.getFeeDate())) {
					try {
						if (getInpatientFeeListResp.get(i).getFeeDate()
								.equals(feeDate)) {
							typeFees1 = getInpatientFeeListResp.get(i)
									.getTypeFees();
							feeSum = StringUtils.isNotBlank(getInpatientFeeListResp
									.get(i).getTotalPrice()) ? getInpatientFeeListResp
									.get(i).getTotalPrice() : "0";
							today_cost.setText("￥" + feeSum);
						} else if (getInpatientFeeListResp.get(i).getFeeDate()
								.equals(sdfymd.format(getDate(sdfymd.parse(feeDate), -1)))) {
							before_cost.setText("￥"
									+ getInpatientFeeListResp.get(i)
											.getTotalPrice());
						} else if (getInpatientFeeListResp.get(i).getFeeDate()
								.equals(sdfymd.format(getDate(sdfymd.parse(feeDate), 1)))) {
							after_cost.setText("￥"
									+ getInpatientFeeListResp.get(i)
											.getTotalPrice());
						}
					} catch (ParseException e1) {
						e1.printStackTrace();
					}
				}
			}

			// The list gets a fixed height: each row is measured with no size limit and the
			// heights are summed, then 20 px are added. Three 40 px rows, for example, give a
			// height of 140 px, so every row is laid out.
			if (typeFees1.size() > 0) {
				InpatientingDetailSimpleAdapter ida = new InpatientingDetailSimpleAdapter(
						InpatientFeeActivity.this, typeFees1);
				int totalHeight = 0;
				for (int i = 0; i < ida.getCount(); i++) {
					// ida.getCount()返回数据项的数目
					View mView = ida.getView(i, null, listView);
					mView.measure(View.MeasureSpec.makeMeasureSpec(0,
							View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
							.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
					totalHeight += mView.getMeasuredHeight(); // 统计所有子项的总高度
				}
				ViewGroup.LayoutParams params = listView.getLayoutParams();
				params.height = totalHeight + 20;
				listView.setLayoutParams(params);
				listView.requestLayout();
				listView.setAdapter(ida);

			}
		}
	}
	/**
	 * Calendar rolls over months and years, so adding -1 to the first day of a month gives the
	 * last day of the month before.
	 */
	private Date getDate(Date oldDate, int addDate) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(oldDate);
		calendar.add(Calendar.DAY_OF_MONTH, addDate);

		// 2、使用getTime()方法获取Date类型
		Date date = calendar.getTime();
		return date;
	}

	private void initActionBar() {
		ActionBar ab_title = (ActionBar) findViewById(R.id.ab_title);
		ab_title.setTitle("住院费");
		ab_title.setLeftAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				InpatientFeeActivity.this.finish();
			}
		});
	}

	// 点击按钮的效果
	private void toOtherDay(int num) {
		// The dialog can't be cancelled by touch. Back closes it, but returning false lets the key
		// go on, and the request still runs and refreshes the screen.
		progressDialog = ProgressDialog.show(InpatientFeeActivity.this, "提示",
				"请稍候...", true, false);
		progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (progressDialog != null) {
						progressDialog.dismiss();
						progressDialog = null;
					}
				}
				return false;
			}
		});
		// 把String转化Date
		Date date = null;
		try {
			// The target day is derived from the displayed label, with the year taken from feeDate.
			date = new SimpleDateFormat("yyyyMM月dd日").parse(feeDate.substring(0, 4)
					+ today_time.getText().toString());
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		// 把Date转化Stirng
		Date newDate = getDate(date, num);
		// feeDate is updated before the thread starts, so the request and the later refreshUI both
		// use the new day.
		feeDate = sdfymd.format(newDate);

		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				GetInpatientFeeDetailReq req = new GetInpatientFeeDetailReq();
				req.setPatientId(Long.parseLong(patientId));
				req.setHospId(Integer
						.parseInt(StringUtils.isNotBlank(hospId) ? hospId : "0"));
				req.setRecordId(Long.parseLong(recordId));
				req.setFeeDate(feeDate);
				GetInpatientFeeDetailResp resp = (GetInpatientFeeDetailResp) nioxApi
						.requestService("getInpatientFeeDetail", req, true);
				if (resp == null) {
					// A failed request returns null; 99 closes the waiting dialog and says so.
					handler.sendMessage(handler.obtainMessage(99, getString(R.string.network_other_error)));
				} else if (resp.getHeader().getStatus() == 0) {
					Message msg = new Message();
					msg.what = 1;
					getInpatientFeeListResp = resp.getDetailFees();
					handler.sendMessage(msg);
				} else if (resp.getHeader().getStatus() == -3
						|| resp.getHeader().getStatus() == -4) {
					handler.sendEmptyMessage(98);
				} else {
					Message msg = new Message();
					msg.what = 99;
					msg.obj = resp.getHeader().getMsg();
					handler.sendMessage(msg);
				}
			}
		});
		t.start();
	}
}
