/*
 * Binds a list of prescriptions (RecipeDto) to list rows grouped by registration number, and
 * tracks which unpaid prescriptions the user has picked for payment. The constructor and setData
 * sort the list in place and rebuild the selection maps through resetSelections. onCheckClick then
 * changes those maps, recomputes the running total and id set, and writes the total into the two
 * fee views. getView reads the same maps on every redraw to choose check images, attach listeners
 * and enable or disable the external pay button, and only prescriptions whose pay status is "0"
 * can become selected.
 */
package com.neusoft.niox.main.hospital.paylist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.neusoft.niox.R;
import com.neusoft.niox.main.hospital.NXHospServiceCode;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.neusoft.niox.utils.DateUtils;
import com.neusoft.niox.utils.DisplayUtils;
import com.neusoft.niox.utils.NXPayStatusUtils;
import com.telralor.api1.tf.resp.RecipeDto;
import com.telralor.api1.tf.resp.RecipeItemDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NXStreamAdapter extends BaseAdapter {
	/**
	 * Prescription rows in display order. The constructor and setData sort this list in place with
	 * comparator, so the caller's own list is reordered too.
	 */
	private List recipes = new ArrayList();
	// 支払状態の共通関数
	private NXPayStatusUtils payStatusUtils = null;
	// 時間関数ライブラリ
	private DateUtils dateUtils = DateUtils.getInstance();
	private DisplayUtils displayUtils = null;
	/**
	 * Sum of the fees of the selected prescriptions, rebuilt from zero on each onCheckClick.
	 */
	private double totalFee = 0;
	/**
	 * Numeric ids (Long) of the selected prescriptions, refilled together with totalFee.
	 * getRecipeIds hands out this same set object.
	 */
	private Set recipeIds = new HashSet();
	private TextView totalFeeView = null;
	private TextView feeCentsView = null;
	private Button payButton = null;
	private Comparator comparator = new RecipeComparator(this);
	/**
	 * Keyed by registration number: true when every unpaid prescription of that number is
	 * selected, which getView shows as the group check image.
	 */
	private Map regNoSelectedMap = null;
	/**
	 * Keyed by prescription number: whether that prescription is selected for payment.
	 * Prescriptions that share a number share one entry.
	 */
	private Map recipeSelectedMap = null;
	/**
	 * Distinct registration numbers in first-seen order; selectRegNo walks this list to clear the
	 * other groups.
	 */
	private List regNoList = null;
	/**
	 * null until the first click, "" after a group is cleared, otherwise the registration number
	 * being paid for. getView enables the pay button only when it is non-empty.
	 */
	private String selectedRegNo = null;
	/**
	 * Keyed by prescription number: true only for the first prescription of each registration
	 * number in sorted order, which is the row that shows the group header.
	 */
	private Map recipeCheckableMap = null;
	private Context context = null;
	private LayoutInflater inflater = null;
	/**
	 * Service flags tested through NXHospServiceCode.isSupport for NOPAYSHOWITEM (item detail
	 * display) and RECIPE_PAY (payment allowed).
	 */
	private int serviceCode = 0;

	// 青色
	private final int highlightColor = 0xFF3384D6;

	/**
     * コンストラクタ
     */
	public NXStreamAdapter(List recipes, Context context, TextView totalFeeView, TextView feeCentsView,
            Button payButton, int serviceCode) {
        // The context must be an Activity, because the inflater is taken from it by a cast. The
        // fee views must be non-null, since resetSelections writes to them before construction
        // ends.
        displayUtils = DisplayUtils.getInstance(context);
        this.totalFeeView = totalFeeView;
        this.feeCentsView = feeCentsView;
        this.payButton = payButton;
        this.serviceCode = serviceCode;

        this.recipes = recipes;

        this.context = context;

        // インフレーターを取得
        inflater = ((Activity) this.context).getLayoutInflater();

        // コンストラクター
        payStatusUtils = new NXPayStatusUtils(this.context);

        // 日付ユーティリティの初期化
        DateUtils.setUp(this.context);

        regNoSelectedMap = new HashMap();
        regNoList = new ArrayList();
        recipeCheckableMap = new HashMap();
        recipeSelectedMap = new HashMap();

        // Sorting must come before resetSelections, because which row becomes the header of its
        // group depends on the order.
        Collections.sort(this.recipes, comparator);

        resetSelections();
    }


    /**
     * 選択状態を初期化する
     */
    private void resetSelections() {
        // Every map is rebuilt from the current list, so each regNo and recipeNo in recipes gets
        // an entry. The Boolean casts in the other methods rely on that and would throw on a
        // missing key.
        regNoSelectedMap.clear();
        recipeCheckableMap.clear();
        recipeSelectedMap.clear();
        regNoList.clear();
        selectedRegNo = null;
        RecipeDto recipeDto = null;
        String regNo = null;
        String recipeNo = null;
        // Example: sorted regNos A, A, B give recipeCheckableMap true, false, true and regNoList
        // [A, B], with every flag false.
        for (int i = 0; i < recipes.size(); i++) {
            recipeDto = (RecipeDto) recipes.get(i);
            regNo = recipeDto.getRegNo();
            recipeNo = recipeDto.getRecipeNo();
            // 診察番号ごとに最初の処方だけが診察番号のチェック欄を表示する
            if (!regNoSelectedMap.containsKey(regNo)) {
                regNoSelectedMap.put(regNo, false);
                regNoList.add(regNo);
                recipeCheckableMap.put(recipeNo, true);
            } else {
                recipeCheckableMap.put(recipeNo, false);
            }
            // 処方の選択状態の初期値はfalse
            recipeSelectedMap.put(recipeNo, false);
        }
        // The two views hold the whole part and the cents part, matching the two strings later
        // produced by getDisplayedFee.
        totalFeeView.setText("0");
        feeCentsView.setText(".00");
    }

    /**
     * 選択ボタンに対するクリック事件
     * @param view　 ビュー
     * @param postion　　 アイテム
     *
     */
    final void onCheckClick(View view, int postion) {
        // 合計をリセット
        totalFee = 0;
        // Totals are recomputed from the maps after every click, so a sequence of clicks can't
        // leave a stale sum behind.
        recipeIds.clear();

        int id = view.getId();
        RecipeDto recipeDto = (RecipeDto) recipes.get(postion);
        int recipeCount = recipes.size();
        String regNo = recipeDto.getRegNo();
        String recipeNo = recipeDto.getRecipeNo();
        String payState = recipeDto.getPayStatus();
        // The clicked view's id picks the mode; any other id changes no selection but still
        // recomputes the total below.
        switch (id) {
            case R.id.check_area_regno:
                // 診察番号単位で選択を切り替える
                if (((Boolean) (regNoSelectedMap.get(regNo))).booleanValue()) {
                    // The group was selected: deselect it and each of its prescriptions, and clear
                    // selectedRegNo so the pay button turns off on the next redraw.
                    regNoSelectedMap.put(regNo, false);
                    for (int i = 0; i < recipeCount; i++) {
                        if (((RecipeDto) (recipes.get(i))).getRegNo().equals(regNo)) {
                            recipeSelectedMap.put(((RecipeDto) (recipes.get(i))).getRecipeNo(), false);
                        }
                    }
                    selectedRegNo = "";
                } else {
                    // Selecting a group selects only its unpaid prescriptions and deselects every
                    // prescription of other groups, so payment covers one registration number.
                    // selectRegNo then marks this group selected, since all its unpaid items now
                    // are, and clears the other group flags.
                    selectedRegNo = regNo;
                    for (int i = 0; i < recipeCount; i++) {
                        if (regNo.equals(((RecipeDto) (recipes.get(i))).getRegNo())
                                && "0".equals(((RecipeDto) (recipes.get(i))).getPayStatus())) {
                            recipeSelectedMap.put(((RecipeDto) (recipes.get(i))).getRecipeNo(), true);
                        } else {
                            recipeSelectedMap.put(((RecipeDto) (recipes.get(i))).getRecipeNo(), false);
                        }
                    }
                    selectRegNo(regNo);
                }
                // All rows must redraw, because check images in other groups change as well.
                notifyDataSetChanged();
                break;
            case R.id.check_area_pay_item:
                if (((Boolean) (recipeSelectedMap.get(recipeNo))).booleanValue()) {
                    // Deselecting one prescription always drops its group flag. selectedRegNo is
                    // cleared only when no unpaid prescription of the group stays selected.
                    recipeSelectedMap.put(recipeNo, false);
                    regNoSelectedMap.put(regNo, false);
                    if (areAllUnselected(regNo)) {
                        selectedRegNo = "";
                    }
                } else {
                    selectedRegNo = regNo;
                    // Only unpaid ("0") prescriptions become selected, and picking one in a new
                    // group deselects all prescriptions of other groups. Example: with A1
                    // selected, clicking unpaid B1 leaves only B1 selected and selectedRegNo set
                    // to B.
                    if ("0".equals(payState)) {
                        recipeSelectedMap.put(recipeNo, true);
                        // 同じ診察番号の未払い処方がすべて選択されたら診察番号も選択にする
                        if (areAllSelected(regNo)) {
                            regNoSelectedMap.put(regNo, true);
                        }
                        for (int i = 0; i < recipeCount; i++) {
                            if (!regNo.equals(((RecipeDto) (recipes.get(i))).getRegNo())) {
                                recipeSelectedMap.put(((RecipeDto) (recipes.get(i))).getRecipeNo(), false);
                            }
                        }
                    }
                    selectRegNo(regNo);
                }
                notifyDataSetChanged();
                break;
        }
        // Example: selected fees "12.5" and "3" with ids "7" and "9" give totalFee 15.5 and
        // recipeIds {7, 9}. A fee or id that is not a number makes parseDouble or parseLong throw
        // out of this handler.
        for (int i = 0; i < recipes.size(); i++) {
            if (((Boolean) (recipeSelectedMap.get(((RecipeDto) (recipes.get(i))).getRecipeNo()))).booleanValue()) {
                // 選択された処方の金額とIDを集計する
                totalFee = totalFee + Double.parseDouble(((RecipeDto) (recipes.get(i))).getRecipeFee());
                recipeIds.add(Long.parseLong(((RecipeDto) (recipes.get(i))).getRecipeId()));
            }
        }
        // getDisplayedFee returns two strings: index 0 goes to the main view and index 1 to the
        // cents view, as in the "0" and ".00" reset.
        String[] totalFeeString = displayUtils.getDisplayedFee(totalFee);
        totalFeeView.setText(totalFeeString[0]);
        feeCentsView.setText(totalFeeString[1]);
    }

    /**
     * 複数の実行科を表示するダイアログ
     * @param exeDepts 処方アイテム
     *
     */
    private void showMultiDeptsDialog(List exeDepts) {
        // Lists the given departments through ItemMultiDeptsAdapter in a dialog built from the
        // nx_dialog_multi_depts layout.
        ItemMultiDeptsAdapter itemAdapter = new ItemMultiDeptsAdapter(exeDepts, context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dview = inflater.inflate(R.layout.nx_dialog_multi_depts, null);
        AutoScaleLinearLayout autoScaleLinearLayout = (AutoScaleLinearLayout) dview
                .findViewById(R.id.nx_dialog_multi_depts_layout);

        ListView multiDeptsListView = (ListView) dview.findViewById(R.id.nx_dialog_multi_depts_lv);
        multiDeptsListView.setAdapter(itemAdapter);

        AlertDialog dialog = builder.setView(dview).create();
        // Touches outside the dialog don't close it; the root layout instead gets a
        // DialogDismissListener built with this dialog.
        dialog.setCanceledOnTouchOutside(false);
        autoScaleLinearLayout.setOnClickListener(new DialogDismissListener(this, dialog));
        dialog.show();
    }

    /**
     * 処方アイテムの表示を生成する
     * @param recipeItems 処方アイテム
     * @param layout　　 配置
     * @param payState 　収費のステータス
     *
     */
    private void fillRecipeItems(List recipeItems, AutoScaleLinearLayout layout, String payState) {
        List exeDepts = new ArrayList();
        List exeLocations = new ArrayList();
        int size = recipeItems.size();
        // Summary mode applies only when the service code lacks NOPAYSHOWITEM and the prescription
        // is unpaid; in every other case each item is listed.
        if (!NXHospServiceCode.NOPAYSHOWITEM.isSupport(serviceCode) && "0".equals(payState)) {// 未払いのときは種別ごとの集計だけを表示
            int medicinesSize = 0;
            int drugsSize = 0;
            double medicinesTotalFee = 0.0;
            double drugsTotalFee = 0.0;
            for (int i = 0; i < size; i++) {
                RecipeItemDto recipeItemDto = (RecipeItemDto) recipeItems.get(i);
                // Items are counted by recipeType "0" and "1"; other types are skipped. A fee that
                // fails to parse still counts the item but adds nothing to the sum. Example:
                // type-0 fees "5", "abc", "2.5" give a count of 3 and a sum of 7.5, shown as name
                // + "X3" and "7.5".
                if ("0".equals(recipeItemDto.getRecipeType())) {
                    try {
                        medicinesTotalFee += Double.parseDouble(recipeItemDto.getItemFee());
                        medicinesSize++;
                    } catch (Exception e) {
                        medicinesSize++;
                    }
                } else if ("1".equals(recipeItemDto.getRecipeType())) {
                    try {
                        drugsTotalFee += Double.parseDouble(recipeItemDto.getItemFee());
                        drugsSize++;
                    } catch (Exception e) {
                        drugsSize++;
                    }
                }
            }
            if (medicinesSize > 0) {// 種別0のアイテムがあれば集計行を追加
                View v = inflater.inflate(R.layout.nx_recipe_item, null);
                TextView itemNameTextView = (TextView) v.findViewById(R.id.nx_recipe_item_name_tv);
                TextView itemFeeTextView = (TextView) v.findViewById(R.id.nx_recipe_item_fee_tv);
                String name = context.getString(R.string.nx_pay_list_medicines);
                itemNameTextView.setText(name + "X" + medicinesSize);
                // String concatenation prints the double in Java's default form, so a whole sum
                // shows as for example "10.0".
                itemFeeTextView.setText("" + medicinesTotalFee);
                layout.addView(v);
            }
            if (drugsSize > 0) {// 種別1のアイテムがあれば集計行を追加
                View v = inflater.inflate(R.layout.nx_recipe_item, null);
                TextView itemNameTextView = (TextView) v.findViewById(R.id.nx_recipe_item_name_tv);
                TextView itemFeeTextView = (TextView) v.findViewById(R.id.nx_recipe_item_fee_tv);
                String name = context.getString(R.string.nx_pay_list_drugs);
                itemNameTextView.setText(name + "X" + drugsSize);
                itemFeeTextView.setText("" + drugsTotalFee);
                layout.addView(v);
            }
        } else {// 支払済み、または明細表示に対応している場合
            for (int j = 0; j < size; j++) {
                RecipeItemDto recipeItem = (RecipeItemDto) recipeItems.get(j);
                // 配置にTextViewを追加
                View v = inflater.inflate(R.layout.nx_recipe_item, null);
                TextView itemNameTextView = (TextView) v.findViewById(R.id.nx_recipe_item_name_tv);
                TextView itemFeeTextView = (TextView) v.findViewById(R.id.nx_recipe_item_fee_tv);
                String itemName = recipeItem.getItemName();
                // Item names are shortened through getInterceptedString with a limit of 10, and
                // the fee column shows price, "X", then quantity.
                itemNameTextView.setText(displayUtils.getInterceptedString(itemName, 10));
                itemFeeTextView.setText(recipeItem.getItemPrice() + "X" + recipeItem.getItemNum());
                layout.addView(v);
                String exeDept = recipeItem.getExecDeptName();
                String location = recipeItem.getExecLocation();
                // Keeps distinct department names in first-seen order and pairs each with the
                // location of the first item in that department. A null name counts as one
                // department.
                if (!exeDepts.contains(exeDept)) {
                    exeDepts.add(exeDept);
                    exeLocations.add(location);
                }
            }
            // 実行科と実行場所を表示
            View v = inflater.inflate(R.layout.nx_recipe_item_exedept, null);
            AutoScaleLinearLayout exeDeptLayout = (AutoScaleLinearLayout) v
                    .findViewById(R.id.nx_recipe_exec_location_layout);
            TextView exeDeptTextView = (TextView) v.findViewById(R.id.nx_recipe_exec_location_tv);
            ImageView iconImageView = (ImageView) v.findViewById(R.id.nx_recipe_exec_location_icon_iv);
            TextView exeLocationTextView = null;
            // A single department shows its name and location, falling back to nx_pay_list_unknown
            // for an empty or null value.
            if (exeDepts.size() == 1) {// 同一の科と位置
                exeDeptLayout.setVisibility(View.VISIBLE);
                iconImageView.setVisibility(View.GONE);
                exeLocationTextView = (TextView) v.findViewById(R.id.nx_recipe_exec_location_value_tv);
                String exeDeptString = (String) exeDepts.get(0);
                String exeLocationString = (String) exeLocations.get(0);
                if (!TextUtils.isEmpty(exeDeptString)) {
                    exeDeptTextView.setText(exeDeptString);
                } else {
                    exeDeptTextView.setText(context.getString(R.string.nx_pay_list_unknown));
                }
                if (!TextUtils.isEmpty(exeLocationString)) {
                    exeLocationTextView.setText(exeLocationString);
                } else {
                    exeLocationTextView.setText(context.getString(R.string.nx_pay_list_unknown));
                }
            } else if (exeDepts.size() > 1) {// 複数の科あり
                // Several departments: the location layout is hidden, and a highlighted label and
                // an icon are shown, both given listeners built with all of the recipe items. Each
                // call inflates a fresh row, so the color set here doesn't carry into other rows.
                exeDeptLayout.setVisibility(View.GONE);
                iconImageView.setVisibility(View.VISIBLE);
                exeDeptTextView.setText(context.getString(R.string.nx_pay_list_many_depts));
                exeDeptTextView.setTextColor(highlightColor);
                exeDeptTextView.setOnClickListener(new ShowDeptsClickListener(this, recipeItems));
                iconImageView.setOnClickListener(new ShowLocationClickListener(this, recipeItems));
            }
            layout.addView(v);
        }
    }

    /**
     * 指定の診察番号の未払い処方がすべて選択状態か
     * @return
     */
    private boolean areAllSelected(String regNo) {
        // 取り合えず true が事にしておk
        boolean allSelected = true;
        // Only unpaid prescriptions of regNo decide the result, and a group with none returns
        // true. Example: unpaid A1 selected, unpaid A2 not, paid A3 gives false.
        String currentRegNo = null;
        RecipeDto recipeDto = null;
        boolean selected = false;

        for (int i = 0; i < recipes.size(); i++) {

            recipeDto = (RecipeDto) recipes.get(i);
            currentRegNo = recipeDto.getRegNo();
            selected = ((Boolean) recipeSelectedMap.get(recipeDto.getRecipeNo())).booleanValue();
            if (regNo.equals(currentRegNo) && "0".equals(recipeDto.getPayStatus())) {
                allSelected = allSelected && selected;
            }
        }
        return allSelected;
    }

    /**
     * 指定の診察番号の未払い処方がすべて非選択状態か
     * @return
     */
    private boolean areAllUnselected(String regNo) {
        // Uses the same filter as areAllSelected, so it also returns true when the group has no
        // unpaid prescription.
        int length = recipes.size();
        String currentRegNo = null;
        RecipeDto recipeDto = null;
        boolean selected = false;

        boolean allUnselected = true;

        for (int i = 0; i < length; i++) {
            recipeDto = (RecipeDto) recipes.get(i);
            currentRegNo = recipeDto.getRegNo();
            if (regNo.equals(currentRegNo) && "0".equals(recipeDto.getPayStatus())) {

                selected = ((Boolean) recipeSelectedMap.get(recipeDto.getRecipeNo())).booleanValue();

                allUnselected = allUnselected && !selected;
            }
        }
        return allUnselected;

    }

    /**
     * 指定の診察番号の処方に未払いのものが一つもないか
     * @return
     */
    private boolean areAllNotPayable(String regNo) {
        // True when no prescription of regNo has status "0", including when regNo matches no
        // prescription. getView uses it to show a group check that can't be clicked.
        int length = recipes.size();
        String currentRegNo = null;
        RecipeDto recipeDto = null;

        boolean allNotPayable = true;

        for (int i = 0; i < length; i++) {
            recipeDto = (RecipeDto) recipes.get(i);
            currentRegNo = recipeDto.getRegNo();
            if (regNo.equals(currentRegNo)) {

                allNotPayable = allNotPayable && !"0".equals(recipeDto.getPayStatus());
            }
        }
        return allNotPayable;
    }

    /**
     * 診察番号選択時の処理
     * @param regNo
     */
    private void selectRegNo(String regNo) {
        // Sets this group's flag only to true, never to false, and sets every other group flag to
        // false. After a selecting click, at most this group's flag is true.
        int lengthRegNo = regNoList.size();
        if (areAllSelected(regNo)) {
            regNoSelectedMap.put(regNo, true);
        }
        // 現在の診察番号以外のチェックボタンを未選択に
        for (int i = 0; i < lengthRegNo; i++) {
            if (!regNo.equals(regNoList.get(i))) {
                regNoSelectedMap.put(regNoList.get(i), false);
            }
       }
    }

/*
* (非 Javadoc)

* @see android.widget.Adapter#getCount（）*/
		@Override
		public int getCount() {
			return recipes.size();
		}

		/*
		* (非 Javadoc)
		* @see android.widget.Adapter#getItem（int）*/
		@Override
		public Object getItem(int position) {
			return null;
		}

		/*
		* (非 Javadoc)
		* @see android.widget.Adapter#getItemId（int）*/
		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Returns the live set, which the next onCheckClick clears and refills.
		 */
		public Set getRecipeIds() {
			return recipeIds;
		}

		public String getSelectedRegNo() {
			return selectedRegNo;
		}

		/*
		* (非 Javadoc)
		* @see android.widget.Adapter#getView（int,view,ViewGroup）*/
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = null;
			ViewHolder holder;
			// New rows are inflated and their holder filled through xUtils ViewUtils.inject, and
			// checkImage is then looked up by id. Recycled rows reuse the holder stored as the
			// tag.
			if (convertView == null) {
				view = inflater.inflate(R.layout.nx_stream_item, null);
				holder = new ViewHolder();

				ViewUtils.inject(holder, view);
				view.setTag(holder);
	            holder.checkImage = (ImageView) view.findViewById(R.id.check_area_image_regno);
			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}
			RecipeDto recipeDto = (RecipeDto) recipes.get(position);

			String regisNo = recipeDto.getRegNo();
			String recipePayStatus = recipeDto.getPayStatus();
			// Only the first row of a group shows the header with check image, regNo and date. Its
			// check image has three states: selected, disabled when the group has nothing payable,
			// or selectable with a CheckClickListener built with this position.
			if (((Boolean) recipeCheckableMap.get(recipeDto.getRecipeNo())).booleanValue()) {
	            holder.checkArea.setVisibility(View.VISIBLE);
				if (((Boolean) regNoSelectedMap.get(regisNo)).booleanValue()) {
	                holder.checkImage.setBackgroundResource(R.drawable.nx_selected);
	            } else if (areAllNotPayable(regisNo)) {
	                holder.checkImage.setBackgroundResource(R.drawable.nx_normal);
					holder.checkArea.setClickable(false);
				} else {
	                holder.checkImage.setBackgroundResource(R.drawable.nx_selector);
	                holder.checkArea.setOnClickListener(new CheckClickListener(this, position));
				}
	            holder.regNoText.setText(context.getString(R.string.nx_pay_list_regisno) + regisNo);
				/** 処方日時 */
				String time = recipeDto.getRecipeDate();
				// 処方日時を表示用フォーマットに変換
				Date lDate = dateUtils.getDateByYYYYMMDDHHMMSSString(time);
				// The date is parsed with getDateByYYYYMMDDHHMMSSString and reformatted with the
				// nx_format_date_string resource.
				String stringByDate = dateUtils.getStringFromeDateByFormat(lDate,
						context.getString(R.string.nx_format_date_string));
	            holder.dateText.setText(stringByDate);
			} else {
	            holder.checkArea.setVisibility(View.GONE);
			}
			// Pay image: selected, selectable for an unpaid row, or plain for a paid one. Only
			// unpaid rows get a PayClickListener.
			if (((Boolean) recipeSelectedMap.get(recipeDto.getRecipeNo())).booleanValue()) {
	            holder.payImage.setBackgroundResource(R.drawable.nx_selected);
			} else {
				if ("0".equals(recipePayStatus)) {
	                holder.payImage.setBackgroundResource(R.drawable.nx_selector);
				} else {
	                holder.payImage.setBackgroundResource(R.drawable.nx_normal);
				}
			}
			if ("0".equals(recipePayStatus)) {// 未払いの場合
	            holder.payArea.setOnClickListener(new PayClickListener(this, position));
			} else {
	            holder.payArea.setClickable(false);
			}
            holder.recipeNoText.setText(context.getString(R.string.nx_pay_list_recipeid) + recipeDto.getRecipeNo());

            holder.statusText.setText(payStatusUtils.displayedStatus(recipePayStatus));

            // アイテムの配置
            holder.itemsLayout.removeAllViews();
            // The removeAllViews call above must run first, because a recycled row still holds the
            // item views of the prescription it showed before.
            fillRecipeItems(recipeDto.getRecipeItems(), holder.itemsLayout, recipePayStatus);

            // フィーレコード
            holder.feeText.setText(context.getString(R.string.nx_pay_list_amount) + recipeDto.getRecipeFee());

			// The pay button is reset each time a row is drawn, based on selectedRegNo, so the
			// notifyDataSetChanged after a click brings it up to date.
			if (TextUtils.isEmpty(selectedRegNo)) {
				payButton.setEnabled(false);
	            payButton.setBackgroundResource(R.drawable.nx_payapply_button_disable);
			} else {
	            payButton.setBackgroundResource(R.drawable.nx_payapply_button_background);
				payButton.setEnabled(true);
			}

			// Without RECIPE_PAY support the button stays disabled, whatever is selected.
			if (!NXHospServiceCode.RECIPE_PAY.isSupport(serviceCode)) {// 支払い非対応の場合はボタンを無効化
				payButton.setEnabled(false);
	            payButton.setBackgroundResource(R.drawable.nx_payapply_button_disable);
			}
			return view;
		}


		/**
		 * Replaces the list, sorts the given list in place and rebuilds all selections; it does
		 * not call notifyDataSetChanged itself.
		 */
		public void setData(List recipes) {
			this.recipes = recipes;
			Collections.sort(this.recipes, comparator);

        resetSelections();
    }

}
