/*
 * Robolectric tests of the family members of a newly signed-up user, 周明: the member list, adding a
 * daughter through the relation chooser, the phone and ID checks, the health card, saving an edit,
 * showing a birth date, and removal. Members are made either through the screens or directly with
 * net.addPatient, and are checked back through queryPatients, matched by name in member. When a
 * screen starts another for a result, the result is forwarded by hand with receiveResult, and the
 * calling screen is paused or stopped around it in the order Android uses. throttle() is called
 * between repeated taps on the same screen.
 */
package com.neusoft.niox.main.user.member;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.UiWait;
import com.telralor.api1.tf.resp.PatientDto;
import com.telralor.logic.net.NetServiceImplByThrift;
import com.telralor.logic.utils.NXCacheUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.neusoft.niox.main.hospital.Screens.next;
import static com.neusoft.niox.main.hospital.Screens.started;
import static com.neusoft.niox.main.user.Screens.throttle;
import static com.neusoft.niox.main.user.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Family members from the user tab: the list, adding one with a relation, its info, health card, edit, removal. */
@RunWith(RobolectricTestRunner.class)
public class FamilyMemberTest {
	/** 女儿 and a girl's ID number (its 17th digit is even) */
	private static final String GIRL_ID = "110101201001011229";
	/**
	 * Client for the app's server, fetched after the start-up; it is used to add members and read
	 * them back.
	 */
	private NetServiceImplByThrift net;

	@Before
	public void signedIn() {
		NioxApplication.startUp(RuntimeEnvironment.getApplication());
		// A new phone number per test, so the list starts with the user alone, as listShown(1)
		// expects.
		UiWait.signUp(UiWait.newPhone(), "周明", "abc123");
		net = NetServiceImplByThrift.getInstance(RuntimeEnvironment.getApplication());
	}

	/**
	 * Scans the account's patients for an exact name and returns the first match, or null when
	 * there is none; the tests rely on that null to show a member was never added or has been
	 * removed.
	 */
	private PatientDto member(String name) {
		for (PatientDto p : net.queryPatients(-1L, "", "", -1).getPatients()) {
			if (p.getName().equals(name)) {
				return p;
			}
		}
		return null;
	}

	/**
	 * Builds a new family list and waits until the ListView holds exactly rows child views, which
	 * means the members have loaded and been laid out.
	 */
	private NXFamilyMemberActivity listShown(int rows) {
		NXFamilyMemberActivity list = Robolectric.buildActivity(NXFamilyMemberActivity.class).setup().get();
		ListView members = (ListView) list.findViewById(R.id.lst_member);
		// With a different member count this wait never ends and times out, so each caller must
		// know how many members exist.
		UiWait.until(rows + " members listed", () -> members.getChildCount() == rows);
		return list;
	}

	/**
	 * Opens the second row (index 1) of a two-row list, which is the one member besides the user,
	 * and returns the controller so callers can pause, stop and resume the screen.
	 */
	private ActivityController<NXPersonalInfoActivity> info(String name) {
		NXFamilyMemberActivity list = listShown(2);
		((ListView) list.findViewById(R.id.lst_member)).getChildAt(1).performClick();
		ActivityController<NXPersonalInfoActivity> screen = Robolectric.buildActivity(NXPersonalInfoActivity.class,
				started(list)).setup();
		NXPersonalInfoActivity info = screen.get();
		assertEquals(name, ((TextView) info.findViewById(R.id.et_name_input)).getText().toString());
		// it loads the member anew when it opens and shows that over what was typed: wait for it
		PatientDto given = (PatientDto) info.getIntent().getSerializableExtra(NXPersonalInfoActivity.KEY_PATIENT_DTO);
		// The screen caches the patient it loaded under KEY_CACHE_PATIENT_DTO; a cached object
		// that is not the very instance passed in the intent (identity, not equals) but has the
		// same id shows the reload is done.
		UiWait.until("the member loaded anew", () -> {
			PatientDto now = (PatientDto) NXCacheUtils.getValue(NXPersonalInfoActivity.KEY_CACHE_PATIENT_DTO);
			return now != given && now.getPatientId().equals(given.getPatientId());
		});
		return screen;
	}

	/** as the add screen sends her when no blood type was chosen (-1) */
	private void addDaughter() {
		// Relation 7 is the id the relation screen answers for 女儿 (see
		// phoneAndIdNumberAreChecked), and a header status of 0 means the server accepted the
		// member.
		assertEquals(0, net.addPatient(7, "周小红", 0, "13900000009", GIRL_ID, 1, "", 0, 0, "", "", "", "", "", -1, 0)
				.getHeader().getStatus());
	}

	@Test
	public void memberIsAddedWithTheChosenRelation() {
		NXFamilyMemberActivity list = listShown(1);
		// The list starts with the user alone, whose relation is 本人 and who has no ID number (暂无).
		assertEquals("本人", ((TextView) list.findViewById(R.id.tv_relation)).getText().toString());
		assertEquals("暂无", ((TextView) list.findViewById(R.id.tv_id)).getText().toString());
		list.findViewById(R.id.btn_add).performClick();
		ActivityController<NXPersonalInfoActivity> screen = Robolectric.buildActivity(NXPersonalInfoActivity.class,
				shadowOf(list).getNextStartedActivity()).setup();
		NXPersonalInfoActivity add = screen.get();
		add.findViewById(R.id.ll_relation).performClick();
		// The relation row starts the chooser for a result; the info screen is paused while the
		// chooser is in front and resumed once the result arrives.
		Intent asked = shadowOf(add).getNextStartedActivityForResult().intent;
		screen.pause();
		NXChooseRelationActivity choose = Robolectric.buildActivity(NXChooseRelationActivity.class, asked).setup().get();
		GridView grid = (GridView) choose.findViewById(R.id.gv_choose_relation);
		// The grid shows ten relations; the fifth one (index 4) is 女儿, as the assertion after the
		// resume confirms.
		UiWait.until("relations shown", () -> grid.getChildCount() == 10);
		grid.getChildAt(4).performClick();
		UiWait.until("relation chosen", choose::isFinishing);
		// Hands the chooser's result code and intent to the info screen, which Robolectric does
		// not do between separately built screens.
		shadowOf(add).receiveResult(asked, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
		screen.resume();
		assertEquals("女儿", ((TextView) add.findViewById(R.id.tv_relation)).getText().toString());

		type(add, R.id.et_name_input, "周小红");
		type(add, R.id.et_phone_input, "13900000009");
		type(add, R.id.et_id_input, GIRL_ID);
		// No birth date is typed, so the stored 20100101 comes from the ID number; the relation is
		// stored as 7.
		add.findViewById(R.id.btn_add).performClick();
		UiWait.until("add screen closed", add::isFinishing);
		assertEquals("7", member("周小红").getRelationId());
		assertEquals("20100101", member("周小红").getBornDate());
	}

	@Test
	public void phoneAndIdNumberAreChecked() {
		NXFamilyMemberActivity list = listShown(1);
		list.findViewById(R.id.btn_add).performClick();
		NXPersonalInfoActivity add = next(list, NXPersonalInfoActivity.class);
		add.findViewById(R.id.ll_relation).performClick();
		// the relation screen answers 女儿 as it does when its row is tapped
		shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, NXPersonalInfoActivity.RESULT_CODE_RELATION,
				new Intent().putExtra("relationId", 7).putExtra("relDescResId", R.string.relation_daughter));
		type(add, R.id.et_name_input, "周小红");
		// A seven-digit phone number is refused with telephone_error_hint.
		type(add, R.id.et_phone_input, "1390000");
		type(add, R.id.et_id_input, GIRL_ID);
		add.findViewById(R.id.btn_add).performClick();
		// Gives the click's work and its toast 100 ms to run before the toast is read.
		UiWait.idle(100);
		assertEquals(add.getString(R.string.telephone_error_hint), ShadowToast.getTextOfLatestToast());
		type(add, R.id.et_phone_input, "13900000009");
		// The same as GIRL_ID except for the last character; this number is refused with
		// invalid_id.
		type(add, R.id.et_id_input, "110101201001011228");
		throttle();
		add.findViewById(R.id.btn_add).performClick();
		UiWait.idle(100);
		assertEquals(add.getString(R.string.invalid_id), ShadowToast.getTextOfLatestToast());
		// After a further wait the screen is still open and no member was saved.
		UiWait.idle(500);
		assertFalse(add.isFinishing());
		assertNull(member("周小红"));
	}

	@Test
	public void healthCardAndEditAreSaved() {
		addDaughter();
		ActivityController<NXPersonalInfoActivity> screen = info("周小红");
		NXPersonalInfoActivity info = screen.get();
		// The phone is edited before the health card opens; the edit is saved only when the dialog
		// from 返回 is confirmed.
		type(info, R.id.et_phone_input, "13900000008");
		info.findViewById(R.id.ll_health_card).performClick();
		// the health card covers the member's screen, which comes back to the front when it closes
		screen.pause().stop();
		// next builds the health card screen that the info screen just started.
		NXHealthCardInfoActivity card = next(info, NXHealthCardInfoActivity.class);
		type(card, R.id.et_height_input, "150");
		type(card, R.id.et_allergy_input, "青霉素");
		// The card's back control closes it; the typed height and allergy are shown again later,
		// once the member has been saved.
		card.findViewById(R.id.layout_previous).performClick();
		UiWait.until("health card closed", card::isFinishing);
		// restart().resume() brings the stopped info screen back in the order Android uses.
		screen.restart().resume();
		// what the screen does as it comes back to the front, before 返回 asks to save the edit
		throttle();
		// Back with unsaved changes asks first; confirming with 确定 saves the member and closes the
		// screen.
		info.findViewById(R.id.layout_previous).performClick();
		AlertDialog save = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定", save.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		save.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		UiWait.until("info screen closed", info::isFinishing);
		// The server now holds the edited phone number.
		assertEquals("13900000008", member("周小红").getPhoneNo());
		// the health card shows what was saved
		NXPersonalInfoActivity again = info("周小红").get();
		again.findViewById(R.id.ll_health_card).performClick();
		card = next(again, NXHealthCardInfoActivity.class);
		// The reopened card shows the height and allergy entered earlier.
		assertEquals("150", UiWait.text(card, R.id.et_height_input));
		assertEquals("青霉素", UiWait.text(card, R.id.et_allergy_input));
	}

	@Test
	public void aBloodTypeLeftWithoutConfirmingIsNotShown() {
		addDaughter();
		NXPersonalInfoActivity info = info("周小红").get();
		info.findViewById(R.id.ll_health_card).performClick();
		NXHealthCardInfoActivity card = next(info, NXHealthCardInfoActivity.class);
		// A型 is chosen and confirmed; then B型 is tapped and the dialog left with back
		card.findViewById(R.id.ll_blood).performClick();
		AlertDialog blood = ShadowAlertDialog.getLatestAlertDialog();
		// Item 1 is A型 and is confirmed; the cached patient then stores blood type "1".
		shadowOf(blood).clickOnItem(1);
		blood.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		throttle();
		card.findViewById(R.id.ll_blood).performClick();
		blood = ShadowAlertDialog.getLatestAlertDialog();
		// Item 2 is tapped, but the dialog is cancelled as back would cancel it, so nothing is
		// confirmed.
		shadowOf(blood).clickOnItem(2);
		blood.cancel();
		throttle();
		card.findViewById(R.id.ll_blood).performClick();
		// Opening the dialog a third time and confirming at once must keep A型, not the choice that
		// was left unconfirmed.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		UiWait.idle(100);
		assertEquals("A型", UiWait.text(card, R.id.tv_blood_input));
		assertEquals("1", ((PatientDto) NXCacheUtils.getValue(NXPersonalInfoActivity.KEY_CACHE_PATIENT_DTO)).getBloodType());
	}

	@Test
	public void aChildsBirthDateShowsWithItsPickerFolded() {
		// This member is stored with a born date of 20100101, which the info screen shows as
		// 2010-01-01.
		assertEquals(0, net.addPatient(7, "周小红", 0, "13900000009", GIRL_ID, 1, "", 0, 0, "20100101", "", "", "", "", 0, 1)
				.getHeader().getStatus());
		NXPersonalInfoActivity info = info("周小红").get();
		assertEquals("2010-01-01", ((TextView) info.findViewById(R.id.tv_born_date)).getText().toString());
		// the picker opens only when its row is tapped
		assertEquals(View.GONE, info.findViewById(R.id.dp_born_date).getVisibility());
	}

	@Test
	public void memberIsRemovedButTheUserThemselfCannotBe() {
		addDaughter();
		// Row 0 is the user and row 1 is the daughter.
		NXFamilyMemberActivity list = listShown(2);
		((ListView) list.findViewById(R.id.lst_member)).getChildAt(0).performClick();
		NXPersonalInfoActivity self = next(list, NXPersonalInfoActivity.class);
		// the user themself keeps the relation 本人 and cannot be removed
		assertEquals(View.GONE, self.findViewById(R.id.btn_delete_member).getVisibility());
		assertFalse(self.findViewById(R.id.ll_relation).isEnabled());

		NXPersonalInfoActivity info = info("周小红").get();
		info.findViewById(R.id.btn_delete_member).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// Confirming the dialog removes the daughter and closes her screen.
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		UiWait.until("info screen closed", info::isFinishing);
		assertNull(member("周小红"));
		// Only the user remains, with relation id 1, the member the list shows as 本人.
		List<PatientDto> left = net.queryPatients(-1L, "", "", -1).getPatients();
		assertEquals(1, left.size());
		assertEquals("1", left.get(0).getRelationId());
	}
}
