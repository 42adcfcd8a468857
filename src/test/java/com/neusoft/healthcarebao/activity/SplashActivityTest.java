package com.neusoft.healthcarebao.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TabHost;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.user.view.LoginActivity;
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

		// signed out, the treatment tab asks for the login first
		tabs.getTabWidget().getChildTabViewAt(3).performClick();
		assertEquals("诊疗", tabs.getCurrentTabTag());
		Intent login = shadowOf((Activity) home).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
	}
}
