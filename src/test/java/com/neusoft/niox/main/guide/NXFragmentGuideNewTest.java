/*
 * Opens the home activity with no city chosen, waits for the fragment tagged Guide, and checks its
 * banner, its paged hospital list and the start of a hospital screen from a row. The list is read
 * through the fragment's hosps field, which fills as pages arrive from the test server.
 */
package com.neusoft.niox.main.guide;

import android.app.Fragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.neusoft.niox.R;
import com.neusoft.niox.main.NXHomeActivity;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.guide.livebroadcast.NXLiveBroadcastListActivity;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The guide tab: its banner, its hospital list that loads more at its end, and opening a hospital. */
@RunWith(RobolectricTestRunner.class)
public class NXFragmentGuideNewTest {
	private NXHomeActivity home;
	private NXFragmentGuideNew guide;

	@Before
	public void guideTab() {
		StartServers.startAll();
		NioxApplication.startUp(RuntimeEnvironment.getApplication());
		// the app keeps its preferences for the process; start with no city chosen (全国)
		NXThriftPrefUtils.putCityName(RuntimeEnvironment.getApplication(), "");
		NXThriftPrefUtils.putAdCode(RuntimeEnvironment.getApplication(), "");
		home = Robolectric.buildActivity(NXHomeActivity.class).setup().get();
		UiWait.until("guide tab shown", () -> {
			Fragment f = home.getFragmentManager().findFragmentByTag("Guide");
			return f != null && f.getView() != null;
		});
		guide = (NXFragmentGuideNew) home.getFragmentManager().findFragmentByTag("Guide");
	}

	/**
	 * Names come in the fragment's own order and are read from hosps rather than from the views,
	 * so rows not yet laid out still count.
	 */
	private List<String> names() {
		List<String> names = new ArrayList<>();
		for (FindHospOutput h : guide.hosps) {
			names.add(h.getName());
		}
		return names;
	}

	@Test
	public void theNationwideBannerOpensTheBroadcastList() {
		View banner = guide.getView().findViewById(R.id.fl_one);
		// With no area code set, the guide shows the single fl_one banner, and clicking it starts
		// the broadcast list.
		UiWait.until("the single banner shown", () -> banner.isShown());
		banner.performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(NXLiveBroadcastListActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void aCitysBannersShowTheirPictures() {
		// Beijing (as the location service keeps it) has a live and a web banner
		NXThriftPrefUtils.putAdCode(home, "110105");
		// The area code is stored before a second home activity is built, so that one's guide tab
		// reads it at start; the first home is left as it was.
		NXHomeActivity beijing = Robolectric.buildActivity(NXHomeActivity.class).setup().get();
		UiWait.until("the banners", () -> beijing.findViewById(R.id.viewflow) != null && beijing.findViewById(R.id.viewflow).isShown());
		ViewGroup flow = (ViewGroup) beijing.findViewById(R.id.viewflow);
		// The banner pictures load after the flow appears, so the first child's drawable is
		// awaited separately.
		UiWait.until("a banner's picture", () -> flow.getChildCount() > 0 && ((ImageView) flow.getChildAt(0)).getDrawable() != null);
	}

	@Test
	public void theListLoadsMoreAtItsEndAndARowOpensItsHospital() {
		RecyclerView list = (RecyclerView) guide.getView().findViewById(R.id.recyclerView);
		// At least 5 rows form the first page. Scrolling to the last adapter position asks for the
		// next page, which brings the total to exactly 6.
		UiWait.until("first page", () -> names().size() >= 5);
		list.scrollToPosition(list.getAdapter().getItemCount() - 1);
		UiWait.until("second page", () -> names().size() == 6);
		assertEquals(Arrays.asList("北京和安医院", "北京启明儿童医院", "上海江岸医院", "沈阳松岭中医医院", "杭州湖滨医院",
				"杭州西溪妇产医院"), names());

		list.scrollToPosition(2);
		UiWait.until("row 2 laid out", () -> list.findViewHolderForAdapterPosition(2) != null);
		// Clicking the row starts the hospital screen with hospId 2 and also stores 2 as the
		// chosen hospital in the preferences.
		list.findViewHolderForAdapterPosition(2).itemView.performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(NXHospitalActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("2", next.getStringExtra("hospId"));
		assertEquals("2", NXThriftPrefUtils.getHospId(home));
	}
}
