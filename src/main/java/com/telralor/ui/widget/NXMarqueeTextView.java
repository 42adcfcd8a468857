/*
 * Shows its text on one line and lets it scroll once as a marquee. A TextView runs a marquee only
 * while it is selected, so the view starts unselected and each long press flips the selection,
 * starting or stopping the scroll.
 */
package com.telralor.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class NXMarqueeTextView extends TextView implements View.OnLongClickListener {

    public NXMarqueeTextView(Context context) {
        super(context);
        initMarquee();
    }

    public NXMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMarquee();
    }

    public NXMarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initMarquee();
    }

    private void initMarquee() {
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(1);
        setSelected(false);
        setOnLongClickListener(this);
    }


    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press, so no click follows it.
        setSelected(!isSelected());
        return true;
    }
}
