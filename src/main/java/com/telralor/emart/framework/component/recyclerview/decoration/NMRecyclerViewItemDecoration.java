/*
 * Spaces RecyclerView items by setting per-item offsets from a single gap value split into halves.
 * Vertical mode leaves the first item's top flush, horizontal mode pads left and right, and any
 * other direction value pads all four sides. Drawing falls through to the default behaviour.
 */
package com.telralor.emart.framework.component.recyclerview.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 自定义的列表条目分隔符实现类
 *
 */

public class NMRecyclerViewItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    /**
     * Stays vertical when the single-argument constructor is used.
     */
    private int direction = DIRECTION_VERTICAL;

    public static final int DIRECTION_VERTICAL = 0;

    private final static int DIRECTION_HORIZON = 1;

    public NMRecyclerViewItemDecoration(int space) {
        this.space = space;
    }

    public NMRecyclerViewItemDecoration(Context context, int dimenId, int direction) {
        // The dimension is resolved to pixels and truncated, so 9.6px becomes 9. An odd space then
        // loses a pixel when halved: 9 gives half-gaps of 4.
        this.space = (int) context.getResources().getDimension(dimenId);
        this.direction = direction;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // This can be RecyclerView.NO_POSITION (-1) for a view being removed; that view is then
        // treated like any non-first item.
        int position = parent.getChildAdapterPosition(view);
        if (direction == DIRECTION_VERTICAL) {
            // Skipping the top of position 0 keeps the list start flush. Each later item's top
            // half plus the previous item's bottom half make one full space between neighbours.
            if (position != 0) {
                outRect.top = space / 2;
            }
            outRect.bottom = space / 2;
        } else if(direction == DIRECTION_HORIZON){
            // Every item gets a half-gap on both sides, so neighbours sit a full space apart and
            // each end keeps a half-gap.
            outRect.left = space / 2;
            outRect.right = space / 2;
        }else {
            outRect.top = space / 2;
            outRect.left = space / 2;
            outRect.right = space / 2;
            outRect.bottom = space / 2;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }
}
