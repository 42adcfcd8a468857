/*
 * Shows one disease's details, fetched by the diseaseId intent extra, and lays out its recommended
 * departments as wrapping rows of tags. onInit binds the views and sets the action bar title.
 * onLoadData fetches a DiseasesDto through the appointment service, and onHandleMessage reads that
 * DTO, so it relies on onLoadData having run first. onHandleMessage fills the description and four
 * collapsible text sections, wires their toggles and splits the recommended departments into tags.
 * The tag rows are built in onWindowFocusChanged once the container has a measured width, and
 * isFristTime ensures they are added only once.
 */
package com.neusoft.healthcarebao.guidDiagnosis.view;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.controller.IAppointmentService;
import com.neusoft.healthcarebao.appointment.view.SelectHospActivity;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.pay.model.DiseasesDto;
import com.neusoft.widget.ActionBar;

public class ShowSymptomActivity extends HealthcarebaoNetworkActivity {

	private String diseaseId = "";
	private LinearLayout dianxingzhengzhuang, jianchaLinear, zhiliaoLinear, yufangLinear;
	private TextView description;
	private ViewGroup container = null;
	private ImageView dianxingImageView, jianchaImageView, zhiliaoImageView, yufangImageView;
	private TextView zhengzhuangTextView, jianchaTextView, zhiliaoTextView, yufangTextView;
	/**
	 * Set to false after the tag rows are built, so later focus changes add no duplicate rows.
	 */
	private boolean isFristTime = true;
	private Button findHosptail;
	private DiseasesDto diseasesDto;
	private IAppointmentService appointmentService;
	private String[] tags;
	/**
	 * Right margin after each tag, and top margin above every row except the first, in pixels as
	 * passed to setMargins.
	 */
	final int itemMargins = 50;
	final int lineMargins = 50;

	/**
	 * Each flag being true means the next tap on that header expands its text; every tap flips it.
	 */
	private boolean isZhengZhuangOpen = true;
	private boolean isJianChaOpen = true;
	private boolean isZhiLiaoOpen = true;
	private boolean isYuFangOpen = true;

	@Override
	protected int onGetLayout() {
		return R.layout.activity_old_show_symptom;
	}

	@Override
	protected void onInit() {
		String titleName = getIntent().getStringExtra("name");
		initActionBar(titleName);
		diseaseId = getIntent().getStringExtra("diseaseId");
		container = (ViewGroup) findViewById(R.id.container);
		description = (TextView) findViewById(R.id.description);
		dianxingzhengzhuang = (LinearLayout) findViewById(R.id.dianxingzhengzhuang);
		jianchaLinear = (LinearLayout) findViewById(R.id.jianchaLinear);
		zhiliaoLinear = (LinearLayout) findViewById(R.id.zhiliaoLinear);
		yufangLinear = (LinearLayout) findViewById(R.id.yufangLinear);
		dianxingImageView = (ImageView) findViewById(R.id.dianxingImageView);
		jianchaImageView = (ImageView) findViewById(R.id.jianchaImageView);
		zhiliaoImageView = (ImageView) findViewById(R.id.zhiliaoImageView);
		yufangImageView = (ImageView) findViewById(R.id.yufangImageView);
		zhengzhuangTextView = (TextView) findViewById(R.id.zhengzhuangTextView);
		jianchaTextView = (TextView) findViewById(R.id.jianchaTextView);
		zhiliaoTextView = (TextView) findViewById(R.id.zhiliaoTextView);
		yufangTextView = (TextView) findViewById(R.id.yufangTextView);
		findHosptail = (Button) findViewById(R.id.findHosptail);
	}

	@Override
	protected void onLoadData() throws NetworkException {
		appointmentService = app.getServiceFactory().CreateAppointmentService();
		diseasesDto = appointmentService.getDisease(diseaseId);
	}

	@Override
	protected void onHandleMessage(Message msg) {
		// Split on single spaces, so two adjacent spaces produce an empty tag.
		tags = diseasesDto.getRecomDepts().split(" ");
		// If focus arrived before the tags existed, the focus callback skipped the layout because
		// tags was null, so it is called here to run the layout now. Without focus, the next focus
		// event does the layout.
		if (hasWindowFocus()) {
			onWindowFocusChanged(true);
		}
		description.setText(diseasesDto.getDescription());
		// Two leading full-width spaces indent the first line of each section.
		zhengzhuangTextView.setText("　　" + diseasesDto.getSymptom());
		jianchaTextView.setText("　　" + diseasesDto.getExamination());
		zhiliaoTextView.setText("　　" + diseasesDto.getCure());
		yufangTextView.setText("　　" + diseasesDto.getPrecaution());

		dianxingzhengzhuang.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Expanding switches the arrow to blue_up and shows the text; the else branch
				// reverses both. The other three sections follow the same pattern.
				if (isZhengZhuangOpen) {
					dianxingImageView.setBackgroundResource(R.drawable.blue_up);
					zhengzhuangTextView.setVisibility(View.VISIBLE);
					isZhengZhuangOpen = false;
				} else {
					dianxingImageView.setBackgroundResource(R.drawable.blue_more);
					zhengzhuangTextView.setVisibility(View.GONE);
					isZhengZhuangOpen = true;
				}
			}
		});

		jianchaLinear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isJianChaOpen) {
					jianchaImageView.setBackgroundResource(R.drawable.blue_up);
					jianchaTextView.setVisibility(View.VISIBLE);
					isJianChaOpen = false;
				} else {
					jianchaImageView.setBackgroundResource(R.drawable.blue_more);
					jianchaTextView.setVisibility(View.GONE);
					isJianChaOpen = true;
				}
			}
		});

		zhiliaoLinear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isZhiLiaoOpen) {
					zhiliaoImageView.setBackgroundResource(R.drawable.blue_up);
					zhiliaoTextView.setVisibility(View.VISIBLE);
					isZhiLiaoOpen = false;
				} else {
					zhiliaoImageView.setBackgroundResource(R.drawable.blue_more);
					zhiliaoTextView.setVisibility(View.GONE);
					isZhiLiaoOpen = true;
				}
			}
		});

		yufangLinear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isYuFangOpen) {
					yufangImageView.setBackgroundResource(R.drawable.blue_up);
					yufangTextView.setVisibility(View.VISIBLE);
					isYuFangOpen = false;
				} else {
					yufangImageView.setBackgroundResource(R.drawable.blue_more);
					yufangTextView.setVisibility(View.GONE);
					isYuFangOpen = true;
				}
			}
		});

		findHosptail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No extras are passed, so SelectHospActivity gets neither the disease nor a
				// department from here.
				Intent intent = new Intent(ShowSymptomActivity.this, SelectHospActivity.class);
				startActivity(intent);
			}
		});
	}

	private void initActionBar(String titleName) {
		// The back action only finishes this activity.
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle(titleName);
		actionBar.setLeftAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				ShowSymptomActivity.this.finish();
			}
		});
	}

	
	/**
	 * The container is measured only once the window has focus, so the tag layout runs on the
	 * first focus after the tags have arrived and is never repeated.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus && isFristTime && tags != null) {
			isFristTime = false;

			// Example: a measured width of 1080 with 30 px padding on each side gives 1020 usable
			// pixels.
			int containerWidth = container.getMeasuredWidth() - container.getPaddingRight()
					- container.getPaddingLeft();// 容器的宽度，去两边的padding值

			int remainWidth = containerWidth;// 每行剩余的宽度

			LayoutInflater inflater = getLayoutInflater();

			Paint paint = new Paint();// 文字的画笔，用于获取文字的长度

			// 获取TextView的padding值
			TextView tempTextView = (TextView) inflater.inflate(R.layout.item_textview, null);
			// A throwaway TextView from the item layout supplies the padding and text size used to
			// predict each tag's width before it is added.
			int textViewLPadding = tempTextView.getCompoundPaddingLeft();
			int textViewRPadding = tempTextView.getCompoundPaddingRight();
			int textViewSpace = textViewLPadding + textViewRPadding;

			LinearLayout.LayoutParams paramsTextview = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			paramsTextview.setMargins(0, 0, itemMargins, 0);

			// Measuring with the item's own text size keeps predicted widths in step with what is
			// drawn.
			paint.setTextSize(tempTextView.getTextSize());

			LinearLayout lineLayout = new LinearLayout(ShowSymptomActivity.this);
			lineLayout.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			lineLayout.setOrientation(LinearLayout.HORIZONTAL);

			// The first row is added at once and gets no top margin; later rows use paramsLine.
			container.addView(lineLayout);

			LinearLayout.LayoutParams paramsLine = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			paramsLine.setMargins(0, lineMargins, 0, 0);

			// 逐个遍历TextView填入容器中去，若当前行不足容纳，则新增一行
			for (String tag : tags) {

				// The predicted width is the text plus the item's left and right padding; the
				// margin is subtracted separately below.
				float strWidth = paint.measureText(tag) + textViewSpace;

				// This is a strict comparison, so a tag that fits exactly still goes to a new
				// line. A tag wider than the container stays on the line when that line is
				// still empty.
				if (remainWidth > strWidth || lineLayout.getChildCount() == 0) {// 若当前行容纳得下该TextView

					addItemView(inflater, lineLayout, paramsTextview, tag);

				} else {// 否则新增一行并增加当前TextView

					// The full row drops the trailing margin on its last tag before a new row
					// starts. The row is never empty here, since this branch runs only when it
					// already has children.
					resetTextViewMarginsRight(lineLayout);

					lineLayout = new LinearLayout(ShowSymptomActivity.this);
					lineLayout.setLayoutParams(paramsLine);
					lineLayout.setOrientation(LinearLayout.HORIZONTAL);
					addItemView(inflater, lineLayout, paramsTextview, tag);
					container.addView(lineLayout);
					// The new row starts at full width, and the line below then charges it for
					// this tag.
					remainWidth = containerWidth;
				}
				// 减去该TextView的宽度
				remainWidth = (int) (remainWidth - strWidth + 0.5f) - itemMargins;
			}
			// 将最后一个TextView的Margins重置避免右边的空间留白太大
			resetTextViewMarginsRight(lineLayout);

		}

	}

	/**
	 * Replaces the last child's shared params with fresh WRAP_CONTENT ones, which drops its right
	 * margin without affecting the other tags that still share paramsTextview. The group must have
	 * at least one child, or getChildAt returns null.
	 */
	private void resetTextViewMarginsRight(ViewGroup viewGroup) {
		TextView tempTextView = (TextView) viewGroup.getChildAt(viewGroup.getChildCount() - 1); // 将最后一个TextView的Margins重置避免右边的空间留白太大
		tempTextView.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Each tag gets a newly inflated TextView, added with the given params object, which may be
	 * shared across tags.
	 */
	private void addItemView(LayoutInflater inflater, ViewGroup viewGroup,
			ViewGroup.LayoutParams params, String tag) {
		TextView tvItem = (TextView) inflater.inflate(R.layout.item_textview, null);

		tvItem.setText(tag);
		viewGroup.addView(tvItem, params);
	}
}
