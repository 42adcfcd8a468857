/*
 * Drives the order list screen by replacing the application's serviceFactory. The replacement's
 * pay service returns the given orders, and its appointment service records each cancel as
 * user/order in cancelled. open stores user U1 in the User preferences, swaps the factory, then
 * builds and sets up the activity. One test cancels the only row and expects exactly one cancel on
 * the server; the other presses the order button with no orders and expects an empty adapter.
 */
package com.neusoft.healthcarebao.pay.view;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ListView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.controller.AppointmentService;
import com.neusoft.healthcarebao.appointment.controller.IAppointmentService;
import com.neusoft.healthcarebao.net.HttpServiceFactory;
import com.neusoft.healthcarebao.pay.controller.IPayService;
import com.neusoft.healthcarebao.pay.controller.PayService;
import com.neusoft.healthcarebao.pay.model.OrderDto;
import com.neusoft.niox.main.UiWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;

/** The older version's order list, with the older server's (not here) answers given here. */
@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {
	/**
	 * A copy-on-write list is thread-safe, so an addition made by whatever thread runs cancelReg
	 * is visible to the assertion on the test thread.
	 */
	private final List<String> cancelled = new CopyOnWriteArrayList<String>();

	@Test
	public void cancellingAnAppointmentCancelsItsOrderOnTheServer() {
		OrderActivity screen = open(order("O7"));
		final ListView list = (ListView) screen.findViewById(R.id.list_order);
		// Waiting for a non-null adapter keeps getView below from dereferencing null while the
		// orders are still loading.
		UiWait.until("the order listed", () -> list.getAdapter() != null);
		list.getAdapter().getView(0, null, list).findViewById(R.id.btn_cel).performClick();
		// Confirming the latest alert dialog is the step that should reach cancelReg, as the final
		// assertion checks.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		UiWait.until("the row gone", () -> list.getAdapter().getCount() == 0);
		// Exactly one cancel is expected: user U1, taken from the preferences, and order O7,
		// joined by the overridden cancelReg.
		assertEquals(Arrays.asList("U1/O7"), cancelled);
	}

	@Test
	public void theOrderButtonWithNoOrdersShowsAnEmptyList() {
		OrderActivity screen = open();
		// A hidden latest dialog is taken as the sign that the empty order load was handled before
		// the button is pressed.
		UiWait.until("the load handled", () -> !ShadowDialog.getLatestDialog().isShowing());
		screen.findViewById(R.id.btn_order).performClick();
		assertEquals(0, ((ListView) screen.findViewById(R.id.list_order)).getAdapter().getCount());
	}

	private static OrderDto order(String id) {
		OrderDto order = new OrderDto();
		order.setId(id);
		order.setHospName("北京和安医院");
		order.setDeptName("内科");
		order.setDocName("王建国");
		order.setOrderTime("08:00-09:00");
		order.setFee("10.00");
		order.setPayTime("2024-03-05");
		return order;
	}

	/** The screen for user U1, once the older server has listed these orders. */
	private OrderActivity open(final OrderDto... orders) {
		final Context app = RuntimeEnvironment.getApplication();
		// commit, unlike apply, writes synchronously, so the screen can read U1 as soon as it is
		// created.
		app.getSharedPreferences("User", Context.MODE_PRIVATE).edit().putString("userId", "U1").commit();
		// Sets the application's serviceFactory field by reflection, so the pay and appointment
		// services the screen asks the factory for are the overrides below.
		ReflectionHelpers.setField(app, "serviceFactory", new HttpServiceFactory(app) {
			@Override
			public IPayService createPayService() {
				return new PayService(app) {
					@Override
					public List<OrderDto> getOrders(String userId, String patientId, String hospId, int pageSize,
							int pageNum) {
						// Returns a fresh ArrayList on each call, so removing a cancelled row
						// cannot hit the fixed-size Arrays.asList view or change the orders array.
						return new ArrayList<OrderDto>(Arrays.asList(orders));
					}
				};
			}

			@Override
			public IAppointmentService CreateAppointmentService() {
				return new AppointmentService(app) {
					@Override
					public boolean cancelReg(String userId, String orderId) {
						cancelled.add(userId + "/" + orderId);
						// Returning true reports the cancel as done; the first test then waits for
						// the row count to fall to 0.
						return true;
					}
				};
			}
		});
		return Robolectric.buildActivity(OrderActivity.class).setup().get();
	}
}
