/*
 * Shows the user's saved hospitals and saved doctors as two swipeable pages, with a pair of radio
 * buttons above them. Page 0 holds the hospital fragment and page 1 the doctor fragment. The
 * button clicks and the page-change listener both depend on that order and keep the selection in
 * step both ways: a button click moves the pager, and a swipe checks the matching button. onCreate
 * must inject the views before init and initViewPager, which both use them.
 */
package com.neusoft.niox.main.user.collection;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.user.favordr.NXFragmentFavorDr;
import com.neusoft.niox.main.user.favorhosp.NXFragmentFavorHosp;

import java.util.ArrayList;

public class NXCollectionActivity extends NXBaseActivity implements View.OnClickListener {

    @ViewInject(R.id.normal_action_bar_title)
    private TextView titleView;
    @ViewInject(R.id.btn_favor_hosp)
    private RadioButton hospitalButton;
    @ViewInject(R.id.btn_favor_dr)
    private RadioButton doctorButton;
    ViewPager viewPager = null;
    ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        NXFragmentFavorHosp fg1 = new NXFragmentFavorHosp();
        NXFragmentFavorDr fg2 = new NXFragmentFavorDr();
        fragments.add(fg1);
        // The order of these adds sets the page indexes that onClick and onPageSelected rely on;
        // each call to this method appends two more pages.
        fragments.add(fg2);
        hospitalButton.setOnClickListener(this);
        doctorButton.setOnClickListener(this);
        viewPager.setAdapter(new CollectionPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Sets both buttons explicitly, so exactly one of them stays checked after a
                // swipe.
                switch (position) {
                    case 0:
                        hospitalButton.setChecked(true);
                        doctorButton.setChecked(false);
                        break;
                    case 1:
                        doctorButton.setChecked(true);
                        hospitalButton.setChecked(false);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void init() {

        // This is called from onCreate on the UI thread, so the runnable runs at once.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                titleView.setText(getResources().getString(R.string.my_collection));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_favor_hosp:
                viewPager.setCurrentItem(0);
                break;
            case R.id.btn_favor_dr:
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }

    }

    /**
     * Bound to the pre_activity view by ViewUtils.inject in onCreate.
     */
    @OnClick(R.id.pre_activity)
    public void onClickPre(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        ViewUtils.inject(this);
        init();
        initViewPager();

    }
}
