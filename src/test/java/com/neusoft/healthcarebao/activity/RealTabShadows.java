package com.neusoft.healthcarebao.activity;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * The host's TabActivity as on a device. Robolectric's built-in shadows of TabActivity, TabHost
 * and TabSpec hand out a detached TabHost and keep the tabs in a list that starts nothing; the
 * shadows here implement nothing, so the framework's own classes run (the TabHost of the layout,
 * its TabWidget and content). The one part the host can't run is the LocalActivityManager's
 * launch through ActivityThread: it starts each tab's activity as the host starts any other and
 * hands its window to the TabHost. Named in robolectric.properties.
 */
public final class RealTabShadows {
	/**
	 * This class only holds the shadow classes.
	 */
	private RealTabShadows() {
	}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivityGroup {
	}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(LocalActivityManager.class)
	public static class HostLocalActivityManager {
		/**
		 * One activity per tab id, kept for each LocalActivityManager.
		 */
		private final Map<String, Activity> started = new HashMap<>();

		/** Starts the activity of a tab once (created, started and resumed, not made a window of its own). */
		@Implementation
		protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
			// A repeated id returns the earlier activity's window, and the new intent is then
			// ignored.
			Activity a = started.get(id);
			if (a == null) {
				// The intent must name its component; without one this throws
				// NullPointerException.
				Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
				a = Robolectric.buildActivity(cls, intent).create().start().postCreate(null).resume().get();
				started.put(id, a);
			}
			return a.getWindow();
		}
	}
}
