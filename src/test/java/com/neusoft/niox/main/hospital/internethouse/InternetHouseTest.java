/*
 * Robolectric job test of the internet clinic. A newly signed-up user books a visit through the
 * network client and opens that visit's detail screen. The user then enters the clinic and checks
 * the doctor, department, patient, start time and a count of zero people ahead. The choreographer
 * is paused first, so the clinic's endless spinner does not keep producing frames.
 */
package com.neusoft.niox.main.hospital.internethouse;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.hospital.Screens;
import com.neusoft.niox.main.treatment.treatmentdetail.NXTreatmentDetailActivity;
import com.telralor.api1.tf.resp.RegPointDto;
import com.telralor.logic.net.NetServiceImplByThrift;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;

/** 互联网诊室：网络诊所的就诊详情 → 进入诊所，显示医生、时段、就诊人和前面的人数 */
@RunWith(RobolectricTestRunner.class)
public class InternetHouseTest {

	@Test
	public void aNetClinicVisitWaitsInTheClinic() {
		// the clinic's waiting spinner turns without end: frames come as the app's clock moves on
		ShadowChoreographer.setPaused(true);
		Application app = RuntimeEnvironment.getApplication();
		NioxApplication.startUp(app);
		UiWait.signUp(UiWait.newPhone(), "周明", "abc123");
		NetServiceImplByThrift net = NetServiceImplByThrift.getInstance(app);
		// a visit with 周敏 (no fee) booked at the hospital's internet clinic, as its order screen books it
		long patientId = Long.parseLong(net.queryPatients(-1, "", "", -1).getPatients().get(0).getPatientId());
		com.dorvoria.mall.tf.base.Page page = new com.dorvoria.mall.tf.base.Page();
		page.setPageNo(1);
		page.setPageSize(100);
		// A TreeMap orders the days by their keys, so index 1 is the second day in key order,
		// whatever order the server's map had. At least two days must be offered.
		Map<String, List<RegPointDto>> days = new TreeMap<>(net.regPoints(page, 3002, 1, null, 302, 1).getRegPoints());
		String day = new ArrayList<>(days.keySet()).get(1);
		RegPointDto point = days.get(day).get(0);
		// Books the first slot of that day, sending its start time, point id and level back as
		// listed.
		String regId = net.regPoint(patientId, 302, 3002, point.getStartTime(), point.getPointId(), "", day,
				point.getRegLevelId(), point.getRegLevelName(), 1).getRegId();

		// The detail screen gets the booking id as a long extra and hospital 3 as an int extra.
		Intent visit = new Intent(app, NXTreatmentDetailActivity.class)
				.putExtra(NXTreatmentDetailActivity.REGID, Long.parseLong(regId)).putExtra(NXTreatmentDetailActivity.HOSPID, 3);
		NXTreatmentDetailActivity detail = Robolectric.buildActivity(NXTreatmentDetailActivity.class, visit).setup().get();
		UiWait.until("the clinic's entry", () -> detail.findViewById(R.id.tv_enter_in_house).isShown());
		detail.findViewById(R.id.tv_enter_in_house).performClick();
		NXInternetHouseActivity house = Screens.next(detail, NXInternetHouseActivity.class);
		Screens.until(house, "周敏");
		assertEquals("妇产科", ((TextView) house.findViewById(R.id.tv_dept_name)).getText().toString());
		assertEquals("周明", ((TextView) house.findViewById(R.id.tv_patient_name)).getText().toString());
		String start = point.getStartTime();
		// Characters 8 to 11 of the start time hold hour and minute: a start time with 0930 there
		// must show as "09:30" at the front of the time view.
		assertEquals(start.substring(8, 10) + ":" + start.substring(10, 12),
				((TextView) house.findViewById(R.id.tv_point_time)).getText().toString().substring(0, 5));
		assertEquals("0", ((TextView) house.findViewById(R.id.tv_man_count)).getText().toString());
	}
}
