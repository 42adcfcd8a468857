/*
 * Handles the confirm button of the dialog built by UpdateDialogRunnable. It names the APK after
 * the new version and deletes any existing file at the computed path. On Wi-Fi it starts the
 * download directly; otherwise it asks NXSettingActivity to show a Wi-Fi prompt first. The
 * activity is reached through the runnable's resultListener.
 */
package com.neusoft.niox.main.user.setting;

import android.content.DialogInterface;
import android.os.Environment;

import com.neusoft.niox.R;
import com.neusoft.niox.utils.NXConnectUtils;

import java.io.File;

class UpdateConfirmListener implements DialogInterface.OnClickListener {

    final UpdateDialogRunnable dialogRunnable;

    UpdateConfirmListener(UpdateDialogRunnable updateDialogRunnable) {
        dialogRunnable = updateDialogRunnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // apk_name is a format string, and versionName fills its placeholder.
        String apkName = String.format(dialogRunnable.resultListener.activity.getString(R.string.apk_name), dialogRunnable.versionName);
        String path = dialogRunnable.resultListener.activity.getApplicationContext().getFilesDir().getAbsolutePath() + "/" + apkName;
        // The external storage root is prefixed to the already absolute files-dir path, and that
        // combined path is the file checked and deleted below.
        String url = Environment.getExternalStorageDirectory() + path;//下载文件路径
        File file = new File(url);
        if (file.exists()) {
            file.delete();
        }

        boolean isWifi = NXConnectUtils.isWifi(dialogRunnable.resultListener.activity);
        if (isWifi) {
            dialogRunnable.resultListener.activity.downloadNewApp(dialogRunnable.downloadUrl, apkName, false);
        } else {
            dialogRunnable.resultListener.activity.showWifiDownloadDialog(dialogRunnable.downloadUrl, apkName);
        }
    }

}
