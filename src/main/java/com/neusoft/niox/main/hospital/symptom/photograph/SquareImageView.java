/*
 * ImageView that measures itself square, using its offered width for both sides, and clears its
 * image when detached.
 */
package com.neusoft.niox.main.hospital.symptom.photograph;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 拍照: <正方形imageview><br/>
 */
public class SquareImageView extends ImageView {
    
    /**
     * SquareImageView: 构造函数. <br/>
     * 
     * @param context
     */
    public SquareImageView(Context context) {
        super(context);
    }
    
    /**
     * SquareImageView: 构造函数. <br/>
     * 
     * @param context
     * @param attrs
     */
    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    protected void onDetachedFromWindow() {
        // Clears the drawable so a detached view no longer holds its image.
        setImageDrawable(null);
        super.onDetachedFromWindow();
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reads only the width size, ignoring its mode and the height spec, so a 300-pixel width
        // gives a 300 by 300 view.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width);
    }
}
