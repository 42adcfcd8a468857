/*
 * Shows a row of star images, one per grid column, each inflated from the layout given by
 * starLayout and found by id iv_star. After the first layout, each star's width is the view's
 * width divided by the column count. A touch turns its x position into a fractional rating and
 * paints the leading stars full and the rest empty. setStars paints the same way from a whole
 * number, and getStars rounds the stored rating with the same threshold.
 */
package com.telralor.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.telralor.db.R;

import java.util.ArrayList;
import java.util.List;

public class NXRatingBar extends GridLayout implements View.OnTouchListener {

    /**
     * A rating counts one more star only when it is more than 0.1 past a whole number: 2.05 gives
     * ceil(1.95) = 2, while 2.2 gives ceil(2.1) = 3.
     */
    private static final float THRESHOLD = 0.1f;

    private int starViewLayoutId = 0;
    private int eStarId = 0, hStarId = 0, fStarId = 0; // empty, half, and full star icon
    private float rating;
    private int starWidth;
    private LayoutInflater inflater = null;
    private int columnCount = 0;
    private List<ImageView> stars = new ArrayList<> ();

    public NXRatingBar(Context context) {
        this(context, null);
    }

    public NXRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NXRatingBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // attrs may be null when created in code, leaving the ids at 0. Resources are read
        // without a namespace.
        if (attrs != null) {
            starViewLayoutId = attrs.getAttributeResourceValue(null, "starLayout", 0);
            eStarId = attrs.getAttributeResourceValue(null, "emptyStar", 0);
            hStarId = attrs.getAttributeResourceValue(null, "halfStar", 0);
            fStarId = attrs.getAttributeResourceValue(null, "fullStar", 0);
        }

        inflater = LayoutInflater.from (context);

        init ();
    }

    private void init () {
        setOnTouchListener (this);

        stars.clear ();
        // The count is read once, from the GridLayout attributes applied in the super constructor,
        // so later column changes add no stars.
        columnCount = getColumnCount ();
        for (int i = 0; i < columnCount; ++ i) {
            View starView = inflater.inflate (starViewLayoutId, null);
            ImageView star = (ImageView) starView.findViewById (R.id.iv_star);
            star.setBackgroundResource (eStarId);
            stars.add (star);

            addView (starView);
        }

        // Width is 0 until the view has been laid out, so the per-star width is computed in a
        // posted task.
        post (new Runnable () {
            @Override
            public void run() {
                if (columnCount > 0)
                    starWidth = getWidth () / columnCount;
            }
        });
    }

    public int getStars () {
        // Example: with rating 4.7 and 5 columns, ceil(4.6) = 5. A rating of 9 also gives 5 after
        // clamping, and a negative rating gives 0.
        int star = (int) Math.ceil (rating - THRESHOLD);
        if (star < 0)
            star = 0;
        else if (star > columnCount)
            star = columnCount;

        return star;
    }

    public float getRating () {
        return rating;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            rating = event.getX () / starWidth;
            // Example: width 500 with 5 columns gives starWidth 100, so a touch at x = 230 sets
            // rating 2.3 and paints ceil(2.2) = 3 full stars.
            int i = 0, stars = (int) Math.ceil (rating - THRESHOLD);
            for (; i < stars; ++ i)
                this.stars.get (i).setBackgroundResource (fStarId);

            for (; i < columnCount; ++ i)
                this.stars.get (i).setBackgroundResource (eStarId);
        } catch (Exception e) {}

        // Every touch event is consumed, including moves, so dragging keeps repainting the stars.
        return true;
    }

    public void setRating (float rating) {
        // Only the value is stored; the star images do not change.
        this.rating = rating;
    }

    public void setStars (int stars) {
        setRating (stars);
        int i = 0;
        for (; i < stars; ++ i)
            this.stars.get (i).setBackgroundResource (fStarId);

        for (; i < columnCount; ++ i)
            this.stars.get (i).setBackgroundResource (eStarId);
    }

}
