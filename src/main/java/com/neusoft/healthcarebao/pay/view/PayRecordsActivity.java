/*
 * Sets up a titled payment-records screen with a ListView. onLoadData only creates the pay
 * service. onHandleMessage binds a freshly created, empty list through a SimpleAdapter, so no
 * record rows appear.
 */
package com.neusoft.healthcarebao.pay.view;

import android.os.Message;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.pay.controller.IPayService;
import com.neusoft.widget.ActionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 缴费记录界面
 *
 */
public class PayRecordsActivity extends HealthcarebaoNetworkActivity {
	private ListView list;
	private IPayService payService;
	@Override
	protected int onGetLayout() {
		return R.layout.activity_payment_records;
	}

	@Override
	protected void onInit() {
		initActionBar();
		list = (ListView) findViewById(R.id.records);
	}
	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle(R.string.title_activity_pay_records);
	}
	@Override
	protected void onLoadData() throws NetworkException {
		payService = app.getServiceFactory().createPayService();
	}

	@Override
	protected void onHandleMessage(Message msg) {
		// 渲染缴费记录
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		
		// Keys and view ids pair by position: "name" goes to R.id.name, "time" to R.id.date, and
		// so on through "TotalCost" to R.id.totalMoney.
		SimpleAdapter adapter = new SimpleAdapter(
				this, 
				data,
				R.layout.records_item, 
				new String[]{"name","time","RegisterFee","DiagnoseFee","inspectFee","TotalCost"}, 
				new int[]{R.id.name,R.id.date,R.id.bookingMoney,R.id.medicalMoney,R.id.checkMoney,R.id.totalMoney});
		list.setAdapter(adapter);
	}

	
	
}
