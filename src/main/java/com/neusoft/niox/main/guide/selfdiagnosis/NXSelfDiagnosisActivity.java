package com.neusoft.niox.main.guide.selfdiagnosis;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.guide.humantags.NXHumanTagsFragment;
import com.neusoft.niox.main.guide.symptom.NXSymptomListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts a two-page pager: page 0 is the human tags fragment, page 1 the symptom list; the
 * fragments talk to each other through this activity's setters.
 */
public class NXSelfDiagnosisActivity extends NXBaseActivity {

	@ViewInject(R.id.view_pager)
	private ViewPager viewPager;

	private int partId = -1;

	private List<Fragment> fragments = new ArrayList<Fragment>();

	int currentPage = -1;
	
	private NXSymptomListFragment symptomListFragment=null;
	
	private NXHumanTagsFragment humanTagsFragment=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_self_diagnosis);
		ViewUtils.inject(this);
		// The fields start as the instances placed in the list; the adapter repoints them to the
		// pages it actually shows, so the setters below reach them; add order fixes the page index.
		fragments.add(humanTagsFragment=new NXHumanTagsFragment());
		fragments.add(symptomListFragment=new NXSymptomListFragment());

		SelfDiagnosisPagerAdapter pagerAdapter = new SelfDiagnosisPagerAdapter(
				getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);

	}

	public void changeView(int index) {
		viewPager.setCurrentItem(index);
	}

	@Override
	public void onBackPressed() {
		// Back from the symptom page returns to the tags page instead of closing the activity.
		if (viewPager.getCurrentItem() == 1) {
			viewPager.setCurrentItem(0);
			
		} else {
			super.onBackPressed();
			
		}
	}

	/**
	 * Ignored when the symptom fragment has not been created yet.
	 */
	public void setCrowId(int crownId) {
		if(symptomListFragment != null) {
			symptomListFragment.setCrownId(crownId);
		}
	}
	
	/**
	 * The id is kept here even when the fragment is absent.
	 */
	public void setPartId(int partId) {
		this.partId = partId;
		if(symptomListFragment != null) {
			symptomListFragment.setPartId(partId);
		}
	}
	/**
	 * 返回到人体标签界面
	 * @param crownId
	 */
	public void setBackCrownId(int crownId){
		if(humanTagsFragment != null){
			humanTagsFragment.setCrownId(crownId);
		}
	}

	class SelfDiagnosisPagerAdapter extends FragmentStatePagerAdapter {

		public SelfDiagnosisPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public void finishUpdate(ViewGroup container) {
			super.finishUpdate(container);
			int currentItem = viewPager.getCurrentItem();
			// currentPage only changes when the pager has moved to a different item.
			if (currentItem == currentPage) {
				return;
			}

			currentPage = viewPager.getCurrentItem();
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int arg0) {
			return fragments.get(arg0);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Fragment fragment = (Fragment) super.instantiateItem(container, position);
			if (fragment instanceof NXHumanTagsFragment) {
				humanTagsFragment = (NXHumanTagsFragment) fragment;
			} else if (fragment instanceof NXSymptomListFragment) {
				symptomListFragment = (NXSymptomListFragment) fragment;
			}
			return fragment;
		}

	}

}
