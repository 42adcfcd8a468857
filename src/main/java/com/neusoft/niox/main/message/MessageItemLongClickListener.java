/*
 * Handles a long press on a message row by showing a confirm dialog. Cancel only dismisses it,
 * while confirm hands the pressed position and adapter to DeleteConfirmListener, which reaches the
 * list and fragment through this listener's updater.
 */
package com.neusoft.niox.main.message;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.neusoft.niox.R;

class MessageItemLongClickListener implements NXMessageListAdapter.OnRecyclerViewItemLongClickListener {
    final MessageListUpdater updater;

    MessageItemLongClickListener(MessageListUpdater messageListUpdater) {
        super();
        this.updater=messageListUpdater;
    }

    @Override
    public void onItemLongClicked(NXMessageListAdapter adapter, int position) {
        // The dialog is built on the fragment's activity, so the fragment has to be attached when
        // a row is long-pressed.
        new AlertDialog.Builder(updater.fragment.getActivity()).setMessage(updater.fragment.getString(R.string.delete_message)).setNegativeButton(updater.fragment.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton(updater.fragment.getString(R.string.confirm), new DeleteConfirmListener(this, position, adapter)).show();
    }
}
