/*
 * Tests a member's medical cards across several screens, using an account that the @Before step
 * signs up with two cards bound at hospital "1", first and then second. Screens are opened with
 * Robolectric and followed with Screens.next and started. Where one screen waits on another's
 * result, the test delivers that result by hand with receiveResult. The cards() helper reads the
 * card list back from the server, so changes made through the screens are checked there. Tests
 * that open personal info first remove the personalInfoCachePatientDto cache entry, so nothing
 * from an earlier test is left in it.
 */
package com.neusoft.niox.main.user.medicalcard;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.guide.getHosps.NXGetHospsActivity;
import com.neusoft.niox.main.guide.getHosps.searchhosp.NXSearchHospitalActivity;
import com.neusoft.niox.main.hospital.Screens;
import com.neusoft.niox.main.hospital.inhospitals.NXInHospitalCardActivity;
import com.neusoft.niox.main.hospital.register.NXBindMedCardActivity;
import com.neusoft.niox.main.pay.NXPayActivity;
import com.neusoft.niox.main.user.TextsOnScreen;
import com.neusoft.niox.main.user.editentitycard.NXEditEntityMedCardActivity;
import com.neusoft.niox.main.user.member.NXPersonalInfoActivity;
import com.neusoft.niox.main.user.mymedcards.NXMyMedCardsActivity;
import com.neusoft.niox.main.user.selectbindcardhosp.NXSelectBindCardHospActivity;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.api1.tf.resp.MedCardDto;
import com.telralor.api1.tf.resp.PatientDto;
import com.telralor.logic.net.NetServiceImplByThrift;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import static com.neusoft.niox.main.hospital.Screens.next;
import static com.neusoft.niox.main.hospital.Screens.started;
import static com.neusoft.niox.main.user.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A member's cards: the stacked cards of personal info, card detail (default, removal), recharge up to the pay screen. */
@RunWith(RobolectricTestRunner.class)
public class CardsTest {
	private NetServiceImplByThrift net;
	/**
	 * The account's own patient entry, the first one the query returns. One test copies a
	 * server-side edit onto it, so the copy it hands on matches the server.
	 */
	private PatientDto self;
	/** card numbers of this test's own (the stand-in refuses a number that someone has bound) */
	private final String first = "A" + UiWait.newPhone(), second = "B" + UiWait.newPhone();

	@Before
	public void signedInWithTwoCards() {
		NioxApplication.startUp(RuntimeEnvironment.getApplication());
		UiWait.signUp(UiWait.newPhone(), "周明", "abc123");
		net = NetServiceImplByThrift.getInstance(RuntimeEnvironment.getApplication());
		self = net.queryPatients(-1L, "", "", -1).getPatients().get(0);
		long id = Long.parseLong(self.getPatientId());
		// Status 0 is success. The tests expect first before second in both the server's list and
		// the card screen.
		assertEquals(0, net.bindMedCard(1, id, "1", first).getHeader().getStatus());
		assertEquals(0, net.bindMedCard(1, id, "1", second).getHeader().getStatus());
	}

	private List<MedCardDto> cards() {
		// Asks the server anew on every call, so values read after a screen action are current.
		return net.getMedCards(Long.parseLong(self.getPatientId()), 1, 1).getMedCards();
	}

	/** The medical card screen as the hospital tab opens it for 北京和安医院 */
	private NXMedicalCardActivity cardScreen(int rows) {
		NXMedicalCardActivity screen = Robolectric.buildActivity(NXMedicalCardActivity.class, new Intent()
				.putExtra("is_from", 0).putExtra("mode", 1).putExtra("hospId", "1").putExtra("fromH", true))
				.setup().get();
		ListView list = (ListView) screen.findViewById(R.id.lv_medical_card_list);
		// Waits for an exact count, so a wrong rows argument times out instead of passing on a
		// partly loaded list.
		UiWait.until(rows + " cards listed", () -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
		return screen;
	}

	@Test
	public void personalInfoStacksTheMembersCards() {
		// as the family member list opens it, for a member with an ID number (添加就诊卡 asks for one)
		assertEquals(0, net.modifyPatient(Long.parseLong(self.getPatientId()), "110101201001011229", "",
				self.getPhoneNo(), 1, "").getHeader().getStatus());
		self.setPapersNo("110101201001011229");
		// Cleared so that no member cached by an earlier test is left when personal info opens.
		com.telralor.logic.utils.NXCacheUtils.remove("personalInfoCachePatientDto");
		NXPersonalInfoActivity info = Robolectric.buildActivity(NXPersonalInfoActivity.class,
				new Intent().putExtra("keyPatientDto", self)).setup().get();
		// the stacked cards are a fragment of personal info that loads on its own
		UiWait.until("two cards stacked", () -> info.findViewById(R.id.rcl_med_cards) != null
				&& ((RecyclerView) info.findViewById(R.id.rcl_med_cards)).getAdapter().getItemCount() == 2);
		// the stacked list has room for its cards (a row shows)
		RecyclerView rcl = (RecyclerView) info.findViewById(R.id.rcl_med_cards);
		// The first row must have a height above zero and fit inside the list, which catches a
		// list laid out too short to show a card.
		UiWait.until("a card row shown", () -> rcl.getChildCount() > 0 && rcl.getHeight() >= rcl.getChildAt(0).getHeight()
				&& rcl.getChildAt(0).getHeight() > 0);
		// the count is of the member as personal info loads it anew (the one handed on was read before the cards were bound)
		UiWait.until("the card count", () -> "2张".equals(((TextView) info.findViewById(R.id.tv_card_cnt)).getText().toString()));
		assertEquals("2张", ((TextView) info.findViewById(R.id.tv_card_cnt)).getText().toString());

		// a card bound from 添加就诊卡 is counted on return, the member being edited kept (not loaded again)
		Object edited = com.telralor.logic.utils.NXCacheUtils.getValue("personalInfoCachePatientDto");
		info.findViewById(R.id.ll_add_med_cards).performClick();
		NXGetHospsActivity hosps = next(info, NXGetHospsActivity.class);
		Screens.tap(hosps, "北京和安医院");
		NXBindMedCardActivity bind = next(hosps, NXBindMedCardActivity.class);
		UiWait.until("the card type shown", () -> TextsOnScreen.shows(bind.getWindow().getDecorView(), "就诊卡"));
		// A number of its own, prefixed with C, so the bind is not refused as already taken.
		type(bind, R.id.et_input_card_number, "C" + UiWait.newPhone());
		bind.findViewById(R.id.btn_bind).performClick();
		UiWait.until("bound", bind::isFinishing);
		// Results go back by hand, innermost first: bind's result code to hosps, then hosps'
		// result code to info, as returning through the screens would.
		shadowOf(hosps).receiveResult(new Intent(hosps, NXBindMedCardActivity.class), shadowOf(bind).getResultCode(), null);
		shadowOf(info).receiveResult(new Intent(info, NXGetHospsActivity.class), shadowOf(hosps).getResultCode(), null);
		// The two cards from setup plus the one just bound make 3张.
		UiWait.until("three cards counted", () -> "3张".equals(UiWait.text(info, R.id.tv_card_cnt)));
		// assertSame, not equals: the member must be the same cached object, not a reloaded copy.
		assertSame(edited, com.telralor.logic.utils.NXCacheUtils.getValue("personalInfoCachePatientDto"));

		// 添加住院号: the chosen hospital's 住院卡 lists the stays it holds for the member (they came with his first card there)
		info.findViewById(R.id.fl_inp_cards).findViewById(R.id.ll_add_inp_cards).performClick();
		NXGetHospsActivity inpHosps = next(info, NXGetHospsActivity.class);
		Screens.tap(inpHosps, "北京和安医院");
		NXInHospitalCardActivity stays = next(inpHosps, NXInHospitalCardActivity.class);
		// The stays load after the screen opens, so the count is polled.
		UiWait.until("his two stays", () -> ((ListView) stays.findViewById(R.id.lv_inhospitals)).getCount() == 2);
	}

	@Test
	public void aStackedCardsDetailsShowThatCard() {
		com.telralor.logic.utils.NXCacheUtils.remove("personalInfoCachePatientDto");
		NXPersonalInfoActivity info = Robolectric.buildActivity(NXPersonalInfoActivity.class,
				new Intent().putExtra("keyPatientDto", self)).setup().get();
		// The list is looked up inside fl_med_cards, the frame for medical cards.
		RecyclerView rcl = (RecyclerView) info.findViewById(R.id.fl_med_cards).findViewById(R.id.rcl_med_cards);
		// Two laid-out children mean both bound cards are on screen, so child 1 exists.
		UiWait.until("two cards stacked", () -> rcl.getChildCount() == 2);
		// the details area of a stacked card opens that card (a tap elsewhere on it binds another)
		rcl.getChildAt(1).findViewById(R.id.ll_card_details).performClick();
		NXEditEntityMedCardActivity detail = next(info, NXEditEntityMedCardActivity.class);
		assertEquals(second, ((TextView) detail.findViewById(R.id.tv_card_no)).getText().toString());
	}

	@Test
	public void aMembersCardRowListsTheMembersCards() {
		// Adds a second patient to the account; the query that follows lists it at index 1, after
		// the user's own entry.
		assertEquals(0, net.addPatient(7, "周小红", 0, "13900000009", "110101201001011229", 1, "", 0, 0, "", "", "", "", "", -1, 0)
				.getHeader().getStatus());
		PatientDto daughter = net.queryPatients(-1L, "", "", -1).getPatients().get(1);
		String hers = "C" + UiWait.newPhone();
		assertEquals(0, net.bindMedCard(1, Long.parseLong(daughter.getPatientId()), "1", hers).getHeader().getStatus());
		com.telralor.logic.utils.NXCacheUtils.remove("personalInfoCachePatientDto");
		NXPersonalInfoActivity info = Robolectric.buildActivity(NXPersonalInfoActivity.class,
				new Intent().putExtra("keyPatientDto", daughter)).setup().get();
		// Tapping the count starts the card list. started(info) returns that intent, so the list
		// opens with the extras that personal info chose.
		info.findViewById(R.id.ll_card_cnt).performClick();
		NXMedicalCardActivity screen = Robolectric.buildActivity(NXMedicalCardActivity.class, started(info)).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.lv_medical_card_list);
		UiWait.until("her one card", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		// Only her card is listed, not the two bound to the account's own entry.
		assertEquals(hers, ((MedCardDto) list.getAdapter().getItem(0)).getMarkNo());
		// the member, unchanged, is not saved and stays open under the cards
		UiWait.idle(500);
		assertFalse(info.isFinishing());
	}

	/** A daughter added as a member, her personal info open with her name edited, not yet saved. */
	private NXPersonalInfoActivity daughterRenamed() {
		// The same member as in aMembersCardRowListsTheMembersCards, added afresh because every
		// test has its own account.
		assertEquals(0, net.addPatient(7, "周小红", 0, "13900000009", "110101201001011229", 1, "", 0, 0, "", "", "", "", "", -1, 0)
				.getHeader().getStatus());
		com.telralor.logic.utils.NXCacheUtils.remove("personalInfoCachePatientDto");
		NXPersonalInfoActivity info = Robolectric.buildActivity(NXPersonalInfoActivity.class,
				new Intent().putExtra("keyPatientDto", net.queryPatients(-1L, "", "", -1).getPatients().get(1))).setup().get();
		// Editing the name leaves an unsaved change, which makes the add buttons ask before
		// leaving.
		type(info, R.id.et_name_input, "周小丽");
		return info;
	}

	@Test
	public void aMemberSavedBeforeAddingIsNotAskedAgain() {
		NXPersonalInfoActivity info = daughterRenamed();
		android.view.View add = info.findViewById(R.id.fl_inp_cards).findViewById(R.id.ll_add_inp_cards);
		add.performClick();
		// The positive button saves the edit and goes on, and started(info) asserts that a screen
		// was started.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		started(info);
		// saved: 添加住院号 again goes straight to the hospitals
		ShadowAlertDialog.reset();
		add.performClick();
		// No dialog this time: the member was saved, so nothing is asked.
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
		started(info);
	}

	@Test
	public void aCityWithoutHospitalsStillOffersAllOfThem() {
		// the city that a location fix in Lhasa leaves; the stand-in has no hospital there
		NXThriftPrefUtils.putCityName(RuntimeEnvironment.getApplication(), "拉萨市");
		// 我的就诊卡 as the member's health card opens it, then 添加就诊卡
		NXMyMedCardsActivity cards = Robolectric.buildActivity(NXMyMedCardsActivity.class, new Intent()
				.putExtra("patientId", Long.parseLong(self.getPatientId())).putExtra("mode", 1)).setup().get();
		cards.findViewById(R.id.ib_add_bind_med_card).performClick();
		NXSelectBindCardHospActivity select = next(cards, NXSelectBindCardHospActivity.class);
		// Lets the picker finish loading its empty list before the touch.
		UiWait.idle(500);
		// a letter of the side bar touched
		View side = select.findViewById(R.id.sideBar);
		long now = SystemClock.uptimeMillis();
		// A touch at x 10, a third of the way down the side bar, stands for picking a letter. With
		// no hospitals listed, the screen then shows label_have_no_hosp.
		side.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, side.getHeight() / 3, 0));
		assertTrue(TextsOnScreen.shows(select.getWindow().getDecorView(), select.getString(R.string.label_have_no_hosp)));
		// tv_more lists all hospitals, whatever the city.
		select.findViewById(R.id.tv_more).performClick();
		UiWait.until("all hospitals listed", () -> TextsOnScreen.shows(select.getWindow().getDecorView(), "北京和安医院"));
		// the stored city outlives the test (the preferences are held statically): the next tests find no hospital there
		NXThriftPrefUtils.putCityName(RuntimeEnvironment.getApplication(), "");
	}

	@Test
	public void aMedicalCardIsBoundOnceTheEditIsSaved() {
		NXPersonalInfoActivity info = daughterRenamed();
		info.findViewById(R.id.fl_med_cards).findViewById(R.id.ll_add_med_cards).performClick();
		// The positive button saves the renamed member before going on.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// saved, 添加就诊卡 goes on to the hospitals for a card: one found by name is bound a card, not looked up for stays
		UiWait.until("hospitals", () -> shadowOf(info).peekNextStartedActivity() != null);
		NXGetHospsActivity hosps = next(info, NXGetHospsActivity.class);
		hosps.findViewById(R.id.ll_search).performClick();
		// The intent that started the search is kept, because the result has to go back against
		// it.
		Intent toSearch = started(hosps);
		NXSearchHospitalActivity search = Robolectric.buildActivity(NXSearchHospitalActivity.class, toSearch).setup().get();
		type(search, R.id.et_search_hospital, "和安");
		search.findViewById(R.id.tv_search_hospital).performClick();
		ListView found = (ListView) search.findViewById(R.id.lv_search_hospital);
		// "和安" matches exactly one hospital, so the single row is the one wanted.
		UiWait.until("北京和安医院 found", () -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
		// The row view comes from the adapter, so the click carries a real view for position 0.
		found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
		// Delivering the search's result code and intent lets hosps act on the chosen hospital.
		// next then asserts that it starts the bind screen, not the stays screen.
		shadowOf(hosps).receiveResult(toSearch, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
		next(hosps, NXBindMedCardActivity.class);
	}

	@Test
	public void cardIsMadeDefaultThenRemoved() {
		NXMedicalCardActivity screen = cardScreen(2);
		ListView list = (ListView) screen.findViewById(R.id.lv_medical_card_list);
		// Position 1 is the second bound card, whose number is checked on the detail screen.
		list.performItemClick(null, 1, 1);
		NXEditEntityMedCardActivity detail = next(screen, NXEditEntityMedCardActivity.class);
		assertEquals(second, ((TextView) detail.findViewById(R.id.tv_card_no)).getText().toString());
		// Setting the default goes to the server, so cards() is polled until index 1 reports 1.
		// Index 0 must then report 0: only one card is default.
		detail.findViewById(R.id.layout_set_main).performClick();
		UiWait.until("second card default", () -> cards().get(1).getIsDefault() == 1);
		assertEquals(0, cards().get(0).getIsDefault());

		detail.findViewById(R.id.layout_delete).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// Deleting the default card leaves first alone, and the checks expect it to have become
		// the default.
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		UiWait.until("detail closed", detail::isFinishing);
		assertEquals(1, cards().size());
		assertEquals(first, cards().get(0).getMarkNo());
		assertEquals(1, cards().get(0).getIsDefault());
	}

	@Test
	public void rechargeOfFiftyOrMoreOpensThePayScreen() {
		NXMedicalCardActivity screen = cardScreen(2);
		// btn on the card screen opens recharge for the listed cards.
		screen.findViewById(R.id.btn).performClick();
		NXRechargeActivity recharge = next(screen, NXRechargeActivity.class);
		TextView balance = (TextView) recharge.findViewById(R.id.tv_charge_balance);
		// A fresh card reads ￥0.00, which also shows that the balance has loaded.
		UiWait.until("balance shown", () -> "￥0.00".equals(balance.getText().toString()));
		// The test's name puts the threshold at fifty: 30 leaves the button disabled and 100
		// enables it.
		type(recharge, R.id.et_amount, "30");
		assertFalse(recharge.findViewById(R.id.btn_recharge).isEnabled());
		type(recharge, R.id.et_amount, "100");
		assertTrue(recharge.findViewById(R.id.btn_recharge).isEnabled());
		recharge.findViewById(R.id.btn_recharge).performClick();
		// The pay screen starts only after an order is made, hence the wait.
		UiWait.until("pay screen", () -> org.robolectric.Shadows.shadowOf(recharge).peekNextStartedActivity() != null);
		NXPayActivity pay = next(recharge, NXPayActivity.class);
		// Typed as 100, the amount reaches pay as "100.0", the way Java prints a double.
		assertEquals("100.0", pay.getIntent().getStringExtra("totalFee"));
		// The order id must be present and not empty.
		assertFalse(pay.getIntent().getStringExtra("orderId").isEmpty());
	}

	@Test
	public void aSecondDotFromTheKeyboardIsRefused() {
		NXMedicalCardActivity screen = cardScreen(2);
		screen.findViewById(R.id.btn).performClick();
		NXRechargeActivity recharge = next(screen, NXRechargeActivity.class);
		// The amount already holds a dot when the second one arrives.
		type(recharge, R.id.et_amount, "50.5");
		EditText amount = (EditText) recharge.findViewById(R.id.et_amount);
		// a keyboard commits its text as a spannable
		amount.getText().append(new SpannableString("."));
		// The text is unchanged, so the second dot was dropped.
		assertEquals("50.5", amount.getText().toString());
	}
}
