/*
 * Binds a bank card in two network steps: a pre-bind request that has the server send an SMS code,
 * then a bind request that sends the returned binding serial and the entered code. The ID number
 * and name come from the launching intent, and the bank comes back from NXChooseCardActivity
 * through onActivityResult. validateInput gates the pre-bind step. After a successful pre-bind, an
 * SMS receiver fills in the code through codeHandler, and a background thread counts down once per
 * second, redrawing through updateCountdown. The add button calls bindCard only once txSnBinding
 * is set and a code has been entered; on success it returns merchantNo to the caller and finishes.
 */
package com.neusoft.niox.main.pay.cicc;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import com.telralor.api1.tf.base.RespHeader;
import com.dorvoria.mall.tf.resp.BindBankCardResp;
import com.dorvoria.mall.tf.resp.PreBindBankCardResp;
import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.pay.cicc.model.NXChooseCardModel;
import com.neusoft.niox.ui.widget.NXClearEditText;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.logic.utils.JPushUtil;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.ValidateIdentification;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 添加银行卡
 */
public class NXCICCAddCardActivity extends NXBaseActivity {

	public static final String TAG = "NXCICCAddCardActivity";
	private static LogUtils logger = LogUtils.getLog();

	/**
	 * Intent extra keys that init reads for the user's ID number and name; both are shown only
	 * when the extra is non-empty.
	 */
	public final static String ADD_CARD_ID = "addCardId";
	public final static String ADD_CARD_NAME = "addCardName";

	@ViewInject(R.id.layout_previous)
	private AutoScaleLinearLayout layoutPrevious;  //页面返回
	@ViewInject(R.id.normal_action_bar_title)
	private TextView titleText;                   //当前页面title
	@ViewInject(R.id.tv_name)
	private TextView nameText;                    //当前登录用户姓名
	@ViewInject(R.id.et_id)
	private NXClearEditText idEdit;               //当前登录用户身份证号码
	@ViewInject(R.id.rl_owner_bank)
	private AutoScaleRelativeLayout ownerBankLayout;  //开户行布局
	@ViewInject(R.id.tv_owner_bank)
	private TextView ownerBankText;               //开户行
	@ViewInject(R.id.et_verification)
	private NXClearEditText verificationEdit;     //验证码输入框
	@ViewInject(R.id.tv_verification)
	private TextView verificationText;            //验证码
	@ViewInject(R.id.et_phone_no)
	private NXClearEditText phoneEdit;            //电话输入框
	@ViewInject(R.id.et_card_no)
	private NXClearEditText cardNoEdit;           //银行卡号码输入框
	@ViewInject(R.id.btn_add)
	private Button addButton;                     //添加银行卡按钮
	@ViewInject(R.id.iv_re_send)
	private ImageView resendImage;                //重新发送验证码
	@ViewInject(R.id.ll_verification)
	private AutoScaleLinearLayout verificationLayout;  //验证码布局

	/**
	 * Defaults that init replaces with getStringExtra, which can give null when the extra is
	 * absent.
	 */
	private String cardId = "";      //身份证号码
	private String cardName = "";    //用户姓名

	private AlertDialog dialog;      //弹出框
	private TextView tipText;        //提示文本
	private TextView okText;         //确定按钮

	/**
	 * Filled only from a successful pre-bind response; while it is empty, the add button shows the
	 * hint dialog instead of calling bindCard.
	 */
	private String txSnBinding;      //绑定流水
	/**
	 * Starts from the launching intent's "merchantNo" extra, may be replaced and saved by a
	 * pre-bind response, and is handed back in the result intent after binding.
	 */
	private String merchantNo;       //商户号id

	private BroadcastReceiver smsReceiver;      //短信广播接收器
	private IntentFilter smsFilter;             //过滤器

	/**
	 * Set only in onActivityResult; validateInput rejects a null value, so preBindCard can
	 * dereference it.
	 */
	private NXChooseCardModel chosenCard = null;  //已选择的银行卡信息

	/**
	 * Seconds left before a new code may be requested; the countdown thread decrements it and
	 * updateCountdown reads it on the UI thread.
	 */
	private int countdown = 60;                    //倒计时

	/**
	 * Matches six digits with no digit directly before or after, so "code 123456." yields "123456"
	 * while "1234567" yields no match.
	 */
	private String codePattern = "(?<!\\d)\\d{6}(?!\\d)";    //6位数字的正则

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhongjin_add_card);
		ViewUtils.inject(this);
		logger.d(TAG, "onCreate");

		init();
	}

	/**
	 * 点击事件防抖绑定
	 */
	private void bindThrottledClick(View view, Action1<Void> action) {
		// throttleFirst keeps the first click and drops any further clicks within 500 ms, so a
		// double tap cannot start two requests; the subscription is composed with the base class's
		// lifecycle transformer.
		RxView.clicks(view).throttleFirst(500L, TimeUnit.MILLISECONDS).compose(this.<Void>bindToLifecycle()).subscribe(action);
	}

	/**
	 * 初始化方法
	 */
	private void init() {
		bindThrottledClick(layoutPrevious, new Action1<Void>() {
			@Override
			public void call(Void avoid) {
				finish();
			}
		});
		bindThrottledClick(addButton, new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				// A code alone is not enough: txSnBinding exists only after a successful pre-bind,
				// so bindCard cannot run before a code has been requested.
				if (TextUtils.isEmpty(txSnBinding) || TextUtils.isEmpty(verificationEdit.getText().toString())) {
					showInputHintDialog();
				} else {
					bindCard();
				}
			}
		});
		//开户行布局
		bindThrottledClick(ownerBankLayout, new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				// Passes the current choice under "choosenCard" so the picker can show it; the
				// picked card comes back in onActivityResult.
				Intent intent = new Intent(NXCICCAddCardActivity.this, NXChooseCardActivity.class);
				if (chosenCard != null) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("choosenCard", chosenCard);
					intent.putExtras(bundle);
				}
				startActivityForResult(intent, 0);
			}
		});
		bindThrottledClick(verificationLayout, new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				// The text is disabled during the request and the countdown, so taps in that
				// window do nothing.
				if (!verificationText.isEnabled()) {
					return;
				}
				if (validateInput()) {
					countdown = 60;
					preBindCard();
				}
			}
		});
		// Any exception here is swallowed, which leaves the fields at whatever values they held
		// when it was thrown.
		try {
			titleText.setText(getResources().getString(R.string.add_bank_card));
			Intent intent = getIntent();
			cardId = intent.getStringExtra(ADD_CARD_ID);
			cardName = intent.getStringExtra(ADD_CARD_NAME);
			merchantNo = intent.getStringExtra("merchantNo");
			//设置姓名
			if (!TextUtils.isEmpty(cardName)) {
				nameText.setText(cardName);
			}
			//设置身份证号码
			if (!TextUtils.isEmpty(cardId)) {
				idEdit.setText(cardId);
			}
		} catch (Exception e) {

		}
	}

	/**
	 * 绑卡
	 */
	private void bindCard() {
		showPleaseWait();
		// The request runs on a new thread and emits the response only when the header status is
		// 0; a null response or another status completes without onNext, so the screen only hides
		// the progress dialog.
		Observable.create(new Observable.OnSubscribe<BindBankCardResp>() {
			@Override
			public void call(Subscriber<? super BindBankCardResp> subscriber) {
				try {
					BindBankCardResp resp = netServiceEmark.bindBankCard(txSnBinding, verificationEdit.getText().toString());
					if (resp != null) {
						RespHeader header = resp.getHeader();
						if (header != null && header.getStatus() == 0) {
							if (!subscriber.isUnsubscribed()) {
								subscriber.onNext(resp);
								subscriber.onCompleted();
							}
						} else {
							if (!subscriber.isUnsubscribed()) {
								subscriber.onCompleted();
							}
						}
					} else {
						if (!subscriber.isUnsubscribed()) {
							subscriber.onCompleted();
						}
					}
				} catch (Exception e) {
					if (!subscriber.isUnsubscribed()) {
						subscriber.onError(e);
					}
				}

			}
		})
				.subscribeOn(Schedulers.newThread())
				.compose(this.<BindBankCardResp>bindToLifecycle())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<BindBankCardResp>() {
					@Override
					public void onCompleted() {
						hideProgressDialog();
					}

					@Override
					public void onError(Throwable e) {
						hideProgressDialog();
					}

					@Override
					public void onNext(BindBankCardResp bindBankCardResp) {
						hideProgressDialog();
						Toast.makeText(NXCICCAddCardActivity.this, getResources().getString(R.string.add_member_success), Toast.LENGTH_LONG).show();
						Intent intent = new Intent();
						intent.putExtra("merchantNo", merchantNo);
						// The caller receives the merchant number with this result code, which may
						// differ from the launch value if pre-bind replaced it.
						setResult(ActivityResultCode.BACK_FROM_ZHONGJIN_ADD_CARD, intent);
						finish();
					}
				});
	}

	/**
	 * 预绑卡
	 */
	private void preBindCard() {
		// Disabling first makes repeat taps on verificationLayout return early until a failure or
		// the end of the countdown enables the text again.
		verificationText.setEnabled(false);
		showPleaseWait();
		Observable.create(new Observable.OnSubscribe<PreBindBankCardResp>() {
			@Override
			public void call(Subscriber<? super PreBindBankCardResp> subscriber) {
				try {
					// The leading 0, 0, "0" and empty-string arguments are passed exactly as
					// shown, and the phone number has all whitespace removed; validateInput has
					// already ensured chosenCard is non-null.
					PreBindBankCardResp resp = netServiceEmark.preBindBankCard(0, 0, "0", idEdit.getText().toString(), chosenCard.getBankDto().getBankId(), nameText.getText().toString(),
							cardNoEdit.getText().toString(), phoneEdit.getText().toString().trim().replaceAll("\\s*", ""), "", "", "", merchantNo);
					if (resp != null) {
						RespHeader header = resp.getHeader();
						if (header != null && header.getStatus() == 0) {
							if (!subscriber.isUnsubscribed()) {
								subscriber.onNext(resp);
								subscriber.onCompleted();
								// Returning here keeps the shared onCompleted below from firing a
								// second time after success.
								return;
							}
						} else {
							// A non-zero status or a null response restores the resend state: the
							// text is enabled but hidden, and the resend icon is shown.
							verificationText.setEnabled(true);
							verificationText.setVisibility(View.GONE);
							resendImage.setVisibility(View.VISIBLE);
						}
					} else {
						verificationText.setEnabled(true);
						verificationText.setVisibility(View.GONE);
						resendImage.setVisibility(View.VISIBLE);
					}
					if (!subscriber.isUnsubscribed()) {
						subscriber.onCompleted();
					}
				} catch (Exception e) {
					if (!subscriber.isUnsubscribed()) {
						subscriber.onError(e);
					}
				}
			}
		})
				.subscribeOn(Schedulers.newThread())
				.compose(this.<PreBindBankCardResp>bindToLifecycle())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<PreBindBankCardResp>() {
					@Override
					public void onError(Throwable e) {
						// Network or parsing errors restore the same resend state as a rejected
						// response.
						verificationText.setEnabled(true);
						verificationText.setVisibility(View.GONE);
						resendImage.setVisibility(View.VISIBLE);
						hideProgressDialog();
					}

					@Override
					public void onCompleted() {
						hideProgressDialog();
					}

					@Override
					public void onNext(PreBindBankCardResp preBindBankCardResp) {
						hideProgressDialog();
						// The receiver is registered only after the server accepts the pre-bind,
						// so incoming SMS are parsed only once a code has been requested.
						registerSmsReceiver();
						if (!TextUtils.isEmpty(preBindBankCardResp.getTxSNBinding())) {
							txSnBinding = preBindBankCardResp.getTxSNBinding();
						}
						if (!TextUtils.isEmpty(preBindBankCardResp.getMerchantNo())) {
							merchantNo = preBindBankCardResp.getMerchantNo();
							// The new merchant number is also persisted through NXThriftPrefUtils.
							NXThriftPrefUtils.putMerchantNo(NXCICCAddCardActivity.this, merchantNo);
						}
						countdown = 60;
						// Each tick sleeps one second, decrements countdown, then redraws;
						// starting from 60 that gives 60 ticks, and the last one shows 0 and
						// switches back to the resend icon.
						Thread thread = new Thread() {
							@Override
							public void run() {
								while (countdown > 0) {
									try {
										Thread.sleep(1000);
										countdown--;
										updateCountdown();
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
							}
						};
						thread.start();                            //验证码60s倒计时
					}
				});
	}

	/**
	 * 绑定卡信息提交不完善提醒弹窗
	 */
	private void showInputHintDialog() {
		// A new dialog is inflated on every call, and the dialog field holds the latest one so the
		// OK button dismisses the one shown.
		View inflate = getLayoutInflater().inflate(R.layout.dialog_claims_suggest, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(inflate);
		builder.create();
		dialog = builder.show();
		dialog.setCanceledOnTouchOutside(false);
		tipText = (TextView) inflate.findViewById(R.id.tv_tip);
		okText = (TextView) inflate.findViewById(R.id.tv_ok);
		tipText.setText(getResources().getString(R.string.please_input_again));
		okText.setText(getResources().getString(R.string.appointment_confirm));

		okText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

	}

	/**
	 * 验证输入
	 * */
	private boolean validateInput() {
		// Checks run in this order and stop at the first failure with a toast: card number, bank,
		// ID present, ID valid, phone present, phone format.
		if (TextUtils.isEmpty(cardNoEdit.getText().toString())) {
			JPushUtil.showToast(getString(R.string.input_bank_no), this);
			return false;
		}
		if (chosenCard == null || TextUtils.isEmpty(chosenCard.getBankDto().getBankName())) {
			JPushUtil.showToast(getString(R.string.input_owner_bank), this);
			return false;
		}
		if (TextUtils.isEmpty(idEdit.getText().toString())) {
			Toast.makeText(this, R.string.card_none, Toast.LENGTH_SHORT).show();
			return false;
		}
		boolean isvaliatecard = false;
		// An exception from the ID validator is treated as an invalid ID.
		try {
			isvaliatecard = ValidateIdentification.validate(idEdit.getText().toString());
		} catch (Exception e) {
		}
		if (!isvaliatecard) {
			JPushUtil.showToast(getString(R.string.card_not_validate), this);
			return false;
		}
		// Whitespace is stripped before both phone checks, so "138 0000 0000" counts as non-empty
		// and is checked as eleven digits.
		if (TextUtils.isEmpty(phoneEdit.getText().toString().trim().replaceAll("\\s*", ""))) {
			Toast.makeText(this, R.string.user_name_input_error, Toast.LENGTH_SHORT).show();
			return false;
		}
		if (!isMobile(phoneEdit.getText().toString().trim().replaceAll("\\s*", ""))) {
			logger.d(TAG, "ERROR !!! in onClickAgreementVerify(), invalid telephone number ");
			Toast.makeText(this, R.string.telephone_error_hint, Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}


	private boolean isMobile(String cellPhone) {
		try {
			// Requires exactly eleven digits with a leading 1, so "13800000000" passes and
			// "23800000000" or a ten-digit number fails.
			Pattern p = Pattern.compile("^1([\\d]{10})$");
			Matcher m = p.matcher(cellPhone.replaceAll("\\s*", ""));
			return m.matches();
		} catch (Exception e) {
			logger.e(TAG, "in isMobile() ERROR !!!", e);
		}
		return false;
	}

	/**
	 * 获取验证码
	 * */
	private void registerSmsReceiver() {
		// Dropping the previous receiver means repeated pre-binds leave only one receiver
		// registered.
		if (smsReceiver != null) {
			unregisterReceiver(smsReceiver);
			smsReceiver = null;
		}
		smsFilter = new IntentFilter();
		smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
		// Maximum priority puts this receiver ahead of lower-priority receivers for the ordered
		// SMS broadcast.
		smsFilter.setPriority(Integer.MAX_VALUE);      //优先级
		smsReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				Bundle bundle = intent.getExtras();
				// The broadcast carries raw PDUs under "pdus"; each one is decoded into its own
				// SmsMessage.
				Object[] myOBJpdus = (Object[]) bundle.get("pdus");
				for (Object pdu : myOBJpdus) {
					SmsMessage message = SmsMessage.createFromPdu((byte[]) pdu);
					String content = message.getMessageBody();
					logger.d(TAG, "SMS conten :message：" + content);
					String from = message.getOriginatingAddress();
					logger.d(TAG, "SMS phone number:from ：" + from);
					// Only messages with a sender address are parsed, and each code found is
					// posted as message 1 to codeHandler, which writes it into the code field.
					if (!TextUtils.isEmpty(from)) {
						String code = extractVerificationCode(content);
						if (!TextUtils.isEmpty(code)) {
							Message msg = new Message();
							msg.what = 1;
							Bundle b = new Bundle();
							b.putString("messagecode", code);
							msg.setData(b);
							codeHandler.sendMessage(msg);
						}
					}
				}
			}
		};
		// Only broadcasters holding BROADCAST_SMS can reach this receiver.
		registerReceiver(smsReceiver, smsFilter, android.Manifest.permission.BROADCAST_SMS, null);
	}

	/**
	 * 从短信中提出验证码
	 * @param msg 短信信息
	 * */
	private String extractVerificationCode(String msg) {
		// Returns the first six-digit match, or null for an empty body or when nothing matches.
		if (TextUtils.isEmpty(msg)) {
			return null;
		}
		Pattern p = Pattern.compile(codePattern);
		Matcher m = p.matcher(msg);
		if (m.find()) {
			return m.group();
		}
		return null;
	}

	/**
	 * Created during activity construction, so it handles messages on the main thread and can set
	 * the code field directly.
	 */
	private Handler codeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				Bundle b = msg.getData();
				String tempCode = b.getString("messagecode");
				logger.d(TAG, "codeMsg" + tempCode);
				verificationEdit.setText(tempCode);
			}
		}
	};

	/**
	 * Posts to the UI thread because the countdown thread calls this; every tick shows the seconds
	 * left and hides the resend icon, and at 0 it enables the text again, hides it and shows the
	 * icon.
	 */
	private void updateCountdown() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					verificationText.setEnabled(false);
					verificationText.setVisibility(View.VISIBLE);
					verificationText.setText(String.valueOf(countdown) + "(s)");
					verificationText.setBackgroundResource(R.color.white);
					resendImage.setVisibility(View.GONE);
					if (countdown <= 0) {
						verificationText.setEnabled(true);
						verificationText.setVisibility(View.GONE);
						resendImage.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The picked card is read from a bundle extra named "chooseCard", then from the
		// serializable entry of the same name inside it.
		if (resultCode == ActivityResultCode.BACK_FROM_ZHONGJIN_CHOOSE_CARD && data != null) {
			chosenCard = (NXChooseCardModel) data.getBundleExtra("chooseCard").getSerializable("chooseCard");
			if (chosenCard != null) {
				ownerBankText.setText(chosenCard.getBankDto().getBankName());
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the SMS receiver when a successful pre-bind registered one.
		if (smsReceiver != null) {
			unregisterReceiver(smsReceiver);
			smsReceiver = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Page analytics end here and restart in onResume, under the same page name string.
		MobclickAgent.onPageEnd(getResources().getString(R.string.nx_zhongjin_add_card));
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getResources().getString(R.string.nx_zhongjin_add_card));
		MobclickAgent.onResume(this);
	}
}
