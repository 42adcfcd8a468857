/*
 * Runs a screen for writing a note, with a date row, a text field and an extra panel below the
 * field. Tapping the date row shows or hides an inline date picker, and each chosen date is copied
 * into a label as year-month-day. An icon shows or hides the panel; if the soft keyboard is up, it
 * is hidden first and the panel appears 100 ms later, while tapping the text field hides the panel
 * again. A layout listener measures the keyboard on every layout pass and sizes the panel to that
 * height, falling back to 280 dp. onCreate must inflate the layout and inject the views before
 * initView binds them.
 */
package com.neusoft.niox.main.guide.pregnant;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class NXCreateNewNoteActivity extends NXBaseActivity {
	/**
	 * Click window in milliseconds: throttleFirst passes the first click and drops any further
	 * click within the window, so a double tap runs each action once.
	 */
	public static final int THROTTLE_TIME = 500;

	/**
	 * 返回按钮
	 */
	@ViewInject(R.id.layout_previous)
	private AutoScaleLinearLayout layoutPrevious;
	/**
	 * 设置日期点击
	 */
	@ViewInject(R.id.rl_note_date)
	private AutoScaleRelativeLayout noteDateLayout;
	/**
	 * 显示选择的日期
	 */
	@ViewInject(R.id.tv_note_time)
	private TextView noteTimeText;
	/**
	 * 设置选择的日期
	 */
	@ViewInject(R.id.dp_note_time)
	private DatePicker noteTimePicker;
	/**
	 * 点击输入框后展开的页面
	 */
	@ViewInject(R.id.ll_input_panel)
	private AutoScaleLinearLayout inputPanel;
	/**
	 * 用于给键盘分配的空间
	 */
	@ViewInject(R.id.ll_text_panel)
	private AutoScaleLinearLayout textPanel;
	/**
	 * 备忘录输入框
	 */
	@ViewInject(R.id.et_note_text)
	private EditText noteText;
	/**
	 * 点击表情/键盘按钮
	 */
	@ViewInject(R.id.iv_note_more)
	private ImageView moreIcon;
	/**
	 * 表情面板
	 */
	@ViewInject(R.id.ll_more_panel)
	private AutoScaleLinearLayout morePanel;

	/**
	 * Built on the thread that constructs the activity; it is used only to delay showing the
	 * panel.
	 */
	Handler handler = new Handler();

	/**
	 * Last measured gap between the root view's bottom and the bottom of the visible frame,
	 * written by the layout listener; a gap above 150 px counts as an open keyboard.
	 */
	int keyboardHeight;
	/**
	 * 隐藏软键盘
	 */
	public void hideSoftKeyboard(View view) {
		// The token only identifies the window the view is attached to, so any attached view of
		// this screen closes the keyboard; flag 0 asks for no special hide mode.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * Scales by screen density and adds 0.5 before the int cast to round to the nearest pixel,
	 * e.g. 280 dp at density 1.5 gives 420.5, then 420.
	 */
	private int dpToPx(Context context, float dp)
	{
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int)(dp * scale + 0.5f);
	}

	private void initView() {
		// 返回
		RxView.clicks(layoutPrevious)
				.throttleFirst(NXCreateNewNoteActivity.THROTTLE_TIME,
						TimeUnit.MILLISECONDS).compose(this.bindToLifecycle())
				.subscribe(new Action1<Void>() {
					@Override
					public void call(Void aVoid) {
						finish();
					}
				});

		// Only VISIBLE counts as shown, so a picker that is GONE or INVISIBLE becomes VISIBLE on
		// the next tap.
		RxView.clicks(noteDateLayout)
				.throttleFirst(THROTTLE_TIME,
						TimeUnit.MILLISECONDS).compose(this.bindToLifecycle())
				.subscribe(new Action1<Void>() {
					@Override
					public void call(Void aVoid) {
						if (noteTimePicker.getVisibility() == View.VISIBLE){
							noteTimePicker.setVisibility(View.GONE);
						}
						else {
							noteTimePicker.setVisibility(View.VISIBLE);
						}
					}
				});

		// Calendar.MONTH is zero-based, hence the +1 in the label, and the parts are not
		// zero-padded, so month index 2 and day 5 appear as "3-5" after the year.
		Calendar calendar = Calendar.getInstance();
		int mYear= calendar.get(Calendar.YEAR);
		int mMonth=calendar.get(Calendar.MONTH);
		int mDay=calendar.get(Calendar.DAY_OF_MONTH);
		noteTimeText.setText(String.format("%1$s-%2$s-%3$s", mYear,
				(mMonth+1), mDay));
		// The picker starts on today's date, matching the label set just above; later changes
		// rewrite the label in the same format.
		noteTimePicker.init(mYear,
				mMonth,
				mDay,
				new DatePicker.OnDateChangedListener() {
					public void onDateChanged(
							DatePicker view,
							int year,
							int monthOfYear,
							int dayOfMonth) {

						noteTimeText.setText(String.format("%1$s-%2$s-%3$s", year,
								(monthOfYear+1), dayOfMonth));
					}
				});

		RxView.clicks(moreIcon)
				.throttleFirst(THROTTLE_TIME,
						TimeUnit.MILLISECONDS).compose(this.bindToLifecycle())
				.subscribe(new Action1<Void>() {
					@Override
					public void call(Void aVoid) {
						// A visible panel is just hidden; otherwise the keyboard is checked first
						// so that the panel and the keyboard are not both shown.
						if (morePanel.getVisibility() == View.VISIBLE) {
							morePanel.setVisibility(View.GONE);
						} else {
							InputMethodManager imm = (InputMethodManager) getSystemService(
									Context.INPUT_METHOD_SERVICE);
							// True when the text field is the input method's current target; in
							// that case the panel is shown 100 ms after the hide request instead
							// of at once.
							if (imm.isActive(noteText)) {
								hideSoftKeyboard(noteText);
								handler.postDelayed(new Runnable() {
									@Override
									public void run() {
										NXCreateNewNoteActivity.this.runOnUiThread(
												new Runnable() {
													@Override
													public void run() {
														morePanel.setVisibility(
																View.VISIBLE);
													}
												});
									}
								}, 100);
							} else {
								morePanel.setVisibility(View.VISIBLE);
							}
						}
					}
				});

		// 点击文本输入框隐藏表情面板
		RxView.clicks(noteText)
				.throttleFirst(THROTTLE_TIME,
						TimeUnit.MILLISECONDS).compose(this.bindToLifecycle())
				.subscribe(new Action1<Void>() {
					@Override
					public void call(Void aVoid) {
						// Only the panel is hidden here; bringing up the keyboard is left to the
						// text field's own focus handling.
						morePanel.setVisibility(View.GONE);
					}
				});

		// 获取输软键盘的高度
		inputPanel.getViewTreeObserver()
				.addOnGlobalLayoutListener(
						new ViewTreeObserver.OnGlobalLayoutListener() {

							@Override
							public void onGlobalLayout() {
								// The visible display frame excludes the area covered by the
								// keyboard, so root height minus its bottom is the keyboard
								// height, e.g. 1920 - 1100 = 820 px, which is above 150 and sizes
								// the panel to 820.
								Rect r = new Rect();
								textPanel.getWindowVisibleDisplayFrame(r);
								int screenHeight = textPanel.getRootView()
										.getHeight();
								keyboardHeight = screenHeight - r.bottom;

								if (keyboardHeight > 150) {

									AutoScaleLinearLayout.LayoutParams
											layoutParams = (AutoScaleLinearLayout.LayoutParams) morePanel
											.getLayoutParams();
									// Set only on a change: setting it lays the window out again,
									// which would call this listener again without end.
									if (layoutParams.height != keyboardHeight) {
										layoutParams.height = keyboardHeight;
										morePanel.setLayoutParams(layoutParams);
									}
								} else {
									AutoScaleLinearLayout.LayoutParams
											layoutParams = (AutoScaleLinearLayout.LayoutParams) morePanel
											.getLayoutParams();
									// With no keyboard the gap is 150 px or less and the panel
									// returns to 280 dp, converted again on each layout pass; the
									// same change check as above stops repeated relayouts.
									if (layoutParams.height != dpToPx(NXCreateNewNoteActivity.this, 280)) {
										layoutParams.height = dpToPx(
												NXCreateNewNoteActivity.this, 280);
										morePanel.setLayoutParams(layoutParams);
									}
								}
							}
						});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before injection, because the injector finds each annotated
		// field's view by its id in the content view.
		setContentView(R.layout.activity_create_new_note);
		ViewUtils.inject(this);
		initView();
	}
}
