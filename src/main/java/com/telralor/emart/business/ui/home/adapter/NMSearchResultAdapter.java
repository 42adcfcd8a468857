/*
 * Lists search results in one RecyclerView: matched merchants first, then matched products, or a
 * single "no search result" row when both lists are empty. Positions below mers.size() are
 * merchants, and the rest are offset into pros. The type from getItemViewType decides both which
 * holder onCreateViewHolder builds and which bindData onBindViewHolder calls. Binding the
 * second-to-last row asks the listener to load more, based on the Page given through setPage. The
 * caller appends to pros and reports the new rows with notifyItemInsertedFrom.
 */
package com.telralor.emart.business.ui.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.telralor.emart.R;
import com.dorvoria.mall.tf.base.Page;
import com.telralor.emart.business.thrift.resp.MerDto;
import com.telralor.emart.business.thrift.resp.ProDto;
import com.telralor.emart.business.ui.commodity.adapter.NMEmptyViewHolder;

import java.util.ArrayList;

public class NMSearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both lists are kept by reference; the caller changes them in place and then notifies the
     * adapter.
     */
    private ArrayList<MerDto> mers;
    private ArrayList<ProDto> pros;
    private Context context;

    private static final int ITEM_MER = 1;
    private static final int ITEM_PRO = 0;
    private static final int ITEM_EMPTY = 2;
    /**
     * Handed to holders when they are created, so it reaches only holders built after
     * setOnItemClickedListener.
     */
    private onItemClickedListener outListener;
    /**
     * Its total and page size decide whether load-more can fire and whether more products remain.
     */
    private Page page;

    public NMSearchResultAdapter(ArrayList<MerDto> mers, ArrayList<ProDto> pros, Context context) {
        this.mers = mers;
        this.pros = pros;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        int tempCount = mers.size() + pros.size();
        // Returns 1 when both lists are empty, so the empty-state row has a slot.
        return tempCount == 0 ? 1 : tempCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 2 merchants and 3 products give positions 0–1 as ITEM_MER and 2–4 as ITEM_PRO.
        // With no results, only position 0 exists, and it is ITEM_EMPTY.
        if ((mers.size() + pros.size() == 0) && position == 0) {
            return ITEM_EMPTY;
        } else if (position < mers.size()) {
            return ITEM_MER;
        } else {
            return ITEM_PRO;
        }
    }

    /**
     * Announces the last count items, i.e. the ones just appended, as inserted.
     */
    public void notifyItemInsertedFrom(int count) {
        // The new items must already be in the lists. Example: 22 rows are shown and 20 products
        // are appended, so getItemCount is now 42 and rows 22–41 are announced.
        notifyItemRangeInserted(getItemCount() - count, count);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == ITEM_MER) {
            MerDto merDto = mers.get(position);
            ((SearchResultMerViewHolder) holder).bindData(merDto);
        } else if (getItemViewType(position) == ITEM_PRO) {
            // Products follow the merchants, so the merchant count is subtracted. With 2
            // merchants, position 4 reads pros index 2.
            ProDto proDto = pros.get(position - mers.size());
            ((SearchResultProViewHolder) holder).bindData(proDto);
            // Requires setPage to have run before any product is bound. Load-more is not triggered
            // while all products fit on one page.
            if (page.getTotal() > page.getPageSize()) {
                // Fires when the second-to-last row is bound. Example: with 2 merchants, 20
                // products, a total of 50 and a page size of 20, the count is 22, so binding
                // position 20 calls onLoadMore(true).
                if (position == getItemCount() - 2) {
                    if (outListener != null) {
                        // Becomes false only when the product count equals the page total exactly,
                        // e.g. once all 50 of 50 are loaded.
                        boolean hasLoadMore = pros.size() != page.getTotal();
                        outListener.onLoadMore(hasLoadMore);
                    }
                }
            }
        } else {
            ((NMEmptyViewHolder) holder).bindData(context.getString(R.string.text_no_search_result));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Each view type gets its own layout and holder class, and the casts in onBindViewHolder
        // depend on this pairing.
        if (viewType == ITEM_MER) {
            View view = layoutInflater.inflate(R.layout.item_search_result_mer, null);
            // Set here because inflating with a null parent discards the layout's params.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
            return new SearchResultMerViewHolder(view, outListener);
        } else if (viewType == ITEM_PRO) {
            View view = layoutInflater.inflate(R.layout.item_commodity_list, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
            return new SearchResultProViewHolder(view, outListener);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_em_blank, null);
            // The empty row fills the parent's height, so the no-result message takes up the whole
            // list area.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.MATCH_PARENT));
            return new NMEmptyViewHolder(view);
        }
    }

    private class SearchResultMerViewHolder extends RecyclerView.ViewHolder {

        private Context context;
        private ImageView ivMerImage;
        private TextView tvMerName;
        private TextView tvProsCount;
        private onItemClickedListener listener;

        SearchResultMerViewHolder(View itemView, onItemClickedListener listener) {
            super(itemView);
            this.listener = listener;
            context = itemView.getContext();
            ivMerImage = itemView.findViewById(R.id.iv_mer_image);
            tvMerName = itemView.findViewById(R.id.tv_mer_name);
            tvProsCount = itemView.findViewById(R.id.tv_mer_pros_count);
        }

        /**
         * Id and name are copied to final locals so the anonymous click handler can capture them.
         * The listener is checked for null only when a click happens.
         */
        void bindData(MerDto merDto) {
            final long merId = merDto.getMerId();
            final String merName = merDto.getName();
            // Glide fetches the logo and sets it on the image view once it has loaded, without
            // blocking the bind.
            Glide.with(context).load(merDto.getLogo()).into(ivMerImage);
            tvProsCount.setText(context.getResources().getString(R.string.text_mer_pro_cnt, merDto.getProCnt()));
            tvMerName.setText(merDto.getName());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMerItemClicked(merId, merName);
                    }
                }
            });
        }

    }

    private class SearchResultProViewHolder extends RecyclerView.ViewHolder {

        private Context context;
        private ImageView ivPro;
        private TextView tvProName;
        private TextView tvProPrice;
        private TextView tvProDes;
        private TextView tvProOrigPrice;
        private TextView tvProSold;
        private onItemClickedListener listener;

        SearchResultProViewHolder(View itemView, onItemClickedListener listener) {
            super(itemView);
            this.listener = listener;
            context = itemView.getContext();
            ivPro = itemView.findViewById(R.id.iv_pro);
            tvProName = itemView.findViewById(R.id.tv_pro_name);
            tvProDes = itemView.findViewById(R.id.tv_pro_des);
            tvProPrice = itemView.findViewById(R.id.tv_pro_price);
            tvProOrigPrice = itemView.findViewById(R.id.tv_pro_orig_price);
            tvProSold = itemView.findViewById(R.id.tv_pro_sold);
            // Applied once here because the holder is reused; each bind only replaces the text.
            tvProOrigPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        void bindData(ProDto proDto) {
            final long proId = proDto.getProId();
            final String proName = proDto.getName();

            Glide.with(itemView.getContext()).load(proDto.getImage()).into(ivPro);
            tvProName.setText(proName);
            tvProOrigPrice.setText(context.getResources().getString(R.string.price, proDto.getOrigPrice()));
            tvProPrice.setText(context.getResources().getString(R.string.price, proDto.getPrice()));
            tvProDes.setText(proDto.getDesc());
            tvProSold.setText(context.getResources().getString(R.string.pro_sold, proDto.getSoldCnt()));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onProItemClicked(proId, proName);
                    }
                }
            });
        }

    }

    /**
     * Holders that already exist keep the listener they were created with.
     */
    public void setOnItemClickedListener(onItemClickedListener outListener) {
        this.outListener = outListener;
    }

    /**
     * Total and page size are read from this object on every product bind, so whichever Page is
     * set last controls when load-more fires.
     */
    public void setPage(Page page) {
        this.page = page;
    }

    public interface onItemClickedListener {
        void onMerItemClicked(long merId, String merName);

        void onProItemClicked(long proId, String proName);

        /**
         * hasMore is false when pros already holds as many products as the page total.
         */
        void onLoadMore(boolean hasMore);
    }

}
