/*
 * Builds the hospital sort panel for NXFragmentFindHosps: a horizontal HListView of labels from
 * sorted_content laid over a gray backdrop. A row tap toggles that label as the only selection,
 * redraws the list and calls fragment.setOrderBy with the label's number from a seven-entry map
 * and -1 as the second argument. A backdrop tap calls setOrderBy(-1, 1). Selection state belongs
 * to the adapter, so every panel returned by getView starts with no label chosen.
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
import com.neusoft.niox.main.guide.finddepartment.findHosps.NXFragmentFindHosps;
import com.telralor.logic.utils.LogUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class NXSortView {
    private static LogUtils log = LogUtils.getLog();

    private NXFragmentFindHosps fragment = null;

    private ViewGroup container = null;
    private View view = null;

    public NXSortView(NXFragmentFindHosps fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call inflates and returns a new panel; the result is null when fragment is null or any
     * setup step throws.
     */
    public View getView() {
        View view = null;

        try {

            if (fragment != null) {
                container = (ViewGroup) fragment.getActivity().findViewById(R.id.fl_container);

                LayoutInflater inflater = (LayoutInflater) fragment.getActivity()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.dialog_hospital_sort, null);
                this.view = view;

                SortAdapter adapter = new SortAdapter(fragment, this.view, container);

                HListView listView = (HListView) view.findViewById(R.id.hlv_dept_sort);
                listView.setAdapter(adapter);

                // The backdrop passes -1 first and 1 second, which is the opposite pattern to row
                // taps (a code, then -1).
                RxView.clicks(this.view.findViewById(R.id.v_gray))
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                fragment.setOrderBy(-1, 1);
                            }
                        });
            }

        } catch (Exception e) {
            log.e("NXSortView", "in getView(), ERROR !!", e);
        }

        return view;
    }

    private static class SortAdapter extends BaseAdapter {

        private LayoutInflater inflater = null;
        private NXFragmentFindHosps fragment = null;

        /**
         * Sort labels in resource order; a row's position is its index here.
         */
        private String[] items = null;

        /**
         * Highlighted label, or null when nothing is chosen; getView matches rows against it by
         * text.
         */
        private String selectedItem = null;

        private View view;

        private ViewGroup container;

        /**
         * Label text to the order code handed to setOrderBy.
         */
        private Map<String, Integer> orderMap = new HashMap<String, Integer>();

        SortAdapter(NXFragmentFindHosps fragment, View view, ViewGroup container) {
            this.fragment = fragment;
            this.view = view;
            this.container = container;

            this.items = fragment.getResources().getStringArray(R.array.sorted_content);
            log.d("NXSortView", "in SortDeptAdapter(), items=" + Arrays.toString(this.items));

            this.inflater = (LayoutInflater) fragment.getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            initOrderMap();
        }

        /**
         * Codes: appointment 0, hospital level 1, distance 2, elephant 3, open 4, good 5, patient
         * 6. Keys are resource strings, so an array label gets a code only when its text matches
         * one exactly.
         */
        private void initOrderMap() {
            if (fragment != null) {
                Resources res = fragment.getResources();
                orderMap.put(res.getString(R.string.dept_sort_appointment), 0);
                orderMap.put(res.getString(R.string.dept_sort_hosp_level), 1);
                orderMap.put(res.getString(R.string.dept_sort_distance), 2);
                orderMap.put(res.getString(R.string.dept_sort_elephant), 3);
                orderMap.put(res.getString(R.string.dept_sort_open), 4);
                orderMap.put(res.getString(R.string.dept_sort_good), 5);
                orderMap.put(res.getString(R.string.dept_sort_patient), 6);
                log.d("NXSortView", "in initMap(), orderMap=" + orderMap);
            }
        }

        /**
         * Registered once when a row is inflated. The handler looks up the row's holder when
         * clicked, so it uses the position from the row's latest bind, not the one at creation.
         */
        private void setClickObserver(final View rootView) {

            // Only the first click in any 500 ms window passes, which stops a quick double tap
            // from selecting and then clearing the same label.
            RxView.clicks(rootView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            try {
                                SortItemHolder holder = (SortItemHolder) rootView.getTag();
                                if (holder != null) {
                                    String item = getItem(holder.position);

                                    // Same label clears the selection, and a different label
                                    // replaces it. Example: with distance chosen, tapping distance
                                    // gives null and tapping open gives open.
                                    if (selectedItem == null) {
                                        selectedItem = item;
                                    } else if (selectedItem.equals(item)) {
                                        selectedItem = null;
                                    } else {
                                        selectedItem = item;
                                    }
                                    log.d("NXSortView", "in setObserver(), sortSelected=" + selectedItem
                                            + ", item=" + item + ", pos=" + holder.position);
                                    // Forces every row to rebind so the activated state and icon
                                    // follow the new selection.
                                    notifyDataSetInvalidated();

                                    // Clearing sends 0, which equals the appointment code, and
                                    // choosing distance sends 2. A label missing from orderMap
                                    // makes the unboxing of null throw, which the catch logs, and
                                    // setOrderBy is skipped.
                                    int tag = selectedItem == null ? 0 : orderMap.get(selectedItem);
                                    fragment.setOrderBy(tag, -1);
                                }
                            } catch (Exception e) {
                                log.e("NXSortView", "in setObserver(), ERROR !!", e);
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
                log.d("NXSortView", "in getView(), pos=" + position + ", item=" + item);

                // Updated on every bind because the click handler attached at inflation reads this
                // field to find the row's current label.
                holder.position = position;
                holder.title.setText(item);
                // Cleared before the check below, since a recycled row may still be activated from
                // a label it showed earlier.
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
             * Kept in step with the bound row by getView and read on click.
             */
            int position = 0;
        }
    }
}
