/*
 * Per-row view cache used by LA: get looks a child up by id on first request, keeps it in a
 * SparseArray, and returns the kept view after that, cast to the type the caller expects.
 */
package com.neusoft.niox.main.guide.findDoctors.adapter;

import android.util.SparseArray;
import android.view.View;

public class VH {
    private SparseArray<View> views;
    private View itemView;

    public VH(View itemView) {
        this.itemView = itemView;
        views = new SparseArray<View>();
    }

    @SuppressWarnings("unchecked") public <T extends View> T get(int id) {
        View v = views.get(id);
        if (v == null) {
            v = itemView.findViewById(id);
            views.put(id, v);
        }
        return (T) v;
    }
}
