/*
 * Checks that the online consult screen loads its six departments from the local server and that
 * tapping one starts the doctor search with that department's id and name as string extras.
 */
package com.neusoft.niox.main.guide.consultList;

import android.content.Intent;
import android.widget.GridView;

import com.neusoft.niox.R;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.guide.findDoctors.NXSearchDoctorsActivity;
import com.neusoft.niox.start.StartServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 在线咨询：按科室找可咨询的医生 */
@RunWith(RobolectricTestRunner.class)
public class NXOnlineConsultListActivityTest {

	@Test
	public void aDepartmentOpensItsConsultingDoctors() {
		StartServers.startAll();
		NioxApplication.startUp(RuntimeEnvironment.getApplication());
		NXOnlineConsultListActivity consult = Robolectric.buildActivity(NXOnlineConsultListActivity.class).setup().get();
		GridView departments = (GridView) consult.findViewById(R.id.gv_department_list);
		UiWait.until("the departments", () -> departments.getAdapter() != null && departments.getAdapter().getCount() == 6);

		// The row view comes from getView, and position 2 is also passed as the id; the third
		// department is expected to be 儿科, whose id is "3".
		departments.performItemClick(departments.getAdapter().getView(2, null, departments), 2, 2);
		Intent doctors = shadowOf(consult).getNextStartedActivity();
		assertEquals(NXSearchDoctorsActivity.class.getName(), doctors.getComponent().getClassName());
		assertEquals("3", doctors.getStringExtra("deptId"));
		assertEquals("儿科", doctors.getStringExtra("deptName"));
	}
}
