/*
 * Lists the user's favourite hospitals or doctors, one tab at a time, and sends favour requests
 * for a single entry. Network work goes through TaskScheduler: each request names a public method
 * of this activity as a string, and a listener or callback handles the result. showingHospitals
 * records the visible tab, so onResume reloads that tab's list whenever the screen returns.
 * Because onResume runs after onCreate, it also makes the first load.
 */
package com.neusoft.niox.main.user.collection;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.user.favordr.NXFavorDrAdapter;
import com.neusoft.niox.main.user.favorhosp.NXFavorHospAdapter;
import com.telralor.ui.layout.AutoScaleRelativeLayout;
import com.neusoft.niox.ui.widget.NXRecyclerView;
import com.telralor.logic.utils.TaskScheduler;
import com.telralor.api1.tf.resp.FavorDrResp;
import com.telralor.api1.tf.resp.FavorHospResp;
import com.telralor.api1.tf.resp.GetFavorDrsResp;
import com.telralor.api1.tf.resp.GetFavorHospsResp;

import java.util.ArrayList;
import java.util.List;

public class NXMyCollectionActivity extends NXBaseActivity {
	@ViewInject(R.id.hospital_list)
	NXRecyclerView hospitalList;
	@ViewInject(R.id.doctor_list)  
	NXRecyclerView doctorList;
	@ViewInject(R.id.tab_hospital)
	TextView hospitalTab;
	@ViewInject(R.id.tab_doctor)
	TextView doctorTab;
	@ViewInject(R.id.titletext)
	TextView titleText;
	@ViewInject(R.id.content)
	AutoScaleRelativeLayout contentLayout;
	@ViewInject(R.id.emptyText)
	TextView emptyText;
	

	NXFavorHospAdapter hospAdapter;
	NXFavorDrAdapter drAdapter;

	List hospitals = new ArrayList();
	List doctors = new ArrayList();
	//如果显示的是hospital condition为true，false为dr
	private boolean showingHospitals = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_collection);
		ViewUtils.inject(this);
		initUi();
	}

	private void initUi() {
		// onCreate calls this on the main thread, so the task runs immediately.
		runOnUiThread(new InitMyCollectionViewsTask(this));
	}

	/**
	 * 调用医生关注接口，调用完成后对结果进行处理
	 */
	public void callFavorDrApi(long doctorId, int pos) {
		// This opens the waiting dialog before the request is scheduled; this method itself never
		// closes it.
		showWaitingDialog();
		TaskScheduler scheduler = new TaskScheduler();
		scheduler.setTarget(this);
		// The string must match the public method favorDr below; renaming either one breaks the
		// call without any compile error.
		scheduler.setFunc("favorDr");
		scheduler.setArgs(new Object[] { doctorId });
		// The listener receives pos, the list position that the request was made for.
		scheduler.setOnResultListener(new FavorDrResultListener(this, pos));
		scheduler.execute();
	}

	/**
	 * 调用医院关注接口，调用完成后对结果进行处理
	 */
	public void callFavorHospApi(Long hospId, int pos) {
		showWaitingDialog();
		TaskScheduler scheduler = new TaskScheduler();
		scheduler.setTarget(this);
		scheduler.setFunc("favorHosp");
		scheduler.setArgs(new Object[] { hospId });
		scheduler.setOnResultListener(new FavorHospResultListener(this, pos));
		scheduler.execute();
	}

	/**
	 * Api接口，医生关注
	 */
	public FavorDrResp favorDr(long doctorId) {
		// callFavorDrApi's scheduler invokes this by name; it passes the fixed string "0" as the
		// second argument.
		return netService.favorDr(doctorId, "0");
	}

	/**
	 * Api接口，医院关注
	 */
	public FavorHospResp favorHosp(long hospId) {
		return netService.favorHosp(hospId, "0");
	}

	/**
	 * 获取关注的医生列表
	 */
	public void getFavorDr() {
		showWaitingDialog();
		// The same lookup by name applies here: the string names getFavorDrsResp below, no
		// arguments are passed, and FavorDrsCallback receives the response.
		TaskScheduler.Builder builder = new TaskScheduler.Builder(this, "getFavorDrsResp",
				null, new FavorDrsCallback(this));
		builder.execute();
	}

	public GetFavorDrsResp getFavorDrsResp() {
		return netService.getFavorDrsResp();
	}

	/**
	 * 获取关注的医院列表
	 */
	public void getFavorHosps() {
		showWaitingDialog();
		// The string names getFavorHospsResp below, and FavorHospsCallback receives its response.
		TaskScheduler.Builder builder = new TaskScheduler.Builder(this,"getFavorHospsResp", null, new FavorHospsCallback(this));
		builder.execute();
	}

	public GetFavorHospsResp getFavorHospsResp() {
		return netService.getFavorHospsResp();
	}

	/**
	 * onCLick事件-返回
	 */
	@OnClick(R.id.previous)
	public void onClick(View v) {
		finish();
	}

	/**
	 * onCLick事件-doctor
	 */
	@OnClick(R.id.tab_doctor)
	public void onClickDr(View v) {
		// This is set first so that a later onResume reloads the doctor list instead of the
		// hospital list.
		showingHospitals = false;
		hospitalTab.setTextColor(getResources().getColor(R.color.white));
		hospitalTab.setBackgroundResource(R.drawable.tab_btnbg);
		// The selected tab gets deep-green text on white and the other gets white text on
		// tab_btnbg; onClickHosp applies the mirror image.
		doctorTab.setTextColor(getResources().getColor(R.color.deepgreen));
		doctorTab.setBackgroundColor(getResources().getColor(R.color.white)); // 设置背景颜色
		doctorList.setVisibility(View.VISIBLE);
		hospitalList.setVisibility(View.GONE);
		// Every tab click fetches from the network again, even if the list was already loaded.
		getFavorDr();
	}

	/**
	 * onCLick事件-hospital
	 */
	@OnClick(R.id.tab_hospital)
	public void onClickHosp(View v) {
		showingHospitals = true;
		hospitalTab.setTextColor(getResources().getColor(R.color.deepgreen));
		hospitalTab.setBackgroundColor(getResources().getColor(R.color.white));
		
		doctorTab.setTextColor(getResources().getColor(R.color.white));
		doctorTab.setBackgroundResource(R.drawable.tab_btnbg);
		doctorList.setVisibility(View.GONE);
		hospitalList.setVisibility(View.VISIBLE);
		getFavorHosps();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// These calls mirror those in onResume (pause for resume, end for start), each paired with the same
		// page title string.
		com.umeng.analytics.MobclickAgent.onPause(this);
		String p = getString(R.string.title_collection);
		com.umeng.analytics.MobclickAgent.onPageEnd(p);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
		String p = getString(R.string.title_collection);
		com.umeng.analytics.MobclickAgent.onPageStart(p);
		// showingHospitals starts true, so opening the activity first requests hospitals.
		if (showingHospitals)
			getFavorHosps();
		else if (!showingHospitals)
			getFavorDr();
	}
}
