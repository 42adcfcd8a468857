/*
 * Takes a mall order from the pay screen to the bank-card payment screen. The order is created
 * through the mall logic, and its number, total and merchant numbers are copied into the DTO the
 * pay screen reads. The Store service type makes the pay screen list only the card way. Clicking
 * pay starts the card-detail screen with the order number and service type, and that screen is
 * built from the captured intent to check the amount it shows.
 */
package com.neusoft.niox.main.pay.cicc;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.pay.NXPayActivity;
import com.telralor.emart.MallUi;
import com.telralor.emart.business.logic.event.NMOrderArgs;
import com.telralor.emart.business.thrift.req.OrderProsDto;
import com.telralor.emart.business.thrift.resp.OrderMerDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pay screen of a mall order offers the bank card way only and hands the order to the card
 * payment (binding, choosing and verifying a card: MallCardPayTest).
 */
@RunWith(RobolectricTestRunner.class)
public class CardPayTest {

	@Test
	public void aMallOrderIsPaidByCardOnTheCardPaymentScreen() {
		MallUi.signedIn();
		long addId = MallUi.addAddress("周明", "辽宁省沈阳市和平区", "南京北街1号", true).get(0).getAddId();
		// MallUi.call turns the listener-based order call into a returned value, which is cast to
		// the order-created args.
		NMOrderArgs order = (NMOrderArgs) MallUi.call(l -> MallUi.logic().callCreateMtOrder(addId, 1, "周明",
				Collections.singletonList(new OrderProsDto(MallUi.pros(102).get(0).getProId(), 1)), l));
		// as the mall's confirm screen opens the pay screen
		OrderMerDto dto = new OrderMerDto();
		dto.setOrderMerNo(order.getOrderNum());
		dto.setPrice(order.getTotalAmount());
		// The pay screen reads the number, price and merchants of the order from this DTO, as the
		// mall's confirm screen fills it.
		dto.setMerchantNos(order.getMerchantNos());
		NXPayActivity pay = Robolectric.buildActivity(NXPayActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				NXPayActivity.class).putExtra("order_mer_dto", dto).putExtra("srv_type", NXPayActivity.SrvType.Store)).setup().get();
		ListView ways = (ListView) pay.findViewById(R.id.lst_pay_ways);
		// A Store order lists exactly one way, the bank card.
		UiWait.until("the card way listed", () -> ways.getCount() == 1);
		assertEquals(pay.getString(R.string.inhospitals_pay_way10),
				((TextView) ways.getAdapter().getView(0, null, ways).findViewById(R.id.tv_pay_way)).getText().toString());
		pay.findViewById(R.id.tv_pay).performClick();

		UiWait.until("the card payment started", () -> shadowOf(pay).peekNextStartedActivity() != null);
		Intent next = shadowOf(pay).getNextStartedActivity();
		assertEquals(NXCICCPayDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(order.getOrderNum(), next.getStringExtra("orderNo"));
		// The service type travels on under a different key, srvType, with 0 as the default if it
		// were missing.
		assertEquals(NXPayActivity.SrvType.Store, next.getIntExtra("srvType", 0));
		NXCICCPayDetailActivity detail = Robolectric.buildActivity(NXCICCPayDetailActivity.class, next).setup().get();
		// The amount shown is the created order's total for one unit of the first product,
		// formatted with a currency sign and a space.
		assertEquals("￥ 35.90", ((TextView) detail.findViewById(R.id.tv_pay_count)).getText().toString());
	}
}
