/*
 * Robolectric job tests of a hospital's home page and the service screens it opens. Before each
 * test, Bookings sets up a signed-in patient with a card. open() stores the hospital id, builds
 * the page and waits for the address before any tile is used. Each test then walks from screen to
 * screen with Screens.next, which builds the next activity from the intent the previous one
 * started. The tests check texts the server data puts on screen, results the server keeps
 * (favourites, evaluations) and the extras handed to the pay screen.
 */
package com.neusoft.niox.main.hospital;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.neusoft.niox.main.NXHomeActivity;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.guide.getHosps.NXGetHospsActivity;
import com.neusoft.niox.main.hospital.evaluate.NXEvaluateActivity;
import com.neusoft.niox.main.hospital.experts.NXExpertsActivity;
import com.neusoft.niox.main.hospital.hospintroduce.NXHospIntroduceActivity;
import com.neusoft.niox.main.hospital.hospintroduce.departmentintroduce.NXDepartmentIntroduceActivity;
import com.neusoft.niox.main.hospital.inhospitals.NXCalendarActivity;
import com.neusoft.niox.main.hospital.inhospitals.NXInHospitalExpensesActivity;
import com.neusoft.niox.main.hospital.inhospitals.NXPrepaidFeeActivity;
import com.neusoft.niox.main.hospital.inhospitals.NXInHospitalsActivity;
import com.neusoft.niox.main.hospital.inhospitals.discharged.NXDischargedActivity;
import com.neusoft.niox.main.hospital.inhospitals.discharged.NXSummaryActivity;
import com.neusoft.niox.main.hospital.navigation.NXHospNavigationActivity;
import com.neusoft.niox.main.hospital.navigation.NXShowHospMapActivity;
import com.neusoft.niox.main.hospital.notice.NXNoticeAcyivity;
import com.neusoft.niox.main.hospital.register.NXSelectAllDeptActivity;
import com.neusoft.niox.main.hospital.paylist.NXPaylistActivity;
import com.neusoft.niox.main.hospital.queue.NXQueueActivity;
import com.neusoft.niox.main.hospital.report.NXReportDetailActivity;
import com.neusoft.niox.main.hospital.report.NXReportDetailPacsActivity;
import com.neusoft.niox.main.hospital.report.NXReportListActivity;
import com.neusoft.niox.main.pay.Bookings;
import com.neusoft.niox.main.pay.NXPayActivity;
import com.neusoft.niox.main.pay.ZYFRechargeActivity;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.api1.tf.resp.HospDto;
import com.telralor.logic.net.NetServiceImplByThrift;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 医院主页及其服务：名称、等级、收藏、公告、门诊缴费、报告、住院；医院未开通的服务不可进入。
 * 用户的就诊人已补全证件号，并在北京和安医院绑了卡（医院系统里因此有他的就诊、报告和住院记录）。
 */
@RunWith(RobolectricTestRunner.class)
public class HospitalServicesTest {
	/**
	 * Page built by open(); the test starting from the home tab builds its own screens instead.
	 */
	private NXHospitalActivity hospital;

	@Before
	public void patientWithACard() {
		Bookings.signedInWithCard("周明", 1, "HA");
	}

	/** Opens a hospital's page as the guide tab's hospital rows do. */
	private void open(String hospId) {
		// The page is built with no extras, so the hospital it shows is chosen by the id stored
		// here beforehand.
		NXThriftPrefUtils.putHospId(RuntimeEnvironment.getApplication(), hospId);
		hospital = Robolectric.buildActivity(NXHospitalActivity.class).setup().get();
		// the address comes with the hospital's answer, which also opens its service tiles
		Screens.until(hospital, "地址：");
	}

	@Test
	public void pageShowsTheHospitalAndKeepsItAsFavourite() {
		open("1");
		Screens.until(hospital, "北京和安医院");
		Screens.until(hospital, "三级甲等");
		Screens.until(hospital, "地址：北京市东城区和安路12号");
		View favourite = hospital.findViewById(R.id.ll_favourite);
		favourite.performClick();
		// The favourite is checked twice: the view's selected state on screen, then the server's
		// favourite list, which must hold hospital "1".
		UiWait.until("favourite marked", favourite::isSelected);
		boolean held = false;
		for (HospDto h : NetServiceImplByThrift.getInstance(RuntimeEnvironment.getApplication())
				.getFavorHospsResp().getFavorHosps()) {
			// |= keeps held true once any entry matches, so the order of the list does not matter.
			held |= "1".equals(h.getHospId());
		}
		assertTrue("the server holds the favourite", held);
	}

	@Test
	public void theTabsTitleChoosesTheHospitalItShows() {
		// Starts on hospital "2", so switching to 北京和安医院 later shows up as a change of address.
		NXThriftPrefUtils.putHospId(RuntimeEnvironment.getApplication(), "2");
		NXHomeActivity home = Robolectric.buildActivity(NXHomeActivity.class).setup().get();
		home.findViewById(R.id.hospital).performClick();
		// the hospital tab has replaced the guide tab (which lists the hospitals too)
		Screens.until(home, "地址：");
		Screens.until(home, "北京启明儿童医院");
		home.findViewById(R.id.ll_title).performClick();
		NXGetHospsActivity hosps = Screens.next(home, NXGetHospsActivity.class);
		Screens.tap(hosps, "北京和安医院");
		UiWait.until("the list closed", hosps::isFinishing);
		// Robolectric does not return a finished screen's result by itself, so the list's result
		// code is handed to the home screen here with no data. The new address then proves the
		// choice reached the page.
		shadowOf(home).receiveResult(new Intent(home, NXGetHospsActivity.class), shadowOf(hosps).getResultCode(), null);
		Screens.until(home, "地址：北京市东城区和安路12号");
	}

	@Test
	public void servicesTheHospitalHasNotOpenedAreNotOffered() {
		// Hospital "4" has queue and pay closed: the queue description turns to
		// service_not_available, while the report tile keeps its normal text.
		open("4");
		TextView queue = (TextView) hospital.findViewById(R.id.tv_queue_description);
		UiWait.until("queue closed", () -> hospital.getString(R.string.service_not_available).equals(queue.getText().toString()));
		assertEquals(hospital.getString(R.string.report_description),
				((TextView) hospital.findViewById(R.id.tv_report_description)).getText().toString());
		hospital.findViewById(R.id.ll_queue).performClick();
		hospital.findViewById(R.id.ll_pay).performClick();
		UiWait.idle(300);
		// Drains every started intent; intents without a component are allowed, but none may name
		// a screen.
		for (Intent i; (i = shadowOf(hospital).getNextStartedActivity()) != null; ) {
			assertNull("no service screen", i.getComponent());
		}
	}

	@Test
	public void noticesListTheHospitalsAnnouncements() {
		open("1");
		hospital.findViewById(R.id.tv_announcement).performClick();
		NXNoticeAcyivity notices = Screens.next(hospital, NXNoticeAcyivity.class);
		Screens.until(notices, "内科出诊安排");
		Screens.until(notices, "王建国主任医师：每周一三五出诊");
	}

	@Test
	public void introductionLeadsToExpertsMapsAndDepartments() {
		open("1");
		hospital.findViewById(R.id.tv_introduction).performClick();
		NXHospIntroduceActivity intro = Screens.next(hospital, NXHospIntroduceActivity.class);
		Screens.until(intro, "科室：内科 普外科 眼科");
		intro.findViewById(R.id.layout_doc_more).performClick();
		NXExpertsActivity experts = Screens.next(intro, NXExpertsActivity.class);
		Screens.until(experts, "王建国");
		// its two experts (chief and associate chief physicians), and the list's footer
		assertEquals(3, ((android.support.v7.widget.RecyclerView) experts.findViewById(R.id.favorDr_list))
				.getAdapter().getItemCount());
		// an expert's row shows no 加载更多 of its own
		assertNull(com.neusoft.niox.main.user.TextsOnScreen.find(experts.getWindow().getDecorView(), "加载更多"));
		intro.findViewById(R.id.layout_in_hosp_map).performClick();
		NXHospNavigationActivity maps = Screens.next(intro, NXHospNavigationActivity.class);
		Screens.tap(maps, "北京和安医院住院楼");
		NXShowHospMapActivity map = Screens.next(maps, NXShowHospMapActivity.class);
		Screens.until(map, "北京和安医院住院楼");
		// the entry hands on the departments from their own answer (an empty list before it comes)
		UiWait.until("the departments loaded",
				() -> !((java.util.List<?>) ReflectionHelpers.getField(intro, "depts")).isEmpty());
		intro.findViewById(R.id.rl_department_introduce).performClick();
		NXSelectAllDeptActivity depts = Screens.next(intro, NXSelectAllDeptActivity.class);
		Screens.tap(depts, "普外科");
		NXDepartmentIntroduceActivity dept = Screens.next(depts, NXDepartmentIntroduceActivity.class);
		Screens.until(dept, "张伟");
		// its doctor's row shows no placeholder 科室 for a department the list does not fill
		assertNull(com.neusoft.niox.main.user.TextsOnScreen.find(dept.getWindow().getDecorView(), "科室"));
	}

	@Test
	public void evaluationOfTheHospitalIsKept() throws Exception {
		open("1");
		hospital.findViewById(R.id.ll_evaluation).performClick();
		NXEvaluateActivity evaluate = Screens.next(hospital, NXEvaluateActivity.class);
		Thread.sleep(600);
		evaluate.findViewById(R.id.btn_sumbit).performClick();
		UiWait.until("evaluation sent", evaluate::isFinishing);
		// the toast tells that the rating is in, not that it was refused
		assertEquals("已评价", ShadowToast.getTextOfLatestToast());
		// the server holds it: the same user can't rate the hospital twice
		assertEquals(1, NetServiceImplByThrift.getInstance(RuntimeEnvironment.getApplication())
				.addEvaluate(2, "1", "", -1, "", "", "", -1, -1, 10, -1, -1).getHeader().getStatus());
	}

	@Test
	public void queueShowsTodaysVisit() {
		open("1");
		hospital.findViewById(R.id.ll_queue).performClick();
		NXQueueActivity queue = Screens.next(hospital, NXQueueActivity.class);
		Screens.until(queue, "排队序号：1");
		Screens.until(queue, "陈晓");
	}

	@Test
	public void chosenBillsAreSummedAndOpenThePayScreen() throws Exception {
		open("1");
		hospital.findViewById(R.id.ll_pay).performClick();
		NXPaylistActivity bills = Screens.next(hospital, NXPaylistActivity.class);
		// Tapping the row holding 处方号 selects that bill; Screens.tap uses the list's item click
		// when the text is inside a list row.
		Screens.tap(bills, "处方号");
		TextView integer = (TextView) bills.findViewById(R.id.tv_total_fee_integer);
		// 2 x 12.50 (drug) + 25.00 (examination)
		UiWait.until("the fee summed", () -> "50".equals(integer.getText().toString()));
		// The total is split over two views, so 50.00 shows as "50" and ".00".
		assertEquals(".00", ((TextView) bills.findViewById(R.id.tv_total_fee_decimal)).getText().toString());
		Thread.sleep(600);
		bills.findViewById(R.id.tv_pay).performClick();
		// Screens.started waits, skipping intents with no component, until the bill screen starts
		// one naming a screen.
		Intent pay = Screens.started(bills);
		assertEquals(NXPayActivity.class.getName(), pay.getComponent().getClassName());
		// The pay screen receives the total as a two-decimal string, matching the "50" and ".00"
		// shown.
		assertEquals("50.00", pay.getStringExtra("totalFee"));
		assertNotNull(pay.getStringExtra("orderId"));
	}

	@Test
	public void reportsOpenALabAndAnImagingReport() {
		open("1");
		hospital.findViewById(R.id.ll_report).performClick();
		NXReportListActivity reports = Screens.next(hospital, NXReportListActivity.class);
		// its filters name what it lists at first: the last month, every type and status
		assertEquals("一个月内 全部 全部", UiWait.text(reports, R.id.tv_filter_report_time) + " "
				+ UiWait.text(reports, R.id.tv_filter_report_type) + " " + UiWait.text(reports, R.id.tv_filter_report_status));
		Screens.tap(reports, "血常规");
		assertNull("a report out is not also 报告未出", Screens.find(reports, "报告未出"));
		NXReportDetailActivity lab = Screens.next(reports, NXReportDetailActivity.class);
		Screens.until(lab, "白细胞计数");
		Screens.until(lab, "11.2");
		assertNull("no title bar of the older report screen", lab.findViewById(R.id.ab_title));
		// The list is tapped again after the lab detail was built; each detail is built from the
		// next intent the list started.
		Screens.tap(reports, "胸部CT");
		NXReportDetailActivity ct = Screens.next(reports, NXReportDetailActivity.class);
		Screens.until(ct, "双肺纹理清晰");
		ImageView picture = (ImageView) ct.findViewById(R.id.report_detail_ct_imag);
		// The picture is polled until the image view has a drawable, since it is not checked
		// together with the text.
		UiWait.until("the report's image", () -> picture.getDrawable() != null);
		ct.findViewById(R.id.report_detail_search).performClick();
		NXReportDetailPacsActivity image = Screens.next(ct, NXReportDetailPacsActivity.class);
		// The PACS screen gets the image as a byte array extra named PACSR from the detail screen.
		assertNotNull("the image came with the report", image.getIntent().getByteArrayExtra("PACSR"));
	}

	@Test
	public void inpatientServiceListsTheCurrentAndTheDischargedStay() {
		open("1");
		hospital.findViewById(R.id.ll_hospitalization).performClick();
		NXInHospitalsActivity stays = Screens.next(hospital, NXInHospitalsActivity.class);
		// 3 days of bed (60.00) and 2 x 35.50 drugs so far; the earlier stay: 5 days of 60.00 + 80.00
		Screens.until(stays, "393");
		Screens.until(stays, "在院");
		Screens.until(stays, "700");
		Screens.tap(stays, "已出院");
		NXDischargedActivity discharged = Screens.next(stays, NXDischargedActivity.class);
		Screens.until(discharged, "出院小结：支气管炎");
		// the ward is named as on the list (1病区), before the bed
		Screens.until(discharged, "1病区 ");
		discharged.findViewById(R.id.btn_discharging_conclusion).performClick();
		NXSummaryActivity summary = Screens.next(discharged, NXSummaryActivity.class);
		Screens.until(summary, "因支气管炎入院");
		// Back on the stays list: 在院 opens the current stay's expenses, as 已出院 opened the
		// discharged stay.
		Screens.tap(stays, "在院");
		NXInHospitalExpensesActivity expenses = Screens.next(stays, NXInHospitalExpensesActivity.class);
		// today's fees: a bed day (60.00) and two doses (2 x 35.50)
		Screens.until(expenses, "头孢呋辛钠");
		// 131.00 is one day's total: 60.00 + 2 × 35.50.
		Screens.until(expenses, "131.00");
		// the day before had the same fees, and nothing is charged for tomorrow yet
		TextView previous = (TextView) expenses.findViewById(R.id.tv_inhospitals_previous_fee);
		UiWait.until("the day before's total", () -> previous.getText().toString().equals("￥131.00"));
		assertEquals("￥0.00", UiWait.text(expenses, R.id.tv_inhospitals_next_fee));
		expenses.findViewById(R.id.ll_current).performClick();
		NXCalendarActivity calendar = Screens.next(expenses, NXCalendarActivity.class);
		// one row a day of the stay, each with its total
		android.widget.ListView days = (android.widget.ListView) calendar.findViewById(R.id.list_fee_dates);
		// Three rows match the three days that make up the 393 total.
		UiWait.until("the stay's days listed", () -> days.getCount() == 3);
		for (int i = 0; i < days.getCount(); i++) {
			// Each row is made through the adapter rather than taken from laid-out children, so
			// all three totals are checked whether or not they are laid out.
			View row = days.getAdapter().getView(i, null, days);
			String total = ((TextView) row.findViewById(R.id.tv_total_price)).getText().toString();
			assertTrue(total, total.contains("131.00"));
		}
		expenses.findViewById(R.id.tv_inHospitals_balance_fee1).performClick();
		NXPrepaidFeeActivity prepaid = Screens.next(expenses, NXPrepaidFeeActivity.class);
		// The prepaid screen shows the stay's running total, the same 393.00 as the list.
		Screens.until(prepaid, "393.00");
		// 缴纳预交金: the deposit is for the stay in hospital, not for the discharged one
		String stayNo = UiWait.text(prepaid, R.id.tv_prepaid_seri_no);
		prepaid.findViewById(R.id.btn_prepaid_pay).performClick();
		ZYFRechargeActivity recharge = Screens.next(prepaid, ZYFRechargeActivity.class);
		// The check waits until the recharge form's number field equals the serial number read
		// from the prepaid screen.
		UiWait.until("the stay's number filled", () -> stayNo.equals(UiWait.text(recharge, R.id.number)));
		recharge.findViewById(R.id.jine1000).performClick();
		recharge.findViewById(R.id.sure).performClick();
		Intent toPay = Screens.started(recharge);
		assertEquals(NXPayActivity.class.getName(), toPay.getComponent().getClassName());
		// This amount arrives as "1000.0", not in the two-decimal form of the bill payment's
		// "50.00".
		assertEquals("1000.0", toPay.getStringExtra("totalFee"));
	}
}
