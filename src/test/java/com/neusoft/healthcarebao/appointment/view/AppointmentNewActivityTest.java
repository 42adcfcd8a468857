package com.neusoft.healthcarebao.appointment.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.widget.ExpandableListView;

import com.neusoft.healthcarebao.R;
import com.neusoft.niox.main.UiWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The older registration screen: city, hospital and department pickers over the doctors they give. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentNewActivityTest {

	@Test
	public void backFromTheHospitalPickerKeepsTheScreenThoughTheDoctorsDidNotLoad() {
		AppointmentNewActivity screen = Robolectric.buildActivity(AppointmentNewActivity.class).setup().get();
		// the older server, which the doctors come from, does not answer
		UiWait.idle(1000);
		screen.findViewById(R.id.hos_btn).performClick();
		Intent toPicker = shadowOf(screen).getNextStartedActivity();
		assertEquals(SelectHospActivity.class.getName(), toPicker.getComponent().getClassName());
		shadowOf(screen).receiveResult(toPicker, Activity.RESULT_CANCELED, null);
		ExpandableListView doctors = (ExpandableListView) screen.findViewById(R.id.expandlist);
		UiWait.until("the list given again", () -> doctors.getExpandableListAdapter() != null);
		assertEquals(0, doctors.getExpandableListAdapter().getGroupCount());
	}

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
