/*
 * Base activity that runs each screen's data loading off the UI thread, with a progress dialog and
 * a 30-second timeout. onCreate sets the layout, app, API singleton, preferences and UI-thread
 * handler, then calls onInit and, unless isLoadData returns false, loadData. loadData and save
 * show the dialog, start a worker that calls onLoadData or onSave and posts the chosen message,
 * and start a timer. The handler cancels the timer, passes the message to onHandleMessage and
 * hides the dialog, or on timeout interrupts the worker. It also opens the gesture-unlock screen
 * when the screen comes back on.
 */
package com.neusoft.healthcarebao.base.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.neusoft.healthcarebao.base.model.MyApp;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.setting.view.GesturePwdActivity;
import com.neusoft.thrift.impl.NioxApiImplByThrift;
import com.neusoft.util.MessageUtil;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HealthcarebaoNetworkActivity class is for Network access with automatically
 * timeout actions.
 */
public abstract class HealthcarebaoNetworkActivity extends Activity {

	private static final String TAG = "HealthcarebaoNetworkActivity";
	private static final int TIME_LIMIT = 30000;
	private static final ExecutorService executor = Executors
			.newFixedThreadPool(5);
	private static final int NETWORK_ERROR = -1;
	private static final int OTHER_ERROR = -2;
	private static final int TIME_OUT = -3;
	private static final int SUCCESS = 1;
	/**
	 * Passed to the network-error display; nothing in this class changes it from 0.
	 */
	private int networkErrorCode = 0;
	/**
	 * Message code to post after the work finishes; -100 means none was set, so the stored Message
	 * is sent instead, or an empty message 0 if there is none.
	 */
	private int messageWhat = -100;
	private boolean isLoading = false;
	/**
	 * When true, the handler drops the next message and clears the flag; the worker clears it when
	 * loading starts.
	 */
	private boolean isLoadingCanceled = false;
	private Message message;
	private boolean isSetGesture;
	protected boolean isLoadData() {
		return true;
	}

	protected boolean isLoadDataOnStart() {
		return false;
	}

	protected boolean isLoadingCanceled() {
		return isLoadingCanceled;
	}

	protected void setMessage(int message) {
		this.messageWhat = message;
	}

	/**
	 * Posting a full Message clears any code set by setMessage(int), because the worker checks the
	 * code first.
	 */
	protected void setMessage(Message message) {
		this.message = message;
		this.messageWhat = -100;
	}

	protected Message getHandlerMessage() {
		return handler.obtainMessage();
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Returning -1 from onGetLayout skips setContentView.
		if (onGetLayout() != -1) {
			setContentView(onGetLayout());
		}

		this.app = (MyApp) this.getApplication();
		nioxApi = NioxApiImplByThrift.getSingleton(this);
		settings = this.getSharedPreferences("User", Context.MODE_PRIVATE);
		// Gesture unlock is only armed for a logged-in user who has set the preference.
		if (app.isLogin()) { // 登录情况下才进行手势解锁
			isSetGesture = settings.getBoolean("isSetGesture", false);
		}
		handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (isLoadingCanceled) {
					isLoadingCanceled = false;
					return;
				} else {
					// A reply that arrives after the timeout is not blocked; it still reaches the
					// branch below and is handled.
					if (msg.what == TIME_OUT) {
						thread.interrupt();
						hideWaitingDialog();
						MessageUtil.showNetworkErrorMessage(
								HealthcarebaoNetworkActivity.this,
								2);
					} else {
						// Any other message means the worker finished, so the pending timeout is
						// cancelled before the subclass sees it.
						if (timer != null)
							timer.cancel();
						try {
							onHandleMessage(msg);
							onComplete();
							if (activity_show_content_container != null) {
								activity_show_content_container
										.setVisibility(View.VISIBLE);
							}
						} catch (Exception ex) {
							Log.e(TAG, "handleMessage");
							Log.e(TAG, "handleMessage:" + ex);
							ex.printStackTrace();
						}

						// This runs even if onHandleMessage threw, so the dialog is closed after
						// every non-timeout message.
						hideWaitingDialog();
						// Error codes go through onHandleMessage first, so subclasses receive -1
						// and -2 as well as their own codes.
						if (msg.what == NETWORK_ERROR) {
							MessageUtil
									.showNetworkErrorMessage(
											HealthcarebaoNetworkActivity.this,
											networkErrorCode);
						} else if (msg.what == OTHER_ERROR) {
							Log.e(TAG, "handleMessage:" + msg.obj);
						}
					}
				}

			}
		};
		
		mScreenObserver = new ScreenObserver(this);
		mScreenObserver.requestScreenStateUpdate(new ScreenObserver.ScreenStateListener() {

			@Override
			public void onScreenOn() {
				doSomethingOnScreenOn();
			}

			@Override
			public void onScreenOff() {
				doSomethingOnScreenOff();
			}
		});
		// onInit runs before loadData, so views exist by the time the load result is handled.
		if (isLoadData()) {
			onInit();
			loadData();
		} else {
			onInit();
		}
	}
	private void doSomethingOnScreenOn() {
		// Turning the screen off sets the flag; the next screen-on opens the gesture screen once
		// and clears it.
		if (isSetGesture&&needInputGesture) {
			needInputGesture = false;
			Intent intent = new Intent(this,GesturePwdActivity.class);
			startActivity(intent);
		}
	}

	private void doSomethingOnScreenOff() {
		if (isSetGesture) {
			needInputGesture = true;
		}
	}

	protected abstract void onInit();

	protected abstract int onGetLayout();

	protected abstract void onHandleMessage(Message msg);

	protected abstract void onLoadData() throws NetworkException;


	protected void onSave() throws NetworkException {
	}

	protected void onSave(Message msg) throws NetworkException {
	}

	@Override
	protected void onStart() {
		// When this returns true, data is loaded on every start, in addition to the load from
		// onCreate.
		if (isLoadDataOnStart()) {
			loadData();
		}
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mScreenObserver.stopScreenStateUpdate();
	}

	// Methods for progress
	protected void onDismissDialog(int id) {
		hideWaitingDialog();
	}
	protected void showWaitingDialog() {
		progressDialog = ProgressDialog.show(this, "", "请稍候...", true, false);
		progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// Back only closes the dialog; the worker and timer keep running, so the reply or
				// the timeout is still handled.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (progressDialog != null) {
						progressDialog.dismiss();
						progressDialog = null;
					}
				}
				return false;
			}
		});
	}

	protected void hideWaitingDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * The worker reads messageWhat and message only after onLoadData returns, so subclasses call
	 * setMessage inside onLoadData.
	 */
	private void processThread() {
		thread = new Thread() {
			public void run() {
				Message message;
				try {
					isLoading = true;
					isLoadingCanceled = false;
					onLoadData();
					isLoading = false;
					if (messageWhat != -100) {
						handler.sendEmptyMessage(messageWhat);
					} else {
						if (HealthcarebaoNetworkActivity.this.message == null) {
							handler.sendEmptyMessage(0);
						} else {
							handler.sendMessage(HealthcarebaoNetworkActivity.this.message);
						}
					}
				} catch (NetworkException e) {
					// A NetworkException becomes message -1; any other exception becomes message
					// -2 with the exception as obj.
					handler.sendEmptyMessage(NETWORK_ERROR);
				} catch (Exception e) {
					message = new Message();
					message.what = OTHER_ERROR;
					message.obj = e;
					handler.sendMessage(message);
				}
			}
		};
		thread.start();
	}

	/**
	 * Same dispatch as processThread but calls onSave; the dialog and timer come from save, not
	 * from here.
	 */
	protected void processSaveThread() {
		thread = new Thread() {
			public void run() {
				Message message;
				try {
					onSave();
					if (messageWhat != -100) {
						handler.sendEmptyMessage(messageWhat);
					} else {
						if (HealthcarebaoNetworkActivity.this.message == null) {
							handler.sendEmptyMessage(0);
						} else {
							handler.sendMessage(HealthcarebaoNetworkActivity.this.message);
						}
					}
				} catch (NetworkException e) {
					handler.sendEmptyMessage(NETWORK_ERROR);
				} catch (Exception e) {
					message = new Message();
					message.what = OTHER_ERROR;
					message.obj = e;
					handler.sendMessage(message);
				}
			}
		};
		thread.start();
	}

	protected void save() {
		showWaitingDialog();
		processSaveThread();
		timeTask();

	}

	protected void save(Message msg) {
		showWaitingDialog();
		processSaveThread(msg);
		timeTask();
	}

	private void processSaveThread(final Message msg) {
		thread = new Thread() {
			public void run() {
				Message message;
				try {
					onSave(msg);
					if (messageWhat != -100) {
						handler.sendEmptyMessage(messageWhat);
					} else {
						if (HealthcarebaoNetworkActivity.this.message == null) {
							handler.sendEmptyMessage(0);
						} else {
							handler.sendMessage(HealthcarebaoNetworkActivity.this.message);
						}
					}
				} catch (NetworkException e) {
					handler.sendEmptyMessage(NETWORK_ERROR);
				} catch (Exception e) {
					message = new Message();
					message.what = OTHER_ERROR;
					message.obj = e;
					handler.sendMessage(message);
				}
			}
		};
		thread.start();
	}

	/**
	 * Reloads without a dialog or timer; the listener's onComplete runs after each handled reply.
	 */
	protected void onRefresh(OnRefreshLoadListener onRefresh) {
		this.refresh = onRefresh;
		processThread();
	}

	protected void loadData() {
		showWaitingDialog();
		processThread();
		timeTask();
	}

	protected void timeTask() {
		// Posts TIME_OUT after TIME_LIMIT milliseconds unless the handler cancels this timer
		// first.
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				sendTimeOutMsg();
			}
		}, TIME_LIMIT);
	}

	private void sendTimeOutMsg() {
		Message message = new Message();
		message.what = TIME_OUT;
		handler.sendMessage(message);
	}

	private void onComplete() {
		if (refresh != null) {
			refresh.onComplete();
		}
	}

	public interface OnRefreshLoadListener {
		public void onComplete();
	}

	static final int PROGRESS_DIALOG = 0;
	private Handler handler;
	Thread thread;
	private ProgressDialog progressDialog;
	private OnRefreshLoadListener refresh;
	protected MyApp app;
	/**
	 * Static, so every activity built on this class shares these; each onCreate assigns them
	 * again.
	 */
	public static SharedPreferences settings;
	private View activity_show_content_container;
	private Timer timer;
	public static NioxApiImplByThrift nioxApi = null;
	private ScreenObserver mScreenObserver;
	private boolean needInputGesture = false;
}
