/*
 * Presenter for a live video room: it drives the microphone, speaker and cameras through the
 * QavsdkControl AV context, asks the room for up to four remote member video streams, and listens
 * for IM messages. Invitation messages are split into Bundles and passed to the BroadcastView set
 * with setReceiver, and a group-deletion system message is rebroadcast as an Intent.
 * cameraEnabled, micEnabled and frontCamera are shared by the open and close helpers, and pause
 * stores a snapshot of the first two that resume uses to restore them. initTIMListener must run
 * before pause or resume, because their group messages are only sent once groupConversation
 * exists. After onDestroy the context is null, so dialog clicks or group-deletion handling would
 * fail.
 */
package com.neusoft.niox.main.video.presenters;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.neusoft.niox.main.video.controllers.QavsdkControl;
import com.neusoft.niox.main.video.models.CurLiveInfo;
import com.neusoft.niox.main.video.models.MySelfInfo;
import com.neusoft.niox.main.video.presenters.viewinterfaces.BroadcastView;
import com.neusoft.niox.main.video.presenters.viewinterfaces.LiveView;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupSystemElem;
import com.tencent.TIMGroupSystemElemType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;
import com.tencent.av.sdk.AVRoomMulti;
import com.tencent.av.sdk.AVVideoCtrl;
import com.tencent.av.sdk.AVView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;

public class LiveHelper extends Presenter implements View.OnClickListener {

    public Context mContext;
    private LiveView liveView;
    private AlertDialog quitDialog = null;
    private boolean micEnabled = false;
    /**
     * Reusable slots for remote view requests, capped at four. requestViewList overwrites the
     * first num entries and passes num, so older entries past num are not sent.
     */
    private AVView[] remoteViews = new AVView[4];
    private String[] remoteViewIds = new String[4];

    private TIMConversation groupConversation;//群组会话
    private TIMConversation c2cConversation;//C2C会话

    /**
     * Set by enableCamera2 when a camera change is requested, before the SDK reports whether it
     * succeeded.
     */
    private Boolean cameraEnabled = false;//用户是否想要打开摄像头
    /**
     * Mirroring is on only for camera index 0, which openCamera uses when frontCamera is true.
     */
    private AVVideoCtrl.CameraPreviewChangeCallback cameraPreviewCallback = new AVVideoCtrl.CameraPreviewChangeCallback() {
        @Override
        public void onCameraPreviewChangeCallback(int iCameraIndex) {
            //控制摄像头镜像
            QavsdkControl.getInstance().setMirror(iCameraIndex == 0);
        }
    };

    //请求房间成员音视频数据回调
    private AVRoomMulti.RequestViewListCompleteCallback requestViewListCallback = new AVRoomMulti.RequestViewListCompleteCallback() {

        @Override
        public void OnComplete(String[] identifiers, AVView[] views, int videoSrcType, int result) {
            // Each returned identifier is shown as a remote view. The own video is then started,
            // which re-enables the mic and the chosen camera on every completed request.
            for (String identifier : identifiers) {
                if (null != liveView) {
                    liveView.showVideoView(false, identifier);
                }
            }
            // Also called when result is nonzero, so the mic and camera are re-enabled on every
            // completion.
            startSelfVideo();
        }
    };
    /**
     * Snapshot written by pause and read by resume.
     */
    private boolean micWasEnabled;
    private boolean cameraWasEnabled;
    private TIMMessageListener messageListener = new TIMMessageListener() {

        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            handleNewMessages(msgs);
            return false;
        }
    };
    //广播接收器
    private BroadcastView receiver = null;
    /**
     * True means camera index 0 in openCamera and closeCamera.
     */
    private boolean frontCamera = true;
    private AVVideoCtrl.SwitchCameraCompleteCallback switchCameraCallback = new AVVideoCtrl.SwitchCameraCompleteCallback() {
        @Override
        protected void onComplete(int camera_id, int result) {
            super.onComplete(camera_id, result);
            // frontCamera flips only when the SDK reports success (0), so a failed switch leaves
            // it unchanged.
            if (result == 0) {
                frontCamera = !frontCamera;
            }
        }
    };

    /**
     * 构造器
     *
     * @param context  上下文
     * @param liveView 直播页面
     */
    public LiveHelper(Context context, LiveView liveView) {
        this.mContext = context;
        this.liveView = liveView;

        // Builds the dialog from the given context, so the context must not be null here.
        initQuitDialog();

    }

    /**
     * Presenter销毁
     */
    @Override
    public void onDestroy() {
        // Stops message delivery before the references are cleared, so handleNewMessages does not
        // run with a null context afterwards.
        TIMManager.getInstance().removeMessageListener(messageListener);
        this.liveView = null;
        this.mContext = null;
    }

    public void initTIMListener(String chatRoomId) {
        // The group and C2C conversations are both looked up with the same id. The listener is
        // added here only when no live view is set; otherwise addListener must be called.
        groupConversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, chatRoomId);
        if (liveView == null) {
            TIMManager.getInstance().addMessageListener(messageListener);
        }
        c2cConversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, chatRoomId);
    }

    public void addListener() {
        TIMManager.getInstance().addMessageListener(messageListener);
    }

    /**
     * 切换前后摄像头
     */
    public int switchCamera() {
        AVVideoCtrl videoCtrl = QavsdkControl.getInstance().getAVContext().getVideoCtrl();
        // Passes the opposite index: a front camera (true) asks for index 1, and the callback then
        // flips frontCamera.
        return videoCtrl.switchCamera((frontCamera) ? 1 : 0, switchCameraCallback);
    }

    /**
     * 避免后台自动进入中断
     */
    public void pause() {
        // If neither the camera nor the mic is on, both snapshot flags end up false, no message is
        // sent, and a later resume does nothing.
        cameraWasEnabled = cameraEnabled;
        micWasEnabled = micEnabled;
        if (cameraWasEnabled || micWasEnabled) {
            sendCustomMessage(4, "", new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onSuccess(TIMMessage timMessage) {

                }
            });
            closeCameraAndMic();
        }
    }

    public void resume() {
        /*后台返回重新打开*/
        if (cameraWasEnabled || micWasEnabled) {
            // Sends user action 5, the counterpart of the 4 sent by pause, then reopens only the
            // devices that were on.
            sendCustomMessage(5, "", new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onSuccess(TIMMessage timMessage) {

                }
            });
            if (cameraWasEnabled) {
                openCamera();
            }
            if (micWasEnabled) {
                openMic();
            }
        }
    }

    /**
     * 请求房间成员视频画面
     */
    public void requestViewList(ArrayList<String> arrayList) {
        if (arrayList.size() == 0)
            return;

        final AVRoomMulti room = QavsdkControl.getInstance().getAVContext().getRoom();

        // Only the first id is checked: if it is not yet an endpoint in the room, the whole
        // request is dropped.
        if (null == room.getEndpointById(arrayList.get(0))) {
            return;
        }

        // New ids are added to the list QavsdkControl returns, without duplicates, so earlier
        // requested members are requested again.
        ArrayList<String> remoteIds = QavsdkControl.getInstance().getRemoteVideoIds();

        for (String endpointId : arrayList) {
            if (!remoteIds.contains(endpointId)) {
                remoteIds.add(endpointId);
            }
        }
        int num = 0;

        // Example: two known ids plus three new ones gives five, so num stops at 4 and the request
        // count is set to 5.
        for (String id : remoteIds) {
            if (num >= 4) {
                break;
            }
            AVView view = new AVView();
            view.videoSrcType = 1;
            view.viewSizeType = 1;
            remoteViews[num] = view;
            remoteViewIds[num] = id;
            num++;
        }

        if (num > 0) {
            // num plus one, stored before the asynchronous request is made.
            CurLiveInfo.setCurrentRequestCount(num + 1);
            room.requestViewList(remoteViewIds, remoteViews, num, requestViewListCallback);
        }

    }

    //聊天列表消息通知监听
    private void handleNewMessages(List<TIMMessage> msgs) {

        //将会话标记为已读
        if (groupConversation != null)
            groupConversation.setReadMessage();
        if (c2cConversation != null)
            c2cConversation.setReadMessage();

        // Only the newest message in the batch is examined. An empty list would throw here.
        TIMMessage last = msgs.get(msgs.size() - 1);

        // The loop visits every element, but both handlers always parse element 0 of the message.
        for (int i = 0; i < last.getElementCount(); i++) {
            if (last.getElement(i) != null) {
                TIMElem elem = last.getElement(i);
                TIMElemType type = elem.getType();
                //系统消息
                if (type == TIMElemType.GroupSystem) {
                    // Group deletion is broadcast under the permission named here, and the rest of
                    // this element is skipped.
                    if (TIMGroupSystemElemType.TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE == ((TIMGroupSystemElem) elem).getSubtype()) {
                        //群组已经被删除
                        mContext.sendBroadcast(new Intent("com.tencent.qcloud.suixinbo.ACTION_HOST_LEAVE"), "com.neusoft.niox.SEND_NET_INFO");
                        continue;
                    }
                }


                //自定义消息
                if (type == TIMElemType.Custom) {

                    try {
                        // Parse failures are ignored, for example a payload with too few
                        // space-separated fields.
                        handleInvitationMessage(last);
                    } catch (Exception e) {

                    }
                } else if (last.getConversation() != null && last.getConversation().getPeer() != null && !CurLiveInfo.getChatRoomId().equals(last.getConversation().getPeer())) {

                } else if (type == TIMElemType.Text) {
                    // Text is handled only when the conversation peer is null or equals the
                    // current chat room id, because the empty branch above drops messages from
                    // other peers.
                    try {
                        handleTextMessage(last);
                    } catch (Exception e) {

                    }
                }
            }
        }
    }

    private void handleInvitationMessage(TIMMessage last) throws UnsupportedEncodingException {

        //解析自定义消息
        TIMCustomElem data = (TIMCustomElem) last.getElement(0);

        // Payload is UTF-8 text of space-separated fields: "10", doctor id, host id, room number,
        // hospital id, then an optional registration number. Any other first field cancels the
        // invitation.
        String temp = new String(data.getData(), "UTF-8");
        String[] tempData = temp.split(" ");

        if ("10".equals(tempData[0])) {
            Bundle bundle = new Bundle();
            bundle.putString("messageFlag", tempData[0]);
            bundle.putString("hostHisDrId", tempData[1]);
            bundle.putString("hostId", tempData[2]);
            bundle.putString("hostRoomNo", tempData[3]);
            bundle.putString("hostHospId", tempData[4]);
            try {
                // With only five fields, for example "10 a b c d", index 5 throws. The catch keeps
                // the Bundle without hisRegNo.
                bundle.putString("hisRegNo", tempData[5]);
            } catch (Exception e) {
            }
            if (receiver != null)
                receiver.onInvitationReceived(bundle);
        } else {
            if (receiver != null)
                receiver.onInvitationCancelled();
        }
    }

    private void handleTextMessage(TIMMessage last) {

        TIMTextElem data = (TIMTextElem) last.getElement(0);

        String temp = data.getText();

        String[] tempData = temp.split(" ");

        // Text invitations put the hospital id first, unlike custom ones, and have no registration
        // number.
        if ("10".equals(tempData[0])) {
            Bundle bundle = new Bundle();
            bundle.putString("messageFlag", tempData[0]);
            bundle.putString("hostHospId", tempData[1]);
            bundle.putString("hostHisDrId", tempData[2]);
            bundle.putString("hostId", tempData[3]);
            bundle.putString("hostRoomNo", tempData[4]);
            if (receiver != null)
                receiver.onInvitationReceived(bundle);
        } else {
            // Text without the "10" flag is ignored; it does not cancel an invitation the way
            // custom messages do.
            return;
        }
    }


    /**
     * @description:打开Camera
     */
    private void openCamera() {
        // Reopens whichever camera frontCamera currently names.
        if (frontCamera) {
            enableCamera2(0, true);
        } else {
            enableCamera2(1, true);
        }
    }

    /**
     * @description:打开Mic
     */
    private void openMic() {
        QavsdkControl.getInstance().getAVContext().getAudioCtrl().enableMic(true);
        micEnabled = true;
    }

    /**
     * @description:关闭Mic
     */
    private void closeMic() {
        QavsdkControl.getInstance().getAVContext().getAudioCtrl().enableMic(false);
        micEnabled = false;
    }

    /**
     * @description:关闭Camera
     */
    private void closeCamera() {
        if (frontCamera) {
            enableCamera2(0, false);
        } else {
            enableCamera2(1, false);
        }

    }

    /**
     * @description:关闭摄像头和音频
     */
    private void closeCameraAndMic() {
        closeCamera();
        closeMic();
    }

    // 当前有视频在房间时，直接显示图像
    private void startSelfVideo() {
        // This enables the mic directly without touching micEnabled. The camera is the one
        // frontCamera holds, as openCamera chooses it.
        if (false == QavsdkControl.getInstance().getAVContext().getAudioCtrl().enableMic(true)) {
            // If the mic cannot be enabled, the quit dialog is shown.
            quitDialog.show();
        }
        openCamera();
    }

    @SuppressLint("InflateParams")
    private void initQuitDialog() {
        //初始化退出对话框
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.quit_dialog, null);
        TextView set = (TextView) contentView.findViewById(R.id.tv_set);
        TextView cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        if (set != null) {
            set.setOnClickListener(this);
        }
        if (cancel != null) {
            cancel.setOnClickListener(this);
        }
        // The dialog cannot be cancelled, so it closes only through the two buttons, and both of
        // them quit the live session.
        quitDialog = new AlertDialog.Builder(mContext).setView(contentView).create();
        quitDialog.setCancelable(false);
    }

    /**
     * 对话框点击事件
     */
    @Override
    public void onClick(View v) {
        if (R.id.tv_set == v.getId()) {
            quitDialog.dismiss();
            if (liveView != null) {
                liveView.quitLive();
            }
            // Uses mContext after quitLive, so the context must still be set when the button is
            // clicked.
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            mContext.startActivity(intent);
        } else if (R.id.tv_cancel == v.getId()) {
            quitDialog.dismiss();
            if (liveView != null) {
                liveView.quitLive();
            }

        }
    }

    /**
     * 设置Speaker
     */
    public void enableSpeaker(boolean bEnabled) {
        QavsdkControl.getInstance().getAVContext().getAudioCtrl().enableSpeaker(bEnabled);
    }

    /**
     * 打开摄像头并启动麦克风
     */
    public void openCameraAndMic() {
        openCamera();
        // micEnabled becomes true even when enabling the mic fails and the dialog is shown.
        if (false == QavsdkControl.getInstance().getAVContext().getAudioCtrl().enableMic(true)) {
            quitDialog.show();
        }
        micEnabled = true;
    }

    public void setReceiver(BroadcastView view) {
        this.receiver = view;
    }

    public void setCameraPreviewChangeCallback() {
        AVVideoCtrl videoCtrl = QavsdkControl.getInstance().getAVContext().getVideoCtrl();
        if (videoCtrl != null) {
            videoCtrl.setCameraPreviewChangeCallback(cameraPreviewCallback);
        }
    }

    /*以用户身份发消息*/
    private void sendCustomMessage(int userAction, String actionParam, TIMValueCallBack<TIMMessage> callBack) {
        // For pause this produces {"userAction":4,"actionParam":""}. If there is no group
        // conversation, the message is built but never sent.
        JSONObject json = new JSONObject();
        try {
            json.put("userAction", userAction);
            json.put("actionParam", actionParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = json.toString();

        //发送对信息体
        TIMMessage msg = new TIMMessage();

        //添加自定义内容
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        elem.setDesc("");
        //将elem添加到消息
        msg.addElement(elem);
        if (groupConversation != null)
            groupConversation.sendMessage(msg, callBack);

    }

    /*打开或关闭摄像头*/
    private void enableCamera2(final int cameraId, final boolean enabled) {
        // Updated at request time, so a failed enable still leaves the flag changed.
        cameraEnabled = enabled;
        QavsdkControl.getInstance().getAVContext().getVideoCtrl().enableCamera(cameraId, enabled, new AVVideoCtrl.EnableCameraCompleteCallback() {
            @Override
            protected void onComplete(boolean result, int errCode) {
                super.onComplete(result, errCode);
                // On success, frontCamera is synced to the camera id and the local user's own view
                // is shown.
                if (errCode == 0) {
                    frontCamera = (cameraId == 0) ? true : false;
                    if (null != liveView) {
                        liveView.showVideoView(true, MySelfInfo.getInstance().getId());
                    }
                } else {
                    // The failure dialog is shown only while a live view is still attached.
                    if (null != liveView)
                        quitDialog.show();
                }
            }
        });
    }

    /**
     * 发送C2C消息
     *
     * @param msgs       消息各字段，以空格拼接
     * @param chatRoomId 接收方ID
     */
    public void sendC2CMessage(String[] msgs, String chatRoomId) {
        // Each part is followed by a space, so ["10","h","d"] becomes "10 h d ". A receiver's
        // split(" ") drops the trailing empty field.
        StringBuilder builder = new StringBuilder();
        Observable.from(msgs)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        builder.append(s).append(" ");
                    }
                });
        //发送对信息体
        TIMMessage msg = new TIMMessage();
        //添加自定义内容
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(builder.toString().getBytes());


        msg.addElement(elem);

        // Replaces the stored C2C conversation, so incoming messages then mark this peer's
        // conversation as read.
        c2cConversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, chatRoomId);
        c2cConversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(TIMMessage timMessage) {

            }
        });
    }
}
