/*
 * Shows the detail of one registration and lets the user pay for it, cancel it, add symptoms,
 * share it or show its numbers as barcodes. onInit reads the launch extras and fills the views
 * with provisional values. onLoadData then fetches the server record and derives the hospital's
 * enabled services from its service code. For paid records in visit statuses it also fetches
 * recipes and reports, and finally calls setMessage(1). onHandleMessage redraws everything from
 * the fetched record and sizes the two embedded lists to their full content. The click handlers
 * read regDto, listHospSrv and the services, so they depend on loading having run first.
 */
package com.neusoft.healthcarebao.outvisit.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.google.zxing.WriterException;
import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.controller.IAppointmentService;
import com.neusoft.healthcarebao.appointment.model.RecipeInfoDto;
import com.neusoft.healthcarebao.appointment.model.RegDetailDto;
import com.neusoft.healthcarebao.base.model.MyApp;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.pay.view.PayStyleActivity;
import com.neusoft.healthcarebao.report.controller.IReportService;
import com.neusoft.healthcarebao.report.model.NewReportInfoDto;
import com.neusoft.healthcarebao.report.view.ReportLisDetailActivity;
import com.neusoft.healthcarebao.share.OnekeyShare;
import com.neusoft.healthcarebao.user.view.RegistrationCardActivity;
import com.neusoft.util.BillStatus;
import com.neusoft.util.HospSrv;
import com.neusoft.niox.utils.ZXingCodeUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 详细预约信息
 */
public class TreatmentCardActivity extends HealthcarebaoNetworkActivity implements View.OnClickListener {
	private RelativeLayout tuihaoshuoming;
	private ImageView treatment_imag;
	private String hospId;
	private String hospName;
	private String departmentName;
	private String doctorName;
	private String date;
	private String time = "";
	private String totalfee;
	/**
	 * Static, so one reference is shared by every instance of this activity; it is assigned in
	 * onInit and written in onHandleMessage.
	 */
	static TextView trea_name;
	private TextView trea_hosp;
	private TextView trea_depart;
	private TextView trea_dec;
	private TextView trea_date;
	private TextView trea_money;
	private TextView trea_pay;
	private TextView trea_cancel;
	private TextView pay_info;
	static boolean flag = false;
	private ListView lv_recipeInfo;
	private ListView reportListView;
	private boolean isCancelReg;
	private List<RecipeInfoDto> recipeInfoList;
	private List<NewReportInfoDto> reportInfoList;
	private List<HospSrv> listHospSrv;
	/**
	 * Compared as text: only the exact string "true" counts as paid, and a missing extra leaves it
	 * null.
	 */
	private String isPay = "false";
	private String regId = "";
    private TextView regNo;
    private TextView cardNo;
    private TextView regNo_code_img;
	private ImageButton ui_frame_actionbar_leftbtn;
	private ImageButton ui_frame_actionbar_middlebtn;
	private ImageButton ui_frame_actionbar_rightbtn;
	/**
	 * Order status code kept as a string. It starts from the launch extras and is replaced by the
	 * fetched record's status in onLoadData and onHandleMessage.
	 */
	private String statusId = "0";//挂号状态

	//症状描述
	private EditText symptomContent;
	private TextView symptomBtn;
	//挂号详细
	private RegDetailDto regDto;
	//挂号业务
	private IAppointmentService appointmentService;
	//报告服务
	private IReportService reportService;


	private String userId;
	private String guid = "";
	LayoutInflater inflater = null;
	private TextView codeImage = null;

	LayoutInflater picDialogInflater = null;

	/*页面统计*/
	@Override
	protected void onPause() {
		super.onPause();
		if(getString(R.string.isRelease).equals("true")){
			MobclickAgent.onPageEnd("就诊单页面");
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (getString(R.string.isRelease).equals("true")) {
			MobclickAgent.onPageStart("就诊单页面");
			MobclickAgent.onResume(this);
		}
	}

	@Override
	protected int onGetLayout() {
		return R.layout.activity_treatment_card;
	}

	/**
	 * Created on the UI thread so cancelReg's worker thread can post its result here as what 2.
	 * The toast reads the isCancelReg field, which holds the same value as msg.obj.
	 */
	Handler handle= new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what == 2){
				if(isCancelReg){
					Toast.makeText(TreatmentCardActivity.this, "取消成功", Toast.LENGTH_LONG).show();
				}else{
					Toast.makeText(TreatmentCardActivity.this, "取消失败，请稍后重试。", Toast.LENGTH_LONG).show();
				}
			}
		}

	};

	private LinearLayout layout_appointment,layout_prescription,layout_report,layout_symptom;
	@Override
	protected void onInit() {
		ShareSDK.initSDK(this);
		codeImage = (TextView) this.findViewById(R.id.code_img);
		codeImage.setOnClickListener(this);
		regNo_code_img = (TextView) this.findViewById(R.id.regNo_code_img);
		regNo_code_img.setOnClickListener(this);
		
		tuihaoshuoming = (RelativeLayout) this.findViewById(R.id.tuihaoshuoming);
		
		treatment_imag = (ImageView) this.findViewById(R.id.treatment_imag);
		trea_name = (TextView) this.findViewById(R.id.treatment_name);
		trea_hosp = (TextView) this.findViewById(R.id.treatment_hosp);
		trea_depart = (TextView) this.findViewById(R.id.treatment_depart);
		trea_dec = (TextView) this.findViewById(R.id.treatment_dec);
		trea_date = (TextView) this.findViewById(R.id.treatment_date);
		trea_money = (TextView) this.findViewById(R.id.treatment_money);
		trea_pay = (TextView) this.findViewById(R.id.treatment_pay);
		trea_pay.setOnClickListener(this);
		trea_cancel = (TextView) this.findViewById(R.id.treatment_cancel);
		trea_cancel.setOnClickListener(this);
		pay_info = (TextView) this.findViewById(R.id.pay_info);


		layout_appointment = (LinearLayout)this.findViewById(R.id.layout_appointment);
		layout_prescription = (LinearLayout)this.findViewById(R.id.layout_prescription);
		layout_symptom = (LinearLayout)this.findViewById(R.id.layout_symptom);
		layout_symptom.setVisibility(View.GONE);
		layout_report = (LinearLayout)this.findViewById(R.id.layout_report);




		lv_recipeInfo = (ListView) this.findViewById(R.id.visit_list);
		reportListView = (ListView) this.findViewById(R.id.report_list);

		symptomContent = (EditText) this.findViewById(R.id.symptom_content);
		symptomBtn = (TextView)this.findViewById(R.id.btn_symptom);
		symptomBtn.setOnClickListener(this);

		regNo=(TextView)this.findViewById(R.id.regNo);
		cardNo=(TextView)this.findViewById(R.id.cardNo);

		ui_frame_actionbar_rightbtn = (ImageButton)this.findViewById(R.id.ui_frame_actionbar_rightbtn);
		ui_frame_actionbar_rightbtn.setOnClickListener(this);

		ui_frame_actionbar_middlebtn = (ImageButton) this.findViewById(R.id.ui_frame_actionbar_middlebtn);
		ui_frame_actionbar_middlebtn.setOnClickListener(this);

		ui_frame_actionbar_leftbtn = (ImageButton) this.findViewById(R.id.ui_frame_actionbar_leftbtn);
		ui_frame_actionbar_leftbtn.setOnClickListener(this);
		// These extras only seed the screen; onHandleMessage overwrites the name, hospital,
		// department, doctor, fee and date from the fetched record.
		bundle = getIntent().getExtras();
		statusId = bundle.getString("statusId");
		hospName = bundle.getString("hospitalName");
		departmentName = bundle.getString("departmentName");
		doctorName = bundle.getString("doctorName");
		date = bundle.getString("date");
		time = bundle.getString("time");
		totalfee = bundle.getString("totalfee");
		hospId = bundle.getString("hospId");
		listHospSrv= new ArrayList<HospSrv>();
		isPay = bundle.getString("isPay");
		regId = bundle.getString("regId");
		orderId = bundle.getString("orderId");

		trea_depart.setText(departmentName);
		trea_hosp.setText(hospName);
		trea_dec.setText(doctorName);

		// Without a time extra only the date is shown, for example "2" alone rather than "2 null".
		if (time != null) {
			trea_date.setText(date + " " + time);
		} else {
			trea_date.setText(date);
		}

		trea_money.setText(totalfee);
		userId = settings.getString("userId", "");
		guid = bundle.getString("guid");
		// For unpaid records the screen shows only the appointment block and the pay button until
		// the fetched status recomputes visibility.
		if(isPay!=null && isPay.equals("true")){
			
		}else{
			trea_cancel.setVisibility(View.GONE);
			trea_pay.setVisibility(View.VISIBLE);

			layout_symptom.setVisibility(View.GONE);
			symptomBtn.setVisibility(View.GONE);

			layout_appointment.setVisibility(View.VISIBLE);
			layout_prescription.setVisibility(View.GONE);
			layout_report.setVisibility(View.GONE);

		}
	
		inflater = LayoutInflater.from(this);
		picDialogInflater = LayoutInflater.from(TreatmentCardActivity.this);

		// The refund-rules panel opens RegistrationCardActivity for the same hospital id.
		tuihaoshuoming.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				Intent intent=new Intent(TreatmentCardActivity.this,RegistrationCardActivity.class);
				intent.putExtra("hospId",hospId);
				startActivity(intent);



			}
		});

	}

	@Override
	protected void onLoadData() throws NetworkException {
		// The services are created here, so onSave, cancelReg and the click handlers that use them
		// need this method to have run first.
		appointmentService = app.getServiceFactory().CreateAppointmentService();
		reportService = app.getServiceFactory().CreateReportService();
		//获取挂号详细
		regDto=appointmentService.getReg(userId, regId);
		//服务编号
		MyApp.serviceCode=regDto.getServiceCode();

		// An empty service code leaves listHospSrv as the empty list built in onInit. A
		// non-numeric code makes Long.parseLong throw NumberFormatException.
		if (!StringUtils.isEmpty(MyApp.serviceCode)) {
			long srvCode = Long.parseLong(MyApp.serviceCode);
			listHospSrv=HospSrv.getHospSrvs(srvCode);
		}

		// Recipes and reports are fetched only for paid records that have at least one enabled
		// service and a status of 102, 103, 104, 105 or 13. Otherwise both lists stay null and
		// their sections stay hidden. Services are matched by substring on the list's toString, so
		// "REPORT" matches any entry whose text contains it.
		if(isPay!=null && isPay.equals("true")&&listHospSrv.size()>0){
			statusId = regDto.getOrderStatus();
			if(statusId.equals("102")||statusId.equals("103")||statusId.equals("104")||statusId.equals("105")||statusId.equals("13")){
				//开药清单
				if(listHospSrv.toString().contains("RECIPE_PAY")||listHospSrv.toString().contains("SEE_PRESCRIPTION")){
					recipeInfoList = appointmentService.getRecipeInfos(userId, regId);
				}
				//报告单
				if(listHospSrv.toString().contains("REPORT")){
					reportInfoList=reportService.getReports(userId, regId,hospId);
				}
			}
		}

		// Hands control to the what == 1 branch of onHandleMessage, which renders the data loaded
		// above.
		setMessage(1);
	}
	private String orderId;

	@Override
	protected void onHandleMessage(Message msg) {
		// Integer.parseInt on the status throws for a non-numeric code. BillStatus.parseById
		// supplies the display name shown in pay_info.
		if(msg.what == 1){
			statusId = regDto.getOrderStatus();
			//根据statusId查询状态Details
			BillStatus billStatus = BillStatus.parseById(Integer.parseInt(statusId));
			String statusName = billStatus.getName();
			pay_info.setText(statusName);

			layout_appointment.setVisibility(View.VISIBLE);
			layout_symptom.setVisibility(View.GONE);
			symptomBtn.setVisibility(View.GONE);
			// Button rules by status: "0" shows both pay and cancel and clears the status text;
			// "2" shows cancel only; 1 and 3–12 show neither. "13" shows cancel without pay. 104
			// and 105 hide both. 102 and 103 hide pay and show cancel only when a service contains
			// "TODAY_REFUND".
			if(statusId.equals("2")){
				trea_cancel.setVisibility(View.VISIBLE);
				trea_pay.setVisibility(View.GONE);
			}else if(statusId.equals("0")){
				trea_pay.setVisibility(View.VISIBLE);
				trea_pay.setText("支付");
				trea_cancel.setVisibility(View.VISIBLE);
				trea_cancel.setText("取消");
				pay_info.setText("");
			}else if(statusId.equals("1")||statusId.equals("3")||statusId.equals("4")||statusId.equals("5")||statusId.equals("6")||statusId.equals("7")||statusId.equals("8")||statusId.equals("9")||statusId.equals("10")||statusId.equals("11")||statusId.equals("12")){
				trea_pay.setVisibility(View.GONE);
				trea_cancel.setVisibility(View.GONE);
			}else if(statusId.equals("13")){
				trea_pay.setVisibility(View.GONE);
				if(listHospSrv.size()>0){
					if(listHospSrv.toString().contains("TODAY_REFUND")){
						trea_cancel.setVisibility(View.VISIBLE);
					}else{
						trea_cancel.setVisibility(View.VISIBLE);
					}
				}else{
					trea_cancel.setVisibility(View.VISIBLE);
				}
			}else if(statusId.equals("104")||statusId.equals("105")){
				layout_prescription.setVisibility(View.VISIBLE);
				layout_report.setVisibility(View.VISIBLE);
				trea_pay.setVisibility(View.GONE);
				trea_cancel.setVisibility(View.GONE);
			}else if(statusId.equals("102")||statusId.equals("103")){
				layout_prescription.setVisibility(View.VISIBLE);
				layout_report.setVisibility(View.VISIBLE);
				trea_pay.setVisibility(View.GONE);
				trea_cancel.setVisibility(View.GONE);
				if(listHospSrv.size()>0){
					if(	listHospSrv.toString().contains("TODAY_REFUND")){
						trea_cancel.setVisibility(View.VISIBLE);
					}else{
						trea_cancel.setVisibility(View.GONE);
					}
				}
			}
			// Sharing is offered only for statuses 2 and 102–105.
			if(statusId.equals("2")||statusId.equals("102")||statusId.equals("103")||statusId.equals("104")||statusId.equals("105")){
				ui_frame_actionbar_rightbtn.setVisibility(View.VISIBLE);
			}else{
				ui_frame_actionbar_rightbtn.setVisibility(View.GONE);
			}

			regNo.setVisibility(View.VISIBLE);
			regNo.setText("单号："+regDto.getRegNo());
			cardNo.setText(""+regDto.getCardNo());
			trea_name.setText(regDto.getPatientName());
			trea_hosp.setText(regDto.getHospName());
			trea_depart.setText(regDto.getDeptName());
			if(StringUtils.isNotBlank(regDto.getDrName())){
				trea_dec.setText(regDto.getDrName());
			}else {
				trea_dec.setText("科室挂号");
			}

			trea_money.setText(regDto.getFee());
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			// medDate must be a millisecond epoch timestamp in string form; the result is rendered
			// as "yyyy-MM-dd HH:mm" in the device's time zone.
			Date dt = new Date(Long.parseLong(regDto.getMedDate()));
			String sTime = sdf.format(dt);
			trea_date.setText(sTime);
			// A gender of "0" selects the woman icon; any other value selects the man icon.
			// getGender must be non-null.
			if(regDto.getGender().equals("0")){
				treatment_imag.setBackgroundResource(R.drawable.user_woman);
			}else{
				treatment_imag.setBackgroundResource(R.drawable.user_man);
			}

			// These checks run after the status branches, so the prescription and report sections
			// end up visible exactly when their lists are non-empty, whatever the status chose.
			if(recipeInfoList==null||(recipeInfoList!=null&&recipeInfoList.size()==0)){
				layout_prescription.setVisibility(View.GONE);
			}else{
				layout_prescription.setVisibility(View.VISIBLE);
			}
			if(reportInfoList==null||(reportInfoList!=null&&reportInfoList.size()==0)){
				layout_report.setVisibility(View.GONE);
			}else{
				layout_report.setVisibility(View.VISIBLE);
			}

			//开药清单
			if (recipeInfoList == null|| (recipeInfoList != null && recipeInfoList.size() == 0)) {
				layout_prescription.setVisibility(View.GONE);
			}else{
				layout_prescription.setVisibility(View.VISIBLE);

				RecipeListAdapter adapter = new RecipeListAdapter(TreatmentCardActivity.this, recipeInfoList, hospId);
				lv_recipeInfo.setAdapter(adapter);
				
				int high=lv_recipeInfo.getMeasuredHeight();
				layout_prescription.setMinimumHeight(3*high);

				// Each row is measured unconstrained and the heights are summed, plus one divider
				// between each pair of rows, so the list shows all rows without scrolling. For
				// example, three rows of 80px with a 2px divider give 240 + 2 × 2 = 244.
				int totalHeight = 0;
				for (int i = 0; i < adapter.getCount(); i++) {
					View mView = adapter.getView(i, null, lv_recipeInfo);

					mView.measure(
							View.MeasureSpec.makeMeasureSpec(0,
									View.MeasureSpec.UNSPECIFIED),
									View.MeasureSpec.makeMeasureSpec(0,
											View.MeasureSpec.UNSPECIFIED));

					totalHeight += mView.getMeasuredHeight();
				}

				ViewGroup.LayoutParams params = lv_recipeInfo.getLayoutParams();
				params.height = totalHeight
						+ (lv_recipeInfo.getDividerHeight() * (adapter
								.getCount() - 1));
				lv_recipeInfo.setLayoutParams(params);
				lv_recipeInfo.requestLayout();
				adapter.notifyDataSetChanged();
			}

			List<Map<String, String>> reportList = null;
			//报告单
			if(reportInfoList==null||(reportInfoList!=null&&reportInfoList.size()==0)){
				layout_report.setVisibility(View.GONE);
			}else{
				layout_report.setVisibility(View.VISIBLE);
				reportList = new ArrayList<Map<String, String>>();
				for(NewReportInfoDto dDto:reportInfoList){
					Map<String, String> reportMap = new HashMap<String, String>();
					reportMap.put("report_title", dDto.getReportName());
					// A report status of "0" is shown as ready ("已出"); any other value is shown as
					// pending ("未出").
					if(dDto.getStatus().equals("0")){
						reportMap.put("report_status", "已出");
					}else{
						reportMap.put("report_status", "未出");
					}
					reportMap.put("patientId", dDto.getPatientID());
					reportMap.put("reportType", dDto.getReportType());
					reportMap.put("reportId", dDto.getReportID());
					reportList.add(reportMap);
				}

				SimpleAdapter reportAdapter = new SimpleAdapter(this, reportList,
						R.layout.report_info_item, new String[] { "report_title", "report_status" },
						new int[] { R.id.report_name, R.id.report_status });

				// The report list is sized with the same row-sum plus divider rule as the recipe
				// list above.
				int totalHeightReport = 0;
				reportListView.setAdapter(reportAdapter);
				for (int i = 0; i < reportAdapter.getCount(); i++) {
					View mView = reportAdapter.getView(i, null, reportListView);
					mView.measure(
							View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED),
							View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
					totalHeightReport += mView.getMeasuredHeight();
				}

				ViewGroup.LayoutParams paramsReport = reportListView.getLayoutParams();
				paramsReport.height = totalHeightReport
						+ (reportListView.getDividerHeight() * (reportAdapter.getCount() - 1));
				reportListView.setLayoutParams(paramsReport);
				reportListView.requestLayout();
				reportAdapter.notifyDataSetChanged();
				// A final copy lets the click listener look up the tapped row's ids by position.
				final List<Map<String, String>> reportListTmp = reportList;

				reportListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						Intent intent = new Intent(TreatmentCardActivity.this,ReportLisDetailActivity.class);
						intent.putExtra("reportType",reportListTmp.get(position).get("reportType"));
						intent.putExtra("reportId",reportListTmp.get(position).get("reportId"));
						intent.putExtra("hospId",hospId);
						intent.putExtra("userId",userId);
						intent.putExtra("patientId",reportListTmp.get(position).get("patientId"));
						intent. putExtra("reportName",reportListTmp.get(position).get("report_title"));
						startActivity(intent);

					}
				});
			}

			//症状描述
			if(!regDto.getSymptom().equals("")){
				symptomContent.setText(regDto.getSymptom());
			}

		}
	}

	/**
	 * Builds a one-key share with a fixed title, logo and links, and the text from the
	 * share_content resource. SSO is disabled during authorization.
	 */
	private void showShare() {
		 ShareSDK.initSDK(this);
		 OnekeyShare oks = new OnekeyShare(false);
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		oks.setTitle("大象就医");
		oks.setImageUrl("http://res.healthapp.example/default/AppLogo/logo.png");
		oks.setTitleUrl("http://app.healthapp.example");
		oks.setText(getString(R.string.share_content));
		oks.setUrl("http://app.healthapp.example");
		oks.setSiteUrl("http://app.healthapp.example");

		// 启动分享GUI
		oks.show(this);
	}

	private Bundle bundle;
	/**
	 * 按钮点击事件
	 */
	@Override
	public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.treatment_pay) {
            //根据统一编码签约消息开关限制
            if (listHospSrv.size() > 0) {
                boolean flag = listHospSrv.toString().contains("REG_PAY");
                if (flag) {
                    Intent intent = new Intent(TreatmentCardActivity.this, PayStyleActivity.class);
                    intent.putExtra("hospId", hospId);
                    intent.putExtra("payType", "appointment");
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("totalfee", regDto.getFee());
                    intent.putExtra("hospitalName", hospName);
                    intent.putExtra("departmentName", departmentName);
                    intent.putExtra("outTime",regDto.getOutTime());
                    intent.putExtra("guid", guid);
                    startActivity(intent);
                } else {
                    finish();
                }
            }
        } else if (id == R.id.treatment_cancel) {
            // Cancelling needs confirmation; only the positive button calls cancelReg.
            new AlertDialog.Builder(this).setMessage("确定取消预约？")
                    .setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    cancelReg();
                                }
                            })
                    .setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
        } else if (id == R.id.btn_symptom) {
            // Empty input only shows a toast; any other text is handed to save().
            if ("".equals(symptomContent.getText().toString())) {
                Toast.makeText(TreatmentCardActivity.this, "请输入症状", Toast.LENGTH_SHORT).show();
            } else {
                save();
            }
        } else if (id == R.id.ui_frame_actionbar_middlebtn) {
            // The dial action only opens the dialer with the number filled in; it does not place
            // the call.
            Intent phoneIntent = new Intent( "android.intent.action.DIAL",Uri.parse("tel:4000000000"));
            startActivity(phoneIntent);
        } else if (id == R.id.ui_frame_actionbar_leftbtn) {
            finish();
        } else if (id == R.id.ui_frame_actionbar_rightbtn) {
            showShare();
        } else if (id == R.id.code_img) {
            // Only the digits of the shown card number go to CodeShowPicDialog under the "cardNo"
            // key. If there are none, the barcode button hides itself.
            if (!StringUtils.isEmpty(num(cardNo.getText().toString()))) {
                Intent i = new Intent(this, CodeShowPicDialog.class);
                i.putExtra("cardNo", num(cardNo.getText().toString()));
                startActivity(i);
            } else {
                codeImage.setVisibility(View.GONE);
            }
        } else if (id == R.id.regNo_code_img) {
            // The registration number follows the same digits-only rule and is passed under the
            // same "cardNo" key.
            if (!StringUtils.isEmpty(num(regDto.getRegNo()))) {
                Intent i = new Intent(this, CodeShowPicDialog.class);
                i.putExtra("cardNo", num(regDto.getRegNo()));
                startActivity(i);
            } else {
                regNo_code_img.setVisibility(View.GONE);
            }
        }
	}
	/**
	 * 取消
	 * 
	 */
	private void cancelReg() {
		// The network call runs on a worker thread and cancels by orderId rather than regId. Its
		// result goes to handle as what 2, and then the screen finishes. A NetworkException is
		// only logged, so no message is sent and no toast appears.
		Thread t=new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					isCancelReg=appointmentService.cancelReg(userId, orderId);
					Message msg=new Message();
					msg.what=2;
					msg.obj=isCancelReg;
					handle.sendMessage(msg);
					finish();
				} catch (NetworkException e) {
					e.printStackTrace();
				}
			}
		});
		t.start();
	}

	@Override
	protected void onSave() throws NetworkException {
		super.onSave();
		appointmentService.descSymptom(userId, regId, symptomContent.getText().toString());
	}

	/**
	 * @param cardNo
	 *            创建条形码
	 */
	public BitmapDrawable createOneCode(String cardNo) {
		BitmapDrawable drawable = null;
		if (!StringUtils.isEmpty(cardNo)) {
			int size = cardNo.length();
			for (int i = 0; i < size; i++) {
				int c = cardNo.charAt(i);
				// 含汉字时不生成条形码
				if (19968 <= c && c < 40623) {
					Toast.makeText(TreatmentCardActivity.this, "生成条形码的时刻不能是中文",
							Toast.LENGTH_SHORT).show();
					return drawable;
				}
			}

			Bitmap bmp = null;
			if (cardNo != null) {
				try {
					if (!"".equals(cardNo)) {
						bmp = ZXingCodeUtil.CreateOneDCode(cardNo);
					}
				} catch (WriterException e) {
					e.printStackTrace();
				}
			}
			if (bmp != null) {
				drawable = new BitmapDrawable(bmp);
			}
			return drawable;
		} else {
			return drawable;
		}
	}
	
	/**
	 * Keeps only the ASCII digits 0–9 (codes 48–57) in order, so " No.12-34 " becomes "1234" and
	 * input with no digits becomes "". The argument must be non-null because trim runs before any
	 * check.
	 */
	public String num(String cardNo) {
		String s = cardNo.trim();
		String result = "";
		if (s != null && !"".equals(s)) {
			for (int i = 0; i < s.length(); i++)
				if (s.charAt(i) >= 48 && s.charAt(i) <= 57)
					result += s.charAt(i);
		}
		return result;
	}
}
