/*
 * Feeds a grid with one cell per doctor, showing the doctor's name, department and head image. The
 * constructor sets up the process-wide ImageLoader singleton and keeps the list and the grid.
 * getView builds each cell and hands its ImageView to loadImage, which fetches the picture
 * asynchronously and also installs a scroll listener on the grid. The list is read directly, so
 * its contents at each call decide what the grid shows.
 */
package com.neusoft.healthcarebao.guidDiagnosis.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.model.DoctorNewDto;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

public class GuidDoctorAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater = null;
	private List<DoctorNewDto> doctorList;
	private ChildHolder childholder;
	private GridView gridview;
	private ImageLoader imageLoader = null;
	ImageLoaderConfiguration config = null;

	/**
	 * 构造函数
	 */
	public GuidDoctorAdapter(Context context, List<DoctorNewDto> list,
			GridView gridview) {
		this.context = context;
		doctorList = list;
		this.gridview = gridview;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		config = ImageLoaderConfiguration.createDefault(context);// 图片加载的配置
		imageLoader = ImageLoader.getInstance();

		// Applies the default configuration to the shared singleton that every loadImage call
		// below uses.
		imageLoader.init(config);

	}

	@Override
	public int getCount() {
		return doctorList.size();
	}

	@Override
	public Object getItem(int position) {
		return doctorList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order rather than any doctor field.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a fresh cell and holder; the holder is kept only in this field and is
		// overwritten by the next cell.
		childholder = new ChildHolder();
		View view = null;
		view = inflater.inflate(R.layout.item_main_doctor, null);

		childholder.img_header = (ImageView) view
				.findViewById(R.id.img_header);
		childholder.tv_name = (TextView) view.findViewById(R.id.tv_name);
		childholder.tv_level = (TextView) view.findViewById(R.id.tv_level);

		childholder.tv_name.setText(doctorList.get(position).getDocName());
		// The second label is filled with the department name.
		childholder.tv_level.setText(doctorList.get(position).getDeptName());
		loadImage(position, childholder.img_header);
		return view;
	}

	/**
	 * 异步加载医生头像并设为背景
	 */
	public void loadImage(int position, final ImageView img_header) {
		
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.cacheInMemory(true).cacheOnDisk(true)
		.showImageOnLoading(R.drawable.user_man)// 默认头像
		.showImageForEmptyUri(R.drawable.user_man)// 没有图片缓存时的默认图片
		.showImageOnFail(R.drawable.user_man)// 加载错误默认图片
		.build();

		// The URL is the stored head image path with ".png" appended, e.g. "x" becomes "x.png"; a
		// null path becomes "null.png" through string concatenation.
		imageLoader.loadImage(doctorList.get(position).getHeadImg() + ".png",
				options, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						super.onLoadingComplete(imageUri, view, loadedImage);
						// Only the success callback is overridden, so a failed load leaves the
						// layout's image; the loaded bitmap is set as the background.
						BitmapDrawable bd = new BitmapDrawable(loadedImage);
						img_header.setBackgroundDrawable(bd);
					}

				});
		// Pauses loading while the user drags the grid but not during a fling; each call sets a
		// new listener that replaces the previous one.
		gridview.setOnScrollListener(new PauseOnScrollListener(imageLoader,
				true, false));
	}

	private class ChildHolder {

		public ImageView img_header;

		public TextView tv_name;

		public TextView tv_level;

	}

}
