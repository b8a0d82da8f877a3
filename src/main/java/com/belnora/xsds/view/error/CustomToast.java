package com.belnora.xsds.view.error;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belnora.xsds.R;

/**
 * The one toast that ErrorUtil shares; its custom layout holds a single line of text.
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
     * The text always updates; when already showing it is not shown again, the showing one is reused.
     */
    public void makeToast(CharSequence text, int duration) {
        tv_text.setText(text);
        if (getView().getWindowVisibility() != View.VISIBLE) {
            setDuration(duration);
            show();
        }
    }
}
