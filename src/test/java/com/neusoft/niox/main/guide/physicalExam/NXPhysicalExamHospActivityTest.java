/*
 * Robolectric test of the physical-exam hospital screen. It taps the filter bar and checks that
 * both the panel tagged "filter_tag" inside the screen's container and the filter list become
 * shown. It then taps the gray shade and checks that the panel is hidden again.
 */
package com.neusoft.niox.main.guide.physicalExam;

import android.view.View;

import com.neusoft.niox.R;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.start.StartServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 体检医院：筛选面板打开、点灰色部分关闭 */
@RunWith(RobolectricTestRunner.class)
public class NXPhysicalExamHospActivityTest {

	@Test
	public void theFilterPanelOpensAndItsShadeClosesIt() {
		StartServers.startAll();
		NioxApplication.startUp(RuntimeEnvironment.getApplication());
		// setup() drives the activity through create, start and resume, so the layout exists
		// before any view is looked up or clicked.
		NXPhysicalExamHospActivity exam = Robolectric.buildActivity(NXPhysicalExamHospActivity.class).setup().get();
		exam.findViewById(R.id.rl_filtrate).performClick();
		View panel = exam.findViewById(R.id.fl_physical_exam_hosp_container).findViewWithTag("filter_tag");
		assertTrue(panel.isShown());
		assertTrue(exam.findViewById(R.id.hlv_physical_exam_hosp_filter).isShown());
		exam.findViewById(R.id.v_gray).performClick();
		assertFalse(panel.isShown());
	}
}
