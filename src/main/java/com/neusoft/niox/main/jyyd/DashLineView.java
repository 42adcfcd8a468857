/*
 * Custom view that draws one dashed line, along its top edge when horizontal or its left edge when
 * vertical. All three constructors read the color and orientation from the dashedline styleable
 * and prepare a stroke paint and a path, which onDraw then uses on each draw.
 */
package com.neusoft.niox.main.jyyd;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.neusoft.niox.R;

public class DashLineView extends View {

    private static final int DEFAULT_COLOR = 0xff000000; //默认颜色
    public static final int HORIZONTAL = 0; //水平
    public static final int VERTICAL = 1; //垂直
    private Paint paint = null;  //画笔
    private Path path = null;  //路径
    private PathEffect pathEffect = null; //画笔效果
    private int lineColor; //线条颜色
    private int orientation; //线条方向，默认为水平

    //构造方法
    public DashLineView(Context context) {
        // No XML attributes here, so the styleable defaults are used for color and orientation.
        super(context, null);
        setCustomAttributes(null);
    }

    //构造方法
    public DashLineView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setCustomAttributes(attrs);
    }

    //构造方法
    public DashLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomAttributes(attrs);
    }

    //设置自定义属性
    private void setCustomAttributes(AttributeSet attrs) {
        // Index 0 of the styleable is read as the color and index 1 as the orientation. recycle at
        // the end releases the TypedArray once both values are read.
        TypedArray mTypedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.dashedline);
        lineColor = mTypedArray.getColor(0, DEFAULT_COLOR);
        orientation = mTypedArray.getInt(1, HORIZONTAL);
        //创建Paint对象
        paint = new Paint();
        path = new Path();
        //画笔风格
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(lineColor);
        paint.setAntiAlias(true);
        mTypedArray.recycle();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path runs from the origin to the full height when VERTICAL and to the full width
        // otherwise, so any orientation value other than 1 draws horizontally.
        path.moveTo(0, 0);
        if (orientation == VERTICAL) { //垂直的
            path.lineTo(0, getHeight());
        } else { //水平的
            path.lineTo(getWidth(), 0);
        }
        // Intervals of 5 on and 5 off give even 5-pixel dashes and gaps, and a phase of 1 shifts
        // the start of the pattern by one pixel.
        pathEffect = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
        paint.setPathEffect(pathEffect);
        canvas.drawPath(path, paint);
    }
}
