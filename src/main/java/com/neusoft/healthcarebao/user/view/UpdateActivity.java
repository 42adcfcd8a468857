/*
 * Plain screen that shows fixed update notes in the update text view under an action bar whose
 * back action closes it.
 */
package com.neusoft.healthcarebao.user.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;
import com.neusoft.widget.ActionBar;

public class UpdateActivity extends Activity {
	private TextView content = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.updatecontent);
		initActionBar();
		content = (TextView) findViewById(R.id.update);
		// Hard-coded here; changing the notes means editing this string.
		String updateContent = "1、多维度搜索;\n2、住院功能，已出院和住院中的明细;\n3、删除家庭成员。";
		this.content.setText(updateContent);
	}

	/**
	 * Must run after setContentView, because it looks up the action bar in the inflated layout.
	 */
	public void initActionBar() {
		final ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("更新内容");
		actionBar.setLeftAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				UpdateActivity.this.finish();
			}
		});
	}
}
