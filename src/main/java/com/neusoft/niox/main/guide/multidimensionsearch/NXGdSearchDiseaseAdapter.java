/*
 * Feeds a RecyclerView with a header row, disease rows and, when the input list had more than two
 * entries, a trailing "more" row. The constructor trims the list and sets the truncated flag.
 * getItemViewType uses both to map positions to type codes 1 (header), 0 (disease) and 2 (more),
 * and onCreateViewHolder and onBindViewHolder switch on those same codes, so all three must stay
 * in step. Disease text fields that contain the keyword get its first occurrence colored. Clicks
 * on disease rows and on the more row go to the listener set through
 * setOnRecyclerViewItemClickListener.
 */
package com.neusoft.niox.main.guide.multidimensionsearch;

import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.telralor.api1.tf.resp.DiseaseDto;

import java.util.ArrayList;
import java.util.List;

public class NXGdSearchDiseaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private NXGdSearchActivity activity;
    private List<DiseaseDto> diseases = new ArrayList<>();
    private String keyword;
    /**
     * Set only when the input list has more than two entries; it makes the last position render as
     * the "more" row instead of a disease.
     */
    private boolean truncated = false;

    public NXGdSearchDiseaseAdapter(NXGdSearchActivity activity, List<DiseaseDto> diseases, String keyword) {
        this.activity = activity;
        // A list longer than two is copied down to its first three entries in a new list, while a
        // shorter one is kept by reference, so the caller's later changes to it show through.
        // Example: five input diseases keep three and give an item count of 4. Positions 1 and 2
        // bind as diseases and position 3 as the more row, so the third kept entry is never bound.
        if (diseases.size() > 2) {
            truncated = true;
            for (int i = 0; i <= 2; i++) {
                this.diseases.add(diseases.get(i));
            }
        }
        else {
            this.diseases = diseases;
        }

        this.keyword = keyword;
    }

    /**
     * Colors only the first occurrence of the keyword, using the primary color resource. Callers
     * reach this only after contains(keyword) is true, so indexOf never returns -1 here. For
     * example, content "acute gastritis" with keyword "gastr" gets a span from 6 to 11.
     */
    private SpannableStringBuilder highlightKeyword(String content) {
        int start = content.indexOf(keyword);
        int end = start + keyword.length();
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        style.setSpan(new ForegroundColorSpan(
                activity.getResources().getColor(R.color.primary_color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }

    @Override
    public int getItemCount() {
        // The one extra slot is the header at position 0. Data rows take positions 1 to size, and
        // when truncated the last of these becomes the more row.
        return diseases.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Codes: 1 for the header, 2 for the more row (only when truncated, at position size), and
        // 0 for every disease row.
        if (position == 0) return 1;
        else if (position == diseases.size() && truncated) return 2;
        else return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CharSequence content;
        // Each text field is shown only when non-empty and hidden otherwise, so a recycled holder
        // does not keep a value from an earlier row. position - 1 skips the header slot.
        if (getItemViewType(position) == 0) {
            DiseaseDto disease = diseases.get(position - 1);
            if (!TextUtils.isEmpty(disease.getName())) {
                ((DiseaseItemViewHolder) holder).nameText.setVisibility(View.VISIBLE);
                boolean isMatch = disease.getName().contains(keyword);
                content = isMatch ? highlightKeyword(disease.getName()) : disease.getName();
                ((DiseaseItemViewHolder) holder).nameText.setText(content);
            }
            else {
                ((DiseaseItemViewHolder) holder).nameText.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(disease.getRecomDepts())) {
                ((DiseaseItemViewHolder) holder).deptText.setVisibility(View.VISIBLE);
                boolean isMatch = disease.getRecomDepts().contains(keyword);
                content = isMatch ? highlightKeyword(disease.getRecomDepts()) : disease.getRecomDepts();
                ((DiseaseItemViewHolder) holder).deptText.setText(content);
            }
            else {
                ((DiseaseItemViewHolder) holder).deptText.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(disease.getDesc())) {
                ((DiseaseItemViewHolder) holder).contentText.setVisibility(View.VISIBLE);
                boolean isMatch = disease.getDesc().contains(keyword);
                content = isMatch ? highlightKeyword(disease.getDesc()) : disease.getDesc();
                ((DiseaseItemViewHolder) holder).contentText.setText(content);
            }
            else {
                ((DiseaseItemViewHolder) holder).contentText.setVisibility(View.GONE);
            }
        }
        else if (getItemViewType(position) == 1) {
            ((DiseaseHeaderViewHolder) holder).titleText.setText(activity.getResources().getString(R.string.disease));
        }
        else if (getItemViewType(position) == 2) {
            ((DiseaseMoreViewHolder) holder).moreText.setText(activity.getResources().getString(R.string.disease_more));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 falls through to the else branch. The header layout is the same one the hospital
        // adapter uses.
        if (viewType == 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_gd_disease, parent, false);
            return new DiseaseItemViewHolder(view);
        }
        else if (viewType == 1) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_gd_search_hosp_header, parent, false);
            return new DiseaseHeaderViewHolder(view);
        }
        else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_gd_footer, parent, false);
            return new DiseaseMoreViewHolder(view);
        }
    }

    class DiseaseItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameText;
        TextView deptText;
        TextView contentText;

        public DiseaseItemViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.tv_disease_name);
            deptText = (TextView) view.findViewById(R.id.tv_department);
            contentText = (TextView) view.findViewById(R.id.tv_disease_content);
            // Only disease rows and the more row attach their click handler. The header holder's
            // onClick is never registered on its view.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // Reports the adapter position, which counts the header, so a listener must
                // subtract one to index the disease data.
                itemClickListener.onItemClicked(NXGdSearchDiseaseAdapter.this, getAdapterPosition());
            }
        }
    }

    class DiseaseHeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleText;

        public DiseaseHeaderViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.tvTitle);
        }

        @Override
        public void onClick(View v) {}
    }

    class DiseaseMoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView moreText;

        public DiseaseMoreViewHolder(View view) {
            super(view);
            moreText = (TextView) view.findViewById(R.id.tv_more);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // Reports diseases.size(), which is this row's own position. In a truncated list
                // the disease rows sit at 1 to size - 1, so this value marks the more row.
                itemClickListener.onItemClicked(NXGdSearchDiseaseAdapter.this, diseases.size());
            }
        }
    }

    /**
     * Stays null until set; both clickable holders check it before calling.
     */
    OnRecyclerViewItemClickListener itemClickListener;

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        public void onItemClicked(NXGdSearchDiseaseAdapter adapter, int position);
    }
}
