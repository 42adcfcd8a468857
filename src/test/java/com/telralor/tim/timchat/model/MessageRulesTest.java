/*
 * Checks how IM messages become the chat's Message models through MessageFactory, what summary
 * each kind gives, when a message carries a time label, and how TimeFormatter words that label.
 * received builds a TIMMessage from the given elements. It delivers the message into one group
 * conversation, with a timestamp a given number of seconds in the past, so each message has a
 * sender and a time like an incoming one. The group's id is built from UiWait.newPhone() for each
 * test instance.
 */
package com.telralor.tim.timchat.model;

import android.app.Application;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.neusoft.niox.main.UiWait;
import com.telralor.tim.timchat.utils.Emoticons;
import com.telralor.tim.timchat.utils.TimeFormatter;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMImageElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMSoundElem;
import com.tencent.TIMTextElem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** How a message of the IM is turned into the chat's model, summarised and given a time label. */
@RunWith(RobolectricTestRunner.class)
public class MessageRulesTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final TIMConversation group = TIMManager.getInstance().getConversation(TIMConversationType.Group,
			"rules" + UiWait.newPhone());

	private TIMMessage received(long secondsAgo, TIMElem... elems) {
		TIMMessage message = new TIMMessage();
		for (TIMElem elem : elems) {
			message.addElement(elem);
		}
		// The time is in whole seconds since the epoch, so secondsAgo is subtracted from the
		// current second.
		group.receive(message, "d42", System.currentTimeMillis() / 1000 - secondsAgo);
		return message;
	}

	private static TIMTextElem text(String text) {
		TIMTextElem elem = new TIMTextElem();
		elem.setText(text);
		return elem;
	}

	private static TIMCustomElem custom(String json) {
		TIMCustomElem elem = new TIMCustomElem();
		elem.setData(json.getBytes());
		return elem;
	}

	@Test
	public void eachKindBecomesItsModelWithItsSummary() {
		// a typed text with a face, as the input bar builds it: the face is its index under an image
		SpannableStringBuilder typed = new SpannableStringBuilder("好的");
		// The appended index sits under an image span, which marks it as a face. The text model
		// turns it into its own element, which is why the message below has two elements.
		typed.append("3");
		typed.setSpan(new ImageSpan(app, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)), 2, 3,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		TIMMessage withFace = new TextMessage(typed, app).getMessage();
		assertEquals(2, withFace.getElementCount());
		Message text = MessageFactory.getMessage(withFace, app);
		assertTrue(text instanceof TextMessage);
		// The summary puts the face back as its entry in Emoticons.FACES, looked up by that index.
		assertEquals("好的" + Emoticons.FACES[3], text.getSummary());

		TIMSoundElem sound = new TIMSoundElem();
		// A message with a sound element alone gets the sound summary.
		assertEquals("[语音]", MessageFactory.getMessage(received(0, sound), app).getSummary());
		// The same sound followed by two texts becomes a different model with the fixed summary
		// AnswerMessage. So the model depends on all of the elements, not only the first.
		Message answer = MessageFactory.getMessage(received(0, sound, text("王芳/u1"), text("血压多少算高？")), app);
		assertEquals("AnswerMessage", answer.getSummary());
		assertEquals("[图片]", MessageFactory.getMessage(received(0, new TIMImageElem()), app).getSummary());

		// Custom elements are read from their JSON. The input-status action with the Ing parameter
		// becomes TYPING.
		CustomMessage typing = (CustomMessage) MessageFactory.getMessage(
				received(0, custom("{\"userAction\":14,\"actionParam\":\"EIMAMSG_InputStatus_Ing\"}")), app);
		assertEquals(CustomMessage.Type.TYPING, typing.getType());
		// The End parameter of the same action gives INVALID.
		CustomMessage typingEnded = (CustomMessage) MessageFactory.getMessage(
				received(0, custom("{\"userAction\":14,\"actionParam\":\"EIMAMSG_InputStatus_End\"}")), app);
		assertEquals(CustomMessage.Type.INVALID, typingEnded.getType());
		// A payload without userAction is INVALID too, and an INVALID message has no summary.
		CustomMessage card = (CustomMessage) MessageFactory.getMessage(
				received(0, custom("{\"msgSign\":\"VisitCard\",\"drName\":\"王建国\"}")), app);
		assertEquals(CustomMessage.Type.INVALID, card.getType());
		assertNull(card.getSummary());
	}

	@Test
	public void aTimeLabelStandsOverTheFirstMessageAndAfterAGapOfOverFiveMinutes() {
		// The messages come 3600, 3300 and 2999 seconds ago. The second is therefore exactly 300
		// seconds after the first, and the third 301 seconds after the second.
		TIMMessage first = received(3600, text("a"));
		TIMMessage soon = received(3600 - 300, text("b"));
		TIMMessage later = received(3600 - 301 - 300, text("c"));
		Message shown = MessageFactory.getMessage(first, app);
		// With no previous message, the first one gets a label.
		shown.setHasTime(null);
		assertTrue(shown.getHasTime());
		shown = MessageFactory.getMessage(soon, app);
		// A gap of exactly 300 seconds is not over five minutes, so there is no label.
		shown.setHasTime(first);
		assertFalse(shown.getHasTime());
		shown = MessageFactory.getMessage(later, app);
		// 301 seconds is over the limit, so the label returns.
		shown.setHasTime(soon);
		assertTrue(shown.getHasTime());
	}

	@Test
	public void theLabelNamesTheDayOnlyWhenItIsNotToday() {
		Calendar now = Calendar.getInstance();
		// A time from today shows only hours and minutes in the default locale. TimeFormatter
		// takes seconds, hence the division by 1000.
		assertEquals(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(now.getTime()),
				TimeFormatter.formatTime(now.getTimeInMillis() / 1000, app));
		Calendar yesterday = (Calendar) now.clone();
		yesterday.add(Calendar.DAY_OF_YEAR, -1);
		String label = TimeFormatter.formatTime(yesterday.getTimeInMillis() / 1000, app);
		// On 1 January, yesterday falls in the previous year. The label then carries the full date
		// instead of the prefix for yesterday.
		if (yesterday.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
			assertEquals("昨天 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(yesterday.getTime()), label);
		} else {
			assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(yesterday.getTime()), label);
		}
		Calendar longAgo = (Calendar) now.clone();
		// Three years back always falls in an earlier year, so the full date is expected.
		longAgo.add(Calendar.YEAR, -3);
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(longAgo.getTime()),
				TimeFormatter.formatTime(longAgo.getTimeInMillis() / 1000, app));
	}
}
