/*
 * Shows one hospital's home page: it reads the current hospital id from preferences, fetches that
 * hospital's details on a background thread, fills the view with them, and sends taps on to other
 * screens. createContentView injects the views and calls initViews, which wires the click
 * listeners and then calls loadHospital. A successful load calls bindHospital. That stores the
 * fields the goto methods later pass as extras, and it marks each service tile selected or not;
 * each tile's goto method checks that state before opening its screen. Picking another hospital
 * returns through onActivityResult, which reloads the page. Favourite toggling changes the heart's
 * state only after the server accepts the request.
 */
package com.neusoft.niox.main.hospital;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseFragment;
import com.neusoft.niox.main.guide.getHosps.NXGetHospsActivity;
import com.neusoft.niox.main.hospital.evaluate.NXEvaluateActivity;
import com.neusoft.niox.main.hospital.hospintroduce.NXHospIntroduceActivity;
import com.neusoft.niox.main.hospital.inhospitals.NXInHospitalsActivity;
import com.neusoft.niox.main.hospital.notice.NXNoticeAcyivity;
import com.neusoft.niox.main.hospital.paylist.NXPaylistActivity;
import com.neusoft.niox.main.hospital.queue.NXQueueActivity;
import com.neusoft.niox.main.hospital.register.NXSelectAllDeptActivity;
import com.neusoft.niox.main.hospital.report.NXReportListActivity;
import com.neusoft.niox.main.user.login.NXLoginActivity;
import com.neusoft.niox.main.user.medicalcard.NXMedicalCardActivity;
import com.neusoft.niox.main.user.physicalExam.NXPEReportActivity;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.FavorHospResp;
import com.telralor.api1.tf.resp.GetHospResp;
import com.neusoft.niox.db.NXDbManager;
import com.neusoft.niox.db.model.NXServiceCode;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.text.DecimalFormat;

import rx.Subscriber;

public class NXFragmentHospital extends NXBaseFragment implements View.OnClickListener{
    /**
     * Argument key read in initViews: when true, the navigation bar padding is shown and the back
     * button is hidden and made unclickable; when absent or when there are no arguments, it counts
     * as false.
     */
    public static final String ATTACHED_TO_HOME = "attachedToHome";

    /**
     * The six service tiles (appointment, queue, pay, report, hospitalization, physical
     * examination) get their selected state from updateServiceStates, and that state is the gate
     * each matching goto method checks before navigating.
     */
    @ViewInject(R.id.ll_queue)
    private AutoScaleLinearLayout queueLayout;
    @ViewInject(R.id.tv_queue_description)
    private TextView queueDescription;
    @ViewInject(R.id.ll_pay)
    private AutoScaleLinearLayout payLayout;
    @ViewInject(R.id.tv_pay_description)
    private TextView payDescription;
    @ViewInject(R.id.ll_report)
    private AutoScaleLinearLayout reportLayout;
    @ViewInject(R.id.tv_report_description)
    private TextView reportDescription;
    @ViewInject(R.id.ll_hospitalization)
    private AutoScaleLinearLayout hospitalizationLayout;
    @ViewInject(R.id.tv_hospitalization_description)
    private TextView hospitalizationDescription;
    @ViewInject(R.id.ll_physical_examination)
    private AutoScaleLinearLayout physicalExaminationLayout;
    @ViewInject(R.id.tv_pe_description)
    private TextView physicalExaminationDescription;

    @ViewInject(R.id.vw_nav_bar_padding)
    private View navBarPadding;
    @ViewInject(R.id.ll_previous)
    private AutoScaleLinearLayout previousLayout;
    @ViewInject(R.id.ll_title)
    private AutoScaleLinearLayout titleLayout;
    @ViewInject(R.id.tv_title)
    private TextView titleText;
    @ViewInject(R.id.ll_favourite)
    private AutoScaleLinearLayout favouriteLayout;
    @ViewInject(R.id.iv_hosp_image)
    private ImageView hospImage;
    @ViewInject(R.id.ll_notification)
    private AutoScaleLinearLayout notificationLayout;
    @ViewInject(R.id.tv_notification)
    private TextView notificationText;
    @ViewInject(R.id.tv_level)
    private TextView levelText;
    @ViewInject(R.id.tv_type)
    private TextView typeText;
    @ViewInject(R.id.tv_assigned)
    private TextView assignedText;
    @ViewInject(R.id.tv_announcement)
    private TextView announcementText;
    @ViewInject(R.id.tv_introduction)
    private TextView introductionText;
    @ViewInject(R.id.tv_address)
    private TextView addressText;
    @ViewInject(R.id.tv_daily_count)
    private TextView dailyCountText;
    @ViewInject(R.id.tv_total_count)
    private TextView totalCountText;
    @ViewInject(R.id.vw_open)
    private View openView;
    @ViewInject(R.id.tv_open)
    private TextView openText;
    @ViewInject(R.id.ll_evaluation)
    private AutoScaleLinearLayout evaluationLayout;
    @ViewInject(R.id.ll_stars)
    private AutoScaleLinearLayout starsLayout;
    @ViewInject(R.id.ll_med_cards)
    private AutoScaleLinearLayout medCardsLayout;

    @ViewInject(R.id.ll_appointment)
    private AutoScaleLinearLayout appointmentLayout;
    @ViewInject(R.id.tv_appointment_description)
    private TextView appointmentDescription;

    /**
     * A negative value means there is no usable hospital, and loadHospital then does nothing. Set
     * from preferences in initViews and onActivityResult.
     */
    private int hospId = -1;
    /**
     * This field and the ones below stay at their defaults until bindHospital runs after a
     * successful load, so a tap before then passes nulls as extras.
     */
    private String hospName = null;
    private String address = null;
    private String latitude = null;
    private String longitude = null;
    private String desc = null;
    private String contactNo = null;
    /**
     * True only when the response's open-net flag is exactly 1; gotoAppointment passes it on as
     * isNetAppoint.
     */
    private boolean netOpen = false;

    /**
     * Fills the star row from a 0 to 10 score shown as 0 to 5 stars, in hundredths of a star.
     * Example: d = 7 gives count 350, so children 0 to 2 are full, child 3 is half and the rest
     * are off. d = 6 gives count 300, so children 0 to 2 are full and child 3 onward are off. d =
     * 10 gives count 500, so the first loop touches children 0 to 4.
     */
    private void setStars(double d) {
        if(d < 0.){
            d = 0.;
        }
        if(d > 10.){
            d = 10.;
        }
        // Truncation to int means any nonzero remainder, even 310, later draws a half star rather
        // than rounding.
        int count = (int)(d / 2. * 100);
        // full stars
        for(int i = 0, filled = count / 100; i < filled; i++){
            starsLayout.getChildAt(i).setBackgroundResource(R.drawable.star);
        }
        int starCount = starsLayout.getChildCount();
        // The index check keeps the partial star inside the row when the score fills every star,
        // as with count 500.
        if(count % 100 > 0 && count / 100 < starCount){
            starsLayout.getChildAt(count / 100).setBackgroundResource(R.drawable.star_2);// half star
        }else if(count / 100 < starCount){
            starsLayout.getChildAt(count / 100).setBackgroundResource(R.drawable.star_off);// no star
        }
        // Starts one past the partial star's slot, so every star after it is switched off, even on
        // a reload after a higher score.
        for(int i = count / 100 + 1; i < starCount; i++){
            starsLayout.getChildAt(i).setBackgroundResource(R.drawable.star_off);// rest stars
        }
    }

    /**
     * Treats serviceCode as a set of bit flags, one per service. A tile is selected and gets its
     * normal description only when its bit is set; otherwise it is deselected and reads as not
     * available. A code of 0 turns all six off.
     */
    private void updateServiceStates(long serviceCode){
        if(0l != (NXHospServiceCode.REG_REGISTER.getCode() & serviceCode)){
            appointmentLayout.setSelected(true);
            appointmentDescription.setText(R.string.appointment_description);
        }else{
            appointmentLayout.setSelected(false);
            appointmentDescription.setText(R.string.service_not_available);
        }
        if(0l != (NXHospServiceCode.WAITING.getCode() & serviceCode)){
            queueLayout.setSelected(true);
            queueDescription.setText(R.string.queue_description);
        }else{
            queueLayout.setSelected(false);
            queueDescription.setText(R.string.service_not_available);
        }
        if(0l != (NXHospServiceCode.RECIPE_PAY.getCode() & serviceCode)){
            payLayout.setSelected(true);
            payDescription.setText(R.string.pay_description);
        }else{
            payLayout.setSelected(false);
            payDescription.setText(R.string.service_not_available);
        }
        if(0l != (NXHospServiceCode.REPORT.getCode() & serviceCode)){
            reportLayout.setSelected(true);
            reportDescription.setText(R.string.report_description);
        }else{
            reportLayout.setSelected(false);
            reportDescription.setText(R.string.service_not_available);
        }
        if(0l != (NXHospServiceCode.IN_PATIENT.getCode() & serviceCode)){
            hospitalizationLayout.setSelected(true);
            hospitalizationDescription.setText(R.string.hospitalization_description);
        }else{
            hospitalizationLayout.setSelected(false);
            hospitalizationDescription.setText(R.string.service_not_available);
        }
        if(0l != (NXHospServiceCode.PHYSICAL_EXAMINATION.getCode() & serviceCode)){
            physicalExaminationLayout.setSelected(true);
            physicalExaminationDescription.setText(R.string.pe_description);
        }else{
            physicalExaminationLayout.setSelected(false);
            physicalExaminationDescription.setText(R.string.service_not_available);
        }
    }

    /**
     * Called only from loadHospital's onNext, after a response whose header status is 0. It stores
     * the fields later used as extras, then fills each view, using a fallback whenever a value is
     * empty.
     */
    private void bindHospital(GetHospResp hosp) {
        latitude = hosp.getLat();
        longitude = hosp.getLng();
        desc = hosp.getDesc();
        contactNo = hosp.getContactNo();
        netOpen = 1 == hosp.getIsOpenNet();
        hospName = hosp.getName();
        if(!TextUtils.isEmpty(hospName)){
            titleText.setText(hospName);
        }else{
            titleText.setText(R.string.hosppage);
        }

        // The heart is selected only when the favour flag is exactly "1"; null or any other value
        // clears it.
        favouriteLayout.setSelected("1".equals(hosp.getIsFavor()));

        String icon = hosp.getHospImg();
        // An empty image URL shows the placeholder directly. A URL that fails to load falls back
        // to the same drawable through Glide's error image.
        if(!TextUtils.isEmpty(icon)){
            Glide.with(this)
                    .load(icon)
                    .error(R.drawable.hospital_homepage_an)
                    .into(hospImage);
        }else{
            hospImage.setImageResource(R.drawable.hospital_homepage_an);
        }

        // An empty maintenance message hides the bar with INVISIBLE, so it keeps its space. It
        // also makes the bar unclickable, so the marquee toggle in onClick can't fire on blank
        // text.
        String msg = hosp.getMaintainMsg();
        if(!TextUtils.isEmpty(msg)){
            notificationLayout.setVisibility(View.VISIBLE);
            notificationLayout.setClickable(true);
            notificationText.setText(msg);
        }else{
            notificationLayout.setVisibility(View.INVISIBLE);
            notificationLayout.setClickable(false);
            notificationText.setText("");
        }

        String level = hosp.getLevel();
        if(!TextUtils.isEmpty(level)){
            levelText.setVisibility(View.VISIBLE);
            levelText.setText(level);
        }else{
            levelText.setVisibility(View.GONE);
        }

        String type = hosp.getHospType();
        if(!TextUtils.isEmpty(type)){
            typeText.setVisibility(View.VISIBLE);
            typeText.setText(type);
        }else{
            typeText.setVisibility(View.GONE);
        }

        if("1".equals(hosp.getIsInsurAssigned())){
            assignedText.setVisibility(View.VISIBLE);
        }else{
            assignedText.setVisibility(View.GONE);
        }

        // The address is stored for gotoIntroduce even when it is empty; only the displayed text
        // swaps in the none-till-now wording.
        address = hosp.getAddress();
        if(!TextUtils.isEmpty(address)){
            addressText.setText(getString(R.string.hospital_address_xxx, address));
        }else{
            addressText.setText(getString(R.string.hospital_address_xxx, getString(R.string.none_till_now)));
        }

        // Both counts go through formatCount, so null or non-numeric strings from the server show
        // the zero text instead of throwing.
        dailyCountText.setText(formatCount(hosp.getDailyVisitCount()));
        totalCountText.setText(formatCount(hosp.getPatientCount()));

        // Maps the integer openness score to one of five bar images. Because g is an int, the
        // fractional limits act as 1, 2, 4, 7 and 10. Example: g = 3 picks open_g3 and shows
        // "30%". g = 12 picks open_g5 and shows "100%". g = -2 picks open_g and shows "0%".
        int g = hosp.getOpenness();
        int gg = 0;
        if(g <= 0){
            openView.setBackgroundResource(R.drawable.open_g);
            gg = 0;
        }else if(g <= 1.){
            openView.setBackgroundResource(R.drawable.open_g1);
            gg = g;
        }else if(g <= 2.5){
            openView.setBackgroundResource(R.drawable.open_g2);
            gg = g;
        }else if(g <= 4.5){
            openView.setBackgroundResource(R.drawable.open_g3);
            gg = g;
        }else if(g <= 7.){
            openView.setBackgroundResource(R.drawable.open_g4);
            gg = g;
        }else if(g <= 10.){
            openView.setBackgroundResource(R.drawable.open_g5);
            gg = g;
        }else{// > 10.
            openView.setBackgroundResource(R.drawable.open_g5);
            gg = 10;
        }
        // gg is held within 0 to 10 by the branches above, so the text runs from "0%" to "100%" in
        // steps of ten.
        String openness = (gg * 10) + "%";
        openText.setText(openness);

        // A null evaluation makes parseDouble throw NullPointerException, and a non-numeric one
        // throws NumberFormatException; both clear the row to zero stars.
        try {
            setStars(Double.parseDouble(hosp.getEvaluation()));
        }catch(NullPointerException | NumberFormatException ex){
            setStars(0.);
        }

        // The raw service code string is saved to the local database under the current hospId only
        // when it is non-empty. It is then parsed as a long; null, empty or non-numeric text ends
        // up as 0, which marks every service tile not available.
        String servies = hosp.getServiceCode();
        if(!TextUtils.isEmpty(servies)){
            NXServiceCode service = new NXServiceCode();
            service.setHospId(String.valueOf(hospId));
            service.setServiceCode(servies);
            NXDbManager.getInstance().saveServiceCode(service);
        }
        try {
            updateServiceStates(Long.parseLong(servies));
        }catch(NullPointerException | NumberFormatException ex){
            updateServiceStates(0);
        }
    }

    /**
     * Values below 1,000,000 are formatted whole with the number_zero pattern. Larger values are
     * divided by 10,000, formatted with the one-decimal pattern and put into the ten-thousand
     * string. Example: "2500000" becomes 250, formatted with the one-decimal pattern. Unparseable
     * input returns the number_zero string itself.
     */
    private String formatCount(String sCount){
        String result = null;
        double dCount = 0;
        try {
            dCount = Double.parseDouble(sCount);

            // The limit 10000 * 100 equals 1,000,000, so values from 10,000 up to that limit are
            // still shown in full.
            if(dCount < 10000 * 100){
                result = (new DecimalFormat(getString(R.string.number_zero))).format(dCount);
            }else{
                result = getString(
                        R.string.number_ten_thousand
                        , (new DecimalFormat(getString(R.string.number_one_decimal))).format(dCount / (10000 * 1.))
                );
            }
        }catch(NullPointerException | NumberFormatException ex){
            result = getString(R.string.number_zero);
        }
        return result;
    }

    /**
     * Must run after view injection because every step uses injected fields. hospId is read before
     * loadHospital, which is called last so the request uses the id from preferences.
     */
    private void initViews(){
        try {
            hospId = Integer.parseInt(NXThriftPrefUtils.getHospId(getActivity(), new String[]{""}));
        }catch(NullPointerException | NumberFormatException ex){
            hospId = -1;
        }

        boolean attachedToHome = false;
        try{
            // With no arguments, getArguments returns null, and the NullPointerException is caught
            // so the default false stays.
            attachedToHome = getArguments().getBoolean(ATTACHED_TO_HOME, false);
        }catch(NullPointerException ex){
            // no arguments
        }
        if(attachedToHome){
            navBarPadding.setVisibility(View.VISIBLE);
            previousLayout.setVisibility(View.INVISIBLE);
            previousLayout.setClickable(false);
        }else {
            navBarPadding.setVisibility(View.GONE);
            previousLayout.setVisibility(View.VISIBLE);
            previousLayout.setClickable(true);
        }

        // A marquee scrolls only on a single-line TextView that is focused or selected; the
        // notification case in onClick toggles selection to start or stop it.
        notificationText.setSingleLine(true);
        notificationText.setFocusable(true);
        notificationText.setFocusableInTouchMode(true);
        notificationText.setEllipsize(TextUtils.TruncateAt.MARQUEE);

        previousLayout.setOnClickListener(this);
        titleLayout.setOnClickListener(this);
        favouriteLayout.setOnClickListener(this);
        notificationLayout.setOnClickListener(this);
        announcementText.setOnClickListener(this);
        introductionText.setOnClickListener(this);
        evaluationLayout.setOnClickListener(this);
        medCardsLayout.setOnClickListener(this);

        appointmentLayout.setOnClickListener(this);
        queueLayout.setOnClickListener(this);
        payLayout.setOnClickListener(this);
        reportLayout.setOnClickListener(this);
        hospitalizationLayout.setOnClickListener(this);
        physicalExaminationLayout.setOnClickListener(this);

        loadHospital();
    }

    /**
     * flag "1" adds the hospital to favourites and "0" removes it, as chosen in onClick. A user
     * who is not logged in is sent to the login screen and no request is made.
     */
    private void toggleFavourite(final String flag){
        String userId = NXThriftPrefUtils.getUserId(getActivity(), new String[]{""});

        if(TextUtils.isEmpty(userId)){
            gotoLogin();
        }else{
            showPleaseWait();
            // The request runs on a new thread, and its result comes back on the main thread.
            // bindToLifecycle ties the subscription to the fragment's lifecycle, so views are not
            // touched after it ends.
            rx.Observable.create(new rx.Observable.OnSubscribe<FavorHospResp>() {
                @Override
                public void call(Subscriber<? super FavorHospResp> subscriber) {
                    // No network call is made if the subscriber has already unsubscribed, for
                    // example when the lifecycle ended before the thread started.
                    if(subscriber.isUnsubscribed()) {
                        return;
                    }
                    try{
                        subscriber.onNext(netService.favorHosp(hospId, flag));
                        subscriber.onCompleted();
                    }catch(Exception ex){
                        subscriber.onError(ex);
                    }
                }
            })
                    .compose(bindToLifecycle())
                    .subscribeOn(rx.schedulers.Schedulers.newThread())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<FavorHospResp>() {
                        @Override
                        public void onCompleted() {
                            System.out.println("");
                        }

                        @Override
                        public void onError(Throwable ex) {
                            hideProgressDialog();
                        }

                        @Override
                        public void onNext(FavorHospResp response) {
                            hideProgressDialog();
                            if(null != response){
                                {
                                    RespHeader header = response.getHeader();
                                    // The heart is changed only when the header status is 0. A
                                    // null response, a null header or any other status leaves it
                                    // as it was.
                                    if(null != header && 0 == header.getStatus()){
                                        favouriteLayout.setSelected("1".equals(flag));
                                    }
                                }
                            }
                        }
                    })
            ;
        }
    }
    /**
     * Does nothing when hospId is negative, so the views keep their layout defaults or the last
     * bound hospital. The thread and lifecycle handling follow the same pattern as
     * toggleFavourite.
     */
    private void loadHospital(){
        if(hospId >= 0){
            showPleaseWait();
            rx.Observable.create(new rx.Observable.OnSubscribe<GetHospResp>() {
                @Override
                public void call(Subscriber<? super GetHospResp> subscriber) {
                    if(subscriber.isUnsubscribed()) {
                        return;
                    }
                    try{
                        subscriber.onNext(netService.getHosp(hospId));
                        subscriber.onCompleted();
                    }catch(Exception ex){
                        subscriber.onError(ex);
                    }
                }
            })
                    .compose(bindToLifecycle())
                    .subscribeOn(rx.schedulers.Schedulers.newThread())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<GetHospResp>() {
                        @Override
                        public void onCompleted() {
                            System.out.println("");
                        }

                        @Override
                        public void onError(Throwable ex) {
                            hideProgressDialog();
                        }

                        @Override
                        public void onNext(GetHospResp response) {
                            hideProgressDialog();
                            if(null != response){
                                {
                                    RespHeader header = response.getHeader();
                                    // Only a response with header status 0 is bound. Any other
                                    // outcome just closes the progress dialog and leaves the page
                                    // unchanged.
                                    if(null != header && 0 == header.getStatus()){
                                        bindHospital(response);
                                    }
                                }
                            }
                        }
                    })
            ;
        }
    }

    private void gotoLogin(){
        startActivity(new Intent(getActivity(), NXLoginActivity.class));
    }
    /**
     * Request code 5 is the one onActivityResult checks to reload after the hospital picker
     * returns.
     */
    private void gotoSelectHosp(){
        startActivityForResult(
                new Intent(getActivity(), NXGetHospsActivity.class)
                        .putExtra("fromHospTitle", true)
                        .putExtra("from", 2)
                , 5
        );
    }
    /**
     * Note that hospId travels as an int to the queue, pay, report and introduce screens, but as a
     * String to the notice, medical card, appointment, in-hospital and physical exam screens;
     * receivers must read the matching type.
     */
    private void gotoNotice(){
        startActivity(new Intent(getActivity(), NXNoticeAcyivity.class).putExtra("hospid", String.valueOf(hospId)));
    }
    private void gotoIntroduce(){
        startActivity(new Intent(getActivity(), NXHospIntroduceActivity.class)
                .putExtra("hospId", hospId)
                .putExtra("hospName", hospName)
                .putExtra("address", address)
                .putExtra("latitude", latitude)
                .putExtra("longitude", longitude)
                .putExtra("desc", desc)
                .putExtra("tel", contactNo)
                .putExtra("hospDescIsShow", true)
        );
    }
    /**
     * No hospital extras are passed to the evaluation screen.
     */
    private void gotoEvaluate(){
        startActivity(new Intent(getActivity(), NXEvaluateActivity.class));
    }
    /**
     * Requires a stored user id; an empty one sends the user to the login screen instead.
     */
    private void gotoMedicalCard(){
        if(TextUtils.isEmpty(NXThriftPrefUtils.getUserId(getActivity(), new String[]{""}))) {
            gotoLogin();
        }else {
            startActivity(new Intent(getActivity(), NXMedicalCardActivity.class)
                    .putExtra("is_from", NXMedicalCardActivity.initIsFrom.HOME_HOSP)
                    .putExtra("mode", 1)
                    .putExtra("hospId", String.valueOf(hospId))
                    .putExtra("fromH", true)
            );
        }
    }

    /**
     * Unlike the other service tiles, appointment does not require login; it only needs its tile
     * to be selected.
     */
    private void gotoAppointment(){
        if(appointmentLayout.isSelected()) {
            startActivity(new Intent(getActivity(), NXSelectAllDeptActivity.class)
                    .putExtra("isNetAppoint", netOpen)
                    .putExtra("hospId", String.valueOf(hospId))
                    .putExtra("hospName", hospName)
                    .putExtra("fromHosp", true)
            );
        }
    }
    /**
     * Queue, pay, report, in-hospital and physical exam all follow the same order: an unselected
     * tile ignores the tap, no user id leads to login, and otherwise the screen opens.
     */
    private void gotoQueue(){
        if(queueLayout.isSelected()) {
            if (TextUtils.isEmpty(NXThriftPrefUtils.getUserId(getActivity(), new String[]{""}))) {
                gotoLogin();
            } else {
                Intent intent = new Intent(getActivity(), NXQueueActivity.class)
                        .putExtra("hospId", hospId)
                        ;
                intent.putExtra("hospName", hospName);
                startActivity(intent);
            }
        }
    }
    private void gotoPay(){
        if(payLayout.isSelected()) {
            if (TextUtils.isEmpty(NXThriftPrefUtils.getUserId(getActivity(), new String[]{""}))) {
                gotoLogin();
            } else {
                startActivity(new Intent(getActivity(), NXPaylistActivity.class)
                        .putExtra("hospId", hospId)
                        .putExtra("hospName", hospName)
                );
            }
        }
    }
    private void gotoReport(){
        if(reportLayout.isSelected()) {
            if (TextUtils.isEmpty(NXThriftPrefUtils.getUserId(getActivity(), new String[]{""}))) {
                gotoLogin();
            } else {
                startActivity(new Intent(getActivity(), NXReportListActivity.class)
                        .putExtra("hospId", hospId)
                        .putExtra("hospName", hospName)
                );
            }
        }
    }
    private void gotoInHospital(){
        if(hospitalizationLayout.isSelected()) {
            if (TextUtils.isEmpty(NXThriftPrefUtils.getUserId(getActivity(), new String[]{""}))) {
                gotoLogin();
            } else {
                startActivity(new Intent(getActivity(), NXInHospitalsActivity.class)
                        .putExtra("hospId", String.valueOf(hospId))
                        .putExtra("hospName", hospName)
                );
            }
        }
    }

    private void gotoPhysicalExam(){
        if(physicalExaminationLayout.isSelected()) {
            if (TextUtils.isEmpty(NXThriftPrefUtils.getUserId(getActivity(), new String[]{""}))) {
                gotoLogin();
            } else {
                startActivity(new Intent(getActivity(), NXPEReportActivity.class)
                        .putExtra("hospId", String.valueOf(hospId))
                );
            }
        }
    }

    @Override
    public View createContentView(View baseView, LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_hospital, container, false);
        ViewUtils.inject(this, view);

        initViews();

        return view;
    }

    @Override
    public void onActivityResult(int request, int result, Intent data){
        if(5 == request && Activity.RESULT_OK == result){
            try {
                hospId = Integer.parseInt(NXThriftPrefUtils.getHospId(getActivity(), new String[]{""}));
            }catch(NullPointerException | NumberFormatException ex){
                hospId = -1;
            }
            loadHospital();
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.ll_previous:
                // Reached only when the page is not attached to home, since initViews makes this
                // button unclickable otherwise.
                getActivity().finish();
                break;
            case R.id.ll_title:
                gotoSelectHosp();
                break;
            case R.id.ll_favourite:
                // The heart's current selected state decides the request: a selected heart sends
                // "0" to remove, an unselected one sends "1" to add.
                if(favouriteLayout.isSelected()){
                    toggleFavourite("0");
                }else{
                    toggleFavourite("1");
                }
                break;
            case R.id.ll_notification:
                notificationText.setSelected(!notificationText.isSelected());
                break;
            case R.id.tv_announcement:
                gotoNotice();
                break;
            case R.id.tv_introduction:
                gotoIntroduce();
                break;
            case R.id.ll_evaluation:
                gotoEvaluate();
                break;
            case R.id.ll_med_cards:
                gotoMedicalCard();
                break;
            case R.id.ll_appointment:
                gotoAppointment();
                break;
            case R.id.ll_queue:
                gotoQueue();
                break;
            case R.id.ll_pay:
                gotoPay();
                break;
            case R.id.ll_report:
                gotoReport();
                break;
            case R.id.ll_hospitalization:
                gotoInHospital();
                break;
            case R.id.ll_physical_examination:
                gotoPhysicalExam();
                break;
            default:
                break;
        }
    }
}
