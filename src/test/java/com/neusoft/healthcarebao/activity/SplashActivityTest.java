/*
 * Robolectric tests that start from the splash screen and drive the home screen's five tabs and
 * the screens they open. These cover the guide and register tabs, the personal tab's family and
 * settings rows, adding a family member, and the doctor search and filter. home() builds the
 * splash, waits until it has started the home and finished, and then builds the home from that
 * exact intent. Tabs load behind waiting dialogs, so loaded() waits for every shown dialog to
 * close. It also runs after each test, so a pending load cannot time out inside the next one.
 */
package com.neusoft.healthcarebao.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.view.ScreeningActivity;
import com.neusoft.healthcarebao.appointment.view.SelectDoctorActivity;
import com.neusoft.healthcarebao.setting.view.SettingActivity;
import com.neusoft.healthcarebao.user.view.AddNumberActivity;
import com.neusoft.healthcarebao.user.view.ChooseFamilyRelationActivity;
import com.neusoft.healthcarebao.user.view.FamilyMemberActivity;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.user.TextsOnScreen;
import com.neusoft.niox.start.StartServers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older version's start: its splash leads to its home, whose five tabs hold their screens. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	/** The home that the splash starts. */
	private static AppHomeActivity home() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The splash starts the home asynchronously, so the test polls until a start has been
		// recorded.
		UiWait.until("home started", () -> shadowOf(splash).peekNextStartedActivity() != null);
		// peek above leaves the start queued; get here removes it, so later reads on the splash
		// see only newer starts.
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(AppHomeActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// Building from the recorded intent gives the home whatever extras the splash put there.
		return Robolectric.buildActivity(AppHomeActivity.class, next).setup().get();
	}

	@Test
	public void splashLeadsToHomeWithItsTabs() {
		AppHomeActivity home = home();
		TabHost tabs = home.getTabHost();
		// Five tabs with the guide tab selected first; its screen is recognised by a view id from
		// its layout.
		assertEquals(5, tabs.getTabWidget().getTabCount());
		assertEquals("导诊", tabs.getCurrentTabTag());
		assertNotNull("the guide tab shows its screen", tabs.getCurrentView().findViewById(R.id.guid_zhaoyiyuan));

		// tapping a tab shows that tab's screen (the register tab: a hospital's services)
		tabs.getTabWidget().getChildTabViewAt(1).performClick();
		assertEquals("挂号", tabs.getCurrentTabTag());
		assertNotNull("the register tab shows its screen", tabs.getCurrentView().findViewById(R.id.gv_hosp_server));
		// the tabs' screens load behind a waiting dialog
		loaded();
	}

	@Test
	public void aClosedHomeNoLongerListensForTheLocationBroadcast() {
		// Built directly rather than through the splash, since only the receiver's lifetime is
		// under test.
		ActivityController<AppHomeActivity> home = Robolectric.buildActivity(AppHomeActivity.class).setup();
		loaded();
		// Runs the lifecycle down to destroy, where the home is expected to unregister its
		// location receiver.
		home.pause().stop().destroy();
		// Lists every receiver the application still holds for the location action; any that is
		// the home's inner receiver class fails the test.
		for (BroadcastReceiver r : shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("com.neusoft.niox.location"))) {
			assertFalse("the closed home's receiver is gone", r instanceof AppHomeActivity.ReceiveBroadCast);
		}
	}

	/** Every screen's load answered (its waiting dialog closed), so no timeout of it is left to fire in a later test. */
	@After
	public void loaded() {
		// Polls rather than checking once, since dialogs close only when their background loads
		// answer or give up.
		UiWait.until("the tabs' screens loaded", () -> {
			// getShownDialogs keeps dialogs already closed, so each one is checked with isShowing.
			for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
				if (d.isShowing()) {
					return false;
				}
			}
			return true;
		});
	}

	@Test
	public void personalTabRowOpensTheFamilyScreen() {
		AppHomeActivity home = home();
		TabHost tabs = home.getTabHost();
		// Index 4 is the personal tab, confirmed by its tag just below.
		tabs.getTabWidget().getChildTabViewAt(4).performClick();
		assertEquals("个人", tabs.getCurrentTabTag());
		// The row is found by its visible text, and the click goes to the text's parent, which is
		// expected to carry the row's click.
		TextView family = TextsOnScreen.find(tabs.getCurrentView(), "就诊人管理");
		assertNotNull("the personal tab shows its family row", family);
		((View) family.getParent()).performClick();
		// Cast to Activity to get the activity shadow, whose next started intent must name the
		// family screen.
		assertEquals(FamilyMemberActivity.class.getName(), shadowOf((android.app.Activity) home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void signedInPersonalTabOpensSettingsThoughItsProfileDidNotLoad() {
		// signed in to the app; the older server, which the profile comes from, does not answer
		UiWait.signUp(UiWait.newPhone(), "李明", "abc123");
		// The sign-up above puts the app in the signed-in state before the home is built. The
		// profile request then gets no answer, and loaded() waits for its dialog to close before
		// the settings row is tapped.
		AppHomeActivity home = home();
		TabHost tabs = home.getTabHost();
		tabs.getTabWidget().getChildTabViewAt(4).performClick();
		loaded();
		tabs.getCurrentView().findViewById(R.id.settings_rl).performClick();
		assertEquals(SettingActivity.class.getName(), shadowOf((android.app.Activity) home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aFamilyMemberTheServerDoesNotTakeEndsTheWaitWithAMessage() {
		// Opened as the add flow through its mode and gender extras.
		ChooseFamilyRelationActivity relations = Robolectric.buildActivity(ChooseFamilyRelationActivity.class,
				new Intent().putExtra("modify", "add").putExtra("gender", "1")).setup().get();
		GridView grid = (GridView) relations.findViewById(R.id.choose_family_gridview);
		// The grid gets its adapter once the relations have loaded, so the click waits for it.
		UiWait.until("the relations", () -> grid.getAdapter() != null);
		grid.performItemClick(null, 0, 0);
		// Built from the intent the picker started, which carries the chosen relation.
		AddNumberActivity add = Robolectric.buildActivity(AddNumberActivity.class, shadowOf(relations).getNextStartedActivity()).setup().get();
		((EditText) add.findViewById(R.id.person_name)).setText("王五");
		((EditText) add.findViewById(R.id.person_IDcard)).setText("110105196001010017");
		((EditText) add.findViewById(R.id.person_phone)).setText("13800000009");
		// Save is found by its label; the add request then waits on a server that does not answer.
		TextsOnScreen.find(add.getWindow().getDecorView(), "保存").performClick();
		// the older server, which takes the new member, does not answer
		loaded();
		// Once the wait dialog has closed, the latest toast must be the add-failure message.
		assertEquals("添加失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void doctorSearchWithoutResultShowsNotFoundInPlaceOfTheList() {
		// Unlike the tests above, this one starts the servers in StartServers, so the doctor list
		// loads with entries.
		StartServers.startAll();
		AppHomeActivity home = home();
		// The guide tab is the home's first tab, so its find-doctor button is on the current view.
		home.getTabHost().getCurrentView().findViewById(R.id.guid_zhaoyisheng).performClick();
		SelectDoctorActivity doctors = Robolectric.buildActivity(SelectDoctorActivity.class, shadowOf((android.app.Activity) home).getNextStartedActivity()).setup().get();
		ListView list = (ListView) doctors.findViewById(R.id.select_doc_list);
		// The search below only proves something once the list has entries to hide.
		UiWait.until("the stand-in's doctors listed", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);

		EditText search = (EditText) doctors.findViewById(R.id.search);
		search.setText("无此医生");
		// The search runs through the keyboard's search action rather than a button.
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		View notFound = doctors.findViewById(R.id.select_doctor_notfind);
		// The not-found view takes the place of both the list and its total count, which are then
		// checked as hidden.
		UiWait.until("the search answered", () -> notFound.isShown());
		assertFalse("the former doctors are hidden", list.isShown());
		assertFalse(doctors.findViewById(R.id.textview_total).isShown());
	}

	@Test
	public void aFilterAfterANameSearchPagesThroughTheFilteredDoctors() {
		StartServers.startAll();
		AppHomeActivity home = home();
		home.getTabHost().getCurrentView().findViewById(R.id.guid_zhaoyisheng).performClick();
		SelectDoctorActivity doctors = Robolectric.buildActivity(SelectDoctorActivity.class, shadowOf((android.app.Activity) home).getNextStartedActivity()).setup().get();
		ListView list = (ListView) doctors.findViewById(R.id.select_doc_list);
		EditText search = (EditText) doctors.findViewById(R.id.search);
		search.setText("王建国");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// A name search first narrows the list to one doctor.
		UiWait.until("the named doctor found", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

		// the filter (all left at 不限) lists every doctor, a page at a time, and drops the name
		doctors.findViewById(R.id.ui_frame_actionbar_rightbtn).performClick();
		// The action bar's right button opens the filter screen; its intent is kept so the result
		// can be returned against it.
		Intent toFilter = shadowOf(doctors).getNextStartedActivity();
		ScreeningActivity filter = Robolectric.buildActivity(ScreeningActivity.class, toFilter).setup().get();
		// Confirming leaves every filter at its default and sets the filter screen's result.
		filter.findViewById(R.id.button).performClick();
		// The result is handed back by hand, since the two activities were built separately.
		shadowOf(doctors).receiveResult(toFilter, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
		View more = doctors.findViewById(R.id.tv_more_doctor);
		// A full first page of 10 with the more view showing means another page exists.
		UiWait.until("the first page of all doctors", () -> list.getAdapter().getCount() == 10 && more.isShown());
		more.performClick();
		// The more view hides once the last page is in; 11 rows means the second page added one
		// doctor.
		UiWait.until("the last page loaded", () -> !more.isShown());
		assertEquals("the second page holds the 11th doctor", 11, list.getAdapter().getCount());
	}
}
