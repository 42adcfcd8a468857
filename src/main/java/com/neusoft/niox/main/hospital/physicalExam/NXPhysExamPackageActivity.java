/*
 * Package list screen. On create it sets the layout, injects views and runs init. init shows the
 * wait indicator, reads the hospital id extra, binds a throttled back click, gives the
 * RecyclerView a vertical linear layout manager and calls callGetHcPkgApis.
 */
package com.neusoft.niox.main.hospital.physicalExam;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.telralor.logic.utils.LogUtils;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class NXPhysExamPackageActivity extends NXBaseActivity{

    private static LogUtils log = LogUtils.getLog();

    @ViewInject(R.id.layout_previous)
    AutoScaleLinearLayout layoutPrevious;

    @ViewInject(R.id.rv_phys_exam_packages)
    RecyclerView packageList;

    //体检包id的key：
    public static final String PKG_ID = "pkg_id";

    /**
    * 用于防止500毫秒内重复执行指定操作的方法;
    * */
    private void bindThrottledClick(View v, Action1<Void> onNext) {
        RxView.clicks(v)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(this.<Void>bindToLifecycle())
                .subscribe(onNext);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phys_exam_package);
        ViewUtils.inject(this);

        init();
    }


    public void init(){

        try{
            showPleaseWait();

            Intent intent = getIntent();
            String hospId = "";
            // hospId stays an empty string without an intent, but becomes null if the intent lacks
            // the extra.
            if(intent != null){
                hospId = intent.getStringExtra("hospId");
            }

            // The inner try keeps a binding failure from skipping the layout manager setup and the
            // package call.
            try{
                bindThrottledClick(layoutPrevious, new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        finish();
                    }
                });

            }catch(Exception e){
                log.e("NXPhysExamPackageActivity", "in init(), ERROR !!", e);
            }

            // A RecyclerView lays out nothing without a layout manager; the default
            // LinearLayoutManager stacks rows vertically.
            packageList.setLayoutManager(new LinearLayoutManager(NXPhysExamPackageActivity.this));

            callGetHcPkgApis();

        }catch(Exception e){
            log.e("NXPhysExamPackageActivity", "init of activity, ERROR !!", e);
        }

    }



    public void callGetHcPkgApis(){


    }

}
