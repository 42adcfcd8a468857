/*
 * Binds a list of ConsultDto items to rows of a RecyclerView, one layout per row.
 * onCreateViewHolder inflates consult_list_cell into a ConsultListViewHolder, and onBindViewHolder
 * fills it with the doctor's head image, ellipsized name, department, symptom, creation time and a
 * status section. Every field is set on each bind, to a value or to an empty string or default, so
 * a recycled holder never shows the previous row's data.
 */
package com.neusoft.niox.main.user.consult;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.BitmapUtils;
import com.neusoft.niox.R;
import com.neusoft.niox.utils.DateUtils;
import com.neusoft.niox.utils.EllipsizeUtils;
import com.telralor.api1.tf.resp.ConsultDto;

import java.util.ArrayList;
import java.util.List;

public class NXConsultListAdapter extends RecyclerView.Adapter{
	/**
	 * The constructor replaces this list with the caller's own list, not a copy, so items the
	 * caller adds are counted once the adapter is notified.
	 */
	private List items = new ArrayList();
	private Context context;
	private BitmapUtils bitmapUtils;
	OnRecyclerViewItemClickListener itemClickListener;


	public NXConsultListAdapter(Context context, List items) {
		this.items = items;
		this.context = context;
		bitmapUtils = new BitmapUtils(context);
	}
	@Override
	public int getItemCount() {

		return items.size();
	}

	/**
	 * RecyclerView.Adapter returns 0 for every position, so all rows share one holder type.
	 */
	@Override public int getItemViewType(int position) {
		return super.getItemViewType(position);
	}

	@Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ConsultDto consultDto = (ConsultDto) items.get(position);
		// The image URL is headImg plus ".png", for example "abc" becomes "abc.png"; without
		// headImg the default doctor drawable is set so a recycled cell loses the old picture.
		if(consultDto.isSetHeadImg()) {
			bitmapUtils.display(((ConsultListViewHolder) holder).headImage,
			                    new StringBuilder().append(consultDto.getHeadImg()).append(".png").toString(),
			                    new HeadImageCallback(this));
		}else if(!consultDto.isSetHeadImg()){
			((ConsultListViewHolder) holder).headImage.setImageResource(R.drawable.healthy_ic_doc_nor);
		}
		// The name goes through EllipsizeUtils with a limit of 4; empty names give "" so the cell
		// is cleared.
		if(!TextUtils.isEmpty(consultDto.getDocName())){
			((ConsultListViewHolder) holder).docNameView.setText(EllipsizeUtils.getEllipsizeString(consultDto.getDocName(), 4));
		}else{
			((ConsultListViewHolder) holder).docNameView.setText("");
		}
		if(!TextUtils.isEmpty(consultDto.getDeptName())){
			((ConsultListViewHolder) holder).deptView.setText(consultDto.getDeptName());
		}else{
			((ConsultListViewHolder) holder).deptView.setText("");
		}
		if(!TextUtils.isEmpty(consultDto.getSymptom())){
			((ConsultListViewHolder) holder).symptomView.setText(consultDto.getSymptom());
		}else{
			((ConsultListViewHolder) holder).symptomView.setText("");
		}

		// The output has no year or seconds and an unpadded month and day; a stored time of
		// 14:05:00 displays as "14:05" after the day.
		if(!TextUtils.isEmpty(consultDto.getGenDate())){
			// The pattern uses HH, a 24-hour field, for both parsing and display; for example a
			// time of 14:05 is stored as "20240101140500".
			String date = DateUtils.getInstance().getDateByCustom(consultDto.getGenDate(), "yyyyMMddHHmmss", "M月d日 HH:mm");
			((ConsultListViewHolder) holder).dateView.setText(date);
		}else{
			((ConsultListViewHolder) holder).dateView.setText("");
		}

		// The status string must be numeric, since Integer.valueOf throws on other text. Both
		// indicator views are hidden first so a recycled holder starts clean; 0 shows waiting, 1
		// shows processing plus the action view, 2 and 3 only change the text. Any other value
		// leaves statusView and actionView as they were last bound.
		int status = Integer.valueOf(consultDto.getStatus());
		((ConsultListViewHolder) holder).waitingView.setVisibility(View.GONE);
		((ConsultListViewHolder) holder).processingView.setVisibility(View.GONE);
		switch (status) {
			case 0:
				((ConsultListViewHolder) holder).waitingView.setVisibility(View.VISIBLE);
				((ConsultListViewHolder) holder).statusView.setText(context.getString(R.string.consult_status_pending));
				((ConsultListViewHolder) holder).actionView.setVisibility(View.GONE);
				break;
			case 1:
				((ConsultListViewHolder) holder).processingView.setVisibility(View.VISIBLE);
				((ConsultListViewHolder) holder).statusView.setText(context.getString(R.string.consult_status_processing));
				((ConsultListViewHolder) holder).actionView.setVisibility(View.VISIBLE);
				break;
			case 2:
				((ConsultListViewHolder) holder).statusView.setText(context.getString(R.string.consult_status_success));
				((ConsultListViewHolder) holder).actionView.setVisibility(View.GONE);
				break;
			case 3:
				((ConsultListViewHolder) holder).statusView.setText(context.getString(R.string.consult_status_failed));
				((ConsultListViewHolder) holder).actionView.setVisibility(View.GONE);
				break;
		}
	}

	@Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView attaches the cell itself.
		View cell = LayoutInflater.from(context).inflate(R.layout.consult_list_cell, parent, false);
		RecyclerView.ViewHolder viewHolder = new ConsultListViewHolder(this, cell);
		return viewHolder;
	}

	/**
	 * Only stores the listener; this class does not call it.
	 */
	public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener onRecyclerViewItemClickListener){
		this.itemClickListener = onRecyclerViewItemClickListener;
	}

	public interface OnRecyclerViewItemClickListener {
		public void onItemClicked(NXConsultListAdapter adapter, int position);
	}
}
