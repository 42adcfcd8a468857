/*
 * Pager adapter whose pages are ready-made Views held in a list. instantiateItem adds the list's
 * view to the container and returns that same view as the page key, which isViewFromObject matches
 * by identity, and destroyItem removes it again. Because getItemPosition always answers
 * POSITION_NONE, a notifyDataSetChanged from UpdateList makes the pager drop and rebuild every
 * page.
 */
package com.neusoft.niox.main.hospital.symptom;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class NXAlbumPagerAdapter extends PagerAdapter {
    private List<View> views = new ArrayList<View>();

    /**
     * The context is not kept; the list reference is stored as given.
     */
    public NXAlbumPagerAdapter(Context context,List<View> views) {
        this.views = views;
    }

    public void UpdateList(List<View> viewList) {
        // Clears and refills the held list in place, which is the constructor caller's own list,
        // so that list changes too.
        views.clear();
        views.addAll(viewList);
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        if (views != null && views.size() > 0)
            return views.size();
        else
            return 0;
    }

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
