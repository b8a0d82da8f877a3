/*
 * Lists OneDashi entries, each with a follow toggle, and adds a follow-all action and a close
 * action that makes the host HaveFocusActivity reload. Both server calls go through
 * addSubscription, which runs them on an IO thread, delivers results on the main thread and keeps
 * them in one CompositeSubscription; onStop clears that composite and hides the progress. A single
 * toggle flips isFollow in the shared list and redraws the adapter, while follow-all reloads the
 * activity and closes the dialog on success. Both calls treat an error field of "0000" as success.
 */
package com.belnora.xsds.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.belnora.xsds.R;
import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.model.BaseResponse;
import com.belnora.xsds.model.request.FocusReq;
import com.belnora.xsds.model.response.OneDashi;
import com.belnora.xsds.netapi.APIService;
import com.belnora.xsds.netapi.ApiCallback;
import com.belnora.xsds.netapi.RetrofitManager;
import com.belnora.xsds.netapi.SubscriberCallBack;
import com.belnora.xsds.ui.activity.HaveFocusActivity;
import com.belnora.xsds.ui.adapter.DialogFocusAdapter;
import com.belnora.xsds.utils.CommonUtil;
import com.belnora.xsds.view.CustomProgress;
import com.belnora.xsds.view.error.ErrorUtil;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FocusDialog extends Dialog {
    private RecyclerView recycler;
    private List<OneDashi> list;
    /**
     * mContext and list are set only by the (Context, List) constructor, and the click handlers
     * cast mContext to HaveFocusActivity, so the dialog must be built that way from that activity.
     */
    private Context mContext;
    private TextView tv_cancel, tv_focus_all;
    DialogFocusAdapter dialogFocusAdapter;

    public APIService apiService = RetrofitManager.getAPIService();
    private CompositeSubscription mCompositeSubscription;//RXjava的一个类，可以添加Subscription,最终一并取消
    private CustomProgress progress;

    public FocusDialog(Context context, int theme) {
        super(context, theme);
    }

    protected FocusDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public FocusDialog(Context context, List<OneDashi> list) {
        this(context, R.style.dialog_fullscreen);
        mContext = context;
        this.list = list;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_focus);
        // The progress view is created here and used by focusAll and onStop, so both rely on
        // onCreate having run.
        progress = CustomProgress.getProgress(mContext, "请稍等...", true, null);

        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = (CommonUtil.getWidthPx(getContext())) * 5 / 6;
        win.setAttributes(lp);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        recycler = (RecyclerView) findViewById(R.id.recycler);
        tv_focus_all = (TextView) findViewById(R.id.tv_focus_all);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);

        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        // The same list is given to the adapter and is later edited in focusDashi before
        // notifyDataSetChanged is called.
        dialogFocusAdapter = new DialogFocusAdapter(R.layout.dialog_item_focus, list, mContext);
        recycler.setAdapter(dialogFocusAdapter);

        // A click on any clickable child view in a row goes to focusDashi with that row's
        // position.
        recycler.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                focusDashi(adapter, position);
            }
        });


        tv_focus_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                focusAll();
            }
        });

        //重新加载数据，并关闭弹框
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HaveFocusActivity) mContext).loadData();
                FocusDialog.this.dismiss();

            }
        });

    }


    //全部关注
    private void focusAll() {
        progress.show();
        StringBuffer sb = new StringBuffer();
        for (OneDashi dashi : list) {
            sb.append(dashi.userId).append(",");
        }
        // Drops the trailing comma, so ids 3 and 7 go from "3,7," to "3,7". The list needs at
        // least one entry, because an empty buffer has no last character to remove.
        sb.deleteCharAt(sb.length() - 1);

        FocusReq req = new FocusReq();
        req.userId = sb.toString();
        req.actType = "148";
        // The current user is taken from the first row of the local user table, so that table must
        // hold at least one row.
        req.followUserId = DBManager.getInstance(mContext).queryUserList().get(0).getUserId() + "";

        addSubscription(apiService.focusAll(req), new SubscriberCallBack<>(new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                if ("0000".equals(model.error)) {
                    ((HaveFocusActivity) mContext).loadData();//重新请求数据
                    showMsg("全部关注成功");

                    FocusDialog.this.dismiss();
                } else {
                    showMsg(model.msg);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showMsg(msg);
            }

            @Override
            public void onCompleted() {
                // Hides the progress that was shown at the top of focusAll.
                FocusDialog.this.progress.dismiss();
            }
        }));

    }

    //关注达人
    private void focusDashi(BaseQuickAdapter adapter, final int position) {
        FocusReq req = new FocusReq();
        req.actType = "125";
        req.userId = list.get(position).userId + "";
        req.followUserId = DBManager.getInstance(mContext).queryUserList().get(0).getUserId() + "";
        req.followType = "1";

        // The follow state is read before sending, so the success branch flips the value the
        // request was built from. For example, 0 sends operateType "1" and then sets isFollow to
        // 1.
        final int isFollow = list.get(position).isFollow;
        if (isFollow == 0) {//不关注
            req.operateType = "1";//关注
        } else {
            // Any non-zero isFollow counts as followed and sends operateType "2".
            req.operateType = "2";
        }

        addSubscription(apiService.focus(req), new SubscriberCallBack<>(new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                if ("0000".equals(model.error)) {
                    if (isFollow == 0) {//未关注之前
                        showMsg("关注成功");
                        list.get(position).isFollow = 1;
                        // Redraws every row, although only the entry at position has changed.
                        adapter.notifyDataSetChanged();
                    } else {
                        showMsg("取消关注");
                        list.get(position).isFollow = 0;
                        adapter.notifyDataSetChanged();
                    }

                } else {
                    showMsg(model.msg);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showMsg(msg);
            }

            @Override
            public void onCompleted() {

            }
        }));

    }


    @Override
    protected void onStop() {
        super.onStop();
        // Closing drops the requests still in flight, so no callback runs on a closed dialog.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.clear();
        }
        progress.dismiss();
    }

    public void showMsg(String msg) {
        ErrorUtil.makeToast(mContext, msg);
    }


    /**
     * 添加订阅信息
     *
     * @param observable
     * @param subscriber
     */
    public void addSubscription(Observable observable, Subscriber subscriber) {
//把所有任务丢到mCompositeSubscription中等待处理，最终要记得取消
        if (mCompositeSubscription == null) {
            // The composite is created on the first request. Calling clear in onStop empties it
            // but leaves it usable, so later requests can still be added.
            mCompositeSubscription = new CompositeSubscription();
        }
        // subscribeOn moves the network work onto the IO scheduler, and observeOn brings the
        // callbacks back to the main thread, where they can touch views and show toasts.
        mCompositeSubscription.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

}
