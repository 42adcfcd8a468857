/*
 * Adapter for the category (title) list. It shows each row map's "name" and highlights the row at
 * selectedPosition with a white background and primary text color, while other rows get the
 * divider background and medium text color. The activity builds a new adapter for each category,
 * selects row 0, and on a tap sets the new position and calls notifyDataSetChanged.
 */
package com.neusoft.niox.main.guide.getDiseases;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseAdapter;

import java.util.List;
import java.util.Map;

/**
 * 标题列表适配器
 */
public class NXListTitleAdapter extends NXBaseAdapter {
	private LayoutInflater inflater = null;
	private List<Map<String, String>> items;
	/**
	 * Index into items; -1 means no row is highlighted until setSelectedPosition is called.
	 */
	private int selectedPosition = -1;
	/**
	 * Kept so that getView can resolve color resources.
	 */
	private Context context;
	
	/**
	 * 标题列表适配器布局
	 * @param context 自定义的context
	 * @param data 输入的接口数据
	 * @param resource 布局（未使用）
	 * @param from 键值数组（未使用）
	 * @param to view中的id数组（未使用）
	 */
	@SuppressWarnings("deprecation")
	public NXListTitleAdapter(Context context, List<Map<String, String>> data,
			int resource, String[] from, int[] to) {
		super();
		this.context = context;
		items = data;		
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		if (items != null) {
			return items.size();
		} else {
			return 0;
		}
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// 通过自定义的ViewHolder类获取映射后的view
		View view = convertView;
		// A recycled view may still carry another row's colors, which is why both branches below
		// set both colors.
		if (convertView == null) {
			view = inflater.inflate(R.layout.activity_showinfo, null);
		}
		TitleViewHolder holder = new TitleViewHolder();
		holder.nameView = (TextView) view.findViewById(R.id.tv_name);
		
		if (items != null && items.size() > 0) {
			
			// 设置该条的标题
			holder.nameView.setText(items.get(position).get("name"));
			// With selectedPosition 0, row 0 is drawn white with primary text and every other row
			// with the divider background.
			if (selectedPosition == position) {
				holder.nameView.setBackgroundResource(R.color.white);				
				holder.nameView.setTextColor(context.getResources().getColor(R.color.text_primary_color));
			} else {
				holder.nameView.setBackgroundResource(R.color.background_divider_color);				
				holder.nameView.setTextColor(context.getResources().getColor(R.color.text_medium_color));
			}
		}
		return view;
	}

	/**
	 * 设置选中项目
	 * 
	 * @param position 选中位置
	 */
	public void setSelectedPosition(int position) {
		// Takes effect on the next getView pass, so callers follow it with setAdapter or
		// notifyDataSetChanged.
		selectedPosition = position;
	}

	private class TitleViewHolder {
		public TextView nameView;
	}

}
