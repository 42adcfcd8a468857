/*
 * Shows the detail page of one registration and lets the user pay, cancel, check in, fill in
 * symptoms or open related screens. init reads the hospital id and registration id from the
 * launching intent, and loadRegDetail fetches the registration on an io thread. bindRegResp copies
 * the response into fields and then calls setBasicPageState and setPayState. Depending on order
 * status and hospital service codes, it also starts the recipe and report requests, whose results
 * fill recipeView and reportView. Fields such as statusId, regStatus, isAppoint and
 * payButtonHidden are written during binding and read by later visibility decisions, so the order
 * of steps in bindRegResp matters. Results coming back from the payment and symptom screens reach
 * onActivityResult and reload the registration.
 */
package com.neusoft.niox.main.treatment.treatmentdetail;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.hospital.NXHospServiceCode;
import com.neusoft.niox.main.hospital.internethouse.NXInternetHouseActivity;
import com.neusoft.niox.main.hospital.symptom.NXSymptomConsultActivity;
import com.neusoft.niox.main.pay.NXPayActivity;
import com.neusoft.niox.main.pay.insurance.NXPolicyDetailsActivity;
import com.neusoft.niox.main.treatment.NXCodeShowPicDialog;
import com.neusoft.niox.main.treatment.outpatientexplian.NXOutPatientExplainActivity;
import com.neusoft.niox.utils.BillStatus;
import com.neusoft.niox.utils.DateUtils;
import com.neusoft.niox.utils.NXBitmapUtils;
import com.neusoft.niox.utils.UmengClickAgentUtil;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.CancelRegResp;
import com.telralor.api1.tf.resp.CheckInResp;
import com.telralor.api1.tf.resp.ExtItem;
import com.telralor.api1.tf.resp.GetRecipesResp;
import com.telralor.api1.tf.resp.GetRegResp;
import com.telralor.api1.tf.resp.GetReportsResp;
import com.telralor.api1.tf.resp.OrderRecipeResp;
import com.telralor.api1.tf.resp.RecipeDto;
import com.telralor.api1.tf.resp.ReportDto;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.TaskScheduler;
import com.telralor.ui.layout.AutoScaleFrameLayout;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 我的就诊单界面
 */
public class NXTreatmentDetailActivity extends NXBaseActivity {

	public static final String TAG = "NXTreatmentDetailActivity";

	public static final String FROM_APPOINT = "fromAppoint";

	private static LogUtils log = LogUtils.getLog();

	/**
	 * Visit time from medDate, read as a plain long of its yyyyMMddHHmmss digits rather than epoch
	 * milliseconds. Comparing it with nowMillis works because both use the same fixed-width digit
	 * layout, so numeric order matches time order.
	 */
	private long medMillis;

	// 现在的日期（精确到秒）
	private String nowDateString;

	// 当前时间（yyyyMMddHHmmss 数值）
	private long nowMillis;

	/**
	 * Stays -1 until setBasicPageState sets it to 0. onLoadAgain opens the symptom screen only
	 * when it is 0.
	 */
	private int symptomFlag = -1;

	// 挂号单id，默认是-1，请求成功为可用挂号单id
	private long regIdValue = -1;

	/**
	 * Filled from the response only when isSymptomCommit is 1 and the value is non-empty. It is
	 * passed to the symptom screen.
	 */
	private String symptom;

	/**
	 * Filled under the same rule as symptom and forwarded to the symptom screen as the "disease"
	 * extra.
	 */
	private String disease;

	/**
	 * A value of 1 means symptoms were already submitted. It selects the written or not-written
	 * label and always makes the symptom row visible.
	 */
	private int isSymptomCommit;

	public static final String PATIENT_ID = "patientId";

	/**
	 * Intent extra key whose value equals the class name. It is put as "1" when the payment screen
	 * is opened from the registration pay button.
	 */
	public final static String FROM_TREATMENT = "NXTreatmentDetailActivity";

	/**
	 * Extra key that carries isNeedPay to the payment screen, or a fixed 1 for clinic
	 * registrations.
	 */
	public static final String IS_NEED_PAY = "appointment_confirm";
	// 就诊人姓名
	public static final String PATIENT = "patient";
	// 卡号/就诊卡号
	public static final String CARDNO = "cardNo";
	// 医院名称
	public static final String HOSPNAME = "hospName";
	// 科室名称
	public static final String DEPT = "dept";
	// 医生姓名
	public static final String DR = "dr";
	// 就诊时间
	public static final String MEDDATE = "medDate";
	// 挂号状态
	public static final String STATUS = "status";
	// 订单id
	public static final String ORDERID = "orderId";
	// 医院id
	public static final String HOSPID = "hospId";
	// 支付金额
	public static final String FEE = "fee";
	// 流水号
	public static final String HISREQNO = "hisReqNo";
	// 就诊单id
	public static final String REGID = "regId";
	// 状态id
	public static final String STATUSID = "statusId";

	/**
	 * 头像视图
	 */
	@ViewInject(R.id.treatment_img)
	private ImageView avatarImage;

	/**
	 * 支付按钮
	 */
	@ViewInject(R.id.treatment_pay)
	private Button payButton;

	/**
	 * 症状填写状态文本视图
	 */
	@ViewInject(R.id.is_write)
	private TextView writeStatusText;

	/**
	 * 医生姓名
	 */
	private String drName;
	/**
	 * 科室
	 */
	private String deptName;
	/**
	 * 就诊时间
	 */
	private String medDate;
	/**
	 * 时段描述
	 */
	private String pointName;

	// 就诊人姓名
	private String patientName;

	// 就诊人id
	private long patientId;

	// 卡号/就诊卡号
	private String cardNo;

	// 条形码
	private String barCode;

	// 医院名称
	private String hospName;

	// 挂号单状态
	private String regStatus;

	// 订单状态
	private String orderStatus;

	/**
	 * Numeric form of orderStatus. bindRegResp parses it before initInternetHouse and
	 * setBasicPageState read it, and setPayState parses it again. It keeps its previous value when
	 * the response has no order status.
	 */
	private int statusId;

	// 订单id
	private long orderId;

	// 医院id
	private int hospId;

	// 金额（单位：元）
	private String fee;

	/**
	 * Sent unchanged to the payment screen as the "sumFee" extra.
	 */
	private String sumFee;

	/**
	 * Sent unchanged to the payment screen as the "pubFee" extra.
	 */
	private String pubFee;

	/**
	 * Sent unchanged to the payment screen under the extra key "disount".
	 */
	private String discount;

	// 挂号单编号
	private String regNo;

	// 超时时间
	private long outTime;

	// 是否需要支付（0否；1是）
	private int isNeedPay = -1;

	// 就诊时间格式
	private SimpleDateFormat dateTimeFormat;

	// 就诊日期格式
	private SimpleDateFormat dayFormat;

	/**
	 * Receives regNo in setBasicPageState.
	 */
	@ViewInject(R.id.tv_sheet_no)
	private TextView sheetNoText;
	@ViewInject(R.id.tv_name)
	private TextView nameText;
	/**
	 * Shows cardNo. It is hidden when the hospital supports NO_CARD_NO and the registration is not
	 * a clinic one.
	 */
	@ViewInject(R.id.tv_treatment_num)
	private TextView treatNumText;

	/**
	 * Bound to the same view id as treatNumText, so both fields refer to one view. onLoadAgain
	 * reads the card number from this field.
	 */
	@ViewInject(R.id.tv_treatment_num)
	private TextView treatNumAltText;
	@ViewInject(R.id.tv_hosp)
	private TextView hospText;
	@ViewInject(R.id.treatment_depart)
	private TextView departText;
	@ViewInject(R.id.treatment_doc)
	private TextView docText;
	@ViewInject(R.id.tv_treat_time)
	private TextView treatTimeText;
	@ViewInject(R.id.tv_treat_fee)
	private TextView treatFeeText;
	@ViewInject(R.id.tv_reg_status)
	private TextView regStatusText;
	@ViewInject(R.id.tv_status)
	private TextView statusText;

	/**
	 * Shows regNo shortened with an ellipsis to the view's width in onWindowFocusChanged.
	 */
	@ViewInject(R.id.tv_his_no)
	private TextView hisNoText;
	/**
	 * Entry into the clinic screen. Its isShown state is checked before payBtn is made visible, so
	 * that the two never show together.
	 */
	@ViewInject(R.id.tv_enter_in_house)
	private TextView enterHouseText;

	/**
	 * Symptom row. init hides it, and setBasicPageState shows it again according to symptom and
	 * visit time.
	 */
	@ViewInject(R.id.rl_symptom)
	private AutoScaleRelativeLayout symptomLayout;

	/**
	 * Holds the extension items from the response. It is cleared and made INVISIBLE, keeping its
	 * space, when the list is empty.
	 */
	@ViewInject(R.id.rl_take)
	private NXTakeView takeView;

	@ViewInject(R.id.ll_check_in)
	private AutoScaleLinearLayout checkInLayout;
	@ViewInject(R.id.tv_check_in)
	private TextView checkInText;

	/**
	 * Value "0" allows check-in, "1" means already checked in, and "-1" hides the row. It stays
	 * null when the response has no check-in status.
	 */
	private String checkInStatus;
	/**
	 * Set true after a successful check-in in this screen, so the check-in dialog is not offered
	 * again.
	 */
	private boolean isCheckedIn = false;

	// 自理金额视图
	@ViewInject(R.id.layout_stins_paid)
	private AutoScaleRelativeLayout stInsPaidLayout;

	/**
	 * Assigned in bindRegResp. Only its non-emptiness is used, as the condition for reading
	 * noPayShowItem.
	 */
	private String serviceCode;

	/**
	 * Holds the most recent TaskScheduler builder. Each call*Api method replaces it before calling
	 * execute.
	 */
	TaskScheduler.Builder taskBuilder;

	/**
	 * 挂号单编号文本视图
	 */
	@ViewInject(R.id.regNo)
	private TextView regNoText;

	/**
	 * 是否隐藏支付按钮，默认true
	 */
	private boolean payButtonHidden = true;

	// 处方订单id
	private String payOrderId = "";

	/**
	 * 检验单视图
	 */
	@ViewInject(R.id.report_view)
	private NXReportView reportView;
	/**
	 * 取消按钮
	 */
	@ViewInject(R.id.cancel)
	private Button cancelButton;

	/**
	 * 处方视图
	 */
	@ViewInject(R.id.recipe_view)
	private NXRecipeView recipeView;

	/**
	 * 处方支付按钮
	 */
	@ViewInject(R.id.pay)
	private Button payBtn;

	// 分享按钮
	@ViewInject(R.id.share)
	private ImageButton shareButton;

	// 挂号条形码视图
	@ViewInject(R.id.layout_code_img)
	private AutoScaleFrameLayout codeImgLayout;

	// 显示支付时间是否超时
	@ViewInject(R.id.tv_pay_prompt)
	private TextView payPromptText;

	// 选取的处方总额
	private float totalPrice;

	// 处方id
	private Set<Long> recipeIds;

	// 处方所属的挂号序号
	private String recipeRegNo = "";

	/**
	 * 检验单列表
	 */
	private List<ReportDto> reports;

	/**
	 * 标识是否显示价格为0的项目
	 */
	private boolean noPayShowItem = false;

	/**
	 * 是否网络诊所挂号
	 */
	private boolean isAppoint = false;

	/**
	 * One handler for all the listed ids. Cases that only prepare the intent break out to the
	 * shared startActivity at the end, and every other case returns on its own.
	 */
	@OnClick(value = { R.id.cancel, R.id.layout_previous, R.id.layout_explain, R.id.call, R.id.treatment_pay,
			R.id.ll_check_in, R.id.rl_symptom, R.id.pay, R.id.cancel, R.id.tv_enter_in_house,
			R.id.layout_code_img })
	public void onLoadAgain(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.layout_code_img:
			// All whitespace is removed from the displayed card number. It is only used when
			// barCode is empty.
			String cardNo = treatNumAltText.getText().toString().replaceAll("\\s*", "");
			// 跳转到显示条形码的Activity
			if (!TextUtils.isEmpty(barCode)) {
				// The barcode branch starts its own intent and returns, which skips the final
				// startActivity.
				Intent intent1 = new Intent(this, NXCodeShowPicDialog.class);
				intent1.putExtra(NXTreatmentDetailActivity.CARDNO, barCode);
				startActivity(intent1);
				return;
			} else if (!TextUtils.isEmpty(cardNo)) {
				intent = new Intent(this, NXCodeShowPicDialog.class);
				intent.putExtra(NXTreatmentDetailActivity.CARDNO, cardNo);
			} else {
				return;
			}
			break;
		case R.id.layout_previous:
			// Gives the caller the same result code as the back key does in onBackPressed.
			setResult(ActivityResultCode.BACK_FROM_TREATMENT_DETAIL_CODE);
			finish();
			return;
		case R.id.call:
			// Dials the fixed service number through callTel, with the tip text from resources.
			callTel("\uff08000\uff0912345678", getString(R.string.custom_tel_tip));
			return;
		case R.id.layout_explain:
			intent.setClass(NXTreatmentDetailActivity.this, NXOutPatientExplainActivity.class);
			intent.putExtra(HOSPID, hospId);
			break;
		case R.id.treatment_pay:
			try {
				intent.setClass(NXTreatmentDetailActivity.this, NXPayActivity.class);
				log.d(TAG, fee + " : in 就诊单 in onclick fee");
				// A null or non-numeric fee throws here. The empty catch below swallows it, so the
				// tap does nothing. A fee such as "0.00" compares as not positive and shows the
				// no_pay_item toast instead.
				if (Float.compare(Float.parseFloat(fee), 0) > 0) {
					intent.putExtra("sumFee", sumFee);
					intent.putExtra("pubFee", pubFee);
					intent.putExtra("disount", discount);
					intent.putExtra("totalFee", fee);
					// orderId and hospId are sent as strings. outTime is sent as epoch
					// milliseconds, or 0 when the response had none.
					intent.putExtra("orderId", orderId + "");
					intent.putExtra(HOSPID, hospId + "");
					intent.putExtra("outTime", outTime);

					// Clinic registrations always send need-pay 1 plus the isNetAppoint flag.
					// Other registrations forward isNeedPay from the response.
					if (isAppoint) {
						intent.putExtra(IS_NEED_PAY, 1);
						intent.putExtra("isNetAppoint", true);
					} else {
						intent.putExtra(IS_NEED_PAY, isNeedPay);
					}
					intent.putExtra(NXTreatmentDetailActivity.FROM_TREATMENT, "1");
					intent.putExtra(NXTreatmentDetailActivity.REGID, String.valueOf(regIdValue));
					// The payment screen's answer is handled in onActivityResult by result code,
					// not by this request code 0.
					this.startActivityForResult(intent, 0);
				} else {
					Toast.makeText(NXTreatmentDetailActivity.this, getString(R.string.no_pay_item),
							Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
			}
			return;
		case R.id.cancel:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// The message depends on whether the button text contains the cancel string.
			// setBasicPageState sets that text for status 0, and setPayState sets it for status
			// 13.
			builder.setMessage(cancelButton.getText().toString()
					.contains(getString(R.string.cancel)) ? R.string.cancel_confirm : R.string.cancel_reg_confirm);

			builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// The dialog is closed first and then the cancel request is started. Its
					// outcome arrives in callCancelRegApi's listener.
					callCancelRegApi();
				}
			});
			builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.show();
			return;
		case R.id.ll_check_in:
			// 按钮标注为待报到
			// 如果报道状态是0
			// 并且是未报道，才能进行报到操作
			if (checkInStatus.equals("0") && !isCheckedIn) {
				try {
					AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
					dialogBuilder.setTitle(getResources().getString(R.string.check_in_title));
					dialogBuilder.setMessage(getResources().getString(R.string.check_in_tip));
					dialogBuilder.setPositiveButton(getResources().getString(R.string.button_ok),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {

									// Starts the check-in request. The dialog closes by itself
									// when its button is pressed.
									checkInReg();
								}
							});
					dialogBuilder.setNegativeButton(getResources().getString(R.string.dialog_cancel),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {

									dialog.dismiss();
								}
							});
					dialogBuilder.show();

				} catch (Exception e) {
				}
			}
			return;
		case R.id.rl_symptom:
			log.d(TAG, "timeistosyme == " + symptomFlag);
			// symptomFlag is 0 when symptoms were already submitted, or when the visit is still
			// ahead and statusId is not 0.
			if (symptomFlag == 0) {
				intent.setClass(NXTreatmentDetailActivity.this, NXSymptomConsultActivity.class);
				intent.putExtra(REGID, String.valueOf(regIdValue));
				intent.putExtra(HOSPID, hospId);
				intent.putExtra("is_from", NXSymptomConsultActivity.IsSymptomConsult.SYMPTOM);
				intent.putExtra("is_symptom_commit", isSymptomCommit);
				intent.putExtra("disease", disease);
				intent.putExtra("symptom", symptom);
				// The symptom screen returns BACK_FROM_SYMPTOM, which makes onActivityResult
				// reload the registration.
				startActivityForResult(intent, ActivityRequestCode.REQUEST_CODE_SYMPTOM_CONSULT);
			}

			return;
		default:
			return;
		}
		// Reached only by the card-number branch of layout_code_img and by layout_explain.
		startActivity(intent);
	}

	/**
	 * 绑定挂号回应
	 * 
	 * @param getRegResp
	 *            挂号回应
	 */
	private void bindRegResp(GetRegResp getRegResp) {
		try {
			// The self-pay row is hidden whenever the field is present in the response, whatever
			// its value.
			if (getRegResp.isSetIsStInsPaid()) {
				stInsPaidLayout.setVisibility(View.GONE);
			}
			barCode = getRegResp.getBarCode();

			if (!TextUtils.isEmpty(getRegResp.getCheckInStatus())) {
				checkInStatus = getRegResp.getCheckInStatus();
				// 报到状态为0才能手动更改为报道
				if (checkInStatus.equals("0")) {
					checkInLayout.setVisibility(View.VISIBLE);
					checkInText.setText(getResources().getString(R.string.un_check_in));
					checkInText.setTextColor(getResources().getColor(R.color.primary_color));
				} else if (checkInStatus.equals("1")) {
					// 报到状态为1表示已报到
					checkInLayout.setVisibility(View.VISIBLE);
					checkInText.setText(getResources().getString(R.string.is_check_in));
					checkInText.setTextColor(getResources().getColor(
							R.color.text_medium_color));
					// Disabling the row stops further taps once the check-in is done.
					checkInLayout.setEnabled(false);
				} else if (checkInStatus.equals("-1")) {
					// -1为报道状态不可用
					checkInLayout.setVisibility(View.GONE);
				}
			} else {
				checkInLayout.setVisibility(View.GONE);
			}

			// 显示就诊详情下方的扩展项
			List<ExtItem> extendList = getRegResp.getExtItems();
			// An empty or null list clears the old items, so a reload does not keep stale entries.
			if (extendList != null && extendList.size() > 0) {
				takeView.setVisibility(View.VISIBLE);
				takeView.setList(extendList);
			} else {
				takeView.removeAllViews();
				takeView.setVisibility(View.INVISIBLE);
			}

			isSymptomCommit = getRegResp.getIsSymptomCommit();
			String statusString = getRegResp.getOrderStatus();

			// The status name from the server is shown in parentheses. setBasicPageState only
			// changes its color.
			if (!TextUtils.isEmpty(getRegResp.getOrderStatusName())) {
				statusText.setText("(" + getRegResp.getOrderStatusName() + ")");
			}

			// 如果为1则显示已填写
			if (isSymptomCommit == 1) {
				writeStatusText.setText(getString(R.string.writed));

				if(!TextUtils.isEmpty(getRegResp.getSymptom())) {
					symptom = getRegResp.getSymptom();
					log.d(TAG, "symptom =======" + symptom);
				}

				if(!TextUtils.isEmpty(getRegResp.getDisease())) {
					disease = getRegResp.getDisease();
				}

			}else {
				writeStatusText.setText(getString(R.string.not_write));
			}

			// An empty status leaves statusId unchanged, but orderStatus still takes the raw
			// value, which may be null or empty.
			if (!TextUtils.isEmpty(statusString)) {
				statusId = Integer.parseInt(statusString);
				log.d(TAG, "in getReg(), statusId=" + statusId);
			}
			orderStatus = statusString;

			patientName = getRegResp.getPatientName();

			cardNo = getRegResp.getCardNo();

			hospName = getRegResp.getHospName();

			deptName = getRegResp.getDeptName();

			drName = getRegResp.getDrName();

			medDate = getRegResp.getMedDate();

			pointName = getRegResp.getPointName();

			// 挂号类型为3时是网络诊所
			if (!TextUtils.isEmpty(getRegResp.getRegType()) && "3".equals(getRegResp.getRegType())) {
				// isAppoint is only ever set here and never cleared, so once true it stays true
				// across reloads.
				isAppoint = true;
			}
			// 获取超时时间
			if (!TextUtils.isEmpty(getRegResp.getOutTime())) {
				// The format uses the device's default time zone. A value that does not parse
				// throws ParseException, and the outer catch then skips the rest of the binding
				// and hides the dialog.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
				Date outTimeDate = sdf.parse(getRegResp.getOutTime());
				outTime = outTimeDate.getTime();
			}
			// 显示是否超过时间
			showOutTimeState();

			// 补充支付信息
			isNeedPay = getRegResp.getIsNeedPay();
			fee = getRegResp.getFee();
			sumFee = getRegResp.getSumFee();
			pubFee = getRegResp.getPubFee();
			discount = getRegResp.getDiscount();
			regNo = getRegResp.getRegNo();
			regStatus = getRegResp.getRegStatus();
			// Must come after statusId, regStatus and isAppoint are set above, because it reads
			// all three.
			initInternetHouse();

			// Replaces the hospId taken from the intent. A non-numeric id jumps to the catch and
			// skips the rest of the binding.
			hospId = Integer.parseInt(getRegResp.getHospId());
			// 这里可能传过来的挂号单id为空
			if (!TextUtils.isEmpty(getRegResp.getOrderId())) {
				orderId = Long.parseLong(getRegResp.getOrderId());
			}

			if (!TextUtils.isEmpty(getRegResp.getRegId())) {
				regIdValue = Long.parseLong(getRegResp.getRegId());
			}

			// Reads every field assigned above, which is why it comes after them.
			setBasicPageState();

			// The share button appears for statuses "2" and "102" to "105" and is hidden for any
			// other non-empty status.
			if (!TextUtils.isEmpty(statusString)) {
				if ("2".equals(statusString) || "102".equals(statusString) || "103".equals(statusString)
						|| "104".equals(statusString) || "105".equals(statusString)) {
					shareButton.setVisibility(View.VISIBLE);
					shareButton.setClickable(true);
				} else {
					shareButton.setVisibility(View.GONE);
					shareButton.setClickable(false);
				}
			}

			// Recipes, reports and pay state are handled only when the response names a patient,
			// because those requests need patientId.
			if (!TextUtils.isEmpty(getRegResp.getPatientId())) {
				boolean needToDismiss = true;
				patientId = Long.parseLong(getRegResp.getPatientId());
				if (!TextUtils.isEmpty(serviceCode = getRegResp.getServiceCode())) {
					noPayShowItem = NXHospServiceCode.NOPAYSHOWITEM.isSupport(hospId);
				}
				statusString = getRegResp.getOrderStatus();
				if (statusString.equals("102") || statusString.equals("103") || statusString.equals("104")
						|| statusString.equals("105") || statusString.equals("13")) {
					log.d(TAG, statusString + " : " + "statusString in callApi11111  " + hospId);
					// Recipes are fetched for clinic registrations or for hospitals with
					// RECIPE_PAY or SEE_PRESCRIPTION. With SEE_PRESCRIPTION alone, recipes are
					// shown but recipePayVisible is false, so no pay button appears.
					if (isAppoint || NXHospServiceCode.RECIPE_PAY.isSupport(hospId)
							|| NXHospServiceCode.SEE_PRESCRIPTION.isSupport(hospId)) {
						boolean recipePayVisible = true;
						// 判断是不是网络诊所
						if (isAppoint) {
							recipePayVisible = true;
						} else {
							recipePayVisible = NXHospServiceCode.RECIPE_PAY.isSupport(hospId);
						}
						log.d(TAG, statusString + " : " + "statusString in callApi");
						// Hides the load dialog because callGetRecipesRespApi shows its own.
						hideProgressDialog();
						callGetRecipesRespApi(recipePayVisible);
						needToDismiss = false;
					}
					// Reports are skipped for status "13". The report request hides the dialog
					// when its result arrives.
					if (NXHospServiceCode.REPORT.isSupport(hospId) && !statusString.equals("13")) {
						callGetReportsRespApi();
						needToDismiss = false;
					}
				}
				// The dialog is hidden here only when no follow-up request took over that job.
				if (needToDismiss) {
					hideProgressDialog();
				}
				// Parses statusId again, loads the avatar and adjusts the cancel button for
				// statuses 102, 103 and 13.
				setPayState(getRegResp);
			}
		} catch (Exception e) {
			// Any failure in binding is only logged. Views already updated keep their new state.
			log.d(TAG, Arrays.toString(e.getStackTrace()) + "");
			hideProgressDialog();
		}
	}

	/**
	 * 请求挂号单详情
	 */
	private void loadRegDetail() {
		// The dialog shown here is hidden by onError, by a failed header, or further along the
		// bindRegResp path.
		showPleaseWait();
		Observable.create(new Observable.OnSubscribe<GetRegResp>() {
			@Override
			public void call(Subscriber<? super GetRegResp> subscriber) {
				try {
					if (!subscriber.isUnsubscribed()) {
						// regIdValue is read on the io thread when the request runs, so it uses
						// the id current at that moment.
						subscriber.onNext(netService.getReg(regIdValue));
						subscriber.onCompleted();
					}
				} catch (Exception e) {
					if (!subscriber.isUnsubscribed()) {
						subscriber.onError(e);
					}
				}
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.compose(this.<GetRegResp> bindToLifecycle()).subscribe(new Subscriber<GetRegResp>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						// A network failure only hides the dialog. The page keeps whatever it
						// showed before.
						hideProgressDialog();
					}

					@Override
					public void onNext(GetRegResp resp) {
						// Only responses with header status 0 are bound. Otherwise the progress
						// dialog is hidden.
						if (resp != null && resp.getHeader() != null && resp.getHeader().getStatus() == 0) {
							bindRegResp(resp);
						} else {
							hideProgressDialog();
						}

					}

				});
	}

	/**
	 * 看病支付，支付处方
	 */
	private void payRecipes() {
		// Uses totalPrice, recipeIds and recipeRegNo, which the payBtn click handler copies from
		// recipeView just before calling this.
		showPleaseWait();
		Observable.create(new Observable.OnSubscribe<OrderRecipeResp>() {
			@Override
			public void call(Subscriber<? super OrderRecipeResp> subscriber) {
				try {
					if (!subscriber.isUnsubscribed()) {
						// 最后一个参数：1代表是网络诊所，0代表不是
						subscriber.onNext(netService.orderRecipe(hospId, patientId, "" + recipeRegNo,
								recipeIds, isAppoint ? 1 : 0));
						subscriber.onCompleted();
					}
				} catch (Exception e) {
					if (!subscriber.isUnsubscribed()) {
						subscriber.onError(e);
					}
				}
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.compose(this.<OrderRecipeResp> bindToLifecycle()).subscribe(new Subscriber<OrderRecipeResp>() {
					@Override
					public void onCompleted() {
						// The dialog is hidden here on success, because onNext does not hide it.
						hideProgressDialog();
					}

					@Override
					public void onError(Throwable e) {
						hideProgressDialog();
						// Re-enables the button that the click handler disabled, so the user can
						// try again.
						payBtn.setEnabled(true);
					}

					@Override
					public void onNext(OrderRecipeResp orderRecipeResp) {
						if (orderRecipeResp != null && orderRecipeResp.getHeader() != null
								&& orderRecipeResp.getHeader().getStatus() == 0
								&& !TextUtils.isEmpty(orderRecipeResp.getOrderId())) {
							// A response counts as successful only with status 0 and a non-empty
							// order id. That id becomes the order the payment screen settles.
							payOrderId = orderRecipeResp.getOrderId();
							try {
								Intent intent = new Intent();
								// The positive-total check is repeated here. payType 3 is sent in
								// place of the registration fields that treatment_pay passes.
								if (Float.compare(totalPrice, 0.0f) > 0 && !TextUtils.isEmpty(payOrderId)) {
									intent.setClass(NXTreatmentDetailActivity.this, NXPayActivity.class);
									if (isAppoint) {
										intent.putExtra("isNetAppoint", true);
									}
									intent.putExtra("totalFee", totalPrice + "");
									intent.putExtra("orderId", payOrderId);
									intent.putExtra(HOSPID, hospId + "");
									intent.putExtra("payType", 3);
									startActivityForResult(intent, 0);
								} else {
									Toast.makeText(NXTreatmentDetailActivity.this, getString(R.string.not_select), Toast.LENGTH_LONG).show();
								}
							} catch (Exception e) {
							}
						} else {
							// A refused order re-enables the pay button so the selection can be
							// sent again.
							payBtn.setEnabled(true);
						}
					}
				});
	}

	/**
	 * Sends a check-in request for regIdValue. A null response completes without onNext, so only
	 * the dialog is hidden.
	 */
	private void checkInReg() {
		showPleaseWait();
		Observable.create(new Observable.OnSubscribe<CheckInResp>() {
			@Override
			public void call(Subscriber<? super CheckInResp> subscriber) {
				// A network exception here is not caught, so it reaches onError, which hides the
				// progress dialog.
				CheckInResp resp = netService.checkIn(regIdValue);
				if (resp != null && !subscriber.isUnsubscribed()) {
					subscriber.onNext(resp);
					subscriber.onCompleted();
				} else if (!subscriber.isUnsubscribed()) {
					subscriber.onCompleted();
				}
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<CheckInResp>() {
					@Override
					public void onCompleted() {
						hideProgressDialog();
					}

					@Override
					public void onError(Throwable e) {
						hideProgressDialog();
					}

					@Override
					public void onNext(CheckInResp CheckInResp) {
						try {
							// The dialog is hidden here and again by onCompleted, which follows.
							// Hiding it twice has no further effect.
							hideProgressDialog();
							RespHeader header = CheckInResp.getHeader();
							if (header != null) {
								// Only status 0 relabels the row. isCheckedIn then blocks the
								// dialog, because the layout itself stays enabled.
								if (header.getStatus() == 0) {
									checkInText.setText(getResources().getString(R.string.is_check_in));
									checkInText.setTextColor(getResources().getColor(
											R.color.text_medium_color));
									isCheckedIn = true;
								}
							}
						} catch (Exception e) {
						}
					}
				});
	}

	/**
	 * Sends the cancel request through TaskScheduler under the task name "cancelReg". The listener
	 * routes success to cancel() and shows a toast for anything else.
	 */
	public void callCancelRegApi() {
		showPleaseWait();
		taskBuilder = new TaskScheduler.Builder(this, "cancelReg", new TaskScheduler.OnResultListener() {

			@Override
			public void onResultCreated(final TaskScheduler scheduler) {
				// The result can be a CancelRegResp or something else. Only a CancelRegResp with
				// status 0 counts as success.
				Object resultObj = scheduler.getResult();
				hideProgressDialog();
				if (resultObj instanceof CancelRegResp) {
					final CancelRegResp cancelResp = (CancelRegResp) resultObj;
					if (cancelResp.getHeader() != null && cancelResp.getHeader().getStatus() == 0) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								try {
									cancel(cancelResp);
								} catch (Exception e) {
								}
							}
						});
						// Returning here keeps the error toast below from also showing.
						return;
					}
				}
				// A refusal shows the server's reason; no answer shows the network error.
				final RespHeader header = resultObj instanceof CancelRegResp ? ((CancelRegResp) resultObj).getHeader() : null;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(NXTreatmentDetailActivity.this, header != null && !TextUtils.isEmpty(header.getMsg())
								? header.getMsg() : getString(R.string.neterr), Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
		taskBuilder.execute();
	}

	/**
	 * Runs the "getRecipesResp" task with a wait dialog. On status 0 with a non-empty list it
	 * fills recipeView through setRecipes.
	 */
	public void callGetRecipesRespApi(final boolean recipePayVisible) {
		showPleaseWait();
		taskBuilder = new TaskScheduler.Builder(this, "getRecipesResp", new TaskScheduler.OnResultListener() {

			@Override
			public void onResultCreated(final TaskScheduler scheduler) {
				final Object resultObj = scheduler.getResult();
				// The dialog is hidden for any result. An empty recipe list leaves the recipe
				// views as init left them.
				hideProgressDialog();
				if (resultObj instanceof GetRecipesResp) {
					final GetRecipesResp resp = (GetRecipesResp) resultObj;
					if (resp.getHeader() != null && resp.getHeader().getStatus() == 0) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								try {
									List<RecipeDto> recipes = resp.getRecipes();
									if (recipes != null && recipes.size() != 0) {
										setRecipes(recipes, recipePayVisible);
									}
								} catch (Exception e) {
								}
							}
						});
					}
				}
			}
		});
		taskBuilder.execute();
	}

	/**
	 * Runs the "getReportsResp" task without showing its own dialog. It hides the dialog left open
	 * by bindRegResp, but only when the result is a GetReportsResp.
	 */
	public void callGetReportsRespApi() {
		taskBuilder = new TaskScheduler.Builder(this, "getReportsResp", new TaskScheduler.OnResultListener() {

			@Override
			public void onResultCreated(final TaskScheduler scheduler) {
				Object resultObj = scheduler.getResult();
				if (resultObj instanceof GetReportsResp) {
					final GetReportsResp resp = (GetReportsResp) resultObj;
					if (resp.getHeader() != null && resp.getHeader().getStatus() == 0) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								try {
									// Stored in the reports field before being shown, so the list
									// stays available after this callback.
									reports = resp.getReports();
									setReports(reports);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
					}
					hideProgressDialog();
				}
			}
		});
		taskBuilder.execute();
	}

	/**
	 * Called only after the listener has checked status 0. The success toast is chosen from the
	 * same button-text check as the confirm message.
	 */
	public void cancel(CancelRegResp resp) {
		if (resp.getHeader().getStatus() == 0) {
			Toast.makeText(NXTreatmentDetailActivity.this,
					getString(cancelButton.getText().toString().contains(getString(R.string.cancel))
							? R.string.cancel_reg__success : R.string.registration_success), Toast.LENGTH_SHORT)
					.show();
			// The buttons are hidden first, so nothing can be tapped before finish takes effect.
			cancelButton.setVisibility(View.GONE);
			payBtn.setVisibility(View.GONE);
			enterHouseText.setVisibility(View.GONE);
			// 取消挂号之后返回结果并关闭当前页面
			setResult(ActivityResultCode.BACK_FROM_TREATMENT_DETAIL_CODE);
			finish();
		}
	}

	/**
	 * Its name matches the "cancelReg" task name given to TaskScheduler.Builder in
	 * callCancelRegApi. It cancels by orderId, not by regIdValue.
	 */
	public CancelRegResp cancelReg() {
		log.d(TAG, orderId + " : orderid in cancelReg");
		return netService.cancelReg(orderId);
	}

	/**
	 * 显示超时提示文字
	 */
	private void showOutTimeState() {
		// An outTime of 0 means the response had no deadline, so nothing changes. A deadline equal
		// to the current time already counts as expired, because the test is <= 0.
		long nowTime = new Date().getTime();
		if (outTime > 0 && (outTime - nowTime <= 0)) {
			payPromptText.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.GONE);
			payBtn.setVisibility(View.GONE);
		}
	}

	/**
	 * 就诊时间是否在明天零点之后
	 */
	private boolean isMedDateAfterTomorrow() throws ParseException {
		// 明天零点
		Calendar tomorrow = Calendar.getInstance();
		// The hour is cleared before adding one day and the smaller fields after it. A call made
		// at 15:42 today yields tomorrow at 00:00:00.000.
		tomorrow.set(Calendar.HOUR_OF_DAY, 0);
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		tomorrow.set(Calendar.MINUTE, 0);
		tomorrow.set(Calendar.SECOND, 0);
		tomorrow.set(Calendar.MILLISECOND, 0);

		// 就诊时间
		Calendar medDateC = Calendar.getInstance();
		// Uses the device's default locale and time zone. A medDate that does not parse throws
		// ParseException to setPayState.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		Date medDateDate = sdf.parse(medDate);
		medDateC.setTime(medDateDate);

		// The comparison is strict, so a visit exactly at tomorrow midnight returns false.
		return tomorrow.before(medDateC);
	}

	/**
	 * Turns 14-digit yyyyMMddHHmmss text into yyyy-MM-dd HH:mm:ss. Returns null when the input
	 * does not parse.
	 */
	public String getMedDateString(String medDate) {
		// 显示日期格式: yyyy-MM-dd HH:mm:ss

		if (dateTimeFormat == null)
			dateTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
		Date date;
		try {
			date = dateTimeFormat.parse(medDate);
		} catch (ParseException e) {
			return null;
		}
		dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		return dateTimeFormat.format(date);
	}

	/**
	 * Its name matches the "getRecipesResp" task name. The -1 and null arguments are passed
	 * exactly as shown.
	 */
	public GetRecipesResp getRecipesResp() {
		return netService.getRecipes(regIdValue, patientId, hospId, -1, null, null);
	}

	/**
	 * Fetches the same registration as loadRegDetail does, but synchronously on the calling
	 * thread.
	 */
	public GetRegResp getReg() {
		log.d(TAG, regIdValue + ":regId in gerReg in NXTreatmentDetailActivity");
		return netService.getReg(regIdValue);
	}

	@SuppressLint("DefaultLocale")
	public GetReportsResp getReportsResp() {
		log.d(TAG, String.format("%d :  : %d : %d in getReportsResp", regIdValue, hospId, patientId));
		return netService.getReports(regIdValue, hospId, patientId, null, null, null, -1);
	}

	/**
	 * 初始化
	 */
	public void init() {
		try{
			// Reset so that recipe pay stays hidden until setRecipes finds a pending recipe.
			payButtonHidden = true;
			// 数据未返回时隐藏
			recipeView.setVisibility(View.GONE);
			reportView.setVisibility(View.GONE);
			symptomLayout.setVisibility(View.GONE);
			
			dateTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
			
			
			Intent intent = getIntent();
			if(intent != null) {
				// Ids missing from the intent become -1, and loadRegDetail still sends the request
				// with that value.
				hospId = intent.getIntExtra(HOSPID,-1);
				recipeView.setHospId(hospId);
				regIdValue = intent.getLongExtra(REGID, -1);
				loadRegDetail();
			}

			initClick(payBtn, new Action1<Void>() {
				@Override
				public void call(Void aVoid) {
					if (recipeView != null) {
						// The click takes the current selection from recipeView, because
						// payRecipes reads these fields later on the io thread.
						totalPrice = recipeView.getTotalPrice();
						recipeIds = recipeView.getRecipeIds();
						recipeRegNo = recipeView.getRegNo();
					}
					if (Float.compare(totalPrice, 0.0f) > 0) {
						// Disabled to block a second tap. payRecipes' failure paths or a
						// non-matching result in onActivityResult enable it again.
						payBtn.setEnabled(false);
						payRecipes();
					} else {
						Toast.makeText(NXTreatmentDetailActivity.this, getString(R.string.not_select), Toast.LENGTH_LONG).show();
					}
				}
			});
			initClick(enterHouseText, new Action1<Void>() {
				@Override
				public void call(Void aVoid) {
					// 跳转到诊所界面
					if (hospId > 0 && regIdValue > 0) {
						UmengClickAgentUtil.onEvent(NXTreatmentDetailActivity.this, R.string.into_internet_video_event);
						Intent intent = new Intent(NXTreatmentDetailActivity.this, NXInternetHouseActivity.class);
						intent.putExtra(HOSPID, hospId);
						intent.putExtra(REGID, regIdValue);
						startActivity(intent);
					}
				}
			});
			// Opens the self-pay policy screen for this registration. The row is hidden when the
			// response carries the self-pay field.
			initClick(stInsPaidLayout, new Action1<Void>() {
				@Override
				public void call(Void aVoid) {
					// 跳转到自理金额activity
					Intent intent2 = new Intent(NXTreatmentDetailActivity.this, NXPolicyDetailsActivity.class);
					intent2.putExtra(REGID, regIdValue);
					startActivity(intent2);
				}
			});
		}catch (Exception e){}

	}

	/***
	 * 网络诊所挂号时显示进入诊所入口
	 */
	public void initInternetHouse() {
		// Shows the clinic entry for clinic registrations with regStatus "1" or "2", unless
		// statusId is 105. It never hides the entry again.
		if(statusId != 105){
			if (("1".equals(regStatus) || "2".equals(regStatus))) {
				if (isAppoint) {
					enterHouseText.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The switch uses resultCode, so the request code of the screen that returned does not
		// matter.
		switch (resultCode) {
		case ActivityResultCode.PAY_SUCCESS_RESULT_CODE:
			if (recipeView == null) {
				return;
			}
			// Clears the old recipe selection before the reload refills the view. When recipeView
			// is null, nothing is reloaded.
			recipeView.clearData();
			loadRegDetail();
			break;
		case ActivityResultCode.BACK_FROM_PAY:
			// The registration pay button is hidden before the reload, and setBasicPageState may
			// show it again.
			payButton.setVisibility(View.GONE);
			loadRegDetail();
			break;
		case ActivityResultCode.BACK_FROM_SYMPTOM:
			loadRegDetail();
			break;
		default:
			// Any other result, including the user backing out of payment, re-enables the recipe
			// pay button.
			payBtn.setEnabled(true);
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Gives the same result as the previous button so the caller can react to returning from
		// this page.
		setResult(ActivityResultCode.BACK_FROM_TREATMENT_DETAIL_CODE);
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_treatment_detail);
		// Injection must run before init, because init uses the injected views and click handlers.
		ViewUtils.inject(this);
		try {
			init();
		}catch (Exception e){}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Ends the analytics page started in onResume, using the same page-name string.
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(getString(R.string.nx_treatment_detail_activity));
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Starts the analytics session and page timing for this screen.
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(getString(R.string.nx_treatment_detail_activity));
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Runs on focus change because the view has a real width only after layout. Before that, a
		// width of 0 would ellipsize away all the text.
		if (!TextUtils.isEmpty(regNo)) {
			// 显示一半时用...代替
			CharSequence text = TextUtils.ellipsize(regNo,
					hisNoText.getPaint(), hisNoText.getWidth(), TextUtils.TruncateAt.END);
			hisNoText.setText(text);
		}
	}

	/**
	 * Sends the same order request that payRecipes sends, but synchronously on the calling thread.
	 */
	public OrderRecipeResp orderRecipe() {
		log.d(TAG, hospId + " ：" + patientId + " in orderRecipe" + recipeRegNo);
		// 最后一个参数：1代表是网络诊所，0代表不是
		return netService.orderRecipe(hospId, patientId, "" + recipeRegNo, recipeIds,
				isAppoint ? 1 : 0);
	}

	// 根据挂号单信息设置页面状态
	@SuppressLint("SetTextI18n")
	public void setBasicPageState() {
		try {
			// A null or non-numeric orderStatus throws NumberFormatException, which is caught
			// here, so the status keeps its previous color.
			BillStatus status = BillStatus.parseById(Integer.parseInt(orderStatus));
			// 设置状态
			if (status != null && !TextUtils.isEmpty(status.getName())) {
				// Statuses 102 to 105 are gray. Other statuses are red only when their name equals
				// the unpaid string.
				if (102 == status.getId() || 103 == status.getId() || 104 == status.getId()
						|| 105 == status.getId()) {
					statusText.setTextColor(getResources().getColor(R.color.text_gray_color));
				} else {
					if (status.getName().equals(getString(R.string.text_tv_unpaid))) {
						statusText.setTextColor(getResources().getColor(R.color.b1_red_state_default));
					} else {
						statusText.setTextColor(getResources().getColor(R.color.text_gray_color));
					}
				}
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		// 挂号单状态
		if (!TextUtils.isEmpty(regStatus)) {
			// regStatus values "1" to "4" map to their own labels. Any other value leaves the text
			// unchanged.
			if (regStatus.equals("1")) {
				regStatusText.setText(getResources().getString(R.string.reg_status1));
			} else if (regStatus.equals("2")) {
				regStatusText.setText(getResources().getString(R.string.reg_status2));
			} else if (regStatus.equals("3")) {
				regStatusText.setText(getResources().getString(R.string.reg_status3));
			} else if (regStatus.equals("4")) {
				regStatusText.setText(getResources().getString(R.string.reg_status4));
			}
		}

		// 挂号单编号
		if (!TextUtils.isEmpty(regNo)) {
			sheetNoText.setText(regNo);
		}
		// 姓名
		if (!TextUtils.isEmpty(patientName)) {
			nameText.setText(patientName);
		}
		// 医疗卡号
		if (NXHospServiceCode.NO_CARD_NO.isSupport(hospId) && !isAppoint) {
			treatNumText.setVisibility(View.GONE);
			codeImgLayout.setVisibility(View.GONE);
			regNoText.setVisibility(View.GONE);
		} else {
			codeImgLayout.setVisibility(View.VISIBLE);
			// 没有条形码且卡号为空或超过16位时不显示条形码
			if (TextUtils.isEmpty(barCode)) {
				// With no barcode, a card number longer than 16 characters hides the code area. A
				// 17-character card hides it, while a 16-character one keeps it.
				if (TextUtils.isEmpty(cardNo) || 16 < cardNo.length()) {
					codeImgLayout.setVisibility(View.GONE);
				}
			}
			regNoText.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(cardNo)) {
				treatNumText.setVisibility(View.VISIBLE);
				treatNumText.setText(cardNo);
			}
		}

		// 医院
		if (!TextUtils.isEmpty(hospName)) {
			hospText.setText(hospName);
		}
		// 科室
		if (!TextUtils.isEmpty(deptName)) {
			departText.setText(deptName);
		}
		// 医生
		docText.setText(!TextUtils.isEmpty(drName) ? drName : getResources().getString(
				R.string.dept_appointment));
		// 时间
		if (!TextUtils.isEmpty(pointName)) {
			// The day comes from medDate and the time-slot text from pointName. A parse failure
			// clears the text.
			dayFormat = new SimpleDateFormat("yyyy-MM-dd");
			try {
				Date medDateNormal = DateUtils.getInstance()
						.getDateByYYYYMMDDHHMMSSString(medDate);
				String time = dayFormat.format(medDateNormal);
				treatTimeText.setText(time + " " + pointName);
			} catch (Exception e) {
				treatTimeText.setText("");
			}
		} else {
			treatTimeText.setText("");
		}
		// 总金额
		if (!TextUtils.isEmpty(fee)) {
			String temp = fee;
			SpannableString span = new SpannableString(temp);
			AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int) (treatFeeText.getTextSize() * 1.5));
			// The first fee.length() - 3 characters get 1.5x the text size, so fee is assumed to
			// end in a three-character decimal part; "12.50" enlarges "12" and leaves ".50" at
			// normal size. A fee shorter than three characters gets an empty enlarged part.
			span.setSpan(sizeSpan, 0, Math.max(0, fee.length() - 3), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			treatFeeText.setText(span);
			// A fee below 0.0001 hides the pay button. A non-numeric fee throws here, and the
			// exception reaches bindRegResp's catch.
			if (Double.parseDouble(fee) < 0.0001) {
				payButton.setVisibility(View.GONE);
			}
		}
		// Statuses 104 and 105 hide the cancel button, the pay button and the timeout prompt.
		if (statusId == 104 || statusId == 105) {
			cancelButton.setVisibility(View.GONE);
			payButton.setVisibility(View.GONE);
			payPromptText.setVisibility(View.GONE);
		} else {
			// Status 0 shows pay and cancel, 2 shows only cancel, and 1 or 3 to 12 hide both.
			// Status 13 only hides the prompt and leaves cancel to setPayState. Values not listed
			// change nothing here.
			switch (statusId) {
			case 0:
				payButton.setVisibility(View.VISIBLE);

				cancelButton.setVisibility(View.VISIBLE);
				cancelButton.setText(getString(R.string.cancel));
				cancelButton.setTextColor(getResources().getColor(R.color.text_dark_color));
				break;
			case 1:
				payButton.setVisibility(View.GONE);
				cancelButton.setVisibility(View.GONE);
				payPromptText.setVisibility(View.GONE);
				break;
			case 2:
				payButton.setVisibility(View.GONE);
				cancelButton.setVisibility(View.VISIBLE);
				payPromptText.setVisibility(View.GONE);
				break;
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
				payButton.setVisibility(View.GONE);
				cancelButton.setVisibility(View.GONE);
				payPromptText.setVisibility(View.GONE);
				break;
			case 13: {
				payPromptText.setVisibility(View.GONE);
			}
			}
		}

		// The current time is written with the same digit layout as medDate so the two can be
		// compared as longs.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		nowDateString = sdf.format(new Date());

		if (isSymptomCommit != 1) {
			// When symptoms are not yet submitted, the row appears only for regStatus "1" or "2",
			// a visit still ahead and a statusId other than 0. A statusId of 0 leaves the row as
			// init left it.
			if (!TextUtils.isEmpty(regStatus) && (regStatus.equals("1") || regStatus.equals("2"))) {
				// medDate must be pure digits here. Otherwise parseLong throws, and bindRegResp's
				// catch ends the binding.
				medMillis = Long.parseLong(medDate);
				nowMillis = Long.parseLong(nowDateString);
				if (medMillis > nowMillis) {
					if (statusId != 0) {
						symptomFlag = 0;
						symptomLayout.setVisibility(View.VISIBLE);
					}
				} else {
					symptomLayout.setVisibility(View.GONE);
				}

			} else {
				symptomLayout.setVisibility(View.GONE);
			}
		} else {
			symptomFlag = 0;
			symptomLayout.setVisibility(View.VISIBLE);
		}
		// 确保网络诊所界面进入诊所按钮的展示不被覆盖
		if (payButtonHidden) {
			payBtn.setVisibility(View.GONE);
		} else {
			if (!enterHouseText.isShown())
				payBtn.setVisibility(View.VISIBLE);
		}
	}

	public void setPayState(final GetRegResp getRegResp) {
		// An empty or null status throws here, and bindRegResp's catch handles it.
		statusId = Integer.parseInt(getRegResp.getOrderStatus());
		log.d(TAG, "in setPayState(), statusId=" + statusId);
		// 根据性别、是否有头像来设置view
		if (!TextUtils.isEmpty(getRegResp.getGender())) {
			if (getRegResp.getGender().equals("0")) {
				avatarImage.setBackgroundResource(R.drawable.user_woman);
			} else {
				avatarImage.setBackgroundResource(R.drawable.user_man);
			}
		}
		// A new loader is created on each binding. A successful load is cropped to a round bitmap.
		BitmapUtils bitmapUtils = new BitmapUtils(this);
		bitmapUtils.display(avatarImage, getRegResp.getPatientHead(), new BitmapLoadCallBack<ImageView>() {

			@Override
			public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap,
					BitmapDisplayConfig config, BitmapLoadFrom from) {
				container.setImageBitmap(NXBitmapUtils.toRoundBitmap(bitmap));
			}

			@Override
			public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
				if (!TextUtils.isEmpty(getRegResp.getGender())) {
					if (getRegResp.getGender().equals("0")) {
						avatarImage.setBackgroundResource(R.drawable.user_woman);
					} else {
						avatarImage.setBackgroundResource(R.drawable.user_man);
					}
				}
			}
		});

		// Statuses 102 and 103 offer cancel only when the hospital supports TODAY_REFUND and the
		// registration is not a clinic one.
		if (statusId == 102 || statusId == 103) {
			payPromptText.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
			// 当有取消选项时
			if (NXHospServiceCode.TODAY_REFUND.isSupport(hospId) && !isAppoint) {
				cancelButton.setVisibility(View.VISIBLE);
			} else {
				cancelButton.setVisibility(View.GONE);
			}
		}
		// Status 13 hides recipe pay. Cancel is offered when the visit is after tomorrow midnight,
		// or else under the same TODAY_REFUND rule. A parse failure counts as not after.
		if (statusId == 13) {
			payPromptText.setVisibility(View.GONE);
			payBtn.setVisibility(View.GONE);
			boolean isTimeToRefund = false;
			try {
				isTimeToRefund = isMedDateAfterTomorrow();
			} catch (ParseException e) {
				e.printStackTrace();
			}
			cancelButton.setText(getString(R.string.cancel));
			if (isTimeToRefund) {
				cancelButton.setVisibility(View.VISIBLE);
			} else {
				if (NXHospServiceCode.TODAY_REFUND.isSupport(hospId) && !isAppoint) {
					cancelButton.setVisibility(View.VISIBLE);
				} else {
					cancelButton.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * 设置处方单内容（有可能是网络诊所一套）
	 * 
	 * @param recipe
	 *            处方列表
	 * @param recipePayVisible
	 *            是否显示处方支付按钮
	 */
	public void setRecipes(List<RecipeDto> recipe, boolean recipePayVisible) {
		if (recipe != null && recipe.size() != 0) {
			for (RecipeDto dto : recipe) {
				// Only payStatus "0" counts as pending. The first pending recipe clears
				// payButtonHidden and ends the loop.
				if (!dto.getPayStatus().equals("0")) {
					continue;
				}
				// 如果存在待缴费的标志位
				payButtonHidden = false;
				if (!enterHouseText.isShown()) // 确保网络诊所界面进入诊所按钮的展示不被覆盖
					payBtn.setVisibility(View.VISIBLE);
				payBtn.setEnabled(true);
				break;
			}
			// recipePayVisible false hides the button even after a pending recipe was found above.
			if(!recipePayVisible) {
				// 不支持处方支付时隐藏支付按钮
				payBtn.setVisibility(View.GONE);
			}
			recipeView.setVisibility(View.VISIBLE);
			// 如果是网络诊所走单独的流程
			if (isAppoint) {
				// Clinic registrations always pass true, while other registrations pass
				// noPayShowItem for the hospital.
				recipeView.setList(recipe, true);
			} else {
				recipeView.setList(recipe, noPayShowItem);
			}
		} else {
			log.d(TAG, "处方");
			recipeView.setVisibility(View.GONE);
			payBtn.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置检验单内容
	 */
	public void setReports(List<ReportDto> reports) {
		// A null or empty list hides the report view. Otherwise the view receives hospId before
		// the list.
		if (reports != null && reports.size() != 0) {
			reportView.setVisibility(View.VISIBLE);
			reportView.setHospId(hospId);
			reportView.setList(reports);
		} else {
			reportView.setVisibility(View.GONE);
		}
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
		super.startActivityForResult(intent, requestCode, options);
		// After the new screen is started, init runs again when resultCode equals 18, which resets
		// payButtonHidden and reloads the registration.
		switch (resultCode) {
		case 18:
			try {
				init();
			}catch (Exception e){}
			break;
		}
	}

}
