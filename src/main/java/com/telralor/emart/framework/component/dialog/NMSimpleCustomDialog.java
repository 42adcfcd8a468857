/*
 * Dialog with a message and two text buttons, built from a simple layout in the constructor.
 * Clicks on either button are forwarded to an optional listener. The setters change the message or
 * button labels only when the target view is visible. Neither click handler dismisses the dialog,
 * so the listener has to do that itself.
 */
package com.telralor.emart.framework.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telralor.emart.R;

/**
 * 简单自定义Dialog类，可设置传递消息，自定义正负按钮事件
 *
 */
public class NMSimpleCustomDialog extends Dialog {
    /**
     * Bound once in createContentView and reused by the text setters.
     */
    private TextView tvDialogMsg, tvPositive, tvNegative;
    private DialogButtonClickedListener listener;

    /**
     * Callback for the two buttons; each method is invoked once per click on its matching button.
     */
    public interface DialogButtonClickedListener {
        void onNegativeButtonClicked();

        void onPositiveButtonClicked();
    }

    public NMSimpleCustomDialog(Context context) {
        // The content view is created and set during construction, so the setters can be used
        // right after new and before show.
        super(context, R.style.DialogNoTitle);
        setContentView(createContentView(context));
    }

    /**
     * 创建Dialog内容View
     *
     * @param context
     * @return Dialog内容View
     */
    private View createContentView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.item_dialog_simple, null);
        // The message and button views are kept in fields so that setters called later can change
        // their text.
        tvDialogMsg = (TextView) contentView.findViewById(R.id.tv_dialog_msg);
        tvNegative = (TextView) contentView.findViewById(R.id.tv_negative);
        tvPositive = (TextView) contentView.findViewById(R.id.tv_positive);

        // 设置按钮点击事件
        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time rather than when the handler is attached, so
                // one set after construction still receives clicks; with none set, a click does
                // nothing.
                if (listener != null) {
                    listener.onNegativeButtonClicked();
                }
            }
        });

        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPositiveButtonClicked();
                }
            }
        });
        return contentView;
    }

    /**
     * 设置弹出信息
     *
     * @param text 弹出信息
     */
    public void setDialogMsg(String text) {
        // A message view hidden by the layout or by other code silently ignores new text.
        if (tvDialogMsg != null && tvDialogMsg.getVisibility() == View.VISIBLE) {
            tvDialogMsg.setText(text);
        }
    }

    /**
     * 设置负按钮文字
     *
     * @param text 按钮文字
     */
    public void setNegativeText(String text) {
        // Same visibility rule as the message: the label changes only while the negative button is
        // visible.
        if (tvNegative != null && tvNegative.getVisibility() == View.VISIBLE) {
            tvNegative.setText(text);
        }
    }

    /**
     * 设置按钮点击事件
     */
    public void setOnButtonClickedListener(
            DialogButtonClickedListener listener) {
        // Replaces any previous listener; passing null turns both button callbacks off.
        this.listener = listener;
    }

    /**
     * 设置正按钮文字
     *
     * @param text 按钮文字
     */
    public void setPositiveText(String text) {
        // The label is changed only when the positive button is visible; otherwise the call has no
        // effect.
        if (tvPositive != null && tvPositive.getVisibility() == View.VISIBLE) {
            tvPositive.setText(text);
        }
    }

}
