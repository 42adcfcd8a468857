/*
 * Builds the chat rows of one consultation from a ConsultDto and its list of ConsultMsgDto items.
 * Position 0 is a header with the patient name, symptom and creation time; positions 1 to
 * items.size() map to items[position - 1]; one more footer row follows unless evalStatus is 0 or
 * 2. getItemViewType picks a type from that position and the message's transType,
 * onCreateViewHolder picks the layout and holder for the type, and onBindViewHolder fills it. A
 * message shows its send time only when it comes more than five minutes after the message before
 * it, or after the consult's creation time for the first message.
 */
package com.neusoft.niox.main.user.consult;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.BitmapUtils;
import com.neusoft.niox.R;
import com.neusoft.niox.utils.DateUtils;
import com.telralor.api1.tf.resp.ConsultDto;
import com.telralor.api1.tf.resp.ConsultMsgDto;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NXConsultMsgAdapter extends RecyclerView.Adapter{
    private List items = new ArrayList();
    private Context context;
    private BitmapUtils bitmapUtils;
    OnFooterClickListener footerClickListener;

    private ConsultDto consult;
    /**
     * A copy of the consult's head image name, set in the constructor and refreshed whenever the
     * header row is bound; received rows read it.
     */
    private String headImg;

    /**
     * TYPE_HEADER is 0, the same value the base class returns for any row this adapter does not
     * classify.
     */
    private final int TYPE_HEADER = 0;
    private final int TYPE_SEND = 1;
    private final int TYPE_RECEIVE = 2;
    private final int TYPE_FOOTER = 3;

    /**
     * consult must not be null, since its head image is read at once; items is kept by reference,
     * not copied.
     */
    public NXConsultMsgAdapter(Context context, ConsultDto consult, List items) {
        this.consult = consult;
        this.headImg = consult.getHeadImg();
        this.items = items;
        this.context = context;
        bitmapUtils = new BitmapUtils(context);
    }


    /**
     * Both strings use the yyyyMMddHHmmss pattern. The result is true, meaning the time label is
     * hidden, for a null input, for a parse failure (difference stays 0) and for any gap up to
     * five minutes, including a negative gap.
     */
    private Boolean isWithinFiveMinutes(String front, String after){
        DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        if (front == null || after == null) {
            return true;
        }

        long difference = 0;
        try {
            Date frontDate = df.parse(front);
            Date afterDate = df.parse(after);
            difference = afterDate.getTime() - frontDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 5 minutes is 300000 ms; 10:00:00 to 10:05:01 gives 301000 and returns false so the time
        // shows, while exactly 10:05:00 gives 300000 and returns true.
        if(difference>1000*60*5) {
            return false;
        }else {
            return true;
        }
    }
    
    @Override
    public int getItemCount() {
        // evalStatus 0 or 2 gives header plus messages; any other value adds a footer, so 3
        // messages give 4 or 5 rows.
        int evalStatus = consult.getEvalStatus();
        if(evalStatus==0 ||evalStatus==2) {
            return items.size() + 1;
        }else{
            return items.size() + 2;
        }
    }

    @Override public int getItemViewType(int position) {
        if(position==0) {
            return TYPE_HEADER;
        }else if(position==items.size()+1) {
            return TYPE_FOOTER;
        }else if (items.size()>0 && ((ConsultMsgDto) items.get(position -1)).getTransType()==0) {
            return TYPE_SEND;
        }else if (items.size()>0 && ((ConsultMsgDto) items.get(position -1)).getTransType()==1) {
            return TYPE_RECEIVE;
        }
        return super.getItemViewType(position);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                ((ConsultMsgHeaderViewHolder) holder).headerLayout.setVisibility(View.VISIBLE);
                ((ConsultMsgHeaderViewHolder) holder).nameView.setText(consult.getPatientName());
                ((ConsultMsgHeaderViewHolder) holder).contentView.setText(consult.getSymptom());
                // The header time is hidden when the consult has no creation time.
                if(!TextUtils.isEmpty(consult.getGenDate())){
                    ((ConsultMsgHeaderViewHolder) holder).timeView.setVisibility(View.VISIBLE);
                    ((ConsultMsgHeaderViewHolder) holder).timeView.setText(DateUtils.getInstance().getDisplayTimeForConsultingDetail(consult.getGenDate()));
                }else{
                    ((ConsultMsgHeaderViewHolder) holder).timeView.setVisibility(View.GONE);
                }
                // Refreshing headImg here makes received rows use the consult's current image
                // after the header has been bound.
                headImg = consult.getHeadImg();
                break;
            // Sent rows reuse the header layout and holder with the header part hidden, leaving
            // only the message text and time.
            case TYPE_SEND:
                //Header's view is cover on it, so holder's index is not equal to list's.
                ConsultMsgDto leftMsgEntity = (ConsultMsgDto) items.get(position - 1);
                ((ConsultMsgHeaderViewHolder) holder).headerLayout.setVisibility(View.GONE);
                ((ConsultMsgHeaderViewHolder) holder).contentView.setText(leftMsgEntity.getMsg());
                if(!TextUtils.isEmpty(leftMsgEntity.getSendTime())){
                    String frontTime = "";
                    // The first message, at position 1, is compared with the consult's creation
                    // time; later ones with the message before them.
                    if(position-1==0){
                        frontTime = consult.getGenDate();
                    }else{
                        frontTime =  ((ConsultMsgDto) items.get(position -2)).getSendTime();
                    }
                    Boolean isValid = isWithinFiveMinutes(frontTime,leftMsgEntity.getSendTime());
                    if(isValid){
                        ((ConsultMsgHeaderViewHolder) holder).timeView.setVisibility(View.GONE);
                    }else {
                        ((ConsultMsgHeaderViewHolder) holder).timeView.setVisibility(View.VISIBLE);
                        ((ConsultMsgHeaderViewHolder) holder).timeView.setText(DateUtils.getInstance().getDisplayTimeForConsultingDetail(leftMsgEntity.getSendTime()));
                    }
                }else{
                    ((ConsultMsgHeaderViewHolder) holder).timeView.setVisibility(View.GONE);
                }
                break;
            case TYPE_RECEIVE:
                //Header's view is cover on it, so holder's index is not equal to list's.
                ConsultMsgDto rightMsgEntity = (ConsultMsgDto) items.get(position - 1);
                ((ConsultMsgLeftViewHolder) holder).contentView.setText(rightMsgEntity.getMsg());
                if(!TextUtils.isEmpty(rightMsgEntity.getSendTime())){
                    String frontTime = "";
                    if(position-1==0){
                        frontTime = consult.getGenDate();
                    }else{
                        frontTime =  ((ConsultMsgDto) items.get(position -2)).getSendTime();
                    }
                    Boolean isValid = isWithinFiveMinutes(frontTime, rightMsgEntity.getSendTime());
                    if(isValid){
                        ((ConsultMsgLeftViewHolder) holder).timeView.setVisibility(View.GONE);
                    }else {
                        ((ConsultMsgLeftViewHolder) holder).timeView.setVisibility(View.VISIBLE);
                        ((ConsultMsgLeftViewHolder) holder).timeView.setText(DateUtils.getInstance().getDisplayTimeForConsultingDetail(rightMsgEntity.getSendTime()));
                    }
                    // The head image is set only inside the branch for a non-empty send time; with
                    // an empty send time the recycled view keeps its last image.
                    if(!TextUtils.isEmpty(headImg)) {
                        bitmapUtils.display(((ConsultMsgLeftViewHolder) holder).headImage, new StringBuilder().append(headImg).append(".png").toString(),
                                new MsgHeadImageCallback(this));
                    }else{
                        ((ConsultMsgLeftViewHolder) holder).headImage.setImageResource(R.drawable.healthy_ic_doc_nor);
                    }
                }else{
                    ((ConsultMsgLeftViewHolder) holder).timeView.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Header and sent rows inflate the same consult_conditions layout into a
        // ConsultMsgHeaderViewHolder.
        if(viewType == TYPE_HEADER) {
            View cell = LayoutInflater.from(context).inflate(R.layout.consult_conditions, parent, false);
            viewHolder = new ConsultMsgHeaderViewHolder(this, cell);
        }else if(viewType == TYPE_SEND) {
            View cell = LayoutInflater.from(context).inflate(R.layout.consult_conditions, parent, false);
            viewHolder = new ConsultMsgHeaderViewHolder(this, cell);
        }else if(viewType == TYPE_RECEIVE){
            View cell = LayoutInflater.from(context).inflate(R.layout.consult_msg_left_cell, parent, false);
            viewHolder = new ConsultMsgLeftViewHolder(this, cell);
        }else{
            // Reached by TYPE_FOOTER and any other type value; the footer row is not filled by
            // onBindViewHolder.
            View cell = LayoutInflater.from(context).inflate(R.layout.consult_msg_right_cell, parent, false);
            viewHolder = new ConsultMsgFooterViewHolder(this, cell);
        }
        return viewHolder;
    }

    /**
     * Only stores the listener; this class does not call it.
     */
    public void setOnRecyclerViewItemClickListener(OnFooterClickListener onRecyclerViewItemClickListener){
        footerClickListener = onRecyclerViewItemClickListener;
    }

    public interface OnFooterClickListener {
        public void onItemClicked(NXConsultMsgAdapter adapter);
    }
}
