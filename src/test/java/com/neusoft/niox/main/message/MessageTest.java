/*
 * Tests the message tab against the app's local message store. Most messages are written straight
 * into NXDbManager for the signed-in user. The tests then drive the tab, a category's list screen
 * with edit, select all and delete, and the screen each category opens. Setup signs in, reads the
 * user id and clears category "1", so unread counts come only from what each test adds. rows() is
 * the wait every tap relies on: it returns only when the recycler view's adapter reports the
 * expected count and that many child views are laid out.
 */
package com.neusoft.niox.main.message;

import android.app.Fragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.neusoft.niox.db.NXDbManager;
import com.neusoft.niox.main.NXHomeActivity;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.message.hospitalization.NXHospitalizationMessageActivity;
import com.neusoft.niox.main.message.information.NXInformationDetailActivity;
import com.neusoft.niox.main.message.mall.NXMallMessagesActivity;
import com.neusoft.niox.main.message.model.NXMessageInfo;
import com.neusoft.niox.main.message.msgdetail.NXMsgDetailActivity;
import com.neusoft.niox.main.pay.Bookings;
import com.neusoft.niox.main.pay.insurance.NXPolicyDetailsActivity;
import com.neusoft.niox.main.treatment.treatmentdetail.NXTreatmentDetailActivity;
import com.neusoft.niox.utils.NXThriftPrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.neusoft.niox.main.hospital.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The message tab: messages by kind from the app's own store (where pushed messages are kept), a
 * kind's list with edit, select all and delete, and the screen each kind opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
	/**
	 * Read from preferences after sign-in; it is both the owner of each stored message and the
	 * prefix of its id.
	 */
	private String userId;
	private long patient;
	/**
	 * JUnit makes a new instance for each test, so the serial restarts at 0 per test; ids stay
	 * apart across tests through the user id prefix.
	 */
	private int serial;

	@Before
	public void signedIn() {
		patient = Bookings.signedIn("何琳");
		userId = NXThriftPrefUtils.getUserId(RuntimeEnvironment.getApplication(), "");
		// the store lives as long as the JVM and counts the unread of all users: without other tests' bookings
		try {
			// Checked exceptions from the store are rethrown as AssertionError, so a failed clear
			// fails the test in setup.
			NXDbManager.getInstance().deleteAllMsgsByCategory("1");
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** A message as it is kept for this user. */
	private NXMessageInfo message(String category, String subCategory, int hoursAgo) throws Exception {
		NXMessageInfo m = new NXMessageInfo();
		// Pre-increment gives ids such as "<userId>-1", "<userId>-2" in creation order.
		m.setMsgId(userId + "-" + (++serial));
		m.setUserId(userId);
		m.setCategory(category);
		m.setSubCategory(subCategory);
		// pushed messages carry their time in milliseconds
		m.setMsgDate(String.valueOf(System.currentTimeMillis() - hoursAgo * 3600000L));
		// The body reuses the serial after its increment, so the first message reads "消息1".
		m.setMsgBody("消息" + serial);
		m.setHospName("沈阳松岭中医医院");
		// The message is stored before it is returned; callers that set more fields on it save it
		// again.
		NXDbManager.getInstance().saveMessage(m);
		return m;
	}

	/**
	 * Counts this user's stored messages in one category and turns store exceptions into test
	 * failures.
	 */
	private int kept(String category) {
		try {
			return NXDbManager.getInstance().findAllMsg(userId, category).size();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private static RecyclerView rows(View root, int id, int count) {
		RecyclerView list = (RecyclerView) root.findViewById(id);
		// A matching adapter count alone is not enough: the child count makes sure the rows exist
		// as views that can be clicked.
		UiWait.until(count + " rows shown", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
				&& list.getChildCount() == count);
		return list;
	}

	@Test
	public void theTabShowsEachKindAndAKindsListDeletesWhatIsSelected() throws Exception {
		// Two category "1" messages (sub-categories "0" and "2") and one category "4" message, so
		// the tab should show two kinds.
		message("1", "0", 30);
		message("1", "2", 2);
		message("4", "0", 50);
		NXHomeActivity home = Robolectric.buildActivity(NXHomeActivity.class).setup().get();
		home.findViewById(R.id.notice).performClick();
		UiWait.until("tab shown", () -> {
			Fragment f = home.getFragmentManager().findFragmentByTag("Message");
			return f != null && f.getView() != null;
		});
		// The tab fragment is found by its "Message" tag once its view exists, and its kind list
		// must show two rows.
		RecyclerView kinds = rows(home.getFragmentManager().findFragmentByTag("Message").getView(), R.id.rv_message, 2);
		View treatment = null;
		for (int i = 0; i < kinds.getChildCount(); i++) {
			View row = kinds.getChildAt(i);
			// The loop keeps the row whose unread badge reads "2", the category with two messages;
			// a later match would replace an earlier one.
			treatment = "2".equals(((TextView) row.findViewById(R.id.tv_msg_num)).getText().toString()) ? row : treatment;
		}
		assertNotNull("the treatment kind shows its 2 unread messages", treatment);
		treatment.performClick();
		NXMsgDetailActivity list = next(home, NXMsgDetailActivity.class);
		// The category's list shows both of its messages before edit mode is entered.
		rows(list.getWindow().getDecorView(), R.id.see_doc_notice_list, 2);
		list.findViewById(R.id.edit).performClick();
		assertTrue(list.findViewById(R.id.layout_delete).isShown());
		// Select all and then delete must come after edit, which shows the delete bar checked just
		// above.
		list.findViewById(R.id.layout_all_select).performClick();
		list.findViewById(R.id.rl_delete).performClick();
		// Deletion is awaited in the store, and the category "4" message must survive it.
		UiWait.until("deleted", () -> kept("1") == 0);
		assertEquals(1, kept("4"));
	}

	/**
	 * Opens a category's list directly with the "Category" extra, the way the tab's row does.
	 */
	private static NXMsgDetailActivity kind(String category) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NXMsgDetailActivity.class).putExtra("Category", category);
		return Robolectric.buildActivity(NXMsgDetailActivity.class, intent).setup().get();
	}

	@Test
	public void eachKindOpensWhatItIsAbout() throws Exception {
		String regId = Bookings.book(patient, Bookings.DOCTOR).getRegId();
		// the hospital pushes the booking's message, which the app's push receiver keeps
		UiWait.until("the booking's message kept", () -> kept("1") == 1);
		NXMsgDetailActivity reminders = kind("1");
		rows(reminders.getWindow().getDecorView(), R.id.see_doc_notice_list, 1).getChildAt(0).performClick();
		// The -1 default makes a missing "regId" extra fail the comparison.
		assertEquals(Long.parseLong(regId), next(reminders, NXTreatmentDetailActivity.class).getIntent().getLongExtra("regId", -1));

		NXMessageInfo policy = message("5", "0", 1);
		// The reg id is set after message() already stored the row, so the message is saved again
		// to carry it.
		policy.setRegId(regId);
		NXDbManager.getInstance().saveMessage(policy);
		NXMsgDetailActivity policies = kind("5");
		rows(policies.getWindow().getDecorView(), R.id.see_doc_notice_list, 1).getChildAt(0).performClick();
		assertEquals(Long.parseLong(regId), next(policies, NXPolicyDetailsActivity.class).getIntent().getLongExtra("regId", -1));

		NXMessageInfo news = message("0", "0", 1);
		// A news message needs its URL and title; the title becomes the action bar text of the
		// detail screen.
		news.setAnyMedUrl("http://127.0.0.1/news/1.html");
		news.setAnyMedTitle("秋季养生");
		NXDbManager.getInstance().saveMessage(news);
		NXMsgDetailActivity infos = kind("0");
		rows(infos.getWindow().getDecorView(), R.id.see_doc_notice_list, 1).getChildAt(0).performClick();
		assertEquals("秋季养生", ((TextView) next(infos, NXInformationDetailActivity.class).findViewById(R.id.ui_frame_actionbar_home_text)).getText().toString());

		NXMessageInfo stay = message("4", "0", 1);
		// Patient and hospital ids are kept as strings on the message.
		stay.setPatientId(String.valueOf(patient));
		stay.setHospId(String.valueOf(Bookings.HOSP));
		NXDbManager.getInstance().saveMessage(stay);
		NXHospitalizationMessageActivity stays = Robolectric.buildActivity(NXHospitalizationMessageActivity.class).setup().get();
		rows(stays.getWindow().getDecorView(), R.id.rcl_messages, 1).getChildAt(0).performClick();
		// Only the class of the screen the stay message starts is compared; that screen is not
		// built.
		assertEquals(com.neusoft.niox.main.hospital.inhospitals.NXPrepaidFeeActivity.class.getName(),
				shadowOf(stays).getNextStartedActivity().getComponent().getClassName());

		message("6", "0", 1);
		NXMallMessagesActivity mall = Robolectric.buildActivity(NXMallMessagesActivity.class).setup().get();
		// Mall messages are only checked as listed; no row is tapped.
		rows(mall.getWindow().getDecorView(), R.id.rcl_messages, 1);
	}
}
