/*
 * Lets the user pick local images from a checkbox grid, preview them full size in a pager, and
 * return the picks to the calling screen. init fills images, and ImageGridAdapter draws that list
 * directly. Tapping a thumbnail opens showAlbumPager on savedImages, a copy of every image; the
 * preview button opens it on selectedImages, a copy of only the checked ones. Edits in the pager
 * touch only the copy until the pager's done button writes it back into images. The selection
 * limit lives in maxCount, and maxReached is shared between the counting loops and the checkbox
 * listeners that undo an over-limit check.
 */
package com.neusoft.niox.main.hospital.symptom.photograph;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.hospital.symptom.model.NXPhotographModel;
import com.telralor.logic.utils.LogUtils;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 照相 相册列表
 */
public class NXPhotograph extends NXBaseActivity {

    /**
     * Tag passed to the logger when refreshSelectedCount reports the count.
     */
    public static final String TAG = "NXPhotograph";
    /**
     * Extra key under which the done button stores the chosen photo list in the result intent.
     */
    public static final String PHOTOGRAPH_FROM_ALBUM = "photographFromAlbum";
    /**
     * Source of the grid; every check made in the grid writes straight into these objects.
     */
    private List<ImageModel> images;//包含全部本地图片列的list
    /**
     * Fresh copies of the checked images, built by the preview button and shown in the pager when
     * isFullList is false.
     */
    private List<ImageModel> selectedImages;//预览时，用户选中的图片
    /**
     * Fresh copies of all images, rebuilt on each thumbnail tap, so pager edits stay out of images
     * until the pager's done button.
     */
    private List<ImageModel> savedImages;//相册中，点击每张图片时，保存的完整图片列表
    private LayoutInflater inflater;
    private GridView gridView;
    private ImageGridAdapter gridAdapter;
    private ImageWork imageWork;
    @ViewInject(R.id.btn_cancel)
    private TextView cancelButton;
    @ViewInject(R.id.layout_previous)
    private AutoScaleLinearLayout previousLayout;
    @ViewInject(R.id.tv_preview)
    private TextView previewButton;
    @ViewInject(R.id.ll_done)
    private AutoScaleLinearLayout doneLayout;
    @ViewInject(R.id.tv_number)
    private TextView numberText;
    private AlertDialog dialog;//提示用户数量已经达到上限的提示框
    @ViewInject(R.id.ll_album_detail)
    private AutoScaleLinearLayout albumDetailLayout;
    @ViewInject(R.id.rl_container)
    private AutoScaleRelativeLayout containerLayout;
    @ViewInject(R.id.layout_pre_pager)
    private AutoScaleLinearLayout prePagerLayout;
    @ViewInject(R.id.tv_number_pager)
    private TextView pagerNumber;//翻页器界面，选中图片的数量
    @ViewInject(R.id.ll_done_photo)
    private AutoScaleLinearLayout donePhotoLayout;

    @ViewInject(R.id.vp_album)
    private ViewPager pager;
    private LocalViewPagerAdapter pagerAdapter;
    @ViewInject(R.id.cb_image_photo)
    private CheckBox imageCheckBox;//翻页器界面
    /**
     * Index in the pager's list that the pager checkbox writes to; set on open and on every page
     * change.
     */
    private int currentPosition;//翻页器，正在显示的图片
    private int checkedCount;//翻页器，点击选择按钮后，实时变化，选中记录的总数
    /**
     * Computed in init as 9 minus the "bundlePhotograph" extra and used as the upper bound in both
     * counting loops.
     */
    private int maxCount = 0; //相册中，第一个界面，最大的可选择数量（减去已选择的照片个数）
    /**
     * Set by a counting loop when one more checked image than maxCount is found; the listener that
     * caused it reads it, undoes the check and clears it.
     */
    private boolean maxReached = false;//判断是否达到最大可选数量
    /**
     * Tells the pager's done button whether to replace images with savedImages or merge
     * selectedImages into images by id.
     */
    private boolean isFullList = true;//翻页器显示的是否为完整的图片列表
    private static LogUtils log = LogUtils.getLog();
    /**
     * Number of checked items in the list the pager was opened with; it fills pagerNumber on open.
     */
    private int selectedCount;//翻页器打开时，选中的数量
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photograph);
        ViewUtils.inject(this);

        // Back from the pager drops its edits, because they were made on copies; the grid is then
        // redrawn and recounted from images.
        bindThrottledClick(previousLayout, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (albumDetailLayout.getVisibility() != View.VISIBLE) {
                    finish();
                } else {
                    albumDetailLayout.setVisibility(View.GONE);
                    containerLayout.setVisibility(View.VISIBLE);
                    gridAdapter.notifyDataSetChanged();
                    refreshSelectedCount();

                }

            }
        });

        // Same as the previous button, but it leaves the grid and the count as they are.
        bindThrottledClick(prePagerLayout, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (albumDetailLayout.getVisibility() != View.VISIBLE) {
                    finish();
                } else {
                    albumDetailLayout.setVisibility(View.GONE);
                    containerLayout.setVisibility(View.VISIBLE);
                }

            }
        });

        bindThrottledClick(cancelButton, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });

        bindThrottledClick(previewButton, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {


                // Collects the checked images; when none are checked, nothing happens and the
                // pager stays closed.
                List<ImageModel> selectedList = new ArrayList<ImageModel>();
                if (images != null && images.size() > 0) {
                    //显示选中的图片
                    for (int i = 0; i < images.size(); i++) {
                        if (images.get(i).getIsChecked()) {
                            selectedList.add(images.get(i));
                        }
                    }
                    if (selectedList.size() > 0) {
                        //选中的图片保存在ArrayList中
                        selectedImages = new ArrayList<ImageModel>();
                        if (selectedList.size() > 0) {
                            for (int i = 0; i < selectedList.size(); i++) {
                                boolean isChecked = selectedList.get(i).getIsChecked();
                                String currentPath = selectedList.get(i).getPath();
                                String id = selectedList.get(i).getId();
                                // New ImageModel copies, so unchecking in the preview changes
                                // images only after the pager's done button.
                                ImageModel image = new ImageModel(id, currentPath, isChecked);
                                selectedImages.add(image);
                            }
                        }
                        // Marks the pager as showing a partial list, so its done button merges by
                        // id rather than replacing the whole grid list.
                        isFullList = false;
                        //展示详情
                        showAlbumPager(0, selectedImages);
                    }
                }
            }
        });

        bindThrottledClick(doneLayout, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                List<NXPhotographModel> chosenPhoto = new ArrayList<>();
                // With no images the activity stays open and no result is set.
                if (images == null || images.size() == 0) {
                    return;
                }
                for (int i = 0; i < images.size(); i++) {
                    if (images.get(i).getIsChecked()) {

                        // Only checked images become models; a non-empty path is copied and the
                        // image id goes into msgId.
                        NXPhotographModel  model= new NXPhotographModel();
                        if(!TextUtils.isEmpty(images.get(i).getPath())){
                            model.setPath(images.get(i).getPath());
                        }
                        model.setMsgId(images.get(i).getId());
                        chosenPhoto.add(model);
                    }
                }

                Intent intent=new Intent();

                Bundle bundle = new Bundle();
                // The list is put into the bundle as one Serializable value, which the cast
                // allows.
                bundle.putSerializable(PHOTOGRAPH_FROM_ALBUM,(Serializable)chosenPhoto);
                intent.putExtras(bundle);
                // The caller reads the chosen photos under PHOTOGRAPH_FROM_ALBUM with
                // BACK_FROM_PHOTOGRAPH.
                setResult(ActivityResultCode.BACK_FROM_PHOTOGRAPH,intent);
                finish();
            }
        });

        // Writes the pager's copy back to the grid list. Full list: images is cleared and refilled
        // with new copies of savedImages in order. Partial list: each image whose id matches a
        // selectedImages entry is replaced by that entry. For example, with images A, B, C and
        // selectedImages A (now unchecked) and C, A and C are replaced and B keeps its state.
        bindThrottledClick(donePhotoLayout, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                albumDetailLayout.setVisibility(View.GONE);
                containerLayout.setVisibility(View.VISIBLE);
                if (isFullList) {
                    images.clear();
                    if (savedImages != null && savedImages.size() > 0) {
                        for (int i = 0; i < savedImages.size(); i++) {
                            boolean isChecked = savedImages.get(i).getIsChecked();
                            String currentPath = savedImages.get(i).getPath();
                            String id = savedImages.get(i).getId();
                            ImageModel content = new ImageModel(id, currentPath, isChecked);
                            images.add(content);
                        }
                    }
                } else {
                    if (images != null && images.size() > 0) {
                        for (int i = 0; i < images.size(); i++) {
                            for (int j = 0; j < selectedImages.size(); j++) {
                                if (images.get(i).getId().equals(selectedImages.get(j).getId())) {
                                    images.set(i, selectedImages.get(j));
                                }
                            }
                        }
                    }
                }
                // The grid and the count badge are redrawn only after images has been updated.
                gridAdapter.notifyDataSetChanged();
                refreshSelectedCount();

            }
        });

        /**
         * 初始化
         */
        init();
    }

    /**
     * 初始化所有资源
     */
    void init() {
        Intent intent = getIntent();
        // For example, an extra of 3 gives maxCount 6; with no extra, maxCount is 9.
        maxCount = 9 - intent.getIntExtra("bundlePhotograph", 0);

        imageWork = new ImageWork(this);
        inflater = LayoutInflater.from(this);
        // PhotographUtils supplies the grid's image list; the adapter and the counting loops all
        // read this field.
        images = PhotographUtils.getImages(this);
        gridView = (GridView) findViewById(R.id.gv_main);
        gridAdapter = new ImageGridAdapter();
        gridView.setAdapter(gridAdapter);

        // During a fling, imageWork is told to pause loading unless hasHoneycomb() is true, in
        // which case nothing changes; any other scroll state resumes loading.
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_FLING) {
                    if (PhotographUtils.hasHoneycomb()) {
                        return;
                    }
                    imageWork.setPauseWork(true);
                } else {
                    imageWork.setPauseWork(false);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // Sets the badge for images that come back already checked.
        refreshSelectedCount();
    }

    /**
     * 返回键的回调.
     * 判断是否显示大图
     */
    @Override
    public void onBackPressed() {
        // Behaves like the previous button: closes the pager and drops its edits, or ends the
        // activity when no pager is shown.
        if (albumDetailLayout.getVisibility() != View.VISIBLE) {
            finish();
        } else {
            albumDetailLayout.setVisibility(View.GONE);
            containerLayout.setVisibility(View.VISIBLE);
            gridAdapter.notifyDataSetChanged();
            refreshSelectedCount();
        }
    }

    /**
     * ViewPager的适配器类
     */
    public class LocalViewPagerAdapter extends PagerAdapter {

        private List<ImageModel> items;

        public LocalViewPagerAdapter(List<ImageModel> items) {
            this.items = items;
        }


        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page whenever the adapter is notified of
            // a change.
            return POSITION_NONE;
        }//根据pager的特性，加入update操作

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page is inflated without a parent and then added to the container; destroyItem
            // removes the same view again.
            View view = getLayoutInflater().inflate(R.layout.item_album_pager, null);
            container.addView(view);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_item);
            ImageModel item = items.get(position);
            // Glide loads the full image from the model's path into the page.
            Glide.with(NXPhotograph.this).load(item.getPath()).into(imageView);
            return view;
        }
    }

    /**
     * 方法描述：bitmap转byte[]
     */
    public byte[] bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect on the output bytes.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * 更新受选中数量的变化，在多种情况下需要更新图片数量
     */
    private void refreshSelectedCount() {
        // runOnUiThread runs the action at once when called on the UI thread, so maxReached is
        // already set when the grid checkbox listener checks it after this call.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (images == null || images.size() == 0) {
                    numberText.setVisibility(View.GONE);
                } else {
                    numberText.setVisibility(View.VISIBLE);
                    int count = 0;
                    // The count is capped at maxCount. For example, with maxCount 6 and a 7th
                    // checked image, count rises to 7, drops back to 6 and maxReached becomes
                    // true, so the badge shows 6.
                    for (int i = 0; i < images.size(); i++) {
                        if (images.get(i).getIsChecked()) {
                            count = count + 1;
                            if (maxCount < count) {
                                count = count - 1;
                                maxReached = true;
                            }
                        }
                    }
                    if (count > 0) {
                        numberText.setVisibility(View.VISIBLE);
                        numberText.setText(String.valueOf(count));
                    } else {
                        numberText.setVisibility(View.GONE);
                    }
                    log.d(TAG, "number = " + String.valueOf(count));
                }
            }
        });
    }

    private void showMaxDialog() {
        View maxDialog = getLayoutInflater().inflate(R.layout.dialog_photograph, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(maxDialog);
        builder.create();
        dialog = builder.show();
        dialog.setCanceledOnTouchOutside(true);
        TextView okButton = (TextView) maxDialog.findViewById(R.id.tv_ok);
        TextView noButton = (TextView) maxDialog.findViewById(R.id.tv_no);
        // The dialog text is filled with the current limit, maxCount.
        noButton.setText(String.format(getString(R.string.photograph_9_max), String.valueOf(maxCount)));
        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 展示图片详情
     * 主要布局+ 选择按钮+ 数量
     */
    private void showAlbumPager(int number, List<ImageModel> items) {

        // Switches from the grid to the pager and counts the items already checked for the pager's
        // badge; an empty list leaves the badge unchanged.
        currentPosition = number;
        albumDetailLayout.setVisibility(View.VISIBLE);
        containerLayout.setVisibility(View.GONE);
        selectedCount = 0;
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getIsChecked()) {
                    selectedCount = selectedCount + 1;
                }
            }
            pagerNumber.setText(String.valueOf(selectedCount));
        }
        ViewPager.OnPageChangeListener imageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Keeps the single pager checkbox in step with the page now shown.
            @Override
            public void onPageSelected(int position) {
                // set new check state
                if (items.get(position).getIsChecked()) {

                    imageCheckBox.setChecked(true);
                } else {

                    imageCheckBox.setChecked(false);
                }
                currentPosition = position;
            }
        };
        pagerAdapter = new LocalViewPagerAdapter(items);
        pager.removeOnPageChangeListener(imageChangeListener);
        // setOnPageChangeListener replaces any listener set by an earlier open, so only the newest
        // list's listener is active.
        pager.setOnPageChangeListener(imageChangeListener);
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(number);
        // Needs a non-empty list with a valid index; both callers pass a list holding at least the
        // tapped or first item.
        if (items.get(number).getIsChecked()) {
            imageCheckBox.setChecked(true);
        } else {
            imageCheckBox.setChecked(false);
        }

        imageCheckBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The new checkbox state is written to the shown item first, then the whole list
                // is counted with the same cap as refreshSelectedCount.
                items.get(currentPosition).setIsChecked(imageCheckBox.isChecked());
                if (items != null && items.size() > 0) {
                    //如果选择的数量发生变化，更新选中记录的数量
                    checkedCount = 0;
                    int selectedCount = 0;
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getIsChecked()) {
                            checkedCount = checkedCount + 1;
                            selectedCount = selectedCount + 1;
                            // pagerNumber shows the capped count, so when the limit is passed the
                            // badge already shows maxCount before the check is undone.
                            if (maxCount < selectedCount) {
                                selectedCount = selectedCount - 1;
                                maxReached = true;
                            }
                        }
                    }
                    pagerNumber.setText(String.valueOf(selectedCount));
                }
                // Undoes the check on both the item and the checkbox, then shows the limit dialog;
                // resetting maxReached keeps it from firing on the next click.
                if (maxReached) {
                    items.get(currentPosition).setIsChecked(false);
                    gridAdapter.notifyDataSetChanged();
                    showMaxDialog();
                    maxReached = false;
                    imageCheckBox.setChecked(false);
                }
            }
        });
    }

    /**
     * GridView的适配器类
     */
    private class ImageGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reads images directly, so any change to that list must be followed by
            // notifyDataSetChanged.
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // The ImageModel for this row is final so the listeners below act on this row's model
            // even when the view is recycled.
            final ImageModel image = (ImageModel) getItem(position);
            GridItemHolder holder = null;
            String path = image.getPath();
            boolean isChecked = image.getIsChecked();
            if (convertView == null) {
                holder = new GridItemHolder();
                convertView = inflater.inflate(R.layout.imageview, null);
                holder.imageView = (ImageView) convertView.findViewById(R.id.iv_imageView);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_imageview);
                convertView.setTag(holder);
            } else {

                holder = (GridItemHolder) convertView.getTag();
            }

            // The listener is attached before setChecked, so restoring a recycled checkbox fires
            // it for this row's image with that image's own state, which leaves the model
            // unchanged and only recounts.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    image.setIsChecked(isChecked);
                    refreshSelectedCount();
                    // Over the limit: the model is unchecked again and the redraw makes the
                    // checkbox follow it.
                    if (maxReached) {
                        image.setIsChecked(false);
                        gridAdapter.notifyDataSetChanged();
                        showMaxDialog();
                        maxReached = false;
                    }
                }
            });
            // check state
            holder.checkBox.setChecked(isChecked);

            // The thumbnail is loaded through imageWork, which the scroll listener pauses and
            // resumes.
            imageWork.loadImage(path, holder.imageView);

            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a thumbnail copies the whole grid list and opens the pager at the
                    // tapped position.
                    savedImages = new ArrayList<ImageModel>();
                    if (images != null && images.size() > 0) {
                        //全部图片保存在ArrayList中
                        for (int i = 0; i < images.size(); i++) {
                            boolean isChecked = images.get(i).getIsChecked();
                            String currentPath = images.get(i).getPath();
                            String id = images.get(i).getId();
                            ImageModel current = new ImageModel(id, currentPath, isChecked);

                            savedImages.add(current);
                        }

                    }
                    isFullList = true;
                    showAlbumPager(position, savedImages);
                }
            });
            return convertView;
        }

        /**
         * 内部类 - GridView的条目内容
         */
        class GridItemHolder {
            /**
             * Views looked up once per inflated row and reused through the view tag.
             */
            ImageView imageView;
            CheckBox checkBox;
        }
    }

    /**
     * 用户点击的节流
     */
    private void bindThrottledClick(View view, Action1<Void> action) {
        try {
            // throttleFirst passes the first click and drops the others that come within 500 ms;
            // bindToLifecycle ends the subscription with the activity, and an exception here
            // leaves the view without a click handler.
            RxView.clicks(view).throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .compose(this.<Void>bindToLifecycle()).subscribe(action);
        } catch (Exception e) {
        }
    }


}
