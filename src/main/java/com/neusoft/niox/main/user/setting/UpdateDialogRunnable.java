/*
 * Runs on the UI thread and compares the server's version code with the installed one. If the
 * server's is larger, it shows an AlertDialog whose message appends the release note; confirm is
 * handled by UpdateConfirmListener and cancel only dismisses the dialog. Otherwise a toast says no
 * update is needed. The constructor arguments are kept as fields so UpdateConfirmListener can read
 * versionName, downloadUrl and the activity.
 */
package com.neusoft.niox.main.user.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.neusoft.niox.R;
import com.telralor.api1.tf.resp.GetLatestVerResp;
import com.telralor.logic.utils.JPushUtil;

class UpdateDialogRunnable implements Runnable {

    final UpdateResultListener resultListener;
    /**
     * The server code is 0 when UpdateResultListener could not parse it. In that case the toast
     * branch runs for any non-negative installed code.
     */
    final int versionCode;
    final int appVersion;
    final GetLatestVerResp resp;
    final String versionName;
    final String downloadUrl;

    UpdateDialogRunnable(UpdateResultListener listener, int newVerCode, int verCode, GetLatestVerResp latestVerResp, String newVerName, String url1) {
        resultListener = listener;
        versionCode = newVerCode;
        appVersion = verCode;
        resp = latestVerResp;
        versionName = newVerName;
        downloadUrl = url1;
    }

    @Override
    public void run() {
        // The comparison is strict. A server code of 12 against an installed 12 shows the toast,
        // while 13 against 12 shows the dialog.
        if (versionCode > appVersion) {
            AlertDialog.Builder builder = new AlertDialog.Builder(resultListener.activity);
            builder.setTitle(resultListener.activity.getString(R.string.update_title));
            builder.setMessage(resultListener.activity.getString(R.string.update_txt) + "\n" + resp.getReleaseNote());
            // The listener gets this runnable, so it reads versionName and downloadUrl from these
            // same fields.
            builder.setPositiveButton(resultListener.activity.getString(R.string.update_ok), new UpdateConfirmListener(UpdateDialogRunnable.this));
            builder.setNegativeButton(resultListener.activity.getString(R.string.update_cancel), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else {
            JPushUtil.showToast(resultListener.activity.getString(R.string.not_need_update), resultListener.activity);
        }
    }
}
