/*
 * Shows the details of one bill. On each resume it reads an order number and trade type from the
 * launching Intent, fetches the bill detail on an I/O thread, and fills the labelled text views on
 * the main thread. The response's order type decides the type text, which serial-number row is
 * shown, whether the tip is visible and whether the recipe list appears. For order type 20, each
 * recipe is wrapped in an NRecipeDto holding an open flag. Tapping a row flips that flag and
 * refreshes the list, so the row's nested item list shows or hides.
 */
package com.neusoft.niox.main.pay.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.guide.findDoctors.adapter.LA;
import com.neusoft.niox.main.guide.findDoctors.adapter.LAI;
import com.neusoft.niox.main.guide.findDoctors.adapter.VH;
import com.neusoft.niox.utils.NXShowFeeUtils;
import com.telralor.api1.tf.req.GetBillDetailReq;
import com.telralor.api1.tf.resp.GetBillDetailResp;
import com.telralor.api1.tf.resp.RecipeDto;
import com.telralor.api1.tf.resp.RecipeItemDto;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayHistoryDetailActivity extends NXBaseActivity {

    @ViewInject(R.id.normal_action_bar_title)
    private TextView titleView;

    @ViewInject(R.id.tip)
    private View tipView;

    @ViewInject(R.id.money)
    private TextView moneyView;

    @ViewInject(R.id.label_layout)
    private View labelLayout;

    @ViewInject(R.id.label)
    private TextView labelView;

    @ViewInject(R.id.value)
    private TextView valueView;

    @ViewInject(R.id.value2)
    private TextView value2View;

    @ViewInject(R.id.value3)
    private TextView value3View;

    @ViewInject(R.id.value4)
    private TextView value4View;

    @ViewInject(R.id.value5)
    private TextView value5View;

    @ViewInject(R.id.value6)
    private TextView value6View;

    @ViewInject(R.id.value7)
    private TextView value7View;

    @ViewInject(R.id.value8)
    private TextView value8View;

    @ViewInject(R.id.value9)
    private TextView value9View;

    @ViewInject(R.id.value10)
    private TextView value10View;

    @ViewInject(R.id.lv)
    private ListView listView;
    /**
     * Built once, the first time an order-type-20 bill is shown; later loads only notify it.
     */
    private LA<NRecipeDto> recipeAdapter;
    /**
     * Filled by showRecipes and handed to recipeAdapter. It is cleared and refilled rather than
     * replaced, so the adapter keeps seeing the same list instance across reloads.
     */
    private List<NRecipeDto> recipeList;

    /**
     * Maps null to an empty string so the card number never shows as the text "null" when
     * concatenated in getOrderNumber.
     */
    public static String getMedNo(String s) {
        return s == null ? "" : s;
    }

    // turns up to 12 digits yyyyMMddHHmm into yyyy-MM-dd HH:mm
    public static String getTime(String time) {
        // Separators go in before the character at index 4, 6, 8 and 10. For example,
        // "123456789012" becomes "1234-56-78 90:12", while a short "12345" gives "1234-5" and null
        // gives "".
        String date = "";
        if (time != null) {
            int length = time.length();
            for (int i = 0; i < length && i < 12; i++) {
                if (i == 4 || i == 6) {
                    date = date + '-';
                }
                if (i == 8) {
                    date = date + ' ';
                }
                if (i == 10) {
                    date = date + ':';
                }
                date = date + time.charAt(i);
            }
        }
        return date;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refetches every time the screen returns to the
        // foreground. The reuse of recipeList and recipeAdapter keeps repeated loads consistent.
        loadBillDetail();
    }

    @OnClick({R.id.layout_previous})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.layout_previous:
                finish();
                break;
        }
    }

    private void initViews() {
        setContentView(R.layout.activity_pay_history_detail);
        ViewUtils.inject(this);
        titleView.setText("缴费明细");
    }

    private void loadBillDetail() {
        // The subscriber hides this dialog in both onCompleted and onError, so it closes whether
        // the request succeeds or fails.
        showWaitingDialog();
        Observable.create(new Observable.OnSubscribe<GetBillDetailResp>() {
            @Override
            public void call(Subscriber<? super GetBillDetailResp> rx) {
                try {
                    GetBillDetailReq req = new GetBillDetailReq();
                    Intent intent = PayHistoryDetailActivity.this.getIntent();
                    // A missing extra defaults to -1, so the request then carries the order number
                    // "-1" and trade type -1. The long is sent as its decimal string.
                    req.setOrderNo(String.valueOf(intent.getLongExtra("orderNo", -1)));
                    req.setTradeType(intent.getIntExtra("tradeType", -1));
                    GetBillDetailResp resp = netService.getBillDetail(req);
                    // A null response, a missing header or any non-zero header status is treated
                    // as a failure and routed to onError, which shows the network-error toast.
                    if (resp == null || resp.getHeader() == null || resp.getHeader().getStatus() != 0) {
                        if (rx.isUnsubscribed() == false) {
                            rx.onError(new Exception());
                            rx.onCompleted();
                        }
                    } else if (rx.isUnsubscribed() == false) {
                        rx.onNext(resp);
                        rx.onCompleted();
                    }
                } catch (Exception e) {
                    if (rx.isUnsubscribed() == false) {
                        rx.onError(e);
                        rx.onCompleted();
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).compose(this.bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<GetBillDetailResp>() {
            @Override
            public void onCompleted() {
                hideWaitingDialog();
            }

            @Override
            public void onError(Throwable e) {
                hideWaitingDialog();
                Context context = getApplicationContext();
                Toast.makeText(context, getString(R.string.neterr), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(GetBillDetailResp resp) {
                showBillDetail(resp);
            }
        });
    }

    /**
     * Only types 20, 30 and 40 get a label. Type 10 and any unknown type return an empty string.
     */
    private String getOrderLabel(int type) {
        String label = "";
        switch (type) {
            case 10:
                break;

            case 20:
                label += "门诊流水号";
                break;

            case 30:
                label += "住院流水号";
                break;

            case 40:
                label += "就诊卡号";
                break;
        }
        return label;
    }

    private String getOrderNumber(GetBillDetailResp resp) {
        String number = "";
        // The source of the number depends on the order type. Only the type-40 card number passes
        // through getMedNo, and type 10 or an unknown type yields an empty string.
        int type = resp.getOrderType();
        switch (type) {
            case 10:
                break;

            case 20:
                number += resp.getHisRegNo();
                break;

            case 30:
                number += resp.getInpatientNoSeri();
                break;

            case 40:
                number += getMedNo(resp.getMedCardNo());
                break;
        }
        return number;
    }

    private String getOrderTypeText(int type) {
        // The tip is reset to hidden first, so a reload that returns a different type hides it
        // again. Only types 30 and 40 turn it back on.
        tipView.setVisibility(View.GONE);
        String text = "";
        switch (type) {
            case 10:
                text += "挂号";
                break;

            case 20:
                text += "诊间支付";
                break;

            case 30:
                text += "住院预交金";
                tipView.setVisibility(View.VISIBLE);
                break;

            case 40:
                text += "就诊卡充值";
                tipView.setVisibility(View.VISIBLE);
                break;
        }
        return text;
    }

    private void showBillDetail(GetBillDetailResp resp) {
        moneyView.setText("￥" + resp.getTradeFee());
        // The span built by NXShowFeeUtils from the fee and the view replaces the plain "￥" text
        // set on the line above.
        SpannableString ss = NXShowFeeUtils.format(resp.getTradeFee(), moneyView);
        moneyView.setText(ss);
        valueView.setText(getOrderTypeText(resp.getOrderType()));
        value2View.setText(resp.getPatientName());
        value3View.setText(resp.getHospitalName());
        value4View.setText("" + resp.getOrderNo());
        // Type 10 has no serial number, so its label row is hidden.
        if (resp.getOrderType() == 10) {
            labelLayout.setVisibility(View.GONE);
        }
        labelView.setText(getOrderLabel(resp.getOrderType()));
        value5View.setText(getOrderNumber(resp));
        // Trade type 1 and trade type 2 each get a fixed label. Any other value leaves the field
        // blank.
        value6View.setText(resp.getTradeType() == 1 ? "缴费" : (resp.getTradeType() == 2 ? "退费" : ""));
        value7View.setText(getTime(resp.getTradeTime()));
        value8View.setText(resp.getPayWayType());
        value9View.setText(resp.getTradeNo());
        value10View.setText(resp.getTradeDesc() == null ? "" : resp.getTradeDesc());

        showRecipes(resp);
    }

    private void showRecipes(GetBillDetailResp resp) {
        // Recipes are listed only for order type 20. Other types hide the list and return before
        // recipeList is touched.
        if (resp.getOrderType() == 20) {
            listView.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.GONE);
            return;
        }

        if (recipeList == null) {
            recipeList = new ArrayList<>();
        } else {
            recipeList.clear();
        }

        List<RecipeDto> dtoList = resp.getRecipes();
        if (dtoList != null) {
            for (RecipeDto dto : dtoList) {
                NRecipeDto item = new NRecipeDto();
                item.setDto(dto);
                // Every recipe starts collapsed on each load, so expand states from an earlier
                // load are not kept.
                item.setOpen(false);
                recipeList.add(item);
            }
        }

        if (recipeAdapter == null) {
            recipeAdapter = new LA(new LAI<NRecipeDto>() {

                @Override
                public View getView(VH vh, List list, final NRecipeDto recipe, Context context, final int position, View convertView, LayoutInflater inflater, ViewGroup parent) {
                    RecipeDto dto = recipe.getDto();
                    TextView numberView = (TextView) vh.get(R.id.number);
                    numberView.setText(dto.getRecipeNo());
                    final ImageView iconView = (ImageView) vh.get(R.id.icon);

                    // This local listView is the nested list inside the row layout, not the
                    // activity's field of the same name.
                    final ListView listView = (ListView) vh.get(R.id.lv);
                    List<RecipeItemDto> itemList = dto.getRecipeItems();
                    if (itemList == null) {
                        itemList = new ArrayList<>();
                    }
                    // A new item adapter is built on every bind of this row. A null item list
                    // becomes an empty one, so the nested list then shows nothing.
                    LA<RecipeItemDto> itemAdapter = new LA<RecipeItemDto>(new LAI<RecipeItemDto>() {

                        @Override
                        public View getView(VH vh, List list, RecipeItemDto o, Context context, int position, View convertView, LayoutInflater inflater, ViewGroup parent) {
                            TextView keyView = (TextView) vh.get(R.id.key);
                            TextView valueView = (TextView) vh.get(R.id.value);
                            keyView.setText(o.getItemName());
                            // Shows price and quantity joined by "x". For example, price 12.5 and
                            // quantity 2 give "12.5x2".
                            valueView.setText(o.getItemPrice() + "x" + o.getItemNum());

                            // Hides the divider under the last item only. With 3 items, positions
                            // 0 and 1 show it and position 2 hides it.
                            vh.get(R.id.line).setVisibility(position == list.size() - 1 ? View.GONE : View.VISIBLE);
                            return convertView;
                        }
                    }, itemList, PayHistoryDetailActivity.this, R.layout.item_pay_history_detail2);
                    listView.setAdapter(itemAdapter);

                    int icon;
                    int visibility;
                    // The open flag picks both the arrow icon and whether the nested item list is
                    // visible.
                    if (recipe.isOpen()) {
                        icon = R.drawable.arrow_down_blue;
                        visibility = View.VISIBLE;
                    } else {
                        icon = R.drawable.triangle_right;
                        visibility = View.GONE;
                    }
                    iconView.setImageResource(icon);
                    listView.setVisibility(visibility);

                    // The listener is re-set on each bind and captures this row's recipe. It flips
                    // the flag and notifies the whole adapter, so getView runs again and redraws
                    // the icon and nested list.
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            recipe.setOpen(!recipe.isOpen());
                            recipeAdapter.notifyDataSetChanged();
                        }
                    });
                    return convertView;
                }
            }, recipeList, this, R.layout.item_pay_history_detail);
            listView.setAdapter(recipeAdapter);
        } else {
            recipeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 内部类
     */
    public class NRecipeDto {
        private RecipeDto dto;
        private boolean open;

        public RecipeDto getDto() {
            return dto;
        }

        public boolean isOpen() {
            return open;
        }

        public void setDto(RecipeDto dto) {
            this.dto = dto;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }
    }
}
