/*
 * Runs the register screen's two steps against the test servers. askCode fills in the phone, ticks
 * the agreement and asks for a code. passwordStep waits for the NXFragmentPassword fragment to
 * show and returns its view, in which the code, password and name are typed. The code is read back
 * from the test server with api1().authCode. The tests cover a successful account, a wrong code, a
 * missing agreement and an already-registered phone.
 */
package com.neusoft.niox.main.user.register;

import android.app.Fragment;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.start.StartServers;
import com.telralor.logic.net.NetServiceImplByThrift;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-up on the register screens: phone and auth code, then password and name. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
	private NioxApplication app;
	private NXRegisterActivity register;

	@Before
	public void registerScreen() {
		// The application is cast so that isLogin can be checked after sign-up.
		app = (NioxApplication) RuntimeEnvironment.getApplication();
		NioxApplication.startUp(app);
		// The servers are started so that the auth code sent for a phone can be read back from
		// api1().
		StartServers.startAll();
		register = Robolectric.buildActivity(NXRegisterActivity.class).setup().get();
	}

	private void askCode(String phone) {
		((EditText) register.findViewById(R.id.et_phone_input)).setText(phone);
		// The checkbox is the agreement; without it, asking for the code is refused (see
		// doneWithoutTheAgreementAsksForIt).
		register.findViewById(R.id.checkbox).performClick();
		register.findViewById(R.id.btn_verify).performClick();
	}

	/** The code asked for the phone, the password step it leads to. */
	private View passwordStep(String phone) {
		askCode(phone);
		// The fragment must be both present and visible; its fields are looked up in its own view,
		// not in the activity's.
		UiWait.until("password step", () -> {
			Fragment f = register.getFragmentManager().findFragmentByTag("NXFragmentPassword");
			return f != null && f.isVisible();
		});
		return register.getFragmentManager().findFragmentByTag("NXFragmentPassword").getView();
	}

	/**
	 * Types into a view inside the given root, such as the password fragment.
	 */
	private void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	@Test
	public void authCodeAndPasswordMakeAnAccount() {
		String phone = UiWait.newPhone();
		View step = passwordStep(phone);
		// The phone is masked as its first three digits, four stars, then the rest from index 7:
		// 13912345678 becomes 139****5678.
		assertEquals(register.getString(R.string.register_authenticode_hint) + phone.substring(0, 3) + "****"
				+ phone.substring(7), ((TextView) step.findViewById(R.id.tv_authenticode)).getText().toString());

		type(step, R.id.et_authenticode_input, StartServers.api1().authCode(phone));
		type(step, R.id.et_pwd_input, "newpw8");
		type(step, R.id.et_name_input, "郑华");
		step.findViewById(R.id.btn_register).performClick();
		UiWait.until("register screen closed", register::isFinishing);

		// Besides the result code and the login, signing out and in again with "newpw8" proves
		// that the password was stored.
		assertEquals(NXBaseActivity.ActivityResultCode.SIGN_UP_SUCCESS_RESULT_CODE, shadowOf(register).getResultCode());
		assertTrue(app.isLogin());
		NetServiceImplByThrift net = NetServiceImplByThrift.getInstance(app);
		net.signOut();
		assertEquals(0, net.signIn(phone, "newpw8").getHeader().getStatus());
	}

	@Test
	public void aWrongCodeShowsTheServersMessage() {
		String phone = UiWait.newPhone();
		View step = passwordStep(phone);
		String code = StartServers.api1().authCode(phone);
		// The substitute differs from the real code in its first digit: a code starting with "0"
		// gets 111111, any other gets 000000.
		type(step, R.id.et_authenticode_input, code.startsWith("0") ? "111111" : "000000");
		type(step, R.id.et_pwd_input, "newpw8");
		type(step, R.id.et_name_input, "郑华");
		step.findViewById(R.id.btn_register).performClick();
		// The message comes from the server, so the test waits for it; the screen stays open.
		UiWait.until("the server's message", () -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(register.isFinishing());
	}

	@Test
	public void doneWithoutTheAgreementAsksForIt() {
		EditText phone = (EditText) register.findViewById(R.id.et_phone_input);
		phone.setText(UiWait.newPhone());
		// Pressing Done on the keyboard without the agreement ticked gives the agreement toast.
		phone.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("请阅读用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aRegisteredPhoneIsSentBackToLogin() {
		String phone = UiWait.newPhone();
		// The phone is already registered, so asking for a code shows the phone_no_registered
		// dialog instead of the password step.
		UiWait.signUp(phone, "郑华", "newpw8");
		askCode(phone);
		UiWait.until("already-registered dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
				&& ShadowDialog.getLatestDialog().isShowing());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(register.getString(R.string.phone_no_registered),
				((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		assertFalse(register.isFinishing());
		// The dialog's positive button closes the register screen, sending the user back to login.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		UiWait.until("register screen closed", register::isFinishing);
	}
}
