/*
 * Drives the pregnancy guide under Robolectric. The first test clicks each row of the info screen
 * and checks which screen it starts. It then builds the note and settings screens from the
 * captured intents, to check the note's date picker and the result the settings screen returns.
 * The second test checks the due date the settings screen shows when it is reckoned from a last
 * period, and the date it hands back when one is chosen directly. Each test starts the servers and
 * the application itself before building any activity.
 */
package com.neusoft.niox.main.guide.pregnant;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.start.StartServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 孕期指南：设置、产检安排、下次产检的项目、新建备忘 */
@RunWith(RobolectricTestRunner.class)
public class NXPregnantInfoActivityTest {

	@Test
	public void itsRowsOpenSettingsScheduleItemsAndANote() throws InterruptedException {
		StartServers.startAll();
		NioxApplication.startUp(RuntimeEnvironment.getApplication());
		NXPregnantInfoActivity info = Robolectric.buildActivity(NXPregnantInfoActivity.class).setup().get();

		info.findViewById(R.id.iv_setting).performClick();
		// The settings row starts its screen for a result, so it is read with
		// getNextStartedActivityForResult. Its intent is kept so the settings screen can be built
		// from it later in this test.
		ShadowActivity.IntentForResult settings = shadowOf(info).getNextStartedActivityForResult();
		assertEquals(NXMessageSettingActivity.class.getName(), settings.intent.getComponent().getClassName());
		// The info screen is expected to use request code 15 for the settings screen.
		assertEquals(15, settings.requestCode);
		info.findViewById(R.id.rl_scheduler).performClick();
		assertEquals(NXPregnantExamSchedulerActivity.class.getName(),
				shadowOf(info).getNextStartedActivity().getComponent().getClassName());
		info.findViewById(R.id.rl_next_check_time_leave).performClick();
		assertEquals(NXPregnantExamItemActivity.class.getName(),
				shadowOf(info).getNextStartedActivity().getComponent().getClassName());
		info.findViewById(R.id.rl_note).performClick();
		Intent note = shadowOf(info).getNextStartedActivity();
		assertEquals(NXCreateNewNoteActivity.class.getName(), note.getComponent().getClassName());

		// the new note: the date row opens its picker, whose date the row then shows
		NXCreateNewNoteActivity noteScreen = Robolectric.buildActivity(NXCreateNewNoteActivity.class, note).setup().get();
		noteScreen.findViewById(R.id.rl_note_date).performClick();
		android.widget.DatePicker picker = (android.widget.DatePicker) noteScreen.findViewById(R.id.dp_note_time);
		assertEquals(View.VISIBLE, picker.getVisibility());
		// DatePicker months are zero-based, so (2027, 0, 5) is 5 January. The row shows the date
		// with a one-based month and no zero padding, as 2027-1-5.
		picker.updateDate(2027, 0, 5);
		// The short idle lets the picker's change reach the row's text before the text is read.
		UiWait.idle(100);
		assertEquals("2027-1-5", ((TextView) noteScreen.findViewById(R.id.tv_note_time)).getText().toString());

		// the settings hand the due date back
		NXMessageSettingActivity setting = Robolectric.buildActivity(NXMessageSettingActivity.class, settings.intent)
				.setup().get();
		setting.findViewById(R.id.ll_done).performClick();
		assertTrue(setting.isFinishing());
		assertEquals(NXBaseActivity.ActivityResultCode.BACK_FROM_MESSAGE_SETTING, shadowOf(setting).getResultCode());
	}

	@Test
	public void theDueDateIsTheChosenOneOrReckonedFromTheLastPeriod() {
		StartServers.startAll();
		NioxApplication.startUp(RuntimeEnvironment.getApplication());
		NXMessageSettingActivity setting = Robolectric.buildActivity(NXMessageSettingActivity.class).setup().get();
		// the last period on 2027-1-5 with the 15-day cycle the picker starts at: 280 - 13 days on
		setting.findViewById(R.id.ll_do_not_know).performClick();
		((android.widget.DatePicker) setting.findViewById(R.id.dp_last_menstruation)).updateDate(2027, 0, 5);
		UiWait.idle(100);
		// From 5 January, 267 days are 26 left in January, plus 28, 31, 30, 31, 30, 31 and 31 for
		// February to August, plus 29 in September, which lands on 2027-9-29.
		assertEquals("2027-9-29", ((TextView) setting.findViewById(R.id.tv_reckon_up_date)).getText().toString());
		// a known due date is handed back as it was chosen
		setting.findViewById(R.id.ll_do_know).performClick();
		((android.widget.DatePicker) setting.findViewById(R.id.dp_born_date)).updateDate(2027, 5, 1);
		UiWait.idle(100);
		setting.findViewById(R.id.ll_done).performClick();
		// Month index 5 is June, so the extra reads 2027-6-1, in the same unpadded format the
		// screen shows.
		assertEquals("2027-6-1", shadowOf(setting).getResultIntent().getStringExtra(NXMessageSettingActivity.RECKON_UP_DATE));
	}
}
