/*
 * Shows up to nine product categories, each with an icon chosen by its category id and its name,
 * and when the list holds more than nine it gives the tenth slot to a single "more" entry instead.
 * getItemCount decides whether that entry exists and records the answer in needMore, which
 * getItemViewType then reads, so the count has to be asked for before any view type. Clicks go to
 * the onItemClickedListener handed to each holder when it is created. A category click reports its
 * ProCatDto, and the "more" click calls onCheckMore.
 */
package com.telralor.emart.business.ui.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telralor.emart.R;
import com.telralor.emart.business.thrift.resp.ProCatDto;
import com.telralor.emart.framework.configure.NMConst;

import java.util.ArrayList;

public class NMHomeItemsAdapter extends RecyclerView.Adapter<NMHomeItemsAdapter.HomeItemViewHolder> {

    /**
     * The caller's list is kept by reference, so items it adds or removes show up the next time
     * the count is asked for.
     */
    private ArrayList<ProCatDto> proCatDtos;
    private static int ITEM_TYPE_MORE = 1;
    /**
     * Set by getItemCount once the list exceeds nine items, and read by getItemViewType to place
     * the "more" entry.
     */
    private boolean needMore = false;
    /**
     * Handed to each holder in onCreateViewHolder, so it reaches only holders created after it is
     * set.
     */
    private onItemClickedListener listener;

    public NMHomeItemsAdapter(ArrayList<ProCatDto> proCatDtos) {
        this.proCatDtos = proCatDtos;
    }

    @Override
    public int getItemCount() {
        // Example: 12 categories give a count of 10, so positions 0–8 show the first nine and
        // position 9 shows "more". With exactly 9 categories the count is 9 and no "more" entry
        // appears.
        if (proCatDtos.size() > 9) {
            // nine categories plus the "more" entry at position 9
            needMore = true;
            return 10;
        }
        return proCatDtos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Relies on needMore having been set by getItemCount. When there are nine or fewer
        // categories, every position is type 0.
        if (needMore && position == 9) {
            return ITEM_TYPE_MORE;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(HomeItemViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == ITEM_TYPE_MORE) {
            holder.bindMore();
        } else {
            // The position is used directly as the list index because the only extra entry comes
            // after the ninth category.
            ProCatDto proCatDto = proCatDtos.get(position);
            holder.bindData(proCatDto);
        }
    }

    @Override
    public HomeItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_items, null);
        // Inflating with a null parent drops the layout's own params, so they are set here.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        return new HomeItemViewHolder(view, listener);
    }

    class HomeItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivItemImage;
        private TextView tvItemName;
        private onItemClickedListener listener;

        HomeItemViewHolder(View itemView, onItemClickedListener listener) {
            super(itemView);
            ivItemImage = itemView.findViewById(R.id.iv_item_image);
            tvItemName = itemView.findViewById(R.id.tv_item_name);
            this.listener = listener;
        }

        /**
         * Maps a category id to its icon. Any id not matched below keeps the "more" icon as a
         * fallback.
         */
        private int getDrawableResource(int catId) {
            int drawableId = R.drawable.emart_home_items_more;
            switch (catId) {
                case NMConst.ProCatId.PRO_RUGS:
                    drawableId = R.drawable.emart_home_item_drug;
                    break;
                case NMConst.ProCatId.PRO_FITNESS:
                    drawableId = R.drawable.emart_home_item_health_care;
                    break;
                case NMConst.ProCatId.PRO_INSURANCE:
                    drawableId = R.drawable.emart_home_item_insurance;
                    break;
                case NMConst.ProCatId.PRO_LIFE:
                    drawableId = R.drawable.emart_home_item_life;
                    break;
                case NMConst.ProCatId.PRO_MOTHER_CHILD:
                    drawableId = R.drawable.emart_home_item_mother_and_child;
                    break;
                case NMConst.ProCatId.PRO_EXAMINATION:
                    drawableId = R.drawable.emart_physical_examination;
                    break;
                case NMConst.ProCatId.PRO_SMART_DEVICE:
                    drawableId = R.drawable.emart_home_smart_device;
                    break;
                case NMConst.ProCatId.PRO_MEDICAL_SERVICE:
                    drawableId = R.drawable.emart_home_service;
                    break;
                default:
                    break;
            }
            return drawableId;
        }

        void bindData(final ProCatDto proCatDto) {
            ivItemImage.setImageResource(getDrawableResource(proCatDto.getCatId()));
            tvItemName.setText(proCatDto.getName());
            // Without a listener no click handler is attached, so tapping the cell does nothing.
            if (listener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClicked(proCatDto);
                    }
                });
            }
        }

        void bindMore() {
            ivItemImage.setImageResource(R.drawable.emart_home_items_more);
            // The "more" cell shows only its icon and hides the name text.
            tvItemName.setVisibility(View.GONE);
            if (listener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onCheckMore();
                    }
                });
            }
        }
    }

    /**
     * Takes effect only for holders created after this call, because each holder keeps the
     * listener it was constructed with.
     */
    public void setOnItemClickListener(onItemClickedListener listener) {
        this.listener = listener;
    }

    public interface onItemClickedListener {
        void onItemClicked(ProCatDto proCatDto);

        void onCheckMore();
    }
}
