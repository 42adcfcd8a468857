package com.neusoft.niox.main.guide.selfdiagnosis;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.guide.diseasesDetails.NXDiseasesDetailsActivity;
import com.neusoft.niox.main.guide.doctormainpage.NXDoctorHomePageActivity;
import com.neusoft.niox.main.guide.findDoctors.NXSearchDoctorsActivity;
import com.neusoft.niox.main.guide.finddepartment.NXFindDepartmentActivity;
import com.neusoft.niox.ui.widget.ExpandableTextView;
import com.neusoft.niox.utils.NXBitmapUtils;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.ComDeptDto;
import com.telralor.api1.tf.resp.ConDocDto;
import com.telralor.api1.tf.resp.GetAutognosisDisResp;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Shows one disease: its description, the departments that treat it, and up to five doctors,
 * loaded once from the network.
 */
public class NXSelfdiagnosisDiseaseActivity extends NXBaseActivity {

    public static final String TAG = "NXSelfdiagnosisDisease";
    @ViewInject(R.id.normal_action_bar_title)
    private TextView titleView;
    @ViewInject(R.id.selfdiagnosis_title_small_layout)
    private AutoScaleRelativeLayout titleSmallLayout;
    @ViewInject(R.id.selfdiagnosis_title_small)
    private TextView titleSmallView;
    @ViewInject(R.id.selfdiagnosis_des)
    private TextView descView;
    @ViewInject(R.id.selfdiagnosis_appointment)
    private TextView appointmentView;

    @ViewInject(R.id.selfdiagnosis_disease_department_layout)
    private AutoScaleLinearLayout departmentLayout;

    private BitmapUtils bitmapUtils;

    private long diseaseId;

    /**
     * These four arrays are indexed together by doctor position; each holds exactly five ids,
     * which caps how many doctors can be shown.
     */
    private int[] doctorLayoutIds = {R.id.seltdiagnosis_doctor_layout_one,
            R.id.seltdiagnosis_doctor_layout_two,
            R.id.seltdiagnosis_doctor_layout_three,
            R.id.seltdiagnosis_doctor_layout_four,
            R.id.seltdiagnosis_doctor_layout_five};

    private int[] doctorPhotoIds = {R.id.seltdiagnosis_doctor_photo_one,
            R.id.seltdiagnosis_doctor_photo_two,
            R.id.seltdiagnosis_doctor_photo_three,
            R.id.seltdiagnosis_doctor_photo_four,
            R.id.seltdiagnosis_doctor_photo_five};

    private int[] doctorNameIds = {R.id.seltdiagnosis_doctor_name_one,
            R.id.seltdiagnosis_doctor_name_two,
            R.id.seltdiagnosis_doctor_name_three,
            R.id.seltdiagnosis_doctor_name_four,
            R.id.seltdiagnosis_doctor_name_five};

    private int[] doctorDepartmentIds = {R.id.seltdiagnosis_doctor_department_one,
            R.id.seltdiagnosis_doctor_department_two,
            R.id.seltdiagnosis_doctor_department_three,
            R.id.seltdiagnosis_doctor_department_four,
            R.id.seltdiagnosis_doctor_department_five};

    private void initView() {
        setContentView(R.layout.activity_selfdiagnosis_disease);
        ViewUtils.inject(this);
        int lineSpacingExtra = 0;
        // getLineSpacingExtra exists only from API 16; below API 21 the extra is taken as 0.
        if (Build.VERSION.SDK_INT > 20) {
            lineSpacingExtra = (int) descView.getLineSpacingExtra();
        }
        AutoScaleRelativeLayout.LayoutParams layoutParams = new AutoScaleRelativeLayout.LayoutParams(AutoScaleRelativeLayout.LayoutParams.MATCH_PARENT,
                AutoScaleRelativeLayout.LayoutParams.WRAP_CONTENT);
        // Subtracting the line spacing keeps the visible gap under the small title equal to the
        // title layout's top padding.
        layoutParams.setMargins(0, titleSmallLayout.getPaddingTop() - lineSpacingExtra, 0, 0);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.selfdiagnosis_title_small);
        descView.setLayoutParams(layoutParams);
        appointmentView.setText(getString(R.string.appoint));
        List<ComDeptDto> comDeptDtos = new ArrayList<ComDeptDto>();

    }

    @OnClick(R.id.normal_action_bar_back)
    public void back(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        loadDisease();
    }

    private void loadDisease() {

        bitmapUtils = new BitmapUtils(this);

        // Defaults to 0 when the intent carries no "id".
        diseaseId = getIntent().getLongExtra("id", 0);
        String diseaseName = getIntent().getStringExtra("name");
        titleView.setText(diseaseName);
        titleSmallView.setText(diseaseName);

        // The dialog is closed in onCompleted or onError, so every path of the source must end in
        // one of them.
        showPleaseWaitNonCancelable();

	    Observable.create(new Observable.OnSubscribe<GetAutognosisDisResp>() {
		    @Override
		    public void call(Subscriber<? super GetAutognosisDisResp> subscriber) {
			    try {
				    GetAutognosisDisResp resp = netService
						    .getAutognosisDis(diseaseId);
				    // A null response or a nonzero header status completes without onNext, so the
				    // screen stays empty with no error toast.
				    if (resp != null) {
					    RespHeader header = resp.getHeader();
					    if (header != null && header.getStatus() == 0) {
						    // Emits nothing after the subscriber is gone, such as after the
						    // lifecycle binding ends it.
						    if (!subscriber.isUnsubscribed()) {
							    subscriber.onNext(resp);
							    subscriber.onCompleted();
						    }
						    return;
					    }
				    }
				    if (!subscriber.isUnsubscribed()) {
					    subscriber.onCompleted();
				    }
			    } catch (Exception e) {
				    if (!subscriber.isUnsubscribed()) {
					    subscriber.onError(e);
				    }
			    }
		    }
	    }).subscribeOn(Schedulers.newThread())
			    .compose(this.<GetAutognosisDisResp>bindToLifecycle())
			    .observeOn(AndroidSchedulers.mainThread())
			    .subscribe(new Subscriber<GetAutognosisDisResp>() {

				    @Override
				    public void onNext(final GetAutognosisDisResp resp) {
					    descView.setText(resp.getDisDesc());

					    // throttleFirst drops repeat taps within 500 ms, so fast double taps do
					    // not open the details page twice.
					    RxView.clicks(findViewById(R.id.selfdiagnosis_des_layout)).throttleFirst(500, TimeUnit.MILLISECONDS)
							    .subscribe(new Action1<Void>() {
								    @Override
								    public void call(Void aVoid) {
									    Intent intent = new Intent()
											    .setClass(NXSelfdiagnosisDiseaseActivity.this, NXDiseasesDetailsActivity.class)
											    .putExtra("id", diseaseId);
									    startActivity(intent);
								    }
							    });
					    final List<ComDeptDto> comDeptDtos = resp
							    .getComDepts();
					    // The appointment section stays in its layout default visibility when
					    // there are no departments.
					    if (comDeptDtos != null && comDeptDtos.size() > 0) {
						    findViewById(R.id.selfdiagnosis_appointment_layout).setVisibility(View.VISIBLE);
						    int size = comDeptDtos.size();

						    for (int i = 0; i < size; i++) {
							    final ComDeptDto comDeptDto = comDeptDtos.get(i);
							    // Null entries are skipped, but the index still counts them, which
							    // matters for the last-row check below.
							    if (comDeptDto == null) {
								    continue;
							    }
							    View view = View.inflate(
									    NXSelfdiagnosisDiseaseActivity.this,
									    R.layout.item_selfdiagnosis_disease, null);
							    // One row is inflated and added per department; rows accumulate if
							    // this runs again on the same layout.
							    departmentLayout.addView(view);
							    RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS)
									    .subscribe(new Action1<Void>() {
										    @Override
										    public void call(Void aVoid) {
											    Intent intent = new Intent()
													    .setClass(NXSelfdiagnosisDiseaseActivity.this, NXFindDepartmentActivity.class)
													    .putExtra("deptId", comDeptDto.getComDeptId())
													    .putExtra("deptName", comDeptDto.getComDeptName());
											    startActivity(intent);
										    }
									    });
							    TextView nameView = (TextView) view
									    .findViewById(R.id.seltdiagnosis_department_name);
							    nameView.setText(comDeptDto.getComDeptName());

							    ImageView departmentImageView = (ImageView) view
									    .findViewById(R.id.seltdiagnosis_department_photo);
							    // Without a picture URL the row keeps the image from its layout.
							    if (comDeptDto.isSetComDeptPic()) {
								    String picUrl = comDeptDto.getComDeptPic();
								    if (picUrl != null) {
									    bitmapUtils.display(departmentImageView, picUrl,
											    new BitmapLoadCallBack<ImageView>() {
												    @Override
												    public void onLoadCompleted(
														    ImageView arg0, String arg1,
														    Bitmap bitmap,
														    BitmapDisplayConfig arg3,
														    BitmapLoadFrom arg4) {
													    // Loaded pictures are shown cropped round; on
													    // failure a generic drawable is used.
													    arg0.setImageBitmap(NXBitmapUtils
															    .toRoundBitmap(bitmap));
												    }

												    @Override
												    public void onLoadFailed(ImageView arg0,
												                             String arg1, Drawable arg2) {
													    arg0.setImageResource(R.drawable.general);
												    }
											    });
								    }
							    }

							    View textview = view
									    .findViewById(R.id.selfdiagnosis_textview);
							    ExpandableTextView textview2 = (ExpandableTextView) textview;
							    String desc = comDeptDto.getComDeptDesc();
							    // An empty or null description is replaced with a fixed "no
							    // content" string.
							    if(TextUtils.isEmpty(desc)){
								    desc =  getString(R.string.content_not_have);
							    }
							    textview2.setText(desc);
							    // The divider is hidden on the last list position only, so it may
							    // remain if the last entry was null.
							    if (i == comDeptDtos.size() - 1) {
								    view.findViewById(R.id.seltdiagnosis_department_line).setVisibility(View.GONE);
							    }
						    }
					    }

					    // Doctors are bound after departments because the "more" link uses the
					    // first department.
					    bindDoctors(resp);
				    }

				    @Override
				    public void onCompleted() {
					    hideProgressDialog();
				    }

				    @Override
				    public void onError(Throwable e) {
					    hideProgressDialog();
					    Toast.makeText(getApplicationContext(),
							    getString(R.string.neterr),
							    Toast.LENGTH_SHORT).show();
				    }
			    });
    }

    /**
     * Fills the fixed doctor slots; the whole section is hidden when the response has no doctors.
     */
    private void bindDoctors(GetAutognosisDisResp resp) {
        View doctorsLayout = findViewById(R.id.selfdiagnosis_doctors_layout);
        final List<ConDocDto> conDocs = resp.getConDocs();
        if (conDocs != null && conDocs.size() > 0) {
            final List<ComDeptDto> comDepts = resp.getComDepts();
            // "More doctors" searches within the first department only, and is hidden when there
            // are no departments.
            if (comDepts != null && comDepts.size() > 0) {
                RxView.clicks(findViewById(R.id.tv_seltdiagnosis_doctormore)).throttleFirst(500, TimeUnit
                        .MILLISECONDS).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        ComDeptDto comDeptDto = comDepts.get(0);
                        if (comDeptDto == null) {
                            return;
                        }
                        String deptId = comDeptDto.getComDeptId();
                        String deptName = comDeptDto.getComDeptName();
                        // The search needs both id and name; otherwise the tap does nothing.
                        if (TextUtils.isEmpty(deptId) ||
                                TextUtils.isEmpty(deptName)) {
                            return;
                        }
                        Intent intent = new Intent(NXSelfdiagnosisDiseaseActivity.this, NXSearchDoctorsActivity.class);
                        intent.putExtra("deptId", deptId);
                        intent.putExtra("deptName", deptName);
                        startActivity(intent);
                    }
                });
            } else {
                findViewById(R.id.tv_seltdiagnosis_doctormore).setVisibility(View.GONE);
            }
            int size = conDocs.size();
            for (int i = 0; i < size; i++) {
                final ConDocDto doctor = conDocs.get(i);
                // Indexes the five-slot arrays directly, so more than five doctors would throw
                // ArrayIndexOutOfBoundsException.
                View doctorLayout = findViewById(doctorLayoutIds[i]);
                doctorLayout.setVisibility(View.VISIBLE);
                final long drId = conDocs.get(i).getDrId();
                doctorLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The doctor id is passed as a string, e.g. 1024 becomes "1024".
                        startActivity(new Intent().setClass(NXSelfdiagnosisDiseaseActivity.this, NXDoctorHomePageActivity.class).putExtra("docId", "" + drId));
                    }
                });
                ImageView doctorPhotoIv = (ImageView) findViewById(doctorPhotoIds[i]);
                // Gender 0 gets the woman placeholder and any other value the man one, until a
                // head image loads.
                doctorPhotoIv.setImageResource("0".equals(String.valueOf(doctor.getGender())) ? R.drawable.doctor_woman : R.drawable.doctor_man);
                if (doctor.isSetHeadImg() && doctor.getHeadImg() != null) {
                    bitmapUtils.display(doctorPhotoIv, doctor.getHeadImg(), new BitmapLoadCallBack<ImageView>() {
                        @Override
                        public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap,
                                                    BitmapDisplayConfig config,
                                                    BitmapLoadFrom from) {
                            container.setImageBitmap(NXBitmapUtils.toRoundBitmap(bitmap));
                            // Clearing the background removes any frame behind the round photo.
                            container.setBackgroundResource(0);
                        }

                        @Override
                        public void onLoadFailed(ImageView container, String uri,
                                                 Drawable drawable) {

                        }
                    });
                }
                TextView doctorNameTv = (TextView) findViewById(doctorNameIds[i]);
                TextView departmentNameTv = (TextView) findViewById(doctorDepartmentIds[i]);
                doctorNameTv.setText(doctor.getDrName());
                departmentNameTv.setText(doctor.getDeptName());
            }
            // Unused slots are INVISIBLE rather than GONE, so they still take space; with 3
            // doctors, slots 3 and 4 are hidden.
            for (int i = size; i < 5; i++) {
                findViewById(doctorLayoutIds[i]).setVisibility(View.INVISIBLE);
            }
        } else {
            doctorsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page tracking start and end are paired with resume and pause so each visible period is
        // recorded once.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getString(R.string.selfdiagnosis_disease_page));
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getString(R.string.selfdiagnosis_disease_page));
    }
}
