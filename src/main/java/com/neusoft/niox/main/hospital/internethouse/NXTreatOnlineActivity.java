/*
 * Lets the user pick a department of one hospital and lists the doctors that can be booked online
 * in it. init reads the hospital id and name from the intent and wires a horizontal department
 * list and a vertical doctor list. It then calls loadDepts, which requests the doctors of the
 * first department automatically. Tapping a department selects it and re-requests doctors for it.
 * Tapping a doctor opens the time-slot screen with the doctor, department and hospital data and an
 * online-appointment flag. Both network calls run on the io scheduler, deliver on the main thread
 * and are bound to the activity lifecycle.
 */
package com.neusoft.niox.main.hospital.internethouse;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.hospital.appointment.doctorTimePoint.NXDoctorTimePointActivity;
import com.neusoft.niox.ui.commonAdapter.ComRecyclerAdapter;
import com.neusoft.niox.utils.ScreenUtils;
import com.telralor.api1.tf.resp.DeptDto;
import com.telralor.api1.tf.resp.GetDeptsResp;
import com.telralor.api1.tf.resp.RegTargetDto;
import com.telralor.api1.tf.resp.RegTargetsResp;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NXTreatOnlineActivity extends NXBaseActivity {

    /**
     * ViewUtils.inject in onCreate fills these four views, so they are null until that call.
     */
    @ViewInject(R.id.layout_previous)
    private AutoScaleLinearLayout layoutPrevious;
    @ViewInject(R.id.normal_action_bar_title)
    private TextView titleText;

    @ViewInject(R.id.rv_dept)
    private RecyclerView deptList;
    @ViewInject(R.id.rv_dr)
    private RecyclerView drList;
    /**
     * hospId is kept as the intent's string and parsed to int for each request. deptId tracks the
     * department whose doctors are shown and is passed on to the next screen.
     */
    public String hospId;
    public long deptId;
    /**
     * DeptAdapter reads this outer field on every call, so loadDepts may replace the list object
     * and the adapter still sees the new one.
     */
    private List<DeptDto> depts = new ArrayList<>();
    /**
     * This list is only cleared and refilled, never reassigned. It therefore stays the same object
     * handed to DoctorListAdapter in init and indexed by its click listener.
     */
    private List<RegTargetDto> regTargets = new ArrayList<>();

    private DeptAdapter deptAdapter = null;
    private DoctorListAdapter drAdapter = null;

    public String hospName="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_treat_online);
        // Injection comes after setContentView, because the annotated ids are looked up in the
        // inflated layout. It comes before init, which uses the injected views.
        ViewUtils.inject(this);
        init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getString(R.string.online_treat));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getString(R.string.online_treat));
    }

    /**
     * Fetches the departments of hospId and then loads the doctors of
     * the first department. hospId must be a numeric string, or parsing fails and onError only
     * hides the dialog.
     */
    private void loadDepts() {
        showPleaseWait();
        Observable.create(new Observable.OnSubscribe<GetDeptsResp>() {
            @Override
            public void call(Subscriber<? super GetDeptsResp> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    try {
                        GetDeptsResp getDeptsResp = netService.getDepts(Integer.parseInt(hospId), 1);
                        subscriber.onNext(getDeptsResp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.<GetDeptsResp>bindToLifecycle()).subscribe(new Subscriber<GetDeptsResp>() {
            @Override
            public void onCompleted() {
                hideProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                hideProgressDialog();
            }

            @Override
            public void onNext(GetDeptsResp getDeptsResp) {
                try {
                    if (getDeptsResp != null) {
                        // A null depts field becomes an empty list, and then nothing more happens.
                        // A non-empty list refreshes the tabs and loads index 0, which matches the
                        // adapter's initial selectedPosition of 0.
                        depts=getDeptsResp.getDepts()!=null?getDeptsResp.getDepts():new ArrayList<DeptDto>();
                        if(depts!=null&&depts.size()>0){
                            deptAdapter.notifyDataSetChanged();
                            deptId=depts.get(0).getDeptId();
                            callRegTargetsApi(deptId);
                        }

                    }
                } catch (Exception e) {


                }
            }

        });
    }

    /**
     * Fetches the bookable doctors of one department and puts them into regTargets. deptId is
     * narrowed to int for the request, and hospId is parsed from its string. It is called from
     * loadDepts for the first department and from each department tap, and each call shows its own
     * wait dialog.
     */
    public void callRegTargetsApi(final long deptId) {
        showPleaseWait();
        Observable.create(new Observable.OnSubscribe<RegTargetsResp>() {
            @Override
            public void call(Subscriber<? super RegTargetsResp> subscriber) {
                try {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(netService.regTargets(-1, "", (int) deptId, Integer.parseInt(hospId), "", "", 1));
                        subscriber.onCompleted();

                    }
                } catch (Exception e) {
                    // The error is delivered only while the subscriber is still subscribed, so a
                    // subscription already ended by the lifecycle gets no callback.
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.<RegTargetsResp>bindToLifecycle()).subscribe(new Subscriber<RegTargetsResp>() {
            @Override
            public void onCompleted() {
                hideProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                hideProgressDialog();
            }

            @Override
            public void onNext(RegTargetsResp regTargetsResp) {
                try {
                    if (regTargetsResp != null) {
                        // The list is cleared even when the response has no targets, and the
                        // adapter is notified either way.
                        regTargets.clear();
                        if(regTargetsResp.getRegTargets()!=null){
                            regTargets.addAll(regTargetsResp.getRegTargets());
                        }
                        drAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });
    }

    void init() {
        hospId = getIntent().getStringExtra("hospId");
        hospName=getIntent().getStringExtra("hospName");
        // throttleFirst keeps the first back click and ignores others for 500 ms.
        RxView.clicks(layoutPrevious).throttleFirst(500, TimeUnit.MILLISECONDS).compose(this.<Void>bindToLifecycle()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });
        titleText.setText(getString(R.string.online_treat));
        // Departments scroll horizontally as tabs, while the doctor list uses the default vertical
        // layout.
        deptList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        deptAdapter = new DeptAdapter();
        deptAdapter.setListener(new OnDeptSelectListener() {
            @Override
            public void onDeptSelected(int position) {
                // The selection is stored on the adapter before notifying, so the rebind recolours
                // the tapped tab and hides the underline on the others.
                deptAdapter.selectedPosition = position;
                deptAdapter.notifyDataSetChanged();
                deptId = depts.get(position).getDeptId();
                callRegTargetsApi(deptId);
            }
        });

        deptList.setAdapter(deptAdapter);
        drList.setLayoutManager(new LinearLayoutManager(this));
        drAdapter = new DoctorListAdapter(this, regTargets, R.layout.item_favor_dr);
        drAdapter.setEmptyView(R.layout.no_data_background_content, getString(R.string.no_data_for_now));
        drAdapter.setOnItemClickListener(new ComRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // position indexes regTargets, the list the adapter was built with. deptId is sent
                // as a string, hospId as the intent gave it, and isNetAppoint is set to true.
                RegTargetDto regTargetDto=regTargets.get(position);
                Intent intent=new Intent(NXTreatOnlineActivity.this, NXDoctorTimePointActivity.class);
                intent.putExtra("targetId", regTargetDto.getTargetId());
                intent.putExtra("targetType", regTargetDto.getTargetType());
                intent.putExtra("docName", regTargetDto.getName());
                intent.putExtra("deptId", String.valueOf(deptId));
                intent.putExtra("hospId", hospId);
                intent.putExtra("docId",regTargetDto.getTargetId());
                intent.putExtra("hospName",hospName);
                intent.putExtra("docName",regTargetDto.getName());
                intent.putExtra("gender",regTargetDto.getGender());
                intent.putExtra("docImg",regTargetDto.getHeaderUrl());
                intent.putExtra("isNetAppoint", true);
                startActivity(intent);
            }
        });
        drList.setAdapter(drAdapter);

        // Runs last, so both adapters exist before any response calls notifyDataSetChanged on
        // them.
        loadDepts();
    }

    /**
     * The adapter only reports a tapped position through this interface, and the listener set in
     * init decides what to load.
     */
    private interface OnDeptSelectListener {
        void onDeptSelected(int position);
    }

    /**
     * Draws each department as a tab. The name is coloured and underlined only at
     * selectedPosition. The underline width is the name's measured width at a text size of 3.75%
     * of screen width, so a 1080 px wide screen gives 40.5 px.
     */
    class DeptAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        OnDeptSelectListener listener = null;
        int selectedPosition = 0;
        Paint paint = new Paint();
        int screenWidth = ScreenUtils.getScreenWidth();
        int screenHeight = ScreenUtils.getScreenHeight();

        public DeptAdapter() {
            paint.setTextSize(screenWidth * 0.0375f);
        }

        class DeptViewHolder extends RecyclerView.ViewHolder {

            View itemView;
            @ViewInject(R.id.tv_dept_name)
            TextView nameView;
            @ViewInject(R.id.line_blue)
            View lineView;

            public DeptViewHolder(View itemView) {
                super(itemView);
                // Fills nameView and lineView from this item's inflated layout.
                ViewUtils.inject(this, itemView);
                this.itemView = itemView;
            }
        }

        public void setListener(OnDeptSelectListener listener) {
            this.listener = listener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(NXTreatOnlineActivity.this).inflate(R.layout.item_dept_horizontal, parent, false);
            return new DeptViewHolder(view);
        }



        @Override
        public int getItemCount() {
            return depts.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            DeptViewHolder deptViewHolder = (DeptViewHolder) holder;
            deptViewHolder.nameView.setText(depts.get(position).getDeptName());
            // The listener captures the position used at bind time. Each rebind after
            // notifyDataSetChanged installs a new listener with the current index.
            deptViewHolder.itemView.setOnClickListener(new View.OnClickListener() {



                @Override
                public void onClick(View v) {
                    // Taps are ignored when no listener has been set.
                    if (listener != null)
                        listener.onDeptSelected(position);
                }
            });
            ViewGroup.LayoutParams layoutParams = deptViewHolder.lineView.getLayoutParams();
            // The width comes from the adapter's own Paint, not from the TextView, so it depends
            // only on the text size set in the constructor.
            layoutParams.width = (int) paint.measureText(depts.get(position).getDeptName());
            deptViewHolder.lineView.setLayoutParams(layoutParams);

            // Both branches set colour and visibility, because a recycled holder keeps the look of
            // the row it showed before.
            if (selectedPosition == position) {
                deptViewHolder.nameView.setTextColor(getResources().getColor(R.color.primary_color));
                deptViewHolder.lineView.setVisibility(View.VISIBLE);
            } else {
                deptViewHolder.nameView.setTextColor(getResources().getColor(R.color.text_medium_color));
                deptViewHolder.lineView.setVisibility(View.GONE);
            }

        }

    }
}
