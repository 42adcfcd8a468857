/*
 * Renders a list of name/value pairs as stacked rows inside this auto-scaling layout. The
 * container layout is inflated once when the view is built, and each setList call rebuilds its
 * rows from the given items.
 */
package com.neusoft.niox.main.treatment.treatmentdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.telralor.api1.tf.resp.ExtItem;
import com.telralor.logic.utils.LogUtils;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.List;

public class NXTakeView extends AutoScaleLinearLayout {

    View contentView;
    private LogUtils log = LogUtils.getLog();

    public NXTakeView(Context context) {
        super(context);
        initView();
    }

    public NXTakeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NXTakeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflating with this view as the parent attaches the layout's children directly, so
     * contentView is this view itself, and list_layout can be found from it later.
     */
    void initView() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_take_view, this);
    }

    public void setList(List<ExtItem> reportInfoList) {
        // The cast needs list_layout to be an AutoScaleLinearLayout in the XML, or a
        // ClassCastException is thrown.
        LinearLayout listLayoutView = (AutoScaleLinearLayout) contentView.findViewById(R.id.list_layout);

        // Old rows are dropped first, so repeated calls replace the list instead of appending to
        // it; a null or empty list leaves the container empty.
        if (listLayoutView.getChildCount() != 0) {
            listLayoutView.removeAllViews();
        }

        if (reportInfoList != null && reportInfoList.size() > 0) {
            log.d("NXTakeView", reportInfoList.size() + " : in reportInfoList size");
            for (ExtItem item : reportInfoList) {
                // Each row is inflated without a parent and then added, so rows appear in list
                // order, each showing the item's name and value.
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_take_view, null, false);
                TextView takeNameView = (TextView) itemView.findViewById(R.id.take_name);
                TextView takeValueView = (TextView) itemView.findViewById(R.id.take_value);
                takeNameView.setText(item.getName());
                takeValueView.setText(item.getValue());
                listLayoutView.addView(itemView);
            }
            listLayoutView.requestLayout();
        }
    }
}
