/*
 * Screen with one action: its back view closes it. onCreate sets the layout, injects the annotated
 * views and then runs init, which wires a throttled click on the back view to finish().
 */
package com.neusoft.niox.main.hospital.physicalExam;

import android.os.Bundle;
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

public class NXPhysExamPackAfterPayActivity extends NXBaseActivity{

    private static LogUtils log = LogUtils.getLog();

    @ViewInject(R.id.layout_previous)
    AutoScaleLinearLayout layoutPrevious;

    /**
     * 用于防止500毫秒内重复执行指定操作的方法;
     * */
    private void bindThrottledClick(View v, Action1<Void> onNext) {
        // throttleFirst passes the first click and drops any further clicks in the next 500 ms, so
        // a double tap calls onNext once; the lifecycle compose ends the subscription along with
        // the activity.
        RxView.clicks(v)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(this.<Void>bindToLifecycle())
                .subscribe(onNext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phys_exam_after_pay);
        // Injection needs the layout to be set first, and init needs the injected view, so this
        // order must stay.
        ViewUtils.inject(this);

        init();
    }

    public void init(){
        try{

            bindThrottledClick(layoutPrevious, new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    finish();
                }
            });

        }catch(Exception e){
            log.e("NXPhysExamPackAfterPayActivity", "in init(), ERROR !!", e);
        }
    }



}
