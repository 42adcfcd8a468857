/*
 * Concrete action bar that inflates the default action bar layout into itself, binds the inherited
 * view fields to the layout's ids and then shows or hides those views on request. It starts white
 * and full width with the system bar hidden. The cart badge is seeded from the count held in
 * NMCache, and updateCartNum keeps the badge current afterwards.
 */
package com.telralor.emart.framework.component.actionbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telralor.emart.R;
import com.telralor.emart.framework.configure.NMCache;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

public class NMCommonActionBar extends NMBaseActionBar {
    private AutoScaleRelativeLayout backgroundRelativeLayout;

    public NMCommonActionBar(Context context) {
        super(context);
    }

    public NMCommonActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NMCommonActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Exposes the auto-scaling background container bound in initView so callers can restyle it
     * directly.
     */
    public AutoScaleRelativeLayout getBackgroundRelativeLayout() {
        return backgroundRelativeLayout;
    }

    public void hideCart() {
        mCartLayout.setVisibility(GONE);
    }

    public void hideDivide() {
        mBottomDivide.setVisibility(GONE);
    }

    public void hideTitle() {
        mTitleTextView.setVisibility(GONE);
    }

    @Override
    public void initView(Context context) {
        // Inflating with this as the root attaches the layout's views as children, which is why
        // the findViewById calls below can find them on this view.
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.layout_default_actionbar, this);
        mTitleTextView = (TextView) findViewById(R.id.action_bar_title);
        mBackImageButton = (ImageButton) this.findViewById(R.id.action_bar_back_image);
        mConfirmImageButton = (ImageButton) this.findViewById(R.id.action_bar_next_image);
        mLeftText = (TextView) this.findViewById(R.id.tv_action_bar_left);
        mRightText = (TextView) this.findViewById(R.id.tv_action_bar_right);
        mSystemBar = (LinearLayout) this.findViewById(R.id.system_bar);
        mBottomDivide = this.findViewById(R.id.action_bar_divide);
        mCartImage = (ImageView) this.findViewById(R.id.action_bar_cart_image);
        mCartLayout = (RelativeLayout) this.findViewById(R.id.action_bar_cart_container);
        mCartCnt = (TextView) this.findViewById(R.id.action_bar_cart_num);
        // Every field lookup here must match an id in the inflated layout, otherwise the field
        // stays null and the show and hide methods would throw when called.
        backgroundRelativeLayout = (AutoScaleRelativeLayout) findViewById(R.id.emart_action_bar_background);
        LinearLayout.LayoutParams params;
        // The system bar view is hidden by default; nothing else in this class shows it again.
        mSystemBar.setVisibility(GONE);
        setBackgroundColor(Color.WHITE);
        // Replaces any layout params from XML with full width and content height, so the bar
        // always spans its parent.
        params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
    }

    /**
     * Making the button visible here means callers only need to set an image to show it, and the
     * returned button lets them attach a click listener.
     */
    public ImageButton setBackImageResource(int id) {
        mBackImageButton.setImageResource(id);
        mBackImageButton.setVisibility(View.VISIBLE);
        return mBackImageButton;
    }

    /**
     * The badge is synced with the cached cart count whenever the cart is shown, so a cart shown
     * later still displays the current number.
     */
    public RelativeLayout setCartImageSrc(int id) {
        mCartLayout.setVisibility(VISIBLE);
        updateCartNum(NMCache.getInstance().getCartNumCache());
        mCartImage.setImageResource(id);
        return mCartLayout;
    }

    /**
     * 设置actionBar下一步按钮显示图片
     */
    public ImageButton setNextImageResource(int id) {
        mConfirmImageButton.setImageResource(id);
        mConfirmImageButton.setVisibility(View.VISIBLE);
        return mConfirmImageButton;
    }

    public void setTitle(String title) {
        mTitleTextView.setVisibility(View.VISIBLE);
        mTitleTextView.setText(title);
    }

    public void showDivide() {
        mBottomDivide.setVisibility(VISIBLE);
    }

    /**
     * Clears the white background and hides the divider so the content behind shows through;
     * showDivide can restore the divider afterwards.
     */
    public void transparent() {
        setBackgroundColor(Color.TRANSPARENT);
        hideDivide();
    }

    /**
     * A count of 0 hides the badge entirely, while any other value, including a negative one, is
     * shown as text; for example 3 shows "3".
     */
    public void updateCartNum(int num) {
        if (num == 0) {
            mCartCnt.setVisibility(GONE);
        } else {
            mCartCnt.setVisibility(VISIBLE);
            mCartCnt.setText(String.valueOf(num));
        }
    }
}
