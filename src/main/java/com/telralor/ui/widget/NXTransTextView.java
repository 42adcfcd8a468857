package com.telralor.ui.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * This is the {@link android.widget.TextView} which can display the corresponding content in a ONE LINE,
 * the display way somewhat like HorizontalScrollView.
 * It uses the {@link android.animation.ObjectAnimator} to animate the translation between
 * 0 and (viewWidth - contentWidth), and it takes advantage of Long Click to fire this translation and
 * translates just once for convenience.
 */
public class NXTransTextView extends TextView implements View.OnLongClickListener,
        Animator.AnimatorListener {
    private int speed;
    /**
     * True while an animation runs, and used to ignore long clicks during it.
     */
    private boolean translating;
    private boolean translated; // to indicate translating left or right

    public NXTransTextView(Context context) {
        super (context);
        init ();
    }

    public NXTransTextView(Context context, AttributeSet attrs) {
        super (context, attrs);
        init ();
    }

    public NXTransTextView(Context context, AttributeSet attrs, int defStyle) {
        super (context, attrs, defStyle);
        init ();
    }

    private void init () {
        translating = false;
        translated = false;
        // speed stays -1 until setSpeed is called, which makes the duration below negative and
        // leads to an exception.
        speed = -1;
        setSingleLine ();
        setOnLongClickListener (this);
        post (new Runnable () {
            @Override
            public void run() {
                ViewGroup parent = (ViewGroup) getParent ();
                if (parent == null) return;

                // The parent's width is taken as the visible window, so the parent must hold only
                // this view.
                if (1 != parent.getChildCount ()) {
                    throw new IllegalStateException ("This View Should Be Included in an " +
                            "Individual View Group Which Has This as Its Only Child");
                }
            }
        });
    }

    @Override
    public boolean onLongClick(View v) {
        if (translating) return true;

        int parentWidth = ((ViewGroup) getParent ()).getWidth ();
        // Measuring with an unspecified spec gives the full single-line text width.
        measure (0, 0);
        int contentWidth = getMeasuredWidth ();
        // Text that already fits needs no scrolling.
        if (contentWidth <= parentWidth) return true;

        // set width to the real width
        ViewGroup.LayoutParams lp = getLayoutParams ();
        lp.width = contentWidth;
        setLayoutParams (lp);

        // calculate the animation time
        int time = (contentWidth - parentWidth) / speed;
        if (time < 0) throw new IllegalStateException ("The Translating Speed Should Be Specified");
        // Integer division can give 0 seconds for short overflows, so the duration is raised to 1
        // second. For example, a 50 px overflow at 100 px/s gives 0, which becomes 1.
        if (time == 0) time = 1;

        // determine the translating starting and ending point
        float from = getTranslationX ();
        // The first run moves left by the overflow; a later run moves back to 0.
        float to = translated ? 0.0f : parentWidth - contentWidth;

        ObjectAnimator translator = ObjectAnimator.ofFloat (this,
                View.TRANSLATION_X, new float[]{from, to});
        translator.setDuration(time * 1000);
        translator.addListener (this);
        translator.start ();

        return true;
    }

    /**
     *
     * @param pxPerSec The speed to translate, the measuring unit is PIXEL PER SEC
     */
    public void setSpeed (int pxPerSec) {
        if (pxPerSec <= 0) throw new IllegalArgumentException ("The Speed Should Be a Positive Integer");
        speed = pxPerSec;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        translating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        translating = false;
        // A negative offset means the text now sits scrolled left, so the next long click scrolls
        // it back.
        translated = getTranslationX () < 0.0f;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
