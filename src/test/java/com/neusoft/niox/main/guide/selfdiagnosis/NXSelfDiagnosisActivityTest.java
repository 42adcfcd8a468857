/*
 * Exercises the self-diagnosis guide against locally started servers. Body-part tags lead to a
 * part's symptoms, a symptom starts the likely-diseases screen, and a disease opens its
 * department, its doctors and its details. The @Before method starts the servers and the
 * application before every test. Screens are driven by clicks, raw touches or item clicks, and
 * UiWait polls until the asynchronously loaded lists reach their expected sizes before anything is
 * asserted. Three tests run at xhdpi and pin the auto-scaled tag layout, one of them across a
 * recreated activity.
 */
package com.neusoft.niox.main.guide.selfdiagnosis;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.guide.diseasesDetails.NXDiseasesDetailsActivity;
import com.neusoft.niox.main.guide.doctormainpage.NXDoctorHomePageActivity;
import com.neusoft.niox.main.guide.finddepartment.NXFindDepartmentActivity;
import com.neusoft.niox.main.guide.selectSymptom.NXSelectSymptomActivity;
import com.neusoft.niox.start.StartServers;
import com.neusoft.niox.ui.coverflowgallery.NXCoverFlow;
import com.telralor.api1.tf.resp.DiagDto;
import com.telralor.ui.layout.AutoScaleHelper;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.neusoft.niox.main.user.TextsOnScreen.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 智能导诊：人体部位、症状、可能的疾病，疾病的科室、医生和详情 */
@RunWith(RobolectricTestRunner.class)
public class NXSelfDiagnosisActivityTest {

	@Before
	public void servers() {
		StartServers.startAll();
		NioxApplication.startUp(RuntimeEnvironment.getApplication());
	}

	/**
	 * Sends a down event and then an up event at (1,1), 50 ms apart, through dispatchTouchEvent.
	 * The view's touch handling therefore receives the whole gesture, which performClick would
	 * bypass.
	 */
	private static void touch(View v) {
		long now = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	@Test
	@Config(qualifiers = "xhdpi") // the layouts' scale is made for this density, as on the launcher's device
	public void aBodyPartsSymptomGivesItsLikelyDiseases() {
		NXSelfDiagnosisActivity guide = Robolectric.buildActivity(NXSelfDiagnosisActivity.class).setup().get();
		View root = guide.getWindow().getDecorView();
		// The tag used throughout is the parent of the view that find returns for its label.
		// Because the tags arrive asynchronously, the wait polls until the chest's label exists.
		UiWait.until("the body's tags", () -> find(root, "胸") != null);
		// the tags are placed on a 1080 wide design, scaled to the screen: the rightmost one is not cut at its edge
		View eye = (View) find(root, "眼").getParent();
		UiWait.until("the tags laid out", () -> eye.getWidth() > 0);
		// Equal widths mean layout gave the tag the full width its params ask for. A tag clipped
		// at the screen's edge would lay out narrower.
		assertEquals(eye.getLayoutParams().width, eye.getWidth());
		// the screen's waiting dialog stays up until the symptom dictionary has come
		ListView parts = (ListView) guide.findViewById(R.id.lst_part);
		// The wait for the part list's adapter comes before the touch, so the touch cannot land
		// before the symptom dictionary has loaded.
		UiWait.until("the symptom dictionary", () -> parts.getAdapter() != null);
		touch((View) find(root, "胸").getParent());
		ViewPager pager = (ViewPager) guide.findViewById(R.id.view_pager);
		// The touch moves the pager from its first page to index 1, where the symptom list is
		// checked next.
		assertEquals(1, pager.getCurrentItem());

		ListView symptoms = (ListView) guide.findViewById(R.id.lst_symptom);
		UiWait.until("the chest's symptoms", () -> symptoms.getAdapter() != null && symptoms.getAdapter().getCount() == 4);
		assertEquals("咳嗽", symptoms.getAdapter().getItem(0));
		symptoms.performItemClick(symptoms.getAdapter().getView(0, null, symptoms), 0, 0);
		Intent chosen = shadowOf(guide).getNextStartedActivity();
		assertEquals(NXSelectSymptomActivity.class.getName(), chosen.getComponent().getClassName());
		assertEquals("咳嗽", chosen.getStringExtra("keySymptomName"));
		// The chest is expected to reach the symptom screen as body part id 9. The default of -1
		// makes a missing extra fail instead of pass.
		assertEquals(9, chosen.getIntExtra("keyBodyPartId", -1));

		NXSelectSymptomActivity result = Robolectric.buildActivity(NXSelectSymptomActivity.class, chosen).setup().get();
		NXCoverFlow diseases = (NXCoverFlow) result.findViewById(R.id.cover_flow);
		UiWait.until("the likely diseases", () -> diseases.getAdapter() != null && diseases.getAdapter().getCount() == 2);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < 2; i++) {
			// The cover flow's items are DiagDto objects, so the names are read from them in
			// adapter order.
			names.add(((DiagDto) diseases.getAdapter().getItem(i)).getDiseaseName());
		}
		assertEquals(Arrays.asList("小儿哮喘", "肺炎"), names);

		diseases.performItemClick(diseases.getAdapter().getView(0, null, diseases), 0, 0);
		Intent disease = shadowOf(result).getNextStartedActivity();
		assertEquals(NXSelfdiagnosisDiseaseActivity.class.getName(), disease.getComponent().getClassName());
		assertEquals("小儿哮喘", disease.getStringExtra("name"));

		// a further symptom brings its own diseases, and 请稍候… closes with them
		((View) find(result.getWindow().getDecorView(), "心悸").getParent()).performClick();
		// The adapter grows from 2 to 4 once the second symptom's diseases arrive.
		UiWait.until("the heart's diseases too", () -> diseases.getAdapter().getCount() == 4);
		// The idle gives the waiting dialog time to close after the list updates, before its state
		// is read.
		UiWait.idle(500);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void aLayoutMadeAmongTheTagsLeavesThemOnTheirDesignWidth() {
		// Clearing the helper's static instance by reflection makes it be created again under this
		// test's xhdpi display. Otherwise an instance left by an earlier test in the same JVM
		// would be reused.
		ReflectionHelpers.setStaticField(AutoScaleHelper.class, "instance", null);
		Context context = RuntimeEnvironment.getApplication();
		ViewGroup tags = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.activity_human_tag, null)
				.findViewById(R.id.parent);
		// An auto-scaling layout is added among the tags before the tag. For a 1080 design, a
		// width of 1080 must scale to exactly the screen's pixel width, which is what the
		// assertion compares.
		tags.addView(new AutoScaleLinearLayout(context));
		View tag = new View(context);
		tags.addView(tag, new AutoScaleRelativeLayout.LayoutParams(1080, 100));
		// a tag as wide as the 1080 design spans the screen
		assertEquals(context.getResources().getDisplayMetrics().widthPixels, tag.getLayoutParams().width);
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void afterTheScreenTurnsABodyPartStillBringsItsSymptoms() {
		ActivityController<NXSelfDiagnosisActivity> controller = Robolectric.buildActivity(NXSelfDiagnosisActivity.class).setup();
		UiWait.until("the body's tags", () -> find(controller.get().getWindow().getDecorView(), "胸") != null);
		// recreate destroys the activity and builds a new instance, as a rotation does. From here
		// on, the waits and the touch read only the new instance.
		NXSelfDiagnosisActivity guide = controller.recreate().get();
		// Both the tags and the part list's adapter must be back before the touch, or the touch
		// would land on a screen that lacks its dictionary.
		UiWait.until("the symptom dictionary again", () -> find(guide.getWindow().getDecorView(), "胸") != null
				&& ((ListView) guide.findViewById(R.id.lst_part)).getAdapter() != null);
		touch((View) find(guide.getWindow().getDecorView(), "胸").getParent());
		ListView symptoms = (ListView) guide.findViewById(R.id.lst_symptom);
		UiWait.until("the chest's symptoms", () -> symptoms.getAdapter() != null && symptoms.getAdapter().getCount() == 4);
	}

	@Test
	public void aDiseaseLeadsToItsDepartmentDoctorsAndDetails() {
		// 小儿哮喘 as the likely diseases give it
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NXSelfdiagnosisDiseaseActivity.class)
				.putExtra("id", 9L).putExtra("name", "小儿哮喘");
		// The screen receives only the id and name extras here.
		NXSelfdiagnosisDiseaseActivity disease = Robolectric.buildActivity(NXSelfdiagnosisDiseaseActivity.class, intent)
				.setup().get();
		ViewGroup departments = (ViewGroup) disease.findViewById(R.id.selfdiagnosis_disease_department_layout);
		// The department row and the first doctor's name load asynchronously, so the child count
		// is waited on before either is read.
		UiWait.until("its department", () -> departments.getChildCount() == 1);
		assertEquals("刘芳", ((TextView) disease.findViewById(R.id.seltdiagnosis_doctor_name_one)).getText().toString());

		departments.getChildAt(0).performClick();
		Intent department = shadowOf(disease).getNextStartedActivity();
		assertEquals(NXFindDepartmentActivity.class.getName(), department.getComponent().getClassName());
		// The deptId and docId extras are strings, so "3" and "2001" are compared as text.
		assertEquals("3", department.getStringExtra("deptId"));
		assertEquals("儿科", department.getStringExtra("deptName"));

		disease.findViewById(R.id.seltdiagnosis_doctor_layout_one).performClick();
		Intent doctor = shadowOf(disease).getNextStartedActivity();
		assertEquals(NXDoctorHomePageActivity.class.getName(), doctor.getComponent().getClassName());
		assertEquals("2001", doctor.getStringExtra("docId"));

		disease.findViewById(R.id.selfdiagnosis_des_layout).performClick();
		Intent details = shadowOf(disease).getNextStartedActivity();
		NXDiseasesDetailsActivity page = Robolectric.buildActivity(NXDiseasesDetailsActivity.class, details).setup().get();
		UiWait.until("its symptoms", () -> ((TextView) page.findViewById(R.id.tv_classical_symptom)).getText()
				.toString().contains("咳嗽"));
		assertTrue(((TextView) page.findViewById(R.id.diseases_title)).getText().toString().equals("小儿哮喘"));
		// each section the page shows has the disease's own text
		for (int id : new int[]{R.id.tv_pathogeny, R.id.tv_checkout, R.id.tv_treat, R.id.tv_prevention, R.id.tv_treat_cost}) {
			// The resource entry name is the failure message, so a failure names the section that
			// still shows the no_data text.
			assertNotEquals(page.getResources().getResourceEntryName(id), page.getString(R.string.no_data), UiWait.text(page, id));
		}
		assertEquals("肺功能检查、过敏原检测", UiWait.text(page, R.id.tv_checkout));
		// 请稍候… came up when the call started and closed with its answer
		UiWait.idle(500);
		Dialog wait = ShadowDialog.getLatestDialog();
		// The dialog's context wraps the details page, which shows that this waiting dialog
		// belongs to that page and not to an earlier screen.
		assertEquals(page, ((ContextWrapper) wait.getContext()).getBaseContext());
		assertFalse(wait.isShowing());
	}
}
