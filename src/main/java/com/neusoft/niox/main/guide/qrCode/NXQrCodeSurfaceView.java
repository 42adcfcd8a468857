/*
 * Draws an animated scan overlay on a transparent surface above the other views. It has a dark
 * mask around a centre square, a grid that grows down into the square and fades in toward its
 * lower edge, and four corner marks. surfaceCreated draws once and starts a render thread whose
 * loop alternates drawScanFrame and updateScanLine until surfaceDestroyed clears running. These
 * methods share the size, spacing and offset fields, and width and height are read lazily from the
 * measured size.
 */
package com.neusoft.niox.main.guide.qrCode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * 扫描二维码绘制surfaceView
 */
public class NXQrCodeSurfaceView extends SurfaceView implements Runnable,SurfaceHolder.Callback{

    /**
     * Rows and columns in the grid; also divides the offset and the half width into the row and
     * column gaps.
     */
    public static final int GRID_NUMBER = 30;// 渲染格网数量
    boolean running;// 是否正在运行
    SurfaceHolder holder;
    Canvas canvas;
    Thread renderThread;
    Paint gridPaint,maskPaint;
    int width, height,gridLeft,gridTop,gridBottom,gridRight,gapX,gapY ,lineStartX,lineEndY,lineEndX,lineStartY;
    /**
     * Current depth of the grid below the square's top edge, in pixels.
     */
    int scanOffset = 0;

    public NXQrCodeSurfaceView(Context context) {
        super(context);
        initView(context);
    }

    public NXQrCodeSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NXQrCodeSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /* 初始化画布 */
    private void initView(Context context) {
        holder = getHolder();
        holder.addCallback(this);
        gridPaint = new Paint();
        gridPaint.setColor(Color.rgb(197, 255, 186));
        running = true;

        maskPaint = new Paint();

        // A transparent format and top z-order let the camera preview show through everywhere
        // except where this view draws.
        holder.setFormat(PixelFormat.TRANSPARENT);
        this.setZOrderOnTop(true);
    }

    // 更新扫描线
    private void updateScanLine() {
        // The size is read once, on the first update. The first frame, drawn from surfaceCreated,
        // still sees 0 and draws everything at zero size.
        if(width == 0) {
            width = this.getMeasuredWidth();
            height = this.getMeasuredHeight();
        }
        scanOffset += 5;
        // Grows 5 px per frame and wraps at half the width, the side of the scan square. With
        // width 1080 it runs 0, 5, … 540, then 0.
        if (scanOffset > width/2) {
            scanOffset = 0;
        }
        // With offset 300 and width 1080, gapY is 10 and gapX is 18, so 30 rows of 10 px fill 300
        // px of the square.
        gapY = (int)(scanOffset * 1.0 / GRID_NUMBER);
        gapX = (int)(width * 1.0 /2 / GRID_NUMBER);
        Log.d("NXQrCodeSurfaceView","logic: gapX="+gapX+"  gapY="+gapY + " currentHeight= "+scanOffset);
    }

    @Override
    public void run() {
        try {
            while (running) {
                drawScanFrame();
                updateScanLine();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* 绘制扫描框 */
    private void drawScanFrame() {

        canvas = holder.lockCanvas();
        //1.清除整个画布
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        /* 绘制网格 */
        for (int i = 0; i <= GRID_NUMBER; i++) {

            // Every row spans the square's width, from a quarter to three quarters of the width.
            // Row i lies i·gapY below the top.
            gridLeft = (int) (width * 1.0 / 4);
            gridTop = (int) (height * 1.0 / 4) + gapY * i;
            gridRight = (int) (width * 3.0 / 4);
            gridBottom = (int) (height * 1.0 / 4) + gapY * i;
            // Alpha rises from 0 on row 0 to 80 on row 30, so the grid is faintest at the top.
            gridPaint.setAlpha((int) (i * (80.0 / GRID_NUMBER)));

            if (i == GRID_NUMBER) {// 渲染最后一行
                // The last row is a filled band gapY tall, forming the bright leading edge of the
                // scan.
                canvas.drawRect(gridLeft, gridTop, gridRight, gridBottom + gapY, gridPaint);
            } else {
                // 渲染横向格网
                canvas.drawLine(gridLeft, gridTop, gridRight, gridTop, gridPaint);
                // 渲染竖向格网
                for (int j = 0; j <= GRID_NUMBER; j++) {
                    // Vertical ticks at each gapX step join this row to the next, so 31 ticks span
                    // half the width.
                    lineStartX = gridLeft + gapX * j;
                    lineStartY = gridTop;
                    lineEndX = gridLeft + gapX * j;
                    lineEndY = gridTop + gapY;
                    canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, gridPaint);
                }
            }
        }
        //绘制掩盖颜色
        maskPaint.setColor(Color.BLACK);
        maskPaint.setAlpha(100);
        maskPaint.setStyle(Paint.Style.FILL);
        // Four strips cover left, top, right and bottom, leaving clear the square from (w/4, h/4)
        // to (3w/4, h/4 + w/2). The bottom strip starts at w/2 + h/4, so the square's height
        // equals its width.
        canvas.drawRect(0,0, width * 1 / 4, height, maskPaint);
        canvas.drawRect(width * 1 / 4,0, width , height/4, maskPaint);
        canvas.drawRect(width * 3 / 4,height * 1 / 4, width , height, maskPaint);
        canvas.drawRect(width * 1/ 4,width * 1/ 2 + height * 1/ 4, width * 3/ 4 ,height, maskPaint);

        //绘制四角
        maskPaint.setColor(Color.rgb(153, 217, 234));
        maskPaint.setAlpha(255);
        // Each corner is two bars, 20 px long and 5 px thick, drawn at the square's corners.
        canvas.drawRect(width * 1 / 4,height * 1 / 4, width * 1/ 4 + 5, height * 1 / 4 + 20, maskPaint);
        canvas.drawRect(width * 1 / 4,height * 1 / 4, width * 1/ 4 + 20, height * 1 / 4 + 5, maskPaint);
        canvas.drawRect(width * 3 / 4 - 20,height * 1 / 4, width * 3/ 4 , height * 1 / 4 + 5, maskPaint);
        canvas.drawRect(width * 3 / 4 - 5,height * 1 / 4, width * 3/ 4 , height * 1 / 4 + 20, maskPaint);
        canvas.drawRect(width * 1 / 4,width * 1/ 2 + height * 1/ 4-20, width * 1/ 4 + 5, width * 1/ 2 + height * 1/ 4, maskPaint);
        canvas.drawRect(width * 1 / 4,width * 1/ 2 + height * 1/ 4-5, width * 1/ 4 + 20, width * 1/ 2 + height * 1/ 4, maskPaint);
        canvas.drawRect(width * 3 / 4 -5,width * 1/ 2 + height * 1/ 4-20, width * 3/ 4 , width * 1/ 2 + height * 1/ 4, maskPaint);
        canvas.drawRect(width * 3 / 4 -20,width * 1/ 2 + height * 1/ 4-5, width * 3/ 4 , width * 1/ 2 + height * 1/ 4, maskPaint);

        // Posts the frame; each lockCanvas above must be matched by this call.
        holder.unlockCanvasAndPost(canvas);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        drawScanFrame();
        // Reset to true so the thread started just after keeps running after a destroy and
        // recreate.
        running = true;
        renderThread = new Thread(this);
        renderThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Ends the render loop after its current frame. Any exception while drawing also ends it,
        // printing the stack trace.
        running = false;
    }
}
