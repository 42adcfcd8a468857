/*
 * Drives the forgot-password flow under Robolectric against the servers that StartServers runs.
 * codeStep signs a fresh phone up and then out, opens the forget screen and submits the phone. It
 * then waits until the NXFragmentForgetPwd fragment shows its code and new-password inputs. Each
 * test fills that fragment and checks the outcome: the success toast plus both passwords tried
 * through signsIn, or the server's error toast with the screen still open. codeStep sets the
 * forget field, so every test must call it before reading forget.
 */
package com.neusoft.niox.main.user.forget;

import android.app.Dialog;
import android.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.neusoft.niox.R;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.user.login.NXLoginActivity;
import com.neusoft.niox.start.StartServers;
import com.telralor.logic.net.NetServiceImplByThrift;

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

/** Forgot password: an auth code sets a new password; the new one signs in, the old one no longer. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

	/**
	 * Set only by codeStep; the tests read it afterwards to see whether the screen finished.
	 */
	private NXForgetActivity forget;

	private static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	/** Tries to sign in on the login screen; true when it closes signed in. */
	private static boolean signsIn(NioxApplication app, String phone, String pwd) {
		// Each call builds its own login screen, so a refused attempt leaves nothing behind for
		// the next one.
		NXLoginActivity login = Robolectric.buildActivity(NXLoginActivity.class).setup().get();
		View root = login.getWindow().getDecorView();
		type(root, R.id.et_userName, phone);
		type(root, R.id.et_password, pwd);
		// The agreement box must be ticked, or the login screen refuses with a toast before any
		// request reaches the server.
		root.findViewById(R.id.checkbox).performClick();
		root.findViewById(R.id.login_btn).performClick();
		// A request that reaches the server shows a progress dialog, and its closing marks the
		// answer, right or wrong.
		Dialog wait = ShadowDialog.getLatestDialog();
		UiWait.until("the server's answer", () -> !wait.isShowing());
		// Success needs both: the screen closing and the application holding a session. A refused
		// password leaves both false.
		return login.isFinishing() && app.isLogin();
	}

	/** A user who signed up and out, on the forget screen's code and new password step for the phone. */
	private View codeStep(NioxApplication app, String phone) {
		// Signing up and then out leaves an account with a known old password and no session,
		// which is the state a forgotten password starts from.
		NioxApplication.startUp(app);
		UiWait.signUp(phone, "孙悦", "oldpw1");
		NetServiceImplByThrift.getInstance(app).signOut();

		forget = Robolectric.buildActivity(NXForgetActivity.class).setup().get();
		type(forget.getWindow().getDecorView(), R.id.et_phone_input, phone);
		// The step fragment appears only once the server accepts the phone, so it is polled for
		// rather than looked up at once.
		forget.findViewById(R.id.btn_verify).performClick();
		UiWait.until("code and new password step", () -> {
			Fragment f = forget.getFragmentManager().findFragmentByTag("NXFragmentForgetPwd");
			return f != null && f.isVisible();
		});
		// The step's inputs and button live in the fragment's view, so the tests search there and
		// not in the activity's decor view.
		return forget.getFragmentManager().findFragmentByTag("NXFragmentForgetPwd").getView();
	}

	@Test
	public void authCodeSetsANewPassword() {
		NioxApplication app = (NioxApplication) RuntimeEnvironment.getApplication();
		String phone = UiWait.newPhone();
		View step = codeStep(app, phone);
		// The code the api1 server actually issued for this phone, read straight from it.
		type(step, R.id.et_authenticode_input, StartServers.api1().authCode(phone));
		type(step, R.id.et_pwd_input, "newpw2");
		step.findViewById(R.id.btn_register).performClick();
		UiWait.until("forget screen closed", forget::isFinishing);
		assertEquals(forget.getString(R.string.pwd_change_success), ShadowToast.getTextOfLatestToast());

		// Old password first: if the old one still worked, the new attempt would start from a
		// signed-in app.
		assertFalse("old password refused", signsIn(app, phone, "oldpw1"));
		assertTrue("new password signs in", signsIn(app, phone, "newpw2"));
	}

	@Test
	public void aWrongCodeShowsTheServersMessage() {
		String phone = UiWait.newPhone();
		View step = codeStep((NioxApplication) RuntimeEnvironment.getApplication(), phone);
		String code = StartServers.api1().authCode(phone);
		// Picks a code that surely differs from the issued one. If the issued code is "012345", it
		// starts with "0", so "111111" is typed; if it is "734051", it does not, so "000000" is
		// typed.
		type(step, R.id.et_authenticode_input, code.startsWith("0") ? "111111" : "000000");
		type(step, R.id.et_pwd_input, "newpw2");
		step.findViewById(R.id.btn_register).performClick();
		UiWait.until("the server's message", () -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
		// The screen stays open so the user can enter another code.
		assertFalse(forget.isFinishing());
	}
}
