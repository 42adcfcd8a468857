/*
 * Previews local images in a full-screen pager and lets the user pick up to a maximum number,
 * returning the choice to the activity that called startPreview. The selected list, its total file
 * size and the full-image flag are shared by the click handlers and read by onDoneClick when the
 * activity finishes. Each page change re-checks whether the shown image is in the selected list to
 * set the select icon. Views must be injected before initView, and initView must run before
 * registerListener, since both read the injected views and the lists loaded from the intent.
 */
package com.neusoft.niox.main.user.imageselection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.user.imageselection.models.LocalMedia;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 图片预览界面类
 */
public class NXImagePreviewActivity extends NXBaseActivity {
	/** 用于点击监听器的界面跳转区分 */
	public static final int REQUEST_PREVIEW = 68;
	/** 已选择的图片集合 */
	public static final String EXTRA_PREVIEW_SELECT_LIST = "previewSelectList";
	/** 需要显示的图片集合 */
	public static final String EXTRA_PREVIEW_LIST = "previewList";
	/** 显示图片的位置 */
	public static final String EXTRA_POSITION = "position";
	/** 最大选择数 */
	public static final String EXTRA_MAX_SELECT_NUM = "maxSelectNum";
	/** 标题 */
	public static final String EXTRA_TITLE = "title";
	/** 最终选择的图片集合 */
	public static final String OUTPUT_LIST = "outputList";
	/** 是否为原图 */
	public static final String FULL_IMAGE = "fullImage";
	/** 是否完成操作 */
	public static final String OUTPUT_ISDONE = "isDone";

	/** 页面辨识名 */
	private String pageName;
	/** 顶部标题 */
	@ViewInject(R.id.tv_title)
	private TextView titleText;
	/** 标题栏 */
	@ViewInject(R.id.bar_layout)
	private AutoScaleLinearLayout barLayout;
	/** 返回按钮 */
	@ViewInject(R.id.ll_previous)
	private AutoScaleLinearLayout previousLayout;
	/** 选择按钮 */
	@ViewInject(R.id.ll_select)
	private AutoScaleLinearLayout selectLayout;
	/** 图片预览组件 */
	@ViewInject(R.id.preview_pager)
	private ViewPager previewPager;
	/** 底部功能栏 */
	@ViewInject(R.id.rl_select)
	private AutoScaleRelativeLayout selectBar;
	/** 是否原图容器 */
	@ViewInject(R.id.ll_full_image)
	private AutoScaleLinearLayout fullImageLayout;
	/** 是否原图图标 */
	@ViewInject(R.id.iv_full_image)
	private ImageView fullImageIcon;
	/** 是否原图文本*/
	@ViewInject(R.id.tv_full_image)
	private TextView fullImageText;
	/** 发送按钮容器 */
	@ViewInject(R.id.ll_send)
	private AutoScaleLinearLayout sendLayout;
	/** 图片选择数量 */
	@ViewInject(R.id.tv_send_num)
	private TextView sendNumText;

	/**
	 * Its selected state shows whether the image on the current page is in selectedList.
	 */
	@ViewInject(R.id.iv_selected)
	private ImageView selectedIcon;

	/** 标识是否原图 */
	private boolean fullImage = false;
	/** 原图大小 */
	private long totalSize = 0L;
	/** 显示图片集合 */
	private List<LocalMedia> previewList = new ArrayList<>();
	/** 已选择图片集合 */
	private List<LocalMedia> selectedList = new ArrayList<>();
	/** 图片位置 */
	private int position;
	/** 最大选择图片数 */
	private int maxSelectNum;
	/** 是否显示标题栏和底部功能栏 */
	private boolean barVisible = true;

	/**
	 * Unlike the visit list, these clicks are not throttled, so every tap reaches the action.
	 */
	private void bindClick(View view,Action1<Void> action) {
		RxView.clicks(view).compose(bindToLifecycle()).subscribe(action);
	}

	/**
	 * 计算选中图片的总大小
	 * @return 图片总大小
	 */
	private long calculateSelectedSize() {
		long size = 0L;
		for (LocalMedia media : selectedList) {
			// File.length returns 0 for a missing file, so such entries add nothing to the total.
			size += new File(media.getPath()).length();
		}
		return size;
	}

	/**
	 * 更新底部栏的原图信息
	 */
	private void updateFullImageSize() {
		DecimalFormat df = new DecimalFormat("0.00");
		int id[] = { R.string.full_image, R.string.full_image_kilo, R.string.full_image_mega };
		int i = 0;
		double total = totalSize;
		// Units step by 1000: 2,500,000 bytes becomes 2500 (i=1), then 2.5 (i=2), shown as "2.50"
		// with the full_image_mega string.
		while (total >= 1000) {
			total /= 1000;
			i++;
		}
		fullImageText.setText(getString(id[i], df.format(total)));
	}

	/**
	 * 开始预览界面
	 *
	 * @param activity               启动该界面的Activity实例
	 * @param previewList            预览图片列表
	 * @param previewSelectList      已选择的图片列表
	 * @param maxSelectNum           最大可选数
	 * @param position               预览位置
	 * @param title                  标题
	 */
	public static void startPreview(Activity activity, List<LocalMedia> previewList,
			List<LocalMedia> previewSelectList, int maxSelectNum, int position,
			String title) {
		Intent intent = new Intent(activity, NXImagePreviewActivity.class);
		// The lists are cast to ArrayList so they go in as Serializable extras; callers must pass
		// ArrayList instances.
		intent.putExtra(EXTRA_PREVIEW_LIST, (ArrayList) previewList);
		intent.putExtra(EXTRA_PREVIEW_SELECT_LIST, (ArrayList) previewSelectList);
		intent.putExtra(EXTRA_POSITION, position);
		intent.putExtra(EXTRA_MAX_SELECT_NUM, maxSelectNum);
		intent.putExtra(EXTRA_TITLE, title);
		// The result returns to the caller's onActivityResult under request code 68 with the
		// OUTPUT_* extras.
		activity.startActivityForResult(intent, REQUEST_PREVIEW);
	}

	/**
	 * 界面初始化
	 */
	public void initView() {
		// Later methods read both lists without null checks, so the caller must supply both
		// extras.
		previewList = (List<LocalMedia>) getIntent().getSerializableExtra(EXTRA_PREVIEW_LIST);
		selectedList = (List<LocalMedia>) getIntent().getSerializableExtra(EXTRA_PREVIEW_SELECT_LIST);
		maxSelectNum = getIntent().getIntExtra(EXTRA_MAX_SELECT_NUM, 9);
		position = getIntent().getIntExtra(EXTRA_POSITION, 1);
		String title = getIntent().getStringExtra(EXTRA_TITLE);
		titleText.setText(title);
		// 列表初始化
		onSelectNumChange();
		// Called directly because the page listener is not registered yet, and setCurrentItem on
		// the first page fires no selection event; position must be a valid index in previewList.
		onImageSwitch(position);
		previewPager.setAdapter(new SimpleFragmentAdapter(getSupportFragmentManager()));
		previewPager.setCurrentItem(position);
		totalSize = calculateSelectedSize();
		updateFullImageSize();
	}

	/**
	 * 判断预览图片是否被选
	 * @param image 预览图片
	 * @return 预览图片被选择返回true，否则返回false
	 */
	public boolean isSelected(LocalMedia image) {
		for (LocalMedia media : selectedList) {
			// Images match by path string, not object identity.
			if (media.getPath().equals(image.getPath())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 监听物理键
	 */
	@Override public void onBackPressed() {
		// Back returns the current selection with isDone false instead of cancelling.
		onDoneClick(false);
	}

	/**
	 * Activity初始化
	 */
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fullscreen flag is set before the content view is attached.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_image_preview);
		// 注入XUtils控件
		ViewUtils.inject(this);
		// 设置页面辨识名
		pageName = getString(R.string.nx_image_preview_activity);
		// 初始化功能
		initView();
		// 设置监听器
		registerListener();
	}

	/**
	 * 结果返回
	 * @param isDone 是否完成操作
	 */
	public void onDoneClick(boolean isDone) {
		// 如果已选数量为0且用户点击发送时
		if (selectedList.size() == 0 && isDone) {
			// 将预览图片视为已选
			selectedList.add(previewList.get(previewPager.getCurrentItem()));
		}
		// 设置结果意图实例并返回
		Intent intent = new Intent();
		// On send with nothing selected, the current page's image was added above, so a send
		// always returns at least one image.
		intent.putExtra(OUTPUT_LIST, (ArrayList) selectedList);
		intent.putExtra(OUTPUT_ISDONE, isDone);
		intent.putExtra(FULL_IMAGE, fullImage);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * 预览图片切换时
	 * @param position
	 */
	public void onImageSwitch(int position) {
		// 判断是否已选中
		boolean isSelected = isSelected(previewList.get(position));
		// 更新图标选中状态
		selectedIcon.setSelected(isSelected);
	}

	@Override public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(pageName);
	}

	@Override public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(pageName);
	}

	/**
	 * 已选数量改变时
	 */
	public void onSelectNumChange() {
		// 更新发送按钮选中状态
		boolean enable = selectedList.size() != 0;
		// The selected state styles the send count as active whenever at least one image is
		// chosen.
		sendNumText.setSelected(enable);
		// 更新发送按钮选中数量
		sendNumText.setText(String.valueOf(selectedList.size()));
	}

	/**
	 * 注册所有监听器
	 */
	public void registerListener() {
		previewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override public void onPageScrollStateChanged(int state) {
			}

			@Override public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override public void onPageSelected(int position) {
				// Refreshes the select icon for the newly shown image.
				onImageSwitch(position);
			}
		});
		// 注册返回按钮点击监听器
		initClick(previousLayout, new Action1<Void>() {
			@Override public void call(Void aVoid) {
				onDoneClick(false);
			}
		});
		// 注册选择按钮点击监听器
		bindClick(selectLayout, new Action1<Void>() {
			@Override public void call(Void aVoid) {
				// 获取选择状态
				boolean isSelected = selectedIcon.isSelected();
				// 设置选择状态
				selectedIcon.setSelected(!isSelected);
				// The icon was already flipped; at the limit it is reset to unselected. With
				// maxSelectNum 9 and nine chosen, tapping an unselected image only shows the
				// toast.
				if (selectedList.size() >= maxSelectNum && !isSelected) {
					Toast.makeText(NXImagePreviewActivity.this, getString(R.string.message_max_num, String.valueOf(maxSelectNum)), Toast.LENGTH_LONG).show();
					selectedIcon.setSelected(false);
					return;
				}
				// 获取当前项对应的图片
				LocalMedia media = previewList.get(previewPager.getCurrentItem());
				// 判断按钮选择状态
				if (!isSelected) {
					// 如果之前是非选择状态转换成选择状态则将其添加入到已选集合中
					selectedList.add(media);
				}
				else {
					// 如果之前是选择状态则将其从已选集合中移除
					for (LocalMedia m : selectedList) {
						if (m.getPath().equals(media.getPath())) {
							selectedList.remove(m);
							// Breaking right after remove stops the loop before the iterator sees
							// the changed list.
							break;
						}
					}
				}
				// 更新原图总大小
				totalSize = calculateSelectedSize();
				updateFullImageSize();
				// 更新已选图片数
				onSelectNumChange();
			}
		});
		// 注册发送按钮点击监听器
		initClick(sendLayout, new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				onDoneClick(true);
			}
		});
		// 注册原图按钮点击监听器
		bindClick(fullImageLayout, new Action1<Void>() {
			@Override public void call(Void aVoid) {
				// The icon's selected state is the source of the flag, which is inverted and
				// written back to both the icon and the text.
				fullImage = fullImageIcon.isSelected();
				fullImage = !fullImage;
				fullImageIcon.setSelected(fullImage);
				fullImageText.setSelected(fullImage);
			}
		});
	}

	/**
	 * 切换标题栏和底部功能栏的显示状态
	 * @return 当前显示状态
	 */
	public boolean switchBarVisibility() {
		// Hides both bars when visible, shows them when hidden, and returns the new state for the
		// fragment.
		barLayout.setVisibility(barVisible ? View.GONE : View.VISIBLE);
		selectBar.setVisibility(barVisible ? View.GONE : View.VISIBLE);
		barVisible = !barVisible;
		return barVisible;
	}

	/**
	 * Fragment适配器
	 */
	public class SimpleFragmentAdapter extends FragmentPagerAdapter {

		public SimpleFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override public int getCount() {
			// One page per entry in previewList.
			return previewList.size();
		}

		/**
		 * FragmentPagerAdapter calls getItem only when the manager holds no fragment for that
		 * position yet.
		 */
		@Override public Fragment getItem(int position) {
			// 根据位置获取对应图片路径
			String path = previewList.get(position).getPath();
			// 以路径为参数实例化并返回Fragment实例
			return NXFragmentImagePreview.getInstance(path);
		}
	}

}
