/*
 * Builds the user centre tab. It shows the login prompt or the signed-in profile, with name,
 * masked phone, verification state, patient count, favourites count and avatar. createContentView
 * injects the views and sets up the call dialog and click streams. onResume picks the layout from
 * login state and, when logged in, loads the profile through callGetPrefApi, which runs getPref by
 * name and fills the views on the UI thread. Clicks open the matching screens; entries that need
 * login fall through to a broadcast asking for the login page. headUrl, gender and phoneNo are
 * kept from the last profile load and passed on to the screens that are opened.
 */
package com.neusoft.niox.main.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.base.NXBaseFragment;
import com.neusoft.niox.main.user.collection.NXCollectionActivity;
import com.neusoft.niox.main.user.consult.NXMyConsultationActivity;
import com.neusoft.niox.main.user.healthrecord.NXHealthRecordActivity;
import com.neusoft.niox.main.user.member.NXFamilyMemberActivity;
import com.neusoft.niox.main.user.modify.NXUserMessageActivity;
import com.neusoft.niox.main.user.myappointment.NXMyAppointmentActivity;
import com.neusoft.niox.main.user.physicalExam.NXPEReportActivity;
import com.neusoft.niox.main.user.setting.NXSettingActivity;
import com.neusoft.niox.main.user.setting.NXShareQRCodeActivity;
import com.neusoft.niox.utils.NXBitmapUtils;
import com.neusoft.niox.utils.UmengClickAgentUtil;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.GetPrefResp;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.emart.business.ui.home.NMHomeActivity;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.TaskScheduler;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 个人中心
 *
 */
public class NXFragmentUser extends NXBaseFragment{

    LogUtils log = LogUtils.getLog();

    /**
     * Passed to the profile editing screen. It is reset to empty on each resume and refilled only
     * when the profile has a non-empty avatar URL.
     */
    private String headUrl = "";
    /**
     * Passed to settings as "phone_no". It stays null until a profile with a phone number has
     * loaded.
     */
    private String phoneNo;
    String maskedPhone;
    String phoneSegment;

    /**
     * Gender from the last profile load, where 0 selects the female placeholder and other values
     * the male one. It is also passed to the profile editing screen.
     */
    private int gender;
    @ViewInject(R.id.tv_name)
    private TextView nameText;
    @ViewInject(R.id.tv_number)
    private TextView numberText;
    @ViewInject(R.id.family_member_number)
    private TextView familyMemberNumber;
    @ViewInject(R.id.tv_my_collection_count)
    private TextView collectionCountText;
    @ViewInject(R.id.log_in_iv)
    private ImageView loginImage;
    @ViewInject(R.id.layout_log_in)
    private LinearLayout loginLayout;
    @ViewInject(R.id.layout_log_in_finish)
    private LinearLayout loggedInLayout;

    @ViewInject(R.id.iv_name)
    private ImageView approveIcon;
    @ViewInject(R.id.tv_isapprove)
    private TextView approveText;

    @ViewInject(R.id.ll_qr_code)
    private AutoScaleLinearLayout qrCodeLayout;

    private NioxApplication nioxApp;

    BitmapUtils bitmapUtils;

    AutoScaleRelativeLayout dialogView;
    AlertDialog callDialog;

    @ViewInject(R.id.layout_prefer)
    private AutoScaleRelativeLayout preferLayout;
    @ViewInject(R.id.layout_my_physical_exam)
    private AutoScaleRelativeLayout physicalExamLayout;

    private void updateAuthStatus(int status) {

        // Both views are hidden first, then status 2 makes them visible. Every other status sets
        // them INVISIBLE, so they keep their space in the layout.
        if (approveIcon != null && approveText != null) {
            approveIcon.setVisibility(View.GONE);
            approveText.setVisibility(View.GONE);
			/*认证状态：0：未认证，1已认证，2认证中,3认证失败*/
            switch (status) {
                case 2:
                    approveIcon.setVisibility(View.VISIBLE);
                    approveText.setVisibility(View.VISIBLE);
                    break;
                default:
                    approveIcon.setVisibility(View.INVISIBLE);
                    approveText.setVisibility(View.INVISIBLE);
                    break;
            }

        }
    }

    @OnClick({R.id.family_doctorrl, R.id.loginbt1, R.id.family_numberrl,
            R.id.rl_people_health_record, R.id.layout_my_consult,
            R.id.layout_my_appointment, R.id.layout_my_collection,
            R.id.rl_business_cooperation, R.id.rl_contact_customer_service,
            R.id.settings_rl})
    public void OnClickListener(View view) {
        // Entries guarded by isLogin return after starting their screen. When logged out they
        // break out of the switch and reach sendShowLoginBroadcast instead.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.loginbt1:
                if (nioxApp.isLogin()) {
                    UmengClickAgentUtil.onEvent(getActivity(),R.string.mine_persional_info);
                    intent.setClass(getActivity(), NXUserMessageActivity.class);
                    intent.putExtra("headUrl", headUrl);
                    intent.putExtra("gender", gender);
                    startActivity(intent);
                    return;
                }
                break;
            // 家庭医生
            case R.id.family_doctorrl:
                // Opens the same health record screen as rl_people_health_record, but logs no
                // analytics event.
                if (nioxApp.isLogin()) {
                    intent.setClass(getActivity(), NXHealthRecordActivity.class);
                    startActivity(intent);
                    return;
                }
                break;
            // Settings, business cooperation and customer service work without login and always
            // return before the login broadcast.
            case R.id.settings_rl:
                UmengClickAgentUtil.onEvent(getActivity(),R.string.mine_setting);
                intent.setClass(getActivity(), NXSettingActivity.class);
                intent.putExtra("phone_no", phoneNo);
                startActivity(intent);
                return;
            case R.id.family_numberrl:
                if (nioxApp.isLogin()) {
                    UmengClickAgentUtil.onEvent(getActivity(),R.string.mine_family_member);
                    intent.setClass(getActivity(), NXFamilyMemberActivity.class);
                    startActivity(intent);
                    return;
                }
                break;
            case R.id.rl_people_health_record : // 个人健康档案
                if (nioxApp.isLogin()) {
                    UmengClickAgentUtil.onEvent(getActivity(),R.string.mine_health_record);
                    intent.setClass(getActivity(), NXHealthRecordActivity.class);
                    startActivity(intent);
                    return;
                }
                break;
            case R.id.layout_my_consult : // 我的咨询
                if (nioxApp.isLogin()) {
                    UmengClickAgentUtil.onEvent(getActivity(),R.string.mine_my_consult);
                    intent.setClass(getActivity(), NXMyConsultationActivity.class);
                    startActivity(intent);
                    return;
                }
                break;
            case R.id.layout_my_collection : // 我的收藏
                if (nioxApp.isLogin()) {
                    UmengClickAgentUtil.onEvent(getActivity(),R.string.mine_my_collection);
                    intent.setClass(getActivity(), NXCollectionActivity.class);
                    startActivity(intent);
                    return;
                }
                break;
            case R.id.layout_my_appointment : {// 我的预约
                    if (nioxApp.isLogin()) {
                        UmengClickAgentUtil.onEvent(getActivity(),R.string.mine_my_appointment);
                        intent.setClass(getActivity(), NXMyAppointmentActivity.class);
                        startActivity(intent);
                        return;
                    }
            }
            break;
            case R.id.rl_business_cooperation :
                UmengClickAgentUtil.onEvent(getActivity(),R.string.mine_business_cooperation);
                sendBusinessEmail();
                return;
            case R.id.rl_contact_customer_service :
                UmengClickAgentUtil.onEvent(getActivity(),R.string.mine_service_tel);
                showCallDialog();
                return;
            // An unknown id returns without sending the login broadcast.
            default:
                return;
        }
        // 未登录时通知显示登录页
        sendShowLoginBroadcast();
    }

    private void showCallDialog(){
        // The custom view is set after show(), so it replaces the content the alert dialog puts in
        // its window when first shown.
        callDialog.show();
        callDialog.getWindow().setContentView(dialogView);
    }

    private void sendBusinessEmail(){
        // ACTION_SENDTO with a mailto URI opens a mail composer addressed to that recipient, with
        // the CC taken from a string resource.
        Uri uri = Uri.parse("mailto:business@company.example");
        Intent it = new Intent(Intent.ACTION_SENDTO, uri);
        it.putExtra(Intent.EXTRA_CC,getActivity().getResources().getString(R.string.business_email));
        startActivity(it);
    }

    private void initDialog(){
        // The dialog view is inflated once here and reused by every showCallDialog call.
        dialogView = (AutoScaleRelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_call,null);

        callDialog = new AlertDialog.Builder(getActivity()).create();

        new AlertDialog.Builder(getActivity());

        Button cancel = (Button) dialogView.findViewById(R.id.dialog_cancel);
        Button call = (Button) dialogView.findViewById(R.id.dialog_call);

        // throttleFirst lets only the first click in each 500 ms window through, so a double tap
        // dismisses or dials once. Each subscription is composed with the fragment's
        // bindToLifecycle transformer.
        RxView.clicks(cancel)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(NXFragmentUser.this.bindToLifecycle())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        callDialog.dismiss();
                    }
                });
        RxView.clicks(call)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(NXFragmentUser.this.bindToLifecycle())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        callDialog.dismiss();

                        Intent intent;
                        try{
                            // ACTION_DIAL opens the dialer with the number from tel_number filled
                            // in, without placing the call. Any failure to start it, such as no
                            // dialer app, is only printed.
                            intent = new Intent("android.intent.action.DIAL",
                                    Uri.parse(getString(R.string.tel_number)));
                            startActivity(intent);
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

    }

    private void init(){
        // Must run after view injection, because it uses the injected layouts and the dialog needs
        // the activity context.
        initDialog();

        // The physical exam entry is hidden, though its click handler is still registered below.
        physicalExamLayout.setVisibility(View.GONE);

        // 我的二维码
        initClick(qrCodeLayout, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent(getActivity(), NXShareQRCodeActivity.class);
                startActivity(intent);
            }
        });

        // 优惠
        initClick(preferLayout, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                UmengClickAgentUtil.onEvent(getActivity(),R.string.mine_emart);
                Intent intent = new Intent(getActivity(), NMHomeActivity.class);
                startActivity(intent);
            }
        });

        // 我的体检（暂时不上）
        initClick(physicalExamLayout, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent(getActivity(), NXPEReportActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected View createContentView(View view, LayoutInflater inflater, ViewGroup container) {
        View contentView = inflater.inflate(R.layout.activity_personal_center_new, container, false);
        // Injection fills the @ViewInject fields and binds the @OnClick handler. init runs
        // afterwards because it reads those fields.
        ViewUtils.inject(this, contentView);
        log.d("NXFragmentUser", "view in initview in NXFragmentUser ");

        // nioxApp and bitmapUtils are created before init and before the first onResume, which use
        // them to check login and load the avatar.
        nioxApp = NioxApplication.getInstance(getActivity());
        bitmapUtils = new BitmapUtils(getActivity());

        init();

        return contentView;
    }

    public void callGetPrefApi() {
        // The wait dialog is shown here and hidden first thing in the result listener, whatever
        // the outcome.
        showPleaseWait();
        TaskScheduler scheduler = new TaskScheduler();
        scheduler.setTarget(this);
        // The scheduler calls getPref on this fragment by its name, so the string must match that
        // method.
        scheduler.setFunc("getPref");
        scheduler.setArgs(null);
        scheduler.setOnResultListener(new TaskScheduler.OnResultListener() {
            @Override
            public void onResultCreated(TaskScheduler taskScheduler) {

                hideProgressDialog();

                // The result is cast without a type check. A null result, a missing header or a
                // non-zero status leaves the views unchanged.
                final GetPrefResp resp = (GetPrefResp) taskScheduler.getResult();

                if (resp != null) {
                    RespHeader header = resp.getHeader();
                    if (header == null) {
                        return;
                    }
                    switch (header.getStatus()) {
                        case 0:
                            Activity activity = getActivity();
                            // The fragment may have been detached by the time the result arrives.
                            // In that case the update is skipped, because there is no activity to
                            // post to.
                            if (activity == null) {
                                break;
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Any exception while filling the views is printed, and the
                                    // fields after it stay unfilled.
                                    try {
                                        nameText.setText(resp.getName());
                                        /**
                                         * 客户端展示手机号
                                         */
                                        if (resp.isSetPhone()) {
                                            phoneNo = resp.getPhone();
                                            if (phoneNo.length() > 7) {
                                                // Positions 3 to 6 are masked. For "12345678901" the
                                                // segment is "4567", so the shown text is
                                                // "123****8901". replace masks every occurrence of
                                                // that segment.
                                                phoneSegment = phoneNo.substring(3, 7);
                                            }
                                            maskedPhone = phoneNo.replace(phoneSegment, "****");
                                            numberText.setText(maskedPhone);
                                        }

                                        // 设置认证状态
                                        updateAuthStatus(resp.getAuthStatus());

                                        // 就诊人个数
                                        if (resp.isSetPatientCount()) {
                                            familyMemberNumber.setText(resp.getPatientCount()+"");
                                        }

                                        // 收藏
                                        if ( resp.isSetFavorDrCnt() && resp.isSetFavorHospCnt()){
                                            // The count is shown only when both favourite counts
                                            // are set. For example, 2 hospitals plus 3 doctors
                                            // shows "5".
                                            collectionCountText.setText((resp.getFavorHospCnt() + resp.getFavorDrCnt()) +"");
                                        }

                                        String url = resp.getPatientHead();
                                        // With no avatar URL, a placeholder is picked by gender;
                                        // if gender is unset, the current image stays. With a URL,
                                        // headUrl and gender are stored and the image is loaded
                                        // over the network.
                                        if (TextUtils.isEmpty(url)) {
                                            if (resp.isSetGender()) {
                                                gender = resp.getGender();
                                                if (resp.getGender() == 0) {
                                                    loginImage.setBackgroundResource(R.drawable.pic_female_me);
                                                } else {
                                                    loginImage.setBackgroundResource(R.drawable.pic_male_me);
                                                }
                                            }
                                        } else {
                                            gender = resp.getGender();
                                            headUrl = resp.getPatientHead();
                                            log.d("NXFragmentUser", "headUrl = " + headUrl);
                                            loadImage(resp, loginImage);
                                        }

                                        NXThriftPrefUtils.getAccountName(getActivity());
                                        // The name is written again here. An empty name falls back
                                        // to the telephone_rigist text.
                                        if (!TextUtils.isEmpty(resp.getName())) {
                                            nameText.setText(resp.getName());
                                        } else {
                                            nameText.setText(R.string.telephone_rigist);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }

                            });
                            break;
                    }
                }
            }
        });
        scheduler.execute();
    }

    /**
     * Sends the ShowLogin broadcast, which only receivers holding the
     * RECEIVE_NET_INFO permission get.
     */
    void sendShowLoginBroadcast() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.ShowLogin.BroadcastReceiver");
        getActivity().sendBroadcast(intent, "com.neusoft.niox.RECEIVE_NET_INFO");
    }

    public GetPrefResp getPref() {
        // Runs inside the TaskScheduler started by callGetPrefApi and returns the network
        // service's profile response.
        return netService.getPref();

    }

    public void loadImage(final GetPrefResp resp, final ImageView loginImage) {
        // The loaded bitmap is cropped round and set as the view's background, not as its image
        // source.
        bitmapUtils.display(loginImage, resp.getPatientHead(),
                new BitmapLoadCallBack<ImageView>() {
                    @Override
                    public void onLoadCompleted(ImageView container,
                                                String uri, Bitmap bitmap, BitmapDisplayConfig config,
                                                BitmapLoadFrom from) {
                        container.setBackgroundDrawable(new BitmapDrawable(
                                NXBitmapUtils.toRoundBitmap(bitmap)));
                    }

                    @Override
                    public void onLoadFailed(ImageView arg0, String arg1, Drawable arg2) {
                        // On failure, the same gender placeholder rule as callGetPrefApi is
                        // applied to the fragment's loginImage. An unset gender leaves the view as
                        // it was.
                        if (resp.isSetGender()) {
                            if (resp.getGender() == 0) {
                                NXFragmentUser.this.loginImage.setBackgroundResource(R.drawable.pic_female_me);
                            } else {
                                NXFragmentUser.this.loginImage.setBackgroundResource(R.drawable.pic_male_me);
                            }
                        }
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page session that onResume starts with the same page name, so analytics sees a
        // matched start/end pair.
        MobclickAgent.onPageEnd(getString(R.string.nx_fragment_user));
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getString(R.string.nx_fragment_user));
        log.d("NXFragmentUser", familyMemberNumber + " family_number");
        // Cleared so the profile screen does not get a stale avatar URL before the refresh below
        // fills it again.
        headUrl = "";

        // nioxApp is fetched again if it is still null, because the login check below needs it.
        if (nioxApp == null) {
            nioxApp = NioxApplication.getInstance(getActivity());
        }

        if (nioxApp.isLogin()) {
            // The profile request starts before the layouts switch. The views are filled later on
            // the UI thread when the result arrives.
            callGetPrefApi();
            loginLayout.setVisibility(View.GONE);
            loggedInLayout.setVisibility(View.VISIBLE);
            familyMemberNumber.setVisibility(View.VISIBLE);
            numberText.setVisibility(View.VISIBLE);
            collectionCountText.setVisibility(View.VISIBLE);
        } else {
            // The logged-out state shows the male placeholder and the login prompt. The phone text
            // is INVISIBLE so it keeps its space, while the counts are GONE.
            loginImage.setBackgroundResource(R.drawable.pic_male_me);
            loggedInLayout.setVisibility(View.GONE);

            loginLayout.setVisibility(View.VISIBLE);
            familyMemberNumber.setVisibility(View.GONE);
            numberText.setVisibility(View.INVISIBLE);
            collectionCountText.setVisibility(View.GONE);
        }
    }

}
