/*
 * Generic BaseAdapter over a list of VO items that the caller passes in. Every row is inflated
 * from one layout id. When a renderer is set, a VH is made once per new row, kept in the view's
 * tag, and handed to the renderer with the whole list, the item, the position and the inflater, so
 * the renderer can fill the row and return it. Without a renderer the bare inflated layout is
 * returned. The add, remove, clear and setList methods only change the list, so the caller must
 * call notifyDataSetChanged before the ListView redraws.
 */
package com.neusoft.niox.main.guide.findDoctors.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class LA<VO> extends BaseAdapter {

    private LAI<VO> renderer;
    private List<VO> items;
    private Context context;
    private LayoutInflater inflater;
    private int layoutId;

    public LA(LAI<VO> renderer, List<VO> items, Context context, int layoutId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        // The list is kept by reference, so the mutators below change the caller's own list.
        this.items = items;
        this.renderer = renderer;
    }

    public void addElement(VO element) {
        items.add(element);
    }

    public void addElements(List<VO> elements) {
        items.addAll(elements);
    }

    public void clearElements() {
        items.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public VO getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The renderer is read on every call, so a renderer set through setNLAI applies from the
        // next redraw.
        if (renderer != null) {
            VH holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(layoutId, null);
                holder = new VH(convertView);
                convertView.setTag(holder);
            } else {
                holder = (VH) convertView.getTag();
            }

            return renderer.getView(holder, items, items.get(position), context, position, convertView, inflater,
                    parent);
        } else {

            if (convertView == null) {
                convertView = inflater.inflate(layoutId, null);
            }
            return convertView;
        }
    }

    public void removeElement(VO element) {
        items.remove(element);
    }

    public void removeElements(List<VO> elements) {
        items.removeAll(elements);
    }

    public void setList(List<VO> items) {
        this.items = items;
    }

    public void setNLAI(LAI<VO> renderer) {
        this.renderer = renderer;
    }
}
