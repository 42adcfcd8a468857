/*
 * Lists the user's orders and can narrow them to the unpaid ones. onLoadData fetches orders
 * through payService and posts message 1 only when some exist. onHandleMessage then turns each
 * OrderDto into a string map keyed as OrderAdapter.getView reads it and installs a new adapter
 * over that list. The button filters the current list into list_order and swaps in another adapter
 * over it.
 */
package com.neusoft.healthcarebao.pay.view;

import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.pay.controller.IPayService;
import com.neusoft.healthcarebao.pay.model.OrderDto;
import com.neusoft.widget.ActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * @Description: Order列表展示
 * @Project: healthcarebao
 * @File: OrderActivity.java
 */

public class OrderActivity extends HealthcarebaoNetworkActivity implements
		View.OnClickListener {
	private ListView lv_order;
	/**
	 * Being static, this holds whichever adapter any OrderActivity instance set last.
	 */
	public static OrderAdapter adapter;
	private Button btn_order;
	/**
	 * Starts empty, so a button tap before data arrives filters nothing and shows an empty list.
	 */
	private List<Map<String, String>> list = new ArrayList<Map<String, String>>();
	private List<Map<String, String>> list_order;
	private Map<String, String> map;
	private List<OrderDto> orderList;
	private IPayService payService;
	/**
	 * Shown inside the button label, e.g. 未支付(0) while it is 0.
	 */
	private static int num = 0;

	@Override
	protected int onGetLayout() {
		return R.layout.activity_order_two;
	}

	@Override
	protected void onInit() {
		initActionBar();
		btn_order = (Button) findViewById(R.id.btn_order);
		lv_order = (ListView) findViewById(R.id.list_order);
		btn_order.setOnClickListener(this);
		payService = this.app.getServiceFactory().createPayService();
	}

	private void initActionBar() {

		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle(R.string.title_activity_order_list);
		actionBar.setLeftAction(new ActionBar.BackAction() {

			@Override
			public void performAction(View view) {

				finish();
			}
		});

	}

	@Override
	protected void onLoadData() throws NetworkException {
		// A null or empty result returns before setMessage, so list stays empty.
		orderList = payService.getOrders("", "", "", 1, 1);
		if (orderList == null || orderList.size() == 0) {
			return;
		}
		setMessage(1);

	}

	@Override
	protected void onHandleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// A fresh list per message; OrderAdapter keeps this very list, so a row cancelled in
			// the adapter also disappears from list and from later filtering.
			list = new ArrayList<Map<String, String>>();
			for (int i = 0; i < orderList.size(); i++) {
				map = new HashMap<String, String>();
				// id is later sent to cancelReg by the adapter; every other key feeds a TextView
				// in the row.
				map.put("id", orderList.get(i).getId());
				map.put("hospital", orderList.get(i).getHospName());
				map.put("dept", orderList.get(i).getDeptName());
				map.put("doctor", orderList.get(i).getDocName());
				map.put("ordertime", orderList.get(i).getOrderTime());
				map.put("money", orderList.get(i).getFee());
				map.put("year", orderList.get(i).getPayTime());
				map.put("month", orderList.get(i).getPayTime());
				map.put("day", orderList.get(i).getPayTime());
				list.add(map);
			}
			adapter = new OrderAdapter(OrderActivity.this, list);
			lv_order.setAdapter(adapter);
			btn_order.setText("未支付" + "(" + num + ")");
			break;

		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btn_order:
			// The filtered rows go into a separate list, so cancellations made while it is shown
			// remove them from list_order only, not from list.
			list_order = new ArrayList<Map<String, String>>();
			for (int i = 0; i < list.size(); i++) {
				// Comparing against the literal "0" means a row with no num entry simply yields
				// false instead of throwing.
				if ("0".equals(list.get(i).get("num"))) {
					list_order.add(list.get(i));
				}
			}

			adapter = new OrderAdapter(OrderActivity.this, list_order);
			lv_order.setAdapter(adapter);
			break;
		}

	}
}
