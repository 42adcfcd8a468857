package com.neusoft.healthcarebao.expert.view;

import android.content.Context;
import android.os.Looper;

import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.expert.controller.ExpertService;
import com.neusoft.healthcarebao.expert.model.DoctorCollectionDto;
import com.neusoft.healthcarebao.net.HttpServiceFactory;
import com.neusoft.niox.main.UiWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertFalse;

/** The older version's followed doctors, as its personal centre's 关注医生 opens it. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectActivityTest {

	@Test
	public void theFollowedDoctorsLoadOffTheMainThread() {
		final Context app = RuntimeEnvironment.getApplication();
		final List<Boolean> onMain = new CopyOnWriteArrayList<Boolean>();
		// the older server, which is not here, answers with no followed doctors
		ReflectionHelpers.setField(app, "serviceFactory", new HttpServiceFactory(app) {
			@Override
			public ExpertService CreateExpertService() {
				return new ExpertService(app) {
					@Override
					public List<DoctorCollectionDto> GetFavorites(String userId) {
						onMain.add(Looper.getMainLooper().isCurrentThread());
						return new ArrayList<DoctorCollectionDto>();
					}
				};
			}
		});
		// the personal centre, an older screen too, has set the older screens' settings already
		HealthcarebaoNetworkActivity.settings = app.getSharedPreferences("User", Context.MODE_PRIVATE);
		Robolectric.buildActivity(MyCollectActivity.class).setup();
		// once as the screen is created and once as it is resumed
		UiWait.until("both loads asked", () -> onMain.size() == 2);
		assertFalse("a load ran on the main thread", onMain.contains(true));
	}
}
