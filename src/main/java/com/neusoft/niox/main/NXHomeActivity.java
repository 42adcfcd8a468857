/*
 * Hosts the app's five-tab home screen, swapping one fragment into R.id.frame per tab and keeping
 * tabIndex and currentTag in step with whichever fragment was shown last. On creation it injects
 * views, registers its broadcast receivers, and runs init, which may ask for location permissions,
 * picks the starting tab from the launch intent, or falls back to the guide tab plus an update
 * check. checkUpdate fetches the latest version off the main thread and may lead the user through
 * download dialogs, where a forceUpdate of "1" makes each exit path quit the app. Location fixes
 * from AMap are saved to preferences and rebroadcast. An unread-message dot follows a preference
 * flag that MessageReceiver sets and the message tab clears.
 */
package com.neusoft.niox.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.LocationSource;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.guide.NXFragmentGuideNew;
import com.neusoft.niox.main.hospital.NXFragmentHospital;
import com.neusoft.niox.main.message.NXFragmentMessage;
import com.neusoft.niox.main.treatment.NXFragmentTreatment;
import com.neusoft.niox.main.user.NXFragmentUser;
import com.neusoft.niox.main.user.login.NXLoginActivity;
import com.neusoft.niox.service.VideoReceiver;
import com.neusoft.niox.utils.AppUtils;
import com.neusoft.niox.utils.NXConnectUtils;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.GetLatestVerResp;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.emart.framework.configure.NMEnvironment;
import com.telralor.emart.framework.event.NMMetaDataFetcher;
import com.telralor.ui.layout.AutoScaleRadioGroup;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NXHomeActivity extends NXBaseActivity implements LocationSource, AMapLocationListener, NMMetaDataFetcher {

    @ViewInject(R.id.guide)
    RadioButton guideButton;
    @ViewInject(R.id.notice)
    RadioButton noticeButton;
    @ViewInject(R.id.rg_tab)
    AutoScaleRadioGroup rgTab;
    @ViewInject(R.id.iv_msg_read)
    ImageView ivMsgRead;
    /**
     * Position of the tab whose fragment is shown, as set by the show methods: 0 guide, 1
     * hospital, 2 message, 3 treatment, 4 user. -1 means none was picked, which makes init fall
     * back to initDefault.
     */
    int tabIndex = -1;
    /**
     * Tag of the fragment last put in the frame; onActivityResult looks the fragment up by it to
     * forward results.
     */
    String currentTag;
    private FragmentManager fragmentManager;
    /**
     * Reassigned by each show method, because a committed transaction cannot be committed again
     * for the next tab switch.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * Set only by a confirmed second back press, so onDestroy quits the whole app only for that
     * exit and not for other destroys.
     */
    private boolean quitOnDestroy = false;

    /**
     * Filled from each version response; the dialog and download handlers read it later, outside
     * the callback that set it.
     */
    private String forceUpdate = "";// 是否强制更新，"1" 为强制更新

    /**
     * Returns 0 when nothing has been stored yet, which differs from the number init compares
     * against, so the first launch always requests permissions.
     */
    private int getPermissionsVersion() {
        SharedPreferences sharedPreferences = getSharedPreferences("permissions", MODE_PRIVATE);
        return sharedPreferences.getInt("permissions_version", 0);
    }

    private void startLocating() {//启动定位
        // Each call builds a new client in the shared locationClient field, the one deactivate and
        // onDestroy later stop. Results arrive in onLocationChanged, since the listener is this
        // activity.
        locationClient = new AMapLocationClient(this);
        //设置定位参数
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        option.setOnceLocation(true);
        // The address is needed because onLocationChanged reads city, province, district and ad
        // code from the fix.
        option.setNeedAddress(true);
        option.setOnceLocation(true);// 单次定位
        locationClient.setLocationOption(option);
        // 设置定位监听
        locationClient.setLocationListener(this);
        locationClient.startLocation();
    }

    /**
     * Shown when the download intent cannot be started. Both buttons end by quitting the app when
     * forceUpdate is "1", so a forced update cannot be skipped through this dialog either.
     */
    private void showDownloadFailDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(NXHomeActivity.this);
        builder.setTitle(getString(R.string.download_fail_title));
        builder.setMessage(getString(R.string.download_fail_message));
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                toWebsite();
                if (!TextUtils.isEmpty(forceUpdate) && "1".equals(forceUpdate)) {// 强制更新
                    finish();
                    NioxApplication.quit(NXHomeActivity.this);
                }
            }
        }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (!TextUtils.isEmpty(forceUpdate) && "1".equals(forceUpdate)) {// 强制更新
                    finish();
                    NioxApplication.quit(NXHomeActivity.this);
                }
            }
        });
        Dialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Asked only when the update is accepted on a non-Wi-Fi network. Each button dismisses the
     * dialog and passes the same URL and name to downloadNewApp, differing only in the
     * checkDownload flag: false for the later-on-Wi-Fi choice, true for continuing.
     */
    void showDownloadChoiceDialog(final String downloadUrl, final String fileName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(NXHomeActivity.this);
        builder.setTitle(getString(R.string.alert_dialog_title));
        builder.setMessage(getString(R.string.network_is_mobile));
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.later_wifi_download), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                downloadNewApp(downloadUrl, fileName, false);
            }
        });
        builder.setNegativeButton(getString(R.string.network_continue), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                downloadNewApp(downloadUrl, fileName, true);
            }
        });
        Dialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * LocationSource hook for an AMap map. It builds a high-accuracy single-fix client only when
     * none exists, so a client left by startLocating is neither replaced nor restarted.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            // 设置定位监听
            locationClient.setLocationListener(this);
            // 设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            //设置是否只定位一次
            locationOption.setOnceLocation(true);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    /**
     * Runs netService.getLatestVer on the io scheduler and handles the reply on the main thread,
     * where the dialogs must be built. A prompt appears only when the header status is 0 and the
     * offered version code is above the installed one.
     */
    public void checkUpdate() {
        Observable.OnSubscribe<GetLatestVerResp> onSubscribe = new Observable.OnSubscribe<GetLatestVerResp>() {
            @Override
            public void call(Subscriber<? super GetLatestVerResp> subscriber) {
                // Skipping work after unsubscribe avoids a network call whose result nobody would
                // receive.
                if (!subscriber.isUnsubscribed()) {
                    GetLatestVerResp respObject = netService.getLatestVer();
                    subscriber.onNext(respObject);
                    subscriber.onCompleted();
                }
            }
        };
        Subscriber<GetLatestVerResp> subscriber = new Subscriber<GetLatestVerResp>() {
            @Override
            public void onCompleted() {
            }

            // Errors from the request are dropped, leaving the home screen unchanged with no
            // prompt.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(GetLatestVerResp getLatestVerResp) {
                // 检查APP升级状态
                // 可强制升级
                RespHeader header = getLatestVerResp.getHeader();
                // Status 0 is the only case handled; any other status or a missing header ends the
                // check silently.
                if (header != null && header.getStatus() == 0) {
                    final String downloadUrl = getLatestVerResp.getDownloadUrl();
                    int appVersion = AppUtils.getAppVersion(NXHomeActivity.this);
                    String versionCode = getLatestVerResp.getVersionCode();
                    int versionCodeInt = 0;
                    String versionName = "";
                    try {
                        // A missing or non-numeric code throws here and falls back to 0.
                        // versionName is read only after a successful parse, so it stays empty in
                        // that case. Example: "57" against installed 55 gives 2 and a prompt;
                        // "abc" gives 0, and the difference test below fails for any non-negative
                        // installed version.
                        versionCodeInt = Integer.valueOf(versionCode);
                        versionName = getLatestVerResp.getVersionName();
                    } catch (Exception e) {
                        versionCodeInt = 0;
                    }
                    // Copied to finals so the dialog click handlers can capture them.
                    final String newVersion = versionName;
                    final int offeredVersion = versionCodeInt;
                    //强制升级
                    forceUpdate = getLatestVerResp.getForceUpdate();
                    if (versionCodeInt - appVersion > 0) {
                        SharedPreferences sp = getSharedPreferences("Update",
                                MODE_PRIVATE);
                        final SharedPreferences.Editor editor = sp.edit();
                        AlertDialog.Builder builder = new AlertDialog.Builder(NXHomeActivity.this);
                        builder.setTitle(getString(R.string.update_title));
                        builder.setCancelable(false);
                        // The forced case swaps in a different lead text; both cases append the
                        // server's release notes on a new line.
                        if (!TextUtils.isEmpty(forceUpdate) && "1".equals(forceUpdate)) {// 强制更新
                            builder.setMessage(getString(R.string.update_otherwise) + "\n" + getLatestVerResp.getReleaseNote());
                        } else {
                            builder.setMessage(getString(R.string.update_txt) + "\n" + getLatestVerResp.getReleaseNote());
                        }
                        builder.setPositiveButton(getString(R.string.update_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // apk_name is a format string filled with the offered version
                                // name.
                                String fileName = String.format(getString(R.string.apk_name), newVersion);
                                String filePath = getApplicationContext().getFilesDir().getAbsolutePath();
                                // The path joins the external storage root with the absolute
                                // internal files path, so a file left at that spot by an earlier
                                // download is removed before a new one starts.
                                String apkPath = Environment.getExternalStorageDirectory() + filePath + "/" + fileName;
                                File targetFile = new File(apkPath);
                                if (targetFile.exists()) {
                                    targetFile.delete();
                                }
                                // On Wi-Fi the download starts at once; on mobile data the user
                                // first chooses in showDownloadChoiceDialog.
                                if (NXConnectUtils.isWifi(NXHomeActivity.this)) {// wifi网络
                                    downloadNewApp(downloadUrl, fileName, false);
                                } else {// 移动网络
                                    showDownloadChoiceDialog(downloadUrl, fileName);
                                }

                            }
                        });
                        builder.setNegativeButton(getString(R.string.update_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Declining a forced update closes the screen and the app.
                                if (!TextUtils.isEmpty(forceUpdate) && "1".equals(forceUpdate)) {// 强制更新
                                    finish();
                                    NioxApplication.quit(NXHomeActivity.this);
                                }
                                // This records the decline against the offered version, so a newer
                                // version is prompted again.
                                editor.putInt("version", offeredVersion);
                                editor.commit();
                            }
                        });

                        // "version" holds the offered version the user last declined. The dialog
                        // stays hidden until a different version is offered, so a declined prompt
                        // is not repeated for the same offer; forced updates are always shown.
                        int version = sp.getInt("version", -1);
                        if (version != offeredVersion || "1".equals(forceUpdate)) {
                            Dialog alertDialog = builder.create();
                            alertDialog.show();
                        }
                    }
                }

            }
        };
        // Nothing runs until subscribe, and no subscription handle is kept, so the request cannot
        // be cancelled from here.
        Observable<GetLatestVerResp> observable = Observable.create(onSubscribe);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Stops and destroys the current client, then clears the field so the next activate builds a
     * fresh one. onPause also calls it, which ends any location request still running when the
     * screen leaves the foreground.
     */
    @Override
    public void deactivate() {
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW for it, so the download itself happens
     * outside this app. A bad URL or a missing handler lands in the catch and shows the failure
     * dialog.
     */
    public void downloadNewApp(String downloadUrl, String apkName, boolean checkDownload) {
        try {
            Uri address = Uri.parse(downloadUrl);
            Intent downloadIntent = new Intent(Intent.ACTION_VIEW, address);
            startActivity(downloadIntent);
            // When the update is forced, the app closes right after the hand-off.
            if (!TextUtils.isEmpty(forceUpdate) && "1".equals(forceUpdate)) {// 强制更新
                finish();
                NioxApplication.quit(this);
            }
        } catch (Exception e) {
            showDownloadFailDialog();
        }

    }

    /**
     * These getters serve NMMetaDataFetcher from values saved through NXThriftPrefUtils.
     */
    @Override
    public String getAvatarUrl() {
        return NXThriftPrefUtils.getHeadImg(this);
    }

    /**
     * Returns an empty string when there is no telephony service or READ_PHONE_STATE is not
     * granted, so the permission-guarded getDeviceId is only called with the permission held.
     */
    @SuppressLint("HardwareIds")
    @Override
    public String getDeviceId_2() {
        final TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
            return telephonyManager.getDeviceId();
        }
        return "";
    }

    @Override
    public int getGender() {
        // Falls back to 1 when no gender has been stored.
        return NXThriftPrefUtils.getGender(this, 1);
    }

    @Override
    public String getPhoneNumber() {
        return NXThriftPrefUtils.getPhoneNo(this);
    }

    @Override
    public String getSigningKey() {
        return NXThriftPrefUtils.getSigningKey(this, "YOUR_DEFAULT_SIGNING_KEY");
    }

    @Override
    public String getToken() {
        return NXThriftPrefUtils.getToken(this);
    }

    @Override
    public String getUserId_2() {
        return NXThriftPrefUtils.getUserId(this);
    }

    @Override
    public String getUserName() {
        return NXThriftPrefUtils.getUserName(this);
    }

    /**
     * Shows the guide tab (index 0) by replacing the frame content.
     */
    void showGuideFragment() {
        fragmentTransaction = fragmentManager.beginTransaction();
        NXFragmentGuideNew guideFragment = new NXFragmentGuideNew();
        // replace removes whatever fragment sits in the frame, so only one tab fragment lives
        // there at a time. tabIndex and currentTag are then updated, so onActivityResult and
        // onSaveInstanceState see the new tab.
        fragmentTransaction.replace(R.id.frame, guideFragment, "Guide");
        fragmentTransaction.commit();
        tabIndex = 0;
        currentTag = "Guide";
    }

    /**
     * Called from onCreate once views and fragmentManager are ready. It requests permissions if
     * needed, honours a "uri" extra, shows the tab given by homeTabIndex, and finally installs the
     * tab listener.
     */
    public void init() {
        try {
            int permissionVersion = 204;//权限版本号
            // Runs once per distinct number: after 204 is stored, later launches skip this block
            // until the number in code changes.
            if (getPermissionsVersion() != permissionVersion) {
                RxPermissions rxPermissions = new RxPermissions(this);
                // requestEach emits one Permission per name requested, and each granted one calls
                // startLocating; denials are left alone.
                rxPermissions
                        .requestEach(Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) {
                                if (permission.granted) {
                                    // `permission.name` is granted !
                                    startLocating();
                                } else if (permission.shouldShowRequestPermissionRationale) {
                                    // Denied permission without ask never again
                                } else {
                                    // Denied permission with ask never again
                                    // Need to go to the settings
                                }
                            }
                        });
                // Stored right after subscribing, whatever the user answers, so a denied request
                // is not repeated on later launches.
                SharedPreferences.Editor editor = getSharedPreferences("permissions", MODE_PRIVATE).edit();
                editor.putInt("permissions_version", permissionVersion);
                editor.commit();
            }
            Intent intent = this.getIntent();
            // Absent extra gives -1, which leads to initDefault below.
            tabIndex = intent.getIntExtra("homeTabIndex", -1);
            String url = intent.getStringExtra("uri");

            // A "uri" extra opens NXDynamicSplashActivity with that link on top of this screen,
            // using a fade.
            if (!TextUtils.isEmpty(url)) {
                Intent i = new Intent(this, NXDynamicSplashActivity.class);
                i.putExtra("uri", url);
                startActivity(i);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        } catch (Exception e) {
            // Any exception in permission or intent handling is printed, and the tab setup below
            // still runs.
            e.printStackTrace();
        }

        NMEnvironment.attachTo(this);
        // Buttons are checked here before the listener is set at the end of init, so these
        // setChecked calls do not run initFragment a second time.
        if (tabIndex >= 0) {
            // Out-of-range positions still reach the switch; only the button selection is skipped.
            // For example, 7 checks no button and falls to default, which shows the guide
            // fragment.
            if (tabIndex < rgTab.getChildCount()) {
                RadioButton radioButton = (RadioButton) rgTab
                        .getChildAt(tabIndex);
                radioButton.setChecked(true);
            }

            NioxApplication application = NioxApplication.getInstance(this);
            switch (tabIndex) {
                case 0:
                    showGuideFragment();
                    break;
                case 1:
                    showHospitalFragment();
                    break;
                case 2:
                    // The message and treatment tabs need a login; otherwise the guide button is
                    // checked and the guide fragment is shown instead.
                    if (application.isLogin()) {
                        showMessageFragment();
                    } else {
                        tabIndex = 0;
                        RadioButton radioButton = (RadioButton) rgTab
                                .getChildAt(0);
                        radioButton.setChecked(true);
                        showGuideFragment();
                    }
                    break;
                case 3:
                    if (application.isLogin()) {
                        showTreatmentFragment();
                    } else {
                        tabIndex = 0;
                        RadioButton radioButton = (RadioButton) rgTab
                                .getChildAt(0);
                        radioButton.setChecked(true);
                        showGuideFragment();
                    }
                    break;
                case 4:
                    showUserFragment();
                    break;
                default:
                    showGuideFragment();
                    break;
            }
        } else {
            // Only the no-tab path runs the version check.
            initDefault();
        }

        // On each change, a logged-out user picking treatment or notice is sent to login, and
        // initFragment still swaps in the chosen tab's fragment.
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (!NioxApplication.getInstance(NXHomeActivity.this).isLogin()
                        && (checkedId == R.id.treatment || checkedId == R.id.notice)) {
                    gotoLogin();
                }
                initFragment(checkedId);
            }
        });

    }

    /**
     * Default start: the guide tab is checked and shown, then the update check begins.
     */
    public void initDefault() {
        guideButton.setChecked(true);
        showGuideFragment();
        checkUpdate();
    }

    /**
     * Maps radio button ids to show methods; an id outside these five changes nothing.
     */
    public void initFragment(int checkedId) {
        switch (checkedId) {
            case R.id.guide:
                showGuideFragment();
                break;
            case R.id.hospital:
                showHospitalFragment();
                break;
            case R.id.notice:
                showMessageFragment();
                break;
            case R.id.treatment:
                showTreatmentFragment();
                break;
            case R.id.user:
                showUserFragment();
                break;
        }
    }

    void showHospitalFragment() {
        fragmentTransaction = fragmentManager.beginTransaction();
        NXFragmentHospital fragment = new NXFragmentHospital();
        Bundle args = new Bundle();
        args.putBoolean(NXFragmentHospital.ATTACHED_TO_HOME, true);
        fragment.setArguments(args);
        fragmentTransaction.replace(R.id.frame, fragment, "Hospital");
        fragmentTransaction.commit();
        tabIndex = 1;
        currentTag = "Hospital";
    }

    void showMessageFragment() {
        fragmentTransaction = fragmentManager.beginTransaction();
        NXFragmentMessage fragment = new NXFragmentMessage();
        fragmentTransaction.replace(R.id.frame, fragment, "Message");
        fragmentTransaction.commit();
        tabIndex = 2;
        currentTag = "Message";
        // Opening the message tab clears the unread flag and hides the dot; runOnUiThread runs the
        // hide at once when already on the main thread.
        NXThriftPrefUtils.putIsMsgRead(this, "");
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ivMsgRead.setVisibility(View.GONE);
            }
        });
    }

    void showTreatmentFragment() {
        fragmentTransaction = fragmentManager.beginTransaction();
        NXFragmentTreatment fragment = new NXFragmentTreatment();
        fragmentTransaction.replace(R.id.frame, fragment, "Treatment");
        fragmentTransaction.commit();
        tabIndex = 3;
        currentTag = "Treatment";
    }

    void showUserFragment() {
        fragmentTransaction = fragmentManager.beginTransaction();
        NXFragmentUser fragment = new NXFragmentUser();
        fragmentTransaction.replace(R.id.frame, fragment, "User");
        fragmentTransaction.commit();
        tabIndex = 4;
        currentTag = "User";
    }

    /**
     * Forwards every result to the fragment found by currentTag. For an OK result while on message
     * or treatment, it then checks the guide button, which shows the guide fragment through the
     * tab listener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = fragmentManager.findFragmentByTag(currentTag);
        fragment.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && (tabIndex == 3 | tabIndex == 2)) {
            guideButton.setChecked(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit. Example: a first press at 10,000 ms shows the toast and
        // stores that time; a second press at 11,500 ms differs by 1,500, so quitOnDestroy is set
        // and the activity finishes. Since lastBackPressTime starts at 0, the first press always
        // shows the toast.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            Toast.makeText(getApplicationContext(), getString(R.string.quit), Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            quitOnDestroy = true;
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Injection must come before init, which reads rgTab and guideButton.
        ViewUtils.inject(this);
        registerMessageReceiver();
        // A saved positive index is copied in. 0 is passed over, because getInt also returns 0
        // when the key is missing.
        if (savedInstanceState != null) {
            int tab = savedInstanceState.getInt("tabIndex");
            if (tab > 0) {
                tabIndex = tab;
            }
        }

        // Must be assigned before init, since every show method begins a transaction on it.
        fragmentManager = getFragmentManager();
        init();

    }

    @Override
    protected void onDestroy() {
        // Receivers from registerMessageReceiver are unregistered here. loginReceiver is set at
        // construction, so it is unregistered without a null check. The location client may
        // already be null after deactivate in onPause.
        super.onDestroy();

        if (locationClient != null) {
            locationClient.stopLocation();
        }
        if (this.quitOnDestroy) {
            NioxApplication.quit(this);
        }

        if (messageReceiver != null) {
            unregisterReceiver(messageReceiver);
        }
        if (videoReceiver != null) {
            unregisterReceiver(videoReceiver);
        }
        unregisterReceiver(loginReceiver);
    }

    /**
     * Called by the AMap client; only error code 0 is handled.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation == null) {
            return;
        }
        if (aMapLocation.getErrorCode() == 0) {// 定位成功回调信息，设置相关消息
            String city = aMapLocation.getCity();// 定位所在的城市
            // Falls back to the province when the fix has no city name.
            if (TextUtils.isEmpty(city)) {
                city = aMapLocation.getProvince();// 定位所在的省
            }
            String latitude = String.valueOf(aMapLocation.getLatitude());// 获取纬度
            String longitude = String.valueOf(aMapLocation.getLongitude());// 获取经度
            String adCode = aMapLocation.getAdCode();
            String district = aMapLocation.getDistrict();

            Intent it = new Intent();
            it.putExtra("location", city);// 名称
            it.putExtra("latitude", latitude);// 纬度
            it.putExtra("longitude", longitude);// 经度
            it.putExtra("adCode", adCode);
            it.putExtra("district", district);

            // adCode is stored under both ad-code keys.
            NXThriftPrefUtils.putLatitude(this, latitude);
            NXThriftPrefUtils.putLongitude(this, longitude);
            NXThriftPrefUtils.putAdCode(this, adCode);
            NXThriftPrefUtils.putLocAdCode(this, adCode);
            NXThriftPrefUtils.putDistrict(this, district);

            it.setAction("com.action.location");
            // Sent with the value of LOCATION_ACTION, and only receivers holding the
            // RECEIVE_NET_INFO permission get it.
            sendBroadcast(it, "com.neusoft.niox.RECEIVE_NET_INFO");

            // Stops after the first good fix; a failed fix does not reach this stop call.
            if (null != locationClient) {
                locationClient.stopLocation();
            }
        }
    }

    /**
     * deactivate releases the location client whenever the screen is paused; then Umeng page
     * timing ends for this screen's name.
     */
    @Override
    public void onPause() {
        super.onPause();
        deactivate();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getString(R.string.nx_home_activity));
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, so the saved value replaces the one init set, without switching the
        // fragment to match.
        tabIndex = savedInstanceState.getInt("tabIndex");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getString(R.string.nx_home_activity));

        // The dot shows only when the flag is "1", the notice tab is not selected, and the user is
        // logged in.
        if (!TextUtils.isEmpty(NXThriftPrefUtils.getIsMsgRead(this, "")) && "1".equals(NXThriftPrefUtils.getIsMsgRead(this, ""))) {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (ivMsgRead != null) {
                        if (!noticeButton.isChecked()) {
                            if (isLoggedIn()) {
                                ivMsgRead.setVisibility(View.VISIBLE);
                            } else {
                                ivMsgRead.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            });

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved for onCreate and onRestoreInstanceState to read back.
        outState.putInt("tabIndex", tabIndex);
        super.onSaveInstanceState(outState);
    }


    /**
     * Registers three receivers, each with the SEND_NET_INFO permission, so only senders holding
     * it can reach them. The high priority on the first filter matters only for ordered
     * broadcasts.
     */
    public void registerMessageReceiver() {
        messageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);// 设置广播接收的优先级
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        filter.addAction("com.telralor.message.con");
        registerReceiver(messageReceiver, filter, "com.neusoft.niox.SEND_NET_INFO", null);
        // VideoReceiver is registered for the nine actions listed below.
        videoReceiver = new VideoReceiver();
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction("com.neusoft.niox.INITIALIZE");
        filter1.addAction("tencentImLogin");
        filter1.addAction("NXVideoChatControl");
        filter1.addAction("restore");
        filter1.addAction("invitationDenied");
        filter1.addAction("invitationAgreed");
        filter1.addAction("tencentImLogout");
        filter1.addAction("terminate");
        filter1.addAction("com.neusoft.niox.SELECT_IMAGE");
        registerReceiver(videoReceiver, filter1, "com.neusoft.niox.SEND_NET_INFO", null);

        IntentFilter loginFilter = new IntentFilter();
        loginFilter.addAction("com.telralor.emart.SHOW_LOGIN");
        registerReceiver(loginReceiver, loginFilter, "com.neusoft.niox.SEND_NET_INFO", null);
    }

    /**
     * The same string onLocationChanged uses as its broadcast action.
     */
    public static final String LOCATION_ACTION = "com.action.location";
    private MessageReceiver messageReceiver;
    public static final String MESSAGE_RECEIVED_ACTION = "NOTIFACATION_RECIEVE_ACTION";

    /**
     * On a new-message action it sets the unread flag to "1". It then shows the dot if the notice
     * tab is not selected and the user is logged in, or hides it if logged out. When the notice
     * tab is selected, it clears the flag again, since those messages are on screen.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())
                    || "com.telralor.message.con".equals(intent.getAction())) {
                NXThriftPrefUtils.putIsMsgRead(NXHomeActivity.this, "1");
                if (ivMsgRead != null) {
                    NXHomeActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!noticeButton.isChecked()) {
                                if (isLoggedIn()) {
                                    ivMsgRead.setVisibility(View.VISIBLE);
                                } else {
                                    ivMsgRead.setVisibility(View.GONE);
                                }
                            } else {
                                NXThriftPrefUtils.putIsMsgRead(NXHomeActivity.this, "");
                            }
                        }
                    });

                }

            }
        }
    }

    /**
     * Shared by startLocating, activate, deactivate, onLocationChanged and onDestroy; null means
     * no client is held.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    /**
     * Time of the last back press that showed the quit toast; 0 until then.
     */
    private long lastBackPressTime = 0;

    /**
     * Opens the login screen whenever "com.telralor.emart.SHOW_LOGIN" is received; it is
     * registered in registerMessageReceiver.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if ("com.telralor.emart.SHOW_LOGIN".equals(intent
                    .getAction())) {
                Intent intentLogin = new Intent(NXHomeActivity.this,
                        NXLoginActivity.class);
                startActivity(intentLogin);
            }
        }
    };

    /**
     * Created in registerMessageReceiver and null before that, which is why onDestroy checks it.
     */
    private VideoReceiver videoReceiver = null;
}
