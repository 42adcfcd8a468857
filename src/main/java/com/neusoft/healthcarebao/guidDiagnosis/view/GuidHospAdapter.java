/*
 * Feeds a list with one row per hospital, showing its name, remark, an optional bracketed level,
 * an optional daily visit count and a logo. The constructor sets up the shared ImageLoader
 * singleton and keeps the list and the list view. getView builds each row from the hospital at
 * that position and passes the logo view to loadImage, which loads the picture asynchronously and
 * installs a pause-on-scroll listener on the list. Rows are read straight from the list, so
 * changes appear once the list view asks for them again.
 */
package com.neusoft.healthcarebao.guidDiagnosis.view;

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
import com.neusoft.healthcarebao.appointment.model.HospitalNewDto;
import com.neusoft.util.HospLevel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.List;

public class GuidHospAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater = null;
	private List<HospitalNewDto> hospitaltList;
	private ChildHolder childholder;
	private ListView listview;
	private ImageLoader imageLoader = null;
	ImageLoaderConfiguration config = null;

	/**
	 * 构造函数
	 */
	public GuidHospAdapter(Context context, List<HospitalNewDto> list,
			ListView listview) {
		this.context = context;
		hospitaltList = list;
		this.listview = listview;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		config = ImageLoaderConfiguration.createDefault(context);// 图片加载的配置
		imageLoader = ImageLoader.getInstance();

		// Applies the default configuration to the shared singleton that loadImage depends on.
		imageLoader.init(config);

	}

	@Override
	public int getCount() {
		return hospitaltList.size();
	}

	@Override
	public Object getItem(int position) {
		return hospitaltList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are simply positions, so they follow list order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new row and a new holder; the holder lives only in this field and
		// is replaced for the next row.
		childholder = new ChildHolder();
		View view = null;
		view = inflater.inflate(R.layout.item_main_hospital, null);

		childholder.img_hosp_logo = (ImageView) view
				.findViewById(R.id.img_hosp_logo);
		childholder.tv_hosp_name = (TextView) view
				.findViewById(R.id.tv_hosp_name);
		childholder.tv_hosp_level = (TextView) view
				.findViewById(R.id.tv_hosp_level);
		childholder.tv_hosp_daycount = (TextView) view
				.findViewById(R.id.tv_hosp_daycount);
		childholder.tv_hosp_remark = (TextView) view
				.findViewById(R.id.tv_hosp_remark);

		childholder.tv_hosp_name.setText(hospitaltList.get(position).getName());
		childholder.tv_hosp_remark.setText(hospitaltList.get(position)
				.getRemark());
		// An empty level leaves the label blank; otherwise the string must parse as an integer, or
		// Integer.parseInt throws NumberFormatException, and the number is mapped through
		// HospLevel to a display name.
		if (StringUtils.isEmpty(hospitaltList.get(position).getHospLevel())) {
			childholder.tv_hosp_level.setText("");
		} else {
			String hospLevelName = HospLevel.parseById(
					Integer.parseInt(hospitaltList.get(position).getHospLevel()))
					.getName();
			// The level name is wrapped in corner brackets, e.g. a name N is shown as "【N】".
			childholder.tv_hosp_level.setText("【" + hospLevelName + "】");
		}

		// An empty count blanks the label; otherwise the count follows the "门诊量：" prefix, e.g.
		// "120" is shown as "门诊量：120".
		if (StringUtils.isEmpty(hospitaltList.get(position)
				.getDailyVisitCount())) {
			childholder.tv_hosp_daycount.setText("");
		} else {
			childholder.tv_hosp_daycount.setText("门诊量："
					+ hospitaltList.get(position).getDailyVisitCount());
		}
		loadImage(position, childholder.img_hosp_logo);
		return view;
	}

	/**
	 * 异步加载医院图标并设为背景
	 */
	public void loadImage(int position, final ImageView img_hosp_logo) {
		
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.cacheInMemory(true).cacheOnDisk(true)
		.showImageOnLoading(R.drawable.hospital_normal_logo)// 默认图片
		.showImageForEmptyUri(R.drawable.hospital_normal_logo)// 没有图片缓存时的默认图片
		.showImageOnFail(R.drawable.hospital_normal_logo)// 加载错误默认图片
		.build();

		// The small logo URL is the image URL with "_s.png" appended, e.g. "logo" becomes
		// "logo_s.png"; a null URL becomes "null_s.png" through string concatenation.
		imageLoader.loadImage(hospitaltList.get(position).getImageUrl()+ "_s"+".png",
				options, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						super.onLoadingComplete(imageUri, view, loadedImage);
						// Only the success callback is overridden, so a failed load leaves the
						// layout's logo; the bitmap is set as the background.
						BitmapDrawable bd = new BitmapDrawable(loadedImage);
						img_hosp_logo.setBackgroundDrawable(bd);
					}

				});
		// Pauses loading while the user drags the list but not during a fling; every call replaces
		// the list's previous scroll listener with a new one.
		listview.setOnScrollListener(new PauseOnScrollListener(imageLoader, true,
				false));
	}

	private class ChildHolder {

		public ImageView img_hosp_logo;

		public TextView tv_hosp_name;

		public TextView tv_hosp_level;

		public TextView tv_hosp_daycount;

		public TextView tv_hosp_remark;

	}

}
