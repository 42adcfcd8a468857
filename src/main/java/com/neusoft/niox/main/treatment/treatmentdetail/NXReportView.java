/*
 * Lists reports, each row showing whether the report is out or still pending. setList rebuilds the
 * rows from a list of report objects. Only finished rows get a click handler, which calls
 * openReportDetail. That method starts the report detail activity with the report's name, ID and
 * type and the hospital ID. hospId is read when the row is tapped, so setHospId may be called
 * before or after setList.
 */
package com.neusoft.niox.main.treatment.treatmentdetail;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.neusoft.niox.main.hospital.report.NXReportDetailActivity;
import com.neusoft.niox.utils.UmengClickAgentUtil;
import com.telralor.api1.tf.resp.ReportDto;
import com.telralor.logic.utils.LogUtils;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.List;

public class NXReportView extends AutoScaleLinearLayout {

    View contentView;
    private LogUtils log = LogUtils.getLog();
    private int hospId;
    /**
     * Constructor context, used to log the analytics event and to start the detail activity.
     */
    private Context context;

    public NXReportView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public NXReportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public NXReportView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void setTextIfNotEmpty(TextView textView, String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    void init() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_treatment_report, this);
    }

    /**
     * Report type "1" also logs a click event before the detail screen opens.
     */
    void openReportDetail(ReportDto dto) {
        //友盟报告点击事件
        if ("1".equals(dto.getReportType()))
            UmengClickAgentUtil.onEvent(context, R.string.click_CT_report);
        // The detail screen reads these four extras by key; hospId is the value current at tap
        // time, 0 if setHospId was never called.
        Intent intent = new Intent(context, NXReportDetailActivity.class);
        intent.putExtra("report_name", dto.getReportName());
        intent.putExtra("report_id", dto.getReportId());
        intent.putExtra("report_type", dto.getReportType());
        intent.putExtra("hospId", hospId);
        context.startActivity(intent);
    }

    public int getHospId() {
        return hospId;
    }

    public void setHospId(int hospId) {
        this.hospId = hospId;
    }

    public void setList(List<ReportDto> reportInfoList) {
        View view;
        final LinearLayout reportList = (AutoScaleLinearLayout) contentView.findViewById(R.id.report_list);
        // Removes earlier rows so each call replaces the list instead of appending to it.
        if (reportList.getChildCount() != 0) {
            reportList.removeAllViews();
        }
        // A null or empty list leaves the report area empty after the removal above.
        if (reportInfoList != null && reportInfoList.size() > 0) {
            log.d(NXReportView.class.getSimpleName(), reportInfoList.size() + " : in reportInfoList size");
            for (final ReportDto report : reportInfoList) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_report_list, null, false);
                // 报告名
                TextView reportName = (TextView) view.findViewById(R.id.report_name);
                // 未出
                TextView hasNotOut = (TextView) view.findViewById(R.id.report_status_not_out);
                // 已出
                LinearLayout alreadyOut = (AutoScaleLinearLayout) view.findViewById(R.id.report_status_already_out);
                // A null report still adds a row, showing the layout's default text and status
                // views with no click handler.
                log.d(NXReportView.class.getSimpleName(), (report == null) + " dto is null");
                if (report != null) {
                    setTextIfNotEmpty(reportName, report.getReportName());
                    log.d(NXReportView.class.getSimpleName(), "in 报告 setlist");
                    // Status 0 marks a report as finished and is the only one that can be tapped;
                    // a null status counts as not yet out.
                    if ("0".equals(report.getStatus())) {
                        alreadyOut.setVisibility(VISIBLE);
                        hasNotOut.setVisibility(View.GONE);
                        view.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openReportDetail(report);
                            }
                        });
                    } else {
                        alreadyOut.setVisibility(View.GONE);
                        hasNotOut.setVisibility(View.VISIBLE);
                    }
                }
                // The row is added whether or not its report was null, so the row count always
                // equals the list size.
                reportList.addView(view);
            }
            reportList.requestLayout();
        }
    }

}
