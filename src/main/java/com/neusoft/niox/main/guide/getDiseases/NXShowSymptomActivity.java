/*
 * Shows one disease's details and its recommended departments. onCreate reads the "id" extra, and
 * every onResume with an id starts callGetDiseaseApi. That call names getDisease as the function
 * the scheduler runs against this activity. Its listener stores diseaseResp, fills the text
 * fields, and splits the department string into recomDepts. onWindowFocusChanged then wraps those
 * names into rows of labels once widths are measured. Clicks on a section row show or hide that
 * section's text, and the find-hospital button passes the disease's department id on to
 * NXGetHospsActivity.
 */
package com.neusoft.niox.main.guide.getDiseases;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.guide.getHosps.NXGetHospsActivity;
import com.telralor.api1.tf.resp.GetDiseaseResp;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.TaskScheduler;

public class NXShowSymptomActivity extends NXBaseActivity {
	@ViewInject(R.id.ll_container)
	private ViewGroup containerLayout = null;

	@ViewInject(R.id.tv_classical_symptom_info)
	TextView classicalSymptomText;
	@ViewInject(R.id.tv_examine_symptom_info)
	TextView examineSymptomText;
	@ViewInject(R.id.tv_treat_symptom_info)
	TextView treatSymptomText;
	@ViewInject(R.id.tv_prevention_and_prognosis_symptom_info)
	TextView preventionSymptomText;
	@ViewInject(R.id.tv_description)
	TextView descriptionText;
	@ViewInject(R.id.tv_symptom_name)
	TextView symptomNameText;
	@ViewInject(R.id.iv_classical_symptom)
	ImageView classicalSymptomImage;
	@ViewInject(R.id.iv_examine_symptom)
	ImageView examineSymptomImage;
	@ViewInject(R.id.iv_treat_symptom)
	ImageView treatSymptomImage;
	@ViewInject(R.id.iv_prevention_and_prognosis_symptom)
	ImageView preventionSymptomImage;

	/**
	 * Lets the department rows be built at most once per activity instance, even though focus
	 * changes and responses repeat.
	 */
	private boolean firstFocus = true;
	/**
	 * In each of these four flags, true means the next click on that row shows its text, and false
	 * means the next click hides it.
	 */
	private Boolean classicalExpanded = true;
	private Boolean examineExpanded = true;
	private Boolean treatExpanded = true;
	private Boolean preventionExpanded = true;
	/**
	 * Kept as a string and parsed with Long.parseLong in getDisease, so a non-numeric id throws
	 * there.
	 */
	private String diseaseId;
	/**
	 * Assigned in callGetDiseaseApi's listener and read by OnClick for the section texts and the
	 * department id.
	 */
	private GetDiseaseResp diseaseResp;
	/**
	 * Department names after whitespace splitting; onWindowFocusChanged builds no rows while this
	 * is null.
	 */
	private String[] recomDepts;

	private static LogUtils log = LogUtils.getLog();

	/*
	 * 去除连续的多余空格
	 */
	private String removeDoubleSpaces(String str) {
		// A character is kept unless both it and the next one are spaces, so a run of spaces keeps
		// only its last space, and a final space is dropped. Example: "a  b " keeps 'a', skips the
		// first space, keeps the second, keeps 'b', and drops the trailing space, giving "a b".
		// The caller passes only non-empty text.
		int len = str.length();
		char[] chs = str.toCharArray();
		String temp = "";
		for (int i = 0; i < len - 1; i++) {
			if (!(chs[i] == ' ' && chs[i + 1] == ' ')) {
				temp = temp + chs[i];
			}
		}
		if (chs[len - 1] != ' ') {
			temp = temp + chs[len - 1];
		}
		return temp;
	}

	private void addSymptomItem(LayoutInflater layoutInflater, ViewGroup linearLayout,
			ViewGroup.LayoutParams layoutParams, String strName) {
		TextView textView;
		// A fresh label is inflated for each name, and no parent is given, so the layout params
		// passed to addView are the ones it uses.
		textView = ((TextView) layoutInflater.inflate(R.layout.activity_showgoodat, null));
		textView.setText(strName);
		linearLayout.addView(textView, layoutParams);
	}

	public GetDiseaseResp getDisease() {
		// Invoked by name through the scheduler set up in callGetDiseaseApi; netService comes from
		// the base activity.
		return netService.getDisease(Long.parseLong(diseaseId));
	}

	@OnClick({ R.id.iv_back, R.id.tv_back, R.id.rl_classical_symptom, R.id.rl_examine_symptom, R.id.rl_treat_symptom,
			R.id.rl_prevention_and_prognosis_symptom, R.id.btn_findhosp })
	public void OnClick(View view) {
		switch (view.getId()) {
		// Hands the disease's common department id to the hospital list under the "deptId" key.
		case R.id.btn_findhosp:
			Intent intent = new Intent(NXShowSymptomActivity.this, NXGetHospsActivity.class);
			intent.putExtra("deptId", diseaseResp.getComDeptId());
			startActivity(intent);
			break;

		case R.id.rl_classical_symptom:
			if (classicalExpanded) {
				// When the section's text is empty, its arrow and text are both hidden and the
				// flag stays true, so every later click hides them again.
				if (!TextUtils.isEmpty(diseaseResp.getSymptom())) {
					classicalSymptomImage.setBackgroundResource(R.drawable.blue_up);
					classicalSymptomText.setVisibility(View.VISIBLE);
					classicalExpanded = false;
				} else {
					classicalSymptomImage.setVisibility(View.GONE);
					classicalSymptomText.setVisibility(View.GONE);
				}
			} else {
				// Collapsing restores the "more" arrow and resets the flag so the next click
				// expands.
				classicalSymptomImage.setBackgroundResource(R.drawable.blue_more);
				classicalSymptomText.setVisibility(View.GONE);
				classicalExpanded = true;
			}
			break;

		case R.id.rl_examine_symptom:
			if (examineExpanded) {
				if (!TextUtils.isEmpty(diseaseResp.getExamination())) {
					examineSymptomImage.setBackgroundResource(R.drawable.blue_up);
					examineSymptomText.setVisibility(View.VISIBLE);
					examineExpanded = false;
				} else {
					examineSymptomImage.setVisibility(View.GONE);
					examineSymptomText.setVisibility(View.GONE);
				}
			} else {
				examineSymptomImage.setBackgroundResource(R.drawable.blue_more);
				examineSymptomText.setVisibility(View.GONE);
				examineExpanded = true;
			}
			break;

		case R.id.rl_treat_symptom:
			if (treatExpanded) {
				if (!TextUtils.isEmpty(diseaseResp.getCure())) {
					treatSymptomImage.setBackgroundResource(R.drawable.blue_up);
					treatSymptomText.setVisibility(View.VISIBLE);
					treatExpanded = false;
				} else {
					treatSymptomImage.setVisibility(View.GONE);
					treatSymptomText.setVisibility(View.GONE);
				}
			} else {
				treatSymptomImage.setBackgroundResource(R.drawable.blue_more);
				treatSymptomText.setVisibility(View.GONE);
				treatExpanded = true;
			}
			break;

		case R.id.rl_prevention_and_prognosis_symptom:
			if (preventionExpanded) {
				if (!TextUtils.isEmpty(diseaseResp.getPrecaution())) {
					preventionSymptomImage.setBackgroundResource(R.drawable.blue_up);
					preventionSymptomText.setVisibility(View.VISIBLE);
					preventionExpanded = false;
				} else {
					preventionSymptomImage.setVisibility(View.GONE);
					preventionSymptomText.setVisibility(View.GONE);
				}
			} else {
				preventionSymptomImage.setBackgroundResource(R.drawable.blue_more);
				preventionSymptomText.setVisibility(View.GONE);
				preventionExpanded = true;
			}
			break;

		case R.id.iv_back:
		case R.id.tv_back:
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_symptom);
		ViewUtils.inject(this);

		// Only the id is read here; the request itself waits for onResume, so each return to this
		// screen fetches again.
		diseaseId = getIntent().getStringExtra("id");

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(getString(R.string.nx_show_symptom_activity));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(getString(R.string.nx_show_symptom_activity));

		// With no "id" extra, no request is made and the screen keeps its layout text.
		if (diseaseId != null) {
			callGetDiseaseApi();
		}

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// Measured widths are only known once the window has focus after layout. firstFocus makes
		// the rows get built once, when both the focus and the departments are there.
		if (!hasFocus || !firstFocus || recomDepts == null) {
			return;
		}
		firstFocus = false;
		// Width a row can use: the container's measured width minus its left and right padding.
		int tvInfoWidth = containerLayout.getMeasuredWidth() - containerLayout.getPaddingRight()
				- containerLayout.getPaddingLeft();

		LayoutInflater inflater = getLayoutInflater();
		Paint paint;

		TextView textView = (TextView) inflater.inflate(R.layout.activity_showgoodat, null);
		paint = new Paint();
		// Non-text width of one label, its compound left and right padding, added to the measured
		// text width to get each item's width.
		int symptomNonTextWidth = textView.getCompoundPaddingLeft() + textView.getCompoundPaddingRight();

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// The 1-pixel right margin is why each placed item costs its width plus one in the width
		// arithmetic below.
		layoutParams.setMargins(0, 0, 1, 0);
		// The paint uses the label's text size so that measureText matches how the label draws.
		paint.setTextSize(textView.getTextSize());

		LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);

		// The first row is attached before the loop, so the first names fill it.
		containerLayout.addView(linearLayout);

		LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Every row after the first gets a 5-pixel top margin.
		layoutParams1.setMargins(0, 5, 0, 0);

		// 按剩余宽度逐个排列推荐科室，放不下时换到新的一排
		int containerWidth = tvInfoWidth;
		if (recomDepts != null) {
			try {
				for (int i = 0; i < recomDepts.length; i++) {
					String strName = recomDepts[i];
					float textViewWidth = paint.measureText(strName);
					float itemWidth = textViewWidth + symptomNonTextWidth;

					// A row that has used all of its width starts a new row holding this name.
					if (containerWidth <= 0) {
						// 一行放不开了
						linearLayout = new LinearLayout(this);
						linearLayout.setLayoutParams(layoutParams1);
						linearLayout.setOrientation(LinearLayout.HORIZONTAL);

						addSymptomItem(inflater, linearLayout, layoutParams, strName);

						// 添加新的一排
						containerLayout.addView(linearLayout);
						containerWidth = tvInfoWidth;
						// Rounds the remainder and subtracts the 1-pixel margin. Example: 300 wide
						// and an item of 80.4 gives (int)(300 − 80.4 + 0.5) − 1 = 220 − 1 = 219.
						containerWidth = (int) (containerWidth - itemWidth + 0.5F) - 1;
					} else if (containerWidth > itemWidth) {
						addSymptomItem(inflater, linearLayout, layoutParams, strName);
						containerWidth = (int) (containerWidth - itemWidth + 0.5F) - 1;
					} else {
						linearLayout = new LinearLayout(this);
						linearLayout.setLayoutParams(layoutParams1);
						linearLayout.setOrientation(LinearLayout.HORIZONTAL);
						addSymptomItem(inflater, linearLayout, layoutParams, strName);
						containerLayout.addView(linearLayout);

						containerWidth = tvInfoWidth;
						containerWidth = (int) (containerWidth - itemWidth + 0.5F) - 1;
					}
				}
			} catch (Exception e) {

			}
		}
	}

	public void callGetDiseaseApi() {

		TaskScheduler taskScheduler = new TaskScheduler();
		taskScheduler.setTarget(this);
		// The wait dialog is hidden again as the first step of the listener.
		showPleaseWait();
		taskScheduler.setFunc("getDisease");
		taskScheduler.setArgs(null);
		taskScheduler.setOnResultListener(new TaskScheduler.OnResultListener() {
			@Override
			public void onResultCreated(TaskScheduler taskScheduler) {
				hideProgressDialog();

				// The scheduler's result is the GetDiseaseResp returned by getDisease.
				diseaseResp = (GetDiseaseResp) taskScheduler.getResult();

				if (!TextUtils.isEmpty(diseaseResp.toString())) {
					// All view updates and recomDepts are set inside this runnable on the UI
					// thread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Each empty field is shown as "" rather than its raw value.
							classicalSymptomText.setText(!TextUtils.isEmpty(diseaseResp.getSymptom()) ? diseaseResp
									.getSymptom() : "");
							examineSymptomText.setText(!TextUtils.isEmpty(diseaseResp
									.getExamination()) ? diseaseResp.getExamination()
									: "");
							treatSymptomText.setText(!TextUtils.isEmpty(diseaseResp
									.getCure()) ? diseaseResp.getCure() : "");
							preventionSymptomText.setText(!TextUtils.isEmpty(diseaseResp
									.getPrecaution()) ? diseaseResp.getPrecaution()
									: "");
							descriptionText.setText(!TextUtils.isEmpty(diseaseResp
									.getDesc()) ? diseaseResp.getDesc() : "");
							symptomNameText.setText(!TextUtils.isEmpty(diseaseResp
									.getName()) ? diseaseResp.getName() : "");

							try {
								if (!TextUtils.isEmpty(diseaseResp.getRecomDepts())) {

									// 去除多余的空格
									String strProject = removeDoubleSpaces(diseaseResp.getRecomDepts());

									if (!TextUtils.isEmpty(strProject.split("\\s{1,}").toString())) {
										// Splits on runs of whitespace. Example: "Cardiology
										// Surgery" becomes "Cardiology Surgery" and then
										// ["Cardiology", "Surgery"].
										recomDepts = strProject.split("\\s{1,}");
										// The window may have had its focus before this response came.
										onWindowFocusChanged(hasWindowFocus());
									}
								}
							} catch (Exception e) {
							}
						}
					});
				}
			}
		});

		// The request only starts here, after the function and the listener are set.
		taskScheduler.execute();
	}

}
