/*
 * Extends RecyclerView so that, when a scroll comes to rest and the list cannot scroll further
 * down, it calls onBottom on the adapter, provided that adapter is an RA. setAdapter records such
 * an adapter, and onScrollStateChanged uses it.
 */
package com.neusoft.niox.main.pay.history;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class NRecycleView extends RecyclerView
{

    /**
     * Set only in setAdapter. Setting a non-RA adapter afterwards leaves the previous RA reference
     * in place.
     */
    private RA loadMoreAdapter;

    public NRecycleView(Context context)
    {
        super(context,null);
    }

    public NRecycleView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs,0);
    }

    public NRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 当RecyclerView已经滑动到顶部或底部时，这个回调函数将执行
     */
    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY)
    {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    /**
     * 当位移发生变化时，回调函数将执行
     *
     * @param l    当前的水平位移
     * @param t    当前的垂直位移
     * @param oldl 改变前的水平位移
     * @param oldt 改变前的垂直位移
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * 滑动停止且已到底部时通知适配器
     */
    @Override
    public void onScrollStateChanged(int state)
    {
        super.onScrollStateChanged(state);
        // State 0 is the idle state, and canScrollVertically(1) is false at the bottom, so
        // onBottom fires once per scroll that settles at the end.
        if (state == 0 && !canScrollVertically(1))
        {
            if (loadMoreAdapter != null)
                loadMoreAdapter.onBottom();
        }
    }

    @Override
    public void setAdapter(Adapter adapter)
    {
        super.setAdapter(adapter);
        if (adapter instanceof RA)
        {
            loadMoreAdapter = (RA)adapter;
        }
    }
}
