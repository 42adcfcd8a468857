/*
 * Renders a chat message that carries a patient's medical record as a tappable card inside the
 * chat bubble. showMessage reads the message's parsed MedicalRecordModel, fills name, sex icon,
 * age, hospital and department into an inflated layout, and attaches it to the bubble. getAge
 * turns the birth-date string into whole years for the age label. Tapping the card starts the
 * outpatient record activity, passing the registration, hospital and patient ids as extras under
 * the REG_ID, HOSP_ID and PATIENT_ID keys.
 */
package com.telralor.tim.timchat.model;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.telralor.tim.timchat.adapter.MessageAdapter;
import com.tencent.TIMMessage;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class MedicalRecordMessage extends  NXCustomMessage<MedicalRecordModel> {
    public MedicalRecordMessage(TIMMessage message, Context mContext,
			JSONObject model) {
		super(message, mContext, model);
	}
    /**
     * Intent extra keys that the click handler uses to hand the record's ids to the target
     * activity.
     */
    public static final String REG_ID = "regId";
    public static final String HOSP_ID = "hospId";
    public static final String PATIENT_ID = "patientId";

    private MedicalRecordModel model;

    /**
     * Both format and age are fields, so they are reassigned on each showMessage call that has a
     * birth date.
     */
    private SimpleDateFormat format;

    int age;

    
    /**
     * Counts whole years from birthDay to now. A null date gives 0 and a future date gives -1, so
     * both end up as a blank age label.
     */
    public int getAge(Date birthDay) {

        int age = 0;

        Calendar birth = Calendar.getInstance();

        Calendar now = Calendar.getInstance();

        if (birthDay != null) {

            now.setTime(new Date());

            birth.setTime(birthDay);

            if (birth.after(now)) {

                age = -1;

            } else {

                age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);

                // Subtracts a year when this year's birthday has not come yet. For example, with
                // 24 calendar years between the dates, birth on day 70 and today on day 61, the
                // result is 23.
                if(now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)){

                    age  = age - 1;

                }

            }

        }

        return age;

    }


    @Override
    public void showMessage(final MessageAdapter.ChatViewHolder viewHolder,final   Context context,
    		List<Message> list) {


    	clearView(viewHolder);
		// The model is fetched once and kept in the field, so a redraw of the same message reuses
		// it.
		if(model == null){
			model =  getModel(MedicalRecordModel.class);
		}

		getBubbleView(viewHolder).setBackgroundResource(R.drawable.bg_bubble_blue);
		View view = LayoutInflater.from(context).inflate(R.layout.item_medical_record, null, false);
		TextView tvName = (TextView) view.findViewById(R.id.tv_name);
		ImageView ivSex = (ImageView) view.findViewById(R.id.iv_sex);
		TextView tvAge = (TextView) view.findViewById(R.id.tv_age);
		TextView tvHospitalName = (TextView) view.findViewById(R.id.tv_hospital_name);
		TextView tvDeptName = (TextView) view.findViewById(R.id.tv_dept_name);

		tvName.setText(model.getPatient());

		if(!TextUtils.isEmpty(model.getBornDate())){
			try {
				
				// An 8-character birth date is read as a plain date, and any other length uses the
				// 14-character date-time pattern.
				if(model.getBornDate().length() == 8){
					format = new SimpleDateFormat("yyyyMMdd");
				} else {
					format = new SimpleDateFormat("yyyyMMddHHssmm");
				}
				
				age = getAge(format.parse(model.getBornDate()));
			} catch (Exception e) {

			}
			// Only a positive age is shown, so an age of zero or a future date leaves the label
			// empty.
			if(age > 0){
				tvAge.setText(age + mContext.getString(R.string.patient_age));
			} else {
				tvAge.setText("");
			}
		} else {
			tvAge.setText("");
		}

		// Only "1" selects the male icon; any other value, including a missing one, falls through
		// to the female icon.
		if("1".equals(model.getGender())){
			ivSex.setImageResource(R.drawable.patient_man);
		} else {
			ivSex.setImageResource(R.drawable.patient_woman);
		}
		
		

		tvHospitalName.setText(model.getHospName());
		tvDeptName.setText(model.getDept());

		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				
				// Each id is added only when present, so the activity receives just the extras the
				// record actually carries.
				if(!TextUtils.isEmpty(model.getRegId())){
					intent.putExtra(REG_ID, Long.parseLong(model.getRegId()));
				}
				
				if(!TextUtils.isEmpty(model.getHospId())){
					intent.putExtra(HOSP_ID, Integer.parseInt(model.getHospId()));
				}

				if(model.getPatientId()>0){
					intent.putExtra(PATIENT_ID, model.getPatientId());
				}

				// The target activity is named by its full class name rather than by a class
				// reference.
				intent.setClassName(mContext,
						"com.neusoft.niox.main.treatment.medicaloutputpatient.NXMedicalOutputPatientActivity");
						mContext.startActivity(intent);
			}
		});

        getBubbleView(viewHolder).setBackgroundResource(R.drawable.gray_an);
        getBubbleView(viewHolder).addView(view);
        //底部状态栏
        showStatus(viewHolder);
    }
}
