/*
 * Shows a physical-exam hospital screen with a back button, a location label and a filter panel
 * that can be toggled. onCreate injects the views and runs init, which fills the location from
 * stored preferences and wires throttled click handlers. NXPhysicalExamHospFilterView builds the
 * panel on the first filter click and tags it "filter_tag" inside filterContainer; after that the
 * panel is only shown or hidden, and the filter icon swaps drawables to match. hideFilterView, the
 * back key and the filter click all find the panel through that tag.
 */
package com.neusoft.niox.main.guide.physicalExam;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.logic.utils.LogUtils;
import com.telralor.ui.layout.AutoScaleFrameLayout;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class NXPhysicalExamHospActivity extends NXBaseActivity {
    private static LogUtils log = LogUtils.getLog();
    @ViewInject(R.id.layout_previous)
    private AutoScaleLinearLayout previousLayout;
    @ViewInject(R.id.tv_loc)
    private TextView locationText;
    @ViewInject(R.id.rl_loc)
    private AutoScaleRelativeLayout locationLayout;
    @ViewInject(R.id.rl_filtrate)
    private AutoScaleRelativeLayout filterLayout;
    @ViewInject(R.id.fl_physical_exam_hosp_container)
    private AutoScaleFrameLayout filterContainer;
    @ViewInject(R.id.ib_filtrate)
    private ImageView filterIcon;
    /**
     * Created during field initialisation with this activity; it inflates views only when getView
     * is called, which happens after onCreate.
     */
    NXPhysicalExamHospFilterView filterView = new NXPhysicalExamHospFilterView(this);

    /**
     * Clicks within 500 ms of a handled click are dropped, and the subscription follows the
     * activity lifecycle.
     */
    private void bindClick(View view, Action1<Void> action1) {
        RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS).compose(this.<Void>bindToLifecycle()).subscribe(action1);
    }

    private void init() {
        try {
            initView();
            initListeners();
        } catch (Exception e) {
            log.d("NXPhysicalExamHospActivity", "in init(), ERROR !!", e);
        }
    }

    private void initView() {
        try {
            // Stored location, with "" as the default; an empty value leaves the label's layout
            // text in place.
            String location = NXThriftPrefUtils.getLocation(getApplicationContext(), "");
            if (!TextUtils.isEmpty(location)) {
                // Removes the resource's city word from the stored text and trims the surrounding
                // spaces.
                locationText.setText(location.replace(getString(R.string.city), "").trim());
            }
        } catch (Exception e) {
            log.e("NXPhysicalExamHospActivity", "in initView(), ERROR !!", e);
        }
    }

    private void initListeners() {
        try {
            bindClick(previousLayout, new Action1<Void>() {
                public void call(Void aVoid) {
                    NXPhysicalExamHospActivity.this.finish();
                }
            });
            // Subscribes a handler with an empty body, so location taps do nothing.
            bindClick(locationLayout, new Action1<Void>() {
                public void call(Void aVoid) {
                }
            });
            bindClick(filterLayout, new Action1<Void>() {
                public void call(Void aVoid) {
                    try {
                        // On the first click there is no tagged child yet, so the panel is
                        // inflated into the container and tagged; later clicks toggle its
                        // visibility. If getView returns null, setTag throws and the catch below
                        // logs it.
                        View tagView = filterContainer.findViewWithTag("filter_tag");
                        if (tagView == null) {
                            filterView.getView(filterContainer).setTag("filter_tag");
                            filterIcon.setImageResource(R.drawable.filtrate_unchecked);
                        } else if (tagView.isShown()) {
                            tagView.setVisibility(View.GONE);
                            filterIcon.setImageResource(R.drawable.filtrate_checked);
                        } else {
                            tagView.setVisibility(View.VISIBLE);
                            filterIcon.setImageResource(R.drawable.filtrate_unchecked);
                        }
                    } catch (Exception e) {
                        log.e("NXPhysicalExamHospActivity", "rlFiltrate clicks, ERROR !!", e);
                    }
                }
            });
        } catch (Exception e) {
            log.e("NXPhysicalExamHospActivity", "in ", e);
        }
    }

    /**
     * Called by the filter panel's gray area and by its item clicks. Before the panel exists,
     * findViewWithTag returns null and the resulting exception is caught and logged.
     */
    void hideFilterView() {

        try {
            View tagView = filterContainer.findViewWithTag("filter_tag");
            if (tagView.isShown()) {
                tagView.setVisibility(View.GONE);
                filterIcon.setImageResource(R.drawable.filtrate_checked);
            }
        } catch (Exception e) {
            log.e("NXPhysicalExamHospActivity", "in hideFilterView(), ERROR !!", e);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes a visible panel first, and only leaves the screen when no panel is shown.
        View tagView = filterContainer.findViewWithTag("filter_tag");
        // the filter view only exists once it has been opened
        if (tagView != null && tagView.isShown()) {
            tagView.setVisibility(View.GONE);
            filterIcon.setImageResource(R.drawable.filtrate_checked);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_physical_exam_hosp);
        ViewUtils.inject(this);
        init();
    }
}
