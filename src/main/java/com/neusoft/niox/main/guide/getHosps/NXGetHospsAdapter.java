/*
 * Binds a list of hospital search results to list rows, one row per FindHospOutput, and reuses row
 * views through a ViewHolder kept in each view's tag. The constructor stores the list, the footer
 * settings and the hospital id read once from preferences. getView fills the rating, counts, grade
 * labels, openness icon, image, service icons and distance for a row. On the last row it also sets
 * up a footer driven by footerType and totalCount. insertIntoView turns the hospital's service
 * support into numeric levels, sorts them with sortDescending and draws each level through
 * setServiceIcon; any exception while binding is logged and the partly bound row is still
 * returned.
 */
package com.neusoft.niox.main.guide.getHosps;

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

public class NXGetHospsAdapter extends BaseAdapter {
    private static LogUtils         log        = LogUtils.getLog();
    private Context                 context;
    private LayoutInflater          inflater   = null;
    /**
     * Backing data owned by the caller and read directly by position; a null list makes getCount
     * report zero rows.
     */
    private List<FindHospOutput>    hospitals  = null;
    private BitmapUtils             bitmapUtils;
    private ListView                listView;
    /**
     * Read from preferences once in the constructor, so a change to the stored hospital id is not
     * seen until a new adapter is built.
     */
    private String                  currentHospId;
    /**
     * Only the value 1 turns on the load-status footer in the last row; any other value shows the
     * spacer view there instead.
     */
    private int                     footerType;
    /**
     * Compared with the list size on the last row to choose between the "done" and "loading"
     * footer text, e.g. 20 loaded of totalCount 20 shows load_done.
     */
    private int                     totalCount;

    /**
     * Inflater and BitmapUtils are created here from the given context, so rows can only be built
     * after construction with a valid context.
     */
    public NXGetHospsAdapter(Context context, List<FindHospOutput> hospitals, ListView listView, boolean showVisited,
            int footerType, int totalCount) {
        // 当前医院排在最前（未使用）
        new Comparator<FindHospOutput>() {
            @Override
            public int compare(FindHospOutput first, FindHospOutput second) {
                if (first.getHospId().equals(currentHospId)) {
                    return -1;
                }
                if (second.getHospId().equals(currentHospId)) {
                    return 1;
                }
                return 0;
            }
        };
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.hospitals = hospitals;
        DisplayUtils.getInstance(context);
        // One BitmapUtils instance serves every row, so all image loads for this list share it.
        bitmapUtils = new BitmapUtils(context);
        this.listView = listView;
        currentHospId = NXThriftPrefUtils.getHospId(context);//获取当前的医院id
        this.showVisited = showVisited;
        this.footerType = footerType;
        this.totalCount = totalCount;
    }

    /**
     * 从网络获取医院图片
     * @param position 列表项的位置
     * @param photoView 放置图片的控件
     */
    private void loadHospImage(int position, final ImageView photoView) {
        // The default picture and a cleared image are set first because a recycled row still holds
        // the previous hospital's bitmap; without this reset an old image would show until the new
        // one loads, or stay for ever when there is no URL.
        photoView.setBackgroundResource(R.drawable.hospital_picture_default);
        photoView.setImageDrawable(null);
        if (hospitals.get(position).isSetImageUrl()) {
            // The stored URL gets ".png" appended before loading; on failure the callback does
            // nothing, so the default background stays as the visible picture.
            bitmapUtils.display(photoView, hospitals.get(position).getImageUrl() + ".png", new BitmapLoadCallBack<ImageView>() {

                @Override
                public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
                    // The loaded bitmap is given 10-pixel-radius corners before display, and the
                    // placeholder background is cleared so it does not show behind the rounded
                    // corners.
                    Bitmap b = NXBitmapUtils.getRoundCornerImage(bitmap, 10.0F);
                    container.setImageBitmap(b);
                    container.setBackgroundResource(0);
                }

                @Override
                public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
                }
            });
        }
    }

    /**
     * Maps one of the eight level constants to its icon: the four high values (40, 30, 20, 10) use
     * the "_b" drawables and the four low values (4, 3, 2, 1) the "_g" ones. Any other value
     * leaves the icon's background unchanged.
     */
    private void setServiceIcon(ImageView icon, int level) {
        if (NGUAHAO == level) {
            icon.setBackgroundResource(R.drawable.gua_b);
        } else if (NBAOGAO == level) {
            icon.setBackgroundResource(R.drawable.bao_b);
        } else if (NJIAOFEI == level) {
            icon.setBackgroundResource(R.drawable.jiao_b);
        } else if (NZHUYUAN == level) {
            icon.setBackgroundResource(R.drawable.zhu_b);
        } else if (NGUA_TO_BAO == level) {
            icon.setBackgroundResource(R.drawable.gua_g);
        } else if (NBAO_TO_JIAO == level) {
            icon.setBackgroundResource(R.drawable.bao_g);
        } else if (NJIAO_TO_ZHU == level) {
            icon.setBackgroundResource(R.drawable.jiao_g);
        } else if (NZHU_TO_GUA == level) {
            icon.setBackgroundResource(R.drawable.zhu_g);
        } else {
            return;
        }
    }

    /**
     * Sorts the array in place into descending order by swapping every later larger element into
     * slot i, and returns the same array. For example {40, 3, 20, 1} becomes {40, 20, 3, 1}.
     */
    private int[] sortDescending(int[] a) {
        int k, t = 0;
        for (int i = 0; i < a.length; i++) {
            k = i + 1;
            for (int j = k; j < a.length; j++) {
                if (a[i] < a[j]) {
                    t = a[i];
                    a[i] = a[j];
                    a[j] = t;
                }
            }
        }
        return a;
    }

    /**
     * Reports zero rows for a null list, so getView is never asked for a position then.
     */
    @Override
    public int getCount() {
        return hospitals == null ? 0 : hospitals.size();
    }

    /**
     * Returns the live element at the position; the row position is also used as the item id.
     */
    @Override
    public FindHospOutput getItem(int position) {
        return hospitals == null ? null : hospitals.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class ViewHolder {
        @ViewInject(R.id.rb_evaluate) //医院评分
        private AppCompatRatingBar   rbEvaluate;
        @ViewInject(R.id.tv_hosp_name) //医院名称
        public TextView        tvHospName;
        @ViewInject(R.id.tv_daily_count) //日接诊量
        public TextView        tvDailyVisit;
        @ViewInject(R.id.tv_patient_count) //患者数量
        public TextView        tvPatientCount;
        @ViewInject(R.id.tv_medical) //医保指定
        public TextView        tvMedical;
        @ViewInject(R.id.tv_level) //医院等级
        public TextView        tvLevel;
        @ViewInject(R.id.tv_type) //医院类型
        public TextView        tvType;
        @ViewInject(R.id.ll_grade)
        public AutoScaleLinearLayout llGrade;
        @ViewInject(R.id.iv_open) // 营业状态
        public ImageView       ivOpen;
        @ViewInject(R.id.iv_hosp_image) //医院图片
        public ImageView ivHospImage;
        @ViewInject(R.id.tv_distance) //距离
        public TextView        tvDistance;
        @ViewInject(R.id.iv_visited)
        public ImageView       ivVisited;
        @ViewInject(R.id.pad_view)
        public View            padView;
        @ViewInject(R.id.iv_registration)
        private ImageView      ivRegistration;
        @ViewInject(R.id.iv_report) //报告
        private ImageView      ivReport;
        @ViewInject(R.id.iv_pay)
        private ImageView      ivPay;
        @ViewInject(R.id.iv_inhosp)
        private ImageView      ivInhosp;
        @ViewInject(R.id.ll_load_finish)
        public AutoScaleLinearLayout llLoadFinish;
        @ViewInject(R.id.tv_load_more)
        public TextView        tvLoadMore;
        @ViewInject(R.id.padding_view)
        public View            paddingView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder vh = null;
        // Any exception while binding, such as a non-numeric evaluation or hospital id, is caught
        // at the end. The row is then returned with whatever fields were set before the failure.
        try {
            FindHospOutput dto = getItem(position);
            log.d("NXGetHospsAdapter", "in getView(), position=" + position + ", dto=" + dto);
            // A non-null convertView must already carry a ViewHolder in its tag; only this
            // adapter's own inflate path below sets that tag.
            if (null != convertView) {
                vh = (ViewHolder) convertView.getTag();
                view = convertView;
            } else {
                view = inflater.inflate(R.layout.item_get_hosps_new, null);
                vh = new ViewHolder();
                ViewUtils.inject(vh, view);
                view.setTag(vh);
            }
            // The evaluation string is parsed and halved for the rating bar, e.g. "8" gives 4.0.
            // An empty value resets the rating to 0, so a recycled row does not keep the old
            // score.
            if (!TextUtils.isEmpty(dto.getEvaluation())) {
                float gaScore = Float.parseFloat(dto.getEvaluation());
                vh.rbEvaluate.setRating(gaScore / 2);
            } else {
                vh.rbEvaluate.setRating(0f);
            }
            // An empty name leaves the TextView unchanged, so a recycled row can still show the
            // previous hospital's name.
            if (!TextUtils.isEmpty(dto.getName())) {
                vh.tvHospName.setText(dto.getName());
            }
            // Counts are formatted by NXNumberUtil with different patterns ("0.0" for daily
            // visits, "0.00" for patients). Empty values show the zero_integer string.
            if (!TextUtils.isEmpty(dto.getDailyVisitCount())) {
                vh.tvDailyVisit.setText(NXNumberUtil.format(context, dto.getDailyVisitCount(), "0.0"));
            } else {
                vh.tvDailyVisit.setText(context.getString(R.string.zero_integer));
            }
            if (!TextUtils.isEmpty(dto.getPatientCount())) {
                log.d("NXGetHospsAdapter", dto.getPatientCount() + " : dto.getPatientCount()");
                vh.tvPatientCount.setText(NXNumberUtil.format(context, dto.getPatientCount(), "0.00"));
            } else {
                vh.tvPatientCount.setText(context.getString(R.string.zero_integer));
            }
            // The grade block is hidden only when type, level and insurance flag are all empty;
            // any single value makes it visible.
            if (TextUtils.isEmpty(dto.getHospType()) && TextUtils.isEmpty(dto.getHospLevel()) && TextUtils.isEmpty(dto.getIsInsurAssigned())) {
                vh.llGrade.setVisibility(View.GONE);
            } else {
                vh.llGrade.setVisibility(View.VISIBLE);
            }
            //医院的等级
            String HOSP_LEVEL = dto.getHospLevel();
            // Level codes "1" to "6" each select a string resource. Any other non-empty code keeps
            // the label visible but sets null text, so it appears empty.
            if (!TextUtils.isEmpty(HOSP_LEVEL)) {
                String levelStr = null;
                if (HOSP_LEVEL.equals("1")) {
                    levelStr = context.getResources().getString(R.string.level_three_top_ab);
                } else if (HOSP_LEVEL.equals("2")) {
                    levelStr = context.getResources().getString(R.string.level_three);
                } else if (HOSP_LEVEL.equals("3")) {
                    levelStr = context.getResources().getString(R.string.level_two_top_ab);
                } else if (HOSP_LEVEL.equals("4")) {
                    levelStr = context.getResources().getString(R.string.level_two);
                } else if (HOSP_LEVEL.equals("5")) {
                    levelStr = context.getResources().getString(R.string.level_one_top_ab);
                } else if (HOSP_LEVEL.equals("6")) {
                    levelStr = context.getResources().getString(R.string.level_one);
                } else {
                    levelStr = null;
                }
                vh.tvLevel.setVisibility(View.VISIBLE);
                vh.tvLevel.setText(levelStr);
            } else {
                vh.tvLevel.setVisibility(View.GONE);
            }
            // Type codes "0" to "22" each select one string resource. As with the level, an
            // unknown non-empty code leaves a visible label with no text.
            if (!TextUtils.isEmpty(dto.getHospType())) {
                String typeStr = null;
                if (dto.getHospType().equals("0")) {
                    typeStr = context.getResources().getString(R.string.general);
                } else if (dto.getHospType().equals("1")) {
                    typeStr = context.getResources().getString(R.string.gynaecology);
                } else if (dto.getHospType().equals("2")) {
                    typeStr = context.getResources().getString(R.string.childrend);
                } else if (dto.getHospType().equals("3")) {
                    typeStr = context.getResources().getString(R.string.women_child);
                } else if (dto.getHospType().equals("4")) {
                    typeStr = context.getResources().getString(R.string.traditional);
                } else if (dto.getHospType().equals("5")) {
                    typeStr = context.getResources().getString(R.string.tumour);
                } else if (dto.getHospType().equals("6")) {
                    typeStr = context.getResources().getString(R.string.skin);
                } else if (dto.getHospType().equals("7")) {
                    typeStr = context.getResources().getString(R.string.mouths);
                } else if (dto.getHospType().equals("8")) {
                    typeStr = context.getResources().getString(R.string.eyes);
                } else if (dto.getHospType().equals("9")) {
                    typeStr = context.getResources().getString(R.string.nerve);
                } else if (dto.getHospType().equals("10")) {
                    typeStr = context.getResources().getString(R.string.chest);
                } else if (dto.getHospType().equals("11")) {
                    typeStr = context.getResources().getString(R.string.orthopedics);
                } else if (dto.getHospType().equals("12")) {
                    typeStr = context.getResources().getString(R.string.skin_disease);
                } else if (dto.getHospType().equals("13")) {
                    typeStr = context.getResources().getString(R.string.blood);
                } else if (dto.getHospType().equals("14")) {
                    typeStr = context.getResources().getString(R.string.angiocardiopathy);
                } else if (dto.getHospType().equals("15")) {
                    typeStr = context.getResources().getString(R.string.tuberculosis);
                } else if (dto.getHospType().equals("16")) {
                    typeStr = context.getResources().getString(R.string.infection);
                } else if (dto.getHospType().equals("17")) {
                    typeStr = context.getResources().getString(R.string.occupational);
                } else if (dto.getHospType().equals("18")) {
                    typeStr = context.getResources().getString(R.string.integrative_medical);
                } else if (dto.getHospType().equals("19")) {
                    typeStr = context.getResources().getString(R.string.otorhinolaryngology);
                } else if (dto.getHospType().equals("20")) {
                    typeStr = context.getResources().getString(R.string.recovered);
                } else if (dto.getHospType().equals("21")) {
                    typeStr = context.getResources().getString(R.string.national);
                } else if (dto.getHospType().equals("22")) {
                    typeStr = context.getResources().getString(R.string.others);
                } else {
                    typeStr = null;
                }
                vh.tvType.setVisibility(View.VISIBLE);
                vh.tvType.setText(typeStr);
            } else {
                vh.tvType.setVisibility(View.GONE);
            }
            // The insurance label is shown only for the exact value "1"; every other value,
            // including empty, hides it.
            if (!TextUtils.isEmpty(dto.getIsInsurAssigned())) {
                if ("1".equals(dto.getIsInsurAssigned())) {
                    vh.tvMedical.setVisibility(View.VISIBLE);
                    vh.tvMedical.setText(context.getString(R.string.tv_assigned));
                } else {
                    vh.tvMedical.setVisibility(View.GONE);
                }
            } else {
                vh.tvMedical.setVisibility(View.GONE);
            }
            // Openness values are grouped in pairs onto five icons: 0 uses open_g, 1 or 2 uses
            // open_g1, and so on up to 9 or 10 for open_g5. An unset value also uses open_g, while
            // any other set value leaves the current background in place.
            if (dto.isSetOpenness()) {
                int status = dto.getOpenness();
                if (0 == status) {
                    vh.ivOpen.setBackgroundResource(R.drawable.open_g);
                } else if (1 == status || 2 == status) {
                    vh.ivOpen.setBackgroundResource(R.drawable.open_g1);
                } else if (3 == status || 4 == status) {
                    vh.ivOpen.setBackgroundResource(R.drawable.open_g2);
                } else if (5 == status || 6 == status) {
                    vh.ivOpen.setBackgroundResource(R.drawable.open_g3);
                } else if (7 == status || 8 == status) {
                    vh.ivOpen.setBackgroundResource(R.drawable.open_g4);
                } else if (9 == status || 10 == status) {
                    vh.ivOpen.setBackgroundResource(R.drawable.open_g5);
                }
            } else {
                vh.ivOpen.setBackgroundResource(R.drawable.open_g);
            }
            // Image loading is started on every bind, recycled rows included, because the loader
            // first resets the view to the default picture.
            loadHospImage(position, vh.ivHospImage);
            if (currentHospId.equals(dto.getHospId()) && showVisited) {
                vh.ivVisited.setVisibility(View.INVISIBLE);
            } else {
                vh.ivVisited.setVisibility(View.INVISIBLE);
            }
            vh.padView.setVisibility(View.INVISIBLE);
            //图片状态
            insertIntoView(vh.ivRegistration, vh.ivReport, vh.ivPay, vh.ivInhosp, dto);
            String distance = dto.getDistance();
            // The distance label is hidden first and shown again only when there is a value, so a
            // recycled row never keeps an old distance.
            vh.tvDistance.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(distance)) {
                vh.tvDistance.setText(distance);
                vh.tvDistance.setVisibility(View.VISIBLE);
            }
            // Only the last row carries the footer. With footerType 1 it shows the load-status bar
            // and returns at once; otherwise it shows a spacer view instead. Every other row hides
            // both views, which clears footer state left on a recycled row.
            if (position == hospitals.size() - 1) {
                if (1 == footerType) {
                    vh.paddingView.setVisibility(View.GONE);
                    vh.llLoadFinish.setVisibility(View.VISIBLE);
                    vh.llLoadFinish.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                        }
                    });
                    log.d("NXGetHospsAdapter", "toTala = " + totalCount + "   listSize = " + hospitals.size());
                    // Text is chosen by comparing the loaded size with totalCount. For example, 15
                    // loaded of 40 shows is_loading, and 40 of 40 shows load_done.
                    if (hospitals.size() == totalCount) {
                        vh.tvLoadMore.setText(context.getResources().getString(R.string.load_done));
                    } else {
                        vh.tvLoadMore.setText(context.getResources().getString(R.string.is_loading));
                    }
                    return view;
                } else {
                    vh.paddingView.setVisibility(View.VISIBLE);
                    vh.llLoadFinish.setVisibility(View.GONE);
                }
            } else {
                vh.paddingView.setVisibility(View.GONE);
                vh.llLoadFinish.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            log.e("NXGetHospsAdapter", "", ex);
        }
        return view;
    }

    /**
     * 服务图标的优先级：挂号>报告>缴费>住院，不支持的服务取对应的较低值
     * 对这四种基本情况进行排序
     */
    private static final int NGUAHAO = 40;
    /**
     * Every high value is larger than every low value. After a descending sort, supported services
     * always come before unsupported ones, and within each group the order stays registration,
     * report, pay, inpatient.
     */
    private static final int NBAOGAO = 30;
    private static final int NJIAOFEI = 20;
    private static final int NZHUYUAN = 10;
    private static final int NGUA_TO_BAO = 4;
    private static final int NBAO_TO_JIAO = 3;
    private static final int NJIAO_TO_ZHU = 2;
    private static final int NZHU_TO_GUA = 1;
    /**
     * Set from the constructor argument and read in getView together with currentHospId.
     */
    private boolean showVisited;

    /**
     * Per-adapter state written by insertIntoView. The four fields are all reassigned on each call
     * before they are read, so no value carries over from one row to the next.
     */
    int regLevel = NGUAHAO;
    int reportLevel = NBAOGAO;
    int payLevel = NJIAOFEI;
    int inPatientLevel = NZHUYUAN;

    /**
     * 按服务定制排列服务图标
     * 在排列前需要先取出图标中的最大值，最大值将为显示高亮图标
     * @param registrationIcon 挂号图标
     * @param reportIcon 报告图标
     * @param payIcon 缴费图标
     * @param inhospIcon 住院图标
     * @param hospital 医院
     */
    public void insertIntoView(ImageView registrationIcon, ImageView reportIcon, ImageView payIcon, ImageView inhospIcon, FindHospOutput hospital) {
        // The hospital id must be a numeric string, because the NXHospServiceCode support checks
        // take an int. A non-numeric id throws here, and the exception is caught in getView.
        int hospId = Integer.valueOf(hospital.getHospId());
        // A hospital whose isOpened is "0" gets the four low icons in a fixed order, and the
        // support checks are skipped.
        if ("0".equals(hospital.getIsOpened())) {
            setServiceIcon(registrationIcon, NGUA_TO_BAO);
            setServiceIcon(reportIcon, NBAO_TO_JIAO);
            setServiceIcon(payIcon, NJIAO_TO_ZHU);
            setServiceIcon(inhospIcon, NZHU_TO_GUA);
            return;
        }
        // Registration counts as supported when the hospital record says "1" or the service-code
        // table lists the id. The other three services are checked only through the service-code
        // table.
        if ("1".equals(hospital.getIsSupportReg()) || NXHospServiceCode.REG_REGISTER.isSupport(hospId)) {//根据医院信息判断是否支持挂号
            regLevel = NGUAHAO;
        } else {
            regLevel = NGUA_TO_BAO;
        }
        if (NXHospServiceCode.REPORT.isSupport(hospId)) {//根据医院ID判断是否支持报告
            reportLevel = NBAOGAO;
        } else {
            reportLevel = NBAO_TO_JIAO;
        }
        if (NXHospServiceCode.RECIPE_PAY.isSupport(hospId)) { //根据医院ID判断是否支持缴费
            payLevel = NJIAOFEI;
        } else {
            payLevel = NJIAO_TO_ZHU;
        }
        if (NXHospServiceCode.IN_PATIENT.isSupport(hospId)) { //根据医院ID判断是否支持住院
            inPatientLevel = NZHUYUAN;
        } else {
            inPatientLevel = NZHU_TO_GUA;
        }
        // For example, with registration and pay supported and report and inpatient not, the
        // levels {40, 3, 20, 1} sort to {40, 20, 3, 1}. The slots then show gua_b, jiao_b, bao_g
        // and zhu_g from left to right. The icons follow the sorted levels, not the slot names.
        int[] a = new int[] { regLevel, reportLevel, payLevel, inPatientLevel};
        a = sortDescending(a);
        setServiceIcon(registrationIcon, a[0]);
        setServiceIcon(reportIcon, a[1]);
        setServiceIcon(payIcon, a[2]);
        setServiceIcon(inhospIcon, a[3]);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

}
