/*
 * Feeds a RecyclerView with doctor search results: a header row at position 0, then doctor rows,
 * and a footer row in the last position when the incoming list had more than two entries. The
 * constructor fixes the list and the truncated flag once. getItemCount and getItemViewType derive
 * every row's type from these two values. onCreateViewHolder and onBindViewHolder dispatch on that
 * type to inflate and fill the matching holder, and head images load asynchronously through one
 * shared BitmapUtils instance.
 */
package com.neusoft.niox.main.guide.multidimensionsearch;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.BitmapUtils;
import com.neusoft.niox.R;
import com.telralor.api1.tf.resp.FindDoctorOutput;

import java.util.ArrayList;
import java.util.List;

public class NXGdSearchDoctorAdapter extends RecyclerView.Adapter {

    /**
     * View-type codes returned by getItemViewType; onCreateViewHolder and onBindViewHolder branch
     * on these same values, so they must stay distinct.
     */
    private final int itemType = 0;
    private final int headerType = 1;
    private final int footerType = 2;
    List<FindDoctorOutput> doctors = new ArrayList<FindDoctorOutput>();
    private NXGdSearchActivity activity;
    private BitmapUtils imageLoader;
    private String keyword;
    /**
     * Set only in the constructor, when more than two doctors were passed; getItemViewType needs
     * it to turn the last position into the footer.
     */
    private boolean truncated = false;
    NXGdSearchDoctorAdapter.OnRecyclerViewItemClickListener itemClickListener;

    /**
     * When the list has more than two entries, the loop copies indices 0 through 2 into the
     * adapter's own list; otherwise the caller's list object itself is kept, so later changes to
     * it show up here. The list must not be null, since size() is called on it first.
     */
    public NXGdSearchDoctorAdapter(final NXGdSearchActivity context, List<FindDoctorOutput> doctors, final String keyword) {
        this.activity = context;
        if (doctors.size() > 2) {
            truncated = true;
            for (int i = 0; i <= 2; i++) {
                this.doctors.add(doctors.get(i));
            }
        } else {
            this.doctors = doctors;
        }

        this.keyword = keyword;
        this.imageLoader = new BitmapUtils(context);
    }

    @Override
    public int getItemCount() {
        // One extra row for the header at position 0; for example, two doctors give three rows.
        return doctors.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {

        // Worked case: five doctors passed in leave three kept and a count of four, so position 0
        // is the header, 1 and 2 are doctors, and 3 equals doctors.size() and becomes the footer.
        // Without truncation that same position is an ordinary doctor row.
        if (0 == position) {
            return headerType;
        }
        if (position == doctors.size() && truncated) {
            return footerType;
        } else {
            return itemType;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(position) == itemType) {

            // Subtract one because the header occupies position 0, so position 1 maps to the first
            // doctor.
            FindDoctorOutput itemData = doctors.get(position - 1);
            // The head image path gets a .png suffix and loads asynchronously; the else branch
            // sets the default drawable so a reused holder does not keep the previous doctor's
            // photo.
            if (itemData.isSetHeadImg()) {
                imageLoader.display(((DoctorViewHolder) holder).image,
                        itemData.getHeadImg() + ".png", new DoctorImageCallback(this));

            } else if (!itemData.isSetHeadImg()) {

                ((DoctorViewHolder) holder).image
                        .setImageResource(R.drawable.ic_doc_normal);

            }
            // Each text field is hidden when empty and made visible again when filled, because
            // holders are reused between rows.
            if (!TextUtils.isEmpty(itemData.getDocName())) {
                ((DoctorViewHolder) holder).docName.setVisibility(View.VISIBLE);
                ((DoctorViewHolder) holder).docName.setText(itemData.getDocName());
            } else {
                ((DoctorViewHolder) holder).docName.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(itemData.getLevelName())) {
                ((DoctorViewHolder) holder).levelName.setVisibility(View.VISIBLE);
                ((DoctorViewHolder) holder).levelName.setText(itemData.getLevelName());
            } else {
                ((DoctorViewHolder) holder).levelName.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(itemData.getDeptName())) {
                ((DoctorViewHolder) holder).deptName.setVisibility(View.VISIBLE);
                ((DoctorViewHolder) holder).deptName.setText(itemData.getDeptName());
            } else {
                ((DoctorViewHolder) holder).deptName.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(itemData.getRemark())) {
                ((DoctorViewHolder) holder).remark.setVisibility(View.VISIBLE);
                ((DoctorViewHolder) holder).remark.setText(itemData.getRemark());
            } else {
                ((DoctorViewHolder) holder).remark.setVisibility(View.GONE);
            }
        } else if (getItemViewType(position) == headerType) {

            ((HeaderViewHolder) holder).text.setText(activity.getResources()
                    .getString(R.string.searchdoctor_relatedDid));

        } else if (getItemViewType(position) == footerType) {

            ((MoreViewHolder) holder).text.setText(activity.getResources()
                    .getString(R.string.searchdoctor_more));

        }

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Any type other than item or header falls through to the footer layout.
        if (viewType == itemType) {
            View view = LayoutInflater.from(activity).inflate(
                    R.layout.nx_guide_result_doctor_item, parent, false);
            viewHolder = new DoctorViewHolder(this, view);

        } else if (viewType == headerType) {
            View view = LayoutInflater.from(activity).inflate(
                    R.layout.nx_guide_search_header_item, parent, false);
            viewHolder = new HeaderViewHolder(this, view);

        } else {
            View view = LayoutInflater.from(activity).inflate(
                    R.layout.nx_guide_result_more_item, parent, false);
            viewHolder = new MoreViewHolder(this, view);
        }
        return viewHolder;
    }

    public void setOnRecyclerViewItemClickListener(NXGdSearchDoctorAdapter.OnRecyclerViewItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Receives the adapter together with a position; the listener is kept in itemClickListener by
     * setOnRecyclerViewItemClickListener.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClicked(NXGdSearchDoctorAdapter adapter, int position);
    }
}
