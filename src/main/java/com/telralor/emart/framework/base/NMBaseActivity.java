/*
 * Base for the mall screens. It records the application context in the shared cache, hands out
 * result listeners tied to the activity's lifetime, manages one reusable loading dialog, and
 * reports login state from the token the host app supplies. Subclasses pair createUIEventListener
 * with startLoading and call stopLoading in their callbacks. onDestroy detaches every listener
 * handed out, so late results are dropped.
 */
package com.telralor.emart.framework.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.telralor.emart.R;
import com.telralor.emart.framework.configure.NMCache;
import com.telralor.emart.framework.configure.NMConst;
import com.telralor.emart.framework.configure.NMEnvironment;
import com.telralor.emart.framework.event.NMEventListener;
import com.telralor.emart.framework.event.NMMetaDataFetcher;
import com.telralor.emart.framework.event.NMUIEventListener;

/**
 * 商城界面的基类：加载中提示、界面事件监听器、登录状态
 */
public class NMBaseActivity extends Activity {
	/**
	 * One helper per activity collects every listener made through createUIEventListener until
	 * onDestroy clears it.
	 */
	private NMUIEventListener.Helper mEventListenerHelper = new NMUIEventListener.Helper();
	/**
	 * Created on the first startLoading and reused afterwards, so at most one dialog exists per
	 * activity.
	 */
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 商城接口从缓存取Context，只记第一次的应用Context
		NMCache.getInstance().setContext(getApplicationContext());
		mEventListenerHelper.setHost(this);
	}

	@Override
	protected void onDestroy() {
		// 界面销毁后不再转发请求结果
		mEventListenerHelper.clear();
		// Dismisses a dialog that is still showing, so it does not outlive the window.
		stopLoading();
		super.onDestroy();
	}

	/**
	 * 返回一个UI事件监听器
	 */
	public NMUIEventListener createUIEventListener(NMEventListener listener) {
		return mEventListenerHelper.createUIEventListener(listener);
	}

	public void startLoading() {
		// Uses the default loading text and lets the back key cancel the dialog.
		startLoading(getString(R.string.emart_loading), true);
	}

	/**
	 * 显示加载中提示；已在显示时只更新文字
	 */
	public void startLoading(String mess, boolean cancelable) {
		// A finishing activity shows no dialog.
		if (isFinishing()) {
			return;
		}
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setIndeterminate(true);
		}
		progressDialog.setMessage(mess);
		progressDialog.setCancelable(cancelable);
		// Whatever the caller chooses for the back key, a touch outside never closes the dialog.
		progressDialog.setCanceledOnTouchOutside(false);
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	public void stopLoading() {
		// Safe to call before any startLoading or twice in a row; a missing or hidden dialog is
		// left alone.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * 主程序登录后提供token
	 */
	public boolean isUserLogin() {
		NMMetaDataFetcher fetcher = NMEnvironment.getmFetcher();
		// Logged in only when a fetcher exists and its token is non-empty.
		return fetcher != null && !TextUtils.isEmpty(fetcher.getToken());
	}

	/**
	 * 请主程序显示登录界面
	 */
	public void sendLoginBroadCast() {
		sendBroadcast(new Intent(NMConst.Actions.ACTION_LOGIN));
	}

	/**
	 * 收起软键盘
	 */
	public void hideKeyBoard() {
		View focus = getCurrentFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// With no focused view there is no window token to close the keyboard from, so nothing is
		// done.
		if (focus != null) {
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}
}
