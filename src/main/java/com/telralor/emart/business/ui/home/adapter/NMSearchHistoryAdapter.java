/*
 * Supplies rows for a ListView-style list of past search keys, one text row per key. Each row's
 * holder is stored in the view's tag, so findViewById runs only when a row is first inflated, and
 * reused rows just get new text.
 */
package com.telralor.emart.business.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telralor.emart.R;

import java.util.ArrayList;

public class NMSearchHistoryAdapter extends BaseAdapter {

    private ArrayList<String> searchKeys;
    private Context context;

    public NMSearchHistoryAdapter(ArrayList<String> searchKeys, Context context) {
        this.searchKeys = searchKeys;
        this.context = context;
    }

    @Override
    public int getCount() {
        return searchKeys.size();
    }

    @Override
    public Object getItem(int position) {
        return searchKeys.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever keys are inserted or removed ahead
        // of a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        String key = searchKeys.get(position);
        View view;
        KeyViewHolder viewHolder;

        // A null convertView means no old row can be reused, so a new one is inflated and its
        // holder is attached as the tag. Otherwise the tag already holds the holder made when that
        // row was inflated.
        if (convertView == null) {
            viewHolder = new KeyViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_search_history, null);
            viewHolder.tvKey = view.findViewById(R.id.item_history);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (KeyViewHolder) view.getTag();
        }
        viewHolder.tvKey.setText(key);

        return view;
    }

    private class KeyViewHolder {
        private TextView tvKey;
    }
}
