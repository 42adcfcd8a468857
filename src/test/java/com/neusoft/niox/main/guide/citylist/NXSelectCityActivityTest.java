/*
 * Drives the city picker from the home screen under Robolectric. Setup starts the local servers
 * and the app, clears the saved city and area code, opens the home screen, waits for the
 * nationwide hospitals on the guide tab, then taps the city bar and builds the picker from the
 * intent the home screen started. The tests act on that picker and pass its result back to the
 * home screen with receiveResult, so the home and pick fields set in setup serve each test. The
 * checks cover the side bar jump and the guide tab it filters, the located city's area code, and
 * typing in the search box.
 */
package com.neusoft.niox.main.guide.citylist;

import android.app.Fragment;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.neusoft.niox.main.NXHomeActivity;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.guide.NXFragmentGuideNew;
import com.neusoft.niox.main.user.TextsOnScreen;
import com.neusoft.niox.start.StartServers;
import com.neusoft.niox.utils.NXThriftPrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import static com.neusoft.niox.main.user.TextsOnScreen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing a city from the guide tab: the side bar jumps to a letter, the chosen city filters the tab's hospitals. */
@RunWith(RobolectricTestRunner.class)
public class NXSelectCityActivityTest {
	private NXHomeActivity home;
	/**
	 * The intent the home screen started for the picker; tests build further pickers from it and
	 * deliver results against it.
	 */
	private Intent pick;
	private NXSelectCityActivity city;
	private StickyListHeadersListView list;

	@Before
	public void cityPicker() {
		StartServers.startAll();
		NioxApplication.startUp(RuntimeEnvironment.getApplication());
		// the app keeps its preferences for the process; start with no city chosen
		NXThriftPrefUtils.putCityName(RuntimeEnvironment.getApplication(), "");
		NXThriftPrefUtils.putAdCode(RuntimeEnvironment.getApplication(), "");
		// setup() takes the activity through create, start and resume, so its fragments and views
		// exist before the wait below.
		home = Robolectric.buildActivity(NXHomeActivity.class).setup().get();
		// the nationwide list first, as a user sees it before picking; its late answer would add to 杭州's
		UiWait.until("guide tab lists the hospitals", () -> {
			Fragment f = home.getFragmentManager().findFragmentByTag("Guide");
			return f != null && f.getView() != null && texts(f.getView(), R.id.tv_hosp_name).contains("北京和安医院");
		});
		home.findViewById(R.id.layout_city).performClick();
		// Robolectric records started activities instead of launching them; this pops the picker's
		// intent so the test can build the picker itself.
		pick = shadowOf(home).getNextStartedActivity();
		city = Robolectric.buildActivity(NXSelectCityActivity.class, pick).setup().get();
		list = (StickyListHeadersListView) city.findViewById(R.id.list);
		// The adapter is set only once the cities arrive, so the check guards against null before
		// reading the count.
		UiWait.until("cities listed", () -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
	}

	@Test
	public void theSideBarJumpsToALetterAndTheChosenCityFiltersTheGuideTab() {
		// the section headers show their title alone
		View screen = city.getWindow().getDecorView();
		assertTrue(TextsOnScreen.shows(screen, city.getString(R.string.hot_city)));
		assertFalse(TextsOnScreen.shows(screen, city.getString(R.string.notice)));
		SideBar bar = (SideBar) city.findViewById(R.id.sideBar);
		int h = Arrays.asList(bar.letters).indexOf("H");
		// Aims at the middle of H's band on the bar; for instance, with H at index 7 on a 260 px
		// bar of 26 letters, y = 7.5 * 260 / 26 = 75, inside the 70 to 80 px band.
		float y = (h + 0.5f) * bar.getHeight() / bar.letters.length;
		long now = SystemClock.uptimeMillis();
		// A down and an up at the same point and time make a tap at x = 5 on the bar.
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
		UiWait.until("list at H", () -> list.getFirstVisiblePosition() == 2);
		assertEquals("杭州市", list.getAdapter().getItem(2));

		// getView builds a fresh row for position 2, whose click chooses 杭州市 and finishes the
		// picker.
		list.getAdapter().getView(2, null, list).performClick();
		assertTrue(city.isFinishing());
		assertEquals(NXFragmentGuideNew.REQUEST_CODE, shadowOf(city).getResultCode());
		// Results are not routed between activities here, so the picker's code and intent are
		// handed to the home screen's onActivityResult against the original intent.
		shadowOf(home).receiveResult(pick, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());

		View tab = home.getFragmentManager().findFragmentByTag("Guide").getView();
		android.support.v7.widget.RecyclerView rows = (android.support.v7.widget.RecyclerView) tab.findViewById(R.id.recyclerView);
		// the header, 杭州's two hospitals and the footer
		UiWait.until("杭州's hospitals", () -> rows.getAdapter().getItemCount() == 4
				&& texts(tab, R.id.tv_hosp_name).contains("杭州湖滨医院"));
		rows.scrollToPosition(2);
		UiWait.until("the second one", () -> texts(tab, R.id.tv_hosp_name).contains("杭州西溪妇产医院"));
		// The city bar shows the name without its 市 suffix.
		assertEquals("杭州", ((TextView) home.findViewById(R.id.city)).getText().toString());
	}

	@Test
	public void theLocatedCitysNameKeepsItsAreaCode() {
		// The location is saved before the second picker is built, so the picker reads it when it
		// starts.
		NXThriftPrefUtils.putLocation(home, "北京市");
		NXThriftPrefUtils.putLocAdCode(home, "110105");
		NXSelectCityActivity located = Robolectric.buildActivity(NXSelectCityActivity.class, pick).setup().get();
		located.findViewById(R.id.localcity).performClick();
		shadowOf(home).receiveResult(pick, shadowOf(located).getResultCode(), shadowOf(located).getResultIntent());
		// the banners and the searches ask for the located city's area, not nationwide
		assertEquals("110105", NXThriftPrefUtils.getAdCode(home));
	}

	@Test
	public void typingFiltersTheCitiesAndAnUnknownNameShowsNoCity() {
		EditText search = (EditText) city.findViewById(R.id.et_select_city);
		// "州" leaves two adapter entries, with 杭州市 at index 1.
		search.setText("州");
		UiWait.idle(100);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("杭州市", list.getAdapter().getItem(1));

		search.setText("广州");
		UiWait.idle(100);
		// A name with no match hides the list and shows the empty message in its place.
		assertTrue(city.findViewById(R.id.tv_city_no_content).isShown());
		assertFalse(list.isShown());
	}
}
