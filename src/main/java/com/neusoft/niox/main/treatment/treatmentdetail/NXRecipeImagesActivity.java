/*
 * Shows a swipeable full-screen pager of recipe images with a row of dots marking the current
 * page. onCreate reads the URL list from the "pics" intent extra and builds a pager whose adapter
 * makes one NXRecipeImageFragment per URL. It then draws the dots with page 0 focused. Each page
 * selection rebuilds the dot row for the new position. picUrls is shared by the adapter and the
 * dot builder, so both always see the same count.
 */
package com.neusoft.niox.main.treatment.treatmentdetail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.List;

public class NXRecipeImagesActivity extends FragmentActivity {
    private List<String> picUrls;
    private ImageView[] indicators;

    @ViewInject(R.id.recipe_viewpager)
    private ViewPager viewPager;
    @ViewInject(R.id.view_group)
    private AutoScaleLinearLayout indicatorLayout;

    /**
     * Rebuilds the whole dot row on every call rather than switching two dots; for 3 URLs and
     * position 1 it adds unfocused, focused, unfocused.
     */
    private void updateIndicators(int position) {
        indicators = new ImageView[picUrls.size()];
        indicatorLayout.removeAllViews();
        for (int i = 0; i < indicators.length; i++) {
            ImageView imageView = new ImageView(this);
            AutoScaleLinearLayout.LayoutParams lp = new AutoScaleLinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so each dot gets 10 px on the left and right.
            lp.setMargins(10, 0, 10, 0);
            imageView.setLayoutParams(lp);
            indicators[i] = imageView;
            if (i == position)
                indicators[i].setBackgroundResource(R.drawable.page_indicator_insurance_focused);
            else
                indicators[i].setBackgroundResource(R.drawable.page_indicator_insurance_unfocused);

            // With a single image the row is hidden, as there is no other page to point to.
            if (indicators.length == 1) {
                indicatorLayout.setVisibility(View.GONE);
            }
            indicatorLayout.addView(imageView);
        }
    }

    /**
     * Makes one image fragment per URL through newInstance; the list it holds is the same picUrls
     * instance the activity uses for the dots.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private List<String> imageUrls;

        public ViewPagerAdapter(FragmentManager fragmentManager, List<String> imageUrls) {
            super(fragmentManager);
            this.imageUrls = imageUrls;
        }

        @Override
        public Fragment getItem(int i) {
            return NXRecipeImageFragment.newInstance(imageUrls.get(i));
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        /**
         * Overridden with an empty body, so the superclass's handling of pages leaving the kept
         * range does not run and their fragments stay attached.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    private void setupViewPager() {
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), picUrls);
        viewPager.setAdapter(viewPagerAdapter);
        // Starts on the first page, which matches the updateIndicators(0) call in onCreate.
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // Only page selection drives the dots; the scroll callbacks around it are empty.
                updateIndicators(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_images);
        // Must run before setupViewPager and updateIndicators, since viewPager and indicatorLayout
        // are only set by this injection.
        ViewUtils.inject(this);
        // The caller must put this list in the intent; NXRecipeView does so with
        // putStringArrayListExtra under the same "pics" key.
        picUrls = getIntent().getStringArrayListExtra("pics");
        setupViewPager();
        // Draws the first dot row here because the page listener only fires on later page changes.
        updateIndicators(0);
    }
}
