/*
 * Opens the code-and-new-password screen for the number held by its ReqAuthCodeListener; it runs
 * on the UI thread after a successful code request.
 */
package com.neusoft.niox.main.user.forget;

/**
 * 说明: 显示密码修改界面
 */
class ShowPwdRunnable implements Runnable {
    final ReqAuthCodeListener listener;
    
    ShowPwdRunnable(ReqAuthCodeListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void run() {
        listener.forget.navigateToPwd(listener.phoneNumber);
    }
}
