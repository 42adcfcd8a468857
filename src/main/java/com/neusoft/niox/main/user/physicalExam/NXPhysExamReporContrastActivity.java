/*
 * Shows the report comparison screen: onCreate sets the layout, injects the annotated views and
 * then calls init. init wires the back row to finish the activity and registers a click handler on
 * the comparison text. Injection has to run before init, because bindClick needs the injected
 * views.
 */
package com.neusoft.niox.main.user.physicalExam;

import android.os.Bundle;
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

public class NXPhysExamReporContrastActivity extends NXBaseActivity {

    @ViewInject(R.id.layout_previous)
    private AutoScaleLinearLayout layoutPrevious;

    @ViewInject(R.id.tv_phys_exam_constrast)
    private TextView contrastText;

    private static final LogUtils logger = LogUtils.getLog() ;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nxphy_exam_repor_contrast);
        ViewUtils.inject(this);
        init();
    }

    /**
     * Only the first click in each 500 ms window reaches the action, so a quick double tap runs it
     * once.
     */
    private void bindClick(View view, Action1<Void> action) {
        RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS).compose(bindToLifecycle()).subscribe(action);
    }

    private void dismissProgressDialog() {
    }

    private void init() {
        dismissProgressDialog();
        bindClick(layoutPrevious, new Action1<Void>() {
            @Override public void call(Void aVoid) {
                finish();
            }
        });
        bindClick(contrastText, new Action1<Void>() {
            @Override public void call(Void aVoid) {

            }
        });
    }
}
