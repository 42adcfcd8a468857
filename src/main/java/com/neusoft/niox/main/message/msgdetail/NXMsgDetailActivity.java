/*
 * Shows the locally stored messages of one category in a list, opens a detail screen for a tapped
 * message, and lets the user select and delete messages in an edit mode. onCreate injects the
 * views and calls init, which reads the "Category" extra, sets the title and calls loadMessages.
 * loadMessages gets rows through findAllMsgs, which also marks the category read, wraps each row
 * in an unchecked NXInformationList, and hands the list to showMessages to build the adapter. The
 * visibility of deleteLayout serves as the edit-mode flag for clicks, back presses and toggling.
 * informationList and messageInfos are filled in the same order, so one adapter position indexes
 * both.
 */
package com.neusoft.niox.main.message.msgdetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.hospital.NXHospServiceCode;
import com.neusoft.niox.main.hospital.report.NXReportDetailActivity;
import com.neusoft.niox.main.message.information.NXInformationDetailActivity;
import com.neusoft.niox.main.message.model.NXInformationList;
import com.neusoft.niox.main.pay.insurance.NXPolicyDetailsActivity;
import com.neusoft.niox.main.treatment.treatmentdetail.NXTreatmentDetailActivity;
import com.neusoft.niox.main.user.member.NXPersonalInfoActivity;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.GetConsultationResp;
import com.telralor.api1.tf.resp.PatientDto;
import com.telralor.api1.tf.resp.QueryPatientsResp;
import com.neusoft.niox.db.NXDbManager;
import com.neusoft.niox.main.message.model.NXMessageInfo;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.NXCacheUtils;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NXMsgDetailActivity extends NXBaseActivity {
	/**
	 * Extra keys for the information detail screen, filled from the message's url, title, summary
	 * and picture fields when those are non-empty.
	 */
	public static final String ANYMED_URL = "anymedurl";
	public static final String ANYMED_TITLE = "anymedtitle";
	public static final String ANYMED_SUMMARY = "anymedsummary";
	public static final String ANYMED_PIC = "anymedpic";
	/**
	 * Raw rows from the last findAllMsgs call, in the same order as informationList; the category
	 * 0 click path indexes it by adapter position.
	 */
	private List<NXMessageInfo> messageInfos = null;
	@ViewInject(R.id.see_doc_notice_list) private RecyclerView msgRecyclerView;
	@ViewInject(R.id.layout_delete) private AutoScaleRelativeLayout deleteLayout;
	@ViewInject(R.id.cb_all_select) private CheckBox allSelectBox;
	@ViewInject(R.id.ui_frame_actionbar_home_text) private TextView titleText;
	@ViewInject(R.id.edit) private TextView editLabel;
	private NXMsgDetailAdapter adapter;
	/**
	 * Wrappers that pair each message with its check flag; loadMessages replaces this with a new
	 * list on every load.
	 */
	private List<NXInformationList> informationList;
	/**
	 * Stays -1 when the extra is missing, and in that case init returns before anything is loaded.
	 */
	private int category = -1;
	private LogUtils logger = LogUtils.getLog();
	
	/**
	 * 根据消息分类设置标题并加载消息
	 */
	private void init() {
		// The category arrives as a string extra; Integer.parseInt below throws on any non-numeric
		// value.
		String categroy = getIntent().getStringExtra("Category");
		if (TextUtils.isEmpty(categroy)) {
			return;
		}
		
		logger.d("NXMsgDetailActivity", categroy + " : catory");
		int categoryInt = Integer.parseInt(categroy);
		this.category = categoryInt;
		
		// For categories other than 0, 1, 2, 5 and 7 this stays -1, and the title set by the
		// layout is kept.
		int titleRsc = -1;
		switch (categoryInt) {
			case 0://直播消息
				titleRsc = R.string.msg_live_title;
				break;
			
			case 1://就医提醒
				titleRsc = R.string.see_doc_msg;
				break;
			
			case 2://网上会诊
				titleRsc = R.string.online_consult_tip;
				break;
			
			case 7://家庭医生服务
				titleRsc = R.string.family_doctor;
				break;
			
			case 5://保险消息
				titleRsc = R.string.message_taikang_online;
				break;
		}
		
		
		if (titleRsc != -1) {
			titleText.setText(getString(titleRsc));
		}
		
		//设置adapter
		try {
			loadMessages();
		} catch (NullPointerException e) {
		
		}
	}
	
	/**
	 * Opens the screen that fits the tapped message, choosing first by this activity's category
	 * and then by the message's subcategory; position indexes informationList.
	 */
	private void handleItemClick(int position) {
		NXMessageInfo info = informationList.get(position).getMessageInfo();
		int category = this.category;
		switch (category) {
			case 0://直播消息
				logger.d("NXMsgDetailActivity", "跳转");
				NXMessageInfo nxMessageInfo = messageInfos.get(position);
				// Subcategory "0" opens the information page only when a url is present; "2" and
				// "3" look up the patient named in the message.
				if ("0".equals(nxMessageInfo.getSubCategory())) {
					if (TextUtils.isEmpty(nxMessageInfo.getAnyMedUrl())) {
						return;
					}
					Intent intent = new Intent(this, NXInformationDetailActivity.class);
					intent.putExtra(ANYMED_URL, nxMessageInfo.getAnyMedUrl());
					if (!TextUtils.isEmpty(nxMessageInfo.getAnyMedTitle())) {
						intent.putExtra(ANYMED_TITLE, nxMessageInfo.getAnyMedTitle());
					}
					if (!TextUtils.isEmpty(nxMessageInfo.getAnyMedSummary())) {
						intent.putExtra(ANYMED_SUMMARY, nxMessageInfo.getAnyMedSummary());
					}
					if (!TextUtils.isEmpty(nxMessageInfo.getAnyMedPic())) {
						intent.putExtra(ANYMED_PIC, nxMessageInfo.getAnyMedPic());
					}
					startActivity(intent);
				} else if ("1".equals(nxMessageInfo.getSubCategory()) ) {
				} else if ("2".equals(nxMessageInfo.getSubCategory()) || "3".equals(nxMessageInfo.getSubCategory())) {
					//就诊人员名字超链接 个人资料
					openPersonalInfo(nxMessageInfo.getPatientId());
				}
				break;
			case 1://就医提醒
				
				// Created without a target class; openTreatmentDetail sets the class and the
				// extras.
				Intent intent = new Intent();
				
				//根据消息分类 跳转到不同的界面
				if (info == null || TextUtils.isEmpty(info.getSubCategory())) {
					return;
				}
				
				try {
					// Any exception from parsing here or inside the opened paths ends the click
					// silently. Example: "8" opens the report, "12" opens treatment detail, and
					// "4" or "9" match no case, so nothing opens.
					int subCategory = Integer.parseInt(info.getSubCategory());
					switch (subCategory) {
						case 0:
						case 1:
						case 2:
						case 3:
						case 5:
						case 6:
						case 7:
						case 10:
						case 11:
						case 12:
						case 13:
							openTreatmentDetail(info, intent);
							break;
						case 8://报告提醒
							openReportDetail(info);
							break;
					}
				} catch (Exception e) {
					return;
				}
				
				break;
			
			case 2://网上会诊
				loadConsultation(info);
				break;
				
			case 7://家庭医生服务
				
				break;
				
			case 5://保险消息
				openPolicyDetails(info);
				break;
		}
	}

	/**
	 * Fetches the consultation for the message's imId on a new thread. A response with status 0 is
	 * delivered on the main thread; any other response completes without a value and only hides
	 * the dialog. Exceptions, including a non-numeric imId, reach onError.
	 */
	private void loadConsultation(final NXMessageInfo messageInfo) {
		Observable.create(new Observable.OnSubscribe<GetConsultationResp>() {
			@Override
			public void call(Subscriber<? super GetConsultationResp> subscriber) {
				showPleaseWait();
				try {
					GetConsultationResp resp = netService.getConsultation(Integer.valueOf(messageInfo.getImId()));
					if (resp != null) {
						RespHeader header = resp.getHeader();
						if (header != null) {
							int status = header.getStatus();
							if (status == 0) {
								if (!subscriber.isUnsubscribed()) {
									subscriber.onNext(resp);
									subscriber.onCompleted();
								}
								return;
							}
						}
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
		}).subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<GetConsultationResp>() {
					@Override
					public void onNext(GetConsultationResp resp) {
						// A response without a consultations list is treated as a failure: onError
						// hides the dialog and shows the network error toast.
						if (resp.getConsultations() == null) {
							onError(null);
						}
					}

					@Override
					public void onCompleted() {
						hideProgressDialog();
					}

					@Override
					public void onError(Throwable e) {
						hideProgressDialog();
						Toast.makeText(NXMsgDetailActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * regId is parsed as a long and hospId as an int; parse failures propagate to the catch in
	 * handleItemClick. The screen opens only when regId is present, while status and hospId are
	 * optional.
	 */
	private void openTreatmentDetail(NXMessageInfo info, Intent intent){
		intent.setClass(this, NXTreatmentDetailActivity.class);
		if (!TextUtils.isEmpty(info.getRegId())) {
			intent.putExtra("regId", Long.parseLong(info.getRegId()));
		}
		if (!TextUtils.isEmpty(info.getStatus())) {
			intent.putExtra("status", info.getStatus());
		}
		if (!TextUtils.isEmpty(info.getHospId())) {
			intent.putExtra("hospId", Integer.parseInt(info.getHospId()));
		}
		if (!TextUtils.isEmpty(info.getRegId())){
			startActivity(intent);
		}
	}
	
	/**
	 * 显示消息
	 * @param messages
	 */
	private void showMessages(final List<NXInformationList> messages) {
		// Posted to the UI thread. Every call builds a new adapter with new listeners for the list
		// it is given.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adapter = new NXMsgDetailAdapter(NXMsgDetailActivity.this, messages, category);
				msgRecyclerView.setAdapter(adapter);
				msgRecyclerView.setLayoutManager(new LinearLayoutManager(NXMsgDetailActivity.this));
				adapter.setOnRecyclerViewItemLongClickListener(new NXMsgDetailAdapter.OnRecyclerViewItemLongClickListener() {
					@Override
					public void onItemLongClicked(NXMsgDetailAdapter adapter, int position) {
						logger.d("NXMsgDetailActivity", "onlongclick");
						// A long press enters edit mode and checks the pressed item. With a single
						// message that item is all of them, so the all-select box is checked too.
						if (informationList != null && informationList.size() > 0) {
							informationList.get(position).setIsChecked(true);
							if (informationList.size() == 1) {
								allSelectBox.setChecked(true);
							}
						}
						adapter.setCheckBoxVisible(true);
						adapter.notifyDataSetChanged();
						deleteLayout.setVisibility(View.VISIBLE);//显示删除区域
						editLabel.setText(getString(R.string.cancel));//标签变成取消
					}
				});
				adapter.setOnRecyclerViewItemClickListener(new NXMsgDetailAdapter.OnRecyclerViewItemClickListener() {
					@Override
					public void onItemClicked(NXMsgDetailAdapter adapter, int position) {
						// A tap right after a check change, before the next layout, has no position.
						if (position == RecyclerView.NO_POSITION) {
							return;
						}
						// When the delete area is visible, a tap toggles the item's check;
						// otherwise it navigates.
						if (deleteLayout.getVisibility() == View.VISIBLE) {
							NXInformationList item = null;
							if (informationList != null && informationList.size() > 0){
								item = informationList.get(position);
							}
							if (adapter != null){
								if (item != null) {
									item.setIsChecked(!item.getIsChecked());
								}
								adapter.notifyDataSetChanged();
								// The box follows the full selection state. Example: three items
								// with two checked gives false, so the box is cleared.
								boolean isAllSelect = getIsAllSelect();
								allSelectBox.setChecked(isAllSelect);
							}
						} else {
							handleItemClick(position);
						}
					}
				});
			}
		});
	}

	/**
	 * Subcategories "0" and "1" both open policy details with an optional regId. Other values do
	 * nothing, and a regId that cannot be parsed ends the call through the catch.
	 */
	private void openPolicyDetails(NXMessageInfo info){
		try {
			if ("0".equals(info.getSubCategory())) {
				Intent intent = new Intent(this, NXPolicyDetailsActivity.class);
				if (!TextUtils.isEmpty(info.getRegId())) {
					intent.putExtra("regId", Long.parseLong(info.getRegId()));
				}
				startActivity(intent);
			} else if ("1".equals(info.getSubCategory())) {
				Intent intent = new Intent(this, NXPolicyDetailsActivity.class);
				if (!TextUtils.isEmpty(info.getRegId())) {
					intent.putExtra("regId", Long.parseLong(info.getRegId()));
				}
				startActivity(intent);
			}
		} catch (Exception e) {
			return;
		}
	}

	/**
	 * 就诊提醒点击姓名后 跳转到个人资料界面 需要网络请求。。。
	 * @param patientId
	 */
	private void openPersonalInfo(final String patientId) {
		// The non-cancelable dialog is shown on the calling thread before the background query
		// starts.
		showPleaseWaitNonCancelable();
		Observable.create(new Observable.OnSubscribe<QueryPatientsResp>() {
			@Override
			public void call(Subscriber<? super QueryPatientsResp> subscriber) {
				try {
					// Fetches the user's full patient list with -1 and empty arguments; the match
					// by id is done on the main thread in onNext.
					QueryPatientsResp resp = netService.queryPatients(-1L, "", "", -1);
					if (resp != null) {
						RespHeader header = resp.getHeader();
						if (header != null) {
							int status = header.getStatus();
							if (status == 0) {
								if (!subscriber.isUnsubscribed()) {
									subscriber.onNext(resp);
									subscriber.onCompleted();
								}
								return;
							}
						}
						// A missing header or a non-zero status is reported as an error.
						if (!subscriber.isUnsubscribed()) {
							subscriber.onError(new Exception());
						}
					} else {
						if (!subscriber.isUnsubscribed()) {
							subscriber.onError(new Exception());
						}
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
		}).subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<QueryPatientsResp>() {
					@Override
					public void onNext(QueryPatientsResp resp) {
						// Linear search for the first patient with a matching id. On a match it
						// clears the cached patient, opens personal info with that patient and
						// sets isChild when the flag is "1". With no match it shows a toast
						// instead.
						List<PatientDto> patientDtos = resp.getPatients();
						for (PatientDto dto : patientDtos) {
							if (dto.getPatientId() != null && dto.getPatientId().equals(patientId)) {
								NXCacheUtils.remove("personalInfoCachePatientDto");

								Intent intent = new Intent(NXMsgDetailActivity.this, NXPersonalInfoActivity.class);
								intent.putExtra("keyPatientDto", dto);

								if ("1".equals(dto.getIsChild())) {
									intent.putExtra("isChild", true);
								}
								startActivity(intent);
								return;
							}
						}
						Toast.makeText(NXMsgDetailActivity.this, R.string.no_this_people, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onCompleted() {
						hideProgressDialog();
					}

					@Override
					public void onError(Throwable e) {
						hideProgressDialog();
						// Uses the application context for the toast.
						Toast.makeText(NXMsgDetailActivity.this.getApplicationContext(), getString(R.string.net_err), Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * Needs a hospId. If that hospital supports the report service and the user is logged out, the
	 * login broadcast is sent and nothing opens. Hospitals without that support open the report
	 * with no login check.
	 */
	private void openReportDetail(NXMessageInfo info){
		String hospId = info.getHospId();
		if (TextUtils.isEmpty(hospId)) {
			return;
		}
		if (NXHospServiceCode.REPORT.isSupport(Integer.parseInt(hospId))) {
			if (promptLoginIfLoggedOut()){
				return;
			}
		}
		
		Intent intent = new Intent(this, NXReportDetailActivity.class);
		try {
			intent.putExtra("report_name",info.getReportName());
			intent.putExtra("report_id",info.getReportId());
			intent.putExtra("report_type",info.getReportType());
			intent.putExtra("hospId",Integer.parseInt(info.getHospId()));
			startActivity(intent);
		} catch (Exception e) {
			return;
		}
	}

	/**
	 * 删除所选中的消息
	 */
	private void deleteSelectedMsgs() {
		// Checked items are filtered on the main thread, each is deleted on an io thread, and each
		// result comes back on the main thread, where every failed item shows a toast.
		// bindToLifecycle ties the stream to the activity's lifecycle.
		Observable.from(informationList)
				.compose(this.<NXInformationList>bindToLifecycle())
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.filter(new Func1<NXInformationList, Boolean>() {
					@Override
					public Boolean call(NXInformationList datas) {
						boolean isChecked = false;
						try {
							// Any exception while reading the flag counts as unchecked, so that
							// item is kept.
							isChecked = datas.getIsChecked();
						} catch (Exception e) {
							isChecked = false;
						}
						return isChecked;
					}
				})
				.observeOn(Schedulers.io())
				.map(new Func1<NXInformationList, Boolean>() {
					@Override
					public Boolean call(NXInformationList information) {
						boolean isSuccess = true;
						try {
							NXMessageInfo messageInfo = information.getMessageInfo();
							NXDbManager.getInstance().deleteMessage(messageInfo);
						} catch (Exception e) {
							isSuccess = false;
						}
						return isSuccess;
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.doOnCompleted(new Action0() {
					@Override
					public void call() {
						// Runs once after every item has been processed, even when some deletions
						// failed or nothing was checked, and then reloads from the database.
						toggleEditMode();
						loadMessages();
					}
				})
				.subscribe(new Action1<Boolean>() {
					@Override
					public void call(Boolean isSuccess) {
						if (!isSuccess) {
							Toast.makeText(NXMsgDetailActivity.this, getString(R.string.delete_msg_fail), Toast.LENGTH_SHORT).show();
						}
					}
				});
	}
	
	/**
	 * 切换编辑模式
	 */
	private void toggleEditMode() {
		// Leaving edit mode hides the delete area before resetSelection, so the all-select box is
		// cleared. If no adapter exists yet, only the label and visibility change.
		if (deleteLayout != null && deleteLayout.getVisibility() == View.VISIBLE) {
			editLabel.setText(getString(R.string.edit));
			deleteLayout.setVisibility(View.GONE);
			resetSelection();
			if (adapter == null) {
				return;
			}
			adapter.setCheckBoxVisible(false);
			adapter.notifyDataSetChanged();
		} else {
			editLabel.setText(getString(R.string.cancel));
			if (deleteLayout != null) {
				deleteLayout.setVisibility(View.VISIBLE);
			}
			if (adapter == null) {
				return;
			}
			adapter.setCheckBoxVisible(true);
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 从数据库加载当前分类的消息并显示
	 */
	private void loadMessages() {
		// A new list is created before the stream starts; this same reference is filled and then
		// passed to showMessages.
		informationList = new ArrayList<NXInformationList>();
		// findAllMsgs runs right here on the calling thread to build the source, so the query and
		// the mark-as-read happen before subscribeOn takes effect.
		Observable.from(findAllMsgs())
				.compose(this.<NXMessageInfo>bindToLifecycle())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.map(new Func1<NXMessageInfo, NXInformationList>() {
					@Override
					public NXInformationList call(NXMessageInfo messageInfo) {
						return new NXInformationList(messageInfo, false);
					}
				})
				.doOnCompleted(new Action0() {
					@Override
					public void call() {
						// Runs after every item has been added, so the adapter gets the complete
						// list; an empty category gives an empty adapter.
						showMessages(informationList);
					}
				})
				.subscribe(new Action1<NXInformationList>() {
					@Override
					public void call(NXInformationList list) {
						informationList.add(list);
					}
				});
	}
	
	/**
	 * 重置选中状态
	 */
	private void resetSelection() {
		// Clears every check flag. The all-select box is cleared only when the delete area is
		// already gone, so callers hide the area first.
		if (informationList != null) {
			for (NXInformationList list : informationList) {
				list.setIsChecked(false);
			}
		}
		if (deleteLayout.getVisibility() == View.GONE) {
			allSelectBox.setChecked(false);
		}
	}
	
	/**
	 * Deletes checked items synchronously and skips items without message info. It stops at the
	 * first DbException and returns false; rows deleted before that stay deleted.
	 */
	public boolean deleteMsg() {
		if (informationList != null && informationList.size() > 0) {
			for (int i = 0, length = informationList.size(); i < length; i++) {
				NXInformationList information = informationList.get(i);
				if (information != null && information.getIsChecked()) {
					if (information.getMessageInfo() != null) {
						NXMessageInfo messageInfo = information.getMessageInfo();
						try {
							NXDbManager.getInstance().deleteMessage(messageInfo);
						} catch (DbException e) {
							return false;
						}
					}
				}
			}
		}
		return true;
	}
	
	public List<NXMessageInfo> findAllMsgs() {
		// An empty user id is used when none is stored.
		String userId = NXThriftPrefUtils.getUserId(this, "");
		logger.d("NXMsgDetailActivity", category + " :categoryInt in findAllMsgs ");
		try {
			// Loads the rows for this user and category, then marks the whole category as read. On
			// DbException, messageInfos keeps its previous value, which is null on the first load.
			messageInfos = NXDbManager.getInstance().findAllMsg(userId, String.valueOf(category));
			NXDbManager.getInstance().setAllMsgsReadByCatory(category +"");
		} catch (DbException e) {
			e.printStackTrace();
		}
		return messageInfos;
	}
	
	/**
	 * True when every item is checked, and also true for an empty list.
	 */
	public boolean getIsAllSelect() {
		for (NXInformationList list : informationList) {
			if (!list.getIsChecked()) {
				return false;
			}
		}
		return true;
	}

	protected boolean promptLoginIfLoggedOut() {
		if (!isLoggedIn()) {
			//广播提示用户尚未登录
			Intent broadCast = new Intent();
			// The broadcast reaches only receivers that hold the given permission; true tells the
			// caller to stop.
			broadCast.setAction("android.intent.action.ShowLogin.BroadcastReceiver");
			sendBroadcast(broadCast, "com.neusoft.niox.RECEIVE_NET_INFO");
			return true;
		}
		return false;
	}

	@Override
	public void onBackPressed() {
		// In edit mode, back leaves edit mode instead of closing. Hiding the area before
		// resetSelection lets it clear the all-select box.
		if (deleteLayout != null && deleteLayout.getVisibility() == View.VISIBLE) {
			deleteLayout.setVisibility(View.GONE);
			editLabel.setText(getString(R.string.edit));
			resetSelection();
			if (adapter == null) {
				return;
			}
			adapter.setCheckBoxVisible(false);
			adapter.notifyDataSetChanged();
		} else {
			super.onBackPressed();
		}
	}
	
	@OnClick({R.id.layout_pre, R.id.rl_delete, R.id.layout_all_select, R.id.edit})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.layout_pre:
				finish();
				break;
			case R.id.edit:
				toggleEditMode();
				break;
			case R.id.rl_delete:
				try {
					deleteSelectedMsgs();
				} catch (NullPointerException e) {
					
				}
				break;
			case R.id.layout_all_select:
				if (adapter != null) {
					// Flips the box first, then applies its new state to every item.
					allSelectBox.setChecked(!allSelectBox.isChecked());
					setAllSelect(allSelectBox.isChecked());
					adapter.notifyDataSetChanged();
				}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_see_doc_remind);

		// Views must be injected before init, which writes titleText.
		ViewUtils.inject(this);
		
		init();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Ends the analytics page timing that onResume starts under the same page name.
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(getString(R.string.page_see_doc_msg));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(getString(R.string.page_see_doc_msg));
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	public void setAllSelect(boolean isChecked) {
		for (NXInformationList list : informationList) {
			list.setIsChecked(isChecked);
		}
	}
	
}
