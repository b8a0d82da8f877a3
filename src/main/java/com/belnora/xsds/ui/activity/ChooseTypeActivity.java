/*
 * Lets the current user apply to become a master. submit checks the resume text, then builds a
 * request with the stored user id, the resume and the selected play type, and sends it while a
 * progress dialog is shown. On the success code it saves the user returned by the server, opens
 * ShenHeResultActivity with an in-review ApplyProgress and closes this screen. Otherwise the
 * server or network message is shown as a toast and the form stays open.
 */
package com.belnora.xsds.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnora.xsds.R;
import com.belnora.xsds.base.BaseActivity;
import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.model.request.ShenQingXSSReq;
import com.belnora.xsds.model.response.ApplyProgress;
import com.belnora.xsds.model.response.UserRes;
import com.belnora.xsds.mvp.BasePresenter;
import com.belnora.xsds.netapi.ApiCallback;
import com.belnora.xsds.netapi.SubscriberCallBack;
import com.belnora.xsds.view.error.ErrorUtil;

/**
 * Apply to become a master: choose the play type (Asian handicap, lottery, over/under) and write a
 * resume; once submitted the application is under review
 */
public class ChooseTypeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rg_type)
    RadioGroup rg_type;
    @BindView(R.id.et_resume)
    EditText et_resume;
    @BindView(R.id.bt_submit)
    Button bt_submit;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_type);
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.drawable.ic_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only the submit button uses this listener; the switch ignores every other id.
        bt_submit.setOnClickListener(this);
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
        String resume = et_resume.getText().toString();
        // Empty text stops here with a toast, and nothing is sent.
        if (TextUtils.isEmpty(resume)) {
            ErrorUtil.makeToast(getApplicationContext(), "简介不能为空");
        } else if (resume.length() < 20) {
            ErrorUtil.makeToast(getApplicationContext(), "简介最少为20字");
        } else {
            ShenQingXSSReq req = new ShenQingXSSReq();
            req.actType = "123";
            // Needs a stored user: with no row, get(0) throws.
            req.userId = DBManager.getInstance(getApplicationContext()).queryUserList().get(0).getUserId() + "";
            // Each line break becomes six characters, so the text sent can be longer than the
            // length that was checked.
            req.personalResume = resume.replaceAll("\n", "@xsds@");// line breaks are stored as @xsds@
            // 1 Asian handicap, 2 lottery, 3 over/under
            switch (rg_type.getCheckedRadioButtonId()) {
                case R.id.rb_yapan:
                    req.playType = "1";
                    break;
                case R.id.rb_jingcai:
                    req.playType = "2";
                    break;
                // Also taken when no button is checked (id -1), so an untouched group sends "3".
                default:
                    req.playType = "3";
                    break;
            }
            // Shown before sending; onCompleted dismisses it after both success and failure.
            progress.show();
            addSubscription(apiService.shenQingXSS(req), new SubscriberCallBack<>(new ApiCallback<UserRes>() {
                @Override
                public void onSuccess(UserRes model) {
                    if ("0000".equals(model.error)) {
                        // Replaces the stored row that has the same userId with the server's copy;
                        // this reads the first element of value, so the list must not be empty.
                        DBManager.getInstance(getApplicationContext()).updateUser(model.value.get(0));
                        // once submitted it is under review (status 1)
                        ApplyProgress applyProgress = new ApplyProgress();
                        applyProgress.status = 1;
                        Intent intent = new Intent(ChooseTypeActivity.this, ShenHeResultActivity.class);
                        // For this putExtra overload to compile, ApplyProgress must be
                        // Serializable or Parcelable.
                        intent.putExtra("applyProgress", applyProgress);
                        startActivity(intent);
                        // Closing the form means Back from the result screen does not return to
                        // it.
                        finish();
                    } else {
                        ErrorUtil.makeToast(getApplicationContext(), model.msg);
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    ErrorUtil.makeToast(getApplicationContext(), msg);
                }

                @Override
                public void onCompleted() {
                    progress.dismiss();
                }
            }));
        }
    }
}
