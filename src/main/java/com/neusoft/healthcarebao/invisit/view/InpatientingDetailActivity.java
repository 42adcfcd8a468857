/*
 * Shows one inpatient stay's fees for a single day, lets the user step one day back or forward,
 * and offers a cost breakdown dialog and a link to the prepaid-fee screen. onInit reads the stay's
 * details from the launching Intent, fills the header views, sets feeDate to today and wires the
 * click listeners. The first load goes through onLoadData and onHandleMessage; day changes go
 * through toOtherDay on a new thread and the local handler. Both paths store the response's day
 * entries in getInpatientFeeListResp and then run refreshUI, which fills the displayed day's list
 * and the three day totals. The message codes are 1 for success, 98 for status -3 or -4 (login no
 * longer valid), 99 for an error text, and 100 to show the waiting dialog.
 */
package com.neusoft.healthcarebao.invisit.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.invisit.controller.InpatientingDetailSimpleAdapter;
import com.neusoft.healthcarebao.user.view.LoginActivity;
import com.neusoft.healthcarebao.user.view.PrepaidFeeActivity;
import com.neusoft.widget.ActionBar;
import com.telralor.api1.tf.req.GetInpatientFeeDetailReq;
import com.telralor.api1.tf.resp.GetInpatientFeeDetailResp;
import com.telralor.api1.tf.resp.InpatientDetailFee;
import com.telralor.api1.tf.resp.InpatientTypeFee;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 住院费详情列表
 *
 */

public class InpatientingDetailActivity extends HealthcarebaoNetworkActivity
        implements GestureDetector.OnGestureListener {

    /**
     * patientId, recordId and hospId arrive as Intent strings and are parsed to long, long and int
     * each time a fee request is built.
     */
    private String patientId;
    private String recordId;
    private String hospId;
    private String cycleDays;
    private String inPatientDay;
    private String outPatientDay;
    private String status;
    private String deptName;
    private String time;
    private String inDiagnose;
    /**
     * Starts as the stay total from the Intent, but refreshUI overwrites it with a single day's
     * total.
     */
    private String totalCost;
    private String balance;
    private TextView dept_bed;

    private ListView listView;

    private TextView before_cost;
    private TextView after_cost;
    private TextView today_cost;
    private TextView today_time;
    private LinearLayout linear_total;
    private LinearLayout linear_balance;
    private LinearLayout before_layout;
    private LinearLayout after_layout;
    private LinearLayout today_layout;
    private ImageView before_arrow;
    private ImageView after_arrow;

    /**
     * Holds the day to request in yyyyMMdd form; refreshUI rewrites it into the yyyy年MM月dd日 form
     * so it can be compared with the entries' dates.
     */
    private String feeDate;
    /**
     * sdfymd matches the request and response date format; sdf1 is the on-screen form and the key
     * used for every date comparison; sdf2 parses inPatientDay, which carries a time as well.
     */
    private SimpleDateFormat sdfymd = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy年MM月dd日");
    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
    SimpleDateFormat sdf3 = new SimpleDateFormat("MM月dd日");

    /**
     * Day entries from the latest successful response, each with its own feeDate, totalPrice and
     * typeFees; it is assigned before the success message is sent, so refreshUI reads the new
     * list.
     */
    List<InpatientDetailFee> getInpatientFeeListResp;
    private LayoutInflater inflater = null;
    /**
     * Keeps the Intent's stay total so the breakdown dialog and the prepaid screen still get it
     * after refreshUI changes totalCost.
     */
    private String totofee;
    private String ownCost = "";
    private String pubCost = "";
    private String othCost = "";
    private String prePayment = "";
    private String payCost = "";
    /**
     * Set to -1 or 1 by the arrow listeners and passed to toOtherDay as the day offset.
     */
    private int addDateNum = 0;

    /**
     * The days on either side of the displayed day; refreshUI matches entries against them to fill
     * the previous and next totals.
     */
    private Date before;
    private Date after;
    private Date day;
    private String chooseDate;
    private String beforeDate;
    private String afterDate;

    /**
     * Receives toOtherDay's results on the main thread. It uses the same codes as onHandleMessage
     * but also hides the waiting dialog, because toOtherDay shows that dialog itself.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                refreshUI();
            } else if (msg.what == 98) {
                hideWaitingDialog();
                Toast.makeText(InpatientingDetailActivity.this, "您的账户信息失效，请重新验证。", Toast.LENGTH_SHORT).show();
                // A rejected session marks the app as logged out and replaces this screen with the
                // login screen.
                app.setLogin(false);
                Intent intent = new Intent(InpatientingDetailActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            } else if (msg.what == 99) {
                hideWaitingDialog();
                Toast.makeText(InpatientingDetailActivity.this, "" + msg.obj, Toast.LENGTH_SHORT).show();
            } else if (msg.what == 100) {
                showWaitingDialog();
            }
        }
    };

    @Override
    protected int onGetLayout() {
        return R.layout.activity_inpatienting_detail_list;
    }

    /**
     * Reads the stay from the Intent and fills the header, then wires the listeners; the fee list
     * itself is filled later by refreshUI.
     */
    @Override
    protected void onInit() {
        inflater = LayoutInflater.from(this);
        initActionBar();

        // The first request is for today, since feeDate starts as today's date.
        feeDate = sdfymd.format(new Date());

        //利用日历得到当前日期的前一天和后一天
        before = getDate(new Date(), -1);
        after = getDate(new Date(), 1);

        cycleDays = getIntent().getStringExtra("cycleDays");
        inPatientDay = getIntent().getStringExtra("inPatientDay");
        outPatientDay = getIntent().getStringExtra("outPatientDay");

        status = getIntent().getStringExtra("status");
        deptName = getIntent().getStringExtra("deptName");
        time = getIntent().getStringExtra("time");
        inDiagnose = getIntent().getStringExtra("inDiagnose");
        totalCost = getIntent().getStringExtra("totalCost");
        balance = getIntent().getStringExtra("balance");
        recordId = getIntent().getStringExtra("recordId");
        patientId = getIntent().getStringExtra("patientId");
        hospId = getIntent().getStringExtra("hospId");

        ownCost = getIntent().getStringExtra("ownCost");
        pubCost = getIntent().getStringExtra("pubCost");
        othCost = getIntent().getStringExtra("othCost");
        prePayment = getIntent().getStringExtra("prePayment");
        payCost = getIntent().getStringExtra("payCost");

        TextView statusTextView = (TextView) findViewById(R.id.status);
        TextView deptTextView = (TextView) findViewById(R.id.dept);
        TextView timeTextView = (TextView) findViewById(R.id.time);
        TextView diagnosisTextView = (TextView) findViewById(R.id.diagnosis);
        TextView totalCostTextView = (TextView) findViewById(R.id.totalCost);
        TextView balanceTextView = (TextView) findViewById(R.id.balance);

        linear_balance = (LinearLayout) findViewById(R.id.linear_balance);
        before_layout = (LinearLayout) findViewById(R.id.before_layout);
        today_layout = (LinearLayout) findViewById(R.id.today_layout);
        after_layout = (LinearLayout) findViewById(R.id.after_layout);

        //金额布局
        before_cost = (TextView) findViewById(R.id.before_cost);
        before_arrow = (ImageView) findViewById(R.id.before_arrow);
        after_cost = (TextView) findViewById(R.id.after_cost);
        after_arrow = (ImageView) findViewById(R.id.after_arrow);
        today_cost = (TextView) findViewById(R.id.today_cost);
        today_time = (TextView) findViewById(R.id.today_time);
        totofee = totalCost;
        // today_time is both display and state: toOtherDay parses it back with sdf1 to find the
        // day to move from, and both arrow listeners compare against it.
        today_time.setText(sdf1.format(new Date()));
        linear_total = (LinearLayout) findViewById(R.id.linear_total);
        LinearLayout layout = (LinearLayout) findViewById(R.id.layout);

        dept_bed = (TextView) findViewById(R.id.dept_bed);
        String bedNo = getIntent().getStringExtra("bedNo");
        dept_bed.setText(bedNo);
        statusTextView.setText(status);
        deptTextView.setText(deptName);
        timeTextView.setText(time);
        diagnosisTextView.setText("入院诊断：" + inDiagnose);
        layout.setVisibility(View.VISIBLE);
        totalCostTextView.setText("￥" + totalCost);
        balanceTextView.setText("￥" + balance);

        listView = (ListView) findViewById(R.id.listView);

        // Opens the prepaid-fee screen with the stay's ids, the balance, the Intent total kept in
        // totofee, and the prepayment.
        linear_balance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InpatientingDetailActivity.this, PrepaidFeeActivity.class);
                intent.putExtra("recordId", recordId);
                intent.putExtra("patientId", patientId);
                intent.putExtra("hospId", hospId);
                intent.putExtra("balance", balance);
                intent.putExtra("totalCost", totofee);
                intent.putExtra("prePayment", prePayment);
                startActivity(intent);
            }
        });

        linear_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a dialog with a transparent background; its window is stretched to full
                // width and wrap-content height before the breakdown layout is set as its content.
                Dialog costDialog = new Dialog(InpatientingDetailActivity.this);
                costDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                costDialog.show();
                Window mWindow = costDialog.getWindow();
                WindowManager.LayoutParams params = mWindow.getAttributes();
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.width = WindowManager.LayoutParams.FILL_PARENT;
                mWindow.setAttributes(params);
                View view = inflater.inflate(R.layout.hospitalizationfee, null);
                costDialog.setContentView(view);
                TextView total_yuan = (TextView) view.findViewById(R.id.total_yuan);
                TextView account_yuan = (TextView) view.findViewById(R.id.account_yuan);
                TextView reimburse_yuan = (TextView) view.findViewById(R.id.reimburse_yuan);
                TextView pay_yuan = (TextView) view.findViewById(R.id.pay_yuan);
                total_yuan.setText(totofee);
                account_yuan.setText(payCost);
                //报销的金额
                float pubFloat, othFloat;
                // Reimbursed amount is pubCost plus othCost, added as floats and rounded half-up
                // to two places. For example "12.5" and "3.25" show "15.75", while "10" and "5"
                // show "15.0" because the result is printed as a float. Non-numeric input shows
                // "0.00".
                try {
                    pubFloat = Float.parseFloat(pubCost);
                    othFloat = Float.parseFloat(othCost);
                    BigDecimal bd = new BigDecimal(pubFloat + othFloat);
                    float ft = bd.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                    reimburse_yuan.setText(ft + "");
                } catch (NumberFormatException e) {
                    reimburse_yuan.setText("0.00");
                }

                pay_yuan.setText(ownCost);
            }

        });

        // Steps back only while the displayed day is not the admission day. inPatientDay is parsed
        // with its time and reformatted with sdf1 so it can be compared with today_time. A parse
        // failure is only printed, and the day does not change.
        before_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    if (!today_time.getText().toString().equals(sdf1.format(sdf2.parse(inPatientDay)))) {
                        addDateNum = -1;
                        toOtherDay(addDateNum);
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        // Steps forward only while the displayed day is not today, so the view never moves past
        // the current date.
        after_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!today_time.getText().toString().equals(sdf1.format(new Date()))) {
                    addDateNum = 1;
                    toOtherDay(addDateNum);
                }

            }

        });

        // Tapping the current day does nothing.
        today_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }

        });

    }

    /**
     * 点击向前后的一天后，触发事件
     */
    private void toOtherDay(final int num) {
        // Shows the waiting dialog on the UI thread, then runs the request on a new thread. The
        // offset is applied to the day shown in today_time, not to feeDate, so it works whatever
        // form refreshUI has left feeDate in.
        showWaitingDialog();
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {

                Date date = null;
                try {
                    date = sdf1.parse(today_time.getText().toString());
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }

                //得到点击之后的日期
                Date newDate = getDate(date, num);
                // With displayed day D and num -1, feeDate becomes D-1, before becomes D-2 and
                // after becomes D, so the neighbours stay centred on the new day.
                feeDate = sdfymd.format(newDate);
                before = getDate(date, num - 1);
                after = getDate(date, num + 1);

                // Cleared first, so after any outcome other than success the list stays null until
                // the next successful request.
                getInpatientFeeListResp = null;
                GetInpatientFeeDetailReq req = new GetInpatientFeeDetailReq();
                req.setPatientId(Long.parseLong(patientId));
                // A blank hospId is sent as hospital 0.
                req.setHospId(Integer.parseInt(StringUtils
                        .isNotBlank(hospId) ? hospId : "0"));
                req.setRecordId(Long.parseLong(recordId));
                req.setFeeDate(feeDate);

                GetInpatientFeeDetailResp getInpatientFeeDetailResp = (GetInpatientFeeDetailResp) nioxApi
                        .requestService("getInpatientFeeDetail",
                                req, true);
                // Status 0 is success; -3 and -4 mean the login is no longer valid; any other
                // status shows the server's message.
                if (getInpatientFeeDetailResp != null) {
                    if (getInpatientFeeDetailResp.getHeader().getStatus() == 0) {
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = getInpatientFeeDetailResp;
                        getInpatientFeeListResp = getInpatientFeeDetailResp
                                .getDetailFees();
                        handler.sendMessage(msg);
                    } else if (getInpatientFeeDetailResp.getHeader().getStatus() == -3
                            || getInpatientFeeDetailResp.getHeader().getStatus() == -4) {
                        handler.sendEmptyMessage(98);
                    } else {
                        Message msg = new Message();
                        msg.what = 99;
                        msg.obj = getInpatientFeeDetailResp.getHeader().getMsg();
                        handler.sendMessage(msg);
                    }
                } else {
                    // A null response only hides the dialog, posted to the main thread. No message
                    // is shown and the displayed day stays as it was.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            hideWaitingDialog();
                        }
                    });
                }
            }

        });
        thread.start();
    }

    /**
     * Sends the same request as toOtherDay for the current feeDate but reports through setMessage,
     * which reaches onHandleMessage. A null response becomes code 99 with the generic network
     * error text.
     */
    @Override
    protected void onLoadData() throws NetworkException {

        GetInpatientFeeDetailReq getInpatientFeeDetailReq = new GetInpatientFeeDetailReq();
        getInpatientFeeDetailReq.setPatientId(Long.parseLong(patientId));
        getInpatientFeeDetailReq.setHospId(Integer.parseInt(StringUtils
                .isNotBlank(hospId) ? hospId : "0"));
        getInpatientFeeDetailReq.setRecordId(Long.parseLong(recordId));
        getInpatientFeeDetailReq.setFeeDate(feeDate);

        GetInpatientFeeDetailResp getInpatientFeeDetailResp = (GetInpatientFeeDetailResp) nioxApi
                .requestService("getInpatientFeeDetail",
                        getInpatientFeeDetailReq, true);
        if (getInpatientFeeDetailResp == null) {
            Message msg = new Message();
            msg.what = 99;
            msg.obj = getString(R.string.network_other_error);
            setMessage(msg);
            return;
        }
        if (getInpatientFeeDetailResp.getHeader().getStatus() == 0) {
            Message msg = new Message();
            msg.what = 1;
            getInpatientFeeListResp = getInpatientFeeDetailResp
                    .getDetailFees();
            setMessage(msg);
        } else if (getInpatientFeeDetailResp.getHeader().getStatus() == -3
                || getInpatientFeeDetailResp.getHeader().getStatus() == -4) {
            setMessage(98);
        } else {
            Message msg = new Message();
            msg.what = 99;
            msg.obj = getInpatientFeeDetailResp.getHeader().getMsg();
            setMessage(msg);
        }

    }

    /**
     * Handles the same codes as the local handler but does not hide the waiting dialog.
     */
    @Override
    protected void onHandleMessage(Message msg) {
        if (msg.what == 1) {
            refreshUI();
        } else if (msg.what == 98) {
            Toast.makeText(this, "您的账户信息失效，请重新验证。", Toast.LENGTH_SHORT).show();
            app.setLogin(false);
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else if (msg.what == 99) {
            Toast.makeText(this, msg.obj + "", Toast.LENGTH_SHORT).show();
        } else if (msg.what == 100) {
            showWaitingDialog();
        }
    }

    /**
     * 刷新数据
     */
    private void refreshUI() {
        // Rebuilds the day view from getInpatientFeeListResp. It converts feeDate, before and
        // after to the sdf1 form, resets the three totals and the list, then gives each entry to
        // whichever of the three days its date matches. Entries matching none of them are ignored.
        hideWaitingDialog();
        try {
            // feeDate must still be in yyyyMMdd form here; it leaves in sdf1 form so it can be
            // compared with each entry's converted date.
            today_time.setText(sdf1.format(sdfymd.parse(feeDate)));
            feeDate = sdf1.format(sdfymd.parse(feeDate));

            beforeDate = sdfymd.format(before);

            afterDate = sdfymd.format(after);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        // All three totals and the list are cleared first, so a day with no entry in the response
        // shows ¥0 and an empty list.
        today_cost.setText("￥" + 0);//今天
        before_cost.setText("￥" + 0);//昨天
        after_cost.setText("￥" + 0);//明天

        InpatientingDetailSimpleAdapter adapterEmpty = new InpatientingDetailSimpleAdapter(
                this,
                new ArrayList<InpatientTypeFee>());
        listView.setAdapter(adapterEmpty);

        if (getInpatientFeeListResp != null && getInpatientFeeListResp.size() > 0) {

            List<InpatientTypeFee> inpatientTypeFees = new ArrayList<InpatientTypeFee>();

            for (int i = 0; i < getInpatientFeeListResp.size(); i++) {
                //初始化数据
                inpatientTypeFees = getInpatientFeeListResp.get(i).getTypeFees();

                chooseDate = getInpatientFeeListResp.get(i).getFeeDate();
                //昨天、明天
                try {
                    // The first pass turns these yyyyMMdd strings into the display form. On later
                    // passes they are already in display form, so parse throws, the exception is
                    // only printed, and the values are left as they are.
                    beforeDate = sdf1.format(sdfymd.parse(beforeDate));
                    afterDate = sdf1.format(sdfymd.parse(afterDate));
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }

                try {
                    chooseDate = sdf1.format(sdfymd.parse(chooseDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // The displayed day's entry sets today's total (a blank totalPrice counts as "0")
                // and fills the list with its type fees.
                if (chooseDate.equals(feeDate)) {
                    totalCost = "0";
                    if (inpatientTypeFees.size() > 0) {

                        totalCost = StringUtils.isNotBlank(getInpatientFeeListResp.get(i).getTotalPrice()) ?
                                getInpatientFeeListResp.get(i).getTotalPrice() : "0";

                        today_cost.setText("￥" + totalCost);
                        final InpatientingDetailSimpleAdapter adapter = new InpatientingDetailSimpleAdapter(this,
                                inpatientTypeFees);
                        int totalHeight = 0;
                        // Each row is measured with no size limits and the heights are summed,
                        // plus 20 pixels, so the ListView is sized to show every row at once.
                        for (int j = 0; j < adapter.getCount(); j++) {
                            View mView = adapter.getView(j, null, listView);
                            mView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));//宽度高度的值是0，不规定是UNSPECIFIED
                            totalHeight += mView.getMeasuredHeight(); //统计所有子项的总高度

                        }
                        ViewGroup.LayoutParams params = listView.getLayoutParams();
                        params.height = totalHeight + 20;
                        listView.setLayoutParams(params);
                        listView.requestLayout();
                        listView.setAdapter(adapter);
                    } else {
                        //当前日子无数据
                        today_cost.setText("￥" + 0);
                        final InpatientingDetailSimpleAdapter adapter = new InpatientingDetailSimpleAdapter(this,
                                inpatientTypeFees);
                        listView.setAdapter(adapter);
                    }
                } else if (chooseDate.equals(beforeDate)) {
                    // The field is reset to "0" here, while the local variable of the same name
                    // declared next carries the entry's total into before_cost.
                    totalCost = "0";
                    String totalCost = StringUtils.isNotBlank(getInpatientFeeListResp.get(i).getTotalPrice()) ?
                            getInpatientFeeListResp.get(i).getTotalPrice() : "0";

                    before_cost.setText("￥" + totalCost);

                } else if (chooseDate.equals(afterDate)) {
                    // Same as the previous-day branch, filling after_cost with the next day's
                    // entry total.
                    totalCost = "0";
                    String totalCost = StringUtils.isNotBlank(getInpatientFeeListResp.get(i).getTotalPrice()) ?
                            getInpatientFeeListResp.get(i).getTotalPrice() : "0";

                    after_cost.setText("￥" + totalCost);
                }
            }

        } else {
            // With no entries, all three totals read ¥0 and the list is empty.
            today_cost.setText("￥" + 0);
            before_cost.setText("￥" + 0);
            after_cost.setText("￥" + 0);
            List<InpatientTypeFee> inpatientTypeFees = new ArrayList<InpatientTypeFee>();
            final InpatientingDetailSimpleAdapter adapter = new InpatientingDetailSimpleAdapter(this,
                    inpatientTypeFees);
            listView.setAdapter(adapter);
        }

    }

    /**
     * 在日期上加减天数
     */
    private Date getDate(Date oldDate, int addDate) {
        // Adds whole days through Calendar, which carries into month and year (the last day of a
        // month plus one gives the first of the next). The time of day is kept, and the returned
        // Date is a new object.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(oldDate);
        calendar.add(Calendar.DATE, addDate);
        Date date = calendar.getTime();
        return date;
    }

    /**
     * 初始化标题
     */
    private void initActionBar() {
        // Titles the bar and makes its back action close this screen.
        ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
        actionBar.setTitle("住院费");
        actionBar.setLeftAction(new ActionBar.BackAction() {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
    }

    /**
     * Each gesture callback either does nothing or returns false, so no gesture is consumed.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        e1.getY();
        e2.getY();
        return false;
    }

}
