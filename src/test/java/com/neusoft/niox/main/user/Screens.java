package com.neusoft.niox.main.user;

import android.app.Activity;
import android.widget.EditText;

import com.neusoft.niox.main.UiWait;

/** For the user tab's screen tests: going on to the next screen as Android would, typing, the tap throttle. */
public final class Screens {
	private Screens() {
	}

	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** The screens drop a second tap within 500 ms (of real time) of the first. */
	public static void throttle() {
		// 600 ms leaves a margin over the 500 ms throttle, and is measured on the real clock
		// because the throttle counts real time.
		long end = System.currentTimeMillis() + 600;
		UiWait.until("the tap throttle", () -> System.currentTimeMillis() > end);
	}
}
