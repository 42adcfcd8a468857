/*
 * Shows one doctor's profile and toggles the doctor as a favourite. onInit reads drId from the
 * extras and initialises the image loader. onLoadData fetches a DoctorDto with getDr for the saved
 * userId. onHandleMessage fills the views and loads the head image. Clicking restore_doc, when
 * logged in, calls favorDr on a worker thread with "1" or "0", chosen by the button's current
 * text. handler then flips that text, opens the login screen, or shows the server reply. The
 * button text is the only record of favourite state after loading.
 */
package com.neusoft.healthcarebao.appointment.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.controller.IAppointmentService;
import com.neusoft.healthcarebao.appointment.model.DoctorDto;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.expert.controller.IExpertService;
import com.neusoft.healthcarebao.user.view.LoginActivity;
import com.neusoft.widget.ActionBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import org.apache.commons.lang.StringUtils;

@SuppressLint("NewApi")
public class DectorDetailActivity extends HealthcarebaoNetworkActivity
		implements View.OnClickListener {
	Intent intent = null;
	Bundle bundle = null;
	private String userId;
	private String drId;
	private ImageView doc_image;
	private ImageView doc_sex;
	private TextView doc_flower;
	private TextView doc_name;
	private TextView doc_pos;
	private TextView doc_skill;
	private TextView doc_hospital;
	private TextView doc_intr;
	private DoctorDto doctorInfo;
	private TextView restore_doc;
	/**
	 * Last reply from favorDr. It is written on the worker thread and read by handler for codes
	 * other than 1 and 2.
	 */
	private String favorDr = "";
	private ImageLoader imageLoader = null;
	ImageLoaderConfiguration config = null;

	@Override
	protected int onGetLayout() {
		return R.layout.activity_dec_detail;
	}

	@Override
	protected void onInit() {
		initActionBar();
		doc_sex = (ImageView) this.findViewById(R.id.doc_sex);
		restore_doc = (TextView) this.findViewById(R.id.restore_doc);
		restore_doc.setOnClickListener(this);
		doc_image = (ImageView) this.findViewById(R.id.doc_detail_image);
		doc_name = (TextView) findViewById(R.id.doc_name);
		doc_pos = (TextView) findViewById(R.id.doc_pos);
		doc_flower = (TextView) findViewById(R.id.doc_flower);
		doc_flower.setOnClickListener(this);
		doc_hospital = (TextView) findViewById(R.id.doc_hospital);
		doc_skill = (TextView) findViewById(R.id.doc_skill);
		doc_intr = (TextView) findViewById(R.id.dec_detail_intr1);
		intent = this.getIntent();
		bundle = intent.getExtras();
		// drId is used both for getDr and for every favorDr call.
		drId = bundle.getString("drId");
		// 创建配置ImageLoader
		config = ImageLoaderConfiguration.createDefault(this);
		// 实例化
		imageLoader = ImageLoader.getInstance();
		// 加载图片配置
		imageLoader.init(config);

	}

	private void initActionBar() {
		ActionBar actionBar = (ActionBar) this.findViewById(R.id.ab_title);
		actionBar.setTitle(R.string.title_activity_doctor_detail);
		actionBar.setLeftAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				DectorDetailActivity.this.finish();

			}
		});
	}

	@Override
	protected void onLoadData() throws NetworkException {
		IAppointmentService appointmentService = app.getServiceFactory()
				.CreateAppointmentService();

		// The same userId is later passed to favorDr, so an empty stored value flows into both
		// calls.
		userId = settings.getString("userId", "");

		doctorInfo = appointmentService.getDr(drId, userId);
		// A null result posts nothing, so the views keep their layout defaults.
		if (doctorInfo != null) {
			this.setMessage(2);
		}

	}

	@Override
	protected void onHandleMessage(android.os.Message msg) {

		if (msg.what == 2) {
			// Only gender "0" or "1" sets an icon. Any other value leaves doc_sex unchanged.
			if (doctorInfo.getGender().equals("0")) {
				doc_sex.setBackgroundResource(R.drawable.wowman2);
			} else if (doctorInfo.getGender().equals("1")) {
				doc_sex.setBackgroundResource(R.drawable.img_little_whit);
			}
			doc_name.setText(doctorInfo.getName());
			doc_flower.setText(doctorInfo.getFlowers());
			doc_pos.setText(doctorInfo.getLevelName());
			// An empty description gets a placeholder text. specialNote below is handled the same
			// way.
			if (doctorInfo.getDescription().equals("")) {
				doc_intr.setText("暂无简介");
			} else {
				doc_intr.setText(doctorInfo.getDescription());
			}
			if (doctorInfo.getSpecialNote().equals("")) {
				doc_skill.setText("暂无擅长");
			} else {
				doc_skill.setText(doctorInfo.getSpecialNote());
			}
			doc_hospital.setText(doctorInfo.getHospName());
			// 根据从service中获得的数据，去显示
			if (doctorInfo.getIsFavor().equals("1")) {
				restore_doc.setText("取消收藏");
			} else {
				restore_doc.setText("收藏");
			}
			String url = doctorInfo.getHeadImg();
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.cacheInMemory(true).cacheOnDisk(true)
					.delayBeforeLoading(100)
					.showImageForEmptyUri(R.drawable.user_man)
					.showImageOnFail(R.drawable.user_man)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
			// ".png" is appended to the stored head image path. Only a completed load changes
			// doc_image, by setting the bitmap as its background.
			imageLoader.loadImage(url + ".png", options,
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							super.onLoadingComplete(imageUri, view,
									loadedImage);
							doc_image.setBackgroundDrawable(new BitmapDrawable(
									loadedImage));
						}
					});

		}
	}

	/**
	 * Message codes come from the click threads: 1 means reply "OK", 2 means reply "Token", and
	 * anything else means another reply.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			if (msg.what == 1) {
				// The same success code serves both requests, so the current text decides the
				// flip. "收藏" becomes "取消收藏", and the reverse.
				if (restore_doc.getText().toString().equals("收藏")) {
					restore_doc.setText("取消收藏");
					Toast.makeText(DectorDetailActivity.this, "收藏医生成功",
							Toast.LENGTH_SHORT).show();
				} else if (restore_doc.getText().toString().equals("取消收藏")) {
					restore_doc.setText("收藏");
					Toast.makeText(DectorDetailActivity.this, "取消收藏医生成功",
							Toast.LENGTH_SHORT).show();
				}

			} else if (msg.what == 2) {
				// A "Token" reply leads to the login screen, and this activity closes.
				Intent intent = new Intent(DectorDetailActivity.this,
						LoginActivity.class);
				startActivity(intent);
				DectorDetailActivity.this.finish();

			} else {
				// The raw reply is shown unless it is blank.
				if (StringUtils.isNotBlank(favorDr)) {
					Toast.makeText(DectorDetailActivity.this, favorDr,
							Toast.LENGTH_SHORT).show();
				}
			}

		}
	};

	public void onClick(View v) {
		int id = v.getId();
		// A new expert service is created per click. It is final so the worker threads can capture
		// it.
		final IExpertService expertService = app.getServiceFactory()
				.CreateExpertService();
		switch (id) {
		case R.id.restore_doc:
			if (app.isLogin()) {
				// "收藏" means not yet a favourite, so "1" is sent. Any other text sends "0".
				if (restore_doc.getText().toString().equals("收藏")) {
					Thread thread = new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								favorDr = expertService.favorDr(userId, drId,
										"1");
								// Replies map to codes: "OK" gives 1, "Token" gives 2, and
								// anything else gives 3.
								if (favorDr.equals("OK")) {
									handler.sendEmptyMessage(1);
								} else if (favorDr.equals("Token")) {
									handler.sendEmptyMessage(2);
								} else {
									handler.sendEmptyMessage(3);
								}
							} catch (NetworkException e) {
								e.printStackTrace();
							}
						}
					});
					thread.start();

				} else {
					Thread thread = new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								favorDr = expertService.favorDr(userId, drId,
										"0");
								if (favorDr.equals("OK")) {
									handler.sendEmptyMessage(1);
								} else if (favorDr.equals("Token")) {
									handler.sendEmptyMessage(2);
								} else {
									handler.sendEmptyMessage(3);
								}

							} catch (NetworkException e) {
								e.printStackTrace();
							}

						}
					});
					thread.start();
				}
			} else {
				// Not logged in: the user goes to the login screen and this activity closes.
				Intent intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
				finish();
			}
			break;
		default:
			break;
		}
	}

}
