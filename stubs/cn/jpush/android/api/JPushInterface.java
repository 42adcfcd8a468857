// Stand-in for the JPush SDK (cn.jpush.android.api.JPushInterface), which no registry serves.
// It keeps what the app sets (the alias and tags, a registration id made once per install) and
// answers each call with a plain success. The push service's side is push(): a stand-in server of
// this machine hands a custom message to this install, as the SDK does to the app's receiver.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {

	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

	private static final String PREFS = "jpush_stand_in";

	/** The application that init was last called with: the install that pushes reach. */
	private static Context app;
	private static boolean stopped;

	private static String alias = "";
	private static Set<String> tags = Collections.emptySet();

	/** This stand-in writes no log, so there is nothing to switch. */
	public static void setDebugMode(boolean debug) {
	}

	/** Makes the registration id on the first start. */
	public static void init(Context context) {
		app = context.getApplicationContext();
		SharedPreferences prefs = prefs(context);
		if (!prefs.contains("registrationId")) {
			prefs.edit().putString("registrationId", UUID.randomUUID().toString().replace("-", "")).apply();
		}
	}

	/** A stopped install gets no pushes until it resumes. */
	public static void resumePush(Context context) {
		stopped = false;
	}

	public static void stopPush(Context context) {
		stopped = true;
	}

	/**
	 * The push service (called by a stand-in server): the custom message reaches the app's receiver
	 * of ACTION_MESSAGE_RECEIVED on the main thread, unless push is stopped or not yet started.
	 */
	public static void push(final String message) {
		if (app == null || stopped) return;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Context to = app;
				to.sendBroadcast(new Intent(ACTION_MESSAGE_RECEIVED).addCategory(to.getPackageName())
						.setPackage(to.getPackageName()).putExtra(EXTRA_MESSAGE, message));
			}
		});
	}

	/** The id made by init, or "" before it. */
	public static String getRegistrationID(Context context) {
		return prefs(context).getString("registrationId", "");
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	/** A null alias or tags leaves that value as it was; the callback then gets the values kept. */
	public static void setAliasAndTags(Context context, String newAlias, Set<String> newTags, final TagAliasCallback callback) {
		if (newAlias != null) alias = newAlias;
		if (newTags != null) tags = Collections.unmodifiableSet(new LinkedHashSet<>(newTags));
		if (callback == null) return;
		final String a = alias;
		final Set<String> t = tags;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// Always answers 0 with the kept values; the SDK can answer error codes, such as
				// for a timeout or an invalid alias or tag.
				callback.gotResult(0, a, t);
			}
		});
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
