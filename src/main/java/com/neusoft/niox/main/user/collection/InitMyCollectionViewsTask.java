/*
 * Prepares the collection screen. It sets the title and gives both RecyclerViews a vertical
 * LinearLayoutManager and the default item animator. It then shows the hospital list and hides the
 * doctor list and the empty text.
 */
package com.neusoft.niox.main.user.collection;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.neusoft.niox.R;

/**
 * Sets the title and prepares both lists; the hospital list is the one shown first.
 */
class InitMyCollectionViewsTask implements Runnable {

	private final NXMyCollectionActivity activity;

	InitMyCollectionViewsTask(NXMyCollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.titleText.setText(activity.getString(R.string.my_collection));

		// setHasFixedSize tells RecyclerView that adapter changes do not alter the size of the
		// view itself, so item updates do not force it to relayout.
		activity.hospitalList.setHasFixedSize(true);
		activity.hospitalList.setLayoutManager(new LinearLayoutManager(activity));
		activity.hospitalList.setItemAnimator(new DefaultItemAnimator());

		activity.doctorList.setHasFixedSize(true);
		activity.doctorList.setLayoutManager(new LinearLayoutManager(activity));
		activity.doctorList.setItemAnimator(new DefaultItemAnimator());

		activity.hospitalList.setVisibility(View.VISIBLE);
		activity.doctorList.setVisibility(View.GONE);
		// The empty text starts hidden, and the list callbacks show it when a reply or a removal
		// leaves a list empty.
		activity.emptyText.setVisibility(View.GONE);
	}
}
