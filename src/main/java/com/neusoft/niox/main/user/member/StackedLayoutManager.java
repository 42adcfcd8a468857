package com.neusoft.niox.main.user.member;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lays every card out at the top of the list, one over the other, so that all cards exist as
 * children (getChildAt(i) is card i) and NXFragmentStackedCards can move them with translationY.
 * A card laid out for the first time starts in the stacked position, i * (screenHeight / 14 -
 * screenHeight / 60), the same offset stackCards animates to. The list itself does not scroll.
 */
public class StackedLayoutManager extends RecyclerView.LayoutManager {

	private final int screenHeight;

	public StackedLayoutManager(int screenHeight, boolean attached) {
		this.screenHeight = screenHeight;
	}

	@Override
	public RecyclerView.LayoutParams generateDefaultLayoutParams() {
		return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
				RecyclerView.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
		// Cards keep their current translation across layouts; only new ones get the stacked one.
		float[] translations = new float[getItemCount()];
		boolean[] known = new boolean[getItemCount()];
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int pos = getPosition(child);
			if (pos >= 0 && pos < translations.length) {
				translations[pos] = child.getTranslationY();
				known[pos] = true;
			}
		}
		detachAndScrapAttachedViews(recycler);
		// Each part is divided separately. For screenHeight 1920: 1920/14 = 137 and 1920/60 = 32,
		// so step is 105 and card 3 starts at 315.
		int step = screenHeight / 14 - screenHeight / 60;
		for (int i = 0; i < getItemCount(); i++) {
			// Every item is laid out at the same top-left corner, not just the visible ones. Only
			// translationY separates them.
			View child = recycler.getViewForPosition(i);
			addView(child);
			measureChildWithMargins(child, 0, 0);
			int width = getDecoratedMeasuredWidth(child);
			int height = getDecoratedMeasuredHeight(child);
			layoutDecorated(child, getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width,
					getPaddingTop() + height);
			child.setTranslationY(known[i] ? translations[i] : (float) (step * i));
		}
	}

	@Override
	public boolean canScrollVertically() {
		// The list never scrolls, so cards move only by translation.
		return false;
	}
}
