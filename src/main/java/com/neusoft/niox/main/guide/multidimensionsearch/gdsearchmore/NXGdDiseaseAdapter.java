/*
 * Shows a list of diseases in a RecyclerView followed by one footer row. Positions below the list
 * size bind a DiseaseDto into the name, recommended-department and description views. The final
 * position binds a footer that shows a progress bar or a finished label, depending on the
 * activity's isLoadFinish, and then calls the end listener so the activity can fetch the next
 * page. The list is held by reference, so the activity adds to it and calls notifyDataSetChanged
 * to refresh the rows. Row taps reach the item-click listener together with the adapter position.
 */
package com.neusoft.niox.main.guide.multidimensionsearch.gdsearchmore;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.telralor.api1.tf.resp.DiseaseDto;

import java.util.ArrayList;
import java.util.List;

public class NXGdDiseaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    public interface OnRecyclerViewEndListener {
        void onRecyclerViewEnd();
    }
    OnRecyclerViewItemClickListener itemClickListener;
    public interface OnRecyclerViewItemClickListener{
        void onItemClicked(NXGdDiseaseAdapter adapter,int position);
    } 
    /**
     * The constructor replaces this with its argument, so this adapter and the caller share one
     * list object.
     */
    private List<DiseaseDto> diseases = new ArrayList<>();
    private NXGdDiseaseMoreActivity activity;
    private OnRecyclerViewEndListener endListener;

    public NXGdDiseaseAdapter(NXGdDiseaseMoreActivity context,List<DiseaseDto> diseases){
        this.diseases = diseases;
        this.activity = context;
    }
    @Override
    public int getItemCount() {
        // One extra slot holds the footer; with 10 diseases the count is 11 and position 10 is the
        // footer.
        return diseases.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the footer at index diseases.size(); every earlier position is type 0, a
        // disease row.
        if (position == diseases.size()) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            DiseaseDto disease = diseases.get(position);
            // TextUtils.isEmpty is true for null as well as "", so a missing field hides its view.
            // The VISIBLE/GONE pair keeps a recycled row from showing a field that was hidden for
            // an earlier item.
            if (!TextUtils.isEmpty(disease.getName())) {
                ((DiseaseViewHolder)holder).nameView.setVisibility(View.VISIBLE);
                ((DiseaseViewHolder)holder).nameView.setText(disease.getName());
            } else {
                ((DiseaseViewHolder)holder).nameView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(disease.getRecomDepts())) {
                ((DiseaseViewHolder)holder).departmentView.setVisibility(View.VISIBLE);
                ((DiseaseViewHolder)holder).departmentView.setText(disease.getRecomDepts());
            } else {
                ((DiseaseViewHolder)holder).departmentView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(disease.getDesc())) {
                ((DiseaseViewHolder)holder).contentView.setVisibility(View.VISIBLE);
                ((DiseaseViewHolder)holder).contentView.setText(disease.getDesc());
            } else {
                ((DiseaseViewHolder)holder).contentView.setVisibility(View.GONE);
            }
        } else {
           // isLoadFinish compares the loaded items with the server total; once they match, the
           // spinner gives way to the finished label.
           if (activity.isLoadFinish()) {
               ((FooterViewHolder)holder).progressBar.setVisibility(View.GONE);
               ((FooterViewHolder)holder).loadFinishView.setVisibility(View.VISIBLE);
           } else {
               ((FooterViewHolder)holder).progressBar.setVisibility(View.VISIBLE);
               ((FooterViewHolder)holder).loadFinishView.setVisibility(View.GONE);
           }
            // Runs on every footer bind, so each time the footer is bound the listener is asked to
            // consider loading another page, and the listener decides whether a request goes out.
            endListener.onRecyclerViewEnd();
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // attachToRoot is false because RecyclerView attaches the row itself; parent is still
            // passed so the layout params from the XML apply.
            View view = LayoutInflater.from(activity).inflate(R.layout.item_gd_disease, parent, false);
            return new DiseaseViewHolder(view);
        } else {
            View footerView = LayoutInflater.from(activity).inflate(R.layout.item_load_more_footer, parent, false);
            return new FooterViewHolder(footerView);
        }
    }
    /**
     * Looks up the row's three text views once and forwards clicks on the whole row.
     */
    class DiseaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameView;
        TextView departmentView;
        TextView contentView;
        public DiseaseViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_disease_name);
            departmentView = (TextView) itemView.findViewById(R.id.tv_department);
            contentView = (TextView) itemView.findViewById(R.id.tv_disease_content);
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            if(itemClickListener != null){
                // getAdapterPosition gives the row's current position in the adapter, which the
                // click listener uses to index the shared list.
                itemClickListener.onItemClicked(NXGdDiseaseAdapter.this,getAdapterPosition());
            }
        }
    }
     class FooterViewHolder extends RecyclerView.ViewHolder {
         @ViewInject(R.id.load_more_progress)
         ProgressBar progressBar;
         @ViewInject(R.id.load_finish)
         TextView loadFinishView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            // xUtils fills the @ViewInject fields by looking up their ids inside itemView.
            ViewUtils.inject(this,itemView);

        }
    }

    /**
     * Must be set before the footer is bound, since onBindViewHolder calls it without a check.
     */
    public void setOnRecyclerViewEndListener(OnRecyclerViewEndListener updateListener) {
        this.endListener = updateListener;
    }
    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener){
        this.itemClickListener = listener;
    }
}
