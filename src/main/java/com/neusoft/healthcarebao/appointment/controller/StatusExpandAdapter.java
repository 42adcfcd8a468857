/*
 * Shows a doctor's bookable schedule as expandable-list groups with no children, each group view
 * holding a morning grid for 8:00–11:00 slots and an afternoon grid for 13:00–16:00 slots.
 * getGroupView turns the date entries of one DocPointsDto into slot maps, based on each entry's
 * point name and remaining count, and hands them to GridViewSimpleAdapter. Tapping an enabled slot
 * while logged in opens TreatmentCardActivity with a Bundle of slot, doctor, list2 and constructor
 * values; when logged out, it opens LoginActivity instead. Both slot lists are fields rebuilt on
 * each getGroupView call and read by the listeners at tap time.
 */
package com.neusoft.healthcarebao.appointment.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.model.DocPointsDto;
import com.neusoft.healthcarebao.appointment.model.GetDrsDto;
import com.neusoft.healthcarebao.base.model.MyApp;
import com.neusoft.healthcarebao.outvisit.view.TreatmentCardActivity;
import com.neusoft.healthcarebao.user.view.LoginActivity;
import com.ta.utdid2.android.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StatusExpandAdapter extends BaseExpandableListAdapter {
	
	private GetDrsDto doctor;
	private List<DocPointsDto> listGetDrs;
	private List<GetDrsDto> listGetDrs1;
	private LayoutInflater inflater = null;
	private Context context;
	/**
	 * Index into listGetDrs that getGroupView and both click listeners use for the schedule day
	 * and its date.
	 */
	private int childPosition = 0;
	/**
	 * Only element 0 is read, for its "hospitalName" and "departmentName" keys, so an empty list
	 * makes a slot tap throw.
	 */
	private List<Map<String, Object>> list2;
	private String hospId;
	private String deptId;
	private String objId;
	private String dateValue;
	private String regLevelId;
	private String regLevelName;
	
	public StatusExpandAdapter(Context context, List<DocPointsDto> list,
			GetDrsDto doctor,List<Map<String, Object>> list2,int childPosition,String hospId,String deptId,String objId
			,String dateValue,String regLevelId,String regLevelName) {
		this.list2 = list2;
		listGetDrs = list;
		this.doctor = doctor;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.childPosition = childPosition;
		this.hospId = hospId;
		this.deptId = deptId;
		this.objId = objId;
		this.dateValue = dateValue;
		this.regLevelId = regLevelId;
		this.regLevelName = regLevelName;
	}

	@Override
	public int getGroupCount() {
		return listGetDrs.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Zero children makes every group a leaf: all schedule content lives in the group view's
		// grids, and the list has no child rows to request.
		return 0;
	}

	@Override
	public DocPointsDto getGroup(int groupPosition) {
		return listGetDrs.get(groupPosition);
	}

	@Override
	public DocPointsDto getChild(int groupPosition, int childPosition) {
		return listGetDrs.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}


	/**
	 * Holds the date label and the two grids. A new holder is made on each call and stored as the
	 * view's tag, but the tag is not read back in this adapter.
	 */
	private class GroupViewHolder {
		public TextView imageView1;
		public GridView morning;
		public GridView afternoon;
	}
	/**
	 * Morning slot maps, replaced on every getGroupView call. The morning listener looks them up
	 * by grid position at tap time, so it sees whatever list the latest call built.
	 */
	ArrayList<HashMap<String, Object>> lstImageItem;
	private ArrayList<HashMap<String, Object>> lstImageItemAfter;

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder holder = new GroupViewHolder();
		// The row layout is inflated only when there is no recycled view. Either way, the label,
		// grids, adapters and listeners are all set again below.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.one_status_item, null);
		}
		holder.imageView1 = (TextView) convertView.findViewById(R.id.imageView1);
		// The label and both grids are built from listGetDrs.get(childPosition), so each group
		// view built here shows that same entry.
		holder.imageView1.setText(listGetDrs.get(childPosition).getDateValue());
		holder.morning = (GridView) convertView.findViewById(R.id.morning);
		holder.afternoon = (GridView) convertView.findViewById(R.id.afternoon);
		
		//上下午获取时间
		lstImageItem = new ArrayList<HashMap<String,Object>>();
		// sDateTime is today's date as MM-dd and is compared with getDateValue() to decide whether
		// past hours are marked; it only matches if the date value uses the same month-day form.
		// sdfHH gives the current hour as 00–23.
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd"); 
		SimpleDateFormat sdfHH = new SimpleDateFormat("HH");
		String sDateTime = sdf.format(new Date());
		
		//上午
		if(listGetDrs.get(childPosition).getDateArray().size()<2){
			for (int j = 0; j < listGetDrs.get(childPosition).getDateArray().size(); j++) {
				if (listGetDrs.get(childPosition).getDateArray().get(j).getPointName().contains("上午")
						|| listGetDrs.get(childPosition).getDateArray().get(j).getPointName().contains("全天")) {
					if(!listGetDrs.get(childPosition).getDateArray().get(j).getRmngNum().equals("0")){
						for (int i = 0; i < 4; i++) {
							HashMap<String, Object> map = new HashMap<String, Object>();
							map.put("textView", "" + (i + 8) + ":00");
							if(listGetDrs.get(childPosition).getDateValue().equals(sDateTime)){
								// On today's date, an hour earlier than the current one gets
								// isTime "false". For example, at 10:xx the 8:00 and 9:00 slots
								// get "false" and 10:00 and 11:00 get "true"; other dates get
								// "true" for all four.
								if((i+8)<Integer.parseInt(sdfHH.format(new Date()))){
									map.put("isTime", "false");
								}else{
									map.put("isTime", "true");
								}
							}else{
								map.put("isTime", "true");
							}
							// In this branch j can only be 0, so entry 0's point id is the
							// matching entry's id.
							map.put("pointId", listGetDrs.get(childPosition).getDateArray().get(0).getPointId());
							map.put("isButton", "true");
							lstImageItem.add(map);
						}
					}else{
						for (int i = 0; i < 4; i++) {
							HashMap<String, Object> map = new HashMap<String, Object>();
							map.put("textView", "" + (i + 8) + ":00");
							map.put("pointId", listGetDrs.get(childPosition).getDateArray().get(0).getPointId());
							map.put("isButton", "false");
							map.put("isTime", "false");
							lstImageItem.add(map);
						}
					}
				}else{
					for (int i = 0; i < 4; i++) {
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("textView", "" + (i + 8) + ":00");
						map.put("pointId", listGetDrs.get(childPosition).getDateArray().get(0).getPointId());
						map.put("isButton", "false");
						map.put("isTime", "false");
						lstImageItem.add(map);
					}
				}
				
			}
		}else{
			// With two or more entries, each entry whose name contains 上午 adds four slots, and
			// otherwise one containing 全天 adds four. Entries matching neither add nothing, so a
			// day with one morning and one afternoon entry yields four morning slots, while two
			// matching entries yield eight.
			for (int j = 0; j < listGetDrs.get(childPosition).getDateArray().size(); j++) {
				if (listGetDrs.get(childPosition).getDateArray().get(j).getPointName().contains("上午")) {
					if(!listGetDrs.get(childPosition).getDateArray().get(j).getRmngNum().equals("0")){
						for (int i = 0; i < 4; i++) {
							HashMap<String, Object> map = new HashMap<String, Object>();
							map.put("textView", "" + (i + 8) + ":00");
							if(listGetDrs.get(childPosition).getDateValue().equals(sDateTime)){
								if((i+8)<Integer.parseInt(sdfHH.format(new Date()))){
									map.put("isTime", "false");
								}else{
									map.put("isTime", "true");
								}
							}else{
								map.put("isTime", "true");
							}
							// Enabled slots carry the matching entry's point id, while the
							// disabled slots below carry entry 0's. Disabled slots have isButton
							// "false", so the listener never sends their id.
							map.put("pointId", listGetDrs.get(childPosition).getDateArray().get(j).getPointId());
							map.put("isButton", "true");
							lstImageItem.add(map);
						}
					}else{
						for (int i = 0; i < 4; i++) {
							HashMap<String, Object> map = new HashMap<String, Object>();
							map.put("textView", "" + (i + 8) + ":00");
							map.put("pointId", listGetDrs.get(childPosition).getDateArray().get(0).getPointId());
							map.put("isButton", "false");
							map.put("isTime", "false");
							lstImageItem.add(map);
						}
					}
				}else if(listGetDrs.get(childPosition).getDateArray().get(j).getPointName().contains("全天")){
					if(!listGetDrs.get(childPosition).getDateArray().get(j).getRmngNum().equals("0")){
						for (int i = 0; i < 4; i++) {
							HashMap<String, Object> map = new HashMap<String, Object>();
							map.put("textView", "" + (i + 8) + ":00");
							if(listGetDrs.get(childPosition).getDateValue().equals(sDateTime)){
								if((i+8)<Integer.parseInt(sdfHH.format(new Date()))){
									map.put("isTime", "false");
								}else{
									map.put("isTime", "true");
								}
							}else{
								map.put("isTime", "true");
							}
							map.put("pointId", listGetDrs.get(childPosition).getDateArray().get(j).getPointId());
							map.put("isButton", "true");
							lstImageItem.add(map);
						}
					}else{
						for (int i = 0; i < 4; i++) {
							HashMap<String, Object> map = new HashMap<String, Object>();
							map.put("textView", "" + (i + 8) + ":00");
							map.put("pointId", listGetDrs.get(childPosition).getDateArray().get(0).getPointId());
							map.put("isButton", "false");
							map.put("isTime", "false");
							lstImageItem.add(map);
						}
					}
				}
			}
		}
		// The from/to pair binds only the "textView" key to the slot label; isButton and pointId
		// stay in the maps for the click listener to read.
		GridViewSimpleAdapter saImageItems = new GridViewSimpleAdapter(context, lstImageItem, R.layout.gridview_item,
				new String[] { "textView" }, new int[] { R.id.textView1 });
		holder.morning.setAdapter(saImageItems);
		
		holder.morning.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressWarnings("unused")
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The login check runs on each tap, so a user who logs in later can book from the
				// same grid without rebuilding it.
				MyApp app = (MyApp) context.getApplicationContext();
				if (app.isLogin()) {
					// Only isButton gates booking, and isTime is not consulted here. The grid
					// position indexes lstImageItem directly, so the grid and the list must keep
					// the same order.
					if(lstImageItem.get(arg2).get("isButton").equals("true")){
						LinearLayout view = (LinearLayout) arg1;
						TextView timeTv = (TextView) view.findViewById(R.id.textView1);
						// The slot hour is read back from the tapped cell's label, e.g. "9:00",
						// rather than from the map.
						final String time = timeTv.getText().toString();
						final Intent intent = new Intent(context, TreatmentCardActivity.class);
						final Bundle bundle = new Bundle();
						final String hospitalName = (String) list2.get(0).get("hospitalName");
						final String departmentName = (String) list2.get(0).get("departmentName");
						final String doctorName = doctor.getDocName();
						// The date comes from the constructor's childPosition entry, the same
						// entry the grid was built from.
						final String date = listGetDrs.get(StatusExpandAdapter.this.childPosition).getDateValue();
						final String totalfee = doctor.getTotalFee();

						bundle.putString("date", date);
						bundle.putString("hospitalName", hospitalName);
						bundle.putString("departmentName", departmentName);
						bundle.putString("doctorName", doctorName);
						bundle.putString("time", time);
						bundle.putString("totalfee", totalfee);
						bundle.putString("hospId", hospId);
						bundle.putString("deptId", deptId);
						bundle.putString("pointId", "" +lstImageItem.get(arg2).get("pointId"));
						// drId is added only when objId is non-empty; the afternoon listener adds
						// it unconditionally.
						if(!StringUtils.isEmpty(objId)){
							bundle.putString("drId", objId);
						}
						bundle.putString("dateValue", dateValue);
						bundle.putString("regLevelId", regLevelId);
						bundle.putString("regLevelName", regLevelName);
						// Each booking starts as unpaid and gets a fresh 32-character id, made by
						// stripping the hyphens from a random UUID.
						bundle.putString("isPay", "false");
						bundle.putString("guid", UUID.randomUUID().toString().replaceAll("-", ""));
						intent.putExtras(bundle);
						context.startActivity(intent);
					}
				}else{
					final Intent intent = new Intent(context, LoginActivity.class);
					context.startActivity(intent);
				}
			}
		});
		//下午
		lstImageItemAfter = new ArrayList<HashMap<String,Object>>();
		// The afternoon grid follows the morning rules with hours 13–16 and the name 下午 in place
		// of 上午, and 全天 enables both halves.
		if(listGetDrs.get(childPosition).getDateArray().size()<2){
			for (int j = 0; j < listGetDrs.get(childPosition).getDateArray().size(); j++) {
				if (listGetDrs.get(childPosition).getDateArray().get(j).getPointName().contains("下午")
						|| listGetDrs.get(childPosition).getDateArray().get(j).getPointName().contains("全天")) {
					if(!listGetDrs.get(childPosition).getDateArray().get(j).getRmngNum().equals("0")){
						for (int i = 0; i < 4; i++) {
							HashMap<String, Object> map = new HashMap<String, Object>();
							map.put("textView", "" + (i + 13) + ":00");
							if(listGetDrs.get(childPosition).getDateValue().equals(sDateTime)){
								// For example, at 14:xx today the 13:00 slot gets isTime "false"
								// and 14:00 to 16:00 get "true".
								if((i+13)<Integer.parseInt(sdfHH.format(new Date()))){
									map.put("isTime", "false");
								}else{
									map.put("isTime", "true");
								}
							}else{
								map.put("isTime", "true");
							}
							map.put("isButton", "true");
							map.put("pointId", listGetDrs.get(childPosition).getDateArray().get(0).getPointId());
							lstImageItemAfter.add(map);
						}
					}else{
						for (int i = 0; i < 4; i++) {
							HashMap<String, Object> map = new HashMap<String, Object>();
							map.put("textView", "" + (i + 13) + ":00");
							map.put("isButton", "false");
							map.put("isTime", "false");
							map.put("pointId", listGetDrs.get(childPosition).getDateArray().get(0).getPointId());
							lstImageItemAfter.add(map);
						}
					}
				}else{
					// Disabled slots for a non-matching single entry carry no pointId key. Since
					// isButton is "false", the listener does not read it.
					for (int i = 0; i < 4; i++) {
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("textView", "" + (i + 13) + ":00");
						map.put("isButton", "false");
						map.put("isTime", "false");
						lstImageItemAfter.add(map);
					}
				}
				
			}
		}else{
			// Same per-entry rule as the morning: 下午 is checked first, then 全天, and other entries
			// add no afternoon slots.
			for (int j = 0; j < listGetDrs.get(childPosition).getDateArray().size(); j++) {
				if (listGetDrs.get(childPosition).getDateArray().get(j).getPointName().contains("下午")) {
					if(!listGetDrs.get(childPosition).getDateArray().get(j).getRmngNum().equals("0")){
						for (int i = 0; i < 4; i++) {
							HashMap<String, Object> map = new HashMap<String, Object>();
							map.put("textView", "" + (i + 13) + ":00");
							if(listGetDrs.get(childPosition).getDateValue().equals(sDateTime)){
								if((i+13)<Integer.parseInt(sdfHH.format(new Date()))){
									map.put("isTime", "false");
								}else{
									map.put("isTime", "true");
								}
							}else{
								map.put("isTime", "true");
							}
							map.put("isButton", "true");
							map.put("pointId", listGetDrs.get(childPosition).getDateArray().get(j).getPointId());
							lstImageItemAfter.add(map);
						}
					}else{
						for (int i = 0; i < 4; i++) {
							HashMap<String, Object> map = new HashMap<String, Object>();
							map.put("textView", "" + (i + 13) + ":00");
							map.put("isButton", "false");
							map.put("isTime", "false");
							map.put("pointId", listGetDrs.get(childPosition).getDateArray().get(0).getPointId());
							lstImageItemAfter.add(map);
						}
					}
				}else if(listGetDrs.get(childPosition).getDateArray().get(j).getPointName().contains("全天")){
					if(!listGetDrs.get(childPosition).getDateArray().get(j).getRmngNum().equals("0")){
						for (int i = 0; i < 4; i++) {
							HashMap<String, Object> map = new HashMap<String, Object>();
							map.put("textView", "" + (i + 13) + ":00");
							if(listGetDrs.get(childPosition).getDateValue().equals(sDateTime)){
								if((i+13)<Integer.parseInt(sdfHH.format(new Date()))){
									map.put("isTime", "false");
								}else{
									map.put("isTime", "true");
								}
							}else{
								map.put("isTime", "true");
							}
							map.put("isButton", "true");
							map.put("pointId", listGetDrs.get(childPosition).getDateArray().get(j).getPointId());
							lstImageItemAfter.add(map);
						}
					}else{
						for (int i = 0; i < 4; i++) {
							HashMap<String, Object> map = new HashMap<String, Object>();
							map.put("textView", "" + (i + 13) + ":00");
							map.put("isButton", "false");
							map.put("isTime", "false");
							map.put("pointId", listGetDrs.get(childPosition).getDateArray().get(0).getPointId());
							lstImageItemAfter.add(map);
						}
					}
				}
			}
		}
		
		GridViewSimpleAdapter saImageItemsAfter = new GridViewSimpleAdapter(context, lstImageItemAfter, R.layout.gridview_item,
				new String[] { "textView" }, new int[] { R.id.textView1 });
		holder.afternoon.setAdapter(saImageItemsAfter);
		holder.afternoon.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@SuppressWarnings("unused")
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				MyApp app = (MyApp) context.getApplicationContext();
				if (app.isLogin()) {
					// As in the morning, the tapped position indexes lstImageItemAfter and only
					// isButton decides whether a booking starts.
					if(lstImageItemAfter.get(arg2).get("isButton").equals("true")){
						LinearLayout view = (LinearLayout) arg1;
						TextView timeTv = (TextView) view.findViewById(R.id.textView1);
						final String time = timeTv.getText().toString();
						final Intent intent = new Intent(context, TreatmentCardActivity.class);
						final Bundle bundle = new Bundle();

						final String hospitalName = (String) list2.get(0).get("hospitalName");
						final String departmentName = (String) list2.get(0).get("departmentName");
						final String doctorName = doctor.getDocName();
						final String date = listGetDrs.get(StatusExpandAdapter.this.childPosition).getDateValue();
						final String totalfee = doctor.getTotalFee();

						bundle.putString("date", date);
						bundle.putString("hospitalName", hospitalName);
						bundle.putString("departmentName", departmentName);
						bundle.putString("doctorName", doctorName);
						bundle.putString("time", time);
						bundle.putString("totalfee", totalfee);
						bundle.putString("hospId", hospId);
						bundle.putString("deptId", deptId);
						bundle.putString("pointId", "" +lstImageItemAfter.get(arg2).get("pointId"));
						// drId is put even when objId is null or empty, unlike on the morning
						// path.
						bundle.putString("drId", objId);
						bundle.putString("dateValue", dateValue);
						bundle.putString("regLevelId", regLevelId);
						bundle.putString("regLevelName", regLevelName);
						bundle.putString("isPay", "false");
						bundle.putString("guid", UUID.randomUUID().toString().replaceAll("-", ""));
						intent.putExtras(bundle);
						context.startActivity(intent);
					}
				}else{
					final Intent intent = new Intent(context, LoginActivity.class);
					context.startActivity(intent);
				}
			}
		});
		convertView.setTag(holder);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// No child rows exist, so the recycled view, possibly null, is returned unchanged.
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children are not selectable; with zero children this has no visible effect.
		return false;
	}

}
