/*
 * Shows an AlertDialog whose content is placed at absolute screen coordinates and sized
 * explicitly. The layout ID and region must be set before the dialog is first shown, because
 * onCreate reads them. The layout must contain a ViewGroup with id absolute_dialog_layout, and
 * that view receives the stored width and height. setPosition instead writes straight to the
 * window attributes, so it takes effect at once.
 */
package com.neusoft.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.neusoft.healthcarebao.R;

public class AbsoluteDialog extends AlertDialog {
    private int xPos = 0;
    private int yPos = 0;

    private int width = 0;
    private int height = 0;

    private int layoutResID = 0;

    private ViewGroup layout = null;

    protected Window window = null;

    private ICallBack cb = null;

    /**
     * Invoked at the end of onCreate with the already-sized container, so callers can bind its
     * children.
     */
    public interface ICallBack {
        public void onViewCreate(View layout);
    }

    public AbsoluteDialog(Context context) {
        this(context, R.style.AbsoluteDialogDefauleStyle);
    }

    public AbsoluteDialog(Context context, int theme) {
        super(context, theme);
        init();
    }

    public AbsoluteDialog(Context context, int theme, int layoutID) {
        super(context, theme);
        init();
        setLayoutResID(layoutID);
    }

    void init() {
        window = this.getWindow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(getLayoutResID());

        layout = (ViewGroup) this.findViewById(R.id.absolute_dialog_layout);
        // Width and height pass through unchanged, so MATCH_PARENT (-1) and WRAP_CONTENT (-2) also
        // work; the default 0 gives an exact zero size.
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        layoutParams.width = getWidth();
        layoutParams.height = getHeight();
        layout.setLayoutParams(layoutParams);

        // LEFT|TOP gravity makes the window's x and y offsets measured from the screen's top-left
        // corner.
        window.setGravity(Gravity.LEFT | Gravity.TOP);

        if (cb != null) {
            cb.onViewCreate(layout);
        }
    }

    /**
     * Only stores the values; they are applied in onCreate.
     */
    public void setRegion(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    /**
     * Applies immediately through the window's layout attributes as well as storing the values.
     */
    public void setPosition(int xPos, int yPos) {
        setXPos(xPos);
        setYPos(yPos);

        WindowManager.LayoutParams params = window.getAttributes();
        params.x = xPos;
        params.y = yPos;
        window.setAttributes(params);
    }

    public int getXPos() {
        return xPos;
    }

    protected void setXPos(int xPos) {
        this.xPos = xPos;
    }

    public int getYPos() {
        return yPos;
    }

    protected void setYPos(int yPos) {
        this.yPos = yPos;
    }

    public int getWidth() {
        return width;
    }

    protected void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    protected void setHeight(int height) {
        this.height = height;
    }

    public int getLayoutResID() {
        return layoutResID;
    }

    public void setLayoutResID(int layoutResID) {
        this.layoutResID = layoutResID;
    }

    public void setCallBack(ICallBack cb) {
        this.cb = cb;
    }

}
