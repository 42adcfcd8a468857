/*
 * Shows the account's patient entries as a family list and reloads them from the server every time
 * the screen resumes. getPatientsFromSrv starts a TaskScheduler task. Its listener reads the
 * QueryPatientsResp and posts the list, tip and add-button updates to the UI thread.
 * findSelfPatient picks the entry with relation id "1", and that entry sets the static
 * oppositeGender. The scroll position is captured in onSaveInstanceState and reapplied on restore
 * and after each reload.
 */
package com.neusoft.niox.main.user.member;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.telralor.api1.tf.resp.PatientDto;
import com.telralor.api1.tf.resp.QueryPatientsResp;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.NXCacheUtils;
import com.telralor.logic.utils.TaskScheduler;

import java.io.Serializable;
import java.util.List;

// 家人列表
public class NXFamilyMemberActivity extends NXBaseActivity {

	private static LogUtils logger = LogUtils.getLog();

	@ViewInject(R.id.tv_member_tip)
	private TextView tvMemberTip;
	// 成员列表
	@ViewInject(R.id.lst_member)
	private ListView lstMember;

	@ViewInject(R.id.btn_add)
	private TextView btnAdd;

	/**
	 * Static, so every instance shares it. It starts at 0 and becomes 1 minus the self entry's
	 * gender code: "0" gives 1 and "1" gives 0. It keeps its last value when there is no self
	 * entry or the gender is empty or not a number.
	 */
	static int oppositeGender = 0;

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(getString(R.string.nx_family_member_activity));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(getString(R.string.nx_family_member_activity));
		// Runs on every resume, including the first display after onCreate and each return from
		// another screen.
		getPatientsFromSrv();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_family_member);
		// Fills the @ViewInject fields. They are null until this runs, so no view access may come
		// before it.
		ViewUtils.inject(this);
	}

	@OnClick(R.id.btn_add)
	public void onClickAdd(View v) {
		try {
			Intent intent = new Intent(this, NXPersonalInfoActivity.class);

			// The add flow always starts from relation id 8 with matching description and picture
			// values. It is passed as a Serializable extra under "keyRelation".
			Relation relation = new Relation();
			relation.setRelationId(8);
			relation.setRelDescResId(8);
			relation.setPicResId(R.drawable.pic_male_me);

			intent.putExtra("keyRelation", relation);

			// Drops whatever is cached under this key before the info screen opens.
			NXCacheUtils.remove("personalInfoCachePatientDto");
			startActivity(intent);
		} catch (Exception e) {
			logger.e("NXFamilyMemberActivity", "", e);
		}
	}

	public QueryPatientsResp queryPatients() {

		return netService.queryPatients(-1L, "", "", -1);
	}

	public void getPatientsFromSrv() {

		try {
			showPleaseWait();
			// The tip stays hidden from here on. It reappears only when a status-0 response
			// carries a non-null patient list.
			tvMemberTip.setVisibility(View.INVISIBLE);

			TaskScheduler.OnResultListener onResultListener = new TaskScheduler.OnResultListener() {
				@Override
				public void onResultCreated(TaskScheduler scheduler) {

					logger.d("NXFamilyMemberActivity",
							"in onResultCreated(), for queryPatients");

					hideProgressDialog();
					final QueryPatientsResp resp = (QueryPatientsResp) scheduler
							.getResult();
					// A null result stops here with the dialog already hidden and the tip still
					// invisible.
					if (resp == null) {
						return;
					}

					try {
						// A stored id that is not a number throws here. The outer catch then skips
						// the whole list update.
						final long patientId = Long.parseLong(NXThriftPrefUtils
								.getPatientId(getApplicationContext(), "-1"));
						int status = resp.getHeader().getStatus();

						logger.d("NXFamilyMemberActivity",
								"in onResultCreated(), for queryPatients, status="
										+ status + ", patientId=" + patientId);
						if (status == 0) {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									try {
										List<PatientDto> patientDtoList = resp
												.getPatients();
										if (patientDtoList != null) {
											// The member limit is nine. With 4 entries, avail is 5
											// and the add button shows. With 9, avail is 0 and the
											// button is hidden. More than nine gives a negative
											// avail.
											int maxCount = 9;
											int used = patientDtoList.size();
											int avail = maxCount - used;

											PatientDto patientDto = findSelfPatient(patientDtoList);
											if (patientDto != null
													&& !TextUtils
															.isEmpty(patientDto
																	.getGender())) {
												try {
													oppositeGender = 1 - Integer
															.parseInt(patientDto
																	.getGender());
												} catch (Exception e) {
													logger.e("NXFamilyMemberActivity",
															"ERROR !! patientDto.getGender()="
																	+ patientDto.getGender(),
															e);
												}
											}

											if (used < maxCount) {
												btnAdd.setVisibility(View.VISIBLE);
											}
											else {
												btnAdd.setVisibility(View.INVISIBLE);
											}

											String tip = String.format(
													getResources().getString(
															R.string.member_tip),
													used, avail);

											tvMemberTip.setText(tip);
											tvMemberTip
													.setVisibility(View.VISIBLE);

											FamilyMemberAdapter adapter = new FamilyMemberAdapter(
													NXFamilyMemberActivity.this,
													patientDtoList);

											adapter.setPatientId(patientId);

											lstMember.setAdapter(adapter);

											logger.d("NXFamilyMemberActivity",
													"in onResultCreated(), index="
															+ savedIndex
															+ ", top="
															+ savedTop);

											// Reapplies the position captured in
											// onSaveInstanceState. Both values start at 0, which
											// scrolls the list to the top.
											lstMember
													.setSelectionFromTop(
															savedIndex,
															savedTop);

										}
									} catch (Exception e) {
										logger.e("NXFamilyMemberActivity", "", e);
									}
								}
							});
						}
					} catch (Exception e) {
						logger.e("NXFamilyMemberActivity",
								"in onResultCreated(), for queryPatients !! ERROR ",
								e);
					}
				}
			};
			new TaskScheduler.Builder(this, "queryPatients", onResultListener)
					.execute();
		} catch (Exception e) {
			logger.e("NXFamilyMemberActivity", "getPatientsFromSrv ERROR !!", e);
		}
	}

	// Returns the last patient whose relation id is "1", or null if none.
	private PatientDto findSelfPatient(List<PatientDto> patientDtoList) {
		PatientDto selfPatient = null;
		try {
			// An exception part way through returns whatever match was found so far, possibly
			// null.
			for (PatientDto patientDto : patientDtoList) {
				if ("1".equals(patientDto.getRelationId())) {
					selfPatient = patientDto;
				}
			}
		} catch (Exception e) {
			logger.e("NXFamilyMemberActivity", "", e);
		}
		return selfPatient;
	}
	
	/**
	 * These are held in fields rather than written to outState, so they last only as long as this
	 * instance. They are written in onSaveInstanceState and read on restore and after each reload.
	 */
	private int savedIndex = 0;
	private int savedTop = 0;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		try {
			savedIndex = lstMember.getFirstVisiblePosition();

			View itemView = lstMember.getChildAt(0);

			// With no visible child, the offset falls back to 0.
			savedTop = itemView == null ? 0 : itemView.getTop();

			logger.d("NXFamilyMemberActivity",
					"in onSaveInstanceState(), index=" + savedIndex
							+ ", top=" + savedTop);
		} catch (Exception e) {
			logger.e("NXFamilyMemberActivity", "", e);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		

		try {
			logger.d("NXFamilyMemberActivity",
					"in onRestoreInstanceState(), index=" + savedIndex
							+ ", top=" + savedTop);
			// This can run before the asynchronous reload sets an adapter. The reload applies the
			// same position again once its data arrives.
			lstMember.setSelectionFromTop(savedIndex, savedTop);
		} catch (Exception e) {
			logger.e("NXFamilyMemberActivity", "", e);
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@OnClick(R.id.iv_back)
	public void onClickPrevious(View v) {
		logger.d("NXFamilyMemberActivity", "in onClickPrevious()");
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 0 together with result code 2 triggers this extra reload.
		if (0 == requestCode && 2 == resultCode) {
			getPatientsFromSrv();
		}
	}

	/**
	 * Holds the relation id, description and picture values for the next screen. It is
	 * Serializable so it can travel as an Intent extra. toString omits relationId.
	 */
	public static class Relation implements Serializable {

		public int getPicResId() {
			return picResId;
		}

		public int getRelDescResId() {
			return relDescResId;
		}

		public int getRelationId() {
			return relationId;
		}

		public void setPicResId(int picResId) {
			this.picResId = picResId;
		}

		public void setRelDescResId(int relDescResId) {
			this.relDescResId = relDescResId;
		}

		public void setRelationId(int relationId) {
			this.relationId = relationId;
		}

		@Override
		public String toString() {
			return "Relation{" + "picResId=" + picResId + ", relDescResId="
					+ relDescResId + '}';
		}

		int picResId;

		int relDescResId;

		int relationId;
	}
}
