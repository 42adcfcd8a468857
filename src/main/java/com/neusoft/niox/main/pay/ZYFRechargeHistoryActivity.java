/*
 * Shows a screen where the user picks an inpatient payment account from two lists: recent
 * prepayment records and linked inpatient mappings. Callers open it with start(), which uses
 * request code 888. onCreate builds the views and two adapters over the lists. Each onResume
 * fetches the charge history on an IO thread and refills those same lists on the main thread.
 * Tapping a row of either list returns that row under the "dto" extra with result code 999 and
 * closes the screen.
 */
package com.neusoft.niox.main.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.guide.findDoctors.adapter.LA;
import com.neusoft.niox.main.guide.findDoctors.adapter.LAI;
import com.neusoft.niox.main.guide.findDoctors.adapter.VH;
import com.telralor.api1.tf.req.ChargeHistoryReq;
import com.telralor.api1.tf.resp.BizInpatientMapping;
import com.telralor.api1.tf.resp.ChargeHistoryResp;
import com.telralor.api1.tf.resp.InpatientPrePaymentDto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class ZYFRechargeHistoryActivity extends NXBaseActivity
{
    public static int requestCounter;
    @ViewInject(R.id.title)
    private TextView titleView;

    @ViewInject(R.id.list)
    private ListView listView;

    /**
     * Filled in onNext with up to five distinct recent records, newest first; the click handler
     * reads it by list position, so it must stay in step with what prepaymentAdapter shows.
     */
    private LA<InpatientPrePaymentDto> prepaymentAdapter;
    private List<InpatientPrePaymentDto> prepaymentList;

    @ViewInject(R.id.list2)
    private ListView mappingListView;
    private LA<BizInpatientMapping> mappingAdapter;
    /**
     * Cleared and rebuilt on every successful load, unlike prepaymentList.
     */
    private List<BizInpatientMapping> mappingList;
    @ViewInject(R.id.content)
    private TextView contentView;
    @ViewInject(R.id.recent)
    private View recentView;
    @ViewInject(R.id.family)
    private View familyView;
    @ViewInject(R.id.empty_view)
    private View emptyView;
    @ViewInject(R.id.scroll_view)
    private View scrollView;

    /**
     * Stays -1 when the caller sent no "hospitalId" extra; sent to the server as the hospital id.
     */
    private int hospitalId = -1;
    /**
     * Null when no "dictType" extra was sent; sent as the request type.
     */
    private String dictType = null;

    private void initViews()
    {
        // The layout must be set before ViewUtils.inject so the @ViewInject fields can be found in
        // it.
        setContentView(R.layout.activity_jzk_recharge_history);
        ViewUtils.inject(this);
        titleView.setText("选择缴费账户");
        contentView.setText("暂无");
        prepaymentList = new ArrayList<>();
        mappingList = new ArrayList<>();

        Intent intent = getIntent();
        List<InpatientPrePaymentDto> passedPrepayments = (List<InpatientPrePaymentDto>) intent.getSerializableExtra("list");
        List<BizInpatientMapping> passedMappings = (List<BizInpatientMapping>) intent.getSerializableExtra("list2");
        hospitalId = intent.getIntExtra("hospitalId", -1);
        dictType = intent.getStringExtra("dictType");

        // Each row shows the patient name and the inpatient number formatted by CardNumberUtil.
        prepaymentAdapter = new LA<>(new LAI<InpatientPrePaymentDto>()
        {
            @Override
            public View getView(VH holder, List<InpatientPrePaymentDto> items, InpatientPrePaymentDto t, Context ctx, int position, View convertView, LayoutInflater mInflater, ViewGroup parent)
            {
                ((TextView)holder.get(R.id.name)).setText(t.getName());
                ((TextView)holder.get(R.id.number)).setText(CardNumberUtil.getCardNo(t.getHisInpatientNo()));
                return convertView;
            }
        }, this.prepaymentList, this, R.layout.item_jzk_recharge_history);
        listView.setAdapter(prepaymentAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                Intent intent = new Intent();
                intent.putExtra("dto", (Serializable)prepaymentList.get(position));
                // Both lists return their row under the same "dto" key and the same result code
                // 999, so the two kinds of row differ only in the object's type.
                setResult(999, intent);
                finish();
            }
        });

        mappingAdapter = new LA<>(new LAI<BizInpatientMapping>()
        {
            @Override
            public View getView(VH holder, List<BizInpatientMapping> items, BizInpatientMapping t, Context ctx, int position, View convertView, LayoutInflater mInflater, ViewGroup parent)
            {
                ((TextView)holder.get(R.id.name)).setText(t.getPatientName());
                ((TextView)holder.get(R.id.number)).setText(t.getHisInpatientNo());
                return convertView;
            }
        }, this.mappingList, this, R.layout.item_jzk_recharge_history);
        mappingListView.setAdapter(mappingAdapter);
        mappingListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                Intent intent = new Intent();
                intent.putExtra("dto", (Serializable)mappingList.get(position));
                setResult(999, intent);
                finish();
            }
        });
    }

    /**
     * Fetches the charge history for hospitalId and dictType and refreshes both lists and the
     * section visibility.
     */
    private void loadHistory()
    {
        // Hidden again in onCompleted on success or in onError on failure.
        showWaitingDialog();

        // The request runs on the IO scheduler, the subscription is bound to this activity's
        // lifecycle, and results are delivered on the main thread where the views are touched.
        Observable.create(new Observable.OnSubscribe<ChargeHistoryResp>()
        {
            @Override
            public void call(Subscriber<? super ChargeHistoryResp> subscriber)
            {
                try
                {
                    ChargeHistoryReq req = new ChargeHistoryReq();
                    req.setHospId(hospitalId);
                    req.setType(dictType);
                    ChargeHistoryResp result = netService.getChargeHistory(req);
                    // Only a non-null response whose header status is 0 counts as success.
                    // Anything else becomes a plain Exception, so the user sees the same
                    // network-error toast as for a thrown error.
                    if (result != null && result.getHeader() != null && result.getHeader().getStatus() == 0)
                    {
                        if (!subscriber.isUnsubscribed())
                        {
                            subscriber.onNext(result);
                            subscriber.onCompleted();
                        }
                    }
                    else
                    {
                        if (!subscriber.isUnsubscribed())
                        {
                            subscriber.onError(new Exception());
                            subscriber.onCompleted();
                        }
                    }
                }
                catch (Exception e)
                {
                    if (!subscriber.isUnsubscribed())
                    {
                        subscriber.onError(e);
                        subscriber.onCompleted();
                    }
                }
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).compose(this.<ChargeHistoryResp>bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ChargeHistoryResp>()
        {
            @Override
            public void onCompleted()
            {
                // Runs after onNext on success, so the dialog closes only once the lists are
                // filled.
                hideWaitingDialog();
            }

            @Override
            public void onError(Throwable e)
            {
                // The dialog must be hidden here as well, because the error path does not reach
                // onCompleted.
                hideWaitingDialog();
                Toast.makeText(getApplicationContext(), getString(R.string.neterr), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(ChargeHistoryResp resp)
            {
                List<InpatientPrePaymentDto> inpatientList = resp.getInpatient();
                List<BizInpatientMapping> mappings = resp.getBizInpatientMapping();
                if (inpatientList != null)
                {
                    // newest entries first, at most five distinct ones
                    for (int i = inpatientList.size() - 1; i > -1; i--)
                    {
                        InpatientPrePaymentDto dto = inpatientList.get(i);
                        // Entries with an empty name are skipped and do not count toward the cap
                        // of five.
                        if (!TextUtils.isEmpty(dto.getName()))
                        {
                            boolean needAdd = true;
                            for (InpatientPrePaymentDto d : prepaymentList)
                            {
                                // An entry with a null number is never added. Scanning from the
                                // end keeps the newest copy of a repeated number: numbers
                                // [A,B,A,C] at indexes 0..3 are visited C, A, B, A, giving [C,A,B]
                                // with the older A skipped.
                                if (dto.getHisInpatientNo() == null || dto.getHisInpatientNo().equals(d.getHisInpatientNo()))
                                {
                                    needAdd = false;
                                    break;
                                }
                            }
                            if (needAdd)
                                prepaymentList.add(dto);
                            // prepaymentList is not cleared between loads, so records kept from an
                            // earlier onResume count toward the five, and a later load adds at
                            // most the missing ones.
                            if (prepaymentList.size() == 5)
                                break;
                        }
                    }
                }
                prepaymentAdapter.notifyDataSetChanged();

                mappingList.clear();
                if (mappings != null)
                {
                    for (BizInpatientMapping mapping : mappings)
                    {
                        // Mappings need both a number and a patient name to be listed.
                        if (!TextUtils.isEmpty(mapping.getHisInpatientNo()) && !TextUtils.isEmpty(mapping.getPatientName()))
                        {
                            mappingList.add(mapping);
                        }
                    }
                }
                mappingAdapter.notifyDataSetChanged();
                // Each section header is hidden when its list is empty.
                if (prepaymentList.size() == 0)
                    recentView.setVisibility(View.GONE);
                else
                    recentView.setVisibility(View.VISIBLE);
                if (mappingList.size() == 0)
                    familyView.setVisibility(View.GONE);
                else
                    familyView.setVisibility(View.VISIBLE);
                // The empty view replaces the scroll view only when both lists are empty.
                if (prepaymentList.size() == 0 && mappingList.size() == 0)
                {
                    scrollView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
                else
                {
                    scrollView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Opens this screen for a result with request code 888, passing the hospital id and type that
     * loadHistory sends to the server.
     */
    public static void start(Activity ctx, ArrayList<InpatientPrePaymentDto> prepaymentList, ArrayList<BizInpatientMapping> mappingList, int hospitalId, String dictType)
    {
        Intent intent = new Intent(ctx, ZYFRechargeHistoryActivity.class);
        intent.putExtra("list", prepaymentList);
        intent.putExtra("list2", mappingList);
        intent.putExtra("hospitalId", hospitalId);
        intent.putExtra("dictType", dictType);
        ctx.startActivityForResult(intent, 888);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Running the load in onResume makes the screen refetch every time it comes back to the
        // foreground, not only when it is first created.
        loadHistory();
    }

    @OnClick(R.id.layout_previous)
    public void onViewClick(View view)
    {
        switch (view.getId())
        {
            case R.id.layout_previous:
                // The back control finishes without setting a result, so the caller gets no "dto".
                finish();
                break;
        }
    }
}
