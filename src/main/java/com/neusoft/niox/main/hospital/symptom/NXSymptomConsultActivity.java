/*
 * Lets a user describe symptoms as text plus up to nine photos, then either saves them for one
 * registration or opens a doctor consult chat, chosen by the IS_FROM extra. init reads the extras
 * and picks the mode. Symptom mode loads the earlier symptom and downloads its pictures. Consult
 * and online reading modes show the image grid and query the patient list. Photos from the
 * camera-then-crop flow or from the album activity are appended to the shared photographs list,
 * which the grid adapter and the preview pager both render by index. In symptom mode, submitting
 * uploads the photos one at a time through uploadPhotosThenSubmit and sends descSymptom only after
 * every upload succeeded. Consult modes instead call addConsult and open ChatActivity, after
 * logging in to chat through a broadcast if needed. Every network call runs on a new RxJava
 * thread, delivers on the main thread, and is bound to the activity lifecycle.
 */
package com.neusoft.niox.main.hospital.symptom;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.hospital.symptom.model.NXPhotographModel;
import com.neusoft.niox.main.hospital.symptom.photograph.NXPhotograph;
import com.neusoft.niox.main.treatment.selectpatient.NXSelectPatientActivity;
import com.neusoft.niox.main.user.member.NXHealthCardInfoActivity;
import com.neusoft.niox.main.user.modify.clipimage.ClipImageActivity;
import com.neusoft.niox.ui.widget.NXClearEditText;
import com.neusoft.niox.ui.widget.NXGridView;
import com.neusoft.niox.utils.ActionSheetBottomUtils;
import com.neusoft.niox.utils.DateUtils;
import com.neusoft.niox.utils.NXBitmapUtils;
import com.neusoft.niox.utils.NXStartCameraUtils;
import com.neusoft.niox.utils.ToastUtils;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.AddConsultResp;
import com.telralor.api1.tf.resp.DescSymptomResp;
import com.telralor.api1.tf.resp.FileDownloadResp;
import com.telralor.api1.tf.resp.FileUploadResp;
import com.telralor.api1.tf.resp.GetDescSymptomResp;
import com.telralor.api1.tf.resp.ModifyPatientResp;
import com.telralor.api1.tf.resp.PatientDto;
import com.telralor.api1.tf.resp.QueryPatientsResp;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.NXCacheUtils;
import com.telralor.logic.utils.NXThriftUtils;
import com.telralor.logic.utils.ValidateIdentification;
import com.telralor.tim.timchat.model.CustomModel;
import com.telralor.tim.timchat.ui.ChatActivity;
import com.telralor.ui.layout.AutoScaleFrameLayout;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.telralor.ui.layout.AutoScaleRelativeLayout;
import com.tencent.TIMConversationType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 描述症状页面
 * 
 */
public class NXSymptomConsultActivity extends NXBaseActivity {
    public static final String TAG = "NXSymptomConsultActivity";
    /**
     * Single static logger shared by all instances and used with TAG as the log tag.
     */
    private static LogUtils logger = LogUtils.getLog();
    /** 用于请求裁剪图片的临时文件路径 */
    public static final String TMP_PATH = "clip_temp.png";
    public static final String ALBUM_POSITION = "albumPosition";
    /**
     * Compared with the IsSymptomConsult constants; when the extra is missing it stays -1, init
     * stops early, and back navigation and the add button then do nothing.
     */
    private int fromType;// 从哪里点进来的，0是描述症状；1是咨询；2是网络会诊
    public static final String IS_FROM = "is_from";// 启动本页面时传入的来源参数

    @ViewInject(R.id.tv_title)
    private TextView titleView;// 标题头
    @ViewInject(R.id.layout_previous)
    private AutoScaleLinearLayout layoutPrevious;// 最左边的箭头，返回按钮
    @ViewInject(R.id.edit_symptom)
    private NXClearEditText symptomEdit;// 描述症状内容
    @ViewInject(R.id.tv_patient_name)
    private TextView patientNameView;// 就诊人
    @ViewInject(R.id.tv_patient_gender_age)
    private TextView patientGenderAgeView;// 就诊人的性别年龄
    @ViewInject(R.id.iv_patient_head)
    private ImageView patientHeadView;// 头像
    @ViewInject(R.id.iv_change_patient)
    private ImageView changePatientView;// 下三角的图标
    @ViewInject(R.id.rl_healthy_card)
    private AutoScaleRelativeLayout healthyCardLayout;// 健康卡布局
    @ViewInject(R.id.rl_change_member)
    private AutoScaleRelativeLayout changeMemberLayout;// 切换成员布局
    @ViewInject(R.id.btn_add)
    private TextView addButton;// 发送描述症状按钮
    @ViewInject(R.id.tv_info_status)
    private TextView infoStatusView;// 信息状态
    @ViewInject(R.id.fl_container)
    private AutoScaleFrameLayout containerLayout;// 九宫格图片页面
    @ViewInject(R.id.ll_album_detail)
    private AutoScaleLinearLayout albumDetailLayout;// 相册详情页面
    @ViewInject(R.id.gv_camera)
    private NXGridView cameraGridView;// 网格布局
    @ViewInject(R.id.vp_album)
    private ViewPager albumPager;// 用于切换相册里面的照片
    @ViewInject(R.id.tv_resend)
    private TextView resendView;

    /**
     * Parsed with Long.valueOf in loadSymptom and submitSymptom, so symptom mode needs a numeric
     * value here; a bad value ends in onError and only hides the wait dialog.
     */
    private String regId;// 就诊ID
    /**
     * Sent to addConsult and passed to ChatActivity together with docName.
     */
    private String docId;// 医生ID
    private String docName;
    /**
     * Chat identity read from preferences; when it is empty, trySubmitConsult starts a chat login
     * and the receiver later reads it again.
     */
    private String imId;
    /**
     * Defaults to -1 when the extra is missing and is passed as is to queryPatients.
     */
    private int hospId;// 医院ID
    private String symptom;// 症状
    private String patientName;// 就诊人名字
    private String genderText;// 就诊人性别
    private String genderCode = "";// 就诊人性别代码
    private String ageText;// 就诊人年龄
    private String originalSymptom = "";// 描述之前的症状，回显的时候用的到，用于判断是否症状有修改。此字段会在回显症状时赋值
    private ActionSheetBottomUtils actionSheet = null;

    /**
     * Index of the page shown in the preview pager. showAlbumDetail and onPageSelected set it, and
     * the upload callbacks use it to rebuild the pager on the same page.
     */
    private int currentIndex;

    /**
     * Central photo list, shared by reference with the grid adapter, so list order is grid order
     * and pager order. Downloads and uploads address photos by index into this list.
     */
    List<NXPhotographModel> photographs = new ArrayList<NXPhotographModel>();// 症状图片列表
    /**
     * Cleared and rebuilt by the final pass of uploadPhotosThenSubmit, in photo order, right
     * before submitSymptom sends it.
     */
    private List<String> remoteFilenames = new ArrayList<String>();// 存放远程服务器图片路径，这个路径也会放在photographs这个对象中
    /**
     * Replaced by the server's list in loadSymptom; item i becomes the remote filename of
     * photographs item i.
     */
    private List<String> remotePicturesList = new ArrayList<String>();// 服务器返回的症状图片路径集合

    /**
     * Holds one inflated page per photo; showAlbumPager clears and refills it on each call, and
     * delete removes from it and from photographs at the same index.
     */
    private List<View> albumViews = new ArrayList<View>();// 预览图片
    private NXSymptomImageAdapter imageAdapter = null;
    private NXAlbumPagerAdapter albumPagerAdapter;
    private AlertDialog exitDialog;// 退出提示框
    @ViewInject(R.id.layout_pre_pager)
    private AutoScaleLinearLayout prePagerLayout;// 返回图标布局（从预览图回到九宫格图）
    @ViewInject(R.id.tv_position)
    private TextView positionView;// 预览页：正在预览页数/总页数
    @ViewInject(R.id.ll_delete_pager)
    private AutoScaleLinearLayout deletePagerLayout;// 预览页：删除这一页图片
    @ViewInject(R.id.ll_camera_tip)
    private AutoScaleLinearLayout cameraTipLayout;// 拍照提示布局
    @ViewInject(R.id.rl_resend)
    private AutoScaleRelativeLayout resendLayout;
    @ViewInject(R.id.fl_container_detail)
    private AutoScaleFrameLayout detailContainerLayout;

    /**
     * Read from the IS_SYMPTOMCOMMIT extra; 1 makes symptom mode show the symptom extra at once.
     * It stays 0 when the earlier preference parsing in init throws.
     */
    private int isSymptomCommit;// 判断症状是否已经提交过了
    private final static String IS_SYMPTOMCOMMIT = "is_symptom_commit";// 是否已提交过症状

    /** 症状是从哪里开始 */
    public class IsSymptomConsult {
        /**
         * Values of fromType; each mode sets a different title, decides whether the patient can be
         * changed, and picks the submit path.
         */
        public static final int SYMPTOM = 0;// 症状
        public static final int CONSULT = 1;// 咨询
        public static final int ONLINE_READING = 2;// 网络会诊
    }

    /** 判断图片的上传状态 */
    public static final String UPLOADED = "uploaded";// 已经上传成功
    /**
     * A photo's status is empty while it waits, UPLOADING while a request or compression is
     * pending, then UPLOADED or UPLOAD_FAILED. Only an empty status makes a photo eligible for the
     * next upload.
     */
    public static final String UPLOADING = "uploading";// 正在上传中
    public static final String UPLOAD_FAILED = "uploadFailed";// 上传失败
    /** 就诊人信息 */
    private PatientDto patient;
    /** 就诊人ID */
    private long patientId = 0;
    /**
     * These fields are filled by callModifyPatientApi from bundlePatient and sent as the
     * modifyPatient arguments; -1 or null marks a value that was not read. identityType, remark
     * and birthPlace are never reassigned here.
     */
    private int relationId = 0;
    private String name = null;
    private int gender = -1;
    private String phoneNo = null;
    private String papersNo = null;
    private int identityType = 1;
    private String remark = null;
    private double stature = -1;
    private double weight = -1;
    private String bornDate = null;
    private String birthPlace = null;
    private String criticalIllness = null;
    private String allergicHistory = null;
    private String familyHistory = null;
    private int bloodType = -1;
    private int isChild = 0;
    /**
     * Set only from the BACK_FROM_HEALTH_CARD result, just before callModifyPatientApi reads it.
     */
    private PatientDto bundlePatient;// 从返回结果中获取的就诊人信息
    /**
     * Computed from the born date in handlePatients; the default avatar uses it, and it stays 0
     * when no date parses.
     */
    private int age;// 就诊人年龄

    /** 要么是描述症状，要么是复诊咨询，要么是网络会诊 */
    private String symptomText;
    /**
     * True for consult and online reading; only then does tapping the member row open patient
     * selection.
     */
    private boolean consultImageMode = false;// 是否允许切换就诊人
    /**
     * handlePatients caches the matched patient under this same string.
     */
    public final static String KEY_CACHE_PATIENT_DTO = "personalInfoCachePatientDto";

    /**
     * 切换相册详情页
     * 
     * @param position
     */
    private void showAlbumDetail(int position) {
        // currentIndex is set first so that upload callbacks arriving later rebuild the pager on
        // this page.
        currentIndex = position;
        containerLayout.setVisibility(View.GONE);
        albumDetailLayout.setVisibility(View.VISIBLE);
        showAlbumPager(position);
    }

    /**
     * 设置默认图片
     * 
     * @param gender
     * @param age
     * @param headView
     */
    private void setDefaultAvatar(int gender, int age, ImageView headView) {
        // Picks an avatar by gender and age band: 0 to 14, 15 to 45, and 46 up. Gender 1 picks the
        // male image and any other known gender the female one; for example gender 1 with age 30
        // gives pic_male_me, and gender 0 with age 10 gives pic_girl.
        int resId = -1;
        if (!(gender == -1)) {
            if (age <= 14 && age >= 0) {
                resId = (gender == 1) ? R.drawable.pic_boy : R.drawable.pic_girl;
            } else if (age >= 15 && age <= 45) {
                resId = (gender == 1) ? R.drawable.pic_male_me : R.drawable.pic_female_me;
            } else if (age >= 46) {
                resId = (gender == 1) ? R.drawable.pic_grandpa : R.drawable.pic_grandma;
            }
        }
        // With gender -1 or a negative age no band matches, so the current background is kept.
        if (-1 != resId)
            headView.setBackgroundResource(resId);
    }

    /**
     * 下载服务器上的症状图片，保存到本地后刷新显示
     */
    private void downloadPhoto(final int index, final String filename) {
        // The request runs on a new thread and emits a response only when the header status is 0.
        // Any other result completes with no item, and errors reach an empty onError, so a failed
        // download leaves the photo with its remote filename and no local path.
        Observable.create(new Observable.OnSubscribe<FileDownloadResp>() {
            @Override
            public void call(Subscriber<? super FileDownloadResp> subscriber) {
                try {
                    FileDownloadResp response = netService.fileDownload(filename);
                    if (null != response) {
                        if (null != response.getHeader() && 0 == response.getHeader().getStatus()) {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(response);
                                subscriber.onCompleted();
                                return;
                            }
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
        }).subscribeOn(Schedulers.newThread()).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FileDownloadResp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(FileDownloadResp response) {
                        // Runs on the main thread and writes into photographs.get(index), so it
                        // relies on the list still holding that photo at the index given when the
                        // download started.
                        if (null != response) {
                            // Size and message id are copied only when the response carries them,
                            // so values already on the photo are kept otherwise.
                            if (response.isSetDownloadSize()) {
                                photographs.get(index).setDownloadSize(response.getDownloadSize());
                            }
                            if (!TextUtils.isEmpty(response.getMsgId())) {
                                photographs.get(index).setMsgId(response.getMsgId());
                            }
                            if (null != response.getFileContent()) {
                                FileOutputStream fos = null;
                                try {
                                    // The timestamp makes each download's file name differ, so
                                    // several pictures downloaded in a row do not overwrite each
                                    // other under the external storage root.
                                    String path = Environment.getExternalStorageDirectory() + "/clip_temp" + System.currentTimeMillis() + ".png";
                                    File oriFile = new File(path);
                                    // Deleting first makes createNewFile start from an empty file
                                    // if a file of that name is already there.
                                    if (oriFile.exists()) {
                                        oriFile.delete();
                                    }
                                    oriFile.createNewFile();
                                    fos = new FileOutputStream(oriFile);
                                    fos.write(response.getFileContent());
                                    imageAdapter.notifyDataSetChanged();
                                    // The pager is rebuilt only once it exists, that is after the
                                    // preview has been opened once, and it is rebuilt showing this
                                    // download's page.
                                    if (!(albumPagerAdapter == null)) {
                                        showAlbumPager(index);
                                    }

                                    // The local path recorded here is what the pager loads through
                                    // Glide and what submitConsult later lists as the picture.
                                    photographs.get(index).setPath(path);
                                } catch (Exception e) {
                                } finally {
                                    // Closing in finally releases the file stream on both the
                                    // success and the exception path.
                                    try {
                                        fos.close();
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 上传图片，成功后记录远程文件名，结束后继续上传下一张
     */
    private void uploadPhoto(final int index, final byte[] fileContent) {
        // The photo is taken from the list once, when the request starts, so the result lands on
        // that photo even if the list changes while the request is in flight.
        final NXPhotographModel photo = photographs.get(index);
        // Runs on a new thread and sends the bytes with an empty name and -1 as the other two
        // arguments. A response with status 0 is emitted, and anything else marks the photo failed
        // here on the worker thread.
        Observable.create(new Observable.OnSubscribe<FileUploadResp>() {
            @Override
            public void call(Subscriber<? super FileUploadResp> subscriber) {
                try {
                    FileUploadResp response = netService.fileUpload("", fileContent, -1);
                    if (null != response) {
                        if (null != response.getHeader() && 0 == response.getHeader().getStatus()) {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(response);
                                subscriber.onCompleted();
                                return;
                            }
                        } else {
                            // A non-zero status marks this photo failed. The redraw is posted to
                            // the UI thread, and the method then completes, so onCompleted still
                            // moves the chain on to the next photo.
                            photo.setUpLoadStatus(UPLOAD_FAILED);
                            refreshUploadViewsOnUiThread();
                        }
                    } else {
                        photo.setUpLoadStatus(UPLOAD_FAILED);
                        refreshUploadViewsOnUiThread();
                    }
                    // Completing without an item sends the failure case through onCompleted, which
                    // starts the next pass.
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onCompleted();
                    }

                } catch (Exception e) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }

            }
        }).subscribeOn(Schedulers.newThread()).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FileUploadResp>() {
                    // On success this runs after onNext, so the photo's new status is already set
                    // when the next pass looks for pending photos.
                    @Override
                    public void onCompleted() {
                        uploadPhotosThenSubmit();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onCompleted is not called after an error, so this handler both marks the
                        // failure and continues the chain itself. Otherwise the remaining photos
                        // would never be sent.
                        photo.setUpLoadStatus(UPLOAD_FAILED);
                        imageAdapter.notifyDataSetChanged();
                        showAlbumPager(currentIndex);
                        uploadPhotosThenSubmit();
                    }

                    @Override
                    public void onNext(FileUploadResp response) {
                        // The remote filename is stored only when the server sent one. Once it is
                        // stored, later passes of uploadPhotosThenSubmit skip this photo; without
                        // one the photo counts as failed, so it is not sent without a name.
                        if (!TextUtils.isEmpty(response.getRemoteFilename())) {
                            photo.setRemoteFilename(response.getRemoteFilename());
                        }
                        // For example, a response with remote filename "a.png" sets UPLOADED; an
                        // empty name with no earlier one sets UPLOAD_FAILED, so the final pass
                        // will not submit.
                        photo.setUpLoadStatus(TextUtils.isEmpty(photo.getRemoteFilename()) ? UPLOAD_FAILED : UPLOADED);
                        imageAdapter.notifyDataSetChanged();
                        // Rebuilding the pager refreshes the resend bar for the page being shown.
                        showAlbumPager(currentIndex);
                    }
                });
    }

    /**
     * Called from the upload worker thread; adapter and view changes must happen on the main
     * thread, so both are posted there.
     */
    private void refreshUploadViewsOnUiThread() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imageAdapter.notifyDataSetChanged();
                showAlbumPager(currentIndex);
            }
        });
    }

    /**
     * Makes every photo that has no remote filename eligible again, except one still UPLOADING,
     * then starts a pass. For example, statuses [UPLOADED with a name, UPLOAD_FAILED, UPLOADING]
     * become [unchanged, empty, unchanged], and the pass sends photo 1.
     */
    private void retryFailedUploads() {
        for (NXPhotographModel p : photographs) {
            // Skipping UPLOADING photos keeps a second tap from sending a photo that is already in
            // flight.
            if (TextUtils.isEmpty(p.getRemoteFilename()) && !UPLOADING.equals(p.getUpLoadStatus())) {
                p.setUpLoadStatus(null);
            }
        }
        uploadPhotosThenSubmit();
    }

    /**
     * 防止重复点击，500毫秒内只响应一次
     * 
     * @param v
     * @param next
     */
    private void setThrottledClick(View v, Action1<Void> next) {
        // throttleFirst lets the first click in each 500 ms window through and drops the rest.
        // bindToLifecycle ends the subscription with the activity, and any setup exception is
        // ignored, so the view then gets no handler.
        try {
            RxView.clicks(v).throttleFirst(500, TimeUnit.MILLISECONDS).compose(NXSymptomConsultActivity.this.<Void> bindToLifecycle()).subscribe(next);
        } catch (Exception error) {
        }
    }

    /**
     * 显示当前就诊人信息
     */
    private void handlePatients(QueryPatientsResp resp) {
        // 获取就诊人列表，默认显示本人
        List<PatientDto> patients = resp.getPatients();
        // An empty default never equals a real id, so with no stored id nothing is shown.
        final String idShare = NXThriftPrefUtils.getPatientId(getApplicationContext(), "");
        logger.d(TAG, "idShare = " + idShare);
        // 先通过本机缓存判断是不是本人
        for (final PatientDto p : patients) {
            if (p.getPatientId().equals(idShare)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Patient fields and views are written in a posted runnable on the UI
                        // thread, and the chosen patient is also kept in the static cache.
                        patient = p;
                        NXCacheUtils.setValue("personalInfoCachePatientDto", patient);
                        // 显示就诊人信息
                        if (isPatientInfoComplete(patient.getStature(), patient.getWeight(), patient.getBloodType(), patient.getAllergicHistory(),
                                patient.getCriticalIllness(), patient.getFamilyHistory())) {
                            infoStatusView.setText(getResources().getString(R.string.has_added));
                        } else {
                            infoStatusView.setText(getResources().getString(R.string.ever_added));
                        }
                        if (!TextUtils.isEmpty(patient.getName())) {
                            patientNameView.setText(patient.getName());
                            patientName = patient.getName();
                        }

                        String gender = "";
                        if (!TextUtils.isEmpty(patient.getGender())) {
                            // genderCode keeps the raw code for avatar parsing; only "0" and "1"
                            // map to a text, and any other code leaves genderText empty.
                            genderCode = patient.getGender();
                            if ("0".equals(patient.getGender())) {
                                gender = getResources().getString(R.string.woman);
                            } else if ("1".equals(patient.getGender())) {
                                gender = getResources().getString(R.string.man);
                            }
                        }
                        genderText = gender;

                        String age = "";
                        if (!TextUtils.isEmpty(patient.getBornDate())) {
                            String birthTime = patient.getBornDate();

                            try {
                                // A date that fails to parse is caught, so ageText stays empty and
                                // the age field keeps its last value.
                                Date birthDate = DateUtils.getInstance().getDateByYYYYMMDDString(birthTime);
                                NXSymptomConsultActivity.this.age = DateUtils.getAge(birthDate);
                                age = String.format(getString(R.string.age), String.valueOf(NXSymptomConsultActivity.this.age));
                            } catch (Exception e) {
                            }
                        }
                        ageText = age;

                        // Joins gender and age with one space, for example the man string and the
                        // age string become "man-string age-string"; with no gender only the age
                        // text is shown.
                        age = (TextUtils.isEmpty(genderText) ? "" : genderText + " ") + age;
                        patientGenderAgeView.setText(age);

                        if (!TextUtils.isEmpty(patient.getPatientHead())) {
                            BitmapUtils bitmap = new BitmapUtils(NXSymptomConsultActivity.this);

                            // The xUtils loader fetches the head image. On success it is cut round
                            // and the background is cleared so the default avatar does not show
                            // behind it; on failure the default avatar is used.
                            bitmap.display(patientHeadView, patient.getPatientHead(), new BitmapLoadCallBack<ImageView>() {
                                @Override
                                public void onLoadCompleted(ImageView view, String url, Bitmap bmp, BitmapDisplayConfig displayConfig,
                                        BitmapLoadFrom from) {
                                    view.setImageBitmap(NXBitmapUtils.toRoundBitmap(bmp));
                                    view.setBackgroundResource(0);
                                }

                                @Override
                                public void onLoadFailed(ImageView view, String url, Drawable drawable) {
                                    // The code is parsed for setDefaultAvatar; a missing or
                                    // non-numeric code stays -1, which leaves the avatar
                                    // unchanged.
                                    int gen = -1;
                                    if (!TextUtils.isEmpty(genderCode)) {
                                        try {
                                            gen = Integer.parseInt(genderCode);
                                        } catch (Exception e) {
                                        }
                                    }
                                    setDefaultAvatar(gen, NXSymptomConsultActivity.this.age, patientHeadView);
                                }
                            });
                        } else {
                            int gen = -1;
                            if (!TextUtils.isEmpty(genderCode)) {
                                try {
                                    gen = Integer.parseInt(genderCode);
                                } catch (Exception e) {
                                }
                            }
                            setDefaultAvatar(gen, NXSymptomConsultActivity.this.age, patientHeadView);
                        }
                    }
                });
            }
        }
    }

    /**
     * 显示图片
     * 
     * @param photos
     */
    private void setupImageGrid(final List<NXPhotographModel> photos) {
        // 使用Adapter填充数据
        imageAdapter = new NXSymptomImageAdapter(NXSymptomConsultActivity.this, photos, cameraTipLayout);
        cameraGridView.setAdapter(imageAdapter);
        cameraGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cell at index size is treated as the add tile only while fewer than nine
                // photos exist. With 3 photos, positions 0 to 2 open the preview and position 3
                // opens the action sheet; with 9 photos every position opens the preview.
                if (9 > photographs.size() && position == photographs.size()) {
                    String[] words = getResources().getStringArray(R.array.action_photo);
                    actionSheet.showView(containerLayout, getString(R.string.action_photo_title), words,
                            new ActionSheetBottomUtils.OnActionSheetItemClickListener() {

                        @Override
                        public void onItemClicked(int position) {
                            // Item 0 is the camera and item 1 the album picker.
                            if (0 == position) {
                                // From API 23 on, a missing camera grant, or a missing read or
                                // write storage grant, shows a toast and stops; openCamera runs
                                // only when all three are granted.
                                if (Build.VERSION.SDK_INT >= 23) {
                                    if (ContextCompat.checkSelfPermission(NXSymptomConsultActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                        // 未获取到拍照权限，提醒用户加权限
                                        ToastUtils.showLongToast(NXSymptomConsultActivity.this, "未获取到相机权限，请到设置里打开权限后使用");
                                        return;
                                    } else if (ContextCompat.checkSelfPermission(NXSymptomConsultActivity.this,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                                            || ContextCompat.checkSelfPermission(NXSymptomConsultActivity.this,
                                                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                        // 未获取到存储权限，提醒用户加权限
                                        ToastUtils.showLongToast(NXSymptomConsultActivity.this, "未获取到存储权限，请到设置里打开权限后使用");
                                        return;
                                    }
                                }
                                openCamera();
                            } else if (1 == position) {
                                Intent intent = new Intent(NXSymptomConsultActivity.this, NXPhotograph.class);
                                // The current count goes to the album screen under
                                // BUNDLE_PHOTOGRAPH. Its picks come back with result code
                                // BACK_FROM_PHOTOGRAPH and are appended in onActivityResult.
                                int totalPhotograph = (photographs == null || photographs.size() == 0) ? 0 : photographs.size();// 相册中有效照片总数
                                intent.putExtra(BUNDLE_PHOTOGRAPH, totalPhotograph);
                                startActivityForResult(intent, 13);
                            }
                        }
                    });
                } else {
                    showAlbumDetail(position);
                }
            }
        });
    }

    /**
     * 判断是否已添加了基本信息
     * 
     * @param bloodType
     * @param allergicHistory
     * @param criticalIllness
     * @param familyHistory
     * @return
     */
    private boolean isPatientInfoComplete(String stature, String weight, String bloodType, String allergicHistory, String criticalIllness,
            String familyHistory) {
        // A non-empty stature or weight alone counts as complete.
        if (!TextUtils.isEmpty(stature) || !TextUtils.isEmpty(weight)) {
            return true;
        }

        // A blood type given as an integer from 0 to 5 counts as complete without checking the
        // histories; "3" gives true, and "7" or a non-number gives false.
        if (!TextUtils.isEmpty(bloodType)) {
            try {
                int code = Integer.parseInt(bloodType);
                if (0 > code || 5 < code) {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }
        } else {
            // With no blood type, at least one history must be non-empty; for example an allergic
            // history of "x" alone returns true.
            if (TextUtils.isEmpty(allergicHistory) && TextUtils.isEmpty(criticalIllness) && TextUtils.isEmpty(familyHistory)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 点击gridview的某个item之后，显示它的预览图<br/>
     * 
     * @param position
     */
    private void showAlbumPager(int position) {
        // Every page view is inflated again from photographs on each call, so pages always match
        // the current list and its order.
        albumViews.clear();
        for (int i = 0; i < photographs.size(); i++) {
            View v = getLayoutInflater().inflate(R.layout.item_album_pager, null);
            ImageView iv = (ImageView) v.findViewById(R.id.iv_item);
            ProgressBar pb = (ProgressBar) v.findViewById(R.id.pb_item);
            // In-memory bytes are shown first; otherwise the local path is loaded through Glide,
            // and a photo with neither shows an empty page.
            if (photographs.get(i).getFileContent() != null) {
                Bitmap bitmap = getBitmapFromBytes(photographs.get(i).getFileContent());
                if (bitmap != null) {
                    iv.setImageDrawable(new BitmapDrawable(bitmap));
                }
            } else {
                if (!TextUtils.isEmpty(photographs.get(i).getPath())) {
                    Glide.with(NXSymptomConsultActivity.this).load(photographs.get(i).getPath()).into(iv);
                }
            }
            albumViews.add(v);
        }
        albumPagerAdapter = new NXAlbumPagerAdapter(NXSymptomConsultActivity.this, albumViews);
        albumPager.setAdapter(albumPagerAdapter);
        albumPager.setCurrentItem(position);
        // Pages are shown 1-based: position 1 of 3 photos reads "2/3".
        positionView.setText(String.valueOf(position + 1) + "/" + albumViews.size());
        // The resend bar is shown only for a photo whose status is UPLOAD_FAILED.
        if (!TextUtils.isEmpty(photographs.get(position).getUpLoadStatus()) && photographs.get(position).getUpLoadStatus().equals(UPLOAD_FAILED)) {
            resendLayout.setVisibility(View.VISIBLE);
        } else {
            resendLayout.setVisibility(View.GONE);
        }
        // The listener keeps the counter, currentIndex and the resend bar in step with swipes.
        albumPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                positionView.setText(String.valueOf(arg0 + 1) + "/" + photographs.size());
                currentIndex = arg0;
                if (!TextUtils.isEmpty(photographs.get(arg0).getUpLoadStatus()) && photographs.get(arg0).getUpLoadStatus().equals(UPLOAD_FAILED)) {
                    resendLayout.setVisibility(View.VISIBLE);
                } else {
                    resendLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // Returns from the preview to the grid without changing any photo.
        setThrottledClick(prePagerLayout, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showPhotoGrid();
            }
        });
        // Asks for confirmation in an action sheet; only item 0 deletes.
        setThrottledClick(deletePagerLayout, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                String[] words = getResources().getStringArray(R.array.delete);
                actionSheet.showView(detailContainerLayout, getString(R.string.sure_to_delete), words,
                        new ActionSheetBottomUtils.OnActionSheetItemClickListener() {

                    @Override
                    public void onItemClicked(int position) {
                        if (0 == position) {
                            // 总数是否大于1，即多于一张图片
                            if (1 < photographs.size()) {
                                photographs.remove(albumPager.getCurrentItem());
                                albumViews.remove(albumPager.getCurrentItem());
                                imageAdapter.notifyDataSetChanged();
                                albumPagerAdapter.notifyDataSetChanged();
                                positionView.setText(String.valueOf(albumPager.getCurrentItem() + 1) + "/" + albumViews.size());
                            } else {
                                // 如果只剩一张图片时，将其删除，则返回到九宫格页面
                                showPhotoGrid();
                                photographs.remove(albumPager.getCurrentItem());
                                imageAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
            }
        });
        setThrottledClick(resendView, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Resend clears the failed marks and runs the whole upload pass again, so photos
                // without a remote filename are picked up again.
                retryFailedUploads();
            }
        });
    }

    /**
     * The do-while(false) acts as a block that break can leave. LOGIN_SUCCEEDED with a chat id
     * submits the consult. LOGIN_SUCCEEDED with an empty id, or LOGIN_FAILED, falls through to the
     * failure toast. Any other action breaks out silently.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            do {
                if ("com.neusoft.niox.LOGIN_SUCCEEDED".equals(action)) {
                    imId = NXThriftPrefUtils.getTImId(NXSymptomConsultActivity.this, "");
                    if (!TextUtils.isEmpty(imId)) {
                        submitConsult();
                        break;
                    }
                } else if (!"com.neusoft.niox.LOGIN_FAILED".equals(action)) {
                    break;
                }
                Toast.makeText(NXSymptomConsultActivity.this, R.string.consult_initializing_failed, Toast.LENGTH_LONG).show();
            } while (false);
        }
    };

    /**
     * 启动裁切器
     * 
     * @param path
     */
    private void startClipImage(String path) {
        // The cropped result returns through onActivityResult with CROP_RESULT_CODE.
        ClipImageActivity.startActivity(this, path, ActivityRequestCode.CROP_RESULT_CODE);
    }

    /**
     * 修 改 患 者 资 料
     */
    private void callModifyPatientApi() {
        // Each value is read from bundlePatient as a string with a string default and then parsed.
        // A parse failure is logged and the fields not yet read keep their old values, and the
        // request is sent anyway.
        try {
            // 就诊人id
            patientId = Long.parseLong(NXThriftUtils.getTypedValue(bundlePatient, "patientId", "-1"));
            relationId = Integer.parseInt(NXThriftUtils.getTypedValue(bundlePatient, "relationId", "-1"));
            name = NXThriftUtils.getTypedValue(bundlePatient, "name", "");
            String genderStr = NXThriftUtils.getTypedValue(bundlePatient, "gender", "-1");
            if (!TextUtils.isEmpty(genderStr)) {
                gender = Integer.parseInt(genderStr);
            }
            phoneNo = NXThriftUtils.getTypedValue(bundlePatient, "phoneNo", "");
            papersNo = NXThriftUtils.getTypedValue(bundlePatient, "papersNo", "");
            // With no gender code, the gender is derived from the ID number: the woman string
            // gives 0, and any other answer gives 1.
            if (-1 == gender) {
                String genderValue = ValidateIdentification.getGender(papersNo);
                gender = getString(R.string.woman).equals(genderValue) ? 0 : 1;
            }

            // An empty stature or weight becomes 0, and the result handler reads 0 as not filled.
            String sta = NXThriftUtils.getTypedValue(bundlePatient, "stature", "0");
            if (!TextUtils.isEmpty(sta)) {
                stature = Double.parseDouble(sta);
            } else {
                stature = 0;
            }
            String wei = NXThriftUtils.getTypedValue(bundlePatient, "weight", "0");
            if (!TextUtils.isEmpty(wei)) {
                weight = Double.parseDouble(wei);
            } else {
                weight = 0;
            }

            bornDate = NXThriftUtils.getTypedValue(bundlePatient, "bornDate", "");
            criticalIllness = NXThriftUtils.getTypedValue(bundlePatient, "criticalIllness", "");
            allergicHistory = NXThriftUtils.getTypedValue(bundlePatient, "allergicHistory", "");
            familyHistory = NXThriftUtils.getTypedValue(bundlePatient, "familyHistory", "");
            bloodType = Integer.parseInt(NXThriftUtils.getTypedValue(bundlePatient, "bloodType", "-1"));
            if (bundlePatient.isSetIsChild()) {
                isChild = Integer.parseInt(bundlePatient.getIsChild());
            } else {
                isChild = 0;
            }
        } catch (Exception e) {
            logger.e(TAG, "in modifyPatient() ERROR !!", e);
        }

        // The non-cancelable wait dialog is hidden in each of onNext, onError and onCompleted, so
        // it closes on every outcome.
        showPleaseWaitNonCancelable();
        Observable.create(new Observable.OnSubscribe<ModifyPatientResp>() {
            @Override
            public void call(Subscriber<? super ModifyPatientResp> subscriber) {
                try {
                    ModifyPatientResp resp = netService.modifyPatient(patientId, relationId, name, gender, phoneNo, papersNo, identityType, remark,
                            stature, weight, bornDate, birthPlace, criticalIllness, allergicHistory, familyHistory, bloodType, isChild);
                    if (resp != null) {
                        RespHeader header = resp.getHeader();
                        if (header != null && header.getStatus() == 0) {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(resp);
                                subscriber.onCompleted();
                                return;
                            }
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
        }).subscribeOn(Schedulers.newThread()).compose(this.<ModifyPatientResp> bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ModifyPatientResp>() {
                    @Override
                    public void onCompleted() {
                        hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onNext(ModifyPatientResp resp) {
                        hideProgressDialog();
                        // Each field is turned into the string form isPatientInfoComplete expects:
                        // a positive stature or weight becomes "1", and a blood type from 0 to 5
                        // becomes "1". For example, stature 0, weight 0 and blood type 2 still
                        // count as complete.
                        String stat = (0 < stature) ? "1" : "";
                        String wei = (0 < weight) ? "1" : "";
                        String blo = (bloodType >= 0 && 5 >= bloodType) ? "1" : "";

                        if (isPatientInfoComplete(stat, wei, blo, allergicHistory, criticalIllness, familyHistory)) {
                            infoStatusView.setText(getResources().getString(R.string.has_added));
                        } else {
                            infoStatusView.setText(getResources().getString(R.string.ever_added));
                        }
                    }
                });
    }

    /**
     * 查 询 就 诊 人 列 表
     */
    private void callQueryPatientsApi() {
        // Queries all patients for this hospital and passes a status-0 response to handlePatients.
        // It is run from init and again after returning from card binding, patient selection or
        // personal info.
        showPleaseWaitNonCancelable();
        Observable.create(new Observable.OnSubscribe<QueryPatientsResp>() {
            @Override
            public void call(Subscriber<? super QueryPatientsResp> subscriber) {
                try {
                    final QueryPatientsResp resp = netService.queryPatients(-1L, "", "", hospId);
                    if (resp != null) {
                        RespHeader header = resp.getHeader();
                        if (header != null && header.getStatus() == 0) {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(resp);
                                subscriber.onCompleted();
                                return;
                            }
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
        }).subscribeOn(Schedulers.newThread()).compose(this.<QueryPatientsResp> bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QueryPatientsResp>() {
                    @Override
                    public void onCompleted() {
                        hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onNext(final QueryPatientsResp resp) {
                        hideProgressDialog();
                        handlePatients(resp);
                    }
                });
    }

    /**
     * Without a chat id, a chat login is requested by a permission-restricted INITIALIZE
     * broadcast, and the consult is sent later by the receiver on LOGIN_SUCCEEDED. With an id it
     * is sent at once.
     */
    private void trySubmitConsult() {
        imId = NXThriftPrefUtils.getTImId(NXSymptomConsultActivity.this, "");
        if (TextUtils.isEmpty(imId)) {
            Intent intent = new Intent("com.neusoft.niox.INITIALIZE");
            sendBroadcast(intent, "com.neusoft.niox.RECEIVE_NET_INFO");
            Toast.makeText(this, R.string.consult_initializing, Toast.LENGTH_SHORT).show();
        } else {
            submitConsult();
        }
    }

    /**
     * The receiver is registered before any early return, so the unregisterReceiver in onDestroy
     * always has a matching registration.
     */
    private void init() {
        Intent intent = getIntent();
        regId = intent.getStringExtra("regId");
        docId = intent.getStringExtra("docId");
        docName = intent.getStringExtra("docName");
        hospId = intent.getIntExtra("hospId", -1);
        fromType = intent.getIntExtra(IS_FROM, -1);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.neusoft.niox.LOGIN_SUCCEEDED");
        filter.addAction("com.neusoft.niox.LOGIN_FAILED");
        registerReceiver(receiver, filter);
        // All three reads share one try, so a non-numeric stored patient id also leaves
        // isSymptomCommit at 0.
        try {
            patientId = Long.valueOf(NXThriftPrefUtils.getPatientId(this));
            gender = NXThriftPrefUtils.getGender(this);
            isSymptomCommit = intent.getIntExtra(IS_SYMPTOMCOMMIT, 0);
        } catch (Exception e1) {
        }

        actionSheet = new ActionSheetBottomUtils(NXSymptomConsultActivity.this);
        // In symptom mode the grid is created by loadSymptom's callback instead of here, after any
        // server pictures have been added.
        if (fromType == IsSymptomConsult.SYMPTOM) {
            consultImageMode = false;
            titleView.setText(getResources().getString(R.string.desc_symptom_top));
            changePatientView.setVisibility(View.GONE);
            // The symptom extra is shown at once; loadSymptom may later replace it with the server
            // copy.
            if (1 == isSymptomCommit) {// 症状已提交过时，回显传入的症状
                symptom = intent.getStringExtra("symptom");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(symptom)) {
                            symptomEdit.setText(symptom);
                        }
                    }
                });
            }
            // Loads the saved symptom text and pictures for regId.
            loadSymptom();
        } else if (fromType == IsSymptomConsult.CONSULT) {
            consultImageMode = true;
            changePatientView.setVisibility(View.VISIBLE);
            titleView.setText(getResources().getString(R.string.image_text_consult));
            setupImageGrid(photographs);
        } else if (fromType == IsSymptomConsult.ONLINE_READING) {
            consultImageMode = true;
            changePatientView.setVisibility(View.VISIBLE);
            titleView.setText(getResources().getString(R.string.online_reading));
            setupImageGrid(photographs);
        } else {
            // An unknown source builds no grid and queries no patients.
            return;
        }
        callQueryPatientsApi();
    }

    /**
     * On the worker thread it queries all patients, with hospital -1, and uses the one whose
     * relationId is "1"; the last match wins, and with none, -1, "" and -1 are sent. A null query
     * result throws into onError, which only hides the dialog.
     */
    private void submitConsult() {
        showPleaseWaitNonCancelable();

        Observable.create(new Observable.OnSubscribe<AddConsultResp>() {
            @Override
            public void call(Subscriber<? super AddConsultResp> subscriber) {
                try {
                    QueryPatientsResp resp = netService.queryPatients(-1L, "", "", -1);
                    List<PatientDto> patients = resp.getPatients();
                    // 没有就诊人就传默认值
                    long patientId = -1;
                    String patientName = "";
                    int patientGender = -1;
                    for (PatientDto p : patients) {
                        if ("1".equals(p.getRelationId())) {
                            patientId = Long.valueOf(p.getPatientId());
                            patientName = p.getName();
                            if (!TextUtils.isEmpty(p.getGender())) {
                                patientGender = Integer.valueOf(p.getGender());
                            }
                        }
                    }
                    // fromType is sent as the consult type, so CONSULT and ONLINE_READING create
                    // different consult kinds with the same text field.
                    final AddConsultResp resp1 = netService.addConsult(docId, symptomText, patientId, fromType, "", patientName, patientGender, imId);
                    if (resp1 != null) {
                        RespHeader header = resp1.getHeader();
                        if (header != null && header.getStatus() == 0) {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(resp1);
                                subscriber.onCompleted();
                                return;
                            }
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
        }).subscribeOn(Schedulers.newThread()).compose(this.<AddConsultResp> bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddConsultResp>() {
                    @Override
                    public void onCompleted() {
                        hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onNext(AddConsultResp resp) {
                        // The chat description uses the stored patient id, parsed here, with "0"
                        // as the default.
                        String patientIdStr = NXThriftPrefUtils.getPatientId(getApplicationContext(), "0");
                        patientId = Integer.parseInt(patientIdStr);
                        // Joins name, gender and age with spaces, for example "name gender-string
                        // age-string", with empty parts left as blanks.
                        String s = patientName + " " + genderText + " " + ageText;
                        List<String> remotePicturesList = new ArrayList<>();
                        // Only photos with a local path are listed; in consult modes these are the
                        // cropped or album files, as no upload runs on this path.
                        for (NXPhotographModel photoModel : photographs) {
                            if (photoModel.getPath() == null) {
                                continue;
                            }
                            remotePicturesList.add(photoModel.getPath());
                        }
                        // The description is serialized with Gson and handed to ChatActivity,
                        // which opens the group room returned by addConsult; the page then closes.
                        CustomModel desc = new CustomModel();
                        desc.setPatientId(patientId);
                        desc.setPatientInfo(s);
                        desc.setPatientDescribe(symptomText);
                        desc.setPhoneList(remotePicturesList);
                        ChatActivity.startChatWithDesc(NXSymptomConsultActivity.this, imId, String.valueOf(resp.getRoomId()),
                                TIMConversationType.Group, docName, 4, new Gson().toJson(desc), docName, docId);
                        finish();
                    }
                });
    }

    /**
     * 发 送 某 个 患 者 的 疾 病 描 述
     */
    private void submitSymptom() {
        // Sends regId, the current text and remoteFilenames; remoteFilenames must already be
        // rebuilt by the last uploadPhotosThenSubmit pass.
        showPleaseWaitNonCancelable();
        Observable.create(new Observable.OnSubscribe<DescSymptomResp>() {
            @Override
            public void call(Subscriber<? super DescSymptomResp> subscriber) {
                try {
                    // The edit text is read on the worker thread, so it is the text at send time,
                    // not at tap time.
                    final DescSymptomResp response = netService.descSymptom(Long.valueOf(regId), symptomEdit.getText().toString(), "", remoteFilenames);
                    if (response != null) {
                        RespHeader header = response.getHeader();
                        if (header != null && header.getStatus() == 0) {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(response);
                                subscriber.onCompleted();
                                return;
                            }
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
        }).subscribeOn(Schedulers.newThread()).compose(this.<DescSymptomResp> bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DescSymptomResp>() {
                    @Override
                    public void onCompleted() {
                        hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onNext(DescSymptomResp response) {
                        hideProgressDialog();
                        // BACK_FROM_SYMPTOM is returned to the caller only after the server has
                        // accepted the symptom.
                        setResult(ActivityResultCode.BACK_FROM_SYMPTOM);
                        finish();
                    }
                });
    }

    /**
     * 加 载 某 个 患 者 之 前 填 写 的 症 状
     */
    private void loadSymptom() {
        // Fetches the earlier symptom for regId. The text is also kept in originalSymptom, which
        // back navigation compares with the edit box.
        showPleaseWaitNonCancelable();
        Observable.create(new Observable.OnSubscribe<GetDescSymptomResp>() {
            @Override
            public void call(Subscriber<? super GetDescSymptomResp> subscriber) {
                try {
                    final GetDescSymptomResp response = netService.getDescSymptom(Long.valueOf(regId));
                    if (response != null) {
                        RespHeader header = response.getHeader();
                        if (header != null && header.getStatus() == 0) {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(response);
                                subscriber.onCompleted();
                                return;
                            }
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
        }).subscribeOn(Schedulers.newThread()).compose(this.<GetDescSymptomResp> bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetDescSymptomResp>() {
                    @Override
                    public void onCompleted() {
                        hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onNext(final GetDescSymptomResp response) {
                        hideProgressDialog();
                        if (null != response) {
                            // 病症描述信息
                            if (!TextUtils.isEmpty(response.getSympton())) {
                                symptomEdit.setText(response.getSympton());
                                originalSymptom = response.getSympton();
                            }
                            // 病症图片路径信息
                            if (null != response.getSymptonPics()) {
                                // One empty model is added per server picture before the grid is
                                // built, so downloads can later fill items by index.
                                remotePicturesList = response.getSymptonPics();
                                int count = remotePicturesList.size();
                                if (0 != count) {
                                    for (int i = 0; i < remotePicturesList.size(); i++) {
                                        NXPhotographModel phoModel = new NXPhotographModel();
                                        photographs.add(phoModel);
                                    }
                                    setupImageGrid(photographs);
                                    for (int i = 0; i < remotePicturesList.size(); i++) {
                                        // Setting the remote filename marks these photos as
                                        // already uploaded, so the upload pass skips them and
                                        // their names go back unchanged in remoteFilenames.
                                        photographs.get(i).setRemoteFilename(remotePicturesList.get(i));
                                        downloadPhoto(i, remotePicturesList.get(i));
                                    }
                                    // Returning here keeps the grid from being built a second time
                                    // below.
                                    return;
                                }
                            }
                        }
                        // With no saved pictures, or a response with no item, the grid is built
                        // over the current list.
                        setupImageGrid(photographs);
                    }
                });
    }

    /**
     * 显示九宫格界面
     */
    private void showPhotoGrid() {
        containerLayout.setVisibility(View.VISIBLE);
        albumDetailLayout.setVisibility(View.GONE);
    }

    /**
     * 退出页面的弹出框
     */
    private void showExitDialog() {
        // The dialog is built from a shared layout and kept in exitDialog so the button listeners
        // can dismiss it.
        View dialog = getLayoutInflater().inflate(R.layout.dialog_common, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialog);
        builder.create();
        exitDialog = builder.show();
        exitDialog.setCanceledOnTouchOutside(true);

        TextView titleTextView = (TextView) dialog.findViewById(R.id.tv_title);
        TextView cancelTextView = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView ensureTextView = (TextView) dialog.findViewById(R.id.tv_ensure);
        titleTextView.setText(getResources().getString(R.string.symptom_dialog_title));
        cancelTextView.setText(getResources().getString(R.string.symptom_dialog_no));
        ensureTextView.setText(getResources().getString(R.string.symptom_dialog_yes));

        // The cancel button closes the page without saving.
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    finish();
                    exitDialog.dismiss();
                } catch (Exception e) {
                }
            }
        });
        ensureTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button follows the symptom-mode add button: with at least 10
                // characters it starts the upload pass, which submits once all photos are
                // uploaded; with 9 or fewer it shows the hint. The dialog closes in both cases.
                if (10 <= symptomEdit.getText().toString().length()) {
                    retryFailedUploads();
                } else {
                    Toast.makeText(NXSymptomConsultActivity.this, getResources().getString(R.string.symptom_info_tip), Toast.LENGTH_LONG).show();
                }
                exitDialog.dismiss();
            }
        });
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        // 拍照
        try {
            // The photo is written to the shared TMP_PATH file, and the result comes back with
            // CAMERA_WITH_DATA_REQUESTCODE. A failure to start the camera shows a toast instead.
            NXStartCameraUtils.startCameraByPath(NXSymptomConsultActivity.this, ActivityRequestCode.CAMERA_WITH_DATA_REQUESTCODE, new File(Environment.getExternalStorageDirectory(), TMP_PATH));
        } catch (Exception e) {
            Toast.makeText(NXSymptomConsultActivity.this, getString(R.string.camera_fail_msg), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 上传图片,上传成功后发送症状
     */
    private void uploadPhotosThenSubmit() {
        // With no photos there is nothing to upload, so the symptom is sent at once.
        if (null == photographs || 0 == photographs.size()) {
            submitSymptom();
            return;
        }
        // 遍历，如果有符合上传的照片，则上传
        for (int i = 0; i < photographs.size(); i++) {
            // Only a photo with no remote filename and no upload status yet gets sent.
            // Marking it UPLOADING before the call starts keeps a second pass from picking it up
            // again. Returning right after starting one upload makes the uploads run one at a
            // time: each upload's completion or error calls back into this method, which then
            // picks the next pending photo.
            if (TextUtils.isEmpty(photographs.get(i).getRemoteFilename()) && TextUtils.isEmpty(photographs.get(i).getUpLoadStatus())) {
                photographs.get(i).setUpLoadStatus(UPLOADING);
                imageAdapter.notifyDataSetChanged();
                // In-memory bytes are sent directly, while a file path is first shrunk on
                // CompressImageThread, which hands the bytes back on the UI thread. A photo with
                // neither is marked failed, and the method returns without starting a request.
                if (photographs.get(i).getFileContent() != null) {
                    uploadPhoto(i, photographs.get(i).getFileContent());
                } else {
                    if (photographs.get(i).getPath() != null) {
                        new CompressImageThread(NXSymptomConsultActivity.this, i).start();
                    } else {
                        photographs.get(i).setUpLoadStatus(UPLOAD_FAILED);
                    }
                }
                return;
            }
        }
        // 遍历，过滤不符合上传的照片，并且将远程id存入
        new Thread(new Runnable() {

            @Override
            public void run() {
                remoteFilenames.clear();
                boolean b = true;
                for (int i = 0; i < photographs.size(); i++) {
                    remoteFilenames.add(photographs.get(i).getRemoteFilename());
                    if (!TextUtils.isEmpty(photographs.get(i).getUpLoadStatus()) && !photographs.get(i).getUpLoadStatus().equals(UPLOADED)) {
                        b = false;
                    }
                }
                if (b) {
                    submitSymptom();
                }
            }
        }).start();
    }

    /**
     * Encodes to PNG and then recycles the input bitmap, so the caller must not use it afterwards;
     * it returns null for a null bitmap or when encoding throws.
     */
    public byte[] bitmap2Byte(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = null;
        byte[] buffer = null;
        try {
            baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            buffer = baos.toByteArray();
        } catch (Exception e) {
        } finally {
            try {
                if (bitmap != null) {
                    bitmap.recycle();
                    bitmap = null;
                }
                baos.close();
            } catch (Exception e) {
            }
        }
        return buffer;
    }

    /**
     * Same PNG encoding as bitmap2Byte, but the caller keeps ownership of the bitmap, because it
     * is not recycled.
     */
    public byte[] bitmap2Bytes(Bitmap bit) {
        if (bit == null) {
            return null;
        }
        ByteArrayOutputStream baos = null;
        byte[] buffer = null;
        try {
            baos = new ByteArrayOutputStream();
            bit.compress(Bitmap.CompressFormat.PNG, 100, baos);
            buffer = baos.toByteArray();
        } catch (Exception e) {
        } finally {
            try {
                baos.close();
            } catch (Exception e) {
            }
        }
        return buffer;
    }

    /**
     * Returns null for null input, and otherwise whatever BitmapFactory decodes from the whole
     * array.
     */
    public Bitmap getBitmapFromBytes(byte[] b) {
        return b == null ? null : BitmapFactory.decodeByteArray(b, 0, b.length);
    }

    /**
     * Reads a whole file into memory. It returns null when the length does not fit in an int, when
     * the file cannot be read completely, or on any exception.
     */
    public byte[] getContent(String fileName) {
        FileInputStream fi = null;
        try {
            File file = new File(fileName);
            long fileSize = file.length();
            if (fileSize > Integer.MAX_VALUE) {
                System.out.println("file too big...");
                return null;
            }
            fi = new FileInputStream(file);
            byte[] buffer = new byte[(int) fileSize];
            int offset = 0;
            int numRead = 0;
            // read returns -1 at end of file, which ends the loop early; the check below then
            // turns a short read into an exception.
            while (offset < buffer.length && (numRead = fi.read(buffer, offset, buffer.length - offset)) >= 0) {
                offset += numRead;
            }
            if (offset != buffer.length) {
                throw new IOException("Could not completely read file " + file.getName());
            }
            return buffer;
        } catch (Exception e) {
            return null;
        } finally {
            if (fi != null) {
                try {
                    fi.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * The first decode reads only the size. The sample factor then scales by the longer side:
     * landscape over 240 px wide or portrait over 400 px high. For example, 1200x800 gives
     * 1200/240 = 5 and 800x2000 gives 2000/400 = 5, while a 1000x1000 square matches neither
     * branch and stays at 1.
     */
    public Bitmap getSmallImage(String srcPath) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();

        newOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, newOpts);

        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;

        float hh = 400f;
        float ww = 240f;

        int be = 1;
        if (w > h && w > ww) {
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {
            be = (int) (newOpts.outHeight / hh);
        }
        // A factor below 1 is reset to 1, so an image is never scaled up.
        if (be <= 0)
            be = 1;
        newOpts.inSampleSize = be;

        return BitmapFactory.decodeFile(srcPath, newOpts);
    }

    /**
     * Uses the same sampling rules as getSmallImage and then encodes to PNG bytes. bitmap2Byte
     * recycles the decoded bitmap, so no decoded copy is kept.
     */
    public byte[] getSmallImageByte(String srcPath) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();

        newOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, newOpts);

        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;

        float hh = 400f;
        float ww = 240f;

        int be = 1;
        if (w > h && w > ww) {
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0)
            be = 1;
        newOpts.inSampleSize = be;

        Bitmap b = BitmapFactory.decodeFile(srcPath, newOpts);
        byte[] byteArray = bitmap2Byte(b);
        return byteArray;
    }

    /** 相册中有效照片总数 */
    public static final String BUNDLE_PHOTOGRAPH = "bundlePhotograph";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is handled first and the request code second, in two separate switches,
        // so one return can trigger both.
        switch (resultCode) {
            case ActivityResultCode.BIND_CARD_RESULT_CODE_SUCCESS:
            case ActivityResultCode.SELECT_PATIENT_RESULT_CODE:
            case ActivityResultCode.PERSON_INFO_RESULT_CODE_SUCCESS:// 重新查询就诊人
                callQueryPatientsApi();
                break;
            case ActivityResultCode.BACK_FROM_HEALTH_CARD:// 更新就诊人资料
                // BACK_FROM_HEALTH_CARD must come with a bundlePatient extra, because
                // callModifyPatientApi reads all of its fields from that extra.
                bundlePatient = (PatientDto) data.getExtras().getSerializable("bundlePatient");
                callModifyPatientApi();
                break;
            case ActivityResultCode.BACK_FROM_PHOTOGRAPH:// 更新从相册传下来的照片
                List<NXPhotographModel> photographFromAlbum = new ArrayList<NXPhotographModel>();
                // Album picks are appended after the existing photos, keeping earlier indices
                // unchanged.
                photographFromAlbum = (List<NXPhotographModel>) data.getExtras().getSerializable("photographFromAlbum");
                if (photographFromAlbum != null && photographFromAlbum.size() != 0) {
                    photographs.addAll(photographFromAlbum);
                    imageAdapter.notifyDataSetChanged();
                }
                break;
        }
        switch (requestCode) {
            case ActivityRequestCode.CAMERA_WITH_DATA_REQUESTCODE:// 拍照结束，返回采集界面
            {
                // CAMERA_WITH_DATA_REQUESTCODE is the camera started in openCamera. Its output is
                // written to TMP_PATH on external storage, and that file is passed on for cropping.
                if (resultCode == RESULT_OK) {
                    startClipImage(Environment.getExternalStorageDirectory() + "/" + TMP_PATH);
                }
                break;
            }
            case ActivityRequestCode.CROP_RESULT_CODE:// 处理裁切后的图片
            {
                if (resultCode == RESULT_OK) {
                    // The "result_byte" extra holds a file path; the photo gets only that path,
                    // and its bytes are produced later by compression at upload time.
                    String path = data.getStringExtra("result_byte");
                    if (path != null) {
                        try {
                            NXPhotographModel photographModel = new NXPhotographModel();
                            photographModel.setPath(data.getStringExtra("result_byte"));
                            photographs.add(photographModel);
                            imageAdapter.notifyDataSetChanged();
                        } catch (OutOfMemoryError e) {
                            logger.d(TAG, "error ");
                            System.gc();
                            Toast.makeText(this, getString(R.string.upload_failed), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Shrinks one photo's file off the main thread, then posts the upload back to the UI thread,
     * since uploadPhoto touches the adapter. Nothing is posted when decoding gives no bytes.
     */
    class CompressImageThread extends Thread {
        int photoIndex;
        NXSymptomConsultActivity activity;

        CompressImageThread(NXSymptomConsultActivity activity, int index) {
            photoIndex = index;
            this.activity = activity;
        }

        @Override
        public void run() {
            // The path is read by index when the thread runs, so it relies on the list not having
            // changed at that index since the pass started.
            byte[] bytes = activity.getSmallImageByte(activity.photographs.get(photoIndex).getPath());
            if (bytes != null && bytes.length > 0) {
                activity.runOnUiThread(new UploadImageRunnable(this, bytes));
            }
        }

        /**
         * Carries the compressed bytes and the thread's photo index to the UI thread.
         */
        class UploadImageRunnable implements Runnable {
            private CompressImageThread compressImageThread;
            private byte[] imageBytes;

            UploadImageRunnable(CompressImageThread thread, byte[] bytes) {
                this.compressImageThread = thread;
                imageBytes = bytes;
            }

            @Override
            public void run() {
                CompressImageThread c = compressImageThread;
                // Starts the upload for the same index the compression worked on, which continues
                // the upload chain.
                c.activity.uploadPhoto(c.photoIndex, imageBytes);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With the preview open, back only returns to the grid.
        if ((albumDetailLayout.getVisibility() == View.VISIBLE)) {
            showPhotoGrid();
        } else {
            // In symptom mode, leaving asks for confirmation when the text differs from what was
            // loaded. For example, with original "abc", text "abc" finishes at once, while "" or
            // "abd" opens the dialog. With no original, any text opens the dialog.
            if (fromType == IsSymptomConsult.SYMPTOM) {
                if (!TextUtils.isEmpty(originalSymptom)) {// 说明有原始值，那么就判断原始值是否等于文本框的值
                    if (TextUtils.isEmpty(symptomEdit.getText().toString()) || !originalSymptom.equals(symptomEdit.getText().toString())) {// 判断是不是已经清空，或者改动了
                        showExitDialog();
                        return;
                    }
                } else {// 原始值不存在，就看文本框是否是空值。
                    if (!TextUtils.isEmpty(symptomEdit.getText().toString())) {
                        showExitDialog();
                        return;
                    }
                }
            } else if (fromType == IsSymptomConsult.CONSULT) {
                // In consult mode, BACK_FROM_SYMPTOM is set before finishing. In online reading
                // mode, the page finishes with no result. An unknown source does not leave the page.
                setResult(ActivityResultCode.BACK_FROM_SYMPTOM);
            } else if (fromType == IsSymptomConsult.ONLINE_READING) {
            } else {
                // An unknown source leaves the page open.
                return;
            }
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set and the views injected before init, because init writes to the
        // injected views.
        setContentView(R.layout.activity_symptom_consult);
        ViewUtils.inject(this);
        init();
        // The top-left back arrow follows the same rules as onBackPressed, except that it does not
        // first close an open preview.
        setThrottledClick(layoutPrevious, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (fromType == IsSymptomConsult.SYMPTOM) {
                    if (!TextUtils.isEmpty(originalSymptom)) {// 说明有原始值，那么就判断原始值是否等于文本框的值
                        if (TextUtils.isEmpty(symptomEdit.getText().toString()) || !originalSymptom.equals(symptomEdit.getText().toString())) {// 判断是不是已经清空，或者改动了
                            showExitDialog();
                            return;
                        }
                    } else {// 原始值不存在，就看文本框是否是空值。
                        if (!TextUtils.isEmpty(symptomEdit.getText().toString())) {
                            showExitDialog();
                            return;
                        }
                    }
                } else if (fromType == IsSymptomConsult.CONSULT) {
                    setResult(ActivityResultCode.BACK_FROM_SYMPTOM);
                } else if (fromType == IsSymptomConsult.ONLINE_READING) {
                } else {
                    return;
                }
                finish();
            }
        });
        setThrottledClick(healthyCardLayout, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                try {
                    // Opens the health card screen with request code 12; its BACK_FROM_HEALTH_CARD
                    // result drives callModifyPatientApi.
                    Intent intent = new Intent(getApplicationContext(), NXHealthCardInfoActivity.class);
                    intent.putExtra("isFrom", "fromSymptomConsult");
                    startActivityForResult(intent, 12);
                } catch (Exception e) {
                }
            }
        });
        setThrottledClick(changeMemberLayout, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Patient selection opens only in consult and online reading modes; its result
                // makes the patient list load again.
                if (consultImageMode) {
                    Intent intent = new Intent(NXSymptomConsultActivity.this, NXSelectPatientActivity.class);
                    startActivityForResult(intent, 0);
                }
            }
        });
        setThrottledClick(addButton, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Every mode needs at least 10 characters. Symptom mode goes through the upload
                // pass, which submits once all photos are uploaded. Consult submits the text at
                // once. Online reading also needs at least one photo.
                if (fromType == IsSymptomConsult.SYMPTOM) {
                    if (10 <= symptomEdit.getText().toString().length()) {
                        retryFailedUploads();
                    } else {
                        Toast.makeText(NXSymptomConsultActivity.this, getResources().getString(R.string.symptom_info_tip), Toast.LENGTH_LONG).show();
                    }
                } else if (fromType == IsSymptomConsult.CONSULT) {
                    if (10 <= symptomEdit.getText().toString().length()) {
                        // symptomText is read by submitConsult, so it is set before
                        // trySubmitConsult, which may send right away.
                        symptomText = symptomEdit.getText().toString();
                        trySubmitConsult();
                    } else {
                        Toast.makeText(NXSymptomConsultActivity.this, getResources().getString(R.string.symptom_info_tip), Toast.LENGTH_LONG).show();
                    }
                } else if (fromType == IsSymptomConsult.ONLINE_READING) {
                    if (10 > symptomEdit.getText().toString().length()) {
                        Toast.makeText(NXSymptomConsultActivity.this, getResources().getString(R.string.symptom_info_tip), Toast.LENGTH_LONG).show();
                        return;
                    }
                    symptomText = symptomEdit.getText().toString();
                    if (photographs == null || photographs.size() <= 0) {
                        Toast.makeText(NXSymptomConsultActivity.this, getResources().getString(R.string.online_reading_tip), Toast.LENGTH_LONG).show();
                    } else {
                        trySubmitConsult();
                    }
                } else {
                    return;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration made in init; onDestroy runs only after onCreate, and init
        // always registers before it can return.
        unregisterReceiver(receiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 动态申请权限返回给用户的结果
        if (requestCode == 1) {
            // For request code 1, the camera opens only when the first result is a grant; an empty
            // result array or a denial does nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 动态获取到拍照权限了，调用相机
                openCamera();
            }
        }
    }
}
