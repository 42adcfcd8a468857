/*
 * Checks the text that the share panel offers from a broadcast's detail and from its doctor's
 * page. Setup opens broadcast 2 and waits for its doctor's name, so every test starts from a
 * loaded detail. panel() waits for the latest dialog to show and returns its message. The first
 * test goes on to the system chooser and the send intent inside it, and the second opens the
 * doctor page from the detail's started intent.
 */
package com.neusoft.niox.main.guide.livebroadcast;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.guide.doctormainpage.NXDoctorHomePageActivityNew;
import com.neusoft.niox.start.StartServers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Share (ShareSDK's share panel) from a broadcast's detail and from its doctor's page. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	private NXLiveBroadcastDetailActivity detail;

	@Before
	public void aBroadcastOpened() {
		StartServers.startAll();
		NioxApplication.startUp(RuntimeEnvironment.getApplication());
		detail = Robolectric.buildActivity(NXLiveBroadcastDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				NXLiveBroadcastDetailActivity.class).putExtra(NXLiveBroadcastDetailActivity.ACT_ID, "2")).setup().get();
		UiWait.until("the detail", () -> "刘芳".equals(((TextView) detail.findViewById(R.id.tv_dr_name)).getText().toString()));
	}

	/**
	 * The latest dialog is cast to AlertDialog, so a share panel of any other kind fails the cast.
	 */
	private static String panel() {
		UiWait.until("the share panel", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
	}

	@Test
	public void theBroadcastIsSharedWithItsTitleTimeAndLink() {
		detail.findViewById(R.id.ll_share).performClick();
		String shared = panel();
		// The full text is the assertion's message, so a failure shows what was shared.
		assertTrue(shared, shared.startsWith("小儿哮喘的家庭护理\n"));
		assertTrue(shared, shared.endsWith("http://127.0.0.1:9090/share/live?actId=2"));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Peeking leaves the intent in the queue for the next line to take.
		UiWait.until("the system's share chooser", () -> shadowOf(detail).peekNextStartedActivity() != null);
		// The chooser intent wraps the send intent in EXTRA_INTENT.
		Intent send = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://127.0.0.1:9090/share/live?actId=2"));
	}

	@Test
	public void theDoctorsPageIsSharedWithTheDoctorsNameHospitalAndLink() {
		detail.findViewById(R.id.ll_to_doc_main).performClick();
		// The doctor page is built from the intent the detail started, so it gets the detail's
		// doctor id.
		NXDoctorHomePageActivityNew doctor = Robolectric.buildActivity(NXDoctorHomePageActivityNew.class,
				shadowOf(detail).getNextStartedActivity()).setup().get();
		UiWait.until("the doctor", () -> "刘芳".equals(((TextView) doctor.findViewById(R.id.tv_doctor_name)).getText().toString()));
		doctor.findViewById(R.id.ll_share).performClick();
		// The doctor's name with the department, then the hospital and title joined by a dash,
		// then the link, each on its own line.
		assertEquals("刘芳医生（儿内科）\n北京启明儿童医院-主任医师\nhttp://127.0.0.1:9090/share/doctor?drId=2001", panel());
	}
}
