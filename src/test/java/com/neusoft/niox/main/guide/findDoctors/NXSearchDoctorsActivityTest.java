/*
 * Exercises the doctor search for 儿科, built with the extras the consult list sends. The names
 * helper reads the doctor names bound in the recycler view, so it reflects what is on screen, and
 * pick taps a grid cell through its adapter's view. The one test waits for the first list, sorts
 * by price, filters to chief physicians, opens the remaining doctor's page and finally opens the
 * multi-dimension search.
 */
package com.neusoft.niox.main.guide.findDoctors;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.neusoft.niox.R;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.user.TextsOnScreen;
import com.neusoft.niox.main.guide.doctormainpage.NXDoctorHomePageActivity;
import com.neusoft.niox.main.guide.multidimensionsearch.NXMultiDimensionSearchActivity;
import com.neusoft.niox.start.StartServers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 找医生（自诊结果的“更多医生”打开它）：科室里可在线咨询的医生，排序、按职称筛选、搜索、医生主页 */
@RunWith(RobolectricTestRunner.class)
public class NXSearchDoctorsActivityTest {
	private NXSearchDoctorsActivity activity;

	@Before
	public void paediatrics() {
		StartServers.startAll();
		NioxApplication.startUp(RuntimeEnvironment.getApplication());
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NXSearchDoctorsActivity.class)
				.putExtra("deptId", "3").putExtra("deptName", "儿科");
		activity = Robolectric.buildActivity(NXSearchDoctorsActivity.class, intent).setup().get();
	}

	/**
	 * Only rows that are bound to views are read, so the result is the list as the user sees it.
	 */
	private List<String> names() {
		return TextsOnScreen.texts(activity.findViewById(R.id.search_doctor_recyclerview_doctor), R.id.item_doctlist_name);
	}

	/**
	 * The position doubles as the item id in the click.
	 */
	private static void pick(GridView grid, int position) {
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
	}

	@Test
	public void sortByPriceFilterByTitleAndOpenADoctor() {
		// first by how often they were seen, which other accounts of this JVM may change
		UiWait.until("the department's doctors", () -> names().size() == 2 && names().containsAll(Arrays.asList("刘芳", "赵强")));

		activity.findViewById(R.id.search_doctor_layout_filter_one).performClick();
		// Opens the first bar's panel and picks cell 3 of its grid, which the expected order shows
		// is the price sort.
		pick((GridView) activity.findViewById(R.id.search_doctor_gridview_three), 3);
		// the rows shown may already stand in this order: wait for the sort's answer, which closes its waiting dialog
		Dialog sorting = ShadowDialog.getLatestDialog();
		UiWait.until("by price", () -> !sorting.isShowing() && Arrays.asList("赵强", "刘芳").equals(names()));

		activity.findViewById(R.id.search_doctor_layout_filter_three).performClick();
		// Cell 0 of the title grid is confirmed with the panel's sure button; only 刘芳 remains.
		pick((GridView) activity.findViewById(R.id.search_doctor_gridview_two), 0);
		activity.findViewById(R.id.search_doctor_sure).performClick();
		UiWait.until("chief physicians only", () -> Arrays.asList("刘芳").equals(names()));

		// The name view is found first; the loop climbs to the first ancestor with a click
		// listener, which is the row itself.
		View row = activity.findViewById(R.id.item_doctlist_name);
		while (!row.hasOnClickListeners()) {
			row = (View) row.getParent();
		}
		row.performClick();
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(NXDoctorHomePageActivity.class.getName(), page.getComponent().getClassName());
		// 刘芳's page opens with her id, 2001.
		assertEquals("2001", page.getStringExtra("docId"));

		activity.findViewById(R.id.search_doctor_layout_search).performClick();
		assertEquals(NXMultiDimensionSearchActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
