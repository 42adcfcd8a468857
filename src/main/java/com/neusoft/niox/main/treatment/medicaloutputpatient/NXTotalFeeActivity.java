/*
 * Shows a fee summary for the prescriptions passed in the intent. It shows an optional
 * registration fee, one row per recipe item with its name and price times count, and the sum of
 * all recipe fees with two decimals. onCreate inflates and injects the views and calls init to
 * fill them. It then binds a throttled click on the previous layout that finishes the activity.
 * init adds each fee into totalFee and points recipeItems at each recipe's item list in turn.
 */
package com.neusoft.niox.main.treatment.medicaloutputpatient;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.telralor.api1.tf.resp.RecipeDto;
import com.telralor.api1.tf.resp.RecipeItemDto;
import com.telralor.logic.utils.LogUtils;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 处方单费用计算页面
 * 
 */
public class NXTotalFeeActivity extends NXBaseActivity {

	private static LogUtils logger = LogUtils.getLog();
	@ViewInject(R.id.layout_previous)
	private AutoScaleRelativeLayout previousLayout;
	// 挂号费
	@ViewInject(R.id.tv_booking_form_fee)
	private TextView bookingFormFee;
	@ViewInject(R.id.rl_booking_reg_fee)
	private AutoScaleRelativeLayout bookingRegFeeLayout;
	// 处方明细容器
	@ViewInject(R.id.ll_container)
	private AutoScaleLinearLayout containerLayout;
	// 药单总价格
	@ViewInject(R.id.tv_booking_med_fee)
	private TextView bookingMedFee;
	/**
	 * Replaced in init by the "recipeDto" serializable extra, which is null when the extra is
	 * missing; the summary then shows no total.
	 */
	private List<RecipeDto> recipes = new ArrayList<RecipeDto>();
	private List<RecipeItemDto> recipeItems = new ArrayList<RecipeItemDto>();
	private String regFee = "";
	/**
	 * init adds to this value without resetting it, so the shown total includes whatever it held
	 * before.
	 */
	private double totalFee = 0;

	/**
	 * throttleFirst lets a click through and drops further clicks for 500 ms; for example, clicks
	 * at 0, 200 and 600 ms give actions at 0 and 600. bindToLifecycle ends the subscription with
	 * the activity's lifecycle, and any exception leaves the view without a handler.
	 */
	private void bindThrottledClick(View view,
			final Action1<Void> onNextAction) {
		try {
			RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS)
					.compose(bindToLifecycle()).subscribe(onNextAction);
		} catch (Exception e) {

		}
	}

	private void init() {
		regFee = getIntent().getStringExtra("regFee");
		final ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		recipes = (List<RecipeDto>) getIntent().getSerializableExtra(
				"recipeDto");
		final LayoutInflater inflater = LayoutInflater.from(this);

		// Clearing first means the rows come only from the current extras.
		containerLayout.removeAllViews();
		// init is called from onCreate on the main thread, so the Runnable runs at once, before
		// the click binding.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!TextUtils.isEmpty(regFee)) {
					bookingRegFeeLayout.setVisibility(View.VISIBLE);
					bookingFormFee.setText(regFee);
				} else {
					bookingRegFeeLayout.setVisibility(View.GONE);
				}
				if (recipes != null) {
					if (recipes.size() != 0) {
						for (int i = 0; i < recipes.size(); i++) {
							// An empty or unparsable fee counts as 0 and is logged, so it never
							// stops the sum; for example, "12.5", "abc" and "3" give 15.5.
							double theFee = 0.0d;
							if (!TextUtils.isEmpty(recipes.get(i).getRecipeFee()))
								try {
									theFee = Double.valueOf(recipes.get(i)
											.getRecipeFee());
								} catch (Exception e) {
									logger.d("NXTotalFeeActivity",
											"ERROR!!!!! in String to double of shifting with recipeFee");
								}
							totalFee += theFee;
							if (recipes.get(i).getRecipeItems() != null) {
								recipeItems = recipes.get(i).getRecipeItems();
								if (recipeItems.size() != 0) {
									for (int j = 0; j < recipeItems.size(); j++) {
										View convertView = inflater.inflate(
												R.layout.item_recipe_total_fee,
												null, false);
										TextView recipeName = (TextView) convertView
												.findViewById(R.id.tv_recipe_tip);
										TextView recipeCount = (TextView) convertView
												.findViewById(R.id.tv_recipe_count);
										if (!TextUtils.isEmpty(recipeItems.get(
												j).getItemName())) {
											recipeName.setText(recipeItems
													.get(j).getItemName());
										}
										if (!TextUtils.isEmpty(recipeItems.get(
												j).getItemPrice())) {
											// The row reads as the price, or as the price, "×" and
											// the count when a count is present, such as "8.00×2".
											// When the price is empty, the count text keeps its
											// layout default even if a count exists.
											String name = recipeItems.get(j)
													.getItemPrice();
											if (!TextUtils.isEmpty(recipeItems
													.get(j).getItemNum())) {
												name = name
														+ "×"
														+ recipeItems.get(j)
																.getItemNum();
											}
											recipeCount.setText(name);
										}
										containerLayout.addView(convertView,
												layoutParams);
									}
								}
							}
						}
					}
					// Formats with at least one integer digit and exactly two decimals; for
					// example, 15.5 gives "15.50". An empty recipe list still shows "0.00".
					DecimalFormat df = new DecimalFormat("######0.00");
					String total = df.format(totalFee);
					bookingMedFee.setText((total));
				}
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_total_fee);
		ViewUtils.inject(this);
		init();
		bindThrottledClick(previousLayout, new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				finish();
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(getString(R.string.nx_total_fee_activity));

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(getString(R.string.nx_total_fee_activity));
	}
}
