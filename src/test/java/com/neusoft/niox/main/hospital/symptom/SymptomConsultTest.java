/*
 * Drives two ways of sending symptoms to a doctor, each checked against what the server then
 * holds. The first test books a visit through the network service and opens that visit's detail.
 * It follows the symptom entry into the consult form and attaches one album photograph by feeding
 * the album picker's result back by hand. It then checks the saved text and picture count. The
 * second test opens the consult form from a doctor's home page, checks the short-text rejection
 * and the server's copy of an accepted consult, and checks that back closes the form with the
 * symptom result code. Each test starts from a fresh sign-up with the listed permissions granted.
 */
package com.neusoft.niox.main.hospital.symptom;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.neusoft.niox.main.NXHomeActivity;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.guide.doctormainpage.NXDoctorHomePageActivity;
import com.neusoft.niox.main.hospital.Screens;
import com.neusoft.niox.main.hospital.symptom.model.NXPhotographModel;
import com.neusoft.niox.main.hospital.symptom.photograph.NXPhotograph;
import com.neusoft.niox.main.treatment.treatmentdetail.NXTreatmentDetailActivity;
import com.telralor.api1.tf.resp.ConsultDto;
import com.telralor.api1.tf.resp.GetDescSymptomResp;
import com.telralor.api1.tf.resp.RegPointDto;
import com.telralor.logic.net.NetServiceImplByThrift;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 描述症状并附照片（就诊详情 → 描述症状），向医生图文咨询（医生主页 → 图文咨询） */
@RunWith(RobolectricTestRunner.class)
public class SymptomConsultTest {
	/**
	 * The Robolectric application shared by the sign-up, the network service and the permission
	 * grant.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	private NetServiceImplByThrift net;

	@Before
	public void signedIn() {
		NioxApplication.startUp(app);
		UiWait.signUp(UiWait.newPhone(), "周明", "abc123");
		net = NetServiceImplByThrift.getInstance(app);
		// The app's two network-info permissions and both storage permissions are granted, so
		// permission checks on the photo and network paths pass.
		String[] asked = {"com.neusoft.niox.SEND_NET_INFO", "com.neusoft.niox.RECEIVE_NET_INFO",
				android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
		shadowOf(app).grantPermissions(asked);
	}

	@Test
	public void symptomsAndAPhotographGoWithAVisit() throws Exception {
		// a visit ahead with 周敏 (上海江岸医院 妇产科, no fee), booked as the order screen books it
		long patientId = Long.parseLong(net.queryPatients(-1, "", "", -1).getPatients().get(0).getPatientId());
		com.dorvoria.mall.tf.base.Page page = new com.dorvoria.mall.tf.base.Page();
		page.setPageNo(1);
		// One page of up to 100 points, so a day's points are not cut off by paging.
		page.setPageSize(100);
		// Copying into a TreeMap sorts the days by their key strings, so the index below picks the
		// second key in that order. Fewer than two days would throw.
		Map<String, List<RegPointDto>> days = new TreeMap<>(net.regPoints(page, 3002, 1, null, 302, 0).getRegPoints());
		String day = new ArrayList<>(days.keySet()).get(1);
		RegPointDto point = days.get(day).get(0);
		// Books the first point of that day. The regId string is parsed to a long both for the
		// detail screen's extra and for the later symptom query.
		String regId = net.regPoint(patientId, 302, 3002, point.getStartTime(), point.getPointId(), "", day,
				point.getRegLevelId(), point.getRegLevelName(), 0).getRegId();

		// the visit's detail, as the treatment tab opens it
		Intent visit = new Intent(app, NXTreatmentDetailActivity.class)
				.putExtra(NXTreatmentDetailActivity.REGID, Long.parseLong(regId)).putExtra(NXTreatmentDetailActivity.HOSPID, 3);
		NXTreatmentDetailActivity detail = Robolectric.buildActivity(NXTreatmentDetailActivity.class, visit).setup().get();
		// The symptom entry only shows once the detail has loaded, so clicking earlier could find
		// it hidden.
		UiWait.until("the symptom entry", () -> detail.findViewById(R.id.rl_symptom).isShown());
		detail.findViewById(R.id.rl_symptom).performClick();
		// Robolectric only records the started activity, so the consult screen is built by hand
		// from the intent the detail screen produced.
		ShadowActivity.IntentForResult asked = shadowOf(detail).getNextStartedActivityForResult();
		NXSymptomConsultActivity symptom = Robolectric.buildActivity(NXSymptomConsultActivity.class, asked.intent).setup().get();
		Screens.until(symptom, symptom.getString(R.string.desc_symptom_top));
		((EditText) symptom.findViewById(R.id.edit_symptom)).setText("下腹隐痛一周，偶有腰酸");

		// a photograph from the album: the add cell, then the album picker's choice
		GridView grid = (GridView) symptom.findViewById(R.id.gv_camera);
		// Position 0 of the grid is the add cell, and tapping it offers the album choice.
		Screens.item(grid, 0);
		Screens.tap(symptom, "从相册选择");
		ShadowActivity.IntentForResult album = shadowOf(symptom).getNextStartedActivityForResult();
		assertEquals(NXPhotograph.class.getName(), album.intent.getComponent().getClassName());
		// A real 320×480 PNG is written to the cache directory so the screen has an actual file at
		// the chosen path to read.
		File photo = new File(app.getCacheDir(), "symptom.png");
		Bitmap plain = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
		plain.eraseColor(0xffd0021b);
		try (FileOutputStream out = new FileOutputStream(photo)) {
			plain.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		NXPhotographModel chosen = new NXPhotographModel();
		chosen.setPath(photo.getPath());
		ArrayList<NXPhotographModel> chosenList = new ArrayList<>();
		chosenList.add(chosen);
		Intent picked = new Intent();
		picked.putExtra("photographFromAlbum", chosenList);
		// Delivers the album result against the captured request, with the code and list extra the
		// symptom screen reads back.
		shadowOf(symptom).receiveResult(album.intent, NXBaseActivity.ActivityResultCode.BACK_FROM_PHOTOGRAPH, picked);
		// A count of two is the new photograph plus the add cell.
		UiWait.until("the photograph in the grid", () -> grid.getAdapter().getCount() == 2);

		symptom.findViewById(R.id.btn_add).performClick();
		UiWait.until("the symptoms sent", symptom::isFinishing);
		// The screen reports BACK_FROM_SYMPTOM to its caller when it finishes after sending.
		assertEquals(NXBaseActivity.ActivityResultCode.BACK_FROM_SYMPTOM, shadowOf(symptom).getResultCode());
		GetDescSymptomResp held = net.getDescSymptom(Long.parseLong(regId));
		assertEquals("下腹隐痛一周，偶有腰酸", held.getSympton());
		// Exactly one picture is held for the visit, the one attached above.
		assertEquals(1, held.getSymptonPics().size());
	}

	@Test
	public void aDoctorIsConsultedAndBackLeavesTheForm() throws Exception {
		// the home screen (whose receiver signs in to the IM server) and the doctor's page over it
		Robolectric.buildActivity(NXHomeActivity.class).setup();
		Intent doctor = new Intent(app, NXDoctorHomePageActivity.class).putExtra("docId", "1001");
		NXDoctorHomePageActivity page = Robolectric.buildActivity(NXDoctorHomePageActivity.class, doctor).setup().get();
		// Waiting for text from the doctor's profile makes sure the page has loaded before the
		// consult entry is clicked.
		Screens.until(page, "高血压、冠心病");
		page.findViewById(R.id.ll_image_text_consult).performClick();
		NXSymptomConsultActivity consult = Screens.next(page, NXSymptomConsultActivity.class);
		Screens.until(consult, "周明");
		// registered without an ID number: no gender (nor age) on the patient line
		assertEquals("", ((TextView) consult.findViewById(R.id.tv_patient_gender_age)).getText().toString());
		// fewer than 10 characters: the form's own message, and it stays
		((EditText) consult.findViewById(R.id.edit_symptom)).setText("早上头晕");
		consult.findViewById(R.id.btn_add).performClick();
		UiWait.idle(100);
		// A 4-character text is under the 10-character minimum, so the form shows symptom_info_tip
		// instead of sending.
		assertEquals(consult.getString(R.string.symptom_info_tip), ShadowToast.getTextOfLatestToast());
		// Waits in wall-clock time, not looper time, before the second attempt.
		Thread.sleep(600);
		((EditText) consult.findViewById(R.id.edit_symptom)).setText("血压控制不好，早上头晕");
		consult.findViewById(R.id.btn_add).performClick();
		// The send has no screen result to wait on, so the server's consult list is polled until
		// one matches both the text and doctor 1001.
		UiWait.until("the consult held by the server", () -> {
			for (ConsultDto c : net.getConsultsResp(-1).getConsults()) {
				if ("血压控制不好，早上头晕".equals(c.getSymptom()) && c.getDocId() == 1001) {
					return true;
				}
			}
			return false;
		});

		consult.onBackPressed();
		assertTrue("back leaves the consult form", consult.isFinishing());
		// Back after a consult has been sent sets the same BACK_FROM_SYMPTOM result that a sent
		// visit symptom gives.
		assertEquals(NXBaseActivity.ActivityResultCode.BACK_FROM_SYMPTOM, shadowOf(consult).getResultCode());
	}
}
