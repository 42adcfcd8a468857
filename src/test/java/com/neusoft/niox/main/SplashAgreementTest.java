/*
 * Starts the servers, opens the splash activity and drives its agreement dialog. Declining twice
 * finishes it with nothing started and nothing stored. Agreeing starts home, stores 204 in the
 * agreement preferences, and lets a second splash go home with no new dialog.
 */
package com.neusoft.niox.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.neusoft.niox.R;
import com.neusoft.niox.start.StartServers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first start asks for the agreement; only agreeing lets the user in, and it is asked once. */
@RunWith(RobolectricTestRunner.class)
public class SplashAgreementTest {

	@Before
	public void servers() {
		StartServers.startAll();
	}

	private static NXSplashActivity startSplash() {
		return Robolectric.buildActivity(NXSplashActivity.class).setup().get();
	}

	/**
	 * Waits until the most recently created dialog is showing and returns it; the tests treat it
	 * as the agreement dialog.
	 */
	private static Dialog agreementDialog() {
		UiWait.until("the agreement dialog", () -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().isShowing());
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * 0, the default, means no agreement has been stored.
	 */
	private static int storedAgreement() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("agreement", Context.MODE_PRIVATE)
				.getInt("agreement_version", 0);
	}

	@Test
	public void decliningTwiceKeepsTheUserOut() {
		NXSplashActivity splash = startSplash();
		Dialog agreement = agreementDialog();
		agreement.findViewById(R.id.btn_cancel).performClick();
		// Running 100 ms of the looper lets the click's posted work, such as showing the next
		// dialog, happen before the checks.
		UiWait.idle(100);

		// Declining once does not yet finish the splash: a second, different dialog asks again,
		// and cancelling that one is what ends it.
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertFalse(agreement.isShowing());
		assertTrue(confirm != agreement && confirm.isShowing());
		confirm.findViewById(R.id.btn_cancel).performClick();
		UiWait.idle(100);

		assertTrue(splash.isFinishing());
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertEquals(0, storedAgreement());
	}

	@Test
	public void agreeingOpensHomeAndLaterStartsGoStraightHome() {
		NXSplashActivity splash = startSplash();
		agreementDialog().findViewById(R.id.btn_ok).performClick();
		UiWait.idle(100);

		Intent home = shadowOf(splash).getNextStartedActivity();
		assertEquals(NXHomeActivity.class.getName(), home.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		assertEquals(204, storedAgreement());

		// Counts the dialogs shown so far, so any dialog the second start shows would raise the
		// count.
		int dialogs = ShadowDialog.getShownDialogs().size();
		NXSplashActivity later = startSplash();
		// peek leaves the intent in place so the next line can read it.
		UiWait.until("home started", () -> shadowOf(later).peekNextStartedActivity() != null);
		assertEquals(NXHomeActivity.class.getName(),
				shadowOf(later).getNextStartedActivity().getComponent().getClassName());
		assertEquals("no dialog on a later start", dialogs, ShadowDialog.getShownDialogs().size());
		assertTrue(later.isFinishing());
	}
}
