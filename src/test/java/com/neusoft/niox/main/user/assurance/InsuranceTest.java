/*
 * Tests the insurance screens for a freshly signed-up user. The first test waits for the product
 * list and reads one product's yearly price. It then opens that product's detail, goes from the
 * detail to the trade page, and starts the company's store. The store must list that company's
 * products but not a product seen in the full list. Rows are found by the text they show, through
 * TextsOnScreen, not by position. The second test only builds the assurance details and evaluation
 * screens and compares their fixed texts with string resources.
 */
package com.neusoft.niox.main.user.assurance;

import android.content.Intent;
import android.view.ViewGroup;

import com.neusoft.niox.R;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.user.TextsOnScreen;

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

/** Insurance: the products the server offers, one product's detail, its company's store and the trade page. */
@RunWith(RobolectricTestRunner.class)
public class InsuranceTest {

	@Before
	public void signedIn() {
		// The app is started before sign-up, and each test signs up a new phone number.
		NioxApplication.startUp(RuntimeEnvironment.getApplication());
		UiWait.signUp(UiWait.newPhone(), "许宁", "pass123");
	}

	@Test
	public void aProductLeadsToItsDetailItsStoreAndItsTrade() {
		NXInsuranceActivity insurances = Robolectric.buildActivity(NXInsuranceActivity.class).setup().get();
		ViewGroup list = (ViewGroup) insurances.findViewById(R.id.recyclerView);
		// One known product showing is taken as the list being loaded; another row is read right
		// after.
		UiWait.until("the products listed", () -> TextsOnScreen.row(list, "平和综合意外险") != null);
		// The middle price is "￥" plus the yearly amount with two decimals and "/年".
		assertEquals("￥560.00/年", text(TextsOnScreen.row(list, "安康重疾保障"), R.id.tv_middle_price));
		TextsOnScreen.row(list, "安康重疾保障").performClick();

		NXInsuranceDetailActivity detail = next(insurances, NXInsuranceDetailActivity.class);
		UiWait.until("the product's detail", () -> "安康重疾保障".equals(text(detail, R.id.tv_title)));
		assertEquals("30万元", text(detail, R.id.tv_insurance_count));
		assertEquals("18-50周岁", text(detail, R.id.tv_insurance_age));

		detail.findViewById(R.id.ll_buy).performClick();
		// The buy control opens the trade page for the product shown in the detail.
		NXInsuranceTradeActivity tradePage = next(detail, NXInsuranceTradeActivity.class);
		assertEquals("安康重疾保障", text(tradePage, R.id.tv_title));

		// The detail was just tapped, so the test idles past the screens' 500 ms tap throttle
		// before tapping it again.
		UiWait.idle(600);
		detail.findViewById(R.id.ll_store).performClick();
		// The store's intent is read first so that its company id can be checked; -1 is the
		// default if the extra is missing.
		Intent store = shadowOf(detail).getNextStartedActivity();
		assertEquals(1, store.getIntExtra("companyId", -1));
		NXInsuranceStoreActivity storePage = Robolectric.buildActivity(NXInsuranceStoreActivity.class, store).setup().get();
		ViewGroup products = (ViewGroup) storePage.findViewById(R.id.recyclerView);
		UiWait.until("the company's products", () -> TextsOnScreen.row(products, "安康住院医疗险") != null);
		assertTrue(TextsOnScreen.shows(storePage.getWindow().getDecorView(), "安康人寿保险"));
		assertEquals("4.9", text(storePage, R.id.tv_credit_num));
		// The full list's accident product belongs to another company and must be absent from this
		// store.
		assertTrue(TextsOnScreen.row(products, "平和综合意外险") == null);
	}

	@Test
	public void theAssuranceMessagesDetailAndEvaluationOpen() {
		NXAssuranceDetailsActivity details = Robolectric.buildActivity(NXAssuranceDetailsActivity.class).setup().get();
		// The label is found by its text under the customer-name view.
		assertTrue(TextsOnScreen.shows(details.findViewById(R.id.customer_name), details.getString(R.string.customer_name)));
		NXAssuranceEvaluationActivity evaluation = Robolectric.buildActivity(NXAssuranceEvaluationActivity.class).setup().get();
		assertEquals(evaluation.getString(R.string.write_assurance_evaluation), text(evaluation, R.id.tv_title));
	}
}
