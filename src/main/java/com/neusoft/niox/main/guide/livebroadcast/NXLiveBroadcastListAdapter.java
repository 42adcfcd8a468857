/*
 * Binds each ActThumbnailDto to a list row. The row shows a title built from session number and
 * title, a live icon for status 1, the time text, hospital and department, doctor name and title,
 * and a round avatar taken from a URL or a gender default. The footer text follows the
 * canNotReadBottom flag, which the list activity sets while a further page loads. Header binding
 * does nothing.
 */
package com.neusoft.niox.main.guide.livebroadcast;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.neusoft.niox.R;
import com.neusoft.niox.ui.commonAdapter.ComRecyclerAdapter;
import com.neusoft.niox.ui.commonAdapter.ComRecyclerViewHolder;
import com.telralor.api1.tf.resp.ActThumbnailDto;

import java.util.List;

/**
 * 类描述：视频直播列表，在线/历史直播
 */
public class NXLiveBroadcastListAdapter extends ComRecyclerAdapter<ActThumbnailDto> {
	public NXLiveBroadcastListAdapter(Context context, List<ActThumbnailDto> list, int itemLayoutId) {
		super(context, list, itemLayoutId);
	}
	@Override
	public void convertHeader(ComRecyclerViewHolder helper) {
	}

	@Override
	public void convert(ComRecyclerViewHolder helper, ActThumbnailDto item) {
		// The formatted session string comes first and the title is appended with no separator;
		// without a session number the title stands alone.
		String title = "";
		if(!TextUtils.isEmpty(item.getSessionNo())) {
			title = mContext.getString(R.string.live_list_title, item.getSessionNo());
		}
		if(!TextUtils.isEmpty(item.getTitle())) {
			if(!TextUtils.isEmpty(title)){
				title += item.getTitle();
			}else {
				title = item.getTitle();
			}
		}
		helper.setText(R.id.tv_live_title, title);
		// Only status 1 gets the live icon; statuses 0 and 2, any other value, and an unset status
		// all get a white background. Each branch sets the background because rows are reused.
		if(item.isSetStatus()){
			if(item.getStatus() == 0) {
				helper.setBackgroundResource(R.id.iv_live, R.color.white);
			}else if(1 == item.getStatus()){
				helper.setBackgroundResource(R.id.iv_live, R.drawable.live_in_icon);
			}else if(2 == item.getStatus()){
				helper.setBackgroundResource(R.id.iv_live, R.color.white);
			}else {
				helper.setBackgroundResource(R.id.iv_live, R.color.white);
			}
		}else{
			helper.setBackgroundResource(R.id.iv_live, R.color.white);
		}
		if(!TextUtils.isEmpty(item.getTimeShow())){
			helper.setText(R.id.tv_live_date, item.getTimeShow());
		}
		String str = "";
		if(!TextUtils.isEmpty(item.getHospName())) {
			str = item.getHospName();
		}
		// Hospital and department are joined by one space when both are present; otherwise
		// whichever exists is used.
		if(!TextUtils.isEmpty(item.getDrDept())) {
			if(!TextUtils.isEmpty(str)){
				str = str + " " + item.getDrDept();
			}else {
				str = item.getDrDept();
			}
		}
		if(!TextUtils.isEmpty(str)){
			helper.setText(R.id.tv_live_tip, str);
		}
		String doctor = "";
		if(!TextUtils.isEmpty(item.getDrName())){
			doctor += item.getDrName();
		}
		if(!TextUtils.isEmpty(item.getDrTitle())) {
			if(!TextUtils.isEmpty(doctor)) {
				doctor += " " + item.getDrTitle();
			}else {
				doctor = item.getDrTitle();
			}
		}
		helper.setText(R.id.tv_doc_name, doctor);
		ImageView iv = (ImageView) helper.getView(R.id.iv_head);
		// Clears any bitmap left on a reused row before the new avatar is applied.
		iv.setImageBitmap(null);
		if(!TextUtils.isEmpty(item.getDrHead())){
			String url = item.getDrHead();
			// A URL without the extension gets ".png" appended, so "x/a1" becomes "x/a1.png".
			if(!url.endsWith(".png")){
				url += ".png";
			}
			helper.loadRoundImageToBack(R.id.iv_head, url);
		}else {
			if(item.isSetGender()) {
				// Gender "0" selects the woman image and any other set value the man image; an
				// unset gender leaves the background unchanged.
				if("0".equals(item.getGender())){
					helper.setBackgroundResource(R.id.iv_head, R.drawable.doctor_woman);
				}else {
					helper.setBackgroundResource(R.id.iv_head, R.drawable.doctor_man);
				}
			}
		}

	}

	@Override
	public void convertFooter(ComRecyclerViewHolder helper) {
		// The flag is false after each page arrives, which gives load_done, and true while the
		// next page is requested, which gives load_more.
		if(!canNotReadBottom){
			helper.setText(R.id.load_more, mContext.getString(R.string.load_done));
		}else {
			helper.setText(R.id.load_more, mContext.getString(R.string.load_more));
		}
	}

}
