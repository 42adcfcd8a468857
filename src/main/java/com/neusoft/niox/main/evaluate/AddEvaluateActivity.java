/*
 * Screen for evaluating one visit: the user rates the doctor's attitude and skills and the
 * hospital environment, writes free text for the doctor and for the hospital, and may pick a visit
 * duration. It then submits all of this as one evaluation request. The static start method packs
 * ids and display data into intent extras, and the rest of the class reads them back. onCreate
 * inflates and injects the views, wires the rating bars and fills the doctor header. commit reads
 * the extras, the ratings, both text fields and selectedDuration, which the duration picker sets.
 * It sends the request on an io thread, and on success sets result 888 and finishes.
 */
package com.neusoft.niox.main.evaluate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatRatingBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.aigestudio.wheelpicker.WheelPicker;
import com.joooonho.SelectableRoundedImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.utils.wheelpicker.NDataWheelPicker;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.req.AddEvaluationReq;
import com.telralor.api1.tf.resp.AddEvaluationResp;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class AddEvaluateActivity extends NXBaseActivity
{
    @ViewInject(R.id.photo)
    SelectableRoundedImageView photo;

    @ViewInject(R.id.name)
    TextView name;

    @ViewInject(R.id.department)
    TextView department;

    @ViewInject(R.id.shanchang)
    TextView shanchang;


    /**
     * The three bars feed attitude (rb), skills (rb2) and environment (rb3) in commit; each bar's
     * listener writes a grade label into value, value2 or value3.
     */
    @ViewInject(R.id.rb)
    AppCompatRatingBar rb;

    @ViewInject(R.id.rb2)
    AppCompatRatingBar rb2;

    @ViewInject(R.id.rb3)
    AppCompatRatingBar rb3;

    @ViewInject(R.id.value)
    TextView value;

    @ViewInject(R.id.value2)
    TextView value2;

    @ViewInject(R.id.value3)
    TextView value3;

    /**
     * et holds the doctor evaluation and et2 the hospital evaluation; the label chips in
     * onViewClick append text to them.
     */
    @ViewInject(R.id.et)
    private EditText et;

    @ViewInject(R.id.et2)
    private EditText et2;

    private NDataWheelPicker durationPicker;
    private List<String> durationArray;
    /**
     * -1 means no duration chosen, and commit then leaves durationMinute unset; otherwise it is
     * the picker position, 0 to 7.
     */
    private int selectedDuration = -1;

    @ViewInject(R.id.time_tab)
    private TextView timeTab;

     public void back(View view){
        finish();
    }

    /**
     * Shows the waiting dialog, then builds and sends the request on an io thread; onNext, onError
     * or onCompleted on the main thread closes the dialog.
     */
    public void commit(View view){
        showWaitingDialog();
        Observable.create(new Observable.OnSubscribe<AddEvaluationResp>() {
            @Override
            public void call(Subscriber<? super AddEvaluationResp> subscriber) {
                try {
                    AddEvaluationResp resp = null;
                    AddEvaluationReq req = new AddEvaluationReq();
                    Intent intent = getIntent();
                    // Missing extras fall back to -1, so a screen not opened through start sends
                    // -1 ids.
                    req.setDoctorId(intent.getLongExtra("doctorId",-1l));//doctorId
                    // The float rating is truncated to an int, so 3.5 stars is sent as 3.
                    req.setAttitude((int)rb.getRating());//attitude
                    req.setSkills((int)rb2.getRating());//skills
                    req.setDoctorEvaluation(et.getText().toString());//doctorEvaluation

                    req.setHospitalId(intent.getIntExtra("hospitalId",-1));//hospitalId
                    req.setEnvironment((int)rb3.getRating());//environment
                    // Position 0 gives 60 minutes; position 2 gives 60*(2+1) = 180 minutes.
                    if(selectedDuration!=-1){
                        req.setDurationMinute(60*(selectedDuration+1));
                    }
                    req.setHospitalEvaluation(et2.getText().toString());
                    req.setPatientId(intent.getLongExtra("patientId",-1l));//patientId
                    req.setEvaluationType(1);//evaluationType
                    req.setBizId(intent.getStringExtra("bizId"));//bizId
                    req.setAppointType(intent.getIntExtra("appointType",-1));//appointType
                    // Blocking network call, which is why the whole request runs inside the
                    // io-scheduled Observable.
                    resp = netService.addEvaluation(req);

                    if (resp != null) {
                        RespHeader header = resp.getHeader();
                        if (header != null&&header.getStatus() == 0) {
                            if(subscriber!=null&&!subscriber.isUnsubscribed()) {
                                subscriber.onNext(resp);
                                subscriber.onCompleted();
                                return;
                            }
                        }
                    }
                    // Reached on a null response, a null header or a non-zero status; the
                    // subscriber gets onError with a generic throwable, and the toast in onError is the
                    // only failure message.
                    if(!subscriber.isUnsubscribed()) {
                        subscriber.onError(new RuntimeException());
                        subscriber.onCompleted();
                    }else {
                        // The subscriber has already unsubscribed, so no callback will close the
                        // dialog; it is hidden here and the error toast is shown directly.
                        hideWaitingDialog();
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.neterr),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e) {
                    // Any exception while reading the views or calling the service goes to
                    // onError, which shows the network error toast.
                    if(!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                        subscriber.onCompleted();
                    }
                    hideWaitingDialog();
                }
            }
        }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddEvaluationResp>() {

                    @Override
                    public void onCompleted() {
                        hideWaitingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideWaitingDialog();
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.neterr),
                                Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(AddEvaluationResp initResp) {
                          Toast.makeText(AddEvaluateActivity.this, "评价成功",
                                Toast.LENGTH_SHORT).show();
                        // EvaluateActivity starts this screen with request code 789 and reloads
                        // its list only when it gets 789 together with 888.
                        AddEvaluateActivity.this.setResult(888);
                        AddEvaluateActivity.this.finish();
                    }

                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // setRatingBarChangeListener also calls setContentView and ViewUtils.inject, so it must
        // run first; doctorInfoInjectView uses the injected views.
        setRatingBarChangeListener();
        doctorInfoInjectView();
    }

    private void doctorInfoInjectView() {
        Intent intent = getIntent();

        String headUrl = intent.getStringExtra("photo");
        // Without a gender extra the male placeholder is used.
        boolean gender = intent.getBooleanExtra("gender", true);
        int placeholderRes = gender ? R.drawable.doctor_man :
                R.drawable.doctor_woman;
        photo.setImageResource(placeholderRes);
        // The placeholder is set first so a missing or failing URL still shows a gender image;
        // Glide is only called for a non-empty URL.
        if (!TextUtils.isEmpty(headUrl)) {

            Glide.with(this).load(headUrl).placeholder(placeholderRes).error(placeholderRes).into(photo);
        }

        String nameStr = intent.getStringExtra("name");
        name.setText(nameStr);

        String department = intent.getStringExtra("department");
        this.department.setText(department);

        String shanchang = intent.getStringExtra("shanchang");
        // An empty shanchang leaves the view with its layout text; otherwise the prefix is added
        // unless the text already starts with it.
        if(!TextUtils.isEmpty(shanchang)){
            if(!shanchang.startsWith("擅长")){
                shanchang = "擅长：" + shanchang;
            }
            this.shanchang.setText(shanchang);
        }
    }

    /**
     * Label chips append their own text plus a comma to an evaluation field; the time row opens
     * the duration picker.
     */
    @OnClick({R.id.time,R.id.label,R.id.label2,R.id.label3,R.id.label4,
            R.id.label5,R.id.label6,R.id.label7,R.id.label8,})
    public void onViewClick(View view){
          switch (view.getId()){
              case R.id.label:
              case R.id.label2:
              case R.id.label3:
              case R.id.label4:
              {
                  TextView tv = (TextView) view;
                  // Starting from empty, tapping chips "A" then "B" gives "A,B,".
                  et.setText(et.getText().toString()+tv.getText()+",");
              }
                    break;
              case R.id.label5:
              case R.id.label6:
              case R.id.label7:
              case R.id.label8:
              {
                  TextView tv = (TextView) view;
                  et2.setText(et2.getText().toString()+tv.getText()+",");
              }
                  break;
              case R.id.time:{
                  showDurationPicker();
              }
                  break;
          }
    }

    private void setRatingBarChangeListener(){
        setContentView(R.layout.activity_evaluate_add);
        ViewUtils.inject(this);
        rb.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            // The rating is truncated to an int, so only whole star values pick a label; 0 leaves
            // the previous label unchanged.
            setRatingText(value,(int) rating);
            }
        });
        rb2.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            setRatingText(value2,(int) rating);
            }
        });
        rb3.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            setRatingText(value3,(int) rating);
            }
        });
    }

    /**
     * 显示时长选择器
     */
    private void showDurationPicker() {
         // The eight entries are built once; position n stands for n+1 hours, matching the minute
         // calculation in commit.
         if(durationArray==null){
              durationArray = new ArrayList<>();
              durationArray.add("1小时");
              durationArray.add("2小时");
              durationArray.add("3小时");
              durationArray.add("4小时");
              durationArray.add("5小时");
              durationArray.add("6小时");
              durationArray.add("7小时");
              durationArray.add("8小时");
         }
        if (durationPicker == null) {
            // The picker is created once and reused, so its listeners keep writing to the same
            // selectedDuration and timeTab.
            durationPicker = new NDataWheelPicker(this, durationArray,
                    new WheelPicker.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(WheelPicker picker, Object data, int position) {
                            // Selection takes effect as soon as the wheel stops, before the user
                            // confirms.
                            selectedDuration = position;
                            timeTab.setText(durationArray.get(position));
                        }
                    }, new NDataWheelPicker.OnHeaderClickListener() {

                @Override
                public void onCancel() {
                    // Cancel clears the choice so commit omits the duration, and resets the tab
                    // text.
                    selectedDuration = -1;
                    timeTab.setText("选择时长");
                    durationPicker.dismiss();
                }

                @Override
                public void onSure() {
                    // Confirming only dismisses; the value stored by onItemSelected stays.
                    durationPicker.dismiss();
                }
            });
        }
        durationPicker.show();
    }

    /**
     * All ids and display fields travel as extras that commit and doctorInfoInjectView read back
     * under the same keys.
     */
    public static void start(Activity context,long doctorId,int hospitalId,long patientId,String bizId,int appointType,String photo,boolean gender,
                             String name,String department,String shanchang){
        Intent intent = new Intent(context,AddEvaluateActivity.class);
        intent.putExtra("doctorId",doctorId);
        intent.putExtra("hospitalId",hospitalId);
        intent.putExtra("patientId",patientId);
        intent.putExtra("bizId",bizId);
        intent.putExtra("appointType",appointType);
        intent.putExtra("name",name);
        intent.putExtra("department",department);
        intent.putExtra("shanchang",shanchang);

        intent.putExtra("photo",photo);
        intent.putExtra("gender",gender);
        // Request code 789 is the one EvaluateActivity.onActivityResult checks for.
        context.startActivityForResult(intent,789);
    }

    /**
     * 设置显示文字
     * @param value
     * @param rating
     */
    private void setRatingText(TextView value ,int rating){
        String v;
        // Ratings 1 to 5 map to the five labels; any other value returns without touching the
        // view.
        switch (rating){
            case 1:
                v = "非常差";
                break;
            case 2:
                v = "较差";
                break;
            case 3:
                v = "一般";
                break;
            case 4:
                v = "较满意";
                break;
            case 5:
                v = "非常满意";
                break;
            default:
                return;
        }
        value.setText(v);
    }
}
