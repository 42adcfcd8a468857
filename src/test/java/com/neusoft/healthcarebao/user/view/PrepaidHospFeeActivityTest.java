package com.neusoft.healthcarebao.user.view;

import android.content.Context;
import android.content.Intent;

import com.neusoft.healthcarebao.R;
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

import static com.neusoft.niox.main.user.Screens.type;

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
		long stay = StartServers.api1().store().addStay(patient, Bookings.HOSP, "ZY2026003", "中医内科", "20261201",
				"脾胃虚弱", new ArrayList<String[]>());
		PrepaidHospFeeActivity deposit = Robolectric.buildActivity(PrepaidHospFeeActivity.class, new Intent()
				.putExtra("recordId", String.valueOf(stay)).putExtra("hospId", String.valueOf(Bookings.HOSP))
				.putExtra("patientId", String.valueOf(patient))).setup().get();
		// the older server, which lists the pay ways, does not answer
		UiWait.until("the pay ways' load answered", () -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
		type(deposit, R.id.total_yuan, "100");
		deposit.findViewById(R.id.pay).performClick();
		UiWait.until("asked for a pay way", () -> "请选择支付方式".equals(ShadowToast.getTextOfLatestToast()));
	}
}
