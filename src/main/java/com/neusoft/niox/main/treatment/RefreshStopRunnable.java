/*
 * Stops the pull-to-refresh spinner and releases header touch interception;
 * TreatmentMedInfoListener posts it to the UI thread after every refresh result.
 */
package com.neusoft.niox.main.treatment;

class RefreshStopRunnable implements Runnable {
    final TreatmentMedInfoListener listener;

    RefreshStopRunnable(TreatmentMedInfoListener treatmentMedInfoListener) {
        listener = treatmentMedInfoListener;
    }

    @Override
    public void run() {
        listener.activity.swipeRefresh.setRefreshing(false);
        if (listener.activity.headerLayout != null) {
            listener.activity.headerLayout.setInterceptTouchEvent(false);
        }
    }
}
