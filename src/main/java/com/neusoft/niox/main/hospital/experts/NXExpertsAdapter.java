/*
 * Feeds a RecyclerView with a list of expert doctors followed by one footer row that shows either
 * a loading indicator or an end marker. getItemCount and getItemViewType put the footer at the
 * position equal to the list size, and onCreateViewHolder and onBindViewHolder dispatch on that
 * type. Binding the footer asks the activity whether loading has finished and then notifies the
 * end listener, so that listener must be registered before the footer first appears. Each expert
 * row sets or hides its fields on every bind, because holders are reused across rows.
 */
package com.neusoft.niox.main.hospital.experts;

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

public class NXExpertsAdapter extends RecyclerView.Adapter {

    /**
     * The constructor replaces this with the caller's list object, so rows appended to that list
     * appear here once the adapter is notified.
     */
    private List<FindDoctorOutput> experts = new ArrayList<FindDoctorOutput>();
    private NXExpertsActivity activity;
    private BitmapUtils imageLoader;
    /**
     * Row type codes: 0 for experts, 1 for the single trailing footer.
     */
    private final int itemType = 0;
    private final int footerType = 1;
    private NXExpertsAdapter.OnRecyclerViewEndListener endListener;
    NXExpertsAdapter.OnRecyclerViewItemClickListener itemClickListener;

    public NXExpertsAdapter(final NXExpertsActivity context, List<FindDoctorOutput> experts) {
        this.experts = experts;
        this.activity = context;
        this.imageLoader = new BitmapUtils(context);
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer; an empty list still yields one row, the footer at position
        // 0.
        return experts.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Items map directly to positions with no header offset; with ten experts, positions 0 to
        // 9 are rows and 10 is the footer.
        return position == experts.size() ? footerType : itemType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(position) == itemType) {
            FindDoctorOutput itemData = experts.get(position);
            // The head image path gets a .png suffix and loads asynchronously; without one, the
            // default drawable is set so the previous row's photo is not kept.
            if (itemData.isSetHeadImg()) {
                imageLoader.display(((ExpertViewHolder) holder).image,
                        itemData.getHeadImg() + ".png", new ExpertImageCallback(this));

            } else if (!itemData.isSetHeadImg()) {

                ((ExpertViewHolder) holder).image
                        .setImageResource(R.drawable.ic_doc_normal);

            }

            // Empty names are cleared with an empty string rather than hidden, so the row keeps
            // its layout.
            if (!TextUtils.isEmpty(itemData.getDocName())) {
                ((ExpertViewHolder) holder).doctorName.setText(itemData
                        .getDocName());
            } else {
                ((ExpertViewHolder) holder).doctorName.setText("");
            }

            if (!TextUtils.isEmpty(itemData.getLevelName())) {

                ((ExpertViewHolder) holder).levelName.setText(itemData
                        .getLevelName());

            } else {
                ((ExpertViewHolder) holder).levelName.setText("");
            }

            // Only "1" shows the badge with its background, and "0" or empty hides it; any other
            // value leaves whatever visibility the holder had from its previous bind. The
            // consulted badge below follows the same rule.
            if (!TextUtils.isEmpty(itemData.getIsRegisted())) {

                if (itemData.getIsRegisted().equals("1")) {
                    ((ExpertViewHolder) holder).registeredView
                            .setVisibility(View.VISIBLE);
                    ((ExpertViewHolder) holder).registeredView
                            .setBackgroundResource(R.drawable.registed_text_bg);

                } else if (itemData.getIsRegisted().equals("0")) {
                    ((ExpertViewHolder) holder).registeredView
                            .setVisibility(View.GONE);
                }

            } else {
                ((ExpertViewHolder) holder).registeredView
                        .setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(itemData.getIsConsulted())) {

                if (itemData.getIsConsulted().equals("1")) {
                    ((ExpertViewHolder) holder).consultedView
                            .setVisibility(View.VISIBLE);
                    ((ExpertViewHolder) holder).consultedView
                            .setBackgroundResource(R.drawable.consulted_text_bg);
                } else if (itemData.getIsConsulted().equals("0")) {

                    ((ExpertViewHolder) holder).consultedView
                            .setVisibility(View.GONE);

                }

            } else {
                ((ExpertViewHolder) holder).consultedView
                        .setVisibility(View.GONE);
            }

            // Text, text color and background switch together; with no evaluation, a localized
            // placeholder plus the no-evaluation background and color are used instead.
            if (!TextUtils.isEmpty(itemData.getEvaluation())) {
                ((ExpertViewHolder) holder).evaluationText.setText(itemData
                        .getEvaluation());
                ((ExpertViewHolder) holder).evaluationText
                        .setTextColor(activity.getResources().getColor(R.color.e5e4e4));
                ((ExpertViewHolder) holder).evaluationBackground
                        .setBackgroundResource(R.drawable.personal_evaluation_bg);
            } else if (TextUtils.isEmpty(itemData.getEvaluation())) {

                final String noEvaluation = activity.getResources().getString(
                        R.string.noEvaluation);
                ((ExpertViewHolder) holder).evaluationBackground
                        .setBackgroundResource(R.drawable.no_personal_evaluation_bg);
                ((ExpertViewHolder) holder).evaluationText
                        .setText(noEvaluation);
                ((ExpertViewHolder) holder).evaluationText
                        .setTextColor(activity.getResources().getColor(R.color.not_evaluate));

            }

            // A missing visit count displays as "0" rather than blank.
            if (!TextUtils.isEmpty(itemData.getTotalVisits())) {
                ((ExpertViewHolder) holder).totalVisits.setText(itemData.getTotalVisits());
            } else if (TextUtils.isEmpty(itemData.getTotalVisits())) {
                ((ExpertViewHolder) holder).totalVisits.setText("0");
            }
            if (!TextUtils.isEmpty(itemData.getHospName())) {
                ((ExpertViewHolder) holder).hospitalName.setText(itemData
                        .getHospName());
            } else {
                ((ExpertViewHolder) holder).hospitalName.setText("");
            }

            // An empty department also hides the divider here, but the divider check further down
            // sets it again from both hospital and department, so that later check decides its
            // final state.
            if (!TextUtils.isEmpty(itemData.getDeptName())) {
                ((ExpertViewHolder) holder).deptName.setVisibility(View.VISIBLE);
                ((ExpertViewHolder) holder).deptName.setText(itemData
                        .getDeptName());

            } else if (TextUtils.isEmpty(itemData.getDeptName())) {
                ((ExpertViewHolder) holder).deptName.setVisibility(View.GONE);
                ((ExpertViewHolder) holder).divider.setVisibility(View.GONE);
            }

            // The remark container and its text are shown or hidden together.
            if (!TextUtils.isEmpty(itemData.getRemark())) {
                ((ExpertViewHolder) holder).remarkLayout.setVisibility(View.VISIBLE);
                ((ExpertViewHolder) holder).remarkText.setVisibility(View.VISIBLE);
                ((ExpertViewHolder) holder).remarkText.setText(itemData
                        .getRemark());

            } else if (TextUtils.isEmpty(itemData.getRemark())) {
                ((ExpertViewHolder) holder).remarkLayout.setVisibility(View.GONE);
                ((ExpertViewHolder) holder).remarkText.setVisibility(View.GONE);

            }

            // The divider appears only when both hospital and department are present; a hospital
            // name with an empty department hides it.
            if (!TextUtils.isEmpty(itemData.getHospName())
                    && !TextUtils.isEmpty(itemData.getDeptName())) {
                ((ExpertViewHolder) holder).divider.setVisibility(View.VISIBLE);
            } else {
                ((ExpertViewHolder) holder).divider.setVisibility(View.GONE);
            }

        } else {
            // The footer shows the end marker once the activity reports loading finished,
            // otherwise the loading indicator.
            if (activity.isLoadFinish()) {
                ((FooterViewHolder) holder).loadingView.setVisibility(View.GONE);
                ((FooterViewHolder) holder).endView.setVisibility(View.VISIBLE);
            } else {
                ((FooterViewHolder) holder).loadingView.setVisibility(View.VISIBLE);
                ((FooterViewHolder) holder).endView.setVisibility(View.GONE);
            }
            // Called on every footer bind, including after loading has finished; endListener must
            // already be set through setOnRecyclerViewEndListener, or this call throws
            // NullPointerException.
            endListener.onRecyclerViewEnd();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Any non-item type falls through to the footer layout.
        if (viewType == itemType) {
            View view = LayoutInflater.from(activity).inflate(
                    R.layout.nx_experts_list_item, parent, false);
            viewHolder = new ExpertViewHolder(this, view);

        } else {
            View view = LayoutInflater.from(activity).inflate(
                    R.layout.nx_experts_list_footer, parent, false);
            viewHolder = new FooterViewHolder(this, view);
        }
        return viewHolder;
    }

    public void setOnRecyclerViewEndListener(NXExpertsAdapter.OnRecyclerViewEndListener listener) {
        endListener = listener;
    }

    public void setOnRecyclerViewItemClickListener(NXExpertsAdapter.OnRecyclerViewItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClicked(NXExpertsAdapter adapter, int position);
    }

    /**
     * Fired each time the footer row is bound, which happens as it is about to come on screen.
     */
    public interface OnRecyclerViewEndListener {
        void onRecyclerViewEnd();
    }
}
