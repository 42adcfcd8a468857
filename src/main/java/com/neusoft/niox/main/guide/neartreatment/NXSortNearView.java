/*
 * Builds a sort-option overlay for NXNearTreatmentActivity. getView inflates dialog_hospital_sort
 * and fills its horizontal list with the strings from R.array.sorted_content through
 * SortDeptAdapter. Picking a row toggles the selection, maps it through orderMap to a sort index,
 * removes the overlay from fl_container and calls activity.setOrderBy(index, -1). Tapping the gray
 * backdrop removes the overlay and calls setOrderBy(-1, 1). The view is returned rather than added
 * here; both removals act on fl_container.
 */
package com.neusoft.niox.main.guide.neartreatment;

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
import com.telralor.logic.utils.LogUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class NXSortNearView {

    private static LogUtils logger = LogUtils.getLog();

    private NXNearTreatmentActivity activity = null;
    private View view = null;
    private ViewGroup container = null;

    public NXSortNearView(NXNearTreatmentActivity activity) {
        this.activity = activity;
    }

    public View getView() {
        View view = null;
        try {
            if (null != activity) {
                // The container is looked up again on each call, and SortDeptAdapter uses it to
                // remove the overlay.
                container = (ViewGroup) activity.findViewById(R.id.fl_container);
                LayoutInflater inflater = (LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.dialog_hospital_sort, null);
                // Kept in the field because the backdrop handler removes this.view, not the local
                // variable that shadows it.
                this.view = view;
                SortDeptAdapter sortAdapter = new SortDeptAdapter(activity, this.view, container);
                ((HListView) view.findViewById(R.id.hlv_dept_sort)).setAdapter(sortAdapter);

                RxView.clicks(view.findViewById(R.id.v_gray)).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        container.removeView(NXSortNearView.this.view);
                        activity.setOrderBy(-1, 1);
                    }
                });
            }
        } catch (Exception e) {
            // Errors are logged, and the method returns null when inflation failed, or the partly
            // wired view otherwise.
            logger.e("NXSortNearView", "in getView(), ERROR !!", e);
        }
        return view;
    }

    private static class SortDeptAdapter extends BaseAdapter {

        SortDeptAdapter(NXNearTreatmentActivity activity,
                               View dialogView, ViewGroup container) {
            this.activity = activity;
            this.dialogView = dialogView;
            this.container = container;
            // The array order sets the row positions, and each string must match an orderMap key
            // exactly.
            this.items = activity.getResources().getStringArray(
                    R.array.sorted_content);

            logger.d("NXSortNearView", "in SortDeptAdapter(), items="+ Arrays.toString(items));

            this.inflater = (LayoutInflater) this.activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            this.initOrderMap();
        }

        private ViewGroup container = null;

        static class SortItemHolder {
            @ViewInject(R.id.iv_sort_selected)
            ImageView selectedIcon;
            @ViewInject(R.id.tv_sort)
            TextView sortText;
            int position = 0;
        }

        private View dialogView = null;

        /**
         * Maps each displayed option text to the sort index passed to setOrderBy. A text missing
         * from the map makes orderMap.get return null, so unboxing it to int throws before the
         * overlay is removed; the click handler's catch logs that exception.
         */
        private Map<String, Integer> orderMap = new HashMap<>();
        private void initOrderMap() {
            if (null != activity) {
                Resources res = activity.getResources();
                orderMap.put(res.getString(R.string.dept_sort_appointment), 0);
                orderMap.put(res.getString(R.string.dept_sort_hosp_level), 1);
                orderMap.put(res.getString(R.string.dept_sort_distance), 2);
                orderMap.put(res.getString(R.string.dept_sort_elephant), 3);
                orderMap.put(res.getString(R.string.dept_sort_open), 4);
                orderMap.put(res.getString(R.string.dept_sort_good), 5);
                orderMap.put(res.getString(R.string.dept_sort_patient), 6);
                logger.d("NXSortNearView", "in initMap(), orderMap=" + orderMap);
            }
        }

        private LayoutInflater inflater = null;
        private NXNearTreatmentActivity activity = null;
        private String[] items = null;

        @Override
        public int getCount() {
            return null == items ? 0 : items.length;
        }

        @Override
        public String getItem(int position) {
            return null == items ? null : items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String item = getItem(position);
            View view = null;
            SortItemHolder holder = null;
            // The click listener is bound only when a row is inflated. It reads holder.position
            // from the tag at click time, so a recycled row reports the item it currently shows.
            if (null == convertView) {
                view = inflater.inflate(R.layout.item_hospital_sort, null);
                bindClickListener(view);
                holder = new SortItemHolder();
                ViewUtils.inject(holder, view);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (SortItemHolder) view.getTag();
            }

            if (null != holder) {
                logger.d("NXSortNearView", "in getView(), pos=" + position+ ", item=" + item);
                holder.position = position;
                holder.sortText.setText(item);
                holder.selectedIcon.setVisibility(View.INVISIBLE);
                // The activated state and icon are reset on every bind, and only the row matching
                // selectedItem is highlighted again.
                view.setActivated(false);
                if (!TextUtils.isEmpty(selectedItem) && selectedItem.equals(item)) {
                    view.setActivated(true);
                    holder.selectedIcon.setVisibility(View.VISIBLE);
                }
            }
            return view;
        }

        /**
         * The single selected option text, shared by all rows; null means no option is selected.
         */
        private String selectedItem = null;

        private void bindClickListener(final View view) {

            //点击事件处理
            RxView.clicks(view).throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            try {
                                SortItemHolder holder = (SortItemHolder) view.getTag();
                                if (null != holder) {
                                    String item = getItem(holder.position);
                                    // Tapping the selected option clears the selection, and
                                    // tapping any other option selects it. Example: picking
                                    // dept_sort_distance sends 2, and tapping it again sends 0,
                                    // the same index dept_sort_appointment maps to.
                                    if (null == selectedItem) {
                                        selectedItem = item;
                                    } else if (selectedItem.equals(item)) {
                                        selectedItem = null;
                                    } else {
                                        selectedItem = item;
                                    }
                                    logger.d("NXSortNearView", "in setObserver(), sortSelected=" + selectedItem
                                            + ", item=" + item + ", pos=" + holder.position);
                                    notifyDataSetInvalidated();

                                    int sortBy = null == selectedItem ? 0 : orderMap.get(selectedItem);
                                    // The overlay closes after every pick, before the activity is
                                    // told the new order.
                                    container.removeView(dialogView);
                                    activity.setOrderBy(sortBy, -1);
                                }
                            } catch (Exception e) {
                                logger.e("NXSortNearView", "in setObserver(), ERROR !!", e);
                            }
                        }
                    });
        }
    }
}
