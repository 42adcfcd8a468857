/*
 * Adapter base for the cover-flow gallery: getView is final and forwards its arguments unchanged,
 * so subclasses supply item views only through getCoverFlowItem.
 */
package com.neusoft.niox.ui.coverflowgallery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * CoverFlow画廊的Adapter：子类只需实现getCoverFlowItem()
 */
public abstract class NXCoverFlowAdapter extends BaseAdapter {

	/**
	 * 取得画廊中一项的View
	 */
	public abstract View getCoverFlowItem(int position, View convertView, ViewGroup parent);

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		return getCoverFlowItem(position, convertView, parent);
	}
}
