/*
 * Shows the expert doctors of one hospital, passed in the launching intent, and lets the user page
 * through them. The base class's load step sends a findDoctors request built from this activity's
 * filter fields and stores the first page in resp, then posts message 1 so that refreshUI runs.
 * Each tap on the "more" text starts a thread that fetches the next page and appends its rows to
 * resp's list on the UI thread. refreshUI then redraws the list, the result count and the "more"
 * text, or shows the empty state. Analytics page events are sent only when the isRelease string
 * resource is "true".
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
import android.widget.EditText;
import android.widget.ImageView;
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
import com.telralor.api1.tf.resp.FindDoctorOutput;
import com.telralor.api1.tf.resp.FindDoctorsResp;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 专家列表页面
 */
public class SelectExpertDoctorActivity extends HealthcarebaoNetworkActivity implements OnClickListener {

	/**
	 * 选择城市
	 */
	private String cityId = "";
	private String cityName = "";
	
	/**
	 * 选择医院类型
	 */
	private String isRecommend = "0";
	private String isExpert = "1";
	private String hospId = "";
	private String isRegisted = "1";

	private ListView stickyList;			//医生列表的listview
	private TextView tv_more_doctor;		//加载更多
	private TextView textview_total;		//结果为X个
	private ImageView sorry_elephant;		//大象
	private TextView doctor_notfind;		//对不起,暂时没有找到符合条件的医生
	private RelativeLayout select_doctor_list;		//没有查询到数据的时候隐藏ListView和更多
	private Button return_doctor_list;		//返回医生列表
	private EditText et_select_doctor;		//搜索
	private SelectDoctorAdapter mAdapter;

	private String doctors;

	private String paixuId = "";			//排序
	private FindDoctorsResp resp;			//返回的resp
	private int pages;						//总页数
	private int pageSize;					//每页的条数
	private String total;					//数据的总个数
	private int pageNo;						//当前的页码

	@Override
	protected void onPause() {
		super.onPause();
		if(getString(R.string.isRelease).equals("true")) {
			MobclickAgent.onPageEnd("找医生");
			MobclickAgent.onPause(this);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		if(getString(R.string.isRelease).equals("true")) {
			MobclickAgent.onPageStart("找医生");
			MobclickAgent.onResume(this);
		}
	}
	
	
	@Override
	protected int onGetLayout() {
		return R.layout.activity_select_expertdoctor;
	}
	@Override
	protected void onInit() {
		
		initActionBar();
		
		// The hospital id must be a numeric string, because both requests pass it to
		// Integer.parseInt.
		hospId = getIntent().getStringExtra("hospId");

		// 获取控件ID
		stickyList = (ListView)findViewById(R.id.select_doc_list);
		tv_more_doctor = (TextView)findViewById(R.id.tv_more_doctor);
		textview_total = (TextView)findViewById(R.id.textview_total);
		textview_total.setVisibility(View.GONE);
		sorry_elephant = (ImageView)findViewById(R.id.sorry_elephant);
		doctor_notfind = (TextView)findViewById(R.id.doctor_notfind);
		select_doctor_list = (RelativeLayout)findViewById(R.id.select_doctor_list);
		return_doctor_list = (Button)findViewById(R.id.return_doctor_list);
		// This button is only shown in the empty state that refreshUI sets up. It closes the
		// screen.
		return_doctor_list.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_more_doctor.setOnClickListener(this);

		// Resets the static filter labels and ids held by ScreeningActivity to "不限" and empty, so
		// choices made on an earlier visit do not carry into this list.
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
	 * 初始化Actionbar
	 */
	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("专家列表");
		actionBar.setLeftAction(new ActionBar.BackAction() {

			@Override
			public void performAction(View view) {
				finish();
			}
		});
	}

	/**
	 * 访问网络加载数据
	 */
	@Override
	protected void onLoadData() throws NetworkException {
		//获取选择过滤条件，加载数据
		FindDoctorsReq findDoctorsReq = new FindDoctorsReq();
		findDoctorsReq.setCityCode(cityId);
		findDoctorsReq.setCityName(cityName);
		findDoctorsReq.setHospId(Integer.parseInt(hospId));
		findDoctorsReq.setIsExpert(Integer.parseInt(isExpert));
		findDoctorsReq.setIsRecommend(Integer.parseInt(isRecommend));
		// A blank sort id is sent as order 0.
		findDoctorsReq.setOrderBy(Integer.parseInt(StringUtils.isNotBlank(paixuId)? paixuId:"0"));
		// resp keeps the first page for the life of the screen. Later pages are merged into its
		// list rather than replacing it.
		resp = (FindDoctorsResp) nioxApi.requestService("findDoctors", findDoctorsReq, false);
		//获取返回的医生列表的页码
		pageNo = resp.getPage().getPageNo();
		// Message 1 reaches onHandleMessage, which calls refreshUI.
		setMessage(1);
	}

	@Override
	protected void onHandleMessage(Message msg) {
		if (msg.what == 1) {
			refreshUI();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.tv_more_doctor://加载更多
			Thread t=new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						// i counts the pages already shown: the first click asks for page 2, the
						// next for page 3, and so on; the requests run one at a time.
						synchronized (SelectExpertDoctorActivity.this) {
						Page page = new Page();
						page.setPageNo(i+1);
						FindDoctorsReq findDoctorsReq = new FindDoctorsReq();
						findDoctorsReq.setPage(page);
						findDoctorsReq.setCityCode(cityId);
						findDoctorsReq.setCityName(cityName);
						findDoctorsReq.setHospId(Integer.parseInt(hospId));
						findDoctorsReq.setIsExpert(Integer.parseInt(isExpert));
						findDoctorsReq.setIsRecommend(Integer.parseInt(isRecommend));
						findDoctorsReq.setOrderBy(Integer.parseInt(StringUtils.isNotBlank(paixuId)? paixuId:"0"));
						// The filters repeat those of onLoadData, so every page comes from the
						// same query.
						resp1 = (FindDoctorsResp) nioxApi.requestService("findDoctors", findDoctorsReq,false);
						//加载更多后刷新医生列表
						if(resp1 != null){
							// Status 0 appends the rows. Statuses -3 and -4 open the login screen.
							// Any other status shows the server's message. An exception from the
							// request is caught and dropped, so the list stays as it was.
							if (resp1.getHeader().getStatus() == 0) {
								// New rows are appended to the first response's list on the UI
								// thread, so refreshUI always renders resp and never resp1.
								final List<FindDoctorOutput> doctors = resp.getFindDoctorOutputs();
								final List<FindDoctorOutput> more = resp1.getFindDoctorOutputs();
								// The page counter is advanced inside the synchronized block,
								// before the rows reach the UI. A tap queued behind this one
								// therefore asks for the following page.
								i = i+1;
								handle.post(new Runnable() {
									@Override
									public void run() {
										doctors.addAll(more);
										refreshUI();
									}
								});
							} else if (resp1.getHeader().getStatus() == -3 || resp1.getHeader().getStatus() == -4){
								Intent intent = new Intent(SelectExpertDoctorActivity.this,LoginActivity.class);
								startActivity(intent);
							} else {
								Toast.makeText(SelectExpertDoctorActivity.this, resp1.getHeader().getMsg(), Toast.LENGTH_SHORT).show();
							}
						}
						}

					} catch (Exception e) {
							
					}
				}
			});
			t.start();
			break;
			default:
				
				break;
		}
	}

	private FindDoctorsResp resp1;		//分页加载是返回的resq
	/**
	 * Starts at 1 because onLoadData has already shown the first page.
	 */
	private int i = 1;				//加载更多的页数

	 /**
	  * The handler is created with the activity, on the main thread, so the runnables posted from
	  * the paging thread run on the main thread.
	  */
	 Handler handle = new Handler();

		/**
		 * 刷新医生列表
		 */
		private void refreshUI() {
			if (resp.getFindDoctorOutputs() != null && resp.getFindDoctorOutputs().size() != 0) {
				sorry_elephant.setVisibility(View.GONE);
				doctor_notfind.setVisibility(View.GONE);
				return_doctor_list.setVisibility(View.GONE);
				//判断加载更多是否显示
				pageSize = resp.getPage().getPageSize();
				// This is a ceiling division. For a total of 25 and a page size of 10, 25 % 10 is
				// 5, so pages is 2 + 1 = 3.
				if(resp.getPage().getTotal()%pageSize == 0){
					pages = (int) (resp.getPage().getTotal()/pageSize);
				}else{
					pages = (int)(resp.getPage().getTotal()/pageSize) +1;
				}
				// This uses the page counter field, not the loop variable declared below it. With
				// 3 pages, "more" is visible at i = 1 and i = 2 and hidden once i reaches 3.
				if (i < pages) {//判断是否要隐藏加载更多
					tv_more_doctor.setVisibility(View.VISIBLE);
				} else {
					tv_more_doctor.setVisibility(View.GONE);
				}
				total = resp.getPage().getTotal() + "";
				String text = String.format(getResources().getString(R.string.select_doctor_total), cityName, total);
				// The span covers the first place in the formatted text where the total's digits
				// appear, and colours them black.
				int index = text.indexOf(total);
				SpannableStringBuilder style = new SpannableStringBuilder(text);
				style.setSpan(new ForegroundColorSpan(Color.BLACK), index, index + total.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				textview_total.setText(style);
				
				// A new adapter is built on each refresh over resp's list, which by then also
				// holds any appended pages.
				mAdapter = new SelectDoctorAdapter(SelectExpertDoctorActivity.this, resp.getFindDoctorOutputs(),stickyList);
				stickyList.setAdapter(mAdapter);

				int totalHeight = 0;
				// Each row is inflated and measured with no size limit, and the row heights are
				// summed.
				for (int i = 0; i < mAdapter.getCount(); i++) {
					View mView = mAdapter.getView(i, null, stickyList);

					mView.measure(
							View.MeasureSpec.makeMeasureSpec(0,
									View.MeasureSpec.UNSPECIFIED),
							View.MeasureSpec.makeMeasureSpec(0,
									View.MeasureSpec.UNSPECIFIED));

					totalHeight += mView.getMeasuredHeight();
				}
				ViewGroup.LayoutParams paramsReport = stickyList
						.getLayoutParams();
				// Dividers fall only between rows. For example, three rows of 100 px with a 2 px
				// divider give 300 + 2 × 2 = 304 px, so the list is given the full height of all
				// its rows.
				paramsReport.height = totalHeight
						+ (stickyList.getDividerHeight() * (mAdapter.getCount() - 1));
				stickyList.setLayoutParams(paramsReport);
				stickyList.requestLayout();
				mAdapter.notifyDataSetChanged();

			} else {
				//未查询到指定条件的医生
				sorry_elephant.setVisibility(View.VISIBLE);
				doctor_notfind.setVisibility(View.VISIBLE);
				return_doctor_list.setVisibility(View.VISIBLE);
				// An empty or missing result hides the whole list block and shows the "not found"
				// image, message and return button.
				select_doctor_list.setVisibility(View.GONE);
			}

		}

}
