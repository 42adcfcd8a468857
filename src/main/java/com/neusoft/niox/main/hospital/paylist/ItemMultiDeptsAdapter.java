/*
 * Adapter that lists recipe items, each with the name of its executing department and its
 * location. Rows are recycled through a tagged holder whose views are injected by annotation. When
 * the department or location is empty, a localized "please ask in the hospital" message is shown
 * instead.
 */
package com.neusoft.niox.main.hospital.paylist;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.telralor.api1.tf.resp.RecipeItemDto;

import java.util.ArrayList;
import java.util.List;

public class ItemMultiDeptsAdapter extends BaseAdapter {
	private Context context = null;
	private LayoutInflater inflater = null;
	private List<RecipeItemDto> items = new ArrayList<RecipeItemDto>();
	
	/**
	 * The given list replaces the initial empty one, so it must not be null. The context must be
	 * an Activity for the cast that gets the inflater.
	 */
	public ItemMultiDeptsAdapter(List<RecipeItemDto> items, Context context) {
		this.items = items;
		this.context = context;
		inflater = ((Activity)context).getLayoutInflater();
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DeptViewHolder holder = null;
		
		// A new row is inflated and injected only when no recycled view is available; otherwise
		// the holder stored in its tag is reused.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.item_multi_depts, null);
			holder = new DeptViewHolder();
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		}else{
			holder = (DeptViewHolder) convertView.getTag();
		}
		
		// Items are read straight from the list by position, not through getItem.
		RecipeItemDto item = items.get(position);
		holder.itemNameText.setText(item.getItemName());
		String execDept = item.getExecDeptName();
		String execLocation = item.getExecLocation();
		// Loaded once per row and reused as the fallback for both department and location.
		String ask_in_hospital = context.getString(R.string.please_ask_in_the_hospital);
		
		// An empty or null department shows the fallback text. Every branch sets the text, so
		// recycled rows never keep stale values.
		if(!TextUtils.isEmpty(execDept)){
			holder.execDeptText.setText(execDept);
		} else {
			holder.execDeptText.setText(ask_in_hospital);
		}
		
		if(!TextUtils.isEmpty(execLocation)){
			holder.execLocationText.setText(item.getExecLocation());
		} else {
			holder.execLocationText.setText(ask_in_hospital);
		}
		
		return convertView;
	
	}
	
	private static class DeptViewHolder{
		@ViewInject(R.id.tv_dialog_recipe_item)
		public TextView itemNameText;
		
		@ViewInject(R.id.tv_dialog_exec_dept)
		public TextView execDeptText;
		
		@ViewInject(R.id.tv_dialog_exec_location)
		public TextView execLocationText;
		
	}
	
}
