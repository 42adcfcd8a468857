/*
 * Applies one successful page of medical records to NXTreatmentActivity's list, paging counters,
 * footer and empty view. It reads and writes the activity's package-visible fields through the
 * listener that requested the page. A refresh page replaces the list and clears the current
 * selection, while a load-more page is appended. A page with fewer than 10 records ends paging.
 */
package com.neusoft.niox.main.treatment;

import android.view.View;

import com.neusoft.niox.R;
import com.telralor.api1.tf.resp.GetMedInfosResp;
import com.telralor.api1.tf.resp.MedInfoDto;

import java.util.List;

/**
 * TreatmentMedInfoListener posts this with runOnUiThread only when the response header status is
 * 0.
 */
class MedInfosUpdateRunnable implements Runnable {
    final TreatmentMedInfoListener listener;
    final GetMedInfosResp resp;

    MedInfosUpdateRunnable(TreatmentMedInfoListener treatmentMedInfoListener, GetMedInfosResp resp2) {
        listener = treatmentMedInfoListener;
        resp = resp2;
    }

    @Override
    public void run() {
        if (listener.activity.headerLayout != null) {
            listener.activity.headerLayout.setInterceptTouchEvent(false);
        }
        boolean refresh = listener.refresh;
        // A refresh discards old rows and any selection only now that new data has arrived. The
        // send button count resets to 0 and the button is disabled, and paging restarts as if more
        // pages exist.
        if (refresh) {
            listener.activity.medInfos.clear();
            listener.activity.selectedMedInfos.clear();
            listener.activity.btnSend.setText(String.format(listener.activity.getString(R.string.send_treatment), "" + listener.activity.selectedMedInfos.size()));
            if (listener.activity.selectedMedInfos.size() > 0) {
                listener.activity.btnSend.setEnabled(true);
            } else {
                listener.activity.btnSend.setEnabled(false);
            }
            listener.activity.hasMorePages = true;
            listener.activity.footerTipView
                    .setText(R.string.load_more);
            listener.activity.footerCenterView.setVisibility(View.VISIBLE);
            // Page 1 was just fetched, so the next load-more asks for page 2. A load-more result
            // advances the index instead, e.g. loading page 2 makes it 3.
            listener.activity.pageIndex = 2;
        } else {
            listener.activity.pageIndex++;
        }

        List<MedInfoDto> newList = resp.getMedInfos();

        if (newList != null) {
            listener.activity.medInfos.addAll(newList);
            // A page of under 10 records is treated as the last one, e.g. 7 records stop further
            // load-more calls and hide the footer.
            if (newList.size() < 10) {
                listener.activity.hasMorePages = false;
                // An empty refresh shows the health tip text, while a short page that follows
                // earlier rows shows the load-done text.
                if (refresh && newList.size() == 0) {
                    listener.activity.footerTipView
                            .setText(R.string.health_tip);
                } else {
                    listener.activity.footerTipView
                            .setText(R.string.load_done);
                }
                listener.activity.footerView
                        .setVisibility(View.GONE);
                listener.activity.footerCenterView.setVisibility(View.GONE);
            }

        } else {
            // A null list ends paging too, whether it came from a refresh or a load-more.
            listener.activity.hasMorePages = false;
            listener.activity.footerTipView
                    .setText(R.string.health_tip);
            listener.activity.footerCenterView.setVisibility(View.GONE);
        }

        listener.activity.loadMoreWrapper
                .notifyDataSetChanged();
        // The empty view appears only for a refresh that returned nothing, and is hidden again
        // once a non-empty page arrives. While it stays shown, the footer text and centre area
        // stay blank.
        if (!listener.activity.emptyShown && refresh
                && (newList == null || newList.size() == 0)) {
            listener.activity.emptyShown = true;
            listener.activity.emptyView.setVisibility(View.VISIBLE);
            listener.activity.footerTipView.setText("");
            listener.activity.footerCenterView
                    .setVisibility(View.INVISIBLE);
        } else if (listener.activity.emptyShown
                && newList != null
                && newList.size() != 0) {
            listener.activity.emptyShown = false;
            listener.activity.emptyView.setVisibility(View.INVISIBLE);
        } else if (listener.activity.emptyShown) {
            listener.activity.footerTipView.setText("");
            listener.activity.footerCenterView
                    .setVisibility(View.INVISIBLE);
        }
    }
}
