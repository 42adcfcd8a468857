/*
 * Robolectric job test of binding a medical card from a hospital page. A new user opens hospital
 * 1's page and goes to the card list, which must show its empty state. The user adds a card by
 * choosing 北京和安医院 and binds a number built from the phone. The results are then handed back by
 * hand, first to the hospital list and then to the card list, which must show the new number.
 */
package com.neusoft.niox.main.hospital.register;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.neusoft.niox.R;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.guide.getHosps.NXGetHospsActivity;
import com.neusoft.niox.main.hospital.NXHospitalActivity;
import com.neusoft.niox.main.hospital.Screens;
import com.neusoft.niox.main.user.TextsOnScreen;
import com.neusoft.niox.main.user.medicalcard.NXMedicalCardActivity;
import com.neusoft.niox.utils.NXThriftPrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** 就诊卡：医院页 → 就诊卡 → 添加 → 选医院 → 绑卡 → 卡在列表中 */
@RunWith(RobolectricTestRunner.class)
public class MedicalCardTest {

	/**
	 * Robolectric does not deliver results by itself. This waits until from finishes, then hands
	 * its result code and intent to the screen that opened it. Calls run from the innermost screen
	 * outwards.
	 */
	private static void back(Activity to, Activity from) {
		UiWait.until(from.getClass().getSimpleName() + " closed", from::isFinishing);
		shadowOf(to).receiveResult(new Intent(to, from.getClass()), shadowOf(from).getResultCode(),
				shadowOf(from).getResultIntent());
	}

	@Test
	public void aCardBoundFromTheHospitalPageIsListed() {
		NioxApplication.startUp(RuntimeEnvironment.getApplication());
		String phone = UiWait.newPhone();
		UiWait.signUp(phone, "周明", "abc123");
		NXThriftPrefUtils.putHospId(RuntimeEnvironment.getApplication(), "1");
		NXHospitalActivity hospital = Robolectric.buildActivity(NXHospitalActivity.class).setup().get();
		// The card tile is tapped only after 日门诊量 appears on the page.
		Screens.until(hospital, "日门诊量");
		hospital.findViewById(R.id.ll_med_cards).performClick();
		NXMedicalCardActivity cards = Screens.next(hospital, NXMedicalCardActivity.class);
		// the empty answer puts the card panel (shown before it) away
		UiWait.until("no card yet", () -> cards.findViewById(R.id.ll_no_card).isShown()
				&& !cards.findViewById(R.id.card_new_ll).isShown());

		cards.findViewById(R.id.tv_add_cards).performClick();
		NXGetHospsActivity hosps = Screens.next(cards, NXGetHospsActivity.class);
		Screens.tap(hosps, "北京和安医院");
		NXBindMedCardActivity bind = Screens.next(hosps, NXBindMedCardActivity.class);
		// the bind sends the card type chosen from the hospital's list
		UiWait.until("the card type shown", () -> TextsOnScreen.shows(bind.getWindow().getDecorView(), "就诊卡"));
		((EditText) bind.findViewById(R.id.et_input_card_number)).setText("HB" + phone.substring(3));
		bind.findViewById(R.id.btn_bind).performClick();
		back(hosps, bind);
		back(cards, hosps);
		Screens.until(cards, "HB" + phone.substring(3));
	}
}
