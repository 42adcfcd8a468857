/*
 * Receives the result of a version-check task for NXSettingActivity. When the result is a
 * GetLatestVerResp whose header status is 0, it parses the version code, reads the installed
 * version through AppUtils and hands an UpdateDialogRunnable to the UI thread. Any other result
 * type or status only hides the progress dialog.
 */
package com.neusoft.niox.main.user.setting;

import com.neusoft.niox.utils.AppUtils;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.GetLatestVerResp;
import com.telralor.logic.utils.TaskScheduler;

class UpdateResultListener implements TaskScheduler.OnResultListener {

    final NXSettingActivity activity;

    UpdateResultListener(NXSettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public void onResultCreated(TaskScheduler scheduler) {
        // Hidden before any check, so the progress dialog goes away even when the result is
        // rejected.
        activity.hideProgressDialog();
        Object result = scheduler.getResult();
        int versionCode = 0;
        if (result instanceof GetLatestVerResp) {
            GetLatestVerResp resp = (GetLatestVerResp) result;
            RespHeader header = resp.getHeader();

            if (header != null && header.getStatus() == 0) {
                resp.getForceUpdate();
                String downloadUrl = resp.getDownloadUrl();
                String versionName = "";
                // A non-integer code makes Integer.valueOf throw, which resets versionCode to 0
                // and leaves versionName as "". For example, "12" gives 12, while "1.2" gives 0
                // and an empty name.
                try {
                    versionCode = Integer.valueOf(resp.getVersionCode());
                    versionName = resp.getVersionName();
                } catch (Exception e) {
                    versionCode = 0;
                }

                int appVersion = AppUtils.getAppVersion(activity);
                // runOnUiThread runs the dialog work at once if already on the main thread, and
                // posts it to the main thread otherwise.
                activity.runOnUiThread(new UpdateDialogRunnable(this, versionCode, appVersion, resp, versionName, downloadUrl));
            }
        }
    }
}
