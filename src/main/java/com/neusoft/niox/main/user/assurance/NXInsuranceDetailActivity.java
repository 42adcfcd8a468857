/*
 * Shows the details of one insurance package and gives links to the company's store and to buying
 * the package. onCreate binds the views and calls init. init reads the company and package ids
 * from the Intent, sets up the click handlers and starts getData. getData fetches the package off
 * the main thread, and bindData fills the views with it. bindData stores the title, host URL and
 * company id, and the store and buy handlers read them, so a tap made before the response arrives
 * goes out without those values.
 */
package com.neusoft.niox.main.user.assurance;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.user.login.NXLoginActivity;
import com.neusoft.niox.ui.widget.NXImageView;
import com.neusoft.niox.utils.NXShowFeeUtils;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.GetInsPkgResp;
import com.telralor.api1.tf.resp.InsPkgDto;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NXInsuranceDetailActivity extends NXBaseActivity {

    @ViewInject(R.id.tv_insurance_tip)
    private TextView tvInsuranceTip;

    @ViewInject(R.id.tv_product_content)
    private TextView tvProductContent;

    /**
     * 进入保险商店
     */
    @ViewInject(R.id.ll_store)
    private AutoScaleLinearLayout llStore;

    /**
     * 立即购买
     */
    @ViewInject(R.id.ll_buy)
    private AutoScaleLinearLayout llBuy;

    /**
     * 头部title
     */
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;

    /**
     * 后退按钮
     */
    @ViewInject(R.id.layout_previous)
    private AutoScaleRelativeLayout layoutPrevious;

    /**
     * 图片
     */
    @ViewInject(R.id.iv_title_page)
    private NXImageView ivTitlePage;

    /**
     * 保险名称
     */
    @ViewInject(R.id.tv_title_tip)
    private TextView tvTitleTip;

    /**
     * 保险价格
     */
    @ViewInject(R.id.tv_title_count)
    private TextView tvTitleCount;

    /**
     * 保险详情load更多
     */
    @ViewInject(R.id.ll_product)
    private AutoScaleLinearLayout llProduct;

    /**
     * 保险详情内容
     */
    @ViewInject(R.id.ll_product_content)
    private AutoScaleLinearLayout llProductContent;

    @ViewInject(R.id.tv_insurance_age)
    private TextView tvInsuranceAge;

    @ViewInject(R.id.rl_insurance_age)
    private AutoScaleRelativeLayout rlInsuranceAge;

    @ViewInject(R.id.tv_insurance_count)
    private TextView tvInsuranceCount;

    @ViewInject(R.id.rl_insurance_count)
    private AutoScaleRelativeLayout rlInsuranceCount;

    @ViewInject(R.id.tv_insurance_term)
    private TextView tvInsuranceTerm;

    @ViewInject(R.id.rl_insurance_term)
    private AutoScaleRelativeLayout rlInsuranceTerm;

    @ViewInject(R.id.iv_insurance_logo)
    private ImageView ivInsuranceLogo;

    /**
     * Holds -1 when the id is unknown. init sets it from the Intent, and bindData replaces it only
     * when the response carries an id other than -1. The store button adds it as an extra only
     * when it is not -1.
     */
    private int companyId = -1;

    /**
     * Comes from the Intent's "packageId" extra, or -1 if that extra is missing, and is the only
     * argument getData sends to getInsPkg.
     */
    private int packageId = -1;

    /**
     * Stays empty until bindData sees a non-empty package name, and the buy button adds it as an
     * extra only when it is non-empty.
     */
    private String insuranceTitle = "";

    private String logoUrl = "";

    /**
     * Takes the package's host URL in bindData and goes to the trade screen as "insuranceUrl" when
     * it is not empty.
     */
    private String insuranceUrl="";


    /**
     * Creates a new BitmapUtils on every call and sets the loaded bitmap on the view when the load
     * completes. A failed load changes nothing, so the view keeps whatever it showed before.
     */
    private void displayImage(final ImageView v, String url) {
        BitmapUtils bitmapUtils = new BitmapUtils(this);
        bitmapUtils.display(v, url,new BitmapLoadCallBack<ImageView>() {

            @Override
            public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {

                v.setImageBitmap(bitmap);
            }

            @Override
            public void onLoadFailed(ImageView container, String uri, Drawable drawable) {

            }
        });
    }

    /**
     * Works the same way as the ImageView overload, but hands the bitmap to NXImageView.setImage
     * instead of setImageBitmap.
     */
    private void displayImage(final NXImageView v, String url) {
        final BitmapUtils bitmapUtils = new BitmapUtils(this);
        bitmapUtils.display(v, url, new BitmapLoadCallBack<NXImageView>() {
            @Override
            public void onLoadCompleted(NXImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
                v.setImage(bitmap);
            }

            @Override
            public void onLoadFailed(NXImageView container, String uri, Drawable drawable) {

            }
        });
    }

    /**
     * Does nothing if the response or its package is null. Each text is written only when its
     * value is non-empty, so otherwise the layout's default text stays. The age, coverage and
     * duration rows are hidden when their values are empty.
     */
    private void bindData(GetInsPkgResp resp) {
        if (resp != null && resp.getIncPkg() != null) {
            InsPkgDto pkgDto = resp.getIncPkg();
            String hostUrl = "";
            if(!TextUtils.isEmpty(pkgDto.getHostUrl())){
                hostUrl=pkgDto.getHostUrl();
                insuranceUrl=hostUrl;
            }
            if (!TextUtils.isEmpty(pkgDto.getPackageName())) {
                tvTitle.setText(pkgDto.getPackageName());
                insuranceTitle = pkgDto.getPackageName();
            }
            if(!TextUtils.isEmpty(pkgDto.getImgUrl())){
                displayImage(ivTitlePage,pkgDto.getImgUrl());
            }
            if (!TextUtils.isEmpty(pkgDto.getLogoUrl())) {
                logoUrl = pkgDto.getLogoUrl();
                displayImage(ivInsuranceLogo, logoUrl);
            }
            //设置保险名称
            if (!TextUtils.isEmpty(pkgDto.getPackageName())) {
                tvTitleTip.setText(pkgDto.getPackageName());
            }
            //设置保险费用
            if (!TextUtils.isEmpty(pkgDto.getPrice())) {
                // The price text is set only when both the price and its duration are non-empty.
                // It reads as the fee_rmb string, then the formatted price, then "/" and the
                // duration. For example, a duration of "year" gives "<fee_rmb><price>/year".
                SpannableString priceSpanStr = NXShowFeeUtils.format(pkgDto.getPrice(),tvTitleCount);
                if(!TextUtils.isEmpty(pkgDto.getPriceDuration())){
                    tvTitleCount.setText(getResources().getString(R.string.fee_rmb) + priceSpanStr + "/" +pkgDto.getPriceDuration());
                }

            }
            //设置保险年龄
            if (!TextUtils.isEmpty(pkgDto.getSuitableAge())) {
                tvInsuranceAge.setText(pkgDto.getSuitableAge());
                rlInsuranceAge.setVisibility(View.VISIBLE);
            }else{
                rlInsuranceAge.setVisibility(View.GONE);
            }
            //设置保险保额
            if(!TextUtils.isEmpty(pkgDto.getCoverage())){
                tvInsuranceCount.setText(pkgDto.getCoverage());
                rlInsuranceCount.setVisibility(View.VISIBLE);
            }else{
                rlInsuranceCount.setVisibility(View.GONE);
            }
            //设置保险时长
            if(!TextUtils.isEmpty(pkgDto.getDuration())){
                tvInsuranceTerm.setText(pkgDto.getDuration());
                rlInsuranceTerm.setVisibility(View.VISIBLE);
            }else{
                rlInsuranceTerm.setVisibility(View.GONE);
            }

            //设置保险商店名字
            if (pkgDto.getCompanyId() != -1) {
                companyId = pkgDto.getCompanyId();
            }
            // The company name is put into the insurance_tip format string. The product section
            // becomes visible only in this branch.
            if (!TextUtils.isEmpty(pkgDto.getCompanyName())) {
                String insuranceStr=String.format(getString(R.string.insurance_tip),pkgDto.getCompanyName());
                tvInsuranceTip.setText(insuranceStr);
                llProduct.setVisibility(View.VISIBLE);
                llProductContent.setVisibility(View.VISIBLE);
            }
            //设置保险介绍
            if(!TextUtils.isEmpty(pkgDto.getIntroduction())){
                tvProductContent.setText(pkgDto.getIntroduction());
                pkgDto.getIntroduction();
            }
            if(pkgDto.getEvaluations()!=null){
                pkgDto.getEvaluations();
            }

        }
    }

    /**
     * Shows the wait dialog before the request. The stream emits the response only when its header
     * status is 0. A null response or another status completes with no item, so bindData is not
     * called. Both completion and error hide the dialog.
     */
    private void getData() {
        Log.d("NXInsuranceDetail", "getData: "+packageId);
        showPleaseWait();
        Observable.create(new Observable.OnSubscribe<GetInsPkgResp>() {
            @Override
            public void call(Subscriber<? super GetInsPkgResp> subscriber) {
                try {
                    GetInsPkgResp resp = netService.getInsPkg(packageId);
                    if (resp != null) {
                        RespHeader header = resp.getHeader();
                        if (header != null && header.getStatus() == 0) {
                            // After bindToLifecycle unsubscribes, for example once the activity is
                            // gone, nothing is emitted.
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(resp);
                                subscriber.onCompleted();
                                return;
                            }
                        }
                    }
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onCompleted();
                    }
                } catch (Exception e) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }
            }
        })
                .subscribeOn(Schedulers.newThread())
                .compose(this.<GetInsPkgResp>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetInsPkgResp>() {
                    @Override
                    public void onNext(GetInsPkgResp getInsPkgResp) {
                        bindData(getInsPkgResp);
                    }

                    @Override
                    public void onCompleted() {
                        hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                    }
                });
    }

    /**
     * Any exception thrown during setup is caught and ignored here.
     */
    private void init() {
        try {
            Intent intent=getIntent();
            companyId = intent.getIntExtra("companyId", -1);
            packageId = intent.getIntExtra("packageId", -1);
            getData();
            initClick(layoutPrevious, new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    finish();
                }
            });



            initClick(llStore, new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    Intent intent = new Intent(NXInsuranceDetailActivity.this, NXInsuranceStoreActivity.class);//进入商店
                    if (-1 != companyId) {
                        intent.putExtra("companyId", companyId);
                    }
                    // With CLEAR_TOP, if a store activity is already in the task, the activities
                    // above it are cleared instead of stacking up a new chain.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
            initClick(llBuy, new Action1<Void>() {
                @Override
                public void call(Void aVoid) {

                    Intent intent = new Intent(NXInsuranceDetailActivity.this, NXInsuranceTradeActivity.class);
                    if(!TextUtils.isEmpty(insuranceTitle)){
                        intent.putExtra("insuranceTitle",insuranceTitle);
                    }
                    if(!TextUtils.isEmpty(insuranceUrl)){
                        intent.putExtra("insuranceUrl",insuranceUrl);
                    }
                    // When the user is not logged in, the trade intent is replaced by one for the
                    // login screen, so the title and URL extras are not sent.
                    if (!NioxApplication.getInstance(NXInsuranceDetailActivity.this).isLogin()) {
                        intent = new Intent(NXInsuranceDetailActivity.this, NXLoginActivity.class);
                    }
                    startActivity(intent);
                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_detail);
        ViewUtils.inject(this);
        init();
    }
}
