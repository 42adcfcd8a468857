/*
 * Shows and edits one family member's health-card record, and can also delete that member or
 * change their relation. onInit reads the patient, relation and gender from the launching intent
 * and the user and default patient from settings, then binds the views. onLoadData queries the
 * patient and, when a row comes back, onHandleMessage fills the form from it and locks identity
 * fields once cards are bound. Saving, deleting and opening the card list each run a network call
 * on a new thread and report back through handler, handler1 or a posted Runnable on the UI thread.
 * The fields dto and relationId are shared by the UI thread, these worker threads and the relation
 * chooser's result.
 */
package com.neusoft.healthcarebao.user.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.user.controller.IUserService;
import com.neusoft.healthcarebao.user.model.PatientInfoDto;
import com.neusoft.util.RelationShip;
import com.telralor.logic.utils.ValidateIdentification;
import com.neusoft.util.ValidateUiInputType;
import com.neusoft.util.ValidateUiIput;
import com.neusoft.widget.ActionBar;
import com.telralor.api1.tf.req.RemovePatientReq;
import com.telralor.api1.tf.resp.RemovePatientResp;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Handles clicks for the checkbox and the sex, card and relation rows, but onClick branches only
 * on the card row and the relation row.
 */
public class HealthyCardActivity extends HealthcarebaoNetworkActivity implements android.view.View.OnClickListener{
	
	/**
	 * Comes from the intent extra "patientId"; it is sent with every save, parsed to a long for
	 * deletion and passed on to the card list.
	 */
	private String patientId;
	private String userId;
	private EditText person_name;
	private EditText person_IDcard;
	private EditText person_age;
	private EditText person_phone;
	private EditText person_healthnumber;
	private TextView person_patientIDcard;
	private EditText person_height;
	private EditText person_weight;
	private EditText person_allergyhistory;
	private EditText person_majordisease;
	private EditText person_familyhistory;
	private TextView person_relative;
	private Button delete;
	private RelativeLayout person_relativerl;
	private RelativeLayout person_sexrl;
	private RelativeLayout person_patientIDcardrl;
	private Spinner spinner_sex;
	private ProgressDialog progressDialog;
	private ImageView relation_icon;
	private LinearLayout checkboxrl;
	private CheckBox m_choose;
	/**
	 * Compared with patientId in onInit to decide whether the "set as default" checkbox is shown.
	 */
	private String defaultPatientId;
	
	/**
	 * Starts empty, is replaced by the first queried row in onHandleMessage, and is replaced again
	 * by the modifyPatient response, whose error text and patient id the handler reads.
	 */
	PatientInfoDto dto = new PatientInfoDto();
	private String patientName;
	/**
	 * Forwarded unchanged to the relation chooser as its "gender" extra.
	 */
	private String selfGender = "";
	@Override
	protected int onGetLayout() {
		return R.layout.healthy_card;
	}
	@Override
	protected void onInit() {
			initActionBar();
			patientId= this.getIntent().getStringExtra("patientId");
			relationId = this.getIntent().getStringExtra("relationId");
			selfGender = this.getIntent().getStringExtra("gender");
			userId = settings.getString("userId", "");
			defaultPatientId = settings.getString("defaultPatientId", "");
			checkboxrl = (LinearLayout) this.findViewById(R.id.checkboxrl);
			m_choose = (CheckBox) this.findViewById(R.id.m_choose);
			delete = (Button) findViewById(R.id.delete);
			// Relation id "1" hides the delete button, and onClick also refuses to change that
			// relation.
			if(relationId.equals("1")){
				delete.setVisibility(View.GONE);
			}
			// Deletion happens only from the dialog's confirm button; cancel just dismisses the
			// dialog.
			delete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(final View v) {
					new AlertDialog.Builder(HealthyCardActivity.this).setTitle("提示").setMessage("是否删除家庭成员？").
					setNegativeButton("取消", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}

					}).setPositiveButton("确认", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							deleteFamilyMember(v);
						}
					}).show();
				}
			});
			// 判断该就诊人是否为默认就诊人，如果是则隐藏默认设置
			if (patientId.equals(defaultPatientId)) {
				checkboxrl.setVisibility(View.GONE);
			} else {
				checkboxrl.setVisibility(View.VISIBLE);
				m_choose.setChecked(false);
			}
			person_relative = (TextView) this.findViewById(R.id.person_relative);
			person_name = (EditText) this.findViewById(R.id.person_name);
			person_IDcard = (EditText) this.findViewById(R.id.person_IDcard);
			person_age = (EditText) this.findViewById(R.id.person_age);
			person_phone = (EditText) this.findViewById(R.id.person_phone);
			person_healthnumber = (EditText) this.findViewById(R.id.person_healthnumber);
			person_patientIDcard = (TextView) this.findViewById(R.id.person_patientIDcard);
			person_height = (EditText) this.findViewById(R.id.person_height);
			person_weight = (EditText) this.findViewById(R.id.person_weight);
			person_allergyhistory = (EditText) this.findViewById(R.id.person_allergyhistory);
			person_majordisease = (EditText) this.findViewById(R.id.person_majordisease);
			person_familyhistory = (EditText) this.findViewById(R.id.person_familyhistory);
			relation_icon=(ImageView) this.findViewById(R.id.relation_icon);
			person_relativerl = (RelativeLayout) this.findViewById(R.id.person_relativerl);
			person_sexrl = (RelativeLayout) this.findViewById(R.id.person_sexrl);
			person_patientIDcardrl = (RelativeLayout) this.findViewById(R.id.person_patientIDcardrl);
			spinner_sex = (Spinner)findViewById(R.id.spinner_sex);
			// The checkbox's checked state is read only after a successful save, when it decides
			// whether the default patient id is stored.
			m_choose.setOnClickListener(this);
			person_sexrl.setOnClickListener(this);
			person_patientIDcardrl.setOnClickListener(this);
			person_relativerl.setOnClickListener(this);
			
	}
	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("健康卡");
		actionBar.setLeftAction(new ActionBar.BackAction() {

			@Override
			public void performAction(View view) {

				HealthyCardActivity.this.finish();
			}
		});
		actionBar.setHomeAction(new ActionBar.Action() {
			
			@Override
			public void performAction(View view) {
				ValidateUiIput vu = new ValidateUiIput(HealthyCardActivity.this);
				// Checks run in order and the first failure shows its toast and stops. Name, ID
				// number and phone must all be non-blank, then the ID must validate, then the
				// phone, then the sex must match; only when all pass is saveUser called.
				if(!StringUtils.isBlank(person_name.getText() + "") && !StringUtils.isBlank(person_IDcard.getText() + "") && !StringUtils.isBlank(person_phone.getText() + "")){
					if(!ValidateIdentification.validate(person_IDcard.getText() + "")){
						Toast.makeText(HealthyCardActivity.this, "身份证号不正确", Toast.LENGTH_SHORT).show();
					}else if(!vu.validatePhone(person_phone, ValidateUiInputType.phone, person_phone.getText()+ "")){
						Toast.makeText(HealthyCardActivity.this, "手机号不正确", Toast.LENGTH_SHORT).show();
					}else if(!checkSex()){
						Toast.makeText(HealthyCardActivity.this, "身份证号与性别不符", Toast.LENGTH_SHORT).show();
					}else{
						saveUser();
					}
				}else{
					Toast.makeText(HealthyCardActivity.this, "请输入完整信息", Toast.LENGTH_SHORT).show();
				}
			}
			
			@Override
			public int getDrawable() {
				
				return 0;
			}
			
			@Override
			public String getText() {
				
				return "保存";
			}
		});
	}
	
	/**
	 * Returns true without any check for relation ids "8", "9" and "10". For any other relation,
	 * the sex name that PatientInfoDto derives from the ID number must equal the spinner's
	 * selected item text.
	 */
	private boolean checkSex(){
		boolean re = false;
		if(relationId.equals("8") || relationId.equals("9") || relationId.equals("10")){
			re = true;
		}else{
			String gender = PatientInfoDto.getSexName(person_IDcard.getText() + "");
			if(gender.equals(spinner_sex.getSelectedItem().toString())){
				re = true;
			}
		}
			
		return re;
	}
	private void saveUser(){
		// The dialog is indeterminate and not cancelable, so the back key is caught below instead.
		// Dismissing it there does not stop the worker thread, so every later dismiss checks for
		// null first.
		progressDialog = ProgressDialog.show(HealthyCardActivity.this, "提示", "请稍候...", true,
				false);
		progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface arg0, int keyCode,
					KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (progressDialog != null) {
						progressDialog.dismiss();
						progressDialog = null;
					}
				}
				// Returning false lets the back key keep its normal handling after the dialog is
				// dismissed.
				return false;
			}
		});
		// The form is read on this worker thread, and all of its text, plus fixed papers type "1",
		// is copied into the shared dto before modifyPatient is called.
		Thread thread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					IUserService userService = app.getServiceFactory().CreateUserService();
					dto.setName(person_name.getText() + "");
					dto.setRelationId(relationId +"");
					dto.setPapersNo(person_IDcard.getText() + "");
					dto.setPhoneNo(person_phone.getText() + "");
					dto.setMedInsureance(person_healthnumber.getText() + "");
					dto.setStature(person_height.getText() + "");
					dto.setWeight(person_weight.getText() + "");
					dto.setAllergicHistory(person_allergyhistory.getText() + "");
					dto.setCriticalIllness(person_majordisease.getText() + "");
					dto.setFamilyHistory(person_familyhistory.getText() + "");
					dto.setUserId(userId);
					dto.setPatientId(patientId);
					dto.setPapersType("1");
					dto.setPapersTypeId("1");
					// dto is overwritten with the response, so the handler and the card-list
					// branch see the server's copy.
					dto = userService.modifyPatient(dto);
					// Success needs both errCode and errMsg to be empty. StringUtils.isEmpty
					// counts null as empty, so a response with neither field set counts as
					// success.
					if(StringUtils.isEmpty(dto.getErrCode()) && StringUtils.isEmpty(dto.getErrMsg())){
						Message msg = new Message();
						msg.what = 2;
						msg.obj = dto;
						handler.sendMessage(msg);
					}else{
						// This message carries no obj, so the handler's toast falls back to the
						// error message in the response dto.
						handler.sendEmptyMessage(1);
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Here obj holds the failure text, which the handler shows instead of dto's
					// error message.
					handler.sendMessage(handler.obtainMessage(1, "修改失败"));
				}
			}
		});
		thread.start();
	}
	/**
	 * Created when the activity is constructed, so its messages run on that thread's looper; what
	 * 2 means saved and what 1 means failed.
	 */
	Handler handler = new Handler(){              
		public void handleMessage(Message msg) {             
		        if(msg.what==2){
		        	if (progressDialog != null) {
						progressDialog.dismiss();
						progressDialog = null;
					}
		        	Toast.makeText(HealthyCardActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
		        	// The default patient is stored only after a successful save with the box
		        	// checked, using the patient id from the response.
		        	if(m_choose.isChecked()){
						SharedPreferences.Editor editor = settings.edit();
						editor.putString("defaultPatientId", dto.getPatientId());
						editor.commit();
					}
		        	HealthyCardActivity.this.finish();
		        	
		        } else if (msg.what == 1) {
		        	if (progressDialog != null) {
						progressDialog.dismiss();
						progressDialog = null;
					}
					Toast.makeText(HealthyCardActivity.this, msg.obj != null ? msg.obj.toString() : dto.getErrMsg(), Toast.LENGTH_SHORT).show();
				} 
		}        
	};  
	/**
	 * Set from the intent, then overwritten by the loaded row and by any relation picked in the
	 * chooser.
	 */
	String relationId;
	List<PatientInfoDto> list;
	@Override
	protected void onLoadData() throws NetworkException {
     
       IUserService userService = app.getServiceFactory().CreateUserService();
       // Queries by patient and user with the three remaining filters empty. An empty list sends
       // no message, so the form stays blank.
       list = userService.queryPatients(patientId, userId, "", "", "");
        if(list.size() != 0){
        	setMessage(1);
        }
       
	}
	@Override
	protected void onHandleMessage(Message msg) {
		if(msg.what == 1)
		{
			dto = list.get(0);
			
			// Error codes "-3" and "-4" send the user to LoginActivity instead of filling the
			// form; deletion checks the same two statuses.
			if(!dto.getErrCode().equals("-3") && !dto.getErrCode().equals("-4")){
			relationId = dto.getRelationId();
			// relationId must be numeric here; its int value selects the RelationShip whose name
			// is shown.
			person_relative.setText(RelationShip.parseById(Integer.parseInt(relationId)).getName());
			if(relationId.equals("1")){
				if(list.get(0).getGender().equals("0"))
					relation_icon.setBackgroundResource(R.drawable.family_sister);
				else
					relation_icon.setBackgroundResource(R.drawable.family_brother);
			}else if(relationId.equals("2")){
				relation_icon.setBackgroundResource(R.drawable.family_mother);
			}else if(relationId.equals("3")){
				relation_icon.setBackgroundResource(R.drawable.family_father);
			}else if(relationId.equals("4")){
				relation_icon.setBackgroundResource(R.drawable.family_brother);
			}else if(relationId.equals("5")){
				relation_icon.setBackgroundResource(R.drawable.family_sister);
			}else if(relationId.equals("6")){
				relation_icon.setBackgroundResource(R.drawable.family_son);
			}else if(relationId.equals("7")){
				relation_icon.setBackgroundResource(R.drawable.family_daughter);
			}else if(relationId.equals("8") || relationId.equals("9") || relationId.equals("10")){
				if(dto.getGender().equals("0"))
					relation_icon.setBackgroundResource(R.drawable.family_sister);
				else
					relation_icon.setBackgroundResource(R.drawable.family_brother);
			}else if(relationId.equals("11")){
				if(list.get(0).getGender().equals("0"))
					relation_icon.setBackgroundResource(R.drawable.family_sister);
				else if(list.get(0).getGender().equals("1"))
					relation_icon.setBackgroundResource(R.drawable.family_brother);
			}
			// Gender "0" selects spinner position 1, and any other value selects position 0.
			if(dto.getGender().equals("0"))
				spinner_sex.setSelection(1);
			else
				spinner_sex.setSelection(0);
			person_name.setText(dto.getName());
			patientName = dto.getName();
			person_IDcard.setText(dto.getPapersNo());
			person_age.setText(dto.getAge());
			person_phone.setText(dto.getPhoneNo());
			person_healthnumber.setText(dto.getMedInsureance());
			// A count of "0" shows the placeholder text; otherwise the count gets a suffix, for
			// example "2" becomes "2张".
			if(dto.getCardCount().equals("0")){
				person_patientIDcard.setText("暂无");
			}else{
				person_patientIDcard.setText(dto.getCardCount() + "张");
			}
			person_height.setText(dto.getStature());
			person_weight.setText(dto.getWeight());
			person_allergyhistory.setText(dto.getAllergicHistory());
			person_majordisease.setText(dto.getCriticalIllness());
			person_familyhistory.setText(dto.getFamilyHistory());
			// Once data is loaded, the relation row no longer takes clicks.
			person_relativerl.setClickable(false);
			// With at least one bound card, for example a count of "1", name, ID number and sex
			// become read-only; this needs getCardCount to be numeric.
			if(Integer.parseInt(dto.getCardCount()) > 0){
				person_name.setEnabled(false);
				person_IDcard.setEnabled(false);
				spinner_sex.setEnabled(false);
			}
			}else{
				Intent intent = new Intent(HealthyCardActivity.this,LoginActivity.class);
				startActivity(intent);
			}
		}

	}
	@Override
	public void onClick(View v) {
		int view_id = v.getId();
		// relationId falls back to the loaded dto only when it is unset, so a relation picked
		// in onActivityResult that has not yet been saved is kept.
		if (relationId == null) {
			relationId = dto.getRelationId();
		}
		if(view_id == R.id.person_patientIDcardrl)
		{
				// Opening the card list first saves the current form with modifyPatient so the
				// card screen sees the latest name and ID. This network call runs on a background
				// thread, and any exception skips opening the list.
				if(StringUtils.isBlank(person_name.getText() + "") || StringUtils.isBlank(person_IDcard.getText() + "")){
					Toast.makeText(HealthyCardActivity.this, "请输入完整信息", Toast.LENGTH_SHORT).show();
				}else if(!ValidateIdentification.validate(person_IDcard.getText() + "")){
					Toast.makeText(HealthyCardActivity.this, "身份证号不正确", Toast.LENGTH_SHORT).show();
				}else{
				new Thread(new Runnable() {
					@Override
					public void run() {
				try {
					IUserService userService = app.getServiceFactory().CreateUserService();
					dto.setName(person_name.getText() + "");
					dto.setRelationId(relationId +"");
					dto.setPapersNo(person_IDcard.getText() + "");
					dto.setPhoneNo(person_phone.getText() + "");
					dto.setMedInsureance(person_healthnumber.getText() + "");
					dto.setStature(person_height.getText() + "");
					dto.setWeight(person_weight.getText() + "");
					dto.setAllergicHistory(person_allergyhistory.getText() + "");
					dto.setCriticalIllness(person_majordisease.getText() + "");
					dto.setFamilyHistory(person_familyhistory.getText() + "");
					dto.setUserId(userId);
					dto.setPatientId(patientId);
					dto.setPapersType("1");
					dto.setPapersTypeId("1");
					dto = userService.modifyPatient(dto);
				// startActivity must run on the UI thread, so it is posted through handler.
				// patientName is the loaded name, not the edited field.
				handler.post(new Runnable() {
					@Override
					public void run() {
				Intent intent = new Intent(HealthyCardActivity.this,BindMedCardListActivity.class);
				intent.putExtra("patientName", patientName);
				intent.putExtra("patientId", patientId);
				startActivity(intent);
					}
				});
				} catch (Exception e) {
					
				}
					}
				}).start();
				}
		}else if(view_id == R.id.person_relativerl)
		{
			// Relation "1" cannot be changed; any other relation opens the chooser with request
			// code 99, which onActivityResult handles.
			if(relationId.equals("1")){
				Toast.makeText(this, "无法修改", Toast.LENGTH_LONG).show();
			}else{
				Intent intent = new Intent(HealthyCardActivity.this,ChooseFamilyRelationActivity.class);
				intent.putExtra("gender", selfGender);
				intent.putExtra("modify", "modify");
				startActivityForResult(intent, 99);
			}
		}
	}
	/**
	 * Runs removePatient on a worker thread. patientId must parse as a long, or the thread throws
	 * before any request is sent. Status 0 reports success through handler1. Status -3 or -4 opens
	 * LoginActivity directly from the thread. Any other status sends message 1 with no obj.
	 */
	private void deleteFamilyMember(final View v){
		Thread thread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				RemovePatientReq removePatientReq = new RemovePatientReq();
				removePatientReq.setPatientId(Long.parseLong(patientId));
				RemovePatientResp resp = (RemovePatientResp) nioxApi.requestSslService("removePatient", removePatientReq);
				if(resp.getHeader().getStatus() == 0){
					handler1.sendEmptyMessage(2);
				}else{
					if(resp.getHeader().getStatus() == -3 || resp.getHeader().getStatus() == -4){
						Intent intent = new Intent(HealthyCardActivity.this,LoginActivity.class);
						startActivity(intent);
					}else{
						Message message = new Message();
						message.what = 1;
						handler1.sendMessage(message);
					}
					
				}
			}
		});
		thread.start();
	}
	/**
	 * what 2 shows success, refreshes through the base class with an empty completion listener,
	 * then closes the screen; what 1 shows msg.obj as text.
	 */
	Handler handler1 = new Handler(){
		public void handleMessage(Message msg) {             
	        if(msg.what == 2){
	        	Toast.makeText(HealthyCardActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
	        	onRefresh(new OnRefreshLoadListener() {
					
					@Override
					public void onComplete() {
						
					}
				});
	        	HealthyCardActivity.this.finish();
	        }else if(msg.what == 1){
	        	Toast.makeText(HealthyCardActivity.this, msg.obj + "", Toast.LENGTH_SHORT).show();
	        }
	        
		}
	};
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null result leaves the screen unchanged. Otherwise relationId is taken from
		// "relation_id" for any request code, but the label and icon are updated only for request
		// 99, with the icon id defaulting to 0 when the extra is missing.
		if(data!=null){
			String relation_name = data.getStringExtra("relation_name");
			int relation_icon_id = data.getIntExtra("relation_icon", 0);
			relationId = data.getStringExtra("relation_id");
		switch (requestCode) {
		case 99:
			person_relative.setText(relation_name);
			relation_icon.setBackgroundDrawable(getResources().getDrawable(relation_icon_id));
			break;

		default:
			break;
		}
		}
	}
}
