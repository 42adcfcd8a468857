/*
 * Fills a ListView with expert records, one freshly inflated expand_expert_item row per position,
 * with convertView never reused. Each row shows the name, level name, birth date and a gender
 * icon, and hides the flower count. loadImage fetches the head image URL with ".png" appended
 * through the shared ImageLoader and sets the result as the row avatar's background. Each
 * loadImage call also installs a PauseOnScrollListener on the list given to the constructor.
 */
package com.neusoft.healthcarebao.appointment.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.model.ExpertsDto;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

/**
 * 医院专家的适配器
 * 
 * 
 */
public class ExpertsAdapter extends BaseAdapter {

	private List<ExpertsDto> expertsList;
	private ListView lv_hosp_experts;
	private LayoutInflater inflater = null;
	/**
	 * Replaced on every getView call and never stored as a tag, so it only refers to the last row
	 * built.
	 */
	private ViewHolder viewHolder;
	private ImageLoader imageLoader = null;
	ImageLoaderConfiguration config = null;

	public ExpertsAdapter(Context context, List<ExpertsDto> expertsList,
			ListView lv_hosp_experts) {
		super();
		this.expertsList = expertsList;
		this.inflater = LayoutInflater.from(context);

		// 用户图片处理
		config = ImageLoaderConfiguration.createDefault(context);
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);

		this.lv_hosp_experts = lv_hosp_experts;
	}

	@Override
	public int getCount() {
		return expertsList.size();
	}

	@Override
	public Object getItem(int position) {
		return expertsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so every call inflates a new row and each avatar view belongs to
		// exactly one position.
		viewHolder = new ViewHolder();

		View view = inflater.inflate(R.layout.expand_expert_item, null);
		viewHolder.doc_iamge = (ImageView) view.findViewById(R.id.doc_iamge);
		viewHolder.doc_name = (TextView) view.findViewById(R.id.doc_name);
		viewHolder.doc_level = (TextView) view.findViewById(R.id.doc_level);
		viewHolder.tv_age = (TextView) view.findViewById(R.id.tv_age);
		viewHolder.tv_flower = (TextView) view.findViewById(R.id.tv_flower);
		viewHolder.img_gender = (ImageView) view.findViewById(R.id.img_gender);
		viewHolder.doc_name.setText(expertsList.get(position).getDrName());
		viewHolder.doc_level.setText(expertsList.get(position).getLevelName());
		// The birth date string is shown in the age field unchanged.
		viewHolder.tv_age.setText(expertsList.get(position).getBornDate());
		viewHolder.tv_flower.setVisibility(View.GONE);

		loadImage(position, viewHolder.doc_iamge);

		// "0" selects the female icon, and every other value, including an empty one, selects the
		// other icon.
		if (expertsList.get(position).getGender().equals("0")) {
			viewHolder.img_gender.setBackgroundResource(R.drawable.wowman2);
		} else {
			viewHolder.img_gender
					.setBackgroundResource(R.drawable.img_little_whit);
		}

		return view;
	}

	/**
	 * 加载当前用户的医生头像
	 * 
	 * @param position
	 * @param doc_imag
	 */
	public void loadImage(final int position, final ImageView doc_imag) {
		// 加载当前图片

		DisplayImageOptions options = new DisplayImageOptions.Builder()

		.cacheInMemory(true).cacheOnDisk(true)
				.showImageOnLoading(R.drawable.user_man)
				.showImageForEmptyUri(R.drawable.user_man)
				.showImageOnFail(R.drawable.user_man)
				.build();
		// Example: a head image of "x" requests "x.png". The callback writes straight to the
		// ImageView passed in, which is never shared with another position because rows are not
		// reused.
		imageLoader.loadImage(expertsList.get(position).getHeadImg() + ".png",
				options, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						super.onLoadingComplete(imageUri, view, loadedImage);
						doc_imag.setBackgroundDrawable(new BitmapDrawable(
								loadedImage));
					}
				});
		// Loading pauses while the user drags the list but continues during a fling. Each call
		// replaces the list's previous scroll listener with a new one.
		lv_hosp_experts.setOnScrollListener(new PauseOnScrollListener(
				imageLoader, true, false));
	}

	private class ViewHolder {
		public ImageView doc_iamge;
		public TextView doc_name;
		public TextView doc_level;
		public TextView tv_age;
		public TextView tv_flower;
		public ImageView img_gender;
	}

}
