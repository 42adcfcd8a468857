/*
 * Screen that fetches a list of departments from the network service and shows them in a grid.
 * onCreate injects the views, binds the back button and starts loadComDepts. loadComDepts runs the
 * request on the io scheduler and hands the response to showDepartments on the main thread.
 * showDepartments stores the list in the shared depts field, builds the adapter over it and
 * installs a click listener. Tapping a cell reads depts again, updates the deptId and deptName
 * fields and opens NXSearchDoctorsActivity with them as extras.
 */
package com.neusoft.niox.main.guide.consultList;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.guide.findDoctors.NXSearchDoctorsActivity;
import com.neusoft.niox.ui.widget.NXHeaderGridView;
import com.telralor.api1.tf.resp.ComDeptDto;
import com.telralor.api1.tf.resp.GetComDeptsResp;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NXOnlineConsultListActivity extends NXBaseActivity {
    @ViewInject(R.id.layout_previous) private AutoScaleLinearLayout previousLayout;
    @ViewInject(R.id.gv_department_list) private NXHeaderGridView deptGrid;
    @ViewInject(R.id.ll_no_data) private AutoScaleLinearLayout noDataLayout;

    /**
     * In milliseconds. After the first back tap, further taps within 1000 ms are dropped by
     * throttleFirst.
     */
    public static final int THROTTLE_TIME = 1000;
    /**
     * Passed unchanged, together with TYPE, as the two arguments of netService.getComDepts.
     */
    public static final boolean SHOWDESC = false;
    public static final int TYPE = 1;

    /**
     * Replaced by showDepartments. The click listener reads this field at tap time, so positions
     * always index the same list that the current adapter was given.
     */
    List<ComDeptDto> depts = new ArrayList<ComDeptDto>();

    NXOnlineConsultListAdapter adapter;

    /**
     * Start empty and are overwritten only when the tapped department has a non-empty value. If a
     * department has an empty id or name, the value from an earlier tap is sent instead.
     */
    String deptId = "";
    String deptName = "";

    private void showDepartments(GetComDeptsResp resp) {
        // The no-data view is shown first and hidden only when the response carries at least one
        // department. A null response, null list or empty list returns here, so the view stays
        // visible and the grid keeps whatever adapter it had.
        noDataLayout.setVisibility(View.VISIBLE);
        if(resp == null || resp.getComDepts() == null || resp.getComDepts().size() == 0) return;

        List<ComDeptDto> depts = resp.getComDepts();
        this.depts = depts;

        if(depts != null && depts.size() != 0) {
            noDataLayout.setVisibility(View.GONE);
        }

        // A new adapter and listener are built on each call instead of refreshing an existing one.
        adapter = new NXOnlineConsultListAdapter(this, this.depts);
        deptGrid.setAdapter(adapter);
        deptGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!TextUtils.isEmpty(NXOnlineConsultListActivity.this.depts.get(position).getComDeptId())) {
                    deptId = NXOnlineConsultListActivity.this.depts.get(position).getComDeptId();
                }
                if (!TextUtils.isEmpty(NXOnlineConsultListActivity.this.depts.get(position).getComDeptName())) {
                    deptName = NXOnlineConsultListActivity.this.depts.get(position).getComDeptName();
                }

                Intent intent = new Intent(NXOnlineConsultListActivity.this, NXSearchDoctorsActivity.class);
                intent.putExtra("deptId", deptId);
                intent.putExtra("deptName", deptName);

                startActivity(intent);
            }
        });
    }

    /**
     * Opens the wait dialog and loads the departments. The request runs on
     * the io scheduler and the results come back on the main thread.
     */
    private void loadComDepts() {
        showPleaseWait();
        Observable.create(new Observable.OnSubscribe<GetComDeptsResp>() {
            @Override
            public void call(Subscriber<? super GetComDeptsResp> subscriber) {
                try {
                    // If the subscription was already cut, for example because the lifecycle ended
                    // before the io thread ran, the network call is skipped.
                    if(!subscriber.isUnsubscribed()) {
                        GetComDeptsResp resp = netService.getComDepts(SHOWDESC, TYPE);
                        subscriber.onNext(resp);
                        subscriber.onCompleted();
                    }
                } catch(Exception e) {
                    // The error is forwarded only while someone is still subscribed.
                    if(!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<GetComDeptsResp>bindToLifecycle())
                .subscribe(new Subscriber<GetComDeptsResp>() {
                    // The dialog is hidden before drawing. onCompleted and onError hide it as
                    // well, so it closes on every exit path.
                    @Override
                    public void onNext(GetComDeptsResp resp) {
                        hideProgressDialog();
                        showDepartments(resp);
                    }

                    @Override
                    public void onCompleted() {
                        hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are not shown. showDepartments is not called, so the no-data
                        // view keeps its layout state.
                        hideProgressDialog();
                    }
                });
    }

    private void bindBackButton() {
        // bindToLifecycle ends this click subscription together with the activity lifecycle.
        RxView.clicks(previousLayout).throttleFirst(THROTTLE_TIME, TimeUnit.MILLISECONDS).compose(this.<Void>bindToLifecycle()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_consult_list);
        // Must come after setContentView and before bindBackButton. Otherwise the @ViewInject
        // fields are still null when they are used.
        ViewUtils.inject(this);
        bindBackButton();

        loadComDepts();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics page tracking. The page end here pairs with the page start in onResume.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getString(R.string.nx_online_consult_list_activity));
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getString(R.string.nx_online_consult_list_activity));
    }
}
