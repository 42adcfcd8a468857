/*
 * Runs on the UI thread after the fee-detail response arrives and writes the results into the
 * activity's shared fields and views. A first pass over the day details widens startCalendar and
 * endCalendar to the earliest and latest fee dates. A second pass sets the shown day's fee and
 * date label and the fees of the days just before and after it. A fallback fills the date label
 * with a zero fee when no detail falls on the shown day. Finally it stores all details and
 * rebuilds the fee-type item list for the requested day.
 */
package com.neusoft.niox.main.hospital.inhospitals;

import android.text.TextUtils;

import com.neusoft.niox.R;
import com.neusoft.niox.utils.DateUtils;
import com.telralor.api1.tf.resp.GetInpatientFeeDetailResp;
import com.telralor.api1.tf.resp.InpatientDetailFee;
import com.telralor.api1.tf.resp.InpatientTypeFee;
import com.telralor.logic.utils.NXThriftUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 根据费用明细刷新日期与每日费用的显示
 */
class FeeDetailUpdater implements Runnable {
    final FeeDetailListener listener;
    final GetInpatientFeeDetailResp resp;

    FeeDetailUpdater(FeeDetailListener listener, GetInpatientFeeDetailResp resp) {
        this.listener = listener;
        this.resp = resp;
    }

    @Override
    public void run() {
        try {
            // detailFees is replaced before the loops read it. The same list is stored again as
            // allDetailFees after the try, so findTypeFees still sees it if this block throws.
            listener.activity.detailFees = resp.getDetailFees();

            DateUtils dateUtils = DateUtils.getInstance();

            // Both neighbour labels start at a zero fee and are only overwritten below when a
            // detail lies exactly one day from the shown day.
            listener.activity.nextFee.setText(String.format(
                    listener.activity.getString(R.string.inhospitals_day_fee), "0.00"));
            listener.activity.previousFee.setText(String.format(
                    listener.activity.getString(R.string.inhospitals_day_fee), "0.00"));

            Date d = null;
            String fd = null;
            Calendar calendar = null;
            // 先计算出最前一天,和最后一天的Calendar
            for (InpatientDetailFee feeDetail : listener.activity.detailFees) {
                // A missing feeDate defaults to an empty string before being parsed with
                // getDateByYYYYMMDDString.
                fd = NXThriftUtils.getTypedValue(feeDetail, "feeDate", "");

                d = dateUtils.getDateByYYYYMMDDString(fd);

                calendar = Calendar.getInstance();
                calendar.setTime(d);

                // startCalendar only moves earlier: it takes the first date seen, and any later
                // detail with an earlier date replaces it.
                if (listener.activity.startCalendar == null) {
                    listener.activity.startCalendar = Calendar.getInstance();
                    listener.activity.startCalendar.setTime(d);
                } else {
                    if (listener.activity.startCalendar.after(calendar)) {
                        listener.activity.startCalendar.setTime(d);
                    }
                }

                // With no displayCalendar, the end bound is reset to the current time on each
                // pass, so it ends as now rather than as the latest detail. Otherwise it only
                // moves later, the mirror of startCalendar.
                if (listener.activity.displayCalendar == null) {
                    listener.activity.endCalendar = Calendar.getInstance();
                } else {
                    if (listener.activity.endCalendar == null) {
                        listener.activity.endCalendar = Calendar.getInstance();
                        listener.activity.endCalendar.setTime(d);
                    } else {
                        if (listener.activity.endCalendar.before(calendar)) {
                            listener.activity.endCalendar.setTime(d);
                        }
                    }
                }
            }

            // 第二遍循环
            boolean dateFeeSet = false;
            // The second pass fills the labels, comparing each detail's day with displayCalendar.
            for (InpatientDetailFee feeDetail : listener.activity.detailFees) {
                fd = NXThriftUtils.getTypedValue(feeDetail, "feeDate", "");

                d = dateUtils.getDateByYYYYMMDDString(fd);

                calendar = Calendar.getInstance();
                calendar.setTime(d);

                // 金额后台返回的是"1.00"字符串
                final String fee = NXThriftUtils.getTypedValue(feeDetail, "totalPrice", "0.00");
                // A missing totalPrice defaults to "0.00" before being placed in the day-fee
                // template.
                String formatedFee = String.format(
                        listener.activity.getString(R.string.inhospitals_day_fee), fee);

                // Offset 0 means the detail is the shown day. Only an offset of exactly 1 reaches
                // the neighbour branch, where after() picks the side: a detail dated before the
                // shown day fills previousFee, and any other fills nextFee. Larger distances
                // change nothing.
                int offset =
                        dateUtils.getDaysBetween(listener.activity.displayCalendar, calendar);
                if (0 == offset) {
                    // Marks that the shown day had a detail so the fallback after the loop is
                    // skipped. If several details share that day, the last one processed sets
                    // dateFee.
                    dateFeeSet = true;

                    if (!TextUtils.isEmpty(formatedFee)) {
                        listener.activity.dateFee.setText(formatedFee);
                    }

                    String yyyyMMdd = dateUtils.getStringFromeDateByFormat(
                            listener.activity.displayCalendar.getTime(), "yyyyMMdd");
                    // currentFeeDate is derived from displayCalendar here, but it is overwritten
                    // with the requested feeDate after the try block.
                    listener.activity.currentFeeDate = yyyyMMdd;

                    // 更新当前Date的显示
                    Calendar nowCalendar = Calendar.getInstance();
                    // 不是当年
                    if (nowCalendar.get(Calendar.YEAR) != listener.activity.displayCalendar
                            .get(Calendar.YEAR)) {
                        // Outside the current year the full inhosptials_done_time_format pattern
                        // is used. Within it, the day shows as the today label or as month and day
                        // from getMonthAndDate.
                        final String dateStr = dateUtils.getStringFromeDateByFormat(d,
                                listener.activity.getString(R.string.inhosptials_done_time_format));
                        listener.activity.dateText.setText(dateStr);
                    } else {
                        final int dayOffSet =
                                dateUtils.getDaysBetween(nowCalendar,
                                        listener.activity.displayCalendar);
                        String fee2 = null;
                        // 是今天
                        if (0 == dayOffSet) {
                            listener.activity.dateText.setText(R.string.inhospitals_today);
                        } else {
                            String yyyymmdd = dateUtils.getStringFromeDateByFormat(d, "yyyyMMdd");
                            fee2 =
                                    dateUtils.getMonthAndDate(yyyymmdd,
                                            listener.activity.getApplicationContext());
                            listener.activity.dateText.setText(fee2);
                        }

                    }
                } else {
                    if (1 == offset) {
                        // 前一天在当前天的前面
                        if (listener.activity.displayCalendar.after(calendar)) {
                            listener.activity.previousFee.setText(formatedFee);
                        } else {
                            listener.activity.nextFee.setText(formatedFee);
                        }
                    }
                }
            }
            // 如果显示的Date没有费用，就更新一下
            if (!dateFeeSet) {
                // No detail fell on the shown day, so the label and currentFeeDate come from
                // displayCalendar alone and dateFee gets a zero fee. The date-label logic matches
                // the matched branch above.
                String yyyyMMdd = dateUtils.getStringFromeDateByFormat(
                        listener.activity.displayCalendar.getTime(), "yyyyMMdd");
                listener.activity.currentFeeDate = yyyyMMdd;

                // 更新当前Date的显示
                Calendar nowCalendar = Calendar.getInstance();

                // Debug log of the day distance between now and the shown day, the value the
                // branch below tests for zero.
                NXInHospitalExpensesActivity.logger.d("NXInHospitalExpensesActivity", "dateUtils.getDaysBetween(today, nowCalendar)="
                        + dateUtils.getDaysBetween(nowCalendar, listener.activity.displayCalendar)
                        + "(0 != dateUtils.getDaysBetween(today, nowCalendar))="
                        + (0 != dateUtils
                                .getDaysBetween(nowCalendar, listener.activity.displayCalendar)));

                Date date = listener.activity.displayCalendar.getTime();
                // 不是当年
                if (nowCalendar.get(Calendar.YEAR) != listener.activity.displayCalendar
                        .get(Calendar.YEAR)) {
                    final String dateStr = dateUtils.getStringFromeDateByFormat(date,
                            listener.activity.getString(R.string.inhosptials_done_time_format));
                    listener.activity.dateText.setText(dateStr);
                } else {

                    final int dayOffSet =
                            dateUtils.getDaysBetween(nowCalendar, listener.activity.displayCalendar);
                    String fee2 = null;
                    // 是今天
                    if (0 == dayOffSet) {
                        listener.activity.dateText.setText(R.string.inhospitals_today);
                    } else {
                        String yyyymmdd = dateUtils.getStringFromeDateByFormat(date, "yyyyMMdd");
                        fee2 =
                                dateUtils.getMonthAndDate(yyyymmdd,
                                        listener.activity.getApplicationContext());
                        listener.activity.dateText.setText(fee2);
                    }

                }

                String formatedFee2 = String.format(
                        listener.activity.getString(R.string.inhospitals_day_fee), "0.00");

                listener.activity.dateFee.setText(formatedFee2);
            }
        } catch (Exception e) {
            // An exception in either pass is logged and the rest of that work is skipped, but the
            // stored list and the type-fee list below are still updated.
            NXInHospitalExpensesActivity.logger.e("NXInHospitalExpensesActivity",
                    "in displayDateAndFees()", e);
        }

        // 保存全部明细，并显示所选日期的分类费用
        listener.activity.allDetailFees = resp.getDetailFees();
        // currentFeeDate ends as the exact string the request was made with; this is what the
        // calendar picker and the back result receive.
        listener.activity.currentFeeDate = listener.feeDate;

        // findTypeFees returns the type fees of the first detail whose feeDate equals the
        // requested string, or null. With null, updateDetailFees adds nothing.
        List<InpatientTypeFee> typeFees = listener.activity.findTypeFees(listener.feeDate);
        listener.activity.updateDetailFees(typeFees);
    }
}
