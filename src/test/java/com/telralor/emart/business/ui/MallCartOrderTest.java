/*
 * Exercises the cart screen against MallUi's server. Items go in through MallUi.addToCart, counts
 * change with the row buttons, the 合计 total is recomputed, and settling opens the order
 * confirmation and then the pay screen. cartCount asks the logic layer for the server's count, so
 * each screen action is checked against stored state as well as the view. Every test signs in
 * afresh and works from the first two commodities MallUi.pros returns for 102.
 */
package com.telralor.emart.business.ui;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.pay.NXPayActivity;
import com.telralor.emart.MallUi;
import com.telralor.emart.R;
import com.telralor.emart.business.logic.event.NMDataArgs;
import com.telralor.emart.business.thrift.resp.AddressDto;
import com.telralor.emart.business.thrift.resp.OrderMerDto;
import com.telralor.emart.business.thrift.resp.ProDto;
import com.telralor.emart.business.ui.order.NMConfirmOrderActivity;
import com.telralor.emart.business.ui.order.NMShopCartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.telralor.emart.MallUi.addAddress;
import static com.telralor.emart.MallUi.addToCart;
import static com.telralor.emart.MallUi.call;
import static com.telralor.emart.MallUi.logic;
import static com.telralor.emart.MallUi.next;
import static com.telralor.emart.MallUi.open;
import static com.neusoft.niox.main.UiWait.text;
import static com.telralor.emart.MallUi.untilText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart: counts changed on its screen, its total, an empty cart, and the order confirmed from it. */
@RunWith(RobolectricTestRunner.class)
public class MallCartOrderTest {
	private ProDto mask;
	private ProDto thermometer;

	@Before
	public void signedInWithTwoCommodities() {
		MallUi.signedIn();
		List<ProDto> pros = MallUi.pros(102);
		mask = pros.get(0);         // 29.90, 运费 6.00
		thermometer = pros.get(1);  // 35.80, 运费 6.00
	}

	private static int cartCount() {
		// Calls the cart-count API through MallUi.call and reads the data it carries as an
		// Integer; the cast is unchecked.
		return ((NMDataArgs<Integer>) call(l -> logic().callGetMtCartProsCntApi(l))).getData();
	}

	private static View row(NMShopCartActivity cart, int i) {
		// Rows are the container's children in cart order, and getChildAt gives null for an index
		// past the last row, which shows that a row was removed.
		return ((LinearLayout) cart.findViewById(R.id.emart_cart_pro_container)).getChildAt(i);
	}

	@Test
	public void countsChangedInTheCartAreKeptAndTheTotalFollows() {
		addToCart(mask.getProId(), 2);
		addToCart(thermometer.getProId(), 1);
		NMShopCartActivity cart = open(NMShopCartActivity.class, null);
		// 29.90 × 2 + 6.00 + 35.80 × 1 + 6.00
		untilText(cart, R.id.emart_tv_cart_amount, "合计：￥107.60");
		// Plus on the mask row: 29.90 × 3 + 6.00 + 35.80 + 6.00 = 137.50.
		row(cart, 0).findViewById(R.id.emart_tv_cart_pro_plus).performClick();
		untilText(cart, R.id.emart_tv_cart_amount, "合计：￥137.50");
		assertEquals("3", text(row(cart, 0), R.id.emart_tv_cart_pro_num));
		// Minus on the thermometer's single unit drops its row together with its 35.80 and its
		// 6.00 运费: 89.70 + 6.00 = 95.70.
		row(cart, 1).findViewById(R.id.emart_tv_cart_pro_minus).performClick();
		untilText(cart, R.id.emart_tv_cart_amount, "合计：￥95.70");
		assertNull(row(cart, 1));
		// Only the three masks are left, so the server's count is 3.
		assertEquals(3, cartCount());
		// Delete removes the last row, leaving the empty view and a count of 0.
		row(cart, 0).findViewById(R.id.emart_tv_cart_pro_delete).performClick();
		UiWait.until("the cart empty", () -> cart.findViewById(R.id.emart_tv_cart_empty).isShown());
		assertEquals(0, cartCount());
	}

	@Test
	public void anEmptyCartSettlesNothing() {
		NMShopCartActivity cart = open(NMShopCartActivity.class, null);
		UiWait.until("the cart empty", () -> cart.findViewById(R.id.emart_tv_cart_empty).isShown());
		// The settle button is disabled, and a forced click must still start no screen.
		assertFalse(cart.findViewById(R.id.emart_bt_cart_settle).isEnabled());
		cart.findViewById(R.id.emart_bt_cart_settle).performClick();
		assertNull(shadowOf(cart).getNextStartedActivity());
	}

	@Test
	public void theOrderTakesTheCartsItemsAndTheDefaultAddress() {
		// The default address, which the confirmation screen fills in without asking.
		AddressDto home = addAddress("周明", "辽宁省沈阳市和平区", "南京北街1号", true).get(0);
		addToCart(mask.getProId(), 2);
		addToCart(thermometer.getProId(), 1);
		NMShopCartActivity cart = open(NMShopCartActivity.class, null);
		untilText(cart, R.id.emart_tv_cart_amount, "合计：￥107.60");
		cart.findViewById(R.id.emart_bt_cart_settle).performClick();

		NMConfirmOrderActivity confirm = open(NMConfirmOrderActivity.class, next(cart));
		untilText(confirm, R.id.emart_tv_confirm_name, "周明");
		assertEquals("辽宁省沈阳市和平区南京北街1号", text(confirm, R.id.tv_address_info));
		assertEquals("￥107.60", text(confirm, R.id.tv_price_amount));
		confirm.findViewById(R.id.bt_commit_order).performClick();
		// Committing goes through the server before the pay screen starts, so the test polls for
		// the started intent.
		UiWait.until("the pay screen", () -> shadowOf(confirm).peekNextStartedActivity() != null);

		Intent pay = next(confirm);
		assertEquals("com.neusoft.niox.main.pay.NXPayActivity", pay.getComponent().getClassName());
		// The pay screen gets the store service type, the same value the card test passes as
		// srvType.
		assertEquals(NXPayActivity.SrvType.Store, pay.getIntExtra("srv_type", 0));
		OrderMerDto order = (OrderMerDto) pay.getSerializableExtra("order_mer_dto");
		assertEquals("107.60", order.getPrice());
		// The merchant order number maps to the server's order numbers. Its first order is at 101,
		// like any unpaid order, and placing the order has emptied the cart.
		String orderNo = MallUi.server().orderNos(order.getOrderMerNo()).get(0);
		assertEquals(101, MallUi.server().orderStatus(orderNo));
		assertEquals(0, cartCount());
		assertTrue(home.getAddId() > 0);
	}

	@Test
	public void anOrderNeedsAnAddress() {
		addToCart(mask.getProId(), 1);
		NMShopCartActivity cart = open(NMShopCartActivity.class, null);
		// One mask alone: 29.90 + 6.00 = 35.90.
		untilText(cart, R.id.emart_tv_cart_amount, "合计：￥35.90");
		cart.findViewById(R.id.emart_bt_cart_settle).performClick();
		NMConfirmOrderActivity confirm = open(NMConfirmOrderActivity.class, next(cart));
		// No address is added in this test, so the confirmation shows its no-address view.
		UiWait.until("no address", () -> confirm.findViewById(R.id.tv_no_default_address).isShown());
		confirm.findViewById(R.id.bt_commit_order).performClick();
		assertEquals(confirm.getString(R.string.toast_input_address), ShadowToast.getTextOfLatestToast());
		// The refused commit leaves the cart's one item in place.
		assertEquals(1, cartCount());
	}
}
