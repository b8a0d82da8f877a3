/*
 * Changes the signed-in user's password. initUI loads the first local user and hides the
 * old-password field when that user has no stored password. submit then validates the three inputs
 * and builds a request signed with an MD5 over several of its fields. On a success code it stores
 * the returned password in the local user row. Whether a stored password exists decides both the
 * old-password validation and what is sent as oldPassword, so those two checks must stay in step.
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
import com.belnora.xsds.model.request.ResetPswReq;
import com.belnora.xsds.model.response.UserInfo;
import com.belnora.xsds.model.response.UserRes;
import com.belnora.xsds.mvp.BasePresenter;
import com.belnora.xsds.netapi.ApiCallback;
import com.belnora.xsds.netapi.SubscriberCallBack;
import com.belnora.xsds.utils.MD5;
import com.belnora.xsds.view.error.ErrorUtil;

/**
 * Implements OnClickListener itself, and onClick dispatches by view id.
 */
public class UpdatePswActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.old_password)
    TextInputLayout old_password;
    @BindView(R.id.new_password)
    TextInputLayout new_password;
    @BindView(R.id.again_newpassword)
    TextInputLayout again_newpassword;
    @BindView(R.id.bt_submit)
    Button bt_submit;

    private EditText et_old;
    private EditText et_new;
    private EditText et_new_again;
    /**
     * First local user row; an empty password on it marks an account without a current password.
     */
    private UserInfo userInfo;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resetpsw);
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        userInfo = DBManager.getInstance(getApplicationContext()).queryUserList().get(0);

        // With no stored password the old-password field is hidden, and submit skips its checks.
        if(TextUtils.isEmpty(userInfo.getPassword())){
            old_password.setVisibility(View.GONE);
        }

        toolbar.setNavigationIcon(R.drawable.ic_left);

        et_old = old_password.getEditText();
        et_new = new_password.getEditText();
        et_new_again = again_newpassword.getEditText();

        bt_submit.setOnClickListener(this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only bt_submit is registered with this listener; any other id falls through the switch
        // and does nothing.
        switch (v.getId()){
            case R.id.bt_submit:
                submit();
                break;
        }
    }

    private void submit() {
        String old = et_old.getText().toString();
        String newPass = et_new.getText().toString();
        String new_again = et_new_again.getText().toString();
        // The old password is checked only when a password is stored locally: it must be non-empty
        // and at least six characters.
        if (!TextUtils.isEmpty(userInfo.getPassword())) {
            if (TextUtils.isEmpty(old)) {
                showMsg("原始密码不能为空");
                return;
            } else if (old.length() < 6) {
                showMsg("密码长度为6到16位");
                return;
            }
        }

        // Checks run in order and stop at the first failure: new password empty, confirmation
        // empty, new shorter than six, confirmation shorter than six, then mismatch. For example
        // "abc12" typed twice fails at the length step and never reaches the equality test.
        if (TextUtils.isEmpty(newPass)) {
            showMsg("新密码不能为空");
        } else if (TextUtils.isEmpty(new_again)) {
            showMsg("确认密码不能为空");
        } else if (newPass.length() < 6) {
            showMsg("密码长度为6到16位");
        } else if (new_again.length() < 6) {
            showMsg("密码长度为6到16位");
        } else if (!newPass.equals(new_again)) {
            showMsg("两次输入的密码不一样，请检查后重新输入");
        } else {
            progress.setMessage("密码修改中...");
            progress.show();
            ResetPswReq req = new ResetPswReq();
            req.actType = "115";
            req.userId = "" + DBManager.getInstance(getApplicationContext()).queryUserList().get(0).getUserId();
            req.newPassword = newPass;
            // Sends an empty old password when none is stored, matching the skipped validation
            // above.
            if(TextUtils.isEmpty(userInfo.getPassword())){
                req.oldPassword = "";
            }else {
                req.oldPassword = old;
            }
            // The key is MD5 of from + newPassword + oldPassword + userId + a fixed suffix,
            // concatenated in exactly this order. Every field must be set before this line, and
            // changing the order or any value changes the signature. req.from is not set here, so
            // it carries whatever value ResetPswReq gives it.
            req.key = MD5.md5(req.from + req.newPassword + req.oldPassword + req.userId + "YOUR_SIGN_SALT");
            addSubscription(apiService.resetPsw(req), new SubscriberCallBack<>(new ApiCallback<UserRes>() {
                @Override
                public void onSuccess(UserRes res) {
                    if ("0000".equals(res.error)) {
                        // Stores the password from the response's first element, so later opens of
                        // this screen treat the account as having a stored password.
                        userInfo.setPassword(res.value.get(0).getPassword());
                        DBManager.getInstance(getApplicationContext()).updateUser(userInfo);
                        showMsg("密码修改成功，请牢记密码");
                        finish();
                    } else {
                        showMsg(res.msg);
                    }
                    // Dismissed here and again in onCompleted, so either path ends with the dialog
                    // closed.
                    progress.dismiss();
                }

                @Override
                public void onFailure(int code, String msg) {
                    showMsg(msg);
                    progress.dismiss();
                }

                @Override
                public void onCompleted() {
                    progress.dismiss();
                }
            }));
        }
    }

    /**
     * Uses the activity itself as the toast context.
     */
    public void showMsg(String msg) {
        ErrorUtil.makeToast(this, msg);
    }
}
