/*
 * Covers the order screens against MallUi's server. Each test places orders through MallUi.order
 * and moves them on with server().pay and server().ship. It then checks what the list, detail,
 * refund and my-page screens show and the status code the server keeps after each button. Screens
 * load asynchronously, so rows and texts are awaited with untilRows, untilText and UiWait.until
 * before they are read. Every test starts signed in, with one default address and the commodities
 * MallUi.pros returns for 102.
 */
package com.telralor.emart.business.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.neusoft.niox.main.UiWait;
import com.telralor.emart.MallUi;
import com.telralor.emart.R;
import com.telralor.emart.business.thrift.resp.ProDto;
import com.telralor.emart.business.ui.home.NMHomeActivity;
import com.telralor.emart.business.ui.home.NMSelfActivity;
import com.telralor.emart.business.ui.order.NMConfirmOrderSuccess;
import com.telralor.emart.business.ui.order.NMMyOrderListActivity;
import com.telralor.emart.business.ui.order.NMOrderDetailActivity;
import com.telralor.emart.business.ui.order.NMRefundActivity;
import com.telralor.logic.net.NetServiceImplByThrift;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.telralor.emart.MallUi.next;
import static com.telralor.emart.MallUi.open;
import static com.telralor.emart.MallUi.rowText;
import static com.telralor.emart.MallUi.server;
import static com.neusoft.niox.main.UiWait.text;
import static com.telralor.emart.MallUi.untilRows;
import static com.telralor.emart.MallUi.untilText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders: the list by state, an order's detail, cancelling a paid order, receiving a shipped one, asking for a refund, my page. */
@RunWith(RobolectricTestRunner.class)
public class MallOrdersTest {
	/**
	 * The default address id that every order here is placed with.
	 */
	private long addId;
	private List<ProDto> pros;

	@Before
	public void signedInWithAnAddress() {
		MallUi.signedIn();
		addId = MallUi.addAddress("周明", "辽宁省沈阳市和平区", "南京北街1号", true).get(0).getAddId();
		pros = MallUi.pros(102);
	}

	private static Intent detailOf(String orderNo) {
		// The detail screen finds its order by the order_no_key extra.
		return new Intent().putExtra("order_no_key", orderNo);
	}

	@Test
	public void theListShowsTheOrdersByState() {
		// One order stays unpaid and the other is paid, so the two rows show different states.
		MallUi.order(addId, pros.get(0));
		String paid = MallUi.order(addId, pros.get(1));
		assertTrue(server().pay(paid));
		NMMyOrderListActivity list = open(NMMyOrderListActivity.class, null);
		// Both orders appear in the all-orders view, with the paid one first.
		RecyclerView rows = untilRows(list, R.id.emart_order_list_recyclerView, 2);
		assertEquals("待发货", text(rows.getChildAt(0), R.id.emart_tx_order_state));
		assertEquals("待付款", text(rows.getChildAt(1), R.id.emart_tx_order_state));
		// The unpaid tab narrows the list to the first commodity's order, and each poll calls
		// untilRows again because the tab reloads the list.
		list.findViewById(R.id.emart_tab_bar_not_pay).performClick();
		UiWait.until("the unpaid order", () -> "医用外科口罩（50只）".equals(
				rowText(untilRows(list, R.id.emart_order_list_recyclerView, 1), 0, R.id.emart_merchant_item_tv_goods_name)));
		list.findViewById(R.id.emart_tab_bar_on).performClick();
		UiWait.until("the paid order", () -> "待发货".equals(
				rowText(untilRows(list, R.id.emart_order_list_recyclerView, 1), 0, R.id.emart_tx_order_state)));
	}

	@Test
	public void theListLoadsTheNextPageAtItsEnd() {
		// Twelve orders are more than the first page of 10 rows.
		for (int i = 0; i < 12; i++) {
			MallUi.order(addId, pros.get(0));
		}
		NMMyOrderListActivity list = open(NMMyOrderListActivity.class, null);
		// Scrolling to row 9, the last one loaded, makes the list fetch the next page, which
		// brings the total to 12.
		untilRows(list, R.id.emart_order_list_recyclerView, 10).scrollToPosition(9);
		untilRows(list, R.id.emart_order_list_recyclerView, 12);
	}

	@Test
	public void theDetailShowsTheOrderAndItsTimeToPay() {
		// Two commodities: 29.90 + 35.80, plus 6.00 运费 for each, gives 77.70.
		String orderNo = MallUi.order(addId, pros.get(0), pros.get(1));
		NMOrderDetailActivity detail = open(NMOrderDetailActivity.class, detailOf(orderNo));
		untilText(detail, R.id.emart_tv_detail_order_status, "待付款");
		assertEquals("周明", text(detail, R.id.emart_tv_detail_order_consignee));
		assertEquals("共2件商品", text(detail, R.id.emart_tv_goods_num_text));
		assertEquals("合计：￥77.70", text(detail, R.id.emart_tv_goods_all_price));
		// An order placed just before shows 29 minutes left to pay, and its right button is the
		// pay button.
		assertEquals("29", text(detail, R.id.emart_detail_pay_deadline_minute));
		assertEquals(detail.getString(R.string.emart_order_pay),
				text(detail, R.id.emart_btn_order_detail_item_right));
	}

	@Test
	public void aPaidOrderIsCancelledFromTheList() {
		String orderNo = MallUi.order(addId, pros.get(0));
		// Paid but not shipped, so the row's right button offers cancelling.
		server().pay(orderNo);
		NMMyOrderListActivity list = open(NMMyOrderListActivity.class, null);
		UiWait.until("the paid order", () -> "待发货".equals(
				rowText(untilRows(list, R.id.emart_order_list_recyclerView, 1), 0, R.id.emart_tx_order_state)));
		RecyclerView rows = untilRows(list, R.id.emart_order_list_recyclerView, 1);
		assertEquals(list.getString(R.string.emart_order_cancel_order), text(rows.getChildAt(0), R.id.emart_btn_order_item_right));
		rows.getChildAt(0).findViewById(R.id.emart_btn_order_item_right).performClick();
		// The confirmation dialog, whose message is read from its decor view.
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals(list.getString(R.string.emart_tip_cancel_order), text(ask.getWindow().getDecorView(), R.id.tv_dialog_msg));
		ask.findViewById(R.id.tv_positive).performClick();
		// After the positive button the row changes to 待退款, and the server then holds 104.
		UiWait.until("the order cancelled", () -> "待退款".equals(
				rowText(untilRows(list, R.id.emart_order_list_recyclerView, 1), 0, R.id.emart_tx_order_state)));
		assertEquals(104, server().orderStatus(orderNo));
	}

	@Test
	public void aShippedOrderIsReceivedFromTheListAndLeadsBackToTheMall() {
		String orderNo = MallUi.order(addId, pros.get(0));
		server().pay(orderNo);
		// Paid and shipped, so the row's right button confirms receipt.
		server().ship(orderNo);
		NMMyOrderListActivity list = open(NMMyOrderListActivity.class, null);
		UiWait.until("the shipped order", () -> "已发货".equals(
				rowText(untilRows(list, R.id.emart_order_list_recyclerView, 1), 0, R.id.emart_tx_order_state)));
		untilRows(list, R.id.emart_order_list_recyclerView, 1).getChildAt(0).findViewById(R.id.emart_btn_order_item_right).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
		// Receipt is sent to the server before the success screen starts, so the test waits for
		// that start before it reads the status.
		UiWait.until("the receipt screen", () -> shadowOf(list).peekNextStartedActivity() != null);
		assertEquals(111, server().orderStatus(orderNo));
		// The success screen's button leads back to the mall home.
		NMConfirmOrderSuccess done = open(NMConfirmOrderSuccess.class, next(list));
		done.findViewById(R.id.emart_btn_to_emart).performClick();
		assertEquals(NMHomeActivity.class.getName(), next(done).getComponent().getClassName());
	}

	@Test
	public void aShippedOrderAsksForARefundWithAShortReason() {
		String orderNo = MallUi.order(addId, pros.get(0));
		server().pay(orderNo);
		server().ship(orderNo);
		NMOrderDetailActivity detail = open(NMOrderDetailActivity.class, detailOf(orderNo));
		untilText(detail, R.id.emart_tv_detail_order_status, "已发货");
		// The left button of a shipped order opens the refund screen.
		detail.findViewById(R.id.emart_btn_order_detail_item_left).performClick();
		Intent ask = next(detail);
		assertEquals(NMRefundActivity.class.getName(), ask.getComponent().getClassName());
		NMRefundActivity refund = open(NMRefundActivity.class, ask);
		EditText reason = (EditText) refund.findViewById(R.id.emart_et_refund);
		// A 100-character reason, built by replacing every NUL of a new char array with 长, is
		// refused with a toast.
		reason.setText(new String(new char[100]).replace('\0', '长'));
		refund.findViewById(R.id.tv_action_bar_right).performClick();
		assertEquals(refund.getString(R.string.emart_refund_reason_too_long), ShadowToast.getTextOfLatestToast());
		// A short reason is accepted: the screen closes with RESULT_OK and the server moves the
		// order to 107.
		reason.setText("尺码不合适");
		refund.findViewById(R.id.tv_action_bar_right).performClick();
		UiWait.until("the refund screen closed", refund::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(refund).getResultCode());
		assertEquals(107, server().orderStatus(orderNo));
	}

	@Test
	public void myPageShowsTheUserAndLeadsToOrdersAndAddresses() {
		// The signed-in user's panel shows, with the phone masked after its first three digits.
		NMSelfActivity self = open(NMSelfActivity.class, null);
		assertTrue(self.findViewById(R.id.user_info_information).isShown());
		assertTrue(text(self, R.id.emart_self_cell_num).startsWith("139****"));
		// Each entry's click is checked by the class of the screen it starts.
		self.findViewById(R.id.emart_relative_my_order).performClick();
		assertEquals(NMMyOrderListActivity.class.getName(), next(self).getComponent().getClassName());
		self.findViewById(R.id.emart_relative_my_address).performClick();
		assertEquals("com.telralor.emart.business.ui.address.NMAddressOperationActivity",
				next(self).getComponent().getClassName());
	}

	@Test
	public void myPageShowsOnlyTheSignInLayoutAfterTheUserSignedOut() {
		// Built through an ActivityController instead of open, so the same activity can be paused
		// and resumed.
		ActivityController<NMSelfActivity> c = Robolectric.buildActivity(NMSelfActivity.class).setup();
		assertTrue(c.get().findViewById(R.id.user_info_information).isShown());
		// Signing out happens beneath the open screen, and the sign-in layout is expected only
		// after the pause and resume.
		NetServiceImplByThrift.getInstance(RuntimeEnvironment.getApplication()).signOut();
		c.pause().resume();
		assertTrue(c.get().findViewById(R.id.user_info_no_info).isShown());
		assertFalse(c.get().findViewById(R.id.user_info_information).isShown());
	}
}
