/*
 * Drives a two-level fee list. Each group is one fee type showing its name and total price, and
 * each child shows one item as its name plus "price x count". Every child row is a freshly
 * inflated layout holding a one-row ListView with its own SimpleAdapter, whose height is set by
 * measuring. The public map tracks which groups have been expanded: the constructor marks each
 * group false, onGroupExpanded sets one to true, and DischargedActivity reads it when sizing the
 * list.
 */
package com.neusoft.healthcarebao.invisit.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;
import com.telralor.api1.tf.resp.InpatientTypeFee;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InPatientFeeExpandAdapter extends BaseExpandableListAdapter {

	// 定义Context
	private Context context;
	private List<InpatientTypeFee> inpatientTypeFeeList;
	// 定义LayoutInflater
	private LayoutInflater inflater = null;
	/**
	 * Keys are group positions. No code here sets an entry back to false, so a group stays marked
	 * true after it has been expanded once, even if it is collapsed again.
	 */
	public Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();

	public InPatientFeeExpandAdapter(Context context,
			List<InpatientTypeFee> inpatientTypeFeeList) {

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.inpatientTypeFeeList = inpatientTypeFeeList;
		 // Adding one entry per group up front means map.get returns a Boolean, never null, for
		 // any valid group position. DischargedActivity unboxes that value directly, so it depends
		 // on this.
		 for (int i = 0; i < inpatientTypeFeeList.size(); i++) { 
	            map.put(i, false); 
	        }
	}

	// 一级元素的数量
	@Override
	public int getGroupCount() {
		return inpatientTypeFeeList.size();
	}

	// 每个二级元素的数量
	@Override
	public int getChildrenCount(int groupPosition) {
		// The child count comes from getItemFeesSize, while getChildView indexes getItemFees().
		// The two must agree or getChildView goes out of range.
		return inpatientTypeFeeList.get(groupPosition).getItemFeesSize();
	}

	// 每个一级元素的值
	@Override
	public Object getGroup(int groupPosition) {
		return inpatientTypeFeeList.get(groupPosition);
	}

	// 每个二级元素的值
	@Override
	public Object getChild(int groupPosition, int childPosition) {		
		return inpatientTypeFeeList.get(groupPosition).getItemFees();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids restart at 0 in each group, and hasStableIds returns false, so ids do not
		// identify a child across groups.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// A new view is inflated on every call and convertView is ignored, so group rows are never
		// reused. The arrow image is chosen from isExpanded.
		View view = inflater.inflate(R.layout.expandlist_father, null);
		ImageView pulldown_pic = (ImageView) view
				.findViewById(R.id.pulldown_pic);
		TextView item_fee_name = (TextView) view
				.findViewById(R.id.item_fee_name);
		TextView item_fee_price = (TextView) view
				.findViewById(R.id.item_fee_price);
		if (isExpanded) {
			pulldown_pic.setBackgroundResource(R.drawable.pulldown);
		} else {
			pulldown_pic.setBackgroundResource(R.drawable.pulldown_right);

		}
		item_fee_name.setText(inpatientTypeFeeList.get(groupPosition)
				.getFeeType());
		item_fee_price.setText(inpatientTypeFeeList.get(groupPosition)
				.getTotalPrice());
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		View view = inflater.inflate(R.layout.expandlist_child_item, null);
		// The child is rendered through a one-entry SimpleAdapter inside a nested ListView. The
		// keys item_name and item_fee bind to R.id.item_name and R.id.item_fee in
		// expandlist_child.
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		String feeStr = inpatientTypeFeeList.get(groupPosition).getItemFees()
				.get(childPosition).getUnitPrice();
		String numberStr = inpatientTypeFeeList.get(groupPosition)
				.getItemFees().get(childPosition).getItemCount();
		Map<String, String> map = new HashMap<String, String>();
		map.put("item_name", inpatientTypeFeeList.get(groupPosition).getItemFees().get(childPosition).getItemName());
		// Price and count are joined with no blank check. For example, "3.00" and "2" give
		// "3.00x2", and a null price gives "nullx2".
		map.put("item_fee", feeStr + "x" + numberStr);
		list.add(map);
		ListView listView = (ListView) view.findViewById(R.id.listView);
		SimpleAdapter adapter = new SimpleAdapter(context, list,
				R.layout.expandlist_child, new String[] { "item_name",
						"item_fee" }, new int[] { R.id.item_name, R.id.item_fee });
		listView.setAdapter(adapter);
		
		int totalHeightReport = 0;
		// The nested ListView gets an explicit height of its measured rows plus its dividers. With
		// a single row the divider term is zero, so a 48 px row gives a height of 48.
		for (int i = 0; i < adapter.getCount(); i++) {
			View mView = adapter.getView(i, null, listView);
			mView.measure(View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED));
			totalHeightReport += mView.getMeasuredHeight();

		}

		ViewGroup.LayoutParams paramsReport = listView.getLayoutParams();
		paramsReport.height = totalHeightReport
				+ (listView.getDividerHeight() * (adapter.getCount()-1));
		listView.setLayoutParams(paramsReport);
		listView.requestLayout();
		listView.setAdapter(adapter);
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning true lets child rows be selected and receive click events.
		return true;
	}
	@Override
    public void onGroupExpanded(int groupPosition) { 
        super.onGroupExpanded(groupPosition); 
        map.remove(groupPosition); 
        map.put(groupPosition, true); 
    } 

}
