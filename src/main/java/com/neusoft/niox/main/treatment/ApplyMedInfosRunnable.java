/*
 * Applies one page of treatment records to the fragment, posted to the UI thread once
 * GetMedInfosCallback has accepted a response. A refresh replaces medInfos and a load-more appends
 * to it. Either way it then sets pageIndex, hasMore and the footer, notifies the load-more
 * wrapper, and switches between the record list and the empty layout.
 */
package com.neusoft.niox.main.treatment;

import android.view.View;

import com.neusoft.niox.R;
import com.telralor.api1.tf.resp.GetMedInfosResp;
import com.telralor.api1.tf.resp.MedInfoDto;

import java.util.List;

class ApplyMedInfosRunnable implements Runnable {

    final GetMedInfosCallback callback;

    final GetMedInfosResp resp;

    ApplyMedInfosRunnable(GetMedInfosCallback callback, GetMedInfosResp resp) {
        this.callback = callback;
        this.resp = resp;
    }

    @Override
    public void run() {
        if(this.callback.fragment.headerLayout != null)
            this.callback.fragment.headerLayout.setInterceptTouchEvent(false);
        boolean refresh = this.callback.refresh;
        NXFragmentTreatment fragment = this.callback.fragment;
        // pageIndex names the next page to ask for: a refresh just fetched page 1, so 2 follows; a
        // load-more that asked for page 3 moves it to 4.
        if (refresh) {
            fragment.medInfos.clear();
            fragment.hasMore = true;
            fragment.footerTipText.setText(R.string.load_more);
            fragment.footerCenterLayout.setVisibility(View.VISIBLE);
            fragment.pageIndex = 2;
        } else {
            fragment.pageIndex += 1;
        }
        List<MedInfoDto> medInfoList = resp.getMedInfos();
        fragment = callback.fragment;
        if (medInfoList != null) {
            fragment.medInfos.addAll(medInfoList);
            // A page under 10 records is taken as the last one, e.g. 7 records stop further
            // load-more requests.
            if (medInfoList.size() < 10) {
                fragment.hasMore = false;
                // An empty refresh gets the health tip instead of the end-of-list text, while an
                // empty load-more still reads as done.
                if (!refresh || medInfoList.size() != 0) {
                    fragment.footerTipText.setText(R.string.load_done);
                } else
                    fragment.footerTipText.setText(R.string.health_tip);
                fragment.footerCenterLayout.setVisibility(View.VISIBLE);
            }
        } else {
            fragment.hasMore = false;
            fragment.footerTipText.setText(R.string.health_tip);
            fragment.footerCenterLayout.setVisibility(View.VISIBLE);
        }
        fragment.loadMoreWrapper.notifyDataSetChanged();
        fragment = callback.fragment;
        // The empty layout appears only when a refresh brings nothing while it is hidden; if it is
        // already shown and nothing came, the footer is blanked instead, and any records hide it
        // again.
        if (fragment.emptyShown || !refresh || (medInfoList != null && medInfoList.size() != 0)) {
            if (fragment.emptyShown && (medInfoList == null || medInfoList.size() == 0)) {
                fragment.footerCenterLayout.setVisibility(View.INVISIBLE);
                fragment.footerTipText.setText("");
                return;
            }
            if (fragment.emptyShown) {
                fragment.emptyShown = false;
                fragment.emptyLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            fragment.emptyShown = true;
            fragment.emptyLayout.setVisibility(View.VISIBLE);
            fragment.footerTipText.setText("");
            fragment.footerCenterLayout.setVisibility(View.INVISIBLE);
        }
    }
}
