package com.neusoft.niox.main.video;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.neusoft.niox.main.NXHomeActivity;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.pay.Bookings;
import com.neusoft.niox.main.video.views.InvitationActivity;
import com.neusoft.niox.main.video.views.LiveActivity;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A doctor's video invitation: the home screen's receiver signs in to the IM server, hears the
 * invitation and shows it; accepting opens the live screen, declining answers the doctor.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
	private static final String DOCTOR = "dr4001";
	private Application app;
	private TIMConversation fromDoctor;

	@Before
	public void invited() {
		Bookings.signedIn("冯远");
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions("com.neusoft.niox.SEND_NET_INFO", "com.neusoft.niox.RECEIVE_NET_INFO");
		// the IM stand-in lives as long as the JVM: no one is signed in to it yet
		TIMManager.getInstance().logout(null);
		Robolectric.buildActivity(NXHomeActivity.class).setup();
		// a consult screen asks the receiver to sign in to the IM server
		app.sendBroadcast(new Intent("com.neusoft.niox.INITIALIZE"), "com.neusoft.niox.RECEIVE_NET_INFO");
		UiWait.until("signed in to IM", () -> TIMManager.getInstance().getLoginUser() != null
				&& !TIMManager.getInstance().getLoginUser().isEmpty());
		while (shadowOf(app).getNextStartedActivity() != null) {
			// screens the home screen started on its own
		}
		// the doctor (吴德, hospital 4) invites the patient to room 43228
		TIMMessage invitation = new TIMMessage();
		TIMCustomElem elem = new TIMCustomElem();
		elem.setData(("10 4001 " + DOCTOR + " 43228 4").getBytes(StandardCharsets.UTF_8));
		invitation.addElement(elem);
		fromDoctor = TIMManager.getInstance().getConversation(TIMConversationType.C2C, DOCTOR);
		fromDoctor.receive(invitation, DOCTOR, System.currentTimeMillis() / 1000);
	}

	private InvitationActivity invitation() {
		UiWait.until("invitation shown", () -> shadowOf(app).peekNextStartedActivity() != null);
		Intent shown = shadowOf(app).getNextStartedActivity();
		assertEquals(InvitationActivity.class.getName(), shown.getComponent().getClassName());
		InvitationActivity invitation = Robolectric.buildActivity(InvitationActivity.class, shown).setup().get();
		assertEquals("吴德", ((TextView) invitation.findViewById(R.id.tv_doctor_name)).getText().toString());
		return invitation;
	}

	@Test
	public void acceptingOpensTheLiveScreenInTheDoctorsRoom() {
		invitation().findViewById(R.id.ll_agree).performClick();
		UiWait.until("live screen started", () -> shadowOf(app).peekNextStartedActivity() != null);
		Intent live = shadowOf(app).getNextStartedActivity();
		assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
		assertEquals(4, live.getIntExtra("hostHospId", -1));
		assertNotNull(Robolectric.buildActivity(LiveActivity.class, live).setup().get());
		assertEquals(43228, com.neusoft.niox.main.video.models.CurLiveInfo.getRoomNum());
	}

	@Test
	public void decliningAnswersTheDoctorAndEndsTheCall() {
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
}
