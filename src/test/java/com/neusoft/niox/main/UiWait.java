package com.neusoft.niox.main;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.neusoft.niox.start.StartServers;
import com.telralor.logic.net.NetServiceImplByThrift;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * For the screen tests: runs the main looper while the app's background calls to the stand-in
 * server come back, and makes accounts on that server as the register screen does.
 */
public final class UiWait {
	private static final long LIMIT_MILLIS = 30000;
	private static int serial;

	private UiWait() {
	}

	/** Runs the main looper (its clock moves on too) until the condition holds; fails after a bound. */
	public static void until(String what, BooleanSupplier done) {
		// The bound is wall-clock time, while idle moves the looper's clock 50 ms each round.
		long end = System.currentTimeMillis() + LIMIT_MILLIS;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("waited in vain for: " + what);
			}
			idle(50);
			try {
				// Gives the app's background threads real time to answer.
				Thread.sleep(5);
			} catch (InterruptedException e) {
				fail("interrupted");
			}
		}
	}

	/** Runs what is due on the main looper within the next millis of the app's clock. */
	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The text of the screen's view with that id. */
	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** A phone number that the stand-in server (alive as long as the JVM) has not seen yet. */
	public static synchronized String newPhone() {
		// 139 plus 8 digits from hundredths of a second plus a counter. With serial 0, millis
		// 1700000000123 gives 170000000012; mod 10^8 that is 12, so the number is 13900000012.
		return String.format("139%08d", (System.currentTimeMillis() / 10 + serial++) % 100000000L);
	}

	/** Signs an account up with an auth code, through the app's client as the register screen does; stays signed in. */
	public static void signUp(String phone, String name, String pwd) {
		StartServers.startAll();
		assertNotNull("the main API stand-in runs in this JVM", StartServers.api1());
		NetServiceImplByThrift net = NetServiceImplByThrift.getInstance(RuntimeEnvironment.getApplication());
		// Status 0 is what these calls count as success.
		assertEquals(0, net.reqAuthCode(phone, 1, 0).getHeader().getStatus());
		// The code is read straight from the server object in this JVM.
		String code = StartServers.api1().authCode(phone);
		assertEquals(0, net.signUp(phone, name, code, pwd, "", 1).getHeader().getStatus());
	}
}
