/*
 * Exercises the login screen and logout, using an account that the @Before step signs up and then
 * signs out. The login helper builds a new login screen, types the user and password, may tick the
 * agreement box, clicks login and returns the screen for the test to inspect. Outcomes are told
 * apart by whether the screen finishes and by app.isLogin. Refusals caught by the screen itself
 * show a toast at once; refusals from the server first show a progress dialog. Logout is driven
 * from a settings screen opened while the home screen's user tab is showing.
 */
package com.neusoft.niox.main.user.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.neusoft.niox.R;
import com.neusoft.niox.main.NXHomeActivity;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.user.TextsOnScreen;
import com.neusoft.niox.main.user.setting.NXSettingActivity;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login with phone and password on the login screen, and logout from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	/**
	 * Initialised per test instance, so each test signs up a new account.
	 */
	private final String phone = UiWait.newPhone();
	private NioxApplication app;

	@Before
	public void signedOutAccount() {
		app = (NioxApplication) RuntimeEnvironment.getApplication();
		NioxApplication.startUp(app);
		UiWait.signUp(phone, "吴丽", "pass123");
		NetServiceImplByThrift.getInstance(app).signOut();
		// Checks the precondition every test relies on: signUp leaves a session, and signOut must
		// have ended it.
		assertFalse(app.isLogin());
	}

	/**
	 * Returns at once after the click; waiting for any server answer is left to the caller.
	 */
	private static NXLoginActivity login(String user, String pwd, boolean agreed) {
		NXLoginActivity login = Robolectric.buildActivity(NXLoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.et_userName)).setText(user);
		((EditText) login.findViewById(R.id.et_password)).setText(pwd);
		// Leaving the box unticked is the third case of the empty-field test.
		if (agreed) {
			login.findViewById(R.id.checkbox).performClick();
		}
		login.findViewById(R.id.login_btn).performClick();
		return login;
	}

	@Test
	public void rightPasswordSignsIn() {
		NXLoginActivity login = login(phone, "pass123", true);
		UiWait.until("login screen closed", login::isFinishing);
		// The result code is what tells the caller that opened the login screen that the sign-in
		// succeeded.
		assertEquals(NXBaseActivity.ActivityResultCode.LOGIN_SUCCESS_RESULT_CODE, shadowOf(login).getResultCode());
		assertTrue(app.isLogin());
	}

	@Test
	public void wrongPasswordIsRefused() {
		NXLoginActivity login = login(phone, "wrong99", true);
		// Only a request sent to the server shows this ProgressDialog. The test keeps it and waits
		// for it to close as the sign that the answer has arrived.
		Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(wait instanceof ProgressDialog);
		UiWait.until("the server's answer", () -> !wait.isShowing());
		assertFalse(login.isFinishing());
		assertFalse(app.isLogin());
	}

	@Test
	public void emptyFieldOrNoAgreementIsRefusedWithTheScreensMessage() {
		// Each call builds a fresh screen, so each toast comes from a single rule: an empty user
		// name, then an empty password, then the right credentials with the box unticked.
		NXLoginActivity login = login("", "pass123", true);
		assertEquals(login.getString(R.string.user_name_input_error), ShadowToast.getTextOfLatestToast());
		login = login(phone, "", true);
		assertEquals(login.getString(R.string.input_password), ShadowToast.getTextOfLatestToast());
		login = login(phone, "pass123", false);
		assertEquals("请阅读用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
		// Gives any work started by the clicks half a second to run, so the checks below would
		// catch a request that slipped through.
		UiWait.idle(500);
		assertFalse(login.isFinishing());
		assertFalse(app.isLogin());
	}

	@Test
	public void logoutFromSettingsEndsTheSession() {
		// Signs in directly through the net service, with status 0 as success, because only logout
		// is under test here.
		assertEquals(0, NetServiceImplByThrift.getInstance(app).signIn(phone, "pass123").getHeader().getStatus());
		assertTrue(app.isLogin());
		// settings is opened from home's user tab, whose receivers hear the logout broadcast
		ActivityController<NXHomeActivity> home = Robolectric.buildActivity(NXHomeActivity.class).setup();
		// Showing the user tab and waiting for the account's name leaves the tab signed in and
		// listening before settings is opened.
		home.get().findViewById(R.id.user).performClick();
		UiWait.until("the account shown", () -> TextsOnScreen.shows(home.get().getWindow().getDecorView(), "吴丽"));
		NXSettingActivity settings = Robolectric.buildActivity(NXSettingActivity.class).setup().get();
		TextsOnScreen.find(settings.getWindow().getDecorView(), "退出登录").performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要退出登录吗？", shadowOf(confirm).getMessage().toString());
		// The positive button is the one that logs out; the test then waits for settings to close.
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		UiWait.until("settings closed", settings::isFinishing);
		assertFalse(app.isLogin());
		// After logout, settings sends the user to the login screen.
		Intent next = shadowOf(settings).getNextStartedActivity();
		assertEquals(NXLoginActivity.class.getName(), next.getComponent().getClassName());
		// back on the user tab, its header offers to sign in and no longer names the account
		View user = home.pause().resume().get().getWindow().getDecorView();
		assertTrue(TextsOnScreen.shows(user, "登录 / 注册"));
		assertFalse(TextsOnScreen.shows(user, "吴丽"));
	}
}
