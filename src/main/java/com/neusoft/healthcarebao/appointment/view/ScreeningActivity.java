/*
 * A search filter screen that keeps each chosen condition (level, field, type, sort, department,
 * city) and its id in static fields, so the chooser screens it opens can write into them. Tapping
 * a row opens a chooser: a city list, a department list, or one shared list screen told by a
 * "type" extra which field to fill. onResume then redraws the labels from the static fields. The
 * clear link resets all conditions, and the confirm button packs every name and id into the result
 * intent and finishes.
 */
package com.neusoft.healthcarebao.appointment.view;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.guidDiagnosis.view.NewGuidDiagnosisActivity;

import org.apache.commons.lang.StringUtils;

/**
 * 筛选
 */
public class ScreeningActivity extends HealthcarebaoNetworkActivity implements View.OnClickListener {
	/** 级别 */
	protected static String jibie = "不限";
	/** 领域 */
	protected static String lingyu = "不限";
	/** 类型 */
	protected static String leixing = "不限";
	/** 排序 */
	protected static String paixu = "不限";
	/** 科室 */
	protected static String keshi = "不限";
	/** 科室ID*/
	protected static String keshiId = "";
	/** 级别id */
	protected static String jibieId = "";
	/** 领域id */
	protected static String lingyuId = "";
	/** 类型id */
	protected static String leixingId = "";
	/** 排序id */
	protected static String paixuId = "";
	/** 地区 */
	protected static String cityName = "";
	/** 地区id */
	protected static String cityId = "";

	/**
	 * These are assigned in onInit and read in onResume and in the clear handler, so they must be
	 * set before either of those runs.
	 */
	private TextView diqu_textView;
	private TextView keshi_textView;
	private TextView leixing_textView;
	private TextView jibie_textView;
	private TextView paixu_textView;
	private TextView lingyu_textView;

	@Override
	protected void onResume() {
		super.onResume();
		// isNotBlank is false for null, empty or whitespace. For example, when the screen was
		// opened without a "cityName" extra, cityName is null and the label falls back to
		// NewGuidDiagnosisActivity.sCity.
		if(StringUtils.isNotBlank(cityName)){
			diqu_textView.setText(cityName);
		}
		else{
			diqu_textView.setText(NewGuidDiagnosisActivity.sCity);
		}
		// These show whatever the chooser screens left in the static fields, so coming back from a
		// chooser refreshes them here.
		keshi_textView.setText(keshi);
		leixing_textView.setText(leixing);
		jibie_textView.setText(jibie);
		paixu_textView.setText(paixu);
	}

	@Override
	protected int onGetLayout() {
		return R.layout.activity_screening;
	}

	@Override
	protected void onInit() {
		// The "titleName" extra is required, because it is dereferenced by equals below.
		String titleName = getIntent().getStringExtra("titleName");
		initActionBar(titleName);
		RelativeLayout diqu = (RelativeLayout) findViewById(R.id.diqu);
		RelativeLayout lingyu = (RelativeLayout) findViewById(R.id.lingyu);
		RelativeLayout keshi = (RelativeLayout) findViewById(R.id.keshi);
		RelativeLayout leixing = (RelativeLayout) findViewById(R.id.leixing);
		RelativeLayout jibie = (RelativeLayout) findViewById(R.id.jibie);
		RelativeLayout paixu = (RelativeLayout) findViewById(R.id.paixu);
		Button button = (Button) findViewById(R.id.button);
		// Only the exact title "筛选医院" hides the department row; any other title shows it.
		if (titleName.equals("筛选医院")) {
			keshi.setVisibility(View.GONE);
		} else {
			keshi.setVisibility(View.VISIBLE);
		}
		// The static city is replaced from the extras each time the screen is created. A value
		// left from an earlier visit is overwritten, and it becomes null if no extra was sent.
		cityName = getIntent().getStringExtra("cityName");
		cityId = getIntent().getStringExtra("cityId");
		
		diqu_textView = (TextView) findViewById(R.id.diqu_textView);
		// The label starts as the shared city even when a cityName came in; onResume replaces it
		// whenever cityName is non-blank.
		diqu_textView.setText(NewGuidDiagnosisActivity.sCity);
		lingyu_textView = (TextView) findViewById(R.id.lingyu_textView);
		keshi_textView = (TextView) findViewById(R.id.keshi_textView);
		leixing_textView = (TextView) findViewById(R.id.leixing_textView);
		jibie_textView = (TextView) findViewById(R.id.jibie_textView);
		paixu_textView = (TextView) findViewById(R.id.paixu_textView);

		// Only the labels are set to "不限" here; the static selections keep their values. onResume
		// then redraws department, type, level and sort from those fields.
		lingyu_textView.setText("不限");
		keshi_textView.setText("不限");
		leixing_textView.setText("不限");
		jibie_textView.setText("不限");
		paixu_textView.setText("不限");

		diqu.setOnClickListener(this);
		lingyu.setOnClickListener(this);
		keshi.setOnClickListener(this);
		leixing.setOnClickListener(this);
		jibie.setOnClickListener(this);
		paixu.setOnClickListener(this);
		button.setOnClickListener(this);
	}

	@Override
	protected void onLoadData() throws NetworkException {
	}

	@Override
	protected void onHandleMessage(Message msg) {

	}

	/**
	 * Sets up the back button, which finishes without setting a result, the title text, and the
	 * clear link.
	 */
	private void initActionBar(String titleName) {
		ImageButton back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ScreeningActivity.this.finish();

			}
		});
		TextView textView = (TextView) findViewById(R.id.textView);
		textView.setText(titleName);

		TextView qingchu = (TextView) findViewById(R.id.qingchu);
		qingchu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Every name goes back to "不限" and every id to empty. The city is the exception:
				// cityName is set to the shared city rather than blank, while cityId is emptied.
				jibie = "不限";
				lingyu = "不限";
				leixing = "不限";
				paixu = "不限";
				keshi = "不限";
				keshiId = "";
				jibieId = "";
				lingyuId = "";
				leixingId = "";
				paixuId = "";
				cityName = NewGuidDiagnosisActivity.sCity;
				cityId = "";
				lingyu_textView.setText("不限");
				keshi_textView.setText("不限");
				leixing_textView.setText("不限");
				jibie_textView.setText("不限");
				paixu_textView.setText("不限");
				diqu_textView.setText(NewGuidDiagnosisActivity.sCity);
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Each row opens its own chooser, and only the confirm button returns data to the caller.
		Intent intent = new Intent();
		if (v.getId() == R.id.diqu) {
			intent.setClass(ScreeningActivity.this, SelectCityActivity.class);
			intent.putExtra("titleName", "地区");
			startActivity(intent);
		} else if (v.getId() == R.id.keshi) {
			intent.setClass(ScreeningActivity.this,
					ScreeningSelectComDeptActivity.class);
			intent.putExtra("titleName", "所属科室");
			startActivity(intent);
		} else if (v.getId() == R.id.button) {
			// 返回筛选结果
			intent = new Intent();
			intent.putExtra("jibie", jibie);
			intent.putExtra("lingyu", lingyu);
			intent.putExtra("leixing", leixing);
			intent.putExtra("keshi", keshi);
			intent.putExtra("paixu", paixu);

			intent.putExtra("jibieId", jibieId);
			intent.putExtra("lingyuId", lingyuId);
			intent.putExtra("leixingId", leixingId);
			intent.putExtra("paixuId", paixuId);
			intent.putExtra("keshiId", keshiId);
			
			intent.putExtra("cityName", cityName);
			intent.putExtra("cityId", cityId);
			
			// Result code 0 equals Activity.RESULT_CANCELED, so the caller has to read the extras
			// rather than test for RESULT_OK.
			setResult(0, intent);
			this.finish();
		} else {// 点击其余记录跳转页面相同,只是携带参数不同
			// Field, type, level and sort all use ScreeningListActivity. The "type" extra tells it
			// which static field to fill, and "titleName" sets its heading.
			intent.setClass(ScreeningActivity.this, ScreeningListActivity.class);
			if (v.getId() == R.id.lingyu) {
				intent.putExtra("type", "lingyu");
				intent.putExtra("titleName", "擅长领域");
			} else if (v.getId() == R.id.leixing) {
				intent.putExtra("type", "leixing");
				intent.putExtra("titleName", "医院类型");
			} else if (v.getId() == R.id.jibie) {
				intent.putExtra("type", "jibie");
				intent.putExtra("titleName", "医院级别");
			} else if (v.getId() == R.id.paixu) {
				intent.putExtra("type", "paixu");
				intent.putExtra("titleName", "排序方式");
			}
			startActivity(intent);
		}
	}
}
