/*
 * Shows a paged list of hospitals from nioxApi.findHosps and sends a tapped hospital to the next
 * screen. onActivityCreated reads the fragment arguments, and the stored area code and city when
 * isOpenNet is false. It then starts the first load, installs the bottom-of-list scroll listener
 * and wires the click handlers. Each load runs the blocking request on a new thread and appends
 * the rows to the shared hospitals list on the main thread, where a single adapter redraws from
 * that list. pageIndex, loadingMore, loadedCount and totalCount coordinate paging between
 * loadData, its subscriber and the scroll listener, while setOrderBy and setFiltrate change the
 * query, clear the list and reload from page 1.
 */
package com.neusoft.niox.main.guide.finddepartment.findHosps;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseV4Fragment;
import com.neusoft.niox.main.guide.getHosps.NXGetHospsAdapter;
import com.neusoft.niox.main.guide.getHosps.filtrate.NXFilterView;
import com.neusoft.niox.main.guide.getHosps.filtrate.NXSortView;
import com.neusoft.niox.main.hospital.NXHospServiceCode;
import com.neusoft.niox.main.hospital.NXHospitalActivity;
import com.neusoft.niox.main.hospital.appointment.doctorSchedule.NXDoctorScheduleActivity;
import com.neusoft.niox.main.hospital.inhospitals.NXInHospitalCardActivity;
import com.neusoft.niox.main.hospital.register.NXBindMedCardActivity;
import com.neusoft.niox.main.hospital.register.NXSelectAllDeptActivity;
import com.neusoft.niox.utils.UmengClickAgentUtil;
import com.dorvoria.mall.tf.base.Page;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.FindHospOutput;
import com.telralor.api1.tf.resp.FindHospsResp;
import com.telralor.api1.tf.resp.PatientDto;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.logic.utils.LogUtils;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 医院查询
 * 
 */
public class NXFragmentFindHosps extends NXBaseV4Fragment {

    /**
     * Argument key read in onActivityCreated. Its value picks the last findHosps argument (1 or 0)
     * and the tap path that opens the hospital home screen.
     */
    public static final String ISOPENNET = "isOpenNet";
    /**
     * Shared logger; every message in this class is tagged "NXFragmentFindHosps".
     */
    private static LogUtils  log                 = LogUtils.getLog();
    /**
     * Host for the sort and filter panels, which are added to and removed from it as full-size
     * children.
     */
    @ViewInject(R.id.fl_container)
    private ViewGroup        containerLayout;
    /**
     * Read from the "distance" argument. Only the exact string "1" selects the findHosps overload
     * with one extra trailing argument; null or any other value uses the shorter overload.
     */
    private String           distance            = null;
    /**
     * Kept after the sort panel is first shown so that the filter click handler and setOrderBy can
     * remove it from containerLayout.
     */
    private View             sortView;
    /**
     * Kept after the filter panel is first shown so that the sort click handler and setFiltrate
     * can remove it from containerLayout.
     */
    private View             filtrateView;
    /**
     * Common department id from the arguments. When non-empty it is parsed into deptIdFilter for
     * the query, and a tap goes to the department check and schedule path instead of full
     * department selection.
     */
    private String           comDeptId;
    /**
     * Number of rows held in hospitals after the last non-empty page. The scroll listener loads
     * more only while this is below totalCount.
     */
    private int              loadedCount;
    /**
     * Total reported by the server's Page. It is set on the background thread before results are
     * emitted and is passed to a newly built adapter.
     */
    private int              totalCount;
    private NXGetHospsAdapter adapter;
    @ViewInject(R.id.list_get_hosps)
    private ListView         hospListView;
    @ViewInject(R.id.tv_no_message)
    private TextView         noMessageText;
    @ViewInject(R.id.ll_filtrate)
    private AutoScaleLinearLayout filtrateLayout;
    @ViewInject(R.id.ll_order)
    private AutoScaleLinearLayout orderLayout;
    @ViewInject(R.id.iv_sort)
    private ImageView        sortIcon;
    @ViewInject(R.id.iv_filtrate)
    private ImageView        filtrateIcon;
    /**
     * Also chooses the tap path: true always opens the hospital screen, false goes through from,
     * mode and comDeptId.
     */
    private boolean          isOpenNet          = false;
    /**
     * Stay empty when isOpenNet is true, because only the false case loads them from stored
     * preferences. setFiltrate can overwrite both.
     */
    private String           adCode             = "";
    private String           cityName           = "";
    /**
     * Stays -1 unless comDeptId is given. It is sent as the department filter of every findHosps
     * call.
     */
    private int              deptIdFilter       = -1;                     //deptId
    /**
     * Sent unchanged to findHosps. It starts from the "order_by" argument and is replaced by
     * setOrderBy.
     */
    private int              orderBy            = -1;                     //排序类型
    /**
     * 1-based page sent with a page size of 10. The scroll listener increments it, a failed or
     * empty extra page rolls it back, and a new sort or filter resets it to 1.
     */
    private int              pageIndex          = 1;                      //页数
    /**
     * Argument "from". Values 1 and 3 send a tap to a card screen chosen by mode; any other value
     * uses the department path.
     */
    private int from = -1;
    /**
     * Argument "mode", used only when from is 1 or 3: 1 opens the medical card binding screen, 2
     * the in-hospital card screen, and other values do nothing.
     */
    private int mode = -1 ;
    private long patientId = -1;
    private String patientName = "";
    PatientDto patientDto = null;

    /**
     * Sent to findHosps as the level filter and replaced by setFiltrate. It is public, so other
     * code may read or set it directly.
     */
    public int               levelSelected      = -1;                     //医院等级
    public int               typeSelected       = -1;                     //医院类型
    /**
     * Sort panel state: -1 closed, 0 open. Returned by getOrderBy.
     */
    private int              sortSelected       = -1;                     //排序标记
    /**
     * Filter panel state: -1 closed, 0 open. Returned by getFiltrate.
     */
    private int              filtrateSelected   = -1;                     //筛选标记
    /**
     * Passed through unchanged as the "fromHosp" extra when the doctor schedule screen opens.
     */
    private boolean          fromHosp           = false;
    /**
     * When true, a tap with no comDeptId finishes the host activity with RESULT_OK instead of
     * opening department selection.
     */
    private boolean fromHospTitle=false;
    /**
     * True from the moment the scroll listener asks for another page until that page shows rows,
     * completes or fails. It blocks duplicate page requests.
     */
    private boolean          loadingMore        = false;
    /**
     * The adapter is built over this same list object, so rows appended here appear after
     * notifyDataSetChanged. setFiltrate and setOrderBy clear it in place rather than replacing it.
     */
    private List<FindHospOutput> hospitals          = new ArrayList<>();
    /**
     * Handle of the latest load, unsubscribed when a new sort or filter starts so that an older
     * request stops delivering into the cleared list.
     */
    private Subscription     loadSubscription;


    /**
     * Receives the hospitals field itself. A null or empty list switches to the "no message" view
     * and leaves the adapter and loadingMore untouched.
     */
    private void showHospitals(List<FindHospOutput> hospitals) {
        if (hospitals != null && hospitals.size() > 0) {
            noMessageText.setVisibility(View.GONE);
            hospListView.setVisibility(View.VISIBLE);
            // The adapter is built only once per result set, and totalCount is fixed at that
            // moment. setFiltrate and setOrderBy set it to null so the next non-empty result
            // builds a fresh one.
            if (adapter == null) {
                adapter = new NXGetHospsAdapter(getActivity(), hospitals, hospListView,
                                                !getActivity().getIntent().getBooleanExtra("fromMore", false), 1,
                        totalCount);
                hospListView.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
            // The scroll listener waits for this flag to drop before it asks for the next page.
            // The empty branch never resets it; onCompleted does that for a page that returns no
            // rows.
            loadingMore = false;
        } else {
            noMessageText.setVisibility(View.VISIBLE);
            hospListView.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches page pageIndex on a new thread and delivers it on the main thread. Success ends in
     * onNext and then onCompleted, a non-zero status or null header ends in onCompleted alone, and
     * an exception ends in onError.
     */
    private void loadData() {
        log.d("NXFragmentFindHosps", "getData is running");
        loadSubscription = Observable.create(new Observable.OnSubscribe<FindHospsResp>() {

            @Override
            public void call(Subscriber<? super FindHospsResp> subscriber) {
                try {
                    showWaitingDialog();
                    FindHospsResp netResp = null;
                    // Four call shapes. distance "1" adds a trailing argument of 1, and isOpenNet
                    // passes 1 rather than 0 as the last argument. All four ask for 10 rows of
                    // pageIndex with the current type, level, department and order filters.
                    if (distance != null && distance.equals("1")) {
                        if (isOpenNet) {
                            netResp = nioxApi.findHosps(adCode, cityName, -1, typeSelected, levelSelected, deptIdFilter,
                                                        "", 0, orderBy, pageIndex, 10, "", "", -1, 1, 1);
                        } else {
                            netResp = nioxApi.findHosps(adCode, cityName, -1, typeSelected, levelSelected, deptIdFilter,
                                                        "", 0, orderBy, pageIndex, 10, "", "", -1, 1, 0);
                        }
                    } else {
                        log.d("NXFragmentFindHosps", "distance == " + distance);
                        if (isOpenNet) {
                            netResp = nioxApi.findHosps(adCode, cityName, -1, typeSelected, levelSelected, deptIdFilter,
                                                        "", 0, orderBy, pageIndex, 10, "", "", -1, 1);
                        } else {
                            netResp = nioxApi.findHosps(adCode, cityName, -1, typeSelected, levelSelected, deptIdFilter,
                                                        "", 0, orderBy, pageIndex, 10, "", "", -1, 0);
                        }
                    }

                    if (netResp != null) {
                        RespHeader header = netResp.getHeader();
                        Page page = netResp.getPage();
                        // A missing Page leaves totalCount at its previous value, so paging
                        // continues against the older total.
                        if (page != null)
                            totalCount = (int) page.getTotal();
                        // A null header or a non-zero status skips onNext and falls through to
                        // onCompleted. The list then keeps its rows, and an extra page attempt is
                        // rolled back there.
                        if (header != null && header.getStatus() == 0) {
                            log.d("NXFragmentFindHosps", "netResp.getFindHospOutputs() = " + netResp.getFindHospOutputs());
                            hideWaitingDialog();
                            // Skips delivery when setFiltrate or setOrderBy has already
                            // unsubscribed this load.
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(netResp);
                                subscriber.onCompleted();
                            }
                            return;
                        }
                    } else {
                        // This block runs on a background thread, so the empty-state views are
                        // switched through runOnUiThread.
                        getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                noMessageText.setVisibility(View.VISIBLE);
                                hospListView.setVisibility(View.GONE);
                            }
                        });
                    }
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onCompleted();
                    }
                } catch (Exception e) {
                    log.e("NXFragmentFindHosps", "error", e);
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Subscriber<FindHospsResp>() {

              @Override
              public void onNext(FindHospsResp netResp) {
                  hideWaitingDialog();
                  // An empty page adds nothing and leaves loadedCount as it was. With rows already
                  // shown, showHospitals still clears loadingMore so a later scroll can retry.
                  if (netResp.getFindHospOutputs().size() > 0) {
                      hospitals.addAll(netResp.getFindHospOutputs());
                      // Counts everything loaded so far, not just this page. For example, after
                      // pages 1 and 2 of a total of 25, this is 20, so one more page is allowed.
                      loadedCount = hospitals.size();
                  }
                  // Passes the whole accumulated list. If it is still empty after the first page,
                  // the empty state is shown.
                  showHospitals(hospitals);
              }

              @Override
              public void onCompleted() {
                  hideWaitingDialog();
                  // Still set only when this extra page showed no rows, because showHospitals
                  // clears it when rows arrive. Rolling pageIndex back lets the next bottom scroll
                  // ask for the same page again, e.g. from 3 back to 2 and then up to 3.
                  if (loadingMore) {
                      pageIndex--;
                      loadingMore = false;
                  }
              }

              @Override
              public void onError(Throwable e) {
                  // A failed next page keeps the rows that loaded earlier; a failed first page shows the empty state.
                  hideWaitingDialog();
                  // pageIndex is rolled back for the same reason as in onCompleted, so a failed
                  // page 3 is requested again on the next scroll.
                  if (loadingMore) {
                      pageIndex--;
                      loadingMore = false;
                  } else {
                      noMessageText.setVisibility(View.VISIBLE);
                      hospListView.setVisibility(View.GONE);
                  }
              }
          });
    }
    
    /**
     * Builds both panel views once and subscribes three click streams. Each stream takes only the
     * first event in any 500 ms window and is bound to the fragment lifecycle. The whole setup is
     * wrapped so that a failure is logged rather than thrown.
     */
    private void bindEvents() {
        try {
            final NXSortView sortHelper = new NXSortView(this);                              //排序View
            final NXFilterView filtrateHelper = new NXFilterView(this);                          //筛选View

            final View sortContent = sortHelper.getView();
            final View filtrateContent = filtrateHelper.getView();

            // 排序view点击处理
            RxView.clicks(orderLayout) // sort
                  .throttleFirst(500, TimeUnit.MILLISECONDS).compose(this.<Void>bindToLifecycle())
                  .subscribe(new Action1<Void>() {

                      @Override
                      public void call(Void aVoid) {
                          try {
                              // Toggles the sort panel. Opening adds the same sortContent view
                              // each time, because the previous close removed it.
                              if (-1 == sortSelected) {
                                  sortIcon.setBackgroundResource(R.drawable.sort_checked);
                                  containerLayout.addView(sortContent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                  sortView = sortContent;
                                  sortSelected = 0;
                              } else {
                                  sortIcon.setBackgroundResource(R.drawable.sort_unchecked);
                                  containerLayout.removeView(sortContent);
                                  sortSelected = -1;
                              }

                              // Opening or closing sort always closes an open filter panel, so at
                              // most one panel is shown at a time.
                              if (filtrateSelected == 0) {
                                  containerLayout.removeView(filtrateView);
                                  filtrateIcon.setBackgroundResource(R.drawable.filtrate_unchecked);
                                  filtrateSelected = -1;
                              }
                          } catch (Exception e) {
                              log.e("NXFragmentFindHosps", "", e);
                          }
                      }
                  });

            // 筛选view点击处理
            RxView.clicks(filtrateLayout) // filtrate
                  .throttleFirst(500, TimeUnit.MILLISECONDS).compose(this.<Void>bindToLifecycle())
                  .subscribe(new Action1<Void>() {

                      @Override
                      public void call(Void aVoid) {
                          try {
                              // Mirror of the sort toggle: filtrateContent is added on open and
                              // removed on close.
                              if (-1 == filtrateSelected) {
                                  filtrateIcon.setBackgroundResource(R.drawable.filtrate_checked);
                                  containerLayout.addView(filtrateContent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                  filtrateView = filtrateContent;
                                  filtrateSelected = 0;
                              } else {
                                  filtrateIcon.setBackgroundResource(R.drawable.filtrate_unchecked);
                                  containerLayout.removeView(filtrateContent);
                                  filtrateSelected = -1;
                              }

                              // Keeps at most one panel open by closing the sort panel whenever
                              // the filter panel is toggled.
                              if (sortSelected == 0) {
                                  containerLayout.removeView(sortView);
                                  sortIcon.setBackgroundResource(R.drawable.sort_unchecked);
                                  sortSelected = -1;
                              }
                          } catch (Exception e) {
                              log.e("NXFragmentFindHosps", "", e);
                          }

                      }
                  });

            // the listener of items
            RxAdapterView.itemClickEvents(hospListView).throttleFirst(500, TimeUnit.MILLISECONDS).compose(this.<AdapterViewItemClickEvent>bindToLifecycle())
                         .subscribe(new Action1<AdapterViewItemClickEvent>() {

                             @Override
                             public void call(AdapterViewItemClickEvent event) {
                                 try {
                                     AdapterView<?> listView = event.view();
                                     int position = event.position();
                                     // Takes the adapter from the clicked view rather than the
                                     // field, so the row comes from whatever adapter is attached
                                     // at tap time.
                                     NXGetHospsAdapter adapter = (NXGetHospsAdapter) listView.getAdapter();
                                     final FindHospOutput item = adapter.getItem(position);
                                     UmengClickAgentUtil.onEvent(getActivity(),R.string.choose_hos_book);
                                     // With isOpenNet set, the hospital id is only stored in
                                     // preferences before the hospital screen opens; no extras are
                                     // passed.
                                     if (isOpenNet) {
                                         NXThriftPrefUtils.putHospId(getActivity(), item.getHospId());
                                        Intent intent = new Intent(getActivity(), NXHospitalActivity.class);
                                        startActivity(intent);
                                     } else {
                                        if(from == 1 || from == 3)
                                        {
                                            Intent intent = new Intent();
                                            if(mode == 1)
                                            {
                                                intent.setClass(getActivity(), NXBindMedCardActivity.class);
                                                if(patientDto !=null)
                                                {
                                                    intent.putExtra("keyPatientDto",patientDto);
                                                }
                                                // Integer.parseInt throws on a non-numeric id. The
                                                // outer catch then logs the error and no screen
                                                // opens.
                                                intent.putExtra("hospId",Integer.parseInt(item.getHospId()));
                                                // The binding screen receives patientId narrowed to
                                                // int, while the in-hospital screen below receives
                                                // the long value.
                                                intent.putExtra("patientId",(int)patientId);
                                                intent.putExtra("patientName",patientName);
                                            intent.putExtra("hospName",item.getName());
                                                startActivityForResult(intent,0);
                                            }
                                            else if(mode == 2)
                                            {
                                                intent.setClass(getActivity(), NXInHospitalCardActivity.class);
                                                intent.putExtra("keyHospId",Integer.parseInt(item.getHospId()));
                                                intent.putExtra("keyHospName",item.getName());
                                                intent.putExtra("keyPatientName",patientName);
                                                intent.putExtra("keyPatientId", patientId);
                                                intent.putExtra("MODE", mode);
                                                startActivityForResult(intent,0);
                                            }

                                        }
                                        else
                                        {
                                            // With no common department id, the tap stores the
                                            // level, type and hospital id and then goes to full
                                            // department selection. When fromHospTitle is set, it
                                            // instead finishes the activity with RESULT_OK so the
                                            // caller reloads with the stored values.
                                            if (TextUtils.isEmpty(comDeptId)) {
                                                NXThriftPrefUtils.putSavedLevel(getActivity(), item.getHospLevel());
                                                NXThriftPrefUtils.putSavedType(getActivity(), item.getHospType());
                                                //保存医院ID，为了选科室
                                                if (!TextUtils.isEmpty(item.getHospId())) {
                                                    NXThriftPrefUtils.putHospId(getActivity().getApplicationContext(), item.getHospId());
                                                }

                                                if (item != null) {
                                                    if (fromHospTitle){
                                                        getActivity().setResult(android.app.Activity.RESULT_OK);
                                                        getActivity().finish();
                                                    } else
                                                        openSelectAllDept(item);
                                                }
                                                return;
                                            }


                                            // Only an isOpened value of exactly "1" lets the tap
                                            // continue. Null, empty or any other value shows the
                                            // "not opened" toast.
                                            String isOpenedDept = "";
                                            if (!TextUtils.isEmpty(item.getIsOpened())) {
                                                if ("1".equals(item.getIsOpened())) {
                                                    isOpenedDept = "1";
                                                }
                                            }

                                            if (TextUtils.isEmpty(isOpenedDept)) {
                                                Toast.makeText(getActivity(), getResources().getString(R.string.hospital_not_opened), Toast.LENGTH_SHORT)
                                                     .show();
                                                return;
                                            }
                                            int hospId = -1;
                                            // A missing or non-numeric id becomes -1 and is then
                                            // passed to the service support check.
                                            try {
                                                hospId = Integer.parseInt(item.getHospId());
                                            } catch (Exception e) {
                                                // free to ignore
                                                hospId = -1;
                                            }
                                            // The hospital must also support the registration
                                            // service, checked by numeric id, before its id is
                                            // stored.
                                            if (!NXHospServiceCode.REG_REGISTER.isSupport(hospId)) {
                                                Toast.makeText(getActivity(), R.string.hospital_not_opened, Toast.LENGTH_SHORT)
                                                     .show();
                                                return;
                                            }
                                            /*保存医院ID，为了选科室*/
                                            NXThriftPrefUtils.putHospId(getActivity().getApplicationContext(), item.getHospId());

                                            // 医院ID为空时不跳转
                                            if (TextUtils.isEmpty(item.getHospId())) {
                                                return;
                                            }
                                            // With several departments, the user picks one from a
                                            // dialog; with exactly one, it is used directly. An
                                            // empty list makes get(0) throw, and the outer catch
                                            // logs it.
                                            if (item.getDeptDtos().size() > 1) {
                                                // Parallel arrays indexed by the dialog's "which"
                                                // position, so the chosen name, ids and HIS id stay
                                                // aligned.
                                                final String[] deptNames = new String[item.getDeptDtos().size()];
                                                final String[] deptIds = new String[item.getDeptDtos().size()];
                                                final String[] hisDeptIds = new String[item.getDeptDtos().size()];
                                                final long[] deptIdLongs = new long[item.getDeptDtos().size()];
                                                for (int i = 0; i < item.getDeptDtos().size(); i++) {
                                                    deptNames[i] = item.getDeptDtos().get(i).getDeptName();
                                                    deptIds[i] = String.valueOf(item.getDeptDtos().get(i).getDeptId());
                                                    hisDeptIds[i] = item.getDeptDtos().get(i).getHisDeptId();
                                                    deptIdLongs[i] = item.getDeptDtos().get(i).getDeptId();
                                                }
                                                String cancle = getResources().getString(R.string.cancle);
                                                String title = getResources().getString(R.string.dept_choose);
                                                new AlertDialog.Builder(getActivity()).setTitle(title).setItems(deptNames, new DialogInterface.OnClickListener() {

                                                                                          @Override
                                                                                          public void onClick(DialogInterface dialog, int which) {
                                                                                              Intent intent = new Intent(getActivity(), NXDoctorScheduleActivity.class);
                                                                                              intent.putExtra("hospId",
                                                                                                  item.getHospId());
                                                                                              intent.putExtra("deptId",
                                                                                                  deptIds[which]);
                                                                                              intent.putExtra("hospName",
                                                                                                  item.getName());
                                                                                              intent.putExtra("deptName",
                                                                                                  deptNames[which]);
                                                                                              intent.putExtra("hisDeptId",
                                                                                                  hisDeptIds[which]);
                                                                                              // Replaces the "deptId" extra set above with the
                                                                                              // same id taken from the long array. Both are the
                                                                                              // decimal string of one department id.
                                                                                              intent.putExtra("deptId",""+deptIdLongs[which]);
                                                                                              intent.putExtra("fromHosp", fromHosp);
                                                                                              log.d("NXFragmentFindHosps",
                                                                                                  "dto.getDeptDtos = "
                                                                                                          + item.getDeptDtos());
                                                                                              startActivity(intent);
                                                                                          }
                                                                                      })
                                                    .setNegativeButton(cancle, new DialogInterface.OnClickListener() {

                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                        }
                                                    })
                                                    .create()
                                                    .show();
                                            } else {
                                                Intent intent = new Intent(getActivity(), NXDoctorScheduleActivity.class);
                                                intent.putExtra("hospId", item.getHospId());
                                                intent.putExtra("deptId",String.valueOf(item.getDeptDtos().get(0).getDeptId()));
                                                log.d("NXFragmentFindHosps",
                                                    "dto.getDeptDtos.get(0).getDeptId = "
                                                            + String.valueOf(item.getDeptDtos()
                                                                    .get(0)
                                                                    .getDeptId()));

                                                intent.putExtra("hospName", item.getName());
                                                intent.putExtra("deptName",
                                                    item.getDeptDtos().get(0).getDeptName());
                                                intent.putExtra("fromHosp", fromHosp);
                                                intent.putExtra("deptId", "" + item.getDeptDtos().get(0).getDeptId());
                                                intent.putExtra("hisDeptId", item.getDeptDtos().get(0).getHisDeptId());
                                                log.d("NXFragmentFindHosps",
                                                        "dto.getDeptDtos.get(0).getDeptName = "
                                                                + item.getDeptDtos().get(0).getDeptName());
                                                startActivity(intent);
                                            }

                                        }

                                     }
                                 } catch (Exception e) {
                                     log.e("NXFragmentFindHosps", "lstPart itemClickEvents !! ERROR !!", e);
                                 }
                             }
                         });
        } catch (Exception e) {
            log.e("NXFragmentFindHosps", "in init()", e);
        }

    }

    /**
     * Opens full department selection for the hospital, always passing fromHosp as false whatever
     * the field holds.
     */
    void openSelectAllDept(FindHospOutput item) {
        Intent intent = new Intent();
        intent.setClass(getActivity(),NXSelectAllDeptActivity.class);
        intent.putExtra("hospId", item.getHospId());
        intent.putExtra("hospName", item.getName());
        intent.putExtra("fromHosp", false);
        startActivity(intent);
    }


    /**
     * Returns the city used by the next query. It is empty when isOpenNet is true, unless
     * setFiltrate has set it.
     */
    public String getCityName() {
        return cityName;
    }

    @Override
    protected View initView(View v, LayoutInflater inflater, ViewGroup container) {
        // The layout is inflated unattached, and xUtils injection fills every @ViewInject field.
        // Those fields stay null until this has run.
        View self = inflater.inflate(R.layout.fragment_hosp, container, false);
        ViewUtils.inject(this, self);
        return self;
    }

    /*
     * @see
     * android.support.v4.app.Fragment#onActivityCreated(android.os.Bundle)
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments, every setting keeps its field default, and the first load sends -1
        // filters and order.
        Bundle bundle = getArguments();       
        if(bundle!=null){              
            Object dto = bundle.getSerializable("keyPatientDto");
            if(dto instanceof  PatientDto)
            {
                patientDto = (PatientDto) dto;
            }
            isOpenNet = getArguments().getBoolean(ISOPENNET);
            patientId =getArguments().getLong("patientId",-1);
            patientName =getArguments().getString("patientName");
            mode =getArguments().getInt("mode",-1);
            orderBy = getArguments().getInt("order_by",-1);
            from = getArguments().getInt("from",-1);
            comDeptId = getArguments().getString("comDeptId");
            distance = bundle.getString("distance");
            // A non-numeric comDeptId makes Integer.parseInt throw here, before any data is
            // loaded.
            if (!TextUtils.isEmpty(comDeptId)) {
                deptIdFilter=Integer.parseInt(comDeptId);
            }
            fromHosp = getArguments().getBoolean("fromHosp", false);
            fromHospTitle = getArguments().getBoolean("fromHospTitle", false);
        }
        // Only the not-isOpenNet case sends the stored area code and city; otherwise both stay
        // empty.
        if (!isOpenNet) {
            adCode = NXThriftPrefUtils.getAdCode(getActivity());
            cityName = NXThriftPrefUtils.getCityName(getActivity().getApplicationContext());
        }
        // The first page is requested before the scroll listener and click handlers exist. This
        // works because its result arrives later on the main thread.
        loadData();
        onLoadMore();
        bindEvents();
    }

    /**
     * Installs the scroll listener. It only asks for the next page when scrolling stops with the
     * last row visible, rows remain (loadedCount < totalCount) and no page request is in flight.
     */
    public void onLoadMore() {
        hospListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                try {
                    /*when stop scroll*/
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        int lastPos = view.getLastVisiblePosition();
                        if (lastPos == view.getCount() - 1) {
                            //scroll to bottom
                            if (loadedCount < totalCount && !loadingMore) {
                                // loadingMore is set before the request so that further idle
                                // events are ignored until the page settles. For example, 10
                                // loaded of 25 requests page 2.
                                pageIndex++;
                                loadingMore = true;
                                loadData();
                            }
                        }
                    }
                } catch (Exception e) {
                    log.e("NXFragmentFindHosps", "", e);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * Ends the analytics session and the page timing that onResume started, under the same page
     * name string.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
        MobclickAgent.onPageEnd(getActivity().getString(R.string.page_find_hosp));
    }

    /**
     * Starts the analytics session and page timing for this screen. It is paired with onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
        MobclickAgent.onPageStart(getActivity().getString(R.string.page_find_hosp));
    }

    /**
     * Returns the filter panel's open state (0 open, -1 closed), not any filter value.
     */
    public int getFiltrate() {
        return filtrateSelected;
    }

    /**
     * Returns the sort panel's open state (0 open, -1 closed), not the orderBy sent to the server.
     */
    public int getOrderBy() {
        return sortSelected;
    }

    /**
     * A view value of 1 leaves the query untouched and only closes the panel. Any other value
     * applies type, level, city and area code, cancels the current load, empties the list, drops
     * the adapter and reloads page 1. Afterwards, 0 sets the icon and state to checked and open,
     * and other values clear them.
     */
    public void setFiltrate(int type, int level, String cityName, String adCode, int view) {
        if (1 != view) {
            log.d("NXFragmentFindHosps", "cityName = " + cityName);
            typeSelected = type;
            levelSelected = level;
            this.cityName = cityName;
            this.adCode = adCode;
            containerLayout.removeView(filtrateView);
            // Unsubscribing first keeps an older request from appending its rows after the list is
            // cleared.
            if (loadSubscription != null)
                loadSubscription.unsubscribe();
            loadingMore = false;
            this.hospitals.clear();
            if (this.adapter != null)
                adapter.notifyDataSetChanged();
            pageIndex = 1;
            // Dropped so that showHospitals builds a new adapter with the new result's totalCount.
            adapter = null;
            loadData();
        }

        if (view == 0) {
            filtrateIcon.setBackgroundResource(R.drawable.filtrate_checked);
            filtrateSelected = 0;
        } else {
            filtrateIcon.setBackgroundResource(R.drawable.filtrate_unchecked);
            containerLayout.removeView(filtrateView);
            filtrateSelected = -1;
        }
    }

    /**
     * Same rules as setFiltrate. A view value of 1 only closes the panel; any other value stores
     * orderBy, cancels, clears and reloads page 1. The sort icon and sortSelected follow view 0 as
     * open and anything else as closed.
     */
    public void setOrderBy(int orderBy, int view) {
        if (1 != view) {
            this.orderBy = orderBy;
            containerLayout.removeView(sortView);
            if (loadSubscription != null)
                loadSubscription.unsubscribe();
            loadingMore = false;
            hospitals.clear();
            if (adapter != null)
                adapter.notifyDataSetChanged();
            pageIndex = 1;
            adapter = null;
            loadData();
        }

        if (view == 0) {
            sortIcon.setBackgroundResource(R.drawable.sort_checked);
            sortSelected = 0;
        } else {
            sortIcon.setBackgroundResource(R.drawable.sort_unchecked);
            containerLayout.removeView(sortView);
            sortSelected = -1;
        }
    }
}
