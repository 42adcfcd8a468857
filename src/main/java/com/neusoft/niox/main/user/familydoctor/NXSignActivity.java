/*
 * Runs the screen where a user signs a family-doctor contract with one doctor team, read from the
 * launching intent along with a hospital id and a doctor id. On start it shows the team and its
 * leader, fills a one-to-three-year period picker and loads the team's service packages on a
 * background thread. Residents are added through the patient-selection screen and edited or
 * deleted through the resident-edit screen, both under request code 11; each change rebuilds the
 * rows from two parallel lists. The protocol tick enables the sign button, which sends the team,
 * residents, ticked package ids, period and ids to the server.
 */
package com.neusoft.niox.main.user.familydoctor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.treatment.selectpatient.NXSelectPatientActivity;
import com.neusoft.niox.utils.DateUtils;
import com.neusoft.niox.utils.NXBitmapUtils;
import com.telralor.api1.tf.req.DwellerInfo;
import com.telralor.api1.tf.resp.DrTeamDto;
import com.telralor.api1.tf.resp.DrTeamMemberDto;
import com.telralor.api1.tf.resp.GetPackageInfosResp;
import com.telralor.api1.tf.resp.PackageInfoDto;
import com.telralor.api1.tf.resp.PatientDto;
import com.telralor.api1.tf.resp.QueryPatientsResp;
import com.telralor.api1.tf.resp.SignContractResp;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * <p>
 * 签约页面
 */
public class NXSignActivity extends NXBaseActivity {

	/**
	 * Intent extra key under which the caller passes the DrTeamDto; init casts it without a null
	 * check.
	 */
	public static final String TEAMDTO = "team_dto";

	/**
	 * Extra key read from the patient-selection result in onActivityResult to get the chosen
	 * PatientDto.
	 */
	public static final String SIGN_PATIENT_DTO = "sign_patient_dto";

	@ViewInject(R.id.tv_sign_team)
	private TextView teamNameText;

	@ViewInject(R.id.tv_sign_doctor)
	private TextView doctorNameText;

	@ViewInject(R.id.tv_sign_period)
	private TextView periodText;

	@ViewInject(R.id.wv_sign_period)
	private NumberPicker periodPicker;

	@ViewInject(R.id.iv_sign_period)
	private ImageView periodArrow;

	@ViewInject(R.id.iv_box)
	private ImageView protocolCheck;

	@ViewInject(R.id.layout_pre)
	private AutoScaleLinearLayout backLayout;

	@ViewInject(R.id.btn_sign)
	private Button signButton;

	@ViewInject(R.id.ll_sign_period)
	private AutoScaleLinearLayout periodLayout;

	@ViewInject(R.id.tv_family_doctor_protocol)
	private TextView protocolText;

	@ViewInject(R.id.ll_patient_info)
	private AutoScaleLinearLayout patientInfoLayout;

	@ViewInject(R.id.ll_sign_add_resident)
	private AutoScaleLinearLayout addResidentLayout;

	@ViewInject(R.id.tv_sign_see_more_service)
	private TextView seeMoreServiceText;

	@ViewInject(R.id.ll_sign_service)
	private AutoScaleLinearLayout serviceLayout;

	@ViewInject(R.id.ll_service)
	private AutoScaleLinearLayout serviceContainer;

	/**
	 * Parallel to dwellers: index i in both lists is the same resident, and every add, replace and
	 * remove touches both at the same index.
	 */
	private List<PatientDto> patients = new ArrayList<PatientDto>();

	/**
	 * Converted resident records sent to signContract, kept index-aligned with patients.
	 */
	private List<DwellerInfo> dwellers = new ArrayList<DwellerInfo>();

	/**
	 * Package ids the user has ticked; rows add an id on tick and remove every copy of it on
	 * untick.
	 */
	private List<String> selectedPackageIds = new ArrayList<String>();

	/**
	 * Null until the package request returns; the see-more handler reads it.
	 */
	private List<PackageInfoDto> packages;

	private String[] periodValues;

	private DrTeamDto team;

	/**
	 * Row position of the resident last opened for editing; onActivityResult uses it to replace or
	 * remove that entry.
	 */
	private int editIndex;

	/**
	 * Both ids default to 0 when the launching intent lacks the extra.
	 */
	private int hospId = 0;

	private long docId = 0;

	/**
	 * Loads the team's packages and shows one tappable row per package, at most three until
	 * see-more is used.
	 */
	public void callGetPackageInfoApi() {
		this.showPleaseWait();
		// The request runs on an io thread and results arrive on the main thread; bindToLifecycle
		// ties the subscription to the activity lifecycle.
		Observable.create(new Observable.OnSubscribe<GetPackageInfosResp>() {
			@Override
			public void call(Subscriber<? super GetPackageInfosResp> subscriber) {
				try {
					// Skipping the call once unsubscribed avoids a network request whose result
					// nobody will receive.
					if (!subscriber.isUnsubscribed()) {
						GetPackageInfosResp resp = netService.getPackageInfos(team.getTeamID(), hospId);
						subscriber.onNext(resp);
						subscriber.onCompleted();
					}
				} catch (Exception e) {
					if (!subscriber.isUnsubscribed()) {
						subscriber.onError(e);
					}
				}
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.<GetPackageInfosResp>bindToLifecycle())
				.subscribe(new Subscriber<GetPackageInfosResp>() {

					@Override
					public void onCompleted() {
						hideProgressDialog();
					}

					@Override
					public void onError(Throwable e) {
						// Errors only dismiss the wait dialog; no rows are built and no message is
						// shown.
						hideProgressDialog();
					}

					@Override
					public void onNext(GetPackageInfosResp resp) {
						if (null != resp && null != resp.getPackageInfos()) {
							NXSignActivity.this.packages = resp.getPackageInfos();

							int size = 3;// 默认先显示3条数据

							if (null != NXSignActivity.this.packages && NXSignActivity.this.packages.size() > 0) {
								serviceContainer.setVisibility(View.VISIBLE);
								// With, for example, five packages, only the first three rows are
								// built and the see-more link is shown; with two, both rows are
								// built and the link hidden.
								if (NXSignActivity.this.packages.size() <= 3) {
									size = NXSignActivity.this.packages.size();
									seeMoreServiceText.setVisibility(View.GONE);
								} else {
									seeMoreServiceText.setVisibility(View.VISIBLE);
								}
							} else {
								serviceContainer.setVisibility(View.GONE);
							}

							for (int i = 0; i < size; i++) {
								final PackageInfoDto packageInfo = NXSignActivity.this.packages.get(i);
								View view = getLayoutInflater().inflate(R.layout.item_sign_service_at_sign, serviceLayout, false);
								AutoScaleLinearLayout layout = (AutoScaleLinearLayout) view.findViewById(R.id.ll_service_item);
								final ImageView checkIcon = (ImageView) view.findViewById(R.id.iv_check);
								final TextView nameText = (TextView) view.findViewById(R.id.tv_sign_service_name);
								final TextView serviceDetailText = (TextView) view.findViewById(R.id.tv_see_sign_service_detail);
								checkIcon.setImageResource(R.drawable.check_off);
								// The tag stores the row's tick state as a Boolean, since the
								// click handler reads it back from the icon.
								checkIcon.setTag(false);
								setText(nameText, packageInfo.getPackageName());
								layout.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View arg0) {
										try {
											// The cast needs the Boolean tag set just above; the
											// catch keeps a bad tag from crashing the click.
											if ((Boolean) checkIcon.getTag()) {
												checkIcon.setImageResource(R.drawable.check_off);
												checkIcon.setTag(false);

												if (!TextUtils.isEmpty(packageInfo.getPackageId())) {
													for (int z = 0; z < selectedPackageIds.size(); z++) {
														if (packageInfo.getPackageId().equals(selectedPackageIds.get(z))) {
															selectedPackageIds.remove(z);
															// Stepping z back after a removal re-checks the slot
															// that the next element shifted into, so duplicate
															// ids are all removed.
															z--;
														}
													}
												}

											} else {
												checkIcon.setImageResource(R.drawable.check_on);
												checkIcon.setTag(true);
												// Packages with an empty id change their icon but
												// never enter the list sent to the server.
												if (!TextUtils.isEmpty(packageInfo.getPackageId())) {
													selectedPackageIds.add(packageInfo.getPackageId());
												}
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});

								// Opens the detail screen with the package name and content passed
								// as extras.
								serviceDetailText.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {

										Intent intent = new Intent(NXSignActivity.this, NXSignServiceDetailActivity.class);
										intent.putExtra("service_title", packageInfo.getPackageName());
										intent.putExtra("service_detail", packageInfo.getPackageContent());
										startActivity(intent);
									}
								});

								serviceLayout.addView(view);
							}
						}
					}
				});
	}

	/**
	 * Submits the contract using the current team, residents, ticked packages, selectedPeriod and
	 * ids.
	 */
	public void callSignContractApi() {
		this.showPleaseWait();
		Observable.create(new Observable.OnSubscribe<SignContractResp>() {
			@Override
			public void call(Subscriber<? super SignContractResp> subscriber) {
				try {
					if (!subscriber.isUnsubscribed()) {
						// Values are read when the background call runs, so the lists as they
						// stand at that moment are sent.
						SignContractResp resp = netService.signContract(team.getTeamID(), dwellers, selectedPackageIds, selectedPeriod, hospId, docId);
						subscriber.onNext(resp);
						subscriber.onCompleted();
					}
				} catch (Exception e) {
					if (!subscriber.isUnsubscribed()) {
						subscriber.onError(e);
					}
				}
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.<SignContractResp>bindToLifecycle())
				.subscribe(new Subscriber<SignContractResp>() {

					@Override
					public void onCompleted() {
						hideProgressDialog();
					}

					@Override
					public void onError(Throwable e) {
						hideProgressDialog();
					}

					@Override
					public void onNext(SignContractResp resp) {
						if (null != resp) {
							// A result of "0" counts as success: the caller gets
							// RESULT_CODE_FROM_SUCCESS and this screen closes; any other result
							// only shows a failure toast and keeps the screen open.
							if ("0".equals(resp.getResult())) {// 成功
								Toast.makeText(NXSignActivity.this, getResources().getString(R.string.text_sign_success), Toast.LENGTH_LONG).show();
								setResult(ActivityResultCode.RESULT_CODE_FROM_SUCCESS);
								finish();
							} else {
								Toast.makeText(NXSignActivity.this, getResources().getString(R.string.text_sign_failed), Toast.LENGTH_LONG).show();
							}
						}
					}
				});
	}

	/**
	 * Looks up patients for an id and adds the one whose patient id matches, unless it is already
	 * listed.
	 */
	public void callQueryPatientApi(final long id) {
		this.showPleaseWait();
		Observable.create(new Observable.OnSubscribe<QueryPatientsResp>() {
			@Override
			public void call(Subscriber<? super QueryPatientsResp> subscriber) {
				try {
					if (!subscriber.isUnsubscribed()) {
						// Only the id is passed; the empty strings and -1 leave the other query
						// fields unset.
						QueryPatientsResp resp = netService.queryPatients(id, "", "", -1);
						subscriber.onNext(resp);
						subscriber.onCompleted();
					}
				} catch (Exception e) {
					if (!subscriber.isUnsubscribed()) {
						subscriber.onError(e);
					}
				}
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.<QueryPatientsResp>bindToLifecycle())
				.subscribe(new Subscriber<QueryPatientsResp>() {

					@Override
					public void onCompleted() {
						hideProgressDialog();
					}

					@Override
					public void onError(Throwable e) {
						hideProgressDialog();
					}

					@Override
					public void onNext(QueryPatientsResp resp) {
						int index;
						if (null != resp && null != resp.getPatients()) {
							List<PatientDto> patList = resp.getPatients();
							int size = resp.getPatients().size();
							// Stops at the first match, so at most one resident is added per call.
							for (index = 0; index < resp.getPatients().size(); index++) {
								if (patList.get(index).getPatientId().equals(id)) {
									if (!containsPatient(patients, patList.get(index))) {
										DwellerInfo info = toDwellerInfo(patList.get(index));
										dwellers.add(info);
										patients.add(patList.get(index));
										refreshDwellerViews();
									}

									break;
								}
							}
						}
					}
				});
	}

	/**
	 * Matches by patient id; entries with a null id never match, and an empty or null list returns
	 * false.
	 */
	private boolean containsPatient(List<PatientDto> list, PatientDto p) {
		if (null != list && list.size() > 0) {
			for (PatientDto patDto : list) {
				if (patDto.getPatientId() != null && patDto.getPatientId().equals(p.getPatientId())) {
					return true;
				}
			}
		}
		return false;

	}

	/**
	 * Views must be injected before bindClicks and init, since both use the injected fields.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign);
		ViewUtils.inject(this);
		bindClicks();
		init();
	}

	/**
	 * Attaches every click handler; initClick is given a view and an Action1 to run on click.
	 */
	private void bindClicks() {
		initClick(backLayout, new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				finish();
			}
		});
		initClick(addResidentLayout, new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				Intent intent = new Intent(NXSignActivity.this, NXSelectPatientActivity.class);
				intent.putExtra("is_from", NXSelectPatientActivity.RESULT_TO_SIGN);
				// Request code 11 is shared with the resident-edit screen, and onActivityResult
				// tells the two apart by result code.
				NXSignActivity.this.startActivityForResult(intent, 11);
			}
		});
		initClick(seeMoreServiceText, new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				seeMoreServiceText.setVisibility(View.GONE);
				// All rows are rebuilt from scratch. Ticks made in the first three rows are
				// restored on screen from the ids kept in selectedPackageIds.
				serviceLayout.removeAllViews();
				// Rows keep their insertion order, so the first three rows here show the same
				// packages as before.
				for (int i = 0; i < packages.size(); i++) {
					final PackageInfoDto packageInfo = packages.get(i);
					View view = NXSignActivity.this.getLayoutInflater().inflate(R.layout.item_sign_service_at_sign, serviceLayout, false);
					AutoScaleLinearLayout layout = (AutoScaleLinearLayout) view.findViewById(R.id.ll_service_item);
					final ImageView checkIcon = (ImageView) view.findViewById(R.id.iv_check);
					final TextView nameText = (TextView) view.findViewById(R.id.tv_sign_service_name);
					final TextView serviceDetailText = (TextView) view.findViewById(R.id.tv_see_sign_service_detail);
					// A package whose id is in selectedPackageIds starts ticked, for example one
					// ticked before see-more was pressed.
					boolean checked = selectedPackageIds.contains(packageInfo.getPackageId());
					checkIcon.setImageResource(checked ? R.drawable.check_on : R.drawable.check_off);
					checkIcon.setTag(checked);
					setText(nameText, packageInfo.getPackageName());
					layout.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {

							if ((Boolean) checkIcon.getTag()) {
								checkIcon.setImageResource(R.drawable.check_off);
								checkIcon.setTag(false);

								if (!TextUtils.isEmpty(packageInfo.getPackageId())) {
									for (int z = 0; z < selectedPackageIds.size(); z++) {
										if (packageInfo.getPackageId().equals(selectedPackageIds.get(z))) {
											selectedPackageIds.remove(z);
											z--;
										}
									}
								}

							} else {
								checkIcon.setImageResource(R.drawable.check_on);
								checkIcon.setTag(true);
								if (!TextUtils.isEmpty(packageInfo.getPackageId())) {
									selectedPackageIds.add(packageInfo.getPackageId());
								}
							}
						}
					});

					serviceDetailText.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {

							Intent intent = new Intent(NXSignActivity.this, NXSignServiceDetailActivity.class);
							intent.putExtra("service_title", packageInfo.getPackageName());
							intent.putExtra("service_detail", packageInfo.getPackageContent());
							startActivity(intent);
						}
					});

					serviceLayout.addView(view);
				}
			}
		});
		initClick(periodLayout, new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				// Each tap toggles the picker and flips the arrow, so the arrow image tracks
				// whether the picker is visible.
				if (NXSignActivity.this.periodPicker.isShown()) {
					NXSignActivity.this.periodPicker.setVisibility(View.GONE);
					NXSignActivity.this.periodArrow.setBackgroundResource(R.drawable.arrow_up);
				} else {
					NXSignActivity.this.periodPicker.setVisibility(View.VISIBLE);
					NXSignActivity.this.periodArrow.setBackgroundResource(R.drawable.arrow_down);
				}
			}
		});
		initClick(protocolCheck, new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				// The sign button's enabled state doubles as the agreement flag: ticking the
				// protocol enables signing and unticking disables it.
				if (NXSignActivity.this.signButton.isEnabled()) {
					NXSignActivity.this.signButton.setEnabled(false);
					NXSignActivity.this.protocolCheck.setBackgroundResource(R.drawable.need_know_unselect);
				} else {
					NXSignActivity.this.signButton.setEnabled(true);
					NXSignActivity.this.protocolCheck.setBackgroundResource(R.drawable.need_know_select);
				}
			}
		});
		initClick(protocolText, new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				Intent intent = new Intent();
				intent.setClass(NXSignActivity.this, NXSignProtocolActivity.class);
				NXSignActivity.this.startActivity(intent);
			}
		});
		initClick(signButton, new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				NXSignActivity.this.callSignContractApi();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A returned patient is added only if no listed patient has the same id; a duplicate shows
		// a can-not-add toast. A null intent or extra throws NullPointerException, which is
		// caught, so nothing is added.
		if (requestCode == 11 && resultCode == ActivityResultCode.SELECT_PATIENT_RESULT_CODE) {
			try {
				PatientDto patientDto = (PatientDto) data.getSerializableExtra(SIGN_PATIENT_DTO);
				if (patientDto != null) {
					if (!containsPatient(patients, patientDto)) {
						DwellerInfo info = toDwellerInfo(patientDto);
						dwellers.add(info);
						patients.add(patientDto);
						refreshDwellerViews();
					} else {
						Toast t = Toast.makeText(this, getResources().getString(R.string.can_not_add), Toast.LENGTH_LONG);
						t.show();
					}
				}
			} catch (NullPointerException e) {

			} catch (NumberFormatException e) {

			}
		}
		if (requestCode == 11) {
			switch (resultCode) {
				// The edit screen returns the same extra keys used when it was launched; both
				// lists get the new entries at editIndex.
				case NXEditSignResidentsActivity.RESULT_MODIFY:// 更新编辑过的居民信息
					DwellerInfo dweller = (DwellerInfo) data.getSerializableExtra("swellerInfo");
					PatientDto patientDto = (PatientDto) data.getSerializableExtra("patientDto");
					if (dweller != null) {
						dwellers.remove(editIndex);
						dwellers.add(editIndex, dweller);
						patients.remove(editIndex);
						patients.add(editIndex, patientDto);
						refreshDwellerViews();
					}
					break;
				case NXEditSignResidentsActivity.RESULT_DELETE:// 表示在居民信息界面删除居民
					// This removes the same index from both lists and rebuilds the row views, so
					// every row's position matches the lists again.
					dwellers.remove(editIndex);
					patients.remove(editIndex);
					refreshDwellerViews();
					break;
				// A failed-apply result from the apply-result screen retries the signing request
				// with the current selections.
				case NXSignApplyResultActivity.RESULT_CODE_FROM_FAILED:
					callSignContractApi();
					break;
				default:
					break;
			}
		}
		// This check runs for any request code, so a success result from any child screen passes
		// success to this screen's caller and closes it.
		if (ActivityResultCode.RESULT_CODE_FROM_SUCCESS == resultCode) {
			setResult(ActivityResultCode.RESULT_CODE_FROM_SUCCESS);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Every step sits in one try, so an exception, for example from a missing team extra, silently
	 * skips the remaining setup, including the package request and picker setup.
	 */
	public void init() {
		try {
			team = (DrTeamDto) getIntent().getSerializableExtra(TEAMDTO);
			hospId = getIntent().getIntExtra("hospId", 0);
			docId = getIntent().getLongExtra("docId", 0);
			setText(teamNameText, team.getTeamName());
			setText(doctorNameText, getTeamLeaderName(team));

			// Clearing the ticked ids before loading makes the selection start empty each time
			// init runs.
			selectedPackageIds.clear();
			callGetPackageInfoApi();

			try {
				NXThriftPrefUtils.getPatientId(getApplicationContext());
			} catch (NumberFormatException e) {

			}
			periodValues = buildPeriodValues();
			if (periodValues != null) {
				periodText.setText(periodValues[0]);
				periodPicker.setDisplayedValues(periodValues);
				periodPicker.setMinimumHeight(0);
				// The picker's range is 0 to length minus one (0 to 2 here), and each index maps
				// to periodValues at the same position.
				periodPicker.setMaxValue(periodValues.length - 1);
				periodPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
					@Override
					public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
						periodText.setText(periodValues[newValue]);
						// Index to years: picking the third entry gives newValue 2, shows
						// periodValues[2] and sets selectedPeriod to 3.
						selectedPeriod = newValue + 1;
					}
				});
			} else {
				periodPicker.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Builds the three picker labels: the numbers 1, 2 and 3, each followed by the localized year
	 * suffix.
	 */
	private String[] buildPeriodValues() {
		String[] values = new String[3];
		for (int i = 1; i < 4; i++) {
			values[i - 1] = i + getString(R.string.time_year);
		}
		return values;
	}

	/**
	 * Rebuilds every resident row from dwellers, taking each head image from patients at the same
	 * index.
	 */
	private void refreshDwellerViews() {

		patientInfoLayout.removeAllViews();
		for (int i = 0, l = dwellers.size(); i < l; i++) {
			// The loop index is copied into a final local so each row's click handler keeps its
			// own position.
			final int position = i;
			DwellerInfo info = this.dwellers.get(i);
			View view = getLayoutInflater().inflate(R.layout.item_sign_person_info, patientInfoLayout, false);
			AutoScaleLinearLayout layout = (AutoScaleLinearLayout) view.findViewById(R.id.ll_edit_patient_info);
			ImageView headImage = (ImageView) view.findViewById(R.id.iv_patient);
			TextView patientNameText = (TextView) view.findViewById(R.id.tv_patient_name);
			TextView patientAgeText = (TextView) view.findViewById(R.id.tv_patient_age);
			ImageView patientSex = (ImageView) view.findViewById(R.id.iv_patient_gender);
			TextView patientIdText = (TextView) view.findViewById(R.id.tv_patient_id);
			TextView patientPhoneText = (TextView) view.findViewById(R.id.tv_patient_phone);
			TextView patientAddressText = (TextView) view.findViewById(R.id.tv_patient_address);

			loadRoundImage(patients.get(i).getHeadImg(), headImage, info.getDwellerGender());
			if (!TextUtils.isEmpty(info.getDwellerGender())) {
				if (getResources().getString(R.string.man).equals(info.getDwellerGender())) {
					patientSex.setImageResource(R.drawable.patient_man);
				} else if (getResources().getString(R.string.woman).equals(info.getDwellerGender())) {
					patientSex.setImageResource(R.drawable.patient_woman);
				}
			}
			setText(patientNameText, info.getDwellerName());
			setText(patientAgeText, computeAge(info));
			setIdCard(patientIdText, info.getIdNumber());
			setPhoneNo(patientPhoneText, info.getPhone());
			setText(patientAddressText, info.getAddr());
			layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The row records its position in editIndex before launching the edit screen
					// so the returned change goes back to the same index.
					editIndex = position;
					Intent intent = new Intent(NXSignActivity.this, NXEditSignResidentsActivity.class);
					intent.putExtra("swellerInfo", dwellers.get(position));
					intent.putExtra("patientDto", patients.get(position));
					NXSignActivity.this.startActivityForResult(intent, 11);
				}
			});

			patientInfoLayout.addView(view);
		}
	}

	/**
	 * 加载圆角头像
	 */
	public void loadRoundImage(String imgUrl, ImageView imageView, final String gender) {
		// Non-empty urls get ".png" appended when missing; loaded bitmaps are shown rounded, and a
		// failed load falls back to the woman icon only for the woman string, else the man icon.
		if (!TextUtils.isEmpty(imgUrl)) {
			if (!imgUrl.endsWith(".png")) {
				imgUrl = imgUrl + ".png";
			}
			BitmapUtils bitmapUtils = new BitmapUtils(this);
			bitmapUtils.display(imageView, imgUrl, new BitmapLoadCallBack<ImageView>() {
				@Override
				public void onLoadCompleted(ImageView imageView, String s, Bitmap bitmap, BitmapDisplayConfig bitmapDisplayConfig, BitmapLoadFrom bitmapLoadFrom) {
					imageView.setImageBitmap(NXBitmapUtils.toRoundBitmap(bitmap));
				}

				@Override
				public void onLoadFailed(ImageView imageView, String s, Drawable drawable) {
					if (!TextUtils.isEmpty(gender)) {
						if (getResources().getString(R.string.woman).equals(gender)) {
							imageView.setImageResource(R.drawable.user_woman);
						} else {
							imageView.setImageResource(R.drawable.user_man);
						}
					} else
						imageView.setImageResource(R.drawable.user_man);
				}
			});

		} else {
			// Without a url, only the man or woman strings set an icon; any other value, such as
			// the unknown string, leaves the image unchanged.
			if (!TextUtils.isEmpty(gender)) {
				if (getResources().getString(R.string.man).equals(gender)) {
					imageView.setImageResource(R.drawable.user_man);
				} else if (getResources().getString(R.string.woman).equals(gender)) {
					imageView.setImageResource(R.drawable.user_woman);
				}
			}

		}
	}

	/**
	 * 签约成员信息转换
	 */
	private DwellerInfo toDwellerInfo(PatientDto patientDto) {
		DwellerInfo info = new DwellerInfo();
		info.setDwellerName(patientDto.getName());
		// Gender becomes a localized display string: "1" maps to man, any other set value to
		// woman, and an unset gender to unknown; other methods compare against these same strings.
		info.setDwellerGender(getString(patientDto.isSetGender() ? patientDto.getGender().equals("1") ? R.string.man : R.string.woman : R.string.un_know));
		info.setPhone(patientDto.getPhoneNo());
		info.setIdNumber(patientDto.getPapersNo());
		info.setAddr(patientDto.getAddress());
		info.setFamilyHistory(patientDto.getFamilyHistory());
		info.setAllergichistory(patientDto.getAllergicHistory());
		return info;
	}

	/**
	 * 根据签约成员的身份证计算年龄
	 */
	private String computeAge(DwellerInfo info) {
		// An 18-character id gives the eight characters at index 6 to 13; any other id takes the
		// six at index 6 to 11 with "19" prepended, and an id shorter than 12 throws, which is
		// caught, giving null.
		if (!TextUtils.isEmpty(info.getIdNumber())) {
			try {
				if (info.getIdNumber().length() == 18) {
					return DateUtils.getInstance().getAge4HealthCard(info.getIdNumber().substring(6, 14), this);
				}
				return DateUtils.getInstance().getAge4HealthCard("19" + info.getIdNumber().substring(6, 12), this);
			} catch (Exception e) {
			}
		} else {
			try {
				// With no id number the birth date is passed instead; any failure leaves the
				// method returning null.
				return DateUtils.getInstance().getAge4HealthCard(info.getBirthDate(), this);
			} catch (Exception e) {

			}
		}
		return null;
	}

	private String getTeamLeaderName(DrTeamDto team) {
		if (team == null || team.getTeamMembers() == null) {
			return null;
		}
		List<DrTeamMemberDto> teamMemberDtos = team.getTeamMembers();
		for (int i = 0, l = teamMemberDtos.size(); i < l; i++) {
			// Returns the first member whose leader flag is set and equals 1; with no such member
			// the doctor field is left blank.
			if (teamMemberDtos.get(i).isSetIsTeamLeader() && 1 == teamMemberDtos.get(i).getIsTeamLeader()) {
				return teamMemberDtos.get(i).getDrName();
			}
		}
		return null;
	}

	/**
	 * This starts at 1, matching the first entry shown, and follows the picker value changes.
	 * Signing without touching the picker therefore sends 1.
	 */
	private int selectedPeriod = 1;

	@Override
	protected void onPause() {
		super.onPause();
		// Closes the analytics page timing opened in onResume, using the sign string as the page
		// name.
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(getString(R.string.sign));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(getString(R.string.sign));
	}

	public void setIdCard(TextView textField, String text) {
		// Ids longer than 10 characters keep the first six and last four with "****" between, so
		// 18 characters show as 14; shorter or empty ids show nothing.
		if (!TextUtils.isEmpty(text) && 10 < text.length()) {
			StringBuilder sb = new StringBuilder(text);
			sb.replace(6, text.length() - 4, "****");
			text = sb.toString();
		} else {
			text = "";
		}
		textField.setText(text);
	}

	public void setPhoneNo(TextView textField, String text) {
		// Phone numbers longer than 7 characters keep the first three and last four around "****",
		// so 11 digits show as 3 plus 4 masked plus 4; shorter ones show nothing.
		if (!TextUtils.isEmpty(text) && 7 < text.length()) {
			StringBuilder sb = new StringBuilder(text);
			sb.replace(3, text.length() - 4, "****");
			text = sb.toString();
		} else {
			text = "";
		}
		textField.setText(text);
	}

	public void setText(TextView textField, String text) {
		// Null or empty values show as an empty field rather than the string "null".
		if (TextUtils.isEmpty(text)) {
			text = "";
		}
		textField.setText(text);
	}
}
