/*
 * Offers two choices, photo or camera, and reports the chosen one by posting a PhotoEvent on the
 * default EventBus.
 */
package com.belnora.xsds.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.belnora.xsds.R;
import com.belnora.xsds.event.PhotoEvent;
import com.belnora.xsds.utils.CommonUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 该Dialog 是选择照片的dialog
 */

public class PhotoDialog extends Dialog implements View.OnClickListener{
    public PhotoDialog(Context context) {
        this(context, R.style.photoDialog);
    }

    public PhotoDialog(Context context, int theme) {
        super(context, theme);
    }

    protected PhotoDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_photo);

        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        // This is five sevenths of the screen width, so a 1080 px screen gives 771 px.
        lp.width = (CommonUtil.getWidthPx(getContext())) * 5 / 7;
        win.setAttributes(lp);


        setCancelable(true);
        // The back key and an outside tap both close the dialog without posting any event.
        setCanceledOnTouchOutside(true);
        photo = (LinearLayout) findViewById(R.id.ll_photo);
        camera = (LinearLayout) findViewById(R.id.ll_carema);

        photo.setOnClickListener(this);
        camera.setOnClickListener(this);

    }


    LinearLayout photo, camera;

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_photo:
                // The photo row posts code 101 and the camera row posts 102. The dialog itself
                // does not dismiss after a choice.
                EventBus  .getDefault().post(new PhotoEvent(101));
                break;
            case R.id.ll_carema:
                EventBus .getDefault().post(new PhotoEvent(102));
                break;
        }
    }
}
