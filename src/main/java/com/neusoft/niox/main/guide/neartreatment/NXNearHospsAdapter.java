/*
 * Shows a list of hospital records as recycled ListView rows, filling each row in getView with its
 * name, counts, level, type and insurance labels, an openness badge, an image loaded in the
 * background, four service icons, a waiting-time badge and a rating. The service icons come from
 * insertIntoView. It writes the four shared code fields, sorts them high to low through
 * sortDescending and passes them to setIconByCode, so supported services take the leading icon
 * slots. On the last row, loadMode and total decide between a load-status footer and a plain
 * padding view. currentHospId is read from preferences once, in the constructor.
 */
package com.neusoft.niox.main.guide.neartreatment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatRatingBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.hospital.NXHospServiceCode;
import com.neusoft.niox.utils.DisplayUtils;
import com.neusoft.niox.utils.NXBitmapUtils;
import com.neusoft.niox.utils.NXNumberUtil;
import com.telralor.api1.tf.resp.FindHospOutput;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.logic.utils.LogUtils;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.Comparator;
import java.util.List;

public class NXNearHospsAdapter extends BaseAdapter {

	private static LogUtils logger = LogUtils.getLog();

	private Context context = null;
	private LayoutInflater inflater = null;
	private List<FindHospOutput> hospitals = null;
	private BitmapUtils bitmapUtils = null;
	private ListView listView = null;
	private boolean showVisited;
	/**
	 * Service codes: the tens values 40, 30, 20 and 10 mark a supported service, and the digits 4,
	 * 3, 2 and 1 an unsupported one. These fields are shared by all rows and rewritten by every
	 * insertIntoView call, so their values only mean something inside that call.
	 */
	int regCode = 40;
	int reportCode = 30;
	int payCode = 20;
	int inpatientCode = 10;
	/**
	 * A value of 1 turns the last row into a load-status footer. Any other value shows paddingView
	 * there instead.
	 */
	private int loadMode = 0;
	/**
	 * Expected total number of hospitals, compared with hospitals.size() on the last row to choose
	 * between the done and loading texts.
	 */
	private int total = 0;

	public NXNearHospsAdapter(Context context, List<FindHospOutput> hospitals, ListView listview,
							  boolean showVisited, int loadMode,int total) {
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.hospitals = hospitals;
		DisplayUtils.getInstance(context);
		this.bitmapUtils = new BitmapUtils(context);
		this.listView = listview;
		// Read once here; a later change to the stored hospital id is not seen by this adapter.
		this.currentHospId = NXThriftPrefUtils.getHospId(context);
		this.showVisited = showVisited;
		this.loadMode = loadMode;
		this.total = total;
	}

	@Override
	public int getViewTypeCount(){
		return 2;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView shows no rows.
		return null == hospitals ? 0 : hospitals.size();
	}

	@Override
	public FindHospOutput getItem(int position) {
		// A null list gives null; a position outside the list throws from List.get.
		return null == hospitals ? null : hospitals.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		FindHospOutput dto = null;
		// An exception anywhere below is logged by the outer catch and the row is still returned,
		// left filled only up to the failing step.
		try {
			dto = getItem(position);
			logger.d("NXGetHospsAdapter", "in getView(), position=" + position
					+ ", dto=" + dto);

			// Recycled rows reuse the holder kept in the tag. New rows inflate item_near_hosps,
			// and ViewUtils.inject fills the holder fields from their @ViewInject ids.
			if (null != convertView) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				convertView = inflater.inflate(R.layout.item_near_hosps, null);
				holder = new ViewHolder();
				ViewUtils.inject(holder, convertView);
				convertView.setTag(holder);
			}

			// An empty name leaves the text view as it was.
			if (!TextUtils.isEmpty(dto.getName())) {
				holder.tvHospName.setText(dto.getName());
			}

			// Counts arrive as strings and are formatted with the "0.0" pattern; an empty count
			// shows the zero_integer string.
			if (!TextUtils.isEmpty(dto.getDailyVisitCount())) {
				holder.tvDailyVisit.setText(NXNumberUtil.format(context, dto.getDailyVisitCount(), "0.0"));
			} else {
				holder.tvDailyVisit.setText(context
						.getString(R.string.zero_integer));
			}

			if (!TextUtils.isEmpty(dto.getPatientCount())) {
				logger.d("NXGetHospsAdapter", dto.getPatientCount()
						+ " : dto.getPatientCount()");
				holder.tvPatientCount.setText(NXNumberUtil.format(context, dto.getPatientCount(), "0.0"));
			} else {
				holder.tvPatientCount.setText(context
						.getString(R.string.zero_integer));
			}

			// 判断等级,类型,特级是否存在来决定是否显示控件
			if (TextUtils.isEmpty(dto.getHospType())
					&& TextUtils.isEmpty(dto.getHospLevel())
					&& TextUtils.isEmpty(dto.getIsInsurAssigned())) {
				// The grade row hides only when level, type and insurance flag are all empty.
				holder.llGrade.setVisibility(View.GONE);
			} else {
				holder.llGrade.setVisibility(View.VISIBLE);
			}

			// 医院等级
			String levelText = null;
			String hosp_level = dto.getHospLevel();
			if (!TextUtils.isEmpty(hosp_level)) {
				// Codes "1" to "6" pick a level label. Any other non-empty code leaves levelText
				// null, so tvLevel stays visible with empty text.
				if (hosp_level.equals("1")) {
					levelText = context.getResources().getString(
							R.string.level_three_top_ab);
				} else if (hosp_level.equals("2")) {
					levelText = context.getResources().getString(
							R.string.level_three);
				} else if (hosp_level.equals("3")) {
					levelText = context.getResources().getString(
							R.string.level_two_top_ab);
				} else if (hosp_level.equals("4")) {
					levelText = context.getResources().getString(
							R.string.level_two);
				} else if (hosp_level.equals("5")) {
					levelText = context.getResources().getString(
							R.string.level_one_top_ab);
				} else if (hosp_level.equals("6")) {
					levelText = context.getResources().getString(
							R.string.level_one);
				}
				holder.tvLevel.setVisibility(View.VISIBLE);
				holder.tvLevel.setText(levelText);
			} else {
				holder.tvLevel.setVisibility(View.GONE);
			}

			// 医院类型
			String hosp_type = null;
			if (!TextUtils.isEmpty(dto.getHospType())) {
				// Codes "0" to "22" pick a type label. Any other non-empty code leaves hosp_type
				// null and tvType visible but blank.
				if (dto.getHospType().equals("0")) {
					hosp_type = context.getResources()
							.getString(R.string.general);
				} else if (dto.getHospType().equals("1")) {
					hosp_type = context.getResources().getString(
							R.string.gynaecology);
				} else if (dto.getHospType().equals("2")) {
					hosp_type = context.getResources().getString(
							R.string.childrend);
				} else if (dto.getHospType().equals("3")) {
					hosp_type = context.getResources().getString(
							R.string.women_child);
				} else if (dto.getHospType().equals("4")) {
					hosp_type = context.getResources().getString(
							R.string.traditional);
				} else if (dto.getHospType().equals("5")) {
					hosp_type = context.getResources()
							.getString(R.string.tumour);
				} else if (dto.getHospType().equals("6")) {
					hosp_type = context.getResources().getString(R.string.skin);
				} else if (dto.getHospType().equals("7")) {
					hosp_type = context.getResources()
							.getString(R.string.mouths);
				} else if (dto.getHospType().equals("8")) {
					hosp_type = context.getResources().getString(R.string.eyes);
				} else if (dto.getHospType().equals("9")) {
					hosp_type = context.getResources()
							.getString(R.string.nerve);
				} else if (dto.getHospType().equals("10")) {
					hosp_type = context.getResources()
							.getString(R.string.chest);
				} else if (dto.getHospType().equals("11")) {
					hosp_type = context.getResources().getString(
							R.string.orthopedics);
				} else if (dto.getHospType().equals("12")) {
					hosp_type = context.getResources().getString(
							R.string.skin_disease);
				} else if (dto.getHospType().equals("13")) {
					hosp_type = context.getResources()
							.getString(R.string.blood);
				} else if (dto.getHospType().equals("14")) {
					hosp_type = context.getResources().getString(
							R.string.angiocardiopathy);
				} else if (dto.getHospType().equals("15")) {
					hosp_type = context.getResources().getString(
							R.string.tuberculosis);
				} else if (dto.getHospType().equals("16")) {
					hosp_type = context.getResources().getString(
							R.string.infection);
				} else if (dto.getHospType().equals("17")) {
					hosp_type = context.getResources().getString(
							R.string.occupational);
				} else if (dto.getHospType().equals("18")) {
					hosp_type = context.getResources().getString(
							R.string.integrative_medical);
				} else if (dto.getHospType().equals("19")) {
					hosp_type = context.getResources().getString(
							R.string.otorhinolaryngology);
				} else if (dto.getHospType().equals("20")) {
					hosp_type = context.getResources().getString(
							R.string.recovered);
				} else if (dto.getHospType().equals("21")) {
					hosp_type = context.getResources().getString(
							R.string.national);
				} else if (dto.getHospType().equals("22")) {
					hosp_type = context.getResources().getString(
							R.string.others);
				}
				holder.tvType.setVisibility(View.VISIBLE);
				holder.tvType.setText(hosp_type);
			} else {
				holder.tvType.setVisibility(View.GONE);
			}

			// 是否医保医院
			if (!TextUtils.isEmpty(dto.getIsInsurAssigned())) {
				// Only the value "1" shows the insurance label; every other value hides it.
				if ("1".equals(dto.getIsInsurAssigned())) {
					holder.tvMedical.setVisibility(View.VISIBLE);
					holder.tvMedical.setText(context.getString(R.string.tv_assigned));
				} else {
					holder.tvMedical.setVisibility(View.GONE);
				}
			} else holder.tvMedical.setVisibility(View.GONE);

			// Openness 0 to 10 maps in pairs onto six badges; for example 5 or 6 gives open_g3. An
			// unset value shows open_g. A set value outside 0 to 10 keeps whatever badge the
			// recycled row had.
			if (dto.isSetOpenness()) {
				int openness = dto.getOpenness();
				if (0 == openness) {
					holder.ivOpen.setBackgroundResource(R.drawable.open_g);
				} else if (1 == openness || 2 == openness) {
					holder.ivOpen.setBackgroundResource(R.drawable.open_g1);
				} else if (3 == openness || 4 == openness) {
					holder.ivOpen.setBackgroundResource(R.drawable.open_g2);
				} else if (5 == openness || 6 == openness) {
					holder.ivOpen.setBackgroundResource(R.drawable.open_g3);
				} else if (7 == openness || 8 == openness) {
					holder.ivOpen.setBackgroundResource(R.drawable.open_g4);
				} else if (9 == openness || 10 == openness) {
					holder.ivOpen.setBackgroundResource(R.drawable.open_g5);
				}
			} else {
				holder.ivOpen.setBackgroundResource(R.drawable.open_g);
			}

			loadHospImage(position, holder.ivHospImage);

			if (currentHospId.equals(dto.getHospId()) && showVisited) {
				holder.ivVisited.setVisibility(View.INVISIBLE);
			} else {
				holder.ivVisited.setVisibility(View.INVISIBLE);
			}

			holder.padView.setVisibility(View.INVISIBLE);
			insertIntoView(holder.registrationIcon, holder.reportIcon,
					holder.payIcon, holder.inpatientIcon, dto);

			// 预计等候时间
			String time = dto.getEstimateTime();
			// Both views are hidden first, and showEstimateTime then shows them again only for a
			// parseable value.
			holder.tvTime.setVisibility(View.GONE);
			holder.ivTime.setVisibility(View.GONE);
			showEstimateTime(time, holder.tvTime, holder.ivTime);

			// 医院评级
			try {
				// The evaluation is halved for the rating bar, so "8" gives 4 stars. A null or
				// unparseable value sets 0.
				float detection = Float.parseFloat(dto.getEvaluation());
				holder.ratingBar.setRating(detection / 2);
			} catch (Exception e) {
				holder.ratingBar.setRating(0);
				logger.d("NXGetHospsAdapter", e.getStackTrace() + "");
			}

			// Only the last row can carry the footer; every other row hides both the footer and
			// the padding view.
			if(position == hospitals.size()-1){
				if(1 == loadMode){
					holder.paddingView.setVisibility(View.GONE);
					holder.llLoadFinish.setVisibility(View.VISIBLE);

					holder.llLoadFinish
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {

								}
							});

					logger.d("NXGetHospsAdapter", "toTala = " + total+"   listSize = "+hospitals.size());
					// Example: 20 loaded of a total of 20 shows load_done, while 20 of 35 shows
					// is_loading.
					if (hospitals.size() == total) {
						holder.tvLoadMore.setText(context.getResources().getString(
								R.string.load_done));
					} else {
						holder.tvLoadMore.setText(context.getResources().getString(
								R.string.is_loading));
					}

				}else{
					holder.paddingView.setVisibility(View.VISIBLE);
					holder.llLoadFinish.setVisibility(View.GONE);
				}
			}else{
				holder.paddingView.setVisibility(View.GONE);
				holder.llLoadFinish.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			logger.e("NXGetHospsAdapter", "", e);
		}
		return convertView;
	}

	// 判断图片是否存在
	private void loadHospImage(int position, final ImageView ivHosp) {
		// The placeholder background is set and the old image cleared first, so a recycled row
		// shows the default picture until the new bitmap arrives.
		ivHosp.setBackgroundResource(R.drawable.hospital_picture_default);
		ivHosp.setImageDrawable(null);
		if (hospitals.get(position).isSetImageUrl()) {
			// ".png" is appended to the stored URL. When the load completes, the bitmap is given
			// corners of radius 10 and the placeholder background is removed. With no URL set,
			// only the placeholder shows.
			bitmapUtils.display(ivHosp, hospitals.get(position).getImageUrl() + ".png",
					new BitmapLoadCallBack<ImageView>() {

						@Override
						public void onLoadFailed(ImageView container, String uri,
												 Drawable drawable) {

						}

						@Override
						public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap,
													BitmapDisplayConfig config,
													BitmapLoadFrom from) {
							container.setImageBitmap(NXBitmapUtils
									.getRoundCornerImage(bitmap, 10));
							container.setBackgroundResource(0);
						}
					});
		}
	}
	
	/**
	 * Sorts the array in place by swapping any later larger value forward, and returns that same
	 * array. Example: [40, 3, 20, 1] becomes [40, 20, 3, 1].
	 */
	private int [] sortDescending(int [] ascArr ){
		int temp;
		for(int i=0;i<ascArr.length;i++){
			for(int j=i+1;j<ascArr.length;j++){
				if(ascArr[i] < ascArr[j]){
					temp = ascArr[i];
					ascArr[i] = ascArr[j];
					ascArr[j] = temp;
				}
			}
		}
		return ascArr;
	}

	/**
	 * Codes 40 to 10 pick the "_b" drawables and 4 to 1 the "_g" drawables. Any other value leaves
	 * the icon unchanged.
	 */
	private void setIconByCode(ImageView icon, int level) {
		if (40 == level) {
			icon.setBackgroundResource(R.drawable.gua_b);
		} else if (30 == level) {
			icon.setBackgroundResource(R.drawable.bao_b);
		} else if (20 == level) {
			icon.setBackgroundResource(R.drawable.jiao_b);
		} else if (10 == level) {
			icon.setBackgroundResource(R.drawable.zhu_b);
		}else if (4 == level) {
			icon.setBackgroundResource(R.drawable.gua_g);
		} else if (3 == level) {
			icon.setBackgroundResource(R.drawable.bao_g);
		} else if (2 == level) {
			icon.setBackgroundResource(R.drawable.jiao_g);
		} else if (1 == level) {
			icon.setBackgroundResource(R.drawable.zhu_g);
		}
	}

	/* 根据医院支持的服务设置挂、报、缴、住图标 */
	public void insertIntoView(ImageView ivGua, ImageView ivBao,
			ImageView ivJiao, ImageView ivZhu,FindHospOutput dto) {
         // A non-numeric id throws NumberFormatException here. getView's outer catch then logs it,
         // and the wait time, rating and footer for that row are not filled.
         int hospId=Integer.valueOf(dto.getHospId());
		// A hospital marked "0" gets all four "_g" icons in fixed order, and the service checks
		// are skipped.
		if ("0".equals(dto.getIsOpened())) {
			setIconByCode(ivGua, 4);
			setIconByCode(ivBao, 3);
			setIconByCode(ivJiao, 2);
			setIconByCode(ivZhu, 1);
			return;
		}

		// Registration counts as supported when either the record's flag is "1" or the
		// REG_REGISTER check passes. Report, pay and inpatient rely only on their
		// NXHospServiceCode checks.
		if (("1".equals(dto.getIsSupportReg()))
				|| NXHospServiceCode.REG_REGISTER.isSupport(hospId)) {
			regCode=40;
		} else {
			regCode=4;
		}

		if (NXHospServiceCode.REPORT.isSupport(hospId)) {
			reportCode=30;
		} else {
			reportCode=3;
		}

		if (NXHospServiceCode.RECIPE_PAY.isSupport(hospId)) {
			payCode=20;
		} else {
			payCode=2;
		}

		if (NXHospServiceCode.IN_PATIENT.isSupport(hospId)) {
			inpatientCode=10;
		} else {
			inpatientCode=1;
		}
		// The icons are assigned by slot, not by service. Example: registration and pay supported
		// gives [40, 3, 20, 1], sorted to [40, 20, 3, 1]. ivGua then shows gua_b, ivBao shows
		// jiao_b, ivJiao shows bao_g and ivZhu shows zhu_g.
		int [] iniArr={regCode,reportCode,payCode,inpatientCode};
		sortDescending(iniArr);
		setIconByCode(ivGua,iniArr[0]);
		setIconByCode(ivBao,iniArr[1]);
		setIconByCode(ivJiao, iniArr[2]);
		setIconByCode(ivZhu, iniArr[3]);
	}
	// 预计等待时间显示
		private void showEstimateTime(String time, TextView tvTime, ImageView ivTime) {
			if (TextUtils.isEmpty(time)) {
				logger.d("NXGetHospsAdapter", "time = null");
				tvTime.setVisibility(View.GONE);
				ivTime.setVisibility(View.GONE);
			} else {
				logger.d("NXGetHospsAdapter", " time = " + time);
				try {
					float detection = Float.parseFloat(time);
					tvTime.setVisibility(View.VISIBLE);
					ivTime.setVisibility(View.VISIBLE);
					if (detection > 0 && detection < 60) {
						ivTime.setBackgroundResource(R.drawable.near_treatment_time);
						tvTime.setText(time);
					}else if (detection >= 60 && detection < 12 * 60) {
						float minute = detection;
						ivTime.setBackgroundResource(R.drawable.near_treatment_hour);
						tvTime.setText((int) minute / 60 + "");
					} else {
						ivTime.setBackgroundResource(R.drawable.near_treatment_hour);
						tvTime.setText("12");
					}
				} catch (Exception e) {
					tvTime.setVisibility(View.GONE);
					ivTime.setVisibility(View.GONE);
					logger.d("NXGetHospsAdapter", e.getStackTrace() + "");
				}
			}
		}

	/**
	 * Private fields here are read directly by the enclosing adapter, which Java allows for nested
	 * classes.
	 */
	public static class ViewHolder {
		@ViewInject(R.id.iv_registration)
		private ImageView registrationIcon;// 挂

		@ViewInject(R.id.iv_report)
		private ImageView reportIcon;// 报

		@ViewInject(R.id.iv_pay)
		private ImageView payIcon;// 缴

		@ViewInject(R.id.iv_inhosp)
		private ImageView inpatientIcon;// 住
		
		@ViewInject(R.id.tv_hosp_name)
		public TextView tvHospName;

		@ViewInject(R.id.tv_daily_count)
		public TextView tvDailyVisit;
		
		@ViewInject(R.id.tv_patient_count)
		public TextView tvPatientCount;
		
		@ViewInject(R.id.rb_evaluate)
		private AppCompatRatingBar ratingBar;
		
		@ViewInject(R.id.tv_time)
		public TextView tvTime;
		
		@ViewInject(R.id.iv_time)
		public ImageView ivTime;
		
		@ViewInject(R.id.ll_grade)
		public AutoScaleLinearLayout llGrade;
		
		@ViewInject(R.id.tv_level)
		public TextView tvLevel;
		
		@ViewInject(R.id.tv_medical)
		public TextView tvMedical;

		@ViewInject(R.id.tv_type)
		public TextView tvType;

		@ViewInject(R.id.iv_open)
		public ImageView ivOpen;

		@ViewInject(R.id.iv_visited)
		public ImageView ivVisited;

		@ViewInject(R.id.iv_hosp_image)
		public ImageView ivHospImage;
		@ViewInject(R.id.pad_view)
		public View padView;
		@ViewInject(R.id.padding_view)
		public View paddingView;

		@ViewInject(R.id.ll_load_finish)
		public AutoScaleLinearLayout llLoadFinish;

		@ViewInject(R.id.tv_load_more)
		public TextView tvLoadMore;

	}

	/**
	 * Puts a record whose hospId equals currentHospId before the other record. Every other pair
	 * compares as equal.
	 */
	final Comparator<FindHospOutput> comparator = new Comparator<FindHospOutput>() {

		@Override
		public int compare(FindHospOutput obj1, FindHospOutput obj2) {
			if (obj1.getHospId().equals(currentHospId)) {
				return -1;
			} else if (obj2.getHospId().equals(currentHospId)) {
				return 1;
			}
			return 0;
		}
	};

	private String currentHospId;

    /**
     * The new total takes effect the next time the last row is bound.
     */
    public void setToTal(int total) {
        this.total = total;
    }
}
