package com.neusoft.niox.main.user.collection;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Serves the collection fragments in the order they were added; the list is held, not copied.
 */
class TabPagerAdapter extends FragmentPagerAdapter {

	private final ArrayList fragments;

	TabPagerAdapter(FragmentManager fm, ArrayList fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int index) {
		return (Fragment) fragments.get(index);
	}
}
