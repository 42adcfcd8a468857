/*
 * Title bar built in code: a white bar at least 48 dp tall, with a square back button on the left
 * and a single-line title in the centre. The back button calls the host Activity's onBackPressed,
 * so the context must be an Activity.
 */
package com.telralor.tim.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.niox.R;

/**
 * 标题栏：左边返回（关闭所在界面），中间标题
 */
public class TemplateTitle extends RelativeLayout {

	private TextView titleText;

	public TemplateTitle(final Context context, AttributeSet attrs) {
		super(context, attrs);
		// 48 dp in pixels, for example 96 px at density 2.0; it is used for both the minimum
		// height and the back button's square size.
		int height = (int) (48 * getResources().getDisplayMetrics().density);
		setMinimumHeight(height);
		setBackgroundResource(R.color.white);

		ImageView back = new ImageView(context);
		// The ids let rules and lookups elsewhere find these code-built views.
		back.setId(R.id.title_back);
		back.setImageResource(R.drawable.actionbar_return);
		back.setScaleType(ImageView.ScaleType.CENTER);
		LayoutParams backParams = new LayoutParams(height, height);
		backParams.addRule(ALIGN_PARENT_LEFT);
		backParams.addRule(CENTER_VERTICAL);
		addView(back, backParams);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((Activity) context).onBackPressed();
			}
		});

		titleText = new TextView(context);
		titleText.setId(R.id.title_text);
		// A plain setTextSize value is in sp, so 18 scales with the user's font setting.
		titleText.setTextSize(18);
		titleText.setGravity(Gravity.CENTER);
		titleText.setSingleLine(true);
		LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The title is centred on the whole bar, independently of the back button.
		titleParams.addRule(CENTER_IN_PARENT);
		addView(titleText, titleParams);
	}

	public void setTitleText(String title) {
		titleText.setText(title);
	}
}
