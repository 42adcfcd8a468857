/*
 * Robolectric tests of the prescription list screen and its adapter. shown() builds the screen and
 * sets a PrescriptionAdapter over given groups, so the check boxes can be tested directly.
 * opening() and opened() instead put dynamic-proxy services into the application's serviceFactory,
 * so patients, dictionary data, recipe queries and failures come from this test's fields. Each
 * recipe query takes the next queued answer and keeps the last one for repeats. It also records
 * the patient it was for and the thread it ran on. The method named in failing throws a
 * not-connected NetworkException, and loaded() waits for the latest wait dialog to close before a
 * test checks results.
 */
package com.neusoft.healthcarebao.appointment.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.ListView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.controller.IAppointmentService;
import com.neusoft.healthcarebao.appointment.model.MedCardsDto;
import com.neusoft.healthcarebao.appointment.model.RecipeInfoDto;
import com.neusoft.healthcarebao.appointment.model.RecipeInfoPair;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.net.IServiceFactory;
import com.neusoft.healthcarebao.user.controller.IUserService;
import com.neusoft.healthcarebao.user.model.PatientInfoDto;
import com.neusoft.niox.main.UiWait;
import com.telralor.api1.tf.resp.RecipeItemDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The prescription list: one group per registration, a box for the group and one per unpaid recipe; and the screen
 * that loads them for the chosen patient and filters, with the older server's answers given here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp") // the screen's fixed rows leave the list no height on the default screen
public class PrescriptionAdapterTest {

	/**
	 * One registration group holding a single recipe with the same registration number.
	 */
	private static RecipeInfoPair group(String regNo) {
		RecipeInfoPair pair = new RecipeInfoPair();
		pair.setRegNo(regNo);
		pair.setList(Collections.singletonList(recipe(regNo)));
		return pair;
	}

	/**
	 * One recipe with one item; its number and id come from regNo, so 1001 gives R1001 and ID1001.
	 */
	private static RecipeInfoDto recipe(String regNo) {
		RecipeItemDto item = new RecipeItemDto();
		item.setItemName("阿莫西林");
		item.setItemPrice("12.50");
		item.setItemNum("1");
		item.setExecDeptName("药房");
		item.setExecLocation("一楼");
		RecipeInfoDto recipe = new RecipeInfoDto();
		recipe.setRegNo(regNo);
		recipe.setRecipeNo("R" + regNo);
		recipe.setRecipeId("ID" + regNo);
		recipe.setRecipeFee("12.50");
		recipe.setRecipeDate("20240305143000");
		recipe.setPayStatus("0");
		recipe.setRecipeItems(Collections.singletonList(item));
		return recipe;
	}

	/**
	 * The card number is C plus the id, so P1 gives CP1; every patient shares one papers number.
	 */
	private static PatientInfoDto patient(String id, String name) {
		PatientInfoDto p = new PatientInfoDto();
		p.setPatientId(id);
		p.setName(name);
		p.setPapersNo("110101199003071234");
		p.setCardNo("C" + id);
		return p;
	}

	/** What the older server answers: these patients, and each recipe query in turn the next list. */
	private List<PatientInfoDto> patients = new ArrayList<PatientInfoDto>();
	/**
	 * Each recipe query removes the head while more than one answer remains, then keeps returning
	 * the last. A test that queues two lists gets the first on load and the second on every later
	 * search.
	 */
	private final LinkedList<List<RecipeInfoDto>> answers = new LinkedList<List<RecipeInfoDto>>();
	/**
	 * Synchronized because queries run on the screen's worker threads, not the test thread.
	 */
	private final List<String> queriedFor = Collections.synchronizedList(new ArrayList<String>());
	/**
	 * Lets a test find and join the worker of the latest query.
	 */
	private volatile Thread lastQuery;
	/** The older server's call that fails as an unreachable server's does. */
	private volatile String failing;

	@SuppressWarnings("unchecked")
	private static <T> T fake(Class<T> type, InvocationHandler h) {
		// Implements only the given interface; every call goes to the handler, and the handlers
		// here return null for methods they do not name.
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, h);
	}

	/** The screen as the hospital's 缴费 opens it, its load done, for the stored default patient. */
	private PrescriptionListActivity opened(String defaultPatientId) {
		PrescriptionListActivity screen = opening(defaultPatientId);
		loaded();
		return screen;
	}

	/** The screen as the hospital's 缴费 opens it, its load on its way. */
	private PrescriptionListActivity opening(String defaultPatientId) {
		// Only queryPatients answers, with a copy of the current list, so a test can set patients
		// before opening.
		final IUserService users = fake(IUserService.class, (o, m, a) ->
				"queryPatients".equals(m.getName()) ? new ArrayList<PatientInfoDto>(patients) : null);
		final IAppointmentService appointments = fake(IAppointmentService.class, (o, m, a) -> {
			// Checked first, so naming any method, the recipe query included, turns it into a
			// not-connected failure.
			if (m.getName().equals(failing)) {
				throw new NetworkException("", NetworkException.NOT_CONNECTED);
			} else if ("getDictData".equals(m.getName())) {
				return new ArrayList<MedCardsDto>();
			} else if ("getNewRecipeInfos".equals(m.getName())) {
				// The query's second argument is recorded as the patient it was for.
				queriedFor.add((String) a[1]);
				lastQuery = Thread.currentThread();
				// Locked so size, poll and peek see one consistent queue; the copy keeps the
				// screen from changing the queued list.
				synchronized (answers) {
					return new ArrayList<RecipeInfoDto>(answers.size() > 1 ? answers.poll() : answers.peek());
				}
			}
			return null;
		});
		Context app = RuntimeEnvironment.getApplication();
		// Sets the application's serviceFactory field; only the user and appointment services are
		// built, and other factory calls return null.
		ReflectionHelpers.setField(app, "serviceFactory", fake(IServiceFactory.class, (o, m, a) ->
				"CreateUserService".equals(m.getName()) ? users : "CreateAppointmentService".equals(m.getName()) ? appointments : null));
		// Stores the user id and default patient in the User preferences before the screen is
		// built; commit writes them at once.
		app.getSharedPreferences("User", Context.MODE_PRIVATE).edit().putString("userId", "U1")
				.putString("defaultPatientId", defaultPatientId).commit();
		// The hospital id, name and service list, as the hospital's pay entry passes them.
		PrescriptionListActivity screen = Robolectric.buildActivity(PrescriptionListActivity.class, new Intent()
				.putExtra("hospId", "1").putExtra("hospName", "北京和安医院").putExtra("listHospSrv", "[RECIPE_PAY]")).setup().get();
		return screen;
	}

	/** Waits until the screen's latest wait dialog is gone. */
	private static void loaded() {
		// Only the newest dialog is checked, so the load's wait dialog must be the latest one; the
		// short idle lets the answer reach the views.
		UiWait.until("the load answered", () -> !ShadowDialog.getLatestDialog().isShowing());
		UiWait.idle(100);
	}

	/** A new time range chosen: the first one of the wheel, confirmed. */
	private static void searchAgain(PrescriptionListActivity screen) {
		// Opens the time-range dialog and confirms its first choice, which starts a new recipe
		// query.
		screen.findViewById(R.id.time).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.queding).performClick();
	}

	/** The list screen, showing the given groups as its query would. */
	private static ListView shown(List<RecipeInfoPair> groups) {
		PrescriptionListActivity screen = Robolectric.buildActivity(PrescriptionListActivity.class, new Intent()
				.putExtra("hospId", "1").putExtra("hospName", "北京和安医院").putExtra("listHospSrv", "[RECIPE_PAY]")).setup().get();
		// The adapter is set by hand and the list made visible, without the screen's own query.
		ListView list = (ListView) screen.findViewById(R.id.prescription_list);
		list.setAdapter(new PrescriptionAdapter(screen, groups));
		list.setVisibility(View.VISIBLE);
		// Lets the list lay out its rows so getChildAt finds them.
		UiWait.idle(100);
		return list;
	}

	@Test
	public void redrawingACheckedRecipeAnnouncesNoFurtherChange() {
		List<RecipeInfoPair> groups = new ArrayList<RecipeInfoPair>();
		groups.add(group("1001"));
		ListView list = shown(groups);
		final int[] changes = {0};
		// Counts change notifications from here on; a redraw that notified again would show as a
		// second change.
		list.getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				changes[0]++;
			}
		});
		list.getChildAt(0).findViewById(R.id.cb_recipe).performClick();
		assertTrue(groups.get(0).getList().get(0).isChecked());
		UiWait.idle(500);
		assertEquals("only the tap changes the rows; drawing them again changes nothing", 1, changes[0]);
	}

	@Test
	public void aRecycledGroupRowLeavesTheCurrentGroupAsItWas() {
		List<RecipeInfoPair> groups = new ArrayList<RecipeInfoPair>();
		groups.add(group("1001"));
		groups.add(group("1002"));
		groups.add(group("1003"));
		ListView list = shown(groups);
		PrescriptionAdapter adapter = (PrescriptionAdapter) list.getAdapter();
		// the second group is chosen as a whole
		View second = adapter.getView(1, null, list);
		second.findViewById(R.id.cb_regno).performClick();
		assertTrue(groups.get(1).getList().get(0).isChecked());
		// scrolling hands its row to the first group
		adapter.getView(0, second, list);
		// choosing the third group clears the second
		adapter.getView(2, null, list).findViewById(R.id.cb_regno).performClick();
		// Choosing a group as a whole must clear the group chosen before, even after that group's
		// row was reused for another position.
		assertTrue(groups.get(2).getList().get(0).isChecked());
		assertFalse("the former group's recipe is no longer chosen", groups.get(1).getList().get(0).isChecked());
	}

	@Test
	public void anAccountWithoutPatientsLoadsWithoutAnError() {
		// One empty answer, for the load's recipe query.
		answers.add(new ArrayList<RecipeInfoDto>());
		// An empty default patient id and no patients on the account.
		opened("");
		// Any message logged under this tag that mentions Exception fails the test.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HealthcarebaoNetworkActivity")) {
			assertFalse(item.msg, item.msg.contains("Exception"));
		}
	}

	@Test
	public void theChosenPatientsRecipesLoadThoughTheFirstPatientHasNoName() {
		// The first patient's name is empty; the query must still go to P2, the stored default.
		patients = Arrays.asList(patient("P1", ""), patient("P2", "王芳"));
		answers.add(Arrays.asList(recipe("1001")));
		PrescriptionListActivity screen = opened("P2");
		// Exactly one query, for P2, whose single recipe shows as one group.
		assertEquals(Arrays.asList("P2"), queriedFor);
		ListView list = (ListView) screen.findViewById(R.id.prescription_list);
		assertEquals(1, list.getAdapter().getCount());
	}

	@Test
	public void anotherTimeRangeLeavesNothingToPayUntilARecipeIsChosenAgain() {
		patients = Arrays.asList(patient("P1", "李明"));
		// Two answers: the first for the load, the second for the search that follows.
		answers.add(Arrays.asList(recipe("1001")));
		answers.add(Arrays.asList(recipe("1002")));
		PrescriptionListActivity screen = opened("P1");
		ListView list = (ListView) screen.findViewById(R.id.prescription_list);
		list.getChildAt(0).findViewById(R.id.cb_recipe).performClick();
		View pay = screen.findViewById(R.id.btn_pay);
		assertTrue(pay.isEnabled());
		// The new range's answer replaces the list with regNo 1002, so the earlier choice is gone
		// and paying must be disabled again.
		searchAgain(screen);
		loaded();
		assertEquals("1002", ((RecipeInfoPair) list.getAdapter().getItem(0)).getRegNo());
		assertFalse("the chosen recipe is no longer listed", pay.isEnabled());
	}

	@Test
	public void anotherPatientLeavesNothingToPayUntilARecipeIsChosenAgain() {
		patients = Arrays.asList(patient("P1", "李明"), patient("P2", "王芳"));
		answers.add(Arrays.asList(recipe("1001")));
		answers.add(Arrays.asList(recipe("1002")));
		PrescriptionListActivity screen = opened("P1");
		ListView list = (ListView) screen.findViewById(R.id.prescription_list);
		list.getChildAt(0).findViewById(R.id.cb_recipe).performClick();
		View pay = screen.findViewById(R.id.btn_pay);
		assertTrue(pay.isEnabled());
		// The action bar's home text opens the patient picker for a result.
		screen.findViewById(R.id.ui_frame_actionbar_home_text).performClick();
		Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
		// Position 1 is the second patient, whose query takes the second queued answer.
		shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("position", 1));
		// Polls because the other patient's recipes load in the background.
		UiWait.until("the other patient's recipes listed", () -> "1002".equals(((RecipeInfoPair) list.getAdapter().getItem(0)).getRegNo()));
		assertFalse("the chosen recipe is no longer listed", pay.isEnabled());
	}

	/** The toast once one recipe is chosen and paid for, the older server's failingCall failing. */
	private String toastAfterPayingForOneRecipe(String failingCall) {
		patients = Arrays.asList(patient("P1", "李明"));
		answers.add(Arrays.asList(recipe("1001")));
		PrescriptionListActivity screen = opened("P1");
		ListView list = (ListView) screen.findViewById(R.id.prescription_list);
		list.getChildAt(0).findViewById(R.id.cb_recipe).performClick();
		// Set after the load, so only calls in the pay flow fail.
		failing = failingCall;
		screen.findViewById(R.id.btn_pay).performClick();
		loaded();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void anOrderWithoutAnAnswerEndsInTheNetworkError() {
		// With null nothing throws; the order call then gets null from the proxy, which must also
		// end in the network error.
		assertEquals("网络异常，请稍后重试", toastAfterPayingForOneRecipe(null));
	}

	@Test
	public void anOrderThatCannotReachTheServerEndsInTheNetworkError() {
		assertEquals("网络异常，请稍后重试", toastAfterPayingForOneRecipe("orderRecipe"));
	}

	@Test
	public void aSearchThatCannotReachTheServerEndsInTheNetworkError() {
		patients = Arrays.asList(patient("P1", "李明"));
		answers.add(Arrays.asList(recipe("1001")));
		PrescriptionListActivity screen = opened("P1");
		// Set after the first load, so only the search's query fails.
		failing = "getNewRecipeInfos";
		searchAgain(screen);
		loaded();
		assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void applyingForACardThatCannotReachTheServerEndsInTheNetworkError() {
		PatientInfoDto withoutCard = patient("P1", "李明");
		// An empty card number makes the screen ask for a card once the patient loads.
		withoutCard.setCardNo("");
		patients = Arrays.asList(withoutCard);
		// Not followed by loaded(), since the card prompt stays open as the latest dialog.
		opening("P1");
		UiWait.until("asked for the card", () -> ShadowDialog.getLatestDialog().findViewById(R.id.apply_cardNo) != null);
		failing = "regCardNo";
		ShadowDialog.getLatestDialog().findViewById(R.id.apply_cardNo).performClick();
		loaded();
		assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theListLaysOutWhileANewSearchIsOnItsWay() throws InterruptedException {
		patients = Arrays.asList(patient("P1", "李明"));
		answers.add(Arrays.asList(recipe("1001")));
		// The search answers with two recipes in place of the load's one.
		answers.add(Arrays.asList(recipe("1002"), recipe("1003")));
		PrescriptionListActivity screen = opened("P1");
		ListView list = (ListView) screen.findViewById(R.id.prescription_list);
		// Cleared so the loop below waits for the search's query, not the load's.
		lastQuery = null;
		searchAgain(screen);
		// the search's worker is done before the screen handles its answer, and a frame that moves the list
		// (its size kept, so it is not measured again) comes in between
		while (lastQuery == null) {
			Thread.sleep(5);
		}
		// Once the worker has ended, its answer is waiting for the main looper but not yet handled
		// by the screen.
		lastQuery.join(10000);
		// Moves the list by one pixel without resizing it, a layout pass that lands before the
		// answer is handled.
		list.layout(list.getLeft(), list.getTop() + 1, list.getRight(), list.getBottom() + 1);
		loaded();
		assertEquals(2, list.getAdapter().getCount());
	}
}
