/*
 * Runs a camera QR decoder, acts on the first code it reads and then closes. onCreate reads the
 * FROM extra into fromType, and init sets up the reader view and the back control. onResume and
 * onPause start and stop the camera as the screen gains and loses focus. The canHandleResult flag
 * lets only one decoded result through, because the reader calls onQRCodeRead for every frame it
 * decodes.
 */
package com.neusoft.niox.main.guide.qrCode;

import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.guide.doctormainpage.NXDoctorHomePageActivity;
import com.neusoft.niox.main.hospital.register.NXBindMedCardActivity;
import com.telralor.logic.utils.LogUtils;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * Scans a code and does one of two things, chosen by the FROM extra. With 1 it opens the doctor
 * home page for a doctor's code (one that starts with the patient share url) and the team page for
 * any other code. Otherwise it returns the text to the caller as a card number.
 */
public class NXQRCodeScanActivity extends NXBaseActivity implements QRCodeReaderView.OnQRCodeReadListener {

    //返回
    @ViewInject(R.id.layout_previous)
    AutoScaleLinearLayout scanBackLayout;

    /**
     * Intent extra key read in onCreate; any value other than 1, including an absent extra,
     * selects the return-to-caller path.
     */
    public static final String FROM = "from";

    @ViewInject(R.id.qrdecoderview)
    QRCodeReaderView qrCodeReaderView;

    public LogUtils logUtils = LogUtils.getLog();
    /**
     * Set to false by the first accepted result so that later frames do nothing; onCreate and
     * onActivityResult set it back to true.
     */
    private boolean canHandleResult = true;
    private int fromType = 0;

    private HashMap<String, String> parseQueryParams(String url) {
        String params = url.substring(url.indexOf("?") + 1);
        String[] paramArr = params.split("&");
        HashMap<String, String> paramMap = new HashMap<String, String>();
        for (String param : paramArr) {
            String[] paramParts = param.split("=");
            // A pair without "=" throws ArrayIndexOutOfBoundsException, which the caller catches.
            // In "a=b=c" only "b" is kept as the value.
            paramMap.put(paramParts[0], paramParts[1]);
        }
        return paramMap;
    }

    private void bindBackClick() {
        RxView.clicks(scanBackLayout).throttleFirst(500, TimeUnit.MILLISECONDS).compose(this.<Void>bindToLifecycle()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_qr_code_scan);

            ViewUtils.inject(NXQRCodeScanActivity.this);
            fromType = this.getIntent().getIntExtra(FROM, 0);
            canHandleResult = true;
            init();
        } catch (Exception e) {
        }
    }

    private void init() {
        qrCodeReaderView.setOnQRCodeReadListener(this);
        // Use this function to enable/disable decoding
        qrCodeReaderView.setQRDecodingEnabled(true);
        // Refocuses every 2000 ms.
        qrCodeReaderView.setAutofocusInterval(2000L);
        qrCodeReaderView.setTorchEnabled(true);
        qrCodeReaderView.setFrontCamera();
        qrCodeReaderView.setBackCamera();
        bindBackClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera runs only between onResume and onPause.
        qrCodeReaderView.startCamera();

    }

    @Override
    protected void onPause() {
        super.onPause();
        qrCodeReaderView.stopCamera();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        canHandleResult = true;
    }

    //扫描结果
    @Override
    public void onQRCodeRead(String text, PointF[] points) {
        if (canHandleResult) {
            // Cleared before any work, so a second frame decoded before finish takes effect is
            // ignored.
            canHandleResult = false;
            if (1 == fromType) {
                Intent intent = new Intent();

                String shareUrl = getResources().getString(R.string.patient_share_url);
                String doctorId = "";
                if(!TextUtils.isEmpty(text)){
                    try{
                        HashMap<String, String> params = parseQueryParams(text);
                        // Null if the code has no drId parameter. It stays "" if the text is empty
                        // or if parsing throws.
                        doctorId = params.get("drId");
                    }catch (Exception e){
                    }
                }
                // Any non-empty text not starting with the patient share url goes to the team
                // page. Empty text and share urls go to the doctor home page.
                if (!TextUtils.isEmpty(text) && !text.startsWith(shareUrl)) {
                    // 不是医生的二维码，是家庭医生团队的：打开团队页面
                    intent.setClass(NXQRCodeScanActivity.this, NXHTMLTeamPageActivity.class);
                    intent.putExtra("url", text);
                } else {
                    intent.setClass(NXQRCodeScanActivity.this, NXDoctorHomePageActivity.class);
                    // Carries the id parsed above, which may be null or "".
                    intent.putExtra("docId",doctorId);
                }
                startActivity(intent);
            } else {
                Intent data = new Intent();
                data.putExtra("medCardNo", text);
                // SCAN_QR_CODE_SUCCESSFUL carries the scanned text under "medCardNo".
                setResult(NXBindMedCardActivity.SCAN_QR_CODE_SUCCESSFUL, data);
            }
            // Closes the scanner on both paths, so at most one result is handled per launch.
            finish();
        }
    }

}
