/*
 * Runs a two-way video call screen. onCreate builds the two helpers, reads the registration number
 * and hospital id from the intent, sets up the buttons, registers liveReceiver and starts entering
 * the room. Room and call events arrive both as callbacks from EnterLiveHelper and LiveHelper
 * through the view interfaces and as broadcasts handled by liveReceiver; they switch local or
 * remote video on and off through the QavsdkControl singleton. The disconnect button, back, host
 * leaving, being called and the exit broadcast all call quiteAVRoom, and quiteRoomComplete then
 * calls finish, which tears everything down and broadcasts "restore". A participant who did not
 * create the room can also pick images and upload them, with VideoImageAdapter tracking each
 * upload's status.
 */
package com.neusoft.niox.main.video.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.user.imageselection.NXImageSelectorActivity;
import com.neusoft.niox.main.video.adapters.VideoImageAdapter;
import com.neusoft.niox.main.video.controllers.QavsdkControl;
import com.neusoft.niox.main.video.models.CurLiveInfo;
import com.neusoft.niox.main.video.models.LiveInfoJson;
import com.neusoft.niox.main.video.models.MySelfInfo;
import com.neusoft.niox.main.video.presenters.EnterLiveHelper;
import com.neusoft.niox.main.video.presenters.LiveHelper;
import com.neusoft.niox.main.video.presenters.viewinterfaces.EnterQuiteRoomView;
import com.neusoft.niox.main.video.presenters.viewinterfaces.LiveView;
import com.neusoft.niox.utils.UmengClickAgentUtil;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.UpLoadTreatPicResp;
import com.telralor.db.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 连麦界面
 */
public class LiveActivity extends NXBaseActivity implements EnterQuiteRoomView, LiveView, VideoImageAdapter.VideoImageEventListener {

    @ViewInject(R.id.video_root_view)
    private View videoRootView;

    @ViewInject(R.id.ll_mute)
    private LinearLayout muteLayout;

    @ViewInject(R.id.vw_mute)
    private View muteView;

    @ViewInject(R.id.ll_disconnect)
    private LinearLayout disconnectLayout;

    @ViewInject(R.id.ll_exchange)
    private LinearLayout exchangeLayout;

    @ViewInject(R.id.vw_exchange)
    private View exchangeView;

    @ViewInject(R.id.tv_waiting_for_doctor)
    private TextView waitingForDoctorText;

    @ViewInject(R.id.ll_send_image)
    private LinearLayout sendImageLayout;

    @ViewInject(R.id.vw_send_image)
    private View sendImageView;

    @ViewInject(R.id.vw_place_holder_right)
    private View placeHolderRightView;

    @ViewInject(R.id.ll_images)
    private LinearLayout imagesLayout;

    @ViewInject(R.id.rcl_images)
    private RecyclerView imagesRecycler;

    private EnterLiveHelper enterLiveHelper;
    private LiveHelper liveHelper;

    /**
     * Decides what finish reports. It is true by default and for the user's own exits, and false
     * only after actionPatientCalled, in which case the "restore" broadcast carries actionCode 2.
     */
    private boolean selfLeaving;

    /**
     * Created only in initView for a participant who did not create the room; it stays null for
     * the room creator.
     */
    private VideoImageAdapter videoImageAdapter = null;

    /**
     * Read from the launch intent in onCreate. An empty registration number hides the image
     * sending UI, and both values are sent with each upload. hostHospitalId stays -1 if the extra
     * is missing.
     */
    private String patientRegNo = null;
    private int hostHospitalId = -1;
    /**
     * Set only by the bd_sxb_exit broadcast; when it is set, finish also sends tencentImLogout.
     */
    private String exitAction = null;

    /**
     * 上传图片
     */
    private void uploadImage(final String imagePath) {

        // The send button is shown selected only while no image is uploading, and every status
        // change below refreshes it the same way.
        sendImageView.setSelected(!videoImageAdapter.sending());

        // An empty path or a missing file marks the entry FAILED and returns without uploading.
        if (TextUtils.isEmpty(imagePath)) {
            markImageFailed(imagePath);
            return;
        }

        File jpegFile = new File(imagePath);
        if (!jpegFile.exists()) {
            markImageFailed(imagePath);
            return;
        }

        String jpegFileName = jpegFile.getName();
        // The file is read into memory here, on the calling thread, before the upload is
        // scheduled. Only the network call runs on the io scheduler, and the result comes back on
        // the main thread.
        final byte[] fileBytes = FileUtils.getByteArray(jpegFile);
        Observable.create(new Observable.OnSubscribe<UpLoadTreatPicResp>() {
            @Override
            public void call(Subscriber<? super UpLoadTreatPicResp> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    try {
                        // Any exception from the call goes to onError, which marks the image
                        // failed.
                        UpLoadTreatPicResp uploadTreatPicResp = netService.upLoadTreatPic(patientRegNo, hostHospitalId, fileBytes, jpegFileName);
                        subscriber.onNext(uploadTreatPicResp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }
            }
        })
                .compose(this.<UpLoadTreatPicResp>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpLoadTreatPicResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        markImageFailed(imagePath);
                    }

                    @Override
                    public void onNext(UpLoadTreatPicResp upLoadTreatPicResp) {
                        // Success needs a response, a header and status 0. For example, a header
                        // with status 3 marks the entry FAILED.
                        if (upLoadTreatPicResp == null) {
                            markImageFailed(imagePath);
                            return;
                        }
                        RespHeader respHeader = upLoadTreatPicResp.getHeader();
                        if (respHeader == null) {
                            markImageFailed(imagePath);
                            return;
                        }
                        if (respHeader.getStatus() != 0) {
                            markImageFailed(imagePath);
                            return;
                        }
                        videoImageAdapter.setStatus(imagePath, VideoImageAdapter.SendingStatus.SUCCEEDED);
                        sendImageView.setSelected(!videoImageAdapter.sending());
                    }
                });
    }

    /**
     * Marks the entry FAILED so it can be retried through onRetry, then refreshes the send button.
     */
    private void markImageFailed(String imagePath) {
        videoImageAdapter.setStatus(imagePath, VideoImageAdapter.SendingStatus.FAILED);
        sendImageView.setSelected(!videoImageAdapter.sending());
    }

    private void dismissProgressDialog() {
        List<String> accountList = new ArrayList<>();
    }

    private void initView() {
        // Each tap flips the icon's selected state and passes the new value to enableSpeaker. The
        // icon starts selected, so the first tap calls enableSpeaker(false).
        initClick(muteLayout, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                boolean selected = !muteView.isSelected();
                muteView.setSelected(selected);
                liveHelper.enableSpeaker(selected);

            }
        });
        initClick(disconnectLayout, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Marks this as the user's own exit, so finish sends "restore" without actionCode
                // 2.
                showProgressDialog(getString(R.string.leaving), true);
                selfLeaving = true;
                enterLiveHelper.quiteAVRoom();

            }
        });
        initClick(exchangeLayout, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // switchCamera takes no argument, so the icon state and the camera stay in step
                // only because each tap toggles both.
                boolean selected = !exchangeView.isSelected();
                exchangeView.setSelected(selected);
                liveHelper.switchCamera();
            }
        });

        // The room creator sees a waiting message and no image controls. Other participants get
        // the image strip, which is hidden again when no registration number came in the intent.
        if (MySelfInfo.getInstance().isCreateRoom()) {
            waitingForDoctorText.setVisibility(View.VISIBLE);
            sendImageLayout.setVisibility(View.GONE);
            placeHolderRightView.setVisibility(View.GONE);

            imagesLayout.setVisibility(View.GONE);
        } else {
            waitingForDoctorText.setVisibility(View.GONE);
            sendImageLayout.setVisibility(View.VISIBLE);
            placeHolderRightView.setVisibility(View.VISIBLE);
            imagesLayout.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(patientRegNo)) {
                sendImageLayout.setVisibility(View.GONE);
                placeHolderRightView.setVisibility(View.GONE);

                imagesLayout.setVisibility(View.GONE);
            }

            videoImageAdapter = new VideoImageAdapter(this);
            videoImageAdapter.setVideoImageEventListener(this);
            imagesRecycler.setAdapter(videoImageAdapter);
            imagesRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));


            // No upload is running yet, so the button starts selected.
            sendImageView.setSelected(!videoImageAdapter.sending());

            initClick(sendImageLayout, new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    // A new selection is blocked while any image is still uploading; chosen images
                    // are handled in liveReceiver's IMAGE_SELECTED branch.
                    if (videoImageAdapter.sending()) {
                        return;
                    }

                    UmengClickAgentUtil.onEvent(LiveActivity.this, R.string.internet_hospital_upload_picture);

                    Intent intent = new Intent(LiveActivity.this, NXImageSelectorActivity.class);
                    startActivity(intent);
                }
            });
        }

        // Both icons start selected, and the toggles above flip from this state.
        muteView.setSelected(true);
        exchangeView.setSelected(true);
    }

    private void registerLiveReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tencent.qcloud.suixinbo.ACTION_SURFACE_CREATED");
        filter.addAction("com.tencent.qcloud.suixinbo.ACTION_HOST_ENTER");
        filter.addAction("com.tencent.qcloud.suixinbo.ACTION_CAMERA_OPEN_IN_LIVE");
        filter.addAction("com.tencent.qcloud.suixinbo.ACTION_CAMERA_CLOSE_IN_LIVE");
        filter.addAction("com.tencent.qcloud.suixinbo.ACTION_SWITCH_VIDEO");
        filter.addAction("com.tencent.qcloud.suixinbo.ACTION_HOST_LEAVE");
        filter.addAction("actionPatientCalled");
        filter.addAction("bd_sxb_exit");
        filter.addAction("com.neusoft.niox.IMAGE_SELECTED");
        // Registered with a receiver permission, so only broadcasts from senders holding it are
        // delivered; it is unregistered in onDestroy.
        registerReceiver(liveReceiver, filter, "com.neusoft.niox.SEND_NET_INFO", null);
    }

    private BroadcastReceiver liveReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("com.tencent.qcloud.suixinbo.ACTION_SURFACE_CREATED".equals(action)) {
                // Camera and microphone open only when the shared profile's id status is 1.
                if (MySelfInfo.getInstance().getIdStatus() == 1) {
                    liveHelper.openCameraAndMic();
                }
            } else if ("com.tencent.qcloud.suixinbo.ACTION_CAMERA_OPEN_IN_LIVE".equals(action)) {
                // If the local user's id is in the list, only the local video is shown and the
                // rest of the list is skipped; for ids [self, B], B's view is not requested.
                // Otherwise all the remote views are requested together.
                final ArrayList<String> ids = intent.getStringArrayListExtra("ids");
                for (String id : ids) {
                    if (id.equals(MySelfInfo.getInstance().getId())) {
                        showVideoView(true, id);
                        return;
                    }
                }
                liveHelper.requestViewList(ids);
            } else if ("com.tencent.qcloud.suixinbo.ACTION_CAMERA_CLOSE_IN_LIVE".equals(action)) {
                final ArrayList<String> ids = intent.getStringArrayListExtra("ids");
                // Each id in the list has its remote video turned off, and the subscription is
                // bound to the activity lifecycle.
                Observable.from(ids)
                        .compose(LiveActivity.this.<String>bindToLifecycle())
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String s) {
                                QavsdkControl.getInstance().setRemoteHasVideo(false, s, 1);
                            }
                        });
            } else if ("com.tencent.qcloud.suixinbo.ACTION_HOST_LEAVE".equals(action)) {
                // Leaves selfLeaving unchanged, so the default true still applies unless an
                // earlier branch changed it.
                enterLiveHelper.quiteAVRoom();

            } else if ("actionPatientCalled".equals(action)) {
                // Being called away is the only exit that finish reports with actionCode 2.
                selfLeaving = false;

                enterLiveHelper.quiteAVRoom();

            } else if ("bd_sxb_exit".equals(action)) {
                // exitAction is recorded so finish also broadcasts tencentImLogout after
                // "restore".
                selfLeaving = true;
                exitAction = action;

                enterLiveHelper.quiteAVRoom();

            } else if ("com.neusoft.niox.IMAGE_SELECTED".equals(action)) {
                // Each selected path is added to the strip as SENDING and its upload starts at
                // once; the button is refreshed after the whole batch is queued.
                final ArrayList<String> selectedImages = intent.getStringArrayListExtra("selectedImages");
                for (String imagePath : selectedImages) {
                    videoImageAdapter.attachData(imagePath, VideoImageAdapter.SendingStatus.SENDING);
                    uploadImage(imagePath);
                }
                sendImageView.setSelected(!videoImageAdapter.sending());
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly. Like the disconnect button, it shows a dialog
        // and leaves the room, and finish follows from quiteRoomComplete.
        showProgressDialog(getString(R.string.leaving), true);
        selfLeaving = true;
        enterLiveHelper.quiteAVRoom();
    }

    @Override
    public void enterRoomComplete(int id_status, boolean isSucc) {
        // The video layer and camera callback are set up whether or not entry succeeded. Only a
        // successful entry starts the message listener, keyed by the room number as a string.
        enterLiveHelper.initAvUILayer(videoRootView);
        liveHelper.setCameraPreviewChangeCallback();
        if (isSucc) {
            liveHelper.initTIMListener("" + CurLiveInfo.getRoomNum());
        }
    }

    @Override
    public void showVideoView(boolean isHost, String id) {
        // The host flag selects the local preview for the user's own id; any other id is drawn as
        // remote video.
        if (isHost) {
            QavsdkControl.getInstance().setSelfId(MySelfInfo.getInstance().getId());
            QavsdkControl.getInstance().setLocalHasVideo(true, MySelfInfo.getInstance().getId());
        } else {
            QavsdkControl.getInstance().setRemoteHasVideo(true, id, 1);
        }
    }

    @Override
    public void memberJoinLive(String[] identifiers) {
    }

    @Override
    public void memberQuiteLive(String[] ids) {
        if (null == ids) return;
        for (String id : ids) {
            // Only a participant with id status 0 reacts when the host's id leaves. The chat
            // control is told with actionCode 8 and a disconnect message, and then the room is
            // left.
            if (CurLiveInfo.getHostID().equals(id) && MySelfInfo.getInstance().getIdStatus() == 0) {
                Intent intent = new Intent("NXVideoChatControl");
                intent.putExtra("actionCode", 8);
                intent.putExtra("detailMessage", getString(R.string.doctor_disconnected));
                sendBroadcast(intent, "com.neusoft.niox.RECEIVE_NET_INFO");

                enterLiveHelper.quiteAVRoom();
            }
        }
    }

    @Override
    public void quitLive() {
        enterLiveHelper.quiteAVRoom();
    }

    @Override
    public void alreadyInLive(String[] ids) {
        // The user's own id goes to the local preview, and every other id gets a remote view.
        for (String id : ids) {
            if (id.equals(MySelfInfo.getInstance().getId())) {
                QavsdkControl.getInstance().setSelfId(MySelfInfo.getInstance().getId());
                QavsdkControl.getInstance().setLocalHasVideo(true, MySelfInfo.getInstance().getId());
            } else {
                QavsdkControl.getInstance().setRemoteHasVideo(true, id, 1);
            }
        }
    }

    @Override
    public void quiteRoomComplete(int id_status, boolean isSucc, final LiveInfoJson liveInfoJson) {
        // The result is ignored; leaving the room always ends the screen.
        finish();

    }

    @Override
    public void finish() {
        // After closing, the video controller and both helpers are torn down and any leaving
        // dialog is hidden before the result is broadcast.
        super.finish();
        overridePendingTransition(0, R.anim.live_exiting);
        QavsdkControl.getInstance().onDestroy();
        liveHelper.onDestroy();
        enterLiveHelper.onDestroy();

        hideProgressDialog();

        // The "restore" broadcast goes out on every finish, with actionCode 2 only when
        // selfLeaving is false.
        Intent intent = new Intent("restore");
        if (!selfLeaving) {
            intent.putExtra("actionCode", 2);
        }
        sendBroadcast(intent, "com.neusoft.niox.RECEIVE_NET_INFO");

        if ("bd_sxb_exit".equals(exitAction)) {
            sendBroadcast(new Intent("tencentImLogout"), "com.neusoft.niox.RECEIVE_NET_INFO");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for the length of the call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_live_simplified);
        // Injection must come before initView, which uses the annotated views.
        ViewUtils.inject(this);

        dismissProgressDialog();

        // This default applies to every exit that does not set the flag itself.
        selfLeaving = true;

        enterLiveHelper = new EnterLiveHelper(this, this);
        liveHelper = new LiveHelper(this, this);

        Intent intent = getIntent();
        // Read before initView, which hides the image UI when the registration number is empty.
        patientRegNo = intent.getStringExtra("hisRegNo");
        hostHospitalId = intent.getIntExtra("hostHospId", -1);

        initView();
        // The receiver is registered before entering the room, so broadcasts sent while entering
        // are delivered.
        registerLiveReceiver();

        enterLiveHelper.startEnterRoom();
        liveHelper.setCameraPreviewChangeCallback();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared live counters so the next room starts from zero, then releases the
        // receiver registered in onCreate.
        CurLiveInfo.setMembers(0);
        CurLiveInfo.setAdmires(0);
        CurLiveInfo.setCurrentRequestCount(0);

        unregisterReceiver(liveReceiver);
        QavsdkControl.getInstance().clearVideoMembers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The helper and the video controller are paused and resumed with the activity; analytics
        // page timing uses the same page name in both.
        liveHelper.pause();
        QavsdkControl.getInstance().onPause();

        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getString(R.string.intent_video_vie));
    }

    @Override
    protected void onResume() {
        super.onResume();
        liveHelper.resume();
        QavsdkControl.getInstance().onResume();

        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getString(R.string.intent_video_vie));
    }

    /**
     * 重新上传图片
     */
    @Override
    public void onRetry(VideoImageAdapter adapter, int position) {
        // Puts the entry back to SENDING and uploads it again under the same path, so later status
        // updates find the same entry.
        String imagePath = adapter.getIamgePath(position);
        adapter.setStatus(imagePath, VideoImageAdapter.SendingStatus.SENDING);
        uploadImage(imagePath);
    }
}
