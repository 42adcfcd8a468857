/*
 * Lists common diseases filtered by one category at a time: crowd kind, body part or department.
 * Each category button rebuilds the left title list, with crowd kinds and body parts taken from
 * local enums and departments from a getComDepts request, then selects its first row and requests
 * diseases. Tapping a title row sets that category's id and requests again. The three filter ids
 * and currentType are shared between the click handlers, setFilterId and getDiseases, and the
 * response callbacks rebuild lists on the UI thread. Tapping a disease opens NXShowSymptomActivity
 * with its id and name.
 */
package com.neusoft.niox.main.guide.getDiseases;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.util.BodyPartLevel;
import com.neusoft.util.CrowdLevel;
import com.telralor.api1.tf.resp.DiseaseDto;
import com.telralor.api1.tf.resp.GetComDeptsResp;
import com.telralor.api1.tf.resp.GetDiseasesResp;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.TaskScheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NXGetDiseasesActivity extends NXBaseActivity {

	@ViewInject(R.id.btn_people)
	Button btnPeople;
	@ViewInject(R.id.btn_department)
	Button btnDepartment;
	@ViewInject(R.id.btn_part)
	Button btnPart;
    @ViewInject(R.id.lv_title)
	ListView titleListView;
    @ViewInject(R.id.lv_content)
	ListView contentListView;
    @ViewInject(R.id.tv_content_none)
	TextView contentNoneView;
    
    /**
     * Each row map holds "name" for display and "id" as the category's numeric id in string form;
     * every show method and the department callback replace it with a new list.
     */
    private List<Map<String, String>> titleItems; // 标题列表数据
    private NXListTitleAdapter titleAdapter; // 标题适配器
    /**
     * Disease rows with "name" and "id" (the disease id); a row's index equals the position passed
     * to the content click listener.
     */
    private List<Map<String, String>> contentItems; // 内容列表数据
    private NXListContentAdapter contentAdapter; // 内容适配器
    /**
     * Tells setFilterId which id a tapped title row updates; the show methods and the department
     * callback set it to "PEOPLE_KIND", "BODY_PART" or "DEPARTMENT".
     */
    private String currentType = "PEOPLEKIND"; // 当前类型标识
    private List<DiseaseDto> diseases;
    
    /**
     * Passed as the first argument of the department request in getComDepts.
     */
    Boolean showAllDepts = true;
    /**
     * A value of -1 means no filter for that category; when switching category, the other two ids
     * are reset to -1 so that only one is set at a time.
     */
    int peopleKindId = -1;
    int bodyPartId = -1;
    int departmentId = -1;
	static {
		LogUtils.getLog(); // 获取日志
	}
	/**
	 * Intent extra keys under which a tapped disease's id and name are sent to
	 * NXShowSymptomActivity.
	 */
	public static final String DISEASE_ID= "id";         // 疾病ID标识
	public static final String DISEASE_NAME= "name";     // 疾病名称
	public static final int TYPE= 0;
	
	/**
	 * 设置过滤器ID
	 * @param type 类型名称
	 * @param id 类型ID
	 */
	private void setFilterId(String type, String id) {
		// Type must match one of these three strings exactly, otherwise no id changes. The id goes
		// through Integer.parseInt, so a non-numeric id throws NumberFormatException; for example
		// ("BODY_PART", "3") sets bodyPartId to 3.
		if (type.equals("PEOPLE_KIND")) {
			peopleKindId = Integer.parseInt(id);
		} else if (type.equals("BODY_PART")) {
			bodyPartId = Integer.parseInt(id);
		} else if (type.equals("DEPARTMENT")) {
			departmentId = Integer.parseInt(id);
		}
	}

	/**
	 * 显示身体部位分类信息
	 */
	private void showBodyPartList() {
		// Builds the body-part title list. Only one filter is kept at a time, so the other two
		// ids are reset to -1 first.
		peopleKindId = -1;
		departmentId = -1;
		titleItems = new ArrayList<Map<String, String>>();
		  // The enum index i is used both for the parseById lookup and as the row id, so a row's
		  // position equals its id; the third row has id "2".
		  for(int i=0; i<BodyPartLevel.values().length; i++)
		  {
			  Map<String, String> d_map = new HashMap<String, String>();
			  BodyPartLevel bp = BodyPartLevel.parseById(i);
			  d_map.put("name", bp.getName());
			  d_map.put("id", ""+i);
			  titleItems.add(d_map); 
		  }
		
		  // 初始化标题适配器
		  titleAdapter = new NXListTitleAdapter(NXGetDiseasesActivity.this,
						titleItems, R.layout.activity_select_title_adapter,
						new String[] { "name" },
						new int[] { R.id.tv_title_name });
		  // Row 0 is highlighted by default, matching the bodyPartId of 0 set below.
		  titleAdapter.setSelectedPosition(0);
		  titleListView.setAdapter(titleAdapter);
		  currentType = "BODY_PART";
		  // Row 0 is pre-selected visually, so its id is applied before this first request.
		  bodyPartId = 0;
		  callgetDiseasesApi();
	}

	/**
	 * 显示人群分类信息
	 */
	private void showPeopleKindList() {
		// Works like showBodyPartList for crowd kinds, except that peopleKindId is not set here;
		// both callers apply setFilterId("PEOPLE_KIND", "0") after this returns.
		bodyPartId = -1;
		departmentId = -1;
		titleItems = new ArrayList<Map<String, String>>();
		if(!TextUtils.isEmpty(CrowdLevel.values().toString()))
		{
			for(int i=0; i<CrowdLevel.values().length;i++)
			{
				Map<String, String> d_map = new HashMap<String, String>();
				CrowdLevel cl = CrowdLevel.parseById(i);
				d_map.put("name", cl.getName());
				d_map.put("id", ""+i);
				titleItems.add(d_map);
			}
		}  
		// 初始化标题适配器
		titleAdapter = new NXListTitleAdapter(NXGetDiseasesActivity.this,titleItems, R.layout.activity_select_title_adapter,new String[] { "name" },new int[] { R.id.tv_title_name });
		titleAdapter.setSelectedPosition(0);
		titleListView.setAdapter(titleAdapter);		
		currentType = "PEOPLE_KIND";
		callgetDiseasesApi();
	}	

	/**
	 * xUtils binds this handler to the three category buttons and both back views through
	 * ViewUtils.inject in onCreate. Each category case gives its own button the primary color,
	 * greys the other two, and then reloads the title list.
	 */
	@OnClick({ R.id.btn_people, R.id.btn_department, R.id.btn_part,
			    R.id.iv_back, R.id.tv_back })
	public void OnClick(View v) {
		switch (v.getId()) {
			case R.id.btn_people:
				btnPeople.setBackgroundResource(R.color.primary_color);
				btnPeople.setTextColor(getResources().getColor(R.color.white));
				btnDepartment.setBackgroundResource(R.color.divider_color);
				btnDepartment.setTextColor(getResources().getColor(R.color.text_medium_color));
				btnPart.setBackgroundResource(R.color.divider_color);
				btnPart.setTextColor(getResources().getColor(R.color.text_medium_color));
				showPeopleKindList(); // 显示人群分类
				setFilterId("PEOPLE_KIND", "0");
				break;
			case R.id.btn_department:
				btnDepartment.setBackgroundResource(R.color.primary_color);
				btnDepartment.setTextColor(getResources().getColor(R.color.white));
				btnPeople.setBackgroundResource(R.color.divider_color);
				btnPeople.setTextColor(getResources().getColor(R.color.text_medium_color));
				btnPart.setBackgroundResource(R.color.divider_color);
				btnPart.setTextColor(getResources().getColor(R.color.text_medium_color));
				// Department titles come from the server, so the title list and the disease
				// request are built later, in the response callback.
				callgetComDeptsApi();
				break;
			case R.id.btn_part:
				btnPart.setBackgroundResource(R.color.primary_color);
				btnPart.setTextColor(getResources().getColor(R.color.white));
				btnPeople.setBackgroundResource(R.color.divider_color);
				btnPeople.setTextColor(getResources().getColor(R.color.text_medium_color));
				btnDepartment.setBackgroundResource(R.color.divider_color);
				btnDepartment.setTextColor(getResources().getColor(R.color.text_medium_color));
				showBodyPartList(); // 显示身体部位分类
				break;
			case R.id.iv_back:
			case R.id.tv_back:
				finish();
				break;
			default:
				break;
		}
	}
	
	/**
	 * 获取科室信息
	 */
	public void callgetComDeptsApi(){
		// A progress dialog is shown before the task runs and hidden first thing in the callback,
		// so every return path below leaves it hidden.
		TaskScheduler getComDeptsTask = new TaskScheduler();
		getComDeptsTask.setTarget(NXGetDiseasesActivity.this);
		showPleaseWait();
		// The name matches the public getComDepts method of this class, and the listener expects a
		// GetComDeptsResp as the result.
		getComDeptsTask.setFunc("getComDepts");
		getComDeptsTask.setArgs(null);
		getComDeptsTask.setOnResultListener(new TaskScheduler.OnResultListener() {
			
			@Override
			public void onResultCreated(TaskScheduler task) {
				hideProgressDialog();
				Object result = task.getResult();
				// Any other result, including null, ends here and leaves the current lists
				// unchanged.
				if (!(result instanceof GetComDeptsResp)) {
					return;
				}
				final GetComDeptsResp comDeptsResp = (GetComDeptsResp) result;
				if (TextUtils.isEmpty(comDeptsResp.toString())) {
					return ;
				}
				// Views may only be changed on the UI thread, so rebuilding the lists is posted
				// through runOnUiThread.
				runOnUiThread(new Runnable() {		
					@Override
					public void run() {

						peopleKindId = -1;
						bodyPartId = -1;
						titleItems = new ArrayList<Map<String, String>>();
						if (!TextUtils.isEmpty(comDeptsResp.getComDepts()
								.toString())) {
							for (int i = 0; i < comDeptsResp.getComDepts()
									.size(); i++) {
								Map<String, String> d_map = new HashMap<String, String>();
								d_map.put("name", comDeptsResp.getComDepts().get(i).getComDeptName());
								// Department ids are stored as strings exactly as the server sends
								// them and are parsed only when a row becomes the active filter.
								d_map.put("id", comDeptsResp.getComDepts().get(i).getComDeptId());
								titleItems.add(d_map);
							}
						}
						// 初始化标题适配器
						titleAdapter = new NXListTitleAdapter(
								NXGetDiseasesActivity.this, titleItems,
								R.layout.activity_select_title_adapter,
								new String[] { "name" },
								new int[] { R.id.tv_title_name });
						titleAdapter.setSelectedPosition(0);
						titleListView.setAdapter(titleAdapter);
						// Selects the first department as the active filter. If the response has
						// no departments, the content list shows its empty state; a non-numeric
						// id throws NumberFormatException.
						currentType = "DEPARTMENT";
						if (titleItems.isEmpty()) {
							departmentId = -1;
							contentListView.setVisibility(View.GONE);
							contentNoneView.setVisibility(View.VISIBLE);
							return;
						}
						// For example, a first department id of "12" sets departmentId to 12
						// before diseases are requested.
						departmentId = Integer.parseInt(titleItems.get(0).get("id"));
						callgetDiseasesApi();
					}
				});	
				
			}
		});
		getComDeptsTask.execute();		
	}
	
	 /**
	  * 查询常见病调接口
	  */
	public void callgetDiseasesApi() {
		// Same task pattern as callgetComDeptsApi. No arguments are passed, so the filter comes
		// only from the three id fields, which getDiseases reads.
		TaskScheduler getDiseasesTask = new TaskScheduler();
		getDiseasesTask.setTarget(NXGetDiseasesActivity.this);
		showPleaseWait();
		getDiseasesTask.setFunc("getDiseases");
		getDiseasesTask.setArgs(null);
		getDiseasesTask.setOnResultListener(new TaskScheduler.OnResultListener() {
			
			@Override
			public void onResultCreated(TaskScheduler task) {
				hideProgressDialog();
				Object result = task.getResult();
				if (!(result instanceof GetDiseasesResp)) {
					return;
				}
				final GetDiseasesResp diseasesResp = (GetDiseasesResp) result;
				if (TextUtils.isEmpty(diseasesResp.toString())) {
					return ;
				}
				runOnUiThread(new Runnable() {		
					@Override
					public void run() {
						// A new list is built for every response, so rows from an earlier filter
						// never mix with the new ones.
						contentItems = new ArrayList<Map<String, String>>();
						diseases = diseasesResp.getDiseases();
						for (int i = 0; i < diseases.size(); i++) {
							Map<String, String> d_map = new HashMap<String, String>();
							d_map.put("name", diseases.get(i).getName());
							d_map.put("id", diseases.get(i).getDiseaseId());
							contentItems.add(d_map);								
						}					
						// 判断内容列表中，是否存在数据
						if (contentItems.size() == 0) {
							// 不存在数据，显示无数据 的内容提示
							contentListView.setVisibility(View.GONE);
							contentNoneView.setVisibility(View.VISIBLE);
						} else {
							// 存在数据，显示列表
							contentListView.setVisibility(View.VISIBLE);
							contentNoneView.setVisibility(View.GONE);
							// A new adapter is created for every non-empty response. It ignores
							// the layout and mapping arguments and inflates its own row layout.
							contentAdapter = new NXListContentAdapter(
									NXGetDiseasesActivity.this, contentItems,
									R.layout.activity_select_title_adapter,
									new String[] { "name" },
									new int[] { R.id.tv_title_name });
							contentListView.setAdapter(contentAdapter);						
						}				
						
					}
				});	
				
			}
		});
		getDiseasesTask.execute();
	}
	
	public GetComDeptsResp getComDepts(){
		// The second argument is always 0 here.
		return  netService.getComDepts(showAllDepts, 0);
	}
	
	public GetDiseasesResp getDiseases(){
		// Inactive categories are sent as -1, and the last argument is null.
		return netService.getDiseases(bodyPartId, peopleKindId, departmentId, null); 
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_getdiseases);
		ViewUtils.inject(this);
		
		
		// 获取人群信息
		try {
			// The first screen shows crowd kinds with the first crowd selected. Any exception
			// while building it is caught, so the list listeners below are still registered.
			showPeopleKindList();
			setFilterId("PEOPLE_KIND", "0");
		   } catch (Exception e) {			
		}
		
		// 设置标题每一行的点击事件
				titleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View view,
							int position, long id) {
						// 根据点击位置设置过滤器的ID
						String selectType = currentType;
						// Position indexes titleItems, the same list the current titleAdapter
						// shows, so the tapped row and its id match; for a body part tap on row 2,
						// bodyPartId becomes 2.
						String selectId = "" + titleItems.get(position).get("id");
						setFilterId(selectType, selectId);
						// 点击后重新请求疾病数据
						callgetDiseasesApi();
						// 设置选中的项目
						titleAdapter.setSelectedPosition(position);
						// 刷新列表
						titleAdapter.notifyDataSetChanged();
					}
				});
				
				// 设置内容每一行的点击事件
				contentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View view,
							int position, long id) {
						// 设置选中项目
						contentAdapter.setSelectedPosition(position);
						contentAdapter.notifyDataSetChanged();
						Intent intent = new Intent(NXGetDiseasesActivity.this,
								NXShowSymptomActivity.class);
						// Id and name are read from contentItems at the tapped position, the list
						// the current content adapter was built from.
						intent.putExtra(DISEASE_ID,contentItems.get(position).get("id"));
						intent.putExtra(DISEASE_NAME,contentItems.get(position).get("name"));
						startActivity(intent);
					}
				});	


	}
	
	@Override
	protected void onPause() 
	{
		super.onPause();
		// Umeng analytics session and page tracking, paired with the start calls in onResume.
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(getString(R.string.nx_get_diseases_activity));
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(getString(R.string.nx_get_diseases_activity));
	}
}
