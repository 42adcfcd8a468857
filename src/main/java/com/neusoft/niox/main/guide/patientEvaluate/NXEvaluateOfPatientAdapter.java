/*
 * Binds each EvaluateDto of a shared list to a row showing a masked patient name, the message, a
 * short date and a star rating. The list is the same object the activity appends to, so after
 * notifyDataSetChanged the row count and items follow it. Binding the last position fires the
 * OnListViewBottom listener, which is how the activity learns to request the next page.
 */
package com.neusoft.niox.main.guide.patientEvaluate;

import android.content.Context;
import android.support.v7.widget.AppCompatRatingBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.telralor.api1.tf.resp.EvaluateDto;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class NXEvaluateOfPatientAdapter extends BaseAdapter {

    /**
     * Optional; while it is null, reaching the last row does nothing. The activity sets it again
     * after each loaded page.
     */
    OnListViewBottom bottomListener = null;

    private List<EvaluateDto> evaluates;
    private LayoutInflater inflater;

     /**
      * Keeps the caller's list reference rather than a copy, so appends made by the activity show
      * up here.
      */
     NXEvaluateOfPatientAdapter(Context context,List<EvaluateDto> evaluates) {
        this.evaluates = evaluates;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.evaluates.size();
    }

    @Override
    public Object getItem(int position) {
        return this.evaluates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EvaluateViewHolder viewHolder = null;
        // Rows are recycled: a new row caches its child views in a holder stored as the view tag,
        // and a reused row reads that holder back.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_patient_evaluate, parent, false);
            viewHolder = new EvaluateViewHolder();
            viewHolder.ratingBar = (AppCompatRatingBar) convertView.findViewById(R.id.rb_good);
            viewHolder.evaluateText = (TextView) convertView.findViewById(R.id.tv_evaluate);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
            viewHolder.divider = convertView.findViewById(R.id.view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (EvaluateViewHolder) convertView.getTag();
        }

        // A null entry leaves the recycled row showing an earlier item's values.
        EvaluateDto evaluateDto = this.evaluates.get(position);
        if (evaluateDto != null) {
            // Clears every field first, so values from the item the recycled row showed before do
            // not remain when this item lacks them.
            viewHolder.divider.setVisibility(View.GONE);
            viewHolder.nameText.setText("");
            viewHolder.evaluateText.setText("");
            viewHolder.dateText.setText("");
            viewHolder.ratingBar.setRating(0);
            if (!TextUtils.isEmpty(evaluateDto.getPatientName())){
                // Masks the name as its first character followed by two asterisks, so a
                // three-character name shows as its first character then **.
                String nameSub = evaluateDto.getPatientName().substring(0,1);
                nameSub+="**";
                viewHolder.nameText.setText(nameSub);
            }
            if (!TextUtils.isEmpty(evaluateDto.getMessage())){
                viewHolder.evaluateText.setText(evaluateDto.getMessage());
            }
            if (!TextUtils.isEmpty(evaluateDto.getEvalDate())) {
                // Converts the server's 14-digit yyyyMMddhhmmss string to yy-MM-dd; an unparseable
                // value is printed and the date stays empty.
                SimpleDateFormat simpleDateFormat  = new SimpleDateFormat("yy-MM-dd", Locale.CHINA);
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyyMMddhhmmss", Locale.CHINA);
                try {
                    viewHolder.dateText.setText(simpleDateFormat.format(simpleDateFormat2.parse(evaluateDto.getEvalDate())));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(evaluateDto.getGeneral())){
                // The general score is halved for the rating bar, so "8" becomes 4.0; a
                // non-numeric value makes parseFloat throw out of getView.
                float ratio = Float.parseFloat(evaluateDto.getGeneral())/2;
                viewHolder.ratingBar.setRating(ratio);
            }
        }

        // Fires on every bind of the last row, including when the user scrolls back to it, not
        // only the first time.
        if(position == this.evaluates.size() - 1) {
            if(bottomListener != null) {
                bottomListener.onBottom();
            }
        }
        return convertView;
    }

    private class EvaluateViewHolder {
        AppCompatRatingBar ratingBar;
        TextView evaluateText;
        TextView nameText;
        TextView dateText;
        View divider;
    }

    public void setOnListViewBottom(OnListViewBottom listener) {
        this.bottomListener = listener;
    }

    public interface OnListViewBottom {
        void onBottom();
    }
}
