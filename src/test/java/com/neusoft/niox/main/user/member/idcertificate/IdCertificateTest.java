/*
 * Robolectric tests of a member's real-name certificate. certificateOf opens the certificate
 * screen with the member's extras, shoots both sides of the ID card on the camera screen, and
 * hands the photos back to the certificate screen. Each test then submits and checks the member on
 * the server: auth status goes from "0" to "1" on success and stays "0" when the ID number is
 * refused or the server cannot be reached. The camera runs under the DeviceCamera shadow named in
 * the config.
 */
package com.neusoft.niox.main.user.member.idcertificate;

import android.content.Intent;
import android.view.SurfaceHolder;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.start.Start;
import com.telralor.api1.tf.resp.PatientDto;
import com.telralor.logic.net.NetServiceImplByThrift;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import static com.neusoft.niox.main.user.Screens.throttle;
import static com.neusoft.niox.main.user.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Real-name certificate of a member: the ID card's two sides (shot on the camera screen, whose
 * device camera takes a plain picture, and left in its disk cache) are uploaded with the ID number.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Start.DeviceCamera.class)
public class IdCertificateTest {
	/**
	 * Client for the app's server, used to create members and read their certificate state.
	 */
	private NetServiceImplByThrift net;
	/**
	 * Set by certificateOf, then read by each test.
	 */
	private NXIdCertificateActivity certificate;

	@Before
	public void signedUp() {
		NioxApplication.startUp(RuntimeEnvironment.getApplication());
		UiWait.signUp(UiWait.newPhone(), "周明", "abc123");
		net = NetServiceImplByThrift.getInstance(RuntimeEnvironment.getApplication());
	}

	/** The member's certificate screen as personal info opens it, with both sides of the ID card shot. */
	private void certificateOf(PatientDto member) {
		// Precondition: the member is not yet certified.
		assertEquals("0", member.getAuthStatus());
		certificate = Robolectric.buildActivity(NXIdCertificateActivity.class, new Intent()
				.putExtra("identity", member.getPapersNo()).putExtra("pId", member.getPatientId()).putExtra("state", "0")
				.putExtra("phoneNo", member.getPhoneNo()).putExtra("reId", member.getRelationId())
				.putExtra("name", member.getName())).setup().get();
		certificate.findViewById(R.id.state_layout).performClick();
		Intent asked = shadowOf(certificate).getNextStartedActivityForResult().intent;
		// The state row must start the camera screen, and it does so for a result.
		assertEquals(NXGetPhotoActivity.class.getName(), asked.getComponent().getClassName());
		// the camera screen with its window's focus and surface shoots the front, then the back
		ActivityController<NXGetPhotoActivity> camera = Robolectric.buildActivity(NXGetPhotoActivity.class, asked)
				.setup().windowFocusChanged(true);
		// The fake surface holder does not call its callbacks by itself, so surfaceCreated is
		// called by hand on each registered callback.
		ShadowSurfaceView.FakeSurfaceHolder surface =
				((ShadowSurfaceView) Shadow.extract(camera.get().findViewById(R.id.sv))).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : surface.getCallbacks()) {
			callback.surfaceCreated(surface);
		}
		// Two rounds of shoot and next: the front side first, then the back.
		for (int side = 0; side < 2; side++) {
			camera.get().findViewById(R.id.iv_take_photo).performClick();
			camera.get().findViewById(R.id.iv_next).performClick();
		}
		// After both sides the camera screen reports RESULT_GETPHOTO_SUCCESS, and its result is
		// passed on to the certificate screen.
		assertEquals(NXGetPhotoActivity.RESULT_GETPHOTO_SUCCESS, shadowOf(camera.get()).getResultCode());
		shadowOf(certificate).receiveResult(asked, NXGetPhotoActivity.RESULT_GETPHOTO_SUCCESS, shadowOf(camera.get()).getResultIntent());
	}

	/**
	 * Index 0 of the account's patients is the user.
	 */
	private PatientDto me() {
		return net.queryPatients(-1L, "", "", -1).getPatients().get(0);
	}

	@Test
	public void bothSidesAndTheIdNumberAreSubmitted() {
		certificateOf(me());
		type(certificate, R.id.identity, "110101198001011232");
		certificate.findViewById(R.id.button_submit).performClick();
		UiWait.until("certificate sent", () -> "1".equals(me().getAuthStatus()));
		// Both sides are stored as pictures, along with the typed number.
		assertEquals(2, me().getPapersPics().size());
		assertEquals("110101198001011232", me().getPapersNo());
	}

	@Test
	public void aMemberKeepsWhatTheCertificateDoesNotCarry() {
		// 父亲 李强: a man with an ID card, his height and blood type A
		PatientDto father = net.addPatient(3, "李强", 1, "13900000007", "110101196001011233", 1, "", 175, 70, "", "",
				"", "", "", 1, 0).getPatient();
		// The father is certified without typing an ID number.
		certificateOf(father);
		certificate.findViewById(R.id.button_submit).performClick();
		UiWait.until("certificate sent", () -> "1".equals(net.queryPatients(Long.parseLong(father.getPatientId()), "", "", -1)
				.getPatients().get(0).getAuthStatus()));
		PatientDto saved = net.queryPatients(Long.parseLong(father.getPatientId()), "", "", -1).getPatients().get(0);
		// Gender, paper type, ID number, height and blood type are all kept, although the
		// certificate screen was given only the extras in certificateOf.
		assertEquals("1", saved.getGender());
		// an ID card: the member screen and the family list show its number
		assertEquals("1", saved.getPapersTypeId());
		assertEquals("110101196001011233", saved.getPapersNo());
		assertEquals("175", saved.getStature());
		assertEquals("1", saved.getBloodType());
	}

	@Test
	public void aFailedUploadIsReported() throws Exception {
		certificateOf(me());
		type(certificate, R.id.identity, "110101198001011232");
		// the server cannot be reached
		int closedPort;
		// Binds a free port and closes it at once, which yields a port nothing listens on.
		try (ServerSocket s = new ServerSocket(0)) {
			closedPort = s.getLocalPort();
		}
		android.content.res.Resources res = certificate.getResources();
		// Points the client at that port for both the plain and the SSL connection.
		NetServiceImplByThrift.setInfo(res.getString(R.string.host), closedPort, closedPort, false);
		try {
			certificate.findViewById(R.id.button_submit).performClick();
			UiWait.until("the error shown", () -> certificate.getString(R.string.id_certificate_net_error)
					.equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			// The finally block restores the host and ports from resources, so later tests still
			// reach the server even if the wait fails.
			NetServiceImplByThrift.setInfo(res.getString(R.string.host), res.getInteger(R.integer.port),
					res.getInteger(R.integer.ssl_port), false);
		}
		// The failed upload leaves the member uncertified.
		assertEquals("0", me().getAuthStatus());
	}

	@Test
	public void anInvalidIdNumberIsRefused() {
		certificateOf(me());
		// Differs from the valid number only in its last character; the refusal toast is read
		// right after the click, without waiting.
		type(certificate, R.id.identity, "110101198001011231");
		certificate.findViewById(R.id.button_submit).performClick();
		assertEquals(certificate.getString(R.string.invalid_id), ShadowToast.getTextOfLatestToast());
		throttle();
		// Nothing was sent, so the member stays at status "0".
		assertEquals("0", me().getAuthStatus());
	}
}
