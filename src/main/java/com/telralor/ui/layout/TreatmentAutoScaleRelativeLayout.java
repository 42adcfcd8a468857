/*
 * Scales the layout params of a RelativeLayout's children through a shared AutoScaleHelper, set up
 * from XML attributes that can turn scaling off and give a design width and height. Params are
 * scaled when they are generated, from XML or from another params object, and when they are
 * checked. Own params record this in isScaled, while plain RelativeLayout params are tracked in a
 * weak map, so repeated checks do not scale the same params again. Each added child is also passed
 * to the helper while auto-scale is on. A flag can make the layout take every touch event away
 * from its children.
 */
package com.telralor.ui.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.Map;
import java.util.WeakHashMap;

import com.telralor.db.R;

public class TreatmentAutoScaleRelativeLayout extends RelativeLayout {
    private static final String TAG = "AutoScaleRelativeLayout";
    private static final boolean DEBUG = false;
    private boolean isAutoScale = true;
    private AutoScaleHelper autoScaleHelper = null;
    private final Map<ViewGroup.LayoutParams, Boolean> scaledParams =
            new WeakHashMap<ViewGroup.LayoutParams, Boolean>();

    private boolean interceptTouchEvent = false;

    public TreatmentAutoScaleRelativeLayout(Context context) {
        super(context);
        initFromAttributes(context, null);
    }

    public TreatmentAutoScaleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(context, attrs);
    }

    public TreatmentAutoScaleRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFromAttributes(context, attrs);
    }

    private void initFromAttributes(Context context, AttributeSet attrs) {
        // Without attrs both sizes stay 0, while a missing attribute gives -1, so the helper
        // receives 0 or -1 when no design size is set.
        int width = 0, height = 0;

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutoScaleLayout);
            // Auto-scale is on unless the XML turns it off.
            isAutoScale = ta.getBoolean(R.styleable.AutoScaleLayout_autoScale, true);
            width = ta.getInt(R.styleable.AutoScaleLayout_designWidth, -1);
            height = ta.getInt(R.styleable.AutoScaleLayout_designHeight, -1);
            ta.recycle();
        }

        // The helper comes from getInstance, so every layout built with this context may share one
        // instance, and the last layout built with a design width or height sets it.
        autoScaleHelper = AutoScaleHelper.getInstance(context);
        autoScaleHelper.setDeviceWidth(width);
        autoScaleHelper.setDeviceHeight(height);

        // A view holds only one hierarchy listener, so setting another one later stops new
        // children from being adjusted.
        setOnHierarchyChangeListener(new OnHierarchyChangeListener() {

            @Override
            public void onChildViewRemoved(View parent, View child) {
                return;
            }

            @Override
            public void onChildViewAdded(View parent, View child) {
                // The flag is read when each child is added, so turning it off later does not undo
                // children already adjusted.
                if (isAutoScale) {
                    autoScaleHelper.adjustViewAtts(child);
                }
            }
        });
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // The type test also serves as the return value.
        boolean flag = p instanceof TreatmentAutoScaleRelativeLayout.LayoutParams;
        LayoutParams params = null;

        if (flag) {
            params = (LayoutParams) p;
            // Params of this class are scaled only if isScaled is still false, and the flag is
            // set here, so a later check does not scale them once more.
            if (isAutoScale && params.autoScale && !params.isScaled) {
                autoScaleHelper.scale(params);
                params.isScaled = true;
            }
        } else {
            // Plain RelativeLayout params have no isScaled flag, so scaled ones are recorded in
            // scaledParams and scaled only once with auto-scale on.
            flag = p instanceof RelativeLayout.LayoutParams;
            if (flag) {
                // With auto-scale off, the params are accepted unscaled and not recorded, so they
                // can still be scaled once auto-scale is turned on.
                if (!isAutoScale) {
                    return flag;
                }
                // Repeated checks of the same RelativeLayout params do not scale them again.
                if (!scaledParams.containsKey(p)) {
                    autoScaleHelper.scale((RelativeLayout.LayoutParams) p);
                    scaledParams.put(p, Boolean.TRUE);
                }
            }
        }

        // Any other params type gives false, so the ViewGroup replaces them through
        // generateLayoutParams(p), which scales the new copy.
        return flag;
    }

    @Override
    protected android.view.ViewGroup.LayoutParams generateLayoutParams(
            android.view.ViewGroup.LayoutParams p) {
        // A copy made here keeps the field defaults, autoScale true and isScaled false, so it is
        // scaled whenever auto-scale is on.
        LayoutParams lp = new LayoutParams(p);

        /***
         * Scale the layout params
         */
        if (isAutoScale && lp.autoScale) {
            autoScaleHelper.scale(lp);
            lp.isScaled = true;
        }

        return lp;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Here autoScale comes from the child's own XML attribute, which lets one child opt out.
        LayoutParams lp = new LayoutParams(getContext(), attrs);
        if (isAutoScale && lp.autoScale) {
            autoScaleHelper.scale(lp);
            lp.isScaled = true;
        }
        return lp;
    }

    /**
     * autoScale is the per-child switch, and isScaled is set once the helper has scaled these
     * params.
     */
    public static class LayoutParams extends RelativeLayout.LayoutParams {
        public boolean autoScale = true;
        public boolean isScaled = false;

        public LayoutParams(int w, int h) {
            super(w, h);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            if (attrs != null) {
                TypedArray ta = c.obtainStyledAttributes(attrs, R.styleable.AutoScaleLayout);
                autoScale = ta.getBoolean(R.styleable.AutoScaleLayout_autoScale, true);
                ta.recycle();
            }
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);

            Log.d(TAG, "LayoutParams(MarginLayoutParams source");
        }

        public LayoutParams(android.view.ViewGroup.LayoutParams source) {
            super(source);

            Log.d(TAG, "LayoutParams(LayoutParams source");
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends the rest of the gesture to this layout's onTouchEvent, and the
        // children get a cancel.
        if (interceptTouchEvent)
            return true;

        return super.onInterceptTouchEvent(ev);
    }

    /**
     * The setting takes effect from the next event that reaches onInterceptTouchEvent.
     */
    public void setInterceptTouchEvent(boolean intercept) {
        interceptTouchEvent = intercept;
    }

}
