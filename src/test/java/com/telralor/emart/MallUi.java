package com.telralor.emart;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.neusoft.niox.main.NXHomeActivity;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.start.StartServers;
import com.telralor.emart.business.logic.NMLogic;
import com.telralor.emart.framework.event.NMEventArgs;
import com.telralor.emart.framework.event.NMEventId;
import com.telralor.emart.framework.event.NMEventListener;
import com.telralor.emart.stub.MallServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * For the mall's screen tests: a new account signed in on the home screen (which hands the session
 * to the mall, as when the user tab opens the mall), the mall stand-in, and waits on the screens.
 */
public final class MallUi {
	private MallUi() {
	}

	/** Signs a new account in and opens home, which gives the mall the session. */
	public static void signedIn() {
		NioxApplication.startUp(RuntimeEnvironment.getApplication());
		UiWait.signUp(UiWait.newPhone(), "周明", "abc123");
		Robolectric.buildActivity(NXHomeActivity.class).setup();
		assertNotNull("the mall stand-in runs in this JVM", StartServers.mall());
	}

	public static MallServer server() {
		return StartServers.mall();
	}

	public static <T extends Activity> T open(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent == null ? new Intent() : intent).setup().get();
	}

	/** Waits until the view with that id shows that text. */
	public static void untilText(Activity a, int id, String text) {
		UiWait.until(text + " shown", () -> {
			View v = a.findViewById(id);
			return v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString());
		});
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Waits until the recycler view holds that many rows. */
	public static RecyclerView untilRows(Activity a, int id, int rows) {
		UiWait.until(rows + " rows", () -> {
			RecyclerView rv = (RecyclerView) a.findViewById(id);
			return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows;
		});
		RecyclerView rv = (RecyclerView) a.findViewById(id);
		rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
		rv.layout(0, 0, 480, 1600);
		return rv;
	}

	/** Makes a mall call through the app's own logic and waits for its answer, which must be ok. */
	public static NMEventArgs call(Consumer<NMEventListener> call) {
		final NMEventArgs[] answer = new NMEventArgs[1];
		call.accept(new NMEventListener() {
			@Override
			public void onEvent(NMEventId eventId, NMEventArgs args) {
				answer[0] = args;
			}
		});
		UiWait.until("the mall's answer", () -> answer[0] != null);
		assertEquals(answer[0].getRespHeader() == null ? "no answer" : answer[0].getErrorMsg(), 0, answer[0].getStatus());
		return answer[0];
	}

	public static NMLogic logic() {
		return NMLogic.getInstance();
	}

	/** The next screen that this one started. */
	public static Intent next(Activity a) {
		Intent next = shadowOf(a).getNextStartedActivity();
		assertNotNull("a screen was started", next);
		return next;
	}
}
