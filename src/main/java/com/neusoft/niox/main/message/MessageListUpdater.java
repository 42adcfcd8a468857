/*
 * Fills the fragment's message list when run. An empty list shows the empty view; otherwise a new
 * NXMessageListAdapter is built from the messages and the per-category counts and attached with
 * tap and long-press listeners. Those listeners keep a reference to this runnable and read its
 * messages and fragment fields, so the list given here is the one they index by position.
 */
package com.neusoft.niox.main.message;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import java.util.List;

class MessageListUpdater implements Runnable {
    /**
     * Counts are passed unchanged to NXMessageListAdapter and stay fixed for the life of that
     * adapter.
     */
    final int elephantCount;
    final int seeDoctorCount;
    final int onlineConsultCount;
    final int inhospCount;
    final int taikangCount;
    final int employeeCount;
    final int mallCount;
    final int familyDoctorCount;
    final NXFragmentMessage fragment;
    final List messages;

    MessageListUpdater(final NXFragmentMessage messageFragment, final List list, final int elephantCount,
            final int seeDoctorCount, final int onlineConsultCount, final int inhospCount, final int taikangCount,
            final int employeeCount, final int mallCount, final int familyDoctorCount) {
        this.fragment=messageFragment;
        this.messages=list;
        this.elephantCount=elephantCount;
        this.seeDoctorCount=seeDoctorCount;
        this.onlineConsultCount=onlineConsultCount;
        this.inhospCount=inhospCount;
        this.taikangCount=taikangCount;
        this.employeeCount=employeeCount;
        this.mallCount=mallCount;
        this.familyDoctorCount=familyDoctorCount;
    }

    @Override
    public void run() {
        // A null or zero-size list hides the RecyclerView and shows emptyView, and no adapter or
        // listeners are set.
        if (messages == null || messages.size() <= 0) {
            fragment.recyclerView.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(View.VISIBLE);
            return;
        }
        fragment.recyclerView.setVisibility(View.VISIBLE);
        fragment.emptyView.setVisibility(View.GONE);
        fragment.logger.d(fragment.logTag, messages.size() + " : size");
        // Each run creates a fresh adapter, replacing any earlier one on the RecyclerView.
        NXMessageListAdapter adapter = new NXMessageListAdapter(fragment.getActivity(), messages, elephantCount, seeDoctorCount, onlineConsultCount, inhospCount, taikangCount, employeeCount, mallCount, familyDoctorCount);
        fragment.recyclerView.setAdapter(adapter);
        fragment.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
        adapter.setOnRecyclerViewItemClickListener(new MessageItemClickListener(this));
        adapter.setOnRecyclerViewItemLongClickListener(new MessageItemLongClickListener(this));
    }
}
