/*
 * Callback for a wheel dialog's buttons; the dialog is passed in so the receiver can close it.
 */
package com.neusoft.niox.ui.widget;

import android.app.Dialog;

/**
 * 滚轮对话框按钮点击回调，传入对话框和当前选中的序号，由调用方决定是否关闭对话框
 */
public interface OnWheelViewClickListener {
	void onWheelClickListener(Dialog dialog, int position);
}
