// Stand-in for the JPush SDK (cn.jpush.android.api.JPushInterface), which no registry serves.
// There is no push server, so nothing is ever pushed: this keeps what the app sets (the alias and
// tags, a registration id made once per install) and answers each call with a plain success.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {

	private static final String PREFS = "jpush_stand_in";

	private static String alias = "";
	private static Set<String> tags = Collections.emptySet();

	/** This stand-in writes no log, so there is nothing to switch. */
	public static void setDebugMode(boolean debug) {
	}

	/** Makes the registration id on the first start. */
	public static void init(Context context) {
		SharedPreferences prefs = prefs(context);
		if (!prefs.contains("registrationId")) {
			prefs.edit().putString("registrationId", UUID.randomUUID().toString().replace("-", "")).apply();
		}
	}

	/** Nothing is pushed in process, so resuming and stopping change nothing. */
	public static void resumePush(Context context) {
	}

	public static void stopPush(Context context) {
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
				callback.gotResult(0, a, t);
			}
		});
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
