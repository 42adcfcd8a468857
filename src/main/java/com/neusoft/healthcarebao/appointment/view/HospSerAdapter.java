/*
 * Shows one hospital's service tiles in a grid and opens the matching screen when a tile is
 * tapped. getView calls getDate, which rebuilds nine fixed entries, each holding an icon resource
 * id, a title and an "opened" flag. The first six tiles are opened only when the string form of
 * listHospSrv contains their service code; the last three are always opened. The click handler
 * then chooses the target activity by the tile's title text and passes on hospId, the hospital
 * name or description, and the service list as a string.
 */
package com.neusoft.healthcarebao.appointment.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.model.HospitalInfoDto;
import com.neusoft.healthcarebao.invisit.view.InPatientActivity;
import com.neusoft.healthcarebao.invisit.view.WaitingActivity;
import com.neusoft.healthcarebao.report.view.NewReportListActivity;
import com.neusoft.util.HospSrv;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Grid adapter whose items are built locally by getDate rather than passed in; the constructor
 * arguments only decide which tiles are enabled and what each click forwards.
 */
public class HospSerAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Replaced with a fresh nine-entry list by every getView call; getItem reads whatever was last
	 * built.
	 */
	private List<Map<String, Object>> list;
	/**
	 * Scratch entry that getDate reassigns before filling each tile.
	 */
	private Map<String, Object> map;
	private List<HospSrv> listHospSrv;
	private HospitalInfoDto hospitalInfo;
	private String hospId;
	
	/**
	 * listHospSrv and hospitalInfo are read on every getView and click, so both must be non-null.
	 */
	public HospSerAdapter(Context context, List<HospSrv> listHospSrv,HospitalInfoDto hospitalInfo,String hospId){
		this.context = context;
		this.listHospSrv = listHospSrv;
		this.hospitalInfo = hospitalInfo;
		this.hospId = hospId;
		inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		// Fixed at nine to match the nine entries getDate adds, so positions 0 to 8 always index a
		// valid entry.
		return 9;
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		// A new item view is inflated on every call, so convertView is never reused.
		View view = inflater.inflate(R.layout.gridview_hospser_item, null);
		ImageView ser_icon = (ImageView) view.findViewById(R.id.ser_icon); 
		TextView ser_title = (TextView) view.findViewById(R.id.ser_title); 
		list = getDate();
		// The icon is stored as an Integer drawable id, so it is cast back here before being set
		// as the background.
		ser_icon.setBackgroundResource((Integer) list.get(position).get("ser_icon"));
		ser_title.setText(list.get(position).get("ser_title")+"");
		
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				
                // Closed tiles ("opened" is "0") ignore taps entirely; only tiles whose service
                // code was found start an activity.
                if(list.get(position).get("opened").equals("1")){
				// Targets are chosen by exact title text, so any title changed in getDate must
				// also be changed here or the tile will do nothing.
				if (list.get(position).get("ser_title").equals("挂号")) {
					intent.setClass(context, SelectAllDeptActivity.class);
					intent.putExtra("hospId", hospId);
					// Only the string form of the service list is forwarded, the same form getDate
					// searches for codes.
					intent.putExtra("listHospSrv", listHospSrv.toString());
					intent.putExtra("hospName", hospitalInfo.getName());
					context.startActivity(intent);
				} else if (list.get(position).get("ser_title").equals("医院简介")) {
					intent.setClass(context, HospitalIntroActivity.class);
					intent.putExtra("title", "医院简介");
					intent.putExtra("content", hospitalInfo.getDesc());
					context.startActivity(intent);
				} else if (list.get(position).get("ser_title").equals("就医指南")) {
					intent.setClass(context, HospitalIntroActivity.class);
					intent.putExtra("title", "就医指南");
					intent.putExtra("hospId", hospId);
					context.startActivity(intent);
				} else if (list.get(position).get("ser_title").equals("医院导航")) {
					intent.setClass(context, AllMapActivity.class);
					intent.putExtra("hospId", hospId);
					context.startActivity(intent);
				} else if (list.get(position).get("ser_title").equals("取报告")) {
					intent.setClass(context, NewReportListActivity.class);
					intent.putExtra("hospId", hospId);
					intent.putExtra("listHospSrv", listHospSrv.toString());
					intent.putExtra("hospName", hospitalInfo.getName());
					context.startActivity(intent);
				} else if (list.get(position).get("ser_title").equals("缴费")) {
					intent.setClass(context, PrescriptionListActivity.class);
					intent.putExtra("listHospSrv", listHospSrv.toString());
					intent.putExtra("hospId", hospId);
					intent.putExtra("hospName", hospitalInfo.getName());
					context.startActivity(intent);
				} else if (list.get(position).get("ser_title").equals("专家")) {
					intent.setClass(context, SelectExpertDoctorActivity.class);
					intent.putExtra("hospId", hospId);
					intent.putExtra("hospName", hospitalInfo.getName());
					context.startActivity(intent);
				} else if (list.get(position).get("ser_title").equals("候诊排队")) {
					intent.setClass(context, WaitingActivity.class);
					intent.putExtra("listHospSrv", listHospSrv.toString());
					intent.putExtra("hospId", hospId);
					intent.putExtra("hospName", hospitalInfo.getName());
					context.startActivity(intent);
				}else if (list.get(position).get("ser_title").equals("住院")) {
					intent.setClass(context, InPatientActivity.class);
					intent.putExtra("hospId", hospId);
					intent.putExtra("hospName", hospitalInfo.getName());
					context.startActivity(intent);
				}
               }
			}
		});
		return view;
	}
	
	/*
	 * 得到填充的数据
	 */
	private List<Map<String, Object>> getDate() {
		// Insertion order fixes grid positions: 0 registration, 1 waiting queue, 2 payment, 3
		// reports, 4 in-patient, 5 map, then three always-open tiles.
		list = new ArrayList<Map<String,Object>>();
		map = new HashMap<String,Object>();
		// A code is detected by substring search of the list's string form. For example, if that
		// string contains "REG_REGISTER", position 0 gets guahao1 and "1"; otherwise it gets
		// guahao2 and "0".
		if (listHospSrv.toString().contains("REG_REGISTER")) {
			map.put("ser_icon", R.drawable.guahao1);
			map.put("opened", "1");
		}else{
			map.put("ser_icon", R.drawable.guahao2);
			map.put("opened", "0");
		}
		map.put("ser_title", "挂号");
		list.add(map);
		map = new HashMap<String,Object>();
		if (listHospSrv.toString().contains("WAITING")) {
			map.put("ser_icon", R.drawable.houzhen1);
			map.put("opened", "1");
		}else {
			map.put("ser_icon", R.drawable.houzhen2);
			map.put("opened", "0");
		}
		map.put("ser_title", "候诊排队");
		list.add(map);
		map = new HashMap<String,Object>();
		// The payment tile opens when either of the two codes is present.
		if (listHospSrv.toString().contains("RECIPE_PAY")||listHospSrv.toString().contains("SEE_PRESCRIPTION")) {
			map.put("ser_icon", R.drawable.chufang1);
			map.put("opened", "1");
		}else {
			map.put("ser_icon", R.drawable.chufang2);
			map.put("opened", "0");
		}
		map.put("ser_title", "缴费");
		list.add(map);
		map = new HashMap<String,Object>();
		if (listHospSrv.toString().contains("REPORT")) {
			map.put("ser_icon", R.drawable.report1);
			map.put("opened", "1");
		}else {
			map.put("ser_icon", R.drawable.report2);
			map.put("opened", "0");
		}
		map.put("ser_title", "取报告");
		list.add(map);
		map = new HashMap<String,Object>();
		if (listHospSrv.toString().contains("IN_PATIENT")) {
			map.put("ser_icon", R.drawable.hospital1);
			map.put("opened", "1");
		}else {
			map.put("ser_icon", R.drawable.hospital2);
			map.put("opened", "0");
		}
		map.put("ser_title", "住院");
		list.add(map);
		map = new HashMap<String,Object>();
		if (listHospSrv.toString().contains("HOSP_MAP")) {
			map.put("ser_icon", R.drawable.map1);
			map.put("opened", "1");
		}else {
			map.put("ser_icon", R.drawable.map2);
			map.put("opened", "0");
		}
		map.put("ser_title", "医院导航");
		list.add(map);
		// The profile, expert and guide tiles always use their enabled icon and "1", whatever the
		// hospital's service list holds.
		map = new HashMap<String,Object>();
		map.put("ser_icon", R.drawable.jianjie1);
		map.put("opened", "1");
		map.put("ser_title", "医院简介");
		list.add(map);
		map = new HashMap<String,Object>();
		map.put("ser_icon", R.drawable.zhuanjia1);
		map.put("opened", "1");
		map.put("ser_title", "专家");
		list.add(map);
		map = new HashMap<String,Object>();
		map.put("ser_icon", R.drawable.zhinan1);
		map.put("opened", "1");
		map.put("ser_title", "就医指南");
		list.add(map);
		return list;
	}
}
