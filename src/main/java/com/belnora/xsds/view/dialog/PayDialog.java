/*
 * Asks for a top-up amount, checks it, posts it as an int in a PrintMoneyEvent on the default
 * EventBus and then closes. The cancel button only closes.
 */
package com.belnora.xsds.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.belnora.xsds.R;
import com.belnora.xsds.event.PrintMoneyEvent;
import com.belnora.xsds.utils.CommonUtil;
import com.belnora.xsds.view.error.ErrorUtil;

import org.greenrobot.eventbus.EventBus;

public class PayDialog extends Dialog implements View.OnClickListener {
    public PayDialog(Context context) {
        this(context, R.style.photoDialog);
        // context is set only by this constructor and is used for the toasts in onClick.
        this.context = context;
    }

    public PayDialog(Context context, int theme) {
        super(context, theme);
    }

    protected PayDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay);

        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        // This is six sevenths of the screen width in integer math, for example 1080 * 6 / 7 = 925
        // px.
        lp.width = (CommonUtil.getWidthPx(getContext())) * 6 / 7;
        win.setAttributes(lp);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        et_money= (EditText) findViewById(R.id.et_money);
        bt_sure= (Button) findViewById(R.id.bt_sure);
        bt_cancel= (Button) findViewById(R.id.bt_cancel);
        bt_sure.setOnClickListener(this);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    PayDialog.this.dismiss();
            }
        });
    }


    EditText et_money;//充值数
    Button bt_sure,bt_cancel;//确定和取消按钮
    private Context context;

    @Override
    public void onClick(View v) {
        // Only bt_sure is routed to this listener, because cancel has its own.
        switch (v.getId()) {
            case  R.id.bt_sure:
                // An empty field shows a toast and keeps the dialog open.
                if (TextUtils.isEmpty(et_money.getText().toString())){
                    ErrorUtil.makeToast(context,"充值数不能为空");
                    return;
                }
                // Amounts below 8 are rejected the same way. An entry of "5" keeps the dialog open
                // with a toast, while "10" posts PrintMoneyEvent(10) and closes it.
                if (Integer.parseInt(et_money.getText().toString())<8){
                    ErrorUtil.makeToast(context,"充值数最少为8");
                    return;
                }else{
                    EventBus.getDefault().post(new PrintMoneyEvent(Integer.parseInt(et_money.getText().toString())));
                    PayDialog.this.dismiss();
                }
                break;
        }
    }

}
