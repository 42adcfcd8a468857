/*
 * Lets the user pick a bank for card payment: it fetches the bank list from the server, shows it
 * through NXChooseCardAdapter and returns the tapped entry. The card passed in under CHOOSEN_CARD
 * marks the bank with the same name as selected. A tap marks that entry selected and finishes with
 * result BACK_FROM_ZHONGJIN_CHOOSE_CARD. The chosen NXChooseCardModel is placed in a Bundle under
 * CHOOSE_CARD, and that Bundle is put in the result Intent under the same key.
 */
package com.neusoft.niox.main.pay.cicc;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.telralor.api1.tf.base.RespHeader;
import com.dorvoria.mall.tf.resp.GetPayBanksResp;
import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.pay.cicc.model.NXChooseCardModel;
import com.telralor.logic.utils.LogUtils;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NXChooseCardActivity extends NXBaseActivity {
    public static final String TAG = "NXChooseCardActivity";
    private static LogUtils logger = LogUtils.getLog();

    /**
     * 布局
     */
    @ViewInject(R.id.layout_previous)
    private AutoScaleLinearLayout layoutPrevious;// 返回按钮
    @ViewInject(R.id.normal_action_bar_title)
    private TextView titleView;// 标题
    @ViewInject(R.id.lst_choose_card)
    private ListView bankList;// 银行：listView
    @ViewInject(R.id.vw_no_data)
    private AutoScaleLinearLayout emptyView;// 空视图

    private NXChooseCardAdapter adapter;

    /**
     * Backing list shared with the adapter. showBanks clears and refills it, and the item click
     * reads and updates the same model objects.
     */
    private List<NXChooseCardModel> cards = new ArrayList<NXChooseCardModel>();// model

    /**
     * Card passed in by the caller under CHOOSEN_CARD. When it is null, showBanks never sets
     * isSelected while building the list.
     */
    private NXChooseCardModel selectedCard = null;

    private void bindClick(View v, Action1<Void> onNext) {
        RxView.clicks(v).throttleFirst(500, TimeUnit.MILLISECONDS).compose(this.<Void> bindToLifecycle()).subscribe(onNext);
    }

    // 根据Model 内容判定银行名字是否相同
    private boolean isSameBank(String choosenBankName, String bankName) {
        // True only when both names are non-empty and equal, so two empty names never count as the
        // same bank.
        return !TextUtils.isEmpty(choosenBankName) && !TextUtils.isEmpty(bankName) && choosenBankName.equals(bankName);
    }

    // 初始化数据
    private void showBanks(GetPayBanksResp resp) {
        // Clearing first means each bank becomes a fresh NXChooseCardModel. With a selected card,
        // each bank whose name equals that card's bank name is marked selected, so two banks
        // sharing the name would both be marked.
        cards.clear();
        if (resp != null) {
            if (resp.getBanks() != null && 0 != resp.getBanks().size()) {
                emptyView.setVisibility(View.GONE);
                bankList.setVisibility(View.VISIBLE);

                for (int i = 0; i < resp.getBanks().size(); i++) {
                    NXChooseCardModel newet = new NXChooseCardModel(resp.getBanks().get(i));
                    if (selectedCard != null) {
                        newet.setIsSelected(isSameBank(selectedCard.getBankDto().getBankName(), resp.getBanks().get(i).getBankName()));
                    }
                    cards.add(newet);
                }
            }

            // The adapter and click listener are set only when at least one bank was added. An
            // empty bank list leaves the list view and the empty view as they were.
            if (cards != null && 0 != cards.size()) {
                adapter = new NXChooseCardAdapter(this, cards);
                bankList.setAdapter(adapter);

                bankList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                        // Tapping an unselected row selects it and clears every other row. Tapping
                        // an already selected row changes no flags before the row is returned.
                        if (!cards.get(arg2).isSelected()) {
                            for (int i = 0; i < cards.size(); i++) {
                                NXChooseCardModel model = cards.get(i);
                                if (i == arg2) {
                                    model.setIsSelected(true);
                                } else {
                                    model.setIsSelected(false);
                                }
                            }
                        }

                        adapter.notifyDataSetChanged();

                        Intent intent = new Intent();
                        Bundle myBundle = new Bundle();
                        // The model goes into a Bundle, and that Bundle is the Intent extra, both
                        // under CHOOSE_CARD. The caller reads the Bundle first and then the card
                        // from it.
                        myBundle.putSerializable(CHOOSE_CARD, cards.get(arg2)); // bundle key
                        intent.putExtra(CHOOSE_CARD, myBundle);
                        setResult(ActivityResultCode.BACK_FROM_ZHONGJIN_CHOOSE_CARD, intent);// 返回码 25
                        NXChooseCardActivity.this.finish();
                    }
                });
            }
        }
    }

    /**
     * 获取数据
     */
    private void loadPayBanks() {
        showPleaseWait();
        // getPayBanks is called with 0 on a new thread. Only header status 0 reaches onNext and
        // showBanks; a null response or any other status just completes, and an exception ends in
        // onError. Every path hides the wait dialog.
        Observable observable = Observable.create(new Observable.OnSubscribe<GetPayBanksResp>() {

            @Override
            public void call(Subscriber<? super GetPayBanksResp> subscriber) {
                try {
                    GetPayBanksResp hospitals = netServiceEmark.getPayBanks(0);
                    if (hospitals != null) {
                        RespHeader respHeader = hospitals.getHeader();
                        if (respHeader != null && 0 == respHeader.getStatus()) {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(hospitals);
                                subscriber.onCompleted();
                            }
                            return;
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
        });
        observable.subscribeOn(Schedulers.newThread()).compose(this.<GetPayBanksResp> bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetPayBanksResp>() {
                    @Override
                    public void onCompleted() {
                        hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onNext(GetPayBanksResp hospitals) {
                        hideProgressDialog();
                        showBanks(hospitals);
                    }

                });
    }

    /**
     * 初始化 点击事件
     */
    private void init() {

        /**
         * init listeners
         */
        bindClick(layoutPrevious, new Action1<Void>() {// 返回按钮

            @Override
            public void call(Void aVoid) {
                NXChooseCardActivity.this.finish();
            }
        });

        try {
            titleView.setText(getResources().getString(R.string.card_owner_bank)); // 标题
            // Read before loadPayBanks so that showBanks can compare names once the list arrives.
            // An exception earlier in this block skips loading entirely.
            selectedCard = (NXChooseCardModel) getIntent().getSerializableExtra(CHOOSEN_CARD);

            loadPayBanks();// 获取数据
        } catch (Exception e) {
        }
    }

    /**
     * Life Function
     * 
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_card);
        ViewUtils.inject(this);
        logger.d(TAG, "onCreate");
        init();
    }

    /**
     * 页面统计
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getResources().getString(R.string.nx_zhongjin_choose_card));
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getResources().getString(R.string.nx_zhongjin_choose_card));
        MobclickAgent.onResume(this);
    }

    /**
     * CHOOSEN_CARD is the incoming extra holding the current card; CHOOSE_CARD is the key of the
     * returned choice.
     */
    public static final String CHOOSEN_CARD = "choosenCard";
    public static final String CHOOSE_CARD = "chooseCard";
}
