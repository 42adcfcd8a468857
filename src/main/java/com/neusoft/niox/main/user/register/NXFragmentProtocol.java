/*
 * Shows the user agreement, a string resource rendered as HTML, in one TextView. It reports page
 * start and end to analytics on resume and pause, and its back arrow hands control to the
 * activity's back handling.
 */
package com.neusoft.niox.main.user.register;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.telralor.logic.utils.LogUtils;

public class NXFragmentProtocol extends Fragment {

	public static final String TAG = "NXFragmentProtocol";
	private static LogUtils logger = LogUtils.getLog();
	
	@ViewInject(R.id.tv_protocol)
	private TextView protocolText;
	
	private void showProtocol(){
		try {
			String protocol = getString(R.string.user_protocol);
			// Html.fromHtml turns the markup in the resource into styled text. A failure is logged
			// at debug level and leaves the TextView unchanged.
			protocolText.setText(Html.fromHtml(protocol));
		} catch (Exception e) {
			logger.d(TAG, "", e);
		}
	}
	
	@OnClick(R.id.nx_title_left_image)
	public void onClickPrevious(View v) {
		logger.d(TAG, "in onClickPrevious()");
		// Uses onBackPressed rather than finish, so the host activity's normal back behaviour
		// applies instead of closing it outright.
		getActivity().onBackPressed();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_protocol, container, false);
    	ViewUtils.inject(this, view);
    	showProtocol();
		logger.d(TAG, "in onCreateView()");
		return view;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getString(R.string.nx_fragment_protocol));
		logger.d(TAG, "in onPause()");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getString(R.string.nx_fragment_protocol));
		logger.d(TAG, "in onResume()");
	}
}
