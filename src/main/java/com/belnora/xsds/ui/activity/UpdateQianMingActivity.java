/*
 * Edits the user's signature (brief) text. The field is prefilled from the "des" extra and
 * validated on Save, then sent in an update request with status 1. On a success code the returned
 * brief is copied into the first local user row and the screen closes. userInfo is loaded once in
 * initUI and reused by the callback.
 */
package com.belnora.xsds.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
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
import com.belnora.xsds.model.request.UpdateDesReq;
import com.belnora.xsds.model.response.UserInfo;
import com.belnora.xsds.model.response.UserRes;
import com.belnora.xsds.mvp.BasePresenter;
import com.belnora.xsds.netapi.ApiCallback;
import com.belnora.xsds.netapi.SubscriberCallBack;
import com.belnora.xsds.view.error.ErrorUtil;

public class UpdateQianMingActivity extends BaseActivity {

    @BindView(R.id.textInputLayout)
    TextInputLayout textInputLayout;
    @BindView(R.id.bt_save)
    Button bt_save;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Starting text from the "des" extra, used only to fill the field.
     */
    private String des;
    private UserInfo userInfo;
    private EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updateqianming);
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        // Expects at least one locally stored user and always edits the first.
        userInfo = DBManager.getInstance(getApplicationContext()).queryUserList().get(0);
        // A non-String CharSequence extra would fail this cast; a missing one leaves the field
        // empty.
        des = (String) getIntent().getCharSequenceExtra("des");

        toolbar.setNavigationIcon(R.drawable.ic_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        editText = textInputLayout.getEditText();
        editText.setText(des);
        bt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here; no emoji or length rule applies to the
                // signature.
                if(TextUtils.isEmpty(editText.getText().toString())){
                    showMsg("签名不能为空");
                }else {
                    // The dialog is shown with whatever message it currently holds, since none is
                    // set here.
                    progress.show();
                    UpdateDesReq req = new UpdateDesReq();
                    req.actType = "114";
                    // Status 1 goes with the brief field; UpdateResumeActivity sends the same
                    // request type with status 2 and personalResume instead.
                    req.status = 1;
                    req.brief = editText.getText().toString();
                    req.userId = "" + DBManager.getInstance(getApplicationContext()).queryUserList().get(0).getUserId();
                    addSubscription(apiService.updateDes(req), new SubscriberCallBack<>(new ApiCallback<UserRes>() {
                        @Override
                        public void onSuccess(UserRes res) {
                            // Success is the "0000" error code; other codes show res.msg and keep
                            // the screen open for another try.
                            if ("0000".equals(res.error)) {
                                // Uses the brief from the first response element rather than the
                                // typed text.
                                userInfo.setBrief(res.value.get(0).getBrief());
                                DBManager.getInstance(getApplicationContext()).updateUser(userInfo);
                                showMsg("成功修改签名");
                                finish();
                            } else {
                                showMsg(res.msg);
                            }
                            progress.dismiss();
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            showMsg(msg);
                            progress.dismiss();
                        }

                        // Empty: the dialog is closed in onSuccess and onFailure.
                        @Override
                        public void onCompleted() {

                        }
                    }));
                }
            }
        });
    }

    /**
     * Shows the toast through ErrorUtil using the application context.
     */
    public void showMsg(String msg) {
        ErrorUtil.makeToast(this.getApplicationContext(), msg);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
