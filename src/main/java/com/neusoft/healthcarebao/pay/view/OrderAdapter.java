/*
 * Adapter that renders each order map as an order_item row and lets the user cancel it. getView
 * fills the row's texts from the map and wires the cancel button to a confirmation dialog. On 是, a
 * worker thread calls cancelReg with the stored userId and the row's id. It then posts what 1 or 2
 * with that map to handle, which on the UI thread either removes the row and refreshes or shows a
 * toast. The list passed in is kept as is, so removals change the caller's list too.
 */
package com.neusoft.healthcarebao.pay.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.model.MyApp;
import com.neusoft.healthcarebao.exception.NetworkException;

import java.util.List;
import java.util.Map;

public class OrderAdapter extends BaseAdapter {
	private Context context;
	private List<Map<String, String>> list;

	/**
	 * The list reference is stored directly, so the caller and this adapter share one list.
	 */
	public OrderAdapter(Context context, List<Map<String, String>> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the position; it does not come from the order's own id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = LayoutInflater.from(context);
		View view = mInflater.inflate(R.layout.order_item, null);
		Button btn_cel = (Button) view.findViewById(R.id.btn_cel);
		Button button = (Button) view.findViewById(R.id.btn_pay);

		TextView tv_nopay = (TextView) view.findViewById(R.id.tv_nopay);
		TextView tv_order_year = (TextView) view.findViewById(R.id.tv_order_year);
		TextView tv_order_month = (TextView) view.findViewById(R.id.tv_order_month);
		TextView tv_order_day = (TextView) view.findViewById(R.id.tv_order_day);
		TextView tv_hospital = (TextView) view.findViewById(R.id.tv_hospital);
		TextView tv_dept = (TextView) view.findViewById(R.id.tv_dept);
		TextView tv_doctor = (TextView) view.findViewById(R.id.tv_doctor);
		TextView tv_order_time = (TextView) view.findViewById(R.id.tv_order_time);


		// Every key read here must be present in the map: get returns null for a missing key, and
		// toString on it throws NullPointerException.
		tv_hospital.setText("医院：" + list.get(position).get("hospital").toString());
		tv_dept.setText("科室：" + list.get(position).get("dept").toString());
		tv_doctor.setText("医生：" + list.get(position).get("doctor").toString());
		tv_order_time.setText("时间：" + list.get(position).get("ordertime").toString());
		tv_nopay.setText(list.get(position).get("money").toString());
		tv_order_year.setText(list.get(position).get("year").toString());
		tv_order_month.setText(list.get(position).get("month").toString());
		tv_order_day.setText(list.get(position).get("day").toString());


		btn_cel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Because the dialog is not cancelable, only 是 or 否 closes it; 否 has a null
				// listener and just dismisses.
				new AlertDialog.Builder(context)
						.setMessage("您确定要取消当前预约？ \n每天可取消5次，超过当天将不能预约挂号")
						.setPositiveButton("是",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// cancelReg is a network call, so it runs off the UI
										// thread; the row's order goes back through handle,
										// which removes it only once the server cancelled it.
										final Map<String, String> order = list.get(position);
										new Thread(new Runnable() {
											@Override
											public void run() {
												MyApp app = (MyApp) context.getApplicationContext();
												// The user id comes from the User preferences; if
												// none is saved, an empty string is sent.
												String userId = context.getSharedPreferences("User",
														Context.MODE_PRIVATE).getString("userId", "");
												// Starting from false means a NetworkException falls
												// through to what = 2, so the user sees the failure
												// toast.
												boolean isCancelReg = false;
												try {
													isCancelReg = app.getServiceFactory()
															.CreateAppointmentService()
															.cancelReg(userId, order.get("id"));
												} catch (NetworkException e) {
													e.printStackTrace();
												}
												Message msg = new Message();
												msg.what = isCancelReg ? 1 : 2;
												msg.obj = order;
												handle.sendMessage(msg);
											}
										}).start();
									}
								}).setNegativeButton("否", null)
						.setCancelable(false).show();
			}

		});
		return view;
	}

	/**
	 * what 1 means the server cancelled the order in msg.obj, so its row is removed; any other
	 * value keeps the row and shows the failure toast.
	 */
	Handler handle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// handle is created with the adapter, on the thread that built it, so removal and the
			// refresh run on that Looper.
			if (msg.what == 1) {
				// remove(Object) drops the first element equal to the map, and map equality
				// compares entries. Two rows with identical contents therefore lose the earlier
				// one first.
				list.remove(msg.obj);
				// 刷新列表
				notifyDataSetChanged();
			} else {
				Toast.makeText(context, "取消失败，请稍后重试。", Toast.LENGTH_LONG).show();
			}
		}
	};
}
