/*
 * Before each test, starts the servers and the application, sets the city name, and builds the
 * multi-dimension search screen. searchFor types the words and fires the keyboard search action.
 * If a results activity was started, it builds it from that intent; otherwise it returns null. The
 * tests check the hospital, doctor and disease sections for several words, the more lists opened
 * from them, and the disease details with their hospital list. They also check an empty result and
 * its saved history, and that an empty word opens nothing.
 */
package com.neusoft.niox.main.guide.multidimensionsearch;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.guide.getDiseases.NXShowSymptomActivity;
import com.neusoft.niox.main.guide.getHosps.NXGetHospsActivity;
import com.neusoft.niox.main.guide.multidimensionsearch.gdsearchmore.NXGdDiseaseMoreActivity;
import com.neusoft.niox.main.guide.multidimensionsearch.gdsearchmore.NXGdDoctorMoreActivity;
import com.neusoft.niox.main.guide.multidimensionsearch.gdsearchmore.NXGdHospitalMoreActivity;
import com.neusoft.niox.start.StartServers;
import com.telralor.api1.tf.resp.FindHospOutput;
import com.neusoft.niox.utils.NXThriftPrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.neusoft.niox.main.hospital.Screens.next;
import static com.neusoft.niox.main.hospital.Screens.tap;
import static com.neusoft.niox.main.UiWait.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 导诊页的搜索：医院、医生、疾病三栏的结果，更多列表，无结果，空的搜索词 */
@RunWith(RobolectricTestRunner.class)
public class NXGdSearchActivityTest {
	private NXMultiDimensionSearchActivity search;

	@Before
	public void searchScreen() {
		StartServers.startAll();
		NioxApplication.startUp(RuntimeEnvironment.getApplication());
		NXThriftPrefUtils.putCityName(RuntimeEnvironment.getApplication(), "");
		search = Robolectric.buildActivity(NXMultiDimensionSearchActivity.class).setup().get();
	}

	/** Types the words and presses the keyboard's search key; the results screen it opens. */
	private NXGdSearchActivity searchFor(String words) {
		EditText field = (EditText) search.findViewById(R.id.et_search);
		field.setText(words);
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Intent results = shadowOf(search).getNextStartedActivity();
		// No started intent means the search screen sent nothing, which the empty-word test
		// expects as null.
		if (results == null) {
			return null;
		}
		return Robolectric.buildActivity(NXGdSearchActivity.class, results).setup().get();
	}

	@Test
	public void aWordFindsHospitalsDoctorsAndDiseases() {
		NXGdSearchActivity results = searchFor("儿");
		// Waits for the disease section to show before the hospital, doctor and disease texts are
		// read.
		UiWait.until("the results", () -> results.findViewById(R.id.ll_disease).isShown());
		assertEquals("北京启明儿童医院", text(results, R.id.tv_hosp_name));
		assertEquals("儿内科、儿外科", text(results, R.id.tv_tip_content));
		// Exactly two doctor rows are expected in the doctors' container for this word.
		assertEquals(2, ((ViewGroup) results.findViewById(R.id.ll_doctors)).getChildCount());
		assertEquals("小儿哮喘", text(results, R.id.tv_disease));
		assertEquals("小儿骨折", text(results, R.id.tv_disease1));

		results.findViewById(R.id.ll_disease_item1).performClick();
		Intent disease = shadowOf(results).getNextStartedActivity();
		// Tapping the first disease item must start the symptom screen, with the disease name in
		// the name extra.
		assertEquals(NXShowSymptomActivity.class.getName(), disease.getComponent().getClassName());
		assertEquals("小儿哮喘", disease.getStringExtra("name"));

		// 查找医院 lists the hospitals of the disease's department only
		NXShowSymptomActivity details = Robolectric.buildActivity(NXShowSymptomActivity.class, disease).setup().get();
		UiWait.until("the disease", () -> "小儿哮喘".equals(text(details, R.id.tv_symptom_name)));
		details.findViewById(R.id.btn_findhosp).performClick();
		ListView hosps = (ListView) next(details, NXGetHospsActivity.class).findViewById(R.id.list_get_hosps);
		// A shown list with one row, whose name matches the searched hospital, ties the list to
		// the disease's department.
		UiWait.until("its hospitals", () -> hosps.isShown() && hosps.getCount() == 1);
		assertEquals("北京启明儿童医院", ((FindHospOutput) hosps.getAdapter().getItem(0)).getName());
	}

	@Test
	public void aDiseasesDepartmentsAreLaidOutThoughTheyComeAfterTheWindowsFocus() {
		NXGdSearchActivity results = searchFor("儿");
		UiWait.until("the results", () -> results.findViewById(R.id.ll_disease).isShown());
		results.findViewById(R.id.ll_disease_item1).performClick();
		// as on a device, the window has its focus before the disease's request returns (the stand-in
		// answers each call under its store's lock)
		NXShowSymptomActivity details;
		// Building and focusing happen inside the block; leaving it lets the held answer through,
		// so the department rows must be laid out after focus.
		synchronized (StartServers.api1().store()) {
			details = Robolectric.buildActivity(NXShowSymptomActivity.class, shadowOf(results).getNextStartedActivity())
					.setup().windowFocusChanged(true).get();
		}
		ViewGroup rows = (ViewGroup) details.findViewById(R.id.ll_container);
		// The first row's first child must exist and read the department name, showing that the
		// layout ran after the late answer.
		UiWait.until("its department", () -> rows.getChildCount() > 0 && ((ViewGroup) rows.getChildAt(0)).getChildCount() > 0
				&& "儿内科".equals(((TextView) ((ViewGroup) rows.getChildAt(0)).getChildAt(0)).getText().toString()));
	}

	@Test
	public void moreThanTwoHospitalsOpenTheMoreList() {
		NXGdSearchActivity results = searchFor("医院");
		UiWait.until("the hospitals", () -> results.findViewById(R.id.ll_hospital_more).isShown());
		// no department holds the word: a hospital shows what it is good at, its doctors' specialties
		assertEquals("擅长", text(results, R.id.tv_tip));
		assertEquals("高血压、冠心病、胃炎、消化不良、疝气、阑尾炎、近视、白内障", text(results, R.id.tv_tip_content));
		results.findViewById(R.id.ll_hospital_more).performClick();
		NXGdHospitalMoreActivity all = next(results, NXGdHospitalMoreActivity.class);
		RecyclerView list = (RecyclerView) all.findViewById(R.id.lst_gd_search_more);
		// the six hospitals, and the footer
		UiWait.until("all of them", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6 + 1);
	}

	@Test
	public void moreThanTwoDoctorsAndDiseasesOpenTheirMoreLists() {
		// 炎 is in the specialties of three doctors: 胃炎, 阑尾炎, 肺炎
		NXGdSearchActivity results = searchFor("炎");
		// Both more entries must show, and the hospital section must stay hidden for this word.
		UiWait.until("the doctors and diseases", () -> results.findViewById(R.id.ll_doctor_more).isShown()
				&& results.findViewById(R.id.ll_disease_more).isShown());
		assertFalse(results.findViewById(R.id.ll_hospital).isShown());

		results.findViewById(R.id.ll_doctor_more).performClick();
		NXGdDoctorMoreActivity doctors = Robolectric.buildActivity(NXGdDoctorMoreActivity.class,
				shadowOf(results).getNextStartedActivity()).setup().get();
		RecyclerView doctorList = (RecyclerView) doctors.findViewById(R.id.lst_gd_search_more);
		// Three doctors plus the list's footer row, hence 3 + 1; the disease list below counts the
		// same way.
		UiWait.until("all three doctors", () -> doctorList.getAdapter() != null && doctorList.getAdapter().getItemCount() == 3 + 1);

		// The disease list's intent is the next one started after the doctor list's, read from the
		// same results screen.
		results.findViewById(R.id.ll_disease_more).performClick();
		NXGdDiseaseMoreActivity diseases = Robolectric.buildActivity(NXGdDiseaseMoreActivity.class,
				shadowOf(results).getNextStartedActivity()).setup().get();
		RecyclerView diseaseList = (RecyclerView) diseases.findViewById(R.id.lst_gd_search_more);
		UiWait.until("all three diseases", () -> diseaseList.getAdapter() != null && diseaseList.getAdapter().getItemCount() == 3 + 1);
	}

	@Test
	public void noResultSaysSoAndAnEmptyQueryIsNotSent() {
		// An empty word starts no screen, so searchFor returns null.
		assertNull(searchFor(""));

		NXGdSearchActivity results = searchFor("牙周病");
		UiWait.until("nothing found", () -> results.findViewById(R.id.tv_no_content).isShown());
		assertFalse(results.findViewById(R.id.ll_hospital).isShown());
		assertFalse(results.findViewById(R.id.ll_doctor).isShown());
		// The word is saved to the stored search history even when nothing was found.
		assertTrue(NXThriftPrefUtils.getGdSearch(search).contains("牙周病"));

		// back on the search screen, the history's last row clears it
		NXMultiDimensionSearchActivity again = Robolectric.buildActivity(NXMultiDimensionSearchActivity.class).setup().get();
		// tap presses the view showing this text on the new search screen; after that the stored
		// history must be empty.
		tap(again, "清除搜索历史");
		assertEquals("", NXThriftPrefUtils.getGdSearch(again));
	}
}
