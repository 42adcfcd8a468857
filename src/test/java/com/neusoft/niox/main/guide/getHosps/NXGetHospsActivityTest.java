/*
 * Exercises the hospital list screen, built as the guide tab's 预约挂号 starts it, with no city
 * chosen. Setup waits until six hospitals are listed; the names helper reads them from the list
 * field, and tapInPanel and tapInPanelAfterOpening tap words in the filter and sort panels. The
 * tests check the full list and its internet clinic variant, filtering by type, resetting and
 * sorting, and the name search that returns a hospital to this screen, which then opens that
 * hospital.
 */
package com.neusoft.niox.main.guide.getHosps;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.guide.getHosps.searchhosp.NXSearchHospitalActivity;
import com.neusoft.niox.main.hospital.NXHospitalActivity;
import com.neusoft.niox.start.StartServers;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.api1.tf.resp.FindHospOutput;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.neusoft.niox.main.user.TextsOnScreen.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 找医院（导诊页的“预约挂号”）：列表、筛选、排序、按名称搜索 */
@RunWith(RobolectricTestRunner.class)
public class NXGetHospsActivityTest {
	/**
	 * The tests may replace activity and list with a new screen; names() always reads these
	 * fields.
	 */
	private NXGetHospsActivity activity;
	private ListView list;

	@Before
	public void findHospitals() {
		StartServers.startAll();
		NioxApplication.startUp(RuntimeEnvironment.getApplication());
		// the app keeps its preferences for the process; no city chosen
		NXThriftPrefUtils.putCityName(RuntimeEnvironment.getApplication(), "");
		NXThriftPrefUtils.putAdCode(RuntimeEnvironment.getApplication(), "");
		// as the guide tab's 预约挂号 starts it
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NXGetHospsActivity.class)
				.putExtra("latitude", "").putExtra("longitude", "").putExtra("distance", "1");
		activity = Robolectric.buildActivity(NXGetHospsActivity.class, intent).setup().get();
		list = (ListView) activity.findViewById(R.id.list_get_hosps);
		UiWait.until("the hospitals", () -> names().size() == 6);
	}

	/**
	 * Each item is cast to FindHospOutput; a hidden list or a missing adapter gives an empty list.
	 */
	private List<String> names() {
		List<String> names = new ArrayList<>();
		ListAdapter adapter = list.getAdapter();
		// as many as the list was told of: the screen adds the rows to the adapter's list on its worker thread first
		for (int j = 0; adapter != null && list.isShown() && j < list.getCount(); j++) {
			names.add(((FindHospOutput) adapter.getItem(j)).getName());
		}
		return names;
	}

	/**
	 * The word is found inside the panel container; the loop climbs to its first clickable
	 * ancestor, which carries the tap.
	 */
	private void tapInPanel(String text) {
		View v = find(activity.findViewById(R.id.fl_container), text);
		while (!v.isClickable()) {
			v = (View) v.getParent();
		}
		v.performClick();
	}

	@Test
	public void theListShowsTheHospitalsTheServerHolds() {
		// The order the server returns with no sort chosen.
		assertEquals(Arrays.asList("北京和安医院", "北京启明儿童医院", "上海江岸医院", "沈阳松岭中医医院", "杭州湖滨医院",
				"杭州西溪妇产医院"), names());
		assertEquals("预约挂号", ((TextView) activity.findViewById(R.id.tv_find_hosps_top)).getText().toString());

		// as the guide tab's 互联网医院 starts it: only the hospitals with the internet clinic
		Intent net = new Intent(RuntimeEnvironment.getApplication(), NXGetHospsActivity.class)
				.putExtra("isOpenNet", true).putExtra("from", 4);
		// Both fields are replaced, so names() reads the new screen and not the first one.
		activity = Robolectric.buildActivity(NXGetHospsActivity.class, net).setup().get();
		list = (ListView) activity.findViewById(R.id.list_get_hosps);
		UiWait.until("the internet hospitals", () -> Arrays.asList("北京和安医院", "上海江岸医院").equals(names()));
	}

	@Test
	public void aTypeFromTheFilterPanelAndASortFromTheSortBarReloadTheList() throws InterruptedException {
		activity.findViewById(R.id.ll_filtrate).performClick();
		UiWait.idle(600);
		tapInPanel("儿童医院");
		activity.findViewById(R.id.btn_confirm).performClick();
		UiWait.until("only the children's hospital", () -> Arrays.asList("北京启明儿童医院").equals(names()));

		// The filter bar was tapped moments before, so the helper waits before opening it again.
		tapInPanelAfterOpening(R.id.ll_filtrate, "重置");
		activity.findViewById(R.id.btn_confirm).performClick();
		UiWait.until("all again", () -> names().size() == 6);

		// The sort bar opens its own panel; 医院等级 reorders all six hospitals by level.
		activity.findViewById(R.id.ll_order).performClick();
		UiWait.idle(600);
		tapInPanel("医院等级");
		UiWait.until("by level", () -> Arrays.asList("北京和安医院", "上海江岸医院", "北京启明儿童医院", "杭州湖滨医院",
				"沈阳松岭中医医院", "杭州西溪妇产医院").equals(names()));
	}

	/**
	 * Sleeps in real time before tapping the bar, then waits for the panel and taps the word in
	 * it.
	 */
	private void tapInPanelAfterOpening(int bar, String text) throws InterruptedException {
		// the bar drops a second tap within 500 ms
		Thread.sleep(600);
		activity.findViewById(bar).performClick();
		UiWait.idle(600);
		tapInPanel(text);
	}

	@Test
	public void aSearchByNameOpensTheChosenHospitalAndAnUnknownNameFindsNone() {
		activity.findViewById(R.id.ll_search).performClick();
		UiWait.idle(600);
		// Pops the search's intent along with its request code; the search screen is built from
		// that intent.
		ShadowActivity.IntentForResult toSearch = shadowOf(activity).getNextStartedActivityForResult();
		NXSearchHospitalActivity search = Robolectric.buildActivity(NXSearchHospitalActivity.class, toSearch.intent)
				.setup().get();
		EditText name = (EditText) search.findViewById(R.id.et_search_hospital);
		ListView found = (ListView) search.findViewById(R.id.lv_search_hospital);

		// an empty query sends nothing
		search.findViewById(R.id.tv_search_hospital).performClick();
		UiWait.idle(1000);
		// An empty query never sets an adapter, so it stays null.
		assertNull(found.getAdapter());

		name.setText("江岸中心");
		search.findViewById(R.id.tv_search_hospital).performClick();
		// A name with no match shows the empty message.
		UiWait.until("no hospital found", () -> search.findViewById(R.id.tv_search_hospital_empty).isShown());

		name.setText("江岸");
		search.findViewById(R.id.tv_search_hospital).performClick();
		// One match, and the empty message from the previous query is hidden again.
		UiWait.until("one hospital found", () -> found.getAdapter().getCount() == 1
				&& !search.findViewById(R.id.tv_search_hospital_empty).isShown());
		found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
		assertTrue(search.isFinishing());
		// The search's result is handed back against the same intent, so this screen's
		// onActivityResult handles the chosen hospital.
		shadowOf(activity).receiveResult(toSearch.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(NXHospitalActivity.class.getName(), next.getComponent().getClassName());
		// The chosen hospital's id is saved before its screen opens.
		assertEquals("3", NXThriftPrefUtils.getHospId(activity));
	}
}
