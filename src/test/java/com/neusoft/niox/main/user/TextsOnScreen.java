package com.neusoft.niox.main.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** For the screen tests: finds the shown view that holds a text, and the row of a list that holds it. */
public final class TextsOnScreen {
	private TextsOnScreen() {
	}

	/** The first visible TextView under root whose text is the given one, or null. */
	public static TextView find(View root, String text) {
		if (root == null || root.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return (TextView) root;
		}
		if (root instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) root;
			for (int i = 0; i < g.getChildCount(); i++) {
				TextView found = find(g.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public static boolean shows(View root, String text) {
		return find(root, text) != null;
	}

	/** The row (direct child of the list) that shows the text, or null. */
	public static View row(ViewGroup list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			if (shows(list.getChildAt(i), text)) {
				return list.getChildAt(i);
			}
		}
		return null;
	}
}
