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
import com.telralor.emart.framework.configure.NMCache;
import com.telralor.emart.framework.event.NMEventArgs;
import com.telralor.emart.framework.event.NMEventId;
import com.telralor.emart.framework.event.NMEventListener;
import com.telralor.emart.stub.MallServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.dorvoria.mall.tf.base.Page;
import com.telralor.emart.business.logic.event.NMOrderArgs;
import com.telralor.emart.business.logic.event.NMProsArgs;
import com.telralor.emart.business.logic.event.NMShipAddEventArgs;
import com.telralor.emart.business.thrift.req.OrderProsDto;
import com.telralor.emart.business.thrift.resp.AddressDto;
import com.telralor.emart.business.thrift.resp.ProDto;

import java.util.ArrayList;
import java.util.List;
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
		// Order matters: the app starts, the account signs up, and then home is built, so home has
		// a session to hand to the mall.
		NioxApplication.startUp(RuntimeEnvironment.getApplication());
		UiWait.signUp(UiWait.newPhone(), "周明", "abc123");
		Robolectric.buildActivity(NXHomeActivity.class).setup();
		// as the mall's screens do first, for calls made before one is open
		NMCache.getInstance().setContext(RuntimeEnvironment.getApplication());
		// what home started (its permission request) is not the mall's
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
		// mall() is only set when the start in this JVM succeeded, so this fails when the ports
		// were already taken elsewhere.
		assertNotNull("the mall stand-in runs in this JVM", StartServers.mall());
	}

	public static MallServer server() {
		return StartServers.mall();
	}

	public static <T extends Activity> T open(Class<T> cls, Intent intent) {
		// A null intent becomes an empty one. setup runs create, start and resume before the
		// activity is returned.
		return Robolectric.buildActivity(cls, intent == null ? new Intent() : intent).setup().get();
	}

	/** Waits until the view with that id shows that text. */
	public static void untilText(Activity a, int id, String text) {
		UiWait.until(text + " shown", () -> {
			View v = a.findViewById(id);
			// isShown also needs every parent visible, so a hidden view holding the right text
			// does not count.
			return v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString());
		});
	}

	/** The text of that view in row i as laid out now, or null when there is none. */
	public static String rowText(RecyclerView rv, int i, int id) {
		// getChildAt counts laid-out children, not adapter positions, so i matches position i only
		// while the list sits at its top.
		View row = rv.getChildAt(i);
		View v = row == null ? null : row.findViewById(id);
		return v instanceof TextView ? ((TextView) v).getText().toString() : null;
	}

	/** Waits until the recycler view holds that many rows. */
	public static RecyclerView untilRows(Activity a, int id, int rows) {
		UiWait.until(rows + " rows", () -> {
			RecyclerView rv = (RecyclerView) a.findViewById(id);
			return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows;
		});
		RecyclerView rv = (RecyclerView) a.findViewById(id);
		// Views get no size on their own here. Measuring to 480×1600 and laying out creates the
		// rows that rowText and getChildAt read, and only as many as fit.
		rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
		rv.layout(0, 0, 480, 1600);
		return rv;
	}

	/** Makes a mall call through the app's own logic and waits for its answer, which must be ok. */
	public static NMEventArgs call(Consumer<NMEventListener> call) {
		// The one-slot array lets the listener write the answer. If several events arrive, the
		// last one wins.
		final NMEventArgs[] answer = new NMEventArgs[1];
		call.accept(new NMEventListener() {
			@Override
			public void onEvent(NMEventId eventId, NMEventArgs args) {
				answer[0] = args;
			}
		});
		UiWait.until("the mall's answer", () -> answer[0] != null);
		// Status 0 is ok. With no response header the failure says "no answer", since there is no
		// error text to show.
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

	/** The commodities of a category, as its list gets them. */
	public static List<ProDto> pros(int catId) {
		// Only the first page of 20 is returned.
		return ((NMProsArgs) call(l -> logic().callGetProDuctsByCat(catId, new Page(1, 20), l))).getProDtos();
	}

	/** Puts num of the commodity into the cart, as its detail screen does. */
	public static void addToCart(long proId, int num) {
		call(l -> logic().callEditMtCartProsApi(proId, num, 1, l));
	}

	/** Adds a shipping address, as the address editor does; returns the user's addresses then. */
	public static List<AddressDto> addAddress(String consignee, String district, String detail, boolean isDefault) {
		AddressDto a = new AddressDto(0, consignee, "13912345678", isDefault ? 1 : 0, district, detail);
		call(l -> logic().callEditMtShipApi(a, 1, l));
		return ((NMShipAddEventArgs) call(l -> logic().callGetMtShipAddApi(new Page(1, 20), l))).getAddressDtoList();
	}

	/** Orders one of each commodity to the address, as the confirm screen does; the mall's order number of the first merchant. */
	public static String order(long addId, ProDto... pros) {
		List<OrderProsDto> items = new ArrayList<>();
		for (ProDto pro : pros) {
			items.add(new OrderProsDto(pro.getProId(), 1));
		}
		// The app's answer carries one pay number for the whole order. The server maps it to
		// per-merchant order numbers, and only the first is returned.
		String payNo = ((NMOrderArgs) call(l -> logic().callCreateMtOrder(addId, 1, "周明", items, l))).getOrderNum();
		return server().orderNos(payNo).get(0);
	}
}
