/*
 * Builds the doctor sort panel for NXFragmentFindDoctors: a horizontal HListView of sort labels
 * from sorted_dr_content over a gray backdrop. Tapping a label toggles it as the single selection,
 * redraws the rows and sends that label's code from a fixed label-to-number map to
 * fragment.setOrderBy, with -1 as the second argument. Tapping the backdrop instead sends -1 and
 * 1. The selection lives only in the adapter, so each getView call starts with nothing selected.
 */
package com.neusoft.niox.main.guide.getHosps.filtrate;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.common.hlistview.widget.HListView;
import com.neusoft.niox.main.guide.finddepartment.findDoctors.NXFragmentFindDoctors;
import com.telralor.logic.utils.LogUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class NXSortDrView {
    private static LogUtils log = LogUtils.getLog();

    private NXFragmentFindDoctors fragment = null;

    private ViewGroup container = null;
    private View view = null;

    public NXSortDrView(NXFragmentFindDoctors fragment) {
        this.fragment = fragment;
    }

    /**
     * Inflates a new panel on each call and returns it, or returns null if fragment is null or
     * setup throws.
     */
    public View getView() {
        View view = null;

        try {

            if (fragment != null) {
                container = (ViewGroup) fragment.getActivity().findViewById(R.id.fl_container_dr);

                LayoutInflater inflater = (LayoutInflater) fragment.getActivity()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.dialog_hospital_sort, null);
                this.view = view;

                SortDrAdapter adapter = new SortDrAdapter(fragment, this.view, container);

                HListView listView = (HListView) view.findViewById(R.id.hlv_dept_sort);
                listView.setAdapter(adapter);

                // Backdrop taps send -1 as the first argument and 1 as the second, the reverse
                // pattern of row taps, which send a code and -1.
                RxView.clicks(this.view.findViewById(R.id.v_gray))
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                fragment.setOrderBy(-1, 1);
                            }
                        });
            }

        } catch (Exception e) {
            log.e("NXSortDrView", "in getView(), ERROR !!", e);
        }

        return view;
    }

    private static class SortDrAdapter extends BaseAdapter {

        private LayoutInflater inflater = null;
        private NXFragmentFindDoctors fragment = null;

        /**
         * Labels in array order; a row's position indexes this array.
         */
        private String[] items = null;

        /**
         * Label of the highlighted row, or null when none is selected; rows are matched by string
         * equality, not by position.
         */
        private String selectedItem = null;

        private View view;

        private ViewGroup container;

        /**
         * Maps each sort label to the code passed to setOrderBy.
         */
        private Map<String, Integer> orderMap = new HashMap<String, Integer>();

        SortDrAdapter(NXFragmentFindDoctors fragment, View view, ViewGroup container) {
            this.fragment = fragment;
            this.view = view;
            this.container = container;

            this.items = fragment.getResources().getStringArray(R.array.sorted_dr_content);
            log.d("NXSortDrView", "in SortDeptAdapter(), items=" + Arrays.toString(this.items));

            this.inflater = (LayoutInflater) fragment.getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            initOrderMap();
        }

        /**
         * Codes: appointment 0, hospital level 1, elephant 2, good 3. The keys are resource
         * strings, so a label from the array gets a code only when its text is the same.
         */
        private void initOrderMap() {
            if (fragment != null) {
                Resources res = fragment.getResources();
                orderMap.put(res.getString(R.string.dept_sort_appointment), 0);
                orderMap.put(res.getString(R.string.dept_sort_hosp_level), 1);
                orderMap.put(res.getString(R.string.dept_sort_elephant), 2);
                orderMap.put(res.getString(R.string.dept_sort_good), 3);
            }
        }

        /**
         * Attached once per newly inflated row. The holder is read from the row's tag at click
         * time, so the handler follows whatever position the row was last bound to.
         */
        private void setClickObserver(final View rootView) {

            // throttleFirst keeps the first click and drops any others for the next 500 ms, so a
            // double tap does not toggle the selection twice.
            RxView.clicks(rootView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            try {
                                SortItemHolder holder = (SortItemHolder) rootView.getTag();
                                if (holder != null) {
                                    String item = getItem(holder.position);

                                    // Tapping the selected label clears it, and tapping any other
                                    // label selects it. Example: with elephant selected, tapping
                                    // elephant sets null and tapping good sets good.
                                    if (selectedItem == null) {
                                        selectedItem = item;
                                    } else if (selectedItem.equals(item)) {
                                        selectedItem = null;
                                    } else {
                                        selectedItem = item;
                                    }
                                    log.d("NXSortDrView", "in setObserver(), sortSelected=" + selectedItem
                                            + ", item=" + item + ", pos=" + holder.position);
                                    // Invalidating makes the list rebind every row so the
                                    // highlight moves.
                                    notifyDataSetInvalidated();

                                    // A cleared selection sends 0, the same code as the
                                    // appointment label, and selecting elephant sends 2. If the
                                    // label is not a key in orderMap, unboxing null throws, and
                                    // the catch logs it without calling setOrderBy.
                                    int tag = selectedItem == null ? 0 : orderMap.get(selectedItem);
                                    fragment.setOrderBy(tag, -1);
                                }
                            } catch (Exception e) {
                                log.e("NXSortDrView", "in setObserver(), ERROR !!", e);
                            }
                        }
                    });
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.length;
        }

        @Override
        public String getItem(int position) {
            return items == null ? null : items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String item = this.getItem(position);

            SortItemHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_hospital_sort, null);

                setClickObserver(convertView);

                holder = new SortItemHolder();
                ViewUtils.inject(holder, convertView);
                convertView.setTag(holder);
            } else {
                holder = (SortItemHolder) convertView.getTag();
            }

            if (holder != null) {
                log.d("NXSortDrView", "in getView(), pos=" + position + ", item=" + item);

                // Position is refreshed on each bind so the click handler, set up only at
                // creation, reads the row's current position.
                holder.position = position;
                holder.title.setText(item);
                // Reset first because recycled rows may carry the activated state and icon of a
                // previously selected label.
                holder.selectedIcon.setVisibility(View.INVISIBLE);
                convertView.setActivated(false);

                if (!TextUtils.isEmpty(selectedItem) && selectedItem.equals(item)) {
                    convertView.setActivated(true);
                    holder.selectedIcon.setVisibility(View.VISIBLE);
                }
            }

            return convertView;
        }

        static class SortItemHolder {
            @ViewInject(R.id.tv_sort)
            TextView title;

            @ViewInject(R.id.iv_sort_selected)
            ImageView selectedIcon;

            /**
             * Written in getView and read by the row's click handler.
             */
            int position = 0;
        }
    }
}
