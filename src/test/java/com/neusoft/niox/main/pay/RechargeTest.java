/*
 * Covers the hospital-card top-up and inpatient-deposit screens, their history pickers, and their
 * hand-off to the pay screen. Each test signs up a patient, derives an unused card number from the
 * patient id, and opens the hospital. The screen helper opens either recharge screen with its dict
 * type. The sure helper clicks confirm and checks that the pay screen is asked for with the
 * card-recharge pay type. History pickers are built from the captured intent, and their results
 * are fed back by hand. The checks cover the amount limits, the decimal rule, the top-up's unpaid
 * outcome and a refused deposit.
 */
package com.neusoft.niox.main.pay;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.start.StartServers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static com.neusoft.niox.main.user.Screens.type;
import static com.neusoft.niox.main.UiWait.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Topping up a hospital card and paying an inpatient deposit, with their histories. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
	/**
	 * The patient id from sign-up. It is used for binding, queries and the card number.
	 */
	private long patient;
	/** A card number that no other account of the stand-in holds. */
	private String card;

	@Before
	public void signedIn() {
		patient = Bookings.signedIn("赵敏");
		// Zero-padding the id to eight digits after 88 gives, for patient 37, 8800000037. An id
		// longer than eight digits makes the number longer.
		card = String.format("88%08d", patient);
		Bookings.hospitalOpened(Bookings.HOSP, 11);
	}

	/**
	 * Both recharge screens read their dict type and the hospital from the intent. The same helper
	 * opens the top-up with JZK and the deposit with ZYF.
	 */
	private static <T extends Activity> T screen(Class<T> cls, String dictType) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("dictType", dictType)
				.putExtra("hospId", Bookings.HOSP);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/**
	 * The recharge and deposit screens both start the pay screen with the card-recharge pay type,
	 * and the returned intent lets a test check the fee or build that screen.
	 */
	private static Intent sure(Activity a) {
		a.findViewById(R.id.sure).performClick();
		UiWait.until("pay screen started", () -> shadowOf(a).peekNextStartedActivity() != null);
		Intent toPay = shadowOf(a).getNextStartedActivity();
		assertEquals(NXPayActivity.class.getName(), toPay.getComponent().getClassName());
		assertEquals(NXPayActivity.PayType.PAY_MED_CARD_RECHARGE, toPay.getIntExtra("payType", -1));
		return toPay;
	}

	@Test
	public void aCardIsToppedUpThroughThePayScreenAndStaysUnpaid() {
		// The card has to be bound to the patient first, with status 0 as success, or the recharge
		// screen has no card to fill.
		assertEquals(0, Bookings.net().bindMedCard(Bookings.HOSP, patient, "1", card).getHeader().getStatus());
		JZKRechargeActivity recharge = screen(JZKRechargeActivity.class, JZKRechargeActivity.JZK);
		UiWait.until("card type and name filled", () -> "就诊卡".equals(text(recharge, R.id.card_name))
				&& "赵敏".equals(text(recharge, R.id.name)));
		type(recharge, R.id.number, card);
		recharge.findViewById(R.id.jine200).performClick();
		Intent toPay = sure(recharge);
		// The 200 button gives a fee of "200.0", a one-decimal string.
		assertEquals("200.0", toPay.getStringExtra("totalFee"));
		NXPayActivity pay = Robolectric.buildActivity(NXPayActivity.class, toPay).setup().get();
		UiWait.until("pay ways listed", () -> ((ListView) pay.findViewById(R.id.lst_pay_ways)).getCount() > 0);
		pay.findViewById(R.id.tv_pay).performClick();
		UiWait.until("result screen started", () -> shadowOf(pay).peekNextStartedActivity() != null);
		NXPaySuccessActivity result = Robolectric.buildActivity(NXPaySuccessActivity.class,
				shadowOf(pay).getNextStartedActivity()).setup().get();
		assertEquals(pay.getString(R.string.pay_fail), text(result, R.id.tv_pay_result));
		// With the pay screen's failed outcome, the card's balance on the server stays at 0.00.
		assertEquals("0.00", Bookings.net().getChargeBalanceResp(Bookings.HOSP, patient, "1", card, "").getBalance());
	}

	@Test
	public void theCardHistoryHandsAFamilyCardBack() {
		assertEquals(0, Bookings.net().bindMedCard(Bookings.HOSP, patient, "1", card).getHeader().getStatus());
		JZKRechargeActivity recharge = screen(JZKRechargeActivity.class, JZKRechargeActivity.JZK);
		UiWait.until("card type filled", () -> "就诊卡".equals(text(recharge, R.id.card_name)));
		// This control opens the history picker, which lists the family's bound cards.
		recharge.findViewById(R.id.xuanzelianxiren).performClick();
		Intent toHistory = shadowOf(recharge).getNextStartedActivity();
		JZKRechargeHistoryActivity history = Robolectric.buildActivity(JZKRechargeHistoryActivity.class, toHistory)
				.setup().get();
		ListView family = (ListView) history.findViewById(R.id.list2);
		UiWait.until("family cards listed", () -> family.getCount() == 1);
		family.performItemClick(null, 0, 0);
		// Picking a row finishes the picker, and its result carries the card number and name back.
		assertTrue(history.isFinishing());
		shadowOf(recharge).receiveResult(toHistory, shadowOf(history).getResultCode(), shadowOf(history).getResultIntent());
		assertEquals(card, text(recharge, R.id.number));
		assertEquals("赵敏", text(recharge, R.id.name));
	}

	@Test
	public void anInpatientDepositGoesToThePayScreenAndItsStayIsInTheHistory() {
		// Adds one stay with no fee items, so the deposit history lists exactly one row.
		StartServers.api1().store().addStay(patient, Bookings.HOSP, "ZY2026001", "中医内科", "20261201",
				"脾胃虚弱", new ArrayList<String[]>());
		ZYFRechargeActivity deposit = screen(ZYFRechargeActivity.class, JZKRechargeActivity.ZYF);
		deposit.findViewById(R.id.xuanzelianxiren).performClick();
		Intent toHistory = shadowOf(deposit).getNextStartedActivity();
		ZYFRechargeHistoryActivity history = Robolectric.buildActivity(ZYFRechargeHistoryActivity.class, toHistory)
				.setup().get();
		ListView stays = (ListView) history.findViewById(R.id.list2);
		UiWait.until("stays listed", () -> stays.getCount() == 1);
		stays.performItemClick(null, 0, 0);
		// The picked stay's record number fills the deposit screen's number field.
		shadowOf(deposit).receiveResult(toHistory, shadowOf(history).getResultCode(), shadowOf(history).getResultIntent());
		assertEquals("ZY2026001", text(deposit, R.id.number));
		deposit.findViewById(R.id.jine1000).performClick();
		// The 1000 button gives "1000.0", and the deposit reuses the card-recharge pay type that
		// sure checks.
		assertEquals("1000.0", sure(deposit).getStringExtra("totalFee"));
	}

	@Test
	public void aDepositTheHospitalRefusesLeavesThePayButtonForAnotherTry() {
		// addStay returns the stay's id, which the pay screen receives as its inpatient record id.
		long stay = StartServers.api1().store().addStay(patient, Bookings.HOSP, "ZY2026002", "中医内科", "20261201",
				"脾胃虚弱", new ArrayList<String[]>());
		// as the inpatient fees screen's 缴费 opens it
		Intent toPay = new Intent(RuntimeEnvironment.getApplication(), NXPayActivity.class).putExtra("payType", NXPayActivity.PayType.PAY_INPATIENT)
				.putExtra("hospId", String.valueOf(Bookings.HOSP)).putExtra("patientId", String.valueOf(patient))
				.putExtra("inpatientRecordId", String.valueOf(stay));
		NXPayActivity pay = Robolectric.buildActivity(NXPayActivity.class, toPay).setup().get();
		UiWait.until("pay ways listed", () -> ((ListView) pay.findViewById(R.id.lst_pay_ways)).getCount() > 0);
		type(pay, R.id.et_inpatient_money, "50");
		pay.findViewById(R.id.tv_pay).performClick();
		// The wait ends when the latest dialog is no longer showing, which the test takes as the
		// refused request having returned.
		UiWait.until("the deposit refused", () -> !ShadowDialog.getLatestDialog().isShowing());
		UiWait.idle(500);
		// After the refusal the pay button is enabled again, so the user can try another time.
		assertTrue(pay.findViewById(R.id.tv_pay).isEnabled());
	}

	@Test
	public void anAmountOutsideTheHospitalsLimitsOrWithMoreThanTwoDecimalsCannotBeSent() {
		JZKRechargeActivity recharge = screen(JZKRechargeActivity.class, JZKRechargeActivity.JZK);
		UiWait.until("card type filled", () -> "就诊卡".equals(text(recharge, R.id.card_name)));
		// The hint shows the hospital's limits, 1.0 to 5000.0.
		assertEquals("最低1.0元，最高5000.0元", ((TextView) recharge.findViewById(R.id.money)).getHint().toString());
		type(recharge, R.id.money, "0.5");
		assertFalse(recharge.findViewById(R.id.sure).isEnabled());
		type(recharge, R.id.money, "5000.01");
		assertFalse(recharge.findViewById(R.id.sure).isEnabled());
		// 0.5 is under the minimum and 5000.01 is over the maximum, while exactly 5000 enables
		// confirm, so the upper limit is inclusive.
		type(recharge, R.id.money, "5000");
		assertTrue(recharge.findViewById(R.id.sure).isEnabled());
		// 12.345 is within the limits, so only its three decimals keep confirm disabled.
		type(recharge, R.id.money, "12.345");
		assertFalse("refused: an amount with three decimals", recharge.findViewById(R.id.sure).isEnabled());
	}
}
