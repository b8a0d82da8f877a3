/*
 * Shows a fixed-width, non-cancellable prompt whose views are inflated in the constructor, so
 * callers can set texts, hide cancel and attach button listeners right after creating it. During a
 * download the caller feeds progress to setLoading, which turns the confirm button into a disabled
 * percentage label, locks both buttons and closes the dialog once progress reaches 99.
 */
package com.belnora.xsds.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.belnora.xsds.R;
import com.belnora.xsds.utils.CommonUtil;

public class UpdateDialog extends Dialog {
    private TextView dialog_title,dialog_text;
    Button dialog_btn_makesure, dialog_btn_cancel;

    public UpdateDialog(Context context) {
        this(context, R.style.dialog_fullscreen);
    }

    public UpdateDialog(Context context, int theme) {
        super(context, theme);
        // Content is set here rather than in onCreate, so the findViewById calls below and every
        // setter work before show().
        this.setContentView(R.layout.dialog_update);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //控制宽度ｗ
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Integer math multiplies first: a 1080 px wide screen gives 1080 * 7 / 9 = 840 px.
        lp.width = CommonUtil.getWidthPx(getContext()) * 7 / 9;
        dialogWindow.setAttributes(lp);

        // Since neither back nor outside taps close it, the two buttons and setLoading are the
        // ways it goes away.
        this.setCancelable(false);//返回键无效
        this.setCanceledOnTouchOutside(false);//屏幕无效

        dialog_btn_makesure = (Button) findViewById(R.id.dialog_btn_makesure);
        dialog_btn_cancel = (Button) findViewById(R.id.dialog_btn_cancel);
        dialog_title = (TextView) findViewById(R.id.dialog_title);
        dialog_text = (TextView) findViewById(R.id.dialog_text);
    }

    public void setButtonBlue(final View.OnClickListener onClickListener) {
        dialog_btn_makesure.setOnClickListener(onClickListener);
    }

    public void setButtonCanel(final View.OnClickListener onClickListener) {
        dialog_btn_cancel.setOnClickListener(onClickListener);
    }

    /**
     * 设置为正在下载，以百分比显示
     *
     * @param progress 进度
     */
    public void setLoading(long progress) {
        // Example: progress 42 shows the label with "42%" at its end.
        dialog_btn_makesure.setText("已下载"+progress+"%");
        dialog_btn_makesure.setBackgroundResource(R.color.silver);
        // Both buttons stay disabled for the rest of the dialog's life; nothing in this class
        // enables them again.
        dialog_btn_makesure.setClickable(false);
        dialog_btn_makesure.setEnabled(false);
        dialog_btn_cancel.setClickable(false);
        dialog_btn_cancel.setEnabled(false);

        // Closes from 99 on, so a progress sequence that skips 99 (98 -> 100) closes it too.
        if (progress >= 99L){
            dismiss();
        }
    }
    /**
     * Overloads Dialog.setTitle for String arguments and fills the body text view, not the top
     * title.
     */
    public void setTitle(String title){
        dialog_text.setText(title);
    }
    /**
     * This is the setter that fills the top title view.
     */
    public void setTopTitle(String title){
        dialog_title.setText(title);
    }
    public void setCancelGone(){
        // GONE also removes the button's space from the layout.
        dialog_btn_cancel.setVisibility(View.GONE);
    }
}
