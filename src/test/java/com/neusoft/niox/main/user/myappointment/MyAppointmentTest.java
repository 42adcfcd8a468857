/*
 * Tests the appointments list and the cancel flow from a booking's detail screen, under
 * Robolectric. The setup signs up a fresh user, binds a card and books a slot straight through the
 * network service, so the booking exists before any screen is built. The test then finds the
 * booking's row, opens its detail, confirms the cancel prompt and checks the server's record. It
 * rebuilds the list to see the cancelled state and the evaluation action. The net field is shared
 * so the test can read the server's record after the UI has cancelled.
 */
package com.neusoft.niox.main.user.myappointment;

import android.app.AlertDialog;
import android.view.ViewGroup;

import com.neusoft.niox.R;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.treatment.treatmentdetail.NXTreatmentDetailActivity;
import com.neusoft.niox.main.treatment.treatmentdetail.NXTreatmentEvaluationActivity;
import com.neusoft.niox.main.user.TextsOnScreen;
import com.telralor.api1.tf.resp.PatientDto;
import com.telralor.api1.tf.resp.RegPointDto;
import com.telralor.logic.net.NetServiceImplByThrift;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import static com.neusoft.niox.main.hospital.Screens.next;
import static org.junit.Assert.assertEquals;

/** My appointments: a booking is listed with its state, and one that may still be cancelled is cancelled from its detail. */
@RunWith(RobolectricTestRunner.class)
public class MyAppointmentTest {
	/**
	 * Set in the setup and reused by the test to query the booking's status after the cancel.
	 */
	private NetServiceImplByThrift net;

	@Before
	public void booked() {
		NioxApplication.startUp(RuntimeEnvironment.getApplication());
		UiWait.signUp(UiWait.newPhone(), "蒋涛", "pass123");
		net = NetServiceImplByThrift.getInstance(RuntimeEnvironment.getApplication());
		PatientDto patient = net.queryPatients(-1L, "", "", -1).getPatients().get(0);
		// a card there brings the hospital's records: yesterday's visit to 陈晓
		assertEquals(0, net.bindMedCard(1, Long.parseLong(patient.getPatientId()), "1", "C" + patient.getPatientId())
				.getHeader().getStatus());
		// as the hospital's order screen books a time on the last open day of 李静 (内科, 北京和安医院)
		List<RegPointDto> day = null;
		// Keeps only the last list the map yields; if the map is empty, day stays null and the
		// next step throws.
		for (List<RegPointDto> points : net.regPoints(null, 1002, 1, null, 101, 1).getRegPoints().values()) {
			day = points;
		}
		RegPointDto point = day.get(0);
		// regPoint books the slot's first point for the patient; status 0 in the header is what
		// this setup needs to go on.
		assertEquals(0, net.regPoint(Long.parseLong(patient.getPatientId()), 101, 1002, point.getStartTime(),
				point.getPointId(), point.getPointName(), point.getPointDate(), point.getRegLevelId(),
				point.getRegLevelName(), 1).getHeader().getStatus());
	}

	@Test
	public void theBookingIsListedAndCancelledFromItsDetail() {
		NXMyAppointmentActivity mine = Robolectric.buildActivity(NXMyAppointmentActivity.class).setup().get();
		ViewGroup list = (ViewGroup) mine.findViewById(R.id.appointment_list);
		// The list fills in asynchronously, so the test polls for the doctor's row instead of
		// reading it at once.
		UiWait.until("the booking listed", () -> TextsOnScreen.row(list, "李静") != null);
		assertEquals(true, TextsOnScreen.shows(TextsOnScreen.row(list, "李静"), mine.getString(R.string.reg_status1)));
		// 请稍候… closed with the list
		UiWait.idle(500);
		// After idling 500 ms, the latest dialog (the wait prompt) must already be closed, so the
		// list's loading has finished.
		assertEquals(false, org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
		TextsOnScreen.row(list, "李静").performClick();

		NXTreatmentDetailActivity detail = next(mine, NXTreatmentDetailActivity.class);
		// the booking's detail (its order, which the cancel sends) has come
		UiWait.until("the booking's detail", () -> "李静".equals(
				((android.widget.TextView) detail.findViewById(R.id.treatment_doc)).getText().toString()));
		detail.findViewById(R.id.cancel).performClick();
		// The cancel request goes out only once the prompt's positive button is pressed; the
		// detail then finishes itself.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		UiWait.until("detail closed", detail::isFinishing);

		// The server's first record now carries status "4", the state the rebuilt list must show
		// as reg_status4.
		assertEquals("4", net.getMedInfos(null, -1L).getMedInfos().get(0).getRegStatus());
		// A new activity is built because the first one loaded its list before the cancel.
		mine = Robolectric.buildActivity(NXMyAppointmentActivity.class).setup().get();
		ViewGroup list2 = (ViewGroup) mine.findViewById(R.id.appointment_list);
		// A final copy of mine, which was reassigned, so the lambdas below can use it.
		NXMyAppointmentActivity shown = mine;
		UiWait.until("shown as cancelled", () -> TextsOnScreen.row(list2, "李静") != null
				&& TextsOnScreen.shows(TextsOnScreen.row(list2, "李静"), shown.getString(R.string.reg_status4)));
		// the visit is offered for evaluation, which its action opens
		((android.support.v7.widget.RecyclerView) list2).scrollToPosition(2);
		UiWait.until("the visit offered", () -> TextsOnScreen.find(list2, "去评价") != null);
		TextsOnScreen.find(list2, "去评价").performClick();
		next(shown, NXTreatmentEvaluationActivity.class);
	}
}
