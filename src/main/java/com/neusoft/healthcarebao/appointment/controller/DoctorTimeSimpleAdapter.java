/*
 * Builds one row per schedule day for a doctor's appointment screen, each row holding the day's
 * date, its weekday and a grid of that day's registration points. getView turns the day's
 * RegPointsDto points into maps and stores them in listGridMapMorning at the row's index. Those
 * map keys drive the cell colours in GridViewSimpleAdapter and the booking data in the click
 * handler. A tap by a logged-in user on a point that has numbers left and has not ended opens
 * AppointmentCardActivity with the booking details in a Bundle. A tap by a logged-out user opens
 * LoginActivity.
 */
package com.neusoft.healthcarebao.appointment.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.model.RegPointsDto;
import com.neusoft.healthcarebao.appointment.model.RegTargetsDto;
import com.neusoft.healthcarebao.base.model.MyApp;
import com.neusoft.healthcarebao.outvisit.view.AppointmentCardActivity;
import com.neusoft.healthcarebao.user.view.LoginActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;

/**
 * Rows are days from listDocPoints; the hospital, department and target values given to the
 * constructor go into every booking Bundle built by the click handler.
 */
public class DoctorTimeSimpleAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private Context context;
	private MyApp app;
	GridViewSimpleAdapter morningGridAdapter;
	/**
	 * Per-row item lists indexed by row position; slots below a built row are padded with null,
	 * and a row whose day has no points never fills its slot.
	 */
	List<List<HashMap<String, Object>>> listGridMapMorning;
	/**
	 * Reassigned on every getView, so each row's list is kept only by that row's grid adapter and
	 * its listGridMapMorning slot.
	 */
	private List<HashMap<String, Object>> gridViewListItemMorning;	
	private List<RegPointsDto> listDocPoints;
	RegTargetsDto regTargetsDto;
	/**
	 * Shared across getView calls: set to 2 or 4 by the point type, and for any other type it
	 * keeps the value from an earlier call, which is then used to count grid rows.
	 */
	int col = 2;   //用于存储每行列表所有的列数
	private String hospId;
	private String deptId;
	private String hospName;
	private String deptName;
	/**
	 * @param context 上下文参数
	 * @param listRegPoints 放号表返回参数
	 * @param regTargetsDto 挂号目标表返回参数
	 */
	public DoctorTimeSimpleAdapter(Context context, RegTargetsDto regTargetsDto ,List<RegPointsDto> listRegPoints, 
			String hospitalId, String deptId, String hospitalName, String deptName) {
		this.context = context;
		this.listDocPoints = listRegPoints;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.app = (MyApp) context.getApplicationContext();
		this.hospId = hospitalId;
		this.deptId = deptId;
		this.hospName = hospitalName;
		this.deptName = deptName;
		this.regTargetsDto = regTargetsDto;
		listGridMapMorning = new ArrayList<List<HashMap<String, Object>>>();
	}

	@Override
	public int getCount() {
		// A null list gives zero rows instead of failing.
		return listDocPoints != null ? listDocPoints.size() : 0;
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
	public View getView(final int gridIndex, View convertView, ViewGroup parent) {
		
		// A new row is inflated on every call and convertView is not reused, so each row gets its
		// own GridView and its own click listener bound to its gridIndex.
		View view = LayoutInflater.from(context).inflate(R.layout.one_status_item, null);
		final GroupViewHolder holder = new GroupViewHolder();
		Date date;
		SimpleDateFormat sdf = new SimpleDateFormat("MMdd");
		date = new Date();
		String sysDate = sdf.format(date);
		//获取放号年月日
		holder.riqi = (TextView)view.findViewById(R.id.riqi);
		
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMddHHmmss");
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd");
		// The label is set only for keys of eight or more characters, read as yyyyMMdd; a shorter
		// key or a parse failure leaves the layout's default text.
		if(listDocPoints.get(gridIndex).getDateKey().length()>7){
			try {
				String week = getWeek(sdf1.parse(listDocPoints.get(gridIndex).getDateKey()));
				holder.riqi.setText(changeDate(listDocPoints.get(gridIndex).getDateKey(),"MM月dd日","yyyyMMdd") + week);
			} catch (ParseException e) {
				e.printStackTrace();
			}	
		}

		//上午放号点
		holder.morning = (GridView)view.findViewById(R.id.morning);
		gridViewListItemMorning = new ArrayList<HashMap<String, Object>>();
		// An empty day gets an empty grid, so it has no cells to tap and its missing
		// listGridMapMorning slot is never read.
		if(listDocPoints.get(gridIndex).getRegPoints().size()>0){
			// The first point's type picks the layout for the whole day: types 0 and 1 use two
			// columns, type 2 uses four, and any other type adds no cells.
			if(listDocPoints.get(gridIndex).getRegPoints().get(0).getPointType().equals("0")){
				holder.morning.setNumColumns(2);
				col = 2;
				for (int i = 0; i < listDocPoints.get(gridIndex).getRegPoints().size(); i++) {
					try {
						HashMap<String, Object> item = new HashMap<String, Object>();
						// isButton is true only for a numeric remaining count above zero; a digit
						// string too large for int makes parseInt throw, and the catch below drops
						// the point.
						if(StringUtils.isNumeric(listDocPoints.get(gridIndex).getRegPoints().get(i).getRmngNum()) && Integer.parseInt(listDocPoints.get(gridIndex).getRegPoints().get(i).getRmngNum())>0){
							item.put("isButton", "true");
						}else{
							item.put("isButton", "false");
						}
						// Type 0 cells show the name followed by start~end as HH:mm, so times
						// ending 083000 and 113000 give the name followed by 08:30~11:30.
						item.put("textView", listDocPoints.get(gridIndex).getRegPoints().get(i).getPointName()+changeDate(listDocPoints.get(gridIndex).getRegPoints().get(i).getStartTime(),"HH:mm","yyyyMMddHHmmss")+"~"+
								changeDate(listDocPoints.get(gridIndex).getRegPoints().get(i).getEndTime(),"HH:mm","yyyyMMddHHmmss"));
						item.put("pointName", listDocPoints.get(gridIndex).getRegPoints().get(i).getPointName());
						item.put("startTime", changeDate(listDocPoints.get(gridIndex).getRegPoints().get(i).getStartTime(),"HH:mm","yyyyMMddHHmmss"));
						item.put("endTime", changeDate(listDocPoints.get(gridIndex).getRegPoints().get(i).getEndTime(),"HH:mm","yyyyMMddHHmmss"));
						// This branch parses the full yyyyMMddHHmmss end time, so the point
						// counts as ended only after its real end time.
						Date endDate = sdf2.parse(listDocPoints.get(gridIndex).getRegPoints().get(i).getEndTime());
						Date sysDateComp = new Date();
						// An end time already past sets isTime to false, which greys the cell and
						// makes taps ignore it even when numbers remain; an end time that fails to
						// parse throws before the add, so the point is dropped.
						if(endDate.getTime() < sysDateComp.getTime()){
							item.put("isTime", "false");
						}else{
							item.put("isTime", "true");
						}
						item.put("pointDate", listDocPoints.get(gridIndex).getRegPoints().get(i).getPointDate());//放号时间
						item.put("pointId", listDocPoints.get(gridIndex).getRegPoints().get(i).getPointId());//放号点ID
						// The item is added only after every key is set, so any failure in the try
						// leaves it out entirely; the grid and the click handler read this same
						// list, so their positions still agree.
						gridViewListItemMorning.add(item);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
			}else
				if(listDocPoints.get(gridIndex).getRegPoints().get(0).getPointType().equals("1")){
					holder.morning.setNumColumns(2);
					col = 2;
					for (int i = 0; i < listDocPoints.get(gridIndex).getRegPoints().size(); i++) {
						try {
							HashMap<String, Object> item = new HashMap<String, Object>();
							if(StringUtils.isNumeric(listDocPoints.get(gridIndex).getRegPoints().get(i).getRmngNum()) && Integer.parseInt(listDocPoints.get(gridIndex).getRegPoints().get(i).getRmngNum())>0){
								item.put("isButton", "true");
							}else{
								item.put("isButton", "false");
							}
							// Type 1 cells show only start~end, without the point name.
							item.put("textView", changeDate(listDocPoints.get(gridIndex).getRegPoints().get(i).getStartTime(),"HH:mm","yyyyMMddHHmmss")+"~"+
									changeDate(listDocPoints.get(gridIndex).getRegPoints().get(i).getEndTime(),"HH:mm","yyyyMMddHHmmss"));
							item.put("pointName", listDocPoints.get(gridIndex).getRegPoints().get(i).getPointName());
							item.put("startTime", changeDate(listDocPoints.get(gridIndex).getRegPoints().get(i).getStartTime(),"HH:mm","yyyyMMddHHmmss"));
							item.put("endTime", changeDate(listDocPoints.get(gridIndex).getRegPoints().get(i).getEndTime(),"HH:mm","yyyyMMddHHmmss"));
							Date endDate = sdf2.parse(listDocPoints.get(gridIndex).getRegPoints().get(i).getEndTime());
							Date sysDateComp = new Date();
							if(endDate.getTime() < sysDateComp.getTime()){
								item.put("isTime", "false");
							}else{
								item.put("isTime", "true");
							}
							item.put("pointDate", listDocPoints.get(gridIndex).getRegPoints().get(i).getPointDate());//放号时间
							item.put("pointId", listDocPoints.get(gridIndex).getRegPoints().get(i).getPointId());//放号点ID
							gridViewListItemMorning.add(item);
						} catch (NumberFormatException e) {
							e.printStackTrace();
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}
				}
				else
					if(listDocPoints.get(gridIndex).getRegPoints().get(0).getPointType().equals("2")){
						// Type 2 cells are narrower and labelled with the point name alone, while
						// the HH:mm times are still stored for the booking.
						holder.morning.setNumColumns(4);
						col = 4;
						for (int i = 0; i < listDocPoints.get(gridIndex).getRegPoints().size(); i++) {
							try {
								HashMap<String, Object> item = new HashMap<String, Object>();
								if(StringUtils.isNumeric(listDocPoints.get(gridIndex).getRegPoints().get(i).getRmngNum()) && Integer.parseInt(listDocPoints.get(gridIndex).getRegPoints().get(i).getRmngNum())>0){
									item.put("isButton", "true");
								}else{
									item.put("isButton", "false");
								}
								item.put("textView", listDocPoints.get(gridIndex).getRegPoints().get(i).getPointName());
								item.put("pointName", listDocPoints.get(gridIndex).getRegPoints().get(i).getPointName());
								item.put("startTime", changeDate(listDocPoints.get(gridIndex).getRegPoints().get(i).getStartTime(),"HH:mm","yyyyMMddHHmmss"));
								item.put("endTime", changeDate(listDocPoints.get(gridIndex).getRegPoints().get(i).getEndTime(),"HH:mm","yyyyMMddHHmmss"));
								Date endDate = sdf2.parse(listDocPoints.get(gridIndex).getRegPoints().get(i).getEndTime());
								Date sysDateComp = new Date();
								if(endDate.getTime() < sysDateComp.getTime()){
									item.put("isTime", "false");
								}else{
									item.put("isTime", "true");
								}
								item.put("pointDate", listDocPoints.get(gridIndex).getRegPoints().get(i).getPointDate());//放号时间
								item.put("pointId", listDocPoints.get(gridIndex).getRegPoints().get(i).getPointId());//放号点ID
								gridViewListItemMorning.add(item);
							} catch (NumberFormatException e) {
								e.printStackTrace();
							} catch (ParseException e) {
								e.printStackTrace();
							}
						}
					}
			// The day's items are stored at gridIndex, so listGridMapMorning index matches
			// gridIndex whatever order getView runs in; the click handler relies on that match.
			while (listGridMapMorning.size() <= gridIndex) {
				listGridMapMorning.add(null);
			}
			listGridMapMorning.set(gridIndex, gridViewListItemMorning);
		}
		
		// The grid adapter reads textView for the label and isButton and isTime for the colours.
		morningGridAdapter = new GridViewSimpleAdapter(
				context,
				gridViewListItemMorning,
				R.layout.gridview_item,
				new String[] { "textView" },
				new int[] { R.id.textView1 });
		
		//动态增加GridView高度 
		int totalHeight = 0;
		// Rows are the cell count divided by col, rounded up: 5 cells at 2 columns give 2, plus 1
		// for the remainder, so 3.
		int listSize = morningGridAdapter.getCount()/col;
		if(morningGridAdapter.getCount()%col != 0){
    		listSize += 1;
		}
	    for (int i = 0; i < listSize; i++) { 
	        // The first listSize cells are measured, one per grid row, and each measured height
	        // counts as one row's height.
	        View listItem = morningGridAdapter.getView(i, null, holder.morning); 
	        listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)); 
	        totalHeight += listItem.getMeasuredHeight(); 
	    } 
	    ViewGroup.LayoutParams params = holder.morning.getLayoutParams(); 
	    // The grid has been inflated but not laid out, so getHeight() is still 0 here; the height
	    // is the summed cell heights plus 30 px.
	    params.height = holder.morning.getHeight()*listSize + totalHeight + 30 ;
	    holder.morning.setLayoutParams(params); 
	    holder.morning.requestLayout();
	    
	    holder.morning.setAdapter(morningGridAdapter);
	    //注册GridView的点击事件
		holder.morning.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	  		   public void onItemClick(AdapterView<?> parentView,View clickedView,int itemid,long id) {
	  				// Logged-out users go to LoginActivity whatever they tap; for logged-in users,
	  				// taps on cells with no numbers left or already ended do nothing.
	  				if (app.isLogin()) {
	  					// gridIndex is the row captured when the listener was made, and itemid is
	  					// the cell position in that row's list.
	  					if (listGridMapMorning.get(gridIndex).get(itemid).get("isButton").equals("true") && 
	  							listGridMapMorning.get(gridIndex).get(itemid).get("isTime").equals("true")) {
	  						//传递参数
	  						Intent intent = new Intent(context, AppointmentCardActivity.class);
	  						
	  						Bundle bundle = new Bundle();
	  						// pointDate is read as yyyyMMdd and sent as yyyy-MM-dd; if it fails to
	  						// parse, the raw string is sent unchanged.
	  						String time = listGridMapMorning.get(gridIndex).get(itemid).get("pointDate")+"";
	  						DateFormat fmts = new SimpleDateFormat("yyyy-MM-dd");  
	  						DateFormat fmtp = new SimpleDateFormat("yyyyMMdd");  
	  						try {
								time = fmts.format(fmtp.parse(time));
							} catch (ParseException e) {
								e.printStackTrace();
							}
	  						// riqi carries the row's label text, weekday included, not the raw
	  						// date key.
	  						bundle.putString("riqi", holder.riqi.getText()+"");//放号日期
	  						bundle.putString("date", time);//放号返回的时间
	  						bundle.putString("hospitalName", hospName);//医院名称
	  						bundle.putString("departmentName", deptName);//科室名称
	  						bundle.putString("doctorName", regTargetsDto.getName());//医生名称
	  						bundle.putString("startTime", listGridMapMorning.get(gridIndex).get(itemid).get("startTime")+"");
	  						bundle.putString("endTime", listGridMapMorning.get(gridIndex).get(itemid).get("endTime")+"");
	  						// time1 repeats the HH:mm start time.
	  						bundle.putString("time1", listGridMapMorning.get(gridIndex).get(itemid).get("startTime")+"");
	  						bundle.putString("pointName", listGridMapMorning.get(gridIndex).get(itemid).get("pointName")+"");//放号点
	  						bundle.putString("totalfee", regTargetsDto.getFee());//费用
	  						bundle.putString("hospId", hospId);//医院Id
	  						bundle.putString("deptId", deptId);//科室Id
	  						bundle.putString("targetType", regTargetsDto.getTargetType());//挂号类型
	  						bundle.putString("pointId", listGridMapMorning.get(gridIndex).get(itemid).get("pointId")+"");//放号点ID
	  						// Target type 0 sends an empty doctor id; every other type sends the
	  						// target's id.
	  						if (regTargetsDto.getTargetType().equals("0")) {
	  							bundle.putString("drId", "");
	  						}else{
		  						bundle.putString("drId",regTargetsDto.getId());//医生Id
	  						}
	  						bundle.putString("dateValue", listGridMapMorning.get(gridIndex).get(itemid).get("pointDate")+"");//就诊时间
	  						bundle.putString("regLevelId", regTargetsDto.getRegLevelId());//号级ID
	  						bundle.putString("regLevelName", regTargetsDto.getRegLevelName());//号级名称
	  						bundle.putString("isPay", "false");
	  						// Each tap makes a fresh 32-character hex id, the random UUID with its
	  						// dashes removed.
	  						bundle.putString("guid", UUID.randomUUID().toString().replaceAll("-", ""));
	  						// pointType is the day's first point type, the same value that chose
	  						// the cell layout.
	  						bundle.putString("pointType", (listDocPoints.get(gridIndex).getRegPoints().get(0)).getPointType());//号类型
	  						intent.putExtras(bundle);
	  						context.startActivity(intent);// 打开新的的一个Activity
	  					}   					
	  				} else {
	  					Intent intent = new Intent(context,LoginActivity.class);
	  					context.startActivity(intent);
	  				}
	  		   }
	  		});
		return view;
	}

	/**
	 * Rebuilt on each getView and captured by that row's click listener, which reads riqi's shown
	 * text.
	 */
	private class GroupViewHolder {
		public TextView riqi;
		public GridView morning;
	}


	/**
	 * 转换日期格式
	 * @param dateParse  需要转换的时间
	 * @param patternTo 需要转换到什么格式
	 * @param pattern 现在的格式
	 * @return
	 */
	private String changeDate(String dateParse,String patternTo,String pattern){
		// Parses dateParse with pattern and reformats it with patternTo, so a yyyyMMddHHmmss value
		// ending 083000 becomes 08:30 under HH:mm; on a ParseException it returns an empty string,
		// leaving that part of a cell label blank.
		String data = "";
		DateFormat fmts = null;
		Date  date =null;
		try {
			fmts = new SimpleDateFormat(pattern);
			date = fmts.parse(dateParse);  
			DateFormat fmtp = new SimpleDateFormat(patternTo);  
			data = fmtp.format(date);		

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return data;
	}
	//时间转换星期
	public static String getWeek(Date date) {
        String[] weeks = { " 星期日", "星期一", "星期二", "星期三", "星期四 ", "星期五",
                "星期六" };

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes weeks
        // from Sunday at 0; Wednesday is 4 and gives index 3.
        int week_index = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (week_index < 0) {
                week_index = 0;
        }
        return weeks[week_index];
	}
}
