/*
 * Signs a fresh account up on the test server, picks hospital 1 and opens the home activity. Each
 * test then clicks one tab's button and waits until the fragment with that tab's tag shows server
 * data in its views.
 */
package com.neusoft.niox.main;

import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.neusoft.niox.main.user.TextsOnScreen;
import com.neusoft.niox.main.user.login.NXLoginActivity;
import com.neusoft.niox.utils.NXThriftPrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** Each of the home screen's five tabs opens its fragment, which shows what the server has. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
	/**
	 * JUnit makes a new instance per test, so each test signs up its own number.
	 */
	private final String phone = UiWait.newPhone();
	private NXHomeActivity home;

	@Before
	public void signedInHome() {
		NioxApplication.startUp(RuntimeEnvironment.getApplication());
		UiWait.signUp(phone, "周明", "abc123");
		// the hospital that the user chose earlier (北京和安医院 of the stand-in's data)
		NXThriftPrefUtils.putHospId(RuntimeEnvironment.getApplication(), "1");
		home = Robolectric.buildActivity(NXHomeActivity.class).setup().get();
	}

	/**
	 * tab 0 means the guide tab, which is shown at start without a click. The fragment is looked
	 * up by tag on every poll, since it and its view may appear only after the looper has run.
	 */
	private View open(int tab, String tag) {
		if (tab != 0) {
			home.findViewById(tab).performClick();
		}
		UiWait.until(tag + " tab shown", () -> {
			Fragment f = home.getFragmentManager().findFragmentByTag(tag);
			return f != null && f.getView() != null;
		});
		return home.getFragmentManager().findFragmentByTag(tag).getView();
	}

	/**
	 * The view is found anew on each poll and must be shown with exactly the text, so a blank or
	 * hidden placeholder does not pass.
	 */
	private static void untilText(View root, int id, String text) {
		UiWait.until(text + " shown", () -> {
			TextView v = (TextView) root.findViewById(id);
			return v != null && v.isShown() && text.equals(v.getText().toString());
		});
	}

	@Test
	public void guideTabListsTheHospitals() {
		untilText(open(0, "Guide"), R.id.tv_hosp_name, "北京和安医院");
	}

	/**
	 * Stars are compared by constant state, which drawables loaded from the same resource share,
	 * so the check is on which image the first star carries.
	 */
	@Test
	public void hospitalTabShowsTheChosenHospitalWithNoWayBack() {
		View root = open(R.id.hospital, "Hospital");
		untilText(root, R.id.tv_title, "北京和安医院");
		// its patients' evaluations (王建国's) fill its stars
		assertEquals(home.getDrawable(R.drawable.star).getConstantState(),
				((android.view.ViewGroup) root.findViewById(R.id.ll_stars)).getChildAt(0).getBackground().getConstantState());
		// inside home the tab has nowhere to go back to
		assertFalse(root.findViewById(R.id.ll_previous).isShown());
	}

	@Test
	public void noticeTabShowsTheMessages() {
		View root = open(R.id.notice, "Message");
		UiWait.until("no messages shown", () -> root.findViewById(R.id.empty_layout).isShown());
		// Drains every intent the home activity has started so far; an intent with no component
		// counts as not the login screen.
		for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; ) {
			assertNotEquals("signed in, no login screen", NXLoginActivity.class.getName(),
					i.getComponent() == null ? null : i.getComponent().getClassName());
		}
	}

	@Test
	public void treatmentTabShowsTheUsersPatient() {
		untilText(open(R.id.treatment, "Treatment"), R.id.tv_patient_med_name, "周明");
	}

	@Test
	public void userTabShowsTheAccount() {
		View root = open(R.id.user, "User");
		untilText(root, R.id.tv_name, "周明");
		// The number is masked in its middle, so 13900001234 shows as 139****1234.
		assertEquals(phone.substring(0, 3) + "****" + phone.substring(7),
				((TextView) root.findViewById(R.id.tv_number)).getText().toString());
		assertFalse(TextsOnScreen.shows(root, "登录 / 注册"));
	}
}
