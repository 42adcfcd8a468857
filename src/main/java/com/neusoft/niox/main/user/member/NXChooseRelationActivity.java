/*
 * Fills a grid with ten relation choices for adding a family member. init builds three parallel
 * arrays of picture, label and relation id, swaps the spouse picture according to the
 * KEY_SPOUSE_GENDER extra, and hands the list to ChooseRelationAdapter together with whether the
 * screen was opened from patient info. When an activity started with REQUEST_CODE_ADD_FAMILY
 * returns RESULT_OK, this screen sets BACK_FROM_ADD_FAMILY and closes. Pause and resume report the
 * page to Umeng analytics.
 */
package com.neusoft.niox.main.user.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.NXCacheUtils;

import java.util.ArrayList;
import java.util.List;

public class NXChooseRelationActivity extends NXBaseActivity {
	private static LogUtils logger = LogUtils.getLog();
	public static final String KEY_SPOUSE_GENDER = "keySpouseGender";
	@ViewInject(R.id.gv_choose_relation)
	private GridView relationGrid;
	/**
	 * True when the screen was opened from patient info; it is passed on to ChooseRelationAdapter.
	 */
	private boolean fromPatientInfo = false;

	private void init() {
		try {
			Intent intent = getIntent();

			// The extra is stored and tested in one step; outside the patient-info flow, the
			// cached personal-info patient is removed.
			if (!(fromPatientInfo = intent.getBooleanExtra(
					"isFromPatientInfo", false))) {
				NXCacheUtils
						.remove("personalInfoCachePatientDto");
			}

			// Spouse gender defaults to 0; only 1 gives the male picture, and any other value
			// gives the female one.
			int spouseGender = getIntent().getIntExtra(KEY_SPOUSE_GENDER,
					0);

			List<ChooseRelationAdapter.Relation> relations = new ArrayList<ChooseRelationAdapter.Relation>();
			int imageIds[] = new int[] { R.drawable.pic_grandpa,
					R.drawable.pic_grandma, R.drawable.pic_male_me,
					R.drawable.pic_boy, R.drawable.pic_girl,
					R.drawable.pic_male_me, R.drawable.pic_female_me,
					R.drawable.pic_male_me, R.drawable.pic_male_me,
					R.drawable.pic_male_me };
			int textIds[] = new int[] { R.string.relation_dad,
					R.string.relation_mom, R.string.relation_spouse,
					R.string.relation_son, R.string.relation_daughter,
					R.string.relation_brother, R.string.relation_sister,
					R.string.relation_rel, R.string.reletion_friend,
					R.string.relation_other };
			// 与 textIds 对应的关系 id
			int index[] = new int[] { 3, 2, 11, 6, 7, 4, 5, 8, 9, 10 };
			// The loop bound of 10 must match the length of all three arrays. Entry i takes
			// imageIds[i], textIds[i] and index[i]; for example, entry 0 is father with relation
			// id 3, which FamilyMemberAdapter turns into avatar case 2.
			for (int i = 0; i < 10; i++) {
				ChooseRelationAdapter.Relation relation = new ChooseRelationAdapter.Relation();
				// 配偶头像按性别选择
				if (2 == i) {
					if (1 == spouseGender) {
						relation.picResId = imageIds[i];
					} else {
						relation.picResId = R.drawable.pic_female_me;
					}
				} else {
					relation.picResId = imageIds[i];
				}
				
				relation.relDescResId = textIds[i];
				relation.relationId = index[i];
				relations.add(relation);
			}

			ChooseRelationAdapter adapter = new ChooseRelationAdapter(this,
					relations, fromPatientInfo);
			relationGrid.setAdapter(adapter);
		} catch (Exception e) {
			logger.e("NXChooseRelationActivity", "", e);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (ActivityRequestCode.REQUEST_CODE_ADD_FAMILY == requestCode
				&& Activity.RESULT_OK == resultCode) {
			try {
				// Forwards the success to this screen's own caller as BACK_FROM_ADD_FAMILY instead
				// of RESULT_OK.
				setResult(ActivityResultCode.BACK_FROM_ADD_FAMILY);
				finish();
			} catch (Exception e) {
				logger.e("NXChooseRelationActivity", "", e);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 返回按钮
	@OnClick(2131297262)
	public void onClickPrevious(View source) {
		logger.d("NXChooseRelationActivity", "in onClickPrevious()");

		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_relation);
		ViewUtils.inject(this);

		init();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Page end here and page start in onResume use the same string resource, so the two
		// reports name the same page.
		MobclickAgent.onPageEnd(getString(R.string.nx_choose_relation_activity));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(getString(R.string.nx_choose_relation_activity));
	}

}
