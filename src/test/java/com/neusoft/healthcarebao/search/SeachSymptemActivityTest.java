/*
 * Starts the servers before each test, then drives the search screens with the searched text in
 * their intent. diseasesOf builds the disease list for a target and waits for a given row count.
 * rows returns -1 while the list has no adapter, so a missing adapter never matches a count of 0.
 * The tests cover paging through the more view, a later successful search hiding the not-found
 * view, and a disease screen whose details failed to load staying open when its window gains
 * focus.
 */
package com.neusoft.healthcarebao.search;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.guidDiagnosis.view.ShowSymptomActivity;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.user.TextsOnScreen;
import com.neusoft.niox.start.StartServers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older version's search results, and its disease search, opened by their 更多 with the searched text: page by page. */
@RunWith(RobolectricTestRunner.class)
public class SeachSymptemActivityTest {

	@Before
	public void servers() {
		StartServers.startAll();
	}

	private static SeachSymptemActivity diseasesOf(String searchTarget, int rows) {
		SeachSymptemActivity screen = Robolectric.buildActivity(SeachSymptemActivity.class,
				new Intent().putExtra("searchTarget", searchTarget)).setup().get();
		UiWait.until(rows + " diseases", () -> rows(screen) == rows);
		return screen;
	}

	private static int rows(SeachSymptemActivity screen) {
		ListView list = (ListView) screen.findViewById(R.id.seach_symptem_list);
		return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
	}

	@Test
	public void theDiseasesComeAPageAtATimeAndAnEmptyAnswerShowsNone() {
		// an empty search finds all 14 of the stand-in's diseases: a page, then 更多 for the rest
		SeachSymptemActivity screen = diseasesOf("", 10);
		// With 14 matches and 10 rows shown, the more view is visible. One click loads the
		// remaining 4 and hides it: 10 + 4 = 14 rows.
		assertTrue(screen.findViewById(R.id.tv_more_symptem).isShown());
		screen.findViewById(R.id.tv_more_symptem).performClick();
		UiWait.until("the second page", () -> !screen.findViewById(R.id.tv_more_symptem).isShown());
		assertEquals(14, rows(screen));

		// A target matching nothing waits for 0 rows, which only a set adapter can give, and then
		// the more view must be hidden.
		assertFalse(diseasesOf("飞机", 0).findViewById(R.id.tv_more_symptem).isShown());
	}

	@Test
	public void aSearchThatFindsAfterOneThatFoundNothingShowsItsResultsAlone() {
		SearchResultActivity screen = Robolectric.buildActivity(SearchResultActivity.class,
				new Intent().putExtra(SearchResultActivity.SEARCH_TARGET, "飞机")).setup().get();
		View notFound = screen.findViewById(R.id.tv_notfind);
		UiWait.until("nothing found", notFound::isShown);
		EditText input = (EditText) screen.findViewById(R.id.et_search_input);
		input.setText("心");
		// Sending the search action to the field runs the search the keyboard's search key would
		// start.
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		UiWait.until("the results", () -> screen.findViewById(R.id.layout_container).isShown());
		assertFalse(notFound.isShown());
	}

	@Test
	public void aDiseaseWhoseDetailsDidNotLoadKeepsItsScreenWhenTheWindowGetsFocus() {
		SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class,
				new Intent().putExtra(SearchResultActivity.SEARCH_TARGET, "心")).setup().get();
		UiWait.until("the diseases", () -> TextsOnScreen.shows(results.getWindow().getDecorView(), "冠心病"));
		((View) TextsOnScreen.find(results.getWindow().getDecorView(), "冠心病").getParent()).performClick();
		ActivityController<ShowSymptomActivity> details = Robolectric.buildActivity(ShowSymptomActivity.class,
				shadowOf(results).getNextStartedActivity()).setup();
		// the older server, which the details come from, does not answer
		UiWait.until("the load answered", () -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
		// Focus is given only after the failure toast, so the check covers a screen whose details
		// never arrived.
		details.windowFocusChanged(true);
		assertFalse(details.get().isFinishing());
	}
}
