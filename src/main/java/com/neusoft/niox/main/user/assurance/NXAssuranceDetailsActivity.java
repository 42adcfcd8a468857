/*
 * Fills a fixed insurance booking details screen. After the layout is inflated and injected, init
 * sets the title from the intent and writes resource strings into fourteen label/value pairs. It
 * then builds a placeholder table and wires the back area. Each label and each value container is
 * bound through one shared holder that is injected again for every container, so the holder only
 * ever points at the container being filled. The page name read in init is what onResume and
 * onPause report to MobclickAgent, and init runs in onCreate, before the first onResume.
 */
package com.neusoft.niox.main.user.assurance;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import rx.functions.Action1;

/**
 * 保险-预定详情
 */
public class NXAssuranceDetailsActivity extends NXBaseActivity {

	/**
	 * Container for the inflated rows; buildTable clears it first, so calling it again rebuilds
	 * the table instead of appending to it.
	 */
	@ViewInject(R.id.ll_table)
	private AutoScaleLinearLayout table;

	@ViewInject(R.id.layout_previous)
	private AutoScaleLinearLayout previousLayout;

	@ViewInject(R.id.normal_action_bar_title)
	private TextView tvTitle;

	/**
	 * Each info line is a pair of containers: a label one holding a tv_name view and a value one
	 * holding a tv_value view, which init fills by position in its arrays.
	 */
	@ViewInject(R.id.customer_name)
	private AutoScaleLinearLayout nameName;

	@ViewInject(R.id.customer_value)
	private AutoScaleLinearLayout nameValue;

	@ViewInject(R.id.id_type_name)
	private AutoScaleLinearLayout idTypeName;

	@ViewInject(R.id.id_type_value)
	private AutoScaleLinearLayout idTypeValue;

	@ViewInject(R.id.id_num_name)
	private AutoScaleLinearLayout idNumName;

	@ViewInject(R.id.id_num_value)
	private AutoScaleLinearLayout idNumValue;

	@ViewInject(R.id.phone_no_name)
	private AutoScaleLinearLayout phoneName;

	@ViewInject(R.id.phone_no_value)
	private AutoScaleLinearLayout phoneValue;

	@ViewInject(R.id.time_interval_name)
	private AutoScaleLinearLayout timeName;

	@ViewInject(R.id.time_interval_value)
	private AutoScaleLinearLayout timeValue;

	@ViewInject(R.id.total_fee_name)
	private AutoScaleLinearLayout totalFeeName;

	@ViewInject(R.id.total_fee_value)
	private AutoScaleLinearLayout totalFeeValue;

	@ViewInject(R.id.people_ensured_name)
	private AutoScaleLinearLayout peopleEnsuredName;

	@ViewInject(R.id.people_ensured_value)
	private AutoScaleLinearLayout peopleEnsuredValue;

	@ViewInject(R.id.ensured_name)
	private AutoScaleLinearLayout ensuredName;

	@ViewInject(R.id.ensured_value)
	private AutoScaleLinearLayout ensuredValue;

	@ViewInject(R.id.relation_name)
	private AutoScaleLinearLayout relationName;

	@ViewInject(R.id.relation_value)
	private AutoScaleLinearLayout relationValue;

	@ViewInject(R.id.ensured_id_name)
	private AutoScaleLinearLayout ensuredIdName;

	@ViewInject(R.id.ensured_id_value)
	private AutoScaleLinearLayout ensuredIdValue;

	@ViewInject(R.id.ensured_id_no_name)
	private AutoScaleLinearLayout ensuredIdNoName;

	@ViewInject(R.id.ensured_id_no_value)
	private AutoScaleLinearLayout ensuredIdNoValue;

	@ViewInject(R.id.gender_name)
	private AutoScaleLinearLayout genderName;

	@ViewInject(R.id.gender_value)
	private AutoScaleLinearLayout genderValue;

	@ViewInject(R.id.ensured_age_name)
	private AutoScaleLinearLayout ensuredAgeName;

	@ViewInject(R.id.ensured_age_value)
	private AutoScaleLinearLayout ensuredAgeValue;

	@ViewInject(R.id.benefited_name)
	private AutoScaleLinearLayout benefitedName;

	@ViewInject(R.id.benefited_value)
	private AutoScaleLinearLayout benefitedValue;
	/**
	 * Analytics page name, null until init runs.
	 */
	private String detailsTitle = null;

	@SuppressLint("InflateParams")
	private void buildTable() {
		table.removeAllViews();
		LayoutInflater inflater = getLayoutInflater();

		View headerRow = inflater.inflate(
				R.layout.assurance_form_row_decorated, null);
		table.addView(headerRow);

		// one holder and the same builders are reused for every row
		RowHolder rowHolder = new RowHolder();
		StringBuilder sBuilder = new StringBuilder();
		StringBuilder rBuilder = new StringBuilder();
		StringBuilder iBuilder = new StringBuilder();
		StringBuilder cBuilder = new StringBuilder();
		// The four builders are reset at the start of each row, so row 2 shows "Term2".
		for (int i = 0; i < 15; i++) {
			sBuilder.setLength(0);
			rBuilder.setLength(0);
			iBuilder.setLength(0);
			cBuilder.setLength(0);
			View row = inflater.inflate(R.layout.assurance_form_row_decorated,
					null);
			// bindView points the shared holder at this row's views, so it must come before the
			// setText calls; every row's tag ends up as this same holder.
			rowHolder.bindView(row);
			sBuilder.append("Term").append(i);
			rBuilder.append("Responsibility").append(i);
			iBuilder.append("Interval").append(i);
			cBuilder.append("Cost").append(i);
			rowHolder.termView.setText(sBuilder.toString());
			rowHolder.responsibilityView.setText(rBuilder.toString());
			rowHolder.intervalView.setText(iBuilder.toString());
			rowHolder.costView.setText(cBuilder.toString());
			table.addView(row);
		}
	}

	private void init() {

		// Resources are not reachable while the activity object is being constructed, so the name
		// is read here rather than in the field initializer.
		detailsTitle = getString(R.string.assurance_details);
		String pageTitle = getIntent().getStringExtra(PAGE_TITLE);
		// A missing or empty pageTitle extra leaves the bar title blank.
		if (!TextUtils.isEmpty(pageTitle)) {
			tvTitle.setText(pageTitle);
		} else {
			tvTitle.setText("");
		}

		NameHolder curNameHolder = new NameHolder();
		ValueHolder curValueHolder = new ValueHolder();
		// 初始化可以看到的name
		AutoScaleLinearLayout[] names = new AutoScaleLinearLayout[] {
				nameName, idTypeName, idNumName, phoneName, timeName,
				totalFeeName, peopleEnsuredName, ensuredName, relationName,
				ensuredIdName, ensuredIdNoName, genderName, ensuredAgeName,
				benefitedName };
		// names and nameTexts are parallel, 14 entries each, and index i of one pairs with index i
		// of the other; the loop is bounded by names.length, so nameTexts must never be shorter.
		// For example, index 9, ensuredIdName, gets id_type_name, the same label as idTypeName at
		// index 1.
		int[] nameTexts = { R.string.customer_name, R.string.id_type_name,
				R.string.id_num_name, R.string.phone_no_name,
				R.string.time_interval_name, R.string.total_fee_name,
				R.string.people_ensured_name, R.string.ensured_name,
				R.string.relation_name, R.string.id_type_name,
				R.string.id_num_name, R.string.health_card_sex,
				R.string.ensured_age_name, R.string.benefited_name };

		AutoScaleLinearLayout[] values = new AutoScaleLinearLayout[] {
				nameValue, idTypeValue, idNumValue, phoneValue, timeValue,
				totalFeeValue, peopleEnsuredValue, ensuredValue, relationValue,
				ensuredIdValue, ensuredIdNoValue, genderValue, ensuredAgeValue,
				benefitedValue };
		// valueTexts pairs with values in the same way, e.g. index 11, genderValue, gets
		// R.string.woman.
		int[] valueTexts = { R.string.select_patient, R.string.info_card,
				R.string.invalid_id, R.string.phone_num_tip,
				R.string.summary_date_format, R.string.money_sign,
				R.string.saturday_char, R.string.consult_patient,
				R.string.relation_dad, R.string.info_card,
				R.string.invalid_id_enter, R.string.woman,
				R.string.personal_age_year, R.string.unknown_name };
		// inject must run before setText: on the first pass nameView is still null, and afterwards
		// it points at the previous label container.
		for (int i = 0; i < names.length; i++) {
			names[i].setTag(curNameHolder);
			ViewUtils.inject(curNameHolder, names[i]);
			curNameHolder.nameView.setText(nameTexts[i]);
		}
		for (int i = 0; i < values.length; i++) {
			values[i].setTag(curValueHolder);
			ViewUtils.inject(curValueHolder, values[i]);
			curValueHolder.valueView.setText(valueTexts[i]);
		}

		buildTable();

		initClick(previousLayout, new Action1<Void>() {

			@Override
			public void call(Void v) {
				finish();
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view is set first because ViewUtils.inject looks the annotated ids up in it,
		// and init needs the injected fields.
		setContentView(R.layout.activity_assurance_details);
		ViewUtils.inject(this);
		init();

	}

	/**
	 * Intent extra key for the text shown as the title.
	 */
	public static final String PAGE_TITLE = "pageTitle";

	/**
	 * NameHolder and ValueHolder serve only as injection targets, each holding a single view found
	 * inside the container passed to inject.
	 */
	private static class NameHolder {
		@ViewInject(R.id.tv_name)
		public TextView nameView;
	}

	private static class ValueHolder {
		@ViewInject(R.id.tv_value)
		private TextView valueView;
	}

	private static class RowHolder {
		@ViewInject(R.id.tv_term)
		private TextView termView;
		@ViewInject(R.id.tv_responsibility)
		private TextView responsibilityView;
		@ViewInject(R.id.tv_interval)
		private TextView intervalView;
		@ViewInject(R.id.tv_cost)
		private TextView costView;

		/**
		 * Fields must be read before the next bindView call, which overwrites them with another
		 * row's views.
		 */
		public void bindView(View row) {
			row.setTag(this);
			ViewUtils.inject(this, row);
		}
	}

	@Override
	public void onPause() {

		super.onPause();

		// onPageEnd and onPageStart use the same detailsTitle, so each visit is reported as a
		// matched pair.
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(detailsTitle);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(detailsTitle);

	}

}
