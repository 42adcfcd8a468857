/*
 * Closes a given activity when a dialog it is attached to is clicked or cancelled. One instance
 * can serve as both listeners, so any button or a cancel ends the screen.
 */
package com.neusoft.niox.utils.zxing;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Simple listener that finishes the given activity.
 */
public final class FinishListener implements DialogInterface.OnClickListener,
		DialogInterface.OnCancelListener {

	private final Activity activityToFinish;

	public FinishListener(Activity activityToFinish) {
		this.activityToFinish = activityToFinish;
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		finishActivity();
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		finishActivity();
	}

	private void finishActivity() {
		activityToFinish.finish();
	}
}
