/*
 * Collects registration data for a new health card, checks it on the screen and, when every check
 * passes, hands the values to VerifiActivity as intent extras; nothing is sent over the network
 * here. onInit binds the views, builds the blood-type spinner and routes clicks to this class's
 * onClick, which switches on the view id. The spinner listener and the more-section toggle keep
 * their state in the fields bloodType and flag, and onClick reads bloodType when it builds the
 * intent. Analytics reporting is tied to onResume and onPause.
 */
package com.neusoft.healthcarebao.user.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.activity.AppHomeActivity;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.setting.view.AgreementActivity;
import com.neusoft.healthcarebao.user.model.PatientInfoDto;
import com.neusoft.util.BloodType;
import com.telralor.logic.utils.ValidateIdentification;
import com.neusoft.util.ValidateUiInputType;
import com.neusoft.util.ValidateUiIput;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * @Title: activity创建健康卡
 * @Description: 通过各种信息创建健康卡
 */
@SuppressLint("NewApi")
public class CreateHealthCardActivity extends HealthcarebaoNetworkActivity
		implements View.OnClickListener {

	/**
	 * layout_more is the tap target for the optional section; linearlayout is the container of
	 * those optional fields, which onClick shows or hides.
	 */
	private LinearLayout layout_more, linearlayout;
	private EditText et_mobile, et_pwd, et_rePwd, et_name, et_cordNo, et_med,
			more_heig, more_weig, allergic, disease, fimally_disease;
	private TextView have_card;
	private CheckBox cb_agree;
	private ToggleButton toggle_health;
	private ImageView handle;
	private TextView create;

	/**
	 * False while the optional section is hidden; onClick flips it on each tap of layout_more so
	 * the arrow icon and the visibility stay in step.
	 */
	private boolean flag = false; // 更多项标记
	/**
	 * Rows for the blood spinner, each map holding an "id" and a "name" key; the adapter shows
	 * "name" and a selection copies "id" into bloodType.
	 */
	private List<Map<String, String>> bloodList;
	private Spinner more_blood;
	/**
	 * Set to this instance in onInit; being static, it keeps pointing at the most recently
	 * initialised screen.
	 */
	protected static Activity activity;
	String age = "";
	/**
	 * Id string of the chosen blood type, sent as the "bloodType" extra; stays "0" until the
	 * spinner reports a selection.
	 */
	private String bloodType = "0";

	/**
	 * 友盟统计分析平台
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Reporting happens only when the isRelease resource reads "true", so other builds send no
		// page data; onPageEnd here pairs with onPageStart in onResume.
		if (this.getString(R.string.isRelease).equals("true")) {
			MobclickAgent.onPageEnd("创建健康卡");
			MobclickAgent.onPause(this);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		if (this.getString(R.string.isRelease).equals("true")) {
			MobclickAgent.onPageStart("创建健康卡");
			MobclickAgent.onResume(this);
		}
	}

	@Override
	protected int onGetLayout() {
		return R.layout.activity_create_health_card;
	}

	@Override
	protected void onInit() {
		activity = this;
		ImageView ui_frame_actionbar_rightbtn = (ImageView) findViewById(R.id.ui_frame_actionbar_rightbtn);
		// The action-bar right button goes to the home screen and finishes this one, so pressing
		// back there does not return to the form.
		ui_frame_actionbar_rightbtn
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View paramView) {
						Intent intent = new Intent(CreateHealthCardActivity.this,AppHomeActivity.class);
						startActivity(intent);
						CreateHealthCardActivity.this.finish();
					}
				});
		
		TextView create_health_card = (TextView) findViewById(R.id.create_health_card);
		String text = getResources().getString(R.string.create_health_card);
		// Colours just the three characters of the word 健康卡 blue: if the word starts at index 5,
		// the span covers 5 up to 8 exclusive.
		int i = text.indexOf("健康卡");
		SpannableStringBuilder style=new SpannableStringBuilder(text);  
		style.setSpan(new ForegroundColorSpan(Color.BLUE),i,i+3,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);  
		create_health_card.setText(style);
				
				
		layout_more = (LinearLayout) findViewById(R.id.layout_more);
		linearlayout = (LinearLayout) findViewById(R.id.content);
		et_mobile = (EditText) findViewById(R.id.et_mobile);
		et_pwd = (EditText) findViewById(R.id.et_pwd);
		et_rePwd = (EditText) findViewById(R.id.et_repwd);
		et_name = (EditText) findViewById(R.id.et_name);
		et_cordNo = (EditText) findViewById(R.id.et_cordNo);
		et_med = (EditText) findViewById(R.id.et_med);
		more_heig = (EditText) findViewById(R.id.more_heig);
		more_weig = (EditText) findViewById(R.id.more_weig);
		allergic = (EditText) findViewById(R.id.allergic);
		disease = (EditText) findViewById(R.id.disease);
		fimally_disease = (EditText) findViewById(R.id.fimally_disease);
		create = (TextView) findViewById(R.id.create);
		have_card = (TextView) findViewById(R.id.have_card);

		toggle_health = (ToggleButton) findViewById(R.id.toggle_health);
		toggle_health.setOnClickListener(this);
		handle = (ImageView) findViewById(R.id.hand);

		layout_more.setOnClickListener(this);
		create.setOnClickListener(this);
		have_card.setOnClickListener(this); // 已经拥有健康卡？去登录

		more_blood = (Spinner) findViewById(R.id.more_blood);
		bloodList = new ArrayList<Map<String, String>>();

		/**
		 * 根据data初始化下拉列表
		 * */
		for (int j = 0; j <= 5; j++) {
			Map<String, String> bloodType = new HashMap<String, String>();
			bloodType.put("id", String.valueOf(j));
			bloodType.put("name", BloodType.parseById(j).getName());

			bloodList.add(bloodType);
		}
		SimpleAdapter adapter = new SimpleAdapter(this, bloodList,
				android.R.layout.simple_list_item_1, new String[] { "name" },
				new int[] { android.R.id.text1 });

		more_blood.setAdapter(adapter);
		more_blood.setGravity(Gravity.CENTER_VERTICAL);
		more_blood
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					// The selected row view is the TextView from simple_list_item_1, restyled here
					// so the collapsed spinner shows gray 16sp text; the id of that row replaces
					// bloodType.
					public void onItemSelected(AdapterView<?> arg0,
							View arg1, int pos, long id) {
						TextView tv = (TextView) arg1;
						tv.setTextColor(getResources().getColor(R.color.gray));
						tv.setTextSize(16);
						tv.setGravity(Gravity.CENTER_VERTICAL);
						tv.setText((CharSequence) bloodList.get(pos).get("name"));
						
						bloodType=bloodList.get(pos).get("id");
					}

					public void onNothingSelected(AdapterView<?> arg0) {
					}

				});

		cb_agree = (CheckBox) findViewById(R.id.cb_agree);
		TextView tv_xieyi = (TextView) findViewById(R.id.tv_xieyi);
		// Opening the agreement does not tick cb_agree; the user must still check it for the
		// create step to pass.
		tv_xieyi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CreateHealthCardActivity.this,
						AgreementActivity.class);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onLoadData() throws NetworkException {
	}

	@Override
	protected void onHandleMessage(Message msg) {

		// Code 5 carries a PatientInfoDto whose error message is shown; other codes are ignored.
		if (msg.what == 5) {
			Toast.makeText(this, ((PatientInfoDto) msg.obj).getErrMsg(), Toast.LENGTH_SHORT).show();
		}
	}
	@SuppressLint("DefaultLocale")
	@Override
	public void onClick(View v) {
		/**
		 * 切换（男女）
		 */
		if (v.getId() == R.id.toggle_health) {
			// Checked shows the nv image and unchecked the nan image; only the background changes.
			if (toggle_health.isChecked()) {
				toggle_health.setBackgroundResource(R.drawable.nv);
			} else {
				toggle_health.setBackgroundResource(R.drawable.nan);
			}
		}
		// 更多
		else if (v.getId() == R.id.layout_more) {
			if(!flag){
				handle.setImageResource(R.drawable.arrow1);
				linearlayout.setVisibility(View.VISIBLE);
				flag = true;
			}else{
				handle.setImageResource(R.drawable.more_down);
				linearlayout.setVisibility(View.GONE);
				flag = false;
			}
		}
		// 创建健康卡
		else if (v.getId() == R.id.create) {
			// Checks run in order and stop at the first failure with a single toast: empty phone,
			// bad phone format, an empty password field, mismatched passwords, bad ID number,
			// unticked agreement, then height and weight.
			ValidateUiIput vu = new ValidateUiIput(this);
			if ("".equals(et_mobile.getText() + "")) {
				Toast.makeText(CreateHealthCardActivity.this,"电话号码不能为空", Toast.LENGTH_SHORT).show();
			}
			else if (!vu.validate(et_mobile, ValidateUiInputType.phone)) {
				Toast.makeText(CreateHealthCardActivity.this, "请输入正确的手机号",Toast.LENGTH_SHORT).show();
			}
			else if ("".equals(et_pwd.getText() + "")
					|| "".equals(et_rePwd.getText() + "")) {
				Toast.makeText(CreateHealthCardActivity.this, "密码不能为空",
						Toast.LENGTH_SHORT).show();
			} else if (!(et_pwd.getText() + "").equals(et_rePwd.getText() + "")) {
				Toast.makeText(CreateHealthCardActivity.this, "两次密码不一致",
						Toast.LENGTH_SHORT).show();
			}

			else if (!StringUtils.isEmpty(et_cordNo.getText() + "")
					&& !ValidateIdentification.validate(et_cordNo.getText().toString().toUpperCase())) {
				Toast.makeText(CreateHealthCardActivity.this, "身份证号不正确",
						Toast.LENGTH_SHORT).show();
			} else if (!cb_agree.isChecked()) {
				Toast.makeText(CreateHealthCardActivity.this,
						"请先阅读并同意《大象就医用户协议》", Toast.LENGTH_SHORT).show();
			} else if (!StringUtils.isNumeric(more_heig.getText() + "")) {
				Toast.makeText(CreateHealthCardActivity.this, "请输入正确的身高",
						Toast.LENGTH_SHORT).show();
			} else if (!StringUtils.isNumeric(more_weig.getText() + "")) {
				Toast.makeText(CreateHealthCardActivity.this, "请输入正确的体重",
						Toast.LENGTH_SHORT).show();
			} else {
				// Every value goes on as a raw string, empty optional fields included, under the
				// extra keys the next screen reads.
				Intent intent = new Intent(CreateHealthCardActivity.this,
						VerifiActivity.class);
				intent.putExtra("phoneNo", et_mobile.getText() + "");
				intent.putExtra("pwd", et_pwd.getText() + "");
				intent.putExtra("name", et_name.getText() + "");
				intent.putExtra("papersNo", et_cordNo.getText() + "");
				intent.putExtra("medInsureance", et_med.getText() + "");
				intent.putExtra("stature", more_heig.getText() + "");
				intent.putExtra("weight", more_weig.getText() + "");
				intent.putExtra("criticalIllness", disease.getText() + "");
				intent.putExtra("allergicHistory", allergic.getText() + "");
				intent.putExtra("familyHistory", fimally_disease.getText() + "");
				intent.putExtra("bloodType", bloodType);
				startActivity(intent);
			}

		}
		// 有大象智能健康卡→去登录
		else if (v.getId() == R.id.have_card) {
			// Finishing here keeps the registration form out of the back stack once the user
			// chooses to log in.
			Intent intent = new Intent(CreateHealthCardActivity.this,
					LoginActivity.class);
			startActivity(intent);
			finish();
		}

	}

}
