/*
 * Shows a centered toast built from a custom layout with a message, a chenghao label and a level
 * image. The constructor inflates the layout once; makeToast refills the three views on each call
 * and shows the toast only when its view is not already visible. ErrorUtil keeps one shared
 * instance, so the same views are reused.
 */
package com.belnora.xsds.view.error;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belnora.xsds.R;

public class ChengHaoToast extends Toast {

    View view;
    TextView tv_text,tv_chenghao;
    ImageView img_level;

    public ChengHaoToast(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context contexts){
        LayoutInflater inflater = (LayoutInflater) contexts.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; the toast window supplies the layout parameters when shown.
        view = inflater.inflate(R.layout.view_chenghao_toast, null);
        tv_text = (TextView) view.findViewById(R.id.view_toast_textview);
        tv_chenghao = (TextView) view.findViewById(R.id.tv_chenghao);
        img_level = (ImageView) view.findViewById(R.id.img_level);
        setView(view);
    }

    public void makeToast(CharSequence text,String chenghao,int duration,int image_level) {
        tv_text.setText(text);
        tv_chenghao.setText(chenghao);
        // image_level is passed as a drawable resource id.
        img_level.setImageResource(image_level);
        // While the toast is on screen, the new texts replace the old ones in place, and the
        // earlier gravity and duration stay in effect.
        if (getView().getWindowVisibility() != View.VISIBLE) {
            setGravity(Gravity.CENTER, 0, 0);
            setDuration(duration);
            show();
        }
    }
}
