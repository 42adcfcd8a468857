/*
 * Builds the report list for hospital 1 with a replaced factory. Its patient query returns one
 * entry carrying errCode 1, its dictionary lookups return empty lists, and its report query
 * returns nothing or, when reportsFail is set, throws a NOT_CONNECTED NetworkException. The shared
 * helper waits for the patients' error to be handled, opens and confirms the type filter, and
 * returns the dialog that follows. Both tests wait for that dialog to close; the failing one also
 * expects the network-error toast.
 */
package com.neusoft.healthcarebao.report.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.controller.AppointmentService;
import com.neusoft.healthcarebao.appointment.controller.IAppointmentService;
import com.neusoft.healthcarebao.appointment.model.MedCardsDto;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.net.HttpServiceFactory;
import com.neusoft.healthcarebao.report.controller.ReportService;
import com.neusoft.healthcarebao.report.model.NewReportInfoDto;
import com.neusoft.healthcarebao.user.controller.IUserService;
import com.neusoft.healthcarebao.user.controller.UserService;
import com.neusoft.healthcarebao.user.model.PatientInfoDto;
import com.neusoft.niox.main.UiWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The older version's report list, as a hospital's 取报告 opens it. */
@RunWith(RobolectricTestRunner.class)
public class NewReportListActivityTest {

	/**
	 * Set by a test before the screen is built and read inside getNewReports. Volatile makes the
	 * write visible to whichever thread makes that call.
	 */
	private volatile boolean reportsFail;

	/** The screen, once its patients came back with an error, searching again with its 类型 filter. */
	private Dialog filteredAfterThePatientsError() {
		final Context app = RuntimeEnvironment.getApplication();
		// the older server, which is not here, answers the patients with an error
		ReflectionHelpers.setField(app, "serviceFactory", new HttpServiceFactory(app) {
			@Override
			public IUserService CreateUserService() {
				return new UserService(app) {
					@Override
					public List<PatientInfoDto> queryPatients(String patientId, String userId, String name,
							String phoneNo, String hospId) {
						PatientInfoDto error = new PatientInfoDto();
						// The whole answer is this single error entry, with no patient in it.
						error.setErrCode("1");
						error.setErrMsg("查询失败");
						List<PatientInfoDto> patients = new ArrayList<PatientInfoDto>();
						patients.add(error);
						return patients;
					}
				};
			}

			@Override
			public IAppointmentService CreateAppointmentService() {
				return new AppointmentService(app) {
					@Override
					public List<MedCardsDto> getDictData(String hospId, String dictType) {
						// Empty lists for every dictionary type the screen asks about.
						return new ArrayList<MedCardsDto>();
					}
				};
			}

			@Override
			public ReportService CreateReportService() {
				return new ReportService(app) {
					@Override
					public List<NewReportInfoDto> getNewReports(String userId, String patientId, String hospId,
							String reportType, String fromDateStr, String toDateStr, String status)
							throws NetworkException {
						if (reportsFail) {
							// The message is empty; NOT_CONNECTED is the code the screen receives,
							// and the second test expects the network-error toast after it.
							throw new NetworkException("", NetworkException.NOT_CONNECTED);
						}
						return new ArrayList<NewReportInfoDto>();
					}
				};
			}
		});
		NewReportListActivity reports = Robolectric.buildActivity(NewReportListActivity.class, new Intent()
				.putExtra("hospId", "1").putExtra("listHospSrv", "[]").putExtra("hospName", "北京和安医院"))
				.setup().get();
		UiWait.until("the patients' error handled", () -> !ShadowDialog.getLatestDialog().isShowing());

		reports.findViewById(R.id.type).performClick();
		// queding confirms the filter, which should search again. The dialog shown after it is
		// what the helper returns for the tests to wait on.
		ShadowDialog.getLatestDialog().findViewById(R.id.queding).performClick();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void aFilterStillSearchesAfterThePatientsCameWithAnError() {
		final Dialog searching = filteredAfterThePatientsError();
		UiWait.until("the filtered search answered", () -> !searching.isShowing());
	}

	@Test
	public void aFilterThatCannotReachTheServerEndsInTheNetworkError() {
		// Set before the helper builds the screen, so each report query in this test throws.
		reportsFail = true;
		final Dialog searching = filteredAfterThePatientsError();
		UiWait.until("the failed search ended", () -> !searching.isShowing());
		assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
	}
}
