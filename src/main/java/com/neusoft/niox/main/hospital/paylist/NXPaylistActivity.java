/*
 * Lists a patient's payable hospital recipes and lets the user select some and pay for them.
 * Startup calls callQueryPatientsApi, which fetches the patients on an IO thread. loadPatients
 * then picks the one whose id matches the stored id, or the first in the list. onPatientSelected
 * sends the user to complete personal info or bind a card if data is missing; otherwise it resets
 * the filters and calls loadRecipes. Recipe clicks update the selection, total and pay button, and
 * orderSelectedRecipes creates an order and opens the pay screen. The results of the pay, info and
 * card screens trigger a full reload through onActivityResult.
 */
package com.neusoft.niox.main.hospital.paylist;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.hospital.NXHospServiceCode;
import com.neusoft.niox.main.hospital.paylist.adapters.MultiDeptAdapter;
import com.neusoft.niox.main.hospital.paylist.adapters.NXStreamAdapter;
import com.neusoft.niox.main.hospital.register.NXBindMedCardActivity;
import com.neusoft.niox.main.hospital.register.NXCompletePersonInfoActivity;
import com.neusoft.niox.main.pay.NXPayActivity;
import com.neusoft.niox.main.treatment.NXCodeShowPicDialog;
import com.neusoft.niox.main.treatment.selectpatient.NXSelectPatientActivity;
import com.neusoft.niox.ui.widget.OnWheelViewClickListener;
import com.neusoft.niox.utils.NXMappingUtils;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.GetRecipesResp;
import com.telralor.api1.tf.resp.OrderRecipeResp;
import com.telralor.api1.tf.resp.PatientDto;
import com.telralor.api1.tf.resp.QueryPatientsResp;
import com.telralor.api1.tf.resp.RecipeDto;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@ContentView(R.layout.activity_pay_list)
public class NXPaylistActivity extends NXBaseActivity implements
		OnWheelViewClickListener, NXStreamAdapter.RecipeEventListener {

	@ViewInject(R.id.ll_previous)
	private AutoScaleLinearLayout backLayout;
	@ViewInject(R.id.tv_title)
	private TextView titleView;
	@ViewInject(R.id.tv_bar_code)
	private TextView barCodeView;

	@ViewInject(R.id.ll_time_range)
	private AutoScaleLinearLayout timeRangeLayout;
	@ViewInject(R.id.tv_time_range)
	private TextView timeRangeView;

	@ViewInject(R.id.ll_pay_status)
	private AutoScaleLinearLayout payStatusLayout;
	@ViewInject(R.id.tv_pay_status)
	private TextView payStatusView;

	@ViewInject(R.id.rcl_recipes)
	private RecyclerView recipesList;

	@ViewInject(R.id.vw_no_data)
	private View noDataView;
	@ViewInject(R.id.tv_no_data)
	private TextView noDataText;

	@ViewInject(R.id.tv_total_fee_integer)
	private TextView feeIntegerView;
	@ViewInject(R.id.tv_total_fee_decimal)
	private TextView feeDecimalView;
	@ViewInject(R.id.tv_pay)
	private TextView payButton;

	/**
	 * Holds the recipe rows and the current selection; the fee total, selected ids and regNo are
	 * all read back from it.
	 */
	private NXStreamAdapter streamAdapter = null;

	/**
	 * The patient's bar code, preferred over cardNo when the code image is shown.
	 */
	private String barCode = null;

	/**
	 * An empty cardNo for a patient who otherwise has complete data sends the user to bind a card.
	 */
	private String cardNo = null;

	/**
	 * Two-digit pattern for the decimal part of the fee, so 5 becomes "05".
	 */
	private DecimalFormat feeFormat = null;

	/**
	 * Id used to pick a patient from the query result; read from preferences in
	 * callQueryPatientsApi and set to the chosen patient's id in onPatientSelected.
	 */
	private String patientId = null;

	private AlertDialog deptDialog = null;

	private String startDate = null;

	/**
	 * Overwritten in init by the "hospId" intent extra, which falls back to -1 when absent.
	 */
	private int hospId = 2; // Default

	private String hospName = null;

	private MultiDeptAdapter deptAdapter = null;

	/*
	 * Updated by the server
	 */
	private String papersNo = null;

	/**
	 * Id of the selected patient; it is parsed with Long.parseLong for the recipe and order
	 * requests, so it must be numeric.
	 */
	private String patientIdText = null;

	private String patientName = null;

	/**
	 * Set when a patient in the list matches patientId; if it stays false when the list completes,
	 * the first patient is chosen.
	 */
	private boolean patientSelected = false;

	/**
	 * Sent as the pay-status filter; it stays -1 until resetDefaults sets 0 and the wheel listener
	 * changes it.
	 */
	private int payStatusCode = -1;

	private String[] payStatusNames = null;

	/**
	 * Filled just before ordering and read on the IO thread by the order request, together with
	 * regNo.
	 */
	private Set<Long> selectedRecipeIds = null;

	private String regNo = null;

	private String relationId = null;

	private String[] timeRangeNames = null;
	/**
	 * Formats startDate and endDate in the server's date pattern; endDate is the current time when
	 * a range is chosen.
	 */
	private SimpleDateFormat dateFormat = null;
	private String endDate = null;

	/**
	 * Splits a fee into whole and fractional parts through an integer count of hundredths; the
	 * cast drops any remaining fraction. Example: 12.5 gives 1250, so yuan is "12" and jiao is
	 * "50".
	 */
	private void showFee(double dFee) {
		int fen = (int) (dFee * 100);
		String yuan = String.valueOf(fen / 100);
		String jiao = feeFormat.format(fen % 100);
		feeIntegerView.setText(getString(R.string.fee_place_holder, yuan));
		feeDecimalView.setText(getString(R.string.point_place_holder, jiao));
	}

	/**
	 * Emits only the patients whose id equals patientId; each match sets patientSelected and is
	 * passed to onPatientSelected. Completion then falls back to patients.get(0) when nothing
	 * matched, so the caller must pass a non-empty list.
	 */
	private void loadPatients(final List<PatientDto> patients) {
		patientSelected = false;
		Observable
				.from(patients)
				.subscribeOn(AndroidSchedulers.mainThread())
				// specify subscriber thread
				.observeOn(AndroidSchedulers.mainThread())
				.filter(new Func1<PatientDto, Boolean>() {
					@Override
					public Boolean call(PatientDto patientDto) {
						return patientId.equals(patientDto.getPatientId());
					}
				}).doOnCompleted(new Action0() {
					@Override
					public void call() {
						if (!patientSelected) {
							PatientDto patientDto = patients.get(0);
							onPatientSelected(patientDto);
						}

					}
				}).subscribe(new Action1<PatientDto>() {
					@Override
					public void call(PatientDto patientDto) {
						patientSelected = true;
						onPatientSelected(patientDto);
					}
				});
	}

	/**
	 * The pay button's selected state doubles as its enabled flag; the click handler in init
	 * ignores taps while it is unselected.
	 */
	private void updatePayButton(Set<Long> selectRecipeIds) {
		if (selectRecipeIds.size() == 0)
			payButton.setSelected(false);
		else
			payButton.setSelected(true);
	}

	/**
	 * Returns true only when the patient has a name and the hospital supports NO_ID_CARD_REGISTER.
	 * In that case a missing papers number does not force the personal info screen.
	 */
	private boolean canCompleteRegistration(PatientDto patientDto) {
		String name = patientDto.getName();
		return !TextUtils.isEmpty(name)
				&& NXHospServiceCode.NO_ID_CARD_REGISTER.isSupport(hospId);
	}

	/**
	 * Copies the patient's fields into the activity state and stores the id in preferences, so a
	 * later callQueryPatientsApi selects the same patient again.
	 */
	private void onPatientSelected(PatientDto patientDto) {
		barCode = patientDto.getBarCode();
		cardNo = patientDto.getCardNo();
		papersNo = patientDto.getPapersNo();
		patientIdText = patientDto.getPatientId();
		patientName = patientDto.getName();
		patientDto.getPhoneNo();
		relationId = patientDto.getRelationId();

		NXThriftPrefUtils.putPatientId(this, patientIdText);

		patientId = patientIdText;

		refreshTitle();

		// If the name or papers number is missing, COMPLETE_PERSONAL_INFO_CODE collects personal
		// info. The exception is when a name exists and the hospital supports
		// NO_ID_CARD_REGISTER. In that case the code moves on to the card check.
		if (TextUtils.isEmpty(patientName) || TextUtils.isEmpty(papersNo)) {
			if (!canCompleteRegistration(patientDto)) {
				Intent intent = new Intent(this,
						NXCompletePersonInfoActivity.class);
				intent.putExtra("keyPatientDto", patientDto);
				startActivityForResult(intent, ActivityRequestCode.COMPLETE_PERSONAL_INFO_CODE);
				return;
			}
			if (TextUtils.isEmpty(cardNo)) {
				Intent intent = new Intent(this, NXBindMedCardActivity.class);
				intent.putExtra("hospId", hospId);
				// Integer.valueOf requires a numeric patient id; the card screen's result comes
				// back under request code 0.
				intent.putExtra("patientId", Integer.valueOf(patientId));
				intent.putExtra("hospName", hospName);
				intent.putExtra("patientName", patientName);
				startActivityForResult(intent, 0);
				return;
			}
		} else if (TextUtils.isEmpty(cardNo)) {
			Intent intent = new Intent(this, NXBindMedCardActivity.class);
			intent.putExtra("hospId", hospId);
			intent.putExtra("patientId", Integer.valueOf(patientId));
			intent.putExtra("hospName", hospName);
			intent.putExtra("patientName", patientName);
			startActivityForResult(intent, 0);
			return;
		}
		// Recipes load only when no other screen was opened; the filters are reset first so the
		// request uses the last-7-days range and status 0.
		resetDefaults();
		loadRecipes();
	}

	/**
	 * Reads patientId back from preferences before the request, so the matching in loadPatients
	 * uses the stored id. The list is requested with -1 and empty strings, filtered only by
	 * hospId.
	 */
	private void callQueryPatientsApi() {
		patientId = NXThriftPrefUtils.getPatientId(this);
		showPleaseWait();
		Observable
				.create(new Observable.OnSubscribe<QueryPatientsResp>() {
					@Override
					public void call(
							Subscriber<? super QueryPatientsResp> subscriber) {
						// Skips the network call if the subscriber has already gone, for example
						// after the lifecycle binding ended it.
						if (subscriber.isUnsubscribed())
							return;

						try {
							subscriber.onNext(netService.queryPatients(-1L, "",
									"", hospId));
							subscriber.onCompleted();
						} catch (Exception e) {
							subscriber.onError(e);
						}
					}
				}).compose(this.<QueryPatientsResp> bindToLifecycle())
				.subscribeOn(Schedulers.io())
				// specify subscriber thread
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<QueryPatientsResp>() {
					@Override
					public void onCompleted() {

					}

					// A failed request only hides the progress dialog; the current screen state is
					// left as it was.
					@Override
					public void onError(Throwable e) {
						hideProgressDialog();
					}

					@Override
					public void onNext(QueryPatientsResp queryPatientsResp) {
						hideProgressDialog();
						// A null response, null header, non-zero status, or a null or empty
						// patient list all stop here without changing the screen.
						if (queryPatientsResp == null) {
							return;
						}

						RespHeader header = queryPatientsResp.getHeader();
						if (header == null) {
							return;
						}

						int status = header.getStatus();
						if (status != 0) {
							return;
						}

						List<PatientDto> patients = queryPatientsResp
								.getPatients();
						if (patients == null) {
							return;
						}

						if (patients.size() == 0) {
							return;
						}
						loadPatients(patients);
					}
				});
	}

	/**
	 * Switches to the no-data view before the request. The list becomes visible only when a
	 * successful response carries at least one recipe, so errors and empty results both leave the
	 * no-data view shown.
	 */
	private void loadRecipes() {
		recipesList.setVisibility(View.GONE);
		noDataView.setVisibility(View.VISIBLE);
		showPleaseWait();
		Observable
				.create(new Observable.OnSubscribe<GetRecipesResp>() {
					@Override
					public void call(
							Subscriber<? super GetRecipesResp> subscriber) {
						if (subscriber.isUnsubscribed())
							return;
						try {
							// The request uses the current filter state: patientIdText,
							// payStatusCode, startDate and endDate, where an empty startDate is
							// passed as is.
							subscriber.onNext(netService.getRecipes(-1L,
									Long.parseLong(patientIdText), hospId,
									payStatusCode, startDate, endDate));
							subscriber.onCompleted();
						} catch (Exception e) {
							subscriber.onError(e);
						}
					}
				}).compose(this.<GetRecipesResp> bindToLifecycle())
				.subscribeOn(Schedulers.io())
				// specify subscriber thread
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<GetRecipesResp>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						hideProgressDialog();
					}

					@Override
					public void onNext(GetRecipesResp getRecipesResp) {
						hideProgressDialog();
						if (getRecipesResp == null) {
							return;
						}

						RespHeader header = getRecipesResp.getHeader();
						if (header == null) {
							return;
						}

						int status = header.getStatus();
						if (status != 0) {
							return;
						}

						List<RecipeDto> recipeDtos = getRecipesResp
								.getRecipes();
						if (recipeDtos == null) {
							return;
						}

						if (recipeDtos.size() == 0) {
							return;
						}
						recipesList.setVisibility(View.VISIBLE);
						noDataView.setVisibility(View.GONE);
						// Giving the adapter new data does not update the fee text or the pay
						// button here; resetDefaults has already unselected the button.
						streamAdapter.setData(recipeDtos);
					}
				});
	}

	@SuppressLint("InflateParams")
	private void init() {
		Intent intent = getIntent();
		hospName = intent.getStringExtra("hospName");
		// A missing extra gives -1, not the field's default of 2; the adapter below and every
		// request use this value.
		hospId = intent.getIntExtra("hospId", -1);

		feeFormat = new DecimalFormat("00");

		streamAdapter = new NXStreamAdapter(this, hospId);
		streamAdapter.setRecipeEventListener(this);

		recipesList.setAdapter(streamAdapter);
		recipesList.setLayoutManager(new LinearLayoutManager(this));

		recipesList.setVisibility(View.GONE);
		noDataView.setVisibility(View.VISIBLE);

		payStatusNames = getResources().getStringArray(R.array.pay_status);

		timeRangeNames = getResources().getStringArray(R.array.within_time);
		// The labels start at entry 0 of each array, the same entries resetDefaults restores.
		timeRangeView.setText(timeRangeNames[0]);
		dateFormat = new SimpleDateFormat(
				getString(R.string.server_date_format_8), Locale.getDefault());

		payStatusView.setText(payStatusNames[0]);

		titleView.setText(R.string.my_payment);
		noDataText.setText(R.string.no_recipes_found);
		feeIntegerView.setText(getString(R.string.fee_place_holder,
				getString(R.string.zero_integer)));
		feeDecimalView.setText(R.string.zero_decimal);

		payButton.setSelected(false);

		// The department dialog is built once here and reused; onMultiClick only swaps its adapter
		// data before showing it.
		DeptDialogHolder deptDialogHolder = new DeptDialogHolder();
		View deptDialogView = getLayoutInflater().inflate(
				R.layout.dialog_multi_dept, null);
		deptDialogHolder.bindView(deptDialogView);

		deptAdapter = new MultiDeptAdapter(this);
		deptDialogHolder.recipeItemsList.setAdapter(deptAdapter);
		deptDialogHolder.recipeItemsList.setLayoutManager(new LinearLayoutManager(this));
		deptDialog = new AlertDialog.Builder(this)
				.setView(deptDialogView).create();

		initClick(backLayout, new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				finish();
			}
		});

		initClick(titleView, new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				Intent intent = new Intent(NXPaylistActivity.this,
						NXSelectPatientActivity.class);
				startActivityForResult(intent, ActivityRequestCode.SELECT_PATIENT_REQUEST_CODE);
			}
		});

		initClick(barCodeView, new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				Intent intent2 = new Intent(NXPaylistActivity.this,
						NXCodeShowPicDialog.class);
				// Uses the bar code if present, otherwise the card number; if both are empty the
				// tap does nothing.
				String cardNo = null;
				if (!TextUtils.isEmpty(barCode))
					cardNo = barCode;
				else if (!TextUtils.isEmpty(NXPaylistActivity.this.cardNo))
					cardNo = NXPaylistActivity.this.cardNo;
				if (!TextUtils.isEmpty(cardNo)) {
					intent2.putExtra("cardNo", cardNo);
					startActivity(intent2);
				}
			}
		});

		initClick(timeRangeLayout, new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				showWheelView(timeRangeNames, timeRangeWheelListener, NXPaylistActivity.this);
			}
		});

		initClick(payStatusLayout, new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				showWheelView(payStatusNames, payStatusWheelListener, NXPaylistActivity.this);
			}
		});

		initClick(payButton, new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				boolean selected = payButton.isSelected();
				if (!selected)
					return;
				orderSelectedRecipes();
			}
		});

		// Runs last, after the adapter, date format and label arrays exist, because the response
		// path uses them.
		callQueryPatientsApi();
	}

	/**
	 * Captures the regNo and recipe ids from the adapter on the main thread, so the IO-thread
	 * request sees a fixed selection.
	 */
	private void orderSelectedRecipes() {
		regNo = streamAdapter.getRegNo();
		selectedRecipeIds = streamAdapter.getRecipeIds();

		// Unselecting the button blocks repeated orders while the request runs. It is selected
		// again only on a status 0 response, so after an error it stays unselected until the
		// selection changes.
		payButton.setSelected(false);

		showPleaseWait();
		Observable
				.create(new Observable.OnSubscribe<OrderRecipeResp>() {
					@Override
					public void call(
							Subscriber<? super OrderRecipeResp> subscriber) {
						if (subscriber.isUnsubscribed())
							return;
						try {
							subscriber.onNext(netService.orderRecipe(hospId,
									Long.parseLong(patientIdText), regNo,
									selectedRecipeIds, -1));
							subscriber.onCompleted();
						} catch (Exception e) {
							subscriber.onError(e);
						}

					}
				}).compose(this.<OrderRecipeResp> bindToLifecycle())
				.subscribeOn(Schedulers.io())
				// specify subscriber thread
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<OrderRecipeResp>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						hideProgressDialog();
					}

					@Override
					public void onNext(OrderRecipeResp orderRecipeResp) {
						hideProgressDialog();
						if (orderRecipeResp == null) {
							return;
						}

						RespHeader header = orderRecipeResp.getHeader();
						if (header == null) {
							return;
						}

						int status = header.getStatus();
						if (status != 0) {
							return;
						}
						payButton.setSelected(true);

						String orderId = orderRecipeResp.getOrderId();
						String fee = orderRecipeResp.getFee();

						Intent intent = new Intent(NXPaylistActivity.this,
								NXPayActivity.class);
						intent.putExtra("totalFee", fee);
						intent.putExtra("orderId", orderId);
						// hospId is passed as a String here, unlike the int extra given to the
						// card screen.
						intent.putExtra("hospId", String.valueOf(hospId));
						// The pay screen result arrives under PAY_REQUEST_CODE. A
						// PAY_SUCCESS_RESULT_CODE reloads the patients and recipes.
						intent.putExtra("payType", 3);
						startActivityForResult(intent, ActivityRequestCode.PAY_REQUEST_CODE);
					}
				});
	}

	/**
	 * Restores the default filters: status 0 and a range from seven days ago to now, matching
	 * wheel position 0. Example: run on the 10th, endDate is the 10th and startDate the 3rd.
	 */
	private void resetDefaults() {
		payStatusCode = 0;

		Calendar calendar = Calendar.getInstance();
		endDate = dateFormat.format(calendar.getTime());
		calendar.add(Calendar.DAY_OF_MONTH, -7);
		startDate = dateFormat.format(calendar.getTime());

		timeRangeView.setText(timeRangeNames[0]);
		payStatusView.setText(payStatusNames[0]);
		payButton.setSelected(false);
	}

	/**
	 * Titles a relative's record by the patient name, or else by the string mapped from
	 * relationId. A mapping failure is swallowed and falls through to the default title, which is
	 * also used for relation "1".
	 */
	private void refreshTitle() {
		// relation "1" is the user's own record
		if (!"1".equals(relationId)) {
			if (!TextUtils.isEmpty(patientName)) {
				titleView.setText(getString(R.string.payment_of_, patientName));
				return;
			}
			try {
				String relationStr = getString(NXMappingUtils
						.getRelation(relationId));
				if (!TextUtils.isEmpty(relationStr)) {
					titleView.setText(relationStr);
					return;
				}
			} catch (Exception e) {
			}
		}
		titleView.setText(R.string.my_payment);
	}

	@Override
	public void finish() {
		// papersNo is cleared only after super.finish() has run.
		super.finish();
		papersNo = null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 is bind card. Each request reloads only on its own success code.
		if (ActivityRequestCode.SELECT_PATIENT_REQUEST_CODE == requestCode) {
			// Reading the extra throws when data is null; the catch ignores that, and the finally
			// block still reloads the patients.
			try {
				patientId = data.getStringExtra("patientId");
			} catch (Exception e) {
			} finally {
				callQueryPatientsApi();
			}
		} else if (ActivityRequestCode.PAY_REQUEST_CODE == requestCode) {
			if (ActivityResultCode.PAY_SUCCESS_RESULT_CODE == resultCode)
				callQueryPatientsApi();
		} else if (ActivityRequestCode.COMPLETE_PERSONAL_INFO_CODE == requestCode) {
			if (ActivityResultCode.PERSON_INFO_RESULT_CODE_SUCCESS == resultCode)
				callQueryPatientsApi();
		} else if (0 == requestCode) {
			if (ActivityResultCode.BIND_CARD_RESULT_CODE_SUCCESS == resultCode) {
				callQueryPatientsApi();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		init();
	}

	/**
	 * Toggles every recipe with the clicked row's regNo through regNoMutex, then recomputes the
	 * total and the pay button from the adapter's selection.
	 */
	@Override
	public void onHeaderClick(NXStreamAdapter adapter, int position) {
		RecipeDto recipeDto = adapter.getData(position)
				.getContent();
		String regNo = recipeDto.getRegNo();
		boolean selected = !adapter.isSelected(regNo);

		adapter.regNoMutex(regNo, selected);

		double dFee = adapter.getTotalFee();
		Set<Long> selectRecipeIds = adapter.getRecipeIds();
		showFee(dFee);
		updatePayButton(selectRecipeIds);
	}

	/**
	 * Shows the clicked recipe's items in the shared department dialog.
	 */
	@Override
	public void onMultiClick(NXStreamAdapter adapter, int position) {
		RecipeDto recipeDto = adapter.getData(position)
				.getContent();
		deptAdapter.setData(recipeDto.getRecipeItems());
		deptDialog.show();
	}

	@Override
	public void onPause() {
		super.onPause();
		String activeName = getString(R.string.nx_paylist_activity);
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(activeName);
	}

	/**
	 * Toggles one row; the total and the button are recomputed from the whole selection, not from
	 * the clicked row alone.
	 */
	@Override
	public void onRecipeClick(NXStreamAdapter adapter, int position) {
		boolean selected = !adapter.isSelected(position);
		adapter.setSelected(position, selected);

		double dFee = adapter.getTotalFee();
		Set<Long> selectRecipeIds = adapter.getRecipeIds();
		showFee(dFee);

		updatePayButton(selectRecipeIds);
	}

	@Override
	public void onResume() {
		super.onResume();
		String activeName = getString(R.string.nx_paylist_activity);
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(activeName);
	}

	/**
	 * The activity is passed as the wheel dialog's third argument, and this callback only
	 * dismisses the dialog.
	 */
	@Override
	public void onWheelClickListener(Dialog dialog, int position) {
		dialog.dismiss();
	}

	/**
	 * Maps the wheel position to a status code through p + p² − p³: position 0 gives 0, 1 gives 1,
	 * and 2 gives 2 + 4 − 8 = −2. It then reloads the recipes with the new code.
	 */
	private OnWheelViewClickListener payStatusWheelListener = new OnWheelViewClickListener() {
		@Override
		public void onWheelClickListener(Dialog wheelSelectionDialog,
				int position) {
			wheelSelectionDialog.dismiss();
			payStatusView.setText(payStatusNames[position]);

			int squared = position * position;
			payStatusCode = position + squared - squared * position;
			// Update for new results
			loadRecipes();
		}
	};

	/**
	 * Sets endDate to now and moves startDate back by the chosen range. Position 0 goes back seven
	 * days, 1 one month, 2 six months and 3 one year. Any other position sends an empty startDate,
	 * and the recipes are then reloaded.
	 */
	private OnWheelViewClickListener timeRangeWheelListener = new OnWheelViewClickListener() {
		@Override
		public void onWheelClickListener(Dialog wheelSelectionDialog,
				int position) {
			wheelSelectionDialog.dismiss();
			timeRangeView.setText(timeRangeNames[position]);

			Calendar calendar = Calendar.getInstance();
			endDate = dateFormat.format(calendar.getTime());

			if (position == 0) {
				calendar.add(Calendar.DAY_OF_MONTH, -7);
				startDate = dateFormat.format(calendar.getTime());
			} else if (1 == position) {
				calendar.add(Calendar.MONTH, -1);
				startDate = dateFormat.format(calendar.getTime());
			} else if (2 == position) {
				calendar.add(Calendar.MONTH, -6);
				startDate = dateFormat.format(calendar.getTime());
			} else if (3 == position) {
				calendar.add(Calendar.YEAR, -1);
				startDate = dateFormat.format(calendar.getTime());
			} else {
				startDate = "";
			}
			loadRecipes();
		}
	};

	/**
	 * Binds the close control and the item list inside the inflated department dialog view; the
	 * close click dismisses the activity's shared deptDialog.
	 */
	private class DeptDialogHolder implements View.OnClickListener {
		@ViewInject(R.id.ll_close)
		private AutoScaleLinearLayout closeLayout;

		@ViewInject(R.id.rcl_recipe_items)
		private RecyclerView recipeItemsList;

		private void bindView(View rootView) {
			// Tags the root view with this holder so the holder can be reached from the view;
			// injection must run before the click listener is set on closeLayout.
			rootView.setTag(this);
			ViewUtils.inject(this, rootView);
			closeLayout.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			deptDialog.dismiss();
		}
	}
}
