/*
 * Shows one saved evaluation of a doctor visit and lets the user delete it. start() packs doctor
 * details and the visit keys into the launching Intent. onCreate inflates and injects the views,
 * fills the header from those extras, then getDetail fetches the evaluation on an IO thread and
 * binds it on the main thread. The fetched id is kept in evaluationId, which commit() later sends
 * to the delete call. A successful delete returns result code 888 to the caller and closes the
 * screen, while failures show the network error toast.
 */
package com.neusoft.niox.main.evaluate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatRatingBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.joooonho.SelectableRoundedImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.DeleteEvaluationResp;
import com.telralor.api1.tf.resp.GetEvaluationResp;

import java.text.SimpleDateFormat;

import rx.Observable;
import rx.Subscriber;

public class EvaluateDetailActivity extends NXBaseActivity {

	/**
	 * Filled by ViewUtils.inject in setupViews from the matching layout ids, so every view field
	 * is null before that call.
	 */
	@ViewInject(R.id.photo)SelectableRoundedImageView doctorPhoto;
	@ViewInject(R.id.name)TextView nameView;
	@ViewInject(R.id.department)TextView departmentView;
	@ViewInject(R.id.shanchang)TextView shanchangView;

	@ViewInject(R.id.jiuzhenshichang) View durationLayout;
	@ViewInject(R.id.time_tab)TextView durationView;
	@ViewInject(R.id.time2) TextView timeCreatedView;

	@ViewInject(R.id.rb) AppCompatRatingBar attitudeRating;
	@ViewInject(R.id.rb2) AppCompatRatingBar skillsRating;
	@ViewInject(R.id.rb3) AppCompatRatingBar environmentRating;

	@ViewInject(R.id.value)TextView attitudeValueView;
	@ViewInject(R.id.value2) TextView skillsValueView;
	@ViewInject(R.id.value3) TextView environmentValueView;

	@ViewInject(R.id.et) private EditText doctorEvaluationEdit;
	@ViewInject(R.id.et2) private EditText hospitalEvaluationEdit;
	@ViewInject(R.id.et_layout) private View doctorEvaluationLayout;
	@ViewInject(R.id.et2_layout) private View hospitalEvaluationLayout;


	private int initialValue = -1;
	/**
	 * Null until getDetail's onNext stores the id from the response; commit sends whatever value
	 * is here, so deletion depends on an earlier successful load.
	 */
	private String evaluationId = null;

	/**
	 * Fills the doctor header from the launch extras so something shows while the request runs;
	 * bindEvaluation later overwrites the photo, and also the specialty line when the response
	 * carries a remark.
	 */
	private void loadIntentData() {

		//医生信息
		Intent intent = getIntent();
		String photoUrl = intent.getStringExtra("photo");
		boolean gender = intent.getBooleanExtra("gender", true);
		int defaultImg = gender ? R.drawable.doctor_man : R.drawable.doctor_woman;
		// The gender default is shown first and is also Glide's placeholder and error image, so an
		// empty or failing URL still leaves a picture.
		doctorPhoto.setImageResource(defaultImg);
		if (!TextUtils.isEmpty(photoUrl)) {
			// A URL without the .png ending gets it appended, e.g. ".../d12" becomes
			// ".../d12.png"; a URL already ending that way is left as is.
			if (!photoUrl.endsWith(".png")) {
				photoUrl += ".png";
			}
			Glide.with(this).load(photoUrl)
					.dontAnimate().placeholder(defaultImg).error(defaultImg).into(doctorPhoto);
		}
		String name = intent.getStringExtra("name");
		nameView.setText(name);
		String department = intent.getStringExtra("department");
		departmentView.setText(department);
		String shanchang = intent.getStringExtra("shanchang");
		// A missing or empty specialty leaves the view's layout text. Otherwise the prefix is
		// added once, e.g. "内科" becomes "擅长：内科", and text already starting with 擅长 is kept
		// unchanged.
		if (!TextUtils.isEmpty(shanchang)) {
			if (!shanchang.startsWith("擅长")) {
				shanchang = "擅长：" + shanchang;
			}
			shanchangView.setText(shanchang);
		}
	}

	/**
	 * Maps a whole-star rating from 1 to 5 onto one of five labels; any other value, including 0,
	 * returns early and leaves the previous text in place.
	 */
	private void setRatingText(TextView tv, int value) {
		String text = "";
		switch (value) {
			case 1: text = "非常差"; break;
			case 2: text = "较差"; break;
			case 3: text = "一般"; break;
			case 4: text = "较满意"; break;
			case 5: text = "非常满意"; break;
			default: return;
		}
		tv.setText(text);
	}



	/**
	 * Must run before loadIntentData and getDetail, because injection fills the view fields and
	 * the listeners have to be attached before bindEvaluation calls setRating.
	 */
	private void setupViews() {
		setContentView(R.layout.activity_evaluate_detail);
		ViewUtils.inject(this);

		attitudeRating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				// The float rating is truncated, so 3.5 stars shows the label for 3. RatingBar
				// also calls this listener for the programmatic setRating in bindEvaluation, which
				// is how the labels get filled.
				setRatingText(attitudeValueView, (int) rating);
			}
		});
		skillsRating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				setRatingText(skillsValueView, (int) rating);
			}
		});
		environmentRating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				setRatingText(environmentValueView, (int) rating);
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupViews();
		loadIntentData();
		getDetail();
	}

	@OnClick({})
	public void onViewClick(View view) {
		switch (view.getId()) {

		}
	}

	/**
	 * Launches the screen with request code 789. bizId and appointType select the evaluation in
	 * getDetail, while name, department, specialty, photo and gender feed loadIntentData.
	 */
	public static void start(Activity ctx,
							 long doctorId, int hospitalId, long patientId,
							 String bizId, int appointType,
							 String photo, boolean gender,
							 String name, String department, String shanchang) {
		Intent intent = new Intent(ctx, EvaluateDetailActivity.class);
		intent.putExtra("doctorId", doctorId);
		intent.putExtra("hospitalId", hospitalId);
		intent.putExtra("patientId", patientId);
		intent.putExtra("bizId", bizId);
		intent.putExtra("appointType", appointType);

		intent.putExtra("name", name);
		intent.putExtra("department", department);
		intent.putExtra("shanchang", shanchang);
		intent.putExtra("photo", photo);
		intent.putExtra("gender", gender);
		ctx.startActivityForResult(intent, 789);
	}

	/**
	 * Closes without calling setResult, so the caller receives the default canceled result rather
	 * than 888.
	 */
	public void back(View v) {
		finish();
	}

	/**
	 * Deletes the loaded evaluation: the network call runs on an IO thread and the result arrives
	 * on the main thread. Success needs a non-null response whose header status is 0; anything
	 * else, including an exception, ends in the error toast.
	 */
	public void commit(View v) {
		showWaitingDialog();
		Observable.create(new Observable.OnSubscribe<DeleteEvaluationResp>() {
			@Override
			public void call(Subscriber<? super DeleteEvaluationResp> subscriber) {
				try {
					DeleteEvaluationResp resp = netService.deleteEvaluation(evaluationId);
					if (resp != null) {
						RespHeader header = resp.getHeader();
						if (header != null && header.getStatus() == 0) {
							if (subscriber != null && !subscriber.isUnsubscribed()) {
								subscriber.onNext(resp);
								subscriber.onCompleted();
								return;
							}
						}
					}
					// Paths that reach the subscriber emit onError, which shows the toast and
					// hides the dialog. When unsubscribed, the
					// code falls through to hide the dialog and toast directly.
					if (!subscriber.isUnsubscribed()) {
						subscriber.onError(new Exception(getString(R.string.neterr)));
						return;
					}
					hideWaitingDialog();
					Toast.makeText(getApplicationContext(), getString(R.string.neterr), Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					// The dialog is hidden here even after onError is delivered, so an exception
					// still clears it when the subscriber has already unsubscribed.
					if (!subscriber.isUnsubscribed()) {
						subscriber.onError(e);
						subscriber.onCompleted();
					}

					hideWaitingDialog();
				}
			}
		})
				.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<DeleteEvaluationResp>() {
					@Override
					public void onCompleted() {
						hideWaitingDialog();
					}

					@Override
					public void onError(Throwable e) {
						hideWaitingDialog();
						Toast.makeText(getApplicationContext(), getString(R.string.neterr), Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onNext(DeleteEvaluationResp resp) {
						Toast.makeText(EvaluateDetailActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
						// Result code 888 reaches the activity that launched with request code
						// 789, and only after a confirmed delete; finish then closes this screen.
						EvaluateDetailActivity.this.setResult(888);
						finish();
					}
				});
	}

	/**
	 * Fetches the evaluation for this visit from the bizId and appointType extras, with
	 * appointType falling back to -1 when absent. Unlike commit, this chain is composed with the
	 * base activity's bindToLifecycle, which ties its delivery to this activity's lifecycle.
	 */
	public void getDetail() {
		showWaitingDialog();
		Observable.create(new Observable.OnSubscribe<GetEvaluationResp>() {
			@Override
			public void call(Subscriber<? super GetEvaluationResp> subscriber) {
				try {
					Intent intent = getIntent();
					GetEvaluationResp resp =
							netService.getEvaluation(1, intent.getIntExtra("appointType",-1), intent.getStringExtra("bizId"));
					if (resp != null) {
						RespHeader header = resp.getHeader();
						if (header != null && header.getStatus() == 0) {
							if (subscriber != null && !subscriber.isUnsubscribed()) {
								subscriber.onNext(resp);
								subscriber.onCompleted();
								return;
							}
						}
					}
					if (!subscriber.isUnsubscribed()) {
						subscriber.onError(new Exception(getString(R.string.neterr)));
						return;
					}
					hideWaitingDialog();
					Toast.makeText(getApplicationContext(), getString(R.string.neterr), Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					if (!subscriber.isUnsubscribed()) {
						subscriber.onError(e);
						subscriber.onCompleted();
					}

					hideWaitingDialog();
				}
			}
		})
				.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.compose(this.<GetEvaluationResp>bindToLifecycle())
				.subscribe(new Subscriber<GetEvaluationResp>() {

					@Override
					public void onCompleted() {
						hideWaitingDialog();
					}

					@Override
					public void onError(Throwable e) {
						hideWaitingDialog();
						Toast.makeText(getApplicationContext(), getString(R.string.neterr), Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onNext(GetEvaluationResp resp) {
						// Stored before binding so that the delete in commit targets the
						// evaluation currently on screen.
						evaluationId = resp.getEvaluationId();
						bindEvaluation(resp);
					}
				});
	}
	//绑定评价数据到界面UI

	private void bindEvaluation(GetEvaluationResp resp) {
		// Overwrites the header where the response has data. The photo URL is used without the
		// .png step, and name and department still come from the intent.
		Intent intent = getIntent();
		//医生信息
		String photoUrl = resp.getDrAvatarUrl();
		// Here a gender code of 0 selects the woman default image, and any other value selects the
		// man image.
		boolean gender = resp.getDrGender() == 0;
		int defaultImg = gender ? R.drawable.doctor_woman : R.drawable.doctor_man;
		doctorPhoto.setImageResource(defaultImg);
		if (!TextUtils.isEmpty(photoUrl)) {
			Glide.with(this).load(photoUrl)
					.dontAnimate().placeholder(defaultImg).error(defaultImg).into(doctorPhoto);
		}
		String name = intent.getStringExtra("name");
		nameView.setText(name);
		String department = intent.getStringExtra("department");
		departmentView.setText(department);
		// An empty remark keeps the specialty text set by loadIntentData.
		String shanchang = resp.getRemark();
		if (!TextUtils.isEmpty(shanchang)) {
			if (!shanchang.startsWith("擅长")) {
				shanchang = "擅长：" + shanchang;
			}
			shanchangView.setText(shanchang);
		}
		//评分
		int rate1 = resp.getAttitude();
		// Each setRating triggers the listener from setupViews and updates the matching label; a
		// score outside 1 to 5 leaves that label unchanged.
		attitudeRating.setRating(rate1);
		int rate2 = resp.getSkills();
		skillsRating.setRating(rate2);
		int rate3 = resp.getEnvironment();
		environmentRating.setRating(rate3);
		//就诊时长
		int duration = resp.getDurationMinute();
		// A zero or negative duration hides the whole row; 120 shows only "2小时", because a zero
		// remainder adds no minutes part.
		if (duration > 0) {
			// Whole hours and the minutes left over: 90 shows "1小时30分钟" and 30 shows "30分钟".
			durationView.setText((duration >= 60 ? duration / 60 + "小时" : "") + (duration % 60 > 0 ? duration % 60 + "分钟" : ""));
			durationLayout.setVisibility(View.VISIBLE);
		} else {
			durationLayout.setVisibility(View.GONE);
		}
		//评价时间
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String timeCreated;
		try {
			// The timestamp is formatted as milliseconds since the epoch. Any exception while
			// converting or formatting it leaves the date text empty instead of failing the whole
			// bind.
			timeCreated = sdf.format(Long.valueOf(resp.getTimeCreated()));
		} catch (Exception e) {
			timeCreated = "";
		}
		timeCreatedView.setText(timeCreated);
		//医生和医院的文字评价
		String doctorEvaluation = resp.getDoctorEvaluation();
		// Each text block is only made visible when it has content; empty text leaves the layout's
		// own visibility as it is.
		if (!TextUtils.isEmpty(doctorEvaluation)) {
			doctorEvaluationEdit.setText(doctorEvaluation);
			doctorEvaluationLayout.setVisibility(View.VISIBLE);
		}
		String hospitalEvaluation = resp.getHospitalEvaluation();
		if (!TextUtils.isEmpty(hospitalEvaluation)) {
			hospitalEvaluationEdit.setText(hospitalEvaluation);
			hospitalEvaluationLayout.setVisibility(View.VISIBLE);
		}
	}
}
