/*
 * Queue screen for the current patient at one hospital, whose id arrives as the int extra hospId.
 * It chains two background tasks. callQueryPatientsApi loads the patient list, picks the patient
 * whose id matches the one stored in preferences, and copies that patient's fields into this
 * activity's state. callGetQueApi then either opens NXCompletePersonInfoActivity or
 * NXBindMedCardActivity, or loads the queues into the RecyclerView. Returning from those screens
 * or from patient selection restarts the chain through onActivityResult. The tab clicks also rerun
 * the queue load.
 */
package com.neusoft.niox.main.hospital.queue;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.hospital.NXHospServiceCode;
import com.neusoft.niox.main.hospital.register.NXBindMedCardActivity;
import com.neusoft.niox.main.hospital.register.NXCompletePersonInfoActivity;
import com.neusoft.niox.main.treatment.selectpatient.NXSelectPatientActivity;
import com.neusoft.niox.utils.DisplayUtils;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.GetQueResp;
import com.telralor.api1.tf.resp.PatientDto;
import com.telralor.api1.tf.resp.QueryPatientsResp;
import com.telralor.api1.tf.resp.QueueDto;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.TaskScheduler;

import java.util.List;

public class NXQueueActivity extends NXBaseActivity {

    @ViewInject(R.id.rv_queues)
    private RecyclerView queueList;

    @ViewInject(R.id.tv_title)
    private TextView titleText;

    @ViewInject(R.id.tv_my_queue)
    private TextView myQueueTab;

    @ViewInject(R.id.tv_all_queues)
    private TextView allQueuesTab;

    @ViewInject(R.id.tv_no_queue)
    private TextView noQueueText;

    /**
     * Set in onCreate and used to format the patient name shown in the title.
     */
    private DisplayUtils displayUtils = null;

    //患者们：
    private List<PatientDto> patients = null;

    //当前“选中”的患者：
    private PatientDto selectedPatient;

    /**
     * Read from preferences on each successful patient load and matched against each PatientDto
     * id; any value set in onActivityResult is replaced by that read.
     */
    private String patientId = null;

    /**
     * These fields are copied from selectedPatient when a match is found, and they decide which
     * branch callGetQueApi takes; if a later load finds no match they keep their old values.
     */
    private String patientName = null;

    private String papersNo = null;//证件号码；

    private String phoneNo;//手机号；

    private String relationId = null;//与本人的关系；

    private String cardNo = null;

    //排队者们：
    private List<QueueDto> queues = null;

    /**
     * Numeric form of patientId sent to getQue: 0 before any match, and -1 when the stored id does
     * not parse as a long.
     */
    private long patientIdNumber = 0;

    /**
     * -1 when the launching intent has no hospId extra; it is sent with both network calls and
     * used by canSkipPapersNo.
     */
    private int hospId = 0;

    private String hospName = null;

    private int whiteColor = 0;

    private int blueColor = 0;

    /**
     * Created on the first non-empty queue result and reused afterwards through setData.
     */
    private NXQueueAdapter queueAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_queue);
        ViewUtils.inject(this);

        displayUtils = DisplayUtils.getInstance(this);

        // Color.parseColor throws IllegalArgumentException if these resource strings are not in a
        // colour format it accepts, which would abort onCreate.
        this.whiteColor = Color.parseColor(getString(R.string.white_to_parse));
        this.blueColor = Color.parseColor(getString(R.string.blue_to_parse));

        Intent intent = getIntent();
        this.hospId = intent.getIntExtra("hospId", -1);

        queueList.setLayoutManager(new LinearLayoutManager(NXQueueActivity.this));

        // The patient load starts the whole chain; the queue load happens only after a patient is
        // matched.
        callQueryPatientsApi();
    }

    public void callQueryPatientsApi(){
        showPleaseWait();
        // The task has the same name as the queryPatients method below, which holds the network
        // call; the listener receives its result.
        new TaskScheduler.Builder(NXQueueActivity.this, "queryPatients", new TaskScheduler.OnResultListener() {
            @Override
            public void onResultCreated(TaskScheduler taskScheduler) {
                // The dialog is hidden whatever the outcome. A failed call, a wrong result type, a
                // missing header or a nonzero status leaves the screen unchanged.
                hideProgressDialog();
                Object result = taskScheduler.getResult();
                if(result != null && result instanceof QueryPatientsResp){
                    final QueryPatientsResp resp = (QueryPatientsResp) result;
                    RespHeader header = resp.getHeader();
                    if(header != null){
                        int status = header.getStatus();
                        // Status 0 is the only case handled as success.
                        if(status == 0){
                            // Views and fields are changed on the UI thread, since the listener
                            // may be called from another thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    patients = resp.getPatients();

                                    // A null patient list throws on size(); the exception is
                                    // caught, size stays 0 so no patient is matched, and the
                                    // finally block still reads the stored id.
                                    int size = 0;

                                    //查询得到了患者们：
                                    try{
                                        size = patients.size();
                                    }catch(Exception e){

                                    }finally{
                                        patientId = NXThriftPrefUtils.getPatientId(getApplicationContext());
                                    }

                                    if(size > 0){
                                        // Example: with stored id "1002" and patients with ids
                                        // "1001" and "1002", the second is selected,
                                        // patientIdNumber becomes 1002, and callGetQueApi runs
                                        // once before the loop breaks.
                                        for(int i = 0; i < size; i++){
                                            // selectedPatient is only replaced by the patient whose
                                            // id matches; if none matches callGetQueApi is not called.
                                            PatientDto candidate = patients.get(i);
                                            // Patients without a set id are skipped rather than
                                            // compared; equals simply returns false when the
                                            // stored patientId is null.
                                            if(candidate.isSetPatientId()){
                                                if(candidate.getPatientId().equals(patientId)){
                                                    selectedPatient = candidate;
                                                    try{
                                                        // Long.parseLong throws on a null or non-numeric id,
                                                        // and -1 is then what getQue sends.
                                                        patientIdNumber = Long.parseLong(patientId);
                                                    }catch(Exception e){
                                                        patientIdNumber = -1;
                                                    }

                                                    patientName = selectedPatient.getName();
                                                    //关系为"1"表示本人：
                                                    if("1".equals(selectedPatient.getRelationId())){
                                                        titleText.setText(getString(R.string.my_queue));
                                                    }else{
                                                        // For other relations the title changes only when
                                                        // the name is non-empty; otherwise it keeps its
                                                        // previous text.
                                                        if(!TextUtils.isEmpty(patientName)){
                                                            titleText.setText(getString(R.string.queue_of_, displayUtils.getInterceptedString(patientName, 3)));
                                                        }
                                                    }

                                                    papersNo = selectedPatient.getPapersNo();
                                                    relationId = selectedPatient.getRelationId();
                                                    phoneNo = selectedPatient.getPhoneNo();
                                                    cardNo = selectedPatient.getCardNo();
                                                    // The fields above must be set before this call,
                                                    // because its branch choice reads them.
                                                    callGetQueApi();

                                                    // break keeps the first match, so later patients
                                                    // with the same id are never examined.
                                                    break;
                                                }
                                            }
                                        }
                                    }

                                }
                            });

                        }
                    }
                }

            }
        }).execute();

    }

    public QueryPatientsResp queryPatients(){
        return netService.queryPatients(-1L, "", "", hospId);
    }

    /**
     * Each redirect below hides the list, shows the no-queue text and returns; only a patient who
     * passes every check reaches the network call. Example: a non-empty name, an empty ID number,
     * a hospital that supports no-ID registration and a card number set falls through to the queue
     * load.
     */
    public void callGetQueApi(){

        // With no listed patient matching the stored id there is nobody to complete or query.
        if(selectedPatient == null){
            return;
        }

        //若就诊人信息残缺，则需首先完善就诊人的信息：
        if(TextUtils.isEmpty(patientName) || TextUtils.isEmpty(papersNo)){
            // This point is reached with an empty name or ID number; when the name is empty
            // canSkipPapersNo returns false, so that case always opens the info completion screen.
            if(!canSkipPapersNo()){
                Intent intent = new Intent(NXQueueActivity.this, NXCompletePersonInfoActivity.class);
                intent.putExtra("keyPatientDto", selectedPatient);
                // COMPLETE_PERSONAL_INFO_CODE has no branch in onActivityResult; only
                // BIND_CARD_RESULT_CODE_SUCCESS or PERSON_INFO_RESULT_CODE_SUCCESS trigger a reload.
                startActivityForResult(intent, ActivityRequestCode.COMPLETE_PERSONAL_INFO_CODE);

                // The list is hidden while the user is away, so an older queue result does not
                // stay on screen for this patient.
                queueList.setVisibility(View.GONE);
                noQueueText.setVisibility(View.VISIBLE);
                return;
            }else{
                //则可继续绑定就诊卡;
                if(TextUtils.isEmpty(cardNo)){
                    Intent intent = new Intent(NXQueueActivity.this, NXBindMedCardActivity.class);
                    intent.putExtra("hospId", this.hospId);
                    // patientId and relationId are left out when null or not a valid int.
                    putIntExtra(intent, "patientId", this.patientId);
                    putIntExtra(intent, "relationID", this.relationId);
                    intent.putExtra("hospName", this.hospName);
                    intent.putExtra("patientName", this.patientName);
                    // Request code 0 returns through onActivityResult, where
                    // BIND_CARD_RESULT_CODE_SUCCESS or PERSON_INFO_RESULT_CODE_SUCCESS reloads
                    // patients.
                    startActivityForResult(intent, 0);

                    queueList.setVisibility(View.GONE);
                    noQueueText.setVisibility(View.VISIBLE);
                    return;
                }
            }
        }else{
            //未绑定就诊卡时，需先绑定就诊卡;
            if(TextUtils.isEmpty(cardNo)){
                // Name and ID number are both present but there is no card number: the same
                // bind-card redirect as above.
                Intent intent = new Intent(NXQueueActivity.this, NXBindMedCardActivity.class);
                intent.putExtra("hospId", this.hospId);
                putIntExtra(intent, "patientId", this.patientId);
                putIntExtra(intent, "relationID", this.relationId);
                intent.putExtra("hospName", this.hospName);
                intent.putExtra("patientName", this.patientName);
                startActivityForResult(intent, 0);

                queueList.setVisibility(View.GONE);
                noQueueText.setVisibility(View.VISIBLE);
                return;
            }
        }

        // Reached only with a selected patient that has a card number and either both name and ID
        // number, or a missing ID number that canSkipPapersNo allows.
        showPleaseWait();
        // The task has the same name as getQue below, which sends patientIdNumber and hospId.
        new TaskScheduler.Builder(NXQueueActivity.this, "getQue", new TaskScheduler.OnResultListener() {
            @Override
            public void onResultCreated(TaskScheduler taskScheduler) {
                // As with the patient load, only status 0 updates the view; other outcomes just
                // hide the dialog and leave the current list showing.
                hideProgressDialog();
                Object result = taskScheduler.getResult();
                if(result != null && result instanceof GetQueResp){
                    final GetQueResp resp = (GetQueResp) result;
                    RespHeader header = resp.getHeader();
                    if(header != null){
                        int status = header.getStatus();
                        if(status == 0){

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // queues is replaced on every successful load, and the adapter
                                    // is given this same list reference.
                                    queues = resp.getQueues();

                                    LogUtils.getLog().d("NXQueueActivity", "queues = " + queues);

                                    //若有排队者们：
                                    if(queues != null && queues.size() > 0){
                                        queueList.setVisibility(View.VISIBLE);
                                        noQueueText.setVisibility(View.GONE);

                                        //若队列排队者适配器不存在：
                                        if(queueAdapter == null){
                                            // The adapter casts this context to an Activity, so
                                            // the activity itself must be passed.
                                            queueAdapter = new NXQueueAdapter(queues, NXQueueActivity.this);
                                            queueList.setAdapter(queueAdapter);
                                        }else{
                                            // setData only swaps the list reference, so
                                            // notifyDataSetChanged is needed before the rows are
                                            // rebound.
                                            queueAdapter.setData(queues);
                                            queueAdapter.notifyDataSetChanged();
                                        }

                                    }else{
                                        // A null or empty list hides the RecyclerView and shows
                                        // the no-queue text.
                                        queueList.setVisibility(View.GONE);
                                        noQueueText.setVisibility(View.VISIBLE);
                                    }
                                }
                            });

                        }
                    }
                }

            }
        }).execute();

    }

    public GetQueResp getQue(){
        // patientIdNumber is 0 if no patient was ever matched and -1 for a non-numeric id; this
        // runs only after callGetQueApi has passed its checks.
        return netService.getQue(patientIdNumber, hospId);
    }

    /**
     * Integer.valueOf("12") stores the Integer 12 as the extra; null, "" or "abc" throws
     * NumberFormatException, which is logged and leaves the intent unchanged.
     */
    private static void putIntExtra(Intent intent, String name, String value){
        try{
            intent.putExtra(name, Integer.valueOf(value));
        }catch(NumberFormatException e){
            LogUtils.getLog().d("NXQueueActivity", name + " is not an int: " + value);
        }
    }

    /**
     * Both tabs restyle themselves and then run the same callGetQueApi, so the list shows the same
     * queues whichever tab is chosen.
     */
    @OnClick({R.id.layout_previous, R.id.tv_my_queue, R.id.tv_all_queues, R.id.tv_title, R.id.iv_title})
    public void queueOnClick(View view){

        switch (view.getId()){

            case R.id.layout_previous:
                finish();
                break;

            case R.id.tv_my_queue:
                myQueueTab.setBackgroundResource(R.drawable.switcher_selected);
                myQueueTab.setTextColor(whiteColor);
                allQueuesTab.setBackgroundResource(R.drawable.switcher_unselected);
                allQueuesTab.setTextColor(blueColor);

                callGetQueApi();

                break;

            case R.id.tv_all_queues:
                myQueueTab.setBackgroundResource(R.drawable.switcher_unselected_my_queue);
                myQueueTab.setTextColor(blueColor);
                allQueuesTab.setBackgroundResource(R.drawable.switcher_selected_all_queues);
                allQueuesTab.setTextColor(whiteColor);

                callGetQueApi();

                break;

            case R.id.tv_title:
            case R.id.iv_title:
                // SELECT_PATIENT_REQUEST_CODE is handled first in onActivityResult, which reloads
                // the patients.
                startActivityForResult(new Intent(NXQueueActivity.this, NXSelectPatientActivity.class), ActivityRequestCode.SELECT_PATIENT_REQUEST_CODE);
                break;

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // If data is null, getStringExtra throws; the exception is caught, and the finally block
        // still reloads the patients.
        if(ActivityRequestCode.SELECT_PATIENT_REQUEST_CODE == requestCode){
            try{
                this.patientId = data.getStringExtra("patientId");

                // The tabs are reset to the my-queue styling, the same as a click on tv_my_queue.
                myQueueTab.setBackgroundResource(R.drawable.switcher_selected);
                myQueueTab.setTextColor(whiteColor);
                allQueuesTab.setBackgroundResource(R.drawable.switcher_unselected);
                allQueuesTab.setTextColor(blueColor);

            }catch(Exception e){
            }finally{
                //不论选择就诊人后是否有就诊卡等信息缺失，都需重新查询以更新就诊人信息：
                callQueryPatientsApi();
            }
        }

        // This also runs after SELECT_PATIENT_REQUEST_CODE, so BIND_CARD_RESULT_CODE_SUCCESS or
        // PERSON_INFO_RESULT_CODE_SUCCESS there loads patients twice.
        if(resultCode == ActivityResultCode.BIND_CARD_RESULT_CODE_SUCCESS || resultCode == ActivityResultCode.PERSON_INFO_RESULT_CODE_SUCCESS){
            callQueryPatientsApi();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Umeng page tracking: the onResume and onPageStart calls here pair with onPause and
        // onPageEnd below under the same page name string, so the two must stay in step.
        MobclickAgent.onResume(NXQueueActivity.this);
        MobclickAgent.onPageStart(getString(R.string.nx_queue_activity));

    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(NXQueueActivity.this);
        MobclickAgent.onPageEnd(getString(R.string.nx_queue_activity));

    }

    /**
     * 判断在证件号码缺失时是否可继续：就诊人姓名不为空，且医院支持无身份证挂号；
     * @return true，可继续；false，需先完善就诊人信息；
     * */
    private boolean canSkipPapersNo(){

        // Only decides whether a missing ID number can be skipped; it touches no dialog.
        return !TextUtils.isEmpty(patientName) && NXHospServiceCode.NO_ID_CARD_REGISTER.isSupport(hospId);

    }

}
