/*
 * Robolectric tests of a signed-up user's consults with doctor 1001. The longest test asks a
 * consult from the doctor's page, follows it through the chat and the consult list, ends it on the
 * in-process server and evaluates it. The others open a consult tapped before the IM sign-in,
 * format a listed consult's time, and send a message in the older consult screens. Robolectric
 * does not launch screens by itself, so each screen is built by hand from the intent its
 * predecessor started. UiWait.until polls for results that arrive asynchronously, and the tests
 * read index 0 of getConsultsResp as the consult they made.
 */
package com.neusoft.niox.main.user.consult;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.neusoft.niox.main.NXHomeActivity;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.guide.doctormainpage.NXDoctorHomePageActivity;
import com.neusoft.niox.main.hospital.Screens;
import com.neusoft.niox.main.hospital.symptom.NXSymptomConsultActivity;
import com.neusoft.niox.main.user.TextsOnScreen;
import com.neusoft.niox.start.StartServers;
import com.telralor.api1.tf.resp.ConsultDto;
import com.telralor.api1.tf.resp.ConsultationDto;
import com.telralor.api1.tf.resp.PatientDto;
import com.telralor.logic.net.NetServiceImplByThrift;
import com.telralor.tim.timchat.ui.ChatActivity;
import com.tencent.TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.neusoft.niox.main.hospital.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My consults: a consult is asked, listed, its chat and its messages open, and once ended it is evaluated. */
@RunWith(RobolectricTestRunner.class)
public class ConsultTest {
	/**
	 * Client for the app's server, fetched once the application has started; the tests use it to
	 * create or read server data directly, without going through screens.
	 */
	private NetServiceImplByThrift net;

	@Before
	public void signedUp() {
		// Starts the application first, so that the sign-up and the client below work on a started
		// application.
		NioxApplication.startUp(RuntimeEnvironment.getApplication());
		// A new phone number gives each test its own account; 冯岚 is the name the consult forms
		// later show as the patient.
		UiWait.signUp(UiWait.newPhone(), "冯岚", "pass123");
		net = NetServiceImplByThrift.getInstance(RuntimeEnvironment.getApplication());
	}

	/**
	 * One consult over its whole life: asked, listed, chatted in while it runs, then ended,
	 * evaluated once, and listed as evaluated.
	 */
	@Test
	public void myConsultsChatWhileItRunsAndOnceEndedIsEvaluatedOnce() {
		// the home screen (whose receiver signs in to the IM server), the doctor's page over it, 图文咨询
		Robolectric.buildActivity(NXHomeActivity.class).setup();
		// Doctor 1001 is the one whose specialties read 高血压、冠心病 and whose name, 王建国, titles the
		// chat and marks the list row.
		Intent doctor = new Intent(RuntimeEnvironment.getApplication(), NXDoctorHomePageActivity.class)
				.putExtra("docId", "1001");
		NXDoctorHomePageActivity page = Robolectric.buildActivity(NXDoctorHomePageActivity.class, doctor).setup().get();
		// Waits until the page shows the doctor's specialties, so the page's data has arrived
		// before the consult entry is tapped.
		Screens.until(page, "高血压、冠心病");
		page.findViewById(R.id.ll_image_text_consult).performClick();
		// Screens.next builds the form the page just started; the form fills in the user's
		// patient, 冯岚, by itself, and the test waits for that.
		NXSymptomConsultActivity ask = Screens.next(page, NXSymptomConsultActivity.class);
		Screens.until(ask, "冯岚");
		((EditText) ask.findViewById(R.id.edit_symptom)).setText("最近常觉胸闷，想知道要不要做心电图");
		// Submitting creates the consult; Screens.started hands back the intent the form launched,
		// and the chat is built from that intent.
		ask.findViewById(R.id.btn_add).performClick();
		// the consult's chat opens in its place, titled with the doctor, its first message the description
		ChatActivity opened = Robolectric.buildActivity(ChatActivity.class, Screens.started(ask)).setup().get();
		// The form finishes itself, so going back from the chat does not return to it.
		assertTrue(ask.isFinishing());
		assertEquals("王建国", UiWait.text(opened, R.id.title_text));
		// Exactly one message: the description sent when the consult was made.
		UiWait.until("the description sent", () -> opened.messages.size() == 1);
		ListView sent = (ListView) opened.findViewById(R.id.list);
		// The row shows some text before a newline and then the typed description, so only the
		// suffix after the newline is checked.
		assertTrue(UiWait.text(sent.getAdapter().getView(0, null, sent), R.id.desc_text).endsWith("\n最近常觉胸闷，想知道要不要做心电图"));
		// A new list screen, built after the consult exists, so that its own load includes the
		// consult.
		NXMyConsultationActivity mine = Robolectric.buildActivity(NXMyConsultationActivity.class).setup().get();
		ViewGroup list = (ViewGroup) mine.findViewById(R.id.user_myconsultation_recyclerview);
		UiWait.until("the consult listed", () -> TextsOnScreen.row(list, "王建国") != null);
		// free, as the doctor's page prices it, and running
		assertTrue(TextsOnScreen.shows(list, "￥0.00"));
		assertTrue(TextsOnScreen.shows(list, mine.getString(R.string.state_running)));
		// Taps the 王建国 row and builds the chat that the tap started.
		ChatActivity chat = openChat(mine, list);
		// The server's first consult for this account is the one just made; the list must pass its
		// id to the chat as the conId extra.
		ConsultationDto consult = net.getConsultsResp(-1).getConsultations().get(0);
		assertEquals(consult.getConId(), chat.getIntent().getStringExtra("conId"));
		// its description is the chat's first message, once, and the input bar is there
		UiWait.until("the description in the chat", () -> chat.messages.size() == 1);
		// getView(0, null, list) renders the first row straight from the adapter, so the check
		// does not wait on the ListView's layout.
		ListView messages = (ListView) chat.findViewById(R.id.list);
		String shown = UiWait.text(messages.getAdapter().getView(0, null, messages), R.id.desc_text);
		// Passing shown as the message makes a failing assertion report the text that was
		// displayed.
		assertTrue(shown, shown.endsWith("\n最近常觉胸闷，想知道要不要做心电图"));
		assertEquals(View.VISIBLE, chat.findViewById(R.id.input_panel).getVisibility());
		// While the consult runs, the evaluate view is not in the layout at all: null, not just
		// hidden.
		assertNull(chat.findViewById(R.id.consult_evaluate));

		// the doctor ends it: its chat offers the evaluation, which once made is offered no more
		assertTrue(StartServers.api1().store().consultEnded(Long.parseLong(consult.getConId())));
		// consultEnded changes the consult on the in-process server, and the assertion above
		// checks that it returned true; a new list screen is needed so the changed state is
		// loaded.
		NXMyConsultationActivity again = Robolectric.buildActivity(NXMyConsultationActivity.class).setup().get();
		ViewGroup list2 = (ViewGroup) again.findViewById(R.id.user_myconsultation_recyclerview);
		UiWait.until("shown as completed", () -> TextsOnScreen.shows(list2, again.getString(R.string.state_completed)));
		ChatActivity ended = openChat(again, list2);
		// The closed notice shows once the chat has loaded the ended state.
		Screens.until(ended, ended.getString(R.string.consult_closed));
		// An ended consult takes no more input, so its input panel is gone.
		assertEquals(View.GONE, ended.findViewById(R.id.input_panel).getVisibility());
		TextView toEvaluate = (TextView) ended.findViewById(R.id.consult_evaluate);
		assertEquals(ended.getString(R.string.consult_to_evaluate), toEvaluate.getText().toString());
		toEvaluate.performClick();
		// The tap starts the evaluation screen for a result; the IntentForResult keeps the request
		// intent so it can be handed back with receiveResult.
		ShadowActivity.IntentForResult asked = shadowOf(ended).getNextStartedActivityForResult();
		NXConsultationEvaluateActivity evaluate = Robolectric.buildActivity(NXConsultationEvaluateActivity.class,
				asked.intent).setup().get();
		((EditText) evaluate.findViewById(R.id.evaluate_content_edittext)).setText("回复及时，讲解清楚");
		evaluate.findViewById(R.id.consult_evaluate_submit).performClick();
		// Submitting finishes the evaluation screen; its result code and intent are then forwarded
		// to the chat by hand, because the two screens were built separately.
		UiWait.until("evaluation screen closed", evaluate::isFinishing);
		shadowOf(ended).receiveResult(asked.intent, shadowOf(evaluate).getResultCode(), shadowOf(evaluate).getResultIntent());
		// On that result the chat relabels the view as is_evaluated and drops its click listener,
		// so the evaluation cannot be offered a second time.
		UiWait.until("no more evaluation offered",
				() -> ended.getString(R.string.is_evaluated).equals(toEvaluate.getText().toString()));
		assertFalse(toEvaluate.hasOnClickListeners());

		// A third list screen reads the evaluated state back from the server.
		NXMyConsultationActivity last = Robolectric.buildActivity(NXMyConsultationActivity.class).setup().get();
		ViewGroup list3 = (ViewGroup) last.findViewById(R.id.user_myconsultation_recyclerview);
		UiWait.until("shown as evaluated", () -> TextsOnScreen.shows(list3, last.getString(R.string.is_evaluated)));
	}

	/** Taps the consult in my consults; the chat it opens once in the consult's group. */
	private static ChatActivity openChat(NXMyConsultationActivity mine, ViewGroup list) {
		// Throws NullPointerException if no row shows 王建国, so every caller first waits for that
		// row.
		TextsOnScreen.row(list, "王建国").performClick();
		Intent chat = Screens.started(mine);
		// Checks that the tap started the chat and not some other screen before building it.
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		return Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
	}

	/**
	 * The consult is made through the client alone, and the user is then signed out of IM, so a
	 * tap on it cannot open the chat at first.
	 */
	@Test
	public void aConsultTappedBeforeTheChatSignsInOpensOnceSignedIn() {
		// Index 0 of the account's patients is the user; a header status of 0 is the server's
		// success.
		PatientDto self = net.queryPatients(-1L, "", "", -1).getPatients().get(0);
		assertEquals(0, net.addConsult(Long.parseLong(self.getPatientId()), 1001L, "最近常觉胸闷", "想知道要不要做心电图")
				.getHeader().getStatus());
		TIMManager.getInstance().logout(null);
		NXMyConsultationActivity mine = Robolectric.buildActivity(NXMyConsultationActivity.class).setup().get();
		ViewGroup list = (ViewGroup) mine.findViewById(R.id.user_myconsultation_recyclerview);
		UiWait.until("the consult listed", () -> TextsOnScreen.row(list, "王建国") != null);
		TextsOnScreen.row(list, "王建国").performClick();
		// Instead of opening the chat, the list toasts csonsult_initializing.
		UiWait.until("the chat signing in", () -> mine.getString(R.string.csonsult_initializing).equals(ShadowToast.getTextOfLatestToast()));
		// as the home screen's receiver does on that broadcast
		TIMManager.getInstance().login("u" + self.getPatientId(), "", null);
		// After the sign-in, openChat taps the row again and this time expects the chat's intent.
		openChat(mine, list);
	}

	/**
	 * genDate is in yyyyMMddHHmmss form: 20240101140500 is 1 January, 14:05, and the row must read
	 * 1月1日 14:05 on a 24-hour clock.
	 */
	@Test
	public void anAfternoonConsultIsListedAtItsAfternoonTime() {
		ConsultDto afternoon = new ConsultDto();
		afternoon.setGenDate("20240101140500");
		NXConsultListActivity consults = Robolectric.buildActivity(NXConsultListActivity.class).setup().get();
		// Waits until the activity's RecyclerView has its layout manager, so the holder below is
		// created against a parent that is set up.
		UiWait.until("the consults listed", () -> consults.consultList.getLayoutManager() != null);
		// An adapter holding just this one consult; the holder is created and bound by hand
		// instead of through the list.
		NXConsultListAdapter adapter = new NXConsultListAdapter(consults, Arrays.asList(afternoon));
		ConsultListViewHolder row = (ConsultListViewHolder) adapter.onCreateViewHolder((ViewGroup) consults.findViewById(R.id.consult_list), 0);
		adapter.onBindViewHolder(row, 0);
		assertEquals("1月1日 14:05", row.dateView.getText().toString());
	}

	/**
	 * The older consult screens: a form with separate description and reason fields, a consult
	 * list, and a message screen with its own input.
	 */
	@Test
	public void theConsultListOpensItsMessagesWhereOneIsSent() {
		// the older consult form, list and messages
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NXAddConsultActivity.class)
				.putExtra("docId", "1001").putExtra("hospId", 1);
		NXAddConsultActivity add = Robolectric.buildActivity(NXAddConsultActivity.class, intent).setup().get();
		// Waits for the form to fill in the user's patient, 冯岚; the submit comes after that.
		UiWait.until("the user's patient chosen", () -> "冯岚".equals(add.patientNameView.getText().toString()));
		((EditText) add.findViewById(R.id.consult_add_describe_content)).setText("最近常觉胸闷");
		((EditText) add.findViewById(R.id.consult_add_describe_reason)).setText("想知道要不要做心电图");
		add.findViewById(R.id.consult_add_submit).performClick();
		UiWait.until("add screen closed", add::isFinishing);
		// A successful submit finishes the form and toasts success_submit.
		assertEquals(add.getString(R.string.success_submit), ShadowToast.getTextOfLatestToast());
		NXConsultListActivity consults = Robolectric.buildActivity(NXConsultListActivity.class).setup().get();
		ViewGroup list = (ViewGroup) consults.findViewById(R.id.consult_list);
		UiWait.until("the consult listed", () -> TextsOnScreen.row(list, "王建国") != null);
		TextsOnScreen.row(list, "王建国").performClick();

		// next builds the message screen that the list started for the tapped row.
		NXConsultMsgActivity msgs = next(consults, NXConsultMsgActivity.class);
		ViewGroup msgList = (ViewGroup) msgs.findViewById(R.id.consult_msg_list);
		// The top item joins the form's description and reason with a newline.
		UiWait.until("the description on top", () -> TextsOnScreen.shows(msgList, "最近常觉胸闷\n想知道要不要做心电图"));
		msgs.inputEdit.setText("需要空腹吗？");
		// The message is sent through the editor action, as the keyboard's send key would send it.
		msgs.inputEdit.onEditorAction(EditorInfo.IME_ACTION_SEND);
		UiWait.until("the message sent", () -> TextsOnScreen.shows(msgList, "需要空腹吗？"));
		// The server now holds the typed text as the consult's first message, and the input below
		// is emptied.
		assertEquals("需要空腹吗？", net.getConsultMsgs(consult()).getConsultMsgs().get(0).getMsg());
		assertEquals("", ((TextView) msgs.inputEdit).getText().toString());
	}

	/**
	 * Id of the account's first consult on the server; it only has a meaning once a consult was
	 * created.
	 */
	private String consult() {
		return net.getConsultsResp(-1).getConsultations().get(0).getConId();
	}
}
