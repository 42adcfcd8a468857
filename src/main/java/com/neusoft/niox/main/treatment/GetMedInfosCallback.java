/*
 * Receives the result of the getMedInfos task started by NXFragmentTreatment.callGetMedInfosApi
 * and hands it to the UI thread. It first clears the fragment's loading flag and turns off header
 * touch interception, so a later request can start even if this one failed. A refresh always posts
 * StopRefreshRunnable, and the records are posted through ApplyMedInfosRunnable only when the
 * response carries a header with status 0.
 */
package com.neusoft.niox.main.treatment;

import android.app.Activity;

import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.GetMedInfosResp;
import com.telralor.logic.utils.TaskScheduler;

class GetMedInfosCallback implements TaskScheduler.OnResultListener {

    final NXFragmentTreatment fragment;
    final boolean refresh;

    GetMedInfosCallback(NXFragmentTreatment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onResultCreated(TaskScheduler scheduler) {
        fragment.hideProgressDialog();
        Object obj = scheduler.getResult();
        fragment.loading = false;
        if(fragment.headerLayout != null)
            fragment.headerLayout.setInterceptTouchEvent(false);
        // The tab was left before the answer came: a detached fragment has nothing to show.
        final Activity activity = fragment.getActivity();
        if (activity == null)
            return;
        if (refresh)
            activity.runOnUiThread(new StopRefreshRunnable(this));

        if (obj instanceof GetMedInfosResp) {
            GetMedInfosResp resp = (GetMedInfosResp) obj;
            NXFragmentTreatment.log.d("NXFragmentTreatment", "GetMedInfosResp=" +
                    resp.toString());
            fragment.hideProgressDialog();
            if (null == resp || !(resp instanceof GetMedInfosResp)) {
                return;
            }
            RespHeader header = resp.getHeader();
            // Any other status leaves the list and the footer as they were.
            if (null == header || header.getStatus() != 0) {
                return;
            }

            activity.runOnUiThread(new ApplyMedInfosRunnable(this, resp));
        }
    }
}
