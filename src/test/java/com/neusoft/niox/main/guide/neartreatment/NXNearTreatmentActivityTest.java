package com.neusoft.niox.main.guide.neartreatment;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.neusoft.niox.R;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.user.TextsOnScreen;
import com.neusoft.niox.start.StartServers;
import com.telralor.api1.tf.resp.FindHospOutput;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** 附近就医：定位到的城市里的医院，由近到远 */
@RunWith(RobolectricTestRunner.class)
public class NXNearTreatmentActivityTest {
	private NXNearTreatmentActivity near;
	private ListView list;

	@Before
	public void locatedInBeijing() {
		StartServers.startAll();
		NioxApplication.startUp(RuntimeEnvironment.getApplication());
		// as the guide tab's 附近就医 starts it
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NXNearTreatmentActivity.class)
				.putExtra("latitude", "").putExtra("longitude", "").putExtra("isRecommend", 0).putExtra("distance", "2");
		near = Robolectric.buildActivity(NXNearTreatmentActivity.class, intent).setup().get();

		// the location service is a device: the test hands its fix to the screen's own listener
		near.activate(location -> { });
		AMapLocation fix = new AMapLocation("gps");
		// In the AMap location API an error code of 0 marks a successful fix, so the screen takes
		// it as a real one.
		fix.setErrorCode(0);
		// A point in Beijing, matching the city and area code set below.
		fix.setLatitude(39.9100);
		fix.setLongitude(116.4000);
		fix.setCity("北京市");
		fix.setAdCode("110101");
		near.onLocationChanged(fix);

		list = (ListView) near.findViewById(R.id.list_get_hosps);
		// Two hospitals of the located city come back for this fix; every test starts from that
		// list.
		UiWait.until("the hospitals nearby", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
	}

	/**
	 * Returns an empty list while the list view is hidden, as when the no-data view takes its
	 * place.
	 */
	private List<String> names() {
		List<String> names = new ArrayList<>();
		ListAdapter adapter = list.getAdapter();
		// as many as the list was told of: the screen adds the rows to the adapter's list on its worker thread first
		for (int i = 0; list.isShown() && i < list.getCount(); i++) {
			names.add(((FindHospOutput) adapter.getItem(i)).getName());
		}
		return names;
	}

	/** Opens the filter panel, taps the word in it and confirms. */
	private void filterBy(String word) throws InterruptedException {
		// the bar drops a second tap within 500 ms
		Thread.sleep(600);
		near.findViewById(R.id.ll_filtrate).performClick();
		// Gives the panel time to come up before its texts are searched.
		UiWait.idle(600);
		View v = TextsOnScreen.find(near.findViewById(R.id.fl_container), word);
		// The found text is a label inside a row, and the nearest clickable parent takes the tap;
		// the word must sit inside a clickable view.
		while (!v.isClickable()) {
			v = (View) v.getParent();
		}
		v.performClick();
		// The confirm button is looked up inside the panel's container, so it is the panel's own.
		near.findViewById(R.id.fl_container).findViewById(R.id.btn_confirm).performClick();
	}

	@Test
	public void theHospitalsOfTheLocatedCityNearestFirst() {
		assertEquals(Arrays.asList("北京和安医院", "北京启明儿童医院"), names());
	}

	@Test
	public void theFilterNarrowsTheListAndALevelNoneNearbyHasSaysSo() throws InterruptedException {
		filterBy("儿童医院");
		UiWait.until("the children's hospital", () -> Arrays.asList("北京启明儿童医院").equals(names()));

		filterBy("二甲");
		// When the filter leaves no hospital, the no-data view shows and the list hides.
		UiWait.until("none nearby", () -> near.findViewById(R.id.tv_nodata).isShown() && !list.isShown());
	}
}
