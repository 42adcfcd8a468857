/*
 * Re-enables the forget-password verify button; ReqAuthCodeListener posts it to that button, so
 * the change runs on the UI thread.
 */
package com.neusoft.niox.main.user.forget;

/**
 * 说明: 使按钮变成可点击状态
 */
class EnableButtonRunnable implements Runnable {
    final ReqAuthCodeListener listener;
    
    EnableButtonRunnable(ReqAuthCodeListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void run() {
        listener.forget.verifyButton.setEnabled(true);
    }
}
