/*
 * Concrete binding for the sign screen; it has no data variables or expressions. The public
 * constructor collects the root and eighteen tagged views into a 19-element array. The private
 * constructor hands them to `ActivitySignBinding` in its parameter order and keeps slot 0 as the
 * root. After construction, `invalidateAll` marks the binding dirty and requests a rebind. The
 * later `executeBindings` pass only clears `dirtyFlags`, the lone piece of state, which is guarded
 * by `synchronized(this)`.
 */
package com.neusoft.niox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

public class ActivitySignBindingImpl extends ActivitySignBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdsArray = new SparseIntArray();
    static {
        // Ids are numbered in slot order from 1 to 18, and the constructor reads each view back by
        // that number.
        viewIdsArray.put(R.id.ui_frame_screen, 1);
    viewIdsArray.put(R.id.layout_pre, 2);
    viewIdsArray.put(R.id.back, 3);
    viewIdsArray.put(R.id.ui_frame_actionbar_home_text, 4);
    viewIdsArray.put(R.id.tv_sign_team, 5);
    viewIdsArray.put(R.id.tv_sign_doctor, 6);
    viewIdsArray.put(R.id.ll_patient_info, 7);
    viewIdsArray.put(R.id.ll_sign_add_resident, 8);
    viewIdsArray.put(R.id.ll_service, 9);
    viewIdsArray.put(R.id.ll_sign_service, 10);
    viewIdsArray.put(R.id.tv_sign_see_more_service, 11);
    viewIdsArray.put(R.id.ll_sign_period, 12);
    viewIdsArray.put(R.id.tv_sign_period, 13);
    viewIdsArray.put(R.id.iv_sign_period, 14);
    viewIdsArray.put(R.id.wv_sign_period, 15);
    viewIdsArray.put(R.id.iv_box, 16);
    viewIdsArray.put(R.id.tv_family_doctor_protocol, 17);
    viewIdsArray.put(R.id.btn_sign, 18);
    }
    /**
     * Starting at -1 keeps `hasPendingBindings` true until the first rebind.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final AutoScaleLinearLayout rootLayout;

    public ActivitySignBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 covers slot 0 for the root plus the eighteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, includedLayouts, viewIdsArray));
    }
    private ActivitySignBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order is what matters here. For example, slot 18 (`btn_sign`) is the `Button` argument,
        // and slot 15 (`wv_sign_period`) is the final `NumberPicker` argument. Reordering the id
        // table means updating these indices too.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[18]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (com.telralor.ui.layout.AutoScaleLinearLayout) bindings[2]
            , (com.telralor.ui.layout.AutoScaleLinearLayout) bindings[7]
            , (com.telralor.ui.layout.AutoScaleLinearLayout) bindings[9]
            , (com.telralor.ui.layout.AutoScaleLinearLayout) bindings[8]
            , (com.telralor.ui.layout.AutoScaleLinearLayout) bindings[12]
            , (com.telralor.ui.layout.AutoScaleLinearLayout) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.telralor.ui.layout.AutoScaleRelativeLayout) bindings[1]
            , (android.widget.NumberPicker) bindings[15]
            );
        // Slot 0 is filled by `mapBindings` with the root view, which must be an
        // `AutoScaleLinearLayout` or this cast fails.
        this.rootLayout = (com.telralor.ui.layout.AutoScaleLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This runs last, once every field is set, so the requested rebind never sees a half-built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit is ever used, because there are no variables to track separately.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a rebind is still due.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id while storing nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind; there are no views to update.
            this.dirtyFlags = 0;
        }
        // batch finished
    }
}
