package com.neusoft.niox.main.hospital;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.TextView;

import com.neusoft.niox.main.UiWait;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * For the hospital tab's job tests: opens each screen with the intent that the screen before it
 * started (as the app hands it on), finds what a screen shows and taps it as a user would.
 */
public final class Screens {
	/**
	 * Only static helpers; never instantiated.
	 */
	private Screens() {
	}

	/** Opens the screen that {@code from} started, with the intent it started it with. */
	public static <T extends Activity> T next(Activity from, Class<T> expected) {
		// Each call takes the next queued started intent off the queue, so an intent read here is
		// gone for later calls.
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Intents with no component, such as ones that only name an action, are dropped because
		// they name no screen to build.
		while (intent != null && intent.getComponent() == null) {
			intent = shadowOf(from).getNextStartedActivity();
		}
		assertNotNull(from.getClass().getSimpleName() + " started no screen", intent);
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		// Builds the screen with the started intent and runs it through create, start and resume.
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** Waits until the screen starts another one; its intent. */
	public static Intent started(Activity from) {
		// A one-slot array lets the waiting lambda hand the intent back.
		Intent[] found = new Intent[1];
		UiWait.until(from.getClass().getSimpleName() + " starts a screen", () -> {
			// Drains the queue on each poll and keeps the first intent that names a screen.
			for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
				if (i.getComponent() != null) {
					found[0] = i;
					return true;
				}
			}
			return false;
		});
		return found[0];
	}

	/** Waits until a shown text view of the screen (or of its dialog) holds the text. */
	public static TextView until(Activity a, String text) {
		UiWait.until(text + " shown on " + a.getClass().getSimpleName(), () -> find(a, text) != null);
		// Searches again because the waiter only reports whether the text was found.
		return find(a, text);
	}

	public static TextView find(Activity a, String text) {
		// The latest dialog is searched first, so text shown both in a dialog and on the screen
		// resolves to the dialog's view.
		Dialog d = ShadowDialog.getLatestDialog();
		TextView v = d != null && d.isShowing() ? find(d.getWindow().getDecorView(), text) : null;
		return v != null ? v : find(a.getWindow().getDecorView(), text);
	}

	private static TextView find(View v, String text) {
		// isShown is false when the view or any ancestor is hidden, so a hidden subtree is skipped
		// whole.
		if (!v.isShown()) {
			return null;
		}
		// Matches on part of the text; the first match in depth-first order wins.
		if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
			return (TextView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				TextView found = find(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Taps the text: a row of a list (its item click), else the first clickable view holding it. */
	public static void tap(Activity a, String text) {
		View v = until(a, text);
		// List rows react through the list's item click, not a click on the row, so the ancestors
		// are searched for a list first.
		for (View child = v; ; ) {
			ViewParent parent = child.getParent();
			if (parent instanceof AbsListView) {
				AbsListView list = (AbsListView) parent;
				int pos = list.getPositionForView(child);
				list.performItemClick(child, pos, list.getItemIdAtPosition(pos));
				return;
			}
			// The parent of the view root is not a View, which ends the walk.
			if (!(parent instanceof View)) {
				break;
			}
			child = (View) parent;
		}
		// Otherwise clicks the nearest view with a click listener, starting at the text itself.
		for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
			if (c.hasOnClickListeners()) {
				c.performClick();
				UiWait.idle(100);
				return;
			}
		}
		// With no listener anywhere, the text view is still clicked.
		v.performClick();
		UiWait.idle(100);
	}

	/** Taps row n of a list or grid (the row view is made by its adapter when it is not laid out). */
	public static void item(android.widget.AdapterView<?> list, int n) {
		// n is an adapter position and must be below the count.
		UiWait.until("row " + n + " listed", () -> list.getCount() > n);
		// The child index counts from the first visible position; an unlaid or off-screen row
		// gives null.
		View row = list.getChildAt(n - list.getFirstVisiblePosition());
		if (row == null) {
			// Builds a fresh row without a convert view so the item click has a view to pass.
			row = list.getAdapter().getView(n, null, list);
		}
		list.performItemClick(row, n, list.getItemIdAtPosition(n));
		UiWait.idle(100);
	}

	/** The screen's shown texts, one a line (for failure messages). */
	public static String texts(Activity a) {
		List<String> out = new ArrayList<>();
		texts(a.getWindow().getDecorView(), out);
		return String.join("\n", out);
	}

	/**
	 * Only shown, non-empty texts are collected, in depth-first order, and dialogs are left out.
	 */
	private static void texts(View v, List<String> out) {
		if (!v.isShown()) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}
}
