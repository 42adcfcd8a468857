/*
 * Handles the confirm button of the delete-message dialog. It looks up the long-pressed message in
 * the updater's shared list and stores its category on the fragment. It then hands the dialog,
 * adapter, position and list to the fragment's delete task.
 */
package com.neusoft.niox.main.message;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.neusoft.niox.main.message.model.NXMessageInfo;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    /**
     * Index into outer.updater.messages taken when the row was long-pressed, used both to read the
     * message and to pass on to the delete task.
     */
    final int position;
    final NXMessageListAdapter adapter;
    final MessageItemLongClickListener outer;

    DeleteConfirmListener(MessageItemLongClickListener longClickListener, int itemPosition,
            NXMessageListAdapter listAdapter) {
        super();
        this.outer = longClickListener;
        this.position = itemPosition;
        this.adapter = listAdapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NXMessageInfo messageinfo = (NXMessageInfo) outer.updater.messages
                .get(position);
        outer.updater.fragment.category = messageinfo.getCategory();
        // A null or empty category skips the delete task, so the dialog stays open and nothing is
        // removed.
        if (!TextUtils.isEmpty(outer.updater.fragment.category)) {
            outer.updater.fragment.deleteMsgsTask(dialog, adapter,
                    position, outer.updater.messages);
        }
    }
}
