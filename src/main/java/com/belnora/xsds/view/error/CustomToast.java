package com.belnora.xsds.view.error;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belnora.xsds.R;

/**
 * ErrorUtil 共用的那一个提示 Toast，自定义布局只有一行文字。
 */
public class CustomToast extends Toast {

    TextView tv_text;

    public CustomToast(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_custom_toast, null);
        tv_text = (TextView) view.findViewById(R.id.view_toast_textview);
        setView(view);
    }

    /**
     * 文字总会更新；已经显示着时不再 show，直接沿用正在显示的这个。
     */
    public void makeToast(CharSequence text, int duration) {
        tv_text.setText(text);
        if (getView().getWindowVisibility() != View.VISIBLE) {
            setDuration(duration);
            show();
        }
    }
}
