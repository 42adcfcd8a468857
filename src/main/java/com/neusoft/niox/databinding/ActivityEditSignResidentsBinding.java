/*
 * Gives typed access to the views of the activity_edit_sign_residents layout, with one final field
 * for each view that has an id, so callers avoid findViewById. The subclass
 * ActivityEditSignResidentsBindingImpl fills these fields from its mapped view array through the
 * protected constructor. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's resource id. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent(). The cast to
 * this type holds because DataBinderMapperImpl builds the Impl for this layout's tag.
 */
package com.neusoft.niox.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.neusoft.niox.ui.widget.NXLableView;
import com.telralor.ui.layout.AutoScaleFrameLayout;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

public abstract class ActivityEditSignResidentsBinding extends ViewDataBinding {

  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etIdNumber;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhoneNumber;

  /**
   * This is the layout's root view, and the Impl fills it from slot 0 of its bindings array.
   */
  @NonNull
  public final AutoScaleFrameLayout flContainer;

  @NonNull
  public final AutoScaleLinearLayout layoutPrevious;

  @NonNull
  public final AutoScaleLinearLayout llAddress;

  @NonNull
  public final AutoScaleLinearLayout llGender;

  @NonNull
  public final AutoScaleLinearLayout llIdNumber;

  @NonNull
  public final AutoScaleLinearLayout llName;

  @NonNull
  public final AutoScaleLinearLayout llPeopleType;

  @NonNull
  public final AutoScaleLinearLayout llPhoneNumber;

  /**
   * NXLableView is a widget of this app, not a platform view.
   */
  @NonNull
  public final NXLableView lvPeopleType;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  /**
   * This frame is mapped at index 1 in the Impl, directly after the root.
   */
  @NonNull
  public final AutoScaleRelativeLayout uiFrameScreen;

  /**
   * _localFieldCount is the number of observable fields the base class tracks, and the Impl passes
   * 0 because this layout has no variables.
   */
  protected ActivityEditSignResidentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, EditText etAddress, EditText etIdNumber, EditText etName, EditText etPhoneNumber,
      AutoScaleFrameLayout flContainer, AutoScaleLinearLayout layoutPrevious, AutoScaleLinearLayout llAddress,
      AutoScaleLinearLayout llGender, AutoScaleLinearLayout llIdNumber, AutoScaleLinearLayout llName,
      AutoScaleLinearLayout llPeopleType, AutoScaleLinearLayout llPhoneNumber, NXLableView lvPeopleType, TextView tvAddress,
      TextView tvDelete, TextView tvGender, TextView tvSave, TextView tvTitle, AutoScaleRelativeLayout uiFrameScreen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.etAddress = etAddress;
    this.etIdNumber = etIdNumber;
    this.etName = etName;
    this.etPhoneNumber = etPhoneNumber;
    this.flContainer = flContainer;
    this.layoutPrevious = layoutPrevious;
    this.llAddress = llAddress;
    this.llGender = llGender;
    this.llIdNumber = llIdNumber;
    this.llName = llName;
    this.llPeopleType = llPeopleType;
    this.llPhoneNumber = llPhoneNumber;
    this.lvPeopleType = lvPeopleType;
    this.tvAddress = tvAddress;
    this.tvDelete = tvDelete;
    this.tvGender = tvGender;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
    this.uiFrameScreen = uiFrameScreen;
  }

  @NonNull
  public static ActivityEditSignResidentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component returned by DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root and attachToRoot are passed unchanged to inflateInternal, together with this layout's id
   * and the given component.
   */
  @Deprecated
  @NonNull
  public static ActivityEditSignResidentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityEditSignResidentsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_edit_sign_residents, root, attachToRoot, bindingComponent);
  }

  /**
   * This delegates to the overload that has no parent, and supplies the default component.
   */
  @NonNull
  public static ActivityEditSignResidentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This inflates with no parent and attachToRoot false, so the returned binding's root is
   * detached and the caller must add it to a view tree.
   */
  @Deprecated
  @NonNull
  public static ActivityEditSignResidentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityEditSignResidentsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_edit_sign_residents, null, false, bindingComponent);
  }

  /**
   * This wraps a view that is already inflated rather than inflating a new one.
   */
  public static ActivityEditSignResidentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view's tag must be layout/activity_edit_sign_residents_0 for DataBinderMapperImpl to build
   * the Impl. With any other tag, the mapper throws IllegalArgumentException, and without a tag it
   * throws RuntimeException.
   */
  @Deprecated
  public static ActivityEditSignResidentsBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityEditSignResidentsBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_edit_sign_residents);
  }
}
