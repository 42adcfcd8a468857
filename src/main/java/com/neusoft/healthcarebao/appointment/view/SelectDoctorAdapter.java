/*
 * Fills a ListView with one row per FindDoctorOutput. Each row shows the doctor's name,
 * department, hospital, remark, flower and visit counts, an optional level, and a header image
 * fetched asynchronously through the shared Universal Image Loader singleton. The constructor
 * initialises that loader, getView builds each row and calls loadImage for its picture, and
 * tapping a row opens DectorDetailActivity for that doctor.
 */
package com.neusoft.healthcarebao.appointment.view;

import android.content.Context;
import android.content.Intent;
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
import com.telralor.api1.tf.resp.FindDoctorOutput;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SelectDoctorAdapter extends BaseAdapter {
	private final Context mContext;
	private List<FindDoctorOutput> doctorList;
	private LayoutInflater mInflater;
	private ImageLoader imageLoader = null;
	private ListView listView;
	public SelectDoctorAdapter(Context context, List<FindDoctorOutput>list, ListView listView) {

		this.mContext=context;
		this.doctorList=list;
		mInflater=LayoutInflater.from(context);
		this.listView=listView;
		// Initialises the process-wide ImageLoader with default settings each time an adapter is
		// constructed; config is the field declared just below the constructor.
		config = ImageLoaderConfiguration.createDefault(context);
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
		
	}
	ImageLoaderConfiguration config=null;
	public int getCount() {
		return doctorList.size();
	}

	public Object getItem(int position) {
		return doctorList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is not reused, so visibility
		// changes such as hiding line1 never carry over to another position.
		ViewHolder holder = new ViewHolder();
		View view = mInflater  
                .inflate(R.layout.listview_content_doctor, parent, false); 
		TextView line1=(TextView)view.findViewById(R.id.line1);
		holder.doc_name=(TextView) view.findViewById(R.id.doc_name);
		holder.doc_level=(TextView) view.findViewById(R.id.doc_level);
		holder.doc_dept=(TextView) view.findViewById(R.id.doc_dept);
		holder.doc_hosp=(TextView) view.findViewById(R.id.doc_hosp);
		holder.doc_remark=(TextView) view.findViewById(R.id.doc_remark);
		holder.doc_flower=(TextView) view.findViewById(R.id.doc_flower);
		holder.doc_people=(TextView) view.findViewById(R.id.doc_people);
		holder.img_header=(ImageView) view.findViewById(R.id.img_header);
		holder.doc_name.setText(doctorList.get(position).getDocName());
		holder.doc_dept.setText(doctorList.get(position).getDeptName());
		holder.doc_hosp.setText(doctorList.get(position).getHospName());
		holder.doc_remark.setText(doctorList.get(position).getRemark());
		// StringUtils.isEmpty treats both null and an empty string as empty, so either shows "0"
		// instead of a blank; the visit count below follows the same rule.
		if(StringUtils.isEmpty(doctorList.get(position).getFlowers())){
			holder.doc_flower.setText("0");;
		}else{
			holder.doc_flower.setText(doctorList.get(position).getFlowers());
		}
		if(StringUtils.isEmpty(doctorList.get(position).getTotalVisits())){
			holder.doc_people.setText("0");;
		}else{
			holder.doc_people.setText(doctorList.get(position).getTotalVisits());
		}
		// A null or empty level name hides both the level text and its divider
		// line1.
		if(StringUtils.isEmpty(doctorList.get(position).getLevelName())){
			holder.doc_level.setVisibility(View.GONE);
			line1.setVisibility(View.GONE);
		}else{
			holder.doc_level.setVisibility(View.VISIBLE);
			holder.doc_level.setText(doctorList.get(position).getLevelName());
		}
		// The default doctor picture is set first, so the row has an image until the asynchronous
		// load replaces the background, or for good if it never does.
		holder.img_header.setBackgroundResource(R.drawable.doctor_man);
		loadImage(position,holder.img_header);
		
		view.setClickable(true);
		// Because position is final and captured here, each row's listener sends the id of the
		// doctor it was built for as the drId extra.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mContext,DectorDetailActivity.class);
				intent.putExtra("drId",doctorList.get(position).getDocId());
				mContext.startActivity(intent);
			}
		});
		
		return view;
		
	}
	class ViewHolder {
		
		
		TextView doc_name;
		TextView doc_level;
		TextView doc_flower;
		TextView doc_dept;
		TextView doc_people;
		TextView doc_hosp;
		TextView doc_remark;
		
		ImageView img_header;
	}
	public void loadImage(int position,final ImageView doctor_imag) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.cacheInMemory(true).cacheOnDisk(true).delayBeforeLoading(100)
		.showImageForEmptyUri(R.drawable.doctor_man)
		.showStubImage(R.drawable.doctor_man)
		.showImageOnLoading(R.drawable.doctor_man)
		.showImageOnFail(R.drawable.doctor_man)
		.build();
		// The request URL is the head image value with ".png" appended, so "abc" requests
		// "abc.png" and a null value requests "null.png". Results are cached in memory and on
		// disk, and loading starts after a 100 ms delay.
		imageLoader.loadImage(doctorList.get(position).getHeadImg()+".png", options,
				new SimpleImageLoadingListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {
				
				super.onLoadingComplete(imageUri, view, loadedImage);
				// Applies the loaded bitmap as the background of the ImageView captured for this
				// row, the same way the placeholder was set.
				doctor_imag.setBackgroundDrawable(new BitmapDrawable(loadedImage));
				
			}
		});

		// Every image load re-installs the list's scroll listener, replacing any earlier one.
		// Loading pauses while the user drags the list but not during a fling.
		listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true,
				false));
	}
	
}
