/*
 * Shows a paged list of evaluations for one doctor, whose id arrives as the "docId" intent extra.
 * onCreate parses the id and requests page 1. loadEvaluates fetches page pageNo on an io thread
 * and hands the response to onEvaluatesLoaded on the main thread. onEvaluatesLoaded creates the
 * adapter and footer on the first successful page and appends to the same list afterwards. The
 * adapter calls onBottom whenever it binds the last row, which advances pageNo and loads again
 * while fewer than total items are held; pageNo, total and evaluates are the state these steps
 * share.
 */
package com.neusoft.niox.main.guide.patientEvaluate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.dorvoria.mall.tf.base.Page;
import com.telralor.api1.tf.req.GetEvaluatesReq;
import com.telralor.api1.tf.resp.EvaluateDto;
import com.telralor.api1.tf.resp.GetEvaluatesResp;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NXEvaluateOfPatientActivity extends NXBaseActivity{

    @ViewInject(R.id.ll_previous)
    private AutoScaleLinearLayout previousLayout;
    //的评价list
    List<EvaluateDto> evaluates = null;
    NXEvaluateOfPatientAdapter adapter;
    TextView loadMoreText;
    @ViewInject(R.id.lv_evaluate_of_patient)
    private ListView evaluateListView;
    View footerView;
    /**
     * One-based page to request next; it is incremented before each extra load and decremented
     * again if that load reports an error.
     */
    int pageNo = 1;
    int pageSize = 10;
    long docId = 0;
    /**
     * Item count from the server's page info; it is compared with evaluates.size() to decide
     * whether another page exists and which footer text to show.
     */
    long total = 0;
    /**
     * Returns early on a null response or a non-zero header status, leaving the list unchanged;
     * only onError rolls pageNo back.
     */
    private void onEvaluatesLoaded(GetEvaluatesResp data){
        if (null == data || null == data.getHeader() || data.getHeader().getStatus() != 0) {
            return;
        }else{
            // The first successful page builds the list, adapter and load-more footer. The adapter
            // holds this same evaluates list, so later pages only need addAll plus
            // notifyDataSetChanged.
            if (adapter == null) {
                evaluates = new ArrayList<EvaluateDto>();
                evaluates.addAll(data.getEvaluates());
                adapter = new NXEvaluateOfPatientAdapter(this,evaluates);
                evaluateListView.setAdapter(adapter);
                footerView = LayoutInflater.from(this).inflate(R.layout.activity_load_footer,null,false);
                loadMoreText = (TextView) footerView.findViewById(R.id.load_more);
                evaluateListView.addFooterView(footerView);
            } else {
                evaluates.addAll(data.getEvaluates());
                adapter.notifyDataSetChanged();
            }
        }
        // Runs only after a successful page, so adapter already exists here.
        adapter.setOnListViewBottom(new NXEvaluateOfPatientAdapter.OnListViewBottom() {
            @Override
            public void onBottom () {
                // Example with total 23 and pageSize 10: after page 1 holds 10 items, pageNo
                // becomes 2; after page 2 holds 20, pageNo becomes 3; after page 3 holds 23,
                // nothing more is requested and the footer shows the done text.
                if (total > evaluates.size() && evaluates != null) {
                    pageNo++;
                    loadEvaluates();
                }
                if (total == evaluates.size()) {
                    loadMoreText.setText(getString(R.string.load_done));
                } else {
                    loadMoreText.setText(getString(R.string.load_more));
                }
            }
        });

    }

    /**
     * Shows the wait dialog and fetches page pageNo of docId's evaluations
     * off the main thread.
     */
    private void loadEvaluates() {
        showPleaseWait();
        GetEvaluatesReq req = new GetEvaluatesReq();
        Page page = new Page();
        page.setPageNo(pageNo);
        page.setPageSize(pageSize);
        req.setPage(page);
        req.setDocId(docId);
        Observable.create(new Observable.OnSubscribe<GetEvaluatesResp>() {
            @Override
            public void call(Subscriber<? super GetEvaluatesResp> subscriber) {
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                try {
                    // Reads docId, pageNo and pageSize from the activity fields at the moment the
                    // io thread runs.
                    Object obj = netService.getEvaluatesResp(docId, pageNo, pageSize);
                    // A result of any other type is passed on as null, which onNext skips, while
                    // onCompleted still hides the wait dialog.
                    subscriber.onNext(obj instanceof GetEvaluatesResp ? (GetEvaluatesResp) obj : null);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<GetEvaluatesResp>bindToLifecycle())
                .subscribe(new Subscriber<GetEvaluatesResp>() {
                    @Override
                    public void onCompleted() {
                        hideProgressDialog();
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Undoes the increment made in onBottom, so the same page is requested
                        // next time; page 1 is never decremented.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        hideProgressDialog();
                    }
                    @Override
                    public void onNext(GetEvaluatesResp resp) {
                        if (resp != null) {
                            if (resp.getPage() != null) {
                                // total is updated before onEvaluatesLoaded runs, so the bottom
                                // callback compares against the newest count.
                                total = resp.getPage().getTotal();
                            }
                            onEvaluatesLoaded(resp);
                        }
                    }
                });

    }

    private void initBackButton(){
        RxView.clicks(previousLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Action1<Void>(){
                    @Override
                    public void call(Void aVoid) {
                        finish();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_of_patient);
        ViewUtils.inject(this);
        // The id must arrive as a decimal string; Long.parseLong throws on a missing or
        // non-numeric extra.
        String docIdStr = getIntent().getStringExtra("docId");
        docId = Long.parseLong(docIdStr);
        initBackButton();
        loadEvaluates();
    }
}
