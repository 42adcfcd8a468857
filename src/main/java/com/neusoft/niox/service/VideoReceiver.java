/*
 * Drives video calls from broadcasts on top of an instant-messaging login. The INITIALIZE action
 * registers a messaging id with the server on an io thread, stores the id and token, and logs in
 * through LoginHelper, whose loginSucceeded and loginFailed callbacks come back here. The first
 * successful login creates one static LiveHelper, which reports doctor invitations and
 * cancellations to this receiver. An invitation's data is kept in static fields, optionally
 * completed with the doctor's name and avatar, and then the invitation screen opens. Later actions
 * for agree, deny, restore, patient-started calls and terminate open or end the call screen from
 * those fields, and loginRetries doubles as login state: -1 means logged in, 0 to 4 counts
 * retries.
 */
package com.neusoft.niox.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.neusoft.niox.main.user.imageselection.NXImageSelectorActivity;
import com.neusoft.niox.main.video.models.CurLiveInfo;
import com.neusoft.niox.main.video.models.MySelfInfo;
import com.neusoft.niox.main.video.presenters.LiveHelper;
import com.neusoft.niox.main.video.presenters.LoginHelper;
import com.neusoft.niox.main.video.presenters.viewinterfaces.BroadcastView;
import com.neusoft.niox.main.video.presenters.viewinterfaces.LoginView;
import com.neusoft.niox.main.video.views.InvitationActivity;
import com.neusoft.niox.main.video.views.LiveActivity;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.GetDrResp;
import com.telralor.api1.tf.resp.RegisterImResp;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.logic.net.NetServiceImplByThrift;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *处理视频来电等事件的接收器
 */
public class VideoReceiver extends BroadcastReceiver implements LoginView, BroadcastView {

    /**
     * Set only by the INITIALIZE action. Kept for the app, not for one home screen: a home screen
     * opened anew registers a new receiver, which answers the invitation that the signed-in one got.
     */
    private static Context context = null;//全局application，仅供传递
    /**
     * The deny and terminate actions call it directly, so they depend on a login having succeeded
     * first.
     */
    private static LiveHelper liveHelper = null;//只有登录成功后才会被创建
    private LoginHelper loginHelper = null;
    private NetServiceImplByThrift netService = null;
    private String hisDrId = null;
    /**
     * Each invitation overwrites these values, and the doctor lookup can replace hostName again.
     */
    private static String hostId = "chatbot3";
    private static String hostName = "Niox Chat Bot 3";
    private static String hisRegNo = null;
    /**
     * While false, incoming invitations still update the stored fields but open no screen;
     * INITIALIZE, restore and a patient-started call set it back to true.
     */
    private static boolean invitable = true;//是否可接收邀请
    private boolean loggingIn = false;//是否正在处理腾讯登录
    private boolean patientCalling = false;//是否病人主动发起
    private static int hostHospId = -1;//邀请医生所属院区id
    /**
     * Also the fallback used when an invitation's room number does not parse.
     */
    private static int roomNum = 43227;//房间号
    private int loginRetries = 0;//失败续登录重次数，-1表示已登录成功


    /**
     * 异步加载医生信息（昵称&头像）
     */
    private void loadDoctorInfo() {
        // The doctor lookup runs on an io thread and its result is handled on the main thread;
        // when it fails or answers with an error, the call screen still opens, with the name
        // already held and no avatar.
        Observable.create(new Observable.OnSubscribe<GetDrResp>() {
            @Override
            public void call(Subscriber<? super GetDrResp> subscriber) {
                // Nothing runs if the subscriber is already gone; an exception from getDr is
                // passed to onError instead of escaping on the io thread.
                if (!subscriber.isUnsubscribed()){
                    try{
                        subscriber.onNext(netService.getDr(hostHospId, hisDrId));
                        subscriber.onCompleted();
                    }
                    catch (Exception e){
                        subscriber.onError(e);
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetDrResp>() {

            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                CurLiveInfo.setDocImg(null);
                onInvitationReceived();
            }

            @Override
            public void onNext(GetDrResp resp) {
                RespHeader header = null == resp ? null : resp.getHeader();
                if (null == header || 0 != header.getStatus()) {
                    // Reusing onError(null) makes a rejected lookup end the same way as a thrown
                    // one.
                    onError(null);
                    return;
                }
                // The name is stored before the avatar loads, so whichever avatar callback fires
                // opens the invitation screen with the looked-up name.
                hostName = resp.getName();
                String headImg = resp.getHeadImg();
                //加载医生头像
                loadHostHeadImg(headImg);
            }
        });
    }


    /**
     * 加载医生头像，加载成功存放到 CurLiveInfo 中后(无论是否获取到),弹出呼叫界面
     * @param docHead 医生头像的网络地址
     */
    private void loadHostHeadImg(String docHead) {
        // The bitmap is kept in CurLiveInfo, so the new View given to display is never shown and
        // only serves to receive the callbacks.
        BitmapUtils bitmapUtils = new BitmapUtils(context);
        bitmapUtils.display(new View(context), docHead, new BitmapLoadCallBack<View>() {

            @Override
            public void onLoadCompleted(View container, String uri,
                                        Bitmap bitmap, BitmapDisplayConfig config,
                                        BitmapLoadFrom from) {
                CurLiveInfo.setDocImg(bitmap);
                //弹出呼叫界面
                onInvitationReceived();
            }

            @Override
            public void onLoadFailed(View container, String uri,
                                     Drawable drawable) {
                //将头像置空
                CurLiveInfo.setDocImg(null);
                onInvitationReceived();
            }
        });
    }


    /**
     * 连接腾讯即时通信服务器
     */
    private void registerTencentIm() {
        // Same io-thread to main-thread pattern as loadDoctorInfo, so loginHelper is called on the
        // main thread.
        Observable.create(new Observable.OnSubscribe<RegisterImResp>() {
            @Override
            public void call(Subscriber<? super RegisterImResp> subscriber) {
                if (!subscriber.isUnsubscribed()){
                    try{
                        subscriber.onNext(netService.registerIm());
                        subscriber.onCompleted();
                    }
                    catch (Exception e){
                        subscriber.onError(e);
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RegisterImResp>() {
            @Override
            public void onNext(RegisterImResp resp) {
                // A non-zero status ends this attempt with retries reset and loggingIn cleared,
                // which lets a later INITIALIZE try again.
                if (resp.getHeader().getStatus() != 0) {//注册即时通信id失败
                    loginRetries = 0;
                    loggingIn = false;
                    return;
                }
                String identifier = resp.getTImId();
                String userSig = resp.getTImToken();
                // This return leaves loginRetries and loggingIn unchanged.
                if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig))
                    return;
                //缓存腾讯即时通信id和token
                NXThriftPrefUtils.putTImId(context,identifier);
                // Stored so the cached-credentials login action can log in again without
                // registering first.
                NXThriftPrefUtils.putTImToken(context,userSig);
                //注册即时通信id后，登录腾视通信服务器
                loginHelper.imLogin(identifier, userSig);
            }

            @Override
            public void onCompleted() {}

            //注册即时通信id请求失败
            @Override
            public void onError(Throwable e) {
                // A failed registration request ends the attempt in the same way as a rejected
                // one.
                loginRetries = 0;
                loggingIn = false;
            }
        });
    }


    /**
     * 启动视频聊天界面
     */
    private void launchLiveActivity() {
        // patientCalling is cleared too, so a later agree starts a call instead of being forwarded
        // as a patient call.
        invitable = false;//禁止接收邀请
        patientCalling = false;

        Intent intent = new Intent(context,LiveActivity.class);
        // Needed because the start comes from the application context rather than an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // id_status 0 and the two MySelfInfo settings below go together; the patient-started
        // branch of onReceive sets MySelfInfo to 1 and true instead.
        intent.putExtra("id_status", 0);
        intent.putExtra("hostHospId", hostHospId);
        intent.putExtra("hisRegNo", hisRegNo);
        MySelfInfo.getInstance().setIdStatus(0);
        MySelfInfo.getInstance().setJoinRoomWay(false);

        //缓存直播信息
        CurLiveInfo.setHostID(hostId);
        CurLiveInfo.setHostName(hostName);
        CurLiveInfo.setHostAvator("");
        CurLiveInfo.setRoomNum(roomNum);
        CurLiveInfo.setMembers(4);
        CurLiveInfo.setAdmires(2);
        CurLiveInfo.setAddress("aaa");
        //启动直播视频聊天界面
        context.startActivity(intent);
    }


    /**
     * 腾讯即时通讯提供该回调，登录失败的情况会被调用
     */
    @Override
    public void loginFailed() {
        //失败次数达到上限
        if(loginRetries >= 4){
            // Starting from 0, each of the first four failures re-registers (0→1 up to 3→4), and a
            // failure seen at 4 gives up, resets the counter and reports failure.
            loginRetries = 0;
            loggingIn = false;
            //通知客户，登录失败
            context.sendBroadcast(
                    new Intent("com.neusoft.niox.LOGIN_FAILED"),"com.neusoft.niox.SEND_NET_INFO");
        }
        //失败次数未达到上限
        else{
            // Each retry goes through a new registration rather than reusing the stored token.
            ++loginRetries;
            loggingIn = true;
            registerTencentIm();
        }
    }

    /**
     * 腾讯即时通讯提供该回调，登录成功的情况会被调用
     */
    @Override
    public void loginSucceeded() {
        // -1 makes INITIALIZE and the cached-credentials login return early, and is the only value
        // that allows a patient-started call.
        loginRetries = -1;
        loggingIn = false;
        //创建视频控制类
        if(null == liveHelper){
            // Because the field is static, it is built once with this receiver; later logins reuse
            // it, and its callbacks keep going to the receiver registered here.
            liveHelper = new LiveHelper(context,null);
            //为liveHelper添加事件监听回调
            liveHelper.addListener();
            liveHelper.setReceiver(this);
        }
        //通知客户，登录成功
        context.sendBroadcast(new Intent("com.neusoft.niox.LOGIN_SUCCEEDED"),"com.neusoft.niox.SEND_NET_INFO");
    }

    //腾讯即时通讯提供该回调，登出失败的情况会被调用
    @Override
    public void logoutFailed() {
        loggingIn = false;
    }

    //腾讯即时通讯提供该回调，登出成功的情况会被调用
    @Override
    public void logoutSucceeded() {
        loggingIn = false;
    }


    /**
     * 腾讯即时通讯提供该回调，邀请取消的情况会被调用
     */
    @Override
    public void onInvitationCancelled() {
        Intent intent = new Intent("cancelInvitation");
        // Only receivers holding the SEND_NET_INFO permission get this broadcast, the same as the
        // login results.
        context.sendBroadcast(intent,"com.neusoft.niox.SEND_NET_INFO");
    }

    /**
     * 被邀请直播后被调用
     * 作用： 跳转到邀请界面
     */
    public void onInvitationReceived() {
        // The overload without data shows the stored hostName; it runs directly for a plain
        // invitation or at the end of the doctor lookup.
        Intent intent = new Intent(context,InvitationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("hostName", hostName);
        context.startActivity(intent);
    }


    /**
     * 腾讯即时通讯提供该回调，医生邀请的情况会被调用
     */
    @Override
    public void onInvitationReceived(Bundle data) {
        // Every field is stored even when invitable is false, so a later restore or agree uses the
        // newest invitation's host and room.
        String idType = data.getString("messageFlag");
        try{
            // A missing or non-numeric hospital id becomes -1.
            hostHospId = Integer.parseInt(data.getString("hostHospId"));
        }
        catch (Exception e){
            hostHospId = -1;
        }
        hisDrId = data.getString("hostHisDrId");
        hostId = data.getString("hostId");
        try{
            roomNum = Integer.parseInt(data.getString("hostRoomNo"));
        }
        catch (Exception e){
            roomNum = 43227;
        }
        hisRegNo = data.getString("hisRegNo");

        if(invitable){
            //带有messageFlag时，先从网络获取医生信息，再弹出呼叫框
            if(!TextUtils.isEmpty(idType))
                loadDoctorInfo();
            //否则直接弹出呼叫框
            else
                onInvitationReceived();
        }
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // The other branches use the static context set by INITIALIZE, so they depend on
        // INITIALIZE having run in this process.
        String action = intent.getAction();

        //登录腾视通信
        if ("com.neusoft.niox.INITIALIZE".equals(action)) {
            //正在登录中，放弃本次操作
            if(loggingIn)
                return;
            //已登录成功，不再重复登录
            if(-1 == loginRetries)
                return;
            //全局application备用
            this.context = context.getApplicationContext();
            //获取网络端口
            if(null == netService)
                netService = NetServiceImplByThrift.getInstance(this.context);
            invitable = true;
            patientCalling = false;
            //创建登录类
            if(null == loginHelper)
                loginHelper = new LoginHelper(this.context,this);
            //登录失败时的重连次数
            loginRetries = 0;
            //正在登录中
            loggingIn = true;
            //连接腾讯通信服务器，并登录
            registerTencentIm();
        }

        //登录腾视通信
        else if ("tencentImLogin".equals(action)){
            //已登录成功，不再重复登录
            if(-1 == loginRetries)
                return;
            //登录失败时的重连次数
            loginRetries = 0;
            //取出缓存的identifier和usersig
            String identifier = NXThriftPrefUtils.getTImId(this.context);
            // loggingIn is not set here, so an INITIALIZE arriving during this login is not turned
            // away by it.
            String usersig = NXThriftPrefUtils.getTImToken(this.context);
            //登录腾视通信服务器
            loginHelper.imLogin(identifier,usersig);
        }

        //登出腾视通信
        else if ("tencentImLogout".equals(action)) {
            //未登录过腾视通信（没有收到INITIALIZE）时无需登出
            if(null == loginHelper)
                return;
            // Resetting from -1 lets a later INITIALIZE log in again, while loggingIn stays true
            // until a logout callback clears it and blocks INITIALIZE in the meantime.
            loginRetries = 0;
            loggingIn = true;
            loginHelper.imLogout();
        }

        else if("restore".equals(action)){
            invitable = true;
            patientCalling = false;
            // Only actionCode 2 resumes the call; any other code, including the -1 of a missing
            // extra, just re-enables invitations.
            int actionCode = intent.getIntExtra("actionCode", -1);
            if(2 !=actionCode)
                return;

            launchLiveActivity();
        }

        //拒绝医生的邀请
        else if("invitationDenied".equals(action)){
            // Sends the single value "1" as a direct message to the inviting host.
            liveHelper.sendC2CMessage(new String[]{"1"},hostId);
        }

        //同意医生的邀请
        else if("invitationAgreed".equals(action)){
            // When the patient started the call, agreeing is forwarded as actionPatientCalled
            // instead of opening another call screen.
            if(patientCalling){
                this.context.sendBroadcast(new Intent("actionPatientCalled"));
                return;
            }
            launchLiveActivity();
        }

        //腾讯即时通信的回调
        else if("NXVideoChatControl".equals(action)){
            // Codes other than 1, 0 and 8 are ignored.
            int actionCode = intent.getIntExtra("actionCode", -1);
            //治疗已开始
            if(1 == actionCode){
                launchLiveActivity();
            }
            //主动邀请
            else if(0 == actionCode){
                //未登录成功，不发起邀请
                if(-1 != loginRetries)
                    return;

                // Reached only when logged in; the patient's own id and room become the host
                // values for the call screen.
                invitable = true;//发起邀请的一方默认支持被邀请
                patientCalling = true;
                //启动直播视频聊天界面
                Intent startIntent = new Intent(this.context,LiveActivity.class);
                startIntent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id_status", 1);
                MySelfInfo.getInstance().setIdStatus(1);
                MySelfInfo.getInstance().setJoinRoomWay(true);
                //缓存直播信息
                CurLiveInfo.setTitle("ccc");
                CurLiveInfo.setHostID(MySelfInfo.getInstance().getId());

                CurLiveInfo.setRoomNum(MySelfInfo.getInstance().getMyRoomNum());

                this.context.startActivity(startIntent);
            }
            //提示详细信息
            else if (8 == actionCode){
                String errorMsg = intent.getStringExtra("detailMessage");
                // Shows the detailMessage extra as a short toast.
                Toast.makeText(this.context,errorMsg,Toast.LENGTH_SHORT).show();
            }
        }

        else if ("com.neusoft.niox.SELECT_IMAGE".equals(action)) {
            Intent imageSelIntent = new Intent(this.context, NXImageSelectorActivity.class);
            imageSelIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(imageSelIntent);
        }


        //直播通话结束
        else if ("terminate".equals(action)) {
            // Ends the shared LiveHelper's work, then broadcasts applicationTerminated without a
            // permission, unlike the login results.
            liveHelper.onDestroy();
            //结束主活动
            this.context.sendBroadcast(new Intent("applicationTerminated"));
        }

    }
}
