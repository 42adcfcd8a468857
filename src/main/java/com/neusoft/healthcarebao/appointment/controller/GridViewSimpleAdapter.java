/*
 * Draws each cell of the doctor schedule grid from a list of maps. getView sets textView1 to the
 * map's textView value. It then picks the colours from isButton and isTime: blue for a point with
 * numbers left, grey when none remain, and grey with another background when numbers remain but
 * the point's end time has passed.
 */
package com.neusoft.healthcarebao.appointment.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GridViewSimpleAdapter extends BaseAdapter{
	private List<? extends Map<String, ?>> mData;
    private int mResource;
    private int mDropDownResource;
    private LayoutInflater mInflater;
    private String[] mFrom;
    private int[] mTo;
    private Context context;
    private SimpleAdapter.ViewBinder mViewBinder;
    private ArrayList<Map<String, ?>> mUnfilteredData;
    
    public GridViewSimpleAdapter(Context context,
            List<? extends Map<String, ?>> data,
            int resource, String[] from, int[] to){
        mData = data;
        mDropDownResource = resource;
        mResource = resource;
        mFrom = from;
        mTo = to;
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }
	@Override
	public int getCount() {
        // The list is the one the caller passed in, held by reference, so changes made to it show
        // on the next refresh.
        return mData.size();
    }
    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }
	@Override
	public long getItemId(int position) {
        return position;
    }
	@SuppressLint("ResourceAsColor")
	@Override
    public View getView(int position, View convertView, ViewGroup parent){
		// A new view is inflated per call and convertView is not reused.
		LayoutInflater mInflate = LayoutInflater.from(context);
		View view = mInflate.inflate(mResource, null);
		TextView tv = (TextView) view.findViewById(R.id.textView1);
		tv.setText(mData.get(position).get("textView")+"");
		
		if(mData.get(position).get("isButton").equals("true")){
			tv.setTextColor(context.getResources().getColor(R.color.text_blue));
			tv.setBackgroundResource(R.drawable.gridview_item_blue);
			// The isTime test runs only when the map's text contains isTime, so a map without it
			// keeps the blue style.
			if(mData.get(position).toString().contains("isTime")){
				if(mData.get(position).get("isTime").equals("false")){//是否到可预约时间 ,false的话变成灰色
					tv.setTextColor(Color.GRAY);
					tv.setBackgroundResource(R.drawable.text_shap_gray);
				}
			}
		}else{
			tv.setTextColor(Color.GRAY);
			tv.setBackgroundResource(R.drawable.gridview_item_gray);
		}
		return view;
	}
}
