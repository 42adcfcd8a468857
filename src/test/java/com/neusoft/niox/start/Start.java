package com.neusoft.niox.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start launcher (test scope, it needs Robolectric as the host): starts the stand-in servers,
 * lets Robolectric create the application from the manifest, starts the launcher activity (or the
 * activity given with -Dstart.activity and its extras), follows each activity that is started,
 * prints each screen's visible texts and saves a PNG screenshot under target/screens/.
 *
 * Arguments (each one a step, in order): {@code activity=CLASS}, {@code extra:KEY=VALUE} (string
 * extra for that activity), {@code click:ID_NAME}, {@code type:ID_NAME=TEXT}, {@code back},
 * {@code wait:MILLIS}. The steps are run on the screen that is in front at the time. A typed
 * {@code @code:PHONE} stands for the auth code that the stand-in server sent to PHONE.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	/** The steps reach the sandboxed copy of this class through a system property. */
	private static final String STEPS = "niox.start.steps";
	private static final int MAX_FOLLOWED = 12;
	private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
	private int shot = 0;

	public static void main(String[] a) {
		System.setProperty(STEPS, String.join("\u0001", a));
		Result result = JUnitCore.runClasses(Start.class);
		for (Failure f : result.getFailures()) {
			System.out.println(f.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		StartServers.startAll();
		String activity = null;
		Intent intent = new Intent();
		List<String> steps = new ArrayList<>();
		String given = System.getProperty(STEPS, "");
		for (String a : given.isEmpty() ? new String[0] : given.split("\u0001")) {
			if (a.startsWith("activity=")) {
				activity = a.substring(9);
			} else if (a.startsWith("extra:")) {
				String[] kv = a.substring(6).split("=", 2);
				intent.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
			} else {
				steps.add(a);
			}
		}
		if (activity != null) {
			// the splash, skipped here, sets up the app's services (server address, prefs, db)
			com.neusoft.niox.main.NioxApplication.startUp(RuntimeEnvironment.getApplication());
		}
		if (activity == null) {
			Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
					.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
			activity = launch.getComponent().getClassName();
		}
		open(Class.forName(activity).asSubclass(Activity.class), intent);
		for (String step : steps) {
			Activity top = top();
			System.out.println("== step " + step + " on " + top.getClass().getSimpleName());
			if (step.startsWith("click:")) {
				View v = find(top, step.substring(6));
				v.performClick();
			} else if (step.startsWith("type:")) {
				String[] kv = step.substring(5).split("=", 2);
				((EditText) find(top, kv[0])).setText(typed(kv.length > 1 ? kv[1] : ""));
			} else if (step.equals("back")) {
				top.onBackPressed();
			} else if (step.startsWith("wait:")) {
				settle(Long.parseLong(step.substring(5)));
			}
			settle(300);
			follow();
			show(top());
		}
	}

	/** The auth code that the server sent, read in place of the text message. */
	private static String typed(String text) {
		return text.startsWith("@code:") ? StartServers.api1().authCode(text.substring(6)) : text;
	}

	private Activity top() {
		for (int i = screens.size() - 1; i >= 0; i--) {
			Activity a = screens.get(i).get();
			if (!a.isFinishing() && !a.isDestroyed()) {
				return a;
			}
		}
		return screens.get(screens.size() - 1).get();
	}

	private View find(Activity a, String idName) {
		int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
		Dialog d = ShadowDialog.getLatestDialog();
		View v = id == 0 || d == null || !d.isShowing() ? null : d.getWindow().getDecorView().findViewById(id);
		v = v != null || id == 0 ? v : a.getWindow().getDecorView().findViewById(id);
		if (v == null) {
			throw new IllegalArgumentException("no view with id " + idName + " on " + a.getClass().getName());
		}
		return v;
	}

	private void open(Class<? extends Activity> cls, Intent intent) {
		System.out.println("== start " + cls.getName());
		intent.setClass(RuntimeEnvironment.getApplication(), cls);
		ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
		screens.add(c);
		settle(2500);
		show(c.get());
		follow();
	}

	/** Starts, in turn, each activity that the screen in front has started. */
	private void follow() {
		for (int n = 0; n < MAX_FOLLOWED; n++) {
			Intent next = null;
			for (ActivityController<? extends Activity> c : new ArrayList<>(screens)) {
				Intent i = shadowOf(c.get()).getNextStartedActivity();
				if (i != null) {
					next = i;
				}
			}
			Intent fromApp = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (fromApp != null) {
				next = fromApp;
			}
			if (next == null || next.getComponent() == null) {
				return;
			}
			try {
				open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
			} catch (ClassNotFoundException e) {
				System.out.println("== not in the build: " + next.getComponent().getClassName());
				return;
			}
		}
	}

	/** Runs the main looper while background work (server calls) comes back. */
	static void settle(long millis) {
		long end = System.currentTimeMillis() + millis;
		do {
			// the app's clock moves on with the waiting, so animations and delays run out
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				return;
			}
		} while (System.currentTimeMillis() < end);
	}

	private void show(Activity a) {
		View root = a.getWindow().getDecorView();
		System.out.println("-- screen " + a.getClass().getName());
		texts(root, "");
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing()) {
			System.out.println("-- dialog");
			texts(d.getWindow().getDecorView(), "  ");
		}
		try {
			int w = root.getWidth() > 0 ? root.getWidth() : 480;
			int h = root.getHeight() > 0 ? root.getHeight() : 800;
			Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bmp));
			File dir = new File("target/screens");
			dir.mkdirs();
			File f = new File(dir, String.format("%02d-%s.png", ++shot, a.getClass().getSimpleName()));
			try (FileOutputStream out = new FileOutputStream(f)) {
				bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("-- screenshot " + f.getPath());
		} catch (Exception e) {
			System.out.println("-- no screenshot: " + e);
		}
	}

	private void texts(View v, String indent) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			CharSequence hint = ((TextView) v).getHint();
			String name = v.getId() > 0 ? idName(v) : "";
			if (t != null && t.length() > 0) {
				System.out.println(indent + "[" + name + "] " + t);
			} else if (hint != null && hint.length() > 0) {
				System.out.println(indent + "[" + name + "] (" + hint + ")");
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				texts(g.getChildAt(i), indent);
			}
		}
	}

	private static String idName(View v) {
		try {
			return v.getResources().getResourceEntryName(v.getId());
		} catch (Exception e) {
			return "";
		}
	}
}
