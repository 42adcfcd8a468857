/*
 * Binds a list of hospital search results to list rows, and opens a hospital introduction screen
 * when a row is tapped. getView inflates a row and fills the name and remark from the
 * FindHospOutput at that position. It also fills the optional level, type and patient-count views,
 * then calls loadImage to fetch the row's logo through the shared Universal Image Loader
 * singleton. The list and ListView passed to the constructor are kept by reference, so getCount
 * and the click handler read the caller's current list contents.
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
import com.neusoft.util.HospLevel;
import com.neusoft.util.HospType;
import com.telralor.api1.tf.resp.FindHospOutput;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

public class SelectHospAdapter extends BaseAdapter{
	
	/**
	 * Backing rows, assigned by reference rather than copied, so the count, row contents and click
	 * targets follow whatever the caller's list holds.
	 */
	private List<FindHospOutput> hospitaltList;
	private final Context mContext;
	private LayoutInflater mInflater;
	private ImageLoader imageLoader = null; 
	/**
	 * ListView that receives the pause-on-scroll listener installed by loadImage.
	 */
	private ListView listView;	
	ImageLoaderConfiguration config  = null;
	
	public SelectHospAdapter(Context paramsContext, List<FindHospOutput> hospitaltList,ListView listView) {
		mContext = paramsContext;
		this.hospitaltList=hospitaltList;
		mInflater = LayoutInflater.from(paramsContext);
		this.listView = listView;
		// Builds a default configuration from the context and initializes the process-wide
		// ImageLoader singleton with it; this happens again each time an adapter is constructed.
		config = ImageLoaderConfiguration.createDefault(this.mContext);
		imageLoader = ImageLoader.getInstance();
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
		// The row id is just the position index, e.g. the third row has id 2.
		return position;
	}
	
	 
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh holder and a fresh row are made on every call: convertView is replaced rather
		// than reused, and the holder is not stored on the row as a tag.
		ViewHolder holder = new ViewHolder();

			convertView = mInflater.inflate(R.layout.listview_content_hosp,
					parent, false);
		holder.text = (TextView) convertView
					.findViewById(R.id.text1);
		holder. level= (TextView) convertView
				.findViewById(R.id.level);
		holder. remark=(TextView) convertView
				.findViewById(R.id.remark);
		holder.hosp_people=(TextView)convertView.findViewById(R.id.hosp_people);
		holder. label=(TextView) convertView
				.findViewById(R.id.label);

		holder. networkImageView=(ImageView) convertView
				.findViewById(R.id.networkImageView);
			
			holder. text.setText(hospitaltList.get(position).getName());
			// Only an empty level string hides the level view; any other value is parsed as an
			// integer id for HospLevel, so a non-numeric string makes Integer.valueOf throw
			// NumberFormatException.
			if(hospitaltList.get(position).getHospLevel().equals("")){
				holder.level.setVisibility(View.GONE);
			}else{
				holder.level.setVisibility(View.VISIBLE);
				holder. level.setText(HospLevel.parseById(Integer.valueOf(hospitaltList.get(position).getHospLevel())).getName());
			}
			
			
			// Same rule as the level: empty hides the label, and any other value must be an
			// integer id for HospType.
			if(hospitaltList.get(position).getHospType().equals("")){
				holder.label.setVisibility(View.GONE);
			}else{
				
				holder.label.setVisibility(View.VISIBLE);
				holder.label.setText(HospType.parseById(Integer.valueOf(hospitaltList.get(position).getHospType())).getName());
			}
			
			
			// The patient count is shown as the raw string and is hidden only when it is empty.
			if(hospitaltList.get(position).getPatientCount().equals("")){
				holder.hosp_people.setVisibility(View.GONE);
			}else{
				holder.hosp_people.setVisibility(View.VISIBLE);
				holder.hosp_people.setText(hospitaltList.get(position).getPatientCount());
			}
			
			holder. remark.setText(hospitaltList.get(position).getRemark());
			
	
			loadImage(position,holder. networkImageView);
			convertView.setClickable(true);
			// position is captured as final, so each row's listener opens the hospital at its own
			// index, reading id and name from the list at click time.
			convertView.setOnClickListener(new View.OnClickListener() {
	
				@Override
				public void onClick(View v) {
					String hospId=hospitaltList.get(position).getId();
					String hosName=hospitaltList.get(position).getName();
					Intent intent = new Intent(mContext, HospitalNewIntroActivity.class);
					intent.putExtra("hospId", hospId);
					intent.putExtra("from", "SelectHospActivity");
					intent.putExtra("hospName", hosName);
					mContext.startActivity(intent);
				}
			});
		
		return convertView;
	}
	
	
 /** 
 * 加载医院图片，加载完成后设为背景
 */  
 public void loadImage(final int position, final ImageView doctor_imag) {
	
		// Every placeholder case (empty URI, stub, loading and failure) uses the same default
		// hospital logo; results are cached in memory and on disk, and loading starts after a 100
		// ms delay.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true).delayBeforeLoading(100)
				.showImageForEmptyUri(R.drawable.hospital_normal_logo)
				.showStubImage(R.drawable.hospital_normal_logo)
				.showImageOnLoading(R.drawable.hospital_normal_logo)
				.showImageOnFail(R.drawable.hospital_normal_logo).build();
		
		// The thumbnail URL is the item's image URL plus the suffix _s.png, e.g. an image URL
		// ending in /h12 becomes /h12_s.png.
		String imgType = "_s" +".png";
		String ImageURL = hospitaltList.get(position).getImageUrl()+imgType;
		// The image is fetched without being bound to a view, and the listener sets the bitmap as
		// the captured ImageView's background; because each getView call inflates its own row,
		// that ImageView belongs only to this position's row.
		imageLoader.loadImage(ImageURL, options, new SimpleImageLoadingListener(){

			@SuppressWarnings("deprecation")
			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {
				super.onLoadingComplete(imageUri, view, loadedImage);
				doctor_imag.setBackgroundDrawable(new BitmapDrawable(loadedImage));
			}
			
		});
		// Installed again on every call, replacing the ListView's scroll listener; it pauses image
		// loading while the list is scrolled by touch (true) but not during a fling (false).
		listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, false));
 }
	/**
	 * Groups one row's views for the duration of a single getView call.
	 */
	class ViewHolder {
		TextView level;
		TextView text;
		TextView remark;
		TextView hosp_people;
		TextView label;
		ImageView  networkImageView;
	}
 
	
}
