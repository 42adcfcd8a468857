/*
 * Custom auto-scaling linear layout that shows a list of ordered products as stacked rows.
 * setOrderProDtos clears the existing children, and for each OrderProDto it has initItem inflate a
 * row from item_emart_merchant and append it. Each row shows the image, name, trimmed description,
 * sale price, struck-through original price and quantity. Every constructor calls initView, which
 * gets the inflater that initItem depends on, so rows can be built right after construction.
 */
package com.telralor.emart.business.ui.order;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.telralor.emart.R;
import com.telralor.emart.business.thrift.resp.OrderProDto;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.List;

public class NMMerchantItemContainer extends AutoScaleLinearLayout {

    private LayoutInflater inflater;

    public NMMerchantItemContainer(Context context) {
        super(context);
        initView();
    }

    public NMMerchantItemContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NMMerchantItemContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        //填充整个View
        inflater.inflate(R.layout.item_emart_merchant_container, null);
    }

    /**
     * 初始化每一项
     */
    public AutoScaleLinearLayout initItem(OrderProDto item) {

        // Inflated with a null parent, so the attributes on the row layout's root are not turned
        // into layout params; addView then supplies default params for this container.
        AutoScaleLinearLayout layout = (AutoScaleLinearLayout) inflater.inflate(
                R.layout.item_emart_merchant, null);

        //获取item布局控件
        ImageView iv_goods_pic = (ImageView) layout.findViewById(R.id.emart_merchant_item_img_goods_pic);
        TextView tv_goods_name = (TextView) layout.findViewById(R.id.emart_merchant_item_tv_goods_name);
        TextView tv_goods_content = (TextView) layout.findViewById(R.id.emart_merchant_item_tv_goods_content);
        TextView tv_goods_final_price = (TextView) layout.findViewById(R.id.emart_merchant_item_tv_goods_final_price);
        TextView tv_goods_origin_price = (TextView) layout.findViewById(R.id.emart__merchant_itemtv_goods_origin_price);
        TextView tv_goods_num = (TextView) layout.findViewById(R.id.emart_merchant_item_tv_goods_num);

        //填充图片
        Glide.with(getContext()).load(item.getImageUrl()).into(iv_goods_pic);

        //填充名字
        tv_goods_name.setText(item.getName());

        //填充内容（先去掉额外的空格）
        if (!TextUtils.isEmpty(item.getDesc())) {
            // Reached only for a non-empty description. A null or empty one leaves the view with
            // whatever text the layout defines.
            tv_goods_content.setText(item.getDesc().trim());
        }

        //填充最终价格
        tv_goods_final_price.setText(String.format(getResources().getString(R.string.emart_mine_order_goods_price), item.getPrice()));

        //填充原价
        tv_goods_origin_price.setText(String.format(getResources().getString(R.string.emart_mine_order_goods_price), item.getOrigPrice()));
        // setFlags overwrites the whole flag set, so the original-price paint keeps only the
        // strike-through flag.
        tv_goods_origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        //填充数量
        tv_goods_num.setText(String.format(getResources().getString(R.string.emart_mine_order_goods_num), item.getProNum()));

        return layout;
    }

    /**
     * 填充数据
     */
    public void setOrderProDtos(List<OrderProDto> items) {
        // Existing rows are removed first, so each call replaces the list instead of appending.
        // Null or empty input leaves the container empty.
        removeAllViews();
        if (items != null && items.size() > 0) {

            for (int i = 0; i < items.size(); i++) {
                OrderProDto item = items.get(i);
                AutoScaleLinearLayout autoScaleLinearLayout = initItem(item);
                addView(autoScaleLinearLayout);
            }

        }
    }
}
