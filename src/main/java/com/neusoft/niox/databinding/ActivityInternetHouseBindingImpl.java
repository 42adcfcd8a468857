/*
 * Provides the concrete binding for activity_internet_house, a layout with no variables or
 * expressions. The public constructor maps the tree into 13 slots, with the root in slot 0 and the
 * 12 ids from sViewsWithIds in slots 1 to 12. It passes slots 1 to 12 to the parent and keeps the
 * root privately in mboundView0. The dirty flag follows the same cycle as in the other Impl:
 * invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and executeBindings
 * clears it.
 */
package com.neusoft.niox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.neusoft.niox.R;
import com.telralor.ui.layout.AutoScaleLinearLayout;

public class ActivityInternetHouseBindingImpl extends ActivityInternetHouseBinding  {
    /**
     * This layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // Index of each view with an id inside the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_previous, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.action_bar_img, 3);
        sViewsWithIds.put(R.id.iv_doc_head, 4);
        sViewsWithIds.put(R.id.tv_dr_name, 5);
        sViewsWithIds.put(R.id.tv_dept_name, 6);
        sViewsWithIds.put(R.id.iv_chat, 7);
        sViewsWithIds.put(R.id.iv_wait, 8);
        sViewsWithIds.put(R.id.tv_point_time, 9);
        sViewsWithIds.put(R.id.tv_patient_name, 10);
        sViewsWithIds.put(R.id.tv_man_count, 11);
        sViewsWithIds.put(R.id.ll_video_test, 12);
    }
    // root view of the layout
    @NonNull
    private final AutoScaleLinearLayout mboundView0;

    /**
     * The flag starts with all bits set, so the binding is pending from creation, and the
     * constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    public ActivityInternetHouseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 13 is the root plus the 12 ids in sViewsWithIds, so it must change if an id is
        // added to the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityInternetHouseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent parameter order. For example, actionBarImg is slot 3 because
        // R.id.action_bar_img maps to 3, and ivChat is slot 7.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (com.telralor.ui.layout.AutoScaleLinearLayout) bindings[1]
            , (com.telralor.ui.layout.AutoScaleLinearLayout) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        // The parent has no field for the root, so slot 0 is held here instead.
        this.mboundView0 = (com.telralor.ui.layout.AutoScaleLinearLayout) bindings[0];
        // The root's layout tag is cleared once mapping is done, and setRootTag then attaches this
        // binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the lock that invalidateAll and executeBindings also hold.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This returns true for any id and stores nothing, since the layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so executing the bindings only clears the pending
            // flag.
            mDirtyFlags = 0x0L;
        }
    }
}
