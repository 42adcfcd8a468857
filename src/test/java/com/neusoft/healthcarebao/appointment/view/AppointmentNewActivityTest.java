package com.neusoft.healthcarebao.appointment.view;

import android.content.BroadcastReceiver;
import android.content.Intent;

import com.neusoft.niox.main.UiWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The older registration screen: city, hospital and department pickers over the doctors they give. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentNewActivityTest {

	@Test
	public void aClosedScreenNoLongerListensForTheReloadBroadcast() {
		ActivityController<AppointmentNewActivity> screen = Robolectric.buildActivity(AppointmentNewActivity.class).setup();
		UiWait.idle(1000);
		screen.pause().stop().destroy();
		for (BroadcastReceiver r : shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("com.neusoft.niox.AppointmentNew"))) {
			assertFalse("the closed screen's receiver is gone", r instanceof AppointmentNewActivity.ReceiveBroadCast);
		}
	}
}
