/*
 * Opens the deposit screen for a stay added to the server store for a newly signed-in patient,
 * passing the stay, hospital and patient ids as strings. Each test clears the client singleton and
 * copies the user id and token from NXThriftPrefUtils into the User preferences. One test lets the
 * pay-way load fail and expects a pay press to ask for a pay way. The other offers pay way 2
 * through a replaced factory, fixes the PayTask answer, and checks that the paid report ran off
 * the main thread.
 */
package com.neusoft.healthcarebao.user.view;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.controller.AppointmentService;
import com.neusoft.healthcarebao.appointment.controller.IAppointmentService;
import com.neusoft.healthcarebao.appointment.model.PayWayDto;
import com.neusoft.healthcarebao.net.HttpServiceFactory;
import com.neusoft.healthcarebao.pay.controller.IPayService;
import com.neusoft.healthcarebao.pay.controller.PayService;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.pay.Bookings;
import com.neusoft.niox.start.StartServers;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.neusoft.thrift.impl.NioxApiImplByThrift;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.neusoft.niox.main.user.Screens.type;
import static org.junit.Assert.assertFalse;

/** The older version's inpatient deposit, as its deposit screen's 支付 opens it. */
@RunWith(RobolectricTestRunner.class)
public class PrepaidHospFeeActivityTest {

	@Test
	public void aDepositWithoutAPayWayAsksForOne() {
		long patient = Bookings.signedIn("赵敏");
		// the older version's client keeps the application it was first made with; this test's is new
		ReflectionHelpers.setStaticField(NioxApiImplByThrift.class, "singleton", null);
		Context app = RuntimeEnvironment.getApplication();
		// signed in to the older version too, as its sign-up leaves it
		app.getSharedPreferences("User", Context.MODE_PRIVATE).edit().putString("userId", NXThriftPrefUtils.getUserId(app))
				.putString("token", NXThriftPrefUtils.getToken(app)).commit();
		// addStay returns the new stay's id, passed below as the recordId extra so the screen
		// opens on this stay.
		long stay = StartServers.api1().store().addStay(patient, Bookings.HOSP, "ZY2026003", "中医内科", "20261201",
				"脾胃虚弱", new ArrayList<String[]>());
		PrepaidHospFeeActivity deposit = Robolectric.buildActivity(PrepaidHospFeeActivity.class, new Intent()
				.putExtra("recordId", String.valueOf(stay)).putExtra("hospId", String.valueOf(Bookings.HOSP))
				.putExtra("patientId", String.valueOf(patient))).setup().get();
		// the older server, which lists the pay ways, does not answer
		UiWait.until("the pay ways' load answered", () -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
		// An amount is entered, so the only thing missing at the pay press is a pay way.
		type(deposit, R.id.total_yuan, "100");
		deposit.findViewById(R.id.pay).performClick();
		// The pay-way toast replacing the network-error toast shows the press was refused for want
		// of a choice.
		UiWait.until("asked for a pay way", () -> "请选择支付方式".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void anAlipayDepositIsReportedPaidOffTheMainThread() {
		long patient = Bookings.signedIn("钱多多");
		ReflectionHelpers.setStaticField(NioxApiImplByThrift.class, "singleton", null);
		final Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("User", Context.MODE_PRIVATE).edit().putString("userId", NXThriftPrefUtils.getUserId(app))
				.putString("token", NXThriftPrefUtils.getToken(app)).commit();
		long stay = StartServers.api1().store().addStay(patient, Bookings.HOSP, "ZY2026004", "中医内科", "20261201",
				"脾胃虚弱", new ArrayList<String[]>());
		// One entry per clientPaid call, true when that call ran on the main looper's thread;
		// copy-on-write so the test thread sees additions made elsewhere.
		final List<Boolean> onMain = new CopyOnWriteArrayList<Boolean>();
		// the older server, which is not here, offers Alipay and is told of the payment
		ReflectionHelpers.setField(app, "serviceFactory", new HttpServiceFactory(app) {
			@Override
			public IAppointmentService CreateAppointmentService() {
				return new AppointmentService(app) {
					@Override
					public List<PayWayDto> getPayWays(String hospId) {
						PayWayDto alipay = new PayWayDto();
						alipay.setPayWayTypeId("2");
						return new ArrayList<PayWayDto>(Collections.singletonList(alipay));
					}

					@Override
					public String getPayInfo(String userId, String orderId, String payWayTypeId) {
						// Any non-empty order info will do, because the PayTask answer set below
						// ignores its argument.
						return "order " + orderId;
					}
				};
			}

			@Override
			public IPayService createPayService() {
				return new PayService(app) {
					@Override
					public boolean clientPaid(String userId, String orderId, String payWayTypeId) {
						onMain.add(Looper.getMainLooper().isCurrentThread());
						return true;
					}
				};
			}
		});
		// Alipay answers that the deposit is paid
		PayTask.setAnswerForTest(orderInfo -> "resultStatus={9000};memo={};result={}");
		// The finally clears the static PayTask answer even when the test fails, so later tests do
		// not inherit it.
		try {
			PrepaidHospFeeActivity deposit = Robolectric.buildActivity(PrepaidHospFeeActivity.class, new Intent()
					.putExtra("recordId", String.valueOf(stay)).putExtra("hospId", String.valueOf(Bookings.HOSP))
					.putExtra("patientId", String.valueOf(patient))).setup().get();
			// A non-null adapter on the pay-way list shows the ways came back, so the press below
			// has a way to use.
			UiWait.until("the pay ways listed", () -> ((ListView) deposit.findViewById(R.id.list)).getAdapter() != null);
			type(deposit, R.id.total_yuan, "100");
			deposit.findViewById(R.id.pay).performClick();
			// Waits for the first report; get(0) then reads the thread of that first call.
			UiWait.until("the payment reported", () -> !onMain.isEmpty());
			assertFalse("reported on the main thread", onMain.get(0));
		} finally {
			PayTask.setAnswerForTest(null);
		}
	}
}
