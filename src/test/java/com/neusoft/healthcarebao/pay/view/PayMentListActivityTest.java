/*
 * Opens the pay screen for order 1 at hospital 1 with a replaced factory. Its getPayWays returns
 * one PayWayDto per given id, and its getPayInfo records each id it is asked for. With ids 2 and 3
 * the rb_1 option stays visible. With only 3 it is gone, and a pay press must not ask for pay info
 * at all.
 */
package com.neusoft.healthcarebao.pay.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.controller.AppointmentService;
import com.neusoft.healthcarebao.appointment.controller.IAppointmentService;
import com.neusoft.healthcarebao.appointment.model.PayWayDto;
import com.neusoft.healthcarebao.net.HttpServiceFactory;
import com.neusoft.niox.main.UiWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;

/** The older version's pay screen, which offers the hospital's pay ways for an order. */
@RunWith(RobolectricTestRunner.class)
public class PayMentListActivityTest {
	/**
	 * Holds the pay way ids passed to getPayInfo; an empty list after the pay press means no
	 * payment began.
	 */
	private final List<String> payInfoAsked = new CopyOnWriteArrayList<String>();

	@Test
	public void alipayStaysOfferedWhenTheHospitalTakesIt() {
		PayMentListActivity pay = open("2", "3");
		assertEquals(View.VISIBLE, pay.findViewById(R.id.rb_1).getVisibility());
	}

	@Test
	public void payingWithoutAChoiceUsesNoHiddenAlipay() throws InterruptedException {
		PayMentListActivity pay = open("3");
		assertEquals(View.GONE, pay.findViewById(R.id.rb_1).getVisibility());
		pay.findViewById(R.id.btn_pay_new).performClick();
		// time for a payment, had one started, to ask for its pay info
		Thread.sleep(500);
		// Zero recorded ids means the press, with no choice made, did not reach getPayInfo under
		// any pay way id.
		assertEquals(0, payInfoAsked.size());
	}

	/** The screen for an order, once the older server (not here) has listed these pay ways. */
	private PayMentListActivity open(final String... wayIds) {
		final Context app = RuntimeEnvironment.getApplication();
		ReflectionHelpers.setField(app, "serviceFactory", new HttpServiceFactory(app) {
			@Override
			public IAppointmentService CreateAppointmentService() {
				return new AppointmentService(app) {
					@Override
					public List<PayWayDto> getPayWays(String hospId) {
						List<PayWayDto> ways = new ArrayList<PayWayDto>();
						for (String id : wayIds) {
							PayWayDto way = new PayWayDto();
							way.setPayWayTypeId(id);
							ways.add(way);
						}
						return ways;
					}

					@Override
					public String getPayInfo(String userId, String orderId, String payWayTypeId) {
						payInfoAsked.add(payWayTypeId);
						// An empty answer is enough, because the test only counts whether this was
						// called.
						return "";
					}
				};
			}
		});
		PayMentListActivity pay = Robolectric.buildActivity(PayMentListActivity.class, new Intent()
				.putExtra("hospId", "1").putExtra("orderId", "1").putExtra("totalfee", "10.00")).setup().get();
		// A hidden latest dialog is taken as the sign that the pay ways were handled, so the
		// visibility checks see the settled screen.
		UiWait.until("the pay ways handled", () -> !ShadowDialog.getLatestDialog().isShowing());
		return pay;
	}
}
