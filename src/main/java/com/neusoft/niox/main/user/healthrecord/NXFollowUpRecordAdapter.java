/*
 * Supplies list rows for follow-up visit records, each showing the doctor name, a visit-type label
 * and a formatted visit date. Rows are recycled with a view holder kept in the view's tag, so
 * getView inflates a layout only when no view is passed in. setRecordList replaces the backing
 * list and calls notifyDataSetChanged so the list redraws. A null list is treated as empty when
 * counting rows.
 */
package com.neusoft.niox.main.user.healthrecord;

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
import com.telralor.api1.tf.resp.VisitRecordDto;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NXFollowUpRecordAdapter extends BaseAdapter {

    private Context context;
    private List<VisitRecordDto> records;

    public NXFollowUpRecordAdapter(Context context, List<VisitRecordDto> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list view never asks for a row in that state.
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end return null instead of throwing.
        if (position >= getCount()) return null;
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so ids are not stable when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder;
        // Inflates and injects only for a fresh row. A recycled row reuses the holder stored in
        // its tag.
        if (convertView == null) {
            holder = new ViewHolder2();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_follow_up_record, null);
            // Fills the holder's annotated TextView fields from the inflated row by their view
            // ids.
            ViewUtils.inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }
        VisitRecordDto visitRecord = records.get(position);
        // Each field is set only when its value is non-empty. Fields the new record leaves blank
        // are cleared, so a recycled row shows no old text.
        if (visitRecord != null) {
            if (!TextUtils.isEmpty(visitRecord.getDocName()))
                holder.doctorName.setText(visitRecord.getDocName());
            else
                holder.doctorName.setText("");
            // getVisitTypeName returns "" for unknown types, so those rows show a blank type.
            if (!TextUtils.isEmpty(getVisitTypeName(visitRecord.getVisitType())))
                holder.followUpType.setText(getVisitTypeName(visitRecord.getVisitType()));
            else
                holder.followUpType.setText("");
            // formatVisitDate returns null when the date does not parse, and isEmpty treats null
            // as empty. An unparsable date therefore shows blank.
            if (!TextUtils.isEmpty(visitRecord.getVisitDate()) && !TextUtils.isEmpty(formatVisitDate(visitRecord.getVisitDate())))
                holder.visitDate.setText(formatVisitDate(visitRecord.getVisitDate()));
            else
                holder.visitDate.setText("");
        }
        return convertView;
    }

    /**
     * Replaces the list reference without copying it and triggers a redraw.
     */
    public void setRecordList(List<VisitRecordDto> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    /**
     * Type 1 and type 2 map to their string resources; every other value gives "".
     */
    private String getVisitTypeName(int visitType) {
        String typeName = "";
        switch (visitType) {
            case 1:
                typeName = context.getString(R.string.fhb);
                break;
            case 2:
                typeName = context.getString(R.string.fhd);
                break;

        }
        return typeName;
    }

    /**
     * Expects a 14-digit "yyyyMMddHHmmss" string and returns only the day part as "yyyy-MM-dd"
     * followed by a trailing space. The time of day is dropped.
     */
    private String formatVisitDate(String visitDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        Date date = null;
        try {
            date = sdf.parse(visitDate);
        } catch (ParseException e) {
            // Returns null on a parse failure; getView checks for this before setting the text.
            return null;
        }
        sdf = new SimpleDateFormat("yyyy-MM-dd ", Locale.CHINA);
        return sdf.format(date);
    }

    /**
     * Holds the three text fields of one row, injected by view id.
     */
    class ViewHolder2 {
        @ViewInject(R.id.doctor_name)
        public TextView doctorName;
        @ViewInject(R.id.follow_up_type)
        public TextView followUpType;
        @ViewInject(R.id.tv_visits_date)
        public TextView visitDate;
    }
}
