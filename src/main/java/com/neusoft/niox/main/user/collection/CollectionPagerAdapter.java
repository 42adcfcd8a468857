/*
 * Serves a fixed list of fragments to a ViewPager, one page per list entry, in list order.
 */
package com.neusoft.niox.main.user.collection;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

class CollectionPagerAdapter extends FragmentPagerAdapter {

    ArrayList<Fragment> fragments;

    public CollectionPagerAdapter(FragmentManager fm,
                                  ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int index) {
        // Returns the caller's fragment itself; the index must be below getCount.
        return fragments.get(index);
    }
}
