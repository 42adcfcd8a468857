/*
 * Builds the filter panel for NXPhysicalExamHospActivity. getView inflates the panel, attaches it
 * full-size to a given container, fills its horizontal list with labels from a string array and
 * makes the gray area close the panel. HospitalSortAdapter keeps at most one selected label:
 * tapping a row selects it, and tapping the selected row clears it. The list then redraws and the
 * activity's hideFilterView closes the panel. Each inflated row gets its click handler once and
 * reads the position stored in its holder at click time, so recycled rows act on the item they
 * currently show.
 */
package com.neusoft.niox.main.guide.physicalExam;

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
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.common.hlistview.widget.HListView;
import com.telralor.logic.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class NXPhysicalExamHospFilterView {
    private static LogUtils log = LogUtils.getLog();
    private NXPhysicalExamHospActivity activity;

    public NXPhysicalExamHospFilterView(NXPhysicalExamHospActivity activity) {
        this.activity = activity;
    }

    /**
     * Static so the adapter can use it too; it drops clicks within 500 ms of a handled one and
     * ties the subscription to the given activity's lifecycle.
     */
    private static void bindClick(NXBaseActivity activity, View view, Action1<Void> action1) {
        RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS).compose(activity.<Void>bindToLifecycle()).subscribe(action1);
    }

    /**
     * Returns the inflated panel, or null when activity is null or an exception was logged. With a
     * null parent the view is returned unattached, without an adapter or a gray-area handler.
     */
    public View getView(ViewGroup parent) {

        View view = null;
        try {
            if (this.activity != null) {

                view = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.dialog_physical_exam_hosp_filter, (ViewGroup) null);
                if (parent != null && view != null) {
                    // The panel covers the whole container.
                    parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    // Each call creates a fresh adapter, and so an empty selection; the activity
                    // calls this only while no tagged panel exists.
                    HospitalSortAdapter sortAdapter = new HospitalSortAdapter(this.activity);
                    ((HListView) view.findViewById(R.id.hlv_physical_exam_hosp_filter)).setAdapter(sortAdapter);
                    View grayView = view.findViewById(R.id.v_gray);
                    if (grayView != null) {
                        bindClick(this.activity, grayView, new Action1<Void>() {
                            public void call(Void aVoid) {
                                activity.hideFilterView();
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            log.e("NXPhysicalExamHospFilterView", "in getView(), ERROR !!", e);
        }
        return view;
    }

    private static class HospitalSortAdapter extends BaseAdapter {

        /**
         * Maps the three filter labels to the codes 0, 1 and 2; for any other label, get returns
         * null.
         */
        private Map<String, Integer> orderMap = new HashMap<>();
        private String[] items = null;
        private LayoutInflater inflater = null;
        /**
         * Label of the chosen row, or null when nothing is chosen. Labels are compared with
         * equals, so duplicate labels in the array highlight together.
         */
        private String selectedItem = null;
        private NXPhysicalExamHospActivity activity;

        HospitalSortAdapter(NXPhysicalExamHospActivity activity) {
            this.activity = activity;
            this.inflater = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            // Row labels come from the string array resource in its order; getCount and getItem
            // index into this array.
            this.items = activity.getResources().getStringArray(R.array.physcial_exam_hosp_filter);
            initOrderMap();
        }

        private void initOrderMap() {

            if (activity != null) {
                Resources resources = this.activity.getResources();
                this.orderMap.put(resources.getString(R.string.physical_exam_entry), Integer.valueOf(0));
                this.orderMap.put(resources.getString(R.string.physical_exam_female), Integer.valueOf(1));
                this.orderMap.put(resources.getString(R.string.physical_exam_male), Integer.valueOf(2));
                log.d("NXPhysicalExamHospFilterView", "in initMap(), orderMap=" + this.orderMap);
            }
        }

        /**
         * The handler is attached once per inflated row, and the position comes from the row's
         * holder at click time rather than from the captured view's first bind.
         */
        private void bindItemClick(final View view) {

            bindClick(this.activity, view, new Action1<Void>() {
                public void call(Void aVoid) {
                    try {
                        SortViewHolder svh = (SortViewHolder) view.getTag();
                        if (svh != null) {
                            String str = getItem(svh.position);
                            // If nothing is selected or a different row is tapped, str becomes the
                            // selection; tapping the selected row clears it.
                            if (selectedItem == null) {
                                selectedItem = str;
                            } else if (selectedItem.equals(str)) {
                                selectedItem = null;
                            } else {
                                selectedItem = str;
                            }
                            log.d("NXPhysicalExamHospFilterView", "in setObserver(), sortSelected=" + selectedItem + ", item=" + str + ", pos=" + svh.position);
                            // Invalidates the list so getView redraws the highlight for the new
                            // selection.
                            notifyDataSetInvalidated();
                            if (selectedItem != null) {
                                // If the selected label is not one of the three map keys, get
                                // returns null and unboxing throws; the catch logs it and
                                // hideFilterView is not reached.
                                int orderInt = orderMap.get(selectedItem).intValue();
                            }
                            activity.hideFilterView();
                        }
                    } catch (Exception e) {

                        log.e("NXPhysicalExamHospFilterView", "in setObserver(), ERROR !!", e);
                    }
                }
            });
        }

        public int getCount() {
            return this.items != null ? this.items.length : 0;
        }

        public String getItem(int pos) {
            return this.items != null ? this.items[pos] : null;
        }

        public long getItemId(int pos) {
            return pos;
        }

        public View getView(int pos, View convertView, ViewGroup parent) {

            String item = getItem(pos);
            SortViewHolder svh = null;
            if (convertView == null) {

                convertView = this.inflater.inflate(R.layout.item_hospital_sort, null);
                bindItemClick(convertView);
                svh = new SortViewHolder();
                ViewUtils.inject(svh, convertView);
                convertView.setTag(svh);

            } else {

                svh = (SortViewHolder) convertView.getTag();
            }

            if (svh != null) {

                log.d("NXPhysicalExamHospFilterView", "in getView(), pos=" + pos + ", item=" + item);
                // Records the bound position so the row's click handler resolves the item the row
                // now shows.
                svh.position = pos;
                svh.titleText.setText(item);
                // Resets the highlight before applying it, since a recycled row may carry the
                // previous item's highlight.
                svh.selectedIcon.setVisibility(View.INVISIBLE);
                convertView.setActivated(false);
                // The row is activated and its icon shown only when its label equals the selected
                // one; an empty or null selection highlights nothing.
                if (!TextUtils.isEmpty(this.selectedItem) && this.selectedItem.equals(item)) {
                    convertView.setActivated(true);
                    svh.selectedIcon.setVisibility(View.VISIBLE);
                }
            }

            return convertView;
        }

        /**
         * ViewUtils.inject fills these fields from the row layout; position is overwritten on
         * every bind.
         */
        static class SortViewHolder {
            int position = 0;
            @ViewInject(R.id.tv_sort)
            TextView titleText;
            @ViewInject(R.id.iv_sort_selected)
            ImageView selectedIcon;
        }
    }
}
