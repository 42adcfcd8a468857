/*
 * Provides the concrete binding for activity_edit_sign_residents, a layout that has no variables
 * or expressions. The public constructor maps the inflated tree into a 20-slot array, with the
 * root in slot 0 and slots 1 to 19 following sViewsWithIds. The private constructor then casts
 * each slot into the parent's fields. A single dirty-flag word tracks pending work: invalidateAll
 * sets it and requests a rebind, hasPendingBindings reads it, and executeBindings clears it
 * without touching any view.
 */
package com.neusoft.niox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.neusoft.niox.R;

public class ActivityEditSignResidentsBindingImpl extends ActivityEditSignResidentsBinding  {

    /**
     * This layout includes no other layouts, so there is nothing to map for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // Index of each view with an id inside the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ui_frame_screen, 1);
        sViewsWithIds.put(R.id.layout_previous, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_save, 5);
        sViewsWithIds.put(R.id.ll_name, 6);
        sViewsWithIds.put(R.id.et_name, 7);
        sViewsWithIds.put(R.id.ll_gender, 8);
        sViewsWithIds.put(R.id.tv_gender, 9);
        sViewsWithIds.put(R.id.ll_phone_number, 10);
        sViewsWithIds.put(R.id.et_phone_number, 11);
        sViewsWithIds.put(R.id.ll_people_type, 12);
        sViewsWithIds.put(R.id.lv_people_type, 13);
        sViewsWithIds.put(R.id.ll_id_number, 14);
        sViewsWithIds.put(R.id.et_id_number, 15);
        sViewsWithIds.put(R.id.ll_address, 16);
        sViewsWithIds.put(R.id.tv_address, 17);
        sViewsWithIds.put(R.id.et_address, 18);
        sViewsWithIds.put(R.id.tv_delete, 19);
    }

    /**
     * The flag starts at -1, with all bits set, so the binding counts as pending even before
     * invalidateAll runs. After that, only 0x1 or 0 is stored.
     */
    private long mDirtyFlags = -1L;

    public ActivityEditSignResidentsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 20 is the root plus the 19 ids in sViewsWithIds. If an id is added to the
        // table, this count must grow with it, or mapBindings has no slot for the new index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityEditSignResidentsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the parent constructor's parameters. For example, etAddress
        // takes slot 18 because R.id.et_address maps to 18, and flContainer takes slot 0, the
        // root.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[11]
            , (com.telralor.ui.layout.AutoScaleFrameLayout) bindings[0]
            , (com.telralor.ui.layout.AutoScaleLinearLayout) bindings[2]
            , (com.telralor.ui.layout.AutoScaleLinearLayout) bindings[16]
            , (com.telralor.ui.layout.AutoScaleLinearLayout) bindings[8]
            , (com.telralor.ui.layout.AutoScaleLinearLayout) bindings[14]
            , (com.telralor.ui.layout.AutoScaleLinearLayout) bindings[6]
            , (com.telralor.ui.layout.AutoScaleLinearLayout) bindings[12]
            , (com.telralor.ui.layout.AutoScaleLinearLayout) bindings[10]
            , (com.neusoft.niox.ui.widget.NXLableView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.telralor.ui.layout.AutoScaleRelativeLayout) bindings[1]
            );
        // Once mapping is done, the root no longer needs its layout tag, so the tag is cleared.
        // setRootTag then attaches this binding to the root view.
        this.flContainer.setTag(null);
        setRootTag(root);
        // This marks the binding dirty, so the first pending pass runs executeBindings once.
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
            // The flag is read under the same lock that invalidateAll and executeBindings use when
            // writing it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is accepted and nothing is stored, since the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is ever registered and there is no change
        // to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This only resets the flag, because with no expressions there is nothing to write
            // into the views.
            mDirtyFlags = 0x0L;
        }
    }
}
