/*
 * Lists the visits that can be evaluated in two tabs: not yet evaluated (currentTab 0) and already
 * evaluated (currentTab 1). loadData fetches the items in one request. onNext appends them to
 * data, and onCompleted splits them into data0 and data1 by evaluation status, writes the tab
 * counts, and refills data with the current tab's list. data is the list shown by the adapter.
 * Tapping a row opens AddEvaluateActivity or EvaluateDetailActivity depending on the tab. A
 * successful evaluation returns result 888, which sets needReload so the next onResume fetches
 * again.
 */
package com.neusoft.niox.main.evaluate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.joooonho.SelectableRoundedImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.guide.findDoctors.adapter.LA;
import com.neusoft.niox.main.guide.findDoctors.adapter.LAI;
import com.neusoft.niox.main.guide.findDoctors.adapter.VH;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.EvaluableDto;
import com.telralor.api1.tf.resp.GetEvaluableResp;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class EvaluateActivity extends NXBaseActivity {
    /**
     * Also used as the fallback status (currentTab+1) for items whose evaluationStatus is not 1 or
     * 2.
     */
    private int currentTab = 0;//0待评价，1已评价
    /**
     * Starts true so the first onResume loads the list; onActivityResult sets it again after a
     * successful evaluation.
     */
    private boolean needReload = true;

    @ViewInject(R.id.daipingjia)
    private TextView daipingjia;

    @ViewInject(R.id.yipingjia)
    private TextView yipingjia;

    @ViewInject(R.id.lv)
    private ListView lv;

    /**
     * data is the list handed to the adapter and refilled in place; data0 and data1 hold the split
     * results of the last load.
     */
    private List<EvaluableDto> data,data0,data1;

    private LA<EvaluableDto> adapter;

    @ViewInject(R.id.empty)
    private View empty;

    /**
     * Status text color: selectedLabel for status 1, unSelectedLabel for any other status.
     */
    private int selectedLabel=Color.parseColor("#4ba1ff");//待评价
    private int unSelectedLabel=Color.parseColor("#999999");//已评价

    public void back(View view){
        finish();
    }

    @OnClick({R.id.yipingjia,R.id.daipingjia})
    public void onViewClick(View view){
         // A tap on the tab that is already current returns early, so only a real switch triggers
         // a reload.
         switch (view.getId()){
             case R.id.yipingjia:{//切换到1
                 if(currentTab!=0)
                 return;
                 currentTab = 1;
             }
             break;
             case R.id.daipingjia:{//切换到0
                 if(currentTab!=1)
                 return;
                 currentTab = 0;
             }
             break;
             default:
                 return;
         }
        // Every tab switch refetches from the network rather than reusing data0 or data1.
        updateListView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_list);
        ViewUtils.inject(this);
        data = new ArrayList<EvaluableDto>();
        data0 = new ArrayList<EvaluableDto>();
        data1 = new ArrayList<EvaluableDto>();
        adapter = new LA<EvaluableDto>(
                new LAI<EvaluableDto>() {
                    @Override
                    public View getView(VH helper, List<EvaluableDto> data,
                                        EvaluableDto item, Context context, int position, View convertView, LayoutInflater inflater,
                                        final ViewGroup parent) {
                        View view = convertView;
                          EvaluableDto t = item;
                        int gender = t.getDoctorGender();
                        // Gender 1 picks the male drawable; every other value picks the female
                        // one.
                        int imgResId = (1 == gender ?
                                R.drawable.user_man : R.drawable.user_woman);
                        SelectableRoundedImageView photo = (SelectableRoundedImageView)
                                helper.get(R.id.photo);
                        String avatarUrl = t.getAvatarUrl();
                        if (TextUtils.isEmpty(avatarUrl)) {
                            Glide.with(EvaluateActivity.this).load(imgResId).
                                    dontAnimate().
                                    into(photo);
                        } else {
                            // ".png" is appended unless the URL already ends with it, so "a/b"
                            // loads "a/b.png".
                            Glide.with(EvaluateActivity.this).load(avatarUrl.endsWith(".png")?avatarUrl:avatarUrl+".png").into(photo);
                        }

                        ((TextView) helper.get(R.id.name)).setText(t.getPatientName());
                        ((TextView) helper.get(R.id.value2)).setText(t.getDepartmentName());
                        ((TextView) helper.get(R.id.value3)).setText(t.getDoctorName());
                        ((TextView) helper.get(R.id.value4)).setText(t.getVisitTime());
                        TextView value5 = ((TextView) helper.get(R.id.value5));

                        int evaluationStatus = t.getEvaluationStatus();
                        // A status outside 1 to 2 is shown as the current tab's state; for
                        // example, status 0 on tab 1 becomes 2.
                        if(evaluationStatus>2||evaluationStatus<1){
                            evaluationStatus = currentTab+1;
                        }

                        String status = evaluationStatus==1 ?"未评价":"已评价";
                        value5.setText(status);
                        value5.setTextColor(evaluationStatus==1?selectedLabel:unSelectedLabel);
                        // The row view is the convertView passed in.
                        return view;
                    }
                }, data, EvaluateActivity.this, R.layout.item_jiuzhenpingjia);

        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if(currentTab ==0){//待评价
                    // data holds only the current tab's items after onCompleted, so position i
                    // indexes that tab's list.
                    EvaluableDto ed = data.get(i);
                    // Joined as "title - department", the department line AddEvaluateActivity
                    // shows.
                    String department = ed.getTitleName()+" - "+ed.getDepartmentName();
                    AddEvaluateActivity.start(EvaluateActivity.this,ed.getDoctorId(),ed.getHospitalId(),ed.getPatientId(),
                            ed.getBizId(),ed.getAppointType(),ed.getDoctorAvatarUrl(),ed.getDoctorGender()==1,ed.getDoctorName(),department,ed.getRemarks());
                }else{//已评价
                    EvaluableDto ed = data.get(i);
                    String department = ed.getTitleName()+" - "+ed.getDepartmentName();
                    EvaluateDetailActivity.start(EvaluateActivity.this,ed.getDoctorId(),ed.getHospitalId(),ed.getPatientId(),
                            ed.getBizId(),ed.getAppointType(),ed.getDoctorAvatarUrl(),ed.getDoctorGender()==1,ed.getDoctorName(),department,ed.getRemarks());
                }
            }
        });
    }

    /**
     * Marks the current tab as selected, then reloads the list.
     */
    private void updateListView() {
        if(currentTab==0){
            daipingjia.setSelected(true);
            yipingjia.setSelected(false);
        }else{
            daipingjia.setSelected(false);
            yipingjia.setSelected(true);
        }

        //刷新
         loadData();
    }

    /**
     * 刷新数据
     */
    private void loadData() {
        showWaitingDialog();
        // All three lists are emptied and the adapter refreshed before the request, so stale rows
        // disappear while the dialog shows.
        data.clear();
        data0.clear();
        data1.clear();
        adapter.notifyDataSetChanged();
        Observable.create(new Observable.OnSubscribe<GetEvaluableResp>() {
            @Override
            public void call(Subscriber<? super GetEvaluableResp> subscriber) {
                try {
                    GetEvaluableResp resp = null;
                    // The argument does not depend on currentTab; the tabs are split locally in
                    // onCompleted.
                    resp = netService.getEvaluable(0);
                    if (resp != null) {
                        RespHeader header = resp.getHeader();
                        if (header != null&&header.getStatus() == 0) {
                            if(subscriber!=null&&!subscriber.isUnsubscribed()) {
                                subscriber.onNext(resp);
                                subscriber.onCompleted();
                                return;
                            }
                        }
                    }
                     // A null response, null header or non-zero status ends in onError, which
                     // shows the network error toast.
                     if(!subscriber.isUnsubscribed()) {
                        subscriber.onError(new Exception());
                         subscriber.onCompleted();
                    }else {
                        hideWaitingDialog();
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.neterr),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e) {
                    if(!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                        subscriber.onCompleted();
                    }
                    hideWaitingDialog();
                }
            }
        }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetEvaluableResp>() {

                    @Override
                    public void onCompleted() {
                        // Items are split by status, and a status outside 1 to 2 uses the same
                        // currentTab+1 fallback as the row view.
                        if(data.size()>0){
                            empty.setVisibility(View.GONE);
                            //抽分类
                                 for(EvaluableDto d:data){
                                     int evaluationStatus = d.getEvaluationStatus();
                                     if(evaluationStatus>2||evaluationStatus<1){
                                         evaluationStatus = currentTab+1;
                                     }
                                      if(evaluationStatus==1){//未评价
                                              data0.add(d);
                                      }else{
                                              data1.add(d);
                                      }
                                 }
                        }else{
                            // An empty response shows the empty view and gives both tabs a count
                            // of 0.
                            empty.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();

                        // Counts come from both lists, so the two tab titles show totals even
                        // though only one tab is listed.
                        String tab1 = "未评价("+data0.size()+")";
                        String tab2 = "已评价("+data1.size()+")";

                        daipingjia.setText(tab1);
                        yipingjia.setText(tab2);

                        // data is cleared and refilled in place rather than replaced, so the
                        // adapter keeps showing the same list object.
                        data.clear();

                        data.addAll(currentTab==0?data0:data1);
                        adapter.notifyDataSetChanged();
                        hideWaitingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideWaitingDialog();
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.neterr),
                                Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(GetEvaluableResp resp) {
                          List<EvaluableDto> ed = resp.getEvaluableItems();
                        // A null item list adds nothing, and onCompleted then shows the empty
                        // view.
                        if(ed!=null){data.addAll(ed);}
                    }

                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only when needReload is set, not on every return to the screen.
        if(needReload){
             updateListView();
            needReload = false;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
         // 789 is AddEvaluateActivity's request code and 888 its success result; onActivityResult
         // runs before onResume, which then reloads.
         if(requestCode==789&&resultCode==888){//评价成功
               needReload = true;
         }
    }
}
