/*
 * Supplies rows and sticky letter headers for a list of DeptsDto entries, backed by the caller's
 * own list, which the constructor sorts in place by sort letter. Once sorted, it computes the
 * start index of each letter group and then that group's letter. clear() and restore() drop and
 * rebuild those arrays and refresh the list. Header ids come from the uppercased first character
 * of what Char2Pinyin.str2Pinyin returns for a name's first character, while section lookups use
 * each entry's sort letter. Rows show only the department name, with the notice view always
 * hidden.
 */
package com.neusoft.niox.main.hospital.register;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.hospital.register.model.DeptsDto;
import com.neusoft.niox.utils.Char2Pinyin;
import com.telralor.logic.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Description: 科室选择
 */
public class NXSelectDepartmentAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer {

    private LogUtils logger = LogUtils.getLog();
    private LayoutInflater inflater;
    /**
     * The caller's list object, possibly null; the constructor sorts it in place, so the caller's
     * order changes too.
     */
    private List<DeptsDto> depts;
    /**
     * Letter of each group, parallel to sectionPositions; null for a null or empty list, and empty
     * after clear().
     */
    private Character[] sectionLetters;
    /**
     * Index in depts of the first entry of each letter group, ascending.
     */
    private int[] sectionPositions;

    public NXSelectDepartmentAdapter(Context context, List<DeptsDto> departments) {

        this.depts = departments;
        inflater = LayoutInflater.from(context);

        // Skipped for a null or empty list; Collections.sort reorders the passed list rather than
        // a copy.
        if(departments != null && departments.size() > 0) {
            Collections.sort(departments, new Comparator<DeptsDto>() {
                @Override
                public int compare(DeptsDto o1, DeptsDto o2) {
                    // Entries with sort letter "#" go before all others. If both are "#", they
                    // compare as equal.
                    if (o1.getSortLetters().equals("#")) {
                        return o2.getSortLetters().equals("#") ? 0 : -1;
                    } else if (o2.getSortLetters().equals("#")) {
                        return 1;
                    } else {
                        return o1.getSortLetters().compareTo(o2.getSortLetters());
                    }
                }
            });
        }

        // This order is required because computeSectionLetters reads sectionPositions.
        sectionPositions = computeSectionPositions();
        sectionLetters = computeSectionLetters();
    }

    private class ItemViewHolder {
        @ViewInject(R.id.tv_dept_name)
        TextView deptNameView;
        @ViewInject(R.id.notice)
        TextView noticeView;
    }

    private class HeaderViewHolder {
        @ViewInject(R.id.tv_header)
        TextView headerView;
    }

    /**
     * A null or empty string keeps the view's existing text, which on a recycled row is the
     * previous row's name.
     */
    private void setTextIfNotEmpty(TextView view, String str) {
        if (!TextUtils.isEmpty(str)) {
            view.setText(str);
        }
    }

    /**
     * Records index 0 plus every later index whose leading character differs from the last
     * recorded letter; null for a null or empty list.
     */
    private int[] computeSectionPositions() {
        ArrayList<Integer> positions = new ArrayList<Integer>();
        if(depts != null && depts.size() > 0) {
            char lastLetter = '\0';
            // When the first name is empty or yields no character, lastLetter stays '\0', so the
            // loop adds nothing and an empty array results.
            if (!TextUtils.isEmpty(depts.get(0).getDeptName()) && depts.get(0).getDeptName().charAt(0) != '\0' && Char2Pinyin.str2Pinyin(depts.get(0).getDeptName().replace("\\s*", "").charAt(0)).toUpperCase().charAt(0) != '\0') {
                lastLetter = Char2Pinyin.str2Pinyin(depts.get(0).getDeptName().replace("\\s*", "").charAt(0)).toUpperCase().charAt(0);
                positions.add(0);
            }

            for (int i = 1; i < depts.size(); i++) {
                if (lastLetter != '\0' && depts.get(i) != null && depts.get(i).getDeptName() != null && !TextUtils.isEmpty(depts.get(i).getDeptName().replace("\\s*","")) && depts.get(i).getDeptName().replace("\\s*","").charAt(0) != '\0' && Char2Pinyin.str2Pinyin(depts.get(i).getDeptName().replace("\\s*","").charAt(0)).charAt(0) != '\0') {
                    // Example: leading characters K, K, W give {0, 2}, because index 1 matches K
                    // and index 2 switches lastLetter to W.
                    if (Char2Pinyin.str2Pinyin(depts.get(i).getDeptName().replace("\\s*", "").charAt(0)).charAt(0) != lastLetter) {
                        lastLetter = Char2Pinyin.str2Pinyin(depts.get(i).getDeptName().replace("\\s*", "").charAt(0)).toUpperCase().charAt(0);
                        positions.add(i);
                    }
                }
            }

            // Unboxes the collected positions into an int array.
            int[] indices = new int[positions.size()];
            for (int i = 0; i < positions.size(); i++) {
                indices[i] = positions.get(i);
            }
            return indices;
        }
        else{
            return null;
        }
    }

    /**
     * Uppercased leading character of the name at each section position; runs after
     * sectionPositions is set, and returns null when there are none.
     */
    private Character[] computeSectionLetters() {
        if(sectionPositions != null && sectionPositions.length != 0) {
            Character[] letters = new Character[sectionPositions.length];
            for (int i = 0; i < sectionPositions.length; i++)
                letters[i] = Char2Pinyin.str2Pinyin(depts.get(sectionPositions[i]).getDeptName().charAt(0)).toUpperCase().charAt(0);
            return letters;
        }
        else{
            return null;
        }
    }

    /**
     * Empties only the section arrays; depts is kept, so rows still show and getSections returns
     * an empty array until restore().
     */
    public void clear() {
        sectionPositions = new int[0];
        sectionLetters = new Character[0];
        notifyDataSetChanged();
    }

    /**
     * Recomputes both arrays from the current depts in constructor order.
     */
    public void restore() {
        sectionPositions = computeSectionPositions();
        sectionLetters = computeSectionLetters();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if(depts == null) {
            return 0;
        }
        return depts.size() > 0 ? depts.size() : 0;
    }

    @Override
    public long getHeaderId(int position) {

        // -1 covers an empty list, a null entry, and a name that is empty or yields no character;
        // otherwise the id is the character's code, shared by rows with the same leading letter.
        if(depts == null || depts.size() <= 0 || depts.get(position) == null || TextUtils.isEmpty(depts.get(position).getDeptName()) || depts.get(position).getDeptName().charAt(0) == '\0' || Char2Pinyin.str2Pinyin(depts.get(position).getDeptName().charAt(0)).toUpperCase().charAt(0) == '\0'){
            return -1;
        }
        // Example: 'W' gives header id 87.
        return Char2Pinyin.str2Pinyin(depts.get(position).getDeptName().charAt(0)).toUpperCase().charAt(0);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {

        HeaderViewHolder headerViewHolder;

        if (convertView == null) {
            headerViewHolder = new HeaderViewHolder();
            convertView = inflater.inflate(R.layout.listview_header, null, false);
            ViewUtils.inject(headerViewHolder,convertView);
            convertView.setTag(headerViewHolder);
        } else {
            headerViewHolder = (HeaderViewHolder) convertView.getTag();
        }

        // Logs every header bind. A null name is logged as "null".
        logger.d("NXSelectDepartmentAdapter", depts.get(position).getDeptName() + " : 科室科室");
        // set header text as first char in name
        long headerId = getHeaderId(position);
        // Casting the id back to char turns 87 into "W"; -1 gives an empty header.
        headerViewHolder.headerView.setText(headerId == -1 ? "" : (char) headerId + "");

        return convertView;
    }

    @Override
    public Object getItem(int pos) {
        // No bounds or null check; pos must be below getCount().
        return depts.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i=0; i < getCount(); i++) {
            // sectionIndex is treated as a character code, e.g. 75 matches the first entry whose
            // uppercased sort letter starts with 'K'; -1 if none does.
            if (depts.get(i).getSortLetters().toUpperCase().charAt(0) == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int pos) {
        // Returns the raw first sort-letter character as an int, not uppercased, e.g. 75 for "K".
        return depts.get(pos).getSortLetters().charAt(0);
    }

    @Override
    public Object[] getSections() {
        // Returns the field itself, which can be null or empty.
        return sectionLetters;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ItemViewHolder itemViewHolder;

        if (convertView == null) {
            itemViewHolder = new ItemViewHolder();
            convertView = inflater.inflate(R.layout.item_comdept, null, false);
            ViewUtils.inject(itemViewHolder ,convertView);
            convertView.setTag(itemViewHolder);
        } else {
            itemViewHolder = (ItemViewHolder) convertView.getTag();
        }

        // Hidden on every bind, so this adapter never shows a notice, even on a recycled row.
        itemViewHolder.noticeView.setVisibility(View.GONE);

        // Only a null list is guarded; the name is set only when non-empty.
        if(depts != null) {
            setTextIfNotEmpty(itemViewHolder.deptNameView, depts.get(position).getDeptName());
        }
        return convertView;
    }
}
