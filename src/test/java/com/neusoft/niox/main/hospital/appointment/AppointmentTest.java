/*
 * Exercises appointment booking end to end on Robolectric. The helpers walk from the home screen's
 * hospital tab through departments to a doctor's schedule and time points, and the tests either
 * book a time up to the pay screen or check that full and past times open no order screen. Every
 * screen after the first comes from the intent its predecessor started, and a sub-screen started
 * for a result hands its result back through back(), which the booking flow calls each time one
 * finishes. The account is made new for each test instance before setup, so the full-time test can
 * use other accounts and then sign back in with this one.
 */
package com.neusoft.niox.main.hospital.appointment;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.neusoft.niox.R;
import com.neusoft.niox.main.NXHomeActivity;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.hospital.Screens;
import com.neusoft.niox.main.hospital.appointment.appointmentOrder.NXAppointmentOrderActivity;
import com.neusoft.niox.main.hospital.appointment.doctorSchedule.NXDoctorScheduleActivity;
import com.neusoft.niox.main.hospital.appointment.doctorSchedule.NXDoctorScheduleProfileActivity;
import com.neusoft.niox.main.hospital.appointment.doctorSchedule.NXDoctorScheduleTableActivity;
import com.neusoft.niox.main.hospital.appointment.doctorTimePoint.NXDoctorTimePointActivity;
import com.neusoft.niox.main.hospital.register.NXBindMedCardActivity;
import com.neusoft.niox.main.hospital.register.NXCompletePersonInfoActivity;
import com.neusoft.niox.main.hospital.register.NXSelectAllDeptActivity;
import com.neusoft.niox.main.pay.NXPayActivity;
import com.neusoft.niox.main.user.TextsOnScreen;
import com.neusoft.niox.main.user.myappointment.NXMyAppointmentActivity;
import com.neusoft.niox.main.treatment.selectpatient.NXSelectPatientActivity;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.api1.tf.resp.RegPointDto;
import com.telralor.api1.tf.resp.RegTargetDto;
import com.telralor.logic.net.NetServiceImplByThrift;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** 预约挂号：医院页 → 科室 → 医生 → 时段 → 选就诊人、补全信息、绑卡、确认 → 支付页；约满或已过的时段不能预约；预约显示在我的预约中 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentTest {
	/**
	 * Each test instance gets its own number, and the full-time test signs back in with it after
	 * using other accounts.
	 */
	private final String phone = UiWait.newPhone();

	@Before
	public void signedIn() {
		NioxApplication.startUp(RuntimeEnvironment.getApplication());
		UiWait.signUp(phone, "周明", "abc123");
	}

	/** From the hospital tab to the department's doctors and schedules. */
	private static NXDoctorScheduleActivity schedule(String hospId, String dept) {
		// The hospital id goes into preferences before the home screen is built, so the hospital
		// tab loads that hospital.
		NXThriftPrefUtils.putHospId(RuntimeEnvironment.getApplication(), hospId);
		NXHomeActivity home = Robolectric.buildActivity(NXHomeActivity.class).setup().get();
		home.findViewById(R.id.hospital).performClick();
		// the hospital's answer (its address) opens the appointment tile
		Screens.until(home, "地址：");
		home.findViewById(R.id.ll_appointment).performClick();
		NXSelectAllDeptActivity depts = Screens.next(home, NXSelectAllDeptActivity.class);
		Screens.tap(depts, dept);
		return Screens.next(depts, NXDoctorScheduleActivity.class);
	}

	/** From the hospital tab to the doctor's time points. */
	private static NXDoctorTimePointActivity timePoints(String hospId, String dept, String doctor) {
		NXDoctorScheduleActivity schedule = schedule(hospId, dept);
		ListView doctors = (ListView) schedule.findViewById(R.id.listview_doctor_schedule);
		// A one-element array lets the lambda record the row it finds.
		int[] row = {-1};
		UiWait.until(doctor + " listed", () -> {
			for (int i = 0; doctors.getAdapter() != null && i < doctors.getAdapter().getCount(); i++) {
				Object item = doctors.getAdapter().getItem(i);
				// Rows that are not RegTargetDto are skipped, and when several rows match, the
				// last match wins.
				row[0] = item instanceof RegTargetDto && doctor.equals(((RegTargetDto) item).getName()) ? i : row[0];
			}
			return row[0] >= 0;
		});
		Screens.item(doctors, row[0]);
		NXDoctorTimePointActivity points = Screens.next(schedule, NXDoctorTimePointActivity.class);
		// The time-point screen counts as ready once a point's level text shows.
		Screens.until(points, "医师号");
		return points;
	}

	/** Row of the first (or last) time point shown whose end lies ahead, once one is shown. */
	private static int openRow(NXDoctorTimePointActivity points, boolean last) {
		// Times are compared as yyyyMMddHHmmss strings, whose lexical order matches their time
		// order.
		String now = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
		int[] found = {-1};
		UiWait.until("a time point lies ahead", () -> {
			ListAdapter adapter = ((StickyListHeadersListView) points.findViewById(R.id.listview_doctor_time_point)).getAdapter();
			for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
				// With last false, only the first future point is kept, because found is set only
				// while it is still -1; with last true, each later match overwrites it.
				if (((RegPointDto) adapter.getItem(i)).getEndTime().compareTo(now) > 0 && (found[0] < 0 || last)) {
					found[0] = i;
				}
			}
			return found[0] >= 0;
		});
		return found[0];
	}

	private static void tapRow(NXDoctorTimePointActivity points, int row) {
		// The sticky-header list wraps a plain list, and the item click goes to the wrapped one.
		Screens.item(((StickyListHeadersListView) points.findViewById(R.id.listview_doctor_time_point)).getWrappedList(), row);
	}

	private static void back(android.app.Activity to, android.app.Activity from) {
		// Waits until the sub-screen finishes, then delivers its result code and intent to the
		// caller's onActivityResult through the shadow, as the system would.
		UiWait.until(from.getClass().getSimpleName() + " closed", from::isFinishing);
		shadowOf(to).receiveResult(new Intent(to, from.getClass()), shadowOf(from).getResultCode(),
				shadowOf(from).getResultIntent());
	}

	/** Lets the patients reload (the screen's waiting dialog closes); the confirm button takes one tap in 500 ms of real time. */
	private static void settle() {
		// Passes when the latest dialog is not a ProgressDialog or is no longer showing.
		UiWait.until("the patients reloaded", () -> !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog)
				|| !ShadowDialog.getLatestDialog().isShowing());
		try {
			// This is a wall-clock sleep rather than scheduler time, because the confirm button's
			// 500 ms guard uses real time, and 600 ms clears it.
			Thread.sleep(600);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void aFullTimeCannotBeBooked() {
		NetServiceImplByThrift net = NetServiceImplByThrift.getInstance(RuntimeEnvironment.getApplication());
		com.dorvoria.mall.tf.base.Page page = new com.dorvoria.mall.tf.base.Page();
		page.setPageNo(1);
		// A page size of 100 fetches all of the doctor's points in one call.
		page.setPageSize(100);
		// 李静's second day of work, its last time point
		java.util.TreeMap<String, List<RegPointDto>> days = new java.util.TreeMap<>(
				net.regPoints(page, 1002, 1, null, 101, 0).getRegPoints());
		// The TreeMap sorts the day keys, so index 1 is the second day in order.
		String day = new java.util.ArrayList<>(days.keySet()).get(1);
		List<RegPointDto> points = days.get(day);
		RegPointDto last = points.get(points.size() - 1);
		// three other patients take all of it
		for (int i = 0; i < 3; i++) {
			// Each sign-up leaves that account signed in, so the patient query and registration
			// below act for it.
			UiWait.signUp(UiWait.newPhone(), "病人" + i, "abc123");
			String patient = net.queryPatients(-1, "", "", -1).getPatients().get(0).getPatientId();
			// Status 0 means the registration succeeded.
			assertEquals(0, net.regPoint(Long.parseLong(patient), 101, 1002, last.getStartTime(), last.getPointId(),
					"", day, last.getRegLevelId(), last.getRegLevelName(), 0).getHeader().getStatus());
		}
		// Signs the test's own account back in before any screens are opened.
		assertEquals(0, net.signIn(phone, "abc123").getHeader().getStatus());

		NXDoctorTimePointActivity timePoints = timePoints("1", "内科", "李静");
		com.neusoft.niox.main.common.hlistview.widget.HListView calendar =
				(com.neusoft.niox.main.common.hlistview.widget.HListView) timePoints.findViewById(R.id.horizontalListView_calendar);
		// Selects the second calendar day, which is the day filled above.
		calendar.performItemClick(calendar.getAdapter().getView(1, null, calendar), 1, 1);
		// The full point shows its time, two spaces and the full label, and waiting for that text
		// also ensures the day's list has loaded.
		Screens.until(timePoints, "15:00-16:00  " + timePoints.getString(R.string.appointment_full));
		tapRow(timePoints, points.size() - 1);
		UiWait.idle(300);
		// Drains every started intent, and any intent naming a component would be a new screen.
		for (Intent i; (i = shadowOf(timePoints).getNextStartedActivity()) != null; ) {
			assertNull("no order screen for a full time", i.getComponent());
		}
	}

	@Test
	public void aPastTimeCannotBeBooked() {
		// The default zone is saved here and restored in finally, because changing it affects
		// every later test in the JVM.
		java.util.TimeZone zone = java.util.TimeZone.getDefault();
		try {
			// the device's clock reads noon: today's 08:00-09:00 has ended
			java.util.Calendar utc = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
			// Minutes since UTC midnight: at 09:30 UTC that is 570, so the offset 12*60 - 570 =
			// 150 minutes, +2:30, puts local time at noon; a late UTC hour gives a negative offset
			// instead.
			int minutes = utc.get(java.util.Calendar.HOUR_OF_DAY) * 60 + utc.get(java.util.Calendar.MINUTE);
			java.util.TimeZone.setDefault(new java.util.SimpleTimeZone((12 * 60 - minutes) * 60000, "noon"));
			// a doctor who works today: 赵强 Tue and Sat, 周敏 Wed, Fri and Sun, 刘芳 Mon to Fri
			int weekday = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK);
			// Because the weekday is read after the zone change, it is the day on which local time
			// is noon, and Monday and Thursday fall to the last branch.
			NXDoctorTimePointActivity points = weekday == java.util.Calendar.TUESDAY || weekday == java.util.Calendar.SATURDAY
					? timePoints("2", "儿外科", "赵强")
					: weekday == java.util.Calendar.WEDNESDAY || weekday == java.util.Calendar.FRIDAY
					|| weekday == java.util.Calendar.SUNDAY ? timePoints("3", "妇产科", "周敏") : timePoints("2", "儿内科", "刘芳");
			// A past point is drawn in the gray text colour, and Screens.until returns the text
			// view that shows it.
			assertEquals(points.getResources().getColor(R.color.text_gray_color),
					Screens.until(points, "08:00-09:00").getCurrentTextColor());
			// Row 0 is the day's first point, which has already ended at noon.
			tapRow(points, 0);
			UiWait.idle(300);
			for (Intent i; (i = shadowOf(points).getNextStartedActivity()) != null; ) {
				assertNull("no order screen for a past time", i.getComponent());
			}
		} finally {
			java.util.TimeZone.setDefault(zone);
		}
	}

	@Test
	public void scheduleTableAndDepartmentProfile() {
		NXDoctorScheduleActivity schedule = schedule("1", "内科");
		Screens.until(schedule, "王建国");
		schedule.findViewById(R.id.rl_dept_introduce).performClick();
		NXDoctorScheduleProfileActivity profile = Screens.next(schedule, NXDoctorScheduleProfileActivity.class);
		Screens.until(profile, "北京和安医院内科");
		// Both screens are started from schedule, so each next() reads the intent its own tap
		// queued.
		schedule.findViewById(R.id.img_to_schedule_table).performClick();
		NXDoctorScheduleTableActivity table = Screens.next(schedule, NXDoctorScheduleTableActivity.class);
		Screens.until(table, "王建国");
		Screens.until(table, "李静");
		// A different hospital id runs the same helper again, which builds a new home screen.
		Screens.until(schedule("5", "普外科"), "郑勇"); // a 杭州 hospital's departments and doctors too
	}

	@Test
	public void bookingATimeReachesThePayScreenAndShowsInMyAppointments() {
		NXDoctorTimePointActivity points = timePoints("1", "内科", "王建国");
		// the doctor's second day of work: its time points lie ahead at any hour of today
		com.neusoft.niox.main.common.hlistview.widget.HListView calendar =
				(com.neusoft.niox.main.common.hlistview.widget.HListView) points.findViewById(R.id.horizontalListView_calendar);
		calendar.performItemClick(calendar.getAdapter().getView(1, null, calendar), 1, 1);
		// Taps the earliest point still ahead.
		tapRow(points, openRow(points, false));
		NXAppointmentOrderActivity order = Screens.next(points, NXAppointmentOrderActivity.class);
		// Dismisses the order screen's notice before any other tap.
		Screens.tap(order, "知道了");

		// choose the patient
		order.findViewById(R.id.rl_change_member).performClick();
		NXSelectPatientActivity select = Screens.next(order, NXSelectPatientActivity.class);
		// Picks the first patient in the grid, and the check below confirms it is the signed-up
		// account.
		Screens.item((GridView) select.findViewById(R.id.grid_select_patient), 0);
		back(order, select);
		Screens.until(order, "周明");

		// the patient has no ID number yet: complete it
		order.findViewById(R.id.tv_online_pay).performClick();
		NXCompletePersonInfoActivity info = Screens.next(order, NXCompletePersonInfoActivity.class);
		EditText id = (EditText) info.findViewById(R.id.et_card_id);
		// An 18-digit ID number completes the patient's record.
		id.setText("110105199003071239");
		info.findViewById(R.id.btn_next).performClick();
		back(order, info);
		// Waits for the order screen to reload its patients and for the button's tap guard to pass
		// before the next pay tap.
		settle();

		// nor a card at this hospital: bind one
		order.findViewById(R.id.tv_online_pay).performClick();
		NXBindMedCardActivity bind = Screens.next(order, NXBindMedCardActivity.class);
		// the card type (not the title's 绑定就诊卡): the bind sends the type chosen from the hospital's list
		UiWait.until("the card type shown", () -> TextsOnScreen.shows(bind.getWindow().getDecorView(), "就诊卡"));
		((EditText) bind.findViewById(R.id.et_input_card_number)).setText("HA" + phone.substring(3));
		bind.findViewById(R.id.btn_bind).performClick();
		back(order, bind);
		settle();
		// the order shows the patient's new card as such
		Screens.until(order, "就诊卡号：HA" + phone.substring(3));

		order.findViewById(R.id.tv_online_pay).performClick();
		// Screens.started returns the intent the pay tap queued.
		Intent pay = Screens.started(order);
		assertEquals(NXPayActivity.class.getName(), pay.getComponent().getClassName());
		// The pay screen gets the fee as a string with two decimals.
		assertEquals("50.00", pay.getStringExtra("totalFee"));

		// the booking shows in my appointments
		NXMyAppointmentActivity mine = Robolectric.buildActivity(NXMyAppointmentActivity.class).setup().get();
		Screens.until(mine, "王建国");
		Screens.until(mine, mine.getString(R.string.reg_status1));
	}
}
