/*
 * Shows one product's detail page, using the product id read from the launching intent. onCreate
 * binds the views and then requests the product info through NMLogic, with the loading indicator
 * running until the callback. On success, initView fills the banner, brief images, prices, stock
 * and merchant, and wires the buy, add-to-cart, merchant and cart actions. The cart count lives in
 * NMCache: the add-to-cart response writes it, and both that response and onResume copy it into
 * the action bar badge and the bottom cart label. A scroll listener fades the transparent action
 * bar into a white one as the page scrolls past the banner.
 */
package com.telralor.emart.business.ui.commodity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.telralor.emart.R;
import com.telralor.emart.business.logic.NMLogic;
import com.telralor.emart.business.logic.event.NMCartProsEventArgs;
import com.telralor.emart.business.logic.event.NMDataArgs;
import com.telralor.emart.business.thrift.resp.CartProDto;
import com.telralor.emart.business.thrift.resp.MerDto;
import com.telralor.emart.business.thrift.resp.ProDto;
import com.telralor.emart.business.thrift.resp.ProInfoDto;
import com.telralor.emart.business.thrift.resp.ProInfoMerDto;
import com.telralor.emart.business.ui.home.NMSelfActivity;
import com.telralor.emart.business.ui.merchant.NMMerchantActivity;
import com.telralor.emart.business.ui.order.NMConfirmOrderActivity;
import com.telralor.emart.business.ui.order.NMShopCartActivity;
import com.telralor.emart.framework.base.NMBaseActivity;
import com.telralor.emart.framework.component.actionbar.NMCommonActionBar;
import com.telralor.emart.framework.configure.NMCache;
import com.telralor.emart.framework.event.NMEventArgs;
import com.telralor.emart.framework.event.NMEventId;
import com.telralor.emart.framework.event.NMEventListener;
import com.telralor.emart.framework.util.NMAlertUtil;
import com.telralor.ui.layout.AutoScaleScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情activity
 */
public class NMCommodityDetailActivity extends NMBaseActivity {


    private BGABanner banner;
    private NMCommonActionBar actionBar;
    private TextView tvPrice;
    private TextView tvOrigPrice;
    private TextView tvProLoc;
    private TextView tvProSold;
    private TextView tvProstoke;
    private TextView tvProName;
    private ImageView ivProducer;
    private TextView tvProducerName;
    private LinearLayout aslBriefImageContainer;
    private TextView tvCartCnt;
    private LinearLayout asrlCart;
    private LinearLayout ivIntoProducer;
    private ProInfoMerDto merInfo;
    private Button btBuy;
    private Button btAddToCart;
    private AutoScaleScrollView detailScrollView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra yields -1, and that value is still passed on to getProInfo.
        long proId = getIntent().getLongExtra(ProDto._Fields.PRO_ID.getFieldName(), -1);

        setContentView(R.layout.activity_emart_commodity_detail);

        initActionBar();

        ivIntoProducer = (LinearLayout) findViewById(R.id.asl_mer_into_layout);
        btBuy = (Button) findViewById(R.id.bt_buy);
        banner = (BGABanner) findViewById(R.id.emart_commodity_detail_banner);
        tvOrigPrice = (TextView) findViewById(R.id.tv_pro_orig_price);
        // The strike-through marks the original price as crossed out next to the current price.
        tvOrigPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvPrice = (TextView) findViewById(R.id.tv_pro_price);
        tvProducerName = (TextView) findViewById(R.id.tv_pro_producer_name);
        tvProLoc = (TextView) findViewById(R.id.tv_pro_location);
        tvProSold = (TextView) findViewById(R.id.tv_pro_sold);
        tvProstoke = (TextView) findViewById(R.id.tv_pro_stock_num);
        tvProName = (TextView) findViewById(R.id.tv_pro_name);
        ivProducer = (ImageView) findViewById(R.id.iv_pro_producer_image);
        aslBriefImageContainer = (LinearLayout) findViewById(R.id.asl_brief_img_container);
        tvCartCnt = (TextView) findViewById(R.id.tv_cart_num);
        asrlCart = (LinearLayout) findViewById(R.id.asrl_cart_container);
        btBuy = (Button) findViewById(R.id.bt_buy);
        btAddToCart = (Button) findViewById(R.id.bt_add_to_cart);
        detailScrollView = (AutoScaleScrollView) findViewById(R.id.emart_commodity_detail_scroll);


        // The request is made only after every view field is bound, because the success callback
        // runs initView, which uses them all.
        getProInfo(proId);


    }


    @Override
    protected void onPause() {
        super.onPause();

        // Closes the analytics page started in onResume under the same string resource, so each
        // visible period is recorded once.
        MobclickAgent.onPageEnd(getString(R.string.NMUMAnalytic_OrdersPageForDetails));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The cached cart count is reapplied every time the screen comes to the front, including
        // on return from the cart, profile, merchant and order screens it starts.
        actionBar.updateCartNum(NMCache.getInstance().getCartNumCache());

        tvCartCnt.setText(String.valueOf(NMCache.getInstance().getCartNumCache()));

        MobclickAgent.onPageStart(getString(R.string.NMUMAnalytic_OrdersPageForDetails));
    }

    /**
     * 获取商品详情
     */
    private void getProInfo(long proId) {
        // A status of 0 is success; the loading indicator is stopped in either case. Any other
        // status only shows the error message, and the page stays unfilled.
        NMLogic.getInstance().getProInfo(proId, new NMEventListener() {
            @Override
            public void onEvent(NMEventId eventId, NMEventArgs args) {

                stopLoading();

                if (args.getStatus() == 0) {

                    // On success, the args are cast to NMDataArgs and carry a ProInfoDto; if that
                    // is null, nothing is filled in.
                    ProInfoDto proInfoDto = (ProInfoDto) ((NMDataArgs) args).getData();
                    if (proInfoDto != null) {

                        initView(proInfoDto);
                    }

                } else {

                    NMAlertUtil.Toast(NMCommodityDetailActivity.this, args.getErrorMsg());
                }

            }
        });

        // The indicator is started after the request is issued, and the callback above stops it.
        startLoading();
    }

    /**
     * 初始化顶部导航栏
     */
    private void initActionBar() {

        // The bar starts transparent with no title and light icons, the same state the scroll
        // listener restores when the page is near the top.
        actionBar = (NMCommonActionBar) findViewById(R.id.nm_action_bar);
        actionBar.transparent();
        actionBar.hideTitle();

        // The set methods return the clickable view, so each listener is chained onto its icon.
        actionBar.setBackImageResource(R.drawable.emart_backward_an).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        actionBar.setNextImageResource(R.drawable.emart_mine_an).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(NMCommodityDetailActivity.this, NMSelfActivity.class));
            }
        });

        actionBar.setCartImageSrc(R.drawable.emart_cart_gray).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent nmShopCartIntent = new Intent(NMCommodityDetailActivity.this, NMShopCartActivity.class);
                startActivity(nmShopCartIntent);
            }
        });
    }

    /**
     * 初始化商品简介图片
     */
    private void initBriefImages(LinearLayout linearLayout, List<String> briefImages) {

        // One inflated item per URL is appended in list order, so the images stack top to bottom
        // as delivered; initView calls this at most once per screen.
        for (String image : briefImages) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_pro_brief_images, null);
            ImageView ivProDetail = (ImageView) view.findViewById(R.id.item_brief_image);

            Glide.with(this)
                    .load(image)
                    .into(ivProDetail);

            linearLayout.addView(view);
        }
    }

    /**
     * 填充数据
     */
    private void initView(final ProInfoDto proInfo) {

        // The banner is set only when there are images. Auto-play is turned off for a single
        // image, so 1 image stays still while 3 images rotate.
        if (proInfo.getProImgsSize() != 0) {
            banner.setAutoPlayAble(proInfo.getProImgsSize() != 1);
            banner.setData(proInfo.getProImgs(), null);
        }

        if (proInfo.getBriefImgsSize() != 0) {
            initBriefImages(aslBriefImageContainer, proInfo.getBriefImgs());
        }

        // The price, stock and sold lines are formatted through string resources that take the raw
        // value as their argument.
        tvProName.setText(proInfo.getName());
        tvOrigPrice.setText(getResources().getString(R.string.price, proInfo.getOrigPrice()));
        tvPrice.setText(getResources().getString(R.string.price, proInfo.getPrice()));
        tvProstoke.setText(getResources().getString(R.string.text_stock_count, proInfo.getStockCnt()));
        tvProSold.setText(getResources().getString(R.string.pro_sold, proInfo.getSoldCnt()));
        tvProLoc.setText(proInfo.getMerInfo().getCity());

        // merInfo is kept in a field because the merchant click listener reads it later.
        merInfo = proInfo.getMerInfo();
        tvProducerName.setText(merInfo.getMerName());
        // The banner model is the list of image URL strings, so each item view is treated as an
        // ImageView and loaded by URL using the application context.
        banner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
                Glide.with(getApplicationContext()).load((String) model).into((ImageView) view);
            }
        });

        // 商家logo
        Glide.with(this).load(merInfo.getMerLogo()).into(ivProducer);


        // 进入商家
        ivIntoProducer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NMCommodityDetailActivity.this, NMMerchantActivity.class);
                // The merchant id is passed under the MerDto MER_ID field name, the same key
                // NMCommodityListFragment reads a merchant id from.
                intent.putExtra(MerDto._Fields.MER_ID.getFieldName(), merInfo.getMerId());
                startActivity(intent);
            }
        });

        // 直接购买
        btBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Buying directly skips the cart and builds the cart-shaped structure the order
                // screen expects: one merchant group holding this single product.
                if (isUserLogin()) {

                    // An ArrayList is used so that putExtra accepts the list as a Serializable
                    // extra under cart_pro_key.
                    ArrayList<CartProDto> mts = new ArrayList<>();
                    CartProDto proDto = new CartProDto();
                    proDto.setMName(proInfo.getMerInfo().getMerName());
                    proDto.setMerId(proInfo.getMerInfo().getMerId());


                    List<ProDto> prosList = new ArrayList<>();
                    ProDto pro = new ProDto();
                    pro.setProId(proInfo.getProId());
                    // Direct purchase always orders a quantity of 1.
                    pro.setCartProCnt(1);
                    pro.setName(proInfo.getName());
                    pro.setDesc(proInfo.getDesc());
                    pro.setPrice(proInfo.getPrice());
                    pro.setLogiPrice(proInfo.getLogiPrice());
                    pro.setOrigPrice(proInfo.getOrigPrice());

                    // The first banner image is used as the product thumbnail; with no images, the
                    // image is left unset.
                    if (proInfo.getProImgsSize() != 0) {

                        pro.setImage(proInfo.getProImgs().get(0));
                    }


                    prosList.add(pro);

                    proDto.setPros(prosList);
                    mts.add(proDto);

                    Intent intent = new Intent(NMCommodityDetailActivity.this, NMConfirmOrderActivity.class);

                    intent.putExtra("cart_pro_key", mts);

                    startActivity(intent);

                } else {

                    // A user who is not logged in gets no order screen; only the login broadcast
                    // is sent.
                    sendLoginBroadCast();
                }
            }
        });

        // 添加至购物车
        btAddToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //请求加入到购物车的请求

                // delta为1
                NMLogic.getInstance().callEditMtCartProsApi(proInfo.getProId(), 1, 1, new NMEventListener() {
                    @Override
                    public void onEvent(NMEventId eventId, NMEventArgs args) {

                        // The loading indicator started after the request is cleared on every
                        // response.
                        stopLoading();

                        if (args.getStatus() == 0) {

                            NMCartProsEventArgs nmCartProsEventArgs = (NMCartProsEventArgs) args;

                            // The response's product count becomes the new cached cart count and
                            // is then shown in both places, the same way onResume shows it.
                            NMCache.getInstance().setCartNumCache(nmCartProsEventArgs.getProsCnt());

                            actionBar.updateCartNum(NMCache.getInstance().getCartNumCache());

                            tvCartCnt.setText(String.valueOf(NMCache.getInstance().getCartNumCache()));

                        } else {

                            NMAlertUtil.Toast(NMCommodityDetailActivity.this, args.getErrorMsg());
                        }
                    }
                });

                // The indicator starts only after the request is issued, matching the pattern in
                // getProInfo.
                startLoading();
            }
        });

        // 购物车
        asrlCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent nmShopCartIntent = new Intent(NMCommodityDetailActivity.this, NMShopCartActivity.class);
                startActivity(nmShopCartIntent);
            }
        });

        // t is the vertical scroll offset and h is the banner height, which splits scrolling into
        // three ranges. For example, with h = 600: at t > 600 the bar is fully opaque with a
        // divider; from 301 to 600 it is white with dark icons and alpha (t - 300) / 300, so t =
        // 450 gives 0.5; at 300 or less it has light icons, a transparent background and alpha 1 -
        // 2t/600, so t = 150 gives 0.5.
        detailScrollView.setOnScrollListener(new AutoScaleScrollView.OnScrollListener() {
            @Override
            public void onScrollChangedListener(View view, int l, int t, int oldl, int oldt) {

                int scrollHeight = banner.getHeight();

                if (t > scrollHeight) {

                    // This range changes only the divider and alpha, and keeps the white
                    // background and dark icons set while passing through the middle range.
                    actionBar.showDivide();
                    actionBar.getBackgroundRelativeLayout().setAlpha(1);
                } else if (t > banner.getHeight() / 2) {

                    actionBar.getBackgroundRelativeLayout().setBackgroundColor(getResources().getColor(R.color.emart_white));


                    actionBar.setBackImageResource(R.drawable.emart_return_an);
                    actionBar.setNextImageResource(R.drawable.emart_personal_image);
                    actionBar.setCartImageSrc(R.drawable.emart_cart_blue);

                    // The alpha rises from 0 just past half the banner to 1 at its bottom edge; h
                    // / 2 uses integer division.
                    actionBar.getBackgroundRelativeLayout().setAlpha(((float) (t - scrollHeight / 2)) / ((float) (scrollHeight / 2)));

                } else {

                    actionBar.setBackImageResource(R.drawable.emart_backward_an);
                    actionBar.setNextImageResource(R.drawable.emart_mine_an);
                    actionBar.setCartImageSrc(R.drawable.emart_cart_gray);

                    actionBar.hideDivide();
                    // The alpha falls from 1 at the top to 0 at half the banner, but the
                    // background is then set to transparent, so in this range the icons change the
                    // look most.
                    actionBar.getBackgroundRelativeLayout().setAlpha(1 - ((float) t / (float) scrollHeight) * 2);
                    actionBar.getBackgroundRelativeLayout().setBackgroundColor(Color.TRANSPARENT);
                }
            }
        });


    }

}
