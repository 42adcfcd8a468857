/*
 * Shows the detail of one order and lets the user act on it. The order number arrives as the
 * "order_no_key" extra, and onCreate asks NMLogic for the detail. When the reply arrives, the
 * callback inflates the layout, binds the views and sets up the action bar; on success it also
 * fills every view from the response. changeState turns the order status into a status label and
 * into the left/right buttons, storing an NMConst.OrderButtonStatus value in each visible button's
 * tag; a click reads that tag back and checkButtonStatus runs the matching dialog, API call or
 * screen. Cancel, confirm receipt and a refund result each rewrite the cached response's status
 * string and call changeState again instead of reloading, while delete finishes the activity with
 * RESULT_OK.
 */
package com.telralor.emart.business.ui.order;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.telralor.emart.R;
import com.telralor.emart.business.logic.NMLogic;
import com.telralor.emart.business.logic.event.NMOrderEventArgs;
import com.telralor.emart.business.thrift.resp.GetMtOrderDetailResp;
import com.telralor.emart.business.thrift.resp.MerDto;
import com.telralor.emart.business.thrift.resp.OrderMerDto;
import com.telralor.emart.business.thrift.resp.OrderMerProsDto;
import com.telralor.emart.business.thrift.resp.OrderProDto;
import com.telralor.emart.business.ui.merchant.NMMerchantActivity;
import com.telralor.emart.framework.base.NMBaseActivity;
import com.telralor.emart.framework.component.actionbar.NMCommonActionBar;
import com.telralor.emart.framework.component.dialog.NMSimpleCustomDialog;
import com.telralor.emart.framework.configure.NMConst;
import com.telralor.emart.framework.event.NMEventArgs;
import com.telralor.emart.framework.event.NMEventId;
import com.telralor.emart.framework.event.NMEventListener;
import com.telralor.emart.framework.util.NMAlertUtil;
import com.telralor.emart.framework.util.NMListUtil;
import com.telralor.emart.framework.util.NMStringUtil;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.telralor.ui.layout.AutoScaleRelativeLayout;
import com.neusoft.niox.utils.ActionSheetUtils;

import java.util.List;

/**
 * Also serves as the item listener for the hotline action sheet, so a tapped entry comes back
 * through onItemClick with its index into phoneList.
 */
public class NMOrderDetailActivity extends NMBaseActivity implements ActionSheetUtils.MenuItemClickListener {
    private TextView orderNoTextView;
    private TextView orderStatusTextView;
    private TextView consigneeTextView;
    private TextView telephoneTextView;
    private TextView districtAddrDetailTextView;
    private TextView payWayTextView;
    private TextView invoiceTypeTextView;
    private TextView invoiceHeadTextView;
    private TextView orderDateTextView;
    private TextView payDateTextView;
    private TextView outDateTextView;
    private TextView confirmDateTextView;
    private TextView logiCompTextView;
    private TextView logiNoTextView;

    private TextView sellerTextView;
    private TextView stateTextView;
    private TextView goodsNumTextTextView;
    private TextView goodsAllPriceTextView;
    private TextView logiPriceTextView;

    private TextView leftTextView;
    private TextView rightTextView;
    private AutoScaleRelativeLayout btnContainerRelativeLayout;

    private AutoScaleLinearLayout itemButtonLinearLayout;
    private AutoScaleRelativeLayout companyContainerRelativeLayout;
    private AutoScaleLinearLayout contactServiceLinear;

    private AutoScaleLinearLayout payDeadlineLinearLayout;
    private TextView payDeadlineHourTextView;
    private TextView payDeadLineMinuteTextView;

    /**
     * Set only by a successful detail reply; onActivityResult reuses it to re-render the status
     * after a refund request, which is reachable only through a button that exists after that
     * reply.
     */
    private GetMtOrderDetailResp response;

    /**
     * Kept in a field so the same dial intent can be started from onRequestPermissionsResult once
     * CALL_PHONE is granted, after the permission dialog has interrupted onItemClick.
     */
    private Intent phoneIntent;
    /**
     * Hotline numbers split from the response when the contact area is tapped; onItemClick indexes
     * into it with the action sheet position, so it must match the items added to the menu.
     */
    private List<String> phoneList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No content view is set here; the layout is inflated only inside the detail reply
        // callback, so no view field may be touched before that reply arrives.
        getInfo();
    }

    private void getInfo() {
        Intent intent = getIntent();
        // The same extra key is used when starting the refund screen and when returning a deleted
        // order's number, so callers and this screen must agree on it.
        String orderNoString = intent.getStringExtra("order_no_key");
        callOrderDetailApi(orderNoString);
    }

    /**
     * Issues the detail request and shows the loading indicator; the listener is wrapped by
     * createUIEventListener from the base activity, and all view work happens inside it.
     */
    private void callOrderDetailApi(String orderNoString) {
        NMLogic.getInstance().callGetMtOrderDetailApi(orderNoString, createUIEventListener(new NMEventListener() {
            @Override
            public void onEvent(NMEventId eventId, NMEventArgs arg) {
                // Layout setup runs whether or not the call succeeded, so a failed load still
                // shows the screen frame and action bar, just without data.
                init();
                initActionBar();
                stopLoading();

                NMOrderEventArgs responseEventArgs = (NMOrderEventArgs) arg;

                // Success means a non-null header with status 0; only then is the response cached
                // and bound. A null header means no field is filled and no toast is shown.
                if (responseEventArgs.getRespHeader() != null && responseEventArgs.getRespHeader().getStatus() == 0) {
                    //success
                    response = responseEventArgs.getResponse();
                    setDateForViews(responseEventArgs.getResponse());
                } else {
                    if (responseEventArgs.getRespHeader() != null) {
                        NMAlertUtil.Toast(NMOrderDetailActivity.this, responseEventArgs.getRespHeader().getMsg());
                    }
                }
            }
        }));
        // Called after the request is issued; the reply callback turns the indicator off again
        // with stopLoading.
        startLoading();
    }

    /**
     * Replaces the whole content view and re-binds every field, so it must run before
     * setDateForViews or changeState touches any of them.
     */
    private void init() {
        setContentView(R.layout.activity_nmorder_detail);
        orderNoTextView = findViewById(R.id.emart_tv_detail_order_no);
        orderStatusTextView = findViewById(R.id.emart_tv_detail_order_status);
        consigneeTextView = findViewById(R.id.emart_tv_detail_order_consignee);
        telephoneTextView = findViewById(R.id.emart_tv_detail_order_telephone);
        districtAddrDetailTextView = findViewById(R.id.emart_tv_detail_order_district_addr_detail);
        payWayTextView = findViewById(R.id.emart_tv_detail_order_pay_way);
        invoiceTypeTextView = findViewById(R.id.emart_tv_detail_order_invoice_type);
        invoiceHeadTextView = findViewById(R.id.emart_tv_detail_order_invoice_head);
        orderDateTextView = findViewById(R.id.emart_tv_detail_order_date);
        payDateTextView = findViewById(R.id.emart_tv_detail_order_pay_date);
        outDateTextView = findViewById(R.id.emart_tv_detail_order_out_date);
        confirmDateTextView = findViewById(R.id.emart_tv_detail_order_confirm_date);
        logiCompTextView = findViewById(R.id.emart_tv_detail_order_logi_comp);
        logiNoTextView = findViewById(R.id.emart_tv_detail_order_logi_number);
        sellerTextView = findViewById(R.id.emart_tx_order_seller);
        stateTextView = findViewById(R.id.emart_tx_order_state);
        goodsNumTextTextView = findViewById(R.id.emart_tv_goods_num_text);
        goodsAllPriceTextView = findViewById(R.id.emart_tv_goods_all_price);
        logiPriceTextView = findViewById(R.id.emart_tv_goods_logi_price);
        itemButtonLinearLayout = findViewById(R.id.emart_ll_order_button_container);
        companyContainerRelativeLayout = findViewById(R.id.emart_rl_company_container);
        contactServiceLinear = findViewById(R.id.emart_linear_contact_service);

        // The left and right texts act as the two order action buttons; changeState decides their
        // text, visibility and tag, and the click handlers read only the tag.
        leftTextView = findViewById(R.id.emart_btn_order_detail_item_left);
        rightTextView = findViewById(R.id.emart_btn_order_detail_item_right);
        btnContainerRelativeLayout = findViewById(R.id.emart_ll_order_dtatil_button_container);

        // Pay deadline row, shown only in the not-paid state, where changeState fills the hour and
        // minute parts.
        payDeadlineLinearLayout = findViewById(R.id.emart_detail_pay_deadline);
        payDeadlineHourTextView = findViewById(R.id.emart_detail_pay_deadline_hour);
        payDeadLineMinuteTextView = findViewById(R.id.emart_detail_pay_deadline_minute);
    }

    /**
     * The back button only finishes the activity, so no result is set on that path and a caller
     * waiting for a result gets RESULT_CANCELED.
     */
    private void initActionBar() {
        NMCommonActionBar commonActionBar = findViewById(R.id.nm_action_bar);
        commonActionBar.mBackImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commonActionBar.setTitle(getResources().getString(R.string.emart_title_order_detail));
    }

    /**
     * Fills every view from a successful response and wires all click handlers; the handlers
     * capture this response object, so later status edits to it are seen by them and by
     * onActivityResult alike.
     */
    private void setDateForViews(final GetMtOrderDetailResp response) {
        orderNoTextView.setText(String.format(getString(R.string.emart_mine_detail_order_no), response.getOrderNo()));
        consigneeTextView.setText(response.getConsignee());
        telephoneTextView.setText(NMStringUtil.formatTelphone(response.getTelephone()));
        // District and address detail are joined with no separator between them.
        districtAddrDetailTextView.setText(response.getDistrict() + response.getAddrDetail());
        // A null pay way hides the row; any value present must be a decimal integer, since
        // parseInt throws on anything else and nothing here catches it.
        if (response.getPayWay() != null) {
            int payWay = Integer.parseInt(response.getPayWay());
            // Several codes share one label: both Alipay codes show the Alipay text and all three
            // WeChat codes show the WeChat text. A code matching no case leaves the text as the
            // layout had it.
            switch (payWay) {
                case NMConst.PayWay.UNION_PAY:
                    payWayTextView.setText(getString(R.string.emart_pay_way_union));
                    break;
                case NMConst.PayWay.ALI_APP_PAY:
                    payWayTextView.setText(getString(R.string.emart_pay_way_ali_pay));
                    break;
                case NMConst.PayWay.ALI_WAP_PAY:
                    //alipay wap
                    payWayTextView.setText(getString(R.string.emart_pay_way_ali_pay));
                    break;
                case NMConst.PayWay.WX_PAY_APP:
                    payWayTextView.setText(getString(R.string.emart_pay_way_wx));
                    break;
                case NMConst.PayWay.WX_PAY_NATIVE:
                    //weixin wap
                    payWayTextView.setText(getString(R.string.emart_pay_way_wx));
                    break;
                case NMConst.PayWay.WX_PAY_JSAPI:
                    //weixin wap
                    payWayTextView.setText(getString(R.string.emart_pay_way_wx));
                    break;
                case NMConst.PayWay.CCB_PAY:
                    payWayTextView.setText(getString(R.string.emart_pay_way_ccb));
                    break;
                case NMConst.PayWay.CMB_PAY:
                    payWayTextView.setText(getString(R.string.emart_pay_way_cmb));
                    break;
                case NMConst.PayWay.CPCN_PAY://CPCN
                    payWayTextView.setText(getString(R.string.emart_pay_way_cpcn));
                    break;
                case NMConst.PayWay.CCB_PAY_UNION://银联
                    payWayTextView.setText(getString(R.string.emart_pay_way_union_ccb));
                    break;
                case NMConst.PayWay.UNION_PAY5://银联5
                    payWayTextView.setText(getString(R.string.emart_pay_way_union5));

            }
        } else {
            payWayTextView.setVisibility(View.GONE);
        }

        logiCompTextView.setText(response.getLogiComp());
        // An empty or null logistics number shows the "no number" string instead of a formatted
        // one.
        if (!TextUtils.isEmpty(response.getLogiNumber())) {
            logiNoTextView.setText(String.format(getString(R.string.emart_mine_detail_order_logi_number), response.getLogiNumber()));
        } else {
            logiNoTextView.setText(getString(R.string.emart_mine_detail_order_logi_number_no));
        }

        // Type "1" inlines the invoice head into the personal label and hides the separate head
        // row; any other number shows the company label with the head on its own row. An empty
        // type leaves both rows untouched.
        if (!TextUtils.isEmpty(response.getInvoiceType())) {
            if (Integer.parseInt(response.getInvoiceType()) == 1) {
                invoiceTypeTextView.setText(String.format(getString(R.string.emart_receipt_way_detail_personal), response.getInvoiceHead()));
                invoiceHeadTextView.setVisibility(View.GONE);
            } else {
                invoiceTypeTextView.setText(getString(R.string.emart_receipt_way_detail_company));
                invoiceHeadTextView.setText(response.getInvoiceHead());
            }
        }

        orderDateTextView.setText(String.format(getString(R.string.emart_mine_detail_order_create_time), response.getOrderDate()));
        // Each timestamp row is hidden when its date is empty, so only the steps the order has
        // reached are listed.
        if (TextUtils.isEmpty(response.getPayDate())) {
            payDateTextView.setVisibility(View.GONE);
        } else {
            payDateTextView.setText(String.format(getString(R.string.emart_mine_detail_order_pay_time), response.getPayDate()));
        }
        if (TextUtils.isEmpty(response.getOutDate())) {
            outDateTextView.setVisibility(View.GONE);
        } else {
            outDateTextView.setText(String.format(getString(R.string.emart_mine_detail_order_ship_time), response.getOutDate()));
        }
        if (TextUtils.isEmpty(response.getConfirmDate())) {
            confirmDateTextView.setVisibility(View.GONE);
        } else {
            confirmDateTextView.setText(String.format(getString(R.string.emart_mine_detail_order_deal_time), response.getConfirmDate()));
        }
        // Without a merchant block, the seller name, goods list and totals keep their layout
        // defaults, and the company click and pay paths do nothing.
        OrderMerProsDto orderMerProsDto = response.getOrderMerPros();
        if (orderMerProsDto != null) {
            sellerTextView.setText(orderMerProsDto.getName());
            stateTextView.setVisibility(View.GONE);
            itemButtonLinearLayout.setVisibility(View.GONE);
            //list goods
            List<OrderProDto> orderProsDtos = orderMerProsDto.getOrderPros();
            NMMerchantItemContainer container = findViewById(R.id.emart_merchant_container);
            container.setOrderProDtos(orderProsDtos);
            // Total quantity is the sum of each line's count, not the number of lines: lines with
            // proNum 2 and 3 give 5.
            int goodsNum = 0;
            for (int i = 0; i < orderProsDtos.size(); i++) {
                OrderProDto orderProsDto = orderProsDtos.get(i);
                goodsNum += orderProsDto.getProNum();
            }
            goodsNumTextTextView.setText(String.format(getResources().getString(R.string.emart_mine_order_goods), goodsNum));
            goodsAllPriceTextView.setText(String.format(getResources().getString(R.string.emart_mine_order_goods_all_price), orderMerProsDto.getPrice()));
            logiPriceTextView.setText(String.format(getResources().getString(R.string.emart_mine_order_goods_logi), orderMerProsDto.getLogiPrice()));
        }
        // Must run before the button listeners below can be used, since it is what stores the
        // OrderButtonStatus tag they cast to int.
        changeState(response);
        // Only visible buttons can be clicked, and changeState sets a tag on each button it makes
        // visible, so the cast reads a real value.
        leftTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int state = (int) v.getTag();
                checkButtonStatus(state, response);
            }
        });
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int state = (int) v.getTag();
                checkButtonStatus(state, response);
            }
        });
        companyContainerRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a merchant block there is no merchant to open.
                if (response.getOrderMerPros() == null) {
                    return;
                }
                Intent intent = new Intent(NMOrderDetailActivity.this, NMMerchantActivity.class);
                // The merchant id goes under the MerDto MER_ID field name, the key the merchant
                // screen is given here.
                intent.putExtra(MerDto._Fields.MER_ID.getFieldName(), response.getOrderMerPros().getMerId());
                startActivity(intent);
            }
        });
        // The row is hidden based on the order's telephone, while the numbers offered come from
        // the separate service hotline field.
        if (TextUtils.isEmpty(response.getTelephone())) {
            contactServiceLinear.setVisibility(View.GONE);
        }
        contactServiceLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hotline string is split on ";", so "A;B" offers two entries; it is rebuilt
                // on each tap, so the list always matches the menu about to be shown.
                phoneList = NMListUtil.fromString(response.getServiceHotline(), ";");
                // The theme is switched before the action sheet is built so the sheet is created
                // with the ActionSheet style.
                setTheme(R.style.ActionSheet);
                ActionSheetUtils menu = new ActionSheetUtils(NMOrderDetailActivity.this);
                menu.setCancelButtonTitle(NMOrderDetailActivity.this.getString(R.string.emart_cancel));
                menu.addItems(phoneList);
                menu.setItemClickListener(NMOrderDetailActivity.this);
                menu.setCancelableOnTouchMenuOutside(true);
                // With no hotline numbers the menu is built but never shown, so onItemClick cannot
                // be reached with an empty list.
                if (phoneList != null && phoneList.size() > 0) {
                    menu.showMenu();
                }
            }
        });
    }

    /**
     * Maps the status string to the label and buttons; it is called again after local status
     * edits, so each case sets the visibility of the views it relies on.
     */
    private void changeState(GetMtOrderDetailResp response) {
        String orderStatus = response.getOrderStatus();
        int status = 0;
        // A null status throws NullPointerException and a non-numeric one NumberFormatException;
        // both fall back to ORDER_ON_PLAT, which shows its label and hides all buttons.
        try {
            status = Integer.parseInt(orderStatus);
        } catch (NumberFormatException ex) {
            status = NMConst.OrderStatus.ORDER_ON_PLAT;
        } catch (NullPointerException ex) {
            status = NMConst.OrderStatus.ORDER_ON_PLAT;
        }
        switch (status) {
            case NMConst.OrderStatus.ORDER_NOT_PAY:
                orderStatusTextView.setText(getString(R.string.emart_order_status_not_pay));
                rightTextView.setText(getString(R.string.emart_order_pay));
                rightTextView.setVisibility(View.VISIBLE);
                leftTextView.setVisibility(View.GONE);
                // The tag, not the visible text, decides what checkButtonStatus does, so text and
                // tag must be changed together.
                rightTextView.setTag(NMConst.OrderButtonStatus.ORDER_PAY);
                // Time left comes from the server's own now and invalid dates, not the device
                // clock, and is shown once without counting down.
                long deadline = response.getInvalidDate();
                long now = response.getNowDate();
                long diff = deadline - now;
                // Milliseconds are split into whole hours and leftover minutes: a difference of
                // 5,400,000 ms gives hour 1 and minute (5,400,000 - 3,600,000) / 60,000 = 30.
                long hour = diff / (60 * 60 * 1000);
                long minute = (diff - hour * (60 * 60 * 1000)) / (60 * 1000);
                payDeadlineHourTextView.setText(String.valueOf(hour));
                payDeadLineMinuteTextView.setText(String.valueOf(minute));
                payDeadlineLinearLayout.setVisibility(View.VISIBLE);
                break;
            case NMConst.OrderStatus.ORDER_ON_PAY:
                orderStatusTextView.setText(getString(R.string.emart_order_status_on_pay));
                rightTextView.setVisibility(View.GONE);
                leftTextView.setVisibility(View.GONE);
                // States with no user action hide both buttons and their container.
                btnContainerRelativeLayout.setVisibility(View.GONE);
                break;
            case NMConst.OrderStatus.ORDER_NOT_SHIP:
                orderStatusTextView.setText(getString(R.string.emart_order_status_not_ship));
                rightTextView.setText(getString(R.string.emart_order_cancel_order));
                rightTextView.setVisibility(View.VISIBLE);
                leftTextView.setVisibility(View.GONE);
                rightTextView.setTag(NMConst.OrderButtonStatus.ORDER_CANCEL);
                break;
            case NMConst.OrderStatus.ORDER_NOT_RETURN:
                orderStatusTextView.setText(getString(R.string.emart_order_status_not_return));
                rightTextView.setVisibility(View.GONE);
                leftTextView.setVisibility(View.GONE);
                btnContainerRelativeLayout.setVisibility(View.GONE);
                break;
            case NMConst.OrderStatus.ORDER_IS_CANCELED:
                orderStatusTextView.setText(getString(R.string.emart_order_status_is_canceled));
                rightTextView.setVisibility(View.VISIBLE);
                rightTextView.setText(getString(R.string.emart_delete));
                rightTextView.setTag(NMConst.OrderButtonStatus.ORDER_DELETE);
                leftTextView.setVisibility(View.GONE);
                break;
            case NMConst.OrderStatus.ORDER_IS_SHIPPED:
                orderStatusTextView.setText(getString(R.string.emart_order_status_is_shipped));
                rightTextView.setVisibility(View.VISIBLE);
                rightTextView.setText(getString(R.string.emart_order_confirm_shipped));
                leftTextView.setVisibility(View.VISIBLE);
                leftTextView.setText(getString(R.string.emart_order_apply_return));
                // Shipped is the only state with two actions: the right button confirms receipt
                // and the left one starts a return.
                rightTextView.setTag(NMConst.OrderButtonStatus.ORDER_DONE);
                leftTextView.setTag(NMConst.OrderButtonStatus.ORDER_REFUND);
                break;
            case NMConst.OrderStatus.ORDER_IS_ON_RETURN:
                orderStatusTextView.setText(getString(R.string.emart_order_status_is_on_return));
                rightTextView.setVisibility(View.GONE);
                leftTextView.setVisibility(View.GONE);
                btnContainerRelativeLayout.setVisibility(View.GONE);
                break;
            case NMConst.OrderStatus.ORDER_IS_RETUNED:
                orderStatusTextView.setText(getString(R.string.emart_order_status_is_returned));
                leftTextView.setVisibility(View.GONE);
                rightTextView.setText(getString(R.string.emart_delete));
                rightTextView.setVisibility(View.VISIBLE);
                rightTextView.setTag(NMConst.OrderButtonStatus.ORDER_DELETE);
                break;
            case NMConst.OrderStatus.ORDER_ON_PLAT:
                orderStatusTextView.setText(getString(R.string.emart_order_status_on_plat));
                rightTextView.setVisibility(View.GONE);
                leftTextView.setVisibility(View.GONE);
                btnContainerRelativeLayout.setVisibility(View.GONE);
                break;
            case NMConst.OrderStatus.ORDER_HOLD:
                orderStatusTextView.setText(getString(R.string.emart_order_status_not_hold));
                rightTextView.setText(getString(R.string.emart_order_confirm_shipped));
                leftTextView.setVisibility(View.GONE);
                rightTextView.setVisibility(View.VISIBLE);
                rightTextView.setTag(NMConst.OrderButtonStatus.ORDER_DONE);
                break;
            case NMConst.OrderStatus.ORDER_DONE:
                orderStatusTextView.setText(getString(R.string.emart_order_status_done));
                rightTextView.setVisibility(View.VISIBLE);
                rightTextView.setText(getString(R.string.emart_delete));
                rightTextView.setTag(NMConst.OrderButtonStatus.ORDER_DELETE);
                leftTextView.setVisibility(View.GONE);
                break;
            case NMConst.OrderStatus.ORDER_CLOSE:
                orderStatusTextView.setText(getString(R.string.emart_order_status_close));
                rightTextView.setVisibility(View.VISIBLE);
                rightTextView.setText(getString(R.string.emart_delete));
                rightTextView.setTag(NMConst.OrderButtonStatus.ORDER_DELETE);
                leftTextView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Runs the action stored in a button's tag. Delete, confirm and cancel first ask in a dialog
     * and call the API only on the positive button; refund and pay open another screen at once.
     */
    private void checkButtonStatus(int state, final GetMtOrderDetailResp response) {
        switch (state) {
            case NMConst.OrderButtonStatus.ORDER_DELETE:
                final NMSimpleCustomDialog dialog = new NMSimpleCustomDialog(this);
                dialog.setDialogMsg(getResources().getString(R.string.emart_tip_delete_order));
                dialog.setNegativeText(getResources().getString(R.string.emart_cancel));
                dialog.setPositiveText(getResources().getString(R.string.emart_tip_confirm));
                dialog.setOnButtonClickedListener(new NMSimpleCustomDialog.DialogButtonClickedListener() {
                    @Override
                    public void onPositiveButtonClicked() {
                        // The dialog is dismissed right after the request is issued; the result
                        // arrives later in deleteOrderDetail's callback.
                        deleteOrderDetail(response);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegativeButtonClicked() {
                        // The negative button cancels the dialog, so nothing is sent.
                        dialog.cancel();
                    }
                });
                dialog.show();
                break;
            case NMConst.OrderButtonStatus.ORDER_DONE:
                final NMSimpleCustomDialog dialog1 = new NMSimpleCustomDialog(this);
                dialog1.setDialogMsg(getResources().getString(R.string.emart_tip_confirm_order));
                dialog1.setNegativeText(getResources().getString(R.string.emart_cancel));
                dialog1.setPositiveText(getResources().getString(R.string.emart_tip_confirm));
                dialog1.setOnButtonClickedListener(new NMSimpleCustomDialog.DialogButtonClickedListener() {
                    @Override
                    public void onPositiveButtonClicked() {
                        callReceiptMtProsApi(response);
                        dialog1.dismiss();
                    }

                    @Override
                    public void onNegativeButtonClicked() {
                        dialog1.cancel();
                    }
                });
                dialog1.show();
                break;
            case NMConst.OrderButtonStatus.ORDER_REFUND:
                // Request code 1 is what onActivityResult matches to apply the return status after
                // the refund screen closes.
                Intent intent = new Intent(NMOrderDetailActivity.this, NMRefundActivity.class);
                intent.putExtra("order_no_key", response.getOrderNo());
                startActivityForResult(intent, 1);
                break;
            case NMConst.OrderButtonStatus.ORDER_CANCEL:
                final NMSimpleCustomDialog dialog2 = new NMSimpleCustomDialog(this);
                dialog2.setDialogMsg(getResources().getString(R.string.emart_tip_cancel_order));
                dialog2.setNegativeText(getResources().getString(R.string.emart_cancel));
                dialog2.setPositiveText(getResources().getString(R.string.emart_tip_confirm));
                dialog2.setOnButtonClickedListener(new NMSimpleCustomDialog.DialogButtonClickedListener() {
                    @Override
                    public void onPositiveButtonClicked() {
                        callCancelMtOrderApi(response);
                        dialog2.dismiss();
                    }

                    @Override
                    public void onNegativeButtonClicked() {
                        dialog2.cancel();
                    }
                });
                dialog2.show();
                break;
            case NMConst.OrderButtonStatus.ORDER_PAY:
                // Targets a pay activity in another application by explicit package and class
                // name, so it resolves only when that application is installed.
                Intent intent4 = new Intent();
                intent4.setClassName("com.neusoft.niox", "com.neusoft.niox.main.pay.NXPayActivity");

                // queryIntentActivities returns an empty list when nothing matches, so isInstall
                // is false and the tap does nothing.
                List<ResolveInfo> infos = getPackageManager().queryIntentActivities(intent4, 0);
                boolean isInstall = infos.size() > 0;
                // Payment also needs the merchant block, since the price and merchant numbers come
                // from it.
                if (isInstall && response.getOrderMerPros() != null) {
                    OrderMerDto dto = new OrderMerDto();
                    dto.setOrderMerNo(response.getOrderNo());
                    dto.setPrice(response.getOrderMerPros().getPrice());
                    dto.setMerchantNos(response.getOrderMerPros().getMerchantNos());
                    // The order number, the merchant block's price and merchant numbers travel as
                    // a serialized OrderMerDto, with a service type telling the pay screen the
                    // order comes from this module.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("order_mer_dto", dto);
                    bundle.putInt("srv_type", NMConst.SrvType.SRV_TYPE_EMART);
                    intent4.putExtras(bundle);
                    startActivity(intent4);
                }
                break;
        }
    }

    /**
     * On success the cached response gets a new status string and changeState picks the matching
     * NMConst.OrderStatus case. A failed reply changes nothing and shows no message.
     */
    private void callCancelMtOrderApi(final GetMtOrderDetailResp response) {
        NMLogic.getInstance().callCancelMtOrder(response.getOrderNo(), createUIEventListener(new NMEventListener() {
            @Override
            public void onEvent(NMEventId eventId, NMEventArgs arg) {
                NMOrderEventArgs responseEventArgs = (NMOrderEventArgs) arg;

                if (responseEventArgs.getRespHeader() != null && responseEventArgs.getRespHeader().getStatus() == 0) {
                    //success
                    response.setOrderStatus("104");
                    changeState(response);
                }
            }
        }));
    }

    /**
     * Confirms receipt with the loading indicator shown; on success the status is updated locally
     * and the success screen opens over this one.
     */
    private void callReceiptMtProsApi(final GetMtOrderDetailResp response) {
        NMLogic.getInstance().callReceiptMtProsApi(response.getOrderNo(), createUIEventListener(new NMEventListener() {
            @Override
            public void onEvent(NMEventId eventId, NMEventArgs arg) {
                stopLoading();
                NMOrderEventArgs responseEventArgs = (NMOrderEventArgs) arg;

                if (responseEventArgs.getRespHeader() != null && responseEventArgs.getRespHeader().getStatus() == 0) {
                    //success
                    response.setOrderStatus("111");
                    changeState(response);
                    Intent intent = new Intent(NMOrderDetailActivity.this, NMConfirmOrderSuccess.class);
                    startActivity(intent);
                } else {
                    if (responseEventArgs.getRespHeader() != null) {
                        NMAlertUtil.Toast(NMOrderDetailActivity.this, responseEventArgs.getRespHeader().getMsg());
                    }
                }
            }
        }));
        startLoading();
    }

    /**
     * Deletes the order; on success the activity ends and hands the order number back to whichever
     * activity started it for a result, and on failure it stays open with a toast.
     */
    private void deleteOrderDetail(final GetMtOrderDetailResp response) {
        NMLogic.getInstance().callDelMtOrderApi(response.getOrderNo(), createUIEventListener(new NMEventListener() {
            @Override
            public void onEvent(NMEventId eventId, NMEventArgs arg) {
                stopLoading();
                NMOrderEventArgs responseEventArgs = (NMOrderEventArgs) arg;

                if (responseEventArgs.getRespHeader() != null && responseEventArgs.getRespHeader().getStatus() == 0) {
                    //success
                    Intent intent = new Intent();
                    intent.putExtra("order_no_key", response.getOrderNo());
                    // The result is set before finish so that it is delivered with the closing
                    // activity.
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    if (responseEventArgs.getRespHeader() != null) {
                        NMAlertUtil.Toast(NMOrderDetailActivity.this, responseEventArgs.getRespHeader().getMsg());
                    }
                }
            }
        }));
        startLoading();
    }

    /**
     * Any result other than RESULT_CANCELED from the refund screen (request 1) counts as an
     * applied return; other request codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case 1:
                    //changed to apply return
                    response.setOrderStatus("107");
                    changeState(response);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(int position) {
        if (phoneList != null && phoneList.size() > 0) {
            // Dials the number at the tapped position through ACTION_CALL, which needs the
            // CALL_PHONE runtime permission.
            Uri data = Uri.parse("tel:" + phoneList.get(position));
            phoneIntent = new Intent(Intent.ACTION_CALL, data);
            // Without the permission the intent is parked in phoneIntent and a request is made;
            // the call then starts in onRequestPermissionsResult if the user grants it.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.CALL_PHONE
                }, 1);
            } else {
                startActivity(phoneIntent);
            }
        }
    }

    /**
     * Request code 1 here is the CALL_PHONE request from onItemClick, separate from request code 1
     * used for activity results.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // an interrupted request delivers empty results
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Starts the intent stored by the latest onItemClick.
                    startActivity(phoneIntent);
                } else {
                    // A denial, or an interrupted request with empty results, only shows a toast;
                    // the user must tap a number again to retry.
                    NMAlertUtil.Toast(this, getString(R.string.toast_no_call_phone_permission));
                }
                break;
        }
    }
}
