/*
 * Shows mall messages as rows of item_mall_message and supports a multi-select mode. Each item is
 * a ContentWrapper that carries both the NXMessageInfo and its own selected flag, so selection
 * lives in the data rather than in the views. setData installs the list, hides the selector and
 * asks the NXMessageView to reset. showSelector, selectAll and selectMessage then change selection
 * state and refresh rows, and allSelected and getSelectedMessages read that state back. Each bind
 * fills a MallMessageViewHolder's per-row fields from the subcategory and builds HTML summary and
 * details text from string-resource format patterns. Clicks and long clicks are forwarded to the
 * NXMessageView together with the adapter position.
 */
package com.neusoft.niox.main.message.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.message.subcategories.NXMallSubCategory;
import com.neusoft.niox.main.message.viewinterfaces.NXMessageView;
import com.neusoft.niox.main.message.model.NXMessageInfo;
import com.telralor.logic.model.ContentWrapper;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NXMallMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    private Context context = null;
    private LayoutInflater inflater = null;
    /**
     * Null until setData runs; the read methods check for null, but clearData, getMessageWrapper
     * and selectMessage assume data is present.
     */
    private List<ContentWrapper<NXMessageInfo>> contentWrappers = null;
    private NXMessageView messageView = null;
    /**
     * One flag for all rows, read on every bind, so changing it only shows after a refresh.
     */
    private boolean selectorVisible = false;
    /**
     * Both patterns come from string resources. serverDateFormat parses 14-character server times,
     * and displayDateFormat formats both those times and the epoch-millisecond row dates.
     */
    private SimpleDateFormat displayDateFormat = null;
    private SimpleDateFormat serverDateFormat = null;
    /**
     * Maps subcategory code to display name. It is filled once from NXMallSubCategory.values(),
     * and a repeated code keeps the name of the last constant that has it.
     */
    private Map<String, String> subCategoryNames = new HashMap<String, String>();
    
    public NXMallMessageAdapter(Context context, NXMessageView messageView) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.messageView = messageView;
        this.selectorVisible = false;
        this.displayDateFormat = new SimpleDateFormat(context.getString(R.string.appointment_order_time_format),
                Locale.getDefault());
        this.serverDateFormat = new SimpleDateFormat(context.getString(R.string.server_date_format_14),
                Locale.getDefault());
        this.subCategoryNames.clear();
        NXMallSubCategory[] mallSubCategories = NXMallSubCategory.values();
        for (NXMallSubCategory category : mallSubCategories) {
            this.subCategoryNames.put(category.getSubCategory(), category.getName());
        }
    }
    
    /**
     * 将14位服务器时间转换为显示格式，无法转换时返回空串: <br/>
     * <br/>
     * 
     * @param time
     * @return
     */
    private String formatDisplayTime(String time) {
        // Only a string of exactly 14 characters is parsed. Null, any other length or a
        // ParseException all return "", so a missing time simply leaves the last details line
        // empty.
        String result = "";
        int len = time == null ? 0 : time.length();
        if (14 == len) {
            try {
                Date svrDate = this.serverDateFormat.parse(time);
                result = this.displayDateFormat.format(svrDate);
            } catch (ParseException e) {
            }
        }
        return result;
    }
    
    /**
     * 是否全选: <br/>
     * <br/>
     * 
     * @return
     */
    public boolean allSelected() {
        // ANDs every wrapper's selected flag. The later length check makes an empty or unset list
        // return false, so three items with one unselected give false and zero items also give
        // false.
        boolean isAllSelected = true;
        int length = this.contentWrappers == null ? 0 : this.contentWrappers.size();
        for (int i = 0; i < length; i++) {
            isAllSelected = isAllSelected && this.contentWrappers.get(i).isSelected();
        }
        isAllSelected = isAllSelected && 0 != length;
        return isAllSelected;
    }
    
    public void clearData() {
        // Empties the very list object that was passed to setData, so the caller's list is cleared
        // as well. Requires setData to have been called with a non-null list.
        this.contentWrappers.clear();
        notifyDataSetChanged();
    }
    
    @Override
    public int getItemCount() {
        return this.contentWrappers == null ? 0 : this.contentWrappers.size();
    }
    
    /**
     * 获取消息实体: <br/>
     * <br/>
     * 
     * @param position
     * @return
     */
    public ContentWrapper<NXMessageInfo> getMessageWrapper(int position) {
        // No bounds check, so an invalid position, including RecyclerView.NO_POSITION, makes
        // List.get throw.
        return this.contentWrappers.get(position);
    }
    
    /**
     * 获取选中的条目: <br/>
     * <br/>
     * 
     * @return
     */
    public List<ContentWrapper<NXMessageInfo>> getSelectedMessages() {
        // Returns a new list with the selected wrappers in display order; it is empty when nothing
        // is selected or no data is set.
        List<ContentWrapper<NXMessageInfo>> selectedWrappers = new ArrayList<ContentWrapper<NXMessageInfo>>();
        int len = this.contentWrappers == null ? 0 : this.contentWrappers.size();
        for (int i = 0; i < len; i++) {
            ContentWrapper<NXMessageInfo> wrapper = this.contentWrappers.get(i);
            if (wrapper.isSelected()) {
                selectedWrappers.add(wrapper);
            }
        }
        return selectedWrappers;
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        
        ContentWrapper<NXMessageInfo> wrapper = this.contentWrappers.get(position);
        NXMessageInfo messageInfo = wrapper.getContent();
        MallMessageViewHolder holder = (MallMessageViewHolder) viewHolder;
        // The holder keeps each value as a field, and every bind overwrites them, so they always
        // describe the row's current item.
        holder.subCategory = messageInfo.getSubCategory();
        // Visibility and the selected look are applied on every bind, which lets showSelector and
        // the selection methods refresh through notify calls.
        holder.selectorLayout.setVisibility(this.selectorVisible ? View.VISIBLE : View.GONE);
        holder.selectedView.setSelected(wrapper.isSelected());
        try {
            // msgDate is read as epoch milliseconds; a missing or non-numeric value leaves the
            // date blank instead of failing the bind.
            long longValue = Long.parseLong(messageInfo.getMsgDate());
            holder.dateView.setText(this.displayDateFormat.format(new Date(longValue)));
        } catch (NullPointerException e) {
            holder.dateView.setText("");
        } catch (NumberFormatException e) {
            holder.dateView.setText("");
        }
        holder.status = messageInfo.getStatus();
        holder.alert = messageInfo.getAlert();
        // An unknown subcategory gets null from the map and shows "" in its place in the summary.
        holder.subCategoryName = this.subCategoryNames.get(holder.subCategory);
        // summaryFormat takes two string arguments, name then alert, and the result is rendered as
        // HTML so markup in the pattern applies.
        String summary = String.format(holder.summaryFormat,
                TextUtils.isEmpty(holder.subCategoryName) ? "" : holder.subCategoryName, TextUtils.isEmpty(holder.alert)
                        ? "" : holder.alert);
        holder.summaryView.setText(Html.fromHtml(summary));
        
        holder.detailsView.setVisibility(View.VISIBLE);
        // Subcategories "1" and "2" show the trade time under the pay_time label; "3" shows the
        // finish time under the finish_time label.
        if ("1".equals(holder.subCategory)) {
            holder.productName = messageInfo.getProductName();
            holder.orderNo = messageInfo.getOrderNo();
            holder.fee = messageInfo.getFee();
            holder.time = messageInfo.getTradeTime();
            holder.productNameLabel = this.context.getString(R.string.product_name);
            holder.orderNoLabel = this.context.getString(R.string.order_no);
            holder.orderStatusLabel = this.context.getString(R.string.order_status);
            holder.amountLabel = this.context.getString(R.string.msg_amount);
            holder.timeLabel = this.context.getString(R.string.pay_time);
            holder.subCategoryView.setBackgroundResource(R.drawable.about_money);
            // detailsFormat receives five label and value pairs. Each non-empty value is followed
            // by "<br/>", and an empty value becomes a bare "<br/>", so the line count stays the
            // same: an empty orderNo gives "<br/>", and a productName of "A" gives "A<br/>". The
            // final time value has no trailing break.
            String formatString = String.format(holder.detailsFormat, holder.productNameLabel,
                    TextUtils.isEmpty(holder.productName) ? "<br/>" : holder.productName + "<br/>",
                    holder.orderNoLabel, TextUtils.isEmpty(holder.orderNo) ? "<br/>" : holder.orderNo + "<br/>",
                    holder.orderStatusLabel, TextUtils.isEmpty(holder.status) ? "<br/>" : holder.status + "<br/>",
                    holder.amountLabel, TextUtils.isEmpty(holder.fee) ? "<br/>" : holder.fee + "<br/>",
                    holder.timeLabel, this.formatDisplayTime(holder.time));
            holder.detailsView.setText(Html.fromHtml(formatString));
        } else if ("2".equals(holder.subCategory)) {
            holder.productName = messageInfo.getProductName();
            holder.orderNo = messageInfo.getOrderNo();
            holder.fee = messageInfo.getFee();
            holder.time = messageInfo.getTradeTime();
            holder.productNameLabel = this.context.getString(R.string.product_name);
            holder.orderNoLabel = this.context.getString(R.string.order_no);
            holder.orderStatusLabel = this.context.getString(R.string.order_status);
            holder.amountLabel = this.context.getString(R.string.msg_amount);
            holder.timeLabel = this.context.getString(R.string.pay_time);
            holder.subCategoryView.setBackgroundResource(R.drawable.about_money);
            String formatString = String.format(holder.detailsFormat, holder.productNameLabel,
                    TextUtils.isEmpty(holder.productName) ? "<br/>" : holder.productName + "<br/>",
                    holder.orderNoLabel, TextUtils.isEmpty(holder.orderNo) ? "<br/>" : holder.orderNo + "<br/>",
                    holder.orderStatusLabel, TextUtils.isEmpty(holder.status) ? "<br/>" : holder.status + "<br/>",
                    holder.amountLabel, TextUtils.isEmpty(holder.fee) ? "<br/>" : holder.fee + "<br/>",
                    holder.timeLabel, this.formatDisplayTime(holder.time));
            holder.detailsView.setText(Html.fromHtml(formatString));
        } else if ("3".equals(holder.subCategory)) {
            holder.productName = messageInfo.getProductName();
            holder.orderNo = messageInfo.getOrderNo();
            holder.fee = messageInfo.getFee();
            holder.time = messageInfo.getFinishTime();
            holder.productNameLabel = this.context.getString(R.string.product_name);
            holder.orderNoLabel = this.context.getString(R.string.order_no);
            holder.orderStatusLabel = this.context.getString(R.string.order_status);
            holder.amountLabel = this.context.getString(R.string.msg_amount);
            holder.timeLabel = this.context.getString(R.string.finish_time);
            holder.subCategoryView.setBackgroundResource(R.drawable.about_money);
            String formatString = String.format(holder.detailsFormat, holder.productNameLabel,
                    TextUtils.isEmpty(holder.productName) ? "<br/>" : holder.productName + "<br/>",
                    holder.orderNoLabel, TextUtils.isEmpty(holder.orderNo) ? "<br/>" : holder.orderNo + "<br/>",
                    holder.orderStatusLabel, TextUtils.isEmpty(holder.status) ? "<br/>" : holder.status + "<br/>",
                    holder.amountLabel, TextUtils.isEmpty(holder.fee) ? "<br/>" : holder.fee + "<br/>",
                    holder.timeLabel, this.formatDisplayTime(holder.time));
            holder.detailsView.setText(Html.fromHtml(formatString));
        } else if ("4".equals(holder.subCategory)) {
            // Subcategories "4" to "6" blank both the amount label and the fee, so the fourth pair
            // adds nothing; only the icon differs between "4"/"5" and "6".
            holder.productName = messageInfo.getProductName();
            holder.orderNo = messageInfo.getOrderNo();
            holder.fee = "";
            holder.time = messageInfo.getFinishTime();
            holder.productNameLabel = this.context.getString(R.string.product_name);
            holder.orderNoLabel = this.context.getString(R.string.order_no);
            holder.orderStatusLabel = this.context.getString(R.string.order_status);
            holder.amountLabel = "";
            holder.timeLabel = this.context.getString(R.string.finish_time);
            holder.subCategoryView.setBackgroundResource(R.drawable.order);
            String formatString = String.format(holder.detailsFormat, holder.productNameLabel,
                    TextUtils.isEmpty(holder.productName) ? "<br/>" : holder.productName + "<br/>",
                    holder.orderNoLabel, TextUtils.isEmpty(holder.orderNo) ? "<br/>" : holder.orderNo + "<br/>",
                    holder.orderStatusLabel, TextUtils.isEmpty(holder.status) ? "<br/>" : holder.status + "<br/>",
                    holder.amountLabel, holder.fee, holder.timeLabel, this.formatDisplayTime(holder.time));
            holder.detailsView.setText(Html.fromHtml(formatString));
        } else if ("5".equals(holder.subCategory)) {
            holder.productName = messageInfo.getProductName();
            holder.orderNo = messageInfo.getOrderNo();
            holder.fee = "";
            holder.time = messageInfo.getFinishTime();
            holder.productNameLabel = this.context.getString(R.string.product_name);
            holder.orderNoLabel = this.context.getString(R.string.order_no);
            holder.orderStatusLabel = this.context.getString(R.string.order_status);
            holder.amountLabel = "";
            holder.timeLabel = this.context.getString(R.string.finish_time);
            holder.subCategoryView.setBackgroundResource(R.drawable.order);
            String formatString = String.format(holder.detailsFormat, holder.productNameLabel,
                    TextUtils.isEmpty(holder.productName) ? "<br/>" : holder.productName + "<br/>",
                    holder.orderNoLabel, TextUtils.isEmpty(holder.orderNo) ? "<br/>" : holder.orderNo + "<br/>",
                    holder.orderStatusLabel, TextUtils.isEmpty(holder.status) ? "<br/>" : holder.status + "<br/>",
                    holder.amountLabel, holder.fee, holder.timeLabel, this.formatDisplayTime(holder.time));
            holder.detailsView.setText(Html.fromHtml(formatString));
        } else if ("6".equals(holder.subCategory)) {
            holder.productName = messageInfo.getProductName();
            holder.orderNo = messageInfo.getOrderNo();
            holder.fee = "";
            holder.time = messageInfo.getFinishTime();
            holder.productNameLabel = this.context.getString(R.string.product_name);
            holder.orderNoLabel = this.context.getString(R.string.order_no);
            holder.orderStatusLabel = this.context.getString(R.string.order_status);
            holder.amountLabel = "";
            holder.timeLabel = this.context.getString(R.string.finish_time);
            holder.subCategoryView.setBackgroundResource(R.drawable.logistics_an);
            String formatString = String.format(holder.detailsFormat, holder.productNameLabel,
                    TextUtils.isEmpty(holder.productName) ? "<br/>" : holder.productName + "<br/>",
                    holder.orderNoLabel, TextUtils.isEmpty(holder.orderNo) ? "<br/>" : holder.orderNo + "<br/>",
                    holder.orderStatusLabel, TextUtils.isEmpty(holder.status) ? "<br/>" : holder.status + "<br/>",
                    holder.amountLabel, holder.fee, holder.timeLabel, this.formatDisplayTime(holder.time));
            holder.detailsView.setText(Html.fromHtml(formatString));
        }
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View itemView = this.inflater.inflate(R.layout.item_mall_message, parent, false);
        MallMessageViewHolder holder = new MallMessageViewHolder(itemView);
        return holder;
    }
    
    private class MallMessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {
        
        @ViewInject(R.id.ll_selector)
        private AutoScaleLinearLayout selectorLayout = null;
        @ViewInject(R.id.ll_content)
        private AutoScaleLinearLayout contentLayout = null;
        @ViewInject(R.id.vw_selected)
        private View selectedView = null;
        @ViewInject(R.id.vw_sub_category)
        private View subCategoryView = null;
        @ViewInject(R.id.tv_date)
        private TextView dateView = null;
        @ViewInject(R.id.tv_message_summary)
        private TextView summaryView = null;
        @ViewInject(R.id.tv_message_details)
        private TextView detailsView = null;
        private String summaryFormat = null;
        private String status = null;
        private String alert = null;
        private String subCategory = null;
        private String subCategoryName = null;
        private String detailsFormat = null;
        private String productName = null;
        private String orderNo = null;
        private String fee = null;
        private String time = null;
        private String productNameLabel = null;
        private String orderNoLabel = null;
        private String orderStatusLabel = null;
        private String amountLabel = null;
        private String timeLabel = null;
        
        private MallMessageViewHolder(View itemView) {
            super(itemView);
            // Tags the row view with its holder, so code that only has the view can get the holder
            // back.
            itemView.setTag(this);
            // Fills the @ViewInject fields from itemView. It must run before the listener setup
            // below, since contentLayout is null until injected.
            ViewUtils.inject(this, itemView);
            // Click and long click are registered on contentLayout only, not on the whole row.
            this.contentLayout.setOnClickListener(this);
            this.contentLayout.setOnLongClickListener(this);
            // The format patterns are read once per holder and reused on every bind.
            this.summaryFormat = context.getString(R.string.message_summary_format);
            this.detailsFormat = context.getString(R.string.mall_message_details_format);
        }
        
        @Override
        public void onClick(View v) {
            if (null != messageView) {
                // The position can be RecyclerView.NO_POSITION (-1) during removal or before
                // layout, and it is forwarded unchanged.
                messageView.onMessageClick(NXMallMessageAdapter.this, this.getAdapterPosition());
            }
        }
        
        @Override
        public boolean onLongClick(View v) {
            if (null != messageView) {
                messageView.onMessageLongClick(NXMallMessageAdapter.this, this.getAdapterPosition());
            }
            // Returns true so the long press is consumed and no click follows it.
            return true;
        }
    }
    
    /**
     * 全选或取消全选: <br/>
     * <br/>
     * 
     * @param allSelected
     */
    public void selectAll(boolean allSelected) {
        // Sets the flag on every wrapper and then refreshes all rows.
        int len = this.contentWrappers == null ? 0 : this.contentWrappers.size();
        for (int i = 0; i < len; i++) {
            this.contentWrappers.get(i).setSelected(allSelected);
        }
        notifyDataSetChanged();
        // noneSelected is sent when deselecting or when the list is empty; selecting a non-empty
        // list sends no callback.
        if(len == 0 || !allSelected) {
            if (null != messageView) {
                messageView.noneSelected();
            }
        }
    }
    
    /**
     * 选中指定的条目: <br/>
     * <br/>
     * 
     * @param position
     * @param selected
     */
    public void selectMessage(int position, boolean selected) {
        // Refreshes only that row and sends no callback to messageView, so the caller keeps any
        // counts up to date itself.
        this.contentWrappers.get(position).setSelected(selected);
        notifyItemChanged(position);
    }
    
    /**
     * 更新列表数据: <br/>
     * <br/>
     * 
     * @param contentWrappers
     */
    public void setData(List<ContentWrapper<NXMessageInfo>> contentWrappers) {
        // Keeps the caller's list by reference and always leaves selection mode, even if items
        // arrive already marked selected.
        this.contentWrappers = contentWrappers;
        this.selectorVisible = false;
        if (null != messageView) {
            messageView.resetView();
        }
        notifyDataSetChanged();
    }
    
    /**
     * 显示或隐藏消息列表选择器: <br/>
     * <br/>
     * 
     * @param visible
     */
    public void showSelector(boolean visible) {
        // Row selection flags are kept, so showing the selector again shows the earlier selection.
        this.selectorVisible = visible;
        notifyDataSetChanged();
    }
}
