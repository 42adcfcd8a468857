/*
 * Drives the shipping-address screens against the mall server running in this JVM: the address
 * list, the editor it opens and the district service the editor starts. Each test begins with a
 * newly signed-up account. It sets up data either through the screens or through MallUi's calls
 * into the app's logic. It then checks both what the screens show and what the server's address
 * list holds. The private addresses() helper reads that list through the same logic call the list
 * uses, so a count does not depend on row layout.
 */
package com.telralor.emart.business.ui;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dorvoria.mall.tf.base.Page;
import com.neusoft.niox.main.UiWait;
import com.telralor.emart.MallUi;
import com.telralor.emart.R;
import com.telralor.emart.business.logic.event.NMShipAddEventArgs;
import com.telralor.emart.business.thrift.resp.AddressDto;
import com.telralor.emart.business.ui.address.NMAddressOperationActivity;
import com.telralor.emart.business.ui.address.NMEditAddressActivity;
import com.telralor.emart.business.ui.address.service.NMGetDistrictIntentService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.neusoft.niox.main.user.Screens.type;
import static com.telralor.emart.MallUi.call;
import static com.telralor.emart.MallUi.logic;
import static com.telralor.emart.MallUi.next;
import static com.telralor.emart.MallUi.open;
import static com.telralor.emart.MallUi.rowText;
import static com.telralor.emart.MallUi.untilRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shipping addresses: add one (its district picked from the province data), edit one and make it the default, delete one. */
@RunWith(RobolectricTestRunner.class)
public class MallAddressTest {

	/**
	 * Runs before every test, so each one starts from a new account; that is why the first test
	 * can expect the empty list.
	 */
	@Before
	public void signedIn() {
		MallUi.signedIn();
	}

	/**
	 * Reads page 1 with room for 20 addresses. Because call asserts a status of 0, a failed read
	 * fails the test instead of returning an empty list.
	 */
	private static List<AddressDto> addresses() {
		return ((NMShipAddEventArgs) call(l -> logic().callGetMtShipAddApi(new Page(1, 20), l))).getAddressDtoList();
	}

	@Test
	public void anAddressIsAddedWithItsDistrictPickedFromTheProvinceData() {
		// A null intent makes open start the screen with an empty Intent.
		NMAddressOperationActivity list = open(NMAddressOperationActivity.class, null);
		// With no addresses the list shows the blank-state button instead of rows; clicking it is
		// this test's way into the editor.
		UiWait.until("the empty list", () -> list.findViewById(R.id.emart_btn_blank) != null
				&& list.findViewById(R.id.emart_btn_blank).isShown());
		list.findViewById(R.id.emart_btn_blank).performClick();
		// next asserts that the click started a screen, and hands its intent on to the editor
		// unchanged.
		Intent add = next(list);
		NMEditAddressActivity edit = open(NMEditAddressActivity.class, add);
		// the service that the editor starts reads the province, city and district data
		Intent started = shadowOf(edit).getNextStartedService();
		assertEquals(NMGetDistrictIntentService.class.getName(), started.getComponent().getClassName());
		// The test runs the recorded service's handleIntent itself, synchronously. Without this
		// the district picker would have no data to show.
		Robolectric.buildIntentService(NMGetDistrictIntentService.class, started).handleIntent();
		edit.findViewById(R.id.emart_et_district).performClick();
		// getLatestDialog returns the most recently shown dialog, which here is the picker the
		// field's click opened.
		Dialog picker = ShadowDialog.getLatestDialog();
		assertTrue(picker.isShowing());
		// The confirm button is found by name at runtime through getIdentifier, not through this
		// package's R. Confirming without scrolling keeps the picker's starting selection.
		picker.findViewById(edit.getResources().getIdentifier("btnSubmit", "id", edit.getPackageName())).performClick();
		assertEquals("北京市北京市东城区", ((EditText) edit.findViewById(R.id.emart_et_district)).getText().toString());
		type(edit, R.id.emart_et_consignee, "周明");
		type(edit, R.id.emart_et_telephone, "13912345678");
		type(edit, R.id.emart_et_detail, "东直门南大街5号");
		// The action bar's right-hand text is the save control; the test then waits for the editor
		// to finish before reading the server's list.
		edit.findViewById(R.id.tv_action_bar_right).performClick();
		UiWait.until("the editor closed", edit::isFinishing);
		List<AddressDto> now = addresses();
		assertEquals(1, now.size());
		assertEquals("东直门南大街5号", now.get(0).getDetail());
		// The editor's checkbox was never ticked, yet the only address of the account is stored as
		// the default.
		assertEquals(1, now.get(0).getIsDefault());
	}

	@Test
	public void anAddressIsEditedAndMadeTheDefault() {
		// Two addresses give three rows below: the list adds a footer after the loaded addresses,
		// as the paging test also counts.
		MallUi.addAddress("周明", "辽宁省沈阳市和平区", "南京北街1号", false);
		MallUi.addAddress("周明", "辽宁省大连市中山区", "人民路2号", false);
		// Kept as a controller instead of going through open, so the list can be paused and
		// resumed later to make it load again.
		ActivityController<NMAddressOperationActivity> c = Robolectric.buildActivity(NMAddressOperationActivity.class).setup();
		NMAddressOperationActivity list = c.get();
		RecyclerView rows = untilRows(list, R.id.rv_address_list, 3);
		// Rows follow the order the addresses were added in, showing district and detail joined by
		// one space.
		assertEquals("辽宁省沈阳市和平区 南京北街1号", rowText(rows, 0, R.id.emart_tv_address_detail));
		// Row 1's edit control opens the editor. The detail check below proves that the second
		// address, not the first, was handed over.
		rows.getChildAt(1).findViewById(R.id.emart_tv_address_edit).performClick();
		NMEditAddressActivity edit = open(NMEditAddressActivity.class, next(list));
		assertEquals("人民路2号", ((EditText) edit.findViewById(R.id.emart_et_detail)).getText().toString());
		type(edit, R.id.emart_et_detail, "人民路8号");
		((CheckBox) edit.findViewById(R.id.emart_cb_default)).setChecked(true);
		edit.findViewById(R.id.tv_action_bar_right).performClick();
		UiWait.until("the editor closed", edit::isFinishing);
		// back on the list, which loads again
		c.pause().resume();
		// The edited address is expected to move to row 0 once it is the default. Waiting on that
		// text, instead of sleeping, covers the reload's round trip.
		UiWait.until("the new default first", () -> "辽宁省大连市中山区 人民路8号".equals(
				rowText(untilRows(list, R.id.rv_address_list, 3), 0, R.id.emart_tv_address_detail)));
		// Each untilRows call also measures and lays out the list again, so the child views read
		// here match the reloaded data. Only the default row shows its marker.
		assertTrue(untilRows(list, R.id.rv_address_list, 3).getChildAt(0).findViewById(R.id.emart_tv_address_default).isShown());
		assertFalse(untilRows(list, R.id.rv_address_list, 3).getChildAt(1).findViewById(R.id.emart_tv_address_default).isShown());
	}

	@Test
	public void anAddressIsDeletedAfterAsking() {
		MallUi.addAddress("周明", "辽宁省沈阳市和平区", "南京北街1号", false);
		MallUi.addAddress("周明", "辽宁省大连市中山区", "人民路2号", false);
		NMAddressOperationActivity list = open(NMAddressOperationActivity.class, null);
		// The delete control only asks; the dialog's positive button is what confirms the
		// deletion.
		untilRows(list, R.id.rv_address_list, 3).getChildAt(0).findViewById(R.id.emart_tv_address_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
		// One address plus the footer leaves two rows, and the remaining address moves up to row
		// 0.
		UiWait.until("one address left", () -> "辽宁省大连市中山区 人民路2号".equals(
				rowText(untilRows(list, R.id.rv_address_list, 2), 0, R.id.emart_tv_address_detail)));
		// Checks the server as well, so a row that merely vanished from the screen would not pass.
		assertEquals(1, addresses().size());
	}

	@Test
	public void moreAddressesThanTheMallsDefaultPageAreListed() {
		// 21 addresses is one more than the page of 20 the list asks for.
		for (int i = 1; i <= 21; i++) {
			MallUi.addAddress("周明", "辽宁省沈阳市和平区", "南京北街" + i + "号", false);
		}
		// the list asks for 20 at a time: 20 and its footer, and at the end the last page's one
		NMAddressOperationActivity list = open(NMAddressOperationActivity.class, null);
		// The first page gives 20 addresses and the footer, 21 rows. Scrolling to the footer makes
		// the list load the next page, whose single address brings the count to 22.
		untilRows(list, R.id.rv_address_list, 21).scrollToPosition(20);
		untilRows(list, R.id.rv_address_list, 22);
	}

	@Test
	public void anAddressWithAFieldLeftEmptyIsNotSent() {
		NMEditAddressActivity edit = open(NMEditAddressActivity.class, null);
		type(edit, R.id.emart_et_consignee, "周明");
		type(edit, R.id.emart_et_telephone, "13912345678");
		// The district is typed instead of picked, and the detail field is left empty.
		type(edit, R.id.emart_et_district, "辽宁省沈阳市和平区");
		edit.findViewById(R.id.tv_action_bar_right).performClick();
		// The editor refuses with a toast asking for the address information.
		assertEquals(edit.getString(R.string.toast_input_address_info), ShadowToast.getTextOfLatestToast());
		// Lets queued work run before the checks that the editor stayed open and that the server
		// holds no address.
		UiWait.idle(500);
		assertFalse(edit.isFinishing());
		assertEquals(0, addresses().size());
	}
}
