/*
 * Tests the group chat of a live broadcast under Robolectric, each test as a newly signed-up user.
 * ChatActivity is opened either through open(), which logs in to the IM and builds the activity
 * with the extras a broadcast's detail gives, or from the detail screen itself. Incoming messages
 * are injected with receive() into the group conversation named by room. The test reads back
 * chat.messages and the texts of rows that the ListView adapter builds on demand. Started
 * activities and their results are taken from the activity shadows and replayed into new
 * controllers. Voice playback is checked through ShadowMediaPlayer timing and the broadcasts the
 * app sends.
 */
package com.telralor.tim.timchat.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.neusoft.niox.main.NXHomeActivity;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.guide.livebroadcast.NXLiveBroadcastDetailActivity;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.hospital.Screens;
import com.neusoft.niox.main.treatment.medicaloutputpatient.NXMedicalOutputPatientActivity;
import com.neusoft.niox.main.user.member.NXHealthCardInfoActivity;
import com.neusoft.niox.main.user.imageselection.NXImageSelectorActivity;
import com.neusoft.niox.main.video.presenters.LoginHelper;
import com.telralor.tim.timchat.model.AnswerMessage;
import com.telralor.tim.timchat.utils.Emoticons;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMImageElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMSoundElem;
import com.tencent.TIMTextElem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chat of a live broadcast, opened as the broadcast's detail screen opens it, on the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
	/**
	 * The group id that open() passes as identify and that conversation() and receive() address,
	 * so the screen and the injected messages meet in one conversation.
	 */
	private final String room = "live" + UiWait.newPhone();
	private Application app;
	private ActivityController<ChatActivity> controller;
	private ChatActivity chat;

	/**
	 * Runs before every test, so each one starts in a started application as a newly signed-up
	 * user.
	 */
	@Before
	public void signedIn() {
		app = RuntimeEnvironment.getApplication();
		NioxApplication.startUp(app);
		String phone = UiWait.newPhone();
		UiWait.signUp(phone, "王芳", "pass123");
	}

	/**
	 * Opens the chat with the extras that ChatActivity.startChat gives it from the broadcast's detail,
	 * once the detail has logged in to the IM.
	 */
	private void open() {
		new LoginHelper(app, null).imLogin("u" + UiWait.newPhone(), "sig");
		Intent intent = new Intent(app, ChatActivity.class).putExtra("identify", room)
				.putExtra("type", TIMConversationType.Group).putExtra("title", "高血压的日常管理")
				.putExtra("chatInputType", 2);
		// setup() takes the activity through create, start, resume and visible, so its views can
		// be found at once; the short idle follows before the test acts.
		controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
		chat = controller.get();
		UiWait.idle(100);
	}

	private TIMConversation conversation() {
		return TIMManager.getInstance().getConversation(TIMConversationType.Group, room);
	}

	private static TIMMessage text(String text) {
		TIMMessage message = new TIMMessage();
		TIMTextElem elem = new TIMTextElem();
		elem.setText(text);
		message.addElement(elem);
		return message;
	}

	private static TIMMessage custom(String json) {
		TIMMessage message = new TIMMessage();
		TIMCustomElem elem = new TIMCustomElem();
		elem.setData(json.getBytes());
		message.addElement(elem);
		return message;
	}

	private void receive(TIMMessage message, long secondsAgo) {
		// The timestamp is in epoch seconds, currentTimeMillis / 1000 minus secondsAgo; every test
		// here passes 0, which stamps the message now.
		conversation().receive(message, "d42", System.currentTimeMillis() / 1000 - secondsAgo);
	}

	private View row(int i) {
		// Asks the adapter for row i with no view to recycle, so it works for rows the ListView
		// never laid out, and each call binds the row afresh.
		ListView list = (ListView) chat.findViewById(R.id.list);
		return list.getAdapter().getView(i, null, list);
	}

	/** The visible texts of each row of the message list. */
	private List<String> rows() {
		List<String> rows = new ArrayList<>();
		// One entry per message in chat.messages, which assumes the adapter has a row for each.
		for (int i = 0; i < chat.messages.size(); i++) {
			rows.add(texts(row(i)));
		}
		return rows;
	}

	private static String texts(View view) {
		// Hidden views give nothing, a TextView gives its text followed by "|", and a group joins
		// its children depth first. A row with a name text and a department text thus yields
		// "name|dept|", the form the contains checks match.
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (view instanceof TextView) {
			return ((TextView) view).getText() + "|";
		}
		StringBuilder texts = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts.toString();
	}

	/** A picture as a camera or another member leaves it: a PNG file of that size. */
	private static File png(File file, int width, int height) throws IOException {
		// A new TYPE_INT_RGB image has all pixels zero, so the file is a black picture whose width
		// and height are all that the tests rely on.
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(width, height,
				java.awt.image.BufferedImage.TYPE_INT_RGB), "png", file);
		return file;
	}

	@Test
	public void theChatOfALiveBroadcastOpensFromItsDetailWithTheDoctorsMessages() {
		// The detail screen must find no IM session here, unlike the session that open() creates.
		TIMManager.getInstance().logout(null);
		shadowOf(app).grantPermissions("com.neusoft.niox.SEND_NET_INFO", "com.neusoft.niox.RECEIVE_NET_INFO");
		Robolectric.buildActivity(NXHomeActivity.class).setup();
		Intent toDetail = new Intent(app, NXLiveBroadcastDetailActivity.class).putExtra(NXLiveBroadcastDetailActivity.ACT_ID, "1");
		NXLiveBroadcastDetailActivity detail = Robolectric.buildActivity(NXLiveBroadcastDetailActivity.class, toDetail)
				.setup().get();
		TextView enter = (TextView) detail.findViewById(R.id.tv_ensure);
		UiWait.until("the broadcast's detail", () -> "进入直播".equals(enter.getText().toString()));
		// not yet logged in to the IM: the detail has the IM login done, then joins the group
		enter.performClick();
		Intent[] started = new Intent[1];
		// The one-element array carries the polled intent out of the lambda. Each poll takes the
		// next started activity, so any other started screen is skipped until one targets
		// ChatActivity.
		UiWait.until("the chat started", () -> (started[0] = shadowOf(detail).getNextStartedActivity()) != null
				&& started[0].getComponent() != null
				&& ChatActivity.class.getName().equals(started[0].getComponent().getClassName()));

		controller = Robolectric.buildActivity(ChatActivity.class, started[0]).setup();
		chat = controller.get();
		// The broadcast's history holds six messages, which the checks below address as rows 0 to
		// 5 in that order.
		UiWait.until("the broadcast's messages", () -> chat.messages.size() == 6);
		String title = ((TextView) chat.findViewById(R.id.title_text)).getText().toString();
		// The title starts with the broadcast name that the detail passed, followed by an opening
		// parenthesis.
		assertTrue(title, title.startsWith("高血压的日常管理("));
		List<String> rows = rows();
		assertTrue(rows.get(0), rows.get(0).contains("王建国 医生|") && rows.get(0).contains("大家好，我是王建国"));
		assertTrue(rows.get(1), rows.get(1).contains("王建国|北京和安医院 内科|"));
		// the member's medical record and her disease description, as the chat module shows them
		assertTrue(rows.get(3), rows.get(3).contains("张女士|") && rows.get(3).contains("北京和安医院| —内科|"));
		assertTrue(rows.get(4), rows.get(4).contains("张女士 女\n血压常在150/95左右"));
		assertTrue(rows.get(5), rows.get(5).contains("回复 张女士|请问平时需要注意什么？|"));
		assertTrue(chat.findViewById(R.id.btn_add).isShown());
		// tapped, her record opens her visit and her description her health card
		((View) row(3).findViewById(R.id.tv_hospital_name).getParent()).performClick();
		NXMedicalOutputPatientActivity record = Robolectric.buildActivity(NXMedicalOutputPatientActivity.class,
				Screens.started(chat)).setup().get();
		UiWait.until("her record", () -> "张女士".equals(UiWait.text(record, R.id.tv_patient_name)));
		assertEquals("王建国", UiWait.text(record, R.id.tv_med_doctor));
		((View) row(4).findViewById(R.id.desc_text).getParent()).performClick();
		NXHealthCardInfoActivity card = Robolectric.buildActivity(NXHealthCardInfoActivity.class, Screens.started(chat))
				.setup().get();
		assertEquals("高血压", UiWait.text(card, R.id.et_medical_history_input));

		// The toggle filters the list down to the three doctor's messages and switches its own
		// label.
		chat.findViewById(R.id.tv_change_show_state).performClick();
		UiWait.until("the doctor's messages only", () -> chat.messages.size() == 3);
		assertEquals("查看全部", ((TextView) chat.findViewById(R.id.tv_change_show_state)).getText().toString());
	}

	@Test
	public void sentTextShowsInTheListAndAnEmptyOneIsNotSent() {
		open();
		((EditText) chat.findViewById(R.id.input)).setText("请问饭后能量血压吗");
		chat.findViewById(R.id.btn_send).performClick();
		UiWait.until("the text in the list", () -> chat.messages.size() == 1);
		assertTrue(rows().get(0).contains("请问饭后能量血压吗"));
		assertTrue(chat.messages.get(0).isSelf());
		assertEquals("", ((EditText) chat.findViewById(R.id.input)).getText().toString());

		// A second send with the input just cleared must add nothing: after 500 ms the list still
		// holds one message and the conversation stores one.
		chat.findViewById(R.id.btn_send).performClick();
		UiWait.idle(500);
		assertEquals(1, chat.messages.size());
		List<TIMMessage> stored = new ArrayList<>();
		// Up to 20 messages are asked for, more than the test can have sent, so the stored count
		// is exact.
		conversation().getMessage(20, null, new com.tencent.TIMValueCallBack<List<TIMMessage>>() {
			public void onError(int code, String desc) {
			}

			public void onSuccess(List<TIMMessage> messages) {
				stored.addAll(messages);
			}
		});
		UiWait.idle(10);
		assertEquals(1, stored.size());
	}

	@Test
	public void anOwnMessageShowsTheStoredHeadPicture() throws Exception {
		// The head picture's path is stored under headImg in the User preferences before the chat
		// opens. At 60 by 20 the picture is wider than tall, which is how the wait below tells it
		// apart.
		com.neusoft.niox.utils.SharedPrefUtils.getInstance("User", app).putString("headImg",
				png(File.createTempFile("head", ".png"), 60, 20).getPath());
		open();
		((EditText) chat.findViewById(R.id.input)).setText("您好");
		chat.findViewById(R.id.btn_send).performClick();
		UiWait.until("the text in the list", () -> chat.messages.size() == 1);
		android.widget.ImageView avatar = (android.widget.ImageView) row(0).findViewById(R.id.rightAvatar);
		// the stored picture is wide, the default head square
		UiWait.until("the head picture", () -> ((android.graphics.drawable.BitmapDrawable) avatar.getDrawable()).getBitmap()
				.getWidth() > ((android.graphics.drawable.BitmapDrawable) avatar.getDrawable()).getBitmap().getHeight());
	}

	@Test
	public void anEmoticonIsSentAndShownAsItsPicture() {
		open();
		chat.findViewById(R.id.btn_emoticon).performClick();
		GridView faces = (GridView) chat.findViewById(R.id.emoticon_panel);
		// Position 3 with id 3 picks the fourth face; the sent message's summary is that face's
		// bracketed name.
		faces.performItemClick(null, 3, 3);
		chat.findViewById(R.id.btn_send).performClick();
		UiWait.until("the emoticon in the list", () -> chat.messages.size() == 1);
		assertEquals("[流泪]", chat.messages.get(0).getSummary());
		TextView bubble = (TextView) ((ViewGroup) row(0).findViewById(R.id.rightMessage)).getChildAt(0);
		// The sent face shows as exactly one ImageSpan in the text of the right-hand bubble.
		assertEquals(1, ((android.text.Spanned) bubble.getText()).getSpans(0, bubble.length(), ImageSpan.class).length);
	}

	@Test
	public void anotherMembersMessageShowsAndTheUnreadCountFollows() {
		open();
		receive(text("大家好，直播马上开始"), 0);
		UiWait.until("the message in the list", () -> chat.messages.size() == 1);
		assertFalse(chat.messages.get(0).isSelf());
		assertTrue(rows().get(0).contains("大家好，直播马上开始"));
		// A message that arrives while the chat is open does not stay unread.
		assertEquals(0, conversation().getUnreadMessageNum());

		// once the chat is left, what arrives stays unread until it is opened and left again
		chat.finish();
		// pause, stop and destroy take the activity through the rest of its lifecycle before the
		// next message arrives.
		controller.pause().stop().destroy();
		receive(text("今天讲高血压的饮食"), 0);
		UiWait.idle(100);
		assertEquals(1, conversation().getUnreadMessageNum());
		open();
		UiWait.until("both messages", () -> chat.messages.size() == 2);
		assertTrue(rows().get(1).contains("今天讲高血压的饮食"));
		// Checked right after pause: by then the reopened chat has left the count at 0 again, down
		// from 1.
		controller.pause();
		assertEquals(0, conversation().getUnreadMessageNum());
	}

	@Test
	public void customMessagesAreShownAsTheirModelsSay() {
		open();
		receive(custom("{\"msgSign\":\"VisitCard\",\"drName\":\"王建国\",\"drNo\":\"42\",\"hospName\":\"第一医院\","
				+ "\"deptName\":\"心内科\"}"), 0);
		receive(custom("{\"msgSign\":\"MedicalRecord\",\"patient\":\"李明\",\"gender\":\"1\",\"bornDate\":\"19800101\","
				+ "\"hospName\":\"第一医院\",\"dept\":\"心内科\",\"regId\":\"7\",\"hospId\":\"1\",\"patientId\":3}"), 0);
		receive(custom("{\"patientInfo\":\"李明 男\",\"patientDescribe\":\"头晕三天\",\"patientId\":3}"), 0);
		// The fourth custom message, a typing status, adds no row, so four received messages give
		// three rows.
		receive(custom("{\"userAction\":14,\"actionParam\":\"EIMAMSG_InputStatus_Ing\"}"), 0);
		UiWait.until("the cards in the list", () -> chat.messages.size() == 3);
		UiWait.idle(200);
		List<String> rows = rows();
		assertTrue(rows.get(0), rows.get(0).contains("王建国|第一医院 心内科|"));
		assertTrue(rows.get(1), rows.get(1).contains("李明|") && rows.get(1).contains("第一医院| —心内科|"));
		assertTrue(rows.get(2), rows.get(2).contains("李明 男\n头晕三天|"));
	}

	@Test
	public void aPictureIsSentFromThePreviewOriginalOrNotAndAReceivedOneOpens() throws Exception {
		open();
		// the "more" panel offers the album (the app's image selector) and the camera
		chat.findViewById(R.id.btn_add).performClick();
		chat.findViewById(R.id.btn_image).performClick();
		assertEquals(NXImageSelectorActivity.class.getName(),
				shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
		// Registering an activity for ACTION_IMAGE_CAPTURE gives the photo button a camera that
		// the shadow package manager resolves.
		ResolveInfo camera = new ResolveInfo();
		camera.activityInfo = new android.content.pm.ActivityInfo();
		camera.activityInfo.packageName = "camera";
		camera.activityInfo.name = "Camera";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

		String[] sent = new String[2];
		for (boolean original : new boolean[]{false, true}) {
			// Each pass writes a 2000 by 1000 PNG at the EXTRA_OUTPUT path that the capture intent
			// names, as a camera would. It then reports RESULT_OK with no data, so the chat must
			// find the picture at the path it chose.
			chat.findViewById(R.id.btn_photo).performClick();
			ShadowActivity.IntentForResult capture = shadowOf(chat).getNextStartedActivityForResult();
			Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			png(new File(output.getPath()), 2000, 1000);
			shadowOf(chat).receiveResult(capture.intent, Activity.RESULT_OK, null);
			Intent toPreview = shadowOf(chat).getNextStartedActivity();
			ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, toPreview).setup().get();
			((CheckBox) preview.findViewById(R.id.is_ori)).setChecked(original);
			preview.findViewById(R.id.btn_send).performClick();
			assertTrue(preview.isFinishing());
			// The preview's result code and intent are delivered to the chat as the result of the
			// request that started the preview.
			shadowOf(chat).receiveResult(toPreview, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
			int index = original ? 1 : 0;
			UiWait.until("the picture in the list", () -> chat.messages.size() == index + 1);
			sent[index] = ((TIMImageElem) chat.messages.get(index).getMessage().getElement(0)).getPath();
			// With the original box checked the captured file itself is sent; unchecked, a
			// different, non-empty file is sent.
			if (original) {
				assertEquals(output.getPath(), sent[index]);
			} else {
				assertNotEquals(output.getPath(), sent[index]);
				assertTrue(new File(sent[index]).length() > 0);
			}
		}

		TIMMessage picture = new TIMMessage();
		TIMImageElem image = new TIMImageElem();
		image.setPath(png(File.createTempFile("received", ".png"), 300, 200).getPath());
		picture.addElement(image);
		receive(picture, 0);
		UiWait.until("the received picture", () -> chat.messages.size() == 3);
		((ViewGroup) row(2).findViewById(R.id.leftMessage)).performClick();
		UiWait.idle(10);
		Intent view = shadowOf(chat).getNextStartedActivity();
		assertEquals(ImageViewActivity.class.getName(), view.getComponent().getClassName());
		assertEquals(image.getPath(), view.getStringExtra("currentUrl"));
		assertEquals(3, view.getStringArrayListExtra("imageUrls").size());
		ImageViewActivity viewer = Robolectric.buildActivity(ImageViewActivity.class, view).setup().get();
		assertEquals(2, ((android.support.v4.view.ViewPager) viewer.findViewById(R.id.view_pager)).getCurrentItem());
	}

	@Test
	public void aVoiceAnswerPlaysOnTheMediaPlayerToTheEnd() {
		// Every media source reports a 1000 ms clip with no preparation delay, so playback ends
		// within the 1500 ms idle below.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		open();
		TIMMessage answer = new TIMMessage();
		TIMSoundElem sound = new TIMSoundElem();
		sound.setData(new byte[]{'R', 'I', 'F', 'F', 0, 0, 0, 0});
		sound.setDuration(3);
		answer.addElement(sound);
		// After the sound, the first text holds a name and id split by a slash and the second the
		// question; only the name shows after 回复.
		answer.addElement(text("王芳/u1").getElement(0));
		answer.addElement(text("血压多少算高？").getElement(0));
		receive(answer, 0);
		UiWait.until("the voice fetched", () -> chat.messages.size() == 1 && chat.messages.get(0).isVoiceVisible);
		assertTrue(chat.messages.get(0) instanceof AnswerMessage);
		View row = row(0);
		assertTrue(texts(row), texts(row).contains("3\"|") && texts(row).contains("回复 王芳|血压多少算高？|"));

		row.findViewById(R.id.ll_voice).performClick();
		List<String> sent = broadcasts();
		assertTrue(sent.toString(), sent.contains("com.neusoft.niox.AUDIO_STARTED"));
		assertFalse(sent.contains("com.neusoft.niox.AUDIO_STOPPED"));
		// Playing marks the clip as heard in the voiceMessage preferences, under the message's
		// unique id.
		assertTrue(app.getSharedPreferences("voiceMessage", 0).getBoolean("" + answer.getMsgUniqueId(), false));
		UiWait.idle(1500);
		assertTrue(broadcasts().contains("com.neusoft.niox.AUDIO_STOPPED"));
	}

	@Test
	public void aFacePutBeforeAnEarlierOneIsSentInItsPlace() {
		open();
		EditText input = (EditText) chat.findViewById(R.id.input);
		input.setText("好的");
		input.setSelection(2);
		chat.findViewById(R.id.btn_emoticon).performClick();
		GridView faces = (GridView) chat.findViewById(R.id.emoticon_panel);
		faces.performItemClick(null, 3, 3);
		// The cursor moves to 0 before the second face, so that face lands before the text and the
		// summary reads face 5, the text, then face 3.
		input.setSelection(0);
		faces.performItemClick(null, 5, 5);
		chat.findViewById(R.id.btn_send).performClick();
		UiWait.until("the text in the list", () -> chat.messages.size() == 1);
		assertEquals(Emoticons.FACES[5] + "好的" + Emoticons.FACES[3], chat.messages.get(0).getSummary());
	}

	@Test
	public void aRecordWithoutGenderAndAnEmptyCustomMessageAreShown() {
		open();
		receive(custom("{\"msgSign\":\"MedicalRecord\",\"patient\":\"李明\",\"hospName\":\"第一医院\"}"), 0);
		// An empty custom payload still adds a row, so both messages reach the list.
		receive(custom(""), 0);
		UiWait.until("both in the list", () -> chat.messages.size() == 2);
		UiWait.idle(200);
		assertTrue(rows().get(0), rows().get(0).contains("李明|"));
	}

	@Test
	public void aVoiceRedrawnWhilePlayingGoesOnToTheNextUnheardOne() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		open();
		TIMMessage voice = new TIMMessage();
		TIMMessage answer = new TIMMessage();
		for (TIMMessage message : new TIMMessage[]{voice, answer}) {
			TIMSoundElem sound = new TIMSoundElem();
			sound.setData(new byte[]{'R', 'I', 'F', 'F', 0, 0, 0, 0});
			sound.setDuration(1);
			message.addElement(sound);
		}
		answer.addElement(text("王芳/u1").getElement(0));
		receive(voice, 0);
		receive(answer, 0);
		UiWait.until("both fetched", () -> chat.messages.size() == 2 && chat.messages.get(0).isVoiceVisible
				&& chat.messages.get(1).isVoiceVisible);
		// Clicking the plain voice starts it. After its 1000 ms clip the answer, still unheard,
		// plays and is marked heard; once it ends, the stop broadcast is sent.
		row(0).findViewById(R.id.leftMessage).performClick();
		// the list redraws each clip while it plays
		row(0);
		UiWait.idle(1200);
		assertTrue(app.getSharedPreferences("voiceMessage", 0).getBoolean("" + answer.getMsgUniqueId(), false));
		row(1);
		UiWait.idle(1200);
		assertTrue(broadcasts().contains("com.neusoft.niox.AUDIO_STOPPED"));
	}

	private List<String> broadcasts() {
		List<String> actions = new ArrayList<>();
		// The shadow keeps every broadcast sent since the test began, so the checks also see
		// earlier ones.
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			actions.add(intent.getAction());
		}
		return actions;
	}
}
