/*
 * Shows a doctor's profile page. On creation it reads the doctor id from the launching intent,
 * fetches the doctor's details on a background thread and binds them into the injected views; only
 * after that request completes does it fetch the first page of patient evaluations and inflate up
 * to five rows for them. Name, department, hospital, title and gender are stored by bindDoctorInfo
 * and read later by the share handler. favorFlag holds the favourite state as "0" or "1": the star
 * click flips it, and callFavorDrApi sends the current value to the server. Every click stream is
 * throttled and composed with the base activity's bindToLifecycle.
 */
package com.neusoft.niox.main.guide.doctormainpage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.guide.patientEvaluate.NXEvaluateOfPatientActivity;
import com.neusoft.niox.utils.NXBitmapUtils;
import com.neusoft.niox.utils.NXNumberUtil;
import com.neusoft.niox.utils.UmengClickAgentUtil;
import com.dorvoria.mall.tf.base.Page;
import com.telralor.api1.tf.req.GetDrReq;
import com.telralor.api1.tf.req.GetEvaluatesReq;
import com.telralor.api1.tf.resp.FavorDrResp;
import com.telralor.api1.tf.resp.GetDrResp;
import com.telralor.api1.tf.resp.GetEvaluatesResp;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NXDoctorHomePageActivityNew extends NXBaseActivity {

    @ViewInject(R.id.ll_previous)
    private AutoScaleLinearLayout previousLayout;
    @ViewInject(R.id.iv_status)
    private ImageView statusImage;
    @ViewInject(R.id.ll_share)
    private AutoScaleLinearLayout shareLayout;
    @ViewInject(R.id.ll_collection)
    private AutoScaleLinearLayout collectionLayout;
    @ViewInject(R.id.rb_good)
    private AppCompatRatingBar ratingBar;
    @ViewInject(R.id.iv_doctor_head)
    private ImageView headImage;
    @ViewInject(R.id.tv_doctor_name)
    private TextView nameText;
    @ViewInject(R.id.tv_department_name)
    private TextView departmentText;
    @ViewInject(R.id.ll_main_direction)
    private AutoScaleLinearLayout mainDirectionLayout;
    @ViewInject(R.id.tv_main_direction)
    private TextView mainDirectionText;
    @ViewInject(R.id.tv_introduction)
    private TextView introText;
    @ViewInject(R.id.layout_introduction)
    private AutoScaleLinearLayout introLayout;
    @ViewInject(R.id.ll_work)
    private AutoScaleLinearLayout workLayout;
    @ViewInject(R.id.rv_work_space)
    private RecyclerView workRecycler;
    @ViewInject(R.id.tv_accepts_num)
    private TextView acceptsText;
    @ViewInject(R.id.tv_evaluate_num)
    private TextView evaluateNumText;
    @ViewInject(R.id.ll_more)
    private AutoScaleLinearLayout moreLayout;
    @ViewInject(R.id.ll_evaluate)
    private AutoScaleLinearLayout evaluateLayout;
    @ViewInject(R.id.rl_evaluate_of_patient)
    private AutoScaleRelativeLayout evaluateOfPatientLayout;
    @ViewInject(R.id.iv_collection)
    private ImageView collectionImage;


    /**
     * Filled by bindDoctorInfo from a successful response and read by the share click handler;
     * they stay null until then, so a share made before the response arrives builds its text from
     * null values.
     */
    private String deptName = null;
    private String hospitalName = null;
    private String titleLevel = null;
    private String gender = null;

    /**
     * "1" means favourited and "0" not; set from the server's isFavor in bindDoctorInfo, flipped
     * by the star click, and sent unchanged by callFavorDrApi.
     */
    private String favorFlag = "0";
    private String evalFlag = "0";

    private int currentPage = 1;
    /**
     * A positive value selects the numeric getDr lookup in loadDoctor; any value of zero or below
     * selects the text lookup with doctorIdText.
     */
    private long doctorId = 0l;
    /**
     * Set only when the docId extra fails to parse as a long, and then holds the raw extra.
     */
    private String doctorIdText = null;
    private String doctorName = "";


    private String avatarUrl;

    private int imageWidth = 135;
    private int imageHeight = 75;

    /**
     * Evaluations are requested as page 1 with five per page.
     */
    private int pageNo = 1;
    private int pageSize = 5;
    /**
     * Upper bound on the evaluation rows bindEvaluates inflates; lowered to the returned size when
     * fewer than five arrive.
     */
    private int evaluateCount = 5;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_home_page_new);
        ViewUtils.inject(this);

        Intent intent = getIntent();

        // Work places are listed vertically; the decoration gives each positioned item a top
        // offset of -1 pixel, pulling each row up by one pixel.
        workRecycler.setLayoutManager(new LinearLayoutManager(this));
        workRecycler.addItemDecoration(new SpaceItemDecoration(-1));

        // A missing or empty docId leaves doctorId at 0 and doctorIdText null, so loadDoctor takes
        // the text branch with a null argument.
        if(! TextUtils.isEmpty(intent.getStringExtra("docId"))){
            try{
                doctorId = Long.parseLong(intent.getStringExtra("docId"));
            }
            catch (NumberFormatException e){
                // Because this value is negative, loadDoctor's doctorId > 0 test fails and the
                // stored text form is used for the lookup instead.
                doctorId = -18488;
                doctorIdText = intent.getStringExtra("docId");
            }
        }
        // The request is asynchronous, so the listeners below are bound before any doctor data has
        // arrived.
        loadDoctor();

        bindClickListeners();
    }

    /**
     * Wires the four clickable areas; throttleFirst passes the first click and drops further
     * clicks within one second, so a double tap opens one screen or sends one favourite request.
     */
    private void bindClickListeners(){
        //查看更多
        RxView.clicks(moreLayout).throttleFirst(1000L,
                TimeUnit.MILLISECONDS).compose(bindToLifecycle()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                try {
                    Intent intent = new Intent(NXDoctorHomePageActivityNew.this,
                            NXEvaluateOfPatientActivity.class);
                    // The evaluation list receives the id as text; when the intent id was
                    // non-numeric, this is the negative value set in onCreate rather than the
                    // original text.
                    intent.putExtra("docId", String.valueOf(doctorId));
                    startActivity(intent);
                }catch(Exception e){

                    e.printStackTrace();
                }

            }
        });

        //返回键
        RxView.clicks(previousLayout).throttleFirst(1000L,
                TimeUnit.MILLISECONDS).compose(bindToLifecycle()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });

        //分享键
        RxView.clicks(shareLayout).throttleFirst(1000L, TimeUnit.MILLISECONDS).compose(
                bindToLifecycle
                        ()).subscribe(new
                Action1<Void>() {
            @Override public void call(Void aVoid) {
                try{
                    ShareSDK.initSDK(NXDoctorHomePageActivityNew.this);
                    OnekeyShare oks = new OnekeyShare();
                    //关闭sso授权
                    oks.disableSSOWhenAuthorize();

                    // The title fills the doctor_format string with the name and department from
                    // the last bound response.
                    oks.setTitle(String.format(getString(R.string.doctor_format),
                            doctorName, deptName));

                    oks.setText(hospitalName + "-" + titleLevel);

                    // Both the title link and the content link are the share_doctor_url prefix
                    // followed by the numeric doctorId.
                    oks.setTitleUrl(getString(R.string.share_doctor_url) + doctorId);

                    // A server avatar is shared by URL. Otherwise the bundled head picture for the
                    // gender is decoded, passed through NXBitmapUtils.getBitmapWhite and attached
                    // as a bitmap: "0" selects the woman image, and anything else, including null,
                    // selects the man image.
                    if (! TextUtils.isEmpty(avatarUrl)) {
                        oks.setImageUrl(avatarUrl);
                    }else {
                        int headId = "0".equals(gender) ? R.drawable.doctor_woman :
                                R.drawable.doctor_man;
                        Bitmap bmp = BitmapFactory.decodeResource(getResources(), headId);
                        bmp = NXBitmapUtils.getBitmapWhite(bmp);
                        oks.setBitmap(bmp);
                    }

                    oks.setUrl(getString(R.string.share_doctor_url) + doctorId);

                    // 启动分享GUI
                    oks.show(NXDoctorHomePageActivityNew.this);
                }catch(Exception e){

                }

            }});

        RxView.clicks(collectionLayout).throttleFirst(1000L, TimeUnit.MILLISECONDS).compose(
                bindToLifecycle()).subscribe(
                new Action1<Void>() {
                    @Override public void call(Void aVoid) {
                        //UMENG
                        UmengClickAgentUtil.onEvent(NXDoctorHomePageActivityNew.this, R.string.like_doc);

                        // isLoggedIn and gotoLogin come from the base activity; without a login,
                        // the star and favorFlag stay unchanged and no request is sent.
                        if (isLoggedIn()) {
                            // The flag and icon change before callFavorDrApi sends the flipped
                            // value, so the new state shows immediately. star_off_new is the image
                            // paired with the favourited "1" state, both here and in
                            // bindDoctorInfo.
                            if ("0".equals(favorFlag)) {
                                //收藏设置为已收藏
                                favorFlag = "1";
                                collectionImage.setImageResource(R.drawable.star_off_new);
                            } else {

                                favorFlag = "0";
                                collectionImage.setImageResource(R.drawable.star_on_new);
                            }
                            //调用网络服务发布医生收藏信息
                            callFavorDrApi();
                        } else {
                            gotoLogin();
                        }
                    }
                });
    }

    /**
     * Copies a doctor response into the views and share fields, acting only when the header exists
     * with status 0. Text fields are set only when present. An empty specialty, introduction or
     * job place list hides its whole section. A NumberFormatException stops binding at that point,
     * leaving later fields untouched.
     */
    private void bindDoctorInfo(final GetDrResp resp){
        if(resp != null && resp.getHeader() != null && resp.getHeader().getStatus() == 0){
            try{
                // kept for the share
                doctorName = resp.getName();
                deptName = resp.getDeptName();
                hospitalName = resp.getHospName();
                titleLevel = resp.getLevelName();
                gender = resp.getGender();
                // The favourite state is touched only when the response sets isFavor; otherwise
                // favorFlag keeps its initial "0" and the layout's default icon stays.
                if(resp.isSetIsFavor()){
                    if("1".equals(resp.getIsFavor())){
                        collectionImage.setImageResource(R.drawable.star_off_new);
                        favorFlag = "1";
                    }else{
                        collectionImage.setImageResource(R.drawable.star_on_new);
                        favorFlag = "0";
                    }
                }

                // The status badge shows only for title status "1"; an empty status leaves its
                // layout visibility unchanged.
                if( ! TextUtils.isEmpty(resp.getTitleStatus())){
                    if(resp.getTitleStatus().equals("1")){
                        statusImage.setVisibility(View.VISIBLE);
                    }else{
                        statusImage.setVisibility(View.GONE);
                    }
                }

                // Sets a gender placeholder first so the head is filled while the avatar
                // downloads; loadImage replaces it on success.
                if( ! TextUtils.isEmpty(resp.getGender())){
                    if("0".equals(resp.getGender())){
                        headImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.doctor_woman));
                    }else{
                        headImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.doctor_man));
                    }
                }


                // The avatar URL is made to end in ".png": "x/head" becomes "x/head.png", while
                // "x/head.png" is kept as is. The same URL is stored in avatarUrl for sharing.
                if( ! TextUtils.isEmpty(resp.getHeadImg())){
                    if(resp.getHeadImg().endsWith(".png")) {
                        this.avatarUrl = resp.getHeadImg();
                        loadImage(headImage, resp.getHeadImg(), resp);
                    }else{
                        this.avatarUrl = resp.getHeadImg() + ".png";
                        loadImage(headImage, resp.getHeadImg()+".png", resp);
                    }

                }

                //科室
                if( ! TextUtils.isEmpty(resp.getDeptName())){
                    departmentText.setText(resp.getDeptName());
                }

                //姓名
                if( ! TextUtils.isEmpty(resp.getName())){
                    nameText.setText(resp.getName());
                }

                //主治方向
                if(!TextUtils.isEmpty(resp.getSpecialNote())){
                    mainDirectionText.setText(resp.getSpecialNote());
                }else{
                    mainDirectionText.setVisibility(View.GONE);
                    mainDirectionLayout.setVisibility(View.GONE);
                }

                if(!TextUtils.isEmpty(resp.getDesc())){
                    introText.setText(resp.getDesc());
                }else{
                    introText.setVisibility(View.GONE);
                    introLayout.setVisibility(View.GONE);
                }

                //累计点评次数
                if(!TextUtils.isEmpty(resp.getEvalNumber())){
                    // The count is wrapped in full-width parentheses, so "12" shows as （12）.
                    evaluateNumText.setText("（" + resp.getEvalNumber() + "）");
                }

                //好评度
                if(!TextUtils.isEmpty(resp.getEvalScores())){
                    // The score is halved for the bar, so "9" becomes a rating of 4.5. A
                    // non-numeric value throws NumberFormatException, which is caught below and
                    // skips every field after this one.
                    ratingBar.setRating(Float.valueOf(resp.getEvalScores()) / 2);
                }

                //诊治人次
                if(!TextUtils.isEmpty(resp.getTotalVisits())){
                    // Total visits are formatted by NXNumberUtil with pattern "0.0"; an empty
                    // value shows "0".
                    acceptsText.setText(NXNumberUtil.format(this, resp.getTotalVisits(), "0.0"));
                }else{
                    acceptsText.setText("0");
                }

                if(resp.getJobPlaces() != null && resp.getJobPlaces().size() > 0){
                    // Job places go to NXDoctorWorkSpaceAdapter with the application context; an
                    // empty or null list hides both the list and its surrounding layout.
                    workRecycler.setAdapter(new NXDoctorWorkSpaceAdapter(resp.getJobPlaces(), getApplicationContext()));
                }else{
                    workRecycler.setVisibility(View.GONE);
                    workLayout.setVisibility(View.GONE);
                }
            }
            catch(NumberFormatException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Inflates one item_patient_evaluate row per evaluation, up to evaluateCount, and appends it
     * to evaluateLayout, acting only on header status 0. Rows are appended without clearing, so
     * each call adds to the rows already there. An empty or missing result hides the whole patient
     * evaluation section.
     */
    private void bindEvaluates(final GetEvaluatesResp resp){
        if(resp != null && resp.getHeader() != null && resp.getHeader().getStatus() == 0){
            LayoutInflater inflater = LayoutInflater.from(this);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup
                    .MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            if(resp.getEvaluatesSize() > 0
                    && resp.getEvaluates() != null){
                // With 3 evaluations, evaluateCount becomes 3 and three rows are built; with 7, it
                // stays 5 and five rows are built, since the field starts at 5 and is only ever
                // lowered.
                if(resp.getEvaluatesSize() < 5){
                    evaluateCount = resp.getEvaluatesSize();
                }
                for(int j = 0; j < evaluateCount; j ++){
                    // Inflated without a parent, so the row takes its width and height from params
                    // when it is added.
                    View view = inflater.inflate(R.layout.item_patient_evaluate, null, false);
                    TextView tvEvaluate = (TextView) view.findViewById(R.id.tv_evaluate);
                    TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                    TextView tvDate = (TextView) view.findViewById(R.id.tv_date);
                    AppCompatRatingBar ratingBar = (AppCompatRatingBar) view.findViewById(R.id
                            .rb_good);
                    if(! TextUtils.isEmpty(resp.getEvaluates().get(j).getMessage())){
                        tvEvaluate.setText(resp.getEvaluates().get(j).getMessage());
                    }
                    //患者名字**表示
                    if(! TextUtils.isEmpty(resp.getEvaluates().get(j).getPatientName())){
                        // Only the first character of the patient name is kept, followed by "**";
                        // a name beginning with "W" shows as "W**".
                        tvName.setText(resp.getEvaluates().get(j).getPatientName().substring(0, 1) +
                                "**");
                    }
                    //时间
                    if(! TextUtils.isEmpty(resp.getEvaluates().get(j).getEvalDate())){
                        try {
                            // Dates arrive in the pattern yyyyMMddhhmmss and are shown as
                            // yy-MM-dd; a string that fails to parse leaves the date text unset.
                            SimpleDateFormat inSdf = new SimpleDateFormat("yyyyMMddhhmmss",
                                    Locale.CHINA);
                            SimpleDateFormat outSdf = new SimpleDateFormat("yy-MM-dd", Locale.CHINA);
                            Date date = inSdf.parse(resp.getEvaluates().get(j).getEvalDate());
                            tvDate.setText(outSdf.format(date));
                        }catch(ParseException e){
                            e.printStackTrace();
                        }
                    }

                    if (! TextUtils.isEmpty(resp.getEvaluates().get(j).getGeneral())) {
                        // Uses the same halving as the doctor rating. A non-numeric value throws
                        // out of this method and is caught in loadEvaluates' onNext, so rows added
                        // before it remain.
                        ratingBar.setRating(Float.parseFloat(resp.getEvaluates().get(j)
                                .getGeneral()) / 2);
                    }

                    evaluateLayout.addView(view, params);
                }
            }else {
                evaluateOfPatientLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Api 医生详情相关信息
     */
    private void loadDoctor(){
        // The dialog is hidden in onNext or onError; onCompleted then starts loadEvaluates, which
        // shows it again.
        showPleaseWait();
        GetDrReq req = new GetDrReq();
        req.setDrId(doctorId);
        // The lookup runs on a new thread, and its result is delivered on the main thread, where
        // the views are touched.
        Observable.create(new Observable.OnSubscribe<GetDrResp>(){
            @Override public void call(Subscriber<? super GetDrResp> subscriber) {

                if (! subscriber.isUnsubscribed()){
                    try{
                        GetDrResp resp = null;
                        if (doctorId > 0){
                            resp = netService.getDr(doctorId, 1);
                        } else {
                            resp = netService.getDr(doctorIdText);
                        }
                        // A null result is passed on, which onNext skips without binding.
                        subscriber.onNext(resp);
                        subscriber.onCompleted();
                    }catch (Exception e){
                        // On failure, only onError runs, and it just hides the dialog, so no
                        // evaluations are requested after a failed doctor lookup.
                        subscriber.onError(e);
                    }
                }
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new Subscriber<Object>(){

            @Override public void onCompleted() {
                // Chaining here orders the two requests: evaluations load only after the doctor
                // request completes without error.
                loadEvaluates();
            }

            @Override public void onError(Throwable e) {
                hideProgressDialog();
            }

            @Override public void onNext(Object o) {
                GetDrResp resp = (GetDrResp)(o);
                hideProgressDialog();

                if (resp != null){
                    try {
                        bindDoctorInfo(resp);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    /**
     * Api医生评价
     */
    private void loadEvaluates(){
        // Requests page pageNo of size pageSize for the numeric doctorId; with a non-numeric
        // intent id, this is the negative value set in onCreate.
        showPleaseWait();
        GetEvaluatesReq req = new GetEvaluatesReq();
        Page page = new Page();
        page.setPageNo(pageNo);
        page.setPageSize(pageSize);
        req.setPage(page);
        req.setDocId(doctorId);
        Observable.create(new Observable.OnSubscribe<GetEvaluatesResp>() {

            @Override public void call(Subscriber<? super GetEvaluatesResp> subscribe) {
                if (! subscribe.isUnsubscribed()) {
                    try {
                        GetEvaluatesResp resp = netService.getEvaluates(doctorId, pageNo, pageSize);
                        subscribe.onNext(resp);
                        subscribe.onCompleted();
                    } catch (Exception e) {
                        subscribe.onError(e);
                    }
                }
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new Subscriber<Object>() {

            @Override public void onCompleted() {
                hideProgressDialog();
            }

            @Override public void onError(Throwable e) {
                hideProgressDialog();
            }

            @Override public void onNext(Object o) {
                GetEvaluatesResp resp = (GetEvaluatesResp) (o);

                if (resp != null) {
                    try {
                        bindEvaluates(resp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    /**
     * Sends the current favorFlag for doctorId on a new thread; the flag is read when the
     * background call runs, after the click handler has flipped it. A success toast appears only
     * when the server status is 0 and the new state is "1", so unfavouriting shows no toast.
     */
    public void callFavorDrApi() {
        showPleaseWait();
        Observable.create(new Observable.OnSubscribe<FavorDrResp>() {

            @Override public void call(Subscriber<? super FavorDrResp> subscribe) {
                if (! subscribe.isUnsubscribed()) {
                    try {
                        FavorDrResp resp = netService.favorDr(doctorId, favorFlag);
                        subscribe.onNext(resp);
                        subscribe.onCompleted();
                    } catch (Exception e) {
                        subscribe.onError(e);
                        subscribe.onCompleted();
                    }
                }
            }
        }).compose(bindToLifecycle()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<FavorDrResp>() {
            @Override public void onCompleted() {
                hideProgressDialog();
            }

            @Override public void onError(Throwable e) {
                hideProgressDialog();
            }

            @Override public void onNext(FavorDrResp resp) {
                hideProgressDialog();

                if (resp.getHeader() != null && resp.getHeader().getStatus() == 0 &&
                        "1".equals(favorFlag)) {

                    Toast.makeText(NXDoctorHomePageActivityNew.this, getString(R.string.collect_success),
                            Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    /**
     * Downloads url into image with xUtils BitmapUtils. On success, the bitmap is shown after
     * NXBitmapUtils.toRoundBitmap; on failure, the gender placeholder is set again. resp is read
     * only for its gender in that failure case.
     */
    public void loadImage(final ImageView image, String url,
                          final GetDrResp resp){

        BitmapUtils bitmapUtil = new BitmapUtils(this);
        bitmapUtil.display(image, url, new BitmapLoadCallBack<ImageView>() {
            @Override
            public void onLoadCompleted(ImageView imageView, String s, Bitmap bitmap,
                                        BitmapDisplayConfig bitmapDisplayConfig, BitmapLoadFrom
                                                bitmapLoadFrom) {

                showBitmap(imageView, s, bitmap, bitmapDisplayConfig, bitmapLoadFrom);
            }

            @Override
            public void onLoadFailed(ImageView imageView, String s, Drawable drawable) {
                showDefault(imageView, s, drawable);
            }

            public void showBitmap(ImageView imageView, String uri, Bitmap bitmap,
                                   BitmapDisplayConfig config, BitmapLoadFrom from) {
                imageView.setImageBitmap(NXBitmapUtils.toRoundBitmap(bitmap));
            }

            public void showDefault(ImageView imageView, String uri, Drawable drawable) {
                // Writes to the headImage field rather than the imageView argument; these are the
                // same view for the call in bindDoctorInfo. An empty gender leaves whatever
                // BitmapUtils displayed.
                if( ! TextUtils.isEmpty(resp.getGender())){
                    if("0".equals(resp.getGender())){
                        headImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.doctor_woman));
                    }else{
                        headImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.doctor_man));
                    }
                }
            }
        });
    }

    /**
     * Gives every item that has an adapter position the same top offset and leaves the other edges
     * at zero; onCreate builds it with -1.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int spaceTop;

        public SpaceItemDecoration(int spaceTop) {
            this.spaceTop = spaceTop;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {

            // A view reported with NO_POSITION keeps a zero top offset.
            if (parent.getChildPosition(view) != parent.NO_POSITION) {
                outRect.top = spaceTop;
            }
        }
    }
}
