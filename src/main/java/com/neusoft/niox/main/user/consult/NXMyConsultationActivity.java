/*
 * Shows the consultations of the patient whose relationId is "1" in a RecyclerView and opens a
 * consultation's group chat when its row is tapped. initView injects views and builds a
 * CommonAdapter over the shared consultations list. It wraps that adapter in a
 * HeaderAndFooterWrapper and then a LoadMoreWrapper, which is the adapter the RecyclerView uses.
 * loadConsultations looks up the patient id, fetches that patient's consultations on a new thread
 * and replaces the list contents on the main thread. A tap applies to join the consultation's TIM
 * group by room id and, on success or error code 10013, launches ChatActivity.
 */
package com.neusoft.niox.main.user.consult;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.ui.recyclerview.CommonAdapter;
import com.neusoft.niox.ui.recyclerview.MultiItemTypeAdapter;
import com.neusoft.niox.ui.recyclerview.base.ViewHolder;
import com.neusoft.niox.ui.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.neusoft.niox.ui.recyclerview.wrapper.LoadMoreWrapper;
import com.neusoft.niox.utils.NXBitmapUtils;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.ConsultationDto;
import com.telralor.api1.tf.resp.GetConsultsResp;
import com.telralor.api1.tf.resp.PatientDto;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupManager;
import com.telralor.tim.timchat.ui.ChatActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NXMyConsultationActivity extends NXBaseActivity {

    @ViewInject(R.id.normal_action_bar_title)
    private TextView titleText;

    @ViewInject(R.id.user_myconsultation_recyclerview)
    private RecyclerView recyclerView;


    /**
     * consultations is changed in place with clear and addAll rather than replaced, because the
     * adapter was built around this same list instance.
     */
    private CommonAdapter<ConsultationDto> adapter;
    private List<ConsultationDto> consultations;
    /**
     * Inflated once in initView and added as the footer only when a load returns no consultations.
     */
    private View emptyView;

    /**
     * Click positions come from the wrapped adapters and include header rows, so getHeadersCount
     * is subtracted before indexing consultations.
     */
    private HeaderAndFooterWrapper headerFooterWrapper;
    private LoadMoreWrapper loadMoreWrapper;
    private View footerView;
    private TextView footerTipText;
    private View footerLine;

    private BitmapUtils bitmapUtils;
    /**
     * Stays -1 until loadConsultations finds a patient with relationId "1"; if none matches, -1 is
     * still passed to getConsultsResp.
     */
    private long patientId = -1;

    /**
     * True while a group join is pending; further taps only show a toast.
     */
    private Boolean joiningGroup = false;

    /**
     * evalStatus 2 always gives is_evaluated. For evalStatus 0 or 1, state 2 gives running, 1
     * gives payed, and 0 or 4 give closed. Only evalStatus 1 maps state 3 to completed. Any other
     * pair, such as evalStatus 0 with state 3, yields an empty string.
     */
    private String getConsultStateText(int evalStatus, int state) {
        String tip = "";
        switch (evalStatus) {
            case 0:
                if (state == 2) {
                    tip = getString(R.string.state_running);
                } else if (state == 0) {
                    tip = getString(R.string.state_closed);
                } else if (state == 1) {
                    tip = getString(R.string.state_payed);
                } else if (state == 4) {
                    tip = getString(R.string.state_closed);
                }
                break;
            case 1:
                if (state == 2) {
                    tip = getString(R.string.state_running);
                } else if (state == 3) {
                    tip = getString(R.string.state_completed);
                } else if (state == 0) {
                    tip = getString(R.string.state_closed);
                } else if (state == 1) {
                    tip = getString(R.string.state_payed);
                } else if (state == 4) {
                    tip = getString(R.string.state_closed);
                }
                break;
            case 2:
                tip = getString(R.string.is_evaluated);
                break;
            default:
                break;
        }
        return tip;
    }

    /**
     * Pads or trims the amount to two characters after the point string, then enlarges the part
     * between the currency symbol and the point with a 55-pixel AbsoluteSizeSpan.
     */
    private SpannableString formatMoney(String money) {
        int pointIndex = money.indexOf(getString(R.string.point));
        try {
            // With no point, money_end_20 is appended. Otherwise the characters after the point
            // are counted: none appends zerozero, one appends zero, and two or more keep only the
            // first two, so three trailing digits are truncated without rounding.
            if (pointIndex == -1) {
                money = money + getString(R.string.money_end_20);
            } else {
                int len_back = money.length() - 1 - pointIndex;
                switch (len_back) {
                    case 0:
                        money = money + getString(R.string.zerozero);
                        break;
                    case 1:
                        money = money + getString(R.string.zero);
                        break;
                    case 2:
                        money = money.substring(0, pointIndex + 3);
                        break;
                    default:
                        money = money.substring(0, pointIndex + 3);
                        break;
                }
            }

        } catch (Exception e) {

        }
        // Looked up again because padding may have changed the string; if it is still -1, the span
        // runs to the end of the text.
        pointIndex = money.indexOf(getString(R.string.point));

        SpannableString ss = new SpannableString(money);
        // If the currency symbol is absent, indexOf returns -1 and the span starts at index 0.
        int startIndex = money.indexOf(getString(R.string.rmb_symbol));
        int endIndex = pointIndex;
        if (pointIndex == -1) {
            endIndex = money.length();
        }
        ss.setSpan(new AbsoluteSizeSpan(55), startIndex + 1, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;

    }

    // 问诊时间格式化
    private String formatConsultTime(String time) {
        // Expects at least 14 characters in yyyyMMddHHmmss order. Characters 0–4, 4–6 and 6–8 are
        // joined by the line string, a blank follows, then 8–10, 10–12 and 12–14 are joined by
        // colon_en; null or shorter input gives an empty string.
        if (time != null && time.length() >= 14)
            return new StringBuffer().
                    append(time.substring(0, 4)).
                    append(getString(R.string.line)).
                    append(time.substring(4, 6)).
                    append(getString(R.string.line)).
                    append(time.substring(6, 8)).
                    append(getString(R.string.blank)).
                    append(time.substring(8, 10)).
                    append(getString(R.string.colon_en)).
                    append(time.substring(10, 12)).
                    append(getString(R.string.colon_en)).
                    append(time.substring(12, 14)).toString();
        return "";
    }

    @OnClick(R.id.normal_action_bar_back)
    public void back(View view) {
        this.finish();
    }

    private void loadConsultations() {
        // This runs from both onCreate and onResume, so the list reloads twice on first launch.
        showPleaseWait();

        Observable.create(new Observable.OnSubscribe<GetConsultsResp>() {

            @Override
            public void call(final Subscriber<? super GetConsultsResp> subscriber) {
                try {

                    // The patient list is fetched first, and the loop keeps the last patient whose
                    // relationId is "1", so duplicates resolve to the final match. A null list
                    // throws here and is reported through onError.
                    List<PatientDto> patients = netService.queryPatients(-1L, "", "", -1).getPatients();
                    for (int i = 0; i < patients.size(); i++) {
                        if ("1".equals(patients.get(i).getRelationId())) {
                            patientId = Long.valueOf(patients.get(i).getPatientId());
                        }
                    }

                    GetConsultsResp resp = netService.getConsultsResp(patientId);
                    if (resp != null) {
                        RespHeader header = resp.getHeader();
                        // Only header status 0 is delivered. A null response or any other status
                        // becomes a bare Exception, so the user sees the neterr toast.
                        if (null != header && 0 == header.getStatus()) {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(resp);
                                subscriber.onCompleted();
                            }
                            return;
                        }

                    }

                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(new Exception());
                    }
                } catch (Exception ex) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(ex);
                    }
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .compose(this.<GetConsultsResp>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetConsultsResp>() {

                    @Override
                    public void onCompleted() {
                        hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                        Toast.makeText(getApplicationContext(), getString(R.string.neterr), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(GetConsultsResp dto) {
                        // The list is rebuilt on every load, and the footer is removed first so
                        // repeated empty loads never add emptyView twice.
                        consultations.clear();
                        footerTipText.setText("");
                        headerFooterWrapper.removeFootView();
                        List<ConsultationDto> tempConsults = dto.getConsultations();
                        // With data, footerTipText shows health_tip; with none, emptyView becomes
                        // the footer.
                        if (tempConsults != null && tempConsults.size() > 0) {
                            consultations.addAll(tempConsults);
                            footerTipText.setText(R.string.health_tip);
                        } else {
                            headerFooterWrapper.removeFootView();
                            headerFooterWrapper.addFootView(emptyView);
                        }
                        // The RecyclerView is attached to loadMoreWrapper, so the change is
                        // announced on that outermost adapter.
                        loadMoreWrapper.notifyDataSetChanged();
                    }
                });


    }

    private void initView() {
        setContentView(R.layout.activity_user_myconsultation);
        ViewUtils.inject(this);
        titleText.setText(getString(R.string.consults_title));
        bitmapUtils = new BitmapUtils(this);

        emptyView = LayoutInflater.from(this).inflate(R.layout.no_data_background_content, null, false);
        consultations = new ArrayList<ConsultationDto>();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<ConsultationDto>(NXMyConsultationActivity.this,
                R.layout.item_user_myconsultation, consultations) {
            @Override
            protected void convert(ViewHolder viewHolder, ConsultationDto dto, int postion) {

                headerFooterWrapper.getHeadersCount();
                ImageView departmentImage =viewHolder.getView(R.id.item_myconsultation_department_photo);
                // Service types 1, 2 and 3 each select a fixed picture; any other value hides the
                // image view instead.
                switch (dto.getServiceType()){
                    case 1:
                        departmentImage.setImageResource(R.drawable.picture_con_have);
                        break;
                    case 2:
                        departmentImage.setImageResource(R.drawable.picture_read_can);
                        break;
                    case 3:
                        departmentImage.setImageResource(R.drawable.video_on);
                        break;
                    default:
                        departmentImage.setVisibility(View.INVISIBLE);
                }
                ((TextView)viewHolder.getView(R.id.item_myconsultation_d_name)).setText(dto.getDocName());
                ((TextView)viewHolder.getView(R.id.item_myconsultation_d_department)).setText(dto.getDeptName());
                ((TextView)viewHolder.getView(R.id.item_myconsultation_state)).setText(getConsultStateText(dto.getEvalStatus(),dto.getStatus()));

                ((TextView)viewHolder.getView(R.id.item_myconsultation_date)).setText(formatConsultTime(dto.getConsultTime()));

                ((TextView)viewHolder.getView(R.id.item_myconsultation_p_name)).setText(dto.getPatientName());
                // A missing or non-numeric fee falls back to 0.0. The float is appended to
                // rmb_symbol in Float's string form, so a fee of "30" becomes rmb_symbol + "30.0"
                // before formatMoney adjusts the decimals.
                float money = 0.0f;
                try {
                    String temp = dto.getFee();
                    money = Float.parseFloat(temp);
                } catch (Exception e) {
                }
                ((TextView)viewHolder.getView(R.id.item_myconsultation_money)).setText(formatMoney(getString(R.string.rmb_symbol) + money));
                final ImageView photo = (ImageView) viewHolder.getView(R.id.item_myconsultation_photo);
                // Gender 0 selects the woman placeholder and any other value the man placeholder.
                // The placeholder stays when no head is set or the load fails, since onLoadFailed
                // does nothing.
                photo.setImageResource("0".equals(String.valueOf(dto.getGender())) ? R.drawable.user_woman : R.drawable.user_man);
                // When a head URL is present, BitmapUtils loads it asynchronously and the callback
                // replaces the placeholder with a round-cropped bitmap.
                if (dto.isSetPatientHead() && dto.getPatientHead() != null) {
                    bitmapUtils.display(photo, dto.getPatientHead(), new BitmapLoadCallBack<ImageView>() {
                        @Override
                        public void onLoadCompleted(ImageView imageContainer, String uri, Bitmap bitmap,
                                                    BitmapDisplayConfig config, BitmapLoadFrom from) {

                            imageContainer.setImageBitmap(NXBitmapUtils.toRoundBitmap(bitmap));
                        }

                        @Override
                        public void onLoadFailed(ImageView container, String uri, Drawable drawable) {

                        }
                    });
                }

            }
        };
        headerFooterWrapper = new HeaderAndFooterWrapper<>(adapter);
        loadMoreWrapper = new LoadMoreWrapper<>(headerFooterWrapper);

        // The footer layout supplies footerTipText; its blank view and divider line are hidden.
        footerView = LayoutInflater.from(this).inflate(R.layout.activity_treatment_footer_loadmore, null, false);
        footerView.setBackgroundColor(getResources().getColor(R.color.background_divider_color));
        footerTipText = (TextView) footerView.findViewById(R.id.tv_foot_tip_message);
        footerLine = footerView.findViewById(R.id.foot_line);

        View footerBlankview = footerView.findViewById(R.id.blank_view);
        footerBlankview.setVisibility(View.GONE);
        footerLine.setVisibility(View.GONE);

        // No paging: hasMore is false and the load-more listener is empty, so the whole list comes
        // from the single getConsultsResp call.
        loadMoreWrapper.setHasMore(false);

        loadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

            }
        });
        recyclerView.setAdapter(loadMoreWrapper);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int posion) {
                if(joiningGroup){
                    Toast.makeText(NXMyConsultationActivity.this, getString(R.string.going), Toast.LENGTH_SHORT).show();
                    return;
                }

                joiningGroup = true;

                // With one header row, adapter position 3 maps to consultations index 2.
                int currentPosition = posion - headerFooterWrapper.getHeadersCount();
                final ConsultationDto dto = consultations.get(currentPosition);
                // The doctor's TIM id is preferred and getTImId is the fallback when it is empty;
                // the chosen id is the one handed to ChatActivity.
                String currentId = dto.getDrTImId();
                if (TextUtils.isEmpty(currentId)) {
                    currentId = dto.getTImId();
                }

                final String currentTimId = currentId;
                showPleaseWait();
                // The consultation's room id serves as the TIM group id, and the join is sent with
                // an empty message.
                TIMGroupManager.getInstance().applyJoinGroup(String.valueOf(dto.getRoomId()), "", new
                        TIMCallBack() {
                            @Override
                            public void onError(int code, String s) {
                                // Error code 10013 is handled like success and opens the chat.
                                if (code == 10013) {
                                    joiningGroup = false;
                                    hideProgressDialog();
                                    openChat(dto, currentTimId);
                                } else if (6013 == code || 6014 == code) {
                                    joiningGroup = false;
                                    hideProgressDialog();
                                    sendBroadcast(new Intent("com.neusoft.niox.INITIALIZE"), "com.neusoft.niox.RECEIVE_NET_INFO");
                                    Toast.makeText(NXMyConsultationActivity.this, R.string.csonsult_initializing, Toast.LENGTH_SHORT).show();
                                } else {
                                    // Every failure branch clears joiningGroup and hides the
                                    // dialog so the row can be tapped again.
                                    joiningGroup = false;
                                    hideProgressDialog();

                                    // Other errors show the message string from the callback as
                                    // is.
                                    Toast.makeText(NXMyConsultationActivity.this, s,Toast.LENGTH_SHORT).show();

                                }
                            }

                            @Override
                            public void onSuccess() {
                                hideProgressDialog();
                                joiningGroup = false;
                                openChat(dto, currentTimId);
                            }

                        });

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int posion) {
                return false;
            }
        });
    }


    /** 进入咨询的聊天群（咨询模式的输入栏，结束后可评价） */
    private void openChat(ConsultationDto dto, String timId) {
        // Passes the room id as the group conversation id along with the consultation's status,
        // evaluation status, ids and names, which ChatActivity receives as launch arguments.
        ChatActivity.startChatForResult(this, timId, String.valueOf(dto.getRoomId()), TIMConversationType.Group,
                dto.getDocName(), 4, dto.getStatus(), dto.getEvalStatus(), dto.getConId(), dto.getDocId(),
                dto.getDocName(), dto.getPatientName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        // The first load starts only after initView has created the list and wrappers that onNext
        // writes to.
        loadConsultations();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getString(R.string.my_consults_page));
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getString(R.string.my_consults_page));
        // Reloading on every resume means returning from ChatActivity shows the current status and
        // evaluation state.
        loadConsultations();
    }

}
