/*
 * Shows locale-specific help pages from the app's bundled HTML assets in a web view. A fresh start
 * opens index.html, while a recreated activity restores the web view's saved state instead. The
 * back key steps back through page history before it leaves the activity.
 */
package com.neusoft.niox.utils.zxing;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.neusoft.niox.R;
import com.neusoft.niox.ui.NeusoftWebView;

/**
 * Encapsulates the Android help / FAQ activity.
 */
public final class HelpActivity extends Activity {

	/**
	 * The language folder is chosen once, when the class loads.
	 */
	private static final String baseUrl = "file:///android_asset/html-"
			+ LocaleManager.getTranslatedAssetLanguage()
			+ "/";

	private NeusoftWebView webView;
	
	

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.help);
		webView = (NeusoftWebView) findViewById(R.id.help_contents);
		
		if (null == icicle) {
			webView.loadUrl(baseUrl + "index.html");
		} else {
			webView.restoreState(icicle);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle state) {
		super.onSaveInstanceState(state);
		// Saving the web view's state here is what lets onCreate restore it instead of reloading
		// index.html.
		webView.saveState(state);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, keyEvent);
	}

}
