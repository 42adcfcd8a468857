/*
 * Pattern view for changing the password that sends every accepted pattern straight to the
 * two-draw setup flow and never checks the stored one.
 */
package com.neusoft.healthcarebao.setting.view;

import android.content.Context;

/**
 * 修改手势密码时绘制新密码：不验证旧密码，两次绘制一致后保存
 */
public class ChangeGestureLineView extends NinePointLineView {

	public ChangeGestureLineView(Context context) {
		super(context);
	}

	@Override
	protected void onPatternComplete(String pwd) {
		setNewPwd(pwd);
	}
}
