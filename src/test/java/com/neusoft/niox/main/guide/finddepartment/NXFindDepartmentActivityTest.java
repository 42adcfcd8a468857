/*
 * Exercises the department screen for 内科, opened with id "1" and with the saved city cleared so
 * the lists are nationwide. Its hospitals and doctors live in two fragments that the test reads
 * through the activity's fields, and the names helper turns either list's items into names. The
 * test checks the hospital list and the booking it starts, then switches to the doctors tab and
 * filters it twice from the filter panel.
 */
package com.neusoft.niox.main.guide.finddepartment;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.hospital.Screens;
import com.neusoft.niox.main.hospital.appointment.doctorSchedule.NXDoctorScheduleActivity;
import com.neusoft.niox.main.pay.Bookings;
import com.neusoft.niox.start.StartServers;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.api1.tf.resp.FindDoctorOutput;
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

import static com.neusoft.niox.main.user.TextsOnScreen.find;
import static org.junit.Assert.assertEquals;

/** 找科室（自诊结果中的科室打开它）：这个科室的医院和医生，医生按专家分类筛选 */
@RunWith(RobolectricTestRunner.class)
public class NXFindDepartmentActivityTest {
	private NXFindDepartmentActivity activity;

	@Before
	public void internalMedicine() {
		StartServers.startAll();
		NioxApplication.startUp(RuntimeEnvironment.getApplication());
		NXThriftPrefUtils.putCityName(RuntimeEnvironment.getApplication(), "");
		NXThriftPrefUtils.putAdCode(RuntimeEnvironment.getApplication(), "");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NXFindDepartmentActivity.class)
				.putExtra("deptId", "1").putExtra("deptName", "内科");
		activity = Robolectric.buildActivity(NXFindDepartmentActivity.class, intent).setup().get();
	}

	/**
	 * Items that are not FindHospOutput are cast to FindDoctorOutput, so a list of any other type
	 * throws ClassCastException; a hidden list or a missing adapter gives an empty list.
	 */
	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<>();
		ListAdapter adapter = list.getAdapter();
		// as many as the list was told of: the screen adds the rows to the adapter's list on its worker thread first
		for (int i = 0; adapter != null && list.isShown() && i < list.getCount(); i++) {
			Object o = adapter.getItem(i);
			names.add(o instanceof FindHospOutput ? ((FindHospOutput) o).getName() : ((FindDoctorOutput) o).getDocName());
		}
		return names;
	}

	@Test
	public void theDepartmentsHospitalsAndDoctorsAndItsExperts() throws InterruptedException {
		assertEquals("内科", ((TextView) activity.findViewById(R.id.tv_find_hosps_top)).getText().toString());
		// The hospitals fragment is reached through the activity's field, not by tag.
		ListView hosps = (ListView) activity.hospsFragment.getView().findViewById(R.id.list_get_hosps);
		UiWait.until("its hospitals", () -> Arrays.asList("北京和安医院", "上海江岸医院").equals(names(hosps)));
		// a hospital's row books its 内科 (the one department of 内科 there), not one of all its departments
		Bookings.hospitalOpened(1, 1);
		Screens.item(hosps, 0);
		Intent schedule = Screens.started(activity);
		assertEquals(NXDoctorScheduleActivity.class.getName(), schedule.getComponent().getClassName());
		// "101" is the hospital's own 内科 department, not the "1" the screen was opened with.
		assertEquals("101", schedule.getStringExtra("deptId"));

		// Switches to the doctors tab, whose fragment holds its own list.
		activity.findViewById(R.id.btn_dr).performClick();
		View doctorsPage = activity.doctorsFragment.getView();
		ListView doctors = (ListView) doctorsPage.findViewById(R.id.list_dr);
		UiWait.until("its doctors", () -> Arrays.asList("王建国", "孙丽", "李静").equals(names(doctors)));

		doctorsPage.findViewById(R.id.ll_filtrate).performClick();
		// Waits before looking up the panel's words, which the panel shows after it opens.
		UiWait.idle(600);
		find(doctorsPage, "专家").performClick();
		doctorsPage.findViewById(R.id.btn_confirm).performClick();
		UiWait.until("its experts", () -> Arrays.asList("王建国", "孙丽").equals(names(doctors)));

		// A real sleep, not an idle wait, so more than 500 ms of wall time pass before the filter
		// bar is tapped again.
		Thread.sleep(600);
		doctorsPage.findViewById(R.id.ll_filtrate).performClick();
		UiWait.idle(600);
		find(doctorsPage, "普通医生").performClick();
		doctorsPage.findViewById(R.id.btn_confirm).performClick();
		UiWait.until("the others", () -> Arrays.asList("李静").equals(names(doctors)));
	}
}
