/*
 * Feeds a ViewPager from a fragment list supplied by the caller: the page count is the list size,
 * and page i is the fragment at index i of that list.
 */
package com.neusoft.niox.main.guide.finddepartment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

class FindDepartmentPagerAdapter extends FragmentPagerAdapter{
	ArrayList<Fragment> fragments;
	public FindDepartmentPagerAdapter(FragmentManager fm,ArrayList<Fragment> fragments){
		super(fm);
		this.fragments = fragments;
	}
	
	@Override
	public int getCount() {
		return fragments.size();
	}
	@Override
	public Fragment getItem(int arg0) {
		return fragments.get(arg0);
	}

}
