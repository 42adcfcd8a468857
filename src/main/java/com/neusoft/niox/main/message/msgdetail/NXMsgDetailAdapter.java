/*
 * Feeds a RecyclerView of message items, choosing a row layout and binder from a list type fixed
 * at construction and, for list type 0, from each message's sub-category string. getItemViewType
 * and onCreateViewHolder agree on the view-type codes 0, 1, 2, 4, 5, 7, 99, 100 and 999, and
 * onBindViewHolder recomputes the code to cast each holder back to the class built for it. The
 * shared DetailHolder layout first hides or blanks rows left over from a recycled item, then
 * reveals only the rows the current sub-category needs. One checkbox flag and two listeners are
 * shared by every holder.
 */
package com.neusoft.niox.main.message.msgdetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.neusoft.niox.R;
import com.neusoft.niox.main.message.model.NXInformationList;
import com.neusoft.niox.utils.DateUtils;
import com.neusoft.niox.main.message.model.NXMessageInfo;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Keeps the caller's list by reference, so the caller has to notify the adapter after changing it.
 * List type 0 mixes three row kinds picked per item from the sub-category, while any other list
 * type renders every row with the one layout that code selects in onCreateViewHolder.
 */
public class NXMsgDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<NXInformationList> items;
    Context context;
    /**
     * Either 0, meaning per-item dispatch in getItemViewType, or a view-type code returned
     * unchanged for every row; a code with no case in onCreateViewHolder produces a null holder
     * there.
     */
    private int listType;

	/**
	 * Shared by every holder class through the outer instance; when null, clicks do nothing. Set
	 * through setOnRecyclerViewItemClickListener, and the long-click field below works the same
	 * way.
	 */
	OnRecyclerViewItemClickListener clickListener;
	OnRecyclerViewItemLongClickListener longClickListener;
	/**
	 * Read only while binding, so rows already on screen keep their checkbox visibility until they
	 * are bound again.
	 */
	private boolean checkBoxVisible = false;

	/**
	 * Used by bindInformationItem to turn the information date into display text.
	 */
	private DateUtils dateUtils = DateUtils.getInstance();
	/**
	 * Created once per adapter from the constructor's context and used to load information
	 * pictures asynchronously.
	 */
	private BitmapUtils bitmapUtils;

	/**
	 * Passes the context to DateUtils.setUp before any row is bound, since convertDate and
	 * bindInformationItem both go through the DateUtils singleton.
	 */
	public NXMsgDetailAdapter(Context context, List<NXInformationList> items, int listType) {
        super();
		this.items = items;
		this.context = context;
		this.listType = listType;
		this.bitmapUtils = new BitmapUtils(context);
		DateUtils.setUp(context);
	}

	@SuppressLint("SimpleDateFormat")
	private String convertDate(String dateTime) {
		String convertedDateTime = "";
		if (TextUtils.isEmpty(dateTime)) {
			return "";
		}
		convertedDateTime = DateUtils.getInstance().getDateByCustom(dateTime,
				"yyyyMMddHHmmss", "yyyy-M-d");
		return convertedDateTime;
	}

	/**
	 * 保险类型item
	 */
	private void bindInsuranceItem(final InsuranceHolder holder, final NXInformationList item) {
		holder.timeView.setText("");
		holder.titleView.setText("");
		holder.hospTextView.setText("");

		holder.hospTextView.setVisibility(View.GONE);
		holder.toDetailLayout.setVisibility(View.GONE);

		if (checkBoxVisible) {
			holder.checkBox.setVisibility(View.VISIBLE);
		} else {
			holder.checkBox.setVisibility(View.GONE);
		}

		// The guard comes after the reset and the checkbox visibility step, so an empty item still
		// renders as a cleared row rather than a stale one.
		if (item == null || item.getMessageInfo()==null) {
			return;
		}

		final NXMessageInfo dto = item.getMessageInfo();
		if (dto == null) {
			return;
		}
		holder.checkBox.setChecked(item.getIsChecked());

		if (!TextUtils.isEmpty(dto.getAlert())) {
			holder.titleView.setText(dto.getAlert());
		} else {
			holder.titleView.setText("");
		}

		if(!TextUtils.isEmpty(dto.getMsgBody())) {
			holder.hospTextView.setVisibility(View.VISIBLE);
			holder.hospTextView.setText(dto.getMsgBody());

		} else{
			holder.hospTextView.setVisibility(View.GONE);
		}

		// Hidden first and shown only when msgDate is present; formatMillisDate reads msgDate as
		// epoch milliseconds and returns an unpadded year-month-day.
		holder.timeView.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(dto.getMsgDate())) {
			holder.timeView.setVisibility(View.VISIBLE);
			String timeStr = formatMillisDate(dto.getMsgDate());
			holder.timeView.setText(timeStr);

		} else{
			holder.timeView.setVisibility(View.GONE);
		}

		// Sub-categories "0" and "1" reveal the detail link with different labels and "2" keeps it
		// hidden; any other value, or an empty one, leaves it hidden from the reset at the top.
		if (!TextUtils.isEmpty(dto.getSubCategory())) {
			if ("0".equals(dto.getSubCategory())) {
				holder.toDetailView.setText(context.getString(R.string.policy_details));
				holder.toDetailLayout.setVisibility(View.VISIBLE);
			} else if ("1".equals(dto.getSubCategory())) {
				holder.toDetailView.setText(context.getString(R.string.call_insurance));
				holder.toDetailLayout.setVisibility(View.VISIBLE);
			} else if ("2".equals(dto.getSubCategory())) {
				holder.toDetailLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 直播消息
	 */
	private void bindLiveItem(final LiveMessageHolder holder, final NXInformationList item) {
		if (!TextUtils.isEmpty(item.getMessageInfo().getMsgDate())) {
			holder.timeView.setVisibility(View.VISIBLE);
			String timeStr = formatMillisDate(item.getMessageInfo().getMsgDate());
			holder.timeView.setText(timeStr);
		} else{
			holder.timeView.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(item.getMessageInfo().getMsgBody())) {
			holder.msgView.setText(item.getMessageInfo().getMsgBody());
		} else {
			holder.msgView.setText("");
		}

		if (!TextUtils.isEmpty(item.getMessageInfo().getTitle())) {
			holder.liveNameView.setText(item.getMessageInfo().getTitle());
		} else {
			holder.liveNameView.setText("");
		}

		if (!TextUtils.isEmpty(item.getMessageInfo().getTimeShow())) {
			holder.liveTimeView.setText(item.getMessageInfo().getTimeShow());
		} else {
			holder.liveTimeView.setText("");
		}

		if (!TextUtils.isEmpty(item.getMessageInfo().getDocName())) {
			holder.docNameView.setText(item.getMessageInfo().getDocName());
		} else {
			holder.docNameView.setText("");
		}

		if(checkBoxVisible) {
			holder.checkBox.setVisibility(View.VISIBLE);
		} else {
			holder.checkBox.setVisibility(View.GONE);
		}

		// The checkbox mirrors the item's stored flag on every bind, since a recycled checkbox may
		// still carry the previous item's state.
		boolean isChecked = item.getIsChecked();
		if(isChecked) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}
	}

	/**
	 * 预约提醒类型item
	 */
	private void bindDetailItem(DetailHolder holder, NXInformationList item) {
		holder.timeView.setVisibility(View.GONE);
		holder.titleView.setVisibility(View.GONE);
		holder.detailView.setVisibility(View.GONE);
		holder.waitingNoticeView.setVisibility(View.GONE);
		holder.hospTitleView.setVisibility(View.GONE);
		holder.hospView.setVisibility(View.GONE);
		holder.hospTextView.setVisibility(View.GONE);
		holder.deptTitleView.setVisibility(View.GONE);
		holder.deptView.setVisibility(View.GONE);
		holder.feeTitleView.setVisibility(View.GONE);
		holder.feeView.setVisibility(View.GONE);
		holder.docTitleView.setVisibility(View.GONE);
		holder.docView.setVisibility(View.GONE);
		holder.timeTitleView.setVisibility(View.GONE);
		holder.timeValueView.setVisibility(View.GONE);
		holder.tipTitleView.setVisibility(View.GONE);
		holder.tipView.setVisibility(View.GONE);
		holder.bottomTitleView.setVisibility(View.GONE);

		holder.deptLayout.setVisibility(View.GONE);
		holder.feeLayout.setVisibility(View.GONE);
		holder.docLayout.setVisibility(View.GONE);
		holder.timeLayout.setVisibility(View.GONE);
		holder.bottomLayout.setVisibility(View.GONE);
		holder.reasonLayout.setVisibility(View.GONE);
		holder.noticeLayout.setVisibility(View.GONE);
		holder.itemNosLayout.setVisibility(View.GONE);
		holder.logisticsLayout.setVisibility(View.GONE);
		holder.logisticsCompanyLayout.setVisibility(View.GONE);
		holder.deliveryTimeLayout.setVisibility(View.GONE);
		holder.amountLayout.setVisibility(View.GONE);
		holder.prescriptionLayout.setVisibility(View.GONE);
		holder.hospNameLayout.setVisibility(View.GONE);
		holder.outpatientLayout.setVisibility(View.GONE);
		holder.recordLayout.setVisibility(View.GONE);
		holder.rechargeAmountLayout.setVisibility(View.GONE);
		holder.rechargeDateLayout.setVisibility(View.GONE);

		if (checkBoxVisible) {
			holder.checkBox.setVisibility(View.VISIBLE);
		} else {
			holder.checkBox.setVisibility(View.GONE);
		}

		// Returns after the reset and checkbox visibility, so a missing item or message leaves an
		// empty but consistent row.
		if (item == null || item.getMessageInfo()==null) {
			return;
		}

		final NXMessageInfo dto = item.getMessageInfo();

		String subCategory = dto.getSubCategory();

		holder.checkBox.setChecked(item.getIsChecked());

		// The icon background is only set for a non-empty sub-category; setTypeBackground handles
		// non-numeric values itself.
		if(!TextUtils.isEmpty(subCategory)) {
			setTypeBackground(subCategory, holder.typeIcon);
		}

		// setRegStatusText hides the title for a missing, non-numeric or unmapped sub-category,
		// and shows the status string otherwise.
		setRegStatusText(subCategory, holder.titleView);

		setTextOrHide(dto.getAlert(), holder.detailView);
		// formatMillisDate runs outside the try below, so a non-numeric msgDate throws out of this
		// method instead of being caught there.
		String dateStr = formatMillisDate(dto.getMsgDate());
		setTextOrHide(dateStr, holder.timeView);

		// Visible by default; each case decides whether to keep it. A sub-category that fails to
		// parse leaves this layout visible while its title view stays hidden from the reset.
		holder.bottomLayout.setVisibility(View.VISIBLE);
		try {
			// Integer.parseInt throws NumberFormatException for a null, empty or non-numeric
			// string before any case runs, and the catch at the end swallows it, leaving only the
			// header rows bound above.
			switch (Integer.parseInt(subCategory)) {
			// Appointment-success rows plus the guide tip; the jump link appears only when the
			// message carries a registration id, so a missing id hides both the layout and its
			// title.
			case 0:
				// 导诊指南
				bindHospitalRow(holder, dto);
				bindDeptRow(holder, dto);
				bindFeeRow(holder, dto);
				bindDoctorRow(holder, dto);
				bindMedicalTimeRow(holder, dto);

				bindMedGuideRow(holder, dto);

				if(!TextUtils.isEmpty(item.getMessageInfo().getRegId())) {
					holder.bottomLayout.setVisibility(View.VISIBLE);
					holder.bottomTitleView.setVisibility(View.VISIBLE);
				} else {
					holder.bottomLayout.setVisibility(View.GONE);
					holder.bottomTitleView.setVisibility(View.GONE);
				}

				holder.bottomTitleView.setText(context.getText(R.string.skip_to_treatment));
				break;
			// Same rows as case 0 without the guide tip, with the jump link again depending on a
			// non-empty registration id.
			case 1:
			case 2:
				// 预约提醒
				bindHospitalRow(holder, dto);
				bindDeptRow(holder, dto);
				bindFeeRow(holder, dto);
				bindDoctorRow(holder, dto);
				bindMedicalTimeRow(holder, dto);

				if (!TextUtils.isEmpty(item.getMessageInfo().getRegId())) {
					holder.bottomLayout.setVisibility(View.VISIBLE);
					holder.bottomTitleView.setVisibility(View.VISIBLE);
				} else {
					holder.bottomLayout.setVisibility(View.GONE);
					holder.bottomTitleView.setVisibility(View.GONE);
				}

				holder.bottomTitleView.setText(context.getText(R.string.skip_to_treatment));
				break;
			// Visit reminder: like the appointment cases but without a fee row.
			case 3:
				// 看诊提醒信息
				bindHospitalRow(holder, dto);
				bindDeptRow(holder, dto);
				bindDoctorRow(holder, dto);
				bindMedicalTimeRow(holder, dto);
				if (!TextUtils.isEmpty(item.getMessageInfo().getRegId())) {
					holder.bottomTitleView.setVisibility(View.VISIBLE);
					holder.bottomLayout.setVisibility(View.VISIBLE);
				} else {
					holder.bottomTitleView.setVisibility(View.GONE);
					holder.bottomLayout.setVisibility(View.GONE);
				}

				holder.bottomTitleView.setText(context.getText(R.string.skip_to_treatment));
				break;
			// setTextOrHide hides the notice view again when msgBody is empty, overriding the
			// visibility set on the line above.
			case 4:
				// 等候通知
				holder.waitingNoticeView.setVisibility(View.VISIBLE);
				setTextOrHide(dto.getMsgBody(), holder.waitingNoticeView);
				holder.bottomLayout.setVisibility(View.GONE);

				break;
			// Payment-style messages reuse the hospital row for the order or prescription number
			// and the doctor row for the hospital name, with labels chosen here rather than by the
			// shared row binders.
			case 5:
			case 6:
			case 7:
				holder.hospLayout.setVisibility(View.VISIBLE);

				// Order type "20" switches the label to the prescription number and any other
				// non-empty type uses the order-number label; an empty type leaves the title
				// hidden from the reset.
				if (!TextUtils.isEmpty(dto.getOrderType())) {
					holder.hospTitleView.setVisibility(View.VISIBLE);
					if (!dto.getOrderType().equals("20")) {
						holder.hospTitleView.setText(context.getString(R.string.msg_order_no));
					} else {
						holder.hospTitleView.setText(context.getString(R.string.prescription_num));
					}
				}

				setTextOrHide(dto.getItemNos(), holder.hospView);

				holder.feeLayout.setVisibility(View.VISIBLE);
				holder.feeTitleView.setVisibility(View.VISIBLE);
				holder.feeTitleView.setText(context.getString(R.string.msg_amount));
				setTextOrHide(dto.getFee(), holder.feeView);

				holder.timeLayout.setVisibility(View.VISIBLE);
				holder.timeTitleView.setVisibility(View.VISIBLE);
				holder.timeTitleView.setText(context.getString(R.string.pay_time));
				// formatDate returns null for an unparsable trade time, which setTextOrHide treats
				// as empty, so the value is hidden while the label stays visible.
				setTextOrHide(formatDate(dto.getTradeTime()), holder.timeValueView);

				if(!TextUtils.isEmpty(item.getMessageInfo().getRegId())) {
					holder.bottomTitleView.setVisibility(View.VISIBLE);
					holder.bottomLayout.setVisibility(View.VISIBLE);
				} else {
					holder.bottomTitleView.setVisibility(View.GONE);
					holder.bottomLayout.setVisibility(View.GONE);
				}
				holder.bottomTitleView.setText(context.getText(R.string.skip_to_treatment));

				// Without a hospital name the doctor row keeps the hidden state from the reset.
				if (!TextUtils.isEmpty(dto.getHospName())) {
					holder.docLayout.setVisibility(View.VISIBLE);
					holder.docView.setVisibility(View.VISIBLE);
					holder.docTitleView.setText(context.getString(R.string.msg_hospital));
					holder.docTitleView.setVisibility(View.VISIBLE);
					holder.docView.setText(dto.getHospName());
				}
				break;
			// bottomLayout is not touched here, so it keeps the visible default set before the
			// switch; the check time is shown under the pay-time label and the link text leads to
			// the report.
			case 8:
				// 报告出来
				bindHospitalRow(holder, dto);

				holder.timeLayout.setVisibility(View.VISIBLE);
				holder.timeTitleView.setVisibility(View.VISIBLE);
				holder.timeTitleView.setText(context.getString(R.string.pay_time));
				setTextOrHide(formatDate(dto.getCheckTime()), holder.timeValueView);

				holder.bottomTitleView.setText(context.getText(R.string.see_report));
				holder.bottomTitleView.setVisibility(View.VISIBLE);
				break;
			// The message body goes into the free-text view under the hospital row, and the alert
			// shown earlier in detailView is hidden again.
			case 9:

				bindHospitalRow(holder, dto);

				holder.detailView.setVisibility(View.GONE);
				holder.hospTextView.setVisibility(View.VISIBLE);
				String text = dto.getMsgBody();
				setTextOrHide(text, holder.hospTextView);

				holder.bottomLayout.setVisibility(View.GONE);

				break;
			// The cancel-reason and notice rows hide themselves when their text is empty, while
			// the jump link is shown for every cancellation.
			case 10:
				// 预约取消
				bindHospitalRow(holder, dto);
				bindDeptRow(holder, dto);
				bindDoctorRow(holder, dto);
				bindCancelReasonRow(holder, dto);
				bindNoticeRow(holder, dto);
				holder.bottomLayout.setVisibility(View.VISIBLE);
				holder.bottomTitleView.setVisibility(View.VISIBLE);

				holder.bottomTitleView.setText(context.getString(R.string.skip_to_treatment));
				break;
			// The prescription-number row is placed before the hospital and department rows; the
			// jump link is shown unconditionally.
			case 11:
				// 缴费通知
				bindItemNosRow(holder, dto);
				bindHospitalRow(holder, dto);
				bindDeptRow(holder, dto);
				holder.bottomLayout.setVisibility(View.VISIBLE);
				holder.bottomTitleView.setVisibility(View.VISIBLE);

				holder.bottomTitleView.setText(context.getString(R.string.skip_to_treatment));
				break;
			// Same rows as the visit reminder, but the jump link does not depend on a registration
			// id.
			case 12:
				// 视频复诊通知
				bindHospitalRow(holder, dto);
				bindDeptRow(holder, dto);
				bindDoctorRow(holder, dto);
				bindMedicalTimeRow(holder, dto);

				holder.bottomLayout.setVisibility(View.VISIBLE);
				holder.bottomTitleView.setVisibility(View.VISIBLE);

				holder.bottomTitleView.setText(context.getString(R.string.skip_to_treatment));
				break;
				// Each logistics row hides itself when its field is empty; the jump link is shown
				// unconditionally.
				case 13://物流配送
					bindLogisticsNoRow(holder, dto);
					bindLogisticsCompanyRow(holder, dto);
					bindDeliveryTime(holder, dto);
					bindLogisticsAmount(holder, dto);
					bindPrescriptionRow(holder, dto);

					holder.bottomLayout.setVisibility(View.VISIBLE);
					holder.bottomTitleView.setVisibility(View.VISIBLE);

					holder.bottomTitleView.setText(context.getString(R.string.skip_to_treatment));
					break;
			// The record row is reused to show the message body in its title view while the value
			// view stays hidden; there is no link.
			case 15:
				bindHospitalNameRow(holder, dto);
				holder.recordTitleView.setText(dto.getMsgBody());
				holder.recordTitleView.setVisibility(View.VISIBLE);
				holder.recordView.setVisibility(View.GONE);
				holder.recordLayout.setVisibility(View.VISIBLE);
				holder.bottomLayout.setVisibility(View.GONE);
				holder.bottomTitleView.setVisibility(View.GONE);
				break;
			// Recharge and refund results: hospital name, card number, mark number, amount and
			// trade date, each hidden when its field is empty, with no link.
			case 16:
			case 17:
			case 18:
				// 充值、退款结果
				bindHospitalNameRow(holder, dto);
				bindOutpatientNoRow(holder, dto);
				bindMarkNoRow(holder, dto);
				bindRechargeAmountRow(holder, dto);
				bindRechargeDateRow(holder, dto);
				holder.bottomLayout.setVisibility(View.GONE);
				holder.bottomTitleView.setVisibility(View.GONE);
				break;

			// Unlisted numbers such as 14 keep only the header rows and the visible bottom layout,
			// whose title stays hidden from the reset.
			default:
				break;
			}
		} catch (Exception e) {
			// 子类型不是数字时不显示详细信息
		}
	}

	/**
	 * The value is prefixed with the currency sign, so the string passed to setTextOrHide is never
	 * empty; the row disappears only through amountLayout, which is checked against the raw fee.
	 */
	private void bindLogisticsAmount(DetailHolder holder, NXMessageInfo dto) {
		holder.amountLayout.setVisibility(TextUtils.isEmpty(dto.getFee())?View.GONE:View.VISIBLE);
		holder.amountTitleView.setVisibility(TextUtils.isEmpty(dto.getFee())?View.GONE:View.VISIBLE);
		holder.amountTitleView.setText(context.getString(R.string.msg_logistics_amount));
		setTextOrHide(context.getString(R.string.money_sign) + dto.getFee(), holder.amountView);
	}

	/**
     * 签约消息item
     */
	private void bindSignItem(SignMessageHolder holder, NXInformationList item) {
		// formatMillisDate returns an empty string for a missing date, which hides the view; the
		// same conversion runs again below to produce the text.
		if (!TextUtils.isEmpty(formatMillisDate(item.getMessageInfo().getMsgDate()))) {
			holder.timeView.setVisibility(View.VISIBLE);
			String timeStr = formatMillisDate(item.getMessageInfo().getMsgDate());
			holder.timeView.setText(timeStr);
		} else{
			holder.timeView.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(item.getMessageInfo().getAlert())) {
			holder.alertView.setText(item.getMessageInfo().getAlert());
		} else {
			holder.alertView.setText("");
		}

		if (!TextUtils.isEmpty(item.getMessageInfo().getMsgBody())) {
			holder.bodyView.setText(item.getMessageInfo().getMsgBody());
		} else {
			holder.bodyView.setText("");
		}

		if (!TextUtils.isEmpty(item.getMessageInfo().getPatientName())) {
			holder.applyManView.setText(item.getMessageInfo().getPatientName());
		} else {
			holder.applyManView.setText("");
		}

		if (!TextUtils.isEmpty(item.getMessageInfo().getTeamName())) {
			holder.teamNameView.setText(item.getMessageInfo().getTeamName());
		} else {
			holder.teamNameView.setText("");
		}

		// Sub-category "1" hides the rejection reason; any other value, null included, shows the
		// row with an empty reason when none is given.
		if ("1".equals(item.getMessageInfo().getSubCategory())) {
			holder.rejectReasonLayout.setVisibility(View.GONE);
		} else {
			holder.rejectReasonLayout.setVisibility(View.VISIBLE);

			if (!TextUtils.isEmpty(item.getMessageInfo().getReason())){
				holder.rejectReasonView.setText(item.getMessageInfo().getReason());
			} else {
				holder.rejectReasonView.setText("");
			}
		}

		if(checkBoxVisible) {
			holder.checkBox.setVisibility(View.VISIBLE);
		} else {
			holder.checkBox.setVisibility(View.GONE);
		}

		boolean isChecked = item.getIsChecked();
		if(isChecked) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}
	}

	/**
     * 资讯类型item
     */
	private void bindInformationItem(final InformationHolder holder,
			final NXInformationList item) {
		holder.messageView.setText("");
		holder.timeView.setText("");
		holder.timeNoView.setText("");
		holder.timeView.setText("");

		// With a date, the formatted time view is shown and the placeholder time view hidden;
		// without one, the placeholder takes its place. The display text comes from
		// DateUtils.getDisplayTimeForConsultingDetail.
		if(!TextUtils.isEmpty(item.getMessageInfo().getAnyMedDate())) {

			String str=item.getMessageInfo().getAnyMedDate();

			str=dateUtils.getDisplayTimeForConsultingDetail(str);
			holder.timeView.setVisibility(View.VISIBLE);
			holder.timeNoView.setVisibility(View.GONE);
			holder.timeView.setText(str);
		} else{
			holder.timeView.setVisibility(View.GONE);
			holder.timeNoView.setVisibility(View.VISIBLE);
		}

		if(!TextUtils.isEmpty(item.getMessageInfo().getAnyMedTitle())){
			holder.titleView.setText(item.getMessageInfo().getAnyMedTitle());
		} else{
			holder.titleView.setText("");
		}

		if (!TextUtils.isEmpty(item.getMessageInfo().getAnyMedSummary())) {
			holder.messageView.setText(item.getMessageInfo().getAnyMedSummary());
		} else {
			holder.messageView.setText("");
		}

		// BitmapUtils loads the picture URL asynchronously; on success the callback puts the
		// bitmap into the view, on failure the view keeps whatever image it had. Without a URL the
		// hospital placeholder drawable is shown.
		if (!TextUtils.isEmpty(item.getMessageInfo().getAnyMedPic())) {
			bitmapUtils.display(holder.titleImageView,item.getMessageInfo().getAnyMedPic(),
					new BitmapLoadCallBack<ImageView>() {
						@Override
						public void onLoadFailed(ImageView imageView, String s,
								Drawable drawable) {
						}

						@Override
						public void onLoadCompleted(ImageView imageView, String s,
								Bitmap bitmap, BitmapDisplayConfig bitmapDisplayConfig,
								BitmapLoadFrom bitmapLoadFrom) {
							imageView.setImageBitmap(bitmap);
						}
					});
		} else {
			holder.titleImageView.setImageResource(R.drawable.hospital_bak);
		}

		// Checkbox visibility and checked state are applied last from the shared flag and the
		// item's own flag.
		if(checkBoxVisible){
			holder.checkBox.setVisibility(View.VISIBLE);
		} else {
			holder.checkBox.setVisibility(View.GONE);
		}

		boolean isChecked = item.getIsChecked();
		if(isChecked){
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}

	}

	/**
	 * 按消息子类型设置图标背景
	 * @param subCategory
	 * @param imageView
	 */
	private void setTypeBackground(final String subCategory, ImageView imageView) {
		try {
			imageView.setBackgroundColor(Color.WHITE);
			switch (Integer.parseInt(subCategory)) {
			case 0:
			case 1:
			case 2:
			case 10:
					// 预约及取消预约
				imageView.setBackgroundResource(R.drawable.registration);
					break;
			case 3:
					// 看诊提醒
				imageView.setBackgroundResource(R.drawable.see_doc_remind);
					break;
			case 4:
					// 等候通知
				imageView.setBackgroundResource(R.drawable.wait_doc);
					break;
			case 5:
			case 11:
					// 缴费提醒  钱包缴费
				imageView.setBackgroundResource(R.drawable.fee);
					break;
				case 16:
				case 17:
				case 18:
					//充值成功、退款成功、充值失败
					imageView.setBackgroundResource(R.drawable.fee);
					break;
			case 6:
					// 缴费失败
				imageView.setBackgroundResource(R.drawable.fee);
					break;
			case 7:
					// 退保费成功
				imageView.setBackgroundResource(R.drawable.fee);
					break;
			case 15:
			case 9:
					// 住院提醒
				imageView.setBackgroundResource(R.drawable.hosp_remind_item);
					break;

			case 8:
					// 报告出来
				imageView.setBackgroundResource(R.drawable.report);
					break;
            case 12:
                // 网络视频复诊通知
                imageView.setBackgroundResource(R.drawable.video_an);
                break;
                case 13:
                    // 物流配送
                    imageView.setBackgroundResource(R.drawable.logistics_an);
                    break;
			default:
				    break;
			}
		} catch (Exception e) {
			imageView.setBackgroundResource(R.drawable.message_default);
		}
	}

	/**
	 * 将值置于View上，若传入为空则隐藏View
	 *
	 * @param str
	 * @param textView
	 */
	private void setTextOrHide(String str, TextView textView) {
		if (!TextUtils.isEmpty(str)) {
			textView.setVisibility(View.VISIBLE);
		} else {
			textView.setVisibility(View.GONE);
			str = "";
		}
		textView.setText(str);
	}

	/**
	 * 预约取消
	 *
	 * @param holder
	 * @param dto
	 */
	private void bindCancelReasonRow(DetailHolder holder, NXMessageInfo dto) {
		holder.reasonLayout.setVisibility(View.VISIBLE);
		holder.reasonTitleView.setText(context.getString(R.string.cancel_reason));
		if (!TextUtils.isEmpty(dto.getReason())) {
			holder.reasonView.setText(dto.getReason());
		} else {
			holder.reasonLayout.setVisibility(View.GONE);
		}
	}
	/**
	 * 物流提醒
	 */
	private void bindLogisticsNoRow(DetailHolder holder, NXMessageInfo dto) {
		holder.logisticsLayout.setVisibility(TextUtils.isEmpty(dto.getLogisNo())?View.GONE:View.VISIBLE);
		holder.logisticsNumTitleView.setVisibility(TextUtils.isEmpty(dto.getLogisNo())?View.GONE:View.VISIBLE);
		holder.logisticsNumTitleView.setText(context.getString(R.string.msg_logistics_number));
		setTextOrHide(dto.getLogisNo(), holder.logisticsNumView);
	}
	/**
	 * 物流公司
	 */
	private void bindLogisticsCompanyRow(DetailHolder holder, NXMessageInfo dto) {
		holder.logisticsCompanyLayout.setVisibility(TextUtils.isEmpty(dto.getLogisCompany())?View.GONE:View.VISIBLE);
		holder.logisticsCompanyTitleView.setVisibility(TextUtils.isEmpty(dto.getLogisCompany())?View.GONE:View.VISIBLE);
		holder.logisticsCompanyTitleView.setText(context.getString(R.string.msg_logistics_company));
		setTextOrHide(dto.getLogisCompany(), holder.logisticsCompanyView);
	}
	/**
	 * Parses a compact yyyyMMddHHmmss string and returns only the date as yyyy-MM-dd followed by a
	 * space, which separates it from the point name appended in bindMedicalTimeRow. An unparsable
	 * string, such as an empty one, raises ParseException and returns null. Locale.CHINA sets the
	 * locale only; the default time zone applies.
	 */
	private String formatDate(String tradeTime) {

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss",Locale.CHINA);
		Date date = null;
		try {
			date = simpleDateFormat.parse(tradeTime);
		} catch (ParseException e) {
			return null;
		}

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd ",Locale.CHINA);
		tradeTime = sdf.format(date);

		return tradeTime;
	}

	/**
	 * 预约取消
	 * @param holder
	 * @param dto
	 */
	private void bindNoticeRow(DetailHolder holder, NXMessageInfo dto) {
		holder.noticeLayout.setVisibility(View.VISIBLE);
		holder.noticeTitleView.setText(context.getString(R.string.cancel_notice));
		if (!TextUtils.isEmpty(dto.getNotice())) {
			holder.noticeView.setText(dto.getNotice());
		} else {
			holder.noticeLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 处方号
	 * @param holder
	 * @param dto
	 */
	private void bindItemNosRow(DetailHolder holder, NXMessageInfo dto) {
		holder.itemNosLayout.setVisibility(View.VISIBLE);
		holder.itemNosTitleView.setText(context.getString(R.string.prescription_number));
		if (!TextUtils.isEmpty(dto.getItemNos())) {
			holder.itemNosView.setText(dto.getItemNos());
		} else {
			holder.itemNosLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 身份验证结果
	 * @param holder
	 * @param item
	 */
	private void bindVerificateItem(final DetailHolder holder, final NXInformationList item) {
		holder.timeView.setText("");
		holder.detailView.setText("");
		holder.waitingNoticeView.setText("");
		holder.hospView.setText("");
		holder.hospTextView.setText("");
		holder.deptTitleView.setText("");
		holder.deptView.setText("");
		holder.feeTitleView.setText("");
		holder.feeView.setText("");
		holder.timeTitleView.setText("");
		holder.timeValueView.setText("");

		holder.hospLayout.setVisibility(View.VISIBLE);
		holder.deptLayout.setVisibility(View.GONE);
		holder.feeLayout.setVisibility(View.GONE);
		holder.docLayout.setVisibility(View.GONE);
		holder.timeLayout.setVisibility(View.GONE);
		holder.bottomLayout.setVisibility(View.VISIBLE);

		if (checkBoxVisible) {
			holder.checkBox.setVisibility(View.VISIBLE);
		} else {
			holder.checkBox.setVisibility(View.GONE);
		}

		if (item == null || item.getMessageInfo() == null) {
			return;
		}

		final NXMessageInfo dto = item.getMessageInfo();
		if (dto == null) {
			return;
		}
		holder.checkBox.setChecked(item.getIsChecked());

		// Sub-category "3" selects the failure texts and a re-verify link; any other value, which
		// is "2" when reached from list type 0, selects the success texts and a consult link.
		// bottomLabelView resolves the same tv_title_bottom view as bottomTitleView.
		if ("3".equals(dto.getSubCategory())) {
			holder.titleView.setText(context.getString(R.string.verificate_error));
			holder.detailView.setText(context.getString(R.string.verificate_error_body));
			holder.detailView.setVisibility(View.VISIBLE);

			holder.hospTitleView.setText(dto.getMsgBody());
			holder.bottomLabelView.setText(R.string.reverificate);
		} else {
			holder.titleView.setText(context.getString(R.string.verificate_success));
			holder.detailView.setText(context.getString(R.string.verificate_success_body));
			holder.detailView.setVisibility(View.VISIBLE);

			holder.hospTitleView.setText(dto.getMsgBody());
			holder.bottomLabelView.setText(R.string.skip_to_consult);
		}

		holder.waitingNoticeView.setVisibility(View.GONE);

		// The date is shown only when formatMillisDate produces text, and is otherwise hidden.
		String dateStr = formatMillisDate(dto.getMsgDate());
		holder.timeView.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(dateStr)) {
			holder.timeView.setVisibility(View.VISIBLE);
			holder.timeView.setText(dateStr);
		} else {
			holder.timeView.setVisibility(View.GONE);
		}
	}

	/**
	 * Online-consultation rows for view type 2 in the shared DetailHolder, reset in the same way
	 * as the verification rows before binding.
	 */
	private void bindConsultItem(final DetailHolder holder, final NXInformationList item) {
		holder.timeView.setText("");
		holder.detailView.setText("");
		holder.waitingNoticeView.setText("");
		holder.hospView.setText("");
		holder.hospTextView.setText("");
		holder.deptTitleView.setText("");
		holder.deptView.setText("");
		holder.feeTitleView.setText("");
		holder.feeView.setText("");
		holder.timeTitleView.setText("");
		holder.timeValueView.setText("");


		holder.hospLayout.setVisibility(View.VISIBLE);
		holder.deptLayout.setVisibility(View.GONE);
		holder.feeLayout.setVisibility(View.GONE);
		holder.docLayout.setVisibility(View.GONE);
		holder.timeLayout.setVisibility(View.GONE);
		holder.bottomLayout.setVisibility(View.VISIBLE);

		if (checkBoxVisible) {
			holder.checkBox.setVisibility(View.VISIBLE);
		} else {
			holder.checkBox.setVisibility(View.GONE);
		}

		if (item == null || item.getMessageInfo() == null) {
			return;
		}

		final NXMessageInfo dto = item.getMessageInfo();
		if (dto == null) {
			return;
		}
		holder.checkBox.setChecked(item.getIsChecked());

		// A non-empty alert only switches on a fixed resource text; the alert's own content is
		// never displayed here.
		if (!TextUtils.isEmpty(dto.getAlert())) {
			holder.detailView.setText(context.getResources().getString(R.string.online_consult_content));
			holder.detailView.setVisibility(View.VISIBLE);
		} else {
			holder.detailView.setText("");
			holder.detailView.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(dto.getDocName())) {
			// The doctor name fills the placeholder of the msg_leaving_consult format string; with
			// no name the title is cleared.
			holder.hospTitleView.setText(String.format(context.getString(R.string.msg_leaving_consult), dto.getDocName()));
		} else {
			holder.hospTitleView.setText("");
		}

		if (!TextUtils.isEmpty(dto.getMsgBody())) {
			holder.waitingNoticeView.setVisibility(View.VISIBLE);
			holder.waitingNoticeView.setText(dto.getMsgBody());
		} else {
			holder.waitingNoticeView.setVisibility(View.GONE);
		}

		// Here msgDate is parsed by convertDate as a compact yyyyMMddHHmmss string, not as epoch
		// milliseconds as in the other binders.
		String dateStr = convertDate(dto.getMsgDate());
		holder.timeView.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(dateStr)) {
			holder.timeView.setVisibility(View.VISIBLE);
			holder.timeView.setText(dateStr);
		} else {
			holder.timeView.setVisibility(View.GONE);
		}
	}

	/**
	 * Reformats the send time from yyyyMMddHHmmss to unpadded month and day plus a 24-hour time
	 * after two spaces. Any failure, a missing time included, is caught and leaves time empty, so
	 * setTextOrHide hides the value view while the checks above already hid the row.
	 */
	private void bindDeliveryTime(DetailHolder holder, NXMessageInfo dto) {
		holder.deliveryTimeLayout.setVisibility(TextUtils.isEmpty(dto.getLogisSendTime())?View.GONE:View.VISIBLE);
		holder.deliveryTimeTitleView.setVisibility(TextUtils.isEmpty(dto.getLogisSendTime())?View.GONE:View.VISIBLE);
		String time="";
		try {
			SimpleDateFormat simpleFormatter = new SimpleDateFormat("yyyyMMddHHmmss",Locale.CHINA);
			Date date = simpleFormatter.parse(dto.getLogisSendTime());
			simpleFormatter = new SimpleDateFormat("yyyy-M-d  HH:mm:ss",Locale.CHINA);
			time = simpleFormatter.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		holder.deliveryTimeTitleView.setText(context.getString(R.string.msg_delivery_time));
		setTextOrHide(time, holder.deliveryTimeView);
	}

    /**
     * Maps a numeric sub-category to a status title; 14 and numbers above 18 map to nothing, and 9
     * and 15 share one string. For a null or non-numeric value the catch clears the text, and
     * because status is still empty, setTextOrHide then hides the view.
     */
    private void setRegStatusText(String subCategory, TextView tv) {
        String status = "";

        try {
            switch (Integer.parseInt(subCategory)) {
                case 0:
                    status = context.getString(R.string.reg_success);
                    break;
                case 1:
                    status = context.getString(R.string.reg_fail);
                    break;
                case 2:
                    status = context.getString(R.string.reg_time_out);
                    break;
                case 3:
                    status = context.getString(R.string.see_doc_remind);
                    break;
                case 4:
                    status = context.getString(R.string.wait_notcie);
                    break;
                case 5:
                    status = context.getString(R.string.pay_success);
                    break;
                case 6:
                    status = context.getString(R.string.pay_fail);
                    break;
                case 7:
                    status = context.getString(R.string.return_premium_success);
                    break;
                case 8:
                    status = context.getString(R.string.report_out);
                    break;
                case 9:
                    status = context.getString(R.string.hosp_remind);
                    break;
                case 10:
                    status = context.getString(R.string.appoint_cancel);
                    break;
                case 11:
                    status = context.getString(R.string.pay_notice);
                    break;
                case 12:
                    status = context.getString(R.string.web_video_notice);
                    break;
                    case 13:
                        status = context.getString(R.string.logistics_distribution);
                        break;
                case 15:
                    status = context.getString(R.string.hosp_remind);
                    break;
                case 16:
                    status = context.getString(R.string.recharge_success);
                    break;
                case 17:
                    status = context.getString(R.string.refund_success_message);
                    break;
                case 18:
                    status = context.getString(R.string.recharge_error);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            tv.setText("");
        }

        setTextOrHide(status, tv);
    }

	/**
	 * Treats the string as milliseconds since the epoch and builds year-month-day in the device's
	 * default time zone. Calendar.MONTH is zero-based, hence the +1, and no field is padded, so
	 * the fifth day of the third month ends in "-3-5". Null or empty input returns an empty
	 * string; a non-numeric string throws NumberFormatException from Long.parseLong.
	 */
	private String formatMillisDate(String dateStr) {
		if (TextUtils.isEmpty(dateStr)) {
			return "";
		}

		Date date = new Date(Long.parseLong(dateStr));
		Calendar c = Calendar.getInstance(Locale.CHINA);
		c.setTime(date);
		String timeStr = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + (c.get(Calendar.DAY_OF_MONTH));

		return timeStr;
	}

	/**
	 * 医院名称
	 * @param holder
	 * @param dto
	 */
	private void bindHospitalRow(DetailHolder holder, NXMessageInfo dto) {
		holder.hospLayout.setVisibility(TextUtils.isEmpty(dto.getHospName())?View.GONE:View.VISIBLE);
		holder.hospTitleView.setVisibility(TextUtils.isEmpty(dto.getHospName())?View.GONE:View.VISIBLE);
		holder.hospTitleView.setText(context.getString(R.string.msg_hospital));
		setTextOrHide(dto.getHospName(), holder.hospView);
	}

	/**
	 * 科室名称
	 * @param holder
	 * @param dto
	 */
	private void bindDeptRow(DetailHolder holder, NXMessageInfo dto) {
		holder.deptTitleView.setText(context.getString(R.string.msg_dept));
		holder.deptLayout.setVisibility(View.VISIBLE);
		holder.deptView.setVisibility(View.VISIBLE);
		holder.deptTitleView.setVisibility(View.VISIBLE);
		String deptName = TextUtils.isEmpty(dto.getDept())?context.getString(R.string.dept_appointment):dto.getDept();
		holder.deptView.setText(deptName);
	}

	/**
	 * 患者就诊记录编码
	 * @param holder
	 * @param dto
	 */
	private void bindMarkNoRow(DetailHolder holder, NXMessageInfo dto) {
		if(!TextUtils.isEmpty(dto.getMarkNo())) {
			holder.recordLayout.setVisibility(View.VISIBLE);
			holder.recordTitleView.setVisibility(View.VISIBLE);
			holder.recordView.setVisibility(View.VISIBLE);

			holder.recordTitleView.setText(R.string.mark_no);
			holder.recordView.setText(dto.getMarkNo());
		} else {
			holder.recordLayout.setVisibility(View.GONE);
			holder.recordTitleView.setVisibility(View.GONE);
			holder.recordView.setVisibility(View.GONE);

			holder.recordView.setText(R.string.none_till_now);
		}
	}

	/**
	 * 就诊卡号
	 * @param holder
	 * @param dto
	 */
	private void bindOutpatientNoRow(DetailHolder holder, NXMessageInfo dto) {
		holder.outpatientLayout.setVisibility(TextUtils.isEmpty(dto.getCardNo())?View.GONE:View.VISIBLE);
		holder.outpatientTitleView.setVisibility(TextUtils.isEmpty(dto.getCardNo())?View.GONE:View.VISIBLE);
		holder.outpatientTitleView.setText(R.string.card_no);
		setTextOrHide(dto.getCardNo(), holder.outpatientView);
	}

	/**
	 * 充值时间
	 * @param holder
	 * @param dto
	 */
	private void bindRechargeDateRow(DetailHolder holder, NXMessageInfo dto) {
		holder.rechargeDateLayout.setVisibility(TextUtils.isEmpty(dto.getTradeTime())?View.GONE:View.VISIBLE);
		holder.rechargeDateTitleView.setVisibility(TextUtils.isEmpty(dto.getTradeTime())?View.GONE:View.VISIBLE);
		String time="";
		try {
			SimpleDateFormat simpleFormatter = new SimpleDateFormat("yyyyMMddhhmmss",Locale.CHINA);
			Date date = simpleFormatter.parse(dto.getTradeTime());
			simpleFormatter = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
			time = simpleFormatter.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		holder.rechargeDateTitleView.setText(R.string.pay_time);
		setTextOrHide(time, holder.rechargeDateView);
	}

	/**
	 * Shown only when a medical time exists. The date comes from formatDate, whose trailing space
	 * separates it from the point name when one is present, giving for example "yyyy-MM-dd "
	 * followed by the point name.
	 */
	private void bindMedicalTimeRow(DetailHolder holder, NXMessageInfo dto) {
		if (!TextUtils.isEmpty(dto.getMedicalTime())) {
			holder.timeLayout.setVisibility(View.VISIBLE);
			holder.timeTitleView.setText(context.getString(R.string.see_doc_date));
			holder.timeTitleView.setVisibility(View.VISIBLE);

			String timeStr = "";
			try {
				if (!TextUtils.isEmpty(dto.getPointName()) && !TextUtils.isEmpty(dto.getMedicalTime())) {
					timeStr = formatDate(dto.getMedicalTime()) + dto.getPointName();
				} else if (!TextUtils.isEmpty(dto.getMedicalTime())) {
					timeStr = formatDate(dto.getMedicalTime());
				} else {
					timeStr = "";
				}
			} catch (Exception e) {
				timeStr = formatDate(dto.getMedicalTime());
			}
			holder.timeValueView.setText(timeStr);
			holder.timeValueView.setVisibility(View.VISIBLE);
		} else {
			holder.timeLayout.setVisibility(View.GONE);
			holder.timeValueView.setVisibility(View.GONE);
			holder.timeTitleView.setVisibility(View.GONE);
		}
	}

	/**
	 * 导诊指南提示
	 * @param holder
	 * @param dto
	 */
	private void bindMedGuideRow(DetailHolder holder, NXMessageInfo dto) {
		String tip = dto.getMedGuide();
		if (!TextUtils.isEmpty(tip)) {
			holder.tipLayout.setVisibility(View.VISIBLE);
			holder.tipTitleView.setText(context.getString(R.string.see_doc_tip));
			holder.tipTitleView.setVisibility(View.VISIBLE);
			holder.tipView.setText(tip);
			holder.tipView.setVisibility(View.VISIBLE);
		} else {
			holder.tipLayout.setVisibility(View.GONE);
			holder.tipView.setVisibility(View.GONE);
			holder.tipTitleView.setVisibility(View.GONE);
		}
	}

	/**
	 * 医院名称
	 * @param holder
	 * @param dto
	 */
	private void bindHospitalNameRow(DetailHolder holder, NXMessageInfo dto) {
		holder.hospNameLayout.setVisibility(TextUtils.isEmpty(dto.getHospName())?View.GONE:View.VISIBLE);
		holder.hospNameTitleView.setVisibility(TextUtils.isEmpty(dto.getHospName())?View.GONE:View.VISIBLE);
		holder.hospNameTitleView.setText(R.string.msg_hospital);
		setTextOrHide(dto.getHospName(), holder.hospNameView);
	}

	/**
	 * 缴费金额
	 * @param holder
	 * @param dto
	 */
	private void bindRechargeAmountRow(DetailHolder holder, NXMessageInfo dto) {
		holder.rechargeAmountLayout.setVisibility(TextUtils.isEmpty(dto.getFee())?View.GONE:View.VISIBLE);
		holder.rechargeAmountTitleView.setVisibility(TextUtils.isEmpty(dto.getFee())?View.GONE:View.VISIBLE);
		holder.rechargeAmountTitleView.setText(R.string.msg_amount);
		setTextOrHide(context.getString(R.string.money_sign) + dto.getFee(), holder.rechargeAmountView);
	}

	/**
	 * 处方号/处方单号
	 * @param holder
	 * @param dto
	 */
	private void bindPrescriptionRow(DetailHolder holder, NXMessageInfo dto) {
		holder.prescriptionLayout.setVisibility(TextUtils.isEmpty(dto.getItemNos())?View.GONE:View.VISIBLE);
		holder.prescriptionTitleView.setVisibility(TextUtils.isEmpty(dto.getItemNos())?View.GONE:View.VISIBLE);
		holder.prescriptionTitleView.setText(context.getString(R.string.prescription_number));
		setTextOrHide(dto.getItemNos(), holder.prescriptionView);
	}

	/**
	 * 医生名称
	 * @param holder
	 * @param dto
	 */
	private void bindDoctorRow(DetailHolder holder, NXMessageInfo dto) {
		holder.docTitleView.setText(context.getString(R.string.msg_doctor));
		holder.docLayout.setVisibility(View.VISIBLE);
		holder.docView.setVisibility(View.VISIBLE);
		holder.docTitleView.setVisibility(View.VISIBLE);
		String doctorName = TextUtils.isEmpty(dto.getDocName())?context.getString(R.string.dept_appointment):dto.getDocName();
		holder.docView.setText(doctorName);
	}

	/**
	 * 费用
	 * @param holder
	 * @param dto
	 */
	private void bindFeeRow(DetailHolder holder, NXMessageInfo dto) {
		if(!TextUtils.isEmpty(dto.getFee())) {
			holder.feeLayout.setVisibility(View.VISIBLE);
			holder.feeTitleView.setVisibility(View.VISIBLE);
		} else {
			holder.feeTitleView.setVisibility(View.GONE);
			holder.feeLayout.setVisibility(View.GONE);
		}
		holder.feeTitleView.setText(context.getString(R.string.fee));
		setTextOrHide(dto.getFee(), holder.feeView);
	}

	/**
	 * Caches the views of the shared detail layouts inflated for view types 1, 2 and 999, looking
	 * each one up once per holder. The whole item view handles clicks and long clicks, forwarding
	 * them to the adapter's listeners.
	 */
	class DetailHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
		private TextView timeView;
		private ImageView typeIcon;
		private TextView titleView;
		private TextView detailView;
		private TextView waitingNoticeView;

		private AutoScaleLinearLayout hospLayout;
		private TextView hospTitleView;
		private TextView hospView;
		private TextView hospTextView;

		private AutoScaleLinearLayout deptLayout;
		private TextView deptTitleView;
		private TextView deptView;

		private AutoScaleLinearLayout feeLayout;
		private TextView feeTitleView;
		private TextView feeView;

		private AutoScaleLinearLayout docLayout;
		private TextView docTitleView;
		private TextView docView;

		private AutoScaleLinearLayout timeLayout;
		private TextView timeTitleView;
		private TextView timeValueView;

		private AutoScaleLinearLayout tipLayout;
		private TextView tipTitleView;
		private TextView tipView;

		private AutoScaleRelativeLayout bottomLayout;
		private TextView bottomTitleView;

		private CheckBox checkBox;

		private AutoScaleLinearLayout reasonLayout;
		private TextView reasonTitleView;
		private TextView reasonView;

		private AutoScaleLinearLayout noticeLayout;
		private TextView noticeTitleView;
		private TextView noticeView;

		private AutoScaleLinearLayout itemNosLayout;
		private TextView itemNosTitleView;
		private TextView itemNosView;

		private AutoScaleRelativeLayout logisticsLayout;
		private TextView logisticsNumTitleView;
		private TextView logisticsNumView;

		private AutoScaleRelativeLayout logisticsCompanyLayout;
		private TextView logisticsCompanyTitleView;
		private TextView logisticsCompanyView;

		private AutoScaleRelativeLayout deliveryTimeLayout;
		private TextView deliveryTimeTitleView;
		private TextView deliveryTimeView;

		private AutoScaleRelativeLayout amountLayout;
		private TextView amountTitleView;
		private TextView amountView;

		private AutoScaleRelativeLayout prescriptionLayout;
		private TextView prescriptionTitleView;
		private TextView prescriptionView;

		private AutoScaleRelativeLayout hospNameLayout;
		private TextView hospNameTitleView;
		private TextView hospNameView;

		private AutoScaleRelativeLayout outpatientLayout;
		private TextView outpatientTitleView;
		private TextView outpatientView;

		private AutoScaleRelativeLayout recordLayout;
		private TextView recordTitleView;
		private TextView recordView;

		private AutoScaleRelativeLayout rechargeAmountLayout;
		private TextView rechargeAmountTitleView;
		private TextView rechargeAmountView;

		private AutoScaleRelativeLayout rechargeDateLayout;
		private TextView rechargeDateTitleView;
		private TextView rechargeDateView;

		private TextView stopInsDescView;

		private TextView bottomLabelView;

		public DetailHolder(View itemView) {
			super(itemView);

			timeView = (TextView) itemView.findViewById(R.id.time);
			typeIcon = (ImageView) itemView.findViewById(R.id.iv_type);
			titleView = (TextView) itemView.findViewById(R.id.tv_title);
			detailView = (TextView) itemView.findViewById(R.id.tv_detail);
			waitingNoticeView = (TextView) itemView.findViewById(R.id.tv_waiting_notice);

			hospLayout = (AutoScaleLinearLayout) itemView.findViewById(R.id.layout_hosp);
			hospTitleView = (TextView) itemView.findViewById(R.id.tv_title_hosp);
			hospView = (TextView) itemView.findViewById(R.id.tv_hosp);
			hospTextView = (TextView) itemView.findViewById(R.id.tv_hosp_text_msg);

			deptLayout = (AutoScaleLinearLayout) itemView.findViewById(R.id.layout_dept);
			deptTitleView = (TextView) itemView.findViewById(R.id.tv_title_dept);
			deptView = (TextView) itemView.findViewById(R.id.tv_dept);

			feeLayout = (AutoScaleLinearLayout) itemView.findViewById(R.id.layout_fee);
			feeTitleView = (TextView) itemView.findViewById(R.id.tv_title_fee);
			feeView = (TextView) itemView.findViewById(R.id.tv_fee);

			docLayout = (AutoScaleLinearLayout) itemView.findViewById(R.id.layout_doc);
			docTitleView = (TextView) itemView.findViewById(R.id.tv_title_doc);
			docView = (TextView) itemView.findViewById(R.id.tv_doc);

			timeLayout = (AutoScaleLinearLayout) itemView.findViewById(R.id.layout_time);
			timeTitleView = (TextView) itemView.findViewById(R.id.tv_title_time);
			timeValueView = (TextView) itemView.findViewById(R.id.tv_time);

			tipLayout = (AutoScaleLinearLayout) itemView.findViewById(R.id.layout_tip);
			tipTitleView = (TextView) itemView.findViewById(R.id.tv_title_tip);
			tipView = (TextView) itemView.findViewById(R.id.tv_tip);

			bottomLayout = (AutoScaleRelativeLayout) itemView.findViewById(R.id.layout_title_bottom);
			bottomTitleView = (TextView) itemView.findViewById(R.id.tv_title_bottom);

			checkBox = (CheckBox) itemView.findViewById(R.id.cb);

			reasonLayout = (AutoScaleLinearLayout) itemView.findViewById(R.id.layout_reason);
			reasonTitleView = (TextView) itemView.findViewById(R.id.tv_title_reason);
			reasonView = (TextView) itemView.findViewById(R.id.tv_reason);

			noticeLayout = (AutoScaleLinearLayout) itemView.findViewById(R.id.layout_notice);
			noticeTitleView = (TextView) itemView.findViewById(R.id.tv_title_notice);
			noticeView = (TextView) itemView.findViewById(R.id.tv_notice);

			itemNosLayout = (AutoScaleLinearLayout) itemView.findViewById(R.id.layout_itemNos);
			itemNosTitleView = (TextView) itemView.findViewById(R.id.tv_title_itemNos);
			itemNosView = (TextView) itemView.findViewById(R.id.tv_itemNos);

			logisticsLayout = (AutoScaleRelativeLayout) itemView.findViewById(R.id.layout_logistics);
			logisticsNumTitleView = (TextView) itemView.findViewById(R.id.tv_title_logistics_num);
			logisticsNumView = (TextView) itemView.findViewById(R.id.tv_logistics_num);

			logisticsCompanyLayout = (AutoScaleRelativeLayout) itemView.findViewById(R.id.layout_logistics_company);
			logisticsCompanyTitleView = (TextView) itemView.findViewById(R.id.tv_title_logistics_company);
			logisticsCompanyView = (TextView) itemView.findViewById(R.id.tv_logistics_company);

			deliveryTimeLayout = (AutoScaleRelativeLayout) itemView.findViewById(R.id.layout_delivery_time);
			deliveryTimeTitleView = (TextView) itemView.findViewById(R.id.tv_title_delivery_time);
			deliveryTimeView = (TextView) itemView.findViewById(R.id.tv_delivery_time);

			amountLayout = (AutoScaleRelativeLayout) itemView.findViewById(R.id.layout_amount);
			amountTitleView = (TextView) itemView.findViewById(R.id.tv_title_amount);
			amountView = (TextView) itemView.findViewById(R.id.tv_amount);

			prescriptionLayout = (AutoScaleRelativeLayout) itemView.findViewById(R.id.layout_prescription_num);
			prescriptionTitleView = (TextView) itemView.findViewById(R.id.tv_title_prescription_num);
			prescriptionView = (TextView) itemView.findViewById(R.id.tv_prescription_num);

			hospNameLayout = (AutoScaleRelativeLayout) itemView.findViewById(R.id.rl_hosp_name);
			hospNameTitleView = (TextView) itemView.findViewById(R.id.tv_title_hosp_name);
			hospNameView = (TextView) itemView.findViewById(R.id.tv_hosp_name);

			outpatientLayout = (AutoScaleRelativeLayout) itemView.findViewById(R.id.rl_outpatient_num);
			outpatientTitleView = (TextView) itemView.findViewById(R.id.tv_title_outpatient_num);
			outpatientView = (TextView) itemView.findViewById(R.id.tv_outpatient_num);

			recordLayout = (AutoScaleRelativeLayout) itemView.findViewById(R.id.rl_record_num);
			recordTitleView = (TextView) itemView.findViewById(R.id.tv_title_record_num);
			recordView = (TextView) itemView.findViewById(R.id.tv_record_num);

			rechargeAmountLayout = (AutoScaleRelativeLayout) itemView.findViewById(R.id.rl_recharge_amount);
			rechargeAmountTitleView = (TextView) itemView.findViewById(R.id.tv_title_recharge_amount);
			rechargeAmountView = (TextView) itemView.findViewById(R.id.tv_recharge_amount);

			rechargeDateLayout = (AutoScaleRelativeLayout) itemView.findViewById(R.id.rl_recharge_date);
			rechargeDateTitleView = (TextView) itemView.findViewById(R.id.tv_title_recharge_date);
			rechargeDateView = (TextView) itemView.findViewById(R.id.tv_recharge_date);

			stopInsDescView = (TextView) itemView.findViewById(R.id.stopInsDesc);

			itemView.setOnClickListener(this);
			itemView.setOnLongClickListener(this);

			// Resolves the same id as bottomTitleView, so both fields refer to one view and text
			// set through either replaces the other.
			bottomLabelView = (TextView) itemView.findViewById(R.id.tv_title_bottom);

		}

		/**
		 * getAdapterPosition can be RecyclerView.NO_POSITION while the adapter is updating or the
		 * item is being removed; the listener receives that value unchanged.
		 */
		@Override
		public void onClick(View v) {
			if (null != clickListener) {
				clickListener.onItemClicked(NXMsgDetailAdapter.this,
						getAdapterPosition());
			}
		}

		/**
		 * Returns true even without a listener, so the long press is consumed and does not also
		 * trigger the click.
		 */
		@Override
		public boolean onLongClick(View v) {
			if (null != longClickListener) {
				longClickListener.onItemLongClicked(NXMsgDetailAdapter.this,
						getAdapterPosition());
			}
			return true;
		}
	}

	/**
	 * Holder for view type 7; click and long-click forwarding matches DetailHolder.
	 */
	class SignMessageHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
		TextView timeView;
		TextView alertView;
		TextView bodyView;
		TextView applyManView;
		TextView teamNameView;

		AutoScaleRelativeLayout rejectReasonLayout;
		TextView rejectReasonView;

		CheckBox checkBox;

		public SignMessageHolder(View itemView) {
			super(itemView);

			timeView = (TextView) itemView.findViewById(R.id.tv_time);
			alertView = (TextView) itemView.findViewById(R.id.tv_msg_alert);
			bodyView = (TextView) itemView.findViewById(R.id.tv_msg_body);
			applyManView = (TextView) itemView.findViewById(R.id.tv_apply_man);
			teamNameView = (TextView) itemView.findViewById(R.id.tv_team_name);

			rejectReasonLayout = (AutoScaleRelativeLayout) itemView.findViewById(R.id.rl_reject_reason);
			rejectReasonView = (TextView) itemView.findViewById(R.id.tv_reject_reason);

			checkBox = (CheckBox) itemView.findViewById(R.id.cb);

			itemView.setOnClickListener(this);
			itemView.setOnLongClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (null != clickListener) {
				clickListener.onItemClicked(NXMsgDetailAdapter.this, getAdapterPosition());
			}
		}

		@Override
		public boolean onLongClick(View v) {
			if (null != longClickListener) {
				longClickListener.onItemLongClicked(NXMsgDetailAdapter.this, getAdapterPosition());
			}
			return true;
		}
	}

	/**
	 * Holder for view type 100; click and long-click forwarding matches DetailHolder.
	 */
	class LiveMessageHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
		TextView timeView;
		TextView msgView;
		TextView liveNameView;
		TextView docNameView;
		TextView liveTimeView;

		CheckBox checkBox;

		public LiveMessageHolder(View itemView) {
			super(itemView);

			timeView = (TextView) itemView.findViewById(R.id.tv_time);
			msgView = (TextView) itemView.findViewById(R.id.tv_msg);
			liveNameView = (TextView) itemView.findViewById(R.id.tv_live_name);
			docNameView = (TextView) itemView.findViewById(R.id.tv_doc_name);
			liveTimeView = (TextView) itemView.findViewById(R.id.tv_live_time);

			checkBox = (CheckBox) itemView.findViewById(R.id.cb);

			itemView.setOnClickListener(this);
			itemView.setOnLongClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (null != clickListener) {
				clickListener.onItemClicked(NXMsgDetailAdapter.this, getAdapterPosition());
			}
		}

		@Override
		public boolean onLongClick(View v) {
			if (null != longClickListener) {
				longClickListener.onItemLongClicked(NXMsgDetailAdapter.this, getAdapterPosition());
			}
			return true;
		}
	}

	/**
	 * Holder for view type 5; click and long-click forwarding matches DetailHolder.
	 */
	class InsuranceHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
		TextView titleView;
		TextView timeView;
		TextView hospTextView;

		AutoScaleRelativeLayout toDetailLayout;
		TextView toDetailView;

		CheckBox checkBox;

		public InsuranceHolder(View itemView) {
			super(itemView);

			titleView = (TextView) itemView.findViewById(R.id.tv_title);
			timeView = (TextView) itemView.findViewById(R.id.tv_time);
			hospTextView = (TextView) itemView.findViewById(R.id.tv_hosp_text_msg);
			toDetailLayout = (AutoScaleRelativeLayout) itemView.findViewById(R.id.layout_to_detail);
			toDetailView = (TextView) itemView.findViewById(R.id.tv_to_detail);

			checkBox = (CheckBox) itemView.findViewById(R.id.cb);

			itemView.setOnClickListener(this);
			itemView.setOnLongClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (null != clickListener) {
				clickListener.onItemClicked(NXMsgDetailAdapter.this, getAdapterPosition());
			}
		}

		@Override
		public boolean onLongClick(View v) {
			if (null != longClickListener) {
				longClickListener.onItemLongClicked(NXMsgDetailAdapter.this, getAdapterPosition());
			}
			return true;
		}
	}

	/**
	 * Holder for view types 0 and 99; click and long-click forwarding matches DetailHolder.
	 */
	class InformationHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
		TextView timeView;
		TextView timeNoView;
		TextView titleView;
		ImageView titleImageView;

		TextView messageView;
		CheckBox checkBox;

		public InformationHolder(View itemView) {
			super(itemView);

			timeView = (TextView) itemView.findViewById(R.id.tv_time);
			timeNoView = (TextView) itemView.findViewById(R.id.tv_time_no);
			titleView = (TextView) itemView.findViewById(R.id.tv_title);
			titleImageView = (ImageView) itemView.findViewById(R.id.iv_title);
			messageView = (TextView) itemView.findViewById(R.id.tv_message);

			checkBox = (CheckBox) itemView.findViewById(R.id.cb);

			itemView.setOnClickListener(this);
			itemView.setOnLongClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (null != clickListener) {
				clickListener.onItemClicked(NXMsgDetailAdapter.this, getAdapterPosition());
			}
		}

		@Override
		public boolean onLongClick(View v) {
			if (null != longClickListener) {
				longClickListener.onItemLongClicked(NXMsgDetailAdapter.this, getAdapterPosition());
			}
			return true;
		}
	}

	/**
	 * Receives the adapter and the clicked position from any holder type; the position can be
	 * RecyclerView.NO_POSITION.
	 */
	public static interface OnRecyclerViewItemClickListener {
		public void onItemClicked(NXMsgDetailAdapter mNXMsgDetailAdapter, int position);
	}

	/**
	 * 委托长按事件
	 */
	public static interface OnRecyclerViewItemLongClickListener {
		public void onItemLongClicked(NXMsgDetailAdapter mNXMsgDetailAdapter, int position);
	}

	/**
	 * A null list counts as empty, so no rows are created.
	 */
	@Override
	public int getItemCount() {
		return items == null ? 0 : items.size();
	}

	/**
	 * For list type 0, sub-category "1" maps to the live row 100, "2" or "3" to the verification
	 * row 999, and anything else, null included, to the information row 99; every other list type
	 * is returned as the view type for all rows. Example: list type 0 with sub-category "5" gives
	 * 99. In list type 0 each item's message must be non-null.
	 */
	@Override
	public int getItemViewType(int position) {
		if (listType == 0) {
			if ("1".equals(items.get(position).getMessageInfo().getSubCategory())) {
				return 100;
			} else if (!"2".equals(items.get(position).getMessageInfo().getSubCategory()) && !"3".equals(items.get(position).getMessageInfo().getSubCategory())) {
				return 99;
			} else {
				return 999;
			}
		} else {
			return listType;
		}
	}

	/**
	 * Recomputes the view type instead of reading it from the holder, so it relies on
	 * getItemViewType returning the same code as when the holder was created. Type 4 and any
	 * unlisted code fall into default and are left unbound.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		NXInformationList item = items.get(position);
		int viewType = getItemViewType(position);

		if (holder == null) {
			return;
		}

		switch (viewType) {
            case 0 : // 资讯
			case 99 :
				bindInformationItem((InformationHolder) holder, item);
				break;
            case 1 : // 预约提醒
				bindDetailItem((DetailHolder) holder, item);
				break;
			case 2 : // 网络会诊信息
				bindConsultItem((DetailHolder) holder, item);
				break;
			case 5 : // 保险
				bindInsuranceItem((InsuranceHolder) holder, item);
				break;
			case 999 :
				bindVerificateItem((DetailHolder) holder, item);
				break;
			case 7:
				bindSignItem((SignMessageHolder) holder, item);
				break;
			case 100:
				bindLiveItem((LiveMessageHolder) holder, item);
				break;
			default :
				break;
		}
	}

	/**
	 * Types 0 and 99 share the information layout, and types 1, 2 and 999 all use DetailHolder
	 * with different layouts. Type 4 gets a holder with no binder, and a code without a case
	 * returns null.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder viewHolder = null;

		switch (viewType) {
			case 99 :
				case 0 : // 资讯
					View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_information, parent, false);
					viewHolder = new InformationHolder(view);
					break;
			case 100: //直播消息
				View liveMessageView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_message, parent, false);
				viewHolder = new LiveMessageHolder(liveMessageView);
				break;
			case 999:
				View idverificateView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_idverificate_item, parent, false);
				viewHolder = new DetailHolder(idverificateView);
				break;
			case 1 : // 预约提醒
				View detailView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_see_doc_remind_item, parent, false);
				viewHolder = new DetailHolder(detailView);
				break;
			case 2 : // 网络会诊信息
				View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_consult_item, parent, false);
				viewHolder = new DetailHolder(v);
				break;
			case 4 :
				// 只加载布局，不绑定数据
				View hospMessagesView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hosp_messages, parent, false);
				// Anonymous subclass because RecyclerView.ViewHolder is abstract; the layout is
				// shown as inflated.
				viewHolder = new RecyclerView.ViewHolder(hospMessagesView) {};
				break;
			case 5 : // 保险
				View insuranceView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_insurance_taikang, parent, false);
				viewHolder = new InsuranceHolder(insuranceView);
            break;
		case 7 : // 签约状态
			View signMessageView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_message, parent, false);
			viewHolder = new SignMessageHolder(signMessageView);
			break;
            default:
            break;
		}
		return viewHolder;
	}

	/**
	 * Only stores the flag; rows apply it when next bound, so the caller has to trigger a rebind,
	 * such as notifyDataSetChanged, for rows already on screen to change.
	 */
	public void setCheckBoxVisible(boolean checkBoxVisible) {
		this.checkBoxVisible = checkBoxVisible;
	}

	public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
		this.clickListener = listener;
	}

	public void setOnRecyclerViewItemLongClickListener(OnRecyclerViewItemLongClickListener listener) {
		this.longClickListener = listener;
	}
}
