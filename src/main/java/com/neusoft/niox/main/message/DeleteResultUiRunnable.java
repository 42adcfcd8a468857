/*
 * Applies a delete result on the UI thread: on success it removes the row, on failure it shows a
 * toast.
 */
package com.neusoft.niox.main.message;

import android.widget.Toast;

import com.neusoft.niox.R;

class DeleteResultUiRunnable implements Runnable {
    final boolean success;
    final DeleteResultListener outer;

    DeleteResultUiRunnable(final DeleteResultListener resultListener, final boolean deleted) {
        this.outer=resultListener;
        this.success=deleted;
    }

    @Override
    public void run() {
        if (success) {
            outer.dialog.dismiss();
            // Removing from the shared list before notifying keeps the adapter's item count in
            // step with the data; position is the index chosen at long-press.
            outer.messages.remove(outer.position);
            outer.adapter.notifyItemRemoved(outer.position);
            outer.adapter.notifyDataSetChanged();
            return;
        }
        // On failure the list is left untouched, and only the dialog closes after the toast.
        Toast.makeText(outer.fragment.getActivity(), outer.fragment.getString(R.string.delete_msg_fail), Toast.LENGTH_SHORT).show();
        outer.dialog.dismiss();
    }
}
