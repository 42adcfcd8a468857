/*
 * Adapter for the type list. It shows each row's "name" and shows the check icon only where the
 * row position equals the type position stored through NXThriftPrefUtils. That value is read again
 * on every getView call, so the activity stores the tapped position and then calls
 * notifyDataSetChanged to move the check. A stored 0 marks the first row, and the default -1 used
 * when nothing is stored marks none.
 */
package com.neusoft.niox.main.guide.findDoctors.filtrate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.logic.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class NXFindDoctorsFiltrateTypeAdapter extends BaseAdapter {

    private static LogUtils logger = LogUtils.getLog();

    private Context context;
    private LayoutInflater inflater = null;
    private ArrayList<HashMap<String, String>> items = null;

    public NXFindDoctorsFiltrateTypeAdapter(Context context, ArrayList<HashMap<String, String>> items) {

        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;

    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are drawn.
        return items == null ? 0 : items.size();
    }

    @Override
    public HashMap<String, String> getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final HashMap<String, String> dto = getItem(position);

        ViewHolder viewHolder = null;
        int positionLevelSelected = NXThriftPrefUtils.getTypeSelected(context, -1);

        if (convertView == null) {
            // Inflated without a parent; the found views are kept in a ViewHolder tag so recycled
            // rows skip findViewById.
            convertView = inflater.inflate(R.layout.item_find_doctors_filtrate, null);

            if (convertView != null) {
                viewHolder = new ViewHolder();
                viewHolder.label = (TextView) convertView.findViewById(R.id.tv_type);
                viewHolder.selectedIcon = (ImageView) convertView.findViewById(R.id.iv_Selected);
                convertView.setTag(viewHolder);
            }

        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }

        logger.d("NXFindDoctorsFiltrateTypeAdapter", "dto.get(name)" + dto.get("name"));
        // Each row map must hold a non-null "name", because toString is called on it.
        viewHolder.label.setText(dto.get("name")
                .toString());

        logger.d("NXFindDoctorsFiltrateTypeAdapter", "position for seleed = " + positionLevelSelected);
        // Visibility is set in both branches, because a recycled row can still carry the icon from
        // the row it showed before.
        if (positionLevelSelected == position) {
            viewHolder.selectedIcon.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.selectedIcon.setVisibility(View.GONE);

        }
        return convertView;
    }

    /**
     * Holds the label and icon views found once when the row is inflated.
     */
    public static class ViewHolder {
        TextView label; // 分类
        ImageView selectedIcon;
    }
}
