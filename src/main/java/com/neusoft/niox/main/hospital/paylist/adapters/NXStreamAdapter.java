/*
 * Shows recipes grouped by registration number (regNo), with a selectable header for each group
 * and a selectable row for each recipe, and tracks which unpaid recipes are chosen for payment.
 * setData sorts the list with this class's own compare so that each regNo forms a contiguous run.
 * It then wraps every recipe in a ContentWrapper and records per-group state in recipeGroups,
 * regNoSelected and regNoAllPaid. Clicks reach a RecipeEventListener, and callers then use
 * setSelected or regNoMutex, which change selection without refreshing the view. getTotalFee
 * rebuilds recipeIds and the rounded total from the selected wrappers of selectedRegNo, then calls
 * notifyDataSetChanged.
 */
package com.neusoft.niox.main.hospital.paylist.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.hospital.NXHospServiceCode;
import com.neusoft.niox.utils.DateUtils;
import com.neusoft.niox.utils.NXPayStatusUtils;
import com.telralor.api1.tf.resp.RecipeDto;
import com.telralor.api1.tf.resp.RecipeItemDto;
import com.telralor.logic.model.ContentWrapper;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class NXStreamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Comparator<RecipeDto> {

    private DateUtils dateUtils = DateUtils.getInstance();

    /**
     * Maps each regNo to its wrappers in sorted order; these are the same objects held in
     * wrappers, so a selection set through either collection is seen by both.
     */
    private Map<String, List<ContentWrapper<RecipeDto>>> recipeGroups = new HashMap<>();
    /**
     * Feature flags are read from this code through NXHospServiceCode.isSupport; -1 is the value
     * before the constructor sets it.
     */
    private int serviceCode = -1;
    private LayoutInflater inflater = null;
    private Context context = null;

    // get recipe status stuff: displayed text
    private NXPayStatusUtils payStatusUtils = null;

    // 已选处方列表
    private Set<Long> recipeIds = new HashSet<>();

    private SimpleDateFormat dateFormat = null;

    // 当前选中的流水号，一次只能选择一个流水中的处方
    private String selectedRegNo = "";
    /**
     * Header check state per regNo; setData puts false for every loaded regNo, so get() unboxes
     * safely only for regNos from the current data.
     */
    private Map<String, Boolean> regNoSelected = new HashMap<>();
    /**
     * True for a regNo when none of its recipes has pay status "0" (payable).
     */
    private Map<String, Boolean> regNoAllPaid = new HashMap<>();

    // 总费用
    private double totalFee = 0.00;

    /**
     * One wrapper per row in sorted order, so an adapter position is an index into this list.
     */
    private List<ContentWrapper<RecipeDto>> wrappers = new ArrayList<>();

    private RecipeEventListener eventListener = null;


    /**
     * Scans forward from the group's first index and stops at the first different regNo, so it
     * relies on the sort done in setData. Example: a group with statuses "1","0" stores false.
     */
    private void updateRegNoPaid(List<RecipeDto> recipes, int index, int count, String regNo) {
        boolean allPaid = true;
        for (int i = index; i < count; i++) {
            RecipeDto recipe = recipes.get(i);
            String regNo1 = recipe.getRegNo();
            if (!regNo.equals(regNo1)) {
                break;
            }
            if (allPaid && "0".equals(recipe.getPayStatus())) {
                allPaid = false;
            }
        }
        regNoAllPaid.put(regNo, allPaid);
    }

    /**
     * Returns true only when every payable wrapper in the group is unselected, which includes a
     * group with no payable recipes; the regNo must be a loaded key or the loop throws.
     */
    private boolean allPayableSelected(String regNo) {
        List<ContentWrapper<RecipeDto>> wrapperList = recipeGroups.get(regNo);
        boolean allPayableSelected = true;
        for (ContentWrapper<RecipeDto> wrapper : wrapperList) {
            if ("0".equals(wrapper.getContent().getPayStatus())) {
                if (allPayableSelected && !wrapper.isSelected()) {
                    allPayableSelected = true;
                } else {
                    allPayableSelected = false;
                }
            }
        }

        return allPayableSelected;
    }

    /**
     * Returns true only when every payable wrapper in the group is selected, which includes a
     * group with no payable recipes.
     */
    private boolean noPayableSelected(String regNo) {
        List<ContentWrapper<RecipeDto>> wrapperList = recipeGroups.get(regNo);
        boolean allPayableUnselected = true;
        for (ContentWrapper<RecipeDto> wrapper : wrapperList) {
            if ("0".equals(wrapper.getContent().getPayStatus())) {
                if (allPayableUnselected && wrapper.isSelected()) {
                    allPayableUnselected = true;
                } else {
                    allPayableUnselected = false;
                }
            }
        }

        return allPayableUnselected;
    }

    public NXStreamAdapter(Context context, int serviceCode) {
        this.serviceCode = serviceCode;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.payStatusUtils = new NXPayStatusUtils(context);
        this.dateFormat = new SimpleDateFormat(context.getString(R.string.displayed_recipe_date_format),
                Locale.getDefault());
    }

    /**
     * Orders by regNo, then by pay status string, then by recipe number. This groups each regNo
     * together with status "0" ahead of other digit statuses.
     */
    @Override
    public int compare(RecipeDto a, RecipeDto b) {
        try {
            String asno = a.getRegNo();
            String bsno = b.getRegNo();
            if (asno.equals(bsno)) {
                String apsts = a.getPayStatus();
                String bpsts = b.getPayStatus();
                if (apsts.equals(bpsts)) {
                    return a.getRecipeNo().compareTo(b.getRecipeNo());
                } else {
                    return apsts.compareTo(bpsts);
                }
            } else {
                return asno.compareTo(bsno);
            }
        } catch (Exception e) {
            // Any failure, such as a null field, makes the pair compare as equal.
            return 0;
        }
    }

    public ContentWrapper<RecipeDto> getData(int index) {
        return wrappers.get(index);
    }

    @Override
    public int getItemCount() {
        return wrappers.size();
    }

    /**
     * Returns the live set, which only getTotalFee fills; it is stale until getTotalFee runs after
     * a selection change.
     */
    public Set<Long> getRecipeIds() {
        return recipeIds;
    }

    public String getRegNo() {
        return selectedRegNo;
    }

    /**
     * Recomputes from scratch on every call and also refreshes the list. That makes it the usual
     * call after setSelected or regNoMutex, neither of which notifies the view.
     */
    public double getTotalFee() {
        totalFee = 0.00;
        recipeIds.clear();
        // if no selected recipe, return 0.00
        if (TextUtils.isEmpty(selectedRegNo)) {
            notifyDataSetChanged();
            return 0.00;
        }
        List<ContentWrapper<RecipeDto>> dtos = recipeGroups.get(selectedRegNo);
        for (ContentWrapper<RecipeDto> wrapper : dtos) {
            if (wrapper.isSelected()) {
                RecipeDto dto = wrapper.getContent();
                try {
                    // A fee that fails to parse skips the recipe entirely; an id that fails after
                    // the fee parsed leaves the fee counted but the id missing.
                    totalFee += Double.parseDouble(dto.getRecipeFee());
                    recipeIds.add(Long.parseLong(dto.getRecipeId()));
                } catch (Exception e) {
                    // ignore
                }
            }
        }
        notifyDataSetChanged();
        // Rounds half up to cents by truncation. Example: 1.2 + 3.456 = 4.656 becomes 465.6 + 0.5
        // = 466.1, truncated to 466, returned as 4.66.
        totalFee = totalFee * 100 + 0.5;
        int iTotalFee = (int) totalFee;
        return Double.valueOf((double) iTotalFee / 100);
    }

    public boolean isSelected(int index) {
        return wrappers.get(index).isSelected();
    }

    /**
     * Throws on unboxing if the regNo was not loaded by setData.
     */
    public boolean isSelected(String regNo) {
        return regNoSelected.get(regNo);
    }

    /**
     * Rebuilds the item rows inside a recipe card. In noPay mode it shows only counts; otherwise
     * it shows one row per item plus department and location details.
     */
    @SuppressLint("InflateParams")
    private void bindRecipeItems(RecipeViewHolder itemHolder, List<RecipeItemDto> items, boolean
            noPay) {
        // Rows are cleared first because view holders are recycled and would otherwise keep a
        // previous recipe's rows.
        itemHolder.itemsLayout.removeAllViews();
        if (null == items) {
            return;
        }
        int itemCount = items.size();
        if (0 == itemCount) {
            return;
        }

        // One holder object is re-injected into each inflated row, so its fields point only at the
        // latest row.
        ItemRowHolder rowHolder = new ItemRowHolder();
        View row;

        LinearLayout multiExecDeptLayout = itemHolder.execDeptLayout;
        if (noPay) {
            // 未缴费处方只显示药品、检查的数量
            multiExecDeptLayout.setVisibility(View.GONE);
            itemHolder.execPlaceLayout.setVisibility(View.GONE);
            int drugItems = 0;
            int checkItems = 0;
            for (int i = 0; i < itemCount; i++) {
                RecipeItemDto item = items.get(i);
                // Type "1" counts as a drug and any other type as a check. Example: types 1,1,2
                // produce a "drug 2" row and a "check 1" row.
                if ("1".equals(item.getRecipeType())) {
                    drugItems++;
                } else {
                    checkItems++;
                }
            }
            if (drugItems > 0) {
                row = inflater.inflate(R.layout.lv_recipe_items, null);
                rowHolder.bindView(row);
                rowHolder.itemNameView.setText(context.getString(R.string.drug_holder, drugItems));
                rowHolder.itemCostView.setText("");
                itemHolder.itemsLayout.addView(row);
            }
            if (checkItems > 0) {
                row = inflater.inflate(R.layout.lv_recipe_items, null);
                rowHolder.bindView(row);
                rowHolder.itemNameView.setText(context.getString(R.string.examine_holder, checkItems));
                rowHolder.itemCostView.setText("");
                itemHolder.itemsLayout.addView(row);
            }
        } else {
            multiExecDeptLayout.setVisibility(View.VISIBLE);
            itemHolder.execPlaceLayout.setVisibility(View.VISIBLE);

            List<String> deptNames = new ArrayList<>();
            List<String> execPlaceNames = new ArrayList<>();
            for (int i = 0; i < itemCount; i++) {
                RecipeItemDto item = items.get(i);
                row = inflater.inflate(R.layout.lv_recipe_items, null);
                rowHolder.bindView(row);
                rowHolder.itemNameView.setText(item.getItemName());
                rowHolder.itemCostView.setText(context.getString(R.string.multiply_holder,
                        item.getItemPrice(), item.getItemNum()));
                itemHolder.itemsLayout.addView(row);
                String execDeptName = item.getExecDeptName();
                // Collects distinct department names in order of first appearance, keeping the
                // location of the first item seen for each department.
                if (!deptNames.contains(execDeptName)) {
                    deptNames.add(execDeptName);
                    String execPlace = item.getExecLocation();
                    execPlaceNames.add(execPlace);
                }
            }

            int execDeptCount = deptNames.size();
            // With more than one department, the single location line is hidden and the
            // multi-department label and view are shown instead.
            if (execDeptCount > 1) {
                itemHolder.execPlaceLayout.setVisibility(View.GONE);
                itemHolder.deptNameView.setText(R.string.multi_departments);
                itemHolder.multiDeptView.setVisibility(View.VISIBLE);
            } else {
                // Index 0 exists because itemCount is above zero, so the loop added at least one
                // name.
                String deptName = deptNames.get(0);
                if (TextUtils.isEmpty(deptName)) {
                    deptName = context.getString(R.string.please_ask_in_the_hospital);
                }
                itemHolder.deptNameView.setText(deptName);

                String execPlace = execPlaceNames.get(0);
                if (TextUtils.isEmpty(execPlace)) {
                    execPlace = context.getString(R.string.please_ask_in_the_hospital);
                }
                itemHolder.execPlaceView.setText(context.getString(R.string.exec_location,
                        execPlace));
                itemHolder.multiDeptView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds the header, date, checkbox, items and fee of one recipe; the header shows only on the
     * first recipe of each regNo.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContentWrapper<RecipeDto> wrapper = wrappers.get(position);
        RecipeDto dto = wrapper.getContent();

        RecipeViewHolder itemHolder = (RecipeViewHolder) holder;
        String streamNo = dto.getRegNo();
        if (wrapper.isWithHeader()) {
            itemHolder.headerLayout.setVisibility(View.VISIBLE);
            // An all-paid group shows the disabled box whatever its selection flag says.
            if (regNoAllPaid.get(streamNo)) {
                // all paid already, could not choose again
                itemHolder.headerCheckedView.setBackgroundResource(R.drawable.btn_check_off_disable);
            } else {
                if (regNoSelected.get(streamNo)) {
                    // has selected(or prev selected), should on-checked
                    itemHolder.headerCheckedView.setBackgroundResource(R.drawable.check_on);
                } else {
                    // not selected, off-checked
                    itemHolder.headerCheckedView.setBackgroundResource(R.drawable.unchoosen);
                }
            }
        } else {
            itemHolder.headerLayout.setVisibility(View.GONE);
        }
        itemHolder.streamNoView.setText(context.getString(R.string.stream_number, streamNo));

        String recipeDate = dto.getRecipeDate();
        try {
            // A date that fails to parse or format leaves the field empty instead of failing the
            // bind.
            itemHolder.dateView.setText(dateFormat.format(dateUtils.toDate(recipeDate)));
        } catch (Exception ex) {
            itemHolder.dateView.setText("");
        }

        String payStatus = dto.getPayStatus();
        if ("0".equals(payStatus)) {
            // Binding writes state as well: while the group header is checked, every payable
            // recipe in it is marked selected.
            if (regNoSelected.get(streamNo)) {
                wrapper.setSelected(true);
            }
            if (wrapper.isSelected()) {
                itemHolder.recipeCheckedView.setBackgroundResource(R.drawable.check_on);
            } else {
                itemHolder.recipeCheckedView.setBackgroundResource(R.drawable.unchoosen);
            }
        } else {
            // Recipes that are not payable always show the disabled box, and their wrapper flag is
            // not read here.
            itemHolder.recipeCheckedView.setBackgroundResource(R.drawable.btn_check_off_disable);
        }

        itemHolder.recipeNoView.setText(context.getString(R.string.recipe_number, dto
                .getRecipeNo()));
        String payStatusString = payStatusUtils.displayedStatus(payStatus);
        itemHolder.payStatusView.setText(payStatusString);

        // This chooses count-only rows. It applies to unpaid recipes unless the service code
        // enables NOPAYSHOWITEM.
        boolean noPay = !NXHospServiceCode.NOPAYSHOWITEM.isSupport(serviceCode) &&
                "0".equals(payStatus);
        bindRecipeItems(itemHolder, dto.getRecipeItems(), noPay);

        String feeString = dto.getRecipeFee();
        itemHolder.recipeFeeView.setText(feeString);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.lv_recipes, parent, false);
        return new RecipeViewHolder(view);
    }

    /**
     * Toggles a whole regNo group from its header. For an all-paid group the header flag is forced
     * to false, while payable wrappers follow checked and the others are always deselected.
     */
    public void regNoMutex(String regNo, boolean checked) {
        if (!regNoAllPaid.get(regNo)) {
            regNoSelected.put(regNo, checked);
        } else {
            regNoSelected.put(regNo, false);
        }
        List<ContentWrapper<RecipeDto>> wrappers = recipeGroups.get(regNo);
        int wrappersCount = wrappers.size();
        for (int i = 0; i < wrappersCount; i++) {
            ContentWrapper<RecipeDto> wrapper = wrappers.get(i);
            RecipeDto dto = wrapper.getContent();
            // only set payable, don't change status of paid
            if ("0".equals(dto.getPayStatus())) {
                wrapper.setSelected(checked);
            } else {
                wrapper.setSelected(false);
            }
        }

        // Checking makes this regNo the only selected group by clearing every other group's header
        // and wrappers. Unchecking leaves no group selected.
        if (checked) {
            // unchecked all other list header.
            selectedRegNo = regNo;
            Set<String> keys = recipeGroups.keySet();
            for (String otherReg : keys) {
                if (!otherReg.equals(regNo)) {
                    regNoSelected.put(otherReg, false);
                    List<ContentWrapper<RecipeDto>> others = recipeGroups.get(otherReg);
                    for (ContentWrapper<RecipeDto> unselected : others) {
                        unselected.setSelected(false);
                    }
                }
            }
        } else {
            selectedRegNo = "";
        }
    }

    /**
     * Replaces all data and state. The caller's list must be non-null and mutable because it is
     * sorted in place.
     */
    public void setData(List<RecipeDto> recipes) {
        recipeGroups.clear();
        regNoSelected.clear();
        regNoAllPaid.clear();
        totalFee = 0.00;
        selectedRegNo = "";
        wrappers.clear();
        // The sort must come before the loop, since the header marking and updateRegNoPaid both
        // depend on each regNo being contiguous.
        Collections.sort(recipes, this);
        List<String> streamNoList = new ArrayList<>();
        for (int i = 0, itemsCount = recipes.size(); i < itemsCount; i++) {
            RecipeDto recipe = recipes.get(i);
            ContentWrapper<RecipeDto> wrapper = new ContentWrapper<>(recipe);
            wrappers.add(wrapper);
            String streamNo = recipe.getRegNo();
            // The first recipe seen for a regNo carries the group header and starts the group's
            // list and flags.
            if (!streamNoList.contains(streamNo)) {
                streamNoList.add(streamNo);
                wrapper.setWithHeader(true);
                List<ContentWrapper<RecipeDto>> recipeList = new ArrayList<>();
                recipeList.add(wrapper);
                recipeGroups.put(streamNo, recipeList);
                updateRegNoPaid(recipes, i, itemsCount, streamNo);
                regNoSelected.put(streamNo, false);
            } else {
                wrapper.setWithHeader(false);
                List<ContentWrapper<RecipeDto>> recipeList = recipeGroups.get(streamNo);
                recipeList.add(wrapper);
            }
        }
        notifyDataSetChanged();
    }

    public void setRecipeEventListener(RecipeEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Changes selection for one row without refreshing. A recipe that is not payable is only
     * deselected.
     */
    public void setSelected(int index, boolean checked) {
        ContentWrapper<RecipeDto> wrapper = wrappers.get(index);
        RecipeDto dto = wrapper.getContent();

        String streamNo = dto.getRegNo();
        // only set selected for payable drugs, paid ones are not allowed to be selected!
        boolean canPay = "0".equals(dto.getPayStatus());
        if (canPay) {
            // When the service code disables separate selection, choosing one recipe toggles its
            // whole group.
            if (NXHospServiceCode.SEPARATE_RECIPE_DISABLED.isSupport(serviceCode)) {
                regNoMutex(streamNo, checked);
            } else {
                // 单独选择处方
                wrapper.setSelected(checked);
                // The group becomes selectedRegNo even on uncheck, and this is cleared below only
                // if no payable recipe remains selected.
                selectedRegNo = streamNo;
                if (checked) {
                    Set<String> keys = recipeGroups.keySet();
                    for (String other : keys) {
                        if (!other.equals(streamNo)) {
                            regNoSelected.put(other, false);
                            List<ContentWrapper<RecipeDto>> others = recipeGroups.get(other);
                            for (ContentWrapper<RecipeDto> next : others) {
                                next.setSelected(false);
                            }
                        }
                    }
                }
                // Syncs the header with the rows. All payable selected checks the header, none
                // selected unchecks it and clears selectedRegNo, and a partial selection unchecks
                // only the header.
                if (noPayableSelected(streamNo)) {
                    regNoSelected.put(streamNo, true);
                } else if (allPayableSelected(streamNo)) {
                    regNoSelected.put(streamNo, false);
                    selectedRegNo = "";
                } else {
                    regNoSelected.put(streamNo, false);
                }
            }
        } else {
            wrapper.setSelected(false);
        }
    }

    /**
     * Non-static so the click handler can reach the enclosing adapter's eventListener.
     */
    private class RecipeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @ViewInject(R.id.ll_stream_header)
        private AutoScaleLinearLayout headerLayout;

        @ViewInject(R.id.vw_stream_checked)
        private View headerCheckedView;

        @ViewInject(R.id.tv_stream_no)
        private TextView streamNoView;

        @ViewInject(R.id.tv_date)
        private TextView dateView;

        @ViewInject(R.id.ll_recipe_details)
        private AutoScaleLinearLayout recipeDetailsLayout;

        @ViewInject(R.id.vw_recipe_checked)
        private View recipeCheckedView;

        @ViewInject(R.id.tv_recipe_no)
        private TextView recipeNoView;

        @ViewInject(R.id.tv_pay_status)
        private TextView payStatusView;

        @ViewInject(R.id.ll_recipe_items)
        private AutoScaleLinearLayout itemsLayout;

        @ViewInject(R.id.ll_exec_dept)
        private AutoScaleLinearLayout execDeptLayout;

        @ViewInject(R.id.tv_dept_name)
        private TextView deptNameView;

        @ViewInject(R.id.vw_multi_dept)
        private View multiDeptView;

        @ViewInject(R.id.ll_exec_place)
        private AutoScaleLinearLayout execPlaceLayout;

        @ViewInject(R.id.tv_exec_place)
        private TextView execPlaceView;

        @ViewInject(R.id.tv_recipe_fee)
        private TextView recipeFeeView;

        private RecipeViewHolder(View itemView) {
            super(itemView);
            itemView.setTag(this);
            ViewUtils.inject(this, itemView);
            // The header, the details area and the multi-department view are the three click
            // targets, and onClick tells them apart by id.
            headerLayout.setOnClickListener(this);
            recipeDetailsLayout.setOnClickListener(this);
            multiDeptView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is NO_POSITION until the layout after a selection change.
            if (null == eventListener || RecyclerView.NO_POSITION == getAdapterPosition()) {
                return;
            }
            int id = v.getId();
            if (R.id.ll_stream_header == id) {
                eventListener.onHeaderClick(NXStreamAdapter.this, getAdapterPosition());
            } else if (R.id.ll_recipe_details == id) {
                eventListener.onRecipeClick(NXStreamAdapter.this, getAdapterPosition());
            } else if (R.id.vw_multi_dept == id) {
                eventListener.onMultiClick(NXStreamAdapter.this, getAdapterPosition());
            }
        }
    }

    /**
     * Field holder for one item row, injected by bindView.
     */
    private static class ItemRowHolder {

        @ViewInject(R.id.tv_item_name)
        private TextView itemNameView;

        @ViewInject(R.id.tv_item_cost)
        private TextView itemCostView;

        private ItemRowHolder() {
        }

        private void bindView(View view) {
            view.setTag(this);
            ViewUtils.inject(this, view);
        }
    }

    /**
     * Positions passed to these callbacks are adapter positions, usable with getData, setSelected
     * and isSelected(int).
     */
    public interface RecipeEventListener {

        void onHeaderClick(NXStreamAdapter adapter, int position);

        void onRecipeClick(NXStreamAdapter adapter, int position);

        void onMultiClick(NXStreamAdapter adapter, int position);
    }
}
