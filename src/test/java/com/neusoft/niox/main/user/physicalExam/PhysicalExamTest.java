package com.neusoft.niox.main.user.physicalExam;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.neusoft.niox.R;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.user.TextsOnScreen;
import com.neusoft.niox.start.StartServers;
import com.telralor.api1.tf.resp.PatientDto;
import com.telralor.logic.net.NetServiceImplByThrift;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static com.neusoft.niox.main.hospital.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Physical-exam reports of the hospital (opened from its tab): the list, a report and its detail, or none. */
@RunWith(RobolectricTestRunner.class)
public class PhysicalExamTest {
	/**
	 * The first patient of the signed-up account, whose id the first test hands to the server's
	 * store.
	 */
	private PatientDto patient;

	@Before
	public void patientWithPapers() {
		NioxApplication.startUp(RuntimeEnvironment.getApplication());
		UiWait.signUp(UiWait.newPhone(), "曹敏", "pass123");
		NetServiceImplByThrift net = NetServiceImplByThrift.getInstance(RuntimeEnvironment.getApplication());
		patient = net.queryPatients(-1L, "", "", -1).getPatients().get(0);
		// Status 0 is required before any report screen is opened.
		assertEquals(0, net.modifyPatient(Long.parseLong(patient.getPatientId()), "11010119900101123X", "",
				patient.getPhoneNo(), 1, "曹敏").getHeader().getStatus());
	}

	/**
	 * Builds the report list with hospId passed as a string extra "1", fully set up (created,
	 * started and resumed) before it is returned.
	 */
	private static Activity reports() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NXPEReportActivity.class).putExtra("hospId", "1");
		return Robolectric.buildActivity(NXPEReportActivity.class, intent).setup().get();
	}

	@Test
	public void aReportIsListedAndOpensWithItsDetail() {
		// the hospital's system records the exam
		StartServers.api1().store().addExam(Long.parseLong(patient.getPatientId()), 1, "入职体检套餐", "总胆固醇偏高",
				"低脂饮食，三个月后复查血脂", Arrays.asList(new String[]{"血红蛋白", "135", "g/L"},
						new String[]{"总胆固醇", "6.2", "mmol/L", "总胆固醇偏高"}));
		Activity list = reports();
		ViewGroup rows = (ViewGroup) list.findViewById(R.id.rcl_reports);
		UiWait.until("the report listed", () -> TextsOnScreen.row(rows, "入职体检套餐") != null);
		TextsOnScreen.row(rows, "入职体检套餐").performClick();

		Activity report = next(list, NXPhysExamReportActivity.class);
		// The report's text arrives asynchronously; the test waits for the conclusion to show.
		UiWait.until("the conclusion", () -> TextsOnScreen.shows(report.findViewById(R.id.tv_conclusion), "总胆固醇偏高"));
		report.findViewById(R.id.ll_phys_exam_report_detail).performClick();
		Activity detail = next(report, NXPhysExamReportDetailActivity.class);
		// The items are looked for anywhere in the detail's window, not in one view.
		UiWait.until("the items", () -> TextsOnScreen.shows(detail.getWindow().getDecorView(), "血红蛋白"));
	}

	@Test
	public void withoutReportsTheScreenSaysSo() {
		Activity list = reports();
		// the screen shows its no-data view from the start: wait for its wait dialog to go with the server's answer
		UiWait.until("no reports shown", () -> !ShadowDialog.getLatestDialog().isShowing() && list.findViewById(R.id.ll_no_data).isShown());
		// No rows are laid out when the server has no report.
		assertTrue(((ViewGroup) list.findViewById(R.id.rcl_reports)).getChildCount() == 0);
		assertTrue(TextsOnScreen.shows(list.findViewById(R.id.ll_no_data), list.getString(R.string.no_report)));
		// its way back is a word to tap
		assertTrue(TextsOnScreen.shows(list.findViewById(R.id.ll_previous), list.getString(R.string.back)));
		list.findViewById(R.id.ll_previous).performClick();
		// Tapping back only asks the screen to finish, so the test waits until it is finishing.
		UiWait.until("the screen closed", list::isFinishing);
	}
}
