/*
 * Gives fragments the same helpers as the base activity: empty-view creation, one progress dialog
 * at a time, throttled clicks, image loading and a login check. onAttach fetches the net services
 * and sets the default scale, and onCreate registers HideDialogReceiver on the host activity,
 * which onDestroy unregisters. onCreateView hands layout creation to the abstract
 * createContentView, passing null as its layout argument. The dialog helpers post to the
 * activity's UI thread and do nothing once the fragment has no activity, and onPause hides any
 * dialog that is showing.
 */
package com.neusoft.niox.main.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import com.jakewharton.rxbinding.view.RxView;
import com.neusoft.niox.R;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.ui.widget.NXRecyclerView;
import com.neusoft.niox.utils.PermissionsChecker;
import com.telralor.logic.net.NetServiceImplByThrift;
import com.telralor.logic.net.NetServiceImplByThriftEmark;
import com.telralor.logic.utils.LogUtils;
import com.telralor.ui.layout.AutoScaleHelper;
import com.trello.rxlifecycle.components.RxFragment;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * BaseFragment
 */
public abstract class NXBaseFragment extends RxFragment {

	/**
	 * Assigned in onAttach, so it is null before the fragment is attached.
	 */
	protected NetServiceImplByThrift netService;

	/**
	 * Shared by the show and dismiss helpers; it is null when no dialog is showing, and subclasses
	 * may read it because it is protected.
	 */
	protected ProgressDialog progressDialog;

	/**
	 * Uses the host activity to inflate, so it must be called while the fragment is attached.
	 */
	protected View createEmptyView(String message) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.no_data_background_content, null);
		emptyView.setLayoutParams(layoutParams);
		if (!TextUtils.isEmpty(message)) {
			TextView emptyMsgTV = (TextView) emptyView.findViewById(R.id.tv_no_data_message);
			emptyMsgTV.setText(message);
		}
		return emptyView;
	}

	protected void bindEmptyView(NXRecyclerView recyclerView, String emptyMessage) {
		View emptyView = createEmptyView(emptyMessage);
		((ViewGroup) recyclerView.getParent()).addView(emptyView);
		recyclerView.setEmptyView(emptyView);
	}


	/**
	 * Does nothing when the fragment is detached; otherwise it replaces any current dialog with a
	 * new one on the UI thread.
	 */
	protected void showProgressDialog(final String message) {

		if (getActivity() != null) {
			getActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					dismissProgressDialog();
					try {
						// Creates an indeterminate, untitled dialog that is not cancelable and
						// shows it at once; the next line makes outside touches cancel it.
						progressDialog = ProgressDialog.show(getActivity(), "", message, true, false);
						progressDialog.setCanceledOnTouchOutside(true);

						progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

							@Override
							public boolean onKey(DialogInterface dialog,
												 int keyCode, KeyEvent event) {
								if (keyCode == KeyEvent.KEYCODE_BACK) {
									dismissProgressDialog();
								}
								// False lets the dialog handle Back as well, after the listener
								// has cleared the field.
								return false;
							}
						});

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}

	/**
	 * A failed dismiss is only printed, and the field is always cleared afterwards.
	 */
	private void dismissProgressDialog() {
		if (progressDialog != null) {
			try {
				progressDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
			progressDialog = null;
		}
	}

	/**
	 * Skipped when getActivity() is null, for example after the fragment is detached.
	 */
	public void hideProgressDialog() {
		if (getActivity() != null) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					dismissProgressDialog();
				}
			});
		}
	}

	protected boolean isLoggedIn() {
		return NioxApplication.getInstance(getActivity()).isLogin();
	}

	protected void showPleaseWait() {
		this.showProgressDialog(getResources().getString(R.string.please_wait));
	}

	/**
	 * 大按钮点击事件
	 */
	public final void initClick(View view, Action1<Void> action){
		RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS).compose(this.bindToLifecycle()).subscribe(action);
	}

	/**
	 * 加载图片
	 * @param path
	 * @param imageview
	 * @param loadIngResId
	 */
	public void load(String path, ImageView imageview, int loadIngResId){
		if (TextUtils.isEmpty(path)){
			return;
		}
		if (!path.endsWith(".png")){
			path = path + ".png";
		}
		// Glide.with(this) ties the request to this fragment's lifecycle; the placeholder shows
		// until the image arrives.
		DrawableTypeRequest<String> builder = Glide.with(this).load(path);
		builder.placeholder(loadIngResId);
		builder.into(imageview);
	}

	private HideDialogReceiver hideDialogReceiver;

	/**
	 * 创建contentView
	 */
	protected abstract View createContentView(View layout,LayoutInflater inflater,ViewGroup container);

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Fetched here from the activity passed in, since getActivity() could be used only from
		// this point on.
		netService = NetServiceImplByThrift.getInstance(activity);
		NetServiceImplByThriftEmark.getInstance(activity);
		AutoScaleHelper.getInstance(getActivity()).setDefaultDeviceSize();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideDialogReceiver = new HideDialogReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(NXBaseActivity.BroadcastAction.HIDE_WAITING_DIALOG);
		// The permission argument means only senders holding that permission can deliver this
		// broadcast to the receiver.
		getActivity().registerReceiver(hideDialogReceiver, intentFilter, "com.neusoft.niox.SEND_NET_INFO", null);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		new PermissionsChecker(getActivity());
		// Passes null as the layout, so subclasses must build their view from the inflater and
		// container.
		View contentView = createContentView(null,inflater,container);
		LogUtils.getLog().d("onCreateView",this.getClass().getSimpleName());
		return contentView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with onCreate; it needs the activity still attached, which holds during onDestroy.
		getActivity().unregisterReceiver(hideDialogReceiver);
	}

	@Override
	public void onPause() {
		super.onPause();
		hideProgressDialog();
	}

	private class HideDialogReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			hideProgressDialog();
		}
	}
}
