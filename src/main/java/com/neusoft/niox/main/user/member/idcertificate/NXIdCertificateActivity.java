/*
 * Lets a user attach front and back ID-card photos and an identity number to a patient record,
 * configured by Intent extras. initView reads the patient data and a state extra. State "1" shows
 * photos already on the server through loadRemoteImage, "2" shows an authorised label, and any
 * other value lets the user open NXGetPhotoActivity. onActivityResult receives two cache keys,
 * reads the photo bytes from a disk cache and previews them. submit validates the number and
 * uploads each photo that has no remote name yet, with pendingUploads counting the uploads in
 * flight; onUploadComplete calls submit again once the count reaches zero, and that call saves
 * through saveCertificate. Network work runs on a new thread and results arrive on the main
 * thread, and back hands the saved names and number to the caller.
 */
package com.neusoft.niox.main.user.member.idcertificate;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.cache.LruDiskCache;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.utils.NXLruDiskCacheUtil;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.FileDownloadResp;
import com.telralor.api1.tf.resp.FileUploadResp;
import com.telralor.api1.tf.resp.ModifyPatientResp;
import com.telralor.logic.utils.ValidateIdentification;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NXIdCertificateActivity extends NXBaseActivity {

    @ViewInject(R.id.state_layout)
    private View stateLayout;

    @ViewInject(R.id.button_submit)
    private View submitButton;

    @ViewInject(R.id.id_photo_null_layout)
    private View idPhotoNullLayout;

    @ViewInject(R.id.state)
    private TextView stateText;

    /**
     * Raw "state" extra; "1" and "2" mark a finished case, where back just finishes and the
     * identity field is made unfocusable.
     */
    private String state;

    @ViewInject(R.id.id_photo_layout)
    private View idPhotoLayout;

    @ViewInject(R.id.idphoto_front)
    private ImageView frontImage;

    @ViewInject(R.id.idphoto_back)
    private ImageView backImage;

    @ViewInject(R.id.identity)
    private EditText identityInput;

    @ViewInject(R.id.name)
    private TextView nameText;

    @ViewInject(R.id.submit_success_layout)
    private View submitSuccessLayout;

    /**
     * -1 means no usable "pId" extra; initView closes the activity in that case.
     */
    private long patientId = -1;

    private String identity = null;

    private String patientName = null;

    private String phoneNo;

    /**
     * Request code for NXGetPhotoActivity, checked first in onActivityResult.
     */
    public static final int REQUEST_GETPHOTO = 9;

    /**
     * Cleared when the photo screen is launched and set again in onResume, so repeated taps cannot
     * open the photo screen twice before it returns.
     */
    private boolean photoClickEnabled = true;

    /**
     * Disk-cache keys from the photo screen; they are also the upload keys, and a response's msgId
     * is compared against them to learn which photo it belongs to.
     */
    private String frontPicKey;

    private String backPicKey;

    /**
     * Remote filenames stay null until their upload succeeds; a non-null name makes submit skip
     * that upload, so a retry resends only the photo that failed.
     */
    private String frontRemoteName;

    private String backRemoteName;

    /**
     * Photo bytes read from the disk cache in onActivityResult; null until then or if reading
     * fails.
     */
    private byte[] frontBytes;

    private byte[] backBytes;

    /**
     * Uploads still in flight. It is raised in uploadImage and lowered in the main-thread
     * callbacks, so it is only touched on the main thread.
     */
    private int pendingUploads = 0;

    /**
     * Identity number that was actually saved, returned to the caller by back; submitted switches
     * back from asking to returning a result.
     */
    private String idNoResult;
    private boolean submitted = false;

    /**
     * Downloads a file by name and shows it in the view. On a null response, a non-zero status or
     * an exception, nothing is emitted and the stream never ends, so the view just stays as it
     * was.
     */
    private void loadRemoteImage(final String filename, final ImageView view) {
        Observable<FileDownloadResp> observable = Observable.create(new Observable.OnSubscribe<FileDownloadResp>() {
            @Override
            public void call(Subscriber<? super FileDownloadResp> subscriber) {
                try {
                    FileDownloadResp resp = netService.fileDownload(filename);
                    if (resp != null) {
                        RespHeader header = resp.getHeader();
                        if (header != null && header.getStatus() == 0) {
                            if (subscriber != null && !subscriber.isUnsubscribed()) {
                                subscriber.onNext(resp);
                                subscriber.onCompleted();
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
        observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FileDownloadResp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(FileDownloadResp resp) {
                        try {
                            if (resp == null)
                                return;
                            byte[] buf = resp.getFileContent();
                            // decodeByteArray returns null for undecodable bytes, which clears the
                            // view; a null buffer throws and is swallowed by the catch.
                            Bitmap b = BitmapFactory.decodeByteArray(buf, 0, buf.length);
                            view.setImageBitmap(b);
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Copies the stream in 256-byte chunks until read returns -1 and returns the bytes, or null if
     * a read throws; the caller closes the input.
     */
    private byte[] readAllBytes(InputStream input) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[256];
            int n;
            while ((n = input.read(buffer)) != -1) {
                output.write(buffer, 0, n);
            }
            byte[] bytes = output.toByteArray();
            output.close();
            return bytes;
        } catch (Exception e) {
            byte[] bytes = null;
            return bytes;
        }

    }

    /**
     * Saves the identity number and both remote names, joined by the comma string resource, with
     * the phone number, reId and the "name" extra. Status 0 emits once and completes: onNext shows
     * the success layout and records the result, and onCompleted hides the progress dialog.
     */
    private void saveCertificate(final String identityNo) {
        showPleaseWait();

        Observable<ModifyPatientResp> observable = Observable.create(new Observable.OnSubscribe<ModifyPatientResp>() {
            @Override
            public void call(Subscriber<? super ModifyPatientResp> subscriber) {
                // Stays -1 when "reId" is missing or not an integer, since Integer.valueOf throws
                // NumberFormatException for both null and non-numeric text.
                int reId = -1;
                try {
                    reId = Integer.valueOf(getIntent().getStringExtra("reId"));
                } catch (Exception e) {

                }
                try {
                    ModifyPatientResp resp = netService.modifyPatient(patientId, identityNo, frontRemoteName
                            + getString(R.string.comma) + backRemoteName, phoneNo, reId, getIntent()
                            .getStringExtra("name"));
                    if (resp != null) {
                        RespHeader header = resp.getHeader();

                        // A missing header or non-zero status is reported here on the worker
                        // thread with a toast posted to the UI thread; the stream then neither
                        // emits nor ends.
                        if (header != null && header.getStatus() == 0 && subscriber != null
                                && !subscriber.isUnsubscribed()) {
                            subscriber.onNext(resp);
                            subscriber.onCompleted();
                        } else {
                            hideProgressDialog();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getApplicationContext(), getString(R.string.id_certificate_net_error), Toast.LENGTH_SHORT)
                                            .show();
                                }
                            });
                        }
                    } else {
                        // A null response goes to onError while still subscribed, so the
                        // main-thread subscriber hides the dialog and shows the error.
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(new Exception());
                        } else {
                            hideProgressDialog();
                            Toast.makeText(getApplicationContext(), getString(R.string.id_certificate_net_error), Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                } catch (Exception e) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    } else {
                        hideProgressDialog();
                        Toast.makeText(getApplicationContext(), getString(R.string.id_certificate_net_error), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ModifyPatientResp>() {
                    @Override
                    public void onCompleted() {
                        hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                        Toast.makeText(getApplicationContext(), getString(R.string.id_certificate_net_error), Toast.LENGTH_SHORT)
                                .show();
                    }

                    @Override
                    public void onNext(ModifyPatientResp resp) {
                        // These fields are what back later reads to return result 951 rather than
                        // asking for confirmation.
                        submitSuccessLayout.setVisibility(View.VISIBLE);
                        submitSuccessLayout.setClickable(true);
                        submitted = true;
                        idNoResult = identityNo;
                    }
                });
    }

    // An upload failed: once no upload is pending any more, report the error.
    private void onUploadFailed() {
        // Runs once per failed upload, always on the main thread: the upload's OnSubscribe hands
        // its failure to onError, which observeOn delivers on the main thread.
        --pendingUploads;
        // With two uploads in flight only the last one to finish reports. For example, 2 pending
        // and front fails gives 1 and a return; back then succeeds, onUploadComplete lowers the
        // count to 0, finds frontRemoteName null and shows a single error toast.
        if (pendingUploads != 0)
            return;

        hideProgressDialog();
        Toast.makeText(this, getString(R.string.id_certificate_net_error), Toast.LENGTH_SHORT).show();
    }

    private void initView() {
        setContentView(R.layout.activity_id_certificate);
        ViewUtils.inject(this);

        TextView titleText = ((TextView) findViewById(R.id.title));
        titleText.setText(getString(R.string.certificate_request));

        String str = getIntent().getStringExtra("pId");
        try {
            // A missing extra makes Long.valueOf throw NumberFormatException, which is swallowed,
            // so patientId stays -1 and the check below closes the screen.
            patientId = Long.valueOf(str);
        } catch (Exception e) {

        }

        if (patientId == -1) {
            Toast.makeText(getApplicationContext(), getString(R.string.id_certificate_net_error), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        identity = getIntent().getStringExtra("identity");
        patientName = getIntent().getStringExtra("name");
        // An identity passed in is shown and locked; otherwise the user types it.
        if (!TextUtils.isEmpty(identity)) {
            identityInput.setFocusable(false);
            identityInput.setText(identity);
        }
        nameText.setText(patientName);

        phoneNo = getIntent().getStringExtra("phoneNo");

        state = getIntent().getStringExtra("state");
        // "1" previews the submitted photos, "2" only changes the label, and every other value,
        // null included, goes to photo capture.
        if ("1".equals(state)) {
            stateText.setText(R.string.certificate_already_commit);
            idPhotoLayout.setVisibility(View.VISIBLE); // 显示图片区域
            String front = getIntent().getStringExtra("front");
            String back = getIntent().getStringExtra("back");
            BitmapUtils bitmapUtils = new BitmapUtils(this);
            if (!TextUtils.isEmpty(front)) {
                loadRemoteImage(front, frontImage);
            }
            if (!TextUtils.isEmpty(back)) {
                loadRemoteImage(back, backImage);
            }
        } else if ("2".equals(state)) {
            stateText.setText(R.string.authorize);
        } else {
            stateText.setText(R.string.get_idcard_photo);
            idPhotoNullLayout.setVisibility(View.VISIBLE);

            // throttleFirst keeps the first tap and drops the taps in the following 500 ms;
            // photoClickEnabled then blocks further launches until onResume.
            RxView.clicks(stateLayout).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {

                @Override
                public void call(Void arg0) {
                    if (photoClickEnabled) {
                        photoClickEnabled = false;
                        startActivityForResult(new Intent(NXIdCertificateActivity.this, NXGetPhotoActivity.class),
                                REQUEST_GETPHOTO);
                    }
                }

            });
            // Returning here skips the lock below, so the identity field stays editable while
            // capture is still possible unless a prefilled identity locked it.
            return;
        }
        identityInput.setFocusable(false);
    }

    // An upload succeeded: once no upload is pending any more, submit again or report the error.
    private void onUploadComplete() {
        // Example: submit starts both uploads, so pending is 2. Front succeeds (1, return), then
        // back succeeds (0); both names are set, so submit(null) runs again, revalidates the
        // current text, starts no upload and calls saveCertificate.
        --pendingUploads;
        if (pendingUploads != 0)
            return;

        if (frontRemoteName == null || backRemoteName == null) {
            hideProgressDialog();
            Toast.makeText(this, getString(R.string.id_certificate_net_error), Toast.LENGTH_SHORT).show();
        } else {
            submit(null);
        }
    }

    @OnClick(R.id.back)
    public void back(View view) {
        // Finished cases close without setting a result.
        if ("1".equals(state) || "2".equals(state)) {
            finish();
        } else {
            if (submitted) {
                // Result 951 returns both remote names, the field's current text and the saved
                // number.
                setResult(951, new Intent()
                        .putExtra("front", frontRemoteName)
                        .putExtra("back", backRemoteName)
                        .putExtra("txt",
                                identityInput.getText() == null ? "" : identityInput
                                        .getText().toString())
                        .putExtra("idNoResult", idNoResult));

                finish();
            } else {
                // Nothing saved yet: the positive button only dismisses the dialog and keeps the
                // screen, while the negative one closes it without a result.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.tip));
                builder.setMessage(getString(R.string.id_certificate_not_compelete));
                builder.setPositiveButton(getString(R.string.network_continue),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.setNegativeButton(getString(R.string.personal_give_up),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        });

                builder.create().show();
            }
        }
    }

    /**
     * Also called as submit(null) from onUploadComplete, so it must not rely on the view argument.
     */
    @OnClick(R.id.button_submit)
    public void submit(View view) {
        String idNo = identityInput.getText() == null ? "" : identityInput.getText().toString();

        if (!ValidateIdentification.validate(idNo)) {
            Toast.makeText(this, getString(R.string.invalid_id), Toast.LENGTH_SHORT).show();
            return;
        }

        // Each upload started here raises pendingUploads, and saving waits until the last one
        // completes.
        if (frontRemoteName == null) {
            uploadImage(frontBytes, frontPicKey);
        }

        if (backRemoteName == null) {
            uploadImage(backBytes, backPicKey);
        }

        // True only when no upload was needed in this call; otherwise onUploadComplete re-enters
        // submit after the uploads finish.
        if (frontRemoteName != null && backRemoteName != null) {
            saveCertificate(idNo);
        }
    }

    /**
     * Sends the bytes under the given key and passes the result to onUploadComplete or
     * onUploadFailed on the main thread.
     */
    public void uploadImage(final byte[] bytes, final String key) {
        showPleaseWait();

        // The counter is raised before subscribing, so a fast callback cannot
        // bring it to zero early. submit can start two uploads; each one must end in exactly one
        // call to onUploadFailed or onUploadComplete.
        ++pendingUploads;
        Observable<FileUploadResp> observable = Observable.create(new Observable.OnSubscribe<FileUploadResp>() {
            @Override
            public void call(Subscriber<? super FileUploadResp> subscriber) {
                try {
                    FileUploadResp resp = netService.fileUpload(bytes, key);
                    if (resp != null) {
                        RespHeader header = resp.getHeader();
                        if (header != null && header.getStatus() == 0) {
                            if (subscriber != null && !subscriber.isUnsubscribed()) {
                                subscriber.onNext(resp);
                                return;
                            }
                        }
                    }
                } catch (Exception e) {

                }

                // This is reached when the response is missing or has a non-zero status, when an
                // exception is thrown, or when the subscriber is already unsubscribed. This runs on
                // the worker thread, so the failure goes to onError, which counts it on the main
                // thread.
                subscriber.onError(new Exception());
            }
        });
        // The OnSubscribe calls onNext and returns without onCompleted, so all of the upload
        // handling lives in onNext and onError.
        observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FileUploadResp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        onUploadFailed();
                    }

                    @Override
                    public void onNext(FileUploadResp resp) {
                        // msgId must equal one of the two keys; a null or unknown id counts as a
                        // failed upload, so the pending count still drops.
                        String id = resp.getMsgId();

                        if (id == null) {
                            onUploadFailed();
                            return;
                        }

                        if (id.equals(frontPicKey)) {
                            frontRemoteName = resp.getRemoteFilename();
                        } else if (id.equals(backPicKey)) {
                            backRemoteName = resp.getRemoteFilename();
                        } else {
                            onUploadFailed();
                            return;
                        }

                        onUploadComplete();
                    }

                });
    }

    /**
     * System back follows the same path as the title back button, so it also asks for confirmation
     * or returns the result.
     */
    @Override
    public void onBackPressed() {
        back(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Ignores other request codes and unsuccessful photo results, leaving the screen unchanged;
     * the capture button works again after onResume.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode != REQUEST_GETPHOTO) {
            return;
        }

        if (resultCode != NXGetPhotoActivity.RESULT_GETPHOTO_SUCCESS)
            return;

        frontPicKey = data.getStringExtra("picKeyOne");
        backPicKey = data.getStringExtra("picKeyTwo");

        // Both keys are needed, because the front and back photos are uploaded and saved as a
        // pair.
        if (TextUtils.isEmpty(frontPicKey) || TextUtils.isEmpty(backPicKey)) {
            Toast.makeText(this, getString(R.string.please_shoot_again), Toast.LENGTH_SHORT).show();
            return;
        }

        // Switches from the capture prompt to the preview with the submit button shown.
        stateLayout.setVisibility(View.GONE);
        submitButton.setVisibility(View.VISIBLE);
        stateText.setOnClickListener(null);
        stateText.setText(R.string.certificate_already_commit);
        idPhotoNullLayout.setVisibility(View.INVISIBLE);
        idPhotoLayout.setVisibility(View.VISIBLE);

        LruDiskCache cache = null;
        InputStream inputStream = null;
        LruDiskCache.Snapshot snapshot1 = null;
        LruDiskCache.Snapshot snapshot2 = null;
        try {
            // Reads both photos by key from the disk cache named "CameraPreview"; a missing entry
            // leaves its preview and bytes unchanged.
            cache = NXLruDiskCacheUtil.createLruDiskCache(getBaseContext(),
                    "CameraPreview");
            snapshot1 = cache.get(frontPicKey);
            if (snapshot1 != null) {
                inputStream = snapshot1.getInputStream(0);
                frontBytes = readAllBytes(inputStream);
                Bitmap b = BitmapFactory.decodeByteArray(frontBytes, 0, frontBytes.length);
                frontImage.setImageBitmap(b);
                inputStream.close();
            }
            snapshot2 = cache.get(backPicKey);
            if (snapshot2 != null) {
                inputStream = snapshot2.getInputStream(0);
                backBytes = readAllBytes(inputStream);
                Bitmap b = BitmapFactory.decodeByteArray(backBytes, 0, backBytes.length);
                backImage.setImageBitmap(b);
                inputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            finish();
            return;
        } finally {
            if (snapshot1 != null) {
                snapshot1.close();
            }
            if (snapshot2 != null) {
                snapshot2.close();
            }
            if (cache != null) {
                try {
                    cache.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Ends the analytics page that onResume starts, using the same page-name string.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getString(R.string.page_patient_id_certificate));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-enables the photo button after returning from NXGetPhotoActivity or from any other
        // pause.
        photoClickEnabled = true;

        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getString(R.string.page_patient_id_certificate));
    }

}
