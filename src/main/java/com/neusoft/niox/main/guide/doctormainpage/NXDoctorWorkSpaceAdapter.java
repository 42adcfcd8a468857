/*
 * Lists a doctor's job places, showing each place's hospital and department names in an
 * item_doctor_work_space row. Row decoration depends on position: the first row hides its top view
 * but keeps its space, and the last row removes its divider. A null list yields no rows.
 */
package com.neusoft.niox.main.guide.doctormainpage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.telralor.api1.tf.resp.JobPlaceDto;

import java.util.List;

public class NXDoctorWorkSpaceAdapter extends
        RecyclerView.Adapter<NXDoctorWorkSpaceAdapter.WorkSpaceViewHolder> {

    private List<JobPlaceDto> jobPlaces;

    private Context context;

    public NXDoctorWorkSpaceAdapter(List<JobPlaceDto> jobPlaces, Context context) {

        this.jobPlaces = jobPlaces;

        this.context = context;
    }

    @Override public void onBindViewHolder(WorkSpaceViewHolder holder, int position) {

        // With a single item, both rules apply to row 0: its divider is gone and its top view
        // invisible.
        if (position == getItemCount() - 1) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }

        if (position == 0) {
            holder.topView.setVisibility(View.INVISIBLE);
        } else {
            holder.topView.setVisibility(View.VISIBLE);
        }

        JobPlaceDto dto = jobPlaces.get(position);
        // Empty names are cleared explicitly because a recycled holder may still show text from an
        // earlier row.
        if( !TextUtils.isEmpty(dto.getHospName())) {
            holder.hospNameText.setText(dto.getHospName());
        }else {
            holder.hospNameText.setText("");
        }
            if( !TextUtils.isEmpty(dto.getDeptName())) {
                holder.deptNameText.setText(dto.getDeptName());
            }else {
                holder.deptNameText.setText("");
            }

    }

    @Override public WorkSpaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_doctor_work_space, parent,
                false);
        return new WorkSpaceViewHolder(view);
    }

    @Override public int getItemCount() {

        // Null-safe count; the activity creates this adapter only for a non-empty list.
        return jobPlaces == null ? 0 : jobPlaces.size();
    }



    class WorkSpaceViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.tv_hosp_name)
        public TextView hospNameText;
        @ViewInject(R.id.tv_dept_name)
        public TextView deptNameText;
        @ViewInject(R.id.divider)
        public View dividerView;
        @ViewInject(R.id.top)
        public View topView;


        public WorkSpaceViewHolder(final View itemView) {
            super(itemView);
            // Fills the annotated fields from the row view; this must run before onBindViewHolder
            // reads them.
            ViewUtils.inject(this, itemView);
        }
    }
}
