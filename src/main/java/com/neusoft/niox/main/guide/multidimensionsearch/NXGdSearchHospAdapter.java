/*
 * Feeds a RecyclerView with a header row, hospital rows and, when more than two hospitals were
 * given, a trailing "more" row. Positions map to type codes in the same way as in the disease
 * adapter: 1 for the header, 0 for a hospital and 2 for more. getItemViewType, onCreateViewHolder
 * and onBindViewHolder must agree on those codes. Each hospital row shows its name and a level
 * label picked from a numeric code. It also shows one tip line: departments matching the keyword
 * if there are any, else the hospital's remark, else nothing. Clicks on hospital rows and the more
 * row are passed to the registered listener.
 */
package com.neusoft.niox.main.guide.multidimensionsearch;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.telralor.api1.tf.resp.FindHospOutput;
import com.telralor.logic.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class NXGdSearchHospAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static LogUtils LOG = LogUtils.getLog();
    private NXGdSearchActivity activity;
    private List<FindHospOutput> hospitals = new ArrayList<>();
    /**
     * Scratch state shared by every bind. It is reset at the start of each hospital-row bind and
     * read later in the same bind to decide whether the remark may overwrite the tip views.
     */
    private boolean hasDept = false;
    /**
     * Holds the last keyword-matching department of the most recently bound row. Its value carries
     * over between binds.
     */
    private String currentDept;
    private String keyword;
    /**
     * Set only when more than two hospitals were passed in; it turns the last position into the
     * more row.
     */
    private boolean truncated = false;

    public NXGdSearchHospAdapter(NXGdSearchActivity activity, List<FindHospOutput> hospitals, String keyword) {
        // Longer lists are cut to their first three entries in a new list, while shorter ones are
        // kept by reference. Example: four hospitals give three kept and a count of 4, with
        // position 3 bound as the more row rather than the third hospital.
        if (hospitals.size() > 2) {
            truncated = true;
            for (int i = 0; i <= 2; i++) {
                this.hospitals.add(hospitals.get(i));
            }
        }
        else {
            this.hospitals = hospitals;
        }

        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the header at position 0.
        return hospitals.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Codes: 1 for the header, 2 for the more row at position size when truncated, and 0 for
        // hospital rows.
        if (position == 0) return 1;
        else if (position == hospitals.size() && truncated) return 2;
        else return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            // position - 1 skips the header slot.
            FindHospOutput hosp = hospitals.get(position - 1);
            // An empty name clears the text instead of hiding the view, unlike the other fields of
            // this row.
            if (!TextUtils.isEmpty(hosp.getName())) {
                ((HospItemViewHolder) holder).nameText.setText(hosp.getName());
            }
            else {
                ((HospItemViewHolder) holder).nameText.setText("");
            }

            // Must be reset before each row. Otherwise a department match from a row bound earlier
            // would stop this row's remark from being shown.
            hasDept = false;
            if (hosp.getDepts() != null && hosp.getDepts().size() != 0) {
                String deptList = "";
                List<String> depts = hosp.getDepts();
                for (int i = 0; i < depts.size(); i++) {
                    // Keeps only departments whose names contain the keyword, each with a
                    // separator character in front. For example, departments [Cardiology,
                    // Pediatrics, Cardiac Surgery] with keyword "Cardi" build
                    // "<sep>Cardiology<sep>Cardiac Surgery", and the leading separator is removed
                    // below.
                    if (depts.get(i).contains(keyword)) {
                        currentDept = depts.get(i);
                        deptList += "\u3001" + currentDept;
                    }
                }

                // drop the leading separator, if any department matched
                deptList = deptList.isEmpty() ? "" : deptList.substring(1);

                if (!TextUtils.isEmpty(deptList)) {
                    // hasDept is reset for each row, so only a row that shows departments
                    // skips the remark branch below.
                    hasDept = true;
                    ((HospItemViewHolder) holder).tipText.setVisibility(View.VISIBLE);
                    ((HospItemViewHolder) holder).tipContentText.setVisibility(View.VISIBLE);
                    ((HospItemViewHolder) holder).tipText.setText(activity.getResources().getString(R.string.department));
                    ((HospItemViewHolder) holder).tipContentText.setText(deptList);
                }
            }

            // Remark text is shown only while no department match has been recorded; otherwise the
            // tip views keep what the department branch set.
            if (!TextUtils.isEmpty(hosp.getRemark()) && !hasDept) {
                ((HospItemViewHolder) holder).tipText.setVisibility(View.VISIBLE);
                ((HospItemViewHolder) holder).tipContentText.setVisibility(View.VISIBLE);
                ((HospItemViewHolder) holder).tipText.setText(activity.getResources().getString(R.string.good_at));
                ((HospItemViewHolder) holder).tipContentText.setText(hosp.getRemark());
            }
            else if (TextUtils.isEmpty(hosp.getRemark()) && !hasDept) {
                ((HospItemViewHolder) holder).tipText.setVisibility(View.GONE);
                ((HospItemViewHolder) holder).tipContentText.setVisibility(View.GONE);
            }

            // Each of the codes "1" to "6" selects one level label resource. Any other non-empty
            // code leaves the view visible and sets no new text.
            if (!TextUtils.isEmpty(hosp.getHospLevel())) {
                ((HospItemViewHolder) holder).levelText.setVisibility(View.VISIBLE);
                if (hosp.getHospLevel().equals("1")) {
                    ((HospItemViewHolder) holder).levelText.setText(activity.getResources().getString(R.string.level_three_top));
                }
                else if (hosp.getHospLevel().equals("2")) {
                    ((HospItemViewHolder) holder).levelText.setText(activity.getResources().getString(R.string.level_three));
                }
                else if (hosp.getHospLevel().equals("3")) {
                    ((HospItemViewHolder) holder).levelText.setText(activity.getResources().getString(R.string.level_two_top));
                }
                else if (hosp.getHospLevel().equals("4")) {
                    ((HospItemViewHolder) holder).levelText.setText(activity.getResources().getString(R.string.level_two));
                }
                else if (hosp.getHospLevel().equals("5")) {
                    ((HospItemViewHolder) holder).levelText.setText(activity.getResources().getString(R.string.level_one_top));
                }
                else if (hosp.getHospLevel().equals("6")) {
                    ((HospItemViewHolder) holder).levelText.setText(activity.getResources().getString(R.string.level_one));
                }
            }
            else {
                ((HospItemViewHolder) holder).levelText.setVisibility(View.GONE);
            }
        }
        else if (getItemViewType(position) == 1) {
            ((HospHeaderViewHolder) holder).titleText.setText(activity.getResources().getString(R.string.hospital));
        }
        else if (getItemViewType(position) == 2) {
            ((HospMoreViewHolder) holder).moreText.setText(activity.getResources().getString(R.string.hospital_more));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 falls through to the else branch and inflates the shared footer layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_gd_hosp, parent, false);
            return new HospItemViewHolder(view);
        }
        else if (viewType == 1) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_gd_search_hosp_header, parent, false);
            return new HospHeaderViewHolder(view);
        }
        else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_gd_footer, parent, false);
            return new HospMoreViewHolder(view);
        }
    }

    class HospItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameText;
        TextView levelText;
        TextView tipText;
        TextView tipContentText;

        public HospItemViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.tv_hosp_name);
            levelText = (TextView) view.findViewById(R.id.tv_level);
            tipText = (TextView) view.findViewById(R.id.tv_tip);
            tipContentText = (TextView) view.findViewById(R.id.tv_tip_content);
            // Hospital rows and the more row attach their click handler; the header does not.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // Passes the adapter position, which counts the header, so a listener subtracts
                // one to index the hospitals.
                itemClickListener.onItemClicked(NXGdSearchHospAdapter.this, getAdapterPosition());
            }
        }
    }

    class HospHeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleText;

        public HospHeaderViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.tvTitle);
        }

        @Override
        public void onClick(View v) {

        }
    }

    class HospMoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView moreText;

        public HospMoreViewHolder(View view) {
            super(view);
            moreText = (TextView) view.findViewById(R.id.tv_more);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // Reports hospitals.size(), which equals this row's position, so a listener can
                // tell it apart from the hospital rows at 1 to size - 1.
                itemClickListener.onItemClicked(NXGdSearchHospAdapter.this, hospitals.size());
            }
        }
    }

    /**
     * Stays null until set; each clickable holder checks it before calling.
     */
    OnRecyclerViewItemClickListener itemClickListener;

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        public void onItemClicked(NXGdSearchHospAdapter adapter, int position);
    }
}
