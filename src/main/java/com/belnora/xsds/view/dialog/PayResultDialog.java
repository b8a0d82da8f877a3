/*
 * Builds a ready-to-show payment result box through the static getPayDialog. Type 0 shows the
 * success image and text, any other type shows the failure ones, and the single button closes the
 * box.
 */
package com.belnora.xsds.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnora.xsds.R;
import com.belnora.xsds.utils.CommonUtil;

/**
 * 支付结果dialog
 */

public class PayResultDialog extends Dialog {
    public PayResultDialog(Context context) {
        this(context, R.style.dialog_fullscreen);
        mContext = context;
    }

    public PayResultDialog(Context context, int theme) {
        super(context, theme);
    }

    protected PayResultDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }



    //创建支付结果弹框，type为0表示成功
    public static PayResultDialog getPayDialog(Context context,int type) {
        // The two-argument constructor is used, so mContext stays null for dialogs built here.
        final PayResultDialog dialog = new PayResultDialog(context,
                R.style.dialog_fullscreen);
        dialog.setTitle("");

        // The layout is set right after construction instead of in onCreate, so findViewById below
        // already finds the views and the returned dialog needs no further setup.
        dialog.setContentView(R.layout.dialog_pay_result);
        Window win = dialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        // On a 1080 px wide screen this gives 1080 * 5 / 6 = 900 px.
        lp.width = (CommonUtil.getWidthPx(context)) * 5 / 6;
        win.setAttributes(lp);

        dialog.setCancelable(true);
        // The back key closes it, but an outside tap does not.
        dialog.setCanceledOnTouchOutside(false);
        ImageView img_pay_result= (ImageView) dialog.findViewById(R.id.img_pay_result);
        TextView tv_reason= (TextView) dialog.findViewById(R.id.tv_reason);
        Button bt_sure= (Button) dialog.findViewById(R.id.bt_sure);
        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        if (type==0){//成功
            img_pay_result.setImageResource(R.drawable.pay_success);
            tv_reason.setText("支付成功");
        }else{
            img_pay_result.setImageResource(R.drawable.pay_failed);
            tv_reason.setText("支付失败");
        }

        return dialog;
    }

    private Context mContext;

    private ImageView img_pay_result;
    private TextView tv_reason;
    private Button bt_sure;

}
