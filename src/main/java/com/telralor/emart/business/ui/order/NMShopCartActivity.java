/*
 * Shows the logged-in user's cart grouped by merchant, lets each product's quantity be raised,
 * lowered or removed, and opens order confirmation with the whole cart. onResume reloads the cart
 * from the server each time the screen comes back. The reply is filtered into cartPros, and
 * showCart rebuilds every merchant and product view from scratch and adds up the total. Each
 * quantity change calls the edit API and then reloads, so the screen is redrawn from the server's
 * cart after every change. Guests are sent to login and the screen closes.
 */
package com.telralor.emart.business.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import com.telralor.emart.R;
import com.telralor.emart.business.logic.NMLogic;
import com.telralor.emart.business.logic.event.NMDataArgs;
import com.telralor.emart.business.thrift.resp.CartProDto;
import com.telralor.emart.business.thrift.resp.ProDto;
import com.telralor.emart.framework.base.NMBaseActivity;
import com.telralor.emart.framework.component.actionbar.NMCommonActionBar;
import com.telralor.emart.framework.configure.NMConst;
import com.telralor.emart.framework.event.NMEventArgs;
import com.telralor.emart.framework.event.NMEventId;
import com.telralor.emart.framework.event.NMEventListener;
import com.telralor.emart.framework.util.NMAlertUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车：按商家列出商品，可以改数量、删除，结算时把整个购物车交给确认订单
 */
public class NMShopCartActivity extends NMBaseActivity {

    /**
     * Receives one inflated view per merchant and is emptied on every redraw.
     */
    private LinearLayout merContainer;
    private TextView tvEmpty;
    private TextView tvPriceAmount;
    private Button btnSettle;

    /**
     * Merchants with at least one product, from the latest successful load. It starts empty, so
     * settling does nothing before the first load finishes.
     */
    private ArrayList<CartProDto> cartPros = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nmshop_cart);
        merContainer = (LinearLayout) findViewById(R.id.emart_cart_mer_container);
        tvEmpty = (TextView) findViewById(R.id.emart_tv_cart_empty);
        tvPriceAmount = (TextView) findViewById(R.id.emart_tv_cart_amount);
        btnSettle = (Button) findViewById(R.id.emart_bt_cart_settle);

        NMCommonActionBar actionBar = (NMCommonActionBar) findViewById(R.id.nm_action_bar);
        actionBar.setTitle(getString(R.string.emart_title_cart));
        actionBar.hideCart();
        actionBar.mBackImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnSettle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores the tap while the cart is empty, even if the button were enabled.
                if (cartPros.isEmpty()) {
                    return;
                }
                Intent intent = new Intent(NMShopCartActivity.this, NMConfirmOrderActivity.class);
                // The key must match the one the confirmation screen reads. The list goes in as a
                // Serializable ArrayList.
                intent.putExtra("cart_pro_key", cartPros);
                startActivity(intent);
            }
        });

        // 游客没有购物车
        if (!isUserLogin()) {
            // Asks the host app to show its login screen, then closes this one.
            sendLoginBroadCast();
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getString(R.string.NMUMAnalytic_ShopCart));
        // Loading only when logged in keeps guests from sending cart requests.
        if (isUserLogin()) {
            loadCart();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getString(R.string.NMUMAnalytic_ShopCart));
    }

    private void loadCart() {
        NMLogic.getInstance().callGetMtCartProsApi(createUIEventListener(new NMEventListener() {
            @Override
            public void onEvent(NMEventId eventId, NMEventArgs eventArgs) {
                stopLoading();
                // A nonzero status shows the error and leaves the previous cartPros and views in
                // place.
                if (eventArgs.getStatus() != 0) {
                    NMAlertUtil.Toast(NMShopCartActivity.this, eventArgs.getErrorMsg());
                    return;
                }
                // The success arguments for this call carry a list of CartProDto; the cast is
                // unchecked.
                List<CartProDto> data = ((NMDataArgs<List<CartProDto>>) eventArgs).getData();
                // A fresh list replaces the old one, so null data yields an empty cart and the
                // empty label.
                cartPros = new ArrayList<>();
                if (data != null) {
                    for (CartProDto mer : data) {
                        // 没有商品的商家不显示
                        if (mer.getPros() != null && !mer.getPros().isEmpty()) {
                            // Merchants are kept in server order.
                            cartPros.add(mer);
                        }
                    }
                }
                // Redraws only after a successful load.
                showCart();
            }
        }));
        startLoading();
    }

    /**
     * 商品数量加减delta；减到0即从购物车删除
     */
    private void editPro(ProDto pro, int delta) {
        int editType = NMConst.CartEditType.TYPE_UPDATE;
        // Delete is chosen for delta 0 (the delete button) or when the new count would be zero or
        // less, and delta then becomes minus the current count. Count 3 with delta 0 sends -3 as a
        // delete; count 1 with -1 sends -1 as a delete; count 2 with -1 sends -1 as an update.
        if (delta == 0 || pro.getCartProCnt() + delta <= 0) {
            editType = NMConst.CartEditType.TYPE_DELETE;
            delta = -pro.getCartProCnt();
        }
        NMLogic.getInstance().callEditMtCartProsApi(pro.getProId(), delta, editType,
                createUIEventListener(new NMEventListener() {
                    @Override
                    public void onEvent(NMEventId eventId, NMEventArgs eventArgs) {
                        stopLoading();
                        if (eventArgs.getStatus() != 0) {
                            NMAlertUtil.Toast(NMShopCartActivity.this, eventArgs.getErrorMsg());
                        }
                        // Reloads after both success and failure, so the screen matches the server
                        // either way.
                        loadCart();
                    }
                }));
        // The dialog stays up until the callback; loadCart then shows its own dialog for the
        // reload.
        startLoading();
    }

    private void showCart() {
        // Views are rebuilt on every load, so the old ones are removed first to avoid duplicates.
        merContainer.removeAllViews();
        tvEmpty.setVisibility(cartPros.isEmpty() ? View.VISIBLE : View.GONE);
        // The settle button follows the same emptiness test as the empty label.
        btnSettle.setEnabled(!cartPros.isEmpty());
        LayoutInflater inflater = LayoutInflater.from(this);
        // Running total across all merchants, reset on each redraw.
        double amount = 0;
        for (CartProDto mer : cartPros) {
            View merView = inflater.inflate(R.layout.item_emart_cart_mer, merContainer, false);
            ((TextView) merView.findViewById(R.id.emart_tv_cart_mer_name)).setText(mer.getMName());
            LinearLayout proContainer = (LinearLayout) merView.findViewById(R.id.emart_cart_pro_container);
            // Each product view is added to its merchant's container, not to the top-level one.
            for (final ProDto pro : mer.getPros()) {
                View proView = inflater.inflate(R.layout.item_emart_cart_pro, proContainer, false);
                Glide.with(this).load(pro.getImage()).into((ImageView) proView.findViewById(R.id.emart_iv_cart_pro));
                ((TextView) proView.findViewById(R.id.emart_tv_cart_pro_name)).setText(pro.getName());
                ((TextView) proView.findViewById(R.id.emart_tv_cart_pro_price))
                        .setText(getString(R.string.emart_mine_order_goods_price, pro.getPrice()));
                ((TextView) proView.findViewById(R.id.emart_tv_cart_pro_num)).setText(String.valueOf(pro.getCartProCnt()));
                // Each button captures its own pro, so it edits that product using the count it
                // had when this view was drawn.
                proView.findViewById(R.id.emart_tv_cart_pro_minus).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editPro(pro, -1);
                    }
                });
                proView.findViewById(R.id.emart_tv_cart_pro_plus).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editPro(pro, 1);
                    }
                });
                proView.findViewById(R.id.emart_tv_cart_pro_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editPro(pro, 0);
                    }
                });
                proContainer.addView(proView);
                // Adds unit price times count, plus the product's freight once per product line
                // (not per unit). Price "12.50", count 2 and freight "5" add 30.00. A missing or
                // unparsable string counts as 0.
                amount += parse(pro.getPrice()) * pro.getCartProCnt() + parse(pro.getLogiPrice());
            }
            // The merchant view is added after all its products are in place.
            merContainer.addView(merView);
        }
        // 合计与确认订单一致：单价×数量加各商品运费
        tvPriceAmount.setText(getString(R.string.emart_mine_order_goods_all_price, String.format("%.2f", amount)));
    }

    /**
     * Turns a null or non-numeric price string into 0 instead of failing the redraw; both "" and
     * "abc" give 0.
     */
    private static double parse(String price) {
        try {
            return Double.parseDouble(price);
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }
}
