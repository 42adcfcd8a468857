/*
 * Shows and edits the signed-in user's profile: the masked phone number, the instant-messaging
 * nickname and the avatar. Editing the name, phone, nickname and password each opens its own
 * activity. onActivityResult then branches twice, first on the result code to refresh the changed
 * fields, then on the request code to drive the avatar flow. An avatar comes from the default
 * avatar list, the camera or the gallery. Camera and gallery images first go through
 * ClipImageActivity. The final image path is read into bytes on the io thread and uploaded for the
 * owner patient, and the returned URL is set as the messaging face URL.
 */
package com.neusoft.niox.main.user.modify;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Keep;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.user.imageselection.NXImageSelectorActivity;
import com.neusoft.niox.main.user.modify.clipimage.ClipImageActivity;
import com.neusoft.niox.main.user.profile.NXChangePwdActivity;
import com.neusoft.niox.utils.ActionSheetUtils;
import com.neusoft.niox.utils.NXBitmapUtils;
import com.neusoft.niox.utils.NXStartCameraUtils;
import com.neusoft.niox.utils.ToastUtils;
import com.telralor.api1.tf.resp.PatientHeadResp;
import com.telralor.db.utils.FileUtils;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.TaskScheduler;
import com.telralor.ui.layout.AutoScaleRelativeLayout;
import com.tencent.TIMCallBack;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NXUserMessageActivity extends NXBaseActivity implements ActionSheetUtils.MenuItemClickListener {


    private static LogUtils log = LogUtils.getLog();
    private String headUrl = "";
    public static final long THROTTLE_TIME = 500;
    /**
     * Filled on the io thread by uploadHeadImage just before callUploadPatientHeadApi runs.
     * UploadPatient reads it, so it must be set before the upload task starts.
     */
    private byte[] headBytes;
    @ViewInject(R.id.iv_head)
    private ImageView headImage;
    @ViewInject(R.id.tv_phone_num)
    private TextView phoneNumText;
    @ViewInject(R.id.tv_nick_name)
    private TextView nickNameText;

    @ViewInject(R.id.ll_nick_name)
    AutoScaleRelativeLayout nickNameLayout;

    /**
     * Set from the stored owner patient id in callUploadPatientHeadApi. An empty value sends the
     * user to log in instead of uploading.
     */
    private String patientId = "";

    /**
     * Gender comes from the launching intent. 0 means female, any other known value means male,
     * and -1 means unknown, in which case no default picture is set.
     */
    private int gender = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_message);
        // 将自己注入到xtuils里
        ViewUtils.inject(NXUserMessageActivity.this);

        // 手机号
        String userName = NXThriftPrefUtils.getAccountName(getApplicationContext());
        String s = NXThriftPrefUtils.getPhoneNo(getApplicationContext());
        log.d("NXUserMessageActivity", "userName = " + userName + " ; phoneNo = " + s);
        // The mask keeps the first three characters and everything from index 7 onward. An
        // 11-digit number therefore shows its first 3 and last 4 digits around "****". The value
        // needs at least 7 characters.
        if (!TextUtils.isEmpty(s)) {
            String maskedPhone = s.substring(0, 3) + "****" + s.substring(7);
            phoneNumText.setText(maskedPhone);
        }
        //获取当前登录用户的资料
        TIMFriendshipManager.getInstance().getSelfProfile(new TIMValueCallBack<TIMUserProfile>() {
            public void onError(int code, String desc) {
            }
            @Override
            public void onSuccess(TIMUserProfile result) {
                final String nickName =result.getNickName();

                if(!TextUtils.isEmpty(nickName)){
                    nickNameText.setText(nickName);
                }

            }
        });
        bitmapUtils = new BitmapUtils(NXUserMessageActivity.this);
        Intent intent = getIntent();
        // 取出要显示的头像
        String headUrl = intent.getStringExtra("headUrl");
        int gender = intent.getIntExtra("gender", -1);
        this.gender = gender;
        // The gender picture is set as the background first, so something shows while loadImage
        // fetches the head URL. It stays if that load fails.
        if (gender != -1)
            headImage.setBackgroundResource(gender == 0 ? R.drawable.pic_female_me : R.drawable
                    .pic_male_me);

        // The local headUrl shadows the field. The field is only replaced when the intent carries
        // a non-empty URL.
        if (!TextUtils.isEmpty(headUrl)) {
            this.headUrl = headUrl;
            loadImage(headUrl, headImage, gender);
        }

        // The current label text goes along as "NICKNAME". The result comes back through
        // onActivityResult under BACK_FROM_MODIFY_NICK_NAME.
        initClick(nickNameLayout, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent();
                intent.setClass(NXUserMessageActivity.this, NXModifyNickNameActivity.class);
                intent.putExtra("NICKNAME", nickNameText.getText().toString());
                startActivityForResult(intent, ActivityRequestCode.USER_MODIFY_CODE);
            }
        });
    }



    @OnClick(R.id.fl_mine_head)
    public void OnClickHead(View view) {
        // The ActionSheet style is applied to this activity before the menu is built in
        // showActionSheet.
        setTheme(R.style.ActionSheet);
        showActionSheet();
    }

    @OnClick(R.id.layout_previous)
    public void onClickPre(View view) {
        finish();
    }




    @OnClick(R.id.fl_phone_num)
    public void OnClickNum(View view) {
        Intent intent = new Intent(NXUserMessageActivity.this, NXModifyPhoneNumActivity.class);
        startActivityForResult(intent, ActivityRequestCode.USER_MODIFY_CODE);
    }

    // 修改用户名：成功时结果码 13（onActivityResult 中处理）
    @OnClick(R.id.fl_user_name)
    public void OnClickUserName(View view) {
        startActivityForResult(new Intent(this, NXModifyUserNameActivity.class), ActivityRequestCode.USER_MODIFY_CODE);
    }

    @OnClick(R.id.fl_modify_code)
    public void OnClickCode(View view) {

        // The stored phone number, not the account name, is passed as "phone_no" to the password
        // screen.
        String userName = NXThriftPrefUtils.getPhoneNo(getApplicationContext());
        Intent intent = new Intent(this, NXChangePwdActivity.class);
        intent.putExtra("phone_no", userName);
        startActivity(intent);
    }


    @Keep
    public PatientHeadResp UploadPatient() {
        log.d("NXUserMessageActivity", patientId + " : patientId in UploadPatient");


        log.d("NXUserMessageActivity", headBytes.length / 1024 + " : in UploadPatient baos.toByteArray().length/1024");

        PatientHeadResp urlOne = netService.uploadPatientHead(patientId, headBytes);

        return urlOne;
    }


    /**
     * Reads the owner patient id each time it is called. With no id, it clears the cached login
     * data and goes to login. Otherwise it runs the "UploadPatient" task and handles its result in
     * onResultCreated.
     */
    public void callUploadPatientHeadApi() {
        patientId = NXThriftPrefUtils.getOwnerPatientId(this,"");
        if (TextUtils.isEmpty(patientId)) {
            NXThriftPrefUtils.clearCache(NXUserMessageActivity.this);
            gotoLogin();
        } else {
            new TaskScheduler.Builder(this, "UploadPatient",
                    new TaskScheduler.OnResultListener() {
                        @Override
                        public void onResultCreated(
                                TaskScheduler scheduler) {
                            Object object = scheduler.getResult();
                            if (object instanceof PatientHeadResp) {
                                PatientHeadResp PatientHeadResp = (com.telralor.api1.tf.resp.PatientHeadResp) object;
                                // Success means a non-null header with status 0. Any other
                                // response, or a result that is not a PatientHeadResp, is dropped
                                // without changing headUrl.
                                if (PatientHeadResp.getHeader() == null ||
                                        PatientHeadResp.getHeader().getStatus() != 0) {
                                } else {
                                    headUrl = PatientHeadResp.getPatientHead();
                                    // The new avatar URL is pushed to the messaging profile so
                                    // other users see it. Both outcomes are only logged.
                                    TIMFriendshipManager.getInstance().setFaceUrl(headUrl, new TIMCallBack() {
                                        @Override
                                        public void onError(int i, String s) {
                                            log.d("NXUserMessageActivity","setFaceUrl failed");
                                        }

                                        @Override
                                        public void onSuccess() {
                                            log.d("NXUserMessageActivity","setFaceUrl success");
                                        }
                                    });
                                }
                            }
                        }
                    }).execute();
        }
    }

    /**
     * The file is read on the io thread so the main thread never blocks on disk.
     * callUploadPatientHeadApi then starts from that io thread.
     */
    private void uploadHeadImage(String filePath) {
        Observable.just(filePath)
                .compose(this.<String>bindToLifecycle())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        headBytes = FileUtils.getByteArray(s);
                        callUploadPatientHeadApi();
                    }
                });
    }

    private BitmapUtils bitmapUtils;

    /**
     * Returns null for null input. BitmapFactory also returns null when the bytes are not a
     * decodable image.
     */
    public Bitmap getBitmapFromBytes(byte[] bytes) {
        if (bytes != null) {
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        return null;
    }

    // 展示头像图片
    public void loadImage(String url,
                          final ImageView iv_head, final int gender) {
        // A loaded image is cropped round by NXBitmapUtils and set as the view background, not its
        // source. On failure the gender default is applied only when gender is known.
        bitmapUtils.display(iv_head,
                url,
                new BitmapLoadCallBack<ImageView>() {

                    @Override
                    public void onLoadCompleted(ImageView imageView, String arg1,
                                                Bitmap bitmap, BitmapDisplayConfig arg3, BitmapLoadFrom arg4) {
                        imageView.setBackgroundDrawable(new BitmapDrawable(NXBitmapUtils.toRoundBitmap(bitmap)));
                    }

                    @Override
                    public void onLoadFailed(ImageView arg0, String arg1,
                                             Drawable arg2) {
                        if (gender != -1)
                            arg0.setBackgroundResource(gender == 0 ? R.drawable.pic_female_me : R.drawable.pic_male_me);
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The first switch refreshes fields by result code. The second switch, on the request
        // code, handles the avatar flow, so one result can pass through both.
        switch (resultCode) {
            case ActivityResultCode.BACK_FROM_MODIFY_USER_NAME:
                hideProgressDialog();
                break;
            case ActivityResultCode.BACK_FROM_MODIFY_PHONE_NUM:
                // Both steps of the phone-change flow are closed through their static instance
                // fields, so the user lands back here.
                NXModifyIdentifyingActivity.nxModifyIdentifyingActivity.finish();
                NXModifyPhoneNumActivity.nXModifyPhoneNumActivity.finish();
                hideProgressDialog();
                String s =NXThriftPrefUtils.getPhoneNo(getApplicationContext());

                log.d("NXUserMessageActivity","phoneNo = " + s);

                if(!TextUtils.isEmpty(s)){
                    String userName = s;
                    userName= userName.substring(0,3) + "****" + userName.substring(7);
                    phoneNumText.setText(userName);
                }
                break;
            case ActivityResultCode.BACK_FROM_MODIFY_NICK_NAME:
                // The profile callback is posted to the UI thread before the nickname label is
                // touched.
                TIMFriendshipManager.getInstance().getSelfProfile(new TIMValueCallBack<TIMUserProfile>() {
                    public void onError(int code, String desc) {
                    }
                    @Override
                    public void onSuccess(TIMUserProfile result) {
                        final String nickName = result.getNickName();

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(!TextUtils.isEmpty(nickName)){
                                    nickNameText.setText(nickName);
                                }
                            }
                        });
                    }
                });

                break;
            default:
                break;
        }
        switch (requestCode) {
            // Request code 3 is the default avatar list started in onItemClick. It shares the crop
            // branch, because both return a file path under "result_byte". A null intent, as when
            // the user backs out, does nothing.
            case 3://修改头像
            case ActivityRequestCode.CROP_RESULT_CODE:
                if (data == null) {
                } else {
                    String result = data.getStringExtra("result_byte");
                    int id = gender == 0 ? R.drawable.pic_female_me : R.drawable.pic_male_me;
                    load(result, headImage, id);
                    uploadHeadImage(result);
                }
                break;
            case ActivityRequestCode.CAMERA_WITH_DATA_REQUESTCODE: // 使用相机
                if (Activity.RESULT_OK != resultCode) {
                    //取消拍照
                    return;
                }
                // Rebuilds the same external-storage path that takePhoto handed to the camera,
                // from TMP_PATH, so the clip step opens the photo just taken.
                String takePath = Environment.getExternalStorageDirectory() + "/"
                        + TMP_PATH;
                clipImage(takePath);
                break;
            case ActivityRequestCode.START_ALBUM_REQUESTCODE: //选择照片
                if (data == null) {
                    return;
                }

                // The selector returns paths under "outputList". Only the first one is clipped,
                // and a null or empty list ends here.
                List<String> resultPaths = data.getStringArrayListExtra("outputList");
                if ((resultPaths == null ? 0 : resultPaths.size()) <= 0) {
                    return;
                } else {
                    String photoPath = resultPaths.get(0);
                    clipImage(photoPath);
                }
                break;

            default:
                break;
        }
    }

    // 从Uri获取真实文件
    public String getFilePath(Uri uri) {
        // 返回的结果为文件路径
        String filePath = null;
        // 从文件获取
        if (uri.getScheme().equals("file")) {
            filePath = uri.getPath();
        } else {
            // 通过内容提供器查询
            filePath = queryFilePathByUri(uri);
        }
        return filePath;
    }

    // 从内容提供器查找文件信息
    private String queryFilePathByUri(Uri uri) {
        // Asks the content provider for the MediaStore DATA column of the first row. A null
        // cursor, a missing column or no rows ends in the catch, which returns an empty string.
        String[] column = new String[]{MediaStore.Images.ImageColumns.DATA};
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, column, null, null, null);
            int index = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
            cursor.moveToFirst();
            String filePath = cursor.getString(index);
            log.d("NXUserMessageActivity", filePath + " : in getFilePathByUri");
            return filePath;
        } catch (Exception e) {
            return "";
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 continues to the camera and code 2 to the gallery, each only when the first
        // requested permission was granted.
        if (requestCode == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            }
        }
        if (requestCode == 2) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImageFromGallery();
            }
        }
    }

    // 选择照片
    private void pickImageFromGallery() {
        Intent intent = new Intent();
        intent.setClass(this, NXImageSelectorActivity.class);
        startActivityForResult(intent, ActivityRequestCode.START_ALBUM_REQUESTCODE);
    }

    /**
     * Shared file name for the camera output. takePhoto and the camera branch of onActivityResult
     * must use the same name.
     */
    public static final String TMP_PATH = "clip_temp.png";

    private void clipImage(String path) {
        ClipImageActivity.startActivity(NXUserMessageActivity.this, path, ActivityRequestCode.CROP_RESULT_CODE);
    }

    private void takePhoto() {

        //封装了系统相机方法
        try {
            // The camera writes the full photo to clip_temp.png at the external storage root. If
            // the camera cannot be started, the user gets a toast instead.
            NXStartCameraUtils.startCameraByPath(NXUserMessageActivity.this, ActivityRequestCode.CAMERA_WITH_DATA_REQUESTCODE, new File(Environment.getExternalStorageDirectory(), "clip_temp.png"));

        } catch (Exception e) {
            Toast.makeText(NXUserMessageActivity.this, getString(R.string.camera_fail_msg), Toast.LENGTH_LONG).show();
        }

    }


    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getString(R.string.nx_user_message_activity));
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getString(R.string.nx_user_message_activity));
        // Runs on every return, so a phone number changed elsewhere shows up here with the same
        // masking as in onCreate.
        hideProgressDialog();

        String s =NXThriftPrefUtils.getPhoneNo(getApplicationContext());
        log.d("NXUserMessageActivity","phoneNo = " + s);

        if(!TextUtils.isEmpty(s)){
            String userName = s;
            userName= userName.substring(0,3) + "****" + userName.substring(7);
            phoneNumText.setText(userName);
        }

    }


    /**
     * The menu items are added in a fixed order: default avatars, camera, photos. onItemClick
     * relies on positions 0, 1 and 2 matching that order.
     */
    public void showActionSheet() {

        ActionSheetUtils actionSheet = new ActionSheetUtils(this);
        actionSheet.setCancelButtonTitle(getString(R.string.cancle));
        actionSheet.addItems(getString(R.string.default_avatars),
                getString(R.string.camera),
                getString(R.string.select_from_photo));
        actionSheet.setItemClickListener(this);
        actionSheet.setCancelableOnTouchMenuOutside(true);
        actionSheet.showMenu();
    }

    @Override
    public void onItemClick(int position) {
        // Position 0 opens the default avatar list with request code 3, position 1 the camera and
        // position 2 the gallery. Any other position does nothing.
        switch (position) {
            case 0: {
                Intent intent = new Intent();
                intent.setClass(this, NXSelectAvatarActivity.class);
                startActivityForResult(intent, 3);
            }
            break;
            case 1: {
                // On Android 6.0 and later the camera path needs camera, write storage and read
                // storage permissions. It stops with a toast at the first one missing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ToastUtils.showLongToast(NXUserMessageActivity.this,"未获取到相机权限，请到设置里打开权限后使用");

                        return;
                    }
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ToastUtils.showLongToast(NXUserMessageActivity.this,"未获取到存储权限，请到设置里打开权限后使用");

                        return;
                    }
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ToastUtils.showLongToast(NXUserMessageActivity.this,"未获取到存储权限，请到设置里打开权限后使用");

                        return;
                    }
                }

                takePhoto();
            }
            break;

            case 2: {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ToastUtils.showLongToast(NXUserMessageActivity.this,"未获取到存储权限，请到设置里打开权限后使用");
                        return;
                    }
                }
                pickImageFromGallery();
            }
            break;
        }
    }
}
