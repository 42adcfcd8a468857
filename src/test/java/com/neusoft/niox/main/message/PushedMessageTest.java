/*
 * Follows a push from the mall server through to the message screens. The first test creates a
 * mall order and opens the home screen. Marking the order paid makes the mall push a notice, and
 * the test checks the unread dot, the single mall kind in the Message fragment's list, and the
 * summary and order number in the mall message list. The second test sends a plain-text push
 * through JPushInterface and checks that no unread dot appears.
 */
package com.neusoft.niox.main.message;

import android.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.neusoft.niox.main.NXHomeActivity;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.message.mall.NXMallMessagesActivity;
import com.telralor.emart.MallUi;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.neusoft.niox.main.hospital.Screens.next;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A message the mall pushes reaches the app's push receiver, is kept, and shows in the message tab. */
@RunWith(RobolectricTestRunner.class)
public class PushedMessageTest {
	@Test
	public void aPaidMallOrdersMessageShowsInTheTabAndItsList() {
		MallUi.signedIn();
		long addId = MallUi.addAddress("周明", "辽宁省沈阳市和平区", "南京北街1号", true).get(0).getAddId();
		// Orders the first product that MallUi.pros returns for 102, delivered to the default
		// address just added.
		String orderNo = MallUi.order(addId, MallUi.pros(102).get(0));
		NXHomeActivity home = Robolectric.buildActivity(NXHomeActivity.class).setup().get();
		// the payment channel's notice (the test's own call): the mall pushes "paid" to the user
		assertTrue(MallUi.server().pay(orderNo));
		UiWait.until("the unread dot", () -> home.findViewById(R.id.iv_msg_read).isShown());
		home.findViewById(R.id.notice).performClick();
		// A one-element array lets the polling lambda hand the list it finds back out, since
		// locals captured by a lambda must be effectively final.
		final RecyclerView[] kinds = new RecyclerView[1];
		UiWait.until("the mall kind listed", () -> {
			Fragment f = home.getFragmentManager().findFragmentByTag("Message");
			// The Message fragment is added by the tab click and gets its view later, so both can
			// still be null while polling.
			kinds[0] = f == null || f.getView() == null ? null : (RecyclerView) f.getView().findViewById(R.id.rv_message);
			// Exactly one row means the paid-order message created one message kind and nothing
			// else.
			return kinds[0] != null && kinds[0].getChildCount() == 1;
		});
		kinds[0].getChildAt(0).performClick();
		NXMallMessagesActivity mall = next(home, NXMallMessagesActivity.class);
		RecyclerView rows = MallUi.untilRows(mall, R.id.rcl_messages, 1);
		// The summary holds the paid text and the details hold this order's number, so the row
		// belongs to this order.
		assertTrue(((TextView) rows.getChildAt(0).findViewById(R.id.tv_message_summary)).getText().toString().contains("您的订单已支付成功"));
		assertTrue(((TextView) rows.getChildAt(0).findViewById(R.id.tv_message_details)).getText().toString().contains(orderNo));
	}

	@Test
	public void aPushedPlainTextIsNotKeptAndTheAppGoesOn() {
		MallUi.signedIn();
		NXHomeActivity home = Robolectric.buildActivity(NXHomeActivity.class).setup().get();
		JPushInterface.push("欢迎使用");
		UiWait.idle(100);
		// The dot stays hidden after the push has had time to be handled, which shows the plain
		// text was not stored as a message.
		assertFalse(home.findViewById(R.id.iv_msg_read).isShown());
	}
}
