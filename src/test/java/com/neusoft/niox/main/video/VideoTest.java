package com.neusoft.niox.main.video;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.neusoft.niox.main.NXHomeActivity;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.pay.Bookings;
import com.neusoft.niox.main.user.imageselection.NXImageSelectorActivity;
import com.neusoft.niox.main.video.views.InvitationActivity;
import com.neusoft.niox.main.video.views.LiveActivity;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.neusoft.niox.main.hospital.internethouse.NXInternetHouseActivity;
import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.telralor.api1.tf.resp.RegPointDto;
import com.neusoft.niox.start.Start;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A doctor's video invitation: the home screen's receiver signs in to the IM server; the patient
 * waits in the internet clinic and, when it is the patient's turn, the doctor invites by video;
 * the invitation is shown; accepting opens the live screen, declining answers the doctor, also when
 * the home screen was opened anew after its receiver signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
	/** 周敏 (no fee), of the internet clinic of hospital 3 */
	private static final long DOCTOR = 3002;
	private Application app;
	private long patient;
	private ActivityController<NXHomeActivity> home;
	private long regId;
	private TIMConversation fromDoctor;

	@Before
	public void signedInToIm() {
		// the clinic's waiting spinner turns without end: frames come as the app's clock moves on
		ShadowChoreographer.setPaused(true);
		patient = Bookings.signedIn("冯远");
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions("com.neusoft.niox.SEND_NET_INFO", "com.neusoft.niox.RECEIVE_NET_INFO");
		// the IM stand-in lives as long as the JVM: no one is signed in to it yet
		TIMManager.getInstance().logout(null);
		home = Robolectric.buildActivity(NXHomeActivity.class).setup();
		// a consult screen asks the receiver to sign in to the IM server
		app.sendBroadcast(new Intent("com.neusoft.niox.INITIALIZE"), "com.neusoft.niox.RECEIVE_NET_INFO");
		UiWait.until("signed in to IM", () -> TIMManager.getInstance().getLoginUser() != null
				&& !TIMManager.getInstance().getLoginUser().isEmpty());
		while (shadowOf(app).getNextStartedActivity() != null) {
			// screens the home screen started on its own
		}
	}

	/** A booking's 查看就诊记录 goes home with CLEAR_TOP: a new home screen, with its own receiver, replaces this one. */
	private void homeOpenedAnew() {
		Robolectric.buildActivity(NXHomeActivity.class, new Intent(app, NXHomeActivity.class)
				.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).setup();
		home.pause().stop().destroy();
		while (shadowOf(app).getNextStartedActivity() != null) {
			// screens the home screen started on its own
		}
	}

	private InvitationActivity invitation() {
		// a visit at the internet clinic, as its order screen books it; the patient waits in the clinic
		// a time that nobody else of the JVM booked (the most left), so nobody waits ahead
		RegPointDto point = null;
		String now = new java.text.SimpleDateFormat("yyyyMMddHHmmss", java.util.Locale.CHINA).format(new java.util.Date());
		for (java.util.List<RegPointDto> day : Bookings.net().regPoints(null, DOCTOR, 1, null, 302, 1).getRegPoints().values()) {
			for (RegPointDto p : day) {
				point = p.getStartTime().compareTo(now) < 0 ? point : point == null || Integer.parseInt(p.getRmngNum()) > Integer.parseInt(point.getRmngNum()) ? p : point;
			}
		}
		regId = Long.parseLong(Bookings.net().regPoint(patient, 302, DOCTOR, point.getStartTime(), point.getPointId(), "",
				point.getPointDate(), point.getRegLevelId(), point.getRegLevelName(), 1).getRegId());
		Robolectric.buildActivity(NXInternetHouseActivity.class, new Intent(app, NXInternetHouseActivity.class)
				.putExtra("hospId", 3).putExtra("regId", regId)).setup();
		fromDoctor = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "d" + DOCTOR);
		UiWait.until("invitation shown", () -> shadowOf(app).peekNextStartedActivity() != null);
		Intent shown = shadowOf(app).getNextStartedActivity();
		assertEquals(InvitationActivity.class.getName(), shown.getComponent().getClassName());
		InvitationActivity invitation = Robolectric.buildActivity(InvitationActivity.class, shown).setup().get();
		assertEquals("周敏", ((TextView) invitation.findViewById(R.id.tv_doctor_name)).getText().toString());
		return invitation;
	}

	@Test
	public void acceptingOpensTheLiveScreenInTheDoctorsRoom() throws Exception {
		LiveActivity screen = accepting();
		// 发送图片: the picture chosen in the album is uploaded to the visit
		screen.findViewById(R.id.ll_send_image).performClick();
		File photo = File.createTempFile("treat", ".png");
		Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo));
		Start.Gallery.pictures.add(photo);
		Robolectric.setupContentProvider(Start.Gallery.class, MediaStore.AUTHORITY);
		NXImageSelectorActivity picker = Robolectric.buildActivity(NXImageSelectorActivity.class,
				shadowOf(screen).getNextStartedActivity()).setup().get();
		RecyclerView images = (RecyclerView) picker.findViewById(R.id.rcl_images);
		UiWait.until("the gallery's pictures", () -> images.getChildCount() > 0);
		Start.Gallery.pictures.remove(photo);
		images.getChildAt(0).findViewById(R.id.v_grid_check_area).performClick();
		picker.findViewById(R.id.tv_selector_done).performClick();
		UiWait.until("uploaded", () -> Bookings.net().getDescSymptom(regId).getSymptonPicsSize() == 1);
		RecyclerView sent = (RecyclerView) screen.findViewById(R.id.rcl_images);
		UiWait.until("no more 发送中", () -> sent.getChildCount() == 1 && !sent.getChildAt(0).findViewById(R.id.tv_sending).isShown());
	}

	@Test
	public void theChosenBackCameraStaysWhenTheDoctorsVideoComesAgain() {
		// a device with the front camera (0) and a back one (1)
		ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
		ShadowCamera.addCameraInfo(1, new Camera.CameraInfo());
		LiveActivity screen = accepting();
		android.view.View video = screen.findViewById(R.id.video_root_view);
		UiWait.until("own video from the front camera, mirrored", () -> video.getScaleX() == -1f);
		screen.findViewById(R.id.ll_exchange).performClick();
		UiWait.until("own video from the back camera", () -> video.getScaleX() == 1f);
		// the doctor's video comes again, as the AV SDK announces it
		app.sendBroadcast(new Intent("com.tencent.qcloud.suixinbo.ACTION_CAMERA_OPEN_IN_LIVE").putStringArrayListExtra("ids",
				new ArrayList<String>(Arrays.asList(com.neusoft.niox.main.video.models.CurLiveInfo.getHostID()))),
				"com.neusoft.niox.SEND_NET_INFO");
		UiWait.idle(300);
		assertEquals(1f, video.getScaleX(), 0f);
	}

	@Test
	public void acceptingAfterHomeWasOpenedAnewOpensTheLiveScreen() {
		homeOpenedAnew();
		accepting();
	}

	private LiveActivity accepting() {
		invitation().findViewById(R.id.ll_agree).performClick();
		UiWait.until("live screen started", () -> shadowOf(app).peekNextStartedActivity() != null);
		Intent live = shadowOf(app).getNextStartedActivity();
		assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
		assertEquals(3, live.getIntExtra("hostHospId", -1));
		LiveActivity screen = Robolectric.buildActivity(LiveActivity.class, live).setup().get();
		// the video layer leaves the controls (挂断 ...) their room on the screen
		android.view.View root = screen.findViewById(R.id.video_root_view).getRootView();
		UiWait.until("laid out", () -> root.getHeight() > 0);
		android.view.View hangUp = screen.findViewById(R.id.ll_disconnect);
		assertTrue(hangUp.getHeight() > 0 && hangUp.getBottom() <= ((android.view.View) hangUp.getParent()).getHeight());
		assertEquals(40000 + regId % 10000, com.neusoft.niox.main.video.models.CurLiveInfo.getRoomNum());
		return screen;
	}

	@Test
	public void decliningAfterHomeWasOpenedAnewAnswersTheDoctorAndEndsTheCall() {
		homeOpenedAnew();
		InvitationActivity invitation = invitation();
		long before = fromDoctor.getUnreadMessageNum();
		invitation.findViewById(R.id.ll_refuse).performClick();
		assertEquals(true, invitation.isFinishing());
		UiWait.until("the doctor got the answer", () -> {
			final TIMMessage[] last = new TIMMessage[1];
			fromDoctor.getMessage(1, null, new com.tencent.TIMValueCallBack<java.util.List<TIMMessage>>() {
				@Override
				public void onError(int code, String desc) {
				}

				@Override
				public void onSuccess(java.util.List<TIMMessage> msgs) {
					last[0] = msgs.isEmpty() ? null : msgs.get(0);
				}
			});
			UiWait.idle(50);
			return last[0] != null && last[0].isSelf()
					&& "1 ".equals(new String(((TIMCustomElem) last[0].getElement(0)).getData(), StandardCharsets.UTF_8));
		});
		assertEquals(null, shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void aSecondTapOnRefuseBeforeThePromptIsGoneDoesNotCrash() {
		InvitationActivity invitation = Robolectric.buildActivity(InvitationActivity.class,
				new Intent(app, InvitationActivity.class).putExtra("hostName", "周敏")).setup().get();
		invitation.findViewById(R.id.ll_refuse).performClick();
		invitation.findViewById(R.id.ll_refuse).performClick();
		assertTrue(invitation.isFinishing());
	}

	@Test
	public void anInvitationIsShownAlsoWhenTheDoctorLookupFails() {
		// a doctor that the server does not know: the lookup answers with an error
		TIMCustomElem elem = new TIMCustomElem();
		elem.setData("10 9999 d9999 41234 3".getBytes(StandardCharsets.UTF_8));
		TIMMessage message = new TIMMessage();
		message.addElement(elem);
		TIMManager.getInstance().getConversation(TIMConversationType.C2C, "d9999").receive(message, "d9999", System.currentTimeMillis() / 1000);
		UiWait.until("invitation shown", () -> shadowOf(app).peekNextStartedActivity() != null);
		assertEquals(InvitationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aChosenPictureWhoseFileIsGoneFailsAndAnotherCanBeChosen() {
		LiveActivity screen = accepting();
		app.sendBroadcast(new Intent("com.neusoft.niox.IMAGE_SELECTED").putStringArrayListExtra("selectedImages",
				new ArrayList<String>(Arrays.asList(new File(app.getCacheDir(), "gone.png").getPath()))));
		RecyclerView sent = (RecyclerView) screen.findViewById(R.id.rcl_images);
		UiWait.until("failed", () -> sent.getChildCount() == 1 && sent.getChildAt(0).findViewById(R.id.vw_failed).isShown());
		// two quick taps: the first retries (it fails again), the second comes before the list is laid out anew
		sent.getChildAt(0).performClick();
		sent.getChildAt(0).performClick();
		screen.findViewById(R.id.ll_send_image).performClick();
		assertEquals(NXImageSelectorActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
