/*
 * RecyclerView that ignores the height limit its parent imposes, so it can report the full height
 * of its content.
 */
package com.neusoft.niox.main.user.familydoctor.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class InfiniteHeightRecyclerView extends RecyclerView {
    public InfiniteHeightRecyclerView(Context context) {
        super(context);
    }

    public InfiniteHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InfiniteHeightRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // MAX_VALUE >> 2 is 536870911, which still fits in the 30 size bits of a MeasureSpec. With
        // AT_MOST, the list can size itself to all its rows instead of to the parent's offered
        // height.
        heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, heightSpec);
    }

}
