/*
 * Adapter with one view type, 100, for a footer row that shows either a load-more text or an
 * all-loaded text and asks a listener for the next page. The footer view, both texts and the
 * listener are set from outside. setHasMore picks the text, and setCallBackStatus(true) stops
 * further listener calls. getItemCount reports 0, and every position reports type 100.
 */
package com.neusoft.niox.ui.widget;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.niox.R;

/**
 * RecyclerView的上拉加载更多
 */
public class NXLoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public class FooterView extends RecyclerView.ViewHolder {
        TextView textView;

        public FooterView(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.load_more);
        }
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return 100;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Every position is type 100, so this branch runs on each bind.
        int viewType = getItemViewType(position);
        if (viewType == 100) {
            FooterView holder = (FooterView) viewHolder;
            // While hasMore is true the text shown is loadMoreText; when false it is allText.
            holder.textView.setText(hasMore ? loadMoreText : allText);
            // Each bind calls the listener until setCallBackStatus(true), so the listener must be
            // set before the footer binds.
            if (!callBackDone) {
                bottomListener.onRecyclerViewBottom();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 100) {
            // setFooterView must come before the first create; otherwise null is returned in place
            // of a holder.
            if (footerView == null) {
                Log.d(TAG, "footer view must not null!");
                return null;
            }
            holder =new FooterView(footerView);
        }
        return holder;
    }

    public void setCallBackStatus(boolean callBackDone) {
        this.callBackDone = callBackDone;
    }

    public void setFooterView(View view) {
        this.footerView = view;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
    public void setLoadMoreStr(String loadMoreStr,String allStr){
        this.loadMoreText=loadMoreStr;
        this.allText=allStr;
    }
    public void setOnRecyclerViewBottom(onRecyclerViewBottom bottomListener) {
        this.bottomListener = bottomListener;
    }

    private boolean callBackDone = false;
    //默认没有更多
    private boolean hasMore = false;
    private View footerView;
    private String loadMoreText;
    private String allText;
    private onRecyclerViewBottom bottomListener;
    private static final String TAG = "NXLoadMoreAdapter";

    public interface onRecyclerViewBottom {
        void onRecyclerViewBottom();
    }
}
