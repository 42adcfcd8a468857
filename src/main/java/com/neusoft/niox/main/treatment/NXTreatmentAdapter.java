/*
 * Binds a list of MedInfoDto records to list_treatment_item rows in a ListView, recycling row
 * views through a ViewHolder kept in each view's tag. getView fills the text fields, then branches
 * on getIsEmrOut to choose icons and visible parts. It formats the visit dates and shows a year
 * header when a row's order year differs from the one before it. It ends by calling bindActionRow,
 * which sets up the action row at the bottom of the row. Each click on that row opens one of three
 * activities with startActivityForResult and request code 0, passing the record's fields as
 * extras.
 */
package com.neusoft.niox.main.treatment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.neusoft.niox.main.treatment.medicaloutputpatient.NXMedicalOutputPatientActivity;
import com.neusoft.niox.main.treatment.treatmentdetail.NXTreatmentDetailActivity;
import com.neusoft.niox.main.treatment.treatmentdetail.NXTreatmentEvaluationActivity;
import com.neusoft.niox.utils.DateUtils;
import com.telralor.api1.tf.resp.MedInfoDto;
import com.telralor.logic.utils.LogUtils;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * ListView 数据适配器
 */
public class NXTreatmentAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	/**
	 * The caller's list is stored as given, not copied; a null list is treated as empty by
	 * getCount and getItem.
	 */
	private List<MedInfoDto> treatments = null;
	/**
	 * Rebuilt with the pattern yy-MM-dd each time a row with a med date is bound, and used only to
	 * format timeTv.
	 */
	private SimpleDateFormat dateFormat;
	private Activity activity;

	/**
	 * One logger is shared by all adapter instances; it is used only for debug output of
	 * positions, years and dates.
	 */
	private static LogUtils logger = LogUtils.getLog();

	/**
	 * The activity supplies the inflater, the string and color resources, and the context used to
	 * start the detail, evaluation and output activities.
	 */
	public NXTreatmentAdapter(Activity context, List<MedInfoDto> treatments) {
		super();
		this.activity = context;
		inflater = LayoutInflater.from(context);
		this.treatments = treatments;
	}
	
	@Override
	public int getCount() {
		// A null list yields zero rows, so getView is never asked for a position in that case.
		return null == treatments ? 0 : treatments.size();
	}

	@Override
	public MedInfoDto getItem(int position) {
		// Position must be within the list's bounds, or List.get throws IndexOutOfBoundsException.
		return null == treatments ? null : treatments.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final MedInfoDto dto = getItem(position);// 取得需要显示的内容对象
		logger.d("NXFragmentTreatmentAdapter", "in getView(), position=" + position + ", dto=" + dto);
		ViewHolder holder = null;
		// New rows are inflated and their child views looked up once, then cached in the tag.
		// Because recycled rows keep their old state, each view that varies by record must be set
		// or hidden on every bind, or the previous record's values stay visible.
		if (null == convertView) {
			convertView = inflater
					.inflate(R.layout.list_treatment_item, null);// 加载一个新的条目布局
			// 初始化
			if (null != convertView) {
				holder = new ViewHolder();
				holder.dayTv = (TextView) convertView.findViewById(R.id.tv_day);
				holder.timeTv = (TextView) convertView.findViewById(R.id.tv_time);
				holder.cityTv = (TextView) convertView.findViewById(R.id.tv_city);
				holder.treatNumberTv = (TextView) convertView
						.findViewById(R.id.tv_treat_number);
				holder.hospTv = (TextView) convertView.findViewById(R.id.tv_hosp);
				holder.officeTv = (TextView) convertView.findViewById(R.id.tv_office);
				holder.doctorTv = (TextView) convertView.findViewById(R.id.tv_doctor);
				holder.payTv = (TextView) convertView.findViewById(R.id.tv_pay);
				holder.treatTimeTv = (TextView) convertView
						.findViewById(R.id.tv_treat_time);
				holder.stateTv = (TextView) convertView.findViewById(R.id.tv_state);
				holder.yearDividerTv = (TextView) convertView
						.findViewById(R.id.tv_diver_year);
				holder.yearDividerLayout = (RelativeLayout) convertView
						.findViewById(R.id.layout_diver_year);
				holder.goToEvaluationLayout = (AutoScaleLinearLayout) convertView
						.findViewById(R.id.ll_go_to_evaluation);
				holder.regStatusTv = (TextView) convertView
						.findViewById(R.id.tv_reg_status);
				holder.horizontalLine = convertView.findViewById(R.id.tv_horizontal_line);
				holder.evaluateStatusTv = (TextView) convertView.findViewById(R.id.tv_evaluate_status);
				holder.numberLayout = (AutoScaleLinearLayout) convertView.findViewById(R.id.ll_number);
				holder.medIcon = (ImageView) convertView.findViewById(R.id.iv_med_icon);
				holder.timeMedTv = (TextView) convertView.findViewById(R.id.tv_time_med);
				holder.riskOfStoppingLayout = (AutoScaleLinearLayout) convertView.findViewById(R.id.ll_risk_of_stopping);
				convertView.setTag(holder);
			}
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Visibility is set in both branches so a recycled row does not keep the risk layout from
		// an earlier record.
		if (1 == dto.getIsStInsPaid()) {
			holder.riskOfStoppingLayout.setVisibility(View.VISIBLE);
		}else {
			holder.riskOfStoppingLayout.setVisibility(View.GONE);
		}
		
		// For rows with isEmrOut equal to 1, the risk layout is hidden even when isStInsPaid is 1,
		// along with the number, treatment time and registration status. The icon follows regType:
		// "0" outpatient, "1" emergency, "2" hospitalization, "3" internet. Any other or empty
		// value hides the icon.
		if (1 == dto.getIsEmrOut()) {
			holder.riskOfStoppingLayout.setVisibility(View.GONE);
			holder.numberLayout.setVisibility(View.GONE);
			holder.treatTimeTv.setVisibility(View.GONE);
			holder.regStatusTv.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(dto.getRegType())) {
				holder.medIcon.setVisibility(View.VISIBLE);
				if ("0".equals(dto.getRegType())){
					holder.medIcon.setBackgroundResource(R.drawable.outpatient);
				}else if ("1".equals(dto.getRegType())) {
					holder.medIcon.setBackgroundResource(R.drawable.emergency_treatment);
				}else if ("2".equals(dto.getRegType())) {
					holder.medIcon.setBackgroundResource(R.drawable.hospitalization);
				}else if ("3".equals(dto.getRegType())) {
					holder.medIcon.setBackgroundResource(R.drawable.internet_icon_an);
				}else {
					holder.medIcon.setVisibility(View.GONE);
				}
			}else {
				holder.medIcon.setVisibility(View.GONE);
			}
			
			// For these rows timeMedTv shows the point name, and it is hidden when the name is
			// empty.
			if (TextUtils.isEmpty(dto.getPointName())) {
				holder.timeMedTv.setVisibility(View.GONE);
			}else {
				holder.timeMedTv.setVisibility(View.VISIBLE);
				holder.timeMedTv.setText(dto.getPointName());
			}
			
			
		} else {
			// Other rows reverse those choices. timeMedTv is hidden, time and status are shown,
			// and only regType "3" gets an icon.
			holder.timeMedTv.setVisibility(View.GONE);
			holder.treatTimeTv.setVisibility(View.VISIBLE);
			holder.regStatusTv.setVisibility(View.VISIBLE);
			holder.medIcon.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(dto.getRegType())) {
				if ("3".equals(dto.getRegType())) {
					holder.medIcon.setVisibility(View.VISIBLE);
					holder.medIcon.setBackgroundResource(R.drawable.internet_icon_an);
				}else {
					holder.medIcon.setVisibility(View.GONE);
				}
			} else {
				holder.medIcon.setVisibility(View.GONE);
			}
			holder.numberLayout.setVisibility(View.GONE);

			if (TextUtils.isEmpty(dto.getCardNo())) {
				holder.treatNumberTv.setVisibility(View.GONE);
			} else {
				holder.treatNumberTv.setVisibility(View.VISIBLE);
				holder.treatNumberTv.setText(dto.getCardNo());
			}
			
			// Only statuses "1" to "4" map to a string resource, and an empty status clears the
			// text.
			if (TextUtils.isEmpty(dto.getRegStatus())) {
				holder.regStatusTv.setText("");
			} else {
				if (dto.getRegStatus().equals("1")) {
					holder.regStatusTv.setText(activity.getResources().getString(
							R.string.reg_status1));
				} else if (dto.getRegStatus().equals("2")) {
					holder.regStatusTv.setText(activity.getResources().getString(
							R.string.reg_status2));
				} else if (dto.getRegStatus().equals("3")) {
					holder.regStatusTv.setText(activity.getResources().getString(
							R.string.reg_status3));
				} else if (dto.getRegStatus().equals("4")) {
					holder.regStatusTv.setText(activity.getResources().getString(
							R.string.reg_status4));
				}
			}
		}

		// The med date is parsed by DateUtils and printed as two-digit year, month and day, for
		// example 24-03-05. If parsing or formatting throws, timeTv is hidden instead.
		if (!TextUtils.isEmpty(dto.getMedDate())) {
			dateFormat = new SimpleDateFormat("yy-MM-dd");

			try {
				Date date = DateUtils.getInstance().getDateByYYYYMMDDHHMMSSString(
						dto.getMedDate());
				String t = dateFormat.format(date);
				holder.timeTv.setText(t);
			} catch (Exception e) {
				holder.timeTv.setVisibility(View.GONE);
			}

		}
		// Empty fields clear the previous text on a recycled view.
		if (!TextUtils.isEmpty(dto.getDistrictName())) {
			holder.cityTv.setText(dto.getDistrictName());// 城市 地区
		} else {
			holder.cityTv.setText("");
		}

		if (!TextUtils.isEmpty(dto.getHospName())) {
			holder.hospTv.setText(dto.getHospName());// 诊疗医院
		} else {
			holder.hospTv.setText("");
		}
		if (!TextUtils.isEmpty(dto.getDept())) {
			holder.officeTv.setText(dto.getDept()); // 科室
		} else {
			holder.officeTv.setText("");
		}

		// An empty doctor name shows the dept_appointment string instead of a blank.
		if (!TextUtils.isEmpty(dto.getDr())) {
			holder.doctorTv.setText(dto.getDr());// 医生
		} else if (TextUtils.isEmpty(dto.getDr())) {
			String specialist = activity.getResources().getString(
					R.string.dept_appointment);
			holder.doctorTv.setText(specialist);
		}

		if (!TextUtils.isEmpty(dto.getFee())) {
			holder.payTv.setText(dto.getFee());// 本次费用
		} else {
			holder.payTv.setText("");
		}
		// The month and day text from DateUtils has the localized month word replaced by "/" and
		// the day word removed. replaceAll treats both words as regular expressions. The order
		// date must have at least 12 characters, or substring throws.
		if (!TextUtils.isEmpty(dto.getOrderDate())) {
			String date = DateUtils.getInstance().getMonthAndDate(dto.getOrderDate(), activity);
			date = date.replaceAll(activity.getResources().getString(R.string.month), "/");
			date = date.replaceAll(activity.getResources().getString(R.string.day), "");
			logger.d("NXFragmentTreatmentAdapter", "monthDay = " + date);
			// 获得时间
			String m = dto.getOrderDate().substring(8, 10);
			String h = dto.getOrderDate().substring(10, 12);
			String year = dto.getOrderDate().substring(0, 4);
			holder.treatTimeTv.setText(date + " " + m + ":" + h);
			// 设置年头
			holder.yearDividerTv.setText(year + "年");// 年份
			// 判断年份 设置年头
			if (position > 0) {
				int yearThis = Integer.parseInt((getItem(position)
						.getOrderDate()).substring(0, 4));
				logger.d("NXFragmentTreatmentAdapter", "yearThis =" + yearThis);

				int yearNext = Integer.parseInt(getItem(position - 1)
						.getOrderDate().substring(0, 4));
				logger.d("NXFragmentTreatmentAdapter", "yearNext =" + yearNext);

				if (yearThis >= yearNext) {
					holder.yearDividerLayout.setVisibility(View.GONE);
				} else {
					holder.yearDividerLayout.setVisibility(View.VISIBLE);
				}
			} else if (position == 0) {
				Calendar c = Calendar.getInstance();
				int currentYear = c.get(Calendar.YEAR);
				logger.d("NXFragmentTreatmentAdapter", "currentYear = "
						+ currentYear);

				int currentYearPaid = Integer.parseInt(getItem(0).getOrderDate()
						.substring(0, 4));
				if (currentYearPaid >= currentYear) {
					holder.yearDividerLayout.setVisibility(View.GONE);
				} else {
					holder.yearDividerLayout.setVisibility(View.VISIBLE);
				}
			}
		}
		// The color is red only when the status text equals the not_pay string resource. The text
		// is then wrapped in parentheses.
		if (!TextUtils.isEmpty(dto.getStatus())) {
			if (dto.getStatus().equals(
					activity.getResources().getString(R.string.not_pay))) {
				holder.stateTv.setTextColor(activity.getResources().getColor(
						R.color.b1_red_state_default));
			} else {
				holder.stateTv.setTextColor(activity.getResources().getColor(
						R.color.text_dark_color));
			}
			
			holder.stateTv.setText("(" + dto.getStatus() + ")");

		}
		// Passes isEmrOut so the action row matches the branch chosen above.
		bindActionRow(holder.goToEvaluationLayout, position,holder.horizontalLine,holder.evaluateStatusTv,dto.getIsEmrOut());

		return convertView;
	}
	
	/**
	 * Caches the child views of one row, so scrolling reuses them instead of calling findViewById
	 * again.
	 */
	public static class ViewHolder {
		ImageView medIcon;
		RelativeLayout yearDividerLayout;
		TextView dayTv;
		TextView timeTv;
		TextView cityTv;
		TextView treatNumberTv;
		AutoScaleLinearLayout numberLayout;
		TextView hospTv;
		TextView officeTv;
		TextView doctorTv;
		TextView payTv;
		TextView treatTimeTv;
		TextView stateTv;
		TextView yearDividerTv;
		AutoScaleLinearLayout goToEvaluationLayout;
		TextView regStatusTv;
		View horizontalLine;
		TextView evaluateStatusTv;
		TextView timeMedTv;
		AutoScaleLinearLayout riskOfStoppingLayout;
		
	}

	/**
	 * Re-reads the record from the list. A new click listener is set on every bind, so a recycled
	 * row always opens the record currently at this position.
	 */
	private void bindActionRow(AutoScaleLinearLayout goToEvaluationLayout,
			final int position, View horizontalLineTv, TextView evaluateStatusTv, int isEmrOut) {
		final MedInfoDto dto = treatments.get(position);
		// For EMR rows the action row opens NXMedicalOutputPatientActivity. regId and hospId are
		// added only when their isSet checks pass, and patientId is added when isSetPatient
		// reports true.
		if (1 == isEmrOut) {
			horizontalLineTv.setVisibility(View.VISIBLE);
			goToEvaluationLayout.setVisibility(View.VISIBLE);
			goToEvaluationLayout.setEnabled(true);
			goToEvaluationLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(activity, NXMedicalOutputPatientActivity.class);
					if (dto.isSetRegId()) {
						intent.putExtra("regId", dto.getRegId());
					}
					if (dto.isSetHospId()) {
						intent.putExtra("hospId", dto.getHospId());
					}
					if (dto.isSetPatient()) {
						intent.putExtra("patientId", dto.getPatientId());
					}
					activity.startActivityForResult(intent, 0);
				}
			});
			evaluateStatusTv.setText(activity.getResources().getString(R.string.med));
			evaluateStatusTv.setTextColor(activity.getResources().getColor(R.color.primary_color));
		}else {
			// A check-in status of "0" opens NXTreatmentDetailActivity. String extras are added
			// only when non-empty and numeric ones only when their isSet checks pass. The key
			// "hisReqNo" carries getHisRegNo.
			if (!TextUtils.isEmpty(dto.getCheckInStatus()) && dto.getCheckInStatus().equals("0")) { //待签到
				horizontalLineTv.setVisibility(View.VISIBLE);
				goToEvaluationLayout.setVisibility(View.VISIBLE);
				goToEvaluationLayout.setEnabled(true);
				evaluateStatusTv.setText(activity.getResources().getString(R.string.un_check_in));
				evaluateStatusTv.setTextColor(activity.getResources().getColor(R.color.primary_color));
				goToEvaluationLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						try {
							// The record is fetched again at click time, so the extras reflect the
							// list's contents when the user taps, not when the row was bound.
							MedInfoDto dto = treatments.get(position);
							if (dto != null) {
								Intent intent = new Intent(activity,
										NXTreatmentDetailActivity.class);
								if (!TextUtils.isEmpty(dto.getHisRegNo())) {
									intent.putExtra("hisReqNo", dto.getHisRegNo());
								}
								if (!TextUtils.isEmpty(dto.getStatus())) {
									intent.putExtra("status", dto.getStatus());
								}
								if (!TextUtils.isEmpty(dto.getPatient())) {
									intent.putExtra("patient", dto.getPatient());
								}
								if (!TextUtils.isEmpty(dto.getCardNo())) {
									intent.putExtra("cardNo", dto.getCardNo());
								}
								if (!TextUtils.isEmpty(dto.getHospName())) {
									intent.putExtra("hospName", dto.getHospName());
								}
								if (!TextUtils.isEmpty(dto.getDept())) {
									intent.putExtra("dept", dto.getDept());
								}
								
								logger.d("NXFragmentTreatmentAdapter",dto.getDr() +" : in 诊疗 in doctoname");
								if (!TextUtils.isEmpty(dto.getDr())) {
									intent.putExtra("dr", dto.getDr());
								}
								if (!TextUtils.isEmpty(dto.getMedDate())) {
									intent.putExtra("medDate", dto.getMedDate());
								}

								if (!TextUtils.isEmpty(dto.getFee())) {
									intent.putExtra("fee", dto.getFee());
								}
								
								if (dto.isSetHospId()) {
									intent.putExtra("hospId", dto.getHospId());
								}
								
								if (dto.isSetRegId()) {
									intent.putExtra("regId",  dto.getRegId());
								}
								
								if (dto.isSetOrderId()) {
									intent.putExtra("orderId",  dto.getOrderId());
								}
								if (dto.isSetStatusId()) {
									intent.putExtra("statusId", dto.getStatusId());
								}
								
								if (dto.isSetPatientId()) {
									intent.putExtra("patientId", dto.getPatientId());
								}
								// Any exception during the launch is caught and printed, so a bad
								// record does not crash the click handler.
								activity.startActivityForResult(intent, 0);
							}
						} catch (ClassCastException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				});
			} else {
				// The evaluation row is hidden when the doctor name is empty, when statusId is not
				// 102 to 105, or when evalStatus is 2. For example, statusId 104 with a doctor and
				// evalStatus 0 shows go_to_evaluation.
				int statusId = dto.getStatusId();
				if (TextUtils.isEmpty(dto.getDr())
						|| !(105 == statusId || 104 == statusId || 103 == statusId || 102 == statusId)
 ||
						2 == dto.getEvalStatus()) {
					horizontalLineTv.setVisibility(View.GONE);
					goToEvaluationLayout.setVisibility(View.GONE);
				} else {
					horizontalLineTv.setVisibility(View.VISIBLE);
					goToEvaluationLayout.setVisibility(View.VISIBLE);
					goToEvaluationLayout.setEnabled(true);

					evaluateStatusTv.setText(activity.getResources().getString(
							R.string.go_to_evaluation));
					goToEvaluationLayout.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							try {
								MedInfoDto dto = treatments.get(position);
								Intent intent = new Intent(activity,
										NXTreatmentEvaluationActivity.class);
								// Unlike the detail branch, these four extras are always put,
								// without empty or isSet checks.
								intent.putExtra("regId", dto.getRegId());
								intent.putExtra("patientName", dto.getPatient());
								intent.putExtra("docId", dto.getDrId());
								intent.putExtra("docName", dto.getDr());
								activity.startActivityForResult(intent, 0);
							} catch (ClassCastException e) {
								e.printStackTrace();
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
					});
				}
			}
		}
	}

}
