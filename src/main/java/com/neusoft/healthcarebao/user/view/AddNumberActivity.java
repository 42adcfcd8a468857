/*
 * Collects and saves a new family member as a patient of the logged-in user. onInit reads the
 * relation icon, name and id and the caller's gender from the intent, and preselects the sex
 * spinner. onLoadData stores the user id from settings. The action bar's save action runs a chain
 * of checks, then saveUser fills the shared dto on a worker thread, calls addPatient and reports
 * back through handler. What 2 means success: the screen may store the new patient as default and
 * closes itself and the selection screens. Any other code shows an error toast.
 */
package com.neusoft.healthcarebao.user.view;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.user.controller.IUserService;
import com.neusoft.healthcarebao.user.model.PatientInfoDto;
import com.telralor.logic.utils.ValidateIdentification;
import com.neusoft.util.ValidateUiInputType;
import com.neusoft.util.ValidateUiIput;
import com.neusoft.widget.ActionBar;

import org.apache.commons.lang.StringUtils;

public class AddNumberActivity extends HealthcarebaoNetworkActivity{

    private EditText person_name;
    private EditText person_IDcard;
    private EditText person_age;
    private EditText person_phone;
    private Spinner spinner_sex;
    private EditText person_healthnumber;
    private EditText person_height;
    private EditText person_weight;
    private EditText person_allergyhistory;
    private EditText person_majordisease;
    private EditText person_familyhistory;
    private ImageView img_relation_icon;
    private TextView person_relative;
    private CheckBox m_choose;
    private ProgressDialog progressDialog;
    /**
     * Shared between the worker thread, which fills it and then replaces it with the service's
     * reply, and the handler, which reads the new patient id or the error message from that reply.
     */
    private PatientInfoDto dto = new PatientInfoDto();
    private String userId;
    private String relation_id;
    /**
     * Created without a Looper argument while the activity is built, so it binds to that thread's
     * Looper and handleMessage can update views and finish activities.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Sent only when addPatient returned with both error code and error message empty.
            if (msg.what==2) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                Toast.makeText(AddNumberActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                // When the default box is ticked, the returned patient id is saved under
                // defaultPatientId, and the patient-selection screen held in its static field is
                // closed if it is open.
                if (m_choose.isChecked()) {
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString("defaultPatientId", dto.getPatientId());
                    editor.commit();
                    if (SelectPatientActivity.activity != null) {
                        SelectPatientActivity.activity.finish();
                    }
                }
                // The relation-choice screen is closed through its static field whether or not the
                // default box was ticked.
                if (ChooseFamilyRelationActivity.activity!=null) {
                    ChooseFamilyRelationActivity.activity.finish();
                }
                AddNumberActivity.this.finish();
            } else {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                // A text in msg.obj, such as the failure string posted on an exception, takes
                // priority; the empty message 1 posted for a service error falls back to the
                // reply's errMsg.
                Toast.makeText(AddNumberActivity.this, msg.obj != null ? msg.obj.toString() : dto.getErrMsg(), Toast.LENGTH_SHORT).show();
            }
   	 }
    };
    @Override
    protected int onGetLayout() {
        return R.layout.add_number;
    }

    @Override
    protected void onInit() {
        initActionBar();
        spinner_sex = (Spinner)findViewById(R.id.spinner_sex);
        person_name = (EditText)findViewById(R.id.person_name);
        person_IDcard = (EditText)findViewById(R.id.person_IDcard);
        person_age = (EditText)findViewById(R.id.person_age);
        person_phone = (EditText)findViewById(R.id.person_phone);
        person_healthnumber = (EditText)findViewById(R.id.person_healthnumber);
        person_height = (EditText)findViewById(R.id.person_height);
        person_weight = (EditText)findViewById(R.id.person_weight);
        person_allergyhistory = (EditText)findViewById(R.id.person_allergyhistory);
        person_majordisease = (EditText)findViewById(R.id.person_majordisease);
        person_familyhistory = (EditText)findViewById(R.id.person_familyhistory);
        m_choose = (CheckBox)findViewById(R.id.m_choose);
        img_relation_icon = (ImageView)findViewById(R.id.img_relation_icon);
        person_relative = (TextView)findViewById(R.id.person_relative);

        // Falls back to 0 when the extra is absent.
        int relation_icon=this.getIntent().getIntExtra("relation_icon", 0);
        String relation_name=this.getIntent().getStringExtra("relation_name");
        String selfGender=this.getIntent().getStringExtra("selfGender");
        relation_id=this.getIntent().getStringExtra("relation_id");

        person_relative.setText(relation_name);
        // Female relations always select index 1. Otherwise the spinner is set only when
        // selfGender is "1": a spouse gets index 1 and any other relation gets 0, so "配偶" with
        // selfGender "1" selects 1. relation_name must be present, while selfGender is read only
        // for the other relations.
        if (relation_name.equals("女儿") || relation_name.equals("姐妹") || relation_name.equals("妈妈")) {
            spinner_sex.setSelection(1);
        } else if (selfGender.equals("1")) {
            if (relation_name.equals("配偶")) {
                spinner_sex.setSelection(1);
            } else {
                spinner_sex.setSelection(0);
            }
        }
        img_relation_icon.setBackgroundDrawable(getResources().getDrawable(
              relation_icon));

    }

    private void initActionBar(){
        ActionBar actionBar = (ActionBar)findViewById(R.id.ab_title);
        actionBar.setTitle("添加成员");
        actionBar.setLeftAction(new ActionBar.BackAction() {
            @Override
            public void performAction(View view) {
                AddNumberActivity.this.finish();
            }
        });
        // The save button has no drawable (0) and shows the text "保存"; tapping it runs the
        // validation chain.
        actionBar.setHomeAction(new ActionBar.Action() {
            @Override
            public int getDrawable() {
                return 0;
            }

            @Override
            public String getText() {
                return "保存";
            }

            @Override
            public void performAction(View view) {
                ValidateUiIput vu = new ValidateUiIput(AddNumberActivity.this);
                //初始数据验证
                if (StringUtils.isBlank(person_name.getText() + "") || StringUtils.isBlank(person_IDcard.getText() + "") || StringUtils.isBlank(person_phone.getText() + "")) {
                    Toast.makeText(AddNumberActivity.this, "请输入完整信息", Toast.LENGTH_SHORT).show();
                } else {
                    // The checks run in order and stop at the first failure, so only one toast
                    // appears, and saveUser runs only when all of them pass.
                    if (!ValidateIdentification.validate(person_IDcard.getText() + "")) {
                        Toast.makeText(AddNumberActivity.this, "身份证号不正确", Toast.LENGTH_SHORT).show();
                    } else if (!vu.validatePhone(person_phone, ValidateUiInputType.phone, person_phone.getText() + "")) {
                        Toast.makeText(AddNumberActivity.this, "手机号不正确", Toast.LENGTH_SHORT).show();
                    } else if (!checkSex()) {
                        Toast.makeText(AddNumberActivity.this, "身份证号与性别不符", Toast.LENGTH_SHORT).show();
                    } else {
                        saveUser();
                    }
                }
            }
        });
    }

    /**
     * For relation ids "8", "9" and "10" the check always passes. For any other id, the sex that
     * PatientInfoDto.getSexName derives from the ID number must equal the spinner's selected text
     * exactly.
     */
    private boolean checkSex(){
    	boolean checked;
    	if (relation_id.equals("8") || relation_id.equals("9") || relation_id.equals("10")) {
			checked = true;
		} else {
	        if(PatientInfoDto.getSexName(person_IDcard.getText() + "").equals(spinner_sex.getSelectedItem().toString())){
	            checked = true;
	        }else{
	            checked = false;
	        }
		}
    	return checked;
    }

    private void saveUser(){
        // The dialog is indeterminate and not cancelable. The key listener below still lets Back
        // dismiss it, but the save thread keeps running; the handler then finds progressDialog
        // null and only shows the toast.
        progressDialog= ProgressDialog.show(this, "提示", "请稍候...", true, false);
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                }
                return false;
            }
        });
        Thread thread=	new Thread(new Runnable() {
            public void run() {
                try {
                    IUserService userService = app.getServiceFactory().CreateUserService();
                    dto.setRelationId(relation_id);
                    dto.setUserId(userId);
                    dto.setName(person_name.getText()+"");
                    dto.setPapersNo(person_IDcard.getText()+"");
                    dto.setAge(person_age.getText()+"");
                    dto.setPhoneNo(person_phone.getText()+"");
                    // Every added patient is saved with papers type "1".
                    dto.setPapersTypeId("1");
                    dto.setMedInsureance(person_healthnumber.getText()+"");
                    dto.setStature(person_height.getText()+"");
                    dto.setWeight(person_weight.getText()+"");
                    dto.setAllergicHistory(person_allergyhistory.getText()+"");
                    dto.setCriticalIllness(person_majordisease.getText()+"");
                    dto.setFamilyHistory(person_familyhistory.getText()+"");
                    // The reply replaces dto, so the handler sees the returned patient id and
                    // error fields, not the form values.
                    dto=userService.addPatient(dto);
                    // Success needs both fields empty; a non-empty code or message alone counts as
                    // failure.
                    if (StringUtils.isEmpty(dto.getErrCode()) && StringUtils.isEmpty(dto.getErrMsg())) {
						Message msg=new Message();
						msg.what=2;
						msg.obj=dto;
                        handler.sendMessage(msg);
	    			} else {
	    				handler.sendEmptyMessage(1);
	    			}
				} catch (Exception e) {
					e.printStackTrace();
					// The text travels in msg.obj, so the handler shows it instead of the dto's
					// errMsg.
					handler.sendMessage(handler.obtainMessage(1, "添加失败"));
				}
            }
        });
        thread.start();
    }

    @Override
    protected void onLoadData() throws NetworkException {
        // The user id is empty when none is stored; saveUser sends whatever this holds.
        this.userId = settings.getString("userId", "");
    }

    @Override
    protected void onHandleMessage(Message msg) {
    }
}
