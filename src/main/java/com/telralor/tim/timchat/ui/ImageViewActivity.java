/*
 * Shows the chat's images in a full-screen pager, opened at the tapped image; tapping any page
 * closes the activity. An entry that names an existing local file is decoded directly at reduced
 * size. Any other entry goes through BitmapUtils, which shows the default image if loading fails.
 * The list comes from the "imageUrls" extra and the starting entry from "currentUrl".
 */
package com.telralor.tim.timchat.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.neusoft.niox.R;

import java.io.File;
import java.util.ArrayList;

/**
 * 查看聊天中的图片，左右滑动切换，点击关闭
 */
public class ImageViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_view);
		final ArrayList<String> imageUrls = getIntent().getStringArrayListExtra("imageUrls");
		String currentUrl = getIntent().getStringExtra("currentUrl");
		// A single BitmapUtils instance serves every page of the pager.
		final BitmapUtils bitmapUtils = new BitmapUtils(this);

		ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return imageUrls.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the ImageView itself as the page key, so an identity
				// comparison is enough.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView imageView = new ImageView(ImageViewActivity.this);
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				String url = imageUrls.get(position);
				if (url != null && new File(url).isFile()) {
					BitmapFactory.Options options = new BitmapFactory.Options();
					// inSampleSize 2 halves both sides, a quarter of the pixels, so 2000x1500
					// decodes to 1000x750.
					options.inSampleSize = 2;
					imageView.setImageBitmap(BitmapFactory.decodeFile(url, options));
				} else {
					// Strings that are not an existing file are handed to BitmapUtils as a URI to
					// load.
					bitmapUtils.display(imageView, url, new BitmapLoadCallBack<ImageView>() {
						@Override
						public void onLoadCompleted(ImageView view, String uri, Bitmap bitmap,
								BitmapDisplayConfig config, BitmapLoadFrom from) {
							view.setImageBitmap(bitmap);
						}

						@Override
						public void onLoadFailed(ImageView view, String uri, Drawable drawable) {
							view.setImageResource(R.drawable.chat_image_default);
						}
					});
				}
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
				// The pager needs instantiateItem to add the page to the container itself.
				container.addView(imageView);
				return imageView;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// Removes the same view that instantiateItem added and returned.
				container.removeView((View) object);
			}
		});
		// If currentUrl is not in the list, indexOf gives -1, which is clamped to 0 so the pager
		// opens on the first image.
		int index = imageUrls.indexOf(currentUrl);
		viewPager.setCurrentItem(Math.max(index, 0));
	}
}
