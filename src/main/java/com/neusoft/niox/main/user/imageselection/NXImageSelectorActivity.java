/*
 * Lets the user pick up to maxSelectNum local images. LocalMediaLoader fills the folder list
 * asynchronously, and showFolder points the grid at one folder's images. selectedList is shared by
 * the grid, the preview screen and the done button, and its entries are matched by path. Folder
 * changes go through NXSelectFolderActivity and previews through NXImagePreviewActivity, both
 * returning through onActivityResult; a preview can replace the whole selection and can finish the
 * picker directly. onDone returns the paths as the result and broadcasts them when there is no
 * calling activity to receive it.
 */
package com.neusoft.niox.main.user.imageselection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.user.imageselection.models.LocalMedia;
import com.neusoft.niox.main.user.imageselection.models.LocalMediaFolder;
import com.neusoft.niox.utils.LocalMediaLoader;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 本地图片选择
 * <p>
 * 按文件夹显示本机图片，点图片预览，点右上角勾选；完成时以 RESULT_OK 返回，
 * 已选图片的路径在 "outputList"（ArrayList&lt;String&gt;）中；不等结果的调用方（视频问诊）由广播
 * com.neusoft.niox.IMAGE_SELECTED 的 "selectedImages" 收到。最多可选数取 "maxSelectNum"，默认 9。
 */
public class NXImageSelectorActivity extends NXBaseActivity {

	/** 最大选择数 */
	public static final String EXTRA_MAX_SELECT_NUM = "maxSelectNum";
	/** 已选图片路径集合 */
	public static final String OUTPUT_LIST = "outputList";

	/**
	 * A folder result is applied only when this request code comes back with
	 * RESULT_FOLDER_SELECTED; any other result code, such as a cancel, leaves the current folder
	 * shown.
	 */
	private static final int REQUEST_FOLDER = 66;
	/** NXSelectFolderActivity 选中文件夹时的结果码 */
	private static final int RESULT_FOLDER_SELECTED = 128;

	@ViewInject(R.id.normal_action_bar_title)
	private TextView titleText;
	@ViewInject(R.id.layout_previous)
	private AutoScaleLinearLayout previousLayout;
	@ViewInject(R.id.tv_selector_done)
	private TextView doneText;
	@ViewInject(R.id.rcl_images)
	private RecyclerView imageList;
	@ViewInject(R.id.tv_selector_folder)
	private TextView folderText;
	@ViewInject(R.id.tv_selector_preview)
	private TextView previewText;

	private String pageName;
	/**
	 * Used when the caller passes no EXTRA_MAX_SELECT_NUM; onCreate overwrites it before init
	 * reads it.
	 */
	private int maxSelectNum = 9;
	private List<LocalMediaFolder> folders = new ArrayList<LocalMediaFolder>();
	/**
	 * showFolder replaces this with the folder's own list, so the grid always reads the list of
	 * the folder currently shown.
	 */
	private List<LocalMedia> images = new ArrayList<LocalMedia>();
	/**
	 * Entries are compared by path in isSelected, which lets objects returned from the preview
	 * screen match the grid's own objects.
	 */
	private List<LocalMedia> selectedList = new ArrayList<LocalMedia>();
	private ImageGridAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_selector);
		ViewUtils.inject(this);
		pageName = getString(R.string.nx_image_selector_activity);
		maxSelectNum = getIntent().getIntExtra(EXTRA_MAX_SELECT_NUM, 9);
		init();
	}

	private void init() {
		titleText.setText(R.string.image_selector_title);
		adapter = new ImageGridAdapter();
		// The grid has four columns.
		imageList.setLayoutManager(new GridLayoutManager(this, 4));
		imageList.setAdapter(adapter);
		// Runs before any image is loaded, so the done and preview buttons start disabled and show
		// a count of 0.
		onSelectNumChange();

		initClick(previousLayout, new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				finish();
			}
		});
		initClick(doneText, new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				onDone();
			}
		});
		initClick(folderText, new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				startActivityForResult(new Intent(NXImageSelectorActivity.this, NXSelectFolderActivity.class),
						REQUEST_FOLDER);
			}
		});
		initClick(previewText, new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				if (!selectedList.isEmpty()) {
					// The pages to show are a copy of the selection, so they stay fixed while the
					// preview edits selectedList; index 0 opens on the first pick.
					NXImagePreviewActivity.startPreview(NXImageSelectorActivity.this, new ArrayList<LocalMedia>(selectedList),
							selectedList, maxSelectNum, 0, getString(R.string.image_selector_preview));
				}
			}
		});

		// Loading is asynchronous: until loadComplete runs, folders is empty and the grid shows
		// nothing; the first folder is then shown, matching index 0 in the folder chooser.
		new LocalMediaLoader(this, LocalMediaLoader.TYPE_IMAGE).loadAllImage(new LocalMediaLoader.LocalMediaLoadListener() {
			@Override
			public void loadComplete(List<LocalMediaFolder> loaded) {
				folders = loaded;
				showFolder(0);
			}
		});
	}

	/**
	 * 显示某个文件夹的图片（文件夹顺序与 NXSelectFolderActivity 中的相同）
	 */
	private void showFolder(int index) {
		// index must be valid for folders; the folder chooser returns an index into the same
		// ordering.
		LocalMediaFolder folder = folders.get(index);
		images = folder.getImages();
		folderText.setText(folder.getName());
		adapter.notifyDataSetChanged();
	}

	/**
	 * A linear scan by path; it runs for every bound cell, so its cost grows with the selection,
	 * which never exceeds maxSelectNum.
	 */
	private boolean isSelected(LocalMedia media) {
		for (LocalMedia m : selectedList) {
			if (m.getPath().equals(media.getPath())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 勾选或取消勾选一张图片
	 */
	private void toggle(LocalMedia media) {
		if (isSelected(media)) {
			// Removes the entry with the same path rather than media itself, because the stored
			// object can be a different instance; the break exits right after the removal, so the
			// list is not iterated again once it has changed.
			for (LocalMedia m : selectedList) {
				if (m.getPath().equals(media.getPath())) {
					selectedList.remove(m);
					break;
				}
			}
		} else {
			// At the limit, adding is refused with a toast and nothing is redrawn; removing a pick
			// is always allowed.
			if (selectedList.size() >= maxSelectNum) {
				Toast.makeText(this, getString(R.string.message_max_num, String.valueOf(maxSelectNum)),
						Toast.LENGTH_LONG).show();
				return;
			}
			selectedList.add(media);
		}
		// The whole grid is redrawn because the position of the toggled cell is not tracked here.
		adapter.notifyDataSetChanged();
		onSelectNumChange();
	}

	private void onSelectNumChange() {
		// Puts the count and the limit into the done label, for example 2 and 9 after two picks
		// with the default limit; both buttons are enabled only while something is selected.
		doneText.setText(getString(R.string.image_selector_done, selectedList.size(), maxSelectNum));
		doneText.setEnabled(!selectedList.isEmpty());
		previewText.setEnabled(!selectedList.isEmpty());
	}

	/**
	 * 返回已选图片的路径
	 */
	private void onDone() {
		// Repeats the disabled-button rule because onDone is also reached from the preview result.
		if (selectedList.isEmpty()) {
			return;
		}
		ArrayList<String> paths = new ArrayList<String>();
		for (LocalMedia media : selectedList) {
			paths.add(media.getPath());
		}
		Intent intent = new Intent();
		intent.putStringArrayListExtra(OUTPUT_LIST, paths);
		setResult(RESULT_OK, intent);
		// getCallingActivity is null when this screen was opened with startActivity rather than
		// startActivityForResult, so the result would reach no one; the broadcast carries the same
		// paths under "selectedImages".
		if (getCallingActivity() == null) {
			sendBroadcast(new Intent("com.neusoft.niox.IMAGE_SELECTED").putStringArrayListExtra("selectedImages", paths));
		}
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_FOLDER && resultCode == RESULT_FOLDER_SELECTED) {
			// Falls back to the first folder when the result carries no index.
			showFolder(data.getIntExtra("selectedFolderIndex", 0));
		} else if (requestCode == NXImagePreviewActivity.REQUEST_PREVIEW && resultCode == RESULT_OK) {
			// The preview returns its full selection, which replaces selectedList as a new list;
			// OUTPUT_ISDONE set to true means the user finished from the preview, so the picker
			// returns at once.
			List<LocalMedia> result = (List<LocalMedia>) data.getSerializableExtra(NXImagePreviewActivity.OUTPUT_LIST);
			selectedList = new ArrayList<LocalMedia>(result);
			adapter.notifyDataSetChanged();
			onSelectNumChange();
			if (data.getBooleanExtra(NXImagePreviewActivity.OUTPUT_ISDONE, false)) {
				onDone();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Umeng session and page tracking, ended in onPause under the same page name.
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(pageName);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(pageName);
	}

	/**
	 * 图片网格：点图片预览当前文件夹，点右上角勾选
	 */
	private class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageViewHolder> {

		@Override
		public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(NXImageSelectorActivity.this).inflate(R.layout.item_image_grid, parent, false);
			return new ImageViewHolder(view);
		}

		@Override
		public void onBindViewHolder(ImageViewHolder holder, int position) {
			// images changes whenever showFolder runs, and each change is followed by
			// notifyDataSetChanged, so the position stays within the current folder.
			LocalMedia media = images.get(position);
			Glide.with(NXImageSelectorActivity.this).load(new File(media.getPath())).centerCrop().into(holder.image);
			holder.check.setChecked(isSelected(media));
		}

		@Override
		public int getItemCount() {
			return images.size();
		}

		class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
			ImageView image;
			CheckBox check;

			ImageViewHolder(View itemView) {
				super(itemView);
				image = (ImageView) itemView.findViewById(R.id.iv_grid_image);
				check = (CheckBox) itemView.findViewById(R.id.cb_grid_check);
				image.setOnClickListener(this);
				itemView.findViewById(R.id.v_grid_check_area).setOnClickListener(this);
			}

			@Override
			public void onClick(View v) {
				// The position is NO_POSITION while the item is being removed or laid out; the
				// click is ignored then, so images.get never sees an invalid index.
				int position = getAdapterPosition();
				if (position == RecyclerView.NO_POSITION) {
					return;
				}
				// The check area toggles the pick; a tap on the image previews the whole folder
				// starting at the tapped position, titled with the folder name.
				if (v.getId() == R.id.v_grid_check_area) {
					toggle(images.get(position));
				} else {
					NXImagePreviewActivity.startPreview(NXImageSelectorActivity.this, images, selectedList,
							maxSelectNum, position, folderText.getText().toString());
				}
			}
		}
	}
}
