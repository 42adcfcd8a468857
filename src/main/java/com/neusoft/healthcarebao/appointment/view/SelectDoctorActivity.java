/*
 * Lists doctors returned by the "findDoctors" service and lets the user narrow them by name
 * search, by filters chosen on ScreeningActivity, and by paging with a "more" link. Initial
 * loading goes through onLoadData. The search, filter and paging requests each run on a new worker
 * thread and send a message to handle, which calls refreshUI on the main thread. All paths share
 * resp, whose doctor list is what refreshUI shows, and i, the number of the last page loaded.
 * Search and filtering restart at page 1, and "more" appends the next page to resp's list.
 */
package com.neusoft.healthcarebao.appointment.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.user.view.LoginActivity;
import com.neusoft.widget.ActionBar;
import com.dorvoria.mall.tf.base.Page;
import com.telralor.api1.tf.req.FindDoctorsReq;
import com.telralor.api1.tf.resp.FindDoctorsResp;
import com.umeng.analytics.MobclickAgent;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * 类说明：选择医生
 * @var String text //查找的医生姓名
 * @var String isSameCity //1同城 0 异城
 * @var int i //用于加载更多
 * @var int pages //总的页数
 * PageSize//每页查询出来的个数
 *
 */
public class SelectDoctorActivity extends HealthcarebaoNetworkActivity implements View.OnClickListener {
	/**
	 * City used in every request; it starts from the launching intent and is replaced by the city
	 * returned from the filter screen.
	 */
	private String cityId = "";
	private String cityName = "";
	private ImageView button;
	private String doctors;
	/**
	 * Last page loaded: set to 1 by a search or a filter result, raised by "more", and lowered
	 * again when a "more" request fails.
	 */
	private int i = 1;
	/**
	 * These defaults are overwritten in onInit by intent extras that may be null, so every request
	 * treats a blank flag as 0.
	 */
	private String isRecommend = "0";
	private String isExpert = "0";
	private ListView stickyList;
	private LinearLayout layout11;
	private SelectDoctorAdapter mAdapter;
	private EditText search;
	private String text;
	/**
	 * Compared with "1" in refreshUI to choose the summary wording for recommended doctors.
	 */
	private String isSameCity = "";
	private TextView tv_more_doctor;
	/**
	 * Filter ids from the filter screen; a blank id or "999" leaves that filter out of the
	 * request.
	 */
	private String jibieId = "";
	private String lingyuId = "";
	private String leixingId = "";
	private String paixuId = "";
	private String keshiId = "";
	private TextView textview_total;
	private Button return_doctor_list;
	private RelativeLayout select_doctor_list;
	private LinearLayout select_doctor_notfind;
	/**
	 * resp owns the list on screen; resp1 only carries a further page whose rows are appended to
	 * resp's list.
	 */
	private FindDoctorsResp resp;
	private FindDoctorsResp resp1;
	private String total;
	private int PageSize;
	private int pages;
	private int pageNo;

	@Override
	protected void onPause() {

		super.onPause();
		// Analytics calls run only when the isRelease string resource is "true"; onResume uses the
		// same check.
		if(getString(R.string.isRelease).equals("true")){
			MobclickAgent.onPageEnd("找医生"); // 统计页面
			MobclickAgent.onPause(this);
		}
	}
	
	@Override
	protected void onResume() {

		super.onResume();
		if(getString(R.string.isRelease).equals("true")){
			MobclickAgent.onPageStart("找医生"); // 统计页面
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

		/* 用于接收前一个页面传递过来的参数 */
		cityId = getIntent().getStringExtra("cityId");
		cityName = getIntent().getStringExtra("cityName");
		isRecommend = getIntent().getStringExtra("isRecommend");
		isExpert = getIntent().getStringExtra("isExpert");
		
		select_doctor_notfind = (LinearLayout) findViewById(R.id.select_doctor_notfind);
		stickyList =  (ListView) findViewById(R.id.select_doc_list);
		tv_more_doctor = (TextView) findViewById(R.id.tv_more_doctor);
		textview_total = (TextView) findViewById(R.id.textview_total);
		return_doctor_list = (Button) findViewById(R.id.return_doctor_list);
		select_doctor_list = (RelativeLayout) findViewById(R.id.select_doctor_list);
		return_doctor_list.setOnClickListener(this);
		tv_more_doctor.setOnClickListener(this);
		search = (EditText) findViewById(R.id.search);
		/* 监听键盘的搜索按键 */
		search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Either the soft keyboard's search action or a hardware Enter starts the search.
				if (((actionId == EditorInfo.IME_ACTION_SEARCH)
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
						&& (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
					text = search.getText().toString();
					// A new search begins again at page 1, so the "more" link counts from there.
					i = 1;
					// The search sends no department, type or level, so "more" drops them too.
					keshiId = "";
					leixingId = "";
					jibieId = "";
					showWaitingDialog();
					Thread thread = new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								FindDoctorsReq req = new FindDoctorsReq();
								req.setCityCode(cityId);
								req.setCityName(cityName);
								// A blank flag is sent as 0. A non-numeric value throws here, and
								// the surrounding catch hides the dialog and shows its message.
								req.setIsExpert(Integer.parseInt(StringUtils.isNotBlank(isExpert) ? isExpert : "0"));
								req.setIsRecommend(Integer.parseInt(StringUtils.isNotBlank(isRecommend) ? isRecommend : "0"));
								req.setOrderBy(Integer.parseInt(StringUtils.isNotBlank(paixuId) ? paixuId : "0"));
								req.setDocName(text);
								req.setIsRegisted(1);
								resp = (FindDoctorsResp) nioxApi.requestService("findDoctors", req,false);
								if (resp != null) {
									// Status 0 shows the results, -3 or -4 opens LoginActivity,
									// and any other status shows the server's message.
									if (resp.getHeader().getStatus()==0) {
										isSameCity = resp.getIsSameCity();
										pageNo = resp.getPage().getPageNo();
										Message msg = new Message();
										msg.what = 1;
										msg.obj = resp.getFindDoctorOutputs();
										handle.sendMessage(msg);
									}else if(resp.getHeader().getStatus()==-3||resp.getHeader().getStatus()==-4){
										Intent intent = new Intent(SelectDoctorActivity.this,LoginActivity.class);
										startActivity(intent);
									}else{
										showResultError(resp.getHeader().getMsg());
									}
								}else{
									showResultError(getString(R.string.network_other_error));
								}
							}catch (Exception e) {								
								showResultError(e.getMessage());
							}
						}
					});
					thread.start();
					return true;
				}
				return false;
			}
		});
		
		// Resets the static filter values held on ScreeningActivity to 不限 and blank ids each time
		// this screen initialises.
		ScreeningActivity.jibie = "不限";
		ScreeningActivity.lingyu = "不限";
		ScreeningActivity.leixing = "不限";
		ScreeningActivity.paixu = "不限";
		ScreeningActivity.keshi = "不限";
		ScreeningActivity.keshiId = "";
		ScreeningActivity.jibieId = "";
		ScreeningActivity.lingyuId = "";
		ScreeningActivity.leixingId = "";
		ScreeningActivity.paixuId = "";
	}

	/**
	 * 初始化 ActionBar
	 */
	private void initActionBar() {
		ActionBar actionBar  = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("找医生");
		actionBar.setLeftAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				finish();
			}
		});
		// The filter icon opens ScreeningActivity with request code 0; its result arrives in
		// onActivityResult.
		actionBar.setHomeAction(new ActionBar.Action() {
			@Override
			public int getDrawable() {
				return R.drawable.shaixuan;
			}
			@Override
			public void performAction(View view) {
				Intent intent = new Intent(SelectDoctorActivity.this,ScreeningActivity.class);
				intent.putExtra("titleName", "筛选医生");
				intent.putExtra("cityName", cityName);
				startActivityForResult(intent, 0);
			}
			@Override
			public String getText() {
				return "";
			}
		});
	}
	
	/**
	 * 准备查询需要的参数，获取后台信息
	 */
	@Override
	protected void onLoadData() throws NetworkException {
		// Requests with no name, no page and no department, type or level filters. On success a
		// what-1 message goes to setMessage, and onHandleMessage turns that into refreshUI. A null
		// response changes nothing on screen.
		FindDoctorsReq req = new FindDoctorsReq();
		req.setCityCode(cityId);
		req.setCityName(cityName);
		req.setIsExpert(Integer.parseInt(StringUtils.isNotBlank(isExpert) ? isExpert : "0"));
		req.setIsRecommend(Integer.parseInt(StringUtils.isNotBlank(isRecommend) ? isRecommend : "0"));
		req.setOrderBy(Integer.parseInt(StringUtils.isNotBlank(paixuId) ? paixuId : "0"));
		req.setDocName("");
		req.setIsRegisted(1);
		resp = (FindDoctorsResp) nioxApi.requestService("findDoctors", req,false);
		if (resp != null) {
			if (resp.getHeader().getStatus()==0) {
				isSameCity = resp.getIsSameCity();
				pageNo = resp.getPage().getPageNo();
				Message msg = new Message();
				msg.what = 1;
				msg.obj = resp.getFindDoctorOutputs();
				setMessage(msg);
			}else if(resp.getHeader().getStatus()==-3||resp.getHeader().getStatus()==-4){
				Intent intent = new Intent(SelectDoctorActivity.this,LoginActivity.class);
				startActivity(intent);
			}else{
				Toast.makeText(SelectDoctorActivity.this, resp.getHeader().getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * Created with the no-argument constructor while the activity is built, so its messages and
	 * posted runnables run on that thread's looper. Codes 1 and 2 both redraw.
	 */
	Handler handle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				refreshUI();
			}else if (msg.what == 2) {
				refreshUI();
			}
		}
	};
	/* 返回和加载更多的点击事件 */
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {//返回
		case R.id.return_doctor_list:
			finish();
			break;
		case R.id.tv_more_doctor://加载更多
			showWaitingDialog();
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					try{
						// The page number is raised before the request so page i is fetched. Each
						// failure path lowers it again, so a retry asks for the same page.
						// Example: with page 1 shown, a tap requests page 2; if it fails, i
						// returns to 1.
						++i;
						Page page = new Page();
						page.setPageNo(i);
						FindDoctorsReq req = new FindDoctorsReq();
						req.setPage(page);
						req.setCityCode(cityId);
						req.setCityName(cityName);
						req.setIsExpert(Integer.parseInt(StringUtils.isNotBlank(isExpert) ? isExpert : "0"));
						req.setIsRecommend(Integer.parseInt(StringUtils.isNotBlank(isRecommend) ? isRecommend : "0"));
						req.setOrderBy(Integer.parseInt(StringUtils.isNotBlank(paixuId) ? paixuId : "0"));
						// Same filter rule as for filter results: blank or "999" is skipped,
						// anything else is parsed as an int.
						if (StringUtils.isNotBlank(keshiId) && !keshiId.equals("999")) {
							req.setComDeptId(Integer.parseInt(keshiId));
						}
						if (StringUtils.isNotBlank(leixingId)&& !leixingId.equals("999")) {
							req.setHospType(Integer.parseInt(leixingId));
						}
						if (StringUtils.isNotBlank(jibieId) &&  !jibieId.equals("999")) {
							req.setHospLevel(Integer.parseInt(jibieId));
						}
						// Reuses the last searched name so further pages match the search; a
						// filter result clears it to "".
						req.setDocName(text);
						req.setIsRegisted(1);
						resp1 = (FindDoctorsResp) nioxApi.requestService("findDoctors", req,false);
						if (resp1 != null) {
							if (resp1.getHeader().getStatus()==0) {
								// Rows are merged into resp's list, and resp's page data is kept.
								// Totals and page counts in refreshUI therefore still come from
								// the first response of the current query.
								resp.getFindDoctorOutputs().addAll(resp1.getFindDoctorOutputs());
								Message msg = new Message();
								msg.what = 1;
								msg.obj = resp.getFindDoctorOutputs();
								isSameCity = resp.getIsSameCity();
								handle.sendMessage(msg);
							}else if(resp1.getHeader().getStatus()==-3||resp1.getHeader().getStatus()==-4){
								Intent intent = new Intent(SelectDoctorActivity.this,LoginActivity.class);
								startActivity(intent);
							}else{
								--i;
								showResultError(resp1.getHeader().getMsg());
							}
						}else{
							--i;
							showResultError(getString(R.string.network_other_error));
						}
					}catch (Exception e) {					
						--i;
						showResultError(e.getMessage());
					}
				}
			});
			thread.start();
			break;
		default:
			break;
		}
	}

	/**
	 * 用于刷新页面
	 */
	private void refreshUI() {
		hideWaitingDialog();
		// No rows shows the not-found panel with its return button and hides the list.
		if (resp.getFindDoctorOutputs() == null|| resp.getFindDoctorOutputs().size() == 0) {
			select_doctor_notfind.setVisibility(View.VISIBLE);
			return_doctor_list.setVisibility(View.VISIBLE);
			select_doctor_list.setVisibility(View.GONE);
		} else {
			select_doctor_notfind.setVisibility(View.GONE);
			return_doctor_list.setVisibility(View.GONE);
			select_doctor_list.setVisibility(View.VISIBLE);
			total = resp.getPage().getTotal() + "";
			PageSize = resp.getPage().getPageSize();
			// Rounds the page count up. Example: total 23, page size 10 gives 23 % 10 = 3, so
			// pages = 2 + 1 = 3. The "more" link then stays visible while i is 1 or 2.
			if(resp.getPage().getTotal()%PageSize==0){
				pages=(int) (resp.getPage().getTotal()/PageSize);
			}else{
				pages=(int) (resp.getPage().getTotal()/PageSize)+1;
			}				
			if (i < pages) {//未到最后一页，则显示更多
				tv_more_doctor.setVisibility(View.VISIBLE);
			} else {
				tv_more_doctor.setVisibility(View.GONE);
			}
			// Recommended doctors outside the same city get the "周边有N家推荐医生" text; every other case
			// uses the city-and-count format string.
			String a = "";
			if (StringUtils.isNotBlank(isRecommend) && isRecommend.equals("1")) {
				if (isSameCity.equals("1")) {
					a = String.format(getResources().getString(R.string.select_doctor_total), cityName, total);
				} else {
					a = "周边有" + total + "家推荐医生";
				}
			} else {
				a = String.format(getResources().getString(R.string.select_doctor_total), cityName, total);
			}
			// Colors the first occurrence of the count's digits black within the summary.
			int i1 = a.indexOf(total);
			SpannableStringBuilder builder = new SpannableStringBuilder(a);
			ForegroundColorSpan span1 = new ForegroundColorSpan(Color.BLACK);
			builder.setSpan(span1, i1, i1 + total.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			textview_total.setText(builder);
			// A new adapter over the whole accumulated list is set each time, so after "more" the
			// list shows every page loaded so far.
			mAdapter = new SelectDoctorAdapter(this, resp.getFindDoctorOutputs(),stickyList);
			stickyList.setAdapter(mAdapter);					
			// Sums the measured height of every row plus the dividers between them and fixes the
			// list to that height. Example: 3 rows of 100 px with 2 px dividers gives 300 + 2 × 2
			// = 304 px.
			int totalHeight = 0;   
		         for (int i = 0; i < mAdapter.getCount(); i++) {   
		             View mView = mAdapter.getView(i, null, stickyList);
		             mView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));   
		             totalHeight += mView.getMeasuredHeight();  
		         }   
		         ViewGroup.LayoutParams paramsReport = stickyList.getLayoutParams();
		         paramsReport.height = totalHeight  + (stickyList.getDividerHeight() * (mAdapter.getCount() - 1));
		         stickyList.setLayoutParams(paramsReport);
		         stickyList.requestLayout();
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Runs for any non-null result regardless of request or result code. It takes city and filter
	 * ids from the result, restarts at page 1 and clears the search name, then posts what 2 on
	 * success.
	 */
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					jibieId = data.getStringExtra("jibieId");
					lingyuId = data.getStringExtra("lingyuId");
					leixingId = data.getStringExtra("leixingId");
					paixuId = data.getStringExtra("paixuId");
					keshiId = data.getStringExtra("keshiId");
					cityName = data.getStringExtra("cityName");
					cityId = data.getStringExtra("cityId");
					FindDoctorsReq req5 = new FindDoctorsReq();		
					i = 1;
					Page page = new Page();
					page.setPageNo(i);
					req5.setPage(page);
					req5.setCityCode(cityId);
					req5.setCityName(cityName);
					req5.setIsRegisted(1);
					if (StringUtils.isNotBlank(keshiId) && !keshiId.equals("999")) {
						req5.setComDeptId(Integer.parseInt(keshiId));
					}
	
					req5.setIsExpert(Integer.parseInt(StringUtils.isNotBlank(isExpert) ? isExpert : "0"));
					if (StringUtils.isNotBlank(leixingId)&& !leixingId.equals("999")) {
						req5.setHospType(Integer.parseInt(leixingId));
					}
					if (StringUtils.isNotBlank(jibieId) &&  !jibieId.equals("999")) {
						req5.setHospLevel(Integer.parseInt(jibieId));
					}
					req5.setIsRecommend(Integer.parseInt(StringUtils.isNotBlank(isRecommend) ? isRecommend : "0"));
					req5.setOrderBy(Integer.parseInt(StringUtils.isNotBlank(paixuId) ? paixuId : "0"));
					// Clearing the name keeps later "more" requests from reapplying an old search
					// to the filtered list.
					text = "";
					req5.setDocName("");
					resp = (FindDoctorsResp) nioxApi.requestService("findDoctors", req5,false);
					if (resp != null) {
						if (resp.getHeader().getStatus()==0) {
							isSameCity = resp.getIsSameCity();
							pageNo = resp.getPage().getPageNo();
							Message msg = new Message();
							msg.what = 2;
							msg.obj = resp.getFindDoctorOutputs();
							handle.sendMessage(msg);
						}else if(resp.getHeader().getStatus()==-3||resp.getHeader().getStatus()==-4){
							Intent intent = new Intent(SelectDoctorActivity.this,LoginActivity.class);
							startActivity(intent);
						}else{
							showResultError(resp.getHeader().getMsg());
						}
					}
				}
			});
			thread.start();
		}
	}

	/**
	 * Posting to handle lets worker threads hide the dialog and show the toast on the handler's
	 * thread; a null message only hides the dialog.
	 */
	private void showResultError(final String message) {
		handle.post(new Runnable() {
			@Override
			public void run() {
				hideWaitingDialog();
				if (message != null) {
					Toast.makeText(SelectDoctorActivity.this, message, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	@Override
	protected void onHandleMessage(Message msg) {
		if (msg.what == 1) {
			refreshUI();
		}
	}
}
