/*
 * Receives the outcome of the message delete task and logs it. It then posts the outcome to the UI
 * thread as a DeleteResultUiRunnable, which reads this listener's dialog, list, position and
 * adapter.
 */
package com.neusoft.niox.main.message;

import android.app.Activity;
import android.content.DialogInterface;

import com.telralor.logic.utils.TaskScheduler;

import java.util.List;

class DeleteResultListener implements TaskScheduler.OnResultListener {
    final DialogInterface dialog;
    final NXMessageListAdapter adapter;
    final NXFragmentMessage fragment;
    final List messages;
    final int position;

    DeleteResultListener(final NXFragmentMessage messageFragment, final DialogInterface dialogInterface, final List list, final int i, final NXMessageListAdapter nxMessageListAdapter) {
        this.fragment=messageFragment;
        this.dialog=dialogInterface;
        this.messages=list;
        this.position=i;
        this.adapter=nxMessageListAdapter;
    }

    @Override
    public void onResultCreated(TaskScheduler scheduler) {
        // The task result is unboxed to boolean, so it has to be a non-null Boolean; true means
        // the delete succeeded.
        boolean bool = (Boolean) scheduler.getResult();
        fragment.logger.d(fragment.logTag, "delete sucess :" + bool);
        final Activity activity = fragment.getActivity();
        // If the fragment is no longer attached there is no activity to post to, so the result is
        // dropped and the dialog is left as it is.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new DeleteResultUiRunnable(this, bool));
    }
}
