/*
 * Shows the family doctor screen. After the layout is set, the view fields are injected from their
 * annotations and the team list gets an empty-state message. Taps are then subscribed with a 500
 * ms throttle and bound to the lifecycle, and the back row closes the screen.
 */
package com.neusoft.niox.main.user.familydoctor;

import android.os.Bundle;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.ui.widget.NXRecyclerView;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 功能：我的家庭医生
 **/
public class NXMyFamilyDoctorActivity extends NXBaseActivity {
  private List<Object> myFamilyDoctor = new ArrayList<>();

  @ViewInject(R.id.layout_previous) private AutoScaleLinearLayout previousLayout;
  @ViewInject(R.id.team_list) private NXRecyclerView teamList;
  @ViewInject(R.id.ll_my_family_doctor) private AutoScaleRelativeLayout rootLayout;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_family_doctor);
    // Injection must follow setContentView, because the annotated ids are looked up in the
    // inflated layout.
    ViewUtils.inject(this);
    init();
  }

  /**
   * 设置点击事件
   */
  private void initClicks() {
    RxView.clicks(previousLayout).throttleFirst(500, TimeUnit.MILLISECONDS).compose(this.<Void>bindToLifecycle()).subscribe(new Action1<Void>() {
      @Override public void call(Void aVoid) {
        finish();
      }
    });

    // Taps on the root layout are received but trigger nothing.
    RxView.clicks(rootLayout).throttleFirst(500, TimeUnit.MILLISECONDS).compose(this.<Void>bindToLifecycle()).subscribe(new Action1<Void>() {
      @Override public void call(Void aVoid) {
      }
    });
  }

  private void init() {
    bindEmptyView(teamList, getString(R.string.no_family_doctor));
    initClicks();
  }

}
