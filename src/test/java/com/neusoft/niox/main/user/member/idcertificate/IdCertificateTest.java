package com.neusoft.niox.main.user.member.idcertificate;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.lidroid.xutils.cache.LruDiskCache;
import com.neusoft.niox.R;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.utils.NXLruDiskCacheUtil;
import com.telralor.api1.tf.resp.PatientDto;
import com.telralor.logic.net.NetServiceImplByThrift;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

import static com.neusoft.niox.main.user.Screens.throttle;
import static com.neusoft.niox.main.user.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Real-name certificate of a member: the ID card's two sides (the camera screen leaves them in its
 * disk cache; a plain picture stands in for each shot) are uploaded with the ID number.
 */
@RunWith(RobolectricTestRunner.class)
public class IdCertificateTest {
	private NetServiceImplByThrift net;
	private NXIdCertificateActivity certificate;

	@Before
	public void memberWithoutCertificate() throws Exception {
		NioxApplication.startUp(RuntimeEnvironment.getApplication());
		UiWait.signUp(UiWait.newPhone(), "周明", "abc123");
		net = NetServiceImplByThrift.getInstance(RuntimeEnvironment.getApplication());
		PatientDto self = me();
		assertEquals("0", self.getAuthStatus());
		// as personal info opens it
		certificate = Robolectric.buildActivity(NXIdCertificateActivity.class, new Intent()
				.putExtra("identity", "").putExtra("pId", self.getPatientId()).putExtra("state", "0")
				.putExtra("phoneNo", self.getPhoneNo()).putExtra("reId", self.getRelationId())
				.putExtra("name", self.getName())).setup().get();
		certificate.findViewById(R.id.state_layout).performClick();
		Intent asked = shadowOf(certificate).getNextStartedActivityForResult().intent;
		assertEquals(NXGetPhotoActivity.class.getName(), asked.getComponent().getClassName());
		shadowOf(certificate).receiveResult(asked, 8, new Intent()
				.putExtra("picKeyOne", shot(0xff4a90e2)).putExtra("picKeyTwo", shot(0xfff5a623)));
	}

	private PatientDto me() {
		return net.queryPatients(-1L, "", "", -1).getPatients().get(0);
	}

	/** Keeps a plain picture in the camera screen's cache, as a shot does; returns its key. */
	private static String shot(int color) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		LruDiskCache cache = NXLruDiskCacheUtil.createLruDiskCache(RuntimeEnvironment.getApplication(), "CameraPreview");
		String key = NXLruDiskCacheUtil.hashKeyForDisk(color + "" + System.nanoTime());
		LruDiskCache.Editor edit = cache.edit(key);
		try (OutputStream out = edit.newOutputStream(0)) {
			out.write(jpeg.toByteArray());
		}
		edit.commit();
		cache.flush();
		return key;
	}

	@Test
	public void bothSidesAndTheIdNumberAreSubmitted() {
		type(certificate, R.id.identity, "110101198001011232");
		certificate.findViewById(R.id.button_submit).performClick();
		UiWait.until("certificate sent", () -> "1".equals(me().getAuthStatus()));
		assertEquals(2, me().getPapersPics().size());
		assertEquals("110101198001011232", me().getPapersNo());
	}

	@Test
	public void anInvalidIdNumberIsRefused() {
		type(certificate, R.id.identity, "110101198001011231");
		certificate.findViewById(R.id.button_submit).performClick();
		assertEquals(certificate.getString(R.string.invalid_id), ShadowToast.getTextOfLatestToast());
		throttle();
		assertEquals("0", me().getAuthStatus());
	}
}
