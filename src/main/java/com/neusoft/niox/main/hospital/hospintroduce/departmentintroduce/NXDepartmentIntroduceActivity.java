/*
 * Shows one department's description and its doctors. onCreate reads the department id and title
 * from the launching Intent, wires the back button and starts loadDeptDocs. loadDeptDocs fetches
 * the doctors on an IO thread and passes the response to showDeptDocs on the main thread.
 * showDeptDocs fills a ListView whose header holds a collapsible description. Tapping a doctor row
 * stores that doctor's id in docId and opens the doctor home page with it. The doctors field is
 * shared between showDeptDocs and the row click listener, which reads it only at click time.
 */
package com.neusoft.niox.main.hospital.hospintroduce.departmentintroduce;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.guide.doctormainpage.NXDoctorHomePageActivity;
import com.telralor.api1.tf.resp.DeptDocsResp;
import com.telralor.api1.tf.resp.FindDoctorOutput;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NXDepartmentIntroduceActivity extends NXBaseActivity {

    /**
     * While true, the next tap on the header row clamps the description to three lines and shows
     * the down arrow; each tap flips it, so taps alternate between collapsed and full text.
     */
    private boolean isShow = true;
    // 科室id
    private long deptId = -1;
    // 标题
    private String title = "";
    @ViewInject(R.id.tv_title)
    private TextView textTitle;
    @ViewInject(R.id.layout_previous)
    private AutoScaleRelativeLayout previous_layou;
    @ViewInject(R.id.lv_department_doc)
    private ListView lv_doctor;
    private AutoScaleLinearLayout ll_department_introduce;
    private AutoScaleRelativeLayout rl_department_introduce;
    private AutoScaleLinearLayout ll_department_doc;
    private TextView tv_department_introduce;
    private ImageView iv_department_introduce;
    /**
     * Id of the last tapped doctor, set in the row click listener just before openDoctorHomePage
     * reads it.
     */
    private String docId;
    /**
     * Filled by showDeptDocs; the row click listener indexes into it after removing the header
     * offset.
     */
    private List<FindDoctorOutput> doctors;
    NXDepartmentIntroduceAdapter adapter;
    private View header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_department_introduce);
        ViewUtils.inject(this);
        try {
            // A missing deptId extra falls back to -1 and a missing Title extra gives null; the
            // catch keeps the screen running if reading the Intent throws.
            deptId = getIntent().getLongExtra("deptId", -1);
            title = getIntent().getStringExtra("Title");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // throttleFirst lets one click through and drops the others for the next 500 ms, so a
        // double tap calls finish only once.
        RxView.clicks(previous_layou).throttleFirst(500, TimeUnit.MILLISECONDS).compose(this.<Void>bindToLifecycle()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });
        textTitle.setText(title);
        loadDeptDocs();
    }

    private void loadDeptDocs() {
        // The wait indicator shown here is hidden again in both onCompleted and onError.
        showPleaseWait();
        // The network call sits inside OnSubscribe, so it runs once per subscription, on the IO
        // thread because of subscribeOn; observeOn brings the result back to the main thread
        // before any view is touched. The isUnsubscribed checks skip the call, and any error
        // delivery, once the subscriber has gone.
        Observable.create(new Observable.OnSubscribe<DeptDocsResp>() {
            @Override
            public void call(Subscriber<? super DeptDocsResp> subscriber) {
                try {
                    if (!subscriber.isUnsubscribed()) {
                        DeptDocsResp result = netService.getDeptDocs(deptId);
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }
                } catch (Exception e) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.<DeptDocsResp>bindToLifecycle()).subscribe(new Subscriber<DeptDocsResp>() {
            @Override
            public void onCompleted() {
                hideProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                // A failed request only dismisses the indicator; no list or header is built.
                hideProgressDialog();
            }

            @Override
            public void onNext(DeptDocsResp resp) {
                // onNext arrives before onCompleted, so the list is filled before the indicator is
                // hidden.
                showDeptDocs(resp);
            }
        });
    }

    private void showDeptDocs(DeptDocsResp resp) {
        // A null response or an empty doctor list leaves the screen as it is, and in that case no
        // header with the description is added.
        if (resp == null || resp.getFindDoctorOutputs().size() == 0) {
            return;
        }

        doctors = new ArrayList<>();
        doctors.addAll(resp.getFindDoctorOutputs());

        // The adapter, header and both listeners are created only on the first non-empty response.
        if (adapter == null) {
            adapter = new NXDepartmentIntroduceAdapter(this, doctors);
            lv_doctor.setAdapter(adapter);
            // Inflated with no parent because ListView supplies the layout params for its header
            // views.
            header = LayoutInflater.from(this).inflate(R.layout.header_department_doc, null, false);
            lv_doctor.addHeaderView(header);
            ll_department_introduce = (AutoScaleLinearLayout) header.findViewById(R.id.ll_department_introduce);
            rl_department_introduce = (AutoScaleRelativeLayout) header.findViewById(R.id.rl_department_introduce);
            ll_department_doc = (AutoScaleLinearLayout) header.findViewById(R.id.ll_department_doc);
            tv_department_introduce = (TextView) header.findViewById(R.id.tv_department_introduce);
            // A null description is shown as empty text.
            tv_department_introduce.setText(resp.getDesc() == null ? "" : resp.getDesc());
            iv_department_introduce = (ImageView) header.findViewById(R.id.iv_department_introduce);

            rl_department_introduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isShow) {
                        tv_department_introduce.setMaxLines(3);
                        iv_department_introduce.setImageResource(R.drawable.arrow_down);
                    } else {
                        tv_department_introduce.setMaxLines(Integer.MAX_VALUE);
                        iv_department_introduce.setImageResource(R.drawable.arrow_up);
                    }
                    isShow = !isShow;
                }
            });

            lv_doctor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (doctors != null) {
                        // the list has a header view, so item positions are shifted by one
                        int index = position - 1;
                        // Position 0 is the header and gives index -1, which is skipped, as are
                        // rows whose docId is empty. For example, tapping the first doctor gives
                        // position 1 and index 0.
                        if (index >= 0 && !TextUtils.isEmpty(doctors.get(index).getDocId())) {
                            docId = doctors.get(index).getDocId();
                            openDoctorHomePage();
                        }

                    }
                }
            });
        }
    }

    private void openDoctorHomePage() {
        // The doctor page receives the id under the "docId" extra key.
        Intent i4_doc_mainpage = new Intent(this, NXDoctorHomePageActivity.class);
        i4_doc_mainpage.putExtra("docId", docId);
        startActivity(i4_doc_mainpage);
    }
}
