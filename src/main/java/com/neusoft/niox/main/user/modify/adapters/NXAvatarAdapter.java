/*
 * Grid adapter for avatar images stored as files in one directory. setData reloads the list from
 * that directory, each cell loads its file through Glide, and a tap passes the file's absolute
 * path to the NXSelectAvatarView callback.
 */
package com.neusoft.niox.main.user.modify.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.neusoft.niox.R;
import com.neusoft.niox.main.user.modify.interfaces.NXSelectAvatarView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 默认头像网格：显示本地头像目录中的图片，点击时把图片路径交给界面
 */
public class NXAvatarAdapter extends RecyclerView.Adapter<NXAvatarAdapter.AvatarViewHolder> {

	private final Context context;
	private final NXSelectAvatarView avatarView;
	private final List<File> avatars = new ArrayList<File>();

	public NXAvatarAdapter(Context context, NXSelectAvatarView avatarView) {
		this.context = context;
		this.avatarView = avatarView;
	}

	/**
	 * 显示目录中的全部文件（按文件名排序）
	 */
	public void setData(File avatarDir) {
		avatars.clear();
		// listFiles returns null when the directory does not exist or cannot be read; that case is
		// treated as empty, so the grid clears.
		File[] files = avatarDir.listFiles();
		if (files == null) {
			files = new File[0];
		}
		// Files compare lexicographically by pathname, so within one directory the order follows
		// the file names.
		Arrays.sort(files);
		for (File file : files) {
			// Subdirectories are skipped; only plain files become cells.
			if (file.isFile()) {
				avatars.add(file);
			}
		}
		// A full refresh, since the whole list may have changed.
		notifyDataSetChanged();
	}

	@Override
	public AvatarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_avatar, parent, false);
		return new AvatarViewHolder(view);
	}

	@Override
	public void onBindViewHolder(AvatarViewHolder holder, int position) {
		Glide.with(context).load(avatars.get(position)).into(holder.avatarImage);
	}

	@Override
	public int getItemCount() {
		return avatars.size();
	}

	class AvatarViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		ImageView avatarImage;

		AvatarViewHolder(View itemView) {
			super(itemView);
			avatarImage = (ImageView) itemView.findViewById(R.id.iv_avatar);
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// The position is read at click time, so the path matches the data currently shown
			// even after setData has run.
			avatarView.onAvatarClick(avatars.get(getAdapterPosition()).getAbsolutePath());
		}
	}
}
