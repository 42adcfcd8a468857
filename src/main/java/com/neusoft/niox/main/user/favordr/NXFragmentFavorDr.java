/*
 * Shows the signed-in user's favourite doctors in a recycler list and lets a long press remove
 * one. onResume reloads the list through getFavorDr, but only when the application reports a
 * login. getFavorDr gives TaskScheduler the method name getFavorDrsResp, and its result listener
 * copies the returned doctors into the shared favorDrs list on the UI thread. The adapter is built
 * once, on the first successful load, so later loads only refill the list and notify it. A
 * confirmed long press calls callFavorDrApi, which removes the matching row on a zero status and
 * then refreshes the empty state.
 */
package com.neusoft.niox.main.user.favordr;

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
import com.neusoft.niox.main.guide.doctormainpage.NXDoctorHomePageActivity;
import com.neusoft.niox.ui.widget.NXRecyclerView;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.DoctorDto;
import com.telralor.api1.tf.resp.FavorDrResp;
import com.telralor.api1.tf.resp.GetFavorDrsResp;
import com.telralor.logic.net.NetServiceImplByThrift;
import com.telralor.logic.utils.TaskScheduler;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class NXFragmentFavorDr extends Fragment {
    /**
     * Filled by ViewUtils.inject in onCreateView, so this and the other injected views are null
     * before that call.
     */
    @ViewInject(R.id.favorDr_list)
    private NXRecyclerView favorDrList;

    @ViewInject(R.id.tv_no_data_message)
    private TextView noDataMessage;

    @ViewInject(R.id.layout_no_content)
    private AutoScaleRelativeLayout noContentLayout;

    /**
     * Taken from NetServiceImplByThrift.getInstance in onCreateView and used by both methods that
     * the scheduler invokes by name.
     */
    protected NetServiceImplByThrift netService;

    /**
     * Stays null until the first successful load. callFavorDrApi dereferences it without a check,
     * which holds because that method is only reached from this adapter's long-click dialog.
     */
    private NXFavorDrAdapter adapter;
    /**
     * Handed to the adapter's constructor, and every later change is made to this one object in
     * place with clear, addAll and remove, each followed by a notify call.
     */
    private List<DoctorDto> favorDrs = new ArrayList<>();

    /**
     * Switches between the placeholder and the list from the current size. For example, after the
     * last of two doctors is removed the size is 0, so the placeholder shows with the no_favor
     * text and the list is hidden.
     */
    private void updateEmptyState() {
        if (favorDrs.size() == 0) {
            noContentLayout.setVisibility(View.VISIBLE);
            favorDrList.setVisibility(View.GONE);
            noDataMessage.setText(getResources().getString(R.string.no_favor));
        } else {
            noContentLayout.setVisibility(View.GONE);
            favorDrList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs favorDr(drId) through TaskScheduler by method name, so renaming favorDr breaks this
     * silently. On a zero status the doctor's row is dropped locally instead of reloading the
     * list.
     */
    public void callFavorDrApi(final long drId) {
        // Each call builds its own scheduler, so two quick confirmations run as separate requests
        // with separate listeners.
        TaskScheduler apiScheduler = new TaskScheduler();
        apiScheduler.setTarget(this);
        apiScheduler.setFunc("favorDr");
        apiScheduler.setArgs(new Object[]{drId});
        TaskScheduler.OnResultListener resultListener = new TaskScheduler.OnResultListener() {
            public void onResultCreated(TaskScheduler task) {
                Object obj = task.getResult();
                // A result that is not a FavorDrResp, null included, is ignored, and so is a
                // missing header or a non-zero status; in those cases the row stays in the list.
                if (obj instanceof FavorDrResp) {
                    FavorDrResp resp = (FavorDrResp) obj;
                    if (resp.getHeader() != null
                            && resp.getHeader().getStatus() == 0) {
                        final Activity activity = getActivity();
                        // If the fragment has been detached by the time the response arrives,
                        // getActivity returns null and the result is dropped.
                        if (activity == null) {
                            return;
                        }
                        // The list and adapter are changed only inside runOnUiThread, the same
                        // thread the reload in getFavorDr uses.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The row is looked up by doctor id, since the list may have been
                                // reloaded or shortened since the dialog opened.
                                int index = -1;
                                // Example: with favorDrs holding ids 5, 9 and 12 and drId 9, the
                                // loop stops at index 1. The list becomes 5 and 12, and
                                // notifyItemRemoved(1) animates that single row away.
                                for (int i = 0; i < favorDrs.size(); i++) {
                                    if (favorDrs.get(i).getDrId() == drId) {
                                        index = i;
                                        break;
                                    }
                                }
                                // An id that is no longer present, for example after a reload
                                // dropped it, leaves the list untouched.
                                if (index < 0) {
                                    return;
                                }
                                favorDrs.remove(index);
                                // The same index goes to notifyItemRemoved so the adapter's view
                                // of positions matches the list. updateEmptyState then shows the
                                // placeholder if this was the last doctor.
                                adapter.notifyItemRemoved(index);
                                updateEmptyState();
                            }
                        });
                    }
                }
            }
        };
        apiScheduler.setOnResultListener(resultListener);
        apiScheduler.execute();
    }

    /**
     * Its name must match the "favorDr" string given to the scheduler. The "0" is passed through
     * to the service unchanged.
     */
    public FavorDrResp favorDr(long drId) {
        return netService.favorDr(drId, "0");
    }

    /**
     * Hands the scheduler the method name "getFavorDrsResp" with null arguments. The listener
     * replaces the list contents only on a non-null header with status 0; any other outcome leaves
     * the current list and views as they were.
     */
    public void getFavorDr() {
        TaskScheduler.Builder apiScheduler = new TaskScheduler.Builder(this,
                "getFavorDrsResp", null,
                new TaskScheduler.OnResultListener() {
                    public void onResultCreated(TaskScheduler task) {
                        Object obj = task.getResult();
                        if (obj instanceof GetFavorDrsResp) {
                            final GetFavorDrsResp resp = (GetFavorDrsResp) obj;
                            RespHeader header = resp.getHeader();
                            if (header != null && header.getStatus() == 0) {
                                final Activity activity = getActivity();
                                if (activity == null) {
                                    return;
                                }
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Clearing and then adding replaces the contents while
                                        // keeping the same list object the adapter was given.
                                        favorDrs.clear();
                                        favorDrs.addAll(resp.getFavorDrs());
                                        // Runs before the adapter exists on the first load, which
                                        // works because it touches only the views.
                                        updateEmptyState();
                                        // The adapter, its listeners and the list setup are
                                        // created once. Later resumes reach notifyDataSetChanged
                                        // instead.
                                        if (adapter == null) {
                                            adapter = new NXFavorDrAdapter(getActivity(), favorDrs);
                                            adapter.setOnRecyclerViewItemClickListener(new NXFavorDrAdapter.OnRecyclerViewItemClickListener() {
                                                @Override
                                                public void onItemClicked(NXFavorDrAdapter adapter,
                                                                          int position) {
                                                    // The position indexes favorDrs directly. The doctor
                                                    // id is sent to the home page as a string extra
                                                    // named docId.
                                                    DoctorDto doctorDto = favorDrs.get(position);

                                                    Intent intent = new Intent(getActivity(), NXDoctorHomePageActivity.class);
                                                    intent.putExtra("docId", String.valueOf(doctorDto.getDrId()));
                                                    startActivity(intent);
                                                }
                                            });
                                            adapter.setOnRecyclerViewItemLongClickListener(new NXFavorDrAdapter.OnRecyclerViewItemLongClickListener() {
                                                @Override
                                                public void onItemLongClicked(NXFavorDrAdapter adapter,
                                                                              final int position) {
                                                    // The doctor is captured when the long press
                                                    // happens, so the confirm button acts on that
                                                    // doctor's id even if rows have moved before it is
                                                    // tapped.
                                                    final DoctorDto dto = favorDrs.get(position);
                                                    new AlertDialog.Builder(getActivity()).setTitle(getString(R.string.favor_dialog_title)).setMessage(getString(R.string.favor_dialog_content)).setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                            callFavorDrApi(dto.getDrId());
                                                        }
                                                    }).setNegativeButton(getString(R.string.cancel), null).show();
                                                }
                                            });
                                            // 设置动画
                                            favorDrList.setHasFixedSize(true);
                                            favorDrList.setAdapter(adapter);
                                            // The list is laid out vertically with default add and
                                            // remove animations, which is what the
                                            // notifyItemRemoved call in callFavorDrApi animates.
                                            favorDrList.setLayoutManager(new LinearLayoutManager(getActivity()));
                                            favorDrList.setItemAnimator(new DefaultItemAnimator());
                                        } else {
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
        apiScheduler.execute();
    }

    /**
     * Its name must match the "getFavorDrsResp" string in getFavorDr.
     */
    public GetFavorDrsResp getFavorDrsResp() {
        return netService.getFavorDrsResp();
    }

    /**
     * The back control finishes the host activity, not just this fragment.
     */
    @OnClick({R.id.layout_previous})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.layout_previous:
                getActivity().finish();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_favor_dr, container, false);

        // Must run before any use of the injected views. It also binds the onclick handler to
        // layout_previous.
        ViewUtils.inject(this, view);

        // The application context is used so the service does not hold on to the activity.
        netService = NetServiceImplByThrift
                .getInstance(getActivity().getApplicationContext());

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page that onResume started under the same string.
        MobclickAgent.onPageEnd(getString(R.string.nx_favor_dr_activity));
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getString(R.string.nx_favor_dr_activity));
        // When no user is logged in, nothing is loaded, and the list and placeholder keep whatever
        // state the layout gives them.
        if (NioxApplication.getInstance(getActivity()).isLogin()) {
            getFavorDr();
        }
    }
}
