/*
 * Turns a list of NXMessageInfo entries into rows of list_message_item, one row per message. Each
 * row's icon, title, detail text, date and unread badge are chosen by the message's category
 * string. The unread counts are fixed when the adapter is built, and one count is shared by every
 * row of its category. The list is kept by reference, so the caller's later changes appear once
 * the caller notifies the adapter. Clicks and long clicks on a row go from MessageViewHolder to
 * whichever listeners the two setters last registered.
 */
package com.neusoft.niox.main.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.neusoft.niox.utils.DateUtils;
import com.neusoft.niox.main.message.model.NXMessageInfo;
import com.telralor.logic.utils.LogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 消息列表主页适配器 <br/>
 */
public class NXMessageListAdapter extends android.support.v7.widget.RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String tag = "NXMessageListAdapter";
    private LogUtils logger = LogUtils.getLog();
    
    /**
     * Stored exactly as passed to the constructor, with no copy made; a null list gives zero items
     * instead of throwing.
     */
    List<NXMessageInfo> messages = new ArrayList<NXMessageInfo>();
    /**
     * Unread counts, one per category branch in onBindViewHolder, and assigned only in the
     * constructor, so new counts need a new adapter. Every subcategory of category "0" shows
     * elephantCount on its badge.
     */
    private int elephantCount = 0;
    private int seeDoctorCount = 0;
    private int onlineConsultCount = 0;
    private int inhospCount = 0;
    private int taikangCount = 0;
    private int mallCount = 0;
    private int familyDoctorCount = 0;
    private Context context;
    
    /**
     * NXMessageListAdapter: 构造函数. <br/>
     * 
     * @param messages
     * @param elephantCount
     * @param seeDoctorCount
     * @param onlineConsultCount
     * @param inhospCount
     * @param taikangCount
     * @param mallCount
     * @param familyDoctorCount
     */
    public NXMessageListAdapter(Context context, List<NXMessageInfo> messages, int elephantCount, int seeDoctorCount,
            int onlineConsultCount, int inhospCount, int taikangCount, int employeeCount, int mallCount,
            int familyDoctorCount) {
        super();
        this.messages = messages;
        this.elephantCount = elephantCount;
        this.seeDoctorCount = seeDoctorCount;
        this.onlineConsultCount = onlineConsultCount;
        this.inhospCount = inhospCount;
        this.taikangCount = taikangCount;
        this.mallCount = mallCount;
        this.familyDoctorCount = familyDoctorCount;
        this.context = context;
        logger.d(tag, elephantCount + " : " + seeDoctorCount + " : " + onlineConsultCount + " : " + inhospCount + " : "
                + familyDoctorCount);
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout's own size parameters apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_message_item, parent, false);
        return new MessageViewHolder(view);
    }
    
    /**
     * Expects msgDate to be epoch milliseconds written as decimal digits. Null or empty gives "",
     * and any other non-numeric text makes Long.parseLong throw NumberFormatException out of
     * onBindViewHolder. Calendar.MONTH counts from zero, hence the +1. The parts are not
     * zero-padded, so month index 0 with day 5 ends the string with "-1-5".
     */
    private String formatDate(String dateString) {
        if (TextUtils.isEmpty(dateString)) {
            return "";
        }
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTime(new Date(Long.parseLong(dateString)));
        return calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1 + "-"
                + calendar.get(Calendar.DAY_OF_MONTH));
    }
    
    @Override
    public int getItemCount() {
        // Null-checked because the constructor accepts a null list.
        return messages == null ? 0 : messages.size();
    }
    
    @Override
    public int getItemViewType(int position) {
        // Always returns the default type, so every row uses one holder class and
        // onCreateViewHolder ignores viewType.
        return super.getItemViewType(position);
    }
    
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
        // The casts below hold because onCreateViewHolder only ever creates MessageViewHolder.
        NXMessageInfo messageInfo = messages.get(i);
        logger.d(tag, "category: onBindViewHolder");
        
        ImageView imageView = ((MessageViewHolder) viewHolder).icon;
        TextView messageNum = ((MessageViewHolder) viewHolder).badge;
        TextView title = ((MessageViewHolder) viewHolder).titleView;
        TextView detail = ((MessageViewHolder) viewHolder).detailView;
        TextView timeTv = ((MessageViewHolder) viewHolder).timeView;
        
        // A null entry, an empty category or an unmatched category code sets none of the row's
        // views.
        if (messageInfo != null) {
            logger.d(tag, "messageInfo = " + messages.get(i).getMsgDate());
            logger.d(tag, "category: " + messageInfo.getCategory() + " :alert " + messageInfo.getAlert());
            String category = messageInfo.getCategory();
            if (!TextUtils.isEmpty(category)) {
                switch (category) {
                    case "0":
                        // Comparing with "0".equals(...) lets a null subcategory fall through
                        // without throwing. Subcategories "2" and "3" take their detail text from
                        // string resources rather than from the alert. Any other subcategory gets
                        // only the time and icon set below.
                        if ("0".equals(messageInfo.getSubCategory())) {
                            setTextOrEmpty(title, context.getString(R.string.elephant_msg));
                            setTextOrEmpty(detail, messageInfo.getAlert());
                            setUnreadBadge(elephantCount, messageNum);
                        } else if ("1".equals(messageInfo.getSubCategory())) {
                            setTextOrEmpty(title, context.getString(R.string.msg_live_title));
                            setTextOrEmpty(detail, messageInfo.getAlert());
                            setUnreadBadge(elephantCount, messageNum);
                        } else if ("2".equals(messageInfo.getSubCategory())) {
                            setTextOrEmpty(title, context.getString(R.string.msg_live_title));
                            setUnreadBadge(elephantCount, messageNum);
                            setTextOrEmpty(detail, context.getString(R.string.verificate_success_body));
                        } else if ("3".equals(messageInfo.getSubCategory())) {
                            setTextOrEmpty(title, context.getString(R.string.msg_live_title));
                            setUnreadBadge(elephantCount, messageNum);
                            setTextOrEmpty(detail, context.getString(R.string.verificate_error_body));
                        }
                        // Placed after the subcategory checks so time and icon are applied
                        // whichever subcategory matched, or none.
                        setTextOrEmpty(timeTv, formatDate(messageInfo.getMsgDate()));
                        imageView.setBackgroundResource(R.drawable.elephant_msg);
                        break;
                    case "1":
                        imageView.setBackgroundResource(R.drawable.see_doc_notice);
                        setUnreadBadge(seeDoctorCount, messageNum);
                        setTextOrEmpty(title, context.getString(R.string.see_doc_msg));
                        setTextOrEmpty(detail, messageInfo.getAlert());
                        setTextOrEmpty(timeTv, formatDate(messageInfo.getMsgDate()));
                        break;
                    case "2":
                        imageView.setBackgroundResource(R.drawable.online_consult);
                        setUnreadBadge(onlineConsultCount, messageNum);
                        setTextOrEmpty(title, context.getString(R.string.online_consult_tip));
                        setTextOrEmpty(detail, context.getString(R.string.online_consult_content));
                        // Category "2" stores its date as 14-digit "yyyyMMddHHmmss" text rather
                        // than epoch milliseconds, so it skips formatDate and is converted to
                        // "yyyy-M-d". Any exception from the conversion blanks the time instead of
                        // failing the bind.
                        try {
                            setTextOrEmpty(timeTv, DateUtils.getInstance().getDateByCustom(messageInfo.getMsgDate(),
                                    "yyyyMMddHHmmss", "yyyy-M-d"));
                        } catch (Exception e) {
                            setTextOrEmpty(timeTv, "");
                        }
                        break;
                    case "4":
                        imageView.setBackgroundResource(R.drawable.inhosp_notice);
                        setUnreadBadge(inhospCount, messageNum);
                        setTextOrEmpty(title, context.getString(R.string.inhosp_msg));
                        setTextOrEmpty(detail, messageInfo.getAlert());
                        setTextOrEmpty(timeTv, formatDate(messageInfo.getMsgDate()));
                        break;
                    case "5":
                        imageView.setBackgroundResource(R.drawable.message_taikang_icon);
                        setUnreadBadge(taikangCount, messageNum);
                        setTextOrEmpty(title, context.getString(R.string.message_taikang_online));
                        setTextOrEmpty(detail, messageInfo.getAlert());
                        setTextOrEmpty(timeTv, formatDate(messageInfo.getMsgDate()));
                        break;
                    case "6":
                        imageView.setBackgroundResource(R.drawable.niox_mall);
                        setUnreadBadge(mallCount, messageNum);
                        setTextOrEmpty(title, context.getString(R.string.prefer_title));
                        setTextOrEmpty(detail, messageInfo.getAlert());
                        setTextOrEmpty(timeTv, formatDate(messageInfo.getMsgDate()));
                        break;
                    case "7":
                        imageView.setBackgroundResource(R.drawable.team);
                        setUnreadBadge(familyDoctorCount, messageNum);
                        setTextOrEmpty(title, context.getString(R.string.family_doctor));
                        // This is the only branch that shows getMsgBody instead of the alert.
                        setTextOrEmpty(detail, messageInfo.getMsgBody());
                        setTextOrEmpty(timeTv, formatDate(messageInfo.getMsgDate()));
                        break;
                    default:
                        break;
                }
                
            }
            
        }
        
    }

    /**
     * 0 hides the badge; 1 to 99 show the number itself; anything above 99 shows "...", so 150
     * becomes "...". A negative count matches no branch and leaves the badge's visibility and text
     * as they were.
     */
    private void setUnreadBadge(int m, TextView messageNum) {
        if(m == 0) {
            messageNum.setVisibility(View.GONE);
        } else if(m > 0) {
            messageNum.setVisibility(View.VISIBLE);
            if(m <= 99) {
                messageNum.setText(String.valueOf(m));
            } else if(m > 99) {
                messageNum.setText("...");
            }
            
            
        }
    }
    
    /**
     * Looks up the row's views once at creation and registers itself as both click and long-click
     * listener on the whole row.
     */
    class MessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        
        public ImageView icon;
        public TextView badge;
        public TextView titleView;
        public TextView timeView;
        public TextView detailView;
        
        public MessageViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_msg_type);
            badge = (TextView) itemView.findViewById(R.id.tv_msg_num);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            detailView = (TextView) itemView.findViewById(R.id.tv_msg_detail);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }
        
        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the item is being
            // removed or before layout, and that value is passed to the listener unchanged.
            if (itemClickListener != null) {
                itemClickListener.onItemClicked(NXMessageListAdapter.this, getAdapterPosition());
            }
        }
        
        @Override
        public boolean onLongClick(View v) {
            if (itemLongClickListener != null) {
                itemLongClickListener.onItemLongClicked(NXMessageListAdapter.this, getAdapterPosition());
            }
            // Returns true so the long press is consumed and no click follows it.
            return true;
        }
    }
    
    /**
     * Empty or null text becomes "", so a recycled row's previous text is always overwritten.
     */
    private void setTextOrEmpty(TextView textView, String text) {
        String empty = "";
        if (TextUtils.isEmpty(text)) {
            text = empty;
        }
        textView.setText(text);
    }
    
    // ===========================================================
    // Listeners && Interfaces
    // ===========================================================
    OnRecyclerViewItemLongClickListener itemLongClickListener;
    /**
     * Both fields are null until their setters run; while null, the matching events are ignored.
     */
    OnRecyclerViewItemClickListener itemClickListener;
    
    public interface OnRecyclerViewItemClickListener {
        void onItemClicked(NXMessageListAdapter adapter, int position);
    }
    
    public interface OnRecyclerViewItemLongClickListener {
        void onItemLongClicked(NXMessageListAdapter adapter, int position);
    }
    
    /**
     * Holders read the field on every click, so replacing the listener, or clearing it with null,
     * takes effect on the next click.
     */
    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        itemClickListener = listener;
    }
    
    public void setOnRecyclerViewItemLongClickListener(OnRecyclerViewItemLongClickListener listener) {
        itemLongClickListener = listener;
    }
}
