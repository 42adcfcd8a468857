/*
 * Gives typed access to the id'd views of the activity_internet_house layout: four ImageViews, two
 * AutoScale linear layouts and six TextViews. ActivityInternetHouseBindingImpl supplies them
 * through the protected constructor. The root view is not among these fields. Each inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's
 * id, and the overloads without a component fill in DataBindingUtil.getDefaultComponent().
 */
package com.neusoft.niox.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.telralor.ui.layout.AutoScaleLinearLayout;

public abstract class ActivityInternetHouseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView actionBarImg;
    @NonNull
    public final ImageView ivChat;
    @NonNull
    public final ImageView ivDocHead;
    @NonNull
    public final ImageView ivWait;
    /**
     * This container is mapped at index 1, making it the first id'd child after the root.
     */
    @NonNull
    public final AutoScaleLinearLayout llPrevious;
    @NonNull
    public final AutoScaleLinearLayout llVideoTest;
    @NonNull
    public final TextView tvDeptName;
    @NonNull
    public final TextView tvDrName;
    @NonNull
    public final TextView tvManCount;
    @NonNull
    public final TextView tvPatientName;
    @NonNull
    public final TextView tvPointTime;
    @NonNull
    public final TextView tvTitle;
    /**
     * The Impl passes 0 for _localFieldCount and casts each view from its bindings array, in the
     * same order as these parameters.
     */
    protected ActivityInternetHouseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView actionBarImg
        , ImageView ivChat
        , ImageView ivDocHead
        , ImageView ivWait
        , AutoScaleLinearLayout llPrevious
        , AutoScaleLinearLayout llVideoTest
        , TextView tvDeptName
        , TextView tvDrName
        , TextView tvManCount
        , TextView tvPatientName
        , TextView tvPointTime
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBarImg = actionBarImg;
        this.ivChat = ivChat;
        this.ivDocHead = ivDocHead;
        this.ivWait = ivWait;
        this.llPrevious = llPrevious;
        this.llVideoTest = llVideoTest;
        this.tvDeptName = tvDeptName;
        this.tvDrName = tvDrName;
        this.tvManCount = tvManCount;
        this.tvPatientName = tvPatientName;
        this.tvPointTime = tvPointTime;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ActivityInternetHouseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This form inflates into root when attachToRoot is true. With no default component supplied,
     * the caller controls the component.
     */
    @Deprecated
    @NonNull
    public static ActivityInternetHouseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityInternetHouseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_internet_house, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityInternetHouseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * There is no parent and attachToRoot is false, so the caller must attach the returned root
     * view itself.
     */
    @Deprecated
    @NonNull
    public static ActivityInternetHouseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityInternetHouseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_internet_house, null, false, bindingComponent);
    }
    /**
     * The view must already be inflated from this layout and keep its tag
     * layout/activity_internet_house_0. Otherwise, the mapper throws instead of binding.
     */
    public static ActivityInternetHouseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This casts whatever ViewDataBinding.bind returns for this layout id, and that result is the
     * Impl for a correctly tagged view.
     */
    @Deprecated
    public static ActivityInternetHouseBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityInternetHouseBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_internet_house);
    }
}
