/*
 * Books a visit for a signed-in patient, pays its order and marks it visited, so it shows as not
 * yet evaluated. The first test goes through the screens: it sends ratings and a label, passes the
 * result back, and checks the reloaded counts and the detail view. The second adds a 90-minute
 * evaluation through the API and checks how the detail screen shows the duration.
 */
package com.neusoft.niox.main.evaluate;

import android.content.Intent;
import android.widget.ListView;
import android.widget.RatingBar;

import com.neusoft.niox.R;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.pay.Bookings;
import com.neusoft.niox.start.StartServers;
import com.telralor.api1.tf.req.AddEvaluationReq;
import com.telralor.api1.tf.resp.RegPointResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.neusoft.niox.main.UiWait.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Evaluating a visit: not yet evaluated, adding an evaluation, then seeing it among the evaluated. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateTest {

	@Test
	public void aVisitIsEvaluatedAndItsEvaluationIsShown() {
		long patient = Bookings.signedIn("吴双");
		RegPointResp booking = Bookings.book(patient, Bookings.DOCTOR);
		StartServers.api1().pay(Long.parseLong(booking.getOrderId()));
		StartServers.api1().store().visited(Long.parseLong(booking.getRegId()));

		ActivityController<EvaluateActivity> screen = Robolectric.buildActivity(EvaluateActivity.class).setup();
		EvaluateActivity list = screen.get();
		UiWait.until("visits listed", () -> "未评价(1)".equals(text(list, R.id.daipingjia)));
		assertEquals("已评价(0)", text(list, R.id.yipingjia));
		ListView rows = (ListView) list.findViewById(R.id.lv);
		// A click at position 0 opens the add screen for the only visit; its intent is read back
		// from the shadow.
		rows.performItemClick(null, 0, 0);
		Intent toAdd = shadowOf(list).getNextStartedActivity();
		// Pausing the list now and resuming it after the add screen finishes mirrors one screen
		// covering another, so the reload on resume is exercised.
		screen.pause();
		AddEvaluateActivity add = Robolectric.buildActivity(AddEvaluateActivity.class, toAdd).setup().get();
		assertEquals("吴德", text(add, R.id.name));
		((RatingBar) add.findViewById(R.id.rb)).setRating(5);
		((RatingBar) add.findViewById(R.id.rb2)).setRating(4);
		((RatingBar) add.findViewById(R.id.rb3)).setRating(3);
		assertEquals("非常满意", text(add, R.id.value));
		add.findViewById(R.id.label).performClick();
		// commit is called directly with a null view, as a click handler would call it; the screen
		// finishes once the evaluation is sent.
		add.commit(null);
		UiWait.until("evaluation sent", add::isFinishing);
		assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
		// Passes the add screen's result code to the list by hand, because these activities were
		// built separately and their results are not delivered on their own.
		shadowOf(list).receiveResult(toAdd, shadowOf(add).getResultCode(), null);
		screen.resume();
		UiWait.until("lists reloaded", () -> "已评价(1)".equals(text(list, R.id.yipingjia)));
		assertEquals("未评价(0)", text(list, R.id.daipingjia));

		list.findViewById(R.id.yipingjia).performClick();
		UiWait.until("evaluated listed", () -> rows.getCount() == 1);
		rows.performItemClick(null, 0, 0);
		EvaluateDetailActivity detail = Robolectric.buildActivity(EvaluateDetailActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		UiWait.until("evaluation shown", () -> ((RatingBar) detail.findViewById(R.id.rb)).getRating() == 5);
		assertEquals(4, (int) ((RatingBar) detail.findViewById(R.id.rb2)).getRating());
		assertEquals("态度和蔼,", text(detail, R.id.et));
	}

	@Test
	public void aVisitOfAnHourAndAHalfShowsItsMinutesToo() {
		long patient = Bookings.signedIn("吴双");
		RegPointResp booking = Bookings.book(patient, Bookings.DOCTOR);
		StartServers.api1().pay(Long.parseLong(booking.getOrderId()));
		StartServers.api1().store().visited(Long.parseLong(booking.getRegId()));
		// A header status of 0 means the evaluation was accepted; its 90 minutes are what the last
		// assertion expects as 1 hour 30 minutes.
		assertEquals(0, Bookings.net().addEvaluation(new AddEvaluationReq().setDoctorId(Bookings.DOCTOR)
				.setHospitalId(Bookings.HOSP).setPatientId(patient).setAttitude(5).setSkills(5).setEnvironment(5)
				.setDurationMinute(90).setEvaluationType(1).setBizId(booking.getRegId()).setAppointType(1))
				.getHeader().getStatus());

		EvaluateDetailActivity detail = Robolectric.buildActivity(EvaluateDetailActivity.class,
				new Intent().putExtra("bizId", booking.getRegId()).putExtra("appointType", 1)).setup().get();
		UiWait.until("evaluation shown", () -> ((RatingBar) detail.findViewById(R.id.rb)).getRating() == 5);
		assertEquals("1小时30分钟", text(detail, R.id.time_tab));
	}
}
