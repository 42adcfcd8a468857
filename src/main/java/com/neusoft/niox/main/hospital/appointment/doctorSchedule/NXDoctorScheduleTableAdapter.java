/*
 * Binds each NXDoctorScheduleInfo to one table row: a doctor-name cell plus seven day cells. Each
 * day cell is shaded with schedule_info_bg when that day has text and white otherwise. Row views
 * are reused through a ScheduleTableHolder kept in the view's tag. The adapter holds the
 * activity's list by reference, not a copy.
 */
package com.neusoft.niox.main.hospital.appointment.doctorSchedule;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.telralor.logic.utils.LogUtils;

import java.util.ArrayList;

public class NXDoctorScheduleTableAdapter extends BaseAdapter {
    private Context context;

    private ArrayList<NXDoctorScheduleInfo> scheduleInfos;

    static {
        LogUtils.getLog();
    }

    public NXDoctorScheduleTableAdapter(Context _context, ArrayList<NXDoctorScheduleInfo> _array) {
        this.scheduleInfos = _array;
        this.context = _context;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return scheduleInfos == null ? 0 : scheduleInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the row's info object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ScheduleTableHolder holder;

        // A holder is created and injected only when a view is first inflated. Recycled views get
        // their holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_doctor_schedule_table, null);
            holder = new ScheduleTableHolder();
            ViewUtils.inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ScheduleTableHolder) convertView.getTag();
        }

        // Every cell is reset to empty text and a white background before filling. A recycled view
        // still carries the previous row's text and shading, so without this reset a blank day
        // would show another doctor's entry.
        holder.todayText.setText("");
        holder.todayText.setBackgroundResource(R.color.white);
        holder.doctorNameText.setText("");
        holder.secondDayText.setText("");
        holder.secondDayText.setBackgroundResource(R.color.white);
        holder.thirdDayText.setText("");
        holder.thirdDayText.setBackgroundResource(R.color.white);
        holder.fourthDayText.setText("");
        holder.fourthDayText.setBackgroundResource(R.color.white);
        holder.fifthDayText.setText("");
        holder.fifthDayText.setBackgroundResource(R.color.white);
        holder.sixthDayText.setText("");
        holder.sixthDayText.setBackgroundResource(R.color.white);
        holder.seventhDayText.setText("");
        holder.seventhDayText.setBackgroundResource(R.color.white);
        NXDoctorScheduleInfo info = scheduleInfos.get(position);
        if (!TextUtils.isEmpty(scheduleInfos.get(position).getDoctorName())) {
            holder.doctorNameText.setText(scheduleInfos.get(position).getDoctorName());

        }
        // The first day goes in the today cell because position 0 of the calendar list is today;
        // each later day shifts one column right.
        if (!TextUtils.isEmpty(info.getFirstDay())) {
            holder.todayText.setText(info.getFirstDay());
            holder.todayText.setBackgroundResource(R.color.schedule_info_bg);
        }
        if (!TextUtils.isEmpty(info.getSecondDay())) {
            holder.secondDayText.setText(info.getSecondDay());
            holder.secondDayText.setBackgroundResource(R.color.schedule_info_bg);
        }
        if (!TextUtils.isEmpty(info.getThirdDay())) {
            holder.thirdDayText.setText(info.getThirdDay());
            holder.thirdDayText.setBackgroundResource(R.color.schedule_info_bg);
        }
        if (!TextUtils.isEmpty(info.getFourthDay())) {
            holder.fourthDayText.setText(info.getFourthDay());
            holder.fourthDayText.setBackgroundResource(R.color.schedule_info_bg);
        }
        if (!TextUtils.isEmpty(info.getFifthDay())) {
            holder.fifthDayText.setText(info.getFifthDay());
            holder.fifthDayText.setBackgroundResource(R.color.schedule_info_bg);
        }
        if (!TextUtils.isEmpty(info.getSixthDay())) {
            holder.sixthDayText.setText(info.getSixthDay());
            holder.sixthDayText.setBackgroundResource(R.color.schedule_info_bg);
        }
        if (!TextUtils.isEmpty(info.getSeventhDay())) {
            holder.seventhDayText.setText(info.getSeventhDay());
            holder.seventhDayText.setBackgroundResource(R.color.schedule_info_bg);
        }

        return convertView;
    }

    /**
     * Caches the eight cell views of one row. Each field is injected from the view id named in its
     * annotation in layout_doctor_schedule_table.
     */
    public class ScheduleTableHolder {
        @ViewInject(R.id.tv_schedule_today)
        TextView todayText;

        @ViewInject(R.id.tv_schedule_second_day)
        TextView secondDayText;

        @ViewInject(R.id.tv_schedule_third_day)
        TextView thirdDayText;

        @ViewInject(R.id.tv_schedule_fourth_day)
        TextView fourthDayText;

        @ViewInject(R.id.tv_schedule_fifth_day)
        TextView fifthDayText;

        @ViewInject(R.id.tv_schedule_sixth_day)
        TextView sixthDayText;

        @ViewInject(R.id.tv_schedule_seventh_day)
        TextView seventhDayText;

        @ViewInject(R.id.tv_schedule_doctor_name)
        TextView doctorNameText;
    }
}
