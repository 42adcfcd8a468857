/*
 * Binds the sign-apply-result layout, which declares no data variables, so only the view lookup
 * does real work. The public constructor maps the inflated view tree into an 11-slot array by view
 * id. The private constructor passes ten of those views to the parent binding and keeps slot 0 as
 * the root layout. `dirtyFlags` is the only state and is always read or written inside
 * `synchronized(this)`: `invalidateAll` sets it and requests a rebind, `hasPendingBindings`
 * reports it, and `executeBindings` just clears it.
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
import android.widget.TextView;

import com.neusoft.niox.R;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

public class ActivitySignApplyResultBindingImpl extends ActivitySignApplyResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdsArray = new SparseIntArray();
    static {
        // Each id maps to a fixed slot from 1 to 10; slot 0 is left for the root, which is why
        // `mapBindings` is asked for 11 slots.
        viewIdsArray.put(R.id.ui_frame_screen, 1);
    viewIdsArray.put(R.id.ll_previous, 2);
    viewIdsArray.put(R.id.back, 3);
    viewIdsArray.put(R.id.tv_title, 4);
    viewIdsArray.put(R.id.ll_apply_success, 5);
    viewIdsArray.put(R.id.textView, 6);
    viewIdsArray.put(R.id.btn_back_to_doc, 7);
    viewIdsArray.put(R.id.ll_see_sign_progress, 8);
    viewIdsArray.put(R.id.ll_apply_failed, 9);
    viewIdsArray.put(R.id.btn_retry, 10);
    }
    /**
     * -1 sets every bit, so the binding counts as pending from creation until `executeBindings`
     * clears it.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final AutoScaleLinearLayout rootLayout;

    public ActivitySignApplyResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIdsArray));
    }
    private ActivitySignApplyResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed by position, so slot numbers must line up with the parent constructor's
        // parameter order. For example, slot 7 (`btn_back_to_doc`) becomes the first `Button`
        // argument. The 0 is the count of observed fields, and `onFieldChange` never has any to
        // handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[10]
            , (com.telralor.ui.layout.AutoScaleLinearLayout) bindings[9]
            , (com.telralor.ui.layout.AutoScaleLinearLayout) bindings[5]
            , (com.telralor.ui.layout.AutoScaleLinearLayout) bindings[2]
            , (com.telralor.ui.layout.AutoScaleLinearLayout) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (com.telralor.ui.layout.AutoScaleRelativeLayout) bindings[1]
            );
        this.rootLayout = (com.telralor.ui.layout.AutoScaleLinearLayout) bindings[0];
        // The root's tag is cleared before `setRootTag` ties this binding to `root`.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This schedules the first pass through `executeBindings`, which here only resets the
        // flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids are handled; any id is reported as set and nothing is stored.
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
            // There are no expressions to evaluate, so a rebind only marks the binding as clean.
            this.dirtyFlags = 0;
        }
        // batch finished
    }
}
