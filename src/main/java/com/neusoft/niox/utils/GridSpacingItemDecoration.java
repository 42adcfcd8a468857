/*
 * Gives items in a RecyclerView grid equal gaps by sharing the spacing between neighbouring
 * columns, adds top spacing to the first row and bottom spacing to every item, and optionally adds
 * spacing along the outer left and right edges.
 */
package com.neusoft.niox.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int     spanCount; // 显示列数
    private int     spacing; // 各种间距
    private boolean includeEdge; // 是否包含周围边距

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);// item position
        int column = position % spanCount;// item column

        if (includeEdge) {
            // spacing - column * ((1f / spanCount) * spacing)表示左边缘距离；(column + 1) * ((1f /spanCount) * spacing)表示右边缘距离
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
        } else {
            // With the same numbers and no edge spacing, the offsets are 0/20, 10/10 and 20/0:
            // inner gaps stay 30 and the outer edges are 0.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position < spanCount){
                outRect.top = spacing ;
            }
        }
        outRect.bottom = spacing;

    }
}
