/*
 * Follows one patient with a card from the hospital screen to an ad under a report. The path goes
 * through the hospital's report tile, the report list and one report's detail to the ad screen.
 * The test checks the ad's title, the page its web view loaded, and that the ad screen's back
 * control finishes it. Each screen is taken from the one before it with Screens.next, so the steps
 * must run in this order.
 */
package com.neusoft.niox.main.hospital.report;

import android.webkit.WebView;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.hospital.NXHospitalActivity;
import com.neusoft.niox.main.hospital.Screens;
import com.neusoft.niox.main.pay.Bookings;
import com.neusoft.niox.utils.NXThriftPrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 报告详情下方医院的广告：点开它的网页 */
@RunWith(RobolectricTestRunner.class)
public class AdPageTest {

	@Test
	public void theHospitalsAdUnderAReportOpensItsPage() {
		// a card at 北京和安医院 brings the patient's reports there
		Bookings.signedInWithCard("周明", 1, "AD");
		// The hospital id goes into preferences before the hospital screen is built and set up.
		NXThriftPrefUtils.putHospId(RuntimeEnvironment.getApplication(), "1");
		NXHospitalActivity hospital = Robolectric.buildActivity(NXHospitalActivity.class).setup().get();
		// the hospital's answer (its address) opens the report tile
		Screens.until(hospital, "地址：");

		hospital.findViewById(R.id.ll_report).performClick();
		// Screens.next returns the report list screen that the tile's click asked the hospital
		// screen to open.
		NXReportListActivity reports = Screens.next(hospital, NXReportListActivity.class);
		Screens.tap(reports, "血常规");
		NXReportDetailActivity detail = Screens.next(reports, NXReportDetailActivity.class);
		Screens.tap(detail, "北京和安医院体检套餐");
		NXAdPageActivity ad = Screens.next(detail, NXAdPageActivity.class);
		assertEquals("北京和安医院体检套餐", ((TextView) ad.findViewById(R.id.tv_title)).getText().toString());
		// Robolectric's WebView shadow records the last URL passed to the web view. Only the
		// path's ending is compared, so the scheme and host stay out of the check.
		String url = shadowOf((WebView) ad.findViewById(R.id.wv_ad)).getLastLoadedUrl();
		assertTrue(url, url.endsWith("/news/pe1.html"));
		ad.findViewById(R.id.iv_register_back).performClick();
		// isFinishing turns true once the activity has called finish(), so it shows the back
		// control closed the page.
		assertTrue("the back control leaves the page", ad.isFinishing());
	}
}
