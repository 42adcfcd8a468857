/*
 * Books two visits for a patient, pays only the first, and opens the payment history. The history
 * must list one bill row plus a footer. Tapping the row starts the detail screen, which is built
 * from that intent and checked for the kind of payment, patient, hospital, order id and kind of
 * action.
 */
package com.neusoft.niox.main.pay.history;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.neusoft.niox.R;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.pay.Bookings;
import com.neusoft.niox.start.StartServers;
import com.telralor.api1.tf.resp.RegPointResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.neusoft.niox.main.UiWait.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The payment history lists what the stand-in holds as paid; a row opens the bill's detail. */
@RunWith(RobolectricTestRunner.class)
public class PayHistoryTest {

	@Test
	public void paidBillsAreListedAndOneOpensItsDetail() {
		long patient = Bookings.signedIn("钱进");
		RegPointResp booking = Bookings.book(patient, Bookings.DOCTOR);
		// The second booking, with doctor 1002, is left unpaid and must not appear as a bill.
		Bookings.book(patient, 1002);
		StartServers.api1().pay(Long.parseLong(booking.getOrderId()));
		PayHistoryActivity history = Robolectric.buildActivity(PayHistoryActivity.class).setup().get();
		RecyclerView list = (RecyclerView) history.findViewById(R.id.rv);
		// the paid booking and the footer; the unpaid one is not a bill
		UiWait.until("bills listed", () -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
		View row = list.getChildAt(0);
		assertEquals("挂号支付", text(row, R.id.title));
		// Paid amounts are shown negative with two decimals.
		assertEquals("-40.00", text(row, R.id.money));
		row.performClick();
		// The detail screen is built from the intent the row's click asked for.
		Intent next = shadowOf(history).getNextStartedActivity();
		PayHistoryDetailActivity detail = Robolectric.buildActivity(PayHistoryDetailActivity.class, next).setup().get();
		// The detail loads after it is built, so the first field is awaited before the others are
		// read.
		UiWait.until("detail shown", () -> "挂号".equals(text(detail, R.id.value)));
		assertEquals("钱进", text(detail, R.id.value2));
		assertEquals("沈阳松岭中医医院", text(detail, R.id.value3));
		// The order id shown must be the one that was paid.
		assertEquals(booking.getOrderId(), text(detail, R.id.value4));
		assertEquals("缴费", text(detail, R.id.value6));
	}
}
