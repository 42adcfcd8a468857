package com.neusoft.niox.main.guide.neartreatment;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.neusoft.niox.R;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.start.StartServers;
import com.telralor.api1.tf.resp.FindHospOutput;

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

	@Test
	public void theHospitalsOfTheLocatedCityNearestFirst() {
		StartServers.startAll();
		NioxApplication.startUp(RuntimeEnvironment.getApplication());
		// as the guide tab's 附近就医 starts it
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NXNearTreatmentActivity.class)
				.putExtra("latitude", "").putExtra("longitude", "").putExtra("isRecommend", 0).putExtra("distance", "2");
		NXNearTreatmentActivity near = Robolectric.buildActivity(NXNearTreatmentActivity.class, intent).setup().get();

		// the location service is a device: the test hands its fix to the screen's own listener
		near.activate(location -> { });
		AMapLocation fix = new AMapLocation("gps");
		fix.setErrorCode(0);
		fix.setLatitude(39.9100);
		fix.setLongitude(116.4000);
		fix.setCity("北京市");
		fix.setAdCode("110101");
		near.onLocationChanged(fix);

		ListView list = (ListView) near.findViewById(R.id.list_get_hosps);
		UiWait.until("the hospitals nearby", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		List<String> names = new ArrayList<>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			names.add(((FindHospOutput) adapter.getItem(i)).getName());
		}
		assertEquals(Arrays.asList("北京和安医院", "北京启明儿童医院"), names);
	}
}
