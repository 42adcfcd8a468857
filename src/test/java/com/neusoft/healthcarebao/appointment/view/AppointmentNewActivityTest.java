/*
 * Robolectric tests of the registration screen, which lists doctors under city, hospital and
 * department pickers. Two tests run against a server that never answers. In one, a picker
 * cancelled with no data must still leave the list an empty adapter; in the other, destroying the
 * screen must unregister its reload receiver. The third replaces the application's service factory
 * so the doctor list and time points answer locally. It then holds the reload's time-point call on
 * a latch while a doctor is tapped.
 */
package com.neusoft.healthcarebao.appointment.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.ExpandableListView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.controller.AppointmentService;
import com.neusoft.healthcarebao.appointment.controller.IAppointmentService;
import com.neusoft.healthcarebao.guidDiagnosis.controller.ComService;
import com.neusoft.healthcarebao.guidDiagnosis.controller.IComService;
import com.neusoft.healthcarebao.net.HttpServiceFactory;
import com.neusoft.niox.main.UiWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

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
		// A cancelled picker with no data must not break the screen; the list still gets an
		// adapter, with no groups.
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
		// Any receiver still matching the reload action that is the screen's inner receiver class
		// fails the test.
		for (BroadcastReceiver r : shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("com.neusoft.niox.AppointmentNew"))) {
			assertFalse("the closed screen's receiver is gone", r instanceof AppointmentNewActivity.ReceiveBroadCast);
		}
	}

	@Test
	public void aDoctorTappedWhileTheBroadcastReloadRunsIsTheOneShown() throws Exception {
		final Context app = RuntimeEnvironment.getApplication();
		// reloading opens when the second time-point call starts and reloaded releases it; the
		// first call, from the initial load, returns at once.
		final CountDownLatch reloading = new CountDownLatch(1);
		final CountDownLatch reloaded = new CountDownLatch(1);
		// An array so the anonymous service can change the flag.
		final boolean[] loadedOnce = {false};
		// the older server, which is not here, lists one doctor without free times; the reload's
		// time points are slow to come
		ReflectionHelpers.setField(app, "serviceFactory", new HttpServiceFactory(app) {
			@Override
			public IComService CreateComService() {
				return new ComService(app) {
					@Override
					public String getComDrs(String comDeptId, String hospId, String cityName, String cityCode, String deptId) {
						// One hospital, one department and one doctor whose rmngNum is 0.
						return "{\"hospName\":\"协和医院\",\"deptName\":\"内科\",\"hospId\":\"1\",\"deptId\":\"2\",\"regDoctors\":"
								+ "[{\"docName\":\"王医生\",\"diagnoseFee\":\"0\",\"inspectFee\":\"0\",\"desc\":\"\",\"regLevelId\":\"1\","
								+ "\"spclFee\":\"0\",\"date\":\"\",\"rmngNum\":\"0\",\"headerUrl\":\"\",\"objType\":\"1\",\"totalFee\":\"10\","
								+ "\"regFee\":\"10\",\"flowers\":\"0\",\"objId\":\"7\",\"regLevelName\":\"专家\",\"dateValue\":\"\",\"gender\":\"1\"}]}";
					}
				};
			}

			@Override
			public IAppointmentService CreateAppointmentService() {
				return new AppointmentService(app) {
					@Override
					public String getDrPoints(String hospId, String drId) {
						if (loadedOnce[0]) {
							reloading.countDown();
							try {
								// Blocks the reload's worker for up to 30 seconds, keeping the
								// reload under way while the test taps the doctor.
								reloaded.await(30, TimeUnit.SECONDS);
							} catch (InterruptedException e) {
								throw new RuntimeException(e);
							}
						}
						loadedOnce[0] = true;
						// An empty object: no time points for the doctor.
						return "{}";
					}
				};
			}
		});
		AppointmentNewActivity screen = Robolectric.buildActivity(AppointmentNewActivity.class).setup().get();
		ExpandableListView doctors = (ExpandableListView) screen.findViewById(R.id.expandlist);
		UiWait.until("the doctor listed", () -> doctors.getExpandableListAdapter() != null
				&& doctors.getExpandableListAdapter().getGroupCount() == 1);
		// Triggers the screen's reload, whose second time-point call then blocks.
		app.sendBroadcast(new Intent("com.neusoft.niox.AppointmentNew"));
		UiWait.until("the reload under way", () -> reloading.getCount() == 0);
		try {
			// Tapped mid-reload, the row must still resolve to the listed doctor and toast that
			// this doctor has no free times.
			doctors.performItemClick(null, 0, 0);
			assertEquals("此医生暂无可挂号时间", ShadowToast.getTextOfLatestToast());
		} finally {
			// Released in finally so the blocked worker ends even when the assertion fails.
			reloaded.countDown();
		}
	}
}
