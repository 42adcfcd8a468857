/*
 * Base support fragment that gets the Thrift network service on attach and sets the scaling
 * helper's default device size. It builds its content view through the subclass's initView. It
 * also holds a single "please wait" dialog that can be shown or hidden from any thread. Both calls
 * post their work to the UI thread. The volatile waitingWanted flag records the latest request, so
 * a show that runs after a later hide does nothing.
 */
package com.neusoft.niox.main.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.neusoft.niox.R;
import com.telralor.logic.net.NetServiceImplByThrift;
import com.telralor.logic.utils.LogUtils;
import com.telralor.ui.layout.AutoScaleHelper;
import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * BaseFragment（support v4版本，用于ViewPager等support的Fragment容器）
 */
public abstract class NXBaseV4Fragment extends RxFragment {

	protected NetServiceImplByThrift nioxApi;

	private ProgressDialog waitingDialog;

	/** 最后一次调用是显示还是关闭（工作线程上的显示晚于关闭送到主线程时，以关闭为准） */
	private volatile boolean waitingWanted;

	/**
	 * 创建contentView
	 */
	protected abstract View initView(View view, LayoutInflater inflater, ViewGroup container);

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		nioxApi = NetServiceImplByThrift.getInstance(context.getApplicationContext());
		AutoScaleHelper.getInstance(context).setDefaultDeviceSize();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// initView is always passed null as its view argument.
		View contentView = initView(null, inflater, container);
		LogUtils.getLog().d("onCreateView", this.getClass().getSimpleName());
		return contentView;
	}

	/**
	 * 显示“请稍候”对话框，可在任意线程调用；已分离时不显示
	 */
	protected void showWaitingDialog() {
		if (getActivity() == null) {
			return;
		}
		// The flag is set before posting, so a hideWaitingDialog that arrives before the runnable
		// runs cancels this show.
		waitingWanted = true;
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Any existing dialog is dismissed first, so waitingDialog holds at most one
				// dialog.
				dismissWaitingDialog();
				if (!waitingWanted || getActivity() == null || getActivity().isFinishing()) {
					return;
				}
				try {
					// Indeterminate, cancelable dialog; if show throws, the error is printed and
					// waitingDialog stays null.
					waitingDialog = ProgressDialog.show(getActivity(), "", getString(R.string.please_wait), true, true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 关闭“请稍候”对话框，可在任意线程调用
	 */
	protected void hideWaitingDialog() {
		// The flag is cleared before the activity check, so even a detached fragment cancels a
		// pending show.
		waitingWanted = false;
		if (getActivity() == null) {
			return;
		}
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dismissWaitingDialog();
			}
		});
	}

	private void dismissWaitingDialog() {
		if (waitingDialog != null) {
			try {
				waitingDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The field is nulled even when dismiss threw, so the next call does not try that
			// dialog again.
			waitingDialog = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pausing the fragment hides the dialog.
		hideWaitingDialog();
	}
}
