package com.neusoft.niox.main.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** For the screen tests: finds the shown view that holds a text, and the row of a list that holds it. */
public final class TextsOnScreen {
	private TextsOnScreen() {
	}

	/** The first visible TextView under root whose text is the given one, or null. */
	public static TextView find(View root, String text) {
		// A view that is not VISIBLE hides its whole subtree. An invisible group therefore ends
		// the search before its children, and a null root yields null.
		if (root == null || root.getVisibility() != View.VISIBLE) {
			return null;
		}
		// Only a whole-text match counts; a TextView that merely contains the text is passed over.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return (TextView) root;
		}
		if (root instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) root;
			// Depth first in child order, so the first match in that order wins.
			for (int i = 0; i < g.getChildCount(); i++) {
				TextView found = find(g.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The texts of the visible TextViews with that id under root, in their order. */
	public static List<String> texts(View root, int id) {
		List<String> texts = new ArrayList<>();
		// Unlike find, every match is kept. A hidden group adds nothing from below it.
		if (root instanceof TextView && root.getId() == id && root.getVisibility() == View.VISIBLE) {
			texts.add(((TextView) root).getText().toString());
		}
		for (int i = 0; root instanceof ViewGroup && root.getVisibility() == View.VISIBLE && i < ((ViewGroup) root).getChildCount(); i++) {
			texts.addAll(texts(((ViewGroup) root).getChildAt(i), id));
		}
		return texts;
	}

	public static boolean shows(View root, String text) {
		return find(root, text) != null;
	}

	/** The row (direct child of the list) that shows the text, or null. */
	public static View row(ViewGroup list, String text) {
		// Only direct children count as rows. A text anywhere inside a row, if visible, finds that
		// row.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (shows(list.getChildAt(i), text)) {
				return list.getChildAt(i);
			}
		}
		return null;
	}
}
