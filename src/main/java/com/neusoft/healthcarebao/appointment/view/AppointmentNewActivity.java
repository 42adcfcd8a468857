/*
 * Shows an appointment screen where the user picks a city, hospital and department, then lists
 * doctors with their bookable time slots in an expandable list. getLoadData fetches the doctor
 * JSON through the common service and parses it into GetDrsDto objects. For each doctor whose
 * objType is not "0", it also fetches that doctor's time points and sorts them by date. The parsed
 * list, names and ids sit in fields that notifitionAdapter and the handler-posted runnables read
 * when they rebuild DoctorExpandAdapter. Reloads come from onLoadData, from onActivityResult after
 * a picker returns, and from ReceiveBroadCast; the last two load on a worker thread and touch
 * views only through handler.
 */
package com.neusoft.healthcarebao.appointment.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.controller.IAppointmentService;
import com.neusoft.healthcarebao.appointment.controller.OneStatusEntity;
import com.neusoft.healthcarebao.appointment.model.DocPointsDto;
import com.neusoft.healthcarebao.appointment.model.GetDrsDto;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.guidDiagnosis.controller.IComService;
import com.neusoft.healthcarebao.guidDiagnosis.view.GuidDiagnosisActivity;
import com.ta.utdid2.android.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定义类全称:com.neusoft.healthcarebao.appointment.view.AppointmentNewActivity
 */
public class AppointmentNewActivity extends HealthcarebaoNetworkActivity implements  View.OnClickListener{

	private TextView area_btn,hos_btn,dep_btn;

	private String hospitalName="";

	private  String hospName="";
	
	private  String comDeptId="";
	
	private  String hospId="";


	private  String cityName="";

	private  String cityCode="";
	
	private  String deptId="";
	
	private  String deptName="";
	
	private DoctorExpandAdapter statusAdapter;
	private List<Map<String, Object>> list2;
	private Map<String, Object> map;
	private Map<String, Object> map2;
	private final  static int RESULT_HOSPITAL=2;
	private final  static int REQUEST_NUM=1;
	
	private int position=-1;
	private SharedPreferences sp=null;
	private List<OneStatusEntity> oneList;
	private IAppointmentService appointmentService;
	DocPointsDto docPointsTimes;
	
	private ExpandableListView expandlistView;
	private String doctorList;
	private String pointsList;	
	private GetDrsDto getDrsDto ;
	private List<DocPointsDto> listDocPoints;	
	/**
	 * Replaced with a new list at the start of every getLoadData call, and handed to each new
	 * DoctorExpandAdapter.
	 */
	List<GetDrsDto> listGetDrs = new ArrayList<GetDrsDto>();
	List<DocPointsDto> docPointsTimesList;
	/**
	 * Static flag read by ReceiveBroadCast: only when it is true does a broadcast show the waiting
	 * dialog.
	 */
	public static boolean isGuidDiagnosis=false;
	private IComService comService;
	/**
	 * Shown by ReceiveBroadCast and dismissed after handler message 1 or a NetworkException. It is
	 * set back to null so a second dismiss is skipped.
	 */
	private ProgressDialog progressDialog;
	private ReceiveBroadCast receiveBroadCast;
	
	AlertDialog imageDialog;
	WindowManager window;
	
	private ImageView btn_dept=null;
	
	@Override
	protected void onPause() {
		super.onPause();
		// Analytics page tracking runs only when the isRelease string resource is exactly "true";
		// onResume uses the same test, so start and end calls stay paired.
		if (getString(R.string.isRelease).equals("true")) {
			MobclickAgent.onPageEnd("挂号首页");
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (getString(R.string.isRelease).equals("true")) {
			MobclickAgent.onPageStart("挂号首页");
			MobclickAgent.onResume(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onInit.
		unregisterReceiver(receiveBroadCast);
	}
	
	@Override
	protected int onGetLayout() {
		return R.layout.activity_appointment;
	}

	@Override
	protected void onInit() {
		Log.i("info", "helelefdjfldfjds");
		sp=getSharedPreferences("userCache",MODE_PRIVATE);
		// Initial city and common department come from GuidDiagnosisActivity's static fields.
		// hospId and deptId stay "" here, so the first load sends empty ids.
		comDeptId=GuidDiagnosisActivity.comDeptId;
		cityName=GuidDiagnosisActivity.sCity;
		cityCode=GuidDiagnosisActivity.sCityCode;
		comDeptId=GuidDiagnosisActivity.comDeptId;
		cityCode=GuidDiagnosisActivity.sCityCode;
		
		area_btn=(TextView)findViewById(R.id.area_btn);
		area_btn.setOnClickListener(this);
		area_btn.setText(cityName);
		

		hos_btn=(TextView)findViewById(R.id.hos_btn);
		hos_btn.setOnClickListener(this);

		dep_btn=(TextView)findViewById(R.id.dep_btn);
		dep_btn.setOnClickListener(this);
		
		btn_dept = (ImageView)findViewById(R.id.btn_dept);
		btn_dept.setOnClickListener(this);
		
		// Registered here for the lifetime of the activity (unregistered in onDestroy), so
		// broadcasts can trigger a reload at any time after init.
		receiveBroadCast = new ReceiveBroadCast();  
		IntentFilter filter = new IntentFilter();  
		filter.addAction("com.neusoft.niox.AppointmentNew");  
		this.registerReceiver(receiveBroadCast, filter);
		expandlistView = (ExpandableListView)findViewById(R.id.expandlist);
		// 只保留当前展开的分组
		expandlistView.setOnGroupExpandListener(new  ExpandableListView.OnGroupExpandListener() { 
                   // Keeps only one doctor group open: expanding a group collapses every other
                   // index of the doctors shown, which a reload on another thread does not touch.
                   @Override 
                   public void onGroupExpand(int groupPosition) { 
                              for(int i=0;i<statusAdapter.getGroupCount();i++){
                            	  if(groupPosition!=i){
                            	  expandlistView.collapseGroup(i);
                            	  }
                              }
                    } 
               } );
	}

	@Override
	protected void onLoadData() throws NetworkException {
		// Uses the current field values, so a reload keeps whatever hospital and department
		// earlier loads or pickers stored.
		getLoadData(cityName,deptId,hospId);
	}
		
	private void getLoadData(String cityLoadName,String deptLoadId,String hospLoadId) throws NetworkException{
		// Both services are recreated from the factory on every load, including loads on worker
		// threads.
		appointmentService = app.getServiceFactory().CreateAppointmentService();
		comService = app.getServiceFactory().CreateComService();
		
		doctorList=comService.getComDrs(comDeptId, hospLoadId, cityLoadName, cityCode, deptLoadId);
		
		// If a JSONException is thrown, parsing stops in the empty catch and keeps the doctors
		// already added; message 1 is still sent afterwards.
		listGetDrs=new ArrayList<GetDrsDto>();
		// Formats each point key as month-day in the device time zone, for example a timestamp on
		// March 5 becomes "03-05".
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
		JSONObject jsonRoot;
		try {
			jsonRoot = new JSONObject(doctorList);
			
			String regDoctors=jsonRoot.getString("regDoctors");
			hospitalName=jsonRoot.getString("hospName");
			deptName=jsonRoot.getString("deptName");
			// hospId is replaced only when the response carries a non-empty one, so a chosen
			// hospital survives an empty answer. deptId below is always overwritten, even with "".
			if(!StringUtils.isEmpty(jsonRoot.getString("hospId"))){
				hospId=jsonRoot.getString("hospId");
			}
			deptId=jsonRoot.getString("deptId");
			// regDoctors arrives as a string that is parsed again as a JSON array.
			JSONArray jsonArray=new JSONArray(regDoctors);
			for(int i=0;i<jsonArray.length();i++){
				String json = jsonArray.getString(i);
				JSONObject jsonDoctor = new JSONObject(json);
				getDrsDto = new GetDrsDto();
				getDrsDto.setDocName(jsonDoctor.getString("docName"));
				getDrsDto.setDiagnoseFee(jsonDoctor.getString("diagnoseFee"));
				getDrsDto.setInspectFee(jsonDoctor.getString("inspectFee"));
				getDrsDto.setDesc(jsonDoctor.getString("desc"));
				getDrsDto.setRegLevelId(jsonDoctor.getString("regLevelId"));
				getDrsDto.setSpclFee(jsonDoctor.getString("spclFee"));
				getDrsDto.setDate(jsonDoctor.getString("date"));
				getDrsDto.setRmngNum(jsonDoctor.getString("rmngNum"));
				getDrsDto.setHeaderUrl(jsonDoctor.getString("headerUrl"));
				getDrsDto.setObjType(jsonDoctor.getString("objType"));
				getDrsDto.setTotalFee(jsonDoctor.getString("totalFee"));
				getDrsDto.setRegFee(jsonDoctor.getString("regFee"));
				getDrsDto.setFlowers(jsonDoctor.getString("flowers"));
				// objType "0" gets an empty objId and skips the time-point request, so its point
				// list stays empty. Any other value requests points by hospId and objId.
				if(jsonDoctor.getString("objType").equals("0")){
					getDrsDto.setObjId("");
				}else{
					getDrsDto.setObjId(jsonDoctor.getString("objId"));
				}
				getDrsDto.setRegLevelName(jsonDoctor.getString("regLevelName"));
				getDrsDto.setDateValue(jsonDoctor.getString("dateValue"));
				getDrsDto.setGender(jsonDoctor.getString("gender"));//专家和普通号数据设置到对象里
			 // A fresh list for each doctor, so no doctor's time points are shared with another's.
			 listDocPoints=new ArrayList<DocPointsDto>();
			if(!jsonDoctor.getString("objType").equals("0")){	
				 	pointsList=appointmentService.getDrPoints(hospId, getDrsDto.getObjId());
					
					JSONObject root = new JSONObject(pointsList);
					//处理接口返回的time为了进行排序
					Iterator<String> keys = root.keys();  
		            while(keys.hasNext()){  
		            	DocPointsDto docPoint = new DocPointsDto();
		                String key = keys.next();  
		                JSONArray list = root.getJSONArray(key);  
						Date dt = new Date(Long.parseLong(key));
						String sDateTime = sdf.format(dt);
						docPoint.setDateValue(sDateTime);
						docPoint.setIsDept("false");
						docPoint.setDateDate(dt);			                
		                // When a key's array is empty this loop never runs and docPoint gets no
		                // date array. Otherwise docPoint ends up holding every slot from that
		                // array.
		                for  (int  j = 0 ; j < list.length() ; j++ ){ 
						JSONArray  jsonArrayPoints = new  JSONArray(list.toString());
						docPointsTimesList = new  ArrayList<DocPointsDto> ();
						for  (int  k = 0 ; k < jsonArrayPoints.length() ; k++ ){
							docPointsTimes = new  DocPointsDto();	
							JSONObject jsonObject = new JSONObject(jsonArrayPoints.getString(k));
							String pointName = jsonObject.getString("pointName");
							String pointId = jsonObject.getString("pointId");
							String timeValue = jsonObject.getString("timeValue");
							String dateValue = jsonObject.getString("dateValue");
							String rmngNum = jsonObject.getString("rmngNum");
							docPointsTimes.setPointName(pointName);
							docPointsTimes.setPointId(pointId);
							docPointsTimes.setTimeValue(timeValue);
							docPointsTimes.setDateValue(dateValue);
							docPointsTimes.setRmngNum(rmngNum);
							docPointsTimesList.add(docPointsTimes);
							
						}
		                docPoint.setDateArray(docPointsTimesList);	 
		                }
		                listDocPoints.add(docPoint);
		            }  
		            // JSONObject key order is not fixed, so dates are sorted ascending by getTime.
		            // For example, 1000 versus 2000 returns -1, which puts the earlier date first.
		            Collections.sort(listDocPoints,new Comparator<DocPointsDto>(){
						
						@Override
						public int compare(DocPointsDto lhs, DocPointsDto rhs) {
							 return  lhs.getDateDate().getTime()>rhs.getDateDate().getTime()?1:lhs.getDateDate().getTime()<rhs.getDateDate().getTime()?-1:0;
						}
						
					});                
			}
				getDrsDto.setDocPointsArray(listDocPoints);
				listGetDrs.add(getDrsDto);
			}
		} catch (JSONException e1) {
	
		} 

		 // Code 1 is the one that onHandleMessage and handler both treat as "rebuild the doctor
		 // list".
		 setMessage(1);
	}

	

	@Override
	protected void onHandleMessage(Message msg) {
		switch(msg.what) {
		case 1:
			// 通知触发，重新刷新界面
			notifitionAdapter(true);
			break;
		case 2:
			Toast.makeText(this, "无可挂号医生或科室，请换其他医院或者科室挂号", Toast.LENGTH_SHORT).show();
		default:
			break;
		}
	}
	
	/**
	 * 显示状态
	 */
	private void notifitionAdapter(boolean isResume) {
		// With isResume true, an empty name falls back to the prompt text, so the buttons never
		// show a blank.
		if(isResume){
			if(StringUtils.isEmpty(hospitalName)){
				hos_btn.setText("请选择医院");
			}else{
				hos_btn.setText(hospitalName);
			}
			if(StringUtils.isEmpty(deptName)){
				dep_btn.setText("请选择科室");
			}else{
				dep_btn.setText(deptName);
			}
		}
		
    
	// The header data is one map whose hospital and department labels are read back from the
	// buttons, so prompt text is passed when nothing is chosen.
	map2 = new HashMap<String,Object>();  
	 map2.put("hospitalName", hos_btn.getText().toString()); 
	 map2.put("departmentName", dep_btn.getText().toString()); 
	 list2=new ArrayList<Map<String,Object>>();
	 list2.add(map2);

	 // Each call builds a new adapter, which resets every expanded group.
	 statusAdapter=new DoctorExpandAdapter(this,listGetDrs,list2,hospId,deptId); 
	 expandlistView.setAdapter(statusAdapter);
	 expandlistView.setGroupIndicator(null);
	 expandlistView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
         @Override
         public boolean onGroupClick(ExpandableListView parent, View v,
                 int groupPosition, long id) {
        	 // A doctor with no time points only gets a toast. Both branches return false, so the
        	 // list still handles the click itself.
        	 if (statusAdapter.getGroup(groupPosition).getDocPointsArray().size()==0) {
        		 Toast.makeText(AppointmentNewActivity.this, "此医生暂无可挂号时间", 300).show();
        		 
        		return false;
        	}
             return false;
         }
     });
	
	}
	
	@Override
	public void onClick(View v){
		// Request codes 5 (city), 3 (department) and 1 (hospital) must match the checks in
		// onActivityResult. btn_dept opens the hospital intro without expecting a result.
		if(v.getId()==R.id.area_btn){//选择城市
			Intent intent1=new Intent(this,SelectCityActivity.class);
			startActivityForResult(intent1,5);
		}else if(v.getId()==R.id.dep_btn){//选择科室
			Intent intent=new Intent(this,SelectAllDeptActivity.class);
			// The department picker gets the current hospId, which is "" until a load or a
			// hospital pick fills it.
			intent.putExtra("hospId", hospId);
			startActivityForResult(intent, 3);
			
		}else if(v.getId()==R.id.hos_btn){//选择医院
			Intent intent2=new Intent(this,SelectHospActivity.class);
			intent2.putExtra("cityId", cityCode);
			intent2.putExtra("cityName", cityName);
			startActivityForResult(intent2, 1);
			
		}else if(v.getId()==R.id.btn_dept){//科室查询
			Intent i = new Intent(this,HospitalNewIntroActivity.class);
			i.putExtra("hospId", hospId);
			startActivity(i);
			
		}
	}
	
	/**
	 * Each selection is applied only when its request and result codes match. After that the data
	 * is reloaded and the adapter rebuilt for every result, including a cancelled one, which
	 * reuses the current ids. The reload runs off the main thread; the adapter is rebuilt on it
	 * afterwards.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The hospital label is also stored in the settings preferences under "appointhospName"
		// once the button text is set.
		if (requestCode==1&&2==resultCode) {//选择医院
			hospId=data.getStringExtra("hospId");
			hospName = data.getStringExtra("hospName");
			hos_btn.setText(hospName);
			Log.i("info", hospName+":fdsfsdfdsf");
			SharedPreferences.Editor editor=settings.edit();
			editor.putString("appointhospName", hos_btn.getText().toString());
			editor.commit();
			
		}
		if (requestCode==3&&4==resultCode) {//选择科室
			deptId=data.getStringExtra("deptId");
			deptName=data.getStringExtra("deptName");
			dep_btn.setText(deptName);
		
		}
		// A city change does not clear hospId or deptId, so the next load still sends the previous
		// ids.
		if (requestCode==5&&SelectCityActivity.RESULT_CITY==resultCode) {//选择城市
			cityCode=data.getStringExtra("cityCode");
			cityName=data.getStringExtra("cityName");
			area_btn.setText(cityName);
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					getLoadData(cityName,deptId,hospId);
				} catch (NetworkException e) {
					e.printStackTrace();
				}
				// Posted even after a NetworkException, so the list is rebuilt from whatever
				// listGetDrs holds at that moment.
				handler.post(new Runnable() {
					@Override
					public void run() {
						map2 = new HashMap<String,Object>();  
						 map2.put("hospitalName", hos_btn.getText().toString()); 
						 map2.put("departmentName", dep_btn.getText().toString()); 
						 list2=new ArrayList<Map<String,Object>>();
						 list2.add(map2);

						 // The group click listener set in notifitionAdapter stays on the list
						 // view and reads the statusAdapter field, which now points to this new
						 // adapter.
						 statusAdapter=new DoctorExpandAdapter(AppointmentNewActivity.this,listGetDrs,list2,hospId,deptId); 
						 expandlistView.setAdapter(statusAdapter);
						 expandlistView.setGroupIndicator(null);
					}
				});
			}
		}).start();
	}
	
	/**
	 * Created with the activity's main looper, so both messages and posted runnables run on the UI
	 * thread.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			
			// Message 1 refreshes the city label from the field the receiver just updated,
			// rebuilds the list, and closes any waiting dialog.
			if(msg.what == 1){
				area_btn.setText(cityName);
				notifitionAdapter(true);
                
                if(progressDialog!=null){
                	progressDialog.dismiss();
                	progressDialog = null;
                }
			}
		}

	};
	
	public class ReceiveBroadCast extends BroadcastReceiver {  
        @Override  
        public void onReceive(Context context, Intent intent) {  
            // The dialog appears only when the flag is set and this activity is hosted inside a
            // parent activity.
            if (isGuidDiagnosis) {
           	 Activity activity= AppointmentNewActivity.this;
           	  if( activity.getParent()!=null){
           		  activity.getParent();
           		  progressDialog = ProgressDialog.show(
        					AppointmentNewActivity.this, "", "请稍候...", true, false);
           	  } 
            }
           
            
            // The network reload runs off the main thread, and UI updates go back through handler
            // message 1. After a NetworkException the dialog is dismissed on the UI thread.
            Thread thread = new Thread(new Runnable() {  
                @Override  
                public void run() {  
               	 try {
               		 // Each broadcast re-reads the static city and department. It then loads with
               		 // deptId "" to drop the department filter while keeping hospId.
               		 comDeptId=GuidDiagnosisActivity.comDeptId;
                		cityName = GuidDiagnosisActivity.sCity;
        				cityCode = GuidDiagnosisActivity.sCityCode;

        				getLoadData(cityName,"",hospId);
						Message msg = new Message();
						msg.what =1;
						handler.sendMessage(msg);
					} catch (NetworkException e) {
						e.printStackTrace();
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (progressDialog != null) {
									progressDialog.dismiss();
									progressDialog = null;
								}
							}
						});
					}  
                }  
            });  
            thread.start(); 
        }  
        
    }
}
