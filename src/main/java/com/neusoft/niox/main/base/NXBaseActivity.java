/*
 * Supplies the shared base screen that other activities extend: empty-list placeholders, one
 * progress dialog at a time, a dial-confirmation dialog, a picker dialog, throttled clicks, image
 * loading, and navigation to home, login or a website. onCreate marks the window secure, fetches
 * the two net services and registers HideDialogReceiver, which onDestroy unregisters.
 * ShowLoginReceiver is registered in onResume and removed in onPause, so only the foreground
 * activity answers a SHOW_LOGIN broadcast by opening login. The progressDialog field is the state
 * the dialog helpers share, and showWheelView's listeners share selectedWheelIndex. The nested
 * final classes hold intent actions, extra keys, tab indexes and request and result codes.
 */
package com.neusoft.niox.main.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import com.jakewharton.rxbinding.view.RxView;
import com.neusoft.niox.R;
import com.neusoft.niox.main.NXHomeActivity;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.hospital.paylist.ArrayWheelAdapter;
import com.neusoft.niox.main.user.login.NXLoginActivity;
import com.neusoft.niox.ui.widget.NXRecyclerView;
import com.neusoft.niox.ui.widget.OnWheelViewClickListener;
import com.neusoft.widget.WheelView;
import com.neusoft.niox.utils.PermissionsChecker;
import com.telralor.logic.net.NetServiceImplByThrift;
import com.telralor.logic.net.NetServiceImplByThriftEmark;
import com.telralor.logic.utils.JPushUtil;
import com.telralor.logic.utils.LogUtils;
import com.telralor.ui.layout.AutoScaleHelper;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * BaseActivity
 */
public class NXBaseActivity extends RxFragmentActivity {

	/**
	 * Shared by all instances and used for debug logging only.
	 */
	private static LogUtils logger = LogUtils.getLog();

	/**
	 * Public so that code outside this class can read or set it; it starts at
	 * DEFAULT_RESULT_CODE_FAILED (0).
	 */
	public int resultCode = ActivityResultCode.DEFAULT_RESULT_CODE_FAILED;
	/**
	 * Written by the wheel's change listener and read by both buttons in showWheelView; it is
	 * reset to 0 on every call because the field outlives one dialog.
	 */
	int selectedWheelIndex = 0;

	/**
	 * Both service fields stay null until onCreate assigns them, so subclasses may use them only
	 * from onCreate on.
	 */
	protected NetServiceImplByThrift netService;
	protected NetServiceImplByThriftEmark netServiceEmark;
	/**
	 * Inflates the no-data layout without a parent and gives it FILL_PARENT in both directions;
	 * with a null or empty message the layout's own text stays unchanged.
	 */
	protected View createEmptyView(String message) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		View emptyView = LayoutInflater.from(this).inflate(
				R.layout.no_data_background_content, null);
		emptyView.setLayoutParams(layoutParams);
		if (!TextUtils.isEmpty(message)) {
			TextView emptyMsgTv = (TextView) emptyView.findViewById(R.id.tv_no_data_message);
			emptyMsgTv.setText(message);
		}
		return emptyView;
	}

	/**
	 * The list must already be attached to a ViewGroup parent, or the cast throws; the placeholder
	 * is added to that parent so the list can toggle between itself and the placeholder.
	 */
	protected void bindEmptyView(ListView listView, String emptyMessage) {
		View emptyView = createEmptyView(emptyMessage);
		((ViewGroup) listView.getParent()).addView(emptyView);
		listView.setEmptyView(emptyView);
	}

	protected void bindEmptyView(NXRecyclerView recyclerView, String emptyMessage) {
		View emptyView = createEmptyView(emptyMessage);
		((ViewGroup) recyclerView.getParent()).addView(emptyView);
		recyclerView.setEmptyView(emptyView);
	}

	/**
	 * The one dialog this activity tracks; it is null whenever no dialog is shown.
	 */
	private ProgressDialog progressDialog;

	/**
	 * Must run on the UI thread; callers reach it through runOnUiThread. A failed dismiss is only
	 * printed, and the field is cleared either way so the next show starts fresh.
	 */
	private void dismissProgressDialog() {
		logger.d("NXBaseActivity", "progressDialog == null :" + (progressDialog == null));
		if (progressDialog != null) {
			try {
				progressDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
			progressDialog = null;
		}
	}

	/**
	 * Posts to the UI thread, so it may be called from any thread; any earlier dialog is dismissed
	 * first so there is never more than one.
	 */
	protected void showProgressDialog(final String message, final boolean cancelable) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dismissProgressDialog();
				try {
					progressDialog = new ProgressDialog(NXBaseActivity.this);
					progressDialog.setMessage(message);
					progressDialog.setIndeterminate(true);
					// A cancelable dialog closes on an outside touch or on Back; the key listener
					// also clears the field on Back.
					if (cancelable) {
						progressDialog.setCanceledOnTouchOutside(true);

						progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

							@Override
							public boolean onKey(DialogInterface dialog,
												 int keyCode, KeyEvent event) {
								if (keyCode == KeyEvent.KEYCODE_BACK) {
									dismissProgressDialog();
								}
								// Returning false leaves the key to the dialog's own handling, so
								// Back still cancels a cancelable dialog.
								return false;
							}
						});
					}
					// With false, Back and outside touches do nothing, and only
					// hideProgressDialog, the hide broadcast, onPause or onDestroy remove the
					// dialog.
					progressDialog.setCancelable(cancelable);
					progressDialog.show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Safe to call from any thread, and a no-op when no dialog is showing.
	 */
	public void hideProgressDialog() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dismissProgressDialog();
			}
		});
	}

	/**
	 * 显示不可取消的等待框
	 */
	protected void showWaitingDialog() {
		showPleaseWaitNonCancelable();
	}

	protected void hideWaitingDialog() {
		hideProgressDialog();
	}




	/**
	 * 拨打电话
	 * @param tel
	 * @param message
	 */
	public void callTel(final String tel,final String message){
		// Asks for confirmation first; the positive button opens the dialer with the number filled
		// in through ACTION_DIAL, which does not place the call.
		AlertDialog.Builder builder = new AlertDialog.Builder(NXBaseActivity.this);
		builder.setTitle(getString(R.string.alert_dialog_title));
		builder.setMessage(message);
		builder.setPositiveButton(getString(R.string.certify), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				try {
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
					JPushUtil.showToast(getString(R.string.cant_call_tel), getApplicationContext());
				}
			}
		});
		builder.setNegativeButton(getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	protected boolean isLoggedIn() {
		return NioxApplication.getInstance(this).isLogin();
	}

	/**
	 * 开启进度条窗口
	 */
	protected void showPleaseWait() {
		this.showProgressDialog(getResources().getString(
				R.string.please_wait), true);
	}

	protected void showPleaseWaitNonCancelable(){
		this.showProgressDialog(getResources().getString(
				R.string.please_wait), false);
	}

	protected void goHome() {
		// CLEAR_TOP finishes any activities above an existing home activity in the task; the extra
		// opens tab 3 (TREATMENT).
		Intent intent = new Intent(this, NXHomeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra(IntentExtraKey.HOME_TAB_INDEX, HomeTabIndex.TREATMENT);
		startActivity(intent);
	}

	/**
	 * 去登录界面
	 */
	protected void gotoLogin() {
		// SINGLE_TOP together with CLEAR_TOP reuses a login screen already on top instead of
		// stacking a second one.
		Intent i = new Intent(this, NXLoginActivity.class);

		i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// Subclasses see the login result under REQUEST_DEFAULT_CODE.
		startActivityForResult(i, ActivityRequestCode.REQUEST_DEFAULT_CODE);

		logger.d("NXBaseActivity", "toLoginAction");

	}

	private BroadcastReceiver hideDialogReceiver;
	private ShowLoginReceiver showLoginReceiver;

	/**
	 * Returns true only for MEDIA_MOUNTED, so read-only or removed storage gives false.
	 */
	public boolean hasSDCard() {
		String status = Environment.getExternalStorageState();
		if (!status.equals(Environment.MEDIA_MOUNTED)) {
			return false;
		}
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.getLog().d("NXBaseActivity", this.getClass().getSimpleName());
		// Runs before any layout is inflated, including in subclasses, which inflate after
		// super.onCreate returns.
		AutoScaleHelper.getInstance(this).setDefaultDeviceSize();
		// FLAG_SECURE blocks screenshots and display on non-secure screens for every activity that
		// extends this one.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
				WindowManager.LayoutParams.FLAG_SECURE);
		netService = NetServiceImplByThrift.getInstance(getApplicationContext());
		netServiceEmark = NetServiceImplByThriftEmark.getInstance(getApplicationContext());

		// Registered for the activity's whole life, from here until onDestroy, so a
		// HIDE_WAITING_DIALOG broadcast closes the dialog even when the activity is in the
		// background.
		hideDialogReceiver = new HideDialogReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(BroadcastAction.HIDE_WAITING_DIALOG);
		registerReceiver(hideDialogReceiver, intentFilter);
		new PermissionsChecker(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Pairs with the registration in onCreate; the dialog is dismissed directly here because
		// the activity is ending.
		unregisterReceiver(hideDialogReceiver);
		if (progressDialog != null){
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * 大按钮点击事件
	 */
	public final void initClick(View view, Action1<Void> action){
		// throttleFirst passes the first click and drops the others for the next 500 ms, so a
		// click at 0 ms runs and one at 300 ms is ignored; bindToLifecycle ends the subscription
		// at the matching lifecycle event.
		RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS).compose(this.bindToLifecycle()).subscribe(action);
	}
	/**
	 * 加载图片
	 * @param path
	 * @param imageview
	 * @param loadIngResId
	 */
	public void load(String path, ImageView imageview, int loadIngResId){
		// A null or empty path loads nothing and leaves the ImageView untouched.
		if (TextUtils.isEmpty(path)){
			return;
		}
		// The check is case-sensitive: "a" becomes "a.png", "b.png" stays, and "c.PNG" becomes
		// "c.PNG.png".
		if (!path.endsWith(".png")){
			path = path + ".png";
		}
		DrawableTypeRequest<String> builder = Glide.with(this).load(path);
		builder.placeholder(loadIngResId);
		builder.into(imageview);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the registration in onResume; the dialog is also hidden so that none outlives
		// the visible screen.
		unregisterReceiver(showLoginReceiver);
		hideProgressDialog();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new receiver is created on each resume because onPause unregisters the previous one.
		showLoginReceiver = new ShowLoginReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(BroadcastAction.SHOW_LOGIN);
		registerReceiver(showLoginReceiver, intentFilter);
	}

	/**
	 * 添加滚动视图
	 * @param wheelArray
	 */
	public void showWheelView(String[] wheelArray, final OnWheelViewClickListener confirmOnWheelViewClickListener,final OnWheelViewClickListener cancelOnWheelViewClickListener){
		//先将选中索引置为0
		selectedWheelIndex = 0;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// measure(0,0) measures the view unconstrained so that its width can be passed to the
		// adapter before the dialog lays it out.
		View  view = LayoutInflater.from(this).inflate(R.layout.drap_dialog,null,false);
		view.measure(0,0);
		WheelView wheelView = (WheelView) view.findViewById(R.id.wheelView);
		Button btnConfirmation = (Button) view.findViewById(R.id.btn_filter_confirmation);
		Button btnCancellation = (Button) view.findViewById(R.id.btn_filter_cancellation);
		final AlertDialog finalDialog  = builder.setView(view).create();
		// 设置可见条目数量
		wheelView.setVisibleItems(7);
		// Non-cyclic, so the wheel stops at the first and last entries instead of wrapping around.
		wheelView.setCyclic(false);
		wheelView.setAdapter(new ArrayWheelAdapter<String>(wheelArray, view.getMeasuredWidth()));
		wheelView.setCurrentItem(0);

		wheelView.addChangingListener(new WheelView.OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Holds the index of the last scroll position; if the user never scrolls, it stays
				// 0, matching setCurrentItem(0).
				selectedWheelIndex = newValue;
			}
		});


		btnConfirmation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Neither button closes the dialog itself; each listener receives the dialog and
				// must dismiss it, and both listeners must be non-null.
				confirmOnWheelViewClickListener.onWheelClickListener(finalDialog,selectedWheelIndex);
			}
		});

		btnCancellation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancelOnWheelViewClickListener.onWheelClickListener(finalDialog,selectedWheelIndex);
			}
		});
		finalDialog.show();
	}


	public void toWebsite(){
		Intent intent =  new Intent();
		intent.setAction("android.intent.action.VIEW");
		// Opens the URL held in the share_title_url string resource in whichever app handles
		// ACTION_VIEW.
		Uri content_url = Uri.parse(getString(R.string.share_title_url));
		intent.setData(content_url);
		startActivity(intent);
	}

	/**
	 * 基础界面相关的定义
	 */
	public final class BroadcastAction {
		/**
		 * Action strings used both to register this class's receivers and, by senders elsewhere,
		 * to trigger them.
		 */
		public static final String SHOW_LOGIN = "android.intent.action.ShowLogin.BroadcastReceiver";
		public static final String HIDE_WAITING_DIALOG = "android.intent.action.HideWaitingDialog.BroadcastReceiver";
	}

	/**
	 * Tab positions on the home screen; goHome passes TREATMENT through the HOME_TAB_INDEX extra.
	 */
	public final class HomeTabIndex {
		public static final int GUIDE = 0;
		public static final int HOSPITAL = 1;
		public static final int MESSAGE = 2;
		public static final int TREATMENT = 3;
		public static final int USER = 4;
	}

	public final class HomeTabTag {
		public static final String GUIDE = "Guide";
		public static final String HOSPITAL = "Hospital";
		public static final String MESSAGE = "Message";
		public static final String TREATMENT = "Treatment";
		public static final String USER = "User";
	}

	/**
	 * Keys for intent extras; every key's value is the exact string that sender and receiver must
	 * share.
	 */
	public final class IntentExtraKey {
		public static final String HOME_TAB_INDEX = "homeTabIndex";
		public static final String HOSP_ID = "hospId";
		public static final String HOSP_NAME = "hospName";
		public static final String PATIENT_ID = "patientId";
		public static final String PATIENT_NAME = "patientName";
		public static final String GENDER = "gender";
		public static final String PAPERS_NO = "papersNo";
		public static final String SUM_FEE = "sumFee";
		public static final String TOTAL_FEE = "totalFee";
		public static final String PUB_FEE = "pubFee";
		public static final String IS_NEED_PAY = "isNeedPay";
		public static final String PAY_TYPE = "payType";
		public static final String KEY_INPATIENT_INFO = "keyInpatientInfo";
		public static final String ORDER_ID = "orderId";
		public static final String HOSP_ADDRESS_URL = "hospAddressUrl";
		public static final String KEY_DISPLAY_DAY = "keyDisplayDay";
		public static final String INPATIENT_RECORD_ID = "inpatientRecordId";
		public static final String FROM_MED = "from_med";
		public static final String TARGET_ID = "targetId";
		public static final String TARGET_TYPE = "targetType";
		public static final String LOCAL_FOLDER_NAME = "local_folder_name";
		public static final String FROM_TYPE = "from_type";
		public static final String CALENDAR_DATE_SELECTED = "calendarDateSelected";
		public static final String REPORT_ID = "report_id";
		public static final String REPORT_NAME = "report_name";
		public static final String REPORT_TYPE = "report_type";
		public static final String IS_CHILD = "isChild";
		public static final String DISCOUNT = "disount";
		public static final String RELATION_ID = "relationID";
		public static final String RELATION_NAME = "relationName";
		public static final String CARD_NO = "card_no";
		public static final String MARK_NO = "mark_no";
		public static final String LATITUDE = "latitude";
		public static final String LONGITUDE = "longitude";
		public static final String ADDRESS = "address";
		public static final String POINT_ID = "pointId";
		public static final String START_TIME = "startTime";
		public static final String END_TIME = "endTime";
		public static final String REG_ID = "regId";
		public static final String REG_LEVEL_ID = "regLevelId";
		public static final String DOC_IMG = "docImg";
		public static final String DOC_NAME = "docName";
		public static final String REG_LEVEL_NAME = "regLevelName";
		public static final String DEPT_NAME = "deptName";
		public static final String OUT_TIME = "outTime";
		public static final String IS_SYMPTOM_COMMIT = "is_symptom_commit";
		public static final String DEPT_ID = "deptId";
		public static final String COMDEPT_ID = "comDeptId";
		public static final String FROM_HOSP = "fromHosp";
		public static final String FROM_HOSP_TITLE = "fromHospTitle";
		public static final String CONSULT_ID = "consult_id";
		public static final String PICS = "pics";
		public static final String SYMPTOM = "symptom";
		public static final String DESC = "desc";
		public static final String LOCATION = "location";
		public static final String MESSAGE_ID = "messageId";
		public static final String DOC_ID = "docId";
		public static final String HEADURL = "headUrl";
		public static final String CATEGORY = "Category";
		public static final String SUBCATEGORY = "subCategory";
		public static final String SHOW_DESC = "showDesc";
		public static final String TIME_STR = "timeStr";
		public static final String IS_RECOMMEND = "isRecommend";
		public static final String DISEASE = "disease";
		public static final String IS_EXPERT = "isExpert";
		public static final String CAME_FROM = "cameFrom";
		public static final String SCHEDULE_DATE = "scheduleDate";
		public static final String MODIFY_PHONE_NO = "modify_phone_no";
		public static final String MODIFY_PWD = "modify_pwd";
		public static final String PHONE_NO = "phone_no";
		public static final String AD_CODE = "adCode";
		public static final String POINT_TYPE = "pointType";
		public static final String POINT_NAME = "pointName";
		public static final String POINT_DATE = "pointDate";
		public static final String IS_NEED_FINISH_SELF = "isNeedFinishSelf";
		public static final String TEL = "tel";
		public static final String IS_FROM_DOC_MAIN_PAGE = "isFromDocMainPage";
		public static final String DISTRICT = "district";
		public static final String IS_SUPPORT_ST_INS = "isSupportStIns";
		public static final String MARK_TYPE_ID = "mark_type_id";
		public static final String MARK_TYPE_NAME = "mark_type_name";

	}

	public final class OnSaveInstanceKey {
		public static final String TAB_INDEX = "tabIndex";
	}

	/**
	 * Result codes set by called activities; note that -1 equals Activity.RESULT_OK and 0 equals
	 * Activity.RESULT_CANCELED.
	 */
	public final class ActivityResultCode {
		public static final int DEFAULT_RESULT_CODE_FAILED = 0;
		public static final int LOGIN_FAILED_RESULT_CODE = -1;
		public static final int LOGIN_SUCCESS_RESULT_CODE = 2;
		public static final int CERTAIN_DATE_SELECTED_ON_CALENDAR = 7;
		public static final int SELECT_PATIENT_RESULT_CODE = 3;
		public static final int BIND_CARD_RESULT_CODE_SUCCESS = 1;
		public static final int PERSON_INFO_RESULT_CODE_SUCCESS = 4;
		public final static int SELECT_HOSP_RESULT_CODE = 5;
		public static final int PAY_SUCCESS_RESULT_CODE = 6;
		public static final int FILTRATE_DOCTOR_RESULT_CODE = 8;
		public static final int SIGN_UP_SUCCESS_RESULT_CODE = 9;
		public static final int FIND_PWD_SUCCESS_RESULT_CODE = 10;
		public static final int BACK_FROM_TREATMENT_DETAIL_CODE = 11;
		public static final int BACK_FROM_BIND_CARD_HOSP_CODE = 12;
		public static final int BACK_FROM_MODIFY_USER_NAME = 13;
		public static final int BACK_FROM_MODIFY_PHONE_NUM = 14;
		public static final int BACK_FROM_IN_PATIENT = 15;
		public static final int BACK_FROM_ADD_FAMILY =16;
		public static final int BACK_FROM_EVALUATION = 17;
		public static final int BACK_FROM_PAY = 18;
		public static final int BACK_FROM_INSURANCE_MESSAGE_INFO = 19;
		public static final int BACK_FROM_HEALTH_CARD = 20;
		public static final int BACK_FROM_SYMPTOM = 21;
		public static final int BACK_FROM_PHOTOGRAPH = 22;
		public static final int BACK_FROM_MESSAGE_SETTING = 23;
		public static final int BACK_FROM_MODIFY_NICK_NAME = 24;
		public static final int BACK_FROM_ZHONGJIN_CHOOSE_CARD = 25;
		public static final int BACK_FROM_ZHONGJIN_ADD_CARD = 26;
		public static final int BACK_FROM_CICC_PAY_RESULT=27;
		public static final int BACK_FROM_CICC_PAY_DETAIL=28;
		//来自于onActivityResult返回的resultcode
		public static final int RESULT_CODE_FROM_SUCCESS = 29;
	}

	/**
	 * Request codes passed to startActivityForResult; gotoLogin uses REQUEST_DEFAULT_CODE.
	 */
	public final class ActivityRequestCode {
		public static final int REQUEST_DEFAULT_CODE = 0;
		public static final int SELECT_PATIENT_REQUEST_CODE = 1;
		public static final int COMPLETE_PERSONAL_INFO_CODE = 2;
		public static final int PAY_REQUEST_CODE = 3;
		public static final int DISCHARGED_CALENDAR_CODE = 4;
		public static final int USER_MODIFY_CODE = 5;
		public static final int IN_PATIENT_REQUEST_CODE = 6;
		public static final int START_ALBUM_REQUESTCODE = 7;
		public static final int CAMERA_WITH_DATA_REQUESTCODE = 8;
		/**
		 *拍照后裁剪
		 */
		public static final int CROP_RESULT_CODE= 9;
		/**
		 *家人添加
		 */
		public static final int REQUEST_CODE_ADD_FAMILY = 10;
		public static final int REQUEST_CODE_INSURANCE_MESSAGE_INFO = 11;
		/**
		 * 症状选择
		 */
		public static final int REQUEST_CODE_SYMPTOM_CONSULT = 12;

		public static final int REQUEST_CODE_GETIMAGE_BYCROP = 13;
		public static final int REQUEST_CODE_ALBUM = 14;
		/**
		 * 调整至孕产科添加页面
		 */
		public static final int REQUEST_CODE_PREGNENT = 15;
		/**
		 * 调整至中金添加卡页面
		 */
		public static final int REQUEST_CODE_ZHONGJIN_ADD_CARD=16;




	}


	/**
	 * Only active between onResume and onPause.
	 */
	private class ShowLoginReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			gotoLogin();
		}
	}

	/**
	 * Active from onCreate to onDestroy; it ignores the intent's contents.
	 */
	private class HideDialogReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			hideProgressDialog();
		}

	}


}
