/*
 * Checks the health record screens against a freshly signed-up account. The @Before step stores
 * one follow-up visit for that account before the record screen opens. It reads the user's own
 * patient id, adds the visit on the api1 server and waits until the record shows the account's
 * name, so every test starts on a loaded record. The tests then read the record's fields, go
 * through the follow-up link to the visit list and into one visit, or open a visit screen directly
 * with the intent extra the list would pass.
 */
package com.neusoft.niox.main.user.healthrecord;

import android.content.Intent;
import android.widget.ListView;

import com.neusoft.niox.R;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.start.StartServers;
import com.telralor.api1.tf.resp.VisitRecordDto;
import com.telralor.logic.net.NetServiceImplByThrift;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.neusoft.niox.main.UiWait.text;
import static com.neusoft.niox.main.hospital.Screens.next;
import static org.junit.Assert.assertEquals;

/** The personal health record of the user tab: the record, its follow-up visits and one visit's details. */
@RunWith(RobolectricTestRunner.class)
public class HealthRecordTest {
	private NXHealthRecordActivity record;
	/**
	 * JUnit makes a new instance per test, so every test signs up with a phone of its own.
	 */
	private String phone = UiWait.newPhone();
	/**
	 * The user's own patient id, parsed from the server's string id; it is set before any test
	 * runs.
	 */
	private long self;

	@Before
	public void signedInWithAVisit() {
		NioxApplication.startUp(RuntimeEnvironment.getApplication());
		UiWait.signUp(phone, "周明", "abc123");
		self = Long.parseLong(NetServiceImplByThrift.getInstance(RuntimeEnvironment.getApplication())
				.queryPatients(-1L, "", "", -1).getPatients().get(0).getPatientId());
		// The 135 stored here is what the visit screen later shows as systolic, and the tests wait
		// for that value.
		StartServers.api1().store().addVisit(self, 1, 1, "王建国", 135, 85, "头晕", "170", "65", "72");
		record = Robolectric.buildActivity(NXHealthRecordActivity.class).setup().get();
		// Waiting on the name ensures the record has loaded before any assertion reads its fields.
		UiWait.until("record shown", () -> "周明".equals(text(record, R.id.tv_name)));
	}

	@Test
	public void ownRecordShowsNoneForEmptyHistories() {
		assertEquals("我的健康档案", text(record, R.id.tv_setting));
		assertEquals(record.getString(R.string.none), text(record, R.id.tv_allergic_history));
		assertEquals(record.getString(R.string.none), text(record, R.id.tv_home_history));
		// a new user's record has no birth date, yet shows the phone after it
		assertEquals(phone, text(record, R.id.tv_telephone));
	}

	@Test
	public void followUpVisitIsListedAndShown() {
		// The click starts the visit list, and next builds the started activity so the test can
		// act on it.
		record.findViewById(R.id.ll_follow_up_note).performClick();
		NXVisitListActivity visits = next(record, NXVisitListActivity.class);
		ListView list = (ListView) visits.findViewById(R.id.rv_follow_up_record);
		// The list loads from the server, so the test waits until the adapter exists and holds the
		// stored visit.
		UiWait.until("visit listed", () -> list.getAdapter() != null && list.getAdapter().getCount() >= 1);
		// Position 0 is the only visit stored for this account. The detail screen starts after a
		// load, hence the wait for a started activity before next.
		list.performItemClick(null, 0, 0);
		UiWait.until("visit opened", () -> org.robolectric.Shadows.shadowOf(visits).peekNextStartedActivity() != null);
		NXFollowUpInfoActivity visit = next(visits, NXFollowUpInfoActivity.class);
		// Systolic showing 135 marks the visit's details as loaded; the doctor and patient name
		// are read only after that.
		UiWait.until("visit shown", () -> "135".equals(text(visit, R.id.tv_systolic)));
		assertEquals("王建国", text(visit, R.id.tv_followup_doctor));
		assertEquals("周明", text(visit, R.id.tv_followup_patient_name));
	}

	@Test
	public void visitWithoutHeightShowsTheRest() {
		// A second visit with empty strings where the first carried "头晕", "170" and "65"; only the
		// heart rate "66" is filled.
		long id = StartServers.api1().store().addVisit(self, 1, 1, "王建国", 120, 80, "", "", "", "66");
		// The detail screen is opened directly with the DTO the list would hand on. Its chid is
		// the new visit's id, as a string.
		NXFollowUpInfoActivity visit = Robolectric.buildActivity(NXFollowUpInfoActivity.class, new Intent().putExtra(
				NXVisitListActivity.VISITS_RECORD_DTO, new VisitRecordDto().setChid(String.valueOf(id)).setVisitType(1).setHospId("1")))
				.setup().get();
		UiWait.until("visit shown", () -> "120".equals(text(visit, R.id.tv_systolic)));
		assertEquals("66", text(visit, R.id.tv_heart_rate));
	}
}
