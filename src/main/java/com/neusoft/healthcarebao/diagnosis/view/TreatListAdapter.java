/*
 * Binds each TreatDto in the supplied list to a treat_list_item row showing hospital, department,
 * doctor, card number, fee, status and the visit date split into day and time. Tapping a row opens
 * TreatmentCardActivity with the record and selected fields packed into a Bundle. Tapping the
 * flower image on an eligible row that has no flower yet calls sendFlower on a background thread.
 * The reply comes back through the Handler: on success it fills the icon and opens the share
 * panel, otherwise it shows the reply text in a toast.
 */
package com.neusoft.healthcarebao.diagnosis.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.model.MyApp;
import com.neusoft.healthcarebao.diagnosis.controller.ITreatService;
import com.neusoft.healthcarebao.diagnosis.model.TreatDto;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.outvisit.view.TreatmentCardActivity;
import com.neusoft.healthcarebao.share.OnekeyShare;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TreatListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater mInflater;
	private List<TreatDto> list;
	/**
	 * Obtained from the application's service factory on each flower tap, not in the constructor.
	 */
	private ITreatService treatService;
	private String userId;
	/**
	 * Holds the last sendFlower reply; it is written on the worker thread and read by the Handler
	 * as the toast text.
	 */
	private String isSend;
	/**
	 * Both intent and bundle are rebuilt on every row tap, so no extras carry over from a previous
	 * tap.
	 */
	private Intent intent;
	private Bundle bundle;

	/**
	 * The adapter reads this same list object on every getView call, so positions always refer to
	 * its current contents.
	 */
	public TreatListAdapter(Context context, List<TreatDto> list, String userId) {
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
		this.list = list;
		this.userId = userId;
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
		// The id is just the position, so it changes whenever the list is reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled row keeps its old text, flower visibility, background and listeners, so every
		// one of them is set again below.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.treat_list_item, null);
		}
		TextView tv_location = (TextView) convertView
				.findViewById(R.id.tv_location);
		// Concatenating with "" turns a null district name into the text "null".
		tv_location.setText(list.get(position).getDistrictName() + "");

		// 通知
		TextView tv_news = (TextView) convertView.findViewById(R.id.tv_news);
		tv_news.setText(list.get(position).getNotice());

		// 卡号
		TextView tv_ordernum = (TextView) convertView
				.findViewById(R.id.tv_ordernum);
		tv_ordernum.setText(list.get(position).getCardNo());

		// 日期
		TextView tv_date = (TextView) convertView.findViewById(R.id.tv_date);
		tv_date.setText(list.get(position).getMedDate());

		// 医院
		TextView tv_hospital = (TextView) convertView
				.findViewById(R.id.tv_hospital);
		tv_hospital.setText(list.get(position).getHospName());

		// 科室
		TextView tv_dept = (TextView) convertView.findViewById(R.id.tv_dept);
		tv_dept.setText(list.get(position).getDept());

		// 医生
		TextView tv_doc = (TextView) convertView.findViewById(R.id.tv_doc);
		// A blank doctor name (null, empty or whitespace) shows the fixed label instead.
		if (StringUtils.isNotBlank(list.get(position).getDr())) {
			tv_doc.setText(list.get(position).getDr());
		} else {
			tv_doc.setText("科室挂号");
		}
		TextView tv_time = (TextView) convertView.findViewById(R.id.tv_time);
		tv_time.setText(list.get(position).getRegDate());
		// 执行时间
		TextView time_date = (TextView) convertView.findViewById(R.id.time_date);
		// changeDate reads MedDate as yyyy-MM-dd HH:mm:ss; this call keeps month and day, and the
		// next keeps hour and minute. A MedDate in any other form leaves both fields empty.
		time_date.setText(changeDate(list.get(position).getMedDate(),
				"MM月dd日", "yyyy-MM-dd HH:mm:ss"));

		// 执行时间
		TextView time_time = (TextView) convertView.findViewById(R.id.time_time);
		time_time.setText(changeDate(list.get(position).getMedDate(), "HH:mm", "yyyy-MM-dd HH:mm:ss"));

		// 状态
		TextView tv_status = (TextView) convertView
				.findViewById(R.id.statusTextView);
		tv_status.setText(list.get(position).getStatus());

		// 费用
		TextView tv_fee = (TextView) convertView.findViewById(R.id.fee);
		tv_fee.setText("诊费：￥" + list.get(position).getFee());

		// 鲜花
		ImageView image = (ImageView) convertView.findViewById(R.id.diagnosis_flower);
		String billStatus = list.get(position).getStatusId();
		// The flower is shown only for status ids 102 to 105 with a non-blank doctor; every other
		// row hides it.
		if (billStatus.equals("102") || billStatus.equals("103")
				|| billStatus.equals("104") || billStatus.equals("105")) {
			if (StringUtils.isNotBlank(list.get(position).getDr())) {
				image.setVisibility(View.VISIBLE);
			} else {
				image.setVisibility(View.GONE);
			}
		} else {
			image.setVisibility(View.GONE);
		}
		// A flowered value of "1" gets the filled icon and no click handler; any other value gets
		// the empty icon and the send handler below.
		if (list.get(position).getFlowered().equals("1")) {
			image.setBackgroundResource(R.drawable.diagnosis_flower_on);
			image.setOnClickListener(null);

		} else {
			image.setBackgroundResource(R.drawable.diagnosis_flower_off);
			// The listener is set only in the not-yet-flowered branch; the flowered branch clears
			// any listener left from a previous row.
			image.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(final View arg0) {
					// sendFlower does network I/O, so it runs off the UI thread and reports back
					// through handle, which runs on the thread that created the adapter.
					new Thread(new Runnable() {
						@Override
						public void run() {
							MyApp app = (MyApp) context.getApplicationContext();
							treatService = app.getServiceFactory()
									.CreateTreatService();
							try {
								// position is the value captured when this row was bound.
								isSend = treatService.sendFlower(userId, list
										.get(position).getRegId());
								// Only the exact reply "OK" counts as success; what 1 carries the
								// tapped view and row, and any other reply uses what 2.
								if (isSend.equals("OK")) {
									Message msg = new Message();
									msg.what = 1;
									msg.obj = arg0;
									msg.arg1 = position;
									handle.sendMessage(msg);
								} else {
									Message msg = new Message();
									msg.what = 2;
									msg.obj = position;
									handle.sendMessage(msg);
								}
							} catch (NetworkException e) {
								e.printStackTrace();
							}
						}
					}).start();
				}

			});
		}

		// 每一项
		RelativeLayout msg = (RelativeLayout) convertView
				.findViewById(R.id.layout_msg);
		// A tap anywhere in the row's main layout opens the detail screen.
		msg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
					intent = new Intent(context, TreatmentCardActivity.class);
					bundle = new Bundle();
					// The whole record travels under "TreatDto", next to flat string copies of the
					// fields the detail screen reads.
					bundle.putSerializable("TreatDto", (Serializable) list
							.get(position));
					bundle.putString("statusId",
							list.get(position).getStatusId());
					// Appending "" converts each id to a string, and a null id becomes "null".
					bundle.putString("regId", list.get(position).getRegId() + "");
					bundle.putString("hospId",
							list.get(position).getHospId() + "");
					bundle.putString("orderId",
							list.get(position).getOrderId() + "");
					bundle.putString("hospitalName", list.get(position)
							.getHospName());
					bundle.putString("departmentName", list.get(position)
							.getDept());
					bundle.putString("doctorName", list.get(position).getDr());
					String date;
					// The first 10 characters are the yyyy-MM-dd part of a full timestamp; shorter
					// values pass through unchanged.
					if (list.get(position).getMedDate().length() > 10) {
						date = list.get(position).getMedDate()
								.substring(0, 10);
					} else {
						date = list.get(position).getMedDate();
					}
					// dateValue takes RegDate, not the trimmed MedDate that goes under "date".
					bundle.putString("dateValue", list.get(position).getRegDate());
					bundle.putString("date", date);
					bundle.putString("totalfee", list.get(position).getFee());
					bundle.putString("isPay", "true");
					intent.putExtras(bundle);
					context.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the adapter.
	 */
	Handler handle = new Handler() {@Override
	public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				((View) msg.obj).setBackgroundResource(R.drawable.diagnosis_flower_on);
				// msg.obj carries the tapped flower view and msg.arg1 the row position.
				showShare(msg.arg1);// 分享
			} else {
				// Any reply other than "OK" is shown as returned by the server.
				Toast.makeText(context, isSend, Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	/**
	 * 分享
	 */
	private void showShare(int position) {
		// ShareSDK is initialised on every share before the panel is built.
		ShareSDK.initSDK(context);
		OnekeyShare oks = new OnekeyShare(true);
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		// title标题
		oks.setTitle(context.getString(R.string.share));
		// imageUrl是图片的网络路径
		oks.setImageUrl("http://res.healthapp.example/default/DocHead/doctor_man.png");
		oks.setTitleUrl("http://app.healthapp.example");
		oks.setTreatDto(list.get(position));
		// A null hospital, doctor or level name shows up as "null" in this text.
		String str = "我在大象就医结识了" + list.get(position).getHospName()+ "的"+ list.get(position).getDr()
				+list.get(position).getLevelName()+"，好医生要和大家分享";
		oks.setText(str);
		oks.setUrl("http://app.healthapp.example");
		oks.setSiteUrl("http://app.healthapp.example");
		// 启动分享GUI
		oks.show(context);
	}
	
	/***
	 * 日期格式转化
	 * 
	 * @param dateParse
	 * @param pattern
	 * @param formatPattern
	 * @return String
	 */
	private String changeDate(String dateParse, String pattern, String formatPattern) {
		// Stays empty when parsing fails, so the TextView shows blank.
		String data = "";
		try {
			// formatPattern describes the incoming text and pattern the output, despite the names.
			DateFormat df = new SimpleDateFormat(formatPattern);
			Date date = df.parse(dateParse);
			DateFormat df1 = new SimpleDateFormat(pattern);
			data = df1.format(date);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		return data;
	}

}
