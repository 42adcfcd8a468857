/*
 * Drives the short-term insurance screens that sit on top of a paid booking, using Robolectric
 * activities against the test servers. The setup signs a patient in, books the shared doctor and
 * pays the booking, so every test starts from a paid registration whose id is kept in a field. One
 * test orders and pays the insurance through the network service, marks the doctor stopped, and
 * checks the policy screen and the two screens it opens. The other walks from the pay-success page
 * through the risk screen, the insured's details and the pay screen to the Alipay page, then backs
 * out and checks that the insurance stays unpaid. Every tap goes through one helper that waits
 * more than a second first, and results are handed back to the calling screen by hand with
 * receiveResult.
 */
package com.neusoft.niox.main.pay.insurance;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.pay.Bookings;
import com.neusoft.niox.main.pay.NXPaySuccessActivity;
import com.neusoft.niox.start.StartServers;
import com.telralor.api1.tf.resp.RegPointResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.neusoft.niox.main.hospital.Screens.next;
import static com.neusoft.niox.main.UiWait.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Stoppage insurance bought with a paid booking: notes, the insured's details, pay, the policy and a claim. */
@RunWith(RobolectricTestRunner.class)
public class InsuranceTest {
	/**
	 * Registration id of the paid booking; the setup fills it and both tests read it.
	 */
	private long regId;

	/**
	 * Runs before each test, so each test gets its own new patient, booking and payment.
	 */
	@Before
	public void aPaidBooking() {
		long patient = Bookings.signedIn("孙宁");
		RegPointResp booking = Bookings.book(patient, Bookings.DOCTOR);
		regId = Long.parseLong(booking.getRegId());
		StartServers.api1().pay(Long.parseLong(booking.getOrderId()));
	}

	/** The screens take one tap a second. */
	private static void tap(Activity a, int id) {
		// The 1100 ms wait is a little over the one-second gap the screens need between taps, so a
		// tap that comes too soon is not lost.
		try {
			Thread.sleep(1100);
		} catch (InterruptedException e) {
			// An interrupted wait fails the test at once and does not tap early.
			throw new AssertionError(e);
		}
		a.findViewById(id).performClick();
		UiWait.idle(100);
	}

	@Test
	public void aPaidPolicyWhoseDoctorStoppedShowsItsDetailsAndLeadsToTheClaim() {
		// Orders the insurance the way the screens would: first the quote, whose message id the
		// order must carry, then the pay info that holds the insurance's own order id.
		String messageId = Bookings.net().getStInsCalRs(regId).getMessageId();
		assertEquals(0, Bookings.net().orderStIns(regId, messageId).getHeader().getStatus());
		String orderId = Bookings.net().getStInsPayInfo(32, regId).getOrderId();
		// paid through the channel and then the doctor stopped: the test's own calls
		assertTrue(StartServers.api1().pay(Long.parseLong(orderId)));
		assertTrue(StartServers.api1().store().stopped(regId));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NXPolicyDetailsActivity.class).putExtra("regId", regId);
		NXPolicyDetailsActivity policy = Robolectric.buildActivity(NXPolicyDetailsActivity.class, intent).setup().get();
		// The policy number is "PL" followed by the insurance order id, so this check also shows
		// that the order paid above is the one on screen.
		UiWait.until("policy shown", () -> ("PL" + orderId).equals(text(policy, R.id.tv_policy_no)));
		assertEquals("孙宁", text(policy, R.id.tv_insured));
		assertEquals("4.00", text(policy, R.id.tv_premium));
		tap(policy, R.id.btn_submit);
		NXApplyForClaimsActivity claim = next(policy, NXApplyForClaimsActivity.class);
		assertEquals("孙宁", text(claim, R.id.tv_insurant));
		// Taps go back to the policy screen, which stays open under the claim screen and starts
		// the notes screen from its own information row.
		tap(policy, R.id.tv_insurance_information);
		NXServiceActivity notes = next(policy, NXServiceActivity.class);
		assertEquals(policy.getString(R.string.need_know), text(notes, R.id.tv_title));
	}

	@Test
	public void insuranceIsOrderedFromThePaidPageAndItsAlipayPageLeavesItUnpaid() {
		Intent paid = new Intent(RuntimeEnvironment.getApplication(), NXPaySuccessActivity.class)
				.putExtra("regId", String.valueOf(regId)).putExtra("isSupportStIns", 1L).putExtra("isPayFrom", NXPaySuccessActivity.PayType.PAY_REG)
				.putExtra("payStatus", NXPaySuccessActivity.PayResultActionType.PAY_SUCCESS);
		NXPaySuccessActivity success = Robolectric.buildActivity(NXPaySuccessActivity.class, paid).setup().get();
		tap(success, R.id.rl_to_insurance);
		NXRiskOfStoppingActivity risk = next(success, NXRiskOfStoppingActivity.class);
		// Waits for both amounts to show: the premium, and the larger sum the risk tip also
		// quotes.
		UiWait.until("premium shown", () -> text(risk, R.id.tv_risk_tip).contains("￥4.00"));
		assertTrue(text(risk, R.id.tv_risk_tip).contains("￥400.00"));
		// 请稍候… closed with the premium, and below with the pay ways
		UiWait.idle(500);
		assertEquals(false, org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
		// the patient has no ID number yet: the insured's details are asked for first
		tap(risk, R.id.tv_pay);
		// The Intent is read before next takes the started screen, because receiveResult below
		// must get that same request Intent.
		UiWait.until("details asked for", () -> shadowOf(risk).peekNextStartedActivity() != null);
		Intent toInfo = shadowOf(risk).peekNextStartedActivity();
		NXInsuranceInfoActivity info = next(risk, NXInsuranceInfoActivity.class);
		((TextView) info.findViewById(R.id.et_card_id)).setText("11010519491231002X");
		tap(info, R.id.btn_next);
		UiWait.until("details saved", info::isFinishing);
		// Robolectric does not deliver the result by itself, so the details screen's result code
		// and Intent are passed back to the risk screen here.
		shadowOf(risk).receiveResult(toInfo, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
		// The second tap on pay now goes to the pay screen, because the details were saved.
		tap(risk, R.id.tv_pay);
		UiWait.until("pay screen started", () -> shadowOf(risk).peekNextStartedActivity() != null);
		NXInsurancePayActivity pay = next(risk, NXInsurancePayActivity.class);
		ListView ways = (ListView) pay.findViewById(R.id.lst_pay_ways);
		// Waits for both pay ways to load before checking that the loading dialog has closed.
		UiWait.until("pay ways listed", () -> ways.getCount() == 2);
		UiWait.idle(500);
		assertEquals(false, org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
		assertEquals("4.00", text(pay, R.id.tv_total_fee));
		tap(pay, R.id.tv_pay);
		UiWait.until("Alipay page started", () -> shadowOf(pay).peekNextStartedActivity() != null);
		NXInsuranceAlipayActivity alipay = next(pay, NXInsuranceAlipayActivity.class);
		// The Alipay address carries the same premium as the total fee shown on the pay screen.
		assertTrue(alipay.getIntent().getStringExtra("alipayUrl").contains("total_fee=4.00"));
		alipay.onBackPressed();
		// Backing out of the Alipay page does not pay: the server still reports status "0" for
		// this booking's insurance.
		assertEquals("0", Bookings.net().getStInsDetail(regId).getStatus());
		// back on the pay screen without paying: it can be paid again
		shadowOf(pay).receiveResult(alipay.getIntent(), shadowOf(alipay).getResultCode(), shadowOf(alipay).getResultIntent());
		// Once the Alipay page's result has been handed back, the pay button is enabled again, so
		// the same order can be paid once more.
		assertTrue(pay.findViewById(R.id.tv_pay).isEnabled());
	}
}
