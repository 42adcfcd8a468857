/*
 * Robolectric job test of the three-level department picker. From hospital 4's tab, the
 * appointment tile opens the first- and second-level list, and tapping 内科诊区 opens its third level.
 * Tapping 中医内科 must start the doctor schedule for department 401 and hospital 4 as an ordinary
 * booking. The schedule is then built from that intent to show its doctor, and the close control
 * must finish the third-level screen.
 */
package com.neusoft.niox.main.hospital.register;

import android.content.Intent;

import com.neusoft.niox.R;
import com.neusoft.niox.main.NXHomeActivity;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.hospital.Screens;
import com.neusoft.niox.main.hospital.appointment.doctorSchedule.NXDoctorScheduleActivity;
import com.neusoft.niox.utils.NXThriftPrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** 三级科室：医院页的预约挂号 → 一、二级科室两栏 → 二级科室下的三级科室 → 该科室的医生 */
@RunWith(RobolectricTestRunner.class)
public class ThreeLevelDeptTest {

	@Test
	public void aThirdLevelDepartmentOpensItsDoctors() {
		NioxApplication.startUp(RuntimeEnvironment.getApplication());
		UiWait.signUp(UiWait.newPhone(), "周明", "abc123");
		// 沈阳松岭中医医院, whose departments come in three levels
		NXThriftPrefUtils.putHospId(RuntimeEnvironment.getApplication(), "4");
		NXHomeActivity home = Robolectric.buildActivity(NXHomeActivity.class).setup().get();
		home.findViewById(R.id.hospital).performClick();
		// the hospital's answer (its address) opens the appointment tile
		Screens.until(home, "地址：");
		home.findViewById(R.id.ll_appointment).performClick();
		NXSelectAllDeptActivity depts = Screens.next(home, NXSelectAllDeptActivity.class);
		Screens.until(depts, "中医部");
		Screens.tap(depts, "内科诊区");

		NXSelectAllDeptTripActivity third = Screens.next(depts, NXSelectAllDeptTripActivity.class);
		Screens.until(third, "内科诊区");
		Screens.tap(third, "中医内科");
		// Read directly rather than through Screens.next, so its extras can be checked before the
		// schedule screen is built.
		Intent schedule = shadowOf(third).getNextStartedActivity();
		assertEquals("401", schedule.getStringExtra("deptId"));
		assertEquals("4", schedule.getStringExtra("hospId"));
		// the hospital has no internet clinic: an ordinary booking
		assertFalse(schedule.getBooleanExtra("isNetAppoint", true));
		NXDoctorScheduleActivity doctors = Robolectric.buildActivity(NXDoctorScheduleActivity.class, schedule).setup().get();
		Screens.until(doctors, "吴德");

		// the close control leaves the third level
		third.findViewById(R.id.iv_close).performClick();
		UiWait.until("the third level closed", third::isFinishing);
	}
}
