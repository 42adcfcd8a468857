/*
 * Lists recipes, each with its item rows, and tracks which payable recipes the user has picked,
 * with their summed fee and IDs. Callers read the results through getRecipeIds, getTotalPrice and
 * getRegNo. setHospId sets the mode. In separate mode each payable row toggles on its own.
 * Otherwise a tap on any payable row flips selectAll and rebuilds the whole list through setList,
 * which checks or unchecks every payable row. setList adds or subtracts each payable row's fee on
 * every build and never zeroes the total itself; clearData does that. Only rows whose pay status
 * is "0" take part in selection, and item rows with pictures open NXRecipeImagesActivity.
 */
package com.neusoft.niox.main.treatment.treatmentdetail;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.neusoft.niox.main.hospital.NXHospServiceCode;
import com.neusoft.niox.main.hospital.paylist.ItemMultiDeptsAdapter;
import com.neusoft.niox.utils.BillStatus;
import com.telralor.api1.tf.resp.RecipeDto;
import com.telralor.api1.tf.resp.RecipeItemDto;
import com.telralor.logic.utils.LogUtils;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NXRecipeView extends AutoScaleRelativeLayout {

    View contentView;

    private LogUtils log = LogUtils.getLog();

    /**
     * Running sum of the fees of checked rows, changed row by row in setList and in the row click
     * handler, and floored at 0 after any subtraction.
     */
    private float totalPrice = 0f;
    private String regNo = "";
    /**
     * A set, so adding the same recipe ID twice keeps one entry and removing an absent one does
     * nothing.
     */
    private Set<Long> recipeIds;
    private int hospId = -1;
    /**
     * Set by setHospId: true lets each payable recipe be picked alone, false makes one tap select
     * or clear them all.
     */
    private boolean separateRecipe = false;// 分次处方

    /**
     * Kept so a row click in combined mode can rebuild with the same list and expanded flag.
     */
    private List<RecipeDto> recipes = null;
    private boolean expanded = false;

    /**
     * Only read when separateRecipe is false; each tap on a payable row flips it before the
     * rebuild.
     */
    private boolean selectAll = false;

    public NXRecipeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public NXRecipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NXRecipeView(Context context) {
        super(context);
        init();
    }

    /**
     * Leaves the text from the layout in place when the value is null or empty, instead of
     * blanking it.
     */
    private void setTextIfNotEmpty(TextView textView, String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    /**
     * Every constructor ends here, so recipeIds and contentView exist before any setter runs.
     */
    void init() {
        new ArrayList<RecipeDto>();
        recipeIds = new HashSet<>();
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_treatment_recipe, this);
    }

    /**
     * Resets the totals and regNo without touching the rows; setList does not reset them, so
     * repeated builds keep adding to the previous values unless this is called first.
     */
    public void clearData() {
        totalPrice = 0f;
        regNo = "";
        recipeIds.clear();
    }

    public Set<Long> getRecipeIds() {
        log.d(NXRecipeView.class.getSimpleName(), recipeIds.size() + " : in getRecipeIds in 处方");
        return recipeIds;
    }

    public String getRegNo() {
        log.d(NXRecipeView.class.getSimpleName(), regNo + " : in getRegNo in 处方");
        return regNo;
    }

    public Float getTotalPrice() {
        log.d(NXRecipeView.class.getSimpleName(), totalPrice + " : in getTotalPrice in 处方");
        return totalPrice;
    }

    /**
     * 展示多科室提示框
     */
    public void indicatorOnClick(List<RecipeItemDto> itemList) {
        final ItemMultiDeptsAdapter itemMultiDeptsAdapter = new ItemMultiDeptsAdapter(itemList, getContext());
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_multi_departments, null);
        final AutoScaleLinearLayout layoutCancel = (AutoScaleLinearLayout) dialogView.findViewById(R.id.layout_close_multi_depts_dialog);
        ListView listView = (ListView) dialogView.findViewById(R.id.list_multi_department);
        listView.setAdapter(itemMultiDeptsAdapter);

        final AlertDialog dialog = builder.setView(dialogView).create();
        dialog.setCanceledOnTouchOutside(false);

        layoutCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * separateRecipe is true unless the hospital's service code reports the disable flag; for
     * example a hospital that supports SEPARATE_RECIPE_DISABLED gets combined selection.
     */
    public void setHospId(int hospId) {
        this.hospId = hospId;
        separateRecipe = !NXHospServiceCode.SEPARATE_RECIPE_DISABLED.isSupport(hospId);
    }

    /**
     * Replaces all recipe rows; for each non-null recipe it fills the header from its pay status
     * and then adds its item rows to that row's item list.
     */
    public void setList(List<RecipeDto> list, boolean expanded) {
        this.recipes = list;
        this.expanded = expanded;
        View view;
        final LinearLayout recipeList = (AutoScaleLinearLayout) contentView.findViewById(R.id.recipe_list);
        // Clears the previous rows so a rebuild replaces them rather than appending a second copy.
        if (recipeList.getChildCount() != 0) {
            recipeList.removeAllViews();
        }
        for (final RecipeDto dto : list) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.recipe_info_item, null, false);
            final AutoScaleLinearLayout recipeListLayout = (AutoScaleLinearLayout) view.findViewById(R.id.recipe_list_layout);
            final TextView recipeNo = (TextView) view.findViewById(R.id.recipe_no);
            final TextView recipeTitle = (TextView) view.findViewById(R.id.recipe_title);
            final TextView recipePrice = (TextView) view.findViewById(R.id.recipe_price);
            final TextView totalPriceView = (TextView) view.findViewById(R.id.total_price);
            final TextView statusName = (TextView) view.findViewById(R.id.statusName);
            final RelativeLayout relativeLayout = (AutoScaleRelativeLayout) view.findViewById(R.id.relativeLayout);
            final RelativeLayout execDeptLayout = (AutoScaleRelativeLayout) view.findViewById(R.id.exe_dept_Layout);
            final TextView execDeptNameView = (TextView) view.findViewById(R.id.execDeptName);
            final ImageView moreDeptView = (ImageView) view.findViewById(R.id.more_dept);
            final AutoScaleRelativeLayout locationLayout = (AutoScaleRelativeLayout) view.findViewById(R.id.exe_dept_location_layout);
            final TextView execLocation = (TextView) view.findViewById(R.id.execLocation);
            final CheckBox cb = (CheckBox) view.findViewById(R.id.cb);

            if (dto != null) {
                // Keeps the first non-empty regNo met; it stays set across calls until clearData
                // empties it.
                if (TextUtils.isEmpty(this.regNo)) {
                    this.regNo = dto.getRegNo();
                }

                // 处方编号
                recipeNo.setText(!TextUtils.isEmpty(dto.getRecipeNo()) ? dto.getRecipeNo() : "");
                // 处方总额
                if (!TextUtils.isEmpty(dto.getRecipeFee())) {
                    totalPriceView.setText(dto.getRecipeFee());
                    cb.setTag(dto.getRecipeFee());
                }

                // A missing status becomes "-1", which is parsed and shown through BillStatus and
                // then falls into the last branch below.
                String status = !TextUtils.isEmpty(dto.getPayStatus()) ? dto.getPayStatus() : "-1";
                statusName.setText(BillStatus.parseById(Integer.parseInt(status)).getName());
                // Status "0" rows are the only ones that get an enabled checkbox, a click handler
                // and a share in the total and IDs.
                if (status.equals("0")) {
                    execDeptLayout.setVisibility(GONE);
                    recipePrice.setVisibility(View.VISIBLE);
                    relativeLayout.setVisibility(VISIBLE);
                    // expanded shows the item list and hides the summary block; otherwise the
                    // summary shows and the items are hidden.
                    if (expanded) {
                        recipeListLayout.setVisibility(VISIBLE);
                        relativeLayout.setVisibility(GONE);
                    } else {
                        recipeListLayout.setVisibility(GONE);
                        relativeLayout.setVisibility(VISIBLE);
                    }
                    StringBuilder stringBuilder = new StringBuilder();
                    // Counts are joined with no separator; for example 3 drugs and 1 exam give
                    // "<drug> X 3<examine> X 1", and a count of 0 or one not set is left out.
                    if (dto.isSetMedicalCount() && dto.getMedicalCount() != 0) {
                        stringBuilder.append(getResources().getString(R.string.drug) + " X " + dto.getMedicalCount());
                    }
                    if (dto.isSetNonMedicalCount() && dto.getNonMedicalCount() != 0) {
                        stringBuilder.append(getResources().getString(R.string.examine) + " X " + dto.getNonMedicalCount());
                    }
                    recipeTitle.setText(stringBuilder);

                    if (!TextUtils.isEmpty(dto.getRecipeFee())) {
                        recipePrice.setText(dto.getRecipeFee());
                    }

                    cb.setVisibility(View.VISIBLE);
                    cb.setEnabled(true);
                    cb.setClickable(true);
                    final CheckBox checkBoxHolder = cb;
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // In combined mode a tap never toggles this box itself; it flips
                            // selectAll and rebuilds, so every payable row is checked or cleared
                            // together.
                            if (!NXRecipeView.this.separateRecipe) {
                                NXRecipeView.this.selectAll = !NXRecipeView.this.selectAll;
                                setList(NXRecipeView.this.recipes, NXRecipeView.this.expanded);
                                return;
                            }
                            // In separate mode the tap toggles the box and moves the total and IDs
                            // by this row alone.
                            checkBoxHolder.setChecked(checkBoxHolder.isChecked() ? false : true);
                            boolean isChecked = checkBoxHolder.isChecked();
                            // Exceptions are swallowed: if the fee cannot be parsed nothing
                            // changes, but if only the ID fails the total has already moved.
                            try {
                                if (isChecked) {
                                    NXRecipeView.this.totalPrice = Float.parseFloat(dto.getRecipeFee()) + NXRecipeView.this.totalPrice;
                                    if (!TextUtils.isEmpty(dto.getRecipeId())) {
                                        recipeIds.add(Long.parseLong(dto.getRecipeId()));
                                    }
                                } else {
                                    NXRecipeView.this.totalPrice = NXRecipeView.this.totalPrice - Float.parseFloat(dto.getRecipeFee());
                                    // Floors the total at 0; for example a total of 5.0 minus a
                                    // fee of 8.0 gives -3.0, which is set to 0.
                                    if (NXRecipeView.this.totalPrice < 0) {
                                        NXRecipeView.this.totalPrice = 0f;
                                    }
                                    if (!TextUtils.isEmpty(dto.getRecipeId())) {
                                        recipeIds.remove(Long.parseLong(dto.getRecipeId()));
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                    recipeTitle.setText(stringBuilder.toString());

                    // In combined mode the box follows selectAll on every build, which is how one
                    // tap checks or clears all payable rows.
                    if (!separateRecipe) {//合并处方时全选
                        cb.setChecked(selectAll);
                    }
                    // Folds this row's checked state into the running total at build time, with
                    // the same add, subtract, floor and ID steps as the click handler.
                    boolean isChecked = cb.isChecked();
                    try {
                        if (isChecked) {
                            totalPrice += Float.parseFloat(dto.getRecipeFee());
                            if (!TextUtils.isEmpty(dto.getRecipeId())) {
                                recipeIds.add(Long.parseLong(dto.getRecipeId()));
                            }
                        } else {
                            totalPrice -= Float.parseFloat(dto.getRecipeFee());
                            if (totalPrice < 0) {
                                totalPrice = 0f;
                            }
                            if (!TextUtils.isEmpty(dto.getRecipeId())) {
                                recipeIds.remove(Long.parseLong(dto.getRecipeId()));
                            }
                        }
                    } catch (Exception e) {
                    }
                } else if (status.equals("2") || status.equals("4") || status.equals("7")) {
                    // These statuses show the box but disabled and show the item list expanded,
                    // with no summary and no share in the total.
                    cb.setVisibility(View.VISIBLE);
                    cb.setEnabled(false);
                    cb.setClickable(false);
                    recipePrice.setVisibility(View.VISIBLE);
                    relativeLayout.setVisibility(GONE);
                    recipeListLayout.setVisibility(VISIBLE);

                } else {
                    // Any other status hides the price and shows only the drug and exam counts.
                    recipePrice.setVisibility(View.GONE);
                    StringBuilder stringBuilder = new StringBuilder();
                    if (dto.isSetMedicalCount() && dto.getMedicalCount() != 0) {
                        stringBuilder.append(getResources().getString(R.string.drug) + " X " + dto.getMedicalCount());
                    }
                    if (dto.isSetNonMedicalCount() && dto.getNonMedicalCount() != 0) {
                        stringBuilder.append(getResources().getString(R.string.examine) + " X " + dto.getNonMedicalCount());
                    }
                    recipeTitle.setText(stringBuilder.toString());
                }
            }
            if (dto != null) {
                List<RecipeItemDto> recipeItems = dto.getRecipeItems();
                // A null or empty item list leaves the row's item area empty.
                if (recipeItems != null && recipeItems.size() > 0) {
                    for (final RecipeItemDto item : recipeItems) {
                        View recipeItem = LayoutInflater.from(getContext()).inflate(R.layout.recipe_detail_item, null, false);
                        // 处方/门诊项目名
                        TextView itemName = (TextView) recipeItem.findViewById(R.id.itemName);
                        // 项目金额
                        TextView itemFee = (TextView) recipeItem.findViewById(R.id.itemFee);
                        // 图片
                        ImageView picsView = (ImageView) recipeItem.findViewById(R.id.iv_pics);
                        // 用药细节
                        AutoScaleLinearLayout layoutDetail = (AutoScaleLinearLayout) recipeItem.findViewById(R.id.layout_detail);
                        // 处方规格
                        TextView itemSpec = (TextView) recipeItem.findViewById(R.id.itemSpec);
                        // 用药数量
                        AutoScaleLinearLayout layoutNum = (AutoScaleLinearLayout) recipeItem.findViewById(R.id.layout_num);
                        // 用法
                        AutoScaleLinearLayout layoutUsage = (AutoScaleLinearLayout) recipeItem.findViewById(R.id.layout_usage);
                        TextView usage = (TextView) recipeItem.findViewById(R.id.usage);
                        TextView num = (TextView) recipeItem.findViewById(R.id.itemNum);// 数量
                        // 剂量
                        AutoScaleLinearLayout layoutDosage = (AutoScaleLinearLayout) recipeItem.findViewById(R.id.layout_dosage);
                        TextView dosage = (TextView) recipeItem.findViewById(R.id.dosage);

                        if (null != item) {
                            // Pictures make the item row tappable and mark its name in the primary
                            // colour; null or empty picture lists get the dark colour and no icon.
                            if (item.getPics() != null) {
                                final List<String> imgUrls = item.getPics();
                                if (imgUrls.size() != 0) {
                                    picsView.setVisibility(View.VISIBLE);
                                    itemName.setTextColor(getResources().getColor(R.color.primary_color));
                                    recipeItem.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getContext(), NXRecipeImagesActivity.class);
                                            // The cast requires the list from getPics to be an
                                            // ArrayList, since putStringArrayListExtra takes only
                                            // that type.
                                            intent.putStringArrayListExtra("pics", (ArrayList<String>) imgUrls);
                                            getContext().startActivity(intent);
                                        }
                                    });
                                } else {
                                    picsView.setVisibility(View.GONE);
                                    itemName.setTextColor(getResources().getColor(R.color.text_dark_color));
                                }
                            } else {
                                picsView.setVisibility(View.GONE);
                                itemName.setTextColor(getResources().getColor(R.color.text_dark_color));
                            }

                            setTextIfNotEmpty(itemName, item.getItemName());
                            // Price, spec, usage, dosage and number are filled only when the item
                            // number is present; the fee reads for example "12.5 X 2" for price
                            // "12.5" and number "2".
                            if (!TextUtils.isEmpty(item.getItemNum())) {
                                if (!TextUtils.isEmpty(item.getItemPrice())) {
                                    setTextIfNotEmpty(itemFee, item.getItemPrice() + " X " + item.getItemNum());
                                }
                                setTextIfNotEmpty(itemSpec, item.getItemSpec());
                                setTextIfNotEmpty(usage, item.getUsage());
                                setTextIfNotEmpty(dosage, item.getDosage());
                                setTextIfNotEmpty(num, item.getItemNum());
                            }
                        }
                        if (null != item) {
                            if (!TextUtils.isEmpty(item.getRecipeType())) {
                                // Type "1" shows the dosage, number and usage details; any other
                                // non-empty type hides them.
                                if (item.getRecipeType().equals("1")) {
                                    layoutDetail.setVisibility(VISIBLE);
                                    layoutDosage.setVisibility(VISIBLE);
                                    layoutNum.setVisibility(VISIBLE);
                                    layoutUsage.setVisibility(VISIBLE);
                                } else {
                                    layoutDetail.setVisibility(GONE);
                                    layoutDosage.setVisibility(GONE);
                                    layoutNum.setVisibility(GONE);
                                    layoutUsage.setVisibility(GONE);
                                }
                                // new and show the division line
                                AutoScaleLinearLayout space_4 = new AutoScaleLinearLayout(getContext());
                                // A white strip 6 high that separates consecutive item rows.
                                space_4.setBackgroundColor(getResources().getColor(R.color.white));
                                space_4.setLayoutParams(new AutoScaleLinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, 6));
                                // Items are added only inside the recipe-type check, so an item
                                // with an empty type is never shown.
                                recipeListLayout.addView(recipeItem);
                                recipeListLayout.addView(space_4);
                            }
                            recipeListLayout.requestLayout();
                        }
                    }
                }
            }
            // Runs for every row, so the box only changes through the row click handler or the
            // rebuild, not by a tap on the box itself.
            cb.setClickable(false);
            recipeList.addView(view);
        }
        recipeList.requestLayout();
    }

}
