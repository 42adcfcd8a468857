/*
 * Drives the treatment tab, and the screens it opens, against locally started servers. Each test
 * starts from a signed-in patient with one booking made in @Before. It then either opens the
 * booking from the home screen's list or builds a screen directly from an intent. bookingRow and
 * detailFromTheTab lead from home to the booking's row and its detail. recipesWritten,
 * detailWithRecipes and payRecipes set up paid recipes and read the fee the pay screen is started
 * with. Tests change server state directly through Bookings.net() and StartServers.api1() to
 * create each case, then check the outcome on the screen and, where it matters, on the server.
 */
package com.neusoft.niox.main.treatment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.neusoft.niox.main.NXHomeActivity;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.pay.Bookings;
import com.neusoft.niox.main.pay.NXPayActivity;
import com.neusoft.niox.main.treatment.treatmentdetail.NXRecipeImagesActivity;
import com.neusoft.niox.main.treatment.medicaloutputpatient.NXMedicalOutputPatientActivity;
import com.neusoft.niox.main.treatment.medicaloutputpatient.NXTotalFeeActivity;
import com.neusoft.niox.main.treatment.outpatientexplian.NXOutPatientExplainActivity;
import com.neusoft.niox.main.treatment.outpatientexplian.NXTreatmentGuidelinesActivity;
import com.neusoft.niox.main.treatment.selectpatient.NXSelectPatientActivity;
import com.neusoft.niox.main.treatment.treatmentdetail.NXTreatmentDetailActivity;
import com.neusoft.niox.main.treatment.treatmentdetail.NXTreatmentEvaluationActivity;
import com.neusoft.niox.start.StartServers;
import com.telralor.api1.tf.resp.RegPointResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.neusoft.niox.main.hospital.Screens.next;
import static com.neusoft.niox.main.UiWait.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The treatment tab: a patient's bookings, a booking's detail with its recipes, cancel and pay. */
@RunWith(RobolectricTestRunner.class)
public class TreatmentTest {
	/**
	 * Id of the signed-in patient. It is cast to int when visit records are queried, so it must
	 * stay within int range.
	 */
	private long patient;
	/**
	 * The booking made before each test. Its regId and orderId are parsed to longs wherever the
	 * server is called.
	 */
	private RegPointResp booking;

	@Before
	public void booked() {
		patient = Bookings.signedIn("林月");
		// Service code 11 opens the hospital before booking. The recipe tests reopen it with codes
		// that keep 11's bits and add others.
		Bookings.hospitalOpened(Bookings.HOSP, 11);
		booking = Bookings.book(patient, Bookings.DOCTOR);
	}

	/** Home and its treatment tab, once the booking is listed (with that state): the booking's row. */
	private static View bookingRow(NXHomeActivity home, String state) {
		home.findViewById(R.id.treatment).performClick();
		// A one-element array lets the lambda keep the found row between polls, because a captured
		// local variable cannot be reassigned.
		final View[] row = new View[1];
		UiWait.until("the booking listed as " + state, () -> {
			// On early polls the fragment or its view may not exist yet. Such a poll finds no list
			// and simply tries again.
			Fragment f = home.getFragmentManager().findFragmentByTag("Treatment");
			RecyclerView list = f == null || f.getView() == null ? null : (RecyclerView) f.getView().findViewById(R.id.list_treatment);
			for (int i = 0; list != null && i < list.getChildCount(); i++) {
				View state1 = list.getChildAt(i).findViewById(R.id.tv_state);
				// Every visible child is checked, and a later match replaces an earlier one. Once
				// the row is set, it stays found even if a later poll sees no list.
				row[0] = state1 != null && state.equals(((TextView) state1).getText().toString()) ? list.getChildAt(i) : row[0];
			}
			return row[0] != null;
		});
		assertEquals("吴德", text(row[0], R.id.tv_doctor));
		assertFalse("no year divider above the newest booking", row[0].findViewById(R.id.tv_diver_year).isShown());
		return row[0];
	}

	/** The booking's row of the treatment tab tapped: the booking's detail screen. */
	private NXTreatmentDetailActivity detailFromTheTab() {
		NXHomeActivity home = Robolectric.buildActivity(NXHomeActivity.class).setup().get();
		// (待支付) is the state shown for the unpaid booking made in @Before.
		View row = bookingRow(home, "(待支付)");
		row.performClick();
		NXTreatmentDetailActivity detail = next(home, NXTreatmentDetailActivity.class);
		// Waiting for the doctor's name ensures the detail has loaded before tests click its
		// buttons.
		UiWait.until("detail loaded", () -> "吴德".equals(text(detail, R.id.treatment_doc)));
		return detail;
	}

	@Test
	public void aBookingFromTheTabIsCancelledOnItsDetail() {
		NXTreatmentDetailActivity detail = detailFromTheTab();
		assertEquals("林月", text(detail, R.id.tv_name));
		detail.findViewById(R.id.cancel).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		UiWait.until("detail closed", detail::isFinishing);
		assertEquals(NXBaseActivity.ActivityResultCode.BACK_FROM_TREATMENT_DETAIL_CODE, shadowOf(detail).getResultCode());
		// The booking is read back from the server by regId, which confirms the cancel reached the
		// server and not only the screen.
		assertEquals("1", Bookings.net().getReg(Long.parseLong(booking.getRegId())).getOrderStatus());
	}

	@Test
	public void aCancelThatTheServerRefusesSaysWhy() {
		NXTreatmentDetailActivity detail = detailFromTheTab();
		// meanwhile the booking was cancelled on another phone of the account
		assertEquals(0, Bookings.net().cancelReg(Long.parseLong(booking.getOrderId())).getHeader().getStatus());
		detail.findViewById(R.id.cancel).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		UiWait.until("the reason shown", () -> "该挂号当前状态不能取消".equals(ShadowToast.getTextOfLatestToast()));
		// When the cancel is refused, the detail stays open and shows the server's reason as a
		// toast.
		assertFalse(detail.isFinishing());
	}

	private void recipesWritten() {
		long regId = Long.parseLong(booking.getRegId());
		// the booking was paid (the test's own call), and the doctor wrote recipes at the visit
		StartServers.api1().pay(Long.parseLong(booking.getOrderId()));
		// Each item row holds a name, a count, a unit price, a fourth field and an optional
		// picture URL. Only 板蓝根颗粒 has a picture. The two-item recipe is added before the single 针灸
		// one, which makes 针灸 the newest.
		StartServers.api1().store().addRecipe(regId, "吴德", Arrays.asList(
				new String[]{"板蓝根颗粒", "2", "12.5", "1", "http://127.0.0.1/recipe/blg.jpg"}, new String[]{"血常规", "1", "20", "2"}));
		StartServers.api1().store().addRecipe(regId, "吴德", Arrays.<String[]>asList(new String[]{"针灸", "1", "60", "2"}));
	}

	private NXTreatmentDetailActivity detailWithRecipes(long serviceCode) {
		// The service code set here is the only thing that differs between the calls in the recipe
		// tests.
		Bookings.hospitalOpened(Bookings.HOSP, serviceCode);
		Intent intent = new Intent().putExtra("regId", Long.parseLong(booking.getRegId())).putExtra("hospId", Bookings.HOSP)
				.putExtra("statusId", 13).putExtra("fee", "40.00");
		// setClass gives the intent, which otherwise carries only extras, its target activity
		// before the screen is built.
		NXTreatmentDetailActivity detail = Robolectric.buildActivity(NXTreatmentDetailActivity.class,
				intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), NXTreatmentDetailActivity.class)).setup().get();
		// Both recipe rows must be listed before rows can be tapped by index.
		UiWait.until("recipes shown", () -> ((ViewGroup) detail.findViewById(R.id.recipe_list)).getChildCount() == 2);
		return detail;
	}

	private static String payRecipes(NXTreatmentDetailActivity detail, int tappedRow) {
		((ViewGroup) detail.findViewById(R.id.recipe_list)).getChildAt(tappedRow).performClick();
		detail.findViewById(R.id.pay).performClick();
		// peekNextStartedActivity does not remove the intent, so the wait leaves it for
		// getNextStartedActivity to read just afterwards.
		UiWait.until("pay screen started", () -> shadowOf(detail).peekNextStartedActivity() != null);
		Intent toPay = shadowOf(detail).getNextStartedActivity();
		assertEquals(NXPayActivity.class.getName(), toPay.getComponent().getClassName());
		assertEquals(NXPayActivity.PayType.PAY_RECIPEL, toPay.getIntExtra("payType", -1));
		// The total fee comes back as a string, such as 60.0, for the caller to compare.
		return toPay.getStringExtra("totalFee");
	}

	/** Service codes as the hospital page stores them: online recipe payment (bit 4), ... */
	private static final long RECIPE_PAY = 11 | 1L << 4, ALL_TOGETHER = RECIPE_PAY | 1L << 22,
			ITEMS_SHOWN = RECIPE_PAY | 1L << 17;

	@Test
	public void recipesArePaidOneByOneWhereTheHospitalAllowsItElseAllTogether() {
		recipesWritten();
		// the newest recipe (针灸, 60) is listed first
		assertEquals("60.0", payRecipes(detailWithRecipes(RECIPE_PAY), 0));
		// Paid together, every item counts whichever row is tapped: 60 + 2 × 12.5 + 1 × 20 =
		// 105.0.
		assertEquals("105.0", payRecipes(detailWithRecipes(ALL_TOGETHER), 0));
	}

	@Test
	public void aRecipeItemsPicturesOpenInTheImageScreen() {
		recipesWritten();
		NXTreatmentDetailActivity detail = detailWithRecipes(ITEMS_SHOWN);
		View item = null;
		// Index 1 is the older, two-item recipe, which holds the only item with a picture.
		ViewGroup second = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.recipe_list)).getChildAt(1);
		// the older recipe row's pay button is not in this one
		assertNull(second.findViewById(R.id.recipe_pay));
		for (View v : second.getTouchables()) {
			// The first touchable view, other than the row itself, that has a click listener is
			// kept. Later matches do not replace it.
			item = item == null && v.hasOnClickListeners() && v != second ? v : item;
		}
		item.performClick();
		NXRecipeImagesActivity images = next(detail, NXRecipeImagesActivity.class);
		// The image screen has one page, because only one item of that recipe carries a picture
		// URL.
		assertEquals(1, ((android.support.v4.view.ViewPager) images.findViewById(R.id.recipe_viewpager)).getAdapter().getCount());
	}

	@Test
	public void aVisitWithItsRecordOpensTheRecordAndItsTotalFee() {
		// Paying is followed by a check that the store marks the booking as visited, the state the
		// tab must then list.
		StartServers.api1().pay(Long.parseLong(booking.getOrderId()));
		assertTrue(StartServers.api1().store().visited(Long.parseLong(booking.getRegId())));
		NXHomeActivity home = Robolectric.buildActivity(NXHomeActivity.class).setup().get();
		View row = bookingRow(home, "(已就诊)");
		// For this visit the row's status text is the med string, and tapping the row opens the
		// record.
		assertEquals(home.getString(R.string.med), text(row, R.id.tv_evaluate_status));
		row.performClick();
		NXMedicalOutputPatientActivity record = next(home, NXMedicalOutputPatientActivity.class);
		UiWait.until("record shown", () -> "林月".equals(text(record, R.id.tv_patient_name)));
		assertEquals("吴德", text(record, R.id.tv_med_doctor));
		record.findViewById(R.id.ll_treat_count).performClick();
		NXTotalFeeActivity fee = next(record, NXTotalFeeActivity.class);
		assertEquals("40.00", text(fee, R.id.tv_booking_form_fee));
	}

	@Test
	public void aVisitWithoutRecordIsEvaluatedFromTheTab() {
		StartServers.api1().pay(Long.parseLong(booking.getOrderId()));
		// The two-argument visited call with false sets up the visit that this test treats as
		// having no record.
		assertTrue(StartServers.api1().store().visited(Long.parseLong(booking.getRegId()), false));
		NXHomeActivity home = Robolectric.buildActivity(NXHomeActivity.class).setup().get();
		View row = bookingRow(home, "(已就诊)");
		// the word sits in the action it names, so a finger on 去评价 opens the evaluation, not the visit
		assertEquals(home.getString(R.string.go_to_evaluation), text(row.findViewById(R.id.ll_go_to_evaluation), R.id.tv_evaluate_status));
		row.findViewById(R.id.ll_go_to_evaluation).performClick();
		NXTreatmentEvaluationActivity evaluation = next(home, NXTreatmentEvaluationActivity.class);
		((TextView) evaluation.findViewById(R.id.et_disease)).setText("胃胀");
		evaluation.findViewById(R.id.tv_submit).performClick();
		UiWait.until("evaluation sent", evaluation::isFinishing);
		assertEquals(NXBaseActivity.ActivityResultCode.BACK_FROM_EVALUATION, shadowOf(evaluation).getResultCode());
		// Evaluation status 2 on the patient's first visit record confirms the server received the
		// submission. The long patient id is narrowed to int for this query.
		assertEquals(2, Bookings.net().getMedInfos((int) patient, 1).getMedInfos().get(0).getEvalStatus());
	}

	@Test
	public void theDetailExplainsTheVisitAndShowsTheCardAsACode() {
		// The card number is 88 followed by the patient id zero-padded to eight digits. For
		// example, patient 42 gives 8800000042.
		String card = String.format("88%08d", patient);
		assertEquals(0, Bookings.net().bindMedCard(Bookings.HOSP, patient, "1", card).getHeader().getStatus());
		// the card brings the hospital's earlier records into the tab: the detail is opened as the tab opens it
		NXTreatmentDetailActivity detail = Robolectric.buildActivity(NXTreatmentDetailActivity.class, new Intent(
				org.robolectric.RuntimeEnvironment.getApplication(), NXTreatmentDetailActivity.class)
				.putExtra("regId", Long.parseLong(booking.getRegId())).putExtra("hospId", Bookings.HOSP)
				.putExtra("statusId", 0).putExtra("fee", "40.00")).setup().get();
		UiWait.until("detail loaded", () -> "吴德".equals(text(detail, R.id.treatment_doc)));
		detail.findViewById(R.id.layout_explain).performClick();
		NXOutPatientExplainActivity explain = next(detail, NXOutPatientExplainActivity.class);
		explain.findViewById(R.id.registration_guide).performClick();
		NXTreatmentGuidelinesActivity guide = next(explain, NXTreatmentGuidelinesActivity.class);
		UiWait.until("guide shown", () -> text(guide, R.id.tv_guide).startsWith("地址：沈阳市和平区松岭大街66号"));
		detail.findViewById(R.id.layout_code_img).performClick();
		NXCodeShowPicDialog code = next(detail, NXCodeShowPicDialog.class);
		// The code dialog shows the bound card number as text.
		assertEquals(card, text(code, R.id.patient_no));
		// A non-null background means the photo view was given an image.
		assertNotNull(code.findViewById(R.id.photo).getBackground());
	}

	@Test
	public void anotherPatientIsChosenAndHandedBack() {
		// The two addPatient calls differ in name, gender argument (0 and -1), birth date and last
		// argument. Each must return header status 0.
		assertEquals(0, Bookings.net().addPatient(3, "林小雨", 0, "", "", 1, "", 0, 0, "20180301", "", "", "", "", 0, 1)
				.getHeader().getStatus());
		// a friend added without an ID card and with no gender picked: the server keeps no gender
		assertEquals(0, Bookings.net().addPatient(8, "林小风", -1, "", "", 1, "", 0, 0, "19900301", "", "", "", "", 0, 0)
				.getHeader().getStatus());
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), NXSelectPatientActivity.class)
				.putExtra("is_from", NXSelectPatientActivity.RESULT_TO_MEDICAL_CARD);
		NXSelectPatientActivity select = Robolectric.buildActivity(NXSelectPatientActivity.class, intent).setup().get();
		android.widget.GridView grid = (android.widget.GridView) select.findViewById(R.id.grid_select_patient);
		assertNull("no title bar of the older screen", select.findViewById(R.id.ab_title));
		// The two added patients may appear in either order, so the row to tap is found by name
		// next.
		UiWait.until("patients shown", () -> grid.getChildCount() == 4);
		int row = "林小雨".equals(text(grid.getChildAt(0), R.id.patient_name)) ? 0 : 1;
		// performItemClick takes the view, its position and an id. The same index is passed as
		// both position and id.
		grid.performItemClick(grid.getChildAt(row), row, row);
		assertTrue(select.isFinishing());
		// The result code repeats the is_from mode the screen was opened with.
		assertEquals(NXSelectPatientActivity.RESULT_TO_MEDICAL_CARD, shadowOf(select).getResultCode());
		assertEquals("林小雨", shadowOf(select).getResultIntent().getStringExtra("patientName"));
		// The chosen patient's id also matches what the preferences now hold, so the choice is
		// stored as well as returned.
		assertEquals(shadowOf(select).getResultIntent().getStringExtra("patientId"),
				com.neusoft.niox.utils.NXThriftPrefUtils.getPatientId(select));
	}

	@Test
	public void aFamilyMembersOwnPhotoShowsBesideTheChosenPatient() throws java.io.IOException {
		assertEquals(0, Bookings.net().addPatient(7, "林小红", 0, "13900000009", "110101201001011229", 1, "", 0, 0, "", "", "", "", "", -1, 0)
				.getHeader().getStatus());
		// her photo: a plain 60 x 20 picture, where the default heads are square
		java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
		// ImageIO writes a 60 × 20 RGB image as PNG bytes on the JVM. Being wider than tall, it
		// can be told apart from the square default heads.
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(60, 20, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
		// Entry 1 of the patient query is taken as the daughter just added.
		String daughter = Bookings.net().queryPatients(-1L, "", "", -1).getPatients().get(1).getPatientId();
		assertEquals(0, Bookings.net().uploadPatientHead(daughter, png.toByteArray()).getHeader().getStatus());

		NXHomeActivity home = Robolectric.buildActivity(NXHomeActivity.class).setup().get();
		// The row lookup is used here only to wait until the tab and its fragment are showing.
		bookingRow(home, "(待支付)");
		android.widget.Gallery gallery = (android.widget.Gallery) home.getFragmentManager().findFragmentByTag("Treatment")
				.getView().findViewById(R.id.gallery);
		UiWait.until("her photo beside the chosen patient", () -> {
			// Subtracting the first visible position turns adapter position 1 into a child index.
			// With position 0 first visible it is child 1, and with position 1 first visible it is
			// child 0.
			View item = gallery.getChildAt(1 - gallery.getFirstVisiblePosition());
			android.graphics.drawable.Drawable head = item == null ? null
					: ((android.widget.ImageView) item.findViewById(R.id.imageView)).getDrawable();
			// The wait ends only when position 0 is still the selected patient and the neighbour's
			// drawable is wider than tall, meaning it shows the uploaded photo and not a square
			// default.
			return gallery.getSelectedItemPosition() == 0 && head != null && head.getIntrinsicWidth() > head.getIntrinsicHeight();
		});
	}
}
