/*
 * Shows NXMessageInfo rows in a RecyclerView and tracks, per message id, whether each row is
 * selected for deletion while edit mode is on. Taps and long presses on a row's content area go to
 * a MessageEventListener, together with the row position. The listener then decides whether to
 * open the message or toggle its selection through switchSelection. setData loads a list and
 * leaves edit mode. editMessages, selectAll and switchSelection change the selection map and
 * refresh every row. deleteMessages removes the selected messages from the database without
 * changing the list, so the caller reloads it afterwards.
 */
package com.neusoft.niox.main.message.assurance;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.db.NXDbManager;
import com.neusoft.niox.main.message.model.NXMessageInfo;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssuranceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row callback; the long-click return value tells Android whether the long press was consumed.
     */
    public interface MessageEventListener {
        void onMessageClick(AssuranceAdapter adapter, int position);
        boolean onMessageLongClick(AssuranceAdapter adapter, int position);
    }

    private class AssuranceMessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        @ViewInject(R.id.vw_selected)
        public View selectedView;

        @ViewInject(R.id.ll_on_edit)
        public AutoScaleLinearLayout editLayout;

        @ViewInject(R.id.ll_message_content)
        public AutoScaleLinearLayout contentLayout;

        public AssuranceMessageViewHolder(View itemView) {
            super(itemView);
            itemView.setTag(this);
            // Fills the @ViewInject fields, which must happen before contentLayout gets its
            // listeners on the next lines.
            ViewUtils.inject(this, itemView);
            contentLayout.setOnClickListener(this);
            contentLayout.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            try {
                // Any exception, including the one a missing listener causes, is swallowed, so the
                // tap then does nothing.
                listener.onMessageClick(AssuranceAdapter.this, getAdapterPosition());
            } catch (Exception ignore) {

            }

        }

        @Override
        public boolean onLongClick(View v) {
            // Stays false when the listener is missing or throws, so the long press is then not
            // consumed.
            boolean ret = false;
            try {
                ret = listener.onMessageLongClick(AssuranceAdapter.this, getAdapterPosition());
            } catch (Exception ignore) {

            }

            return ret;
        }
    }

    private List<NXMessageInfo> messages = null;
    private LayoutInflater inflater = null;
    /**
     * Keyed by message id. setData adds an entry per message but never removes any, so ids from an
     * earlier list keep their entries.
     */
    private Map<String, Boolean> selectionMap = new HashMap<String, Boolean>();
    private boolean editMode = false;
    private MessageEventListener listener = null;

    public AssuranceAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        editMode = false;
    }

    /**
     * True when no entry in the whole map is false, so an empty map counts as all selected;
     * entries {a=true, b=false} give false.
     */
    public boolean allSelected() {
        return !selectionMap.containsValue(false);
    }

    /**
     * Deletes from the database each message whose id maps to true. If an entry is missing or a
     * delete fails, the exception stays inside the try, that message is skipped and the loop goes
     * on.
     */
    public void deleteMessages() {
        int size = messages == null ? 0 : messages.size();
        for (int i = 0; i < size; i++) {
            NXMessageInfo message = messages.get(i);
            try {
                if (selectionMap.get(message.getMsgId())) {
                    NXDbManager.getInstance().deleteMessage(message);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Switching mode in either direction clears every selection, and selectAll also redraws the
     * rows so their edit area shows or hides.
     */
    public void editMessages(boolean on) {
        this.editMode = on;
        selectAll(false);
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    /**
     * Gives null instead of throwing when the list is null or the position is out of range.
     */
    public NXMessageInfo getMessage(int position) {
        NXMessageInfo info = null;
        try {
            info = messages.get(position);
        } catch (Exception e) {

        }

        return info;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        AssuranceMessageViewHolder vh = (AssuranceMessageViewHolder)holder;
        NXMessageInfo message = messages.get(position);

        // In edit mode selectedView's selected state mirrors the map; outside it the edit area is
        // hidden and that state is left as it was.
        if (editMode) {
            vh.editLayout.setVisibility(View.VISIBLE);
            boolean selected = selectionMap.get(message.getMsgId());
            if (selected) {
                vh.selectedView.setSelected(true);
            } else {
                vh.selectedView.setSelected(false);
            }

        } else {
            vh.editLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_assurance_message, parent, false);
        AssuranceMessageViewHolder vh = new AssuranceMessageViewHolder(v);
        return vh;
    }

    /**
     * Only ids in the current list are set; all rows are redrawn afterwards.
     */
    public void selectAll(boolean on) {
        int size = messages == null ? 0 : messages.size();
        for (int i = 0; i < size; i++) {
            selectionMap.put(messages.get(i).getMsgId(), on);
        }
        notifyDataSetChanged();
    }

    /**
     * A new list also leaves edit mode, and every message in it starts unselected, even if its id
     * was selected before.
     */
    public void setData(List<NXMessageInfo> messages) {
        this.messages = messages;
        this.editMode = false;

        int size = messages == null ? 0 : messages.size();
        for (int i = 0; i < size; i++) {
            selectionMap.put(this.messages.get(i).getMsgId(), false);
        }

        notifyDataSetChanged();
    }

    public void setMessageEventListener(MessageEventListener listener) {
        this.listener = listener;
    }

    public void switchSelection(int position) {
        try {
            String msgId = messages.get(position).getMsgId();
            // Flips the entry for the row's id. A missing entry or a null list raises a
            // NullPointerException, which is ignored; an out-of-range position is not caught.
            boolean selected = !selectionMap.get(msgId);
            selectionMap.put(msgId, selected);
            notifyDataSetChanged();

        } catch (NullPointerException e) {

        }

    }

}
