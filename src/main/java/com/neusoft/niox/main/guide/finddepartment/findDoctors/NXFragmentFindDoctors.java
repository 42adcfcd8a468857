/*
 * Shows a paged list of doctors for a department, with sort and filter panels that overlay the
 * list and can restart it with new criteria. initView reads the department id and the saved area,
 * starts the first load, installs the scroll-to-end pager and binds the click streams. loadDoctors
 * calls the network service on a new thread and appends each page to the doctors list on the main
 * thread; pageNo, loading, loadedCount and totalCount together decide when another page is fetched
 * and when a failed one is undone. setOrderBy and setFiltrate either just close their panel or
 * clear the list and reload from page 1.
 */
package com.neusoft.niox.main.guide.finddepartment.findDoctors;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseV4Fragment;
import com.neusoft.niox.main.guide.findDoctors.NXFindDoctorAdapter;
import com.neusoft.niox.main.guide.getHosps.filtrate.NXFilterDrView;
import com.neusoft.niox.main.guide.getHosps.filtrate.NXSortDrView;
import com.neusoft.niox.main.hospital.appointment.doctorTimePoint.NXDoctorTimePointActivity;
import com.dorvoria.mall.tf.base.Page;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.FindDoctorOutput;
import com.telralor.api1.tf.resp.FindDoctorsResp;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.logic.net.NetServiceImplByThrift;
import com.telralor.logic.utils.LogUtils;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 找医生fragment
 */
public class NXFragmentFindDoctors extends NXBaseV4Fragment {
	private static LogUtils logger = LogUtils.getLog();
	// 医生列表视图
	@ViewInject(R.id.list_dr)
	private ListView listView;
	// 没有搜索到医生信息提示文本
	@ViewInject(R.id.tv_no_message_dr)
	private TextView emptyView;

	// 筛选按钮
	@ViewInject(R.id.ll_filtrate)
	private AutoScaleLinearLayout filtrateLayout;
	// 排序按钮
	@ViewInject(R.id.ll_order)
	private AutoScaleLinearLayout orderLayout;
	// 排序按钮上的图标控件
	@ViewInject(R.id.iv_sort)
	private ImageView sortIcon;
	// 筛选按钮上的图标控件
	@ViewInject(R.id.iv_filtrate)
	private ImageView filtrateIcon;
	// 排序和筛选界面的父布局
	@ViewInject(R.id.fl_container_dr)
	private ViewGroup container;

	// 记录排序筛选界面的view
	private View sortView, filtrateView;
	// 上次选择的排序筛选结果
	private String cityName = "";
	/**
	 * Sort key sent with every request; stays -1 until setOrderBy stores another one.
	 */
	private int orderBy = -1;

	/**
	 * Obtained in initView; every request in loadDoctors goes through it.
	 */
	protected NetServiceImplByThrift netService;
	// 页数信息
	private int pageNo = 1;

	// 排序和筛选按钮的状态，-1是未选择，0表示选择
	private int sortState = -1, filtrateState = -1;

	// 医生列表适配器
	private NXFindDoctorAdapter adapter;

	/**
	 * Blocks a second next-page request while one is running. It is cleared when showDoctors gets
	 * a non-empty list, when a next page fails (its page is rolled back) and when a reload starts.
	 */
	private boolean loading = false;
	// 当前的加载请求
	private Subscription loadSubscription;
	// 总记录数
	private int totalCount;
	// 已经记载的医生总数
	private int loadedCount;

	// 医生列表
	private List<FindDoctorOutput> doctors = new ArrayList<>();

	/**
	 * Area code read from preferences in initView and sent as the first request argument.
	 */
	private String adCode;
	// 科室id
	private String deptIdText;
	/**
	 * Stays 0 when no non-empty comDeptId argument was given.
	 */
	private int comDeptId;
	/**
	 * Expert category sent to the server; setFiltrate maps the filter type onto 0, 1 or 2.
	 */
	private int isExpert = 0;

	/**
	 * @Title showDoctors
	 * @Description 把医生列表放进ListView展示
	 * @param doctors
	 *            void
	 */
	private void showDoctors(List<FindDoctorOutput> doctors) {
		if (doctors != null && doctors.size() > 0) {// 医生列表不为空
			emptyView.setVisibility(View.GONE);// 隐藏没有搜索到医生的文字提示
			listView.setVisibility(View.VISIBLE);// 显示列表
			// The adapter is built once per result set; setFiltrate and setOrderBy null it before
			// a reload, so the next non-empty result builds a new one with the updated totalCount.
			if (adapter == null) {// 第一次加载的时候
				adapter = new NXFindDoctorAdapter(getActivity(), doctors, totalCount);
				listView.setAdapter(adapter);
			}
			adapter.notifyDataSetChanged();// 通知更新
			// A non-empty list ends any next-page load, letting the scroll listener ask for
			// another page.
			loading = false;
		} else {// 医生列表为空的时候
			emptyView.setVisibility(View.VISIBLE);// 显示没有搜索到医生的文字提示
			listView.setVisibility(View.GONE);// 隐藏列表
		}
	}

	/**
	 * @Description 加载医生信息
	 */
	private void loadDoctors() {
		logger.d("NXFragmentFindDoctors", "getData is running");
		// The request runs on a new thread, and the results are appended to doctors on the main
		// thread. UI updates happen only in the main-thread subscriber or through runOnUiThread.
		if (loadSubscription != null) {
			// Cancels the previous request so it cannot deliver rows into the list after a reload
			// cleared it.
			loadSubscription.unsubscribe();
		}
		loadSubscription = Observable.create(new Observable.OnSubscribe<FindDoctorsResp>() {
			@Override
			public void call(Subscriber<? super FindDoctorsResp> subscriber) {
				try {
					showWaitingDialog();
					// Asks for page pageNo with 10 rows per page; the remaining fixed arguments
					// are the same on every call.
					FindDoctorsResp findDoctorsResp = netService.findDoctors(adCode, cityName, -1, -1, -1, comDeptId,
							isExpert, 0, orderBy, 1, "", -1, 0, pageNo, 10);
					logger.d("NXFragmentFindDoctors", "cityName = " + cityName + " comDeptId = " + comDeptId
							+ " isExpert = " + isExpert + " orderBy = " + orderBy + " pageNo = " + pageNo);

					if (findDoctorsResp != null) {
						RespHeader header = findDoctorsResp.getHeader();
						Page page = findDoctorsResp.getPage();
						if (page != null) {
							// totalCount is updated whenever a page object is present, even for a
							// non-zero status; the scroll listener compares it with loadedCount.
							totalCount = (int) page.getTotal();
						}
						// Only status 0 produces onNext; any other status, or a null response,
						// reaches onCompleted with nothing delivered.
						if (header != null && header.getStatus() == 0) {
							hideWaitingDialog();

							if (!subscriber.isUnsubscribed()) {
								subscriber.onNext(findDoctorsResp);
								subscriber.onCompleted();
								return;
							}
						}
					} else {
						// This code runs on the new thread, so the empty message is shown through
						// the UI thread.
						getActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								emptyView.setVisibility(View.VISIBLE);// 显示没有搜索到医生的文字提示
								listView.setVisibility(View.GONE);// 隐藏列表
							}
						});
					}

					if (!subscriber.isUnsubscribed()) {
						subscriber.onCompleted();
					}
				} catch (Exception e) {
					logger.e("NXFragmentFindDoctors", "error", e);

					if (!subscriber.isUnsubscribed()) {
						subscriber.onError(e);
					}
				}
			}
		}).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<FindDoctorsResp>() {
					// Records whether onNext ran, so onCompleted can tell a delivered page from a
					// non-zero status or null response.
					private boolean delivered;

					@Override
					public void onNext(FindDoctorsResp resp) {
						delivered = true;
						hideWaitingDialog();
						// An empty page adds nothing and keeps loadedCount, but showDoctors still
						// runs, which shows the empty message only when no earlier rows exist.
						if (resp.getFindDoctorOutputs().size() > 0) {
							doctors.addAll(resp.getFindDoctorOutputs());
							// Example: two pages of 10 give loadedCount 20; with totalCount 25 the
							// next scroll to the end asks for page 3.
							loadedCount = doctors.size();
						}
						showDoctors(doctors);
					}

					@Override
					public void onCompleted() {
						hideWaitingDialog();
						// Nothing delivered means a pending next page is undone so it can be
						// requested again.
						if (!delivered) {
							rollbackPage();
						}
					}

					@Override
					public void onError(Throwable e) {
						hideWaitingDialog();
						// A failed next page keeps the rows that loaded earlier.
						if (loading) {
							rollbackPage();
							return;
						}
						// A failed first page or reload shows the empty message instead of the
						// list.
						emptyView.setVisibility(View.VISIBLE);// 显示没有搜索到医生的文字提示
						listView.setVisibility(View.GONE);// 隐藏列表
					}
				});
	}

	/**
	 * Undoes the pageNo increment only for a next-page request; a first load or reload has loading
	 * false and keeps pageNo at 1. Example: a failed page 3 returns pageNo to 2, so the next
	 * scroll to the end asks for page 3 again.
	 */
	private void rollbackPage() {
		if (loading) {
			loading = false;
			pageNo--;
		}
	}

	/**
	 * @Description 绑定事件
	 */
	private void bindEvents() {
		try {
			// Each panel is built once, and the same View is added to and removed from container
			// on every toggle.
			final NXSortDrView sort = new NXSortDrView(this);
			final NXFilterDrView filter = new NXFilterDrView(this);

			final View sortPanel = sort.getView();
			final View filtratePanel = filter.getView();
			// 监听排序按钮的点击事件
			RxView.clicks(orderLayout)
			.throttleFirst(500L, TimeUnit.MILLISECONDS)//限制点击间隔时间
			.compose(this.<Void>bindToLifecycle())
			.subscribe(new Action1<Void>() {
				@Override
				public void call(Void aVoid) {
					try {
						if (-1 == sortState) {// 如果排序按钮上的图标显示的是没选中状态
							sortIcon.setBackgroundResource(R.drawable.sort_checked);// 切换背景
							container.addView(sortPanel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 
									ViewGroup.LayoutParams.MATCH_PARENT));// 加载排序面板
							sortView = sortPanel;
							// Opening sort also closes an open filter panel just below, so at most
							// one panel is shown at a time.
							sortState = 0;
						} else {// 如果排序按钮上的图标显示的是选中状态
							sortIcon.setBackgroundResource(R.drawable.sort_unchecked);// 切换背景
							container.removeView(sortPanel);// 移出排序面板
							sortState = -1;
						}
						// 当筛选按钮上的图标显示的是选中状态
						if (filtrateState == 0) {
							container.removeView(filtrateView);// 隐藏筛选面板
							filtrateIcon.setBackgroundResource(R.drawable.filtrate_unchecked);// 切换背景
							filtrateState = -1;
						}
					} catch (Exception e) {
						logger.e("NXFragmentFindDoctors", "", e);
					}
				}
			});
			// 监听筛选按钮的点击事件
			RxView.clicks(filtrateLayout)
			.throttleFirst(500L, TimeUnit.MILLISECONDS)//限制点击间隔时间
			.compose(this.<Void>bindToLifecycle())
			.subscribe(new Action1<Void>() {
				@Override
				public void call(Void aVoid) {
					try {
						if (-1 == filtrateState) {// 如果筛选按钮上的图标显示的是没选中状态
							filtrateIcon.setBackgroundResource(R.drawable.filtrate_checked);// 切换背景
							container.addView(filtratePanel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 
									ViewGroup.LayoutParams.MATCH_PARENT));// 加载筛选面板
							filtrateView = filtratePanel;
							// The filter toggle mirrors the sort toggle and likewise closes an
							// open sort panel.
							filtrateState = 0;
						} else {// 如果筛选按钮上的图标显示的是选中状态
							filtrateIcon.setBackgroundResource(R.drawable.filtrate_unchecked);// 切换背景
							container.removeView(filtratePanel);// 移出筛选面板
							filtrateState = -1;
						}
						// 当排序按钮上的图标显示的是选中状态
						if (sortState == 0) {
							container.removeView(sortView);// 隐藏排序面板
							sortIcon.setBackgroundResource(R.drawable.sort_unchecked);// 切换背景
							sortState = -1;
						}
					} catch (Exception e) {
						logger.e("NXFragmentFindDoctors", "", e);
					}
				}
			});
			//监听医生列表的点击事件
			RxAdapterView.itemClickEvents(listView)
			.throttleFirst(500L, TimeUnit.MILLISECONDS)//限制点击间隔时间
			.compose(this.<AdapterViewItemClickEvent>bindToLifecycle())
			.subscribe(new Action1<AdapterViewItemClickEvent>() {
				@Override
				public void call(AdapterViewItemClickEvent aViewEvent) {
					try {
						// Reads the row from the list's current adapter, which is a new one after
						// any reload.
						NXFindDoctorAdapter adapter = (NXFindDoctorAdapter) ((AdapterView) aViewEvent.view()).getAdapter();
						FindDoctorOutput out =  adapter.getItem(aViewEvent.position());
						if (out != null) {
							//跳转到医生号源时间页面
							Intent intent = new Intent(getActivity(), NXDoctorTimePointActivity.class);
							intent.putExtra("docName", out.getDocName());
							intent.putExtra("hospName", out.getHospName());
							intent.putExtra("hospId", out.getHospId());
							// deptId is sent as -1 while deptName comes from the row; the doctor
							// id is sent as both docId and targetId.
							intent.putExtra("deptId", "-1");
							intent.putExtra("deptName", out.getDeptName());
							intent.putExtra("docId", out.getDocId());
							intent.putExtra("targetType", "1");
							intent.putExtra("targetId", out.getDocId());
							intent.putExtra("isFromDocMainPage", true);
							startActivity(intent);
						}
					} catch (Exception e) {
						logger.e("NXFragmentFindDoctors", "lstPart itemClickEvents !! ERROR !!", e);
					}
				}
			});	
		} catch (Exception ex) {
			
		}
	}

	/**
	 * @Description 获取筛选按钮的状态
	 * @return int
	 */
	public int getFiltrate() {
		// Returns the filter panel state, 0 open and -1 closed, not the chosen filter; the
		// activity's back handling relies on this.
		return filtrateState;
	}

	/**
	 * @Description 获取排序按钮的状态
	 * @return int
	 */
	public int getOrderBy() {
		// Returns the sort panel state, 0 open and -1 closed, not the orderBy value sent to the
		// server.
		return sortState;
	}

	@Override
	protected View initView(View _view, LayoutInflater _inflater, ViewGroup _container) {
		View view = _inflater.inflate(R.layout.fragment_find_doctor, _container, false);
		// Injection must come first, since everything after it uses the injected views.
		ViewUtils.inject(this, view);

		netService = NetServiceImplByThrift.getInstance(getActivity().getApplicationContext());
		if (getArguments() != null) {
			// The activity always puts this key, possibly null; parseInt would throw on a
			// non-numeric value, which the activity already rejects.
			deptIdText = getArguments().getString("comDeptId");
			if (!TextUtils.isEmpty(deptIdText)) {
				comDeptId = Integer.parseInt(deptIdText);
			}
		}

		// Area and city are read before loadDoctors because the first request sends them.
		adCode = NXThriftPrefUtils.getAdCode(getActivity());
		cityName = NXThriftPrefUtils.getCityName(getActivity().getApplicationContext());

		// The first page is requested here; its result arrives later on the main thread while the
		// listeners below are installed.
		loadDoctors();
		onLoadMore();
		bindEvents();

		return view;
	}

	/**
	 * @Description 上拉加载更多
	 */
	public void onLoadMore() {
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view,
					int scrollState) {
				try {
					// 先判断是否达到了滚动终点
					if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
							&& view.getLastVisiblePosition() == view.getCount() - 1) {
						// 根据已经加载的医生数和记录总数判断下一页数据是否有必要获取
						// 如果没有超出记录总数，则开始自动获取下一页数据
						if (loadedCount < totalCount  && !loading) {
							// pageNo is raised before loadDoctors reads it on its thread;
							// rollbackPage lowers it again if that page fails.
							pageNo++;
							loading = true;
							loadDoctors();// 开始自动加载下一页数据
						}
					}
				} catch (Exception ex) {
					logger.e("NXFragmentFindDoctors", "", ex);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onResume(getActivity());
		// Ends the analytics page timer that onResume starts for the doctor page.
		MobclickAgent.onPageEnd(getActivity().getString(R.string.page_find_doctor));
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(getActivity());
		MobclickAgent.onPageStart(getActivity().getString(R.string.page_find_doctor));
	}

	/**
	 * @Description setFiltrate方法，设置专家分类，显示对应类别的医生信息
	 * @param type
	 *            专家分类
	 * @param cityName
	 *            选择的城市名
	 * @param isHidden
	 *            是否隐藏
	 */
	public void setFiltrate(int type, String cityName, int isHidden) {
		// isHidden 1 only closes the panel; 0 reloads and leaves the filter icon checked; any
		// other value reloads and closes the panel.
		if (1 != isHidden) {
			if(0 == type){
				// Example: type 0 sends isExpert 2, type 1 sends 1, and any other type, such as
				// -100, sends 0.
				this.isExpert = 2;
			}else if(1 == type){
				this.isExpert = type;
			}else{
				this.isExpert = 0;
			}
			logger.d("NXFragmentFindDoctors", "isExpert = " + isExpert + "  type = " + type);
			this.cityName = cityName;
			container.removeView(filtrateView);
			// Clearing the list and notifying the old adapter empties the view before the new page
			// arrives; the adapter is then dropped so showDoctors builds a fresh one.
			doctors.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			// Restarts at page 1 with no next-page load pending, so a failure of this reload does
			// not roll pageNo back.
			pageNo = 1;
			loading = false;
			adapter = null;
			loadDoctors();
		}

		if (isHidden == 0) {
			filtrateIcon.setBackgroundResource(R.drawable.filtrate_checked);
			filtrateState = 0;
		} else {
			filtrateIcon.setBackgroundResource(R.drawable.filtrate_unchecked);
			container.removeView(filtrateView);
			filtrateState = -1;
		}
	}

	/**
	 * @Description setOrderBy方法，设置排序的依据，设置是否隐藏排序
	 * @param orderBy
	 *            按什么排序
	 * @param isHidden
	 *            是否隐藏
	 */
	public void setOrderBy(int orderBy, int isHidden) {
		// Same isHidden rules as setFiltrate; the activity's back key passes 1 with orderBy -1
		// just to close the panel.
		if (1 != isHidden) {
			// The new key is kept for every later page until setOrderBy changes it again.
			this.orderBy = orderBy;
			container.removeView(sortView);
			doctors.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			pageNo = 1;
			loading = false;
			adapter = null;
			loadDoctors();
		}

		if (isHidden == 0) {
			sortIcon.setBackgroundResource(R.drawable.sort_checked);
			sortState = 0;
		} else {
			sortIcon.setBackgroundResource(R.drawable.sort_unchecked);
			container.removeView(sortView);
			sortState = -1;
		}
	}
}
