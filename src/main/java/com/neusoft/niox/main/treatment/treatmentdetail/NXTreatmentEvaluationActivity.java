/*
 * Lets the user rate a treatment's attitude and effect with two star bars, plus an optional
 * disease text, and sends the result to the server. onCreate reads the registration id, patient
 * and doctor from the launching intent and starts both bars at full rating. The submit click
 * validates the ratings and calls submitEvaluation. That method runs addEvaluate in a
 * TaskScheduler, and on a zero status code it returns a result to the caller and closes.
 */
package com.neusoft.niox.main.treatment.treatmentdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.ui.widget.NXClearEditText;
import com.neusoft.niox.ui.widget.NXRatingBar;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.AddEvaluateResp;
import com.telralor.logic.utils.TaskScheduler;

public class NXTreatmentEvaluationActivity extends NXBaseActivity {

    /**
     * Intent extra keys. REG_ID and DOC_ID are read as longs, and the other two as strings.
     */
    public static final String REG_ID = "regId";
    public static final String PATIENT_NAME = "patientName";
    public static final String DOC_ID = "docId";
    public static final String DOC_NAME = "docName";

    @ViewInject(R.id.et_disease)
    private NXClearEditText diseaseEdit;
    @ViewInject(R.id.rb_attitude)
    private NXRatingBar attitudeBar;
    @ViewInject(R.id.rb_effect)
    private NXRatingBar effectBar;
    private String regId = "";
    private String patientName = "";
    private long docId = -1;
    private String docName = "";
    private String disease = "";
    private String extraInfo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_treatment_evaluation);

        ViewUtils.inject(this);
        Intent intent = getIntent();
        // A missing regId extra falls back to -1, which becomes the string "-1" sent to the
        // server.
        regId = String.valueOf(intent.getLongExtra(REG_ID, -1));
        patientName = intent.getStringExtra(PATIENT_NAME);
        docId = intent.getLongExtra(DOC_ID, -1);
        docName = intent.getStringExtra(DOC_NAME);
        // Both bars start with as many stars as they have columns, so an untouched form submits
        // the top rating.
        attitudeBar.setStars(attitudeBar.getColumnCount());
        effectBar.setStars(effectBar.getColumnCount());
    }

    @OnClick({R.id.ll_previous, R.id.tv_submit})
    public void evnOnClick(View v) {
        switch (v.getId()) {
            case R.id.ll_previous:
                this.finish();
                break;
            case R.id.tv_submit:
                // Attitude is checked before effect, so when both are zero only the attitude tip
                // is shown. Nothing is sent until both bars have at least one star.
                if (attitudeBar.getStars() != 0) {
                    if (effectBar.getStars() != 0) {
                        try {
                            // A null text from the edit field is turned into an empty disease
                            // string. The finally block then submits in either case.
                            disease = diseaseEdit.getText().toString();
                        } catch (NullPointerException e) {
                            disease = "";
                        } finally {
                            submitEvaluation();
                            break;
                        }
                    } else {
                        Toast.makeText(this, getString(R.string.rate_the_effect), Toast.LENGTH_SHORT).show();
                        break;
                    }
                } else {
                    Toast.makeText(this, getString(R.string.attitude_tip), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Shows the wait dialog and sends the evaluation; the task calls
     * addEvaluate by name, so renaming that method breaks submission.
     */
    private void submitEvaluation() {
        showPleaseWait();
        new TaskScheduler.Builder(this, "addEvaluate", new TaskScheduler.OnResultListener() {
            @Override
            public void onResultCreated(TaskScheduler taskScheduler) {
                hideProgressDialog();
                Object tResp = taskScheduler.getResult();
                // If the result is missing, of another type, has no header, or has a non-zero
                // status, the dialog is hidden and the screen stays open with no message.
                if (tResp != null && (tResp instanceof AddEvaluateResp)) {
                    AddEvaluateResp resp = (AddEvaluateResp) tResp;
                    RespHeader header = resp.getHeader();
                    if (header != null) {
                        //返回码成功
                        if (header.getStatus() == 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The result code tells the launching screen that an
                                    // evaluation was saved before this activity finishes.
                                    setResult(ActivityResultCode.BACK_FROM_EVALUATION);
                                    finish();
                                }
                            });
                        }
                    }
                }

            }
        }).execute();
    }

    /**
     * Reads the star counts at the moment the task runs. Each count is doubled before sending, so
     * 4 attitude stars and 5 effect stars go out as 8 and 10.
     */
    public AddEvaluateResp addEvaluate() {
        int doctorRate = attitudeBar.getStars();
        int effectRate = effectBar.getStars();
        return netService.addEvaluate(0, regId, patientName, docId, docName,
                disease, extraInfo, doctorRate * 2, effectRate * 2, -1, -1, 0);
    }

}
