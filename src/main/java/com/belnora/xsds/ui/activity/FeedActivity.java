/*
 * Lets the stored user send feedback text and shows the list of replies fetched for that user.
 * onCreate reads the first stored user, sets up an empty reply list and calls loadData. submit
 * posts the text, and when the server answers "0000" it clears the input and calls loadData again
 * so the new entry appears. Both requests take their id from userInfo, which onCreate sets before
 * either can run.
 */
package com.belnora.xsds.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnora.xsds.R;
import com.belnora.xsds.base.BaseActivity;
import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.model.BaseResponse;
import com.belnora.xsds.model.request.FeedReq;
import com.belnora.xsds.model.request.ReplyReq;
import com.belnora.xsds.model.response.ReplyRes;
import com.belnora.xsds.model.response.UserInfo;
import com.belnora.xsds.mvp.BasePresenter;
import com.belnora.xsds.netapi.ApiCallback;
import com.belnora.xsds.netapi.SubscriberCallBack;
import com.belnora.xsds.ui.adapter.Replydapter;
import com.belnora.xsds.view.error.ErrorUtil;

/**
 * Feedback: send an opinion; below, the user's own feedback and the service's replies
 */
public class FeedActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.bt_submit)
    Button bt_submit;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Starts with null data; each successful loadData replaces its whole contents through
     * setNewData.
     */
    private Replydapter replydapter;
    private UserInfo userInfo;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed);
        ButterKnife.bind(this);
        // The first row of the local user list is taken as the current user; an empty list makes
        // get(0) throw, so this screen needs a user already saved.
        userInfo = DBManager.getInstance(getApplicationContext()).queryUserList().get(0);
        toolbar.setNavigationIcon(R.drawable.ic_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bt_submit.setOnClickListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        replydapter = new Replydapter(R.layout.item_reply, null, this);
        recycler.setAdapter(replydapter);
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_submit:
                submit();
                break;
        }
    }

    private void submit() {
        // The text is trimmed before the emptiness check, so input of only spaces or line breaks
        // returns without a request or any message.
        String content = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        FeedReq req = new FeedReq();
        req.actType = "120";
        req.mobile = userInfo.getMobile();
        // Line breaks are turned into the "@xsds@" marker before sending, e.g. "good\napp" becomes
        // "good@xsds@app"; trim has already removed breaks at either end.
        req.content = content.replaceAll("\n", "@xsds@");
        req.current_userId = userInfo.getUserId() + "";
        // This progress is dismissed only in onCompleted; onSuccess and onFailure leave it up.
        progress.show();
        addSubscription(apiService.feed(req), new SubscriberCallBack<>(new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                if ("0000".equals(model.error)) {
                    // once sent the input is cleared and the feedback shows in the list
                    et_content.setText("");
                    loadData();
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
                progress.dismiss();
            }
        }));
    }

    /**
     * Has no progress and no paging: each call fetches the full reply list and replaces what the
     * adapter shows, while an error code or a failure only shows a toast and keeps the old list.
     */
    private void loadData() {
        ReplyReq req = new ReplyReq();
        req.actType = "121";
        req.current_userId = userInfo.getUserId() + "";
        addSubscription(apiService.getReply(req), new SubscriberCallBack<>(new ApiCallback<ReplyRes>() {
            @Override
            public void onSuccess(ReplyRes model) {
                if ("0000".equals(model.error)) {
                    replydapter.setNewData(model.list);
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

    /**
     * Uses the application context, so the toast does not depend on this activity still being
     * shown.
     */
    private void showMsg(String msg) {
        ErrorUtil.makeToast(getApplicationContext(), msg);
    }
}
