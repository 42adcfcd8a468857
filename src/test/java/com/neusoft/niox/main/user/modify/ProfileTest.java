/*
 * Tests the profile screen and the screens it opens. The avatar can come from the defaults, from
 * the album with clipping, or from an album folder through preview. Nick name, user name, phone
 * number and password changes are covered too. Each test signs up its own phone number and builds
 * the profile with headUrl and gender extras. A child screen is taken with next or built from the
 * intent that was asked for, then driven. Its result is handed back to the opener by hand with
 * receiveResult. Outcomes are read from the server's preference object, stored preferences, toasts
 * and whether screens finished.
 */
package com.neusoft.niox.main.user.modify;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.user.imageselection.NXImagePreviewActivity;
import com.neusoft.niox.main.user.imageselection.NXImageSelectorActivity;
import com.neusoft.niox.main.user.imageselection.NXSelectFolderActivity;
import com.neusoft.niox.main.user.login.NXLoginActivity;
import com.neusoft.niox.main.user.modify.clipimage.ClipImageActivity;
import com.neusoft.niox.main.user.profile.NXChangePwdActivity;
import com.neusoft.niox.start.Start;
import com.neusoft.niox.start.StartServers;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.logic.net.NetServiceImplByThrift;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import static com.neusoft.niox.main.hospital.Screens.next;
import static com.neusoft.niox.main.user.Screens.throttle;
import static com.neusoft.niox.main.user.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile screen of the user tab: avatar (also from the album, its folders and preview), nick name, user name, phone, password. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
	/**
	 * Field initialisers run once per test instance, so each test gets a new number.
	 */
	private final String phone = UiWait.newPhone();
	private NioxApplication app;
	private NetServiceImplByThrift net;
	/**
	 * Built in setup; the nick name test replaces it with a fresh profile screen.
	 */
	private NXUserMessageActivity profile;

	@Before
	public void signedInProfile() {
		app = (NioxApplication) RuntimeEnvironment.getApplication();
		NioxApplication.startUp(app);
		UiWait.signUp(phone, "周明", "abc123");
		net = NetServiceImplByThrift.getInstance(app);
		// as the user tab opens it
		profile = Robolectric.buildActivity(NXUserMessageActivity.class,
				new Intent().putExtra("headUrl", "").putExtra("gender", 1)).setup().get();
	}

	/**
	 * Waits until the child screen finishes, then checks the result code it set.
	 */
	private static void returns(Activity child, int code) {
		UiWait.until(child.getClass().getSimpleName() + " closed", child::isFinishing);
		assertEquals(code, shadowOf(child).getResultCode());
	}

	@Test
	public void defaultAvatarIsUploadedForTheOwnPatient() {
		// Item 0 of the avatar menu opens the default avatars.
		profile.onItemClick(0);
		NXSelectAvatarActivity avatars = next(profile, NXSelectAvatarActivity.class);
		RecyclerView grid = (RecyclerView) avatars.findViewById(R.id.rcl_avatars);
		// Three default avatars are shown; the second one is chosen.
		UiWait.until("avatars shown", () -> grid.getChildCount() == 3);
		grid.getChildAt(1).performClick();
		returns(avatars, Activity.RESULT_OK);
		// The request intent is taken from the profile, so that the chooser's result is delivered
		// against it.
		Intent asked = shadowOf(profile).getNextStartedActivityForResult().intent;
		shadowOf(profile).receiveResult(asked, Activity.RESULT_OK, shadowOf(avatars).getResultIntent());
		// The upload finishes when the server's preferences hold a patient head.
		UiWait.until("head uploaded", () -> net.getPref().getPatientHead() != null);
	}

	/** A plain picture put into the device's gallery, and the image selector that the profile's 从相册选择 opens, listing it. */
	private NXImageSelectorActivity albumPicker(File photo) throws Exception {
		// A 120 by 80 picture in one colour, written as PNG; the quality of 100 has no effect for
		// PNG.
		Bitmap plain = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
		plain.eraseColor(0xff7ed321);
		try (FileOutputStream out = new FileOutputStream(photo)) {
			plain.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Read permission is granted before item 2 opens the album.
		shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
		profile.onItemClick(2);
		Intent album = shadowOf(profile).getNextStartedActivityForResult().intent;
		assertEquals(NXImageSelectorActivity.class.getName(), album.getComponent().getClassName());
		// The picture joins the gallery before the content provider is set up and the picker is
		// built, so the picker's query finds it.
		Start.Gallery.pictures.add(photo);
		Robolectric.setupContentProvider(Start.Gallery.class, MediaStore.AUTHORITY);
		NXImageSelectorActivity picker = Robolectric.buildActivity(NXImageSelectorActivity.class, album).setup().get();
		RecyclerView images = (RecyclerView) picker.findViewById(R.id.rcl_images);
		// At least one picture must be laid out before the caller taps the first one.
		UiWait.until("the gallery's pictures", () -> images.getChildCount() > 0);
		return picker;
	}

	@Test
	public void albumPhotoIsClippedAndUploaded() throws Exception {
		// a plain picture in the device's gallery, chosen in the image selector
		File photo = new File(app.getCacheDir(), "album.png");
		NXImageSelectorActivity picker = albumPicker(photo);
		RecyclerView images = (RecyclerView) picker.findViewById(R.id.rcl_images);
		// listed now; the gallery is a static of the JVM: leave no picture of this test in it for later ones
		Start.Gallery.pictures.remove(photo);
		images.getChildAt(0).findViewById(R.id.v_grid_check_area).performClick();
		picker.findViewById(R.id.tv_selector_done).performClick();
		// The selector returns exactly the chosen file's path under "outputList".
		assertEquals(Arrays.asList(photo.getPath()), shadowOf(picker).getResultIntent().getStringArrayListExtra("outputList"));
		// The selector's own intent serves as the request when its result is handed to the
		// profile.
		shadowOf(profile).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		Intent asked = shadowOf(profile).getNextStartedActivityForResult().intent;
		// The clip screen is built from the intent the profile started with that result.
		ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, asked).setup().get();
		clip.findViewById(R.id.tv_clip_confirm).performClick();
		returns(clip, Activity.RESULT_OK);
		shadowOf(profile).receiveResult(asked, Activity.RESULT_OK, shadowOf(clip).getResultIntent());
		UiWait.until("head uploaded", () -> net.getPref().getPatientHead() != null);
	}

	@Test
	public void albumPhotoIsPreviewedFromItsFolderAndSent() throws Exception {
		// Putting the file in a "相机" folder gives the folder list a second row besides 全部图片.
		File photo = new File(new File(app.getCacheDir(), "相机"), "album.png");
		// The folder is created before the picture is written into it.
		photo.getParentFile().mkdirs();
		NXImageSelectorActivity picker = albumPicker(photo);
		picker.findViewById(R.id.tv_selector_folder).performClick();
		Intent asked = shadowOf(picker).getNextStartedActivityForResult().intent;
		NXSelectFolderActivity folders = Robolectric.buildActivity(NXSelectFolderActivity.class, asked).setup().get();
		RecyclerView rows = (RecyclerView) folders.findViewById(R.id.rcl_folders);
		UiWait.until("全部图片 and the picture's folder", () -> rows.getChildCount() == 2);
		Start.Gallery.pictures.remove(photo);
		rows.getChildAt(1).performClick();
		// The folder screen closes with code 128, and the picker is handed that same code.
		returns(folders, 128);
		shadowOf(picker).receiveResult(asked, 128, shadowOf(folders).getResultIntent());
		// After the folder result, the folder button shows the chosen folder's name.
		assertEquals("相机", ((TextView) picker.findViewById(R.id.tv_selector_folder)).getText().toString());

		RecyclerView images = (RecyclerView) picker.findViewById(R.id.rcl_images);
		// Waiting for position 0 at the first child makes sure the grid was laid out again for the
		// folder, not left from the full list.
		UiWait.until("the folder's pictures laid out", () -> images.getChildAdapterPosition(images.getChildAt(0)) == 0);
		images.getChildAt(0).findViewById(R.id.iv_grid_image).performClick();
		asked = shadowOf(picker).getNextStartedActivityForResult().intent;
		NXImagePreviewActivity preview = Robolectric.buildActivity(NXImagePreviewActivity.class, asked).setup().get();
		assertEquals("相机", ((TextView) preview.findViewById(R.id.tv_title)).getText().toString());
		preview.findViewById(R.id.ll_select).performClick();
		// After one picture is selected in the preview, its send count reads "1".
		assertEquals("1", ((TextView) preview.findViewById(R.id.tv_send_num)).getText().toString());
		preview.findViewById(R.id.ll_send).performClick();
		returns(preview, Activity.RESULT_OK);
		shadowOf(picker).receiveResult(asked, Activity.RESULT_OK, shadowOf(preview).getResultIntent());
		// On the preview's send result, the picker finishes itself and returns the same path list.
		assertTrue(picker.isFinishing());
		assertEquals(Arrays.asList(photo.getPath()), shadowOf(picker).getResultIntent().getStringArrayListExtra("outputList"));
	}

	@Test
	public void nickNameIsSetAndShown() {
		profile.findViewById(R.id.ll_nick_name).performClick();
		NXModifyNickNameActivity nick = next(profile, NXModifyNickNameActivity.class);
		// 21 characters exceed the limit and trigger the limit toast.
		type(nick, R.id.et_nick_name, "一二三四五六七八九十一二三四五六七八九十一");
		nick.findViewById(R.id.btn_ok).performClick();
		assertEquals(nick.getString(R.string.toast_limit_name), ShadowToast.getTextOfLatestToast());
		// A second tap within 500 ms would be dropped, so real time is let pass first.
		throttle();
		type(nick, R.id.et_nick_name, "小周");
		nick.findViewById(R.id.btn_ok).performClick();
		// A valid nick name closes the screen with result code 24.
		returns(nick, 24);
		// A profile built without extras must load and show the saved nick name.
		profile = Robolectric.buildActivity(NXUserMessageActivity.class).setup().get();
		UiWait.until("nick name shown",
				() -> "小周".equals(((TextView) profile.findViewById(R.id.tv_nick_name)).getText().toString()));
	}

	@Test
	public void userNameMustBeFiveToTwentyFourCharsNotAllDigits() {
		profile.findViewById(R.id.fl_user_name).performClick();
		NXModifyUserNameActivity name = next(profile, NXModifyUserNameActivity.class);
		// the screen's rule and the refusal name the lengths the check takes
		assertTrue(UiWait.text(name, R.id.tv_user_name_hint).contains("5-24"));
		// Five characters, all digits, are refused as digits only.
		type(name, R.id.et_user_name, "12345");
		name.findViewById(R.id.btn_modify_ensure).performClick();
		assertEquals(name.getString(R.string.only_number_hint), ShadowToast.getTextOfLatestToast());
		// Three characters are below the minimum of five, and that toast names the range.
		type(name, R.id.et_user_name, "zm1");
		name.findViewById(R.id.btn_modify_ensure).performClick();
		assertEquals(name.getString(R.string.inside_no_tip), ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowToast.getTextOfLatestToast().contains("5-24"));
		// Ten letters and digits pass both rules.
		type(name, R.id.et_user_name, "zhouming88");
		name.findViewById(R.id.btn_modify_ensure).performClick();
		// Success closes the screen with code 13, and the server then holds the new name.
		returns(name, 13);
		assertEquals("zhouming88", net.getPref().getName());
	}

	@Test
	public void phoneIsChangedWithTheCodeSentToTheNewNumber() {
		String newPhone = UiWait.newPhone();
		profile.findViewById(R.id.fl_phone_num).performClick();
		NXModifyPhoneNumActivity number = next(profile, NXModifyPhoneNumActivity.class);
		// The account password goes into this field; a wrong one is refused below with "密码不正确".
		type(number, R.id.et_code_no, "abc123");
		// A number one digit short is refused before any server call.
		type(number, R.id.et_phone_num, newPhone.substring(0, 10));
		number.findViewById(R.id.btn_modify_ensure).performClick();
		assertEquals(number.getString(R.string.phone_num_not), ShadowToast.getTextOfLatestToast());
		type(number, R.id.et_phone_num, newPhone);
		type(number, R.id.et_code_no, "abc124");
		number.findViewById(R.id.btn_modify_ensure).performClick();
		refused("密码不正确");
		type(number, R.id.et_code_no, "abc123");
		number.findViewById(R.id.btn_modify_ensure).performClick();
		// The code screen opens only after the server accepts the password.
		UiWait.until("code screen", () -> shadowOf(number).peekNextStartedActivity() != null);
		NXModifyIdentifyingActivity code = next(number, NXModifyIdentifyingActivity.class);
		// The hint masks the middle of the number, so an 11-digit 13812345678 shows as
		// "138****5678".
		assertEquals(code.getString(R.string.register_authenticode_hint) + newPhone.substring(0, 3) + "****"
				+ newPhone.substring(7), ((TextView) code.findViewById(R.id.tv_modify_no_tip)).getText().toString());
		// The code typed is certain to be wrong: "111111" when the real code is "000000",
		// otherwise "000000".
		type(code, R.id.et_identifying, "000000".equals(StartServers.api1().authCode(newPhone)) ? "111111" : "000000");
		code.findViewById(R.id.btn_modify_ensure).performClick();
		refused("验证码错误或已过期");
		// A wrong code keeps the code screen open for a retry.
		assertFalse(code.isFinishing());
		type(code, R.id.et_identifying, StartServers.api1().authCode(newPhone));
		code.findViewById(R.id.btn_modify_ensure).performClick();
		// On success the code screen and the number screen both close.
		UiWait.until("both screens closed", () -> code.isFinishing() && number.isFinishing());
		// The new number is stored both in local preferences and on the server.
		assertEquals(newPhone, NXThriftPrefUtils.getPhoneNo(app));
		assertEquals(newPhone, net.getPref().getPhone());
	}

	/** The server's refusal is shown and the wait dialog closed. */
	private static void refused(String msg) {
		// The toast text alone is not enough: the wait dialog must also be closed.
		UiWait.until(msg, () -> msg.equals(ShadowToast.getTextOfLatestToast()) && !ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void changedPasswordSignsIn() {
		profile.findViewById(R.id.fl_modify_code).performClick();
		NXChangePwdActivity change = next(profile, NXChangePwdActivity.class);
		// one set of password fields and one 确定: none of the older screen's
		assertNull(change.findViewById(R.id.et_old_pwd));
		assertNull(change.findViewById(R.id.btn_ok));
		type(change, R.id.et_pwd_input, "abc123");
		type(change, R.id.et_new_pwd_input, "new456");
		// A confirmation that differs from the new password is refused locally.
		type(change, R.id.et_confirm_new_pwd_input, "new457");
		change.findViewById(R.id.btn_confirm).performClick();
		assertEquals(change.getString(R.string.new_pwd_error), ShadowToast.getTextOfLatestToast());
		type(change, R.id.et_confirm_new_pwd_input, "new456");
		change.findViewById(R.id.btn_confirm).performClick();
		UiWait.until("change screen closed", change::isFinishing);

		// The test signs out, then signs in through the login screen with the new password.
		net.signOut();
		NXLoginActivity login = Robolectric.buildActivity(NXLoginActivity.class).setup().get();
		type(login, R.id.et_userName, phone);
		type(login, R.id.et_password, "new456");
		login.findViewById(R.id.checkbox).performClick();
		login.findViewById(R.id.login_btn).performClick();
		UiWait.until("login screen closed", login::isFinishing);
		// The login screen closing and the app reporting sign-in show the new password works.
		assertTrue(app.isLogin());
	}

	@Test
	public void wrongCurrentPasswordKeepsTheOldOne() {
		// Built directly with the phone number extra, not from the profile.
		NXChangePwdActivity change = Robolectric.buildActivity(NXChangePwdActivity.class,
				new Intent().putExtra("phone_no", phone)).setup().get();
		type(change, R.id.et_pwd_input, "wrong1");
		type(change, R.id.et_new_pwd_input, "new456");
		type(change, R.id.et_confirm_new_pwd_input, "new456");
		change.findViewById(R.id.btn_confirm).performClick();
		// The test waits for the server's answer, marked by the wait dialog closing.
		UiWait.until("the server's answer", () -> !ShadowDialog.getLatestDialog().isShowing());
		// A wrong current password leaves the screen open.
		assertFalse(change.isFinishing());
		net.signOut();
		// The old password still signs in, so the change was not made.
		assertEquals(0, net.signIn(phone, "abc123").getHeader().getStatus());
	}
}
