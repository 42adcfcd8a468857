/*
 * Lists search history with a header row first and a clear-history footer last, both present only
 * while the history is non-empty. The constructor keeps the caller's list object itself, so
 * clearing it here also empties the caller's list. Clicks on entry rows go to the registered
 * listener with adapter positions. A footer click is handled inside the adapter: it writes an
 * empty stored history, clears the list and refreshes, which drops the row count to zero.
 */
package com.neusoft.niox.main.guide.multidimensionsearch;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.neusoft.niox.R;
import com.neusoft.niox.utils.NXThriftPrefUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class NXMultiDimensionSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private NXMultiDimensionSearchActivity activity;
    private ArrayList<HashMap<String, String>> history;

    public NXMultiDimensionSearchAdapter(NXMultiDimensionSearchActivity activity, ArrayList<HashMap<String, String>> history) {
        this.activity = activity;
        this.history = history;
    }

    @Override
    public int getItemCount() {
        // A null or empty history gives zero rows, so neither header nor footer is drawn. Three
        // entries give five rows: header at 0, entries at 1 to 3, footer at 4.
        if (history != null && history.size() > 0) {
            return history.size() + 2;
        }
        else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Codes: 1 for the header, 2 for the footer right after the last entry, and 0 for entries.
        // This is only reached when getItemCount is non-zero, so history is not null here.
        if (position == 0) return 1;
        else if (position == history.size() + 1) return 2;
        else return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            // position - 1 skips the header slot.
            HashMap<String, String> map = history.get(position - 1);
            ((HistoryItemViewHolder) holder).contentText.setText(map.get("history").toString());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_multi_dimension_search, parent, false);
            return new HistoryItemViewHolder(view);
        }
        else if (viewType == 1) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_gd_search_header, parent, false);
            return new HistoryHeaderViewHolder(view);
        }
        else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_gd_search_footer, parent, false);
            return new FooterViewHolder(view);
        }
    }

    class HistoryItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView contentText;

        public HistoryItemViewHolder(View view) {
            super(view);
            contentText = (TextView) view.findViewById(R.id.tv_search_content);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // Passes the adapter position including the header, which the activity corrects by
                // subtracting one.
                itemClickListener.onItemClicked(NXMultiDimensionSearchAdapter.this, getAdapterPosition());
            }
        }
    }

    class HistoryHeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public HistoryHeaderViewHolder(View view) {
            super(view);
            ViewUtils.inject(this, view);
        }

        @Override
        public void onClick(View v) {

        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public FooterViewHolder(View view) {
            super(view);
            ViewUtils.inject(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clears the stored string, then the shared list, then notifies. getItemCount then
            // returns zero, so every row, this footer included, goes away.
            NXThriftPrefUtils.putGdSearch(activity, "");
            history.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Stays null until set and is checked before each entry-row click is reported.
     */
    OnRecyclerViewItemClickListener itemClickListener;

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        public void onItemClicked(NXMultiDimensionSearchAdapter adapter, int position);
    }
}
