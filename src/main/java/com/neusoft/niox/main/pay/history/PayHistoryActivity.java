/*
 * Shows a paged, filterable list of the user's bills. initViews builds an adapter whose item
 * binder formats each BillDto and whose data controller sends refresh and load-more requests to
 * loadBills. loadBills fetches ten bills per page on an IO thread and hands the results back on
 * the main thread. The fields pageNo, startTime, endTime and orderType hold the shared query
 * state; the time and type dialogs change the filters and then refresh the adapter, and onResume
 * refreshes it each time the screen comes back. Tapping a bill opens PayHistoryDetailActivity with
 * that bill's order number and trade type.
 */
package com.neusoft.niox.main.pay.history;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.guide.findDoctors.adapter.VH;
import com.dorvoria.mall.tf.base.Page;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.req.GetBillsReq;
import com.telralor.api1.tf.resp.BillDto;
import com.telralor.api1.tf.resp.GetBillsResp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayHistoryActivity extends NXBaseActivity {
    @ViewInject(R.id.normal_action_bar_title)
    private TextView titleView;
    @ViewInject(R.id.rv)
    private NRecycleView recyclerView;
    /**
     * Built in initViews and given the bills list below, so the list and the adapter are set up
     * together.
     */
    private RA<BillDto> adapter;
    private List<BillDto> bills;
    @ViewInject(R.id.empty_view)
    private View emptyView;
    @ViewInject(R.id.tab)
    private TextView timeTab;
    @ViewInject(R.id.tab2)
    private TextView typeTab;

    private String[] timeOptions;
    private String[] typeOptions;
    private MaterialDialog timeDialog;
    private MaterialDialog typeDialog;
    /**
     * Compact day format used for both the startTime and endTime request fields. Times are cut to
     * whole days, so any time of day is dropped.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    /**
     * One-based number of the next page to request. Refresh resets it to 1, and only a successful
     * response advances it, so a failed load-more retries the same page.
     */
    private int pageNo = 1;
    /**
     * Null means no lower time bound is sent. Only the time dialog sets or clears it.
     */
    private String startTime = null;
    private String endTime = null;
    /**
     * The value -1 means "all types" and is never sent. Otherwise it holds 20, 30 or 40, chosen in
     * the type dialog.
     */
    private int orderType = -1;

    private void initViews() {
        setContentView(R.layout.activity_pay_history);
        ViewUtils.inject(this);
        titleView.setText("缴费记录");
        bills = new ArrayList<>();

        List<Integer> itemIds = new ArrayList<>();
        itemIds.add(R.layout.item_pay_history);
        adapter = new RA<>(new RA.RAI<BillDto>() {
            // Colours are created once per binder, not once per row: blue for non-payment rows and
            // red for payments.
            private int blueColor = Color.parseColor("#4ba1ff"), redColor = Color.parseColor("#ed5e5e");
            private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

            @Override
            public void onBindViewHolder(VH holder, BillDto bill, List<BillDto> bills, int itemIndex,
                                         RA.ViewHolder viewHolderForAdapter) {
                bindItem(holder, bill, bills, itemIndex, viewHolderForAdapter);
            }

            public void bindItem(VH holder, BillDto bill, List<BillDto> bills, int itemIndex,
                                 RA.ViewHolder viewHolderForAdapter) {
                {//view id
                    ImageView imageView = holder.get(R.id.image);
                    TextView title = holder.get(R.id.title);
                    TextView time = holder.get(R.id.time), money = holder.get(R.id.money);

                    // Only trade type 1 is shown as an outgoing amount with a minus sign. Every
                    // other trade type gets the plus sign, the blue colour and the other icon.
                    if (bill.getTradeType() != 1) {
                        imageView.setBackgroundResource(R.drawable.pay_history_tuikuan);
                        money.setTextColor(blueColor);
                        money.setText("+" + bill.getTradeFee());
                    } else {
                        imageView.setBackgroundResource(R.drawable.pay_history_fukuan);
                        money.setTextColor(redColor);
                        money.setText("-" + bill.getTradeFee());
                    }

                    String timeStr = "";
                    {
                        // The raw trade time is read as a run of digits, and punctuation is
                        // inserted before given character positions. The loop stops after 12
                        // characters, so seconds or anything longer are dropped. For example,
                        // "123456789012" becomes "1234-56-78 90:12". A shorter string is formatted
                        // only as far as it goes, and null gives empty text.
                        String str = bill.getTradeTime();
                        if (str != null) {
                            for (int i = 0; i < str.length() && i < 12; i++) {
                                if (i == 4 || i == 6) timeStr += "-";
                                if (i == 8) timeStr += " ";
                                if (i == 10) timeStr += ":";
                                timeStr += str.charAt(i);
                            }
                        }
                    }
                    time.setText(timeStr);
                    title.setText(getOrderTypeText(bill));
                }
            }

            private String getOrderTypeText(BillDto bill) {
                String typeStr = "";
                // Order types 10, 20, 30 and 40 each have a base label. Any other value leaves the
                // base label empty, so only a suffix (or nothing) is shown.
                switch (bill.getOrderType()) {
                    case 10:
                        typeStr += "挂号支付";
                        break;
                    case 20:
                        typeStr += "诊间支付";
                        break;
                    case 30:
                        typeStr += "住院支付";
                        break;
                    case 40:
                        typeStr += "就诊卡充值";
                        break;
                }
                // Suffix rules: a trade type 1 row with order type 30 gets the deposit suffix,
                // other trade type 1 rows get none, and every other trade type gets the refund
                // suffix. For example, order type 30 with trade type 2 gives the inpatient label
                // followed by "-退费".
                if (bill.getTradeType() == 1) {
                    if (bill.getOrderType() == 30)
                        typeStr += "-预交金";
                } else {
                    typeStr += "-退费";
                }
                return typeStr;
            }
        }, this, bills, itemIds, R.layout.n_load_more_view, R.id.text);
        // Both callbacks share loadBills. The boolean decides whether the page replaces the list
        // or is appended to it.
        adapter.setDataController(new RA.DataController<BillDto>() {
            @Override
            public void onRefresh(RA.DataReceiver<BillDto> dataReceiver) {
                loadBills(true, dataReceiver);
            }

            @Override
            public void onLoadMore(RA.DataReceiver<BillDto> dataReceiver) {
                loadBills(false, dataReceiver);
            }
        });
        adapter.setOnItemClickListener(new RA.OnItemClickListener<BillDto>() {
            @Override
            public void onItemClickListener(BillDto item, int itemIndex, List<BillDto> list,
                                            VH viewHolderForAdapter, View view,
                                            RA.ViewHolder viewHolderForLoadMoreAdapter) {
                openDetail(item, itemIndex, list, viewHolderForAdapter, view, viewHolderForLoadMoreAdapter);
            }

            void openDetail(BillDto item, int itemIndex, List<BillDto> list, VH viewHolderForAdapter,
                            View view, RA.ViewHolder viewHolderForLoadMoreAdapter) {
                Intent intent = new Intent(PayHistoryActivity.this, PayHistoryDetailActivity.class);
                // The detail screen is given only the order number and the trade type. The rest of
                // the bill is not passed on.
                intent.putExtra("orderNo", item.getOrderNo());
                intent.putExtra("tradeType", item.getTradeType());
                startActivity(intent);
            }
        });
        // Each numeric state code of the adapter is paired with its own tip string resource.
        adapter.setLoadMoreTips(0, getString(R.string.n_tip_load_more_normal));
        adapter.setLoadMoreTips(3, getString(R.string.n_tip_load_more_loading));
        adapter.setLoadMoreTips(5, getString(R.string.n_tip_load_more_load_failed));
        adapter.setLoadMoreTips(4, getString(R.string.n_tip_load_more_load_all));
        adapter.setLoadMoreTips(1, getString(R.string.n_tip_refresh_refreshing));
        adapter.setLoadMoreTips(2, getString(R.string.n_tip_refresh_refresh_failed));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        // The end bound is fixed to the creation day and is not changed afterwards, so bills dated
        // after that day are not included until the activity is recreated.
        endTime = dateFormat.format(new Date());
        // The empty view starts hidden. Only a successful refresh that returns no bills shows it.
        emptyView.setVisibility(View.GONE);
    }

    private void loadBills(final boolean refresh, final RA.DataReceiver<BillDto> dataReceiver) {
        // Only a refresh shows the blocking dialog and restarts at page 1. Load-more keeps the
        // current pageNo.
        if (refresh) {
            showWaitingDialog();
            pageNo = 1;
        }
        // The request body runs on an IO thread and reads the shared filter fields at that moment.
        // Results come back on the main thread, so the views can be touched in the subscriber.
        Observable.create(new Observable.OnSubscribe<GetBillsResp>() {
            @Override
            public void call(Subscriber<? super GetBillsResp> sub) {
                try {
                    GetBillsReq req = new GetBillsReq();
                    Page page = new Page();
                    page.setPageNo(pageNo);
                    // The page size of 10 must match the hasMore check in onNext. If only one
                    // changes, paging ends early or never ends.
                    page.setPageSize(10);
                    req.setPage(page);
                    req.setEndTime(endTime);
                    // Optional filters are set only when they are active, so an unset filter
                    // leaves the request field untouched.
                    if (startTime != null) req.setStartTime(startTime);
                    if (orderType != -1)
                        req.setOrderType(orderType);
                    GetBillsResp resp = netService.getBills(req);
                    if (resp != null) {
                        RespHeader header = resp.getHeader();
                        // Only a non-null response with status 0 counts as success. A missing
                        // header or a non-zero status goes on to the generic exception below.
                        if (header != null && header.getStatus() == 0) {
                            if (!sub.isUnsubscribed()) {
                                sub.onNext(resp);
                                sub.onCompleted();
                                return;
                            }
                        }
                    }
                    // Nothing is emitted once the subscriber has unsubscribed, for example after
                    // the lifecycle binding has ended the subscription.
                    if (!sub.isUnsubscribed()) {
                        sub.onError(new Exception());
                        sub.onCompleted();
                    }
                } catch (Exception e) {
                    if (!sub.isUnsubscribed()) {
                        sub.onError(e);
                        sub.onCompleted();
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).compose(this.<GetBillsResp>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<GetBillsResp>() {

            @Override
            public void onCompleted() {
                hideWaitingDialog();
            }

            @Override
            public void onError(Throwable e) {
                // Passing null to the receiver marks the request as failed. onError also hides the
                // waiting dialog itself.
                if (refresh)
                    dataReceiver.receiveRefreshData(null);
                else
                    dataReceiver.receiveLoadMoreData(null);
                hideWaitingDialog();
                Toast.makeText(getApplicationContext(), PayHistoryActivity.this.getString(R.string.neterr), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(GetBillsResp resp) {
                // pageNo is advanced before the list is checked, so even an empty page moves it
                // forward.
                pageNo++;
                List<BillDto> list = resp.getBillsDtos();
                // A missing list is treated as an empty page, so the size checks below never see
                // null.
                if (list == null) {
                    list = new ArrayList<>();
                }

                if (refresh) {
                    dataReceiver.receiveRefreshData(list);
                    // The empty view is updated only on refresh, because an empty load-more page
                    // still leaves earlier rows showing.
                    emptyView.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                } else {
                    dataReceiver.receiveLoadMoreData(list);
                }
                // A full page of exactly 10 is taken as a sign of more data. For example, 23 bills
                // load as 10, 10 and 3, and the third page stops paging. With exactly 20 bills, a
                // third request returns 0 bills before paging stops.
                if (list.size() == 10) {
                    dataReceiver.hasMore();
                } else {
                    dataReceiver.noMore();
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void showTimeDialog() {
        // The options array and the dialog are built on first use and then reused, so the
        // callback's Calendar also lives as long as the dialog.
        if (timeOptions == null) {
            timeOptions = new String[]{"时间不限", "一周", "一月", "半年", "一年内"};
        }
        if (timeDialog == null) {
            timeDialog = new MaterialDialog.Builder(this).itemsGravity(GravityEnum.CENTER)
                    .backgroundColor(Color.parseColor("#e5e5e5"))
                    .items(timeOptions)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        private Calendar calendar = Calendar.getInstance();

                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                            timeTab.setText(timeOptions[which]);
                            // The calendar is reset to now on every selection, so the offsets
                            // below do not add up across picks.
                            calendar.setTime(new Date());
                            switch (which) {
                                // "No limit" clears the start bound and refreshes at once,
                                // skipping the formatting step.
                                case 0:
                                    startTime = null;
                                    adapter.refresh();
                                    return;
                                case 1:
                                    calendar.add(Calendar.DAY_OF_YEAR, -7);
                                    break;
                                case 2:
                                    calendar.add(Calendar.MONTH, -1);
                                    break;
                                case 3:
                                    calendar.add(Calendar.MONTH, -6);
                                    break;
                                case 4:
                                    calendar.add(Calendar.YEAR, -1);
                                    break;
                            }
                            try {
                                // The start bound becomes the day reached by the offset chosen
                                // above, formatted like endTime. If formatting fails, the previous
                                // startTime is kept and the refresh still runs.
                                startTime = dateFormat.format(calendar.getTime());
                            } catch (Exception e) {
                            }
                            adapter.refresh();
                        }
                    }).build();
        }
        timeDialog.show();
    }

    private void showTypeDialog() {
        if (typeOptions == null) {
            typeOptions = new String[]{"不限", "门诊", "住院", "充值"};
        }
        if (typeDialog == null) {
            typeDialog = new MaterialDialog.Builder(this).itemsGravity(GravityEnum.CENTER)
                    .backgroundColor(Color.parseColor("#e5e5e5"))
                    .items(typeOptions)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                            // The list positions map to order types 20, 30 and 40, or to -1 for no
                            // filter. Order type 10 cannot be picked alone and appears only under
                            // "no limit".
                            typeTab.setText(typeOptions[which]);
                            switch (which) {
                                case 0:
                                    orderType = -1;
                                    break;
                                case 1:
                                    orderType = 20;
                                    break;
                                case 2:
                                    orderType = 30;
                                    break;
                                case 3:
                                    orderType = 40;
                                    break;
                            }
                            adapter.refresh();
                        }
                    }).build();
        }
        typeDialog.show();
    }

    /**
     * Views are matched by id, so a view without one of these three ids does nothing.
     */
    @OnClick({R.id.layout_previous, R.id.tab, R.id.tab2})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.layout_previous:
                finish();
                break;
            case R.id.tab:
                showTimeDialog();
                break;
            case R.id.tab2:
                showTypeDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The refresh also runs on the first start right after onCreate, and again each time the
        // screen comes back, for example from the detail screen. Each refresh restarts at page 1
        // with the current filters.
        adapter.refresh();
    }
}
