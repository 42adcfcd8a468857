/*
 * Hosts a two-page pager for a department search: page 0 lists hospitals, page 1 lists doctors,
 * and two radio buttons both follow and drive the current page. onCreate injects the views, reads
 * the intent extras, then builds the pager, passing the department id to both fragments as
 * arguments. The back key first asks the visible page to reset an open sort or filter panel, and
 * finishes the activity only when neither panel reports open.
 */
package com.neusoft.niox.main.guide.finddepartment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.guide.finddepartment.findDoctors.NXFragmentFindDoctors;
import com.neusoft.niox.main.guide.finddepartment.findHosps.NXFragmentFindHosps;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.ArrayList;

/**
 * 找科室页面
 *
 */
public class NXFindDepartmentActivity extends NXBaseActivity implements View.OnClickListener {
    /**
     * Holds the most recently initialized instance; init assigns it on each onCreate.
     */
    public static NXFindDepartmentActivity activity;
    private String deptId;
    private String deptName;
    /**
     * Read from the intent with a default of false and forwarded only to the hospital page's
     * arguments.
     */
    private boolean fromHosp;
    private boolean fromHospTitle;
    
    @ViewInject(R.id.tv_find_hosps_top)
    private TextView hospsTopTitle;
    @ViewInject(R.id.ll_department)
    private AutoScaleLinearLayout departmentLayout;
    @ViewInject(R.id.btn_hosp)
    private RadioButton hospButton;
    @ViewInject(R.id.btn_dr)
    private RadioButton doctorButton;
    
    ViewPager viewPager = null;
    ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Created with the activity; initViewPager sets their arguments before the adapter adds them,
     * and onKeyDown calls into them directly.
     */
    NXFragmentFindHosps hospsFragment = new NXFragmentFindHosps();
    NXFragmentFindDoctors doctorsFragment = new NXFragmentFindDoctors();
    
    private void initViewPager(){
    	viewPager = (ViewPager)findViewById(R.id.viewpager);
    	Bundle bundle = new Bundle();
    	// deptId may be null when the intent has no such extra; the doctor page then leaves its
    	// comDeptId at 0.
    	bundle.putString("comDeptId", deptId);
    	
    	bundle.putBoolean("fromHosp", fromHosp);
    	bundle.putBoolean("fromHospTitle", fromHospTitle);
	    	
    	hospsFragment.setArguments(bundle);
    	Bundle docBundle = new Bundle();
    	docBundle.putString("comDeptId", deptId);
    	doctorsFragment.setArguments(docBundle);

    	// Insertion order fixes the page indices, 0 for hospitals and 1 for doctors, which
    	// onClick, onPageSelected and onKeyDown all rely on.
    	fragments.add(hospsFragment);
    	fragments.add(doctorsFragment);
    	hospButton.setOnClickListener(this);
    	doctorButton.setOnClickListener(this);
    	viewPager.setAdapter(new FindDepartmentPagerAdapter(getSupportFragmentManager(), fragments));
    	viewPager.setCurrentItem(0);
    	viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){

			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}

			@Override
			public void onPageSelected(int arg0) {
				// Keeps the radio buttons in step when the user swipes instead of tapping them.
				switch (arg0) {
				case 0:
					hospButton.setChecked(true);
					doctorButton.setChecked(false);
					break;
				case 1:
					doctorButton.setChecked(true);
					hospButton.setChecked(false);
					break;
				}
			}
    	});
    }
    
    /**
     * 找科室页面初始化用传递过来的参数一一对应
     */
    private void init() {
        Intent intent = getIntent();
        activity = this;
        deptId = intent.getStringExtra("deptId");
        deptName = intent.getStringExtra("deptName");

        fromHosp = getIntent().getBooleanExtra("fromHosp",false);
        fromHospTitle = intent.getBooleanExtra("fromHospTitle", false);
        if (!TextUtils.isEmpty(deptId)) {
            // 科室id必须是数字，否则抛出异常
            Integer.parseInt(deptId);
        }
        // Called from onCreate on the UI thread, so the runnable runs at once; the department
        // title bar appears only when both the id and the name were passed.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(deptId) && !TextUtils.isEmpty(deptName)) {
                    hospsTopTitle.setText(deptName);
                    departmentLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    
    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_hosp:
			viewPager.setCurrentItem(0);
			break;
		case R.id.btn_dr:
			viewPager.setCurrentItem(1);
			break;
		}
	}
    
    /** 点击左上角back的按钮回应方法 */
	@OnClick(R.id.ll_back)
	public void onClickPre(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_find_departments);
		// Views must be injected before init, whose runnable writes hospsTopTitle and
		// departmentLayout, and init must run before initViewPager, which copies deptId and the
		// flags into the fragment arguments.
		ViewUtils.inject(this);
		init();
		initViewPager();
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first press acts; auto-repeated events while the key is held are ignored.
            if (event.getRepeatCount() == 0) {
            	boolean isSomethingFiltrated;
				if (viewPager.getCurrentItem() == 0) {
					// getOrderBy and getFiltrate return panel states, not criteria: 0 means that
					// panel is open.
					isSomethingFiltrated = hospsFragment.getOrderBy() == 0
							|| hospsFragment.getFiltrate() == 0;
					if(isSomethingFiltrated){
						// Sort is tested before filter, so at most one state is reset per press.
						if (hospsFragment.getOrderBy() == 0) {
							hospsFragment.setOrderBy(-1, 1);
						} else if (hospsFragment.getFiltrate() == 0) {
							hospsFragment.setFiltrate(-100, -100, "", "", 1);
						}
					}else {
						finish();
					}
				}else if(viewPager.getCurrentItem() == 1){
					isSomethingFiltrated = doctorsFragment.getOrderBy() == 0
							|| doctorsFragment.getFiltrate() == 0;
					if(isSomethingFiltrated){
						if (doctorsFragment.getOrderBy() == 0) {
							// On the doctor page, isHidden 1 makes setOrderBy and setFiltrate only
							// uncheck the icon and remove the panel without reloading, so the -1,
							// -100 and empty-string arguments are not used.
							doctorsFragment.setOrderBy(-1, 1);
						} else if (doctorsFragment.getFiltrate() == 0) {
							doctorsFragment.setFiltrate(-100, "", 1);
						}
					}else {
						finish();
					}
				}
            }
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics session and page timer that onResume starts for this screen.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getString(R.string.page_find_department));
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	MobclickAgent.onResume(this);
    	MobclickAgent.onPageStart(getString(R.string.page_find_department));
    }
    
    
}
