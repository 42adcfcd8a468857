/*
 * Pays a booked visit from its treatment detail, once for each pay way and outcome. The setup
 * books with the Bookings helpers, opens the detail with a 40.00 fee, follows its pay entry to the
 * pay screen, and waits for two ways. Alipay's answer comes from PayTask, which the tests may set
 * and which is reset after each test. The UnionPay page is built and its result fed back by hand.
 * Each test reads the outcome screen that the pay screen starts and checks the server's paid
 * status for the order.
 */
package com.neusoft.niox.main.pay;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.neusoft.niox.R;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.treatment.treatmentdetail.NXTreatmentDetailActivity;
import com.neusoft.niox.start.StartServers;
import com.telralor.api1.tf.resp.RegPointResp;
import com.unionpay.uppay.PayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.neusoft.niox.main.hospital.Screens.next;
import static com.neusoft.niox.main.UiWait.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying a booking from its treatment detail: each way the pay screen offers, and their outcomes. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
	private RegPointResp booking;
	/**
	 * The pay screen reached from the detail's pay entry, with both pay ways listed.
	 */
	private NXPayActivity pay;

	@Before
	public void bookedAndOnThePayScreen() {
		long patient = Bookings.signedIn("陈红");
		Bookings.hospitalOpened(Bookings.HOSP, 11);
		booking = Bookings.book(patient, Bookings.DOCTOR);
		Intent toDetail = new Intent(RuntimeEnvironment.getApplication(), NXTreatmentDetailActivity.class)
				.putExtra("regId", Long.parseLong(booking.getRegId())).putExtra("hospId", Bookings.HOSP)
				.putExtra("orderId", Long.parseLong(booking.getOrderId())).putExtra("fee", "40.00")
				.putExtra("statusId", 0).putExtra("status", "待支付");
		NXTreatmentDetailActivity detail = Robolectric.buildActivity(NXTreatmentDetailActivity.class, toDetail)
				.setup().get();
		// the fee that the entry hands on comes with the booking's answer (the entry shows before it)
		UiWait.until("pay entry shown", () -> "吴德".equals(text(detail, R.id.treatment_doc))
				&& detail.findViewById(R.id.treatment_pay).isShown());
		detail.findViewById(R.id.treatment_pay).performClick();
		pay = next(detail, NXPayActivity.class);
		// Exactly two ways: Alipay in row 0 and the UnionPay entry in row 1, as the tests read
		// them.
		UiWait.until("pay ways listed", () -> ((ListView) pay.findViewById(R.id.lst_pay_ways)).getCount() == 2);
	}

	@After
	public void unpaidAnswerAgain() {
		// Reset so a test that set an Alipay answer does not leak it into the next. With no answer
		// set, Alipay gives the cancel outcome the first test expects.
		PayTask.setAnswerForTest(null);
	}

	private String payWay(int row) {
		ListView ways = (ListView) pay.findViewById(R.id.lst_pay_ways);
		// The row's view is made fresh through the adapter with no convert view, so the label can
		// be read even when the list has not laid that row out.
		return ((TextView) ways.getAdapter().getView(row, null, ways).findViewById(R.id.tv_pay_way)).getText().toString();
	}

	private void choose(int row) {
		ListView ways = (ListView) pay.findViewById(R.id.lst_pay_ways);
		// No row view is passed. The screen is only given the position, with the id equal to it.
		ways.performItemClick(null, row, row);
	}

	private NXPaySuccessActivity outcome() {
		// The pay result comes back asynchronously, so the test waits for a started activity
		// before taking it.
		UiWait.until("result screen started", () -> shadowOf(pay).peekNextStartedActivity() != null);
		return next(pay, NXPaySuccessActivity.class);
	}

	@Test
	public void alipayCancelledShowsTheFailedPageAndTheOrderStaysUnpaid() {
		assertEquals("40.00", text(pay, R.id.tv_total_fee));
		assertEquals("支付宝", payWay(0));
		// none of the older pay screen's controls
		assertNull(pay.findViewById(R.id.ab_title));
		assertNull(pay.findViewById(R.id.id_select_radio));
		assertNull(pay.findViewById(R.id.btn_pay_new));
		pay.findViewById(R.id.tv_pay).performClick();
		NXPaySuccessActivity result = outcome();
		// With no answer set, Alipay reports a cancel, and the outcome screen gets PAY_CANCEL as
		// its payStatus.
		assertEquals(NXPaySuccessActivity.PayResultActionType.PAY_CANCEL, result.getIntent().getIntExtra("payStatus", -1));
		assertEquals(pay.getString(R.string.pay_fail), text(result, R.id.tv_pay_result));
		assertEquals(pay.getString(R.string.re_pay), text(result, R.id.tv_pay));
		// The server answers clientPaid with status 1 for this order, while the paid test below
		// expects 0.
		assertEquals(1, Bookings.net().clientPaid(Long.parseLong(booking.getOrderId())).getHeader().getStatus());
	}

	@Test
	public void unionPayPageAnswersCancelAndTheFailedPageShows() {
		assertEquals(pay.getString(R.string.inhospitals_pay_way11), payWay(1));
		// The UnionPay path is only checked with read-storage granted.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
		choose(1);
		pay.findViewById(R.id.tv_pay).performClick();
		UiWait.until("UnionPay page started", () -> shadowOf(pay).peekNextStartedActivity() != null);
		Intent toUnionPay = shadowOf(pay).getNextStartedActivity();
		assertEquals(PayActivity.class.getName(), toUnionPay.getComponent().getClassName());
		// The transaction string given to the UnionPay page names this booking's order number.
		assertTrue(toUnionPay.getStringExtra("tn").contains("out_trade_no=" + booking.getOrderId()));
		ActivityController<PayActivity> unionPay = Robolectric.buildActivity(PayActivity.class, toUnionPay).setup();
		// Whatever the built UnionPay page sets as its result on creation is returned to the pay
		// screen, which turns it into PAY_CANCEL.
		shadowOf(pay).receiveResult(toUnionPay, shadowOf(unionPay.get()).getResultCode(),
				shadowOf(unionPay.get()).getResultIntent());
		assertEquals(NXPaySuccessActivity.PayResultActionType.PAY_CANCEL, outcome().getIntent().getIntExtra("payStatus", -1));
	}

	@Test
	public void aPaymentTheServerHoldsAsPaidShowsTheSuccessPage() {
		// the channel tells the stand-in server that the order is paid, then Alipay answers success
		PayTask.setAnswerForTest(orderInfo -> orderInfo.contains("out_trade_no=" + booking.getOrderId())
				&& StartServers.api1().pay(Long.parseLong(booking.getOrderId())) ? "resultStatus={9000};memo={};result={}" : null);
		pay.findViewById(R.id.tv_pay).performClick();
		NXPaySuccessActivity result = outcome();
		assertEquals(NXPaySuccessActivity.PayResultActionType.PAY_SUCCESS, result.getIntent().getIntExtra("payStatus", -1));
		assertEquals(pay.getString(R.string.pay_success), text(result, R.id.tv_pay_result));
		// Status 0 shows the server now holds the order as paid, unlike the 1 of the cancelled
		// case.
		assertEquals(0, Bookings.net().clientPaid(Long.parseLong(booking.getOrderId())).getHeader().getStatus());
	}
}
