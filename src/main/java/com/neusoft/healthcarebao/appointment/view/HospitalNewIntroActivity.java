/*
 * Hospital home page. It resolves which hospital to show, loads its details through the
 * appointment service, and then fills the header fields, images and service grid. onInit takes
 * hospId from the intent, falling back to the saved "hospId" setting and then to
 * NewGuidDiagnosisActivity.sRecommendHospId. onLoadData fetches hospitalInfo, and the case 1
 * branch of onHandleMessage turns its service code into a HospSrv list. That list drives both the
 * shortcut-120 button and the HospSerAdapter grid. The "from" extra decides the back button and
 * what tapping the title does.
 */
package com.neusoft.healthcarebao.appointment.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.controller.IAppointmentService;
import com.neusoft.healthcarebao.appointment.model.HospitalInfoDto;
import com.neusoft.healthcarebao.base.model.MyApp;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.guidDiagnosis.view.NewGuidDiagnosisActivity;
import com.neusoft.healthcarebao.shortcut120.view.Shortcut120Activity;
import com.neusoft.util.HospSrv;
import com.neusoft.widget.ActionBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

@SuppressLint("NewApi")
public class HospitalNewIntroActivity extends HealthcarebaoNetworkActivity
		implements View.OnClickListener {
	private ActionBar actionBar;
	private ImageView hsp_logo;
	private ImageView hsp_image;
	private TextView hosp_level;
	private TextView hosp_people;
	private TextView hosp_tel;
	private RelativeLayout line_hosp_add;
	private GridView gv_hosp_server;
	private HospitalInfoDto hospitalInfo;
	private String name;
	private String address;
	private String hospId;
	private String from;
	private TextView hsp_addr;
	/**
	 * Shared loader instance, initialised once in onInit before loadImage can use it.
	 */
	private ImageLoader imageLoader = null;
	ImageLoaderConfiguration config = null;
	private String hosplImg;
	private String hospLogo;
	private List<HospSrv> listHospSrv;

	@Override
	protected int onGetLayout() {
		return R.layout.activity_hospital_new_intr;
	}

	@Override
	protected void onInit() {
		// Read before initActionBar, which branches on it, so the "from" extra must be present.
		from = getIntent().getStringExtra("from");
		initActionBar();

		config = ImageLoaderConfiguration.createDefault(this);
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);

		hospId = getIntent().getStringExtra("hospId");
		// Fallback order: for example, with no intent extra and a saved "hospId" the saved value
		// wins; with neither, the guide screen's recommended id is used.
		if (StringUtils.isEmpty(hospId)) {
			String localHospId = settings.getString("hospId", "");
			if (StringUtils.isNotEmpty(localHospId)) {
				hospId = localHospId;
			} else {
				hospId = NewGuidDiagnosisActivity.sRecommendHospId;
			}
		}

		hsp_logo = (ImageView) findViewById(R.id.hosp_logo);
		hsp_image = (ImageView) findViewById(R.id.hosp_image);
		hosp_level = (TextView) findViewById(R.id.hosp_level);
		hosp_people = (TextView) findViewById(R.id.hosp_people);
		hosp_tel = (TextView) findViewById(R.id.hosp_tel);
		hsp_addr = (TextView) findViewById(R.id.hosp_address);
		line_hosp_add = (RelativeLayout) findViewById(R.id.line_hosp_add);
		gv_hosp_server = (GridView) findViewById(R.id.gv_hosp_server);

		// Tapping the address row opens the map screen for the same hospId.
		line_hosp_add.setOnClickListener(this);
	}

	private void initActionBar() {
		actionBar = (ActionBar) findViewById(R.id.ab_title);
		// No back button is added when opened from "AppHomeActivity".
		if (!from.equals("AppHomeActivity")) {
			actionBar.setLeftAction(new ActionBar.BackAction() {

				@Override
				public void performAction(View view) {
					finish();
				}
			});
		}
		actionBar.setTitleAction(new ActionBar.Action() {
			@Override
			public void performAction(View view) {
				// When launched from the hospital picker, tapping the title returns to it;
				// otherwise it opens a new picker.
				if (from.equals("SelectHospActivity")) {
					finish();
				} else {
					Intent intent = new Intent(HospitalNewIntroActivity.this,
							SelectHospActivity.class);
					startActivity(intent);
				}
			}

			@Override
			public int getDrawable() {
				return 0;
			}

			@Override
			public String getText() {
				return null;
			}
		});
		actionBar.setTitleDrawShow();
	}

	@Override
	protected void onLoadData() throws NetworkException {
		// An empty string is sent when no user id has been saved.
		String userId = settings.getString("userId", "");
		IAppointmentService appointmentService = app.getServiceFactory()
				.CreateAppointmentService();
		hospitalInfo = appointmentService.getHosp(hospId, userId);
		setMessage(1);
	}

	@Override
	protected void onHandleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			name = hospitalInfo.getName();
			address = hospitalInfo.getAddress();
			hosplImg = hospitalInfo.getHospImg();
			hospLogo = hospitalInfo.getHospLogo();
			// An empty hospital name falls back to a generic page title.
			if (StringUtils.isEmpty(name)) {
				actionBar.setTitle("医院主页");
			} else {
				actionBar.setTitle(name);
			}
			hosp_level.setText(hospitalInfo.getLevel());
			hosp_people.setText(hospitalInfo.getDailyVisitCount());
			hosp_tel.setText(hospitalInfo.getContactNo());
			hsp_addr.setText(address);
			// The image names from hospitalInfo have ".png" appended to form the load URL.
			loadImage(hosplImg + ".png", hsp_image);
			loadImage(hospLogo + ".png", hsp_logo);

			// Starts empty so the adapter still gets a list when the hospital has no service code;
			// the grid then shows the first six tiles closed.
			listHospSrv = new ArrayList<HospSrv>();
			MyApp.serviceCode = hospitalInfo.getServiceCode();
			if (StringUtils.isNotEmpty(MyApp.serviceCode)) {
				// The service code is parsed as a long, and HospSrv.getHospSrvs maps it to the
				// enabled services.
				long srvCode = Long.parseLong(MyApp.serviceCode);
				listHospSrv = HospSrv.getHospSrvs(srvCode);
				// The emergency shortcut appears only for a logged-in user whose hospital's
				// service list string contains "SHORTCUT_120".
				if (listHospSrv != null && app.isLogin()
						&& listHospSrv.toString().contains("SHORTCUT_120")) {
					ImageButton shortcut120 = (ImageButton) findViewById(R.id.shortcut_120);
					if (shortcut120 != null) {
						shortcut120.setVisibility(View.VISIBLE);
						shortcut120.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent = new Intent(
										HospitalNewIntroActivity.this,
										Shortcut120Activity.class);
								intent.putExtra("hospId", hospId);
								startActivity(intent);
							}
						});
					}
				}
			}
			// Built only after hospitalInfo and listHospSrv are set, because the adapter reads
			// both on every tile render and click.
			HospSerAdapter hospSerAdapter = new HospSerAdapter(this,
					listHospSrv, hospitalInfo, hospId);
			gv_hosp_server.setAdapter(hospSerAdapter);
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.line_hosp_add:
			Intent i = new Intent(this, AllMapActivity.class);
			i.putExtra("hospId", hospId);
			startActivity(i);
			break;
		}
	}

	/**
	 * Loads an image asynchronously with memory and disk caching and, on success, sets the bitmap
	 * as the given view's background rather than its image.
	 */
	public void loadImage(String url, ImageView img_hosp_logo) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
				.showImageOnLoading(R.drawable.hospital_normal_logo)// 加载前显示的图片
				.showImageForEmptyUri(R.drawable.hospital_normal_logo)// 设置图片Uri为空的时候显示的图片
				.showImageOnFail(R.drawable.hospital_normal_logo)// 加载失败时显示的图片
				.build();

		imageLoader.loadImage(url, options, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {
				super.onLoadingComplete(imageUri, view, loadedImage);
				img_hosp_logo.setBackgroundDrawable(new BitmapDrawable(
						loadedImage));
			}
		});
	}
}
