/*
 * Builds a bottom action sheet at run time and lays it over a ViewGroup that the caller passes in.
 * showView inflates a full-size container whose mask area dismisses the sheet on click. It fills
 * the container's inner layout with an optional title row, one row per non-empty option and a
 * cancel row, then adds the container to the parent. Option clicks pass the option's array index
 * to the listener and then call removeView, which detaches the container from the parent saved by
 * showView. removeView does nothing until showView has set containerView.
 */
package com.neusoft.niox.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.neusoft.niox.R;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import rx.functions.Action1;

/**
 * Holds one sheet at a time: each showView call overwrites containerView and parentView, so call
 * removeView on an earlier sheet before showing another.
 */
public class ActionSheetBottomUtils {

    /**
     * the content container view.
     */
    private View containerView = null;
    /**
     * the mask layout; clicking it removes the view.
     */
    private AutoScaleLinearLayout maskLayout = null;
    /**
     * the activity used to inflate the views.
     */
    private Activity activity = null;
    /**
     * the selected index by click a menu item.
     */
    private int selectedIndex = -1;
    /**
     * when the container view is added, then will get the parent layout.
     */
    private ViewGroup parentView = null;
    /**
     * in animation of container view.
     */
    private Animation inAnimation;
    /**
     * out animation of container view .
     */
    private Animation outAnimation;

    /**
     * The activity supplies the LayoutInflater and resources; if it is null, nothing is built
     * inside showView's try block.
     */
    public ActionSheetBottomUtils(Activity act) {
        this.activity = act;
    }

    /**
     * set the animation of container view.
     */
    private void initAnimations() {
        // Slides in from one full own height below its resting place (Y goes from 1.0 to 0.0 of
        // its own height) over 300 ms; X does not move.
        inAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.0f);
        inAnimation.setDuration(300);
        // The reverse: moves from its place down by its own height, also over 300 ms.
        outAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        outAnimation.setDuration(300);
    }

    /**
     * remove the container view.
     */
    public void removeView() {
        // Guarded only on containerView; showView sets it in the same block as parentView.
        if (containerView != null) {
            parentView.removeView(containerView);
        }
    }

    /**
     * show the view.
     */
    public void showView(ViewGroup parentView, String headTitle, final String[] titleArray,
                         final OnActionSheetItemClickListener onActionSheetItemClickListener) {
        initAnimations();
        try {
            if (activity != null) {
                // Saved so that removeView later detaches the container from this same parent.
                this.parentView = parentView;

                LayoutInflater inflatter = (LayoutInflater) activity.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with no root, so each addView below passes explicit
                // MATCH_PARENT/WRAP_CONTENT params.
                containerView = inflatter.inflate(R.layout.action_sheet_container, null);
                LinearLayout contentLayout = (AutoScaleLinearLayout) containerView.findViewById(R.id.ll_sheet_container);
                // clicking the mask layout removes the view.
                maskLayout = (AutoScaleLinearLayout) containerView.findViewById(R.id.ll_remove_view);
                RxView.clicks(maskLayout).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        removeView();
                    }
                });

                // Clears any children the layout already holds, so only the rows built below
                // appear.
                contentLayout.removeAllViews();
                // add titles first.
                if (!TextUtils.isEmpty(headTitle)) {
                    View v = inflatter.inflate(R.layout.action_sheet_title, null);

                    TextView titleCon = (TextView) v.findViewById(R.id.tv_action_title);
                    titleCon.setText(headTitle);
                    titleCon.setBackgroundResource(R.drawable.buttong_up);

                    if (v != null) {
                        contentLayout.addView(v, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));

                        // The empty handler still makes the title row take the click, so tapping
                        // it neither picks an option nor reaches the mask.
                        RxView.clicks(v).subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                            }
                        });
                    }
                }

                // add selections.
                if (titleArray != null && titleArray.length != 0) {
                    for (int i = 0; i < titleArray.length; i++) {
                        View view = inflatter.inflate(R.layout.action_sheet_content, null);
                        final TextView contentCon = (TextView) view.findViewById(R.id.tv_action_content);
                        View lineView = view.findViewById(R.id.view_line);
                        // Empty or null entries get no row, but the rows after them keep their
                        // original array index.
                        if (TextUtils.isEmpty(titleArray[i])) {
                            continue;
                        }
                        contentCon.setText(titleArray[i]);
                        // The tag is the array index, not the row position: for titles {"A", "",
                        // "B"} the rows are A with tag 0 and B with tag 2, and clicking B reports
                        // 2.
                        contentCon.setTag(i);

                        RxView.clicks(contentCon).subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                // The index is stored and reported to the listener before the
                                // sheet is detached.
                                selectedIndex = (Integer) contentCon.getTag();
                                onActionSheetItemClickListener.onItemClicked(selectedIndex);
                                removeView();
                            }
                        });
                        if (view != null) {
                            // The entry at the last array index gets the bottom background and no
                            // separator; other rows get a white background and a visible line.
                            if (titleArray.length - 1 == i) {
                                contentCon.setBackgroundResource(R.drawable.button_down);
                                lineView.setVisibility(View.GONE);
                            } else {
                                lineView.setVisibility(View.VISIBLE);
                                contentCon.setBackgroundColor(activity.getResources().getColor(R.color.white));
                            }
                            contentLayout.addView(view, new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));

                        }
                    }
                }

                // add cancel selection.
                View view = inflatter.inflate(R.layout.action_sheet_cancel, null);
                if (view != null) {
                    contentLayout.addView(view, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    // Cancel only dismisses: the listener is not called and selectedIndex keeps
                    // its previous value.
                    RxView.clicks(view).subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            removeView();
                        }
                    });
                }

                // consume clicks on the content layout so they don't reach the mask.
                RxView.clicks(contentLayout).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                    }
                });
            }
        } catch (Exception e) {

        }

        // MATCH_PARENT in both directions makes the mask cover the whole parent.
        parentView.addView(containerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Receives the array index of the clicked option; cancel and mask clicks never call it.
     */
    public interface OnActionSheetItemClickListener {
        void onItemClicked(int itemIndex);
    }

}
