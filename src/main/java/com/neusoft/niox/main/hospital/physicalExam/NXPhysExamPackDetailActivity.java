/*
 * Package detail screen. On create it sets the layout, injects views and runs init. init shows the
 * wait indicator, reads the hospital id and package id from the launching intent, wires throttled
 * clicks on the back and purchase views, and then calls callGetHcPkgDetailApis. initPackageItem
 * inflates the two child-row layouts, one for packages with several sub-items and one for a single
 * sub-item.
 */
package com.neusoft.niox.main.hospital.physicalExam;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.telralor.logic.utils.LogUtils;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class NXPhysExamPackDetailActivity extends NXBaseActivity{

    private static LogUtils log = LogUtils.getLog();

    //体检包的id：
    public static final String PKG_ID = "pkg_id";

    @ViewInject(R.id.layout_previous)
    AutoScaleLinearLayout layoutPrevious;

    @ViewInject(R.id.tv_purchase_now)
    TextView purchaseNowText;

    /**
     * 用于防止500毫秒内重复执行指定操作的方法;
     * */
    private void bindThrottledClick(View v, Action1<Void> onNext) {
        // Same throttle as the other screens: only the first click in each 500 ms window reaches
        // onNext.
        RxView.clicks(v)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(this.<Void>bindToLifecycle())
                .subscribe(onNext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phys_exam_package_detail);
        ViewUtils.inject(this);

        init();
    }

    public void init(){
        try{
            showPleaseWait();

            Intent intent = getIntent();
            String hospId = "";
            String pkgId = "";
            // With no intent both ids stay empty strings; with an intent, a missing extra makes
            // getStringExtra return null instead.
            if(intent != null){
                hospId = intent.getStringExtra("hospId");
                pkgId = intent.getStringExtra(PKG_ID);
            }

            // This try is nested so that a failure while binding clicks is logged and the detail
            // call below still runs.
            try{

                bindThrottledClick(layoutPrevious, new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        finish();
                    }
                });

                bindThrottledClick(purchaseNowText, new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {


                    }
                });

            }catch(Exception e){
                log.e("NXPhysExamPackDetailActivity", "in init(), ERROR !!", e);
            }

            callGetHcPkgDetailApis();

        }catch(Exception e){
            log.e("NXPhysExamPackDetailActivity", "init of Activity", e);
        }

    }

    /**
     * 如果体检包中的子项多于一项，则为一类型，只有一项，则为另一类型，
     * 故此需要两种item：
     * */
    public void initPackageItem(){
        // Both views are inflated without a parent, so the root layout params of each item layout
        // are not applied.
        try{

            /**
             * 用于加载“普通”item view：
             * */
            View normalItemView = LayoutInflater.from(this).inflate(R.layout.item_phys_exam_package_child, null);

            /**
             * 用于加载“细节”item view：
             * */
            View detailItemView = LayoutInflater.from(this).inflate(R.layout.item_phys_exam_package_child_detail, null);

        }catch(Exception e){
            log.e("NXPhysExamPackDetailActivity", "initPackageItem()", e);
        }
    }

    public void callGetHcPkgDetailApis(){


    }

}
