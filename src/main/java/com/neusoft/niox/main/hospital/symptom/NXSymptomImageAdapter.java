/*
 * Grid adapter showing up to nine symptom photos, plus a trailing "add photo" cell while there are
 * fewer than nine. A photo cell loads the model's path with Glide and shows the spinner and
 * failure icon according to the model's upload status. The caller's tip layout is hidden whenever
 * any photo exists. Cells are recycled through a ViewHolder filled by xUtils injection and kept as
 * the convertView tag.
 */
package com.neusoft.niox.main.hospital.symptom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseAdapter;
import com.neusoft.niox.main.hospital.symptom.model.NXPhotographModel;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class NXSymptomImageAdapter extends NXBaseAdapter {

	private Context context;
	private List<NXPhotographModel> photos = new ArrayList<>();
	/**
	 * Holds the status of the photo bound last and is only read within the same getView call.
	 */
	private String uploadStatus = "";
	private AutoScaleLinearLayout tipLayout = null;


	private LayoutInflater inflater;

	public static class ViewHolder {
		@ViewInject(R.id.iv_item)
		ImageView imageView;
		
		@ViewInject(R.id.pb_waiting)
		private ProgressBar progressBar;

		@ViewInject(R.id.iv_failed)
		ImageView failedView;
	}

	/**
	 * Photos and tipLayout must both be non-null, since getCount and getView use them without
	 * checks.
	 */
	public NXSymptomImageAdapter(Context context, List<NXPhotographModel> photos,
			AutoScaleLinearLayout tipLayout  ) {
		this.photos = photos;
		this.context = context;
		inflater = LayoutInflater.from(context);
		AnimationUtils.loadAnimation(context,R.anim.rotate_loading);
		photos.size();
		this.tipLayout= tipLayout;
	}


	/**
	 * Returns null for null input; BitmapFactory also returns null when the bytes cannot be
	 * decoded.
	 */
	public Bitmap getBitmapFromBytes(byte[] bytes) {
		if (bytes != null)
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		else
			return null;
	}

	@Override
	public int getCount() {
		// 多返回一个图片，用来作为添加图片的入口；前提是，已有的图片数量小于9
		if (9 > photos.size()) {
			// For example, 3 photos give 4 cells with index 3 as the add cell, while 9 photos give
			// 9 cells and no add cell.
			return photos.size() + 1;
		} else {
			return photos.size();
		}
	}

	@Override
	public NXPhotographModel getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_grid_camera, null);
			holder = new ViewHolder();
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// This runs on every getView, so the tip follows the list each time a cell is bound.
		if(photos!=null && photos.size()>0){
			tipLayout.setVisibility(View.GONE);
		}else{
			tipLayout.setVisibility(View.VISIBLE);
		}

		if (position < photos.size()) {

			// An empty status is a photo not yet in the upload flow, so it shows a white cell with
			// a spinner until Glide finishes.
			if (TextUtils.isEmpty(photos.get(position).getUpLoadStatus())) {
				// Clears any image left from the recycled cell before the new load.
				holder.imageView.setImageResource(0);
				holder.imageView.setBackgroundResource(R.color.white);
				holder.progressBar.setVisibility(View.VISIBLE);
				try {
					String  url = photos.get(position).getPath();
					if(!TextUtils.isEmpty(url)) {
						DrawableTypeRequest<String> request = Glide.with(context).load(url);
						final ViewHolder currentHolder = holder;
						request.listener(new RequestListener<String, GlideDrawable>() {
							@Override
							public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
								currentHolder.progressBar.setVisibility(View.GONE);
								// A full refresh follows only a load that did not come from the
								// memory cache; the rebind then loads again from that cache.
								if (!isFromMemoryCache) {
									notifyDataSetChanged();
								}
								// Returning false lets Glide put the drawable into the ImageView
								// itself.
								return false;
							}

							@Override
							public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
								// On a load error the spinner stays visible, because only
								// onResourceReady hides it.
								return false;
							}
						});
						request.into(holder.imageView);
					}
				} catch (Exception e) {
				}
			} else {
				uploadStatus = photos.get(position).getUpLoadStatus();
				holder.imageView.setBackgroundResource(R.color.white);
				Glide.with(context).load(photos.get(position).getPath()).into(holder.imageView);
				// Any other nonempty status leaves both indicators as the recycled cell had them.
				if ("uploading".equals(uploadStatus)) {
					holder.progressBar.setVisibility(View.VISIBLE);
					holder.failedView.setVisibility(View.GONE);
				} else if ("uploaded".equals(uploadStatus)) {
					holder.progressBar.setVisibility(View.GONE);
					holder.failedView.setVisibility(View.GONE);
				} else if ("uploadFailed"
						.equals(uploadStatus)) {
					holder.progressBar.setVisibility(View.GONE);
					holder.failedView.setVisibility(View.VISIBLE);
				}
			}
		}
		else if (9 > photos
				.size()) {
			holder.progressBar.setVisibility(View.GONE);
			// Visibility is reset because a recycled view may have been hidden by the last branch.
			holder.imageView.setVisibility(View.VISIBLE);
			// 放一个image为空图片，但image上有一个加号。作为添加相册的入口
			holder.imageView.setImageBitmap(null);
			// The add cell is an empty image over the upload_photo background.
			holder.imageView.setBackgroundResource(R.drawable.upload_photo);
		} else {
			holder.imageView.setVisibility(View.GONE);
		}

		return convertView;
	}

}
