/*
 * Abstract action bar base that holds the shared title, back, confirm, text, system bar, divider
 * and cart views as fields, and has every constructor call initView so a subclass can inflate its
 * layout and fill those fields before any other method runs.
 */
package com.telralor.emart.framework.component.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class NMBaseActionBar extends LinearLayout {

    public TextView mTitleTextView, mRightText, mLeftText;

    public ImageButton mBackImageButton, mConfirmImageButton;

    public LinearLayout mSystemBar;

    public View mBottomDivide;

    protected ImageView mCartImage;

    protected TextView mCartCnt;

    protected RelativeLayout mCartLayout;


    /**
     * All three constructors delegate to LinearLayout and then call initView, so the view fields
     * are set as soon as construction returns.
     */
    public NMBaseActionBar(Context context) {
        super(context);
        initView(context);
    }

    public NMBaseActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    public NMBaseActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Runs from the superclass constructor, before a subclass's own field initializers, so any
     * field it assigns must not also carry an initializer or that value would overwrite it.
     */
    public abstract void initView(Context context);


}
