/*
 * Covers the health broadcast screens against the local server, which each test starts in setup.
 * The list test reads the latest and then the past broadcasts from one recycler view and opens a
 * detail. The detail test signs up a new account, reads the detail, opens its doctor, and books
 * the broadcast through a pair of dialogs. The last test checks the coming-soon picture and the
 * web page's link.
 */
package com.neusoft.niox.main.guide.livebroadcast;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.guide.doctormainpage.NXDoctorHomePageActivityNew;
import com.neusoft.niox.start.StartServers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static com.neusoft.niox.main.user.TextsOnScreen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** 健康直播：最新和往期的列表、详情和预约、敬请期待页、网页 */
@RunWith(RobolectricTestRunner.class)
public class NXLiveBroadcastTest {

	@Before
	public void servers() {
		StartServers.startAll();
		NioxApplication.startUp(RuntimeEnvironment.getApplication());
	}

	@Test
	public void theLatestAndThePastBroadcastsAndARowOpensItsDetail() throws InterruptedException {
		NXLiveBroadcastListActivity list = Robolectric.buildActivity(NXLiveBroadcastListActivity.class).setup().get();
		RecyclerView rows = (RecyclerView) list.findViewById(R.id.lst_live);
		// Waits for both titles to be bound before their order is compared.
		UiWait.until("the latest", () -> texts(rows, R.id.tv_live_title).size() == 2);
		assertEquals(Arrays.asList("第12期 高血压的日常管理", "第13期 小儿哮喘的家庭护理"), texts(rows, R.id.tv_live_title));

		// The holder exists because the row is bound; the second row carries broadcast 2.
		rows.findViewHolderForAdapterPosition(1).itemView.performClick();
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(NXLiveBroadcastDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("2", detail.getStringExtra(NXLiveBroadcastDetailActivity.ACT_ID));

		// The history tab reloads the same recycler view, and its label then reads 往期直播.
		list.findViewById(R.id.ll_history_new).performClick();
		UiWait.until("the past ones", () -> Arrays.asList("第11期 心律失常早知道").equals(texts(rows, R.id.tv_live_title)));
		assertEquals("往期直播", ((TextView) list.findViewById(R.id.tv_history_new)).getText().toString());
	}

	@Test
	public void signingUpForAComingBroadcastLetsTheUserEnterItAndItsDoctorOpens() {
		// A new account is signed up before the detail opens; the detail then offers 预约直播 to it.
		UiWait.signUp(UiWait.newPhone(), "冯雪", "abc123");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NXLiveBroadcastDetailActivity.class)
				.putExtra(NXLiveBroadcastDetailActivity.ACT_ID, "2");
		NXLiveBroadcastDetailActivity detail = Robolectric.buildActivity(NXLiveBroadcastDetailActivity.class, intent)
				.setup().get();
		TextView button = (TextView) detail.findViewById(R.id.tv_ensure);
		// The button text is set only once the detail has loaded.
		UiWait.until("the detail", () -> "预约直播".equals(button.getText().toString()));
		assertEquals("小儿哮喘的家庭护理", ((TextView) detail.findViewById(R.id.tv_live_title)).getText().toString());
		assertEquals("刘芳", ((TextView) detail.findViewById(R.id.tv_dr_name)).getText().toString());
		// Opening the doctor starts the newer doctor page with id 2001.
		detail.findViewById(R.id.ll_to_doc_main).performClick();
		Intent doctor = shadowOf(detail).getNextStartedActivity();
		assertEquals(NXDoctorHomePageActivityNew.class.getName(), doctor.getComponent().getClassName());
		assertEquals("2001", doctor.getStringExtra("docId"));

		button.performClick();
		// the waiting dialog of the call comes first; then the one that tells the user is signed up
		UiWait.until("signed up", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.tv_get) != null);
		// The dialog that holds tv_get is the signed-up notice; tapping it returns to the detail,
		// whose button then reads 进入直播.
		Dialog done = ShadowDialog.getLatestDialog();
		done.findViewById(R.id.tv_get).performClick();
		UiWait.until("the detail again", () -> "进入直播".equals(button.getText().toString()));
	}

	@Test
	public void theComingSoonPageShowsItsPictureAndTheWebPageLoadsItsLink() {
		NXLiveBroadcastEmptyActivity soon = Robolectric.buildActivity(NXLiveBroadcastEmptyActivity.class).setup().get();
		// A drawable on the image view shows that the picture was set.
		assertNotNull(((ImageView) soon.findViewById(R.id.image)).getDrawable());

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NXLiveBroadcastWebActivity.class)
				.putExtra(NXLiveBroadcastWebActivity.LINK_URL, "http://127.0.0.1:9090/news/guide.html");
		NXLiveBroadcastWebActivity web = Robolectric.buildActivity(NXLiveBroadcastWebActivity.class, intent).setup().get();
		// The shadow WebView records the URL it was asked to load, and no page is fetched.
		assertEquals("http://127.0.0.1:9090/news/guide.html",
				shadowOf((WebView) web.findViewById(R.id.wv_ad)).getLastLoadedUrl());
	}
}
