/*
 * Binds hospitalization messages to RecyclerView rows, choosing the fields to show from each
 * message's subCategory. It also supports an edit mode in which rows are selected for deletion.
 * The mode lives in the caller's modeFlags map: "onEdit" switches taps between opening details and
 * toggling selection. "selectAll" is written back, and the caller's selectAllImage redrawn,
 * whenever a selection change is made in onClick or setSelected. Binding a row also marks its
 * message read and saves it. Selection is kept per message id in selectionMap, which setData
 * rebuilds and deleteMessages reads to remove the chosen messages from the database.
 */
package com.neusoft.niox.main.message.hospitalization;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.utils.DateUtils;
import com.neusoft.niox.utils.DisplayUtils;
import com.neusoft.niox.db.NXDbManager;
import com.neusoft.niox.main.message.model.NXMessageInfo;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NXHospMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<NXMessageInfo> messages = null;
    /**
     * Keyed by message id; setData resets it so every current message starts unselected.
     */
    private Map<String, Boolean> selectionMap = new HashMap<String, Boolean>();
    /**
     * Select-all indicator owned by the caller; this adapter only changes its background drawable.
     */
    private ImageView selectAllImage = null;
    private Context context = null;
    private LayoutInflater inflater = null;
    private DisplayUtils displayUtils = null;
    /**
     * Shared with the caller: the code reads "onEdit" and writes "selectAll". An "onEdit" entry
     * must exist before rows are bound, since its value is unboxed.
     */
    private Map<String, Boolean> modeFlags = null;
    private DateUtils dateUtils = DateUtils.getInstance();
    private NXDbManager dbManager = NXDbManager.getInstance();
    private OnDetailClickListener detailClickListener = null;
    private OnDetailLongClickListener detailLongClickListener = null;

    private class HospMessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        @ViewInject(R.id.tv_message_date)
        public TextView dateView;

        @ViewInject(R.id.layout_bottom)
        public AutoScaleLinearLayout bottomLayout;

        @ViewInject(R.id.ll_on_edit)
        public AutoScaleLinearLayout editLayout;

        @ViewInject(R.id.iv_chosen)
        public ImageView chosenView;

        @ViewInject(R.id.iv_pay_status)
        public ImageView payStatusIcon;

        @ViewInject(R.id.tv_pay_status)
        public TextView payStatusView;

        @ViewInject(R.id.tv_message_summary)
        public TextView summaryView;

        @ViewInject(R.id.tv_notice_content)
        public TextView noticeView;

        @ViewInject(R.id.ll_hosp_name)
        public AutoScaleLinearLayout hospNameLayout;

        @ViewInject(R.id.tv_hosp_name)
        public TextView hospNameView;

        @ViewInject(R.id.tv_message_from_hosp)
        public TextView hospFromView;

        @ViewInject(R.id.ll_dept_name)
        public AutoScaleLinearLayout deptLayout;

        @ViewInject(R.id.tv_dept_name)
        public TextView deptView;

        @ViewInject(R.id.ll_bed_no)
        public AutoScaleLinearLayout bedLayout;

        @ViewInject(R.id.tv_bed_no)
        public TextView bedNoView;

        @ViewInject(R.id.ll_balance)
        public AutoScaleLinearLayout balanceLayout;

        @ViewInject(R.id.tv_balance)
        public TextView balanceView;

        @ViewInject(R.id.ll_fee_date)
        public AutoScaleLinearLayout feeDateLayout;

        @ViewInject(R.id.tv_fee_date)
        public TextView feeDateView;

        @ViewInject(R.id.ll_check_date)
        public AutoScaleLinearLayout checkDateLayout;

        @ViewInject(R.id.tv_check_date)
        public TextView checkDateView;

        @ViewInject(R.id.tv_details)
        public TextView detailsView;

        public HospMessageViewHolder(View itemView) {
            super(itemView);
            ViewUtils.inject(this, itemView);
            itemView.setTag(this);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {

            try {
                // Any exception, such as a missing "onEdit" entry, a missing listener or an
                // invalid position, is swallowed at the end, so the tap does nothing.
                if (!modeFlags.get("onEdit")) {
                    detailClickListener.onDetailClick(NXHospMessageAdapter.this, getAdapterPosition());

                } else {
                    String msgId = messages.get(getAdapterPosition()).getMsgId();
                    // Flips this message's selection, then checks the whole map for select-all.
                    // With three messages, two already selected, tapping the third leaves no false
                    // value, so "selectAll" becomes true and the indicator shows check_on.
                    boolean selected = !selectionMap.get(msgId);
                    selectionMap.put(msgId, selected);
                    if (!selectionMap.containsValue(false)) {
                        modeFlags.put("selectAll", true);
                        selectAllImage.setBackgroundResource(R.drawable.check_on);

                    } else {
                        modeFlags.put("selectAll", false);
                        selectAllImage.setBackgroundResource(R.drawable.unchoosen);
                    }

                    // Only this row's check image is redrawn here; no notify call is made.
                    if (selected) {
                        chosenView.setBackgroundResource(R.drawable.check_on);

                    } else {
                        chosenView.setBackgroundResource(R.drawable.unchoosen);
                    }
                }

            } catch (Exception ex) {
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // No exception is caught here, so a long-click listener must be set before any row is
            // long-pressed.
            return detailLongClickListener.onDetailLongClick(NXHospMessageAdapter.this, getAdapterPosition());
        }

    }

    public interface OnDetailClickListener {
        public void onDetailClick(NXHospMessageAdapter adapter, int position);
    }

    public interface OnDetailLongClickListener {
        public boolean onDetailLongClick(NXHospMessageAdapter adapter, int position);
    }

    /**
     * context must be an Activity, because its layout inflater is taken by a cast. messages must
     * not be null, since setData reads its size.
     */
    public NXHospMessageAdapter(List<NXMessageInfo> messages, Context context, Map<String, Boolean> modeFlags, ImageView selectAllImage) {
        setData(messages);
        this.context = context;
        this.inflater = ((Activity) this.context).getLayoutInflater();
        this.displayUtils = DisplayUtils.getInstance(this.context);
        this.modeFlags = modeFlags;
        this.selectAllImage = selectAllImage;
    }

    /**
     * Parses dateString with DateUtils and writes the result in the pattern from the
     * trade_time_format string resource.
     */
    private void setDateText(String dateString, TextView textView) {

        SimpleDateFormat format = new SimpleDateFormat(context.getString(R.string.trade_time_format));
        Date date = dateUtils.getDateByYYYYMMDDHHMMSSString(dateString);
        String finalString = format.format(date);
        textView.setText(finalString);
    }

    /**
     * Deletes every message whose id maps to true. A DbException stops the loop and propagates,
     * leaving earlier deletions in place. The list and the map are not changed, so the caller
     * reloads afterwards.
     */
    public void deleteMessages() throws DbException {

        int messageSize = messages.size();
        for (int i = 0; i < messageSize; i++) {
            NXMessageInfo message = messages.get(i);
            if (selectionMap.get(message.getMsgId())) {
                dbManager.deleteMessage(message);
            }
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Any failure, including a null list or a bad position, gives a new empty NXMessageInfo rather
     * than null.
     */
    public NXMessageInfo getMessageAt(int position) {
        try {
            return messages.get(position);

        } catch (NullPointerException ex) {
            return new NXMessageInfo();

        } catch (ArrayIndexOutOfBoundsException ex) {
            return new NXMessageInfo();

        } catch (Exception ex) {
            return new NXMessageInfo();
        }
    }

    /**
     * True once at least one message is selected.
     */
    public boolean messageSelected() {
        return selectionMap.containsValue(true);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {

        NXMessageInfo message = messages.get(position);
        // 表示该消息已读
        message.setIsRead(true);
        // Every bind writes the message back to the database; a DbException is ignored so the row
        // still draws.
        try {
            dbManager.saveMessage(message);

        } catch (DbException ex) {
        }

        HospMessageViewHolder viewHolder = (HospMessageViewHolder)vh;
        String category = message.getCategory();
        String subCategory = message.getSubCategory();
        String msgDate = message.getMsgDate();
        try {
            // 显示日期
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                            context.getString(R.string.message_date_format));
            // msgDate is read as epoch milliseconds. A null or non-numeric value makes parseLong
            // throw NumberFormatException, and the row shows unknown_date instead.
            viewHolder.dateView.setText(dateFormat.format(Long.parseLong(msgDate)));

        } catch (NumberFormatException ex) {
            viewHolder.dateView.setText(context.getString(R.string.unknown_date));
        }

        // 设置缴费状态图标
        displayUtils.setImageBy(category, subCategory, viewHolder.payStatusIcon);
        // 设置缴费状态文本
        displayUtils.setTextBy(category, subCategory, viewHolder.payStatusView);

        // 显示消息标题
        if ("0".equals(subCategory) || "4".equals(subCategory) || "5".equals(subCategory)) {
            // Subcategories 0 and 4 show the body in noticeView or hospFromView, and 5 shows a
            // report line there, so the summary is hidden; every other value shows the body here.
            viewHolder.summaryView.setVisibility(View.GONE);

        } else {
            viewHolder.summaryView.setText(message.getMsgBody());
            viewHolder.summaryView.setVisibility(View.VISIBLE);
        }
        // Holders are recycled, so each of these branches sets the visibility of every optional
        // section, and nothing from an earlier message stays shown.
        if ("0".equals(subCategory)) {
            // 隐藏无用布局
            viewHolder.hospFromView.setVisibility(View.GONE);
            viewHolder.hospNameLayout.setVisibility(View.GONE);
            viewHolder.deptLayout.setVisibility(View.GONE);
            viewHolder.bedLayout.setVisibility(View.GONE);
            viewHolder.balanceLayout.setVisibility(View.GONE);
            viewHolder.feeDateLayout.setVisibility(View.GONE);
            viewHolder.checkDateLayout.setVisibility(View.GONE);
            viewHolder.noticeView.setText(message.getMsgBody());
            viewHolder.noticeView.setVisibility(View.VISIBLE);
            viewHolder.detailsView.setText(context.getString(R.string.pay_on_phone));
            viewHolder.bottomLayout.setVisibility(View.VISIBLE);

        } else if ("1".equals(subCategory) || "2".equals(subCategory)
                        || "3".equals(subCategory)) {
            // 隐藏无用布局
            viewHolder.noticeView.setVisibility(View.GONE);
            viewHolder.hospFromView.setVisibility(View.GONE);
            viewHolder.checkDateLayout.setVisibility(View.GONE);
            // 显示有用布局
            viewHolder.hospNameView.setText(message.getHospName());
            viewHolder.hospNameLayout.setVisibility(View.VISIBLE);
            viewHolder.deptView.setText(message.getDept());
            viewHolder.deptLayout.setVisibility(View.VISIBLE);
            viewHolder.bedNoView.setText(message.getBedNo());
            viewHolder.bedLayout.setVisibility(View.VISIBLE);
            displayUtils.displayWithYuan(message.getBalance(), viewHolder.balanceView);
            viewHolder.balanceLayout.setVisibility(View.VISIBLE);
            setDateText(message.getTradeTime(), viewHolder.feeDateView);
            viewHolder.feeDateLayout.setVisibility(View.VISIBLE);
            viewHolder.detailsView.setText(context.getString(R.string.hospitalization_fee_details));
            viewHolder.bottomLayout.setVisibility(View.VISIBLE);

        } else if ("4".equals(subCategory)) {
            // 隐藏无用布局
            viewHolder.noticeView.setVisibility(View.GONE);
            viewHolder.deptLayout.setVisibility(View.GONE);
            viewHolder.bedLayout.setVisibility(View.GONE);
            viewHolder.balanceLayout.setVisibility(View.GONE);
            viewHolder.feeDateLayout.setVisibility(View.GONE);
            viewHolder.checkDateLayout.setVisibility(View.GONE);
            // 显示有用布局
            viewHolder.hospNameView.setText(message.getHospName());
            viewHolder.hospNameLayout.setVisibility(View.VISIBLE);
            viewHolder.hospFromView.setText(message.getMsgBody());
            viewHolder.hospFromView.setVisibility(View.VISIBLE);
            // Only subcategory 4 hides bottomLayout. The branches for 0 to 3 and 5 show it
            // again.
            viewHolder.bottomLayout.setVisibility(View.GONE);

        } else if ("5".equals(subCategory)) {

            viewHolder.noticeView.setVisibility(View.GONE);
            viewHolder.deptLayout.setVisibility(View.GONE);
            viewHolder.bedLayout.setVisibility(View.GONE);
            viewHolder.balanceLayout.setVisibility(View.GONE);
            viewHolder.feeDateLayout.setVisibility(View.GONE);

            // Fills the hosp_report_generated resource with the hospital name first and the report
            // name second.
            String fromText = String.format(context.getString(R.string.hosp_report_generated),
                            message.getHospName(), message.getReportName());
            viewHolder.hospFromView.setText(fromText);
            viewHolder.hospFromView.setVisibility(View.VISIBLE);
            viewHolder.hospNameView.setText(message.getHospName());
            viewHolder.hospNameLayout.setVisibility(View.VISIBLE);
            // Only subcategory 5 shows the check date, which is taken from checkTime.
            setDateText(message.getCheckTime(), viewHolder.checkDateView);
            viewHolder.checkDateLayout.setVisibility(View.VISIBLE);
            viewHolder.detailsView.setText(context.getString(R.string.view_report));
            viewHolder.bottomLayout.setVisibility(View.VISIBLE);
        }

        // Edit visuals are set on every bind; outside edit mode the check image is reset to
        // unchoosen, so a recycled holder drops an earlier check.
        if (modeFlags.get("onEdit")) {
            viewHolder.editLayout.setVisibility(View.VISIBLE);
            boolean selected = selectionMap.get(message.getMsgId());
            if (selected) {
                viewHolder.chosenView.setBackgroundResource(R.drawable.check_on);

            } else {
                viewHolder.chosenView.setBackgroundResource(R.drawable.unchoosen);
            }

        } else {
            viewHolder.editLayout.setVisibility(View.GONE);
            viewHolder.chosenView.setBackgroundResource(R.drawable.unchoosen);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View convertView = inflater.inflate(R.layout.item_hosp_messages, null);
        HospMessageViewHolder holder = new HospMessageViewHolder(convertView);

        return holder;
    }

    /**
     * Only the map changes. Rows, modeFlags and selectAllImage are left as they are, so the caller
     * refreshes them.
     */
    public void setAllSelected(boolean on) {
        int messageSize = messages.size();
        for (int i = 0; i < messageSize; i++) {
            selectionMap.put(messages.get(i).getMsgId(), on);
        }
    }

    /**
     * Drops all old ids, then adds each message as unselected; no notify call is made, and a null
     * list throws here.
     */
    public void setData(List<NXMessageInfo> messages) {
        this.messages = messages;
        selectionMap.clear();
        int size = this.messages.size();
        for (int i = 0; i < size; i++) {
            selectionMap.put(this.messages.get(i).getMsgId(), false);
        }
    }

    public void setOnDetailClickListener(OnDetailClickListener listener) {
        this.detailClickListener = listener;
    }

    public void setOnDetailLongClickListener(OnDetailLongClickListener listener) {
        this.detailLongClickListener = listener;

    }

    /**
     * Sets the row to selected rather than toggling, then recomputes select-all as onClick does;
     * the row itself is not redrawn.
     */
    public void setSelected(int position) {
        selectionMap.put(messages.get(position).getMsgId(), true);
        if (!selectionMap.containsValue(false)) {
            modeFlags.put("selectAll", true);
            selectAllImage.setBackgroundResource(R.drawable.check_on);
        } else {
            modeFlags.put("selectAll", false);
            selectAllImage.setBackgroundResource(R.drawable.unchoosen);
        }
    }
}
