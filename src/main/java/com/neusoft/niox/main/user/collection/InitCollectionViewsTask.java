package com.neusoft.niox.main.user.collection;

import com.neusoft.niox.R;

/**
 * Sets the title of the collection screen; posted to the UI thread from initUi.
 */
class InitCollectionViewsTask implements Runnable {

	private final NXCollection activity;

	InitCollectionViewsTask(NXCollection activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Touches a view, so it must run on the UI thread, and titleText must already be bound.
		activity.titleText.setText(activity.getResources().getString(R.string.my_collection));
	}
}
