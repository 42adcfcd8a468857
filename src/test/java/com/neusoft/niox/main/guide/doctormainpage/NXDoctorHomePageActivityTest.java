/*
 * Checks the doctor page opened with a docId extra: its header text, a favourite tap that reaches
 * the server, booking and consult taps that launch the next screens with that doctor's id, and the
 * evaluation preview with its more link. Setup starts the application, signs up a new account so
 * there is a user to favour the doctor, and waits until the evaluation block has children, so
 * every test starts with the page's asynchronous loads done. Started activities are read off
 * Robolectric's shadow, which hands out queued intents in the order they were started.
 */
package com.neusoft.niox.main.guide.doctormainpage;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.guide.patientEvaluate.NXEvaluateOfPatientActivity;
import com.neusoft.niox.main.hospital.appointment.doctorTimePoint.NXDoctorTimePointActivity;
import com.neusoft.niox.main.hospital.symptom.NXSymptomConsultActivity;
import com.telralor.api1.tf.resp.DoctorDto;
import com.telralor.logic.net.NetServiceImplByThrift;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.neusoft.niox.main.hospital.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A doctor's page (as a search result opens it): favourite, book, consult, and the patients' evaluations. */
@RunWith(RobolectricTestRunner.class)
public class NXDoctorHomePageActivityTest {
	private NXDoctorHomePageActivity page;

	@Before
	public void signedInOnTheDoctorsPage() {
		NioxApplication.startUp(RuntimeEnvironment.getApplication());
		// Signing up leaves this account signed in, which the favourite tap needs before it can
		// record anything on the server.
		UiWait.signUp(UiWait.newPhone(), "郑洁", "abc123");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NXDoctorHomePageActivity.class)
				.putExtra("docId", "1001");
		page = Robolectric.buildActivity(NXDoctorHomePageActivity.class, intent).setup().get();
		// Waits until the asynchronously loaded evaluations have added at least one row, so both
		// tests read a filled page.
		UiWait.until("the evaluations", () -> ((ViewGroup) page.findViewById(R.id.ll_evaluate)).getChildCount() > 0);
	}

	@Test
	public void favouriteBookAndConsultGoWhereTheDoctorIs() {
		assertEquals("王建国", ((TextView) page.findViewById(R.id.tv_doctor_name)).getText().toString());
		// his department, not his title
		assertEquals("内科", ((TextView) page.findViewById(R.id.tv_department_name)).getText().toString());
		// This is the same singleton service the app uses, and its favourite-doctors call reads
		// the server's list rather than the screen.
		NetServiceImplByThrift net = NetServiceImplByThrift.getInstance(RuntimeEnvironment.getApplication());

		page.findViewById(R.id.ll_collection).performClick();
		// Polls the server's favourites until doctor 1001 appears, because the tap sends its
		// request off the test thread.
		UiWait.until("favoured on the server", () -> {
			for (DoctorDto d : net.getFavorDrsResp().getFavorDrs()) {
				if (d.getDrId() == 1001) {
					return true;
				}
			}
			return false;
		});

		page.findViewById(R.id.ll_booking_register).performClick();
		// getNextStartedActivity takes the oldest intent not yet read, so the booking intent must
		// be read before the consult tap queues another one.
		Intent book = shadowOf(page).getNextStartedActivity();
		assertEquals(NXDoctorTimePointActivity.class.getName(), book.getComponent().getClassName());
		assertEquals("1001", book.getStringExtra("targetId"));
		// The time-point screen gets the doctor's id as targetId together with hospital 1.
		assertEquals("1", book.getStringExtra("hospId"));

		// the doctor's image-and-text consult is free, so it goes straight to the consult form
		page.findViewById(R.id.ll_image_text_consult).performClick();
		Intent consult = shadowOf(page).getNextStartedActivity();
		assertEquals(NXSymptomConsultActivity.class.getName(), consult.getComponent().getClassName());
		assertEquals("1001", consult.getStringExtra("docId"));
	}

	@Test
	public void fiveEvaluationsShowAndMoreListsThemAll() {
		// the doctor has six seeded evaluations (and those other accounts of this JVM gave); the page shows five
		String count = ((TextView) page.findViewById(R.id.tv_evaluate_num)).getText().toString();
		// Drops the first and last character around the number: for a label whose end characters
		// enclose 12, substring(1, length - 1) yields 12, and other accounts' evaluations can push
		// the count above six.
		int held = Integer.parseInt(count.substring(1, count.length() - 1));
		assertTrue(count, held >= 6);
		// The preview is capped at five rows however many evaluations are held.
		assertEquals(5, ((ViewGroup) page.findViewById(R.id.ll_evaluate)).getChildCount());

		page.findViewById(R.id.ll_more).performClick();
		NXEvaluateOfPatientActivity all = next(page, NXEvaluateOfPatientActivity.class);
		// The list count is the first page plus one footer row, so with 12 held it waits for
		// min(12, 10) + 1 = 11.
		ListView list = (ListView) all.findViewById(R.id.lv_evaluate_of_patient);
		// the first page of ten, and the footer
		UiWait.until("all of them", () -> list.getAdapter() != null && list.getAdapter().getCount() == Math.min(held, 10) + 1);
	}
}
