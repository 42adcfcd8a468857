/*
 * Turns a list of RecipeInfoDto records into recipe cards for a ListView, and picks each card's
 * layout from the record's numeric pay status. Status "0" shows the drug and exam counts with a
 * pay button that opens PayNewActivity, passing the hospital id, fee and order id. Status "2"
 * fills a nested ListView with per-item details and sizes it to fit its rows. It then shows either
 * one execution department or a "多科室" link that opens a dialog listing each item's department. Any
 * other status shows the counts, with the status name on a non-clickable button. The record list,
 * context and hospital id given to the constructor are shared by every row and its click handlers.
 */
package com.neusoft.healthcarebao.outvisit.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.model.RecipeInfoDto;
import com.telralor.api1.tf.resp.RecipeItemDto;
import com.neusoft.healthcarebao.pay.view.PayNewActivity;
import com.neusoft.util.BillStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 处方详情列表
 * 
 *
 */
public class RecipeListAdapter extends BaseAdapter {
	/**
	 * Passed unchanged to the payment screen as the "hospId" extra.
	 */
	private String hospId;
	private Context context;
	private List<RecipeInfoDto> list;
	/**
	 * Built from the same context as mInflater; this one inflates the department dialog's content,
	 * while mInflater inflates the rows.
	 */
	private LayoutInflater inflater = null;
	private LayoutInflater mInflater;
	/**
	 * Rebuilt on each pay click and started at once, so it only ever holds the latest payment
	 * request.
	 */
	private Intent intent;

	/**
	 * Keeps a reference to the caller's list rather than a copy, so getCount and getView always
	 * read its current contents.
	 */
	public RecipeListAdapter(Context c, List<RecipeInfoDto> lists,
			String hospId) {
		this.context = c;
		mInflater = LayoutInflater.from(c);
		this.list = lists;
		this.hospId = hospId;
		inflater = LayoutInflater.from(c);
	}

	@Override
	public int getCount() {

		return list.size();
	}

	@Override
	public Object getItem(int position) {

		return list.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The row position doubles as the id, so ids follow list order rather than any record
		// field.
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		// Rows are recycled, so the branches below set the visibility of the parts they use
		// instead of relying on layout defaults.
		if (view == null) {
			view = mInflater.inflate(R.layout.item_old_recipe_info, null);
		}
		// 处方号码
		TextView recipe_no = (TextView) view.findViewById(R.id.recipe_no);
		// 处方标题
		TextView recipe_title = (TextView) view.findViewById(R.id.recipe_title);
		// 处方价格
		TextView recipe_price = (TextView) view.findViewById(R.id.recipe_price);
		ListView recipe_info_listview = (ListView) view
				.findViewById(R.id.recipe_info_listview);
		// 处方总价
		TextView total_price = (TextView) view.findViewById(R.id.total_price);
		// 支付按钮
		Button btn_pay = (Button) view.findViewById(R.id.recipe_pay);
		// 处方号
		recipe_no.setText(list.get(position).getRecipeNo());
		// 处方总价
		total_price.setText(list.get(position).getRecipeFee());

		// 状态
		String statusId = list.get(position).getPayStatus();
		// Integer.parseInt throws NumberFormatException for a non-numeric status; the raw string
		// is still compared with "0" and "2" further down.
		BillStatus billStatus = BillStatus
				.parseById(Integer.parseInt(statusId));
		String statusName = billStatus.getName();

		final RelativeLayout relativeLayout = (RelativeLayout) view
				.findViewById(R.id.relativeLayout);
		final TextView textViewstatusName = (TextView) view
				.findViewById(R.id.statusName);
		textViewstatusName.setText(statusName);
		final RelativeLayout zxks_Layout = (RelativeLayout) view
				.findViewById(R.id.zxks_Layout);
		final TextView execDeptName = (TextView) view
				.findViewById(R.id.execDeptName);
		final TextView execLocation = (TextView) view
				.findViewById(R.id.execLocation);
		final RelativeLayout relativeLayout1 = (RelativeLayout) view
				.findViewById(R.id.relativeLayout1);
		final ImageView more_dept = (ImageView) view
				.findViewById(R.id.more_dept);

		// Status "0" is the only branch that wires the pay button to the payment screen.
		if (statusId.equals("0")) {
			zxks_Layout.setVisibility(View.GONE);
			relativeLayout.setVisibility(View.VISIBLE);
			recipe_info_listview.setVisibility(View.GONE);
			recipe_price.setVisibility(View.GONE);
			StringBuffer sb = new StringBuffer();
			// Counts are compared as strings and a "0" part is left out. For example, medical "3"
			// and non-medical "0" gives "药品 X 3"; when both are non-zero they are joined with no
			// separator.
			if (!list.get(position).getMedicalCount().equals("0")) {
				sb.append("药品 X " + list.get(position).getMedicalCount());
			}
			if (!list.get(position).getNonMedicalCount().equals("0")) {
				sb.append("检查检验 X " + list.get(position).getNonMedicalCount());
			}
			recipe_title.setText(sb.toString());
			btn_pay.setText("支付");
			btn_pay.setVisibility(View.VISIBLE);
			// 绑定支付事件
			btn_pay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The listener reads list.get(position) when clicked, so it sends whatever
					// record sits at that position at click time.
					intent = new Intent(context, PayNewActivity.class);
					// 支付方式
					intent.putExtra("payType", "recipe");
					// 医院id
					intent.putExtra("hospId", hospId);
					// 门诊缴费总金额
					intent.putExtra("totalfee", list.get(position)
							.getRecipeFee());
					// 订单号
					intent.putExtra("orderId", list.get(position).getOrderId());
					context.startActivity(intent);
				}
			});

		} else {
			// Status "2" swaps the summary block for the itemised detail list.
			if (statusId.equals("2")) {
				relativeLayout.setVisibility(View.GONE);
				recipe_info_listview.setVisibility(View.VISIBLE);
				recipe_price.setVisibility(View.VISIBLE);
				btn_pay.setText(statusName);
				btn_pay.setVisibility(View.GONE);
				// The button is both hidden and made non-clickable, so a recycled row cannot start
				// a payment from this status.
				btn_pay.setClickable(false);
				btn_pay.setBackgroundResource(R.drawable.btn_small_enabled);

				// listData 存储明细列表中显示的数据，listExec 存储执行科室信息
				List<Map<String, String>> listData = new ArrayList<Map<String, String>>();
				// Declared final because the dialog's click listener below reads it after getView
				// returns.
				final List<Map<String, String>> listExec = new ArrayList<Map<String, String>>();
				for (int i = 0; i < list.get(position).getRecipeItems().size(); i++) {
					final Map<String, String> map = new HashMap<String, String>();
					final Map<String, String> mapExec = new HashMap<String, String>();
					// A fee containing "-" marks a refunded item; only the detail name gets the
					// 【退】 prefix, while the department entry keeps the plain name.
					if (list.get(position).getRecipeItems().get(i)
							.getItemFee().contains("-")) {
						map.put("ItemName", "【退】"
								+ list.get(position).getRecipeItems().get(i)
										.getItemName());
					} else {
						map.put("ItemName", list.get(position).getRecipeItems()
								.get(i).getItemName());
					}
					map.put("ItemFee", list.get(position).getRecipeItems()
							.get(i).getItemFee());
					map.put("ItemSpec", list.get(position).getRecipeItems()
							.get(i).getItemSpec());
					map.put("ItemNum", list.get(position).getRecipeItems()
							.get(i).getItemNum());
					map.put("Usage", list.get(position).getRecipeItems().get(i)
							.getUsage());
					// Dose and its unit are joined directly, e.g. "0.5" and "g" become "0.5g".
					map.put("Dosage",
							list.get(position).getRecipeItems().get(i)
									.getDosage()
									+ list.get(position).getRecipeItems().get(i)
											.getDosageSpec());
					mapExec.put("ItemName", list.get(position).getRecipeItems()
							.get(i).getItemName());
					mapExec.put("execDeptName", list.get(position)
							.getRecipeItems().get(i).getExecDeptName());
					// A blank or null location is shown as a prompt to ask at the hospital instead
					// of an empty line.
					if (StringUtils.isBlank(list.get(position).getRecipeItems()
							.get(i).getExecLocation())) {
						mapExec.put("execLocation", "请在院内咨询");
					} else {
						mapExec.put("execLocation", list.get(position)
								.getRecipeItems().get(i).getExecLocation());
					}
					listExec.add(mapExec);
					listData.add(map);
				}

				// The key array and id array are matched by index, so both must keep the same
				// order and length.
				SimpleAdapter adapter = new SimpleAdapter(context, listData,
						R.layout.recipe_detail_item, new String[] {
								"ItemName", "ItemFee", "ItemSpec", "ItemNum",
								"Usage", "Dosage" }, new int[] {
								R.id.itemName, R.id.itemFee, R.id.itemSpec,
								R.id.itemNum, R.id.usage, R.id.dosage });

				recipe_info_listview.setAdapter(adapter);

				// 按明细项实际高度撑开嵌套的 ListView
				int totalHeight = 0;
				// Each row is measured with no size limit and the heights are summed, so the
				// nested list can be made tall enough to show every row without scrolling.
				for (int i = 0; i < adapter.getCount(); i++) {

					View mView = adapter.getView(i, null, recipe_info_listview);
					mView.measure(View.MeasureSpec.makeMeasureSpec(0,
							View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
							.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
					totalHeight += mView.getMeasuredHeight();
					// Logs the running total under the tag "HEIGHT" plus the row index.
					Log.w("HEIGHT" + i, String.valueOf(totalHeight));

				}

				int dividerHeight = recipe_info_listview.getDividerHeight();
				int count = adapter.getCount() - 1;
				// Dividers only sit between rows. For example, 3 rows of 60px with a 2px divider
				// give 180 + 2 × 2 = 184px.
				totalHeight += dividerHeight * count;
				ViewGroup.LayoutParams params = recipe_info_listview
						.getLayoutParams();
				params.height = totalHeight;
				recipe_info_listview.setLayoutParams(params);
				recipe_info_listview.requestLayout();
				adapter.notifyDataSetChanged();
				// The test counts items, not distinct departments, so two items from the same
				// department still produce the "多科室" link.
				if (listExec.size()>1) {
					execDeptName.setText("多科室");
					execDeptName.setTextColor(Color.parseColor("#3384d6"));
					more_dept.setVisibility(View.VISIBLE);
					relativeLayout1.setVisibility(View.GONE);
					execDeptName.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// The dialog is sized to 4/5 of the display width and 3/5 of its
							// height. For example, a 1080×1920 screen gives 864×1152.
							final Dialog dialog = new Dialog(context);
							// A ColorDrawable with color 0 makes the dialog window's background
							// transparent.
							dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
					        dialog.show();
					        Window mWindow = dialog.getWindow();
					        WindowManager.LayoutParams params = mWindow.getAttributes();
					        // The cast requires the adapter's context to be a
					        // TreatmentCardActivity; any other context throws ClassCastException
					        // on click.
					        TreatmentCardActivity activity = (TreatmentCardActivity)context ;
					        DisplayMetrics metric = new DisplayMetrics();
					        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
					        int width = ((metric.widthPixels) * 4)/5;
					        int height = ((metric.heightPixels) * 3)/5;
					        params.height = height;
					        params.width = width;
					        mWindow.setAttributes(params);
					        View view = inflater.inflate(R.layout.dialog_multi_depts, null);
							dialog.setContentView(view);
							SimpleAdapter adapter = new SimpleAdapter(
									context, listExec,
									R.layout.item_old_multi_depts, new String[] {
											"ItemName", "execDeptName",
											"execLocation" }, new int[] {
											R.id.recipe_names,
											R.id.recipe_execDeptName,
											R.id.recipe_execLocation });
							// This local list shadows the adapter's record-list field inside the
							// listener.
							ListView list =(ListView) view.findViewById(R.id.dialog_multi_depts_list_items);
							list.setAdapter(adapter);
							Button dialog_multi_depts_btn_close =(Button) view.findViewById(R.id.dialog_multi_depts_btn_close);
							dialog_multi_depts_btn_close.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
						}
					});
					// Returning here skips the single-department setup below, so the link, its
					// colour and the arrow stay in place.
					return view;
				}
				more_dept.setVisibility(View.GONE);
				relativeLayout1.setVisibility(View.VISIBLE);
				// Clears any dialog listener left by a recycled multi-department row.
				execDeptName.setOnClickListener(null);
				// When the recipe has no items, listExec is empty and the department line is
				// hidden.
				if (!listExec.isEmpty() && StringUtils.isNotBlank(listExec.get(0).get("execDeptName"))) {
					zxks_Layout.setVisibility(View.VISIBLE);
					execDeptName.setText(listExec.get(0).get("execDeptName"));
					execDeptName.setTextColor(Color.parseColor("#333333"));
					execLocation.setText(listExec.get(0).get("execLocation"));
				} else {
					zxks_Layout.setVisibility(View.GONE);
				}

			} else {
				// Any other status: shows the same count summary as status "0" but leaves the pay
				// button displaying the status name.
				relativeLayout.setVisibility(View.VISIBLE);
				recipe_info_listview.setVisibility(View.GONE);
				recipe_price.setVisibility(View.GONE);
				StringBuffer sb = new StringBuffer();
				if (!list.get(position).getMedicalCount().equals("0")) {
					sb.append("药品 X " + list.get(position).getMedicalCount());
				}
				if (!list.get(position).getNonMedicalCount().equals("0")) {
					sb.append("检查检验 X "
							+ list.get(position).getNonMedicalCount());
				}
				recipe_title.setText(sb.toString());
				btn_pay.setText(statusName);
				btn_pay.setVisibility(View.VISIBLE);
				// Only clickability is changed here; the button keeps whatever background it
				// already had.
				btn_pay.setClickable(false);
			}

		}
		return view;
	}
}
