/*
 * Shows favourite hospitals and doctors as pages 0 and 1 of a ViewPager, with two radio-button
 * tabs selecting the page. In onCreate, views must be injected before setupViewPager, because it
 * attaches listeners to the injected tabs.
 */
package com.neusoft.niox.main.user.collection;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.user.favordr.NXFragmentFavorDr;
import com.neusoft.niox.main.user.favorhosp.NXFragmentFavorHosp;

import java.util.ArrayList;

public class NXCollection extends NXBaseActivity implements View.OnClickListener{
	@ViewInject(R.id.titletext)
	TextView titleText;
	
	@ViewInject(R.id.hospital_tab)
	RadioButton hospitalTab;
	@ViewInject(R.id.doctor_tab)
	RadioButton doctorTab;
	
	ViewPager viewPager = null;
	/**
	 * Page order here is the index order used in onClick: hospitals at 0 and doctors at 1.
	 */
	ArrayList fragments = new ArrayList();
	
	@OnClick(R.id.previous)
	public void onClickPre(View v){
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_old_collection);
		ViewUtils.inject(this);
		initUi();
		setupViewPager();
	}
	private void initUi() {
		// onCreate calls this on the main thread, so runOnUiThread runs the task at once rather
		// than queueing it.
		runOnUiThread(new InitCollectionViewsTask(this));
	}
	
	private void setupViewPager(){
		viewPager = (ViewPager) this.findViewById(R.id.viewpage);
		
		NXFragmentFavorHosp fragment1 = new NXFragmentFavorHosp();
		NXFragmentFavorDr fragment2 = new NXFragmentFavorDr();
		
		fragments.add(fragment1);
		fragments.add(fragment2);
		
		hospitalTab.setOnClickListener(this);
		doctorTab.setOnClickListener(this);
		
		viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(),fragments));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id){
		case R.id.hospital_tab:
			viewPager.setCurrentItem(0);
			break;
		case R.id.doctor_tab:
			viewPager.setCurrentItem(1);
			break;
		default:
			break;
		}
	}
}
