/*
 * Shows the user's favourite hospitals and lets a long press remove one. Each onResume calls
 * getFavorHosps, which binds the empty-state text, shows a wait dialog and gives TaskScheduler the
 * method name getFavorHospsResp. The result listener refills the shared hosps list on the UI
 * thread and builds the adapter on first use. Tapping a row stores that hospital id through
 * NXThriftPrefUtils before opening NXHospitalActivity. A confirmed long press calls
 * callFavorHospApi, which on a zero status drops the matching row in place.
 */
package com.neusoft.niox.main.user.favorhosp;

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
import com.neusoft.niox.main.hospital.NXHospitalActivity;
import com.neusoft.niox.ui.widget.NXRecyclerView;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.FavorHospResp;
import com.telralor.api1.tf.resp.GetFavorHospsResp;
import com.telralor.api1.tf.resp.HospDto;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.TaskScheduler;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 我的关注医院
 *
 */
public class NXFavorHospActivity extends NXBaseActivity
{
    /**
     * Static logger shared by all instances. It is used only to log the tapped hospital's id and
     * name.
     */
    private static LogUtils      logger   = LogUtils.getLog();
    @ViewInject(R.id.normal_action_bar_title)
    private TextView             actionBarTitle;

    /**
     * Filled by ViewUtils.inject in onCreate. getFavorHosps also passes it to bindEmptyView.
     */
    @ViewInject(R.id.favorHosp_list)
    private NXRecyclerView    hospList;

    /**
     * Stays null until the first successful load. callFavorHospApi's removal relies on it being
     * set, which holds because that method is only reached from this adapter's long-click dialog.
     */
    private NXFavorHospAdapter adapter;
    /**
     * Handed to the adapter's constructor and only ever changed in place, with clear, addAll and
     * remove, each followed by a notify call.
     */
    private List<HospDto>        hosps = new ArrayList<HospDto>();

    private void init()
    {
        actionBarTitle.setText(R.string.favor_hosp_title);
    }

    /**
     * Takes the id as a Long because the dialog parses the string id from HospDto before calling
     * in. The wait dialog shown here is hidden again in the result listener.
     */
    public void callFavorHospApi(final Long hospId)
    {
    	showPleaseWait();
        // Each call builds its own scheduler, so two quick confirmations run as separate requests
        // with separate listeners.
        final TaskScheduler scheduler = new TaskScheduler();
        scheduler.setTarget(this);
        // Must match the name of favorHosp below, since the scheduler is given only this string.
        scheduler.setFunc("favorHosp");
        scheduler.setArgs(new Object[]{hospId});
        TaskScheduler.OnResultListener listener = new TaskScheduler.OnResultListener()
        {
            public void onResultCreated(TaskScheduler task)
            {
            	hideProgressDialog();
                Object obj = task.getResult();
                // A result that is not a FavorHospResp, null included, is ignored, and so is a
                // missing header or a non-zero status; in those cases the row stays in the list.
                if (obj instanceof FavorHospResp)
                {
                    FavorHospResp resp = (FavorHospResp) obj;
                    if (resp.getHeader() != null && resp.getHeader().getStatus() == 0)
                    {
                        runOnUiThread(new Runnable()
                        {

                            @Override
                            public void run()
                            {
                                // Remove the item locally instead of reloading the whole list;
                                // the row is looked up by hospital id, since the list may have
                                // been reloaded or shifted since the dialog opened.
                                for (int i = 0; i < hosps.size(); i++)
                                {
                                    // Ids are held as strings on HospDto, so the Long is turned
                                    // back into text for the match. For example, 42L becomes "42"
                                    // and matches only a row whose getHospId is exactly "42", so a
                                    // padded form such as "042" would not match.
                                    if (String.valueOf(hospId).equals(hosps.get(i).getHospId()))
                                    {
                                        hosps.remove(i);
                                        // The removed index goes straight to notifyItemRemoved so
                                        // the adapter's positions stay in line with the list. The
                                        // loop breaks after the first match, so only one row is
                                        // removed.
                                        adapter.notifyItemRemoved(i);
                                        break;
                                    }
                                }
                            }

                        });

                    }
                }
                
                hideProgressDialog();
            }
        };
        scheduler.setOnResultListener(listener);
        scheduler.execute();
    }

    /**
     * Its name must match the "favorHosp" string above. The "0" is passed through to the service
     * unchanged. netService is not declared in this class.
     */
    public FavorHospResp favorHosp(long hospId)
    {
        return netService.favorHosp(hospId, "0");
    }

    /**
     * Runs on every resume. It passes the "no favourite hospitals" text and the list to
     * bindEmptyView before the request starts, and the listener hides the wait dialog first
     * whatever the result.
     */
    public void getFavorHosps()
    {
        bindEmptyView(hospList, getString(R.string.favor_hosp_title_no));
        showPleaseWait();
        // Hands the scheduler the method name "getFavorHospsResp" with null arguments.
        TaskScheduler.Builder apiScheduler = new TaskScheduler.Builder(this, "getFavorHospsResp", null,
                new TaskScheduler.OnResultListener()
                {
                    public void onResultCreated(TaskScheduler task)
                    {
                    	hideProgressDialog();
                        Object obj = task.getResult();
                        if (obj instanceof GetFavorHospsResp)
                        {
                            final GetFavorHospsResp resp = (GetFavorHospsResp) obj;
                            RespHeader header = resp.getHeader();
                            // Only a non-null header with status 0 replaces the list. Any other
                            // result leaves the rows already shown.
                            if (header != null && header.getStatus() == 0)
                            {
                                runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        // Clearing and then adding keeps the same list object the
                                        // adapter was given.
                                        hosps.clear();
                                        hosps.addAll(resp.getFavorHosps());
                                        // The adapter, its listeners and the list setup are
                                        // created once. Later resumes only call
                                        // notifyDataSetChanged.
                                        if (adapter == null)
                                        {
                                            adapter = new NXFavorHospAdapter(NXFavorHospActivity.this, hosps);
                                            adapter.setOnRecyclerViewItemClickListener(new NXFavorHospAdapter.OnRecyclerViewItemClickListener()
                                            {
                                                @Override
                                                public void onItemClicked(NXFavorHospAdapter adapter, int position)
                                                {
                                                    HospDto hospDto = hosps.get(position);
                            						// The chosen hospital reaches NXHospitalActivity
                            						// only through this stored preference, because the
                            						// intent carries no extras.
                            						NXThriftPrefUtils.putHospId(getApplicationContext(), hospDto.getHospId());
                                                    Intent intent = new Intent(NXFavorHospActivity.this, NXHospitalActivity.class);

                                                    logger.d("NXFavorHospActivity",
                                                            "hospId = " + hospDto.getHospId() + " hospName = "
                                                                    + hospDto.getName());

                                                    startActivity(intent);
                                                }
                                            });
                                            adapter.setOnRecyclerViewItemLongClickListener(new NXFavorHospAdapter.OnRecyclerViewItemLongClickListener()
                                            {
                                                @Override
                                                public void onItemLongClicked(NXFavorHospAdapter adapter, final int position)
                                                {
                                                    // The hospital is captured when the long press
                                                    // happens, so the confirm button acts on it even if
                                                    // rows shift before it is tapped.
                                                    final HospDto dto = hosps.get(position);
                                                    new AlertDialog.Builder(NXFavorHospActivity.this).setTitle(getString(R.string.favor_dialog_title))
                                                            .setMessage(getString(R.string.unfavor_hosp_dialog_content))
                                                            .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener()
                                                            {
                                                                @Override
                                                                public void onClick(DialogInterface dialog,
                                                                        int which)
                                                                {
                                                                    dialog.dismiss();
                                                                    // Long.parseLong throws NumberFormatException if the
                                                                    // stored id is not a plain decimal number.
                                                                    callFavorHospApi(Long.parseLong(dto.getHospId()));
                                                                }
                                                            }).setNegativeButton(getString(R.string.cancel), null)
                                                            .show();
                                                }
                                            });
                                            // 设置动画
                                            hospList.setHasFixedSize(true);
                                            hospList.setAdapter(adapter);
                                            // The list is laid out vertically with default item
                                            // animations, which animate the single-row removals in
                                            // callFavorHospApi.
                                            hospList.setLayoutManager(new LinearLayoutManager(NXFavorHospActivity.this));
                                            hospList.setItemAnimator(new DefaultItemAnimator());
                                        }
                                        else
                                        {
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
     * Its name must match the "getFavorHospsResp" string in getFavorHosps.
     */
    public GetFavorHospsResp getFavorHospsResp()
    {
        return netService.getFavorHospsResp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favor_hosp);
        // Injection must come before init, which writes to actionBarTitle. It also binds onclick
        // to layout_previous.
        ViewUtils.inject(this);
        init();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
        // Ends the analytics page that onResume starts under the same string.
        MobclickAgent.onPageEnd(getString(R.string.nx_favor_hosp_activity));
    }

    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getString(R.string.nx_favor_hosp_activity));
        // The list reloads on every return to this screen, including after coming back from a
        // hospital page.
        getFavorHosps();
    }

    /**
     * The back control simply finishes this activity.
     */
    @OnClick({R.id.layout_previous})
    public void onclick(View v)
    {
        switch (v.getId())
        {
        case R.id.layout_previous:
            finish();
            break;
        }
    }
}
