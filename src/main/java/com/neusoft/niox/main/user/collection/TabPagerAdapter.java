package com.neusoft.niox.main.user.collection;

import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

/**
 * Serves the collection fragments in the order they were added, as CollectionPagerAdapter does.
 */
class TabPagerAdapter extends CollectionPagerAdapter {

	/**
	 * The raw-typed list is handed straight to CollectionPagerAdapter.
	 */
	TabPagerAdapter(FragmentManager fm, ArrayList fragments) {
		super(fm, fragments);
	}
}
