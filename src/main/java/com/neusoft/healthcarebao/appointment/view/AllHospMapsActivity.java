/*
 * Screen driven entirely by its launching intent. onInit sets the action bar and loads the image.
 * isLoadData returns false and the two network hooks are empty, so this screen fetches nothing of
 * its own.
 */
package com.neusoft.healthcarebao.appointment.view;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.widget.ActionBar;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 显示一张医院地图：标题取"title"，图片取"mapUrl"
 */
public class AllHospMapsActivity extends HealthcarebaoNetworkActivity {

	@Override
	protected int onGetLayout() {
		return R.layout.activity_all_hosp_maps;
	}

	@Override
	protected boolean isLoadData() {
		return false;
	}

	@Override
	protected void onInit() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		String title = getIntent().getStringExtra("title");
		// getStringExtra returns null when the extra is absent, so a launch without "title" passes
		// null to setTitle.
		actionBar.setTitle(title);
		actionBar.setLeftAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				// Back only finishes this activity, returning to whatever screen launched it.
				finish();
			}
		});
		ImageView iv_map = (ImageView) findViewById(R.id.iv_hosp_map);
		String mapUrl = getIntent().getStringExtra("mapUrl");
		// Uses the shared singleton loader and does not initialise it in this class.
		ImageLoader.getInstance().displayImage(mapUrl, iv_map);
	}

	@Override
	protected void onLoadData() throws NetworkException {

	}

	@Override
	protected void onHandleMessage(Message msg) {

	}
}
