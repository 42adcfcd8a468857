/*
 * Shows the user's merchant orders as a paged, pull-to-refresh list filtered by a tab group, and
 * lets the user act on each order from its row. callGetUserOrderList sends the shared page object
 * to the logic singleton. Its callback either replaces or extends orderMerDtos, depending on the
 * returned page number, and hands that list to the adapter by reference. Each row's buttons carry
 * an operation tag that checkButtonStatus turns into a confirm dialog, the refund screen or an
 * external pay screen. Confirmed delete, cancel and receipt calls either reload from a fresh page
 * or patch the row's status string in place, and detail and refund screens report back through
 * onActivityResult.
 */
package com.telralor.emart.business.ui.order;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.telralor.emart.R;
import com.telralor.emart.business.logic.NMLogic;
import com.telralor.emart.business.logic.event.NMOrderEventArgs;
import com.dorvoria.mall.tf.base.Page;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.emart.business.thrift.resp.MerDto;
import com.telralor.emart.business.thrift.resp.OrderMerDto;
import com.telralor.emart.business.thrift.resp.OrderProDto;
import com.telralor.emart.business.ui.commodity.adapter.NMEmptyViewHolder;
import com.telralor.emart.business.ui.home.NMHomeActivity;
import com.telralor.emart.business.ui.merchant.NMMerchantActivity;
import com.telralor.emart.framework.base.NMBaseActivity;
import com.telralor.emart.framework.component.actionbar.NMCommonActionBar;
import com.telralor.emart.framework.component.dialog.NMSimpleCustomDialog;
import com.telralor.emart.framework.component.recyclerview.decoration.NMRecyclerViewItemDecoration;
import com.telralor.emart.framework.configure.NMConst;
import com.telralor.emart.framework.event.NMEventArgs;
import com.telralor.emart.framework.event.NMEventId;
import com.telralor.emart.framework.event.NMEventListener;
import com.telralor.emart.framework.util.NMAlertUtil;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.telralor.ui.layout.AutoScaleRelativeLayout;
import com.neusoft.niox.ui.widget.NXSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class NMMyOrderListActivity extends NMBaseActivity {

    /**
     * Used as request codes for startActivityForResult. onActivityResult switches on them: 0 means
     * a return from order detail, which reloads the list, and 1 means a return from refund, which
     * patches one row.
     */
    public static final int RESPONSE_CODE_DETAIL = 0, RESPONSE_CODE_REFUND = 1;

    /**
     * Its isRefreshing state decides whether a request also shows the loading dialog. The
     * order-list callback always ends the refresh spinner.
     */
    private NXSwipeRefreshLayout swipeRefreshLayout;
    /**
     * After the first non-empty response, this field holds the response list itself, and
     * setAddressDtoList gives the adapter that same object. From then on, clear() and addAll()
     * here change what the adapter shows. An empty first page hands the adapter a separate new
     * list instead.
     */
    private List<OrderMerDto> orderMerDtos = new ArrayList<OrderMerDto>();
    private OrderRecyclerViewAdapter orderRecyclerViewAdapter;
    /**
     * Sent with every list request. On a non-empty response it is replaced by the server's page,
     * whose pageNo and total drive appending and infinite scroll. Each full reload assigns a new
     * Page.
     */
    private Page page = new Page();
    private int searchType = NMConst.OrderSearchType.ORDER_SEARCH_TYPE_ALL;
    /**
     * Taken from the "pay_to_list_key" extra in onCreate and onNewIntent. When true, both the
     * action-bar back button and the hardware back key open the home screen instead of finishing.
     */
    private boolean isFromPay = false;

    /*************************************************************************************************
     * API
     */
    private void callGetUserOrderList(int searchType) {
        // Sends the current page and filter. The callback is the only place the list data changes,
        // and it decides between append and replace by the pageNo the server sends back.
        NMLogic.getInstance().callGetUserOrderListApi(searchType, page, createUIEventListener(new NMEventListener() {
            @Override
            public void onEvent(NMEventId eventId, NMEventArgs e) {
                // Both loading indicators are stopped before any branch, so failures and empty
                // results also clear the spinner and the dialog.
                stopLoading();
                swipeRefreshLayout.setRefreshing(false);
                NMOrderEventArgs event = (NMOrderEventArgs) e;
                RespHeader respHeader = event.getRespHeader();
                // Only a non-null header with a non-zero status counts as a failure. A null header
                // falls through and is handled as a normal response.
                if (respHeader != null && respHeader.getStatus() != 0) {
                    // A failed later page steps the page number back so the same page is asked for again.
                    if (page.getPageNo() > 1) {
                        page.setPageNo(page.getPageNo() - 1);
                    }
                    NMAlertUtil.Toast(NMMyOrderListActivity.this, respHeader.getMsg());
                    return;
                }
                // This local list shadows the field, so the field is reached through
                // NMMyOrderListActivity.this.
                List<OrderMerDto> orderMerDtos = event.getOrderMerDtos();
                // Example: with total 25, page 1 returns 10 orders and replaces the list. Page 2
                // returns 10 more, which are appended for 20 rows.
                if (orderMerDtos != null && orderMerDtos.size() > 0) {
                    page = event.getPage();
                    if (page.getPageNo() > 1) {
                        NMMyOrderListActivity.this.orderMerDtos.addAll(orderMerDtos);
                    } else {
                        NMMyOrderListActivity.this.orderMerDtos = orderMerDtos;
                    }
                    orderRecyclerViewAdapter.setAddressDtoList(NMMyOrderListActivity.this.orderMerDtos);
                } else if (page.getPageNo() > 1) {
                    NMAlertUtil.Toast(NMMyOrderListActivity.this, getString(R.string.toast_no_more_order));
                    return;
                } else {
                    // An empty first page gives the adapter an empty list, and getItemCount then
                    // reports one placeholder row.
                    orderRecyclerViewAdapter.setAddressDtoList(new ArrayList<OrderMerDto>());
                }
                orderRecyclerViewAdapter.notifyDataSetChanged();
            }
        }));
        // Runs right after the request is issued. A pull-to-refresh already shows its own spinner,
        // so the dialog appears only for tab changes, first load, paging and reloads.
        if (!swipeRefreshLayout.isRefreshing()) {
            startLoading(getString(R.string.emart_search_in), false);
        }
    }

    /**
     * On success, rather than removing the row locally, the list is reloaded with a new Page under
     * the current filter. On failure with a header, the server message is toasted; with no header,
     * only the loader stops.
     */
    private void callDeleteMtOrderApi(final OrderMerDto orderMerDto) {
        NMLogic.getInstance().callDelMtOrderApi(orderMerDto.getOrderMerNo(), createUIEventListener(new NMEventListener() {
            @Override
            public void onEvent(NMEventId eventId, NMEventArgs e) {
                stopLoading();
                NMOrderEventArgs event = (NMOrderEventArgs) e;
                if (event.getRespHeader() != null && event.getRespHeader().getStatus() == 0) {
                    page = new Page();
                    callGetUserOrderList(searchType);
                } else if (event.getRespHeader() != null) {
                    NMAlertUtil.Toast(NMMyOrderListActivity.this, event.getRespHeader().getMsg());
                }
            }
        }));
        startLoading();
    }

    /**
     * On success, the row's status string becomes "104" and the list is redrawn without a server
     * reload, so onBindViewHolder picks its label and buttons from that value.
     */
    private void callCancelMtOrderApi(final OrderMerDto orderMerDto) {
        NMLogic.getInstance().callCancelMtOrder(orderMerDto.getOrderMerNo(), createUIEventListener(new NMEventListener() {
            @Override
            public void onEvent(NMEventId eventId, NMEventArgs e) {
                stopLoading();
                NMOrderEventArgs event = (NMOrderEventArgs) e;
                if (event.getRespHeader() != null && event.getRespHeader().getStatus() == 0) {
                    orderMerDto.setOrderStatus("104");
                    orderRecyclerViewAdapter.notifyDataSetChanged();
                } else if (event.getRespHeader() != null) {
                    NMAlertUtil.Toast(NMMyOrderListActivity.this, event.getRespHeader().getMsg());
                }
            }
        }));
        startLoading();
    }

    /**
     * On success, the row's status is set to "111" and redrawn in place, then
     * NMConfirmOrderSuccess is opened on top of this list.
     */
    private void callReceiptMtProsApi(final OrderMerDto orderMerDto) {
        NMLogic.getInstance().callReceiptMtProsApi(orderMerDto.getOrderMerNo(), createUIEventListener(new NMEventListener() {
            @Override
            public void onEvent(NMEventId eventId, NMEventArgs e) {
                stopLoading();
                NMOrderEventArgs event = (NMOrderEventArgs) e;
                if (event.getRespHeader() != null && event.getRespHeader().getStatus() == 0) {
                    orderMerDto.setOrderStatus("111");
                    orderRecyclerViewAdapter.notifyDataSetChanged();
                    Intent intent=new Intent(NMMyOrderListActivity.this,NMConfirmOrderSuccess.class);
                    startActivity(intent);
                } else if (event.getRespHeader() != null) {
                    NMAlertUtil.Toast(NMMyOrderListActivity.this, event.getRespHeader().getMsg());
                }
            }
        }));
        startLoading();
    }

    /**
     * *********************************************************************************************
     * Other Methods
     */

    private void initActionBar() {
        // The back button follows the same isFromPay rule as onKeyDown.
        NMCommonActionBar commonActionBar = (NMCommonActionBar) findViewById(R.id.nm_action_bar);
        commonActionBar.mBackImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFromPay) {
                    Intent intent = new Intent(NMMyOrderListActivity.this, NMHomeActivity.class);
                    startActivity(intent);
                } else {
                    finish();
                }
            }
        });
        commonActionBar.setTitle(getResources().getString(R.string.emart_mine_order));
    }

    /*************************************************************************************************
     * System Event
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code other than RESULT_CANCELED counts here, so a detail or refund screen must
        // set one to trigger a refresh. data is read without a null check.
        if (resultCode != RESULT_CANCELED) {
            // The order number is only used by the refund case. count is taken once, before the
            // loop walks the loaded orders.
            String orderNo = data.getStringExtra("order_no_key");
            int count = orderMerDtos.size();
            switch (requestCode) {
                case RESPONSE_CODE_DETAIL:
                    // A return from detail reloads from a new Page under the current filter,
                    // discarding appended pages.
                    page = new Page();
                    callGetUserOrderList(searchType);
                    break;
                case RESPONSE_CODE_REFUND:
                    // Only loaded orders are searched. The first one whose order number equals the
                    // returned one gets status "107" and is redrawn. The early return skips the
                    // super.onActivityResult call below. If nothing matches, the switch just ends.
                    for (int i = 0; i < count; i++) {
                        OrderMerDto orderMerDto = orderMerDtos.get(i);
                        if (orderMerDto.getOrderMerNo().equals(orderNo)) {
                            orderMerDto.setOrderStatus("107");
                            orderRecyclerViewAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emart_order_list);
        initActionBar();

        // Read before the first load, so the back behaviour is known as soon as the screen is
        // shown.
        isFromPay = getIntent().getBooleanExtra("pay_to_list_key", false);

        // The adapter must exist before callGetUserOrderList runs, because the callback calls
        // setAddressDtoList and notifyDataSetChanged on it.
        orderRecyclerViewAdapter = new OrderRecyclerViewAdapter();
        RecyclerView orderListRecyclerView = (RecyclerView) findViewById(R.id.emart_order_list_recyclerView);
        orderListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        orderListRecyclerView.setHasFixedSize(true);
        // Adds a margin_20px vertical gap between rows.
        orderListRecyclerView.addItemDecoration(new NMRecyclerViewItemDecoration(this, R.dimen.margin_20px, NMRecyclerViewItemDecoration.DIRECTION_VERTICAL));
        orderListRecyclerView.setAdapter(orderRecyclerViewAdapter);

        swipeRefreshLayout = (NXSwipeRefreshLayout) findViewById(R.id.emart_order_list_container);
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.main_bottom_bar_group);
        RadioButton radioButton = (RadioButton) findViewById(R.id.emart_tab_bar_all);
        // The "all" tab is checked before the change listener is attached, so this does not fire
        // onCheckedChanged and no second load is started.
        radioButton.setChecked(true);

        // The first load passes the literal 0 rather than the searchType field.
        callGetUserOrderList(0);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Resets paging and empties the shared list at once, so the previous tab's rows
                // disappear before the new response arrives.
                page = new Page();
                orderMerDtos.clear();
                orderRecyclerViewAdapter.notifyDataSetChanged();
                // A checkedId that matches none of the three tabs keeps the previous searchType
                // and reloads it.
                if (checkedId == R.id.emart_tab_bar_all) {
                    searchType = NMConst.OrderSearchType.ORDER_SEARCH_TYPE_ALL;
                } else if (checkedId == R.id.emart_tab_bar_not_pay) {
                    searchType = NMConst.OrderSearchType.ORDER_SEARCH_TYPE_NOT_PAY;
                } else if (checkedId == R.id.emart_tab_bar_on) {
                    searchType = NMConst.OrderSearchType.ORDER_SEARCH_TYPE_ON;
                }
                callGetUserOrderList(searchType);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new NXSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onStart() {
                // Pull-to-refresh starts over from a new Page. isRefreshing is true here, so no
                // extra loading dialog is shown.
                page = new Page();
                callGetUserOrderList(searchType);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press event is handled, not auto-repeats, and it is consumed by returning
        // true. When isFromPay is set, home is started without finishing this activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (isFromPay) {
                Intent intent = new Intent(this, NMHomeActivity.class);
                startActivity(intent);
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When an existing instance receives a new intent, the flag is refreshed from it, so the
        // back behaviour follows the latest caller.
        isFromPay = intent.getBooleanExtra("pay_to_list_key", false);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page span that onResume starts, keeping the two calls paired.
        MobclickAgent.onPageEnd(getString(R.string.NMUMAnalytic_MyOrderPage));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getString(R.string.NMUMAnalytic_MyOrderPage));
    }

    /*************************************************************************************************
     * inner class
     */
    private class OrderRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * View types: ITEM_EMPTY is used only for position 0 when there are no orders, and every
         * other position is ITEM_DATA.
         */
        private final static int ITEM_DATA = 0;
        private final static int ITEM_EMPTY = 1;
        /**
         * Starts as the adapter's own empty list until setAddressDtoList stores the activity's
         * list.
         */
        private List<OrderMerDto> orderMerDtos = new ArrayList<OrderMerDto>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == ITEM_EMPTY) {
                // Inflated with no parent, so the layout params are set by hand to MATCH_PARENT on
                // both axes, letting the placeholder fill the list.
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_em_blank, null);
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
                itemView.setLayoutParams(layoutParams);
                return new NMEmptyViewHolder(itemView);
            } else {
                // Inflated against the parent with attachToRoot false, so the row's XML layout
                // params apply and the RecyclerView attaches the view itself.
                View itemView = LayoutInflater.from(NMMyOrderListActivity.this).inflate(R.layout.item_emart_order_list, parent, false);
                return new OrderViewHolder(itemView);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            if (getItemViewType(position) == ITEM_DATA) {
                OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
                final OrderMerDto orderMerDto = getAddressDtoList().get(position);
                orderViewHolder.sellerTextView.setText(orderMerDto.getName());
                // Holders are recycled, so both buttons are hidden first. Each status case then
                // shows and tags only the buttons it needs.
                orderViewHolder.rightTextView.setVisibility(View.GONE);
                orderViewHolder.leftTextView.setVisibility(View.GONE);
                // Item count is the sum of getProNum over all products. Example: quantities 1 and
                // 3 display 4. The text and product views are set only when the order has
                // products.
                int number = 0;
                if (orderMerDto.getOrderProsSize() != 0) {
                    List<OrderProDto> orderProDtos = orderMerDto.getOrderPros();
                    orderViewHolder.merchantItemContainer.setOrderProDtos(orderProDtos);
                    for (int i = 0; i < orderProDtos.size(); i++) {
                        number += orderProDtos.get(i).getProNum();
                    }
                    orderViewHolder.goodsNumTextTextView.setText(String.format(getResources().getString(R.string.emart_mine_order_goods), number));
                }
                orderViewHolder.goodsAllPriceTextView.setText(String.format(getResources().getString(R.string.emart_mine_order_goods_all_price), orderMerDto.getPrice()));
                orderViewHolder.logiPriceTextView.setText(String.format(getResources().getString(R.string.emart_mine_order_goods_logi), orderMerDto.getLogiPrice()));
                // The contact-service area is always hidden. The button bar is shown again here
                // because some statuses hide it.
                orderViewHolder.contactServiceLinearLayout.setVisibility(View.GONE);
                orderViewHolder.btnContainerRelativeLayout.setVisibility(View.VISIBLE);

                // If the status string is null or not an integer, ORDER_ON_PLAT is used, which
                // shows its label and hides the whole button bar.
                int status = NMConst.OrderStatus.ORDER_ON_PLAT;

                try {
                    status = Integer.parseInt(orderMerDto.getOrderStatus());
                } catch (NumberFormatException e) {
                    // keep the default status
                } catch (NullPointerException e) {
                    // keep the default status
                }
                // button tags: 0 delete, 1 confirm shipped, 2 apply refund, 3 cancel, 4 jump to pay
                switch (status) {
                    case NMConst.OrderStatus.ORDER_NOT_PAY:
                        orderViewHolder.stateTextView.setText(getString(R.string.emart_order_status_not_pay));
                        orderViewHolder.rightTextView.setText(getString(R.string.emart_order_pay));
                        orderViewHolder.rightTextView.setVisibility(View.VISIBLE);
                        orderViewHolder.leftTextView.setVisibility(View.GONE);
                        orderViewHolder.rightTextView.setTag(NMConst.OrderButtonStatus.ORDER_PAY);
                        break;
                    case NMConst.OrderStatus.ORDER_ON_PAY:
                        orderViewHolder.stateTextView.setText(getString(R.string.emart_order_status_on_pay));
                        orderViewHolder.rightTextView.setVisibility(View.GONE);
                        orderViewHolder.leftTextView.setVisibility(View.GONE);
                        orderViewHolder.btnContainerRelativeLayout.setVisibility(View.GONE);
                        break;
                    case NMConst.OrderStatus.ORDER_HOLD:
                        orderViewHolder.stateTextView.setText(getString(R.string.emart_order_status_not_hold));
                        orderViewHolder.rightTextView.setText(getString(R.string.emart_order_confirm_shipped));
                        orderViewHolder.leftTextView.setVisibility(View.GONE);
                        orderViewHolder.rightTextView.setVisibility(View.VISIBLE);
                        orderViewHolder.rightTextView.setTag(NMConst.OrderButtonStatus.ORDER_DONE);
                        break;
                    case NMConst.OrderStatus.ORDER_ON_PLAT:
                        orderViewHolder.stateTextView.setText(getString(R.string.emart_order_status_on_plat));
                        orderViewHolder.rightTextView.setVisibility(View.GONE);
                        orderViewHolder.leftTextView.setVisibility(View.GONE);
                        orderViewHolder.btnContainerRelativeLayout.setVisibility(View.GONE);
                        break;
                    case NMConst.OrderStatus.ORDER_NOT_SHIP:
                        orderViewHolder.stateTextView.setText(getString(R.string.emart_order_status_not_ship));
                        orderViewHolder.rightTextView.setText(getString(R.string.emart_order_cancel_order));
                        orderViewHolder.rightTextView.setVisibility(View.VISIBLE);
                        orderViewHolder.leftTextView.setVisibility(View.GONE);
                        orderViewHolder.rightTextView.setTag(NMConst.OrderButtonStatus.ORDER_CANCEL);
                        break;
                    case NMConst.OrderStatus.ORDER_NOT_RETURN:
                        orderViewHolder.stateTextView.setText(getString(R.string.emart_order_status_not_return));
                        orderViewHolder.rightTextView.setVisibility(View.GONE);
                        orderViewHolder.leftTextView.setVisibility(View.GONE);
                        orderViewHolder.btnContainerRelativeLayout.setVisibility(View.GONE);
                        break;
                    case NMConst.OrderStatus.ORDER_IS_ON_RETURN:
                        orderViewHolder.stateTextView.setText(getString(R.string.emart_order_status_is_on_return));
                        orderViewHolder.rightTextView.setVisibility(View.GONE);
                        orderViewHolder.leftTextView.setVisibility(View.GONE);
                        orderViewHolder.btnContainerRelativeLayout.setVisibility(View.GONE);
                        break;
                    case NMConst.OrderStatus.ORDER_IS_RETUNED:
                        orderViewHolder.stateTextView.setText(getString(R.string.emart_order_status_is_returned));
                        orderViewHolder.leftTextView.setVisibility(View.GONE);
                        orderViewHolder.rightTextView.setText(getString(R.string.emart_delete));
                        orderViewHolder.rightTextView.setVisibility(View.VISIBLE);
                        orderViewHolder.rightTextView.setTag(NMConst.OrderButtonStatus.ORDER_DELETE);
                        break;
                    // The only status that shows both buttons: the right one confirms receipt
                    // (ORDER_DONE) and the left one opens a refund (ORDER_REFUND).
                    case NMConst.OrderStatus.ORDER_IS_SHIPPED:
                        orderViewHolder.stateTextView.setText(getString(R.string.emart_order_status_is_shipped));
                        orderViewHolder.rightTextView.setText(getString(R.string.emart_order_confirm_shipped));
                        orderViewHolder.leftTextView.setText(getString(R.string.emart_order_apply_return));
                        orderViewHolder.rightTextView.setVisibility(View.VISIBLE);
                        orderViewHolder.leftTextView.setVisibility(View.VISIBLE);
                        orderViewHolder.rightTextView.setTag(NMConst.OrderButtonStatus.ORDER_DONE);
                        orderViewHolder.leftTextView.setTag(NMConst.OrderButtonStatus.ORDER_REFUND);
                        break;
                    case NMConst.OrderStatus.ORDER_DONE:
                        orderViewHolder.stateTextView.setText(getString(R.string.emart_order_status_done));
                        orderViewHolder.rightTextView.setText(getString(R.string.emart_delete));
                        orderViewHolder.leftTextView.setVisibility(View.GONE);
                        orderViewHolder.rightTextView.setVisibility(View.VISIBLE);
                        orderViewHolder.rightTextView.setTag(NMConst.OrderButtonStatus.ORDER_DELETE);
                        break;
                    case NMConst.OrderStatus.ORDER_IS_CANCELED:
                        orderViewHolder.stateTextView.setText(getString(R.string.emart_order_status_is_canceled));
                        orderViewHolder.rightTextView.setText(getString(R.string.emart_delete));
                        orderViewHolder.leftTextView.setVisibility(View.GONE);
                        orderViewHolder.rightTextView.setVisibility(View.VISIBLE);
                        orderViewHolder.rightTextView.setTag(NMConst.OrderButtonStatus.ORDER_DELETE);
                        break;
                    case NMConst.OrderStatus.ORDER_CLOSE:
                        orderViewHolder.stateTextView.setText(getString(R.string.emart_order_status_close));
                        orderViewHolder.rightTextView.setText(getString(R.string.emart_delete));
                        orderViewHolder.leftTextView.setVisibility(View.GONE);
                        orderViewHolder.rightTextView.setVisibility(View.VISIBLE);
                        orderViewHolder.rightTextView.setTag(NMConst.OrderButtonStatus.ORDER_DELETE);
                        break;
                }
                // The merchant header opens the merchant screen, keyed by MerDto's MER_ID field
                // name.
                orderViewHolder.companyContainerRelativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(NMMyOrderListActivity.this, NMMerchantActivity.class);
                        intent.putExtra(MerDto._Fields.MER_ID.getFieldName(), orderMerDto.getMerId());
                        startActivity(intent);
                    }
                });
                // The product area opens order detail for result with RESPONSE_CODE_DETAIL, so
                // coming back with a non-cancel result reloads the list.
                orderViewHolder.merchantItemContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(NMMyOrderListActivity.this, NMOrderDetailActivity.class);
                        intent.putExtra("order_no_key", orderMerDto.getOrderMerNo());
                        startActivityForResult(intent, RESPONSE_CODE_DETAIL);
                    }
                });
                orderViewHolder.leftTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag is read at click time, so the action is whatever the status
                        // switch stored on this button during the latest bind. The (int) cast
                        // unboxes the stored Integer.
                        int operationType = (int) v.getTag();
                        checkButtonStatus(operationType, orderMerDto);
                    }
                });
                orderViewHolder.rightTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int operationType = (int) v.getTag();
                        checkButtonStatus(operationType, orderMerDto);
                    }
                });
                // Infinite scroll: binding the second-to-last row fetches the next page while the
                // server total exceeds the loaded count. Example: total 25 with 20 loaded, binding
                // position 18 moves to the next pageNo and requests it. With 25 loaded, no request
                // is made.
                if (position == getItemCount() - 2) {
                    if (page.getTotal() > getItemCount()) {
                        page.setPageNo(page.getPageNo() + 1);
                        callGetUserOrderList(searchType);
                    }

                }
            } else {
                // The placeholder row shows the "no order" text.
                NMEmptyViewHolder nmEmptyViewHolder = (NMEmptyViewHolder) holder;
                nmEmptyViewHolder.bindData(getString(R.string.text_no_order));
            }
        }

        /**
         * Delete, cancel and confirm-receipt each build the same two-button dialog, where positive
         * runs the matching API and dismisses, and negative cancels. Refund and pay act at once
         * and return before any dialog is shown. Any other tag does nothing.
         */
        private void checkButtonStatus(int operationType, final OrderMerDto orderMerDto) {
            NMSimpleCustomDialog.DialogButtonClickedListener dialogButtonClickedListener = null;
            final NMSimpleCustomDialog dialog = new NMSimpleCustomDialog(NMMyOrderListActivity.this);
            switch (operationType) {
                case NMConst.OrderButtonStatus.ORDER_DELETE:
                    dialog.setDialogMsg(getResources().getString(R.string.emart_tip_delete_order));
                    dialog.setNegativeText(getResources().getString(R.string.emart_cancel));
                    dialog.setPositiveText(getResources().getString(R.string.emart_tip_confirm));
                    dialogButtonClickedListener = new NMSimpleCustomDialog.DialogButtonClickedListener() {
                        @Override
                        public void onPositiveButtonClicked() {
                            callDeleteMtOrderApi(orderMerDto);
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegativeButtonClicked() {
                            dialog.cancel();
                        }
                    };
                    break;
                case NMConst.OrderButtonStatus.ORDER_CANCEL:
                    dialog.setDialogMsg(getResources().getString(R.string.emart_tip_cancel_order));
                    dialog.setNegativeText(getResources().getString(R.string.emart_cancel));
                    dialog.setPositiveText(getResources().getString(R.string.emart_tip_confirm));
                    dialogButtonClickedListener = new NMSimpleCustomDialog.DialogButtonClickedListener() {
                        @Override
                        public void onPositiveButtonClicked() {
                            callCancelMtOrderApi(orderMerDto);
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegativeButtonClicked() {
                            dialog.cancel();
                        }
                    };
                    break;
                case NMConst.OrderButtonStatus.ORDER_DONE:
                    dialog.setDialogMsg(getResources().getString(R.string.emart_tip_confirm_order));
                    dialog.setNegativeText(getResources().getString(R.string.emart_cancel));
                    dialog.setPositiveText(getResources().getString(R.string.emart_tip_confirm));
                    dialogButtonClickedListener = new NMSimpleCustomDialog.DialogButtonClickedListener() {
                        @Override
                        public void onPositiveButtonClicked() {
                            callReceiptMtProsApi(orderMerDto);
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegativeButtonClicked() {
                            dialog.cancel();
                        }
                    };
                    break;
                case NMConst.OrderButtonStatus.ORDER_REFUND:
                    Intent intent = new Intent(NMMyOrderListActivity.this, NMRefundActivity.class);
                    intent.putExtra("order_no_key", orderMerDto.getOrderMerNo());
                    // Starts the refund screen for result with RESPONSE_CODE_REFUND, so
                    // onActivityResult can mark this order's row.
                    startActivityForResult(intent, RESPONSE_CODE_REFUND);
                    return;
                case NMConst.OrderButtonStatus.ORDER_PAY:
                    Intent jumpToPayIntent = new Intent();
                    // Targets a pay activity in another package by explicit class name.
                    // queryIntentActivities confirms it can be resolved before launching, and when
                    // it cannot, the click does nothing.
                    jumpToPayIntent.setClassName("com.neusoft.niox", "com.neusoft.niox.main.pay.NXPayActivity");
                    List<ResolveInfo> resolveInfos = getPackageManager().queryIntentActivities(jumpToPayIntent, 0);
                    if (resolveInfos.size() > 0) {
                        Bundle bundleExtras = new Bundle();
                        // Passes the whole order as a Serializable and marks the service type as
                        // the e-mart one.
                        bundleExtras.putSerializable("order_mer_dto", orderMerDto);
                        bundleExtras.putInt("srv_type", NMConst.SrvType.SRV_TYPE_EMART);
                        jumpToPayIntent.putExtras(bundleExtras);
                        startActivity(jumpToPayIntent);
                    }
                    return;
                default:
                    return;
            }
            // Reached only by the three dialog cases, so the listener is never null here.
            dialog.setOnButtonClickedListener(dialogButtonClickedListener);
            dialog.show();
        }

        @Override
        public int getItemCount() {
            // An empty list still reports one item to host the placeholder. Example: 0 orders
            // gives 1 and 3 orders give 3.
            return getAddressDtoList().size() == 0 ? 1 : getAddressDtoList().size();
        }

        @Override
        public int getItemViewType(int position) {
            // The empty type appears only when the list is empty, so any non-empty list renders
            // every position as a data row.
            if (getAddressDtoList().size() == 0 && position == 0) {
                return ITEM_EMPTY;
            } else {
                return ITEM_DATA;
            }
        }

        List<OrderMerDto> getAddressDtoList() {
            return orderMerDtos;
        }

        /**
         * Stores the given reference without copying, so later changes to that list reach the
         * adapter once notifyDataSetChanged is called.
         */
        void setAddressDtoList(List<OrderMerDto> addressDtoList) {
            this.orderMerDtos = addressDtoList;
        }

        /**
         * Looks up every row view once when the holder is created, so onBindViewHolder only fills
         * and toggles them.
         */
        class OrderViewHolder extends RecyclerView.ViewHolder {
            private TextView sellerTextView;
            private TextView stateTextView;
            private TextView goodsNumTextTextView;
            private TextView goodsAllPriceTextView;
            private TextView logiPriceTextView;
            private AutoScaleLinearLayout contactServiceLinearLayout;
            private TextView leftTextView;
            private TextView rightTextView;
            private AutoScaleRelativeLayout companyContainerRelativeLayout;
            private AutoScaleLinearLayout btnContainerRelativeLayout;
            /**
             * Receives the order's product list for display and also takes the click that opens
             * order detail.
             */
            private NMMerchantItemContainer merchantItemContainer;

            OrderViewHolder(View itemView) {
                super(itemView);
                sellerTextView = (TextView) itemView.findViewById(R.id.emart_tx_order_seller);
                stateTextView = (TextView) itemView.findViewById(R.id.emart_tx_order_state);
                goodsNumTextTextView = (TextView) itemView.findViewById(R.id.emart_tv_goods_num_text);
                goodsAllPriceTextView = (TextView) itemView.findViewById(R.id.emart_tv_goods_all_price);
                logiPriceTextView = (TextView) itemView.findViewById(R.id.emart_tv_goods_logi_price);
                contactServiceLinearLayout = (AutoScaleLinearLayout) itemView.findViewById(R.id.emart_linear_contact_service);
                leftTextView = (TextView) itemView.findViewById(R.id.emart_btn_order_item_left);
                rightTextView = (TextView) itemView.findViewById(R.id.emart_btn_order_item_right);
                companyContainerRelativeLayout = (AutoScaleRelativeLayout) itemView.findViewById(R.id.emart_rl_company_container);
                btnContainerRelativeLayout = (AutoScaleLinearLayout) itemView.findViewById(R.id.emart_ll_order_button_container);
                merchantItemContainer = (NMMerchantItemContainer) itemView.findViewById(R.id.emart_merchant_container);
            }
        }
    }


}
