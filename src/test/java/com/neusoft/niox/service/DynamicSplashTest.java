package com.neusoft.niox.service;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.neusoft.niox.R;
import com.neusoft.niox.db.NXDbManager;
import com.neusoft.niox.main.NXDynamicSplashActivity;
import com.neusoft.niox.main.NXHomeActivity;
import com.neusoft.niox.main.NXSplashActivity;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.start.StartServers;
import com.telralor.db.models.NXDynamicSplashPic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The dynamic splash picture: the picture service that the splash starts loads the picture the
 * server names; on a later start the splash hands it on and it is shown until skipped.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicSplashTest {
	@Test
	public void aPictureTheServerNamesIsShownOnTheNextStartAndCanBeSkipped() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		NioxApplication.startUp(app);
		// The servers have to be running before the splash asks them for the picture.
		StartServers.startAll();
		// the first start: the agreement was accepted, and the splash starts the picture service
		app.getSharedPreferences("agreement", Context.MODE_PRIVATE).edit().putInt("agreement_version", 204).commit();
		NXSplashActivity first = Robolectric.buildActivity(NXSplashActivity.class).setup().get();
		Intent load = shadowOf(first).getNextStartedService();
		assertEquals(NXPicLoadServiceSub.class.getName(), load.getComponent().getClassName());
		// Robolectric only records a started service; running it here makes the download finish
		// before the lookup below.
		Robolectric.buildIntentService(NXPicLoadServiceSub.class, load).create().handleIntent();
		// The picture is looked up by the current time, so it has to be valid now.
		NXDynamicSplashPic pic = NXDbManager.getInstance().findDynamicStartPicByTime(System.currentTimeMillis());
		assertNotNull("the named picture is kept", pic);
		assertNotNull("and downloaded", pic.getUri());

		// a later start: the splash opens home with the picture, home shows it over itself
		NXSplashActivity later = Robolectric.buildActivity(NXSplashActivity.class).setup().get();
		// the first start's home (with no picture) is still among the started ones: wait for the one with it
		UiWait.until("home opened", () -> shadowOf(later).peekNextStartedActivity() != null
				&& shadowOf(later).peekNextStartedActivity().hasExtra("uri"));
		// The wait above only peeked; this takes the intent off the queue.
		Intent toHome = shadowOf(later).getNextStartedActivity();
		assertEquals(pic.getUri(), toHome.getStringExtra("uri"));
		// Built from the splash's intent, so home gets the uri extra.
		NXHomeActivity home = Robolectric.buildActivity(NXHomeActivity.class, toHome).setup().get();
		Intent toPicture = shadowOf(home).getNextStartedActivity();
		// An intent with no component is for another app; skip those until home's own.
		while (toPicture != null && toPicture.getComponent() == null) {
			// home's other requests (the system's permission screen)
			toPicture = shadowOf(home).getNextStartedActivity();
		}
		assertEquals(NXDynamicSplashActivity.class.getName(), toPicture.getComponent().getClassName());
		NXDynamicSplashActivity splash = Robolectric.buildActivity(NXDynamicSplashActivity.class, toPicture).setup().get();
		assertNotNull(((ImageView) splash.findViewById(R.id.dynamic_img)).getDrawable());
		// Tapping the timer is the skip.
		splash.findViewById(R.id.splash_timer).performClick();
		assertTrue(splash.isFinishing());
	}
}
