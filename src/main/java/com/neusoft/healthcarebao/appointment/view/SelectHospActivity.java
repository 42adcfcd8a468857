/*
 * Shows hospitals of one city from the "findHosps" service and lets the user narrow them by a name
 * search or by a screening screen returned through onActivityResult, and load further pages with a
 * "more" link. Each load path builds a FindHospsReq from the shared city, name text, department,
 * type, level, recommend and order fields, stores the reply in resp, then reaches refreshUI on the
 * UI thread through the local Handler or the base class's setMessage and onHandleMessage.
 * refreshUI rebuilds the list from resp, sizes the ListView to its rows, uses the page counter i
 * to show or hide "more", and fills the last-visit card when lastHospId is listed. Search,
 * screening and "more" run their requests on new threads, and the next request reads the fields
 * they leave behind.
 */
package com.neusoft.healthcarebao.appointment.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.expert.view.DoctorCollectAdapter;
import com.neusoft.healthcarebao.guidDiagnosis.view.NewGuidDiagnosisActivity;
import com.neusoft.healthcarebao.user.view.LoginActivity;
import com.neusoft.util.HospLevel;
import com.neusoft.util.HospType;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.ActionBar.Action;
import com.neusoft.widget.ActionBar.BackAction;
import com.dorvoria.mall.tf.base.Page;
import com.telralor.api1.tf.req.FindHospsReq;
import com.telralor.api1.tf.resp.FindHospOutput;
import com.telralor.api1.tf.resp.FindHospsResp;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 找医院界面
 */
public class SelectHospActivity extends HealthcarebaoNetworkActivity implements OnClickListener {

	private ListView stickyList;// 标题listview
	private ImageView button;// 筛选
	/**
	 * Number of pages shown so far: 1 after a first load, raised by each successful "more" and
	 * reset to 1 by a search or a screening result; refreshUI compares it with the page count to
	 * decide whether "more" stays visible.
	 */
	private int i = 1;
	private String cityId="";
	private String cityName="";
	private String comDeptId = "";// 医院科室id
	/**
	 * "1" switches the header to the nearby-hospitals wording when the city differs, "0" enables
	 * the last-visit card, and a blank value is sent to the service as 0.
	 */
	private String isRecommend = "0"; // 是否是推荐医院列表
	private Button return_doctor_list2;
	private RelativeLayout select_hos1;
	private LinearLayout select_hos;
	private LinearLayout scjz;
	/**
	 * Read from settings in onInit with "" as the default; an empty id means refreshUI skips the
	 * last-visit card entirely.
	 */
	private String lastHospId;
	private TextView hosp_name, hosp_level, hosp_people, hosp_label, hosp_remark;
	private ImageView hosp_logo;
	private TextView tv_more_hosp;
	private TextView textview_total;
	/**
	 * Level id from the screening result; a blank value or "999" keeps the level out of the
	 * request.
	 */
	private String jibieId = "";
	private String lingyuId = "";
	private String leixingId = "";
	private String paixuId = "";
	private String isSameCity = "";
	private int PageSize;

	private SelectHospAdapter mAdapter;
	private String total;
	private EditText et_select_hosp;
	/**
	 * The response refreshUI always draws from; "more" appends later pages into its list, so it
	 * holds every row shown.
	 */
	private FindHospsResp resp;
	/**
	 * Holds only the latest page fetched by "more", leaving resp to keep the merged list.
	 */
	private FindHospsResp resp1;
	private int pageNo;
	private int pages;
	/**
	 * Set by refreshUI; the last-visit click reads its name.
	 */
	private FindHospOutput lastHosp;
	private EditText search;
	private String text = "";

	
	@Override
	protected void onPause() {
		super.onPause();
		// Analytics calls run only when the isRelease string resource equals "true"; onResume
		// below follows the same rule.
		if(getString(R.string.isRelease).equals("true")){
			MobclickAgent.onPageEnd("找医院"); 
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(getString(R.string.isRelease).equals("true")){
			MobclickAgent.onPageStart("找医院"); 
			MobclickAgent.onResume(this);
		}
	}
	
	/* 当网络请求返回对象,界面更新时 */
	Handler handle = new Handler() {

		// Message code 1 is the only one handled; any other code is ignored.
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);

			if (msg.what == 1) {
				refreshUI();
			}
		}

	};

	@Override
	protected int onGetLayout() {
		return R.layout.activity_select_hospital;
	}

	@Override
	protected void onInit() {
		initActionBar();
		// Missing extras give null here; the blank checks further down cover city, department and
		// recommend flag.
		cityId=getIntent().getStringExtra("cityId");
		cityName=getIntent().getStringExtra("cityName");
		comDeptId = getIntent().getStringExtra("comDeptId");
		isRecommend = getIntent().getStringExtra("isRecommend");
		
		return_doctor_list2=(Button) findViewById(R.id.return_doctor_list2);
		//没找到医院时候的布局
		select_hos1=(RelativeLayout) findViewById(R.id.select_hos1);
		select_hos=(LinearLayout) findViewById(R.id.select_hos);
		
		lastHospId=settings.getString("lastHospId", "");
			
		scjz=(LinearLayout) findViewById(R.id.scjz);
		scjz.setVisibility(View.GONE);
		return_doctor_list2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		scjz.setOnClickListener(this);
		stickyList = (ListView) findViewById(R.id.select_hosp_list);
		tv_more_hosp=(TextView) findViewById(R.id.tv_more_hosp);
		textview_total=(TextView) findViewById(R.id.textview_total);

		hosp_name=(TextView) findViewById(R.id.text1);
		hosp_level=(TextView) findViewById(R.id.level);
		hosp_people=(TextView) findViewById(R.id.hosp_people);
		hosp_label=(TextView) findViewById(R.id.label);
		hosp_remark=(TextView) findViewById(R.id.remark);
		hosp_logo=(ImageView) findViewById(R.id.networkImageView);
		tv_more_hosp.setOnClickListener(this);

		// Only when both city id and name are empty does the city fall back to the static values
		// on NewGuidDiagnosisActivity.
		if(StringUtils.isEmpty(cityId)&&StringUtils.isEmpty(cityName)){
			cityId=NewGuidDiagnosisActivity.sCityCode;
			cityName=NewGuidDiagnosisActivity.sCity;
		}
		search=(EditText) findViewById(R.id.search);
		search.setOnEditorActionListener(new OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Accepts the keyboard search action or an Enter key, but for key events only the
				// key-down one, so a single press does not start two searches.
				if((actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {

					text=search.getText().toString();
					showWaitingDialog();
					// A new search starts again from page 1, so the "more" link is judged against
					// a fresh page count; it sends no department, type or level, so "more" drops
					// them too.
					i=1;
					comDeptId="";
					leixingId="";
					jibieId="";
					Thread thread=new Thread(new Runnable() {
						public void run() {

							try {
								FindHospsReq findHospsReq = new FindHospsReq();
								findHospsReq.setCityCode(cityId);
								findHospsReq.setCityName(cityName);
								findHospsReq.setHospName(text);
								// A blank flag is sent as 0; a non-numeric one throws
								// NumberFormatException, which the catch below turns into a silent
								// end of the thread.
								findHospsReq.setIsRecommend(Integer.parseInt(StringUtils.isNotBlank(isRecommend)?isRecommend:"0"));
								
								findHospsReq.setOrderBy(Integer.parseInt(StringUtils.isNotBlank(paixuId)?paixuId:"0"));
								// The call runs on this worker thread; handle.sendMessage carries
								// the result back so refreshUI touches views on the main thread.
								resp = (FindHospsResp) nioxApi.requestService("findHosps", findHospsReq, false);
								
								if (resp != null) {
									if (resp.getHeader().getStatus() == 0) {
										isSameCity = resp.getIsSameCity();
										pageNo = resp.getPage().getPageNo();

										Message msg = new Message();
										msg.what = 1;
										// obj is filled but refreshUI ignores it and reads the
										// field resp.
										msg.obj = resp.getFindHospOutputs();
										handle.sendMessage(msg);

									} else if (resp.getHeader().getStatus() == -3 || resp.getHeader().getStatus() == -4) {
										// Status -3 or -4 opens the login screen instead of
										// refreshing the list.
										Intent intent = new Intent(SelectHospActivity.this, LoginActivity.class);
										startActivity(intent);
									} else {
										showResultError(resp.getHeader().getMsg());
									}
								} else {
									// A null response shows the generic network error as a toast,
									// posted to the main thread by showResultError.
									showResultError(getString(R.string.network_other_error));
								}
							}catch (Exception e) {
								return;
							}
						}
					});
					thread.start();
					return true;
				}
				else return false;
			}
		});
		
		// Resets the screening screen's static selections to "不限" and empty ids, so it opens
		// unfiltered each time this list is created.
		ScreeningActivity.jibie="不限";
		ScreeningActivity.lingyu="不限";
		ScreeningActivity.leixing="不限";
		ScreeningActivity.paixu="不限";
		ScreeningActivity.keshi="不限";
		ScreeningActivity.keshiId="";
		ScreeningActivity.jibieId="";
		ScreeningActivity.lingyuId="";
		ScreeningActivity.leixingId="";
		ScreeningActivity.paixuId="";
		
	}
	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);

		actionBar.setTitle("找医院");
		
		actionBar.setLeftAction(new BackAction() {
			@Override
			public void performAction(View view) {
				finish();
			}
		});
		
		actionBar.setHomeAction(new Action() {
			@Override
			public void performAction(View view) {
				// Started with request code 0; onActivityResult does not check the code and acts
				// whenever data comes back.
				Intent intent = new Intent(SelectHospActivity.this,ScreeningActivity.class);
				intent.putExtra("titleName", "筛选医院");
				intent.putExtra("cityName", cityName);
				startActivityForResult(intent, 0);
			}
			
			@Override
			public int getDrawable() {
				return R.drawable.shaixuan;
			}
			
			@Override
			public String getText() { 
				return "";
			}
		});
		
	}
	
	@Override
	protected void onLoadData() throws NetworkException {
		// With a department the request also carries comDeptId; otherwise it is left out. Both
		// branches hand the result to onHandleMessage through setMessage.
		if(StringUtils.isNotEmpty(comDeptId)){
			FindHospsReq findHospsReq = new FindHospsReq();
			findHospsReq.setCityCode(cityId);
			findHospsReq.setCityName(cityName);
			findHospsReq.setHospName(text);
			findHospsReq.setComDeptId(Integer.parseInt(StringUtils.isNotBlank(comDeptId) ? comDeptId : "0"));
			findHospsReq.setIsRecommend(Integer.parseInt(StringUtils.isNotBlank(isRecommend)?isRecommend:"0"));
			
			findHospsReq.setOrderBy(Integer.parseInt(StringUtils.isNotBlank(paixuId)?paixuId:"0"));
			
			resp = (FindHospsResp) nioxApi.requestService("findHosps", findHospsReq, false);
			if (resp != null) {
				if (resp.getHeader().getStatus() == 0) {
					isSameCity = resp.getIsSameCity();
					pageNo = resp.getPage().getPageNo();

					Message msg = new Message();
					msg.what = 1;
					msg.obj = resp.getFindHospOutputs();
					setMessage(msg);

				} else if (resp.getHeader().getStatus() == -3 || resp.getHeader().getStatus() == -4) {
					Intent intent = new Intent(SelectHospActivity.this, LoginActivity.class);
					startActivity(intent);
				} else {
					// Unlike the search path, a null response here shows nothing.
					showResultError(resp.getHeader().getMsg());
				}
			}
		}else{
			FindHospsReq findHospsReq = new FindHospsReq();
			findHospsReq.setCityCode(cityId);
			findHospsReq.setCityName(cityName);
			findHospsReq.setHospName(text);
			findHospsReq.setIsRecommend(Integer.parseInt(StringUtils.isNotBlank(isRecommend)?isRecommend:"0"));
			
			findHospsReq.setOrderBy(Integer.parseInt(StringUtils.isNotBlank(paixuId)?paixuId:"0"));
			
			resp = (FindHospsResp) nioxApi.requestService("findHosps", findHospsReq, false);
			if (resp != null) {
				if (resp.getHeader().getStatus() == 0) {
					pageNo = resp.getPage().getPageNo();
					isSameCity = resp.getIsSameCity();

					Message msg = new Message();
					msg.what = 1;
					// No obj is attached; refreshUI reads resp directly.
					setMessage(msg);

				} else if (resp.getHeader().getStatus() == -3 || resp.getHeader().getStatus() == -4) {
					Intent intent = new Intent(SelectHospActivity.this, LoginActivity.class);
					startActivity(intent);
				} else {
					showResultError(resp.getHeader().getMsg());
				}
			}
		}
		
	}
	
	@Override
	protected void onHandleMessage(Message msg) {
		if (msg.what == 1) {
			this.refreshUI();
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.scjz://上次就诊的按钮
			// lastHosp is always set before the button can show, because only refreshUI makes scjz
			// visible and it assigns lastHosp first.
			Intent intent = new Intent(SelectHospActivity.this, HospitalNewIntroActivity.class);
			intent.putExtra("hospId", lastHospId);
			intent.putExtra("from", "SelectHospActivity");
			intent.putExtra("hospName", lastHosp.getName());
			
			startActivity(intent);
			break;
		case R.id.tv_more_hosp:
			Thread thread=new Thread(new Runnable() {
				public void run() {
					try {
						// The page after the last one loaded is asked for, and i is raised only when
						// it loads; the requests run one at a time. Searches and screening reset it
						// to 1.
						synchronized (SelectHospActivity.this) {
						Page page = new Page();
						// Example: after the first page i is 1, so page 2 is requested and a
						// successful reply raises i to 2.
						page.setPageNo(i+1);
						
						FindHospsReq findHospsReq2 = new FindHospsReq();
						findHospsReq2.setPage(page);
						findHospsReq2.setCityCode(cityId);
						findHospsReq2.setCityName(cityName);
						findHospsReq2.setHospName(text);
						// Specialty is always sent as 0 on this path.
						findHospsReq2.setSpecialtyId(0);
						if (StringUtils.isNotBlank(comDeptId)) {
							findHospsReq2.setComDeptId(Integer.parseInt(comDeptId));
						}
						if (StringUtils.isNotBlank(leixingId)&& !leixingId.equals("999")) {
							findHospsReq2.setHospType(Integer.parseInt(leixingId));
						}
						if (StringUtils.isNotBlank(jibieId)&& !jibieId.equals("999")) {
							findHospsReq2.setHospLevel(Integer.parseInt(jibieId));
						}
						findHospsReq2.setIsRecommend(Integer.parseInt(StringUtils.isNotBlank(isRecommend) ? isRecommend : "0"));
						findHospsReq2.setOrderBy(Integer.parseInt(StringUtils.isNotBlank(paixuId) ? paixuId : "0"));

						resp1 = (FindHospsResp) nioxApi.requestService("findHosps", findHospsReq2, false);
						if (resp1 != null) {
							if (resp1.getHeader().getStatus() == 0) {
								// Later pages are appended to the first response's list on the
								// UI thread rather than replacing it. refreshUI then rebuilds the
								// adapter from resp, so it always shows every page loaded so far.
								final List<FindHospOutput> hosps = resp.getFindHospOutputs();
								final List<FindHospOutput> more = resp1.getFindHospOutputs();
								isSameCity = resp.getIsSameCity();
								i=i+1;
								handle.post(new Runnable() {
									@Override
									public void run() {
										hosps.addAll(more);
										refreshUI();
									}
								});
							} else if (resp1.getHeader().getStatus() == -3 || resp1.getHeader().getStatus() == -4) {
								Intent intent = new Intent(SelectHospActivity.this, LoginActivity.class);
								startActivity(intent);
							} else {
								showResultError(resp1.getHeader().getMsg());
							}
						}
						}
					}catch (Exception e) {
						return;
					}
				}
			});
			thread.start();
			break;
		}	
	}
	private void refreshUI(){
		hideWaitingDialog();
		// A null or empty list shows the not-found layout and returns early, leaving the total
		// text, "more" link and list untouched.
		if(resp.getFindHospOutputs()==null||resp.getFindHospOutputs().size()==0){
			select_hos.setVisibility(View.VISIBLE);
			select_hos1.setVisibility(View.GONE);
			return;
		}
		select_hos.setVisibility(View.GONE);
		select_hos1.setVisibility(View.VISIBLE);
		scjz.setVisibility(View.GONE);
		total = resp.getPage().getTotal()+"";
		PageSize=resp.getPage().getPageSize();
		// Ceiling division of total by page size: total 23 with size 10 gives 23 % 10 = 3, so 2 +
		// 1 = 3 pages; total 20 gives exactly 2. A page size of 0 would throw ArithmeticException
		// here.
		if(resp.getPage().getTotal()%PageSize==0){
			pages=(int)(resp.getPage().getTotal()/PageSize);
		}else{
			pages=(int)(resp.getPage().getTotal()/PageSize)+1;
		}
		 // Example: with 3 pages, "more" shows while i is 1 or 2 and hides once i reaches 3.
		 if(i<pages){
			 tv_more_hosp.setVisibility(View.VISIBLE);
		 }else{
			 tv_more_hosp.setVisibility(View.GONE);
			}

		// This local text shadows the search-text field, so the search string is left untouched.
		String text="";

		// 是否区分周边医院
		if (StringUtils.isNotBlank(isRecommend) && isRecommend.equals("1")) {
			// isSameCity comes from the latest search, "more" or initial load; "1" keeps the
			// city-named wording.
			if (isSameCity.equals("1")) {
				text = String.format(getResources().getString(R.string.select_hospital_total), cityName, total);
			} else {
				text = "周边有" + total + "家推荐医院";
			}
		} else {
			text = String.format(getResources().getString(R.string.select_hospital_total), cityName, total);
		}

		// 总数显示为黑色
		int i = text.indexOf(total);
		SpannableStringBuilder style = new SpannableStringBuilder(text);
		style.setSpan(new ForegroundColorSpan(Color.BLACK), i, i + total.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		textview_total.setText(style);
		mAdapter = new SelectHospAdapter(SelectHospActivity.this, resp.getFindHospOutputs(), stickyList);

		stickyList.setAdapter(mAdapter);
		// Sums each row's measured height so the ListView is exactly as tall as all rows plus
		// dividers; e.g. 3 rows of 100 px with 2 px dividers give 300 + 2 × 2 = 304.
		int totalHeight = 0; 
		for (int i1 = 0; i1 < mAdapter.getCount(); i1++) {
			View mView = mAdapter.getView(i1, null, stickyList);
			mView.measure(
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),   
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)); 
			totalHeight += mView.getMeasuredHeight(); 
		}
		ViewGroup.LayoutParams paramsReport = stickyList.getLayoutParams();
		paramsReport.height = totalHeight + (stickyList.getDividerHeight() * (mAdapter.getCount() - 1));
		stickyList.setLayoutParams(paramsReport);
		stickyList.requestLayout();
		mAdapter.notifyDataSetChanged();
		
		//如果上次就诊医院id存在，在顶部显示按钮
		if(StringUtils.isNotEmpty(lastHospId)){
		// Starts from an empty output so the card has an object to read when no listed hospital
		// matches; the card itself stays hidden then.
		lastHosp=new FindHospOutput();
		//非推荐医院体现上次就诊	
		if(StringUtils.isNotBlank(isRecommend)&&isRecommend.equals("0")){
			for(int i1=0;i1<resp.getFindHospOutputs().size();i1++){
				// The loop does not stop at a match, so if an id appears twice the later row wins.
				if(resp.getFindHospOutputs().get(i1).getId().equals(lastHospId)){
					lastHosp=resp.getFindHospOutputs().get(i1);
					scjz.setVisibility(View.VISIBLE);
				}
			}
		}
			
			
		hosp_name.setText(lastHosp.getName());
		if(StringUtils.isEmpty (lastHosp.getHospLevel())){
			hosp_level.setVisibility(View.GONE);
		}else{
			hosp_level.setVisibility(View.VISIBLE);
			// The stored level string is parsed to an Integer and mapped through HospLevel; a
			// non-numeric value throws NumberFormatException.
			hosp_level.setText(HospLevel.parseById(Integer.valueOf(lastHosp.getHospLevel())).getName());
			}
		if(StringUtils.isEmpty(lastHosp.getHospType())){
			hosp_label.setVisibility(View.GONE);
		}else{
			hosp_label.setVisibility(View.VISIBLE);
			hosp_label.setText(HospType.parseById(Integer.valueOf(lastHosp.getHospType())).getName());
			}
		if(StringUtils.isEmpty (lastHosp.getPatientCount())){
			hosp_people.setVisibility(View.GONE);
		}else{
			hosp_people.setVisibility(View.VISIBLE);
			hosp_people.setText(lastHosp.getPatientCount());
			}
		hosp_remark.setText(lastHosp.getRemark());
		// The logo address is the image URL with "_s.png" appended; the background is replaced
		// only when a bitmap comes back.
		Bitmap hospImgBitMap = DoctorCollectAdapter.urlToBitmap(lastHosp.getImageUrl() + "_s" + ".png");

		Drawable drawable = new BitmapDrawable(hospImgBitMap); 
		if (hospImgBitMap != null) {
			hosp_logo.setBackgroundDrawable(drawable);
		}		
		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null result, such as when the screening screen closes without setting one, leaves the
		// current list as it is.
		if(data!=null){
			Thread thread=new Thread(new Runnable() {
				public void run() {
					text="";
					text=search.getText().toString();
					
					jibieId=data.getStringExtra("jibieId");
					leixingId=data.getStringExtra("leixingId");
					paixuId=data.getStringExtra("paixuId");
					// City values from the result replace the current ones, so later searches and
					// "more" pages use the screened city.
					cityName=data.getStringExtra("cityName");
					cityId=data.getStringExtra("cityId");

					FindHospsReq findHospsReq5 = new FindHospsReq();

					// Screening results replace the current list, so paging restarts at page 1;
					// they are not limited to a department, so "more" drops it too.
					i=1;
					comDeptId="";
					Page page = new Page();
					// The first page is asked for explicitly, matching i after the reset.
					page.setPageNo(i);
					findHospsReq5.setPage(page);
					findHospsReq5.setCityCode(cityId);
					findHospsReq5.setCityName(cityName);
					findHospsReq5.setHospName(text);
					if (StringUtils.isNotBlank(leixingId)&& !leixingId.equals("999")) {
						findHospsReq5.setHospType(Integer.parseInt(leixingId));
					}
					if (StringUtils.isNotBlank(jibieId)&& !jibieId.equals("999")) {
						findHospsReq5.setHospLevel(Integer.parseInt(jibieId));
					}
					findHospsReq5.setIsRecommend(Integer.parseInt(StringUtils.isNotBlank(isRecommend) ? isRecommend : "0"));
					findHospsReq5.setOrderBy(Integer.parseInt(StringUtils.isNotBlank(paixuId) ? paixuId : "0"));

					resp = (FindHospsResp) nioxApi.requestService("findHosps", findHospsReq5, false);

					if (resp != null) {
						if (resp.getHeader().getStatus() == 0) {

							Message msg = new Message();
							msg.what = 1;
							// isSameCity and pageNo are not updated here, so refreshUI keeps the
							// values from the previous load.
							handle.sendMessage(msg);
						} else if (resp.getHeader().getStatus() == -3 || resp.getHeader().getStatus() == -4) {
							Intent intent = new Intent(SelectHospActivity.this, LoginActivity.class);
							startActivity(intent);
						} else {
							showResultError(resp.getHeader().getMsg());
						}
					}
				}
			});
			thread.start();
		}
	}

	private void showResultError(final String message) {
		// Posting to the Handler lets worker threads call this while the dialog and toast are
		// handled on the main thread.
		handle.post(new Runnable() {
			@Override
			public void run() {
				hideWaitingDialog();
				Toast.makeText(SelectHospActivity.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
