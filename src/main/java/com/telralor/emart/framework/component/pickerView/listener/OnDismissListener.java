/*
 * Single-method callback fired when a picker closes, receiving an arbitrary object.
 */
package com.telralor.emart.framework.component.pickerView.listener;

/**
 * @desc 关闭监听
 */
public interface OnDismissListener {

    void onDismiss(Object o);
}
