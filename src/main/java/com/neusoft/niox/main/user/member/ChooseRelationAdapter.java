/*
 * Binds a list of Relation entries to views inflated from grid_relation_item, each carrying a
 * ViewHolder2 tag that records the position it currently shows. A click listener, attached once
 * when a view is first inflated, reads that tag at click time, so a recycled view acts on its
 * current item. When the context is NXChooseRelationActivity, returnResult decides whether a click
 * hands the chosen relation back as the activity result and finishes, or opens
 * NXPersonalInfoActivity for result with the relation attached.
 */
package com.neusoft.niox.main.user.member;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.telralor.logic.utils.LogUtils;

import java.io.Serializable;
import java.util.List;

public class ChooseRelationAdapter extends BaseAdapter {
	private static LogUtils log = LogUtils.getLog();
	
	private Context context = null;
	private LayoutInflater inflater = null;
	private List<Relation> relations = null;
	private boolean returnResult = false;


	/* ---------------------------------------------------- 类继承方法实现 ---------------------------------------------------- */

	public ChooseRelationAdapter(Context context, List<Relation> relations, boolean returnResult) {
		super();
		this.context = context;
		this.relations = relations;
		this.returnResult = returnResult;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null list counts as zero items.
		return (relations != null) ? relations.size() : 0;
	}

	@Override
	public Relation getItem(int position) {
		return relations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			Relation relation = getItem(position);
			ViewHolder2 holder = null;
			if(convertView == null) {
				// Inflating with a null parent ignores the root's layout params, which is what the
				// InflateParams lint suppression above covers.
				convertView = inflater.inflate(R.layout.grid_relation_item, null);
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							ViewHolder2 holder = (ViewHolder2) v.getTag();
							Relation r = getItem(holder.position);
							log.d("ChooseRelationAdapter", "in View.OnClickListener(), relation=" + r);
							/* 激活个人信息界面 */
							Intent to = new Intent(context, NXPersonalInfoActivity.class);
							if(context instanceof NXChooseRelationActivity) {
								NXChooseRelationActivity activity = (NXChooseRelationActivity) context;
								// With returnResult, the intent carries only the three int fields
								// back through setResult with RESULT_CODE_RELATION. Without it,
								// the whole Serializable Relation goes into the extras, and
								// FLAG_ACTIVITY_CLEAR_TOP drops any activities above an existing
								// NXPersonalInfoActivity in the task.
								if(returnResult) {
									to.putExtra("relationId", r.relationId);
									to.putExtra("relationPicResId", r.picResId);
									to.putExtra("relDescResId", r.relDescResId);
									activity.setResult(NXPersonalInfoActivity.RESULT_CODE_RELATION, to);
									activity.finish();
								} else {
									to.putExtra("keyRelation", r);
									to.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									activity.startActivityForResult(to, NXBaseActivity.ActivityRequestCode.REQUEST_CODE_ADD_FAMILY);
								}
							}
						} catch (Exception e) {
							log.e("ChooseRelationAdapter", "ERROR !!!", e);
						}
					}
				});
				holder = new ViewHolder2();
				ViewUtils.inject(holder, convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder2) convertView.getTag();
			}
			
			if(holder != null) {
				if(relation != null) {
					// The position is rewritten on every bind so the shared click listener
					// resolves the right item; a null relation leaves the view showing whatever it
					// held before.
					holder.position = position;
					holder.picView.setImageResource(relation.picResId);
					holder.descView.setText(relation.relDescResId);
				}
			}
		} catch (Exception e) {
			log.e("ChooseRelationAdapter", "", e);
		}
		return convertView;
	}
	
	
	/* ---------------------------------------------------- 类属性定义 ---------------------------------------------------- */
	
	public static class Relation implements Serializable {
		/**
		 * picResId is an image resource and relDescResId a string resource, and getView passes
		 * both straight to the views.
		 */
		int picResId;
		int relDescResId;
		int relationId;
		@Override
		public String toString() {
			return "Relation{" +
					"picResId=" + picResId +
					", relDescResId=" + relDescResId +
					'}';
		}
	}
	
	static class ViewHolder2 {
		@ViewInject(R.id.iv_pic)
		ImageView picView;
		@ViewInject(R.id.tv_relation)
		TextView descView;
		int position;
	}
	
}
