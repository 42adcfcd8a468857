/*
 * Posted to the UI thread after a refresh answer: stops the swipe-refresh spinner and turns off
 * header touch interception.
 */
package com.neusoft.niox.main.treatment;

class StopRefreshRunnable implements Runnable {

    final GetMedInfosCallback callback;

    StopRefreshRunnable(GetMedInfosCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.refreshLayout.setRefreshing(false);
        if(callback.fragment.headerLayout != null)
            callback.fragment.headerLayout.setInterceptTouchEvent(false);
    }
}
