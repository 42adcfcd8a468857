/*
 * Favourites one hospital and one doctor through the server calls the stars use, then opens the
 * collection screen. Each favourite is removed there with a long press and a confirm. The net
 * instance from setup is used after each removal to check that the server's favourite lists are
 * empty. The hospital list is handled first; the doctors are reached by switching with the doctor
 * button.
 */
package com.neusoft.niox.main.user.collection;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.neusoft.niox.R;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.user.TextsOnScreen;
import com.telralor.logic.net.NetServiceImplByThrift;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** My collection: what was favourited on a hospital's and a doctor's page is listed, and a long press removes it. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {
	/**
	 * Shared between setup, which adds the favourites, and the test, which checks them after
	 * removal.
	 */
	private NetServiceImplByThrift net;

	@Before
	public void favourites() {
		NioxApplication.startUp(RuntimeEnvironment.getApplication());
		UiWait.signUp(UiWait.newPhone(), "孙洁", "pass123");
		net = NetServiceImplByThrift.getInstance(RuntimeEnvironment.getApplication());
		// as the hospital tab's and the doctor page's star do
		assertEquals(0, net.favorHosp(3, "1").getHeader().getStatus());
		assertEquals(0, net.favorDr(1002, "1").getHeader().getStatus());
	}

	/**
	 * Removes the row that shows the name by long-pressing it and confirming with the dialog's
	 * positive button. The row must be shown, since row() returns null otherwise.
	 */
	private static void removeRow(ViewGroup list, String name) {
		View row = TextsOnScreen.row(list, name);
		row.performLongClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// the last one gone, the list gives way to the "no favourites" text
		UiWait.until(name + " removed", () -> !list.isShown() || TextsOnScreen.row(list, name) == null);
	}

	@Test
	public void favouritesAreListedAndALongPressRemovesThem() {
		NXCollectionActivity collection = Robolectric.buildActivity(NXCollectionActivity.class).setup().get();
		// The older screen's tab view must not exist in this layout.
		assertNull("no title bar and pager of the older collection screen", collection.findViewById(R.id.hospital_tab));
		ViewGroup hosps = (ViewGroup) collection.findViewById(R.id.favorHosp_list);
		UiWait.until("the favourite hospital", () -> TextsOnScreen.row(hosps, "上海江岸医院") != null);
		removeRow(hosps, "上海江岸医院");
		// Removal goes through to the server: its favourite hospitals are now empty.
		assertTrue(net.getFavorHospsResp().getFavorHosps().isEmpty());
		// With the last hospital gone, the empty-state layout is shown.
		assertTrue(collection.findViewById(R.id.layout_no_content).isShown());

		// The doctor button switches to the doctor list, which loads on its own.
		collection.findViewById(R.id.btn_favor_dr).performClick();
		ViewGroup drs = (ViewGroup) collection.findViewById(R.id.favorDr_list);
		UiWait.until("the favourite doctor", () -> TextsOnScreen.row(drs, "李静") != null);
		removeRow(drs, "李静");
		assertTrue(net.getFavorDrsResp().getFavorDrs().isEmpty());
	}
}
