package com.neusoft.healthcarebao.activity;

import android.content.Intent;
import android.widget.TabHost;

import com.neusoft.healthcarebao.R;
import com.neusoft.niox.main.UiWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older version's start: its splash leads to its home, whose five tabs hold their screens. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Test
	public void splashLeadsToHomeWithItsTabs() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		UiWait.until("home started", () -> shadowOf(splash).peekNextStartedActivity() != null);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(AppHomeActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		AppHomeActivity home = Robolectric.buildActivity(AppHomeActivity.class, next).setup().get();
		TabHost tabs = home.getTabHost();
		assertEquals(5, tabs.getTabWidget().getTabCount());
		assertEquals("导诊", tabs.getCurrentTabTag());
		assertNotNull("the guide tab shows its screen", tabs.getCurrentView().findViewById(R.id.guid_zhaoyiyuan));

		// tapping a tab shows that tab's screen (the register tab: a hospital's services)
		tabs.getTabWidget().getChildTabViewAt(1).performClick();
		assertEquals("挂号", tabs.getCurrentTabTag());
		assertNotNull("the register tab shows its screen", tabs.getCurrentView().findViewById(R.id.gv_hosp_server));
	}
}
