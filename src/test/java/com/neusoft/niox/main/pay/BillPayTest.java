/*
 * Pays a hospital bill from the bill list and cancels the payment. The hospital's services are
 * stored first. The bill list then opens for that hospital, a bill is chosen, and its total is
 * awaited. The pay screen is built from the intent the list started. After the pay tap, the test
 * waits for a dialog with a non-empty message and checks three things: the message is the cancel
 * notice, no other screen was started, and the pay button is still enabled.
 */
package com.neusoft.niox.main.pay;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.hospital.Screens;
import com.neusoft.niox.main.hospital.paylist.NXPaylistActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A hospital bill paid from the bill list: a cancelled payment keeps the pay screen with its notice. */
@RunWith(RobolectricTestRunner.class)
public class BillPayTest {

	@Test
	public void aCancelledBillPaymentStaysOnThePayScreenWithItsNotice() throws Exception {
		Bookings.signedInWithCard("孙莉", 0, "HB");
		// the hospital page stores the hospital's services (北京和安医院 pays bills online), then opens its bills
		Bookings.hospitalOpened(1, 1601599);
		NXPaylistActivity bills = Robolectric.buildActivity(NXPaylistActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				NXPaylistActivity.class).putExtra("hospId", 1).putExtra("hospName", "北京和安医院")).setup().get();
		// Tapping the row that shows "处方号" selects that bill, which starts the fee sum.
		Screens.tap(bills, "处方号");
		// Only the integer part of the total is shown in this view; "50" is the selected bill's
		// sum.
		UiWait.until("the fee summed", () -> "50".equals(((TextView) bills.findViewById(R.id.tv_total_fee_integer))
				.getText().toString()));
		// The sleep lets real time pass the 500 ms tap throttle the screens apply, so the pay tap
		// is not dropped.
		Thread.sleep(600);
		bills.findViewById(R.id.tv_pay).performClick();
		// Screens.started gives the intent the bill list asked to start, and the pay screen is
		// built from it.
		NXPayActivity pay = Robolectric.buildActivity(NXPayActivity.class, Screens.started(bills)).setup().get();
		// Both pay ways must be listed before pay is tapped.
		UiWait.until("pay ways listed", () -> ((ListView) pay.findViewById(R.id.lst_pay_ways)).getCount() == 2);
		pay.findViewById(R.id.tv_pay).performClick();
		// Each condition guards the next: a dialog may exist, or be showing, before its message
		// view has text.
		UiWait.until("the notice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
				&& ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).length() > 0);
		Dialog notice = ShadowDialog.getLatestDialog();
		assertEquals(pay.getString(R.string.pay_cancel),
				((TextView) notice.findViewById(android.R.id.message)).getText().toString());
		// Null here means the cancelled payment started no further screen.
		assertNull(shadowOf(pay).getNextStartedActivity());
		// The pay button stays enabled, so the payment can be tried again.
		assertTrue(pay.findViewById(R.id.tv_pay).isEnabled());
	}
}
