/*
 * Shows one live broadcast activity, identified by the actId intent extra, and lets the user
 * register for it, join its chat group, open the doctor's home page or share it. setupViews binds
 * throttled click handlers and a login receiver, then calls loadDetail, which fetches the detail
 * on an io thread and hands it to fillDetail on the main thread. fillDetail copies the response
 * into fields and views. The enter button reads status, regStatus, detailLoaded and joining to
 * choose a path. With status 0 and no registration it calls register, whose confirmation dialog
 * reloads the detail; otherwise it calls enterLive, which joins the TIM group roomId and opens
 * ChatActivity. joinState records which path ran last, so a later login broadcast retries
 * enterLive only after a join attempt.
 */
package com.neusoft.niox.main.guide.livebroadcast;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.guide.doctormainpage.NXDoctorHomePageActivityNew;
import com.neusoft.niox.utils.NXBitmapUtils;
import com.neusoft.niox.utils.UmengClickAgentUtil;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.ActivityDto;
import com.telralor.api1.tf.resp.GetActDetailResp;
import com.telralor.api1.tf.resp.RegLiveResp;
import com.telralor.tim.timchat.model.TIMChatExtraData;
import com.telralor.tim.timchat.ui.ChatActivity;
import com.telralor.tim.timchat.utils.UserSession;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.telralor.ui.layout.AutoScaleRelativeLayout;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupManager;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;

public class NXLiveBroadcastDetailActivity extends NXBaseActivity {

    /**
     * Intent extra key. setupViews reads its string value as the activity id sent to getActDetail
     * and regLive.
     */
    public static final String ACT_ID = "actId";

    @ViewInject(R.id.rl_previous)
    private AutoScaleRelativeLayout previousLayout;
    @ViewInject(R.id.tv_title)
    private TextView titleText;
    @ViewInject(R.id.ll_live_title)
    private AutoScaleLinearLayout liveTitleLayout;
    @ViewInject(R.id.tv_live_title)
    private TextView liveTitleText;
    @ViewInject(R.id.tv_time_show)
    private TextView timeShowText;
    @ViewInject(R.id.tv_dr_name)
    private TextView drNameText;
    @ViewInject(R.id.tv_dr_title)
    private TextView drTitleText;
    @ViewInject(R.id.tv_hosp_name)
    private TextView hospNameText;
    @ViewInject(R.id.tv_dr_dept)
    private TextView drDeptText;
    @ViewInject(R.id.tv_dr_specialty)
    private TextView drSpecialtyText;
    @ViewInject(R.id.ll_dr_specialty)
    private AutoScaleLinearLayout drSpecialtyLayout;
    @ViewInject(R.id.tv_desc)
    private TextView descText;
    @ViewInject(R.id.tv_suit_people)
    private TextView suitPeopleText;
    @ViewInject(R.id.ll_to_doc_main)
    private AutoScaleLinearLayout toDocMainLayout;
    @ViewInject(R.id.tv_ensure)
    private TextView enterText;
    @ViewInject(R.id.iv_doc_head)
    private ImageView docHeadImage;
    @ViewInject(R.id.ll_share)
    private AutoScaleLinearLayout shareLayout;
    @ViewInject(R.id.tv_language)
    private TextView languageText;

    /**
     * Holds the dialog from showRegisterDialog so its button listener can dismiss it before
     * reloading.
     */
    private AlertDialog dialog;

    /**
     * TIM group id that enterLive joins. It is set only when the detail's activity DTO has a
     * non-empty room id, so it stays null until such a response arrives.
     */
    private String roomId;
    /**
     * Copied into UserSession together with the doctor's id and name, and cleared in finish.
     */
    private String timId;
    private String drId = "";
    private String actId = "";
    private String timeStart = "";
    private String videoUrl = "";
    /**
     * Status of the activity. 0 uses regStatus to choose between register and enterLive, and 1 or
     * 2 enter directly. fillDetail disables the enter button for any other value.
     */
    private int status = 0;
    private boolean regStatus = false; // true - 已登记，false - 未登记
    /**
     * Gates the enter button. It is false while a detail load or registration runs, and fillDetail
     * sets it true once a response with a zero header status arrives.
     */
    private boolean detailLoaded = false;
    /**
     * Set to 1 by enterLive, -1 by register and 0 after the chat returns result 2. The login
     * receiver acts only on 1.
     */
    private int joinState = 0;

    private String title = "";
    private String timeShow = "";
    private String drHeadUrl = "";
    private String shareUrl = "";
    private String gender = "";

    private BitmapUtils bitmapUtils;

    /**
     * Blocks a second join while one is in flight. The tap handler sets it, and the callbacks of
     * enterLive, loadDetail, register and onActivityResult clear it.
     */
    boolean joining = false;

    // 登录广播接收器
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Handles the outcome of a login, for example one set off by the initialize broadcast
            // that enterLive sends for codes 6013 or 6014. Success retries enterLive and failure
            // shows a toast, but each happens only when the last path taken was enterLive.
            String action = intent.getAction();

            if ("com.neusoft.niox.LOGIN_SUCCEEDED".equals(action)) {
                if (1 == joinState) {
                    enterLive();
                }
            } else if ("com.neusoft.niox.LOGIN_FAILED".equals(action)) {
                if (1 == joinState) {
                    Toast.makeText(NXLiveBroadcastDetailActivity.this, R.string.live_initialization_failed, Toast.LENGTH_LONG)
                            .show();
                }
            }
        }
    };

    /**
     * Draws the bitmap at the origin of a new ARGB_8888 bitmap of the same size that is filled
     * with white, so transparent pixels come out white. The input bitmap is only read.
     */
    private Bitmap withWhiteBackground(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);

        return output;
    }

    /**
     * Must run after ViewUtils.inject, because each binding uses injected views. actId is read
     * first because loadDetail at the end sends it.
     */
    private void setupViews() {
        Intent intent = getIntent();
        // This is null when the extra is absent. fillDetail may later replace it with the DTO's
        // non-empty act id.
        actId = intent.getStringExtra(ACT_ID);

        bitmapUtils = new BitmapUtils(this);

        // 返回
        bindThrottledClick(previousLayout, new rx.functions.Action1<Void>() {

            @Override
            public void call(Void param) {
                finish();
            }
        });

        bindThrottledClick(shareLayout, new rx.functions.Action1<Void>() {

            @Override
            public void call(Void param) {
                shareLive();
            }
        });

        bindThrottledClick(toDocMainLayout, new rx.functions.Action1<Void>() {

            @Override
            public void call(Void param) {
                openDoctorHomePage();
            }
        });
        // 进入直播 、预约直播
        bindThrottledClick(enterText, new rx.functions.Action1<Void>() {

            @Override
            public void call(Void param) {
                // Taps are ignored while detailLoaded is false, which covers the time before the
                // first response and any running reload or registration.
                if (detailLoaded) {
                    if (isLoggedIn()) {
                        UmengClickAgentUtil.onEvent(NXLiveBroadcastDetailActivity.this, R.string.broadcast_enter_broadcast);
                        // joining stays true from this tap until a network or TIM callback clears
                        // it, so repeat taps only show a toast.
                        if (joining) {
                            Toast.makeText(NXLiveBroadcastDetailActivity.this, getResources().getString(R.string.going), Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            joining = true;
                            if (status == 0) {
                                if (regStatus) {
                                    enterLive();
                                } else {
                                    register();
                                }
                            } else if (1 == status || 2 == status) {
                                enterLive();
                            }
                        }
                    } else {
                        // Without a login, the login screen opens. The receiver later retries only
                        // if joinState is still 1 from an earlier enterLive.
                        gotoLogin();
                    }
                }
            }
        });

        // 登录广播接収
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.neusoft.niox.LOGIN_SUCCEEDED");
        intentFilter.addAction("com.neusoft.niox.LOGIN_FAILED");
        // Registered here and unregistered in finish, so login broadcasts reach this screen only
        // while it is open.
        registerReceiver(loginReceiver, intentFilter);

        loadDetail();
    }

    /**
     * throttleFirst passes a click and drops further ones for 500 ms, so taps at 0, 200 and 600 ms
     * deliver those at 0 and 600. bindToLifecycle ends the subscription with the activity
     * lifecycle.
     */
    private void bindThrottledClick(View view, rx.functions.Action1<Void> action) {
        com.jakewharton.rxbinding.view.RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS).compose(bindToLifecycle()).subscribe(action);
    }

    private void loadDoctorHead(ImageView imageView, String url) {
        // A non-empty url without the suffix gains it, so "a/b" becomes "a/b.png" while "a/b.png"
        // is unchanged. An empty or null url is passed through as is.
        if (!TextUtils.isEmpty(url)) {
            if (!url.endsWith(".png")) {
                url += ".png";
            }
        }

        bitmapUtils.display(imageView, url, new BitmapLoadCallBack<ImageView>() {

            @Override
            public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config,
                    BitmapLoadFrom from) {
                onBitmapLoaded(container, uri, bitmap, config, from);
            }

            @Override
            public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
                onDrawableFailed(container, uri, drawable);
            }

            @Override
            public void onLoading(ImageView container, String uri, BitmapDisplayConfig config, long total, long now) {
                onProgress(container, uri, config, total, now);
            }

            public void onBitmapLoaded(ImageView view, String args, Bitmap bitmap, BitmapDisplayConfig config,
                    BitmapLoadFrom from) {
                // The loaded image is replaced by a rounded copy before it is shown.
                view.setImageBitmap(NXBitmapUtils.toRoundBitmap(bitmap));
            }

            // On failure nothing is set, so the gender placeholder background from fillDetail
            // stays visible.
            public void onDrawableFailed(ImageView view, String args, Drawable drawable) {
            }

            public void onProgress(ImageView view, String args, BitmapDisplayConfig config, long total, long now) {
                // Progress is passed to the base callback's default handling.
                super.onLoading(view, args, config, total, now);
            }
        });
    }

    /**
     * Runs on the main thread from loadDetail. A null detail changes nothing, so detailLoaded
     * stays false and enter taps stay ignored.
     */
    private void fillDetail(GetActDetailResp detail) {
        if (detail != null) {
            detailLoaded = true;
            // Fields the server leaves unset keep their previous values, so a reload without a
            // status keeps the earlier one.
            if (detail.isSetStatus()) {
                status = detail.getStatus();
            }

            if (detail.isSetRegStatus()) {
                regStatus = detail.isRegStatus();
            }
            // The room and TIM ids are only read when the server sends an activity DTO.
            if (detail.getActivityDto() != null && !TextUtils.isEmpty(detail.getActivityDto().getRoomId())) {
                roomId = detail.getActivityDto().getRoomId();
            }
            if (detail.getActivityDto() != null && !TextUtils.isEmpty(detail.getActivityDto().getTimId())) {
                timId = detail.getActivityDto().getTimId();
                UserSession userSession = UserSession.getInstance();
                userSession.setDrId(detail.getActivityDto().getDrId());
                userSession.setTimId(timId);
                userSession.setDrName(detail.getActivityDto().getDrName());
            }
            // The label follows the same status and regStatus branches as the enter tap handler,
            // so the text matches the action a tap takes.
            if (0 == status) {
                enterText.setEnabled(true);
                if (regStatus) {
                    // 进入活动
                    enterText.setText(getResources().getString(R.string.live_enter));
                } else {
                    // 预约活动
                    enterText.setText(getResources().getString(R.string.live_appointment));
                }
            } else if (1 == status || 2 == status) {
                // 进入活动
                enterText.setEnabled(true);
                enterText.setText(getResources().getString(R.string.live_enter));
            } else {
                // Statuses other than 0, 1 or 2 clear and disable the button.
                enterText.setText("");
                enterText.setEnabled(false);
            }

            if (detail.getActivityDto() != null) {
                ActivityDto activityDto = detail.getActivityDto();
                // enterLive passes these to TIMChatExtraData before joining, so a DTO without them
                // leaves null there.
                timeStart = activityDto.getTimeStart();
                videoUrl = activityDto.getVideoUrl();
                if (!TextUtils.isEmpty(activityDto.getDrId())) {
                    drId = activityDto.getDrId();
                }
                if (!TextUtils.isEmpty(activityDto.getActId())) {
                    actId = activityDto.getActId();
                }

                // The session number is shown only when it is set and positive; for example, 3 is
                // formatted into llive_list_title_tip.
                if (activityDto.isSetSessionNo() && activityDto.getSessionNo() > 0) {
                    titleText.setText(getResources().getString(R.string.llive_list_title_tip, String.valueOf(activityDto.getSessionNo())));
                }

                if (!TextUtils.isEmpty(activityDto.getTitle())) {
                    liveTitleLayout.setVisibility(View.VISIBLE);
                    liveTitleText.setText(activityDto.getTitle());
                    title = activityDto.getTitle();
                } else {
                    liveTitleLayout.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(activityDto.getTimeshow())) {
                    timeShowText.setText(activityDto.getTimeshow());
                    timeShow = activityDto.getTimeshow();
                }
                if (!TextUtils.isEmpty(activityDto.getDrName())) {
                    drNameText.setText(activityDto.getDrName());
                }
                if (!TextUtils.isEmpty(activityDto.getDrTitle())) {
                    drTitleText.setText(activityDto.getDrTitle());
                }
                if (!TextUtils.isEmpty(activityDto.getHospName())) {
                    hospNameText.setText(activityDto.getHospName());
                }
                if (!TextUtils.isEmpty(activityDto.getDrDept())) {
                    drDeptText.setText(activityDto.getDrDept());
                }
                if (!TextUtils.isEmpty(activityDto.getDrSpecialty())) {
                    drSpecialtyLayout.setVisibility(View.VISIBLE);
                    drSpecialtyText.setText(activityDto.getDrSpecialty());
                } else {
                    drSpecialtyLayout.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(activityDto.getDesc())) {
                    descText.setText(activityDto.getDesc());
                }
                if (!TextUtils.isEmpty(activityDto.getSuitPeople())) {
                    suitPeopleText.setText(activityDto.getSuitPeople());
                }
                if (!TextUtils.isEmpty(activityDto.getLanguage())) {
                    languageText.setText(activityDto.getLanguage());
                }
                // "0" selects the woman placeholder and any other non-empty value the man one.
                // Setting it as the background lets a loaded head image draw over it.
                if (!TextUtils.isEmpty(activityDto.getGender())) {
                    gender = activityDto.getGender();
                    if ("0".equals(activityDto.getGender())) {
                        docHeadImage.setBackgroundResource(R.drawable.doctor_woman);
                    } else {
                        docHeadImage.setBackgroundResource(R.drawable.doctor_man);
                    }
                }
                if (!TextUtils.isEmpty(activityDto.getDrHead())) {
                    loadDoctorHead(docHeadImage, activityDto.getDrHead());
                    // The URL is stored without the .png suffix that loadDoctorHead adds, and
                    // shareLive uses this stored form.
                    drHeadUrl = activityDto.getDrHead();
                }
                if (!TextUtils.isEmpty(activityDto.getModel())) {
                    // shareLive uses the model value as both the share title URL and the link.
                    shareUrl = activityDto.getModel();
                }
            }
        }
    }

    /**
     * 预约直播
     */
    private void register() {
        // -1 keeps a login broadcast from starting enterLive while a registration runs.
        joinState = -1;
        // regLive runs on an io thread. It emits the response only when the header status is 0 and
        // otherwise completes without an item, while exceptions go to onError. Results are handled
        // on the main thread, and bindToLifecycle stops delivery when the activity's lifecycle
        // ends.
        Observable.create(new Observable.OnSubscribe<RegLiveResp>() {

            @Override
            public void call(Subscriber<? super RegLiveResp> subscriber) {
                try {
                    showPleaseWait();
                    // Closes the enter button until the detail is reloaded, which happens after
                    // the user confirms the registration dialog, or until registration fails.
                    detailLoaded = false;

                    RegLiveResp result = netService.regLive(actId);
                    boolean valid = false;
                    if (result != null) {
                        RespHeader header = result.getHeader();
                        if (header != null) {
                            if (header.getStatus() == 0) {
                                if (!subscriber.isUnsubscribed()) {
                                    subscriber.onNext(result);
                                    subscriber.onCompleted();
                                    valid = true;
                                }
                            }
                        }
                    }

                    if (!valid) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onCompleted();
                        }
                    }
                } catch (Exception e) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).compose(bindToLifecycle()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber<RegLiveResp>() {

            // Set in onNext and read in onCompleted, which follows it on the same subscriber, to
            // decide whether the dialog now owns releasing the button.
            private boolean dialogShown = false;

            // When the dialog is shown, joining stays true until the dialog's reload completes or
            // fails, which blocks repeat taps in the meantime.
            @Override
            public void onCompleted() {
                if (!dialogShown) {
                    detailLoaded = true;
                    joining = false;
                }
                hideProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                // An error releases the button at once, because no dialog reload will follow.
                detailLoaded = true;
                joining = false;
                hideProgressDialog();
            }

            @Override
            public void onNext(RegLiveResp result) {
                hideProgressDialog();
                if (result != null) {
                    if (result.isSetRegStatus()) {
                        // The dialog only appears when the server confirms registration. Otherwise
                        // the enter button is released again on completion.
                        if (result.isRegStatus()) {
                            // 预约成功
                            dialogShown = true;
                            showRegisterDialog();
                        }
                    }
                }
            }

        });
    }

    /**
     * 获取资源详细信息
     */
    private void loadDetail() {
        // Uses the same emit-on-zero-status pattern as register. A non-zero status or an error
        // leaves detailLoaded false, so the enter button stays inert until a later reload
        // succeeds.
        Observable.create(new Observable.OnSubscribe<GetActDetailResp>() {

            @Override
            public void call(Subscriber<? super GetActDetailResp> subscriber) {
                try {
                    showPleaseWait();
                    detailLoaded = false;
                    GetActDetailResp result = netService.getActDetail(actId);
                    boolean valid = false;
                    if (result != null) {
                        RespHeader header = result.getHeader();
                        if (header != null) {
                            if (header.getStatus() == 0) {
                                if (!subscriber.isUnsubscribed()) {
                                    subscriber.onNext(result);
                                    subscriber.onCompleted();
                                    valid = true;
                                }
                            }
                        }
                    }

                    if (!valid) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onCompleted();
                        }
                    }
                } catch (Exception e) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).compose(bindToLifecycle()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber<GetActDetailResp>() {

            @Override
            public void onCompleted() {
                // Clears joining after every load that completes. This also ends a join begun by
                // register, whose dialog path kept joining true.
                joining = false;
                hideProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                joining = false;
                hideProgressDialog();
            }

            @Override
            public void onNext(GetActDetailResp result) {
                hideProgressDialog();
                fillDetail(result);
            }

        });
    }

    /**
     * The dialog cannot be closed by touching outside it, so the tv_get button is the expected way
     * out. That button reloads the detail, which relabels the enter button and clears joining in
     * loadDetail.
     */
    @SuppressLint("InflateParams")
    private void showRegisterDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_live_broadcast, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(NXLiveBroadcastDetailActivity.this);
        builder.setView(view);
        builder.create();
        dialog = builder.show();
        dialog.setCanceledOnTouchOutside(false);
        TextView getText = (TextView) view.findViewById(R.id.tv_get);
        getText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                loadDetail();
            }
        });
    }

    /**
     * 进入直播
     */
    private void enterLive() {
        // Set before the join, so a login broadcast caused by codes 6013 or 6014 retries this
        // method.
        joinState = 1;
        TIMChatExtraData.setTimeStart(timeStart);
        TIMChatExtraData.setVideoUrl(videoUrl);
        showPleaseWait();
        // Joins the group in roomId with an empty reason string. The callbacks run the chat or
        // error handling below.
        TIMGroupManager.getInstance().applyJoinGroup(roomId, "", new TIMCallBack() {

            @Override
            public void onError(int code, String desc) {
                joining = false;
                // Code 10013 is handled the same way as onSuccess: the progress dialog is hidden
                // and the chat opens.
                if (code == 10013) {
                    // 加入成功
                    hideProgressDialog();
                    ChatActivity.startChat(NXLiveBroadcastDetailActivity.this, roomId, TIMConversationType.Group, title, 2);
                } else if (6013 == code || 6014 == code) {
                    // 更新并登录TIM
                    sendBroadcast(new Intent("com.neusoft.niox.INITIALIZE"));
                    // The progress dialog is left open here, and loginReceiver handles the result
                    // of the initialization.
                    Toast.makeText(NXLiveBroadcastDetailActivity.this, R.string.live_initializing, Toast.LENGTH_SHORT).show();
                } else {
                    // Any other code hides the progress dialog and shows the server's description
                    // as a toast.
                    hideProgressDialog();
                    Toast.makeText(NXLiveBroadcastDetailActivity.this, desc, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess() {
                joining = false;
                hideProgressDialog();
                // onActivityResult reloads this screen when the chat returns result code 2.
                ChatActivity.startChat(NXLiveBroadcastDetailActivity.this, roomId, TIMConversationType.Group, title, 2);
            }
        });
    }

    /**
     * Does nothing until fillDetail has stored a non-empty drId.
     */
    private void openDoctorHomePage() {
        if (!TextUtils.isEmpty(drId)) {
            Intent intent = new Intent(this, NXDoctorHomePageActivityNew.class);
            intent.putExtra("docId", drId);
            startActivity(intent);
        }
    }

    /**
     * Title, text and link come from fillDetail, so a share before the detail loads sends empty
     * strings.
     */
    private void shareLive() {
        UmengClickAgentUtil.onEvent(this, R.string.broadcast_share_broadcast);
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();

        // 分享 标题
        oks.setTitle(title);
        // 分享内容
        oks.setText(timeShow);

        oks.setTitleUrl(shareUrl);

        // 分享 链接
        oks.setUrl(shareUrl);

        // A known head URL is shared as a link. Otherwise a bundled placeholder chosen by gender
        // is flattened onto white and shared as a bitmap.
        if (!TextUtils.isEmpty(drHeadUrl)) {
            oks.setImageUrl(drHeadUrl);
        } else {
            if (TextUtils.isEmpty(gender)) {
                // 默认无性别为男
                gender = "1";
            }
            // 这里处理图片，使在图片是透明的情况下，显示白色背景；
            int resid = "0".equals(gender) ? R.drawable.doctor_woman : R.drawable.doctor_man;
            // An empty gender was written back as "1" above, so later shares reuse the man
            // placeholder without checking again.
            oks.setBitmap(withWhiteBackground(BitmapFactory.decodeResource(getResources(), resid)));
        }
        // 设置为直播分享的特殊场景
        oks.setShareControl(OnekeyShare.ShareControl.LIVE_SHARE);

        // 启动分享GUI
        oks.show(this);
    }

    /**
     * Each finish unregisters the receiver registered in setupViews and clears timId.
     */
    @Override
    public void finish() {
        super.finish();
        // 销毁登录广播接收器
        unregisterReceiver(loginReceiver);
        timId = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 2 resets the join flags and reloads, so the button reflects the server's
        // current status.
        if (2 == resultCode) {
            joining = false;
            joinState = 0;
            loadDetail();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set and injected before setupViews binds clicks on the injected
        // views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_broadcast_detail);
        ViewUtils.inject(this);
        setupViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page tracking that onResume starts under the same page name.
        com.umeng.analytics.MobclickAgent.onPause(this);
        com.umeng.analytics.MobclickAgent.onPageEnd(getString(R.string.page_live_details));
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
        com.umeng.analytics.MobclickAgent.onPageStart(getString(R.string.page_live_details));
    }
}
