/*
 * Gives typed access to the views of the activity_sign_apply_result layout, including separate
 * success and failure containers, a retry button and a back-to-doctor button. A subclass passes
 * the views in through the protected constructor. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id. The overloads
 * without a component use DataBindingUtil.getDefaultComponent(). The cast to this type holds
 * because DataBinderMapperImpl returns ActivitySignApplyResultBindingImpl for the tag
 * layout/activity_sign_apply_result_0.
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
import android.widget.TextView;

import com.neusoft.niox.R;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

public abstract class ActivitySignApplyResultBinding extends ViewDataBinding {

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button btnBackToDoc;

  @NonNull
  public final Button btnRetry;

  /**
   * The failure and success containers are separate views, so callers must set which of them is
   * visible.
   */
  @NonNull
  public final AutoScaleLinearLayout llApplyFailed;

  @NonNull
  public final AutoScaleLinearLayout llApplySuccess;

  @NonNull
  public final AutoScaleLinearLayout llPrevious;

  @NonNull
  public final AutoScaleLinearLayout llSeeSignProgress;

  /**
   * This field is named textView, the name of a view whose id is textView.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AutoScaleRelativeLayout uiFrameScreen;

  /**
   * Each argument is stored as given, so the subclass must pass the views in this parameter order.
   */
  protected ActivitySignApplyResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView back, Button btnBackToDoc, Button btnRetry,
      AutoScaleLinearLayout llApplyFailed, AutoScaleLinearLayout llApplySuccess,
      AutoScaleLinearLayout llPrevious, AutoScaleLinearLayout llSeeSignProgress,
      TextView textView, TextView tvTitle, AutoScaleRelativeLayout uiFrameScreen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.btnBackToDoc = btnBackToDoc;
    this.btnRetry = btnRetry;
    this.llApplyFailed = llApplyFailed;
    this.llApplySuccess = llApplySuccess;
    this.llPrevious = llPrevious;
    this.llSeeSignProgress = llSeeSignProgress;
    this.textView = textView;
    this.tvTitle = tvTitle;
    this.uiFrameScreen = uiFrameScreen;
  }

  @NonNull
  public static ActivitySignApplyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySignApplyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root and attachToRoot are forwarded unchanged, together with this layout's id and the given
    // component.
    return (ActivitySignApplyResultBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_sign_apply_result, root, attachToRoot, bindingComponent);
  }

  /**
   * This delegates to the overload that has no parent, and supplies the default component.
   */
  @NonNull
  public static ActivitySignApplyResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySignApplyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Because no parent is given and attachToRoot is false, the returned root is detached until
    // the caller adds it.
    return (ActivitySignApplyResultBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_sign_apply_result, null, false, bindingComponent);
  }

  /**
   * This binds an already inflated view through the default component rather than inflating a new
   * one.
   */
  public static ActivitySignApplyResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySignApplyResultBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // A view whose tag is not this layout's causes DataBinderMapperImpl to throw
    // IllegalArgumentException, and an untagged view causes it to throw RuntimeException.
    return (ActivitySignApplyResultBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_sign_apply_result);
  }
}
