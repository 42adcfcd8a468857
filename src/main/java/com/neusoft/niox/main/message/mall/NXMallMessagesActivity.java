/*
 * Shows the mall messages stored in the local database for the user id kept in preferences, marks
 * them read, and lets the user select and delete them. loadMessages queries on an io thread,
 * showMessages saves each message as read and gives wrapped rows to the adapter, and
 * deleteMessages removes the selected rows and then calls loadMessages again. Select mode lives in
 * the edit button's selected state, and the select-all indicator lives in allSelectedView's
 * selected state. The edit button, long press, back key and adapter callbacks all read or change
 * these two flags. onCreate injects the views before init wires the clicks and starts the first
 * load.
 */
package com.neusoft.niox.main.message.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.message.adapters.NXMallMessageAdapter;
import com.neusoft.niox.main.message.viewinterfaces.NXMessageView;
import com.neusoft.niox.db.NXDbManager;
import com.neusoft.niox.main.message.model.NXMessageInfo;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.emart.business.ui.order.NMOrderDetailActivity;
import com.telralor.logic.model.ContentWrapper;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@ContentView(R.layout.activity_mall_messages)
public class NXMallMessagesActivity extends NXBaseActivity implements NXMessageView {
    /**
     * Created in init and used by every handler; it holds the wrapped rows and their selection
     * flags.
     */
    private NXMallMessageAdapter messageAdapter = null;
    /**
     * Page name reported to analytics in onResume and onPause; set in init.
     */
    private String pageTitle = null;
    /**
     * User id read from preferences in init and used to filter the database query in loadMessages.
     */
    private String userId = null;

    @ViewInject(R.id.ll_previous)
    private AutoScaleLinearLayout backLayout;
    @ViewInject(R.id.tv_title)
    private TextView titleView;
    @ViewInject(R.id.tv_text_button)
    private TextView editButton;
    @ViewInject(R.id.rcl_messages)
    private RecyclerView messageList;
    @ViewInject(R.id.ll_delete_messages)
    private AutoScaleLinearLayout deleteMessagesLayout;
    @ViewInject(R.id.ll_select_all)
    private AutoScaleLinearLayout selectAllLayout;
    @ViewInject(R.id.vw_all_selected)
    private View allSelectedView;
    @ViewInject(R.id.ll_delete)
    private AutoScaleLinearLayout deleteButtonLayout;

    /**
     * Removes the given rows from the database and then reloads the list; the reload hides the
     * delete bar and clears the selection.
     */
    private void deleteMessages(List<ContentWrapper<NXMessageInfo>> messageWrappers) {
        // An empty selection only shows a notice; nothing is deleted or reloaded.
        if(messageWrappers.size() == 0) {
            Toast.makeText(this,R.string.no_messages_selected, Toast.LENGTH_SHORT).show();
            return;
        }
        // Each row is deleted on the io thread. The reload runs through doOnCompleted on the main
        // thread, after the hop back, so it only runs once all the io-thread deletes have finished.
        Observable.from(messageWrappers).compose(this.<ContentWrapper<NXMessageInfo>>bindToLifecycle())
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<ContentWrapper<NXMessageInfo>, NXMessageInfo>() {
                    @Override
                    public NXMessageInfo call(ContentWrapper<NXMessageInfo> messageInfoContentWrapper) {
                        // Unwraps the row so only the stored message reaches the io-thread delete.
                        return messageInfoContentWrapper.getContent();
                    }
                }).observeOn(Schedulers.io()).doOnNext(new Action1<NXMessageInfo>() {
                    @Override
                    public void call(NXMessageInfo messageInfo) {
                        try {
                            NXDbManager.getInstance().deleteMessage(messageInfo);
                        } catch (DbException e) {

                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread()).doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        loadMessages();
                    }
                }).subscribe();
}

    /**
     * Marks each loaded message as read, saving it on the io thread, then wraps each one on the
     * main thread. The wrappers are collected one by one in the subscriber and handed to the
     * adapter once, on completion, so the adapter never gets a partial list; for three messages,
     * three adds happen before setData.
     */
    private void showMessages(List<NXMessageInfo> messages) {
        final List<ContentWrapper<NXMessageInfo>> messageWrappers = new ArrayList<>();
        Observable.from(messages).compose(this.<NXMessageInfo>bindToLifecycle())
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io())
                .map(new Func1<NXMessageInfo, NXMessageInfo>() {
                    @Override
                    public NXMessageInfo call(NXMessageInfo nxMessageInfo) {
                        try {
                            // The flag is set on the in-memory object before saving, so a failed
                            // save still passes the message on with the flag set.
                            nxMessageInfo.setIsRead(true);
                            NXDbManager.getInstance().saveMessage(nxMessageInfo);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        return nxMessageInfo;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        messageAdapter.setData(messageWrappers);
                    }
                }).map(new Func1<NXMessageInfo, ContentWrapper<NXMessageInfo>>() {
                    @Override
                    public ContentWrapper<NXMessageInfo> call(NXMessageInfo messageInfo) {
                        return new ContentWrapper<>(messageInfo);
                    }
                }).subscribe(new Action1<ContentWrapper<NXMessageInfo>>() {
                    @Override
                    public void call(ContentWrapper<NXMessageInfo> messageInfoContentWrapper) {
                        messageWrappers.add(messageInfoContentWrapper);
                    }
                });
    }

    /**
     * 获取信息
     */
    private void loadMessages() {
        // Resets the select-mode views before querying, so a reload never leaves stale checked
        // rows or the delete bar showing.
        deleteMessagesLayout.setVisibility(View.GONE);
        clearSelection();
        // The wait dialog is closed in onNext or onError; onCompleted leaves it alone because on
        // success onNext always comes first.
        showPleaseWait();
        Observable.create(new Observable.OnSubscribe<List<NXMessageInfo>>() {
            @Override
            public void call(Subscriber<? super List<NXMessageInfo>> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    try {
                        // Reads this user's messages of category 6 off the main thread; any
                        // exception, not only a database one, is passed to onError.
                        subscriber.onNext(NXDbManager.getInstance().findAllMsgsByCategory(String.valueOf(6),userId));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }
            }
        }).compose(this.<List<NXMessageInfo>>bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<NXMessageInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                hideProgressDialog();
            }

            @Override
            public void onNext(List<NXMessageInfo> messages) {
                hideProgressDialog();
                // A null or empty result empties the adapter instead of keeping the rows shown
                // before.
                if (messages == null || messages.size() == 0) {
                    messageAdapter.clearData();
                    return;
                }
                showMessages(messages);
            }
        });

    }

    /**
     * Reads the user and page title, binds the adapter, wires the click handlers and starts the
     * first load; the injected views must already be set.
     */
    private void init() {
        pageTitle = getString(R.string.nx_mall_messages_activity);
        userId = NXThriftPrefUtils.getUserId(this);
        titleView.setText(R.string.prefer_title);
        editButton.setSelected(false);
        editButton.setText(R.string.edit);
        messageAdapter = new NXMallMessageAdapter(this, this);
        messageList.setAdapter(messageAdapter);
        messageList.setLayoutManager(new LinearLayoutManager(this));

        initClick(backLayout, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });

        initClick(editButton, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The edit button's selected state is the select-mode flag; toggling it shows or
                // hides the delete bar and the row selectors together.
                boolean selectMode = !editButton.isSelected();
                editButton.setSelected(selectMode);
                LinearLayout layout = deleteMessagesLayout;
                if(selectMode) {
                    layout.setVisibility(View.VISIBLE);
                    editButton.setText(R.string.cancel);
                } else {
                    layout.setVisibility(View.GONE);
                    editButton.setText(R.string.edit);
                    // Leaving select mode also drops any checked rows, so a later entry starts
                    // with nothing checked.
                    clearSelection();

                }
                messageAdapter.showSelector(selectMode);
            }
        });

        initClick(selectAllLayout, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The indicator's own selected state decides whether this tap selects every row or
                // clears them all.
                boolean selectMode = !allSelectedView.isSelected();
                allSelectedView.setSelected(selectMode);
                messageAdapter.selectAll(selectMode);
            }
        });

        initClick(deleteButtonLayout, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Deletes only the rows the adapter reports as selected; an empty list ends in a
                // notice.
                final List<ContentWrapper<NXMessageInfo>> messageWrappers  = messageAdapter.getSelectedMessages();
                deleteMessages(messageWrappers);
            }
        });

        loadMessages();
    }

    /**
     * Unselects every row; the adapter redraws the rows and, through noneSelected, unselects the
     * indicator.
     */
    private void clearSelection() {
        messageAdapter.selectAll(false);
    }

    @Override
    public void noneSelected() {
        allSelectedView.setSelected(false);
    }

    @Override
    public void onBackPressed() {
        // In select mode the back key leaves select mode, in the same steps as the edit button,
        // instead of closing the screen.
        boolean selectMode = editButton.isSelected();
        if(selectMode) {
            editButton.setSelected(false);
            messageAdapter.showSelector(false);
            editButton.setText(R.string.edit);
            deleteMessagesLayout.setVisibility(View.GONE);
            clearSelection();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before init, which reads every injected view; otherwise the handlers
        // would act on null fields.
        ViewUtils.inject(this);
        init();
    }

    @Override
    public void onMessageClick(NXMallMessageAdapter messageAdapter, int messagePos) {
        // A tap right after select all, before the next layout, has no position.
        if (messagePos == RecyclerView.NO_POSITION) {
            return;
        }
        // In select mode a tap toggles that row and the indicator is selected only when every row
        // is; outside select mode a tap opens the order detail screen for the message's order
        // number.
        if(editButton.isSelected()) {
            final ContentWrapper<NXMessageInfo> wrapper = messageAdapter.getMessageWrapper(messagePos);
            boolean selected = !wrapper.isSelected();
            messageAdapter.selectMessage(messagePos,selected);
            allSelectedView.setSelected(messageAdapter.allSelected());
        } else {
            final ContentWrapper<NXMessageInfo> wrapper = messageAdapter.getMessageWrapper(messagePos);
            final NXMessageInfo messageInfo = wrapper.getContent();
            Intent intent = new Intent(this,NMOrderDetailActivity.class);
            intent.putExtra("order_no_key",messageInfo.getOrderNo());
            startActivity(intent);
        }
    }

    @Override
    public void onMessageLongClick(NXMallMessageAdapter messageAdapter, int messagePos) {
        // A long press outside select mode enters it with the pressed row already checked; in
        // select mode it does nothing.
        boolean selectMode = editButton.isSelected();
        if(!selectMode) {
            editButton.setSelected(true);
            editButton.setText(R.string.cancel);
            messageAdapter.showSelector(true);
            messageAdapter.selectMessage(messagePos,true);
            deleteMessagesLayout.setVisibility(View.VISIBLE);
            // With a single row in the list, this one check makes the indicator selected.
            allSelectedView.setSelected(messageAdapter.allSelected());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume so analytics measures the session and the page named by pageTitle.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(pageTitle);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(pageTitle);
    }

    @Override
    public void resetView() {
        editButton.setSelected(false);
        editButton.setText(R.string.edit);
    }
}
