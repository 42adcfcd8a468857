/*
 * Lets the user edit one free-text health card item in a single field. The caller passes a title
 * and the optional current text as extras; confirm returns non-empty text under "keyResultContent"
 * with RESULT_OK, while empty text or the back arrow returns RESULT_CANCELED.
 */
package com.neusoft.niox.main.user.member;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.telralor.logic.utils.LogUtils;

/**
 * @Desc 编辑健康卡项界面（添加、编辑）
 *
 */
public class NXHealthyCardEditActivity extends NXBaseActivity {
	
	private static LogUtils log = LogUtils.getLog();
	
	/**
	 * Intent extra keys for the item title and its current text; the title also names the
	 * analytics page.
	 */
	public static final String KEY_EDIT_TITLE = "keyEditTitle";
	public static final String KEY_EDIT_CONTENT = "keyEditContent";
	
	/**
	 * 标题
	 */
	@ViewInject(R.id.tv_title)
	private TextView tvTitle;
	
	/**
	 * 输入内容 
	 */
	@ViewInject(R.id.et_content)
	private EditText etContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_healthy_card_edit);
		ViewUtils.inject(this);
		
		this.init();
	}
	
	private void init() {
		try {
			String title = getIntent().getStringExtra(KEY_EDIT_TITLE);
			if (!TextUtils.isEmpty(title)) {
				tvTitle.setText(title);
			}
			
			String content = getIntent().getStringExtra(KEY_EDIT_CONTENT);
			if (!TextUtils.isEmpty(content)) {
				etContent.setText(content);
			} else {
				// With no existing text, the hint becomes the enter_tip string followed by the
				// title.
				if (!TextUtils.isEmpty(title)) {
					String tips = getString(R.string.enter_tip) + title;
					etContent.setHint(tips);
				}
			}
		} catch (Exception e) {
			log.e("NXHealthyCardEditActivity", "", e);
		}
	}
	
	
	@OnClick(R.id.btn_confirm)
	public void onClickConfirm(View view) {
		try {
			String content = etContent.getText().toString();
			// Confirming an empty field cancels instead, so an empty string is never returned as a
			// result.
			if (!TextUtils.isEmpty(content)) {
				Intent result = new Intent();
				result.putExtra("keyResultContent", content);
				setResult(RESULT_OK, result);
				
				log.d("NXHealthyCardEditActivity", "in onClickConfirm, content=" + content);
			} else { // content为空
				setResult(RESULT_CANCELED);
			}
			
			finish();
		} catch (Exception e) {
			log.e("NXHealthyCardEditActivity", "", e);
		}
	}
	
	@OnClick(R.id.layout_previous)
	public void onClickPrevious(View view) {
		try {
			log.d("NXHealthyCardEditActivity", "in onClickPrevious()");
			
			setResult(RESULT_CANCELED);
			finish();
		} catch (Exception e) {
			log.e("NXHealthyCardEditActivity", "", e);
		}
	}

	@Override
	protected void onResume() {
		try {
			super.onResume();
			
			MobclickAgent.onResume(this);
			// The page is named by the title extra and ended under the same name in onPause.
			MobclickAgent.onPageStart(getIntent().getStringExtra(KEY_EDIT_TITLE));
		} catch (Exception e) {
			// DO NOTHING...
		}
	}
	

	@Override
	protected void onPause() {
		try {
			super.onPause();
			
			MobclickAgent.onPause(this);
			MobclickAgent.onPageEnd(getIntent().getStringExtra(KEY_EDIT_TITLE));
		} catch (Exception e) {
		}
		
	}
}
