/*
 * Shows a purchase confirmation box with a deducted amount, an available amount, a buy button and
 * a cancel button. The caller supplies the buy listener and the texts. onCreate builds the views
 * and wires both buttons, and the cancel button only dismisses the dialog.
 */
package com.belnora.xsds.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.belnora.xsds.R;
import com.belnora.xsds.utils.CommonUtil;

public class BuyDialog extends Dialog {
    public BuyDialog(Context context) {
        this(context, R.style.dialog_fullscreen);
    }

    public BuyDialog(Context context, int theme) {
        super(context, theme);
    }

    protected BuyDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buy);

        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        // Multiplying before dividing keeps precision in integer math: a 1080 px wide screen gives
        // 1080 * 5 / 7 = 771 px.
        lp.width = (CommonUtil.getWidthPx(getContext())) * 5 / 7;
        win.setAttributes(lp);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        tv_deduct = (TextView) findViewById(R.id.tv_deduct);
        tv_usable = (TextView) findViewById(R.id.tv_usable);
        bt_buy = (Button) findViewById(R.id.bt_buy);
        bt_cancel = (Button) findViewById(R.id.bt_cancel);
        // The listener field is read once, here, so setBuyClickListener must run before the dialog
        // is first shown; a later call does not reach the button.
        bt_buy.setOnClickListener(btnOnClickListener);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuyDialog.this.dismiss();
            }
        });


    }


    TextView tv_deduct, tv_usable;
    Button bt_buy, bt_cancel;
    View.OnClickListener btnOnClickListener;

    /**
     * 设置扣除金额
     *
     * @param deduct
     */
    public void setDeduct(String deduct) {
        // The views are found only in onCreate, so this and the other text setters need the dialog
        // to have been shown first.
        tv_deduct.setText(deduct);
    }

    /**
     * 设置可使用金额
     *
     * @param usable
     */
    public void setUseable(String usable) {
        tv_usable.setText(usable);
    }

    /**
     * 设置购买按钮的标题
     *
     * @param title
     */
    public void setBtBuyTitle(String title) {
        bt_buy.setText(title);
    }


    /**
     * 设置购买按钮的事件，需在dialog显示之前调用
     *
     * @param onclickListener
     */
    public void setBuyClickListener(View.OnClickListener onclickListener) {
        this.btnOnClickListener = onclickListener;
    }


}
