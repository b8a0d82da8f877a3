/*
 * Shows a bottom-sheet share menu and turns a tap on one of its seven targets into one EventBus
 * event whose type and code depend on the screen name stored at construction. Only the (Context,
 * String) constructor sets that name; onCreate must run, as it does on first show, before any
 * click, because it inflates the layout and registers the dialog as the single click listener for
 * all eight buttons. onClick then picks the event class from the screen name and the code from the
 * tapped view, posts it, and dismisses; the cancel button only dismisses. No state is kept beyond
 * the view references and the screen name.
 */
package com.belnora.xsds.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belnora.xsds.R;
import com.belnora.xsds.event.ShareFangAnEvent;
import com.belnora.xsds.event.ShareFriendsEvent;
import com.belnora.xsds.event.ShareMTEvent;
import com.belnora.xsds.event.ShareMasterEvent;
import com.belnora.xsds.event.ShareWebEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Bottom sheet offering seven share targets plus cancel. Each target click hands one event to
 * EventBus.getDefault().post(), chosen by the screen name given as "from", and then closes the dialog.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    private TextView share_qq;
    private TextView share_qzone;
    private TextView share_wx;
    private TextView share_wxcircle;
    private TextView share_wb;
    private TextView copy;
    private TextView more;
    Button dialog_btn_cancel;
    private String whereFrom;


    /**
     * The name is stored after the themed constructor returns; that is early enough, because it is
     * first read in onClick. Codes follow one pattern: the hundreds digit marks the screen (2
     * master, 3 fang-an, 4 friends, 5 MT, 9 web) and the last digit marks the target in layout
     * order, 1 to 7 for qq, qzone, wx, wxcircle, wb, copy, more.
     */
    public ShareDialog(Context context,String from) {
        this(context, R.style.shareDialog);
        whereFrom=from;
    }

    /**
     * Leaves whereFrom null, so every equals check in onClick is false and a target tap closes the
     * dialog without posting anything.
     */
    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Also leaves whereFrom null, and uses the default dialog theme rather than the share style.
     */
    protected ShareDialog(Context context, boolean cancleable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancleable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        // The width spans the screen and the height fits the layout; this call follows
        // setContentView so it sizes the inflated sheet.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Back press and touches outside close the sheet through cancel, which posts no event.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // These lookups only succeed after setContentView; if one returned null, the listener
        // registration below would throw.
        share_qq= (TextView) findViewById(R.id.share_qq);
        share_qzone= (TextView) findViewById(R.id.share_qzone);
        share_wx= (TextView) findViewById(R.id.share_wx);
        share_wxcircle= (TextView) findViewById(R.id.share_wxcircle);
        share_wb= (TextView) findViewById(R.id.share_wb);
        copy= (TextView) findViewById(R.id.copy);
        more= (TextView) findViewById(R.id.more);

        dialog_btn_cancel = (Button)findViewById(R.id.dialog_btn_cancel);

        share_qq.setOnClickListener(this);
        share_qzone.setOnClickListener(this);
        share_wx.setOnClickListener(this);
        share_wxcircle.setOnClickListener(this);
        share_wb.setOnClickListener(this);
        copy.setOnClickListener(this);
        more.setOnClickListener(this);
        dialog_btn_cancel.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // Ids other than the eight registered views fall through with no action.
        switch (v.getId()){
            case R.id.share_qq:
                // Example: opened with "WebActivity", a qq tap posts ShareWebEvent(901); opened
                // with any name not listed here, nothing is posted.
                if ("MasterInfoActivity".equals(whereFrom))
                    EventBus.getDefault().post(new ShareMasterEvent(201));
                else if ("XinShuiDanNoPayActivity".equals(whereFrom))
                    EventBus.getDefault().post(new ShareFangAnEvent(301));
                else if ("ShareFriendsActivity".equals(whereFrom))
                    EventBus.getDefault().post(new ShareFriendsEvent(401));
                else if ("ShareMTActivity".equals(whereFrom))
                    EventBus.getDefault().post(new ShareMTEvent(501));
                else if ("WebActivity".equals(whereFrom))
                    EventBus.getDefault().post(new ShareWebEvent(901));

                // Runs whether or not a branch matched, so an unknown screen name still closes the
                // menu.
                dismiss();

                break;
            // Second target: codes end in 2, for example 302 for the fang-an screen.
            case R.id.share_qzone:
                if ("MasterInfoActivity".equals(whereFrom))
                    EventBus.getDefault().post(new ShareMasterEvent(202));
                else if ("XinShuiDanNoPayActivity".equals(whereFrom))
                    EventBus.getDefault().post(new ShareFangAnEvent(302));
                else if ("ShareFriendsActivity".equals(whereFrom))
                    EventBus.getDefault().post(new ShareFriendsEvent(402));
                else if ("ShareMTActivity".equals(whereFrom))
                    EventBus.getDefault().post(new ShareMTEvent(502));
                else if ("WebActivity".equals(whereFrom))
                    EventBus.getDefault().post(new ShareWebEvent(902));

                dismiss();

                break;
            // Third target: codes end in 3.
            case R.id.share_wx:
                if ("MasterInfoActivity".equals(whereFrom))
                    EventBus.getDefault().post(new ShareMasterEvent(203));
                else if ("XinShuiDanNoPayActivity".equals(whereFrom))
                    EventBus.getDefault().post(new ShareFangAnEvent(303));
                else if ("ShareFriendsActivity".equals(whereFrom))
                    EventBus.getDefault().post(new ShareFriendsEvent(403));
                else if ("ShareMTActivity".equals(whereFrom))
                    EventBus.getDefault().post(new ShareMTEvent(503));
                else if ("WebActivity".equals(whereFrom))
                    EventBus.getDefault().post(new ShareWebEvent(903));

                dismiss();

                break;
            // Fourth target: codes end in 4.
            case R.id.share_wxcircle:
                if ("MasterInfoActivity".equals(whereFrom))
                    EventBus.getDefault().post(new ShareMasterEvent(204));
                else if ("XinShuiDanNoPayActivity".equals(whereFrom))
                    EventBus.getDefault().post(new ShareFangAnEvent(304));
                else if ("ShareFriendsActivity".equals(whereFrom))
                    EventBus.getDefault().post(new ShareFriendsEvent(404));
                else if ("ShareMTActivity".equals(whereFrom))
                    EventBus.getDefault().post(new ShareMTEvent(504));
                else if ("WebActivity".equals(whereFrom))
                    EventBus.getDefault().post(new ShareWebEvent(904));

                dismiss();

                break;
            // Fifth target: codes end in 5.
            case R.id.share_wb:
                if ("MasterInfoActivity".equals(whereFrom))
                    EventBus.getDefault().post(new ShareMasterEvent(205));
                else if ("XinShuiDanNoPayActivity".equals(whereFrom))
                    EventBus.getDefault().post(new ShareFangAnEvent(305));
                else if ("ShareFriendsActivity".equals(whereFrom))
                    EventBus.getDefault().post(new ShareFriendsEvent(405));
                else if ("ShareMTActivity".equals(whereFrom))
                    EventBus.getDefault().post(new ShareMTEvent(505));
                else if ("WebActivity".equals(whereFrom))
                    EventBus.getDefault().post(new ShareWebEvent(905));

                dismiss();

                break;
            // Sixth target: codes end in 6, even though it is handled the same way as a share.
            case R.id.copy:
                if ("MasterInfoActivity".equals(whereFrom))
                    EventBus.getDefault().post(new ShareMasterEvent(206));
                else if ("XinShuiDanNoPayActivity".equals(whereFrom))
                    EventBus.getDefault().post(new ShareFangAnEvent(306));
                else if ("ShareFriendsActivity".equals(whereFrom))
                    EventBus.getDefault().post(new ShareFriendsEvent(406));
                else if ("ShareMTActivity".equals(whereFrom))
                    EventBus.getDefault().post(new ShareMTEvent(506));
                else if ("WebActivity".equals(whereFrom))
                    EventBus.getDefault().post(new ShareWebEvent(906));

                dismiss();

                break;
            // Seventh target: codes end in 7, the last digit used.
            case R.id.more:
                if ("MasterInfoActivity".equals(whereFrom))
                    EventBus.getDefault().post(new ShareMasterEvent(207));
                else if ("XinShuiDanNoPayActivity".equals(whereFrom))
                    EventBus.getDefault().post(new ShareFangAnEvent(307));
                else if ("ShareFriendsActivity".equals(whereFrom))
                    EventBus.getDefault().post(new ShareFriendsEvent(407));
                else if ("ShareMTActivity".equals(whereFrom))
                    EventBus.getDefault().post(new ShareMTEvent(507));
                else if ("WebActivity".equals(whereFrom))
                    EventBus.getDefault().post(new ShareWebEvent(907));

                dismiss();

                break;
            // The only button that closes the sheet with no event for any screen name.
            case R.id.dialog_btn_cancel:
                dismiss();
                break;
        }
    }
}
