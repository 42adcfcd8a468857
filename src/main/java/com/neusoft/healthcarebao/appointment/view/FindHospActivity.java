/*
 * Shows hospital search results for a text from the launching intent, one page of ten at a time.
 * onLoadData requests page 1 from gdSearch and keeps the reply in resp, then triggers refreshUI
 * through the message handler. Each tap on the "more" text runs a locked request for page i + 1 on
 * a new thread and posts the append and refresh to the UI thread. refreshUI derives the page count
 * from the reply's total and page size, shows or hides the "more" text, writes a summary with the
 * total colored, and sizes the list to fit every row. A status of -3 or -4 opens the login screen.
 */
package com.neusoft.healthcarebao.appointment.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.guidDiagnosis.view.NewGuidDiagnosisActivity;
import com.neusoft.healthcarebao.user.view.LoginActivity;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.ActionBar.Action;
import com.neusoft.widget.ActionBar.BackAction;
import com.dorvoria.mall.tf.base.Page;
import com.telralor.api1.tf.req.GDSearchReq;
import com.telralor.api1.tf.resp.FindHospOutput;
import com.telralor.api1.tf.resp.GDSearchResp;
import com.umeng.analytics.MobclickAgent;

import org.apache.commons.lang.StringUtils;

/**
 * 搜索医院
 */
public class FindHospActivity extends HealthcarebaoNetworkActivity implements OnClickListener{
	/**
	 * Hospital list; refreshUI sets its height to hold all rows at once.
	 */
	private ListView stickyList;
	private Button return_doctor_list2;
	private LinearLayout select_hos,scjz;
	private RelativeLayout select_hos1;
	private TextView  tv_more_hosp,textview_total;
	private SelectHospAdapter mAdapter;
	/**
	 * resp is the first reply and owns the list that grows with each page; resp1 holds only the
	 * latest page reply.
	 */
	private GDSearchResp resp,resp1;
	/**
	 * cityId starts empty, so in onInit the fallback below depends only on whether the intent
	 * supplied a city name.
	 */
	private String total,cityId = "",cityName="";
	/**
	 * i is the last page number loaded; it starts at 1 to match the first load and is raised by
	 * one only when a "more" request succeeds.
	 */
	private int i=1,pages,pageNo,pageSize;
	private String isRecommend="0";
	private String isSameCity="";
	private String searchTarget = "";
    /**
     * Umeng page tracking runs only when the isRelease resource is "true", ending the page named
     * in onResume.
     */
    protected void onPause() {
        super.onPause();
        //umeng模块
       if(getString(R.string.isRelease).equals("true"))
       {
           MobclickAgent.onPageEnd("找医院");
       MobclickAgent.onPause(this);
       }
    }
    
    protected void onResume() {
        super.onResume();
        //umeng模块
       if(getString(R.string.isRelease).equals("true"))
       {
           MobclickAgent.onPageStart("找医院");
       MobclickAgent.onResume(this);
       }
    }
	@Override
	protected int onGetLayout() {
		return R.layout.activity_select_hospital;
	}
	@Override
	protected void onInit() {
		initActionBar();
		// Both extras may be null; StringUtils.isEmpty below treats null and empty alike.
		cityName = getIntent().getStringExtra("cityName");
		searchTarget = getIntent().getStringExtra("searchTarget");
		return_doctor_list2 = (Button) findViewById(R.id.return_doctor_list2);
		select_hos1 = (RelativeLayout) findViewById(R.id.select_hos1);
		select_hos = (LinearLayout) findViewById(R.id.select_hos);
		scjz = (LinearLayout) findViewById(R.id.scjz);
		// The scjz panel starts hidden, and refreshUI hides it again on each refresh.
		scjz.setVisibility(View.GONE);
		// The return button has its own listener that closes the screen, rather than going through
		// onClick.
		return_doctor_list2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	
		scjz.setOnClickListener(this);
		stickyList = (ListView) findViewById(R.id.select_hosp_list);
		tv_more_hosp = (TextView) findViewById(R.id.tv_more_hosp);
		textview_total = (TextView) findViewById(R.id.textview_total);
		tv_more_hosp.setOnClickListener(this);
		// When neither city value is set, the city code and name fall back to the static values
		// held by NewGuidDiagnosisActivity. onLoadData still overwrites cityName from the saved
		// preference.
		if(StringUtils.isEmpty(cityId)&&StringUtils.isEmpty(cityName)){
			cityId = NewGuidDiagnosisActivity.sCityCode;
			cityName = NewGuidDiagnosisActivity.sCity;
		}
		//重置筛选条件
		ScreeningActivity.jibie="不限";
		ScreeningActivity.lingyu="不限";
		ScreeningActivity.leixing="不限";
		ScreeningActivity.paixu="不限";
		ScreeningActivity.keshi="不限";
		ScreeningActivity.keshiId="";
		ScreeningActivity.jibieId="";
		ScreeningActivity.lingyuId = "";
		ScreeningActivity.leixingId = "";
		ScreeningActivity.paixuId = "";
		
	}
	/**
	 * The back action finishes; the home slot gets a no-op action with empty text and drawable id
	 * 0.
	 */
	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("找医院");
		actionBar.setLeftAction(new BackAction(){
			@Override
			public void performAction(View view) {
				finish();
			}
		});
		actionBar.setHomeAction(new Action() {
			
			@Override
			public void performAction(View view) {
				
			}
			
			@Override
			public String getText() {
				return "";
			}
			
			@Override
			public int getDrawable() {
				return 0;
			}
		});
		
	}

	@Override
	protected void onLoadData() throws NetworkException {
		 GDSearchReq req = new GDSearchReq();
		Page page= new Page();
		page.setPageNo(1);
		// The first request asks for 10 per page; the "more" requests set no size, and refreshUI
		// takes the size from the first reply.
		page.setPageSize(10);
		req.setPage(page);
		// The saved "city" preference, empty by default, is what the request sends, whatever
		// onInit chose.
		cityName = settings.getString("city", "");
		req.setCityName(cityName);
		req.setSearchText(searchTarget);
		req.setSearchType(1);
		resp = (GDSearchResp) nioxApi.requestService(
				"gdSearch", req, false);
		// Null reply: nothing happens. Status 0 posts message 1, -3 or -4 opens login, and
		// anything else toasts the server message.
		if (resp != null) {
			if (resp.getHeader().getStatus() == 0) {
				pageNo = resp.getHospOutput().getPage().getPageNo();
				setMessage(1);
			} else if (resp.getHeader().getStatus() == -3 ||resp.getHeader().getStatus() == -4 ) {
				Intent intent = new Intent(FindHospActivity.this, LoginActivity.class);
				startActivity(intent);
			}else {
				String msg = resp.getHeader().getMsg();
					Toast.makeText(FindHospActivity.this, msg, Toast.LENGTH_SHORT).show();
			}
		}
	}
	@Override
	protected void onHandleMessage(Message msg) {
		if (msg.what == 1) {
			refreshUI();
		} 
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.return_doctor_list:	
				finish();
				break;
			case R.id.tv_more_hosp:	
				// Each tap starts a new thread; the page requests run one at a time, so quick
				// repeated taps load the following pages in order.
				Thread thread = new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							// Holding the activity lock across reading i, the request and the
							// increment keeps overlapping taps from asking for the same page.
							synchronized (FindHospActivity.this) {
							Page page= new Page();
							page.setPageNo(i+1);
							GDSearchReq req1=new GDSearchReq();
							req1.setPage(page);
							cityName = settings.getString("city", "");
							req1.setCityName(cityName);
							req1.setSearchText(searchTarget);
							req1.setSearchType(1);
							resp1 = (GDSearchResp) nioxApi.requestService(
									"gdSearch", req1, false);
							if (resp1!=null) {
								if (resp1.getHeader().getStatus() == 0) {
									// The new page is appended to the first response's hospital
									// list on the UI thread, and refreshUI always reads from resp,
									// so the first load must have succeeded. Any exception is
									// dropped by the catch below.
									final List<FindHospOutput> hosps = resp.getHospOutput().getHosps();
									final List<FindHospOutput> more = resp1.getHospOutput().getHosps();
									// Advanced only on a status-0 reply, so a failed page is
									// retried on the next tap rather than skipped.
									i=i+1;
									handle.post(new Runnable() {
										@Override
										public void run() {
											hosps.addAll(more);
											refreshUI();
										}
									});
								}else if (resp1.getHeader().getStatus() == -3 ||resp1.getHeader().getStatus() == -4 ) {
								Intent intent = new Intent(FindHospActivity.this,
									LoginActivity.class);
									startActivity(intent);
							     }
								else {
									Toast.makeText(FindHospActivity.this, resp1.getHeader().getMsg(), Toast.LENGTH_SHORT).show();
								}
							}
							}
						} catch (Exception e) {
						
						}
						
					}
				});
				thread.start();
				break;
			}
	}
	
	
	
	
	/**
	 * Created while the activity is constructed on the main thread, so the appends posted from the
	 * loader thread run on that thread.
	 */
	Handler handle = new Handler();
	/**
	 * Requires a successful first reply in resp and must run on the UI thread, because it touches
	 * views and reads every value from resp.
	 */
	private void refreshUI() {
		select_hos.setVisibility(View.GONE);
		select_hos1.setVisibility(View.VISIBLE);
		scjz.setVisibility(View.GONE);
		total = resp.getHospOutput().getPage().getTotal()+"";
		pageSize = resp.getHospOutput().getPage().getPageSize();
		// Ceiling division: a total of 25 with page size 10 leaves 5, so pages = 2 + 1 = 3, and a
		// total of 30 gives 3 exactly. A page size of 0 would throw ArithmeticException.
		if (resp.getHospOutput().getPage().getTotal()%pageSize ==0) {
			pages = (int) (resp.getHospOutput().getPage().getTotal()/pageSize);
		}else {
			pages = (int) resp.getHospOutput().getPage().getTotal()/pageSize +1;
		}
		// Compares the last page loaded with the page count: after page 3 of 3 the "more" text
		// hides.
		if(i < pages){
			tv_more_hosp.setVisibility(View.VISIBLE);
		}
		else {
			tv_more_hosp.setVisibility(View.GONE);
		}
		String text = null;
		// A recommended search picks between the city summary and a fixed nearby-count text by the
		// same-city flag; a normal search formats the hospital total string with city and total.
		if(isRecommend.equals("1")){
			if(isSameCity.equals("1")){
				text = String.format(getResources().getString(
						R.string.select_doctor_total), cityName,total);
			}else {
				text = "周边有"+total+"家推荐医院";
			}
		}else{
			text = String.format(getResources().getString(
					R.string.select_hospital_total), cityName,total);
		}
	    
	    // Local i shadows the page counter and marks where the total's digits first occur; the
	    // span colors that many characters from there.
	    int i = text.indexOf(total);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.BLACK);
        builder.setSpan(redSpan, i, i+total.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置指定位置文字的颜色
        textview_total.setText(builder);
		
//		查询列表
		 mAdapter = new SelectHospAdapter(this, resp.getHospOutput().getHosps(), stickyList);
		// The adapter is rebuilt over resp's hospital list each time, so it includes every page
		// appended so far.
		stickyList.setAdapter(mAdapter);
		// Each row is built and measured unconstrained, and the list height is the sum plus a
		// divider between each pair of rows. For example, 4 rows of 100 px with 1 px dividers give
		// 403 px.
		int totalHeight = 0; 
		for (int j = 0; j < mAdapter.getCount(); j++) { 
		    View mView = mAdapter.getView(j, null, stickyList); 
		    mView.measure( 
		        View.MeasureSpec.makeMeasureSpec(0, 
		            View.MeasureSpec.UNSPECIFIED), 
		        View.MeasureSpec.makeMeasureSpec(0,  
		            View.MeasureSpec.UNSPECIFIED)); 
		    totalHeight += mView.getMeasuredHeight();
		} 
		ViewGroup.LayoutParams paramsReport = stickyList.getLayoutParams(); 
		paramsReport.height = totalHeight + (stickyList.getDividerHeight() * (
				mAdapter.getCount()-1)); 
		stickyList.setLayoutParams(paramsReport); 
		stickyList.requestLayout();
		mAdapter.notifyDataSetChanged();
	}

}
