/*
 * Settings screen for the gesture lock. onInit resets isChange and inputNo, then reads gesturePwd,
 * isShowGesture and isSetGesture to set two toggles and show or hide the extra rows. Toggling the
 * lock in either direction opens GesturePwdActivity. With a stored password it first sets
 * closePwd. Without one it resets the GUE_PWD flags so drawing starts fresh. The change link sets
 * isChange before opening the same screen, and the show toggle flips isShowGesture.
 */
package com.neusoft.healthcarebao.setting.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.widget.ActionBar;

/**
 * @desc 手势密码Activity
 * @package com.neusoft.healthcarebao.setting.view
 */
public class GestureActivity extends HealthcarebaoNetworkActivity {
	private ToggleButton cb_gesture;
	private ToggleButton cb_show_gesture;
	private RelativeLayout layout_show_gesture;
	private TextView change_gesture;
	private String gesturePwd;
	private boolean isShowGesture;
	boolean isSetGesture;//是否设置手势密码
	/**
	 * Public static flag that is set true only by the change link and reset to false in every
	 * onInit.
	 */
	public static boolean isChange = false;//是否更改手势密码
	@Override
	protected int onGetLayout() {
		return R.layout.activity_gesture;
	}

	@Override
	protected void onInit() {
		initActionBar();
		isChange = false;
		// GesturePwdActivity reads inputNo when changePwd is set; 1 and 2 select its prompts, and
		// this reset value 0 selects neither.
		settings.edit().putInt("inputNo", 0).commit();
		cb_gesture = (ToggleButton)findViewById(R.id.cb_gesture);
		cb_show_gesture = (ToggleButton)findViewById(R.id.cb_show_gesture);
		layout_show_gesture = (RelativeLayout)findViewById(R.id.layout_show_gesture);
		change_gesture=(TextView)findViewById(R.id.change_gesture);
		change_gesture.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(GestureActivity.this, GesturePwdActivity.class);
				isChange = true;
				startActivity(intent);
			}
		});
		// Read at init; the lock toggle reads the password again when it changes.
		gesturePwd = settings.getString("gesturePwd", "");
		isShowGesture = settings.getBoolean("isShowGesture", false);
		isSetGesture = settings.getBoolean("isSetGesture", false);
		if (isSetGesture) {
			// Restoring state happens before the listeners are attached below, so these setChecked
			// calls trigger no listener.
			cb_gesture.setChecked(true);
			layout_show_gesture.setVisibility(View.VISIBLE);
			change_gesture.setVisibility(View.VISIBLE);
			if (isShowGesture) {
				cb_show_gesture.setChecked(true);
			} else {
				cb_show_gesture.setChecked(false);
			}
		} else {
			cb_gesture.setChecked(false);
			layout_show_gesture.setVisibility(View.GONE);
			change_gesture.setVisibility(View.GONE);
		}
		cb_gesture.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
						// The new checked value is ignored; the direction is decided only by
						// whether a password is stored, read fresh each time.
						gesturePwd = settings.getString("gesturePwd", "");
						if (!gesturePwd.equals("")) {
							// Rows are hidden before the drawing screen opens and are not shown
							// again by this code, since onInit is not rerun on return.
							layout_show_gesture.setVisibility(View.GONE);
							change_gesture.setVisibility(View.GONE);
							Intent intent = new Intent(GestureActivity.this, GesturePwdActivity.class);
							settings.edit().putBoolean("closePwd", true).commit();
							startActivity(intent);
						} else {
							Intent intent = new Intent(GestureActivity.this, GesturePwdActivity.class);
							SharedPreferences shareDate=getSharedPreferences("GUE_PWD", MODE_PRIVATE);
							// Both flags false makes GesturePwdActivity.getSetPwd show the
							// first-draw prompt and clear the file.
							shareDate.edit().putBoolean("SECOND_ERROR", false).commit();
							shareDate.edit().putBoolean("IS_SET_FIRST", false).commit();
							startActivity(intent);
						}
					}
				});
		cb_show_gesture.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
						// Works from the stored value, not the field read at init. If the user
						// checks the box while the store holds false, setChecked(true) matches the
						// current state, so the listener does not fire again, and true is saved.
						if (settings.getBoolean("isShowGesture", false)) {
							cb_show_gesture.setChecked(false);
							settings.edit().putBoolean("isShowGesture", false).commit();
						} else {
							cb_show_gesture.setChecked(true);
							settings.edit().putBoolean("isShowGesture", true).commit();
						}
						
					}
				});
	} 
	
	/**
	 * 初始化标题
	 */
	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("手势密码");
		actionBar.setLeftAction(new ActionBar.BackAction() {

			@Override
			public void performAction(View view) {
				finish();
			}
		});
	}

	@Override
	protected void onLoadData() throws NetworkException {

	}

	@Override
	protected void onHandleMessage(Message msg) {

	}
}
