/*
 * Shows the signed-in user's hospitalization messages in a list, with an edit mode for selecting
 * and deleting them and row taps that open related detail screens. loadMessages runs
 * findAllMessages as a background task, which reads the messages from the database; refreshList
 * then builds or updates the adapter on the UI thread. The editState map holds two flags, edit
 * mode and select-all, that the click handlers, the back key, the long-click listener and the
 * adapter constructor all use. Every path that leaves edit mode resets the label and hides the
 * selection bar. Creation, a confirmed delete and a return from a detail screen also reload the
 * list.
 */
package com.neusoft.niox.main.message.hospitalization;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.hospital.inhospitals.NXPrepaidFeeActivity;
import com.neusoft.niox.main.hospital.report.NXReportDetailActivity;
import com.neusoft.niox.db.NXDbManager;
import com.neusoft.niox.main.message.model.NXMessageInfo;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.TaskScheduler;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NXHospitalizationMessageActivity extends NXBaseActivity {

    @ViewInject(R.id.tv_edit) private TextView editLabel;
    @ViewInject(R.id.ll_select_all_and_delete) private AutoScaleLinearLayout selectAllBar;
    @ViewInject(R.id.rcl_messages) private RecyclerView messageList;
    @ViewInject(R.id.iv_select_all) private ImageView selectAllIcon;

    /**
     * Built by the first refreshList and null until then. The edit, select-all, delete and
     * back-key handlers check for null, so those taps do nothing before the first load finishes.
     */
    private NXHospMessageAdapter adapter = null;
    /**
     * Written both by findAllMessages on the task and by the result listener. It is handed to the
     * adapter again whenever edit mode changes.
     */
    private List<NXMessageInfo> messages = null;

    /**
     * Holds two Boolean flags keyed by ON_EDIT and SELECT_ALL. Both keys must be present before
     * any handler runs, because the handlers unbox get() directly and a missing key would throw
     * NullPointerException. For this reason onCreate, onActivityResult and the delete path refill
     * both keys right after clear().
     */
    private Map<String, Boolean> editState = new HashMap<String, Boolean>();

    private static LogUtils logger = LogUtils.getLog();

    public static final String ON_EDIT = "onEdit";
    public static final String SELECT_ALL = "selectAll";

    @Override protected void onCreate(Bundle instance){
        super.onCreate(instance);
        setContentView(R.layout.activity_hospitalization_message);
        // Must run after setContentView and before the injected views are used below.
        ViewUtils.inject(this);

        // Starts outside edit mode with select-all off and the select/delete bar hidden, then
        // loads the list in the background.
        editState.clear();
        editState.put(ON_EDIT, false);
        editState.put(SELECT_ALL, false);
        editLabel.setText(getString(R.string.edit));
        selectAllBar.setVisibility(View.GONE);

        loadMessages();
    }

    @Override protected void onPause(){
        super.onPause();
        MobclickAgent.onPause(this);
        // Pairs with onPageStart in onResume under the same page name, so the analytics measures
        // time spent on this screen.
        MobclickAgent.onPageEnd(getString(R.string.nx_hospitalization_message_activity));
    }

    @Override protected void onResume(){
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getString(R.string.nx_hospitalization_message_activity));
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // Returning from a detail screen started with startActivityForResult leaves edit mode and
        // reads the list again from the database, whatever the result code.
        editState.clear();
        editState.put(ON_EDIT, false);
        editState.put(SELECT_ALL, false);
        editLabel.setText(getString(R.string.edit));
        selectAllBar.setVisibility(View.GONE);

        loadMessages();
    }

    @OnClick(
        {R.id.tv_previous, R.id.iv_previous, R.id.tv_edit, R.id.tv_select_all,
            R.id.ll_select_all, R.id.ll_delete}) public void messageItemOnClick(View v){
        switch (v.getId()){
            case R.id.iv_previous:
            case R.id.tv_previous:
                finish();
                break;

            case R.id.tv_edit:
                // Flips edit mode and always clears select-all, so both entering and leaving edit
                // mode start with select-all off. Setting the same list again and notifying makes
                // the adapter redraw its rows for the new mode.
                editState.put(ON_EDIT, !editState.get(ON_EDIT));
                editState.put(SELECT_ALL, false);

                if (adapter != null){
                    adapter.setData(messages);
                    adapter.notifyDataSetChanged();
                }

                if (editState.get(ON_EDIT)){
                    editLabel.setText(getString(R.string.cancel));
                    // Entering edit mode shows the unchecked icon to match the cleared select-all
                    // flag.
                    selectAllIcon.setBackgroundResource(R.drawable.unchoosen);
                    selectAllBar.setVisibility(View.VISIBLE);
                }else{
                    editLabel.setText(getString(R.string.edit));
                    selectAllBar.setVisibility(View.GONE);
                }
                break;

            case R.id.ll_select_all:
            case R.id.tv_select_all:
                // Toggles select-all and pushes the value to the adapter. For example, a first tap
                // sets the flag true, calls setAllSelected(true) and shows the checked icon; a
                // second tap reverses all three.
                editState.put(SELECT_ALL, !editState.get(SELECT_ALL));

                if (adapter != null){
                    adapter.setAllSelected(editState.get(SELECT_ALL));
                    adapter.notifyDataSetChanged();
                }

                if (editState.get(SELECT_ALL)){
                    selectAllIcon.setBackgroundResource(R.drawable.check_on);
                }else{
                    selectAllIcon.setBackgroundResource(R.drawable.unchoosen);
                }
                break;

            case R.id.ll_delete:
                // The confirmation dialog appears only when the adapter exists and
                // messageSelected() returns true; otherwise the tap does nothing.
                if (adapter != null && adapter.messageSelected()){
                    AlertDialog dialog = new AlertDialog.Builder(
                                                         NXHospitalizationMessageActivity.this)
                                                 .setMessage(getString(R.string.confirm_delete))
                                                 .setPositiveButton(getString(R.string.confirm),
                                                         new
                                                                 DialogInterface
                                                                 .OnClickListener(){
                                                             @Override public void onClick(
                                                                     DialogInterface dialog,
                                                                     int which){
                                                                 dialog.dismiss();

                                                                 try{
                                                                     // Deletion goes through the adapter first. The
                                                                     // edit-state reset and the reload below run only if
                                                                     // deleteMessages does not throw.
                                                                     adapter.deleteMessages();

                                                                     editState.clear();
                                                                     editState.put(ON_EDIT, false);
                                                                     editState.put(SELECT_ALL,
                                                                             false);
                                                                     editLabel.setText(getString(
                                                                             R.string.edit));
                                                                     selectAllBar.setVisibility(
                                                                             View.GONE);

                                                                     loadMessages();
                                                                 }catch(Exception e){
                                                                 }
                                                             }
                                                         })
                                                 .setNegativeButton(getString(R.string.cancel),
                                                         new
                                                                 DialogInterface
                                                                 .OnClickListener(){
                                                             @Override public void onClick(
                                                                     DialogInterface dialog,
                                                                     int which){
                                                                 dialog.dismiss();
                                                             }
                                                         })
                                                 .create();
                    // Not cancelable, so the back key and outside touches do not dismiss it; only
                    // the confirm or cancel button closes it.
                    dialog.setCancelable(false);
                    dialog.show();
                }
                break;
        }
    }

    /**
     * This consumes every back key event and returns true for it; other keys get the default
     * handling. In edit mode a key press leaves edit
     * mode and keeps the current messages. Otherwise it closes the screen. Before the adapter
     * exists, keys do nothing.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event){
        if (keyCode != KeyEvent.KEYCODE_BACK){
            return super.onKeyDown(keyCode, event);
        }
        if (adapter != null){
            if (editState.get(ON_EDIT)){
                editState.put(ON_EDIT, false);
                adapter.setData(messages);
                adapter.notifyDataSetChanged();
                editLabel.setText(getString(R.string.edit));
                selectAllBar.setVisibility(View.GONE);
            }else{
                finish();
            }
        }
        return true;
    }

    /**
     * Starts the background "findAllMessages" task. The task's
     * result becomes the message list.
     */
    private void loadMessages(){
        // The task name matches the public findAllMessages method below.
        new TaskScheduler.Builder(NXHospitalizationMessageActivity.this, "findAllMessages",
                new TaskScheduler.OnResultListener(){
                    @Override public void onResultCreated(TaskScheduler task){
                        try{
                            // If getResult or the cast throws, messages keeps whatever it already
                            // held. A null value skips the refresh, so the previous list stays on
                            // screen.
                            messages = (List<NXMessageInfo>) task.getResult();
                        }catch(Exception e){
                        }

                        if (messages != null){
                            refreshList();
                        }
                    }
                }).execute();
    }

    /**
     * Reads the current user's hospitalization messages, then calls setAllMsgsReadByCatory with
     * "4". It stores the list in messages as well as returning it. A DbException from either call
     * sets messages to null, even when the read itself succeeded, and the result listener then
     * skips the refresh.
     */
    public List<NXMessageInfo> findAllMessages(){
        try{
            String userId = NXThriftPrefUtils.getUserId(NXHospitalizationMessageActivity.this, "");
            logger.d(NXHospitalizationMessageActivity.class.getSimpleName(),
                    userId + " : userid in findAllMessages");

            messages = NXDbManager.getInstance().findHospitalizationMessageByUserId(userId);
            NXDbManager.getInstance().setAllMsgsReadByCatory("4");
        }catch(DbException e){
            messages = null;
        }

        return messages;
    }

    private void refreshList(){
        // The result listener is not assumed to run on the main thread, so the adapter and
        // RecyclerView changes are posted to it.
        NXHospitalizationMessageActivity.this.runOnUiThread(new Runnable(){
            @Override public void run(){
                if (adapter == null){
                    // The adapter gets the editState map and the select-all icon along with the
                    // list. It is built only on the first refresh.
                    adapter = new NXHospMessageAdapter(messages, NXHospitalizationMessageActivity.this,
                            editState, selectAllIcon);

                    messageList.setAdapter(adapter);
                    messageList.setLayoutManager(
                            new LinearLayoutManager(NXHospitalizationMessageActivity.this));

                    // A tap on a row is routed by the message's sub-category. Values "0" to "3"
                    // open the prepaid-fee screen and "5" opens the report detail screen. Any
                    // other value, including null, returns without starting anything.
                    adapter.setOnDetailClickListener(new NXHospMessageAdapter.OnDetailClickListener(){
                        @Override public void onDetailClick(NXHospMessageAdapter a, int position){
                            NXMessageInfo message = a.getMessageAt(position);
                            String subCategory = message.getSubCategory();
                            Intent intent;

                            if ("0".equals(subCategory) || "1".equals(subCategory) ||
                                        "2".equals(subCategory) || "3".equals(subCategory)){
                                //跳转预交金页面
                                intent = new Intent(NXHospitalizationMessageActivity.this,
                                        NXPrepaidFeeActivity.class);

                                // Each id is parsed from its string. A missing or non-numeric
                                // value such as "abc" throws NumberFormatException, and the extra
                                // is sent as -1 instead, so this branch always supplies all three
                                // extras.
                                try {
                                    intent.putExtra("keyPatientId", Long.parseLong(message.getPatientId()));
                                }catch (NumberFormatException e){
                                    intent.putExtra("keyPatientId",-1L);
                                }

                                try {
                                    intent.putExtra("keyHospId", Integer.parseInt(message.getHospId())) ;
                                }catch (NumberFormatException e){
                                    intent.putExtra("keyHospId", -1) ;
                                }

                                try {
                                    intent.putExtra("inpatientRecordId",Long.parseLong(message.getInpatientRecordId()));
                                }catch (NumberFormatException e){
                                    intent.putExtra("inpatientRecordId",-1L);
                                }
                            } else if("5".equals(subCategory)){
                                // 跳转至报告单页面
                                intent = new Intent(NXHospitalizationMessageActivity.this,
                                        NXReportDetailActivity.class);
                                intent.putExtra("report_type",message.getReportType());
                                intent.putExtra("report_id", message.getReportId());

                                // The report screen gets the hospital and patient ids through
                                // preferences rather than intent extras, so they are stored before
                                // it starts.
                                NXThriftPrefUtils.putHospId(NXHospitalizationMessageActivity.this,
                                        message.getHospId());

                                NXThriftPrefUtils.putPatientId(
                                        NXHospitalizationMessageActivity.this,
                                        message.getPatientId());


                            }
                            else{ return; }

                            // Started for a result, so coming back runs onActivityResult, which
                            // resets edit mode and reloads the list.
                            startActivityForResult(intent, 65535);
                        }
                    });

                    adapter.setOnDetailLongClickListener(
                            new NXHospMessageAdapter.OnDetailLongClickListener(){
                                @Override public boolean onDetailLongClick(NXHospMessageAdapter a,
                                        int position){
                                    // A long press acts only outside edit mode. It enters edit
                                    // mode with select-all cleared and selects just the pressed
                                    // row. The listener returns true in both cases.
                                    if (!editState.get(ON_EDIT)){
                                        editState.put(ON_EDIT, true);
                                        editState.put(SELECT_ALL, false);
                                        editLabel.setText(getString(R.string.cancel));
                                        selectAllBar.setVisibility(View.VISIBLE);
                                        selectAllIcon.setBackgroundResource(R.drawable.unchoosen);

                                        // The data is reset before setSelected, and one
                                        // notifyDataSetChanged redraws both changes.
                                        a.setData(messages);

                                        a.setSelected(position);
                                        a.notifyDataSetChanged();
                                    }

                                    return true;
                                }
                            });
                }else{
                    // Later loads reuse the existing adapter and its listeners and only swap in
                    // the new list.
                    adapter.setData(messages);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

}
