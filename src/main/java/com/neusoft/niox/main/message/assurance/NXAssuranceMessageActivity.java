/*
 * Lists the current user's category "5" messages, marks them read and lets the user select and
 * delete them. init wires an AssuranceAdapter to the RecyclerView and installs a row listener
 * whose behaviour depends on the editing flag. Outside editing, a tap opens a details or
 * evaluation screen and a long press enters editing; inside editing, taps toggle selection. The
 * editing and allSelectedFlag fields follow the adapter's selection and drive the select bar and
 * the select-all indicator. On start and after each delete, markReadAndLoadMessages reloads the
 * list from the database off the main thread.
 */
package com.neusoft.niox.main.message.assurance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.user.assurance.NXAssuranceDetailsActivity;
import com.neusoft.niox.main.user.assurance.NXAssuranceEvaluationActivity;
import com.neusoft.niox.db.NXDbManager;
import com.neusoft.niox.main.message.model.NXMessageInfo;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NXAssuranceMessageActivity extends NXBaseActivity {

    private AssuranceAdapter adapter = null;
    private String pageName = null;
    /**
     * True while the select bar is shown; a long press sets it and back or delete clears it.
     */
    private boolean editing = false;
    /**
     * Whether selectAllView is shown as selected. The select-all action toggles it, and it is
     * recomputed after each tap while editing.
     */
    private boolean allSelectedFlag = false;

    @ViewInject(R.id.normal_action_bar_title)
    private TextView titleView;

    @ViewInject(R.id.layout_previous)
    private AutoScaleLinearLayout backLayout;

    @ViewInject(R.id.rcl_messages)
    private RecyclerView recyclerView;

    @ViewInject(R.id.ll_select)
    private AutoScaleLinearLayout selectLayout;

    @ViewInject(R.id.vw_select_all)
    private View selectAllView;

    @ViewInject(R.id.tv_select_all)
    private TextView selectAllText;

    @ViewInject(R.id.tv_delete)
    private TextView deleteText;

    /**
     * Marks every category "5" message as read on an io thread, then
     * reloads them for the current user and hands the list to the adapter on the main thread.
     */
    private void markReadAndLoadMessages() {

        Observable.create(new Observable.OnSubscribe<List<NXMessageInfo>>() {

            @Override
            public void call(Subscriber<? super List<NXMessageInfo>> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    try {
                        NXDbManager.getInstance().setAllMsgsReadByCatory("5");
                        subscriber.onNext(NXDbManager.getInstance().findAllMsgsByCategory(
                                                        "5",
                                                        NXThriftPrefUtils.getUserId(NXAssuranceMessageActivity.this)));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                            subscriber.onError(e);
                    }
                }
            }
        })
          .compose(this.<List<NXMessageInfo>>bindToLifecycle())
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Subscriber<List<NXMessageInfo>>() {

              @Override
              public void onCompleted() {
                  return;
              }

              @Override
              public void onError(Throwable e) {
                  return;
              }

              @Override
              public void onNext(List<NXMessageInfo> message) {
                  // Runs on the main thread because setData redraws the RecyclerView; it also
                  // turns off the adapter's edit mode.
                  adapter.setData(message);
              }
          });
    }

    private void init() {

        pageName = getString(R.string.nx_assurance_message_activity);
        titleView.setText(R.string.pacific_assurance);
        selectLayout.setVisibility(View.GONE);
        adapter = new AssuranceAdapter(this);
        adapter.setMessageEventListener(new AssuranceAdapter.MessageEventListener() {
            @Override
            public void onMessageClick(AssuranceAdapter adapter, int position) {
                if (editing) {
                    adapter.switchSelection(position);
                    // When the toggle leaves nothing unselected, selectAll(true) redraws every row
                    // and the indicator turns on; otherwise the indicator turns off.
                    allSelectedFlag = adapter.allSelected();
                    if (allSelectedFlag) adapter.selectAll(true);
                    selectAllView.setSelected(allSelectedFlag);

                } else {
                    // Outside editing, the parity of the row picks the target: positions 0 and 2
                    // open the details screen, 1 and 3 the evaluation screen, and no message data
                    // is passed.
                    if(position % 2 == 0){
                        Intent intent = new Intent(NXAssuranceMessageActivity.this, NXAssuranceDetailsActivity.class);
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(NXAssuranceMessageActivity.this, NXAssuranceEvaluationActivity.class);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public boolean onMessageLongClick(AssuranceAdapter adapter, int position) {
                // Only a long press outside editing does anything: it shows the bar, clears all
                // selections through editMessages(true) and then selects the pressed row. If that
                // leaves no unselected entry in the adapter's map, select-all is switched on too.
                // Every long press is reported as consumed.
                if (!editing) {
                    editing = true;
                    selectLayout.setVisibility(View.VISIBLE);
                    selectAllView.setSelected(false);
                    adapter.editMessages(true);
                    adapter.switchSelection(position);
                    if (adapter.allSelected()) {
                        allSelectedFlag = true;
                        // The activity's adapter field, which is the same object the listener
                        // receives as adapter.
                        NXAssuranceMessageActivity.this.adapter.selectAll(true);
                        selectAllView.setSelected(true);
                    }
                }
                return true;
            }
        });

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        initClick(backLayout, new Action1<Void>() {

            @Override
            public void call(Void aVoid) {
                finish();
            }
        });

        Action1<Void> selectAllAction = new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Flips the flag and applies it to every row, so a second tap clears all
                // selections.
                allSelectedFlag = allSelectedFlag ? false : true;
                adapter.selectAll(allSelectedFlag);
                selectAllView.setSelected(allSelectedFlag);
            }
        };
        // The indicator and its label toggle select-all through the same action.
        initClick(selectAllView, selectAllAction);
        initClick(selectAllText, selectAllAction);
        initClick(deleteText, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Removes the selected messages from the database, leaves editing and reloads; the
                // reload's setData also ends the adapter's edit mode.
                adapter.deleteMessages();
                selectLayout.setVisibility(View.GONE);
                editing = false;
                allSelectedFlag = false;
                markReadAndLoadMessages();
            }
        });

        markReadAndLoadMessages();
    }

    @Override
    public void onBackPressed() {
        // While editing, back only leaves editing and clears selections; a press outside editing
        // closes the screen.
        if (editing) {
            editing = false;
            allSelectedFlag = false;
            adapter.editMessages(false);
            selectLayout.setVisibility(View.GONE);

        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assurance_message);
        // Views are injected after setContentView and before init, which uses them.
        ViewUtils.inject(this);
        init();
    }

    @Override
    public void onPause() {
        super.onPause();
        // pageName is set by init during onCreate, so it is ready for these page start and end
        // calls.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(pageName);
    }
}
