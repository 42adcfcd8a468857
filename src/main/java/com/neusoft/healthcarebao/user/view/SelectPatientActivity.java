/*
 * Shows the account's patients in a grid and returns the tapped patient's position to the caller.
 * Each resume while logged in reloads the patients for the saved userId. The first entry's error
 * fields decide between showing the grid (message 2) and sending the user to log in (message 1). A
 * tap on a patient returns result code 1 and saves that patient's id as defaultPatientId. A tap on
 * the extra trailing cell from the adapter opens the add-family-member flow instead.
 */
package com.neusoft.healthcarebao.user.view;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.user.controller.IUserService;
import com.neusoft.healthcarebao.user.model.PatientInfoDto;
import com.neusoft.widget.ActionBar;

import java.util.List;

/**
 * 选择就诊人的activity
 */
public class SelectPatientActivity extends HealthcarebaoNetworkActivity {
	/**
	 * Assigned in onInit, so it refers to the most recently created instance.
	 */
	public static Activity activity; // 选择就诊人页面，供其他页面finish该页面用
	private IUserService userService; // 就诊人Service
	private GridView grid_select_patient;
	private List<PatientInfoDto> patients; // 就诊人信息
	private String userId;
	/**
	 * Read from the "position" extra, default 0; the adapter marks the cell at this index.
	 */
	int userNo; // 标定该就诊人的位置

	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, so members added from the management page show up when
		// returning.
		if (app.isLogin()) {
			onRefresh(new HealthcarebaoNetworkActivity.OnRefreshLoadListener() {
				@Override
				public void onComplete() {
				}
			});
		}
	}

	@Override
	protected int onGetLayout() {
		return R.layout.activity_old_select_patient;
	}

	/**
	 * 初始化实体类
	 */
	@Override
	protected void onInit() {
		initActionBar();

		activity = this;

		grid_select_patient = (GridView) findViewById(R.id.grid_select_patient);

		userId = settings.getString("userId", "");
		userNo = getIntent().getIntExtra("position", 0);
	}

	private void initActionBar() {
		final ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("选择就诊人");
		actionBar.setLeftAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				SelectPatientActivity.this.finish();
			}
		});

		actionBar.setHomeAction(new ActionBar.Action() {
			/**
			 * 跳转至家庭成员管理页面
			 */
			@Override
			public void performAction(View view) {
				Intent intent = new Intent(SelectPatientActivity.this,
						FamilyMemberActivity.class);
				startActivity(intent);
			}

			public int getDrawable() {
				return 0;
			}

			@Override
			public String getText() {
				return "管理";
			}
		});

	}

	/**
	 * 加载就诊人列表
	 * 
	 */
	@Override
	protected void onLoadData() throws NetworkException {
		userService = app.getServiceFactory().CreateUserService();
		patients = userService.queryPatients("", userId, "", "", "");
		// An empty result posts no message, so the grid keeps whatever it showed before.
		if (patients.size() > 0) {
			// Errors come back inside the first element. Only empty errCode and errMsg count as
			// success; anything else is treated as an expired session.
			if (patients.get(0).getErrCode().equals("")
					&& patients.get(0).getErrMsg().equals("")) {
				setMessage(2);
			} else {
				setMessage(1);
			}
		}
	}

	/**
	 * 设置就诊人列表内容
	 * 
	 */
	@Override
	protected void onHandleMessage(Message msg) {
		if (msg.what == 1) {
			Toast.makeText(this, "您的账户信息失效，请重新登录", Toast.LENGTH_SHORT).show();
			app.setLogin(false);
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		} else if (msg.what == 2) {
			final SelectPatientAdapter adapter = new SelectPatientAdapter(this,
					patients, userNo);
			grid_select_patient.setAdapter(adapter);

			grid_select_patient.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Positions below the list size are patients; the adapter's extra last cell
					// (position == size) is the add entry.
					if (position < patients.size()) { // 返回选择的就诊人位置
						Intent intent = new Intent();
						intent.putExtra("position", position);
						setResult(1, intent);

						SharedPreferences.Editor editor = settings.edit();
						editor.putString("defaultPatientId", patients.get(position).getPatientId());
						// commit writes synchronously, so the saved default is stored before
						// finish runs.
						editor.commit();

						finish();
					} else { // 进入添加家庭成员界面
						Intent intent = new Intent(
								SelectPatientActivity.this,
								ChooseFamilyRelationActivity.class);
						intent.putExtra("modify","add");
						// The gender passed on is taken from the first patient in the list, not
						// from the tapped cell.
						intent.putExtra("gender", patients.get(0).getGender());
						startActivity(intent);
					}
				}
			});
		}
	}
}
