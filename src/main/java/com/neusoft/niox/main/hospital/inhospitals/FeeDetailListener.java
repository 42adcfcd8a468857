/*
 * Handles the result of a one-day fee-detail request. On success it resets the day's fee labels
 * and item list on the activity, then queues a FeeDetailUpdater to fill them. On error it
 * dismisses the wait dialog and shows a short toast.
 */
package com.neusoft.niox.main.hospital.inhospitals;

import android.view.View;
import android.widget.Toast;

import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.GetInpatientFeeDetailResp;
import com.telralor.logic.utils.NXThriftUtils;

import java.util.Calendar;

/**
 * 获取某日费用明细的回调
 */
class FeeDetailListener extends NXThriftUtils.OnResultListener4Thrift<GetInpatientFeeDetailResp> {
    /**
     * Activity whose package-private fields and views this callback and its updater write to.
     */
    final NXInHospitalExpensesActivity activity;

    /**
     * Day string the request was made with; FeeDetailUpdater copies it into currentFeeDate and
     * uses it to pick the type fees.
     */
    final String feeDate;

    FeeDetailListener(NXInHospitalExpensesActivity activity, String feeDate) {
        this.activity = activity;
        this.feeDate = feeDate;
    }

    @Override
    public void refreshUIOnSuccess(final GetInpatientFeeDetailResp resp) {
        activity.hideProgressDialog();

        activity.expensesBottom.setVisibility(View.VISIBLE);

        activity.nextFee.setText("");
        activity.previousFee.setText("");
        activity.dateFee.setText("");

        // Ensures both bounds exist before the updater compares dates against them.
        if (null == activity.endCalendar) {
            activity.endCalendar = Calendar.getInstance();
        }

        if (null == activity.startCalendar) {
            activity.startCalendar = Calendar.getInstance();
        }

        activity.feeItemsLayout.removeAllViews();

        // Posting runs the refill on the UI thread after the removal above. The updater gets this
        // listener so it can reach the activity and the requested feeDate.
        activity.feeItemsLayout.post(new FeeDetailUpdater(this, resp));
    }

    @Override
    public void refreshUiOnError(RespHeader header) {
        activity.hideProgressDialog();
        Toast.makeText(activity, "获取费用明细失败", Toast.LENGTH_SHORT).show();
    }
}
