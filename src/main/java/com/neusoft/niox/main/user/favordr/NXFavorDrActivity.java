/*
 * Shows the user's favourite doctors, reloads them whenever the screen resumes, and removes one
 * after a confirmed long press. onResume calls getFavorDr, which runs getFavorDrsResp through a
 * TaskScheduler. When the status is zero, it refills favorDrs and builds NXFavorDrAdapter on first
 * use. A tap opens the doctor's home page. A long press confirms in a dialog, then calls
 * callFavorDrApi, which runs favorDr and drops the matching row on success. favorDrs is the same
 * list object the adapter reads, so it is only edited in place, never reassigned.
 */
package com.neusoft.niox.main.user.favordr;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.guide.doctormainpage.NXDoctorHomePageActivity;
import com.neusoft.niox.ui.widget.NXRecyclerView;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.DoctorDto;
import com.telralor.api1.tf.resp.FavorDrResp;
import com.telralor.api1.tf.resp.GetFavorDrsResp;
import com.telralor.logic.utils.TaskScheduler;

import java.util.ArrayList;
import java.util.List;

public class NXFavorDrActivity extends NXBaseActivity {


    @ViewInject(R.id.favorDr_list)
    private NXRecyclerView favorDrList;
    /**
     * Stays null until the first successful load; getFavorDr uses that null to decide whether to
     * build and attach it.
     */
    private NXFavorDrAdapter adapter;
    /**
     * Handed by reference to the adapter, so clearing, filling or removing here changes what the
     * list shows.
     */
    private List<DoctorDto> favorDrs = new ArrayList<>();
    @ViewInject(R.id.normal_action_bar_title)
    private TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favoer_dr);
        // Injection must run before init, because init uses titleText and favorDrList, which are
        // null until injected.
        ViewUtils.inject(this);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        titleText.setText(R.string.favordr_title);
        // Shows the "no favourites" text while the list has no rows.
        bindEmptyView(favorDrList, getString(R.string.no_favor));
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.layout_previous})
    public void onclick(View v) {
        if (v.getId() == R.id.layout_previous) {
            finish();
        }
    }

    /**
     * 移除收藏
     */
    public void callFavorDrApi(final long drId) {
        // The dialog opened here is closed in the result listener on every outcome, whether
        // success, error status or a result of the wrong type.
        showPleaseWait();
        TaskScheduler taskScheduler = new TaskScheduler();
        taskScheduler.setTarget(this);
        // "favorDr" matches the public favorDr(long) method on this activity, which is the target,
        // and drId is its single argument.
        taskScheduler.setFunc("favorDr");
        taskScheduler.setArgs(new Object[]{drId});
        taskScheduler.setOnResultListener(new TaskScheduler.OnResultListener() {
            @Override
            public void onResultCreated(TaskScheduler task) {
                hideProgressDialog();
                Object result = task.getResult();
                // The instanceof check also rejects a null result, so a failed call just closes
                // the dialog and leaves the list as it was.
                if (result instanceof FavorDrResp) {
                    FavorDrResp resp = (FavorDrResp) result;
                    if (resp.getHeader() != null) {
                        // Only status 0 removes the row; any other status leaves the list
                        // unchanged with no message.
                        if (resp.getHeader().getStatus() == 0) {
                           runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The row is looked up by doctor id, since the list may
                                    // have been reloaded or shortened since the dialog opened.
                                    for (int i = 0; i < favorDrs.size(); i++) {
                                        if (favorDrs.get(i).getDrId() == drId) {
                                            favorDrs.remove(i);
                                            // Notifying one removed position animates just that
                                            // row away instead of rebinding the whole list.
                                            adapter.notifyItemRemoved(i);
                                            break;
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
                hideProgressDialog();
            }
        });
        taskScheduler.execute();
    }

    /**
     * 获取数据 赋值 点击
     */
    public void getFavorDr() {
        // The dialog is closed in the listener whatever the response turns out to be.
        showPleaseWait();
        // "getFavorDrsResp" with null args matches the no-argument getFavorDrsResp method on this
        // activity.
        new TaskScheduler.Builder(this, "getFavorDrsResp", null, new TaskScheduler.OnResultListener() {
            @Override
            public void onResultCreated(TaskScheduler task) {
                hideProgressDialog();
                Object result = task.getResult();
                if (result instanceof GetFavorDrsResp) {
                    final GetFavorDrsResp resp = (GetFavorDrsResp) result;
                    RespHeader header = resp.getHeader();
                    if (header != null) {
                        if (header.getStatus() == 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Clear and addAll keep the same list object the adapter
                                    // holds; replacing the field would leave the adapter showing
                                    // stale data.
                                    favorDrs.clear();
                                    favorDrs.addAll(resp.getFavorDrs());
                                    // The first successful load wires listeners and attaches the
                                    // adapter; later loads, such as every onResume, only notify a
                                    // full data change.
                                    if (adapter == null) {
                                        adapter = new NXFavorDrAdapter(NXFavorDrActivity.this, favorDrs);
                                        adapter.setOnRecyclerViewItemClickListener(new NXFavorDrAdapter.OnRecyclerViewItemClickListener() {
                                            @Override
                                            public void onItemClicked(NXFavorDrAdapter adapter, int position) {
                                                // The position comes from the holder's adapter
                                                // position, so it indexes the same favorDrs list the
                                                // rows were bound from.
                                                DoctorDto scheduleDto = favorDrs.get(position);
                                                Intent intent = new Intent(NXFavorDrActivity.this, NXDoctorHomePageActivity.class);
                                                // The id is sent as a string extra under "docId",
                                                // for example drId 1024 becomes "1024".
                                                intent.putExtra("docId", String.valueOf(scheduleDto.getDrId()));
                                                startActivity(intent);
                                            }
                                        });
                                        adapter.setOnRecyclerViewItemLongClickListener(new NXFavorDrAdapter.OnRecyclerViewItemLongClickListener() {
                                            @Override
                                            public void onItemLongClicked(final NXFavorDrAdapter adapter, final int position) {
                                                // The doctor is captured when the dialog opens, so
                                                // confirming removes that doctor by id even if rows
                                                // shift meanwhile.
                                                final DoctorDto doctorDto = favorDrs.get(position);
                                                new AlertDialog.Builder(NXFavorDrActivity.this).setTitle(getString(R.string.favor_dialog_title)).setMessage(getString(R.string.favor_dialog_content)).setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        callFavorDrApi(doctorDto.getDrId());

                                                    }
                                                }).setNegativeButton(getString(R.string.cancel), null).show();
                                            }

                                        });
                                        // Rows all share one layout, and the list size is not tied
                                        // to its content, so fixed size is declared before the
                                        // adapter and layout manager are set.
                                        favorDrList.setHasFixedSize(true);
                                        favorDrList.setAdapter(adapter);
                                        favorDrList.setLayoutManager(new LinearLayoutManager(NXFavorDrActivity.this));
                                        favorDrList.setItemAnimator(new DefaultItemAnimator());
                                    } else {
                                        adapter.notifyDataSetChanged();

                                    }
                                }
                            });


                        }
                    }
                }

            }
        }).execute();
    }

    public FavorDrResp favorDr(long drId){
        // Sends the doctor id with the fixed second argument "0" to the network service;
        // callFavorDrApi runs it through its TaskScheduler.
        return netService.favorDr(drId, "0");
    }

    public GetFavorDrsResp getFavorDrsResp(){
        // Fetches the favourites list; getFavorDr runs it through its TaskScheduler.
        return netService.getFavorDrsResp();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Ends the analytics page span opened in onResume under the same page name.
        MobclickAgent.onPageEnd(this.getString(R.string.nx_favor_dr_activity));
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(this.getString(R.string.nx_favor_dr_activity));
        // Reloading on every resume keeps the list current after returning from a doctor's home
        // page.
        getFavorDr();
    }
}
