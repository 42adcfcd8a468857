/*
 * Shows the order-confirmation screen for the cart items passed in the launching intent, lists
 * them by merchant with per-merchant and grand totals, loads a shipping address and submits the
 * order. onCreate builds the merchant and product rows from cartPros, and calculateMerAmount adds
 * each merchant's total into allAmount, so the grand total can only be written after
 * initProsContainer has run. The address first comes from getShipAddress, which takes the first
 * entry of the returned list. The user can replace it through the address screen, which reports
 * back through onActivityResult, and initAddress and showNoDefaultAddressLayout keep the address
 * views in step with the address field. commitOrder checks the address and receipt name, sends the
 * product list built by createOrder, and on success opens an external pay activity when one is
 * installed.
 */
package com.telralor.emart.business.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import com.telralor.emart.R;
import com.telralor.emart.business.logic.NMLogic;
import com.telralor.emart.business.logic.event.NMOrderArgs;
import com.telralor.emart.business.logic.event.NMShipAddEventArgs;
import com.dorvoria.mall.tf.base.Page;
import com.telralor.emart.business.thrift.req.OrderProsDto;
import com.telralor.emart.business.thrift.resp.AddressDto;
import com.telralor.emart.business.thrift.resp.CartProDto;
import com.telralor.emart.business.thrift.resp.OrderMerDto;
import com.telralor.emart.business.thrift.resp.ProDto;
import com.telralor.emart.business.thrift.resp.ProInfoDto;
import com.telralor.emart.business.ui.address.NMAddressOperationActivity;
import com.telralor.emart.framework.base.NMBaseActivity;
import com.telralor.emart.framework.component.actionbar.NMCommonActionBar;
import com.telralor.emart.framework.configure.NMConst;
import com.telralor.emart.framework.event.NMEventArgs;
import com.telralor.emart.framework.event.NMEventId;
import com.telralor.emart.framework.event.NMEventListener;
import com.telralor.emart.framework.util.NMAlertUtil;
import com.telralor.emart.framework.util.NMStringUtil;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class NMConfirmOrderActivity extends NMBaseActivity {

    /**
     * Created in onCreate and used only by initAddress, which posts the scroll-to-top through it
     * so the scroll runs later on the main thread instead of inside the current call.
     */
    private Handler handler;

    private RelativeLayout addressLayout;

    private TextView tvUserName;
    private TextView tvUserCell;
    private TextView tvAddressInfo;
    private EditText etReceiptName;
    private TextView tvPriceAmount;

    private TextView tvNoDefaultAddress;
    private TextView tvToAddressEdit;
    private TextView tvDefaultAddressFlag;
    private ScrollView scrollView;

    private RadioGroup receiptType;
    private RadioButton rbReceiptPersonal;

    /**
     * Read from the launching intent under "cart_pro_key". Each entry is one merchant with its
     * products. initProsContainer and createOrder both loop over it without a null check, so the
     * launching intent must carry this extra.
     */
    private List<CartProDto> cartPros;
    private long buyNum = 1;

    /**
     * Built once in onCreate with (1, 20) and passed unchanged to every address request.
     */
    private Page page;

    private ProInfoDto proInfo;
    /**
     * The address the order ships to. It is null until getShipAddress finds one or the address
     * screen returns one. commitOrder refuses to submit while it is null, and the address screen
     * is sent its id, or -1 when there is none.
     */
    private AddressDto address;
    /**
     * Running grand total of goods plus shipping for every merchant, filled by calculateMerAmount.
     * Nothing in this class resets it, so it is correct only after a single pass of
     * initProsContainer.
     */
    private double allAmount = 0;

    /**
     * Request code for the address screen. onActivityResult does not compare it, so any RESULT_OK
     * result is handled as an address result.
     */
    public static final int RESPONSE_CODE_TO_LIST = 0;
    private TextView tvProNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Unchecked cast: the extra must be a serialized List of CartProDto.
        cartPros = (List<CartProDto>) intent.getSerializableExtra("cart_pro_key");
        page = new Page(1, 20);
        handler = new Handler();
        setContentView(R.layout.activity_nmconfirm_order);
        initActionBar();

        etReceiptName = (EditText) findViewById(R.id.et_company_name);
        tvToAddressEdit = (TextView) findViewById(R.id.tv_to_edit_address);
        tvNoDefaultAddress = (TextView) findViewById(R.id.tv_no_default_address);
        addressLayout = (RelativeLayout) findViewById(R.id.asl_address_layout);
        receiptType = (RadioGroup) findViewById(R.id.rg_receipt_info);
        tvPriceAmount = (TextView) findViewById(R.id.tv_price_amount);
        tvAddressInfo = (TextView) findViewById(R.id.tv_address_info);
        tvDefaultAddressFlag = (TextView) findViewById(R.id.tv_default_address_flag);
        tvUserCell = (TextView) findViewById(R.id.emart_tv_confirm_cell);
        tvUserName = (TextView) findViewById(R.id.emart_tv_confirm_name);

        scrollView = (ScrollView) findViewById(R.id.scroll_view);

        LinearLayout llAddressContainer = (AutoScaleLinearLayout) findViewById(R.id.asl_address_layout_container);
        Button btnCommitOrder = (Button) findViewById(R.id.bt_commit_order);

        rbReceiptPersonal = (RadioButton) findViewById(R.id.rb_receipt_personal);
        // Builds one row per merchant and fills allAmount. For example, merchants totalling 30.00
        // and 12.50 leave allAmount at 42.5, which the next line shows as the grand total.
        initProsContainer(cartPros);
        // allAmount is a double, so it is shown rounded to two fixed places.
        tvPriceAmount.setText(getString(R.string.price, NMStringUtil.formatBigDicmal(allAmount)));

        llAddressContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address screen is asked for a result through "need_result_key"; "address_id"
                // tells it which address is current, or -1 when none is loaded.
                Intent intent = new Intent(NMConfirmOrderActivity.this, NMAddressOperationActivity.class);
                intent.putExtra("need_result_key", true);
                intent.putExtra("address_id", address == null ? -1L : address.getAddId());
                startActivityForResult(intent, RESPONSE_CODE_TO_LIST);
            }
        });

        // Changing the receipt type empties the name field and swaps its hint between the personal
        // and company prompts, so a name typed for one type is not carried over to the other.
        receiptType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                etReceiptName.getText().clear();
                String s = radioGroup.getCheckedRadioButtonId() == R.id.rb_receipt_personal ? getString(R.string.text_hint_receipt_person) : getString(R.string.text_hint_receipt_company);
                etReceiptName.setHint(s);
            }
        });

        // If the layout did not already check this button, checking it here fires the listener
        // above and sets the personal hint. initAddress later copies the consignee name only while
        // this button is checked.
        rbReceiptPersonal.setChecked(true);

        btnCommitOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The product list is built before commitOrder validates anything, so it is built
                // even when validation then stops the submit.
                commitOrder(createOrder());
            }
        });

        LinearLayout llScrollContentContainer = (LinearLayout) findViewById(R.id.scroll_content_container);
        // Tapping empty space in the scrolling content hides the soft keyboard.
        llScrollContentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyBoard();
            }
        });

        etReceiptName.clearFocus();
        // Loads the shipping address asynchronously. Loading stays visible until the callback in
        // getShipAddress stops it.
        getShipAddress();

    }

    /**
     * With RESULT_OK and data, takes the AddressDto stored under "order_no_key"; with RESULT_OK
     * but no data, reloads the address list from the server. Any other result code leaves the
     * current address as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                AddressDto address = (AddressDto) data.getSerializableExtra("order_no_key");
                // Comparing ids skips the redraw when the same address is picked again, which also
                // keeps initAddress from overwriting a receipt name the user has already typed.
                if (this.address == null || this.address.getAddId() != address.getAddId()) {
                    this.address = address;
                    initAddress();
                }
            } else {
                getShipAddress();
            }
        }
    }

    /**
     * Stops with a toast when no address is set or the receipt name is empty. Otherwise it sends
     * the address id, receipt type, name and products, and shows loading until the callback
     * arrives.
     */
    private void commitOrder(ArrayList<OrderProsDto> orderProsDtos) {

        if (address == null) {
            NMAlertUtil.Toast(this, getString(R.string.toast_input_address));
            return;
        }

        String name = etReceiptName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            NMAlertUtil.Toast(this, getString(R.string.toast_input_receipt_info));
            return;
        }

        // The receipt type is personal when the personal button is checked and company in every
        // other case.
        NMLogic.getInstance().callCreateMtOrder(address.getAddId(), receiptType.getCheckedRadioButtonId() == R.id.rb_receipt_personal ? NMConst.ReceiptType.TYPE_PERSONAL : NMConst.ReceiptType.TYPE_COMPANY, name, orderProsDtos, new NMEventListener() {

            @Override
            public void onEvent(NMEventId eventId, NMEventArgs data) {

                // Loading is cleared before the status is read, so both the success and the
                // failure branch leave it stopped.
                stopLoading();
                // Status 0 means success. In that case data is cast to NMOrderArgs, which supplies
                // the order number, total amount and merchant numbers.
                if (data.getStatus() == 0) {
                    //若集成了主项目，则跳转
                    boolean flag = false;
                    Intent intent = new Intent();
                    intent.setClassName("com.neusoft.niox", "com.neusoft.niox.main.pay.NXPayActivity");
                    // The intent names an explicit component, so a non-empty result means that pay
                    // activity is installed and can be started.
                    List<ResolveInfo> infoList = getPackageManager().queryIntentActivities(intent, 0);
                    if (infoList.size() > 0) {
                        flag = true;
                    }
                    NMOrderArgs orderArgs = (NMOrderArgs) data;
                    if (flag) {
                        // The pay activity receives the order as an OrderMerDto under
                        // "order_mer_dto", together with the emart service type under "srv_type".
                        OrderMerDto orderMerDto = new OrderMerDto();
                        orderMerDto.setOrderMerNo(orderArgs.getOrderNum());
                        orderMerDto.setPrice(orderArgs.getTotalAmount());
                        orderMerDto.setMerchantNos(orderArgs.getMerchantNos());

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("order_mer_dto", orderMerDto);
                        bundle.putInt("srv_type", NMConst.SrvType.SRV_TYPE_EMART);
                        intent.putExtras(bundle);
                        // This screen is not finished after starting payment, so it stays beneath
                        // the pay activity.
                        startActivity(intent);
                    } else {
                        // Without the pay activity, a toast reporting the total and the order
                        // number is the only result.
                        NMAlertUtil.Toast(NMConfirmOrderActivity.this, "未整合到主项目，total:" + orderArgs.getTotalAmount() + " ,orderNum: " + orderArgs.getOrderNum());
                    }

                } else {
                    NMAlertUtil.Toast(NMConfirmOrderActivity.this, data.getErrorMsg());
                }
            }
        });
        startLoading();
    }

    /**
     * Flattens every merchant's products into one list of product id and cart count, dropping the
     * merchant grouping. For example, merchants holding 2 and 1 products give three entries.
     */
    private ArrayList<OrderProsDto> createOrder() {

        ArrayList<OrderProsDto> orderProsDtos = new ArrayList<>();
        for (CartProDto cartProDto : cartPros) {
            for (ProDto proDto : cartProDto.getPros()) {
                OrderProsDto orderProsDto = new OrderProsDto();
                orderProsDto.setProId(proDto.getProId());
                orderProsDto.setProNum(proDto.getCartProCnt());
                orderProsDtos.add(orderProsDto);
            }
        }
        return orderProsDtos;
    }

    private double calculatePrice(long buyNum) {
        this.buyNum = buyNum;

        return Double.parseDouble(proInfo.getPrice()) * this.buyNum + Double.parseDouble(proInfo.getLogiPrice());
    }

    /**
     * Inflates one merchant row per cart entry into pros_container, then fills in its name, totals
     * and product rows. Every row except the first shows its top divider.
     */
    private void initProsContainer(List<CartProDto> merchants) {
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout prosContainer = (LinearLayout) findViewById(R.id.pros_container);
        for (CartProDto merchant : merchants) {
            View merView = inflater.inflate(R.layout.item_confirm_order_mer, null);
            final View div = merView.findViewById(R.id.v_divide);
            final TextView tvMerName = (TextView) merView.findViewById(R.id.tv_mer_name);
            final LinearLayout llProContainer = (LinearLayout) merView.findViewById(R.id.pro_container);
            final TextView tvExpressPrice = (TextView) merView.findViewById(R.id.tv_express_price);
            final TextView tvProNum = (TextView) merView.findViewById(R.id.tv_pro_num);
            final TextView tvMerAmount = (TextView) merView.findViewById(R.id.tv_mer_amount);
            // indexOf returns the first element that is equal by equals, so an entry equal to an
            // earlier one would get that earlier index. If the earlier one is the first entry, its
            // divider stays hidden.
            int indexMerOfPros = merchants.indexOf(merchant);
            if (indexMerOfPros != 0) {
                div.setVisibility(View.VISIBLE);
            }
            tvMerName.setText(merchant.getMName());
            calculateMerAmount(merchant, tvExpressPrice, tvProNum, tvMerAmount);
            createProLayout(llProContainer, merchant.getPros());
            prosContainer.addView(merView);
        }
    }

    /**
     * For one merchant, sums the shipping price of each product, the item count, and price times
     * count. It then adds goods plus shipping to allAmount and writes the three texts. Example:
     * 10.00 × 2 with shipping 5.00, plus 3.50 × 1 with shipping 0, gives count 3, goods 23.5,
     * shipping 5.0 and a merchant amount of 28.5.
     */
    private void calculateMerAmount(CartProDto merchant, TextView tvExpressPrice, TextView tvProNum, TextView tvMerAmount) {
        double expressPrice = 0;
        int count = 0;
        double priceAmount = 0;
        List<ProDto> pros = merchant.getPros();
        for (ProDto proDto : pros) {
            // Shipping is added once per product line, not per unit, so the cart count does not
            // multiply it. Prices arrive as strings, and a non-numeric one makes parseDouble throw
            // NumberFormatException.
            expressPrice += Double.parseDouble(proDto.getLogiPrice());
            int cartProCnt = proDto.getCartProCnt();
            count += cartProCnt;
            priceAmount += Double.parseDouble(proDto.getPrice()) * cartProCnt;
        }
        double merAmount = priceAmount + expressPrice;
        allAmount += merAmount;
        tvExpressPrice.setText(getString(R.string.text_express_price, NMStringUtil.formatBigDicmal(expressPrice)));
        tvProNum.setText(getString(R.string.text_mer_pro_num, count));
        tvMerAmount.setText(getString(R.string.text_mer_amount, NMStringUtil.formatBigDicmal(merAmount)));
    }

    /**
     * Adds one product row per ProDto to container. Each row shows the struck-through original
     * price, the sale price, description, name, cart count and an image loaded by Glide, with a
     * divider above every row except the first.
     */
    private void createProLayout(LinearLayout container, List<ProDto> pros) {
        LayoutInflater inflater = LayoutInflater.from(this);
        for (ProDto proDto : pros) {
            View proView = inflater.inflate(R.layout.item_confirm_order_mer_pro, null);
            View v_divide = proView.findViewById(R.id.v_divide);
            // The same first-index rule as the merchant rows decides the divider.
            int indexOfPros = pros.indexOf(proDto);
            if (indexOfPros != 0) {
                v_divide.setVisibility(View.VISIBLE);
            }
            // setFlags below replaces the paint's whole flag set with the strike-through flag
            // alone; it does not add to the existing flags.
            TextView originalPriceTextView = (TextView) proView.findViewById(R.id.emart_goods_origin_price);
            // 设置删除线
            originalPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            TextView finalPriceTextView = (TextView) proView.findViewById(R.id.emart_goods_final_price);
            TextView tvProDes = (TextView) proView.findViewById(R.id.tv_pro_des);
            TextView tvProName = (TextView) proView.findViewById(R.id.tv_pro_name);
            ImageView imgProIcon = (ImageView) proView.findViewById(R.id.emart_goods_image);
            TextView tvProNum = (TextView) proView.findViewById(R.id.tv_pro_num);

            // Both prices go into the format as the DTO's strings, unlike the totals, which pass
            // through formatBigDicmal.
            originalPriceTextView.setText(getString(R.string.price, proDto.getOrigPrice()));
            finalPriceTextView.setText(getString(R.string.price, proDto.getPrice()));
            tvProDes.setText(proDto.getDesc());
            tvProName.setText(proDto.getName());
            tvProNum.setText(getString(R.string.text_pro_num_nuy, proDto.getCartProCnt()));
            Glide.with(this).load(proDto.getImage()).into(imgProIcon);
            container.addView(proView);
        }
    }

    /**
     * Requests the address list with page and the argument 1, and takes the first returned entry
     * as the shipping address. An empty list shows the no-address prompt. A failed status only
     * shows a toast and leaves address unchanged.
     */
    private void getShipAddress() {
        NMLogic.getInstance().callGetMtShipAddApi(page, 1, new NMEventListener() {
            @Override
            public void onEvent(NMEventId eventId, NMEventArgs data) {
                stopLoading();
                if (data.getStatus() == 0) {
                    NMShipAddEventArgs shipAddEventArgs = (NMShipAddEventArgs) data;
                    ArrayList<AddressDto> addressDtoList = (ArrayList<AddressDto>) shipAddEventArgs.getAddressDtoList();
                    if (addressDtoList.size() > 0) {
                        address = addressDtoList.get(0);
                        initAddress();
                    } else {
                        showNoDefaultAddressLayout(true);
                    }
                } else {
                    NMAlertUtil.Toast(NMConfirmOrderActivity.this, data.getErrorMsg());
                }
            }
        });
        startLoading();
    }

    /**
     * Writes the address field into the address views, or shows the no-address prompt when it is
     * null. While the personal receipt type is checked, the consignee name replaces whatever the
     * receipt field held.
     */
    private void initAddress() {
        if (address == null) {
            showNoDefaultAddressLayout(true);
        } else {
            showNoDefaultAddressLayout(false);
            tvUserName.setText(address.getConsignee());
            tvUserCell.setText(NMStringUtil.formatTelphone(address.getTelephone()));
            tvDefaultAddressFlag.setVisibility(address.getIsDefault() == NMConst.Default_EUM.IS_DEFAULT ? View.VISIBLE : View.GONE);
            // District and detail are joined with no separator between them.
            tvAddressInfo.setText(new StringBuilder(address.getDistrict()).append(address.getDetail()));

            if (rbReceiptPersonal.isChecked()) {
                etReceiptName.setText(address.getConsignee());
            }
            etReceiptName.clearFocus();
            // Scrolls the page back to the top once the current work on the main thread has
            // finished.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_UP);
                }
            });
        }

    }

    /**
     * true hides the address block and shows the no-address text and the edit link; false does the
     * reverse. The three views are always switched together.
     */
    private void showNoDefaultAddressLayout(boolean flag) {
        if (flag) {
            addressLayout.setVisibility(View.GONE);
            tvNoDefaultAddress.setVisibility(View.VISIBLE);
            tvToAddressEdit.setVisibility(View.VISIBLE);
        } else {
            addressLayout.setVisibility(View.VISIBLE);
            tvNoDefaultAddress.setVisibility(View.GONE);
            tvToAddressEdit.setVisibility(View.GONE);
        }
    }

    private void initActionBar() {
        NMCommonActionBar actionBar = (NMCommonActionBar) findViewById(R.id.emart_action_bar);
        actionBar.setTitle(getString(R.string.title_confirm_order));
        actionBar.mBackImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume under the same analytics page name, so each visible
        // period is counted once.
        MobclickAgent.onPageEnd(getString(R.string.NMUMAnalytic_ConfirmationOfOrderPage));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getString(R.string.NMUMAnalytic_ConfirmationOfOrderPage));
    }
}
