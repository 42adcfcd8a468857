/*
 * Covers three entries of the settings area for a newly signed-up user. Advice refuses empty text
 * on the screen and shows the server's refusal of blank text. My QR code encodes the share URL
 * with the user's id, decoded back from the shown bitmap. About leads to the update-content
 * screen. Each screen a click starts is checked by the class in its intent, then built on its own.
 */
package com.neusoft.niox.main.user.setting;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.neusoft.niox.R;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.neusoft.niox.utils.ZXingCodeUtilTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.neusoft.niox.main.hospital.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings: the advice screen sends what was typed; my QR code shares the app; about leads to the update content. */
@RunWith(RobolectricTestRunner.class)
public class SettingEntriesTest {

	@Before
	public void signedIn() {
		NioxApplication.startUp(RuntimeEnvironment.getApplication());
		UiWait.signUp(UiWait.newPhone(), "钱雨", "pass123");
	}

	@Test
	public void adviceIsSentAndAnEmptyOneIsRefused() {
		NXSettingActivity settings = Robolectric.buildActivity(NXSettingActivity.class).setup().get();
		settings.findViewById(R.id.ll_feedback).performClick();
		assertEquals(NXAdviceActivity.class.getName(),
				shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

		// Built fresh rather than from the started intent; only the class of that intent is
		// checked.
		NXAdviceActivity advice = Robolectric.buildActivity(NXAdviceActivity.class).setup().get();
		assertNull("no title bar of the older advice screen", advice.findViewById(R.id.ab_title));
		// With nothing typed, the screen itself refuses with the feedback hint and stays open.
		advice.findViewById(R.id.send).performClick();
		assertEquals(advice.getString(R.string.feedback), ShadowToast.getTextOfLatestToast());
		assertFalse(advice.isFinishing());

		((EditText) advice.findViewById(R.id.content)).setText("预约成功后希望能收到短信提醒");
		advice.findViewById(R.id.send).performClick();
		UiWait.until("advice screen closed", advice::isFinishing);
		// After a good send the screen closes and shows success_submit.
		assertEquals(advice.getString(R.string.success_submit), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aBlankAdviceShowsTheServersRefusal() {
		NXAdviceActivity advice = Robolectric.buildActivity(NXAdviceActivity.class).setup().get();
		((EditText) advice.findViewById(R.id.content)).setText("  ");
		advice.findViewById(R.id.send).performClick();
		UiWait.until("the refusal shown", () -> "请输入您的意见".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(advice.isFinishing());
	}

	@Test
	public void myQrCodeSharesTheAppWithTheUsersId() throws Exception {
		NXSettingActivity settings = Robolectric.buildActivity(NXSettingActivity.class).setup().get();
		settings.findViewById(R.id.qr_code).performClick();
		NXShareQRCodeActivity share = next(settings, NXShareQRCodeActivity.class);
		// The bitmap is decoded with ZXingCodeUtilTest.read, and the text is compared with
		// share_title_url plus "?userId=" and the stored id.
		Bitmap code = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
		String userId = NXThriftPrefUtils.getUserId(share);
		// A non-empty id keeps the comparison from passing with no id at all.
		assertFalse(userId.isEmpty());
		assertEquals(share.getString(R.string.share_title_url) + "?userId=" + userId, ZXingCodeUtilTest.read(code));
	}

	@Test
	public void aboutOpensTheUpdateContent() {
		NXAboutElephantActivity about = Robolectric.buildActivity(NXAboutElephantActivity.class).setup().get();
		assertNull("no title bar of the older about screen", about.findViewById(R.id.ab_title));
		about.findViewById(R.id.updatelog).performClick();
		assertEquals(NXUdateContentActivity.class.getName(),
				shadowOf(about).getNextStartedActivity().getComponent().getClassName());
		NXUdateContentActivity update = Robolectric.buildActivity(NXUdateContentActivity.class).setup().get();
		assertTrue(update.findViewById(R.id.update).isShown());
	}
}
