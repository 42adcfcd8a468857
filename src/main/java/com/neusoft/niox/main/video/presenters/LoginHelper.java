/*
 * Logs the user in and out of the messaging service. On login success the identifier is stored in
 * MySelfInfo and the AV context is started; on logout success the id is cleared. Each outcome is
 * reported to the view.
 */
package com.neusoft.niox.main.video.presenters;

import android.content.Context;

import com.neusoft.niox.main.video.controllers.QavsdkControl;
import com.neusoft.niox.main.video.models.MySelfInfo;
import com.neusoft.niox.main.video.presenters.viewinterfaces.LoginView;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;

/**
 * 腾讯即时通信登录、登出，结果回调给LoginView
 */
public class LoginHelper extends Presenter {

	private Context mContext;
	private LoginView loginView;

	public LoginHelper(Context context, LoginView loginView) {
		this.mContext = context;
		this.loginView = loginView;
	}

	/**
	 * 登录即时通信，成功后记下自己的id并准备音视频
	 */
	public void imLogin(final String identifier, String userSig) {
		TIMManager.getInstance().login(identifier, userSig, new TIMCallBack() {
			@Override
			public void onError(int code, String desc) {
				if (loginView != null) {
					loginView.loginFailed();
				}
			}

			@Override
			public void onSuccess() {
				MySelfInfo.getInstance().setId(identifier);
				// After onDestroy the context is null and the AV context is not started here.
				if (mContext != null) {
					QavsdkControl.getInstance().startContext(mContext);
				}
				if (loginView != null) {
					loginView.loginSucceeded();
				}
			}
		});
	}

	public void imLogout() {
		TIMManager.getInstance().logout(new TIMCallBack() {
			@Override
			public void onError(int code, String desc) {
				if (loginView != null) {
					loginView.logoutFailed();
				}
			}

			@Override
			public void onSuccess() {
				MySelfInfo.getInstance().setId("");
				if (loginView != null) {
					loginView.logoutSucceeded();
				}
			}
		});
	}

	@Override
	public void onDestroy() {
		// Callbacks arriving after this find null fields and skip the view, though the stored id
		// in MySelfInfo still changes.
		loginView = null;
		mContext = null;
	}
}
