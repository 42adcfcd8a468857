/*
 * Lets the user pick a patient and submit a consultation, with a description and a reason, to the
 * doctor whose docId arrives in the launching Intent. onCreate injects the views, reads the docId
 * and hospId extras, then starts the patient load. Both network calls go through TaskScheduler,
 * which is given the name of a public method here ("queryPatients", "addConsult") and a callback
 * object that receives its response. Returning from the patient picker with result code 1, 3 or 4
 * reloads the list; the submit button runs addConsult, which reads selectedPatient, docId and both
 * edit fields.
 */
package com.neusoft.niox.main.user.consult;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.treatment.selectpatient.NXSelectPatientActivity;
import com.neusoft.niox.main.user.member.NXHealthyCardActivity;
import com.telralor.logic.utils.TaskScheduler;
import com.telralor.api1.tf.resp.AddConsultResp;
import com.telralor.api1.tf.resp.PatientDto;
import com.telralor.api1.tf.resp.QueryPatientsResp;

public class NXAddConsultActivity extends NXBaseActivity {

    @ViewInject(R.id.consult_add_describe_content)
    private EditText contentEdit;

    @ViewInject(R.id.consult_add_describe_reason)
    private EditText reasonEdit;

    @ViewInject(2131558582)
    TextView titleView;

    private String docId;

    private int hospId;

    /**
     * Null means no patient is chosen; addConsult reads its id, and a tap on the selected-patient
     * layout opens the health card only when it is set.
     */
    PatientDto selectedPatient;

    @ViewInject(R.id.consult_add_selected_head)
    ImageView headImage;

    @ViewInject(R.id.consult_add_selected_name)
    TextView patientNameView;

    @OnClick({R.id.title_btn_back, R.id.consult_add_selected_more, R.id.consult_add_submit,
            R.id.consult_add_selected_layout}) public void
    onClick

            (
                    View V) {
        switch (V.getId()
                ) {
        case R.id.title_btn_back:
            finish();
            break;
        case R.id.consult_add_selected_more:
            // Request code 0 is sent, but onActivityResult never checks requestCode and reacts to
            // resultCode alone.
            startActivityForResult(new Intent(this,NXSelectPatientActivity.class),0);
            break;
        case R.id.consult_add_submit:
            submitConsult();
            break;
        case R.id.consult_add_selected_layout:
            if (selectedPatient!=null) {
                Intent intent= new Intent(this, NXHealthyCardActivity.class);
                // The health card screen gets the chosen patient plus a flag telling it that it
                // was opened from this consultation screen.
                intent.putExtra("keyPatientDto", selectedPatient);
                intent.putExtra("keyFromConsult", true);
                startActivity(intent);
            }
            break;
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consult_add_layout);
        ViewUtils.inject(this);
        loadIntentExtras();
    }

    private void loadIntentExtras() {
        Intent intent = getIntent();
        docId = intent.getStringExtra("docId");
        // hospId becomes -1 when the extra is absent and is passed unchanged as the last argument
        // of queryPatients.
        hospId=intent.getIntExtra("hospId", -1);
        // The load starts only after both extras are read, so queryPatients sees the hospId from
        // the Intent.
        loadPatients();
    }

    private void submitConsult() {
        showWaitingDialog();
        TaskScheduler.Builder builder = new TaskScheduler.Builder(this,
                "addConsult",
                null,
                new AddConsultCallback(this));
        builder.execute();
    }

    public AddConsultResp addConsult() {
        // Both ids are parsed with Long.valueOf, so patientId and docId must be decimal strings;
        // null or other text raises NumberFormatException on the task's thread.
        return netService.addConsult(Long.valueOf(selectedPatient.getPatientId()), Long.valueOf(docId), contentEdit.getText().toString(), reasonEdit.getText().toString());
    }

    private void loadPatients(){
        showWaitingDialog();
        TaskScheduler.Builder builder = new TaskScheduler.Builder(this,
                "queryPatients",
                null,
                new QueryPatientsCallback(this));
        builder.execute();
    }


    public QueryPatientsResp queryPatients() {
        return netService.queryPatients(-1L,"", "", hospId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The patient list may have changed, reload it
        switch (resultCode){
            // Codes 1, 3 and 4 share one reload; any other code, including RESULT_OK (-1) and
            // RESULT_CANCELED (0), leaves the list as it is.
            case 1:
            case 4:
            case 3:
                loadPatients();
                break;
        }
    }


}
