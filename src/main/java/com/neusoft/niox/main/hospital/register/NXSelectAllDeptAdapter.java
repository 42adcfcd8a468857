/*
 * Feeds a sticky-header list of departments grouped by the pinyin initial of each department name,
 * and supports fast scrolling by section. The constructor sorts the given list in place by its
 * sort letters. It then computes where each section starts and which letter each section shows.
 * restore repeats those two steps after the list's contents change, and clear empties them. Row
 * headers come from getHeaderId, which derives the letter from the department name, while the
 * section lookups use the stored sort letters instead.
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
import com.neusoft.niox.main.hospital.register.model.SortDeptDto;
import com.neusoft.niox.utils.Char2Pinyin;
import com.telralor.logic.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class NXSelectAllDeptAdapter extends NXBaseAdapter implements
        StickyListHeadersAdapter, SectionIndexer {
    private LogUtils logUtils = LogUtils.getLog();

    private List<SortDeptDto> deptList;
    /**
     * sectionLetters[i] is the letter of the section that starts at row sectionPositions[i]. Both
     * are null when the list is null or empty.
     */
    private Character[] sectionLetters;
    private int[] sectionPositions;
    private LayoutInflater inflater;

    /**
     * Sorts the passed list object itself, so the caller's list is reordered as well.
     */
    public NXSelectAllDeptAdapter(Context context, List<SortDeptDto> deptList) {
        this.deptList = deptList;
        inflater = LayoutInflater.from(context);

        if (deptList != null && deptList.size() > 0) {
            // Entries whose sort key is "#" go first. Two "#" entries compare as equal.
            Collections.sort(this.deptList, new Comparator<SortDeptDto>() {

                @Override
                public int compare(SortDeptDto lhs, SortDeptDto rhs) {
                    // For sort letters "B", "#", "A" the order becomes "#", "A", "B".
                    if (lhs.getSortLetters().equals("#")) {
                        return rhs.getSortLetters().equals("#") ? 0 : -1;
                    } else if (rhs.getSortLetters().equals("#")) {
                        return 1;
                    } else {
                        return lhs.getSortLetters().compareTo(
                                rhs.getSortLetters());
                    }
                }
            });
        }
        // Positions must be computed before letters, because computeSectionLetters reads the
        // sectionPositions field.
        sectionPositions = computeSectionPositions();
        sectionLetters = computeSectionLetters();

    }

    private void setTextIfNotEmpty(TextView view, String text) {
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
        }
    }

    private class HeaderHolder {
        @ViewInject(R.id.tv_header)
        TextView headerView;
    }

    private class DeptItemHolder {
        @ViewInject(R.id.tv_dept_name)
        TextView deptNameView;
        @ViewInject(R.id.notice)
        TextView noticeView;
    }

    /**
     * Walks the sorted list and records the index of each row whose pinyin initial differs from
     * the current section's letter. Rows mapping to A, A, B, C, C give [0, 2, 3]. The first row
     * opens a section only if its letter is non-zero; if it has none, curSectionLetter stays zero,
     * no row is recorded and the result is an empty array. Rows with a null or empty name are
     * passed over without starting a section. A null or empty list returns null.
     */
    private int[] computeSectionPositions() {
        List<Integer> sectionPositionList = new ArrayList<Integer>();

        char curSectionLetter = 0;
        if (deptList != null && deptList.size() > 0) {
            if (deptList.get(0).getDeptName() != null) {
                if (deptList.get(0).getDeptName().charAt(0) != '\0') {
                    if (Char2Pinyin.str2Pinyin(
                            deptList.get(0).getDeptName().replace("\\s*", "")
                                    .charAt(0)).toUpperCase()
                            .charAt(0) != '\0') {
                        curSectionLetter = Char2Pinyin
                                .str2Pinyin(deptList.get(0).getDeptName()
                                        .replace("\\s*", "").charAt(0))
                                .toUpperCase().charAt(0);
                        sectionPositionList.add(0);
                    }

                }
            }
            for (int i = 1; i < deptList.size(); i++) {
                if (curSectionLetter != '\0') {
                    if (deptList.get(i) != null && deptList.get(i).getDeptName() != null) {
                        if (!TextUtils.isEmpty(deptList.get(i).getDeptName()
                                .replace("\\s*", ""))) {
                            if (deptList.get(i).getDeptName().replace("\\s*", "")
                                    .charAt(0) != '\0') {
                                if (Char2Pinyin.str2Pinyin(
                                        deptList.get(i).getDeptName()
                                                .replace("\\s*", "").charAt(0))
                                        .charAt(0) != '\0') {
                                    if (Char2Pinyin.str2Pinyin(
                                            deptList.get(i).getDeptName()
                                                    .replace("\\s*", "")
                                                    .charAt(0)).charAt(0) != curSectionLetter) {
                                        curSectionLetter = Char2Pinyin
                                                .str2Pinyin(deptList.get(i)
                                                        .getDeptName()
                                                        .replace("\\s*", "")
                                                        .charAt(0))
                                                .toUpperCase().charAt(0);
                                        sectionPositionList.add(i);
                                    }

                                }
                            }

                        }

                    }
                }
            }

            int[] sectionPositions = new int[sectionPositionList.size()];
            for (int i = 0; i < sectionPositionList.size(); i++) {
                sectionPositions[i] = sectionPositionList.get(i);
            }
            return sectionPositions;
        }
        return null;

    }

    /**
     * Maps each section start back to its row and takes the uppercase pinyin initial of that row's
     * name, so letters and positions line up one to one.
     */
    private Character[] computeSectionLetters() {
        if (sectionPositions == null || sectionPositions.length == 0) {
            return null;
        } else {
            Character[] sectionLetters = new Character[sectionPositions.length];
            for (int i = 0; i < sectionPositions.length; i++) {
                sectionLetters[i] = Char2Pinyin
                        .str2Pinyin(
                                deptList.get(sectionPositions[i])
                                        .getDeptName().charAt(0))
                        .toUpperCase().charAt(0);
            }
            return sectionLetters;
        }
    }

    /**
     * Only the section arrays are emptied. deptList is kept, so getCount and the rows are
     * unchanged.
     */
    public void clear() {
        sectionPositions = new int[0];
        sectionLetters = new Character[0];
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (deptList == null)
            return 0;
        return deptList.size() > 0 ? deptList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return deptList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The header id is the character code of the uppercase pinyin initial of the name, so 'A'
     * gives 65 and all rows with the same initial share one header. An empty name, or an initial
     * that maps to '\0', gives -1.
     */
    @Override
    public long getHeaderId(int position) {
        if (deptList != null && deptList.size() > 0) {
            if (deptList.get(position) != null) {
                if (!TextUtils.isEmpty(deptList.get(position).getDeptName())) {
                    if (deptList.get(position).getDeptName().charAt(0) != '\0') {
                        if (Char2Pinyin
                                .str2Pinyin(
                                        deptList.get(position).getDeptName()
                                                .charAt(0)).toUpperCase()
                                .charAt(0) != '\0') {
                            return Char2Pinyin
                                    .str2Pinyin(
                                            deptList.get(position)
                                                    .getDeptName().charAt(0))
                                    .toUpperCase().charAt(0);
                        }

                    }
                }
            }
        }
        return -1;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderHolder holder;
        if (convertView == null) {
            holder = new HeaderHolder();
            convertView = inflater.inflate(R.layout.listview_header, null, false);
            ViewUtils.inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (HeaderHolder) convertView.getTag();
        }
        logUtils.d("NXSelectBindMedHospAdapter", deptList.get(position).getDeptName() + " : 科室科室");
        long headerId = getHeaderId(position);

        // The id is cast back to its character for the header text, and -1 shows an empty header.
        holder.headerView.setText(headerId == -1 ? "" : (char) headerId + "");
        return convertView;
    }

    /**
     * Returns the character code of the row's first sort letter, not an index into getSections.
     * getPositionForSection expects the same kind of value.
     */
    @Override
    public int getSectionForPosition(int position) {
        return deptList.get(position).getSortLetters().charAt(0);
    }

    /**
     * Linear scan for the first row whose uppercased first sort letter equals sectionIndex read as
     * a character code. 66 finds the first row whose sort letters start with B or b. Returns -1
     * when no row matches.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getCount(); i++) {
            char sortStr = deptList.get(i).getSortLetters().toUpperCase().charAt(0);
            if (sortStr == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Null when there are no sections, and an empty array after clear.
     */
    @Override
    public Object[] getSections() {
        return sectionLetters;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeptItemHolder holder;
        if (convertView == null) {
            holder = new DeptItemHolder();
            convertView = inflater.inflate(R.layout.item_comdept, null, false);
            ViewUtils.inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (DeptItemHolder) convertView.getTag();
        }

        // 科室上得移除掉
        holder.noticeView.setVisibility(View.GONE);
        // The name is set only when non-empty, so a recycled row with an empty name keeps the text
        // it showed before.
        if (deptList != null) {
            // 填充文字
            setTextIfNotEmpty(holder.deptNameView, deptList.get(position).getDeptName());
        }
        return convertView;

    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     */
    public void restore() {
        // Rebuilds the sections from deptList as it is now. The list is not sorted again, so rows
        // must already be in sort order for each letter to form one section.
        sectionPositions = computeSectionPositions();
        sectionLetters = computeSectionLetters();
        super.notifyDataSetChanged();
    }
}
