/*
 * Shows an alert with an image, a title, a message and one button whose click listener the caller
 * supplies; the views exist only after onCreate.
 */
package com.belnora.xsds.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnora.xsds.R;

public class MyAlertDialog extends Dialog {
    public MyAlertDialog(Context context) {
        this(context, R.style.shareDialog);
    }

    public MyAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    protected MyAlertDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_alert_dialog);
        top_image = (ImageView) findViewById(R.id.top_image);
        title = (TextView) findViewById(R.id.title);
        message = (TextView) findViewById(R.id.message);
        dialog_btn_cancel = (Button) findViewById(R.id.dialog_btn_cancel);
        // The listener is read once here, so setMakeSureClickListener must be called before the
        // dialog is first shown. Nothing here dismisses the dialog, so that is left to the
        // supplied listener.
        dialog_btn_cancel.setOnClickListener(btnOnClickListener);
        setCancelable(true);
        // The back key closes the dialog, but a tap outside it does not.
        setCanceledOnTouchOutside(false);
    }

    private TextView title;
    private Button dialog_btn_cancel;
    private TextView message;
    private ImageView top_image;

    View.OnClickListener btnOnClickListener;

    /**
     * 设置标题
     *
     * @param titleStr
     */
    public void setTitle(String titleStr) {
        // A null title leaves the current text in place. This String overload, like the other
        // setters, needs onCreate to have run.
        if (titleStr != null) {
            title.setText(titleStr);
        }
    }

    /**
     * 设置信息内容
     *
     * @param messageStr
     */
    public void setMessage(String messageStr) {
        if (messageStr != null) {
            message.setText(messageStr);
        }
    }

    public void setTopImage(int resId) {
        top_image.setImageResource(resId);
    }

    /**
     * 设置确定按钮的事件
     *
     * @param onclickListener
     */
    public void setMakeSureClickListener(View.OnClickListener onclickListener) {
        this.btnOnClickListener = onclickListener;
    }


}
