/*
 * Adapter for the disease list. Each row shows the "name" value of its map in the tv_name view,
 * inside a recycled or newly inflated activity_showcontentinfo layout. The list reference passed
 * in is kept as is, so the activity replaces the whole adapter when the data changes.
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
 * 内容列表适配器
 */
public class NXListContentAdapter extends NXBaseAdapter {
	private LayoutInflater inflater = null;
	private List<Map<String, String>> items;
	

	/**
	 * 内容列表适配器布局
	 * @param context 自定义的context
	 * @param data 输入的接口数据
	 * @param resource 布局（未使用）
	 * @param from 键值数组（未使用）
	 * @param to view中的id数组（未使用）
	 */
	@SuppressWarnings("deprecation")
	public NXListContentAdapter(Context context, List<Map<String, String>> data,
			int resource, String[] from, int[] to) {
		items = data;	
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		// A null list yields zero rows, so the ListView never calls getView.
		if (items != null) {
			return items.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id.
		return position;
	}
	

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// 通过自定义的ViewHolder类获取映射后的view
		View view = convertView;
		// Recycled views are reused as they are, and only their text is overwritten below.
		if (convertView == null) {
			view = inflater.inflate(R.layout.activity_showcontentinfo, null);
		}
		ContentViewHolder holder = new ContentViewHolder();
		holder.nameView = (TextView) view.findViewById(R.id.tv_name);
		
		// An empty or null list leaves the row text untouched.
		if (items != null && items.size() > 0) {
			// 设置该条的标题
			holder.nameView.setText(items.get(position).get("name"));
		}
		return view;
	}

	/**
	 * 设置选中项目（不做处理）
	 * 
	 * @param position 选中位置
	 */
	public void setSelectedPosition(int position) {
	}

	private class ContentViewHolder {
		public TextView nameView;
	}

}
