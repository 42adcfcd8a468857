/*
 * Handles the result of one record request started by callGetMedInfosApi, remembering whether that
 * request was a refresh. It clears the activity's loading state and, for a refresh, posts
 * RefreshStopRunnable. A GetMedInfosResp with header status 0 is then passed to
 * MedInfosUpdateRunnable on the UI thread.
 */
package com.neusoft.niox.main.treatment;

import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.GetMedInfosResp;
import com.telralor.logic.utils.TaskScheduler;

class TreatmentMedInfoListener implements TaskScheduler.OnResultListener {
    final NXTreatmentActivity activity;
    final boolean refresh;

    TreatmentMedInfoListener(NXTreatmentActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onResultCreated(TaskScheduler taskScheduler) {
        activity.hideProgressDialog();
        final Object result = taskScheduler.getResult();
        // Cleared before the result is checked, so a failed or unexpected result still allows the
        // next request.
        activity.loadingMedInfos = false;
        if (activity.headerLayout != null) {
            activity.headerLayout.setInterceptTouchEvent(false);
        }
        if (refresh) {
            activity.runOnUiThread(new RefreshStopRunnable(this));
        }
        if (result instanceof GetMedInfosResp) {
            final GetMedInfosResp resp = (GetMedInfosResp) result;
            NXTreatmentActivity.logger.d("NXFragmentTreatment", "GetMedInfosResp=" + resp.toString());
            activity.hideProgressDialog();
            if (resp instanceof GetMedInfosResp) {
                RespHeader header = resp.getHeader();
                if (header != null
                        && header.getStatus() == 0) {

                    // Any other status leaves the list, paging and footer unchanged.
                    activity.runOnUiThread(new MedInfosUpdateRunnable(this, resp));

                }
            }
        }
    }
}
