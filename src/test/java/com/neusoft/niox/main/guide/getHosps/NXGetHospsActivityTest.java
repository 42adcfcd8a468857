package com.neusoft.niox.main.guide.getHosps;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.neusoft.niox.R;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.start.StartServers;
import com.telralor.api1.tf.resp.FindHospOutput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** 找医院：未选城市时，列表页显示服务器收录的全部医院，“请稍候”框随之关闭 */
@RunWith(RobolectricTestRunner.class)
public class NXGetHospsActivityTest {

	@Test
	public void listShowsTheHospitalsTheServerHolds() throws Exception {
		StartServers.startAll();
		NioxApplication.startUp(RuntimeEnvironment.getApplication());
		NXGetHospsActivity activity = Robolectric.buildActivity(NXGetHospsActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.list_get_hosps);

		// the fragment asks the server on a worker thread; the answer comes back through the main looper
		List<String> names = new ArrayList<>();
		for (int i = 0; i < 400 && names.isEmpty(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(10);
			ListAdapter adapter = list.getAdapter();
			for (int j = 0; adapter != null && j < adapter.getCount(); j++) {
				names.add(((FindHospOutput) adapter.getItem(j)).getName());
			}
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));

		assertEquals(Arrays.asList("北京和安医院", "北京启明儿童医院", "上海江岸医院", "沈阳松岭中医医院"), names);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertFalse("请稍候 still showing", dialog != null && dialog.isShowing());
	}
}
