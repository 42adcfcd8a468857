/*
 * Shows doctor search results for a text passed in the launching intent, one page at a time.
 * onLoadData requests page 1 from the gdSearch service and stores the reply in resp, then triggers
 * refreshUI through the message handler. Each tap on the "more" text fetches the next page on a
 * new thread and appends its doctors to resp's own list. refreshUI then rebuilds the adapter from
 * that list, works out the page count from the reply's total and page size, and writes a
 * total-count line with the number colored. A status of -3 or -4 from the service opens the login
 * screen.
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
import com.neusoft.healthcarebao.user.view.LoginActivity;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.ActionBar.Action;
import com.neusoft.widget.ActionBar.BackAction;
import com.dorvoria.mall.tf.base.Page;
import com.telralor.api1.tf.req.GDSearchReq;
import com.telralor.api1.tf.resp.FindDoctorOutput;
import com.telralor.api1.tf.resp.GDSearchResp;
import com.umeng.analytics.MobclickAgent;

/**
 * 搜索医生
 * @ClassName FindDoctorActivity
 */
public class FindDoctorActivity extends HealthcarebaoNetworkActivity  implements OnClickListener{
	/**
	 * Result list; refreshUI sets its height to the summed height of all rows.
	 */
	private ListView stickyList;
	private Button return_doctor_list;
	private TextView tv_more_doctor,textview_total;
	private RelativeLayout select_doctor_list;
	private LinearLayout select_doctor_notfind;
	private SelectDoctorAdapter mAdapter;
	/**
	 * resp holds the first page, and every refresh reads from it; resp1 holds only the latest
	 * "more" reply.
	 */
	private GDSearchResp resp,resp1;
	/**
	 * Total hit count as text; refreshUI formats it into the summary and also searches for it to
	 * place the color span.
	 */
	private String total;
	private String cityName="";
	/**
	 * i is the last page number loaded; it starts at 1 to match the first load and is raised by
	 * one only when a "more" request succeeds.
	 */
	private int i=1,pages,pageNo,pageSize;
	private String isRecommend="0";
	private String isSameCity="";
	private String searchTarget = "";
    /**
     * Umeng page tracking runs only when the isRelease string resource is exactly "true"; the page
     * name here matches the one started in onResume.
     */
    protected void onPause() {
        super.onPause();
        //umeng模块
       if(getString(R.string.isRelease).equals("true"))
       {
           MobclickAgent.onPageEnd("找医生");
       MobclickAgent.onPause(this);
       }
    }
    
    protected void onResume() {
        super.onResume();
        //umeng模块
       if(getString(R.string.isRelease).equals("true"))
       {
           MobclickAgent.onPageStart("找医生");
       MobclickAgent.onResume(this);
       }
    }
	@Override
	protected int onGetLayout() {
		return R.layout.activity_select_doctor;
	}
	@Override
	protected void onInit() {
		initActionBar();
		// The intent's cityName is replaced in onLoadData by the saved "city" preference;
		// searchTarget is the text sent with every page request.
		cityName = getIntent().getStringExtra("cityName");
		searchTarget = getIntent().getStringExtra("searchTarget");
		select_doctor_notfind= (LinearLayout) findViewById(R.id.select_doctor_notfind);
		stickyList = (ListView) findViewById(R.id.select_doc_list);
		tv_more_doctor = (TextView) findViewById(R.id.tv_more_doctor);
		textview_total = (TextView) findViewById(R.id.textview_total);
		return_doctor_list= (Button) findViewById(R.id.return_doctor_list);
		select_doctor_list= (RelativeLayout) findViewById(R.id.select_doctor_list);
		return_doctor_list.setOnClickListener(this);
		tv_more_doctor.setOnClickListener(this);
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
	 * The back action closes the screen; the home action is a no-op with empty text and drawable
	 * id 0.
	 */
	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("找医生");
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
		// Only page 1 is requested and no page size is set, so refreshUI reads the size back from
		// the response.
		GDSearchReq req = new GDSearchReq();
		Page page = new Page();
		page.setPageNo(1);
		req.setPage(page);
		// The saved "city" preference, defaulting to an empty string, overrides the intent value
		// from onInit; each "more" request reads it again.
		cityName = settings.getString("city", "");
		req.setCityName(cityName);
		req.setSearchText(searchTarget);
		req.setSearchType(2);
		resp = (GDSearchResp) nioxApi.requestService(
				"gdSearch", req, false);
		// A null reply changes nothing. Status 0 is success, -3 or -4 opens login, and any other
		// status shows the server's message as a toast.
		if (resp!=null) {
			if (resp.getHeader().getStatus() == 0) {
				pageNo = resp.getDoctorOutput().getPage().getPageNo();
				// The UI update runs through setMessage and onHandleMessage with what 1; the
				// "more" thread posts to the local handler instead. Both end in refreshUI.
				setMessage(1);
			} else if (resp.getHeader().getStatus() == -3 ||resp.getHeader().getStatus() == -4 ) {
				Intent intent = new Intent(FindDoctorActivity.this, LoginActivity.class);
				startActivity(intent);
			}else {
				Toast.makeText(FindDoctorActivity.this, resp.getHeader().getMsg(), Toast.LENGTH_SHORT).show();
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
			case R.id.tv_more_doctor:	
				// Each tap starts a new thread; the page requests run one at a time, so quick
				// repeated taps load the following pages in order.
				Thread thread = new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							// The lock covers reading i, the request and the increment, so two
							// taps cannot ask for the same page; the append itself runs later on
							// the UI thread.
							synchronized (FindDoctorActivity.this) {
							Page page= new Page();
							page.setPageNo(i+1);
							GDSearchReq req1=new GDSearchReq();
							req1.setPage(page);
							cityName = settings.getString("city", "");
							req1.setCityName(cityName);
							req1.setSearchText(searchTarget);
							req1.setSearchType(2);
							resp1 = (GDSearchResp) nioxApi.requestService(
									"gdSearch", req1, false);
							if (resp1!=null) {
								if (resp1.getHeader().getStatus() == 0) {
									// doctors is the first reply's list, so each page is appended
									// to it, and refreshUI, which always rebuilds from resp, shows
									// every page loaded so far. Any exception ends the thread
									// without a message.
									final List<FindDoctorOutput> doctors = resp.getDoctorOutput().getDoctors();
									final List<FindDoctorOutput> more = resp1.getDoctorOutput().getDoctors();
									// i advances only after a status-0 reply, so a page that
									// failed is asked for again on the next tap.
									i=i+1;
									handle.post(new Runnable() {
										@Override
										public void run() {
											doctors.addAll(more);
											refreshUI();
										}
									});
								} else if (resp1.getHeader().getStatus() == -3 ||resp1.getHeader().getStatus() == -4 ) {
									Intent intent = new Intent(FindDoctorActivity.this, LoginActivity.class);
									startActivity(intent);
								}else {
									Toast.makeText(FindDoctorActivity.this, resp1.getHeader().getMsg(), Toast.LENGTH_SHORT).show();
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
	 * Built with the no-argument constructor while the activity is constructed on the main thread,
	 * so posted runnables run there.
	 */
	Handler handle = new Handler();
	/**
	 * Must run on the UI thread and needs resp to hold a successful first reply, since every value
	 * shown comes from it.
	 */
	private void refreshUI() {
		select_doctor_notfind.setVisibility(View.GONE);
		return_doctor_list.setVisibility(View.GONE);
		select_doctor_list.setVisibility(View.VISIBLE);
		total = resp.getDoctorOutput().getPage().getTotal()+"";
		pageSize = resp.getDoctorOutput().getPage().getPageSize();
		// Rounds up: a total of 23 with page size 10 leaves 23 % 10 = 3, so pages = 2 + 1 = 3,
		// while a total of 20 gives exactly 2. A page size of 0 throws ArithmeticException.
		if (resp.getDoctorOutput().getPage().getTotal()%pageSize ==0) {
			pages = (int) (resp.getDoctorOutput().getPage().getTotal()/pageSize);
		}else {
			pages = (int) resp.getDoctorOutput().getPage().getTotal()/pageSize +1;
		}
		// With 3 pages, the "more" text shows while i is 1 or 2 and hides once i reaches 3.
		if(i < pages){
			tv_more_doctor.setVisibility(View.VISIBLE);
		}
		else {
			tv_more_doctor.setVisibility(View.GONE);
		}
		String text = null;
		// With isRecommend "1", the same-city flag picks between the formatted city line and a
		// fixed nearby-count line; otherwise the city line is used.
		if(isRecommend.equals("1")){
			if(isSameCity.equals("1")){
				text = String.format(getResources().getString(
						R.string.select_doctor_total), cityName,total);
			}else {
				text = "周边有"+total+"家推荐医生";
			}
			
		}else{
			text = String.format(getResources().getString(
					R.string.select_doctor_total), cityName,total);
		}
	    
	    // This local i shadows the page counter. It is the first index of the total's digits in
	    // the text, and the span colors exactly those characters.
	    int i = text.indexOf(total);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.BLACK);
        builder.setSpan(redSpan, i, i+total.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置指定位置文字的颜色
        textview_total.setText(builder);
		
//		查询列表
		mAdapter = new SelectDoctorAdapter(this, resp.getDoctorOutput().getDoctors(), stickyList);
		// A new adapter is built over resp's full doctor list on each refresh, so appended pages
		// appear without any other update step.
		stickyList.setAdapter(mAdapter);
		// Each row is built and measured with UNSPECIFIED specs, and the list height becomes the
		// sum plus one divider between each pair of rows. For example, 3 rows of 120 px with a 2
		// px divider give 364 px.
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
		paramsReport.height = totalHeight + (stickyList.getDividerHeight() * (mAdapter.getCount()-1)); 
		stickyList.setLayoutParams(paramsReport); 
		stickyList.requestLayout();
		mAdapter.notifyDataSetChanged();
	}
	

}
