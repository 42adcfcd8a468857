/*
 * Supplies rows and sticky letter headers for a list of SortComDeptDto entries, backed by the
 * caller's own list, which the constructor sorts in place by sort letter. After sorting it
 * computes the start index of each letter group and then the letter for each group. clear() drops
 * those two arrays and restore() rebuilds them, and both refresh the list. Header ids and header
 * text come from the uppercased first character of what Char2Pinyin.str2Pinyin returns for a
 * name's first character, while the section lookups use each entry's sort letter instead. Row and
 * header views are recycled through holders kept in the view tag.
 */
package com.neusoft.niox.main.hospital.register;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseAdapter;
import com.neusoft.niox.main.hospital.register.model.SortComDeptDto;
import com.neusoft.niox.utils.Char2Pinyin;
import com.telralor.logic.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class NXSelectComDeptAdapter extends NXBaseAdapter implements StickyListHeadersAdapter, SectionIndexer {

    private LogUtils logger = LogUtils.getLog();
    private LayoutInflater inflater;
    /**
     * The same list object the caller passed in, possibly null; because the constructor reorders
     * it, the caller sees the sorted order too.
     */
    private List<SortComDeptDto> comDepts;
    /**
     * Letter of each group, parallel to sectionPositions; null when the list is null or empty, and
     * an empty array after clear().
     */
    private Character[] sectionLetters;
    /**
     * Index in comDepts of the first entry of each letter group, in ascending order.
     */
    private int[] sectionPositions;

    public NXSelectComDeptAdapter(Context context, List<SortComDeptDto> departments) {

        this.comDepts = departments;
        inflater = LayoutInflater.from(context);



        // Sorting is skipped for a null or empty list; Collections.sort reorders the passed list
        // itself rather than a copy.
        if(departments != null && departments.size() > 0) {
            // Entries with sort letter "#" go before all others. If both are "#", they compare as
            // equal.
            Collections.sort(departments, new Comparator<SortComDeptDto>() {
                @Override
                public int compare(SortComDeptDto o1, SortComDeptDto o2) {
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

        // Positions must be computed first, because computeSectionLetters reads sectionPositions.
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
     * A null or empty string leaves the view's current text, which for a recycled row is the text
     * of the row shown before.
     */
    private void setTextIfNotEmpty(TextView view, String str) {
        if (!TextUtils.isEmpty(str)) {
            view.setText(str);
        }
    }

    /**
     * Records index 0 plus each later index whose leading character differs from the last recorded
     * letter. Returns null for a null or empty list.
     */
    private int[] computeSectionPositions() {
        ArrayList<Integer> positions = new ArrayList<Integer>();
        if(comDepts != null && comDepts.size() > 0) {
            char lastLetter = '\0';
            // If the first name is empty or yields no character, lastLetter stays '\0', the loop
            // below adds nothing, and the result is an empty array.
            if (!TextUtils.isEmpty(comDepts.get(0).getComDeptName()) && comDepts.get(0).getComDeptName().charAt(0) != '\0' && Char2Pinyin.str2Pinyin(comDepts.get(0).getComDeptName().replace("\\s*", "").charAt(0)).toUpperCase().charAt(0) != '\0') {
                lastLetter = Char2Pinyin.str2Pinyin(comDepts.get(0).getComDeptName().replace("\\s*", "").charAt(0)).toUpperCase().charAt(0);
                positions.add(0);
            }

            for (int i = 1; i < comDepts.size(); i++) {
                if (lastLetter != '\0' && comDepts.get(i) != null && comDepts.get(i).getComDeptName() != null && !TextUtils.isEmpty(comDepts.get(i).getComDeptName().replace("\\s*","")) && comDepts.get(i).getComDeptName().replace("\\s*","").charAt(0) != '\0' && Char2Pinyin.str2Pinyin(comDepts.get(i).getComDeptName().replace("\\s*","").charAt(0)).charAt(0) != '\0') {
                    // Example: for leading characters Z, Z, N, index 0 records Z, index 1 matches
                    // and is skipped, and index 2 records N and becomes the new lastLetter, giving
                    // {0, 2}.
                    if (Char2Pinyin.str2Pinyin(comDepts.get(i).getComDeptName().replace("\\s*", "").charAt(0)).charAt(0) != lastLetter) {
                        lastLetter = Char2Pinyin.str2Pinyin(comDepts.get(i).getComDeptName().replace("\\s*", "").charAt(0)).toUpperCase().charAt(0);
                        positions.add(i);
                    }
                }
            }

            // Unboxes the collected positions into the int array that the section lookups use.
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
     * Takes the uppercased leading character of the name at each section position. It depends on
     * sectionPositions already being set, and returns null when there are no positions.
     */
    private Character[] computeSectionLetters() {
        if(sectionPositions != null && sectionPositions.length != 0) {
            Character[] letters = new Character[sectionPositions.length];
            for (int i = 0; i < sectionPositions.length; i++)
                letters[i] = Char2Pinyin.str2Pinyin(comDepts.get(sectionPositions[i]).getComDeptName().charAt(0)).toUpperCase().charAt(0);
            return letters;
        }
        else{
            return null;
        }
    }

    /**
     * Empties only the section arrays and keeps comDepts, so rows still display; getSections
     * returns an empty array until restore() is called.
     */
    public void clear() {
        sectionPositions = new int[0];
        sectionLetters = new Character[0];
        notifyDataSetChanged();
    }

    /**
     * Rebuilds both arrays from the current comDepts, in the same order the constructor uses.
     */
    public void restore() {
        sectionPositions = computeSectionPositions();
        sectionLetters = computeSectionLetters();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if(comDepts == null){
            return  0;
        }
        return comDepts.size() > 0 ? comDepts.size() : 0;
    }

    @Override
    public long getHeaderId(int position) {
        // Returns -1 when the list is empty, the entry is null, or the name is empty or yields no
        // character. Otherwise it returns the character's code, so rows whose names share a
        // leading letter share one header.
        if(comDepts == null || comDepts.size() <= 0 || comDepts.get(position) == null || TextUtils.isEmpty(comDepts.get(position).getComDeptName()) || comDepts.get(position).getComDeptName().charAt(0) == '\0' || Char2Pinyin.str2Pinyin(comDepts.get(position).getComDeptName().charAt(0)).toUpperCase().charAt(0) == '\0'){
            return -1;
        }
        // Example: a leading character 'N' gives header id 78.
        return Char2Pinyin.str2Pinyin(comDepts.get(position).getComDeptName().charAt(0)).toUpperCase().charAt(0);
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
        // set header text as first char in name
        long headerId = getHeaderId(position);
        // The id is cast back to a char, so 78 is shown as "N" and -1 as an empty header.
        headerViewHolder.headerView.setText(headerId == -1 ? "" : (char) headerId + "");
        return convertView;
    }

    @Override
    public Object getItem(int pos) {
        // No bounds or null check, so pos must be below getCount().
        return comDepts.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // The row position doubles as the id.
        return pos;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // sectionIndex is compared as a character code with the uppercased first sort letter, so
        // 65 finds the first entry whose sort letter starts with 'A'; -1 when none matches.
        for (int i = 0; i < getCount(); i++) {

            if (comDepts.get(i).getSortLetters().toUpperCase().charAt(0) == sectionIndex)
                return i;
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int pos) {
        // Returns the first sort-letter character as an int without uppercasing it, e.g. 66 for
        // "B".
        return comDepts.get(pos).getSortLetters().charAt(0);
    }

    @Override
    public Object[] getSections() {
        // Returns the field itself: null for an empty list, empty after clear().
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

        // Binding is skipped for a null or empty list, leaving the view as it was inflated or
        // recycled.
        if(comDepts != null && comDepts.size() > 0) {
            setTextIfNotEmpty(itemViewHolder.deptNameView, comDepts.get(position).getComDeptName());
            // The notice is shown only when the entry has one and is hidden otherwise, so a
            // recycled row does not keep another row's notice.
            if (!TextUtils.isEmpty(comDepts.get(position).getNotice())) {
                itemViewHolder.noticeView.setVisibility(View.VISIBLE);
                itemViewHolder.noticeView.setText(comDepts.get(position).getNotice());
            }else{
                itemViewHolder.noticeView.setVisibility(View.GONE);
            }
        }

        return convertView;
    }
}
