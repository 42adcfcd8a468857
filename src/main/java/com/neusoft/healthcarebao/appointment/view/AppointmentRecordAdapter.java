/*
 * Lists appointment records from a list of maps, inflating one row per entry, and sends each row's
 * pay button to AliPayActivity with that row's order id. Every map must hold non-null name, time,
 * hospitalName, doctorName, deptName, roomName and orderId values, because each one is converted
 * with toString.
 */
package com.neusoft.healthcarebao.appointment.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.pay.view.AliPayActivity;

import java.util.List;
import java.util.Map;

public class AppointmentRecordAdapter extends BaseAdapter {
	private Context context; 
	private List<Map<String, Object>> list;
	private String orderId;

	public AppointmentRecordAdapter(Context context){
		this.context=context;
	}
	
	public AppointmentRecordAdapter(Context context, List<Map<String, Object>> list){
		this.context=context;
		this.list = list;
	}
	
	@Override
	public int getCount() {
		// Counts entries of the list given to the two-argument constructor.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not reused.
		View view= LayoutInflater.from(context).inflate(R.layout.appointment_record_list_item,null);
        TextView tv_name=(TextView) view.findViewById(R.id.tv_name);
        TextView tv_time=(TextView) view.findViewById(R.id.tv_time);
        TextView tv_hospital=(TextView) view.findViewById(R.id.tv_hospital);
        TextView tv_doctor=(TextView) view.findViewById(R.id.tv_doctor);
        TextView tv_dept=(TextView) view.findViewById(R.id.tv_dept);
        TextView tv_room=(TextView) view.findViewById(R.id.tv_room);
        
        tv_name.setText((list.get(position)).get("name").toString());
        tv_time.setText((list.get(position)).get("time").toString());
        tv_hospital.setText((list.get(position)).get("hospitalName").toString());
        tv_doctor.setText((list.get(position)).get("doctorName").toString());
        tv_dept.setText((list.get(position)).get("deptName").toString());
        tv_room.setText((list.get(position)).get("roomName").toString());
        
        orderId=(list.get(position)).get("orderId").toString();
        // Copied to a final local so each row's pay listener keeps its own id, while the orderId
        // field holds only the last row bound.
        final String itemOrderId = orderId;
        
        // 取消预约
		TextView cancel_appointment = (TextView) view.findViewById(R.id.cancel_appointment);
		// 支付
		TextView pay = (TextView) view.findViewById(R.id.pay);
		// 为按钮绑定事件监听器
		cancel_appointment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		// 为按钮绑定事件监听器
		pay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starts payment from the adapter's context, passing the order id under the
				// "orderId" extra.
				Intent intent = new Intent(context, AliPayActivity.class);
				intent.putExtra("orderId", itemOrderId);
				context.startActivity(intent);
			}
		});
        
        return view;
	}
}
