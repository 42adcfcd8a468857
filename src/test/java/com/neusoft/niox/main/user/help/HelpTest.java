package com.neusoft.niox.main.user.help;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.neusoft.niox.R;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.user.TextsOnScreen;
import com.neusoft.niox.start.StartServers;
import com.telralor.api1.tf.resp.QATypeDto;
import com.telralor.logic.net.NetServiceImplByThrift;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Help: searching the questions the server holds, and one kind of questions with its answers. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

	@Before
	public void servers() {
		StartServers.startAll();
		NioxApplication.startUp(RuntimeEnvironment.getApplication());
	}

	@Test
	public void searchListsTheMatchingQuestions() {
		NXHelpSearchActivity search = Robolectric.buildActivity(NXHelpSearchActivity.class).setup().get();
		((EditText) search.findViewById(R.id.search_text)).setText("取消");
		// the screen searches once a second has passed since the last keystroke
		try {
			Thread.sleep(1100);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		ListView list = (ListView) search.findViewById(R.id.lv);
		UiWait.until("the question about cancelling", () -> TextsOnScreen.shows(list, "如何取消预约？"));
		assertFalse(TextsOnScreen.shows(list, "忘记密码怎么办？"));
	}

	@Test
	public void anItemShowsItsQuestionsAndAnswers() {
		QATypeDto type = NetServiceImplByThrift.getInstance(RuntimeEnvironment.getApplication()).getQAList("")
				.getQaTypeDtos().get(0);
		NXHelpSearchActivity from = Robolectric.buildActivity(NXHelpSearchActivity.class).setup().get();
		NXHelpItemActivity.start(from, type);
		Intent started = shadowOf(from).getNextStartedActivity();
		NXHelpItemActivity item = Robolectric.buildActivity(NXHelpItemActivity.class, started).setup().get();
		UiWait.idle(100);
		assertEquals(type.getQaType(), ((android.widget.TextView) item.findViewById(R.id.title)).getText().toString());
		ListView list = (ListView) item.findViewById(R.id.lv);
		UiWait.until("the question shown", () -> TextsOnScreen.shows(list, type.getQaDtos().get(0).getQuestion()));
	}
}
