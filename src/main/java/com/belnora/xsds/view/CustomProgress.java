/*
 * Dialog with a spinner layout and an optional message line, built and configured by the static
 * getProgress.
 */
package com.belnora.xsds.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belnora.xsds.R;

/**
 * 转圈的进度框，下面一行提示文字（为空时不显示）。getProgress 只创建，show() 由调用方决定。
 */
public class CustomProgress extends Dialog {

    public CustomProgress(Context context, int theme) {
        super(context, theme);
    }

    public void setMessage(CharSequence message) {
        // findViewById looks in the content view, so setMessage works only after setContentView,
        // which getProgress does first.
        TextView tv_message = (TextView) findViewById(R.id.tv_message);
        tv_message.setText(message);
        // An empty or null message hides the line instead of leaving a blank gap.
        tv_message.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    public static CustomProgress getProgress(Context context, CharSequence message, boolean cancelable,
                                             OnCancelListener cancelListener) {
        CustomProgress dialog = new CustomProgress(context, R.style.dialog_fullscreen);
        dialog.setContentView(R.layout.view_custom_progress);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        // Touching outside never cancels the dialog. The cancelable flag governs only the back
        // key.
        dialog.setCanceledOnTouchOutside(false);
        // The listener runs when the dialog is cancelled, which here can only be through the back
        // key when cancelable is true.
        dialog.setOnCancelListener(cancelListener);
        return dialog;
    }
}
