/*
 * Lists a hospital's registration departments in a sticky-header list with a side index bar, and
 * filters them by name prefix. onInit reads the hospId and hospName extras into public fields,
 * which SelectAllDeptAdapter reads back from this activity when it is constructed. onLoadData
 * fetches the departments for hospId and posts message 1, and onHandleMessage then binds the full
 * list. Editing the search box, or tapping the search button, rebuilds the adapter from the
 * departments whose name starts with the typed text. Umeng page and session stats are sent only
 * when the isRelease string resource is "true".
 */
package com.neusoft.healthcarebao.appointment.view;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.controller.IAppointmentService;
import com.neusoft.healthcarebao.appointment.model.GetRegDepartmentsDto;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.widget.ActionBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import com.neusoft.niox.main.guide.citylist.SideBar;

public class SelectAllDeptActivity extends HealthcarebaoNetworkActivity {

	private StickyListHeadersListView stickyList;
	private SelectAllDeptAdapter mAdapter;
	/**
	 * Public so that SelectAllDeptAdapter's constructor can read it by casting its context. It
	 * must be set before any adapter is built.
	 */
	public String hospId;
	public String hospName = "";
	private ImageView button;
	private EditText et_select_dept;
	private ProgressDialog progressDialog;
	/**
	 * Null until onLoadData runs. The search code checks for null, so searching before the load
	 * finishes shows an empty list.
	 */
	private List<GetRegDepartmentsDto> departList; 
	
	 @Override
	    protected void onPause() {
	        super.onPause();
	        // Ends the "选择科室" page started in onResume under the same name and the same isRelease
	        // check, so start and end stay paired.
	        if(getString(R.string.isRelease).equals("true")){
	    		MobclickAgent.onPageEnd("选择科室");
		    	MobclickAgent.onPause(this);
	        }
	    }
	 @Override
	    protected void onResume() {
	        super.onResume();
	        if(getString(R.string.isRelease).equals("true")){
	    		MobclickAgent.onPageStart("选择科室"); //统计页面
		        MobclickAgent.onResume(this);          //统计时长
	        }
	    }
	@Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	stickyList = (StickyListHeadersListView) findViewById(R.id.list);
        // Rows are drawn under the sticky header, and each section header stays pinned at the top
        // until the next one pushes it away.
        stickyList.setDrawingListUnderStickyHeader(true);
        stickyList.setAreHeadersSticky(true);
    }

	@Override
	protected int onGetLayout() {
		
		return R.layout.activity_select_all_dept;
	}

	
	@Override
	protected void onInit() {
		initActionBar();
		hospId = getIntent().getStringExtra("hospId");
		hospName = getIntent().getStringExtra("hospName");
		button = (ImageView)findViewById(R.id.btn_search);
		et_select_dept = (EditText)findViewById(R.id.et_select_dept);
		et_select_dept.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}
			@Override
			public void afterTextChanged(Editable arg0) {
				 // Keeps names that start with the query. The match length is the shorter of the
				 // name and the query, and that many leading characters of the name are compared
				 // with the whole query. For example, with query "AB", "ABC" gives length 2 and
				 // "AB" equals "AB", so it is kept; "A" gives length 1 and "A" is not "AB", so it
				 // is dropped. An empty query gives length 0, so every department is kept.
				 List<GetRegDepartmentsDto>  departList1 = new ArrayList<GetRegDepartmentsDto>();
				 if(departList!=null&&departList.size()>0){
					 for(int i=0;i<departList.size();i++){
						 int length;
						 if(departList.get(i).getDeptName().length()>et_select_dept.getText().toString().length()){
							 length = et_select_dept.getText().toString().length();
						 }else{
							 length=departList.get(i).getDeptName().length();
						 }
						 if(departList.get(i).getDeptName().subSequence(0, length).equals(et_select_dept.getText().toString())){
							 departList1.add(departList.get(i));
						 }
					 }
				 }
				 
				 // A fresh adapter is built on each change. It sorts the filtered copy, so
				 // departList itself is not reordered here.
				 mAdapter = new SelectAllDeptAdapter(SelectAllDeptActivity.this, departList1);
		        stickyList.setAdapter(mAdapter);
		        // The side bar is re-attached after every adapter swap so that its letters use the
		        // new adapter's sections.
		        SideBar indexBar = (SideBar) findViewById(R.id.sideBar);
		       indexBar.setListView(stickyList);
			}
		});
		
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Runs the same prefix filter as afterTextChanged, so a tap gives the same list as
				// the last edit.
				List<GetRegDepartmentsDto> departList1 = new ArrayList<GetRegDepartmentsDto>();
				if(departList!=null&&departList.size()>0){
					for(int i=0;i<departList.size();i++){
						 int length;
						 if(departList.get(i).getDeptName().length()>et_select_dept.getText().toString().length()){
							 length = et_select_dept.getText().toString().length();
						 }else{
							 length=departList.get(i).getDeptName().length();
						 }
						 if(departList.get(i).getDeptName().subSequence(0, length).equals(et_select_dept.getText().toString())){
							 departList1.add(departList.get(i));
						 }
					}
				}
				mAdapter = new SelectAllDeptAdapter(SelectAllDeptActivity.this, departList1);
		        stickyList.setAdapter(mAdapter);
		        SideBar indexBar = (SideBar) findViewById(R.id.sideBar);
		        indexBar.setListView(stickyList);
			}
		});
	}

	private void initActionBar(){
		ActionBar actionBar = (ActionBar)findViewById(R.id.ab_title);
		actionBar.setTitle(R.string.title_activity_select_all_dept);
		actionBar.setLeftAction(new ActionBar.BackAction() {
			public void performAction(View view) {
				finish();
			}
		});
	}

	@Override
	protected void onLoadData() throws NetworkException {
		
		// Departments are fetched for the hospId taken from the intent in onInit.
		IAppointmentService appointmentService = app.getServiceFactory().CreateAppointmentService();
		departList = appointmentService.GetDepts(hospId);
		setMessage(1);
	}

	@Override
	protected void onHandleMessage(Message msg) {
		switch (msg.what) {
		case 1:
	        // The adapter constructor sorts departList in place by sort letter, so later searches
	        // scan the departments in that sorted order.
	        mAdapter = new SelectAllDeptAdapter(this, departList);
	        stickyList.setAdapter(mAdapter);
	        SideBar indexBar = (SideBar) findViewById(R.id.sideBar);
	        indexBar.setListView(stickyList);
			break;

		default:
			break;
		}
		
	}

}
