/*
 * Declares the public view fields of the `activity_sign` layout and the static ways to obtain a
 * binding for it. A concrete subclass fills every field once, through the protected constructor.
 * Callers either inflate the layout or `bind` an already inflated view. The overloads without a
 * component use `DataBindingUtil.getDefaultComponent()`. The returned object is cast from
 * `ViewDataBinding` on the assumption that `R.layout.activity_sign` resolves to this binding type.
 */
package com.neusoft.niox.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

public abstract class ActivitySignBinding extends ViewDataBinding {
    @NonNull
    public final ImageView back;
    @NonNull
    public final Button btnSign;
    @NonNull
    public final ImageView ivBox;
    @NonNull
    public final ImageView ivSignPeriod;
    @NonNull
    public final AutoScaleLinearLayout layoutPre;
    @NonNull
    public final AutoScaleLinearLayout llPatientInfo;
    @NonNull
    public final AutoScaleLinearLayout llService;
    @NonNull
    public final AutoScaleLinearLayout llSignAddResident;
    @NonNull
    public final AutoScaleLinearLayout llSignPeriod;
    @NonNull
    public final AutoScaleLinearLayout llSignService;
    @NonNull
    public final TextView tvFamilyDoctorProtocol;
    @NonNull
    public final TextView tvSignDoctor;
    @NonNull
    public final TextView tvSignPeriod;
    @NonNull
    public final TextView tvSignSeeMoreService;
    @NonNull
    public final TextView tvSignTeam;
    @NonNull
    public final TextView uiFrameActionbarHomeText;
    @NonNull
    public final AutoScaleRelativeLayout uiFrameScreen;
    @NonNull
    public final NumberPicker wvSignPeriod;
    /**
     * Parameters are positional, and several neighbours share a type (ten in a row are
     * `AutoScaleLinearLayout` or `TextView`). Swapping two of them in a subclass still compiles
     * but wires the wrong view to a field.
     */
    protected ActivitySignBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView back
        , Button btnSign
        , ImageView ivBox
        , ImageView ivSignPeriod
        , AutoScaleLinearLayout layoutPre
        , AutoScaleLinearLayout llPatientInfo
        , AutoScaleLinearLayout llService
        , AutoScaleLinearLayout llSignAddResident
        , AutoScaleLinearLayout llSignPeriod
        , AutoScaleLinearLayout llSignService
        , TextView tvFamilyDoctorProtocol
        , TextView tvSignDoctor
        , TextView tvSignPeriod
        , TextView tvSignSeeMoreService
        , TextView tvSignTeam
        , TextView uiFrameActionbarHomeText
        , AutoScaleRelativeLayout uiFrameScreen
        , NumberPicker wvSignPeriod
    ) {
        // `_localFieldCount` sizes the parent's tracking of observed fields; the sign binding
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field is final and assigned exactly once here, so a binding's view references never
        // change after construction.
        this.back = back;
        this.btnSign = btnSign;
        this.ivBox = ivBox;
        this.ivSignPeriod = ivSignPeriod;
        this.layoutPre = layoutPre;
        this.llPatientInfo = llPatientInfo;
        this.llService = llService;
        this.llSignAddResident = llSignAddResident;
        this.llSignPeriod = llSignPeriod;
        this.llSignService = llSignService;
        this.tvFamilyDoctorProtocol = tvFamilyDoctorProtocol;
        this.tvSignDoctor = tvSignDoctor;
        this.tvSignPeriod = tvSignPeriod;
        this.tvSignSeeMoreService = tvSignSeeMoreService;
        this.tvSignTeam = tvSignTeam;
        this.uiFrameActionbarHomeText = uiFrameActionbarHomeText;
        this.uiFrameScreen = uiFrameScreen;
        this.wvSignPeriod = wvSignPeriod;
    }
    @NonNull
    public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With `attachToRoot` true the inflated view is added to `root`; with false, `root` only
        // supplies layout parameters, as with `LayoutInflater`.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // This is the overload that does the work; the component may be null.
        return (ActivitySignBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_sign, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must add the returned root view somewhere
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Uses a null parent and `attachToRoot` false; that is the only difference from the
        // four-argument form.
        return (ActivitySignBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_sign, null, false, bindingComponent);
    }
    public static ActivitySignBinding bind(@NonNull View view) {
        // Use this when the view was inflated elsewhere, for example by `setContentView`; nothing
        // is inflated again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySignBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the data-binding lookup which binding class to build for `view`; the
        // result is cast to this type.
        return (ActivitySignBinding)bind(bindingComponent, view, R.layout.activity_sign);
    }

}
