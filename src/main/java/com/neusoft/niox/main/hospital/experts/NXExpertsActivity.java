/*
 * Shows a paged list of the doctors of one hospital, whose id comes from the "hospId" intent
 * extra. init starts the first request; getInfo runs netService.findDoctors on an IO thread for
 * pages of 6 and delivers the response on the main thread, where onNext appends to the shared
 * doctors list and renderDoctors creates the adapter once and refreshes it. When the list reaches
 * its bottom and fewer doctors are loaded than the server's total, the page counter is advanced
 * and getInfo runs again; onError rolls the counter back. Tapping a row opens that doctor's home
 * page, and onPause/onResume report page timing to Umeng analytics.
 */
package com.neusoft.niox.main.hospital.experts;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.guide.doctormainpage.NXDoctorHomePageActivity;
import com.neusoft.niox.ui.commonAdapter.ComRecyclerAdapter;
import com.neusoft.niox.ui.widget.NXRecyclerView;
import com.telralor.api1.tf.resp.FindDoctorOutput;
import com.telralor.api1.tf.resp.FindDoctorsResp;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NXExpertsActivity extends NXBaseActivity {
    @ViewInject(R.id.favorDr_list)
    private NXRecyclerView doctorList;

    @ViewInject(R.id.normal_action_bar_title)
    private TextView titleView;

    /**
     * The same list object is handed to the adapter; it is created in init before the first
     * request and only appended to, so new items appear once notifyDataSetChanged is called.
     */
    private List<FindDoctorOutput> doctors;

    // 当前页
    private int currentPage = 1;
    // 最大页
    private int maxPage = 1;

    /**
     * Server-side total from the latest successful response, compared with doctors.size() to
     * decide whether another page exists.
     */
    long totalCount = 0;

    private ExpertsAdapter adapter;

    /**
     * Falls back to -1 when the intent has no "hospId" extra, and is sent unchanged in every
     * request.
     */
    private int hospitalId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experts);
        ViewUtils.inject(this);
        init();
    }

    /**
     * Adapter, footer layout, layout manager and animator are set up only on the first call; later
     * calls clear the loading flag, notify the adapter and set both listeners again.
     */
    private void renderDoctors(FindDoctorsResp resp){
        if (adapter == null){
            adapter = new ExpertsAdapter(this,doctors,R.layout.item_favor_dr);
            adapter.setFootViewId(R.layout.activity_load_footer);
            doctorList.setLayoutManager(new LinearLayoutManager(this.getApplicationContext()));
            doctorList.setItemAnimator(new DefaultItemAnimator());
            doctorList.setAdapter(adapter);
        }
        adapter.setCanNotReadBottom(false);
        adapter.notifyDataSetChanged();
        adapter.setOnRecyclerViewBottomListener(new ComRecyclerAdapter.OnRecyclerViewBottomListener() {
            @Override
            public void OnBottom() {
                // 保证来着服务器的数据能去使用loadMore 必须保证doctors已存在，并且个数小于上面的总数
                Log.d("NXExpertsActivity", "OnBottom: out");
                // Example: with a total of 14, two pages give 12 loaded, 12 < 14, so page 3 is
                // requested; after it 14 are loaded and no further request is made.
                if (doctors != null && doctors.size() < totalCount) {
                    adapter.setCanNotReadBottom(true);
                    Log.d("NXExpertsActivity", "OnBottom: in");
                    // The page number is advanced before the request; if the request fails it is
                    // rolled back in onError, so a later bottom event asks for the same page again.
                    currentPage = currentPage + 1;
                    getInfo();
                }
            }
        });
        adapter.setOnItemClickListener(new ComRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The position indexes doctors directly, which relies on the adapter showing this
                // same list in the same order.
                FindDoctorOutput findDoctorOutput = doctors.get(position);
                Intent intent = new Intent(NXExpertsActivity.this, NXDoctorHomePageActivity.class);
                intent.putExtra("docId", String.valueOf(findDoctorOutput.getDocId()));
                startActivity(intent);
            }
        });
    }

    public void getInfo() {

        // The request runs inside create, only while the subscriber is still subscribed; an
        // exception is forwarded to onError unless the subscriber has unsubscribed, and
        // bindToLifecycle ties the subscription to this activity.
        Observable.create(new Observable.OnSubscribe<FindDoctorsResp>() {
            @Override
            public void call(Subscriber<? super FindDoctorsResp> subscriber) {
                try {
                    if (!subscriber.isUnsubscribed()){
                        // The page size 6 here must match the divisor used for maxPage in onNext.
                        FindDoctorsResp resp = netService.findDoctors("","",-1, -1, -1, -1,1,-1, -1, -1, "", hospitalId, 0, currentPage, 6);
                        subscriber.onNext(resp);

                        subscriber.onCompleted();
                    }
                }catch (Exception e){
                    if (!subscriber.isUnsubscribed()){
                        subscriber.onError(e);
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.<FindDoctorsResp>bindToLifecycle()).subscribe(new Subscriber<FindDoctorsResp>() {
            @Override
            public void onCompleted() {
                hideProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                hideProgressDialog();
                Log.e("NXExpertsActivity", "onError: ", e);
                // Only a failed load-more is rolled back: for the first page currentPage stays 1
                // and no adapter exists yet.
                if (currentPage > 1 && adapter != null) {
                    currentPage = currentPage - 1;
                    adapter.setCanNotReadBottom(false);
                }
            }

            @Override
            public void onNext(FindDoctorsResp resp) {
                // Only a header status of 0 is treated as success; any other response changes
                // neither the list nor the counters.
                if (resp.getHeader() != null && resp.getHeader().getStatus() == 0){
                    if (resp.getPage() != null){
                        long total=resp.getPage().getTotal();
                        // Ceiling division by the page size: a total of 14 gives 14 / 6 = 2 with
                        // remainder 2, so 3 pages; a total of 12 gives exactly 2.
                        maxPage = (int) (total / 6);
                        if(total % 6 != 0){
                            maxPage++;
                            Log.d("NXExpertsActivity", "onNext: maxPage " + maxPage);
                        }
                    }

                    totalCount = resp.getPage().getTotal();
                    List<FindDoctorOutput> findDoctorOutput = resp.getFindDoctorOutputs();
                    // A null or empty page adds nothing, but renderDoctors still runs and clears
                    // the loading flag.
                    if(findDoctorOutput != null && findDoctorOutput.size() > 0){
                        doctors.addAll(findDoctorOutput);
                    }
                    renderDoctors(resp);
                }
            }
        });

    }

    public void init() {
        titleView.setText(R.string.experts_title);

        hospitalId = this.getIntent().getIntExtra("hospId", -1);

        doctors = new ArrayList<>();

        new BitmapUtils(this);

        // The dialog shown here is hidden in onCompleted or onError of the first request.
        showPleaseWait();

        getInfo();
    }

    @OnClick({R.id.layout_previous})
    public void onclick(View v) {
        if (v.getId() == R.id.layout_previous) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPageEnd here pairs with onPageStart in onResume under the same string key, so each
        // visible period is reported once.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getString(R.string.nx_experts_activity));
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getString(R.string.nx_experts_activity));
    }
}
