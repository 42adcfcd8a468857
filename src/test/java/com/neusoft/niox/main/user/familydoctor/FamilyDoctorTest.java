/*
 * Covers the family doctor screens with Robolectric activities against the test servers, each test
 * as a new signed-up user. Team data comes from the network service for one doctor, and is passed
 * to the team and sign screens as Intent extras just as the doctor's page would pass it. The sign
 * tests add residents by handing the patient picker's result back with receiveResult, edit or
 * remove them on the resident screen, and need the protocol ticked and a package chosen before
 * signing goes through. Other tests check that the address picker does not list provinces twice
 * after the edit screen resumes, that the package detail and protocol screens open, and that the
 * people type screen returns its chosen labels by its back button or the back key.
 */
package com.neusoft.niox.main.user.familydoctor;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.treatment.selectpatient.NXSelectPatientActivity;
import com.telralor.api1.tf.req.DwellerInfo;
import com.telralor.api1.tf.resp.DrTeamDto;
import com.telralor.api1.tf.resp.PatientDto;
import com.telralor.logic.net.NetServiceImplByThrift;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static com.neusoft.niox.main.UiWait.text;
import static com.neusoft.niox.main.hospital.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Family doctor: my doctor, the team, signing with a resident (edited or removed on its own screen) and a package after the protocol, people type. */
@RunWith(RobolectricTestRunner.class)
public class FamilyDoctorTest {
	/**
	 * The network service for the signed-up user, used to read the team and patients the screens
	 * need.
	 */
	private NetServiceImplByThrift net;

	@Before
	public void signedIn() {
		NioxApplication.startUp(RuntimeEnvironment.getApplication());
		UiWait.signUp(UiWait.newPhone(), "周明", "abc123");
		net = NetServiceImplByThrift.getInstance(RuntimeEnvironment.getApplication());
	}

	@Test
	public void myFamilyDoctorShowsItsEmptyState() {
		NXMyFamilyDoctorActivity mine = Robolectric.buildActivity(NXMyFamilyDoctorActivity.class).setup().get();
		// A new user has no family doctor, so the screen shows its empty message.
		assertEquals(mine.getString(R.string.no_family_doctor), text(mine, R.id.tv_no_data_message));
	}

	@Test
	public void teamIsSignedForAResidentWithAPackage() {
		// the doctor's page (guide tab) hands the doctor's team on
		DrTeamDto team = net.getDr(1001L).getDrTeams().get(0);
		NXSignTeamActivity teamScreen = Robolectric.buildActivity(NXSignTeamActivity.class, new Intent()
				.putExtra("team_dto", team).putExtra("hospId", 1).putExtra("docId", 1001L)).setup().get();
		assertEquals("和安家庭医生团队", text(teamScreen, R.id.tv_team_name));
		// The team's leader area holds one doctor view.
		assertEquals(1, ((ViewGroup) teamScreen.findViewById(R.id.ll_doctor_in_team_leader)).getChildCount());
		teamScreen.findViewById(R.id.tv_sign).performClick();
		// The sign screen is started for a result; its Intent carries the team on to the sign
		// screen built below.
		Intent signIntent = shadowOf(teamScreen).getNextStartedActivityForResult().intent;
		ActivityController<NXSignActivity> c = Robolectric.buildActivity(NXSignActivity.class, signIntent).setup();
		NXSignActivity sign = c.get();
		assertEquals("王建国", text(sign, R.id.tv_sign_doctor));
		ViewGroup packages = (ViewGroup) sign.findViewById(R.id.ll_sign_service);
		// The sign screen loads the packages in the background; two rows are expected.
		UiWait.until("packages listed", () -> packages.getChildCount() == 2);

		// a resident from the patient picker
		sign.findViewById(R.id.ll_sign_add_resident).performClick();
		Intent pick = shadowOf(sign).getNextStartedActivityForResult().intent;
		assertEquals(NXSelectPatientActivity.class.getName(), pick.getComponent().getClassName());
		PatientDto self = net.queryPatients(-1L, "", "", -1).getPatients().get(0);
		// Hands back what the patient picker would: its result code and the patient under the sign
		// screen's key.
		shadowOf(sign).receiveResult(pick, NXBaseActivity.ActivityResultCode.SELECT_PATIENT_RESULT_CODE, new Intent().putExtra(NXSignActivity.SIGN_PATIENT_DTO, self));
		assertEquals(1, ((ViewGroup) sign.findViewById(R.id.ll_patient_info)).getChildCount());

		// Signing stays disabled until the protocol box is ticked.
		assertFalse("sign waits for the protocol", sign.findViewById(R.id.btn_sign).isEnabled());
		sign.findViewById(R.id.iv_box).performClick();
		sign.findViewById(R.id.btn_sign).performClick();
		// With no package chosen, signing is refused with a toast; String.valueOf covers the time
		// before any toast exists.
		UiWait.until("refused without a package", () -> sign.getString(R.string.text_sign_failed)
				.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		packages.getChildAt(0).findViewById(R.id.ll_service_item).performClick();
		// Spaces the second tap on sign from the first before it is made.
		com.neusoft.niox.main.user.Screens.throttle();
		sign.findViewById(R.id.btn_sign).performClick();
		UiWait.until("signed", sign::isFinishing);
		// A successful sign closes the screen with the success code.
		assertEquals(NXBaseActivity.ActivityResultCode.RESULT_CODE_FROM_SUCCESS, shadowOf(sign).getResultCode());
	}

	@Test
	public void residentIsEditedAndRemovedOnItsOwnScreen() {
		DrTeamDto team = net.getDr(1001L).getDrTeams().get(0);
		NXSignActivity sign = Robolectric.buildActivity(NXSignActivity.class, new Intent()
				.putExtra("team_dto", team).putExtra("hospId", 1).putExtra("docId", 1001L)).setup().get();
		sign.findViewById(R.id.ll_sign_add_resident).performClick();
		Intent pick = shadowOf(sign).getNextStartedActivityForResult().intent;
		PatientDto self = net.queryPatients(-1L, "", "", -1).getPatients().get(0);
		shadowOf(sign).receiveResult(pick, NXBaseActivity.ActivityResultCode.SELECT_PATIENT_RESULT_CODE, new Intent().putExtra(NXSignActivity.SIGN_PATIENT_DTO, self));
		sign.findViewById(R.id.ll_edit_patient_info).performClick();
		Intent asked = shadowOf(sign).getNextStartedActivityForResult().intent;
		NXEditSignResidentsActivity edit = Robolectric.buildActivity(NXEditSignResidentsActivity.class, asked).setup().get();
		// The edit screen opens with the resident's phone number from the patient.
		assertEquals(self.getPhoneNo(), text(edit, R.id.et_phone_number));
		com.neusoft.niox.main.user.Screens.type(edit, R.id.et_phone_number, "13900001111");
		com.neusoft.niox.main.user.Screens.type(edit, R.id.et_id_number, "11010119900101123X");
		edit.findViewById(R.id.tv_save).performClick();
		UiWait.until("edit screen closed", edit::isFinishing);
		// Saving writes the new phone number to the server before the screen closes.
		assertEquals("13900001111", net.queryPatients(-1L, "", "", -1).getPatients().get(0).getPhoneNo());
		shadowOf(sign).receiveResult(asked, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		// The sign screen masks what it shows: the phone keeps its first three and last four
		// digits, the ID its first six and last four characters.
		assertEquals("139****1111", text(sign, R.id.tv_patient_phone));
		assertEquals("110101****123X", text(sign, R.id.tv_patient_id));

		// opened again, the resident is removed from the signing
		sign.findViewById(R.id.ll_edit_patient_info).performClick();
		asked = shadowOf(sign).getNextStartedActivityForResult().intent;
		edit = Robolectric.buildActivity(NXEditSignResidentsActivity.class, asked).setup().get();
		edit.findViewById(R.id.tv_delete).performClick();
		// The delete asks for confirmation in a dialog; its ensure view confirms.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_ensure).performClick();
		// Confirming finishes the edit screen at once, so no wait is needed.
		assertTrue(edit.isFinishing());
		shadowOf(sign).receiveResult(asked, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		// Handing back the delete result removes the resident's row.
		assertEquals(0, ((ViewGroup) sign.findViewById(R.id.ll_patient_info)).getChildCount());
	}

	@Test
	public void theResidentBelowARemovedOneIsTheOneEdited() {
		// Adds a second patient, so the sign screen can hold two residents.
		assertEquals(0, net.addPatient(7, "周小红", 0, "13900000009", "110101201001011229", 1, "", 0, 0, "", "", "", "", "", -1, 0)
				.getHeader().getStatus());
		DrTeamDto team = net.getDr(1001L).getDrTeams().get(0);
		NXSignActivity sign = Robolectric.buildActivity(NXSignActivity.class, new Intent()
				.putExtra("team_dto", team).putExtra("hospId", 1).putExtra("docId", 1001L)).setup().get();
		sign.findViewById(R.id.ll_sign_add_resident).performClick();
		Intent pick = shadowOf(sign).getNextStartedActivityForResult().intent;
		for (PatientDto p : net.queryPatients(-1L, "", "", -1).getPatients()) {
			// Sends one picker result for each of the user's patients, so both become residents.
			shadowOf(sign).receiveResult(pick, NXBaseActivity.ActivityResultCode.SELECT_PATIENT_RESULT_CODE, new Intent().putExtra(NXSignActivity.SIGN_PATIENT_DTO, p));
		}
		ViewGroup rows = (ViewGroup) sign.findViewById(R.id.ll_patient_info);
		assertEquals(2, rows.getChildCount());
		rows.getChildAt(0).findViewById(R.id.ll_edit_patient_info).performClick();
		// Deletes the first resident by handing back RESULT_DELETE with no Intent, as the edit
		// screen's delete would.
		shadowOf(sign).receiveResult(shadowOf(sign).getNextStartedActivityForResult().intent, NXEditSignResidentsActivity.RESULT_DELETE, null);
		// The row that was second is now first; tapping it must edit that resident and not the one
		// removed.
		rows.getChildAt(0).findViewById(R.id.ll_edit_patient_info).performClick();
		Intent asked = shadowOf(sign).getNextStartedActivityForResult().intent;
		// The edit Intent carries the resident under DWELLERINFO, named as the second patient
		// added above.
		assertEquals("周小红", ((DwellerInfo) asked.getSerializableExtra(NXEditSignResidentsActivity.DWELLERINFO)).getDwellerName());
	}

	@Test
	public void addressPickerListsEachProvinceOnceAfterTheScreenResumes() {
		PatientDto self = net.queryPatients(-1L, "", "", -1).getPatients().get(0);
		ActivityController<NXEditSignResidentsActivity> c = Robolectric.buildActivity(NXEditSignResidentsActivity.class, new Intent()
				.putExtra(NXEditSignResidentsActivity.DWELLERINFO, new DwellerInfo().setDwellerName(self.getName()))
				.putExtra(NXEditSignResidentsActivity.PATIENTDTO, self)).setup();
		// Shows the picker once, so the province list has been filled before the screen goes away
		// and comes back.
		showAddressPicker(c.get()).dismiss();
		// back from the people type screen
		c.pause().stop().restart().start().resume();
		Dialog picker = showAddressPicker(c.get());
		// The picker's wheels sit in the second child of the dialog content's first view; the
		// first wheel lists provinces.
		ViewGroup wheels = (ViewGroup) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
		// Four entries, the number the test data holds; listing them again on resume would make
		// the count larger.
		assertEquals(4, ((NumberPicker) wheels.getChildAt(0)).getDisplayedValues().length);
	}

	private static Dialog showAddressPicker(NXEditSignResidentsActivity edit) {
		// The click is repeated inside the wait, because the picker opens only after its address
		// data has loaded; the submit button tells it apart from other dialogs.
		UiWait.until("the address picker", () -> {
			edit.findViewById(R.id.ll_address).performClick();
			Dialog d = ShadowDialog.getLatestDialog();
			return d != null && d.isShowing() && d.findViewById(R.id.btnSubmit) != null;
		});
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void serviceDetailAndProtocolOpen() {
		DrTeamDto team = net.getDr(1001L).getDrTeams().get(0);
		NXSignActivity sign = Robolectric.buildActivity(NXSignActivity.class, new Intent()
				.putExtra("team_dto", team).putExtra("hospId", 1).putExtra("docId", 1001L)).setup().get();
		ViewGroup packages = (ViewGroup) sign.findViewById(R.id.ll_sign_service);
		UiWait.until("packages listed", () -> packages.getChildCount() == 2);
		packages.getChildAt(1).findViewById(R.id.tv_see_sign_service_detail).performClick();
		NXSignServiceDetailActivity detail = next(sign, NXSignServiceDetailActivity.class);
		// The second package is the chronic-disease package, whose title goes to the detail screen
		// as an extra.
		assertEquals("慢病管理包", detail.getIntent().getStringExtra("service_title"));
		sign.findViewById(R.id.tv_family_doctor_protocol).performClick();
		next(sign, NXSignProtocolActivity.class);
	}

	@Test
	public void peopleTypesChosenAreHandedBack() {
		// An empty disease list, so no label starts out chosen.
		ActivityController<NXPeopleTypeActivity> c = Robolectric.buildActivity(NXPeopleTypeActivity.class,
				new Intent().putStringArrayListExtra(NXPeopleTypeActivity.DISEASE_ARRAY, new ArrayList<String>()))
				.setup();
		RecyclerView all = (RecyclerView) c.get().findViewById(R.id.rv_all);
		// More than one label must be laid out, because the second one is tapped.
		UiWait.until("labels shown", () -> all.getChildCount() > 1);
		all.getChildAt(1).performClick();
		String chosen = ((TextView) all.getChildAt(1).findViewById(R.id.tv_label_content)).getText().toString();
		c.get().findViewById(R.id.layout_previous).performClick();
		// The previous button closes with result code 503 and the chosen label under "Result".
		assertEquals(503, shadowOf(c.get()).getResultCode());
		assertEquals(Arrays.asList(chosen), shadowOf(c.get()).getResultIntent().getStringArrayListExtra("Result"));
	}

	@Test
	public void peopleTypesChosenAreHandedBackOnTheBackKey() {
		ActivityController<NXPeopleTypeActivity> c = Robolectric.buildActivity(NXPeopleTypeActivity.class,
				new Intent().putStringArrayListExtra(NXPeopleTypeActivity.DISEASE_ARRAY, new ArrayList<String>())).setup();
		RecyclerView all = (RecyclerView) c.get().findViewById(R.id.rv_all);
		// One label is enough here; the first is tapped.
		UiWait.until("labels shown", () -> all.getChildCount() > 0);
		all.getChildAt(0).performClick();
		// The back key hands the choice back the same way as the previous button, with the same
		// code and list.
		c.get().onBackPressed();
		assertEquals(503, shadowOf(c.get()).getResultCode());
		assertEquals(Arrays.asList("高血压"), shadowOf(c.get()).getResultIntent().getStringArrayListExtra("Result"));
	}
}
