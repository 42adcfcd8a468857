/*
 * Row renderer for LA: it fills the row through the given VH and returns the view the list shows.
 */
package com.neusoft.niox.main.guide.findDoctors.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface LAI<VO> {
    public View getView(VH holder, List<VO> list, VO vo, Context context, int position, View convertView,
            LayoutInflater inflater, ViewGroup parent);
}
