package com.neusoft.niox.main.user.collection;

import android.support.v4.view.ViewPager;

/**
 * Keeps the two tabs in step with the page the user swiped to: page 0 is hospitals, page 1 doctors.
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {

	private final NXCollection activity;

	TabPageChangeListener(NXCollection activity) {
		this.activity = activity;
	}

	/**
	 * Only the settled page matters, so scroll progress is ignored.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Both tabs are set explicitly so exactly one stays checked. Any position other than 0 or
		// 1 leaves the tabs as they were.
		switch (position) {
		case 0:
			activity.hospitalTab.setChecked(true);
			activity.doctorTab.setChecked(false);
			break;
		case 1:
			activity.doctorTab.setChecked(true);
			activity.hospitalTab.setChecked(false);
			break;
		default:
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
