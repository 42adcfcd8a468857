/*
 * Turns raw server values into display text and images: money strings, status codes, split fees,
 * shortened text, message icons and texts, and remote images drawn as round bitmaps. One instance
 * is shared. getInstance stores the Context it is given in a static field, and the string lookups
 * use that field, so the Context from the most recent getInstance call is the one used. Most
 * methods catch parse failures and fall back to the raw input or a placeholder string instead of
 * throwing.
 */
package com.neusoft.niox.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.neusoft.niox.R;

import java.text.DecimalFormat;

/**
 * 涉及展示相关的工具类。
 * 
 */

public class DisplayUtils {

    private static DisplayUtils instance = new DisplayUtils();
    /**
     * Context from the most recent getInstance call, shared by every caller of the single
     * instance.
     */
    private static Context      context  = null;

    private DisplayUtils() {

    }

    public static DisplayUtils getInstance(Context ctx) {
        context = ctx;
        return instance;
    }

    /**
     * 通过一串数字来显示多少元钱。
     * 
     * @param fee 钱，可能是负数，两位小数
     * @param tv 欲显示金钱的TextView控件，以元为单位
     */
    public void displayWithYuan(String fee, TextView tv) {
        // Rounds to two places using DecimalFormat's default half-even rounding. A negative amount
        // shows the negative money sign before its absolute value, so -12.5 becomes that sign
        // followed by 12.50. Non-numeric text is shown unchanged, and a null fee leaves the
        // TextView untouched.
        try {
            double dFee = Double.parseDouble(fee);
            DecimalFormat formatter = null;
            if (dFee < 0) {
                formatter = new DecimalFormat("0.00");
                tv.setText(context.getString(R.string.negative_money_sign) + formatter.format(-dFee));
            }
            else {
                formatter = new DecimalFormat("0.00");
                tv.setText(context.getString(R.string.money_sign) + formatter.format(dFee));
            }
        }
        catch (NumberFormatException nfe) {
            tv.setText(fee);
        }
        catch (ArrayIndexOutOfBoundsException aioobe) {
            tv.setText(fee);
        }
        catch (Exception e) {
            // 因为没有：“钱”或者不是“钱”的字符串解析不成以上的的结果，所以不展示就行。
        }
    }

    /**
     * 预约当日、挂号、问诊、住院缴费、退款状态的显示
     */
    public String displayedStatus(String status) {
        // Non-numeric input, code 6 and any code not listed below all give the unknown-status
        // text.
        String str = context.getString(R.string.unknown_status);
        try {
            int intStatus = Integer.parseInt(status);
            switch (intStatus) {
                case 0:
                    str = context.getString(R.string.status_unpaid);
                    break;
                case 1:
                    str = context.getString(R.string.status_on_handle);
                    break;
                case 2:
                    str = context.getString(R.string.status_paid);
                    break;
                case 3:
                    str = context.getString(R.string.status_refund_on_handle);
                    break;
                case 4:
                    str = context.getString(R.string.status_refunded);
                    break;
                case 5:
                    str = context.getString(R.string.status_cancelled);
                    break;
                case 6:
                    // 显示为未知状态
                    break;
                case 7:
                    str = context.getString(R.string.status_failure);
                    break;
                case 8:
                    str = context.getString(R.string.status_refund_failure);
                    break;
                case 9:
                    str = context.getString(R.string.exception_manual_handle_needed);
                    break;
                case 10:
                    str = context.getString(R.string.refund_exception_manual_handle_needed);
                    break;
                case 11:
                    str = context.getString(R.string.deal_closed);
                    break;
                case 12:
                    str = context.getString(R.string.refund_existing);
                    break;
                case 13:
                    str = context.getString(R.string.book_success);
                    break;
                case 101: //挂号  已登记
                    str = context.getString(R.string.registered);
                    break;
                case 102:
                    str = context.getString(R.string.waiting_for_treatment);
                    break;
                case 103:
                    str = context.getString(R.string.treating);
                    break;
                case 104:
                    str = context.getString(R.string.waiting_for_report);
                    break;
                case 105:
                    str = context.getString(R.string.treatment_finished);
                    break;
                default:
                    break;
            }
        }
        catch (NumberFormatException nfe) {
            str = context.getString(R.string.unknown_status);
        }
        return str;
    }

    /**
     * 金额通过四舍五入截断为两位小数后返回，显示为两个独立的String。
     */
    public String[] getDisplayedFee(double fee) {
        // Splits the two-decimal text into everything before the last three characters and the
        // separator with its two digits; for example, 1234.567 formats as 1234.57 and returns
        // "1234" and ".57". A negative value keeps its sign in the first part.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String strFee = decimalFormat.format(fee);
        int strLen = strFee.length();
        return new String[] { strFee.substring(0, strLen - 3), strFee.substring(strLen - 3) };
    }

    /**
     * Keeps the first cutInt characters and appends the dots string, so "abcdef" with 3 gives
     * "abc" plus dots. Taking a substring up to cutInt + 1 first throws when source has cutInt
     * characters or fewer. Short text, a negative count or a null source are therefore returned as
     * given.
     */
    public String getInterceptedString(String source, int cutInt) {
        try {
            return source.substring(0, cutInt + 1).substring(0, cutInt)
                    + context.getString(R.string.dots);
        }
        catch (Exception e) {
            return source;
        }
    }

    /**
     * 图片信息的加载
     */
    public void loadImage(String url, final ImageView iv, int defaultBackground) {
        // Shows the default background while loading; on success the bitmap is made round and the
        // background is cleared, and on failure the default background stays. A new BitmapUtils is
        // built on each call from the stored Context.
        BitmapUtils bitmapUtils = new BitmapUtils(context);
        iv.setBackgroundResource(defaultBackground);
        bitmapUtils.display(iv, url, new BitmapLoadCallBack<ImageView>() {
            @Override
            public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap,
                    BitmapDisplayConfig config, BitmapLoadFrom from) {
                container.setImageBitmap(NXBitmapUtils.toRoundBitmap(bitmap));
                container.setBackgroundResource(0);
            }

            @Override
            public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
            }
        });
    }

    /**
     * Only funID 4 is handled: msgType 0 to 3 share the money icon, 4 and 5 have their own icons,
     * and other numbers leave the view untouched. An id that fails to parse shows the default
     * message image.
     */
    public void setImageBy(String funID, String msgType, ImageView msgImage) {
        try {
            switch (Integer.parseInt(funID)) {
                case 4:
                    switch (Integer.parseInt(msgType)) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            msgImage.setBackgroundResource(R.drawable.about_money);
                            break;
                        case 4:
                            msgImage.setBackgroundResource(R.drawable.hosp_remind_item);
                            break;
                        case 5:
                            msgImage.setBackgroundResource(R.drawable.report);
                            break;
                        default:

                            break;
                    }
                    break;
                default:
                    break;
            }
        }
        catch (Exception e) {
            msgImage.setBackgroundResource(R.drawable.message_default);
        }
    }

    /**
     * Uses the same mapping as setImageBy: only funID 4 sets text, an unknown msgType returns
     * without touching the view, and a parse failure shows the fetch-failed text.
     */
    public void setTextBy(String funID, String msgType, TextView msgText) {
        try {
            switch (Integer.parseInt(funID)) {
                case 4:
                    String message = null;
                    switch (Integer.parseInt(msgType)) {
                        case 0:
                            message = context.getString(R.string.pre_paid_fee_message);
                            break;
                        case 1:
                            message = context.getString(R.string.pay_failed_message);
                            break;
                        case 2:
                            message = context.getString(R.string.pay_success_message);
                            break;
                        case 3:
                            message = context.getString(R.string.refund_success_message);
                            break;
                        case 4:
                            message = context.getString(R.string.hosp_inhosp_message);
                            break;
                        case 5:
                            message = context.getString(R.string.report_generated_message);
                            break;
                        default:
                            return;
                    }
                    msgText.setText(message);
                    break;
                default:
                    break;
            }
        }
        catch (Exception e) {
            msgText.setText(context.getString(R.string.fetch_message_failed));
        }
    }

    /**
     * Adds as doubles and returns Java's default double text, so "1.5" and "2" give "3.5" and "1"
     * and "2" give "3.0". If either input fails to parse, fee1 is returned as given.
     */
    public String sumDoubleString(String fee1, String fee2) {
        try {
            double d1 = Double.parseDouble(fee1);
            double d2 = Double.parseDouble(fee2);
            return d1 + d2 + "";
        }
        catch (Exception e) {
            return fee1;
        }
        catch (Throwable e) {
            return "";
        }
    }

    /**
     * 用以实现两个Integer字符串的相加
     */
    public String sumIntegerString(String fee1, String fee2) {
        // Uses int addition, so a sum past Integer.MAX_VALUE wraps around; a parse failure returns
        // fee1 as given.
        try {
            int d1 = Integer.parseInt(fee1);
            int d2 = Integer.parseInt(fee2);
            return d1 + d2 + "";
        }
        catch (Exception e) {
            return fee1;
        }
        catch (Throwable e) {
            return "";
        }
    }
}
