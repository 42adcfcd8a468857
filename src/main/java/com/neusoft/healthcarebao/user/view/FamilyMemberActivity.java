/*
 * Shows the logged-in account's family members and lets the user add one, open one, or delete one
 * by long press. onLoadData fetches the list through the user service and posts code 1 to draw it
 * or code 2 to force a new login; onHandleMessage then builds the adapter and listeners from
 * familyLists. Deletion runs on its own thread and reports back through the handler field, whose
 * success path triggers another refresh. The default member's id is kept in settings under
 * "defaultPatientId" and its list index in defaultNo.
 */
package com.neusoft.healthcarebao.user.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.user.controller.FamilyMemberSimpleAdapter;
import com.neusoft.healthcarebao.user.controller.IUserService;
import com.neusoft.healthcarebao.user.model.PatientInfoDto;
import com.neusoft.widget.ActionBar;
import com.telralor.api1.tf.req.RemovePatientReq;
import com.telralor.api1.tf.resp.RemovePatientResp;

import java.util.List;

/**
 * 家庭成员列表 页面
 */
public class FamilyMemberActivity extends HealthcarebaoNetworkActivity {

	/**
	 * Filled by onLoadData; entry 0 supplies the gender passed to other screens and cannot be
	 * deleted.
	 */
	private List<PatientInfoDto> familyLists;
	private IUserService userService;
	/**
	 * Index in familyLists of the default member, passed to the adapter.
	 */
	int defaultNo = 0;
	private String userId;
	TextView righttext;
	ImageButton leftbutton;
	ActionBar actionBar;
	private ListView family_member_listview;
	private TextView tv_tips;
	String defaultPatientId;
	private String result = "";

	@Override
	protected int onGetLayout() {
		return R.layout.family_number;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the list each time the screen comes back, so changes made on other screens show
		// up; skipped when logged out.
		if (app.isLogin()) { // 刷新列表
			this.onRefresh(new OnRefreshLoadListener() {
				@Override
				public void onComplete() {
				}
			});
		}
	}

	@Override
	protected void onInit() {

		family_member_listview = (ListView) findViewById(R.id.family_member_listview);
		tv_tips = (TextView) findViewById(R.id.tv_tips);

		leftbutton = (ImageButton) findViewById(R.id.ui_frame_actionbar_leftbtn);
		righttext = (TextView) findViewById(R.id.ui_frame_actionbar_righttext);

		leftbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		righttext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FamilyMemberActivity.this,
						ChooseFamilyRelationActivity.class);
				intent.putExtra("modify", "add");
				// The gender extra comes from the first entry, not from the member being added.
				intent.putExtra("gender", familyLists.get(0).getGender());
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onLoadData() throws NetworkException {
		// 从SharedPreferences获取用户ID patientId
		userId = settings.getString("userId", "");
		defaultPatientId = settings.getString("defaultPatientId", "");

		// 获取家庭成员列表
		userService = app.getServiceFactory().CreateUserService();
		familyLists = userService.queryPatients("", userId, "", "", "");
		// A null or empty result posts no message, so the list and tips stay as they were.
		if (familyLists != null && familyLists.size() > 0) { // success
			// An empty error code or an empty error message is enough to count as success; only
			// when both are filled does the code ask for a new login.
			if (familyLists.get(0).getErrCode().equals("") || familyLists.get(0).getErrMsg().equals("")) {
				setMessage(1);
			} else {
				setMessage(2);
			}
		}
	}

	@Override
	protected void onHandleMessage(Message msg) {

		if (msg.what == 1) {
			// Takes the index whose patient id matches the stored default; if several match, the
			// last one wins.
			for (int i = 0; i < familyLists.size(); i++) {
				if (defaultPatientId.equals(familyLists.get(i).getPatientId())) {
					defaultNo = i;
				}
			}
			// An index of 0 also covers the case where the stored default matched nothing, so the
			// first entry's id is then saved as the new default.
			if (defaultNo == 0) {
				defaultPatientId = familyLists.get(0).getPatientId();
				settings.edit().putString("defaultPatientId", defaultPatientId)
						.commit();
			}

			FamilyMemberSimpleAdapter adapter = new FamilyMemberSimpleAdapter(
					this, familyLists, defaultNo);
			// The list is capped at nine: with three entries the tip reads added 3, can add 6 and
			// the add button stays; at nine or more the button is hidden.
			if (familyLists.size() < 9) {
				righttext.setVisibility(View.VISIBLE);
				tv_tips.setText("已添加" + familyLists.size() + "位家庭成员，还可以添加"
						+ (9 - familyLists.size()) + "位");
			} else if (familyLists.size() >= 9) {
				righttext.setVisibility(View.GONE);
				tv_tips.setText("已添加" + familyLists.size() + "位家庭成员，还可以添加"
						+ (0) + "位");
			}
			family_member_listview.setAdapter(adapter);

			family_member_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					Intent intent = new Intent(FamilyMemberActivity.this,
							HealthyCardActivity.class);
					intent.putExtra("patientId", familyLists.get(arg2)
							.getPatientId());
					// Gender again comes from entry 0, while patientId and relationId come from
					// the tapped row.
					intent.putExtra("gender", familyLists.get(0).getGender());
					intent.putExtra("relationId", familyLists.get(arg2)
							.getRelationId());
					startActivity(intent);
				}
			});

			family_member_listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

				@Override
				public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
						final int position, long arg3) {

					// Position 0 is never offered for deletion; returning true consumes the long
					// press so the item click does not also fire.
					if (position != 0) {
						new AlertDialog.Builder(FamilyMemberActivity.this)
								.setTitle("提示")
								.setMessage("是否删除家庭成员？")
								.setNegativeButton(
										"取消",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												dialog.dismiss();
											}
										})
								.setPositiveButton(
										"确认",
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												deleteFamilyMember(position);
											}
										}).show();
					}
					return true;
				}
			});

		} else if (msg.what == 2) {
			Toast.makeText(FamilyMemberActivity.this, "账户信息失效，请重新登录。", Toast.LENGTH_SHORT)
					.show();
			app.setLogin(false); // 重置为未登录
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
			finish();
		}

	}

	private void deleteFamilyMember(final int position) {
		// The remove request runs on a worker thread because it is a network call; results reach
		// the UI through handler messages, while the login redirect is started directly from this
		// thread.
		Thread thread = new Thread(new Runnable() {
			public void run() {
				RemovePatientReq removePatientReq = new RemovePatientReq();
				// Patient ids are held as strings and parsed to long for the request.
				removePatientReq.setPatientId(Long.parseLong(familyLists.get(
						position).getPatientId()));

				RemovePatientResp removePatientResp = (RemovePatientResp) nioxApi
						.requestSslService("removePatient", removePatientReq);

				if (removePatientResp.getHeader().getStatus() == 0) {
					// Deleting the default member resets defaultNo to 0 before the refresh works
					// out the default again.
					if (position == defaultNo) {
						defaultNo = 0;
					}
					handler.sendEmptyMessage(2);
				}
				// token失效，token为空，需要重新登录
				else if (removePatientResp.getHeader().getStatus() == -3
						|| removePatientResp.getHeader().getStatus() == -4) {
					Intent intent = new Intent(FamilyMemberActivity.this,
							LoginActivity.class);
					startActivity(intent);
				} else {
					// Any other status posts code 1, with result as the toast text.
					Message m = new Message();
					m.what = 1;
					m.obj = result;
					handler.sendMessage(m);
				}
			}
		});
		thread.start();
	}

	/**
	 * Runs on the main thread and is separate from onHandleMessage, so code 2 here means a
	 * successful delete rather than a lost session.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			if (msg.what == 2) {
				Toast.makeText(FamilyMemberActivity.this, "删除成功", Toast.LENGTH_SHORT)
						.show();
				onRefresh(new OnRefreshLoadListener() {
					@Override
					public void onComplete() {
					}
				});
			}
            else if (msg.what == 1) {
				Toast.makeText(FamilyMemberActivity.this, msg.obj + "",
						Toast.LENGTH_SHORT).show();
			} 
		}
	};


}
