/*
 * Shows the departments passed in under "third_dept" as a vertical list and opens the doctor
 * schedule screen for the one tapped. init reads the hospital name, the isNetAppoint flag, the
 * department list and the parent department's name from the starting intent. It then attaches the
 * inner adapter, which reads depts, hospName and isNetAppoint from the activity when rows are
 * bound and tapped. onCreate must inject the views before init, since init writes to them.
 */
package com.neusoft.niox.main.hospital.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.hospital.appointment.doctorSchedule.NXDoctorScheduleActivity;
import com.neusoft.niox.utils.UmengClickAgentUtil;
import com.telralor.api1.tf.resp.DeptDto;

import java.util.List;

public class NXSelectAllDeptTripActivity extends Activity {
    @ViewInject(R.id.trip_dept)
    RecyclerView deptRecycler;
    DeptListAdapter deptListAdapter;
    List<DeptDto> depts;
    @ViewInject(R.id.tv_dept)
    TextView deptNameView;
    private String hospName;
    private String deptName;

    private boolean isNetAppoint = false;   //标记是否是网络预约实名制


    /**
     * Clicking the view bound to this id closes the screen.
     */
    @OnClick(2131296903)
    public void OnClickListener(View v) {
        finish();
    }

    public void init(){
        Intent data = getIntent();
        if(data!= null){
            data.getStringExtra("hospId");
            hospName = data.getStringExtra("hospName");
            isNetAppoint = data.getBooleanExtra("isNetAppoint", false);
            depts = (List<DeptDto>)data.getSerializableExtra("third_dept");
            deptName = data.getStringExtra("deptName");
            deptNameView.setText(deptName);
        }
        // getItemCount reads depts directly, so the "third_dept" extra has to hold a list before
        // the adapter is attached.
        deptRecycler.setLayoutManager(new LinearLayoutManager(this));
        deptListAdapter = new DeptListAdapter();
        deptRecycler.setAdapter(deptListAdapter);
    }

    class DeptListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View convertView = LayoutInflater.from(NXSelectAllDeptTripActivity.this).inflate(R.layout.item_dept_multi,parent,false);

            return new DeptViewHolder(convertView);
        }
        class DeptViewHolder extends RecyclerView.ViewHolder{
            TextView deptNameView;
            View divider;
            public DeptViewHolder(View view){
                super(view);
                deptNameView = (TextView) view.findViewById(R.id.dept_name);
                divider = view.findViewById(R.id.line);
            }
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final DeptViewHolder deptViewHolder = (DeptViewHolder) holder;
            deptViewHolder.deptNameView.setText(depts.get(position).getDeptName());

            // The divider is made visible on every bind, so every row, the last one included,
            // shows it.
            deptViewHolder.divider.setVisibility(View.VISIBLE);

            // The listener keeps this bind's position and looks the department up in depts only
            // when the row is tapped.
            deptViewHolder.deptNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmengClickAgentUtil.onEvent(NXSelectAllDeptTripActivity.this, R.string.choose_department_list);
                    Intent deptIntent = new Intent(NXSelectAllDeptTripActivity.this, NXDoctorScheduleActivity.class);
                    DeptDto deptDto = depts.get(position);
                    if(!TextUtils.isEmpty(deptDto.getDeptName())){
                        deptIntent.putExtra("deptName",deptDto.getDeptName());
                    }
                    // deptId and hospId are sent as strings built from the DTO values. deptName
                    // and hospName are added only when non-empty. fromHosp is passed on from this
                    // screen's own intent and is false when absent.
                    deptIntent.putExtra("deptId", deptDto.getDeptId() + "");
                    deptIntent.putExtra("hospId", deptDto.getHospId()+"");
                    deptIntent.putExtra("isNetAppoint", isNetAppoint);
                    deptIntent.putExtra("hisDeptId",deptDto.getHisDeptId());
                    if (!TextUtils.isEmpty(hospName))
                        deptIntent.putExtra("hospName", hospName);
                    deptIntent.putExtra("fromHosp", getIntent().getBooleanExtra("fromHosp", false));
                    startActivity(deptIntent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return depts.size();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_alldept_trip);
        ViewUtils.inject( this);
        init();
    }
}
