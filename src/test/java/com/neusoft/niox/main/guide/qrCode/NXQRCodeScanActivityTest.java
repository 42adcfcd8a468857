/*
 * Robolectric tests of the QR scan screen reached from the guide tab. The @Before step starts the
 * app, grants the camera and storage permissions, waits for the "Guide" fragment's view, taps the
 * scan icon and keeps the intent this started. Each test builds the scan screen from that intent
 * and feeds decoded text straight to onQRCodeRead. It then checks the screen started next: the
 * doctor home page, with the text after the share URL as docId, or the team page, whose web view
 * loads the scanned URL.
 */
package com.neusoft.niox.main.guide.qrCode;

import android.Manifest;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PointF;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.neusoft.niox.R;
import com.neusoft.niox.main.NXHomeActivity;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.guide.doctormainpage.NXDoctorHomePageActivity;
import com.neusoft.niox.start.StartServers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.neusoft.niox.main.hospital.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 扫一扫（导诊页右上角）：读到医生的码打开医生主页，团队的码打开团队页 */
@RunWith(RobolectricTestRunner.class)
public class NXQRCodeScanActivityTest {
	/**
	 * Intent the home screen started for the scanner; each test builds the scan screen from it, as
	 * the app launched it.
	 */
	private Intent scan;

	@Before
	public void scannerFromTheGuideTab() {
		StartServers.startAll();
		NioxApplication.startUp(RuntimeEnvironment.getApplication());
		// the phone has a camera, and the user allowed it and the storage
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		NXHomeActivity home = Robolectric.buildActivity(NXHomeActivity.class).setup().get();
		// The scan icon is clicked only once the fragment tagged "Guide" exists and has a view.
		UiWait.until("guide tab shown", () -> {
			Fragment f = home.getFragmentManager().findFragmentByTag("Guide");
			return f != null && f.getView() != null;
		});
		home.findViewById(R.id.iv_qrscan).performClick();
		scan = shadowOf(home).getNextStartedActivity();
		assertEquals(NXQRCodeScanActivity.class.getName(), scan.getComponent().getClassName());
	}

	/** The camera is a device: the decoded text is handed to the screen's own reader listener. */
	private NXQRCodeScanActivity read(String text) {
		NXQRCodeScanActivity screen = Robolectric.buildActivity(NXQRCodeScanActivity.class, scan).setup().get();
		assertTrue(screen.findViewById(R.id.qrdecoderview) instanceof QRCodeReaderView);
		// The listener gets the text and an empty array of points, and the screen must be
		// finishing right after handling it.
		screen.onQRCodeRead(text, new PointF[0]);
		assertTrue(screen.isFinishing());
		return screen;
	}

	@Test
	public void aDoctorsCodeOpensTheDoctorsPage() {
		// The docId extra must be exactly the text after the share URL prefix, "1001" here.
		NXQRCodeScanActivity screen = read(RuntimeEnvironment.getApplication().getString(R.string.patient_share_url) + "1001");
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(NXDoctorHomePageActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1001", next.getStringExtra("docId"));
	}

	@Test
	public void aTeamsCodeOpensTheTeamPage() {
		NXQRCodeScanActivity screen = read("http://127.0.0.1:9090/share/team?teamId=7");
		NXHTMLTeamPageActivity team = next(screen, NXHTMLTeamPageActivity.class);
		assertEquals("http://127.0.0.1:9090/share/team?teamId=7",
				shadowOf((android.webkit.WebView) team.findViewById(R.id.wv_team_page)).getLastLoadedUrl());
	}
}
