/*
 * Shows the signed-in user's favorite hospitals and lets them open one or remove one from
 * favorites. onResume starts getFavorHosps when logged in. Its background call hands its result to
 * a listener, which posts to the UI thread. On that thread it refills hospList and creates the
 * adapter on the first success. A long press asks for confirmation, then callFavorHospApi sends
 * the request and removes the matching row on success. hospList is the one list shared with the
 * adapter, so it is changed only on the UI thread and followed by an adapter notification.
 */
package com.neusoft.niox.main.user.favorhosp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.hospital.NXHospitalActivity;
import com.neusoft.niox.ui.widget.NXRecyclerView;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.FavorHospResp;
import com.telralor.api1.tf.resp.GetFavorHospsResp;
import com.telralor.api1.tf.resp.HospDto;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.logic.net.NetServiceImplByThrift;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.TaskScheduler;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class NXFragmentFavorHosp extends Fragment {


    /**
     * Set in onCreateView; the request methods below need it, so they must not run before the view
     * is created.
     */
    protected NetServiceImplByThrift service;
    private NXFavorHospAdapter adapter;
    /**
     * Same object the adapter holds after the first load; replacing this reference instead of
     * mutating it would leave the adapter showing a stale list.
     */
    private List<HospDto> hospList = new ArrayList<HospDto>();
    private static LogUtils log = LogUtils.getLog();

    @ViewInject(R.id.favorHosp_list)
    private NXRecyclerView recyclerView;

    @ViewInject(R.id.layout_no_content)
    private AutoScaleRelativeLayout noContentLayout;

    @ViewInject(R.id.tv_no_data_message)
    private TextView noDataMessage;

    private void updateEmptyState() {
        // Called after every change to hospList. Zero entries shows the empty layout with its
        // message and hides the list; otherwise the reverse.
        if (hospList.size() == 0) {
            noContentLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            noDataMessage.setText(getResources().getString(R.string.favor_hosp_title_no));
        } else {
            noContentLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * TaskScheduler is given this method's name as a string, so renaming it, changing its
     * parameter or making it non-public must be matched in callFavorHospApi.
     */
    public FavorHospResp favorHosp(long hospitalId) {
        // The second argument is the string "0", built from 0 + "". A successful response is
        // treated by the caller as the hospital being removed from favorites.
        return service.favorHosp(hospitalId, 0 + "");
    }

    public void callFavorHospApi(Long id) {
        TaskScheduler scheduler = new TaskScheduler();
        // The id is captured as a string now, to match against HospDto.getHospId() when the result
        // arrives later.
        final String hospId = String.valueOf(id);
        scheduler.setTarget(this);
        scheduler.setFunc("favorHosp");
        // The argument is the boxed Long, matching favorHosp's long parameter by unboxing.
        scheduler.setArgs(new Object[]{id});
        scheduler.setOnResultListener(new TaskScheduler.OnResultListener() {
                                          @Override
                                          public void onResultCreated(TaskScheduler scheduler) {
                                              Object result = scheduler.getResult();
                                              if (result instanceof FavorHospResp) {
                                                  final FavorHospResp resp = (FavorHospResp) result;
                                                  RespHeader header = resp.getHeader();
                                                  // A missing header or a nonzero status leaves the
                                                  // list untouched and shows nothing to the user.
                                                  if (header != null && header.getStatus() == 0) {
                                                      // The result arrives off the UI thread;
                                                      // getActivity() returns null if the fragment has
                                                      // been detached by then, so the result is dropped.
                                                      final Activity activity = getActivity();
                                                      if (activity == null) {
                                                          return;
                                                      }
                                                      activity.runOnUiThread(new Runnable() {
                                                          @Override
                                                          public void run() {
                                                              // The row is looked up by hospital id, since the
                                                              // list may have been reloaded or shifted meanwhile.
                                                              int index = -1;
                                                              for (int i = 0; i < hospList.size(); i++) {
                                                                  if (hospId.equals(hospList.get(i).getHospId())) {
                                                                      index = i;
                                                                      break;
                                                                  }
                                                              }
                                                              if (index < 0) {
                                                                  return;
                                                              }
                                                              // Removing from the shared list and then notifying
                                                              // with the same index keeps the adapter's count and
                                                              // its item events consistent, so the removal
                                                              // animates.
                                                              hospList.remove(index);
                                                              adapter.notifyItemRemoved(index);
                                                              updateEmptyState();
                                                          }
                                                      });
                                                  }
                                              }
                                          }
                                      }
        );
        // The request runs asynchronously; this method returns at once and the list changes only
        // later, in the listener.
        scheduler.execute();
    }

    public GetFavorHospsResp getFavorHospsResp() {
        // Named by string in getFavorHosps, so its name and public visibility must stay in step
        // with that call.
        return service.getFavorHospsResp();
    }

    public void getFavorHosps() {
        // Target, method name and null arguments tell the scheduler to call getFavorHospsResp() on
        // this fragment with no arguments.
        TaskScheduler.Builder scheduler = new TaskScheduler.Builder(this, "getFavorHospsResp", null, new TaskScheduler
                .OnResultListener() {
                                                                @Override
                                                                public void onResultCreated(TaskScheduler scheduler) {
                                                                    Object result = scheduler.getResult();
                                                                    if (result instanceof GetFavorHospsResp) {
                                                                        final GetFavorHospsResp resp = (GetFavorHospsResp) result;
                                                                        RespHeader header = resp.getHeader();
                                                                        if (header != null && header.getStatus() == 0) {
                                                                            final Activity activity = getActivity();
                                                                            if (activity == null) {
                                                                                return;
                                                                            }
                                                                            activity.runOnUiThread(new Runnable() {
                                                                                public void run() {
                                                                                    // Clear-then-add keeps the same list object the
                                                                                    // adapter already holds, so a reload replaces the
                                                                                    // content without creating a new adapter.
                                                                                    hospList.clear();
                                                                                    hospList.addAll(resp.getFavorHosps());
                                                                                    // Runs before the adapter exists on the first load;
                                                                                    // it depends only on hospList and the injected
                                                                                    // views.
                                                                                    updateEmptyState();
                                                                                    // The adapter and its listeners are built only once
                                                                                    // per fragment view. Later loads, such as each
                                                                                    // onResume, only call notifyDataSetChanged.
                                                                                    if (adapter == null) {
                                                                                        adapter = new NXFavorHospAdapter(getActivity(), hospList);
                                                                                        adapter.setOnRecyclerViewItemClickListener(new NXFavorHospAdapter
                                                                                                .OnRecyclerViewItemClickListener() {
                                                                                            @Override
                                                                                            public void onItemClicked(NXFavorHospAdapter adapter, int position) {
                                                                                                // The position comes from the adapter and indexes
                                                                                                // the same hospList the adapter displays.
                                                                                                HospDto dto = hospList.get(position);
                                                                                                // The chosen hospital id is stored through
                                                                                                // NXThriftPrefUtils and not put on the intent, so
                                                                                                // the opened screen gets the id only through that
                                                                                                // stored value.
                                                                                                NXThriftPrefUtils.putHospId(getActivity().getApplicationContext(), dto.getHospId());
                                                                                                Intent mIntent = new Intent(getActivity(), NXHospitalActivity.class);
                                                                                                log.d("NXFavorHospActivity", "hospId = " + dto.getHospId() + " " +
                                                                                                        "hospName = " + dto.getName());
                                                                                                NXFragmentFavorHosp.this.startActivity(mIntent);
                                                                                            }
                                                                                        });
                                                                                        adapter.setOnRecyclerViewItemLongClickListener(new NXFavorHospAdapter
                                                                                                .OnRecyclerViewItemLongClickListener() {
                                                                                            @Override
                                                                                            public void onItemLongClicked(NXFavorHospAdapter adapter1, final int position) {
                                                                                                // The record is captured when the dialog opens, so
                                                                                                // the confirm button removes that hospital even if
                                                                                                // the list changes while the dialog is showing.
                                                                                                final HospDto dto = hospList.get(position);
                                                                                                new AlertDialog.Builder(getActivity())
                                                                                                        .setTitle(getString(R.string.favor_dialog_title))
                                                                                                        .setMessage(getString(R.string.unfavor_hosp_dialog_content))
                                                                                                        .setPositiveButton(getString(R.string.confirm), new
                                                                                                                DialogInterface.OnClickListener() {
                                                                                                                    @Override
                                                                                                                    public void onClick(DialogInterface dialog, int
                                                                                                                            which) {
                                                                                                                        dialog.dismiss();
                                                                                                                        // The hospital id must parse as a long here; a
                                                                                                                        // non-numeric id throws NumberFormatException inside
                                                                                                                        // the click handler.
                                                                                                                        callFavorHospApi(Long.parseLong(dto.getHospId()));
                                                                                                                    }
                                                                                                                }
                                                                                                        )
                                                                                                        .setNegativeButton(getString(R.string.cancel), null)
                                                                                                        .show();
                                                                                            }
                                                                                        });

                                                                                        // The adapter is attached before the layout manager
                                                                                        // is set; both are done together in this one setup
                                                                                        // branch.
                                                                                        recyclerView.setHasFixedSize(true);
                                                                                        recyclerView.setAdapter(adapter);
                                                                                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                                                                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                                                                                    } else {
                                                                                        adapter.notifyDataSetChanged();
                                                                                    }
                                                                                }
                                                                            });

                                                                        }
                                                                    }
                                                                }
                                                            }
        );
        scheduler.execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favor_hosp, container, false);
        // Fills the @ViewInject fields and wires the @OnClick handler from the inflated view; the
        // empty-state and list views used later depend on it.
        ViewUtils.inject(this, view);
        // The application context is passed, not the activity, when getting the shared service
        // instance.
        service = NetServiceImplByThrift.getInstance(getActivity().getApplicationContext());
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
        // Page end uses the same string resource as the page start in onResume, so the analytics
        // library pairs the two calls.
        MobclickAgent.onPageEnd(getString(R.string.nx_favor_hosp_activity));
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
        MobclickAgent.onPageStart(getString(R.string.nx_favor_hosp_activity));
        // The list is loaded again on every resume, but only for a logged-in user; otherwise the
        // views keep whatever state they had.
        if (NioxApplication.getInstance(getActivity()).isLogin()) {
            getFavorHosps();
        }
    }

    @OnClick({R.id.layout_previous})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.layout_previous:
                // The back area closes the whole host activity, not only this fragment.
                getActivity().finish();
                break;
        }
    }
}
