/*
 * Shows the activity_sign_protocol layout with a back control that closes the screen. Taps go
 * through RxView with throttleFirst(500 ms), so only the first tap in each half-second window
 * counts; two taps 200 ms apart call finish once.
 */
package com.neusoft.niox.main.user.familydoctor;

import android.os.Bundle;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class NXSignProtocolActivity extends NXBaseActivity {

    @ViewInject(R.id.layout_previous)
    AutoScaleLinearLayout layoutPrevious;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_protocol);
        // Fills layoutPrevious, which RxView.clicks reads next, so injection must come first.
        ViewUtils.inject(this);


        RxView.clicks(layoutPrevious)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        finish();
                    }
                });
    }
}
