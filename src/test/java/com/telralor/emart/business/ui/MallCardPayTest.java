/*
 * Drives a bank-card payment for one mall order through the real screens under Robolectric. The
 * pay detail opens the card form, the form opens the bank chooser, and the bound card leads on to
 * the payment verification screen. Robolectric starts no activity by itself, so each next screen
 * is built with open from the intent its caller started. Results go back by hand with
 * receiveResult. MallUi.server is the backend the screens talk to, and the test reads the card
 * code and the order's status from it.
 */
package com.telralor.emart.business.ui;

import android.content.Intent;
import android.widget.ListView;

import com.neusoft.niox.R;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.pay.cicc.NXCICCAddCardActivity;
import com.neusoft.niox.main.pay.cicc.NXCICCPayDetailActivity;
import com.neusoft.niox.main.pay.cicc.NXCICCPayVerification;
import com.neusoft.niox.main.pay.cicc.NXChooseCardActivity;
import com.neusoft.niox.main.pay.NXPayActivity;
import com.neusoft.niox.main.pay.NXPaySuccessActivity;
import com.telralor.emart.MallUi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.neusoft.niox.main.user.Screens.type;
import static com.telralor.emart.MallUi.open;
import static com.telralor.emart.MallUi.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A mall order paid by bank card (the pay screen's 中金支付): the card is bound with its code, the payment is refused and the order stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class MallCardPayTest {

	@Test
	public void aCardIsBoundWithItsCodeAndPayingByItLeavesTheOrderUnpaid() {
		// Signs in, adds a default address and places an order for the first commodity MallUi.pros
		// returns for 102, so an unpaid order number exists before any screen opens.
		MallUi.signedIn();
		long addId = MallUi.addAddress("周明", "辽宁省沈阳市和平区", "南京北街1号", true).get(0).getAddId();
		String orderNo = MallUi.order(addId, MallUi.pros(102).get(0));
		// A new phone number for each run, so the card code the server holds under this number
		// belongs to this binding only.
		String phone = UiWait.newPhone();

		// as the pay screen opens its card payment for a mall order
		Intent toDetail = new Intent().putExtra("totalFee", "35.90").putExtra("srvType", NXPayActivity.SrvType.Store).putExtra("orderNo", orderNo);
		// The same intent is used again below to open a second detail screen, which must then list
		// the card bound here.
		NXCICCPayDetailActivity detail = open(NXCICCPayDetailActivity.class, toDetail);

		// a new card for the user, whose name the detail hands to the card form
		detail.findViewById(R.id.rl_add_card).performClick();
		// A one-slot array, so the polling lambda can store the started intent while the captured
		// local stays effectively final.
		ShadowActivity.IntentForResult[] toAdd = new ShadowActivity.IntentForResult[1];
		// Polls until the detail has started an activity for result with a resolved component,
		// which covers the time between the click and the start.
		UiWait.until("the card form", () -> (toAdd[0] = shadowOf(detail).getNextStartedActivityForResult()) != null
				&& toAdd[0].intent.getComponent() != null);
		NXCICCAddCardActivity add = open(NXCICCAddCardActivity.class, toAdd[0].intent);
		assertEquals("周明", UiWait.text(add, R.id.tv_name));
		// 添加 before a code is asked for: the form asks to fill it in again
		add.findViewById(R.id.btn_add).performClick();
		// The tip is read from the dialog's decor view, and the dialog is closed with its OK
		// button so the form can be filled on.
		assertEquals("信息不完整，请重新输入", UiWait.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_tip));
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
		type(add, R.id.et_id, "11010519491231002X");
		add.findViewById(R.id.rl_owner_bank).performClick();
		// The bank chooser is started for result, and its answer reaches the form only when it is
		// passed on below with receiveResult.
		ShadowActivity.IntentForResult toBanks = shadowOf(add).getNextStartedActivityForResult();
		NXChooseCardActivity banks = open(NXChooseCardActivity.class, toBanks.intent);
		ListView bankList = (ListView) banks.findViewById(R.id.lst_choose_card);
		// The wait ends once the adapter is set and holds all four banks the server sends.
		UiWait.until("the banks", () -> bankList.getAdapter() != null && bankList.getAdapter().getCount() == 4);
		// 请稍候… closed with the banks
		UiWait.idle(500);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Picking the first bank sets the chooser's result code and intent, which the next line
		// hands to the form.
		bankList.performItemClick(null, 0, 0);
		shadowOf(add).receiveResult(toBanks.intent, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
		type(add, R.id.et_card_no, "6222020200112233445");
		type(add, R.id.et_phone_no, phone);
		add.findViewById(R.id.ll_verification).performClick();
		// Waits until the server has issued a code for this phone, since the form cannot be given
		// the code before then.
		UiWait.until("the card code sent", () -> server().cardCode(phone) != null);
		type(add, R.id.et_verification, server().cardCode(phone));
		// the app's own answer (its binding serial) comes after the server sent the code: its countdown then runs
		UiWait.until("the card code's countdown", () -> UiWait.text(add, R.id.tv_verification).endsWith("(s)"));
		add.findViewById(R.id.btn_add).performClick();
		// Binding is done once the form finishes, and its result code and intent are then
		// delivered to the detail screen.
		UiWait.until("the card bound", add::isFinishing);
		assertEquals(NXBaseActivity.ActivityResultCode.BACK_FROM_ZHONGJIN_ADD_CARD, shadowOf(add).getResultCode());
		shadowOf(detail).receiveResult(toAdd[0].intent, NXBaseActivity.ActivityResultCode.BACK_FROM_ZHONGJIN_ADD_CARD, shadowOf(add).getResultIntent());

		ListView cards = (ListView) detail.findViewById(R.id.lst_pay_ways);
		// The detail's own list fills with the one bound card once that result has arrived.
		UiWait.until("the bound card", () -> cards.getAdapter() != null && cards.getAdapter().getCount() == 1);
		// the pay screen opened again lists the bound card, 请稍候… closed
		ListView cardsAgain = (ListView) open(NXCICCPayDetailActivity.class, toDetail).findViewById(R.id.lst_pay_ways);
		// A fresh screen also counts one row, so the card is kept by the server and not only in
		// the first screen's list.
		UiWait.until("the bound card again", () -> cardsAgain.getAdapter() != null && cardsAgain.getAdapter().getCount() == 1);
		UiWait.idle(500);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Pays from the first detail screen, and the verification screen is opened from the plain
		// intent that screen started.
		detail.findViewById(R.id.btn_pay).performClick();
		NXCICCPayVerification verify = open(NXCICCPayVerification.class, shadowOf(detail).getNextStartedActivity());
		verify.findViewById(R.id.ll_verification).performClick();
		// the payment is accepted for a code, whose countdown then runs
		UiWait.until("the code's countdown", () -> UiWait.text(verify, R.id.tv_verification).endsWith("(s)"));
		// The code typed here is fixed, unlike the card code above, which was looked up on the
		// server.
		type(verify, R.id.et_verification, "123456");
		verify.findViewById(R.id.btn_pay).performClick();
		// The progress dialog closing marks the arrival of the payment's answer.
		UiWait.until("the payment's answer", () -> !ShadowDialog.getLatestDialog().isShowing());
		// refused: the user is told, no success screen, the order still waits for its payment
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		// Drains every activity the verification screen started, and none of them may be the
		// success screen.
		for (Intent started; (started = shadowOf(verify).getNextStartedActivity()) != null; ) {
			assertNotEquals(NXPaySuccessActivity.class.getName(), started.getComponent().getClassName());
		}
		// The verification screen stays open, and the server keeps the order at 101, the same
		// status a freshly placed order has in the cart test.
		assertFalse(verify.isFinishing());
		assertEquals(101, server().orderStatus(orderNo));
	}
}
