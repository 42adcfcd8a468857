/*
 * Shows local image folders in a RecyclerView, each row with the folder's first image, its name
 * and its image count, and reports the tapped row's position to a listener. bindFolder copies the
 * given folders into the adapter's own list and redraws all rows. Each row holder attaches its
 * click handler once, when it is created.
 */
package com.neusoft.niox.main.user.imageselection.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.neusoft.niox.R;
import com.neusoft.niox.main.user.imageselection.models.LocalMediaFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片文件夹列表：封面、名称和图片数；点击时把位置交给监听者
 */
public class ImageFolderAdapter extends RecyclerView.Adapter<ImageFolderAdapter.FolderViewHolder> {

	private final Context context;
	private final List<LocalMediaFolder> folders = new ArrayList<LocalMediaFolder>();
	private OnItemClickListener onItemClickListener;

	/**
	 * 条目点击监听
	 */
	public interface OnItemClickListener {
		/**
		 * Receives this adapter and the index of the tapped folder in the bound list.
		 */
		void onItemClick(ImageFolderAdapter adapter, int selectedIndex);
	}

	public ImageFolderAdapter(Context context) {
		this.context = context;
	}

	/**
	 * 绑定文件夹数据（按给定顺序显示）
	 */
	public void bindFolder(List<LocalMediaFolder> folders) {
		// The adapter keeps its own list, so later changes to the caller's list show only after
		// another bindFolder call.
		this.folders.clear();
		this.folders.addAll(folders);
		notifyDataSetChanged();
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.onItemClickListener = listener;
	}

	@Override
	public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_image_folder, parent, false);
		return new FolderViewHolder(view);
	}

	@Override
	public void onBindViewHolder(FolderViewHolder holder, int position) {
		LocalMediaFolder folder = folders.get(position);
		holder.nameText.setText(folder.getName());
		// The image count fills the format string image_folder_count.
		holder.numText.setText(context.getString(R.string.image_folder_count, folder.getImageNum()));
		if (folder.getFirstImagePath() != null) {
			Glide.with(context).load(new File(folder.getFirstImagePath())).centerCrop().into(holder.firstImage);
		} else {
			// A folder with no image clears the view, so a recycled row does not keep another
			// folder's cover.
			holder.firstImage.setImageDrawable(null);
		}
	}

	@Override
	public int getItemCount() {
		return folders.size();
	}

	class FolderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		ImageView firstImage;
		TextView nameText;
		TextView numText;

		FolderViewHolder(View itemView) {
			super(itemView);
			firstImage = (ImageView) itemView.findViewById(R.id.iv_folder_first_image);
			nameText = (TextView) itemView.findViewById(R.id.tv_folder_name);
			numText = (TextView) itemView.findViewById(R.id.tv_folder_image_num);
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// The position is read at click time, so it matches the row's current place in the
			// list.
			onItemClickListener.onItemClick(ImageFolderAdapter.this, getAdapterPosition());
		}
	}
}
