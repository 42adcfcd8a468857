/*
 * Checks that the complete-personal-info screen and the bind-medical-card screen reject empty or
 * malformed input with their own toast and stay open. Before each test, the application is
 * started, a new phone number is signed up, and the account's first patient is read back from the
 * server. The info test hands that patient whole in an intent extra. The binding test passes only
 * its id and name. Each rejection is checked the same way: click submit, let the looper run
 * briefly, then compare the latest toast with the screen's string resource.
 */
package com.neusoft.niox.main.hospital.register;

import android.content.Intent;
import android.widget.EditText;

import com.neusoft.niox.R;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.UiWait;
import com.telralor.api1.tf.resp.PatientDto;
import com.telralor.logic.net.NetServiceImplByThrift;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** 补全信息与绑卡：空的或不合格的输入显示页面自己的提示，不提交 */
@RunWith(RobolectricTestRunner.class)
public class CardInputTest {
	private PatientDto patient;

	@Before
	public void signedIn() {
		NioxApplication.startUp(RuntimeEnvironment.getApplication());
		UiWait.signUp(UiWait.newPhone(), "周明", "abc123");
		patient = NetServiceImplByThrift.getInstance(RuntimeEnvironment.getApplication())
				.queryPatients(-1, "", "", 1).getPatients().get(0);
	}

	@Test
	public void personInfoWantsAValidIdNumber() {
		// as the order screen opens it for a patient without an ID number
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NXCompletePersonInfoActivity.class)
				.putExtra("keyPatientDto", patient);
		NXCompletePersonInfoActivity info = Robolectric.buildActivity(NXCompletePersonInfoActivity.class, intent).setup().get();
		info.findViewById(R.id.btn_next).performClick();
		// The click posts its toast on the main looper, so it is only readable after the looper
		// has run.
		UiWait.idle(100);
		assertEquals(info.getString(R.string.card_none), ShadowToast.getTextOfLatestToast());
		// a letter where the gender digit stands
		((EditText) info.findViewById(R.id.et_card_id)).setText("1101051990030712X4");
		info.findViewById(R.id.btn_next).performClick();
		UiWait.idle(100);
		// The letter and the wrong check digit both give the same card_not_validate message, so
		// this test cannot tell which rule rejected the number.
		assertEquals(info.getString(R.string.card_not_validate), ShadowToast.getTextOfLatestToast());
		// a wrong check digit
		((EditText) info.findViewById(R.id.et_card_id)).setText("110105199003071234");
		info.findViewById(R.id.btn_next).performClick();
		UiWait.idle(100);
		assertEquals(info.getString(R.string.card_not_validate), ShadowToast.getTextOfLatestToast());
		UiWait.idle(500);
		// After the toast's time has passed, the screen must still be open, which shows that
		// neither bad number was submitted.
		assertFalse(info.isFinishing());
		// corrected, the number is sent with its own birth date and gender, and the adult stays one
		((EditText) info.findViewById(R.id.et_card_id)).setText("110105198505121246");
		info.findViewById(R.id.btn_next).performClick();
		// The screen finishing is the only sign that the send succeeded, so the patient is read
		// from the server only after that.
		UiWait.until("the info sent", info::isFinishing);
		PatientDto held = NetServiceImplByThrift.getInstance(RuntimeEnvironment.getApplication())
				.queryPatients(-1, "", "", 1).getPatients().get(0);
		// Digits 7 to 14 of the accepted number are 19850512, which must come back as the birth
		// date. The three fields are joined into one string so a failure shows all of them at
		// once.
		assertEquals("19850512 0 0", held.getBornDate() + " " + held.getGender() + " " + held.getIsChild());
	}

	@Test
	public void bindingWantsACardNumber() {
		// The patient id is a string on the DTO, and it is passed here as an Integer extra.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NXBindMedCardActivity.class)
				.putExtra("hospId", 1).putExtra("patientId", Integer.valueOf(patient.getPatientId()))
				.putExtra("hospName", "北京和安医院").putExtra("patientName", patient.getName());
		NXBindMedCardActivity bind = Robolectric.buildActivity(NXBindMedCardActivity.class, intent).setup().get();
		bind.findViewById(R.id.btn_bind).performClick();
		UiWait.idle(100);
		assertEquals(bind.getString(R.string.no_card_no), ShadowToast.getTextOfLatestToast());
		UiWait.idle(500);
		// Still open after the toast has had time to show, so an empty card number is never sent.
		assertFalse(bind.isFinishing());
	}
}
