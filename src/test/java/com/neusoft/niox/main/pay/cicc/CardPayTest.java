package com.neusoft.niox.main.pay.cicc;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.pay.NXPayActivity;
import com.telralor.emart.MallUi;
import com.telralor.emart.business.logic.event.NMOrderArgs;
import com.telralor.emart.business.thrift.resp.OrderMerDto;
import com.telralor.emart.business.thrift.req.OrderProsDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A mall order paid by bank card: add a card (its bank chosen, the code the bank sent), choose it, verify. */
@RunWith(RobolectricTestRunner.class)
public class CardPayTest {

	private static <T extends Activity> T next(Activity from, Class<T> cls) {
		UiWait.until(cls.getSimpleName() + " started", () -> shadowOf(from).peekNextStartedActivity() != null);
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(cls, next).setup().get();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String row(ListView list, int i, int id) {
		return ((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString();
	}

	/** Hands the screen's result back to the one that started it, as Android does when it finishes. */
	private static void back(Activity from, Activity to) {
		UiWait.until(from.getClass().getSimpleName() + " finished", from::isFinishing);
		shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
	}

	@Test
	public void aCardIsAddedAndChosenAndTheVerifiedPaymentLeavesTheOrderUnpaid() {
		MallUi.signedIn();
		long addId = MallUi.addAddress("周明", "辽宁省沈阳市和平区", "南京北街1号", true).get(0).getAddId();
		NMOrderArgs order = (NMOrderArgs) MallUi.call(l -> MallUi.logic().callCreateMtOrder(addId, 1, "周明",
				Collections.singletonList(new OrderProsDto(MallUi.pros(102).get(0).getProId(), 1)), l));
		// as the mall's confirm screen opens the pay screen
		OrderMerDto dto = new OrderMerDto();
		dto.setOrderMerNo(order.getOrderNum());
		dto.setPrice(order.getTotalAmount());
		dto.setMerchantNos(order.getMerchantNos());
		NXPayActivity pay = Robolectric.buildActivity(NXPayActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				NXPayActivity.class).putExtra("order_mer_dto", dto).putExtra("srv_type", 2)).setup().get();
		ListView ways = (ListView) pay.findViewById(R.id.lst_pay_ways);
		UiWait.until("the card way listed", () -> ways.getCount() == 1);
		assertEquals(pay.getString(R.string.inhospitals_pay_way10), row(ways, 0, R.id.tv_pay_way));
		pay.findViewById(R.id.tv_pay).performClick();

		NXCICCPayDetailActivity detail = next(pay, NXCICCPayDetailActivity.class);
		assertEquals("￥ 35.90", ((TextView) detail.findViewById(R.id.tv_pay_count)).getText().toString());
		ListView cards = (ListView) detail.findViewById(R.id.lst_pay_ways);
		UiWait.until("no card yet", () -> cards.getAdapter() != null);
		assertEquals(0, cards.getCount());
		detail.findViewById(R.id.rl_add_card).performClick();

		NXCICCAddCardActivity add = next(detail, NXCICCAddCardActivity.class);
		assertEquals("周明", ((TextView) add.findViewById(R.id.tv_name)).getText().toString());
		type(add, R.id.et_id, "110105199003071239");
		add.findViewById(R.id.rl_owner_bank).performClick();
		NXChooseCardActivity banks = next(add, NXChooseCardActivity.class);
		ListView bankList = (ListView) banks.findViewById(R.id.lst_choose_card);
		UiWait.until("the banks", () -> bankList.getCount() > 0);
		bankList.performItemClick(null, 0, 0);
		back(banks, add);
		assertEquals("中国工商银行", ((TextView) add.findViewById(R.id.tv_owner_bank)).getText().toString());
		type(add, R.id.et_card_no, "6222020200001234");
		type(add, R.id.et_phone_no, "13912340001");
		add.findViewById(R.id.ll_verification).performClick();
		UiWait.until("the bank's code sent", () -> MallUi.server().cardCode("13912340001") != null);
		type(add, R.id.et_verification, MallUi.server().cardCode("13912340001"));
		add.findViewById(R.id.btn_add).performClick();
		back(add, detail);
		UiWait.until("the card listed", () -> cards.getCount() == 1);
		assertEquals("中国工商银行 (1234)", row(cards, 0, R.id.tv_pay_way));
		detail.findViewById(R.id.btn_pay).performClick();

		NXCICCPayVerification verify = next(detail, NXCICCPayVerification.class);
		assertEquals("139****0001", ((TextView) verify.findViewById(R.id.tv_phone)).getText().toString());
		verify.findViewById(R.id.ll_verification).performClick();
		UiWait.until("pay allowed once the code is asked for", () -> verify.findViewById(R.id.btn_pay).isEnabled());
		type(verify, R.id.et_verification, "123456");
		verify.findViewById(R.id.btn_pay).performClick();
		UiWait.idle(500);
		// the bank answers unpaid: no result page, the order still waits for payment
		assertNull(shadowOf(verify).getNextStartedActivity());
		for (String orderNo : MallUi.server().orderNos(order.getOrderNum())) {
			assertEquals(101, MallUi.server().orderStatus(orderNo));
		}
		assertTrue(verify.findViewById(R.id.btn_pay).isEnabled());
	}
}
