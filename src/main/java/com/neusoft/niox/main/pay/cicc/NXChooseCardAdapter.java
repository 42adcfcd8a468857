package com.neusoft.niox.main.pay.cicc;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.pay.cicc.model.NXChooseCardModel;

import java.util.List;

/**
 * Draws each NXChooseCardModel of a shared list as a row with a bank name and a check icon that is
 * on or off according to the model's selected flag. It keeps the list reference it is given rather
 * than a copy, so changes the owner makes to those models appear after notifyDataSetChanged.
 */
public class NXChooseCardAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    private List<NXChooseCardModel> items;

    public NXChooseCardAdapter(Context context, List<NXChooseCardModel> items) {
        inflater = LayoutInflater.from(context);

        this.items = items;
    }

    /**
     * A null list reports 0 rows.
     */
    public int getCount() {
        if (items != null) {
            return items.size();
        } else
            return 0;
    }

    /**
     * Positions at or beyond the list size give null, which getView draws as a row with an empty
     * name.
     */
    public NXChooseCardModel getItem(int position) {
        if (items != null && position < items.size())
            return items.get(position);
        else
            return null;
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Rows are inflated once and then reused; the ViewHolder with its injected views is stored
        // in the view's tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_choose_card, null);
            viewHolder = new ViewHolder();
            ViewUtils.inject(viewHolder, convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        try {
            // The name is cleared first so that a reused row never shows the previous bank's name
            // when the model is null or its name cannot be read.
            viewHolder.tvBankName.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }

        NXChooseCardModel card = getItem(position);
        if (card != null) {
            try {
                if (card.isSelected()) {
                    viewHolder.ivCheck.setBackgroundResource(R.drawable.check_on);
                } else {
                    viewHolder.ivCheck.setBackgroundResource(R.drawable.check_off);
                }

                if (!TextUtils.isEmpty(card.getBankDto().getBankName())) {
                    viewHolder.tvBankName.setText(card.getBankDto().getBankName());
                } else {
                    viewHolder.tvBankName.setText("");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return convertView;
    }

    static public class ViewHolder {
        @ViewInject(R.id.tv_bank_name)
        public TextView tvBankName;
        @ViewInject(R.id.iv_check)
        public ImageView ivCheck;

    }

}
