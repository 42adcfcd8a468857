/*
 * Builds a paid booking for a patient with a bound card and one recipe line, then opens the visit
 * guidance screen for it. The test checks the patient, card number, department, doctor and recipe
 * list the screen loads, and that its code control starts the code screen with the card number.
 * The data reaches the screen through server calls made with Bookings and StartServers.api1(). The
 * screen itself gets only the patient id, reg id, hospital id and hospital name as extras.
 */
package com.neusoft.niox.main.jyyd;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import com.neusoft.niox.R;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.pay.Bookings;
import com.neusoft.niox.start.StartServers;
import com.telralor.api1.tf.resp.RegPointResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static com.neusoft.niox.main.UiWait.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The guidance page of a paid booking: its steps from the stand-in, and the patient's code from its data. */
@RunWith(RobolectricTestRunner.class)
public class GuidanceTest {

	@Test
	public void theStepsOfAVisitAndTheCardAsACode() {
		long patient = Bookings.signedIn("蒋平");
		// The card is "77" plus the patient id zero-padded to eight digits, so patient 123 gives
		// "7700000123".
		String card = String.format("77%08d", patient);
		// A header status of 0 is the success the binding must report before the booking is made
		// on it.
		assertEquals(0, Bookings.net().bindMedCard(Bookings.HOSP, patient, "1", card).getHeader().getStatus());
		RegPointResp booking = Bookings.book(patient, Bookings.DOCTOR);
		long regId = Long.parseLong(booking.getRegId());
		// The booking's order is paid before the recipe is attached, so the guidance shows a paid
		// visit.
		StartServers.api1().pay(Long.parseLong(booking.getOrderId()));
		// This single recipe row is what makes the recipe list's count 1 further down.
		StartServers.api1().store().addRecipe(regId, "吴德", Arrays.<String[]>asList(new String[]{"针灸", "1", "60", "2"}));

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JYYDActivity.class).putExtra("patientId", patient)
				.putExtra("regId", regId).putExtra("hospitalId", Bookings.HOSP).putExtra("hospitalName", "沈阳松岭中医医院");
		JYYDActivity guide = Robolectric.buildActivity(JYYDActivity.class, intent).setup().get();
		// The patient's name arrives after loading, so the test waits for it before reading the
		// other fields in one pass.
		UiWait.until("patient shown", () -> "蒋平".equals(text(guide, R.id.name)));
		// The number label is "门诊号 " followed by the card bound above.
		assertEquals("门诊号 " + card, text(guide, R.id.number));
		assertEquals("中医内科", text(guide, R.id.one_dept));
		assertEquals("吴德", text(guide, R.id.one_doc_name));
		assertTrue(guide.findViewById(R.id.three).isShown());
		assertEquals(1, ((ListView) guide.findViewById(R.id.three_lv)).getCount());

		guide.findViewById(R.id.qr).performClick();
		// The intent the screen asked to start is taken from its shadow and used to build the code
		// screen, rather than launched.
		Intent toCode = shadowOf(guide).getNextStartedActivity();
		assertEquals(card, toCode.getStringExtra("one"));
		QRCodeActivity code = Robolectric.buildActivity(QRCodeActivity.class, toCode).setup().get();
		assertEquals(card, text(code, R.id.number));
		assertNotNull(((ImageView) code.findViewById(R.id.one)).getDrawable());
		// The second image must be a BitmapDrawable, a stricter check than the first image's
		// non-null one.
		assertTrue(((ImageView) code.findViewById(R.id.two)).getDrawable() instanceof BitmapDrawable);
	}
}
