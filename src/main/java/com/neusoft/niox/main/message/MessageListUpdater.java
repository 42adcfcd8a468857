package com.neusoft.niox.main.message;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import java.util.List;

/**
 * Posted to rebuild the message list; the eight counts go unchanged to the adapter.
 */
class MessageListUpdater implements Runnable {
    final int count1;
    final int count2;
    final int count3;
    final int count4;
    final int count5;
    final int count6;
    final int count7;
    final int count8;
    final NXFragmentMessage fragment;
    final List messages;

    MessageListUpdater(final NXFragmentMessage messageFragment, final List list, final int i,
            final int i2, final int i3, final int i4, final int i5,
            final int i6, final int i7, final int i8) {
        this.fragment=messageFragment;
        this.messages=list;
        this.count1=i;
        this.count2=i2;
        this.count3=i3;
        this.count4=i4;
        this.count5=i5;
        this.count6=i6;
        this.count7=i7;
        this.count8=i8;
    }

    @Override
    public void run() {
        // An empty or null list shows the empty view and leaves the old adapter and listeners in
        // place.
        if (messages == null || messages.size() <= 0) {
            fragment.recyclerView.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(View.VISIBLE);
            return;
        }
        fragment.recyclerView.setVisibility(View.VISIBLE);
        fragment.emptyView.setVisibility(View.GONE);
        fragment.logger.d(fragment.logTag, messages.size() + " : size");
        // A new adapter is built on every run, so its click listeners are attached afresh each
        // time.
        NXMessageListAdapter adapter = new NXMessageListAdapter(fragment.getActivity(), messages, count1, count2, count3, count4, count5, count6, count7, count8);
        fragment.recyclerView.setAdapter(adapter);
        // Setting the layout manager after the adapter still works, as RecyclerView lays out once
        // both are set.
        fragment.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
        // Both listeners share this updater so taps and deletes index the same list.
        adapter.setOnRecyclerViewItemClickListener(new MessageItemClickListener(this));
        adapter.setOnRecyclerViewItemLongClickListener(new MessageItemLongClickListener(this));
    }
}
