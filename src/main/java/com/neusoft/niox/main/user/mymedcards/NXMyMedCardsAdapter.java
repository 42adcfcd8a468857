/*
 * Backs a list of a user's hospital cards. cardType chooses the source: 1 uses medCardList, 2 uses
 * inpatientCardList, and any other value gives an empty list. getView reuses rows through a
 * ViewHolder kept in each row's tag and fills in the hospital name and card text. It then hands
 * logo loading to loadImage, which fetches the logo asynchronously with the shared BitmapUtils and
 * draws it rounded. loadImage also sets a scroll listener on the owning ListView so that loading
 * pauses while the user scrolls.
 */
package com.neusoft.niox.main.user.mymedcards;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.utils.NXBitmapUtils;
import com.telralor.api1.tf.resp.InpatientCardDto;
import com.telralor.api1.tf.resp.MedCardDto;

import java.util.List;

/**
 * 我的就诊卡界面Adapter
 * 
 */
public class NXMyMedCardsAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<MedCardDto> medCardList; // 就诊卡列表
    private List<InpatientCardDto> inpatientCardList; // 住院卡列表
    /**
     * One loader per adapter, shared by every loadImage call and by the PauseOnScrollListener, so
     * pausing on scroll acts on the same loader that issues the requests.
     */
    private BitmapUtils bitmapUtils;
    /**
     * Kept only so that loadImage can attach the pause-on-scroll listener; the adapter reads
     * nothing else from it.
     */
    private ListView listView;
    /**
     * Selects the driving list: 1 for medical cards, 2 for inpatient cards; any other value makes
     * getCount return 0.
     */
    private int cardType;

    /**
     * Caches the four child views of a bind_med_card_item row; ViewUtils.inject fills these fields
     * from their ViewInject ids once, when the row is first inflated.
     */
    public class ViewHolder { // 列表项Holder
        @ViewInject(R.id.iv_hosp_logo)
        ImageView hospLogoView; // 医院Logo
        @ViewInject(R.id.tv_hosp_name)
        TextView hospNameView; // 医院名称
        @ViewInject(R.id.tv_mark_no)
        TextView markNoView; // 身份证/护照号
        @ViewInject(R.id.tv_card_no)
        TextView cardNoView; // 就诊卡卡号
    }

    public NXMyMedCardsAdapter(Context context, List<MedCardDto> medcards, List<InpatientCardDto> inpatientCards,
            ListView listView, int cardType) {
        super();
        this.context = context;
        this.medCardList = medcards;
        this.inpatientCardList = inpatientCards;
        this.layoutInflater = LayoutInflater.from(context);
        this.bitmapUtils = new BitmapUtils(context);
        this.listView = listView;
        this.cardType = cardType;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be built before data arrives; for
        // example, cardType 2 with inpatientCards null gives 0 rows.
        if (1 == cardType) {
            return medCardList != null ? medCardList.size() : 0;
        }
        else if (2 == cardType) {
            return inpatientCardList != null ? inpatientCardList.size() : 0;
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the DTO from the active list; for a cardType other than 1 or 2 it returns the
        // boxed Integer 0 rather than a card.
        if (1 == cardType) {
            return medCardList.get(position);
        }
        else if (2 == cardType) {
            return inpatientCardList.get(position);
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates and injects only when no recycled row is offered; a recycled row already
        // carries the holder set in its tag below, so injection is not repeated.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.bind_med_card_item, null);
            ViewUtils.inject(holder, convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (1 == cardType) { // 就诊卡
            // A null list or a null entry returns the row without binding, so a recycled row keeps
            // whatever it showed before.
            if (medCardList == null || medCardList.get(position) == null) {
                return convertView;
            }
            // 医院Logo
            if (!TextUtils.isEmpty(medCardList.get(position).getHospLogo())) {
                loadImage(position, holder.hospLogoView);
            } else {
                // Clearing the image matters for recycled rows, which would otherwise keep another
                // hospital's logo.
                holder.hospLogoView.setImageDrawable(null);
            }
            // 医院名称
            if (!TextUtils.isEmpty(medCardList.get(position).getHospName())) {
                holder.hospNameView.setText(medCardList.get(position).getHospName());
            }
            // 显示身份证/护照号和备注名
            if (!TextUtils.isEmpty(medCardList.get(position).getMarkNo())) {
                // Joins the document type name and the number with a full-width colon; for
                // example, type "ID" and number "123" give "ID：123". An empty number blanks the
                // text.
                holder.markNoView.setText(medCardList.get(position).getMarkTypeName() + "：" + medCardList.get(position).getMarkNo());
            }
            else {
                holder.markNoView.setText("");
            }
            // 就诊卡卡号
            if (!TextUtils.isEmpty(medCardList.get(position).getCardNo())) {
                // Puts the card_no string resource in front of the number; an empty number blanks
                // the field so that a recycled row shows no stale number.
                holder.cardNoView.setText(context.getResources().getString(R.string.card_no) + medCardList.get(position).getCardNo());
            }
            else {
                holder.cardNoView.setText("");
            }
        }
        else if (2 == cardType) { // 住院卡
            // Same guard as in the medical-card branch; a null list or null entry returns the row
            // unbound.
            if (inpatientCardList == null || inpatientCardList.get(position) == null) {
                return convertView;
            }
            if (!TextUtils.isEmpty(inpatientCardList.get(position).getHospLogo())) {
                loadImage(position, holder.hospLogoView);
            } else {
                holder.hospLogoView.setImageDrawable(null);
            }
            if (!TextUtils.isEmpty(inpatientCardList.get(position).getHospName())) {
                holder.hospNameView.setText(inpatientCardList.get(position).getHospName());
            }
            // Inpatient rows show the inpatient number in cardNoView after the inhospital_number
            // label; markNoView is not set in this branch.
            if (!TextUtils.isEmpty(inpatientCardList.get(position).getInpatientNo())) {
                String inhospitalNumber = context.getResources().getString(R.string.inhospital_number);
                holder.cardNoView.setText(inhospitalNumber + inpatientCardList.get(position).getInpatientNo());
            }
            else {
                holder.cardNoView.setText("");
            }
        }
        return convertView;
    }

    /**
     * 异步加载医院Logo
     * 
     * @param position
     * @param imgView
     */
    public void loadImage(int position, ImageView imgView) {
        // Checks the logo again because this method is public and can be called without getView's
        // check; an empty logo returns before any load starts.
        if (1 == cardType) { // 就诊卡
            if (TextUtils.isEmpty(medCardList.get(position).getHospLogo())) {
                return;
            }
            // The logo value with ".png" appended is the URI, so a logo value X loads X.png. On
            // success the bitmap is passed through NXBitmapUtils.toRoundBitmap before display; on
            // failure the view is left as it was.
            bitmapUtils.display(imgView, medCardList.get(position).getHospLogo() + ".png", new BitmapLoadCallBack<ImageView>() {

                @Override
                public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
                    container.setImageBitmap(NXBitmapUtils.toRoundBitmap(bitmap));
                }

                @Override
                public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
                    // do nothing
                }
            });
            // Set again on every load, replacing the previous listener; with the arguments true
            // and false, loading pauses during touch scrolling but continues during a fling.
            listView.setOnScrollListener(new PauseOnScrollListener(bitmapUtils, true, false));
        }
        else if (2 == cardType) { // 住院卡
            if (TextUtils.isEmpty(inpatientCardList.get(position).getHospLogo())) {
                return;
            }
            bitmapUtils.display(imgView, inpatientCardList.get(position).getHospLogo() + ".png", new BitmapLoadCallBack<ImageView>() {

                @Override
                public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
                    container.setImageBitmap(NXBitmapUtils.toRoundBitmap(bitmap));
                }

                @Override
                public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
                    // do nothing
                }
            });
            // Same listener as in the medical-card branch, set for inpatient cards.
            listView.setOnScrollListener(new PauseOnScrollListener(bitmapUtils, true, false));
        }
    }
}
