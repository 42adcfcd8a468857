/*
 * Shows a product list in a RecyclerView and puts a single placeholder row with the no-products
 * text in place of the list when it is empty. Data rows bind through NMCommodityListItemHolder,
 * and taps go to the ItemClickedListener. The same listener also receives load-more requests when
 * the user nears the end of the list. setPage supplies the paging totals and resets the load-more
 * trigger. setClickedListener supplies the callback target.
 */
package com.telralor.emart.business.ui.commodity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telralor.emart.R;
import com.dorvoria.mall.tf.base.Page;
import com.telralor.emart.business.thrift.resp.ProDto;

import java.util.ArrayList;

/**
 * 商品列表Adapter
 */

public class NMCommodityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<ProDto> pros;
    private Page page;
    private Context context;
    /**
     * Item count at which load-more last fired. -1 means it has not fired since the last setPage,
     * and no real item count is ever -1.
     */
    private int loadMoreCount = -1;

    /**
     * View types. ITEM_EMPTY is used only for the lone placeholder row of an empty list.
     */
    private static final int ITEM_EMPTY = 0;
    private static final int ITEM_DATA = 1;

    public NMCommodityListAdapter(ArrayList<ProDto> pros, Context context) {
        this.pros = pros;
        this.context = context;
    }

    public interface ItemClickedListener {

        void onClicked(long proId);

        void onLoadMore(boolean hasMore);
    }

    private ItemClickedListener listener;

    @Override
    public int getItemCount() {
        // An empty list still reports one row so that the placeholder can appear. For example, 0
        // products gives 1 row, and 5 products give 5 rows.
        return pros.size() == 0 ? 1 : pros.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the placeholder, because an empty list reports exactly one row.
        if (pros.size() == 0 && position==0) {
            return ITEM_EMPTY;
        }
        return ITEM_DATA;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == ITEM_EMPTY){
            NMEmptyViewHolder emptyViewHolder = (NMEmptyViewHolder) holder;
            emptyViewHolder.bindData(context.getString(R.string.text_no_pros));
        }else{
            NMCommodityListItemHolder realHolder = (NMCommodityListItemHolder) holder;
            // The listener may still be null here. The item holder checks for null before
            // reporting a tap.
            realHolder.bindData(pros.get(position), listener);

            // page must be set before any data row binds, or this throws. Load-more is skipped when
            // all products fit on one page and fires once per item count when the second-to-last
            // row binds, e.g. at position 18 of 20 rows.
            if (page.getTotal() > page.getPageSize() && position == getItemCount() - 2
                    && getItemCount() != loadMoreCount) {
                // Recorded before notifying, so rebinding the same row at the same item count does
                // not request another page.
                loadMoreCount = getItemCount();
                boolean hasMore = true;
                // hasMore turns false once every product is loaded. For example, with 40 of 40
                // loaded, the listener gets false. The listener is called without a null check, so
                // it must be set by this point.
                if (pros.size() == page.getTotal()) {
                    hasMore = false;
                }
                listener.onLoadMore(hasMore);
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if(viewType == ITEM_EMPTY){
            View view = inflater.inflate(R.layout.fragment_em_blank, null);
            // Both dimensions match the parent so the placeholder fills the whole list area.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.MATCH_PARENT));
            NMEmptyViewHolder holder = new NMEmptyViewHolder(view);
            return holder;
        }else {
            View view = inflater.inflate(R.layout.item_commodity_list, null);
            // Params are set by hand because inflating with a null parent drops the item layout's
            // own layout_ attributes.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
            NMCommodityListItemHolder holder = new NMCommodityListItemHolder(view);
            return holder;
        }
    }

    public void setClickedListener(ItemClickedListener listener) {
        this.listener = listener;
    }

    public void setPage(Page page) {
        this.page = page;
        // Re-arms load-more, so the first bind after new paging data can fire again even if the
        // item count has not changed.
        this.loadMoreCount = -1;
    }
}
