/*
 * Shows registration-number groups of prescriptions in a list, each row holding a group checkbox,
 * the number, a date and nested views for every recipe and its items. Selection lives in each
 * RecipeInfoDto's checked flag, and only unpaid recipes can be checked. The current* fields record
 * the group last touched, and checking something in another group clears that earlier group. After
 * a change, notifyDataSetChanged rebuilds the rows from the DTOs, and PrescriptionListActivity,
 * when it is the context, gets the current group's list through updatePayStatus. Recipes whose
 * items span several execution departments get a label that opens a dialog grouping the items by
 * department.
 */
package com.neusoft.healthcarebao.appointment.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.model.RecipeInfoDto;
import com.neusoft.healthcarebao.appointment.model.RecipeInfoPair;
import com.telralor.api1.tf.resp.RecipeItemDto;
import com.neusoft.util.BillStatus;
import com.neusoft.util.BitmapUtils;
import com.neusoft.widget.AbsoluteDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PrescriptionAdapter extends BaseAdapter {
    private List<RecipeInfoPair> recipeInfoPairList;
    private Context context;
    private boolean isClickedByRegNoCB = false;
    private LayoutInflater inflater;
    /**
     * Together with currentRegNo and currentCbRegno, this tracks the group last selected into.
     * Listeners in every row read and overwrite these fields, and the list is what updatePayStatus
     * hands to the activity.
     */
    private List<RecipeInfoDto> currentRecipeInfolist;
    private String currentRegNo;
    private CheckBox currentCbRegno;
    /**
     * Both constants are compared as strings with getPayStatus(); the same status string is also
     * parsed as an int for the BillStatus label.
     */
    private static String IS_PAID = "2";
    private static String IS_UNPAID = "0";
    private static final String TAG = "PrescriptionAdapter";
    /**
     * ALL, NONE and PART are the possible results of checkRecipeInfoListStatus.
     */
    private static final int ALL = 0;
    private static final int NONE = 1;
    private static final int PART = 2;

    /**
     * The list is stored as given, so getCount and getView read the caller's list directly.
     */
    public PrescriptionAdapter(Context context, List<RecipeInfoPair> recipeInfoPairList) {
        this.context = context;
        this.recipeInfoPairList = recipeInfoPairList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return recipeInfoPairList.size();
    }

    @Override
    public RecipeInfoPair getItem(int position) {
        return recipeInfoPairList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RecipeInfoPair pair = getItem(position);
        final List<RecipeInfoDto> list = pair.getList();
        final String regNo = pair.getRegNo();
        if (convertView != null) {
            LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.recipe_list);
            layout.removeAllViews();
        } else {
            convertView = inflater.inflate(R.layout.prescription_regno_group, null);
        }
        createNewView(convertView, list, regNo);
        return convertView;
    }

    private void createNewView(View convertView, final List<RecipeInfoDto> list, final String regNo) {
        final CheckBox cbRegno = (CheckBox) convertView.findViewById(R.id.cb_regno);
        if (cbRegno != null) {
            // The group box is enabled only when at least one recipe in the group is unpaid, since
            // paid recipes are never selectable.
            if (checkRecipesByRegno(list)) {
                cbRegno.setEnabled(true);
                // A recycled row's box still holds the listeners of the group it showed before;
                // they are dropped and the box takes this group's state before the listeners
                // below are registered, so rebinding fires none of them.
                cbRegno.setOnCheckedChangeListener(null);
                int st = checkRecipeInfoListStatus(list);
                // A group counts as ALL when every recipe is either checked or paid. For example,
                // one paid and one checked unpaid recipe give a checked group box.
                cbRegno.setChecked(st == ALL ? true : false);
                // The click listener handles user taps only, while the checked-change listener
                // also fires on programmatic setChecked calls. The group's unpaid recipes are
                // therefore bulk-updated on a real tap only, and the pay status is recomputed from
                // whatever group is current after the change listener ran.
                cbRegno.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // By the time onClick runs, the box has already toggled and its
                        // checked-change listener has run, so isChecked is the new state and the
                        // current* fields point at this group.
                        boolean isChecked = cbRegno.isChecked();
                        updateRecipesStatus(list, isChecked);
                        notifyDataSetChanged();
                        updatePayStatus(currentRecipeInfolist);
                    }
                });
                cbRegno.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (currentRegNo != null && !regNo.equals(currentRegNo)
                                && currentRecipeInfolist != null) {
                            if (isChecked) {
                                updateRecipesStatus(currentRecipeInfolist, false);
                                if (currentCbRegno != null) {
                                    currentCbRegno.setChecked(false);
                                }
                            }
                        }
                        currentCbRegno = cbRegno;
                        currentRegNo = regNo;
                        currentRecipeInfolist = list;
                    }
                });
            } else {
                cbRegno.setEnabled(false);
            }
        }
        TextView tvRegNo = (TextView) convertView.findViewById(R.id.regno);
        if (tvRegNo != null) {
            tvRegNo.setText(regNo);
        }
        TextView tvDate = (TextView) convertView.findViewById(R.id.recipe_time);
        if (tvDate != null && list.size() > 0) {
            String dateStr = formatDataStr(list.get(0).getRecipeDate());
            tvDate.setText(dateStr);
        }

        createRecipeList(convertView, list, cbRegno);
    }

    /**
     * Inflates one row per recipe and appends it to recipe_list. Each recipe row in turn gets one
     * child view per recipe item.
     */
    private void createRecipeList(View convertView, final List<RecipeInfoDto> list, final CheckBox cbRegNo) {
        LinearLayout recipeList = (LinearLayout) convertView.findViewById(R.id.recipe_list);
        for (int j = 0; j < list.size(); j++) {
            final RecipeInfoDto item = list.get(j);
            View v = inflater.inflate(R.layout.prescription_recipe_layout, null);

            final CheckBox cbRecipe = (CheckBox) v.findViewById(R.id.cb_recipe);
            // Only unpaid recipes get an enabled box and listeners. Other recipes show a disabled
            // box, and their DTO flag is left as it is.
            if (item.getPayStatus().equals(IS_UNPAID)) {
                cbRecipe.setEnabled(true);
                cbRecipe.setChecked(item.isChecked());
                cbRecipe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This runs after the checked-change listener below has already stored the
                        // flag and requested a rebuild. The group box is then synced to the
                        // recomputed status. Example: three recipes, one paid, one checked and one
                        // unchecked, give cnt 2 of 3, so the result is PART and the group box is
                        // unchecked.
                        int status = checkRecipeInfoListStatus(list);
                        switch (status) {
                            case ALL:
                                cbRegNo.setChecked(true);
                                currentCbRegno = cbRegNo;
                                break;
                            case NONE:
                                cbRegNo.setChecked(false);
                                break;
                            case PART:
                                isClickedByRegNoCB = false;
                                cbRegNo.setChecked(false);
                                break;
                            default:
                                break;
                        }
                        updatePayStatus(currentRecipeInfolist);
                    }
                });
                cbRecipe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // This applies the same rule as the group box: checking a recipe in
                        // another group clears the earlier group's unpaid recipes. That group's
                        // box is unchecked unless it is this row's own group box.
                        if (currentRegNo != null && !item.getRegNo().equals(currentRegNo)
                                && currentRecipeInfolist != null) {
                            if (isChecked) {
                                updateRecipesStatus(currentRecipeInfolist, false);
                                if (currentCbRegno != null && !currentCbRegno.equals(cbRegNo)) {
                                    currentCbRegno.setChecked(false);
                                }
                            }
                        }
                        currentRegNo = item.getRegNo();
                        currentRecipeInfolist = list;
                        // The selection now comes from a single recipe rather than a group box, so
                        // no group box is recorded as current.
                        currentCbRegno = null;
                        // The row state lives in the DTO, and notifyDataSetChanged rebuilds every
                        // row from it; the freshly inflated boxes take that state before their
                        // listeners are set, so the rebuild does not come back here.
                        item.setChecked(isChecked);
                        notifyDataSetChanged();
                    }
                });
            } else {
                cbRecipe.setEnabled(false);
            }

            TextView tvRecipeId = (TextView) v.findViewById(R.id.recipe_id);
            if (tvRecipeId != null) {
                tvRecipeId.setText(item.getRecipeNo());
            }

            TextView tvStatus = (TextView) v.findViewById(R.id.recipe_status);
            if (tvStatus != null) {
                // The pay status string is turned into an int to look up its BillStatus name, so a
                // non-numeric status throws NumberFormatException here.
                String status = BillStatus.parseById(Integer.parseInt(item.getPayStatus())).getName();
                tvStatus.setText(status);
            }

            // Each item line shows its name and "price x quantity", appended in list order.
            LinearLayout itemsLayout = (LinearLayout) v.findViewById(R.id.recipeItems);
            final List<RecipeItemDto> recipeItems = item.getRecipeItems();
            for (int i = 0; i < recipeItems.size(); ++i) {
                RecipeItemDto iter = recipeItems.get(i);
                View contentV = inflater.inflate(R.layout.prescription_recipe_item, null);
                TextView tvRecipeName = (TextView) contentV.findViewById(R.id.item_name);
                if (tvRecipeName != null) {
                    tvRecipeName.setText(iter.getItemName());
                }
                TextView tvRecipePrice = (TextView) contentV.findViewById(R.id.item_price);
                if (tvRecipePrice != null) {
                    tvRecipePrice.setText(iter.getItemPrice() + " x " + iter.getItemNum());
                }
                itemsLayout.addView(contentV);
            }
            boolean isMultiDept = checkMultiDept(recipeItems);

            //设置处方执行科室及执行地址
            LinearLayout execLocationLayout = (LinearLayout) v.findViewById(R.id.recipe_execLocation_layout);

            TextView tvRecipeDeptName = (TextView) v.findViewById(R.id.recipe_execDeptName);
            // When items span several departments, the department label becomes a blue
            // recipe_multi_dept link that opens the dialog. The department icon is shown, and the
            // single location and fee block is hidden.
            if (isMultiDept) {
                if (tvRecipeDeptName != null) {
                    tvRecipeDeptName.setText(context.getResources().getString(R.string.recipe_multi_dept));
                    tvRecipeDeptName.setTextColor(context.getResources().getColor(R.color.recipe_blue));
                    tvRecipeDeptName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final AbsoluteDialog dialog = new AbsoluteDialog(context);
                            dialog.setLayoutResID(R.layout.dialog_multi_depts);
                            List<Map<String, String>> contents = new ArrayList<Map<String, String>>();
                            // Items are grouped by execDeptName. Dialog rows follow HashMap
                            // iteration order, not the order of the items.
                            Map<String, List<RecipeItemDto>> map = new HashMap<String, List<RecipeItemDto>>();
                            for (int i = 0; i < recipeItems.size(); i++) {
                                RecipeItemDto item = recipeItems.get(i);
                                String deptName = item.getExecDeptName();
                                if (map.containsKey(deptName)) {
                                    List<RecipeItemDto> ary = map.get(deptName);
                                    ary.add(item);
                                } else {
                                    List<RecipeItemDto> ary = new ArrayList<RecipeItemDto>();
                                    ary.add(item);
                                    map.put(deptName, ary);
                                }
                            }
                            Iterator<Map.Entry<String, List<RecipeItemDto>>> iter = map.entrySet().iterator();
                            while (iter.hasNext()) {
                                Map.Entry<String, List<RecipeItemDto>> item = iter.next();
                                Map<String, String> newContent = new HashMap<String, String>();
                                List<RecipeItemDto> list = item.getValue();
                                String itemNames = "";
                                // Every name but the last gets a ", " separator. For example,
                                // names A, B and C become "A, B, C". Each group list holds at
                                // least one item because it is created with one.
                                for (int i = 0; i < list.size() - 1; ++i) {
                                    RecipeItemDto dto = list.get(i);
                                    itemNames += dto.getItemName() + ", ";
                                }
                                itemNames += list.get(list.size() - 1).getItemName();
                                newContent.put("itemNames", itemNames);
                                // The department name and location come from the group's first
                                // item. A blank location is replaced by the
                                // recipe_default_execLocation string.
                                newContent.put("execDeptName", list.get(0).getExecDeptName());
                                String execLocation = list.get(0).getExecLocation();
                                if (execLocation.equals("")) {
                                    execLocation = context.getResources().getString(R.string.recipe_default_execLocation);
                                }
                                newContent.put("execLocation", execLocation);
                                contents.add(newContent);
                            }
                            // The three keys map in order onto the three view ids of
                            // item_old_multi_depts.
                            final SimpleAdapter adapter = new SimpleAdapter(context, contents, R.layout.item_old_multi_depts,
                                    new String[]{"itemNames", "execDeptName", "execLocation"}, new int[]{
                                    R.id.recipe_names, R.id.recipe_execDeptName,
                                    R.id.recipe_execLocation});
                            // The list, the close button and the background can only be wired once
                            // the dialog has created its view, so this work is done in the
                            // callback.
                            dialog.setCallBack(new AbsoluteDialog.ICallBack() {
                                @Override
                                public void onViewCreate(View view) {
                                    if (view != null) {
                                        ListView listView = (ListView) view.findViewById(R.id.dialog_multi_depts_list_items);
                                        listView.setAdapter(adapter);
                                        Button btnClose = (Button) view.findViewById(R.id.dialog_multi_depts_btn_close);
                                        btnClose.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.cancel();
                                            }
                                        });
                                        final RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.dialog_multi_layout);
                                        ViewTreeObserver vto = layout.getViewTreeObserver();
                                        // The rounded background needs the layout's measured size,
                                        // which is first known before drawing. It is therefore
                                        // built in a pre-draw pass, only while no background is
                                        // set, so later passes do nothing. Returning true lets
                                        // each draw proceed.
                                        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                                            @Override
                                            public boolean onPreDraw() {
                                                if (layout.getBackground() == null) {
                                                    int w = layout.getMeasuredWidth();
                                                    int h = layout.getMeasuredHeight();
                                                    // The corner radius is 10dp converted to pixels
                                                    // through dip2px.
                                                    int scale = dip2px(10, context);
                                                    Bitmap bmp = BitmapUtils.createBitmapByColor(context.getResources()
                                                            .getColor(R.color.dialog_multi_depts_title_color), w, h);
                                                    bmp = BitmapUtils.createRoundBitmapByPos(16, bmp, scale);
                                                    layout.setBackground(new BitmapDrawable(bmp));
                                                }
                                                return true;
                                            }
                                        });
                                    }
                                }
                            });
                            // The dialog is shown only when the context is
                            // PrescriptionListActivity, whose window supplies the screen size.
                            // Example: a 1080x1920 screen gives an 864x1152 region at (108, 192),
                            // which is centred horizontally.
                            if (context instanceof PrescriptionListActivity) {
                                PrescriptionListActivity activity = (PrescriptionListActivity) context;
                                DisplayMetrics metric = new DisplayMetrics();
                                activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
                                int width = metric.widthPixels * 4 / 5;
                                int height = metric.heightPixels * 3 / 5;
                                int x = metric.widthPixels / 10;
                                int y = metric.heightPixels / 10;
                                dialog.setPosition(x, y);
                                dialog.setRegion(width, height);
                                dialog.show();
                            }
                        }
                    });
                }
                ImageView imgView = (ImageView) v.findViewById(R.id.recipe_department_icon);
                imgView.setVisibility(View.VISIBLE);
                if (execLocationLayout != null) {
                    execLocationLayout.setVisibility(View.GONE);
                }
            } else {
                // A single-department recipe shows its first item's department, location and fee.
                // This branch calls recipeItems.get(0), so it requires at least one item.
                if (tvRecipeDeptName != null) {
                    tvRecipeDeptName.setText(recipeItems.get(0).getExecDeptName());
                }
                TextView tvRecipeLocation = (TextView) execLocationLayout.findViewById(R.id.recipe_execLocation);
                if (tvRecipeLocation != null) {
                    String execLocation = recipeItems.get(0).getExecLocation();
                    if (execLocation.equals("")) {
                        execLocation = context.getResources().getString(R.string.recipe_default_execLocation);
                    }
                    tvRecipeLocation.setText(execLocation);
                }

                TextView tvRecipeFee = (TextView) execLocationLayout.findViewById(R.id.recipe_recipeFee);
                if (tvRecipeFee != null) {
                    tvRecipeFee.setText(context.getResources().getString(R.string.money_sign)
                            + " " + item.getRecipeFee());
                }
            }
            recipeList.addView(v);
        }
    }

    /**
     * Each item is compared with the first one, and the scan stops at the first difference. A list
     * with fewer than two items is never multi-department.
     */
    private boolean checkMultiDept(List<RecipeItemDto> recipeItems) {
        boolean isMultiDept = false;
        if (recipeItems.size() > 1) {
            RecipeItemDto item = recipeItems.get(0);
            String deptName = item.getExecDeptName();
            for (int i = 1; i < recipeItems.size(); i++) {
                RecipeItemDto otherItem = recipeItems.get(i);
                if (!otherItem.getExecDeptName().equals(deptName)) {
                    isMultiDept = true;
                    break;
                }
            }
        }
        return isMultiDept;
    }

    /**
     * 对日期进行格式化
     */
    private static String formatDataStr(String dataStr) {
        // The input is read as a 14-digit year-to-second timestamp and rendered as month and day
        // in Chinese form.
        String pat1 = "yyyyMMddHHmmss";
        String pat2 = "MM月dd日";
        SimpleDateFormat sdf1 = new SimpleDateFormat(pat1, Locale.CHINA);
        SimpleDateFormat sdf2 = new SimpleDateFormat(pat2, Locale.CHINA);
        Date d = null;
        try {
            d = sdf1.parse(dataStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sdf2.format(d);
    }

    /**
     * 更新未缴费处方的选中状态
     */
    private void updateRecipesStatus(List<RecipeInfoDto> list, boolean isChecked) {
        // Only unpaid recipes change; paid and other statuses keep their flag.
        for (int i = 0; i < list.size(); i++) {
            RecipeInfoDto item = list.get(i);
            if (item.getPayStatus().equals(IS_UNPAID)) {
                item.setChecked(isChecked);
            }
        }
    }

    /**
     * 是否存在未缴费的处方
     */
    private boolean checkRecipesByRegno(List<RecipeInfoDto> list) {
        // Returns true at the first unpaid recipe; an empty list gives false.
        boolean checkable = false;
        for (int i = 0; i < list.size(); i++) {
            RecipeInfoDto item = list.get(i);
            if (item.getPayStatus().equals(IS_UNPAID)) {
                checkable = true;
                break;
            }
        }
        return checkable;
    }

    /**
     * Counts recipes that are checked or paid. A count equal to the size gives ALL, zero gives
     * NONE, and anything else gives PART. Since the ALL test comes first, an empty list yields
     * ALL. A recipe whose status is neither paid nor unpaid counts only when checked.
     */
    private int checkRecipeInfoListStatus(List<RecipeInfoDto> list) {
        int status = PART;
        int cnt = 0;
        for (int i = 0; i < list.size(); i++) {
            RecipeInfoDto item = list.get(i);
            if (item.isChecked() || item.getPayStatus().equals(IS_PAID)) {
                cnt++;
            }
        }
        if (cnt == list.size()) {
            status = ALL;
        } else if (cnt == 0) {
            status = NONE;
        }
        return status;
    }

    /**
     * 更新界面标签
     */
    private void updatePayStatus(List<RecipeInfoDto> list) {
        // For any other context the change is not reported anywhere.
        if (context instanceof PrescriptionListActivity) {
            PrescriptionListActivity activity = (PrescriptionListActivity) context;
            activity.updatePayStatus(list);
        }
    }

    /**
     * Adding 0.5 before truncation rounds to the nearest pixel. For example, 10dp at density 2.75
     * gives 27.5 + 0.5, which is 28.
     */
    static int dip2px(float dipValue, Context cxt) {
        final float scale = cxt.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
