/*
 * Shows a patient's visit guide, one section per step of the visit: patient and visit details,
 * queue positions, prescriptions with fees, medical orders with drugs, pending examination items,
 * and lab reports. initViews in onCreate injects the views, and onResume or a pull-to-refresh
 * calls loadGuide. loadGuide builds a request from the launching intent, fetches the guide on an
 * IO thread and hands a successful response to the bind and show methods on the main thread, in
 * section order. Each section that has data marks itself active and calls updateStepStyles to grey
 * every earlier step, so the last filled section stays highlighted. Clicks use the ids and records
 * kept in fields to open the detail, payment, report and QR screens.
 */
package com.neusoft.niox.main.jyyd;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.joooonho.SelectableRoundedImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.guide.findDoctors.adapter.LA;
import com.neusoft.niox.main.guide.findDoctors.adapter.LAI;
import com.neusoft.niox.main.guide.findDoctors.adapter.VH;
import com.neusoft.niox.main.hospital.paylist.NXPaylistActivity;
import com.neusoft.niox.main.hospital.report.NXReportDetailActivity;
import com.neusoft.niox.main.treatment.medicaloutputpatient.NXMedicalOutputPatientActivity;
import com.neusoft.niox.main.treatment.treatmentdetail.NXTreatmentDetailActivity;
import com.neusoft.niox.ui.widget.NXSwipeRefreshLayout;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.req.HospitalGuideReq;
import com.telralor.api1.tf.resp.DrugDto;
import com.telralor.api1.tf.resp.HospitalGuideResp;
import com.telralor.api1.tf.resp.MedInfoDto;
import com.telralor.api1.tf.resp.MedicalDto;
import com.telralor.api1.tf.resp.QueueDto;
import com.telralor.api1.tf.resp.RecipeDto;
import com.telralor.api1.tf.resp.RecipeItemDto;
import com.telralor.api1.tf.resp.ReportDto;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscriber;

/**
 * Each list section keeps a backing list and adapter that are created on first use and then
 * refilled in place on later loads, so repeated loads never attach a second adapter to a ListView.
 */
public class JYYDActivity extends NXBaseActivity implements View.OnClickListener{

    @ViewInject(R.id.title)
    private TextView titleText;

    @ViewInject(R.id.swipe_refresh)
    private NXSwipeRefreshLayout swipeRefresh;

    @ViewInject(R.id.one_right)
    private View oneRightView;

    @ViewInject(R.id.name)
    private TextView patientNameText;

    @ViewInject(R.id.number)
    private TextView numberText;

    @ViewInject(R.id.one)
    private View oneSection;

    @ViewInject(R.id.one_name)
    private TextView oneNameText;

    @ViewInject(R.id.one_dept)
    private TextView oneDeptText;

    @ViewInject(R.id.one_doc_name)
    private TextView oneDocNameText;

    @ViewInject(R.id.one_time)
    private TextView oneTimeText;

    @ViewInject(R.id.one_tip_xing)
    private View oneTipMarkView;

    @ViewInject(R.id.one_tip_content)
    private View oneTipContentView;

    @ViewInject(R.id.two)
    private View twoSection;
    @ViewInject(R.id.two_lv)
    private ListView twoList;

    /**
     * First visit record from the last successful load, or null when the response had none;
     * openDetail does nothing with null.
     */
    private MedInfoDto medInfo;
    /**
     * Backing list for the queue adapter; showQueues clears and refills this same instance, so the
     * adapter keeps seeing current data.
     */
    private List<QueueDto> queues;
    private LA<QueueDto> queueAdapter;
    @ViewInject(R.id.two_right)
    private View twoRightView;

    @ViewInject(R.id.three)
    private View threeSection;
    @ViewInject(R.id.three_lv)
    private ListView threeList;
    private List<RecipeDto> recipes;
    private LA<RecipeDto> recipeAdapter;
    @ViewInject(R.id.three_right)
    private View threeRightView;

    @ViewInject(R.id.four)
    private View fourSection;
    @ViewInject(R.id.four_lv)
    private ListView fourList;
    /**
     * Drug orders are wrapped so that each row can carry its own expanded or collapsed state
     * across row rebinding.
     */
    private List<NMedicalDto> medicals;
    private LA<NMedicalDto> medicalAdapter;
    @ViewInject(R.id.four_right)
    private View fourRightView;

    @ViewInject(R.id.five)
    private View fiveSection;
    @ViewInject(R.id.five_lv)
    private ListView fiveList;
    private List<RecipeItemDto> recipeItems;
    private LA<RecipeItemDto> recipeItemAdapter;
    @ViewInject(R.id.five_right)
    private View fiveRightView;

    @ViewInject(R.id.six)
    private View sixSection;
    @ViewInject(R.id.six_lv)
    private ListView sixList;
    private List<ReportDto> reports;
    private LA<ReportDto> reportAdapter;
    @ViewInject(R.id.six_right)
    private View sixRightView;

    @ViewInject(R.id.one3)
    private ImageView oneArrowImage;
    @ViewInject(R.id.two3)
    private ImageView twoArrowImage;
    @ViewInject(R.id.three3)
    private ImageView threeArrowImage;
    @ViewInject(R.id.four3)
    private ImageView fourArrowImage;
    @ViewInject(R.id.five3)
    private ImageView fiveArrowImage;
    @ViewInject(R.id.six3)
    private ImageView sixArrowImage;

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm-");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    @ViewInject(R.id.photo)
    private SelectableRoundedImageView photoImage;


    final Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = getResources().getDrawable(R.drawable.xianyoujiantou);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.xianyoujiantou);
            Drawable newDrawable = new BitmapDrawable(bitmap);
            newDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            return newDrawable;
        }
    };

    /**
     * Stays -1 until loadGuide reads the intent extras; openPaylist and the report click send
     * these values as they stand at that moment.
     */
    private long patientId = -1;
    private long regId = -1;
    private int hospitalId = -1;
    private String hospitalName = null;
    /**
     * Bar code from the response, falling back to the card number; sent to the QR screen and
     * decides whether the QR entry is visible.
     */
    private String barCode;

    @ViewInject(R.id.qr)
    private View qrView;

    private void initViews() {
        setContentView(R.layout.activity_jy_guide);
        ViewUtils.inject(this);

        titleText.setText("就医导引");
        findViewById(R.id.layout_previous).setOnClickListener(this);
        findViewById(R.id.one_right).setOnClickListener(this);
        findViewById(R.id.three_right).setOnClickListener(this);

        qrView.setOnClickListener(this);

        swipeRefresh.setOnRefreshListener(new NXSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onStart() {
                loadGuide();
            }
        });
    }

    /**
     * Image span drawn vertically centred on the text line rather than sitting on the baseline;
     * showRecipeItems uses it for the arrow between item name and department.
     */
    public class CenterAlignImageSpan extends ImageSpan {

        public CenterAlignImageSpan(Bitmap b) {
            super(b);
        }

        public CenterAlignImageSpan(Drawable d) {
            super(d);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable b = getDrawable();
            // 以文字行的中线为准，让图片垂直居中
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Line middle is the baseline y plus (ascent + descent) / 2, and half the image height
            // is subtracted from it. Example: y=100, ascent=-30, descent=8 gives (8+100+100-30)/2
            // = 89; with bounds bottom 20 the image is drawn from 79 to 99, centred on 89. The
            // bounds must be set before drawing, which showRecipeItems does.
            int transY = (fm.descent + y + y + fm.ascent) / 2 - b.getBounds().bottom / 2;

            // save and restore bracket the translate so that the shift does not carry over to
            // later text drawn on the same canvas.
            canvas.save();
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();

        }


    }

    public class VerticalImageSpan extends ImageSpan {

        public VerticalImageSpan(Drawable drawable) {
            super(drawable);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                         Paint paint) {
            //获取Drawable 对象
            Drawable drawable = getDrawable();
            //保存画布状态
            canvas.save();
            //计算y方向的位移 ，让图片垂直居中
            int transY = (bottom - top - drawable.getBounds().bottom) / 2 + top;
            //平移指定的位移
            canvas.translate(x, transY);
            //绘制图像
            drawable.draw(canvas);
            //恢复画布状态
            canvas.restore();
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Drawable d = getDrawable();
            Rect rect = d.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int halfDrHeight = (rect.bottom - rect.top) / 2;
                int quarterFontHeight = fontHeight / 4;

                fm.ascent = -(halfDrHeight + quarterFontHeight);
                fm.descent = halfDrHeight - quarterFontHeight;

                fm.top = fm.ascent;
                fm.bottom = fm.descent;

            }

            return rect.right;

        }
    }


    // 将当前步骤之前的步骤置灰
    private void updateStepStyles(int step) {

        // Cases fall through on purpose: step N greys every step from N-1 down to one, and the
        // break after case 2 ends the chain. Example: step 4 greys sections three, two and one and
        // hides the tip beside section one; sections four and later stay as they are. Any value
        // outside 2 to 6 changes nothing. Each show method highlights its own section before
        // calling this, and onNext calls them in step order, so only the last section with data
        // stays highlighted.
        switch (step) {
            case 6:
                fiveRightView.setBackgroundResource(R.drawable.jyyd_biankuang_xuxian_hui);
                fiveArrowImage.setBackgroundResource(R.drawable.jiantou_hui);
            case 5:
                fourRightView.setBackgroundResource(R.drawable.jyyd_biankuang_xuxian_hui);
                fourArrowImage.setBackgroundResource(R.drawable.jiantou_hui);
            case 4:
                threeRightView.setBackgroundResource(R.drawable.jyyd_biankuang_xuxian_hui);
                threeArrowImage.setBackgroundResource(R.drawable.jiantou_hui);
            case 3:
                twoRightView.setBackgroundResource(R.drawable.jyyd_biankuang_xuxian_hui);
                twoArrowImage.setBackgroundResource(R.drawable.jiantou_hui);
            case 2:
                oneRightView.setBackgroundResource(R.drawable.jyyd_biankuang_xuxian_hui);
                oneArrowImage.setBackgroundResource(R.drawable.jiantou_hui);
                // Greying step one also hides its tip mark and tip text, so the tip stays only
                // while the patient is still at step one.
                oneTipMarkView.setVisibility(View.GONE);
                oneTipContentView.setVisibility(View.GONE);
                break;
        }
    }

    private void bindPatientInfo(HospitalGuideResp resp) {
        // Prefers the bar code and falls back to the card number; if both are empty the QR entry
        // becomes INVISIBLE, which keeps its layout space, and the QR click then sends whatever
        // barCode holds.
        barCode = resp.getBarCode();
        if (TextUtils.isEmpty(barCode)) {
            barCode = resp.getCardNo();
        }
        if (TextUtils.isEmpty(barCode)) {
            qrView.setVisibility(View.INVISIBLE);
        } else {
            qrView.setVisibility(View.VISIBLE);
        }

        patientNameText.setText(resp.getPatientName());

        String strCardNo = resp.getCardNo();

        // The number shown is the mark number when it is set and non-empty, otherwise the card
        // number.
        String marNo = strCardNo;
        if (resp.isSetMarkNo()) {
            if (resp.getMarkNo().length() > 0)
                marNo = resp.getMarkNo();
        }

        numberText.setText("门诊号 " + marNo);
        final  long sex =resp.getGender();
        // Gender 0 selects the female avatar and any other value the male one; the same choice is
        // used as the placeholder and the error image, so a failed head-image load falls back to
        // the avatar.
        photoImage.setImageResource(sex == 0 ? R.drawable.user_woman : R.drawable.user_man);
        if (!TextUtils.isEmpty(resp.getHeadImg())) {

            Glide.with(this)
                    .load(resp.getHeadImg())
                    .dontAnimate().error(sex == 0 ? R.drawable.user_woman : R.drawable.user_man)
                    .placeholder(sex == 0 ? R.drawable.user_woman : R.drawable.user_man)
                    .into(photoImage);
        }


        List<MedInfoDto> medInfos = resp.getMedInfos();

        // Only the first visit record is shown and stored; a missing or empty list clears medInfo
        // and hides section one, so its click then does nothing.
        if (medInfos != null && medInfos.size() > 0) {

            MedInfoDto m = medInfos.get(0);
            medInfo = m;
            oneNameText.setText(m.getHospName());
            oneDeptText.setText(m.getDept());
            oneDocNameText.setText(m.getDr());
            oneTimeText.setText(m.getPointName());

            oneSection.setVisibility(View.VISIBLE);

            oneRightView.setBackgroundResource(R.drawable.jyyd_biankuang_xuxian);
            oneArrowImage.setBackgroundResource(R.drawable.jiantou_lan);
        } else {
            medInfo = null;

            oneSection.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the target screen from isEmrOut: 1 opens the outpatient record screen with ids only,
     * and any other value opens the treatment detail screen. Strings are added only when non-empty
     * and numbers only when set, so the target sees absent keys rather than empty values. On
     * return, onResume reloads the guide.
     */
    private void openDetail(MedInfoDto info) {
        if (info == null) {
            return;
        }

        Intent intent = null;
        if (1 == info.getIsEmrOut()) {
            intent = new Intent(this, NXMedicalOutputPatientActivity.class);
            if (info.isSetRegId()) {
                intent.putExtra("regId", info.getRegId());
            }
            if (info.isSetHospId()) {
                intent.putExtra("hospId", info.getHospId());
            }
            if (info.isSetPatientId()) {
                intent.putExtra("patientId", info.getPatientId());
            }
            if (info.isSetIsStInsPaid()) {
                intent.putExtra("isStInsPaid", info.getIsStInsPaid());
            }
            // Tells the record screen which screen it was opened from, under the fixed key
            // is_from.
            intent.putExtra("is_from", "NXMyAppointmentActivity");
        } else {
            intent = new Intent(this, NXTreatmentDetailActivity.class);
            if (!TextUtils.isEmpty(info.getHisRegNo())) {
                intent.putExtra("hisReqNo", info.getHisRegNo());
            }
            if (!TextUtils.isEmpty(info.getStatus())) {
                intent.putExtra("status", info.getStatus());
            }
            if (!TextUtils.isEmpty(info.getPatient())) {
                intent.putExtra("patient", info.getPatient());
            }
            if (!TextUtils.isEmpty(info.getCardNo())) {
                intent.putExtra("cardNo", info.getCardNo());
            }
            if (!TextUtils.isEmpty(info.getHospName())) {
                intent.putExtra("hospName", info.getHospName());
            }
            if (!TextUtils.isEmpty(info.getDept())) {
                intent.putExtra("dept", info.getDept());
            }
            if (!TextUtils.isEmpty(info.getDr())) {
                intent.putExtra("dr", info.getDr());
            }
            if (!TextUtils.isEmpty(info.getMedDate())) {
                intent.putExtra("medDate", info.getMedDate());
            }
            if (!TextUtils.isEmpty(info.getFee())) {
                intent.putExtra("fee", info.getFee());
            }
            if (info.isSetHospId()) {
                intent.putExtra("hospId", info.getHospId());
            }
            if (info.isSetRegId()) {
                intent.putExtra("regId", info.getRegId());
            }
            if (info.isSetOrderId()) {
                intent.putExtra("orderId", info.getOrderId());
            }
            if (info.isSetStatusId()) {
                intent.putExtra("statusId", info.getStatusId());
            }
            if (info.isSetPatientId()) {
                intent.putExtra("patientId", info.getPatientId());
            }
            if (info.isSetIsStInsPaid()) {
                intent.putExtra("isStInsPaid", info.getIsStInsPaid());
            }
        }
        startActivityForResult(intent, 0);
    }

    /**
     * Maps a pay status code to its display label. Null, "6" and any unlisted code all give the
     * unknown-status label. The recipe row colours a status red only when this method returns the
     * exact unpaid label that it gives for "0", so the two strings must stay equal.
     */
    private String payStatusText(String payStatus) {

        if (payStatus == null) {
            return "未知状态";
        }
        switch (payStatus) {
            case "5":
                return "已取消";
            case "12":
                return "有退款";
            case "4":
                return "已退费";
            case "2":
                return "已支付";
            case "0":
                return "未支付";
            case "6":
            default:
                return "未知状态";
        }
    }

    /**
     * Opens the payment list for the current hospital and registration; the ids are the ones
     * loadGuide last read from the intent, and they are -1 before the first load.
     */
    private void openPaylist() {
        startActivity(
                new Intent(JYYDActivity.this, NXPaylistActivity.class)
                        .putExtra("hospId", hospitalId)
                        .putExtra("regId", regId)
                        .putExtra("isFromJYYD", true)
        );
    }

    /**
     * Unlike the other list sections, the adapter here is created only when queues arrive. An
     * empty result hides section two but leaves the old list contents and the step styles
     * untouched.
     */
    private void showQueues(HospitalGuideResp resp) {
        List<QueueDto> qs = resp.getQueues();
        if (qs != null && qs.size() > 0) {
            if (null == queues) {
                queues = new ArrayList<>();
            }
            queues.clear();
            queues.addAll(qs);
            if (null == queueAdapter) {
                queueAdapter = new LA<>(new LAI<QueueDto>() {
                    @Override
                    public View getView(VH vh, List<QueueDto> list,
                                        QueueDto item, Context context, int position,
                                        View convertView, LayoutInflater inflater, ViewGroup parent) {

                        TextView title = (TextView) vh.get(R.id.title);
                        title.setText(item.getDeptName() + "  " + item.getDoctName());

                        TextView number = (TextView) vh.get(R.id.number);
                        number.setText(item.getQueueNo());

                        // A man count that is null or not a plain integer leaves man at 0, which
                        // selects the room-directions text instead of the people-ahead text.
                        int man = 0;
                        try {
                            man = Integer.valueOf(item.getManCount());
                        } catch (Exception e) {
                        }

                        TextView tv = (TextView) vh.get(R.id.tip);

                        SpannableStringBuilder style;

                        if (man > 0) {

                            // The prefix before the count is 4 characters long, which is why the
                            // spans split at 4. Example: manCount "12" gives text length 7, spans
                            // [0,4) dark, [4,6) blue and [6,7) dark. The end offsets use the raw
                            // string length, so they line up only while manCount is exactly the
                            // digits that were parsed.
                            String txt = "前面还有" + item.getManCount() + "人";
                            style = new SpannableStringBuilder(txt);
                            style.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            style.setSpan(new ForegroundColorSpan(Color.parseColor("#4ba1ff")), 4, 4 + item.getManCount().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            style.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 4 + item.getManCount().length(), txt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        } else {

                            // With nobody ahead, the whole sentence naming the room is coloured
                            // blue.
                            String txt = "请到[" + item.getRoomName() + "]就诊";
                            style = new SpannableStringBuilder(txt);
                            style.setSpan(new ForegroundColorSpan(Color.parseColor("#4ba1ff")), 0, txt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        tv.setText(style);

                        TextView position2 = (TextView) vh.get(R.id.position);
                        position2.setText(item.getPosition());
                        return convertView;
                    }
                }, queues, this, R.layout.item_jydy_two
                );
                twoList.setAdapter(queueAdapter);
            }
            queueAdapter.notifyDataSetChanged();
            twoSection.setVisibility(View.VISIBLE);
            twoRightView.setBackgroundResource(R.drawable.jyyd_biankuang_xuxian);
            twoArrowImage.setBackgroundResource(R.drawable.jiantou_lan);
            // Showing queues means step one is done, so section one is greyed.
            updateStepStyles(2);

        } else {
            twoSection.setVisibility(View.GONE);
        }
    }

    /**
     * Each call builds a fresh request from the intent extras and stores the ids in fields for
     * later clicks. The background block emits only when the header status is 0 and then
     * completes. A null response or a non-zero status completes without onNext, so every section
     * keeps its previous content while the dialog and refresh indicator close. Exceptions go to
     * onError, which closes the dialog and shows the network-error toast.
     */
    private void loadGuide() {
        showWaitingDialog();


        Observable.create(new Observable.OnSubscribe<HospitalGuideResp>() {
            @Override
            public void call(Subscriber<? super HospitalGuideResp> sub) {

                try {
                    HospitalGuideReq req = new HospitalGuideReq();
                    Intent intent = getIntent();
                    patientId = intent.getLongExtra("patientId", -1);
                    req.setPatientId(patientId);
                    regId = intent.getLongExtra("regId", -1);
                    req.setRegId(regId);
                    hospitalId = intent.getIntExtra("hospitalId", -1);
                    req.setHospId(hospitalId);
                    hospitalName = intent.getStringExtra("hospitalName");

                    HospitalGuideResp resp = netService.getHospitalGuide(req);
                    if (null != resp) {

                        RespHeader header = resp.getHeader();
                        if (null != header && 0 == header.getStatus()) {
                            // Emission is skipped once the subscriber is unsubscribed, so a
                            // response that arrives after the lifecycle binding ends is dropped.
                            if (!sub.isUnsubscribed()) {
                                sub.onNext(resp);
                                sub.onCompleted();
                                return;
                            }
                        }
                    }

                    if (!sub.isUnsubscribed()) {
                        sub.onCompleted();
                    }

                } catch (Exception e) {

                    if (!sub.isUnsubscribed())
                        sub.onError(e);
                }
            }
        })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HospitalGuideResp>() {
                    @Override
                    public void onCompleted() {
                        hideWaitingDialog();
                        swipeRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {

                        hideWaitingDialog();

                        Toast.makeText(getApplicationContext(), getString(R.string.neterr), Toast.LENGTH_SHORT).show();
                    }

                    // Order matters: each later show method greys the steps before it, so calling
                    // them in step order leaves the last section with data highlighted.
                    @Override
                    public void onNext(HospitalGuideResp resp) {
                        // 就诊人信息
                        bindPatientInfo(resp);

                        // 门诊排号信息
                        showQueues(resp);

                        // 门诊处方和费用信息
                        showRecipes(resp);

                        // 门诊医嘱信息
                        showMedicals(resp);

                        // 门诊待检查项目信息
                        showRecipeItems(resp);

                        // 门诊检验单信息
                        showReports(resp);
                    }
                });
    }

    /**
     * The adapter and its item click are set up on the first call even when the response has no
     * recipes, so later loads only refill the list.
     */
    private void showRecipes(HospitalGuideResp resp) {
        if (null == recipes) {
            recipes = new ArrayList<>();
        }
        if (null == recipeAdapter) {
            recipeAdapter = new LA<>(new LAI<RecipeDto>() {
                @Override
                public View getView(VH vh, List<RecipeDto> list, RecipeDto
                        item, Context context, int position,
                                    View convertView, LayoutInflater inflater, ViewGroup parent) {

                    TextView title = (TextView) vh.get(R.id.title);
                    title.setText("处方号  " + item.getRecipeNo());

                    TextView state = (TextView) vh.get(R.id.state);
                    String ss = payStatusText(item.getPayStatus());
                    state.setText(ss);
                    state.setTextColor(
                            Color.parseColor("未支付".equals(ss) ? "#ed5e5e" : "#4ba1ff")
                    );

                    // Joins each item as name, X, quantity, with the list separator only between
                    // entries. Example: items (A,2) and (B,1) give "AX2、BX1"; a recipe with no
                    // items shows an empty line.
                    String itemsText = "";
                    List<RecipeItemDto> ris = item.getRecipeItems();
                    if (null != ris && ris.size() > 0) {
                        for (int i = 0; i < ris.size(); i++) {
                            RecipeItemDto ri = ris.get(i);
                            itemsText += ri.getItemName();
                            itemsText += "X";
                            itemsText += ri.getItemNum();
                            if (i != ris.size() - 1) {
                                itemsText += "、";
                            }
                        }
                    }
                    {
                        TextView asd = (TextView) vh.get(R.id.asd);
                        asd.setText(itemsText);
                    }

                    {
                        TextView cost = (TextView) vh.get(R.id.money);
                        cost.setText("\uffe5" + item.getSumFee());
                    }

                    return convertView;
                }
            }, recipes, this, R.layout.item_jydy_three
            );
            threeList.setAdapter(recipeAdapter);

            // Any row opens the same payment list; the position of the row is not used.
            threeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    openPaylist();
                }
            });
        }
        List<RecipeDto> recipeDtos = resp.getRecipes();
        if (recipeDtos != null && recipeDtos.size() > 0) {
            recipes.clear();
            recipes.addAll(recipeDtos);
            recipeAdapter.notifyDataSetChanged();
            threeSection.setVisibility(View.VISIBLE);
            threeRightView.setBackgroundResource(R.drawable.jyyd_biankuang_xuxian);
            threeArrowImage.setBackgroundResource(R.drawable.jiantou_lan);
            updateStepStyles(3);
        } else {
            threeSection.setVisibility(View.GONE);
        }
    }

    /**
     * Pairs a medical order with a flag for whether its full drug list is shown. showMedicals
     * rebuilds these wrappers with the flag false on every load, so a refresh collapses every row.
     */
    public class NMedicalDto {
        private MedicalDto dto;
        private boolean open;

        public MedicalDto getDto() {
            return dto;
        }

        public boolean isOpen() {
            return open;
        }

        public void setDto(MedicalDto dto) {
            this.dto = dto;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }
    }

    /**
     * Each row shows at most the first two drugs, plus an arrow that expands the row to all drugs
     * when there are more than two.
     */
    private void showMedicals(HospitalGuideResp resp) {
        if (null == medicals) {
            medicals = new ArrayList<>();
        }
        if (null == medicalAdapter) {
            medicalAdapter = new LA<>(new LAI<NMedicalDto>() {
                @Override
                public View getView(VH vh, List<NMedicalDto> list,
                                    NMedicalDto item, Context context, int position,
                                    View convertView, LayoutInflater inflater, ViewGroup parent) {

                    final MedicalDto medical = item.getDto();

                    // 医嘱
                    TextView title = (TextView) vh.get(R.id.title);
                    title.setText(medical.getExecDeptName());

                    TextView position2 = (TextView) vh.get(R.id.position);
                    View positionLayout = vh.get(R.id.position_layout);
                    String position3 = medical.getExecLocation();
                    if (TextUtils.isEmpty(position3)) {
                        positionLayout.setVisibility(View.GONE);
                    } else {
                        position2.setText(position3);
                        positionLayout.setVisibility(View.VISIBLE);
                    }

                    // 前两个药品
                    List<DrugDto> drugs = medical.getDrugs();
                    ListView lv = (ListView) vh.get(R.id.lv);
                    final List<DrugDto> vs = new ArrayList<>();
                    // Splits the drugs into the first two (vs) and the rest (hs). Example: 5 drugs
                    // give vs=2 and hs=3; when the row is open, vs grows to all 5. With 2 or fewer
                    // drugs hs is empty and the arrow is hidden.
                    for (int i = 0; i < drugs.size() && i < 2; i++) {
                        vs.add(drugs.get(i));
                    }
                    final List<DrugDto> hs = new ArrayList<>();
                    for (int i = 2; i < drugs.size(); i++) {
                        hs.add(drugs.get(i));
                    }
                    final ImageView more = (ImageView) vh.get(R.id.more);
                    if (item.isOpen()) {
                        vs.addAll(hs);
                        more.setBackgroundResource(R.drawable.jydy_arrow_up);
                    } else {
                        more.setBackgroundResource(R.drawable.jydy_arrow_down);
                    }

                    // A new inner adapter is built over vs on every bind, so the click handler
                    // below acts on the list and adapter of this row.
                    final LA<DrugDto> adapter = new LA<>(new LAI<DrugDto>() {
                        @Override
                        public View getView(VH vh, List<DrugDto> list,
                                            DrugDto item, Context context, int position,
                                            View convertView, LayoutInflater inflater, ViewGroup parent) {

                            TextView ly = (TextView) vh.get(R.id.text);
                            ly.setText(item.getItemName() +
                                    "X" + item.getItemNum());
                            return convertView;
                        }
                    }, vs, JYYDActivity.this, R.layout.item_jydy_seven
                    );
                    lv.setAdapter(adapter);

                    if (hs.size() == 0) {
                        more.setVisibility(View.GONE);
                    } else {
                        more.setVisibility(View.VISIBLE);
                    }
                    // Toggles the flag on the wrapper, and refreshing the outer adapter rebinds
                    // the row from that flag. Opening relies on that rebind to add the hidden
                    // drugs. Closing also trims vs back to its first two entries by removing from
                    // the end, so indices stay valid while it loops.
                    more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean open = !item.isOpen();
                            item.setOpen(open);

                            if (open) {

                                more.setBackgroundResource(R.drawable.jydy_arrow_up);
                            } else {
                                // 隐藏
                                for (int i = vs.size() - 1; i > 1; i--) {
                                    vs.remove(i);
                                }
                                more.setBackgroundResource(R.drawable.jydy_arrow_down);
                            }
                            adapter.notifyDataSetChanged();
                            medicalAdapter.notifyDataSetChanged();
                        }
                    });

                    return convertView;
                }
            }, medicals, this, R.layout.item_jydy_four
            );
            fourList.setAdapter(medicalAdapter);
        }
        // Each load replaces every wrapper, and every new wrapper starts collapsed.
        List<MedicalDto> medicaDtos = resp.getMedical();
        if (medicaDtos != null && medicaDtos.size() != 0) {
            medicals.clear();
            for (MedicalDto d : medicaDtos) {
                NMedicalDto md = new NMedicalDto();
                md.setDto(d);
                md.setOpen(false);
                medicals.add(md);
            }
            medicalAdapter.notifyDataSetChanged();
            fourSection.setVisibility(View.VISIBLE);
            fourRightView.setBackgroundResource(R.drawable.jyyd_biankuang_xuxian);
            fourArrowImage.setBackgroundResource(R.drawable.jiantou_lan);
            updateStepStyles(4);
        } else {
            fourSection.setVisibility(View.GONE);
        }

    }

    /**
     * Each row puts an arrow image between the item name and the executing department. An empty or
     * null result hides section five and leaves the old list contents in place.
     */
    private void showRecipeItems(HospitalGuideResp resp) {
        List<RecipeItemDto> recipeItemsDtos = resp.getRecipeItemsByExa();
        if (null == recipeItems) {
            recipeItems = new ArrayList<>();
        }
        if (null == recipeItemAdapter) {
            recipeItemAdapter = new LA<>(new LAI<RecipeItemDto>() {
                @Override
                public View getView(VH vh, List<RecipeItemDto> list,
                                    RecipeItemDto item, Context context, int position,
                                    View convertView, LayoutInflater inflater, ViewGroup parent) {

                    TextView title = (TextView) vh.get(R.id.title);
                    // 占位文字替换成箭头图片
                    String text = item.getItemName() + "caocaocao" + item.getExecDeptName();
                    SpannableStringBuilder spannable = new SpannableStringBuilder(text);

                    Pattern pattern = Pattern.compile("caocaocao");

                    Matcher matcher = pattern.matcher(text);

                    while (matcher.find()) {
                        Drawable drawable = getResources().getDrawable(R.drawable.xianyoujiantou);
                        // The bounds are set from the drawable's minimum size because ImageSpan
                        // and CenterAlignImageSpan.draw read getBounds(); without bounds the arrow
                        // would have no size.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        ImageSpan span = new CenterAlignImageSpan(drawable);
                        spannable.setSpan(span, matcher.start(), matcher.end(), 1);
                    }
                    title.setText(spannable);


                    TextView pos = (TextView) vh.get(R.id.position);
                    View view = vh.get(R.id.pos_layout);
                    String s = item.getExecLocation();

                    if (TextUtils.isEmpty(s)) {
                        view.setVisibility(View.GONE);
                    } else {
                        pos.setText(s);
                        view.setVisibility(View.VISIBLE);
                    }

                    return convertView;
                }
            }, recipeItems, this, R.layout.item_jydy_five
            );
            fiveList.setAdapter(recipeItemAdapter);
        }

        if (recipeItemsDtos != null && recipeItemsDtos.size() != 0) {
            recipeItems.clear();
            recipeItems.addAll(recipeItemsDtos);
            recipeItemAdapter.notifyDataSetChanged();
            fiveSection.setVisibility(View.VISIBLE);
            fiveRightView.setBackgroundResource(R.drawable.jyyd_biankuang_xuxian);
            fiveArrowImage.setBackgroundResource(R.drawable.jiantou_lan);
            updateStepStyles(5);

        } else {
            fiveSection.setVisibility(View.GONE);
        }
    }

    /**
     * Status "0" marks a report as issued: the row shows the blue issued label and an arrow, and
     * only those rows open the report detail. Other statuses show the grey not-issued label, with
     * the arrow INVISIBLE so the rows stay aligned.
     */
    private void showReports(HospitalGuideResp resp) {
        if (null == reports) {
            reports = new ArrayList<>();
        }
        if (null == reportAdapter) {
            reportAdapter = new LA<>(new LAI<ReportDto>() {
                @Override
                public View getView(VH vh, List<ReportDto> list,
                                    ReportDto item, Context context, int position,
                                    View convertView, LayoutInflater inflater, ViewGroup parent) {

                    TextView text = (TextView) vh.get(R.id.text);
                    text.setText(item.getReportName());
                    View arrow = vh.get(R.id.arrow);
                    TextView state = (TextView) vh.get(R.id.state);
                    if ("0".equals(item.getStatus())) {
                        arrow.setVisibility(View.VISIBLE);
                        state.setText("已出");
                        state.setTextColor(Color.parseColor("#4ba1ff"));
                    } else {
                        arrow.setVisibility(View.INVISIBLE);
                        state.setText("未出");
                        state.setTextColor(Color.parseColor("#999999"));
                    }

                    return convertView;
                }
            }, reports, this, R.layout.item_jydy_six
            );
            sixList.setAdapter(reportAdapter);
            sixList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (reports != null) {
                        // Skips positions past the end of the backing list, which would otherwise
                        // throw on get.
                        if (position >= reports.size()) {
                            return;
                        }
                        ReportDto reportDto = reports.get(position);
                        if ("0".equals(reportDto.getStatus())) {
                            Intent intent = new Intent(JYYDActivity.this, NXReportDetailActivity.class);
                            intent.putExtra("report_name", reportDto.getReportName());
                            intent.putExtra("report_id", reportDto.getReportId());
                            intent.putExtra("report_type", reportDto.getReportType());
                            // The hospital id comes from the intent read in the last loadGuide
                            // call, not from the report itself.
                            intent.putExtra("hospId", hospitalId);
                            startActivity(intent);
                        }
                    }
                }
            });
        }

        List<ReportDto> reportDtos = resp.getReports();
        if (reportDtos != null && reportDtos.size() != 0) {
            reports.clear();
            reports.addAll(reportDtos);
            reportAdapter.notifyDataSetChanged();
            sixSection.setVisibility(View.VISIBLE);
            sixRightView.setBackgroundResource(R.drawable.jyyd_biankuang_xuxian);
            sixArrowImage.setBackgroundResource(R.drawable.jiantou_lan);
            // Reports are the last step, so a non-empty list greys sections one through five.
            updateStepStyles(6);
        } else {
            sixSection.setVisibility(View.GONE);
        }
    }

    /**
     * Only sets up the views; loading is left to onResume, so the first load and every later
     * return to this screen take the same path.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadGuide();
        getDefaultScreenDensity();
        getScreenDensity_ByResources();
        getScreenDensity_ByWindowManager();
    }

    /**
     * Logs the default display's size through the deprecated getWidth and getHeight calls.
     */
    public void getDefaultScreenDensity() {
        Display display = getWindowManager().getDefaultDisplay();
        Log.e("DisplayDebug", "Screen Default Ratio: [" + display.getWidth() + "x" + display.getHeight() + "]");
        Log.e("DisplayDebug", "Screen mDisplay: " + display);
    }

    /**
     * Logs size and density from the resources' DisplayMetrics.
     */
    public void getScreenDensity_ByResources() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        Log.e("DisplayDebug", "Screen Ratio: [" + dm.widthPixels + "x" + dm.heightPixels + "],density=" + dm.density + ",densityDpi=" + dm.densityDpi);
        Log.e("DisplayDebug", "Screen mDisplayMetrics: " + dm);
    }

    /**
     * Logs the same metrics read from the default display into a fresh DisplayMetrics, for
     * comparison with the resources values.
     */
    public void getScreenDensity_ByWindowManager() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Log.e("DisplayDebug", "Screen Ratio: [" + dm.widthPixels + "x" + dm.heightPixels + "],density=" + dm.density + ",densityDpi=" + dm.densityDpi);
        Log.e("DisplayDebug", "Screen mDisplayMetrics: " + dm);
    }

    @Override
    public void onClick(View v) {
        // initViews registers this listener on the back layout, section one's right area, section
        // three's right area and the QR view.
        switch (v.getId()) {

            case R.id.layout_previous:

                finish();
                break;

            case R.id.one_right:

                // Opens the detail for the first visit record kept by bindPatientInfo; with no
                // record it does nothing.
                openDetail(medInfo);
                break;

            case R.id.three_right:
            case R.id.three_lv:
                openPaylist();
                break;

            case R.id.qr:
                Intent intent = new Intent(this, QRCodeActivity.class);
                // The QR screen receives barCode under the key "one", as bindPatientInfo set it,
                // with the card number used when there is no bar code.
                intent.putExtra("one", barCode);
                startActivity(intent);
                break;
        }
    }


}
