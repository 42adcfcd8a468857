package com.neusoft.niox.main.user;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.neusoft.niox.main.UiWait;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** For the user tab's screen tests: going on to the next screen as Android would, typing, the tap throttle. */
public final class Screens {
	private Screens() {
	}

	/** Starts the screen that the given one started, with the intent it was given. */
	public static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(cls, i).setup().get();
	}

	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** The screens drop a second tap within 500 ms (of real time) of the first. */
	public static void throttle() {
		long end = System.currentTimeMillis() + 600;
		UiWait.until("the tap throttle", () -> System.currentTimeMillis() > end);
	}
}
